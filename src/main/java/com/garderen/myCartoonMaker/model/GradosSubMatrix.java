/*
 * Pairs an angle in degrees with a new Coordenada built from the given x and y.
 */
package com.garderen.myCartoonMaker.model;

public class GradosSubMatrix {
    public float grados;
    public Coordenada cord;

    public GradosSubMatrix(float grados, float x, float y) {
        this.grados = grados;
        this.cord = new Coordenada(x, y);
    }
}
