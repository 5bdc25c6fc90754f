/*
 * Catalogue entry pairing a string id with its bitmap; the constructor leaves tipo at 0, which
 * matches none of the TIPO constants 1 to 3.
 */
package com.garderen.myCartoonMaker.model;

import android.graphics.Bitmap;

public class ItemModel {
    public static final int TIPO_FREE = 1;
    public static final int TIPO_REWARD = 2;
    public static final int TIPO_PREMIUM = 3;
    public Bitmap bitmap;
    public String id;
    public int tipo;

    public ItemModel(String id, Bitmap bitmap) {
        this.id = id;
        this.bitmap = bitmap;
    }

}
