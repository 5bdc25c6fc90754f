/*
 * Holds float proportions and position factors for a figure's parts, filled in by one of two
 * constructors. The twelve-argument form sets fac_pos_torso_y to 0 and fac_pos_pierna_y to 1, and
 * leaves fac_pos_cabeza_x and fac_pos_cabeza_y at 0. The sixteen-argument form sets all four of
 * these explicitly.
 */
package com.garderen.myCartoonMaker.model;

public class DisenioParametros {
    public float prop_brazo;
    public float prop_cabeza;
    public float prop_pierna;
    public float prop_tronco;
    public float prop_pantorrilla;
    public float fac_pos_brazo_izquierdo;
    public float fac_pos_torso;
    public float fac_pos_pierna_der;
    public float fac_pos_pantorrilla;
    public float fac_pos_brazo_derecho;
    public float fac_pos_ante_brazo_izquierdo;
    public float fac_pos_pierna_izq;
    public float fac_pos_torso_y;
    public float fac_pos_pierna_y;
    public float fac_pos_cabeza_x;
    public float fac_pos_cabeza_y;




    /**
     * The parameter order puts prop_pantorrilla before prop_tronco, the reverse of the field
     * declarations. Every argument is a float, so swapping them compiles without error.
     */
    public DisenioParametros(float prop_brazo, float prop_cabeza, float prop_pierna, float prop_pantorrilla, float prop_tronco, float fac_pos_brazo_izquierdo, float fac_pos_torso, float fac_pos_pierna_der, float fac_pos_pantorrilla, float fac_pos_brazo_derecho, float fac_pos_ante_brazo_izquierdo, float fac_pos_pierna_izq) {
        this.prop_brazo = prop_brazo;
        this.prop_cabeza = prop_cabeza;
        this.prop_pierna = prop_pierna;
        this.prop_tronco = prop_tronco;
        this.prop_pantorrilla = prop_pantorrilla;
        this.fac_pos_brazo_izquierdo = fac_pos_brazo_izquierdo;
        this.fac_pos_torso = fac_pos_torso;
        this.fac_pos_pierna_der = fac_pos_pierna_der;
        this.fac_pos_pantorrilla = fac_pos_pantorrilla;
        this.fac_pos_brazo_derecho = fac_pos_brazo_derecho;
        this.fac_pos_ante_brazo_izquierdo = fac_pos_ante_brazo_izquierdo;
        this.fac_pos_pierna_izq = fac_pos_pierna_izq;
        // Fixed defaults: torso y factor 0 and leg y factor 1. The head factors are never assigned
        // in this constructor and stay 0.
        this.fac_pos_torso_y = 0;
        this.fac_pos_pierna_y = 1;
    }

    /**
     * Takes the same first twelve parameters in the same order, followed by the torso y, leg y,
     * head x and head y factors. A call to the shorter form can therefore be extended by appending
     * four values.
     */
    public DisenioParametros(float prop_brazo, float prop_cabeza, float prop_pierna, float prop_pantorrilla, float prop_tronco, float fac_pos_brazo_izquierdo, float fac_pos_torso, float fac_pos_pierna_der, float fac_pos_pantorrilla, float fac_pos_brazo_derecho, float fac_pos_ante_brazo_izquierdo, float fac_pos_pierna_izq, float fac_pos_torso_y, float fac_pos_pierna_y, float fac_pos_cabeza_x, float fac_pos_cabeza_y) {
        this.prop_brazo = prop_brazo;
        this.prop_cabeza = prop_cabeza;
        this.prop_pierna = prop_pierna;
        this.prop_tronco = prop_tronco;
        this.prop_pantorrilla = prop_pantorrilla;
        this.fac_pos_brazo_izquierdo = fac_pos_brazo_izquierdo;
        this.fac_pos_torso = fac_pos_torso;
        this.fac_pos_pierna_der = fac_pos_pierna_der;
        this.fac_pos_pantorrilla = fac_pos_pantorrilla;
        this.fac_pos_brazo_derecho = fac_pos_brazo_derecho;
        this.fac_pos_ante_brazo_izquierdo = fac_pos_ante_brazo_izquierdo;
        this.fac_pos_pierna_izq = fac_pos_pierna_izq;
        this.fac_pos_torso_y = fac_pos_torso_y;
        this.fac_pos_pierna_y = fac_pos_pierna_y;
        this.fac_pos_cabeza_x = fac_pos_cabeza_x;
        this.fac_pos_cabeza_y = fac_pos_cabeza_y;
    }
}
