/*
 * Poses a skeleton through a walk or run cycle and shifts it horizontally at each stage. A caller
 * advances movimiento.etapa with getEtapaCaminar and then calls caminar or correr. Both reapply a
 * base pose through initCaminar, which first flips the skeleton when its isInverted flag disagrees
 * with the move direction. They then layer stage-specific leg angles on top and finish in a torso
 * method that translates the whole skeleton and returns an x position derived from node 6. The
 * node order and the angle table are built lazily and cached on the Movimiento, while the static
 * v_pos buffer is shared by both torso methods.
 */
package com.garderen.myCartoonMaker.MovimientoService;

import com.garderen.myCartoonMaker.BotonService.IconService;
import com.garderen.myCartoonMaker.model.EstadoEsqueleto;
import com.garderen.myCartoonMaker.model.MenuDraw;
import com.garderen.myCartoonMaker.model.Movimiento;
import com.garderen.myCartoonMaker.service.AnimationService;

public class RexMovimientoService {

    /**
     * Scratch buffer that receives the nine values of node 6's drawing matrix in both torso
     * methods; it is overwritten on every call, so its contents only hold for the call that just
     * filled it.
     */
    static float[] v_pos = new float[9];

    /**
     * Builds the pose for the current walking stage from scratch and returns the x position
     * computed by calcularMoveTorso. Stage 0 or any value outside 1–5 changes no angles, but the
     * torso translation still runs.
     */
    public static int caminar(EstadoEsqueleto estadoEsqueleto, Movimiento movimiento, MenuDraw menuDraw) {

        // Every stage starts from the full base pose, so the poses do not accumulate across calls.
        // Stages 2 and 3 move nodes 3/12 and 2/11 in one arrangement, and stages 4 and 5 in the
        // mirrored one. Stages 3 and 5 add a further pose that also moves node 5.
        switch (movimiento.etapa) {
            case 1: {
                initCaminar(estadoEsqueleto,movimiento);
            }
            break;
            case 2: {
                initCaminar(estadoEsqueleto,movimiento);
                movePiernaDerechaCaminar(estadoEsqueleto);
            }
            break;
            case 3: {
                initCaminar(estadoEsqueleto,movimiento);
                movePiernaDerechaCaminar(estadoEsqueleto);
                movePantorrillaDerechaCaminar(estadoEsqueleto);
            }
            break;
            case 4: {
                initCaminar(estadoEsqueleto,movimiento);
                movePiernaIzquierdaCaminar(estadoEsqueleto);
            }
            break;
            case 5: {
                initCaminar(estadoEsqueleto,movimiento);
                movePiernaIzquierdaCaminar(estadoEsqueleto);
                movePantorrillaIzquierdaCaminar(estadoEsqueleto);
            }
            break;
            default:
                break;
        }

        // Node positions must be recomputed after the stage-2 angles are set, because
        // calcularMoveTorso measures the stride from those positions at stage 2; without this it
        // would read positions from the previous pose.
        if (movimiento.etapa==2){
            AnimationService.calcularPosicionNodoMatrixByEsqueleto(estadoEsqueleto);
        }

        return calcularMoveTorso(estadoEsqueleto, menuDraw, movimiento);
    }

    /**
     * Same stage structure as caminar, reusing initCaminar for the base pose but with the wider
     * running angles. It ends in calcularMoveTorsoCorrer, which also lowers the skeleton slightly
     * at stages 3 and 5.
     */
    public static int correr(EstadoEsqueleto estadoEsqueleto, Movimiento movimiento, MenuDraw menuDraw) {
        switch (movimiento.etapa) {
            case 1: {
                initCaminar(estadoEsqueleto,movimiento);
            }
            break;
            case 2: {
                initCaminar(estadoEsqueleto,movimiento);
                movePiernaDerechaCorrer(estadoEsqueleto);
            }
            break;
            case 3: {
                initCaminar(estadoEsqueleto,movimiento);
                movePiernaDerechaCorrer(estadoEsqueleto);
                movePantorrillaDerechaCorrer(estadoEsqueleto);
            }
            break;
            case 4: {
                initCaminar(estadoEsqueleto,movimiento);
                movePiernaIzquierdaCorrer(estadoEsqueleto);
            }
            break;
            case 5: {
                initCaminar(estadoEsqueleto,movimiento);
                movePiernaIzquierdaCorrer(estadoEsqueleto);
                movePantorrillaIzquierdaCorrer(estadoEsqueleto);
            }
            break;
            default:
                break;
        }

        // Refreshes node positions before calcularMoveTorsoCorrer measures the stride at stage 2,
        // for the same reason as in caminar.
        if (movimiento.etapa==2){
            AnimationService.calcularPosicionNodoMatrixByEsqueleto(estadoEsqueleto);
        }

        return calcularMoveTorsoCorrer(estadoEsqueleto, menuDraw, movimiento);

    }

    /**
     * Avanza la etapa para el caminar del REX
     */
    public static void getEtapaCaminar(Movimiento movimiento){

        // Sequence is 0→1→2→3→4→5→2, so stages 0 and 1 run once and 2–5 then loop. is_ciclo_end
        // becomes true only when entering stage 3 or 5, and false otherwise. Any etapa outside 0–5
        // is left unchanged, along with its flag.
        switch (movimiento.etapa){
            case 0:{
                movimiento.is_ciclo_end = false;
                movimiento.etapa = 1;
            }
            break;
            case 1:{
                movimiento.is_ciclo_end = false;
                movimiento.etapa = 2;
            }
            break;
            case 2:{
                movimiento.is_ciclo_end = true;
                movimiento.etapa = 3;
            }
            break;
            case 3:{
                movimiento.is_ciclo_end = false;
                movimiento.etapa = 4;
            }
            break;
            case 4:{
                movimiento.is_ciclo_end = true;
                movimiento.etapa = 5;
            }
            break;
            case 5:{
                movimiento.is_ciclo_end = false;
                movimiento.etapa = 2;
            }
            break;
        }

    }

    /**
     * Flips the skeleton when needed, then sets all thirteen nodes to the base angles in the order
     * from getOrderInit. It reads the shared angles_final table, choosing the inverted lookup when
     * isInverted is set.
     */
    public static void initCaminar(EstadoEsqueleto estadoEsqueleto, Movimiento movimiento){

        // A flip is needed when moving left while not inverted, or moving right while inverted.
        // When direction and inversion already agree, nothing is recomputed.
        if (!movimiento.is_direction_right && !estadoEsqueleto.isInverted || movimiento.is_direction_right && estadoEsqueleto.isInverted) {

            AnimationService.calcularInvertirMatrix(estadoEsqueleto);
            AnimationService.calcularPosicionNodoMatrixByEsqueleto(estadoEsqueleto);

            // The flag is toggled after the matrix work, so the angle lookup below already sees
            // the new orientation.
            estadoEsqueleto.isInverted = !estadoEsqueleto.isInverted;
        }

        // getOrderInit returns the cached array after its first call, so calling it twice per
        // iteration rebuilds nothing.
        for (int i=0;i<getOrderInit(movimiento).length;i++){
            int q_nodo = getOrderInit(movimiento)[i];
            long angle;
            if (!estadoEsqueleto.isInverted) {
                angle = getAngleFinal(q_nodo, movimiento);
            }else {
                angle = getAngleFinalInverted(q_nodo, movimiento);
            }

            MovimientoService.moveEstadoNodo(estadoEsqueleto.estados_nodos.get(q_nodo), angle,estadoEsqueleto.isInverted);
        }

    }

    /**
     * Inverted angles are the normal ones minus 180. For example, node 3 gets -40 normally and
     * -40-180 = -220 when inverted, and node 11 gets 40 or -140.
     */
    public static void movePiernaDerechaCaminar(EstadoEsqueleto estadoEsqueleto) {
        if (!estadoEsqueleto.isInverted) {
            MovimientoService.moveEstadoNodo(estadoEsqueleto.estados_nodos.get(3), -40, estadoEsqueleto.isInverted);
            MovimientoService.moveEstadoNodo(estadoEsqueleto.estados_nodos.get(12), 0, estadoEsqueleto.isInverted);
            MovimientoService.moveEstadoNodo(estadoEsqueleto.estados_nodos.get(11), 40, estadoEsqueleto.isInverted);
            MovimientoService.moveEstadoNodo(estadoEsqueleto.estados_nodos.get(2), 20, estadoEsqueleto.isInverted);
        } else {
            MovimientoService.moveEstadoNodo(estadoEsqueleto.estados_nodos.get(3), -220, estadoEsqueleto.isInverted);
            MovimientoService.moveEstadoNodo(estadoEsqueleto.estados_nodos.get(12), -180, estadoEsqueleto.isInverted);
            MovimientoService.moveEstadoNodo(estadoEsqueleto.estados_nodos.get(11), -140, estadoEsqueleto.isInverted);
            MovimientoService.moveEstadoNodo(estadoEsqueleto.estados_nodos.get(2), -160, estadoEsqueleto.isInverted);
        }

    }

    /**
     * Mirror of movePiernaDerechaCaminar with nodes 3↔12 and 2↔11 swapped, using the same four
     * angles and the same minus-180 inverted values.
     */
    public static void movePiernaIzquierdaCaminar(EstadoEsqueleto estadoEsqueleto) {
        if (!estadoEsqueleto.isInverted) {
            MovimientoService.moveEstadoNodo(estadoEsqueleto.estados_nodos.get(12), -40, estadoEsqueleto.isInverted);
            MovimientoService.moveEstadoNodo(estadoEsqueleto.estados_nodos.get(3), 0, estadoEsqueleto.isInverted);
            MovimientoService.moveEstadoNodo(estadoEsqueleto.estados_nodos.get(2), 40, estadoEsqueleto.isInverted);
            MovimientoService.moveEstadoNodo(estadoEsqueleto.estados_nodos.get(11), 20, estadoEsqueleto.isInverted);
        } else {
            MovimientoService.moveEstadoNodo(estadoEsqueleto.estados_nodos.get(12), -220, estadoEsqueleto.isInverted);
            MovimientoService.moveEstadoNodo(estadoEsqueleto.estados_nodos.get(3), -180, estadoEsqueleto.isInverted);
            MovimientoService.moveEstadoNodo(estadoEsqueleto.estados_nodos.get(2), -140, estadoEsqueleto.isInverted);
            MovimientoService.moveEstadoNodo(estadoEsqueleto.estados_nodos.get(11), -160, estadoEsqueleto.isInverted);
        }
    }

    /**
     * Moves node 5 along with the right-side pair 12/11 and node 2. Inverted values again equal
     * normal minus 180 (-20 → -200, 40 → -140).
     */
    public static void movePantorrillaDerechaCaminar(EstadoEsqueleto estadoEsqueleto) {
        if (!estadoEsqueleto.isInverted) {
            MovimientoService.moveEstadoNodo(estadoEsqueleto.estados_nodos.get(5), -40, estadoEsqueleto.isInverted);
            MovimientoService.moveEstadoNodo(estadoEsqueleto.estados_nodos.get(12), -20, estadoEsqueleto.isInverted);
            MovimientoService.moveEstadoNodo(estadoEsqueleto.estados_nodos.get(11), 20, estadoEsqueleto.isInverted);
            MovimientoService.moveEstadoNodo(estadoEsqueleto.estados_nodos.get(2), 40, estadoEsqueleto.isInverted);
        } else {
            MovimientoService.moveEstadoNodo(estadoEsqueleto.estados_nodos.get(5), -220, estadoEsqueleto.isInverted);
            MovimientoService.moveEstadoNodo(estadoEsqueleto.estados_nodos.get(12), -200, estadoEsqueleto.isInverted);
            MovimientoService.moveEstadoNodo(estadoEsqueleto.estados_nodos.get(11), -160, estadoEsqueleto.isInverted);
            MovimientoService.moveEstadoNodo(estadoEsqueleto.estados_nodos.get(2), -140, estadoEsqueleto.isInverted);
        }
    }

    /**
     * Mirror of movePantorrillaDerechaCaminar with 12↔3 and 11↔2 swapped; node 5 gets the same
     * -40/-220 on both sides.
     */
    public static void movePantorrillaIzquierdaCaminar(EstadoEsqueleto estadoEsqueleto) {
        if (!estadoEsqueleto.isInverted) {
            MovimientoService.moveEstadoNodo(estadoEsqueleto.estados_nodos.get(5), -40, estadoEsqueleto.isInverted);
            MovimientoService.moveEstadoNodo(estadoEsqueleto.estados_nodos.get(3), -20, estadoEsqueleto.isInverted);
            MovimientoService.moveEstadoNodo(estadoEsqueleto.estados_nodos.get(2), 20, estadoEsqueleto.isInverted);
            MovimientoService.moveEstadoNodo(estadoEsqueleto.estados_nodos.get(11), 40, estadoEsqueleto.isInverted);
        } else {
            MovimientoService.moveEstadoNodo(estadoEsqueleto.estados_nodos.get(5), -220, estadoEsqueleto.isInverted);
            MovimientoService.moveEstadoNodo(estadoEsqueleto.estados_nodos.get(3), -200, estadoEsqueleto.isInverted);
            MovimientoService.moveEstadoNodo(estadoEsqueleto.estados_nodos.get(2), -160, estadoEsqueleto.isInverted);
            MovimientoService.moveEstadoNodo(estadoEsqueleto.estados_nodos.get(11), -140, estadoEsqueleto.isInverted);
        }
    }

    /**
     * Running version of movePiernaDerechaCaminar with larger swings (-60, 20, 80, 40). The
     * inverted set still follows the minus-180 rule, for example 80 → -100.
     */
    public static void movePiernaDerechaCorrer(EstadoEsqueleto estadoEsqueleto) {
        if (!estadoEsqueleto.isInverted) {
            MovimientoService.moveEstadoNodo(estadoEsqueleto.estados_nodos.get(3), -60, estadoEsqueleto.isInverted);
            MovimientoService.moveEstadoNodo(estadoEsqueleto.estados_nodos.get(12), 20, estadoEsqueleto.isInverted);
            MovimientoService.moveEstadoNodo(estadoEsqueleto.estados_nodos.get(11), 80, estadoEsqueleto.isInverted);
            MovimientoService.moveEstadoNodo(estadoEsqueleto.estados_nodos.get(2), 40, estadoEsqueleto.isInverted);
        } else {
            MovimientoService.moveEstadoNodo(estadoEsqueleto.estados_nodos.get(3), -240, estadoEsqueleto.isInverted);
            MovimientoService.moveEstadoNodo(estadoEsqueleto.estados_nodos.get(12), -160, estadoEsqueleto.isInverted);
            MovimientoService.moveEstadoNodo(estadoEsqueleto.estados_nodos.get(11), -100, estadoEsqueleto.isInverted);
            MovimientoService.moveEstadoNodo(estadoEsqueleto.estados_nodos.get(2), -140, estadoEsqueleto.isInverted);
        }

    }

    /**
     * Mirror of movePiernaDerechaCorrer with nodes 3↔12 and 2↔11 swapped.
     */
    public static void movePiernaIzquierdaCorrer(EstadoEsqueleto estadoEsqueleto) {
        if (!estadoEsqueleto.isInverted) {
            MovimientoService.moveEstadoNodo(estadoEsqueleto.estados_nodos.get(12), -60, estadoEsqueleto.isInverted);
            MovimientoService.moveEstadoNodo(estadoEsqueleto.estados_nodos.get(3), 20, estadoEsqueleto.isInverted);
            MovimientoService.moveEstadoNodo(estadoEsqueleto.estados_nodos.get(2), 80, estadoEsqueleto.isInverted);
            MovimientoService.moveEstadoNodo(estadoEsqueleto.estados_nodos.get(11), 40, estadoEsqueleto.isInverted);
        } else {
            MovimientoService.moveEstadoNodo(estadoEsqueleto.estados_nodos.get(12), -240, estadoEsqueleto.isInverted);
            MovimientoService.moveEstadoNodo(estadoEsqueleto.estados_nodos.get(3), -160, estadoEsqueleto.isInverted);
            MovimientoService.moveEstadoNodo(estadoEsqueleto.estados_nodos.get(2), -100, estadoEsqueleto.isInverted);
            MovimientoService.moveEstadoNodo(estadoEsqueleto.estados_nodos.get(11), -140, estadoEsqueleto.isInverted);
        }
    }

    /**
     * Running version of the right-side calf pose. Node 5 goes to -70 (inverted -250), compared
     * with -40 when walking.
     */
    public static void movePantorrillaDerechaCorrer(EstadoEsqueleto estadoEsqueleto) {
        if (!estadoEsqueleto.isInverted) {
            MovimientoService.moveEstadoNodo(estadoEsqueleto.estados_nodos.get(5), -70, estadoEsqueleto.isInverted);
            MovimientoService.moveEstadoNodo(estadoEsqueleto.estados_nodos.get(12), -30, estadoEsqueleto.isInverted);
            MovimientoService.moveEstadoNodo(estadoEsqueleto.estados_nodos.get(11), 20, estadoEsqueleto.isInverted);
            MovimientoService.moveEstadoNodo(estadoEsqueleto.estados_nodos.get(2), 80, estadoEsqueleto.isInverted);
        } else {
            MovimientoService.moveEstadoNodo(estadoEsqueleto.estados_nodos.get(5), -250, estadoEsqueleto.isInverted);
            MovimientoService.moveEstadoNodo(estadoEsqueleto.estados_nodos.get(12), -210, estadoEsqueleto.isInverted);
            MovimientoService.moveEstadoNodo(estadoEsqueleto.estados_nodos.get(11), -160, estadoEsqueleto.isInverted);
            MovimientoService.moveEstadoNodo(estadoEsqueleto.estados_nodos.get(2), -100, estadoEsqueleto.isInverted);
        }
    }

    /**
     * Mirror of movePantorrillaDerechaCorrer with 12↔3 and 11↔2 swapped.
     */
    public static void movePantorrillaIzquierdaCorrer(EstadoEsqueleto estadoEsqueleto) {
        if (!estadoEsqueleto.isInverted) {
            MovimientoService.moveEstadoNodo(estadoEsqueleto.estados_nodos.get(5), -70, estadoEsqueleto.isInverted);
            MovimientoService.moveEstadoNodo(estadoEsqueleto.estados_nodos.get(3), -30, estadoEsqueleto.isInverted);
            MovimientoService.moveEstadoNodo(estadoEsqueleto.estados_nodos.get(2), 20, estadoEsqueleto.isInverted);
            MovimientoService.moveEstadoNodo(estadoEsqueleto.estados_nodos.get(11), 80, estadoEsqueleto.isInverted);
        } else {
            MovimientoService.moveEstadoNodo(estadoEsqueleto.estados_nodos.get(5), -250, estadoEsqueleto.isInverted);
            MovimientoService.moveEstadoNodo(estadoEsqueleto.estados_nodos.get(3), -210, estadoEsqueleto.isInverted);
            MovimientoService.moveEstadoNodo(estadoEsqueleto.estados_nodos.get(2), -160, estadoEsqueleto.isInverted);
            MovimientoService.moveEstadoNodo(estadoEsqueleto.estados_nodos.get(11), -100, estadoEsqueleto.isInverted);
        }
    }


    /**
     * Lazily builds the order in which initCaminar sets nodes. It contains each index 0–12 exactly
     * once, so every node is set once per call and getAngleFinal lookups always stay within its
     * 13-entry table.
     */
    public static int[] getOrderInit(Movimiento movimiento){
        if (movimiento.order_init==null){
            movimiento.order_init = new int[13];
            movimiento.order_init[0] = 6;
            movimiento.order_init[1] = 5;
            movimiento.order_init[2] = 8;
            movimiento.order_init[3] = 7;
            movimiento.order_init[4] = 4;
            movimiento.order_init[5] = 10;
            movimiento.order_init[6] = 1;
            movimiento.order_init[7] = 9;
            movimiento.order_init[8] = 0;
            movimiento.order_init[9] = 12;
            movimiento.order_init[10] = 3;
            movimiento.order_init[11] = 11;
            movimiento.order_init[12] = 2;
        }
        return movimiento.order_init;
    }

    /**
     * Fills movimiento.angles_final only while it is null. This is the same field
     * getAngleFinalInverted fills, so for a given Movimiento the table returned is whichever of
     * the two was built first, whatever the current orientation. Nodes sharing a value come in
     * pairs (10/1, 9/0, 12/3, 2/11).
     */
    public static long getAngleFinal(int q_nodo, Movimiento movimiento){
        if (movimiento.angles_final==null) {
            movimiento.angles_final = new long[13];
            movimiento.angles_final[6] = 0;
            movimiento.angles_final[5] = -50;
            movimiento.angles_final[8] = 0;
            movimiento.angles_final[7] = 0;
            movimiento.angles_final[4] = 0;
            movimiento.angles_final[10] = -130;
            movimiento.angles_final[1] = -130;
            movimiento.angles_final[9] = -60;
            movimiento.angles_final[0] = -60;
            movimiento.angles_final[12] = -30;
            movimiento.angles_final[3] = -30;
            movimiento.angles_final[2] = 20;
            movimiento.angles_final[11] = 20;
        }
        return movimiento.angles_final[q_nodo];
    }

    /**
     * Each entry equals the normal angle plus 180, with 200 written as -160. For example, node 5
     * gets -50 + 180 = 130, and node 10 gets -130 + 180 = 50.
     */
    public static long getAngleFinalInverted(int q_nodo, Movimiento movimiento){
        if (movimiento.angles_final==null) {
            movimiento.angles_final = new long[13];
            movimiento.angles_final[6] = 180;
            movimiento.angles_final[5] = 130;
            movimiento.angles_final[8] = 180;
            movimiento.angles_final[7] = 180;
            movimiento.angles_final[4] = 180;
            movimiento.angles_final[10] = 50;
            movimiento.angles_final[1] = 50;
            movimiento.angles_final[9] = 120;
            movimiento.angles_final[0] = 120;
            movimiento.angles_final[12] = 150;
            movimiento.angles_final[3] = 150;
            movimiento.angles_final[2] = -160;
            movimiento.angles_final[11] = -160;
        }
        return movimiento.angles_final[q_nodo];
    }

    /**
     * Moves the whole skeleton to its place on the path, re-centres the selection icon, and
     * returns an x position offset from node 6. When isSim is set, it also passes that position on
     * to activeEeSim.
     */
    private static int calcularMoveTorso(EstadoEsqueleto estadoEsqueleto, MenuDraw menuDraw, Movimiento movimiento) {

  // The stride is measured only at stage 2; at other stages the pixs_move already stored on the
  // Movimiento is reused.
  if (movimiento.etapa==2){
            movimiento.pixs_move = calcularPixsMove(estadoEsqueleto);
        }

        // The offset passed is the distance from the current pos to pos_original shifted by
        // pixs_move × q_movimiento. For example, with original x 100, current x 130, stride 15 and
        // q_movimiento 3 moving right, it is 100 - 130 + 45 = 15. The y offset always brings the
        // skeleton back to the original y.
        if (movimiento.is_direction_right) {
            AnimationService.calcularTranslateMatrix(estadoEsqueleto, movimiento.pos_original.getX() - estadoEsqueleto.pos.getX() + movimiento.pixs_move * movimiento.q_movimiento, movimiento.pos_original.getY() - estadoEsqueleto.pos.getY());
        } else {
            AnimationService.calcularTranslateMatrix(estadoEsqueleto, movimiento.pos_original.getX() - estadoEsqueleto.pos.getX() - movimiento.pixs_move * movimiento.q_movimiento, movimiento.pos_original.getY() - estadoEsqueleto.pos.getY());
        }

        AnimationService.calcularPosicionNodoMatrixByEsqueleto(estadoEsqueleto);

        // Centres the selected icon on the skeleton's bounds: pos plus half the skeleton size,
        // minus half the icon bitmap size, on each axis.
        estadoEsqueleto.selected_pos.setCord(estadoEsqueleto.pos.getX() + estadoEsqueleto.tamanio.getWidth() / 2 - menuDraw.selected_icon.bitmap.getWidth() / 2, estadoEsqueleto.pos.getY() + estadoEsqueleto.tamanio.getHeigth() / 2 - menuDraw.selected_icon.bitmap.getHeight() / 2);

        IconService.controlPosicionSelectedIcon(estadoEsqueleto, menuDraw.fondo_menu_izq.bitmap.getWidth(), menuDraw.screen_size_x, menuDraw.screen_size_y, menuDraw.selected_icon);

        // Positions were recomputed just above, so node 6's matrix already reflects the
        // translation when its values are copied.
        estadoEsqueleto.estados_nodos.get(6).matrixDibujo.getValues(v_pos);

        // Takes index 2 of node 6's matrix values and adds node 6's width when moving right or
        // subtracts it when moving left. The result is truncated to int.
        int x_position = (int) (movimiento.is_direction_right ? v_pos[2] + estadoEsqueleto.estados_nodos.get(6).tamanio.getWidth() : v_pos[2] - estadoEsqueleto.estados_nodos.get(6).tamanio.getWidth());

        //Movemos el nodo sim
        if (movimiento.isSim) {
            // Passes 1.5 times node 6's width along with the computed x position, so both depend
            // on node 6's current size.
            MovimientoService.activeEeSim(estadoEsqueleto, estadoEsqueleto.estados_nodos.get(6).tamanio.getWidth() * 1.5f, movimiento, x_position);
        }

        return x_position;
    }

    /**
     * Same steps as calcularMoveTorso, plus a small vertical correction applied at stages 3 and 5.
     */
    private static int calcularMoveTorsoCorrer(EstadoEsqueleto estadoEsqueleto, MenuDraw menuDraw, Movimiento movimiento) {

        if (movimiento.etapa==2){
            movimiento.pixs_move = calcularPixsMove(estadoEsqueleto);
        }

        int q = 0;

        //Ajuste para rectificar dado que está corriendo
        if (movimiento.etapa==5 || movimiento.etapa==3){
            // Offset is minus a tenth of the stride, truncated toward zero. For example, a
            // pixs_move of 37 gives 3.7, then 3, so q = -3. Strides below 10 give 0.
            q=- (int) (Math.abs(movimiento.pixs_move)*0.1);
        }


        if (movimiento.is_direction_right) {
            // q is added to the y offset, so at stages 3 and 5 the skeleton sits q units from its
            // original y rather than exactly on it.
            AnimationService.calcularTranslateMatrix(estadoEsqueleto, movimiento.pos_original.getX() - estadoEsqueleto.pos.getX() + movimiento.pixs_move * movimiento.q_movimiento, movimiento.pos_original.getY() - estadoEsqueleto.pos.getY() + q);
        } else {
            AnimationService.calcularTranslateMatrix(estadoEsqueleto, movimiento.pos_original.getX() - estadoEsqueleto.pos.getX() - movimiento.pixs_move * movimiento.q_movimiento, movimiento.pos_original.getY() - estadoEsqueleto.pos.getY() + q);
        }

        AnimationService.calcularPosicionNodoMatrixByEsqueleto(estadoEsqueleto);

        estadoEsqueleto.selected_pos.setCord(estadoEsqueleto.pos.getX() + estadoEsqueleto.tamanio.getWidth() / 2 - menuDraw.selected_icon.bitmap.getWidth() / 2, estadoEsqueleto.pos.getY() + estadoEsqueleto.tamanio.getHeigth() / 2 - menuDraw.selected_icon.bitmap.getHeight() / 2);

        IconService.controlPosicionSelectedIcon(estadoEsqueleto, menuDraw.fondo_menu_izq.bitmap.getWidth(), menuDraw.screen_size_x, menuDraw.screen_size_y, menuDraw.selected_icon);

        estadoEsqueleto.estados_nodos.get(6).matrixDibujo.getValues(v_pos);

        int x_position = (int) (movimiento.is_direction_right ? v_pos[2] + estadoEsqueleto.estados_nodos.get(6).tamanio.getWidth() : v_pos[2] - estadoEsqueleto.estados_nodos.get(6).tamanio.getWidth());

        //Movemos el nodo sim
        if (movimiento.isSim) {
            MovimientoService.activeEeSim(estadoEsqueleto, estadoEsqueleto.estados_nodos.get(6).tamanio.getWidth() * 1.5f, movimiento, x_position);
        }

        return x_position;
    }

    /**
     * Stride is the horizontal distance between the end points of nodes 2 and 11. For example, x
     * values 120 and 95 give 25. The absolute value makes the result the same whichever node is
     * ahead or whether the skeleton is inverted.
     */
    private static float calcularPixsMove(EstadoEsqueleto estadoEsqueleto) {
        float posicionInicialPierna = estadoEsqueleto.estados_nodos.get(2).posicionFinalArticulacion.getX();
        float posicionFinalPierna = estadoEsqueleto.estados_nodos.get(11).posicionFinalArticulacion.getX();
        return Math.abs(posicionFinalPierna - posicionInicialPierna);
    }
}
