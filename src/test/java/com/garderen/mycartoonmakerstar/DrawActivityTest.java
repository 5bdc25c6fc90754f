/*
 * Robolectric tests that drive DrawActivity through Persona and StartApp helpers, which tap items,
 * answer dialogs and run frames. start() builds the activity through the kept controller and runs
 * 20 frames; editor() then enters the editor from that start. The tests check the start screen's
 * buttons and banner, back from the editor and from the start screen, the Yes and No paths of the
 * editor's dialogs, the microphone permission after denial and grant, and that destroying the
 * activity closes the Realm.
 */
package com.garderen.mycartoonmakerstar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static com.garderen.mycartoonmakerstar.Surface.Persona.ponerPersonaje;
import static com.garderen.mycartoonmakerstar.Surface.Persona.responder;
import static com.garderen.mycartoonmakerstar.Surface.Persona.tocar;
import static com.garderen.mycartoonmakerstar.Surface.Persona.tocarItem;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.view.View;

import com.garderen.myCartoonMaker.Entities.StoryEntity;
import com.garderen.myCartoonMaker.dao.ManagerDao;
import com.garderen.myCartoonMaker.model.EstadoEsqueleto;
import com.garderen.myCartoonMaker.model.ItemMenu;
import com.garderen.myCartoonMaker.model.MenuDraw;
import com.garderen.mycartoonmakerstar.Surface.Persona;
import com.garderen.mycartoonmakerstar.Surface.StartApp;
import com.google.android.gms.ads.AdView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * The start screen's buttons, back, the editor's confirm dialogs, the audio permission
 * and the Realm on destroy, each driven by taps on the surface as a person would.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class DrawActivityTest {

    /**
     * Kept in a field so that destroyClosesTheRealm can take the same activity through pause, stop
     * and destroy.
     */
    private ActivityController<DrawActivity> controller;

    private DrawActivity start() {
        controller = Robolectric.buildActivity(DrawActivity.class);
        DrawActivity a = controller.setup().get();
        // The 20 frames run after setup and before the test's first tap.
        StartApp.frames(a, 20);
        return a;
    }

    private static void answer(boolean yes) {
        // Fails at once if no dialog is showing, before any button is pressed.
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        responder(yes ? AlertDialog.BUTTON_POSITIVE : AlertDialog.BUTTON_NEGATIVE);
    }

    private DrawActivity editor() {
        return Persona.editor(start());
    }

    /** add, cartoons, first cartoon: places it on the current frame and selects it. */
    private static void ponerDibujo(DrawActivity a) {
        ponerPersonaje(a, 0);
        StartApp.frames(a, 40);
    }

    private static View banner(DrawActivity a) {
        return a.findViewById(R.id.av_bottom_banner);
    }

    @Test
    public void startShowsStartScreenAndLoadsBannerForFreeUser() {
        DrawActivity a = start();
        assertEquals(0, a.v.menu.frame_actual);
        assertNotNull(a.billingService);
        // premiumData is read without a null check, so this test expects billing to have set it
        // during setup.
        assertFalse(a.premiumData.is_premium);
        assertEquals(View.VISIBLE, banner(a).getVisibility());
        assertEquals("Ad", ((AdView) banner(a)).getText().toString());
    }

    @Test
    public void infoButtonShowsPrivacyPolicy() {
        DrawActivity a = start();
        tocar(a, a.v.menu.init.btn_informe);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        assertEquals(a.getString(R.string.msj_politica), shadowOf(dialog).getMessage().toString());
        assertEquals(a.getString(android.R.string.ok), dialog.getButton(AlertDialog.BUTTON_POSITIVE).getText().toString());
    }

    @Test
    public void tutorialsButtonOpensListAndFinishes() {
        DrawActivity a = start();
        tocar(a, a.v.menu.init.btn_video);
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(ListaVideoActivity.class.getName(), next.getComponent().getClassName());
        // Opening the tutorials list also finishes this activity.
        assertTrue(a.isFinishing());
    }

    @Test
    public void myStoriesOpensEditorAndHidesBanner() {
        DrawActivity a = editor();
        assertEquals(3, a.v.menu.frame_actual);
        assertEquals(View.GONE, banner(a).getVisibility());
    }

    @Test
    public void backLeavesEditorForStartScreenThenLeavesApp() {
        DrawActivity a = editor();
        a.onBackPressed();
        StartApp.frames(a, 20);
        assertEquals(0, a.v.menu.frame_actual);
        // Leaving the editor puts back the very Init stored in menuInit, not a newly built one.
        assertSame(a.menuInit, a.v.menu.init);
        assertEquals(View.VISIBLE, banner(a).getVisibility());
        assertFalse(a.isFinishing());

        // The second back comes from the start screen, so the activity finishes.
        a.onBackPressed();
        assertTrue(a.isFinishing());
    }

    @Test
    public void removeFrameAsksFirst() {
        DrawActivity a = editor();
        tocar(a, a.v.menu.next_frame);
        // next_frame creates a second frame; No keeps both frames, and only Yes brings the count
        // down to 1.
        assertEquals(2, a.v.menu.animation.nro_frames_total);

        tocarItem(a, a.v.menu.remove_frame);
        answer(false);
        assertEquals(2, a.v.menu.animation.nro_frames_total);

        tocarItem(a, a.v.menu.remove_frame);
        answer(true);
        assertEquals(1, a.v.menu.animation.nro_frames_total);
    }

    @Test
    public void deleteDrawingYesRemovesIt() {
        DrawActivity a = editor();
        ponerDibujo(a);
        // The placed state is kept so that after Yes the same object can be checked as disabled
        // while the selection is cleared.
        EstadoEsqueleto puesto = a.v.menu.estadoEsqueletoSelected;
        assertTrue(puesto.isEnabled);

        tocarItem(a, a.v.menu.remove_icon);
        answer(true);
        assertFalse(puesto.isEnabled);
        assertNull(a.v.menu.estadoEsqueletoSelected);
    }

    @Test
    public void deleteStoryNoKeepsItAndUnmarksIt() {
        DrawActivity a = editor();
        ponerDibujo(a);
        tocar(a, a.v.menu.btn_file);
        tocar(a, a.v.menu.btn_get_historia);
        tocar(a, a.v.menu.item_der);
        StartApp.frames(a, 40);
        // After these taps and 40 frames, the test takes the first entry of menu.historias.
        ItemMenu historia = a.v.menu.historias.get(0);

        tocarItem(a, historia.icon);
        // Tapping the icon marks the story before the dialog is answered; No clears the mark, and
        // the story can still be read from ManagerDao.
        assertEquals(historia.id_text, a.v.menu.esqueleto_deleted_id);
        answer(false);
        assertNull(a.v.menu.esqueleto_deleted_id);
        assertNotNull(ManagerDao.getHistoria(a.v.menu, historia.id_text));
    }

    @Test
    public void addDrawingYesCopiesItToFollowingFrames() {
        DrawActivity a = editor();
        tocar(a, a.v.menu.next_frame);
        // Going forward and back leaves the editor on frame 0 of two, so placing a drawing raises
        // the add-to-following-frames question.
        tocar(a, a.v.menu.prev_frame);
        ponerDibujo(a);
        String grupo = a.v.menu.estadoEsqueletoSelected.grupo;

        answer(true);
        assertEquals(1, a.v.menu.id_dibujo_next_frames_add.size());
        // Frame 1's first state has the group of the drawing placed on frame 0.
        assertEquals(grupo, a.v.menu.animation.estados.get(1).get(0).grupo);
    }

    @Test
    public void recordAsksForMicrophoneAndToastsOnDenial() {
        DrawActivity a = editor();
        ponerDibujo(a);
        tocar(a, a.v.menu.btn_record);
        assertEquals(Manifest.permission.RECORD_AUDIO,
                shadowOf(a).getLastRequestedPermission().requestedPermissions[0]);
        // Recording has not started while the permission is still unanswered.
        assertNull(a.v.menu.recordService);

        // The request code is read back from the shadow, so the test does not depend on
        // PERMISO_AUDIO's value.
        a.onRequestPermissionsResult(shadowOf(a).getLastRequestedPermission().requestCode,
                new String[]{Manifest.permission.RECORD_AUDIO}, new int[]{PackageManager.PERMISSION_DENIED});
        assertEquals(a.getString(R.string.msj_permiso_denegado), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void recordAskedAgainAfterDenialRecordsWhenAllowed() {
        DrawActivity a = editor();
        ponerDibujo(a);
        tocar(a, a.v.menu.btn_record);
        StartApp.permiso(a, false);
        tocar(a, a.v.menu.btn_record);
        // Only the first denial's toast exists, so the second tap made a new request instead of
        // answering at once.
        assertEquals(1, ShadowToast.shownToastCount()); // asked again, not answered at once
        StartApp.permiso(a, true);
        assertTrue(a.v.menu.recordService.is_recording);
    }

    @Test
    public void destroyClosesTheRealm() {
        DrawActivity a = editor();
        ponerDibujo(a);
        tocar(a, a.v.menu.btn_file);
        MenuDraw menu = a.v.menu;
        assertNotNull(menu.realm);

        controller.pause().stop().destroy();
        // After destroy, a query on the closed Realm throws IllegalStateException.
        assertThrows(IllegalStateException.class, () -> menu.realm.where(StoryEntity.class));
    }
}
