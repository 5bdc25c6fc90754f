/*
 * Lays out a ten-part figure on screen and keeps it in step with user edits. Sizes come from the
 * screen height and positions from a root point near the top of the screen. calcularEsqueleto
 * turns those into linked Nodo objects, createChildsNodo wires parents to children, and
 * calcularPosicionNodo rebuilds single positions from the same formulas. disabledNodosDraw turns
 * drawing off for slots 0 to 3, and getNodosPath, copyBitmapDibujo and
 * calcularCoordenadasNodosOcultos pair each of those with a slot from 6 to 9.
 * changeOrdenNodoRender rewrites a shared draw-order array and fades nodes around the selected
 * one.
 */
package com.garderen.myCartoonMaker.EsqueletoService;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Matrix;

import com.garderen.myCartoonMaker.Entities.NodoDibujoEntity;
import com.garderen.myCartoonMaker.EventService.EventService;
import com.garderen.myCartoonMaker.model.Coordenada;
import com.garderen.myCartoonMaker.model.Esqueleto;
import com.garderen.myCartoonMaker.model.EstadoEsqueleto;
import com.garderen.myCartoonMaker.model.Nodo;
import com.garderen.myCartoonMaker.model.Tamanio;
import com.garderen.myCartoonMaker.model.UnidadBitmap;
import com.garderen.myCartoonMaker.service.NodoService;

import java.util.ArrayList;
import java.util.List;

/**
 * Slot indices are the contract here: createNodos and calcularEsqueleto put each part at a fixed
 * index, and every other method reaches parts by that same index. Any list or array passed in
 * therefore needs at least ten entries in that layout, or get throws IndexOutOfBoundsException.
 */
public class HombrePerfilEsqueletoService {

    /**
     * Width adds the trunk width to the length of the slot 9 arm. Height stacks head, trunk and
     * both slot 6/7 leg parts, then subtracts half of each leg part's width where segments overlap
     * at a joint. With the default sizes for a 1000-pixel screen this gives 233 + 217 = 450 wide
     * and 186 + 350 + 232 + 232 - 58 - 58 = 884 high. The division is on ints, so an odd width
     * loses its half.
     */
    public static Tamanio calcularTamanioEsqueleto(List<Nodo> nodos) {
        int widthTotal = nodos.get(4).getTamanio().getWidth() + nodos.get(9).getTamanio().getWidth();
        int heightTotal = nodos.get(5).getTamanio().getHeigth() + // -- Cabeza
                nodos.get(4).getTamanio().getHeigth() + // -- Tronco
                nodos.get(6).getTamanio().getHeigth() + // -- Pierna
                nodos.get(7).getTamanio().getHeigth() -
                nodos.get(7).getTamanio().getWidth() / 2 -
                nodos.get(6).getTamanio().getWidth() / 2;
        return new Tamanio(widthTotal, heightTotal);
    }

    /**
     * Builds a fresh ten-slot list, sizes every part from the screen height alone, then places
     * each part relative to xCenter and yTop. For heightScreen 1000: trunk 350 high and
     * (int)233.33 = 233 wide, head 186 square, arm thickness 87 and length (int)217.5 = 217, leg
     * width 116 and length 232. Each step truncates to int, so heightScreen 2 gives a trunk of
     * (int)0.7 = 0 and every size 0.
     */
    public static List<Nodo> calcularPosicionNodosDefault(int heightScreen, float xCenter, float yTop) {
        List<Nodo> nodos = createNodos();

        int heightTronco = (int) (heightScreen * 0.35);
        int widthTronco = (int) (heightTronco / 1.5);
        int tamanioCabeza = (int) (widthTronco * 0.8);
        int widthBrazo = heightTronco / 4;
        int lengthBrazo = (int) (widthBrazo * 2.5);
        int widthPierna = widthTronco / 2;
        int heightPierna = widthPierna * 2;

        //-- Asignamos el tamanio de cada nodo
        nodos.get(5).setTamanio(new Tamanio(tamanioCabeza, tamanioCabeza));
        nodos.get(4).setTamanio(new Tamanio(widthTronco, heightTronco));
        // Arm parts store their length as width and their thickness as height, so they lie
        // horizontally; the forearm x offsets below add this width as the arm's reach.
        nodos.get(9).setTamanio(new Tamanio(lengthBrazo, widthBrazo));
        nodos.get(8).setTamanio(new Tamanio(lengthBrazo, widthBrazo));
        nodos.get(1).setTamanio(new Tamanio(lengthBrazo, widthBrazo));
        nodos.get(0).setTamanio(new Tamanio(lengthBrazo, widthBrazo));
        // Leg parts are the other way round, with width across and length down, which is why the y
        // offsets subtract half a width at each joint.
        nodos.get(7).setTamanio(new Tamanio(widthPierna, heightPierna));
        nodos.get(6).setTamanio(new Tamanio(widthPierna, heightPierna));
        nodos.get(3).setTamanio(new Tamanio(widthPierna, heightPierna));
        nodos.get(2).setTamanio(new Tamanio(widthPierna, heightPierna));

        //-- Asignamos la posicion defecto de cada nodo
        calcularPosicionNodos(nodos, xCenter, yTop);
        return nodos;
    }

    /**
     * Rebuilds positions from stored drawing entities; only the empty ten-slot list comes from
     * here, so the result keeps the slot layout the rest of this class expects.
     */
    public static List<Nodo> calcularPosicionNodosModificados(List<NodoDibujoEntity> nodos_dibujo) {
        return EsqueletoService.calcularPosicionNodosModificados(nodos_dibujo, createNodos());
    }

    /**
     * Leaves trunk, head and slots 6 to 9 drawn; the four switched-off slots are the ones paired
     * with 6 to 9 by getNodosPath, copyBitmapDibujo and calcularCoordenadasNodosOcultos.
     */
    public static void disabledNodosDraw(Esqueleto esqueleto) {
        esqueleto.nodos.get(1).is_enabled_to_draw = false;
        esqueleto.nodos.get(0).is_enabled_to_draw = false;
        esqueleto.nodos.get(3).is_enabled_to_draw = false;
        esqueleto.nodos.get(2).is_enabled_to_draw = false;
    }

    /**
     * Stores each node's path key as its id written as a decimal string. Slots 4 to 9 point at
     * their own id, while slots 1, 0, 3 and 2 point at the ids of slots 9, 8, 7 and 6, so each of
     * those four resolves to the same path as its counterpart.
     */
    public static void getNodosPath(List<Nodo> nodos) {
        nodos.get(5).end_path = String.valueOf(nodos.get(5).getId());
        nodos.get(4).end_path = String.valueOf(nodos.get(4).getId());
        nodos.get(9).end_path = String.valueOf(nodos.get(9).getId());
        nodos.get(8).end_path = String.valueOf(nodos.get(8).getId());
        nodos.get(1).end_path = String.valueOf(nodos.get(9).getId());
        nodos.get(0).end_path = String.valueOf(nodos.get(8).getId());
        nodos.get(7).end_path = String.valueOf(nodos.get(7).getId());
        nodos.get(6).end_path = String.valueOf(nodos.get(6).getId());
        nodos.get(3).end_path = String.valueOf(nodos.get(7).getId());
        nodos.get(2).end_path = String.valueOf(nodos.get(6).getId());
    }

    /**
     * Recomputes one node's position from an origin (x, y) that plays the role of the head corner,
     * using the offsets of calcularPosicionNodos but with sizes read from nodos. Paired slots
     * share a formula, so slot 1 lands where slot 9 does, 0 with 8, 3 with 7 and 2 with 6. An id
     * outside 0 to 9 matches no case and the method returns null.
     */
    public static Coordenada calcularPosicionNodo(float x, float y, List<Nodo> nodos, int id_nodo) {
        Coordenada coordenada_resultado = null;
        switch (id_nodo) {
            case 5:
                coordenada_resultado = calcularPosicionNodoCabeza(x, y);
                break;
            case 4:
                coordenada_resultado = calcularPosicionNodoTronco(x, y, nodos);
                break;
            case 9:
                coordenada_resultado = calcularPosicionNodoBrazo(x, y, nodos);
                break;
            case 8:
                coordenada_resultado = calcularPosicionNodoAnteBrazo(x, y, nodos);
                break;
            case 1:
                coordenada_resultado = calcularPosicionNodoBrazo(x, y, nodos);
                break;
            case 0:
                coordenada_resultado = calcularPosicionNodoAnteBrazo(x, y, nodos);
                break;
            case 7:
                coordenada_resultado = calcularPosicionNodoPierna(x, y, nodos);
                break;
            case 6:
                coordenada_resultado = calcularPosicionNodoPantorrilla(x, y, nodos);
                break;
            case 3:
                coordenada_resultado = calcularPosicionNodoPierna(x, y, nodos);
                break;
            case 2:
                coordenada_resultado = calcularPosicionNodoPantorrilla(x, y, nodos);
                break;
        }
        return coordenada_resultado;
    }

    /**
     * Hands back the node's own matrix_original object rather than a new one, so any change the
     * caller makes to it changes the node.
     */
    public static Matrix getMatrixNodoByNodoPadre(Esqueleto esqueleto, Nodo nodo) {
        return nodo.matrix_original;
    }

    /**
     * Produces the drawable nodes in three steps: find the root point for this screen, get sizes
     * and positions (default ones, or ones rebuilt from nodos_dibujo when is_modificado is true),
     * then wrap each slot in a full Nodo linked to its parent. nodos_dibujo is read only in the
     * modified branch, so it can be null when is_modificado is false.
     */
    public static List<Nodo> calcularEsqueleto(float widthScreen, float heightScreen, List<Bitmap> haveBitmap,
                                               boolean is_modificado, List<NodoDibujoEntity> nodos_dibujo) {
        List<Nodo> listadoNodosOrdenado = new ArrayList<>();
        Coordenada coordenadaRaizEsqueleto = calcularPosicionEsqueletoBySizePantalla(widthScreen, heightScreen);

        // -- Calculamos las coordenadas originales de cada nodo manteniendo las proporciones de la pantalla
        List<Nodo> nodosDimensionados = null;
        // The root point is passed on only in the default branch.
        if (!is_modificado) {
            nodosDimensionados = calcularPosicionNodosDefault((int) heightScreen, coordenadaRaizEsqueleto.getX(), coordenadaRaizEsqueleto.getY());
        } else {
            nodosDimensionados = EsqueletoService.calcularPosicionNodosModificados(nodos_dibujo, createNodos());
        }

        // -- Calculamos algunas medidas necesarias para algunos nodos
        float desfaseBrazoIzq = nodosDimensionados.get(1).getTamanio().getWidth() - nodosDimensionados.get(0).getTamanio().getHeigth() / 2;
        // Each offset is a parent part's length minus half the thickness of the part that hangs
        // from it, mirroring how calcularPosicionNodos places forearm and calf. With default sizes
        // the left arm gives 217 - 87/2 = 217 - 43 = 174 and this leg gives 232 - 116/2 = 174; the
        // int division happens before the value becomes a float.
        float desfasePiernaIzq = nodosDimensionados.get(3).getTamanio().getHeigth() - nodosDimensionados.get(2).getTamanio().getWidth() / 2;
        float desfaseBrazoDcho = nodosDimensionados.get(9).getTamanio().getWidth() - nodosDimensionados.get(8).getTamanio().getHeigth() / 2;
        NodoService.calculaCoordenadaGravedadNodoRotaArriba(nodosDimensionados.get(7).getPosicion(), nodosDimensionados.get(7).getTamanio());
        float desfasePiernaDcho = nodosDimensionados.get(7).getTamanio().getHeigth() - nodosDimensionados.get(6).getTamanio().getWidth() / 2;

        // -- Instanciamos los nodos del esqueleto
        Nodo nodoBrazoIzq = new Nodo(haveBitmap, 1, nodosDimensionados.get(1).getPosicion(), nodosDimensionados.get(1).getTamanio(),
                null, 2, 0f, 0f, null, 0f, 0);
        // Forearm and calf nodes are the only ones given a parent Nodo and a non-zero offset, so
        // each parent has to be constructed before its child.
        Nodo nodoAnteBrazoIzq = new Nodo(haveBitmap, 0, nodosDimensionados.get(0).getPosicion(), nodosDimensionados.get(0).getTamanio(),
                nodoBrazoIzq, 2, 0f, 0f, null, desfaseBrazoIzq, 2);
        Nodo nodoPiernaIzq = new Nodo(haveBitmap, 3, nodosDimensionados.get(3).getPosicion(), nodosDimensionados.get(3).getTamanio(),
                null, 1, 0f, 0f, null, 0f, 0);
        Nodo nodoPantorrillaIzq = new Nodo(haveBitmap, 2, nodosDimensionados.get(2).getPosicion(), nodosDimensionados.get(2).getTamanio(),
                nodoPiernaIzq, 1, 0f, 0f, null, desfasePiernaIzq, 3);
        Nodo nodoTronco = new Nodo(haveBitmap, 4, nodosDimensionados.get(4).getPosicion(), nodosDimensionados.get(4).getTamanio(),
                null, 3, 0f, 0f, null, 0f, 0);

        // Sets the trunk's joint y to one articulacion height above the left leg's joint. This
        // reads nodoPiernaIzq, so it has to stay after that node is constructed.
        float y_padre_tronco = nodoPiernaIzq.posicionArticulacion.getY() - nodoTronco.articulacion.getHeight();
        nodoTronco.posicionArticulacion.setY(y_padre_tronco);

        Nodo nodoBrazoDer = new Nodo(haveBitmap, 9, nodosDimensionados.get(9).getPosicion(), nodosDimensionados.get(9).getTamanio(),
                null, 2, 0f, 0f, null, 0f, 0);
        Nodo nodoAnteBrazoDer = new Nodo(haveBitmap, 8, nodosDimensionados.get(8).getPosicion(), nodosDimensionados.get(8).getTamanio(),
                nodoBrazoDer, 2, 0f, 0f, null, desfaseBrazoDcho, 2);
        Nodo nodoCabeza = new Nodo(haveBitmap, 5, nodosDimensionados.get(5).getPosicion(), nodosDimensionados.get(5).getTamanio(),
                null, 3, 0f, 0f, null, 0f, 0);
        Nodo nodoPiernaDer = new Nodo(haveBitmap, 7, nodosDimensionados.get(7).getPosicion(), nodosDimensionados.get(7).getTamanio(),
                null, 1, 0f, 0f, null, 0f, 0);
        Nodo nodoPantorrillaDer = new Nodo(haveBitmap, 6, nodosDimensionados.get(6).getPosicion(), nodosDimensionados.get(6).getTamanio(),
                nodoPiernaDer, 1, 0f, 0f, null, desfasePiernaDcho, 3);

        // Nodes are built in dependency order but stored by slot, so index i again holds the part
        // createNodos put there and each node's constructor id equals its index.
        listadoNodosOrdenado.add(0, nodoAnteBrazoIzq);
        listadoNodosOrdenado.add(1, nodoBrazoIzq);
        listadoNodosOrdenado.add(2, nodoPantorrillaIzq);
        listadoNodosOrdenado.add(3, nodoPiernaIzq);
        listadoNodosOrdenado.add(4, nodoTronco);
        listadoNodosOrdenado.add(5, nodoCabeza);
        listadoNodosOrdenado.add(6, nodoPantorrillaDer);
        listadoNodosOrdenado.add(7, nodoPiernaDer);
        listadoNodosOrdenado.add(8, nodoAnteBrazoDer);
        listadoNodosOrdenado.add(9, nodoBrazoDer);
        return listadoNodosOrdenado;
    }

    /**
     * Runs the default branch of calcularEsqueleto with no condition: sizes and positions always
     * come from the screen height, never from stored drawing entities. The offsets, the trunk
     * joint step and the slot order of the result are the same.
     */
    public static List<Nodo> calcularEsqueletoModificado(float widthScreen, float heightScreen, List<Bitmap> haveBitmap) {
        List<Nodo> listadoNodosOrdenado = new ArrayList<>();
        Coordenada coordenadaRaizEsqueleto = calcularPosicionEsqueletoBySizePantalla(widthScreen, heightScreen);

        // -- Calculamos las coordenadas originales de cada nodo manteniendo las proporciones de la pantalla
        List<Nodo> nodosDimensionados = calcularPosicionNodosDefault((int) heightScreen, coordenadaRaizEsqueleto.getX(), coordenadaRaizEsqueleto.getY());

        // -- Calculamos algunas medidas necesarias para algunos nodos
        float desfaseBrazoIzq = nodosDimensionados.get(1).getTamanio().getWidth() - nodosDimensionados.get(0).getTamanio().getHeigth() / 2;
        float desfasePiernaIzq = nodosDimensionados.get(3).getTamanio().getHeigth() - nodosDimensionados.get(2).getTamanio().getWidth() / 2;
        float desfaseBrazoDcho = nodosDimensionados.get(9).getTamanio().getWidth() - nodosDimensionados.get(8).getTamanio().getHeigth() / 2;
        NodoService.calculaCoordenadaGravedadNodoRotaArriba(nodosDimensionados.get(7).getPosicion(), nodosDimensionados.get(7).getTamanio());
        float desfasePiernaDcho = nodosDimensionados.get(7).getTamanio().getHeigth() - nodosDimensionados.get(6).getTamanio().getWidth() / 2;

        // -- Instanciamos los nodos del esqueleto
        Nodo nodoBrazoIzq = new Nodo(haveBitmap, 1, nodosDimensionados.get(1).getPosicion(), nodosDimensionados.get(1).getTamanio(),
                null, 2, 0f, 0f, null, 0f, 0);
        Nodo nodoAnteBrazoIzq = new Nodo(haveBitmap, 0, nodosDimensionados.get(0).getPosicion(), nodosDimensionados.get(0).getTamanio(),
                nodoBrazoIzq, 2, 0f, 0f, null, desfaseBrazoIzq, 2);
        Nodo nodoPiernaIzq = new Nodo(haveBitmap, 3, nodosDimensionados.get(3).getPosicion(), nodosDimensionados.get(3).getTamanio(),
                null, 1, 0f, 0f, null, 0f, 0);
        Nodo nodoPantorrillaIzq = new Nodo(haveBitmap, 2, nodosDimensionados.get(2).getPosicion(), nodosDimensionados.get(2).getTamanio(),
                nodoPiernaIzq, 1, 0f, 0f, null, desfasePiernaIzq, 3);
        int heightTronco = nodosDimensionados.get(4).getTamanio().getHeigth();
        Nodo nodoTronco = new Nodo(haveBitmap, 4, nodosDimensionados.get(4).getPosicion(), nodosDimensionados.get(4).getTamanio(), null,
                3, 0f, 0f, null , 0f, 0);

        // Same trunk joint adjustment as in calcularEsqueleto, with the same need to follow the
        // construction of nodoPiernaIzq.
        float y_padre_tronco = nodoPiernaIzq.posicionArticulacion.getY() - nodoTronco.articulacion.getHeight();
        nodoTronco.posicionArticulacion.setY(y_padre_tronco);

        Nodo nodoBrazoDer = new Nodo(haveBitmap, 9, nodosDimensionados.get(9).getPosicion(), nodosDimensionados.get(9).getTamanio(),
                null, 2, 0f, 0f, null, 0f, 0);
        Nodo nodoAnteBrazoDer = new Nodo(haveBitmap, 8, nodosDimensionados.get(8).getPosicion(), nodosDimensionados.get(8).getTamanio(),
                nodoBrazoDer, 2, 0f, 0f, null, desfaseBrazoDcho, 2);
        Nodo nodoCabeza = new Nodo(haveBitmap, 5, nodosDimensionados.get(5).getPosicion(), nodosDimensionados.get(5).getTamanio(), null,
                3, 0f, 0f, null, 0f, 0);
        Nodo nodoPiernaDer = new Nodo(haveBitmap, 7, nodosDimensionados.get(7).getPosicion(), nodosDimensionados.get(7).getTamanio(),
                null, 1, 0f, 0f, null, 0f, 0);
        Nodo nodoPantorrillaDer = new Nodo(haveBitmap, 6, nodosDimensionados.get(6).getPosicion(), nodosDimensionados.get(6).getTamanio(),
                nodoPiernaDer, 1, 0f, 0f, null, desfasePiernaDcho, 3);

        listadoNodosOrdenado.add(0, nodoAnteBrazoIzq);
        listadoNodosOrdenado.add(1, nodoBrazoIzq);
        listadoNodosOrdenado.add(2, nodoPantorrillaIzq);
        listadoNodosOrdenado.add(3, nodoPiernaIzq);
        listadoNodosOrdenado.add(4, nodoTronco);
        listadoNodosOrdenado.add(5, nodoCabeza);
        listadoNodosOrdenado.add(6, nodoPantorrillaDer);
        listadoNodosOrdenado.add(7, nodoPiernaDer);
        listadoNodosOrdenado.add(8, nodoAnteBrazoDer);
        listadoNodosOrdenado.add(9, nodoBrazoDer);
        return listadoNodosOrdenado;
    }

    /**
     * Android's Matrix.getValues writes nine floats, so defaultValues must hold at least nine
     * entries.
     */
    public static void getValuesMatrix(Esqueleto esqueleto, Nodo nodo, float[] defaultValues) {
        nodo.matrix_original.getValues(defaultValues);
    }

    /**
     * Builds a new list holding the same Nodo objects in the order 7, 6, 9, 8, 5, 4, 3, 2, 1, 0,
     * leaving the input list as it was. This is not a plain reversal: the front four are 7, 6, 9,
     * 8 rather than 9, 8, 7, 6.
     */
    public static List<Nodo> ordenaListaAlreves(List<Nodo> listaNodosOrdenados) {
        List<Nodo> nodos = new ArrayList<>();
        nodos.add(0, listaNodosOrdenados.get(7));
        nodos.add(1, listaNodosOrdenados.get(6));
        nodos.add(2, listaNodosOrdenados.get(9));
        nodos.add(3, listaNodosOrdenados.get(8));
        nodos.add(4, listaNodosOrdenados.get(5));
        nodos.add(5, listaNodosOrdenados.get(4));
        nodos.add(6, listaNodosOrdenados.get(3));
        nodos.add(7, listaNodosOrdenados.get(2));
        nodos.add(8, listaNodosOrdenados.get(1));
        nodos.add(9, listaNodosOrdenados.get(0));
        return nodos;
    }

    /**
     * Reacts to the selection of node id_nodo_modificado by rewriting ordenNodosDibujo in place
     * and giving each of the ten nodes either a lowered alpha or a restored one. In every case the
     * selected node itself is restored, and every node gets one of the two calls, so nothing
     * carries over from the previous selection. Ids 5, 7 and 9 use the default order; an id
     * outside 0 to 9 changes neither order nor alpha.
     */
    public static void changeOrdenNodoRender(int[] ordenNodosDibujo, int id_nodo_modificado, List<Nodo> nodos,
                                             Context context, List<UnidadBitmap> unidadBitmaps) {
        switch (id_nodo_modificado) {
            // Trunk selected: the trunk moves to the end of the order, and the head, arms 1 and 9
            // and legs 3 and 7 are faded, while both forearms and both calves are restored.
            case 4:
                ordenTroncoUp(ordenNodosDibujo);
                EventService.bajarAlphaNodo(nodos.get(1), context, unidadBitmaps);
                EventService.reestableceAlpha(nodos.get(0));
                EventService.bajarAlphaNodo(nodos.get(9), context, unidadBitmaps);
                EventService.bajarAlphaNodo(nodos.get(5), context, unidadBitmaps);
                EventService.reestableceAlpha(nodos.get(6));
                EventService.reestableceAlpha(nodos.get(2));
                EventService.bajarAlphaNodo(nodos.get(7), context, unidadBitmaps);
                EventService.bajarAlphaNodo(nodos.get(3), context, unidadBitmaps);
                EventService.reestableceAlpha(nodos.get(4));
                EventService.reestableceAlpha(nodos.get(8));
                break;
            // Slot 3 selected: its calf 2, the other leg 7 and the trunk are faded; all other
            // nodes are restored.
            case 3:
                ordenPiernaIzquierdoUp(ordenNodosDibujo);
                EventService.reestableceAlpha(nodos.get(1));
                EventService.reestableceAlpha(nodos.get(0));
                EventService.reestableceAlpha(nodos.get(9));
                EventService.reestableceAlpha(nodos.get(5));
                EventService.reestableceAlpha(nodos.get(6));
                EventService.bajarAlphaNodo(nodos.get(2), context, unidadBitmaps);
                EventService.bajarAlphaNodo(nodos.get(7), context, unidadBitmaps);
                EventService.reestableceAlpha(nodos.get(3));
                EventService.bajarAlphaNodo(nodos.get(4), context, unidadBitmaps);
                EventService.reestableceAlpha(nodos.get(8));
                break;
            case 2:
                ordenPantorrillaIzquierdoUp(ordenNodosDibujo);
                EventService.reestableceAlpha(nodos.get(1));
                EventService.reestableceAlpha(nodos.get(0));
                EventService.reestableceAlpha(nodos.get(9));
                EventService.reestableceAlpha(nodos.get(5));
                EventService.reestableceAlpha(nodos.get(6));
                EventService.reestableceAlpha(nodos.get(2));
                EventService.reestableceAlpha(nodos.get(7));
                EventService.bajarAlphaNodo(nodos.get(3), context, unidadBitmaps);
                EventService.reestableceAlpha(nodos.get(4));
                EventService.reestableceAlpha(nodos.get(8));
                break;
            // Slot 1 selected: its forearm 0, the slot 9 and 8 arm parts, the head and the trunk
            // are faded, while all four leg parts are restored.
            case 1:
                ordenBrazoIzquierdoUp(ordenNodosDibujo);
                EventService.reestableceAlpha(nodos.get(1));
                EventService.bajarAlphaNodo(nodos.get(0), context, unidadBitmaps);
                EventService.bajarAlphaNodo(nodos.get(9), context, unidadBitmaps);
                EventService.bajarAlphaNodo(nodos.get(5), context, unidadBitmaps);
                EventService.reestableceAlpha(nodos.get(6));
                EventService.reestableceAlpha(nodos.get(2));
                EventService.reestableceAlpha(nodos.get(7));
                EventService.reestableceAlpha(nodos.get(3));
                EventService.bajarAlphaNodo(nodos.get(4), context, unidadBitmaps);
                EventService.bajarAlphaNodo(nodos.get(8), context, unidadBitmaps);
                break;
            case 0:
                ordenAnteBrazoIzquierdoUp(ordenNodosDibujo);
                EventService.bajarAlphaNodo(nodos.get(1), context, unidadBitmaps);
                EventService.reestableceAlpha(nodos.get(0));
                EventService.bajarAlphaNodo(nodos.get(9), context, unidadBitmaps);
                EventService.reestableceAlpha(nodos.get(5));
                EventService.reestableceAlpha(nodos.get(6));
                EventService.reestableceAlpha(nodos.get(2));
                EventService.reestableceAlpha(nodos.get(7));
                EventService.reestableceAlpha(nodos.get(3));
                EventService.reestableceAlpha(nodos.get(4));
                EventService.bajarAlphaNodo(nodos.get(8), context, unidadBitmaps);
                break;
            case 5:
                restablecerOrden(ordenNodosDibujo);
                EventService.bajarAlphaNodo(nodos.get(1), context, unidadBitmaps);
                EventService.reestableceAlpha(nodos.get(0));
                EventService.bajarAlphaNodo(nodos.get(9), context, unidadBitmaps);
                EventService.reestableceAlpha(nodos.get(5));
                EventService.reestableceAlpha(nodos.get(6));
                EventService.reestableceAlpha(nodos.get(2));
                EventService.reestableceAlpha(nodos.get(7));
                EventService.reestableceAlpha(nodos.get(3));
                EventService.bajarAlphaNodo(nodos.get(4), context, unidadBitmaps);
                EventService.reestableceAlpha(nodos.get(8));
                break;
            case 6:
                ordenPantorrillaDerechaUp(ordenNodosDibujo);
                EventService.reestableceAlpha(nodos.get(1));
                EventService.reestableceAlpha(nodos.get(0));
                EventService.reestableceAlpha(nodos.get(9));
                EventService.reestableceAlpha(nodos.get(5));
                EventService.reestableceAlpha(nodos.get(6));
                EventService.reestableceAlpha(nodos.get(2));
                EventService.bajarAlphaNodo(nodos.get(7), context, unidadBitmaps);
                EventService.reestableceAlpha(nodos.get(3));
                EventService.reestableceAlpha(nodos.get(4));
                EventService.reestableceAlpha(nodos.get(8));
                break;
            // Slot 7 already comes last in the default order, so only the alpha differs from other
            // cases: its calf 6, the other leg 3 and the trunk fade.
            case 7:
                restablecerOrden(ordenNodosDibujo);
                EventService.reestableceAlpha(nodos.get(1));
                EventService.reestableceAlpha(nodos.get(0));
                EventService.reestableceAlpha(nodos.get(9));
                EventService.reestableceAlpha(nodos.get(5));
                EventService.bajarAlphaNodo(nodos.get(6), context, unidadBitmaps);
                EventService.reestableceAlpha(nodos.get(2));
                EventService.reestableceAlpha(nodos.get(7));
                EventService.bajarAlphaNodo(nodos.get(3), context, unidadBitmaps);
                EventService.bajarAlphaNodo(nodos.get(4), context, unidadBitmaps);
                EventService.reestableceAlpha(nodos.get(8));
                break;
            // Slot 8 selected: its arm 9 and both slot 0 and 1 parts fade; everything else is
            // restored.
            case 8:
                ordenAnteBrazoDerechoUp(ordenNodosDibujo);
                EventService.bajarAlphaNodo(nodos.get(9), context, unidadBitmaps);
                EventService.bajarAlphaNodo(nodos.get(0), context, unidadBitmaps);
                EventService.bajarAlphaNodo(nodos.get(1), context, unidadBitmaps);
                EventService.reestableceAlpha(nodos.get(5));
                EventService.reestableceAlpha(nodos.get(6));
                EventService.reestableceAlpha(nodos.get(2));
                EventService.reestableceAlpha(nodos.get(7));
                EventService.reestableceAlpha(nodos.get(3));
                EventService.reestableceAlpha(nodos.get(4));
                EventService.reestableceAlpha(nodos.get(8));
                break;
            // Slot 9 selected: the slot 1 and 0 parts, the head, the trunk and its own forearm 8
            // fade, while the legs are restored.
            case 9:
                restablecerOrden(ordenNodosDibujo);
                EventService.bajarAlphaNodo(nodos.get(1), context, unidadBitmaps);
                EventService.bajarAlphaNodo(nodos.get(0), context, unidadBitmaps);
                EventService.reestableceAlpha(nodos.get(9));
                EventService.bajarAlphaNodo(nodos.get(5), context, unidadBitmaps);
                EventService.reestableceAlpha(nodos.get(6));
                EventService.reestableceAlpha(nodos.get(2));
                EventService.reestableceAlpha(nodos.get(7));
                EventService.reestableceAlpha(nodos.get(3));
                EventService.bajarAlphaNodo(nodos.get(4), context, unidadBitmaps);
                EventService.bajarAlphaNodo(nodos.get(8), context, unidadBitmaps);
                break;
        }
    }

    /**
     * Returns a new Coordenada carrying the head slot's position, which calcularPosicionNodos sets
     * to the layout origin (xCenter, yTop). The object is new, so moving it does not move the
     * head.
     */
    public static Coordenada calcularPosicionOriginal(Esqueleto esqueleto) {
        return new Coordenada(esqueleto.getNodos().get(5).getPosicion().getX(), esqueleto.getNodos().get(5).getPosicion().getY());
    }

    // -- Restablece el orden original de dibujo
    public static void restablecerOrden(int[] ordenNodos) {
        // Taken as a sequence of slot indices, the default puts slots 0 to 3 first, then trunk and
        // head, then the 8/9 arm and finally the 6/7 leg. Every order method writes a full
        // permutation of 0 to 9 into the first ten cells, so the array needs at least ten cells.
        ordenNodos[0] = 0;
        ordenNodos[1] = 1;
        ordenNodos[2] = 2;
        ordenNodos[3] = 3;
        ordenNodos[4] = 4;
        ordenNodos[5] = 5;
        ordenNodos[6] = 8;
        ordenNodos[7] = 9;
        ordenNodos[8] = 6;
        ordenNodos[9] = 7;
    }

    /**
     * Same as the default order except that the trunk (4) moves from the middle to the last cell.
     */
    private static void ordenTroncoUp(int[] ordenNodosDibujo) {
        ordenNodosDibujo[0] = 0;
        ordenNodosDibujo[1] = 1;
        ordenNodosDibujo[2] = 2;
        ordenNodosDibujo[3] = 3;
        ordenNodosDibujo[4] = 5;
        ordenNodosDibujo[5] = 8;
        ordenNodosDibujo[6] = 9;
        ordenNodosDibujo[7] = 6;
        ordenNodosDibujo[8] = 7;
        ordenNodosDibujo[9] = 4;
    }

    /**
     * Slots 2 and 3 move from the start to the last two cells, ending with 3; the others keep
     * their default relative order.
     */
    private static void ordenPiernaIzquierdoUp(int[] ordenNodosDibujo) {
        ordenNodosDibujo[0] = 0;
        ordenNodosDibujo[1] = 1;
        ordenNodosDibujo[2] = 4;
        ordenNodosDibujo[3] = 5;
        ordenNodosDibujo[4] = 8;
        ordenNodosDibujo[5] = 9;
        ordenNodosDibujo[6] = 6;
        ordenNodosDibujo[7] = 7;
        ordenNodosDibujo[8] = 2;
        ordenNodosDibujo[9] = 3;
    }

    /**
     * As ordenPiernaIzquierdoUp, but with 3 and 2 swapped so that slot 2 ends the sequence.
     */
    private static void ordenPantorrillaIzquierdoUp(int[] ordenNodosDibujo) {
        ordenNodosDibujo[0] = 0;
        ordenNodosDibujo[1] = 1;
        ordenNodosDibujo[2] = 4;
        ordenNodosDibujo[3] = 5;
        ordenNodosDibujo[4] = 8;
        ordenNodosDibujo[5] = 9;
        ordenNodosDibujo[6] = 6;
        ordenNodosDibujo[7] = 7;
        ordenNodosDibujo[8] = 3;
        ordenNodosDibujo[9] = 2;
    }

    /**
     * Slots 2 and 3 take the first cells and slots 0 and 1 move to the end, finishing with 1.
     */
    private static void ordenBrazoIzquierdoUp(int[] ordenNodosDibujo) {
        ordenNodosDibujo[0] = 2;
        ordenNodosDibujo[1] = 3;
        ordenNodosDibujo[2] = 4;
        ordenNodosDibujo[3] = 5;
        ordenNodosDibujo[4] = 8;
        ordenNodosDibujo[5] = 9;
        ordenNodosDibujo[6] = 6;
        ordenNodosDibujo[7] = 7;
        ordenNodosDibujo[8] = 0;
        ordenNodosDibujo[9] = 1;
    }

    /**
     * As ordenBrazoIzquierdoUp with the last two cells swapped, so slot 0 is last.
     */
    private static void ordenAnteBrazoIzquierdoUp(int[] ordenNodosDibujo) {
        ordenNodosDibujo[0] = 2;
        ordenNodosDibujo[1] = 3;
        ordenNodosDibujo[2] = 4;
        ordenNodosDibujo[3] = 5;
        ordenNodosDibujo[4] = 8;
        ordenNodosDibujo[5] = 9;
        ordenNodosDibujo[6] = 6;
        ordenNodosDibujo[7] = 7;
        ordenNodosDibujo[8] = 1;
        ordenNodosDibujo[9] = 0;
    }

    /**
     * The first six cells match the default, then 6 and 7 come before 9 and 8, which leaves 8
     * last.
     */
    private static void ordenAnteBrazoDerechoUp(int[] ordenNodosDibujo) {
        ordenNodosDibujo[0] = 0;
        ordenNodosDibujo[1] = 1;
        ordenNodosDibujo[2] = 2;
        ordenNodosDibujo[3] = 3;
        ordenNodosDibujo[4] = 4;
        ordenNodosDibujo[5] = 5;
        ordenNodosDibujo[6] = 6;
        ordenNodosDibujo[7] = 7;
        ordenNodosDibujo[8] = 9;
        ordenNodosDibujo[9] = 8;
    }

    /**
     * Default except that the final pair is reversed to 7 then 6, so slot 6 is last.
     */
    private static void ordenPantorrillaDerechaUp(int[] ordenNodosDibujo) {
        ordenNodosDibujo[0] = 0;
        ordenNodosDibujo[1] = 1;
        ordenNodosDibujo[2] = 2;
        ordenNodosDibujo[3] = 3;
        ordenNodosDibujo[4] = 4;
        ordenNodosDibujo[5] = 5;
        ordenNodosDibujo[6] = 8;
        ordenNodosDibujo[7] = 9;
        ordenNodosDibujo[8] = 7;
        ordenNodosDibujo[9] = 6;
    }

    /**
     * Places every slot relative to the head corner (xCenter, yTop) using sizes already set on the
     * nodes, so sizes must be assigned first. With xCenter 125.5, yTop 30 and the 1000-pixel
     * sizes: trunk y = (int)(186*0.9) + 30 = 197, arm y = 216, arm x = 125.5 + 233/3 = 202.5,
     * forearm x = 202.5 + 217 - 43 = 376.5, leg x = 125.5 + 116 - 58 = 183.5, leg y = 197 + 350 -
     * 58 = 489, calf y = 489 + 232 - 58 = 663.
     */
    private static void calcularPosicionNodos(List<Nodo> nodos, float xCenter, float yTop) {
        // -- X
        float xBrazoDerecha;
        float xAnteBrazoDerecha;

        float xBrazoIzquierda;
        float xAnteBrazoIzquierda;
        float xPiernaDerecha;
        float xPiernaIzquierda;

        // -- Y
        float yTronco;
        float yBrazos;
        float yPiernas;
        float yPantorrillas;
        float yPantorrillasIzquierda;

        // Only the head, trunk and slot 9, 1, 7 and 3 sizes are read, so forearm and calf sizes
        // play no part in the positions set here.
        Tamanio tamanioCabeza = nodos.get(5).getTamanio();
        Tamanio tamanioTronco = nodos.get(4).getTamanio();
        Tamanio tamanioBrazoDerecha = nodos.get(9).getTamanio();
        Tamanio tamanioBrazoIzquierdo = nodos.get(1).getTamanio();
        Tamanio tamanioPiernaDerecha = nodos.get(7).getTamanio();
        Tamanio tamanioPiernaIzquierda = nodos.get(3).getTamanio();

        // -- X
        xBrazoDerecha = xCenter + tamanioTronco.getWidth() / 3;
        // The forearm starts at the arm's far end, pulled back by half the arm's thickness, so the
        // two parts overlap at the joint.
        xAnteBrazoDerecha = xBrazoDerecha + tamanioBrazoDerecha.getWidth()
                - tamanioBrazoDerecha.getHeigth() / 2;

        // Both arms get the same x, so with the equal default sizes the slot 1 parts sit exactly
        // over the slot 9 parts.
        xBrazoIzquierda = xCenter + tamanioTronco.getWidth() / 3; // Brazo-Izquierdo
        xAnteBrazoIzquierda = xBrazoIzquierda + tamanioBrazoIzquierdo.getWidth()
                - tamanioBrazoDerecha.getHeigth() / 2; // Ante-Brazo-Izquierdo
        // Centres the leg under the trunk: trunk middle minus half the leg width.
        xPiernaDerecha = xCenter + tamanioTronco.getWidth() / 2 - tamanioPiernaDerecha.getWidth() / 2;
        xPiernaIzquierda = xCenter + tamanioTronco.getWidth() / 2 - tamanioPiernaIzquierda.getWidth() / 2; // Pierna-Izquierda

        // -- Y
        yTronco = (int) (tamanioCabeza.getHeigth() * 0.9) + yTop; // Tronco
        // The trunk starts at 90% of the head height (truncated to int) and the arms one full head
        // height below the top, so the head overlaps the top of the trunk.
        yBrazos = yTop + tamanioCabeza.getHeigth() * 1; // Brazos
        // Each lower segment starts half a leg width above the end of the segment above it, so the
        // joints overlap by that amount.
        yPiernas = yTronco + tamanioTronco.getHeigth() - tamanioPiernaIzquierda.getWidth() / 2; // Piernas
        // Both calves use the slot 7 leg length; the left one differs only in using its own leg
        // width for the overlap.
        yPantorrillas = yPiernas + tamanioPiernaDerecha.getHeigth() -
                tamanioPiernaDerecha.getWidth() / 2;
        yPantorrillasIzquierda = yPiernas + tamanioPiernaDerecha.getHeigth() -
                tamanioPiernaIzquierda.getWidth() / 2;

        // -- Construimos las coordenadas de cada nodo
        // --- Cabeza
        nodos.get(5).posicion = new Coordenada(xCenter, yTop);
        // --- Tronco
        nodos.get(4).posicion = new Coordenada(xCenter, yTronco);
        // --- Brazo Derecho
        nodos.get(9).posicion = new Coordenada(xBrazoDerecha, yBrazos);
        nodos.get(8).posicion = new Coordenada(xAnteBrazoDerecha, yBrazos);
        // --- Brazo Izquierdo
        nodos.get(1).posicion = new Coordenada(xBrazoIzquierda, yBrazos);
        nodos.get(0).posicion = new Coordenada(xAnteBrazoIzquierda, yBrazos);
        // --- Piernas Derecha
        nodos.get(7).posicion = new Coordenada(xPiernaDerecha, yPiernas);
        nodos.get(6).posicion = new Coordenada(xPiernaDerecha, yPantorrillas);
        // --- Piernas Izquierda
        nodos.get(3).posicion = new Coordenada(xPiernaIzquierda, yPiernas);
        nodos.get(2).posicion = new Coordenada(xPiernaIzquierda, yPantorrillasIzquierda);
    }

    /**
     * Nodes come from the no-argument constructor; callers fill in sizes and positions afterwards,
     * and the index at which each is added is the slot every other method uses.
     */
    private static List<Nodo> createNodos() {
        List<Nodo> nodos = new ArrayList<>();
        nodos.add(0, new Nodo()); //-- Ante-Brazo izquierdo
        nodos.add(1, new Nodo()); //-- Brazo izquierdo
        nodos.add(2, new Nodo()); //-- Pantorilla izquierda
        nodos.add(3, new Nodo()); //-- Pierna izquierda
        nodos.add(4, new Nodo()); //-- Cuerpo general
        nodos.add(5, new Nodo()); //-- Cabeza
        nodos.add(6, new Nodo()); //-- Pantorilla derecha
        nodos.add(7, new Nodo()); //-- Pierna derecha
        nodos.add(8, new Nodo()); //-- Ante-Brazo derecho
        nodos.add(9, new Nodo()); //-- Brazo derecho
        return nodos;
    }

    /**
     * The head position is the origin unchanged.
     */
    private static Coordenada calcularPosicionNodoCabeza(float x, float y) {
        float x_my = x;
        float y_my = y;
        return new Coordenada(x_my, y_my);
    }

    /**
     * The trunk's y offset truncates 90% of the head height to an int, as calcularPosicionNodos
     * does; a head of 186 gives 167.
     */
    private static Coordenada calcularPosicionNodoTronco(float x, float y, List<Nodo> nodos) {
        float y_my = y + (int) (nodos.get(5).getTamanio().getHeigth() * 0.9);
        return new Coordenada(x, y_my);
    }

    /**
     * The arm offset is one third of the trunk width (int division) to the right and one head
     * height down; trunk 233 and head 186 give (77, 186).
     */
    private static Coordenada calcularPosicionNodoBrazo(float x, float y, List<Nodo> nodos) {
        float x_my = x + nodos.get(4).getTamanio().getWidth() / 3;
        float y_my = y + nodos.get(5).getTamanio().getHeigth();
        return new Coordenada(x_my, y_my);
    }

    /**
     * Adds to the arm offset the slot 9 arm length less half the slot 8 thickness; the default
     * sizes give 77 + 217 - 43 = 251 across.
     */
    private static Coordenada calcularPosicionNodoAnteBrazo(float x, float y, List<Nodo> nodos) {
        float x_my = x + nodos.get(4).getTamanio().getWidth() / 3 + nodos.get(9).getTamanio().getWidth()
                - nodos.get(8).getTamanio().getHeigth() / 2;
        float y_my = y + nodos.get(5).getTamanio().getHeigth();
        return new Coordenada(x_my, y_my);
    }

    /**
     * Centres the slot 7 leg width under the trunk and drops by the head term, the trunk height
     * and less half a leg width. The head term here is the float product 0.9f: head 186, trunk 350
     * and leg width 116 give y + 167.4 + 350 - 58 = y + 459.4.
     */
    private static Coordenada calcularPosicionNodoPierna(float x, float y, List<Nodo> nodos) {
        float x_my = x + nodos.get(4).getTamanio().getWidth() / 2 -
                nodos.get(7).getTamanio().getWidth() / 2;
        float y_my = y + nodos.get(5).getTamanio().getHeigth() * 0.9f +
                nodos.get(4).getTamanio().getHeigth() - nodos.get(7).getTamanio().getWidth() / 2;
        return new Coordenada(x_my, y_my);
    }

    /**
     * Continues the leg offset by the slot 7 leg length less half the slot 6 width: with default
     * sizes 459.4 + 232 - 58 = 633.4.
     */
    private static Coordenada calcularPosicionNodoPantorrilla(float x, float y, List<Nodo> nodos) {
        float x_my = x + nodos.get(4).getTamanio().getWidth() / 2 -
                nodos.get(7).getTamanio().getWidth() / 2;
        float y_my = y + nodos.get(5).getTamanio().getHeigth() * 0.9f +
                nodos.get(4).getTamanio().getHeigth() - nodos.get(7).getTamanio().getWidth() / 2 +
                nodos.get(7).getTamanio().getHeigth() - nodos.get(6).getTamanio().getWidth() / 2;
        return new Coordenada(x_my, y_my);
    }

    /**
     * Finds the head corner for a screen: a trunk width from the same proportions as the default
     * sizes, a band 1.5 trunk widths wide centred horizontally, and a top margin of 3% of the
     * height. For 600 by 1000: trunk 233, band (int)349.5 = 349, x = (600 - 349) / 2 = 125.5, y =
     * 30. A screen narrower than the band gives a negative x.
     */
    private static Coordenada calcularPosicionEsqueletoBySizePantalla(float widthScreen, float heightScreen) {
        int widthTronco = (int) (heightScreen * 0.35 / 1.5);
        float xCenter = (widthScreen - (int) (widthTronco * 1.5)) / 2;
        float yTop = heightScreen * 0.03f;
        return new Coordenada(xCenter, yTop);
    }

    /**
     * Wires child lists on the EstadoEsqueleto's estados_nodos: each arm or leg gets its forearm
     * or calf, and the trunk gets the head and both arms but, unlike createChildsNodo, not the
     * legs. Each call replaces the lists, so calling it twice does not duplicate children.
     */
    public static void createChildsNodoEstados(EstadoEsqueleto esqueleto) {
        // -- Piernas y brazos
        esqueleto.estados_nodos.get(3).nodos_hijos = new ArrayList<>();
        esqueleto.estados_nodos.get(3).nodos_hijos.add(esqueleto.estados_nodos.get(2)); // Pantorilla
        esqueleto.estados_nodos.get(1).nodos_hijos = new ArrayList<>();
        esqueleto.estados_nodos.get(1).nodos_hijos.add(esqueleto.estados_nodos.get(0)); // Ante-brazo
        esqueleto.estados_nodos.get(7).nodos_hijos = new ArrayList<>();
        esqueleto.estados_nodos.get(7).nodos_hijos.add(esqueleto.estados_nodos.get(6)); // Pantorilla
        esqueleto.estados_nodos.get(9).nodos_hijos = new ArrayList<>();
        esqueleto.estados_nodos.get(9).nodos_hijos.add(esqueleto.estados_nodos.get(8));
        // -- Tronco
        esqueleto.estados_nodos.get(4).nodos_hijos = new ArrayList<>();
        esqueleto.estados_nodos.get(4).nodos_hijos.add(esqueleto.estados_nodos.get(5)); // Cabeza
        esqueleto.estados_nodos.get(4).nodos_hijos.add(esqueleto.estados_nodos.get(9)); // Brazo derecho
        esqueleto.estados_nodos.get(4).nodos_hijos.add(esqueleto.estados_nodos.get(1)); // Brazo izquierdo
    }

    /**
     * Builds the parent-child tree: the trunk over the head, both arms and both legs, each arm
     * over its forearm and each leg over its calf. Lists are replaced rather than appended to, so
     * repeat calls do not duplicate children.
     */
    public static void createChildsNodo(Esqueleto esqueleto) {
        // -- Piernas y brazos
        esqueleto.nodos.get(3).nodos_hijos = new ArrayList<Nodo>();
        esqueleto.nodos.get(3).nodos_hijos.add(esqueleto.nodos.get(2)); // Pantorilla
        esqueleto.nodos.get(1).nodos_hijos = new ArrayList<Nodo>();
        esqueleto.nodos.get(1).nodos_hijos.add(esqueleto.nodos.get(0)); // Ante-brazo
        esqueleto.nodos.get(7).nodos_hijos = new ArrayList<Nodo>();
        esqueleto.nodos.get(7).nodos_hijos.add(esqueleto.nodos.get(6)); // Pantorilla
        esqueleto.nodos.get(9).nodos_hijos = new ArrayList<Nodo>();
        esqueleto.nodos.get(9).nodos_hijos.add(esqueleto.nodos.get(8));
        // -- Tronco
        esqueleto.nodos.get(4).nodos_hijos = new ArrayList<Nodo>();
        esqueleto.nodos.get(4).nodos_hijos.add(esqueleto.nodos.get(5)); // Cabeza
        esqueleto.nodos.get(4).nodos_hijos.add(esqueleto.nodos.get(9)); // Brazo derecho
        esqueleto.nodos.get(4).nodos_hijos.add(esqueleto.nodos.get(1)); // Brazo izquierdo
        esqueleto.nodos.get(4).nodos_hijos.add(esqueleto.nodos.get(3)); // Pierna izquierda
        esqueleto.nodos.get(4).nodos_hijos.add(esqueleto.nodos.get(7)); // Pierna derecha
        // -- Padres de determinados nodos
        esqueleto.nodos.get(5).nodoOverZone = esqueleto.nodos.get(4);
        // nodoOverZone follows the tree for the parts attached to the trunk and for slots 6 and 8;
        // slots 0 and 2 are given no nodoOverZone here.
        esqueleto.nodos.get(9).nodoOverZone = esqueleto.nodos.get(4);
        esqueleto.nodos.get(1).nodoOverZone = esqueleto.nodos.get(4);
        esqueleto.nodos.get(3).nodoOverZone = esqueleto.nodos.get(4);
        esqueleto.nodos.get(7).nodoOverZone = esqueleto.nodos.get(4);
        esqueleto.nodos.get(6).nodoOverZone = esqueleto.nodos.get(7);
        esqueleto.nodos.get(8).nodoOverZone = esqueleto.nodos.get(9);
    }

    /**
     * A fixed processing order in which every parent of createChildsNodo's tree comes before its
     * children: the trunk, then the head, then each arm or leg followed by its lower part. The
     * array literal makes a new array on each call, so callers can change it.
     */
    public static int[] ordenSubmatrix() {
        int[] ordenMatrix = {4, 5, 1, 0, 9, 8, 7, 6, 3, 2};
        return ordenMatrix;
    }

    /**
     * Only the trunk's joint is overridden, with the slot 7 joint position, and true tells the
     * caller that the node was handled; any other node is left untouched and false is returned.
     */
    public static boolean calcularArticulacionEspeciales(Nodo nodo, List<Nodo> listaNodosOrdenados) {
        // -- El tronco toma la articulacion de la pierna derecha
        if (nodo.getId() == 4) {
            nodo.posicionArticulacion.setCord(
                    listaNodosOrdenados.get(7).posicionArticulacion.getX(),
                    listaNodosOrdenados.get(7).posicionArticulacion.getY());
            return true;
        }
        return false;
    }

    /**
     * Makes slots 1, 0, 3 and 2 draw with the bitmaps of slots 9, 8, 7 and 6. A null source bitmap
     * leaves the node's current bitmap in place, and any other id does nothing.
     */
    public static void copyBitmapDibujo(Nodo nodo, List<Nodo> listaNodosOrdenados) {
        if (nodo.getId() == 1) { //-- cambiamos cuando el id_nodo tenga id=1
            if (listaNodosOrdenados.get(9).getBitDibujo() != null) {
                nodo.setBitDibujo(listaNodosOrdenados.get(9).getBitDibujo());
            }
        } else if (nodo.getId() == 0) {
            if (listaNodosOrdenados.get(8).getBitDibujo() != null) {
                nodo.setBitDibujo(listaNodosOrdenados.get(8).getBitDibujo());
            }
        } else if (nodo.getId() == 3) {
            if (listaNodosOrdenados.get(7).getBitDibujo() != null) {
                nodo.setBitDibujo(listaNodosOrdenados.get(7).getBitDibujo());
            }
        } else if (nodo.getId() == 2) {
            if (listaNodosOrdenados.get(6).getBitDibujo() != null) {
                nodo.setBitDibujo(listaNodosOrdenados.get(6).getBitDibujo());
            }
        }
    }

    /**
     * Uses the same pairing as getNodosPath and copyBitmapDibujo (3 with 7, 2 with 6, 1 with 9, 0
     * with 8), always passing the slot 0-3 node first.
     */
    public static void calcularCoordenadasNodosOcultos(List<Nodo> nodos) {
        EsqueletoService.calcularCoordenadasNodosOcultos(nodos.get(3), nodos.get(7));
        EsqueletoService.calcularCoordenadasNodosOcultos(nodos.get(2), nodos.get(6));
        EsqueletoService.calcularCoordenadasNodosOcultos(nodos.get(1), nodos.get(9));
        EsqueletoService.calcularCoordenadasNodosOcultos(nodos.get(0), nodos.get(8));
    }
}
