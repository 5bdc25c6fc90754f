/*
 * Holds a string with its position and the TextPaint used for it; the empty constructor leaves all
 * three null.
 */
package com.garderen.myCartoonMaker.model;

import android.text.TextPaint;

public class ItemText {
    public TextPaint paint;
    public Coordenada pos;
    public String text;
    public ItemText()
    {}

    public ItemText(String text,Coordenada pos, TextPaint paint)
    {
        this.text=text;
        this.pos=pos;
        this.paint=paint;
    }
}
