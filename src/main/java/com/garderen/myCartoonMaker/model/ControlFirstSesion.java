/*
 * Holds two int codes that tell a first session apart from later ones, and a set of string keys,
 * each equal to its own constant's name.
 */
package com.garderen.myCartoonMaker.model;

public class ControlFirstSesion {

    public final static int FIRST_TIME = 1;
    public final static int MANY = 2;
    public final static String IS_FIRTS_SESION="IS_FIRTS_SESION";
    /**
     * Only IS_FIRTS_SESION is final. The other keys are non-final statics, so any code can
     * reassign them at runtime.
     */
    public static String ENTER_TUTORIAL="ENTER_TUTORIAL";
    public static String ENTER_DIBUJO="ENTER_DIBUJO";
    public static String ENTER_ANIMATION ="ENTER_ANIMATION";
    public static String ENTER_BACK ="ENTER_BACK";
    public static String SAVE_BACKUP ="SAVE_BACKUP";
    public static String SAVE_DIBUJO ="SAVE_DIBUJO";
    public static String SAVE_ANIMATION ="SAVE_ANIMATION";
    public static String CREATE_GIF ="CREATE_GIF";
    public static String CREATE_VIDEO ="CREATE_VIDEO";
    public static String SHOW_CARTEL_VIDEO ="SHOW_CARTEL_VIDEO";
    public static String SHOW_CARTEL_VIDEO_ACCESORIO ="SHOW_CARTEL_VIDEO_ACCESORIO";

}
