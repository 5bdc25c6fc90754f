/*
 * Builds the graveyard backdrop. createEsqueletoData lists the backdrop and three items.
 * createEsqueleto marks the given Esqueleto as a non-selectable, non-reorderable background, sizes
 * and positions it from the menu, builds it through BackgroundService, and then attaches the
 * scaled graveyard image to node 0. The image is attached last because it depends on the nodes
 * that the layout call creates.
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

public class BackCementerioService {

    /**
     * There are four entries: id 300 for the backdrop, which matches id_accesorio below, then
     * items 117, 118 and 119, none of them with a coordinate.
     */
    public static List<DataModelBacks> createEsqueletoData(){
        List<DataModelBacks> data = new ArrayList<>();

        data.add(new DataModelBacks(300, null)); // el fondo

        data.add(new DataModelBacks(117, null));
        data.add(new DataModelBacks(118 , null));
        data.add(new DataModelBacks(119 , null));


        return  data;
    }

    /**
     * The skeleton is changed in place. The bitmaps list is only forwarded to BackgroundService
     * and is not read here.
     */
    public static void createEsqueleto(MenuDraw menu , List<Bitmap> bitmaps  , Esqueleto skeleton){
        skeleton.nombre_tipo_esqueleto = "TIPO_BACK_CEMENTERIO_STRING";
        skeleton.isDisenio = true; // es disenio por default
        skeleton.id_accesorio = 300;
        skeleton.id = -1;

        skeleton.is_accesorio_fondo = true;
        skeleton.is_selectable = false;
        skeleton.is_be_transparente = false;
        skeleton.is_reorderable = false;

        // The size is computed before the position, because the position is derived from the size.
        Tamanio tamanio = FondoService.getTamanioFondo(menu);
        Coordenada coordenada = FondoService.getCordenadaFondo(menu.screen_size_x , menu.screen_size_y , tamanio);
        BackgroundService.createEsqueleto(skeleton , bitmaps , coordenada , tamanio);

        createImgFondo(menu.context , skeleton , tamanio);

    }

    // fondo
    private static void createImgFondo(Context c , Esqueleto s , Tamanio t){

        // This expects node 0 to exist as the background. A non-positive Tamanio width or height
        // makes createScaledBitmap throw IllegalArgumentException, and with filtering off the
        // image is resized with no smoothing.
        Nodo background = s.getNodos().get(0);
        Bitmap bitmap = BitmapFactory.decodeResource(c.getResources() , R.drawable.back_cementerio);
        bitmap = Bitmap.createScaledBitmap(bitmap , t.getWidth() , t.getHeigth() , false);
        background.setBitDibujo(bitmap);
        background.is_update_img = true;
        background.is_update = true;

    }
}
