/*
 * Robolectric tests of the editor's frame handling, each driven by touches on DrawSurface through
 * the Persona and StartApp helpers. They cover action previews with confirm and cancel, and
 * creating, moving through and removing frames. They also cover the question about copying a
 * character to the following frames, and two-finger zoom and pan undone by the back-resize button.
 * At the bottom, articulaciones records six numbers for each node of the current frame.
 * mismasArticulaciones compares two such lists within 1, and dosDedos writes a two-finger gesture
 * as a StartApp.step string.
 */
package com.garderen.mycartoonmakerstar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static com.garderen.mycartoonmakerstar.Surface.Persona.arrastrar;
import static com.garderen.mycartoonmakerstar.Surface.Persona.centro;
import static com.garderen.mycartoonmakerstar.Surface.Persona.centroItem;
import static com.garderen.mycartoonmakerstar.Surface.Persona.editor;
import static com.garderen.mycartoonmakerstar.Surface.Persona.estado;
import static com.garderen.mycartoonmakerstar.Surface.Persona.item;
import static com.garderen.mycartoonmakerstar.Surface.Persona.ponerPersonaje;
import static com.garderen.mycartoonmakerstar.Surface.Persona.tap;
import static com.garderen.mycartoonmakerstar.Surface.Persona.tocar;
import static com.garderen.mycartoonmakerstar.Surface.Persona.tocarItem;
import static com.garderen.mycartoonmakerstar.Surface.Persona.valores;

import android.graphics.Matrix;

import com.garderen.myCartoonMaker.model.EstadoEsqueleto;
import com.garderen.myCartoonMaker.model.EstadoNodo;
import com.garderen.myCartoonMaker.model.ItemMenu;
import com.garderen.myCartoonMaker.model.MenuDraw;
import com.garderen.mycartoonmakerstar.Surface.StartApp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Actions, frames, adding a character to the following frames, and two
 * fingers panning and zooming the scene, all through touches on DrawSurface.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class EditorFramesTest {

    // The arrow previews the walk, confirm writes it into new frames and lands on the last.
    @Test
    public void walkPreviewedByTheArrowIsWrittenIntoFollowingFramesOnConfirm() {
        DrawActivity a = editor();
        ponerPersonaje(a, 0);
        MenuDraw m = a.v.menu;
        String grupo = m.estadoEsqueletoSelected.grupo;
        float x0 = m.estadoEsqueletoSelected.pos.getX();
        abrirAcciones(a);
        tocarItem(a, m.animation.actions.get(0)); // walk
        assertTrue(m.moveCursor.is_enabled);
        // The number of simulated skeletons before the drag; shortening the arrow must reduce it.
        int pasosLargo = m.animation.simulador.esqueletos.size();

        float[] flecha = centro(m.moveCursor.arrow);
        // Drags from the arrow's centre 170 px to the left.
        arrastrar(a, flecha[0], flecha[1], flecha[0] - 170, flecha[1]);
        assertTrue(m.animation.simulador.esqueletos.size() < pasosLargo);

        tocar(a, m.moveCursor.confirm);
        // Confirm adds frames and lands on the last one: nro_frames_total being ultimo + 1 means
        // it equals the size of estados.
        int ultimo = m.animation.estados.size() - 1;
        assertTrue(ultimo > 1);
        assertEquals(ultimo, m.animation.nro_frame);
        assertEquals(ultimo + 1, m.animation.nro_frames_total);
        assertFalse(m.moveCursor.is_enabled);
        assertTrue(m.remove_frame.isEnabled);
        // On the last frame, the character must be more than 50 px to the right of where it was
        // placed.
        assertTrue(estado(m, ultimo, grupo).pos.getX() > x0 + 50);
    }

    @Test
    public void cancelDropsTheMovement() {
        DrawActivity a = editor();
        ponerPersonaje(a, 0);
        MenuDraw m = a.v.menu;
        abrirAcciones(a);
        tocarItem(a, m.animation.actions.get(0));
        tocar(a, m.moveCursor.cancel);
        assertFalse(m.moveCursor.is_enabled);
        // Cancel drops the simulator, adds no frame and shows the action icon again.
        assertNull(m.animation.simulador);
        assertEquals(1, m.animation.estados.size());
        assertTrue(m.is_action_icon_show);
    }

    @Test
    public void faceActionChangesTheDrawingAtOnce() {
        DrawActivity a = editor();
        ponerPersonaje(a, 0);
        MenuDraw m = a.v.menu;
        abrirAcciones(a);
        ItemMenu caras = m.animation.actions.get(2);
        tocarItem(a, caras);
        // Each node's estado_accesorio is recorded before the face is chosen; at least one must
        // change, and no frame is added.
        List<Integer> antes = accesorios(m.estadoEsqueletoSelected);
        tocarItem(a, caras.bitsNodos.get(0)); // laugh
        assertNotEquals(antes, accesorios(m.estadoEsqueletoSelected));
        assertEquals(1, m.animation.estados.size());
    }

    @Test
    public void doorOfTheBackgroundOpensAtOnce() {
        DrawActivity a = editor();
        tocar(a, a.v.menu.btn_get_object);
        tocar(a, a.v.menu.item_izq);
        StartApp.frames(a, 40);
        tocarItem(a, a.v.menu.backgrounds.get(0)); // field, with three doors
        MenuDraw m = a.v.menu;
        EstadoEsqueleto puerta = null;
        // The loop keeps overwriting puerta, so the last selectable state in frame 0 is the one
        // used.
        for (EstadoEsqueleto e : m.animation.estados.get(0)) {
            if (e.dibujo.is_selectable) puerta = e;
        }
        EstadoNodo nodo = puerta.estados_nodos.get(0);
        float[] v = valores(nodo.matrixDibujo);
        // The tap is at the node's translation plus half its bitmap: a translation of (100, 200)
        // with a 60x40 bitmap gives a tap at (130, 220); scale and rotation are not taken into
        // account.
        tap(a, v[Matrix.MTRANS_X] + nodo.nodo.getBitDibujo().getWidth() / 2f,
                v[Matrix.MTRANS_Y] + nodo.nodo.getBitDibujo().getHeight() / 2f);
        assertSame(puerta, m.estadoEsqueletoSelected);
        tocarItem(a, m.animation.actions.get(0)); // door
        // After the door action, the test expects accessory state 5 on that node.
        assertEquals(5, nodo.estado_accesorio);
    }

    // Next copies, prev goes back, the ball jumps, remove deletes after Yes.
    @Test
    public void nextCopiesPrevGoesBackBallJumpsAndRemoveDeletesTheFrame() {
        DrawActivity a = editor();
        ponerPersonaje(a, 0);
        MenuDraw m = a.v.menu;
        String grupo = m.estadoEsqueletoSelected.grupo;
        tocar(a, m.next_frame);
        tocar(a, m.next_frame);
        assertEquals(2, m.animation.nro_frame);
        assertEquals(3, m.animation.nro_frames_total);
        // A delta of 0 requires frame 2 to hold exactly frame 0's x for the character.
        assertEquals(estado(m, 0, grupo).pos.getX(), estado(m, 2, grupo).pos.getX(), 0f);

        tocar(a, m.prev_frame);
        assertEquals(1, m.animation.nro_frame);

        float[] bola = centroItem(m.level_ball_icon);
        // Dropping the ball 10 px below the top of the scroll jumps to frame 0.
        arrastrar(a, bola[0], bola[1], bola[0], m.scroll.pos.getY() + 10);
        assertEquals(0, m.animation.nro_frame);

        // Frame 1's list is kept; after frame 0 is removed, the same object must sit at index 0.
        List<EstadoEsqueleto> frame1 = m.animation.estados.get(1);
        tocarItem(a, m.remove_frame);
        assertEquals(a.getString(R.string.ask_remove_frame), shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage());
        StartApp.step(a, "yes");
        assertEquals(2, m.animation.nro_frames_total);
        assertEquals(2, m.animation.estados.size());
        assertSame(frame1, m.animation.estados.get(0));
    }

    @Test
    public void lastFrameCannotBeDeleted() {
        DrawActivity a = editor();
        MenuDraw m = a.v.menu;
        tocar(a, m.next_frame);
        tocarItem(a, m.remove_frame);
        StartApp.step(a, "yes");
        // Removing one of two frames leaves one, and the remove button is then disabled.
        assertEquals(1, m.animation.estados.size());
        assertFalse(m.remove_frame.isEnabled);

        // Clearing the last dialog first means a null afterwards proves that no new dialog was
        // shown.
        ShadowAlertDialog.reset();
        tocarItem(a, m.remove_frame);
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
        assertEquals(1, m.animation.nro_frames_total);
    }

    @Test
    public void nextOnAnExistingFrameMovesInsteadOfCreating() {
        DrawActivity a = editor();
        ponerPersonaje(a, 0);
        MenuDraw m = a.v.menu;
        tocar(a, m.next_frame);
        // The frame 1 list is kept; after prev and next the same object is still at index 1, so
        // next moved to it without creating a frame.
        List<EstadoEsqueleto> frame1 = m.animation.estados.get(1);
        tocar(a, m.prev_frame);
        tocar(a, m.next_frame);
        assertEquals(1, m.animation.nro_frame);
        assertEquals(2, m.animation.nro_frames_total);
        assertSame(frame1, m.animation.estados.get(1));
    }

    // A character placed on an earlier frame goes into each following frame on Yes.
    @Test
    public void characterPlacedOnAnEarlierFrameIsAddedToTheFollowingFramesOnYes() {
        DrawActivity a = editor();
        MenuDraw m = a.v.menu;
        tocar(a, m.next_frame);
        tocar(a, m.next_frame);
        tocar(a, m.prev_frame);
        // Three frames exist and the editor is back on frame 0 before the character is placed.
        tocar(a, m.prev_frame);
        ponerPersonaje(a, 0);
        assertEquals(a.getString(R.string.ask_add_dibujo), shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage());
        StartApp.step(a, "yes");
        String grupo = m.estadoEsqueletoSelected.grupo;
        assertEquals(grupo, m.animation.estados.get(1).get(0).grupo);
        assertEquals(grupo, m.animation.estados.get(2).get(0).grupo);
    }

    @Test
    public void noLeavesTheFollowingFramesAndTheLastFrameIsNotAsked() {
        DrawActivity a = editor();
        MenuDraw m = a.v.menu;
        tocar(a, m.next_frame);
        tocar(a, m.prev_frame);
        ponerPersonaje(a, 0);
        // No leaves frame 1 empty; on the last frame a second character is placed without a
        // question and goes only into that frame.
        StartApp.step(a, "no");
        tocar(a, m.next_frame);
        assertTrue(m.animation.estados.get(1).isEmpty());

        ShadowAlertDialog.reset();
        ponerPersonaje(a, 1);
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
        assertEquals(1, m.animation.estados.get(1).size());
    }

    // Two fingers zoom and pan the scene; the back-resize button puts every joint back,
    // of a flipped character and of one with a raised arm too.
    @Test
    public void twoFingersZoomAndPanTheSceneAndBackResizePutsItBack() {
        DrawActivity a = editor();
        ponerPersonaje(a, 0);
        // The first character is flipped before the second one is placed.
        tocarItem(a, a.v.menu.inverse_icon);
        ponerPersonaje(a, 1);
        MenuDraw m = a.v.menu;
        EstadoNodo brazo = m.estadoEsqueletoSelected.estados_nodos.get(0); // the forearm follows
        // The tap is at the midpoint between the joint and its end: (100, 200) and (140, 260) give
        // (120, 230), then the drag goes 40 px down.
        float x = (brazo.posicionArticulacion.getX() + brazo.posicionFinalArticulacion.getX()) / 2;
        float y = (brazo.posicionArticulacion.getY() + brazo.posicionFinalArticulacion.getY()) / 2;
        arrastrar(a, x, y, x, y + 40);
        float[] fondo = valores(m.animation.matrixFondosDefault.get(0));
        List<float[]> antes = articulaciones(m);

        // The fingers start at x 300 and 500 and each moves 100 px outward, so their distance
        // grows from 200 to 400, and the test expects a scale above 1.5.
        dosDedos(a, 300, 450, 500, 450, -10, 0, 10, 0); // spread
        float[] zoom = valores(m.animation.matrixFondosDefault.get(0));
        assertTrue(zoom[Matrix.MSCALE_X] > 1.5f);
        float iconoX = m.move_icon.pos.getX(), iconoY = m.move_icon.pos.getY();
        // Both fingers move (8, 5) ten times, so everything must shift by (80, 50) with the scale
        // unchanged.
        dosDedos(a, 300, 400, 500, 420, 8, 5, 8, 5); // both the same way
        float[] movido = valores(m.animation.matrixFondosDefault.get(0));
        assertEquals(zoom[Matrix.MSCALE_X], movido[Matrix.MSCALE_X], 0f);
        assertEquals(zoom[Matrix.MTRANS_X] + 80, movido[Matrix.MTRANS_X], 0.5f);
        assertEquals(zoom[Matrix.MTRANS_Y] + 50, movido[Matrix.MTRANS_Y], 0.5f);
        assertEquals(iconoX + 80, m.move_icon.pos.getX(), 0.5f); // the icons move with the character
        assertEquals(iconoY + 50, m.move_icon.pos.getY(), 0.5f);
        assertTrue(m.btn_back_recize.isEnabled);
        float[] boton = centro(m.btn_back_recize);
        // The pixel at the button's centre in a drawn frame must match its bitmap's centre pixel.
        assertEquals(m.btn_back_recize.bitmap.getPixel(m.btn_back_recize.bitmap.getWidth() / 2, m.btn_back_recize.bitmap.getHeight() / 2),
                StartApp.frames(a, 1).getPixel((int) boton[0], (int) boton[1])); // drawn

        tocar(a, m.btn_back_recize);
        // The background matrix must be restored exactly, and each joint within 1.
        assertTrue(Arrays.equals(fondo, valores(m.animation.matrixFondosDefault.get(0))));
        mismasArticulaciones(antes, articulaciones(m));
        assertFalse(m.btn_back_recize.isEnabled);
    }

    // A frame added while zoomed is a copy of the zoomed scene; back-resize there puts each
    // joint where it was before the zoom, as on the first frame.
    @Test
    public void backResizeOnAFrameAddedWhileZoomedPutsItBack() {
        DrawActivity a = editor();
        ponerPersonaje(a, 0);
        MenuDraw m = a.v.menu;
        List<float[]> antes = articulaciones(m);
        dosDedos(a, 300, 450, 500, 450, -10, 0, 10, 0); // spread
        tocar(a, m.next_frame);
        assertEquals(1, m.animation.nro_frame);

        // Back-resize is pressed on frame 1, the copy made while zoomed.
        tocar(a, m.btn_back_recize);
        mismasArticulaciones(antes, articulaciones(m));
    }

    // A character placed while zoomed has no place from before the zoom: back-resize leaves it
    // whole where it is.
    @Test
    public void characterPlacedWhileZoomedStaysWholeOnBackResize() {
        DrawActivity a = editor();
        MenuDraw m = a.v.menu;
        dosDedos(a, 300, 450, 500, 450, -10, 0, 10, 0); // spread
        ponerPersonaje(a, 0);
        List<float[]> antes = articulaciones(m);

        tocar(a, m.btn_back_recize);
        // Back-resize turns itself off even though this character has no position from before the
        // zoom.
        assertFalse(m.btn_back_recize.isEnabled);
        mismasArticulaciones(antes, articulaciones(m));
    }

    @Test
    public void pinchingInAtNormalSizeOverABackgroundChangesNothing() {
        DrawActivity a = editor();
        MenuDraw m = a.v.menu;
        tocar(a, m.btn_get_object);
        tocar(a, m.item_izq);
        StartApp.frames(a, 40);
        tocarItem(a, item(m.backgrounds, "35")); // the field
        ponerPersonaje(a, 1);
        float[] fondo = valores(m.animation.matrixFondosDefault.get(0));
        // The fingers start 400 px apart and each moves 100 px inward, a pinch-in at normal size
        // that must change nothing.
        dosDedos(a, 250, 450, 650, 450, 10, 0, -10, 0);
        assertTrue(Arrays.equals(fondo, valores(m.animation.matrixFondosDefault.get(0))));
        assertFalse(m.btn_back_recize.isEnabled);
    }

    /** Where each joint and limb of the frame's characters is and its size. */
    /** Each joint and drawing translation and scale within 1 of where it was. */
    private static void mismasArticulaciones(List<float[]> antes, List<float[]> despues) {
        for (int i = 0; i < antes.size(); i++) {
            // Only antes.size() entries are compared, six numbers each with a tolerance of 1, so
            // any extra entries in despues are not checked.
            for (int j = 0; j < 6; j++) assertEquals("joint " + i, antes.get(i)[j], despues.get(i)[j], 1f);
        }
    }

    private static List<float[]> articulaciones(MenuDraw m) {
        List<float[]> lista = new ArrayList<>();
        for (EstadoEsqueleto e : m.animation.estados.get(m.animation.nro_frame)) {
            for (EstadoNodo n : e.estados_nodos) {
                float[] art = valores(n.matrix_articulacion), dibujo = valores(n.matrixDibujo);
                // The order is joint x and y translation, drawing x and y translation, joint x
                // scale, drawing x scale.
                lista.add(new float[]{art[Matrix.MTRANS_X], art[Matrix.MTRANS_Y], dibujo[Matrix.MTRANS_X],
                        dibujo[Matrix.MTRANS_Y], art[Matrix.MSCALE_X], dibujo[Matrix.MSCALE_X]});
            }
        }
        return lista;
    }

    /** The action icon of the selected character. */
    private static void abrirAcciones(DrawActivity a) {
        tocarItem(a, a.v.menu.action_icon);
    }

    /**
     * Two fingers as a person puts them (the start's two-finger step): the first down, the second
     * down, ten moves of each by (dx, dy), then the second up and the first up.
     */
    private static void dosDedos(DrawActivity a, int x1, int y1, int x2, int y2,
                                 int dx1, int dy1, int dx2, int dy2) {
        // For the spread call this builds "300,450+500,450-200,450+600,450": the start points, a
        // minus, then the end points after ten moves.
        StartApp.step(a, x1 + "," + y1 + "+" + x2 + "," + y2 + "-"
                + (x1 + dx1 * 10) + "," + (y1 + dy1 * 10) + "+" + (x2 + dx2 * 10) + "," + (y2 + dy2 * 10));
        // 40 frames run after the gesture, before the caller reads any matrices.
        StartApp.frames(a, 40);
    }

    private static List<Integer> accesorios(EstadoEsqueleto e) {
        List<Integer> estados = new ArrayList<>();
        // One estado_accesorio per node, in node order, so two lists are equal only when no node's
        // state changed.
        for (EstadoNodo n : e.estados_nodos) estados.add(n.estado_accesorio);
        return estados;
    }
}
