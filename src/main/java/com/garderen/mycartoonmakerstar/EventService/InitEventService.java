/*
 * Handles touches on the start screen's three buttons (historia, informe, video). On touch-down
 * the first button hit is marked as touched and starts its increment effect. On touch-up a button
 * acts only if it was marked and the finger is still inside it, and then DrawActivity opens the
 * policy dialog, switches to the animation menu or opens the video screen.
 */
package com.garderen.mycartoonmakerstar.EventService;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;

import com.garderen.myCartoonMaker.Interfaces.InterfaceInit;
import com.garderen.myCartoonMaker.MenuService.MenuService;
import com.garderen.myCartoonMaker.model.MenuDraw;
import com.garderen.myCartoonMaker.service.AnimationPlusService;
import com.garderen.mycartoonmakerstar.DrawActivity;
import com.garderen.mycartoonmakerstar.R;

public class InitEventService {

    /**
     * Buttons are checked in the order historia, informe, video; the first hit wins. Returns true
     * when a button was hit, false otherwise.
     */
    static public boolean touchEventDown(MenuDraw menuDraw, MotionEvent event){


        if (MenuService.detectedTouchItem(menuDraw.init.btn_historia, event.getX(), event.getY())){
            menuDraw.init.btn_historia.is_increment = true;
            menuDraw.init.btn_historia.is_touch = true;
            return true;
        }else if (MenuService.detectedTouchItem(menuDraw.init.btn_informe, event.getX(), event.getY())){
            menuDraw.init.btn_informe.is_increment = true;
            menuDraw.init.btn_informe.is_touch = true;
            return true;
        } else if (MenuService.detectedTouchItem(menuDraw.init.btn_video, event.getX(), event.getY())){
            menuDraw.init.btn_video.is_increment = true;
            menuDraw.init.btn_video.is_touch = true;
            return true;
        }

        return false;

    }

    static public boolean drawtouchEventUp(MenuDraw menuDraw, MotionEvent event, Context context){

        // Runs on every touch-up, before any button is checked.
        AnimationPlusService.checkItemsIncrese(menuDraw);

        if ( menuDraw.init.btn_informe.is_touch &&   MenuService.detectedTouchItem(menuDraw.init.btn_informe, event.getX(), event.getY())){
            DrawActivity  dibuja =   (DrawActivity) context;
            dibuja.alertDialogPolitica();
            menuDraw.init.btn_informe.is_touch = false;

        }else if ( menuDraw.init.btn_historia.is_touch && MenuService.detectedTouchItem(menuDraw.init.btn_historia, event.getX(), event.getY())){
            // destino is set before goAnimacion builds the menu that replaces the view's current
            // one; the bottom banner is then hidden.
            menuDraw.init.destino = 3L;
            DrawActivity  dibuja =   (DrawActivity) context;
            dibuja.v.menu = InterfaceInit.goAnimacion(menuDraw, context);
            dibuja.findViewById(R.id.av_bottom_banner).setVisibility(View.GONE);


        }else if ( menuDraw.init.btn_video.is_touch && MenuService.detectedTouchItem(menuDraw.init.btn_video, event.getX(), event.getY())){
            DrawActivity  dibuja =   (DrawActivity) context;
            dibuja.sendVideoActivity();
            menuDraw.init.btn_video.is_touch = false;
        }

        // Returns false on every path.
        return false;
    }
}
