/*
 * Carries a connection status code and whether premium access is active.
 */
package com.garderen.myCartoonMaker.model;

public class PremiumData {

    public int estado_conexion;
    public boolean is_premium;
}
