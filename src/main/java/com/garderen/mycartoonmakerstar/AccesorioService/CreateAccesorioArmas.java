/*
 * Builds a sword accessory whose size and position come from a node's background matrix and size.
 * On first use it decodes the drawable, splits it into sprite frames through
 * AccesorioService.createBitmaps and caches a template Accesorio on the drawing's
 * accesorioManager. Each later call reuses that cached sprite list and only works out a new
 * position and size.
 */
package com.garderen.mycartoonmakerstar.AccesorioService;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.garderen.myCartoonMaker.AccesoriosService.AssetsService.AccesorioService;
import com.garderen.myCartoonMaker.model.Accesorio;
import com.garderen.myCartoonMaker.model.Constantes;
import com.garderen.myCartoonMaker.model.Coordenada;
import com.garderen.myCartoonMaker.model.MenuDraw;
import com.garderen.myCartoonMaker.model.Nodo;
import com.garderen.myCartoonMaker.model.Tamanio;
import com.garderen.mycartoonmakerstar.R;

import java.util.List;

public class CreateAccesorioArmas {

    //ESPADA
    public static Accesorio createNodoEspada(MenuDraw dibujo, Nodo nodo) {

        Accesorio acc=null;
        int idAccesorio = 200;
        int tipoMove = 0;
        float xPer = 0.8F;
        float yPer = 0.3F;
        int prioridadAcc = Constantes.PRIORIDAD_ACCESORIO_SOMBRERO;

        float[] floatArray = new float[9];
        // getValues fills indices 2 and 5 with the matrix's x and y translation, which anchor the
        // accessory.
        nodo.matrixFondo.getValues(floatArray);

        if(dibujo.accesorioManager.accesorio_espada_caballero ==null){
            Bitmap bitmap_original = BitmapFactory.decodeResource(dibujo.context.getResources(), R.drawable.espada_test);
            List<Bitmap> listSprites = AccesorioService.createBitmaps(bitmap_original);
            dibujo.accesorioManager.accesorio_espada_caballero = new Accesorio(idAccesorio,tipoMove,listSprites,prioridadAcc);
        }

        Bitmap bitmapChico = dibujo.accesorioManager.accesorio_espada_caballero.sprite_animation.get(0);
        int ancho = 1 * nodo.getTamanio().getWidth();
        float adaptacion = (float) bitmapChico.getWidth()/bitmapChico.getHeight();
        // Height keeps the first frame's aspect ratio: for a 100 px wide node and a 50x200 frame,
        // adaptacion is 0.25 and altura is 400.
        int altura = (int) (ancho/adaptacion);
        // With those numbers the sword sits 80 px right of and 120 px above the node's translated
        // origin.
        float x = floatArray[2] + (ancho * xPer);
        float y = floatArray[5] - (altura * yPer) ;

        Coordenada coordenada = new Coordenada(x, y);
        Tamanio tamanio = new Tamanio(ancho, altura);

        acc = new Accesorio(idAccesorio,tipoMove,dibujo.accesorioManager.accesorio_espada_caballero.sprite_animation,prioridadAcc,coordenada,tamanio);

        return  acc;
    }

}
