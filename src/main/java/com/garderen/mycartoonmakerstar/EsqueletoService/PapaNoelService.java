/*
 * Builds a designed Santa figure through the shared front-facing skeleton routine. createEsqueleto
 * labels the Esqueleto, fills menuDraw.nodosDisenio with ten design nodes holding torso, arm,
 * forearm, leg and lower-leg images, sets this figure's DisenioParametros, and calls
 * HombreFrenteNewEsqueletoService.initCreateEsqueleto. It then clears the design list and marks
 * the skeleton as modified with an animated face. Last, it attaches face, beard and hat
 * accessories to node 7 of the finished skeleton.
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
import com.garderen.mycartoonmakerstar.AccesorioService.CreateAccesorioSombrero;
import com.garderen.mycartoonmakerstar.AccesorioService.CreateAccesoriosBoca;
import com.garderen.mycartoonmakerstar.R;

import java.util.ArrayList;
import java.util.List;

public class PapaNoelService extends HombreFrenteNewEsqueletoService {
    /**
     * Because these methods are static they hide rather than override anything in the parent, so
     * each step is called through its class name. createAccesorios must come after
     * initCreateEsqueleto, since it needs esqueleto.getNodos() to reach index 7.
     */
    public static void createEsqueleto(MenuDraw menuDraw, int with_clear, int height_clear, List<Bitmap> bitMapList, Esqueleto esqueleto) {
        ///se señala que es disenio
        esqueleto.nombre_tipo_esqueleto = "TIPO_ESQUELETO_PAPA_NOEL";
        esqueleto.isDisenio = true;
        // This accessory id is stored on the skeleton before the build, alongside the design flag.
        esqueleto.id_accesorio = 28;

        PapaNoelService.createNodos(menuDraw);
        // The parameters are stored on menuDraw rather than passed as arguments, so they must be
        // assigned before initCreateEsqueleto is called.
        menuDraw.disenioParametros = PapaNoelService.getDisenioParametros();

        HombreFrenteNewEsqueletoService.initCreateEsqueleto(menuDraw, with_clear, height_clear, bitMapList, esqueleto);

        // Nulling the shared field right after the build limits the design nodes to that one call.
        menuDraw.nodosDisenio = null;

        esqueleto.isModificado = true;
        // Set only after initCreateEsqueleto returns, so these are the values present when the
        // accessories below are attached.
        esqueleto.is_face_animate = true;

        PapaNoelService.createAccesorios(menuDraw, esqueleto);
    }

    /**
     * es para crear los nodos con sus imagenes relativas solo para disenio
     */
    private static void createNodos(MenuDraw menuDraw) {
        // A new list is created on every call, so nodes from an earlier build are never reused.
        // Slots are added strictly in index order, because add(i, ...) throws if i exceeds the
        // current size.
        menuDraw.nodosDisenio = new ArrayList<>();
        menuDraw.nodosDisenio.add(0, new Nodo());
        menuDraw.nodosDisenio.add(1, new Nodo());
        menuDraw.nodosDisenio.add(2, new Nodo());
        menuDraw.nodosDisenio.add(3, new Nodo());
        menuDraw.nodosDisenio.add(4, new Nodo());
        menuDraw.nodosDisenio.add(5, new Nodo());
        menuDraw.nodosDisenio.add(6, new Nodo());
        menuDraw.nodosDisenio.add(7, new Nodo());
        menuDraw.nodosDisenio.add(8, new Nodo());
        menuDraw.nodosDisenio.add(9, new Nodo());

        ///nodo tronco
        menuDraw.nodosDisenio.get(6).setBitDibujo(BitmapFactory.decodeResource(menuDraw.context.getResources(),
                R.drawable.noel_torso));

        ///nodo brazo
        menuDraw.nodosDisenio.get(8).setBitDibujo(BitmapFactory.decodeResource(menuDraw.context.getResources(),
                R.drawable.noel_brazo_der));

        // Indices 8 and 0 are the arm pair and 9 and 1 the forearm pair; slot 7 is left with no
        // bitmap at all.
        menuDraw.nodosDisenio.get(0).setBitDibujo(BitmapFactory.decodeResource(menuDraw.context.getResources(),
                R.drawable.noel_brazo_izq));

        ///nodo bajobrazo
        menuDraw.nodosDisenio.get(9).setBitDibujo(BitmapFactory.decodeResource(menuDraw.context.getResources(),
                R.drawable.noel_antebrazo_izq));

        menuDraw.nodosDisenio.get(1).setBitDibujo(BitmapFactory.decodeResource(menuDraw.context.getResources(),
                R.drawable.noel_antebrazo_der));

        ///nodo piernas
        menuDraw.nodosDisenio.get(4).setBitDibujo(BitmapFactory.decodeResource(menuDraw.context.getResources(),
                R.drawable.noel_pierna));

        // Legs 4 and 2 share one drawable and feet 5 and 3 share another, yet each call decodes
        // its own Bitmap, so the nodes never share an image object.
        menuDraw.nodosDisenio.get(2).setBitDibujo(BitmapFactory.decodeResource(menuDraw.context.getResources(),
                R.drawable.noel_pierna));

        ///nodo pie
        menuDraw.nodosDisenio.get(5).setBitDibujo(BitmapFactory.decodeResource(menuDraw.context.getResources(),
                R.drawable.noel_pantorrilla));

        menuDraw.nodosDisenio.get(3).setBitDibujo(BitmapFactory.decodeResource(menuDraw.context.getResources(),
                R.drawable.noel_pantorrilla));
    }

    /**
     * Only twelve values are supplied here, so a shorter DisenioParametros constructor is used
     * than in the sixteen-value form. The floats are positional and must follow that constructor's
     * order.
     */
    public static DisenioParametros getDisenioParametros(){
        return new DisenioParametros(0.30f, 0.8f, 0.4f, 0.6f, 0.35f, 1.0f, 2.0f,
                0.0f, 2.5f, 2.5f, 2.5f, 1.5f);
    }

    /**
     * Each accessory is built from node 7 and attached to the same node. The mouth comes from the
     * moustache variant, and the nose is attached before the eyes.
     */
    private static void createAccesorios(MenuDraw menuDraw, Esqueleto esqueleto) {
        //cara
        Accesorio accesorioCara1 = CreateAccesorioCara.createAccesorioCara(menuDraw, esqueleto.getNodos().get(7));
        InterfaceAnimation.createNodosAccesorios(menuDraw, esqueleto, esqueleto.getNodos().get(7), 60, accesorioCara1, null);
        //boca
        Accesorio accesorioBoca = CreateAccesoriosBoca.createActionAccesorioBocaParaBigote(menuDraw.context, menuDraw, esqueleto.getNodos().get(7));
        InterfaceAnimation.createNodosAccesorios(menuDraw, esqueleto, esqueleto.getNodos().get(7), 17, accesorioBoca, null);
        //nariz
        Accesorio accesorioNariz = CreateAccesorioNariz.createNodoNarizSanta(menuDraw, esqueleto.getNodos().get(7));
        InterfaceAnimation.createNodosAccesorios(menuDraw, esqueleto, esqueleto.getNodos().get(7), 0, accesorioNariz, null);

        //ojos
        Accesorio accesorioOjoIzq1 = CreateAccesorioOjos.createActionAccesorioOjoIzquierdoAzulHombre(19, menuDraw.context, menuDraw, esqueleto.getNodos().get(7));
        InterfaceAnimation.createNodosAccesorios(menuDraw, esqueleto, esqueleto.getNodos().get(7), 18, accesorioOjoIzq1, null);
        Accesorio accesorioOjoDer1 = CreateAccesorioOjos.createActionAccesorioOjoDerechoAzulHombre(20, menuDraw.context, menuDraw, esqueleto.getNodos().get(7));
        // The left eye is built with 19 and the right with 20, but both are attached with the same
        // value, 18.
        InterfaceAnimation.createNodosAccesorios(menuDraw, esqueleto, esqueleto.getNodos().get(7), 18, accesorioOjoDer1, null);

        //cejas
        Accesorio accesorioCejaIzq1 = CreateAccesorioCejas.createActionAccesorioCejaBlancaHombreIzquierdo(19, menuDraw.context, menuDraw, esqueleto.getNodos().get(7));
        Accesorio accesorioCejaDer1 = CreateAccesorioCejas.createActionAccesorioCejaBlancaHombreDerecho(20, menuDraw.context, menuDraw, esqueleto.getNodos().get(7));
        // Unlike the other calls, the eyebrow call passes two accessories at once; the right brow
        // fills the slot that other calls leave null.
        InterfaceAnimation.createNodosAccesorios(menuDraw, esqueleto, esqueleto.getNodos().get(7), 90, accesorioCejaIzq1, accesorioCejaDer1);
        ////img accesorio barba
        Accesorio accesorioBarba1 = CreateAccesorioBarba.createNodoSanta(menuDraw, esqueleto.getNodos().get(7));
        // The beard is attached with 72, a value used by no other accessory here, and the hat with
        // 0 like the nose.
        InterfaceAnimation.createNodosAccesorios(menuDraw, esqueleto, esqueleto.getNodos().get(7), 72, accesorioBarba1, null);

        //img accesorio sombrero
        Accesorio accesorioSombrero1 = CreateAccesorioSombrero.createNodoSanta(menuDraw, esqueleto.getNodos().get(7));
        InterfaceAnimation.createNodosAccesorios(menuDraw, esqueleto, esqueleto.getNodos().get(7), 0, accesorioSombrero1, null);
    }
}
