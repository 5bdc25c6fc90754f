/*
 * Holds an integer width and heigth with plain getters and setters; because both sides are int, a
 * caller that halves a side drops the remainder, so 7 / 2 gives 3.
 */
package com.garderen.myCartoonMaker.model;

/**
 * Integer size; callers rely on integer division of its sides.
 */
public class Tamanio {

    private int width;
    private int heigth;

    public Tamanio(int width, int heigth) {
        this.width = width;
        this.heigth = heigth;
    }

    public int getWidth() {
        return width;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public int getHeigth() {
        return heigth;
    }

    public void setHeigth(int heigth) {
        this.heigth = heigth;
    }
}
