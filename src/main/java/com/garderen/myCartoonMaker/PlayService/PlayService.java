package com.garderen.myCartoonMaker.PlayService;

import com.garderen.myCartoonMaker.AccesoriosService.AccesorioManager;
import com.garderen.myCartoonMaker.AudioService.AudioService;
import com.garderen.myCartoonMaker.AudioService.RecordService;
import com.garderen.myCartoonMaker.model.Animation;
import com.garderen.myCartoonMaker.model.Constantes;
import com.garderen.myCartoonMaker.model.EstadoEsqueleto;
import com.garderen.myCartoonMaker.model.EstadoNodo;
import com.garderen.myCartoonMaker.model.MenuDraw;
import com.garderen.myCartoonMaker.model.Submatrix;
import com.garderen.myCartoonMaker.service.AnimationPlusService;
import com.garderen.myCartoonMaker.service.AnimationService;
import com.garderen.myCartoonMaker.service.FrameService;
import com.garderen.myCartoonMaker.service.NodoService;

import java.util.ArrayList;
import java.util.List;

/**
 * Plays the story in the editor. Each frame is shown for 10 sub-frames of 40 ms, as in the
 * exported video: sub-frame 0 is the frame's own pose and 1 to 9 the in-between poses that
 * NodoService.findSubMatrix leaves in each node's submatrix. While is_block_for_video_local is set,
 * OnDrawService calls passFrameForVideo once per drawn frame and touches are refused.
 */
public class PlayService {

    /**
     * Play button: plays from nroFrameInicio to the last frame, then stops on nroFrameBack. Does
     * nothing while already playing.
     */
    public static void activePlay(MenuDraw menu, int nroFrameBack, int nroFrameInicio) {
        if (menu.is_block_for_video_local)
            return;

        Animation animation = menu.animation;
        // The selection is kept for the frame being left, so stopPlay can bring it back.
        AnimationService.saveEstadoIconoDibujo(menu);
        prepararSubMatrix(animation);
        AnimationPlusService.restablecerAlphas(animation);

        animation.nro_frame_back = nroFrameBack;
        animation.nro_frame = nroFrameInicio;
        animation.sub_matrix = 0;
        if (nroFrameInicio == 0)
            AnimationService.moveBallInit(menu);
        else
            AnimationService.calcularPosicionIconScroll(menu);

        menu.frameService = new FrameService();
        menu.is_block_for_animation = true;
        // Set last: from here on the draw thread advances the frames.
        menu.is_block_for_video_local = true;
    }

    /**
     * Prepares playing while a voice is recorded, from the current frame. Returns true when there
     * are later frames to play; the caller sets the block flags only if the recorder started.
     */
    public static boolean activePlayRecord(MenuDraw menu) {
        Animation animation = menu.animation;
        AnimationService.saveEstadoIconoDibujo(menu);
        prepararSubMatrix(animation);

        animation.nro_frame_back = animation.nro_frame;
        animation.sub_matrix = 0;

        return animation.nro_frame < animation.estados.size() - 1;
    }

    /**
     * One step, after the current sub-frame was drawn: plays the voice that starts here, then
     * moves to the next sub-frame, or to the next frame after sub-frame 9. After the last frame,
     * playback stops; while recording it stays on the last frame instead, and the recording goes on.
     */
    public static void passFrameForVideo(MenuDraw menu) {
        synchronized (menu.animation) {
            if (!menu.is_block_for_video_local)
                return;

            Animation animation = menu.animation;
            boolean grabando = menu.recordService != null && menu.recordService.is_recording;

            if (grabando && !menu.recordService.stopPlayFrames(animation.nro_frame)) {
                // Last frame reached while the mic records: frames stop, touches work again and
                // the next touch ends the recording.
                menu.is_block_for_video_local = false;
                menu.is_block_for_animation = false;
                menu.frameService = null;
                return;
            }

            // Not while recording: the voice of this frame is the file being recorded.
            if (!grabando)
                AudioService.playAudio(menu);

            animation.sub_matrix++;
            if (animation.sub_matrix < Constantes.MAX_NUMERO_SUB_MATRIX) {
                for (EstadoEsqueleto estadoEsqueleto : animation.estados.get(animation.nro_frame)) {
                    if (estadoEsqueleto.isEnabled) {
                        for (EstadoNodo estadoNodo : estadoEsqueleto.estados_nodos) {
                            if (estadoNodo.submatrix.subMatrix != null)
                                estadoNodo.matrixDibujo.setValues(estadoNodo.submatrix.subMatrix.get(animation.sub_matrix));
                        }
                    }
                }
            } else {
                setSubmatrixInit(menu, animation.nro_frame);
                animation.sub_matrix = 0;
                if (animation.nro_frame + 1 >= animation.estados.size()) {
                    stopPlay(menu);
                    return;
                }
                animation.nro_frame++;
                AnimationService.calcularPosicionIconScroll(menu);
            }

            // Mouth of the talking character (accessory 17), while its voice plays.
            for (EstadoEsqueleto estadoEsqueleto : animation.estados.get(animation.nro_frame)) {
                if (estadoEsqueleto.isEnabled) {
                    for (EstadoNodo estadoNodo : estadoEsqueleto.estados_nodos) {
                        AccesorioManager.animacionCaraContinuaConFramesExistentes(menu, estadoNodo, estadoEsqueleto);
                    }
                }
            }
        }
    }

    /**
     * Ends playback on animation.nro_frame_back: own poses back, voice stopped, mouths and alphas
     * restored, selection and ball of that frame. Safe to call when already stopped.
     */
    public static void stopPlay(MenuDraw menu) {
        synchronized (menu.animation) {
            Animation animation = menu.animation;
            setSubmatrixInit(menu, animation.nro_frame);
            animation.sub_matrix = 0;

            if (menu.audioService != null && menu.audioService.rd_activo != null) {
                AudioService.stopPlaying(menu.audioService.mediaPlayer);
                menu.audioService.rd_activo = null;
            }

            animation.nro_frame = animation.nro_frame_back;
            AnimationPlusService.rollbackAlphas(animation);
            AccesorioManager.setCaraOriginalPorFrame(menu);

            menu.frameService = null;
            menu.is_block_for_video_local = false;
            menu.is_block_for_animation = false;

            AnimationService.getEstadoDibujoSelected(menu, animation.nro_frame);
            AnimationService.calcularPosicionIconScroll(menu);
            RecordService.enabledNombreAudioDelete(menu);
        }
    }

    /**
     * Puts back the own pose of every node of frame nroFrame, undoing an in-between pose. Nodes
     * with no saved pose are left as they are.
     */
    public static void setSubmatrixInit(MenuDraw menu, int nroFrame) {
        List<EstadoEsqueleto> estadoEsqueletoList = menu.animation.estados.get(nroFrame);
        if (estadoEsqueletoList == null)
            return;

        for (EstadoEsqueleto estadoEsqueleto : estadoEsqueletoList) {
            if (estadoEsqueleto.isEnabled) {
                for (EstadoNodo estadoNodo : estadoEsqueleto.estados_nodos) {
                    if (estadoNodo.submatrix.subMatrix_init != null)
                        estadoNodo.matrixDibujo.setValues(estadoNodo.submatrix.subMatrix_init);
                }
            }
        }
    }

    /**
     * After a recording stopped well: the editor stays on nroFrame (where the voice ended, after
     * RecordService added frames for it) with its selection and ball, and playback is over.
     */
    public static void reorderLastFrameForRecording(MenuDraw menu, int nroFrame) {
        synchronized (menu.animation) {
            Animation animation = menu.animation;
            // A touch may have frozen playback halfway through a frame other than nroFrame.
            for (int i = 0; i < animation.estados.size(); i++) {
                setSubmatrixInit(menu, i);
            }
            animation.sub_matrix = 0;
            animation.nro_frame = nroFrame;
            animation.nro_frame_back = nroFrame;

            menu.frameService = null;
            menu.is_block_for_video_local = false;
            menu.is_block_for_animation = false;

            AnimationService.getEstadoDibujoSelected(menu, nroFrame);
            AnimationService.calcularPosicionIconScroll(menu);
            if (animation.nro_frames_total > 1)
                menu.remove_frame.isEnabled = true;
        }
    }

    /**
     * After a movement was written into frames nroFrame+1 to qFrame: fixes their drawing order
     * and makes qFrame, the movement's last frame, the current one.
     */
    public static void reorderFrameActual(MenuDraw menu, int qFrame, int nroFrame) {
        Animation animation = menu.animation;
        for (int i = nroFrame + 1; i <= qFrame && i < animation.estados.size(); i++) {
            ordenarFrame(animation, i);
        }

        AnimationService.saveEstadoIconoDibujo(menu);
        animation.nro_frame = qFrame;
        animation.sub_matrix = 0;
        AnimationService.getEstadoDibujoSelected(menu, qFrame);
        AnimationService.calcularPosicionIconScroll(menu);

        if (animation.nro_frames_total > 1)
            menu.remove_frame.isEnabled = true;
        RecordService.enabledNombreAudioDelete(menu);
    }

    /**
     * Fresh in-between poses for every frame. Nodes without a partner in the next frame are left
     * without one, so no pose from an earlier play is used.
     */
    private static void prepararSubMatrix(Animation animation) {
        for (List<EstadoEsqueleto> estadoEsqueletoList : animation.estados.values()) {
            for (EstadoEsqueleto estadoEsqueleto : estadoEsqueletoList) {
                if (estadoEsqueleto.isEnabled) {
                    for (EstadoNodo estadoNodo : estadoEsqueleto.estados_nodos) {
                        estadoNodo.submatrix = new Submatrix();
                    }
                }
            }
        }
        NodoService.findSubMatrix(animation);
    }

    /**
     * The frame's order list keeps its order, drops indexes past the end of the frame and gets the
     * missing ones at the end. For example [1, 0, 2] with two states becomes [1, 0].
     */
    private static void ordenarFrame(Animation animation, int nroFrame) {
        List<EstadoEsqueleto> estadoEsqueletoList = animation.estados.get(nroFrame);
        List<Integer> orden = animation.ordenEstadoEsqueletoByFrame.get(nroFrame);
        if (estadoEsqueletoList == null)
            return;

        List<Integer> ordenNuevo = new ArrayList<>();
        if (orden != null) {
            for (Integer posicion : orden) {
                if (posicion < estadoEsqueletoList.size() && !ordenNuevo.contains(posicion))
                    ordenNuevo.add(posicion);
            }
        }
        for (int i = 0; i < estadoEsqueletoList.size(); i++) {
            if (!ordenNuevo.contains(i))
                ordenNuevo.add(i);
        }
        animation.ordenEstadoEsqueletoByFrame.put(nroFrame, ordenNuevo);
    }
}
