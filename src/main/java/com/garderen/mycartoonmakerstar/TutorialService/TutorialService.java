/*
 * Three parallel arrays describe two video entries, with index 0 and index 1 matching across icon,
 * name and url_videos. The names stay null until inicializarItemsVideos fills them from string
 * resources.
 */
package com.garderen.mycartoonmakerstar.TutorialService;

import android.content.Context;

import com.garderen.mycartoonmakerstar.R;

public class TutorialService {

    public static String[] itemname_videos = new String[2];

    public static  Integer[] imgid_videos = {
            R.drawable.mcm_presentation_icon,
            R.drawable.mcm_tuto_icon
    };
    public static final String[] url_videos = {
            "NHi01eLExlA",
            "iSrpicFNtbg"
    };

    public static void inicializarItemsVideos(Context cxt) {
        /*VIDEOS*/
        itemname_videos[0] = cxt.getResources().getString(R.string.txt_tutorial_presentacion);
        itemname_videos[1] = cxt.getResources().getString(R.string.txt_tutorial_animacion);
    }
}
