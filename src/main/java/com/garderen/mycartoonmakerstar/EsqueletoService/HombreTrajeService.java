/*
 * Assembles the suited male preset body by filling d.nodosDisenio with ten suit-part nodes and
 * setting d.disenioParametros. It then calls the inherited initCreateEsqueleto, clears the design
 * list, and attaches eight face accessories to node 7 of the skeleton. The MenuDraw fields are
 * shared between these steps, so createEsqueleto must keep the order it uses. The accessories
 * include hair and a beard.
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
import com.garderen.mycartoonmakerstar.AccesorioService.CreateAccesorioPelo;
import com.garderen.mycartoonmakerstar.AccesorioService.CreateAccesoriosBoca;
import com.garderen.mycartoonmakerstar.R;

import java.util.ArrayList;
import java.util.List;

/**
 * All methods here are static and lean on the inherited initCreateEsqueleto; no instance fields
 * exist, so state passes through the MenuDraw and Esqueleto parameters.
 */
public class HombreTrajeService extends HombreFrenteNewEsqueletoService {

    /**
     * Steps run in this order: flags, design nodes, parameters, initCreateEsqueleto, clearing
     * d.nodosDisenio, flags, accessories. The accessory step must follow initCreateEsqueleto
     * because it reads index 7 from esqueleto.getNodos().
     */
    public static void createEsqueleto(MenuDraw d, int xCuerpoADibujar, int yCuerpoADibujar, List<Bitmap> listAccesorios, Esqueleto esqueleto){
        esqueleto.nombre_tipo_esqueleto = "TIPO_ESQUELETO_HOMBRE";
        esqueleto.isDisenio = true;
        // Writing the id here, before the body is built, means initCreateEsqueleto already sees 24
        // on the Esqueleto; Flatboy uses 25 and the Indi girl body 22.
        esqueleto.id_accesorio = 24;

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
        // d.nodosDisenio is already null here, so nothing after initCreateEsqueleto can reach the
        // design nodes through d.
        esqueleto.is_face_animate = true;

        //Create body accesories
        createAccesorios(d, esqueleto);
    }

    /**
     * Adds ten empty nodes at indices 0 to 9 and then decodes a drawable onto every index except
     * 7.
     */
    private static void createNodos(MenuDraw d) {
        //Create nodo collect list
        d.nodosDisenio = new ArrayList<Nodo>();

        //Add empty nodos to list
        d.nodosDisenio.add(0, new Nodo());
        // The indexed add only works because the list grows one element at a time in ascending
        // order; ArrayList rejects an index above its current size with IndexOutOfBoundsException.
        d.nodosDisenio.add(1, new Nodo());
        d.nodosDisenio.add(2, new Nodo());
        d.nodosDisenio.add(3, new Nodo());
        d.nodosDisenio.add(4, new Nodo());
        d.nodosDisenio.add(5, new Nodo());
        d.nodosDisenio.add(6, new Nodo());
        d.nodosDisenio.add(7, new Nodo());
        d.nodosDisenio.add(8, new Nodo());
        d.nodosDisenio.add(9, new Nodo());

        // d.context must be set, since every decode goes through d.context.getResources().
        d.nodosDisenio.get(6).setBitDibujo(BitmapFactory.decodeResource(d.context.getResources(),
                R.drawable.traje_torso));

        d.nodosDisenio.get(8).setBitDibujo(BitmapFactory.decodeResource(d.context.getResources(),
                R.drawable.traje_brazo_izq));

        d.nodosDisenio.get(0).setBitDibujo(BitmapFactory.decodeResource(d.context.getResources(),
                R.drawable.traje_brazo_der));

        d.nodosDisenio.get(9).setBitDibujo(BitmapFactory.decodeResource(d.context.getResources(),
                R.drawable.traje_mano_izq));

        d.nodosDisenio.get(1).setBitDibujo(BitmapFactory.decodeResource(d.context.getResources(),
                R.drawable.traje_mano_der));

        // Indices 4 and 2 share the traje_pierna drawable, and 5 and 3 share traje_pie, each
        // decoded separately.
        d.nodosDisenio.get(4).setBitDibujo(BitmapFactory.decodeResource(d.context.getResources(),
                R.drawable.traje_pierna));

        d.nodosDisenio.get(2).setBitDibujo(BitmapFactory.decodeResource(d.context.getResources(),
                R.drawable.traje_pierna));

        d.nodosDisenio.get(5).setBitDibujo(BitmapFactory.decodeResource(d.context.getResources(),
                R.drawable.traje_pie));

        d.nodosDisenio.get(3).setBitDibujo(BitmapFactory.decodeResource(d.context.getResources(),
                R.drawable.traje_pie));
    }

    /**
     * Twelve fixed floats in a new object per call; compared with Flatboy, the sixth and seventh
     * are 1.5f instead of 2.5f, and the tenth and eleventh are 2.5f instead of 4.0f.
     */
    public static DisenioParametros getDisenioParametros(){
        return new DisenioParametros(0.32f,0.8f,0.45f,0.6f,0.35f,1.5f,1.5f,0.1f,1.5f,2.5f,2.5f,1.5f);
    }

    /**
     * Makes eight registrations on node 7: face, mouth, each eye, the brow pair, nose, hair and,
     * last, a short grey beard with code 67. Each call passes null as the second accessory except
     * the brows.
     */
    private static void createAccesorios(MenuDraw d, Esqueleto esqueleto){
        //Crear accesorio cara
        //Create default face
        Accesorio accesorio;
        // Uses the plain createAccesorioCara rather than the Colo face builder used by Flatboy.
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
        accesorio = CreateAccesorioOjos.createActionAccesorioOjoIzquierdoMarronHombre(19,d.context,d, esqueleto.getNodos().get(7));
        //Cargar atributos al nodo
        InterfaceAnimation.createNodosAccesorios(d,esqueleto,esqueleto.getNodos().get(7),
                18,accesorio,null);

        //Ojo Derecho Marron
        accesorio = CreateAccesorioOjos.createActionAccesorioOjoDerechoMarronHombre(20,d.context,d, esqueleto.getNodos().get(7));
        //Cargar atributos al nodo
        InterfaceAnimation.createNodosAccesorios(d,esqueleto,esqueleto.getNodos().get(7),
                18,accesorio,null);

        //Cejas
        Accesorio accesorioDerecho;
        // Left and right brows are created with 19 and 20 like the eyes, then registered in a
        // single call with code 90 that carries both.
        accesorio = CreateAccesorioCejas.createActionAccesorioCejaNegroHombreIzquierdo(19,d.context,d,esqueleto.getNodos().get(7));
        accesorioDerecho = CreateAccesorioCejas.createActionAccesorioCejaNegroHombreDerecho(20,d.context,d, esqueleto.getNodos().get(7));
        //Cargar atributos al nodo
        InterfaceAnimation.createNodosAccesorios(d,esqueleto,esqueleto.getNodos().get(7),
                90,accesorio,accesorioDerecho);

        //Nariz 1
        accesorio = CreateAccesorioNariz.createAccesorioNariz1(d,esqueleto.getNodos().get(7));
        //Cargar atributos al nodo
        InterfaceAnimation.createNodosAccesorios(d,esqueleto,esqueleto.getNodos().get(7),
                0,accesorio,null);

        //Pelo Gris Rapado
        accesorio = CreateAccesorioPelo.createPeloRapadoGris(d, esqueleto.getNodos().get(7));
        //Cargar atributos al nodo
         InterfaceAnimation.createNodosAccesorios(d,esqueleto,esqueleto.getNodos().get(7),
                72,accesorio,null);

        //Barba Gris Corta
        accesorio = CreateAccesorioBarba.createNodoGrisCorta(d, esqueleto.getNodos().get(7));
        //Cargar atributos al nodo
        InterfaceAnimation.createNodosAccesorios(d,esqueleto,esqueleto.getNodos().get(7),
                67,accesorio,null);
    }
}
