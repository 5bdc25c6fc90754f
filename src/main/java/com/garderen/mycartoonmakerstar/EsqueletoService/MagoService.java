/*
 * Builds the front-facing man skeleton named TIPO_ESQUELETO_MAGO from mago drawables and gives its
 * head face, mouth, eye, brow, nose and hair accessories. createEsqueleto writes ten design nodes
 * and the proportion parameters onto the shared MenuDraw and runs the inherited
 * initCreateEsqueleto. It then clears the node list and only afterwards attaches accessories to
 * skeleton node 7. It follows the same sequence as IndiManService but uses a sixteen-value
 * DisenioParametros and adds no hat.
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
 * Holds only static helpers over the inherited HombreFrenteNewEsqueletoService and declares no
 * constructor or instance state of its own.
 */
public class MagoService extends HombreFrenteNewEsqueletoService {

    /**
     * createAccesorios must run after initCreateEsqueleto because it indexes esqueleto.getNodos()
     * at 7. createNodos and getDisenioParametros must run before that call, so that menuDraw
     * already carries the design nodes and parameters when it starts.
     */
    public static void createEsqueleto(MenuDraw menuDraw,int positionList,int indexClick,List<Bitmap> bmBase,Esqueleto esqueleto) {
        esqueleto.nombre_tipo_esqueleto = "TIPO_ESQUELETO_MAGO";
        esqueleto.isDisenio = true;
        esqueleto.id_accesorio = 33;
        createNodos(menuDraw);
        menuDraw.disenioParametros = getDisenioParametros();
        initCreateEsqueleto(menuDraw, positionList, indexClick, bmBase, esqueleto);
        // From here on nodosDisenio is null, so nothing after this line may read the design nodes.
        menuDraw.nodosDisenio = null;
        esqueleto.isModificado = true;
        esqueleto.is_face_animate = true;

        createAccesorios(menuDraw,esqueleto);
    }

    /**
     * Index 7 is created without a bitmap. Slots 2 and 4 both decode mago_pierna and slots 3 and 5
     * both decode mago_pie, and each call gives a separate Bitmap.
     */
    private static void createNodos(MenuDraw menuDraw) {
        // Each add(i, ...) targets the current list size, so it appends in order; reordering these
        // lines would shift nodes or throw for an index past the end.
        menuDraw.nodosDisenio = new ArrayList<>(  );
        menuDraw.nodosDisenio.add(0, new Nodo () );//brazo der
        menuDraw.nodosDisenio.add(1, new Nodo() );//mano der
        menuDraw.nodosDisenio.add(2, new Nodo() );//pierna der
        menuDraw.nodosDisenio.add(3, new Nodo() );//pie der
        menuDraw.nodosDisenio.add(4, new Nodo() );//pierna izq
        menuDraw.nodosDisenio.add(5, new Nodo() );// pie izq
        menuDraw.nodosDisenio.add(6, new Nodo() );//torso
        menuDraw.nodosDisenio.add(7, new Nodo() );//cabeza
        menuDraw.nodosDisenio.add( 8, new Nodo() );//brazo izq
        menuDraw.nodosDisenio.add(9, new Nodo() );// mano izq

        //torso
        menuDraw.nodosDisenio.get(6). setBitDibujo( BitmapFactory.decodeResource( menuDraw.context.getResources() ,R.drawable.mago_torso));

        //brazo izquierdo
        menuDraw.nodosDisenio.get(8).setBitDibujo(BitmapFactory.decodeResource(menuDraw.context.getResources() ,R.drawable.mago_brazo_izq));

        //brazo derecho
        menuDraw.nodosDisenio.get(0).setBitDibujo(  BitmapFactory.decodeResource(menuDraw.context.getResources() ,R.drawable.mago_brazo_der));

        //mano izquierda
        menuDraw.nodosDisenio.get(9).setBitDibujo(BitmapFactory.decodeResource(menuDraw.context.getResources() ,R.drawable.mago_mano_izq));

        //mano derecha
        menuDraw.nodosDisenio.get(1).setBitDibujo(BitmapFactory.decodeResource(menuDraw.context.getResources() ,R.drawable.mago_mano_der));

        //pierna izquierda
        menuDraw.nodosDisenio.get(4).setBitDibujo( BitmapFactory.decodeResource(menuDraw.context.getResources() ,R.drawable.mago_pierna));

        //pierna derecha
        menuDraw.nodosDisenio.get(2).setBitDibujo( BitmapFactory.decodeResource(menuDraw.context.getResources() ,R.drawable.mago_pierna));

        //pie izquierdo
        menuDraw.nodosDisenio.get(5).setBitDibujo( BitmapFactory.decodeResource(menuDraw.context.getResources() ,R.drawable.mago_pie));

        //pie de derecho
        menuDraw.nodosDisenio.get(3).setBitDibujo( BitmapFactory.decodeResource(menuDraw.context.getResources() ,R.drawable.mago_pie));

    }

    /**
     * Sixteen floats select a longer DisenioParametros constructor than IndiManService's twelve.
     * The first, fourth, ninth and tenth values differ from it, and the last four are extra.
     */
    public static DisenioParametros getDisenioParametros() {
        return new DisenioParametros( 0.2f, 0.8f, 0.4f, 0.5f, 0.35f, 1.5f, 2.5f, 0.0f, 2.0f, 3.5f, 2.5f, 1.5f, 0.0f,0.3f,0.0f,0.0f );
    }

    /**
     * Each accessory is created against node 7 and registered with createNodosAccesorios. The last
     * argument is null except for the brows, which pass left and right together in one call.
     */
    private static void createAccesorios(MenuDraw menuDraw,Esqueleto esqueleto) {

        //cara
        Accesorio accesorio = CreateAccesorioCara.createAccesorioCara(menuDraw, esqueleto.getNodos().get(7));
        InterfaceAnimation.createNodosAccesorios(menuDraw,esqueleto,esqueleto.getNodos().get(7),60,accesorio,null);

        // boca
        Accesorio accesorio4 = CreateAccesoriosBoca.createActionAccesorioBoca(menuDraw.context,menuDraw,esqueleto.getNodos().get(7));
        InterfaceAnimation.createNodosAccesorios(menuDraw,esqueleto,esqueleto.getNodos().get(7),17,accesorio4,null);

        //ojoIzquierdo
        Accesorio accesorio2 = CreateAccesorioOjos.createActionAccesorioOjoIzquierdoAzulHombre(19,menuDraw.context,menuDraw,esqueleto.getNodos().get(7));
        // The eye factories take 19 and 20 as their first argument, the same left and right values
        // the brow factories take, and each eye registers with 18.
        InterfaceAnimation.createNodosAccesorios(menuDraw,esqueleto,esqueleto.getNodos().get(7),18,accesorio2,null);

        // ojo derecho
        Accesorio accesorio3 = CreateAccesorioOjos.createActionAccesorioOjoDerechoAzulHombre(20,menuDraw.context,menuDraw,esqueleto.getNodos().get(7));
        InterfaceAnimation.createNodosAccesorios(menuDraw,esqueleto,esqueleto.getNodos().get(7),18,accesorio3,null);

        // ceja izquierda
        Accesorio accesorio6 = CreateAccesorioCejas.createActionAccesorioCejaBlancaHombreIzquierdo(19,menuDraw.context,menuDraw,esqueleto.getNodos().get(7));

        // ceja derecha
        Accesorio accesorio7 = CreateAccesorioCejas.createActionAccesorioCejaBlancaHombreDerecho(20,menuDraw.context,menuDraw,esqueleto.getNodos().get(7));

        //cejas
        InterfaceAnimation.createNodosAccesorios(menuDraw,esqueleto,esqueleto.getNodos().get(7),90,accesorio6,accesorio7);

        //nariz
        Accesorio accesorio8 = CreateAccesorioNariz.createAccesorioNariz1(menuDraw, esqueleto.getNodos().get(7));
        InterfaceAnimation.createNodosAccesorios(menuDraw,esqueleto,esqueleto.getNodos().get(7),0,accesorio8,null);

        //pelo
        Accesorio accesorio9 = CreateAccesorioPelo.createPeloBlancoCorto(menuDraw,esqueleto.getNodos().get(7));
        // Hair is the last accessory here. Up to this point the sequence and integer arguments
        // match IndiManService, and only the factory variants differ.
        InterfaceAnimation.createNodosAccesorios(menuDraw,esqueleto,esqueleto.getNodos().get(7),72 ,accesorio9,null);
    }
}
