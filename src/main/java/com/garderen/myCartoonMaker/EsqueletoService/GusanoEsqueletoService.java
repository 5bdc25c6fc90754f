/*
 * Builds and lays out a four-segment worm skeleton whose nodes sit in one horizontal row, each
 * overlapping its neighbour by half a node height. In the default layout, index 3 sits at the
 * anchor point and each lower index lies further right. createEqueleto builds the nodes either
 * from that default layout or from saved NodoDibujoEntity records. It then derives position,
 * centre and size and links the chain 3 to 2 to 1 to 0 as parent to child. changeOrdenNodoRender
 * rewrites the render-order array and lowers the alpha of the selected segment's neighbours.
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

import java.util.ArrayList;
import java.util.List;

public class GusanoEsqueletoService {

    public static Nodo getNodoPrincipal(Esqueleto esqueleto) {
        return esqueleto.getNodos().get(0);
    }

    public static Matrix getMatrixNodoByNodoPadre(Esqueleto esqueleto, Nodo nodo) {
        return nodo.matrix_original;
    }

    public static void recizeOriginal(MenuDraw menuDraw) {
        float[] values = new float[9];
        menuDraw.esqueleto_selected.getNodos().get(3).matrix_original.getValues(values);
        // Runs when the back button is enabled or node 3's X scale is not 1. The reciprocal is
        // passed on, so a scale of 0.5 gives 2.
        if (menuDraw.btn_back_recize.isEnabled || values[Matrix.MSCALE_X] != 1) {
            float surface = 1 / (values[Matrix.MSCALE_X]);
            EventService.calcularRecizeMatrix(menuDraw, menuDraw.esqueleto_selected.init.getX(), menuDraw.esqueleto_selected.init.getY(), surface);
            // Node 3 is read again after rescaling so the move uses its new translation, shifting
            // the skeleton by init minus that translation.
            menuDraw.esqueleto_selected.getNodos().get(3).matrix_original.getValues(values);
            EsqueletoService.moveEsqueleto(menuDraw.esqueleto_selected, menuDraw.esqueleto_selected.init.getX() - values[Matrix.MTRANS_X], menuDraw.esqueleto_selected.init.getY() - values[Matrix.MTRANS_Y]);
            MenuService.hideBtnBackRecize(menuDraw);
        }
    }

    public static void changeOrdenNodoRender(int[] orden_nodo_render, int seleccionado, List<Nodo> nodos, Context context, List<UnidadBitmap> unidadBitmaps) {
        int id_trasero = 3;
        int id_cabeza = 0;
        int id_medioDelantero = 1;
        int id_medioTrasero = 2;
        // seleccionado: 0 cabeza, 1 medio delantero, 2 medio trasero, 3 trasero
        switch (seleccionado) {
            case 0:
                // Writes the same order as restablecerOrden: 3, 2, 1, 0.
                upOrdenCabeza(orden_nodo_render);
                EventService.reestableceAlpha(nodos.get(id_trasero));
                EventService.bajarAlphaNodo(nodos.get(id_medioDelantero), context, unidadBitmaps);
                EventService.reestableceAlpha(nodos.get(id_medioTrasero));
                EventService.reestableceAlpha(nodos.get(id_cabeza));
                break;

            case 1:
                // Moves node 1 to the end of the order: 3, 2, 0, 1.
                upOrdenMedioDelantero(orden_nodo_render);
                EventService.reestableceAlpha(nodos.get(id_trasero));
                EventService.reestableceAlpha(nodos.get(id_medioDelantero));
                EventService.bajarAlphaNodo(nodos.get(id_medioTrasero), context, unidadBitmaps);
                EventService.bajarAlphaNodo(nodos.get(id_cabeza), context, unidadBitmaps);
                break;

            case 2:
                // Moves node 2 to the end: 3, 1, 0, 2.
                upOrdenMedioTrasero(orden_nodo_render);
                EventService.bajarAlphaNodo(nodos.get(id_trasero), context, unidadBitmaps);
                EventService.bajarAlphaNodo(nodos.get(id_medioDelantero), context, unidadBitmaps);
                EventService.reestableceAlpha(nodos.get(id_medioTrasero));
                EventService.reestableceAlpha(nodos.get(id_cabeza));
                break;

            case 3:
                restablecerOrden(orden_nodo_render);
                EventService.reestableceAlpha(nodos.get(id_trasero));
                EventService.reestableceAlpha(nodos.get(id_medioDelantero));
                EventService.bajarAlphaNodo(nodos.get(id_medioTrasero), context, unidadBitmaps);
                EventService.reestableceAlpha(nodos.get(id_cabeza));
                break;

            default:
                break;
        }
    }

    public static Coordenada calcularPosicionOriginal(Esqueleto esqueleto) {
        return new Coordenada(esqueleto.getNodos().get(3).getPosicion().getX(), esqueleto.getNodos().get(3).getPosicion().getY());
    }

    public static void createEqueleto(int pantalla_width, int pantalla_heigth, List<Bitmap> bitMaps, Esqueleto esqueleto, List<NodoDibujoEntity> nodosDibujoEntityList) {
        esqueleto.orden_render_nodo = new int[4];
        restablecerOrden(esqueleto.orden_render_nodo);
        // esqueleto.isModificado picks between the default layout and the saved entities. nodos
        // must be assigned here because the next four lines read from it: pos and init come from
        // node 3, while posCentro comes from node 1.
        esqueleto.nodos = calcularEsqueleto(pantalla_width, pantalla_heigth, bitMaps, esqueleto.isModificado,nodosDibujoEntityList);
        esqueleto.pos = calcularPosicionOriginal(esqueleto);
        esqueleto.init = calcularPosicionOriginal(esqueleto);
        esqueleto.posCentro = calcularCentroByNodo(esqueleto.nodos);
        esqueleto.tamanio = calcularTamanioEsqueleto(esqueleto.nodos);
        createChildsNodo(esqueleto);
    }

    public static Coordenada calcularCentroByNodo(List<Nodo> nodos) {
        Nodo nodo_focus = nodos.get(1);
        // Uses node 1's left x rather than its horizontal middle, with a vertical middle: node 1
        // at (867, 425) with height 150 gives (867, 500).
        return new Coordenada(nodo_focus.getPosicion().getX(), nodo_focus.getPosicion().getY() + nodo_focus.getTamanio().getHeigth() / 2);
    }

    public static List<Nodo> calcularPosicionNodosDefault(int pantalla_heigth, float x_pos_esqueleto, float y_pos_esqueleto) {
        List<Nodo> nodos = createNodos();
        // Every segment gets the same size: a 1000 height gives 150 by 375.
        int heigth_nodo = (int) (pantalla_heigth * 0.15);
        int width_nodo = (int) (heigth_nodo * 2.5);
        nodos.get(3).setTamanio(new Tamanio(width_nodo, heigth_nodo));
        nodos.get(2).setTamanio(new Tamanio(width_nodo, heigth_nodo));
        nodos.get(1).setTamanio(new Tamanio(width_nodo, heigth_nodo));
        nodos.get(0).setTamanio(new Tamanio(width_nodo, heigth_nodo));

        calcularPosicionNodos(nodos, x_pos_esqueleto, y_pos_esqueleto);
        return nodos;
    }

    public static void getValuesMatrix(Esqueleto esqueleto, Nodo nodo_on_touch, float[] values) {
        nodo_on_touch.matrix_original.getValues(values);
    }

    /**
     * Recomputes one node's position from x, y and the current node sizes, so each step uses the
     * actual widths and heights. An id outside 0 to 3 returns null.
     */
    public static Coordenada calcularPosicionNodo(float x, float y, List<Nodo> nodos, int nodo_id) {
        switch (nodo_id) {
            case 3:
                return calcularPosicionNodoTrasero(x, y, nodos);
            case 2:
                return calcularPosicionNodoMedioTrasero(x, y, nodos);
            case 1:
                return calcularPosicionNodoMedioDelantero(x, y, nodos);
            case 0:
                return calcularPosicionNodoCabezaPos(x, y, nodos);
            default:
                return null;
        }
    }

    public static List<Nodo> calcularEsqueleto(float pantalla_width, float pantalla_heigth, List<Bitmap> bitMaps, boolean isModificadoXIntercambio, List<NodoDibujoEntity> nodosDibujoEntityList) {
        List<Nodo> nodos = new ArrayList<>();
        Coordenada primera_pos_esqueleto = calcularPosicionEsqueletoBySizePantalla(pantalla_width, pantalla_heigth);
        List<Nodo> nodos_posicionados;
        // The default path sizes and places the nodes for this screen. Otherwise, positions and
        // sizes come from EsqueletoService.calcularPosicionNodosModificados applied to four empty
        // nodes.
        if(!isModificadoXIntercambio){
            nodos_posicionados = calcularPosicionNodosDefault((int) pantalla_heigth, primera_pos_esqueleto.getX(), primera_pos_esqueleto.getY());
        }else{
            nodos_posicionados = EsqueletoService.calcularPosicionNodosModificados(nodosDibujoEntityList,
                    GusanoEsqueletoService.createNodos());
        }
        // Each node's id equals its list index, matching the indexes used for render order and the
        // parent chain in this class.
        Nodo nodo_cabeza = new Nodo(bitMaps, 0, nodos_posicionados.get(0).getPosicion(), nodos_posicionados.get(0).getTamanio(), null, 2, 0, 0, null, 0, 0);
        Nodo nodo_medio_delantero = new Nodo(bitMaps, 1, nodos_posicionados.get(1).getPosicion(), nodos_posicionados.get(1).getTamanio(), null, 2, 0, 0, null, 0, 0);
        Nodo nodo_medio_trasero = new Nodo(bitMaps, 2, nodos_posicionados.get(2).getPosicion(), nodos_posicionados.get(2).getTamanio(), null, 2, 0, 0, null, 0, 0);
        Nodo nodo_trasero = new Nodo(bitMaps, 3, nodos_posicionados.get(3).getPosicion(), nodos_posicionados.get(3).getTamanio(), null, 2, 0, 0, null, 0, 0);

        nodos.add(0, nodo_cabeza);
        nodos.add(1, nodo_medio_delantero);
        nodos.add(2, nodo_medio_trasero);
        nodos.add(3, nodo_trasero);
        return nodos;
    }

    public static void restablecerOrden(int[] orden_nodo) {
        // Node 3 first and node 0 last; the array needs at least four slots.
        orden_nodo[0] = 3;
        orden_nodo[1] = 2;
        orden_nodo[2] = 1;
        orden_nodo[3] = 0;
    }

    public static void upOrdenMedioTrasero(int[] orden_nodo) {
        orden_nodo[0] = 3;
        orden_nodo[1] = 1;
        orden_nodo[2] = 0;
        orden_nodo[3] = 2;
    }

    public static void upOrdenMedioDelantero(int[] orden_nodo) {
        orden_nodo[0] = 3;
        orden_nodo[1] = 2;
        orden_nodo[2] = 0;
        orden_nodo[3] = 1;
    }

    public static void upOrdenCabeza(int[] orden_nodo) {
        orden_nodo[0] = 3;
        orden_nodo[1] = 2;
        orden_nodo[2] = 1;
        orden_nodo[3] = 0;
    }

    private static List<Nodo> createNodos() {
        List<Nodo> nodos = new ArrayList<>();
        nodos.add(0, new Nodo());
        nodos.add(1, new Nodo());
        nodos.add(2, new Nodo());
        nodos.add(3, new Nodo());
        return nodos;
    }

    private static void calcularPosicionNodos(List<Nodo> nodos, float x, float y) {
        // Only index 3's size is read, so the sizes of the other nodes do not affect this
        // placement.
        Tamanio tamanio_nodo_cabeza = nodos.get(3).getTamanio();
        float cabeza_y = y;
        float cabeza_x = x;

        // Each step is width minus half height, so neighbours overlap by half a node height. Nodes
        // of 375 by 150 give a step of 300, putting index 2 at x + 300, index 1 at x + 600 and
        // index 0 at x + 900; height / 2 is integer division.
        float medio_del_x = x + tamanio_nodo_cabeza.getWidth() - tamanio_nodo_cabeza.getHeigth() / 2;
        float medio_del_y = y;

        float medio_tra_x = x + tamanio_nodo_cabeza.getWidth() - tamanio_nodo_cabeza.getHeigth() / 2 + tamanio_nodo_cabeza.getWidth() - tamanio_nodo_cabeza.getHeigth() / 2;
        float medio_tra_y = y;

        float trasero_x = x + tamanio_nodo_cabeza.getWidth() - tamanio_nodo_cabeza.getHeigth() / 2 + tamanio_nodo_cabeza.getWidth() - tamanio_nodo_cabeza.getHeigth() / 2 + tamanio_nodo_cabeza.getWidth() - tamanio_nodo_cabeza.getHeigth() / 2;
        float trasero_y = y;

        nodos.get(3).posicion = new Coordenada(cabeza_x, cabeza_y);
        nodos.get(2).posicion = new Coordenada(medio_del_x, medio_del_y);
        nodos.get(1).posicion = new Coordenada(medio_tra_x, medio_tra_y);
        nodos.get(0).posicion = new Coordenada(trasero_x, trasero_y);
    }

    private static Coordenada calcularPosicionEsqueletoBySizePantalla(float pantalla_width, float pantalla_heigth) {

        // he_pantalla is not truncated here. A 1000 height gives 150, so for a 1920 width x = 960
        // - (int)1387.5/2 = 960 - 693 = 267, and y = 500 - 75 = 425.
        double he_pantalla = pantalla_heigth * 0.15;
        float x_pos_centro_esqueleto = (pantalla_width / 2) - (((int) (he_pantalla * 2.5 * 3.7)) / 2);
        float y_pos_centro_esqueleto = (pantalla_heigth / 2) - ((int) he_pantalla) / 2;

        return new Coordenada(x_pos_centro_esqueleto, y_pos_centro_esqueleto);
    }

    public static Tamanio calcularTamanioEsqueleto(List<Nodo> nodos) {
        // Sums the four widths less half the heights of nodes 2, 1 and 0 for the three overlaps.
        // Four 375 by 150 nodes give 1500 - 225 = 1275 wide, with node 2's height of 150.
        int width = nodos.get(3).getTamanio().getWidth() + nodos.get(2).getTamanio().getWidth() + nodos.get(1).getTamanio().getWidth() + nodos.get(0).getTamanio().getWidth() - nodos.get(2).getTamanio().getHeigth() / 2 - nodos.get(1).getTamanio().getHeigth() / 2 - nodos.get(0).getTamanio().getHeigth() / 2;
        int heigth = nodos.get(2).getTamanio().getHeigth();
        return new Tamanio(width, heigth);
    }

    private static Coordenada calcularPosicionNodoTrasero(float x, float y, List<Nodo> nodos) {
        return new Coordenada(x, y);
    }

    private static Coordenada calcularPosicionNodoMedioTrasero(float x, float y, List<Nodo> nodos) {
        // Matches index 2's default position: x + 300 for 375 by 150 nodes.
        float medio_tra_x = x + nodos.get(3).getTamanio().getWidth() - nodos.get(2).getTamanio().getHeigth() / 2;
        float medio_tra_y = y;
        return new Coordenada(medio_tra_x, medio_tra_y);
    }

    private static Coordenada calcularPosicionNodoMedioDelantero(float x, float y, List<Nodo> nodos) {
        // Adds a second step from node 2's width and node 1's height, giving x + 600 for the
        // default sizes, the same as index 1.
        float medio_del_x = x + nodos.get(3).getTamanio().getWidth() - nodos.get(2).getTamanio().getHeigth() / 2 + nodos.get(2).getTamanio().getWidth() - nodos.get(1).getTamanio().getHeigth() / 2;
        float medio_del_y = y;
        return new Coordenada(medio_del_x, medio_del_y);
    }

    /**
     * Sums three steps from index 3. The last step uses node 1's width and node 0's height.
     */
    private static Coordenada calcularPosicionNodoCabezaPos(float x, float y, List<Nodo> nodos) {
        // For the default sizes this is x + 900, the same as index 0 in calcularPosicionNodos.
        float cabeza_x = x + nodos.get(3).getTamanio().getWidth() - nodos.get(2).getTamanio().getHeigth() / 2 + nodos.get(2).getTamanio().getWidth() - nodos.get(1).getTamanio().getHeigth() / 2 + nodos.get(1).getTamanio().getWidth() - nodos.get(0).getTamanio().getHeigth() / 2;
        float cabeza_y = y;
        return new Coordenada(cabeza_x, cabeza_y);
    }

    public static void createChildsNodoEstados(EstadoEsqueleto esqueleto) {
        esqueleto.estados_nodos.get(3).nodos_hijos = new ArrayList<>();
        // The same parent-to-child chain as createChildsNodo, built on the state copies, without
        // the nodoOverZone links.
        esqueleto.estados_nodos.get(3).nodos_hijos.add(esqueleto.estados_nodos.get(2));
        esqueleto.estados_nodos.get(2).nodos_hijos = new ArrayList<>();
        esqueleto.estados_nodos.get(2).nodos_hijos.add(esqueleto.estados_nodos.get(1));
        esqueleto.estados_nodos.get(1).nodos_hijos = new ArrayList<>();
        esqueleto.estados_nodos.get(1).nodos_hijos.add(esqueleto.estados_nodos.get(0));
    }

    public static void createChildsNodo(Esqueleto esqueleto) {
        esqueleto.nodos.get(3).nodos_hijos = new ArrayList<>();
        esqueleto.nodos.get(3).nodos_hijos.add(esqueleto.nodos.get(2));
        esqueleto.nodos.get(2).nodos_hijos = new ArrayList<>();
        esqueleto.nodos.get(2).nodos_hijos.add(esqueleto.nodos.get(1));
        esqueleto.nodos.get(1).nodos_hijos = new ArrayList<>();
        esqueleto.nodos.get(1).nodos_hijos.add(esqueleto.nodos.get(0));
        // nodoOverZone points each node at its parent in the chain, one index up; node 3 is not
        // assigned one here.
        esqueleto.nodos.get(0).nodoOverZone = esqueleto.nodos.get(1);
        esqueleto.nodos.get(1).nodoOverZone = esqueleto.nodos.get(2);
        esqueleto.nodos.get(2).nodoOverZone = esqueleto.nodos.get(3);
    }

    public static int[] ordenSubmatrix() {
        // Returns a new array on each call, in the same order as restablecerOrden.
        return new int[]{3, 2, 1, 0};
    }
}
