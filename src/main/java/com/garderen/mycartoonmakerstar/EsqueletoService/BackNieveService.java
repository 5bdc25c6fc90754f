/*
 * Builds the snow backdrop. createEsqueletoData lists the backdrop and two items. createEsqueleto
 * marks the given Esqueleto as a fixed, non-selectable background, sizes and positions it from the
 * menu through FondoService, builds it through BackgroundService, and then loads the snow image,
 * scaled to that size, into node 0. The image step must run after BackgroundService, because it
 * relies on the first node already existing.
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

public class BackNieveService {

    /**
     * There are three entries: the backdrop with id 303, the same id createEsqueleto assigns, then
     * items 120 and 121, none of them with a coordinate.
     */
    public static List<DataModelBacks> createEsqueletoData(){
        List<DataModelBacks> data = new ArrayList<>();

        data.add(new DataModelBacks(303, null)); // el fondo

        data.add(new DataModelBacks(120, null));
        data.add(new DataModelBacks(121 , null));


        return  data;
    }

    /**
     * The skeleton is mutated in place. The bitmaps list is only passed on to BackgroundService.
     */
    public static void createEsqueleto(MenuDraw menu , List<Bitmap> bitmaps  , Esqueleto skeleton){
        skeleton.nombre_tipo_esqueleto = "TIPO_BACK_NIEVE_STRING";
        skeleton.isDisenio = true; // es disenio por default
        skeleton.id_accesorio = 303;
        skeleton.id = -1;

        skeleton.is_accesorio_fondo = true;
        skeleton.is_selectable = false;
        skeleton.is_be_transparente = false;
        skeleton.is_reorderable = false;

        // Both the position and the image scaling depend on this size, so it is computed first.
        Tamanio tamanio = FondoService.getTamanioFondo(menu);
        Coordenada coordenada = FondoService.getCordenadaFondo(menu.screen_size_x , menu.screen_size_y , tamanio);
        BackgroundService.createEsqueleto(skeleton , bitmaps , coordenada , tamanio);

        createImgFondo(menu.context , skeleton , tamanio);

    }

    // fondo
    private static void createImgFondo(Context c , Esqueleto s , Tamanio t){

        // Node 0 is assumed to be the background node. The decoded image is resized without
        // filtering to exactly the Tamanio width and height, and a width or height of zero or less
        // makes createScaledBitmap throw.
        Nodo background = s.getNodos().get(0);
        Bitmap bitmap = BitmapFactory.decodeResource(c.getResources() , R.drawable.fondo_nieve);
        bitmap = Bitmap.createScaledBitmap(bitmap , t.getWidth() , t.getHeigth() , false);
        background.setBitDibujo(bitmap);
        background.is_update_img = true;
        background.is_update = true;

    }
}
