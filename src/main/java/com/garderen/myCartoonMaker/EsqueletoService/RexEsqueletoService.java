/*
 * Builds and maintains a thirteen-node Esqueleto whose parts are addressed throughout by fixed
 * list indices 0 to 12, with limb partners 0/9, 1/10, 2/11 and 3/12. createEqueleto drives setup
 * in a fixed order. It resets the render order and gets sized, positioned Nodo objects from
 * calcularEsqueleto, either laid out from the screen height or rebuilt from NodoDibujoEntity data.
 * It then derives pos, init, posCentro and tamanio from those nodes, turns off drawing for nodes 0
 * to 3, sets end_path, and links child lists and nodoOverZone references. Later calls work on that
 * shared list: changeOrdenNodoRender rewrites orden_render_nodo and alpha when a node is picked,
 * recizeOriginal undoes scaling, and the copy and hidden-node helpers tie nodes 0 to 3 to their
 * partners.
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

public class RexEsqueletoService {

    private static float MARGEN_SUPERPOSICION_NODO = 0.8f;

    /*Calculo tamanio del esqueleto*/
    public static Tamanio calcularTamanioEsqueleto(List<Nodo> nodos) {
        // Width puts the full widths of nodes 6, 8 and 4 side by side. With the sizes
        // calcularPosicionNodosDefault gives for a height of 1000, that is 425 + 354 + 425 = 1204.
        // The Tamanio getters are assigned to int without a cast, so they are integral and every
        // half below uses integer division.
        int width = nodos.get(6).getTamanio().getWidth() + nodos.get(8).getTamanio().getWidth() + nodos.get(4).getTamanio().getWidth();
        // Height adds the heights of nodes 8, 5, 6 and 11 and subtracts half of node 5's width
        // twice. Same example: 208 − 104 + 236 − 104 + 250 + 250 = 736.
        int heigth = nodos.get(8).getTamanio().getHeigth() - nodos.get(5).getTamanio().getWidth() / 2 +
                nodos.get(5).getTamanio().getHeigth() - nodos.get(5).getTamanio().getWidth() / 2 +
                nodos.get(6).getTamanio().getHeigth() + nodos.get(11).getTamanio().getHeigth();

        return new Tamanio(width, heigth);
    }

    /**
     * Creates 13 blank nodes, gives each a size derived only from heigth, then places them
     * relative to (x, y). Sizes must be set before calcularPosicionNodos runs, because every
     * position there is built from these widths and heights.
     */
    public static List<Nodo> calcularPosicionNodosDefault(int heigth, float x, float y) {
        List<Nodo> nodos = createNodos();
        // alto_define is a quarter of heigth, and every other measure is scaled from it,
        // truncating to int at each step. For heigth 1000: alto_define 250, ancho_tronco 425,
        // ancho_cabeza 354, alto_cabeza 208.
        int alto_define = (int) (((double) heigth) * 0.25);
        int ancho_tronco = (int) (((double) alto_define) * 1.7);
        int ancho_cabeza = (int) (((double) ancho_tronco) / 1.2);
        int alto_cabeza = (int) (((double) alto_define) / 1.2);

        // Integer division: 250 / 6 gives 41, so long_brazo is (int) 102.5 = 102.
        int grosor_brazo = alto_define / 6;

        int long_brazo = (int) (((double) grosor_brazo) * 2.5);
        // Same example: cuello_ancho 236, ancho_pierna 170, ancho_cola 425, alto_cola 166.
        int cuello_ancho = (int) (((double) ancho_cabeza) / 1.5);
        int ancho_pierna = (int) (((double) ancho_tronco) / 2.5);
        int ancho_cola = ancho_tronco;
        int alto_cola = (int) (((double) alto_define) / 1.5);

        nodos.get(8).setTamanio(new Tamanio(ancho_cabeza, alto_cabeza));
        // Node 7's width is half the head width plus 15 percent of it, and its height is half the
        // head height: 177 + 53 = 230 by 104 in the example.
        nodos.get(7).setTamanio(new Tamanio(ancho_cabeza / 2 + (int) (((double) ancho_cabeza) * 0.15), alto_cabeza / 2));
        nodos.get(6).setTamanio(new Tamanio(ancho_tronco, alto_define));
        // Nodes 0, 1, 9 and 10 share one size (102 by 41 in the example), and nodes 2, 3, 11 and
        // 12 share another (170 by 250), so partners start identical.
        nodos.get(10).setTamanio(new Tamanio(long_brazo, grosor_brazo));
        nodos.get(9).setTamanio(new Tamanio(long_brazo, grosor_brazo));
        nodos.get(1).setTamanio(new Tamanio(long_brazo, grosor_brazo));
        nodos.get(0).setTamanio(new Tamanio(long_brazo, grosor_brazo));
        nodos.get(12).setTamanio(new Tamanio(ancho_pierna, alto_define));
        nodos.get(11).setTamanio(new Tamanio(ancho_pierna, alto_define));
        nodos.get(3).setTamanio(new Tamanio(ancho_pierna, alto_define));
        nodos.get(2).setTamanio(new Tamanio(ancho_pierna, alto_define));
        nodos.get(4).setTamanio(new Tamanio(ancho_cola, alto_cola));
        // Node 5 takes alto_cabeza as its width and cuello_ancho as its height, giving 208 by 236
        // in the example. Later formulas subtract half of this width in several places.
        nodos.get(5).setTamanio(new Tamanio(alto_cabeza, cuello_ancho));

        // Positions are written into the same list, so the returned nodes carry both size and
        // posicion.
        calcularPosicionNodos(nodos, x, y);


        return nodos;
    }

    /**
     * Computes one node's position from the origin (x, y) and the sizes already in nodos. Partners
     * 0/9, 1/10, 2/11 and 3/12 go through the same helper, so they get the same coordinate.
     */
    public static Coordenada calcularPosicionNodo(float x, float y, List<Nodo> nodos, int id_nodo) {
        switch (id_nodo) {
            case 0:
                return calcularPosicionNodoAnteBrazo(x, y, nodos);
            case 1:
                return calcularPosicionNodoBrazo(x, y, nodos);
            case 2:
                return calcularPosicionNodoPantorrilla(x, y, nodos);
            case 3:
                return calcularPosicionNodoPierna(x, y, nodos);
            case 4:
                return calcularPosicionCola(x, y, nodos);
            case 5:
                return calcularPosicionNodoCuello(x, y, nodos);
            case 6:
                return calcularPosicionNodoTronco(x, y, nodos);
            case 7:
                return calcularPosicionNodoBoca(x, y, nodos);
            case 8:
                return calcularPosicionNodoCabeza(x, y, nodos);
            case 9:
                return calcularPosicionNodoAnteBrazo(x, y, nodos);
            case 10:
                return calcularPosicionNodoBrazo(x, y, nodos);
            case 11:
                return calcularPosicionNodoPantorrilla(x, y, nodos);
            case 12:
                return calcularPosicionNodoPierna(x, y, nodos);
        }

        // Any id outside 0 to 12 falls through to null, which callers have to handle before using
        // the coordinate.
        return null;
    }

    /**
     * The Esqueleto argument is not read. The result is the node's own matrix_original object, so
     * changing the returned Matrix changes the node.
     */
    public static Matrix getMatrixNodoByNodoPadre(Esqueleto esqueleto, Nodo nodo) {
        return nodo.matrix_original;
    }

    /**
     * Builds the 13 Nodo objects for an Esqueleto. Sizes and positions come from a temporary list,
     * nodos_prueba. Derived offsets and references between nodes are then passed into the Nodo
     * constructors, and each finished node is stored at the index of its temporary.
     */
    public static List<Nodo> calcularEsqueleto(float screenWidth, float screenHeight, List<Bitmap> pinceles,
                                               boolean modificado, List<NodoDibujoEntity> nodos_dibuj_entity) {
        List<Nodo> nodos = new ArrayList<>();
        Coordenada posicion = calcularPosicionEsqueletoBySizePantalla(screenWidth, screenHeight);
        List<Nodo> nodos_prueba;

        // The screen-based start point only feeds the default layout. When modificado is true,
        // sizes and positions come from nodos_dibuj_entity through EsqueletoService, and posicion
        // goes unused.
        if (!modificado) {
            nodos_prueba = calcularPosicionNodosDefault((int) screenHeight, posicion.getX(), posicion.getY());
        } else {
            nodos_prueba = EsqueletoService.
                    calcularPosicionNodosModificados(nodos_dibuj_entity, createNodos());
        }

        // Offset for node 9 is node 10's width minus half of node 9's height; default sizes from a
        // height of 1000 give 102 − 20 = 82. It is passed to node 9's constructor together with 2.
        float OffsetNodo9AecX = nodos_prueba.get(10).getTamanio().getWidth() -
                nodos_prueba.get(9).getTamanio().getHeigth() / 2;
        // Offset for node 2 is node 3's height minus half of node 2's width, 250 − 85 = 165 with
        // default sizes. It is passed to node 2 together with 3.
        float OffsetNodo2AecY = nodos_prueba.get(3).getTamanio().getHeigth() -
                nodos_prueba.get(2).getTamanio().getWidth() / 2;


        NodoService.calculaCoordenadaGravedadNodoRotaArriba(nodos_prueba.get(3).getPosicion(),
                nodos_prueba.get(3).getTamanio());

        NodoService.calculaCoordenadaGravedadNodoRotaLadoDerecho(nodos_prueba.get(4).getPosicion(),
                nodos_prueba.get(4).getTamanio());

        NodoService.calculaCoordenadaGravedadNodoRotaLadoIzquierdo(nodos_prueba.get(10).getPosicion(),
                nodos_prueba.get(10).getTamanio());

        // Offset for node 11 is built like node 2's, from node 12's height and node 11's width
        // (165 with default sizes), and is also passed with 3.
        float OffsetNodo11AecX = nodos_prueba.get(12).getTamanio().getHeigth() -
                nodos_prueba.get(11).getTamanio().getWidth() / 2;

        /*Generacion de nodos*/
        Nodo piernaIzq = new Nodo(pinceles, 3, nodos_prueba.get(3).getPosicion(),
                nodos_prueba.get(3).getTamanio(),
                null, 1, 0, 0, null, 0, 0);

        /* PANTORILLE IZQUIERDA */
        Nodo pantorIzq = new Nodo(pinceles, 2,
                nodos_prueba.get(2).getPosicion(),
                nodos_prueba.get(2).getTamanio(), piernaIzq, 1,
                0, 0, null,
                OffsetNodo2AecY, 3);
        /* COLA */
        Nodo colaNod = new Nodo(pinceles, 4, nodos_prueba.get(4).getPosicion(),
                nodos_prueba.get(4).getTamanio(), null, 4,
                0, 0, null, 0,0);
        /* TRONCO */
        float OffsetNodo3X = piernaIzq.getTamanio().getWidth() / 2;
        // Node 3 has to exist before the trunk, because OffsetNodo3X reads its width (170 / 2 = 85
        // by default). The trunk in turn has to exist before nodes 7 and 8, which receive
        // troncoNod as their fifth constructor argument.
        Nodo troncoNod = new Nodo(pinceles, 6, nodos_prueba.get(6).getPosicion(), nodos_prueba.get(6).getTamanio(),
                null, 2,
                OffsetNodo3X, 0, null, 0, 0);

        // After construction, the trunk's articulation x is replaced by the horizontal middle of
        // node 3, its x plus half its width. In the default layout that is (x + 342) + 85 = x +
        // 427.
        troncoNod.posicionArticulacion.setX(piernaIzq.getPosicion().getX() + piernaIzq.getTamanio().getWidth() / 2);

        /*Cuello*/
        Nodo cuelloNod = new Nodo(pinceles, 5,
                nodos_prueba.get(5).getPosicion(),
                nodos_prueba.get(5).getTamanio(), null, 3,
                0, 0, null,
                0,0);
        /* BOCA */
        Nodo bocaNod = new Nodo(pinceles, 7,
                nodos_prueba.get(7).getPosicion(),
                nodos_prueba.get(7).getTamanio(), troncoNod, 2,
                0, 0, null,
                0,0);
        /* ACC CABEZA */
        Coordenada nuevoPunto = NodoService.calculaCoordenadaGravedadNodoRotaLadoIzquierdo(nodos_prueba.get(8).getPosicion(),
                nodos_prueba.get(8).getTamanio());
        // Half of node 5's width, 104 by default, is handed to node 8 along with nuevoPunto, the
        // point NodoService computes from node 8's position and size.
        float accX2 = nodos_prueba.get(5).getTamanio().getWidth() / 2;
        Nodo cabezaNod = new Nodo(pinceles, 8,
                nodos_prueba.get(8).getPosicion(),
                nodos_prueba.get(8).getTamanio(), troncoNod, 2,
                accX2, 0, nuevoPunto,
                0, 0);

        /* BRAZO IZQ */
        Nodo brazoIzinter = new Nodo(pinceles, 1,
                nodos_prueba.get(1).getPosicion(),
                nodos_prueba.get(1).getTamanio(), null,
                2, 0, 0, null,
                0,0);

        /* ANTE BRAZO IZQUIERDA */
        Nodo ante_brazoIz = new Nodo(pinceles, 0,
                nodos_prueba.get(0).getPosicion(), nodos_prueba.get(0).getTamanio(),
                brazoIzinter, 2,
                0, 0, null, 0, 0);
        /*BRAZO DERECHO */
        Nodo brazoInterDer = new Nodo(pinceles, 10,
                nodos_prueba.get(10).getPosicion(),
                nodos_prueba.get(10).getTamanio(),
                null,
                2, 0, 0, null,
                0,0);
        /*ANTE BRAZO DERECHO */
        Nodo antebrazoInterDer = new Nodo(pinceles, 9,
                nodos_prueba.get(9).getPosicion(),
                nodos_prueba.get(9).getTamanio(),
                brazoInterDer, 2,
                0, 0, null,
                OffsetNodo9AecX, 2);

        /* PIERNA DERE */
        Nodo piernaDer = new Nodo(pinceles, 12, nodos_prueba.get(12).getPosicion(), nodos_prueba.get(12).getTamanio(), null, 1, 0, 0,
                null, 0,0);
        /* PANTORILLE DERECHA */
        Nodo pantorrDer = new Nodo(pinceles, 11,
                nodos_prueba.get(11).getPosicion(),
                nodos_prueba.get(11).getTamanio(), piernaDer, 1,
                0, 0, null,
                OffsetNodo11AecX, 3);


        // Each node is inserted at the index equal to the number passed as its second constructor
        // argument, which every index-based lookup in this class relies on.
        nodos.add(0, ante_brazoIz);
        nodos.add(1, brazoIzinter);
        nodos.add(2, pantorIzq);
        nodos.add(3, piernaIzq);
        nodos.add(4, colaNod);
        nodos.add(5, cuelloNod);
        nodos.add(6, troncoNod);
        nodos.add(7, bocaNod);
        nodos.add(8, cabezaNod);
        nodos.add(9, antebrazoInterDer);
        nodos.add(10, brazoInterDer);
        nodos.add(11, pantorrDer);
        nodos.add(12, piernaDer);

        return nodos;
    }

    /**
     * Copies the nine values of the node's matrix_original into medida, which therefore needs at
     * least nine slots. The Esqueleto argument is not read.
     */
    public static void getValuesMatrix(Esqueleto esqueleto, Nodo nodo, float[] medida) {
        nodo.matrix_original.getValues(medida);
    }

    /* CALCULO DE ORDEN DE NODOS PARA RENDERIZACION*/
    public static void changeOrdenNodoRender(int[] orden_render_nodo, int id_nodo, List<Nodo> nodos, Context context, List<UnidadBitmap> unidades) {
        // Every case first sets a render order, then calls exactly one of reestableceAlpha or
        // bajarAlphaNodo for each of the 13 nodes. So no node keeps a lowered alpha from an
        // earlier selection, and the selected id itself is restored. An id outside 0 to 12 leaves
        // both order and alpha unchanged.
        switch (id_nodo) {
            case 0:
                // With node 0 selected, nodes 9, 10, 1 and 6 are dimmed and the rest restored.
                ordenAnteBrazoIzquierdoUp(orden_render_nodo);
                EventService.reestableceAlpha(nodos.get(8));
                EventService.reestableceAlpha(nodos.get(4));

                EventService.bajarAlphaNodo(nodos.get(9), context, unidades);
                EventService.reestableceAlpha(nodos.get(0));
                EventService.reestableceAlpha(nodos.get(7));
                EventService.bajarAlphaNodo(nodos.get(10), context, unidades);

                EventService.bajarAlphaNodo(nodos.get(1), context, unidades);
                EventService.reestableceAlpha(nodos.get(11));
                EventService.reestableceAlpha(nodos.get(2));
                EventService.reestableceAlpha(nodos.get(12));
                EventService.reestableceAlpha(nodos.get(3));
                EventService.bajarAlphaNodo(nodos.get(6), context, unidades);
                EventService.reestableceAlpha(nodos.get(5));
                break;
            case 1:
                // With node 1 selected, nodes 9, 0, 10 and 6 are dimmed.
                ordenBrazoIzquierdoUp(orden_render_nodo);
                EventService.reestableceAlpha(nodos.get(8));
                EventService.reestableceAlpha(nodos.get(4));

                EventService.bajarAlphaNodo(nodos.get(9), context, unidades);
                EventService.bajarAlphaNodo(nodos.get(0), context, unidades);
                EventService.reestableceAlpha(nodos.get(7));
                EventService.bajarAlphaNodo(nodos.get(10), context, unidades);

                EventService.reestableceAlpha(nodos.get(1));
                EventService.reestableceAlpha(nodos.get(11));
                EventService.reestableceAlpha(nodos.get(2));
                EventService.reestableceAlpha(nodos.get(12));
                EventService.reestableceAlpha(nodos.get(3));
                EventService.bajarAlphaNodo(nodos.get(6), context, unidades);
                EventService.reestableceAlpha(nodos.get(5));
                break;
            case 2:
                // With node 2 selected, nodes 11, 12 and 3 are dimmed, and the trunk stays
                // restored.
                ordenPantorrillaIzquierdoUp(orden_render_nodo);
                EventService.reestableceAlpha(nodos.get(8));
                EventService.reestableceAlpha(nodos.get(4));

                EventService.reestableceAlpha(nodos.get(9));
                EventService.reestableceAlpha(nodos.get(0));
                EventService.reestableceAlpha(nodos.get(7));
                EventService.reestableceAlpha(nodos.get(10));

                EventService.reestableceAlpha(nodos.get(1));
                EventService.bajarAlphaNodo(nodos.get(11), context, unidades);
                EventService.reestableceAlpha(nodos.get(2));
                EventService.bajarAlphaNodo(nodos.get(12), context, unidades);
                EventService.bajarAlphaNodo(nodos.get(3), context, unidades);
                EventService.reestableceAlpha(nodos.get(6));
                EventService.reestableceAlpha(nodos.get(5));
                break;
            case 3:
                // With node 3 selected, nodes 11, 2, 12 and the trunk 6 are dimmed.
                ordenPiernaIzquierdoUp(orden_render_nodo);
                EventService.reestableceAlpha(nodos.get(8));
                EventService.reestableceAlpha(nodos.get(4));

                EventService.reestableceAlpha(nodos.get(9));
                EventService.reestableceAlpha(nodos.get(0));
                EventService.reestableceAlpha(nodos.get(7));
                EventService.reestableceAlpha(nodos.get(10));

                EventService.reestableceAlpha(nodos.get(1));
                EventService.bajarAlphaNodo(nodos.get(11), context, unidades);
                EventService.bajarAlphaNodo(nodos.get(2), context, unidades);
                EventService.bajarAlphaNodo(nodos.get(12), context, unidades);
                EventService.reestableceAlpha(nodos.get(3));
                EventService.bajarAlphaNodo(nodos.get(6), context, unidades);
                EventService.reestableceAlpha(nodos.get(5));
                break;
            case 4:
                // With node 4 selected, all four leg nodes 2, 3, 11 and 12 and the trunk are
                // dimmed.
                ordenColaUp(orden_render_nodo);
                EventService.reestableceAlpha(nodos.get(8));
                EventService.reestableceAlpha(nodos.get(4));

                EventService.reestableceAlpha(nodos.get(9));
                EventService.reestableceAlpha(nodos.get(0));
                EventService.reestableceAlpha(nodos.get(7));
                EventService.reestableceAlpha(nodos.get(10));

                EventService.reestableceAlpha(nodos.get(1));
                EventService.bajarAlphaNodo(nodos.get(11), context, unidades);
                EventService.bajarAlphaNodo(nodos.get(2), context, unidades);
                EventService.bajarAlphaNodo(nodos.get(12), context, unidades);
                EventService.bajarAlphaNodo(nodos.get(3), context, unidades);
                EventService.bajarAlphaNodo(nodos.get(6), context, unidades);
                EventService.reestableceAlpha(nodos.get(5));
                break;
            case 5:
                // With node 5 selected, nodes 8, 7 and the trunk are dimmed.
                ordenCuelloUp(orden_render_nodo);
                EventService.bajarAlphaNodo(nodos.get(8), context, unidades);
                EventService.reestableceAlpha(nodos.get(4));

                EventService.reestableceAlpha(nodos.get(9));
                EventService.reestableceAlpha(nodos.get(0));
                EventService.bajarAlphaNodo(nodos.get(7), context, unidades);
                EventService.reestableceAlpha(nodos.get(10));

                EventService.reestableceAlpha(nodos.get(1));
                EventService.reestableceAlpha(nodos.get(11));
                EventService.reestableceAlpha(nodos.get(2));
                EventService.reestableceAlpha(nodos.get(12));
                EventService.reestableceAlpha(nodos.get(3));
                EventService.bajarAlphaNodo(nodos.get(6), context, unidades);
                EventService.reestableceAlpha(nodos.get(5));
                break;
            case 6:
                ordenTroncoUp(orden_render_nodo);
                // With the trunk selected, every other node is dimmed; it is the only case that
                // lowers all twelve.
                EventService.bajarAlphaNodo(nodos.get(8), context, unidades);
                EventService.bajarAlphaNodo(nodos.get(4), context, unidades);

                EventService.bajarAlphaNodo(nodos.get(9), context, unidades);
                EventService.bajarAlphaNodo(nodos.get(0), context, unidades);
                EventService.bajarAlphaNodo(nodos.get(7), context, unidades);
                EventService.bajarAlphaNodo(nodos.get(10), context, unidades);

                EventService.bajarAlphaNodo(nodos.get(1), context, unidades);
                EventService.bajarAlphaNodo(nodos.get(11), context, unidades);
                EventService.bajarAlphaNodo(nodos.get(2), context, unidades);
                EventService.bajarAlphaNodo(nodos.get(12), context, unidades);
                EventService.bajarAlphaNodo(nodos.get(3), context, unidades);
                EventService.reestableceAlpha(nodos.get(6));
                EventService.bajarAlphaNodo(nodos.get(5), context, unidades);
                break;
            case 7:
                // With node 7 selected, only nodes 8 and 5 are dimmed.
                ordenBocaUp(orden_render_nodo);
                EventService.bajarAlphaNodo(nodos.get(8), context, unidades);
                EventService.reestableceAlpha(nodos.get(4));

                EventService.reestableceAlpha(nodos.get(9));
                EventService.reestableceAlpha(nodos.get(0));
                EventService.reestableceAlpha(nodos.get(7));
                EventService.reestableceAlpha(nodos.get(10));

                EventService.reestableceAlpha(nodos.get(1));
                EventService.reestableceAlpha(nodos.get(11));
                EventService.reestableceAlpha(nodos.get(2));
                EventService.reestableceAlpha(nodos.get(12));
                EventService.reestableceAlpha(nodos.get(3));
                EventService.reestableceAlpha(nodos.get(6));
                EventService.bajarAlphaNodo(nodos.get(5), context, unidades);
                break;
            case 8:
                // Cases 8, 10 and 12 reuse the default order rather than a dedicated one. Node 8
                // dims 7, 6 and 5.
                restablecerOrden(orden_render_nodo);
                EventService.reestableceAlpha(nodos.get(8));
                EventService.reestableceAlpha(nodos.get(4));

                EventService.reestableceAlpha(nodos.get(9));
                EventService.reestableceAlpha(nodos.get(0));
                EventService.bajarAlphaNodo(nodos.get(7), context, unidades);
                EventService.reestableceAlpha(nodos.get(10));

                EventService.reestableceAlpha(nodos.get(1));
                EventService.reestableceAlpha(nodos.get(11));
                EventService.reestableceAlpha(nodos.get(2));
                EventService.reestableceAlpha(nodos.get(12));
                EventService.reestableceAlpha(nodos.get(3));
                EventService.bajarAlphaNodo(nodos.get(6), context, unidades);
                EventService.bajarAlphaNodo(nodos.get(5), context, unidades);
                break;
            case 9:
                // With node 9 selected, the dimmed set is case 0's with 0 in place of 9: nodes 0,
                // 10, 1 and 6.
                ordenAnteBrazoDerechoUp(orden_render_nodo);
                EventService.reestableceAlpha(nodos.get(8));
                EventService.reestableceAlpha(nodos.get(4));

                EventService.reestableceAlpha(nodos.get(9));
                EventService.bajarAlphaNodo(nodos.get(0), context, unidades);
                EventService.reestableceAlpha(nodos.get(7));
                EventService.bajarAlphaNodo(nodos.get(10), context, unidades);

                EventService.bajarAlphaNodo(nodos.get(1), context, unidades);
                EventService.reestableceAlpha(nodos.get(11));
                EventService.reestableceAlpha(nodos.get(2));
                EventService.reestableceAlpha(nodos.get(12));
                EventService.reestableceAlpha(nodos.get(3));
                EventService.bajarAlphaNodo(nodos.get(6), context, unidades);
                EventService.reestableceAlpha(nodos.get(5));
                break;
            case 10:
                // With node 10 selected, the default order applies and nodes 9, 0, 1 and 6 are
                // dimmed.
                restablecerOrden(orden_render_nodo);
                EventService.reestableceAlpha(nodos.get(8));
                EventService.reestableceAlpha(nodos.get(4));

                EventService.bajarAlphaNodo(nodos.get(9), context, unidades);
                EventService.bajarAlphaNodo(nodos.get(0), context, unidades);
                EventService.reestableceAlpha(nodos.get(7));
                EventService.reestableceAlpha(nodos.get(10));

                EventService.bajarAlphaNodo(nodos.get(1), context, unidades);
                EventService.reestableceAlpha(nodos.get(11));
                EventService.reestableceAlpha(nodos.get(2));
                EventService.reestableceAlpha(nodos.get(12));
                EventService.reestableceAlpha(nodos.get(3));
                EventService.bajarAlphaNodo(nodos.get(6), context, unidades);
                EventService.reestableceAlpha(nodos.get(5));
                break;
            case 11:
                // With node 11 selected, the dimmed set is case 2's with 2 in place of 11: nodes
                // 2, 12 and 3.
                ordenPantorrillaDerechaUp(orden_render_nodo);
                EventService.reestableceAlpha(nodos.get(8));
                EventService.reestableceAlpha(nodos.get(4));

                EventService.reestableceAlpha(nodos.get(9));
                EventService.reestableceAlpha(nodos.get(0));
                EventService.reestableceAlpha(nodos.get(7));
                EventService.reestableceAlpha(nodos.get(10));

                EventService.reestableceAlpha(nodos.get(1));
                EventService.reestableceAlpha(nodos.get(11));
                EventService.bajarAlphaNodo(nodos.get(2), context, unidades);
                EventService.bajarAlphaNodo(nodos.get(12), context, unidades);
                EventService.bajarAlphaNodo(nodos.get(3), context, unidades);
                EventService.reestableceAlpha(nodos.get(6));
                EventService.reestableceAlpha(nodos.get(5));
                break;
            case 12:
                // With node 12 selected, the dimmed set is case 3's with 3 in place of 12: nodes
                // 11, 2, 3 and 6.
                restablecerOrden(orden_render_nodo);
                EventService.reestableceAlpha(nodos.get(8));
                EventService.reestableceAlpha(nodos.get(4));

                EventService.reestableceAlpha(nodos.get(9));
                EventService.reestableceAlpha(nodos.get(0));
                EventService.reestableceAlpha(nodos.get(7));
                EventService.reestableceAlpha(nodos.get(10));

                EventService.reestableceAlpha(nodos.get(1));
                EventService.bajarAlphaNodo(nodos.get(11), context, unidades);
                EventService.bajarAlphaNodo(nodos.get(2), context, unidades);
                EventService.reestableceAlpha(nodos.get(12));
                EventService.bajarAlphaNodo(nodos.get(3), context, unidades);
                EventService.bajarAlphaNodo(nodos.get(6), context, unidades);
                EventService.reestableceAlpha(nodos.get(5));
                break;
        }
    }

    /**
     * The reference point is node 4's x and node 8's y. In the default layout node 4 sits at the
     * origin x and node 8 at the origin y, so this returns the (x, y) given to
     * calcularPosicionNodos. A new Coordenada is made on each call.
     */
    public static Coordenada calcularPosicionOriginal(Esqueleto esqueleto) {
        return new Coordenada(esqueleto.getNodos().get(4).getPosicion().getX(), esqueleto.getNodos().get(8).getPosicion().getY());
    }

    /**
     * Fills an Esqueleto in a fixed order: render order, nodes, reference points and size, then
     * draw flags, paths and links. Every step after calcularEsqueleto reads esqueleto.nodos, so
     * that call has to come before them.
     */
    public static void createEqueleto(int sceenWidth, int screenHeight, List<Bitmap> pinceles,
                                      Esqueleto esqueleto, List<NodoDibujoEntity> nodos_dibuj_entity) {
        // The array has one slot per node, and restablecerOrden writes all 13 slots.
        esqueleto.orden_render_nodo = new int[13];
        restablecerOrden(esqueleto.orden_render_nodo);
        esqueleto.nodos = RexEsqueletoService.calcularEsqueleto(sceenWidth, screenHeight, pinceles, esqueleto.isModificado,
                nodos_dibuj_entity);
        // pos and init come from two calls, so they are separate Coordenada objects and changing
        // one leaves the other intact. recizeOriginal later reads init as the place to move back
        // to.
        esqueleto.pos = RexEsqueletoService.calcularPosicionOriginal(esqueleto);
        esqueleto.init = RexEsqueletoService.calcularPosicionOriginal(esqueleto);
        esqueleto.posCentro = RexEsqueletoService.calcularCentroByNodo(esqueleto.nodos);
        esqueleto.tamanio = RexEsqueletoService.calcularTamanioEsqueleto(esqueleto.nodos);
        // Nodes 0 to 3 are marked not drawable. copyBitmapDibujo and
        // calcularCoordenadasNodosOcultos tie them to partners 9 to 12.
        disabledNodosDraw(esqueleto);
        getNodosPath(esqueleto.nodos);
        // Links are made last, over the final node list, so child lists and nodoOverZone refer to
        // the nodes the Esqueleto actually keeps.
        RexEsqueletoService.createChildsNodo(esqueleto);
    }

    private static void disabledNodosDraw(Esqueleto esqueleto) {
        esqueleto.nodos.get(1).is_enabled_to_draw = false;
        esqueleto.nodos.get(0).is_enabled_to_draw = false;
        esqueleto.nodos.get(3).is_enabled_to_draw = false;
        esqueleto.nodos.get(2).is_enabled_to_draw = false;
    }

    /**
     * end_path holds a node's id as text. Nodes 1, 0, 3 and 2 get the ids of 10, 9, 12 and 11
     * instead, so each shares its partner's value.
     */
    private static void getNodosPath(List<Nodo> nodos) {
        nodos.get(8).end_path = String.valueOf(nodos.get(8).getId());
        nodos.get(7).end_path = String.valueOf(nodos.get(7).getId());
        nodos.get(6).end_path = String.valueOf(nodos.get(6).getId());
        nodos.get(10).end_path = String.valueOf(nodos.get(10).getId());
        nodos.get(9).end_path = String.valueOf(nodos.get(9).getId());
        nodos.get(1).end_path = String.valueOf(nodos.get(10).getId());
        nodos.get(0).end_path = String.valueOf(nodos.get(9).getId());
        nodos.get(12).end_path = String.valueOf(nodos.get(12).getId());
        nodos.get(11).end_path = String.valueOf(nodos.get(11).getId());
        nodos.get(3).end_path = String.valueOf(nodos.get(12).getId());
        nodos.get(2).end_path = String.valueOf(nodos.get(11).getId());
        nodos.get(4).end_path = String.valueOf(nodos.get(4).getId());
        nodos.get(5).end_path = String.valueOf(nodos.get(5).getId());
    }

    /**
     * Undoes scaling of the selected Esqueleto. The head's matrix (node 8) supplies the scale and
     * the y translation; the tail's matrix (node 4) supplies the x translation.
     */
    public static void recizeOriginal(MenuDraw menu_draw) {
        float[] valores_cabeza = new float[9];
        float[] valores_cola = new float[9];

        menu_draw.esqueleto_selected.getNodos().get(8).matrix_original.getValues(valores_cabeza);
        menu_draw.esqueleto_selected.getNodos().get(4).matrix_original.getValues(valores_cola);

        // Runs when the back-resize button is enabled or the head's x scale differs from 1. With
        // scale exactly 1 and the button disabled, nothing changes.
        if (menu_draw.btn_back_recize.isEnabled || valores_cabeza[Matrix.MSCALE_X] != 1) {
            // Resizes around init by the inverse of the head's x scale; a current scale of 2 gives
            // a factor of 0.5.
            EventService.calcularRecizeMatrix(menu_draw, menu_draw.esqueleto_selected.init.getX(),
                    menu_draw.esqueleto_selected.init.getY(),
                    1 / valores_cabeza[Matrix.MSCALE_X]);

            // Values are read again after the resize call, so the move below uses whatever
            // translation that call left in the matrices.
            menu_draw.esqueleto_selected.getNodos().get(8).matrix_original.getValues(valores_cabeza);
            menu_draw.esqueleto_selected.getNodos().get(4).matrix_original.getValues(valores_cola);

            // Moves by the gap between init and the current translations. For example, init (100,
            // 40) with tail x translation 130 and head y translation 25 passes (−30, 15).
            EsqueletoService.
                    moveEsqueleto(menu_draw.esqueleto_selected,
                            menu_draw.esqueleto_selected.init.getX() - valores_cola[Matrix.MTRANS_X],
                            menu_draw.esqueleto_selected.init.getY() - valores_cabeza[Matrix.MTRANS_Y]);
            MenuService.hideBtnBackRecize(menu_draw);
        }
    }

    /**
     * Node 8 is the node handed out as the principal one.
     */
    public static Nodo getNodoPrincipal(Esqueleto esqueleto) {
        return esqueleto.getNodos().get(8);
    }

    public static Coordenada calcularCentroByNodo(List<Nodo> nodos) {
        Nodo cola = nodos.get(4);
        // The centre lies 1.5 tail widths right of node 4, at the same y. The float factor keeps
        // fractions, so a 425-wide tail at x gives x + 637.5.
        return new Coordenada(cola.getPosicion().getX() + ((cola.getTamanio().getWidth()) * 1.5f), cola.getPosicion().getY());
    }

    /**
     * Default render order: 2, 3, 0, 1, then 4 to 8, then 11, 12, 9, 10. Every order method here
     * writes a permutation of 0 to 12 into all 13 slots, so the array needs at least 13 entries;
     * the methods differ only in where certain indices sit.
     */
    public static void restablecerOrden(int[] orden_render_nodo) {
        orden_render_nodo[0] = 2;
        orden_render_nodo[1] = 3;
        orden_render_nodo[2] = 0;
        orden_render_nodo[3] = 1;
        orden_render_nodo[4] = 4;
        orden_render_nodo[5] = 5;
        orden_render_nodo[6] = 6;
        orden_render_nodo[7] = 7;
        orden_render_nodo[8] = 8;
        orden_render_nodo[9] = 11;
        orden_render_nodo[10] = 12;
        orden_render_nodo[11] = 9;
        orden_render_nodo[12] = 10;
    }

    /**
     * Default order with 5 taken out of slot 5 and put in the last slot; later entries shift one
     * slot earlier.
     */
    public static void ordenCuelloUp(int[] orden_render_nodo) {
        orden_render_nodo[0] = 2;
        orden_render_nodo[1] = 3;
        orden_render_nodo[2] = 0;
        orden_render_nodo[3] = 1;
        orden_render_nodo[4] = 4;
        orden_render_nodo[5] = 6;
        orden_render_nodo[6] = 7;
        orden_render_nodo[7] = 8;
        orden_render_nodo[8] = 11;
        orden_render_nodo[9] = 12;
        orden_render_nodo[10] = 9;
        orden_render_nodo[11] = 10;
        orden_render_nodo[12] = 5;
    }

    /**
     * Default order with 8 and 7 moved to the last two slots, 8 before 7.
     */
    public static void ordenBocaUp(int[] orden_render_nodo) {
        orden_render_nodo[0] = 2;
        orden_render_nodo[1] = 3;
        orden_render_nodo[2] = 0;
        orden_render_nodo[3] = 1;
        orden_render_nodo[4] = 4;
        orden_render_nodo[5] = 5;
        orden_render_nodo[6] = 6;
        orden_render_nodo[7] = 11;
        orden_render_nodo[8] = 12;
        orden_render_nodo[9] = 9;
        orden_render_nodo[10] = 10;
        orden_render_nodo[11] = 8;
        orden_render_nodo[12] = 7;
    }

    /**
     * Default order with 4 moved from slot 4 to the last slot.
     */
    public static void ordenColaUp(int[] orden_render_nodo) {
        orden_render_nodo[0] = 2;
        orden_render_nodo[1] = 3;
        orden_render_nodo[2] = 0;
        orden_render_nodo[3] = 1;
        orden_render_nodo[4] = 5;
        orden_render_nodo[5] = 6;
        orden_render_nodo[6] = 7;
        orden_render_nodo[7] = 8;
        orden_render_nodo[8] = 11;
        orden_render_nodo[9] = 12;
        orden_render_nodo[10] = 9;
        orden_render_nodo[11] = 10;
        orden_render_nodo[12] = 4;
    }

    /**
     * Keeps the default first nine slots, then 9, 10, followed by 12, 11, so 11 ends up last.
     */
    public static void ordenPantorrillaDerechaUp(int[] orden_render_nodo) {
        orden_render_nodo[0] = 2;
        orden_render_nodo[1] = 3;
        orden_render_nodo[2] = 0;
        orden_render_nodo[3] = 1;
        orden_render_nodo[4] = 4;
        orden_render_nodo[5] = 5;
        orden_render_nodo[6] = 6;
        orden_render_nodo[7] = 7;
        orden_render_nodo[8] = 8;
        orden_render_nodo[9] = 9;
        orden_render_nodo[10] = 10;
        orden_render_nodo[11] = 12;
        orden_render_nodo[12] = 11;
    }

    /**
     * Default order with 6 moved to the last slot.
     */
    private static void ordenTroncoUp(int[] orden_render_nodo) {
        orden_render_nodo[0] = 2;
        orden_render_nodo[1] = 3;
        orden_render_nodo[2] = 0;
        orden_render_nodo[3] = 1;
        orden_render_nodo[4] = 4;
        orden_render_nodo[5] = 5;
        orden_render_nodo[6] = 7;
        orden_render_nodo[7] = 8;
        orden_render_nodo[8] = 11;
        orden_render_nodo[9] = 12;
        orden_render_nodo[10] = 9;
        orden_render_nodo[11] = 10;
        orden_render_nodo[12] = 6;
    }

    /**
     * 12 and 11 take the first two slots, and 2, 3 move to slots 9 and 10, after indices 4 to 8
     * and before 9, 10.
     */
    private static void ordenPiernaIzquierdoUp(int[] orden_render_nodo) {
        orden_render_nodo[0] = 12;
        orden_render_nodo[1] = 11;
        orden_render_nodo[2] = 0;
        orden_render_nodo[3] = 1;
        orden_render_nodo[4] = 4;
        orden_render_nodo[5] = 5;
        orden_render_nodo[6] = 6;
        orden_render_nodo[7] = 7;
        orden_render_nodo[8] = 8;
        orden_render_nodo[9] = 2;
        orden_render_nodo[10] = 3;
        orden_render_nodo[11] = 9;
        orden_render_nodo[12] = 10;
    }

    /**
     * Same as ordenPiernaIzquierdoUp, but with 3 before 2 in slots 9 and 10.
     */
    private static void ordenPantorrillaIzquierdoUp(int[] orden_render_nodo) {
        orden_render_nodo[0] = 12;
        orden_render_nodo[1] = 11;
        orden_render_nodo[2] = 0;
        orden_render_nodo[3] = 1;
        orden_render_nodo[4] = 4;
        orden_render_nodo[5] = 5;
        orden_render_nodo[6] = 6;
        orden_render_nodo[7] = 7;
        orden_render_nodo[8] = 8;
        orden_render_nodo[9] = 3;
        orden_render_nodo[10] = 2;
        orden_render_nodo[11] = 9;
        orden_render_nodo[12] = 10;
    }

    /**
     * 3, 2 and 9, 10 lead, 4 to 8 follow, then 12, 11, and finally 0, 1, leaving 1 last.
     */
    private static void ordenBrazoIzquierdoUp(int[] orden_render_nodo) {
        orden_render_nodo[0] = 3;
        orden_render_nodo[1] = 2;
        orden_render_nodo[2] = 9;
        orden_render_nodo[3] = 10;
        orden_render_nodo[4] = 4;
        orden_render_nodo[5] = 5;
        orden_render_nodo[6] = 6;
        orden_render_nodo[7] = 7;
        orden_render_nodo[8] = 8;
        orden_render_nodo[9] = 12;
        orden_render_nodo[10] = 11;
        orden_render_nodo[11] = 0;
        orden_render_nodo[12] = 1;


    }

    /**
     * Same as ordenBrazoIzquierdoUp but ending 1, 0, so 0 is last.
     */
    private static void ordenAnteBrazoIzquierdoUp(int[] orden_render_nodo) {
        orden_render_nodo[0] = 3;
        orden_render_nodo[1] = 2;
        orden_render_nodo[2] = 9;
        orden_render_nodo[3] = 10;
        orden_render_nodo[4] = 4;
        orden_render_nodo[5] = 5;
        orden_render_nodo[6] = 6;
        orden_render_nodo[7] = 7;
        orden_render_nodo[8] = 8;
        orden_render_nodo[9] = 12;
        orden_render_nodo[10] = 11;
        orden_render_nodo[11] = 1;
        orden_render_nodo[12] = 0;
    }

    /**
     * Default order with the last two slots swapped to 10, 9, so 9 is last.
     */
    private static void ordenAnteBrazoDerechoUp(int[] orden_render_nodo) {
        orden_render_nodo[0] = 2;
        orden_render_nodo[1] = 3;
        orden_render_nodo[2] = 0;
        orden_render_nodo[3] = 1;
        orden_render_nodo[4] = 4;
        orden_render_nodo[5] = 5;
        orden_render_nodo[6] = 6;
        orden_render_nodo[7] = 7;
        orden_render_nodo[8] = 8;
        orden_render_nodo[9] = 11;
        orden_render_nodo[10] = 12;
        orden_render_nodo[11] = 10;
        orden_render_nodo[12] = 9;
    }

    /**
     * Writes posicion for all 13 nodes from the origin (x, y) and the sizes already set. Only the
     * sizes of nodes 8, 6, 10, 1, 12, 4 and 5 are read; those of 9, 0, 11, 2 and 3 are not. The
     * examples below use the sizes for a height of 1000.
     */
    private static void calcularPosicionNodos(List<Nodo> nodos, float x, float y) {
        Tamanio t_cabeza = nodos.get(8).getTamanio();
        Tamanio t_tronco = nodos.get(6).getTamanio();
        Tamanio t_brazo = nodos.get(10).getTamanio();
        Tamanio t_ante_brazo = nodos.get(1).getTamanio();
        Tamanio t_pierna = nodos.get(12).getTamanio();
        Tamanio t_cola = nodos.get(4).getTamanio();
        Tamanio t_cuello = nodos.get(5).getTamanio();

        // Head x is the tail width less half the tail height, plus the trunk width less the neck
        // width: x + 425 − 83 + 425 − 208 = x + 559. The y below is y + 208 − 104 = y + 104.
        float acc_cabeza_x = x + t_cola.getWidth() - t_cola.getHeigth() / 2 + t_tronco.getWidth() - t_cuello.getWidth();
        float acc_cabeza_y = y + t_cabeza.getHeigth() - t_cuello.getWidth() / 2;

        // The trunk starts at x + 342. Its y adds the neck height less half the neck width to the
        // head-attachment y: y + 236.
        float acc_tronco_x = x + t_cola.getWidth() - t_cola.getHeigth() / 2;
        float acc_tronco_y = acc_cabeza_y + t_cuello.getHeigth() - t_cuello.getWidth() / 2;

        // Legs start half a leg width below the trunk y (y + 321). Lower legs start one leg height
        // less half a leg width further down (y + 486); both lower-leg values use the same
        // formula.
        float acc_pierna_right_y = acc_tronco_y + t_pierna.getWidth() / 2;
        float acc_pantorril_right_y = acc_pierna_right_y + t_pierna.getHeigth() - t_pierna.getWidth() / 2;
        float acc_pantorril_left_y = acc_pierna_right_y + t_pierna.getHeigth() - t_pierna.getWidth() / 2;

        // Upper arms sit at x + 342 + 425 − 51 = x + 716. Their y is the head-attachment y plus
        // the neck height, y + 340.
        float acc_brazo_x = acc_tronco_x + t_tronco.getWidth() - t_ante_brazo.getWidth() / 2;
        float acc_brazo_y = acc_cabeza_y + t_cuello.getHeigth();
        // Forearms start one arm length less half an arm thickness past the upper arm: x + 716 +
        // 102 − 20 = x + 798 on both sides.
        float acc_nodo_9_right_x = acc_brazo_x + t_brazo.getWidth() - t_brazo.getHeigth() / 2;
        float acc_nodo_checho_0_x = acc_brazo_x + t_ante_brazo.getWidth() - t_ante_brazo.getHeigth() / 2;


        // Node 7 is offset half a head width and half a head height from the head's corner: (x +
        // 736, y + 104).
        nodos.get(7).posicion = new Coordenada(acc_cabeza_x + t_cabeza.getWidth() / 2, y + t_cabeza.getHeigth() / 2);
        nodos.get(8).posicion = new Coordenada(acc_cabeza_x, y);
        nodos.get(6).posicion = new Coordenada(acc_tronco_x, acc_tronco_y);

        nodos.get(10).posicion = new Coordenada(acc_brazo_x, acc_brazo_y);
        nodos.get(9).posicion = new Coordenada(acc_nodo_9_right_x, acc_brazo_y);

        // Nodes 1 and 10 get equal coordinates, as do 0 and 9, 3 and 12, and 2 and 11; each gets
        // its own Coordenada object.
        nodos.get(1).posicion = new Coordenada(acc_brazo_x, acc_brazo_y);
        nodos.get(0).posicion = new Coordenada(acc_nodo_checho_0_x, acc_brazo_y);

        nodos.get(12).posicion = new Coordenada(acc_tronco_x, acc_pierna_right_y);
        nodos.get(11).posicion = new Coordenada(acc_tronco_x, acc_pantorril_right_y);

        nodos.get(3).posicion = new Coordenada(acc_tronco_x, acc_pierna_right_y);
        nodos.get(2).posicion = new Coordenada(acc_tronco_x, acc_pantorril_left_y);

        // The tail sits at the origin x and the trunk y. The neck sits at the head x and the
        // head-attachment y.
        nodos.get(4).posicion = new Coordenada(x, acc_tronco_y);
        nodos.get(5).posicion = new Coordenada(acc_cabeza_x, acc_cabeza_y);

    }

    /**
     * Thirteen default-constructed nodes, one per index, serve as holders for size and posicion.
     */
    private static List<Nodo> createNodos() {
        List<Nodo> prueba = new ArrayList<>();
        prueba.add(0, new Nodo());
        prueba.add(1, new Nodo());
        prueba.add(2, new Nodo());
        prueba.add(3, new Nodo());

        prueba.add(4, new Nodo());
        prueba.add(5, new Nodo());

        prueba.add(6, new Nodo());
        prueba.add(7, new Nodo());

        prueba.add(8, new Nodo());
        prueba.add(9, new Nodo());
        prueba.add(10, new Nodo());

        prueba.add(11, new Nodo());
        prueba.add(12, new Nodo());

        return prueba;
    }

    /**
     * Uses the same x formula as the head in calcularPosicionNodos (x + 559 with default sizes)
     * and keeps y unchanged.
     */
    private static Coordenada calcularPosicionNodoCabeza(float x, float y, List<Nodo> nodos) {
        float acc = (x + nodos.get(4).getTamanio().getWidth()) - nodos.get(4).getTamanio().getHeigth() / 2 +
                nodos.get(6).getTamanio().getWidth() - nodos.get(5).getTamanio().getWidth();

        return new Coordenada(acc, y);
    }

    /**
     * Head x plus half the head width, and y plus half the head height: (x + 736, y + 104) with
     * default sizes.
     */
    private static Coordenada calcularPosicionNodoBoca(float x, float y, List<Nodo> nodos) {
        float acc = (x + nodos.get(4).getTamanio().getWidth()) - nodos.get(4).getTamanio().getHeigth() / 2 +
                nodos.get(6).getTamanio().getWidth() - nodos.get(5).getTamanio().getWidth() +
                nodos.get(8).getTamanio().getWidth() / 2;

        return new Coordenada(acc, y + nodos.get(8).getTamanio().getHeigth() / 2);
    }

    /**
     * Head x, and y plus the head height less half the neck width: (x + 559, y + 104) with default
     * sizes.
     */
    private static Coordenada calcularPosicionNodoCuello(float x, float y, List<Nodo> nodos) {
        float acc_x = (x + nodos.get(4).getTamanio().getWidth()) - nodos.get(4).getTamanio().getHeigth() / 2 +
                nodos.get(6).getTamanio().getWidth() - nodos.get(5).getTamanio().getWidth();

        float acc_y = y + nodos.get(8).getTamanio().getHeigth() -
                nodos.get(5).getTamanio().getWidth() / 2;

        return new Coordenada(acc_x, acc_y);
    }

    /**
     * Across, the tail width less half the tail height; down, the head and neck heights less one
     * full neck width. That gives (x + 342, y + 236) with default sizes.
     */
    private static Coordenada calcularPosicionNodoTronco(float x, float y, List<Nodo> nodos) {
        float acc_x = (x + nodos.get(4).getTamanio().getWidth()) - nodos.get(4).getTamanio().getHeigth() / 2;
        float acc_y = y + nodos.get(8).getTamanio().getHeigth() - nodos.get(5).getTamanio().getWidth() / 2 +
                nodos.get(5).getTamanio().getHeigth() - nodos.get(5).getTamanio().getWidth() / 2;

        return new Coordenada(acc_x, acc_y);
    }

    /**
     * Across, the tail and trunk widths less half the tail height and half the head height. Down,
     * the head and neck heights less half the neck width. With default sizes: (x + 663, y + 340).
     */
    private static Coordenada calcularPosicionNodoBrazo(float x, float y, List<Nodo> nodos) {
        float acc_x = (x + nodos.get(4).getTamanio().getWidth()) - nodos.get(4).getTamanio().getHeigth() / 2 +
                nodos.get(6).getTamanio().getWidth() - nodos.get(8).getTamanio().getHeigth() / 2;
        float acc_y = y + nodos.get(8).getTamanio().getHeigth() - nodos.get(5).getTamanio().getWidth() / 2 +
                nodos.get(5).getTamanio().getHeigth();

        return new Coordenada(acc_x, acc_y);
    }

    /**
     * Adds node 10's width less half of node 9's height to the brazo x: x + 663 + 102 − 20 = x +
     * 745 with default sizes. The y matches the brazo's.
     */
    private static Coordenada calcularPosicionNodoAnteBrazo(float x, float y, List<Nodo> nodos) {
        float acc_x = (x + nodos.get(4).getTamanio().getWidth()) - nodos.get(4).getTamanio().getHeigth() / 2 +
                nodos.get(6).getTamanio().getWidth() - nodos.get(8).getTamanio().getHeigth() / 2 +
                nodos.get(10).getTamanio().getWidth() - nodos.get(9).getTamanio().getHeigth() / 2;
        float acc_y = y + nodos.get(8).getTamanio().getHeigth() - nodos.get(5).getTamanio().getWidth() / 2 +
                nodos.get(5).getTamanio().getHeigth();

        return new Coordenada(acc_x, acc_y);
    }

    /**
     * Same x as the trunk helper and same y as the arm helpers: (x + 342, y + 340) with default
     * sizes.
     */
    private static Coordenada calcularPosicionNodoPierna(float x, float y, List<Nodo> nodos) {
        float acc_x = (x + nodos.get(4).getTamanio().getWidth()) - nodos.get(4).getTamanio().getHeigth() / 2;
        float acc_y = y + nodos.get(8).getTamanio().getHeigth() - nodos.get(5).getTamanio().getWidth() / 2 + nodos.get(5).getTamanio().getHeigth();
        return new Coordenada(acc_x, acc_y);
    }

    /**
     * Adds node 12's height less half its width to the pierna y: y + 340 + 250 − 85 = y + 505.
     */
    private static Coordenada calcularPosicionNodoPantorrilla(float x, float y, List<Nodo> nodos) {
        float acc_x = (x + nodos.get(4).getTamanio().getWidth()) - nodos.get(4).getTamanio().getHeigth() / 2;
        float acc_y = y + nodos.get(8).getTamanio().getHeigth() - nodos.get(5).getTamanio().getWidth() / 2 + nodos.get(5).getTamanio().getHeigth() +
                nodos.get(12).getTamanio().getHeigth() - nodos.get(12).getTamanio().getWidth() / 2;
        return new Coordenada(acc_x, acc_y);
    }

    /**
     * x stays at the origin, and y equals the trunk y from calcularPosicionNodoTronco, y + 236
     * with default sizes.
     */
    private static Coordenada calcularPosicionCola(float x, float y, List<Nodo> nodos) {
        float acc_y = (y + nodos.get(8).getTamanio().getHeigth()) - nodos.get(5).getTamanio().getWidth() / 2 +
                nodos.get(5).getTamanio().getHeigth() - nodos.get(5).getTamanio().getWidth() / 2;
        return new Coordenada(x, acc_y);
    }

    /**
     * Screen-based origin. altura is 52.5 percent of the height and size_esqueleto_x is 2.5 times
     * altura, centred horizontally; y is 5 percent of the height. For 1920 by 1080: altura 567,
     * size 1417, x = 960 − 708 = 252, y = 540 − 486 = 54.
     */
    private static Coordenada calcularPosicionEsqueletoBySizePantalla(float screenWidth, float screenHeight) {
        int altura = (int) (((double) screenHeight) * 0.525);
        float size_esqueleto_x = (int) (((double) altura) * 2.5);
        float pos_esqueleto_x = screenWidth / 2 - (int) (size_esqueleto_x / 2);
        float pos_esqueleto_y = screenHeight / 2 - 0.9f * screenHeight / 2;
        return new Coordenada(pos_esqueleto_x, pos_esqueleto_y);
    }

    /**
     * Builds the same child links as createChildsNodo, but on estados_nodos. Here the trunk gets
     * only 5, 10, 1 and 4 as children, and no nodoOverZone is set. Each list is replaced rather
     * than appended to, so repeated calls do not duplicate children.
     */
    public static void createChildsNodoEstados(EstadoEsqueleto estadoEsqueleto) {
        /* NODO PIERNA */
        estadoEsqueleto.estados_nodos.get(3).nodos_hijos = new ArrayList<>();
        estadoEsqueleto.estados_nodos.get(3).nodos_hijos.add(estadoEsqueleto.estados_nodos.get(2));

        /*BRAZO IZQUIERDO*/
        estadoEsqueleto.estados_nodos.get(1).nodos_hijos = new ArrayList<>();
        estadoEsqueleto.estados_nodos.get(1).nodos_hijos.add(estadoEsqueleto.estados_nodos.get(0));

        /*PIERNA DERECHA*/
        estadoEsqueleto.estados_nodos.get(12).nodos_hijos = new ArrayList<>();
        estadoEsqueleto.estados_nodos.get(12).nodos_hijos.add(estadoEsqueleto.estados_nodos.get(11));

        /*BRAZO DERECHO*/
        estadoEsqueleto.estados_nodos.get(10).nodos_hijos = new ArrayList<>();
        estadoEsqueleto.estados_nodos.get(10).nodos_hijos.add(estadoEsqueleto.estados_nodos.get(9));

        /*TRONCO*/
        estadoEsqueleto.estados_nodos.get(6).nodos_hijos = new ArrayList<>();
        estadoEsqueleto.estados_nodos.get(6).nodos_hijos.add(estadoEsqueleto.estados_nodos.get(5));
        estadoEsqueleto.estados_nodos.get(6).nodos_hijos.add(estadoEsqueleto.estados_nodos.get(10));
        estadoEsqueleto.estados_nodos.get(6).nodos_hijos.add(estadoEsqueleto.estados_nodos.get(1));
        estadoEsqueleto.estados_nodos.get(6).nodos_hijos.add(estadoEsqueleto.estados_nodos.get(4));

        /*CUELLO*/
        estadoEsqueleto.estados_nodos.get(5).nodos_hijos = new ArrayList<>();
        estadoEsqueleto.estados_nodos.get(5).nodos_hijos.add(estadoEsqueleto.estados_nodos.get(8));

        /* CABEZA */
        estadoEsqueleto.estados_nodos.get(8).nodos_hijos = new ArrayList<>();
        estadoEsqueleto.estados_nodos.get(8).nodos_hijos.add(estadoEsqueleto.estados_nodos.get(7));
    }

    /**
     * Builds the node tree with trunk 6, which no list contains, at the top. The trunk has
     * children 5, 10, 1, 4, 12 and 3, the chain 5 → 8 → 7 follows, and each upper limb has its
     * lower part as its only child. Lists are replaced on each call; nodes 0, 2, 4, 7, 9 and 11
     * get no list here.
     */
    public static void createChildsNodo(Esqueleto esqueleto) {
        /* NODO PIERNA */
        esqueleto.nodos.get(3).nodos_hijos = new ArrayList<>();
        esqueleto.nodos.get(3).nodos_hijos.add(esqueleto.nodos.get(2));

        /*BRAZO IZQUIERDO*/
        esqueleto.nodos.get(1).nodos_hijos = new ArrayList<>();
        esqueleto.nodos.get(1).nodos_hijos.add(esqueleto.nodos.get(0));

        /*PIERNA DERECHA*/
        esqueleto.nodos.get(12).nodos_hijos = new ArrayList<>();
        esqueleto.nodos.get(12).nodos_hijos.add(esqueleto.nodos.get(11));

        /*BRAZO DERECHO*/
        esqueleto.nodos.get(10).nodos_hijos = new ArrayList<>();
        esqueleto.nodos.get(10).nodos_hijos.add(esqueleto.nodos.get(9));

        /*TRONCO*/
        esqueleto.nodos.get(6).nodos_hijos = new ArrayList<>();
        esqueleto.nodos.get(6).nodos_hijos.add(esqueleto.nodos.get(5));
        esqueleto.nodos.get(6).nodos_hijos.add(esqueleto.nodos.get(10));
        esqueleto.nodos.get(6).nodos_hijos.add(esqueleto.nodos.get(1));
        esqueleto.nodos.get(6).nodos_hijos.add(esqueleto.nodos.get(4));
        esqueleto.nodos.get(6).nodos_hijos.add(esqueleto.nodos.get(12));
        esqueleto.nodos.get(6).nodos_hijos.add(esqueleto.nodos.get(3));


        /*CUELLO*/
        esqueleto.nodos.get(5).nodos_hijos = new ArrayList<>();
        esqueleto.nodos.get(5).nodos_hijos.add(esqueleto.nodos.get(8));

        /* CABEZA */
        esqueleto.nodos.get(8).nodos_hijos = new ArrayList<>();
        esqueleto.nodos.get(8).nodos_hijos.add(esqueleto.nodos.get(7));

        // nodoOverZone points each node at the node whose child list holds it. Nodes 0, 2 and 6
        // are left unset.
        esqueleto.nodos.get(8).nodoOverZone = esqueleto.nodos.get(5);
        esqueleto.nodos.get(7).nodoOverZone = esqueleto.nodos.get(8);

        esqueleto.nodos.get(11).nodoOverZone = esqueleto.nodos.get(12);
        esqueleto.nodos.get(9).nodoOverZone = esqueleto.nodos.get(10);

        esqueleto.nodos.get(5).nodoOverZone = esqueleto.nodos.get(6);
        esqueleto.nodos.get(10).nodoOverZone = esqueleto.nodos.get(6);
        esqueleto.nodos.get(1).nodoOverZone = esqueleto.nodos.get(6);
        esqueleto.nodos.get(4).nodoOverZone = esqueleto.nodos.get(6);
        esqueleto.nodos.get(12).nodoOverZone = esqueleto.nodos.get(6);
        esqueleto.nodos.get(3).nodoOverZone = esqueleto.nodos.get(6);
    }


    /**
     * Returns a new list with the first 13 nodes in reverse index order. The input list is left as
     * is, entries past index 12 are ignored, and the same Nodo objects are shared.
     */
    public static List<Nodo> ordenaListaAlreves(List<Nodo> nodos) {
        List<Nodo> nodos_auxiliares = new ArrayList<>();
        nodos_auxiliares.add(0, nodos.get(12));
        nodos_auxiliares.add(1, nodos.get(11));
        nodos_auxiliares.add(2, nodos.get(10));
        nodos_auxiliares.add(3, nodos.get(9));
        nodos_auxiliares.add(4, nodos.get(8));
        nodos_auxiliares.add(5, nodos.get(7));
        nodos_auxiliares.add(6, nodos.get(6));
        nodos_auxiliares.add(7, nodos.get(5));
        nodos_auxiliares.add(8, nodos.get(4));
        nodos_auxiliares.add(9, nodos.get(3));
        nodos_auxiliares.add(10, nodos.get(2));
        nodos_auxiliares.add(11, nodos.get(1));
        nodos_auxiliares.add(12, nodos.get(0));
        return nodos_auxiliares;
    }

    /**
     * Returns a fresh array on each call, ordered so that every node comes after the node that
     * lists it as a child in createChildsNodo: trunk, neck, head, node 7, each limb pair upper
     * before lower, and the tail last.
     */
    public static int[] ordenSubmatrix() {
        return new int[]{6, 5, 8, 7, 10, 9, 1, 0, 12, 11, 3, 2, 4};
    }

    /**
     * Two nodes take their articulation point from others. The trunk copies node 12's
     * articulation; the head takes node 5's articulation x and the vertical centre of its own
     * areaRect. Returns true when it set a point, and false for every other id, leaving that node
     * untouched.
     */
    public static boolean calcularArticulacionEspeciales(Nodo nodo, List<Nodo> nodos) {
        if (nodo.getId() == 6) {
            nodo.posicionArticulacion.setCord(nodos.get(12).posicionArticulacion.getX(), nodos.get(12).posicionArticulacion.getY());
            return true;
        } else if (nodo.getId() == 8) {
            nodo.posicionArticulacion.setCord(nodos.get(5).posicionArticulacion.getX(), nodo.areaRect.centerY());
            return true;
        }
        return false;
    }

    /**
     * For nodes 1, 0, 3 and 2, copies the drawing bitmap reference from partner 10, 9, 12 or 11
     * when that partner has one. If the partner's bitmap is null, or the id is any other, the node
     * keeps what it had.
     */
    public static void copyBitmapDibujo(Nodo nodo, List<Nodo> nodos) {
        if (nodo.getId() == 1 && nodos.get(10).getBitDibujo() != null) {
            nodo.setBitDibujo(nodos.get(10).getBitDibujo());
        } else if (nodo.getId() == 0 && nodos.get(9).getBitDibujo() != null) {
            nodo.setBitDibujo(nodos.get(9).getBitDibujo());
        } else if (nodo.getId() == 3 && nodos.get(12).getBitDibujo() != null) {
            nodo.setBitDibujo(nodos.get(12).getBitDibujo());
        } else if (nodo.getId() == 2 && nodos.get(11).getBitDibujo() != null) {
            nodo.setBitDibujo(nodos.get(11).getBitDibujo());
        }
    }

    /**
     * Runs EsqueletoService's per-pair calculation for each of the four non-drawn nodes with its
     * partner: 3/12, 2/11, 1/10 and 0/9.
     */
    public static void calcularCoordenadasNodosOcultos(List<Nodo> nodos) {
        EsqueletoService.calcularCoordenadasNodosOcultos(nodos.get(3), nodos.get(12));
        EsqueletoService.calcularCoordenadasNodosOcultos(nodos.get(2), nodos.get(11));
        EsqueletoService.calcularCoordenadasNodosOcultos(nodos.get(1), nodos.get(10));
        EsqueletoService.calcularCoordenadasNodosOcultos(nodos.get(0), nodos.get(9));
    }
}
