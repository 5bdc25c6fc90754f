/*
 * Creates mustache accessory nodes of several styles on a face zone node. Each style has two
 * forms: one computes size and position from the zone's matrix translation and size, and a saved
 * form takes a stored position and size. Each style builds a template Accesorio on
 * menu.accesorioManager the first time it is needed. Every node then gets a new Accesorio that
 * shares that template's sprite_animation list. Building and registering the node is delegated to
 * AccesorioService.createNodo or AccesorioService.createNodoSaved.
 */
package com.garderen.myCartoonMaker.AccesoriosService.AssetsService;

import android.graphics.Bitmap;
import android.graphics.Matrix;

import com.garderen.myCartoonMaker.model.Accesorio;
import com.garderen.myCartoonMaker.model.Constantes;
import com.garderen.myCartoonMaker.model.MenuDraw;
import com.garderen.myCartoonMaker.model.Nodo;

import java.util.List;

public class AccesorioBigoteService {

    /**
     * Restores a saved node from stored coordinates and size. The template is built here when
     * absent, so restoring does not depend on a placed node of this style having been created
     * earlier.
     */
    public static void createNodoSavedNarizNegro(List<Nodo> nodos, MenuDraw menu, Nodo overzone, float posx, float posy, int auxiliarWidth, int auxiliarHeigth) {
        if (menu.accesorioManager.accesorio_bigote_negro == null) {
            List<Bitmap> bits = AccesorioService.createBitmaps(null);
            menu.accesorioManager.accesorio_bigote_negro = new Accesorio(65, 0, bits, Constantes.PRIORIDAD_ACCESORIO_NARIZ);
        }
        AccesorioService.createNodoSaved(nodos, menu, overzone, posx,posy, auxiliarWidth,  auxiliarHeigth, new Accesorio(65, 0, menu.accesorioManager.accesorio_bigote_negro.sprite_animation, Constantes.PRIORIDAD_ACCESORIO_NARIZ));
    }

    public static void createNodoNarizRubia(List<Nodo> nodos, MenuDraw menu, Nodo overzone) {

        float values[] = new float[9];
        overzone.matrixFondo.getValues(values);

        // The template is built only once, and later calls reuse its sprite list. The first
        // constructor argument must therefore stay equal to the one used for the node built below.
        if (menu.accesorioManager.accesorio_bigote_rubia == null) {
            List<Bitmap> bits = AccesorioService.createBitmaps(null);
            menu.accesorioManager.accesorio_bigote_rubia = new Accesorio(64, 0, bits, Constantes.PRIORIDAD_ACCESORIO_NARIZ);
        }
        Accesorio accesorio = new Accesorio(64, 0, menu.accesorioManager.accesorio_bigote_rubia.sprite_animation, Constantes.PRIORIDAD_ACCESORIO_NARIZ);

        // The first frame sets the aspect ratio, so the sprite list must be non-empty or get(0)
        // throws.
        Bitmap prueba = menu.accesorioManager.accesorio_bigote_rubia.sprite_animation.get(0);
        // Worked example: a 200x170 zone translated to (10,20), with a 100x50 first frame, gives
        // width (int)(200/2.5)=80 and height (int)(80/2.0)=40.
        int accesorio_width = (int)(overzone.getTamanio().getWidth()/2.5);
        int accesorio_height = (int) (accesorio_width / (prueba.getWidth() / (float)prueba.getHeight()));
        // Continuing the example: x = 10 + 200/2.1 + 80*0.2 ≈ 121.2 and y = 20 + 170/1.7 + 40*0.1
        // = 124. Both offsets grow with the zone size and with the accessory's own size.
        float new_x =values[Matrix.MTRANS_X] +(overzone.getTamanio().getWidth()/2.1f)+(accesorio_width*0.2f);
        float new_y = values[Matrix.MTRANS_Y] + (overzone.getTamanio().getHeigth()/1.7f) + (accesorio_height*0.1f);

        AccesorioService.createNodo(nodos, menu, overzone, accesorio_width, accesorio_height, new_x, new_y, accesorio);

    }
    public static void createNodoSavedNarizRubia(List<Nodo> nodos, MenuDraw menu, Nodo overzone, float posx, float posy, int auxiliarWidth, int auxiliarHeigth) {
        if (menu.accesorioManager.accesorio_bigote_rubia == null) {
            List<Bitmap> bits = AccesorioService.createBitmaps(null);
            menu.accesorioManager.accesorio_bigote_rubia = new Accesorio(64, 0, bits, Constantes.PRIORIDAD_ACCESORIO_NARIZ);
        }
        AccesorioService.createNodoSaved(nodos, menu, overzone, posx,posy, auxiliarWidth,  auxiliarHeigth, new Accesorio(64, 0, menu.accesorioManager.accesorio_bigote_rubia.sprite_animation, Constantes.PRIORIDAD_ACCESORIO_NARIZ));
    }
    public static void createNodoNarizSanta(List<Nodo> nodos, MenuDraw menu, Nodo overzone) {

        float values[] = new float[9];
        overzone.matrixFondo.getValues(values);

        if (menu.accesorioManager.accesorio_bigote_santa == null) {
            List<Bitmap> bits = AccesorioService.createBitmaps(null);
            menu.accesorioManager.accesorio_bigote_santa = new Accesorio(63, 0, bits, Constantes.PRIORIDAD_ACCESORIO_NARIZ);
        }
        Accesorio accesorio = new Accesorio(63, 0, menu.accesorioManager.accesorio_bigote_santa.sprite_animation, Constantes.PRIORIDAD_ACCESORIO_NARIZ);

        Bitmap prueba = menu.accesorioManager.accesorio_bigote_santa.sprite_animation.get(0);
        // This is integer division, so a 201-wide zone gives 100. Unlike the blond style, there is
        // no extra horizontal offset based on the accessory width.
        int accesorio_width = overzone.getTamanio().getWidth()/2;
        int accesorio_height = (int) (accesorio_width / (prueba.getWidth() / (float)prueba.getHeight()));
        float new_x =values[Matrix.MTRANS_X] +(overzone.getTamanio().getWidth()/2.1f);
        float new_y = values[Matrix.MTRANS_Y] + (overzone.getTamanio().getHeigth()/1.7f) + (accesorio_height*0.1f);

        AccesorioService.createNodo(nodos, menu, overzone, accesorio_width, accesorio_height, new_x, new_y, accesorio);

    }
    /**
     * Follows the same saved-restore path as the other styles, keyed on the santa template field.
     */
    public static void createNodoSavedNarizSanta(List<Nodo> nodos, MenuDraw menu, Nodo overzone, float posx, float posy, int auxiliarWidth, int auxiliarHeigth) {
        if (menu.accesorioManager.accesorio_bigote_santa == null) {
            List<Bitmap> bits = AccesorioService.createBitmaps(null);
            menu.accesorioManager.accesorio_bigote_santa = new Accesorio(63, 0, bits, Constantes.PRIORIDAD_ACCESORIO_NARIZ);
        }
        AccesorioService.createNodoSaved(nodos, menu, overzone, posx,posy, auxiliarWidth,  auxiliarHeigth, new Accesorio(63, 0, menu.accesorioManager.accesorio_bigote_santa.sprite_animation, Constantes.PRIORIDAD_ACCESORIO_NARIZ));
    }

    public static void createNodoNarizPirata(List<Nodo> nodos, MenuDraw menu, Nodo overzone) {

        float values[] = new float[9];
        overzone.matrixFondo.getValues(values);

        if (menu.accesorioManager.accesorio_bigote_pirata == null) {
            List<Bitmap> bits = AccesorioService.createBitmaps(null);
            menu.accesorioManager.accesorio_bigote_pirata = new Accesorio(62, 0, bits, Constantes.PRIORIDAD_ACCESORIO_NARIZ);
        }
        Accesorio accesorio = new Accesorio(62, 0, menu.accesorioManager.accesorio_bigote_pirata.sprite_animation, Constantes.PRIORIDAD_ACCESORIO_NARIZ);

        // Sizing matches the santa style: half the zone width, with the height taken from the
        // first frame's aspect ratio.
        Bitmap prueba = menu.accesorioManager.accesorio_bigote_pirata.sprite_animation.get(0);
        int accesorio_width = overzone.getTamanio().getWidth()/2;
        int accesorio_height = (int) (accesorio_width / (prueba.getWidth() / (float)prueba.getHeight()));
        float new_x =values[Matrix.MTRANS_X] +(overzone.getTamanio().getWidth()/2.1f);
        float new_y = values[Matrix.MTRANS_Y] + (overzone.getTamanio().getHeigth()/1.7f) + (accesorio_height*0.1f);

        AccesorioService.createNodo(nodos, menu, overzone, accesorio_width, accesorio_height, new_x, new_y, accesorio);

    }
    public static void createNodoSavedNarizPirata(List<Nodo> nodos, MenuDraw menu, Nodo overzone, float posx, float posy, int auxiliarWidth, int auxiliarHeigth) {
        if (menu.accesorioManager.accesorio_bigote_pirata == null) {
            List<Bitmap> bits = AccesorioService.createBitmaps(null);
            menu.accesorioManager.accesorio_bigote_pirata = new Accesorio(62, 0, bits, Constantes.PRIORIDAD_ACCESORIO_NARIZ);
        }
        AccesorioService.createNodoSaved(nodos, menu, overzone, posx,posy, auxiliarWidth,  auxiliarHeigth, new Accesorio(62, 0, menu.accesorioManager.accesorio_bigote_pirata.sprite_animation, Constantes.PRIORIDAD_ACCESORIO_NARIZ));
    }

}
