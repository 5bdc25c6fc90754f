/*
 * Builds the seaman pirate character on a caller-supplied Esqueleto. createEsqueleto tags the
 * skeleton with its type and default head accessory id. It loads ten body-part design nodes and a
 * set of size parameters onto the shared MenuDraw, then calls the inherited initCreateEsqueleto
 * with that MenuDraw. After that call the design node list is dropped from MenuDraw, and the face
 * pieces, hair, beard and hat are created and attached to the skeleton's node at index 7. Every
 * member is static, so the only state left behind is what gets written to menuDraw and esqueleto.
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
import com.garderen.mycartoonmakerstar.AccesorioService.CreateAccesorioSombrero;
import com.garderen.mycartoonmakerstar.AccesorioService.CreateAccesoriosBoca;
import com.garderen.mycartoonmakerstar.R;

import java.util.ArrayList;
import java.util.List;

public class PirataMarineroService extends HombreFrenteNewEsqueletoService{

    /**
     * createNodos and getDisenioParametros fill menuDraw right before initCreateEsqueleto, which
     * is the only call made while nodosDisenio is set. createAccesorios runs after it because it
     * reads esqueleto.getNodos().get(7), which throws IndexOutOfBoundsException if the skeleton
     * has fewer than eight nodes at that point.
     */
    public static void createEsqueleto(MenuDraw menuDraw, int width, int height, List<Bitmap> bitmaps, Esqueleto esqueleto){
        esqueleto.nombre_tipo_esqueleto = "TIPO_ESQUELETO_PIRATA_MARINERO"; //Tipo de esqueleto
        esqueleto.isDisenio = true;
        esqueleto.id_accesorio = 31; // id accesorio de cabeza por defecto
        createNodos(menuDraw);
        // The call is unqualified, so it binds at compile time to this class's own static
        // getDisenioParametros, not to any same-named static in the parent.
        menuDraw.disenioParametros = getDisenioParametros();
        initCreateEsqueleto(menuDraw, width, height, bitmaps, esqueleto);
        // From here on, anything reading menuDraw.nodosDisenio sees null, so the design nodes do
        // not outlive this build.
        menuDraw.nodosDisenio = null;
        esqueleto.isModificado = true;
        // The pirates set face animation on, while RobotService sets it off.
        esqueleto.is_face_animate = true;
        // This runs last because every accessory hangs off a node that initCreateEsqueleto
        // produced.
        createAccesorios(menuDraw,esqueleto);
    }

    /**
     * Calling add(i, ...) for i = 0..9 on an empty list is the same as appending, which leaves
     * exactly ten slots. Nine of them get a decoded drawable, and index 7 is left without a bitmap
     * here.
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

        // Going by the trailing comments, the slots are 0 right arm, 1 right hand, 2 right leg, 3
        // right foot, 4 left leg, 5 left foot, 6 torso, 8 left arm and 9 left hand.
        menuDraw.nodosDisenio.get(6).setBitDibujo(BitmapFactory.decodeResource(menuDraw.context.getResources(),R.drawable.pirata_marinero_torso)); //torso

        menuDraw.nodosDisenio.get(8).setBitDibujo(BitmapFactory.decodeResource(menuDraw.context.getResources(),R.drawable.pirata_marinero_brazo_izq));// brazo izquierdo

        menuDraw.nodosDisenio.get(0).setBitDibujo(BitmapFactory.decodeResource(menuDraw.context.getResources(),R.drawable.pirata_marinero_brazo_der));// brazo derecho

        menuDraw.nodosDisenio.get(9).setBitDibujo(BitmapFactory.decodeResource(menuDraw.context.getResources(),R.drawable.pirata_marinero_mano_izq));// mano izquierdo

        menuDraw.nodosDisenio.get(1).setBitDibujo(BitmapFactory.decodeResource(menuDraw.context.getResources(),R.drawable.pirata_marinero_mano_der));// mano derecho

        // Both legs share one drawable resource, decoded separately for each slot, and the two
        // feet below do the same.
        menuDraw.nodosDisenio.get(4).setBitDibujo(BitmapFactory.decodeResource(menuDraw.context.getResources(),R.drawable.pirata_marinero_pierna));// pierna izquierda

        menuDraw.nodosDisenio.get(2).setBitDibujo(BitmapFactory.decodeResource(menuDraw.context.getResources(),R.drawable.pirata_marinero_pierna));// pierna derecho

        menuDraw.nodosDisenio.get(5).setBitDibujo(BitmapFactory.decodeResource(menuDraw.context.getResources(),R.drawable.pirata_marinero_pie));// pie izquierdo

        menuDraw.nodosDisenio.get(3).setBitDibujo(BitmapFactory.decodeResource(menuDraw.context.getResources(),R.drawable.pirata_marinero_pie));// pie derecho
    }

    /**
     * The values are positional and follow the order of the DisenioParametros constructor, as the
     * trailing comments label them, so inserting or moving one shifts every value after it. This
     * 16-value form goes on past ante brazo with bicep, muslo, pantorrilla and cuerpo, and bicep
     * is negative here (-0.2).
     */
    public static DisenioParametros getDisenioParametros(){

        DisenioParametros disenioParametros = new DisenioParametros(
                0.3F, // gorro
                0.8f, // cara

                0.40f, // brazo derecho
                0.50f, // brazo izquierdo
                0.35f, // mano der
                1.5f, // mano izq

                2.0f, // torso

                0.0f, // pierna der
                2.5f, // pierna izq
                2.5f, // pie der
                2.5f, // pie izq

                1.5f, // ante brazo
                -0.2f, // bicep
                0.5f, // muslo
                0.0f, // pantorrilla
                0.2f // cuerpo
        );

        return disenioParametros;
    }

    /**
     * Each accessory is built against the skeleton's node 7 and then registered on that same node
     * through InterfaceAnimation.createNodosAccesorios. The integer passed with each registration
     * differs per accessory and is used as given.
     */
    private static void createAccesorios(MenuDraw menuDraw, Esqueleto esqueleto){

        // cara
        Accesorio accesorioCara =  CreateAccesorioCara.createAccesorioCara(menuDraw,esqueleto.getNodos().get(7));
        InterfaceAnimation.createNodosAccesorios(menuDraw,esqueleto,esqueleto.getNodos().get(7),60,accesorioCara,null);

        // boca
        Accesorio accesorioBoca = CreateAccesoriosBoca.createActionAccesorioBoca(menuDraw.context,menuDraw,esqueleto.getNodos().get(7));
        InterfaceAnimation.createNodosAccesorios(menuDraw,esqueleto,esqueleto.getNodos().get(7),17,accesorioBoca,null);

        // ojo izquierdo
        Accesorio accesorioOjoIzquierdo = CreateAccesorioOjos.createActionAccesorioOjoIzquierdoMarronHombre(19,menuDraw.context,menuDraw, esqueleto.getNodos().get(7));
        // The eye and brow creators take 19 for the left-side piece and 20 for the right.
        InterfaceAnimation.createNodosAccesorios(menuDraw,esqueleto,esqueleto.getNodos().get(7),18,accesorioOjoIzquierdo,null);

        // ojo derecho
        Accesorio accesorioOjoDerecho = CreateAccesorioOjos.createActionAccesorioOjoDerechoMarronHombre(20,menuDraw.context,menuDraw, esqueleto.getNodos().get(7));
        InterfaceAnimation.createNodosAccesorios(menuDraw,esqueleto,esqueleto.getNodos().get(7),18,accesorioOjoDerecho,null);


        // ceja izquierda
        Accesorio accesorioCejaIzquierdo = CreateAccesorioCejas.createActionAccesorioCejaNegroHombreIzquierdo(19,menuDraw.context,menuDraw, esqueleto.getNodos().get(7));

        // ceja derecha
        Accesorio accesorioCejaDerecho = CreateAccesorioCejas.createActionAccesorioCejaNegroHombreDerecho(20,menuDraw.context,menuDraw, esqueleto.getNodos().get(7));
        // Both brows are created before this single registration, with the right brow in the
        // second accessory slot. Every other call in this method passes null there.
        InterfaceAnimation.createNodosAccesorios(menuDraw,esqueleto,esqueleto.getNodos().get(7),90,accesorioCejaIzquierdo,accesorioCejaDerecho);


        // nariz
        Accesorio accesorioNariz = CreateAccesorioNariz.createAccesorioNariz1(menuDraw,esqueleto.getNodos().get(7));
        InterfaceAnimation.createNodosAccesorios(menuDraw,esqueleto,esqueleto.getNodos().get(7),0,accesorioNariz,null);

        // pelo
        Accesorio accesorioPelo = CreateAccesorioPelo.createPeloRapadoGris(menuDraw,esqueleto.getNodos().get(7));
        InterfaceAnimation.createNodosAccesorios(menuDraw,esqueleto,esqueleto.getNodos().get(7),72,accesorioPelo,null);

        // barba
        Accesorio accesorioBarba = CreateAccesorioBarba.createNodoGrisCorta(menuDraw,esqueleto.getNodos().get(7));
        // The beard is the accessory this pirate has that PirataMujerService does not.
        InterfaceAnimation.createNodosAccesorios(menuDraw,esqueleto,esqueleto.getNodos().get(7),72,accesorioBarba,null);

        // sombrero
        Accesorio accesorioSombrero = CreateAccesorioSombrero.createNodoPirataTripulante(menuDraw,esqueleto.getNodos().get(7));
        // The hat is registered last, after the hair and beard.
        InterfaceAnimation.createNodosAccesorios(menuDraw,esqueleto,esqueleto.getNodos().get(7),0,accesorioSombrero,null);
    }
}
