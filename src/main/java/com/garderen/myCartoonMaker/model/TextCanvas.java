/*
 * Builds on-screen text labels, each pairing a string with its text and background paints, an
 * anchor coordinate and a background rectangle. The factory methods size the text and rectangle
 * from one shared static Rect that Paint.getTextBounds fills. getCoordenadaMsj therefore uses
 * whatever bounds the last measuring call left there, and every caller shares that one Rect.
 */
package com.garderen.myCartoonMaker.model;

import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Typeface;

import com.garderen.myCartoonMaker.R;

public class TextCanvas {

    public Coordenada cord;
    public RectF rect;
    public Paint paint; //Letra
    public Paint painRect; //Rect
    public String text;
    public boolean is_enabled;
    public int count_duration;
    public String text_limit;
    public String text_next_frame;

    /**
     * Shared measuring buffer; it starts empty, so calling getCoordenadaMsj before any measurement
     * adds no text-height offset.
     */
    static Rect textBounds = new Rect();

    public static TextCanvas createText(String txt, Coordenada cord){
        TextCanvas textCanvas = new TextCanvas();
        textCanvas.paint = new Paint();
        textCanvas.painRect = new Paint();

        textCanvas.paint.setColor(Color.WHITE);
        // A fixed size of 40 pixels, not scaled by screen density.
        textCanvas.paint.setTextSize(40f);
        textCanvas.paint.setTypeface(Typeface.create("Arial", Typeface.BOLD));
        textCanvas.cord = new Coordenada(cord.getX(), cord.getY());
        textCanvas.text = txt;

        textCanvas.painRect.setColor(Color.DKGRAY);
        return textCanvas;
    }

    public static TextCanvas createTextUp(MenuDraw menuDraw){
        TextCanvas textCanvas = new TextCanvas();
        float[]values_btn = new float[9];
        menuDraw.btn_record.matrix.getValues(values_btn);

        textCanvas.paint = new Paint();
        textCanvas.painRect = new Paint();
        textCanvas.paint.setColor(Color.BLACK);
        textCanvas.paint.setTextSize(40f);
        textCanvas.paint.setTypeface(Typeface.create("Arial", Typeface.BOLD));
        textCanvas.text = menuDraw.context.getString(R.string.txt_grabando);
        textCanvas.text_limit = menuDraw.context.getString(R.string.txt_max_per_audio);
        textCanvas.text_next_frame = menuDraw.context.getString(R.string.txt_start_other_audio);
        textCanvas.painRect.setColor(Color.LTGRAY);

        textCanvas.paint.getTextBounds(textCanvas.text, 0, textCanvas.text.length(), textBounds);
        // Places the text 1.1 button widths right of the record button, with its baseline at the
        // button's middle plus half the text height. For example, a button at (50,100) sized 80x80
        // with text height 30 gives (138,155).
        float init_x = values_btn[Matrix.MTRANS_X] + (menuDraw.btn_record.bitmap.getWidth() * 1.1f);
        float init_y = values_btn[Matrix.MTRANS_Y] + (menuDraw.btn_record.bitmap.getHeight()/2) + (textBounds.height()/2);
        textCanvas.cord = new Coordenada(init_x, init_y);

        // Padding: 10% of the width on the left, 50% on the right, and 30% of the height above the
        // text top and below the baseline.
        textCanvas.rect = new RectF(textCanvas.cord.getX()  - (textBounds.width() * 0.1f),
                textCanvas.cord.getY() - textBounds.height() - (textBounds.height() * 0.30f),
                textCanvas.cord.getX()  + textBounds.width() + (textBounds.width() * 0.5f),
                textCanvas.cord.getY() + (textBounds.height() * 0.30f) );

        return textCanvas;
    }
    public static void createFondoMsj(Animation animation){
        // Needs animation.msj with paint, text and cord already set, and replaces its rect.
        animation.msj.paint.getTextBounds(animation.msj.text, 0, animation.msj.text.length(), textBounds);
        // The bottom works out to cord.y + 0.6 of the text height; with height 30 the rect spans
        // from y-33 to y+18.
        float new_cord_y = animation.msj.cord.getY() -textBounds.height()/2;
        animation.msj.rect = new RectF(animation.msj.cord.getX() - (textBounds.width() * 0.1f),
                animation.msj.cord.getY() - textBounds.height() - (textBounds.height() * 0.1f),
                animation.msj.cord.getX() + textBounds.width() + (textBounds.width() * 0.1f),
                new_cord_y + textBounds.height() + (textBounds.height() * 0.1f) );
    }

    public static Coordenada getCoordenadaMsj(ItemMenu btn){
        float[]values_btn = new float[9];
        btn.matrix.getValues(values_btn);
        float init_x = values_btn[Matrix.MTRANS_X] + btn.bitmap.getWidth() * 1.1f;
        // Uses textBounds as left by the last measuring call rather than measuring again.
        float init_y = values_btn[Matrix.MTRANS_Y] + btn.bitmap.getHeight()/2 + textBounds.height()/2;
        return new Coordenada(init_x, init_y);
    }
}
