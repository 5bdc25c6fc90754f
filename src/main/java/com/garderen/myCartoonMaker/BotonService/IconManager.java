/*
 * Static helpers that change icon state on a MenuDraw from touch-event handlers. The down-event
 * helper calls IconService.activeRecizeFullShow, stores the x coordinate and then calls
 * IconService.createCotaResize on the resize icon. Another helper clears seven visibility flags at
 * once. The move helper copies a node's background matrix values and passes them to
 * IconService.setPosicionIconWithMatrix.
 */
package com.garderen.myCartoonMaker.BotonService;

import com.garderen.myCartoonMaker.model.MenuDraw;
import com.garderen.myCartoonMaker.model.Nodo;

public class IconManager {

    /**
     * Static scratch array that getValues refills on every move call, so all callers share and
     * overwrite the same nine slots.
     */
    static float[] v_mf = new float[9];

    public static void recizeEstadoEsqueletoDownEvent(MenuDraw menuDraw, float down_x) {
        IconService.activeRecizeFullShow(menuDraw);
        // This is set only after activeRecizeFullShow has run, so that call still sees the
        // previous cord_x1.
        menuDraw.cord_x1 = down_x;
        IconService.createCotaResize(menuDraw.resize_icon);
    }

    public static void setFalseAllIconEstadoEsqueleto(MenuDraw menuDraw) {
        menuDraw.is_resize_icon_show = false;
        menuDraw.is_move_icon_show = false;
        menuDraw.is_remove_icon_show = false;
        menuDraw.is_action_icon_show = false;
        menuDraw.is_record_icon_show = false;
        menuDraw.is_invert_icon_show = false;
        menuDraw.is_reorder_icon_show = false;
    }


    public static void setPosicionIconMultifingerMoveEvent(MenuDraw menuDraw, Nodo nodo) {
        nodo.matrixFondo.getValues(v_mf);
        IconService.setPosicionIconWithMatrix(menuDraw, v_mf, nodo);
    }
}
