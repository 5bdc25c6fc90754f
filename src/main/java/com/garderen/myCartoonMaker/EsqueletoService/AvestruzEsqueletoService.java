/*
 * Builds and maintains a nine-part jointed figure stored as a List<Nodo> addressed by fixed
 * indices 0 to 8. createEqueleto is the entry point: it resets the shared render-order array, then
 * calls calcularEsqueleto. That call sizes and places the parts, from screen height by default or
 * from stored drawing entities when the skeleton is modified, and wraps them in Nodo objects. It
 * then derives position, size and centre and links the parent/child tree. Later calls reorder the
 * shared int[9] render array and dim or restore parts when one is selected. Other calls recompute
 * a single part's default position, restore the original scale, or pair the hidden nodes 6 and 7
 * with nodes 0 and 1.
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
 * All members are static and act on caller-owned lists and arrays, so every method assumes at
 * least nine nodes in the fixed index layout. The code comments label the indices as 0 calf, 1
 * knee leg, 2 torso, 3 neck column, 4 beak, 5 head, 6 and 7 invisible calf and leg, and 8 wing.
 */
public class AvestruzEsqueletoService {


    /**
     * RECIZE ORIGINAL
     *
     */
    public static void recizeOriginal(MenuDraw menuDraw) {
        // The nine-slot array follows Android Matrix.getValues order, so index 0 is the X scale, 2
        // the X translation and 5 the Y translation; the torso matrix (node 2) supplies the scale
        // checked here.
        float[] matrixValues = new float[9];
        float scale_x, traslate_x, traslate_y;
        float[] matrixValuesY = new float[9];
        menuDraw.esqueleto_selected.getNodos().get(2).matrix_original.getValues(matrixValues);
        //Si puede ser vuelto a su posicion
        if (menuDraw.btn_back_recize.isEnabled || matrixValues[0] != 1) {
            // The inverse of the current scale undoes it, e.g. a torso scale of 2 gives 0.5,
            // applied around the skeleton's init point.
            scale_x = 1 / (matrixValues[0]);
            EventService.calcularRecizeMatrix(menuDraw, menuDraw.esqueleto_selected.init.getX(), menuDraw.esqueleto_selected.init.getY(), scale_x);
            // The matrices are re-read after scaling because scaling about init shifts their
            // translations; reading first would give a stale offset.
            menuDraw.esqueleto_selected.getNodos().get(2).matrix_original.getValues(matrixValues);
            menuDraw.esqueleto_selected.getNodos().get(5).matrix_original.getValues(matrixValuesY);
            // Torso X and head Y are used to match calcularPosicionOriginal, which builds init
            // from the torso's X and the head's Y, so the move lines the scaled figure up with
            // init again.
            traslate_x = menuDraw.esqueleto_selected.init.getX() - matrixValues[2];
            traslate_y = menuDraw.esqueleto_selected.init.getY() - matrixValuesY[5];
            EsqueletoService.moveEsqueleto(menuDraw.esqueleto_selected, traslate_x, traslate_y);
            // The back-resize button is hidden only after the move, so it stays visible when the
            // condition above is false.
            MenuService.hideBtnBackRecize(menuDraw);
        }
    }

    /**
     * Returns the node at index 5, the same node whose matrix gives the Y translation in
     * recizeOriginal.
     */
    public static Nodo getNodoPrincipal(Esqueleto esqueleto){
        return esqueleto.getNodos().get(5);
    }


    /**
     * Returns the node's own matrix_original reference, not a copy, so changing the result changes
     * the node; the esqueleto argument is not read.
     */
    public static Matrix getMatrixNodoByNodoPadre(Esqueleto esqueleto, Nodo nodo){
        return nodo.matrix_original;
    }

    /**
     * Cambia del Orden donde se renderiza cada parte de el nodo
     *
     * @param orden_render_nodo
     * @param position
     */
    public static void changeOrdenNodoRender(int[] orden_render_nodo, int position, List<Nodo> nodos, Context mContext, List<UnidadBitmap> listaUnidad) {

        // position is the index of the selected part. Each case rewrites all nine render slots,
        // then calls bajarAlphaNodo or reestableceAlpha on every one of the nine nodes. Values
        // outside 0..8 match no case and leave both the array and the alphas untouched.
        switch (position) {
            // Case 0 moves node 0 to the last render slot and dims nodes 1, 7 and 6.
            case 0:
                upOrdenPantorrillaInferior(orden_render_nodo);
                EventService.bajarAlphaNodo(nodos.get(1), mContext, listaUnidad);//triangulo
                EventService.bajarAlphaNodo(nodos.get(7), mContext, listaUnidad);//pata

                EventService.reestableceAlpha(nodos.get(3));//cuello
                EventService.reestableceAlpha(nodos.get(2));//torso
                EventService.reestableceAlpha(nodos.get(5));//cabeza
                EventService.reestableceAlpha(nodos.get(8));//ala
                EventService.reestableceAlpha(nodos.get(0));//pata inferior
                EventService.bajarAlphaNodo(nodos.get(6), mContext, listaUnidad);//pantorrilla derecha
                EventService.reestableceAlpha(nodos.get(4));//pico

                break;
            // Case 1 moves node 1 to the last slot and dims the torso, wing and both calf nodes
            // together with node 7.
            case 1:
                upOrdenPataInferior(orden_render_nodo);
                EventService.reestableceAlpha(nodos.get(1));//triangulo
                EventService.bajarAlphaNodo(nodos.get(7), mContext, listaUnidad);//pata

                EventService.reestableceAlpha(nodos.get(3));//cuello
                EventService.bajarAlphaNodo(nodos.get(2), mContext, listaUnidad);//torso
                EventService.reestableceAlpha(nodos.get(5));//cabeza
                EventService.bajarAlphaNodo(nodos.get(8), mContext, listaUnidad);//ala
                EventService.bajarAlphaNodo(nodos.get(0), mContext, listaUnidad);//pata arriba
                EventService.bajarAlphaNodo(nodos.get(6), mContext, listaUnidad);//pantorrilla derecha-arriba
                EventService.reestableceAlpha(nodos.get(4));//pico
                break;
            // upOrdenTorso writes the same sequence as restablecerOrden, so case 2 differs from
            // the default only in which nodes are dimmed.
            case 2:
                upOrdenTorso(orden_render_nodo);
                EventService.bajarAlphaNodo(nodos.get(1), mContext, listaUnidad);//triangulo
                EventService.bajarAlphaNodo(nodos.get(7), mContext, listaUnidad);//pata

                EventService.bajarAlphaNodo(nodos.get(3), mContext, listaUnidad);//cuello
                EventService.reestableceAlpha(nodos.get(2));//torso
                EventService.reestableceAlpha(nodos.get(5));//cabeza
                EventService.bajarAlphaNodo(nodos.get(8), mContext, listaUnidad);//ala
                EventService.bajarAlphaNodo(nodos.get(0), mContext, listaUnidad);//pata arriba
                EventService.bajarAlphaNodo(nodos.get(6), mContext, listaUnidad);//pantorrilla derecha-arriba
                EventService.reestableceAlpha(nodos.get(4));//pico
                break;
            // Case 3 moves the neck to the last slot and dims the torso, head, wing and beak.
            case 3:
                upOrdenCuello(orden_render_nodo);
                EventService.reestableceAlpha(nodos.get(1));//triangulo
                EventService.reestableceAlpha(nodos.get(7));//pata


                EventService.reestableceAlpha(nodos.get(3));//cuello
                EventService.bajarAlphaNodo(nodos.get(2), mContext, listaUnidad);//torso

                EventService.bajarAlphaNodo(nodos.get(5), mContext, listaUnidad);//cabeza
                EventService.bajarAlphaNodo(nodos.get(8), mContext, listaUnidad);//ala
                EventService.reestableceAlpha(nodos.get(0));//pata arriba
                EventService.reestableceAlpha(nodos.get(6));//pantorrilla derecha-arriba
                EventService.bajarAlphaNodo(nodos.get(4), mContext, listaUnidad);//pico
                break;
            // Case 4 moves the beak to the last slot and dims only the head.
            case 4:
                upOrdenPico(orden_render_nodo);
                EventService.reestableceAlpha(nodos.get(1));//triangulo
                EventService.reestableceAlpha(nodos.get(7));//pata

                EventService.reestableceAlpha(nodos.get(3));//cuello
                EventService.reestableceAlpha(nodos.get(2));//torso

                EventService.bajarAlphaNodo(nodos.get(5), mContext, listaUnidad);//cabeza
                EventService.reestableceAlpha(nodos.get(8));//ala
                EventService.reestableceAlpha(nodos.get(0));//pata arriba
                EventService.reestableceAlpha(nodos.get(6));//pantorrilla derecha-arriba

                EventService.reestableceAlpha(nodos.get(4));//pico
                break;
            // Case 5 moves the head to the last slot and dims the neck and beak.
            case 5:
                upOrdenCabeza(orden_render_nodo);
                EventService.reestableceAlpha(nodos.get(1));//triangulo
                EventService.reestableceAlpha(nodos.get(7));//pata
                EventService.bajarAlphaNodo(nodos.get(3), mContext, listaUnidad);//cuello
                EventService.reestableceAlpha(nodos.get(2));//torso

                EventService.reestableceAlpha(nodos.get(5));//cabeza
                EventService.reestableceAlpha(nodos.get(8));//ala
                EventService.reestableceAlpha(nodos.get(0));//pata arriba
                EventService.reestableceAlpha(nodos.get(6));//pantorrilla derecha-arriba

                EventService.bajarAlphaNodo(nodos.get(4), mContext, listaUnidad);//pico

                break;
            // Case 6 reverses the tail of the order to 8, 7, 6 and dims nodes 1, 7 and 0.
            case 6:
                upOrdenPantorrillaSuperior(orden_render_nodo);
                EventService.bajarAlphaNodo(nodos.get(1), mContext, listaUnidad);//triangulo
                EventService.bajarAlphaNodo(nodos.get(7), mContext, listaUnidad);//pata
                EventService.reestableceAlpha(nodos.get(3));//cuello
                EventService.reestableceAlpha(nodos.get(2));//torso
                EventService.reestableceAlpha(nodos.get(5));//cabeza
                EventService.reestableceAlpha(nodos.get(8));//ala
                EventService.bajarAlphaNodo(nodos.get(0), mContext, listaUnidad);//pata arriba
                EventService.reestableceAlpha(nodos.get(6));//pantorrilla derecha-arriba
                EventService.reestableceAlpha(nodos.get(4));//pico
                break;
            // Cases 7 and 8 both reset to the default order and differ only in dimming: case 7
            // dims nodes 1, 2, 8, 0 and 6, while case 8 dims only the torso.
            case 7:
                restablecerOrden(orden_render_nodo);
                EventService.bajarAlphaNodo(nodos.get(1), mContext, listaUnidad);//triangulo
                EventService.reestableceAlpha(nodos.get(7));//pata

                EventService.reestableceAlpha(nodos.get(3));//cuello
                EventService.bajarAlphaNodo(nodos.get(2), mContext, listaUnidad);//torso

                EventService.reestableceAlpha(nodos.get(5));//cabeza
                EventService.bajarAlphaNodo(nodos.get(8), mContext, listaUnidad);//ala
                EventService.bajarAlphaNodo(nodos.get(0), mContext, listaUnidad);//pata arriba
                EventService.bajarAlphaNodo(nodos.get(6), mContext, listaUnidad);//pantorrilla derecha-arriba
                EventService.reestableceAlpha(nodos.get(4));//pico
                break;
            case 8:
                restablecerOrden(orden_render_nodo);
                EventService.reestableceAlpha(nodos.get(1));//triangulo
                EventService.reestableceAlpha(nodos.get(7));//pata
                EventService.reestableceAlpha(nodos.get(3));//cuello
                EventService.bajarAlphaNodo(nodos.get(2), mContext, listaUnidad);//torso

                EventService.reestableceAlpha(nodos.get(5));//cabeza
                EventService.reestableceAlpha(nodos.get(8));//ala
                EventService.reestableceAlpha(nodos.get(0));//pata arriba
                EventService.reestableceAlpha(nodos.get(6));//pantorrilla derecha-arriba

                EventService.reestableceAlpha(nodos.get(4));//pico
                break;


        }
    }

    /**
     * Takes X from the torso (index 2) and Y from the head (index 5). In the default layout the
     * torso sits at the origin X and the head at the origin Y, so the result is the x,y origin
     * given to calcularPosicionNodos.
     */
    public static Coordenada calcularPosicionOriginal(Esqueleto esqueleto) {
        return new Coordenada(esqueleto.getNodos().get(2).getPosicion().getX(), esqueleto.getNodos().get(5).getPosicion().getY());
    }

    /********************************************************************************************************************
     * CREACION DE ESQUELETOS
     *********************************************************************************************************************/

    public static void createEqueleto(int medidaPantallaAnchura, int medidaPantallaAltura, List<Bitmap> bitmaps, final Esqueleto esqueleto, List<NodoDibujoEntity> nodosDibujo) {
        // The render array is created and reset before the nodes exist, so it always starts in the
        // default order.
        esqueleto.orden_render_nodo = new int[9];
        restablecerOrden(esqueleto.orden_render_nodo);
        // Screen width and height are passed as calcularEsqueleto's x and y. nodos must be
        // assigned here, before the calls below that read the node list.
        esqueleto.nodos = AvestruzEsqueletoService.calcularEsqueleto(medidaPantallaAnchura, medidaPantallaAltura, bitmaps, esqueleto.isModificado, nodosDibujo);
        // pos and init come from two separate calls, so they are distinct Coordenada objects and
        // moving pos does not alter init.
        esqueleto.pos = AvestruzEsqueletoService.calcularPosicionOriginal(esqueleto);
        esqueleto.init = AvestruzEsqueletoService.calcularPosicionOriginal(esqueleto);
        esqueleto.posCentro = AvestruzEsqueletoService.calcularCentroByNodo(esqueleto.nodos);
        esqueleto.tamanio = AvestruzEsqueletoService.calcularTamanioEsqueleto(esqueleto.nodos);
        // The hierarchy is linked last, after sizes and paths are set on the final node objects.
        disabledNodosDraw(esqueleto);
        AvestruzEsqueletoService.getNodosPath(esqueleto.nodos);
        AvestruzEsqueletoService.createChildsNodo(esqueleto);
    }


    /**
     * Nodes 0 and 1 are flagged not enabled to draw; copyBitmapDibujo and
     * calcularCoordenadasNodosOcultos pair them with nodes 6 and 7.
     */
    private static void disabledNodosDraw(Esqueleto esqueleto) {
        esqueleto.nodos.get(0).is_enabled_to_draw = false;
        esqueleto.nodos.get(1).is_enabled_to_draw = false;
    }


    /**
     * Nodes 1 and 7 both take node 7's id as end_path, and nodes 0 and 6 both take node 6's id, so
     * each visible/invisible pair shares one path key. Every other node uses its own id.
     */
    private static void getNodosPath(List<Nodo> nodos) {
        nodos.get(1).end_path = String.valueOf(nodos.get(7).getId());
        nodos.get(7).end_path = String.valueOf(nodos.get(7).getId());
        nodos.get(0).end_path = String.valueOf(nodos.get(6).getId());
        nodos.get(6).end_path = String.valueOf(nodos.get(6).getId());

        nodos.get(2).end_path = String.valueOf(nodos.get(2).getId());
        nodos.get(5).end_path = String.valueOf(nodos.get(5).getId());
        nodos.get(8).end_path = String.valueOf(nodos.get(8).getId());
        nodos.get(3).end_path = String.valueOf(nodos.get(3).getId());
        nodos.get(4).end_path = String.valueOf(nodos.get(4).getId());
    }


    /**
     * Despite the variable name, this is the centre of node 2's rectangle. The sizes are ints
     * halved with integer division, so a width of 151 adds 75.
     */
    public static Coordenada calcularCentroByNodo(List<Nodo> nodos) {
        Nodo cabeza = nodos.get(2);
        return new Coordenada(cabeza.getPosicion().getX() + cabeza.getTamanio().getWidth() / 2, cabeza.getPosicion().getY() + cabeza.getTamanio().getHeigth() / 2);
    }


    /**
     * Sizes every part from one height, then positions the parts from x,y. The placeholder nodes
     * carry only size and position, and calcularEsqueleto later turns them into full nodes.
     */
    public static List<Nodo> calcularPosicionNodosDefault(int altoImagen, float x, float y) {
        List<Nodo> nodos = createNodos();
        //VALOR ALTURA TORSO
        int altura_segmentada = (int) (altoImagen * 0.25);
        // Worked example for altoImagen 800: torso 300x200, neck width 66, leg height 150, calf
        // width 50, head height 132, beak height 33, wing width 300-132=168. Beak width is 66 +
        // (int)19.8 = 85.
        int altura_torso = altura_segmentada;

        //VALOR ANCHO TORSO
        int ancho_torso = (int) (altura_torso * 1.5);
        //VALOR ANCHO NODO CUELLO
        int ancho_nodo_cuello = altura_torso / 3;
        //VALOR ALTURA NODO PATA = ALTURA PICO DEL PERSONAJE
        int altura_nodo_pata = altura_torso * 3 / 4;
        //VALOR ANCHO PANTORRILLA
        int ancho_pantorrilla = altura_nodo_pata / 3;
        //VALOR ALTURA CABEZA
        int altura_cabeza = ancho_nodo_cuello * 2;
        int altura_pico = ancho_nodo_cuello / 2;
        //VALOR ANCHO ALA
        int ancho_ala = ancho_torso - altura_cabeza;

        //PATA RODILLA
        nodos.get(1).setTamanio(new Tamanio(ancho_pantorrilla, altura_nodo_pata));
        //PATA RODILLA INVISIBLE
        nodos.get(7).setTamanio(new Tamanio(ancho_pantorrilla, altura_nodo_pata));
        //PANTORRILLA DERECHA
        nodos.get(0).setTamanio(new Tamanio(ancho_pantorrilla, altura_nodo_pata));
        //PANTORRILLA DERECHA INVISIBLE
        nodos.get(6).setTamanio(new Tamanio(ancho_pantorrilla, altura_nodo_pata));
        //TORSO
        nodos.get(2).setTamanio(new Tamanio(ancho_torso, altura_torso));
        //CABEZA
        nodos.get(5).setTamanio(new Tamanio(altura_cabeza, ancho_nodo_cuello));

        //ALA
        nodos.get(8).setTamanio(new Tamanio(ancho_ala, altura_nodo_pata));
        //COLUMNA
        nodos.get(3).setTamanio(new Tamanio(ancho_nodo_cuello, altura_torso));
        //PICO
        nodos.get(4).setTamanio(new Tamanio(altura_cabeza / 2 + (int) (altura_cabeza * 0.15), altura_pico));

        // Positions are computed only after every size is set, because calcularPosicionNodos
        // derives offsets from those sizes.
        calcularPosicionNodos(nodos, x, y);
        return nodos;
    }

    /**
     * Copies the node's matrix into the caller's array, which needs at least nine slots as
     * Matrix.getValues requires; esqueleto is not read.
     */
    public static void getValuesMatrix(Esqueleto esqueleto, Nodo nodo, float[] matrixValues) {
        nodo.matrix_original.getValues(matrixValues);
    }

    /**
     * Recomputes one node's default-layout position from the skeleton origin x,y, with caso as the
     * node index. Pairs 0/6 and 1/7 share a formula, and the results match calcularPosicionNodos
     * when paired nodes have equal sizes, as the default sizing gives them. Any other caso returns
     * null.
     */
    public static Coordenada calcularPosicionNodo(float x, float y, List<Nodo> nodos, int caso) {
        switch (caso) {
            case 0:
                return calcularPosicionNodoPantorrilla(x, y, nodos);
            case 1:
                return calcularPosicionNodoPata(x, y, nodos);
            case 2:
                return calcularPosicionNodoTorso(x, y, nodos);
            case 3:
                return calcularPosicionNodoCuello(x, y, nodos);
            case 4:
                return calcularPosicionNodoPico(x, y, nodos);
            case 5:
                return calcularPosicionNodoCabeza(x, y, nodos);
            case 6:
                return calcularPosicionNodoPantorrilla(x, y, nodos);
            case 7:
                return calcularPosicionNodoPata(x, y, nodos);
            case 8:
                //Ala
                return calcularPosicionNodoAla(x, y, nodos);

        }
        return null;
    }


    /********************************************************************************************************************
     * ESTADOS DE ESQUELETO Y NODOS
     *********************************************************************************************************************/


    public static void restablecerOrden(int[] orden_render_nodo) {
        // Default order {0,1,3,4,5,2,6,7,8}. This method and every upOrden method write a
        // permutation of 0..8 into all nine slots, so the array must have length 9.
        orden_render_nodo[0] = 0; //pata rodilla
        orden_render_nodo[1] = 1;
        orden_render_nodo[2] = 3; //columna
        orden_render_nodo[3] = 4; //pico
        orden_render_nodo[4] = 5; //cabeza
        orden_render_nodo[5] = 2;
        orden_render_nodo[6] = 6;
        orden_render_nodo[7] = 7;
        orden_render_nodo[8] = 8;
    }

    /**
     * Moves nodes 0 and 1 to the end of the order with node 1 last; the rest shift forward.
     */
    public static void upOrdenPataInferior(int[] orden_render_nodo) {


        orden_render_nodo[0] = 3;
        orden_render_nodo[1] = 4;
        orden_render_nodo[2] = 5;
        orden_render_nodo[3] = 2;
        orden_render_nodo[4] = 6;
        orden_render_nodo[5] = 7;
        orden_render_nodo[6] = 8;
        orden_render_nodo[7] = 0;
        orden_render_nodo[8] = 1;
    }

    /**
     * Keeps the default sequence but takes node 3 out and puts it in the last slot.
     */
    public static void upOrdenCuello(int[] orden_render_nodo) {
        orden_render_nodo[0] = 0; //pata
        orden_render_nodo[1] = 1;
        orden_render_nodo[2] = 4; //pico
        orden_render_nodo[3] = 5; //cabeza
        orden_render_nodo[4] = 2;
        orden_render_nodo[5] = 6;
        orden_render_nodo[6] = 7;
        orden_render_nodo[7] = 8;
        orden_render_nodo[8] = 3;

    }

    /**
     * Keeps the default sequence but takes node 5 out and puts it in the last slot.
     */
    public static void upOrdenCabeza(int[] orden_render_nodo) {
        orden_render_nodo[0] = 0; //pata rodilla
        orden_render_nodo[1] = 1;
        orden_render_nodo[2] = 3; //columna
        orden_render_nodo[3] = 4; //pico
        orden_render_nodo[4] = 2;
        orden_render_nodo[5] = 6;
        orden_render_nodo[6] = 7;
        orden_render_nodo[7] = 8;
        orden_render_nodo[8] = 5;

    }

    /**
     * Keeps the default sequence but takes node 4 out and puts it in the last slot.
     */
    public static void upOrdenPico(int[] orden_render_nodo) {
        orden_render_nodo[0] = 0; //pata rodilla
        orden_render_nodo[1] = 1;
        orden_render_nodo[2] = 3; //columna

        orden_render_nodo[3] = 5; //cabeza
        orden_render_nodo[4] = 2;
        orden_render_nodo[5] = 6;
        orden_render_nodo[6] = 7;
        orden_render_nodo[7] = 8;
        orden_render_nodo[8] = 4;
    }

    /**
     * Same as upOrdenPataInferior except that node 0, not node 1, takes the last slot.
     */
    public static void upOrdenPantorrillaInferior(int[] orden_render_nodo) {
        orden_render_nodo[0] = 3;
        orden_render_nodo[1] = 4;
        orden_render_nodo[2] = 5;
        orden_render_nodo[3] = 2;
        orden_render_nodo[4] = 6;
        orden_render_nodo[5] = 7;
        orden_render_nodo[6] = 8;
        orden_render_nodo[7] = 1;
        orden_render_nodo[8] = 0;


    }

    /**
     * Keeps the first six slots of the default order and reverses the last three to 8, 7, 6.
     */
    public static void upOrdenPantorrillaSuperior(int[] orden_render_nodo) {
        orden_render_nodo[0] = 0;
        orden_render_nodo[1] = 1;
        orden_render_nodo[2] = 3;
        orden_render_nodo[3] = 4;
        orden_render_nodo[4] = 5;
        orden_render_nodo[5] = 2;
        orden_render_nodo[6] = 8;
        orden_render_nodo[7] = 7;
        orden_render_nodo[8] = 6;


    }

    /**
     * Writes exactly the default order of restablecerOrden.
     */
    public static void upOrdenTorso(int[] orden_render_nodo) {
        orden_render_nodo[0] = 0;
        orden_render_nodo[1] = 1;
        orden_render_nodo[2] = 3;
        orden_render_nodo[3] = 4;
        orden_render_nodo[4] = 5;
        orden_render_nodo[5] = 2;
        orden_render_nodo[6] = 6;
        orden_render_nodo[7] = 7;
        orden_render_nodo[8] = 8;


    }

    /**
     * Nine empty nodes at indices 0..8, so later get(i) calls on any fixed index succeed. These
     * serve as size/position holders for both the default and the modified layout.
     */
    private static List<Nodo> createNodos() {
        List<Nodo> nodos = new ArrayList<>();
        nodos.add(0, new Nodo());
        nodos.add(1, new Nodo());
        nodos.add(2, new Nodo());
        nodos.add(3, new Nodo());
        nodos.add(4, new Nodo());
        nodos.add(5, new Nodo());
        nodos.add(6, new Nodo());
        nodos.add(7, new Nodo());
        nodos.add(8, new Nodo());
        return nodos;
    }

    /****************************************************************************************************************************
     * CALCULOS DE ESQUELETOS
     *******************************************************************************************************************************/

    private static void calcularPosicionNodos(List<Nodo> nodos, float x, float y) {
        //NODO TORSO
        Tamanio tamCabeza = nodos.get(2).getTamanio();
        // Lays out every node from origin x,y using sizes already set. tamCabeza actually holds
        // the torso (index 2) size. Integer halving of int sizes applies throughout.
        Tamanio tamNodoCuello = nodos.get(3).getTamanio();

        Tamanio tamPiernaDerecha = nodos.get(7).getTamanio();
        Tamanio tam_cabeza = nodos.get(5).getTamanio();

        // Example with origin (60,80) and the 800-height sizes: head and neck x = 360 - 99 = 261,
        // torso top y = 200 + 80 - 33 = 247, wing x = 126.
        float x_cabeza = (tamCabeza.getWidth() + x) - (1.5F * tamNodoCuello.getWidth());
        float yTorsoIni = tamNodoCuello.getHeigth() + y - (tamNodoCuello.getWidth() / 2);
        float x_ala = x + tamNodoCuello.getWidth();

        // The leg is centred under the torso and overlaps it by half the leg width: x = 60 + 150 -
        // 25 = 185, y = 247 + 200 - 25 = 422.
        float x_pata = x + (tamCabeza.getWidth() / 2) - (nodos.get(1).getTamanio().getWidth() / 2);
        float y_pata = yTorsoIni + nodos.get(2).getTamanio().getHeigth() - (nodos.get(1).getTamanio().getWidth() / 2);

        nodos.get(5).posicion = new Coordenada(x_cabeza, y);
        nodos.get(4).posicion = new Coordenada(x_cabeza + (tam_cabeza.getWidth() / 2), +y + (tam_cabeza.getHeigth() / 2));
        nodos.get(2).posicion = new Coordenada(x, yTorsoIni);
        nodos.get(7).posicion = new Coordenada(x_pata, y_pata);
        //PATA RODILLA
        nodos.get(1).posicion = new Coordenada(x_pata, y_pata);
        //PANTORRILLA INVISIBLE
        nodos.get(6).posicion = new Coordenada(x_pata, y_pata + tamPiernaDerecha.getHeigth() - (tamPiernaDerecha.getWidth() / 2));
        //PATA PANTORRILLA INVISIBLE
        nodos.get(0).posicion = new Coordenada(x_pata, y_pata + tamPiernaDerecha.getHeigth() - (tamPiernaDerecha.getWidth() / 2));

        // The 0.9 factor scales the absolute torso Y, not an offset, so the wing's lift depends on
        // where the figure sits: 247 gives 222.3.
        nodos.get(8).posicion = new Coordenada(x_ala, yTorsoIni * 0.9F);

        nodos.get(3).posicion = new Coordenada(x_cabeza, y);


    }

    /**
     * Torso top sits one neck height below y, raised by half the neck width.
     */
    private static Coordenada calcularPosicionNodoTorso(float x, float y, List<Nodo> nodos) {
        return new Coordenada(x, y + nodos.get(3).getTamanio().getHeigth() - (nodos.get(3).getTamanio().getWidth() / 2));
    }

    /**
     * Wing X is one neck width right of x; its Y is the torso top times 0.9, as in
     * calcularPosicionNodos.
     */
    private static Coordenada calcularPosicionNodoAla(float x, float y, List<Nodo> nodos) {
        return new Coordenada(x + nodos.get(3).getTamanio().getWidth(), (y + nodos.get(3).getTamanio().getHeigth() - (nodos.get(3).getTamanio().getWidth() / 2)) * 0.9F);
    }

    /**
     * The head is placed 1.5 neck widths left of the torso's right edge, level with y.
     */
    private static Coordenada calcularPosicionNodoCabeza(float x, float y, List<Nodo> nodos) {

        float x_cabeza = (x + nodos.get(2).getTamanio().getWidth()) - (1.5F * nodos.get(3).getTamanio().getWidth());

        return new Coordenada(x_cabeza, y);
    }

    /**
     * The beak starts halfway across the head and halfway down it: with the example values, (261 +
     * 66, 80 + 33).
     */
    private static Coordenada calcularPosicionNodoPico(float x, float y, List<Nodo> nodos) {

        float posXpico = (x + nodos.get(2).getTamanio().getWidth()) - (1.5F * nodos.get(3).getTamanio().getWidth()) + (nodos.get(5).getTamanio().getWidth() / 2);
        return new Coordenada(posXpico, y + (nodos.get(5).getTamanio().getHeigth() / 2));
    }

    /**
     * Leg Y adds the torso height and the neck drop, each less its half-width overlap, to the
     * origin Y.
     */
    private static Coordenada calcularPosicionNodoPata(float x, float y, List<Nodo> nodos) {
        float x_pata = x + (nodos.get(2).getTamanio().getWidth() / 2) - (nodos.get(7).getTamanio().getWidth() / 2);
        float y_pata = y + nodos.get(2).getTamanio().getHeigth() - (nodos.get(7).getTamanio().getWidth() / 2) +
                nodos.get(3).getTamanio().getHeigth() - (nodos.get(3).getTamanio().getWidth() / 2);
        return new Coordenada(x_pata, y_pata);

    }

    /**
     * Calf Y adds the leg height less half the calf width to the leg formula.
     */
    private static Coordenada calcularPosicionNodoPantorrilla(float x, float y, List<Nodo> nodos) {

        float x_pantorrilla = x + (nodos.get(2).getTamanio().getWidth() / 2) - (nodos.get(7).getTamanio().getWidth() / 2);
        float y_pantorrilla = y + nodos.get(2).getTamanio().getHeigth() - (nodos.get(7).getTamanio().getWidth() / 2) +
                nodos.get(3).getTamanio().getHeigth() - (nodos.get(3).getTamanio().getWidth() / 2) +
                nodos.get(7).getTamanio().getHeigth() - (nodos.get(6).getTamanio().getWidth() / 2);
        return new Coordenada(x_pantorrilla, y_pantorrilla);

    }

    /**
     * The neck shares the head's X and the origin Y.
     */
    private static Coordenada calcularPosicionNodoCuello(float x, float y, List<Nodo> nodos) {
        float x_cuello = (x + nodos.get(2).getTamanio().getWidth()) - (1.5F * nodos.get(3).getTamanio().getWidth());
        return new Coordenada(x_cuello, y);

    }

    /**
     * Calcula posicion nodos completa
     * CALCULA TAMAÑOS DE LOS NODOS DEL ESQUELETO
     *
     * @return list of Nodos hijos del Nodo principal
     */
    public static List<Nodo> calcularEsqueleto(float x, float y, List<Bitmap> bitmap, boolean isModificado, List<NodoDibujoEntity> nosDibujo) {
        // x and y are the screen width and height. Default placement depends only on the screen
        // height and is centred by calcularPosicionEsqueletoBySizePantalla; modified skeletons
        // take their layout from the stored drawing entities instead.
        List<Nodo> nodos = new ArrayList<>();
        Coordenada posicionEsqueletoBySizePantalla = calcularPosicionEsqueletoBySizePantalla(x, y);
        List<Nodo> nodos_posicion = null;
        if (!isModificado) {
            nodos_posicion = calcularPosicionNodosDefault((int) y, posicionEsqueletoBySizePantalla.getX(), posicionEsqueletoBySizePantalla.getY());
        } else {
            nodos_posicion = EsqueletoService.calcularPosicionNodosModificados(nosDibujo, createNodos());
        }
        // This runs on node 1's position and size objects before pie_pantorrilla is built from
        // those same objects.
        NodoService.calculaCoordenadaGravedadNodoRotaArriba(nodos_posicion.get(1).getPosicion(), nodos_posicion.get(1).getTamanio());
        // The calf joint offset is the leg height less half the calf width: 150 - 25 = 125 in the
        // example.
        float yPantorrillaInferior = nodos_posicion.get(1).getTamanio().getHeigth() - (nodos_posicion.get(0).getTamanio().getWidth() / 2);
        // The leg node is built before node 0 because node 0 receives it as a constructor
        // argument. It is inserted at index 1 afterwards.
        Nodo pie_pantorrilla = new Nodo(bitmap, 1, nodos_posicion.get(1).getPosicion(), nodos_posicion.get(1).getTamanio(), null, 1, 0F, 0F, null, 0F, 0);

        //Dibuja nodo Pantorrilla inferior sin relleno en interior
        nodos.add(0, new Nodo(bitmap, 0, nodos_posicion.get(0).getPosicion(), nodos_posicion.get(0).getTamanio(), pie_pantorrilla, 1, 0F, 0F, null, yPantorrillaInferior, 3));
        /**
         * Cargar referencias
         */
        nodos.add(1, pie_pantorrilla);
        //Dibuja nodo Pie principal relleno con color
        //Deteniene desde el origen del nodo hasta el ancho nodo cuello
        Tamanio tamTorso = nodos_posicion.get(2).getTamanio();
        Tamanio tamNodoCuello = nodos_posicion.get(3).getTamanio();
        Tamanio tamPico = nodos_posicion.get(4).getTamanio();
        Tamanio tamCuello = nodos_posicion.get(5).getTamanio();
        //Artuculacion del torso desplazamiento
        float xArticulacionTorso =  (pie_pantorrilla.getTamanio().getWidth() / 2);
        Nodo torso = new Nodo(bitmap, 2, nodos_posicion.get(2).getPosicion(), tamTorso, null, 3, xArticulacionTorso, 0F, null, 0F, 0);
        nodos.add(2, torso);
        // The torso joint is moved to the leg's joint X, and raised by the torso joint height
        // above the leg's joint Y. This reads pie_pantorrilla's joint, so it must follow that
        // node's construction.
        float yTorso = pie_pantorrilla.posicionArticulacion.getY() - (nodos.get(2).articulacion.getHeight());
        nodos.get(2).posicionArticulacion.setX(pie_pantorrilla.posicionArticulacion.getX());
        nodos.get(2).posicionArticulacion.setY(yTorso);

        Nodo cuello = new Nodo(bitmap, 3, nodos_posicion.get(3).getPosicion(), tamNodoCuello, null, 3, 0F, 0F, null, 0F, 0);
        nodos.add(3, cuello);

        //Cabeza articula desde el nodo cuello donde haya cortado
        int anchoPico = tamPico.getWidth();
        int mitadAnchoCabeza = tamCuello.getWidth() / 2;


        nodos.add(4, new Nodo(bitmap, 4, nodos_posicion.get(4).getPosicion(), tamPico, null, 2, 0F, 0F, null, 0F, 0));
        Nodo cabeza = new Nodo(bitmap, 5, nodos_posicion.get(5).getPosicion(), tamCuello, null, 2, 0F, 0F, null, 0F, 0);
        nodos.add(5, cabeza);
        // The head joint X is the middle of the neck: 261 + 33 = 294 in the example.
        float xArticulacionCabeza = nodos_posicion.get(3).getPosicion().getX() + (tamNodoCuello.getWidth() / 2);
        nodos.get(5).posicionArticulacion.setX(xArticulacionCabeza);

        Nodo pieInvisiblePantorrilla = new Nodo(bitmap, 6, nodos_posicion.get(6).getPosicion(), nodos_posicion.get(6).getTamanio(), null, 1, 0F, 0F, null, 0F, 0);
        nodos.add(6, pieInvisiblePantorrilla);
        nodos.add(7, new Nodo(bitmap, 7, nodos_posicion.get(7).getPosicion(), nodos_posicion.get(7).getTamanio(), null, 1, 0F, 0F, null, 0F, 0));
        nodos.add(8, new Nodo(bitmap, 8, nodos_posicion.get(8).getPosicion(), nodos_posicion.get(8).getTamanio(), null, 4, 0F, 0F, null, 0F, 0));
        // The list holds the same indices as createNodos, which the rest of the service relies on.
        return nodos;
    }


    /**
     * Both dimensions derive from the screen height. For 480x800: height 640, width 360, origin
     * (240-180, 400-320) = (60, 80).
     */
    private static Coordenada calcularPosicionEsqueletoBySizePantalla(float x, float y) {

        // Ancho y alto del esqueleto se derivan de la altura de pantalla
        int altura = (int) (y * 0.8);
        int anchura = (int) (y * 0.45);
        float y_av = (y / 2) - (altura / 2);
        float x_av = (x / 2) - (anchura / 2);
        return new Coordenada(x_av, y_av);
    }


    /**
     * Width is torso width plus half the head width less the neck width; height stacks torso, neck
     * and leg, less their overlaps. With the example sizes: w = 300, h = 200 + 200 - 33 + 150 - 25
     * = 492.
     */
    public static Tamanio calcularTamanioEsqueleto(List<Nodo> nodos) {
        int w = nodos.get(2).getTamanio().getWidth() + (nodos.get(5).getTamanio().getWidth() / 2) - nodos.get(3).getTamanio().getWidth();
        int h = nodos.get(2).getTamanio().getHeigth() + nodos.get(3).getTamanio().getHeigth() - (nodos.get(3).getTamanio().getWidth() / 2) + nodos.get(1).getTamanio().getHeigth() - (nodos.get(1).getTamanio().getWidth() / 2);
        return new Tamanio(w, h);

    }

    /**
     * Builds the same tree on the state list as createChildsNodo, except that the torso gets only
     * 3 and 8 as children and no nodoOverZone is set. Each call replaces the lists, so repeated
     * calls add no duplicates.
     */
    public static void createChildsNodoEstados(EstadoEsqueleto estadoEsqueleto) {
        estadoEsqueleto.estados_nodos.get(3).nodos_hijos = new ArrayList<>();
        estadoEsqueleto.estados_nodos.get(3).nodos_hijos.add(estadoEsqueleto.estados_nodos.get(5));
        estadoEsqueleto.estados_nodos.get(5).nodos_hijos = new ArrayList<>();
        estadoEsqueleto.estados_nodos.get(5).nodos_hijos.add(estadoEsqueleto.estados_nodos.get(4));

        estadoEsqueleto.estados_nodos.get(2).nodos_hijos = new ArrayList<>();
        estadoEsqueleto.estados_nodos.get(2).nodos_hijos.add(estadoEsqueleto.estados_nodos.get(3));
        estadoEsqueleto.estados_nodos.get(2).nodos_hijos.add(estadoEsqueleto.estados_nodos.get(8));

        estadoEsqueleto.estados_nodos.get(7).nodos_hijos = new ArrayList<>();
        estadoEsqueleto.estados_nodos.get(7).nodos_hijos.add(estadoEsqueleto.estados_nodos.get(6));
        estadoEsqueleto.estados_nodos.get(1).nodos_hijos = new ArrayList<>();
        estadoEsqueleto.estados_nodos.get(1).nodos_hijos.add(estadoEsqueleto.estados_nodos.get(0));

    }

    /**
     * Tree rooted at the torso: 2 has children 3, 8, 1 and 7; 3 has 5; 5 has 4; 7 has 6; and 1 has
     * 0. Each list is replaced, so rerunning does not duplicate children.
     */
    public static void createChildsNodo(Esqueleto esqueleto) {
        esqueleto.nodos.get(3).nodos_hijos = new ArrayList<>();
        esqueleto.nodos.get(3).nodos_hijos.add(esqueleto.nodos.get(5));
        esqueleto.nodos.get(5).nodos_hijos = new ArrayList<>();
        esqueleto.nodos.get(5).nodos_hijos.add(esqueleto.nodos.get(4));

        esqueleto.nodos.get(2).nodos_hijos = new ArrayList<>();
        esqueleto.nodos.get(2).nodos_hijos.add(esqueleto.nodos.get(3));
        esqueleto.nodos.get(2).nodos_hijos.add(esqueleto.nodos.get(8));
        esqueleto.nodos.get(2).nodos_hijos.add(esqueleto.nodos.get(1));
        esqueleto.nodos.get(2).nodos_hijos.add(esqueleto.nodos.get(7));

        esqueleto.nodos.get(7).nodos_hijos = new ArrayList<>();
        esqueleto.nodos.get(7).nodos_hijos.add(esqueleto.nodos.get(6));
        esqueleto.nodos.get(1).nodos_hijos = new ArrayList<>();
        esqueleto.nodos.get(1).nodos_hijos.add(esqueleto.nodos.get(0));


        // Every non-root node gets its parent as nodoOverZone; node 2 is the root and gets none.
        esqueleto.nodos.get(3).nodoOverZone = esqueleto.nodos.get(2);
        esqueleto.nodos.get(8).nodoOverZone = esqueleto.nodos.get(2);
        esqueleto.nodos.get(1).nodoOverZone = esqueleto.nodos.get(2);
        esqueleto.nodos.get(7).nodoOverZone = esqueleto.nodos.get(2);
        esqueleto.nodos.get(6).nodoOverZone = esqueleto.nodos.get(7);
        esqueleto.nodos.get(0).nodoOverZone = esqueleto.nodos.get(1);
        esqueleto.nodos.get(5).nodoOverZone = esqueleto.nodos.get(3);
        esqueleto.nodos.get(4).nodoOverZone = esqueleto.nodos.get(5);

    }


    /**
     * Returns a new list holding the same Nodo references in order 8..0; the input is unchanged
     * and anything past index 8 is ignored.
     */
    public static List<Nodo> ordenaListaAlreves(List<Nodo> listaNodos) {
        List<Nodo> l = new ArrayList<>();
        l.add(0, listaNodos.get(8));
        l.add(1, listaNodos.get(7));
        l.add(2, listaNodos.get(6));
        l.add(3, listaNodos.get(5));
        l.add(4, listaNodos.get(4));
        l.add(5, listaNodos.get(3));
        l.add(6, listaNodos.get(2));
        l.add(7, listaNodos.get(1));
        l.add(8, listaNodos.get(0));
        return l;
    }

    /**
     * Parents come before their children in the tree from createChildsNodo, e.g. 2 before 3, 3
     * before 5, 1 before 0 and 7 before 6. A new array is returned on each call.
     */
    public static int[] ordenSubmatrix() {
        return new int[]{2, 3, 5, 4, 8, 1, 0, 7, 6};
    }

    /**
     * Handles only id 5: its joint takes the neck joint's X and the head rectangle's centre Y.
     * Returns true when that was applied, and false for every other node, which is left untouched.
     */
    public static boolean calcularArticulacionEspeciales(Nodo nodo, List<Nodo> nodos) {
        //CABEZA
        if (nodo.getId() == 5) {
            //Alineamos las articulaciones de la cabeza y el cuello
            nodo.posicionArticulacion.setCord(nodos.get(3).posicionArticulacion.getX(), nodo.areaRect.centerY());
            return true;
        }
        return false;
    }

    public static void copyBitmapDibujo(Nodo nodo, List<Nodo> nodos) {
        // Node 1 takes node 7's bitmap and node 0 takes node 6's, each only when the source is
        // non-null. Other ids, and null sources, leave the node unchanged.
        if (nodo.getId() == 1 && nodos.get(7).getBitDibujo() != null)
            nodo.setBitDibujo(nodos.get(7).getBitDibujo());
        else
            if (nodo.getId() == 0 && nodos.get(6).getBitDibujo() != null) {
                nodo.setBitDibujo(nodos.get(6).getBitDibujo());
        }
    }

    /**
     * Delegates each visible/hidden pair, (1,7) and (0,6), to EsqueletoService.
     */
    public static void calcularCoordenadasNodosOcultos(List<Nodo> nodos) {
        //PATA
        EsqueletoService.calcularCoordenadasNodosOcultos(nodos.get(1), nodos.get(7));
        //PANTORRILLA
        EsqueletoService.calcularCoordenadasNodosOcultos(nodos.get(0), nodos.get(6));
    }

}
