/*
 * Builds the female pirate character on a caller-supplied Esqueleto. It follows the same sequence
 * as the other services in this package: set the type name and default head accessory id, put ten
 * design nodes and the size parameters on the shared MenuDraw, and call the inherited
 * initCreateEsqueleto. It then clear the design nodes and attach face, mouth, eyes, brows, nose,
 * hair and hat to node 7 of the built skeleton. All methods are static and keep no state of their
 * own.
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
import com.garderen.mycartoonmakerstar.AccesorioService.CreateAccesorioSombrero;
import com.garderen.mycartoonmakerstar.AccesorioService.CreateAccesoriosBoca;
import com.garderen.mycartoonmakerstar.R;

import java.util.ArrayList;
import java.util.List;

public class PirataMujerService extends HombreFrenteNewEsqueletoService{

    /**
     * The order of steps is fixed. The design nodes and parameters are placed on menuDraw just
     * before initCreateEsqueleto, and only after that call does esqueleto.getNodos() hold the
     * index-7 node that createAccesorios needs. Running createAccesorios earlier would fail on
     * get(7) if the node list were still shorter than eight.
     */
    public static void createEsqueleto(MenuDraw menuDraw, int width, int height, List<Bitmap> bitmaps, Esqueleto esqueleto){
        esqueleto.nombre_tipo_esqueleto = "TIPO_ESQUELETO_PIRATA_MUJER"; //Tipo de esqueleto
        esqueleto.isDisenio = true;
        esqueleto.id_accesorio = 30; // id accesorio de cabeza por defecto
        createNodos(menuDraw);
        // The unqualified call resolves statically to this class's getDisenioParametros, so these
        // are the proportions used.
        menuDraw.disenioParametros = getDisenioParametros();
        initCreateEsqueleto(menuDraw, width, height, bitmaps, esqueleto);
        // nodosDisenio is only needed during initCreateEsqueleto, and code that reads it
        // afterwards gets null.
        menuDraw.nodosDisenio = null;
        esqueleto.isModificado = true;
        // The face animation flag is on for this character.
        esqueleto.is_face_animate = true;
        createAccesorios(menuDraw,esqueleto);
    }

    /**
     * Ten empty nodes are appended in index order, and nine get a bitmap decoded through
     * menuDraw.context. Slot 7 gets none in this file, so menuDraw.context must be non-null before
     * this runs.
     */
    private static void createNodos(MenuDraw menuDraw){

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

        menuDraw.nodosDisenio.get(6).setBitDibujo(BitmapFactory.decodeResource(menuDraw.context.getResources(),R.drawable.pirata_mujer_torso)); //torso

        menuDraw.nodosDisenio.get(8).setBitDibujo(BitmapFactory.decodeResource(menuDraw.context.getResources(),R.drawable.pirata_mujer_brazo_izq));// brazo izquierdo

        menuDraw.nodosDisenio.get(0).setBitDibujo(BitmapFactory.decodeResource(menuDraw.context.getResources(),R.drawable.pirata_mujer_brazo_der));// brazo derecho

        // Slots 9 and 1 take the mano_der and mano_izq resources respectively.
        menuDraw.nodosDisenio.get(9).setBitDibujo(BitmapFactory.decodeResource(menuDraw.context.getResources(),R.drawable.pirata_mujer_mano_der));// mano derecho

        menuDraw.nodosDisenio.get(1).setBitDibujo(BitmapFactory.decodeResource(menuDraw.context.getResources(),R.drawable.pirata_mujer_mano_izq));// mano izquierdo

        // The same leg drawable is decoded twice, once per leg slot, and the foot drawable is
        // likewise decoded for both 5 and 3.
        menuDraw.nodosDisenio.get(4).setBitDibujo(BitmapFactory.decodeResource(menuDraw.context.getResources(),R.drawable.pirata_mujer_pierna));// pierna izquierda

        menuDraw.nodosDisenio.get(2).setBitDibujo(BitmapFactory.decodeResource(menuDraw.context.getResources(),R.drawable.pirata_mujer_pierna));// pierna derecho

        menuDraw.nodosDisenio.get(5).setBitDibujo(BitmapFactory.decodeResource(menuDraw.context.getResources(),R.drawable.pirata_mujer_pie));// pie izquierdo

        menuDraw.nodosDisenio.get(3).setBitDibujo(BitmapFactory.decodeResource(menuDraw.context.getResources(),R.drawable.pirata_mujer_pie));// pie derecho
    }


    /**
     * The floats are read by position, so their order must match the DisenioParametros constructor
     * as labelled in the trailing comments. This is the 16-value form. Compared with
     * PirataMarineroService, it sets a larger torso (3.0 against 2.0), pie izq 3.0, bicep -0.16
     * and cuerpo 0.0.
     */
    public static DisenioParametros getDisenioParametros(){

        DisenioParametros disenioParametros = new DisenioParametros(
                0.25F, // gorro
                0.80f, // cara

                0.40f, // brazo der
                0.50f, // brazo izq

                0.35f, // mano der
                1.5f, // mano izq

                3.0f, // torso

                0.1f, // pierna der
                2.5f, // pierna izq

                2.5f, // pie der
                3.0f, // pie izq

                1.5f, // ante brazo
                -0.16f, // bicep
                0.5f, // muslo
                0.0f, // pantorrilla
                0.0f //cuerpo
        );

        return disenioParametros;
    }

    /**
     * Each piece is created for the skeleton's node 7 and immediately registered on that node with
     * its own integer argument, which is passed as given.
     */
    private static void createAccesorios(MenuDraw menuDraw, Esqueleto esqueleto){

        // cara
        Accesorio accesorioCara =  CreateAccesorioCara.createAccesorioCara(menuDraw,esqueleto.getNodos().get(7));
        InterfaceAnimation.createNodosAccesorios(menuDraw,esqueleto,esqueleto.getNodos().get(7),60,accesorioCara,null);

        // boca
        Accesorio accesorioBoca = CreateAccesoriosBoca.createActionAccesorioBoca(menuDraw.context,menuDraw,esqueleto.getNodos().get(7));
        InterfaceAnimation.createNodosAccesorios(menuDraw,esqueleto,esqueleto.getNodos().get(7),17,accesorioBoca,null);

        // ojo izquierdo
        Accesorio accesorioOjoIzquierdo = CreateAccesorioOjos.createActionAccesorioOjoIzquierdoAzulChica(19,menuDraw.context,menuDraw, esqueleto.getNodos().get(7));
        // Both eyes are registered with the same integer (18), and their creators differ only in
        // the side value, 19 for left and 20 for right.
        InterfaceAnimation.createNodosAccesorios(menuDraw,esqueleto,esqueleto.getNodos().get(7),18,accesorioOjoIzquierdo,null);

        // ojo derecho
        Accesorio accesorioOjoDerecho = CreateAccesorioOjos.createActionAccesorioOjoDerechoAzulChica(20,menuDraw.context,menuDraw, esqueleto.getNodos().get(7));
        InterfaceAnimation.createNodosAccesorios(menuDraw,esqueleto,esqueleto.getNodos().get(7),18,accesorioOjoDerecho,null);


        // ceja izquierda
        Accesorio accesorioCejaIzquierdo = CreateAccesorioCejas.createActionAccesorioCejaNegroMujerIzquierdo(19,menuDraw.context,menuDraw, esqueleto.getNodos().get(7));

        // ceja derecha
        Accesorio accesorioCejaDerecho = CreateAccesorioCejas.createActionAccesorioCejaNegroMujerDerecho(20,menuDraw.context,menuDraw, esqueleto.getNodos().get(7));
        // The two brows share one registration, with the left one first and the right one as the
        // second accessory. The other calls leave that second slot null.
        InterfaceAnimation.createNodosAccesorios(menuDraw,esqueleto,esqueleto.getNodos().get(7),90,accesorioCejaIzquierdo,accesorioCejaDerecho);


        // nariz
        Accesorio accesorioNariz = CreateAccesorioNariz.createAccesorioNariz1(menuDraw,esqueleto.getNodos().get(7));
        InterfaceAnimation.createNodosAccesorios(menuDraw,esqueleto,esqueleto.getNodos().get(7),0,accesorioNariz,null);

        // pelo
        Accesorio accesorioPelo = CreateAccesorioPelo.createPeloAzul(menuDraw,esqueleto.getNodos().get(7));
        // This character uses blue hair and has no beard step, unlike the seaman pirate.
        InterfaceAnimation.createNodosAccesorios(menuDraw,esqueleto,esqueleto.getNodos().get(7),72,accesorioPelo,null);

        // sombrero
        Accesorio accesorioSombrero = CreateAccesorioSombrero.createNodoQuarterConPelo(menuDraw,esqueleto.getNodos().get(7));
        // The hat is the last registration, after the hair it sits with.
        InterfaceAnimation.createNodosAccesorios(menuDraw,esqueleto,esqueleto.getNodos().get(7),0,accesorioSombrero,null);
    }
}
