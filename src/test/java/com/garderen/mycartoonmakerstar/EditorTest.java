/*
 * Robolectric tests that open DrawActivity, draw frames with StartApp, tap the start screen's
 * centre and then drive the editor through taps, drags and raw MotionEvents. Each test reads its
 * results back from the MenuDraw at activity.v.menu. The helpers turn menu items into touch
 * points: tapPos aims at centroItem, tapMatrix at centro. Every tap, drag and dialog answer ends
 * with settle, so the app's own animation has finished before the next step. A character must be
 * placed through the carousel before its move, resize, flip, reorder or remove icons can be read.
 */
package com.garderen.mycartoonmakerstar;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.Matrix;
import android.os.SystemClock;
import android.view.MotionEvent;

import com.garderen.myCartoonMaker.model.EstadoEsqueleto;
import com.garderen.myCartoonMaker.model.EstadoNodo;
import com.garderen.myCartoonMaker.model.ItemMenu;
import com.garderen.myCartoonMaker.model.MenuDraw;
import com.garderen.mycartoonmakerstar.EventService.AnimationEventServiceAuxiliar;
import com.garderen.mycartoonmakerstar.Surface.StartApp;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static com.garderen.mycartoonmakerstar.Surface.Persona.centro;
import static com.garderen.mycartoonmakerstar.Surface.Persona.centroItem;
import static com.garderen.mycartoonmakerstar.Surface.Persona.item;
import static com.garderen.mycartoonmakerstar.Surface.Persona.pulsar;
import static com.garderen.mycartoonmakerstar.Surface.Persona.responder;
import static com.garderen.mycartoonmakerstar.Surface.Persona.valores;

/**
 * The editor's characters, backgrounds, selection, move, resize, pose, flip,
 * reorder and remove, driven by touches on DrawSurface with frames drawn between them.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class EditorTest {

    /**
     * Built again for each test by openEditor; menu() reads its view's menu on every call, so
     * helpers always see the current state.
     */
    private DrawActivity activity;

    @Before
    public void openEditor() {
        activity = Robolectric.buildActivity(DrawActivity.class).setup().get();
        // Twenty frames are drawn before the first tap, so the start screen has been through
        // drawing before it gets a touch.
        StartApp.frames(activity, 20);
        tap(480, 270); // the start screen's centre opens the editor
    }

    @Test
    public void carouselPlacesCharactersInTheCurrentFrame() {
        // Each addCartoon opens the carousel again and returns the last entry of the current
        // frame, so the second call returns the girl, and she ends up selected.
        EstadoEsqueleto man = addCartoon("24");
        EstadoEsqueleto girl = addCartoon("26");

        // Frame 0 is current here because nothing has changed nro_frame.
        List<EstadoEsqueleto> frame = menu().animation.estados.get(0);
        assertEquals(2, frame.size());
        assertSame(man, frame.get(0));
        assertEquals(24, man.dibujo.id_accesorio);
        assertEquals(26, girl.dibujo.id_accesorio);
        assertTrue(man.isEnabled && girl.isEnabled);
        assertSame(girl, menu().estadoEsqueletoSelected);
        assertFalse(menu().is_lista_dibujos_for_open);
    }

    @Test
    public void secondBackgroundReplacesTheFirstWithItsProps() {
        EstadoEsqueleto man = addCartoon("24");
        // addBackground returns only the entries appended by its own tap, so field holds the first
        // background plus its props, and desert likewise.
        List<EstadoEsqueleto> field = addBackground("35");
        List<EstadoEsqueleto> desert = addBackground("36");

        assertTrue(field.size() > 1); // the field and its props
        assertEquals(35, field.get(0).dibujo.id_accesorio);
        assertEquals(36, desert.get(0).dibujo.id_accesorio);
        // The first background's entries are disabled, not taken out, so they are still in frame 0
        // to check.
        for (EstadoEsqueleto e : field) assertFalse(e.isEnabled);
        for (EstadoEsqueleto e : desert) assertTrue(e.isEnabled && e.dibujo.is_accesorio_fondo);
        assertFalse(man.isEnabled); // a background replaces all the frame showed
    }

    @Test
    public void tapOnACharacterSelectsItAndShowsItsIcons() {
        EstadoEsqueleto man = addCartoon("24");
        EstadoEsqueleto girl = addCartoon("26");
        // The girl is dragged 250 px right, off the man, so the later tap on his leg hits only
        // him.
        drag(cx(menu().move_icon), cy(menu().move_icon), cx(menu().move_icon) + 250, cy(menu().move_icon));
        assertSame(girl, menu().estadoEsqueletoSelected);

        // Node 3 is the leg; the tap is at its joint's x and halfway down between joint and end,
        // so it lands on the limb itself.
        EstadoNodo leg = man.estados_nodos.get(3);
        tap(leg.posicionArticulacion.getX(), (leg.posicionArticulacion.getY() + leg.posicionFinalArticulacion.getY()) / 2);

        assertSame(man, menu().estadoEsqueletoSelected);
        MenuDraw m = menu();
        assertTrue(m.is_move_icon_show && m.is_resize_icon_show && m.is_invert_icon_show && m.is_remove_icon_show
                && m.is_action_icon_show && m.is_record_icon_show);
        // The move icon sits left of the character's horizontal centre, pos x plus half its width.
        assertTrue(m.move_icon.pos.getX() < man.pos.getX() + man.tamanio.getWidth() / 2f);
    }

    @Test
    public void moveIconDragLandsWhereTheFingerLifts() {
        EstadoEsqueleto man = addCartoon("24");
        float x = man.pos.getX(), y = man.pos.getY();

        // The drag offset is (-120, +60) from the icon's centre; the checks allow 1 px for
        // rounding.
        drag(cx(menu().move_icon), cy(menu().move_icon), cx(menu().move_icon) - 120, cy(menu().move_icon) + 60);

        assertEquals(x - 120, man.pos.getX(), 1f);
        assertEquals(y + 60, man.pos.getY(), 1f);
        assertFalse(menu().is_move_icon_touch);
    }

    @Test
    public void resizeIconDragGrowsTheCharacter() {
        EstadoEsqueleto man = addCartoon("24");
        int width = man.tamanio.getWidth();

        drag(cx(menu().resize_icon), cy(menu().resize_icon), cx(menu().resize_icon) + 80, cy(menu().resize_icon));

        // Any value above 0.5 shows that the 80 px drag to the right raised the coefficient.
        assertTrue(man.resize_coeficiente_var > 0.5f); // placing halves it
        assertTrue(man.tamanio.getWidth() > width);
        assertFalse(menu().is_resize_icon_touch);
    }

    @Test
    public void draggingAJointTurnsTheLimbAroundItsParentJoint() {
        EstadoEsqueleto man = addCartoon("24");
        EstadoNodo upperArm = man.estados_nodos.get(0);
        EstadoNodo forearm = man.estados_nodos.get(1);
        // The forearm's parent is the upper arm, so turning node 1 pivots on the elbow, node 1's
        // posicionArticulacion.
        assertSame(upperArm, forearm.nodo_padre);
        float elbowX = forearm.posicionArticulacion.getX(), elbowY = forearm.posicionArticulacion.getY();
        float shoulderX = upperArm.posicionArticulacion.getX();

        // The drag starts halfway along the forearm and ends 5 px right of and 60 px below the
        // elbow; the elbow and the shoulder's x must stay within 1 px.
        drag((elbowX + forearm.posicionFinalArticulacion.getX()) / 2, elbowY, elbowX + 5, elbowY + 60);

        assertEquals(elbowX, forearm.posicionArticulacion.getX(), 1f);
        assertEquals(elbowY, forearm.posicionArticulacion.getY(), 1f);
        assertTrue(forearm.posicionFinalArticulacion.getY() > elbowY + 20); // the hand now hangs down
        assertEquals(shoulderX, upperArm.posicionArticulacion.getX(), 1f);
        assertFalse(menu().is_rotation_event);
    }

    @Test
    public void flipIconMirrorsAndReorderIconBringsToFront() {
        EstadoEsqueleto man = addCartoon("24");
        addCartoon("26");
        drag(cx(menu().move_icon), cy(menu().move_icon), cx(menu().move_icon) + 100, cy(menu().move_icon));
        EstadoNodo leg = man.estados_nodos.get(3);
        tap(leg.posicionArticulacion.getX(), (leg.posicionArticulacion.getY() + leg.posicionFinalArticulacion.getY()) / 2);
        assertSame(man, menu().estadoEsqueletoSelected);
        // The list holds indexes into frame 0 in draw order, so [0, 1] draws the man first and the
        // girl over him.
        assertEquals(Arrays.asList(0, 1), menu().animation.ordenEstadoEsqueletoByFrame.get(0)); // drawn last: the girl

        // The reorder icon moves the selected man to the end of the order, turning [0, 1] into [1,
        // 0].
        tapPos(menu().reorder_icon);
        assertEquals(Arrays.asList(1, 0), menu().animation.ordenEstadoEsqueletoByFrame.get(0)); // drawn last: the man

        tapPos(menu().inverse_icon);
        assertTrue(man.isInverted);
        // The mirror shows as a negative MSCALE_X in node 6's draw matrix, read through valores.
        assertTrue(valores(man.estados_nodos.get(6).matrixDibujo)[Matrix.MSCALE_X] < 0); // the torso mirrored
    }

    @Test
    public void removeIconAsksAndYesRemovesTheCharacter() {
        EstadoEsqueleto man = addCartoon("24");

        tapPos(menu().remove_icon);
        // The dialog is the latest AlertDialog Robolectric saw; answer clicks a button on it
        // through responder and then settles.
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(activity.getString(R.string.ask_delete_dibujo), shadowOf(dialog).getMessage().toString());
        answer(DialogInterface.BUTTON_POSITIVE);

        // After yes the character is disabled rather than taken out of the frame, and the
        // selection is cleared.
        assertFalse(man.isEnabled);
        assertNull(menu().estadoEsqueletoSelected);
    }

    @Test
    public void removeAnsweredNoKeepsTheCharacter() {
        EstadoEsqueleto man = addCartoon("24");

        tapPos(menu().remove_icon);
        answer(DialogInterface.BUTTON_NEGATIVE);

        assertTrue(man.isEnabled);
        assertSame(man, menu().estadoEsqueletoSelected);
    }

    @Test
    public void touchesAreRefusedWhileTheCarouselAnimates() {
        // pulsar presses item_der without settle, so the carousel's animation is still running and
        // is_block_for_animation is still set.
        tapMatrix(menu().btn_get_object);
        pulsar(activity, menu().item_der);
        assertTrue(menu().is_block_for_animation);

        // onTouchEvent returns false while the block is set, and true once settle has drawn until
        // it cleared.
        assertFalse(touch(MotionEvent.ACTION_DOWN, 480, 256));
        settle();
        assertTrue(touch(MotionEvent.ACTION_DOWN, 480, 256));
    }

    @Test
    public void carouselItemIsPlacedOnlyWhenLiftedOverTheSameItem() {
        openCarousel();
        ItemMenu man = item(menu().dibujos, "24"), boy = item(menu().dibujos, "25");

        // Down on the man's item, two frames, then up on the boy's item: the lift is over a
        // different item, so nothing is placed, no id stays chosen and the carousel stays open.
        touch(MotionEvent.ACTION_DOWN, cx(man), cy(man));
        StartApp.frames(activity, 2);
        touch(MotionEvent.ACTION_UP, cx(boy), cy(boy));
        settle();

        assertTrue(menu().animation.estados.get(0).isEmpty());
        assertNull(menu().esqueleto_selected_id);
        assertTrue(menu().is_lista_dibujos_for_open);
    }

    @Test
    public void lockedCharacterOnTheNextPageIsPlacedAfterTheAd() {
        openCarousel();
        tapPos(menu().next_lista);
        ItemMenu indiman = item(menu().dibujos, "21");
        assertTrue(indiman.icon.isEnabled && indiman.icon.tipo_icon == 2); // the "watch" badge

        // The tap alone places nothing; the character appears only after both dialogs are answered
        // yes.
        tapPos(indiman);
        assertTrue(menu().animation.estados.get(0).isEmpty());
        answer(DialogInterface.BUTTON_POSITIVE); // watch the video
        answer(DialogInterface.BUTTON_POSITIVE); // close the ad

        assertEquals(21, menu().animation.estados.get(0).get(0).dibujo.id_accesorio);
    }

    @Test
    public void carouselPagesBackAndExitsWithoutPlacing() {
        openCarousel();
        ItemMenu man = item(menu().dibujos, "24");
        tapPos(menu().next_lista);
        // onScreen needs the item's whole bitmap between x 0 and screen_size_x, so next pages the
        // man's item out and prev brings it back.
        assertFalse(onScreen(man));
        tapPos(menu().prev_lista);
        assertTrue(onScreen(man));

        tapPos(menu().exit_lista);

        assertFalse(menu().is_lista_dibujos_for_open);
        assertTrue(menu().animation.estados.get(0).isEmpty());
    }

    @Test
    public void wolfAndGhostIdsBuildOtherKindsThanAPerson() {
        Set<Integer> kinds = new HashSet<>();
        // "410" and "408" are set straight on esqueleto_selected_id and placed with
        // touchItemCarrucel; the three ids must give three distinct dibujo.id values, and all
        // three stay in frame 0.
        for (String id : new String[]{"24", "410", "408"}) {
            openCarousel();
            menu().esqueleto_selected_id = id; // no carousel entry shows these two
            AnimationEventServiceAuxiliar.touchItemCarrucel(menu());
            settle();
            kinds.add(menu().estadoEsqueletoSelected.dibujo.id);
        }
        assertEquals(3, kinds.size());
        assertEquals(3, menu().animation.estados.get(0).size());
    }

    @Test
    public void reorderIconShowsOnlyWhileCharactersOverlap() {
        addCartoon("24");
        addCartoon("26");
        // A 100 px move leaves the two characters overlapping, so reorder is enabled; 150 px more
        // separates them and disables it.
        drag(cx(menu().move_icon), cy(menu().move_icon), cx(menu().move_icon) + 100, cy(menu().move_icon));
        assertTrue(menu().reorder_icon.isEnabled);

        drag(cx(menu().move_icon), cy(menu().move_icon), cx(menu().move_icon) + 150, cy(menu().move_icon));

        assertFalse(menu().reorder_icon.isEnabled);
    }

    @Test
    public void shrinkingStopsAtTheLowerLimit() {
        EstadoEsqueleto man = addCartoon("24");
        // Dragging the resize icon to x 150 brings the scale under 0.2; a further 200 px to the
        // left must leave it unchanged within 0.0001.
        drag(cx(menu().resize_icon), cy(menu().resize_icon), 150, cy(menu().resize_icon));
        float scale = scale(man);
        assertTrue(scale < 0.2f);

        drag(cx(menu().resize_icon), cy(menu().resize_icon), cx(menu().resize_icon) - 200, cy(menu().resize_icon));

        assertEquals(scale, scale(man), 0.0001f);
    }

    // --- helpers: touches as a person makes them, positions read from the menu ---

    private MenuDraw menu() {
        return activity.v.menu;
    }

    private EstadoEsqueleto addCartoon(String id) {
        openCarousel();
        tapPos(item(menu().dibujos, id));
        // Placement appends, so the last entry of the current frame nro_frame is the character
        // just added.
        List<EstadoEsqueleto> frame = menu().animation.estados.get(menu().animation.nro_frame);
        return frame.get(frame.size() - 1);
    }

    private List<EstadoEsqueleto> addBackground(String id) {
        tapMatrix(menu().btn_get_object);
        tapMatrix(menu().item_izq);
        // Frame 0 is counted before the tap, and a copy of the tail is returned, so later changes
        // to the frame do not alter the returned list.
        int before = menu().animation.estados.get(0).size();
        tapPos(item(menu().backgrounds, id));
        List<EstadoEsqueleto> frame = menu().animation.estados.get(0);
        return new ArrayList<>(frame.subList(before, frame.size()));
    }

    private void openCarousel() {
        tapMatrix(menu().btn_get_object);
        tapMatrix(menu().item_der);
    }

    private boolean onScreen(ItemMenu i) {
        // True only when the item's bitmap lies wholly within 0..screen_size_x horizontally.
        return i.pos.getX() >= 0 && i.pos.getX() + i.bitmap.getWidth() <= menu().screen_size_x;
    }

    private void tap(float x, float y) {
        // StartApp.step takes "x,y" for a tap; drag passes "x1,y1-x2,y2".
        StartApp.step(activity, x + "," + y);
        settle();
    }

    private void drag(float x1, float y1, float x2, float y2) {
        StartApp.step(activity, x1 + "," + y1 + "-" + x2 + "," + y2);
        settle();
    }

    /**
     * One MotionEvent goes straight to the view's onTouchEvent with no settle afterwards, and the
     * view's answer is returned so tests can see a refused touch.
     */
    private boolean touch(int action, float x, float y) {
        long t = SystemClock.uptimeMillis();
        MotionEvent e = MotionEvent.obtain(t, t, action, x, y, 0);
        boolean r = activity.v.onTouchEvent(e);
        e.recycle();
        return r;
    }

    private void tapPos(ItemMenu i) {
        tap(cx(i), cy(i));
    }

    private void tapMatrix(ItemMenu i) {
        // tapMatrix aims at centro and tapPos at centroItem; the tests use centro for
        // btn_get_object, item_izq and item_der.
        float[] c = centro(i);
        tap(c[0], c[1]);
    }

    private void answer(int button) {
        responder(button);
        settle();
    }

    /** Draws frames until the app's own animation has ended. */
    private void settle() {
        // The main looper is idled first so posted work such as dialog clicks runs; the 200-frame
        // cap stops a test from spinning if the block never clears, and five extra frames follow.
        ShadowLooper.idleMainLooper();
        for (int i = 0; i < 200 && menu().is_block_for_animation; i++) StartApp.frames(activity, 1);
        StartApp.frames(activity, 5);
    }

    private static float cx(ItemMenu i) {
        return centroItem(i)[0];
    }

    private static float cy(ItemMenu i) {
        return centroItem(i)[1];
    }

    private static float scale(EstadoEsqueleto e) {
        float[] v = valores(e.estados_nodos.get(0).matrixDibujo);
        // Hypot of MSCALE_X and MSKEW_Y gives the x-axis scale whatever the rotation: at 90
        // degrees and scale 0.5, MSCALE_X is 0 and MSKEW_Y 0.5, giving 0.5.
        return (float) Math.hypot(v[Matrix.MSCALE_X], v[Matrix.MSKEW_Y]);
    }
}
