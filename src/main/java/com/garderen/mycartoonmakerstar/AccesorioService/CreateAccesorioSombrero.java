/*
 * Builds hat accessories placed over a character node's head. Each static factory reads the
 * translation from the node's matrixFondo, then decodes its drawable and caches it. The cache is a
 * field of menuDraw.accesorioManager and is filled only on the first call for that hat. The
 * factory then sizes the hat from the node width times a per-hat factor and sets the height from
 * the first frame's aspect ratio. It returns a new Accesorio that carries the cached sprite list,
 * the hat priority, and a position offset from the node's translation.
 */
package com.garderen.mycartoonmakerstar.AccesorioService;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;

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
 * Stateless holder of the hat factories. Every method follows the same cache, size, offset steps
 * and differs only in the cache field, drawable, first constructor number, scale factor and offset
 * fractions.
 */
public class  CreateAccesorioSombrero {

    /**
     * Creación de sombrero vaquero
     */
    public static Accesorio createNodoVaqueroOscuroChica(MenuDraw menuDraw, Nodo nodo){

        // Matrix.getValues fills all nine entries, so the array must hold nine floats. Only the
        // MTRANS_X and MTRANS_Y entries are read below.
        float[] f = new float[9];
        nodo.matrixFondo.getValues(f);
        // The drawable is decoded only while this field is null. Later calls, from this node or
        // any other, reuse the same sprite list instead of decoding the resource again.
        if (menuDraw.accesorioManager.accesorio_sombrero_vaquero_chica_pelo ==null){
            List<Bitmap>bitmapList = AccesorioService.createBitmaps(BitmapFactory.decodeResource(menuDraw.context.getResources(),
                    R.drawable.hat_indi_girl));

            // The cached instance is built without a coordinate or size. It serves only as the
            // holder of the sprite list for every hat returned by this method.
            menuDraw.accesorioManager.accesorio_sombrero_vaquero_chica_pelo = new Accesorio(89,0,bitmapList,
                    Constantes.PRIORIDAD_ACCESORIO_SOMBRERO);
        }

        // The first frame is used only for its proportions. Every returned hat is sized from it,
        // whatever the other frames measure.
        Bitmap bitmap = menuDraw.accesorioManager.accesorio_sombrero_vaquero_chica_pelo.sprite_animation.get(0);

        int ancho = nodo.getTamanio().getWidth();
        // The scale factor makes the hat wider than the node so it overhangs both sides of the
        // head. For example, a node 100 wide gives ancho 160.
        ancho = (int)(ancho*1.6f);
        // The cast to float keeps the width/height ratio fractional; integer division would
        // truncate it. Example: a 200x100 frame gives a ratio of 2.0, so ancho 160 gives alto 80.
        int alto = (int)(ancho/(bitmap.getWidth()/(float)bitmap.getHeight()));

        // Moving left by a fifth of the hat width centres the wider hat over the node. With ancho
        // 160, x = translateX - 32.
        float x = f[Matrix.MTRANS_X]-(ancho*.2f);

        // Raising the hat by height/2.3 lets its lower part overlap the head. With alto 80, y =
        // translateY - 34.8.
        float y = f[Matrix.MTRANS_Y]-alto/2.3f;

        Coordenada coordenada = new Coordenada(x,y);


        Tamanio tamanio = new Tamanio(ancho,alto);

        // A fresh Accesorio is returned on each call, so each node gets its own position and size.
        // It is built with the same first number and priority as the cached one.
        return new Accesorio(89,0,menuDraw.accesorioManager.accesorio_sombrero_vaquero_chica_pelo.sprite_animation,
                Constantes.PRIORIDAD_ACCESORIO_SOMBRERO, coordenada,tamanio);
    }

    /**
     * Creación de sombrero vaquero
     */
    public static Accesorio createNodoVaqueroOscuro(MenuDraw menuDraw, Nodo nodo){

        float[] f = new float[9];
        nodo.matrixFondo.getValues(f);
        // Same lazy cache as the other factories, but in a separate field, so this drawable and
        // the one in the method above are decoded independently.
        if (menuDraw.accesorioManager.accesorio_sombrero_vaquero_oscuro ==null){
            List<Bitmap>bitmapList = AccesorioService.createBitmaps(BitmapFactory.decodeResource(menuDraw.context.getResources(),
                    R.drawable.hat_indi));

            menuDraw.accesorioManager.accesorio_sombrero_vaquero_oscuro = new Accesorio(89,0,bitmapList,
                    Constantes.PRIORIDAD_ACCESORIO_SOMBRERO);

        }

        Bitmap bitmap = menuDraw.accesorioManager.accesorio_sombrero_vaquero_oscuro.sprite_animation.get(0);

        int ancho = nodo.getTamanio().getWidth();
        ancho = (int)(ancho*1.6f);
        int alto = (int)(ancho/(bitmap.getWidth()/(float)bitmap.getHeight()));

        float x = f[Matrix.MTRANS_X]-(ancho*.2f);

        // The divisor 1.8 lifts this hat higher than the 2.3 used above. With alto 80, y =
        // translateY - 44.4.
        float y = f[Matrix.MTRANS_Y]-alto/1.8f;

        Coordenada coordenada = new Coordenada(x,y);

        Tamanio tamanio = new Tamanio(ancho,alto);

        return new Accesorio(89,0,menuDraw.accesorioManager.accesorio_sombrero_vaquero_oscuro.sprite_animation,
                Constantes.PRIORIDAD_ACCESORIO_SOMBRERO, coordenada,tamanio);
    }

    /**
     * Crea un sombrero tipo pirata
     */
    public static Accesorio createNodoQuarterConPelo(MenuDraw menuDraw, Nodo nodo){

        float[] f = new float[9];
        nodo.matrixFondo.getValues(f);
        // Cached apart from the other hats so its drawable is decoded once and kept for reuse.
        if (menuDraw.accesorioManager.accesorio_sombrero_pirata_chica_pelo ==null){
            List<Bitmap>bitmapList = AccesorioService.createBitmaps(BitmapFactory.decodeResource(menuDraw.context.getResources(),
                    R.drawable.hat_quarter_with_hair));

            menuDraw.accesorioManager.accesorio_sombrero_pirata_chica_pelo = new Accesorio(89,0,bitmapList,
                    Constantes.PRIORIDAD_ACCESORIO_SOMBRERO);

        }

        Bitmap bitmap = menuDraw.accesorioManager.accesorio_sombrero_pirata_chica_pelo.sprite_animation.get(0);

        int ancho = nodo.getTamanio().getWidth();
        // The scale of 1.50 makes this hat a bit narrower than the 1.6 used by the two methods
        // above. For example, node width 100 gives ancho 150.
        ancho = (int)(ancho*1.50f);
        int alto = (int)(ancho/(bitmap.getWidth()/(float)bitmap.getHeight()));

        float x = f[Matrix.MTRANS_X]-(ancho*.2f);

        // alto and 3 are both ints, so the division truncates before the float subtraction. With
        // alto 80 the lift is 26, not 26.67.
        float y = f[Matrix.MTRANS_Y]-alto/3;

        Coordenada coordenada = new Coordenada(x,y);

        Tamanio tamanio = new Tamanio(ancho,alto);

        return new Accesorio(89,0,menuDraw.accesorioManager.accesorio_sombrero_pirata_chica_pelo.sprite_animation,
                Constantes.PRIORIDAD_ACCESORIO_SOMBRERO, coordenada,tamanio);

    }

    /**
     * Crea sombrero para pirata tripulante
     */
    public static Accesorio createNodoPirataTripulante(MenuDraw menuDraw,Nodo nodo){

        float[] f = new float[9];
        nodo.matrixFondo.getValues(f);

        if(menuDraw.accesorioManager.accesorio_sombrero_tripulante ==null){
            List<Bitmap> bitmapList = AccesorioService.createBitmaps(BitmapFactory.decodeResource(menuDraw.context.getResources(),
                    R.drawable.hat_tripulante));

            // This hat's cached and returned Accesorio are built with 96 as the first argument,
            // not the 89 used by the methods above.
            menuDraw.accesorioManager.accesorio_sombrero_tripulante = new Accesorio(96,0,bitmapList,
                    Constantes.PRIORIDAD_ACCESORIO_SOMBRERO);
        }

        Bitmap bitmap = menuDraw.accesorioManager.accesorio_sombrero_tripulante.sprite_animation.get(0);

        int ancho = nodo.getTamanio().getWidth();
        // Multiplying by 1 leaves the hat exactly as wide as the node, so no cast is needed.
        ancho = ancho*1;
        int alto = (int)(ancho/(bitmap.getWidth()/(float)bitmap.getHeight()));

        // Adding rather than subtracting moves the hat right of the node's left edge by 5% of its
        // width. Width 100 gives translateX + 5.
        float x = f[Matrix.MTRANS_X]+(ancho*.05f);
        // Raises the hat by 40% of its own height. With alto 50, y = translateY - 20.
        float y = f[Matrix.MTRANS_Y]-(alto*.4f);

        Coordenada coordenada = new Coordenada(x,y);

        Tamanio tamanio = new Tamanio(ancho,alto);

        return new Accesorio(96,0,menuDraw.accesorioManager.accesorio_sombrero_tripulante.sprite_animation,
                Constantes.PRIORIDAD_ACCESORIO_SOMBRERO, coordenada,tamanio);
    }

    /**
     * Crea un sombrero tipo knight con pelo
     */
    public static Accesorio createNodoCaballeroPelo(MenuDraw menuDraw, Nodo nodo){
        float[] f = new float[9];
        nodo.matrixFondo.getValues(f);

        if(menuDraw.accesorioManager.accesorio_sombrero_caballero_pelo ==null){
            List<Bitmap> bitmapList = AccesorioService.createBitmaps(BitmapFactory.decodeResource(menuDraw.context.getResources(),
                    R.drawable.hat_caballero_pelo));


            menuDraw.accesorioManager.accesorio_sombrero_caballero_pelo = new Accesorio(91,0,bitmapList,
                    Constantes.PRIORIDAD_ACCESORIO_SOMBRERO);
        }

        Bitmap bitmap = menuDraw.accesorioManager.accesorio_sombrero_caballero_pelo.sprite_animation.get(0);

        int ancho = nodo.getTamanio().getWidth();
        // The literal 1.40 is a double, so the product is computed in double and then truncated.
        // Width 100 gives ancho 140.
        ancho = (int)(ancho*1.40);
        int alto = (int)(ancho/(bitmap.getWidth()/(float)bitmap.getHeight()));

        float x = f[Matrix.MTRANS_X]-(ancho*.2f);
        // Lifting by 40% of the height places the hat so its brim covers the top of the head.
        float y = f[Matrix.MTRANS_Y]-(alto*.40f);

        Coordenada coordenada = new Coordenada(x,y);

        Tamanio tamanio = new Tamanio(ancho,alto);

        return new Accesorio(91,0,menuDraw.accesorioManager.accesorio_sombrero_caballero_pelo.sprite_animation,
                Constantes.PRIORIDAD_ACCESORIO_SOMBRERO, coordenada,tamanio);
    }

    /**
     * Crea un sombrero de pirata
     */
    public static Accesorio createNodoPirata(MenuDraw menuDraw,Nodo nodo){

        float[] f = new float[9];
        nodo.matrixFondo.getValues(f);

        if(menuDraw.accesorioManager.accesorio_sombrero_pirata ==null){
            List<Bitmap> bitmapList = AccesorioService.createBitmaps(BitmapFactory.decodeResource(menuDraw.context.getResources(),
                    R.drawable.hat_5));

                menuDraw.accesorioManager.accesorio_sombrero_pirata = new Accesorio(94,0,bitmapList,
                        Constantes.PRIORIDAD_ACCESORIO_SOMBRERO);
        }

        Bitmap bitmap = menuDraw.accesorioManager.accesorio_sombrero_pirata.sprite_animation.get(0);

        int ancho = nodo.getTamanio().getWidth();
        // Example: node width 100 gives ancho 140. With a 140x70 frame, alto is 70.
        ancho = (int)(ancho*1.40f);
        int alto = (int)(ancho/(bitmap.getWidth()/(float)bitmap.getHeight()));

        // A smaller shift of 15% of the width moves the hat less far left than the 20% used by
        // most other hats.
        float x = f[Matrix.MTRANS_X]-(ancho*.15f);

        // Integer division again: with alto 81 the lift is 40, and the fraction is dropped.
        float y = f[Matrix.MTRANS_Y]-alto/2;

        Coordenada coordenada = new Coordenada(x,y);

        Tamanio tamanio = new Tamanio(ancho,alto);

        return new Accesorio(94,0,menuDraw.accesorioManager.accesorio_sombrero_pirata.sprite_animation,
                Constantes.PRIORIDAD_ACCESORIO_SOMBRERO, coordenada,tamanio);
    }


    /**
     * Crea un gorro de Santa Claus
     */
    public static Accesorio createNodoSanta(MenuDraw menuDraw, Nodo nodo){

        float[] f = new float[9];
        nodo.matrixFondo.getValues(f);

        if(menuDraw.accesorioManager.accesorio_sombrero_santa ==null){
            List<Bitmap> bitmapList = AccesorioService.createBitmaps(BitmapFactory.decodeResource(menuDraw.context.getResources(),
                    R.drawable.hat_santa));

            menuDraw.accesorioManager.accesorio_sombrero_santa = new Accesorio(93,0,bitmapList,
                    Constantes.PRIORIDAD_ACCESORIO_SOMBRERO);
        }

        Bitmap bitmap = menuDraw.accesorioManager.accesorio_sombrero_santa.sprite_animation.get(0);

        int ancho = nodo.getTamanio().getWidth();
        // Example: node width 100 gives ancho 145, and a square frame gives alto 145.
        ancho = (int)(ancho*1.45f);
        int alto = (int)(ancho/(bitmap.getWidth()/(float)bitmap.getHeight()));

        // At 30% of the width, this is the largest leftward shift among these hats. With ancho
        // 145, x = translateX - 43.5.
        float x = f[Matrix.MTRANS_X]-(ancho*.30f);
        // Lifting by 35% of the height keeps most of the hat over the head. With alto 145, y =
        // translateY - 50.75.
        float y = f[Matrix.MTRANS_Y]-(alto*.35f);

        Coordenada coordenada = new Coordenada(x,y);

        Tamanio tamanio = new Tamanio(ancho,alto);

        return new Accesorio(93,0,menuDraw.accesorioManager.accesorio_sombrero_santa.sprite_animation,
                Constantes.PRIORIDAD_ACCESORIO_SOMBRERO, coordenada,tamanio);
    }

    /**
     * Sombrero de bruja
     */
    public static Accesorio createNodoBruja(MenuDraw menuDraw, Nodo nodo){

        float[] f = new float[9];
        nodo.matrixFondo.getValues(f);

        if(menuDraw.accesorioManager.accesorio_sombrero_bruja ==null){
            List<Bitmap> bitmapList = AccesorioService.createBitmaps(BitmapFactory.decodeResource(menuDraw.context.getResources(),
                    R.drawable.bruja_gorro_pelo));

            menuDraw.accesorioManager.accesorio_sombrero_bruja = new Accesorio(96,0,bitmapList,
                    Constantes.PRIORIDAD_ACCESORIO_SOMBRERO);
        }

        Bitmap bitmap = menuDraw.accesorioManager.accesorio_sombrero_bruja.sprite_animation.get(0);

        int ancho = nodo.getTamanio().getWidth();
        // At 1.80 this is the widest scale in the class, so the hat extends well beyond both sides
        // of the node.
        ancho = (int)(ancho*1.80f);
        int alto = (int)(ancho/(bitmap.getWidth()/(float)bitmap.getHeight()));

        float x = f[Matrix.MTRANS_X]-(ancho*.2f);
        // Raising by 45% of the height keeps the tall hat's lower part over the head. With alto
        // 200, y = translateY - 90.
        float y = f[Matrix.MTRANS_Y]-(alto*.45f);

        Coordenada coordenada = new Coordenada(x,y);

        Tamanio tamanio = new Tamanio(ancho,alto);

        return new Accesorio(96,0,menuDraw.accesorioManager.accesorio_sombrero_bruja.sprite_animation,
                Constantes.PRIORIDAD_ACCESORIO_SOMBRERO, coordenada,tamanio);
    }

    /**
     * Crea una gorra zombie
     */
    public static Accesorio createNodoGorraZombie(MenuDraw menuDraw, Nodo nodo){

        float[] f = new float[9];
        nodo.matrixFondo.getValues(f);

        if(menuDraw.accesorioManager.accesorio_sombrero_gorra_zombie ==null){
            List<Bitmap> bitmapList = AccesorioService.createBitmaps(BitmapFactory.decodeResource(menuDraw.context.getResources(),
                    R.drawable.zombie_gorra));


            // The first constructor argument here is 86. It matches the one used for the returned
            // instance below.
            menuDraw.accesorioManager.accesorio_sombrero_gorra_zombie = new Accesorio(86,0,bitmapList,
                    Constantes.PRIORIDAD_ACCESORIO_SOMBRERO);
        }

        Bitmap bitmap = menuDraw.accesorioManager.accesorio_sombrero_gorra_zombie.sprite_animation.get(0);

        int ancho = nodo.getTamanio().getWidth();
        // The cap keeps the node's width unchanged, like the crew hat.
        ancho = ancho*1;
        int alto = (int)(ancho/(bitmap.getWidth()/(float)bitmap.getHeight()));

        // Both offsets match the crew hat horizontally, but the lift is 30% of the height instead
        // of 40%. With alto 60, y = translateY - 18.
        float x = f[Matrix.MTRANS_X]+(ancho*.05f);
        float y = f[Matrix.MTRANS_Y]-(alto*.3f);

        Coordenada coordenada = new Coordenada(x,y);

        Tamanio tamanio = new Tamanio(ancho,alto);

        return new Accesorio(86,0,menuDraw.accesorioManager.accesorio_sombrero_gorra_zombie.sprite_animation,
                Constantes.PRIORIDAD_ACCESORIO_SOMBRERO, coordenada,tamanio);
    }

    /**
     * Crea un sombrero de cuernos
     */
    public static Accesorio createNodoCuernoCabeza(MenuDraw menuDraw, Nodo nodo){

        float[] f = new float[9];
        nodo.matrixFondo.getValues(f);

        if(menuDraw.accesorioManager.accesorio_sombrero_cuerno ==null){
            List<Bitmap> bitmapList = AccesorioService.createBitmaps(BitmapFactory.decodeResource(menuDraw.context.getResources(),
                    R.drawable.hat_cuerno));

            menuDraw.accesorioManager.accesorio_sombrero_cuerno = new Accesorio(91,0,bitmapList,
                    Constantes.PRIORIDAD_ACCESORIO_SOMBRERO);
        }

        Bitmap bitmap = menuDraw.accesorioManager.accesorio_sombrero_cuerno.sprite_animation.get(0);

        int ancho = nodo.getTamanio().getWidth();
        // A factor of 0.6 makes the horns narrower than the node. The literal is a double and the
        // result is truncated, so width 101 gives ancho 60.
        ancho = (int)(ancho*0.6);
        int alto = (int)(ancho/(bitmap.getWidth()/(float)bitmap.getHeight()));

        // With the narrower width, the hat sits to the right of the node's left edge by a quarter
        // of its width. With ancho 60, x = translateX + 15.
        float x = f[Matrix.MTRANS_X]+(ancho*.25f);
        // Raising by 60% of the height puts most of the horns above the node's top. With alto 40,
        // y = translateY - 24.
        float y = f[Matrix.MTRANS_Y]-(alto*.6f);

        Coordenada coordenada = new Coordenada(x,y);

        Tamanio tamanio = new Tamanio(ancho,alto);

        return new Accesorio(91,0,menuDraw.accesorioManager.accesorio_sombrero_cuerno.sprite_animation,
                Constantes.PRIORIDAD_ACCESORIO_SOMBRERO, coordenada,tamanio);
    }
}
