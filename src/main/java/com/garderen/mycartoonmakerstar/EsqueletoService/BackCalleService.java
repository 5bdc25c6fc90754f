/*
 * Builds the street backdrop in the same way as the other backdrops. createEsqueletoData lists the
 * backdrop and two items that go with it. createEsqueleto fills the given Esqueleto in place: it
 * sets fixed background flags, sizes and positions the skeleton from the menu's screen dimensions,
 * hands it to BackgroundService, and then loads the street image into node 0. The calls inside
 * createEsqueleto depend on their order, because the size feeds the position, and node 0 must
 * exist before the image is attached.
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

public class BackCalleService {

    /**
     * There are three entries in all. The backdrop comes first with id 301, the same id
     * createEsqueleto assigns, followed by items 115 and 116, and none of the three carries a
     * coordinate.
     */
    public static List<DataModelBacks> createEsqueletoData(){
        List<DataModelBacks> data = new ArrayList<>();

        data.add(new DataModelBacks(301, null)); // el fondo

        data.add(new DataModelBacks(115 , null));
        data.add(new DataModelBacks(116, null));

        return  data;
    }

    /**
     * The skeleton is changed in place and nothing is returned. The bitmaps list is not read here;
     * it is only passed through to BackgroundService.
     */
    public static void createEsqueleto(MenuDraw menu , List<Bitmap> bitmaps  , Esqueleto skeleton){
        skeleton.nombre_tipo_esqueleto = "TIPO_BACK_CALLE_STRING";
        skeleton.isDisenio = true; // es disenio por default
        skeleton.id_accesorio = 301;
        skeleton.id = -1;

        skeleton.is_accesorio_fondo = true;
        skeleton.is_selectable = false;
        skeleton.is_be_transparente = false;
        skeleton.is_reorderable = false;

        // Both the position and the final image scale rely on this size, so it has to be computed
        // before either of them.
        Tamanio tamanio = FondoService.getTamanioFondo(menu);
        Coordenada coordenada = FondoService.getCordenadaFondo(menu.screen_size_x , menu.screen_size_y , tamanio);
        BackgroundService.createEsqueleto(skeleton , bitmaps , coordenada , tamanio);

        createImgFondo(menu.context , skeleton , tamanio);

    }

    // fondo
    private static void createImgFondo(Context c , Esqueleto s , Tamanio t){

        // Node 0 is assumed to be the background that BackgroundService created. The decoded image
        // is replaced by a copy scaled without filtering to the exact Tamanio dimensions.
        Nodo background = s.getNodos().get(0);
        Bitmap bitmap = BitmapFactory.decodeResource(c.getResources() , R.drawable.fondo_calle);
        bitmap = Bitmap.createScaledBitmap(bitmap , t.getWidth() , t.getHeigth() , false);
        background.setBitDibujo(bitmap);
        background.is_update_img = true;
        background.is_update = true;

    }
}
