/*
 * Builds a designed pirate-captain figure. Temporary design nodes with torso, arm, hand, leg and
 * foot bitmaps are placed on menuDraw together with this figure's DisenioParametros.
 * HombreFrenteNewEsqueletoService.initCreateEsqueleto then runs while those values are present,
 * and the node list is cleared as soon as it returns. Finally, face, beard and hat accessories are
 * created and attached to node 7 of the skeleton that the build produced, so accessory creation
 * depends on the build having finished first.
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

public class PirataCapitanService extends HombreFrenteNewEsqueletoService {
    /**
     * Everything is written into the two objects passed in; nothing is returned. The esqueleto
     * fields set before initCreateEsqueleto are visible during the build, and those set after it
     * take effect only for accessory creation.
     */
    public static void createEsqueleto(MenuDraw menuDraw, int with_clear, int height_clear, List<Bitmap> bitMapList, Esqueleto esqueleto) {
        ///se señala que es disenio
        esqueleto.nombre_tipo_esqueleto = "TIPO_ESQUELETO_PIRATA_CAPITAN";
        esqueleto.isDisenio = true;
        // Stored together with the type name and the design flag before the skeleton is built.
        esqueleto.id_accesorio = 29;

        PirataCapitanService.createNodos(menuDraw);
        // Assigned before initCreateEsqueleto so the shared routine finds this figure's values on
        // menuDraw.
        menuDraw.disenioParametros = PirataCapitanService.getDisenioParametros();

        HombreFrenteNewEsqueletoService.initCreateEsqueleto(menuDraw, with_clear, height_clear, bitMapList, esqueleto);

        // Clears the shared design list once the build is done, so menuDraw keeps no reference to
        // these nodes or their bitmaps.
        menuDraw.nodosDisenio = null;

        esqueleto.isModificado = true;
        // Assigned after the build and before createAccesorios, so the face accessories are
        // attached with these flags already true.
        esqueleto.is_face_animate = true;

        PirataCapitanService.createAccesorios(menuDraw, esqueleto);
    }

    /**
     * es para crear los nodos con sus imagenes relativas solo para disenio
     */
    private static void createNodos(MenuDraw menuDraw) {
        // Ten slots are added at indices 0 through 9 in ascending order; add(i, ...) requires i to
        // equal the current size at each step, so the order cannot change.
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
                R.drawable.pirata_capitan_torso));

        ///nodo brazo
        menuDraw.nodosDisenio.get(8).setBitDibujo(BitmapFactory.decodeResource(menuDraw.context.getResources(),
                R.drawable.pirata_capitan_brazo_izq));

        // Index 8 gets the left-arm drawable and index 0 the right; decodeResource yields null for
        // an undecodable resource, and that null is stored as is.
        menuDraw.nodosDisenio.get(0).setBitDibujo(BitmapFactory.decodeResource(menuDraw.context.getResources(),
                R.drawable.pirata_capitan_brazo_der));

        ///nodo bajobrazo
        menuDraw.nodosDisenio.get(9).setBitDibujo(BitmapFactory.decodeResource(menuDraw.context.getResources(),
                R.drawable.pirata_capitan_mano_izq));

        // Hands sit at 9 and 1; slot 7 is the only slot without an image.
        menuDraw.nodosDisenio.get(1).setBitDibujo(BitmapFactory.decodeResource(menuDraw.context.getResources(),
                R.drawable.pirata_capitan_mano_der));

        ///nodo piernas
        menuDraw.nodosDisenio.get(4).setBitDibujo(BitmapFactory.decodeResource(menuDraw.context.getResources(),
                R.drawable.pirata_capitan_pierna));

        // Both legs decode the same drawable twice, giving two independent Bitmap objects; the
        // feet at 5 and 3 do the same below.
        menuDraw.nodosDisenio.get(2).setBitDibujo(BitmapFactory.decodeResource(menuDraw.context.getResources(),
                R.drawable.pirata_capitan_pierna));

        ///nodo pie
        menuDraw.nodosDisenio.get(5).setBitDibujo(BitmapFactory.decodeResource(menuDraw.context.getResources(),
                R.drawable.pirata_capitan_pie));

        menuDraw.nodosDisenio.get(3).setBitDibujo(BitmapFactory.decodeResource(menuDraw.context.getResources(),
                R.drawable.pirata_capitan_pie));
    }

    public static DisenioParametros getDisenioParametros(){
        // Sixteen positional floats; changing their order silently changes which layout value each
        // one sets.
        return new DisenioParametros(0.40f, 0.8f, 0.30f, 0.50f, 0.35f, 1.0F, 2.0F,
                0.10f, 2.50f, 2.50f, 2.50f, 1.3f, -0.05f, 0.90f, 0.0f, 0.0f);
    }

    /**
     * All accessories read and attach to esqueleto.getNodos().get(7). Here the nose is attached
     * before the moustache mouth, then the eyes, eyebrows, beard and hat.
     */
    private static void createAccesorios(MenuDraw menuDraw, Esqueleto esqueleto) {
        //cara
        Accesorio accesorioCara1 = CreateAccesorioCara.createAccesorioCara(menuDraw, esqueleto.getNodos().get(7));
        InterfaceAnimation.createNodosAccesorios(menuDraw, esqueleto, esqueleto.getNodos().get(7), 60, accesorioCara1, null);
        //nariz
        Accesorio accesorioNariz = CreateAccesorioNariz.createNodoNarizPirata(menuDraw, esqueleto.getNodos().get(7));
        InterfaceAnimation.createNodosAccesorios(menuDraw, esqueleto, esqueleto.getNodos().get(7), 0, accesorioNariz, null);
        //boca
        Accesorio accesorioBoca = CreateAccesoriosBoca.createActionAccesorioBocaParaBigote(menuDraw.context, menuDraw, esqueleto.getNodos().get(7));
        InterfaceAnimation.createNodosAccesorios(menuDraw, esqueleto, esqueleto.getNodos().get(7), 17, accesorioBoca, null);

        //ojos
        Accesorio accesorioOjoIzq1 = CreateAccesorioOjos.createActionAccesorioOjoIzquierdoAzulHombre(19, menuDraw.context, menuDraw, esqueleto.getNodos().get(7));
        InterfaceAnimation.createNodosAccesorios(menuDraw, esqueleto, esqueleto.getNodos().get(7), 18, accesorioOjoIzq1, null);
        Accesorio accesorioOjoDer1 = CreateAccesorioOjos.createActionAccesorioOjoDerechoAzulHombre(20, menuDraw.context, menuDraw, esqueleto.getNodos().get(7));
        // Left and right eyes are built with 19 and 20 and attached in separate calls that both
        // pass 18.
        InterfaceAnimation.createNodosAccesorios(menuDraw, esqueleto, esqueleto.getNodos().get(7), 18, accesorioOjoDer1, null);

        //cejas
        Accesorio accesorioCejaIzq1 = CreateAccesorioCejas.createActionAccesorioCejaColoHombreIzquierdo(19, menuDraw.context, menuDraw, esqueleto.getNodos().get(7));
        Accesorio accesorioCejaDer1 = CreateAccesorioCejas.createActionAccesorioCejaColoHombreDerecho(20, menuDraw.context, menuDraw, esqueleto.getNodos().get(7));
        // Both eyebrows go in a single call with 90, the right one filling the second accessory
        // slot.
        InterfaceAnimation.createNodosAccesorios(menuDraw, esqueleto, esqueleto.getNodos().get(7), 90, accesorioCejaIzq1, accesorioCejaDer1);

        ////img accesorio barba
        Accesorio accesorioBarba1 = CreateAccesorioBarba.createNodoPirata(menuDraw, esqueleto.getNodos().get(7));
        // Beard uses 72 and the hat uses 0, the same value as the nose.
        InterfaceAnimation.createNodosAccesorios(menuDraw, esqueleto, esqueleto.getNodos().get(7), 72, accesorioBarba1, null);

        //img accesorio sombrero
        Accesorio accesorioSombrero1 = CreateAccesorioSombrero.createNodoPirata(menuDraw, esqueleto.getNodos().get(7));
        InterfaceAnimation.createNodosAccesorios(menuDraw, esqueleto, esqueleto.getNodos().get(7), 0, accesorioSombrero1, null);
    }
}
