/*
 * Stores the line y = ordenada_origen + pendiente*x and whether it acts as a lower bound in
 * Nodo.controlDibujoDentroArea.
 */
package com.garderen.myCartoonMaker.model;

public class Recta {
    public double ordenada_origen;
    public double pendiente;
    public boolean isCotaMinima;

    public Recta(){

    }

    /**
     * Takes the slope before the intercept.
     */
    public Recta (double pen, double or_or, boolean isCotaMinima){
        this.pendiente = pen;
        this.ordenada_origen = or_or;
        this.isCotaMinima = isCotaMinima;
    }
}
