/*
 * Builds the witch figure into a caller-supplied Esqueleto. createEsqueleto first puts ten design
 * nodes carrying witch bitmaps and a set of proportion parameters on menuDraw. It then hands the
 * start point and piezas to the inherited initCreateEsqueleto, clears the design list, and finally
 * attaches face and hat accessories to skeleton node 7. menuDraw is the shared state between these
 * steps, so the design nodes and parameters must be in place before initCreateEsqueleto is called.
 */
package com.garderen.mycartoonmakerstar.EsqueletoService;

import android.content.res.Resources;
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

public class BrujaService extends HombreFrenteNewEsqueletoService{
   /**
    * Fills esqueletoNew in place and returns nothing. It sets the type name, id_accesorio 34 and
    * the flags marking the figure as designed, modified and face-animated. x, y and piezas are
    * only forwarded to initCreateEsqueleto.
    */
   public static void createEsqueleto(MenuDraw menuDraw, int x, int y, List<Bitmap> piezas, Esqueleto esqueletoNew) {
        esqueletoNew.nombre_tipo_esqueleto = "TIPO_ESQUELETO_BRUJA";
        esqueletoNew.id_accesorio = 34;
        esqueletoNew.isDisenio = true;
        // createNodos is private to this class, so the base class cannot call it. Running it here
        // ensures menuDraw already holds this figure's nodes when initCreateEsqueleto runs.
        BrujaService.createNodos(menuDraw);
        menuDraw.disenioParametros = BrujaService.getDisenioParametros();
        BrujaService.initCreateEsqueleto(menuDraw, x, y, piezas, esqueletoNew);
        // The ten design nodes live only for the build call above, while
        // menuDraw.disenioParametros stays set afterwards.
        menuDraw.nodosDisenio = null;
        esqueletoNew.isModificado = true;
        esqueletoNew.is_face_animate = true;
        // Must follow initCreateEsqueleto, because every accessory reads
        // esqueletoNew.getNodos().get(7) and so needs index 7 to exist in the skeleton's node
        // list.
        BrujaService.createAccesorios(menuDraw, esqueletoNew);
    }

    /**
     * Replaces any earlier design list with ten new nodes. add(index, ...) works only because the
     * indices go up in order, since an index above the current size throws
     * IndexOutOfBoundsException.
     */
    private static void createNodos(MenuDraw menuDraw) {
        menuDraw.nodosDisenio = new ArrayList<Nodo>();
        menuDraw.nodosDisenio.add(0,new Nodo());
        menuDraw.nodosDisenio.add(1,new Nodo());
        menuDraw.nodosDisenio.add(2,new Nodo());
        menuDraw.nodosDisenio.add(3,new Nodo());
        menuDraw.nodosDisenio.add(4,new Nodo());
        menuDraw.nodosDisenio.add(5,new Nodo());
        menuDraw.nodosDisenio.add(6,new Nodo());
        menuDraw.nodosDisenio.add(7,new Nodo());
        menuDraw.nodosDisenio.add(8,new Nodo());
        menuDraw.nodosDisenio.add(9,new Nodo());

        // Nine of the ten nodes get a bitmap and index 7 gets none. Both thighs and both feet
        // decode the same drawable twice, and each decodeResource call returns its own Bitmap.
        Resources res = menuDraw.context.getResources();
        //Nodo Torso
        menuDraw.nodosDisenio.get(6).setBitDibujo(BitmapFactory.decodeResource(res, R.drawable.bruja_torso));
        //Nodo hombro izquierdo
        menuDraw.nodosDisenio.get(8).setBitDibujo(BitmapFactory.decodeResource(res, R.drawable.bruja_brazo_izq));
        //Nodo hombro derecho
        menuDraw.nodosDisenio.get(0).setBitDibujo(BitmapFactory.decodeResource(res, R.drawable.bruja_brazo_der));
        //Nodo mano izquierda
        menuDraw.nodosDisenio.get(9).setBitDibujo(BitmapFactory.decodeResource(res, R.drawable.bruja_mano_izq));
        //Nodo mano derecha
        menuDraw.nodosDisenio.get(1).setBitDibujo(BitmapFactory.decodeResource(res, R.drawable.bruja_mano_derecha));
        //Nodo muslo izquierdo
        menuDraw.nodosDisenio.get(4).setBitDibujo(BitmapFactory.decodeResource(res, R.drawable.bruja_pierna));
        //Nodo muslo derecho
        menuDraw.nodosDisenio.get(2).setBitDibujo(BitmapFactory.decodeResource(res, R.drawable.bruja_pierna));
        //Nodo pie izquierdo
        menuDraw.nodosDisenio.get(5).setBitDibujo(BitmapFactory.decodeResource(res, R.drawable.bruja_pie));
        //Nodo pie derecho
        menuDraw.nodosDisenio.get(3).setBitDibujo(BitmapFactory.decodeResource(res, R.drawable.bruja_pie));

    }

    /**
     * Passes sixteen values, whereas the pumpkin and knight figures pass twelve, so a different
     * DisenioParametros constructor is used. A fresh object is built on every call.
     */
    public static DisenioParametros getDisenioParametros(){
        DisenioParametros disenioParametros = new DisenioParametros(0.25f,0.8f,0.4f,
                0.5f,0.35f,1.5f,2.5f,0.0f,2.0f,3.5f
                ,2.5f,1.5f,0.0f,0.5f,0.0f,0.0f);
        return disenioParametros;
    }


    /**
     * Each accessory is made by its factory from skeleton node 7 and then passed, with that same
     * node and an integer code, to createNodosAccesorios. The order is face, mouth, eyes,
     * eyebrows, nose, hat.
     */
    private static void createAccesorios(MenuDraw menuDraw, Esqueleto esqueletoNew) {
        //Cara
        Accesorio accesorioCara = CreateAccesorioCara.createAccesorioCara(menuDraw, esqueletoNew.getNodos().get(7));
        InterfaceAnimation.createNodosAccesorios(menuDraw, esqueletoNew, esqueletoNew.getNodos().get(7),
                60, accesorioCara, null);
        //Boca
        Accesorio accesorioBoca = CreateAccesoriosBoca.createActionAccesorioBoca(menuDraw.context, menuDraw, esqueletoNew.getNodos().get(7));
        InterfaceAnimation.createNodosAccesorios(menuDraw, esqueletoNew, esqueletoNew.getNodos().get(7),
                17, accesorioBoca, null);

        //OjoIzquierdo
        Accesorio accesorioOjoIzquierdo = CreateAccesorioOjos.createActionAccesorioOjoIzquierdoAzulChica(
                19, menuDraw.context, menuDraw, esqueletoNew.getNodos().get(7)
        );
        // Both eyes register with code 18, although their factories were given 19 and 20.
        InterfaceAnimation.createNodosAccesorios(menuDraw, esqueletoNew, esqueletoNew.getNodos().get(7),
                18, accesorioOjoIzquierdo, null);

        //OjoDerecho
        Accesorio accesorioOjoDerecho = CreateAccesorioOjos.createActionAccesorioOjoDerechoAzulChica(
                20, menuDraw.context, menuDraw, esqueletoNew.getNodos().get(7)
        );
        InterfaceAnimation.createNodosAccesorios(menuDraw, esqueletoNew, esqueletoNew.getNodos().get(7),
                18, accesorioOjoDerecho, null);
        //CejaIzquierdo
        Accesorio accesorioCejaIzquierdo =  CreateAccesorioCejas.createActionAccesorioCejaNegroMujerIzquierdo(
                19, menuDraw.context, menuDraw, esqueletoNew.getNodos().get(7)
        );
        //CejaDerecho
        Accesorio accesorioCejaDerecho =  CreateAccesorioCejas.createActionAccesorioCejaNegroMujerDerecho(
                20, menuDraw.context, menuDraw, esqueletoNew.getNodos().get(7)
        );
        // The two eyebrows share one call under code 90, the only call here whose last argument is
        // not null.
        InterfaceAnimation.createNodosAccesorios(menuDraw, esqueletoNew, esqueletoNew.getNodos().get(7),
                90, accesorioCejaIzquierdo, accesorioCejaDerecho);
        //nariz
        Accesorio accesorioNarizPrm = CreateAccesorioNariz.createAccesorioNariz1(menuDraw, esqueletoNew.getNodos().get(7));
        InterfaceAnimation.createNodosAccesorios(menuDraw, esqueletoNew, esqueletoNew.getNodos().get(7),
                0, accesorioNarizPrm, null);

        //Sombrero
        Accesorio accesorioSombrero = CreateAccesorioSombrero.createNodoBruja(menuDraw, esqueletoNew.getNodos().get(7));
        InterfaceAnimation.createNodosAccesorios(menuDraw, esqueletoNew, esqueletoNew.getNodos().get(7),
                96, accesorioSombrero, null);


    }
}
