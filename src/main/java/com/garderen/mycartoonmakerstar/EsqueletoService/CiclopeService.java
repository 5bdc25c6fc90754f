/*
 * Builds a predefined character on a caller-supplied Esqueleto in three stages. First it loads a
 * body template and a parameter set onto MenuDraw. Then it runs the inherited initCreateEsqueleto
 * on that shared state. Finally it hangs face and head accessories on entry 7 of the resulting
 * nodes. MenuDraw's template list is only needed during initialization and is cleared straight
 * after it.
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
import com.garderen.mycartoonmakerstar.AccesorioService.CreateAccesorioSombrero;
import com.garderen.mycartoonmakerstar.AccesorioService.CreateAccesoriosBoca;
import com.garderen.mycartoonmakerstar.R;

import java.util.ArrayList;
import java.util.List;

public class CiclopeService extends HombreFrenteNewEsqueletoService {

    public static void createEsqueleto(MenuDraw menuDraw, int pos_x, int pos_y,
                                       List<Bitmap> list_imagen_nodo_esqueleto_size, Esqueleto esqueleto) {

        // The type name, design flag and accessory id are written first, so esqueleto already
        // carries them during initialization.
        esqueleto.nombre_tipo_esqueleto = "TIPO_ESQUELETO_CICLOPE_STRING";
        esqueleto.isDisenio = true;
        esqueleto.id_accesorio = 404;

        // These two lines fill the MenuDraw fields that initCreateEsqueleto receives through
        // menuDraw. Moving them after that call would start initialization with the previous
        // template or with null.
        createNodos(menuDraw);
        menuDraw.disenioParametros = getDisenioParametros();
        
        initCreateEsqueleto(menuDraw, pos_x, pos_y, list_imagen_nodo_esqueleto_size, esqueleto);

        // After initialization the template list is discarded; anything reading nodosDisenio
        // afterwards gets null until the next createNodos.
        menuDraw.nodosDisenio = null;
        // These flags are set after initialization returns, so they end up true whatever
        // initCreateEsqueleto did with them.
        esqueleto.isModificado = true;
        esqueleto.is_face_animate = true;

        // Must come last, because it reads esqueleto.getNodos().get(7) and needs that entry to
        // exist.
        createAccesorios(menuDraw, esqueleto);

    }


    /**
     * Creates ten empty nodes in index order 0 to 9, replacing any earlier list, then decodes a
     * drawable for every index except 7.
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


        // Nodes 4 and 2 share one leg drawable and nodes 5 and 3 share one foot drawable, each
        // decoded separately into its own Bitmap. A failed decode yields null, which setBitDibujo
        // receives as is.
        menuDraw.nodosDisenio.get(6).setBitDibujo(BitmapFactory.decodeResource(menuDraw.context.getResources(), R.drawable.ciclope_tronco));
        menuDraw.nodosDisenio.get(8).setBitDibujo(BitmapFactory.decodeResource(menuDraw.context.getResources(), R.drawable.ciclope_brazo_izq));
        menuDraw.nodosDisenio.get(0).setBitDibujo(BitmapFactory.decodeResource(menuDraw.context.getResources(), R.drawable.ciclope_brazo));
        menuDraw.nodosDisenio.get(9).setBitDibujo(BitmapFactory.decodeResource(menuDraw.context.getResources(), R.drawable.ciclope_mano_izq));
        menuDraw.nodosDisenio.get(1).setBitDibujo(BitmapFactory.decodeResource(menuDraw.context.getResources(), R.drawable.ciclope_brazo_der));
        menuDraw.nodosDisenio.get(4).setBitDibujo(BitmapFactory.decodeResource(menuDraw.context.getResources(), R.drawable.ciclope_pierna));
        menuDraw.nodosDisenio.get(2).setBitDibujo(BitmapFactory.decodeResource(menuDraw.context.getResources(), R.drawable.ciclope_pierna));
        menuDraw.nodosDisenio.get(5).setBitDibujo(BitmapFactory.decodeResource(menuDraw.context.getResources(), R.drawable.ciclope_pie));
        menuDraw.nodosDisenio.get(3).setBitDibujo(BitmapFactory.decodeResource(menuDraw.context.getResources(), R.drawable.ciclope_pie));
    }

    /**
     * Builds a fresh object each time with sixteen positional values whose meaning lies in the
     * DisenioParametros constructor.
     */
    public static DisenioParametros getDisenioParametros(){
        DisenioParametros disenioParametros = new DisenioParametros(
                0.5f, 0.8f, 0.4f, 0.6f, 0.35f,
                1.5f, 1.5f, 0, 3, 2.5f,
                2.5f, 1.6f, 0.1f, 0.4f, 0.0f,0.05f);
        return disenioParametros;
    }

    /**
     * Every accessory is attached to skeleton entry 7. Each factory result goes straight into
     * createNodosAccesorios together with an integer and, for paired parts, a second accessory.
     */
    private static void createAccesorios(MenuDraw menuDraw, Esqueleto esqueleto) {

        Accesorio accesorio = CreateAccesorioCara.createAccesorioCaraColo(menuDraw, esqueleto.getNodos().get(7));
        InterfaceAnimation.createNodosAccesorios(menuDraw,esqueleto, esqueleto.getNodos().get(7), 60, accesorio, null);

        accesorio = CreateAccesoriosBoca.createActionAccesorioBoca(menuDraw.context, menuDraw, esqueleto.getNodos().get(7));
        InterfaceAnimation.createNodosAccesorios(menuDraw,esqueleto, esqueleto.getNodos().get(7), 17, accesorio, null);

        // Left and right eyes are built with 19 and 20 and registered in two separate calls with
        // the same integer 18.
        Accesorio accesorioIzq = CreateAccesorioOjos.createActionAccesorioOjoIzquierdoMarronHombre(19,menuDraw.context, menuDraw, esqueleto.getNodos().get(7));
        InterfaceAnimation.createNodosAccesorios(menuDraw, esqueleto, esqueleto.getNodos().get(7), 18, accesorioIzq, null);
        Accesorio accesorioDer = CreateAccesorioOjos.createActionAccesorioOjoDerechoMarronHombre(20,menuDraw.context, menuDraw, esqueleto.getNodos().get(7));
        InterfaceAnimation.createNodosAccesorios(menuDraw, esqueleto, esqueleto.getNodos().get(7), 18, accesorioDer, null);

        // Both eyebrows are built before registration and then passed together in a single call
        // with 90.
        accesorioIzq = CreateAccesorioCejas.createActionAccesorioCejaNegroHombreIzquierdo(19,menuDraw.context, menuDraw, esqueleto.getNodos().get(7));
        accesorioDer = CreateAccesorioCejas.createActionAccesorioCejaNegroHombreDerecho(20,menuDraw.context, menuDraw, esqueleto.getNodos().get(7));
        InterfaceAnimation.createNodosAccesorios(menuDraw, esqueleto, esqueleto.getNodos().get(7), 90, accesorioIzq, accesorioDer);

        accesorio = CreateAccesorioNariz.createAccesorioNariz1(menuDraw, esqueleto.getNodos().get(7));
        InterfaceAnimation.createNodosAccesorios(menuDraw,esqueleto, esqueleto.getNodos().get(7), 0, accesorio, null);

        // The head piece is registered with 0, the same integer the nose uses.
        accesorio = CreateAccesorioSombrero.createNodoCuernoCabeza(menuDraw, esqueleto.getNodos().get(7));
        InterfaceAnimation.createNodosAccesorios(menuDraw,esqueleto, esqueleto.getNodos().get(7), 0, accesorio, null);

    }
}
