package com.garderen.myCartoonMaker.model;

/**
 * Mutable 2-D point. Instances are shared on purpose: changing one moves every holder of it.
 */
public class Coordenada {

    private float x;
    private float y;

    public Coordenada() {
    }

    public Coordenada(float x, float y) {
        this.x = x;
        this.y = y;
    }

    public float getX() {
        return x;
    }

    public void setX(float x) {
        this.x = x;
    }

    public float getY() {
        return y;
    }

    public void setY(float y) {
        this.y = y;
    }

    public void setCord(float x, float y) {
        this.x = x;
        this.y = y;
    }
}
