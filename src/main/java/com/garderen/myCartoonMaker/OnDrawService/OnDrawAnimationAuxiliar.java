/*
 * Draws per-frame overlays for audio recording: the running seconds counter and the
 * end-of-recording messages. calculateTimeAudio stops a recording either at the time limit or when
 * the frame reaches the start of another clip. It sets menuDraw.recordService to null and fills
 * animation.msj. showMsjEndAudio then draws that message on later frames until its counter runs
 * out.
 */
package com.garderen.myCartoonMaker.OnDrawService;

import android.graphics.Canvas;
import android.graphics.Rect;

import com.garderen.myCartoonMaker.PlayService.PlayService;
import com.garderen.myCartoonMaker.model.Constantes;
import com.garderen.myCartoonMaker.model.MenuDraw;
import com.garderen.myCartoonMaker.model.RecordData;
import com.garderen.myCartoonMaker.model.TextCanvas;

public class OnDrawAnimationAuxiliar {

    static Rect scratchRect = new Rect();

    public static void calculateTimeAudio(MenuDraw menuDraw, Canvas canvas){

        if (menuDraw.recordService!=null) {
            if (menuDraw.recordService.is_recording) {
                long now = System.currentTimeMillis();
                // Elapsed whole seconds, truncated; e.g. 2999 ms shows 2.
                long time = (now - menuDraw.recordService.time_start_record) / 1000L;
                canvas.drawRoundRect(menuDraw.recordService.segundos.rect, 10, 10, menuDraw.recordService.segundos.painRect);
                String msj = menuDraw.recordService.segundos.text + " " + time;
                canvas.drawText(msj, menuDraw.recordService.segundos.cord.getX(),
                        menuDraw.recordService.segundos.cord.getY(), menuDraw.recordService.segundos.paint);
                // At the limit the message takes the limit text, the recording stops and the
                // service is dropped, so later frames skip this method's body.
                if (time >= Constantes.LIMITE_SEGUNDOS_DURATION) {
                    menuDraw.animation.msj = TextCanvas.createText(menuDraw.recordService.segundos.text_limit, menuDraw.recordService.segundos.cord);
                    menuDraw.recordService.stopRecording(menuDraw);
                    menuDraw.recordService = null;
                    TextCanvas.createFondoMsj(menuDraw.animation);
                }else{
                    if (menuDraw.animation.recordData!=null) {
                        if (!menuDraw.animation.recordData.isEmpty()) {
                            for (RecordData recordData : menuDraw.animation.recordData) {
                                // Re-checked on each pass because an earlier clip in the loop may
                                // already have stopped the recording and set the service to null.
                                if (menuDraw.recordService!=null) {
                                    if (!recordData.equals(menuDraw.recordService.rd)) {
                                        // Another clip ends this recording only if it starts after
                                        // this recording's min_frame and the current frame has
                                        // reached that start. nro_frame_back is then set to that
                                        // start and playback stops.
                                        if (menuDraw.recordService.rd.cotaAudio.min_frame < recordData.cotaAudio.min_frame) {
                                            if (recordData.cotaAudio.min_frame <= menuDraw.animation.nro_frame) {
                                                menuDraw.animation.msj = TextCanvas.createText(menuDraw.recordService.segundos.text_next_frame, menuDraw.recordService.segundos.cord);
                                                menuDraw.recordService.stopRecording(menuDraw);
                                                menuDraw.recordService = null;
                                                menuDraw.animation.nro_frame_back = recordData.cotaAudio.min_frame;
                                                PlayService.stopPlay(menuDraw);
                                                TextCanvas.createFondoMsj(menuDraw.animation);
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }

    }

    public static void showMsjEndAudio(MenuDraw menuDraw, Canvas canvas){

        if (menuDraw.animation.msj!=null){
            canvas.drawRoundRect(menuDraw.animation.msj.rect, 10, 10, menuDraw.animation.msj.painRect);
            canvas.drawText(menuDraw.animation.msj.text, menuDraw.animation.msj.cord.getX(), menuDraw.animation.msj.cord.getY(), menuDraw.animation.msj.paint);
            // count_duration counts draw calls, so the message stays for COUNT_SHOW_MSJ_LIMIT
            // frames and is then dropped.
            menuDraw.animation.msj.count_duration++;
            if (menuDraw.animation.msj.count_duration >= Constantes.COUNT_SHOW_MSJ_LIMIT){
                canvas.drawRoundRect(menuDraw.animation.msj.rect, 10, 10, menuDraw.animation.msj.painRect);
                menuDraw.animation.msj=null;
            }
        }else if (menuDraw.animation.msj_nro_audio!=null){
            if (menuDraw.animation.msj_nro_audio.is_enabled){
                canvas.drawRoundRect(menuDraw.animation.msj_nro_audio.rect, 10, 10, menuDraw.animation.msj_nro_audio.painRect);
                canvas.drawText(menuDraw.animation.msj_nro_audio.text_limit, menuDraw.animation.msj_nro_audio.cord.getX(), menuDraw.animation.msj_nro_audio.cord.getY(), menuDraw.animation.msj_nro_audio.paint);
                canvas.drawBitmap(menuDraw.btn_delete_record.bitmap, menuDraw.btn_delete_record.matrix, null);
            }
        }

    }

}
