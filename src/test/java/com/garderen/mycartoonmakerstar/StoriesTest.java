/*
 * Saves, lists, opens, replaces and deletes stories by tapping the editor's buttons, then checks
 * the menu model, ManagerDao's rows and the thumbnail files. escena turns a scene into text, one
 * line per character per frame, with its id, position and every node's matrix values, so opening a
 * story must restore each pose exactly. The first test destroys its activity and opens the list
 * from a new one, which shows the story is read back from storage rather than from the old menu.
 */
package com.garderen.mycartoonmakerstar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static com.garderen.mycartoonmakerstar.Surface.Persona.editor;
import static com.garderen.mycartoonmakerstar.Surface.Persona.ponerPersonaje;
import static com.garderen.mycartoonmakerstar.Surface.Persona.tocar;
import static com.garderen.mycartoonmakerstar.Surface.Persona.tocarItem;
import static com.garderen.mycartoonmakerstar.Surface.Persona.valores;

import android.content.Context;

import com.garderen.myCartoonMaker.Entities.StoryEntity;
import com.garderen.myCartoonMaker.dao.ManagerDao;
import com.garderen.myCartoonMaker.model.EstadoEsqueleto;
import com.garderen.myCartoonMaker.model.EstadoNodo;
import com.garderen.myCartoonMaker.model.ItemMenu;
import com.garderen.myCartoonMaker.model.MenuDraw;
import com.garderen.mycartoonmakerstar.Surface.StartApp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Stories are saved, listed, opened, started anew and deleted through the editor's own
 * buttons, and kept in the app's files across a restart.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StoriesTest {

    @Test
    public void savedStoryIsListedAndOpensAsSavedInANewActivity() {
        // Built through a controller, so the activity can later be taken through pause, stop and
        // destroy.
        ActivityController<DrawActivity> controller = Robolectric.buildActivity(DrawActivity.class).setup();
        DrawActivity a = editor(controller.get());
        // Characters from carousel places 0 and 1, both on frame 0.
        ponerPersonaje(a, 0);
        ponerPersonaje(a, 1);
        tocar(a, a.v.menu.next_frame);
        StartApp.step(a, "470,250-300,250"); // poses the second character on frame 1
        // Lets the drag's effect settle before the next frame is added, which makes three frames
        // in all.
        StartApp.frames(a, 40);
        tocar(a, a.v.menu.next_frame);
        List<String> guardada = escena(a.v.menu);
        assertEquals(6, guardada.size()); // two characters on three frames
        tocar(a, a.v.menu.btn_file);
        // A save is confirmed by toast.
        assertEquals(a.getString(R.string.save_ok), ShadowToast.getTextOfLatestToast());

        // The first activity is destroyed before a new one opens the list, so the story must come
        // from stored data.
        controller.pause().stop().destroy();
        a = editor();
        abrirHistorias(a);
        assertEquals(1, a.v.menu.historias.size());
        // Opening the only listed story must restore every frame, character, position and node
        // matrix.
        tocarItem(a, a.v.menu.historias.get(0));
        assertEquals(guardada, escena(a.v.menu));

        // The stories button's left entry clears the scene: frame 0 is empty and there is no story
        // id, so a later save makes a new story.
        tocar(a, a.v.menu.btn_get_historia);
        tocar(a, a.v.menu.item_izq); // new story
        assertTrue(a.v.menu.animation.estados.get(0).isEmpty());
        assertNull(a.v.menu.animation.id_story);
    }

    @Test
    public void savingAgainReplacesTheStory() {
        DrawActivity a = editor();
        ponerPersonaje(a, 0);
        tocar(a, a.v.menu.btn_file);
        // Saving again keeps one row, but under a new id that the animation now holds, so the old
        // story is replaced rather than updated in place.
        String primera = a.v.menu.animation.id_story;
        tocar(a, a.v.menu.btn_file);
        List<StoryEntity> historias = ManagerDao.getHistoria(a.v.menu);
        assertEquals(1, historias.size());
        assertEquals(a.v.menu.animation.id_story, historias.get(0).getId());
        assertNotEquals(primera, historias.get(0).getId());
    }

    @Test
    public void anEmptyStoryIsNotSaved() {
        DrawActivity a = editor();
        // With nothing placed, save only warns and writes no row.
        tocar(a, a.v.menu.btn_file);
        assertEquals(a.getString(R.string.historia_vacia), ShadowToast.getTextOfLatestToast());
        assertTrue(ManagerDao.getHistoria(a.v.menu).isEmpty());
    }

    @Test
    public void emptyListSaysThereAreNoStories() {
        DrawActivity a = editor();
        abrirHistorias(a);
        // With no stories, the list opens no carousel page and says so by toast.
        assertEquals(a.getString(R.string.lista_historia_vacia), ShadowToast.getTextOfLatestToast());
        assertTrue(a.v.menu.carrusel_historias.isEmpty());
    }

    @Test
    public void deleteAsksAndYesRemovesRowAndThumbnailNoKeepsThem() {
        DrawActivity a = editor();
        ponerPersonaje(a, 0);
        tocar(a, a.v.menu.btn_file);
        abrirHistorias(a);
        ItemMenu item = a.v.menu.historias.get(0);
        // The thumbnail sits in the private Dibujos directory, named after the list item's id_text
        // plus ".png".
        File miniatura = new File(a.getDir("Dibujos", Context.MODE_PRIVATE), item.id_text + ".png");
        assertTrue(miniatura.exists());

        // Tapping the item's icon asks before deleting.
        tocarItem(a, item.icon);
        StartApp.step(a, "no");
        assertEquals(1, ManagerDao.getHistoria(a.v.menu).size());
        assertTrue(miniatura.exists());

        tocarItem(a, item.icon);
        StartApp.step(a, "yes");
        // Sixty frames pass before the row, the file and the item are checked.
        StartApp.frames(a, 60);
        assertEquals(0, ManagerDao.getHistoria(a.v.menu).size());
        assertFalse(miniatura.exists());
        assertFalse(item.isEnabled); // taken off the list
    }

    // Three pages of stories: deleting on the first page fades in the story carried over from the
    // second page, which must end fully visible.
    @Test
    public void storyCarriedIntoThePageOfADeletedOneIsShown() {
        DrawActivity a = editor();
        // Each story is started anew after saving, so nine one-character stories fill the three
        // pages asserted below.
        for (int i = 0; i < 9; i++) {
            ponerPersonaje(a, i % 3); // the man, the boy and the girl in turn, before any is locked
            tocar(a, a.v.menu.btn_file);
            tocar(a, a.v.menu.btn_get_historia);
            tocar(a, a.v.menu.item_izq); // new story
        }
        abrirHistorias(a);
        assertEquals(3, a.v.menu.carrusel_historias.size());
        // Deleting the first item of the active page brings a story in from the next page.
        tocarItem(a, a.v.menu.carrusel_activo_historia.items.get(0).icon);
        StartApp.step(a, "yes");
        StartApp.frames(a, 60);
        List<ItemMenu> pagina = a.v.menu.carrusel_activo_historia.items;
        // After 60 frames, the last item of the page must be at full alpha (255), not left
        // mid-fade.
        assertEquals(255, pagina.get(pagina.size() - 1).paint.getAlpha());
    }

    /** The stories button, then the stories entry. */
    private static void abrirHistorias(DrawActivity a) {
        tocar(a, a.v.menu.btn_get_historia);
        tocar(a, a.v.menu.item_der);
        // Forty more frames let the carousel finish opening before its items are read or tapped.
        StartApp.frames(a, 40);
    }

    /** Every frame's characters: id, position and each node's drawing matrix. */
    private static List<String> escena(MenuDraw menu) {
        List<String> escena = new ArrayList<>();
        for (int f = 0; f < menu.animation.estados.size(); f++) {
            for (EstadoEsqueleto e : menu.animation.estados.get(f)) {
                // Positions and matrix values use Java's float formatting, so any change, however
                // small, makes the two lists differ.
                StringBuilder s = new StringBuilder(f + ":" + e.dibujo.id_accesorio + "@" + e.pos.getX() + "," + e.pos.getY());
                for (EstadoNodo n : e.estados_nodos) {
                    // valores gives the matrix's nine values in Matrix's own order.
                    s.append(' ').append(n.nodo_id).append(Arrays.toString(valores(n.matrixDibujo)));
                }
                escena.add(s.toString());
            }
        }
        return escena;
    }
}
