/*
 * A Realm-persisted drawing record with a string primary key, an int skeleton type and a long
 * number. It also holds an ordered list of NodoDibujoEntity children and three boolean flags named
 * temporal, modified and pre-design. The class has only accessors, and the constructor makes sure
 * a new object starts with a non-null, empty node list.
 */
package com.garderen.myCartoonMaker.Entities;

import io.realm.RealmList;
import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

public class DibujoEntity extends RealmObject {
    @PrimaryKey
    private String id;
    private int tipo_esqueleto;
    /**
     * A RealmList keeps its insertion order, so the order in which nodes are added is the order
     * getNodos returns them.
     */
    private RealmList<NodoDibujoEntity> nodos;
    private long nro_dibujo;
    private boolean isTemporal;
    private boolean isModificado;
    private boolean isPredisenio;

    /**
     * Starting with an empty unmanaged list lets callers add nodes at once without a null check,
     * though setNodos can still replace the list, even with null.
     */
    public DibujoEntity() {
        this.nodos = new RealmList<>();
    }

    public String getId(){
        return id;
    }

    public void setId(String id){
        this.id = id;
    }

    public int getTipo_esqueleto() {
        return tipo_esqueleto;
    }

    public void setTipo_esqueleto(int tipo_esqueleto) {
        this.tipo_esqueleto = tipo_esqueleto;
    }

    public RealmList<NodoDibujoEntity> getNodos() {
        // This returns the field itself, not a copy, so adding to the result changes this entity's
        // list.
        return nodos;
    }

    public void setNodos(RealmList<NodoDibujoEntity> nodos) {
        this.nodos = nodos;
    }

    public long getNro_dibujo() {
        return nro_dibujo;
    }

    public void setNro_dibujo(long nro_dibujo) {
        this.nro_dibujo = nro_dibujo;
    }

    public boolean isTemporal() {
        return isTemporal;
    }

    public void setTemporal(boolean temporal) {
        isTemporal = temporal;
    }

    public boolean isModificado() {
        return isModificado;
    }

    public void setModificado(boolean modificado) {
        isModificado = modificado;
    }

    public boolean isPredisenio() {
        return isPredisenio;
    }

    public void setPredisenio(boolean predisenio) {
        isPredisenio = predisenio;
    }
}
