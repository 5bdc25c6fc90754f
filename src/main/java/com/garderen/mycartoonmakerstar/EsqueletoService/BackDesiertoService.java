/*
 * Builds the desert backdrop. createEsqueletoData returns the backdrop entry and five items.
 * createEsqueleto fills the given Esqueleto in place: it sets fixed background flags, computes
 * size and then position from the menu, builds the nodes through BackgroundService, and finally
 * sets the scaled desert image on the first node. Because that last step indexes node 0, it has to
 * come after the BackgroundService call.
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

// western
public class BackDesiertoService {

    /**
     * There are six entries: id 36 for the backdrop, which matches id_accesorio, then items 100 to
     * 104, each without a coordinate.
     */
    public static List<DataModelBacks> createEsqueletoData(){
        List<DataModelBacks> data = new ArrayList<>();

        data.add(new DataModelBacks(36, null)); // el fondo

        data.add(new DataModelBacks(100 , null));
        data.add(new DataModelBacks(101 , null));
        data.add(new DataModelBacks(102 , null));
        data.add(new DataModelBacks(103 , null));
        data.add(new DataModelBacks(104 , null));

        return  data;
    }

    /**
     * The skeleton is changed in place and nothing is returned. The bitmaps list is only forwarded
     * to BackgroundService.
     */
    public static void createEsqueleto(MenuDraw menu , List<Bitmap> bitmaps  , Esqueleto skeleton){
        skeleton.nombre_tipo_esqueleto = "TIPO_BACK_DESIERTO_STRING";
        skeleton.isDisenio = true; // es disenio por default
        skeleton.id_accesorio = 36;
        skeleton.id = -1;

        skeleton.is_accesorio_fondo = true;
        skeleton.is_selectable = false;
        skeleton.is_be_transparente = false;
        skeleton.is_reorderable = false;

        // The size is computed before the position because FondoService derives the position from
        // it, and the image is later scaled to it.
        Tamanio tamanio = FondoService.getTamanioFondo(menu);
        Coordenada coordenada = FondoService.getCordenadaFondo(menu.screen_size_x , menu.screen_size_y , tamanio);
        BackgroundService.createEsqueleto(skeleton , bitmaps , coordenada , tamanio);

        createImgFondo(menu.context , skeleton , tamanio);

    }

    // fondo
    private static void createImgFondo(Context c , Esqueleto s , Tamanio t){

        // This expects at least one node, with index 0 as the background. Filtering is off, so the
        // resize to the exact Tamanio width and height uses no smoothing, and a width or height of
        // zero or less makes createScaledBitmap throw IllegalArgumentException.
        Nodo background = s.getNodos().get(0);
        Bitmap bitmap = BitmapFactory.decodeResource(c.getResources() , R.drawable.back_western);
        bitmap = Bitmap.createScaledBitmap(bitmap , t.getWidth() , t.getHeigth() , false);
        background.setBitDibujo(bitmap);
        background.is_update_img = true;
        background.is_update = true;

    }
}
