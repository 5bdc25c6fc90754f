/*
 * Draws the start screen each frame. Touch effects are updated first and the canvas is cleared to
 * white. Then it draws the background at the origin, the three buttons by their matrices, and the
 * video button's extra drawing last so it sits on top.
 */
package com.garderen.myCartoonMaker.OnDrawService;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;

import com.garderen.myCartoonMaker.model.MenuDraw;
import com.garderen.myCartoonMaker.service.AnimationPlusService;

public class InitOnDrawService {

    public static void drawFrameInit(Canvas c, MenuDraw menuDraw, Context context) {

        AnimationPlusService.efectoTouchManager(menuDraw);
        c.drawColor(Color.WHITE);
        c.drawBitmap(menuDraw.init.fondo, 0,0, null);
        c.drawBitmap(menuDraw.init.btn_historia.bitmap, menuDraw.init.btn_historia.matrix, null);
        c.drawBitmap(menuDraw.init.btn_video.bitmap, menuDraw.init.btn_video.matrix, null);
        c.drawBitmap(menuDraw.init.btn_informe.bitmap, menuDraw.init.btn_informe.matrix, null);
        c.drawBitmap(menuDraw.init.btn_video.bitmap_dibujo, menuDraw.init.btn_video.matrix_dibujo, null);

    }

}
