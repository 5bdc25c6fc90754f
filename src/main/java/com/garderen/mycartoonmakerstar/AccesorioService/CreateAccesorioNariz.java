/*
 * Builds nose accessories for a figure node, each sized as a fraction of the node's width and
 * placed inside the node's area. Each method reads the node's matrixFondo translation and, on its
 * first call, decodes a drawable into a template Accesorio cached on menuDraw.accesorioManager. It
 * then returns a new Accesorio that reuses that template's sprite_animation with a node-specific
 * Coordenada and Tamanio. Position is the matrix translation plus fractions of the node's width
 * and height, and the height keeps the first frame's aspect ratio.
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

/**
 * Holds no state of its own; the decoded templates live in the accesorioManager shared through
 * MenuDraw.
 */
public class CreateAccesorioNariz {


    //----------------------------------  Accesorio NARIZ -------------------------------------------

    public static Accesorio createAccesorioNariz1(MenuDraw menuDraw, Nodo nodo){
        // The matrix is read before the cache check. The two steps are independent, so this order
        // has no effect on the result.
        float[] f = new float[9];
        nodo.matrixFondo.getValues(f);

        // Decodes the drawable only once; later calls reuse the frames stored in accesorio_nariz1.
        if(menuDraw.accesorioManager.accesorio_nariz1==null) {
            Bitmap bitmap_paleta = BitmapFactory.decodeResource(menuDraw.context.getResources(), R.drawable.nariz_1_blanca);
            List<Bitmap> bit = AccesorioService.createBitmaps(bitmap_paleta);
            menuDraw.accesorioManager.accesorio_nariz1 = new Accesorio(61, 0, bit, Constantes.PRIORIDAD_ACCESORIO_NARIZ);
        }

        Bitmap bitmap_origen=menuDraw.accesorioManager.accesorio_nariz1.sprite_animation.get(0);
        // Int division by 5 truncates, so a node width of 203 gives a nose width of 40.
        int ancho = nodo.getTamanio().getWidth()/5;
        // The float cast keeps the ratio fractional. A 40 px wide nose with a 100x50 frame gets
        // alto 40/2.0 = 20.
        int alto = (int)(ancho/((float) bitmap_origen.getWidth() /bitmap_origen.getHeight()));
        // Offset from the node's background matrix translation
        float xx= f[2] +(nodo.getTamanio().getWidth()/4.0f) + (ancho *1.7f);
        // For example, node width 200 and height 300 give ancho 40 and xx = X translation + 50 +
        // 68. yy is Y translation + 150, which places the nose mid-height.
        float yy= f[5] +nodo.getTamanio().getHeigth()/2.0f ;
        Coordenada coordenada_accesorio = new Coordenada(xx,yy);
        Tamanio tamanio_accesorio = new Tamanio(ancho,alto);

        // Returns a new instance each call, sharing the cached sprite list and carrying the same
        // leading arguments as the template.
        return new Accesorio(61,0, menuDraw.accesorioManager.accesorio_nariz1.sprite_animation,Constantes.PRIORIDAD_ACCESORIO_NARIZ, coordenada_accesorio,tamanio_accesorio);
    }

    /**
     * Same size and offsets as createAccesorioNariz1, but caches the nariz_colo drawable in
     * accesorio_nariz_colo.
     */
    public static Accesorio createAccesorioNarizColo(MenuDraw menuDraw, Nodo nodo){
        float[] f = new float[9];
        nodo.matrixFondo.getValues(f);

        if(menuDraw.accesorioManager.accesorio_nariz_colo==null) {
            Bitmap bitmap_paleta = BitmapFactory.decodeResource(menuDraw.context.getResources(), R.drawable.nariz_colo);
            List<Bitmap> bit = AccesorioService.createBitmaps(bitmap_paleta);
            menuDraw.accesorioManager.accesorio_nariz_colo = new Accesorio(61, 0, bit, Constantes.PRIORIDAD_ACCESORIO_NARIZ);
        }

        Bitmap bitmap_origen=menuDraw.accesorioManager.accesorio_nariz_colo.sprite_animation.get(0);
        int ancho = nodo.getTamanio().getWidth()/5;
        int alto = (int)(ancho/((float) bitmap_origen.getWidth() /bitmap_origen.getHeight()));
        float xx= f[2] +(nodo.getTamanio().getWidth()/4.0f) + (ancho *1.7f);
        float yy= f[5] +nodo.getTamanio().getHeigth()/2.0f ;
        Coordenada coordenada_accesorio = new Coordenada(xx,yy);
        Tamanio tamanio_accesorio = new Tamanio(ancho,alto);

        return new Accesorio(61,0, menuDraw.accesorioManager.accesorio_nariz_colo.sprite_animation, Constantes.PRIORIDAD_ACCESORIO_NARIZ, coordenada_accesorio,tamanio_accesorio);
    }

    /**
     * Caches the nariz_pirata drawable in the accesorio_bigote_pirata field with a leading
     * argument of 62. The sprite is much wider than the other noses.
     */
    public static Accesorio createNodoNarizPirata(MenuDraw menuDraw, Nodo nodo){
        float[] f = new float[9];
        nodo.matrixFondo.getValues(f);

        if(menuDraw.accesorioManager.accesorio_bigote_pirata==null) {
            Bitmap bitmap_paleta = BitmapFactory.decodeResource(menuDraw.context.getResources(), R.drawable.nariz_pirata);
            List<Bitmap> bit = AccesorioService.createBitmaps(bitmap_paleta);
            menuDraw.accesorioManager.accesorio_bigote_pirata = new Accesorio(62, 0, bit, Constantes.PRIORIDAD_ACCESORIO_NARIZ);
        }

        Bitmap bitmap_origen=menuDraw.accesorioManager.accesorio_bigote_pirata.sprite_animation.get(0);
        // Dividing by 1.3f makes the sprite about 77% of the node width; for example, 200 becomes
        // (int)153.8 = 153.
        int ancho = (int) (nodo.getTamanio().getWidth()/1.3f);
        int alto = (int)(ancho/((float) bitmap_origen.getWidth() /bitmap_origen.getHeight()));
        float xx= f[2] +(nodo.getTamanio().getWidth()/4.0f) ;
        // The X offset is a quarter of the node width with no nose-width term. The Y offset is
        // height/1.9, slightly past mid-height, so a height of 300 gives about 157.9.
        float yy= f[5] +nodo.getTamanio().getHeigth()/1.9f ;
        Coordenada coordenada_accesorio = new Coordenada(xx,yy);
        Tamanio tamanio_accesorio = new Tamanio(ancho,alto);

        return new Accesorio(62,0, menuDraw.accesorioManager.accesorio_bigote_pirata.sprite_animation, Constantes.PRIORIDAD_ACCESORIO_NARIZ, coordenada_accesorio,tamanio_accesorio);
    }

    /**
     * Uses the same formulas as createNodoNarizPirata, with the nariz_santa drawable cached in
     * accesorio_bigote_santa.
     */
    public static Accesorio createNodoNarizSanta(MenuDraw menuDraw, Nodo nodo){
        float[] f = new float[9];
        nodo.matrixFondo.getValues(f);

        if(menuDraw.accesorioManager.accesorio_bigote_santa==null) {
            Bitmap bitmap_paleta = BitmapFactory.decodeResource(menuDraw.context.getResources(), R.drawable.nariz_santa);
            List<Bitmap> bit = AccesorioService.createBitmaps(bitmap_paleta);
            menuDraw.accesorioManager.accesorio_bigote_santa = new Accesorio(62, 0, bit, Constantes.PRIORIDAD_ACCESORIO_NARIZ);
        }

        Bitmap bitmap_origen=menuDraw.accesorioManager.accesorio_bigote_santa.sprite_animation.get(0);
        int ancho = (int) (nodo.getTamanio().getWidth()/1.3f);
        int alto = (int)(ancho/((float) bitmap_origen.getWidth() /bitmap_origen.getHeight()));
        float xx= f[2] +(nodo.getTamanio().getWidth()/4.0f) ;
        float yy= f[5] +nodo.getTamanio().getHeigth()/1.9f ;
        Coordenada coordenada_accesorio = new Coordenada(xx,yy);
        Tamanio tamanio_accesorio = new Tamanio(ancho,alto);

        return new Accesorio(62,0, menuDraw.accesorioManager.accesorio_bigote_santa.sprite_animation, Constantes.PRIORIDAD_ACCESORIO_NARIZ, coordenada_accesorio,tamanio_accesorio);
    }

    /**
     * Sized like createAccesorioNariz1 (width/5), but set a little further left (1.6 times the
     * nose width) and lower (height/1.7).
     */
    public static Accesorio createAccesorioNarizZombie(MenuDraw menuDraw, Nodo nodo){
        float[] f = new float[9];
        nodo.matrixFondo.getValues(f);

        if(menuDraw.accesorioManager.accesorio_nariz_zombie_chica==null) {
            Bitmap bitmap_paleta = BitmapFactory.decodeResource(menuDraw.context.getResources(), R.drawable.nariz_zombie_chica);
            List<Bitmap> bit = AccesorioService.createBitmaps(bitmap_paleta);
            menuDraw.accesorioManager.accesorio_nariz_zombie_chica = new Accesorio(61, 0, bit, Constantes.PRIORIDAD_ACCESORIO_NARIZ);
        }

        Bitmap bitmap_origen=menuDraw.accesorioManager.accesorio_nariz_zombie_chica.sprite_animation.get(0);
        int ancho = nodo.getTamanio().getWidth()/5;
        int alto = (int)(ancho/((float) bitmap_origen.getWidth() /bitmap_origen.getHeight()));
        float xx= f[2] +(nodo.getTamanio().getWidth()/4.0f) + (ancho *1.6f);
        // For example, a height of 300 gives a Y offset of about 176.5, which is lower than the
        // 150 used by the plain nose.
        float yy= f[5] +nodo.getTamanio().getHeigth()/1.7f ;
        Coordenada coordenada_accesorio = new Coordenada(xx,yy);
        Tamanio tamanio_accesorio = new Tamanio(ancho,alto);

        return new Accesorio(61,0, menuDraw.accesorioManager.accesorio_nariz_zombie_chica.sprite_animation, Constantes.PRIORIDAD_ACCESORIO_NARIZ, coordenada_accesorio,tamanio_accesorio);
    }

    /**
     * A larger nose at a third of the node width. Because the nose is wider, its extra X offset
     * shrinks to 0.8 times its own width.
     */
    public static Accesorio createAccesorioNarizGrandeZombie(MenuDraw menuDraw, Nodo nodo){
        float[] f = new float[9];
        nodo.matrixFondo.getValues(f);

        if(menuDraw.accesorioManager.accesorio_nariz_zombie_grande==null) {
            Bitmap bitmap_paleta = BitmapFactory.decodeResource(menuDraw.context.getResources(), R.drawable.nariz_zombie);
            List<Bitmap> bit = AccesorioService.createBitmaps(bitmap_paleta);
            menuDraw.accesorioManager.accesorio_nariz_zombie_grande = new Accesorio(61, 0, bit, Constantes.PRIORIDAD_ACCESORIO_NARIZ);
        }

        Bitmap bitmap_origen=menuDraw.accesorioManager.accesorio_nariz_zombie_grande.sprite_animation.get(0);
        // For example, node width 200 gives ancho 66. xx is then X translation + 50 + 52.8, and yy
        // is Y translation + 300/1.8 ≈ 166.7.
        int ancho = nodo.getTamanio().getWidth()/3;
        int alto = (int)(ancho/((float) bitmap_origen.getWidth() /bitmap_origen.getHeight()));
        float xx= f[2] +(nodo.getTamanio().getWidth()/4.0f) + (ancho *0.8f);
        float yy= f[5] +nodo.getTamanio().getHeigth()/1.8f ;
        Coordenada coordenada_accesorio = new Coordenada(xx,yy);
        Tamanio tamanio_accesorio = new Tamanio(ancho,alto);

        return new Accesorio(61,0, menuDraw.accesorioManager.accesorio_nariz_zombie_grande.sprite_animation, Constantes.PRIORIDAD_ACCESORIO_NARIZ, coordenada_accesorio,tamanio_accesorio);
    }

    /**
     * Uses the fifth-of-width size, an X factor of 1.55 times the nose width, and a Y offset of
     * height/1.8, with the nariz_ogro drawable cached in accesorio_nariz_orco.
     */
    public static Accesorio createAccesorioNarizOrco(MenuDraw menuDraw, Nodo nodo){
        float[] f = new float[9];
        nodo.matrixFondo.getValues(f);

        if(menuDraw.accesorioManager.accesorio_nariz_orco==null) {
            Bitmap bitmap_paleta = BitmapFactory.decodeResource(menuDraw.context.getResources(), R.drawable.nariz_ogro);
            List<Bitmap> bit = AccesorioService.createBitmaps(bitmap_paleta);
            menuDraw.accesorioManager.accesorio_nariz_orco = new Accesorio(61, 0, bit, Constantes.PRIORIDAD_ACCESORIO_NARIZ);
        }

        Bitmap bitmap_origen=menuDraw.accesorioManager.accesorio_nariz_orco.sprite_animation.get(0);
        int ancho = nodo.getTamanio().getWidth()/5;
        int alto = (int)(ancho/((float) bitmap_origen.getWidth() /bitmap_origen.getHeight()));
        float xx= f[2] +(nodo.getTamanio().getWidth()/4.0f) + (ancho *1.55f);
        float yy= f[5] +nodo.getTamanio().getHeigth()/1.8f ;
        Coordenada coordenada_accesorio = new Coordenada(xx,yy);
        Tamanio tamanio_accesorio = new Tamanio(ancho,alto);

        return new Accesorio(61,0, menuDraw.accesorioManager.accesorio_nariz_orco.sprite_animation, Constantes.PRIORIDAD_ACCESORIO_NARIZ, coordenada_accesorio,tamanio_accesorio);
    }

    /**
     * Half-width nose placed at width/1.6 from the left with no nose-width term. The drawable is
     * nariz_zanahoria.
     */
    public static Accesorio createAccesorioNarizZanahoria(MenuDraw menuDraw, Nodo nodo){
        float[] f = new float[9];
        nodo.matrixFondo.getValues(f);

        if(menuDraw.accesorioManager.accesorio_nariz_zanahoria==null) {
            Bitmap bitmap_paleta = BitmapFactory.decodeResource(menuDraw.context.getResources(), R.drawable.nariz_zanahoria);
            List<Bitmap> bit = AccesorioService.createBitmaps(bitmap_paleta);
            menuDraw.accesorioManager.accesorio_nariz_zanahoria  = new Accesorio(61, 0, bit, Constantes.PRIORIDAD_ACCESORIO_NARIZ);
        }

        Bitmap bitmap_origen=menuDraw.accesorioManager.accesorio_nariz_zanahoria.sprite_animation.get(0);
        // Float division then an int cast. For example, width 201 gives 100.5, which truncates to
        // 100.
        int ancho = (int) (nodo.getTamanio().getWidth()/2f);
        int alto = (int)(ancho/((float) bitmap_origen.getWidth() /bitmap_origen.getHeight()));
        // For example, node width 200 and height 300 put the carrot at X translation + 125 and Y
        // translation + about 136.4.
        float xx= f[2] +(nodo.getTamanio().getWidth()/1.6f) ;
        float yy= f[5] +nodo.getTamanio().getHeigth()/2.2f ;
        Coordenada coordenada_accesorio = new Coordenada(xx,yy);
        Tamanio tamanio_accesorio = new Tamanio(ancho,alto);

        return new Accesorio(61,0, menuDraw.accesorioManager.accesorio_nariz_zanahoria.sprite_animation, Constantes.PRIORIDAD_ACCESORIO_NARIZ, coordenada_accesorio,tamanio_accesorio);
    }


}
