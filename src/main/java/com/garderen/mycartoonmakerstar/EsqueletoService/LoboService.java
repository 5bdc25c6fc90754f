/*
 * Builds a neckless-quadruped skeleton named TIPO_ESQUELETO_LOBO_STRING from eight lobo drawables.
 * createEsqueleto fills menuDraw.nodosDisenio and menuDraw.disenioParametrosCuadrupedoSC. It then
 * calls the inherited initCreateEqueleto together with the pixel size of lobo_torso, which
 * getBitmapOptions reads without decoding pixels. The design node list is nulled right after that
 * call, and no accessories are attached.
 */
package com.garderen.mycartoonmakerstar.EsqueletoService;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.garderen.myCartoonMaker.EsqueletoService.CuadrupedoSinCuelloEsqueletoService;
import com.garderen.myCartoonMaker.model.DisenioParametroCuadrupedoSc;
import com.garderen.myCartoonMaker.model.Esqueleto;
import com.garderen.myCartoonMaker.model.MenuDraw;
import com.garderen.myCartoonMaker.model.Nodo;
import com.garderen.myCartoonMaker.model.Tamanio;
import com.garderen.mycartoonmakerstar.R;

import java.util.ArrayList;
import java.util.List;

public class LoboService extends CuadrupedoSinCuelloEsqueletoService {
    public static void createEsqueleto(MenuDraw menuDraw, int positionList, int indexClick, List<Bitmap> bmBase, Esqueleto esqueleto) {
        esqueleto.nombre_tipo_esqueleto = "TIPO_ESQUELETO_LOBO_STRING";

        esqueleto.isDisenio = true;
        esqueleto.id_accesorio = 410;

        createNodos(menuDraw);
        menuDraw.disenioParametrosCuadrupedoSC = getDisenioParametros();
        // The size argument is evaluated after createNodos, so lobo_torso is decoded twice: fully
        // into slot 3 and bounds-only here.
        initCreateEqueleto(menuDraw, positionList, indexClick, bmBase, esqueleto, getBitmapOptions(menuDraw.context, R.drawable.lobo_torso));
        // Clearing nodosDisenio limits the design nodes to the initCreateEqueleto call.
        menuDraw.nodosDisenio = null;
        esqueleto.isModificado = true;
        esqueleto.is_face_animate = true;
    }

    /**
     * All eight slots receive a bitmap. Slots 0 and 6 both decode lobo_pata_delantera, and slots 1
     * and 7 both decode lobo_pata_trasera, each into its own Bitmap.
     */
    private static void createNodos(MenuDraw menuDraw) {
        menuDraw.nodosDisenio = new ArrayList<>();
        menuDraw.nodosDisenio.add(0, new Nodo());
        menuDraw.nodosDisenio.add(1, new Nodo());
        menuDraw.nodosDisenio.add(2, new Nodo());
        menuDraw.nodosDisenio.add(3, new Nodo());
        menuDraw.nodosDisenio.add(4, new Nodo());
        menuDraw.nodosDisenio.add(5, new Nodo());
        menuDraw.nodosDisenio.add(6, new Nodo());
        menuDraw.nodosDisenio.add(7, new Nodo());

        //pata delantera
        menuDraw.nodosDisenio.get(0).setBitDibujo(BitmapFactory.decodeResource(menuDraw.context.getResources(), R.drawable.lobo_pata_delantera));

        //pata trasera
        menuDraw.nodosDisenio.get(1).setBitDibujo(BitmapFactory.decodeResource(menuDraw.context.getResources(), R.drawable.lobo_pata_trasera));

        //torso
        menuDraw.nodosDisenio.get(3).setBitDibujo(BitmapFactory.decodeResource(menuDraw.context.getResources(), R.drawable.lobo_torso));

        //cola
        menuDraw.nodosDisenio.get(2).setBitDibujo(BitmapFactory.decodeResource(menuDraw.context.getResources(), R.drawable.lobo_cola));

        //boca
        menuDraw.nodosDisenio.get(4).setBitDibujo(BitmapFactory.decodeResource(menuDraw.context.getResources(), R.drawable.lobo_boca));

        //pata delantera
        menuDraw.nodosDisenio.get(6).setBitDibujo(BitmapFactory.decodeResource(menuDraw.context.getResources(), R.drawable.lobo_pata_delantera));

        //pata trasera
        menuDraw.nodosDisenio.get(7).setBitDibujo(BitmapFactory.decodeResource(menuDraw.context.getResources(), R.drawable.lobo_pata_trasera));

        //cabeza
        menuDraw.nodosDisenio.get(5).setBitDibujo(BitmapFactory.decodeResource(menuDraw.context.getResources(), R.drawable.lobo_cabeza));

    }

    /**
     * Thirteen fixed floats, one of them negative, go into a new DisenioParametroCuadrupedoSc on
     * every call.
     */
    public static DisenioParametroCuadrupedoSc getDisenioParametros() {
        return new DisenioParametroCuadrupedoSc(0.5f, 0.8f, 0.7f, 0.6f, 0.7f, -0.1f, 0.5f, 0.8f, 0.8f, 0.1f, 0.5f, 0.5f, 0.5f);
    }

    /**
     * With inJustDecodeBounds set, decodeResource allocates no pixel memory and returns null. It
     * only fills outWidth and outHeight, which become the Tamanio passed to the skeleton builder.
     */
    private static Tamanio getBitmapOptions(Context context, int drawableId) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeResource(context.getResources(), drawableId, options);
        return new Tamanio(options.outWidth, options.outHeight);
    }
}
