/*
 * Creates face-covering accessory nodes through AccesorioService. It works either from an
 * accessory that already carries its size and position, or from stored values using a cached
 * template built on first use.
 */
package com.garderen.myCartoonMaker.AccesoriosService.AssetsService;

import android.graphics.Bitmap;

import com.garderen.myCartoonMaker.model.Accesorio;
import com.garderen.myCartoonMaker.model.Constantes;
import com.garderen.myCartoonMaker.model.MenuDraw;
import com.garderen.myCartoonMaker.model.Nodo;

import java.util.List;

public class AccesorioCaraService {
    /**
     * Unpacks the accessory's own size and position; nothing is computed from the zone.
     */
    public static void createNodo(List<Nodo> nodos, MenuDraw menu, Nodo overzone, Accesorio accesorio) {
        AccesorioService.createNodo(nodos, menu, overzone,
                accesorio.tam.getWidth(), accesorio.tam.getHeigth(),
                accesorio.pos.getX(), accesorio.pos.getY(), accesorio);
    }

    /**
     * The template is built on first use, and its sprite list is shared with every node restored
     * here.
     */
    public static void createNodoSaved(List<Nodo> nodos, MenuDraw menu, Nodo overzone, float posx, float posy, int auxiliarWidth, int auxiliarHeigth) {
        if (menu.accesorioManager.accesorio_cara == null) {
            List<Bitmap> bits = AccesorioService.createBitmaps(null);
            menu.accesorioManager.accesorio_cara = new Accesorio(60, 0, bits, Constantes.PRIORIDAD_ACCESORIO_CARA);
        }
        AccesorioService.createNodoSaved(nodos, menu, overzone, posx,posy, auxiliarWidth,  auxiliarHeigth, new Accesorio(60, 0, menu.accesorioManager.accesorio_cara.sprite_animation, Constantes.PRIORIDAD_ACCESORIO_CARA));
    }
}
