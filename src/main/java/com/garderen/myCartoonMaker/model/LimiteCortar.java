/*
 * Builds the state for a rectangular crop boundary: a translucent blue fill paint, a square size
 * twice the given base, and four identical edge handle icons at half the base size, each with its
 * own position and starting disabled.
 */
package com.garderen.myCartoonMaker.model;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;

import com.garderen.myCartoonMaker.R;

public class LimiteCortar {
    public boolean enabled;
    public Rect rect = new Rect();
    public Paint p = new Paint();

    public ItemMenu right_icon;
    public ItemMenu left_icon;
    public ItemMenu top_icon;
    public ItemMenu bottom_icon;

    public boolean touch_nodo_right_icon;
    public boolean touch_nodo_left_icon;
    public boolean touch_nodo_top_icon;
    public boolean touch_nodo_bottom_icon;

    public int size_x;
    public int size_y;

    public LimiteCortar(int tam, Context context) {
        p.setColor(Color.rgb(2, 176, 251));
        // The alpha must be set after the colour, because setColor replaces the whole ARGB value
        // and would undo an earlier setAlpha; the result is this blue at alpha 100 of 255.
        p.setAlpha(100);
        size_x = size_y = tam * 2;

        // Handles are half the base size, rounded, so tam 80 gives 40 by 40 pixel icons while
        // size_x and size_y become 160.
        float size = 0.50f * tam;


        // Each handle decodes and scales the resource on its own, so the four icons hold separate
        // bitmaps.
        right_icon = new ItemMenu(Bitmap.createScaledBitmap(BitmapFactory.decodeResource(context.getResources(), R.drawable.icon_nodo_recize), Math.round(size), Math.round(size), false), 1);
        left_icon = new ItemMenu(Bitmap.createScaledBitmap(BitmapFactory.decodeResource(context.getResources(), R.drawable.icon_nodo_recize), Math.round(size), Math.round(size), false), 1);
        top_icon = new ItemMenu(Bitmap.createScaledBitmap(BitmapFactory.decodeResource(context.getResources(), R.drawable.icon_nodo_recize), Math.round(size), Math.round(size), false), 1);
        bottom_icon = new ItemMenu(Bitmap.createScaledBitmap(BitmapFactory.decodeResource(context.getResources(), R.drawable.icon_nodo_recize), Math.round(size), Math.round(size), false), 1);
        right_icon.pos = new Coordenada();
        right_icon.isEnabled = false;

        left_icon.pos = new Coordenada();
        left_icon.isEnabled = false;

        top_icon.pos = new Coordenada();
        top_icon.isEnabled = false;

        bottom_icon.pos = new Coordenada();
        bottom_icon.isEnabled = false;
    }
}
