/*
 * Realm-persisted record linked to one DibujoEntity, holding a type string, a node number, a color
 * int, a size and a position; every accessor reads or writes its field unchanged.
 */
package com.garderen.myCartoonMaker.Entities;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

public class TrazoEntity extends RealmObject{
    @PrimaryKey
    private String id;
    /**
     * Realm link to a DibujoEntity object; null leaves it unlinked.
     */
    private DibujoEntity dibujo;
    private String tipo;
    /**
     * A plain number, not a Realm link, so no stored node is checked against it.
     */
    private int nodo_id;
    private int color;
    private float size,pos_x, pos_y;

    public TrazoEntity() {
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public DibujoEntity getDibujo() {
        return dibujo;
    }

    public void setDibujo(DibujoEntity dibujo) {
        this.dibujo = dibujo;
    }

    public int getNodo_id() {
        return nodo_id;
    }

    /**
     * Assigns without this because the parameter name differs from the field.
     */
    public void setNodo_id(int nodoid) {
        nodo_id = nodoid;
    }

    public int getColor() {
        return color;
    }

    public void setColor(int color) {
        this.color = color;
    }

    public float getSize() {
        return size;
    }

    public void setSize(float size) {
        this.size = size;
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

    public String getTipo() {
        return tipo;
    }

    public void setTipo(String tipo) {
        this.tipo = tipo;
    }
}
