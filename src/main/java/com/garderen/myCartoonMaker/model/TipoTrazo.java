/*
 * Pairs a stroke kind string, such as area or rotation, with a coordinate built from the given x
 * and y values.
 */
package com.garderen.myCartoonMaker.model;

public class TipoTrazo {

    private String tipo; //area, rotation,
    private Coordenada coordenada;

    public TipoTrazo(String tipo, float coordenadaX, float coordenadaY){
        this.tipo = tipo;
        this.coordenada = new Coordenada(coordenadaX, coordenadaY);
    }

    public String getTipo() {
        return tipo;
    }

    public Coordenada getCoordenada() {
        return coordenada;
    }
}
