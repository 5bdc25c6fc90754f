/*
 * Holds a destination value, a background bitmap and four menu buttons, with no behaviour.
 */
package com.garderen.myCartoonMaker.model;

import android.graphics.Bitmap;

public class Init {
    public long destino;
    public Bitmap fondo;
    public ItemMenu btn_premium;
    public ItemMenu btn_video;
    public ItemMenu btn_historia;
    public ItemMenu btn_informe;
}
