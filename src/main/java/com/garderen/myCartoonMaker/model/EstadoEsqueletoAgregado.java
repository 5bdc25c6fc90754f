/*
 * Holds id_accesorio, id_grupo and a starting frame frameDesde. isActive is true with the
 * three-argument constructor and chosen by the caller with the four-argument one. Both
 * constructors take frameDesde first.
 */
package com.garderen.myCartoonMaker.model;

public class EstadoEsqueletoAgregado {
    public int id_accesorio;
    public int frameDesde;
    public boolean isActive;
    public String id_grupo;

    public EstadoEsqueletoAgregado(int frameDesde, int id_accesorio, String id_grupo) {
        this.frameDesde = frameDesde;
        this.id_accesorio = id_accesorio;
        this.id_grupo = id_grupo;
        this.isActive = true;
    }

    public EstadoEsqueletoAgregado(int frameDesde, int id_accesorio, String id_grupo, boolean isActive) {
        this.frameDesde = frameDesde;
        this.id_accesorio = id_accesorio;
        this.id_grupo = id_grupo;
        this.isActive = isActive;
    }
}
