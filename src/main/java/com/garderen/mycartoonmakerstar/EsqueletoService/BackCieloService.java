/*
 * Builds the sky backdrop. createEsqueletoData lists only the backdrop itself, id 302.
 * createEsqueleto sets fixed background flags on a caller-supplied Esqueleto, lays it out at the
 * size and position that FondoService derives from the menu, builds its nodes through
 * BackgroundService, and then puts the sky image, scaled to that size, into node 0. The order
 * inside createEsqueleto matters, because the image step reads a node that the layout call
 * creates.
 */
package com.garderen.mycartoonmakerstar.EsqueletoService;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.garderen.myCartoonMaker.AccesoriosService.FondoService.FondoService;
import com.garderen.myCartoonMaker.AccesoriosService.FondoService.Fondos.BackgroundService;
import com.garderen.myCartoonMaker.model.Coordenada;
import com.garderen.myCartoonMaker.model.Esqueleto;
import com.garderen.myCartoonMaker.model.MenuDraw;
import com.garderen.myCartoonMaker.model.Nodo;
import com.garderen.myCartoonMaker.model.Tamanio;
import com.garderen.mycartoonmakerstar.Model.DataModelBacks;
import com.garderen.mycartoonmakerstar.R;

import java.util.ArrayList;
import java.util.List;

public class BackCieloService {

    /**
     * The list holds one entry, id 302, which is the same id createEsqueleto stores in
     * id_accesorio; there are no other items and no coordinate.
     */
    public static List<DataModelBacks> createEsqueletoData(){
        List<DataModelBacks> data = new ArrayList<>();
        data.add(new DataModelBacks(302, null)); // el fondo

        return  data;
    }

    public static void createEsqueleto(MenuDraw menu , List<Bitmap> bitmaps  , Esqueleto skeleton){
        skeleton.nombre_tipo_esqueleto = "TIPO_BACK_CIELO_STRING";
        skeleton.isDisenio = true; // es disenio por default
        skeleton.id_accesorio = 302;
        skeleton.id = -1;

        skeleton.is_accesorio_fondo = true;
        skeleton.is_selectable = false;
        skeleton.is_be_transparente = false;
        skeleton.is_reorderable = false;

        // The size is computed first because the position and the image scaling both depend on it.
        Tamanio tamanio = FondoService.getTamanioFondo(menu);
        Coordenada coordenada = FondoService.getCordenadaFondo(menu.screen_size_x , menu.screen_size_y , tamanio);
        BackgroundService.createEsqueleto(skeleton , bitmaps , coordenada , tamanio);

        createImgFondo(menu.context , skeleton , tamanio);

    }

    // fondo
    private static void createImgFondo(Context c , Esqueleto s , Tamanio t){

        // Node 0 is taken as the background. The decoded image is replaced by a copy scaled
        // without filtering to the exact Tamanio dimensions, and a width or height of zero or less
        // makes createScaledBitmap throw.
        Nodo background = s.getNodos().get(0);
        Bitmap bitmap = BitmapFactory.decodeResource(c.getResources() , R.drawable.fondo_cielo);
        bitmap = Bitmap.createScaledBitmap(bitmap , t.getWidth() , t.getHeigth() , false);
        background.setBitDibujo(bitmap);
        background.is_update_img = true;
        background.is_update = true;

    }
}
