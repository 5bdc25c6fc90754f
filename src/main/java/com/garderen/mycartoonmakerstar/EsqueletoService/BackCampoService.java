/*
 * Builds the meadow backdrop. Unlike most backdrops, its item list needs the menu, because two
 * wooden-door positions are computed from it. createEsqueletoData returns the backdrop id 35
 * followed by its items, and some items repeat at those door positions. createEsqueleto sets
 * background flags on the given Esqueleto, sizes and positions it through FondoService, builds its
 * nodes through BackgroundService, and then places the scaled meadow image in node 0. The image
 * step must follow the layout call, since it indexes a node that call is expected to create.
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
import com.garderen.mycartoonmakerstar.AccesorioService.AccesorioBackService.CreateAccesorioFondo;
import com.garderen.mycartoonmakerstar.Model.DataModelBacks;
import com.garderen.mycartoonmakerstar.R;

import java.util.ArrayList;
import java.util.List;

public class BackCampoService {


    /**
     * The list has ten entries. Id 35 comes first, then 110, 111 and 112 once each, and then 113
     * and 114 three times each: once with no coordinate, once at the first door and once at the
     * second.
     */
    public static List<DataModelBacks> createEsqueletoData(MenuDraw menu){
        List<DataModelBacks> data = new ArrayList<>();
        // Each door coordinate is computed only once, and the same object is shared by the 113
        // entry and the 114 entry. A change made to it through either entry is therefore seen by
        // the other.
        Coordenada puerta_madera_fondo1 = CreateAccesorioFondo.createCoordenadaPuertaMaderaFondo1(menu);
        Coordenada puerta_madera_fondo2 = CreateAccesorioFondo.createCoordenadaPuertaMaderaFondo2(menu);

        data.add(new DataModelBacks(35, null)); // fondo
        data.add(new DataModelBacks(110 , null));
        data.add(new DataModelBacks(111 , null));
        data.add(new DataModelBacks(112 , null));
        data.add(new DataModelBacks(113, null));
        data.add(new DataModelBacks(113 , puerta_madera_fondo1));
        data.add(new DataModelBacks(113 , puerta_madera_fondo2));
        data.add(new DataModelBacks(114, null));
        data.add(new DataModelBacks(114 , puerta_madera_fondo1));
        data.add(new DataModelBacks(114 , puerta_madera_fondo2));

        return  data;
    }

    public static void createEsqueleto(MenuDraw menu , List<Bitmap> bitmaps  , Esqueleto skeleton){
        skeleton.nombre_tipo_esqueleto = "TIPO_BACK_CAMPO_STRING";
        skeleton.isDisenio = true; // es disenio por default
        // This is the same id as the first data entry, 35, which keeps the skeleton and the list
        // in step.
        skeleton.id_accesorio = 35;
        skeleton.id = -1;

        skeleton.is_accesorio_fondo = true;
        skeleton.is_selectable = false;
        skeleton.is_be_transparente = false;
        skeleton.is_reorderable = false;

        // The size is computed first, because the position and the image scaling both use it.
        Tamanio tamanio = FondoService.getTamanioFondo(menu);
        Coordenada coordenada = FondoService.getCordenadaFondo(menu.screen_size_x , menu.screen_size_y , tamanio);
        BackgroundService.createEsqueleto(skeleton , bitmaps , coordenada , tamanio);

        createImgFondo(menu.context , skeleton , tamanio);

    }

    // fondo
    private static void createImgFondo(Context c , Esqueleto s , Tamanio t){

        // Index 0 is the background node. A width or height of zero or less makes
        // createScaledBitmap throw IllegalArgumentException, and with filtering off the resize
        // uses no smoothing.
        Nodo background = s.getNodos().get(0);
        Bitmap bitmap = BitmapFactory.decodeResource(c.getResources() , R.drawable.fondo_pradera);
        bitmap = Bitmap.createScaledBitmap(bitmap , t.getWidth() , t.getHeigth() , false);
        background.setBitDibujo(bitmap);
        background.is_update_img = true;
        background.is_update = true;
    }


}
