/*
 * Builds, lays out and maintains a ten-node front-facing human figure whose parts are addressed by
 * fixed list indices: 0 and 1 the left arm and forearm, 2 and 3 the left leg and calf, 4 and 5 the
 * leg and calf, 6 the torso, 7 the head, 8 and 9 the arm and forearm. createEsqueleto first fills
 * menuDraw.nodosDisenio with placeholder template nodes and menuDraw.disenioParametros with layout
 * factors. initCreateEsqueleto then sizes and places those templates, copies them into new Nodo
 * objects and links the parent/child tree, after which the templates are discarded. Later calls
 * work on the built skeleton: they pick a render order and alpha for a selected node, compute
 * special joint points, undo a resize and hang an accessory off the left forearm. Most methods
 * rely on that index layout, so list position must equal each node's id.
 */
package com.garderen.myCartoonMaker.EsqueletoService;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;

import com.garderen.myCartoonMaker.AccesoriosService.AccesorioManager;
import com.garderen.myCartoonMaker.Entities.DibujoEntity;
import com.garderen.myCartoonMaker.EventService.EventService;
import com.garderen.myCartoonMaker.MenuService.MenuService;
import com.garderen.myCartoonMaker.R;
import com.garderen.myCartoonMaker.model.Accesorio;
import com.garderen.myCartoonMaker.model.Coordenada;
import com.garderen.myCartoonMaker.model.DisenioParametros;
import com.garderen.myCartoonMaker.model.Esqueleto;
import com.garderen.myCartoonMaker.model.EstadoEsqueleto;
import com.garderen.myCartoonMaker.model.EstadoNodo;
import com.garderen.myCartoonMaker.model.MenuDraw;
import com.garderen.myCartoonMaker.model.Nodo;
import com.garderen.myCartoonMaker.model.Tamanio;
import com.garderen.myCartoonMaker.model.UnidadBitmap;

import java.util.ArrayList;
import java.util.List;

/**
 * All members are static; apart from MARGEN_SUPERPOSICION_NODO the class keeps no state of its own
 * and works on the MenuDraw, Esqueleto and node lists passed in.
 */
public class HombreFrenteNewEsqueletoService {

    /**
     * Fraction of the head height by which the arm row starts below the given top Y, used by
     * calcularPosicionNodos and by most calcularPosicionNodo* helpers; a 100 px head puts the
     * forearms at y + 80. It is a mutable static shared by every skeleton built here.
     */
    private static float MARGEN_SUPERPOSICION_NODO = 0.8f;

    /**
     * Entry point for a fresh skeleton, and the steps must run in this order:
     * calcularPosicionNodosDefault reads both the template bitmaps in menuDraw.nodosDisenio and
     * menuDraw.disenioParametros, so those are set first. id and id2 reach calcularEsqueleto as
     * the horizontal and vertical extents of the layout.
     */
    public static void createEsqueleto(MenuDraw menuDraw, int id, int id2, List<Bitmap> bitDibujo, Esqueleto esqueleto, DibujoEntity drawEntity){
        createNodos(menuDraw);
        menuDraw.disenioParametros = getDisenioParametros();
        initCreateEsqueleto(menuDraw, id, id2, bitDibujo, esqueleto);
        // The templates are only needed while building. A later direct call to initCreateEsqueleto
        // requires the caller to refill menuDraw.nodosDisenio first, or
        // calcularPosicionNodosDefault fails on the null list.
        menuDraw.nodosDisenio = null;
        // The flag is set only after the build, so calcularEsqueleto above received its previous
        // value.
        esqueleto.isModificado = true;
    }

    /**
     * Fills an Esqueleto from the templates: render order, nodes, reference points, overall size
     * and the child tree. It expects menuDraw.nodosDisenio and menuDraw.disenioParametros to be
     * set already. The nodes must exist before the reference points, because those all read node
     * positions and sizes.
     */
    public static void initCreateEsqueleto( MenuDraw menuDraw, int id, int id2, List<Bitmap> list, Esqueleto esqueleto) {
            esqueleto.id = 19; //hombre frente;
            // There is one slot per node; restablecerOrden fills it with the identity order 0..9.
            esqueleto.orden_render_nodo = new int[10];
            restablecerOrden(esqueleto.orden_render_nodo);
            esqueleto.nodos = calcularEsqueleto(menuDraw, id, id2, list, esqueleto.isModificado, esqueleto.isDisenio);
            // pos and init come from separate calls, so each holds its own Coordenada. Later moves
            // of pos therefore leave init, the home point recizeOriginal returns to, untouched.
            esqueleto.pos = calcularPosicionOriginal(esqueleto);
            esqueleto.init = calcularPosicionOriginal(esqueleto);
            esqueleto.posCentro = calcularPosCentro(esqueleto.getNodos());
            esqueleto.tamanio = calcularTamanioEsqueleto(esqueleto.nodos);
            // Runs last because it needs all ten nodes; it replaces the children lists of nodes 0,
            // 2, 4, 6 and 8.
            createChildsNodo(esqueleto);
    }

    /**
     * Reference point at the horizontal middle of the torso's top edge. A torso at (300, 200) with
     * width 250 gives (425, 200); the halving is integer division.
     */
    private static Coordenada calcularPosCentro(List<Nodo> nodos) {
        Nodo torso = nodos.get(6);
        return new Coordenada(torso.getPosicion().getX() + torso.getTamanio().getWidth()/2, torso.getPosicion().getY());
    }

    /**
     * Gives an approximate figure size. Width adds the widths of both arm chains (9, 8, 1, 0), and
     * height stacks head, torso, calf and leg (7, 6, 5, 4), with no deduction for the overlaps the
     * layout creates and without the torso width. Arms of 120 and forearms of 100 give a width of
     * 440.
     */
    public static Tamanio calcularTamanioEsqueleto(List<Nodo> nodos){
        int width = nodos.get(9).getTamanio().getWidth() + nodos.get(8).getTamanio().getWidth() + nodos.get(1).getTamanio().getWidth() + nodos.get(0).getTamanio().getWidth();
        int heigth = nodos.get(7).getTamanio().getHeigth() + nodos.get(6).getTamanio().getHeigth() + nodos.get(5).getTamanio().getHeigth() + nodos.get(4).getTamanio().getHeigth();
        return new Tamanio(width, heigth);
    }

    /**
     * Sizes the template nodes in menuDraw.nodosDisenio from the available height and the template
     * bitmaps' aspect ratios, then positions them from (x, y). The same list is mutated and
     * returned. Every template except the head must hold a bitmap with nonzero height, because
     * those heights are divisors in integer math, and a null bitmap from a failed decode throws
     * here.
     */
    public static List<Nodo> calcularPosicionNodosDefault(MenuDraw menuDraw, int height, float x, float y) {

        List<Nodo> nodos = menuDraw.nodosDisenio;

        // Torso height is the base unit. With height 1000 and a prop_tronco of 0.5 it is 500, and
        // a 200x400 torso bitmap then gives a width of 500*200/400 = 250.
        int bodyTorsoHeight = (int) (height * menuDraw.disenioParametros.prop_tronco);
        int bodyTorsoWidth = (bodyTorsoHeight * nodos.get(6).getBitDibujo().getWidth()) / nodos.get(6).getBitDibujo().getHeight();

        // The head is square and scales with the torso width rather than its height; its template
        // bitmap is never read here.
        int bodyHeadHeigth = (int) (bodyTorsoWidth * menuDraw.disenioParametros.prop_cabeza);

        // Arm height is a fraction of torso height, and the width on the next line keeps the arm
        // bitmap's aspect ratio.
        int bodyArmHeight = (int) (bodyTorsoHeight * menuDraw.disenioParametros.prop_brazo);
        int bodyArmWidth =(bodyArmHeight * nodos.get(0).getBitDibujo().getWidth()) / nodos.get(0).getBitDibujo().getHeight();

        // Forearm height scales the arm height by the ratio of the two bitmap heights. createNodos
        // decodes both from the same drawable, so the forearm ends up exactly the arm's size.
        int bodyAnteArmHeight = (nodos.get(1).getBitDibujo().getHeight() * bodyArmHeight) / nodos.get(0).getBitDibujo().getHeight();
        int bodyAnteArmWidth = (nodos.get(1).getBitDibujo().getWidth() * bodyAnteArmHeight) / nodos.get(1).getBitDibujo().getHeight();

        nodos.get(8).setTamanio(new Tamanio(bodyArmWidth, bodyArmHeight));
        nodos.get(9).setTamanio(new Tamanio(bodyAnteArmWidth, bodyAnteArmHeight));

        // The left arm and forearm (0, 1) reuse the other side's dimensions, so both arm chains
        // match in size.
        nodos.get(0).setTamanio(new Tamanio(bodyArmWidth, bodyArmHeight));
        nodos.get(1).setTamanio(new Tamanio(bodyAnteArmWidth, bodyAnteArmHeight));

        // Leg and calf heights come from separate factors of the torso height even though they
        // share one template drawable, so only their widths follow the shared aspect ratio.
        int bodyLegHeight = (int) (bodyTorsoHeight * menuDraw.disenioParametros.prop_pierna);
        int bodyLegWidth = (nodos.get(4).getBitDibujo().getWidth() * bodyLegHeight) / nodos.get(4).getBitDibujo().getHeight();

        int bodyCalfHeight = (int) (bodyTorsoHeight * menuDraw.disenioParametros.prop_pantorrilla);
        int bodyCalfWidth = (nodos.get(5).getBitDibujo().getWidth() * bodyCalfHeight) / nodos.get(5).getBitDibujo().getHeight();

        nodos.get(4).setTamanio(new Tamanio(bodyLegWidth, bodyLegHeight));
        nodos.get(5).setTamanio(new Tamanio(bodyCalfWidth, bodyCalfHeight));

        // The left leg chain (2, 3) copies the sizes of legs 4 and 5.
        nodos.get(2).setTamanio(new Tamanio(bodyLegWidth, bodyLegHeight));
        nodos.get(3).setTamanio(new Tamanio(bodyCalfWidth, bodyCalfHeight));

        nodos.get(7).setTamanio(new Tamanio(bodyHeadHeigth, bodyHeadHeigth));

        // The setters can run in any order, because only calcularPosicionNodos below reads these
        // sizes, and it must come after all of them.
        nodos.get(6).setTamanio(new Tamanio(bodyTorsoWidth, bodyTorsoHeight));

        calcularPosicionNodos(menuDraw, nodos, x, y);

        return nodos;
    }

    /**
     * Reacts to selecting node idSelected by rewriting orden_nodo and, for each of the ten nodes,
     * either lowering its alpha through EventService.bajarAlphaNodo or restoring it, so no fade
     * left from an earlier selection survives. In every case the selected node itself is restored.
     * Cases 4, 7 and 8 return to the identity order, and the others use an order that puts the
     * selected id in the last slot. Ids outside 0-9 match no case and change nothing.
     */
    public static void changeOrdenNodoRender(int[] orden_nodo, int idSelected, List<Nodo> nodos, Context context, List<UnidadBitmap> unidades){
        switch (idSelected){
            // Selecting an upper limb (0, 2, 4, 8) fades its own child in the createChildsNodo
            // tree plus the torso; selecting an arm (0 or 8) also fades the head.
            case 0:
                ordenBrazoIzquierdoUp(orden_nodo);
                EventService.reestableceAlpha(nodos.get(0));
                EventService.bajarAlphaNodo(nodos.get(1), context, unidades);
                EventService.reestableceAlpha(nodos.get(8));
                EventService.bajarAlphaNodo(nodos.get(7), context, unidades);
                EventService.reestableceAlpha(nodos.get(5));
                EventService.reestableceAlpha(nodos.get(3));
                EventService.reestableceAlpha(nodos.get(4));
                EventService.reestableceAlpha(nodos.get(2));
                EventService.bajarAlphaNodo(nodos.get(6), context, unidades);
                EventService.reestableceAlpha(nodos.get(9));
                break;
            // Selecting a forearm or calf (1, 3, 5, 9) fades only the node it hangs from in the
            // createChildsNodo tree.
            case 1:
                ordenAnteBrazoIzquierdoUp(orden_nodo);
                EventService.bajarAlphaNodo(nodos.get(0), context, unidades);
                EventService.reestableceAlpha(nodos.get(1));
                EventService.reestableceAlpha(nodos.get(8));
                EventService.reestableceAlpha(nodos.get(7));
                EventService.reestableceAlpha(nodos.get(5));
                EventService.reestableceAlpha(nodos.get(3));
                EventService.reestableceAlpha(nodos.get(4));
                EventService.reestableceAlpha(nodos.get(2));
                EventService.reestableceAlpha(nodos.get(6));
                EventService.reestableceAlpha(nodos.get(9));
                break;
            case 2:
                ordenPiernaIzquierdoUp(orden_nodo);
                EventService.reestableceAlpha(nodos.get(0));
                EventService.reestableceAlpha(nodos.get(1));
                EventService.reestableceAlpha(nodos.get(8));
                EventService.reestableceAlpha(nodos.get(7));
                EventService.reestableceAlpha(nodos.get(5));
                EventService.bajarAlphaNodo(nodos.get(3), context, unidades);
                EventService.reestableceAlpha(nodos.get(4));
                EventService.reestableceAlpha(nodos.get(2));
                EventService.bajarAlphaNodo(nodos.get(6), context, unidades);
                EventService.reestableceAlpha(nodos.get(9));
                break;
            case 3:
                ordenPantorrillaIzquierdoUp(orden_nodo);
                EventService.reestableceAlpha(nodos.get(0));
                EventService.reestableceAlpha(nodos.get(1));
                EventService.reestableceAlpha(nodos.get(8));
                EventService.reestableceAlpha(nodos.get(7));
                EventService.reestableceAlpha(nodos.get(5));
                EventService.reestableceAlpha(nodos.get(3));
                EventService.reestableceAlpha(nodos.get(4));
                EventService.bajarAlphaNodo(nodos.get(2), context, unidades);
                EventService.reestableceAlpha(nodos.get(6));
                EventService.reestableceAlpha(nodos.get(9));
                break;
            case 4:
                restablecerOrden(orden_nodo);
                EventService.reestableceAlpha(nodos.get(0));
                EventService.reestableceAlpha(nodos.get(1));
                EventService.reestableceAlpha(nodos.get(8));
                EventService.reestableceAlpha(nodos.get(7));
                EventService.bajarAlphaNodo(nodos.get(5), context, unidades);
                EventService.reestableceAlpha(nodos.get(3));
                EventService.reestableceAlpha(nodos.get(4));
                EventService.reestableceAlpha(nodos.get(2));
                EventService.bajarAlphaNodo(nodos.get(6), context, unidades);
                EventService.reestableceAlpha(nodos.get(9));
                break;
            case 5:
                ordenPantorrillaDerechaUp(orden_nodo);
                EventService.reestableceAlpha(nodos.get(0));
                EventService.reestableceAlpha(nodos.get(1));
                EventService.reestableceAlpha(nodos.get(8));
                EventService.reestableceAlpha(nodos.get(7));
                EventService.reestableceAlpha(nodos.get(5));
                EventService.reestableceAlpha(nodos.get(3));
                EventService.bajarAlphaNodo(nodos.get(4), context, unidades);
                EventService.reestableceAlpha(nodos.get(2));
                EventService.reestableceAlpha(nodos.get(6));
                EventService.reestableceAlpha(nodos.get(9));
                break;
            // For the torso, exactly its five direct children (7, 8, 0, 4, 2) are faded.
            case 6:
                ordenTroncoUp(orden_nodo);
                EventService.bajarAlphaNodo(nodos.get(0), context, unidades);
                EventService.reestableceAlpha(nodos.get(1));
                EventService.bajarAlphaNodo(nodos.get(8), context, unidades);
                EventService.bajarAlphaNodo(nodos.get(7), context, unidades);
                EventService.reestableceAlpha(nodos.get(5));
                EventService.reestableceAlpha(nodos.get(3));
                EventService.bajarAlphaNodo(nodos.get(4), context, unidades);
                EventService.bajarAlphaNodo(nodos.get(2), context, unidades);
                EventService.reestableceAlpha(nodos.get(6));
                EventService.reestableceAlpha(nodos.get(9));
                break;
            // For the head, both upper arms and the torso are faded while the render order goes
            // back to identity.
            case 7:
                restablecerOrden(orden_nodo);
                EventService.bajarAlphaNodo(nodos.get(0), context, unidades);
                EventService.reestableceAlpha(nodos.get(1));
                EventService.bajarAlphaNodo(nodos.get(8), context, unidades);
                EventService.reestableceAlpha(nodos.get(7));
                EventService.reestableceAlpha(nodos.get(5));
                EventService.reestableceAlpha(nodos.get(3));
                EventService.reestableceAlpha(nodos.get(4));
                EventService.reestableceAlpha(nodos.get(2));
                EventService.bajarAlphaNodo(nodos.get(6), context, unidades);
                EventService.reestableceAlpha(nodos.get(9));
                break;
            case 8:
                restablecerOrden(orden_nodo);
                EventService.reestableceAlpha(nodos.get(0));
                EventService.reestableceAlpha(nodos.get(1));
                EventService.reestableceAlpha(nodos.get(8));
                EventService.bajarAlphaNodo(nodos.get(7), context, unidades);
                EventService.reestableceAlpha(nodos.get(5));
                EventService.reestableceAlpha(nodos.get(3));
                EventService.reestableceAlpha(nodos.get(4));
                EventService.reestableceAlpha(nodos.get(2));
                EventService.bajarAlphaNodo(nodos.get(6), context, unidades);
                EventService.bajarAlphaNodo(nodos.get(9), context, unidades);
                break;
            case 9:
                ordenAnteBrazoDerechoUp(orden_nodo);
                EventService.bajarAlphaNodo(nodos.get(8), context, unidades);
                EventService.reestableceAlpha(nodos.get(1));
                EventService.reestableceAlpha(nodos.get(0));
                EventService.reestableceAlpha(nodos.get(7));
                EventService.reestableceAlpha(nodos.get(5));
                EventService.reestableceAlpha(nodos.get(3));
                EventService.reestableceAlpha(nodos.get(4));
                EventService.reestableceAlpha(nodos.get(2));
                EventService.reestableceAlpha(nodos.get(6));
                EventService.reestableceAlpha(nodos.get(9));
                break;
        }
    }

    /**
     * Returns a standalone position for one node from an origin (x, y). It uses fixed overlaps
     * (half heights, 0.8 or 0.9 of the head height) and never reads disenioParametros. Ids outside
     * 0-9 give null, so callers must check the result.
     */
    public static Coordenada calcularPosicionNodo(float x, float y, List<Nodo> nodos, int id){
        switch (id){
            case 7:
                return calcularPosicionNodoCabeza(x, y ,nodos);
            case 6:
                return calcularPosicionNodoTronco(x, y, nodos);
            case 8:
                return calcularPosicionNodoBrazo(x, y, nodos);
            case 0:
                return calcularPosicionNodoBrazoIzquierdo(x, y, nodos);
            case 1:
                return calcularPosicionNodoAnteBrazoIzquierdo(x, y, nodos);
            case 9:
                return calcularPosicionNodoAnteBrazo(x, y, nodos);
            case 4:
                return calcularPosicionNodoPierna(x, y, nodos);
            case 5:
                return calcularPosicionNodoPantorrilla(x, y, nodos);
            case 2:
                return calcularPosicionNodoPiernaIzquierda(x, y, nodos);
            case 3:
                return calcularPosicionNodoPantorrillaIzquierda(x, y, nodos);
        }
        return null;
    }

    /**
     * Returns the node's own matrix_original object itself, so changes made through it affect the
     * node; no other matrix is combined in.
     */
    public static Matrix getMatrixNodoByNodoPadre(Esqueleto esqueleto, Nodo nodo){
        return nodo.matrix_original;
    }

    /**
     * Builds the ten live nodes. It first lays out the templates, then creates one Nodo per part
     * from each template's position and size, and finally, in design mode, swaps in placeholder
     * bitmaps.
     */
    public static List<Nodo> calcularEsqueleto(MenuDraw menuDraw, float x, float y, List<Bitmap> bitDibujos, boolean isModificado, boolean isDisenio) {
        // Horizontal inset derived from y; y = 1000 gives (int) 291.67 = 291.
        int marginPerspectiva = ((int)(0.35* y /1.2));
        List<Nodo> nodos = new ArrayList<>();
        // Start X is (x - 3*inset)/2 and start Y is a tenth of y. With x = 1080 and y = 1000 that
        // is (1080 - 873)/2 = 103.5 and 100, and the template height is y truncated to an int.
        List<Nodo> nodosDefault = calcularPosicionNodosDefault(menuDraw, (int)y ,(-(marginPerspectiva+(2*marginPerspectiva)-x))/2, y*0.1f);

        // Overlap between the right leg's bottom edge and the calf's top edge; the same value is
        // reused as the margin for both calves.
        float bodyMarginPiernaIzquierda = nodosDefault.get(4).getPosicion().getY() + nodosDefault.get(4).getTamanio().getHeigth() - nodosDefault.get(5).getPosicion().getY();
        // Overlap width between the forearm's right edge and the arm's left edge, reused for both
        // forearms.
        float marginNodoAnteBrazo = (nodosDefault.get(9).posicion.getX() + nodosDefault.get(9).getTamanio().getWidth()) - nodosDefault.get(8).posicion.getX();
        // A quarter of the arm width, passed to both upper arms.
        float marginNodoBrazo = nodosDefault.get(8).getTamanio().getWidth()/4;
        //brazo izquierdo
        Nodo nodoBrazoIzquierdo = new Nodo(bitDibujos, 0, nodosDefault.get(0).getPosicion(), nodosDefault.get(0).getTamanio(), null, 2, marginNodoBrazo , 0, null, 0, 0);
        //ante brazo izquierdo
        Nodo nodoAnteBrazoIzquierdo = new Nodo(bitDibujos, 1, nodosDefault.get(1).getPosicion(), nodosDefault.get(1).getTamanio(), nodoBrazoIzquierdo, 2, marginNodoAnteBrazo, 0, null, 0, 2);
        //pierna izquierda
        Nodo nodoPiernaIzquierda = new Nodo(bitDibujos, 2, nodosDefault.get(2).getPosicion(), nodosDefault.get(2).getTamanio(), null, 1, 0, 0, null, 0, 0);
        //pantorrilla izquierda
        Nodo nodoPantorrillaIzquierda = new Nodo(bitDibujos, 3, nodosDefault.get(3).getPosicion(), nodosDefault.get(3).getTamanio(), nodoPiernaIzquierda, 1, bodyMarginPiernaIzquierda, 0, null, 0, 3);
        //tronco-torso
        Nodo nodoTorso = new Nodo(bitDibujos, 6, nodosDefault.get(6).getPosicion(), nodosDefault.get(6).getTamanio(), null, 3, 100, 0 , null, 0, 0);
        // The torso is built after the left leg because its joint Y is set by moving up from the
        // leg's joint by the torso's articulacion height.
        nodoTorso.posicionArticulacion.setY(nodoPiernaIzquierda.posicionArticulacion.getY() - nodoTorso.articulacion.getHeight());
        //brazo
        Nodo nodoBrazo = new Nodo(bitDibujos, 8, nodosDefault.get(8).getPosicion(), nodosDefault.get(8).getTamanio(), nodoTorso, 4, marginNodoBrazo, 0, null, 0, 0);
        //ante brazo
        Nodo nodoAnteBrazo = new Nodo(bitDibujos, 9, nodosDefault.get(9).getPosicion(), nodosDefault.get(9).getTamanio(), nodoBrazo, 4, marginNodoAnteBrazo, 0, null, 0, 0);
        //cabeza
        Nodo nodoCabeza = new Nodo(bitDibujos, 7, nodosDefault.get(7).getPosicion(), nodosDefault.get(7).getTamanio(), nodoTorso, 3, 0, 0, null, 0, 0);
        // Shifts the head's joint right by a tenth of its width, for example 12 px for a 120 px
        // head.
        nodoCabeza.posicionArticulacion.setX(nodoCabeza.posicionArticulacion.getX() + (nodoCabeza.getTamanio().getWidth() * 0.1f));
        //pierna
        Nodo nodoPierna = new Nodo(bitDibujos, 4, nodosDefault.get(4).getPosicion(), nodosDefault.get(4).getTamanio(), null, 1, 0, 0, null, 0, 0);
        //pantorrilla
        Nodo nodoPantorrilla = new Nodo(bitDibujos, 5, nodosDefault.get(5).getPosicion(), nodosDefault.get(5).getTamanio(), nodoPierna, 1, bodyMarginPiernaIzquierda, 0, null, 0, 3);

        // Adding at indices 0..9 in ascending order into an empty list is a plain append, so each
        // node lands at the index equal to its id. Every get(n) in this class and
        // createBitmapNodosDisenio depend on that.
        nodos.add(0, nodoBrazoIzquierdo);
        nodos.add(1, nodoAnteBrazoIzquierdo);
        nodos.add(2, nodoPiernaIzquierda);
        nodos.add(3, nodoPantorrillaIzquierda);
        nodos.add(4, nodoPierna);
        nodos.add(5, nodoPantorrilla);
        nodos.add(6, nodoTorso);
        nodos.add(7, nodoCabeza);
        nodos.add(8, nodoBrazo);
        nodos.add(9, nodoAnteBrazo);

        // In design mode every node except the head gets its template bitmap rescaled to its size;
        // this must run while menuDraw.nodosDisenio is still set.
        if(isDisenio){
            createBitmapNodosDisenio(nodos, menuDraw.nodosDisenio);
        }

        return nodos;
    }

    /**
     * Reference corner built from node 9's X and node 7's Y; each call returns a new Coordenada.
     */
    public static Coordenada calcularPosicionOriginal(Esqueleto esqueleto){
        return new Coordenada(esqueleto.getNodos().get(9).getPosicion().getX(), esqueleto.getNodos().get(7).getPosicion().getY());
    }

    public static void getAccesorioFromBack(){

    }

    /**
     * Undoes a resize of the selected skeleton. In an Android Matrix value array, index 0 holds
     * the X scale and indices 2 and 5 hold the X and Y translation.
     */
    public static void recizeOriginal(MenuDraw menuDraw){
        float[] valuesCabeza = new float[9];
        float[] valuesAnteBrazo = new float[9];
        menuDraw.esqueleto_selected.getNodos().get(7).matrix_original.getValues(valuesCabeza);
        menuDraw.esqueleto_selected.getNodos().get(9).matrix_original.getValues(valuesAnteBrazo);
        // Acts when the back button is enabled or the head is scaled, passing the inverse of the
        // head scale with init as the point; a head scale of 2 gives 0.5.
        if(menuDraw.btn_back_recize.isEnabled || valuesCabeza[0]!=1) {
            EventService.calcularRecizeMatrix(menuDraw, menuDraw.esqueleto_selected.init.getX(), menuDraw.esqueleto_selected.init.getY(), (1/valuesCabeza[0]));
            // The values are re-read after the resize call, so the move below uses the post-resize
            // translations.
            menuDraw.esqueleto_selected.getNodos().get(7).matrix_original.getValues(valuesCabeza);
            menuDraw.esqueleto_selected.getNodos().get(9).matrix_original.getValues(valuesAnteBrazo);
            // Passes init minus forearm 9's X translation and init minus head 7's Y translation to
            // EsqueletoService.moveEsqueleto.
            EsqueletoService.moveEsqueleto(menuDraw.esqueleto_selected, menuDraw.esqueleto_selected.init.getX() - valuesAnteBrazo[2], menuDraw.esqueleto_selected.init.getY() - valuesCabeza[5]);
            MenuService.hideBtnBackRecize(menuDraw);
        }
    }

    /**
     * Returns ten default Nodo instances at indices 0-9.
     */
    private static List<Nodo> createNodosEmpty(){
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
     * Creates the template nodes and gives every one except the head a placeholder bitmap: one
     * drawable for the torso, one for both arm chains and one for both leg chains.
     */
    private static void createNodos(MenuDraw menuDraw){
        menuDraw.nodosDisenio = new ArrayList<>();
        menuDraw.nodosDisenio.add(0, new Nodo());
        menuDraw.nodosDisenio.add(1, new Nodo());
        menuDraw.nodosDisenio.add(2, new Nodo());
        menuDraw.nodosDisenio.add(3, new Nodo());
        menuDraw.nodosDisenio.add(4, new Nodo());
        menuDraw.nodosDisenio.add(5, new Nodo());
        menuDraw.nodosDisenio.add(6, new Nodo());
        menuDraw.nodosDisenio.add(7, new Nodo());
        menuDraw.nodosDisenio.add(8, new Nodo());
        menuDraw.nodosDisenio.add(9, new Nodo());

        // Needs menuDraw.context to be set. decodeResource returns null for a resource it cannot
        // decode, and that null later fails in calcularPosicionNodosDefault.
        menuDraw.nodosDisenio.get(6).setBitDibujo(BitmapFactory.decodeResource(menuDraw.context.getResources(), R.drawable.esqueleto_empty_torso));
        menuDraw.nodosDisenio.get(8).setBitDibujo(BitmapFactory.decodeResource(menuDraw.context.getResources(), R.drawable.esqueleto_empty_brazo));
        menuDraw.nodosDisenio.get(0).setBitDibujo(BitmapFactory.decodeResource(menuDraw.context.getResources(), R.drawable.esqueleto_empty_brazo));
        menuDraw.nodosDisenio.get(9).setBitDibujo(BitmapFactory.decodeResource(menuDraw.context.getResources(), R.drawable.esqueleto_empty_brazo));
        menuDraw.nodosDisenio.get(1).setBitDibujo(BitmapFactory.decodeResource(menuDraw.context.getResources(), R.drawable.esqueleto_empty_brazo));
        menuDraw.nodosDisenio.get(4).setBitDibujo(BitmapFactory.decodeResource(menuDraw.context.getResources(), R.drawable.esqueleto_empty_pierna));
        menuDraw.nodosDisenio.get(2).setBitDibujo(BitmapFactory.decodeResource(menuDraw.context.getResources(), R.drawable.esqueleto_empty_pierna));
        menuDraw.nodosDisenio.get(5).setBitDibujo(BitmapFactory.decodeResource(menuDraw.context.getResources(), R.drawable.esqueleto_empty_pierna));
        menuDraw.nodosDisenio.get(3).setBitDibujo(BitmapFactory.decodeResource(menuDraw.context.getResources(), R.drawable.esqueleto_empty_pierna));
    }

    /**
     * Writes the identity order; the array needs at least ten slots.
     */
    public static void restablecerOrden(int orden_nodo[]){
        orden_nodo[0]=0;
        orden_nodo[1]=1;
        orden_nodo[2]=2;
        orden_nodo[3]=3;
        orden_nodo[4]=4;
        orden_nodo[5]=5;
        orden_nodo[6]=6;
        orden_nodo[7]=7;
        orden_nodo[8]=8;
        orden_nodo[9]=9;
    }

    /**
     * Each order* helper writes a full permutation of 0-9 that ends with the selected node; this
     * one ends with the torso.
     */
    private static void ordenTroncoUp(int orden_nodo[]){
        orden_nodo[0]=1;
        orden_nodo[1]=0;
        orden_nodo[2]=3;
        orden_nodo[3]=2;
        orden_nodo[4]=7;
        orden_nodo[5]=9;
        orden_nodo[6]=8;
        orden_nodo[7]=5;
        orden_nodo[8]=4;
        orden_nodo[9]=6;
    }

    /**
     * Ends with left leg 2, just after its calf 3.
     */
    private static void ordenPiernaIzquierdoUp(int orden_nodo[]){
        orden_nodo[0]=1;
        orden_nodo[1]=0;
        orden_nodo[2]=6;
        orden_nodo[3]=7;
        orden_nodo[4]=9;
        orden_nodo[5]=8;
        orden_nodo[6]=5;
        orden_nodo[7]=4;
        orden_nodo[8]=3;
        orden_nodo[9]=2;
    }

    private static void ordenPantorrillaIzquierdoUp(int orden_nodo[]){
        orden_nodo[0]=1;
        orden_nodo[1]=0;
        orden_nodo[2]=6;
        orden_nodo[3]=7;
        orden_nodo[4]=9;
        orden_nodo[5]=8;
        orden_nodo[6]=5;
        orden_nodo[7]=4;
        orden_nodo[8]=2;
        orden_nodo[9]=3;
    }

    private static void ordenBrazoIzquierdoUp(int orden_nodo[]){
        orden_nodo[0]=3;
        orden_nodo[1]=2;
        orden_nodo[2]=6;
        orden_nodo[3]=7;
        orden_nodo[4]=9;
        orden_nodo[5]=8;
        orden_nodo[6]=5;
        orden_nodo[7]=4;
        orden_nodo[8]=1;
        orden_nodo[9]=0;
    }

    private static void ordenAnteBrazoIzquierdoUp(int orden_nodo[]){
        orden_nodo[0]=3;
        orden_nodo[1]=2;
        orden_nodo[2]=6;
        orden_nodo[3]=7;
        orden_nodo[4]=9;
        orden_nodo[5]=8;
        orden_nodo[6]=5;
        orden_nodo[7]=4;
        orden_nodo[8]=0;
        orden_nodo[9]=1;
    }

    /**
     * Its tail, arm 8 then forearm 9, matches the identity order; only the front part differs.
     */
    private static void ordenAnteBrazoDerechoUp(int orden_nodo[]){
        orden_nodo[0]=1;
        orden_nodo[1]=0;
        orden_nodo[2]=3;
        orden_nodo[3]=2;
        orden_nodo[4]=6;
        orden_nodo[5]=7;
        orden_nodo[6]=5;
        orden_nodo[7]=4;
        orden_nodo[8]=8;
        orden_nodo[9]=9;
    }

    private static void ordenPantorrillaDerechaUp(int orden_nodo[]){
        orden_nodo[0]=1;
        orden_nodo[1]=0;
        orden_nodo[2]=3;
        orden_nodo[3]=2;
        orden_nodo[4]=6;
        orden_nodo[5]=7;
        orden_nodo[6]=9;
        orden_nodo[7]=8;
        orden_nodo[8]=4;
        orden_nodo[9]=5;
    }

    /**
     * Places all templates from (x, y) using their sizes and the disenioParametros factors.
     * Forearm 9 sits at x, arm 8 overlaps its right end, and the torso follows, then arm 0 and
     * forearm 1; the legs hang below the torso. A factor of zero in any of the divisions makes the
     * position infinite.
     */
    private static void calcularPosicionNodos(MenuDraw menuDraw, List<Nodo> nodos, float x, float y){

        Tamanio tamanioCabeza = nodos.get(7).getTamanio();
        Tamanio tamanioTorso = nodos.get(6).getTamanio();
        Tamanio tamanioBrazoIzquierdo = nodos.get(0).getTamanio();
        Tamanio tamanioBrazo = nodos.get(8).getTamanio();
        Tamanio tamanioPierna = nodos.get(4).getTamanio();
        Tamanio tamanioAnteBrazo = nodos.get(9).getTamanio();
        Tamanio tamanioPantorrilla = nodos.get(5).getTamanio();

        // The arm row starts 0.8 head heights below y.
        float nodoAnteBrazoY = y + (tamanioCabeza.getHeigth() * MARGEN_SUPERPOSICION_NODO);
        float nodoAnteBrazoX = x;
        // Arm 8 starts at the forearm's right edge minus armHeight/fac_pos_brazo_derecho, so the
        // two overlap. A forearm width of 100, an arm height of 40 and a factor of 2 put it 80 px
        // right of x.
        float nodoBrazoX = (x + tamanioAnteBrazo.getWidth()) - (tamanioBrazo.getHeigth() / menuDraw.disenioParametros.fac_pos_brazo_derecho);
        // Centres the arm vertically on the forearm, halving the height difference by integer
        // division.
        float nodoBrazoY = nodoAnteBrazoY + (tamanioAnteBrazo.getHeigth() - tamanioBrazo.getHeigth()) / 2;

        float nodoTorsoX = nodoBrazoX + (tamanioBrazo.getWidth() / menuDraw.disenioParametros.fac_pos_torso);
        float nodoTorsoY = nodoBrazoY + (tamanioTorso.getHeigth() * menuDraw.disenioParametros.fac_pos_torso_y);

        // Works out to nodoTorsoY - 0.8*headHeight + fac_pos_cabeza_y*headHeight, so the head's
        // top is fixed relative to the torso's top.
        float nodoCabezaY = y + (tamanioTorso.getHeigth() * menuDraw.disenioParametros.fac_pos_torso_y) + ((tamanioAnteBrazo.getHeigth() - tamanioBrazo.getHeigth()) / 2) + (tamanioCabeza.getHeigth() * menuDraw.disenioParametros.fac_pos_cabeza_y);
        // Centres the head over the torso, then shifts it by fac_pos_cabeza_x head widths.
        float nodoCabezaX = nodoTorsoX + ((tamanioTorso.getWidth() - tamanioCabeza.getWidth()) / 2) + (tamanioCabeza.getWidth() * menuDraw.disenioParametros.fac_pos_cabeza_x);

        // Arm 0 starts at the torso's right edge minus armWidth/fac_pos_brazo_izquierdo and shares
        // arm 8's Y.
        float nodoBrazoIzquierdoX = nodoTorsoX + tamanioTorso.getWidth() - (tamanioBrazoIzquierdo.getWidth() / menuDraw.disenioParametros.fac_pos_brazo_izquierdo);
        float nodoBrazoIzquierdoY = nodoBrazoY;

        // Forearm 1 overlaps the end of arm 0 by the arm height over fac_pos_ante_brazo_izquierdo
        // and shares forearm 9's Y.
        float nodoAnteBrazoIzquierdoX = nodoBrazoIzquierdoX + tamanioBrazoIzquierdo.getWidth() - (tamanioBrazo.getHeigth() / menuDraw.disenioParametros.fac_pos_ante_brazo_izquierdo);
        float nodoAnteBrazoIzquierdoY = nodoAnteBrazoY;

        // The leg's X is taken from the head's X, not the torso's, offset by fac_pos_pierna_der
        // head widths.
        float nodoPiernaX = nodoCabezaX + (tamanioCabeza.getWidth() * menuDraw.disenioParametros.fac_pos_pierna_der);
        // The legs overlap the torso's bottom by legWidth/(2*fac_pos_pierna_y), and both legs
        // share this Y.
        float nodoPiernaY = nodoTorsoY + tamanioTorso.getHeigth() - (tamanioPierna.getWidth() / (menuDraw.disenioParametros.fac_pos_pierna_y * 2));

        // Centres the calf under the leg using the integer half of the width difference.
        float nodoPantorrillaX = nodoPiernaX - ((tamanioPantorrilla.getWidth() - tamanioPierna.getWidth()) / 2);
        // The calf top is the leg bottom minus (calfWidth/fac_pos_pantorrilla minus half the leg
        // height).
        float nodoPantorrillaY = nodoPiernaY + tamanioPierna.getHeigth() - ((tamanioPantorrilla.getWidth() / menuDraw.disenioParametros.fac_pos_pantorrilla) - (tamanioPierna.getHeigth()/2));

        // The left leg is placed from the calf's X plus calfWidth/fac_pos_pierna_izq, so it
        // depends on the calf being computed first.
        float nodoPiernaIzquierdaX = nodoPantorrillaX + (tamanioPantorrilla.getWidth() / menuDraw.disenioParametros.fac_pos_pierna_izq);
        float nodoPiernaIzquierdaY = nodoTorsoY + tamanioTorso.getHeigth() - (tamanioPierna.getWidth() / (menuDraw.disenioParametros.fac_pos_pierna_y * 2));

        float nodoPantorrillaIzquierdaX = nodoPiernaIzquierdaX - ((tamanioPantorrilla.getWidth() - tamanioPierna.getWidth()) / 2);
        float nodoPantorrillaIzquierdaY = nodoPiernaIzquierdaY + tamanioPierna.getHeigth() - ((tamanioPantorrilla.getWidth() / menuDraw.disenioParametros.fac_pos_pantorrilla) - (tamanioPierna.getHeigth()/2));

        // Each template gets a new Coordenada, so no two nodes share a position object.
        nodos.get(7).posicion = new Coordenada(nodoCabezaX, nodoCabezaY);
        nodos.get(6).posicion = new Coordenada(nodoTorsoX, nodoTorsoY);
        nodos.get(8).posicion = new Coordenada(nodoBrazoX, nodoBrazoY);
        nodos.get(9).posicion = new Coordenada(nodoAnteBrazoX, nodoAnteBrazoY);
        nodos.get(0).posicion = new Coordenada(nodoBrazoIzquierdoX, nodoBrazoIzquierdoY);
        nodos.get(1).posicion = new Coordenada(nodoAnteBrazoIzquierdoX, nodoAnteBrazoIzquierdoY);
        nodos.get(4).posicion = new Coordenada(nodoPiernaX, nodoPiernaY);
        nodos.get(5).posicion = new Coordenada(nodoPantorrillaX, nodoPantorrillaY);
        nodos.get(2).posicion = new Coordenada(nodoPiernaIzquierdaX, nodoPiernaIzquierdaY);
        nodos.get(3).posicion = new Coordenada(nodoPantorrillaIzquierdaX, nodoPantorrillaIzquierdaY);
    }

    /**
     * The head takes the torso X from calcularCoordenadaXTronco and the origin's Y.
     */
    private static Coordenada calcularPosicionNodoCabeza(float x, float y, List<Nodo> nodos){
        float posX;
        float posY;
        posX = calcularCoordenadaXTronco(nodos, x);
        posY = y;
        return new Coordenada(posX, posY);
    }

    /**
     * The torso starts 0.9 head heights below y, unlike the 0.8 used for the arms.
     */
    private static Coordenada calcularPosicionNodoTronco(float x, float y, List<Nodo> nodos){
        float posX;
        float posY;
        posX = calcularCoordenadaXTronco(nodos, x);
        posY = y + (nodos.get(7).getTamanio().getHeigth() * 0.9f);
        return new Coordenada(posX, posY);
    }

    /**
     * The arm starts at the forearm's right end minus half the arm height.
     */
    private static Coordenada calcularPosicionNodoBrazo(float x, float y, List<Nodo> nodos){
        float posX;
        float posY;
        posX = x + nodos.get(9).getTamanio().getWidth() - (nodos.get(8).getTamanio().getHeigth() / 2);
        posY = y + (nodos.get(7).getTamanio().getHeigth() * MARGEN_SUPERPOSICION_NODO);
        return new Coordenada(posX, posY);
    }

    /**
     * The left arm starts at the torso's right edge minus half its own height.
     */
    private static Coordenada calcularPosicionNodoBrazoIzquierdo(float x, float y, List<Nodo> nodos){
        float posX;
        float posY;
        posX = calcularCoordenadaXTronco(nodos, x) + nodos.get(6).getTamanio().getWidth() - (nodos.get(0).getTamanio().getHeigth() / 2);
        posY = y + (nodos.get(7).getTamanio().getHeigth() * MARGEN_SUPERPOSICION_NODO);
        return new Coordenada(posX, posY);
    }

    private static Coordenada calcularPosicionNodoAnteBrazo(float x, float y, List<Nodo> nodos){
        float posX;
        float posY;
        posX = x;
        posY = y + (nodos.get(7).getTamanio().getHeigth() * MARGEN_SUPERPOSICION_NODO);
        return new Coordenada(posX, posY);
    }

    /**
     * The left forearm continues from the left arm's right end, and each segment overlaps by half
     * its height.
     */
    private static Coordenada calcularPosicionNodoAnteBrazoIzquierdo(float x, float y, List<Nodo> nodos){
        float posX;
        float posY;
        posX = calcularCoordenadaXTronco(nodos, x) + nodos.get(6).getTamanio().getWidth() - (nodos.get(0).getTamanio().getHeigth() / 2) + nodos.get(0).getTamanio().getWidth() - (nodos.get(1).getTamanio().getHeigth() / 2);
        posY = y + (nodos.get(7).getTamanio().getHeigth() * MARGEN_SUPERPOSICION_NODO);
        return new Coordenada(posX, posY);
    }

    /**
     * The legs start at the arm row's Y plus the torso height, less half the leg width.
     */
    private static Coordenada calcularPosicionNodoPierna(float x, float y, List<Nodo> nodos){
        float posX;
        float posY;
        posX = calcularCoordenadaXTronco(nodos, x);
        posY = y + (nodos.get(7).getTamanio().getHeigth() * MARGEN_SUPERPOSICION_NODO) + nodos.get(6).getTamanio().getHeigth() - (nodos.get(4).getTamanio().getWidth() / 2);
        return new Coordenada(posX, posY);
    }

    /**
     * Aligns the left leg's right edge with the torso's right edge.
     */
    private static Coordenada calcularPosicionNodoPiernaIzquierda(float x, float y, List<Nodo> nodos){
        float posX;
        float posY;
        posX = calcularCoordenadaXTronco(nodos, x) + nodos.get(6).getTamanio().getWidth() - nodos.get(2).getTamanio().getWidth();
        posY = y + (nodos.get(7).getTamanio().getHeigth() * MARGEN_SUPERPOSICION_NODO) + nodos.get(6).getTamanio().getHeigth() - (nodos.get(2).getTamanio().getWidth() / 2);
        return new Coordenada(posX, posY);
    }

    private static Coordenada calcularPosicionNodoPantorrilla(float x, float y, List<Nodo> nodos){
        float posX;
        float posY;
        posX = calcularCoordenadaXTronco(nodos, x);
        // Below the leg start, adds the leg height minus its integer half (a 101 px leg adds 51),
        // then subtracts half the calf width.
        posY = y + (nodos.get(7).getTamanio().getHeigth() * MARGEN_SUPERPOSICION_NODO) + nodos.get(6).getTamanio().getHeigth() - (nodos.get(4).getTamanio().getHeigth() / 2) + nodos.get(4).getTamanio().getHeigth() - (nodos.get(5).getTamanio().getWidth() / 2);
        return new Coordenada(posX, posY);
    }

    private static Coordenada calcularPosicionNodoPantorrillaIzquierda(float x, float y, List<Nodo> nodos){
        float posX;
        float posY;
        posX = calcularCoordenadaXTronco(nodos, x) + nodos.get(6).getTamanio().getWidth() - nodos.get(2).getTamanio().getWidth();
        posY = y + (nodos.get(7).getTamanio().getHeigth() * MARGEN_SUPERPOSICION_NODO) + nodos.get(6).getTamanio().getHeigth() - (nodos.get(2).getTamanio().getHeigth() / 2) + nodos.get(2).getTamanio().getHeigth() - (nodos.get(3).getTamanio().getWidth() / 2);
        return new Coordenada(posX, posY);
    }

    /**
     * Torso X follows the chain of forearm 9 and then arm 8, each counted as its width less half
     * its height. x = 10, a 100x40 forearm and a 120x40 arm give 10 + 80 + 100 = 190.
     */
    private static float calcularCoordenadaXTronco(List<Nodo> nodos, float x){
        float tronco_x;
        tronco_x = x + (nodos.get(9).getTamanio().getWidth()) - (nodos.get(9).getTamanio().getHeigth() / 2);
        tronco_x = tronco_x + (nodos.get(8).getTamanio().getWidth()) - (nodos.get(8).getTamanio().getHeigth() / 2);
        return tronco_x;
    }

    /**
     * Builds the same tree as createChildsNodo over EstadoNodo entries: torso 6 over 7, 8, 0, 4
     * and 2, with 0 over 1, 8 over 9, 4 over 5 and 2 over 3. Each list is recreated, so repeated
     * calls do not duplicate children. The AccesorioManager call comes last, once the tree exists.
     */
    public static void createChildsNodoEstados(EstadoEsqueleto estadoEsqueleto){
        estadoEsqueleto.estados_nodos.get(2).nodos_hijos = new ArrayList<>();
        estadoEsqueleto.estados_nodos.get(2).nodos_hijos.add(estadoEsqueleto.estados_nodos.get(3));

        estadoEsqueleto.estados_nodos.get(0).nodos_hijos = new ArrayList<>();
        estadoEsqueleto.estados_nodos.get(0).nodos_hijos.add(estadoEsqueleto.estados_nodos.get(1));

        estadoEsqueleto.estados_nodos.get(4).nodos_hijos = new ArrayList<>();
        estadoEsqueleto.estados_nodos.get(4).nodos_hijos.add(estadoEsqueleto.estados_nodos.get(5));

        estadoEsqueleto.estados_nodos.get(8).nodos_hijos = new ArrayList<>();
        estadoEsqueleto.estados_nodos.get(8).nodos_hijos.add(estadoEsqueleto.estados_nodos.get(9));

        estadoEsqueleto.estados_nodos.get(6).nodos_hijos = new ArrayList<>();
        estadoEsqueleto.estados_nodos.get(6).nodos_hijos.add(estadoEsqueleto.estados_nodos.get(7));
        estadoEsqueleto.estados_nodos.get(6).nodos_hijos.add(estadoEsqueleto.estados_nodos.get(8));
        estadoEsqueleto.estados_nodos.get(6).nodos_hijos.add(estadoEsqueleto.estados_nodos.get(0));
        estadoEsqueleto.estados_nodos.get(6).nodos_hijos.add(estadoEsqueleto.estados_nodos.get(4));
        estadoEsqueleto.estados_nodos.get(6).nodos_hijos.add(estadoEsqueleto.estados_nodos.get(2));

        AccesorioManager.createChildEstadoNodoHombreFrenteCabeza(estadoEsqueleto);
    }

    /**
     * Links the live nodes into the tree described for createChildsNodoEstados. The leaves 1, 3,
     * 5, 7 and 9 keep whatever children lists they already had.
     */
    public static void createChildsNodo(Esqueleto esqueleto){
        esqueleto.nodos.get(2).nodos_hijos = new ArrayList<>();
        esqueleto.nodos.get(2).nodos_hijos.add(esqueleto.nodos.get(3));

        esqueleto.nodos.get(0).nodos_hijos = new ArrayList<>();
        esqueleto.nodos.get(0).nodos_hijos.add(esqueleto.nodos.get(1));

        esqueleto.nodos.get(4).nodos_hijos = new ArrayList<>();
        esqueleto.nodos.get(4).nodos_hijos.add(esqueleto.nodos.get(5));

        esqueleto.nodos.get(8).nodos_hijos = new ArrayList<>();
        esqueleto.nodos.get(8).nodos_hijos.add(esqueleto.nodos.get(9));

        esqueleto.nodos.get(6).nodos_hijos = new ArrayList<>();
        esqueleto.nodos.get(6).nodos_hijos.add(esqueleto.nodos.get(7));
        esqueleto.nodos.get(6).nodos_hijos.add(esqueleto.nodos.get(8));
        esqueleto.nodos.get(6).nodos_hijos.add(esqueleto.nodos.get(0));
        esqueleto.nodos.get(6).nodos_hijos.add(esqueleto.nodos.get(4));
        esqueleto.nodos.get(6).nodos_hijos.add(esqueleto.nodos.get(2));

        // Points every node except the torso at its parent in that tree; the torso gets no
        // nodoOverZone here.
        esqueleto.nodos.get(7).nodoOverZone = esqueleto.nodos.get(6);
        esqueleto.nodos.get(8).nodoOverZone = esqueleto.nodos.get(6);
        esqueleto.nodos.get(0).nodoOverZone = esqueleto.nodos.get(6);
        esqueleto.nodos.get(4).nodoOverZone = esqueleto.nodos.get(6);
        esqueleto.nodos.get(2).nodoOverZone = esqueleto.nodos.get(6);
        esqueleto.nodos.get(5).nodoOverZone = esqueleto.nodos.get(4);
        esqueleto.nodos.get(9).nodoOverZone = esqueleto.nodos.get(8);
        esqueleto.nodos.get(3).nodoOverZone = esqueleto.nodos.get(2);
        esqueleto.nodos.get(1).nodoOverZone = esqueleto.nodos.get(0);
    }

    /**
     * Returns a new array that lists the torso first and every parent before its child, so walking
     * it in order handles a parent before anything hanging from it.
     */
    public static int[] ordenSubmatrix(){
        int orden[] = new int[10];
        orden[0] = 6;
        orden[1] = 7;

        orden[2] = 0;
        orden[3] = 1;

        orden[4] = 8;
        orden[5] = 9;

        orden[6] = 4;
        orden[7] = 5;

        orden[8] = 2;
        orden[9] = 3;

        return orden;
    }

    /**
     * For ids 6, 9, 1, 5, 3, 8 and 0 it sets posicionArticulacion to a special point and returns
     * true. Any other id, including 2, 4 and 7, is left untouched and returns false. Several
     * branches read the current positions of nodes 4, 8, 0 and 2, so those must be up to date
     * before the call.
     */
    public static boolean calcularArticulacionEspeciales(Nodo nodo, List<Nodo> nodos){
        boolean calculado = false;
        if(nodo.getId() == 6){
            calculado = true;
            // The torso joint sits at the horizontal centre of its area, at the height of leg 4's
            // joint.
            nodo.posicionArticulacion.setCord(nodo.areaRect.centerX(), nodos.get(4).posicionArticulacion.getY());
        }else if(nodo.getId() == 9){
            calculado = true;
            // The forearm 9 joint takes arm 8's X and its own vertical centre.
            nodo.posicionArticulacion.setCord(nodos.get(8).getPosicion().getX(), nodo.areaRect.centerY());
        }else if(nodo.getId() == 1){
            calculado = true;
            nodo.posicionArticulacion.setCord(nodos.get(0).getPosicionFinal().getX(), nodo.areaRect.centerY());
        }else if(nodo.getId() == 5){
            calculado = true;
            nodo.posicionArticulacion.setCord(nodo.areaRect.centerX(), nodos.get(4).getPosicionFinal().getY());
        }else if(nodo.getId() == 3){
            calculado = true;
            nodo.posicionArticulacion.setCord(nodo.areaRect.centerX(), nodos.get(2).getPosicionFinal().getY());
        }else if(nodo.getId() == 8){
            calculado = true;
            // Arm 8 pivots a quarter width right of its centre and arm 0 a quarter width left of
            // its centre. An area at 100 with width 80 has centre 140, giving 160 for arm 8 and
            // 120 for arm 0.
            nodo.posicionArticulacion.setCord(nodo.areaRect.centerX() + (nodo.areaRect.width()/4.0f), nodo.areaRect.centerY());
        }else if(nodo.getId() == 0){
            calculado = true;
            nodo.posicionArticulacion.setCord(nodo.areaRect.centerX() -(nodo.areaRect.width()/4.0f), nodo.areaRect.centerY());
        }
        return calculado;
    }

    /**
     * Copies the node's matrix_original into values, which must have at least nine slots.
     */
    public static void getValuesMatrix(Esqueleto esqueleto, Nodo nodo, float values[]) {
        nodo.matrix_original.getValues(values);
    }

    /**
     * Returns a new DisenioParametros on each call. The constructor arguments are positional, so
     * their order here decides which field each value lands in.
     */
    public static DisenioParametros getDisenioParametros(){
        float pcabeza = 0.3f;
        float porcentaje = 0.80f;
        float ptronco = 0.55f;
        float pbrazo = 0.55f;
        float ppierna = 0.35f;
        float pos_torso = 2.5f;
        float pos_torso_y = 1.5f;
        float pos_cabeza_y = -0.1f;
        float pos_cabeza_x = 0.8f;
        float pos_pierna_der = 2.5f;
        float pos_pierna_izq = 2.5f;
        float pos_pantorrilla = 0.85f;

        DisenioParametros  disenioParametros = new DisenioParametros(
                pcabeza,
                porcentaje,
                ptronco,
                pbrazo,
                ppierna,
                pos_torso,
                pos_torso_y,
                pos_cabeza_y,
                pos_cabeza_x,
                pos_pierna_der,
                pos_pierna_izq,
                pos_pantorrilla);

        return disenioParametros;
    }

    /**
     * Gives every node except the head a copy of its template bitmap, scaled to the node's size
     * without filtering. Templates are looked up by node id, so ids must stay within the template
     * list, and a zero width or height makes createScaledBitmap throw.
     */
    private static void createBitmapNodosDisenio(List<Nodo> nodos, List<Nodo> nodosDisenio){
        for(Nodo nodo : nodos){
            if(nodo != null) {
                if (nodo.getId() != 7) {
                    nodo.setBitDibujo(Bitmap.createScaledBitmap(nodosDisenio.get(nodo.getId()).getBitDibujo(), nodo.getTamanio().getWidth(), nodo.getTamanio().getHeigth(), false));
                }
            }
        }
    }

    /**
     * Hangs an accessory under left forearm 1, both as a Nodo in the skeleton and as an EstadoNodo
     * in the state, using the forearm state's matrixDibujo scale (index 0) and translation
     * (indices 2 and 5). Both of node 1's children lists are replaced, so only the latest
     * accessory stays attached. The new node is not added to esqueleto.nodos, and its id is the
     * current node count.
     */
    public static void addNodoExtra(Esqueleto esqueleto, EstadoEsqueleto estadoEsqueleto, Accesorio accesorio){

        float valuesAnteBrazoIzquierdo[] = new float[9];
        estadoEsqueleto.estados_nodos.get(1).matrixDibujo.getValues(valuesAnteBrazoIzquierdo);

        // Bottom-aligns the sprite with the scaled forearm bitmap. Translation Y 200, scale 0.5, a
        // 40 px forearm bitmap and a 60 px sprite give 200 + 20 - 30 = 190.
        float y = valuesAnteBrazoIzquierdo[5] + (estadoEsqueleto.estados_nodos.get(1).nodo.getBitDibujo().getHeight()*valuesAnteBrazoIzquierdo[0]) - ((float) accesorio.sprite_animation.get(0).getHeight() *valuesAnteBrazoIzquierdo[0]);
        // Sits one scaled forearm width left of the translation: X 300, width 80 and scale 0.5
        // give 260.
        float x = valuesAnteBrazoIzquierdo[2] - (estadoEsqueleto.estados_nodos.get(1).nodo.getBitDibujo().getWidth() * valuesAnteBrazoIzquierdo[0]);
        int idNodo = esqueleto.getNodos().size();
        Coordenada pos = new Coordenada(x, y);
        // Accessory width is the forearm node's width times the scale, truncated. Height keeps the
        // first sprite frame's aspect ratio, so width 50 with a 60x120 frame gives 100. An empty
        // sprite list or a zero frame width throws.
        int widthAcessorio = (int) (esqueleto.nodos.get(1).getTamanio().getWidth()* valuesAnteBrazoIzquierdo[0]);
        int heighAccesorio = widthAcessorio * accesorio.sprite_animation.get(0).getHeight() / accesorio.sprite_animation.get(0).getWidth();
        Tamanio tamanio = new Tamanio(widthAcessorio, heighAccesorio);
        Nodo nodo = new Nodo(null, idNodo, pos, tamanio, null, 2, 0, 0, null, 0,  0);
        nodo.accesorio = accesorio;
        nodo.is_accesorio = true;
        esqueleto.nodos.get(1).nodos_hijos = new ArrayList<>();
        esqueleto.nodos.get(1).nodos_hijos.add(nodo);
        nodo.nodoOverZone = esqueleto.nodos.get(1);

        // The state entry's X is the right end of forearm 1's init position, and its Y comes from
        // the new node's init.
        float xEstado = esqueleto.nodos.get(1).init.getX() + esqueleto.nodos.get(1).getTamanio().getWidth();
        float yEstado = nodo.init.getY();

        EstadoNodo estadoEstado = new EstadoNodo(xEstado, yEstado, 0, 0, new Tamanio(nodo.getTamanio().getWidth(), nodo.getTamanio().getHeigth()), -1, 0, nodo.tipo_articulacion, nodo.margen_articulacion, 0, nodo.getId(), nodo);
        estadoEstado.matrixDibujo.getValues(valuesAnteBrazoIzquierdo);
        estadoEstado.is_accesorio = true;
        estadoEsqueleto.estados_nodos.get(1).nodos_hijos = new ArrayList<>();
        estadoEsqueleto.estados_nodos.get(1).nodos_hijos.add(estadoEstado);
    }
}
