/*
 * Records the state of a selected drawing: five icon coordinates built from raw x/y pairs, a sixth
 * action coordinate derived from two of them, the index of the selected item and its reorder data.
 */
package com.garderen.myCartoonMaker.model;

import com.garderen.myCartoonMaker.MovimientoService.ActionButtonService;

public class EstadoDibujoSelected {
    public Coordenada cord_move;
    public Coordenada cord_recize;
    public Coordenada cord_reorder;
    public Coordenada cord_invert;
    public Coordenada cord_remove;
    public Coordenada cord_action;
    public int pos_estado_esqueleto_selected;
    public boolean is_reorder_icon_show;
    public EstadoEsqueleto estado_esqueleto_cambia_orden;
    /**
     * Has no constructor argument, so it starts false.
     */
    public boolean is_expand_icon_show;

    public EstadoDibujoSelected(float move_cord_x, float move_cord_y, float recize_cord_x, float recize_cord_y, float reorder_cord_x, float reorder_cord_y, float invert_cord_x, float invert_cord_y, float remove_cord_x, float remove_cord_y, int pos_estado_esqueleto_selected, EstadoEsqueleto estado_esqueleto_cambia_orden, boolean is_reorder_icon_show) {
        this.cord_move = new Coordenada(move_cord_x, move_cord_y);
        this.cord_recize = new Coordenada(recize_cord_x, recize_cord_y);
        this.cord_reorder = new Coordenada(reorder_cord_x, reorder_cord_y);
        this.cord_invert = new Coordenada(invert_cord_x, invert_cord_y);
        this.cord_remove = new Coordenada(remove_cord_x, remove_cord_y);
        // Computed from the remove and resize points, so cord_remove and cord_recize must be
        // assigned before this line.
        this.cord_action=ActionButtonService.getCoordenadaRelativa(this.cord_remove,this.cord_recize);
        this.pos_estado_esqueleto_selected = pos_estado_esqueleto_selected;
        this.is_reorder_icon_show = is_reorder_icon_show;
        this.estado_esqueleto_cambia_orden = estado_esqueleto_cambia_orden;
    }
}
