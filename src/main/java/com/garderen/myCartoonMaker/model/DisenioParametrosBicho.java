/*
 * Holds nine float values, three proportions and six x/y positions, all set by one constructor.
 */
package com.garderen.myCartoonMaker.model;

public class DisenioParametrosBicho {
    public float prop_brazo_der;
    public float prop_brazo_izq;
    public float prop_tronco;
    public float pos_brazo_der_x;
    public float pos_brazo_izq_x;
    public float pos_brazo_der_y;
    public float pos_brazo_izq_y;
    public float pos_brazo_tronco_x;
    public float pos_brazo_tronco_y;

    /**
     * Takes prop_tronco first and then the two arm proportions, with each position given as an x
     * then y pair. This differs from the field order, and since all arguments are floats, swaps
     * are not caught by the compiler.
     */
    public DisenioParametrosBicho(float prop_tronco, float prop_brazo_der, float prop_brazo_izq, float pos_brazo_der_x, float pos_brazo_der_y, float pos_brazo_izq_x, float pos_brazo_izq_y, float pos_brazo_tronco_x, float pos_brazo_tronco_y) {
        this.prop_brazo_der = prop_brazo_der;
        this.prop_brazo_izq = prop_brazo_izq;
        this.prop_tronco = prop_tronco;
        this.pos_brazo_der_x = pos_brazo_der_x;
        this.pos_brazo_izq_x = pos_brazo_izq_x;
        this.pos_brazo_der_y = pos_brazo_der_y;
        this.pos_brazo_izq_y = pos_brazo_izq_y;
        this.pos_brazo_tronco_x = pos_brazo_tronco_x;
        this.pos_brazo_tronco_y = pos_brazo_tronco_y;
    }
}
