/*
 * Checks how locked carousel items behave by driving DrawActivity with touches and dialog answers.
 * Tapping a locked character or background opens a dialog: its positive answer shows an ad, and
 * closing that ad places the item; its neutral answer tries a premium purchase. Each test builds
 * the activity, opens a carousel with abrirCarrusel and taps items by id. It then reads the menu
 * model: colocados counts the current frame's enabled states that draw an id, and bloqueado reads
 * an icon's lock. Every touch or answer is followed by esperarAnimacion, so the next tap lands on
 * a settled carousel.
 */
package com.garderen.mycartoonmakerstar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static com.garderen.mycartoonmakerstar.Surface.Persona.centroItem;
import static com.garderen.mycartoonmakerstar.Surface.Persona.item;
import static com.garderen.mycartoonmakerstar.Surface.Persona.pulsar;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.android.billingclient.api.BillingClient;
import com.garderen.myCartoonMaker.model.EstadoEsqueleto;
import com.garderen.myCartoonMaker.model.ItemMenu;
import com.garderen.myCartoonMaker.model.MenuDraw;
import com.garderen.mycartoonmakerstar.Surface.Persona;
import com.garderen.mycartoonmakerstar.Surface.StartApp;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

/**
 * Locked carousel items: the unlock dialog of PublicidadManager, the rewarded ad, the
 * premium purchase and the banners, against the store and ad stand-ins.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PremiumTest {

    /**
     * Carousel ids, matched against ItemMenu.id_text by item(); ROBOT is looked up in the
     * characters carousel, CAMPO and DESIERTO in the backgrounds one.
     */
    private static final String ROBOT = "23";
    private static final String CAMPO = "35";
    private static final String DESIERTO = "36";

    /**
     * Rebuilt by iniciar in each test; every helper reads the menu model through activity.v.menu.
     */
    private DrawActivity activity;

    @After
    public void tiendaSinPagar() {
        // The paid flag is set through a static call, so it is cleared after every test, pass or
        // fail, and the next test starts unpaid.
        BillingClient.setPaidForTests(false);
    }

    @Test
    public void anuncioDesbloqueaPersonajeYElCandadoVuelveTrasDosUsos() {
        iniciarEditor();
        tocarItem(abrirCarrusel(true), ROBOT); // never used: locked
        responder(DialogInterface.BUTTON_POSITIVE); // watch video
        // The positive answer replaced the unlock dialog with the ad dialog, whose message is
        // checked before the second answer closes it.
        assertEquals("Ad", shadowOf(ultimoDialogo()).getMessage());
        responder(DialogInterface.BUTTON_POSITIVE); // Close: the reward
        // Closing the ad places exactly one copy of ROBOT on the current frame.
        assertEquals(1, colocados(ROBOT));

        // usar asserts the item is still unlocked before each of its two picks; after them the
        // lock shows again.
        usar(true, ROBOT, 2);
        assertTrue(bloqueado(abrirCarrusel(true), ROBOT));
    }

    @Test
    public void anuncioDesbloqueaFondoYElCandadoVuelveTrasDosUsos() {
        iniciarEditor();
        // Three free picks are what lock CAMPO; picking DESIERTO last leaves a different
        // background on the frame when the unlock happens.
        usar(false, CAMPO, 3);
        usar(false, DESIERTO, 1);
        tocarItem(abrirCarrusel(false), CAMPO); // used three times: locked
        responder(DialogInterface.BUTTON_POSITIVE);
        responder(DialogInterface.BUTTON_POSITIVE);
        assertEquals(1, colocados(CAMPO));
        // Only one background is drawn, so placing CAMPO replaced DESIERTO on the frame instead of
        // adding a second one.
        assertEquals(0, colocados(DESIERTO));

        usar(false, CAMPO, 2);
        assertTrue(bloqueado(abrirCarrusel(false), CAMPO));
    }

    @Test
    public void premiumSinPagoMuestraAvisoYSigueBloqueado() {
        iniciarEditor();
        tocarItem(abrirCarrusel(true), ROBOT);
        // The neutral button tries the premium purchase while the store is still unpaid.
        responder(DialogInterface.BUTTON_NEUTRAL);

        // A refused payment shows the cancel toast, keeps the user free, places nothing and leaves
        // the item locked; the list is read without reopening the carousel.
        assertEquals(activity.getString(R.string.title_cancela_pago), ShadowToast.getTextOfLatestToast());
        assertFalse(activity.premiumData.is_premium);
        assertEquals(0, colocados(ROBOT));
        assertTrue(bloqueado(activity.v.menu.dibujos, ROBOT));
    }

    @Test
    public void usuarioGratisVeLosBanners() {
        iniciar();
        // A free user sees the bottom banner right after start, before the editor is opened.
        assertBanner(activity.findViewById(R.id.av_bottom_banner));

        tocar(activity.v.menu.init.btn_video);
        // Robolectric only records the started intent, so ListaVideoActivity is built from it here
        // to read its banner.
        Intent intent = shadowOf(activity).getNextStartedActivity();
        ListaVideoActivity lista = Robolectric.buildActivity(ListaVideoActivity.class, intent).setup().get();
        assertBanner(lista.findViewById(R.id.av_banner_list));
    }

    @Test
    public void usuarioPagadoSinBannerNiCandados() {
        // Set before the activity is built, so the start already finds a paid user.
        BillingClient.setPaidForTests(true);
        iniciar();
        assertEquals(View.GONE, activity.findViewById(R.id.av_bottom_banner).getVisibility());

        Persona.editor(activity);
        for (ItemMenu item : abrirCarrusel(true)) {
            // No character is locked: every icon in the characters carousel is hidden, and the
            // item id names the one that fails.
            assertFalse(item.id_text, item.icon.isEnabled);
        }
    }

    @Test
    public void compraPremiumDesdeElDialogoDesbloqueaYColocaElPersonaje() {
        iniciarEditor();
        tocarItem(abrirCarrusel(true), ROBOT);
        BillingClient.setPaidForTests(true); // the user pays in the store
        // This time the neutral answer finds the store paid, which both marks the user premium and
        // places the item that was tapped.
        responder(DialogInterface.BUTTON_NEUTRAL);

        assertTrue(activity.premiumData.is_premium);
        assertEquals(1, colocados(ROBOT));
    }

    private void iniciar() {
        activity = Robolectric.buildActivity(DrawActivity.class).setup().get();
        StartApp.frames(activity, 20);
    }

    private void iniciarEditor() {
        iniciar();
        Persona.editor(activity);
    }

    /** btn_get_object, then item_der (characters) or item_izq (backgrounds); returns the items. */
    private List<ItemMenu> abrirCarrusel(boolean personajes) {
        // Each call reopens the carousel from the add button, so the list returned is the one the
        // following taps hit.
        MenuDraw menu = activity.v.menu;
        tocar(menu.btn_get_object);
        tocar(personajes ? menu.item_der : menu.item_izq);
        return personajes ? menu.dibujos : menu.backgrounds;
    }

    /** Picks an unlocked item n times from its carousel. */
    private void usar(boolean personajes, String id, int n) {
        for (int i = 0; i < n; i++) {
            List<ItemMenu> items = abrirCarrusel(personajes);
            assertFalse(bloqueado(items, id));
            tocarItem(items, id);
        }
    }

    private static boolean bloqueado(List<ItemMenu> items, String id) {
        ItemMenu icon = item(items, id).icon;
        // Locked means the icon is shown (isEnabled) and has tipo_icon 2; a hidden icon means the
        // item is free.
        return icon.isEnabled && icon.tipo_icon == 2;
    }

    /** How many shown states of the current frame draw this character or background. */
    private int colocados(String id) {
        MenuDraw menu = activity.v.menu;
        // The states of the frame being shown (nro_frame); a null list counts zero.
        List<EstadoEsqueleto> estados = menu.animation.estados.get(menu.animation.nro_frame);
        int n = 0;
        if (estados != null) {
            for (EstadoEsqueleto estado : estados) {
                // Disabled states are skipped, and id_accesorio goes through String.valueOf to
                // compare with the text ids.
                if (estado.isEnabled && id.equals(String.valueOf(estado.dibujo.id_accesorio))) n++;
            }
        }
        return n;
    }

    private void tocarItem(List<ItemMenu> items, String id) {
        // Carousel items are placed by pos rather than by matrix, so their centre comes from
        // centroItem; the helper then waits for the animation instead of a fixed 40 frames.
        float[] c = centroItem(item(items, id));
        pulsar(activity, c[0], c[1]);
        esperarAnimacion();
    }

    /** Taps the middle of a control placed by its matrix. */
    private void tocar(ItemMenu control) {
        // Menu controls are placed by matrix, so Persona.pulsar takes the centre from its
        // translation plus half the bitmap.
        pulsar(activity, control);
        esperarAnimacion();
    }

    private AlertDialog ultimoDialogo() {
        // Reads the latest dialog of any kind; both the unlock dialog and the ad dialog are read
        // through it.
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    private void responder(int boton) {
        Persona.responder(boton);
        // Persona.responder clicks the button and idles the main looper; the frames drawn
        // afterwards let what the answer started play out.
        esperarAnimacion();
    }

    /** Draws frames until the app takes touches again and the carousel has stopped moving. */
    private void esperarAnimacion() {
        MenuDraw menu = activity.v.menu;
        // At most 300 frames, about 12 s at 40 ms each, so a flag that never clears fails the next
        // assertion instead of hanging. The loop waits on the touch block and both carousel
        // animations.
        for (int i = 0; i < 300 && (menu.is_block_for_animation || menu.isAminationExitLista
                || menu.isAminationListaDibujo); i++) {
            StartApp.frames(activity, 1);
        }
    }

    private static void assertBanner(View banner) {
        assertEquals(View.VISIBLE, banner.getVisibility());
        // The banner is read as a TextView, and its text must be "Ad", the same text the ad dialog
        // shows.
        assertEquals("Ad", ((TextView) banner).getText().toString());
    }
}
