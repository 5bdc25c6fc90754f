/*
 * Builds one preset cartoon body on an Esqueleto in a fixed sequence of steps. createNodos fills
 * the shared d.nodosDisenio list with ten nodes carrying body-part bitmaps, and
 * getDisenioParametros stores a numeric set on d.disenioParametros. The inherited
 * initCreateEsqueleto then consumes both, and createAccesorios finally hangs every face part on
 * node 7 of the skeleton. The MenuDraw fields act as scratch state between these calls, so the
 * steps only work in this order.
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

/**
 * Every method here is static, and initCreateEsqueleto is inherited from
 * HombreFrenteNewEsqueletoService, so no instance state exists; all data flows through the
 * MenuDraw and Esqueleto arguments.
 */
public class FlatboyService extends HombreFrenteNewEsqueletoService {

    /**
     * The steps run in a fixed order. d.nodosDisenio and d.disenioParametros are set before
     * initCreateEsqueleto runs. Accessories come only after it, because they read node 7 from
     * esqueleto.getNodos().
     */
    public static void createEsqueleto(MenuDraw d, int xCuerpoADibujar, int yCuerpoADibujar, List<Bitmap> listAccesorios, Esqueleto esqueleto){
        // The type string, design flag and id are written before any node work, so they are
        // already on the Esqueleto when initCreateEsqueleto receives it.
        esqueleto.nombre_tipo_esqueleto = "TIPO_ESQUELETO_CHICO";
        esqueleto.isDisenio = true;
        esqueleto.id_accesorio = 25;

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
        // By this point d.nodosDisenio has been set to null, so the design list lives only for the
        // initCreateEsqueleto call; moving that clearing above the call would hand it a null list,
        // and the accessory step reads esqueleto.getNodos() instead.
        esqueleto.is_face_animate = true;

        //Create body accesories
        createAccesorios(d, esqueleto);
    }

    /**
     * Creates ten fresh Nodo objects at indices 0 to 9 and attaches a decoded drawable to every
     * index except 7, which gets no bitmap here; 7 is the index the accessory step later uses as
     * the face anchor.
     */
    private static void createNodos(MenuDraw d) {
        //Create nodo collect list
        d.nodosDisenio = new ArrayList<Nodo>();

        //Add empty nodos to list
        d.nodosDisenio.add(0, new Nodo());
        // ArrayList.add(index, e) requires index to be at most the current size, so these calls
        // only succeed in ascending order on a list that starts empty; a skipped or reordered
        // index would throw IndexOutOfBoundsException.
        d.nodosDisenio.add(1, new Nodo());
        d.nodosDisenio.add(2, new Nodo());
        d.nodosDisenio.add(3, new Nodo());
        d.nodosDisenio.add(4, new Nodo());
        d.nodosDisenio.add(5, new Nodo());
        d.nodosDisenio.add(6, new Nodo());
        d.nodosDisenio.add(7, new Nodo());
        d.nodosDisenio.add(8, new Nodo());
        d.nodosDisenio.add(9, new Nodo());

        // Each bitmap is decoded through d.context.getResources(), so d.context must be non-null
        // before createEsqueleto runs or this throws NullPointerException.
        d.nodosDisenio.get(6).setBitDibujo(BitmapFactory.decodeResource(d.context.getResources(),
                R.drawable.flatboy_torso));

        d.nodosDisenio.get(8).setBitDibujo(BitmapFactory.decodeResource(d.context.getResources(),
                R.drawable.flatboy_brazo_izq));

        d.nodosDisenio.get(0).setBitDibujo(BitmapFactory.decodeResource(d.context.getResources(),
                R.drawable.flatboy_brazo_der));

        d.nodosDisenio.get(9).setBitDibujo(BitmapFactory.decodeResource(d.context.getResources(),
                R.drawable.flatboy_mano_izq));

        d.nodosDisenio.get(1).setBitDibujo(BitmapFactory.decodeResource(d.context.getResources(),
                R.drawable.flatboy_mano_der));

        // Indices 4 and 2 use the same flatboy_pierna drawable, each decoded by its own call.
        d.nodosDisenio.get(4).setBitDibujo(BitmapFactory.decodeResource(d.context.getResources(),
                R.drawable.flatboy_pierna));

        d.nodosDisenio.get(2).setBitDibujo(BitmapFactory.decodeResource(d.context.getResources(),
                R.drawable.flatboy_pierna));

        // Indices 5 and 3 likewise both take flatbouy_pie, whereas the left and right arms and
        // hands use separate drawables.
        d.nodosDisenio.get(5).setBitDibujo(BitmapFactory.decodeResource(d.context.getResources(),
                R.drawable.flatbouy_pie));

        d.nodosDisenio.get(3).setBitDibujo(BitmapFactory.decodeResource(d.context.getResources(),
                R.drawable.flatbouy_pie));
    }

    /**
     * Returns a new object on every call, built from twelve fixed floats; the suit body differs,
     * for example, with 0.1f instead of 0.05f in the eighth slot and 2.5f instead of 4.0f in the
     * tenth and eleventh.
     */
    public static DisenioParametros getDisenioParametros(){
        return new DisenioParametros(0.3f,0.8f,0.4f,0.6f,0.35f,2.5f,2.5f,0.05f,1.5f,4.0f,4.0f,1.5f);
    }

    /**
     * Each accessory is built against node 7 of the skeleton and then registered on that same node
     * through InterfaceAnimation.createNodosAccesorios, with an integer code and an optional
     * second accessory. If esqueleto.getNodos() holds fewer than eight entries, every get(7)
     * throws.
     */
    private static void createAccesorios(MenuDraw d, Esqueleto esqueleto){
        //Crear accesorio cara
        //Create default face
        Accesorio accesorio;
        // This body uses the Colo builders for face and nose, where the suit and Indi girl bodies
        // use createAccesorioCara and createAccesorioNariz1.
        accesorio = CreateAccesorioCara.createAccesorioCaraColo(d,esqueleto.getNodos().get(7));
        //Cargar atributos al nodo
        InterfaceAnimation.createNodosAccesorios(d,esqueleto,esqueleto.getNodos().get(7),
                60,accesorio,null);

        //Boca
        accesorio = CreateAccesoriosBoca.createActionAccesorioBoca(d.context,d, esqueleto.getNodos().get(7));
        //Cargar atributos al nodo
        InterfaceAnimation.createNodosAccesorios(d,esqueleto,esqueleto.getNodos().get(7),
                17,accesorio,null);

        //Ojo Izquierdo
        accesorio = CreateAccesorioOjos.createActionAccesorioOjoIzquierdoAzulHombre(19,d.context,d, esqueleto.getNodos().get(7));
        //Cargar atributos al nodo
        InterfaceAnimation.createNodosAccesorios(d,esqueleto,esqueleto.getNodos().get(7),
                18,accesorio,null);

        //Ojo Derecho
        accesorio = CreateAccesorioOjos.createActionAccesorioOjoDerechoAzulHombre(20,d.context,d, esqueleto.getNodos().get(7));
        //Cargar atributos al nodo
        InterfaceAnimation.createNodosAccesorios(d,esqueleto,esqueleto.getNodos().get(7),
                18,accesorio,null);

        //Cejas
        Accesorio accesorioDerecho;
        // The brows reuse the eyes' 19 and 20 arguments, but the left and right brows are
        // registered together in one call with code 90, passing the right brow as the second
        // accessory; each eye is registered alone with code 18.
        accesorio = CreateAccesorioCejas.createActionAccesorioCejaNegroHombreIzquierdo(19,d.context,d,esqueleto.getNodos().get(7));
        accesorioDerecho = CreateAccesorioCejas.createActionAccesorioCejaNegroHombreDerecho(20,d.context,d, esqueleto.getNodos().get(7));
        //Cargar atributos al nodo
        InterfaceAnimation.createNodosAccesorios(d,esqueleto,esqueleto.getNodos().get(7),
                90,accesorio,accesorioDerecho);

        //Nariz
        accesorio = CreateAccesorioNariz.createAccesorioNarizColo(d,esqueleto.getNodos().get(7));
        //Cargar atributos al nodo
        InterfaceAnimation.createNodosAccesorios(d,esqueleto,esqueleto.getNodos().get(7),
                0,accesorio,null);

        //Pelo
        accesorio = CreateAccesorioPelo.createPeloMarronRulos(d, esqueleto.getNodos().get(7));
        //Cargar atributos al nodo
        InterfaceAnimation.createNodosAccesorios(d,esqueleto,esqueleto.getNodos().get(7),
                72,accesorio,null);
    }
}
