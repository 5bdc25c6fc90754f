/*
 * Realm-persisted record linked to one DibujoEntity that stores an image path, a node number,
 * integer sizes, float position and gravity pairs, and an accessory flag with a type number. Every
 * member is a plain getter or setter with no checks, so the values kept are whatever the caller
 * last set.
 */
package com.garderen.myCartoonMaker.Entities;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

public class NodoDibujoEntity extends RealmObject{
    /**
     * Realm keys stored objects by this id; nothing here generates it, so callers must assign a
     * distinct value before saving.
     */
    @PrimaryKey
    private String id;
    /**
     * Realm link to a DibujoEntity object; it is package-private, unlike the other fields.
     */
    DibujoEntity dibujoEntity;
    private String path;
    /**
     * No constructor assigns these, so unset ints stay 0 and the floats below stay 0.0.
     */
    private int nro_nodo,size_x,size_y,tipo_accesorio;
    private float pos_x,pos_y,grav_x,grav_y;
    private boolean is_accesorio;

    public NodoDibujoEntity() {
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public DibujoEntity getDibujoEntity() {
        return dibujoEntity;
    }

    /**
     * Stores the object reference itself, despite the id-like parameter name; passing null clears
     * the link.
     */
    public void setDibujoEntity(DibujoEntity _id_dibujo) {
        this.dibujoEntity = _id_dibujo;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public int getNro_nodo() {
        return nro_nodo;
    }

    public void setNro_nodo(int nro_nodo) {
        this.nro_nodo = nro_nodo;
    }

    public float getPos_x() {
        return pos_x;
    }

    public void setPos_x(float pos_x) {
        this.pos_x = pos_x;
    }

    public float getPos_y() {
        return pos_y;
    }

    public void setPos_y(float pos_y) {
        this.pos_y = pos_y;
    }

    public float getGrav_x() {
        return grav_x;
    }

    public void setGrav_x(float grav_x) {
        this.grav_x = grav_x;
    }

    public float getGrav_y() {
        return grav_y;
    }

    public void setGrav_y(float grav_y) {
        this.grav_y = grav_y;
    }

    public int getSize_x() {
        return size_x;
    }

    public void setSize_x(int size_x) {
        this.size_x = size_x;
    }

    public int getSize_y() {
        return size_y;
    }

    public void setSize_y(int size_y) {
        this.size_y = size_y;
    }

    /**
     * The name doubles the prefix because the field is already called is_accesorio.
     */
    public boolean isIs_accesorio() {
        return is_accesorio;
    }

    public void setIs_accesorio(boolean is_accesorio) {
        this.is_accesorio = is_accesorio;
    }

    public int getTipo_accesorio() {
        return tipo_accesorio;
    }

    public void setTipo_accesorio(int tipo_accesorio) {
        this.tipo_accesorio = tipo_accesorio;
    }
}
