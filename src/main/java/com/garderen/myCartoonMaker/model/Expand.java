/*
 * Plain holder for a node's drawing and joint matrices, joint position, endpoint, last rotation
 * point and radius.
 */
package com.garderen.myCartoonMaker.model;

import android.graphics.Matrix;

public class Expand {
    public Matrix matrix_dibujo;
    public Matrix matrix_articulacion;
    public Coordenada posicionArticulacion;
    public Coordenada posicionFinalArticulacion;
    public Coordenada posUltimaRotation;
    public float radio_articulacion;
}
