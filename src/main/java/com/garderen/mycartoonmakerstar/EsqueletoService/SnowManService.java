/*
 * Builds a cartoon figure from the snow_man_* drawables onto an Esqueleto the caller supplies,
 * using the inherited skeleton builder. createEsqueleto writes identity fields on the skeleton and
 * fills a temporary ten-node list on the shared MenuDraw with body-part bitmaps. It also stores
 * this figure's sixteen design parameters on that MenuDraw, then calls initCreateEsqueleto. After
 * that call it drops the temporary list and attaches face pieces (face, mouth, two eyes, a brow
 * pair and a carrot nose), all hung on node 7 of the finished skeleton.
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
import com.garderen.mycartoonmakerstar.AccesorioService.CreateAccesoriosBoca;
import com.garderen.mycartoonmakerstar.R;

import java.util.ArrayList;
import java.util.List;

public class SnowManService extends HombreFrenteNewEsqueletoService {

    /**
     * The order matters. nodosDisenio and disenioParametros must be on menuDraw before
     * initCreateEsqueleto runs, because that call gets them only through menuDraw.
     * createAccesorios must come last because it reads esqueleto.getNodos().get(7), and List.get
     * throws IndexOutOfBoundsException if the skeleton has fewer than eight nodes by then. Nulling
     * nodosDisenio straight after init keeps the bitmap list alive only for that call, while
     * disenioParametros stays on menuDraw. The type string and id 407 are set before init; the
     * modified and face-animation flags are set only after it.
     */
    public static void createEsqueleto(MenuDraw menuDraw, int width, int height, List<Bitmap> listNewBitmaps, Esqueleto esqueleto){
        esqueleto.nombre_tipo_esqueleto = "TIPO_ESQUELETO_MAGO";
        esqueleto.isDisenio = true;
        esqueleto.id_accesorio = 407;
        createNodos(menuDraw);
        menuDraw.disenioParametros = getDisenioParametros();
        initCreateEsqueleto(menuDraw,width,height,listNewBitmaps,esqueleto);
        menuDraw.nodosDisenio = null;
        esqueleto.isModificado = true;
        esqueleto.is_face_animate = true;
        createAccesorios(menuDraw,esqueleto);
    }

    /**
     * Creates exactly ten empty Nodo objects at indices 0 to 9. Each add(i, …) targets an index
     * equal to the current size, so it acts as a plain append. Nine nodes then get a drawable, and
     * index 7 gets none.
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
        // Each decodeResource call decodes its own Bitmap. Indices 4 and 2 therefore hold two
        // separate copies of one leg image, and 5 and 3 two copies of one foot image.
        // BitmapFactory returns null for a resource it cannot decode, and setBitDibujo would
        // receive that null unchanged.
        menuDraw.nodosDisenio.get(6).setBitDibujo(BitmapFactory.decodeResource(menuDraw.context.getResources(), R.drawable.snow_man_torso));
        menuDraw.nodosDisenio.get(8).setBitDibujo(BitmapFactory.decodeResource(menuDraw.context.getResources(), R.drawable.snow_man_brazo_izq));
        menuDraw.nodosDisenio.get(0).setBitDibujo(BitmapFactory.decodeResource(menuDraw.context.getResources(), R.drawable.snow_man_brazo_der));
        menuDraw.nodosDisenio.get(9).setBitDibujo(BitmapFactory.decodeResource(menuDraw.context.getResources(), R.drawable.snow_man_ante_brazo_izq));
        menuDraw.nodosDisenio.get(1).setBitDibujo(BitmapFactory.decodeResource(menuDraw.context.getResources(), R.drawable.snow_man_ante_brazo_der));
        menuDraw.nodosDisenio.get(4).setBitDibujo(BitmapFactory.decodeResource(menuDraw.context.getResources(), R.drawable.snow_man_pierna));
        menuDraw.nodosDisenio.get(2).setBitDibujo(BitmapFactory.decodeResource(menuDraw.context.getResources(), R.drawable.snow_man_pierna));
        menuDraw.nodosDisenio.get(5).setBitDibujo(BitmapFactory.decodeResource(menuDraw.context.getResources(), R.drawable.snow_man_pie));
        menuDraw.nodosDisenio.get(3).setBitDibujo(BitmapFactory.decodeResource(menuDraw.context.getResources(), R.drawable.snow_man_pie));
    }


    /**
     * Public and static, so the parameters can be read without building a skeleton. The sixteen
     * floats are positional, so their order must match the DisenioParametros constructor.
     */
    public static DisenioParametros getDisenioParametros(){
        return new DisenioParametros(0.25f,0.8f,0.3f,0.3f,0.35f,1.5f,3f,0.1f,2.5f,2.5f,2.5f,1.5f,-0.1f,1.0f,0f,0.2f);
    }

    /**
     * Every piece is built against, and attached to, index 7 of esqueleto.getNodos(), which is the
     * finished skeleton's list and not the discarded nodosDisenio. Each factory runs before its
     * createNodosAccesorios call, and single pieces pass null as the last argument.
     */
    private static void createAccesorios(MenuDraw menuDraw, Esqueleto esqueleto){
        //cara
        Accesorio accesorioCara = CreateAccesorioCara.createAccesorioCaraNieve(menuDraw,esqueleto.getNodos().get(7));
        InterfaceAnimation.createNodosAccesorios(menuDraw,esqueleto,esqueleto.getNodos().get(7),60,accesorioCara,null);
        //bocas
        Accesorio boca = CreateAccesoriosBoca.createActionAccesorioBoca(menuDraw.context,menuDraw,esqueleto.getNodos().get(7));
        InterfaceAnimation.createNodosAccesorios(menuDraw,esqueleto,esqueleto.getNodos().get(7),17,boca,null);
        //ojos...
        Accesorio ojoIzquierdo = CreateAccesorioOjos.createActionAccesorioOjoNegroIzquierdo(19,menuDraw.context,menuDraw,esqueleto.getNodos().get(7));
        InterfaceAnimation.createNodosAccesorios(menuDraw,esqueleto,esqueleto.getNodos().get(7),18,ojoIzquierdo,null);
        Accesorio ojoDerecho = CreateAccesorioOjos.createActionAccesorioOjoDerechoNegro(20,menuDraw.context,menuDraw,esqueleto.getNodos().get(7));
        InterfaceAnimation.createNodosAccesorios(menuDraw,esqueleto,esqueleto.getNodos().get(7),18,ojoDerecho,null);
        //ceja...
        Accesorio cejaIzquierdo = CreateAccesorioCejas.createActionAccesorioCejaBlancaHombreIzquierdo(19,menuDraw.context,menuDraw,esqueleto.getNodos().get(7));
        Accesorio cejaDerecho = CreateAccesorioCejas.createActionAccesorioCejaBlancaHombreDerecho(20,menuDraw.context,menuDraw,esqueleto.getNodos().get(7));
        // Brows are the only pieces registered as a pair: left and right go into one call with 90,
        // instead of the null second slot used elsewhere.
        InterfaceAnimation.createNodosAccesorios(menuDraw,esqueleto,esqueleto.getNodos().get(7),90,cejaIzquierdo,cejaDerecho);

        Accesorio accesorioNariz = CreateAccesorioNariz.createAccesorioNarizZanahoria(menuDraw,esqueleto.getNodos().get(7));
        InterfaceAnimation.createNodosAccesorios(menuDraw,esqueleto,esqueleto.getNodos().get(7),0,accesorioNariz,null);

    }



}
