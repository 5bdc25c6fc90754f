/*
 * Positions a skeleton for one step of a walk or rotate movement and returns the leading x edge of
 * its first node. getEtapaCaminar moves movimiento.etapa from 0 to 1 to 2 and marks the cycle end
 * at stage 2. rotar reads that stage and turns node 0 at stage 2 before the shared torso step.
 * calcularMoveTorso translates the skeleton from pos_original by whole strides, recomputes node
 * matrices, recenters the selection icon and, when isSim is set, calls activeEeSim with the edge
 * it computed.
 */
package com.garderen.myCartoonMaker.MovimientoService;

import com.garderen.myCartoonMaker.BotonService.IconService;
import com.garderen.myCartoonMaker.model.EstadoEsqueleto;
import com.garderen.myCartoonMaker.model.MenuDraw;
import com.garderen.myCartoonMaker.model.Movimiento;
import com.garderen.myCartoonMaker.service.AnimationService;

public class UninodalMovimientoService {

    /**
     * Scratch array for the nine values of a 3x3 Android Matrix, reused by every call; index 2
     * holds the x translation read back in calcularMoveTorso.
     */
    static float[] v_pos=new float[9];

    //-------------------------------------------------------------------------------
    //----------------------------- INIT  MOVIMIENTO ----------------------------
    public static void initCaminar(EstadoEsqueleto esqueleto, Movimiento movimiento){

    }



    //-------------------------------------------------------------------------------
    //----------------------------- MOVIMIENTO ----------------------------
    public static int caminar(EstadoEsqueleto esqueleto, Movimiento movimiento, MenuDraw draw){
        return calcularMoveTorso(esqueleto, draw, movimiento);
    }

    public static int rotar(EstadoEsqueleto esqueleto, Movimiento movimiento, MenuDraw draw){
        switch (movimiento.etapa){
            case 0:
                break;
            case 1:
                initCaminar(esqueleto, movimiento);
                break;
            case 2:
                initCaminar(esqueleto, movimiento);
                // Only stage 2 turns node 0; at stage 0 the nodes are left as they are before the
                // translation.
                moveRotar(esqueleto);
                break;
        }
        return calcularMoveTorso(esqueleto, draw, movimiento);
    }

    public static void moveRotar(EstadoEsqueleto esqueleto){
        // The 50-degree turn has the opposite sign on an inverted skeleton, and the flag is also
        // passed on to moveEstadoNodoVarGrados.
        if(esqueleto.isInverted==false) {
            MovimientoService.moveEstadoNodoVarGrados(esqueleto.estados_nodos.get(0), 50.0F, esqueleto.isInverted);
        }else{
            MovimientoService.moveEstadoNodoVarGrados(esqueleto.estados_nodos.get(0), -50.0F, esqueleto.isInverted);
        }
    }

    //-------------------------------------------------------------------------------
    //----------------------------- ETAPAS MOVIENTOS ------------------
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
                // Stage 2 stays at 2 and only raises is_ciclo_end, so repeated calls keep
                // reporting the end of the cycle.
                movimiento.is_ciclo_end = true;
            break;
        }
    }

    //-------------------------------------------------------------------------------
    //----------------------------- CALCULAR MOVIENTO TORSO ------------------
    private static int calcularMoveTorso(EstadoEsqueleto esqueleto, MenuDraw menuDraw, Movimiento movimiento){
        int pos=0;
        // The stride is 40% of node 0's width. The delta is the gap back to pos_original plus or
        // minus the offset, so pos plus the delta equals pos_original.x ± 120 for width 100 and
        // q_movimiento 3, whatever earlier frames did.
        movimiento.pixs_move= esqueleto.estados_nodos.get(0).tamanio.getWidth() * 0.4F;
        if(movimiento.is_direction_right==true) {
            AnimationService.calcularTranslateMatrix(
                    esqueleto,
                    movimiento.pos_original.getX() - esqueleto.pos.getX() + movimiento.pixs_move * movimiento.q_movimiento,
                    movimiento.pos_original.getY() - esqueleto.pos.getY()
            );
        }else{
            AnimationService.calcularTranslateMatrix(
                    esqueleto,
                    movimiento.pos_original.getX() - esqueleto.pos.getX() - movimiento.pixs_move * movimiento.q_movimiento,
                    movimiento.pos_original.getY() - esqueleto.pos.getY()
            );
        }
        // Kept between the translation and the matrixDibujo read below, so the returned edge is
        // taken after the node matrices are recomputed.
        AnimationService.calcularPosicionNodoMatrixByEsqueleto(esqueleto);
        // Centers the selection icon on the skeleton's box: box origin plus half the box size
        // minus half the icon size. controlPosicionSelectedIcon then adjusts it against the left
        // menu width and the screen size.
        esqueleto.selected_pos.setCord(
                esqueleto.pos.getX() + esqueleto.tamanio.getWidth()/2 - menuDraw.selected_icon.bitmap.getWidth()/2,
                esqueleto.pos.getY() + esqueleto.tamanio.getHeigth()/2 - menuDraw.selected_icon.bitmap.getHeight()/2);

        IconService.controlPosicionSelectedIcon(esqueleto, menuDraw.fondo_menu_izq.bitmap.getWidth(), menuDraw.screen_size_x, menuDraw.screen_size_y, menuDraw.selected_icon);
        esqueleto.estados_nodos.get(0).matrixDibujo.getValues(v_pos);
        if (movimiento.is_direction_right==true) {
            // The leading edge is node 0's x translation plus its width when moving right and
            // minus it when moving left. For example, translation 300 and width 100 give 400 or
            // 200, cast to int.
            pos = (int) (v_pos[2] + esqueleto.estados_nodos.get(0).tamanio.getWidth());
        }else{
            pos = (int) (v_pos[2] - esqueleto.estados_nodos.get(0).tamanio.getWidth());
        }
        if (movimiento.isSim==true){
            MovimientoService.activeEeSim(esqueleto, esqueleto.estados_nodos.get(0).tamanio.getWidth(), movimiento, pos);
        }

        return pos;
    }

}
