/*
 * Exports an edited story through the video button and checks, byte by byte, the file written to
 * the public Movies folder. Each test builds an editor with a character on one or two frames and
 * presses the button. esperarVideo then draws frames until the makeVideo overlay turns off. The
 * expected length is worked out from alto and the 4:2:0 frame size, plus any recorded voice, which
 * is written after the frames. An encoder is set up before every test, and one test adds a
 * narrower encoder to check that the width falls back.
 */
package com.garderen.mycartoonmakerstar;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static com.garderen.mycartoonmakerstar.Surface.Persona.editor;
import static com.garderen.mycartoonmakerstar.Surface.Persona.ponerPersonaje;
import static com.garderen.mycartoonmakerstar.Surface.Persona.pulsar;
import static com.garderen.mycartoonmakerstar.Surface.Persona.tap;
import static com.garderen.mycartoonmakerstar.Surface.Persona.tocar;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Environment;

import com.garderen.myCartoonMaker.model.EstadoEsqueleto;
import com.garderen.myCartoonMaker.model.EstadoNodo;
import com.garderen.myCartoonMaker.model.MenuDraw;
import com.garderen.myCartoonMaker.service.AnimationService;
import com.garderen.mycartoonmakerstar.Surface.StartApp;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowMediaCodec;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.InputStream;
import java.nio.file.Files;
import java.util.Arrays;

/**
 * The video button exports the story as a video in the public Movies folder, through
 * CreateVideoService and the encoder. StartApp plays the system's part (the encoder, and the
 * started service created and listed as running).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class VideoExportTest {

    @Before
    public void encoder() {
        // Runs before each test. The size and luma checks below read the file as raw YUV frames,
        // so they hold only while the encoder writes its input unchanged.
        StartApp.encoderH264();
    }

    @Test
    public void videoButtonWritesTheFramesToMoviesAndNotifies() throws Exception {
        DrawActivity a = editorConDosFrames();
        tocar(a, a.v.menu.btn_menu_video);
        // The overlay is on from the press until the export ends; esperarVideo waits for it to
        // turn off.
        assertTrue(a.v.makeVideo.isEnabled);
        NotificationManager nm = (NotificationManager) a.getSystemService(Context.NOTIFICATION_SERVICE);
        // Notification 1 carries the progress text while the export runs; notification 2, read at
        // the end, is the one for the finished file.
        assertEquals(a.getString(R.string.notification_msj_loading) + ". ",
                shadowOf(nm).getNotification(1).extras.getCharSequence(Notification.EXTRA_TEXT).toString());

        tocar(a, a.v.menu.btn_get_object); // refused while the service runs
        assertEquals(a.getString(R.string.msj_creating_video), ShadowToast.getTextOfLatestToast());
        // The refused press must leave the item menu closed, not only show the toast.
        assertFalse(a.v.menu.is_item_menu_for_open);

        esperarVideo(a);
        int w = 1152, h = alto(a.v.menu, w);
        byte[] bytes = Files.readAllBytes(video(a).toPath());
        // A 4:2:0 frame is w*h luma bytes plus w*h/2 chroma bytes; with a height of 864, each
        // frame is 1152*864*3/2 = 1,492,992 bytes.
        assertEquals(2 * 10 * w * h * 3 / 2, bytes.length); // 10 frames per state, YUV 4:2:0
        for (EstadoEsqueleto e : a.v.menu.animation.estados.get(0)) {
            for (EstadoNodo nodo : e.estados_nodos) nodo.matrixDibujoBis.set(nodo.matrixDibujo); // as for a state's first frame
        }
        Bitmap frame0 = AnimationService.createBitmaByFrameConScale(a.v.menu, a.v.menu.animation, 0, 0, w, h);
        // Only the first w*h bytes, the Y plane of frame 0, are compared, so a mismatch there
        // points to the drawing and not to the chroma planes.
        assertArrayEquals(luma(frame0), Arrays.copyOf(bytes, w * h));
        assertEquals(a.getString(R.string.msj_video_create) + " " + a.v.menu.nombre_file,
                ShadowToast.getTextOfLatestToast());
        assertFalse(a.v.makeVideo.isEnabled);

        // The finished notification opens a chooser that wraps a view intent for the file's
        // content URI, whose last path segment is nombre_file.
        Intent chooser = shadowOf(shadowOf(nm).getNotification(2).contentIntent).getSavedIntent();
        Intent ver = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        assertEquals("video/*", ver.getType());
        assertEquals("com.garderen.mycartoonmakerstar.provider", ver.getData().getAuthority());
        assertEquals(a.v.menu.nombre_file, ver.getData().getLastPathSegment());
    }

    @Test
    public void emptyStoryShakesTheVideoButtonAndMakesNoFile() {
        DrawActivity a = editor();
        // pulsar, not tocar, is used here because the empty story is expected to refuse the export
        // with a toast and a shake.
        pulsar(a, a.v.menu.btn_menu_video);

        assertEquals(a.getString(R.string.historia_vacia), ShadowToast.getTextOfLatestToast());
        assertTrue(a.v.menu.btn_menu_video.isShakeit);
        // Forty frames give an export time to start if one had been wrongly begun, so the null
        // overlay and the empty folder below mean something.
        StartApp.frames(a, 40);
        assertNull(a.v.makeVideo);
        File movies = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_MOVIES);
        assertTrue(!movies.exists() || movies.list().length == 0);
    }

    @Test
    public void encoderTooSmallForTheWidestFrameGivesTheNextWidth() throws Exception {
        int size = 896 * 896 * 3 / 2; // the device's encoder takes frames up to 896 wide only
        // Input and output buffers of that many bytes (1,204,224). The codec copies its input to
        // its output, so the file still holds raw frames and its length can be computed.
        ShadowMediaCodec.addEncoder("video/avc", new ShadowMediaCodec.CodecConfig(size, size, (in, out) -> out.put(in)));
        DrawActivity a = editorConDosFrames();
        tocar(a, a.v.menu.btn_menu_video);
        esperarVideo(a);

        // A 1152-wide frame does not fit those buffers, so the export is expected to drop to 896,
        // and the length check uses that width.
        assertEquals(896, a.v.menu.video_width_frame);
        assertEquals(2 * 10 * 896 * alto(a.v.menu, 896) * 3 / 2, video(a).length());
        assertEquals(a.getString(R.string.msj_video_create) + " " + a.v.menu.nombre_file,
                ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void recordedVoiceIsWrittenIntoTheVideoAfterTheFrames() throws Exception {
        DrawActivity a = editorConPersonaje();
        tocar(a, a.v.menu.btn_record);
        StartApp.permiso(a, true);
        StartApp.frames(a, 10);
        // The tap at 700,500 ends the recording, and the voice file is then read from recordData's
        // first entry.
        tap(a, 700, 500); // stops the recording
        File voz = new File(a.v.menu.animation.recordData.get(0).nombre);
        assertTrue(voz.length() > 0); // the host's microphone wrote it

        tocar(a, a.v.menu.btn_menu_video);
        esperarVideo(a);

        int frames = a.v.menu.animation.estados.size() * 10, w = 1152;
        byte[] bytes = Files.readAllBytes(video(a).toPath());
        // The voice follows the frames with nothing in between, so the total is the frame bytes
        // plus the voice file's length, and the tail is compared byte for byte.
        assertEquals(frames * w * alto(a.v.menu, w) * 3 / 2 + voz.length(), bytes.length);
        assertArrayEquals(Files.readAllBytes(voz.toPath()), Arrays.copyOfRange(bytes, bytes.length - (int) voz.length(), bytes.length));
    }

    @Test
    @Config(shadows = StartApp.ExtractorDelDispositivo.class)
    public void silenceFillsTheTrackBeforeAVoiceRecordedAfterFrame0() throws Exception {
        DrawActivity a = editorConDosFrames();
        tocar(a, a.v.menu.btn_record);
        StartApp.permiso(a, true);
        StartApp.frames(a, 10);
        tap(a, 700, 500);
        // The recording is bounded from frame 1, the frame next_frame left the editor on, so the
        // audio track needs silence ahead of the voice.
        assertEquals(1, a.v.menu.animation.recordData.get(0).cotaAudio.min_frame);
        File voz = new File(a.v.menu.animation.recordData.get(0).nombre);

        tocar(a, a.v.menu.btn_menu_video);
        esperarVideo(a);

        // The voice starts at 400 ms; the clip's first 20 ms sample (32 bytes) is repeated from 0
        // up to one step short of it, 19 times.
        byte[] silencio;
        try (InputStream is = a.getResources().openRawResource(R.raw.silenciolimpio)) {
            // Only the first 32 bytes of the raw clip are kept, since that one sample is all that
            // is repeated.
            silencio = Arrays.copyOf(is.readAllBytes(), 32);
        }
        // inicio is the byte offset just past the last video frame, where the audio begins.
        int w = 1152, inicio = a.v.menu.animation.estados.size() * 10 * w * alto(a.v.menu, w) * 3 / 2;
        byte[] bytes = Files.readAllBytes(video(a).toPath());
        assertEquals(inicio + 19 * 32 + voz.length(), bytes.length);
        // Checks each of the 19 blocks of 32 bytes in turn, so a shorter or shifted run of silence
        // fails at the block where it goes wrong.
        for (int i = 0; i < 19; i++) {
            assertArrayEquals(silencio, Arrays.copyOfRange(bytes, inicio + i * 32, inicio + (i + 1) * 32));
        }
        assertArrayEquals(Files.readAllBytes(voz.toPath()), Arrays.copyOfRange(bytes, inicio + 19 * 32, bytes.length));
        assertEquals(a.getString(R.string.msj_video_create) + " " + a.v.menu.nombre_file,
                ShadowToast.getTextOfLatestToast());
    }

    /** The editor with a character on frame 0 and, after next, on frame 1 too. */
    private static DrawActivity editorConDosFrames() {
        DrawActivity a = editorConPersonaje();
        tocar(a, a.v.menu.next_frame);
        assertEquals(2, a.v.menu.animation.estados.size());
        assertEquals(1, a.v.menu.animation.estados.get(1).size());
        return a;
    }

    /** Add, the characters entry, then the first character of the carousel. */
    private static DrawActivity editorConPersonaje() {
        DrawActivity a = editor();
        ponerPersonaje(a, 0);
        return a;
    }

    /** Draws frames, as a person waits, until the overlay is gone. */
    private static void esperarVideo(DrawActivity a) throws InterruptedException {
        // Bounded at 3000 rounds of one frame plus 5 ms, so an export that never finishes fails
        // the assertion below instead of hanging the test.
        for (int i = 0; i < 3000 && a.v.makeVideo.isEnabled; i++) {
            StartApp.frames(a, 1);
            Thread.sleep(5);
        }
        assertFalse(a.v.makeVideo.isEnabled);
    }

    private static File video(DrawActivity a) {
        // The file is looked up under the name the menu holds after the export, in the same public
        // Movies folder the empty-story test checks.
        return new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_MOVIES), a.v.menu.nombre_file);
    }

    /** The video height VideoService uses for a width: the frame's proportion, made even. */
    private static int alto(MenuDraw menu, int w) {
        // Integer division rounds down. For a frame 9 by 5 and w = 896, 896*5/9 = 497, which is
        // odd and is raised to 498.
        int h = w * menu.tam_frame.getHeigth() / menu.tam_frame.getWidth();
        // The height is kept even because 4:2:0 chroma planes hold one sample per 2 by 2 block of
        // pixels.
        return h % 2 == 0 ? h : h + 1;
    }

    /** The Y plane of a frame, BT.601 video range. */
    private static byte[] luma(Bitmap b) {
        // One byte per pixel, row by row, matching the layout of the Y plane at the start of the
        // file.
        byte[] y = new byte[b.getWidth() * b.getHeight()];
        for (int j = 0; j < b.getHeight(); j++) {
            for (int i = 0; i < b.getWidth(); i++) {
                int p = b.getPixel(i, j);
                // A white pixel gives (220*255 + 128) >> 8 = 219, plus 16 = 235; a black pixel
                // gives 128 >> 8 = 0, plus 16 = 16. The byte cast keeps the low 8 bits, so values
                // above 127 become negative, as they do in the file's bytes.
                y[j * b.getWidth() + i] = (byte) (((66 * Color.red(p) + 129 * Color.green(p) + 25 * Color.blue(p) + 128) >> 8) + 16);
            }
        }
        return y;
    }
}
