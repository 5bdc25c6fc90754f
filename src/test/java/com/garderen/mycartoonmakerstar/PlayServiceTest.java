/*
 * Robolectric tests of playback: each opens an editor through Persona, places characters, builds
 * frames by moving or resizing them and presses btn_create_video. Frames are then drawn one at a
 * time with StartApp, and the tests check nro_frame, sub_matrix, node draw matrices, the audio
 * player and the level ball between draws. The private helpers read poses: raiz finds a group's
 * root node in a given frame, and escala and x read scale and x translation from its matrix.
 */
package com.garderen.mycartoonmakerstar;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static com.garderen.mycartoonmakerstar.Surface.Persona.arrastrar;
import static com.garderen.mycartoonmakerstar.Surface.Persona.centro;
import static com.garderen.mycartoonmakerstar.Surface.Persona.centroItem;
import static com.garderen.mycartoonmakerstar.Surface.Persona.editor;
import static com.garderen.mycartoonmakerstar.Surface.Persona.estado;
import static com.garderen.mycartoonmakerstar.Surface.Persona.ponerPersonaje;
import static com.garderen.mycartoonmakerstar.Surface.Persona.pulsar;
import static com.garderen.mycartoonmakerstar.Surface.Persona.tap;
import static com.garderen.mycartoonmakerstar.Surface.Persona.tocar;
import static com.garderen.mycartoonmakerstar.Surface.Persona.tocarItem;
import static com.garderen.mycartoonmakerstar.Surface.Persona.valores;

import android.Manifest;
import android.graphics.Matrix;
import android.view.MotionEvent;

import com.garderen.myCartoonMaker.PlayService.PlayService;
import com.garderen.myCartoonMaker.model.EstadoEsqueleto;
import com.garderen.myCartoonMaker.model.EstadoNodo;
import com.garderen.myCartoonMaker.model.MenuDraw;
import com.garderen.myCartoonMaker.model.RecordData;
import com.garderen.myCartoonMaker.service.FrameService;
import com.garderen.mycartoonmakerstar.Surface.Persona;
import com.garderen.mycartoonmakerstar.Surface.StartApp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Playing the story with the play button (10 drawn sub-frames per frame), a voice played
 * at its frame, the frames left by a movement, and stopPlay landing on nro_frame_back.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PlayServiceTest {

    // In-between poses, 30 draws for 3 frames, touches refused, then back on frame 1.
    @Test
    public void playPassesTheInBetweenPosesAndComesBackToTheFrame() {
        DrawActivity a = editor();
        ponerPersonaje(a, 0);
        MenuDraw m = a.v.menu;
        historiaDeTresFrames(a);
        tocar(a, m.prev_frame);
        String grupo = m.estadoEsqueletoSelected.grupo;
        // x0 and x1 are the root's x translation on frames 0 and 1 for the selected character's
        // group; pose1 is kept to check that frame 1 is restored after play.
        float x0 = x(raiz(m, 0, grupo)), x1 = x(raiz(m, 1, grupo));
        float[] pose1 = valores(raiz(m, 1, grupo).matrixDibujo);
        EstadoEsqueleto seleccionado = m.estadoEsqueletoSelected;
        float bola = m.level_ball_icon.pos.getY();

        pulsar(a, m.btn_create_video);
        assertTrue(m.is_block_for_video_local);
        // After five draws play is still on frame 0, and the root x lies strictly between x0 and
        // x1, an in-between pose.
        StartApp.frames(a, 5);
        assertEquals(0, m.animation.nro_frame);
        float xMedio = x(raiz(m, 0, grupo));
        assertTrue(x0 + " < " + xMedio + " < " + x1, x0 < xMedio && xMedio < x1);

        float[] next = centro(m.next_frame);
        // A tap on next_frame during play is refused: nro_frame stays 0 and sub_matrix stays 5.
        StartApp.touch(a, MotionEvent.ACTION_DOWN, next[0], next[1]);
        StartApp.touch(a, MotionEvent.ACTION_UP, next[0], next[1]);
        assertEquals(0, m.animation.nro_frame);
        assertEquals(5, m.animation.sub_matrix);

        // 5 + 24 + 1 = 30 draws cover the three frames; after 29 play still blocks, and after 30
        // it ends with frameService null and frame 1 current, its pose, selection and ball as
        // before play.
        StartApp.frames(a, 24);
        assertTrue(m.is_block_for_video_local);
        StartApp.frames(a, 1);
        assertFalse(m.is_block_for_video_local);
        assertNull(m.frameService);
        assertEquals(1, m.animation.nro_frame);
        assertArrayEquals(pose1, valores(raiz(m, 1, grupo).matrixDibujo), 0f);
        assertSame(seleccionado, m.estadoEsqueletoSelected);
        assertEquals(bola, m.level_ball_icon.pos.getY(), 0f);

        // Touches work again once play is over: next_frame moves on to frame 2.
        tocar(a, m.next_frame);
        assertEquals(2, m.animation.nro_frame);
    }

    // A voice recorded on frame 1 starts at its sub-frame 0 and is released at its end.
    @Test
    public void voiceStartsAtItsFrameAndStopsAtItsEnd() {
        DrawActivity a = editor();
        ponerPersonaje(a, 0);
        MenuDraw m = a.v.menu;
        tocar(a, m.next_frame);
        shadowOf(a.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);
        tocar(a, m.btn_record); // StartApp's microphone records 40 ms a draw
        tap(a, 700, 500);
        RecordData voz = m.animation.recordData.get(0);
        assertEquals(1, voz.cotaAudio.min_frame);
        // fin is the voice's last sub-frame index; it must fall before 10 times the frame count,
        // so it ends inside play.
        int fin = voz.cotaAudio.max_frame_con_submatrix;
        assertTrue(fin < 10 * m.animation.estados.size());

        pulsar(a, m.btn_create_video);
        // Ten draws cover frame 0, where no voice plays; the eleventh is frame 1's sub-frame 0,
        // where the voice starts.
        StartApp.frames(a, 10);
        assertTrue(m.audioService == null || m.audioService.rd_activo == null);
        StartApp.frames(a, 1);
        assertSame(voz, m.audioService.rd_activo);
        assertEquals(ShadowMediaPlayer.State.STARTED, shadowOf(m.audioService.mediaPlayer).getState());
        // After 11 + (fin - 11) = fin draws the player is still STARTED; one more draw ends it and
        // clears rd_activo while play still blocks.
        StartApp.frames(a, fin - 11);
        assertEquals(ShadowMediaPlayer.State.STARTED, shadowOf(m.audioService.mediaPlayer).getState());
        StartApp.frames(a, 1);
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(m.audioService.mediaPlayer).getState());
        assertNull(m.audioService.rd_activo);
        assertTrue(m.is_block_for_video_local);
    }

    // A walk into a frame without the walker leaves order lists that fit their frames, the last
    // frame current and the ball on it.
    @Test
    public void walkLeavesFramesCurrentFrameAndBallConsistent() {
        DrawActivity a = editor();
        ponerPersonaje(a, 1);
        MenuDraw m = a.v.menu;
        float[] mover = centroItem(m.move_icon);
        // Character 1 is moved 150 px left on frame 0 before next and prev add frame 1 and return
        // to frame 0.
        arrastrar(a, mover[0], mover[1], mover[0] - 150, mover[1]);
        tocar(a, m.next_frame);
        tocar(a, m.prev_frame);
        ponerPersonaje(a, 0);
        StartApp.step(a, "no");
        tocarItem(a, m.reorder_icon); // the walker goes behind: frame 0 draws [1, 0]
        assertEquals(Arrays.asList(1, 0), m.animation.ordenEstadoEsqueletoByFrame.get(0));

        tocarItem(a, m.action_icon);
        tocarItem(a, m.animation.actions.get(0)); // walk
        tocar(a, m.moveCursor.confirm);

        int ultimo = m.animation.estados.size() - 1;
        // After the walk is confirmed, the last frame index must equal movimiento.q_frame and be
        // the current frame.
        assertEquals(m.animation.movimiento.q_frame, ultimo);
        assertEquals(ultimo, m.animation.nro_frame);
        // Each frame's order list, sorted, must equal 0..n-1 for its n characters, so every index
        // appears once: frame 0's [1, 0] sorts to [0, 1].
        for (int i = 0; i <= ultimo; i++) {
            List<Integer> orden = new ArrayList<>(m.animation.ordenEstadoEsqueletoByFrame.get(i));
            orden.sort(null);
            List<Integer> indices = new ArrayList<>();
            for (int j = 0; j < m.animation.estados.get(i).size(); j++) indices.add(j);
            assertEquals("frame " + i, indices, orden);
        }
        assertEquals(FrameService.calculatePosYBallLastFrame(m), m.level_ball_icon.pos.getY(), 0f);
        assertTrue(m.remove_frame.isEnabled);
    }

    // OnDrawAnimationAuxiliar's path: stopPlay mid-frame lands on nro_frame_back and puts the
    // half-drawn frame back in its own pose.
    @Test
    public void stopPlayMidFrameLandsOnNroFrameBack() {
        DrawActivity a = editor();
        ponerPersonaje(a, 0);
        MenuDraw m = a.v.menu;
        historiaDeTresFrames(a);
        String grupo = m.estadoEsqueletoSelected.grupo;
        float[] pose1 = valores(raiz(m, 1, grupo).matrixDibujo);

        pulsar(a, m.btn_create_video);
        // Fifteen draws put play midway through frame 1; nro_frame_back is set to 0 by hand before
        // stopPlay.
        StartApp.frames(a, 15);
        assertEquals(1, m.animation.nro_frame);
        m.animation.nro_frame_back = 0;
        PlayService.stopPlay(m);

        assertEquals(0, m.animation.nro_frame);
        assertFalse(m.is_block_for_video_local);
        assertNull(m.frameService);
        // Although play left frame 1 partway through its in-between poses, its root matrix equals
        // pose1 again.
        assertArrayEquals(pose1, valores(raiz(m, 1, grupo).matrixDibujo), 0f);
        // Ten more draws leave frame 0 current, and the ball's y equals the scroll's y.
        StartApp.frames(a, 10);
        assertEquals(0, m.animation.nro_frame);
        assertEquals(m.scroll.pos.getY(), m.level_ball_icon.pos.getY(), 0f);
    }

    // Grown on the next frame with an arm turned far (the composed in-between poses), the
    // character grows frame by frame to its new size instead of stalling and then jumping.
    @Test
    public void inBetweenPosesGrowToTheSizeOfTheNextFrame() {
        DrawActivity a = editor();
        ponerPersonaje(a, 0);
        MenuDraw m = a.v.menu;
        String grupo = m.estadoEsqueletoSelected.grupo;
        tocar(a, m.next_frame);
        float[] tamanio = centroItem(m.resize_icon);
        // The 80 px resize and the forearm turn are both done on frame 1; desde and hasta are the
        // root scale on frames 0 and 1.
        arrastrar(a, tamanio[0], tamanio[1], tamanio[0] + 80, tamanio[1]);
        EstadoNodo antebrazo = estado(m, 1, grupo).estados_nodos.get(1);
        float codoX = antebrazo.posicionArticulacion.getX(), codoY = antebrazo.posicionArticulacion.getY();
        arrastrar(a, (codoX + antebrazo.posicionFinalArticulacion.getX()) / 2, codoY, codoX + 5, codoY + 60);
        float desde = escala(raiz(m, 0, grupo)), hasta = escala(raiz(m, 1, grupo));
        tocar(a, m.prev_frame);

        pulsar(a, m.btn_create_video);
        // After eight draws the scale on frame 0 must be past 80% of the way but under hasta: with
        // desde 0.5 and hasta 0.7 it must lie between 0.66 and 0.7.
        StartApp.frames(a, 8);
        assertEquals(8, m.animation.sub_matrix);
        float escala = escala(raiz(m, 0, grupo));
        assertTrue(desde + " < " + escala + " < " + hasta, escala > desde + 0.8f * (hasta - desde) && escala < hasta);
    }

    /** Frames 1 and 2: the selected character moved right on 1, then up on 2. */
    private static void historiaDeTresFrames(DrawActivity a) {
        MenuDraw m = a.v.menu;
        tocar(a, m.next_frame);
        float[] mover = centroItem(m.move_icon);
        arrastrar(a, mover[0], mover[1], mover[0] + 150, mover[1]);
        tocar(a, m.next_frame);
        // The move icon's centre is read again because the first drag moved the character.
        mover = centroItem(m.move_icon);
        arrastrar(a, mover[0], mover[1], mover[0], mover[1] - 60);
    }

    private static EstadoNodo raiz(MenuDraw m, int frame, String grupo) {
        // The root node of the group's character in the given frame, found by Persona.raiz.
        return Persona.raiz(estado(m, frame, grupo));
    }

    private static float escala(EstadoNodo n) {
        // Hypot of MSCALE_X and MSKEW_Y gives the scale even when the root is rotated.
        float[] v = valores(n.matrixDibujo);
        return (float) Math.hypot(v[Matrix.MSCALE_X], v[Matrix.MSKEW_Y]);
    }

    private static float x(EstadoNodo n) {
        // The horizontal translation of the node's draw matrix, used to compare positions between
        // frames.
        return valores(n.matrixDibujo)[Matrix.MTRANS_X];
    }
}
