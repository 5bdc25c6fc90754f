/*
 * Builds a cartoon figure from the zombie_gorrita_* and zombie_pierna drawables onto a
 * caller-supplied Esqueleto, using the inherited skeleton builder. createEsqueleto stamps the type
 * string and id 200 on the skeleton. It loads body-part bitmaps into a temporary ten-node list on
 * the shared MenuDraw, stores this figure's design parameters there, and calls
 * initCreateEsqueleto. It then discards the list and attaches seven head pieces to node 7 of the
 * finished skeleton: face, mouth, eyes, a brow pair, nose, a CreateAccesorioBarba piece and a
 * CreateAccesorioSombrero piece.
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

public class ZombieGorrita extends HombreFrenteNewEsqueletoService {

    /**
     * initCreateEsqueleto must follow createNodos and the disenioParametros assignment, since it
     * reaches both only through menuDraw. createAccesorios must follow initCreateEsqueleto, since
     * it indexes the skeleton's node list at 7 and List.get throws when fewer than eight nodes
     * exist. nodosDisenio is nulled right after init, so the bitmap list exists only for that
     * call. isModificado and is_face_animate are set only once the skeleton is built.
     */
    public static void createEsqueleto(MenuDraw menuDraw, int width, int height, List<Bitmap> listNewBitmaps, Esqueleto esqueleto){
        esqueleto.nombre_tipo_esqueleto = "TIPO_ESQUELETO_ZOMBIE_GORRITA_STRING";
        esqueleto.isDisenio = true;
        esqueleto.id_accesorio = 200;
        createNodos(menuDraw);
        menuDraw.disenioParametros = getDisenioParametros();
        initCreateEsqueleto(menuDraw,width,height,listNewBitmaps,esqueleto);
        menuDraw.nodosDisenio = null;
        esqueleto.isModificado = true;
        esqueleto.is_face_animate = true;
        createAccesorios(menuDraw,esqueleto);
    }

    /**
     * Ten empty Nodo objects are appended at indices 0 to 9; each add(i, …) uses the current size
     * as its index. Nine receive a bitmap below, and index 7 receives none.
     */
    private static void createNodos(MenuDraw menuDraw){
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
        menuDraw.nodosDisenio.get(6).setBitDibujo(BitmapFactory.decodeResource(menuDraw.context.getResources(), R.drawable.zombie_gorrita_torso));
        menuDraw.nodosDisenio.get(8).setBitDibujo(BitmapFactory.decodeResource(menuDraw.context.getResources(), R.drawable.zombie_gorrita_brazo_izq));
        menuDraw.nodosDisenio.get(0).setBitDibujo(BitmapFactory.decodeResource(menuDraw.context.getResources(), R.drawable.zombie_gorrita_brazo_der));
        // Nodes 9 and 1 take the zombie_gorrita_mano_* images, while the other files put
        // forearm-named images in these two slots.
        menuDraw.nodosDisenio.get(9).setBitDibujo(BitmapFactory.decodeResource(menuDraw.context.getResources(), R.drawable.zombie_gorrita_mano_izq));
        menuDraw.nodosDisenio.get(1).setBitDibujo(BitmapFactory.decodeResource(menuDraw.context.getResources(), R.drawable.zombie_gorrita_mano_der));
        // Every decodeResource call yields a separate Bitmap, so 4/2 and 5/3 each hold two
        // independent copies of one image. BitmapFactory returns null for an undecodable resource,
        // and that null is passed on to setBitDibujo.
        menuDraw.nodosDisenio.get(4).setBitDibujo(BitmapFactory.decodeResource(menuDraw.context.getResources(), R.drawable.zombie_pierna));
        menuDraw.nodosDisenio.get(2).setBitDibujo(BitmapFactory.decodeResource(menuDraw.context.getResources(), R.drawable.zombie_pierna));
        menuDraw.nodosDisenio.get(5).setBitDibujo(BitmapFactory.decodeResource(menuDraw.context.getResources(), R.drawable.zombie_gorrita_pie));
        menuDraw.nodosDisenio.get(3).setBitDibujo(BitmapFactory.decodeResource(menuDraw.context.getResources(), R.drawable.zombie_gorrita_pie));
    }


    /**
     * Public and static so callers can read the parameters without building the figure. The
     * sixteen positional floats are identical to ZombiePunk's, so a change here does not carry
     * over to that figure.
     */
    public static DisenioParametros getDisenioParametros(){
        return new DisenioParametros(0.3f,0.8f,0.4f,0.6f,0.35f,2.5f,6f,-0.2f,2.5f,2.5f,2.5f,1.5f,0.0f,1.0f,0.2f,0.0f);
    }

    /**
     * All pieces hang on index 7 of esqueleto.getNodos(), the built skeleton's list. Each is
     * created by its factory and then registered with createNodosAccesorios, whose fourth argument
     * varies per piece and whose last argument is null except for the brows.
     */
    private static void createAccesorios(MenuDraw menuDraw, Esqueleto esqueleto){
        //cara
        Accesorio accesorioCara = CreateAccesorioCara.createAccesorioCaraZombie(menuDraw,esqueleto.getNodos().get(7));
        InterfaceAnimation.createNodosAccesorios(menuDraw,esqueleto,esqueleto.getNodos().get(7),60,accesorioCara,null);
        //bocas
        Accesorio boca = CreateAccesoriosBoca.createActionAccesorioBoca(menuDraw.context,menuDraw,esqueleto.getNodos().get(7));
        InterfaceAnimation.createNodosAccesorios(menuDraw,esqueleto,esqueleto.getNodos().get(7),17,boca,null);
        //ojos...
        Accesorio ojoIzquierdo = CreateAccesorioOjos.createActionAccesorioOjoIzquierdoZombie(19,menuDraw.context,menuDraw,esqueleto.getNodos().get(7));
        InterfaceAnimation.createNodosAccesorios(menuDraw,esqueleto,esqueleto.getNodos().get(7),18,ojoIzquierdo,null);
        Accesorio ojoDerecho = CreateAccesorioOjos.createActionAccesorioOjoDerechoZombie(20,menuDraw.context,menuDraw,esqueleto.getNodos().get(7));
        InterfaceAnimation.createNodosAccesorios(menuDraw,esqueleto,esqueleto.getNodos().get(7),18,ojoDerecho,null);
        //ceja...
        Accesorio cejaIzquierdo = CreateAccesorioCejas.createActionAccesorioCejaNegroHombreIzquierdo(19,menuDraw.context,menuDraw,esqueleto.getNodos().get(7));
        Accesorio cejaDerecho = CreateAccesorioCejas.createActionAccesorioCejaNegroHombreDerecho(20,menuDraw.context,menuDraw,esqueleto.getNodos().get(7));
        // Both brows go through a single registration with 90, the only call here that fills the
        // second accessory slot.
        InterfaceAnimation.createNodosAccesorios(menuDraw,esqueleto,esqueleto.getNodos().get(7),90,cejaIzquierdo,cejaDerecho);

        Accesorio accesorioNariz = CreateAccesorioNariz.createAccesorioNarizZombie(menuDraw,esqueleto.getNodos().get(7));
        InterfaceAnimation.createNodosAccesorios(menuDraw,esqueleto,esqueleto.getNodos().get(7),0,accesorioNariz,null);

        // The CreateAccesorioBarba piece registers with 72, a value no other piece in these files
        // uses.
        Accesorio accesorioBarba = CreateAccesorioBarba.createNodoNegra(menuDraw,esqueleto.getNodos().get(7));
        InterfaceAnimation.createNodosAccesorios(menuDraw,esqueleto,esqueleto.getNodos().get(7),72,accesorioBarba,null);

        // Registered last, with 0 like the nose above.
        Accesorio accesorioGorra = CreateAccesorioSombrero.createNodoGorraZombie(menuDraw,esqueleto.getNodos().get(7));
        InterfaceAnimation.createNodosAccesorios(menuDraw,esqueleto,esqueleto.getNodos().get(7),0,accesorioGorra,null);

    }



}
