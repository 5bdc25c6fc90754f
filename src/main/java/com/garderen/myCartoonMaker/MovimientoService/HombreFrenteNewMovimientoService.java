/*
 * Poses and moves a skeleton frame by frame for walk, run, draw-from-back and face animations,
 * driven by the etapa stage counter of a Movimiento. getEtapaCaminar advances that counter.
 * caminar and correr then reapply a base pose through initCaminar, add leg and calf angles for the
 * current stage on fixed node indices through MovimientoService.moveEstadoNodo, and translate the
 * whole skeleton relative to pos_original. The node order, base angles and stride are cached on
 * the Movimiento, while two static float buffers are reused by every call to read node matrices.
 * The walk and run paths index nodes 0 to 9, so estados_nodos must hold at least ten nodes.
 */
package com.garderen.myCartoonMaker.MovimientoService;

import com.garderen.myCartoonMaker.BotonService.IconService;
import com.garderen.myCartoonMaker.model.Constantes;
import com.garderen.myCartoonMaker.model.EstadoEsqueleto;
import com.garderen.myCartoonMaker.model.EstadoNodo;
import com.garderen.myCartoonMaker.model.MenuDraw;
import com.garderen.myCartoonMaker.model.Movimiento;
import com.garderen.myCartoonMaker.service.AnimationPlusService;
import com.garderen.myCartoonMaker.service.AnimationService;

import java.util.List;

public class HombreFrenteNewMovimientoService {

    /**
     * Receives the nine values of node 6's drawing matrix in calcularMoveTorso and
     * calcularMoveTorsoCorrer, where element 2 gives the x used for pos_sim. It is static and
     * shared by every call, so its contents hold only until the next getValues into it.
     */
    static float[] v_pos = new float[9];
    /**
     * Receives node 0's matrix values before the stride is scaled in calcularPixsMove. Like v_pos,
     * it is one static buffer reused across all skeletons and calls.
     */
    static float[] v_pixsMove = new float[9];

    /**
     * Applies the walk pose for movimiento.etapa, then always moves the body and returns the x
     * that calcularMoveTorso derives from node 6. Each stage from 1 up starts again from
     * initCaminar and then adds more node moves; in stage 3, non-inverted, node 0 is sent -90, -75
     * and -60 in turn. Stage 0, and any stage outside 1 to 5, leaves the pose alone but still runs
     * calcularMoveTorso.
     */
    public static int caminar(EstadoEsqueleto esqueleto, Movimiento movimiento, MenuDraw draw) {
        switch (movimiento.etapa) {
            case 0:
                break;
            case 1:
                initCaminar(esqueleto, movimiento);
                break;
            case 2:
                initCaminar(esqueleto, movimiento);
                movePiernaDerechaCaminar(esqueleto);
                break;
            case 3:
                initCaminar(esqueleto, movimiento);
                movePiernaDerechaCaminar(esqueleto);
                movePantorrillaDerechaCaminar(esqueleto);
                break;
            case 4:
                initCaminar(esqueleto, movimiento);
                movePiernaIzquierdaCaminar(esqueleto);
                break;
            case 5:
                initCaminar(esqueleto, movimiento);
                movePiernaIzquierdaCaminar(esqueleto);
                movePantorrillaIzquierdaCaminar(esqueleto);
                break;
        }
        return calcularMoveTorso(esqueleto, draw, movimiento);
    }

    /**
     * Two-stage pose on nodes 0 and 1 only: stage 1 sends them 45 and 180, stage 2 sends -35 and
     * 20, and other stages change nothing. Unlike caminar, it neither moves the body nor returns a
     * position.
     */
    public static void desenfundarEspalda(EstadoEsqueleto esqueleto, Movimiento movimiento, MenuDraw draw) {
        switch (movimiento.etapa) {
            case 0:
                break;
            case 1:
                initDesenfundar(esqueleto, movimiento);
                break;
            case 2:
                endDesenfundar(esqueleto, movimiento);
                break;
        }
    }

    /**
     * Passes the current stage number straight on as the accessory state of every accessory node,
     * so stage numbers double as face states. It always returns 0.
     */
    public static int cara(EstadoEsqueleto esqueleto, Movimiento movimiento) {
        faceSmileService(esqueleto, movimiento.etapa);
        return 0;
    }

    /**
     * Same stage layout as caminar, but with the Correr leg and calf moves. The body moves through
     * calcularMoveTorsoCorrer, which doubles the stride and adds a vertical offset in stages 3 and
     * 5.
     */
    public static int correr(EstadoEsqueleto esqueleto, Movimiento movimiento, MenuDraw draw) {
        switch (movimiento.etapa) {
            case 0:
                break;
            case 1:
                initCaminar(esqueleto, movimiento);
                break;
            case 2:
                initCaminar(esqueleto, movimiento);
                movePiernaDerechaCorrer(esqueleto);
                break;
            case 3:
                initCaminar(esqueleto, movimiento);
                movePiernaDerechaCorrer(esqueleto);
                movePantorrillaDerechaCorrer(esqueleto);
                break;
            case 4:
                initCaminar(esqueleto, movimiento);
                movePiernaIzquierdaCorrer(esqueleto);
                break;
            case 5:
                initCaminar(esqueleto, movimiento);
                movePiernaIzquierdaCorrer(esqueleto);
                movePantorrillaIzquierdaCorrer(esqueleto);
                break;
        }
        return calcularMoveTorsoCorrer(esqueleto, draw, movimiento);
    }

    /**
     * Advances the stage from 0 to 1 to 2, then cycles 2, 3, 4, 5 and back to 2, so 0 and 1 occur
     * only once at the start. is_ciclo_end becomes true only on the steps into 3 and into 5, the
     * stages that finish the derecha and izquierda leg sequences, and false on every other step. A
     * stage outside 0 to 5 is left unchanged, and so is is_ciclo_end.
     */
    public static void getEtapaCaminar(Movimiento movimiento) {
        switch (movimiento.etapa) {
            case 0:
                movimiento.is_ciclo_end = false;
                movimiento.etapa = 1;
                break;
            case 1:
                movimiento.is_ciclo_end = false;
                movimiento.etapa = 2;
                break;
            case 2:
                movimiento.is_ciclo_end = true;
                movimiento.etapa = 3;
                break;
            case 3:
                movimiento.is_ciclo_end = false;
                movimiento.etapa = 4;
                break;
            case 4:
                movimiento.is_ciclo_end = true;
                movimiento.etapa = 5;
                break;
            case 5:
                movimiento.is_ciclo_end = false;
                movimiento.etapa = 2;
                break;
        }
    }

    /**
     * Sends node 0 the angle 45 and node 1 the angle 180, passing the skeleton's inversion flag
     * along. The angles are the same whichever way the skeleton faces.
     */
    public static void initDesenfundar(EstadoEsqueleto esqueleto, Movimiento movimiento) {
        MovimientoService.moveEstadoNodo(esqueleto.estados_nodos.get(0), 45, esqueleto.isInverted);
        MovimientoService.moveEstadoNodo(esqueleto.estados_nodos.get(1), 180, esqueleto.isInverted);
    }

    /**
     * Stage 2 of desenfundarEspalda, sending nodes 0 and 1 the angles -35 and 20. Like
     * initDesenfundar, it has no separate inverted angles, unlike the walk and run moves.
     */
    public static void endDesenfundar(EstadoEsqueleto esqueleto, Movimiento movimiento) {
        MovimientoService.moveEstadoNodo(esqueleto.estados_nodos.get(0), -35, esqueleto.isInverted);
        MovimientoService.moveEstadoNodo(esqueleto.estados_nodos.get(1), 20, esqueleto.isInverted);
    }

    /**
     * Builds the base pose shared by every walk and run stage. It first makes the facing match the
     * direction, then sends each of the ten nodes in order_init its base angle. It is called at
     * the start of every stage from 1 to 5, so each stage's leg moves are applied after this base
     * pose.
     */
    public static void initCaminar(EstadoEsqueleto esqueleto, Movimiento movimiento) {
        // Flip the skeleton so it faces the direction of movement
        if ((!movimiento.is_direction_right && esqueleto.isInverted == false) ||
                (movimiento.is_direction_right && esqueleto.isInverted == true)) {
            // The matrix is mirrored first and node positions are then recomputed from it. The
            // flag is toggled only afterwards, so the angle table chosen below matches the new
            // facing; for example, moving left while not inverted flips the skeleton and leaves
            // isInverted true.
            AnimationService.calcularInvertirMatrix(esqueleto);
            AnimationService.calcularPosicionNodoMatrixByEsqueleto(esqueleto);
            esqueleto.isInverted = (esqueleto.isInverted == true) ? false : true;
        }

        // order_init is cached, so calling getOrderInit in both the condition and the body returns
        // the same array. It lists each index from 0 to 9 once, in the order 6, 7, 8, 0, 9, 1, 4,
        // 2, 3, 5.
        for (int i = 0; i < getOrderInit(movimiento).length; i++) {
            long angle;
            int nodo = getOrderInit(movimiento)[i];
            // The non-inverted and inverted getters read the same angles_final field, and each
            // builds it only while it is null.
            if (esqueleto.isInverted == false) {
                angle = getAngleFinal(nodo, movimiento);
            } else {
                angle = getAngleFinalInverted(nodo, movimiento);
            }
            MovimientoService.moveEstadoNodo(esqueleto.estados_nodos.get(nodo), angle, esqueleto.isInverted);
        }
    }

    /**
     * Moves nodes 0, 8, 5 and 4 in stages 2 and 3 of caminar. The inverted branch is its own angle
     * set, not computed from the other, so tuning one facing means editing the other by hand; node
     * 0, for example, gets -75 here but 180 - 60 = 120 when inverted.
     */
    public static void movePiernaDerechaCaminar(EstadoEsqueleto esqueleto) {
        if (esqueleto.isInverted == false) {
            MovimientoService.moveEstadoNodo(esqueleto.estados_nodos.get(0), -75, esqueleto.isInverted);
            MovimientoService.moveEstadoNodo(esqueleto.estados_nodos.get(8), 90, esqueleto.isInverted);
            MovimientoService.moveEstadoNodo(esqueleto.estados_nodos.get(5), -30, esqueleto.isInverted);
            MovimientoService.moveEstadoNodo(esqueleto.estados_nodos.get(4), 30, esqueleto.isInverted);
        } else {
            MovimientoService.moveEstadoNodo(esqueleto.estados_nodos.get(0), 180 - 60, esqueleto.isInverted);
            MovimientoService.moveEstadoNodo(esqueleto.estados_nodos.get(8), -90, esqueleto.isInverted);
            MovimientoService.moveEstadoNodo(esqueleto.estados_nodos.get(5), 120 + 30, esqueleto.isInverted);
            MovimientoService.moveEstadoNodo(esqueleto.estados_nodos.get(4), -120 - 30, esqueleto.isInverted);
        }
    }

    /**
     * Used in stages 4 and 5 of caminar to move nodes 0, 8, 3 and 2. Node 0 gets -90, or 90 when
     * inverted.
     */
    public static void movePiernaIzquierdaCaminar(EstadoEsqueleto esqueleto) {

        if (esqueleto.isInverted == false) {
            MovimientoService.moveEstadoNodo(esqueleto.estados_nodos.get(0), -90, esqueleto.isInverted);
            MovimientoService.moveEstadoNodo(esqueleto.estados_nodos.get(8), 105, esqueleto.isInverted);
            MovimientoService.moveEstadoNodo(esqueleto.estados_nodos.get(3), -30, esqueleto.isInverted);
            MovimientoService.moveEstadoNodo(esqueleto.estados_nodos.get(2), 30, esqueleto.isInverted);
        } else {
            MovimientoService.moveEstadoNodo(esqueleto.estados_nodos.get(0), 90, esqueleto.isInverted);
            MovimientoService.moveEstadoNodo(esqueleto.estados_nodos.get(8), -75, esqueleto.isInverted);
            MovimientoService.moveEstadoNodo(esqueleto.estados_nodos.get(3), 180 - 30, esqueleto.isInverted);
            MovimientoService.moveEstadoNodo(esqueleto.estados_nodos.get(2), -180 + 30, esqueleto.isInverted);
        }
    }

    /**
     * Runs only in stage 3, after movePiernaDerechaCaminar. It resends nodes 0, 8 and 5, which
     * that method has just moved, and adds node 3. Inverted angles are written as 180 minus or
     * -180 plus an offset; node 3, for example, gets 180 - 60 = 120.
     */
    public static void movePantorrillaDerechaCaminar(EstadoEsqueleto esqueleto) {

        if (esqueleto.isInverted == false) {
            MovimientoService.moveEstadoNodo(esqueleto.estados_nodos.get(0), -60, esqueleto.isInverted);
            MovimientoService.moveEstadoNodo(esqueleto.estados_nodos.get(8), 60, esqueleto.isInverted);
            MovimientoService.moveEstadoNodo(esqueleto.estados_nodos.get(3), -60, esqueleto.isInverted);
            MovimientoService.moveEstadoNodo(esqueleto.estados_nodos.get(5), 30, esqueleto.isInverted);
        } else {
            MovimientoService.moveEstadoNodo(esqueleto.estados_nodos.get(0), 180 - 30, esqueleto.isInverted);
            MovimientoService.moveEstadoNodo(esqueleto.estados_nodos.get(8), -180 + 60, esqueleto.isInverted);
            MovimientoService.moveEstadoNodo(esqueleto.estados_nodos.get(3), 180 - 60, esqueleto.isInverted);
            MovimientoService.moveEstadoNodo(esqueleto.estados_nodos.get(5), -180 + 30, esqueleto.isInverted);
        }
    }

    /**
     * Runs only in stage 5, after movePiernaIzquierdaCaminar. It resends nodes 0, 8 and 3 and adds
     * node 5; inverted node 8 gets -180 + 120 = -60.
     */
    public static void movePantorrillaIzquierdaCaminar(EstadoEsqueleto esqueleto) {

        if (esqueleto.isInverted == false) {
            MovimientoService.moveEstadoNodo(esqueleto.estados_nodos.get(0), -120, esqueleto.isInverted);
            MovimientoService.moveEstadoNodo(esqueleto.estados_nodos.get(8), 120, esqueleto.isInverted);
            MovimientoService.moveEstadoNodo(esqueleto.estados_nodos.get(5), -30, esqueleto.isInverted);
            MovimientoService.moveEstadoNodo(esqueleto.estados_nodos.get(3), 30, esqueleto.isInverted);
        } else {
            MovimientoService.moveEstadoNodo(esqueleto.estados_nodos.get(0), 60, esqueleto.isInverted);
            MovimientoService.moveEstadoNodo(esqueleto.estados_nodos.get(8), -180 + 120, esqueleto.isInverted);
            MovimientoService.moveEstadoNodo(esqueleto.estados_nodos.get(5), 180 - 30, esqueleto.isInverted);
            MovimientoService.moveEstadoNodo(esqueleto.estados_nodos.get(3), -180 + 30, esqueleto.isInverted);
        }
    }

    /**
     * Run counterpart of movePiernaDerechaCaminar, used in stages 2 and 3 of correr. It also moves
     * node 2, so five nodes change instead of four.
     */
    public static void movePiernaDerechaCorrer(EstadoEsqueleto esqueleto) {

        if (esqueleto.isInverted == false) {
            MovimientoService.moveEstadoNodo(esqueleto.estados_nodos.get(0), -60, esqueleto.isInverted);
            MovimientoService.moveEstadoNodo(esqueleto.estados_nodos.get(8), 90, esqueleto.isInverted);
            MovimientoService.moveEstadoNodo(esqueleto.estados_nodos.get(5), -90, esqueleto.isInverted);
            MovimientoService.moveEstadoNodo(esqueleto.estados_nodos.get(4), 50, esqueleto.isInverted);
            MovimientoService.moveEstadoNodo(esqueleto.estados_nodos.get(2), -30, esqueleto.isInverted);
        } else {
            MovimientoService.moveEstadoNodo(esqueleto.estados_nodos.get(0), 180 - 60, esqueleto.isInverted);
            MovimientoService.moveEstadoNodo(esqueleto.estados_nodos.get(8), -90, esqueleto.isInverted);
            MovimientoService.moveEstadoNodo(esqueleto.estados_nodos.get(5), 180 - 89, esqueleto.isInverted);
            MovimientoService.moveEstadoNodo(esqueleto.estados_nodos.get(4), -180 + 50, esqueleto.isInverted);
            MovimientoService.moveEstadoNodo(esqueleto.estados_nodos.get(2), 180 - 30, esqueleto.isInverted);
        }
    }

    /**
     * Used in stages 4 and 5 of correr. It follows the right-leg run move with nodes 5 and 4
     * replaced by 3 and 2, and node 2 replaced by node 4; here node 4 gets -30 non-inverted, where
     * movePiernaDerechaCorrer gave node 2 the same -30.
     */
    public static void movePiernaIzquierdaCorrer(EstadoEsqueleto esqueleto) {

        if (esqueleto.isInverted == false) {
            MovimientoService.moveEstadoNodo(esqueleto.estados_nodos.get(0), -90, esqueleto.isInverted);
            MovimientoService.moveEstadoNodo(esqueleto.estados_nodos.get(8), 120, esqueleto.isInverted);
            MovimientoService.moveEstadoNodo(esqueleto.estados_nodos.get(3), -90, esqueleto.isInverted);
            MovimientoService.moveEstadoNodo(esqueleto.estados_nodos.get(2), 50, esqueleto.isInverted);
            MovimientoService.moveEstadoNodo(esqueleto.estados_nodos.get(4), -30, esqueleto.isInverted);
        } else {
            MovimientoService.moveEstadoNodo(esqueleto.estados_nodos.get(0), 90, esqueleto.isInverted);
            MovimientoService.moveEstadoNodo(esqueleto.estados_nodos.get(8), -60, esqueleto.isInverted);
            MovimientoService.moveEstadoNodo(esqueleto.estados_nodos.get(3), 180 - 89, esqueleto.isInverted);
            MovimientoService.moveEstadoNodo(esqueleto.estados_nodos.get(2), -180 + 50, esqueleto.isInverted);
            MovimientoService.moveEstadoNodo(esqueleto.estados_nodos.get(4), 180 - 30, esqueleto.isInverted);
        }
    }

    /**
     * Stage 3 of correr, after movePiernaDerechaCorrer. It resends nodes 0, 8 and 5 and moves node
     * 3; node 2 is not sent a new angle here.
     */
    public static void movePantorrillaDerechaCorrer(EstadoEsqueleto esqueleto) {

        if (esqueleto.isInverted == false) {
            MovimientoService.moveEstadoNodo(esqueleto.estados_nodos.get(0), -30, esqueleto.isInverted);
            MovimientoService.moveEstadoNodo(esqueleto.estados_nodos.get(8), 10, esqueleto.isInverted);
            MovimientoService.moveEstadoNodo(esqueleto.estados_nodos.get(3), -90, esqueleto.isInverted);
            MovimientoService.moveEstadoNodo(esqueleto.estados_nodos.get(5), 50, esqueleto.isInverted);
        } else {
            MovimientoService.moveEstadoNodo(esqueleto.estados_nodos.get(0), 180 - 30, esqueleto.isInverted);
            MovimientoService.moveEstadoNodo(esqueleto.estados_nodos.get(8), -180 + 10, esqueleto.isInverted);
            MovimientoService.moveEstadoNodo(esqueleto.estados_nodos.get(3), 90, esqueleto.isInverted);
            MovimientoService.moveEstadoNodo(esqueleto.estados_nodos.get(5), -180 + 50, esqueleto.isInverted);
        }
    }

    /**
     * Stage 5 of correr, after movePiernaIzquierdaCorrer. Node 0 gets -170 non-inverted and 180 -
     * 170 = 10 inverted; node 4 is not sent a new angle here.
     */
    public static void movePantorrillaIzquierdaCorrer(EstadoEsqueleto esqueleto) {

        if (esqueleto.isInverted == false) {
            MovimientoService.moveEstadoNodo(esqueleto.estados_nodos.get(0), -170, esqueleto.isInverted);
            MovimientoService.moveEstadoNodo(esqueleto.estados_nodos.get(8), 150, esqueleto.isInverted);
            MovimientoService.moveEstadoNodo(esqueleto.estados_nodos.get(5), -90, esqueleto.isInverted);
            MovimientoService.moveEstadoNodo(esqueleto.estados_nodos.get(3), 50, esqueleto.isInverted);
        } else {
            MovimientoService.moveEstadoNodo(esqueleto.estados_nodos.get(0), 180 - 170, esqueleto.isInverted);
            MovimientoService.moveEstadoNodo(esqueleto.estados_nodos.get(8), -30, esqueleto.isInverted);
            MovimientoService.moveEstadoNodo(esqueleto.estados_nodos.get(5), 90, esqueleto.isInverted);
            MovimientoService.moveEstadoNodo(esqueleto.estados_nodos.get(3), -180 + 50, esqueleto.isInverted);
        }
    }

    /**
     * Builds the node order once per Movimiento and caches it in order_init. Its length of ten
     * sets how many nodes initCaminar poses.
     */
    public static int[] getOrderInit(Movimiento movimiento) {
        if (movimiento.order_init == null) {
            movimiento.order_init = new int[10];
            movimiento.order_init[0] = 6;
            movimiento.order_init[1] = 7;
            movimiento.order_init[2] = 8;
            movimiento.order_init[3] = 0;
            movimiento.order_init[4] = 9;
            movimiento.order_init[5] = 1;
            movimiento.order_init[6] = 4;
            movimiento.order_init[7] = 2;
            movimiento.order_init[8] = 3;
            movimiento.order_init[9] = 5;
        }
        return movimiento.order_init;
    }

    /**
     * Base walk angles for the non-inverted facing, built on first use and cached in angles_final
     * for this Movimiento. tipo_movimiento 1 sets node 9 to 120 and node 1 to -60, and type 2 sets
     * 180 and 0; any other type leaves both at the array default of 0. The index must be 0 to 9.
     */
    public static long getAngleFinal(int i, Movimiento movimiento) {
        if (movimiento.angles_final == null) {
            movimiento.angles_final = new long[10];
            movimiento.angles_final[6] = 0;
            movimiento.angles_final[7] = 0;
            movimiento.angles_final[8] = 90;
            movimiento.angles_final[0] = -90;
            if (movimiento.tipo_movimiento == 1) {
                movimiento.angles_final[9] = 120;
                movimiento.angles_final[1] = -60;
            } else if (movimiento.tipo_movimiento == 2) {
                movimiento.angles_final[9] = 180;
                movimiento.angles_final[1] = 0;
            }
            movimiento.angles_final[4] = 0;
            movimiento.angles_final[2] = 0;
            movimiento.angles_final[3] = 0;
            movimiento.angles_final[5] = 0;
        }
        return movimiento.angles_final[i];
    }

    /**
     * Inverted counterpart: nodes 6, 7, 2, 3, 4 and 5 get 180 instead of 0, and nodes 8 and 0 swap
     * sign. Type 1 gives nodes 9 and 1 the angles -60 and 120, and type 2 gives 0 and 180. It
     * checks and fills the same angles_final field as getAngleFinal, so whichever of the two runs
     * first while it is null sets the cached values both then return.
     */
    public static long getAngleFinalInverted(int i, Movimiento movimiento) {
        if (movimiento.angles_final == null) {
            movimiento.angles_final = new long[10];
            movimiento.angles_final[6] = 180;
            movimiento.angles_final[7] = 180;
            movimiento.angles_final[8] = -90;
            movimiento.angles_final[0] = 90;

            if (movimiento.tipo_movimiento == 1) {
                movimiento.angles_final[9] = -60;
                movimiento.angles_final[1] = 120;
            } else if (movimiento.tipo_movimiento == 2) {
                movimiento.angles_final[9] = 0;
                movimiento.angles_final[1] = 180;
            }

            movimiento.angles_final[4] = 180;
            movimiento.angles_final[2] = 180;
            movimiento.angles_final[3] = 180;
            movimiento.angles_final[5] = 180;
        }
        return movimiento.angles_final[i];
    }

    /**
     * The stride pixs_move is recomputed only at stage 2, which getEtapaCaminar reaches once per
     * four-stage cycle. Stages 3 to 5 reuse the stored value, and stages 0 and 1 use whatever
     * pixs_move already holds.
     */
    private static int calcularMoveTorso(EstadoEsqueleto esqueleto, MenuDraw draw, Movimiento movimiento) {
        if (movimiento.etapa == 2) {
            movimiento.pixs_move = calcularPixsMove(esqueleto, draw.screen_size_y);
        }
        // The x offset is the gap from the current position back to pos_original, plus or minus
        // pixs_move times q_movimiento, so the target is set from pos_original rather than from
        // the last frame. For example, with pos_original x 100, pos x 130, pixs_move 10 and
        // q_movimiento 5, moving right gives (100 - 130) + 50 = 20, aiming for x 150. The y offset
        // always returns to pos_original's y.
        if (movimiento.is_direction_right) {
            AnimationService.calcularTranslateMatrix(esqueleto,
                    (movimiento.pos_original.getX() - esqueleto.pos.getX()) + movimiento.pixs_move * movimiento.q_movimiento,
                    movimiento.pos_original.getY() - esqueleto.pos.getY());
        } else {
            AnimationService.calcularTranslateMatrix(esqueleto,
                    (movimiento.pos_original.getX() - esqueleto.pos.getX()) - movimiento.pixs_move * movimiento.q_movimiento,
                    movimiento.pos_original.getY() - esqueleto.pos.getY());
        }
        // Node positions are recomputed from the new matrix before the selection icon and node 6
        // are read, so both see the moved body.
        AnimationService.calcularPosicionNodoMatrixByEsqueleto(esqueleto);
        // Centres the selection icon on the skeleton's bounding box, then lets IconService adjust
        // it against the left menu width and the screen size.
        esqueleto.selected_pos.setCord(esqueleto.pos.getX() + esqueleto.tamanio.getWidth() / 2 - draw.selected_icon.bitmap.getWidth() / 2,
                esqueleto.pos.getY() + esqueleto.tamanio.getHeigth() / 2 - draw.selected_icon.bitmap.getHeight() / 2);
        IconService.controlPosicionSelectedIcon(esqueleto, draw.fondo_menu_izq.bitmap.getWidth(), draw.screen_size_x, draw.screen_size_y, draw.selected_icon);
        esqueleto.estados_nodos.get(6).matrixDibujo.getValues(v_pos);
        // pos_sim is element 2 of node 6's matrix values, shifted by node 6's width toward the
        // direction of travel and truncated to int. For example, 200 with width 40 gives 240
        // moving right and 160 moving left. When isSim is set, it also goes to activeEeSim with
        // 1.5 times that width.
        int pos_sim = (int) ((movimiento.is_direction_right) ? v_pos[2] + esqueleto.estados_nodos.get(6).tamanio.getWidth() : v_pos[2] - esqueleto.estados_nodos.get(6).tamanio.getWidth());
        if (movimiento.isSim == true) {
            MovimientoService.activeEeSim(esqueleto, esqueleto.estados_nodos.get(6).tamanio.getWidth() * 1.5f, movimiento, pos_sim);
        }
        return pos_sim;
    }

    /**
     * Run version of calcularMoveTorso, with the same translation, icon and pos_sim steps, but
     * with a doubled stride and a vertical offset.
     */
    private static int calcularMoveTorsoCorrer(EstadoEsqueleto esqueleto, MenuDraw draw, Movimiento movimiento) {
        List<EstadoNodo> estados_nodos = esqueleto.estados_nodos;
        int move_y = 0;
        estados_nodos.get(0).matrixDibujo.getValues(v_pixsMove);

        if (movimiento.etapa == 2) {
            // Doubling happens only when the stride is computed at stage 2, so stages 3 to 5 reuse
            // the already doubled value.
            movimiento.pixs_move = calcularPixsMove(esqueleto, draw.screen_size_y) * 2f;
        }

        // Raise the body during the stride stages
        if (movimiento.etapa == 5 || movimiento.etapa == 3) {
            // The offset is 30% of the stride's magnitude, truncated toward zero and negated;
            // pixs_move 25, for example, gives -(int) 7.5 = -7. In stages 2 and 4 move_y stays 0,
            // so the y offset brings the body back to pos_original's y.
            move_y = -(int) (Math.abs(movimiento.pixs_move) * 0.3);
        }

        if (movimiento.is_direction_right) {
            AnimationService.calcularTranslateMatrix(esqueleto,
                    (movimiento.pos_original.getX() - esqueleto.pos.getX()) + movimiento.pixs_move * movimiento.q_movimiento,
                    (movimiento.pos_original.getY() - esqueleto.pos.getY()) + move_y);
        } else {
            AnimationService.calcularTranslateMatrix(esqueleto,
                    (movimiento.pos_original.getX() - esqueleto.pos.getX()) - movimiento.pixs_move * movimiento.q_movimiento,
                    (movimiento.pos_original.getY() - esqueleto.pos.getY()) + move_y);
        }
        AnimationService.calcularPosicionNodoMatrixByEsqueleto(esqueleto);

        esqueleto.selected_pos.setCord(esqueleto.pos.getX() + esqueleto.tamanio.getWidth() / 2 - draw.selected_icon.bitmap.getWidth() / 2,
                esqueleto.pos.getY() + esqueleto.tamanio.getHeigth() / 2 - draw.selected_icon.bitmap.getHeight() / 2);
        IconService.controlPosicionSelectedIcon(esqueleto, draw.fondo_menu_izq.bitmap.getWidth(), draw.screen_size_x, draw.screen_size_y, draw.selected_icon);
        esqueleto.estados_nodos.get(6).matrixDibujo.getValues(v_pos);
        int pos_sim = (int) ((movimiento.is_direction_right) ? v_pos[2] + esqueleto.estados_nodos.get(6).tamanio.getWidth() : v_pos[2] - esqueleto.estados_nodos.get(6).tamanio.getWidth());
        if (movimiento.isSim == true) {
            MovimientoService.activeEeSim(esqueleto, esqueleto.estados_nodos.get(6).tamanio.getWidth() * 1.5f, movimiento, pos_sim);
        }
        return pos_sim;
    }

    /**
     * Computes the stride in pixels: MOVE_CAMINAR_DPI converted from dp to pixels, scaled by
     * screen height relative to NORMAL_HEIGHT_MOVE, then by the magnitude of elements 0 and 3 of
     * node 0's matrix. For example, 30 pixels after conversion, a factor of 1.5 and elements 0.6
     * and 0.8 give 30 * 1.5 * 1.0 = 45. Math.abs keeps the result non-negative, and the callers
     * take the direction from is_direction_right.
     */
    private static float calcularPixsMove(EstadoEsqueleto esqueleto, float screen_size_y) {
        float factor_heigth = getFactorHeigth(screen_size_y);
        // Refills the shared v_pixsMove buffer with node 0's current matrix just before its values
        // are used.
        esqueleto.estados_nodos.get(0).matrixDibujo.getValues(v_pixsMove);
        float pix = Constantes.MOVE_CAMINAR_DPI;
        pix = AnimationPlusService.convertDpToPixel(pix);
        pix = pix * factor_heigth;
        // Scale by the torso matrix's scale factor
        return Math.abs(pix * (float) Math.sqrt(v_pixsMove[0] * v_pixsMove[0] + v_pixsMove[3] * v_pixsMove[3]));
    }

    /**
     * Sets estado_accesorio on every node flagged is_accesorio and leaves other nodes untouched;
     * an empty node list changes nothing.
     */
    public static void faceSmileService(EstadoEsqueleto esqueleto, int estado_accesorio) {
        for (EstadoNodo estadoNodo : esqueleto.estados_nodos) {
            if (estadoNodo.is_accesorio) {
                estadoNodo.estado_accesorio = estado_accesorio;
            }
        }
    }

    /**
     * Returns the ratio of the screen height to NORMAL_HEIGHT_MOVE, so a screen twice that
     * constant's height doubles the stride computed in calcularPixsMove.
     */
    private static float getFactorHeigth(float screen_size_y) {
        return screen_size_y / Constantes.NORMAL_HEIGHT_MOVE;
    }

}
