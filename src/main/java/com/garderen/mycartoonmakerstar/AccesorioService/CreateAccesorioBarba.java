/*
 * Builds beard accessories for a node, one method per style, and every method follows the same
 * steps. Each reads the translation from the node's background matrix, decodes the style's
 * drawable and splits it into sprite frames only the first time, and caches a template Accesorio
 * for that style on the drawing's accesorioManager. It then returns a new Accesorio that takes the
 * cached sprite list, with a position and size derived from the node. Width is scaled from the
 * node's width and height follows the first frame's aspect ratio, so the beard is never stretched.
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

public class CreateAccesorioBarba {

    //CORTA GRIS
    public static Accesorio createNodoGrisCorta(MenuDraw dibujo, Nodo nodo) {

        Accesorio acc=null;
        int idAccesorio = 68;
        int tipoMove = 0;
        int prioridadAcc = Constantes.PRIORIDAD_ACCESORIO_BARBA;

        float[] floatArray = new float[9];
        // Indices 2 and 5 hold the matrix's x and y translation.
        nodo.matrixFondo.getValues(floatArray);

        // Decoding and splitting happen only while this slot is null; after that, calls reuse the
        // stored frames.
        if(dibujo.accesorioManager.accesorio_barba_gris_corta ==null){
            Bitmap bitmap_original = BitmapFactory.decodeResource(dibujo.context.getResources(), R.drawable.bear_corta_gris);
            List<Bitmap> listSprites = AccesorioService.createBitmaps(bitmap_original);
            dibujo.accesorioManager.accesorio_barba_gris_corta = new Accesorio(idAccesorio,tipoMove,listSprites,prioridadAcc);
        }

        Bitmap bitmapChico = dibujo.accesorioManager.accesorio_barba_gris_corta.sprite_animation.get(0);
        int ancho = nodo.getTamanio().getWidth();
        float adaptacion = (float) bitmapChico.getWidth()/bitmapChico.getHeight();
        // For a 120 px wide node and a 240x80 first frame, adaptacion is 3.0 and altura is 40; the
        // short beard is placed at the node's translated origin with no offset.
        int altura = (int) (ancho/adaptacion);
        float x = floatArray[2];
        float y = floatArray[5];

        Coordenada coordenada = new Coordenada(x, y);
        Tamanio tamanio = new Tamanio(ancho, altura);

        // Only the sprite list is taken from the cached template; id, move type, priority,
        // position and size are set on each call.
        acc = new Accesorio(idAccesorio,tipoMove,dibujo.accesorioManager.accesorio_barba_gris_corta.sprite_animation,prioridadAcc,coordenada,tamanio);

        return  acc;
    }

    //PIRATA
    public static Accesorio createNodoPirata(MenuDraw dibujo, Nodo nodo) {

        Accesorio acc=null;
        int idAccesorio = 66;
        int tipoMove = 0;
        int prioridadAcc = Constantes.PRIORIDAD_ACCESORIO_BARBA;

        float[] floatArray = new float[9];
        // The translation is read again on every call, so the beard follows the node's current
        // position even when the sprites come from the cache.
        nodo.matrixFondo.getValues(floatArray);

        if(dibujo.accesorioManager.accesorio_barba_pirata ==null){
            Bitmap bitmap_original = BitmapFactory.decodeResource(dibujo.context.getResources(), R.drawable.bear_pirate);
            List<Bitmap> listSprites = AccesorioService.createBitmaps(bitmap_original);
            dibujo.accesorioManager.accesorio_barba_pirata = new Accesorio(idAccesorio,tipoMove,listSprites,prioridadAcc);
        }

        Bitmap bitmapChico = dibujo.accesorioManager.accesorio_barba_pirata.sprite_animation.get(0);
        // The pirate beard is 1.2 times the node width, truncated: a 101 px node gives 121.2,
        // which is stored as 121.
        int ancho = (int) (nodo.getTamanio().getWidth()*1.2);
        float adaptacion = (float) bitmapChico.getWidth()/bitmapChico.getHeight();
        int altura = (int) (ancho/adaptacion);
        float x = floatArray[2];
        // Moves the beard down from the translated origin by a third of the node's height, for
        // example 60 px for a 180 px tall node.
        float y = floatArray[5] + nodo.getTamanio().getHeigth()/3;

        Coordenada coordenada = new Coordenada(x, y);
        Tamanio tamanio = new Tamanio(ancho, altura);

        acc = new Accesorio(idAccesorio,tipoMove,dibujo.accesorioManager.accesorio_barba_pirata.sprite_animation,prioridadAcc,coordenada,tamanio);

        return  acc;
    }

    //SANTA
    public static Accesorio createNodoSanta(MenuDraw dibujo, Nodo nodo) {

        Accesorio acc=null;
        int idAccesorio = 66;
        int tipoMove = 0;
        int prioridadAcc = Constantes.PRIORIDAD_ACCESORIO_BARBA;

        float[] floatArray = new float[9];
        nodo.matrixFondo.getValues(floatArray);

        if(dibujo.accesorioManager.accesorio_barba_santa ==null){
            Bitmap bitmap_original = BitmapFactory.decodeResource(dibujo.context.getResources(), R.drawable.bear_santa);
            List<Bitmap> listSprites = AccesorioService.createBitmaps(bitmap_original);
            dibujo.accesorioManager.accesorio_barba_santa = new Accesorio(idAccesorio,tipoMove,listSprites,prioridadAcc);
        }

        Bitmap bitmapChico = dibujo.accesorioManager.accesorio_barba_santa.sprite_animation.get(0);
        // Same width factor and vertical offset as the pirate beard; the drawable and the cache
        // slot are what differ.
        int ancho = (int) (nodo.getTamanio().getWidth()*1.2);
        float adaptacion = (float) bitmapChico.getWidth()/bitmapChico.getHeight();
        int altura = (int) (ancho/adaptacion);
        float x = floatArray[2];
        float y = floatArray[5] + nodo.getTamanio().getHeigth()/3;

        Coordenada coordenada = new Coordenada(x, y);
        Tamanio tamanio = new Tamanio(ancho, altura);

        acc = new Accesorio(idAccesorio,tipoMove,dibujo.accesorioManager.accesorio_barba_santa.sprite_animation,prioridadAcc,coordenada,tamanio);

        return  acc;
    }

    //NEGRA
    public static Accesorio createNodoNegra(MenuDraw dibujo, Nodo nodo) {

        Accesorio acc=null;
        int idAccesorio = 69;
        int tipoMove = 0;
        float xPer = 0.15F;
        int prioridadAcc = Constantes.PRIORIDAD_ACCESORIO_BARBA;

        float[] floatArray = new float[9];
        nodo.matrixFondo.getValues(floatArray);

        if(dibujo.accesorioManager.accesorio_barba_negra ==null){
            Bitmap bitmap_original = BitmapFactory.decodeResource(dibujo.context.getResources(), R.drawable.bear_black);
            List<Bitmap> listSprites = AccesorioService.createBitmaps(bitmap_original);
            dibujo.accesorioManager.accesorio_barba_negra = new Accesorio(66,tipoMove,listSprites,prioridadAcc);
        }

        Bitmap bitmapChico = dibujo.accesorioManager.accesorio_barba_negra.sprite_animation.get(0);
        // The black beard is 90% of the node width; for a 100 px node, ancho is 90.
        int ancho = (int) (0.9F * nodo.getTamanio().getWidth());
        float adaptacion = (float) bitmapChico.getWidth()/bitmapChico.getHeight();
        int altura = (int) (ancho/adaptacion);
        // Shifts right by 15% of that width (13.5 px when ancho is 90) and down by half the node's
        // height.
        float x = floatArray[2] + (ancho * xPer);
        float y = floatArray[5] + nodo.getTamanio().getHeigth()/2;

        Coordenada coordenada = new Coordenada(x, y);
        Tamanio tamanio = new Tamanio(ancho, altura);

        acc = new Accesorio(idAccesorio,tipoMove,dibujo.accesorioManager.accesorio_barba_negra.sprite_animation,prioridadAcc,coordenada,tamanio);

        return  acc;
    }

}
