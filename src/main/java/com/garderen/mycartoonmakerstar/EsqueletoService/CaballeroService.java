/*
 * Builds the knight figure into a caller-supplied Esqueleto. Ten design nodes with knight body
 * bitmaps and a twelve-value DisenioParametros are first stored on menuDraw. The inherited
 * initCreateEsqueleto is then run with x, y and piezas, and the design list is cleared. Last, face
 * parts and hair are attached to skeleton node 7. The design data reaches the build only through
 * menuDraw, so these steps must keep this order.
 */
package com.garderen.mycartoonmakerstar.EsqueletoService;

import android.content.res.Resources;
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

public class CaballeroService extends HombreFrenteNewEsqueletoService{

    /**
     * Works on esqueletoNew in place. It sets the type name, design flag and id_accesorio 20
     * before the build, and the modified and face-animate flags after it.
     */
    public static void createEsqueleto(MenuDraw menuDraw, int x, int y, List<Bitmap> piezas, Esqueleto esqueletoNew){
        esqueletoNew.nombre_tipo_esqueleto = "TIPO_ESQUELETO_CABALLERO";
        esqueletoNew.isDisenio = true;
        esqueletoNew.id_accesorio = 20;
        // createNodos is private to this class, so the base class cannot call it itself. It runs
        // here so menuDraw holds the knight's nodes before initCreateEsqueleto.
        CaballeroService.createNodos(menuDraw);
        menuDraw.disenioParametros = CaballeroService.getDisenioParametros();
        CaballeroService.initCreateEsqueleto(menuDraw,x,y,piezas,esqueletoNew);
        // Drops the design nodes once the skeleton is built, leaving disenioParametros on
        // menuDraw.
        menuDraw.nodosDisenio = null;
        esqueletoNew.isModificado = true;
        esqueletoNew.is_face_animate = true;
        // Has to come after the build, since each accessory reads esqueletoNew.getNodos().get(7).
        CaballeroService.createAccesorios(menuDraw, esqueletoNew);
    }

    /**
     * Starts from a new list on every call. Nodes are added at indices 0 to 9 in ascending order,
     * which add(index, ...) requires, since a gap throws IndexOutOfBoundsException.
     */
    private static void createNodos(MenuDraw menuDraw) {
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

        // Bitmaps go to nine nodes, and index 7 is left without one. The thighs share one drawable
        // and the feet another, but each decodeResource call yields a distinct Bitmap.
        Resources res = menuDraw.context.getResources();
        //Nodo Torso
        menuDraw.nodosDisenio.get(6).setBitDibujo(BitmapFactory.decodeResource(res, R.drawable.caballero_cuerpo));
        //Nodo hombro izquierdo
        menuDraw.nodosDisenio.get(8).setBitDibujo(BitmapFactory.decodeResource(res, R.drawable.caballero_brazo));
        //Nodo hombro derecho
        menuDraw.nodosDisenio.get(0).setBitDibujo(BitmapFactory.decodeResource(res, R.drawable.caballero_brazo_izq));
        //Nodo mano izquierda
        menuDraw.nodosDisenio.get(9).setBitDibujo(BitmapFactory.decodeResource(res, R.drawable.caballero_ante_brazo_izq));
        //Nodo mano derecha
        menuDraw.nodosDisenio.get(1).setBitDibujo(BitmapFactory.decodeResource(res, R.drawable.caballero_ante_brazo_der));
        //Nodo muslo izquierdo
        menuDraw.nodosDisenio.get(4).setBitDibujo(BitmapFactory.decodeResource(res, R.drawable.caballero_pierna));
        //Nodo muslo derecho
        menuDraw.nodosDisenio.get(2).setBitDibujo(BitmapFactory.decodeResource(res, R.drawable.caballero_pierna));
        //Nodo pie izquierdo
        menuDraw.nodosDisenio.get(5).setBitDibujo(BitmapFactory.decodeResource(res, R.drawable.caballero_pantorrilla_der));
        //Nodo pie derecho
        menuDraw.nodosDisenio.get(3).setBitDibujo(BitmapFactory.decodeResource(res, R.drawable.caballero_pantorrilla_der));

    }

    /**
     * Same twelve-value constructor as the pumpkin. Here cuello_y is 0.4 against 0.5 there, and
     * pierna_derecha_x is 2.5 against 4.0.
     */
    public static DisenioParametros getDisenioParametros(){
        DisenioParametros disenioParametros = new DisenioParametros(
                0.4f, // float zoom_max,
                0.8f, // float cuello_x,
                0.4f, // float cuello_y,
                0.6f, // float cintura_x,
                0.35f, //float cintura_y,
                2.5f, //float pierna_izquierda_x,
                2.0f, //float pierna_izquierda_y,
                0f,//float pie_izquierda_x,
                2.5f ,//float pie_izquierda_y,
                2.5f, //float pierna_derecha_x,
                2.5f, //float pierna_derecha_y,
                1.5f //float pie_derecha_x,
        );

        return disenioParametros;
    }


    /**
     * Follows the witch's sequence, using the male eye and eyebrow factories, and puts hair in
     * place of the hat. Every accessory is built from node 7 and then registered on that node with
     * an integer code.
     */
    private static void createAccesorios(MenuDraw menuDraw, Esqueleto esqueletoNew) {
        //Cara
        Accesorio accesorioCara = CreateAccesorioCara.createAccesorioCara(menuDraw, esqueletoNew.getNodos().get(7));
        InterfaceAnimation.createNodosAccesorios(menuDraw, esqueletoNew, esqueletoNew.getNodos().get(7),
                60, accesorioCara, null);
        //Boca
        Accesorio accesorioBoca = CreateAccesoriosBoca.createActionAccesorioBoca(menuDraw.context, menuDraw, esqueletoNew.getNodos().get(7));
        InterfaceAnimation.createNodosAccesorios(menuDraw, esqueletoNew, esqueletoNew.getNodos().get(7),
                17, accesorioBoca, null);

        //OjoIzquierdo
        Accesorio accesorioOjoIzquierdo = CreateAccesorioOjos.createActionAccesorioOjoIzquierdoAzulHombre(
                19, menuDraw.context, menuDraw, esqueletoNew.getNodos().get(7)
        );
        // The left and right eyes both register with code 18, even though their factories receive
        // 19 and 20.
        InterfaceAnimation.createNodosAccesorios(menuDraw, esqueletoNew, esqueletoNew.getNodos().get(7),
                18, accesorioOjoIzquierdo, null);

        //OjoDerecho
        Accesorio accesorioOjoDerecho = CreateAccesorioOjos.createActionAccesorioOjoDerechoAzulHombre(
                20, menuDraw.context, menuDraw, esqueletoNew.getNodos().get(7)
        );
        InterfaceAnimation.createNodosAccesorios(menuDraw, esqueletoNew, esqueletoNew.getNodos().get(7),
                18, accesorioOjoDerecho, null);
        //CejaIzquierdo
        Accesorio accesorioCejaIzquierdo =  CreateAccesorioCejas.createActionAccesorioCejaNegroHombreIzquierdo(
                19, menuDraw.context, menuDraw, esqueletoNew.getNodos().get(7)
        );
        //CejaDerecho
        Accesorio accesorioCejaDerecho =  CreateAccesorioCejas.createActionAccesorioCejaNegroHombreDerecho(
                20, menuDraw.context, menuDraw, esqueletoNew.getNodos().get(7)
        );
        // Both eyebrows are registered in one call with code 90, passing the right one as the
        // second accessory instead of null.
        InterfaceAnimation.createNodosAccesorios(menuDraw, esqueletoNew, esqueletoNew.getNodos().get(7),
                90, accesorioCejaIzquierdo, accesorioCejaDerecho);
        //nariz
        Accesorio accesorioNarizPrm = CreateAccesorioNariz.createAccesorioNariz1(menuDraw, esqueletoNew.getNodos().get(7));
        InterfaceAnimation.createNodosAccesorios(menuDraw, esqueletoNew, esqueletoNew.getNodos().get(7),
                0, accesorioNarizPrm, null);
        //Pelo
        Accesorio accesorioCaballeroPelo = CreateAccesorioSombrero.createNodoCaballeroPelo(menuDraw, esqueletoNew.getNodos().get(7));
        // The hair comes from CreateAccesorioSombrero, the factory class the witch's hat uses. It
        // is registered with code 0, like the nose, rather than 96.
        InterfaceAnimation.createNodosAccesorios(menuDraw, esqueletoNew, esqueletoNew.getNodos().get(7),
                0, accesorioCaballeroPelo, null);
    }
}
