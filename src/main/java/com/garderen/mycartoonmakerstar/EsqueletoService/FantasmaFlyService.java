/*
 * Fills an Esqueleto for EsqueletoManager's id 409. It stages three design nodes and a
 * DisenioParametrosBicho on the menu, then runs the inherited initCreateEqueleto with the measured
 * size of the body image. Afterwards it clears the staged nodes and attaches torso and face
 * accessories to node 1. The menu fields nodosDisenio and disenioParametrosBicho carry the design
 * between these steps, so the calls must run in this order.
 */
package com.garderen.mycartoonmakerstar.EsqueletoService;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.garderen.myCartoonMaker.EsqueletoService.FantasmaFlyEsqueletoService;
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

public class FantasmaFlyService extends FantasmaFlyEsqueletoService{


    /**
     * The type name matches FantasmaService's; only id_accesorio 409 tells the two apart. Nodes
     * and parameters must be on menu before initCreateEqueleto, which receives menu. Afterwards
     * nodosDisenio is nulled so the staged nodes don't stay on the shared menu, while
     * disenioParametrosBicho keeps its value.
     */
    public static void createEsqueleto(MenuDraw menu,int width, int height, List<Bitmap> bits,
                                Esqueleto hombre) {
        hombre.nombre_tipo_esqueleto = "TIPO_ESQUELETO_FANTASMA_STRING";
        hombre.isDisenio = true;
        hombre.id_accesorio = 409;
        createNodos(menu);
        menu.disenioParametrosBicho = getDisenioParametros();
        initCreateEqueleto(menu, width, height, bits, hombre,
                getBitmapOptions(menu.context, R.drawable.fantasma_fly_cuerpo));
        menu.nodosDisenio = null;
        hombre.isModificado = true;
        hombre.is_face_animate = true;
        createAccesorios(menu, hombre);
    }



    /**
     * Creates exactly three nodes at indexes 0 to 2; the outer two get decoded wing bitmaps and
     * node 1 gets none.
     */
    private static void createNodos(MenuDraw menu) {
        menu.nodosDisenio = new ArrayList<>();
        menu.nodosDisenio.add(0, new Nodo());
        menu.nodosDisenio.add(1, new Nodo());
        menu.nodosDisenio.add(2, new Nodo());
        menu.nodosDisenio.get(0).setBitDibujo(
                BitmapFactory.decodeResource(menu.context.getResources(), R.drawable.fantasma_fly_ala_der));
        menu.nodosDisenio.get(2).setBitDibujo(
                BitmapFactory.decodeResource(menu.context.getResources(), R.drawable.fantasma_fly_ala_izq));
    }




    /**
     * Builds a new object on each call from nine fixed values, so a caller that edits it does not
     * change later builds.
     */
    public static DisenioParametrosBicho getDisenioParametros() {
        return new DisenioParametrosBicho(1f, 1f, 0.8f,
                0.7f, 0.4f, -0.7f,
                0.4f, 0.1f, 2.5f);
    }




    /**
     * Reads node 1 of the built skeleton, so initCreateEqueleto must have given hombre at least
     * two nodes, else get(1) fails. The torso, mouth, both eyes and the eyebrow pair all hang on
     * that node, with 60, 17, 18, 18 and 90 passed in turn. The brows go in one call as a left and
     * right pair; the others pass null as the second accessory.
     */
    private static void createAccesorios(MenuDraw menu,
                                         Esqueleto hombre) {
        Accesorio accesorio = CreateAccesorioCara.createAccesorioFantasmaFlyTorso(menu,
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
     * With inJustDecodeBounds set, decodeResource allocates no pixels and only fills outWidth and
     * outHeight, so the size is read without loading the image. Tamanio takes width first, then
     * height.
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
