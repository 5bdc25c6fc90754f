/*
 * Holds the animation state of one node: its drawing and joint matrices, its corner points, the
 * joint position and the joint's endpoint, rotation angles and animation counters. One constructor
 * rebuilds a state from stored matrix values and offsets the rotation by joint type and quadrant.
 * Another builds a new state, choosing rotation, quadrant and endpoint from the joint type and
 * then composing translate, scale and rotate steps into the matrices. The copy constructor clones
 * another state. Both building constructors share initPosiciones, and recalcularPosicionesByMatrix
 * later reads matrix_articulacion to recompute the joint position and endpoint.
 */
package com.garderen.myCartoonMaker.model;

import android.graphics.Matrix;
import android.graphics.Path;
import android.graphics.Region;

import java.util.List;

public class EstadoNodo {

    public Path path_test;
    /**
     * Joint transform; recalcularPosicionesByMatrix takes its translation as the joint position
     * and its scale and rotation to place the joint endpoint.
     */
    public Matrix matrix_articulacion;
    public Matrix matrixDibujoBis;
    public Matrix matrixDibujo;
    public Nodo nodo;
    public Tamanio tamanio;
    public float radio_articulacion;
    public int tipo_articulacion;
    public float margen_articulacion;
    /**
     * Quadrant code; the first constructor treats 2 and 3 alike when offsetting rotation, while
     * the second sets it from the joint type.
     */
    public int cuadrante;
    public float grados_rotation;
    public Coordenada posicionArticulacion;
    /**
     * Bottom-right corner, kept by initPosiciones as pos plus the node's width and height.
     */
    public Coordenada posicionFinal;
    public Coordenada posicionFinalArticulacion;
    /**
     * Every constructor sets this slope to 0, and recalcularPosicionesByMatrix refreshes the
     * intercept only when both slope and intercept are nonzero.
     */
    public float pendienteArticulacion;
    public float ordenadaOrigenArticulacion;
    public Coordenada posUltimaRotation;
    public float grados_rotation_neto;
    public Coordenada pos;
    public int nodo_id;
    public EstadoNodo nodo_padre;
    public float radio_nodo_padre;
    public long grados_respecto_padre;
    public float test_y_calc = 0;
    public List<EstadoNodo> nodos_hijos;
    public int count_animation_sleep = 0;
    public int count_animation_sleep_for_video = 0;
    public int estado_accesorio = 0;
    public int estado_accesorio_for_video = 0;
    public boolean is_accesorio;
    public Submatrix submatrix = new Submatrix();
    public long time_animacion_anterior = 0;
    public Region region = new Region();
    public Coordenada posPrevResize;

    /**
     * Restores a state from stored values; both value arrays are read as nine-entry Matrix value
     * arrays, and tamanio must be non-null before initPosiciones runs.
     */
    public EstadoNodo(float x, float y, float xart, float yart, float finx, float finy, Tamanio tamanio, float escala, float grados_rotation, int tipo_articulacion, float margen_articulacion, float radio_articulacion, int nodo_id, int cuadrante, int indice, float[] valores_dibujo, float[] valores_articulacion, float radio_nodo_padre, long grados_respecto_padre, Nodo nodo) {
        this.nodo = nodo;
        this.tamanio = tamanio;
        this.radio_articulacion = radio_articulacion;
        this.tipo_articulacion = tipo_articulacion;
        this.margen_articulacion = margen_articulacion;
        this.nodo_id = nodo_id;
        this.radio_nodo_padre = radio_nodo_padre;
        this.grados_respecto_padre = grados_respecto_padre;
        this.matrixDibujo = new Matrix();
        this.matrix_articulacion = new Matrix();
        this.matrix_articulacion.setValues(valores_articulacion);
        this.matrixDibujo.setValues(valores_dibujo);
        this.cuadrante = cuadrante;

        // Ajusto la rotación según el tipo de articulación y el cuadrante
        if (tipo_articulacion == 3) {
            if (cuadrante != 2 && cuadrante != 3) {
                this.grados_rotation_neto = this.grados_rotation = grados_rotation + 90;
            } else {
                this.grados_rotation_neto = this.grados_rotation = grados_rotation - 90;
            }
        } else if (tipo_articulacion == 1) {
            if (cuadrante != 2 && cuadrante != 3) {
                this.grados_rotation_neto = this.grados_rotation = grados_rotation - 90;
            } else {
                this.grados_rotation_neto = this.grados_rotation = grados_rotation + 90;
            }
        } else if (tipo_articulacion == 2) {
            if (cuadrante != 2 && cuadrante != 3) {
                this.grados_rotation_neto = this.grados_rotation = grados_rotation + 180;
            } else {
                this.grados_rotation = grados_rotation;
                this.grados_rotation_neto = grados_rotation;
            }
        }

        // Must come after the tamanio assignment because initPosiciones derives posicionFinal from
        // it.
        this.initPosiciones(x, y, xart, yart, finx, finy);
        this.pendienteArticulacion = 0;
        this.path_test = new Path();
    }

    /**
     * Builds a fresh state: the joint type picks rotation, quadrant and an endpoint one radius
     * away from the joint, then the drawing and joint matrices are composed.
     */
    public EstadoNodo(float x, float y, float xart, float yart, Tamanio tamanio, float escala, float rotation, int tipo_articulacion, float margen_articulacion, float radio_articulacion, int nodo_id, Nodo nodo) {
        this.nodo = nodo;
        this.tamanio = tamanio;
        this.radio_articulacion = radio_articulacion;
        this.tipo_articulacion = tipo_articulacion;
        this.margen_articulacion = margen_articulacion;
        this.nodo_id = nodo_id;
        this.matrixDibujo = new Matrix();

        float finx = 0;
        float finy = 0;
        // Sin un tipo de articulación conocido, la articulación queda en y = 0
        boolean articulacion_conocida = true;

        // Type 3 moves the joint down one radius so that its endpoint lands on the given point;
        // for example, yart 100 with radius 20 puts the joint at y 120 and the endpoint at y 100.
        if (tipo_articulacion == 3) {
            this.grados_rotation = 180;
            this.grados_rotation_neto = 180;
            this.cuadrante = 2;
            yart += this.radio_articulacion;
            finx = xart;
            finy = yart - this.radio_articulacion;
        } else if (tipo_articulacion == 1) {
            // Types 1, 2 and 4 keep the joint where it is and put the endpoint one radius below
            // it, to its right or to its left.
            this.grados_rotation = 90;
            this.grados_rotation_neto = 90;
            this.cuadrante = 3;
            finx = xart;
            finy = yart + this.radio_articulacion;
        } else if (tipo_articulacion == 2) {
            this.grados_rotation = 0;
            this.grados_rotation_neto = 0;
            this.cuadrante = 2;
            finx = xart + this.radio_articulacion;
            finy = yart;
        } else if (tipo_articulacion == 4) {
            this.grados_rotation = 0;
            this.grados_rotation_neto = 0;
            this.cuadrante = 1;
            finx = xart - this.radio_articulacion;
            finy = yart;
        } else {
            // Any other type leaves rotation and quadrant at 0 and the endpoint at (0, 0).
            articulacion_conocida = false;
        }

        this.initPosiciones(x, y, xart, articulacion_conocida ? yart : 0, finx, finy);

        // Seteo matriz transformada
        this.matrixDibujo.setTranslate(x, y);

        // Scaling pivots on (x, y) so the top-left corner stays fixed; an escala of 0 or below
        // keeps the unscaled size.
        if (escala > 0) {
            // Aplico el escalado a la matriz transformada
            this.matrixDibujo.postScale(escala, escala, x, y);
        }

        // Pivoting on the joint makes the drawing swing around the joint rather than around its
        // corner.
        if (rotation != 0) {
            // Aplico la rotación a la matriz transformada
            this.matrixDibujo.postRotate(rotation, this.posicionArticulacion.getX(), this.posicionArticulacion.getY());
        }

        // When xart is -100 or below, this constructor never creates matrix_articulacion and it
        // stays null.
        if (xart > -100) {
            this.matrix_articulacion = new Matrix();
            this.matrix_articulacion.setTranslate(xart, yart);

            this.matrix_articulacion.postRotate(rotation, this.posicionArticulacion.getX(), this.posicionArticulacion.getY());

            // Extra turn on top of the given rotation: -90 for type 2, 90 for type 4, 180 for type
            // 3 and none for type 1.
            if (tipo_articulacion == 2) {
                this.matrix_articulacion.postRotate(-90, this.posicionArticulacion.getX(), this.posicionArticulacion.getY());
            } else if (tipo_articulacion == 4) {
                this.matrix_articulacion.postRotate(90, this.posicionArticulacion.getX(), this.posicionArticulacion.getY());
            } else if (tipo_articulacion == 3) {
                this.matrix_articulacion.postRotate(180, this.posicionArticulacion.getX(), this.posicionArticulacion.getY());
            }

            // The joint matrix scales about the node origin (x, y), not about the joint, so the
            // joint moves with the scaled node.
            if (escala > 0) {
                // Aplico el escalado a la matriz transformada
                this.matrix_articulacion.postScale(escala, escala, x, y);
            }
        }

        this.pendienteArticulacion = 0;

        // Needs nodo non-null and, for accessories, a non-empty sprite_animation. For example, a
        // 200 by 100 node over a 100 by 50 first frame scales by 2 on both axes, pivoting on
        // nodo.posicion.
        if (nodo.is_accesorio) {

            // Escalo el accesorio para que tenga el tamaño del nodo contenedor
            float porcentaje_ancho = (float) nodo.getTamanio().getWidth() / nodo.accesorio.sprite_animation.get(0).getWidth();
            float porcentaje_alto = (float) nodo.getTamanio().getHeigth() / nodo.accesorio.sprite_animation.get(0).getHeight();

            this.matrixDibujo.postScale(porcentaje_ancho, porcentaje_alto, nodo.posicion.getX(), nodo.posicion.getY());
        }
    }

    /**
     * Convierto este estado en una copia de otro estado
     */
    public EstadoNodo(EstadoNodo nodo) {
        // Coordinates and matrices get new objects, so editing the copy leaves the source alone,
        // but pos, tamanio and nodo are shared references.
        this.tamanio = nodo.tamanio;
        this.radio_articulacion = nodo.radio_articulacion;
        this.tipo_articulacion = nodo.tipo_articulacion;
        this.margen_articulacion = nodo.margen_articulacion;
        this.grados_rotation = nodo.grados_rotation;
        this.grados_rotation_neto = nodo.grados_rotation_neto;
        this.cuadrante = nodo.cuadrante;
        this.posicionArticulacion = new Coordenada(nodo.posicionArticulacion.getX(), nodo.posicionArticulacion.getY());
        this.posicionFinalArticulacion = new Coordenada(nodo.posicionFinalArticulacion.getX(), nodo.posicionFinalArticulacion.getY());
        // posUltimaRotation starts at the source's joint position, as initPosiciones does for
        // fresh states.
        this.posUltimaRotation = new Coordenada(nodo.posicionArticulacion.getX(), nodo.posicionArticulacion.getY());
        this.posPrevResize = nodo.posPrevResize == null ? null : new Coordenada(nodo.posPrevResize.getX(), nodo.posPrevResize.getY());
        this.matrixDibujo = new Matrix();
        this.matrix_articulacion = new Matrix();
        this.pos = nodo.pos;
        this.nodo_id = nodo.nodo_id;
        this.nodo = nodo.nodo;
        this.grados_respecto_padre = nodo.grados_respecto_padre;
        this.radio_nodo_padre = nodo.radio_nodo_padre;
        this.estado_accesorio = nodo.estado_accesorio;
        this.is_accesorio = nodo.is_accesorio;

        // preConcat onto a fresh identity matrix leaves it equal to the source matrix, giving an
        // independent copy of its values.
        this.matrixDibujo.preConcat(nodo.matrixDibujo);
        this.matrix_articulacion.preConcat(nodo.matrix_articulacion);
        this.pendienteArticulacion = 0;
    }

    /**
     * Reuses existing Coordenada objects when present and allocates them otherwise. It sets pos to
     * (x, y), puts posicionFinal at pos plus the width and height, and resets posUltimaRotation to
     * the joint position.
     */
    private void initPosiciones(float x, float y, float xart, float yart, float finx, float finy) {
        if (this.pos == null)
            this.pos = new Coordenada(x, y);
        else
            this.pos.setCord(x, y);

        if (this.posicionFinal == null)
            this.posicionFinal = new Coordenada(this.pos.getX() + this.tamanio.getWidth(), this.pos.getY() + this.tamanio.getHeigth());
        else
            this.posicionFinal.setCord(this.pos.getX() + this.tamanio.getWidth(), this.pos.getY() + this.tamanio.getHeigth());


        // Calculo la posicion actual de la articulacion
        if (this.posicionArticulacion == null)
            this.posicionArticulacion = new Coordenada();

        if (this.posUltimaRotation == null)
            this.posUltimaRotation = new Coordenada();

        if (this.posicionFinalArticulacion == null)
            this.posicionFinalArticulacion = new Coordenada();

        this.posicionArticulacion.setCord(xart, yart);
        this.posicionFinalArticulacion.setCord(finx, finy);
        this.posUltimaRotation.setCord(this.posicionArticulacion.getX(), this.posicionArticulacion.getY());
    }

    /**
     * Recalculo la posición de la articulación y de su extremo a partir de matrix_articulacion
     */
    public void recalcularPosicionesByMatrix(boolean is_articulation_neto) {
        // In Matrix value order, entries 2 and 5 are the translation and entries 0 and 3 the first
        // column, so for a rotate-and-scale matrix sqrt(m0² + m3²) is the uniform scale factor.
        float[] matrix = new float[9];
        this.matrix_articulacion.getValues(matrix);
        float x = matrix[2];
        float y = matrix[5];
        this.posicionArticulacion.setCord(x, y);
        float resizeX = matrix[0];
        float resizeY = matrix[3];
        float proporcion_radio = (float) (Math.sqrt(resizeX * resizeX + resizeY * resizeY));
        float radio = proporcion_radio * this.radio_articulacion;
        // atan2 of the first row gives the rotation with its sign reversed, rounded to whole
        // degrees. For example, 30 degrees at scale 2 with radius 10 gives theta -30 and radius
        // 20, so the non-neto endpoint is (x - 10, y + 17.32).
        float theta = Math.round(Math.toDegrees(Math.atan2(matrix[1], matrix[0])));
        float finx;
        float finy;

        double rads = Math.toRadians(theta);
        double cos = Math.cos(rads);
        double sin = Math.sin(rads);

        /*** ENTRE -90 Y -180 GRADOS ****/
        if (rads <= -1.5708 && rads > -3.15) {
            if (!is_articulation_neto) {
                finy = (float) (y - Math.abs(cos * radio));
            }/*** ROTO ***/ else {
                finy = (float) (y + Math.abs(cos * radio));
            }
            finx = (float) (x - Math.abs(sin * radio));
        }
        /*** ENTRE 90 Y 180 GRADOS ****/
        else if (rads <= 3.15 && rads > 1.5708) {
            if (!is_articulation_neto) {
                finy = (float) (y - Math.abs(cos * radio));
            }/*** ROTO ***/ else {
                finy = (float) (y + Math.abs(cos * radio));
            }
            finx = (float) (x + Math.abs(sin * radio));
        }
        /*** ENTRE 0 Y 90 GRADOS ****/
        else if (rads <= 1.5708 && rads >= 0) {
            if (!is_articulation_neto) {
                finy = (float) (y + Math.abs(cos * radio));
            }/*** ROTO ***/ else {
                finy = (float) (y - Math.abs(cos * radio));
            }
            finx = (float) (x + Math.abs(sin * radio));
        }
        /*** ENTRE 0 Y -90 GRADOS ****/
        else if (rads < 0 && rads > -1.5708) {
            if (!is_articulation_neto) {
                finy = (float) (y + Math.abs(cos * radio));
            }/*** ROTO ***/ else {
                finy = (float) (y - Math.abs(cos * radio));
            }
            finx = (float) (x - Math.abs(sin * radio));
        } else {
            finx = 0;
            finy = 0;
        }

        // Calculo la posicion actual del extremo de la articulacion
        this.posicionFinalArticulacion.setCord(finx, finy);

        // The intercept pairs posicionFinal's y with the joint's x; because every constructor
        // zeroes the slope, this only runs once slope and intercept have both been given nonzero
        // values.
        if (this.pendienteArticulacion != 0 && this.ordenadaOrigenArticulacion != 0)
            this.ordenadaOrigenArticulacion = this.posicionFinal.getY() - (this.pendienteArticulacion * this.posicionArticulacion.getX());
    }
}
