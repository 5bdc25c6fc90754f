/*
 * Clears the selected skeleton state, the selected skeleton and its id on the shared MenuDraw, and
 * hides the reorder icon, leaving nothing selected.
 */
package com.garderen.myCartoonMaker.service;

import com.garderen.myCartoonMaker.model.MenuDraw;

public class EstadoEsqueletoService {

    public static void estadoEsqueletoSelectedDisabled(MenuDraw menuDraw) {
        menuDraw.estadoEsqueletoSelected = null;
        menuDraw.esqueleto_selected = null;
        menuDraw.esqueleto_selected_id = null;
        menuDraw.is_reorder_icon_show = false;
    }
}
