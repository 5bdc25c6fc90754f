/*
 * Describes a drawable figure: its position and center, a node list, drawing units and a set of
 * flags. Most of this is exposed as public fields, with a few accessors. The constructor creates
 * only the unidadesDibujo list and sets five flags, so pos, posCentro, nodos and tamanio stay null
 * until assigned.
 */
package com.garderen.myCartoonMaker.model;

import java.util.ArrayList;
import java.util.List;

public class Esqueleto {//Dibujo

    public Coordenada pos;
    public List<Nodo> nodos;
    public UnidadDibujo unidadDibujoActual;
    public List<UnidadDibujo> unidadesDibujo;
    public int id;
    private int idImagen;
    public boolean isModificado;
    public Coordenada posCentro;
    public Tamanio tamanio;
    public Coordenada init;
    public int[] orden_render_nodo;
    public boolean isTemporal;
    public boolean is_face_animate;
    public boolean isDisenio;
    public boolean is_accesorio_fondo;
    public String nombre_tipo_esqueleto;
    public boolean is_selectable;
    public boolean is_reorderable;
    public boolean is_be_transparente;
    public int id_accesorio;

    public Esqueleto()
    {

        // New figures start selectable, reorderable and allowed to be transparent. isDisenio and
        // is_accesorio_fondo are false, and the remaining booleans keep Java's default of false.
        isDisenio = false;
unidadesDibujo=new ArrayList<>();
        is_accesorio_fondo=false;
        is_selectable =true;
        is_reorderable =true;
        is_be_transparente =true;
    }

    public Coordenada getPos() {
        return pos;
    }

    public List<Nodo> getNodos() {
        return nodos;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public Coordenada getPosCentro() {
        return posCentro;
    }

    public int getIdImagen() {
        return idImagen;
    }

    public void setIdImagen(int idImagen) {
        this.idImagen = idImagen;
    }

    public void setPosCentro(Coordenada posCentro) {
        this.posCentro = posCentro;
    }

    /**
     * Stores the given reference, so later setPos(x, y) calls change the caller's Coordenada
     * object itself.
     */
    public void setPos(Coordenada cord_renderizado_centrado_en_imagen) {
        pos=cord_renderizado_centrado_en_imagen;

    }
    /**
     * Mutates the existing pos instead of creating one. pos must already be set, or this throws
     * NullPointerException.
     */
    public void setPos(float  x,float  y) {
        pos.setX(x);
        pos.setY(y);

    }
    /**
     * Likewise, posCentro must first be set through setPosCentro(Coordenada), or this throws
     * NullPointerException.
     */
    public void setPosCentro(float  x,float  y) {
        posCentro.setX(x);
        posCentro.setY(y);

    }

    public void setNodos(List<Nodo> nodos) {
        this.nodos = nodos;
    }
}
