/*
 * Places a nose accessory on a face zone, computing its size and position from the zone's matrix
 * translation and size. It can also restore a nose from a stored position and size. Both paths
 * build the template on menu.accesorioManager once and give each node a new Accesorio over the
 * template's sprite list.
 */
package com.garderen.myCartoonMaker.AccesoriosService.AssetsService;

import android.graphics.Bitmap;
import android.graphics.Matrix;

import com.garderen.myCartoonMaker.model.Accesorio;
import com.garderen.myCartoonMaker.model.Constantes;
import com.garderen.myCartoonMaker.model.MenuDraw;
import com.garderen.myCartoonMaker.model.Nodo;

import java.util.List;

public class AccesorioNarizService {

    public static void createNodo(List<Nodo> nodos, MenuDraw menu, Nodo overzone) {

        float values[] = new float[9];
        overzone.matrixFondo.getValues(values);

        if (menu.accesorioManager.accesorio_nariz == null) {
            List<Bitmap> bits = AccesorioService.createBitmaps(null);
            menu.accesorioManager.accesorio_nariz = new Accesorio(61, 0, bits, Constantes.PRIORIDAD_ACCESORIO_NARIZ);
        }
        Accesorio accesorio = new Accesorio(61, 0, menu.accesorioManager.accesorio_nariz.sprite_animation, Constantes.PRIORIDAD_ACCESORIO_NARIZ);

        Bitmap prueba = menu.accesorioManager.accesorio_nariz.sprite_animation.get(0);
        // Worked example: a 200x170 zone at (10,20), with a 40x30 first frame, gives width
        // 200/4=50 and height (int)(50/1.333)=37.
        int accesorio_width = overzone.getTamanio().getWidth() / 4;
        int accesorio_height = (int) (accesorio_width / (prueba.getWidth() / (float) prueba.getHeight()));
        // Continuing the example: x = 10 + 95.2 + 30 ≈ 135.2 and y = 20 + 68 + 33.3 ≈ 121.3. The
        // nose therefore sits above the point used for the mustache styles.
        float new_x = values[Matrix.MTRANS_X] + (overzone.getTamanio().getWidth() / 2.1f) + ((float) accesorio_width * 0.6f);
        float new_y = values[Matrix.MTRANS_Y] + (overzone.getTamanio().getHeigth() / 2.5f) + ((float) accesorio_height * 0.9f);

        AccesorioService.createNodo(nodos, menu, overzone, accesorio_width, accesorio_height, new_x, new_y, accesorio);

     }

    public static void createNodoSaved(List<Nodo> nodos, MenuDraw menu, Nodo overzone, float posx, float posy, int auxiliarWidth, int auxiliarHeigth) {
        if (menu.accesorioManager.accesorio_nariz == null) {
            List<Bitmap> bits = AccesorioService.createBitmaps(null);
            menu.accesorioManager.accesorio_nariz = new Accesorio(61, 0, bits, Constantes.PRIORIDAD_ACCESORIO_NARIZ);
        }
        AccesorioService.createNodoSaved(nodos, menu, overzone, posx,posy, auxiliarWidth,  auxiliarHeigth, new Accesorio(61, 0, menu.accesorioManager.accesorio_nariz.sprite_animation, Constantes.PRIORIDAD_ACCESORIO_NARIZ));
    }

}
