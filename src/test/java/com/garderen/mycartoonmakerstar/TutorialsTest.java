/*
 * Drives the tutorials flow end to end under Robolectric, building each screen from the intent its
 * predecessor recorded with its shadow, since nothing launches it otherwise. abrirLista reaches
 * the list from the drawing screen. The first test walks from the list to the player, back to a
 * new list and then home, checking which activity each intent names and that every screen finishes
 * as it leaves. The second test hands the player a failed initialisation and reads the toast it
 * shows.
 */
package com.garderen.mycartoonmakerstar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static com.garderen.mycartoonmakerstar.Surface.Persona.pulsar;

import android.content.Intent;
import android.view.KeyEvent;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.garderen.mycartoonmakerstar.Surface.StartApp;
import com.garderen.mycartoonmakerstar.TutorialService.TutorialService;
import com.google.android.youtube.player.YouTubeInitializationResult;
import com.google.android.youtube.player.YouTubePlayerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.TimeUnit;

/**
 * From the start screen's tutorials button to the list, the player and back, each
 * activity started from the intent the previous one sent, as the system would.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class TutorialsTest {

    /** Taps the tutorials button and returns the list the system would start from its intent. */
    private static ListaVideoActivity abrirLista() {
        DrawActivity draw = Robolectric.buildActivity(DrawActivity.class).setup().get();
        // Twenty frames are drawn before the press, so the button is pressed on a screen that has
        // already been drawn.
        StartApp.frames(draw, 20);
        pulsar(draw, draw.v.menu.init.btn_video);
        // Robolectric only records a started activity, so the intent is taken from the shadow and
        // used on the next line to build the list.
        Intent intent = shadowOf(draw).getNextStartedActivity();
        return Robolectric.buildActivity(ListaVideoActivity.class, intent).setup().get();
    }

    @Test
    public void listOpensSecondTutorialInPlayerAndBackLeadsHome() {
        ListaVideoActivity lista = abrirLista();
        ListView list = lista.findViewById(R.id.video_lista);
        // One row per tutorial; the loop below checks each row's label in the order of nombres and
        // that its icon has a drawable.
        assertEquals(2, list.getChildCount());
        String[] nombres = {lista.getString(R.string.txt_tutorial_presentacion), lista.getString(R.string.txt_tutorial_animacion)};
        for (int i = 0; i < 2; i++) {
            assertEquals(nombres[i], ((TextView) list.getChildAt(i).findViewById(R.id.item)).getText().toString());
            assertNotNull(((ImageView) list.getChildAt(i).findViewById(R.id.icon)).getDrawable());
        }

        // The host: a device has been up for more than the list's one-second double-tap guard.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        // Index 1 is the second row, the animation tutorial, so the extra checked below must be
        // url_videos[1].
        shadowOf(list).performItemClick(1);
        Intent intent = shadowOf(lista).getNextStartedActivity();
        assertEquals(VideoActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(TutorialService.url_videos[1], intent.getStringExtra("VIDEO_ID"));
        // The list finishes as it starts the player, which is why going back from the player must
        // start a new list instead of resuming this one.
        assertTrue(lista.isFinishing());

        VideoActivity video = Robolectric.buildActivity(VideoActivity.class, intent).setup().get();
        // Runs the main-looper tasks queued during setup, so the player view holds its video
        // before it is read.
        ShadowLooper.idleMainLooper();
        YouTubePlayerView player = video.findViewById(R.id.youtube_view);
        assertEquals(TutorialService.url_videos[1], player.getText().toString());

        // A raw back-key event goes through dispatchKeyEvent, the path a device key takes, rather
        // than calling onBackPressed directly.
        video.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        Intent alaLista = shadowOf(video).getNextStartedActivity();
        assertEquals(ListaVideoActivity.class.getName(), alaLista.getComponent().getClassName());
        assertTrue(video.isFinishing());

        // The list is rebuilt from the player's intent, as the system would start it, and its back
        // press is expected to lead to DrawActivity.
        ListaVideoActivity otraLista = Robolectric.buildActivity(ListaVideoActivity.class, alaLista).setup().get();
        otraLista.onBackPressed();
        assertEquals(DrawActivity.class.getName(),
                shadowOf(otraLista).getNextStartedActivity().getComponent().getClassName());
        assertTrue(otraLista.isFinishing());
    }

    @Test
    public void failedPlayerInitialisationShowsError() {
        Intent intent = new Intent().putExtra("VIDEO_ID", TutorialService.url_videos[1]);
        VideoActivity video = Robolectric.buildActivity(VideoActivity.class, intent).setup().get();
        YouTubePlayerView player = video.findViewById(R.id.youtube_view);
        // The initialisation callback is invoked directly with INTERNAL_ERROR, because under the
        // test runner the player never reports a failure by itself.
        video.onInitializationFailure(player, YouTubeInitializationResult.INTERNAL_ERROR);
        assertEquals(video.getString(R.string.msj_error_video_youtube), ShadowToast.getTextOfLatestToast());
    }
}
