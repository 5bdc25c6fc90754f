/*
 * Drives walking and running poses for a four-legged skeleton with no tail, one stage per call,
 * with m.etapa choosing the stage; getEtapaCaminar advances it through 0, 1 and then alternating 2
 * and 3. caminar and correr first reset the joints to a neutral pose through initCaminar,
 * mirroring the skeleton when its facing disagrees with m.is_direction_right, then swing leg nodes
 * 0, 1, 6 and 7. The torso helpers then translate the whole skeleton relative to m.pos_original by
 * m.pixs_move times m.q_movimiento, recenter the selection icon, and return an x taken from node
 * 4's drawing matrix. State lives in the Movimiento and EstadoEsqueleto passed in, plus the static
 * v_pos buffer.
 */
package com.garderen.myCartoonMaker.MovimientoService;

import com.garderen.myCartoonMaker.BotonService.IconService;
import com.garderen.myCartoonMaker.model.EstadoEsqueleto;
import com.garderen.myCartoonMaker.model.MenuDraw;
import com.garderen.myCartoonMaker.model.Movimiento;
import com.garderen.myCartoonMaker.service.AnimationService;

public class CuadrupedoSCMovimientoService {
    //cuadrupedoSC = cuadrupedo sin cola

    static float v_pos[] = new float[9];

    public CuadrupedoSCMovimientoService() {
    }

    //CAMINAR

    public static int caminar(EstadoEsqueleto estadoEsqueleto, Movimiento m, MenuDraw draw){
        // Stage 1 only sets the neutral pose; stages 2 and 3 set it again before adding their leg
        // swing, so each swing is applied right after the same neutral reset.
        int end = 0;
        switch (m.etapa){
            case 0: break;
            case 1: initCaminar(estadoEsqueleto,m); break;
            case 2: initCaminar(estadoEsqueleto,m); movePiernaDerechaCaminar(estadoEsqueleto); break;
            case 3: initCaminar(estadoEsqueleto,m); movePiernaIzquierdaCaminar(estadoEsqueleto); break;
        }
        // Node positions are recomputed right after the stage-2 swing because calcularMoveTorso
        // measures the stride from the end points of nodes 0 and 6 at stage 2; is_calculate_values
        // is set alongside.
        if(m.etapa == 2){
            AnimationService.calcularPosicionNodoMatrixByEsqueleto(estadoEsqueleto);
            m.is_calculate_values = true;
        }
        end = calcularMoveTorso(estadoEsqueleto,draw, m);
        return end;
    }

    /**
     * Same stage scheme as caminar, but for stage 2 the node positions are recomputed inside
     * calcularMoveTorsoCorrer instead of here.
     */
    public static int correr(EstadoEsqueleto estadoEsqueleto, Movimiento m, MenuDraw draw){
        int end = 0;
        switch (m.etapa){
            case 0: break;
            case 1: initCaminar(estadoEsqueleto,m); break;
            case 2: initCaminar(estadoEsqueleto,m); moveCorrer_1(estadoEsqueleto); break;
            case 3: initCaminar(estadoEsqueleto,m); moveCorrer_2(estadoEsqueleto); break;
        }
        end = calcularMoveTorsoCorrer(estadoEsqueleto,draw,m);
        return end;
    }


    /**
     * 0 goes to 1, 1 to 2, and from then on 2 and 3 alternate. is_ciclo_end is true after any call
     * that leaves stage 2 or 3, so it is false only for the first two calls of a movement. Any
     * other etapa value is left unchanged.
     */
    public static void getEtapaCaminar(Movimiento m){
        switch (m.etapa){
            case 0: m.is_ciclo_end = false; m.etapa = 1; break;
            case 1: m.is_ciclo_end = false; m.etapa = 2; break;
            case 2: m.is_ciclo_end = true;  m.etapa = 3; break;
            case 3: m.is_ciclo_end = true;  m.etapa = 2; break;
        }
    }

    public static void initCaminar(EstadoEsqueleto estadoEsqueleto, Movimiento m){
        // flip the skeleton when its facing does not match the movement direction
        if( (!m.is_direction_right && !estadoEsqueleto.isInverted) || (m.is_direction_right && estadoEsqueleto.isInverted)){
            // Order matters: mirror the matrices, recompute node positions from them, then toggle
            // isInverted so the angle table picked in the loop below matches the new facing.
            AnimationService.calcularInvertirMatrix(estadoEsqueleto);
            AnimationService.calcularPosicionNodoMatrixByEsqueleto(estadoEsqueleto);
            estadoEsqueleto.isInverted = !estadoEsqueleto.isInverted;
        }
        // Nodes are set in the order 3, 5, 4, 2, 0, 6, 1, 7 given by getOrderInit, which caches
        // the array, so calling it on every iteration rebuilds nothing.
        for(int t = 0; t < getOrderInit(m).length; t++) {
            int node = getOrderInit(m)[t];
            long angle = (!estadoEsqueleto.isInverted) ? getAngleFinal(node,m) : getAngleFinalInverted(node,m);
            MovimientoService.moveEstadoNodo(estadoEsqueleto.estados_nodos.get(node), angle, estadoEsqueleto.isInverted);
        }
    }

    /**
     * Nodes 6 and 1 go to 30 while 0 and 7 go to -30; movePiernaIzquierdaCaminar uses the opposite
     * signs, so alternating stages 2 and 3 swap the pairs. The inverted branch uses 150 and -150,
     * with each sign flipped relative to the upright branch.
     */
    public static void movePiernaDerechaCaminar(EstadoEsqueleto estadoEsqueleto){
        if(!estadoEsqueleto.isInverted) {
            MovimientoService.moveEstadoNodo(estadoEsqueleto.estados_nodos.get(6), 30, estadoEsqueleto.isInverted);
            MovimientoService.moveEstadoNodo(estadoEsqueleto.estados_nodos.get(0), -30, estadoEsqueleto.isInverted);
            MovimientoService.moveEstadoNodo(estadoEsqueleto.estados_nodos.get(7), -30, estadoEsqueleto.isInverted);
            MovimientoService.moveEstadoNodo(estadoEsqueleto.estados_nodos.get(1), 30, estadoEsqueleto.isInverted);
        }else{
            MovimientoService.moveEstadoNodo(estadoEsqueleto.estados_nodos.get(6), -150, estadoEsqueleto.isInverted);
            MovimientoService.moveEstadoNodo(estadoEsqueleto.estados_nodos.get(0), 150, estadoEsqueleto.isInverted);
            MovimientoService.moveEstadoNodo(estadoEsqueleto.estados_nodos.get(7), 150, estadoEsqueleto.isInverted);
            MovimientoService.moveEstadoNodo(estadoEsqueleto.estados_nodos.get(1), -150, estadoEsqueleto.isInverted);
        }
    }

    /**
     * Mirror of movePiernaDerechaCaminar: nodes 0 and 7 at 30, nodes 6 and 1 at -30 when upright.
     */
    public static void movePiernaIzquierdaCaminar(EstadoEsqueleto estadoEsqueleto){
        if(!estadoEsqueleto.isInverted) {
            MovimientoService.moveEstadoNodo(estadoEsqueleto.estados_nodos.get(0), 30, estadoEsqueleto.isInverted);
            MovimientoService.moveEstadoNodo(estadoEsqueleto.estados_nodos.get(6), -30, estadoEsqueleto.isInverted);
            MovimientoService.moveEstadoNodo(estadoEsqueleto.estados_nodos.get(1), -30, estadoEsqueleto.isInverted);
            MovimientoService.moveEstadoNodo(estadoEsqueleto.estados_nodos.get(7), 30, estadoEsqueleto.isInverted);
        }else {
            MovimientoService.moveEstadoNodo(estadoEsqueleto.estados_nodos.get(0), -150, estadoEsqueleto.isInverted);
            MovimientoService.moveEstadoNodo(estadoEsqueleto.estados_nodos.get(6), 150, estadoEsqueleto.isInverted);
            MovimientoService.moveEstadoNodo(estadoEsqueleto.estados_nodos.get(1), 150, estadoEsqueleto.isInverted);
            MovimientoService.moveEstadoNodo(estadoEsqueleto.estados_nodos.get(7), -150, estadoEsqueleto.isInverted);
        }
    }

    //CORRER

    public static void moveCorrer_1(EstadoEsqueleto estadoEsqueleto){
        // Running pairs the nodes differently from walking: 0 moves with 6 and 1 with 7, at 50 and
        // -50 here; the inverted branch uses 130, which is 180 minus 50, with the signs flipped.
        if(!estadoEsqueleto.isInverted) {
            MovimientoService.moveEstadoNodo(estadoEsqueleto.estados_nodos.get(0), 50, estadoEsqueleto.isInverted);
            MovimientoService.moveEstadoNodo(estadoEsqueleto.estados_nodos.get(6), 50, estadoEsqueleto.isInverted);
            MovimientoService.moveEstadoNodo(estadoEsqueleto.estados_nodos.get(1), -50, estadoEsqueleto.isInverted);
            MovimientoService.moveEstadoNodo(estadoEsqueleto.estados_nodos.get(7), -50, estadoEsqueleto.isInverted);
        }else{
            MovimientoService.moveEstadoNodo(estadoEsqueleto.estados_nodos.get(0), -130, estadoEsqueleto.isInverted);
            MovimientoService.moveEstadoNodo(estadoEsqueleto.estados_nodos.get(6), -130, estadoEsqueleto.isInverted);
            MovimientoService.moveEstadoNodo(estadoEsqueleto.estados_nodos.get(1), 130, estadoEsqueleto.isInverted);
            MovimientoService.moveEstadoNodo(estadoEsqueleto.estados_nodos.get(7), 130, estadoEsqueleto.isInverted);
        }
    }

    public static void moveCorrer_2(EstadoEsqueleto estadoEsqueleto){
        // The second running stage uses 30 instead of 50 and swaps the signs of both pairs; the
        // inverted values are 150 and -150.
        if(!estadoEsqueleto.isInverted) {
            MovimientoService.moveEstadoNodo(estadoEsqueleto.estados_nodos.get(0), -30, estadoEsqueleto.isInverted);
            MovimientoService.moveEstadoNodo(estadoEsqueleto.estados_nodos.get(6), -30, estadoEsqueleto.isInverted);
            MovimientoService.moveEstadoNodo(estadoEsqueleto.estados_nodos.get(1), 30, estadoEsqueleto.isInverted);
            MovimientoService.moveEstadoNodo(estadoEsqueleto.estados_nodos.get(7), 30, estadoEsqueleto.isInverted);
        }else{
            MovimientoService.moveEstadoNodo(estadoEsqueleto.estados_nodos.get(0), 150, estadoEsqueleto.isInverted);
            MovimientoService.moveEstadoNodo(estadoEsqueleto.estados_nodos.get(6), 150, estadoEsqueleto.isInverted);
            MovimientoService.moveEstadoNodo(estadoEsqueleto.estados_nodos.get(1), -150, estadoEsqueleto.isInverted);
            MovimientoService.moveEstadoNodo(estadoEsqueleto.estados_nodos.get(7), -150, estadoEsqueleto.isInverted);
        }
    }


    /**
     * Built once and stored on the Movimiento, so later calls return the same array.
     */
    public static int[] getOrderInit(Movimiento m){
        if(m.order_init == null){
            m.order_init = new int[8];

            m.order_init[0] = 3;
            m.order_init[1] = 5;
            m.order_init[2] = 4;
            m.order_init[3] = 2;
            m.order_init[4] = 0;
            m.order_init[5] = 6;
            m.order_init[6] = 1;
            m.order_init[7] = 7;
        }
        return m.order_init;
    }

    /**
     * Upright neutral table: indices 0 to 7 are set to 0 and index 8 keeps the default 0. It is
     * filled only while m.angles_final is null and is reused afterwards.
     */
    public static long getAngleFinal(int i, Movimiento m){
        if(m.angles_final == null){
            m.angles_final = new long[9];

            m.angles_final[3] = 0;
            m.angles_final[5] = 0;
            m.angles_final[4] = 0;

            if(m.tipo_movimiento == 1)
                m.angles_final[2] = 0;
            else
                m.angles_final[2] = 0;

            m.angles_final[6] = 0;
            m.angles_final[0] = 0;
            m.angles_final[7] = 0;
            m.angles_final[1] = 0;
        }
        return m.angles_final[i];
    }

    /**
     * Inverted neutral table: 180 for nodes 0, 1 and 3 to 7; node 2 gets -135 when tipo_movimiento
     * is 1 and 180 otherwise; index 8 keeps the default 0. Filled only while m.angles_final is
     * null.
     */
    public static long getAngleFinalInverted(int i, Movimiento m){
        if(m.angles_final == null){
            m.angles_final = new long[9];

            m.angles_final[3] = 180;
            m.angles_final[5] = 180;
            m.angles_final[4] = 180;

            if(m.tipo_movimiento == 1)
                m.angles_final[2] = -135;
            else
                m.angles_final[2] = 180;

            m.angles_final[6] = 180;
            m.angles_final[0] = 180;
            m.angles_final[7] = 180;
            m.angles_final[1] = 180;
        }
        return m.angles_final[i];
    }

    private static int calcularMoveTorso(EstadoEsqueleto estadoEsqueleto, MenuDraw draw, Movimiento m){
        int move_torso_x = 0;
        if(m.etapa == 2){
            // The stride is measured only at stage 2, after caminar has recomputed node positions;
            // at stage 3 the value stored on m from stage 2 is reused.
            m.pixs_move = calcularPixsMove(estadoEsqueleto);
        }
        // The x offset is pos_original minus the current pos, plus or minus pixs_move times
        // q_movimiento depending on direction; the y offset is pos_original minus pos. Example:
        // pos_original x 100, pos x 130, pixs_move 20, q_movimiento 2, moving right gives 100 -
        // 130 + 40 = 10.
        if(m.is_direction_right){
            AnimationService.calcularTranslateMatrix(estadoEsqueleto, m.pos_original.getX() - estadoEsqueleto.pos.getX()+(m.pixs_move*m.q_movimiento), m.pos_original.getY() - estadoEsqueleto.pos.getY());
        }else{
            AnimationService.calcularTranslateMatrix(estadoEsqueleto,m.pos_original.getX() - estadoEsqueleto.pos.getX()-(m.pixs_move*m.q_movimiento), m.pos_original.getY() - estadoEsqueleto.pos.getY());
        }
        AnimationService.calcularPosicionNodoMatrixByEsqueleto(estadoEsqueleto);

        // The selection icon is centered on the skeleton: pos plus half the skeleton size minus
        // half the icon bitmap size, then passed to IconService together with the left menu width
        // and the screen size.
        estadoEsqueleto.selected_pos.setCord(
                estadoEsqueleto.pos.getX()+(estadoEsqueleto.tamanio.getWidth()/2) - (draw.selected_icon.bitmap.getWidth()/2),
                estadoEsqueleto.pos.getY()+(estadoEsqueleto.tamanio.getHeigth()/2) - (draw.selected_icon.bitmap.getHeight()/2)
        );
        IconService.controlPosicionSelectedIcon(
                estadoEsqueleto,
                draw.fondo_menu_izq.bitmap.getWidth(),
                draw.screen_size_x,
                draw.screen_size_y,
                draw.selected_icon
        );

        // v_pos is one static buffer of 9 floats reused by both torso helpers; it receives node
        // 4's drawing-matrix values, and index 2 is read as that node's x position.
        estadoEsqueleto.estados_nodos.get(4).matrixDibujo.getValues(v_pos);
        // Moving right adds node 4's width to that x and moving left subtracts it; the result is
        // returned and, in simulation mode, passed to activeEeSim with a margin of 1.5 times that
        // width.
        move_torso_x = (int) ((m.is_direction_right) ? v_pos[2] + estadoEsqueleto.estados_nodos.get(4).tamanio.getWidth(): v_pos[2] - estadoEsqueleto.estados_nodos.get(4).tamanio.getWidth());
        if(m.isSim)
            MovimientoService.activeEeSim(estadoEsqueleto,(estadoEsqueleto.estados_nodos.get(4).tamanio.getWidth()*1.5f),m,move_torso_x);
        return move_torso_x;
    }

    private static int calcularMoveTorsoCorrer(EstadoEsqueleto estadoEsqueleto, MenuDraw draw, Movimiento m){
        int move_torso_x = 0;
        int mov_y = 0;
        // Stage 2 also lifts the body: mov_y is minus 30 percent of the stride, truncated, so
        // pixs_move 10 gives -3. At stage 3, mov_y stays 0 and the stored stride is reused.
        if(m.etapa == 2){
            AnimationService.calcularPosicionNodoMatrixByEsqueleto(estadoEsqueleto);
            m.pixs_move = calcularPixsMoveCorrer(estadoEsqueleto);
            mov_y = -(int)(Math.abs(m.pixs_move)*0.3);
        }
        if(m.is_direction_right){
            AnimationService.calcularTranslateMatrix(estadoEsqueleto, m.pos_original.getX() - estadoEsqueleto.pos.getX()+(m.pixs_move*m.q_movimiento), m.pos_original.getY() - estadoEsqueleto.pos.getY()+mov_y);
        }else{
            AnimationService.calcularTranslateMatrix(estadoEsqueleto,m.pos_original.getX() - estadoEsqueleto.pos.getX()-(m.pixs_move*m.q_movimiento), m.pos_original.getY() - estadoEsqueleto.pos.getY()+mov_y);
        }
        AnimationService.calcularPosicionNodoMatrixByEsqueleto(estadoEsqueleto);

        estadoEsqueleto.selected_pos.setCord(
                estadoEsqueleto.pos.getX()+(estadoEsqueleto.tamanio.getWidth()/2) - (draw.selected_icon.bitmap.getWidth()/2),
                estadoEsqueleto.pos.getY()+(estadoEsqueleto.tamanio.getHeigth()/2) - (draw.selected_icon.bitmap.getHeight()/2)
        );
        IconService.controlPosicionSelectedIcon(
                estadoEsqueleto,
                draw.fondo_menu_izq.bitmap.getWidth(),
                draw.screen_size_x,
                draw.screen_size_y,
                draw.selected_icon
        );

        estadoEsqueleto.estados_nodos.get(4).matrixDibujo.getValues(v_pos);
        // Reads node 4's matrix but offsets by node 3's width, which also sets the activeEeSim
        // margin.
        move_torso_x = (int) ((m.is_direction_right) ? v_pos[2] + estadoEsqueleto.estados_nodos.get(3).tamanio.getWidth() : v_pos[2] - estadoEsqueleto.estados_nodos.get(3).tamanio.getWidth());
        if(m.isSim)
            MovimientoService.activeEeSim(estadoEsqueleto,(estadoEsqueleto.estados_nodos.get(3).tamanio.getWidth()*1.5f),m,move_torso_x);
        return move_torso_x;
    }

    /**
     * Walking stride is half the horizontal distance between the end points of nodes 0 and 6: x 80
     * and 140 give 30.
     */
    private static float calcularPixsMove(EstadoEsqueleto estadoEsqueleto){
        float posXFinalNodo6 = estadoEsqueleto.estados_nodos.get(6).posicionFinalArticulacion.getX();
        return Math.abs(estadoEsqueleto.estados_nodos.get(0).posicionFinalArticulacion.getX() - posXFinalNodo6)/2;
    }

    /**
     * Running stride is a quarter of the horizontal distance between the end points of nodes 7 and
     * 6: x 80 and 140 give 15.
     */
    private static float calcularPixsMoveCorrer(EstadoEsqueleto estadoEsqueleto){
        float posXFinalNodo6 = estadoEsqueleto.estados_nodos.get(6).posicionFinalArticulacion.getX();
        return Math.abs(estadoEsqueleto.estados_nodos.get(7).posicionFinalArticulacion.getX() - posXFinalNodo6)/4;
    }
}
