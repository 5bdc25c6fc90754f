package com.garderen.mycartoonmakerstar.Surface;

import android.app.AlertDialog;
import android.graphics.Matrix;

import com.garderen.myCartoonMaker.model.EstadoEsqueleto;
import com.garderen.myCartoonMaker.model.EstadoNodo;
import com.garderen.myCartoonMaker.model.ItemMenu;
import com.garderen.myCartoonMaker.model.MenuDraw;
import com.garderen.mycartoonmakerstar.DrawActivity;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.List;

/**
 * The tests' shared steps in the editor, made as a person makes them with StartApp's touches (a
 * tap or drag in whole pixels, then 40 frames drawn), and the reads of the menu they share.
 */
public class Persona {

    /** A new activity with the editor open (the start screen's centre). */
    public static DrawActivity editor() {
        return editor(Robolectric.buildActivity(DrawActivity.class).setup().get());
    }

    /** Opens the editor on a new activity (the start screen's centre). */
    public static DrawActivity editor(DrawActivity a) {
        StartApp.frames(a, 20);
        StartApp.step(a, "480,270");
        StartApp.frames(a, 40);
        return a;
    }

    /** Add, then the characters entry, then the character in that place of the carousel. */
    public static void ponerPersonaje(DrawActivity a, int posicion) {
        tocar(a, a.v.menu.btn_get_object);
        tocar(a, a.v.menu.item_der);
        StartApp.frames(a, 40);
        tocarItem(a, a.v.menu.dibujos.get(posicion));
    }

    /** Taps the centre of a control drawn at its matrix. */
    public static void tocar(DrawActivity a, ItemMenu boton) {
        pulsar(a, boton);
        StartApp.frames(a, 40);
    }

    /** Taps the centre of an item drawn at its pos. */
    public static void tocarItem(DrawActivity a, ItemMenu item) {
        float[] c = centroItem(item);
        tap(a, c[0], c[1]);
    }

    public static void tap(DrawActivity a, float x, float y) {
        pulsar(a, x, y);
        StartApp.frames(a, 40);
    }

    /** Taps the centre of a control drawn at its matrix, without drawing after the tap. */
    public static void pulsar(DrawActivity a, ItemMenu boton) {
        float[] c = centro(boton);
        pulsar(a, c[0], c[1]);
    }

    /** Taps (x, y), without drawing after the tap. */
    public static void pulsar(DrawActivity a, float x, float y) {
        StartApp.step(a, (int) x + "," + (int) y);
    }

    public static void arrastrar(DrawActivity a, float x1, float y1, float x2, float y2) {
        StartApp.step(a, (int) x1 + "," + (int) y1 + "-" + (int) x2 + "," + (int) y2);
        StartApp.frames(a, 40);
    }

    /** Answers the latest dialog with this button (DialogInterface.BUTTON_...). */
    public static void responder(int boton) {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(boton).performClick();
        ShadowLooper.idleMainLooper();
    }

    /** The centre of a control drawn at its matrix. */
    public static float[] centro(ItemMenu boton) {
        float[] v = valores(boton.matrix);
        return new float[]{v[Matrix.MTRANS_X] + boton.bitmap.getWidth() / 2f, v[Matrix.MTRANS_Y] + boton.bitmap.getHeight() / 2f};
    }

    /** The centre of an item drawn at its pos. */
    public static float[] centroItem(ItemMenu item) {
        return new float[]{item.pos.getX() + item.bitmap.getWidth() / 2f, item.pos.getY() + item.bitmap.getHeight() / 2f};
    }

    public static float[] valores(Matrix matrix) {
        float[] v = new float[9];
        matrix.getValues(v);
        return v;
    }

    /** The carousel item with this id. */
    public static ItemMenu item(List<ItemMenu> items, String id) {
        for (ItemMenu i : items) if (id.equals(i.id_text)) return i;
        throw new AssertionError("no carousel item " + id);
    }

    /** The state of the character of this group on a frame. */
    public static EstadoEsqueleto estado(MenuDraw m, int frame, String grupo) {
        for (EstadoEsqueleto e : m.animation.estados.get(frame)) {
            if (grupo.equals(e.grupo)) return e;
        }
        return null;
    }

    /** The root node's state (the one without a parent). */
    public static EstadoNodo raiz(EstadoEsqueleto e) {
        for (EstadoNodo n : e.estados_nodos) {
            if (n.nodo_padre == null) return n;
        }
        return null;
    }
}
