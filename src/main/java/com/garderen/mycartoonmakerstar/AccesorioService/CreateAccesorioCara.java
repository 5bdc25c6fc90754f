/*
 * Builds face and torso overlay accessories for a figure node, each one scaled and placed relative
 * to that node. Every method follows the same path. On the first call it decodes a drawable, turns
 * it into frames through AccesorioService.createBitmaps, and caches a template Accesorio in a
 * field of menuDraw.accesorioManager. It then reads the translation from the node's matrixFondo
 * and the width from its Tamanio. Finally it returns a new positioned Accesorio that reuses the
 * cached template's sprite_animation list, so later calls skip decoding.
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
 * All methods are static and stateless here, because the only state they touch is the template
 * cache held by the MenuDraw's accesorioManager.
 */
public class CreateAccesorioCara {




    //---------------------------------- Accesorio CARA -------------------------------------------

    public static Accesorio createAccesorioCara(MenuDraw menuDraw, Nodo nodo){
        // Lazy cache: the drawable is decoded only while this field is null. Every later call,
        // from any node, reuses the frames already stored on the shared accesorioManager.
        if(menuDraw.accesorioManager.accesorio_cara==null) {
            Bitmap bitmap_paleta = BitmapFactory.decodeResource(menuDraw.context.getResources(), R.drawable.cara_blanca);
            // The frames returned here become sprite_animation. Frame 0 is the one measured below
            // for the aspect ratio.
            List<Bitmap> bit = AccesorioService.createBitmaps(bitmap_paleta);
            menuDraw.accesorioManager.accesorio_cara = new Accesorio(60, 0, bit, Constantes.PRIORIDAD_ACCESORIO_CARA);
        }

        // Android Matrix.getValues fills all nine entries, so the array must have length 9. Index
        // 2 is the X translation and index 5 is the Y translation.
        float[] f = new float[9];
        nodo.matrixFondo.getValues(f);

        // Only the first frame is used for sizing. If createBitmaps produced an empty list, get(0)
        // throws IndexOutOfBoundsException.
        Bitmap bitmap_cara=menuDraw.accesorioManager.accesorio_cara.sprite_animation.get(0);
        // Node width, height kept in the sprite's aspect ratio
        int ancho = nodo.getTamanio().getWidth();
        // The float cast on the width makes the ratio a float division, where an int division
        // would truncate it. For example, node width 200 with a 400x300 frame gives ratio 1.333
        // and alto (int)(200/1.333) = 150.
        int alto = (int)(ancho/((float) bitmap_cara.getWidth() /bitmap_cara.getHeight()));
        // Translation of the node's background matrix
        float xx= f[2];
        float yy= f[5];
        // With no offset, the face's top-left corner sits exactly on the node background's
        // translated origin.
        Coordenada coordenada_cara = new Coordenada(xx,yy);
        Tamanio tamanio_cara = new Tamanio(ancho,alto);
        // A fresh Accesorio is returned on each call with the template's leading arguments and
        // priority. Only the position and size are specific to this node.
        Accesorio accesorio_cara = new Accesorio(60,0,
                menuDraw.accesorioManager.accesorio_cara.sprite_animation,Constantes.PRIORIDAD_ACCESORIO_CARA, coordenada_cara,tamanio_cara);
        return accesorio_cara;
    }

    /**
     * Same flow as createAccesorioCara, but it caches the cara_colo drawable in
     * accesorio_cara_colo.
     */
    public static Accesorio createAccesorioCaraColo(MenuDraw menuDraw, Nodo nodo){
        if(menuDraw.accesorioManager.accesorio_cara_colo==null) {
            Bitmap bitmap_paleta = BitmapFactory.decodeResource(menuDraw.context.getResources(), R.drawable.cara_colo);
            List<Bitmap> bit = AccesorioService.createBitmaps(bitmap_paleta);
            menuDraw.accesorioManager.accesorio_cara_colo = new Accesorio(60, 0, bit, Constantes.PRIORIDAD_ACCESORIO_CARA);
        }

        float[] f = new float[9];
        nodo.matrixFondo.getValues(f);

        Bitmap bitmap_cara=menuDraw.accesorioManager.accesorio_cara_colo.sprite_animation.get(0);
        // Subtracting 0 leaves the node width unchanged, so this face is exactly as wide as the
        // node.
        int ancho = nodo.getTamanio().getWidth() - 0;
        int alto = (int)(ancho/((float) bitmap_cara.getWidth() /bitmap_cara.getHeight()));
        float xx= f[2];
        float yy= f[5];
        Coordenada coordenada_cara = new Coordenada(xx,yy);
        Tamanio tamanio_cara = new Tamanio(ancho,alto);
        Accesorio accesorio_cara_colo = new Accesorio(60,0,
                menuDraw.accesorioManager.accesorio_cara_colo.sprite_animation,Constantes.PRIORIDAD_ACCESORIO_CARA, coordenada_cara,tamanio_cara);
        return accesorio_cara_colo;
    }

    /**
     * This pumpkin face is drawn twice as wide as the node and shifted up and left, so it
     * overhangs the node on every side.
     */
    public static Accesorio createAccesorioCaraCalabaza(MenuDraw menuDraw, Nodo nodo){
        if(menuDraw.accesorioManager.accesorio_cara_calabaza==null) {
            Bitmap bitmap_paleta = BitmapFactory.decodeResource(menuDraw.context.getResources(), R.drawable.cara_calabaza);
            List<Bitmap> bit = AccesorioService.createBitmaps(bitmap_paleta);
            menuDraw.accesorioManager.accesorio_cara_calabaza = new Accesorio(60, 0, bit, Constantes.PRIORIDAD_ACCESORIO_CARA);
        }

        float[] f = new float[9];
        nodo.matrixFondo.getValues(f);

        Bitmap bitmap_cara=menuDraw.accesorioManager.accesorio_cara_calabaza.sprite_animation.get(0);
        // For example, node width 100 gives ancho 200. With a square frame, alto is also 200.
        int ancho = nodo.getTamanio().getWidth() * 2;
        int alto = (int)(ancho/((float) bitmap_cara.getWidth() /bitmap_cara.getHeight()));
        // ancho/3 is an int division before it is subtracted. With ancho 200 that is 66, so the
        // face starts 66 px left of the node's X translation.
        float xx= f[2] - (ancho/3);
        // alto/2 is also an int division. With alto 200 the face starts 100 px above the node's Y
        // translation.
        float yy= f[5] - (alto/2);
        Coordenada coordenada_cara = new Coordenada(xx,yy);
        Tamanio tamanio_cara = new Tamanio(ancho,alto);
        Accesorio accesorio_cara_calabaza = new Accesorio(60,0,
                menuDraw.accesorioManager.accesorio_cara_calabaza.sprite_animation,Constantes.PRIORIDAD_ACCESORIO_CARA, coordenada_cara,tamanio_cara);
        return accesorio_cara_calabaza;
    }

    /**
     * This face uses the robot_cabeza drawable and matches the node width (the factor is 1). Only
     * its vertical position is offset.
     */
    public static Accesorio createAccesorioCaraRobot(MenuDraw menuDraw, Nodo nodo){
        if(menuDraw.accesorioManager.accesorio_cara_robot==null) {
            Bitmap bitmap_paleta = BitmapFactory.decodeResource(menuDraw.context.getResources(), R.drawable.robot_cabeza);
            List<Bitmap> bit = AccesorioService.createBitmaps(bitmap_paleta);
            menuDraw.accesorioManager.accesorio_cara_robot = new Accesorio(60, 0, bit, Constantes.PRIORIDAD_ACCESORIO_CARA);
        }

        float[] f = new float[9];
        nodo.matrixFondo.getValues(f);

        Bitmap bitmap_cara=menuDraw.accesorioManager.accesorio_cara_robot.sprite_animation.get(0);
        int ancho = nodo.getTamanio().getWidth() * 1;
        int alto = (int)(ancho/((float) bitmap_cara.getWidth() /bitmap_cara.getHeight()));
        float xx= f[2] ;
        // Raises the head by 10% of its own height. For example, alto 150 puts it 15 px above the
        // node's Y translation.
        float yy= f[5] - (alto*.1f);
        Coordenada coordenada_cara = new Coordenada(xx,yy);
        Tamanio tamanio_cara = new Tamanio(ancho,alto);
        Accesorio accesorio_cara_robot = new Accesorio(60,0,
                menuDraw.accesorioManager.accesorio_cara_robot.sprite_animation,Constantes.PRIORIDAD_ACCESORIO_CARA, coordenada_cara,tamanio_cara);
        return accesorio_cara_robot;
    }

    /**
     * Identical sizing and placement to createAccesorioCara; only the drawable (cara_zombie) and
     * the cache field differ.
     */
    public static Accesorio createAccesorioCaraZombie(MenuDraw menuDraw, Nodo nodo){
        if(menuDraw.accesorioManager.accesorio_cara_zombie ==null) {
            Bitmap bitmap_paleta = BitmapFactory.decodeResource(menuDraw.context.getResources(), R.drawable.cara_zombie);
            List<Bitmap> bit = AccesorioService.createBitmaps(bitmap_paleta);
            menuDraw.accesorioManager.accesorio_cara_zombie = new Accesorio(60, 0, bit, Constantes.PRIORIDAD_ACCESORIO_CARA);
        }

        float[] f = new float[9];
        nodo.matrixFondo.getValues(f);

        Bitmap bitmap_cara=menuDraw.accesorioManager.accesorio_cara_zombie.sprite_animation.get(0);
        int ancho = nodo.getTamanio().getWidth();
        int alto = (int)(ancho/((float) bitmap_cara.getWidth() /bitmap_cara.getHeight()));
        float xx= f[2];
        float yy= f[5];
        Coordenada coordenada_cara = new Coordenada(xx,yy);
        Tamanio tamanio_cara = new Tamanio(ancho,alto);
        Accesorio accesorio_cara_zombie = new Accesorio(60,0,
                menuDraw.accesorioManager.accesorio_cara_zombie.sprite_animation,
                Constantes.PRIORIDAD_ACCESORIO_CARA, coordenada_cara,tamanio_cara);
        return accesorio_cara_zombie;
    }

    /**
     * Caches the cara_ogro drawable in accesorio_cara_orco. Size and position match the plain
     * face: node width, aspect-kept height, and the node's translated origin.
     */
    public static Accesorio createAccesorioCaraOrco(MenuDraw menuDraw, Nodo nodo){
        if(menuDraw.accesorioManager.accesorio_cara_orco ==null) {
            Bitmap bitmap_paleta = BitmapFactory.decodeResource(menuDraw.context.getResources(), R.drawable.cara_ogro);
        List<Bitmap> bit = AccesorioService.createBitmaps(bitmap_paleta);
        menuDraw.accesorioManager.accesorio_cara_orco = new Accesorio(60, 0, bit, Constantes.PRIORIDAD_ACCESORIO_CARA);
    }

    float[] f = new float[9];
        nodo.matrixFondo.getValues(f);

    Bitmap bitmap_cara=menuDraw.accesorioManager.accesorio_cara_orco.sprite_animation.get(0);
    int ancho = nodo.getTamanio().getWidth();
    int alto = (int)(ancho/((float) bitmap_cara.getWidth() /bitmap_cara.getHeight()));
    float xx= f[2];
    float yy= f[5];
    Coordenada coordenada_cara = new Coordenada(xx,yy);
    Tamanio tamanio_cara = new Tamanio(ancho,alto);
    Accesorio accesorio_cara_orco = new Accesorio(60,0,
            menuDraw.accesorioManager.accesorio_cara_orco.sprite_animation,
            Constantes.PRIORIDAD_ACCESORIO_CARA, coordenada_cara,tamanio_cara);
        return accesorio_cara_orco;
}

    /**
     * Same node-width sizing and untranslated placement as the plain face, with the cara_nieve
     * drawable cached in accesorio_cara_nieve.
     */
    public static Accesorio createAccesorioCaraNieve(MenuDraw menuDraw, Nodo nodo){
        if(menuDraw.accesorioManager.accesorio_cara_nieve ==null) {
            Bitmap bitmap_paleta = BitmapFactory.decodeResource(menuDraw.context.getResources(), R.drawable.cara_nieve);
            List<Bitmap> bit = AccesorioService.createBitmaps(bitmap_paleta);
            menuDraw.accesorioManager.accesorio_cara_nieve = new Accesorio(60, 0, bit, Constantes.PRIORIDAD_ACCESORIO_CARA);
        }

        float[] f = new float[9];
        nodo.matrixFondo.getValues(f);

        Bitmap bitmap_cara=menuDraw.accesorioManager.accesorio_cara_nieve.sprite_animation.get(0);
        int ancho = nodo.getTamanio().getWidth();
        int alto = (int)(ancho/((float) bitmap_cara.getWidth() /bitmap_cara.getHeight()));
        float xx= f[2];
        float yy= f[5];
        Coordenada coordenada_cara = new Coordenada(xx,yy);
        Tamanio tamanio_cara = new Tamanio(ancho,alto);
        Accesorio accesorio_cara_nieve = new Accesorio(60,0,
                menuDraw.accesorioManager.accesorio_cara_nieve.sprite_animation,Constantes.PRIORIDAD_ACCESORIO_CARA, coordenada_cara,tamanio_cara);
        return accesorio_cara_nieve;
    }

    // GHOST TORSO
    public static Accesorio createAccesorioFantasmaTorso(MenuDraw menuDraw, Nodo nodo){
        // The torso template is given the face priority constant, so it is layered with the same
        // priority value as the face accessories.
        if(menuDraw.accesorioManager.accesorio_torso_fantasma ==null) {
            Bitmap bitmap_paleta = BitmapFactory.decodeResource(menuDraw.context.getResources(), R.drawable.fantasma_torso);
            List<Bitmap> bit = AccesorioService.createBitmaps(bitmap_paleta);
            menuDraw.accesorioManager.accesorio_torso_fantasma = new Accesorio(60, 0, bit, Constantes.PRIORIDAD_ACCESORIO_CARA);
        }

        float[] f = new float[9];
        nodo.matrixFondo.getValues(f);

        Bitmap bitmap_cara=menuDraw.accesorioManager.accesorio_torso_fantasma.sprite_animation.get(0);
        int ancho = nodo.getTamanio().getWidth();
        int alto = (int)(ancho/((float) bitmap_cara.getWidth() /bitmap_cara.getHeight()));
        float xx= f[2];
        float yy= f[5];

        Coordenada coordenada_cara = new Coordenada(xx,yy);
        Tamanio tamanio_cara = new Tamanio(ancho,alto);
        Accesorio accesorio_torso_fantasma = new Accesorio(60,0,
                menuDraw.accesorioManager.accesorio_torso_fantasma.sprite_animation,Constantes.PRIORIDAD_ACCESORIO_CARA, coordenada_cara,tamanio_cara);
        return accesorio_torso_fantasma;
    }

    /**
     * Same as createAccesorioFantasmaTorso but with the fantasma_fly_cuerpo drawable cached in its
     * own field. It also uses the face priority constant.
     */
    public static Accesorio createAccesorioFantasmaFlyTorso(MenuDraw menuDraw, Nodo nodo){
        if(menuDraw.accesorioManager.accesorio_torso_fly_fantasma ==null) {
            Bitmap bitmap_paleta = BitmapFactory.decodeResource(menuDraw.context.getResources(), R.drawable.fantasma_fly_cuerpo);
            List<Bitmap> bit = AccesorioService.createBitmaps(bitmap_paleta);
            menuDraw.accesorioManager.accesorio_torso_fly_fantasma = new Accesorio(60, 0, bit, Constantes.PRIORIDAD_ACCESORIO_CARA);
        }

        float[] f = new float[9];
        nodo.matrixFondo.getValues(f);

        Bitmap bitmap_cara=menuDraw.accesorioManager.accesorio_torso_fly_fantasma.sprite_animation.get(0);
        int ancho = nodo.getTamanio().getWidth();
        int alto = (int)(ancho/((float) bitmap_cara.getWidth() /bitmap_cara.getHeight()));
        float xx= f[2];
        float yy= f[5];

        Coordenada coordenada_cara = new Coordenada(xx,yy);
        Tamanio tamanio_cara = new Tamanio(ancho,alto);
        Accesorio accesorio_torso_fly_fantasma = new Accesorio(60,0,
                menuDraw.accesorioManager.accesorio_torso_fly_fantasma.sprite_animation,Constantes.PRIORIDAD_ACCESORIO_CARA, coordenada_cara,tamanio_cara);
        return accesorio_torso_fly_fantasma;
    }

}
