/*
 * Builds eyebrow accessories for a face node. Each public create method first gets a six-frame
 * bitmap list. It reuses the list from its matching cache field on menuDraw.accesorioManager when
 * that field holds a non-empty sprite_animation. Otherwise the paired createBitmaps helper decodes
 * the list from drawables, and the list is stored in the field if the field was null. The method
 * then sizes the brow from the node width and the first frame's aspect ratio, places it from the
 * translation of nodo.matrixFondo, and returns a new Accesorio. Right-side methods run the same
 * steps as their left partners and then move x right by one brow width, so the pair sits side by
 * side.
 */
package com.garderen.mycartoonmakerstar.AccesorioService;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;

import com.garderen.myCartoonMaker.model.Accesorio;
import com.garderen.myCartoonMaker.model.Constantes;
import com.garderen.myCartoonMaker.model.Coordenada;
import com.garderen.myCartoonMaker.model.MenuDraw;
import com.garderen.myCartoonMaker.model.Nodo;
import com.garderen.myCartoonMaker.model.Tamanio;
import com.garderen.mycartoonmakerstar.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds only static methods and no fields of its own. The only state they touch is the cache
 * fields on the MenuDraw passed in, one distinct field per create method, so the methods can be
 * called in any order.
 */
public class CreateAccesorioCejas {

    /**
     * Produces the left brow from the createBitmapsMarronIzqMujer frames. Each call returns a new
     * Accesorio with its own coordinate and size; the cache only spares the decoding. menuDraw,
     * nodo, nodo.matrixFondo and nodo.getTamanio() must be non-null, since each is dereferenced
     * without a check.
     */
    public static Accesorio createActionAccesorioCejaMarronMujerIzquierdo(int id, Context context, MenuDraw menuDraw, Nodo nodo) {
        // Assigned on both branches below, so the null start value never reaches bitmaps.get(0).
        List<Bitmap> bitmaps = null;
        // The checks short-circuit left to right, so a null manager or a null entry is never
        // dereferenced. Reuse needs a non-null, non-empty frame list because bitmaps.get(0) is
        // read below.
        if (menuDraw.accesorioManager != null && menuDraw.accesorioManager.accesorio_ceja_marron_izquierdo != null && menuDraw.accesorioManager.accesorio_ceja_marron_izquierdo.sprite_animation != null && !menuDraw.accesorioManager.accesorio_ceja_marron_izquierdo.sprite_animation.isEmpty()) {
            bitmaps = menuDraw.accesorioManager.accesorio_ceja_marron_izquierdo.sprite_animation;
        } else {
            // Reached when the manager is null, the cache entry is null, or the entry's frame list
            // is null or empty. All six resources are decoded afresh on each such call.
            bitmaps = createBitmapsMarronIzqMujer(context);
            // The entry is written only when it is null. An entry that exists but has a null or
            // empty frame list is left as is, so every later call for this brow decodes again.
            // With a null manager nothing is stored at all.
            if (menuDraw.accesorioManager != null && menuDraw.accesorioManager.accesorio_ceja_marron_izquierdo == null) {
                // The cached entry keeps the id of the first caller, priority
                // PRIORIDAD_ACCESORIO_CEJAS, and no coordinate or size. Later calls reuse only its
                // sprite_animation, whatever id they pass.
                menuDraw.accesorioManager.accesorio_ceja_marron_izquierdo = new Accesorio(id, 1, bitmaps, Constantes.PRIORIDAD_ACCESORIO_CEJAS);
            }
        }

        // Matrix.getValues fills a row-major 3x3 array, so it needs nine slots. Only the MTRANS_X
        // and MTRANS_Y entries are read, so scale or rotation in matrixFondo does not change where
        // the brow goes or how large it is.
        float[] matrixValues = new float[9];
        nodo.matrixFondo.getValues(matrixValues);

        // The brow is 40% of the node width, truncated toward zero. A 200-wide node gives 200 /
        // 2.5 = 80; a 101-wide node gives 40.4, stored as 40.
        int widthCeja = (int) (nodo.getTamanio().getWidth() / 2.5);

        // Height keeps the aspect ratio of frame 0. A 120 x 30 frame has ratio 4, so an 80-wide
        // brow gets 80 / 4 = 20. The float result is truncated, and if frame 0 failed to decode
        // and is null, getWidth throws here.
        int heightCeja = (int) (widthCeja / ((float) bitmaps.get(0).getWidth() / (float) bitmaps.get(0).getHeight()));

        // x starts a quarter of the node width inside its left edge: translation 10 and width 200
        // give 10 + 50 = 60.
        float xCeja = matrixValues[Matrix.MTRANS_X] + ((nodo.getTamanio().getWidth()) / 4.0F);
        // y sits a third of the way down the node: translation 20 and height 300 give 20 + 100 =
        // 120. Left brows use these values unchanged.
        float yCeja = matrixValues[Matrix.MTRANS_Y] + ((nodo.getTamanio().getHeigth()) / 3.0F);
        Coordenada coordenadaCeja = new Coordenada(xCeja, yCeja);
        Tamanio tamaniceja = new Tamanio(widthCeja, heightCeja);
        // A new object separate from the cache entry, although it holds the same frame list
        // reference. It carries PRIORIDAD_ACCESORIO_OJOS, while the cache entry was given
        // PRIORIDAD_ACCESORIO_CEJAS.
        return new Accesorio(id, 1, bitmaps, Constantes.PRIORIDAD_ACCESORIO_OJOS, coordenadaCeja, tamaniceja);
    }

    /**
     * Right counterpart of the brown left brow. It reads and seeds accesorio_ceja_marron_derecho
     * and decodes with createBitmapsMarronDerMujer; otherwise it differs only in the x shift
     * below. Cache reuse and seeding follow the same rules as in the left method.
     */
    public static Accesorio createActionAccesorioCejaMarronMujerDerecho(int id, Context context, MenuDraw menuDraw, Nodo nodo) {
        List<Bitmap> bitmaps = null;
        if (menuDraw.accesorioManager != null && menuDraw.accesorioManager.accesorio_ceja_marron_derecho != null && menuDraw.accesorioManager.accesorio_ceja_marron_derecho.sprite_animation != null && !menuDraw.accesorioManager.accesorio_ceja_marron_derecho.sprite_animation.isEmpty()) {
            bitmaps = menuDraw.accesorioManager.accesorio_ceja_marron_derecho.sprite_animation;
        } else {
            bitmaps = createBitmapsMarronDerMujer(context);
            if (menuDraw.accesorioManager != null && menuDraw.accesorioManager.accesorio_ceja_marron_derecho == null) {
                menuDraw.accesorioManager.accesorio_ceja_marron_derecho = new Accesorio(id, 1, bitmaps, Constantes.PRIORIDAD_ACCESORIO_CEJAS);
            }
        }

        float[] matrixValues = new float[9];
        nodo.matrixFondo.getValues(matrixValues);

        int widthCeja = (int) (nodo.getTamanio().getWidth() / 2.5);

        int heightCeja = (int) (widthCeja / ((float) bitmaps.get(0).getWidth() / (float) bitmaps.get(0).getHeight()));

        float xCeja = matrixValues[Matrix.MTRANS_X] + ((nodo.getTamanio().getWidth()) / 4.0F);
        float yCeja = matrixValues[Matrix.MTRANS_Y] + ((nodo.getTamanio().getHeigth()) / 3.0F);
        // Shifts the brow right by its own width so it starts where the left brow ends. With x at
        // 60 and width 80 it starts at 140, and the pair spans 60 to 220. The shift uses the
        // truncated integer width, so the two brows meet exactly.
        xCeja = xCeja + (widthCeja * 1.f);
        Coordenada coordenadaCeja = new Coordenada(xCeja, yCeja);
        Tamanio tamaniceja = new Tamanio(widthCeja, heightCeja);
        return new Accesorio(id, 1, bitmaps, Constantes.PRIORIDAD_ACCESORIO_OJOS, coordenadaCeja, tamaniceja);
    }

    /**
     * Left brow from the createBitmapsNegroIzqMujer frames, cached in
     * accesorio_ceja_negro_izquierdo_m. Lookup, seeding and placement are the same as for the
     * brown left brow; only the field and the resource set differ. A change to the layout formulas
     * must therefore be repeated in every create method to keep the brows aligned.
     */
    public static Accesorio createActionAccesorioCejaNegroMujerIzquierdo(int id, Context context, MenuDraw menuDraw, Nodo nodo) {
        List<Bitmap> bitmaps = null;
        if (menuDraw.accesorioManager != null && menuDraw.accesorioManager.accesorio_ceja_negro_izquierdo_m != null && menuDraw.accesorioManager.accesorio_ceja_negro_izquierdo_m.sprite_animation != null && !menuDraw.accesorioManager.accesorio_ceja_negro_izquierdo_m.sprite_animation.isEmpty()) {
            bitmaps = menuDraw.accesorioManager.accesorio_ceja_negro_izquierdo_m.sprite_animation;
        } else {
            bitmaps = createBitmapsNegroIzqMujer(context);
            if (menuDraw.accesorioManager != null && menuDraw.accesorioManager.accesorio_ceja_negro_izquierdo_m == null) {
                menuDraw.accesorioManager.accesorio_ceja_negro_izquierdo_m = new Accesorio(id, 1, bitmaps, Constantes.PRIORIDAD_ACCESORIO_CEJAS);
            }
        }

        float[] matrixValues = new float[9];
        nodo.matrixFondo.getValues(matrixValues);

        int widthCeja = (int) (nodo.getTamanio().getWidth() / 2.5);

        int heightCeja = (int) (widthCeja / ((float) bitmaps.get(0).getWidth() / (float) bitmaps.get(0).getHeight()));

        float xCeja = matrixValues[Matrix.MTRANS_X] + ((nodo.getTamanio().getWidth()) / 4.0F);
        float yCeja = matrixValues[Matrix.MTRANS_Y] + ((nodo.getTamanio().getHeigth()) / 3.0F);
        Coordenada coordenadaCeja = new Coordenada(xCeja, yCeja);
        // Size and coordinate are new objects on each call, so two accessories returned by this
        // method never share them.
        Tamanio tamaniceja = new Tamanio(widthCeja, heightCeja);
        return new Accesorio(id, 1, bitmaps, Constantes.PRIORIDAD_ACCESORIO_OJOS, coordenadaCeja, tamaniceja);
    }

    /**
     * Right partner of the method above, using accesorio_ceja_negro_derecho_m and
     * createBitmapsNegroDerMujer.
     */
    public static Accesorio createActionAccesorioCejaNegroMujerDerecho(int id, Context context, MenuDraw menuDraw, Nodo nodo) {
        List<Bitmap> bitmaps = null;
        if (menuDraw.accesorioManager != null && menuDraw.accesorioManager.accesorio_ceja_negro_derecho_m != null && menuDraw.accesorioManager.accesorio_ceja_negro_derecho_m.sprite_animation != null && !menuDraw.accesorioManager.accesorio_ceja_negro_derecho_m.sprite_animation.isEmpty()) {
            bitmaps = menuDraw.accesorioManager.accesorio_ceja_negro_derecho_m.sprite_animation;
        } else {
            bitmaps = createBitmapsNegroDerMujer(context);
            if (menuDraw.accesorioManager != null && menuDraw.accesorioManager.accesorio_ceja_negro_derecho_m == null) {
                menuDraw.accesorioManager.accesorio_ceja_negro_derecho_m = new Accesorio(id, 1, bitmaps, Constantes.PRIORIDAD_ACCESORIO_CEJAS);
            }
        }

        float[] matrixValues = new float[9];
        nodo.matrixFondo.getValues(matrixValues);

        int widthCeja = (int) (nodo.getTamanio().getWidth() / 2.5);

        int heightCeja = (int) (widthCeja / ((float) bitmaps.get(0).getWidth() / (float) bitmaps.get(0).getHeight()));

        float xCeja = matrixValues[Matrix.MTRANS_X] + ((nodo.getTamanio().getWidth()) / 4.0F);
        float yCeja = matrixValues[Matrix.MTRANS_Y] + ((nodo.getTamanio().getHeigth()) / 3.0F);
        // Moves x right by one brow width, matching the shift in the other right-side methods.
        xCeja = xCeja + (widthCeja * 1.f);
        Coordenada coordenadaCeja = new Coordenada(xCeja, yCeja);
        Tamanio tamaniceja = new Tamanio(widthCeja, heightCeja);
        return new Accesorio(id, 1, bitmaps, Constantes.PRIORIDAD_ACCESORIO_OJOS, coordenadaCeja, tamaniceja);
    }

    /**
     * Left brow backed by accesorio_ceja_negro_izquierdo_h. Its frames come from a helper that
     * decodes four drawables and fills six slots with repeated references, so the cached list
     * holds some Bitmap objects twice.
     */
    public static Accesorio createActionAccesorioCejaNegroHombreIzquierdo(int id, Context context, MenuDraw menuDraw, Nodo nodo) {
        List<Bitmap> bitmaps = null;
        if (menuDraw.accesorioManager != null && menuDraw.accesorioManager.accesorio_ceja_negro_izquierdo_h != null && menuDraw.accesorioManager.accesorio_ceja_negro_izquierdo_h.sprite_animation != null && !menuDraw.accesorioManager.accesorio_ceja_negro_izquierdo_h.sprite_animation.isEmpty()) {
            bitmaps = menuDraw.accesorioManager.accesorio_ceja_negro_izquierdo_h.sprite_animation;
        } else {
            bitmaps = createBitmapsNegroIzqHombre(context);
            if (menuDraw.accesorioManager != null && menuDraw.accesorioManager.accesorio_ceja_negro_izquierdo_h == null) {
                // Seeding happens once per manager. After that, the same list object is handed to
                // every accessory this method returns, so a Bitmap recycled through one of them is
                // recycled for all.
                menuDraw.accesorioManager.accesorio_ceja_negro_izquierdo_h = new Accesorio(id, 1, bitmaps, Constantes.PRIORIDAD_ACCESORIO_CEJAS);
            }
        }

        float[] matrixValues = new float[9];
        nodo.matrixFondo.getValues(matrixValues);

        int widthCeja = (int) (nodo.getTamanio().getWidth() / 2.5);

        int heightCeja = (int) (widthCeja / ((float) bitmaps.get(0).getWidth() / (float) bitmaps.get(0).getHeight()));

        float xCeja = matrixValues[Matrix.MTRANS_X] + ((nodo.getTamanio().getWidth()) / 4.0F);
        // Left brows of every colour set use identical x and y formulas, so swapping one colour
        // for another keeps the brow in the same place.
        float yCeja = matrixValues[Matrix.MTRANS_Y] + ((nodo.getTamanio().getHeigth()) / 3.0F);
        Coordenada coordenadaCeja = new Coordenada(xCeja, yCeja);
        Tamanio tamaniceja = new Tamanio(widthCeja, heightCeja);
        return new Accesorio(id, 1, bitmaps, Constantes.PRIORIDAD_ACCESORIO_OJOS, coordenadaCeja, tamaniceja);
    }

    /**
     * Right partner of the black _h left brow, cached in accesorio_ceja_negro_derecho_h.
     */
    public static Accesorio createActionAccesorioCejaNegroHombreDerecho(int id, Context context, MenuDraw menuDraw, Nodo nodo) {
        List<Bitmap> bitmaps = null;
        if (menuDraw.accesorioManager != null && menuDraw.accesorioManager.accesorio_ceja_negro_derecho_h != null && menuDraw.accesorioManager.accesorio_ceja_negro_derecho_h.sprite_animation != null && !menuDraw.accesorioManager.accesorio_ceja_negro_derecho_h.sprite_animation.isEmpty()) {
            bitmaps = menuDraw.accesorioManager.accesorio_ceja_negro_derecho_h.sprite_animation;
        } else {
            bitmaps = createBitmapsNegroDerHombre(context);
            if (menuDraw.accesorioManager != null && menuDraw.accesorioManager.accesorio_ceja_negro_derecho_h == null) {
                menuDraw.accesorioManager.accesorio_ceja_negro_derecho_h = new Accesorio(id, 1, bitmaps, Constantes.PRIORIDAD_ACCESORIO_CEJAS);
            }
        }

        float[] matrixValues = new float[9];
        nodo.matrixFondo.getValues(matrixValues);

        int widthCeja = (int) (nodo.getTamanio().getWidth() / 2.5);

        int heightCeja = (int) (widthCeja / ((float) bitmaps.get(0).getWidth() / (float) bitmaps.get(0).getHeight()));

        float xCeja = matrixValues[Matrix.MTRANS_X] + ((nodo.getTamanio().getWidth()) / 4.0F);
        float yCeja = matrixValues[Matrix.MTRANS_Y] + ((nodo.getTamanio().getHeigth()) / 3.0F);
        // Same one-width shift as the other right brows. y stays equal to the left brow's value,
        // so both brows sit on one line.
        xCeja = xCeja + (widthCeja * 1.f);
        Coordenada coordenadaCeja = new Coordenada(xCeja, yCeja);
        Tamanio tamaniceja = new Tamanio(widthCeja, heightCeja);
        return new Accesorio(id, 1, bitmaps, Constantes.PRIORIDAD_ACCESORIO_OJOS, coordenadaCeja, tamaniceja);
    }

    /**
     * Left brow from the Colo frame set, cached in accesorio_ceja_colo_izquierdo_h. Lookup,
     * seeding and placement match the other left brows.
     */
    public static Accesorio createActionAccesorioCejaColoHombreIzquierdo(int id, Context context, MenuDraw menuDraw, Nodo nodo) {
        List<Bitmap> bitmaps = null;
        if (menuDraw.accesorioManager != null && menuDraw.accesorioManager.accesorio_ceja_colo_izquierdo_h != null && menuDraw.accesorioManager.accesorio_ceja_colo_izquierdo_h.sprite_animation != null && !menuDraw.accesorioManager.accesorio_ceja_colo_izquierdo_h.sprite_animation.isEmpty()) {
            bitmaps = menuDraw.accesorioManager.accesorio_ceja_colo_izquierdo_h.sprite_animation;
        } else {
            // createBitmapsColoIzqHombre puts its miedo drawable in slot 2, where the other _h
            // sets use a triste drawable, so the same index gives this brow different art.
            bitmaps = createBitmapsColoIzqHombre(context);
            if (menuDraw.accesorioManager != null && menuDraw.accesorioManager.accesorio_ceja_colo_izquierdo_h == null) {
                menuDraw.accesorioManager.accesorio_ceja_colo_izquierdo_h = new Accesorio(id, 1, bitmaps, Constantes.PRIORIDAD_ACCESORIO_CEJAS);
            }
        }

        float[] matrixValues = new float[9];
        nodo.matrixFondo.getValues(matrixValues);

        int widthCeja = (int) (nodo.getTamanio().getWidth() / 2.5);

        int heightCeja = (int) (widthCeja / ((float) bitmaps.get(0).getWidth() / (float) bitmaps.get(0).getHeight()));

        float xCeja = matrixValues[Matrix.MTRANS_X] + ((nodo.getTamanio().getWidth()) / 4.0F);
        float yCeja = matrixValues[Matrix.MTRANS_Y] + ((nodo.getTamanio().getHeigth()) / 3.0F);
        Coordenada coordenadaCeja = new Coordenada(xCeja, yCeja);
        Tamanio tamaniceja = new Tamanio(widthCeja, heightCeja);
        return new Accesorio(id, 1, bitmaps, Constantes.PRIORIDAD_ACCESORIO_OJOS, coordenadaCeja, tamaniceja);
    }

    /**
     * Right partner of the Colo left brow, cached in accesorio_ceja_colo_derecho_h.
     */
    public static Accesorio createActionAccesorioCejaColoHombreDerecho(int id, Context context, MenuDraw menuDraw, Nodo nodo) {
        List<Bitmap> bitmaps = null;
        if (menuDraw.accesorioManager != null && menuDraw.accesorioManager.accesorio_ceja_colo_derecho_h != null && menuDraw.accesorioManager.accesorio_ceja_colo_derecho_h.sprite_animation != null && !menuDraw.accesorioManager.accesorio_ceja_colo_derecho_h.sprite_animation.isEmpty()) {
            bitmaps = menuDraw.accesorioManager.accesorio_ceja_colo_derecho_h.sprite_animation;
        } else {
            bitmaps = createBitmapsColoDerHombre(context);
            if (menuDraw.accesorioManager != null && menuDraw.accesorioManager.accesorio_ceja_colo_derecho_h == null) {
                menuDraw.accesorioManager.accesorio_ceja_colo_derecho_h = new Accesorio(id, 1, bitmaps, Constantes.PRIORIDAD_ACCESORIO_CEJAS);
            }
        }

        float[] matrixValues = new float[9];
        nodo.matrixFondo.getValues(matrixValues);

        int widthCeja = (int) (nodo.getTamanio().getWidth() / 2.5);

        int heightCeja = (int) (widthCeja / ((float) bitmaps.get(0).getWidth() / (float) bitmaps.get(0).getHeight()));

        float xCeja = matrixValues[Matrix.MTRANS_X] + ((nodo.getTamanio().getWidth()) / 4.0F);
        float yCeja = matrixValues[Matrix.MTRANS_Y] + ((nodo.getTamanio().getHeigth()) / 3.0F);
        xCeja = xCeja + (widthCeja * 1.f);
        Coordenada coordenadaCeja = new Coordenada(xCeja, yCeja);
        Tamanio tamaniceja = new Tamanio(widthCeja, heightCeja);
        return new Accesorio(id, 1, bitmaps, Constantes.PRIORIDAD_ACCESORIO_OJOS, coordenadaCeja, tamaniceja);
    }

    /**
     * Left white brow for a male face. Its horizontal offset matches the other left brows.
     */
    public static Accesorio createActionAccesorioCejaBlancaHombreIzquierdo(int id, Context context, MenuDraw menuDraw, Nodo nodo) {
        // Reads and seeds only accesorio_ceja_blanca_izquierdo_h, so the white brows never share
        // frames with another colour.
        List<Bitmap> bitmaps = null;
        if (menuDraw.accesorioManager != null && menuDraw.accesorioManager.accesorio_ceja_blanca_izquierdo_h != null && menuDraw.accesorioManager.accesorio_ceja_blanca_izquierdo_h.sprite_animation != null && !menuDraw.accesorioManager.accesorio_ceja_blanca_izquierdo_h.sprite_animation.isEmpty()) {
            bitmaps = menuDraw.accesorioManager.accesorio_ceja_blanca_izquierdo_h.sprite_animation;
        } else {
            bitmaps = createBitmapsBlancaIzqHombre(context);
            if (menuDraw.accesorioManager != null && menuDraw.accesorioManager.accesorio_ceja_blanca_izquierdo_h == null) {
                menuDraw.accesorioManager.accesorio_ceja_blanca_izquierdo_h = new Accesorio(id, 1, bitmaps, Constantes.PRIORIDAD_ACCESORIO_CEJAS);
            }
        }

        float[] matrixValues = new float[9];
        nodo.matrixFondo.getValues(matrixValues);

        int widthCeja = (int) (nodo.getTamanio().getWidth() / 2.5);

        int heightCeja = (int) (widthCeja / ((float) bitmaps.get(0).getWidth() / (float) bitmaps.get(0).getHeight()));

        // Like the other left brows, this one is offset by a quarter of the node width. With a
        // 200-wide node and zero translation it spans x 50 to 130, where the white right brow starts.
        float xCeja = matrixValues[Matrix.MTRANS_X] + ((nodo.getTamanio().getWidth()) / 4.0F);
        float yCeja = matrixValues[Matrix.MTRANS_Y] + ((nodo.getTamanio().getHeigth()) / 3.0F);
        Coordenada coordenadaCeja = new Coordenada(xCeja, yCeja);
        Tamanio tamaniceja = new Tamanio(widthCeja, heightCeja);
        return new Accesorio(id, 1, bitmaps, Constantes.PRIORIDAD_ACCESORIO_OJOS, coordenadaCeja, tamaniceja);
    }

    /**
     * Right partner of the white left brow, cached in accesorio_ceja_blanca_derecho_h. x is
     * shifted by one brow width, as in the other right methods.
     */
    public static Accesorio createActionAccesorioCejaBlancaHombreDerecho(int id, Context context, MenuDraw menuDraw, Nodo nodo) {
        List<Bitmap> bitmaps = null;
        if (menuDraw.accesorioManager != null && menuDraw.accesorioManager.accesorio_ceja_blanca_derecho_h != null && menuDraw.accesorioManager.accesorio_ceja_blanca_derecho_h.sprite_animation != null && !menuDraw.accesorioManager.accesorio_ceja_blanca_derecho_h.sprite_animation.isEmpty()) {
            bitmaps = menuDraw.accesorioManager.accesorio_ceja_blanca_derecho_h.sprite_animation;
        } else {
            bitmaps = createBitmapsBlancaDerHombre(context);
            if (menuDraw.accesorioManager != null && menuDraw.accesorioManager.accesorio_ceja_blanca_derecho_h == null) {
                menuDraw.accesorioManager.accesorio_ceja_blanca_derecho_h = new Accesorio(id, 1, bitmaps, Constantes.PRIORIDAD_ACCESORIO_CEJAS);
            }
        }

        float[] matrixValues = new float[9];
        nodo.matrixFondo.getValues(matrixValues);

        int widthCeja = (int) (nodo.getTamanio().getWidth() / 2.5);

        int heightCeja = (int) (widthCeja / ((float) bitmaps.get(0).getWidth() / (float) bitmaps.get(0).getHeight()));

        float xCeja = matrixValues[Matrix.MTRANS_X] + ((nodo.getTamanio().getWidth()) / 4.0F);
        float yCeja = matrixValues[Matrix.MTRANS_Y] + ((nodo.getTamanio().getHeigth()) / 3.0F);
        xCeja = xCeja + (widthCeja * 1.f);

        Coordenada coordenadaCeja = new Coordenada(xCeja, yCeja);
        Tamanio tamaniceja = new Tamanio(widthCeja, heightCeja);
        return new Accesorio(id, 1, bitmaps, Constantes.PRIORIDAD_ACCESORIO_OJOS, coordenadaCeja, tamaniceja);
    }
    /**
     * Decodes the six frames for the brown left brow. Every call decodes all six resources anew
     * and returns a new ArrayList; the create methods avoid repeat work only through their cache
     * field.
     */
    public static List<Bitmap> createBitmapsMarronIzqMujer(Context context) {
        List<Bitmap> bitmapList = new ArrayList<>();
        Bitmap bitmap0 = BitmapFactory.decodeResource(context.getResources(), R.drawable.ceja_marron_izq_init_m);
        Bitmap bitmap1 = BitmapFactory.decodeResource(context.getResources(), R.drawable.ceja_marron_izq_asombro_m);
        Bitmap bitmap2 = BitmapFactory.decodeResource(context.getResources(), R.drawable.ceja_marron_izq_triste_m);
        // Decodes the same drawable as slot 1 a second time, so slots 1 and 3 hold equal-looking
        // but distinct Bitmap objects, unlike the _h helpers, which reuse one object.
        Bitmap bitmap3 = BitmapFactory.decodeResource(context.getResources(), R.drawable.ceja_marron_izq_asombro_m);
        Bitmap bitmap4 = BitmapFactory.decodeResource(context.getResources(), R.drawable.ceja_marron_izq_enojo_m);
        Bitmap bitmap5 = BitmapFactory.decodeResource(context.getResources(), R.drawable.ceja_marron_izq_miedo_m);

        // Adding at an index equal to the current size appends, so the explicit indices fix the
        // slot order 0 to 5. Adding at an index past the current size would throw
        // IndexOutOfBoundsException.
        bitmapList.add(0, bitmap0);
        bitmapList.add(1, bitmap1);
        bitmapList.add(2, bitmap2);
        bitmapList.add(3, bitmap3);
        bitmapList.add(4, bitmap4);
        bitmapList.add(5, bitmap5);
        return bitmapList;
    }

    /**
     * Right-side counterpart of the brown left helper, with the same six-slot layout.
     */
    public static List<Bitmap> createBitmapsMarronDerMujer(Context context) {
        List<Bitmap> bitmapList = new ArrayList<>();
        Bitmap bitmap0 = BitmapFactory.decodeResource(context.getResources(), R.drawable.ceja_marron_der_init_m);
        Bitmap bitmap1 = BitmapFactory.decodeResource(context.getResources(), R.drawable.ceja_marron_der_asombro_m);
        Bitmap bitmap2 = BitmapFactory.decodeResource(context.getResources(), R.drawable.ceja_marron_der_triste_m);
        Bitmap bitmap3 = BitmapFactory.decodeResource(context.getResources(), R.drawable.ceja_marron_der_asombro_m);
        Bitmap bitmap4 = BitmapFactory.decodeResource(context.getResources(), R.drawable.ceja_marron_der_enojo_m);
        Bitmap bitmap5 = BitmapFactory.decodeResource(context.getResources(), R.drawable.ceja_marron_der_miedo_m);

        bitmapList.add(0, bitmap0);
        bitmapList.add(1, bitmap1);
        bitmapList.add(2, bitmap2);
        bitmapList.add(3, bitmap3);
        bitmapList.add(4, bitmap4);
        bitmapList.add(5, bitmap5);
        return bitmapList;
    }

    /**
     * Same six-slot layout as the brown helpers; slots 1 and 3 are again decoded separately from
     * one drawable.
     */
    public static List<Bitmap> createBitmapsNegroIzqMujer(Context context) {
        List<Bitmap> bitmapList = new ArrayList<>();
        Bitmap bitmap0 = BitmapFactory.decodeResource(context.getResources(), R.drawable.ceja_negra_izq_m);
        Bitmap bitmap1 = BitmapFactory.decodeResource(context.getResources(), R.drawable.ceja_negra_izq_asombro_m);
        Bitmap bitmap2 = BitmapFactory.decodeResource(context.getResources(), R.drawable.ceja_negra_izq_triste_m);
        Bitmap bitmap3 = BitmapFactory.decodeResource(context.getResources(), R.drawable.ceja_negra_izq_asombro_m);
        Bitmap bitmap4 = BitmapFactory.decodeResource(context.getResources(), R.drawable.ceja_negra_izq_enojo_m);
        Bitmap bitmap5 = BitmapFactory.decodeResource(context.getResources(), R.drawable.ceja_negra_izq_miedo_m);

        bitmapList.add(0, bitmap0);
        bitmapList.add(1, bitmap1);
        bitmapList.add(2, bitmap2);
        bitmapList.add(3, bitmap3);
        bitmapList.add(4, bitmap4);
        bitmapList.add(5, bitmap5);
        return bitmapList;
    }

    /**
     * Right-side counterpart; its layout mirrors createBitmapsNegroIzqMujer slot for slot.
     */
    public static List<Bitmap> createBitmapsNegroDerMujer(Context context) {
        List<Bitmap> bitmapList = new ArrayList<>();
        Bitmap bitmap0 = BitmapFactory.decodeResource(context.getResources(), R.drawable.ceja_negra_der_m);
        Bitmap bitmap1 = BitmapFactory.decodeResource(context.getResources(), R.drawable.ceja_negra_der_asombro_m);
        Bitmap bitmap2 = BitmapFactory.decodeResource(context.getResources(), R.drawable.ceja_negra_der_triste_m);
        Bitmap bitmap3 = BitmapFactory.decodeResource(context.getResources(), R.drawable.ceja_negra_der_asombro_m);
        Bitmap bitmap4 = BitmapFactory.decodeResource(context.getResources(), R.drawable.ceja_negra_der_enojo_m);
        Bitmap bitmap5 = BitmapFactory.decodeResource(context.getResources(), R.drawable.ceja_negra_der_miedo_m);

        bitmapList.add(0, bitmap0);
        bitmapList.add(1, bitmap1);
        bitmapList.add(2, bitmap2);
        bitmapList.add(3, bitmap3);
        bitmapList.add(4, bitmap4);
        bitmapList.add(5, bitmap5);
        return bitmapList;
    }

    /**
     * Decodes four drawables but returns six slots: slot 3 reuses the object from slot 1, and slot
     * 5 the object from slot 2. Callers indexing up to 5 work the same as with the _m sets, while
     * only four bitmaps are allocated.
     */
    public static List<Bitmap> createBitmapsNegroIzqHombre(Context context) {
        List<Bitmap> bitmapList = new ArrayList<>();
        Bitmap bitmap0 = BitmapFactory.decodeResource(context.getResources(), R.drawable.ceja_negra_izq_init_h);
        Bitmap bitmap1 = BitmapFactory.decodeResource(context.getResources(), R.drawable.ceja_negra_izq_asombro_h);
        Bitmap bitmap2 = BitmapFactory.decodeResource(context.getResources(), R.drawable.ceja_negra_izq_triste_h);
        Bitmap bitmap3 = BitmapFactory.decodeResource(context.getResources(), R.drawable.ceja_negra_izq_enojo_h);

        bitmapList.add(0, bitmap0);
        bitmapList.add(1, bitmap1);
        bitmapList.add(2, bitmap2);
        // Same reference as slot 1, not a copy.
        bitmapList.add(3, bitmap1);
        bitmapList.add(4, bitmap3);
        // Slot 5 repeats slot 2, so this set has no separate drawable for that slot, unlike the _m
        // sets, which decode a sixth resource.
        bitmapList.add(5, bitmap2);
        return bitmapList;
    }

    /**
     * Right-side version with the same four-decode, six-slot reuse pattern.
     */
    public static List<Bitmap> createBitmapsNegroDerHombre(Context context) {
        List<Bitmap> bitmapList = new ArrayList<>();
        Bitmap bitmap0 = BitmapFactory.decodeResource(context.getResources(), R.drawable.ceja_negra_der_init_h);
        Bitmap bitmap1 = BitmapFactory.decodeResource(context.getResources(), R.drawable.ceja_negra_der_asombro_h);
        Bitmap bitmap2 = BitmapFactory.decodeResource(context.getResources(), R.drawable.ceja_negra_der_triste_h);
        Bitmap bitmap3 = BitmapFactory.decodeResource(context.getResources(), R.drawable.ceja_negra_der_enojo_h);

        bitmapList.add(0, bitmap0);
        bitmapList.add(1, bitmap1);
        bitmapList.add(2, bitmap2);
        bitmapList.add(3, bitmap1);
        bitmapList.add(4, bitmap3);
        bitmapList.add(5, bitmap2);
        return bitmapList;
    }

    /**
     * Same reuse pattern as the black _h helpers, but bitmap2 is decoded from a miedo drawable, so
     * slots 2 and 5 both show it.
     */
    public static List<Bitmap> createBitmapsColoIzqHombre(Context context) {
        List<Bitmap> bitmapList = new ArrayList<>();
        Bitmap bitmap0 = BitmapFactory.decodeResource(context.getResources(), R.drawable.ceja_colo_izq_init_h);
        Bitmap bitmap1 = BitmapFactory.decodeResource(context.getResources(), R.drawable.ceja_colo_izq_asombro_h);
        Bitmap bitmap2 = BitmapFactory.decodeResource(context.getResources(), R.drawable.ceja_colo_izq_miedo_h);
        Bitmap bitmap3 = BitmapFactory.decodeResource(context.getResources(), R.drawable.ceja_colo_izq_enojo_h);

        bitmapList.add(0, bitmap0);
        bitmapList.add(1, bitmap1);
        bitmapList.add(2, bitmap2);
        bitmapList.add(3, bitmap1);
        bitmapList.add(4, bitmap3);
        bitmapList.add(5, bitmap2);
        return bitmapList;
    }

    /**
     * Right-side counterpart of the Colo left helper; slot order and reuse match it.
     */
    public static List<Bitmap> createBitmapsColoDerHombre(Context context) {
        List<Bitmap> bitmapList = new ArrayList<>();
        Bitmap bitmap0 = BitmapFactory.decodeResource(context.getResources(), R.drawable.ceja_colo_der_init_h);
        Bitmap bitmap1 = BitmapFactory.decodeResource(context.getResources(), R.drawable.ceja_colo_der_asombro_h);
        Bitmap bitmap2 = BitmapFactory.decodeResource(context.getResources(), R.drawable.ceja_colo_der_miedo_h);
        Bitmap bitmap3 = BitmapFactory.decodeResource(context.getResources(), R.drawable.ceja_colo_der_enojo_h);

        bitmapList.add(0, bitmap0);
        bitmapList.add(1, bitmap1);
        bitmapList.add(2, bitmap2);
        bitmapList.add(3, bitmap1);
        bitmapList.add(4, bitmap3);
        bitmapList.add(5, bitmap2);
        return bitmapList;
    }

    /**
     * White left frames, with the same four-decode layout as the black _h helpers and the triste
     * drawable in slots 2 and 5.
     */
    public static List<Bitmap> createBitmapsBlancaIzqHombre(Context context) {
        List<Bitmap> bitmapList = new ArrayList<>();
        Bitmap bitmap0 = BitmapFactory.decodeResource(context.getResources(), R.drawable.ceja_blanca_izq_init_h);
        Bitmap bitmap1 = BitmapFactory.decodeResource(context.getResources(), R.drawable.ceja_blanca_izq_asombro_h);
        Bitmap bitmap2 = BitmapFactory.decodeResource(context.getResources(), R.drawable.ceja_blanca_izq_triste_h);
        Bitmap bitmap3 = BitmapFactory.decodeResource(context.getResources(), R.drawable.ceja_blanca_izq_enojo_h);

        bitmapList.add(0, bitmap0);
        bitmapList.add(1, bitmap1);
        bitmapList.add(2, bitmap2);
        bitmapList.add(3, bitmap1);
        bitmapList.add(4, bitmap3);
        bitmapList.add(5, bitmap2);
        return bitmapList;
    }

    /**
     * Right-side white frames. The layout mirrors the white left helper, so a given index picks
     * matching art on both sides.
     */
    public static List<Bitmap> createBitmapsBlancaDerHombre(Context context) {
        List<Bitmap> bitmapList = new ArrayList<>();
        Bitmap bitmap0 = BitmapFactory.decodeResource(context.getResources(), R.drawable.ceja_blanca_der_init_h);
        Bitmap bitmap1 = BitmapFactory.decodeResource(context.getResources(), R.drawable.ceja_blanca_der_asombro_h);
        Bitmap bitmap2 = BitmapFactory.decodeResource(context.getResources(), R.drawable.ceja_blanca_der_triste_h);
        Bitmap bitmap3 = BitmapFactory.decodeResource(context.getResources(), R.drawable.ceja_blanca_der_enojo_h);

        // Slot 0 is the frame the create methods measure for the aspect ratio, so the init
        // drawable sets the brow height used for every frame.
        bitmapList.add(0, bitmap0);
        bitmapList.add(1, bitmap1);
        bitmapList.add(2, bitmap2);
        bitmapList.add(3, bitmap1);
        bitmapList.add(4, bitmap3);
        bitmapList.add(5, bitmap2);
        return bitmapList;
    }
}
