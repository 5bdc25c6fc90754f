/*
 * Builds hat accessory nodes that sit on a character node and hands them, through
 * AccesorioService.createNodo or AccesorioService.createNodoSaved, to the caller's node list. Each
 * hat has a pair of static methods that share one cached Accesorio held on
 * menuDraw.accesorioManager. Whichever method of the pair runs first fills that cache when it is
 * null, and later calls reuse its sprite_animation list. The placing method sizes the hat from the
 * character's width and the first frame's aspect ratio, and positions it from the translation in
 * the character's matrixFondo. The saved variant skips that maths and passes on bounds that the
 * caller supplies.
 */
package com.garderen.myCartoonMaker.AccesoriosService.AssetsService;

import android.graphics.Bitmap;

import com.garderen.myCartoonMaker.model.Accesorio;
import com.garderen.myCartoonMaker.model.Constantes;
import com.garderen.myCartoonMaker.model.MenuDraw;
import com.garderen.myCartoonMaker.model.Nodo;

import java.util.List;

/**
 * Holds no fields of its own. All state it reads or writes lives on the MenuDraw passed in, and
 * only the two methods of one pair touch the same cache field.
 */
public class AccesorioSombreroService {

    //----------------------SOMBRERO1------------------------
    public static void createNodoBoina(List<Nodo> nodos, MenuDraw menuDraw, Nodo nodo_original){
        //Valores de la matrix
        float valores[] = new float[9];
        // Android's Matrix.getValues fills the 3x3 matrix row by row, so index 2 is the X
        // translation and index 5 is the Y translation. Only these two are read, so scale or
        // rotation in matrixFondo does not move the hat's anchor.
        nodo_original.matrixFondo.getValues(valores);

        Bitmap bitmap;
        // Creates the shared template the first time any boina is placed or restored.
        // createNodoSavedBoina must keep the same first argument and priority, or a restored boina
        // would not match a freshly placed one.
        if(menuDraw.accesorioManager.accesorio_sombrero_boina == null){
            List<Bitmap> bitmaps = AccesorioService.createBitmaps(null);
            menuDraw.accesorioManager.accesorio_sombrero_boina = new Accesorio(75,
                    0, bitmaps, Constantes.PRIORIDAD_ACCESORIO_SOMBRERO);
        }
        // Each node gets its own Accesorio object. It is given the cached sprite_animation list
        // instead of another createBitmaps call.
        Accesorio accesorio = new Accesorio(75, 0,
                menuDraw.accesorioManager.accesorio_sombrero_boina.sprite_animation,
                Constantes.PRIORIDAD_ACCESORIO_SOMBRERO);
        // The first frame only supplies the aspect ratio. On an empty list, get(0) throws
        // IndexOutOfBoundsException.
        bitmap = menuDraw.accesorioManager.accesorio_sombrero_boina.sprite_animation.get(0);

        // The hat is 30% wider than the character. A 200-pixel character gives (int)(260.0) = 260,
        // and the cast truncates toward zero.
        int width = (int)(nodo_original.getTamanio().getWidth()*1.3);
        // Height keeps the frame's aspect ratio. For a 100x50 frame the ratio is 2.0f, so 260 /
        // 2.0 gives 130. The float cast prevents integer division of the frame sizes, which would
        // turn 100/150 into 0.
        int height = (int)(width / ((float) bitmap.getWidth()/bitmap.getHeight()));
        // The hat is shifted left by a fifth of its width and up by 30% of its height so it
        // overhangs the head. With translation (400, 300) and the 260x130 size above, left = 400 -
        // 52 = 348 and top = 300 - 39 = 261.
        float left = valores[2]-width*0.20f;
        float top = valores[5]-height*0.3f;
        // Passes the computed bounds and the per-node Accesorio to the shared builder along with
        // the caller's list. This method returns nothing.
        AccesorioService.createNodo(nodos, menuDraw, nodo_original, width, height, left,
                top, accesorio);
    }
    /**
     * Rebuilds a boina from bounds stored earlier, so it reads neither the matrix nor the frame
     * size. The template is still created on demand, because a restore may run before
     * createNodoBoina ever has.
     */
    public static void createNodoSavedBoina(List<Nodo> nodos, MenuDraw menuDraw, Nodo nodo_original,float left, float top, int width, int height){
        if(menuDraw.accesorioManager.accesorio_sombrero_boina == null){
            List<Bitmap> bitmaps = AccesorioService.createBitmaps(null);
            menuDraw.accesorioManager.accesorio_sombrero_boina = new Accesorio(75,
                    0, bitmaps, Constantes.PRIORIDAD_ACCESORIO_SOMBRERO);
        }
        // Uses the same constructor values as the placing path, so restored and new boinas differ
        // only in their bounds.
        Accesorio accesorio = new Accesorio(75, 0,
                menuDraw.accesorioManager.accesorio_sombrero_boina.sprite_animation, Constantes.PRIORIDAD_ACCESORIO_SOMBRERO);
        // The argument order differs from createNodo: here left and top come before width and
        // height. Swapping them would silently misplace the hat.
        AccesorioService.createNodoSaved(nodos, menuDraw, nodo_original, left, top, width, height, accesorio);
    }

    //----------------------SOMBRERO2------------------------
    public static void createNodoCasco(List<Nodo> nodos, MenuDraw menuDraw, Nodo nodo_original){
        //Valores de la matrix original

        float valores[] = new float[9];
        // Only the translation entries are used below.
        nodo_original.matrixFondo.getValues(valores);

        Bitmap bitmap;
        // The cache is filled on first use. The first argument must stay in step with
        // createNodoSavedCasco.
        if(menuDraw.accesorioManager.accesorio_sombrero_casco == null){
            List<Bitmap> bitmaps = AccesorioService.createBitmaps(null);
            menuDraw.accesorioManager.accesorio_sombrero_casco = new Accesorio(92,
                    0, bitmaps, Constantes.PRIORIDAD_ACCESORIO_SOMBRERO);
        }
        Accesorio accesorio = new Accesorio(92, 0,
                menuDraw.accesorioManager.accesorio_sombrero_casco.sprite_animation,
                Constantes.PRIORIDAD_ACCESORIO_SOMBRERO);
        // The first frame provides the aspect ratio, and it must exist.
        bitmap = menuDraw.accesorioManager.accesorio_sombrero_casco.sprite_animation.get(0);

        // The hat is 10% wider than the character, so a 200-pixel width gives 220.
        int width = (int)(nodo_original.getTamanio().getWidth()*1.1);
        int height = (int)(width / ((float) bitmap.getWidth()/bitmap.getHeight()));
        // The shift is a tenth of the hat's width, so a 220-wide hat gives left = tx - 22. The
        // lift is 30% of its height.
        float left = valores[2]-width*0.1f;
        float top = valores[5]-height*0.3f;
        AccesorioService.createNodo(nodos, menuDraw, nodo_original, width, height, left,
                top, accesorio);
    }
    /**
     * Restores a casco from stored bounds and creates the template if no casco has been placed
     * yet.
     */
    public static void createNodoSavedCasco(List<Nodo> nodos, MenuDraw menuDraw, Nodo nodo_original,float left, float top, int width, int height){
        if(menuDraw.accesorioManager.accesorio_sombrero_casco == null){
            List<Bitmap> bitmaps = AccesorioService.createBitmaps(null);
            menuDraw.accesorioManager.accesorio_sombrero_casco = new Accesorio(92,
                    0, bitmaps, Constantes.PRIORIDAD_ACCESORIO_SOMBRERO);
        }
        Accesorio accesorio = new Accesorio(92, 0,
                menuDraw.accesorioManager.accesorio_sombrero_casco.sprite_animation, Constantes.PRIORIDAD_ACCESORIO_SOMBRERO);
        // Saved bounds pass through unchanged, with left and top first.
        AccesorioService.createNodoSaved(nodos, menuDraw, nodo_original, left, top, width, height, accesorio);
    }

    //----------------------SOMBRERO3------------------------
    public static void createNodoGorra(List<Nodo> nodos, MenuDraw menuDraw, Nodo nodo_original){
        //Valores de la matrix original
        float valores[] = new float[9];
        nodo_original.matrixFondo.getValues(valores);

        Bitmap bitmap;
        // Lazy creation keyed on accesorio_sombrero_gorra, shared with createNodoSavedGorra.
        if(menuDraw.accesorioManager.accesorio_sombrero_gorra == null){
            List<Bitmap> bitmaps = AccesorioService.createBitmaps(null);
            menuDraw.accesorioManager.accesorio_sombrero_gorra = new Accesorio(86,
                    0, bitmaps, Constantes.PRIORIDAD_ACCESORIO_SOMBRERO);
        }
        Accesorio accesorio = new Accesorio(86, 0,
                menuDraw.accesorioManager.accesorio_sombrero_gorra.sprite_animation,
                Constantes.PRIORIDAD_ACCESORIO_SOMBRERO);
        // The aspect ratio comes from frame zero of the cached list.
        bitmap = menuDraw.accesorioManager.accesorio_sombrero_gorra.sprite_animation.get(0);

        // 1.15 is not exact in binary, so a width of 200 gives 229.99999999999997, which truncates
        // to 229, not 230.
        int width = (int)(nodo_original.getTamanio().getWidth()*1.15);
        int height = (int)(width / ((float) bitmap.getWidth()/bitmap.getHeight()));
        // There is no horizontal shift, so the cap's left edge lines up with the character's X
        // translation.
        float left = valores[2];
        // height/2 is integer division done before the subtraction. An odd height such as 115
        // lifts the hat by 57, not 57.5.
        float top = valores[5]-height/2;
        AccesorioService.createNodo(nodos, menuDraw, nodo_original, width, height, left,
                top, accesorio);
    }
    /**
     * Restores a gorra from stored bounds. The cache check lets it run before any gorra has been
     * placed.
     */
    public static void createNodoSavedGorra(List<Nodo> nodos, MenuDraw menuDraw, Nodo nodo_original,float left, float top, int width, int height){
        if(menuDraw.accesorioManager.accesorio_sombrero_gorra == null){
            List<Bitmap> bitmaps = AccesorioService.createBitmaps(null);
            menuDraw.accesorioManager.accesorio_sombrero_gorra = new Accesorio(86,
                    0, bitmaps, Constantes.PRIORIDAD_ACCESORIO_SOMBRERO);
        }
        Accesorio accesorio = new Accesorio(86, 0,
                menuDraw.accesorioManager.accesorio_sombrero_gorra.sprite_animation, Constantes.PRIORIDAD_ACCESORIO_SOMBRERO);
        // Hands over the stored bounds as given.
        AccesorioService.createNodoSaved(nodos, menuDraw, nodo_original, left, top, width, height, accesorio);
    }

    //----------------------SOMBRERO4------------------------
    public static void createNodoVaqueroClaro(List<Nodo> nodos, MenuDraw menuDraw, Nodo nodo_original){
        //Valores de la matrix original
        float valores[] = new float[9];
        nodo_original.matrixFondo.getValues(valores);

        Bitmap bitmap;
        // This hat has its own cache field, so it never shares frames with the vaquero_oscuro
        // pair.
        if(menuDraw.accesorioManager.accesorio_sombrero_vaquero_claro == null){
            List<Bitmap> bitmaps = AccesorioService.createBitmaps(null);
            menuDraw.accesorioManager.accesorio_sombrero_vaquero_claro = new Accesorio(87,
                    0, bitmaps, Constantes.PRIORIDAD_ACCESORIO_SOMBRERO);
        }
        Accesorio accesorio = new Accesorio(87, 0,
                menuDraw.accesorioManager.accesorio_sombrero_vaquero_claro.sprite_animation,
                Constantes.PRIORIDAD_ACCESORIO_SOMBRERO);
        // Frame zero sets the aspect ratio.
        bitmap = menuDraw.accesorioManager.accesorio_sombrero_vaquero_claro.sprite_animation.get(0);

        // 1.4f times a width of 200 rounds to 280.0f in float arithmetic, so the width becomes
        // 280.
        int width = (int)(nodo_original.getTamanio().getWidth()*1.4f);
        int height = (int)(width / ((float) bitmap.getWidth()/bitmap.getHeight()));
        // For a 280-wide hat, left = tx - 42.
        float left = valores[2]-width*0.15f;
        // This is integer halving, so an odd height drops its half pixel before the subtraction.
        float top = valores[5]-height/2;
        AccesorioService.createNodo(nodos, menuDraw, nodo_original, width, height, left,
                top, accesorio);
    }
    /**
     * Restores a vaquero_claro hat. The template values must match createNodoVaqueroClaro.
     */
    public static void createNodoSavedVaqueroClaro(List<Nodo> nodos, MenuDraw menuDraw, Nodo nodo_original,float left, float top, int width, int height){
        if(menuDraw.accesorioManager.accesorio_sombrero_vaquero_claro == null){
            List<Bitmap> bitmaps = AccesorioService.createBitmaps(null);
            menuDraw.accesorioManager.accesorio_sombrero_vaquero_claro = new Accesorio(87,
                    0, bitmaps, Constantes.PRIORIDAD_ACCESORIO_SOMBRERO);
        }
        Accesorio accesorio = new Accesorio(87, 0,
                menuDraw.accesorioManager.accesorio_sombrero_vaquero_claro.sprite_animation, Constantes.PRIORIDAD_ACCESORIO_SOMBRERO);
        // Stored left, top, width and height are forwarded in that order.
        AccesorioService.createNodoSaved(nodos, menuDraw, nodo_original, left, top, width, height, accesorio);
    }

    //----------------------SOMBRERO5------------------------
    public static void createNodoPirata(List<Nodo> nodos, MenuDraw menuDraw, Nodo nodo_original){
        //Valores de la matrix original
        float valores[] = new float[9];
        nodo_original.matrixFondo.getValues(valores);

        Bitmap bitmap;
        // Cache shared with createNodoSavedPirata only.
        if(menuDraw.accesorioManager.accesorio_sombrero_pirata == null){
            List<Bitmap> bitmaps = AccesorioService.createBitmaps(null);
            menuDraw.accesorioManager.accesorio_sombrero_pirata = new Accesorio(94,
                    0, bitmaps, Constantes.PRIORIDAD_ACCESORIO_SOMBRERO);
        }
        Accesorio accesorio = new Accesorio(94, 0,
                menuDraw.accesorioManager.accesorio_sombrero_pirata.sprite_animation,
                Constantes.PRIORIDAD_ACCESORIO_SOMBRERO);
        // The first frame must exist.
        bitmap = menuDraw.accesorioManager.accesorio_sombrero_pirata.sprite_animation.get(0);

        // The hat is 40% wider than the character, so a 200-pixel width gives 280.
        int width = (int)(nodo_original.getTamanio().getWidth()*1.4f);
        int height = (int)(width / ((float) bitmap.getWidth()/bitmap.getHeight()));
        float left = valores[2]-width*0.15f;
        // The lift is half the height, using integer division.
        float top = valores[5]-height/2;
        AccesorioService.createNodo(nodos, menuDraw, nodo_original, width, height, left,
                top, accesorio);
    }
    /**
     * Restores a pirata hat, creating the template if no pirata hat has been placed yet.
     */
    public static void createNodoSavedPirata(List<Nodo> nodos, MenuDraw menuDraw, Nodo nodo_original,float left, float top, int width, int height){
        if(menuDraw.accesorioManager.accesorio_sombrero_pirata == null){
            List<Bitmap> bitmaps = AccesorioService.createBitmaps(null);
            menuDraw.accesorioManager.accesorio_sombrero_pirata = new Accesorio(94,
                    0, bitmaps, Constantes.PRIORIDAD_ACCESORIO_SOMBRERO);
        }
        Accesorio accesorio = new Accesorio(94, 0,
                menuDraw.accesorioManager.accesorio_sombrero_pirata.sprite_animation, Constantes.PRIORIDAD_ACCESORIO_SOMBRERO);
        // Forwards the bounds unchanged.
        AccesorioService.createNodoSaved(nodos, menuDraw, nodo_original, left, top, width, height, accesorio);
    }

    //----------------------SOMBRERO6------------------------
    public static void createNodoPolicia(List<Nodo> nodos, MenuDraw menuDraw, Nodo nodo_original){
        //Valores de la matrix original
        float valores[] = new float[9];
        nodo_original.matrixFondo.getValues(valores);

        Bitmap bitmap;
        // Lazy cache for the policia pair.
        if(menuDraw.accesorioManager.accesorio_sombrero_policia == null){
            List<Bitmap> bitmaps = AccesorioService.createBitmaps(null);
            menuDraw.accesorioManager.accesorio_sombrero_policia = new Accesorio(90,
                    0, bitmaps, Constantes.PRIORIDAD_ACCESORIO_SOMBRERO);
        }
        Accesorio accesorio = new Accesorio(90, 0,
                menuDraw.accesorioManager.accesorio_sombrero_policia.sprite_animation,
                Constantes.PRIORIDAD_ACCESORIO_SOMBRERO);
        // The aspect ratio comes from frame zero.
        bitmap = menuDraw.accesorioManager.accesorio_sombrero_policia.sprite_animation.get(0);

        // A width of 200 gives 280.
        int width = (int)(nodo_original.getTamanio().getWidth()*1.4f);
        int height = (int)(width / ((float) bitmap.getWidth()/bitmap.getHeight()));
        float left = valores[2]-width*0.15f;
        // For a 280x140 hat anchored at (400, 300), left = 358 and top = 300 - 56 = 244.
        float top = valores[5]-height*0.4f;
        AccesorioService.createNodo(nodos, menuDraw, nodo_original, width, height, left,
                top, accesorio);
    }
    /**
     * Restores a policia hat from stored bounds.
     */
    public static void createNodoSavedPolicia(List<Nodo> nodos, MenuDraw menuDraw, Nodo nodo_original,float left, float top, int width, int height){
        if(menuDraw.accesorioManager.accesorio_sombrero_policia == null){
            List<Bitmap> bitmaps = AccesorioService.createBitmaps(null);
            menuDraw.accesorioManager.accesorio_sombrero_policia = new Accesorio(90,
                    0, bitmaps, Constantes.PRIORIDAD_ACCESORIO_SOMBRERO);
        }
        Accesorio accesorio = new Accesorio(90, 0,
                menuDraw.accesorioManager.accesorio_sombrero_policia.sprite_animation, Constantes.PRIORIDAD_ACCESORIO_SOMBRERO);
        // Stored bounds are passed through, with left and top first.
        AccesorioService.createNodoSaved(nodos, menuDraw, nodo_original, left, top, width, height, accesorio);
    }

    //----------------------SOMBRERO7------------------------
    public static void createNodoHoya(List<Nodo> nodos, MenuDraw menuDraw, Nodo nodo_original){
        //Valores de la matrix original
        float valores[] = new float[9];
        nodo_original.matrixFondo.getValues(valores);

        Bitmap bitmap;
        // Lazy cache for the hoya pair.
        if(menuDraw.accesorioManager.accesorio_sombrero_hoya == null){
            List<Bitmap> bitmaps = AccesorioService.createBitmaps(null);
            menuDraw.accesorioManager.accesorio_sombrero_hoya = new Accesorio(88,
                    0, bitmaps, Constantes.PRIORIDAD_ACCESORIO_SOMBRERO);
        }
        Accesorio accesorio = new Accesorio(88, 0,
                menuDraw.accesorioManager.accesorio_sombrero_hoya.sprite_animation,
                Constantes.PRIORIDAD_ACCESORIO_SOMBRERO);
        // Frame zero must be present.
        bitmap = menuDraw.accesorioManager.accesorio_sombrero_hoya.sprite_animation.get(0);

        // A width of 200 gives 280.
        int width = (int)(nodo_original.getTamanio().getWidth()*1.4f);
        int height = (int)(width / ((float) bitmap.getWidth()/bitmap.getHeight()));
        // For a 280-wide hat, left = tx - 84.
        float left = valores[2]-width*0.3f;
        // This is integer division by 3, so a height of 140 lifts by 46, not 46.67.
        float top = valores[5]-height/3;
        AccesorioService.createNodo(nodos, menuDraw, nodo_original, width, height, left,
                top, accesorio);
    }
    /**
     * Restores a hoya hat, creating the template on demand.
     */
    public static void createNodoSavedHoya(List<Nodo> nodos, MenuDraw menuDraw, Nodo nodo_original,float left, float top, int width, int height){
        if(menuDraw.accesorioManager.accesorio_sombrero_hoya == null){
            List<Bitmap> bitmaps = AccesorioService.createBitmaps(null);
            menuDraw.accesorioManager.accesorio_sombrero_hoya = new Accesorio(88,
                    0, bitmaps, Constantes.PRIORIDAD_ACCESORIO_SOMBRERO);
        }
        Accesorio accesorio = new Accesorio(88, 0,
                menuDraw.accesorioManager.accesorio_sombrero_hoya.sprite_animation, Constantes.PRIORIDAD_ACCESORIO_SOMBRERO);
        // Forwards the stored bounds.
        AccesorioService.createNodoSaved(nodos, menuDraw, nodo_original, left, top, width, height, accesorio);
    }

    //----------------------SOMBRERO8------------------------
    public static void createNodoCaballero(List<Nodo> nodos, MenuDraw menuDraw, Nodo nodo_original){
        //Valores de la matrix original

        float valores[] = new float[9];
        nodo_original.matrixFondo.getValues(valores);

        Bitmap bitmap;
        // Lazy cache for the caballero pair.
        if(menuDraw.accesorioManager.accesorio_sombrero_caballero == null){
            List<Bitmap> bitmaps = AccesorioService.createBitmaps(null);
            menuDraw.accesorioManager.accesorio_sombrero_caballero = new Accesorio(91,
                    0, bitmaps, Constantes.PRIORIDAD_ACCESORIO_SOMBRERO);
        }
        Accesorio accesorio = new Accesorio(91, 0,
                menuDraw.accesorioManager.accesorio_sombrero_caballero.sprite_animation,
                Constantes.PRIORIDAD_ACCESORIO_SOMBRERO);
        // The first frame supplies the aspect ratio.
        bitmap = menuDraw.accesorioManager.accesorio_sombrero_caballero.sprite_animation.get(0);

        // A width of 200 gives 260.
        int width = (int)(nodo_original.getTamanio().getWidth()*1.3);
        int height = (int)(width / ((float) bitmap.getWidth()/bitmap.getHeight()));
        // For a 260x130 hat, left = tx - 52 and top = ty - 39.
        float left = valores[2]-width*0.2f;
        float top = valores[5]-height*0.3f;
        AccesorioService.createNodo(nodos, menuDraw, nodo_original, width, height, left,
                top, accesorio);
    }
    /**
     * Restores a caballero hat from stored bounds.
     */
    public static void createNodoSavedCaballero(List<Nodo> nodos, MenuDraw menuDraw, Nodo nodo_original,float left, float top, int width, int height){
        if(menuDraw.accesorioManager.accesorio_sombrero_caballero == null){
            List<Bitmap> bitmaps = AccesorioService.createBitmaps(null);
            menuDraw.accesorioManager.accesorio_sombrero_caballero = new Accesorio(91,
                    0, bitmaps, Constantes.PRIORIDAD_ACCESORIO_SOMBRERO);
        }
        Accesorio accesorio = new Accesorio(91, 0,
                menuDraw.accesorioManager.accesorio_sombrero_caballero.sprite_animation, Constantes.PRIORIDAD_ACCESORIO_SOMBRERO);
        // Forwards the bounds unchanged.
        AccesorioService.createNodoSaved(nodos, menuDraw, nodo_original, left, top, width, height, accesorio);
    }

    //----------------------SOMBRERO9------------------------
    public static void createNodoVaqueroOscuro(List<Nodo> nodos, MenuDraw menuDraw, Nodo nodo_original){
        //Valores de la matrix original
        float valores[] = new float[9];
        nodo_original.matrixFondo.getValues(valores);

        Bitmap bitmap;
        // This field is separate from accesorio_sombrero_vaquero_claro, so each hat keeps its own
        // frames.
        if(menuDraw.accesorioManager.accesorio_sombrero_vaquero_oscuro == null){
            List<Bitmap> bitmaps = AccesorioService.createBitmaps(null);
            menuDraw.accesorioManager.accesorio_sombrero_vaquero_oscuro = new Accesorio(89,
                    0, bitmaps, Constantes.PRIORIDAD_ACCESORIO_SOMBRERO);
        }
        Accesorio accesorio = new Accesorio(89, 0,
                menuDraw.accesorioManager.accesorio_sombrero_vaquero_oscuro.sprite_animation,
                Constantes.PRIORIDAD_ACCESORIO_SOMBRERO);
        // Frame zero must exist.
        bitmap = menuDraw.accesorioManager.accesorio_sombrero_vaquero_oscuro.sprite_animation.get(0);

        // A width of 200 gives 280.
        int width = (int)(nodo_original.getTamanio().getWidth()*1.4f);
        int height = (int)(width / ((float) bitmap.getWidth()/bitmap.getHeight()));
        float left = valores[2]-width*0.15f;
        // Halving uses integer division.
        float top = valores[5]-height/2;
        AccesorioService.createNodo(nodos, menuDraw, nodo_original, width, height, left,
                top, accesorio);
    }
    /**
     * Restores a vaquero_oscuro hat. Its values must stay in step with createNodoVaqueroOscuro.
     */
    public static void createNodoSavedVaqueroOscuro(List<Nodo> nodos, MenuDraw menuDraw, Nodo nodo_original,float left, float top, int width, int height){
        if(menuDraw.accesorioManager.accesorio_sombrero_vaquero_oscuro == null){
            List<Bitmap> bitmaps = AccesorioService.createBitmaps(null);
            menuDraw.accesorioManager.accesorio_sombrero_vaquero_oscuro = new Accesorio(89,
                    0, bitmaps, Constantes.PRIORIDAD_ACCESORIO_SOMBRERO);
        }
        Accesorio accesorio = new Accesorio(89, 0,
                menuDraw.accesorioManager.accesorio_sombrero_vaquero_oscuro.sprite_animation, Constantes.PRIORIDAD_ACCESORIO_SOMBRERO);
        // Stored bounds are forwarded.
        AccesorioService.createNodoSaved(nodos, menuDraw, nodo_original, left, top, width, height, accesorio);
    }

    //----------------------SOMBRERO10------------------------
    public static void createNodoPirataChica(List<Nodo> nodos, MenuDraw menuDraw, Nodo nodo_original){
        //Valores de la matrix original
        float valores[] = new float[9];
        nodo_original.matrixFondo.getValues(valores);

        Bitmap bitmap;
        // Lazy cache for the pirata_chica pair.
        if(menuDraw.accesorioManager.accesorio_sombrero_pirata_chica == null){
            List<Bitmap> bitmaps = AccesorioService.createBitmaps(null);
            menuDraw.accesorioManager.accesorio_sombrero_pirata_chica = new Accesorio(95,
                    0, bitmaps, Constantes.PRIORIDAD_ACCESORIO_SOMBRERO);
        }
        Accesorio accesorio = new Accesorio(95, 0,
                menuDraw.accesorioManager.accesorio_sombrero_pirata_chica.sprite_animation,
                Constantes.PRIORIDAD_ACCESORIO_SOMBRERO);
        // The first frame sets the aspect ratio.
        bitmap = menuDraw.accesorioManager.accesorio_sombrero_pirata_chica.sprite_animation.get(0);

        // A width of 200 gives 280.
        int width = (int)(nodo_original.getTamanio().getWidth()*1.4f);
        int height = (int)(width / ((float) bitmap.getWidth()/bitmap.getHeight()));
        float left = valores[2]-width*0.15f;
        // Integer halving lifts a height of 141 by 70.
        float top = valores[5]-height/2;
        AccesorioService.createNodo(nodos, menuDraw, nodo_original, width, height, left,
                top, accesorio);
    }
    /**
     * Restores a pirata_chica hat from stored bounds.
     */
    public static void createNodoSavedPirataChica(List<Nodo> nodos, MenuDraw menuDraw, Nodo nodo_original,float left, float top, int width, int height){
        if(menuDraw.accesorioManager.accesorio_sombrero_pirata_chica == null){
            List<Bitmap> bitmaps = AccesorioService.createBitmaps(null);
            menuDraw.accesorioManager.accesorio_sombrero_pirata_chica = new Accesorio(95,
                    0, bitmaps, Constantes.PRIORIDAD_ACCESORIO_SOMBRERO);
        }
        Accesorio accesorio = new Accesorio(95, 0,
                menuDraw.accesorioManager.accesorio_sombrero_pirata_chica.sprite_animation, Constantes.PRIORIDAD_ACCESORIO_SOMBRERO);
        // Forwards the bounds as given.
        AccesorioService.createNodoSaved(nodos, menuDraw, nodo_original, left, top, width, height, accesorio);
    }

    //----------------------SOMBRERO11------------------------
    public static void createNodoSanta(List<Nodo> nodos, MenuDraw menuDraw, Nodo nodo_original){
        //Valores de la matrix original
        float valores[] = new float[9];
        nodo_original.matrixFondo.getValues(valores);

        Bitmap bitmap;
        // Lazy cache for the santa pair.
        if(menuDraw.accesorioManager.accesorio_sombrero_santa == null){
            List<Bitmap> bitmaps = AccesorioService.createBitmaps(null);
            menuDraw.accesorioManager.accesorio_sombrero_santa = new Accesorio(93,
                    0, bitmaps, Constantes.PRIORIDAD_ACCESORIO_SOMBRERO);
        }
        Accesorio accesorio = new Accesorio(93, 0,
                menuDraw.accesorioManager.accesorio_sombrero_santa.sprite_animation,
                Constantes.PRIORIDAD_ACCESORIO_SOMBRERO);
        // Frame zero must be present.
        bitmap = menuDraw.accesorioManager.accesorio_sombrero_santa.sprite_animation.get(0);

        // 1.45f times 200 rounds to 290.0f, so the width is 290.
        int width = (int)(nodo_original.getTamanio().getWidth()*1.45f);
        int height = (int)(width / ((float) bitmap.getWidth()/bitmap.getHeight()));
        // For a 290-wide hat, left = tx - 87. For a height of 145, top = ty - 50.75.
        float left = valores[2]-width*0.3f;
        float top = valores[5]-height*0.35f;
        AccesorioService.createNodo(nodos, menuDraw, nodo_original, width, height, left,
                top, accesorio);
    }
    /**
     * Restores a santa hat, creating the template on demand.
     */
    public static void createNodoSavedSanta(List<Nodo> nodos, MenuDraw menuDraw, Nodo nodo_original,float left, float top, int width, int height){
        if(menuDraw.accesorioManager.accesorio_sombrero_santa == null){
            List<Bitmap> bitmaps = AccesorioService.createBitmaps(null);
            menuDraw.accesorioManager.accesorio_sombrero_santa = new Accesorio(93,
                    0, bitmaps, Constantes.PRIORIDAD_ACCESORIO_SOMBRERO);
        }
        Accesorio accesorio = new Accesorio(93, 0,
                menuDraw.accesorioManager.accesorio_sombrero_santa.sprite_animation, Constantes.PRIORIDAD_ACCESORIO_SOMBRERO);
        // Stored bounds pass through unchanged.
        AccesorioService.createNodoSaved(nodos, menuDraw, nodo_original, left, top, width, height, accesorio);
    }

    //----------------------SOMBRERO12------------------------
    public static void createNodoPirataTripulante(List<Nodo> nodos, MenuDraw menuDraw, Nodo nodo_original){
        //Valores de la matrix original
        float valores[] = new float[9];
        nodo_original.matrixFondo.getValues(valores);

        Bitmap bitmap;
        // Lazy cache shared only with createNodoSavedPirataTripulante.
        if(menuDraw.accesorioManager.accesorio_sombrero_tripulante == null){
            List<Bitmap> bitmaps = AccesorioService.createBitmaps(null);
            menuDraw.accesorioManager.accesorio_sombrero_tripulante = new Accesorio(96,
                    0, bitmaps, Constantes.PRIORIDAD_ACCESORIO_SOMBRERO);
        }
        Accesorio accesorio = new Accesorio(96, 0,
                menuDraw.accesorioManager.accesorio_sombrero_tripulante.sprite_animation,
                Constantes.PRIORIDAD_ACCESORIO_SOMBRERO);
        // The first frame supplies the aspect ratio.
        bitmap = menuDraw.accesorioManager.accesorio_sombrero_tripulante.sprite_animation.get(0);

        // There is no scaling or cast, so the hat is exactly as wide as the character.
        int width = nodo_original.getTamanio().getWidth();
        int height = (int)(width / ((float) bitmap.getWidth()/bitmap.getHeight()));
        float left = valores[2];
        // For a height of 100, top = ty - 40.
        float top = valores[5]-height*0.4f;
        AccesorioService.createNodo(nodos, menuDraw, nodo_original, width, height, left,
                top, accesorio);
    }
    /**
     * Restores a tripulante hat from stored bounds. It checks the same
     * accesorio_sombrero_tripulante field as the placing method.
     */
    public static void createNodoSavedPirataTripulante(List<Nodo> nodos, MenuDraw menuDraw, Nodo nodo_original,float left, float top, int width, int height){
        if(menuDraw.accesorioManager.accesorio_sombrero_tripulante == null){
            List<Bitmap> bitmaps = AccesorioService.createBitmaps(null);
            menuDraw.accesorioManager.accesorio_sombrero_tripulante = new Accesorio(96,
                    0, bitmaps, Constantes.PRIORIDAD_ACCESORIO_SOMBRERO);
        }
        Accesorio accesorio = new Accesorio(96, 0,
                menuDraw.accesorioManager.accesorio_sombrero_tripulante.sprite_animation, Constantes.PRIORIDAD_ACCESORIO_SOMBRERO);
        // Forwards the stored bounds, with left and top first.
        AccesorioService.createNodoSaved(nodos, menuDraw, nodo_original, left, top, width, height, accesorio);
    }
}
