/*
 * Creates the Indi girl preset body on an Esqueleto using a single ordered sequence. It fills
 * d.nodosDisenio with ten nodes holding indi_girl drawables, stores the design parameters on d,
 * runs the inherited initCreateEsqueleto, and clears the design list. Face accessories are then
 * attached to node 7. The accessories end with a hat instead of hair.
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

/**
 * Static-only service with no fields; initCreateEsqueleto comes from
 * HombreFrenteNewEsqueletoService, and all state travels through the MenuDraw and Esqueleto passed
 * in.
 */
public class IndiGirlService extends HombreFrenteNewEsqueletoService {

    /**
     * The order matters: d.nodosDisenio and d.disenioParametros must be filled before
     * initCreateEsqueleto, and createAccesorios must run after it, since it reads index 7 of
     * esqueleto.getNodos().
     */
    public static void createEsqueleto(MenuDraw d, int xCuerpoADibujar, int yCuerpoADibujar, List<Bitmap> listAccesorios, Esqueleto esqueleto){
        esqueleto.nombre_tipo_esqueleto = "TIPO_ESQUELETO_CHICA_INDY";
        esqueleto.isDisenio = true;
        // Set before the body is built, so initCreateEsqueleto already sees id 22 and
        // TIPO_ESQUELETO_CHICA_INDY.
        esqueleto.id_accesorio = 22;

        //Load body nodes
        createNodos(d);
        // Load disenio parameter for this body
        d.disenioParametros = getDisenioParametros();

        //Create body graphic
        initCreateEsqueleto(d,xCuerpoADibujar,yCuerpoADibujar,listAccesorios,esqueleto);

        //Clean disenio data
        d.nodosDisenio = null;

        //Save flags
        esqueleto.isModificado = true;
        // The design list has been cleared to null by now, so it exists only during
        // initCreateEsqueleto.
        esqueleto.is_face_animate = true;

        //Create body accesories
        createAccesorios(d, esqueleto);
    }

    /**
     * Ten empty nodes at indices 0 to 9, then a bitmap on each index except 7.
     */
    private static void createNodos(MenuDraw d) {
        //Create nodo collect list
        d.nodosDisenio = new ArrayList<Nodo>();

        //Add empty nodos to list
        d.nodosDisenio.add(0, new Nodo());
        // These adds must stay in ascending order from an empty list, because ArrayList.add(index,
        // e) throws IndexOutOfBoundsException when index exceeds the size.
        d.nodosDisenio.add(1, new Nodo());
        d.nodosDisenio.add(2, new Nodo());
        d.nodosDisenio.add(3, new Nodo());
        d.nodosDisenio.add(4, new Nodo());
        d.nodosDisenio.add(5, new Nodo());
        d.nodosDisenio.add(6, new Nodo());
        d.nodosDisenio.add(7, new Nodo());
        d.nodosDisenio.add(8, new Nodo());
        d.nodosDisenio.add(9, new Nodo());

        // Decoding needs a non-null d.context.
        d.nodosDisenio.get(6).setBitDibujo(BitmapFactory.decodeResource(d.context.getResources(),
                R.drawable.indi_girl_torzo));

        d.nodosDisenio.get(8).setBitDibujo(BitmapFactory.decodeResource(d.context.getResources(),
                R.drawable.indi_girl_brazo_izq));

        d.nodosDisenio.get(0).setBitDibujo(BitmapFactory.decodeResource(d.context.getResources(),
                R.drawable.indi_girl_brazo_der));

        d.nodosDisenio.get(9).setBitDibujo(BitmapFactory.decodeResource(d.context.getResources(),
                R.drawable.indi_girl_mano_izq));

        d.nodosDisenio.get(1).setBitDibujo(BitmapFactory.decodeResource(d.context.getResources(),
                R.drawable.indi_girl_mano_der));

        d.nodosDisenio.get(4).setBitDibujo(BitmapFactory.decodeResource(d.context.getResources(),
                R.drawable.indi_girl_pierna));

        d.nodosDisenio.get(2).setBitDibujo(BitmapFactory.decodeResource(d.context.getResources(),
                R.drawable.indi_girl_pierna));

        // Indices 5 and 3 take indi_girl_pantorrilla, where the other bodies put a foot drawable;
        // 4 and 2 share indi_girl_pierna.
        d.nodosDisenio.get(5).setBitDibujo(BitmapFactory.decodeResource(d.context.getResources(),
                R.drawable.indi_girl_pantorrilla));

        d.nodosDisenio.get(3).setBitDibujo(BitmapFactory.decodeResource(d.context.getResources(),
                R.drawable.indi_girl_pantorrilla));
    }

    /**
     * Twelve fixed floats. The sixth and seventh are 1.5f and 2.5f here, whereas Flatboy has 2.5f
     * for both and the suit body 1.5f for both; the eighth is 0.2f and the ninth 3.0f.
     */
    public static DisenioParametros getDisenioParametros(){
        return new DisenioParametros(0.3f,0.8f,0.4f,0.6f,0.35f,1.5f,2.5f,0.2f,3.0f,2.5f,2.5f,1.5f);
    }

    /**
     * Seven registrations on node 7: face, mouth, each eye with code 18, the brow pair with code
     * 90, nose with code 0, and a hat that is also registered with code 0. No hair accessory is
     * added.
     */
    private static void createAccesorios(MenuDraw d, Esqueleto esqueleto){
        //Crear accesorio cara
        //Create default face
        Accesorio accesorio;
        accesorio = CreateAccesorioCara.createAccesorioCara(d,esqueleto.getNodos().get(7));
        //Cargar atributos al nodo
        InterfaceAnimation.createNodosAccesorios(d,esqueleto,esqueleto.getNodos().get(7),
                60,accesorio,null);

        //Boca
        accesorio = CreateAccesoriosBoca.createActionAccesorioBoca(d.context,d, esqueleto.getNodos().get(7));
        //Cargar atributos al nodo
        InterfaceAnimation.createNodosAccesorios(d,esqueleto,esqueleto.getNodos().get(7),
                17,accesorio,null);

        //Ojo Izquierdo Marron
        accesorio = CreateAccesorioOjos.createActionAccesorioOjoIzquierdoMarronChica(19,d.context,d, esqueleto.getNodos().get(7));
        //Cargar atributos al nodo
        InterfaceAnimation.createNodosAccesorios(d,esqueleto,esqueleto.getNodos().get(7),
                18,accesorio,null);

        //Ojo Derecho Marron
        accesorio = CreateAccesorioOjos.createActionAccesorioOjoDerechoMarronMujer(20,d.context,d, esqueleto.getNodos().get(7));
        //Cargar atributos al nodo
        InterfaceAnimation.createNodosAccesorios(d,esqueleto,esqueleto.getNodos().get(7),
                18,accesorio,null);

        //Cejas
        Accesorio accesorioDerecho;
        // The brown brows are built with 19 and 20 like the eyes, then passed together as left and
        // right accessories in one registration call.
        accesorio = CreateAccesorioCejas.createActionAccesorioCejaMarronMujerIzquierdo(19,d.context,d,esqueleto.getNodos().get(7));
        accesorioDerecho = CreateAccesorioCejas.createActionAccesorioCejaMarronMujerDerecho(20,d.context,d, esqueleto.getNodos().get(7));
        //Cargar atributos al nodo
        InterfaceAnimation.createNodosAccesorios(d,esqueleto,esqueleto.getNodos().get(7),
                90,accesorio,accesorioDerecho);

        //Nariz 1
        accesorio = CreateAccesorioNariz.createAccesorioNariz1(d,esqueleto.getNodos().get(7));
        //Cargar atributos al nodo
        InterfaceAnimation.createNodosAccesorios(d,esqueleto,esqueleto.getNodos().get(7),
                0,accesorio,null);

        //Sombrero Vaquero Oscuro Chica
        accesorio = CreateAccesorioSombrero.createNodoVaqueroOscuroChica(d, esqueleto.getNodos().get(7));
        //Cargar atributos al nodo
        InterfaceAnimation.createNodosAccesorios(d,esqueleto,esqueleto.getNodos().get(7),
                0,accesorio,null);
    }
}
