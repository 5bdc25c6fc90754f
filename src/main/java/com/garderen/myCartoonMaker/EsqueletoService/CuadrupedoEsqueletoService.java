/*
 * Builds, lays out and links a skeleton of nine nodes whose list index always equals the node id.
 * Node 4 is the root, with the chain 3→6→5 and the nodes 2, 7, 8 and their hidden twins 0 and 1
 * hanging from it. createEqueleto drives construction: calcularEsqueleto places nodes from screen
 * size (or from saved drawings), and then position, centre, size, paths and parent links are
 * derived from those nodes. The remaining static methods act on a built skeleton: they permute its
 * render-order array and node alphas, undo scaling, recompute a node's default position from the
 * skeleton origin, and keep the hidden twins in step with nodes 7 and 8. No state is held here;
 * everything lives in the Esqueleto, Nodo and MenuDraw objects passed in.
 */
package com.garderen.myCartoonMaker.EsqueletoService;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Matrix;

import com.garderen.myCartoonMaker.Entities.NodoDibujoEntity;
import com.garderen.myCartoonMaker.EventService.EventService;
import com.garderen.myCartoonMaker.MenuService.MenuService;
import com.garderen.myCartoonMaker.model.Coordenada;
import com.garderen.myCartoonMaker.model.Esqueleto;
import com.garderen.myCartoonMaker.model.EstadoEsqueleto;
import com.garderen.myCartoonMaker.model.MenuDraw;
import com.garderen.myCartoonMaker.model.Nodo;
import com.garderen.myCartoonMaker.model.Tamanio;
import com.garderen.myCartoonMaker.model.UnidadBitmap;
import com.garderen.myCartoonMaker.service.NodoService;

import java.util.ArrayList;
import java.util.List;

/**
 * Every method is static and relies on fixed indices 0 to 8, so lists passed in must hold at least
 * nine nodes in id order.
 */
public class CuadrupedoEsqueletoService {


    /**
     * Undoes any scaling of the selected skeleton, using node 6's X scale as the skeleton's
     * current scale, and then snaps it back to its stored init point.
     */
    public static void recizeOriginal(MenuDraw menuDraw) {

        float[] values = new float[9];
        float[] valuesNodo = new float[9];


        menuDraw.esqueleto_selected.getNodos().get(6).matrix_original.getValues(values);
        menuDraw.esqueleto_selected.getNodos().get(2).matrix_original.getValues(valuesNodo);

        // Runs when the back-resize button is enabled or node 6 is still scaled; at scale 1 with
        // the button disabled nothing changes.
        if (menuDraw.btn_back_recize.isEnabled || values[Matrix.MSCALE_X] != 1) {

            // Scales about init by the inverse of the current scale, so a scale of 2 gives a
            // factor of 0.5 and returns node 6 to scale 1.
            EventService.calcularRecizeMatrix(menuDraw, menuDraw.esqueleto_selected.init.getX(), menuDraw.esqueleto_selected.init.getY(), (float) 1 / values[Matrix.MSCALE_X]);
            // Matrices are read again because the resize just changed the translations used below.
            menuDraw.esqueleto_selected.getNodos().get(6).matrix_original.getValues(values);
            menuDraw.esqueleto_selected.getNodos().get(2).matrix_original.getValues(valuesNodo);

            // Shifts the skeleton so node 2's X translation and node 6's Y translation land on
            // init, the same pair of axes that calcularPosicionOriginal uses.
            EsqueletoService.moveEsqueleto(menuDraw.esqueleto_selected, menuDraw.esqueleto_selected.init.getX() - valuesNodo[Matrix.MTRANS_X], menuDraw.esqueleto_selected.init.getY() - values[Matrix.MTRANS_Y]);
            MenuService.hideBtnBackRecize(menuDraw);

        }
    }

    /**
     * Node 6 is the node this class treats as the principal one, for example when reading the
     * current scale in recizeOriginal.
     */
    public static Nodo getNodoPrincipal(Esqueleto esqueleto) {
        return esqueleto.getNodos().get(6);
    }

    /**
     * Returns the selected node's own matrix; the skeleton argument is not read.
     */
    public static Matrix getMatrixNodoByNodoPadre(Esqueleto esqueleto, Nodo nodo_selected) {
        return nodo_selected.matrix_original;
    }

    /**
     * direction selects a node id from 0 to 8. It rewrites orden_render_nodo with one of the fixed
     * permutations below and lowers the alpha of some nodes while restoring it on the rest. Any
     * other value changes nothing.
     */
    public static void changeOrdenNodoRender(int[] orden_render_nodo, int direction, List<Nodo> nodos, Context context, List<UnidadBitmap> unidadBitmaps) {
        switch (direction) {
            // Node 7 is selected here: it swaps node 7 and node 0 in the order, and fades node 4
            // and node 7.
            case 0:
                upPataInferiorDelantera(orden_render_nodo);
                EventService.bajarAlphaNodo(nodos.get(4), context, unidadBitmaps);
                EventService.bajarAlphaNodo(nodos.get(7), context, unidadBitmaps);
                EventService.reestableceAlpha(nodos.get(6));
                EventService.reestableceAlpha(nodos.get(0));
                EventService.reestableceAlpha(nodos.get(1));
                EventService.reestableceAlpha(nodos.get(8));
                EventService.reestableceAlpha(nodos.get(2));
                EventService.reestableceAlpha(nodos.get(3));
                EventService.reestableceAlpha(nodos.get(5));
                break;
            // Node 1 swaps with node 8 in the order, and nodes 4 and 8 are faded.
            case 1:
                upOrdenPataInferiorTrasera(orden_render_nodo);
                EventService.bajarAlphaNodo(nodos.get(4), context, unidadBitmaps);
                EventService.bajarAlphaNodo(nodos.get(8), context, unidadBitmaps);
                EventService.reestableceAlpha(nodos.get(6));
                EventService.reestableceAlpha(nodos.get(0));
                EventService.reestableceAlpha(nodos.get(1));
                EventService.reestableceAlpha(nodos.get(7));
                EventService.reestableceAlpha(nodos.get(2));
                EventService.reestableceAlpha(nodos.get(3));
                EventService.reestableceAlpha(nodos.get(5));
                break;
            case 2:
                upordenCola(orden_render_nodo);
                EventService.bajarAlphaNodo(nodos.get(4), context, unidadBitmaps);
                EventService.reestableceAlpha(nodos.get(6));
                EventService.reestableceAlpha(nodos.get(0));
                EventService.reestableceAlpha(nodos.get(1));
                EventService.reestableceAlpha(nodos.get(8));
                EventService.reestableceAlpha(nodos.get(7));
                EventService.reestableceAlpha(nodos.get(2));
                EventService.reestableceAlpha(nodos.get(3));
                EventService.reestableceAlpha(nodos.get(5));
                break;
            // Neck case: besides the root, node 6 and node 5 (its child) are faded too.
            case 3:
                upOrdenCuello(orden_render_nodo);
                EventService.bajarAlphaNodo(nodos.get(4), context, unidadBitmaps);
                EventService.bajarAlphaNodo(nodos.get(6), context, unidadBitmaps);
                EventService.bajarAlphaNodo(nodos.get(5), context, unidadBitmaps);
                EventService.reestableceAlpha(nodos.get(0));
                EventService.reestableceAlpha(nodos.get(1));
                EventService.reestableceAlpha(nodos.get(8));
                EventService.reestableceAlpha(nodos.get(7));
                EventService.reestableceAlpha(nodos.get(2));
                EventService.reestableceAlpha(nodos.get(3));
                break;
            // Root case: the legs, tail and neck (nodes 0, 1, 2, 3, 7, 8) are faded, and nodes 4,
            // 5 and 6 are restored.
            case 4:
                upOrdenLomo(orden_render_nodo);
                EventService.bajarAlphaNodo(nodos.get(3), context, unidadBitmaps);
                EventService.bajarAlphaNodo(nodos.get(2), context, unidadBitmaps);
                EventService.bajarAlphaNodo(nodos.get(7), context, unidadBitmaps);
                EventService.bajarAlphaNodo(nodos.get(8), context, unidadBitmaps);
                EventService.bajarAlphaNodo(nodos.get(1), context, unidadBitmaps);
                EventService.bajarAlphaNodo(nodos.get(0), context, unidadBitmaps);
                EventService.reestableceAlpha(nodos.get(6));
                EventService.reestableceAlpha(nodos.get(5));
                EventService.reestableceAlpha(nodos.get(4));
                break;
            case 5:
                upOrdenBoca(orden_render_nodo);
                EventService.bajarAlphaNodo(nodos.get(6), context, unidadBitmaps);
                EventService.reestableceAlpha(nodos.get(0));
                EventService.reestableceAlpha(nodos.get(1));
                EventService.reestableceAlpha(nodos.get(8));
                EventService.reestableceAlpha(nodos.get(7));
                EventService.reestableceAlpha(nodos.get(2));
                EventService.reestableceAlpha(nodos.get(3));
                EventService.reestableceAlpha(nodos.get(5));
                EventService.reestableceAlpha(nodos.get(4));
                break;
            // Cases 6 to 8 keep the identity order and differ only in which nodes are faded.
            case 6:
                restablecerOrden(orden_render_nodo);
                EventService.bajarAlphaNodo(nodos.get(5), context, unidadBitmaps);
                EventService.bajarAlphaNodo(nodos.get(3), context, unidadBitmaps);
                EventService.reestableceAlpha(nodos.get(0));
                EventService.reestableceAlpha(nodos.get(1));
                EventService.reestableceAlpha(nodos.get(8));
                EventService.reestableceAlpha(nodos.get(7));
                EventService.reestableceAlpha(nodos.get(2));
                EventService.reestableceAlpha(nodos.get(4));
                EventService.reestableceAlpha(nodos.get(6));
                break;
            case 7:
                restablecerOrden(orden_render_nodo);
                EventService.bajarAlphaNodo(nodos.get(4), context, unidadBitmaps);
                EventService.reestableceAlpha(nodos.get(7));
                EventService.reestableceAlpha(nodos.get(6));
                EventService.bajarAlphaNodo(nodos.get(0), context, unidadBitmaps);
                EventService.reestableceAlpha(nodos.get(1));
                EventService.reestableceAlpha(nodos.get(8));
                EventService.reestableceAlpha(nodos.get(2));
                EventService.reestableceAlpha(nodos.get(3));
                EventService.reestableceAlpha(nodos.get(5));
                break;
            case 8:
                restablecerOrden(orden_render_nodo);
                EventService.bajarAlphaNodo(nodos.get(4), context, unidadBitmaps);
                EventService.bajarAlphaNodo(nodos.get(1), context, unidadBitmaps);
                EventService.reestableceAlpha(nodos.get(6));
                EventService.reestableceAlpha(nodos.get(0));
                EventService.reestableceAlpha(nodos.get(8));
                EventService.reestableceAlpha(nodos.get(7));
                EventService.reestableceAlpha(nodos.get(2));
                EventService.reestableceAlpha(nodos.get(3));
                EventService.reestableceAlpha(nodos.get(5));
                break;
            default:
                break;
        }
    }

    /**
     * Skeleton origin: X comes from node 2 (leftmost in the default layout) and Y from node 6
     * (topmost). With defaults this gives (px, py).
     */
    public static Coordenada calcularPosicionOriginal(Esqueleto projectCombinado) {
        return new Coordenada(projectCombinado.getNodos().get(2).getPosicion().getX(), projectCombinado.getNodos().get(6).getPosicion().getY());
    }

    /**
     * Order matters: nodos must be assigned before pos, init, centre and size are derived from
     * them, and the child links are built last, over the final node objects.
     */
    public static void createEqueleto(int anchoPantalla,int altoPantalla, List<Bitmap> bitmapLocalList,Esqueleto esqueleto, List<NodoDibujoEntity> nodosDibujo) {
        esqueleto.orden_render_nodo = new int[9];
        restablecerOrden(esqueleto.orden_render_nodo);
        esqueleto.nodos = calcularEsqueleto(anchoPantalla, altoPantalla, bitmapLocalList, esqueleto.isModificado, nodosDibujo);
        // pos and init each get their own Coordenada from a separate call, so later moves of pos
        // do not alter init.
        esqueleto.pos = calcularPosicionOriginal(esqueleto);
        esqueleto.init = calcularPosicionOriginal(esqueleto);
        esqueleto.posCentro = calcularCentroByNodo(esqueleto.nodos);
        esqueleto.tamanio = calcularTamanioEsqueleto(esqueleto.nodos);
        // Nodes 0 and 1 are kept out of drawing. They mirror nodes 7 and 8 through end_path,
        // copyBitmapDibujo and calcularCoordenadasNodosOcultos.
        disabledNodosDraw(esqueleto);
        getNodosPath(esqueleto.nodos);
        createChildsNodo(esqueleto);
    }

    private static void disabledNodosDraw(Esqueleto esqueleto) {
        esqueleto.nodos.get(0).is_enabled_to_draw = false;
        esqueleto.nodos.get(1).is_enabled_to_draw = false;
    }

    /**
     * Every node's end_path is its own id as a string, except nodes 0 and 1, which take the ids of
     * their visible twins 7 and 8.
     */
    private static void getNodosPath(List<Nodo> nodos) {
        nodos.get(6).end_path = String.valueOf(nodos.get(6).getId());
        nodos.get(4).end_path = String.valueOf(nodos.get(4).getId());
        nodos.get(0).end_path = String.valueOf(nodos.get(7).getId());
        nodos.get(1).end_path = String.valueOf(nodos.get(8).getId());
        nodos.get(7).end_path = String.valueOf(nodos.get(7).getId());
        nodos.get(8).end_path = String.valueOf(nodos.get(8).getId());
        nodos.get(3).end_path = String.valueOf(nodos.get(3).getId());
        nodos.get(2).end_path = String.valueOf(nodos.get(2).getId());
        nodos.get(5).end_path = String.valueOf(nodos.get(5).getId());
    }

    /**
     * Centre of node 4's box, with integer halving of its size. For example, a box at (100, 200)
     * of 648x324 gives (424, 362).
     */
    public static Coordenada calcularCentroByNodo(List<Nodo> nodos) {
        Nodo nodoLomo=nodos.get(4);
        return new Coordenada(nodoLomo.getPosicion().getX()+nodoLomo.getTamanio().getWidth()/2,nodoLomo.getPosicion().getY()+nodoLomo.getTamanio().getHeigth()/2);
    }

    /**
     * All sizes scale from 30% of screen height. For altoPantalla 1080: cuerpoWidth 324, lomo 648,
     * perio 324, cola_cuello 226, pata 216, cola_height 108. That gives node 6 324x226, node 4
     * 648x324, each leg 216x324, node 3 226x324, node 2 388x108 and node 5 210x113.
     */
    public static  List<Nodo> calcularPosicionNodosDefault(int altoPantalla,float px,float py) {
        List<Nodo> posiciones=createNodos();

        int cuerpoWidth = (int) (altoPantalla * 0.3);

        int lomo_width= cuerpoWidth *2;
        int perio_alturalomo = lomo_width / 2;
        int cola_cuello_width =(int) (cuerpoWidth * 0.7);
        int pata_width = lomo_width / 3;
        int cola_height = cuerpoWidth / 3;

        posiciones.get(6).setTamanio(new Tamanio(perio_alturalomo, cola_cuello_width));
        posiciones.get(4).setTamanio(new Tamanio(lomo_width, cuerpoWidth));
        posiciones.get(0).setTamanio(new Tamanio(pata_width, cuerpoWidth));
        posiciones.get(1).setTamanio(new Tamanio(pata_width, cuerpoWidth));
        posiciones.get(7).setTamanio(new Tamanio(pata_width, cuerpoWidth));
        posiciones.get(8).setTamanio(new Tamanio(pata_width, cuerpoWidth));
        posiciones.get(3).setTamanio(new Tamanio(cola_cuello_width, perio_alturalomo));
        posiciones.get(2).setTamanio(new Tamanio((int) (lomo_width * 0.6), cola_height));
        // Node 5's width is half of perio plus 15% of it, truncated. With perio 324 that is 162 +
        // 48 = 210.
        posiciones.get(5).setTamanio(new Tamanio(
                perio_alturalomo / 2+(int)(perio_alturalomo*0.15),
                cola_cuello_width / 2));

        // Positions depend on the sizes set above, so sizes must be assigned first.
        calcularPosicionNodos(posiciones,px,py);

        return posiciones;
    }

    /**
     * Places the nodes around the origin (px, py), with integer halving of sizes. Using the
     * 1080-height sizes, the offsets are: head (px+756, py), neck (px+756, py+113), body (px+334,
     * py+324), tail (px, py+324), nodes 8 and 1 (px+334, py+540), nodes 7 and 0 (px+766, py+540),
     * and node 5 (px+918, py+113).
     */
    private static void calcularPosicionNodos(List<Nodo> posiciones,float px,float py) {
        Tamanio tamanio_principal = posiciones.get(6).getTamanio();
        Tamanio tamanioLomo = posiciones.get(4).getTamanio();
        Tamanio tamanioCuello = posiciones.get(3).getTamanio();
        Tamanio tamanioCola = posiciones.get(2).getTamanio();
        Tamanio tamanioPata = posiciones.get(8).getTamanio();

        float ypos =  py+(tamanio_principal.getHeigth() / 2);
        // The neck is offset down by its height minus half its width, so the body starts where the
        // neck overlaps it. Example: 113 + 324 - 113 gives py+324.
        float yMpos =ypos  + tamanioCuello.getHeigth() - tamanioCuello.getWidth()/2;
        float yBpos = yMpos + tamanioLomo.getHeigth() - tamanioPata.getWidth()/2;
        float yCpos = yMpos + tamanioLomo.getHeigth() - tamanioPata.getWidth()/2;


        // The tail overlaps the body by half its height, so the body starts at 388 - 54 = px+334.
        float xLomoPos =px+ tamanioCola.getWidth() - tamanioCola.getHeigth()/2;
        float xPrincipalPos =  xLomoPos + tamanioLomo.getWidth() - tamanioCuello.getWidth();
        // The front legs sit flush with the body's right edge: 334 + 648 - 216 = px+766.
        float xCpos =  xLomoPos + tamanioLomo.getWidth() -tamanioPata.getWidth();



        posiciones.get(6).posicion = new Coordenada(xPrincipalPos, py);
        posiciones.get(3).posicion = new Coordenada(xPrincipalPos, ypos);
        posiciones.get(4).posicion = new Coordenada(xLomoPos, yMpos);
        posiciones.get(2).posicion = new Coordenada(px, yMpos);
        posiciones.get(8).posicion = new Coordenada(xLomoPos, yBpos);
        posiciones.get(1).posicion = new Coordenada(xLomoPos,yBpos);
        posiciones.get(7).posicion = new Coordenada(xCpos, yCpos);
        posiciones.get(0).posicion = new Coordenada(xCpos, yCpos);
        posiciones.get(5).posicion =  new Coordenada(xPrincipalPos+ tamanio_principal.getWidth()/2, py + tamanio_principal.getHeigth()/2);
    }

    /**
     * Copies the selected node's matrix_original into the caller's array, which Android's
     * Matrix.getValues needs to be at least 9 long; the skeleton argument is not read.
     */
    public static void getValuesMatrix(Esqueleto esqueleto, Nodo nodo_selected, float[] matrixValeus){
        nodo_selected.matrix_original.getValues(matrixValeus);
    }

    /**
     * Maps a node id to that node's default offset from origin (x, y), using the sizes currently
     * in nodos. Twin ids share a formula: 0 and 7 use the front-leg one, 1 and 8 the hind-leg one.
     * Unknown ids return null.
     */
    public static Coordenada calcularPosicionNodo(float x, float y, List<Nodo> nodos,int tipo){
        switch (tipo){
            case 0: return calcularPosicionNodoPataDelantera(x, y, nodos);
            case 1: return calcularPosicionNodoPataTrasera(x, y, nodos);
            case 2: return calcularPosicionNodoCola(x, y, nodos);
            case 3: return calcularPosicionNodoCuello(x, y, nodos);
            case 4: return calcularPosicionNodoLomo(x, y, nodos);
            case 5: return calcularPosicionNodoBoca(x, y, nodos);
            case 6: return calcularPosicionNodoCabeza(x, y, nodos);
            case 7: return calcularPosicionNodoPataDelantera(x, y, nodos);
            case 8: return calcularPosicionNodoPataTrasera(x, y, nodos);
            default: return null;
        }
    }

    /**
     * Builds the nine final Nodo objects in id order. add(i, …) is always called with i equal to
     * the current size, so index i holds id i.
     */
    public static  List<Nodo> calcularEsqueleto(float anchoPantallla, float altoPantalla, List<Bitmap> bitmaps,boolean isModificado, List<NodoDibujoEntity> nodosDibujo) {

        List<Nodo> nodos_this=new ArrayList<>();
        //posicion y tamanio del esqueleto cuando se renderiza
        Coordenada positionInicioEsqueleto=calcularPosicionEsqueletoBySizePantalla(anchoPantallla,altoPantalla);
        List<Nodo> posiciones;

        if(!isModificado){
            posiciones =calcularPosicionNodosDefault((int)altoPantalla,positionInicioEsqueleto.getX(),positionInicioEsqueleto.getY());
        }else{
            // A modified skeleton takes its node boxes from the saved drawings instead of the
            // screen-based defaults.
            posiciones =EsqueletoService.calcularPosicionNodosModificados(nodosDibujo,createNodos());
        }

        NodoService.calculaCoordenadaGravedadNodoRotaArriba(posiciones.get(0).getPosicion(),posiciones.get(0).getTamanio());
        nodos_this.add(0, new Nodo(bitmaps, 0,posiciones.get(0).getPosicion(), posiciones.get(0).getTamanio(),null, 1,0.0f,0.0f,null,0,0));
        NodoService.calculaCoordenadaGravedadNodoRotaArriba(posiciones.get(1).getPosicion(),posiciones.get(1).getTamanio());
        nodos_this.add(1, new Nodo(bitmaps, 1,posiciones.get(1).getPosicion(), posiciones.get(1).getTamanio(),null, 1,0.0f,0.0f,null,0,0));

        NodoService.calculaCoordenadaGravedadNodoRotaLadoDerecho(posiciones.get(2).getPosicion(),posiciones.get(2).getTamanio());
        nodos_this.add(2, new Nodo(bitmaps, 2,posiciones.get(2).getPosicion() ,posiciones.get(2).getTamanio(),null ,4, 0.0f,0.0f,null, 0,0));
        nodos_this.add(3, new Nodo(bitmaps, 3, posiciones.get(3).getPosicion() ,posiciones.get(3).getTamanio(),null ,3, 0.0f,0.0f,null, 0,0));
        // Half the hind-leg width (integer-divided) is passed into the body node's constructor.
        float xTransitoPataTrasera=posiciones.get(8).getTamanio().getWidth()/2;

        nodos_this.add(4, new Nodo(bitmaps, 4,posiciones.get(4).getPosicion() ,posiciones.get(4).getTamanio(),null ,2, xTransitoPataTrasera,0.0f,null,0,0));
        // The body's joint is placed at the top-centre of the hind leg. In the 1080 example that
        // is (px+442, py+540).
        float xArticulacionLomo=posiciones.get(8).getPosicion().getX()+posiciones.get(8).getTamanio().getWidth()/2;
        nodos_this.get(4).posicionArticulacion.setX(xArticulacionLomo);
        nodos_this.get(4).posicionArticulacion.setY(posiciones.get(8).getPosicion().getY());

        // Only node 6 receives this computed coordinate in its constructor.
        Coordenada coordernadaGravedadPrincipal = NodoService.calculaCoordenadaGravedadNodoRotaArriba(posiciones.get(6).getPosicion(),posiciones.get(6).getTamanio());

        // Half the neck width is passed to the head node. The head's joint X is the neck's centre
        // line (xPrincipalPos+113 in the example), while its Y is left as the constructor set it.
        float xTransitoCuello=posiciones.get(3).getTamanio().getWidth()/2;
        posiciones.get(5).getTamanio().getWidth();
        int mitadAnchoPrincipal = posiciones.get(6).getTamanio().getWidth()/2;
        nodos_this.add(5, new Nodo(bitmaps, 5,posiciones.get(5).getPosicion() ,posiciones.get(5).getTamanio(),null ,2, 0.0f,0.0f,null,0,0));
        nodos_this.add(6, new Nodo(bitmaps, 6,posiciones.get(6).getPosicion() ,posiciones.get(6).getTamanio(),null ,2, xTransitoCuello,0.0f,coordernadaGravedadPrincipal, 0,0));

        float xArticulacionPrincipal=posiciones.get(3).getPosicion().getX()+posiciones.get(3).getTamanio().getWidth()/2;
        nodos_this.get(6).posicionArticulacion.setX(xArticulacionPrincipal);

        nodos_this.add(7, new Nodo(bitmaps, 7,posiciones.get(7).getPosicion() ,posiciones.get(7).getTamanio(),null ,1, 0.0f,0.0f,null, 0,0));
        nodos_this.add(8, new Nodo(bitmaps, 8,posiciones.get(8).getPosicion() ,posiciones.get(8).getTamanio(),null ,1, 0.0f,0.0f,null, 0,0));

        return nodos_this;

    }

    /**
     * Width is the sum of the tail, body, neck and head widths, and height is the sum of the head,
     * neck, body and leg heights. For 1080 that is 388+648+226+324 = 1586 by 226+324+324+324 =
     * 1198. The overlaps between nodes are not subtracted.
     */
    public static Tamanio calcularTamanioEsqueleto(List<Nodo> nodos_this) {
        int anchoPantalla=nodos_this.get(2).getTamanio().getWidth()+nodos_this.get(4).getTamanio().getWidth()+
                nodos_this.get(3).getTamanio().getWidth()+nodos_this.get(6).getTamanio().getWidth();
        int altoPantalla=nodos_this.get(6).getTamanio().getHeigth()+nodos_this.get(3).getTamanio().getHeigth()+
                nodos_this.get(4).getTamanio().getHeigth()+nodos_this.get(0).getTamanio().getHeigth();

        return new Tamanio(anchoPantalla,altoPantalla);
    }


    /**
     * Neck order, [0,1,4,2,5,6,3,7,8]: node 3 moves to slot 6 and nodes 4, 2, 5 and 6 move ahead
     * of it. Like every order setter here, it writes slots 0 to 8, so the array needs at least
     * nine entries, and the result is a permutation of 0 to 8.
     */
    public static void upOrdenCuello(int[] nodos) {
        nodos[0] = 0;
        nodos[1] = 1;
        nodos[2] = 4;
        nodos[3] = 2;
        nodos[4] = 5;
        nodos[5] = 6;
        nodos[6] = 3;
        nodos[7] = 7;
        nodos[8] = 8;
    }

    /**
     * Body order: node 4 moves to the last slot and nodes 5 to 8 shift one slot earlier.
     */
    public static void upOrdenLomo(int[] nodos) {
        nodos[0] = 0;
        nodos[1] = 1;
        nodos[2] = 2;
        nodos[3] = 3;
        nodos[4] = 5;
        nodos[5] = 6;
        nodos[6] = 7;
        nodos[7] = 8;
        nodos[8] = 4;
    }

    /**
     * Hind-leg order, [0,8,4,2,3,5,6,7,1]: nodes 8 and 1 trade places, and node 4 moves to slot 2.
     */
    public static void upOrdenPataInferiorTrasera(int[] nodos) {
        nodos[0] = 0;
        nodos[1] = 8;
        nodos[2] = 4;
        nodos[3] = 2;
        nodos[4] = 3;
        nodos[5] = 5;
        nodos[6] = 6;
        nodos[7] = 7;
        nodos[8] = 1;
    }

    /**
     * Front-leg order, [7,1,4,2,3,5,6,0,8]: nodes 7 and 0 trade places, and node 4 moves to slot
     * 2.
     */
    public static void upPataInferiorDelantera(int[] nodos) {
        nodos[0] = 7;
        nodos[1] = 1;
        nodos[2] = 4;
        nodos[3] = 2;
        nodos[4] = 3;
        nodos[5] = 5;
        nodos[6] = 6;
        nodos[7] = 0;
        nodos[8] = 8;
    }

    /**
     * Identity order: slot i holds node i.
     */
    public static void restablecerOrden(int[] nodos) {
        nodos[0] = 0;
        nodos[1] = 1;
        nodos[2] = 2;
        nodos[3] = 3;
        nodos[4] = 4;
        nodos[5] = 5;
        nodos[6] = 6;
        nodos[7] = 7;
        nodos[8] = 8;
    }

    /**
     * Tail order: node 2 moves to the last slot and nodes 3 to 8 shift one slot earlier.
     */
    public static void upordenCola(int[] nodos) {
        nodos[0] = 0;
        nodos[1] = 1;
        nodos[2] = 3;
        nodos[3] = 4;
        nodos[4] = 5;
        nodos[5] = 6;
        nodos[6] = 7;
        nodos[7] = 8;
        nodos[8] = 2;
    }

    /**
     * Mouth order, [0,1,3,4,7,8,2,6,5]: node 5 takes the last slot and node 6 the one before it.
     */
    public static void upOrdenBoca(int[] nodos) {
        nodos[0] = 0;
        nodos[1] = 1;
        nodos[2] = 3;
        nodos[3] = 4;
        nodos[4] = 7;
        nodos[5] = 8;
        nodos[6] = 2;
        nodos[7] = 6;
        nodos[8] = 5;
    }

    /**
     * Returns ten blank nodes, indices 0 to 9. The layout code fills in only the first nine.
     */
    private static List<Nodo> createNodos() {
        List<Nodo> nodos_this=new ArrayList<>();
        nodos_this.add(0,new Nodo());
        nodos_this.add(1,new Nodo());
        nodos_this.add(2,new Nodo());
        nodos_this.add(3,new Nodo());
        nodos_this.add(4,new Nodo());
        nodos_this.add(5,new Nodo());
        nodos_this.add(6,new Nodo());
        nodos_this.add(7,new Nodo());
        nodos_this.add(8,new Nodo());
        nodos_this.add(9,new Nodo());
        return nodos_this;
    }



    /**
     * Origin of the default layout. For 1920x1080: tercio 324, x = 960 - (324·4)/2 = 312, y = 540
     * - 972/2 = 54.
     */
    private static Coordenada calcularPosicionEsqueletoBySizePantalla(float anchoPantallla, float altoPantalla) {
        int tercioPantalla = (int) (altoPantalla * 0.3);
        float xEje=( (anchoPantallla/2) - (tercioPantalla*2*2)/2 );
        float yEje=( (altoPantalla/2) - (tercioPantalla*3)/2 );

        return new Coordenada(xEje,yEje);
    }

    /**
     * Head offset: x plus tail width plus body width, minus half the tail height, minus the neck
     * width. With the 1080 sizes that is x+756, the same value as xPrincipalPos.
     */
    private static Coordenada calcularPosicionNodoCabeza(float x, float y, List<Nodo> nodos) {
        float xTrans= x+nodos.get(2).getTamanio().getWidth()+
                nodos.get(4).getTamanio().getWidth()-
                nodos.get(2).getTamanio().getHeigth()/2-
                nodos.get(3).getTamanio().getWidth();
        return new Coordenada(xTrans,y);
    }

    /**
     * Mouth offset: the head's X plus half the head's size. In the example that is (x+918, y+113).
     */
    private static Coordenada calcularPosicionNodoBoca(float x, float y,List<Nodo> nodos) {
        float xTrans= x+nodos.get(2).getTamanio().getWidth()+
                nodos.get(4).getTamanio().getWidth()-
                nodos.get(2).getTamanio().getHeigth()/2-
                nodos.get(3).getTamanio().getWidth();
        return new Coordenada(xTrans+nodos.get(6).getTamanio().getWidth()/2
                ,y+nodos.get(6).getTamanio().getHeigth()/2);
    }

    /**
     * Neck offset: the head's X, and Y lowered by half the head height, giving (x+756, y+113).
     */
    private static Coordenada calcularPosicionNodoCuello(float x, float y, List<Nodo> nodos) {
        float xTrans= x+nodos.get(2).getTamanio().getWidth()+
        nodos.get(4).getTamanio().getWidth()-
        nodos.get(2).getTamanio().getHeigth()/2-
        nodos.get(3).getTamanio().getWidth();
        return new Coordenada(xTrans,y+nodos.get(6).getTamanio().getHeigth()/2);
    }

    /**
     * Body offset: X is the tail width minus half its height (x+334). Y is the neck height minus
     * half its width plus half the head height, which with the 1080 sizes is y+324.
     */
    private static Coordenada calcularPosicionNodoLomo(float x, float y, List<Nodo> nodos) {
        float xTrans= x+nodos.get(2).getTamanio().getWidth()-
                nodos.get(2).getTamanio().getHeigth()/2;
        float yTrans= y+nodos.get(3).getTamanio().getHeigth()-
                nodos.get(3).getTamanio().getWidth()/2+
                nodos.get(6).getTamanio().getHeigth()/2;
        return new Coordenada(xTrans,yTrans);
    }

    /**
     * Tail offset: the same Y as the body, with X equal to the origin.
     */
    private static Coordenada calcularPosicionNodoCola(float x, float y, List<Nodo> nodos) {
        float yTrans= y+nodos.get(3).getTamanio().getHeigth()-
                nodos.get(3).getTamanio().getWidth()/2+
                nodos.get(6).getTamanio().getHeigth()/2;
        return new Coordenada(x,yTrans);
    }

    /**
     * Hind-leg offset: the body's X, and Y is the body height minus half of node 1's width plus
     * the body's Y offset. This gives (x+334, y+540).
     */
    private static Coordenada calcularPosicionNodoPataTrasera(float x, float y,List<Nodo> nodos) {
        float xTrans= x+nodos.get(2).getTamanio().getWidth()-
                nodos.get(2).getTamanio().getHeigth()/2;
        float yTrans= y+nodos.get(4).getTamanio().getHeigth()-
                nodos.get(1).getTamanio().getWidth()/2+
                nodos.get(3).getTamanio().getHeigth()-
                nodos.get(3).getTamanio().getWidth()/2+
                nodos.get(6).getTamanio().getHeigth()/2;
        return new Coordenada(xTrans,yTrans);
    }

    /**
     * Front-leg offset: the body's right edge minus node 7's width, at the hind-leg Y. This gives
     * (x+766, y+540).
     */
    private static Coordenada calcularPosicionNodoPataDelantera(float x, float y,List<Nodo> nodos) {
        float xTrans= x+nodos.get(2).getTamanio().getWidth()+
                nodos.get(4).getTamanio().getWidth()-
                nodos.get(2).getTamanio().getHeigth()/2-
                nodos.get(7).getTamanio().getWidth();
        float yTrans= y+nodos.get(4).getTamanio().getHeigth()-
                nodos.get(1).getTamanio().getWidth()/2+
                nodos.get(3).getTamanio().getHeigth()-
                nodos.get(3).getTamanio().getWidth()/2+
                nodos.get(6).getTamanio().getHeigth()/2;
        return new Coordenada(xTrans,yTrans);
    }

    /**
     * Links the saved per-node states with the same parent shape as createChildsNodo. Here,
     * though, node 4's children are only states 3, 0, 7 and 2, not 1 and 8. Each list is replaced,
     * so repeated calls do not duplicate entries.
     */
    public static void createChildsNodoEstados(EstadoEsqueleto estadoEsqueleto) {
        estadoEsqueleto.estados_nodos.get(3).nodos_hijos= new ArrayList<>();
        estadoEsqueleto.estados_nodos.get(3).nodos_hijos.add(estadoEsqueleto.estados_nodos.get(6));

        estadoEsqueleto.estados_nodos.get(4).nodos_hijos= new ArrayList<>();
        estadoEsqueleto.estados_nodos.get(4).nodos_hijos.add(estadoEsqueleto.estados_nodos.get(3));
        estadoEsqueleto.estados_nodos.get(4).nodos_hijos.add(estadoEsqueleto.estados_nodos.get(0));
        estadoEsqueleto.estados_nodos.get(4).nodos_hijos.add(estadoEsqueleto.estados_nodos.get(7));
        estadoEsqueleto.estados_nodos.get(4).nodos_hijos.add(estadoEsqueleto.estados_nodos.get(2));

        estadoEsqueleto.estados_nodos.get(6).nodos_hijos= new ArrayList<>();
        estadoEsqueleto.estados_nodos.get(6).nodos_hijos.add(estadoEsqueleto.estados_nodos.get(5));
    }

    /**
     * Builds the hierarchy: 4 is the parent of 3, 0, 7, 2, 1 and 8; 3 is the parent of 6; 6 is the
     * parent of 5. Fresh lists replace any earlier ones.
     */
    public static void createChildsNodo(Esqueleto esqueleto) {

        esqueleto.nodos.get(3).nodos_hijos= new ArrayList<>();
        esqueleto.nodos.get(3).nodos_hijos.add(esqueleto.nodos.get(6));

        esqueleto.nodos.get(4).nodos_hijos= new ArrayList<>();
        esqueleto.nodos.get(4).nodos_hijos.add(esqueleto.nodos.get(3));
        esqueleto.nodos.get(4).nodos_hijos.add(esqueleto.nodos.get(0));
        esqueleto.nodos.get(4).nodos_hijos.add(esqueleto.nodos.get(7));
        esqueleto.nodos.get(4).nodos_hijos.add(esqueleto.nodos.get(2));
        esqueleto.nodos.get(4).nodos_hijos.add(esqueleto.nodos.get(1));
        esqueleto.nodos.get(4).nodos_hijos.add(esqueleto.nodos.get(8));

        esqueleto.nodos.get(6).nodos_hijos= new ArrayList<>();
        esqueleto.nodos.get(6).nodos_hijos.add(esqueleto.nodos.get(5));

        // Sets the node each child is checked against. Body parts hanging from the root point to
        // node 4, the mouth to node 6 and the head to node 3. Node 4 gets none.
        esqueleto.nodos.get(3).nodoOverZone = esqueleto.nodos.get(4);
        esqueleto.nodos.get(0).nodoOverZone = esqueleto.nodos.get(4);
        esqueleto.nodos.get(7).nodoOverZone = esqueleto.nodos.get(4);
        esqueleto.nodos.get(7).nodoOverZone = esqueleto.nodos.get(4);
        esqueleto.nodos.get(2).nodoOverZone = esqueleto.nodos.get(4);
        esqueleto.nodos.get(1).nodoOverZone = esqueleto.nodos.get(4);
        esqueleto.nodos.get(8).nodoOverZone = esqueleto.nodos.get(4);
        esqueleto.nodos.get(5).nodoOverZone = esqueleto.nodos.get(6);
        esqueleto.nodos.get(6).nodoOverZone = esqueleto.nodos.get(3);

    }

    /**
     * Each call returns a new array of node ids in which every node follows its parent from
     * createChildsNodo (4, then 3, 6, 5, then the legs and tail), so callers may modify it.
     */
    public static int[] ordenSubmatrix() {
        int[] number={4, 3, 6, 5, 0, 1, 7, 8, 2};

        return number;
    }

    /**
     * Handles two joints specially: the body copies the hind leg's joint, and the head takes the
     * neck joint's X and its own box's vertical centre. It returns true when it has set the joint;
     * other ids return false and leave the joint untouched.
     */
    public static boolean  calcularArticulacionEspeciales(Nodo nodo_selected, List<Nodo> nodos_this) {
        if(nodo_selected.getId()==4){
            nodo_selected.posicionArticulacion.setCord(
                    nodos_this.get(8).posicionArticulacion.getX(),
                    nodos_this.get(8).posicionArticulacion.getY()
            );
            return true;
        }

        if(nodo_selected.getId()==6){
            nodo_selected.posicionArticulacion.setCord(
                    nodos_this.get(3).posicionArticulacion.getX(),
                    nodo_selected.areaRect.centerY()
            );
            return true;
        }
        return false;
    }

    /**
     * The hidden twins take their drawing from their visible pair: node 1 from 8 and node 0 from
     * 7. Nothing changes when that drawing is null or for other ids.
     */
    public static void copyBitmapDibujo(Nodo nodo_selected, List<Nodo> nodos_this) {
        if(nodo_selected.getId()==1 && nodos_this.get(8).getBitDibujo()!=null){
            nodo_selected.setBitDibujo( nodos_this.get(8).getBitDibujo());
        } else if(nodo_selected.getId()==0 && nodos_this.get(7).getBitDibujo() != null) {
            nodo_selected.setBitDibujo(nodos_this.get(7).getBitDibujo());
        }
    }

    /**
     * Updates the coordinates of each hidden twin from its visible pair, (1, 8) and then (0, 7).
     */
    public static void calcularCoordenadasNodosOcultos(List<Nodo> nodos) {
        EsqueletoService.calcularCoordenadasNodosOcultos(nodos.get(1),nodos.get(8));
        EsqueletoService.calcularCoordenadasNodosOcultos(nodos.get(0),nodos.get(7));

    }
}
