/*
 * Builds a designed orc-archer figure on top of the shared front-facing skeleton routine.
 * createEsqueleto tags the Esqueleto and puts two things on menuDraw: a ten-slot list of design
 * nodes carrying body-part bitmaps, and this figure's DisenioParametros. It then hands off to
 * HombreFrenteNewEsqueletoService.initCreateEsqueleto and sets the design list back to null right
 * after. Once the skeleton exists, face and hair accessories are created and attached one by one
 * to node 7 of the skeleton's own node list.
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

public class OrcoArqueroService extends HombreFrenteNewEsqueletoService {
    /**
     * The steps must stay in this order. The design nodes and parameters go onto menuDraw before
     * initCreateEsqueleto, and createAccesorios runs last because it reads node 7 from
     * esqueleto.getNodos(), which must by then hold at least eight entries or get(7) fails.
     */
    public static void createEsqueleto(MenuDraw menuDraw, int with_clear, int height_clear, List<Bitmap> bitMapList, Esqueleto esqueleto) {
        ///se señala que es disenio
        esqueleto.nombre_tipo_esqueleto = "TIPO_ESQUELETO_ORCO_ARQ_STRING";
        // Set before initCreateEsqueleto, so the flag is already in place while the shared routine
        // runs.
        esqueleto.isDisenio = true;
        esqueleto.id_accesorio = 406;

        OrcoArqueroService.createNodos(menuDraw);
        menuDraw.disenioParametros = OrcoArqueroService.getDisenioParametros();

        HombreFrenteNewEsqueletoService.initCreateEsqueleto(menuDraw, with_clear, height_clear, bitMapList, esqueleto);

        // The design list is held on menuDraw only for the duration of initCreateEsqueleto;
        // afterwards menuDraw no longer references these nodes or their bitmaps.
        menuDraw.nodosDisenio = null;

        // Set after initCreateEsqueleto returns, so these are the values in force when the
        // accessories are attached below.
        esqueleto.isModificado = true;
        esqueleto.is_face_animate = true;

        OrcoArqueroService.createAccesorios(menuDraw, esqueleto);
    }

    /**
     * es para crear los nodos con sus imagenes relativas solo para disenio
     */
    private static void createNodos(MenuDraw menuDraw) {
        // Each add(i, ...) inserts at the current end, so the calls must stay in ascending order
        // from 0; skipping an index makes add throw IndexOutOfBoundsException. Each slot's index
        // decides which body part its bitmap belongs to.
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
                R.drawable.orco_tronco));

        ///nodo brazo
        menuDraw.nodosDisenio.get(8).setBitDibujo(BitmapFactory.decodeResource(menuDraw.context.getResources(),
                R.drawable.orco_brazo_izq));

        // Indices 8 and 0 form the arm pair, each with its own drawable.
        // BitmapFactory.decodeResource returns null if a resource cannot be decoded, and that null
        // would reach setBitDibujo unchecked.
        menuDraw.nodosDisenio.get(0).setBitDibujo(BitmapFactory.decodeResource(menuDraw.context.getResources(),
                R.drawable.orco_brazo_der));

        ///nodo bajobrazo
        menuDraw.nodosDisenio.get(9).setBitDibujo(BitmapFactory.decodeResource(menuDraw.context.getResources(),
                R.drawable.orco_mano_izq));

        // Indices 9 and 1 hold the hand images; index 7 is the only one of the ten slots that
        // never gets a bitmap.
        menuDraw.nodosDisenio.get(1).setBitDibujo(BitmapFactory.decodeResource(menuDraw.context.getResources(),
                R.drawable.orco_mano_der));

        ///nodo piernas
        menuDraw.nodosDisenio.get(4).setBitDibujo(BitmapFactory.decodeResource(menuDraw.context.getResources(),
                R.drawable.orco_pierna));

        // Both legs (4 and 2) use the same drawable, but each call decodes it again, so the two
        // nodes hold separate Bitmap objects.
        menuDraw.nodosDisenio.get(2).setBitDibujo(BitmapFactory.decodeResource(menuDraw.context.getResources(),
                R.drawable.orco_pierna));

        ///nodo pie
        menuDraw.nodosDisenio.get(5).setBitDibujo(BitmapFactory.decodeResource(menuDraw.context.getResources(),
                R.drawable.orco_pie));

        menuDraw.nodosDisenio.get(3).setBitDibujo(BitmapFactory.decodeResource(menuDraw.context.getResources(),
                R.drawable.orco_pie));
    }

    /**
     * Sixteen floats passed positionally, so their order must match the DisenioParametros
     * constructor; createEsqueleto stores a fresh instance on menuDraw on every build.
     */
    public static DisenioParametros getDisenioParametros(){
        return new DisenioParametros(0.40f, 0.80f, 0.40f, 0.60f, 0.35f, 2.50f, 2.00f,
                0.12f, 2.00f, 2.50f, 2.50f, 1.50f, -0.10f, 0.80f,
                0.10f, 0.05f);
    }

    /**
     * Every accessory hangs off the same node, esqueleto.getNodos().get(7). The int argument to
     * createNodosAccesorios differs by kind: 60 face, 17 mouth, 18 eyes, 90 eyebrows, 0 nose and
     * hair.
     */
    private static void createAccesorios(MenuDraw menuDraw, Esqueleto esqueleto) {
        //cara
        Accesorio accesorioCara1 = CreateAccesorioCara.createAccesorioCaraOrco(menuDraw, esqueleto.getNodos().get(7));
        InterfaceAnimation.createNodosAccesorios(menuDraw, esqueleto, esqueleto.getNodos().get(7), 60, accesorioCara1, null);
        //boca
        Accesorio accesorioBoca = CreateAccesoriosBoca.createActionAccesorioBoca(menuDraw.context, menuDraw, esqueleto.getNodos().get(7));
        InterfaceAnimation.createNodosAccesorios(menuDraw, esqueleto, esqueleto.getNodos().get(7), 17, accesorioBoca, null);
        //ojos
        Accesorio accesorioOjoIzq3 = CreateAccesorioOjos.createActionAccesorioOjoOrcoIzq(19, menuDraw.context, menuDraw, esqueleto.getNodos().get(7));
        InterfaceAnimation.createNodosAccesorios(menuDraw, esqueleto, esqueleto.getNodos().get(7), 18, accesorioOjoIzq3, null);
        // The eyes are built separately, passing 19 for the left and 20 for the right, and each is
        // attached in its own call with 18.
        Accesorio accesorioOjoDer3 = CreateAccesorioOjos.createActionAccesorioOjoOrcoDer(20, menuDraw.context, menuDraw, esqueleto.getNodos().get(7));
        InterfaceAnimation.createNodosAccesorios(menuDraw, esqueleto, esqueleto.getNodos().get(7), 18, accesorioOjoDer3, null);
        //cejas
        Accesorio accesorioCejaIzq3 = CreateAccesorioCejas.createActionAccesorioCejaNegroHombreIzquierdo(19, menuDraw.context, menuDraw, esqueleto.getNodos().get(7));
        Accesorio accesorioCejaDer3 = CreateAccesorioCejas.createActionAccesorioCejaNegroHombreDerecho(20, menuDraw.context, menuDraw, esqueleto.getNodos().get(7));
        // Both eyebrows are created first and attached in one call, the right one taking the
        // second slot that every other call fills with null.
        InterfaceAnimation.createNodosAccesorios(menuDraw, esqueleto, esqueleto.getNodos().get(7), 90, accesorioCejaIzq3, accesorioCejaDer3);
        //nariz
        Accesorio accesorioNariz3 = CreateAccesorioNariz.createAccesorioNarizOrco(menuDraw, esqueleto.getNodos().get(7));
        InterfaceAnimation.createNodosAccesorios(menuDraw, esqueleto, esqueleto.getNodos().get(7), 0, accesorioNariz3, null);
        //pelo
        Accesorio accesorioPelo3 = CreateAccesorioPelo.createPeloPunRed(menuDraw, esqueleto.getNodos().get(7));
        InterfaceAnimation.createNodosAccesorios(menuDraw, esqueleto, esqueleto.getNodos().get(7), 0, accesorioPelo3, null);
    }
}
