/*
 * Grows an animation by appending frames, each a copy of the frame before it. It places the
 * frame-level ball on the scroll bar and converts a duration to a frame count. An instance also
 * paces a drawing loop: calculateSleepThread is meant to be called once per tick, and its fields
 * carry timing from one call to the next.
 */
package com.garderen.myCartoonMaker.service;

import com.garderen.myCartoonMaker.MovimientoService.MovimientoService;
import com.garderen.myCartoonMaker.model.EstadoEsqueleto;
import com.garderen.myCartoonMaker.model.MenuDraw;

import java.util.ArrayList;
import java.util.List;

public class FrameService {
    int q_frames = 0;
    long sleep_acum = 0;
    public long sleep_time;
    long var_time = 0;
    long timeAnterior = 0;

    public static void createFrames(MenuDraw menuDraw, long nro_frame) {
        // Adds frames from the current size up to nro_frame inclusive. Each new frame copies the
        // frame just before it, so the frames must be created in increasing order.
        for (int i = menuDraw.animation.estados.size(); i <= nro_frame; i++) {
            if (menuDraw.animation.estados.size() <= i) {
                createNuevoFrame(menuDraw, i);
            }
        }
    }

    public static void createNuevoFrame(MenuDraw menuDraw, int i) {
        List<EstadoEsqueleto> estadoEsqueletoList = new ArrayList<>();
        // Requires i of at least 1. If the previous frame is missing or empty, nothing is added
        // and the total is unchanged.
        if (menuDraw.animation.estados.get(i - 1) == null || menuDraw.animation.estados.get(i - 1).isEmpty()) {
            return;
        }

        for (EstadoEsqueleto e : menuDraw.animation.estados.get(i - 1)) {

            estadoEsqueletoList.add(MovimientoService.createEstadoEsqueleto(e));
        }

        List<Integer> ordenNuevo = AnimationService.reorderEstadoEsqueletoByFrameNewFrame(menuDraw.animation, i - 1);

        // The background matrix is copied from the current frame nro_frame, not from frame i-1.
        AnimationPlusService.setNewMatrixFondoDefault(menuDraw, i);

        menuDraw.animation.estados.put(i, estadoEsqueletoList);
        menuDraw.animation.ordenEstadoEsqueletoByFrame.put(i, ordenNuevo);

        // This runs after the new frame is put into estados, so the ball position already counts
        // it.
        menuDraw.level_ball_icon.pos.setY(calculatePosYBallFrame(menuDraw));

        menuDraw.animation.nro_frames_total++;
    }

    public static float calculatePosYBallLastFrame(MenuDraw menuDraw) {
        return menuDraw.scroll.pos.getY() + menuDraw.scroll.bitmap.getHeight() - menuDraw.level_ball_icon.bitmap.getHeight();
    }

    public static float calculatePosYBallFrame(MenuDraw menuDraw) {
        // Integer division splits the scroll height evenly across the frames. With a height of 500
        // and 5 frames each frame gets 100, and frame 2 with a ball 20 high sits at scroll y + 200
        // + 50 - 10 = y + 240.
        int AltoFrame = menuDraw.scroll.bitmap.getHeight() / menuDraw.animation.estados.size();
        if (menuDraw.animation.nro_frame == 0) {
            return menuDraw.scroll.pos.getY();
        } else {
            return menuDraw.scroll.pos.getY() + menuDraw.animation.nro_frame * AltoFrame + AltoFrame / 2 - menuDraw.level_ball_icon.bitmap.getHeight() / 2;
        }
    }

    public static int convertTimeToFrame(float milisegundos) {
        float segundos = milisegundos / 1000;
        float frames = segundos * 25;
        // Assumes 25 frames per second, then divides by 10 and rounds up. For example, 2000 ms is
        // 50 frames, which gives 5.
        return (int) (Math.ceil(frames / 10));
    }

    public void calculateSleepThread() {
        if (timeAnterior == 0) {
            sleep_time = 20;
            sleep_acum = sleep_time;
        } else {
            var_time = System.currentTimeMillis() - timeAnterior;
            // Aims for a 40 ms tick: the sleep is cut by how much the last interval went over 40
            // ms and by how much it went over the previous sleep. For example, an interval of 45
            // with a previous sleep of 20 gives 40 - (5 + 25) = 10. The result never goes below 2
            // ms.
            sleep_time = 40
                            - ((var_time - 40)
                            + (var_time -
                            sleep_acum));
            if (sleep_time < 2) sleep_time = 2;
            sleep_acum = sleep_time;
        }

        q_frames++;
        timeAnterior = System.currentTimeMillis();
    }


}
