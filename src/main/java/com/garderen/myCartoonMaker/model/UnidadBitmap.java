/*
 * UnidadBitmap pairs a bitmap with the node it belongs to and an integer state. It gets its own
 * new Paint on construction, and matrix stays null until a caller assigns one.
 */
package com.garderen.myCartoonMaker.model;

import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.Paint;

public class UnidadBitmap {
    public Nodo nodo;
    public int estado;
    public Bitmap bitmap;
    public Paint paint;

    public Matrix matrix;

    public UnidadBitmap(Nodo nodo, int estado, Bitmap bitmap){
        this.nodo = nodo;
        this.estado = estado;
        this.bitmap = bitmap;
        this.paint = new Paint();
    }
}
