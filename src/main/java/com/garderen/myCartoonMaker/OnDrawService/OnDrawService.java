/*
 * Renders one complete editor frame onto a Canvas from the state held in a MenuDraw. The animation
 * managers run first, and the layers are then painted from back to front. The layers are the
 * default background, the current frame's skeletons in their per-frame order, the selected
 * skeleton's joints, the menu buttons, selection icons and actions, the move cursor with its
 * simulated previews, the list carousels, the record button, audio text and finally the modal.
 * Because later draw calls cover earlier ones, reordering blocks changes what appears on top. The
 * static paints are class-wide state configured by createPuntoText.
 */
package com.garderen.myCartoonMaker.OnDrawService;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

import com.garderen.myCartoonMaker.AccesoriosService.AccesorioManager;
import com.garderen.myCartoonMaker.BotonService.IconService;
import com.garderen.myCartoonMaker.PlayService.PlayService;
import com.garderen.myCartoonMaker.model.Constantes;
import com.garderen.myCartoonMaker.model.EstadoEsqueleto;
import com.garderen.myCartoonMaker.model.EstadoNodo;
import com.garderen.myCartoonMaker.model.ItemMenu;
import com.garderen.myCartoonMaker.model.MenuDraw;
import com.garderen.myCartoonMaker.service.AnimationPlusService;
import com.garderen.myCartoonMaker.service.AnimationService;
import com.garderen.myCartoonMaker.service.EfectoService;
import com.garderen.myCartoonMaker.service.ModalService;

import java.util.Iterator;

public class OnDrawService {




    /**
     * Six paints shared by the whole class; they keep Android's default Paint settings until
     * createPuntoText configures them.
     */
    static Paint paintRed = new Paint();
    static Paint paintBlue = new Paint();
    static Paint paintGreen = new Paint();
    static Paint paintBlack = new Paint();
    static Paint paintYellow = new Paint();
    static Paint paintMagenta = new Paint();
    /**
     * Gives each shared paint anti-aliasing, one solid color and fill-and-stroke style; running it
     * again simply reapplies the same values.
     */
    public static void createPuntoText()
    {
        paintRed.setAntiAlias(true);
        paintRed.setColor(Color.RED);
        paintRed.setStyle(Paint.Style.FILL_AND_STROKE);

        paintBlue.setAntiAlias(true);
        paintBlue.setColor(Color.BLUE);
        paintBlue.setStyle(Paint.Style.FILL_AND_STROKE);

        paintGreen.setAntiAlias(true);
        paintGreen.setColor(Color.GREEN);
        paintGreen.setStyle(Paint.Style.FILL_AND_STROKE);

        paintBlack.setAntiAlias(true);
        paintBlack.setColor(Color.BLACK);
        paintBlack.setStyle(Paint.Style.FILL_AND_STROKE);

        paintYellow.setAntiAlias(true);
        paintYellow.setColor(Color.YELLOW);
        paintYellow.setStyle(Paint.Style.FILL_AND_STROKE);


        paintMagenta.setAntiAlias(true);
        paintMagenta.setColor(Color.MAGENTA);
        paintMagenta.setStyle(Paint.Style.FILL_AND_STROKE);

    }
    /**
     * Updates animation and touch-effect state before drawing anything, so every layer below uses
     * the state those two managers leave for this call.
     */
    public static void drawFrameAnimation(Canvas cv, MenuDraw menu) {

        AnimationService.managerAnimation(menu);
        AnimationPlusService.efectoTouchManager(menu);

        // The background is drawn first so all other layers paint over it; its matrix is looked up
        // by nro_frame, so matrixFondosDefault needs an entry at every frame index reached.
        if(menu.fondo_default != null && menu.animation != null) {
            if(menu.animation.matrixFondosDefault != null && !menu.animation.matrixFondosDefault.isEmpty()){
                cv.drawBitmap(menu.fondo_default, menu.animation.matrixFondosDefault.get(menu.animation.nro_frame), null);
            }
        }

        if (menu.animation != null) {
            // Holds the animation object's monitor while the skeletons are drawn, which blocks any
            // other code that synchronizes on the same object from running meanwhile.
            synchronized (menu.animation) {


                // The per-frame order list holds indices into that frame's estados list, and
                // drawing follows it, so later entries cover earlier ones; for example the order
                // [2,0,1] paints skeleton 2 first and skeleton 1 on top.
                if (!menu.animation.estados.isEmpty() && menu.animation.ordenEstadoEsqueletoByFrame != null && menu.animation.ordenEstadoEsqueletoByFrame.get(menu.animation.nro_frame) != null) {

                    for (int j = 0; j < menu.animation.ordenEstadoEsqueletoByFrame.get(menu.animation.nro_frame).size(); j++) {
                        int i = menu.animation.ordenEstadoEsqueletoByFrame.get(menu.animation.nro_frame).get(j);

                        // An index past the end stops the whole loop rather than skipping one
                        // entry: with two states and the order [0,3,1], only state 0 is drawn.
                        if (menu.animation.estados.get(menu.animation.nro_frame) == null || menu.animation.estados.get(menu.animation.nro_frame).size() <= i)
                            break;

                        EstadoEsqueleto botInfoActivo = menu.animation.estados.get(menu.animation.nro_frame).get(i);

                        // Disabled skeletons are skipped entirely, and every node of an enabled
                        // one is drawn with the skeleton's own paint, so its alpha or filter
                        // applies to all of its parts.
                        if (botInfoActivo.isEnabled) {
                            for (EstadoNodo v : botInfoActivo.estados_nodos) {
                                // A regular node draws its bitmap through matrixDibujo, and its
                                // accessory children are drawn straight after it, so they sit
                                // above their parent but below later nodes.
                                if (!v.nodo.is_accesorio) {
                                    Bitmap b = v.nodo.getBitDibujo();
                                    if (b != null)
                                        cv.drawBitmap(b, v.matrixDibujo, botInfoActivo.paint);

                                    if(v.nodos_hijos != null) {
                                        for (EstadoNodo n : v.nodos_hijos) {
                                            if (n.is_accesorio) {
                                                OnDrawDibujoAuxiliar.drawAccesorio(menu,n, botInfoActivo,cv );
                                            }
                                        }
                                    }

                                } else {
                                    // Accessory nodes reached directly are drawn only when marked
                                    // as background accessories, and checkEstadoAccesorio runs
                                    // first so drawAccesorio sees the updated accessory state.
                                    if (v.nodo.is_accesorio_fondo) {
                                        AccesorioManager.checkEstadoAccesorio(v);
                                        OnDrawDibujoAuxiliar.drawAccesorio(menu,v, botInfoActivo,cv );
                                    }
                                }
                            }

                            // Re-reads the frame's order list after drawing; if it has become
                            // null, the loop ends instead of calling size() on null in its next
                            // condition check.
                            if (menu.animation.ordenEstadoEsqueletoByFrame.get(menu.animation.nro_frame) == null)
                                break;
                        }
                    }
                }

                // Joint markers appear only for a selected skeleton when no icon move or resize,
                // level-ball touch, video block, frame change or recording is in progress.
                if (menu.estadoEsqueletoSelected != null && !menu.is_move_icon_touch && !menu.is_resize_icon_touch && !menu.touch_ball_level && !menu.is_block_for_video_local && !menu.is_next_frame_in_progress && menu.recordService == null) {
                    for (EstadoNodo v : menu.estadoEsqueletoSelected.estados_nodos) {
                        // The check is made on the node's drawing bitmap, but the joint bitmap is
                        // drawn through matrix_articulacion; accessory nodes get no joint marker.
                        if (v.nodo.getBitDibujo() != null && menu.estadoEsqueletoSelected != null) {
                            Bitmap b = v.nodo.getArticulacion();
                            if(!v.nodo.is_accesorio)
                                cv.drawBitmap(b, v.matrix_articulacion, menu.estadoEsqueletoSelected.paint);
                        }
                    }

                }

                if (!menu.animation.estados.isEmpty() && menu.animation.ordenEstadoEsqueletoByFrame != null && menu.animation.ordenEstadoEsqueletoByFrame.get(menu.animation.nro_frame) != null) {
                    for (int j = 0; j < menu.animation.ordenEstadoEsqueletoByFrame.get(menu.animation.nro_frame).size(); j++) {
                        int i = menu.animation.ordenEstadoEsqueletoByFrame.get(menu.animation.nro_frame).get(j);

                        if (menu.animation.estados.get(menu.animation.nro_frame).size() <= i)
                            break;

                        boolean isEnabled = menu.animation.estados.get(menu.animation.nro_frame).get(i).isEnabled;
                    }
                }


            }
        }

        // The side menu backgrounds go down before the buttons so the buttons lie over them.
        if(menu.fondo_menu_izq != null)
            cv.drawBitmap(menu.fondo_menu_izq.bitmap, menu.fondo_menu_izq.matrix, null);
        if(menu.fondo_menu_der != null)
            cv.drawBitmap(menu.fondo_menu_der.bitmap, menu.fondo_menu_der.matrix, null);

        // These buttons are drawn without null checks, so each one must already be built before
        // the first frame is drawn.
        cv.drawBitmap(menu.btn_file.bitmap, menu.btn_file.matrix, null);
        cv.drawBitmap(menu.btn_get_object.bitmap, menu.btn_get_object.matrix, null);
        cv.drawBitmap(menu.btn_create_video.bitmap, menu.btn_create_video.matrix, null);
        cv.drawBitmap(menu.btn_get_historia.bitmap, menu.btn_get_historia.matrix, null);

        cv.drawBitmap(menu.btn_menu_video.bitmap, menu.btn_menu_video.matrix, null);

        cv.drawBitmap(menu.next_frame.bitmap, menu.next_frame.matrix, null);
        cv.drawBitmap(menu.prev_frame.bitmap, menu.prev_frame.matrix, null);
        cv.drawBitmap(menu.scroll.bitmap, menu.scroll.matrix, null);
        // The level ball is placed by its position coordinates instead of a matrix.
        cv.drawBitmap(menu.level_ball_icon.bitmap, menu.level_ball_icon.pos.getX(), menu.level_ball_icon.pos.getY(), null);

        // Selection tools are drawn under the same conditions as the joints, except that move,
        // resize and frame-change touches do not hide them.
        if (menu.estadoEsqueletoSelected != null && !menu.is_block_for_video_local && !menu.touch_ball_level && menu.recordService == null) {
            IconService.drawIconsFull(menu, cv);
            if (menu.animation.actions != null && !menu.animation.actions.isEmpty()) {
                Iterator<ItemMenu> it = menu.animation.actions.iterator();
                // stops as soon as the actions list is cleared
                do {
                    // Ends the loop once the iterator is exhausted; otherwise the loop condition
                    // only checks that the list still exists.
                    if (!it.hasNext())
                        break;
                    ItemMenu v = it.next();
                    // Each enabled action draws its own bitmap and then its bitsNodos sub-images
                    // on top, all at absolute positions with their own paints.
                    if (v.isEnabled) {
                        cv.drawBitmap(v.bitmap, v.pos.getX(), v.pos.getY(), v.paint);
                        if (v.bitsNodos != null && !v.bitsNodos.isEmpty()) {
                            for (ItemMenu k : v.bitsNodos) {
                                cv.drawBitmap(k.bitmap, k.pos.getX(), k.pos.getY(), k.paint);
                            }
                        }
                    }
                } while (menu.animation.actions != null);
            }

            // The cursor path is drawn first, so the simulated skeleton previews painted
            // afterwards appear over the line.
            if (menu.moveCursor != null && menu.moveCursor.is_enabled) {
                cv.drawPath(menu.moveCursor.line, menu.moveCursor.line_paint);
                // Previews are skipped while a modal is active, and the simulator's list is locked
                // so that code synchronizing on it cannot change it during iteration.
                if (!menu.modal.isActive && menu.animation.simulador != null && menu.animation.simulador.esqueletos != null && !menu.animation.simulador.esqueletos.isEmpty()) {
                    synchronized (menu.animation.simulador.esqueletos) {

                        for(EstadoEsqueleto simulado : menu.animation.simulador.esqueletos)
                        {
                            if(simulado.isSimulated)
                                for (EstadoNodo v : simulado.estados_nodos) {
                                    // Here the accessory test uses the state's own is_accesorio
                                    // flag; accessories draw the sprite frame selected by
                                    // estado_accesorio, and null bitmaps are skipped.
                                    if (!v.is_accesorio) {
                                        Bitmap b = v.nodo.getBitDibujo();
                                        if (b != null)
                                            cv.drawBitmap(b, v.matrixDibujo, simulado.paint);

                                    } else {
                                        Bitmap b = v.nodo.accesorio.sprite_animation.get(v.estado_accesorio);
                                        if (b != null)
                                            cv.drawBitmap(b, v.matrixDibujo, simulado.paint);
                                    }
                                }
                        }
                    }
                }
                // The starting circle is drawn after the previews so it stays visible above them.
                cv.drawCircle(menu.moveCursor.cord_init.getX(), menu.moveCursor.cord_init.getY(), menu.moveCursor.raduis_init, menu.moveCursor.circle_paint);
            }
        }

        // The arrow shows whenever the cursor is enabled, even with no selection, while confirm
        // and cancel are hidden during a cursor drag.
        if (menu.moveCursor != null && menu.moveCursor.is_enabled) {
            cv.drawBitmap(menu.moveCursor.arrow.bitmap, menu.moveCursor.arrow.matrix, null);
            if (!menu.touch_cursor_move) {
                cv.drawBitmap(menu.moveCursor.confirm.bitmap, menu.moveCursor.confirm.matrix, null);
                cv.drawBitmap(menu.moveCursor.cancel.bitmap, menu.moveCursor.cancel.matrix, null);
            }
        }

        // In video-block mode, the frame is handed to PlayService.passFrameForVideo, and the
        // remove-frame and back buttons are not drawn.
        if (menu.is_block_for_video_local)
            PlayService.passFrameForVideo(menu);
        else {
            if(menu.remove_frame.isEnabled)
                cv.drawBitmap(menu.remove_frame.bitmap,menu.remove_frame.pos.getX(),menu.remove_frame.pos.getY(),null);
            if(menu.btn_back_recize.isEnabled)
                cv.drawBitmap(menu.btn_back_recize.bitmap, menu.btn_back_recize.matrix, null);
        }

        if(menu.is_item_menu_for_open)
        {
            cv.drawBitmap(menu.item_izq.bitmap,menu.item_izq.matrix,null);
            cv.drawBitmap(menu.item_der.bitmap,menu.item_der.matrix,null);
            // Only the left item's drawing bitmap is tested, yet both sides are drawn, so the two
            // drawing bitmaps must be set together.
            if(menu.item_izq.bitmap_dibujo != null)
            {
                cv.drawBitmap(menu.item_izq.bitmap_dibujo,menu.item_izq.matrix_dibujo,null);
                cv.drawBitmap(menu.item_der.bitmap_dibujo,menu.item_der.matrix_dibujo,null);
            }
            cv.drawBitmap(menu.exit_lista.bitmap,menu.exit_lista.pos.getX(),menu.exit_lista.pos.getY(),null);
        }

        if (menu.is_lista_dibujos_for_open) {
            // The full variant, which also animates the exit button, takes precedence over the
            // plain next/previous animation; at most one runs per frame.
            if(menu.isAminationApareceNextPrevExitFull)
            {
                EfectoService.animationBotonesListasconExit(menu,menu.isForOpen);
            }
            else if(menu.isAminationApareceNextPrevExit)
            {
                EfectoService.animationBotonesListas(menu,menu.isForOpen);
            }
            if(menu.next_lista.isEnabled)
                cv.drawBitmap(menu.next_lista.bitmap,menu.next_lista.pos.getX(),menu.next_lista.pos.getY(),null);
            if(menu.prev_lista.isEnabled)
                cv.drawBitmap(menu.prev_lista.bitmap,menu.prev_lista.pos.getX(),menu.prev_lista.pos.getY(),null);
            cv.drawBitmap(menu.exit_lista.bitmap,menu.exit_lista.pos.getX(),menu.exit_lista.pos.getY(),null);

            // The carousel type selects which list to draw, either backgrounds, drawings or
            // stories, and any other value draws no list items.
            if(menu.tipoAnimacionCarrucel == Constantes.CARRUCEL_TIPO_BACKS)
            {
                for (ItemMenu v : menu.backgrounds) {
                    if (v.isEnabled) {
                        cv.drawBitmap(v.bitmap,v.pos.getX(),v.pos.getY(),v.paint);
                        cv.drawBitmap(v.bitmap_dibujo,v.pos_imagen.getX(),v.pos_imagen.getY(),v.paint);
                        if(v.icon != null && v.icon.isEnabled)
                        {
                            cv.drawBitmap(v.icon.bitmap,v.icon.pos.getX(),v.icon.pos.getY(),v.paint);
                        }
                    }
                }
            }
            else if(menu.tipoAnimacionCarrucel == Constantes.CARRUCEL_TIPO_DIBUJOS)
                {
                for (ItemMenu v : menu.dibujos) {
                    if (v.isEnabled) {
                        cv.drawBitmap(v.bitmap,v.pos.getX(),v.pos.getY(),v.paint);
                        cv.drawBitmap(v.bitmap_dibujo,v.pos_imagen.getX(),v.pos_imagen.getY(),v.paint);
                        if(v.icon != null && v.icon.isEnabled)
                        {
                            cv.drawBitmap(v.icon.bitmap,v.icon.pos.getX(),v.icon.pos.getY(),v.paint);
                        }
                    }
                }
            }
            else if(menu.tipoAnimacionCarrucel == Constantes.CARRUCEL_TIPO_HISTORIAS)
            {
                // In story items the drawing bitmap is optional, but the icon is drawn
                // unconditionally, so every enabled story needs an icon; the other two lists draw
                // the icon only when it exists and is enabled.
                for (ItemMenu v : menu.historias) {
                    if (v.isEnabled) {
                        cv.drawBitmap(v.bitmap,v.pos.getX(),v.pos.getY(),v.paint);
                        if(v.bitmap_dibujo != null)
                            cv.drawBitmap(v.bitmap_dibujo,v.pos_imagen.getX(),v.pos_imagen.getY(),v.paint);
                        cv.drawBitmap(v.icon.bitmap, v.icon.pos.getX(),v.icon.pos.getY(),v.paint);

                    }
                }
            }
        }

        if (menu.btn_record.isEnabled)
            cv.drawBitmap(menu.btn_record.bitmap, menu.btn_record.matrix, null);

        // The audio timing and end-of-audio message are drawn late so they appear over the scene
        // and the menus.
        OnDrawAnimationAuxiliar.calculateTimeAudio(menu,cv);
        OnDrawAnimationAuxiliar.showMsjEndAudio(menu,cv);
        // The modal is drawn last so it covers everything else; when it does not block events,
        // desactivarModal runs first, but the rectangle and clapper are still drawn in this frame.
        if (menu.modal.isActive) {

            if(!menu.modal.isBlockForEvent) {
                ModalService.desactivarModal(menu.modal);
            }
            cv.drawRect(menu.modal.rect, menu.modal.paint);
            cv.drawBitmap(menu.modal.clapper, menu.modal.cord_clapper.getX(), menu.modal.cord_clapper.getY(), null);
        }
    }


}
