/*
 * Animates a bird skeleton walking or flying, one stage per call. getEtapaCaminar steps
 * movimiento.etapa through 0→1→2→4→2→4…, and caminar or volar act on that stage. Each first resets
 * joint angles through initCaminar, which mirrors the skeleton when its facing disagrees with the
 * movement direction. For stages 2 and 4 it then swings the legs (nodes 0 and 4) or the wing (node
 * 5), and a torso helper translates the whole skeleton. The node order, the target angles and the
 * step size are cached on Movimiento, and the mirror flag is kept on EstadoEsqueleto.
 */
package com.garderen.myCartoonMaker.MovimientoService;

import android.graphics.Matrix;

import com.garderen.myCartoonMaker.BotonService.IconService;
import com.garderen.myCartoonMaker.model.EstadoEsqueleto;
import com.garderen.myCartoonMaker.model.MenuDraw;
import com.garderen.myCartoonMaker.model.Movimiento;
import com.garderen.myCartoonMaker.service.AnimationService;

public class PajaroMovimientoService {

    /**
     * Stage 1 only sets the pose, stage 2 steps the right leg forward and stage 4 steps the left
     * leg. Any other stage value skips the pose changes but still translates the torso. Returns
     * the x value computed by calcularMoveTorso.
     */
    public static int caminar(EstadoEsqueleto estadoEsqueleto, Movimiento movimiento, MenuDraw menu_draw){

        switch (movimiento.etapa){
            case 1:
                initCaminar(estadoEsqueleto, movimiento);
                break;
            case 2:
                initCaminar(estadoEsqueleto, movimiento);
                movePiernaDerechaCaminar(estadoEsqueleto);
                break;
            case 4:
                initCaminar(estadoEsqueleto, movimiento);
                movePiernaIzquierdaCaminar(estadoEsqueleto);
                break;
        }

        // Node positions are refreshed after the right-leg swing so that calcularPixsMove, which
        // runs at stage 2 inside calcularMoveTorso, measures the leg spread of the new pose.
        if(movimiento.etapa == 2){
            AnimationService.calcularPosicionNodoMatrixByEsqueleto(estadoEsqueleto);
        }

        return calcularMoveTorso(estadoEsqueleto, menu_draw, movimiento);

    }


    /**
     * Mirrors caminar but swings the wing, node 5, up at stage 2 and down at stage 4. It uses the
     * torso helper that adds a vertical lift.
     */
    public static int volar(EstadoEsqueleto estadoEsqueleto, Movimiento movimiento, MenuDraw menu_draw) {

        switch (movimiento.etapa){
            case 1:
                initCaminar(estadoEsqueleto, movimiento);
                break;
            case 2:
                initCaminar(estadoEsqueleto, movimiento);
                moveAlaUpVolar(estadoEsqueleto);
                break;
            case 4:
                initCaminar(estadoEsqueleto, movimiento);
                moveAlaDownVolar(estadoEsqueleto);
                break;
        }

        return calcularMoveTorsoVolar(estadoEsqueleto, menu_draw, movimiento);
    }



    /**
     * Stage 0 leads to 1 and then 2, after which the value alternates between 2 and 4.
     * is_ciclo_end becomes true once stage 2 is left and stays true while the stages alternate.
     * Values outside 0, 1, 2 and 4 are left unchanged.
     */
    public static void getEtapaCaminar(Movimiento movimiento){

        switch (movimiento.etapa){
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
                movimiento.etapa = 4;
                break;
            case 4:
                movimiento.is_ciclo_end = true;
                movimiento.etapa = 2;
                break;
        }
    }


    /**
     * Sets every node listed by getOrderInit to its target angle, in that order.
     */
    public static void initCaminar(EstadoEsqueleto esqueleto_cmp, Movimiento movimiento) {

        final int[] order_init = getOrderInit(movimiento);
        int index_nodo;
        long angle_final;

        // Mirroring is needed only when the facing and the movement direction disagree. For
        // example, a non-inverted skeleton moving left gets mirrored, and one already inverted
        // while moving left does not.
        if( (!movimiento.is_direction_right && !esqueleto_cmp.isInverted)
                ||  (movimiento.is_direction_right && esqueleto_cmp.isInverted) ) {
            //Matrix final de todo un esqueleto
            AnimationService.calcularInvertirMatrix(esqueleto_cmp);
            AnimationService.calcularPosicionNodoMatrixByEsqueleto(esqueleto_cmp);
            // The flag is toggled after the matrix work, so the angle choice below already sees
            // the new orientation.
            esqueleto_cmp.isInverted = !esqueleto_cmp.isInverted; //al final cambiar el valor
        }

        for(int j=0; j<order_init.length; j++) {
            index_nodo = order_init[j];
            angle_final = !esqueleto_cmp.isInverted? getAngleFinal(index_nodo, movimiento):getAngleFinalInverted(index_nodo, movimiento);
            MovimientoService.moveEstadoNodo(esqueleto_cmp.estados_nodos.get(index_nodo), angle_final, esqueleto_cmp.isInverted);
        }
    }
    /**
     * The inverted angles are the normal ones shifted by −180: 30 becomes −150 and −30 becomes
     * −210.
     */
    public static void movePiernaDerechaCaminar(EstadoEsqueleto esqueleto_cmp) {

        if(!esqueleto_cmp.isInverted) {
            MovimientoService.moveEstadoNodo(esqueleto_cmp.estados_nodos.get(4), 30 , esqueleto_cmp.isInverted);
            MovimientoService.moveEstadoNodo(esqueleto_cmp.estados_nodos.get(0), -30 , esqueleto_cmp.isInverted);
        }else{
            MovimientoService.moveEstadoNodo(esqueleto_cmp.estados_nodos.get(4), -150 , esqueleto_cmp.isInverted);
            MovimientoService.moveEstadoNodo(esqueleto_cmp.estados_nodos.get(0), -210 , esqueleto_cmp.isInverted);
        }

    }
    /**
     * Same as the right step with nodes 0 and 4 swapped, so the legs alternate between stages 2
     * and 4.
     */
    public static void movePiernaIzquierdaCaminar(EstadoEsqueleto esqueleto_cmp) {

        if(!esqueleto_cmp.isInverted) {
            MovimientoService.moveEstadoNodo(esqueleto_cmp.estados_nodos.get(0), 30 , esqueleto_cmp.isInverted);
            MovimientoService.moveEstadoNodo(esqueleto_cmp.estados_nodos.get(4), -30 , esqueleto_cmp.isInverted);
        }else{
            MovimientoService.moveEstadoNodo(esqueleto_cmp.estados_nodos.get(0), -150 , esqueleto_cmp.isInverted);
            MovimientoService.moveEstadoNodo(esqueleto_cmp.estados_nodos.get(4), -210 , esqueleto_cmp.isInverted);
        }
    }
    /**
     * Wing up is 40 degrees, or 40−180 = −140 when inverted.
     */
    public static void moveAlaUpVolar(EstadoEsqueleto esqueleto_cmp) {

        if(!esqueleto_cmp.isInverted) {
            MovimientoService.moveEstadoNodo(esqueleto_cmp.estados_nodos.get(5), 40 , esqueleto_cmp.isInverted);
        }else{
            MovimientoService.moveEstadoNodo(esqueleto_cmp.estados_nodos.get(5), -140 , esqueleto_cmp.isInverted);
        }
    }
    /**
     * Wing down is −40 degrees, or −40−180 = −220 when inverted.
     */
    public static void moveAlaDownVolar(EstadoEsqueleto esqueleto_cmp) {

        if(!esqueleto_cmp.isInverted) {
            MovimientoService.moveEstadoNodo(esqueleto_cmp.estados_nodos.get(5), -40 , esqueleto_cmp.isInverted);
        }else{
            MovimientoService.moveEstadoNodo(esqueleto_cmp.estados_nodos.get(5), -220, esqueleto_cmp.isInverted);
        }
    }

    /**
     * Builds the node order 1,3,2,5,4,0 once and keeps it on movimiento, so later calls reuse the
     * same array.
     */
    public static int[] getOrderInit(Movimiento movimiento) {

        if(movimiento.order_init == null){
            movimiento.order_init = new int[6];
            movimiento.order_init[0] = 1;
            movimiento.order_init[1] = 3;
            movimiento.order_init[2] = 2;
            movimiento.order_init[3] = 5;
            movimiento.order_init[4] = 4;
            movimiento.order_init[5] = 0;
        }

        return movimiento.order_init;
    }
    /**
     * getAngleFinal and getAngleFinalInverted share movimiento.angles_final and fill it only while
     * it is null. Whichever runs first sets the values that both return afterwards.
     */
    public static long getAngleFinal(int index_nodo, Movimiento movimiento) { //angulos a los cuales se va a caminar

        if(movimiento.angles_final == null){
            movimiento.angles_final = new long[6];
            movimiento.angles_final[1] = 0;
            movimiento.angles_final[3] = 0;
            movimiento.angles_final[5] = 0;
            movimiento.angles_final[2] = 0;
            movimiento.angles_final[5] = 0;

            // A tipo_movimiento of 1 keeps the legs at 0. Any other type bends legs 0 and 4 to
            // −70.
            if(movimiento.tipo_movimiento == 1){
                movimiento.angles_final[4] = 0;
                movimiento.angles_final[0] = 0;
            }else{
                movimiento.angles_final[4] = -70;
                movimiento.angles_final[0] = -70;
            }
        }

        return movimiento.angles_final[index_nodo];
    }
    /**
     * Unbent nodes get 180 here. For types other than 1, the legs get 110 instead of 180.
     */
    public static long getAngleFinalInverted(int index_nodo, Movimiento movimiento) { //angulos a los cuales se va a caminar con el esqueleto invertido

        if(movimiento.angles_final == null){
            movimiento.angles_final = new long[6];
            movimiento.angles_final[1] = 180;
            movimiento.angles_final[3] = 180;
            movimiento.angles_final[5] = 180;
            movimiento.angles_final[2] = 180;
            movimiento.angles_final[5] = 180;

            if(movimiento.tipo_movimiento == 1){
                movimiento.angles_final[4] = 180;
                movimiento.angles_final[0] = 180;
            }else {
                movimiento.angles_final[4] = 110;
                movimiento.angles_final[0] = 110;
            }
        }

        return movimiento.angles_final[index_nodo];
    }


    //- - Mover el CORPORE
    static float[] v_pos = new float[9];
    /**
     * Places the skeleton at pos_original plus pixs_move × q_movimiento horizontally, and resets y
     * to the original. Then it recenters the selected icon and returns the x translation of node
     * 1's drawing matrix, pushed one node-1 width toward the movement side. It reuses the static
     * nine-value v_pos buffer, which Matrix.getValues fills.
     */
    private static int calcularMoveTorso(EstadoEsqueleto esqueleto, MenuDraw menu_draw, Movimiento movimiento){

        int tail_dir = 0;


        //Translate Matrix
        if (movimiento.etapa == 2) {
            // The step length is measured only at stage 2, and stage 4 reuses that value.
            movimiento.pixs_move = calcularPixsMove(esqueleto);
        }
        // The offset is relative to the current position. For example, original x 100, current x
        // 120, pixs_move 15 and q_movimiento 2 moving right give 100−120+30 = 10.
        if (movimiento.is_direction_right) {
            AnimationService.calcularTranslateMatrix(esqueleto, movimiento.pos_original.getX() - esqueleto.pos.getX() + movimiento.pixs_move * movimiento.q_movimiento, movimiento.pos_original.getY() - esqueleto.pos.getY());
        } else {
            AnimationService.calcularTranslateMatrix(esqueleto, movimiento.pos_original.getX() - esqueleto.pos.getX() - movimiento.pixs_move * movimiento.q_movimiento, movimiento.pos_original.getY() - esqueleto.pos.getY());
        }


        AnimationService.calcularPosicionNodoMatrixByEsqueleto(esqueleto);



        //CONTROL y CALCULAR posicion y movimiento del selected icon (que simboliza el cmp que se controla)

        esqueleto.selected_pos.setCord(
                esqueleto.pos.getX()+ esqueleto.tamanio.getWidth()/2 - menu_draw.selected_icon.bitmap.getWidth()/2,
                esqueleto.pos.getY()+ esqueleto.tamanio.getHeigth()/2 - menu_draw.selected_icon.bitmap.getHeight()/2);

        IconService.controlPosicionSelectedIcon(esqueleto, menu_draw.fondo_menu_izq.bitmap.getWidth(), menu_draw.screen_size_x, menu_draw.screen_size_y, menu_draw.selected_icon);


        esqueleto.estados_nodos.get(1).matrixDibujo.getValues(v_pos);
        // For example, a translate x of 200 with node 1 width 50 gives 250 when moving right and
        // 150 when moving left.
        tail_dir = (int) (movimiento.is_direction_right?
                (v_pos[Matrix.MTRANS_X] + esqueleto.estados_nodos.get(1).tamanio.getWidth()): //is right
                (v_pos[Matrix.MTRANS_X] - esqueleto.estados_nodos.get(1).tamanio.getWidth()) //is left
        );

        // When isSim is set, the returned x is also passed to activeEeSim together with 1.5 times
        // the width of node 1.
        if(movimiento.isSim){
            MovimientoService.activeEeSim(esqueleto, esqueleto.estados_nodos.get(1).tamanio.getWidth()*1.5f, movimiento, tail_dir);
        }


        return tail_dir;

    }

    /**
     * Works like calcularMoveTorso, but the step is a quarter of node 1's width and there is an
     * upward bob at stage 2.
     */
    private static int calcularMoveTorsoVolar(EstadoEsqueleto estadoEsqueleto, MenuDraw menu_draw, Movimiento movimiento){

        int t0y = 0;
        int tail_dir = 0;

        //Translate Matrix
        if (movimiento.etapa == 2) {
            // For example, with a node 1 width of 80, pixs_move is 20 and t0y is −(20×0.2) = −4.
            // Screen y grows downward, so the bird rises by 4 pixels.
            movimiento.pixs_move = estadoEsqueleto.estados_nodos.get(1).tamanio.getWidth() * 0.25f;//(flotacion de corpore)
            // At other stages t0y stays 0, while pixs_move keeps the value set at the last stage
            // 2.
            t0y = - (int) (Math.abs(movimiento.pixs_move) * 0.2);
        }


        if (movimiento.is_direction_right) {
            AnimationService.calcularTranslateMatrix(estadoEsqueleto, movimiento.pos_original.getX() - estadoEsqueleto.pos.getX() + movimiento.pixs_move * movimiento.q_movimiento, movimiento.pos_original.getY() - estadoEsqueleto.pos.getY() + t0y);
        } else {
            AnimationService.calcularTranslateMatrix(estadoEsqueleto, movimiento.pos_original.getX() - estadoEsqueleto.pos.getX() - movimiento.pixs_move * movimiento.q_movimiento, movimiento.pos_original.getY() - estadoEsqueleto.pos.getY() + t0y);
        }

        AnimationService.calcularPosicionNodoMatrixByEsqueleto(estadoEsqueleto);


        //CONTROL y CALCULAR posicion y movimiento del selected icon (que simboliza el cmp que se controla)

        estadoEsqueleto.selected_pos.setCord(
                estadoEsqueleto.pos.getX()+ estadoEsqueleto.tamanio.getWidth()/2 - menu_draw.selected_icon.bitmap.getWidth()/2,
                estadoEsqueleto.pos.getY()+ estadoEsqueleto.tamanio.getHeigth()/2 - menu_draw.selected_icon.bitmap.getHeight()/2);

        IconService.controlPosicionSelectedIcon(estadoEsqueleto, menu_draw.fondo_menu_izq.bitmap.getWidth(), menu_draw.screen_size_x, menu_draw.screen_size_y, menu_draw.selected_icon);


        estadoEsqueleto.estados_nodos.get(1).matrixDibujo.getValues(v_pos);
        tail_dir = (int) (movimiento.is_direction_right?
                (v_pos[Matrix.MTRANS_X] + estadoEsqueleto.estados_nodos.get(1).tamanio.getWidth()): //is right
                (v_pos[Matrix.MTRANS_X] - estadoEsqueleto.estados_nodos.get(1).tamanio.getWidth()) //is left
        );


        if(movimiento.isSim){
            MovimientoService.activeEeSim(estadoEsqueleto, estadoEsqueleto.estados_nodos.get(1).tamanio.getWidth()*1.5f, movimiento, tail_dir);
        }


        return tail_dir;

    }

    /**
     * The step length is the horizontal distance between the joint end points of nodes 4 and 1,
     * made positive by abs, so it does not depend on which one lies further right.
     */
    private static float calcularPixsMove(EstadoEsqueleto estadoEsqueleto){

        float patitaLeftIniX, patitaRightIniX, pixs_move = 0;

        patitaLeftIniX = estadoEsqueleto.estados_nodos.get(4).posicionFinalArticulacion.getX();
        patitaRightIniX = estadoEsqueleto.estados_nodos.get(1).posicionFinalArticulacion.getX();

        pixs_move = Math.abs(patitaRightIniX - patitaLeftIniX);

        return pixs_move;
    }


}
