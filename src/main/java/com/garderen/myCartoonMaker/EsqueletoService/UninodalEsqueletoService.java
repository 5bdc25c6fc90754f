/*
 * Returns a node's own original matrix for a one-node skeleton, without reading the skeleton.
 */
package com.garderen.myCartoonMaker.EsqueletoService;

import android.graphics.Matrix;

import com.garderen.myCartoonMaker.model.Esqueleto;
import com.garderen.myCartoonMaker.model.Nodo;

public class UninodalEsqueletoService {

    public static Matrix getMatrixNodoByNodoPadre(Esqueleto esqueleto,Nodo nodo) {
        return nodo.matrix_original;
    }
}
