/*
 * Groups a list of float matrix arrays with initial values, a translation, a rotation angle and
 * rotation coordinates.
 */
package com.garderen.myCartoonMaker.model;

import java.util.List;

public class Submatrix {

    public List<float[]> subMatrix;
    public float[] subMatrix_init;
    public float translate_x;
    public float translate_y;
    public float grados_rotation;
    public List<GradosSubMatrix> coord_rotation;
}
