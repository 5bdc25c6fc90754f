/*
 * Records voices in the editor through taps and checks what the menu model holds afterwards: the
 * RecordData list, each voice's frame range (cotaAudio), its file and what plays back. Tests start
 * from editor(), which places one character. The microphone is either granted directly or granted
 * by answering the permission request through StartApp.permiso. StartApp.frames writes each
 * recording's file and reports its length as 40 ms per frame drawn, so the number of frames drawn
 * while recording sets how long a voice lasts. Play back is pressed with btn_create_video, and
 * frames are drawn while is_block_for_video_local holds.
 */
package com.garderen.mycartoonmakerstar;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static com.garderen.mycartoonmakerstar.Surface.Persona.ponerPersonaje;
import static com.garderen.mycartoonmakerstar.Surface.Persona.pulsar;
import static com.garderen.mycartoonmakerstar.Surface.Persona.tap;
import static com.garderen.mycartoonmakerstar.Surface.Persona.tocar;
import static com.garderen.mycartoonmakerstar.Surface.Persona.tocarItem;

import android.Manifest;
import android.graphics.Color;
import android.graphics.RectF;
import android.media.MediaRecorder;

import com.garderen.myCartoonMaker.model.Constantes;
import com.garderen.myCartoonMaker.model.EstadoNodo;
import com.garderen.myCartoonMaker.model.MenuDraw;
import com.garderen.myCartoonMaker.model.RecordData;
import com.garderen.mycartoonmakerstar.Surface.Persona;
import com.garderen.mycartoonmakerstar.Surface.StartApp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowMediaRecorder;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.util.HashSet;
import java.util.Set;

/**
 * Recording voices from the record button and a character's record icon, refusals, play
 * back and deleting a voice. StartApp plays the microphone (a file and its length).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class RecordTest {

    // Asked, recorded while the story plays, stopped by a touch, frames added for its length.
    @Test
    public void recordButtonAsksThenRecordsWhileTheStoryPlaysUntilATouch() {
        // Two frames forward and one back leave the cursor on frame 1, which is why the voice must
        // start at min_frame 1.
        DrawActivity a = editor();
        MenuDraw m = a.v.menu;
        tocar(a, m.next_frame);
        tocar(a, m.next_frame);
        tocar(a, m.prev_frame);

        // Without the permission, the record button only asks for it; no RecordService exists
        // until the answer comes.
        tocar(a, m.btn_record);
        assertArrayEquals(new String[]{Manifest.permission.RECORD_AUDIO},
                shadowOf(a).getLastRequestedPermission().requestedPermissions);
        assertNull(m.recordService);

        // Granting through the activity's result dispatch starts recording at once, without a
        // second tap on the button.
        StartApp.permiso(a, true);
        assertTrue(m.recordService.is_recording);
        // is_block_for_video_local is the flag that play back also holds, set here because the
        // story plays under the recording.
        assertTrue(m.is_block_for_video_local);
        RectF contador = m.recordService.segundos.rect;
        // The seconds counter is painted: a pixel 4 px inside its left edge, on its middle row, is
        // light grey after one frame.
        assertEquals(Color.LTGRAY, StartApp.frames(a, 1).getPixel((int) contador.left + 4, (int) contador.centerY()));
        StartApp.frames(a, 40);
        assertEquals(2, m.animation.nro_frame);

        // The touch stops recording and drops the service.
        tap(a, 700, 500);
        assertNull(m.recordService);
        RecordData rd = m.animation.recordData.get(0);
        assertEquals(1, m.animation.recordData.size());
        // The voice spans min_frame 1 to max_frame, and frames were appended until the last frame
        // index equals max_frame, where the cursor rests. With three frames before, a max_frame
        // above 3 means at least one frame was added.
        assertEquals(1, rd.cotaAudio.min_frame);
        assertTrue(rd.cotaAudio.max_frame > 3);
        assertEquals(rd.cotaAudio.max_frame + 1, m.animation.estados.size());
        assertEquals(rd.cotaAudio.max_frame, m.animation.nro_frame);
        // The file exists because frames wrote it at the recorder's output path.
        assertTrue(new File(rd.nombre).exists());
    }

    // The icon records for the character, whose mouth then moves while the story plays.
    @Test
    public void recordIconRecordsForTheCharacterWhoseMouthMovesOnPlay() {
        DrawActivity a = editor();
        MenuDraw m = a.v.menu;
        // The permission is already held, so the character's record icon records at once; the
        // selected character's group is kept to compare with the voice.
        concederMicrofono(a);
        String grupo = m.estadoEsqueletoSelected.grupo;
        tocarItem(a, m.record_icon);
        StartApp.frames(a, 40);
        tap(a, 700, 500);
        RecordData rd = m.animation.recordData.get(0);
        // The voice is tied to the character: it carries the character origin constant and the
        // group it was recorded for.
        assertEquals(Constantes.BOTON_RECORD_ORIGEN_PERSONAJE, rd.tipo_record);
        assertEquals(grupo, rd.grupo_original);

        // pulsar rather than tocar, so no frames pass before the loop below starts watching.
        pulsar(a, m.btn_create_video);
        Set<Integer> bocas = new HashSet<>();
        // On each frame drawn during play back, the first state's nodes whose accessory id is 17
        // add their estado_accesorio. More than one distinct value means that accessory changed
        // while the voice played.
        while (m.is_block_for_video_local) {
            for (EstadoNodo n : m.animation.estados.get(m.animation.nro_frame).get(0).estados_nodos) {
                if (n.nodo.accesorio != null && n.nodo.accesorio.id == 17) bocas.add(n.estado_accesorio);
            }
            StartApp.frames(a, 1);
        }
        assertTrue(bocas.size() > 1);
    }

    // A frame inside a voice is refused.
    @Test
    public void recordingOnAFrameInsideAVoiceIsRefused() {
        DrawActivity a = editor();
        MenuDraw m = a.v.menu;
        // grabarVoz leaves the cursor on the voice's last frame, as in the first test, so one
        // frame back is still inside the voice.
        grabarVoz(a);
        tocar(a, m.prev_frame);
        tocar(a, m.btn_record);
        // The button refuses with a toast, starts no service and keeps the single record.
        assertEquals(a.getString(R.string.txt_not_start_audio), ShadowToast.getTextOfLatestToast());
        assertNull(m.recordService);
        assertEquals(1, m.animation.recordData.size());
    }

    // A microphone that cannot start leaves no record and plays nothing.
    @Test
    @Config(shadows = MicrofonoOcupado.class)
    public void aRecorderThatCannotStartLeavesNoRecord() {
        // MicrofonoOcupado makes MediaRecorder.start throw for this test only.
        DrawActivity a = editor();
        MenuDraw m = a.v.menu;
        // Moving to frame 1 and back to frame 0 makes sure the assertion below shows that the
        // failed start did not move the story.
        tocar(a, m.next_frame);
        tocar(a, m.prev_frame);
        concederMicrofono(a);
        tocar(a, m.btn_record);
        // The start error is reported by toast, no record is kept, the block is lifted and the
        // cursor stays on frame 0.
        assertEquals(a.getString(R.string.txt_error_start_audio), ShadowToast.getTextOfLatestToast());
        assertTrue(m.animation.recordData.isEmpty());
        assertFalse(m.is_block_for_video_local);
        assertEquals(0, m.animation.nro_frame);
    }

    // A voice recorded before a later one ends at that one's first frame; play back starts each
    // voice's file at its own frame.
    @Test
    public void aVoiceEndsAtTheNextVoiceAndPlayBackStartsEachAtItsFrame() {
        DrawActivity a = editor();
        MenuDraw m = a.v.menu;
        tocar(a, m.next_frame);
        tocar(a, m.next_frame);
        tocar(a, m.next_frame);
        // The later voice starts at frame 3.
        RecordData despues = grabarVoz(a);
        while (m.animation.nro_frame > 0) tocar(a, m.prev_frame);
        concederMicrofono(a);
        // No touch stops this recording: after 40 frames the service is already gone, because the
        // voice reached frame 3, where the later one starts.
        tocar(a, m.btn_record);
        StartApp.frames(a, 40);
        // The new voice is appended at index 1, so the list keeps recording order, not frame
        // order.
        RecordData antes = m.animation.recordData.get(1);
        assertNull(m.recordService);
        assertEquals(0, antes.cotaAudio.min_frame);
        assertEquals(3, antes.cotaAudio.max_frame);

        // pulsar, so the loop observes play back from its first frame.
        pulsar(a, m.btn_create_video);
        Set<RecordData> oidas = new HashSet<>();
        while (m.is_block_for_video_local) {
            // Checked only where sub_matrix is 1: each voice starting on this frame must be the
            // active one, started, and reading its own file.
            if (m.animation.sub_matrix == 1) {
                for (RecordData rd : new RecordData[]{antes, despues}) {
                    if (rd.cotaAudio.min_frame == m.animation.nro_frame) {
                        ShadowMediaPlayer player = shadowOf(m.audioService.mediaPlayer);
                        assertSame(rd, m.audioService.rd_activo);
                        assertEquals(ShadowMediaPlayer.State.STARTED, player.getState());
                        assertEquals(DataSource.toDataSource(rd.nombre), player.getDataSource());
                        oidas.add(rd);
                    }
                }
            }
            StartApp.frames(a, 1);
        }
        // Both voices were heard at their start frames.
        assertEquals(2, oidas.size());
    }

    // The delete button of the voice asks; No keeps it, Yes deletes its file and record.
    @Test
    public void deleteAudioAsksAndYesDeletesFileAndRecord() {
        DrawActivity a = editor();
        MenuDraw m = a.v.menu;
        RecordData rd = grabarVoz(a);
        // One frame back from the voice's last frame is inside the voice, which enables the delete
        // button.
        tocar(a, m.prev_frame);
        assertTrue(m.btn_delete_record.isEnabled);

        tocar(a, m.btn_delete_record);
        // The delete button asks first, and answering no leaves the record in place.
        assertEquals(a.getString(R.string.ask_remove_audio), shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage());
        StartApp.step(a, "no");
        assertEquals(1, m.animation.recordData.size());

        tocar(a, m.btn_delete_record);
        // Yes removes both the record and its file; with no voice left on this frame, the delete
        // button is disabled again.
        StartApp.step(a, "yes");
        assertTrue(m.animation.recordData.isEmpty());
        assertFalse(new File(rd.nombre).exists());
        assertFalse(m.btn_delete_record.isEnabled);
    }

    /**
     * Host's part: a microphone another app holds. MediaRecorder.start() then throws
     * IllegalStateException, as its documentation says.
     */
    @Implements(MediaRecorder.class)
    public static class MicrofonoOcupado extends ShadowMediaRecorder {
        /**
         * Only start is replaced; the other recorder calls keep ShadowMediaRecorder's behaviour,
         * so the failure comes at the point where the app starts recording.
         */
        @Implementation
        @Override
        protected void start() {
            throw new IllegalStateException("microphone in use");
        }
    }

    /** A new activity with the editor open and the first character of the carousel placed. */
    private static DrawActivity editor() {
        // The record icon test reads estadoEsqueletoSelected right after this, so the placed
        // character must be the selected one.
        DrawActivity a = Persona.editor();
        ponerPersonaje(a, 0);
        return a;
    }

    /** The person allowed the microphone earlier. */
    private static void concederMicrofono(DrawActivity a) {
        // Granted at application level without any request, so the app finds the permission
        // already held and never asks.
        shadowOf(a.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);
    }

    /** Records from the record button on the current (last) frame and stops with a touch. */
    private static RecordData grabarVoz(DrawActivity a) {
        concederMicrofono(a);
        // tocar draws 40 frames while recording, which sets the voice's length; the tap then stops
        // it, and the newest record is the last in the list.
        tocar(a, a.v.menu.btn_record);
        tap(a, 700, 500);
        return a.v.menu.animation.recordData.get(a.v.menu.animation.recordData.size() - 1);
    }
}
