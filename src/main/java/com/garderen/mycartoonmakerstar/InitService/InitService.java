/*
 * Decodes the fondoinit drawable and scales it to exactly width by height. Filtering is off
 * (false), so scaling samples pixels without smoothing.
 */
package com.garderen.mycartoonmakerstar.InitService;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.garderen.mycartoonmakerstar.R;

public class InitService {


    static public Bitmap createFondoInit(Context context, int width, int height){
        Resources res = context.getResources();
        Bitmap bm = BitmapFactory.decodeResource(res, R.drawable.fondoinit);
        bm = Bitmap.createScaledBitmap(bm, width, height, false);

        return bm;
    }
}
