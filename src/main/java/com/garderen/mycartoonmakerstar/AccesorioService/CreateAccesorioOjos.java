/*
 * Builds the eye accessories that sit on a cartoon face, with one static factory per eye variant
 * and helpers that decode each eye's drawable. Each factory first looks for a cached Accesorio on
 * menuDraw.accesorioManager and reuses its bitmap list. Otherwise it decodes a one-frame list and,
 * if that cache field is still null, stores a new Accesorio holding the list so later calls skip
 * decoding. It then reads the translation of the face node's matrixFondo and the face's Tamanio to
 * size the eye as a fixed fraction of the face width, keep the image's aspect ratio, and offset it
 * inside the face. In geometry, left and right variants differ only in that right eyes are shifted
 * one eye width further along x.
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

/**
 * Holds only static factories and keeps no state of its own; the shared state is the set of cache
 * fields on the MenuDraw's accesorioManager that callers pass in.
 */
public class CreateAccesorioOjos {
    /**
     * Left brown eye drawn from ojo_marron_izq_chica and cached in
     * accesorio_ojo_izquierdo_marron_m. Every factory below follows the same steps: pick the
     * bitmaps, read the face transform, size the eye, place it, and wrap everything in a new
     * Accesorio.
     */
    public static Accesorio createActionAccesorioOjoIzquierdoMarronChica(int id, Context context, MenuDraw menuDraw, Nodo nodoCara) {
        List<Bitmap> cacheBitmaps;
        // Reuse happens only when the manager, the cache field and its sprite_animation all exist
        // and the list has at least one frame. The chained && stops at the first null, so the
        // later reads never touch a null reference. A cached entry with an empty list fails this
        // test and sends the call to decoding.
        if (menuDraw.accesorioManager != null && menuDraw.accesorioManager.accesorio_ojo_izquierdo_marron_m != null && menuDraw.accesorioManager.accesorio_ojo_izquierdo_marron_m.sprite_animation != null && !menuDraw.accesorioManager.accesorio_ojo_izquierdo_marron_m.sprite_animation.isEmpty()) {
            // The reused list is the very object the cache holds, so no resource is decoded on
            // this path.
            cacheBitmaps = menuDraw.accesorioManager.accesorio_ojo_izquierdo_marron_m.sprite_animation;
        } else {
            // Decodes a fresh one-frame list from the app resources.
            cacheBitmaps = createBitmapsMarronIzqChica(context);
            // The cache is filled only when the field is null. An entry that exists but holds an
            // empty list is left as it is, so the next call decodes again. The stored entry is
            // built with the four-argument constructor, without a coordinate or a size.
            if (menuDraw.accesorioManager.accesorio_ojo_izquierdo_marron_m == null) {
                menuDraw.accesorioManager.accesorio_ojo_izquierdo_marron_m = new Accesorio(id, 1, cacheBitmaps, Constantes.PRIORIDAD_ACCESORIO_OJOS);
            }
        }
        // Matrix.getValues fills the 3x3 matrix in row order, so index 2 is the x translation and
        // index 5 the y translation of the face. The scale and rotation entries are not read here.
        float[] values = new float[9];
        nodoCara.matrixFondo.getValues(values);

        // The eye width is two fifths of the face width, truncated to int: a face 200 wide gives
        // 80.
        int tamWidth = (int) (nodoCara.getTamanio().getWidth() / 2.5);
        // Only the first frame sets the aspect ratio. The list cannot be empty here, because
        // either the check above passed or the createBitmaps helper added exactly one element.
        Bitmap firstBitmap = cacheBitmaps.get(0);
        float aspecto = ((float) firstBitmap.getWidth() / (float) firstBitmap.getHeight());
        // The height keeps the frame's proportions. A 100x50 frame gives an aspecto of 2, so a
        // width of 80 yields a height of 40, and the int cast truncates toward zero.
        int tamHeigth = (int) (tamWidth / aspecto);
        // A left eye sits a quarter of the face width right of the face origin and a third of its
        // height down. A 200x300 face translated to (10, 20) puts the eye at (60, 120).
        float x = values[2] + (nodoCara.getTamanio().getWidth() / 4.0f);
        float y = values[5] + (nodoCara.getTamanio().getHeigth() / 3.0f);
        Coordenada coordenada = new Coordenada(x, y);
        Tamanio tamanio = new Tamanio(tamWidth, tamHeigth);
        // Each call returns a new object, but it shares cacheBitmaps with the cached entry, so a
        // change made to the list through one is seen by the other.
        return new Accesorio(id, 1, cacheBitmaps, Constantes.PRIORIDAD_ACCESORIO_OJOS, coordenada, tamanio);
    }

    /**
     * Left blue eye, following the same flow as the brown one. It decodes ojo_azul_izq_m through
     * createBitmapsAzulIzqChica and caches the result in accesorio_ojo_izquierdo_azul_m.
     */
    public static Accesorio createActionAccesorioOjoIzquierdoAzulChica(int id, Context context, MenuDraw menuDraw, Nodo nodoCara) {
        List<Bitmap> cacheBitmaps;
        if (menuDraw.accesorioManager != null && menuDraw.accesorioManager.accesorio_ojo_izquierdo_azul_m != null && menuDraw.accesorioManager.accesorio_ojo_izquierdo_azul_m.sprite_animation != null && !menuDraw.accesorioManager.accesorio_ojo_izquierdo_azul_m.sprite_animation.isEmpty()) {
            cacheBitmaps = menuDraw.accesorioManager.accesorio_ojo_izquierdo_azul_m.sprite_animation;
        } else {
            cacheBitmaps = createBitmapsAzulIzqChica(context);
            if (menuDraw.accesorioManager.accesorio_ojo_izquierdo_azul_m == null) {
                menuDraw.accesorioManager.accesorio_ojo_izquierdo_azul_m = new Accesorio(id, 1, cacheBitmaps, Constantes.PRIORIDAD_ACCESORIO_OJOS);
            }
        }
        float[] values = new float[9];
        nodoCara.matrixFondo.getValues(values);

        // Sizing and placement match the brown left eye, so for a given face both land at the same
        // position. Only the height can differ, and only if the frames have different proportions.
        int tamWidth = (int) (nodoCara.getTamanio().getWidth() / 2.5);
        Bitmap firstBitmap = cacheBitmaps.get(0);
        float aspecto = ((float) firstBitmap.getWidth() / (float) firstBitmap.getHeight());
        int tamHeigth = (int) (tamWidth / aspecto);
        float x = values[2] + (nodoCara.getTamanio().getWidth() / 4.0f);
        float y = values[5] + (nodoCara.getTamanio().getHeigth() / 3.0f);
        Coordenada coordenada = new Coordenada(x, y);
        Tamanio tamanio = new Tamanio(tamWidth, tamHeigth);
        return new Accesorio(id, 1, cacheBitmaps, Constantes.PRIORIDAD_ACCESORIO_OJOS, coordenada, tamanio);
    }

    /**
     * Left brown eye for the _h cache field. It decodes ojo_marron_izq_h via
     * createBitmapsMarronIzqChico, and its geometry matches the other left eyes.
     */
    public static Accesorio createActionAccesorioOjoIzquierdoMarronHombre(int id, Context context, MenuDraw menuDraw, Nodo nodoCara) {
        List<Bitmap> cacheBitmaps;
        if (menuDraw.accesorioManager != null && menuDraw.accesorioManager.accesorio_ojo_izquierdo_marron_h != null && menuDraw.accesorioManager.accesorio_ojo_izquierdo_marron_h.sprite_animation != null && !menuDraw.accesorioManager.accesorio_ojo_izquierdo_marron_h.sprite_animation.isEmpty()) {
            cacheBitmaps = menuDraw.accesorioManager.accesorio_ojo_izquierdo_marron_h.sprite_animation;
        } else {
            cacheBitmaps = createBitmapsMarronIzqChico(context);
            if (menuDraw.accesorioManager.accesorio_ojo_izquierdo_marron_h == null) {
                menuDraw.accesorioManager.accesorio_ojo_izquierdo_marron_h = new Accesorio(id, 1, cacheBitmaps, Constantes.PRIORIDAD_ACCESORIO_OJOS);
            }
        }
        float[] values = new float[9];
        nodoCara.matrixFondo.getValues(values);

        int tamWidth = (int) (nodoCara.getTamanio().getWidth() / 2.5);
        Bitmap firstBitmap = cacheBitmaps.get(0);
        float aspecto = ((float) firstBitmap.getWidth() / (float) firstBitmap.getHeight());
        int tamHeigth = (int) (tamWidth / aspecto);
        float x = values[2] + (nodoCara.getTamanio().getWidth() / 4.0f);
        float y = values[5] + (nodoCara.getTamanio().getHeigth() / 3.0f);
        Coordenada coordenada = new Coordenada(x, y);
        Tamanio tamanio = new Tamanio(tamWidth, tamHeigth);
        return new Accesorio(id, 1, cacheBitmaps, Constantes.PRIORIDAD_ACCESORIO_OJOS, coordenada, tamanio);
    }

    /**
     * Right brown eye drawn from ojo_marron_der_chica and cached in
     * accesorio_ojo_derecho_marron_m.
     */
    public static Accesorio createActionAccesorioOjoDerechoMarronMujer(int id, Context context, MenuDraw menuDraw, Nodo nodoCara) {
        List<Bitmap> cacheBitmaps;
        if (menuDraw.accesorioManager != null && menuDraw.accesorioManager.accesorio_ojo_derecho_marron_m != null && menuDraw.accesorioManager.accesorio_ojo_derecho_marron_m.sprite_animation != null && !menuDraw.accesorioManager.accesorio_ojo_derecho_marron_m.sprite_animation.isEmpty()) {
            cacheBitmaps = menuDraw.accesorioManager.accesorio_ojo_derecho_marron_m.sprite_animation;
        } else {
            cacheBitmaps = createBitmapsMarronDerChica(context);
            if (menuDraw.accesorioManager.accesorio_ojo_derecho_marron_m == null) {
                menuDraw.accesorioManager.accesorio_ojo_derecho_marron_m = new Accesorio(id, 1, cacheBitmaps, Constantes.PRIORIDAD_ACCESORIO_OJOS);
            }
        }
        float[] values = new float[9];
        nodoCara.matrixFondo.getValues(values);

        int tamWidth = (int) (nodoCara.getTamanio().getWidth() / 2.5);
        Bitmap firstBitmap = cacheBitmaps.get(0);
        float aspecto = ((float) firstBitmap.getWidth() / (float) firstBitmap.getHeight());
        int tamHeigth = (int) (tamWidth / aspecto);
        // Right eyes start one eye width past the left-eye position, so the pair sits side by side
        // with no gap. With the 200x300 face at (10, 20), the left eye spans x from 60 to 140 and
        // this one starts at 140.
        float x = values[2] + (nodoCara.getTamanio().getWidth() / 4.0f) + (tamWidth * 1F);
        float y = values[5] + (nodoCara.getTamanio().getHeigth() / 3.0f);
        Coordenada coordenada = new Coordenada(x, y);
        Tamanio tamanio = new Tamanio(tamWidth, tamHeigth);
        return new Accesorio(id, 1, cacheBitmaps, Constantes.PRIORIDAD_ACCESORIO_OJOS, coordenada, tamanio);
    }

    /**
     * Right blue eye drawn from ojo_azul_der_m and cached in accesorio_ojo_derecho_azul_m, with
     * the same right-eye shift.
     */
    public static Accesorio createActionAccesorioOjoDerechoAzulChica(int id, Context context, MenuDraw menuDraw, Nodo nodoCara) {
        List<Bitmap> cacheBitmaps;
        if (menuDraw.accesorioManager != null && menuDraw.accesorioManager.accesorio_ojo_derecho_azul_m != null && menuDraw.accesorioManager.accesorio_ojo_derecho_azul_m.sprite_animation != null && !menuDraw.accesorioManager.accesorio_ojo_derecho_azul_m.sprite_animation.isEmpty()) {
            cacheBitmaps = menuDraw.accesorioManager.accesorio_ojo_derecho_azul_m.sprite_animation;
        } else {
            cacheBitmaps = createBitmapsAzulDerChica(context);
            if (menuDraw.accesorioManager.accesorio_ojo_derecho_azul_m == null) {
                menuDraw.accesorioManager.accesorio_ojo_derecho_azul_m = new Accesorio(id, 1, cacheBitmaps, Constantes.PRIORIDAD_ACCESORIO_OJOS);
            }
        }
        float[] values = new float[9];
        nodoCara.matrixFondo.getValues(values);

        // tamWidth is already an int when it is added as the shift. A face 201 wide therefore
        // gives 80, not 80.4, and both the shift and the eye width stay whole numbers.
        int tamWidth = (int) (nodoCara.getTamanio().getWidth() / 2.5);
        Bitmap firstBitmap = cacheBitmaps.get(0);
        float aspecto = ((float) firstBitmap.getWidth() / (float) firstBitmap.getHeight());
        int tamHeigth = (int) (tamWidth / aspecto);
        float x = values[2] + (nodoCara.getTamanio().getWidth() / 4.0f) + (tamWidth * 1F);
        float y = values[5] + (nodoCara.getTamanio().getHeigth() / 3.0f);
        Coordenada coordenada = new Coordenada(x, y);
        Tamanio tamanio = new Tamanio(tamWidth, tamHeigth);
        return new Accesorio(id, 1, cacheBitmaps, Constantes.PRIORIDAD_ACCESORIO_OJOS, coordenada, tamanio);
    }

    /**
     * Right brown eye for the _h field, decoded from ojo_marron_der_h through
     * createBitmapsMarronDerChico.
     */
    public static Accesorio createActionAccesorioOjoDerechoMarronHombre(int id, Context context, MenuDraw menuDraw, Nodo nodoCara) {
        List<Bitmap> cacheBitmaps;
        if (menuDraw.accesorioManager != null && menuDraw.accesorioManager.accesorio_ojo_derecho_marron_h != null && menuDraw.accesorioManager.accesorio_ojo_derecho_marron_h.sprite_animation != null && !menuDraw.accesorioManager.accesorio_ojo_derecho_marron_h.sprite_animation.isEmpty()) {
            cacheBitmaps = menuDraw.accesorioManager.accesorio_ojo_derecho_marron_h.sprite_animation;
        } else {
            cacheBitmaps = createBitmapsMarronDerChico(context);
            if (menuDraw.accesorioManager.accesorio_ojo_derecho_marron_h == null) {
                menuDraw.accesorioManager.accesorio_ojo_derecho_marron_h = new Accesorio(id, 1, cacheBitmaps, Constantes.PRIORIDAD_ACCESORIO_OJOS);
            }
        }
        float[] values = new float[9];
        nodoCara.matrixFondo.getValues(values);

        int tamWidth = (int) (nodoCara.getTamanio().getWidth() / 2.5);
        Bitmap firstBitmap = cacheBitmaps.get(0);
        float aspecto = ((float) firstBitmap.getWidth() / (float) firstBitmap.getHeight());
        int tamHeigth = (int) (tamWidth / aspecto);
        float x = values[2] + (nodoCara.getTamanio().getWidth() / 4.0f) + (tamWidth * 1F);
        float y = values[5] + (nodoCara.getTamanio().getHeigth() / 3.0f);
        Coordenada coordenada = new Coordenada(x, y);
        Tamanio tamanio = new Tamanio(tamWidth, tamHeigth);
        return new Accesorio(id, 1, cacheBitmaps, Constantes.PRIORIDAD_ACCESORIO_OJOS, coordenada, tamanio);
    }

    /**
     * Left blue eye for the _h field, decoded from ojo_azul_izq_h. It uses the left-eye offset
     * with no extra shift.
     */
    public static Accesorio createActionAccesorioOjoIzquierdoAzulHombre(int id, Context context, MenuDraw menuDraw, Nodo nodoCara) {
        List<Bitmap> cacheBitmaps;
        if (menuDraw.accesorioManager != null && menuDraw.accesorioManager.accesorio_ojo_izquierdo_azul_h != null && menuDraw.accesorioManager.accesorio_ojo_izquierdo_azul_h.sprite_animation != null && !menuDraw.accesorioManager.accesorio_ojo_izquierdo_azul_h.sprite_animation.isEmpty()) {
            cacheBitmaps = menuDraw.accesorioManager.accesorio_ojo_izquierdo_azul_h.sprite_animation;
        } else {
            cacheBitmaps = createBitmapsAzulIzqChico(context);
            if (menuDraw.accesorioManager.accesorio_ojo_izquierdo_azul_h == null) {
                menuDraw.accesorioManager.accesorio_ojo_izquierdo_azul_h = new Accesorio(id, 1, cacheBitmaps, Constantes.PRIORIDAD_ACCESORIO_OJOS);
            }
        }
        float[] values = new float[9];
        nodoCara.matrixFondo.getValues(values);

        int tamWidth = (int) (nodoCara.getTamanio().getWidth() / 2.5);
        Bitmap firstBitmap = cacheBitmaps.get(0);
        float aspecto = ((float) firstBitmap.getWidth() / (float) firstBitmap.getHeight());
        int tamHeigth = (int) (tamWidth / aspecto);
        float x = values[2] + (nodoCara.getTamanio().getWidth() / 4.0f);
        float y = values[5] + (nodoCara.getTamanio().getHeigth() / 3.0f);
        Coordenada coordenada = new Coordenada(x, y);
        Tamanio tamanio = new Tamanio(tamWidth, tamHeigth);
        return new Accesorio(id, 1, cacheBitmaps, Constantes.PRIORIDAD_ACCESORIO_OJOS, coordenada, tamanio);
    }

    /**
     * Right black eye. It shares createBitmapsNegro with the left black eye, but each side has its
     * own cache field. The first call on each side therefore decodes ojo_negro separately, and the
     * two sides hold different Bitmap objects.
     */
    public static Accesorio createActionAccesorioOjoDerechoNegro(int id, Context context, MenuDraw menuDraw, Nodo nodoCara) {
        List<Bitmap> cacheBitmaps;
        if (menuDraw.accesorioManager != null && menuDraw.accesorioManager.accesorio_ojo_derecho_negro != null && menuDraw.accesorioManager.accesorio_ojo_derecho_negro.sprite_animation != null && !menuDraw.accesorioManager.accesorio_ojo_derecho_negro.sprite_animation.isEmpty()) {
            cacheBitmaps = menuDraw.accesorioManager.accesorio_ojo_derecho_negro.sprite_animation;
        } else {
            cacheBitmaps = createBitmapsNegro(context);
            if (menuDraw.accesorioManager.accesorio_ojo_derecho_negro == null) {
                menuDraw.accesorioManager.accesorio_ojo_derecho_negro = new Accesorio(id, 1, cacheBitmaps, Constantes.PRIORIDAD_ACCESORIO_OJOS);
            }
        }
        float[] values = new float[9];
        nodoCara.matrixFondo.getValues(values);

        int tamWidth = (int) (nodoCara.getTamanio().getWidth() / 2.5);
        Bitmap firstBitmap = cacheBitmaps.get(0);
        float aspecto = ((float) firstBitmap.getWidth() / (float) firstBitmap.getHeight());
        int tamHeigth = (int) (tamWidth / aspecto);
        float x = values[2] + (nodoCara.getTamanio().getWidth() / 4.0f) + (tamWidth * 1F);
        float y = values[5] + (nodoCara.getTamanio().getHeigth() / 3.0f);
        Coordenada coordenada = new Coordenada(x, y);
        Tamanio tamanio = new Tamanio(tamWidth, tamHeigth);
        return new Accesorio(id, 1, cacheBitmaps, Constantes.PRIORIDAD_ACCESORIO_OJOS, coordenada, tamanio);
    }

    /**
     * Left black eye. Its cache field accesorio_ojo_izquierdo_negro is filled and checked
     * independently of the right one.
     */
    public static Accesorio createActionAccesorioOjoNegroIzquierdo(int id, Context context, MenuDraw menuDraw, Nodo nodoCara) {
        List<Bitmap> cacheBitmaps;
        if (menuDraw.accesorioManager != null && menuDraw.accesorioManager.accesorio_ojo_izquierdo_negro != null && menuDraw.accesorioManager.accesorio_ojo_izquierdo_negro.sprite_animation != null && !menuDraw.accesorioManager.accesorio_ojo_izquierdo_negro.sprite_animation.isEmpty()) {
            cacheBitmaps = menuDraw.accesorioManager.accesorio_ojo_izquierdo_negro.sprite_animation;
        } else {
            cacheBitmaps = createBitmapsNegro(context);
            if (menuDraw.accesorioManager.accesorio_ojo_izquierdo_negro == null) {
                menuDraw.accesorioManager.accesorio_ojo_izquierdo_negro = new Accesorio(id, 1, cacheBitmaps, Constantes.PRIORIDAD_ACCESORIO_OJOS);
            }
        }
        float[] values = new float[9];
        nodoCara.matrixFondo.getValues(values);

        int tamWidth = (int) (nodoCara.getTamanio().getWidth() / 2.5);
        Bitmap firstBitmap = cacheBitmaps.get(0);
        float aspecto = ((float) firstBitmap.getWidth() / (float) firstBitmap.getHeight());
        int tamHeigth = (int) (tamWidth / aspecto);
        // This left eye is offset by a quarter of the face width, as the other left eyes: a face
        // 200 wide gives 50. The vertical offset is the same as the other eyes.
        float x = values[2] + (nodoCara.getTamanio().getWidth() / 4.0f);
        float y = values[5] + (nodoCara.getTamanio().getHeigth() / 3.0f);
        Coordenada coordenada = new Coordenada(x, y);
        Tamanio tamanio = new Tamanio(tamWidth, tamHeigth);
        return new Accesorio(id, 1, cacheBitmaps, Constantes.PRIORIDAD_ACCESORIO_OJOS, coordenada, tamanio);
    }

    /**
     * Right blue eye for the _h field, decoded from ojo_azul_der_h and shifted one eye width
     * right.
     */
    public static Accesorio createActionAccesorioOjoDerechoAzulHombre(int id, Context context, MenuDraw menuDraw, Nodo nodoCara) {
        List<Bitmap> cacheBitmaps;
        if (menuDraw.accesorioManager != null && menuDraw.accesorioManager.accesorio_ojo_derecho_azul_h != null && menuDraw.accesorioManager.accesorio_ojo_derecho_azul_h.sprite_animation != null && !menuDraw.accesorioManager.accesorio_ojo_derecho_azul_h.sprite_animation.isEmpty()) {
            cacheBitmaps = menuDraw.accesorioManager.accesorio_ojo_derecho_azul_h.sprite_animation;
        } else {
            cacheBitmaps = createBitmapsAzulDerChico(context);
            if (menuDraw.accesorioManager.accesorio_ojo_derecho_azul_h == null) {
                menuDraw.accesorioManager.accesorio_ojo_derecho_azul_h = new Accesorio(id, 1, cacheBitmaps, Constantes.PRIORIDAD_ACCESORIO_OJOS);
            }
        }
        float[] values = new float[9];
        nodoCara.matrixFondo.getValues(values);

        int tamWidth = (int) (nodoCara.getTamanio().getWidth() / 2.5);
        Bitmap firstBitmap = cacheBitmaps.get(0);
        float aspecto = ((float) firstBitmap.getWidth() / (float) firstBitmap.getHeight());
        int tamHeigth = (int) (tamWidth / aspecto);
        float x = values[2] + (nodoCara.getTamanio().getWidth() / 4.0f) + (tamWidth * 1F);
        float y = values[5] + (nodoCara.getTamanio().getHeigth() / 3.0f);
        Coordenada coordenada = new Coordenada(x, y);
        Tamanio tamanio = new Tamanio(tamWidth, tamHeigth);
        return new Accesorio(id, 1, cacheBitmaps, Constantes.PRIORIDAD_ACCESORIO_OJOS, coordenada, tamanio);
    }

    /**
     * Each createBitmaps helper returns a new mutable ArrayList holding exactly one decoded frame
     * at index 0. The factories treat that frame as the only animation frame and as the source of
     * the aspect ratio. Every call decodes the resource again, so caching is left to the
     * factories.
     */
    public static List<Bitmap> createBitmapsMarronIzqChica(Context context) {
        List<Bitmap> cacheBitmaps = new ArrayList<>();
        // decodeResource goes through the Context's Resources, so the bitmap's pixel size follows
        // the density scaling those resources apply.
        cacheBitmaps.add(0, BitmapFactory.decodeResource(context.getResources(), R.drawable.ojo_marron_izq_chica));
        return cacheBitmaps;
    }

    /**
     * Right brown frame, used only by the factory for the accesorio_ojo_derecho_marron_m field.
     */
    public static List<Bitmap> createBitmapsMarronDerChica(Context context) {
        List<Bitmap> cacheBitmaps = new ArrayList<>();
        cacheBitmaps.add(0, BitmapFactory.decodeResource(context.getResources(), R.drawable.ojo_marron_der_chica));
        return cacheBitmaps;
    }

    /**
     * Blue left frame from ojo_azul_izq_m, used only by the factory for
     * accesorio_ojo_izquierdo_azul_m.
     */
    public static List<Bitmap> createBitmapsAzulIzqChica(Context context) {
        List<Bitmap> cacheBitmaps = new ArrayList<>();
        cacheBitmaps.add(0, BitmapFactory.decodeResource(context.getResources(), R.drawable.ojo_azul_izq_m));
        return cacheBitmaps;
    }

    /**
     * Blue right frame from ojo_azul_der_m, used only by the factory for
     * accesorio_ojo_derecho_azul_m.
     */
    public static List<Bitmap> createBitmapsAzulDerChica(Context context) {
        List<Bitmap> cacheBitmaps = new ArrayList<>();
        cacheBitmaps.add(0, BitmapFactory.decodeResource(context.getResources(), R.drawable.ojo_azul_der_m));
        return cacheBitmaps;
    }

    /**
     * Used only by createActionAccesorioOjoIzquierdoMarronHombre, which feeds the _h cache field.
     */
    public static List<Bitmap> createBitmapsMarronIzqChico(Context context) {
        List<Bitmap> cacheBitmaps = new ArrayList<>();
        cacheBitmaps.add(0, BitmapFactory.decodeResource(context.getResources(), R.drawable.ojo_marron_izq_h));
        return cacheBitmaps;
    }

    /**
     * Used only by createActionAccesorioOjoDerechoMarronHombre for the _h right brown eye.
     */
    public static List<Bitmap> createBitmapsMarronDerChico(Context context) {
        List<Bitmap> cacheBitmaps = new ArrayList<>();
        cacheBitmaps.add(0, BitmapFactory.decodeResource(context.getResources(), R.drawable.ojo_marron_der_h));
        return cacheBitmaps;
    }

    /**
     * Used only by createActionAccesorioOjoIzquierdoAzulHombre.
     */
    public static List<Bitmap> createBitmapsAzulIzqChico(Context context) {
        List<Bitmap> cacheBitmaps = new ArrayList<>();
        cacheBitmaps.add(0, BitmapFactory.decodeResource(context.getResources(), R.drawable.ojo_azul_izq_h));
        return cacheBitmaps;
    }

    /**
     * Used only by createActionAccesorioOjoDerechoAzulHombre.
     */
    public static List<Bitmap> createBitmapsAzulDerChico(Context context) {
        List<Bitmap> cacheBitmaps = new ArrayList<>();
        cacheBitmaps.add(0, BitmapFactory.decodeResource(context.getResources(), R.drawable.ojo_azul_der_h));
        return cacheBitmaps;
    }

    /**
     * Left zombie eye cached in accesorio_ojo_izquierdo_zombie. It shares createBitmapsZombie with
     * the right zombie eye but not the cache entry.
     */
    public static Accesorio createActionAccesorioOjoIzquierdoZombie(int id, Context context, MenuDraw menuDraw, Nodo nodoCara) {
        List<Bitmap> cacheBitmaps;
        if (menuDraw.accesorioManager != null && menuDraw.accesorioManager.accesorio_ojo_izquierdo_zombie != null && menuDraw.accesorioManager.accesorio_ojo_izquierdo_zombie.sprite_animation != null && !menuDraw.accesorioManager.accesorio_ojo_izquierdo_zombie.sprite_animation.isEmpty()) {
            cacheBitmaps = menuDraw.accesorioManager.accesorio_ojo_izquierdo_zombie.sprite_animation;
        } else {
            // Decoding happens only on this branch. Once the field holds a non-empty list, later
            // calls reuse these bitmaps, so each side decodes once per manager.
            cacheBitmaps = createBitmapsZombie(context);
            if (menuDraw.accesorioManager.accesorio_ojo_izquierdo_zombie == null) {
                menuDraw.accesorioManager.accesorio_ojo_izquierdo_zombie = new Accesorio(id, 1, cacheBitmaps, Constantes.PRIORIDAD_ACCESORIO_OJOS);
            }
        }
        float[] values = new float[9];
        nodoCara.matrixFondo.getValues(values);

        int tamWidth = (int) (nodoCara.getTamanio().getWidth() / 2.5);
        Bitmap firstBitmap = cacheBitmaps.get(0);
        float aspecto = ((float) firstBitmap.getWidth() / (float) firstBitmap.getHeight());
        int tamHeigth = (int) (tamWidth / aspecto);
        float x = values[2] + (nodoCara.getTamanio().getWidth() / 4.0f);
        float y = values[5] + (nodoCara.getTamanio().getHeigth() / 3.0f);
        Coordenada coordenada = new Coordenada(x, y);
        Tamanio tamanio = new Tamanio(tamWidth, tamHeigth);
        return new Accesorio(id, 1, cacheBitmaps, Constantes.PRIORIDAD_ACCESORIO_OJOS, coordenada, tamanio);
    }

    /**
     * Right zombie eye, cached in accesorio_ojo_derecho_zombie and placed one eye width right of
     * the left zombie eye.
     */
    public static Accesorio createActionAccesorioOjoDerechoZombie(int id, Context context, MenuDraw menuDraw, Nodo nodoCara) {
        List<Bitmap> cacheBitmaps;
        if (menuDraw.accesorioManager != null && menuDraw.accesorioManager.accesorio_ojo_derecho_zombie != null && menuDraw.accesorioManager.accesorio_ojo_derecho_zombie.sprite_animation != null && !menuDraw.accesorioManager.accesorio_ojo_derecho_zombie.sprite_animation.isEmpty()) {
            cacheBitmaps = menuDraw.accesorioManager.accesorio_ojo_derecho_zombie.sprite_animation;
        } else {
            cacheBitmaps = createBitmapsZombie(context);
            if (menuDraw.accesorioManager.accesorio_ojo_derecho_zombie == null) {
                menuDraw.accesorioManager.accesorio_ojo_derecho_zombie = new Accesorio(id, 1, cacheBitmaps, Constantes.PRIORIDAD_ACCESORIO_OJOS);
            }
        }
        float[] values = new float[9];
        nodoCara.matrixFondo.getValues(values);

        int tamWidth = (int) (nodoCara.getTamanio().getWidth() / 2.5);
        Bitmap firstBitmap = cacheBitmaps.get(0);
        float aspecto = ((float) firstBitmap.getWidth() / (float) firstBitmap.getHeight());
        int tamHeigth = (int) (tamWidth / aspecto);
        float x = values[2] + (nodoCara.getTamanio().getWidth() / 4.0f) + (tamWidth * 1F);
        float y = values[5] + (nodoCara.getTamanio().getHeigth() / 3.0f);
        Coordenada coordenada = new Coordenada(x, y);
        Tamanio tamanio = new Tamanio(tamWidth, tamHeigth);
        return new Accesorio(id, 1, cacheBitmaps, Constantes.PRIORIDAD_ACCESORIO_OJOS, coordenada, tamanio);
    }

    /**
     * The single ojo_zombie frame serves both zombie eyes, so both sides use the same image and
     * the same aspect ratio.
     */
    public static List<Bitmap> createBitmapsZombie(Context context) {
        List<Bitmap> cacheBitmaps = new ArrayList<>();
        cacheBitmaps.add(0, BitmapFactory.decodeResource(context.getResources(), R.drawable.ojo_zombie));
        return cacheBitmaps;
    }

    /**
     * Left orc eye drawn from ojos_ogro and cached in accesorio_ojo_izquierdo_orco.
     */
    public static Accesorio createActionAccesorioOjoOrcoIzq(int id, Context context, MenuDraw menuDraw, Nodo nodoCara) {
        List<Bitmap> cacheBitmaps;
        if (menuDraw.accesorioManager != null && menuDraw.accesorioManager.accesorio_ojo_izquierdo_orco != null && menuDraw.accesorioManager.accesorio_ojo_izquierdo_orco.sprite_animation != null && !menuDraw.accesorioManager.accesorio_ojo_izquierdo_orco.sprite_animation.isEmpty()) {
            cacheBitmaps = menuDraw.accesorioManager.accesorio_ojo_izquierdo_orco.sprite_animation;
        } else {
            cacheBitmaps = createBitmapsOrco(context);
            if (menuDraw.accesorioManager.accesorio_ojo_izquierdo_orco == null) {
                menuDraw.accesorioManager.accesorio_ojo_izquierdo_orco = new Accesorio(id, 1, cacheBitmaps, Constantes.PRIORIDAD_ACCESORIO_OJOS);
            }
        }
        float[] values = new float[9];
        nodoCara.matrixFondo.getValues(values);

        int tamWidth = (int) (nodoCara.getTamanio().getWidth() / 2.5);
        Bitmap firstBitmap = cacheBitmaps.get(0);
        float aspecto = ((float) firstBitmap.getWidth() / (float) firstBitmap.getHeight());
        int tamHeigth = (int) (tamWidth / aspecto);
        float x = values[2] + (nodoCara.getTamanio().getWidth() / 4.0f);
        float y = values[5] + (nodoCara.getTamanio().getHeigth() / 3.0f);
        Coordenada coordenada = new Coordenada(x, y);
        Tamanio tamanio = new Tamanio(tamWidth, tamHeigth);
        return new Accesorio(id, 1, cacheBitmaps, Constantes.PRIORIDAD_ACCESORIO_OJOS, coordenada, tamanio);
    }

    /**
     * Right orc eye, cached separately in accesorio_ojo_derecho_orco and shifted one eye width
     * right.
     */
    public static Accesorio createActionAccesorioOjoOrcoDer(int id, Context context, MenuDraw menuDraw, Nodo nodoCara) {
        List<Bitmap> cacheBitmaps;
        if (menuDraw.accesorioManager != null && menuDraw.accesorioManager.accesorio_ojo_derecho_orco != null && menuDraw.accesorioManager.accesorio_ojo_derecho_orco.sprite_animation != null && !menuDraw.accesorioManager.accesorio_ojo_derecho_orco.sprite_animation.isEmpty()) {
            cacheBitmaps = menuDraw.accesorioManager.accesorio_ojo_derecho_orco.sprite_animation;
        } else {
            cacheBitmaps = createBitmapsOrco(context);
            if (menuDraw.accesorioManager.accesorio_ojo_derecho_orco == null) {
                menuDraw.accesorioManager.accesorio_ojo_derecho_orco = new Accesorio(id, 1, cacheBitmaps, Constantes.PRIORIDAD_ACCESORIO_OJOS);
            }
        }
        float[] values = new float[9];
        nodoCara.matrixFondo.getValues(values);

        int tamWidth = (int) (nodoCara.getTamanio().getWidth() / 2.5);
        Bitmap firstBitmap = cacheBitmaps.get(0);
        float aspecto = ((float) firstBitmap.getWidth() / (float) firstBitmap.getHeight());
        int tamHeigth = (int) (tamWidth / aspecto);
        float x = values[2] + (nodoCara.getTamanio().getWidth() / 4.0f) + (tamWidth * 1F);
        float y = values[5] + (nodoCara.getTamanio().getHeigth() / 3.0f);
        Coordenada coordenada = new Coordenada(x, y);
        Tamanio tamanio = new Tamanio(tamWidth, tamHeigth);
        return new Accesorio(id, 1, cacheBitmaps, Constantes.PRIORIDAD_ACCESORIO_OJOS, coordenada, tamanio);
    }

    /**
     * The ojos_ogro frame serves both orc eyes, and each side decodes its own copy on first use.
     */
    public static List<Bitmap> createBitmapsOrco(Context context) {
        List<Bitmap> cacheBitmaps = new ArrayList<>();
        cacheBitmaps.add(0, BitmapFactory.decodeResource(context.getResources(), R.drawable.ojos_ogro));
        return cacheBitmaps;
    }

    /**
     * The ojo_negro frame serves both black eyes, through the left and right negro factories.
     */
    public static List<Bitmap> createBitmapsNegro(Context context) {
        List<Bitmap> cacheBitmaps = new ArrayList<>();
        cacheBitmaps.add(0, BitmapFactory.decodeResource(context.getResources(), R.drawable.ojo_negro));
        return cacheBitmaps;
    }
}
