/*
 * Builds a predefined character on a caller-supplied Esqueleto, giving it body-part bitmaps,
 * layout parameters and face accessories. createEsqueleto tags the skeleton and puts a template
 * node list and a parameter set on MenuDraw's shared fields. It then runs the inherited
 * initCreateEsqueleto, clears the template and attaches the accessories. The order matters: the
 * template must be on MenuDraw before initialization, and the accessories read entry 7 of the
 * skeleton's nodes only after it.
 */
package com.garderen.mycartoonmakerstar.EsqueletoService;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.garderen.myCartoonMaker.EsqueletoService.HombreFrenteNewEsqueletoService;
import com.garderen.myCartoonMaker.Interfaces.InterfaceAnimation;
import com.garderen.myCartoonMaker.model.Accesorio;
import com.garderen.myCartoonMaker.model.DisenioParametros;
import com.garderen.myCartoonMaker.model.Esqueleto;
import com.garderen.myCartoonMaker.model.MenuDraw;
import com.garderen.myCartoonMaker.model.Nodo;
import com.garderen.mycartoonmakerstar.AccesorioService.CreateAccesorioBarba;
import com.garderen.mycartoonmakerstar.AccesorioService.CreateAccesorioCara;
import com.garderen.mycartoonmakerstar.AccesorioService.CreateAccesorioCejas;
import com.garderen.mycartoonmakerstar.AccesorioService.CreateAccesorioNariz;
import com.garderen.mycartoonmakerstar.AccesorioService.CreateAccesorioOjos;
import com.garderen.mycartoonmakerstar.AccesorioService.CreateAccesorioPelo;
import com.garderen.mycartoonmakerstar.AccesorioService.CreateAccesoriosBoca;
import com.garderen.mycartoonmakerstar.R;

import java.util.ArrayList;
import java.util.List;

public class CavernicolaService extends HombreFrenteNewEsqueletoService {

    public static void createEsqueleto(MenuDraw menuDraw, int pos_x, int pos_y,
                                       List<Bitmap> list_imagen_nodo_esqueleto_size, Esqueleto esqueleto) {

        // Set before initialization, so these values are already on esqueleto while
        // initCreateEsqueleto runs.
        esqueleto.nombre_tipo_esqueleto = "TIPO_ESQUELETO_CAVERNICOLA";
        esqueleto.isDisenio = true;
        esqueleto.id_accesorio = 32;

        createNodos(menuDraw);
        menuDraw.disenioParametros = getDisenioParametros();
        initCreateEsqueleto(menuDraw, pos_x, pos_y, list_imagen_nodo_esqueleto_size, esqueleto);
        
        // Drops MenuDraw's reference to the template list once initialization has returned. Later
        // readers of nodosDisenio see null, so each build must call createNodos again;
        // disenioParametros is left in place.
        menuDraw.nodosDisenio = null;
        // Assigned after initCreateEsqueleto returns, so any value it gave these two flags is
        // overwritten with true.
        esqueleto.isModificado = true;
        esqueleto.is_face_animate = true;

        // esqueleto.getNodos() must have an entry at index 7 by now, or every get(7) call in
        // createAccesorios fails.
        createAccesorios(menuDraw, esqueleto);

    }


    /**
     * Replaces any earlier template with ten fresh nodes at indices 0 to 9. Adding at index i to a
     * list of size i appends, so the explicit indices only fix the order. Nine nodes get a
     * drawable and index 7 is left without one.
     */
    private static void createNodos(MenuDraw menuDraw) {
        menuDraw.nodosDisenio = new ArrayList<>();

        menuDraw.nodosDisenio.add(0,new Nodo());
        menuDraw.nodosDisenio.add(1, new Nodo());
        menuDraw.nodosDisenio.add(2, new Nodo());
        menuDraw.nodosDisenio.add(3, new Nodo());
        menuDraw.nodosDisenio.add(4, new Nodo());
        menuDraw.nodosDisenio.add(5, new Nodo());
        menuDraw.nodosDisenio.add(6, new Nodo());
        menuDraw.nodosDisenio.add(7, new Nodo());
        menuDraw.nodosDisenio.add(8, new Nodo());
        menuDraw.nodosDisenio.add(9, new Nodo());


        // Each decodeResource call yields its own Bitmap, so nodes 4 and 2 get separate copies of
        // one leg image and nodes 5 and 3 of one foot image. A null from a failed decode is passed
        // to setBitDibujo unchecked.
        menuDraw.nodosDisenio.get(6).setBitDibujo(BitmapFactory.decodeResource(menuDraw.context.getResources(), R.drawable.caver_torso));
        menuDraw.nodosDisenio.get(8).setBitDibujo(BitmapFactory.decodeResource(menuDraw.context.getResources(), R.drawable.caver_brazo_izq));
        menuDraw.nodosDisenio.get(0).setBitDibujo(BitmapFactory.decodeResource(menuDraw.context.getResources(), R.drawable.caver_brazo_der));
        menuDraw.nodosDisenio.get(9).setBitDibujo(BitmapFactory.decodeResource(menuDraw.context.getResources(), R.drawable.caver_mano_izq));
        menuDraw.nodosDisenio.get(1).setBitDibujo(BitmapFactory.decodeResource(menuDraw.context.getResources(), R.drawable.caver_mano_der));
        menuDraw.nodosDisenio.get(4).setBitDibujo(BitmapFactory.decodeResource(menuDraw.context.getResources(), R.drawable.caver_pierna));
        menuDraw.nodosDisenio.get(2).setBitDibujo(BitmapFactory.decodeResource(menuDraw.context.getResources(), R.drawable.caver_pierna));
        menuDraw.nodosDisenio.get(5).setBitDibujo(BitmapFactory.decodeResource(menuDraw.context.getResources(), R.drawable.caver_pie));
        menuDraw.nodosDisenio.get(3).setBitDibujo(BitmapFactory.decodeResource(menuDraw.context.getResources(), R.drawable.caver_pie));
    }

    /**
     * Returns a new instance on every call. The sixteen values are positional and are interpreted
     * by the DisenioParametros constructor, so their order must be kept.
     */
    public static DisenioParametros getDisenioParametros(){
        DisenioParametros disenioParametros = new DisenioParametros(
                0.4f,0.8f, 0.4f,0.6f, 0.35f,
                1.5f, 2, 0, 2.5f, 2.5f,
                2.5f, 1.5f,-0.1f, 0.8f, 0.0f,0.05f);
        return disenioParametros;
    }

    /**
     * Each accessory is built against skeleton entry 7 and then registered through
     * createNodosAccesorios with an integer and up to two accessories. Left and right parts get 19
     * and 20 as their first factory argument.
     */
    private static void createAccesorios(MenuDraw menuDraw, Esqueleto esqueleto) {


        Accesorio accesorio = CreateAccesorioCara.createAccesorioCara(menuDraw, esqueleto.getNodos().get(7));
        InterfaceAnimation.createNodosAccesorios(menuDraw,esqueleto, esqueleto.getNodos().get(7), 60, accesorio, null);

        accesorio = CreateAccesoriosBoca.createActionAccesorioBoca(menuDraw.context, menuDraw, esqueleto.getNodos().get(7));
        InterfaceAnimation.createNodosAccesorios(menuDraw,esqueleto, esqueleto.getNodos().get(7), 17, accesorio, null);

        Accesorio accesorioIzq = CreateAccesorioOjos.createActionAccesorioOjoIzquierdoMarronHombre(19,menuDraw.context, menuDraw, esqueleto.getNodos().get(7));
        InterfaceAnimation.createNodosAccesorios(menuDraw, esqueleto, esqueleto.getNodos().get(7), 18, accesorioIzq, null);
        Accesorio accesorioDer = CreateAccesorioOjos.createActionAccesorioOjoDerechoMarronHombre(20,menuDraw.context, menuDraw, esqueleto.getNodos().get(7));
        InterfaceAnimation.createNodosAccesorios(menuDraw, esqueleto, esqueleto.getNodos().get(7), 18, accesorioDer, null);

        // The eyes take one call each, both with 18, but the two eyebrows are built first and then
        // go into a single call as the accessory pair.
        accesorioIzq = CreateAccesorioCejas.createActionAccesorioCejaNegroHombreIzquierdo(19,menuDraw.context, menuDraw, esqueleto.getNodos().get(7));
        accesorioDer = CreateAccesorioCejas.createActionAccesorioCejaNegroHombreDerecho(20,menuDraw.context, menuDraw, esqueleto.getNodos().get(7));
        InterfaceAnimation.createNodosAccesorios(menuDraw, esqueleto, esqueleto.getNodos().get(7), 90, accesorioIzq, accesorioDer);

        accesorio = CreateAccesorioNariz.createAccesorioNariz1(menuDraw, esqueleto.getNodos().get(7));
        InterfaceAnimation.createNodosAccesorios(menuDraw,esqueleto, esqueleto.getNodos().get(7), 0, accesorio, null);

        accesorio = CreateAccesorioPelo.createPeloMarronRulos(menuDraw, esqueleto.getNodos().get(7));
        InterfaceAnimation.createNodosAccesorios(menuDraw,esqueleto, esqueleto.getNodos().get(7), 72, accesorio, null);

        accesorio = CreateAccesorioBarba.createNodoGrisCorta(menuDraw, esqueleto.getNodos().get(7));
        InterfaceAnimation.createNodosAccesorios(menuDraw,esqueleto, esqueleto.getNodos().get(7), 72, accesorio, null);
    }
}
