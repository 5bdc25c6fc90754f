/*
 * Lays out, sizes and links a ten-node figure seen from the front, with nodes addressed by list
 * index 0 to 9. calcularPosicionNodosDefault derives every size from one base value and then
 * places the nodes: a horizontal row of four arm pieces with the trunk between them, the head
 * above, and two chains of leg pieces below. calcularPosicionNodo recomputes one node's position
 * from the current sizes, and calcularTamanioEsqueleto sums sizes into an overall size.
 * createChildsNodo and createChildsNodoEstados make node 6 the root, with 7, 9, 1, 5 and 3 as its
 * children and 8, 0, 4 and 2 below 9, 1, 5 and 3. changeOrdenNodoRender rewrites a caller-owned
 * ten-slot order array and dims or restores nodes, and recizeOriginal undoes a scale using the
 * matrices of nodes 7 and 8; every method expects at least ten nodes in this index layout.
 */
package com.garderen.myCartoonMaker.EsqueletoService;

import android.content.Context;
import android.graphics.Matrix;

import com.garderen.myCartoonMaker.AccesoriosService.AccesorioManager;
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

/**
 * Static helpers only; apart from the constant below, all state lives in the lists, arrays and
 * skeletons the callers pass in, and every index used is a fixed position from createNodos.
 */
public class HombreFrenteEsqueletoService {
    /**
     * Fraction of node 7's height below init_y at which the arm row (nodes 9, 8, 1, 0) starts, so
     * the row begins above the head's bottom edge; calcularPosicionNodos writes the same 0.8 as a
     * literal.
     */
    private static float MARGEN_SUPERPOSICION_NODO = 0.8f;

    /**
     * Width is the sum of the four arm pieces' widths and height is the head, trunk and one leg
     * chain's heights; overlaps and the trunk width are not subtracted or added. With the default
     * sizes from base 1000: 4 × 250 = 1000 wide and 186 + 350 + 232 + 232 = 1000 high.
     */
    public static Tamanio calcularTamanioEsqueleto(List<Nodo> nodos) {
        int width = nodos.get(8).getTamanio().getWidth() +
                nodos.get(9).getTamanio().getWidth() +
                nodos.get(0).getTamanio().getWidth() +
                nodos.get(1).getTamanio().getWidth();
        int heigth = nodos.get(7).getTamanio().getHeigth() +
                nodos.get(6).getTamanio().getHeigth() +
                nodos.get(4).getTamanio().getHeigth() +
                nodos.get(5).getTamanio().getHeigth();
        return new Tamanio(width, heigth);
    }

    /**
     * Builds ten fresh nodes, sizes them from tamanioBase, then places them so that init_x is node
     * 8's x and init_y is node 7's y. For base 1000 the sizes are: trunk 233×350, head 186×186,
     * each arm piece 250×100, each leg piece 116×232.
     */
    public static List<Nodo> calcularPosicionNodosDefault(int tamanioBase, float init_x, float init_y) {
        List<Nodo> nodos = createNodos();
        // Every length derives from the trunk height through int casts in sequence, so truncation
        // compounds: 1000 × 0.35 = 350, then 350 / 1.5 = 233.33 becomes 233.
        int heigthTronco = (int) (tamanioBase * 0.35d);
        int widthTronco = (int) (heigthTronco / 1.5d);
        // 233 × 0.8 = 186.4 truncates to 186; the head is square, using this value for both sides.
        int widthCabeza = (int) (widthTronco * 0.8d);
        int widthBrazo = (int) (heigthTronco / 3.5d);
        int largo_brazo = (int) (widthBrazo * 2.5d);
        // Integer division: 233 / 2 = 116, so the legs are 116 wide and 232 long.
        int widthPierna = widthTronco / 2;
        int largo_pierna = widthPierna * 2;
        // Tamanio takes width then height here, so arm pieces come out wider than tall and leg
        // pieces taller than wide.
        nodos.get(7).setTamanio(new Tamanio(widthCabeza, widthCabeza));
        nodos.get(6).setTamanio(new Tamanio(widthTronco, heigthTronco));
        nodos.get(9).setTamanio(new Tamanio(largo_brazo, widthBrazo));
        nodos.get(8).setTamanio(new Tamanio(largo_brazo, widthBrazo));
        nodos.get(1).setTamanio(new Tamanio(largo_brazo, widthBrazo));
        nodos.get(0).setTamanio(new Tamanio(largo_brazo, widthBrazo));
        nodos.get(5).setTamanio(new Tamanio(widthPierna, largo_pierna));
        nodos.get(4).setTamanio(new Tamanio(widthPierna, largo_pierna));
        nodos.get(3).setTamanio(new Tamanio(widthPierna, largo_pierna));
        nodos.get(2).setTamanio(new Tamanio(widthPierna, largo_pierna));
        // Positions are computed from the sizes just assigned, so this call has to follow the
        // setTamanio calls.
        calcularPosicionNodos(nodos, init_x, init_y);
        return nodos;
    }


    /**
     * Dispatches on the node's list index to the single-node formula; each formula reads only the
     * current sizes, so positions can be recomputed after a size change without touching other
     * nodes. Ids outside 0 to 9 return null, and callers get no position for them.
     */
    public static Coordenada calcularPosicionNodo(float init_x, float init_y, List<Nodo> nodos, int idNodo) {
        switch (idNodo) {
            case 7:
                return calcularPosicionNodoCabeza(init_x, init_y, nodos);
            case 6:
                return calcularPosicionNodoTronco(init_x, init_y, nodos);
            case 3:
                return calcularPosicionNodoPiernaIzquierda(init_x, init_y, nodos);
            case 2:
                return calcularPosicionNodoPantorrillaIzquierda(init_x, init_y, nodos);
            case 1:
                return calcularPosicionNodoBrazoIzquierdo(init_x, init_y, nodos);
            case 0:
                return calcularPosicionNodoAnteBrazoIzquierdo(init_x, init_y, nodos);
            case 5:
                return calcularPosicionNodoPierna(init_x, init_y, nodos);
            case 4:
                return calcularPosicionNodoPantorrilla(init_x, init_y, nodos);
            case 9:
                return calcularPosicionNodoBrazo(init_x, init_y, nodos);
            case 8:
                return calcularPosicionNodoAnteBrazo(init_x, init_y, nodos);
            default:
                return null;
        }
    }

    /**
     * Returns the node's own matrix_original object, so changes made by the caller apply directly
     * to that node.
     */
    public static Matrix getMatrixNodoByNodoPadre(Esqueleto esqueleto, Nodo target) {
        return target.matrix_original;
    }

    /**
     * Reacts to selecting node idNodo by rewriting orden in place and by calling bajarAlphaNodo or
     * reestableceAlpha exactly once on each of the ten nodes, so dimming left over from an earlier
     * selection never survives. The selected node itself is always restored. For ids 0, 1, 2, 3,
     * 4, 6, 8 and 9 the selected id ends up in orden's last slot, while ids 5 and 7 get the
     * identity order. Any other id leaves orden and every alpha unchanged.
     */
    public static void changeOrdenNodoRender(int[] orden, int idNodo, List<Nodo> nodos, Context context, List<UnidadBitmap> unidades) {
        switch (idNodo) {
            // Child ids 0, 2, 4 and 8 dim only their parent from createChildsNodo (1, 3, 5 and 9
            // respectively).
            case 0:
                HombreFrenteEsqueletoService.ordenAnteBrazoIzquierdoUp(orden);
                EventService.bajarAlphaNodo(nodos.get(1), context, unidades);
                EventService.reestableceAlpha(nodos.get(0));
                EventService.reestableceAlpha(nodos.get(9));
                EventService.reestableceAlpha(nodos.get(7));
                EventService.reestableceAlpha(nodos.get(4));
                EventService.reestableceAlpha(nodos.get(2));
                EventService.reestableceAlpha(nodos.get(5));
                EventService.reestableceAlpha(nodos.get(3));
                EventService.reestableceAlpha(nodos.get(6));
                EventService.reestableceAlpha(nodos.get(8));
                return;
            // Ids 1, 3, 5 and 9 dim their own child and node 6; ids 1 and 9 also dim node 7.
            case 1:
                HombreFrenteEsqueletoService.ordenBrazoIzquierdoUp(orden);
                EventService.reestableceAlpha(nodos.get(1));
                EventService.bajarAlphaNodo(nodos.get(0), context, unidades);
                EventService.reestableceAlpha(nodos.get(9));
                EventService.bajarAlphaNodo(nodos.get(7), context, unidades);
                EventService.reestableceAlpha(nodos.get(4));
                EventService.reestableceAlpha(nodos.get(2));
                EventService.reestableceAlpha(nodos.get(5));
                EventService.reestableceAlpha(nodos.get(3));
                EventService.bajarAlphaNodo(nodos.get(6), context, unidades);
                EventService.reestableceAlpha(nodos.get(8));
                return;
            case 2:
                HombreFrenteEsqueletoService.ordenPantorrillaIzquierdoUp(orden);
                EventService.reestableceAlpha(nodos.get(1));
                EventService.reestableceAlpha(nodos.get(0));
                EventService.reestableceAlpha(nodos.get(9));
                EventService.reestableceAlpha(nodos.get(7));
                EventService.reestableceAlpha(nodos.get(4));
                EventService.reestableceAlpha(nodos.get(2));
                EventService.reestableceAlpha(nodos.get(5));
                EventService.bajarAlphaNodo(nodos.get(3), context, unidades);
                EventService.reestableceAlpha(nodos.get(6));
                EventService.reestableceAlpha(nodos.get(8));
                return;
            case 3:
                HombreFrenteEsqueletoService.ordenPiernaIzquierdoUp(orden);
                EventService.reestableceAlpha(nodos.get(1));
                EventService.reestableceAlpha(nodos.get(0));
                EventService.reestableceAlpha(nodos.get(9));
                EventService.reestableceAlpha(nodos.get(7));
                EventService.reestableceAlpha(nodos.get(4));
                EventService.bajarAlphaNodo(nodos.get(2), context, unidades);
                EventService.reestableceAlpha(nodos.get(5));
                EventService.reestableceAlpha(nodos.get(3));
                EventService.bajarAlphaNodo(nodos.get(6), context, unidades);
                EventService.reestableceAlpha(nodos.get(8));
                return;
            case 4:
                HombreFrenteEsqueletoService.ordenPantorrillaDerechaUp(orden);
                EventService.reestableceAlpha(nodos.get(1));
                EventService.reestableceAlpha(nodos.get(0));
                EventService.reestableceAlpha(nodos.get(9));
                EventService.reestableceAlpha(nodos.get(7));
                EventService.reestableceAlpha(nodos.get(4));
                EventService.reestableceAlpha(nodos.get(2));
                EventService.bajarAlphaNodo(nodos.get(5), context, unidades);
                EventService.reestableceAlpha(nodos.get(3));
                EventService.reestableceAlpha(nodos.get(6));
                EventService.reestableceAlpha(nodos.get(8));
                return;
            case 5:
                HombreFrenteEsqueletoService.restablecerOrden(orden);
                EventService.reestableceAlpha(nodos.get(1));
                EventService.reestableceAlpha(nodos.get(0));
                EventService.reestableceAlpha(nodos.get(9));
                EventService.reestableceAlpha(nodos.get(7));
                EventService.bajarAlphaNodo(nodos.get(4), context, unidades);
                EventService.reestableceAlpha(nodos.get(2));
                EventService.reestableceAlpha(nodos.get(5));
                EventService.reestableceAlpha(nodos.get(3));
                EventService.bajarAlphaNodo(nodos.get(6), context, unidades);
                EventService.reestableceAlpha(nodos.get(8));
                return;
            // The root dims all five of its children (1, 9, 7, 5, 3) and moves itself to the last
            // slot.
            case 6:
                HombreFrenteEsqueletoService.ordenTroncoUp(orden);
                EventService.bajarAlphaNodo(nodos.get(1), context, unidades);
                EventService.reestableceAlpha(nodos.get(0));
                EventService.bajarAlphaNodo(nodos.get(9), context, unidades);
                EventService.bajarAlphaNodo(nodos.get(7), context, unidades);
                EventService.reestableceAlpha(nodos.get(4));
                EventService.reestableceAlpha(nodos.get(2));
                EventService.bajarAlphaNodo(nodos.get(5), context, unidades);
                EventService.bajarAlphaNodo(nodos.get(3), context, unidades);
                EventService.reestableceAlpha(nodos.get(6));
                EventService.reestableceAlpha(nodos.get(8));
                return;
            // Node 7 keeps the identity order and dims nodes 1, 9 and 6.
            case 7:
                HombreFrenteEsqueletoService.restablecerOrden(orden);
                EventService.bajarAlphaNodo(nodos.get(1), context, unidades);
                EventService.reestableceAlpha(nodos.get(0));
                EventService.bajarAlphaNodo(nodos.get(9), context, unidades);
                EventService.reestableceAlpha(nodos.get(7));
                EventService.reestableceAlpha(nodos.get(4));
                EventService.reestableceAlpha(nodos.get(2));
                EventService.reestableceAlpha(nodos.get(5));
                EventService.reestableceAlpha(nodos.get(3));
                EventService.bajarAlphaNodo(nodos.get(6), context, unidades);
                EventService.reestableceAlpha(nodos.get(8));
                return;
            case 8:
                HombreFrenteEsqueletoService.ordenAnteBrazoDerechoUp(orden);
                EventService.bajarAlphaNodo(nodos.get(9), context, unidades);
                EventService.reestableceAlpha(nodos.get(0));
                EventService.reestableceAlpha(nodos.get(1));
                EventService.reestableceAlpha(nodos.get(7));
                EventService.reestableceAlpha(nodos.get(4));
                EventService.reestableceAlpha(nodos.get(2));
                EventService.reestableceAlpha(nodos.get(5));
                EventService.reestableceAlpha(nodos.get(3));
                EventService.reestableceAlpha(nodos.get(6));
                EventService.reestableceAlpha(nodos.get(8));
                return;
            case 9:
                HombreFrenteEsqueletoService.restablecerOrden(orden);
                EventService.reestableceAlpha(nodos.get(1));
                EventService.reestableceAlpha(nodos.get(0));
                EventService.reestableceAlpha(nodos.get(9));
                EventService.bajarAlphaNodo(nodos.get(7), context, unidades);
                EventService.reestableceAlpha(nodos.get(4));
                EventService.reestableceAlpha(nodos.get(2));
                EventService.reestableceAlpha(nodos.get(5));
                EventService.reestableceAlpha(nodos.get(3));
                EventService.bajarAlphaNodo(nodos.get(6), context, unidades);
                EventService.bajarAlphaNodo(nodos.get(8), context, unidades);
                return;
            default:
                return;
        }
    }

    /**
     * Top-left corner of the figure: node 8's x and node 7's y, which calcularPosicionNodos sets
     * to exactly init_x and init_y.
     */
    public static Coordenada calcularPosicionOriginal(Esqueleto esqueleto) {
        return new Coordenada(esqueleto.getNodos().get(8).getPosicion().getX(), esqueleto.getNodos().get(7).getPosicion().getY());
    }

    /**
     * Reverts a scaling of the selected skeleton and then puts it back at its init corner.
     */
    public static void recizeOriginal(MenuDraw menuDraw) {
        float[] valuesCabeza = new float[9];
        float[] valuesAnteBrazo = new float[9];
        // Android Matrix.getValues fills nine floats in row order: index 0 is the x scale, 2 is
        // the x translation and 5 is the y translation.
        menuDraw.esqueleto_selected.getNodos().get(7).matrix_original.getValues(valuesCabeza);
        menuDraw.esqueleto_selected.getNodos().get(8).matrix_original.getValues(valuesAnteBrazo);
        // Runs when the back button is enabled or the head matrix's x-scale entry is not 1;
        // otherwise nothing changes.
        if (menuDraw.btn_back_recize.isEnabled || valuesCabeza[0] != 1.0f) {
            // Rescales around init by the reciprocal of the head's scale entry; for example, an
            // entry of 2.0 gives a factor of 0.5.
            EventService.calcularRecizeMatrix(menuDraw, menuDraw.esqueleto_selected.init.getX(), menuDraw.esqueleto_selected.init.getY(), 1.0f / valuesCabeza[0]);
            // Read again so the translations used next are those after the rescale, not the ones
            // captured above.
            menuDraw.esqueleto_selected.getNodos().get(7).matrix_original.getValues(valuesCabeza);
            menuDraw.esqueleto_selected.getNodos().get(8).matrix_original.getValues(valuesAnteBrazo);
            // Passes the gap between init and the current corner (node 8's x translation, node 7's
            // y translation); for example, translations 120 and 80 with init (100, 50) give
            // offsets -20 and -30.
            EsqueletoService.moveEsqueleto(menuDraw.esqueleto_selected, menuDraw.esqueleto_selected.init.getX() - valuesAnteBrazo[2], menuDraw.esqueleto_selected.init.getY() - valuesCabeza[5]);
            MenuService.hideBtnBackRecize(menuDraw);
        }
    }

    /**
     * List positions equal node ids only because the nodes are added in order 0 to 9, which for an
     * ArrayList appends each one.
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
        nodos.add(9, new Nodo());
        return nodos;
    }

    /**
     * Identity order: slot i holds id i. changeOrdenNodoRender uses it for ids 5, 7 and 9.
     */
    public static void restablecerOrden(int[] orden) {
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
    }

    /**
     * Moves ids 4 and 5 after 7, 8 and 9, and puts 6 last.
     */
    private static void ordenTroncoUp(int[] orden) {
        orden[0] = 0;
        orden[1] = 1;
        orden[2] = 2;
        orden[3] = 3;
        orden[4] = 7;
        orden[5] = 8;
        orden[6] = 9;
        orden[7] = 4;
        orden[8] = 5;
        orden[9] = 6;
    }

    /**
     * Puts 4 and 5 before 2 and 3, ending with 3.
     */
    private static void ordenPiernaIzquierdoUp(int[] orden) {
        orden[0] = 0;
        orden[1] = 1;
        orden[2] = 6;
        orden[3] = 7;
        orden[4] = 8;
        orden[5] = 9;
        orden[6] = 4;
        orden[7] = 5;
        orden[8] = 2;
        orden[9] = 3;
    }

    /**
     * Same as ordenPiernaIzquierdoUp except that the last two slots are swapped, so 2 comes last.
     */
    private static void ordenPantorrillaIzquierdoUp(int[] orden) {
        orden[0] = 0;
        orden[1] = 1;
        orden[2] = 6;
        orden[3] = 7;
        orden[4] = 8;
        orden[5] = 9;
        orden[6] = 4;
        orden[7] = 5;
        orden[8] = 3;
        orden[9] = 2;
    }

    /**
     * Starts with 2 and 3, then 6 through 9, then 4 and 5, ending with 0 and 1.
     */
    private static void ordenBrazoIzquierdoUp(int[] orden) {
        orden[0] = 2;
        orden[1] = 3;
        orden[2] = 6;
        orden[3] = 7;
        orden[4] = 8;
        orden[5] = 9;
        orden[6] = 4;
        orden[7] = 5;
        orden[8] = 0;
        orden[9] = 1;
    }

    /**
     * Same as ordenBrazoIzquierdoUp except that 1 and 0 are swapped, so 0 comes last.
     */
    private static void ordenAnteBrazoIzquierdoUp(int[] orden) {
        orden[0] = 2;
        orden[1] = 3;
        orden[2] = 6;
        orden[3] = 7;
        orden[4] = 8;
        orden[5] = 9;
        orden[6] = 4;
        orden[7] = 5;
        orden[8] = 1;
        orden[9] = 0;
    }

    /**
     * Keeps 0 to 3 first, places 6 and 7 before 4 and 5, and ends with 9 then 8.
     */
    private static void ordenAnteBrazoDerechoUp(int[] orden) {
        orden[0] = 0;
        orden[1] = 1;
        orden[2] = 2;
        orden[3] = 3;
        orden[4] = 6;
        orden[5] = 7;
        orden[6] = 4;
        orden[7] = 5;
        orden[8] = 9;
        orden[9] = 8;
    }

    /**
     * Keeps 0 to 3 first, then 6 to 9, and ends with 5 then 4.
     */
    private static void ordenPantorrillaDerechaUp(int[] orden) {
        orden[0] = 0;
        orden[1] = 1;
        orden[2] = 2;
        orden[3] = 3;
        orden[4] = 6;
        orden[5] = 7;
        orden[6] = 8;
        orden[7] = 9;
        orden[8] = 5;
        orden[9] = 4;
    }

    /**
     * Places all ten nodes from the sizes already set. Each chained piece starts half its height
     * (or, for legs, half its width) back inside the piece before it, which makes the joints
     * overlap. The traces below use base 1000 and init (0, 0).
     */
    private static void calcularPosicionNodos(List<Nodo> nodos, float init_x, float init_y) {
        Tamanio tamanioCabeza = nodos.get(7).getTamanio();
        Tamanio tamanioTronco = nodos.get(6).getTamanio();
        Tamanio tamanioBrazoIzquierdo = nodos.get(1).getTamanio();
        Tamanio tamanioBrazoDerecho = nodos.get(9).getTamanio();
        Tamanio tamanioPiernaDerecha = nodos.get(5).getTamanio();
        Tamanio tamanioPiernaIzquierda = nodos.get(3).getTamanio();
        Tamanio tamanioAnteBrazoDerecho = nodos.get(8).getTamanio();
        Tamanio tamanioPantorrillaDerecha = nodos.get(4).getTamanio();
        // Arm row y: 186 × 0.8 = 148.8.
        float margen = init_y + (tamanioCabeza.getHeigth() * 0.8f);
        // Node 9 starts at node 8's far edge minus half of node 9's height: 250 - 50 = 200. The
        // halving is integer division, so odd heights lose 0.5.
        float x_brazo_derecho = (init_x + tamanioAnteBrazoDerecho.getWidth()) - (tamanioBrazoDerecho.getHeigth() / 2);
        // Trunk x is node 9's far edge minus the same half-height: 200 + 250 - 50 = 400.
        float x_tronco = x_brazo_derecho + tamanioBrazoDerecho.getWidth() - (tamanioBrazoDerecho.getHeigth() / 2);
        // The trunk begins lower than the arm row (0.9 rather than 0.8 of head height): 167.4.
        float y_tronco = init_y + (tamanioCabeza.getHeigth() * 0.9f);
        // Centres the head on the trunk: 400 + (233 - 186) / 2 = 400 + 23 = 423, with the halving
        // truncated.
        float x_cabeza = x_tronco + ((tamanioTronco.getWidth() - tamanioCabeza.getWidth()) / 2);
        // Node 1 overlaps the trunk's right edge by half its height: 400 + 233 - 50 = 583.
        float x_brazo_izquierdo = x_tronco + tamanioTronco.getWidth() - (tamanioBrazoIzquierdo.getHeigth() / 2);
        // 583 + 250 - 50 = 783; node 8's height stands in for node 0's in the overlap.
        float x_ante_brazo_izquierdo = x_brazo_izquierdo + tamanioBrazoIzquierdo.getWidth() - (tamanioAnteBrazoDerecho.getHeigth() / 2);
        // Legs begin half a leg width above the trunk's bottom: 167.4 + 350 - 58 = 459.4.
        float y_pierna_derecha = (y_tronco + tamanioTronco.getHeigth()) - (tamanioPiernaDerecha.getWidth() / 2);
        // Node 3's right edge lines up with the trunk's right edge (400 + 233 - 116 = 517), while
        // node 5 reuses x_tronco so that its left edge lines up with the trunk's left edge.
        float x_pierna_izquierda = (x_tronco + tamanioTronco.getWidth()) - tamanioPiernaIzquierda.getWidth();
        // Uses node 5's width for node 3; with the default sizes both legs are equal, giving
        // 459.4.
        float y_pierna_izquierda = (y_tronco + tamanioTronco.getHeigth()) - (tamanioPiernaDerecha.getWidth() / 2);
        // 232 - 58 + 459.4 = 633.4; the left chain gets the same value.
        float y_pantorrilla_derecha = tamanioPiernaDerecha.getHeigth() - (tamanioPantorrillaDerecha.getWidth() / 2) + y_pierna_derecha;
        float y_pantorrilla_izquierda = (y_pierna_izquierda + tamanioPiernaDerecha.getHeigth()) - (tamanioPantorrillaDerecha.getWidth() / 2);
        // Writes the posicion field directly instead of going through a setter.
        nodos.get(7).posicion = new Coordenada(x_cabeza, init_y);
        nodos.get(6).posicion = new Coordenada(x_tronco, y_tronco);
        nodos.get(9).posicion = new Coordenada(x_brazo_derecho, margen);
        nodos.get(8).posicion = new Coordenada(init_x, margen);
        nodos.get(1).posicion = new Coordenada(x_brazo_izquierdo, margen);
        nodos.get(0).posicion = new Coordenada(x_ante_brazo_izquierdo, margen);
        nodos.get(5).posicion = new Coordenada(x_tronco, y_pierna_derecha);
        nodos.get(4).posicion = new Coordenada(x_tronco, y_pantorrilla_derecha);
        nodos.get(3).posicion = new Coordenada(x_pierna_izquierda, y_pierna_izquierda);
        nodos.get(2).posicion = new Coordenada(x_pierna_izquierda, y_pantorrilla_izquierda);
    }

    /**
     * x is the trunk x from calcularCoordenadaXTronco plus the truncated centring offset, and y is
     * init_y itself.
     */
    private static Coordenada calcularPosicionNodoCabeza(float init_x, float init_y, List<Nodo> nodos) {
        return new Coordenada(calcularCoordenadaXTronco(nodos, init_x) + ((nodos.get(6).getTamanio().getWidth() - nodos.get(7).getTamanio().getWidth()) / 2), init_y);
    }

    /**
     * Trunk y uses 0.9 of the head height, as in calcularPosicionNodos: 0 + 186 × 0.9 = 167.4.
     */
    private static Coordenada calcularPosicionNodoTronco(float init_x, float init_y, List<Nodo> nodos) {
        return new Coordenada(calcularCoordenadaXTronco(nodos, init_x), init_y + (nodos.get(7).getTamanio().getHeigth() * 0.9f));
    }

    /**
     * x is node 8's far edge minus half of node 9's height (250 - 50 = 200); y is the arm row from
     * MARGEN_SUPERPOSICION_NODO.
     */
    private static Coordenada calcularPosicionNodoBrazo(float init_x, float init_y, List<Nodo> nodos) {
        return new Coordenada((init_x + nodos.get(8).getTamanio().getWidth()) - (nodos.get(9).getTamanio().getHeigth() / 2), init_y + (nodos.get(7).getTamanio().getHeigth() * MARGEN_SUPERPOSICION_NODO));
    }

    /**
     * Trunk right edge minus half of node 1's height: 400 + 233 - 50 = 583.
     */
    private static Coordenada calcularPosicionNodoBrazoIzquierdo(float init_x, float init_y, List<Nodo> nodos) {
        return new Coordenada((calcularCoordenadaXTronco(nodos, init_x) + nodos.get(6).getTamanio().getWidth()) - (nodos.get(1).getTamanio().getHeigth() / 2), init_y + (nodos.get(7).getTamanio().getHeigth() * MARGEN_SUPERPOSICION_NODO));
    }

    /**
     * Node 8 anchors the figure: x is init_x unchanged.
     */
    private static Coordenada calcularPosicionNodoAnteBrazo(float init_x, float init_y, List<Nodo> nodos) {
        return new Coordenada(init_x, init_y + (nodos.get(7).getTamanio().getHeigth() * MARGEN_SUPERPOSICION_NODO));
    }

    /**
     * Node 1's position plus its width minus half of node 0's own height: 583 + 250 - 50 = 783.
     */
    private static Coordenada calcularPosicionNodoAnteBrazoIzquierdo(float init_x, float init_y, List<Nodo> nodos) {
        return new Coordenada(calcularCoordenadaXTronco(nodos, init_x) + nodos.get(6).getTamanio().getWidth() - (nodos.get(1).getTamanio().getHeigth() / 2) + nodos.get(1).getTamanio().getWidth() - (nodos.get(0).getTamanio().getHeigth() / 2), init_y + (nodos.get(7).getTamanio().getHeigth() * MARGEN_SUPERPOSICION_NODO));
    }

    /**
     * Same x as the trunk; y is the trunk bottom minus half of node 5's width: 167.4 + 350 - 58 =
     * 459.4.
     */
    private static Coordenada calcularPosicionNodoPierna(float init_x, float init_y, List<Nodo> nodos) {
        return new Coordenada(calcularCoordenadaXTronco(nodos, init_x), (init_y + (nodos.get(7).getTamanio().getHeigth() * 0.9f)) + nodos.get(6).getTamanio().getHeigth() - (nodos.get(5).getTamanio().getWidth() / 2));
    }

    /**
     * Aligns with the trunk's right edge (517); unlike calcularPosicionNodos, the y overlap uses
     * node 3's own width.
     */
    private static Coordenada calcularPosicionNodoPiernaIzquierda(float init_x, float init_y, List<Nodo> nodos) {
        return new Coordenada((calcularCoordenadaXTronco(nodos, init_x) + nodos.get(6).getTamanio().getWidth()) - nodos.get(3).getTamanio().getWidth(), (init_y + (nodos.get(7).getTamanio().getHeigth() * 0.9f)) + nodos.get(6).getTamanio().getHeigth() - (nodos.get(3).getTamanio().getWidth() / 2));
    }

    /**
     * Continues node 5's y by its height minus half of node 4's width: 459.4 + 232 - 58 = 633.4.
     */
    private static Coordenada calcularPosicionNodoPantorrilla(float init_x, float init_y, List<Nodo> nodos) {
        return new Coordenada(calcularCoordenadaXTronco(nodos, init_x), ((((((init_y + (nodos.get(7).getTamanio().getHeigth() * 0.9f)) + nodos.get(6).getTamanio().getHeigth()) - (nodos.get(5).getTamanio().getWidth() / 2)) + nodos.get(5).getTamanio().getHeigth()) - (nodos.get(4).getTamanio().getWidth() / 2))));
    }

    /**
     * Same chain as calcularPosicionNodoPantorrilla but built from nodes 3 and 2, at node 3's x.
     */
    private static Coordenada calcularPosicionNodoPantorrillaIzquierda(float init_x, float init_y, List<Nodo> nodos) {
        return new Coordenada((calcularCoordenadaXTronco(nodos, init_x) + nodos.get(6).getTamanio().getWidth()) - nodos.get(3).getTamanio().getWidth(), ((((((init_y + (nodos.get(7).getTamanio().getHeigth() * 0.9f)) + nodos.get(6).getTamanio().getHeigth()) - (nodos.get(3).getTamanio().getWidth() / 2)) + nodos.get(3).getTamanio().getHeigth()) - (nodos.get(2).getTamanio().getWidth() / 2))));
    }

    /**
     * init_x + w8 - h8/2 + w9 - h9/2; with default sizes this gives 0 + 250 - 50 + 250 - 50 = 400.
     * That matches x_tronco in calcularPosicionNodos, which subtracts node 9's half-height twice,
     * as long as nodes 8 and 9 share a height.
     */
    private static float calcularCoordenadaXTronco(List<Nodo> nodos, float init_x) {
        return ((init_x + nodos.get(8).getTamanio().getWidth()) - (nodos.get(8).getTamanio().getHeigth() / 2)) + nodos.get(9).getTamanio().getWidth() - (nodos.get(9).getTamanio().getHeigth() / 2);
    }

    /**
     * Builds the same parent/child tree as createChildsNodo over the state nodes, replacing any
     * existing child lists of 3, 1, 5, 9 and 6. Nodes 0, 2, 4, 7 and 8 get no list here.
     */
    public static void createChildsNodoEstados(EstadoEsqueleto esqueleto) {
        esqueleto.estados_nodos.get(3).nodos_hijos = new ArrayList();
        esqueleto.estados_nodos.get(3).nodos_hijos.add(esqueleto.estados_nodos.get(2));
        esqueleto.estados_nodos.get(1).nodos_hijos = new ArrayList();
        esqueleto.estados_nodos.get(1).nodos_hijos.add(esqueleto.estados_nodos.get(0));
        esqueleto.estados_nodos.get(5).nodos_hijos = new ArrayList();
        esqueleto.estados_nodos.get(5).nodos_hijos.add(esqueleto.estados_nodos.get(4));
        esqueleto.estados_nodos.get(9).nodos_hijos = new ArrayList();
        esqueleto.estados_nodos.get(9).nodos_hijos.add(esqueleto.estados_nodos.get(8));
        esqueleto.estados_nodos.get(6).nodos_hijos = new ArrayList();
        esqueleto.estados_nodos.get(6).nodos_hijos.add(esqueleto.estados_nodos.get(7));
        esqueleto.estados_nodos.get(6).nodos_hijos.add(esqueleto.estados_nodos.get(9));
        esqueleto.estados_nodos.get(6).nodos_hijos.add(esqueleto.estados_nodos.get(1));
        esqueleto.estados_nodos.get(6).nodos_hijos.add(esqueleto.estados_nodos.get(5));
        esqueleto.estados_nodos.get(6).nodos_hijos.add(esqueleto.estados_nodos.get(3));
        // Runs after the tree is built, so any head children it adds attach to state nodes that
        // are already wired.
        AccesorioManager.createChildEstadoNodoHombreFrenteCabeza(esqueleto);
    }

    /**
     * Builds the tree with root 6 and then sets each non-root node's nodoOverZone to its parent;
     * node 6 is left without a nodoOverZone.
     */
    public static void createChildsNodo(Esqueleto esqueleto) {
        esqueleto.nodos.get(3).nodos_hijos = new ArrayList();
        esqueleto.nodos.get(3).nodos_hijos.add(esqueleto.nodos.get(2));
        esqueleto.nodos.get(1).nodos_hijos = new ArrayList();
        esqueleto.nodos.get(1).nodos_hijos.add(esqueleto.nodos.get(0));
        esqueleto.nodos.get(5).nodos_hijos = new ArrayList();
        esqueleto.nodos.get(5).nodos_hijos.add(esqueleto.nodos.get(4));
        esqueleto.nodos.get(9).nodos_hijos = new ArrayList();
        esqueleto.nodos.get(9).nodos_hijos.add(esqueleto.nodos.get(8));
        esqueleto.nodos.get(6).nodos_hijos = new ArrayList();
        esqueleto.nodos.get(6).nodos_hijos.add(esqueleto.nodos.get(7));
        esqueleto.nodos.get(6).nodos_hijos.add(esqueleto.nodos.get(9));
        esqueleto.nodos.get(6).nodos_hijos.add(esqueleto.nodos.get(1));
        esqueleto.nodos.get(6).nodos_hijos.add(esqueleto.nodos.get(5));
        esqueleto.nodos.get(6).nodos_hijos.add(esqueleto.nodos.get(3));
        // Every nodoOverZone assignment mirrors one parent/child link above, for example 8
        // pointing to 9 and 9 pointing to 6.
        esqueleto.nodos.get(7).nodoOverZone = esqueleto.nodos.get(6);
        esqueleto.nodos.get(9).nodoOverZone = esqueleto.nodos.get(6);
        esqueleto.nodos.get(1).nodoOverZone = esqueleto.nodos.get(6);
        esqueleto.nodos.get(5).nodoOverZone = esqueleto.nodos.get(6);
        esqueleto.nodos.get(3).nodoOverZone = esqueleto.nodos.get(6);
        esqueleto.nodos.get(4).nodoOverZone = esqueleto.nodos.get(5);
        esqueleto.nodos.get(8).nodoOverZone = esqueleto.nodos.get(9);
        esqueleto.nodos.get(2).nodoOverZone = esqueleto.nodos.get(3);
        esqueleto.nodos.get(0).nodoOverZone = esqueleto.nodos.get(1);
    }

    /**
     * Returns a new array on each call. It lists the root first and each parent before its child
     * (1 before 0, 9 before 8, 5 before 4, 3 before 2), so a pass in this order reaches a parent
     * before its children.
     */
    public static int[] ordenSubmatrix() {
        return new int[]{6, 7, 1, 0, 9, 8, 5, 4, 3, 2};
    }

    /**
     * Only node 6 has a special joint: x is the centre of its own area and y is node 5's joint y,
     * which puts it on the line where the legs join. It returns true when it has set the joint;
     * every other id returns false and leaves the node as it was.
     */
    public static boolean calcularArticulacionEspeciales(Nodo nodo, List<Nodo> nodos) {
        switch (nodo.getId()) {
            case 6:
                nodo.posicionArticulacion.setCord(nodo.areaRect.centerX(), nodos.get(5).posicionArticulacion.getY());
                return true;
            default:
                return false;
        }
    }

    /**
     * Copies the nine values of the node's matrix_original into dst, which needs at least nine
     * slots.
     */
    public static void getValuesMatrix(Esqueleto esqueleto, Nodo nodo, float[] dst) {
        nodo.matrix_original.getValues(dst);
    }
}
