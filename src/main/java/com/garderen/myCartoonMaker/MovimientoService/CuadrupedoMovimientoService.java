/*
 * Drives a four-legged skeleton through walking and running poses, one frame per call.
 * getEtapaCaminar advances a Movimiento's stage. caminar or correr then rebuilds the base pose
 * through initCaminar, which first flips the skeleton when its facing disagrees with the
 * direction, and adds a leg swing for stage 2 or 3. Control then passes to a torso step that
 * translates the whole skeleton relative to m.pos_original, recentres the selected icon and
 * returns an x value read from node 4's drawing matrix. Per-movement state lives on the Movimiento
 * (stage, cached order and angle tables, pixs_move), while v_pos is a static scratch buffer shared
 * by both torso steps.
 */
package com.garderen.myCartoonMaker.MovimientoService;

import com.garderen.myCartoonMaker.BotonService.IconService;
import com.garderen.myCartoonMaker.model.EstadoEsqueleto;
import com.garderen.myCartoonMaker.model.MenuDraw;
import com.garderen.myCartoonMaker.model.Movimiento;
import com.garderen.myCartoonMaker.service.AnimationService;

public class CuadrupedoMovimientoService {

    /**
     * Scratch buffer for the nine values of node 4's drawing matrix; both torso methods overwrite
     * it on every call, so its contents only mean something right after getValues.
     */
    static float[] v_pos = new float[9];


    /**
     * Applies one walking frame and returns the torso step's x value. Stage 1 sets only the base
     * pose; stages 2 and 3 swing the leg pairs on top of it. Any other stage skips posing but is
     * still translated.
     */
    public static int caminar(EstadoEsqueleto escena_esqueleto, Movimiento m, MenuDraw menuDraw){

        switch (m.etapa){
            case 1:
                initCaminar(escena_esqueleto, m);
                break;

            case 2:
                initCaminar(escena_esqueleto, m);
                movePiernaDerechaCaminar(escena_esqueleto);
                break;

            case 3:
                initCaminar(escena_esqueleto, m);
                movePiernaIzquierdaCaminar(escena_esqueleto);
                break;
        }

        // Node positions are recomputed after the stage-2 swing so that calcularMoveTorso measures
        // the stride from the swung legs' joint positions.
        if(m.etapa == 2) {
            AnimationService.calcularPosicionNodoMatrixByEsqueleto(escena_esqueleto);
            m.is_calculate_values = true;
        }

        return calcularMoveTorso(escena_esqueleto, menuDraw, m);
    }

    /**
     * Same stage layout as caminar with larger run swings. Node positions are refreshed inside
     * calcularMoveTorsoCorrer rather than here, and is_calculate_values is not set.
     */
    public static int correr(EstadoEsqueleto escena_esqueleto, Movimiento m, MenuDraw menuDraw){

        switch (m.etapa){
            case 1:
                initCaminar(escena_esqueleto, m);
                break;

            case 2:
                initCaminar(escena_esqueleto, m);
                moveCorrer_1(escena_esqueleto);
                break;

            case 3:
                initCaminar(escena_esqueleto, m);
                moveCorrer_2(escena_esqueleto);
                break;
        }


        return calcularMoveTorsoCorrer(escena_esqueleto, menuDraw, m);
    }

    /**
     * Stage 0 goes to 1, 1 goes to 2, then 2 and 3 alternate forever. is_ciclo_end is false until
     * the first move into stage 3 and true on every later swap. Stages outside 0..3 are left
     * unchanged.
     */
    public static void getEtapaCaminar(Movimiento m){
        switch (m.etapa) {
            case 0:
                m.is_ciclo_end = false;
                m.etapa = 1;
                break;

            case 1:
                m.is_ciclo_end = false;
                m.etapa = 2;
                break;

            case 2:
                m.is_ciclo_end = true;
                m.etapa = 3;
                break;

            case 3:
                m.is_ciclo_end = true;
                m.etapa = 2;
                break;
        }
    }


    public static void initCaminar(EstadoEsqueleto escena_esqueleto, Movimiento m) {

        // Flip the skeleton when its facing does not match the movement direction
        if(!m.is_direction_right && ! escena_esqueleto.isInverted || m.is_direction_right && escena_esqueleto.isInverted){

            // Mirroring the matrices, recomputing node positions and then toggling isInverted
            // keeps the flag in step with the geometry. The toggled flag picks the angle table and
            // sign convention used in the loop below.
            AnimationService.calcularInvertirMatrix(escena_esqueleto);
            AnimationService.calcularPosicionNodoMatrixByEsqueleto(escena_esqueleto);
            escena_esqueleto.isInverted = !escena_esqueleto.isInverted;
        }

        // Nodes are posed in the fixed order from getOrderInit (4, 3, 6, 5, 2, 0, 7, 1, 8), so
        // node 4 is set first and nodes 0, 7, 1 and 8 last.
        for (int i = 0; i < getOrderInit(m).length; i++) {

            int id = getOrderInit(m)[i];
            long angulo = !escena_esqueleto.isInverted? getAngleFinal(id, m) : getAngleFinalInverted(id, m);
            MovimientoService.moveEstadoNodo(escena_esqueleto.estados_nodos.get(id), angulo, escena_esqueleto.isInverted);
        }
    }


    /**
     * Nodes 7 and 1 go to +30 and nodes 0 and 8 to -30, so each pair splits opposite ways. The
     * inverted branch maps each angle a to its supplement with the sign flipped: 30 becomes
     * -(180-30) = -150, and -30 becomes 150.
     */
    public static void movePiernaDerechaCaminar(EstadoEsqueleto escena_esqueleto) {

        if(!escena_esqueleto.isInverted) {
            MovimientoService.moveEstadoNodo(escena_esqueleto.estados_nodos.get(7), 30, escena_esqueleto.isInverted);
            MovimientoService.moveEstadoNodo(escena_esqueleto.estados_nodos.get(0), -30, escena_esqueleto.isInverted);
            MovimientoService.moveEstadoNodo(escena_esqueleto.estados_nodos.get(8), -30, escena_esqueleto.isInverted);
            MovimientoService.moveEstadoNodo(escena_esqueleto.estados_nodos.get(1), 30, escena_esqueleto.isInverted);
        }else {
            MovimientoService.moveEstadoNodo(escena_esqueleto.estados_nodos.get(7), -(180 - 30), escena_esqueleto.isInverted);
            MovimientoService.moveEstadoNodo(escena_esqueleto.estados_nodos.get(0), 180 - 30, escena_esqueleto.isInverted);
            MovimientoService.moveEstadoNodo(escena_esqueleto.estados_nodos.get(8), 180 - 30, escena_esqueleto.isInverted);
            MovimientoService.moveEstadoNodo(escena_esqueleto.estados_nodos.get(1), -(180 - 30), escena_esqueleto.isInverted);
        }
    }

    /**
     * Same as movePiernaDerechaCaminar with the signs swapped: nodes 0 and 8 at +30, nodes 7 and 1
     * at -30, mirrored the same way when inverted.
     */
    public static void movePiernaIzquierdaCaminar(EstadoEsqueleto escena_esqueleto){

        if(!escena_esqueleto.isInverted) {
            MovimientoService.moveEstadoNodo(escena_esqueleto.estados_nodos.get(0), 30, escena_esqueleto.isInverted);
            MovimientoService.moveEstadoNodo(escena_esqueleto.estados_nodos.get(7), -30, escena_esqueleto.isInverted);
            MovimientoService.moveEstadoNodo(escena_esqueleto.estados_nodos.get(1), -30, escena_esqueleto.isInverted);
            MovimientoService.moveEstadoNodo(escena_esqueleto.estados_nodos.get(8), 30, escena_esqueleto.isInverted);
        } else {
            MovimientoService.moveEstadoNodo(escena_esqueleto.estados_nodos.get(0), -(180 - 30), escena_esqueleto.isInverted);
            MovimientoService.moveEstadoNodo(escena_esqueleto.estados_nodos.get(7), 180 - 30, escena_esqueleto.isInverted);
            MovimientoService.moveEstadoNodo(escena_esqueleto.estados_nodos.get(1), 180 - 30, escena_esqueleto.isInverted);
            MovimientoService.moveEstadoNodo(escena_esqueleto.estados_nodos.get(8), -(180 - 30), escena_esqueleto.isInverted);
        }
    }

    /**
     * Nodes 0 and 7 move together to 50, and nodes 1 and 8 move to -50. The inverted values follow
     * the same mirror rule, so 50 becomes -130.
     */
    public static void moveCorrer_1(EstadoEsqueleto escena_esqueleto) {

        if(!escena_esqueleto.isInverted) {
            MovimientoService.moveEstadoNodo(escena_esqueleto.estados_nodos.get(0), 50, escena_esqueleto.isInverted);
            MovimientoService.moveEstadoNodo(escena_esqueleto.estados_nodos.get(7), 50, escena_esqueleto.isInverted);
            MovimientoService.moveEstadoNodo(escena_esqueleto.estados_nodos.get(1), -50, escena_esqueleto.isInverted);
            MovimientoService.moveEstadoNodo(escena_esqueleto.estados_nodos.get(8), -50, escena_esqueleto.isInverted);
        }else {
            MovimientoService.moveEstadoNodo(escena_esqueleto.estados_nodos.get(0), -(180 - 50), escena_esqueleto.isInverted);
            MovimientoService.moveEstadoNodo(escena_esqueleto.estados_nodos.get(7), -(180 - 50), escena_esqueleto.isInverted);
            MovimientoService.moveEstadoNodo(escena_esqueleto.estados_nodos.get(1), 180 - 50, escena_esqueleto.isInverted);
            MovimientoService.moveEstadoNodo(escena_esqueleto.estados_nodos.get(8), 180 - 50, escena_esqueleto.isInverted);
        }

    }

    /**
     * Reverses the run spread at a smaller 30 degrees: nodes 0 and 7 at -30, nodes 1 and 8 at 30.
     * When inverted these become 150 and -150.
     */
    public static void moveCorrer_2(EstadoEsqueleto escena_esqueleto){

        if(!escena_esqueleto.isInverted) {
            MovimientoService.moveEstadoNodo(escena_esqueleto.estados_nodos.get(0), -30, escena_esqueleto.isInverted);
            MovimientoService.moveEstadoNodo(escena_esqueleto.estados_nodos.get(7), -30, escena_esqueleto.isInverted);
            MovimientoService.moveEstadoNodo(escena_esqueleto.estados_nodos.get(1), 30, escena_esqueleto.isInverted);
            MovimientoService.moveEstadoNodo(escena_esqueleto.estados_nodos.get(8), 30, escena_esqueleto.isInverted);
        } else {
            MovimientoService.moveEstadoNodo(escena_esqueleto.estados_nodos.get(0), 180 - 30, escena_esqueleto.isInverted);
            MovimientoService.moveEstadoNodo(escena_esqueleto.estados_nodos.get(7), 180 - 30, escena_esqueleto.isInverted);
            MovimientoService.moveEstadoNodo(escena_esqueleto.estados_nodos.get(1), -(180 - 30), escena_esqueleto.isInverted);
            MovimientoService.moveEstadoNodo(escena_esqueleto.estados_nodos.get(8), -(180 - 30), escena_esqueleto.isInverted);
        }
    }


    /**
     * Fills and caches the node order on the Movimiento only when it is null, so a preset
     * m.order_init overrides this default. initCaminar calls this twice per iteration, but the
     * array is built only once.
     */
    public static int[] getOrderInit(Movimiento m){

        if(m.order_init == null) {

            m.order_init = new int[9];
            m.order_init[0] = 4;
            m.order_init[1] = 3;
            m.order_init[2] = 6;
            m.order_init[3] = 5;
            m.order_init[4] = 2;
            m.order_init[5] = 0;
            m.order_init[6] = 7;
            m.order_init[7] = 1;
            m.order_init[8] = 8;
        }

        return  m.order_init;
    }

    /**
     * Builds the upright target angles only once: every node gets 0 except node 2 (45 when
     * tipo_movimiento is 1) or node 3 (-45 otherwise). The table is kept in m.angles_final, the
     * same field getAngleFinalInverted fills, so whichever method runs first on a Movimiento
     * decides the cached values.
     */
    public static long getAngleFinal(int id, Movimiento m) {

        if(m.angles_final == null){
            m.angles_final = new long[9];
            m.angles_final[4] = 0;
            m.angles_final[6] = 0;
            m.angles_final[5] = 0;

            if(m.tipo_movimiento == 1){
                m.angles_final[2] = 45;
                m.angles_final[3] = 0;
            } else {
                m.angles_final[2] = 0;
                m.angles_final[3] = -45;
            }

            m.angles_final[7] = 0;
            m.angles_final[0] = 0;
            m.angles_final[8] = 0;
            m.angles_final[1] = 0;
        }

        return m.angles_final[id];
    }

    /**
     * Builds the mirrored table by adding 180 to the same base angles. With tipo_movimiento 1,
     * node 2 becomes -315+180 = -135 and node 3 becomes 180. Otherwise node 2 is 180 and node 3 is
     * -45+180 = 135.
     */
    public static long getAngleFinalInverted(int id, Movimiento m) {

        if(m.angles_final == null){

            m.angles_final = new long[9];
            m.angles_final[4] = 0;
            m.angles_final[6] = 0;
            m.angles_final[5] = 0;

            if(m.tipo_movimiento == 1){
                m.angles_final[2] = -315;
                m.angles_final[3] = 0;
            } else {
                m.angles_final[2] = 0;
                m.angles_final[3] = -45;
            }

            // Nodes 7, 0, 8 and 1 are not assigned above and start at 0 from array creation, so
            // they, like nodes 4, 5 and 6, end at exactly 180.
            m.angles_final[4] += 180;
            m.angles_final[6] += 180;
            m.angles_final[5] += 180;
            m.angles_final[2] += 180;
            m.angles_final[3] += 180;
            m.angles_final[7] += 180;
            m.angles_final[0] += 180;
            m.angles_final[8] += 180;
            m.angles_final[1] += 180;
        }


        return m.angles_final[id];
    }


    private static int calcularMoveTorso(EstadoEsqueleto escena_esqueleto, MenuDraw menuDraw, Movimiento m) {

        // The stride is measured only at stage 2 and kept in m.pixs_move, so stage 3 and later
        // frames reuse the last stage-2 value.
        if(m.etapa == 2){
            m.pixs_move = calcularPixsMove(escena_esqueleto);
        }

        // The x offset runs from the current pos back to pos_original, plus the stride times
        // q_movimiento when facing right and minus it otherwise. For example, pos_original.x 50,
        // pos.x 70, pixs_move 20 and q_movimiento 3 give -20 + 60 = 40. The y offset only restores
        // pos_original.y.
        if(m.is_direction_right) AnimationService.calcularTranslateMatrix(escena_esqueleto, ((m.pos_original.getX() - escena_esqueleto.pos.getX()) + (m.pixs_move * m.q_movimiento)), m.pos_original.getY() - escena_esqueleto.pos.getY());
        else AnimationService.calcularTranslateMatrix(escena_esqueleto, ((m.pos_original.getX() - escena_esqueleto.pos.getX()) - (m.pixs_move * m.q_movimiento)), m.pos_original.getY() - escena_esqueleto.pos.getY());

        // Positions are refreshed after the translation so that the icon placement and the node 4
        // read below use the moved geometry.
        AnimationService.calcularPosicionNodoMatrixByEsqueleto(escena_esqueleto);

        // Centres the selected icon on the skeleton's box: pos.x 100, width 200 and icon width 40
        // give 100 + 100 - 20 = 180. IconService then receives the left menu width and screen size
        // to adjust that position.
        escena_esqueleto.selected_pos.setCord(escena_esqueleto.pos.getX() + (escena_esqueleto.tamanio.getWidth() / 2) - (menuDraw.selected_icon.bitmap.getWidth() / 2), escena_esqueleto.pos.getY() + (escena_esqueleto.tamanio.getHeigth() / 2) - (menuDraw.selected_icon.bitmap.getHeight() / 2));
        IconService.controlPosicionSelectedIcon(escena_esqueleto, menuDraw.fondo_menu_izq.bitmap.getWidth(), menuDraw.screen_size_x, menuDraw.screen_size_y, menuDraw.selected_icon);

        escena_esqueleto.estados_nodos.get(4).matrixDibujo.getValues(v_pos);
        // The returned x is element 2 of node 4's matrix values, pushed one node-4 width ahead in
        // the direction of travel and then truncated to int.
        int pos_x = (int) (m.is_direction_right? v_pos[2] + escena_esqueleto.estados_nodos.get(4).tamanio.getWidth() : v_pos[2] - escena_esqueleto.estados_nodos.get(4).tamanio.getWidth()) ;

        // When simulating, activeEeSim receives that x and a distance of 1.5 times node 4's width.
        if(m.isSim){
            MovimientoService.activeEeSim(escena_esqueleto, escena_esqueleto.estados_nodos.get(4).tamanio.getWidth() * 1.5f, m, pos_x);
        }
        return pos_x;
    }

    /**
     * Run version of calcularMoveTorso: the stride comes from nodes 7 and 8, and stage 2 adds a
     * vertical offset.
     */
    private static int calcularMoveTorsoCorrer(EstadoEsqueleto escena_esqueleto, MenuDraw menuDraw, Movimiento m) {

        int moverY = 0;

        if(m.etapa == 2){
            // correr does not refresh node positions after the stage-2 pose, so this is done here
            // before the stride is measured.
            AnimationService.calcularPosicionNodoMatrixByEsqueleto(escena_esqueleto);
            m.pixs_move = calcularPixsMoveCorrer(escena_esqueleto);
            // moverY is the negated 30% of the stride at stage 2 and 0 otherwise. A stride of 20
            // gives -6. The cast comes before negation, so 6.15 truncates toward zero to -6.
            moverY = (int) (Math.abs(m.pixs_move) * 0.3);
            moverY = - moverY;
        }

        if(m.is_direction_right) AnimationService.calcularTranslateMatrix(escena_esqueleto, ((m.pos_original.getX() - escena_esqueleto.pos.getX()) + (m.pixs_move * m.q_movimiento)), m.pos_original.getY() - escena_esqueleto.pos.getY() + moverY);
        else AnimationService.calcularTranslateMatrix(escena_esqueleto, ((m.pos_original.getX() - escena_esqueleto.pos.getX()) - (m.pixs_move * m.q_movimiento)), m.pos_original.getY() - escena_esqueleto.pos.getY() + moverY);

        AnimationService.calcularPosicionNodoMatrixByEsqueleto(escena_esqueleto);

        escena_esqueleto.selected_pos.setCord(escena_esqueleto.pos.getX() + (escena_esqueleto.tamanio.getWidth() / 2) - (menuDraw.selected_icon.bitmap.getWidth() / 2), escena_esqueleto.pos.getY() + (escena_esqueleto.tamanio.getHeigth() / 2) - (menuDraw.selected_icon.bitmap.getHeight() / 2));
        IconService.controlPosicionSelectedIcon(escena_esqueleto, menuDraw.fondo_menu_izq.bitmap.getWidth(), menuDraw.screen_size_x, menuDraw.screen_size_y, menuDraw.selected_icon);

        escena_esqueleto.estados_nodos.get(4).matrixDibujo.getValues(v_pos);
        int pos_x = (int) (m.is_direction_right? v_pos[2] + escena_esqueleto.estados_nodos.get(4).tamanio.getWidth() : v_pos[2] - escena_esqueleto.estados_nodos.get(4).tamanio.getWidth()) ;

        if(m.isSim){
            MovimientoService.activeEeSim(escena_esqueleto, escena_esqueleto.estados_nodos.get(4).tamanio.getWidth() * 1.5f, m, pos_x);
        }
        return pos_x;
    }

    /**
     * Half the horizontal gap between the end joints of nodes 7 and 0; for example, x 120 and 80
     * give 20. abs keeps the result non-negative whichever node is ahead, so direction comes only
     * from is_direction_right.
     */
    private static float calcularPixsMove(EstadoEsqueleto escena_esqueleto) {

        float x1 = escena_esqueleto.estados_nodos.get(7).posicionFinalArticulacion.getX();
        float x2 = escena_esqueleto.estados_nodos.get(0).posicionFinalArticulacion.getX();

        return Math.abs(x2 - x1) / 2;
    }

    /**
     * A quarter of the gap between nodes 7 and 8, also non-negative; for example, x 100 and 180
     * give 20.
     */
    private static float calcularPixsMoveCorrer(EstadoEsqueleto escena_esqueleto) {

        float x1 = escena_esqueleto.estados_nodos.get(7).posicionFinalArticulacion.getX();
        float x2 = escena_esqueleto.estados_nodos.get(8).posicionFinalArticulacion.getX();
        return Math.abs(x2 - x1) / 4;
    }
}
