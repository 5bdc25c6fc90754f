/*
 * Trazo is one stroke of a drawing: a Path and the Paint it is drawn with, plus the recorded
 * points that build it. Each of its three constructors fits one kind of shape. One takes a
 * free-hand path and its start coordinate, one takes a rectangle with a rounded-corner flag, and
 * one takes an oval's bounding box. Callers record each point with addTipos as the stroke grows,
 * tagging whether it is a move or a quadratic segment and whether it belongs to the outline or the
 * fill.
 */
package com.garderen.myCartoonMaker.model;

import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;

import java.util.ArrayList;
import java.util.List;

public class Trazo {
    public static final String TIPO_MOVE_TRAZO = "MOVE_TRAZO";
    public static final String TIPO_MOVE_RELLENO = "MOVE_RELLENO";
    public static final String TIPO_QUADTO_TRAZO = "QUADTO_TRAZO";
    public static final String TIPO_QUADTO_RELLENO = "QUADTO_RELLENO";

    private Path path;
    private Paint paint;

    public Coordenada init;
    private List<TipoTrazo> tipos;

    public boolean is_rect_round;

    public RectF rect;
    public RectF oval;

    public Trazo(Path path, Paint paint, Coordenada init) {
        this.path = path;
        this.paint = paint;
        this.init = init;
        tipos = new ArrayList<>();
    }

    /**
     * A rectangle stroke gets an empty Path and leaves init and oval null, so the shape comes only
     * from rect and is_rect_round.
     */
    public Trazo(RectF rectF, Paint paint, boolean is_rect_round) {

        this.is_rect_round = is_rect_round;

        this.rect = rectF;
        this.paint = paint;

        path = new Path();
        tipos = new ArrayList<>();
    }

    /**
     * An oval stroke gets an empty Path and leaves init and rect null; is_rect_round stays false.
     */
    public Trazo(RectF value_oval, Paint paint) {
        this.oval = value_oval;
        this.paint = paint;

        path = new Path();
        tipos = new ArrayList<>();
    }

    public Path getPath() {
        return path;
    }

    public Paint getPaint() {
        return paint;
    }

    /**
     * Points are kept in the order they are added, and duplicates are kept, so the list can replay
     * the stroke step by step.
     */
    public void addTipos(String tipo, float x, float y) {
        tipos.add(new TipoTrazo(tipo, x, y));
    }

    public List<TipoTrazo> getTipos() {
        return tipos;
    }

    public void setPath(Path newPath) {
        path = newPath;
    }
}
