/*
 * Lays out and updates a horizontal drag cursor for a skeleton: an arrow, a cancel icon, a confirm
 * icon, and a line from the skeleton's center to the arrow. initMovimiento places everything and
 * enables the cursor, moveArrow follows a drag, upArrow settles the icons and reruns the
 * simulation through MovimientoManager, and checkIsHideCursor or hideCursor disable it again. The
 * state lives on the MoveCursor held by MenuDraw.
 */
package com.garderen.myCartoonMaker.MovimientoService;

import com.garderen.myCartoonMaker.BotonService.IconService;
import com.garderen.myCartoonMaker.MenuService.MenuService;
import com.garderen.myCartoonMaker.model.Coordenada;
import com.garderen.myCartoonMaker.model.EstadoEsqueleto;
import com.garderen.myCartoonMaker.model.EstadoNodo;
import com.garderen.myCartoonMaker.model.MenuDraw;
import com.garderen.myCartoonMaker.model.MoveCursor;

public class CursorManager {

    /**
     * move_x is the requested offset from the skeleton's center and is negated for an inverted
     * skeleton; pos_x and pos_x_down are the limits that the clamp below keeps the cancel and
     * confirm icons within.
     */
    public static void initMovimiento(MoveCursor cursor, EstadoEsqueleto estadoEsqueleto,  int move_x, int pos_x, int pos_x_down){
        cursor.line.reset();
        cursor.cord_init = getPuntoInitMedianaX(estadoEsqueleto);
        if(estadoEsqueleto.isInverted){move_x *= -1;}
        float pos_final_x = cursor.cord_init.getX()+move_x;
        // If cancel would start left of pos_x, the arrow is pushed right so cancel begins exactly
        // at pos_x. Example: arrow 40 wide, cancel 30, pos_x 100, pos_final_x 120 gives 120 - 20 -
        // 30 = 70, under 100, so pos_final_x becomes 150. Otherwise, if confirm would end past
        // pos_x_down, the arrow is pulled left.
        if(pos_x > pos_final_x - (cursor.arrow.bitmap.getWidth()/2) - cursor.cancel.bitmap.getWidth()){pos_final_x = pos_x + cursor.cancel.bitmap.getWidth() + (cursor.arrow.bitmap.getWidth()/2);}
        else if(pos_x_down < pos_final_x - (cursor.arrow.bitmap.getWidth()/2) + cursor.confirm.bitmap.getWidth()){pos_final_x = pos_x_down - cursor.confirm.bitmap.getWidth() - (cursor.arrow.bitmap.getWidth()/2);}

        // The arrow is centered on pos_final_x at the skeleton's center y; cancel sits one cancel
        // width left of the arrow's left edge and confirm one confirm width right of it, both
        // lowered by their own height.
        cursor.arrow.matrix.setTranslate(pos_final_x - (cursor.arrow.bitmap.getWidth()/2), cursor.cord_init.getY() - (cursor.arrow.bitmap.getHeight()/2));
        cursor.cancel.matrix.setTranslate(pos_final_x - (cursor.arrow.bitmap.getWidth()/2) - cursor.cancel.bitmap.getWidth(), cursor.cord_init.getY() - (cursor.arrow.bitmap.getHeight()/2) + cursor.cancel.bitmap.getHeight());
        cursor.confirm.matrix.setTranslate(pos_final_x - (cursor.arrow.bitmap.getWidth()/2) + cursor.confirm.bitmap.getWidth(), cursor.cord_init.getY() - (cursor.arrow.bitmap.getHeight()/2) + cursor.confirm.bitmap.getHeight());

        // The guide line runs level from the skeleton's center to the arrow's center x.
        cursor.line.moveTo(cursor.cord_init.getX(), cursor.cord_init.getY());
        cursor.line.lineTo(pos_final_x, cursor.cord_init.getY());

        cursor.is_enabled = true;
    }

    /**
     * Acts only while the cursor is shown and a drag on it is active; it moves just the arrow and
     * the line, leaving cancel and confirm in place until upArrow.
     */
    public static void moveArrow(MenuDraw draw, float pos_x){
        if(draw.moveCursor != null && draw.moveCursor.is_enabled && draw.touch_cursor_move){
            draw.moveCursor.arrow.matrix.setTranslate(pos_x - (draw.moveCursor.arrow.bitmap.getWidth()/2), draw.moveCursor.cord_init.getY() - (draw.moveCursor.arrow.bitmap.getHeight()/2));
            draw.moveCursor.line.reset();
            draw.moveCursor.line.moveTo(draw.moveCursor.cord_init.getX(), draw.moveCursor.cord_init.getY());
            draw.moveCursor.line.lineTo(pos_x, draw.moveCursor.cord_init.getY());
        }
    }

    /**
     * On release, confirm normally sits one confirm width right of the arrow's left edge; if it
     * would cross into the right-hand menu, starting at screen width minus that menu's width, it
     * goes to the arrow's left edge instead. The simulation then reruns for the selected action.
     */
    public static void upArrow(MenuDraw draw, float pos_x){
        if(draw.moveCursor != null && draw.moveCursor.is_enabled && draw.touch_cursor_move){
            draw.moveCursor.arrow.matrix.setTranslate(pos_x - (draw.moveCursor.arrow.bitmap.getWidth()/2), draw.moveCursor.cord_init.getY() - (draw.moveCursor.arrow.bitmap.getHeight()/2));
            draw.moveCursor.cancel.matrix.setTranslate(pos_x - (draw.moveCursor.arrow.bitmap.getWidth()/2) - draw.moveCursor.cancel.bitmap.getWidth(), draw.moveCursor.cord_init.getY() - (draw.moveCursor.arrow.bitmap.getHeight()/2) + draw.moveCursor.cancel.bitmap.getHeight());
            if(pos_x - (draw.moveCursor.arrow.bitmap.getWidth()/2) + draw.moveCursor.confirm.bitmap.getWidth() > draw.screen_size_x - draw.fondo_menu_der.bitmap.getWidth()){
                draw.moveCursor.confirm.matrix.setTranslate(pos_x - (draw.moveCursor.arrow.bitmap.getWidth()/2), draw.moveCursor.cord_init.getY() - (draw.moveCursor.arrow.bitmap.getHeight()/2) + draw.moveCursor.confirm.bitmap.getHeight());
            }else{
                draw.moveCursor.confirm.matrix.setTranslate(pos_x - (draw.moveCursor.arrow.bitmap.getWidth()/2) + draw.moveCursor.confirm.bitmap.getWidth(), draw.moveCursor.cord_init.getY() - (draw.moveCursor.arrow.bitmap.getHeight()/2) + draw.moveCursor.confirm.bitmap.getHeight());
            }
            draw.moveCursor.line.reset();
            draw.moveCursor.line.moveTo(draw.moveCursor.cord_init.getX(), draw.moveCursor.cord_init.getY());
            draw.moveCursor.line.lineTo(pos_x, draw.moveCursor.cord_init.getY());
            MovimientoManager.simulacionManager(draw, draw.animation.action_selected.id);
        }
    }

    private static Coordenada getPuntoInitMedianaX(EstadoEsqueleto estadoEsqueleto){
        // Sentinels of 10,000,000 bound the search, so an empty node list yields (0, 0).
        float punto_sup_y = -10000000, punto_inf_y = 10000000, min_x = 10000000, max_x = -10000000;
        // Each node's two end points are ordered first, so only the lower end is compared against
        // the running minimum and the higher end against the running maximum, on both axes.
        for(EstadoNodo e : estadoEsqueleto.estados_nodos){
            if(e.posicionArticulacion.getY() < e.posicionFinalArticulacion.getY()){
                if(e.posicionArticulacion.getY() < punto_inf_y)
                    punto_inf_y = e.posicionArticulacion.getY();
                if(e.posicionFinalArticulacion.getY() > punto_sup_y)
                    punto_sup_y = e.posicionFinalArticulacion.getY();
            }else{
                if(e.posicionFinalArticulacion.getY() < punto_inf_y)
                    punto_inf_y = e.posicionFinalArticulacion.getY();
                if(e.posicionArticulacion.getY() > punto_sup_y)
                    punto_sup_y = e.posicionArticulacion.getY();
            }

            if(e.posicionArticulacion.getX() < e.posicionFinalArticulacion.getX()){
                if(e.posicionArticulacion.getX() < min_x)
                    min_x = e.posicionArticulacion.getX();
                if(e.posicionFinalArticulacion.getX() > max_x)
                    max_x = e.posicionFinalArticulacion.getX();
            }else{
                if(e.posicionFinalArticulacion.getX() < min_x)
                    min_x = e.posicionFinalArticulacion.getX();
                if(e.posicionArticulacion.getX() > max_x)
                    max_x = e.posicionArticulacion.getX();
            }
        }
        // Returns the middle of the box on each axis, for example x from 50 to 250 gives 150.
        return new Coordenada(min_x + ((max_x - min_x)/2), punto_inf_y + ((punto_sup_y - punto_inf_y)/2));
    }

    /**
     * A touch outside both the arrow and the confirm icon hides the cursor and returns true;
     * cancel is not tested, so a touch on it also hides. Returns false when no cursor is shown.
     */
    public static boolean checkIsHideCursor(MenuDraw d, float pos_x, float pos_y){
        if(d.moveCursor != null && d.moveCursor.is_enabled){
            if (
                    !MenuService.detectedTouchItem(d.moveCursor.arrow, pos_x, pos_y)
                    && !MenuService.detectedTouchItem(d.moveCursor.confirm, pos_x, pos_y)
                    ){
                hideCursor(d);
                return true;
            }
        }
        return false;
    }

    /**
     * Needs d.moveCursor to be non-null; it also drops the animation's simulador and shows the
     * drawing icons again.
     */
    public static void hideCursor(MenuDraw d){
        d.moveCursor.is_enabled = false;
        d.animation.simulador = null;
        IconService.showIconsDibujo(d);
    }

}
