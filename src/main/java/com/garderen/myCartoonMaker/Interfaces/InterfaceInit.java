/*
 * Opens the animation surface: goAnimacion passes the given MenuDraw and context to
 * AnimationMenuService.goAnimationSurface with a fixed value of 3 and returns the MenuDraw it
 * gives back, which callers should use in place of their own reference.
 */
package com.garderen.myCartoonMaker.Interfaces;

import android.content.Context;

import com.garderen.myCartoonMaker.MenuService.AnimationMenuService;
import com.garderen.myCartoonMaker.model.MenuDraw;

public class InterfaceInit {

    /**
     *  PRIMERA MENU animacion
     *       @param menuDraw
     *       @param activityContext
     * */
    public static MenuDraw goAnimacion(MenuDraw menuDraw, Context activityContext) {

        menuDraw = AnimationMenuService.goAnimationSurface(menuDraw, activityContext, Long.valueOf(3));

        return menuDraw;
    }
}
