/*
 * Builds and edits a six-node skeleton in which node 1 is the root, nodes 3, 5, 0 and 4 hang from
 * it, and node 2 hangs from node 3. createEqueleto is the entry point. It resets the render order,
 * builds the nodes through calcularEsqueleto, and only then derives the position, centre, size,
 * paths and parent links, because each of those reads the finished node list. Later calls work on
 * that same list by index. changeOrdenNodoRender swaps render order and alpha,
 * calcularPosicionNodo re-places single nodes, and recizeOriginal undoes scaling through node 1's
 * matrix. Nodes 0 and 4 are paired throughout: they get the same size, the same position formula,
 * and node 0 borrows node 4's path and bitmap.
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

public class PajaroEsqueletoService {

    /**
     * Android Matrix values hold scale X at index 0 and translation X and Y at indices 2 and 5, so
     * node 1's X scale alone decides whether the skeleton is still resized. Example: a scale of 2
     * gives a factor of 0.5, which brings the matrix back to scale 1 around the init point. The
     * values are read again after that rescale, and the skeleton is then moved by the gap between
     * init and the new translation, so node 1's translation lands back on init. The back-resize
     * button is hidden afterwards.
     */
    public static void recizeOriginal(MenuDraw menuDraw) {
        float[] values = new float[9];
        menuDraw.esqueleto_selected.getNodos().get(1).matrix_original.getValues(values);
        if(menuDraw.btn_back_recize.isEnabled || values[0] != 1){
            float factor = 1 / values[0];
            EventService.calcularRecizeMatrix(menuDraw,menuDraw.esqueleto_selected.init.getX(),menuDraw.esqueleto_selected.init.getY(),factor);
            menuDraw.esqueleto_selected.getNodos().get(1).matrix_original.getValues(values);
            float xTorso = menuDraw.esqueleto_selected.init.getX() - values[2];
            float yTorso = menuDraw.esqueleto_selected.init.getY() - values[5];
            EsqueletoService.moveEsqueleto(menuDraw.esqueleto_selected,xTorso, yTorso);
            MenuService.hideBtnBackRecize(menuDraw);
        }
    }

    /**
     * Returns the node at index 3, not node 1, even though createChildsNodo makes node 1 the root.
     */
    public static Nodo getNodoPrincipal(Esqueleto esqueleto){
        return esqueleto.getNodos().get(3);
    }

    /**
     * The skeleton argument is not read; the result is the node's own matrix_original.
     */
    public static Matrix getMatrixNodoByNodoPadre(Esqueleto esqueleto,Nodo nodo) {
        return nodo.matrix_original;
    }

    /**
     * Each option moves one node to the last slot of the render order: option 0 moves node 0,
     * option 1 node 1, option 2 node 2, option 3 node 3 and option 4 node 4, while option 5
     * restores the identity order. Every case sets each of the six nodes to either lowered or
     * restored alpha, so no faded node carries over from an earlier option. Values outside 0–5
     * change nothing.
     */
    public static void changeOrdenNodoRender(int[] orden_render_node, int opcion, List<Nodo> nodos, Context context, List<UnidadBitmap> unidadBitmaps) {
        switch (opcion){
            case 0:
                upOrdenPataInferior(orden_render_node);
                EventService.bajarAlphaNodo(nodos.get(1),context, unidadBitmaps);
                EventService.bajarAlphaNodo(nodos.get(4),context, unidadBitmaps);

                EventService.reestableceAlpha(nodos.get(0));
                EventService.reestableceAlpha(nodos.get(3));
                EventService.reestableceAlpha(nodos.get(2));
                EventService.reestableceAlpha(nodos.get(5));
                break;
            case 1:
                // Only the torso case fades all five other nodes; the other cases fade at most
                // two.
                upOrdenTorso(orden_render_node);
                EventService.reestableceAlpha(nodos.get(1));
                EventService.bajarAlphaNodo(nodos.get(0),context, unidadBitmaps);
                EventService.bajarAlphaNodo(nodos.get(3),context, unidadBitmaps);
                EventService.bajarAlphaNodo(nodos.get(2),context, unidadBitmaps);
                EventService.bajarAlphaNodo(nodos.get(5),context, unidadBitmaps);
                EventService.bajarAlphaNodo(nodos.get(4),context, unidadBitmaps);
                break;
            case 2:
                upOrdenPico(orden_render_node);
                EventService.bajarAlphaNodo(nodos.get(3),context, unidadBitmaps);

                EventService.reestableceAlpha(nodos.get(1));
                EventService.reestableceAlpha(nodos.get(5));
                EventService.reestableceAlpha(nodos.get(0));
                EventService.reestableceAlpha(nodos.get(4));
                EventService.reestableceAlpha(nodos.get(2));
                break;
            case 3:
                upOrdenCabeza(orden_render_node);
                EventService.bajarAlphaNodo(nodos.get(1),context, unidadBitmaps);
                EventService.bajarAlphaNodo(nodos.get(2),context, unidadBitmaps);

                EventService.reestableceAlpha(nodos.get(0));
                EventService.reestableceAlpha(nodos.get(4));
                EventService.reestableceAlpha(nodos.get(3));
                EventService.reestableceAlpha(nodos.get(5));
                break;
            case 4:
                upOrdenPataSuperior(orden_render_node);
                EventService.bajarAlphaNodo(nodos.get(1),context, unidadBitmaps);
                EventService.bajarAlphaNodo(nodos.get(0),context, unidadBitmaps);

                EventService.reestableceAlpha(nodos.get(4));
                EventService.reestableceAlpha(nodos.get(3));
                EventService.reestableceAlpha(nodos.get(2));
                EventService.reestableceAlpha(nodos.get(5));
                break;
            case 5:
                restablecerOrden(orden_render_node);
                EventService.bajarAlphaNodo(nodos.get(1),context, unidadBitmaps);

                EventService.reestableceAlpha(nodos.get(4));

                EventService.reestableceAlpha(nodos.get(0));
                EventService.reestableceAlpha(nodos.get(3));
                EventService.reestableceAlpha(nodos.get(2));
                EventService.reestableceAlpha(nodos.get(5));
                break;
        }
    }

    /**
     * Returns a new Coordenada each call, so the pos and init values that createEqueleto sets are
     * separate objects.
     */
    public static Coordenada calcularPosicionOriginal(Esqueleto esqueleto) {
        return new Coordenada(esqueleto.getNodos().get(1).getPosicion().getX(), esqueleto.getNodos().get(1).getPosicion().getY());
    }

    /**
     * The order array is filled before the nodes exist because it does not depend on them. Every
     * later step reads esqueleto.nodos, so calcularEsqueleto has to run first. Parent links are
     * wired last, after paths and the disabled flag are set on the final Nodo objects.
     */
    public static void createEqueleto(int width, int height, List<Bitmap> bitmaps, Esqueleto esqueleto, List<NodoDibujoEntity> nodosModificados) {
        esqueleto.orden_render_nodo = new int[6];
        restablecerOrden(esqueleto.orden_render_nodo);
        esqueleto.nodos = calcularEsqueleto(width,height,bitmaps,esqueleto.isModificado, nodosModificados);
        esqueleto.pos = calcularPosicionOriginal(esqueleto);
        esqueleto.init = calcularPosicionOriginal(esqueleto);
        esqueleto.posCentro = calcularCentroByNodo(esqueleto.nodos);
        esqueleto.tamanio = calcularTamanioEsqueleto(esqueleto.nodos);
        disabledNodosDraw(esqueleto);
        getNodosPath(esqueleto.nodos);
        createChildsNodo(esqueleto);
    }

    /**
     * Node 0 is not drawn itself; it mirrors node 4 through getNodosPath and copyBitmapDibujo.
     */
    private static void disabledNodosDraw(Esqueleto esqueleto) {
        esqueleto.nodos.get(0).is_enabled_to_draw = false;
    }

    /**
     * Each node's end_path is its own id as a string, except node 0, which takes node 4's id.
     */
    private static void getNodosPath(List<Nodo> nodos) {
        nodos.get(3).end_path = String.valueOf(nodos.get(3).getId());
        nodos.get(1).end_path = String.valueOf(nodos.get(1).getId());
        nodos.get(4).end_path = String.valueOf(nodos.get(4).getId());
        // node 0 shares the path of node 4
        nodos.get(0).end_path = String.valueOf(nodos.get(4).getId());
        nodos.get(5).end_path = String.valueOf(nodos.get(5).getId());
        nodos.get(2).end_path = String.valueOf(nodos.get(2).getId());
    }

    /**
     * The centre of node 1's box. Sizes are ints, so halves round down: position (100, 50) with
     * size 301x200 gives (250, 150).
     */
    public static Coordenada calcularCentroByNodo(List<Nodo> nodos) {
        Nodo nodo = nodos.get(1);
        return new Coordenada((nodo.getPosicion().getX() + (nodo.getTamanio().getWidth() / 2)), (nodo.getPosicion().getY() + (nodo.getTamanio().getHeigth() / 2)));
    }

    /**
     * Every size derives from 40% of the height. Example with height 1000: torso 600x400, node 3
     * 450x300, node 5 450x300, node 2 292x150 (225 + 67), and nodes 0 and 4 66 wide by 133 tall.
     * Tamanio takes width first. The sizes must be set before calcularPosicionNodos runs, because
     * it reads them.
     */
    public static List<Nodo> calcularPosicionNodosDefault(int height, float x, float y) {
        List<Nodo> nodos = createNodos();
        int heightTorso=(int)(height*0.4);
        int widthTorso = (int)(heightTorso*1.5);
        int heightCabeza=(heightTorso*3/4);
        int widthCabeza = (int)(heightCabeza*1.5);
        int widthAlaHorizontal = heightCabeza/2;
        int widthAlaVertical = heightTorso/3;
        int heightAlaVertical = widthAlaVertical/2;

        nodos.get(0).setTamanio(new Tamanio(heightAlaVertical, widthAlaVertical));
        nodos.get(4).setTamanio(new Tamanio(heightAlaVertical, widthAlaVertical));
        nodos.get(1).setTamanio(new Tamanio(widthTorso, heightTorso));
        nodos.get(3).setTamanio(new Tamanio(widthCabeza, heightCabeza));
        nodos.get(5).setTamanio(new Tamanio(widthTorso-widthAlaHorizontal, heightCabeza));
        nodos.get(2).setTamanio(new Tamanio(widthCabeza/2 + (int)(widthCabeza*0.15), widthAlaHorizontal));
        calcularPosicionNodos(nodos,x,y);
        return nodos;
    }

    /**
     * The skeleton argument is not read; values receives the nine entries of the parent's
     * matrix_original.
     */
    public static void getValuesMatrix(Esqueleto esqueleto, Nodo nodoPadre, float[] values) {
        nodoPadre.matrix_original.getValues(values);
    }

    /**
     * Nodes 0 and 4 share one formula. Every formula reads sizes already stored in nodos, so the
     * nodes must be sized first. Any index other than 0–5 returns null.
     */
    public static Coordenada calcularPosicionNodo(float x, float y, List<Nodo> nodos, int num_nodo) {
        switch (num_nodo){
            case 0:
                return calcularPosicionNodoPata(x,y,nodos);
            case 1:
                return calcularPosicionNodoTorso(x,y,nodos);
            case 2:
                return calcularPosicionNodoPico(x,y,nodos);
            case 3:
                return calcularPosicionNodoCabeza(x,y,nodos);
            case 4:
                return calcularPosicionNodoPata(x,y,nodos);
            case 5:
                return calcularPosicionNodoAla(x,y,nodos);
        }
        return null;
    }

    /**
     * The torso sits 15% of node 5's height below the given point; with the default node 5 height
     * of 300 that is 45.
     */
    private static Coordenada calcularPosicionNodoTorso(float x, float y, List<Nodo> nodos) {
        return new Coordenada(x, y+nodos.get(5).getTamanio().getHeigth()*0.15f);
    }



    /**
     * The head's offset plus half the head's width and height, with the halves in integer
     * division.
     */
    private static Coordenada calcularPosicionNodoPico(float x, float y, List<Nodo> nodos) {
        float x_pico = x + nodos.get(5).getTamanio().getWidth() +nodos.get(3).getTamanio().getWidth()/2;
        float y_pico = y  + nodos.get(5).getTamanio().getHeigth()*0.15f + nodos.get(3).getTamanio().getHeigth()/2;
        return new Coordenada(x_pico,y_pico);
    }

    private static Coordenada calcularPosicionNodoAla(float x, float y, List<Nodo> nodos) {
        return new Coordenada(x,y);
    }

    /**
     * Puts node 3 one node-5 width to the right and applies the same 15% drop the torso gets.
     */
    private static Coordenada calcularPosicionNodoCabeza(float x, float y, List<Nodo> nodos) {
        float x_cabeza = x + nodos.get(5).getTamanio().getWidth();
        float y_cabeza = y + nodos.get(5).getTamanio().getHeigth()*0.15f;
        return new Coordenada(x_cabeza,y_cabeza);
    }

    /**
     * Centres the node horizontally under the torso and overlaps the torso's bottom edge by half
     * of node 0's width. Default example: x + 300 − 33 and y + 400 − 33 + 45, that is (x + 267, y
     * + 412).
     */
    private static Coordenada calcularPosicionNodoPata(float x, float y, List<Nodo> nodos) {
        float x_pata = x + nodos.get(1).getTamanio().getWidth()/2 - nodos.get(0).getTamanio().getWidth()/2;
        float y_pata = y + nodos.get(1).getTamanio().getHeigth()- nodos.get(0).getTamanio().getWidth()/2 + nodos.get(5).getTamanio().getHeigth()*0.15f;
        return new Coordenada(x_pata,y_pata);
    }

    /**
     * The identity order draws the nodes in index order 0 to 5; the array must have at least six
     * slots.
     */
    public static void restablecerOrden(int[] orden_render_nodo) {
        orden_render_nodo[0]=0;
        orden_render_nodo[1]=1;
        orden_render_nodo[2]=2;
        orden_render_nodo[3]=3;
        orden_render_nodo[4]=4;
        orden_render_nodo[5]=5;
    }

    /**
     * Puts node 2 last and node 3 just before it.
     */
    public static void upOrdenPico(int[] orden_render_node) {
        orden_render_node[0]=0;
        orden_render_node[1]=1;
        orden_render_node[2]=4;
        orden_render_node[3]=5;
        orden_render_node[4]=3;
        orden_render_node[5]=2;
    }

    /**
     * Swaps nodes 0 and 4 relative to the identity order, so node 0 goes last and node 4 first.
     */
    public static void upOrdenPataInferior(int[] orden_render_node) {
        orden_render_node[0]=4;
        orden_render_node[1]=1;
        orden_render_node[2]=2;
        orden_render_node[3]=3;
        orden_render_node[4]=5;
        orden_render_node[5]=0;
    }

    /**
     * Swaps nodes 4 and 5, so node 4 goes last.
     */
    public static void upOrdenPataSuperior(int[] orden_render_node) {
        orden_render_node[0]=0;
        orden_render_node[1]=1;
        orden_render_node[2]=2;
        orden_render_node[3]=3;
        orden_render_node[4]=5;
        orden_render_node[5]=4;
    }

    /**
     * Puts node 3 last, after node 2.
     */
    public static void upOrdenCabeza(int[] orden_render_node) {
        orden_render_node[0]=0;
        orden_render_node[1]=1;
        orden_render_node[2]=4;
        orden_render_node[3]=5;
        orden_render_node[4]=2;
        orden_render_node[5]=3;
    }

    /**
     * Moves node 1 from slot 1 to slot 5 and shifts nodes 2–5 down by one.
     */
    public static void upOrdenTorso(int[] orden_render_node) {
        orden_render_node[0]=0;
        orden_render_node[1]=2;
        orden_render_node[2]=3;
        orden_render_node[3]=4;
        orden_render_node[4]=5;
        orden_render_node[5]=1;
    }

    /**
     * Adding at index i on a list of size i appends, so the list index equals the position in the
     * list.
     */
    private static List<Nodo> createNodos() {
        List<Nodo> nodos = new ArrayList<>();
        nodos.add(0,new Nodo());
        nodos.add(1,new Nodo());
        nodos.add(2,new Nodo());
        nodos.add(3,new Nodo());
        nodos.add(4,new Nodo());
        nodos.add(5,new Nodo());
        return nodos;
    }

    /**
     * Lays the nodes out from the top-left corner (x, y). With the height-1000 sizes: node 3 at x
     * + 450 (600 − 150), nodes 0 and 4 at (x + 267, y + 367), node 5 raised 45 to y − 45, and node
     * 2 at (x + 675, y + 150), the middle of node 3.
     */
    private static void calcularPosicionNodos(List<Nodo> nodos, float x, float y) {

        Tamanio torso = nodos.get(1).getTamanio();
        Tamanio cabeza = nodos.get(3).getTamanio();
        Tamanio ala = nodos.get(5).getTamanio();
        float x_cabeza = x+ torso.getWidth() - cabeza.getHeigth()/2;
        float x_pata = x + nodos.get(1).getTamanio().getWidth()/2 - nodos.get(0).getTamanio().getWidth()/2;
        float y_pata = y + nodos.get(1).getTamanio().getHeigth() - nodos.get(0).getTamanio().getWidth()/2;
        float y_ala = y - ala.getHeigth()*0.15f;
        nodos.get(3).posicion = new Coordenada(x_cabeza,y);
        nodos.get(1).posicion = new Coordenada(x,y);
        nodos.get(4).posicion = new Coordenada(x_pata,y_pata);
        nodos.get(0).posicion = new Coordenada(x_pata,y_pata);
        nodos.get(5).posicion = new Coordenada(x,y_ala);
        nodos.get(2).posicion = new Coordenada(x_cabeza+cabeza.getWidth()/2,y+cabeza.getHeigth()/2);
    }

    /**
     * The screen-based coordinate is only used on the default path; modified sizes come from the
     * stored entities through EsqueletoService. The final nodes are new Nodo objects built from
     * the positions and sizes of the temporary list, with the list index passed as the second
     * argument.
     */
    public static List<Nodo> calcularEsqueleto(float width, float height, List<Bitmap> bitmaps, boolean isModificado, List<NodoDibujoEntity> nodosModificados) {
        List<Nodo> nodos = new ArrayList<>();
        Coordenada coordenada = calcularPosicionEsqueletoBySizePantalla(width,height);
        List<Nodo> nodosTamanios = null;
        if(!isModificado){
            nodosTamanios = calcularPosicionNodosDefault((int)height,coordenada.getX(),coordenada.getY());
        }else {
            nodosTamanios = EsqueletoService.calcularPosicionNodosModificados(nodosModificados,createNodos());
        }
        // Runs on node 0's position and size before the final Nodo objects are built from them.
        NodoService.calculaCoordenadaGravedadNodoRotaArriba(nodosTamanios.get(0).getPosicion(),nodosTamanios.get(0).getTamanio());
        nodos.add(0,new Nodo(bitmaps,0,nodosTamanios.get(0).getPosicion(),nodosTamanios.get(0).getTamanio(), null,1,0,0,null,0,0));
        nodos.add(1,new Nodo(bitmaps,1,nodosTamanios.get(1).getPosicion(),nodosTamanios.get(1).getTamanio(), null,3,0,0,null,0,0));
        float x = nodosTamanios.get(2).getTamanio().getWidth();
        float pos_x = nodosTamanios.get(3).getTamanio().getWidth()/2;
        nodos.add(2,new Nodo(bitmaps,2,nodosTamanios.get(2).getPosicion(),nodosTamanios.get(2).getTamanio(), null,2,0,0,null,0,0));
        nodos.add(3,new Nodo(bitmaps,3,nodosTamanios.get(3).getPosicion(),nodosTamanios.get(3).getTamanio(), null,2,0,0,null,0,0));
        nodos.add(4,new Nodo(bitmaps,4,nodosTamanios.get(4).getPosicion(),nodosTamanios.get(4).getTamanio(), null,1,0,0,null,0,0));
        nodos.add(5,new Nodo(bitmaps,5,nodosTamanios.get(5).getPosicion(),nodosTamanios.get(5).getTamanio(), null,4,0,0,null,0,0));
        return nodos;
    }

    /**
     * Centres a box 0.7 × height wide and 0.5 × height tall; the (int) cast comes before the
     * halving, so the halves use integer division. Example: width 1600 and height 1000 give (800 −
     * 350, 500 − 250) = (450, 250).
     */
    private static Coordenada calcularPosicionEsqueletoBySizePantalla(float width, float height) {
        float x_esqueleto = width / 2 - (int) (0.7 * height) / 2;
        float y_esqueleto = height / 2 - (int) (height * 0.5) / 2;
        return new Coordenada(x_esqueleto, y_esqueleto);
    }

    /**
     * The width spans from the torso's left edge to node 3's right edge, and the height from the
     * torso's top to the bottom of node 0. With the default sizes: 600 + 450 − 150 = 900 and 400 +
     * 133 − 33 = 500, which matches the offsets calcularPosicionNodos uses.
     */
    public static Tamanio calcularTamanioEsqueleto(List<Nodo> nodos) {
        int widthTorso = nodos.get(1).getTamanio().getWidth();
        int widthCola = nodos.get(3).getTamanio().getWidth();
        int heightCola = nodos.get(3).getTamanio().getHeigth();
        int heightPata = nodos.get(0).getTamanio().getHeigth();
        int widthPata = nodos.get(0).getTamanio().getWidth();
        int heightTorso = nodos.get(1).getTamanio().getHeigth();
        int width = widthTorso + widthCola - heightCola/2;
        int height = heightTorso + heightPata - widthPata/2;
        return new Tamanio(width,height);
    }

    /**
     * Links state entries 1 → 3, 5 and 3 → 2. Unlike createChildsNodo, it gives the state for node
     * 1 no entries for 0 or 4.
     */
    public static void createChildsNodoEstados(EstadoEsqueleto estadoEsqueleto) {
        estadoEsqueleto.estados_nodos.get(1).nodos_hijos = new ArrayList<>();
        estadoEsqueleto.estados_nodos.get(1).nodos_hijos.add(estadoEsqueleto.estados_nodos.get(3));
        estadoEsqueleto.estados_nodos.get(1).nodos_hijos.add(estadoEsqueleto.estados_nodos.get(5));
        estadoEsqueleto.estados_nodos.get(3).nodos_hijos = new ArrayList<>();
        estadoEsqueleto.estados_nodos.get(3).nodos_hijos.add(estadoEsqueleto.estados_nodos.get(2));
    }

    /**
     * The lists are replaced, not appended to, so a second call does not duplicate children.
     * nodoOverZone points each child back at the node whose child list holds it.
     */
    public static void createChildsNodo(Esqueleto esqueleto) {

        esqueleto.nodos.get(1).nodos_hijos = new ArrayList<>();
        esqueleto.nodos.get(1).nodos_hijos.add(esqueleto.nodos.get(3));
        esqueleto.nodos.get(1).nodos_hijos.add(esqueleto.nodos.get(5));
        esqueleto.nodos.get(1).nodos_hijos.add(esqueleto.nodos.get(0));
        esqueleto.nodos.get(1).nodos_hijos.add(esqueleto.nodos.get(4));
        esqueleto.nodos.get(3).nodos_hijos = new ArrayList<>();
        esqueleto.nodos.get(3).nodos_hijos.add(esqueleto.nodos.get(2));
        esqueleto.nodos.get(3).nodoOverZone =esqueleto.nodos.get(1);
        esqueleto.nodos.get(5).nodoOverZone =esqueleto.nodos.get(1);
        esqueleto.nodos.get(0).nodoOverZone =esqueleto.nodos.get(1);
        esqueleto.nodos.get(4).nodoOverZone =esqueleto.nodos.get(1);
        esqueleto.nodos.get(2).nodoOverZone =esqueleto.nodos.get(3);

    }

    /**
     * A new array on every call, listing each node after its parent in the createChildsNodo tree:
     * 1 first, 3 before 2, and 5, 0 and 4 after 1.
     */
    public static int[] ordenSubmatrix() {
        int[] orden = new int[6];
        orden[0] = 1;
        orden[1] = 3;
        orden[2] = 2;
        orden[3] = 5;
        orden[4] = 0;
        orden[5] = 4;
        return orden;
    }

    /**
     * Acts only on id 0 and copies the reference to node 4's bitmap when node 4 has one. Other
     * ids, or a null bitmap on node 4, leave the node unchanged.
     */
    public static void copyBitmapDibujo(Nodo nodoDibujo, List<Nodo> nodos) {
        if(nodoDibujo.getId()==0)
            if(nodos.get(4).getBitDibujo()!=null)
                nodoDibujo.setBitDibujo(nodos.get(4).getBitDibujo());
    }

    /**
     * Passes the paired nodes 0 and 4 to EsqueletoService.
     */
    public static void calcularCoordenadasNodosOcultos(List<Nodo> nodos) {
        EsqueletoService.calcularCoordenadasNodosOcultos(nodos.get(0),nodos.get(4));
    }
}
