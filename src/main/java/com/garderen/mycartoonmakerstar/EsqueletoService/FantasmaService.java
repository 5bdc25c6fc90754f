/*
 * Fills an Esqueleto for EsqueletoManager's id 408, following the same staged sequence as
 * FantasmaFlyService. It puts three design nodes and fixed DisenioParametrosBicho values on the
 * menu and runs the inherited initCreateEqueleto with the fantasma_torso image size. It then
 * clears the staged nodes and hangs the accessories on node 1. The menu is the shared state
 * between steps, so nodes and parameters must be set before initCreateEqueleto runs and the nodes
 * are dropped after.
 */
package com.garderen.mycartoonmakerstar.EsqueletoService;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.garderen.myCartoonMaker.EsqueletoService.FantasmaEsqueletoService;
import com.garderen.myCartoonMaker.Interfaces.InterfaceAnimation;
import com.garderen.myCartoonMaker.model.Accesorio;
import com.garderen.myCartoonMaker.model.DisenioParametrosBicho;
import com.garderen.myCartoonMaker.model.Esqueleto;
import com.garderen.myCartoonMaker.model.MenuDraw;
import com.garderen.myCartoonMaker.model.Nodo;
import com.garderen.myCartoonMaker.model.Tamanio;
import com.garderen.mycartoonmakerstar.AccesorioService.CreateAccesorioCara;
import com.garderen.mycartoonmakerstar.AccesorioService.CreateAccesorioCejas;
import com.garderen.mycartoonmakerstar.AccesorioService.CreateAccesorioOjos;
import com.garderen.mycartoonmakerstar.AccesorioService.CreateAccesoriosBoca;
import com.garderen.mycartoonmakerstar.R;

import java.util.ArrayList;
import java.util.List;

public class FantasmaService extends FantasmaEsqueletoService{


    /**
     * Shares its type name string with FantasmaFlyService, so id_accesorio 408 is the field that
     * separates them. Clearing nodosDisenio after initCreateEqueleto leaves no staged nodes on the
     * menu; disenioParametrosBicho keeps its value.
     */
    public static void createEsqueleto(MenuDraw menu,int width, int height, List<Bitmap> bits,
                                Esqueleto hombre) {
        hombre.nombre_tipo_esqueleto = "TIPO_ESQUELETO_FANTASMA_STRING";
        hombre.isDisenio = true;
        hombre.id_accesorio = 408;
        createNodos(menu);
        menu.disenioParametrosBicho = getDisenioParametros();
        initCreateEqueleto(menu, width, height, bits, hombre,
                getBitmapOptions(menu.context, R.drawable.fantasma_torso));
        menu.nodosDisenio = null;
        hombre.isModificado = true;
        hombre.is_face_animate = true;
        createAccesorios(menu, hombre);
    }

    /**
     * Three nodes at indexes 0 to 2; both outer nodes get a hand bitmap, and node 1 has none.
     */
    private static void createNodos(MenuDraw menu) {
        menu.nodosDisenio = new ArrayList<>();
        menu.nodosDisenio.add(0, new Nodo());
        menu.nodosDisenio.add(1, new Nodo());
        menu.nodosDisenio.add(2, new Nodo());
        menu.nodosDisenio.get(0).setBitDibujo(
                BitmapFactory.decodeResource(menu.context.getResources(), R.drawable.fantasma_mano));
        // The same hand resource is decoded a second time rather than shared, so nodes 0 and 2
        // hold separate Bitmap objects.
        menu.nodosDisenio.get(2).setBitDibujo(
                BitmapFactory.decodeResource(menu.context.getResources(), R.drawable.fantasma_mano));
    }


    /**
     * A new instance per call, holding values that differ from FantasmaFlyService's set, so the
     * two characters get different proportions from the same inherited builder.
     */
    public static DisenioParametrosBicho getDisenioParametros() {
        return new DisenioParametrosBicho(0.8f, 0.8f, 0.5f,
                0.4f, 0.7f, 0.0f,
                0.7f, 0.1f, 2.5f);
    }



    /**
     * Needs at least two nodes on hombre after initCreateEqueleto, since everything attaches to
     * node 1. This matches FantasmaFlyService step for step, with the same 60, 17, 18, 18 and 90
     * arguments, except that the torso comes from createAccesorioFantasmaTorso.
     */
    private static void createAccesorios(MenuDraw menu,
                                         Esqueleto hombre) {
        Accesorio accesorio = CreateAccesorioCara.createAccesorioFantasmaTorso(menu,
                hombre.getNodos().get(1));
        InterfaceAnimation
                .createNodosAccesorios(menu, hombre, hombre.getNodos().get(1),60,
                        accesorio, null);

        accesorio = CreateAccesoriosBoca.createActionAccesorioBocaFantasma(menu.context, menu,
                hombre.getNodos().get(1));
        InterfaceAnimation
                .createNodosAccesorios(menu, hombre,  hombre.getNodos().get(1),17,
                        accesorio, null);

        accesorio = CreateAccesorioOjos.createActionAccesorioOjoNegroIzquierdo(19, menu.context, menu,
                hombre.getNodos().get(1));
        InterfaceAnimation
                .createNodosAccesorios(menu, hombre, hombre.getNodos().get(1),18,
                        accesorio, null);

        accesorio = CreateAccesorioOjos.createActionAccesorioOjoDerechoNegro(20, menu.context, menu,
                hombre.getNodos().get(1));
        InterfaceAnimation
                .createNodosAccesorios(menu, hombre, hombre.getNodos().get(1),18,
                        accesorio, null);

        Accesorio accesorio_izq = CreateAccesorioCejas.createActionAccesorioCejaBlancaHombreIzquierdo(19, menu.context, menu,
                hombre.getNodos().get(1));
        Accesorio accesorio_der = CreateAccesorioCejas.createActionAccesorioCejaBlancaHombreDerecho( 20, menu.context, menu,
                hombre.getNodos().get(1));
        InterfaceAnimation
                .createNodosAccesorios(menu, hombre,  hombre.getNodos().get(1),90,
                        accesorio_izq, accesorio_der);
    }

    /**
     * Reads only the image bounds via inJustDecodeBounds, so no pixel memory is allocated. The
     * result is Tamanio(width, height).
     */
    private static Tamanio getBitmapOptions(Context context, int id) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeResource(
                context.getResources(), id, options);
        int imageHeight = options.outHeight;
        int imageWidth = options.outWidth;
        return new Tamanio(imageWidth, imageHeight);
    }
}
