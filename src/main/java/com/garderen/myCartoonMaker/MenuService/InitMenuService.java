/*
 * Builds the start screen's buttons: it loads the title label bitmaps, chosen by the default
 * locale, and the start, tutorial and info icons, and scales them. It wraps them in ItemMenu
 * objects stored on the given Init and sets each item's translation matrices for placement. The
 * Init is then attached to menuDraw before the two AnimationPlusService calls, which receive only
 * menuDraw.
 */
package com.garderen.myCartoonMaker.MenuService;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.garderen.myCartoonMaker.R;
import com.garderen.myCartoonMaker.model.Init;
import com.garderen.myCartoonMaker.model.ItemMenu;
import com.garderen.myCartoonMaker.model.MenuDraw;
import com.garderen.myCartoonMaker.service.AnimationPlusService;

import java.util.Locale;

public class InitMenuService {

    public static void createBotonoesInit(MenuDraw menuDraw, int width, int height, Context context, Init init, Bitmap fondo) {
        init.fondo = fondo;

        int mis_historias = 0;
        int tutorial = 0;

        // Only a Spanish default language picks the Spanish stories label; the tutorial label is
        // the same drawable in both branches.
        if(Locale.getDefault().getLanguage().equals("es")){
            mis_historias = R.drawable.text_mis_historias;
            tutorial = R.drawable.text_tutorial;
        }else{
            mis_historias = R.drawable.text_my_stories;
            tutorial = R.drawable.text_tutorial;
        }

        // Decoded only to read the tutorial label's aspect ratio; with TAMANIO_ITEM 200, TAM is
        // 160, and a 400x100 label gives ALTO 160*100/400 = 40, which both labels are then scaled
        // to.
        Bitmap preload = BitmapFactory.decodeResource(context.getResources(),tutorial);

        int TAM = (int) (menuDraw.TAMANIO_ITEM * 0.8);
        int ALTO = (TAM * preload.getHeight()) / preload.getWidth();

        //calculo bitmaps
        Bitmap bit_mis_historias = BitmapFactory.decodeResource(context.getResources(),mis_historias);
        bit_mis_historias = Bitmap.createScaledBitmap(bit_mis_historias, TAM, ALTO, false);

        Bitmap bit_tutorial = BitmapFactory.decodeResource(context.getResources(),tutorial);
        bit_tutorial = Bitmap.createScaledBitmap(bit_tutorial, TAM, ALTO, false);

        Bitmap bit_historia = BitmapFactory.decodeResource(context.getResources(),R.drawable.btn_start);
        Bitmap bit_tutorial2 = BitmapFactory.decodeResource(context.getResources(),R.drawable.nube_tutorial);
        Bitmap bit_not_ad = BitmapFactory.decodeResource(context.getResources(),R.drawable.get_premium_icon);

        int tam_width = menuDraw.TAMANIO_ITEM;
        // Keeps the start button's aspect ratio with integer math, e.g. a 300x450 image at width
        // 200 gives 450*200/300 = 300; the tutorial cloud below is scaled to this same size.
        int tam_heigth = (bit_historia.getHeight() * tam_width) / bit_historia.getWidth();

        bit_historia = Bitmap.createScaledBitmap(bit_historia, tam_width, tam_heigth, false);
        init.btn_historia = new ItemMenu(bit_historia,bit_mis_historias,1.2f);

        bit_tutorial2 = Bitmap.createScaledBitmap(bit_tutorial2, tam_width,tam_heigth, false);
        init.btn_video = new ItemMenu(bit_tutorial2,bit_tutorial,1.2f);

        Bitmap bit_info = BitmapFactory.decodeResource(context.getResources(),R.drawable.info_icon);
        // The info icon is square, e.g. SIZE_MENU 90 gives a 60x60 bitmap.
        bit_info = Bitmap.createScaledBitmap(bit_info, (int)(menuDraw.SIZE_MENU/1.5),(int)(menuDraw.SIZE_MENU/1.5), false);

        init.btn_informe = new ItemMenu(bit_info,1.2f);
        // Centres the start button on the screen, e.g. a 1080x1920 screen and a 200x300 button
        // give a translation of (440, 810).
        float translateX = (menuDraw.screen_size_x / 2) - (init.btn_historia.bitmap.getWidth() / 2);
        float translateY = (menuDraw.screen_size_y / 2) - (init.btn_historia.bitmap.getHeight() / 2);

        init.btn_historia.matrix.setTranslate(translateX, translateY);
        init.btn_video.matrix.setTranslate(0, 0);
        init.btn_informe.matrix.setTranslate(width - (2*init.btn_informe.bitmap.getHeight()), menuDraw.screen_size_y - (2*init.btn_informe.bitmap.getHeight()));
        init.btn_informe.matrix.setTranslate(width - (2*init.btn_informe.bitmap.getHeight()), menuDraw.screen_size_y - (2*init.btn_informe.bitmap.getHeight()));

        // Centres the label horizontally on the button and puts its top 2.5 label heights above
        // the button's bottom edge, e.g. 810 + 300 - 2.5*40 = 1010.
        init.btn_historia.matrix_dibujo.setTranslate(translateX + init.btn_historia.bitmap.getWidth()/2 - bit_mis_historias.getWidth()/2, translateY + init.btn_historia.bitmap.getHeight() -(2.5f*bit_mis_historias.getHeight()));
        init.btn_video.matrix_dibujo.setTranslate(0 + init.btn_historia.bitmap.getWidth()/2 - bit_tutorial.getWidth()/2, 0 + init.btn_video.bitmap.getHeight() -(2.5f*bit_tutorial.getHeight()));

        menuDraw.init = init;
        AnimationPlusService.calcularCentroItems(menuDraw);
        AnimationPlusService.cacularShakes(menuDraw);

    }
}
