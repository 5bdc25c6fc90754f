/*
 * Builds and maintains a three-node skeleton: index 0 is the right arm, index 1 the trunk and
 * index 2 the left arm, with both arms as children of the trunk. initCreateEqueleto drives
 * creation. calcularEsqueleto picks a screen position, and calcularPosicionNodosDefault sizes and
 * places the nodes held in menuDraw.nodosDisenio. Fresh Nodo objects are then built from those,
 * and the arm bitmaps are rescaled from the design nodes. The trunk at index 1 is the reference
 * node for position, centre, size and the matrix read when the scale is reset.
 */
package com.garderen.myCartoonMaker.EsqueletoService;

import android.graphics.Bitmap;
import android.graphics.Matrix;

import com.garderen.myCartoonMaker.AccesoriosService.AssetsService.AccesorioService;
import com.garderen.myCartoonMaker.EventService.EventService;
import com.garderen.myCartoonMaker.MenuService.MenuService;
import com.garderen.myCartoonMaker.model.Coordenada;
import com.garderen.myCartoonMaker.model.Esqueleto;
import com.garderen.myCartoonMaker.model.EstadoEsqueleto;
import com.garderen.myCartoonMaker.model.MenuDraw;
import com.garderen.myCartoonMaker.model.Nodo;
import com.garderen.myCartoonMaker.model.Tamanio;

import java.util.ArrayList;
import java.util.List;

public class FantasmaFlyEsqueletoService {

    public static Nodo getNodoPrincipal(Esqueleto esqueleto) {
        return esqueleto.getNodos().get(1);
    }

    public static Matrix getMatrixNodoByNodoPadre(Esqueleto esqueleto, Nodo nodo) {
        return nodo.matrix_original;
    }

    public static void recizeOriginal(MenuDraw menuDraw) {
        float[] values = new float[9];
        menuDraw.esqueleto_selected.getNodos().get(1).matrix_original.getValues(values);
        // Runs when the back button is enabled or the trunk's X scale differs from 1. The factor
        // passed on is the reciprocal of that scale, so a scale of 2 gives 0.5.
        if (menuDraw.btn_back_recize.isEnabled || values[Matrix.MSCALE_X] != 1) {
            float surface = 1 / (values[Matrix.MSCALE_X]);
            EventService.calcularRecizeMatrix(menuDraw, menuDraw.esqueleto_selected.init.getX(), menuDraw.esqueleto_selected.init.getY(), surface);
            // The trunk matrix is read again after rescaling, so the move below uses the
            // translation left by calcularRecizeMatrix and shifts the skeleton by init minus that
            // translation.
            menuDraw.esqueleto_selected.getNodos().get(1).matrix_original.getValues(values);
            EsqueletoService.moveEsqueleto(menuDraw.esqueleto_selected, menuDraw.esqueleto_selected.init.getX() - values[Matrix.MTRANS_X], menuDraw.esqueleto_selected.init.getY() - values[Matrix.MTRANS_Y]);
            MenuService.hideBtnBackRecize(menuDraw);
        }
    }

    public static Coordenada calcularPosicionOriginal(Esqueleto esqueleto) {
        return new Coordenada(esqueleto.getNodos().get(1).getPosicion().getX(), esqueleto.getNodos().get(1).getPosicion().getY());
    }

    public static void initCreateEqueleto(MenuDraw menuDraw, int pantalla_width, int pantalla_heigth, List<Bitmap> bitMaps, Esqueleto esqueleto, Tamanio dibujo_tamanio) {
        esqueleto.id = 20;
        esqueleto.orden_render_nodo = new int[3];
        restablecerOrden(esqueleto.orden_render_nodo);
        // Must come before the next four lines, which all read the trunk at index 1 of this list.
        // pos and init get separate Coordenada objects with the same values.
        esqueleto.nodos = calcularEsqueleto(menuDraw, pantalla_width, pantalla_heigth, bitMaps, dibujo_tamanio);
        esqueleto.pos = calcularPosicionOriginal(esqueleto);
        esqueleto.init = calcularPosicionOriginal(esqueleto);
        esqueleto.posCentro = calcularCentroByNodo(esqueleto.nodos);
        esqueleto.tamanio = calcularTamanioEsqueleto(esqueleto.nodos);
        createChildsNodo(esqueleto);
    }

    public static Coordenada calcularCentroByNodo(List<Nodo> nodos) {
        Nodo nodo_focus = nodos.get(1);
        // Width and height are ints, so halving truncates: a trunk 101 wide at x 10 gives a centre
        // x of 60.
        return new Coordenada(nodo_focus.getPosicion().getX() + nodo_focus.getTamanio().getWidth() / 2, nodo_focus.getPosicion().getY() + nodo_focus.getTamanio().getHeigth() / 2);
    }

    public static List<Nodo> calcularPosicionNodosDefault(MenuDraw menuDraw, int pantalla_heigth, float x_pos_esqueleto, float y_pos_esqueleto, Tamanio dibujo_tamanio) {
        // Sizes and positions are written into menuDraw.nodosDisenio itself, and that same list is
        // returned, so the design nodes change in place.
        List<Nodo> nodos = menuDraw.nodosDisenio;
        // Trunk height is a fraction of the screen height, and its width keeps the drawing's
        // aspect ratio. A 1000 height with prop_tronco 0.3 gives 300 high, and a 200 by 400
        // drawing then gives 200*300/400 = 150 wide.
        int heTronco = (int) (pantalla_heigth * menuDraw.disenioParametrosBicho.prop_tronco);
        int weTronco = dibujo_tamanio.getWidth() * heTronco / dibujo_tamanio.getHeigth();
        int heBrazo = (int) (heTronco * menuDraw.disenioParametrosBicho.prop_brazo_izq);
        // Arm width keeps the aspect ratio of the bitmap at index 2, and both arms receive this
        // same size.
        int weBrazo = nodos.get(2).getBitDibujo().getWidth() * heBrazo / nodos.get(2).getBitDibujo().getHeight();
        nodos.get(1).setTamanio(new Tamanio(weTronco, heTronco));
        nodos.get(0).setTamanio(new Tamanio(weBrazo, heBrazo));
        nodos.get(2).setTamanio(new Tamanio(weBrazo, heBrazo));
        calcularPosicionNodos(menuDraw, nodos, x_pos_esqueleto, y_pos_esqueleto);
        return nodos;
    }

    public static Tamanio calcularTamanioEsqueleto(List<Nodo> nodos) {
        int width = nodos.get(1).getTamanio().getWidth();
        int heigth = nodos.get(1).getTamanio().getHeigth();
        return new Tamanio(width, heigth);
    }

    private static void calcularPosicionNodos(MenuDraw menuDraw, List<Nodo> nodos, float x, float y) {
        Tamanio tamanio_tronco = nodos.get(1).getTamanio();


        // Arm offsets are fractions of the trunk's width and height, added to the trunk's corner
        // at (x, y).
        float x_brazo_izq = x + tamanio_tronco.getWidth() * menuDraw.disenioParametrosBicho.pos_brazo_izq_x;
        float y_brazo_izq = y + tamanio_tronco.getHeigth() * menuDraw.disenioParametrosBicho.pos_brazo_izq_y;
        float x_brazo_der = x + tamanio_tronco.getWidth() * menuDraw.disenioParametrosBicho.pos_brazo_der_x;
        float y_brazo_der = y + tamanio_tronco.getHeigth() * menuDraw.disenioParametrosBicho.pos_brazo_der_y;


        nodos.get(1).posicion = new Coordenada(x, y);
        nodos.get(2).posicion = new Coordenada(x_brazo_izq, y_brazo_izq);
        nodos.get(0).posicion = new Coordenada(x_brazo_der, y_brazo_der);
    }

    public static void getValuesMatrix(Esqueleto esqueleto, Nodo nodo_on_touch, float[] values) {
        nodo_on_touch.matrix_original.getValues(values);
    }

    public static List<Nodo> calcularEsqueleto(MenuDraw menuDraw,float pantalla_width, float pantalla_heigth, List<Bitmap> bitMaps, Tamanio dibujo_tamanio) {
        List<Nodo> nodos = new ArrayList<>();
        Coordenada primera_pos_esqueleto = calcularPosicionEsqueletoBySizePantalla(pantalla_width, pantalla_heigth);
        List<Nodo> nodos_posicionados = calcularPosicionNodosDefault(menuDraw,(int) pantalla_heigth, primera_pos_esqueleto.getX(), primera_pos_esqueleto.getY(), dibujo_tamanio);
        // Each node's id equals its list index, which createBitmapNodosDisenio relies on when it
        // looks up the design node by id.
        Nodo brazoIzq = new Nodo(bitMaps, 2, nodos_posicionados.get(2).getPosicion(), nodos_posicionados.get(2).getTamanio(), null, 4, 0, 0, null, 0, 0);
        Nodo brazoDer = new Nodo(bitMaps, 0, nodos_posicionados.get(0).getPosicion(), nodos_posicionados.get(0).getTamanio(), null, 2, 0, 0, null, 0, 0);
        Nodo tronco = new Nodo(bitMaps, 1, nodos_posicionados.get(1).getPosicion(), nodos_posicionados.get(1).getTamanio(), null, 3, 0, 0, null, 0, 0);

        nodos.add(0, brazoDer);
        nodos.add(1, tronco);
        nodos.add(2, brazoIzq);
        createBitmapNodosDisenio(nodos,menuDraw.nodosDisenio);
        return nodos;
    }

    public static void restablecerOrden(int[] orden_nodo) {
        // Identity order, rendering nodes by list index 0, 1, 2; the array needs at least three
        // slots.
        orden_nodo[0] = 0;
        orden_nodo[1] = 1;
        orden_nodo[2] = 2;
    }

    private static Coordenada calcularPosicionEsqueletoBySizePantalla(float pantalla_width, float pantalla_heigth) {
        // A 1200 height gives 350. With a 1920 width, x = 960 - 1190/2 = 365 and y = 600 - 385/4 =
        // 504, both quotients truncated.
        double he_pantalla = (int) (pantalla_heigth * 0.35 / 1.2);
        float x_pos_centro_esqueleto = (pantalla_width / 2) - ((int) (he_pantalla * 3.4 )) / 2;
        float y_pos_centro_esqueleto = (pantalla_heigth / 2) - (int) (he_pantalla * 1.1) / 4;
        return new Coordenada(x_pos_centro_esqueleto, y_pos_centro_esqueleto);
    }

    public static void createChildsNodo(Esqueleto esqueleto) {
        esqueleto.nodos.get(1).nodos_hijos = new ArrayList<>();
        // The right arm is added before the left arm, so child order follows list index.
        esqueleto.nodos.get(1).nodos_hijos.add(esqueleto.nodos.get(0));
        esqueleto.nodos.get(1).nodos_hijos.add(esqueleto.nodos.get(2));

    }

    private static void createBitmapNodosDisenio(List<Nodo> nodos,List<Nodo> nodosDisenio) {
        for (Nodo i : nodos) {
            // The trunk (id 1) keeps the bitmap given to its constructor. Only the arms are
            // replaced, each by an unfiltered copy of the design bitmap scaled to the node's size.
            if (i!=null && i.getId() != 1) {
                i.setBitDibujo(Bitmap.createScaledBitmap(nodosDisenio.get(i.getId()).getBitDibujo(),i.getTamanio().getWidth(),i.getTamanio().getHeigth(),false));
            }
        }
    }

    public static void createChildsNodoEstados(EstadoEsqueleto esqueleto) {
        esqueleto.estados_nodos.get(1).nodos_hijos = new ArrayList<>();
        esqueleto.estados_nodos.get(1).nodos_hijos.add(esqueleto.estados_nodos.get(0));
        esqueleto.estados_nodos.get(1).nodos_hijos.add(esqueleto.estados_nodos.get(2));
        // Runs only after the trunk state's child list has been rebuilt with both arm states.
        AccesorioService.createChildEstadoNodoFantasmaTorso(esqueleto);
    }

    public static int[] ordenSubmatrix() {
        // Returns a new array on each call, so changes made by one caller don't reach another.
        return new int[] {0, 1, 2};
    }

}
