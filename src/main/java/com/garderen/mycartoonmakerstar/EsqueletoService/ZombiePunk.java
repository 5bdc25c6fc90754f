/*
 * Builds a cartoon figure mainly from the zombie_punk_* drawables onto a caller-supplied
 * Esqueleto, using the inherited skeleton builder. createEsqueleto sets the type string and id 207
 * and fills a temporary ten-node list on the shared MenuDraw with body-part bitmaps. It stores
 * this figure's design parameters on that MenuDraw, then calls initCreateEsqueleto. After that
 * call the list is dropped, and face, mouth, eyes, a brow pair, a nose and a CreateAccesorioPelo
 * piece are attached to node 7 of the finished skeleton.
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

public class ZombiePunk extends HombreFrenteNewEsqueletoService {

    /**
     * Both design values must be on menuDraw before initCreateEsqueleto, which reaches them only
     * through menuDraw. Accessories must come after, because createAccesorios calls
     * esqueleto.getNodos().get(7), and List.get throws if the skeleton holds fewer than eight
     * nodes. nodosDisenio is cleared immediately after init. disenioParametros is kept on
     * menuDraw. The two flags are raised only after the skeleton exists.
     */
    public static void createEsqueleto(MenuDraw menuDraw, int width, int height, List<Bitmap> listNewBitmaps, Esqueleto esqueleto){
        esqueleto.nombre_tipo_esqueleto = "TIPO_ESQUELETO_ZOMBIE_PUNK_STRING";
        esqueleto.isDisenio = true;
        esqueleto.id_accesorio = 207;
        createNodos(menuDraw);
        menuDraw.disenioParametros = getDisenioParametros();
        initCreateEsqueleto(menuDraw,width,height,listNewBitmaps,esqueleto);
        menuDraw.nodosDisenio = null;
        esqueleto.isModificado = true;
        esqueleto.is_face_animate = true;
        createAccesorios(menuDraw,esqueleto);
    }

    /**
     * Appends exactly ten empty Nodo objects; add(i, …) with i equal to the current size adds at
     * the end. Index 7 is the one node left without a bitmap.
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
        menuDraw.nodosDisenio.get(6).setBitDibujo(BitmapFactory.decodeResource(menuDraw.context.getResources(), R.drawable.zombie_punk_torso));
        menuDraw.nodosDisenio.get(8).setBitDibujo(BitmapFactory.decodeResource(menuDraw.context.getResources(), R.drawable.zombie_punk_brazo_izq));
        menuDraw.nodosDisenio.get(0).setBitDibujo(BitmapFactory.decodeResource(menuDraw.context.getResources(), R.drawable.zombie_punk_brazo_der));
        // Nodes 9 and 1 reuse the zombie_gorrita_mano_* images rather than zombie_punk ones, so
        // replacing those drawables changes both figures.
        menuDraw.nodosDisenio.get(9).setBitDibujo(BitmapFactory.decodeResource(menuDraw.context.getResources(), R.drawable.zombie_gorrita_mano_izq));
        menuDraw.nodosDisenio.get(1).setBitDibujo(BitmapFactory.decodeResource(menuDraw.context.getResources(), R.drawable.zombie_gorrita_mano_der));
        // Each decodeResource call returns its own Bitmap, so indices 4 and 2, and 5 and 3, hold
        // separate copies of one image. A resource BitmapFactory cannot decode gives null, which
        // setBitDibujo receives as is.
        menuDraw.nodosDisenio.get(4).setBitDibujo(BitmapFactory.decodeResource(menuDraw.context.getResources(), R.drawable.zombie_punk_pierna));
        menuDraw.nodosDisenio.get(2).setBitDibujo(BitmapFactory.decodeResource(menuDraw.context.getResources(), R.drawable.zombie_punk_pierna));
        menuDraw.nodosDisenio.get(5).setBitDibujo(BitmapFactory.decodeResource(menuDraw.context.getResources(), R.drawable.zombie_punk_pie));
        menuDraw.nodosDisenio.get(3).setBitDibujo(BitmapFactory.decodeResource(menuDraw.context.getResources(), R.drawable.zombie_punk_pie));
    }


    /**
     * Public and static so the values can be read without building a skeleton. The sixteen
     * positional floats match ZombieGorrita's exactly, but the two are separate literals, so
     * editing one leaves the other unchanged.
     */
    public static DisenioParametros getDisenioParametros(){
        return new DisenioParametros(0.3f,0.8f,0.4f,0.6f,0.35f,2.5f,6f,-0.2f,2.5f,2.5f,2.5f,1.5f,0.0f,1.0f,0.2f,0.0f);
    }

    /**
     * Every piece is made against index 7 of the built skeleton's esqueleto.getNodos(), then
     * registered through createNodosAccesorios. Single pieces pass null in the last slot, and only
     * the brows fill it.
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
        // Left and right brows share one registration with 90 instead of two separate calls.
        InterfaceAnimation.createNodosAccesorios(menuDraw,esqueleto,esqueleto.getNodos().get(7),90,cejaIzquierdo,cejaDerecho);

        // Uses the CreateAccesorioNariz variant createAccesorioNarizGrandeZombie, where
        // ZombieGorrita uses createAccesorioNarizZombie.
        Accesorio accesorioNariz = CreateAccesorioNariz.createAccesorioNarizGrandeZombie(menuDraw,esqueleto.getNodos().get(7));
        InterfaceAnimation.createNodosAccesorios(menuDraw,esqueleto,esqueleto.getNodos().get(7),0,accesorioNariz,null);

        // The CreateAccesorioPelo piece takes the final slot and registers with 0, like the nose.
        Accesorio accesorioPelo = CreateAccesorioPelo.createPeloPunkMarron(menuDraw,esqueleto.getNodos().get(7));
        InterfaceAnimation.createNodosAccesorios(menuDraw,esqueleto,esqueleto.getNodos().get(7),0,accesorioPelo,null);

    }



}
