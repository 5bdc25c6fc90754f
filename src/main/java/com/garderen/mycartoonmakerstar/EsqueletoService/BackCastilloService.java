/*
 * Builds the castle backdrop. createEsqueletoData takes the menu so that it can compute an
 * iron-door position, and it returns the backdrop id 37 followed by items, one of which appears
 * twice. createEsqueleto fills the given Esqueleto with fixed background flags, lays it out at a
 * menu-derived size and position through FondoService and BackgroundService, and then sets the
 * scaled castle image on node 0. The layout call has to run before the image step, because the
 * image step reads the first node that the layout produces.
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

public class BackCastilloService {

    /**
     * The list has seven entries: 37 first, then 109 twice, once with no coordinate and once at
     * the iron door, followed by 105, 106, 107 and 108, each without a coordinate.
     */
    public static List<DataModelBacks> createEsqueletoData(MenuDraw menu){
        List<DataModelBacks> data = new ArrayList<>();
        // This coordinate is computed from the menu once, before the list is filled, and only the
        // second 109 entry uses it.
        Coordenada puerta_hierro = CreateAccesorioFondo.createCoordenadaPuertaHierroFondo(menu);

        data.add(new DataModelBacks(37, null)); // fondo
        data.add(new DataModelBacks(109 , null));
        data.add(new DataModelBacks(109 , puerta_hierro));
        data.add(new DataModelBacks(105, null));
        data.add(new DataModelBacks(106 , null));
        data.add(new DataModelBacks(107, null));
        data.add(new DataModelBacks(108 , null));

        return  data;
    }

    public static void createEsqueleto(MenuDraw menu , List<Bitmap> bitmaps  , Esqueleto skeleton){
        skeleton.nombre_tipo_esqueleto = "TIPO_BACK_CASTILLO_STRING";
        skeleton.isDisenio = true; // es disenio por default
        skeleton.id_accesorio = 37;
        skeleton.id = -1;

        skeleton.is_accesorio_fondo = true;
        skeleton.is_selectable = false;
        skeleton.is_be_transparente = false;
        skeleton.is_reorderable = false;

        // The size is needed first, since the position below is computed from it and the image is
        // scaled to it.
        Tamanio tamanio = FondoService.getTamanioFondo(menu);
        Coordenada coordenada = FondoService.getCordenadaFondo(menu.screen_size_x , menu.screen_size_y , tamanio);
        BackgroundService.createEsqueleto(skeleton , bitmaps , coordenada , tamanio);

        createImgFondo(menu.context , skeleton , tamanio);

    }

    // fondo
    private static void createImgFondo(Context c , Esqueleto s , Tamanio t){

        // This assumes at least one node exists and treats the first one as the background. The
        // decoded image is resized without filtering to exactly the Tamanio width and height.
        Nodo background = s.getNodos().get(0);
        Bitmap bitmap = BitmapFactory.decodeResource(c.getResources() , R.drawable.fondo_castillo);
        bitmap = Bitmap.createScaledBitmap(bitmap , t.getWidth() , t.getHeigth() , false);
        background.setBitDibujo(bitmap);
        background.is_update_img = true;
        background.is_update = true;

    }
}
