/*
 * Plain holder for one tutorial overlay element: whether it is shown, its bitmap and paint, and
 * where it is drawn.
 */
package com.garderen.myCartoonMaker.model;

import android.graphics.Bitmap;
import android.graphics.Paint;

public class TutorialItem {
    public boolean isActive;
    public Paint paint;
    public Bitmap bitmap;
    public Coordenada cordenada;
}
