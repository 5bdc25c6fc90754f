/*
 * Builds the pumpkin figure in the same order as the other figure services. Ten design nodes with
 * pumpkin bitmaps and a twelve-value DisenioParametros go onto menuDraw, and the inherited
 * initCreateEsqueleto builds esqueletoNew from x, y and piezas. The design list is then cleared,
 * and only a face and a large mouth are attached to skeleton node 7.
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
import com.garderen.mycartoonmakerstar.AccesorioService.CreateAccesoriosBoca;
import com.garderen.mycartoonmakerstar.R;

import java.util.ArrayList;
import java.util.List;

public class CabalazaService  extends HombreFrenteNewEsqueletoService{

    /**
     * Fills the caller's Esqueleto in place. The type name, design flag and id_accesorio 27 are
     * set before the build, and isModificado and is_face_animate after it.
     */
    public static void createEsqueleto(MenuDraw menuDraw, int x, int y, List<Bitmap> piezas, Esqueleto esqueletoNew){
        esqueletoNew.nombre_tipo_esqueleto = "TIPO_ESQUELETO_CALABAZA";
        esqueletoNew.isDisenio = true;
        esqueletoNew.id_accesorio = 27;
        // The design nodes and parameters are placed on menuDraw before initCreateEsqueleto is
        // called, and nodosDisenio is dropped right after. Accessories come last because they need
        // node 7 of the built skeleton.
        CabalazaService.createNodos(menuDraw);
        menuDraw.disenioParametros = CabalazaService.getDisenioParametros();
        CabalazaService.initCreateEsqueleto(menuDraw,x,y,piezas,esqueletoNew);
        menuDraw.nodosDisenio = null;
        esqueletoNew.isModificado = true;
        esqueletoNew.is_face_animate = true;
        CabalazaService.createAccesorios(menuDraw, esqueletoNew);
    }

    /**
     * Indices must be added in ascending order, or add(index, ...) throws
     * IndexOutOfBoundsException. Index 7 is created but gets no bitmap below.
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

        // The thighs both decode calabaza_pierna and the feet both decode calabaza_pie, giving
        // four separate Bitmap objects from two drawables.
        Resources res = menuDraw.context.getResources();
        //Nodo Torso
        menuDraw.nodosDisenio.get(6).setBitDibujo(BitmapFactory.decodeResource(res, R.drawable.calabaza_torso));
        //Nodo hombro izquierdo
        menuDraw.nodosDisenio.get(8).setBitDibujo(BitmapFactory.decodeResource(res, R.drawable.calabaza_brazo_izq));
        //Nodo hombro derecho
        menuDraw.nodosDisenio.get(0).setBitDibujo(BitmapFactory.decodeResource(res, R.drawable.calabaza_brazo_der));
        //Nodo mano izquierda
        menuDraw.nodosDisenio.get(9).setBitDibujo(BitmapFactory.decodeResource(res, R.drawable.calabaza_mano_izq));
        //Nodo mano derecha
        menuDraw.nodosDisenio.get(1).setBitDibujo(BitmapFactory.decodeResource(res, R.drawable.calabaza_mano_der));
        //Nodo muslo izquierdo
        menuDraw.nodosDisenio.get(4).setBitDibujo(BitmapFactory.decodeResource(res, R.drawable.calabaza_pierna));
        //Nodo muslo derecho
        menuDraw.nodosDisenio.get(2).setBitDibujo(BitmapFactory.decodeResource(res, R.drawable.calabaza_pierna));
        //Nodo pie izquierdo
        menuDraw.nodosDisenio.get(5).setBitDibujo(BitmapFactory.decodeResource(res, R.drawable.calabaza_pie));
        //Nodo pie derecho
        menuDraw.nodosDisenio.get(3).setBitDibujo(BitmapFactory.decodeResource(res, R.drawable.calabaza_pie));

    }

    /**
     * Uses the same twelve-value constructor as the knight. The two sets differ only in cuello_y
     * (0.5 here, 0.4 there) and pierna_derecha_x (4.0 here, 2.5 there).
     */
    public static DisenioParametros getDisenioParametros(){
        DisenioParametros disenioParametros = new DisenioParametros(
                0.4f, // float zoom_max,
                0.8f, // float cuello_x,
                0.5f, // float cuello_y,
                0.6f, // float cintura_x,
                0.35f, //float cintura_y,
                2.5f, //float pierna_izquierda_x,
                2.0f, //float pierna_izquierda_y,
                0f,//float pie_izquierda_x,
                2.5f ,//float pie_izquierda_y,
                4.0f, //float pierna_derecha_x,
                2.5f, //float pierna_derecha_y,
                1.5f //float pie_derecha_x,
        );

        return disenioParametros;
    }

    /**
     * Adds no eyes, eyebrows, nose or headwear, unlike the witch and knight. The face comes from
     * the pumpkin face factory and the mouth from the large-mouth factory, both hung on node 7
     * with codes 60 and 17 as in the other figures.
     */
    private static void createAccesorios(MenuDraw menuDraw, Esqueleto esqueletoNew) {

        //Cara
        Accesorio accesorioCara = CreateAccesorioCara.createAccesorioCaraCalabaza(menuDraw, esqueletoNew.getNodos().get(7));
        InterfaceAnimation.createNodosAccesorios(menuDraw, esqueletoNew, esqueletoNew.getNodos().get(7),
                60, accesorioCara, null);
        //Boca
        Accesorio accesorioBoca = CreateAccesoriosBoca.createActionAccesorioBocaGrande(menuDraw.context, menuDraw, esqueletoNew.getNodos().get(7));
        InterfaceAnimation.createNodosAccesorios(menuDraw, esqueletoNew, esqueletoNew.getNodos().get(7),
                17, accesorioBoca, null);




    }
}
