/*
 * Builds the robot character on a caller-supplied Esqueleto. It uses the same setup order as the
 * pirate services: type name and default head accessory id first, then design nodes and parameters
 * on the shared MenuDraw, then the inherited initCreateEsqueleto, then clearing the design nodes.
 * It differs in giving node 7 its own head image and in using the shorter twelve-value parameter
 * set. It also turns face animation off and attaches only a robot face and a robot mouth.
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
import com.garderen.mycartoonmakerstar.AccesorioService.CreateAccesoriosBoca;
import com.garderen.mycartoonmakerstar.R;

import java.util.ArrayList;
import java.util.List;

public class RobotService extends HombreFrenteNewEsqueletoService{

    /**
     * initCreateEsqueleto must run before createAccesorios, because the accessories are attached
     * to esqueleto.getNodos().get(7), which only exists once the skeleton nodes are built.
     */
    public static void createEsqueleto(MenuDraw menuDraw, int width, int height, List<Bitmap> bitmaps, Esqueleto esqueleto){
        esqueleto.nombre_tipo_esqueleto = "TIPO_ESQUELETO_ROBOT"; //Tipo de esqueleto
        esqueleto.isDisenio = true;
        esqueleto.id_accesorio = 23; // id accesorio de cabeza por defecto
        createNodos(menuDraw);
        menuDraw.disenioParametros = getDisenioParametros();
        initCreateEsqueleto(menuDraw, width, height, bitmaps, esqueleto);
        // The design nodes are dropped once the skeleton is built, so later reads of
        // menuDraw.nodosDisenio return null.
        menuDraw.nodosDisenio = null;
        esqueleto.isModificado = true;
        // This is the only service here that sets face animation to false.
        esqueleto.is_face_animate = false;
        createAccesorios(menuDraw,esqueleto);
    }

    /**
     * All ten slots receive a bitmap here, including slot 7 with the head drawable, whereas the
     * pirate services leave slot 7 empty and supply the head through accessories.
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

        menuDraw.nodosDisenio.get(6).setBitDibujo(BitmapFactory.decodeResource(menuDraw.context.getResources(),R.drawable.robot_torso)); //torso

        menuDraw.nodosDisenio.get(8).setBitDibujo(BitmapFactory.decodeResource(menuDraw.context.getResources(),R.drawable.robot_bazo_izq));// brazo izquierdo

        menuDraw.nodosDisenio.get(0).setBitDibujo(BitmapFactory.decodeResource(menuDraw.context.getResources(),R.drawable.robot_bazo_der));// brazo derecho

        menuDraw.nodosDisenio.get(9).setBitDibujo(BitmapFactory.decodeResource(menuDraw.context.getResources(),R.drawable.robot_mano_izq));// mano izquierdo

        menuDraw.nodosDisenio.get(1).setBitDibujo(BitmapFactory.decodeResource(menuDraw.context.getResources(),R.drawable.robot_mano_der));// mano derecho

        // One leg drawable and one foot drawable are each decoded twice, filling the left and
        // right slots separately.
        menuDraw.nodosDisenio.get(4).setBitDibujo(BitmapFactory.decodeResource(menuDraw.context.getResources(),R.drawable.robot_pierna));// pierna izquierda

        menuDraw.nodosDisenio.get(2).setBitDibujo(BitmapFactory.decodeResource(menuDraw.context.getResources(),R.drawable.robot_pierna));// pierna derecho

        menuDraw.nodosDisenio.get(5).setBitDibujo(BitmapFactory.decodeResource(menuDraw.context.getResources(),R.drawable.robot_pie));// pie izquierdo

        menuDraw.nodosDisenio.get(3).setBitDibujo(BitmapFactory.decodeResource(menuDraw.context.getResources(),R.drawable.robot_pie));// pie derecho

        menuDraw.nodosDisenio.get(7).setBitDibujo(BitmapFactory.decodeResource(menuDraw.context.getResources(),R.drawable.robot_cabeza));// cabeza

    }

    /**
     * This uses the twelve-value constructor, ending at ante brazo, so bicep, muslo, pantorrilla
     * and cuerpo are not passed. Whatever DisenioParametros does for them is decided by that
     * constructor.
     */
    public static DisenioParametros getDisenioParametros(){

        DisenioParametros disenioParametros = new DisenioParametros(
                0.4F, // gorro
                0.80f, // cara

                0.45f, // brazo der
                0.60f, // brazo izq

                0.35f, // mano der
                2.5f, // mano izq

                2.0f, // torso

                0.2f, // pierna der
                1.8f, // pierna izq

                3.5f, // pie der
                2.5f, // pie izq

                1.5f // ante brazo
        );

        return disenioParametros;
    }

    /**
     * Only two accessories are attached, both robot-specific variants, and both are built for and
     * registered on the skeleton's node 7 with the same integers (60 and 17) that the pirates use
     * for face and mouth.
     */
    private static void createAccesorios(MenuDraw menuDraw, Esqueleto esqueleto){

        // cara
        Accesorio accesorioCara =  CreateAccesorioCara.createAccesorioCaraRobot(menuDraw,esqueleto.getNodos().get(7));
        InterfaceAnimation.createNodosAccesorios(menuDraw,esqueleto,esqueleto.getNodos().get(7),60,accesorioCara,null);

        // boca
        Accesorio accesorioBoca = CreateAccesoriosBoca.createActionAccesorioBocaRobot(menuDraw.context,menuDraw,esqueleto.getNodos().get(7));
        InterfaceAnimation.createNodosAccesorios(menuDraw,esqueleto,esqueleto.getNodos().get(7),17,accesorioBoca,null);

    }
}
