/*
 * Counts uses of an item in the default SharedPreferences, keyed by the item string, and decides
 * from that count whether the item is blocked. saveCountBlock writes the count and checkBlockItem
 * reads it.
 */
package com.garderen.myCartoonMaker.service;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.preference.PreferenceManager;

public class BlockItemService {

    public static void saveCountBlock(String item, Context context) {
        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
        int count = sharedPreferences.getInt(item, 0);
        //sumo 1
        count++;

        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putInt(item, count);
        // commit writes to disk at once, so a check made right after this call sees the new count.
        editor.commit();
    }

    /**
     * Returns 2 when the count is 0 and type is 2, or when the count is a positive multiple of
     * q_version_free. It returns 1 otherwise. With q_version_free 3, counts 3 and 6 give 2 and
     * counts 1, 2 and 4 give 1. A q_version_free of 0 throws ArithmeticException once the count is
     * above 0.
     */
    public static int checkBlockItem(String valor, Context context, int q_version_free, int type) {

        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
        int count = sharedPreferences.getInt(valor, 0);
        if (count == 0 && type == 2) {
            return 2;
        } else if (count > 0 && count % q_version_free == 0) {
            return 2;
        } else {
            return 1;
        }

    }

}
