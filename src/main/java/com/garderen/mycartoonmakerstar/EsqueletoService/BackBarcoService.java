/*
 * Builds the ship backdrop as a skeleton. createEsqueletoData lists the one item this backdrop
 * offers, id 38. createEsqueleto marks a caller-supplied Esqueleto as a fixed background and lays
 * it out through FondoService and BackgroundService at a size and position taken from the menu. It
 * then puts the ship image, scaled to that size, into the skeleton's first node. The image step
 * must come last, because it reads node 0, which only exists once the layout call has filled the
 * skeleton.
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

public class BackBarcoService {

    /**
     * The list holds a single entry, and its id of 38 is the same value createEsqueleto writes
     * into id_accesorio, so the data entry and the built skeleton refer to the same backdrop.
     */
    public static List<DataModelBacks> createEsqueletoData(){
        List<DataModelBacks> data = new ArrayList<>();
        data.add(new DataModelBacks(38, null)); // el fondo
        return  data;
    }

    public static void createEsqueleto(MenuDraw menu , List<Bitmap> bitmaps  , Esqueleto skeleton){
        skeleton.nombre_tipo_esqueleto = "TIPO_BACK_BARCO_STRING";
        skeleton.isDisenio = true; // es disenio por default
        skeleton.id_accesorio = 38;
        skeleton.id = -1;

        skeleton.is_accesorio_fondo = true;
        skeleton.is_selectable = false;
        skeleton.is_be_transparente = false;
        skeleton.is_reorderable = false;

        // The size comes first because the position is derived from it and the image is later
        // scaled to exactly these dimensions.
        Tamanio tamanio = FondoService.getTamanioFondo(menu);
        Coordenada coordenada = FondoService.getCordenadaFondo(menu.screen_size_x , menu.screen_size_y , tamanio);
        BackgroundService.createEsqueleto(skeleton , bitmaps , coordenada , tamanio);

        createImgFondo(menu.context , skeleton , tamanio);

    }

    // fondo
    private static void createImgFondo(Context c , Esqueleto s , Tamanio t){

        // This expects the node list to be non-empty, with node 0 as the background. With
        // filtering off, the image is resized to the exact Tamanio width and height with no
        // smoothing, and a width or height of zero or less makes createScaledBitmap throw
        // IllegalArgumentException.
        Nodo background = s.getNodos().get(0);
        Bitmap bitmap = BitmapFactory.decodeResource(c.getResources() , R.drawable.pirata_fondo);
        bitmap = Bitmap.createScaledBitmap(bitmap , t.getWidth() , t.getHeigth() , false);
        background.setBitDibujo(bitmap);
        background.is_update_img = true;
        background.is_update = true;
    }

}
