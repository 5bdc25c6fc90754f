/*
 * Builds a full-area overlay: a translucent dark fill over the given width and height, a white
 * bold message paint, and a clapperboard image scaled to a third of the height and centered.
 */
package com.garderen.myCartoonMaker.model;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Typeface;

import com.garderen.myCartoonMaker.R;
import com.garderen.myCartoonMaker.service.AnimationPlusService;

public class Modal {
    public boolean isActive;
    public Rect rect;
    public Paint paint;
    public Paint paint_mensaje;
    public String mensaje;
    public Coordenada cord_mensaje;
    public Bitmap clapper;
    public Coordenada cord_clapper;
    public int cant_activo = 0;
    public boolean isBlockForEvent;


    public Modal(boolean isActive, int ancho, int alto, int textSize, Context context, boolean isBlockForEvent) {
        this.isActive = isActive;
        this.isBlockForEvent = isBlockForEvent;
        rect = new Rect();
        rect.top = 0;
        rect.left = 0;
        rect.right = ancho;
        rect.bottom = alto;
        paint = new Paint();
        // Paint's default colour is opaque black, so alpha 180 of 255 gives a translucent black
        // fill.
        paint.setAlpha(180);
        paint_mensaje = new Paint();
        paint_mensaje.setColor(Color.WHITE);
        paint_mensaje.setStyle(Paint.Style.FILL);
        Typeface todaysFont = Typeface.create(Typeface.SANS_SERIF, Typeface.BOLD);
        paint_mensaje.setTypeface(todaysFont);
        paint_mensaje.setTextSize(textSize);
        AnimationPlusService.spToPx((float) textSize, context);

        clapper = BitmapFactory.decodeResource(context.getResources(), R.drawable.clapperboard);
        // The image is a square of side alto / 3 with integer division, so alto 900 gives 300. An
        // alto below 3 gives size 0, which createScaledBitmap rejects with an exception.
        clapper = Bitmap.createScaledBitmap(clapper, alto / 3, alto / 3, false);


        // Integer division runs before the float casts: with ancho 1600, alto 900 and textSize 50
        // the message point is (775, 438), because 50 / 4 truncates to 12.
        cord_mensaje = new Coordenada((float) (ancho / 2 - textSize / 2), (float) (alto / 2) - (float) (textSize / 4));
        cord_clapper = new Coordenada(ancho / 2 - clapper.getWidth() / 2, alto / 2 - clapper.getHeight() / 2);
    }
}
