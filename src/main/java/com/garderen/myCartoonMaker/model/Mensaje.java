package com.garderen.myCartoonMaker.model;

/**
 * Result of a file operation: codigo 1 on success, 0 on failure with the path in mensaje.
 */
public class Mensaje {

    public int codigo;
    public String mensaje;

    public Mensaje(int codigo, String mensaje) {
        this.codigo = codigo;
        this.mensaje = mensaje;
    }
}
