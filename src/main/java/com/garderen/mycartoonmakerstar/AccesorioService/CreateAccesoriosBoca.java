/*
 * Builds mouth accessories for a character node. Each create method takes a cached sprite list
 * from the menu's accessory manager or decodes a new one. It then sizes the accessory from the
 * node's width and the first frame's aspect ratio, and places it at an offset from the node's
 * matrix translation. The five create variants differ only in their scale and offset factors, and
 * the robot variant uses its own cache slot and sprite set. A decoded list is stored on the
 * manager only when the slot is still null, so later calls reuse the same bitmaps.
 */
package com.garderen.mycartoonmakerstar.AccesorioService;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.garderen.myCartoonMaker.model.Accesorio;
import com.garderen.myCartoonMaker.model.Constantes;
import com.garderen.myCartoonMaker.model.Coordenada;
import com.garderen.myCartoonMaker.model.MenuDraw;
import com.garderen.myCartoonMaker.model.Nodo;
import com.garderen.myCartoonMaker.model.Tamanio;
import com.garderen.mycartoonmakerstar.R;

import java.util.ArrayList;
import java.util.List;

public class CreateAccesoriosBoca {

    /**
     * Standard mouth: the width is the node width divided by 2.5, truncated; x is the node's x
     * offset plus width/2.1, and y is its y offset plus 70% of the height. For a node 250 wide and
     * 200 high at (10, 20) with a 200x100 first frame: newW = 100, newH = 100 / 2.0 = 50, x = 10 +
     * 119.05 = 129.05, y = 20 + 140 = 160.
     */
    public static Accesorio createActionAccesorioBoca(Context context, MenuDraw menu, Nodo nodoBoca){
        List<Bitmap> bitmapList = null;

        // The cached list is reused only when the slot exists and holds at least one frame;
        // otherwise fresh bitmaps are decoded.
        if(menu.accesorioManager.accesorio_boca != null && menu.accesorioManager.accesorio_boca != null
                && menu.accesorioManager.accesorio_boca.sprite_animation != null
                && !menu.accesorioManager.accesorio_boca.sprite_animation.isEmpty()){
            bitmapList = menu.accesorioManager.accesorio_boca.sprite_animation;
        }else{
            bitmapList = CreateAccesoriosBoca.createBitmaps(context);
            // The new list is cached only if the slot is null; an existing accessory whose sprite
            // list is null or empty is left as it is, so the next call decodes again.
            if(menu.accesorioManager.accesorio_boca == null)
                menu.accesorioManager.accesorio_boca = new Accesorio( 17,
                        1, bitmapList, Constantes.PRIORIDAD_ACCESORIO_BOCA);
        }

        float[] mv = new float[9];

        // getValues fills all nine matrix entries; entries 2 and 5 are used below as the node's x
        // and y offset.
        nodoBoca.matrixFondo.getValues(mv);
        // Frame 0 sets the aspect ratio; the list cannot be empty here because the cached list is
        // checked as non-empty and createBitmaps returns seven frames.
        Bitmap bitmap = bitmapList.get(0);
        int newW = (int) (nodoBoca.getTamanio().getWidth()/2.5);
        // The height keeps the frame's width-to-height ratio: newW divided by (frameWidth /
        // frameHeight), then cast to int.
        int newH = (int) (newW / ((float) bitmap.getWidth() / bitmap.getHeight()));

        float xAcc = mv[2] + nodoBoca.getTamanio().getWidth()/2.1f;
        float yAcc = mv[5] + nodoBoca.getTamanio().getHeigth()*0.7f;

        Coordenada coordenadaBoca = new Coordenada(xAcc,yAcc);
        Tamanio tamanioBoca = new Tamanio(newW,newH);

        // A new accessory carrying the computed position and size is returned on every call, and
        // it is given the same list object that is held in the cache.
        return new Accesorio(17,
                1, bitmapList,
                Constantes.PRIORIDAD_ACCESORIO_BOCA,coordenadaBoca,tamanioBoca);
    }

    /**
     * Ghost variant: the width is node width / 3 using integer division (a 100-wide node gives
     * 33), placed further right at width/1.8 and at 65% of the height.
     */
    public static Accesorio createActionAccesorioBocaFantasma(Context context, MenuDraw menu, Nodo nodoBoca){
        List<Bitmap> bitmapList = null;

        if(menu.accesorioManager.accesorio_boca != null && menu.accesorioManager.accesorio_boca != null
                && menu.accesorioManager.accesorio_boca.sprite_animation != null
                && !menu.accesorioManager.accesorio_boca.sprite_animation.isEmpty()){
            bitmapList = menu.accesorioManager.accesorio_boca.sprite_animation;
        }else{
            bitmapList = CreateAccesoriosBoca.createBitmaps(context);
            if(menu.accesorioManager.accesorio_boca == null)
                menu.accesorioManager.accesorio_boca = new Accesorio( 17,
                        1, bitmapList, Constantes.PRIORIDAD_ACCESORIO_BOCA);
        }

        float[] mv = new float[9];

        nodoBoca.matrixFondo.getValues(mv);
        Bitmap bitmap = bitmapList.get(0);
        int newW = (nodoBoca.getTamanio().getWidth()/3);
        int newH = (int) (newW / ((float) bitmap.getWidth() / bitmap.getHeight()));

        float xAcc = mv[2] + nodoBoca.getTamanio().getWidth()/1.8f;
        float yAcc = mv[5] + nodoBoca.getTamanio().getHeigth()*0.65f;

        Coordenada coordenadaBoca = new Coordenada(xAcc,yAcc);
        Tamanio tamanioBoca = new Tamanio(newW,newH);

        return new Accesorio(17,
                1, bitmapList,
                Constantes.PRIORIDAD_ACCESORIO_BOCA,coordenadaBoca,tamanioBoca);
    }

    /**
     * Same size and x as the standard mouth, but lower, at 80% of the node height: on a node 200
     * high that gives 160 instead of 140.
     */
    public static Accesorio createActionAccesorioBocaParaBigote(Context context, MenuDraw menu, Nodo nodoBoca){
        List<Bitmap> bitmapList = null;

        if(menu.accesorioManager.accesorio_boca != null && menu.accesorioManager.accesorio_boca != null
                && menu.accesorioManager.accesorio_boca.sprite_animation != null
                && !menu.accesorioManager.accesorio_boca.sprite_animation.isEmpty()){
            bitmapList = menu.accesorioManager.accesorio_boca.sprite_animation;
        }else{
            bitmapList = CreateAccesoriosBoca.createBitmaps(context);
            if(menu.accesorioManager.accesorio_boca == null)
                menu.accesorioManager.accesorio_boca = new Accesorio( 17,
                        1, bitmapList, Constantes.PRIORIDAD_ACCESORIO_BOCA);
        }

        float[] mv = new float[9];

        nodoBoca.matrixFondo.getValues(mv);
        Bitmap bitmap = bitmapList.get(0);
        int newW = (int) (nodoBoca.getTamanio().getWidth()/2.5);
        int newH = (int) (newW / ((float) bitmap.getWidth() / bitmap.getHeight()));

        float xAcc = mv[2] + nodoBoca.getTamanio().getWidth()/2.1f;
        float yAcc = mv[5] + nodoBoca.getTamanio().getHeigth()*0.8f;

        Coordenada coordenadaBoca = new Coordenada(xAcc,yAcc);
        Tamanio tamanioBoca = new Tamanio(newW,newH);

        return new Accesorio(17,
                1, bitmapList,
                Constantes.PRIORIDAD_ACCESORIO_BOCA,coordenadaBoca,tamanioBoca);
    }

    /**
     * Largest variant: the width is node width / 1.5 (a 300-wide node gives 200), x is at
     * width/2.6 so it starts further left, and y is at 60% of the height.
     */
    public static Accesorio createActionAccesorioBocaGrande(Context context, MenuDraw menu, Nodo nodoBoca){
        List<Bitmap> bitmapList = null;

        if(menu.accesorioManager.accesorio_boca != null && menu.accesorioManager.accesorio_boca != null
        && menu.accesorioManager.accesorio_boca.sprite_animation != null
        && !menu.accesorioManager.accesorio_boca.sprite_animation.isEmpty()){
            bitmapList = menu.accesorioManager.accesorio_boca.sprite_animation;
        }else{
            bitmapList = CreateAccesoriosBoca.createBitmaps(context);
            if(menu.accesorioManager.accesorio_boca == null)
                menu.accesorioManager.accesorio_boca = new Accesorio( 17,
                        1, bitmapList, Constantes.PRIORIDAD_ACCESORIO_BOCA);
        }

        float[] mv = new float[9];

        nodoBoca.matrixFondo.getValues(mv);
        Bitmap bitmap = bitmapList.get(0);
        int newW = (int) (nodoBoca.getTamanio().getWidth()/1.5);
        int newH = (int) (newW / ((float) bitmap.getWidth() / bitmap.getHeight()));

        float xAcc = mv[2] + nodoBoca.getTamanio().getWidth()/2.6f;
        float yAcc = mv[5] + nodoBoca.getTamanio().getHeigth()*0.6f;

        Coordenada coordenadaBoca = new Coordenada(xAcc,yAcc);
        Tamanio tamanioBoca = new Tamanio(newW,newH);

        return new Accesorio(17,
                1, bitmapList,
                Constantes.PRIORIDAD_ACCESORIO_BOCA,coordenadaBoca,tamanioBoca);
    }

    /**
     * Robot mouth: reads and fills accesorio_boca_robot instead of accesorio_boca and decodes with
     * createBitmapsRobot. It uses the ghost variant's width/3 and x of width/1.8, with y at 75% of
     * the height.
     */
    public static Accesorio createActionAccesorioBocaRobot(Context context, MenuDraw menu, Nodo nodoBoca){
        List<Bitmap> bitmapList = null;

        if(menu.accesorioManager.accesorio_boca_robot != null && menu.accesorioManager.accesorio_boca_robot != null
                && menu.accesorioManager.accesorio_boca_robot.sprite_animation != null
                && !menu.accesorioManager.accesorio_boca_robot.sprite_animation.isEmpty()){
            bitmapList = menu.accesorioManager.accesorio_boca_robot.sprite_animation;
        }else{
            bitmapList = CreateAccesoriosBoca.createBitmapsRobot(context);
            if(menu.accesorioManager.accesorio_boca_robot == null)
                menu.accesorioManager.accesorio_boca_robot = new Accesorio( 17,
                        1, bitmapList, Constantes.PRIORIDAD_ACCESORIO_BOCA);
        }

        float[] mv = new float[9];

        nodoBoca.matrixFondo.getValues(mv);
        Bitmap bitmap = bitmapList.get(0);
        int newW = nodoBoca.getTamanio().getWidth()/3;
        int newH = (int) (newW / ((float) bitmap.getWidth() / bitmap.getHeight()));

        float xAcc = mv[2] + nodoBoca.getTamanio().getWidth()/1.8f;
        float yAcc = mv[5] + nodoBoca.getTamanio().getHeigth()*0.75f;

        Coordenada coordenadaBoca = new Coordenada(xAcc,yAcc);
        Tamanio tamanioBoca = new Tamanio(newW,newH);

        return new Accesorio(17,
                1, bitmapList,
                Constantes.PRIORIDAD_ACCESORIO_BOCA,coordenadaBoca,tamanioBoca);
    }

    /**
     * Decodes seven mouth drawables into a new list at positions 0 to 6 in the order added. Every
     * call decodes new Bitmap objects, and the create methods read only position 0 for sizing.
     */
    public static List<Bitmap> createBitmaps(Context context){

        List<Bitmap> bitmaps = new ArrayList<>();

        Bitmap bitmapInit = BitmapFactory.decodeResource(context.getResources(), R.drawable.boca_init);
        Bitmap bitmapRisa = BitmapFactory.decodeResource(context.getResources(), R.drawable.boca_risa);
        Bitmap bitmapTriste = BitmapFactory.decodeResource(context.getResources(), R.drawable.boca_triste);
        Bitmap bitmapAsombro = BitmapFactory.decodeResource(context.getResources(), R.drawable.boca_asombro);
        Bitmap bitmapEnojo = BitmapFactory.decodeResource(context.getResources(), R.drawable.boca_enojo);
        Bitmap bitmapMiedo = BitmapFactory.decodeResource(context.getResources(), R.drawable.boca_miedo);
        Bitmap bitmapAbiertaSad = BitmapFactory.decodeResource(context.getResources(), R.drawable.boca_abierta_sad);

        // add(index, item) appends here, because each index equals the list's current size.
        bitmaps.add(0,bitmapInit);
        bitmaps.add(1,bitmapRisa);
        bitmaps.add(2,bitmapTriste);
        bitmaps.add(3,bitmapAsombro);
        bitmaps.add(4,bitmapEnojo);
        bitmaps.add(5,bitmapMiedo);
        bitmaps.add(6,bitmapAbiertaSad);

        return bitmaps;
    }

    /**
     * Builds a seven-frame robot list, the same length as createBitmaps. Position 0 comes from
     * boca_robot_init, and positions 1 to 6 each hold a separately decoded boca_robot bitmap.
     */
    public static List<Bitmap> createBitmapsRobot(Context context){

        List<Bitmap> bitmaps = new ArrayList<>();

        Bitmap bitmapRobotInit = BitmapFactory.decodeResource(context.getResources(), R.drawable.boca_robot_init);
        Bitmap bitmapRobot1 = BitmapFactory.decodeResource(context.getResources(), R.drawable.boca_robot);
        Bitmap bitmapRobot2 = BitmapFactory.decodeResource(context.getResources(), R.drawable.boca_robot);
        Bitmap bitmapRobot3 = BitmapFactory.decodeResource(context.getResources(), R.drawable.boca_robot);
        Bitmap bitmapRobot4 = BitmapFactory.decodeResource(context.getResources(), R.drawable.boca_robot);
        Bitmap bitmapRobot5 = BitmapFactory.decodeResource(context.getResources(), R.drawable.boca_robot);
        Bitmap bitmapRobot6 = BitmapFactory.decodeResource(context.getResources(), R.drawable.boca_robot);

        bitmaps.add(0,bitmapRobotInit);
        bitmaps.add(1,bitmapRobot1);
        bitmaps.add(2,bitmapRobot2);
        bitmaps.add(3,bitmapRobot3);
        bitmaps.add(4,bitmapRobot4);
        bitmaps.add(5,bitmapRobot5);
        bitmaps.add(6,bitmapRobot6);

        return bitmaps;
    }

}
