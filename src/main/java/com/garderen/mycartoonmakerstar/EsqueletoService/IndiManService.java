/*
 * Builds the front-facing man skeleton named TIPO_ESQUELETO_CHICO_INDY from its own indi_man
 * drawables, then gives its head face, mouth, eye, brow, nose, hair and hat accessories.
 * createEsqueleto is the only entry point. It stamps the skeleton's type and flags, fills
 * menuDraw.nodosDisenio with ten bitmap-bearing nodes and menuDraw.disenioParametros with fixed
 * proportions, and then calls the inherited initCreateEsqueleto. The temporary node list is
 * cleared right after that call. Accessories are attached last, all to the skeleton node at index
 * 7.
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
import com.garderen.mycartoonmakerstar.AccesorioService.CreateAccesorioSombrero;
import com.garderen.mycartoonmakerstar.AccesorioService.CreateAccesoriosBoca;
import com.garderen.mycartoonmakerstar.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Only static members are used; the class adds no state to HombreFrenteNewEsqueletoService and
 * calls its initCreateEsqueleto.
 */
public class IndiManService extends HombreFrenteNewEsqueletoService {
    public IndiManService() {
    }

    /**
     * Keep these steps in this order. createNodos and getDisenioParametros write into menuDraw
     * before initCreateEsqueleto runs. createAccesorios reads esqueleto.getNodos().get(7), so the
     * skeleton must already hold at least eight nodes when it is called.
     */
    public static void createEsqueleto(MenuDraw menuDraw, int positionList, int indexClick, List<Bitmap> bmBase, Esqueleto esqueleto) {
        esqueleto.nombre_tipo_esqueleto = "TIPO_ESQUELETO_CHICO_INDY";

        esqueleto.isDisenio = true;

        esqueleto.id_accesorio = 21;
        createNodos(menuDraw);
        menuDraw.disenioParametros = getDisenioParametros();
        initCreateEsqueleto(menuDraw, positionList, indexClick, bmBase, esqueleto);
        // nodosDisenio is shared on MenuDraw, and nulling it here keeps the design nodes alive
        // only for the initCreateEsqueleto call; any later code reading it must handle null.
        menuDraw.nodosDisenio = null;
        esqueleto.isModificado = true;
        esqueleto.is_face_animate = true;
        createAccesorios(menuDraw, esqueleto);
    }

    /**
     * Slot 7 gets no bitmap here. Slots 2 and 4 both decode indi_man_pierna, and slots 3 and 5
     * both decode indi_man_pie, so each side owns its own Bitmap instance.
     */
    private static void createNodos(MenuDraw menuDraw) {
        // A fresh list replaces whatever nodosDisenio held. The slots are added in index order 0
        // to 9, so each add(i, ...) appends rather than shifting earlier nodes.
        menuDraw.nodosDisenio = new ArrayList<>();
        menuDraw.nodosDisenio.add(0, new Nodo());//brazo der
        menuDraw.nodosDisenio.add(1, new Nodo());//mano der
        menuDraw.nodosDisenio.add(2, new Nodo());//pierna der
        menuDraw.nodosDisenio.add(3, new Nodo());//pie der
        menuDraw.nodosDisenio.add(4, new Nodo());//pierna izq
        menuDraw.nodosDisenio.add(5, new Nodo());// pie izq
        menuDraw.nodosDisenio.add(6, new Nodo());//torso
        menuDraw.nodosDisenio.add(7, new Nodo());//cabeza
        menuDraw.nodosDisenio.add(8, new Nodo());//brazo izq
        menuDraw.nodosDisenio.add(9, new Nodo());// mano izq

        //torso
        menuDraw.nodosDisenio.get(6).setBitDibujo(BitmapFactory.decodeResource(menuDraw.context.getResources(), R.drawable.indi_man_torso));

        //brazo izquierdo
        menuDraw.nodosDisenio.get(8).setBitDibujo(BitmapFactory.decodeResource(menuDraw.context.getResources(), R.drawable.indi_man_brazo_izq));

        //brazo derecho
        menuDraw.nodosDisenio.get(0).setBitDibujo(BitmapFactory.decodeResource(menuDraw.context.getResources(), R.drawable.indi_man_brazo_der));

        //mano izquierda
        menuDraw.nodosDisenio.get(9).setBitDibujo(BitmapFactory.decodeResource(menuDraw.context.getResources(), R.drawable.indi_man_mano_izq));

        //mano derecha
        menuDraw.nodosDisenio.get(1).setBitDibujo(BitmapFactory.decodeResource(menuDraw.context.getResources(), R.drawable.indi_man_mano_der));

        //pierna izquierda
        menuDraw.nodosDisenio.get(4).setBitDibujo(BitmapFactory.decodeResource(menuDraw.context.getResources(), R.drawable.indi_man_pierna));

        //pierna derecha
        menuDraw.nodosDisenio.get(2).setBitDibujo(BitmapFactory.decodeResource(menuDraw.context.getResources(), R.drawable.indi_man_pierna));

        //pie izquierdo
        menuDraw.nodosDisenio.get(5).setBitDibujo(BitmapFactory.decodeResource(menuDraw.context.getResources(), R.drawable.indi_man_pie));

        //pie de derecho
        menuDraw.nodosDisenio.get(3).setBitDibujo(BitmapFactory.decodeResource(menuDraw.context.getResources(), R.drawable.indi_man_pie));

    }

    /**
     * Returns a new DisenioParametros on every call, built from twelve fixed floats; MagoService
     * uses a sixteen-argument form.
     */
    public static DisenioParametros getDisenioParametros() {
        return new DisenioParametros(0.3f, 0.8f, 0.4f, 0.6f, 0.35f, 1.5f, 2.5f, 0.0f, 3.0f, 2.5f, 2.5f, 1.5f);
    }

    /**
     * Every accessory is built for node 7 of the skeleton's nodes and then registered through
     * InterfaceAnimation.createNodosAccesorios with an integer and up to two accessories. Only the
     * eyebrow call fills the second accessory slot.
     */
    private static void createAccesorios(MenuDraw menuDraw, Esqueleto esqueleto) {
        //cara
        Accesorio accesorio = CreateAccesorioCara.createAccesorioCara(menuDraw, esqueleto.getNodos().get(7));
        InterfaceAnimation.createNodosAccesorios(menuDraw, esqueleto, esqueleto.getNodos().get(7), 60, accesorio, null);

        // boca
        Accesorio accesorio4 = CreateAccesoriosBoca.createActionAccesorioBoca(menuDraw.context, menuDraw, esqueleto.getNodos().get(7));
        InterfaceAnimation.createNodosAccesorios(menuDraw, esqueleto, esqueleto.getNodos().get(7), 17, accesorio4, null);

        //ojoIzquierdo
        Accesorio accesorio2 = CreateAccesorioOjos.createActionAccesorioOjoIzquierdoMarronHombre(19, menuDraw.context, menuDraw, esqueleto.getNodos().get(7));
        // The eye and brow factories take 19 for the left side and 20 for the right. The two eyes
        // are registered in separate calls, both with 18.
        InterfaceAnimation.createNodosAccesorios(menuDraw, esqueleto, esqueleto.getNodos().get(7), 18, accesorio2, null);

        // ojo derecho
        Accesorio accesorio3 = CreateAccesorioOjos.createActionAccesorioOjoDerechoMarronHombre(20, menuDraw.context, menuDraw, esqueleto.getNodos().get(7));
        InterfaceAnimation.createNodosAccesorios(menuDraw, esqueleto, esqueleto.getNodos().get(7), 18, accesorio3, null);

        // ceja izquierda
        Accesorio accesorio6 = CreateAccesorioCejas.createActionAccesorioCejaNegroHombreIzquierdo(19, menuDraw.context, menuDraw, esqueleto.getNodos().get(7));

        // ceja derecha
        Accesorio accesorio7 = CreateAccesorioCejas.createActionAccesorioCejaNegroHombreDerecho(20, menuDraw.context, menuDraw, esqueleto.getNodos().get(7));

        //cejas
        InterfaceAnimation.createNodosAccesorios(menuDraw, esqueleto, esqueleto.getNodos().get(7), 90, accesorio6, accesorio7);

        //nariz
        Accesorio accesorio8 = CreateAccesorioNariz.createAccesorioNariz1(menuDraw, esqueleto.getNodos().get(7));
        InterfaceAnimation.createNodosAccesorios(menuDraw, esqueleto, esqueleto.getNodos().get(7), 0, accesorio8, null);

        //pelo
        Accesorio accesorio9 = CreateAccesorioPelo.createPeloRapado(menuDraw, esqueleto.getNodos().get(7));
        InterfaceAnimation.createNodosAccesorios(menuDraw, esqueleto, esqueleto.getNodos().get(7), 72, accesorio9, null);
        //sombrero
        Accesorio accesorio10 = CreateAccesorioSombrero.createNodoVaqueroOscuro(menuDraw, esqueleto.getNodos().get(7));
        // The hat is attached after the hair, as the last accessory; MagoService has no such step.
        InterfaceAnimation.createNodosAccesorios(menuDraw, esqueleto, esqueleto.getNodos().get(7), 0, accesorio10, null);

    }
}
