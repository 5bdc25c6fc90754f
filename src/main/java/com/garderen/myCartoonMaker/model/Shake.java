/*
 * Holds the parameters of a shake movement: a rate, left and right limits, a bounce count and the
 * original position.
 */
package com.garderen.myCartoonMaker.model;

public class Shake {
    public int tasa;
    public float pos_original;
    public int cota_izq;
    public int cota_der;
    public int q_veces_rebota; // 0 -> camino izq; q_veces_rebota -> vuelta

    public Shake(){

    }

    /**
     * The argument order differs from the field order; pos_original comes last.
     */
    public Shake(int tasa, int cota_izq, int cota_der, int q_veces_rebota, float pos_original){
        this.tasa = tasa;
        this.cota_izq = cota_izq;
        this.cota_der = cota_der;
        this.q_veces_rebota = q_veces_rebota;
        this.pos_original = pos_original;
    }
}
