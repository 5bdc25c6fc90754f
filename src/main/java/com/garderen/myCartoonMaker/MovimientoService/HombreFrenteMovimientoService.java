/*
 * Drives a ten-node skeleton through a looping five-stage stepping cycle in two variants, caminar
 * and correr, and sets accessory state for cara. Each cycle call works in three steps. It first
 * makes the skeleton's mirroring match the movement direction and reapplies base angles to all ten
 * nodes through initCaminar. It then layers the stage's fixed angles on nodes 1, 2, 3, 4, 5 and 9.
 * Finally it translates the whole skeleton and returns an x coordinate beside node 6.
 * getEtapaCaminar advances movimiento.etapa between calls. The stride, node order and base angles
 * are cached on the Movimiento, while v_pos is a static scratch buffer shared by both torso
 * methods.
 */
package com.garderen.myCartoonMaker.MovimientoService;

import com.garderen.myCartoonMaker.BotonService.IconService;
import com.garderen.myCartoonMaker.model.EstadoEsqueleto;
import com.garderen.myCartoonMaker.model.EstadoNodo;
import com.garderen.myCartoonMaker.model.MenuDraw;
import com.garderen.myCartoonMaker.model.Movimiento;
import com.garderen.myCartoonMaker.service.AnimationService;

public class HombreFrenteMovimientoService {
    /**
     * Scratch array for the nine values of node 6's drawing matrix. It is static, so every call of
     * either torso method overwrites it, and only v_pos[2] is read, right after getValues fills
     * it.
     */
    static float[] v_pos = new float[9];

    /**
     * Poses the skeleton for the current walking stage and then moves it. Stage 1 is the base pose
     * alone. Stages 2 and 3 add movePiernaDerechaCaminar, and stage 3 then adds
     * movePantorrillaDerechaCaminar. Stages 4 and 5 do the same with the Izquierda pair. Any other
     * etapa, including 0, changes no angles but still translates the skeleton. Returns the x
     * coordinate from calcularMoveTorso.
     */
    public static int caminar(EstadoEsqueleto esqueleto, Movimiento movimiento, MenuDraw draw){
        switch (movimiento.etapa){
            case 1:{
                initCaminar(esqueleto,movimiento);
                break;
            }
            case 2:{
                initCaminar(esqueleto,movimiento);
                HombreFrenteMovimientoService.movePiernaDerechaCaminar(esqueleto);
                break;
            }
            case 3:{
                initCaminar(esqueleto,movimiento);
                HombreFrenteMovimientoService.movePiernaDerechaCaminar(esqueleto);
                // Order matters: the calf set runs after the leg set, so for nodes 1, 9 and 4,
                // which both methods set, the calf value is the last one applied in this stage.
                movePantorrillaDerechaCaminar(esqueleto);
                break;
            }
            case 4:{
                initCaminar(esqueleto,movimiento);
                HombreFrenteMovimientoService.movePiernaIzquierdaCaminar(esqueleto);
                break;
            }
            case 5:{
                initCaminar(esqueleto,movimiento);
                HombreFrenteMovimientoService.movePiernaIzquierdaCaminar(esqueleto);
                // Same ordering as stage 3; here nodes 1, 9 and 2 are set by both methods and
                // receive the calf values last.
                movePantorrillaIzquierdaCaminar(esqueleto);
                break;
            }
        }
        // The translation and the returned x come only after every angle call for this stage has
        // been made.
        return calcularMoveTorso(esqueleto,draw, movimiento);
    }

    /**
     * Copies the stage number into estado_accesorio of every accessory node through
     * faceSmileService. Always returns 0, unlike caminar and correr, which return an x coordinate.
     */
    public static int cara(EstadoEsqueleto esqueleto, Movimiento movimiento){
        HombreFrenteMovimientoService.faceSmileService(esqueleto,movimiento.etapa);
        return 0;
    }

    /**
     * Running counterpart of caminar with the same stage layout. It calls the Correr leg and calf
     * methods and finishes with calcularMoveTorsoCorrer, which adds a vertical offset at stages 3
     * and 5.
     */
    public static int correr(EstadoEsqueleto esqueleto, Movimiento movimiento, MenuDraw draw){
        switch (movimiento.etapa){
            case 1:{
                initCaminar(esqueleto,movimiento);
                break;
            }
            case 2:{
                initCaminar(esqueleto,movimiento);
                HombreFrenteMovimientoService.movePiernaDerechaCorrer(esqueleto);
                break;
            }
            case 3:{
                initCaminar(esqueleto,movimiento);
                HombreFrenteMovimientoService.movePiernaDerechaCorrer(esqueleto);
                // Leg set first, calf set second; nodes 1, 9 and 4 are set by both, and the calf
                // value is applied last.
                movePantorrillaDerechaCorrer(esqueleto);
                break;
            }
            case 4:{
                initCaminar(esqueleto,movimiento);
                HombreFrenteMovimientoService.movePiernaIzquierdaCorrer(esqueleto);
                break;
            }
            case 5:{
                initCaminar(esqueleto,movimiento);
                HombreFrenteMovimientoService.movePiernaIzquierdaCorrer(esqueleto);
                // Nodes 1, 9 and 2 are set by both the leg and the calf method, and the calf value
                // is applied last.
                movePantorrillaIzquierdaCorrer(esqueleto);
                break;
            }
        }
        return calcularMoveTorsoCorrer(esqueleto,draw, movimiento);
    }



    /**
     * Advances movimiento.etapa one step and sets is_ciclo_end for the new stage. The sequence is
     * 0→1→2→3→4→5→2→3 and so on, so stages 0 and 1 occur only at the start and the loop then runs
     * 2 to 5. An etapa outside 0..5 is left unchanged, and so is is_ciclo_end.
     */
    public static void getEtapaCaminar(Movimiento movimiento){
        switch (movimiento.etapa){
            case 0:{
                movimiento.is_ciclo_end = false;
                movimiento.etapa = 1;
                break;
            }
            case 1:{
                movimiento.is_ciclo_end = false;
                movimiento.etapa = 2;
                break;
            }
            case 2:{
                // is_ciclo_end becomes true only when moving into stage 3 or 5, the two stages
                // that also apply a calf set.
                movimiento.is_ciclo_end = true;
                movimiento.etapa = 3;
                break;
            }
            case 3:{
                movimiento.is_ciclo_end = false;
                movimiento.etapa = 4;
                break;
            }
            case 4:{
                movimiento.is_ciclo_end = true;
                movimiento.etapa = 5;
                break;
            }
            case 5:{
                movimiento.is_ciclo_end = false;
                // Wraps back to 2, not 1, so the base-pose-only stage 1 is not repeated. Stage 2
                // is also where the torso methods refresh pixs_move.
                movimiento.etapa = 2;
                break;
            }
        }
    }

    /**
     * Brings the skeleton's mirroring in line with the movement direction, then sets all ten nodes
     * to the movement's base angles. estados_nodos must hold indices 0 to 9. getOrderInit and the
     * angle getters fill their caches on first use here.
     */
    public static void initCaminar(EstadoEsqueleto esqueleto, Movimiento movimiento){
        // True when is_direction_right equals isInverted, that is, moving left while not inverted
        // or moving right while inverted. After this block isInverted is always the opposite of
        // is_direction_right.
        if((!movimiento.is_direction_right && !esqueleto.isInverted) || (movimiento.is_direction_right && esqueleto.isInverted)){
            AnimationService.calcularInvertirMatrix(esqueleto);
            AnimationService.calcularPosicionNodoMatrixByEsqueleto(esqueleto);
            // The flag flips only after the matrix and node positions are recomputed and before
            // the loop, so the loop below already picks the angle set for the new orientation.
            esqueleto.isInverted = !esqueleto.isInverted;
        }

        //Si esta invertido los angulos de cada parte del esqueleto se invierte
        for (int i = 0; i < HombreFrenteMovimientoService.getOrderInit(movimiento).length; i++) {
            // getOrderInit returns the same cached array on each call, so calling it in both the
            // loop condition and the body allocates only the first time.
            int indice_nodo = HombreFrenteMovimientoService.getOrderInit(movimiento)[i];
            long angulo;
            // Mirrored skeletons read getAngleFinalInverted. Both getters fill the single
            // angles_final array only when it is null, so for this Movimiento the table built by
            // whichever ran first is the one returned afterwards.
            if(!esqueleto.isInverted){
                angulo = HombreFrenteMovimientoService.getAngleFinal(indice_nodo, movimiento);
            }else{
                angulo = HombreFrenteMovimientoService.getAngleFinalInverted(indice_nodo, movimiento);
            }
            MovimientoService.moveEstadoNodo(esqueleto.estados_nodos.get(indice_nodo), angulo,esqueleto.isInverted);
        }
    }

    /**
     * Stage-2/3 walking leg set: four fixed angles on nodes 1, 9, 4 and 5, with a separate table
     * for the mirrored skeleton. Each angle goes to moveEstadoNodo with the isInverted flag. It
     * runs after initCaminar has reapplied the base angles in the same stage.
     */
    public static void movePiernaDerechaCaminar(EstadoEsqueleto esqueleto){
        long angulo_01;
        long angulo_09;
        long angulo_04;
        long angulo_05;

        if(!esqueleto.isInverted){
            angulo_01 = -75;
            angulo_09 = 90;
            angulo_04 = -30;
            angulo_05 = 30;

            MovimientoService.moveEstadoNodo(esqueleto.estados_nodos.get(1),angulo_01,esqueleto.isInverted);
            MovimientoService.moveEstadoNodo(esqueleto.estados_nodos.get(9),angulo_09,esqueleto.isInverted);
            MovimientoService.moveEstadoNodo(esqueleto.estados_nodos.get(4),angulo_04,esqueleto.isInverted);
            MovimientoService.moveEstadoNodo(esqueleto.estados_nodos.get(5),angulo_05,esqueleto.isInverted);
        }else{
            angulo_01 = 120;
            angulo_09 = -90;
            angulo_04 = 150;
            angulo_05 = -150;

            MovimientoService.moveEstadoNodo(esqueleto.estados_nodos.get(1),angulo_01,esqueleto.isInverted);
            MovimientoService.moveEstadoNodo(esqueleto.estados_nodos.get(9),angulo_09,esqueleto.isInverted);
            MovimientoService.moveEstadoNodo(esqueleto.estados_nodos.get(4),angulo_04,esqueleto.isInverted);
            MovimientoService.moveEstadoNodo(esqueleto.estados_nodos.get(5),angulo_05,esqueleto.isInverted);
        }
    }

    /**
     * Stage-4/5 walking leg set on nodes 1, 9, 2 and 3. In the non-inverted table, nodes 2 and 3
     * take the same -30 and 30 that nodes 4 and 5 take in movePiernaDerechaCaminar, while nodes 1
     * and 9 get -90 and 105.
     */
    public static void movePiernaIzquierdaCaminar(EstadoEsqueleto esqueleto){
        long angulo_01;
        long angulo_09;
        long angulo_02;
        long angulo_03;

        if(!esqueleto.isInverted){
            angulo_01 = -90;
            angulo_09 = 105;
            angulo_02 = -30;
            angulo_03 = 30;

            MovimientoService.moveEstadoNodo(esqueleto.estados_nodos.get(1),angulo_01,esqueleto.isInverted);
            MovimientoService.moveEstadoNodo(esqueleto.estados_nodos.get(9),angulo_09,esqueleto.isInverted);
            MovimientoService.moveEstadoNodo(esqueleto.estados_nodos.get(2),angulo_02,esqueleto.isInverted);
            MovimientoService.moveEstadoNodo(esqueleto.estados_nodos.get(3),angulo_03,esqueleto.isInverted);
        }else{
            angulo_01 = 90;
            angulo_09 = -75;
            angulo_02 = 150;
            angulo_03 = -150;

            MovimientoService.moveEstadoNodo(esqueleto.estados_nodos.get(1),angulo_01,esqueleto.isInverted);
            MovimientoService.moveEstadoNodo(esqueleto.estados_nodos.get(9),angulo_09,esqueleto.isInverted);
            MovimientoService.moveEstadoNodo(esqueleto.estados_nodos.get(2),angulo_02,esqueleto.isInverted);
            MovimientoService.moveEstadoNodo(esqueleto.estados_nodos.get(3),angulo_03,esqueleto.isInverted);
        }
    }

    /**
     * Stage-3 walking calf set on nodes 1, 9, 2 and 4. It runs right after
     * movePiernaDerechaCaminar, so its values for nodes 1, 9 and 4 are the last ones applied in
     * that stage.
     */
    public static void movePantorrillaDerechaCaminar(EstadoEsqueleto esqueleto){
        long angulo_01;
        long angulo_09;
        long angulo_02;
        long angulo_04;

        if(!esqueleto.isInverted){
            angulo_01 = -60;
            angulo_09 = 60;
            angulo_02 = -60;
            angulo_04 = 30;

            MovimientoService.moveEstadoNodo(esqueleto.estados_nodos.get(1),angulo_01,esqueleto.isInverted);
            MovimientoService.moveEstadoNodo(esqueleto.estados_nodos.get(9),angulo_09,esqueleto.isInverted);
            MovimientoService.moveEstadoNodo(esqueleto.estados_nodos.get(2),angulo_02,esqueleto.isInverted);
            MovimientoService.moveEstadoNodo(esqueleto.estados_nodos.get(4),angulo_04,esqueleto.isInverted);
        }else{
            angulo_01 = 150;
            angulo_09 = -120;
            angulo_02 = 120;
            angulo_04 = -150;

            MovimientoService.moveEstadoNodo(esqueleto.estados_nodos.get(1),angulo_01,esqueleto.isInverted);
            MovimientoService.moveEstadoNodo(esqueleto.estados_nodos.get(9),angulo_09,esqueleto.isInverted);
            MovimientoService.moveEstadoNodo(esqueleto.estados_nodos.get(2),angulo_02,esqueleto.isInverted);
            MovimientoService.moveEstadoNodo(esqueleto.estados_nodos.get(4),angulo_04,esqueleto.isInverted);
        }
    }

    /**
     * Stage-5 walking calf set on nodes 1, 9, 4 and 2, called right after
     * movePiernaIzquierdaCaminar in the same stage.
     */
    public static void movePantorrillaIzquierdaCaminar(EstadoEsqueleto esqueleto){
        long angulo_01;
        long angulo_09;
        long angulo_03;
        long angulo_04;

        if(!esqueleto.isInverted) {
            angulo_01 = -120;
            angulo_09 = 120;
            angulo_04 = -30;
            angulo_03 = 30;

            MovimientoService.moveEstadoNodo(esqueleto.estados_nodos.get(1), angulo_01,esqueleto.isInverted);
            MovimientoService.moveEstadoNodo(esqueleto.estados_nodos.get(9), angulo_09,esqueleto.isInverted);
            MovimientoService.moveEstadoNodo(esqueleto.estados_nodos.get(4), angulo_04,esqueleto.isInverted);
            MovimientoService.moveEstadoNodo(esqueleto.estados_nodos.get(2), angulo_03,esqueleto.isInverted);
        }else{
            angulo_01 = 60;
            angulo_09 = -60;
            angulo_04 = 150;
            angulo_03 = -150;

            MovimientoService.moveEstadoNodo(esqueleto.estados_nodos.get(1), angulo_01,esqueleto.isInverted);
            MovimientoService.moveEstadoNodo(esqueleto.estados_nodos.get(9), angulo_09,esqueleto.isInverted);
            MovimientoService.moveEstadoNodo(esqueleto.estados_nodos.get(4), angulo_04,esqueleto.isInverted);
            MovimientoService.moveEstadoNodo(esqueleto.estados_nodos.get(2), angulo_03,esqueleto.isInverted);
        }
    }

    /**
     * Stage-2/3 running leg set. Compared with the walking version it also sets node 3, giving
     * five nodes in all: 1, 9, 4, 5 and 3.
     */
    public static void movePiernaDerechaCorrer(EstadoEsqueleto esqueleto){
        long angulo_01;
        long angulo_09;
        long angulo_05;
        long angulo_04;
        long angulo_03;

        if(!esqueleto.isInverted){
            angulo_01 = -60;
            angulo_09 = 90;
            angulo_04 = -90;
            angulo_05 = 50;
            angulo_03 = -30;

            MovimientoService.moveEstadoNodo(esqueleto.estados_nodos.get(1),angulo_01,esqueleto.isInverted);
            MovimientoService.moveEstadoNodo(esqueleto.estados_nodos.get(9),angulo_09,esqueleto.isInverted);
            MovimientoService.moveEstadoNodo(esqueleto.estados_nodos.get(4),angulo_04,esqueleto.isInverted);
            MovimientoService.moveEstadoNodo(esqueleto.estados_nodos.get(5),angulo_05,esqueleto.isInverted);
            MovimientoService.moveEstadoNodo(esqueleto.estados_nodos.get(3),angulo_03,esqueleto.isInverted);
        }else{
            angulo_01 = 120;
            angulo_09 = -90;
            angulo_04 = 91;
            angulo_05 = -130;
            angulo_03 = 150;

            MovimientoService.moveEstadoNodo(esqueleto.estados_nodos.get(1),angulo_01,esqueleto.isInverted);
            MovimientoService.moveEstadoNodo(esqueleto.estados_nodos.get(9),angulo_09,esqueleto.isInverted);
            MovimientoService.moveEstadoNodo(esqueleto.estados_nodos.get(4),angulo_04,esqueleto.isInverted);
            MovimientoService.moveEstadoNodo(esqueleto.estados_nodos.get(5),angulo_05,esqueleto.isInverted);
            MovimientoService.moveEstadoNodo(esqueleto.estados_nodos.get(3),angulo_03,esqueleto.isInverted);
        }
    }

    /**
     * Stage-4/5 running leg set on the five nodes 1, 9, 2, 3 and 5, each with a non-inverted and a
     * mirrored value.
     */
    public static void movePiernaIzquierdaCorrer(EstadoEsqueleto esqueleto){
        long angulo_01;
        long angulo_09;
        long angulo_02;
        long angulo_04;
        long angulo_03;

        if(!esqueleto.isInverted){
            angulo_01 = -90;
            angulo_09 = 120;
            angulo_02 = -90;
            angulo_04 = -30;
            angulo_03 = 50;

            MovimientoService.moveEstadoNodo(esqueleto.estados_nodos.get(1),angulo_01,esqueleto.isInverted);
            MovimientoService.moveEstadoNodo(esqueleto.estados_nodos.get(9),angulo_09,esqueleto.isInverted);
            MovimientoService.moveEstadoNodo(esqueleto.estados_nodos.get(2),angulo_02,esqueleto.isInverted);
            MovimientoService.moveEstadoNodo(esqueleto.estados_nodos.get(3),angulo_03,esqueleto.isInverted);
            MovimientoService.moveEstadoNodo(esqueleto.estados_nodos.get(5),angulo_04,esqueleto.isInverted);
        }else{
            angulo_01 = 90;
            angulo_09 = -60;
            angulo_02 = 91;
            angulo_04 = 150;
            angulo_03 = -130;

            MovimientoService.moveEstadoNodo(esqueleto.estados_nodos.get(1),angulo_01,esqueleto.isInverted);
            MovimientoService.moveEstadoNodo(esqueleto.estados_nodos.get(9),angulo_09,esqueleto.isInverted);
            MovimientoService.moveEstadoNodo(esqueleto.estados_nodos.get(2),angulo_02,esqueleto.isInverted);
            MovimientoService.moveEstadoNodo(esqueleto.estados_nodos.get(3),angulo_03,esqueleto.isInverted);
            MovimientoService.moveEstadoNodo(esqueleto.estados_nodos.get(5),angulo_04,esqueleto.isInverted);
        }
    }

    /**
     * Stage-3 running calf set on nodes 1, 9, 2 and 4, applied after movePiernaDerechaCorrer in
     * the same stage.
     */
    public static void movePantorrillaDerechaCorrer(EstadoEsqueleto esqueleto){
        long angulo_01;
        long angulo_09;
        long angulo_02;
        long angulo_04;

        if(!esqueleto.isInverted){
            angulo_01 = -30;
            angulo_09 = 10;
            angulo_02 = -90;
            angulo_04 = 50;

            MovimientoService.moveEstadoNodo(esqueleto.estados_nodos.get(1),angulo_01,esqueleto.isInverted);
            MovimientoService.moveEstadoNodo(esqueleto.estados_nodos.get(9),angulo_09,esqueleto.isInverted);
            MovimientoService.moveEstadoNodo(esqueleto.estados_nodos.get(2),angulo_02,esqueleto.isInverted);
            MovimientoService.moveEstadoNodo(esqueleto.estados_nodos.get(4),angulo_04,esqueleto.isInverted);
        }else{
            angulo_01 = 150;
            angulo_09 = -170;
            angulo_02 = 90;
            angulo_04 = -130;

            MovimientoService.moveEstadoNodo(esqueleto.estados_nodos.get(1),angulo_01,esqueleto.isInverted);
            MovimientoService.moveEstadoNodo(esqueleto.estados_nodos.get(9),angulo_09,esqueleto.isInverted);
            MovimientoService.moveEstadoNodo(esqueleto.estados_nodos.get(2),angulo_02,esqueleto.isInverted);
            MovimientoService.moveEstadoNodo(esqueleto.estados_nodos.get(4),angulo_04,esqueleto.isInverted);

        }
    }

    /**
     * Stage-5 running calf set on nodes 1, 9, 4 and 2, applied after movePiernaIzquierdaCorrer in
     * the same stage.
     */
    public static void movePantorrillaIzquierdaCorrer(EstadoEsqueleto esqueleto){
        long angulo_01;
        long angulo_09;
        long angulo_02;
        long angulo_04;

        if(!esqueleto.isInverted) {
            angulo_01 = -170;
            angulo_09 = 150;
            angulo_04 = -90;
            angulo_02 = 50;

            MovimientoService.moveEstadoNodo(esqueleto.estados_nodos.get(1), angulo_01,esqueleto.isInverted);
            MovimientoService.moveEstadoNodo(esqueleto.estados_nodos.get(9), angulo_09,esqueleto.isInverted);
            MovimientoService.moveEstadoNodo(esqueleto.estados_nodos.get(4), angulo_04,esqueleto.isInverted);
            MovimientoService.moveEstadoNodo(esqueleto.estados_nodos.get(2), angulo_02,esqueleto.isInverted);
        }else{
            angulo_01 = 10;
            angulo_09 = -30;
            angulo_04 = 90;
            angulo_02 = -130;

            MovimientoService.moveEstadoNodo(esqueleto.estados_nodos.get(1), angulo_01,esqueleto.isInverted);
            MovimientoService.moveEstadoNodo(esqueleto.estados_nodos.get(9), angulo_09,esqueleto.isInverted);
            MovimientoService.moveEstadoNodo(esqueleto.estados_nodos.get(4), angulo_04,esqueleto.isInverted);
            MovimientoService.moveEstadoNodo(esqueleto.estados_nodos.get(2), angulo_02,esqueleto.isInverted);
        }
    }

    /**
     * Lazily builds the order in which initCaminar visits nodes and stores it on the Movimiento.
     * Each index 0 to 9 appears exactly once, starting with 6, 7 and 9 and ending with 3, 2 and 4.
     * A non-null order_init already on the Movimiento is returned as is.
     */
    public static int[] getOrderInit(Movimiento movimiento){
        if(movimiento.order_init == null) {
            movimiento.order_init = new int[10];
            movimiento.order_init[0] = 6;
            movimiento.order_init[1] = 7;
            movimiento.order_init[2] = 9;
            movimiento.order_init[3] = 1;
            movimiento.order_init[4] = 8;
            movimiento.order_init[5] = 0;
            movimiento.order_init[6] = 5;
            movimiento.order_init[7] = 3;
            movimiento.order_init[8] = 2;
            movimiento.order_init[9] = 4;
        }
        return movimiento.order_init;
    }

    /**
     * Returns one node's base angle for a non-mirrored skeleton, building the ten-entry table on
     * first use. Nodes 8 and 0 depend on tipo_movimiento: 120 and -60 for type 1, 180 and 0 for
     * type 2. For any other type they keep Java's default 0. An index outside 0 to 9 throws
     * ArrayIndexOutOfBoundsException.
     */
    public static long getAngleFinal(int indice, Movimiento movimiento){
        if(movimiento.angles_final == null) {
            movimiento.angles_final = new long[10];
            movimiento.angles_final[6] = (long) 0.0;
            movimiento.angles_final[7] = (long) 0.0;
            movimiento.angles_final[9] = (long) 90.0;
            movimiento.angles_final[1] = (long) -90.0;
            if (movimiento.tipo_movimiento == 1) {
                movimiento.angles_final[8] = 120;
                movimiento.angles_final[0] = (long) -60.0;
            } else if (movimiento.tipo_movimiento == 2) {
                movimiento.angles_final[8] = 180;
                movimiento.angles_final[0] = (long) 0.0;
            }
            movimiento.angles_final[5] = (long) 0.0;
            movimiento.angles_final[3] = (long) 0.0;
            movimiento.angles_final[2] = (long) 0.0;
            movimiento.angles_final[4] = (long) 0.0;
        }
        return movimiento.angles_final[indice];
    }

    /**
     * Mirrored counterpart of getAngleFinal. For types 1 and 2, every entry is the non-inverted
     * one turned by 180 degrees and wrapped into -180..180. For example, node 8 for type 1 is 120
     * + 180 = 300, stored as -60, and node 9 is 90 + 180 = 270, stored as -90. For any other type,
     * nodes 8 and 0 stay 0 here too.
     */
    public static long getAngleFinalInverted(int indice, Movimiento movimiento){
        if(movimiento.angles_final == null) {
            movimiento.angles_final = new long[10];
            movimiento.angles_final[6] = (long) 180.0;
            movimiento.angles_final[7] = (long) 180.0;
            movimiento.angles_final[9] = (long) -90.0;
            movimiento.angles_final[1] = (long) 90.0;
            if (movimiento.tipo_movimiento == 1) {
                movimiento.angles_final[8] = -60;
                movimiento.angles_final[0] = (long) 120.0;
            } else if (movimiento.tipo_movimiento == 2) {
                movimiento.angles_final[8] = 0;
                movimiento.angles_final[0] = (long) 180.0;
            }
            movimiento.angles_final[5] = (long) 180.0;
            movimiento.angles_final[3] = (long) 180.0;
            movimiento.angles_final[2] = (long) 180.0;
            movimiento.angles_final[4] = (long) 180.0;
        }
        return movimiento.angles_final[indice];
    }

    /**
     * Moves the whole skeleton to its place for this stage and refreshes node positions and the
     * selection icon. Returns an x coordinate one node-6 width beyond node 6's translation, in the
     * movement direction. When isSim is set, it also passes that x to
     * MovimientoService.activeEeSim.
     */
    private static int calcularMoveTorso(EstadoEsqueleto esqueleto, MenuDraw draw, Movimiento movimiento){
        // pixs_move is measured only at stage 2 and kept on the Movimiento for stages 3 to 5.
        // Stage 1 and any earlier stage use whatever value it already holds.
        if(movimiento.etapa == 2){
            movimiento.pixs_move = calcularPixsMove(esqueleto);
        }
        if(movimiento.is_direction_right){
            // The x offset is the gap from the current pos back to pos_original, plus pixs_move
            // times q_movimiento. For example, pos_original.x 200, pos.x 230, pixs_move 60 and
            // q_movimiento 2 give -30 + 120 = 90. The y offset is only the gap back to
            // pos_original's row.
            AnimationService.calcularTranslateMatrix(esqueleto, ((movimiento.pos_original.getX()- esqueleto.pos.getX())+(movimiento.pixs_move *(movimiento.q_movimiento))), (movimiento.pos_original.getY() - esqueleto.pos.getY()));
        }else{
            // Leftward moves subtract the same stride term; with the numbers above the x offset
            // becomes -30 - 120 = -150.
            AnimationService.calcularTranslateMatrix(esqueleto, ((movimiento.pos_original.getX()- esqueleto.pos.getX())-(movimiento.pixs_move *(movimiento.q_movimiento))), (movimiento.pos_original.getY() - esqueleto.pos.getY()));
        }
        // Recomputes node positions for the translated skeleton before the selection icon and node
        // 6's matrix are used below.
        AnimationService.calcularPosicionNodoMatrixByEsqueleto(esqueleto);
        // Centers the selection icon on the skeleton's box. pos.x 100, a width of 80 and an icon
        // 40 wide give 100 + 40 - 20 = 120; y works the same way with the heights.
        esqueleto.selected_pos.setCord(esqueleto.pos.getX() + esqueleto.tamanio.getWidth()/2 - draw.selected_icon.bitmap.getWidth()/2, esqueleto.pos.getY() + esqueleto.tamanio.getHeigth()/2 - draw.selected_icon.bitmap.getHeight()/2);
        // Hands the icon, the left menu's width and the screen size to
        // IconService.controlPosicionSelectedIcon, starting from the centered position just set.
        IconService.controlPosicionSelectedIcon(esqueleto,draw.fondo_menu_izq.bitmap.getWidth(), draw.screen_size_x, draw.screen_size_y, draw.selected_icon);

        // getValues fills the nine matrix entries in row-major order, so v_pos[2] is node 6's
        // horizontal translation.
        esqueleto.estados_nodos.get(6).matrixDibujo.getValues(v_pos);
        int x_torso;
        if(movimiento.is_direction_right){
            // x_torso is that translation plus node 6's width when moving right, or minus it when
            // moving left, truncated to int; for example, 310.7 + 40 gives 350.
            x_torso = (int) (v_pos[2] + esqueleto.estados_nodos.get(6).tamanio.getWidth());
        }else{
            x_torso = (int) (v_pos[2] - esqueleto.estados_nodos.get(6).tamanio.getWidth());
        }

        // activeEeSim receives 1.5 times node 6's width, for example 60 for a width of 40,
        // together with x_torso.
        if (movimiento.isSim) {
            MovimientoService.activeEeSim(esqueleto, esqueleto.estados_nodos.get(6).tamanio.getWidth() * 1.5f,movimiento,x_torso);
        }
        return x_torso;
    }

    /**
     * Same steps as calcularMoveTorso, plus a vertical offset on stages 3 and 5 only; the other
     * stages stay on pos_original's row.
     */
    private static int calcularMoveTorsoCorrer(EstadoEsqueleto esqueleto, MenuDraw draw, Movimiento movimiento){
        if(movimiento.etapa == 2){
            movimiento.pixs_move = calcularPixsMove(esqueleto);
        }
        int desfase_y = 0;
        if(movimiento.etapa==5||movimiento.etapa==3) {
            // The offset is 30% of the stride, negated and truncated: pixs_move 60 gives -(int)
            // 18.0 = -18. It is added to the y offset, so on a screen whose y grows downward the
            // skeleton sits 18 pixels higher.
            desfase_y = -((int)(Math.abs(movimiento.pixs_move)*(0.3)));
        }
        if(movimiento.is_direction_right){
            AnimationService.calcularTranslateMatrix(esqueleto, ((movimiento.pos_original.getX()- esqueleto.pos.getX())+(movimiento.pixs_move *(movimiento.q_movimiento))), (movimiento.pos_original.getY() - esqueleto.pos.getY()+desfase_y));
        }else{
            AnimationService.calcularTranslateMatrix(esqueleto, ((movimiento.pos_original.getX()- esqueleto.pos.getX())-(movimiento.pixs_move *(movimiento.q_movimiento))), (movimiento.pos_original.getY() - esqueleto.pos.getY()+desfase_y));
        }
        AnimationService.calcularPosicionNodoMatrixByEsqueleto(esqueleto);
        esqueleto.selected_pos.setCord(esqueleto.pos.getX() + esqueleto.tamanio.getWidth()/2 - draw.selected_icon.bitmap.getWidth()/2, esqueleto.pos.getY() + esqueleto.tamanio.getHeigth()/2 - draw.selected_icon.bitmap.getHeight()/2);
        IconService.controlPosicionSelectedIcon(esqueleto,draw.fondo_menu_izq.bitmap.getWidth(), draw.screen_size_x, draw.screen_size_y, draw.selected_icon);

        esqueleto.estados_nodos.get(6).matrixDibujo.getValues(v_pos);
        int x_torso;
        if(movimiento.is_direction_right){
            x_torso = (int) (v_pos[2] + esqueleto.estados_nodos.get(6).tamanio.getWidth());
        }else{
            x_torso = (int) (v_pos[2] - esqueleto.estados_nodos.get(6).tamanio.getWidth());
        }

        if (movimiento.isSim) {
            MovimientoService.activeEeSim(esqueleto, esqueleto.estados_nodos.get(6).tamanio.getWidth() * 1.5f,movimiento,x_torso);
        }
        return x_torso;
    }

    /**
     * Stride length: twice the horizontal distance between the end joints of nodes 2 and 4, with
     * the sign dropped. End joints at x 150 and 120 give |120 - 150| * 2 = 60. It is called at
     * stage 2, after that stage's leg methods have run.
     */
    private static float calcularPixsMove(EstadoEsqueleto esqueleto){
        float posicion_1 = esqueleto.estados_nodos.get(2).posicionFinalArticulacion.getX();
        float posicion_2 = esqueleto.estados_nodos.get(4).posicionFinalArticulacion.getX();
        return Math.abs(posicion_2 - posicion_1)*2;
    }

    //SERVICIO CARA
    public static void faceSmileService(EstadoEsqueleto esqueleto, int estado_accesorio) {
        // Sets estado_accesorio on every node flagged is_accesorio to the given value and leaves
        // other nodes untouched; with no accessory nodes nothing changes.
        for (EstadoNodo nodo: esqueleto.estados_nodos) {
            if(nodo.is_accesorio){
                nodo.estado_accesorio = estado_accesorio;
            }
        }
    }
}
