/*
 * Builds a predefined character on a caller-supplied Esqueleto, setting up body bitmaps, layout
 * parameters and face accessories. createEsqueleto writes a template node list and parameters into
 * MenuDraw, which the inherited initCreateEsqueleto receives. It then clears the template and
 * attaches accessories to entry 7 of the built skeleton's nodes. Changing this sequence leaves
 * initialization with a stale or null template, or leaves the accessories without their node.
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
import com.garderen.mycartoonmakerstar.AccesorioService.CreateAccesorioCara;
import com.garderen.mycartoonmakerstar.AccesorioService.CreateAccesorioCejas;
import com.garderen.mycartoonmakerstar.AccesorioService.CreateAccesorioNariz;
import com.garderen.mycartoonmakerstar.AccesorioService.CreateAccesorioOjos;
import com.garderen.mycartoonmakerstar.AccesorioService.CreateAccesorioPelo;
import com.garderen.mycartoonmakerstar.AccesorioService.CreateAccesoriosBoca;
import com.garderen.mycartoonmakerstar.R;

import java.util.ArrayList;
import java.util.List;

public class CuteGirlService extends HombreFrenteNewEsqueletoService {

    public static void createEsqueleto(MenuDraw menuDraw, int pos_x, int pos_y,
                                       List<Bitmap> list_imagen_nodo_esqueleto_size, Esqueleto esqueleto) {

        // Written before initialization, so these values are on esqueleto while
        // initCreateEsqueleto runs.
        esqueleto.nombre_tipo_esqueleto = "TIPO_ESQUELETO_CHICA";
        esqueleto.isDisenio = true;
        esqueleto.id_accesorio = 26;

        // The template list and parameters must both be on MenuDraw before the next call, which
        // gets them only through menuDraw.
        createNodos(menuDraw);
        menuDraw.disenioParametros = getDisenioParametros();
        initCreateEsqueleto(menuDraw, pos_x, pos_y, list_imagen_nodo_esqueleto_size, esqueleto);

        // Discards the template once initialization is done, so a later build must call
        // createNodos again; disenioParametros stays set.
        menuDraw.nodosDisenio = null;
        // Set only after initialization returns, so both flags end up true regardless of what
        // initCreateEsqueleto assigned.
        esqueleto.isModificado = true;
        esqueleto.is_face_animate = true;

        // Needs an entry at index 7 in esqueleto.getNodos(), which every accessory below is
        // attached to.
        createAccesorios(menuDraw, esqueleto);

    }


    /**
     * Starts a new ten-node list, replacing any earlier one; add(i, ...) on a list of size i
     * appends. Nine nodes get a drawable and index 7 gets none.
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


        menuDraw.nodosDisenio.get(6).setBitDibujo(BitmapFactory.decodeResource(menuDraw.context.getResources(), R.drawable.cute_girl_torso));
        menuDraw.nodosDisenio.get(8).setBitDibujo(BitmapFactory.decodeResource(menuDraw.context.getResources(), R.drawable.cute_girl_brazo_izq));
        menuDraw.nodosDisenio.get(0).setBitDibujo(BitmapFactory.decodeResource(menuDraw.context.getResources(), R.drawable.cute_girl_brazo_der));
        // Both hand nodes use flatboy drawables while the rest of the body uses cute_girl ones.
        menuDraw.nodosDisenio.get(9).setBitDibujo(BitmapFactory.decodeResource(menuDraw.context.getResources(), R.drawable.flatboy_mano_izq));
        menuDraw.nodosDisenio.get(1).setBitDibujo(BitmapFactory.decodeResource(menuDraw.context.getResources(), R.drawable.flatboy_mano_der));
        // Nodes 4 and 2 receive separately decoded copies of one leg image, and nodes 5 and 3 of
        // one foot image. A null from a failed decode reaches setBitDibujo unchecked.
        menuDraw.nodosDisenio.get(4).setBitDibujo(BitmapFactory.decodeResource(menuDraw.context.getResources(), R.drawable.cute_girl_pierna));
        menuDraw.nodosDisenio.get(2).setBitDibujo(BitmapFactory.decodeResource(menuDraw.context.getResources(), R.drawable.cute_girl_pierna));
        menuDraw.nodosDisenio.get(5).setBitDibujo(BitmapFactory.decodeResource(menuDraw.context.getResources(), R.drawable.cute_girl_pie));
        menuDraw.nodosDisenio.get(3).setBitDibujo(BitmapFactory.decodeResource(menuDraw.context.getResources(), R.drawable.cute_girl_pie));
    }

    /**
     * Returns a new object on each call and uses the twelve-argument DisenioParametros
     * constructor. The other characters use a sixteen-value constructor, so the extra trailing
     * values are not supplied here.
     */
    public static DisenioParametros getDisenioParametros(){
        DisenioParametros disenioParametros = new DisenioParametros(
                0.3f,0.8f, 0.3f,0.6f, 0.35f,
                2,3, 0.05f,1.5f, 4,
                4, 1.5f);
        return disenioParametros;
    }

    /**
     * Each accessory is built against skeleton entry 7 and registered through
     * createNodosAccesorios with an integer tag. Left and right factories receive 19 and 20.
     */
    private static void createAccesorios(MenuDraw menuDraw, Esqueleto esqueleto) {


        Accesorio accesorio = CreateAccesorioCara.createAccesorioCaraColo(menuDraw, esqueleto.getNodos().get(7));
        InterfaceAnimation.createNodosAccesorios(menuDraw,esqueleto, esqueleto.getNodos().get(7), 60, accesorio, null);

        accesorio = CreateAccesoriosBoca.createActionAccesorioBoca(menuDraw.context, menuDraw, esqueleto.getNodos().get(7));
        InterfaceAnimation.createNodosAccesorios(menuDraw,esqueleto, esqueleto.getNodos().get(7), 17, accesorio, null);

        // The two eyes are registered one at a time, both with 18 and a null second accessory.
        Accesorio accesorioIzq = CreateAccesorioOjos.createActionAccesorioOjoIzquierdoAzulChica(19,menuDraw.context, menuDraw, esqueleto.getNodos().get(7));
        InterfaceAnimation.createNodosAccesorios(menuDraw, esqueleto, esqueleto.getNodos().get(7), 18, accesorioIzq, null);
        Accesorio accesorioDer = CreateAccesorioOjos.createActionAccesorioOjoDerechoAzulChica(20,menuDraw.context, menuDraw, esqueleto.getNodos().get(7));
        InterfaceAnimation.createNodosAccesorios(menuDraw, esqueleto, esqueleto.getNodos().get(7), 18, accesorioDer, null);

        // Both eyebrows are created first and then passed as a pair in one call with 90.
        accesorioIzq = CreateAccesorioCejas.createActionAccesorioCejaMarronMujerIzquierdo(19,menuDraw.context, menuDraw, esqueleto.getNodos().get(7));
        accesorioDer = CreateAccesorioCejas.createActionAccesorioCejaMarronMujerDerecho(20,menuDraw.context, menuDraw, esqueleto.getNodos().get(7));
        InterfaceAnimation.createNodosAccesorios(menuDraw, esqueleto, esqueleto.getNodos().get(7), 90, accesorioIzq, accesorioDer);

        accesorio = CreateAccesorioNariz.createAccesorioNarizColo(menuDraw, esqueleto.getNodos().get(7));
        InterfaceAnimation.createNodosAccesorios(menuDraw,esqueleto, esqueleto.getNodos().get(7), 0, accesorio, null);

        accesorio = CreateAccesorioPelo.createCuteGirl(menuDraw, esqueleto.getNodos().get(7));
        InterfaceAnimation.createNodosAccesorios(menuDraw,esqueleto, esqueleto.getNodos().get(7), 72, accesorio, null);
    }
}
