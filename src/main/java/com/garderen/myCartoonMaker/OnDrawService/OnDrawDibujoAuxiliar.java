/*
 * Draws the current sprite frame of a node's accessory with the node's drawing matrix and the
 * skeleton's paint, after advancing the face animation.
 */
package com.garderen.myCartoonMaker.OnDrawService;

import android.graphics.Bitmap;
import android.graphics.Canvas;

import com.garderen.myCartoonMaker.AccesoriosService.AccesorioManager;
import com.garderen.myCartoonMaker.model.EstadoEsqueleto;
import com.garderen.myCartoonMaker.model.EstadoNodo;
import com.garderen.myCartoonMaker.model.MenuDraw;

public class OnDrawDibujoAuxiliar {

    public static void drawAccesorio(MenuDraw menuDraw, EstadoNodo estadoNodo, EstadoEsqueleto estadoEsqueleto, Canvas c){

        AccesorioManager.animacionCaraContinua(menuDraw, estadoNodo, estadoEsqueleto);
        // An index at or past the sprite count wraps to 0; e.g. with 4 frames, index 4 draws frame
        // 0. Null frames are skipped.
        if (estadoNodo.nodo.accesorio.sprite_animation.size() <= estadoNodo.estado_accesorio){
            estadoNodo.estado_accesorio=0;
        }
        Bitmap bitmap = estadoNodo.nodo.accesorio.sprite_animation.get(estadoNodo.estado_accesorio);
        if (bitmap!=null){
            c.drawBitmap(bitmap, estadoNodo.matrixDibujo, estadoEsqueleto.paint);
        }

    }

}
