/*
 * A Realm-persisted record with a string primary key, a starting frame number, an int accessory
 * id, a string group id and an active flag. Each field has only a plain getter and setter.
 */
package com.garderen.myCartoonMaker.Entities;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

public class EstadoEsqueletoAgregadoentity extends RealmObject {

    @PrimaryKey
    private String id;
    private int frameDesde;
    private int id_accesorio;
    private String id_grupo;
    private boolean isActive;

    /**
     * Realm needs a public no-argument constructor. This one leaves id and id_grupo null, both
     * ints at 0 and isActive false.
     */
    public EstadoEsqueletoAgregadoentity() {
    }

    public int getFrameDesde() {
        return frameDesde;
    }

    public void setFrameDesde(int frameDesde) {
        this.frameDesde = frameDesde;
    }

    public int getId_accesorio() {
        return id_accesorio;
    }

    public void setId_accesorio(int id_accesorio) {
        this.id_accesorio = id_accesorio;
    }

    public String getId_grupo() {
        return id_grupo;
    }

    public void setId_grupo(String id_grupo) {
        this.id_grupo = id_grupo;
    }

    public boolean isActive() {
        return isActive;
    }

    public void setActive(boolean active) {
        isActive = active;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }
}
