/*
 * Builds hair accessory nodes for a character node, with one pair of static methods per hair
 * variant. The plain method reads the node's matrix translation and size. It scales a width from
 * the node width and derives a height from the first sprite frame's aspect ratio. It then offsets
 * the position and passes everything, with a fresh Accesorio, to AccesorioService.createNodo. The
 * saved method takes position and widths from its caller and hands them to
 * AccesorioService.createNodoSaved instead. Both methods of a pair lazily fill the same template
 * field in menu.accesorioManager from AccesorioService.createBitmaps(null), so either one may
 * build it first.
 */
package com.garderen.myCartoonMaker.AccesoriosService.AssetsService;

import android.graphics.Bitmap;

import com.garderen.myCartoonMaker.model.Accesorio;
import com.garderen.myCartoonMaker.model.Constantes;
import com.garderen.myCartoonMaker.model.MenuDraw;
import com.garderen.myCartoonMaker.model.Nodo;

import java.util.List;

/**
 * Holds no state of its own: everything persistent lives in menu.accesorioManager, whose template
 * fields are only assigned while null, and lista is only forwarded to AccesorioService. Within
 * each pair, both methods use the same manager field and the same first constructor value, so
 * change them together or a restored node will differ from a newly added one.
 */
public class AccesorioPeloService {
    /**
     * Chica variant: 1.4 times the node width, moved left by 0.3 of the node width and up by 0.4
     * of its height from the node's translation. Example: a node 100 wide and 120 high, translated
     * to (50, 80), gives posX about 20 and posY about 32.
     */
    public static void createNodoChica(List<Nodo> lista, MenuDraw menu, Nodo nodo) {
        float[] valores = new float[9];
        // getValues fills all nine entries, but only index 2 and index 5 are read. In an Android
        // Matrix value array these are the x and y translation, so scale or skew stored in the
        // matrix does not shift the anchor computed here.
        nodo.matrixFondo.getValues(valores);

        // Lazy cache: the template is built only while this field is null. Later calls, including
        // createNodoSavedChica, reuse it instead of calling createBitmaps again.
        if(menu.accesorioManager.accesorio_pelo_chica == null) {
            List<Bitmap> bitmap = AccesorioService.createBitmaps(null);

            menu.accesorioManager.accesorio_pelo_chica = new Accesorio(70, 0, bitmap, Constantes.PRIORIDAD_ACCESORIO_PELO);
        }

        // A separate Accesorio is made for every placed node. It is built from the cached
        // template's sprite_animation rather than from a new createBitmaps call.
        final Accesorio accesorio = new Accesorio(70, 0, menu.accesorioManager.accesorio_pelo_chica.sprite_animation, Constantes.PRIORIDAD_ACCESORIO_PELO);

        // Only frame 0 sets the proportions, so sprite_animation must hold at least one bitmap or
        // get(0) throws IndexOutOfBoundsException. The height computed below fits frame 0 only.
        Bitmap imagen = menu.accesorioManager.accesorio_pelo_chica.sprite_animation.get(0);

        // The double product is truncated toward zero by the cast. For example, width 101 gives
        // 141.4, which becomes 141.
        int ancho = (int) (nodo.getTamanio().getWidth() * 1.4);
        // Keeps frame 0's aspect ratio by dividing ancho by the float width-to-height ratio.
        // Example: a 300 by 150 frame has ratio 2.0, so ancho 140 gives altura 70. The cast
        // truncates again.
        int altura = (int) (ancho / ((float) imagen.getWidth() / imagen.getHeight()));
        // Offsets are fractions of the node's own size, so the hair follows the node's translation
        // and scales with its dimensions.
        final float posX = valores[2] - (nodo.getTamanio().getWidth() * 0.3f);
        final float posY = valores[5] - (nodo.getTamanio().getHeigth() * 0.4f);

        // All of the geometry is decided above; this method adds nothing to lista itself, that is
        // left to createNodo.
        AccesorioService.createNodo(lista, menu, nodo, ancho, altura, posX, posY, accesorio);
    }

    /**
     * Restores the chica variant from stored values. posXAccesorio, posYAccesorio, anchoAccesorio
     * and anchoGuardado go to createNodoSaved unchanged, skipping the 1.4 factor and the offsets
     * used by createNodoChica.
     */
    public static void createNodoSavedChica(List<Nodo> lista, MenuDraw menu, Nodo nodo, float posXAccesorio, float posYAccesorio, int anchoAccesorio, int anchoGuardado) {
        // Same null check and template field as createNodoChica. Whichever of the two runs first
        // builds the bitmaps, and the other reuses them.
        if(menu.accesorioManager.accesorio_pelo_chica == null) {
            List<Bitmap> bitmap = AccesorioService.createBitmaps(null);

            menu.accesorioManager.accesorio_pelo_chica = new Accesorio(70, 0, bitmap, Constantes.PRIORIDAD_ACCESORIO_PELO);
        }
        // The Accesorio is built with the same values as in createNodoChica, so a restored node
        // carries the same variant value and priority as a freshly added one.
        AccesorioService.createNodoSaved(lista, menu, nodo, posXAccesorio, posYAccesorio, anchoAccesorio, anchoGuardado, new Accesorio(70, 0, menu.accesorioManager.accesorio_pelo_chica.sprite_animation, Constantes.PRIORIDAD_ACCESORIO_PELO));
    }

    /**
     * Chico variant: 1.2 times the node width, moved left by 0.1 of the width and up by 0.2 of the
     * height. Example: a node 100 by 120 at (50, 80) gives posX about 40 and posY about 56.
     */
    public static void createNodoChico(List<Nodo> lista, MenuDraw menu, Nodo nodo) {
        float[] valores = new float[9];
        nodo.matrixFondo.getValues(valores);

        // Has its own manager field, so this template and its bitmaps are cached independently of
        // the chica one.
        if(menu.accesorioManager.accesorio_pelo_chico == null) {
            List<Bitmap> bitmap = AccesorioService.createBitmaps(null);

            menu.accesorioManager.accesorio_pelo_chico = new Accesorio(71, 0, bitmap, Constantes.PRIORIDAD_ACCESORIO_PELO);
        }

        final Accesorio accesorio = new Accesorio(71, 0, menu.accesorioManager.accesorio_pelo_chico.sprite_animation, Constantes.PRIORIDAD_ACCESORIO_PELO);

        // Frame 0 of the chico template sets the aspect ratio; an empty sprite list makes get(0)
        // throw.
        Bitmap imagen = menu.accesorioManager.accesorio_pelo_chico.sprite_animation.get(0);

        int ancho = (int) (nodo.getTamanio().getWidth() * 1.2);
        int altura = (int) (ancho / ((float) imagen.getWidth() / imagen.getHeight()));
        final float posX = valores[2] - (nodo.getTamanio().getWidth() * 0.1f);
        final float posY = valores[5] - (nodo.getTamanio().getHeigth() * 0.2f);

        AccesorioService.createNodo(lista, menu, nodo, ancho, altura, posX, posY, accesorio);
    }

    /**
     * Saved counterpart of createNodoChico. It shares only the lazily built accesorio_pelo_chico
     * template and takes all geometry from its caller.
     */
    public static void createNodoSavedChico(List<Nodo> lista, MenuDraw menu, Nodo nodo, float posXAccesorio, float posYAccesorio, int anchoAccesorio, int anchoGuardado) {
        if(menu.accesorioManager.accesorio_pelo_chico == null) {
            List<Bitmap> bitmap = AccesorioService.createBitmaps(null);

            menu.accesorioManager.accesorio_pelo_chico = new Accesorio(71, 0, bitmap, Constantes.PRIORIDAD_ACCESORIO_PELO);
        }
        AccesorioService.createNodoSaved(lista, menu, nodo, posXAccesorio, posYAccesorio, anchoAccesorio, anchoGuardado, new Accesorio(71, 0, menu.accesorioManager.accesorio_pelo_chico.sprite_animation, Constantes.PRIORIDAD_ACCESORIO_PELO));
    }

    /**
     * Variant 1 uses no scaling or offsets. ancho equals the node width, and posX and posY are
     * exactly the node's x and y translation.
     */
    public static void createNodo1(List<Nodo> lista, MenuDraw menu, Nodo nodo) {
        float[] valores = new float[9];
        nodo.matrixFondo.getValues(valores);

        if(menu.accesorioManager.accesorio_pelo_1 == null) {
            List<Bitmap> bitmap = AccesorioService.createBitmaps(null);

            menu.accesorioManager.accesorio_pelo_1 = new Accesorio(72, 0, bitmap, Constantes.PRIORIDAD_ACCESORIO_PELO);
        }

        final Accesorio accesorio = new Accesorio(72, 0, menu.accesorioManager.accesorio_pelo_1.sprite_animation, Constantes.PRIORIDAD_ACCESORIO_PELO);

        Bitmap imagen = menu.accesorioManager.accesorio_pelo_1.sprite_animation.get(0);

        // Multiplying the int width by 1 leaves it unchanged, so no cast or truncation happens
        // here, unlike with the fractional factors elsewhere.
        int ancho = nodo.getTamanio().getWidth() * 1;
        // Example: node width 100 and a 200 by 250 frame give ratio 0.8, so altura is 125 and the
        // accessory is taller than it is wide.
        int altura = (int) (ancho / ((float) imagen.getWidth() / imagen.getHeight()));
        final float posX = valores[2];
        final float posY = valores[5];

        AccesorioService.createNodo(lista, menu, nodo, ancho, altura, posX, posY, accesorio);
    }

    /**
     * Saved counterpart of createNodo1. It uses the accesorio_pelo_1 template and the same
     * constructor value, with geometry from the caller.
     */
    public static void createNodoSaved1(List<Nodo> lista, MenuDraw menu, Nodo nodo, float posXAccesorio, float posYAccesorio, int anchoAccesorio, int anchoGuardado) {
        if(menu.accesorioManager.accesorio_pelo_1 == null) {
            List<Bitmap> bitmap = AccesorioService.createBitmaps(null);

            menu.accesorioManager.accesorio_pelo_1 = new Accesorio(72, 0, bitmap, Constantes.PRIORIDAD_ACCESORIO_PELO);
        }
        AccesorioService.createNodoSaved(lista, menu, nodo, posXAccesorio, posYAccesorio, anchoAccesorio, anchoGuardado, new Accesorio(72, 0, menu.accesorioManager.accesorio_pelo_1.sprite_animation, Constantes.PRIORIDAD_ACCESORIO_PELO));
    }

    /**
     * Variant 2 is small: 0.4 of the node width, at the node's x translation and 0.15 of the node
     * height below its y translation. createNodo6 and createNodo10 repeat these factors with their
     * own templates, so editing one copy leaves the others unchanged.
     */
    public static void createNodo2(List<Nodo> lista, MenuDraw menu, Nodo nodo) {
        float[] valores = new float[9];
        nodo.matrixFondo.getValues(valores);

        if(menu.accesorioManager.accesorio_pelo_2 == null) {
            List<Bitmap> bitmap = AccesorioService.createBitmaps(null);

            menu.accesorioManager.accesorio_pelo_2 = new Accesorio(73, 0, bitmap, Constantes.PRIORIDAD_ACCESORIO_PELO);
        }

        final Accesorio accesorio = new Accesorio(73, 0, menu.accesorioManager.accesorio_pelo_2.sprite_animation, Constantes.PRIORIDAD_ACCESORIO_PELO);

        Bitmap imagen = menu.accesorioManager.accesorio_pelo_2.sprite_animation.get(0);

        // Example: node width 100 gives an ancho of about 40 after truncation. A 100 by 50 frame
        // then gives altura about 20.
        int ancho = (int) (nodo.getTamanio().getWidth() * 0.4);
        int altura = (int) (ancho / ((float) imagen.getWidth() / imagen.getHeight()));
        final float posX = valores[2];
        // The added term moves this placement down from the node's y translation rather than up.
        // For example, height 120 at y 80 gives posY about 98.
        final float posY = valores[5] + (nodo.getTamanio().getHeigth() * 0.15f);

        AccesorioService.createNodo(lista, menu, nodo, ancho, altura, posX, posY, accesorio);
    }

    /**
     * Saved counterpart of createNodo2. It only ensures accesorio_pelo_2 exists before delegating
     * with the caller's geometry.
     */
    public static void createNodoSaved2(List<Nodo> lista, MenuDraw menu, Nodo nodo, float posXAccesorio, float posYAccesorio, int anchoAccesorio, int anchoGuardado) {
        if(menu.accesorioManager.accesorio_pelo_2 == null) {
            List<Bitmap> bitmap = AccesorioService.createBitmaps(null);

            menu.accesorioManager.accesorio_pelo_2 = new Accesorio(73, 0, bitmap, Constantes.PRIORIDAD_ACCESORIO_PELO);
        }
        AccesorioService.createNodoSaved(lista, menu, nodo, posXAccesorio, posYAccesorio, anchoAccesorio, anchoGuardado, new Accesorio(73, 0, menu.accesorioManager.accesorio_pelo_2.sprite_animation, Constantes.PRIORIDAD_ACCESORIO_PELO));
    }

    /**
     * Variant 3 uses 1.15 of the node width. Both offsets are fractions of the node height: x
     * moves left by 0.05 and y moves up by 0.2. Example: height 120 at (50, 80) gives posX about
     * 44 and posY about 56. createNodo7 and createNodo11 use the same factors.
     */
    public static void createNodo3(List<Nodo> lista, MenuDraw menu, Nodo nodo) {
        float[] valores = new float[9];
        nodo.matrixFondo.getValues(valores);

        if(menu.accesorioManager.accesorio_pelo_3 == null) {
            List<Bitmap> bitmap = AccesorioService.createBitmaps(null);

            menu.accesorioManager.accesorio_pelo_3 = new Accesorio(74, 0, bitmap, Constantes.PRIORIDAD_ACCESORIO_PELO);
        }

        final Accesorio accesorio = new Accesorio(74, 0, menu.accesorioManager.accesorio_pelo_3.sprite_animation, Constantes.PRIORIDAD_ACCESORIO_PELO);

        Bitmap imagen = menu.accesorioManager.accesorio_pelo_3.sprite_animation.get(0);

        // With width 100 the product is about 115 before the cast truncates it.
        int ancho = (int) (nodo.getTamanio().getWidth() * 1.15);
        int altura = (int) (ancho / ((float) imagen.getWidth() / imagen.getHeight()));
        final float posX = valores[2] - (nodo.getTamanio().getHeigth() * 0.05f);
        final float posY = valores[5] - (nodo.getTamanio().getHeigth() * 0.2f);

        AccesorioService.createNodo(lista, menu, nodo, ancho, altura, posX, posY, accesorio);
    }

    /**
     * Saved counterpart of createNodo3, using the accesorio_pelo_3 template and the same
     * constructor value.
     */
    public static void createNodoSaved3(List<Nodo> lista, MenuDraw menu, Nodo nodo, float posXAccesorio, float posYAccesorio, int anchoAccesorio, int anchoGuardado) {
        if(menu.accesorioManager.accesorio_pelo_3 == null) {
            List<Bitmap> bitmap = AccesorioService.createBitmaps(null);

            menu.accesorioManager.accesorio_pelo_3 = new Accesorio(74, 0, bitmap, Constantes.PRIORIDAD_ACCESORIO_PELO);
        }
        AccesorioService.createNodoSaved(lista, menu, nodo, posXAccesorio, posYAccesorio, anchoAccesorio, anchoGuardado, new Accesorio(74, 0, menu.accesorioManager.accesorio_pelo_3.sprite_animation, Constantes.PRIORIDAD_ACCESORIO_PELO));
    }

    /**
     * Variant 4 uses 1.25 of the node width and moves left by 0.15 and up by 0.4 of the node
     * height. Example: a node 80 wide and 100 high at (50, 80) gives ancho exactly 100, since 1.25
     * is exact in binary, posX about 35 and posY about 40. A 200 by 100 frame then gives altura
     * 50. createNodo8 and createNodo12 repeat this.
     */
    public static void createNodo4(List<Nodo> lista, MenuDraw menu, Nodo nodo) {
        float[] valores = new float[9];
        nodo.matrixFondo.getValues(valores);

        if(menu.accesorioManager.accesorio_pelo_4 == null) {
            List<Bitmap> bitmap = AccesorioService.createBitmaps(null);

            menu.accesorioManager.accesorio_pelo_4 = new Accesorio(76, 0, bitmap, Constantes.PRIORIDAD_ACCESORIO_PELO);
        }

        final Accesorio accesorio = new Accesorio(76, 0, menu.accesorioManager.accesorio_pelo_4.sprite_animation, Constantes.PRIORIDAD_ACCESORIO_PELO);

        Bitmap imagen = menu.accesorioManager.accesorio_pelo_4.sprite_animation.get(0);

        int ancho = (int) (nodo.getTamanio().getWidth() * 1.25);
        int altura = (int) (ancho / ((float) imagen.getWidth() / imagen.getHeight()));
        final float posX = valores[2] - (nodo.getTamanio().getHeigth() * 0.15f);
        final float posY = valores[5] - (nodo.getTamanio().getHeigth() * 0.4f);

        AccesorioService.createNodo(lista, menu, nodo, ancho, altura, posX, posY, accesorio);
    }

    /**
     * Saved counterpart of createNodo4. Keep its constructor value identical to the one in
     * createNodo4.
     */
    public static void createNodoSaved4(List<Nodo> lista, MenuDraw menu, Nodo nodo, float posXAccesorio, float posYAccesorio, int anchoAccesorio, int anchoGuardado) {
        if(menu.accesorioManager.accesorio_pelo_4 == null) {
            List<Bitmap> bitmap = AccesorioService.createBitmaps(null);

            menu.accesorioManager.accesorio_pelo_4 = new Accesorio(76, 0, bitmap, Constantes.PRIORIDAD_ACCESORIO_PELO);
        }
        AccesorioService.createNodoSaved(lista, menu, nodo, posXAccesorio, posYAccesorio, anchoAccesorio, anchoGuardado, new Accesorio(76, 0, menu.accesorioManager.accesorio_pelo_4.sprite_animation, Constantes.PRIORIDAD_ACCESORIO_PELO));
    }

    /**
     * Variant 5 uses 0.75 of the node width, moves right by 0.35 of the node height and up by 0.25
     * of it. Example: width 100 and height 120 at (50, 80) give ancho 75, posX about 92 and posY
     * about 50. createNodo9 and createNodo13 share these factors.
     */
    public static void createNodo5(List<Nodo> lista, MenuDraw menu, Nodo nodo) {
        float[] valores = new float[9];
        nodo.matrixFondo.getValues(valores);

        if(menu.accesorioManager.accesorio_pelo_5 == null) {
            List<Bitmap> bitmap = AccesorioService.createBitmaps(null);

            menu.accesorioManager.accesorio_pelo_5 = new Accesorio(77, 0, bitmap, Constantes.PRIORIDAD_ACCESORIO_PELO);
        }

        final Accesorio accesorio = new Accesorio(77, 0, menu.accesorioManager.accesorio_pelo_5.sprite_animation, Constantes.PRIORIDAD_ACCESORIO_PELO);

        Bitmap imagen = menu.accesorioManager.accesorio_pelo_5.sprite_animation.get(0);

        // 0.75 is exact in binary, so the cast only drops a real fraction. For example, width 101
        // gives 75.75, which becomes 75.
        int ancho = (int) (nodo.getTamanio().getWidth() * 0.75);
        int altura = (int) (ancho / ((float) imagen.getWidth() / imagen.getHeight()));
        final float posX = valores[2] + (nodo.getTamanio().getHeigth() * 0.35f);
        final float posY = valores[5] - (nodo.getTamanio().getHeigth() * 0.25f);

        AccesorioService.createNodo(lista, menu, nodo, ancho, altura, posX, posY, accesorio);
    }

    /**
     * Saved counterpart of createNodo5, using the accesorio_pelo_5 template.
     */
    public static void createNodoSaved5(List<Nodo> lista, MenuDraw menu, Nodo nodo, float posXAccesorio, float posYAccesorio, int anchoAccesorio, int anchoGuardado) {
        if(menu.accesorioManager.accesorio_pelo_5 == null) {
            List<Bitmap> bitmap = AccesorioService.createBitmaps(null);

            menu.accesorioManager.accesorio_pelo_5 = new Accesorio(77, 0, bitmap, Constantes.PRIORIDAD_ACCESORIO_PELO);
        }
        AccesorioService.createNodoSaved(lista, menu, nodo, posXAccesorio, posYAccesorio, anchoAccesorio, anchoGuardado, new Accesorio(77, 0, menu.accesorioManager.accesorio_pelo_5.sprite_animation, Constantes.PRIORIDAD_ACCESORIO_PELO));
    }

    /**
     * Same size and offsets as createNodo2, but with the accesorio_pelo_6 template and its own
     * constructor value.
     */
    public static void createNodo6(List<Nodo> lista, MenuDraw menu, Nodo nodo) {
        float[] valores = new float[9];
        nodo.matrixFondo.getValues(valores);

        // Separate cache field: the variant 2 bitmaps are not reused here even though the geometry
        // matches.
        if(menu.accesorioManager.accesorio_pelo_6 == null) {
            List<Bitmap> bitmap = AccesorioService.createBitmaps(null);

            menu.accesorioManager.accesorio_pelo_6 = new Accesorio(78, 0, bitmap, Constantes.PRIORIDAD_ACCESORIO_PELO);
        }

        final Accesorio accesorio = new Accesorio(78, 0, menu.accesorioManager.accesorio_pelo_6.sprite_animation, Constantes.PRIORIDAD_ACCESORIO_PELO);

        Bitmap imagen = menu.accesorioManager.accesorio_pelo_6.sprite_animation.get(0);

        int ancho = (int) (nodo.getTamanio().getWidth() * 0.4);
        int altura = (int) (ancho / ((float) imagen.getWidth() / imagen.getHeight()));
        final float posX = valores[2];
        final float posY = valores[5] + (nodo.getTamanio().getHeigth() * 0.15f);

        AccesorioService.createNodo(lista, menu, nodo, ancho, altura, posX, posY, accesorio);
    }

    /**
     * Saved counterpart of createNodo6.
     */
    public static void createNodoSaved6(List<Nodo> lista, MenuDraw menu, Nodo nodo, float posXAccesorio, float posYAccesorio, int anchoAccesorio, int anchoGuardado) {
        if(menu.accesorioManager.accesorio_pelo_6 == null) {
            List<Bitmap> bitmap = AccesorioService.createBitmaps(null);

            menu.accesorioManager.accesorio_pelo_6 = new Accesorio(78, 0, bitmap, Constantes.PRIORIDAD_ACCESORIO_PELO);
        }
        AccesorioService.createNodoSaved(lista, menu, nodo, posXAccesorio, posYAccesorio, anchoAccesorio, anchoGuardado, new Accesorio(78, 0, menu.accesorioManager.accesorio_pelo_6.sprite_animation, Constantes.PRIORIDAD_ACCESORIO_PELO));
    }

    /**
     * Same factors as createNodo3, with the accesorio_pelo_7 template.
     */
    public static void createNodo7(List<Nodo> lista, MenuDraw menu, Nodo nodo) {
        float[] valores = new float[9];
        nodo.matrixFondo.getValues(valores);

        if(menu.accesorioManager.accesorio_pelo_7 == null) {
            List<Bitmap> bitmap = AccesorioService.createBitmaps(null);

            menu.accesorioManager.accesorio_pelo_7 = new Accesorio(79, 0, bitmap, Constantes.PRIORIDAD_ACCESORIO_PELO);
        }

        final Accesorio accesorio = new Accesorio(79, 0, menu.accesorioManager.accesorio_pelo_7.sprite_animation, Constantes.PRIORIDAD_ACCESORIO_PELO);

        Bitmap imagen = menu.accesorioManager.accesorio_pelo_7.sprite_animation.get(0);

        int ancho = (int) (nodo.getTamanio().getWidth() * 1.15);
        int altura = (int) (ancho / ((float) imagen.getWidth() / imagen.getHeight()));
        final float posX = valores[2] - (nodo.getTamanio().getHeigth() * 0.05f);
        final float posY = valores[5] - (nodo.getTamanio().getHeigth() * 0.2f);

        AccesorioService.createNodo(lista, menu, nodo, ancho, altura, posX, posY, accesorio);
    }

    /**
     * Saved counterpart of createNodo7, delegating with the caller's geometry.
     */
    public static void createNodoSaved7(List<Nodo> lista, MenuDraw menu, Nodo nodo, float posXAccesorio, float posYAccesorio, int anchoAccesorio, int anchoGuardado) {
        if(menu.accesorioManager.accesorio_pelo_7 == null) {
            List<Bitmap> bitmap = AccesorioService.createBitmaps(null);

            menu.accesorioManager.accesorio_pelo_7 = new Accesorio(79, 0, bitmap, Constantes.PRIORIDAD_ACCESORIO_PELO);
        }
        AccesorioService.createNodoSaved(lista, menu, nodo, posXAccesorio, posYAccesorio, anchoAccesorio, anchoGuardado, new Accesorio(79, 0, menu.accesorioManager.accesorio_pelo_7.sprite_animation, Constantes.PRIORIDAD_ACCESORIO_PELO));
    }

    /**
     * Same factors as createNodo4, with the accesorio_pelo_8 template.
     */
    public static void createNodo8(List<Nodo> lista, MenuDraw menu, Nodo nodo) {
        float[] valores = new float[9];
        nodo.matrixFondo.getValues(valores);

        if(menu.accesorioManager.accesorio_pelo_8 == null) {
            List<Bitmap> bitmap = AccesorioService.createBitmaps(null);

            menu.accesorioManager.accesorio_pelo_8 = new Accesorio(80, 0, bitmap, Constantes.PRIORIDAD_ACCESORIO_PELO);
        }

        final Accesorio accesorio = new Accesorio(80, 0, menu.accesorioManager.accesorio_pelo_8.sprite_animation, Constantes.PRIORIDAD_ACCESORIO_PELO);

        Bitmap imagen = menu.accesorioManager.accesorio_pelo_8.sprite_animation.get(0);

        int ancho = (int) (nodo.getTamanio().getWidth() * 1.25);
        int altura = (int) (ancho / ((float) imagen.getWidth() / imagen.getHeight()));
        final float posX = valores[2] - (nodo.getTamanio().getHeigth() * 0.15f);
        final float posY = valores[5] - (nodo.getTamanio().getHeigth() * 0.4f);

        AccesorioService.createNodo(lista, menu, nodo, ancho, altura, posX, posY, accesorio);
    }

    /**
     * Saved counterpart of createNodo8.
     */
    public static void createNodoSaved8(List<Nodo> lista, MenuDraw menu, Nodo nodo, float posXAccesorio, float posYAccesorio, int anchoAccesorio, int anchoGuardado) {
        if(menu.accesorioManager.accesorio_pelo_8 == null) {
            List<Bitmap> bitmap = AccesorioService.createBitmaps(null);

            menu.accesorioManager.accesorio_pelo_8 = new Accesorio(80, 0, bitmap, Constantes.PRIORIDAD_ACCESORIO_PELO);
        }
        AccesorioService.createNodoSaved(lista, menu, nodo, posXAccesorio, posYAccesorio, anchoAccesorio, anchoGuardado, new Accesorio(80, 0, menu.accesorioManager.accesorio_pelo_8.sprite_animation, Constantes.PRIORIDAD_ACCESORIO_PELO));
    }

    /**
     * Same factors as createNodo5, with the accesorio_pelo_9 template.
     */
    public static void createNodo9(List<Nodo> lista, MenuDraw menu, Nodo nodo) {
        float[] valores = new float[9];
        nodo.matrixFondo.getValues(valores);

        if(menu.accesorioManager.accesorio_pelo_9 == null) {
            List<Bitmap> bitmap = AccesorioService.createBitmaps(null);

            menu.accesorioManager.accesorio_pelo_9 = new Accesorio(81, 0, bitmap, Constantes.PRIORIDAD_ACCESORIO_PELO);
        }

        final Accesorio accesorio = new Accesorio(81, 0, menu.accesorioManager.accesorio_pelo_9.sprite_animation, Constantes.PRIORIDAD_ACCESORIO_PELO);

        Bitmap imagen = menu.accesorioManager.accesorio_pelo_9.sprite_animation.get(0);

        int ancho = (int) (nodo.getTamanio().getWidth() * 0.75);
        int altura = (int) (ancho / ((float) imagen.getWidth() / imagen.getHeight()));
        final float posX = valores[2] + (nodo.getTamanio().getHeigth() * 0.35f);
        final float posY = valores[5] - (nodo.getTamanio().getHeigth() * 0.25f);

        AccesorioService.createNodo(lista, menu, nodo, ancho, altura, posX, posY, accesorio);
    }

    /**
     * Saved counterpart of createNodo9.
     */
    public static void createNodoSaved9(List<Nodo> lista, MenuDraw menu, Nodo nodo, float posXAccesorio, float posYAccesorio, int anchoAccesorio, int anchoGuardado) {
        if(menu.accesorioManager.accesorio_pelo_9 == null) {
            List<Bitmap> bitmap = AccesorioService.createBitmaps(null);

            menu.accesorioManager.accesorio_pelo_9 = new Accesorio(81, 0, bitmap, Constantes.PRIORIDAD_ACCESORIO_PELO);
        }
        AccesorioService.createNodoSaved(lista, menu, nodo, posXAccesorio, posYAccesorio, anchoAccesorio, anchoGuardado, new Accesorio(81, 0, menu.accesorioManager.accesorio_pelo_9.sprite_animation, Constantes.PRIORIDAD_ACCESORIO_PELO));
    }

    /**
     * Same factors as createNodo2 and createNodo6, with the accesorio_pelo_10 template.
     */
    public static void createNodo10(List<Nodo> lista, MenuDraw menu, Nodo nodo) {
        float[] valores = new float[9];
        nodo.matrixFondo.getValues(valores);

        if(menu.accesorioManager.accesorio_pelo_10 == null) {
            List<Bitmap> bitmap = AccesorioService.createBitmaps(null);

            menu.accesorioManager.accesorio_pelo_10 = new Accesorio(82, 0, bitmap, Constantes.PRIORIDAD_ACCESORIO_PELO);
        }

        final Accesorio accesorio = new Accesorio(82, 0, menu.accesorioManager.accesorio_pelo_10.sprite_animation, Constantes.PRIORIDAD_ACCESORIO_PELO);

        Bitmap imagen = menu.accesorioManager.accesorio_pelo_10.sprite_animation.get(0);

        int ancho = (int) (nodo.getTamanio().getWidth() * 0.4);
        int altura = (int) (ancho / ((float) imagen.getWidth() / imagen.getHeight()));
        final float posX = valores[2];
        final float posY = valores[5] + (nodo.getTamanio().getHeigth() * 0.15f);

        AccesorioService.createNodo(lista, menu, nodo, ancho, altura, posX, posY, accesorio);
    }

    /**
     * Saved counterpart of createNodo10.
     */
    public static void createNodoSaved10(List<Nodo> lista, MenuDraw menu, Nodo nodo, float posXAccesorio, float posYAccesorio, int anchoAccesorio, int anchoGuardado) {
        if(menu.accesorioManager.accesorio_pelo_10 == null) {
            List<Bitmap> bitmap = AccesorioService.createBitmaps(null);

            menu.accesorioManager.accesorio_pelo_10 = new Accesorio(82, 0, bitmap, Constantes.PRIORIDAD_ACCESORIO_PELO);
        }
        AccesorioService.createNodoSaved(lista, menu, nodo, posXAccesorio, posYAccesorio, anchoAccesorio, anchoGuardado, new Accesorio(82, 0, menu.accesorioManager.accesorio_pelo_10.sprite_animation, Constantes.PRIORIDAD_ACCESORIO_PELO));
    }

    /**
     * Same factors as createNodo3 and createNodo7, with the accesorio_pelo_11 template.
     */
    public static void createNodo11(List<Nodo> lista, MenuDraw menu, Nodo nodo) {
        float[] valores = new float[9];
        nodo.matrixFondo.getValues(valores);

        if(menu.accesorioManager.accesorio_pelo_11 == null) {
            List<Bitmap> bitmap = AccesorioService.createBitmaps(null);

            menu.accesorioManager.accesorio_pelo_11 = new Accesorio(83, 0, bitmap, Constantes.PRIORIDAD_ACCESORIO_PELO);
        }

        final Accesorio accesorio = new Accesorio(83, 0, menu.accesorioManager.accesorio_pelo_11.sprite_animation, Constantes.PRIORIDAD_ACCESORIO_PELO);

        Bitmap imagen = menu.accesorioManager.accesorio_pelo_11.sprite_animation.get(0);

        int ancho = (int) (nodo.getTamanio().getWidth() * 1.15);
        int altura = (int) (ancho / ((float) imagen.getWidth() / imagen.getHeight()));
        final float posX = valores[2] - (nodo.getTamanio().getHeigth() * 0.05f);
        final float posY = valores[5] - (nodo.getTamanio().getHeigth() * 0.2f);

        AccesorioService.createNodo(lista, menu, nodo, ancho, altura, posX, posY, accesorio);
    }

    /**
     * Saved counterpart of createNodo11.
     */
    public static void createNodoSaved11(List<Nodo> lista, MenuDraw menu, Nodo nodo, float posXAccesorio, float posYAccesorio, int anchoAccesorio, int anchoGuardado) {
        if(menu.accesorioManager.accesorio_pelo_11 == null) {
            List<Bitmap> bitmap = AccesorioService.createBitmaps(null);

            menu.accesorioManager.accesorio_pelo_11 = new Accesorio(83, 0, bitmap, Constantes.PRIORIDAD_ACCESORIO_PELO);
        }
        AccesorioService.createNodoSaved(lista, menu, nodo, posXAccesorio, posYAccesorio, anchoAccesorio, anchoGuardado, new Accesorio(83, 0, menu.accesorioManager.accesorio_pelo_11.sprite_animation, Constantes.PRIORIDAD_ACCESORIO_PELO));
    }

    /**
     * Same factors as createNodo4 and createNodo8, with the accesorio_pelo_12 template.
     */
    public static void createNodo12(List<Nodo> lista, MenuDraw menu, Nodo nodo) {
        float[] valores = new float[9];
        nodo.matrixFondo.getValues(valores);

        if(menu.accesorioManager.accesorio_pelo_12 == null) {
            List<Bitmap> bitmap = AccesorioService.createBitmaps(null);

            menu.accesorioManager.accesorio_pelo_12 = new Accesorio(84, 0, bitmap, Constantes.PRIORIDAD_ACCESORIO_PELO);
        }

        final Accesorio accesorio = new Accesorio(84, 0, menu.accesorioManager.accesorio_pelo_12.sprite_animation, Constantes.PRIORIDAD_ACCESORIO_PELO);

        Bitmap imagen = menu.accesorioManager.accesorio_pelo_12.sprite_animation.get(0);

        int ancho = (int) (nodo.getTamanio().getWidth() * 1.25);
        int altura = (int) (ancho / ((float) imagen.getWidth() / imagen.getHeight()));
        final float posX = valores[2] - (nodo.getTamanio().getHeigth() * 0.15f);
        final float posY = valores[5] - (nodo.getTamanio().getHeigth() * 0.4f);

        AccesorioService.createNodo(lista, menu, nodo, ancho, altura, posX, posY, accesorio);
    }

    /**
     * Saved counterpart of createNodo12.
     */
    public static void createNodoSaved12(List<Nodo> lista, MenuDraw menu, Nodo nodo, float posXAccesorio, float posYAccesorio, int anchoAccesorio, int anchoGuardado) {
        if(menu.accesorioManager.accesorio_pelo_12 == null) {
            List<Bitmap> bitmap = AccesorioService.createBitmaps(null);

            menu.accesorioManager.accesorio_pelo_12 = new Accesorio(84, 0, bitmap, Constantes.PRIORIDAD_ACCESORIO_PELO);
        }
        AccesorioService.createNodoSaved(lista, menu, nodo, posXAccesorio, posYAccesorio, anchoAccesorio, anchoGuardado, new Accesorio(84, 0, menu.accesorioManager.accesorio_pelo_12.sprite_animation, Constantes.PRIORIDAD_ACCESORIO_PELO));
    }

    /**
     * Same factors as createNodo5 and createNodo9, with the accesorio_pelo_13 template. Here too,
     * frame 0 of the cached sprite list decides the height.
     */
    public static void createNodo13(List<Nodo> lista, MenuDraw menu, Nodo nodo) {
        float[] valores = new float[9];
        nodo.matrixFondo.getValues(valores);

        if(menu.accesorioManager.accesorio_pelo_13 == null) {
            List<Bitmap> bitmap = AccesorioService.createBitmaps(null);

            menu.accesorioManager.accesorio_pelo_13 = new Accesorio(85, 0, bitmap, Constantes.PRIORIDAD_ACCESORIO_PELO);
        }

        final Accesorio accesorio = new Accesorio(85, 0, menu.accesorioManager.accesorio_pelo_13.sprite_animation, Constantes.PRIORIDAD_ACCESORIO_PELO);

        Bitmap imagen = menu.accesorioManager.accesorio_pelo_13.sprite_animation.get(0);

        int ancho = (int) (nodo.getTamanio().getWidth() * 0.75);
        int altura = (int) (ancho / ((float) imagen.getWidth() / imagen.getHeight()));
        final float posX = valores[2] + (nodo.getTamanio().getHeigth() * 0.35f);
        final float posY = valores[5] - (nodo.getTamanio().getHeigth() * 0.25f);

        AccesorioService.createNodo(lista, menu, nodo, ancho, altura, posX, posY, accesorio);
    }

    /**
     * Last saved method. Unlike createNodo13 it reads neither the node's matrix nor its size; it
     * forwards the stored position and widths with an Accesorio built from the accesorio_pelo_13
     * template.
     */
    public static void createNodoSaved13(List<Nodo> lista, MenuDraw menu, Nodo nodo, float posXAccesorio, float posYAccesorio, int anchoAccesorio, int anchoGuardado) {
        if(menu.accesorioManager.accesorio_pelo_13 == null) {
            List<Bitmap> bitmap = AccesorioService.createBitmaps(null);

            menu.accesorioManager.accesorio_pelo_13 = new Accesorio(85, 0, bitmap, Constantes.PRIORIDAD_ACCESORIO_PELO);
        }
        AccesorioService.createNodoSaved(lista, menu, nodo, posXAccesorio, posYAccesorio, anchoAccesorio, anchoGuardado, new Accesorio(85, 0, menu.accesorioManager.accesorio_pelo_13.sprite_animation, Constantes.PRIORIDAD_ACCESORIO_PELO));
    }
}
