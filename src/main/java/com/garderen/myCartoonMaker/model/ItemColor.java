/*
 * Menu item for a colour that adds an integer code and lower and upper bounds to ItemMenu; note
 * that the full constructor takes the lower bound before the upper one.
 */
package com.garderen.myCartoonMaker.model;

import android.graphics.Bitmap;

public class ItemColor extends ItemMenu {
    public int codigo;

    public int cotaSuperior;
    public int cotaInferior;

    public ItemColor() {
    }

    public ItemColor(int codigo, Bitmap bitmap, Coordenada pos, int cotaInferior, int cotaSuperior) {
        this.codigo = codigo;
        this.bitmap = bitmap;
        this.pos = pos;
        this.cotaInferior = cotaInferior;
        this.cotaSuperior = cotaSuperior;
    }
}
