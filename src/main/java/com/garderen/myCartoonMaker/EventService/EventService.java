package com.garderen.myCartoonMaker.EventService;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Matrix;

import androidx.core.content.ContextCompat;

import com.garderen.myCartoonMaker.BotonService.IconManager;
import com.garderen.myCartoonMaker.EsqueletoService.AvestruzEsqueletoService;
import com.garderen.myCartoonMaker.EsqueletoService.BichoEsqueletoService;
import com.garderen.myCartoonMaker.EsqueletoService.CaracolEsqueletoService;
import com.garderen.myCartoonMaker.EsqueletoService.CuadrupedoEsqueletoService;
import com.garderen.myCartoonMaker.EsqueletoService.DinoGrandeEsqueletoService;
import com.garderen.myCartoonMaker.EsqueletoService.EsqueletoService;
import com.garderen.myCartoonMaker.EsqueletoService.GusanoEsqueletoService;
import com.garderen.myCartoonMaker.EsqueletoService.HombreFrenteEsqueletoService;
import com.garderen.myCartoonMaker.EsqueletoService.HombreFrenteNewEsqueletoService;
import com.garderen.myCartoonMaker.EsqueletoService.PajaroEsqueletoService;
import com.garderen.myCartoonMaker.EsqueletoService.PezEsqueletoService;
import com.garderen.myCartoonMaker.EsqueletoService.RexEsqueletoService;
import com.garderen.myCartoonMaker.MenuService.MenuService;
import com.garderen.myCartoonMaker.MultiFingerService.MultiFingersService;
import com.garderen.myCartoonMaker.R;
import com.garderen.myCartoonMaker.model.MenuDraw;
import com.garderen.myCartoonMaker.model.Nodo;
import com.garderen.myCartoonMaker.model.UnidadBitmap;
import com.garderen.myCartoonMaker.model.UnidadDibujo;
import com.garderen.myCartoonMaker.service.NodoService;

import java.util.List;

public class EventService {

    /**
     * Rasterizes a drawing unit at the inverse of the main node's background scale and appends it
     * as a state-5 bitmap entry. It also folds an older state-5 entry back into its node.
     */
    public static void recizeOriginalUnidadDibujo(MenuDraw menuDraw, UnidadDibujo unidadDibujo){

        float[] values = new float[9];
        // Index 0 of the Matrix values is the X scale (MSCALE_X); the Y scale is not consulted.
        NodoService.getNodoPrincipal(menuDraw.esqueleto_selected).matrixFondo.getValues(values);

        // Inverse of the background scale, e.g. a scale of 2 gives 0.5. A scale of 0 would give
        // Infinity under float division.
        float scale = 1 / values[0];
        Bitmap bitmap = EsqueletoService.createBitmapDibujo(unidadDibujo, scale);
        if(bitmap != null){
            UnidadBitmap map = new UnidadBitmap(unidadDibujo.nodo, 5, bitmap);
            // Shares the node's matrixFondo object rather than a copy, so later changes to that
            // matrix also affect this entry.
            map.matrix = unidadDibujo.nodo.matrixFondo;
            // Adding at index size appends, so the newest entry is always last in the list.
            menuDraw.unidadBitmaps.add(menuDraw.unidadBitmaps.size(), map);
        }

        // Establece que el dibujo es un dibujo original resizeado
        unidadDibujo.estado = 5;

        // Activa el boton para retroceder
        if(!menuDraw.prev_draw.isEnabled) {
            // prev_draw is enabled only when an entry was really appended, though a null bitmap
            // still leaves the unit marked 5 above. Nothing here ever disables it.
            if(bitmap != null) {
                menuDraw.prev_draw.isEnabled = true;
            }
        }

        // Si el antepenúltimo es un dibujo original resizeado, lo incorpora al dibujo de su nodo y libera su bitmap
        if(menuDraw.unidadBitmaps.size() > 2){
            // Only the entry at size-3 is examined per call, so the two newest entries keep their
            // bitmaps. With 3 entries index 0 is merged; with 4, index 1.
            if(menuDraw.unidadBitmaps.get(menuDraw.unidadBitmaps.size() - 3).estado == 5){
                if(menuDraw.unidadBitmaps.get(menuDraw.unidadBitmaps.size() - 3).bitmap != null) {
                    EsqueletoService.addBitmapDibujo(menuDraw.unidadBitmaps.get(menuDraw.unidadBitmaps.size() - 3).bitmap, menuDraw.unidadBitmaps.get(menuDraw.unidadBitmaps.size() - 3).nodo);
                    // State 6 plus a null bitmap stop the same entry from being merged twice when
                    // a later call appends nothing and size-3 points here again.
                    menuDraw.unidadBitmaps.get(menuDraw.unidadBitmaps.size() - 3).estado = 6;
                    menuDraw.unidadBitmaps.get(menuDraw.unidadBitmaps.size() - 3).bitmap = null;
                }
            }
        }

    }

    // Resize Todos los dibujos de cada nodo en el tamaño que tenia originalmente antes de crecer o decrecer
    public static void recizeOriginal(MenuDraw menuDraw) {

        // Ids -1, 1 and 4 share the standard reset, and every other listed id delegates to its own
        // skeleton service. An unlisted id does nothing.
        switch (menuDraw.esqueleto_selected.id) {

            case -1 :
                recizeOriginalStandar(menuDraw);
                break;
            case 1 :
                recizeOriginalStandar(menuDraw);
                break;
            case 2 :
                HombreFrenteEsqueletoService.recizeOriginal(menuDraw);
                break;
            case 19 :
                HombreFrenteNewEsqueletoService.recizeOriginal(menuDraw);
                break;
            case 3 :
                CuadrupedoEsqueletoService.recizeOriginal(menuDraw);
                break;
            case 4 :
                recizeOriginalStandar(menuDraw);
                break;
            case 5 :
                PajaroEsqueletoService.recizeOriginal(menuDraw);
                break;
            case 6 :
                AvestruzEsqueletoService.recizeOriginal(menuDraw);
                break;
            case 7 :
                RexEsqueletoService.recizeOriginal(menuDraw);
                break;
            case 8 :
                DinoGrandeEsqueletoService.recizeOriginal(menuDraw);
                break;
            case 9 :
                PezEsqueletoService.recizeOriginal(menuDraw);
                break;
            case 10 :
                BichoEsqueletoService.recizeOriginal(menuDraw);
                break;
            case 11 :
                GusanoEsqueletoService.recizeOriginal(menuDraw);
                break;
            case 12 :
                CaracolEsqueletoService.recizeOriginal(menuDraw);
                break;


        }

    }

    /**
     * Dims the node and its visible strokes to alpha 100. It acts only when the node paint is
     * exactly 255, so repeated calls change nothing until reestableceAlpha runs.
     */
    public static void bajarAlphaNodo(Nodo nodo, Context context, List<UnidadBitmap> unidadBitmapList){

        // Baja el nivel de alpha en cada una de las unidadDibujo
        if(nodo.painDibujo.getAlpha() == 255) {
            nodo.painDibujo.setAlpha(100);
            int color_borrar = ContextCompat.getColor(context, R.color.colorBorrar);
            // Locks the drawing list while iterating; code changing the list from another thread
            // must hold the same lock.
            synchronized (nodo.getDibujos()) {
                for (UnidadDibujo unidadDibujo : nodo.getDibujos()) {
                    // Only units in states 4, 1 and 3 are dimmed; every other state keeps its
                    // alpha.
                    if (unidadDibujo.estado == 4 || unidadDibujo.estado == 1
                            || unidadDibujo.estado == 3) {
                        // Strokes painted in the erase color stay fully opaque.
                        if (unidadDibujo.getColor() != color_borrar) {
                            unidadDibujo.getTrazo().getPaint().setAlpha(100);
                            // The fill and its paint may be absent. The stroke and its paint must
                            // exist for units in these states.
                            if(unidadDibujo.getRelleno() != null) {
                                if(unidadDibujo.getRelleno().getPaint() != null) {
                                    unidadDibujo.getRelleno().getPaint().setAlpha(100);
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Reverses bajarAlphaNodo: runs only when the node paint is below 255 and raises the same
     * states to 255. There is no erase-color check here, so every unit in those states ends fully
     * opaque.
     */
    public static void reestableceAlpha(Nodo nodo){

        // Deja todos los dibujos con alpha al 100%
        if(nodo.painDibujo.getAlpha() < 255) {
            nodo.painDibujo.setAlpha(255);
            synchronized (nodo.getDibujos()) {
                for (UnidadDibujo unidadDibujo : nodo.getDibujos()) {
                    if (unidadDibujo.estado == 4 || unidadDibujo.estado == 1
                            || unidadDibujo.estado == 3) {
                        unidadDibujo.getTrazo().getPaint().setAlpha(255);
                        if(unidadDibujo.getRelleno() != null) {
                            if(unidadDibujo.getRelleno().getPaint() != null) {
                                unidadDibujo.getRelleno().getPaint().setAlpha(255);
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Standard reset: runs when the back-resize button is enabled or the main node's original X
     * scale is not 1.
     */
    private static void recizeOriginalStandar(MenuDraw menuDraw) {

        float[] values = new float[9];
        Nodo nodo = NodoService.getNodoPrincipal(menuDraw.esqueleto_selected);
        nodo.matrix_original.getValues(values);
        if (menuDraw.btn_back_recize.isEnabled || values[0] != 1) {

            // Resizes by the inverse of the current scale, e.g. 0.5 when the scale is 2, passing
            // the skeleton's init point as x and y.
            calcularRecizeMatrix(menuDraw, menuDraw.esqueleto_selected.init.getX(), menuDraw.esqueleto_selected.init.getY(), 1 / values[0]);

            // Re-read after the resize, because the translation read before it is stale.
            nodo.matrix_original.getValues(values);

            // Shifts the skeleton by the gap between its init point and the translation
            // matrix_original holds after the resize.
            EsqueletoService.moveEsqueleto(menuDraw.esqueleto_selected, menuDraw.esqueleto_selected.init.getX() - values[Matrix.MTRANS_X],
                    menuDraw.esqueleto_selected.init.getY() - values[Matrix.MTRANS_Y]);

            nodo.matrix_original.getValues(values);

            // With the button hidden and an X scale of 1, a later call skips the reset entirely.
            MenuService.hideBtnBackRecize(menuDraw);

        }

    }

    /**
     * A frame value of 3 resizes through the animation; any other value resizes the selected
     * skeleton.
     */
    public static void calcularRecizeMatrix(MenuDraw menuDraw, float x, float y, float valorRecize) {

        if(menuDraw.frame_actual == 3){
            EsqueletoService.resizeAnimation(menuDraw,
                    valorRecize, x, y);
        } else {
            EsqueletoService.resizeEsqueleto(menuDraw.esqueleto_selected,
                    valorRecize, x, y);
        }

    }

    public static void getColorGuardado(MenuDraw menuDraw){

        // Restaura la posición X del ball de nivel a la última guardada del lapiz
        menuDraw.level_ball_icon.pos.setX(menuDraw.level_ball_lapiz_cord_x);

    }

    /**
     * Move and resize are exclusive per event: the resize runs only when checkIsMoveMultiFinger
     * reports no move. The accessory icon update runs in both cases.
     */
    public static void eventMoveMultiFinger(MenuDraw menuDraw, float m_init_x, float m_init_y, float m_init_x_aux, float m_init_y_aux, float m_end_x, float m_end_y, float m_end_x_aux, float m_end_y_aux, boolean esAnimacion) {

        //Mueve el dibujo si detecto el evento de mover con multi dedos
        boolean fueMove = checkIsMoveMultiFinger(menuDraw,
                m_init_x, m_init_y, m_init_x_aux, m_init_y_aux,
                m_end_x, m_end_y, m_end_x_aux, m_end_y_aux, esAnimacion);

        // Resize del dibujo si detecto el evento de crecer con multi dedos
        if(!fueMove) {
            resizeDibujo(menuDraw, m_init_x_aux, m_init_y_aux,
                    m_end_x_aux, m_end_y_aux, esAnimacion);
        }

        // Actualiza la posición del icono del ball cuando se mueve el esqueleto con la opcion accesorio
        // activa con multifinger
        if(menuDraw.nodo_selected != null){
            if(menuDraw.nodo_selected.is_accesorio_fondo){
                IconManager.setPosicionIconMultifingerMoveEvent(menuDraw, menuDraw.nodo_selected);
            }
        }
    }

    /**
     * Move gate: the init pair and the end pair must both differ by more than the margin on X, or
     * both on Y, since && binds before ||. With a margin of 10, X gaps of 15 and 12 pass. Gaps of
     * 15 and 5 pass only if the Y gaps do.
     */
    public static boolean checkIsMoveMultiFinger(MenuDraw menuDraw, float m_init_x, float m_init_y, float m_init_x_aux, float m_init_y_aux,
                                                 float m_end_x, float m_end_y, float m_end_x_aux, float m_end_y_aux, boolean esAnimacion) {

        if(Math.abs(m_init_x - m_init_x_aux) > menuDraw.getMargenMove() && Math.abs(m_end_x - m_end_x_aux) > menuDraw.getMargenMove()
                || Math.abs(m_init_y - m_init_y_aux) > menuDraw.getMargenMove() && Math.abs(m_end_y - m_end_y_aux) > menuDraw.getMargenMove()) {

            boolean fueMove;
            if(esAnimacion){
                fueMove = MultiFingersService.checkMoveMultiFingerAnimation(menuDraw,
                        m_init_x, m_init_y, m_init_x_aux, m_init_y_aux,
                        m_end_x, m_end_y, m_end_x_aux, m_end_y_aux);
            } else {
                // Outside animation the back-resize button is shown whenever the gate passes, even
                // if no move was applied.
                fueMove =
                        MultiFingersService.checkMoveMultiFinger(menuDraw, menuDraw.esqueleto_selected,
                                m_init_x, m_init_y, m_init_x_aux, m_init_y_aux,
                                m_end_x, m_end_y, m_end_x_aux, m_end_y_aux);

                // Muestra el boton recize para resize a su tamaño normal si es un esqueleto
                MenuService.showBtnBackRecize(menuDraw);
            }

            // Si se realizo un movimiento cambia las posiciones mas antiguas
            if(fueMove){
                // Stores the current points as the baseline for the next event. On false the old
                // baseline stays, so small shifts add up across events.
                menuDraw.multi_dedos_init_ant.setCord(m_init_x_aux, m_init_y_aux);
                menuDraw.multi_dedos_end_ant.setCord(m_end_x_aux, m_end_y_aux);
                return true;
            }
        }

        return false;
    }

    /**
     * Each axis whose shift from the stored baseline exceeds the margin feeds the running factor
     * into variacionPorcentualMultiDedos. The order is init X, init Y, end X, end Y; X uses
     * screen_size_x and Y uses screen_size_y.
     */
    public static void resizeDibujo(MenuDraw menuDraw, float m_init_x_aux, float m_init_y_aux, float m_end_x_aux, float m_end_y_aux, boolean esAnimacion){

        // Obtiene la variacion total del resize dado por el evento multiFinger
        float valorRecize = 1f;

        // Valida cada uno de los cuatro puntos para obtener su variación vertical u horizontal
        // y si es mayor al margen, toma el valor de su variación o si es menor no aplica variación

        if(Math.abs(menuDraw.multi_dedos_init_ant.getX() - m_init_x_aux) > menuDraw.getMargenMove()) {
            // Growth versus shrink is judged against multi_dedos_centro.
            boolean creceHorizontalInit = MultiFingersService.isCreceMovimiento(menuDraw.multi_dedos_centro.getX(),
                    menuDraw.multi_dedos_init_ant.getX(), m_init_x_aux);
            valorRecize = MultiFingersService.variacionPorcentualMultiDedos(menuDraw.multi_dedos_init_ant.getX(), m_init_x_aux,
                    menuDraw.screen_size_x, creceHorizontalInit, valorRecize);
        }
        if(Math.abs(menuDraw.multi_dedos_init_ant.getY() - m_init_y_aux) > menuDraw.getMargenMove()) {
            boolean creceVerticalInit = MultiFingersService.isCreceMovimiento(menuDraw.multi_dedos_centro.getY(),
                    menuDraw.multi_dedos_init_ant.getY(), m_init_y_aux);
            valorRecize = MultiFingersService.variacionPorcentualMultiDedos(menuDraw.multi_dedos_init_ant.getY(), m_init_y_aux,
                    menuDraw.screen_size_y, creceVerticalInit, valorRecize);
        }
        if(Math.abs(menuDraw.multi_dedos_end_ant.getX() - m_end_x_aux) > menuDraw.getMargenMove()) {
            boolean creceHorizontalEnd = MultiFingersService.isCreceMovimiento(menuDraw.multi_dedos_centro.getX(),
                    menuDraw.multi_dedos_end_ant.getX(), m_end_x_aux);
            valorRecize = MultiFingersService.variacionPorcentualMultiDedos(menuDraw.multi_dedos_end_ant.getX(), m_end_x_aux,
                    menuDraw.screen_size_x, creceHorizontalEnd, valorRecize);
        }
        if(Math.abs(menuDraw.multi_dedos_end_ant.getY() - m_end_y_aux) > menuDraw.getMargenMove()) {
            boolean creceVerticalEnd = MultiFingersService.isCreceMovimiento(menuDraw.multi_dedos_centro.getY(),
                    menuDraw.multi_dedos_end_ant.getY(), m_end_y_aux);
            valorRecize = MultiFingersService.variacionPorcentualMultiDedos(menuDraw.multi_dedos_end_ant.getY(), m_end_y_aux,
                    menuDraw.screen_size_y, creceVerticalEnd, valorRecize);
        }

        // Exact float test: if no axis passed the margin the factor is still 1, and neither the
        // size nor the baseline changes. Sub-margin movement therefore accumulates until it
        // counts.
        if(valorRecize != 1) {

            // Applies the combined factor at multi_dedos_centro.
            calcularRecizeMatrix(menuDraw, menuDraw.multi_dedos_centro.getX(), menuDraw.multi_dedos_centro.getY(), valorRecize);

            // Actualiza los puntos MultiFingers que sirven como anteriores y se usan para futuras comparaciones
            menuDraw.multi_dedos_init_ant.setCord(m_init_x_aux, m_init_y_aux);
            menuDraw.multi_dedos_end_ant.setCord(m_end_x_aux, m_end_y_aux);

            // Muestra el boton recize para resize a su tamaño normal si es un esqueleto
            if(!esAnimacion) {
                MenuService.showBtnBackRecize(menuDraw);
            }
        }

    }

    /**
     * Clears every touch and gesture flag so no press state from one touch carries into the next.
     */
    public static void allTouchDownFalse(MenuDraw menuDraw) {

        // Establece todos los touch down en false

        // Nodo
        menuDraw.touch_nodo_move_icon = false;
        menuDraw.touch_nodo_move_active_icon = false;
        menuDraw.touch_nodo_bottom_icon = false;
        menuDraw.touch_nodo_left_icon = false;
        menuDraw.touch_nodo_right_icon = false;
        menuDraw.touch_nodo_top_icon = false;

        // Control ball
        menuDraw.touch_cursor_move = false;
        menuDraw.touch_cursor_cancel = false;
        menuDraw.touch_cursor_confirm = false;

        // Color
        menuDraw.touch_color_move_icon = false;
        menuDraw.touch_color_left_icon = false;
        menuDraw.touch_color_right_icon = false;
        menuDraw.touch_color_top_icon = false;
        menuDraw.touch_color_bottom_icon = false;
        menuDraw.move_color_figura = false;

        // Remover Frame
        menuDraw.touch_remove_frame = false;

        // Cortar
        menuDraw.touch_cortar_move = false;
        menuDraw.touch_cortar = false;
        menuDraw.touch_rotar = false;
        menuDraw.touch_invertir = false;
        menuDraw.touch_image_cancel = false;
        menuDraw.touch_image_ok = false;

        // Ball level
        menuDraw.touch_ball_level = false;

        // Touch SAVE
        menuDraw.touch_save = false;

        // Touch Articula
        menuDraw.touch_articula = false;

        // Touch Paleta
        menuDraw.touch_paleta = false;

        // Touch Borrar
        menuDraw.touch_borrar = false;

        // Touch Lapiz
        menuDraw.touch_lapiz = false;

        // Touch Pintar
        menuDraw.touch_pintar = false;

        // Touch Clear
        menuDraw.touch_clear = false;

        // Touch Esq Dibujo
        menuDraw.touch_esq_dib = false;

        // Touch prev path
        menuDraw.touch_prev_path = false;

        // Touch prox path
        menuDraw.touch_prox_path = false;

        // Touch menu down
        menuDraw.touch_menu_down = false;

        // Touch Recize
        menuDraw.touch_recize = false;

        // Touch Sub Menu Izq
        menuDraw.touch_sub_menu_izq = false;

        // Touch Sub Menu Der
        menuDraw.touch_sub_menu_der = false;

        // Touch Sub Menu Tercero
        menuDraw.touch_sub_menu_tercero = false;

        // Touch Sub Menu Accesorio
        menuDraw.touch_sub_menu_accesorio = false;

        // Touch Cartel Cancel
        menuDraw.touch_cartel_cancel = false;

        // Touch Cartel Ok
        menuDraw.touch_cartel_ok = false;

        // Touch Lista Next
        menuDraw.touch_lista_next = false;

        // Touch Lista Prev
        menuDraw.touch_prev_lista = false;

        // Touch Lista Exit
        menuDraw.touch_exit_lista = false;

        // Touch MenuDraw Esqueleto
        menuDraw.touch_esqueleto = false;

        // Touch MenuDraw Diseño
        menuDraw.touch_disenio = false;

        // Touch MenuDraw Accesorio
        menuDraw.touch_accesorio = false;

        // Touch MenuDraw Dibujo
        menuDraw.touch_dibujo = false;

        // Touch MenuDraw Color
        menuDraw.touch_color = false;

        // Touch MenuDraw Remove
        menuDraw.touch_remove_icon = false;

        // Touch MenuDraw Action
        menuDraw.touch_action_icon = false;

        // Touch MenuDraw Record
        menuDraw.touch_record_icon = false;

        // Touch MenuDraw Selected
        menuDraw.touch_selected_icon = false;

        // Touch MenuDraw Inverted
        menuDraw.touch_inverted_icon = false;

        // Touch MenuDraw Menu Video
        menuDraw.touch_menu_video = false;

        // Evento de rotación con multiDedos
        menuDraw.is_rotation_event = false;

        // Evento de touch en el icono mover
        menuDraw.is_move_icon_touch = false;

        // Evento de touch en el icono resize
        menuDraw.is_resize_icon_touch = false;

        // Evento de touch en el icono reorder
        menuDraw.is_reorder_icon_touch = false;

        // Descarta el evento de mantener presionado en el icono grabar menuDraw para entrar en modo touch record
        menuDraw.touch_record = false;

        // Descarta el evento de mantener presionado en el icono borrar audio de menuDraw
        menuDraw.touch_record_delete = false;

        // limite_cortar may be null; its four edge flags are cleared only when it exists.
        if(menuDraw.limite_cortar != null) {
            menuDraw.limite_cortar.touch_nodo_right_icon = false;
            menuDraw.limite_cortar.touch_nodo_left_icon = false;
            menuDraw.limite_cortar.touch_nodo_top_icon = false;
            menuDraw.limite_cortar.touch_nodo_bottom_icon = false;
        }

    }

}
