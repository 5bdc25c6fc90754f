/*
 * Holds thirteen float layout values: proportions (prop_*) and positions (*_pos_*), all set by a
 * single constructor.
 */
package com.garderen.myCartoonMaker.model;

public class DisenioParametroCuadrupedoSc {
    public float prop_tronco;
    public float prop_cabeza;
    public float prop_cola;
    public float prop_pata;

    public float tronco_pos_y;
    public float cola_pos_y;
    public float cabeza_pos_x;
    public float tronco_pos_x;

    public float prop_boca;
    public float boca_pos_x;
    public float boca_pos_y;

    public float pata_trasera_pos_y;
    public float pata_delantera_pos_y;


    /**
     * prop_boca is the fifth argument, right after prop_pata, whereas in the field list it comes
     * after the positions. Every parameter is a float, so swapped arguments still compile.
     */
    public DisenioParametroCuadrupedoSc(float prop_tronco, float prop_cabeza, float prop_cola, float prop_pata, float prop_boca, float tronco_pos_y, float cola_pos_y, float cabeza_pos_x, float tronco_pos_x, float boca_pos_x, float boca_pos_y, float pata_trasera_pos_y, float pata_delantera_pos_y) {
        this.prop_tronco = prop_tronco;
        this.prop_cabeza = prop_cabeza;
        this.prop_cola = prop_cola;
        this.prop_pata = prop_pata;
        this.tronco_pos_y = tronco_pos_y;
        this.cola_pos_y = cola_pos_y;
        this.cabeza_pos_x = cabeza_pos_x;
        this.tronco_pos_x = tronco_pos_x;
        this.prop_boca = prop_boca;
        this.boca_pos_x = boca_pos_x;
        this.boca_pos_y = boca_pos_y;
        this.pata_trasera_pos_y = pata_trasera_pos_y;
        this.pata_delantera_pos_y = pata_delantera_pos_y;
    }
}
