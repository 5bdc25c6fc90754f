/*
 * UnidadDibujo is one drawing unit tied to a Nodo: its colour, brush size, an outline stroke and a
 * fill stroke. For rectangles and ovals it also holds the shape strokes. The public constructor
 * builds a free-hand unit. The two static factories use the empty constructor and fill in the
 * fields for rectangle or oval units. Every way of building a unit except the empty constructor
 * starts it in the nuevo state.
 */
package com.garderen.myCartoonMaker.model;

import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;

public class UnidadDibujo {
    private int color;
    private float size;
    private Trazo trazo;
    private Trazo relleno;

    //LAS UNIDADES DIBUJOS DE RECT
    private Trazo rect;
    private Trazo rect_relleno;

    private Trazo oval;
    private Trazo oval_relleno;
    /**
     * Values for estado. The empty constructor leaves estado at 0, which equals inhabilitado,
     * until a factory sets it.
     */
    public static final int inhabilitado = 0;
    public static final int habilitado = 1;
    public static final int eliminado = 2;
    public static final int guardado = 3;
    public static final int nuevo = 4;
    public static final int canvas_converter = 5;
    public static final int canvas_add = 6;

    public Nodo nodo;
    public int estado;

    /**
     * The outline and the fill each get their own empty Path but share the same start coordinate,
     * and the fill uses pain_relleno instead of paint.
     */
    public UnidadDibujo(int color, float size, Paint paint, Paint pain_relleno, Nodo nodo, Coordenada init) {
        this.color = color;
        this.size = size;

        this.trazo = new Trazo(new Path(), paint, init);
        this.relleno = new Trazo(new Path(), pain_relleno, init);
        this.nodo = nodo;
        this.estado = nuevo;
    }

    /**
     * Leaves every field at its default; rect, rect_relleno, oval and oval_relleno stay null
     * unless a factory sets them.
     */
    public UnidadDibujo() {
    }

    /**
     * Both trazo and relleno are built with paint here, and the rectangle fill stroke is only
     * created when pain_relleno is non-null, so getRect_relleno returns null for an unfilled
     * rectangle.
     */
    public static UnidadDibujo createUnidadDIbujoRectangle(int color, float size, Paint paint, Paint pain_relleno,
                                                           Nodo nodo, Coordenada init, boolean is_rect_round) {
        UnidadDibujo unidadDibujo = new UnidadDibujo();
        unidadDibujo.color = color;
        unidadDibujo.size = size;
        unidadDibujo.trazo = new Trazo(new Path(), paint, init);
        unidadDibujo.relleno = new Trazo(new Path(), paint, init);

        unidadDibujo.rect = new Trazo(new RectF(), paint, is_rect_round);
        if (pain_relleno != null) {
            unidadDibujo.rect_relleno = new Trazo(new RectF(), pain_relleno, is_rect_round);
        }
        unidadDibujo.nodo = nodo;
        unidadDibujo.estado = nuevo;
        return unidadDibujo;
    }

    /**
     * Same as the rectangle factory but for an oval: oval_relleno stays null when pain_relleno is
     * null, and rect is never set.
     */
    public static UnidadDibujo createUnidadDIbujoOval(int color, float size, Paint paint, Paint pain_relleno,
                                                      Nodo nodo, Coordenada init) {
        UnidadDibujo unidadDibujo = new UnidadDibujo();
        unidadDibujo.color = color;
        unidadDibujo.size = size;
        unidadDibujo.trazo = new Trazo(new Path(), paint, init);
        unidadDibujo.relleno = new Trazo(new Path(), paint, init);

        unidadDibujo.oval = new Trazo(new RectF(), paint);
        if (pain_relleno != null) {
            unidadDibujo.oval_relleno = new Trazo(new RectF(), pain_relleno);
        }
        unidadDibujo.nodo = nodo;
        unidadDibujo.estado = nuevo;
        return unidadDibujo;
    }

    public Trazo getTrazo() {
        return trazo;
    }

    public Trazo getRelleno() {
        return relleno;
    }

    public int getColor() {
        return color;
    }

    public float getSize() {
        return size;
    }

    public void setSize(float size) {
        this.size = size;
    }

    public Trazo getRect() {
        return rect;
    }

    public Trazo getRect_relleno() {
        return rect_relleno;
    }

    public Trazo getOval() {
        return oval;
    }

    public Trazo getOval_relleno() {
        return oval_relleno;
    }
}
