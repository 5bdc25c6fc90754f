/*
 * Static helpers that act on the shared MenuDraw and Animation state while the editor runs. One
 * group drives the per-tick effects on menu icons through each ItemMenu's matrix: touch grow and
 * shrink, re-centring and a left-right shake. Which icons take part depends on whether
 * frame_actual is 3. Another group edits the animation's per-frame maps, which are keyed by frame
 * index: estados, ordenEstadoEsqueletoByFrame and matrixFondosDefault. removeFrame shifts entries
 * down to close a gap, and the matrix helpers give each frame its own background Matrix. The rest
 * covers the recording button block, ending an audio recording, and dp and sp conversion.
 */
package com.garderen.myCartoonMaker.service;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Matrix;
import android.util.DisplayMetrics;
import android.util.TypedValue;

import com.garderen.myCartoonMaker.AudioService.RecordService;
import com.garderen.myCartoonMaker.model.Animation;
import com.garderen.myCartoonMaker.model.EstadoEsqueleto;
import com.garderen.myCartoonMaker.model.EstadoNodo;
import com.garderen.myCartoonMaker.model.ItemMenu;
import com.garderen.myCartoonMaker.model.MenuDraw;
import com.garderen.myCartoonMaker.model.Submatrix;

import java.util.List;

public class AnimationPlusService {
    static float[] vtest = new float[9];

    /**
     * Calls restablecerAlpha on every skeleton state of every frame, for frame indexes 0 up to
     * estados.size() minus 1.
     */
    public static void restablecerAlphas(Animation animation) {

        for (int i = 0; i < animation.estados.size(); i++) {
            for (EstadoEsqueleto estadoEsqueleto : animation.estados.get(i)) {
                estadoEsqueleto.restablecerAlpha();
            }
        }
    }

    /**
     * Same walk over every frame as restablecerAlphas, but calls rollbackAlpha on each skeleton
     * state.
     */
    public static void rollbackAlphas(Animation animation) {
        for (int i = 0; i < animation.estados.size(); i++) {
            for (EstadoEsqueleto estadoEsqueleto : animation.estados.get(i)) {
                estadoEsqueleto.rollbackAlpha();
            }
        }
    }

    //FUNCION QUE CHEQUEA SI GRABACION SE TERMINO TODAVIA PARA HABILITAR LOS BOTONES
    public static boolean checkDisabledBotones(MenuDraw menuDraw){
        // Returns true only while is_block_for_video_local is set and no recording is reported as
        // running. As soon as recordService exists and reports is_recording, both block flags are
        // cleared and false is returned. With the flag unset it returns false.
        if(menuDraw.is_block_for_video_local && menuDraw.recordService != null && menuDraw.recordService.is_recording){
            menuDraw.is_block_for_video_local = false;
            menuDraw.is_block_for_animation = false;
            return false;
        }else if(menuDraw.is_block_for_video_local){
            return true;
        }

        return false;
    }

    public static float convertDpToPixel(float dp) {
        DisplayMetrics metrics = Resources.getSystem().getDisplayMetrics();
        // Android's baseline density is 160 dpi, so a 480 dpi screen gives a factor of 3 and 10 dp
        // becomes 30 px. The system display metrics are used, not those of a given Context.
        return dp * (metrics.densityDpi / 160f);
    }

    public static int spToPx(float sp, Context context) {
        // The float result of applyDimension is cast to int, so fractional pixels are dropped
        // rather than rounded.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sp, context.getResources().getDisplayMetrics());
    }

    public static void efectoTouchManager(MenuDraw menuDraw) {

        // Frame 3 uses the editor toolbar icons, including the left and right submenu items. Any
        // other frame only touches the three buttons of the init screen.
        if (menuDraw.frame_actual == 3) {

            menuDraw.btn_file.changeSize();
            menuDraw.btn_menu_video.changeSize();
            menuDraw.btn_get_historia.changeSize();
            menuDraw.remove_icon.changeSize();
            menuDraw.action_icon.changeSize();
            menuDraw.inverse_icon.changeSize();
            menuDraw.btn_back_recize.changeSize();
            menuDraw.selected_icon.changeSize();
            menuDraw.btn_get_object.changeSize();
            menuDraw.btn_create_video.changeSize();
            menuDraw.item_der.changeSize();
            menuDraw.item_izq.changeSize();
        } else {
            menuDraw.init.btn_historia.changeSize();
            menuDraw.init.btn_video.changeSize();
            menuDraw.init.btn_informe.changeSize();
        }
    }

    public static void checkItemsIncrese(MenuDraw menuDraw) {
        // Same split by frame_actual as efectoTouchManager, but item_der and item_izq are not
        // included here.
        if (menuDraw.frame_actual == 3) {
            menuDraw.btn_file.checkIncrement();
            menuDraw.btn_get_historia.checkIncrement();
            menuDraw.btn_back_recize.checkIncrement();
            menuDraw.btn_get_object.checkIncrement();
            menuDraw.btn_menu_video.checkIncrement();
            menuDraw.remove_icon.checkIncrement();
            menuDraw.action_icon.checkIncrement();
            menuDraw.inverse_icon.checkIncrement();
            menuDraw.selected_icon.checkIncrement();
            menuDraw.btn_create_video.checkIncrement();
        } else {
            menuDraw.init.btn_historia.checkIncrement();
            menuDraw.init.btn_video.checkIncrement();
            menuDraw.init.btn_informe.checkIncrement();
        }
    }

    public static void calcularCentroItems(MenuDraw menuDraw) {
        // Recomputes the stored centres that decreseEffect uses as its scale pivot. item_der and
        // item_izq are left out here too.
        if (menuDraw.frame_actual == 3) {
            menuDraw.btn_file.calcularCentro();
            menuDraw.btn_menu_video.calcularCentro();
            menuDraw.btn_get_historia.calcularCentro();
            menuDraw.remove_icon.calcularCentro();
            menuDraw.action_icon.calcularCentro();
            menuDraw.inverse_icon.calcularCentro();
            menuDraw.btn_back_recize.calcularCentro();
            menuDraw.selected_icon.calcularCentro();
            menuDraw.btn_get_object.calcularCentro();
            menuDraw.btn_create_video.calcularCentro();
        } else {
            menuDraw.init.btn_historia.calcularCentro();
            menuDraw.init.btn_video.calcularCentro();
            menuDraw.init.btn_informe.calcularCentro();
        }
    }

    public static void cacularShakes(MenuDraw menuDraw) {
        // Only these icons shake. On screens other than frame 3 only the history button does.
        if (menuDraw.frame_actual == 3) {
            menuDraw.btn_file.calculosShake();
            menuDraw.btn_menu_video.calculosShake();
            menuDraw.btn_create_video.calculosShake();

            menuDraw.item_der.calculosShake();
            menuDraw.item_izq.calculosShake();
        } else {
            menuDraw.init.btn_historia.calculosShake();
        }
    }

    public static void increseEffect(ItemMenu itemMenu) {
        float[] valores = new float[9];
        itemMenu.matrix.getValues(valores);

        if (valores[Matrix.MSCALE_X] < itemMenu.coef_expand_efecto_touch) {
            // postScale multiplies the current scale by (scale + tasa_increse), so the growth
            // compounds. With scale 1 and tasa 0.05, one call leaves scale 1.05. The pivot is the
            // translation plus half the bitmap size, which is the centre of the unscaled bitmap.
            // Growth stops once the scale reaches coef_expand_efecto_touch.
            itemMenu.matrix.postScale(valores[Matrix.MSCALE_X] + itemMenu.tasa_increse, valores[Matrix.MSCALE_X] + itemMenu.tasa_increse, valores[2] + itemMenu.bitmap.getWidth() / 2, valores[5] + itemMenu.bitmap.getHeight() / 2);

            if (itemMenu.matrix_dibujo != null) {
                // The optional drawing matrix gets exactly the same factor and pivot, so the
                // drawing stays aligned with its icon.
                itemMenu.matrix_dibujo.postScale(valores[Matrix.MSCALE_X] + itemMenu.tasa_increse, valores[Matrix.MSCALE_X] + itemMenu.tasa_increse, valores[2] + itemMenu.bitmap.getWidth() / 2, valores[5] + itemMenu.bitmap.getHeight() / 2);
            }
        }
    }

    public static void decreseEffect(ItemMenu itemMenu) {
        float[] valores = new float[9];
        itemMenu.matrix.getValues(valores);
        // The step is cut to (scale - 1) when a full step would drop the scale below 1. For
        // example, scale 1.05 with tasa 0.1 gives step 0.05 and a factor of 0.95.
        float tasa_increse = (valores[Matrix.MSCALE_X] - itemMenu.tasa_increse) < 1 ? (valores[Matrix.MSCALE_X] - 1) : itemMenu.tasa_increse;

        if (valores[Matrix.MSCALE_X] > 1) {
            itemMenu.matrix.postScale(1 - tasa_increse, 1 - tasa_increse, itemMenu.centro.getX(), itemMenu.centro.getY());
            if (itemMenu.matrix_dibujo != null) {
                itemMenu.matrix_dibujo.postScale(1 - tasa_increse, 1 - tasa_increse, itemMenu.centro.getX(), itemMenu.centro.getY());
            }
        } else {
            // Once the scale is no longer above 1, the shrink phase ends so callers stop calling
            // this method.
            itemMenu.is_decrement = false;
        }
    }

    public static void shakeEffect(ItemMenu itemMenu) {
        float[] valores = new float[9];
        itemMenu.matrix.getValues(valores);
        // q_veces_rebota counts the bounces. Phases 0, 2 and 4 move left until the translation
        // reaches cota_izq. Phases 1 and 3 move right until it reaches cota_der. Any other value
        // is the final return to pos_original.
        if (itemMenu.shake.q_veces_rebota == 0 || itemMenu.shake.q_veces_rebota == 2 || itemMenu.shake.q_veces_rebota == 4) {

            if (valores[2] > itemMenu.shake.cota_izq) {
                itemMenu.matrix.postTranslate(-itemMenu.shake.tasa, 0);
            } else {
                itemMenu.shake.q_veces_rebota++;
            }
        } else if (itemMenu.shake.q_veces_rebota == 1 || itemMenu.shake.q_veces_rebota == 3) {
            if (valores[2] < itemMenu.shake.cota_der) {
                itemMenu.matrix.postTranslate(itemMenu.shake.tasa, 0);
            } else {
                itemMenu.shake.q_veces_rebota++;
            }
        } else {
            // The last step is clamped so it lands exactly on pos_original. With tasa 4,
            // pos_original 100 and x at 98, the step is 2.
            float tasa = ((valores[2] + itemMenu.shake.tasa) > itemMenu.shake.pos_original) ? (itemMenu.shake.pos_original - valores[2]) : itemMenu.shake.tasa;
            if (valores[2] < itemMenu.shake.pos_original) {

                itemMenu.matrix.postTranslate(tasa, 0);

            } else {
                // The shake ends and the counter is reset, so the next shake starts again from
                // phase 0.
                itemMenu.isShakeit = false;
                itemMenu.shake.q_veces_rebota = 0;
            }
        }
    }

    public static void removeFrame(MenuDraw menuDraw) {
        //nunca se podra eliminar si queda 1 frame o menos
        int cant_minima = 1;
        // At least one frame must always remain.
        if (menuDraw.animation.nro_frames_total <= cant_minima) {
            return;
        }

        ModalService.activarModal(menuDraw.modal, String.valueOf(menuDraw.animation.nro_frame));
        // Deleting any frame but the first selects the previous frame. The entries after the
        // deleted index then shift down one slot, i from the old nro_frame up to total minus 2
        // getting i+1. With 4 frames and frame 2 deleted, nro_frame becomes 1, slot 2 gets slot 3,
        // and slot 3 is dropped below.
        if (menuDraw.animation.nro_frame > 0) {
            //mover todo los demas hacia arriba para enmascarar menuDraw.animation.nro_frame
            menuDraw.animation.nro_frame = menuDraw.animation.nro_frame - 1;
            AnimationService.getEstadoDibujoSelected(menuDraw, menuDraw.animation.nro_frame);
            for (int i = menuDraw.animation.nro_frame + 1; i < menuDraw.animation.nro_frames_total; i++) {
                //ENMASCARA INT EN LAPOSICION ACTUAL DE i CON i+1
                if ((i + 1) < menuDraw.animation.ordenEstadoEsqueletoByFrame.size()) {
                    menuDraw.animation.ordenEstadoEsqueletoByFrame.put(i, menuDraw.animation.ordenEstadoEsqueletoByFrame.get(i + 1));
                    menuDraw.animation.estados.put(i, menuDraw.animation.estados.get(i + 1));
                    Matrix matrix = menuDraw.animation.matrixFondosDefault.get(i+1);
                    menuDraw.animation.matrixFondosDefault.put(i, matrix);
                }
            }
        } else {
            // Deleting frame 0 keeps nro_frame at 0 and calls getEstadoDibujoSelected with index
            // 1, the frame that slides into slot 0.
            AnimationService.getEstadoDibujoSelected(menuDraw, menuDraw.animation.nro_frame + 1);
            for (int i = menuDraw.animation.nro_frame; i < menuDraw.animation.nro_frames_total; i++) {
                //ENMASCARA INT EN LAPOSICION ACTUAL DE i CON i+1
                if ((i + 1) < menuDraw.animation.ordenEstadoEsqueletoByFrame.size()) {
                    menuDraw.animation.ordenEstadoEsqueletoByFrame.put(i, menuDraw.animation.ordenEstadoEsqueletoByFrame.get(i + 1));
                    menuDraw.animation.estados.put(i, menuDraw.animation.estados.get(i + 1));
                    Matrix matrix = menuDraw.animation.matrixFondosDefault.get(i+1);
                    menuDraw.animation.matrixFondosDefault.put(i, matrix);
                }
            }
        }

        //ELIMINO EL ULTIMO FRAME.
        menuDraw.animation.ordenEstadoEsqueletoByFrame.remove(menuDraw.animation.nro_frames_total - 1);
        menuDraw.animation.nro_frames_total = menuDraw.animation.nro_frames_total - 1;
        menuDraw.animation.estados.remove(menuDraw.animation.nro_frames_total);
        menuDraw.animation.matrixFondosDefault.remove(menuDraw.animation.nro_frames_total);

        AnimationService.calcularPosicionIconScroll(menuDraw);

        // Disables the remove button once a single frame is left, matching the guard at the top.
        if (menuDraw.animation.nro_frames_total == 1) {
            menuDraw.remove_frame.isEnabled = false;
        }

        //reinicio los coeficiente de despalzamiento
        List<EstadoEsqueleto> estadoEsqueletoList = menuDraw.animation.estados.get(menuDraw.animation.nro_frames_total - 1);
        if (estadoEsqueletoList != null) {
            for(EstadoEsqueleto estadoEsqueleto:estadoEsqueletoList){
                for(EstadoNodo estadoNodo : estadoEsqueleto.estados_nodos){
                    estadoNodo.submatrix = new Submatrix();
                }
            }
        }

        RecordService.enabledNombreAudioDelete(menuDraw);
    }

    //FUNCION PARA POSICIONAR IZQ Y DER DEL SUBMENU DE PANTALLA
    public static void posicionarItemSubMenuImagen(MenuDraw menuDraw) {
        float[] valores = new float[9];

        // Both offsets use item_izq's width. With a screen 1080 wide and a width of 100, the left
        // item sits at 390 and the right at 590, leaving a gap one item wide centred on the
        // screen.
        menuDraw.item_izq.matrix.setTranslate(menuDraw.screen_size_x / 2 - (int) (menuDraw.item_izq.bitmap.getWidth() * 1.5), menuDraw.EFECT_HIDE_COLOR_FILA_1_Y);
        menuDraw.item_der.matrix.setTranslate(menuDraw.screen_size_x / 2 + (int) (menuDraw.item_izq.bitmap.getWidth() * 0.5), menuDraw.EFECT_HIDE_COLOR_FILA_1_Y);

        menuDraw.item_izq.matrix.getValues(valores);
        // The drawing matrix sits 5% of TAMANIO_ITEM to the right of the item and 1.05 bitmap
        // heights below its top, so it starts just under the icon.
        menuDraw.item_izq.matrix_dibujo.setTranslate(valores[Matrix.MTRANS_X] + menuDraw.TAMANIO_ITEM * 0.05f, valores[Matrix.MTRANS_Y] + menuDraw.item_izq.bitmap.getHeight() * 1.05f);

        menuDraw.item_der.matrix.getValues(valores);
        menuDraw.item_der.matrix_dibujo.setTranslate(valores[Matrix.MTRANS_X] + menuDraw.TAMANIO_ITEM * 0.05f, valores[Matrix.MTRANS_Y] + menuDraw.item_der.bitmap.getHeight() * 1.05f);
    }

    public static void endRecordAudio(MenuDraw menuDraw) {
        // Acts only when a recording exists and touch_record is false. recordService is cleared
        // whatever stopRecording returns, so a failed stop cannot be retried through this
        // reference.
        if (menuDraw.recordService != null && !menuDraw.touch_record) {
            boolean valor = menuDraw.recordService.stopRecording(menuDraw);
            menuDraw.recordService = null;

            //SI LA GRABACION SE DETUVO BIEN HABILITAR EL BOTON DE ELIMINAR
            if (valor) {
                RecordService.enabledNombreAudioDelete(menuDraw);
            }
        }
    }

    /**
     * Replaces any matrix already stored for the current frame with a new one translated to the
     * default background position.
     */
    public static void createMatrixFondoDefault(MenuDraw menuDraw){
        Matrix matrix = new Matrix();
        menuDraw.animation.matrixFondosDefault.put(menuDraw.animation.nro_frame, matrix);
        menuDraw.animation.matrixFondosDefault.get(menuDraw.animation.nro_frame).setTranslate(menuDraw.coordenada_fondo_default_init.getX(), menuDraw.coordenada_fondo_default_init.getY());
    }

    /**
     * Copies the values of the current frame's matrix into a new Matrix for nro_frame, so the two
     * frames never share one instance. It needs an entry for the current frame to exist.
     */
    public static void setNewMatrixFondoDefault(MenuDraw menuDraw, int nro_frame){
        float[] valores = new float[9];
        menuDraw.animation.matrixFondosDefault.get(menuDraw.animation.nro_frame).getValues(valores);
        Matrix matrix = new Matrix();
        matrix.setValues(valores);
        menuDraw.animation.matrixFondosDefault.put(nro_frame,matrix);
    }

    /**
     * Frames 0 up to nro_frames_total minus 1 each get their own Matrix translated to (x, y). Zero
     * or a negative total adds nothing.
     */
    public static void createMatrixFondoDefaultAllFrames(Animation animation, int nro_frames_total, float x, float y){
        for(int i = 0; i< nro_frames_total; i++){
            Matrix matrix = new Matrix();
            animation.matrixFondosDefault.put(i, matrix);
            animation.matrixFondosDefault.get(i).setTranslate(x, y);
        }
    }
}
