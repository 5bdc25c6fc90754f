/*
 * Builds a cursor drawn as a round-capped line plus filled circles in one colour and stroke width,
 * with three icons each scaled to a square of the given size.
 */
package com.garderen.myCartoonMaker.model;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Paint;
import android.graphics.Path;

import com.garderen.myCartoonMaker.R;

public class MoveCursor {
    public ItemMenu arrow;
    public ItemMenu confirm;
    public ItemMenu cancel;
    public boolean is_enabled;
    public float raduis_init;
    public float raduis_end;
    /**
     * line starts empty, and cord_init stays null until assigned.
     */
    public Path line = new Path();
    public Coordenada cord_init;
    public Paint line_paint = new Paint();
    public Paint circle_paint = new Paint();

    public MoveCursor(int color, float stroke_width, Context context, int tamanioIcon) {
        line_paint.setStyle(Paint.Style.STROKE);
        line_paint.setStrokeCap(Paint.Cap.ROUND);
        line_paint.setColor(color);
        line_paint.setStrokeWidth(stroke_width);

        // The circle paint uses FILL, so its stroke width and cap do not change how filled circles
        // are drawn.
        circle_paint.setStyle(Paint.Style.FILL);
        circle_paint.setStrokeCap(Paint.Cap.ROUND);
        circle_paint.setColor(color);
        circle_paint.setStrokeWidth(stroke_width);

        // Both radii scale with the stroke width: a width of 4 gives 8 for raduis_init and 12 for
        // raduis_end.
        raduis_end = 3 * stroke_width;
        raduis_init = 2 * stroke_width;


        arrow = new ItemMenu(Bitmap.createScaledBitmap(BitmapFactory.decodeResource(context.getResources(), R.drawable.move_actions_icon), tamanioIcon, tamanioIcon, false), 1);
        confirm = new ItemMenu(Bitmap.createScaledBitmap(BitmapFactory.decodeResource(context.getResources(), R.drawable.cortar_ok_icon), tamanioIcon, tamanioIcon, false), 1);
        cancel = new ItemMenu(Bitmap.createScaledBitmap(BitmapFactory.decodeResource(context.getResources(), R.drawable.remove_icon), tamanioIcon, tamanioIcon, false), 1);

    }
}
