/*
 * Pairs two Coordenada points, built by the constructor from (x, y) and (x1, y1).
 */
package com.garderen.myCartoonMaker.model;

public class CoordenadasLimites {
    public Coordenada cordInit;
    public Coordenada cordEnd;

    public CoordenadasLimites(float x, float y, float x1, float y1) {
        cordInit= new Coordenada(x,y);
        cordEnd= new Coordenada(x1,y1);

    }
}
