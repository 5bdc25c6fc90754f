/*
 * Builds and maintains a 13-node skeleton made of a torso (index 12), six pata nodes (6–11) and
 * six pantorrilla nodes (0–5), each pantorrilla hanging from one pata. createEqueleto is the entry
 * point and must run first. It resets the render order, has calcularEsqueleto lay out the nodes (a
 * default layout centred on the screen, or one rebuilt from stored NodoDibujoEntity data), derives
 * position, centre and size from node 0 and the torso, and finally links parents, children and
 * nodoOverZone. The upOrden* methods rewrite a shared 13-slot render-order array in place, and
 * changeOrdenNodoRender chooses among them. calcularPosicionNodo recomputes one node's default
 * position from node 0's origin, and recizeOriginal works with EventService and MenuService to
 * undo a scale on the selected skeleton.
 */
package com.garderen.myCartoonMaker.EsqueletoService;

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
import com.garderen.myCartoonMaker.service.NodoService;

import java.util.ArrayList;
import java.util.List;

/**
 * All members are static and the class keeps no state; every method works only on the Esqueleto,
 * MenuDraw, list or array it is handed, and indexes nodes 0–12 directly, so each list or array
 * passed in needs at least 13 entries.
 */
public class BichoEsqueletoService {

    /**
     * Undoes the current scale of the selected skeleton, using node 0's matrix as the reference
     * for the whole skeleton and the stored init coordinate as pivot and target.
     */
    public static void recizeOriginal(MenuDraw menuDraw) {
        // Android's Matrix.getValues fills nine floats row by row, so values[0] is the x scale and
        // values[2] and values[5] are the x and y translations read below.
        float[] values = new float[9];
        menuDraw.esqueleto_selected.getNodos().get(0).matrix_original.getValues(values);
        // The restore runs when the back-resize button is enabled or when node 0 is still scaled;
        // with scale exactly 1.0 and the button disabled nothing changes and the button is left
        // alone.
        if (menuDraw.btn_back_recize.isEnabled || values[0] != 1.0f) {
            // The factor passed is the inverse of the current x scale: a scale of 2.0 gives 0.5
            // and a scale of 0.8 gives 1.25, with init as the pivot.
            EventService.calcularRecizeMatrix(menuDraw, menuDraw.esqueleto_selected.init.getX(), menuDraw.esqueleto_selected.init.getY(), 1 / values[0]);
            // The matrix is read again because the previous call may have changed node 0's matrix;
            // reusing the first read would move the skeleton by the pre-resize translation.
            menuDraw.esqueleto_selected.getNodos().get(0).matrix_original.getValues(values);
            // The offset is init minus the current translation: with init (226, 303) and
            // translation (300, 350), moveEsqueleto receives (-74, -47).
            EsqueletoService.moveEsqueleto(menuDraw.esqueleto_selected,
                    menuDraw.esqueleto_selected.init.getX() - values[2],
                    menuDraw.esqueleto_selected.init.getY() - values[5]);
            // The button is hidden only on this path, after the skeleton has been rescaled and
            // moved.
            MenuService.hideBtnBackRecize(menuDraw);
        }
    }

    /**
     * Index 12 is the torso in the layout built by calcularEsqueleto, so the list must already
     * hold all 13 nodes.
     */
    public static Nodo getNodoPrincipal(Esqueleto esqueleto) {
        return esqueleto.getNodos().get(12);
    }

    /**
     * Returns the node's own matrix_original reference rather than a copy, so callers that modify
     * it change the node itself.
     */
    public static Matrix getMatrixNodoByNodoPadre(Esqueleto esqueleto, Nodo nodo) {
        return nodo.matrix_original;
    }

    /**
     * Selects a render-order permutation: 0–5 lift a pantorrilla, 6–11 lift a pata, and 12
     * restores ascending order. Any other value leaves orden untouched, and orden must have at
     * least 13 slots.
     */
    public static void changeOrdenNodoRender(int[] orden, int indice) {
        switch (indice) {
            case 0:
                upOrdenPantorrilla1(orden);
                break;
            case 1:
                upOrdenPantorrilla2(orden);
                break;
            case 2:
                upOrdenPantorrilla3(orden);
                break;
            case 3:
                upOrdenPantorrilla4(orden);
                break;
            case 4:
                upOrdenPantorrilla5(orden);
                break;
            case 5:
                upOrdenPantorrilla6(orden);
                break;
            case 6:
                upOrdenPanta1(orden);
                break;
            case 7:
                upOrdenPanta2(orden);
                break;
            case 8:
                upOrdenPanta3(orden);
                break;
            case 9:
                upOrdenPanta4(orden);
                break;
            case 10:
                upOrdenPanta5(orden);
                break;
            case 11:
                upOrdenPanta6(orden);
                break;
            case 12:
                restablecerOrden(orden);
                break;
        }
    }

    /**
     * Builds a new Coordenada from node 0's current x and y, so later moves of node 0 do not alter
     * the returned value.
     */
    public static Coordenada calcularPosicionOriginal(Esqueleto esqueleto) {
        return new Coordenada(esqueleto.getNodos().get(0).getPosicion().getX(), esqueleto.getNodos().get(0).getPosicion().getY());
    }

    /**
     * Steps run in dependency order. The render order is allocated and reset first, then
     * calcularEsqueleto fills the node list. pos, init, posCentro and tamanio all read that list,
     * and createChildsNodo needs every node in place, so it comes last.
     */
    public static void createEqueleto(int ancho, int alto, List<Bitmap> imagenes, Esqueleto esqueleto, List<NodoDibujoEntity> nodoDibujoEntities) {
        // A fresh 13-slot array replaces any previous order, and restablecerOrden sets it to 0..12
        // before any node exists.
        esqueleto.orden_render_nodo = new int[13];
        BichoEsqueletoService.restablecerOrden(esqueleto.orden_render_nodo);
        // isModificado decides whether the nodes come from the default screen-based layout or from
        // nodoDibujoEntities; ancho and alto are still used for the default start point.
        esqueleto.nodos = calcularEsqueleto(ancho, alto, imagenes, esqueleto.isModificado, nodoDibujoEntities);
        // pos and init come from two separate calls, so they are distinct objects and moving pos
        // later leaves init as the original reference point.
        esqueleto.pos = calcularPosicionOriginal(esqueleto);
        esqueleto.init = calcularPosicionOriginal(esqueleto);

        // The centre depends only on the torso, node 12, so it must be computed after the nodes
        // exist.
        esqueleto.posCentro = calcularCentroByNodo(esqueleto.nodos);
        esqueleto.tamanio = calcularTamanioEsqueleto(esqueleto.nodos);
        BichoEsqueletoService.createChildsNodo(esqueleto);
    }

    /**
     * Returns the midpoint of the torso's box. Width and height are integers halved with integer
     * division, so a torso at (520, 0) sized 433×432 gives (736.0, 216.0), because 433/2 is 216.
     */
    public static Coordenada calcularCentroByNodo(List<Nodo> nodos) {
        Nodo nodo_torso = nodos.get(12);
        return new Coordenada(nodo_torso.getPosicion().getX() + nodo_torso.getTamanio().getWidth() / 2,
                nodo_torso.getPosicion().getY() + nodo_torso.getTamanio().getHeigth() / 2);
    }

    /*
     * Se calcula la posicion de los nodos del esqueleto. Teniendo como punto de
     * partida su coordenada x, y. Por defecto el torso se muestra a un tamaño
     * del 40% de la altura de la pantalla.
     */
    public static List<Nodo> calcularPosicionNodosDefault(int heightScreen, float x, float y) {
        // Starts from 13 empty nodes; this method fills only sizes and positions, and the real
        // Nodo objects are built later by calcularEsqueleto.
        List<Nodo> nodos = createNodos();

        // The torso is a square whose side is 40% of the screen height, truncated: a height of
        // 1080 gives 432.
        int tamanio_nodo_torso = (int) (heightScreen * 0.400); // el torso lo tenemos que dibujar en un cuadrao.
        // Pata and pantorrilla boxes are three quarters of the torso wide and that width divided
        // by 2.5 tall, truncated: 432 gives 324 wide and (int) 129.6 = 129 tall.
        int ancho_nodo_pianta = tamanio_nodo_torso * 3 / 4;
        int alto_nodo_pianta = (int) (ancho_nodo_pianta / 2.5);

        int ancho_nodo_torso = tamanio_nodo_torso;
        int alto_nodo_torso = tamanio_nodo_torso;
        nodos.get(12).setTamanio(new Tamanio(ancho_nodo_torso, alto_nodo_torso));
        // All twelve limb slots get the same size; calcularPosicionNodos reads only the sizes of
        // nodes 0, 6 and 12, so the shared size is what keeps the rows and overlaps consistent.
        nodos.get(0).setTamanio(new Tamanio(ancho_nodo_pianta, alto_nodo_pianta));
        nodos.get(1).setTamanio(new Tamanio(ancho_nodo_pianta, alto_nodo_pianta));
        nodos.get(2).setTamanio(new Tamanio(ancho_nodo_pianta, alto_nodo_pianta));
        nodos.get(3).setTamanio(new Tamanio(ancho_nodo_pianta, alto_nodo_pianta));
        nodos.get(4).setTamanio(new Tamanio(ancho_nodo_pianta, alto_nodo_pianta));
        nodos.get(5).setTamanio(new Tamanio(ancho_nodo_pianta, alto_nodo_pianta));
        nodos.get(6).setTamanio(new Tamanio(ancho_nodo_pianta, alto_nodo_pianta));
        nodos.get(7).setTamanio(new Tamanio(ancho_nodo_pianta, alto_nodo_pianta));
        nodos.get(8).setTamanio(new Tamanio(ancho_nodo_pianta, alto_nodo_pianta));
        nodos.get(9).setTamanio(new Tamanio(ancho_nodo_pianta, alto_nodo_pianta));
        nodos.get(10).setTamanio(new Tamanio(ancho_nodo_pianta, alto_nodo_pianta));
        nodos.get(11).setTamanio(new Tamanio(ancho_nodo_pianta, alto_nodo_pianta));

        // Positions must be computed after the sizes because every offset in calcularPosicionNodos
        // is built from them.
        calcularPosicionNodos(nodos, x, y);

        return nodos;
    }

    /**
     * Width is the plain sum of the widths of nodes 0, 6, 12, 3 and 9, one box per column; the
     * half-height overlaps used for positions are not subtracted. With 324-wide limbs and a 432
     * torso this gives 324·4 + 432 = 1728.
     */
    public static Tamanio calcularTamanioEsqueleto(List<Nodo> nodos) {
        int ancho = nodos.get(0).getTamanio().getWidth()
                + nodos.get(6).getTamanio().getWidth()
                + nodos.get(12).getTamanio().getWidth()
                + nodos.get(3).getTamanio().getWidth()
                + nodos.get(9).getTamanio().getWidth();

        // Height is the torso height plus one pata height: 432 + 129 = 561 for the default sizes.
        int alto = nodos.get(12).getTamanio().getHeigth() + nodos.get(6).getTamanio().getHeigth();
        return new Tamanio(ancho, alto);
    }

    /*
     * Se calcula las posiciones de los nodos Teniendo en cuenta que el punto de
     * partida es la particiones de la pantorilla1. Es decir, el nodo0
     */
    private static void calcularPosicionNodos(List<Nodo> nodos, float x, float y) {
        // Only these three sizes are consulted, so every pantorrilla is laid out with node 0's
        // size and every pata with node 6's, whatever sizes the other slots hold.
        Tamanio tamanio_torso = nodos.get(12).getTamanio();
        Tamanio tamanio_nodo_pantorrilla = nodos.get(0).getTamanio();
        Tamanio tamanio_nodo_pata = nodos.get(6).getTamanio();

        // Node 0 sits exactly at the given origin; every other position is an offset from (x, y).
        float x_nodo2_pantorilla1 = x;
        float y_nodo2_pantorilla1 = y;

        float x_nodo0_pantorrilla2 = x;
        // The three left pantorrillas are stacked vertically one pantorrilla height apart: with
        // height 129 they sit at y, y+129 and y+258.
        float y_nodo0_pantorrilla2 = y_nodo2_pantorilla1 + tamanio_nodo_pantorrilla.getHeigth();

        float X_nodo1_pantorrilla3 = x;
        float y_nodo1_pantorrilla3 = y_nodo0_pantorrilla2 + tamanio_nodo_pantorrilla.getHeigth();

        // Each column starts half a row height before the right edge of the previous box, so
        // neighbouring boxes overlap. With 324×129 boxes the half height is 129/2 = 64 in integer
        // division, giving an x of x+260.
        float x_nodo5_panta1 = x_nodo2_pantorilla1
                + tamanio_nodo_pantorrilla.getWidth() - tamanio_nodo_pantorrilla.getHeigth() / 2;
        float y_nodo5_panta1 = y;

        float x_nodo3_panta2 = x_nodo2_pantorilla1
                + tamanio_nodo_pantorrilla.getWidth() - tamanio_nodo_pantorrilla.getHeigth() / 2;
        // The left pata rows are spaced by the pantorrilla height, not the pata height; the two
        // are equal in the default layout.
        float y_nodo3_panta2 = y_nodo5_panta1 + tamanio_nodo_pantorrilla.getHeigth();

        float x_nodo4_panta3 = x_nodo2_pantorilla1
                + tamanio_nodo_pantorrilla.getWidth() - tamanio_nodo_pantorrilla.getHeigth() / 2;
        float y_nodo4_panta3 = y_nodo3_panta2 + tamanio_nodo_pantorrilla.getHeigth();

        // The torso starts at the pata column plus one pata width minus half a pata height: 260 +
        // 324 − 64 = 520 from x, on the top row.
        float x_nodo12_torso = x_nodo5_panta1
                + tamanio_nodo_pata.getWidth() - tamanio_nodo_pata.getHeigth() / 2;
        float y_nodo12_torso = y_nodo5_panta1;

        // The right pata column starts at the torso x plus the torso width minus half a pata
        // height: 520 + 432 − 64 = 888.
        float x_nodo8_pata1 = x_nodo12_torso
                + tamanio_torso.getWidth() - tamanio_nodo_pata.getHeigth() / 2;
        float y_nodo8_pata1 = y_nodo5_panta1;

        float x_nodo7_pata2 = x_nodo12_torso
                + tamanio_torso.getWidth() - tamanio_nodo_pata.getHeigth() / 2;
        // Unlike the left side, the right pata rows are spaced by the pata height.
        float y_nodo7_pata2 = y_nodo5_panta1 + tamanio_nodo_pata.getHeigth();

        float x_nodo6_pata3 = x_nodo12_torso
                + tamanio_torso.getWidth() - tamanio_nodo_pata.getHeigth() / 2;
        float y_nodo6_pata3 = y_nodo7_pata2 + tamanio_nodo_pata.getHeigth();

        // The right pantorrilla column starts at 888 + 324 − 64 = 1148. Each pantorrilla takes the
        // y of the pata row it continues, so its row matches its parent.
        float x_nodo11_pantorrilla4 = x_nodo8_pata1
                + tamanio_nodo_pata.getWidth() - tamanio_nodo_pantorrilla.getHeigth() / 2;
        float y_nodo11_pantorrilla4 = y_nodo8_pata1;

        float x_nodo9_pantorrilla5 = x_nodo7_pata2
                + tamanio_nodo_pata.getWidth() - tamanio_nodo_pantorrilla.getHeigth() / 2;
        float y_nodo9_pantorrilla5 = y_nodo7_pata2;

        float x_nodo10_pantorrilla6 = x_nodo6_pata3
                + tamanio_nodo_pata.getWidth() - tamanio_nodo_pantorrilla.getHeigth() / 2;
        float y_nodo10_pantorrilla6 = y_nodo6_pata3;


        // Posicion de los nodos cuando el esqueleto es dibujado: Esta posicion es tomada de izquierda a derecha
        // Teniendo las siguiente posicion para las pantorrilla
        /*
        * pantorrilla1 -> 0
        * pantorrilla2 -> 1
        * pantorrilla3 -> 2
        * pata1        -> 6
        * pata2        -> 7
        * pata3        -> 8
        * torso        -> 12
        * pata4        -> 9
        * pata5        -> 10
        * pata6        -> 11
        * pantorrilla4 -> 3
        * pantorrilla5 -> 4
        * pantorrilla6 -> 5
        *
        * Teniendo en cuenta la definicion de la posicion de los nodos del esqueleto que vamos a dibujar
        * Las posicion es de la siguiente forma:
        * poscio 0 -> 0 -> pantorrilla 1
        * poscio 1 -> 1 -> pantorrilla 2
        * poscio 2 -> 2 -> pantorrilla 3
        * poscio 3 -> 3 -> pantorrilla 4
        * poscio 4 -> 4 -> pantorrilla 5
        * poscio 5 -> 5 -> pantorrilla 6
        * poscio 6 -> 6 -> pata1
        * poscio 7 -> 7 -> pata 2
        * poscio 8 -> 8 -> pata 3
        * poscio 9 -> 9 -> pata 4
        * poscio 10 -> 10 -> pata 5
        * poscio 11 -> 11 -> pata 6
        * poscio 12 -> 12 -> torso
        * */
        // asignado al nodo 0 la primera posicion perteneciente a la pantorrilla 1
        nodos.get(0).posicion = new Coordenada(x_nodo2_pantorilla1, y_nodo2_pantorilla1);

        // asignamos la posicion al nodo perteneciente a la pantorrilla 2
        nodos.get(1).posicion = new Coordenada(x_nodo0_pantorrilla2, y_nodo0_pantorrilla2);

        // asignamos la posicion al nodo perteneciente a la pantorrilla 3
        nodos.get(2).posicion = new Coordenada(X_nodo1_pantorrilla3, y_nodo1_pantorrilla3);

        // asignamos la posicion al nodo perteneciente a la pantorrilla 4
        nodos.get(3).posicion = new Coordenada(x_nodo11_pantorrilla4, y_nodo11_pantorrilla4);

        // asignamos la posicion al nodo perteneciente a la pantorrilla 5
        nodos.get(4).posicion = new Coordenada(x_nodo9_pantorrilla5, y_nodo9_pantorrilla5);

        // asignamos la posicion al nodo perteneciente a la pantorrilla 6
        nodos.get(5).posicion = new Coordenada(x_nodo10_pantorrilla6, y_nodo10_pantorrilla6);

        // asignamos la posicion al nodo perteneciente a la pata1
        nodos.get(6).posicion = new Coordenada(x_nodo5_panta1, y_nodo5_panta1);

        // asignamos la posicion al nodo perteneciente a la pata2
        nodos.get(7).posicion = new Coordenada(x_nodo3_panta2, y_nodo3_panta2);

        // asignamos la posicion al nodo perteneciente a la pata3
        nodos.get(8).posicion = new Coordenada(x_nodo4_panta3, y_nodo4_panta3);

        // asignamos la posicion al nodo perteneciente a la pata4
        nodos.get(9).posicion = new Coordenada(x_nodo8_pata1, y_nodo8_pata1);

        // asignamos la posicion al nodo perteneciente a la pata5
        nodos.get(10).posicion = new Coordenada(x_nodo7_pata2, y_nodo7_pata2);

        // asignamos la posicion al nodo perteneciente a la pata6
        nodos.get(11).posicion = new Coordenada(x_nodo6_pata3, y_nodo6_pata3);

        // asignamos la posicion al nodo perteneciente al torso
        nodos.get(12).posicion = new Coordenada(x_nodo12_torso, y_nodo12_torso);
    }

    /**
     * Copies node matrix_original into values, which needs room for at least nine floats.
     */
    public static void getValuesMatrix(Esqueleto esqueleto, Nodo nodo, float[] values) {
        nodo.matrix_original.getValues(values);
    }

    /**
     * Returns the default position of the node at the given index, measured from node 0's origin
     * (x_original, y_original) and the sizes already stored in nodos. With the default sizes the
     * helpers reproduce calcularPosicionNodos; for example index 12 gives x_original + 520 for
     * 324×129 limbs and a 432 torso.
     */
    public static Coordenada calcularPosicionNodo(float x_original, float y_original, List<Nodo> nodos, int posicion) {
        switch (posicion) {
            case 0:
                return calcularPosicionNodoPantorrilla1(x_original, y_original, nodos);
            case 1:
                return calcularPosicionNodoPantorrilla2(x_original, y_original, nodos);
            case 2:
                return calcularPosicionNodoPantorrilla3(x_original, y_original, nodos);
            case 3:
                return calcularPosicionNodoPantorrilla4(x_original, y_original, nodos);
            case 4:
                return calcularPosicionNodoPantorrilla5(x_original, y_original, nodos);
            case 5:
                return calcularPosicionNodoPantorrilla6(x_original, y_original, nodos);
            case 6:
                return calcularPosicionNodoPata1(x_original, y_original, nodos);
            case 7:
                return calcularPosicionNodoPata2(x_original, y_original, nodos);
            case 8:
                return calcularPosicionNodoPata3(x_original, y_original, nodos);
            case 9:
                return calcularPosicionNodoPata4(x_original, y_original, nodos);
            case 10:
                return calcularPosicionNodoPata5(x_original, y_original, nodos);
            case 11:
                return calcularPosicionNodoPata6(x_original, y_original, nodos);
            case 12:
                return calcularPosicionNodoTorso(x_original, y_original, nodos);
        }
        // Indexes outside 0–12 fall through to null, so callers passing other values must handle a
        // null result.
        return null;
    }

    /**
     * Builds the final 13 Nodo objects. A temporary list supplies positions and sizes, then legs
     * are constructed before pantorrillas because each pantorrilla takes its pata as a constructor
     * argument.
     */
    public static List<Nodo> calcularEsqueleto(float ancho, float alto, List<Bitmap> imagenes, boolean modificado, List<NodoDibujoEntity> nodoDibujoEntities) {
        List<Nodo> nodosCalculados = new ArrayList<>();
        // The start point centres an estimated skeleton box on the screen. It is computed for both
        // paths but used only by the default layout.
        Coordenada pos_inicial = BichoEsqueletoService.calcularPosicionEsqueletoBySizePantalla(ancho, alto);

        List<Nodo> nodos;

        if (!modificado) {
            nodos = calcularPosicionNodosDefault((int) alto, pos_inicial.getX(), pos_inicial.getY());
        } else {
            // The modified path starts from 13 empty nodes and leaves sizes and positions to
            // EsqueletoService.calcularPosicionNodosModificados.
            nodos = EsqueletoService.calcularPosicionNodosModificados(nodoDibujoEntities, createNodos());
        }

        // Pata nodes 6 and 8 go through the right-side variant and 9 and 11 through the left-side
        // one. Any returned value is ignored, so these calls matter only through what they do to
        // the passed Coordenada and Tamanio objects.
        NodoService.calculaCoordenadaGravedadNodoRotaLadoDerecho(nodos.get(6).getPosicion(), nodos.get(6).getTamanio());
        NodoService.calculaCoordenadaGravedadNodoRotaLadoDerecho(nodos.get(8).getPosicion(), nodos.get(8).getTamanio());
        NodoService.calculaCoordenadaGravedadNodoRotaLadoIzquierdo(nodos.get(9).getPosicion(), nodos.get(9).getTamanio());
        NodoService.calculaCoordenadaGravedadNodoRotaLadoIzquierdo(nodos.get(11).getPosicion(), nodos.get(11).getTamanio());

        // The pata nodes get no parent argument. The left three (6–8) pass 4 and the right three
        // (9–11) pass 2 in the same constructor slot as their pantorrillas.
        Nodo nodo6 = new Nodo(imagenes, 6, nodos.get(6).getPosicion(), nodos.get(6).getTamanio(), null, 4, 0, 0, null, 0, 0);
        Nodo nodo7 = new Nodo(imagenes, 7, nodos.get(7).getPosicion(), nodos.get(7).getTamanio(), null, 4, 0, 0, null, 0, 0);
        Nodo nodo8 = new Nodo(imagenes, 8, nodos.get(8).getPosicion(), nodos.get(8).getTamanio(), null, 4, 0, 0, null, 0, 0);

        Nodo nodo9 = new Nodo(imagenes, 9, nodos.get(9).getPosicion(), nodos.get(9).getTamanio(), null, 2, 0, 0, null, 0, 0);
        Nodo nodo10 = new Nodo(imagenes, 10, nodos.get(10).getPosicion(), nodos.get(10).getTamanio(), null, 2, 0, 0, null, 0, 0);
        Nodo nodo11 = new Nodo(imagenes, 11, nodos.get(11).getPosicion(), nodos.get(11).getTamanio(), null, 2, 0, 0, null, 0, 0);

        // The offset is the parent pata width minus half the pantorrilla height, in integer
        // division: 324 − 129/2 = 324 − 64 = 260, the same overlap calcularPosicionNodos uses
        // between columns.
        float desfaseX0 = nodos.get(6).getTamanio().getWidth() - nodos.get(0).getTamanio().getHeigth() / 2;
        // Each pantorrilla references its own pata (0→6, 1→7, 2→8, 3→9, 4→10, 5→11), matching the
        // child lists created later in createChildsNodo.
        Nodo nodo0 = new Nodo(imagenes, 0, nodos.get(0).getPosicion(), nodos.get(0).getTamanio(), nodo6, 4, 0, 0, null, desfaseX0, 1);

        float desfaseX1 = nodos.get(7).getTamanio().getWidth() - nodos.get(1).getTamanio().getHeigth() / 2;
        Nodo nodo1 = new Nodo(imagenes, 1, nodos.get(1).getPosicion(), nodos.get(1).getTamanio(), nodo7, 4, 0, 0, null, desfaseX1, 1);

        float desfaseX2 = nodos.get(8).getTamanio().getWidth() - nodos.get(2).getTamanio().getHeigth() / 2;
        Nodo nodo2 = new Nodo(imagenes, 2, nodos.get(2).getPosicion(), nodos.get(2).getTamanio(), nodo8, 4, 0, 0, null, desfaseX2, 1);

        float desfaseX3 = nodos.get(9).getTamanio().getWidth() - nodos.get(3).getTamanio().getHeigth() / 2;
        Nodo nodo3 = new Nodo(imagenes, 3, nodos.get(3).getPosicion(), nodos.get(3).getTamanio(), nodo9, 2, 0, 0, null, desfaseX3, 2);

        float desfaseX4 = nodos.get(10).getTamanio().getWidth() - nodos.get(4).getTamanio().getHeigth() / 2;
        Nodo nodo4 = new Nodo(imagenes, 4, nodos.get(4).getPosicion(), nodos.get(4).getTamanio(), nodo10, 2, 0, 0, null, desfaseX4, 2);

        float desfaseX5 = nodos.get(11).getTamanio().getWidth() - nodos.get(5).getTamanio().getHeigth() / 2;
        Nodo nodo5 = new Nodo(imagenes, 5, nodos.get(5).getPosicion(), nodos.get(5).getTamanio(), nodo11, 2, 0, 0, null, desfaseX5, 2);

        // Inserts use explicit indexes in ascending order, so each one appends. Inserting out of
        // order would raise IndexOutOfBoundsException once an index exceeds the list size.
        nodosCalculados.add(0, nodo0);
        nodosCalculados.add(1, nodo1);
        nodosCalculados.add(2, nodo2);

        nodosCalculados.add(3, nodo3);
        nodosCalculados.add(4, nodo4);
        nodosCalculados.add(5, nodo5);

        nodosCalculados.add(6, nodo6);
        nodosCalculados.add(7, nodo7);
        nodosCalculados.add(8, nodo8);

        nodosCalculados.add(9, nodo9);
        nodosCalculados.add(10, nodo10);
        nodosCalculados.add(11, nodo11);

        // The torso is built last, with no parent and 3 in the slot where the limbs pass 4 or 2,
        // and takes index 12.
        Nodo nodo12 = new Nodo(imagenes, 12, nodos.get(12).getPosicion(), nodos.get(12).getTamanio(), null, 3, 0, 0, null, 0, 0);
        nodosCalculados.add(12, nodo12);

        return nodosCalculados;
    }

    // Restablece el orden de render por defecto de los nodos.
    public static void restablecerOrden(int[] orden) {
        // Writes the identity permutation; the upOrden methods below each write a different
        // permutation of the same 13 values, and each value appears exactly once.
        orden[0] = 0;
        orden[1] = 1;
        orden[2] = 2;
        orden[3] = 3;
        orden[4] = 4;
        orden[5] = 5;
        orden[6] = 6;
        orden[7] = 7;
        orden[8] = 8;
        orden[9] = 9;
        orden[10] = 10;
        orden[11] = 11;
        orden[12] = 12;
    }

    /**
     * Moves node 0 to the last slot and its pata, node 6, to the slot just before it; every other
     * index keeps ascending order.
     */
    public static void upOrdenPantorrilla1(int[] orden) {
        orden[0] = 1;
        orden[1] = 2;
        orden[2] = 3;
        orden[3] = 4;
        orden[4] = 5;
        orden[5] = 7;
        orden[6] = 8;
        orden[7] = 9;
        orden[8] = 10;
        orden[9] = 11;
        orden[10] = 12;
        orden[11] = 6;
        orden[12] = 0;
    }

    /**
     * Same pattern for node 1: node 1 goes last, its pata node 7 goes second to last, and the rest
     * keep ascending order.
     */
    public static void upOrdenPantorrilla2(int[] orden) {
        orden[0] = 0;
        orden[1] = 2;
        orden[2] = 3;
        orden[3] = 4;
        orden[4] = 5;
        orden[5] = 6;
        orden[6] = 8;
        orden[7] = 9;
        orden[8] = 10;
        orden[9] = 11;
        orden[10] = 12;
        orden[11] = 7;
        orden[12] = 1;
    }

    /**
     * Node 2 goes last, preceded by its pata, node 8.
     */
    public static void upOrdenPantorrilla3(int[] orden) {
        orden[0] = 0;
        orden[1] = 1;
        orden[2] = 3;
        orden[3] = 4;
        orden[4] = 5;
        orden[5] = 6;
        orden[6] = 7;
        orden[7] = 9;
        orden[8] = 10;
        orden[9] = 11;
        orden[10] = 12;
        orden[11] = 8;
        orden[12] = 2;
    }

    /**
     * Node 3 goes last, preceded by its pata, node 9.
     */
    public static void upOrdenPantorrilla4(int[] orden) {
        orden[0] = 0;
        orden[1] = 1;
        orden[2] = 2;
        orden[3] = 4;
        orden[4] = 5;
        orden[5] = 6;
        orden[6] = 7;
        orden[7] = 8;
        orden[8] = 10;
        orden[9] = 11;
        orden[10] = 12;
        orden[11] = 9;
        orden[12] = 3;
    }

    /**
     * Node 4 goes last, preceded by its pata, node 10.
     */
    public static void upOrdenPantorrilla5(int[] orden) {
        orden[0] = 0;
        orden[1] = 1;
        orden[2] = 2;
        orden[3] = 3;
        orden[4] = 5;
        orden[5] = 6;
        orden[6] = 7;
        orden[7] = 8;
        orden[8] = 9;
        orden[9] = 11;
        orden[10] = 12;
        orden[11] = 10;
        orden[12] = 4;
    }

    /**
     * Node 5 goes last, preceded by its pata, node 11.
     */
    public static void upOrdenPantorrilla6(int[] orden) {
        orden[0] = 0;
        orden[1] = 1;
        orden[2] = 2;
        orden[3] = 3;
        orden[4] = 4;
        orden[5] = 6;
        orden[6] = 7;
        orden[7] = 8;
        orden[8] = 9;
        orden[9] = 10;
        orden[10] = 12;
        orden[11] = 11;
        orden[12] = 5;
    }

    /**
     * Node 6 goes last and the torso, 12, sits just before it; the pantorrillas 0–5 keep the first
     * six slots.
     */
    public static void upOrdenPanta1(int[] orden) {
        orden[0] = 0;
        orden[1] = 1;
        orden[2] = 2;
        orden[3] = 3;
        orden[4] = 4;
        orden[5] = 5;
        orden[6] = 7;
        orden[7] = 8;
        orden[8] = 9;
        orden[9] = 10;
        orden[10] = 11;
        orden[11] = 12;
        orden[12] = 6;
    }

    /**
     * Node 7 goes last, with the torso before it and the other nodes in ascending order.
     */
    public static void upOrdenPanta2(int[] orden) {
        orden[0] = 0;
        orden[1] = 1;
        orden[2] = 2;
        orden[3] = 3;
        orden[4] = 4;
        orden[5] = 5;
        orden[6] = 6;
        orden[7] = 8;
        orden[8] = 9;
        orden[9] = 10;
        orden[10] = 11;
        orden[11] = 12;
        orden[12] = 7;
    }

    /**
     * Node 8 goes last with the torso before it, and node 6 is placed after node 7 instead of
     * before it.
     */
    public static void upOrdenPanta3(int[] orden) {
        orden[0] = 0;
        orden[1] = 1;
        orden[2] = 2;
        orden[3] = 3;
        orden[4] = 4;
        orden[5] = 5;
        orden[6] = 7;
        orden[7] = 6;
        orden[8] = 9;
        orden[9] = 10;
        orden[10] = 11;
        orden[11] = 12;
        orden[12] = 8;
    }

    /**
     * Node 9 goes last with the torso before it, and node 6 is placed after node 8.
     */
    public static void upOrdenPanta4(int[] orden) {
        orden[0] = 0;
        orden[1] = 1;
        orden[2] = 2;
        orden[3] = 3;
        orden[4] = 4;
        orden[5] = 5;
        orden[6] = 7;
        orden[7] = 8;
        orden[8] = 6;
        orden[9] = 10;
        orden[10] = 11;
        orden[11] = 12;
        orden[12] = 9;
    }

    /**
     * Node 10 goes last with the torso before it, and node 6 is placed after node 9.
     */
    public static void upOrdenPanta5(int[] orden) {
        orden[0] = 0;
        orden[1] = 1;
        orden[2] = 2;
        orden[3] = 3;
        orden[4] = 4;
        orden[5] = 5;
        orden[6] = 7;
        orden[7] = 8;
        orden[8] = 9;
        orden[9] = 6;
        orden[10] = 11;
        orden[11] = 12;
        orden[12] = 10;
    }

    /**
     * Node 11 goes last with the torso before it, and node 6 is placed after node 10.
     */
    public static void upOrdenPanta6(int[] orden) {
        orden[0] = 0;
        orden[1] = 1;
        orden[2] = 2;
        orden[3] = 3;
        orden[4] = 4;
        orden[5] = 5;
        orden[6] = 7;
        orden[7] = 8;
        orden[8] = 9;
        orden[9] = 10;
        orden[10] = 6;
        orden[11] = 12;
        orden[12] = 11;
    }

    /*
     * Este orden es de arriba hacia abajo
     */
    public static int[] ordenSubmatrix() {
        // Returns a new array on each call. The torso comes first, then each pata is followed
        // directly by its own pantorrilla (6,0 7,1 … 11,5), so every parent precedes its child.
        int[] orden = new int[13];
        orden[0] = 12;
        orden[1] = 6;
        orden[2] = 0;
        orden[3] = 7;
        orden[4] = 1;
        orden[5] = 8;
        orden[6] = 2;
        orden[7] = 9;
        orden[8] = 3;
        orden[9] = 10;
        orden[10] = 4;
        orden[11] = 11;
        orden[12] = 5;
        return orden;
    }

    /**
     * Creates 13 default-constructed nodes, one per index, as placeholders whose sizes and
     * positions are filled in by later steps.
     */
    private static List<Nodo> createNodos() {
        List<Nodo> nodos = new ArrayList<>();

        for (int i = 0; i < 13; i++) {
            Nodo nodo = new Nodo();
            nodos.add(i, nodo);
        }
        return nodos;
    }


    /**
     * Estimates the skeleton box from the torso size alone and centres it on the screen, returning
     * the top-left start for node 0.
     */
    private static Coordenada calcularPosicionEsqueletoBySizePantalla(float ancho, float alto) {
        int tamanio_nodo_torso = (int) (alto * 0.400);
        // The factors 3.4 and 1.1 are applied to the truncated torso side: 432 gives a box of
        // (int) 1468.8 = 1468 by (int) 475.2 = 475.
        int ancho_esqueleto = (int) (tamanio_nodo_torso * 3.4);
        int alto_esqueleto = (int) (tamanio_nodo_torso * 1.1);

        float x_pantalla = ancho / 2;
        float y_pantalla = alto / 2;

        // Half sizes use integer division. On a 1920×1080 screen this gives x = 960 − 734 = 226
        // and y = 540 − 475/2 = 540 − 237 = 303.
        float x = x_pantalla - ancho_esqueleto / 2;
        float y = y_pantalla - alto_esqueleto / 2;
        return new Coordenada(x, y);
    }

    /**
     * Node 0 is the origin itself, so its position is returned unchanged.
     */
    private static Coordenada calcularPosicionNodoPantorrilla1(float x_original, float y_original, List<Nodo> nodos) {
        return new Coordenada(x_original, y_original);
    }

    /**
     * The second left pantorrilla lies one node 0 height below the origin.
     */
    private static Coordenada calcularPosicionNodoPantorrilla2(float x_original, float y_original, List<Nodo> nodos) {
        float x = x_original;
        float y = y_original + nodos.get(0).getTamanio().getHeigth();
        return new Coordenada(x, y);
    }

    /**
     * The third left pantorrilla lies two heights below the origin, using node 1's height.
     */
    private static Coordenada calcularPosicionNodoPantorrilla3(float x_original, float y_original, List<Nodo> nodos) {
        float x = x_original;
        float y = y_original + nodos.get(1).getTamanio().getHeigth() * 2;
        return new Coordenada(x, y);
    }

    private static Coordenada calcularPosicionNodoPantorrilla4(float x_original, float y_original, List<Nodo> nodos) {
        // Adds four column widths and subtracts four half heights, each halved with integer
        // division. With default sizes: 324 + 324 + 432 + 324 − 4·64 = 1148 from x_original.
        float x = x_original + nodos.get(0).getTamanio().getWidth()
                + nodos.get(6).getTamanio().getWidth()
                + nodos.get(12).getTamanio().getWidth()
                + nodos.get(9).getTamanio().getWidth()
                - nodos.get(0).getTamanio().getHeigth() / 2
                - nodos.get(6).getTamanio().getHeigth() / 2
                - nodos.get(3).getTamanio().getHeigth() / 2
                - nodos.get(9).getTamanio().getHeigth() / 2;
        float y = y_original;
        return new Coordenada(x, y);
    }

    private static Coordenada calcularPosicionNodoPantorrilla5(float x_original, float y_original, List<Nodo> nodos) {
        float x = x_original + nodos.get(0).getTamanio().getWidth()
                + nodos.get(6).getTamanio().getWidth()
                + nodos.get(12).getTamanio().getWidth()
                + nodos.get(9).getTamanio().getWidth()
                - nodos.get(0).getTamanio().getHeigth() / 2
                - nodos.get(6).getTamanio().getHeigth() / 2
                - nodos.get(3).getTamanio().getHeigth() / 2
                - nodos.get(9).getTamanio().getHeigth() / 2;
        // Rows on the right side use node 3's height as the step, so row two lies one pantorrilla
        // height below the origin.
        float y = y_original + nodos.get(3).getTamanio().getHeigth();
        return new Coordenada(x, y);
    }

    private static Coordenada calcularPosicionNodoPantorrilla6(float x_original, float y_original, List<Nodo> nodos) {
        float x = x_original + nodos.get(0).getTamanio().getWidth()
                + nodos.get(6).getTamanio().getWidth()
                + nodos.get(12).getTamanio().getWidth()
                + nodos.get(9).getTamanio().getWidth()
                - nodos.get(0).getTamanio().getHeigth() / 2
                - nodos.get(6).getTamanio().getHeigth() / 2
                - nodos.get(3).getTamanio().getHeigth() / 2
                - nodos.get(9).getTamanio().getHeigth() / 2;
        // Row three on the right lies two node 3 heights below the origin.
        float y = y_original + nodos.get(3).getTamanio().getHeigth() * 2;
        return new Coordenada(x, y);
    }

    /**
     * One node 0 width minus half its height: 324 − 64 = 260, the left pata column.
     */
    private static Coordenada calcularPosicionNodoPata1(float x_original, float y_original, List<Nodo> nodos) {
        float x = x_original + nodos.get(0).getTamanio().getWidth()
                - nodos.get(0).getTamanio().getHeigth() / 2;
        float y = y_original;
        return new Coordenada(x, y);
    }

    /**
     * Left pata rows step by node 0's height, giving y_original + 129 for this row with default
     * sizes.
     */
    private static Coordenada calcularPosicionNodoPata2(float x_original, float y_original, List<Nodo> nodos) {
        float x = x_original + nodos.get(0).getTamanio().getWidth()
                - nodos.get(0).getTamanio().getHeigth() / 2;
        float y = y_original + nodos.get(0).getTamanio().getHeigth();
        return new Coordenada(x, y);
    }

    private static Coordenada calcularPosicionNodoPata3(float x_original, float y_original, List<Nodo> nodos) {
        float x = x_original + nodos.get(0).getTamanio().getWidth()
                - nodos.get(0).getTamanio().getHeigth() / 2;
        float y = y_original + nodos.get(0).getTamanio().getHeigth() * 2;
        return new Coordenada(x, y);
    }

    /**
     * Three widths minus three half heights: 324 + 324 + 432 − 3·64 = 888, the right pata column.
     */
    private static Coordenada calcularPosicionNodoPata4(float x_original, float y_original, List<Nodo> nodos) {
        float x = x_original + nodos.get(0).getTamanio().getWidth()
                + nodos.get(6).getTamanio().getWidth()
                + nodos.get(12).getTamanio().getWidth()
                - nodos.get(0).getTamanio().getHeigth() / 2
                - nodos.get(6).getTamanio().getHeigth() / 2
                - nodos.get(9).getTamanio().getHeigth() / 2;
        float y = y_original;
        return new Coordenada(x, y);
    }

    /**
     * Same column as node 9, one node 3 height down.
     */
    private static Coordenada calcularPosicionNodoPata5(float x_original, float y_original, List<Nodo> nodos) {
        float x = x_original + nodos.get(0).getTamanio().getWidth()
                + nodos.get(6).getTamanio().getWidth()
                + nodos.get(12).getTamanio().getWidth()
                - nodos.get(0).getTamanio().getHeigth() / 2
                - nodos.get(6).getTamanio().getHeigth() / 2
                - nodos.get(9).getTamanio().getHeigth() / 2;
        float y = y_original + nodos.get(3).getTamanio().getHeigth();
        return new Coordenada(x, y);
    }

    /**
     * Same column as node 9, two node 3 heights down.
     */
    private static Coordenada calcularPosicionNodoPata6(float x_original, float y_original, List<Nodo> nodos) {
        float x = x_original + nodos.get(0).getTamanio().getWidth()
                + nodos.get(6).getTamanio().getWidth()
                + nodos.get(12).getTamanio().getWidth()
                - nodos.get(0).getTamanio().getHeigth() / 2
                - nodos.get(6).getTamanio().getHeigth() / 2
                - nodos.get(9).getTamanio().getHeigth() / 2;
        float y = y_original + nodos.get(3).getTamanio().getHeigth() * 2;
        return new Coordenada(x, y);
    }

    /**
     * Two widths minus two half heights: 324 + 324 − 64 − 64 = 520, with the torso on the top row.
     */
    private static Coordenada calcularPosicionNodoTorso(float x_original, float y_original, List<Nodo> nodos) {
        float x = x_original + nodos.get(0).getTamanio().getWidth()
                + nodos.get(6).getTamanio().getWidth()
                - nodos.get(0).getTamanio().getHeigth() / 2
                - nodos.get(6).getTamanio().getHeigth() / 2;
        float y = y_original;
        return new Coordenada(x, y);
    }


    /**
     * Builds the same pata-to-pantorrilla and torso-to-pata child lists as createChildsNodo, but
     * on EstadoEsqueleto.estados_nodos. Each call replaces the lists rather than appending, so
     * calling it again does not duplicate children. Unlike createChildsNodo, no nodoOverZone links
     * are set here.
     */
    public static void createChildsNodoEstados(EstadoEsqueleto esqueleto) {
        esqueleto.estados_nodos.get(6).nodos_hijos = new ArrayList();
        esqueleto.estados_nodos.get(6).nodos_hijos.add(esqueleto.estados_nodos.get(0));

        esqueleto.estados_nodos.get(7).nodos_hijos = new ArrayList();
        esqueleto.estados_nodos.get(7).nodos_hijos.add(esqueleto.estados_nodos.get(1));

        esqueleto.estados_nodos.get(8).nodos_hijos = new ArrayList();
        esqueleto.estados_nodos.get(8).nodos_hijos.add(esqueleto.estados_nodos.get(2));

        esqueleto.estados_nodos.get(9).nodos_hijos = new ArrayList();
        esqueleto.estados_nodos.get(9).nodos_hijos.add(esqueleto.estados_nodos.get(3));

        esqueleto.estados_nodos.get(10).nodos_hijos = new ArrayList();
        esqueleto.estados_nodos.get(10).nodos_hijos.add(esqueleto.estados_nodos.get(4));

        esqueleto.estados_nodos.get(11).nodos_hijos = new ArrayList();
        esqueleto.estados_nodos.get(11).nodos_hijos.add(esqueleto.estados_nodos.get(5));

        esqueleto.estados_nodos.get(12).nodos_hijos = new ArrayList();
        esqueleto.estados_nodos.get(12).nodos_hijos.add(esqueleto.estados_nodos.get(6));
        esqueleto.estados_nodos.get(12).nodos_hijos.add(esqueleto.estados_nodos.get(7));
        esqueleto.estados_nodos.get(12).nodos_hijos.add(esqueleto.estados_nodos.get(8));
        esqueleto.estados_nodos.get(12).nodos_hijos.add(esqueleto.estados_nodos.get(9));
        esqueleto.estados_nodos.get(12).nodos_hijos.add(esqueleto.estados_nodos.get(10));
        esqueleto.estados_nodos.get(12).nodos_hijos.add(esqueleto.estados_nodos.get(11));
    }

    public static void createChildsNodo(Esqueleto esqueleto) {
        //relacion: pata -> pantorrilla
        esqueleto.nodos.get(6).nodos_hijos = new ArrayList();
        // Each pata owns exactly one pantorrilla, paired by index offset 6 (0 under 6 through 5
        // under 11). Fresh lists mean repeated calls rebuild the tree instead of growing it.
        esqueleto.nodos.get(6).nodos_hijos.add(esqueleto.nodos.get(0));

        esqueleto.nodos.get(7).nodos_hijos = new ArrayList();
        esqueleto.nodos.get(7).nodos_hijos.add(esqueleto.nodos.get(1));

        esqueleto.nodos.get(8).nodos_hijos = new ArrayList();
        esqueleto.nodos.get(8).nodos_hijos.add(esqueleto.nodos.get(2));

        esqueleto.nodos.get(9).nodos_hijos = new ArrayList();
        esqueleto.nodos.get(9).nodos_hijos.add(esqueleto.nodos.get(3));

        esqueleto.nodos.get(10).nodos_hijos = new ArrayList();
        esqueleto.nodos.get(10).nodos_hijos.add(esqueleto.nodos.get(4));

        esqueleto.nodos.get(11).nodos_hijos = new ArrayList();
        esqueleto.nodos.get(11).nodos_hijos.add(esqueleto.nodos.get(5));

        // relacion: torso -> pata
        esqueleto.nodos.get(12).nodos_hijos = new ArrayList();
        // The torso's child list holds all six pata nodes in index order 6–11.
        esqueleto.nodos.get(12).nodos_hijos.add(esqueleto.nodos.get(6));
        esqueleto.nodos.get(12).nodos_hijos.add(esqueleto.nodos.get(7));
        esqueleto.nodos.get(12).nodos_hijos.add(esqueleto.nodos.get(8));
        esqueleto.nodos.get(12).nodos_hijos.add(esqueleto.nodos.get(9));
        esqueleto.nodos.get(12).nodos_hijos.add(esqueleto.nodos.get(10));
        esqueleto.nodos.get(12).nodos_hijos.add(esqueleto.nodos.get(11));

        // Relacion: pata -> torso
        esqueleto.nodos.get(6).nodoOverZone = esqueleto.nodos.get(12);
        // nodoOverZone points the other way, from each pata up to the torso, so every pata refers
        // to the same torso node object.
        esqueleto.nodos.get(7).nodoOverZone = esqueleto.nodos.get(12);
        esqueleto.nodos.get(8).nodoOverZone = esqueleto.nodos.get(12);
        esqueleto.nodos.get(9).nodoOverZone = esqueleto.nodos.get(12);
        esqueleto.nodos.get(10).nodoOverZone = esqueleto.nodos.get(12);
        esqueleto.nodos.get(11).nodoOverZone = esqueleto.nodos.get(12);

        // Relacion: pantorrilla -> pata
        esqueleto.nodos.get(0).nodoOverZone = esqueleto.nodos.get(6);
        // Each pantorrilla's nodoOverZone is its parent pata, the same pairing used for the child
        // lists and for the parent argument in calcularEsqueleto.
        esqueleto.nodos.get(1).nodoOverZone = esqueleto.nodos.get(7);
        esqueleto.nodos.get(2).nodoOverZone = esqueleto.nodos.get(8);
        esqueleto.nodos.get(3).nodoOverZone = esqueleto.nodos.get(9);
        esqueleto.nodos.get(4).nodoOverZone = esqueleto.nodos.get(10);
        esqueleto.nodos.get(5).nodoOverZone = esqueleto.nodos.get(11);
    }
}
