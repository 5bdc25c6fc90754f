/*
 * Helpers for two-finger gestures. They compute a truncating midpoint of two touch points, test
 * which earlier x a new x lies nearer to, and step a percentage for pinch scaling. A drag test
 * moves either one skeleton or the whole animation by the first finger's delta.
 * backResizeAnimation returns the current frame's background matrix to scale 1 and its initial
 * offset, refreshes the enabled skeletons and the selection icons, and clears
 * menuDraw.touch_recize on every call.
 */
package com.garderen.myCartoonMaker.MultiFingerService;

import android.graphics.Matrix;

import com.garderen.myCartoonMaker.BotonService.IconService;
import com.garderen.myCartoonMaker.EsqueletoService.EsqueletoService;
import com.garderen.myCartoonMaker.model.Coordenada;
import com.garderen.myCartoonMaker.model.Esqueleto;
import com.garderen.myCartoonMaker.model.EstadoEsqueleto;
import com.garderen.myCartoonMaker.model.MenuDraw;
import com.garderen.myCartoonMaker.service.AnimationService;

public class MultiFingersService {

    /**
     * Each axis adds half the non-negative gap to the smaller value using int division, so odd
     * gaps round toward the smaller coordinate; e.g. x values 10 and 15 give 10 + 5/2 = 12.
     */
    public static Coordenada calculateCentro(int f1_x_new, int f1_y_new, int f2_x_new, int f2_y_new){

        float x=0.0f; float y=0.0f;
        if (f1_x_new<f2_x_new){
            x=f1_x_new + (f2_x_new-f1_x_new) / 2;
        }else{
            x=f2_x_new + (f1_x_new-f2_x_new) / 2;
        }
        if (f1_y_new<f2_y_new){
            y=f1_y_new + (f2_y_new-f1_y_new) / 2;
        }else{
            y=f2_y_new + (f1_y_new-f2_y_new) / 2;
        }

        return new Coordenada(x,y);

    }

    public static boolean isCreceMovimiento(float f_x_new, float f_x_old, float d_x_old){
        float q_1=Math.abs(f_x_new-f_x_old);
        float q_2=Math.abs(f_x_new-d_x_old);
        // True when the new x is strictly nearer f_x_old than d_x_old; e.g. new 50, old 45, other
        // 70 gives 5 < 20, so true. Ties give false.
        return q_1<q_2;
    }

    public static float variacionPorcentualMultiDedos(float f1, float d1, float max, boolean is_aumentar, float last_per_f){

        float per=0.0f;
        if (is_aumentar==true){
            // Each step adds |f1-d1|/max plus a fixed 0.025 when growing and subtracts both when
            // shrinking; e.g. last 1.0, gap 20 and max 400 give 1.075 or 0.925.
            per=last_per_f + Math.abs((f1-d1))/max + 0.025f;
        }else{
            per=last_per_f - Math.abs((f1-d1))/max - 0.025f;
        }
        return per;
    }

    public static boolean checkMoveMultiFinger(MenuDraw draw, Esqueleto esqueleto, float f1_new_x, float f1_new_y,
                                            float f1_old_x, float f1_old_y, float f2_new_x, float f2_new_y,
                                            float f2_old_x, float f2_old_y){
        float dif_f1_x = EsqueletoService.calcularVariacion(f1_old_x, f1_new_x);
        float dif_f1_y = EsqueletoService.calcularVariacion(f1_old_y, f1_new_y);
        float dif_f2_x = EsqueletoService.calcularVariacion(f2_old_x, f2_new_x);
        float dif_f2_y = EsqueletoService.calcularVariacion(f2_old_y, f2_new_y);
        // both fingers must move in the same direction (or nearly equally) on each axis
        if ((((dif_f1_x<0.0f) && (dif_f2_x<0.0f)) ||
                ((dif_f1_x>0.0f) && (dif_f2_x>0.0f)) ||
                (Math.abs(dif_f1_x - dif_f2_x)<draw.getMargenMove())) &&
            (((dif_f1_y<0.0f) && (dif_f2_y<0.0f)) ||
                 ((dif_f1_y>0.0f) && (dif_f2_y>0.0f)) ||
                (Math.abs(dif_f1_y - dif_f2_y)<draw.getMargenMove()))) {
            // The skeleton follows finger 1's deltas only; finger 2 is used just for the agreement
            // test.
            EsqueletoService.moveEsqueleto(esqueleto, dif_f1_x, dif_f1_y);
            return true;
        }else{
            return false;
        }
    }

    /**
     * Applies the same agreement rule as checkMoveMultiFinger, but shifts the whole animation by
     * finger 1's deltas through moveAnimation.
     */
    public static boolean checkMoveMultiFingerAnimation(MenuDraw draw, float f1_new_x, float f1_new_y,
                                               float f1_old_x, float f1_old_y, float f2_new_x, float f2_new_y,
                                               float f2_old_x, float f2_old_y){
        float dif_f1_x = EsqueletoService.calcularVariacion(f1_old_x, f1_new_x);
        float dif_f1_y = EsqueletoService.calcularVariacion(f1_old_y, f1_new_y);
        float dif_f2_x = EsqueletoService.calcularVariacion(f2_old_x, f2_new_x);
        float dif_f2_y = EsqueletoService.calcularVariacion(f2_old_y, f2_new_y);
        // both fingers must move in the same direction (or nearly equally) on each axis
        if ((((dif_f1_x<0.0f) && (dif_f2_x<0.0f)) ||
            ((dif_f1_x>0.0f) && (dif_f2_x>0.0f)) ||
            (Math.abs(dif_f1_x - dif_f2_x)<draw.getMargenMove())) &&
            (((dif_f1_y<0.0f) && (dif_f2_y<0.0f)) ||
                ((dif_f1_y>0.0f) && (dif_f2_y>0.0f)) ||
                (Math.abs(dif_f1_y - dif_f2_y)<draw.getMargenMove()))) {
            EsqueletoService.moveAnimation(draw, dif_f1_x, dif_f1_y);
            return true;
        }else{
            return false;
        }
    }

    public static void backResizeAnimation(MenuDraw menuDraw){

        float pos[]=new float[9];

        menuDraw.animation.matrixFondosDefault.get(menuDraw.animation.nro_frame).getValues(pos);
        // Indexes 2 and 5 from getValues are the x and y translation. The reset runs when the
        // scale or either offset differs from coordenada_fondo_default_init.
        if ((pos[Matrix.MSCALE_X]!=1.0f) ||
                (menuDraw.coordenada_fondo_default_init.getX()-pos[2]!=0.0f) ||
                menuDraw.coordenada_fondo_default_init.getY()-pos[5]!=0.0f) {
            // The reciprocal undoes the current zoom, e.g. scale 2 gives 0.5.
            float scale_return = 1 / pos[Matrix.MSCALE_X];
            EsqueletoService.resizeOriginalAnimation(menuDraw, scale_return);
            // The matrix is read again after the resize, so the move uses the offset left after
            // scaling rather than the one read before it.
            menuDraw.animation.matrixFondosDefault.get(menuDraw.animation.nro_frame).getValues(pos);
            EsqueletoService.moveEsqueletoAnimation(menuDraw, menuDraw.coordenada_fondo_default_init.getX() - pos[2], menuDraw.coordenada_fondo_default_init.getY() - pos[5]);
            for (EstadoEsqueleto estadoEsqueleto : menuDraw.animation.estados.get(menuDraw.animation.nro_frame)) {
                if (estadoEsqueleto.isEnabled) {
                    AnimationService.calcularPosicionNodoMatrixByEsqueleto(estadoEsqueleto);
                }
            }
            // With nothing selected, the selection icon is enabled only if the frame has at least
            // one enabled skeleton. Otherwise the selected skeleton's buttons are repositioned
            // around its nodes and the drawing icons are shown.
            if (menuDraw.estadoEsqueletoSelected == null) {
                boolean is_enabled = false;
                for (EstadoEsqueleto estadoEsqueleto : menuDraw.animation.estados.get(menuDraw.animation.nro_frame)) {
                    if (estadoEsqueleto.isEnabled) {
                        is_enabled = true;
                        break;
                    }
                }
                if (is_enabled) {
                    menuDraw.selected_icon.isEnabled = true;
                }
            } else {
                IconService.calcularPosicionBotonesEsqueletoRespectoNodos(menuDraw.estadoEsqueletoSelected, menuDraw.screen_size_x, menuDraw.screen_size_y, menuDraw.selected_icon, menuDraw.fondo_menu_izq.bitmap.getWidth());
                IconService.showIconsDibujo(menuDraw);
            }
        }
        // Cleared even when no reset was needed.
        menuDraw.touch_recize=false;
    }


}
