/*
 * A full-screen drawing view. On construction it reads the screen size and the activity's
 * tipo_frame, builds a MenuDraw through MenuService and creates a DrawThread without starting it.
 * The surface callbacks start that thread, or replace it once it has finished, and switch its
 * drawOk flag. Touch events go to AnimacionEventService or InitEventService depending on
 * menu.frame_actual. onDraw, called from the thread, paints the matching frame and then the
 * makeVideo overlay. The touch handler and the thread both work on the same menu object.
 */
package com.garderen.mycartoonmakerstar.Surface;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.WindowManager;

import com.garderen.myCartoonMaker.MenuService.MenuService;
import com.garderen.myCartoonMaker.OnDrawService.InitOnDrawService;
import com.garderen.myCartoonMaker.OnDrawService.OnDrawService;
import com.garderen.myCartoonMaker.model.ItemMenu;
import com.garderen.myCartoonMaker.model.MenuDraw;
import com.garderen.mycartoonmakerstar.DrawActivity;
import com.garderen.mycartoonmakerstar.EventService.AnimacionEventService;
import com.garderen.mycartoonmakerstar.EventService.InitEventService;
import com.garderen.mycartoonmakerstar.InitService.InitService;

public class DrawSurface extends SurfaceView implements SurfaceHolder.Callback {

    public DrawThread thread;
    public MenuDraw menu;
    public ItemMenu makeVideo;
    Context cxt;
    long tipo_frame;

    public DrawSurface(Context context, AttributeSet attributes) {
        super(context, attributes);
        cxt = context;
        // The cast throws ClassCastException unless the view is inflated inside a DrawActivity.
        DrawActivity da = (DrawActivity) context;
        tipo_frame = da.tipo_frame;
        WindowManager wm = (WindowManager) cxt.getSystemService(Context.WINDOW_SERVICE);

        DisplayMetrics metrics = new DisplayMetrics();
        // Uses the display's pixel size rather than the view's own size, since the view has not
        // been measured yet at this point.
        wm.getDefaultDisplay().getMetrics(metrics);
        int height = metrics.heightPixels;
        int width = metrics.widthPixels;
        Bitmap menuInit = null;
        // A new initial background is built only when the activity has none cached; otherwise null
        // is passed and MenuService gets the cached bitmap as its last argument.
        if (da.menuInit == null) {
            menuInit = InitService.createFondoInit(cxt, width, height);
        }
        menu = MenuService.createBitmaps(context, width, height, tipo_frame, menuInit, da.menuInit);
        // Caches the built init bitmap on the activity, so a later construction of this view skips
        // createFondoInit.
        if (da.menuInit == null) {
            da.menuInit = menu.init;
        }
        // Registrar esta clase como callback del Surface Holder para re-crear el ciclo de dibujo
        // cuando se pierde el surface
        getHolder().addCallback(this);

        // The thread is only created here; surfaceCreated starts it once a surface exists.
        thread = new DrawThread(getHolder(), this);

    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        // A Thread can be started only once. A thread that surfaceDestroyed has joined is
        // TERMINATED, so it is replaced by a fresh one rather than restarted.
        if(thread.getState() == Thread.State.NEW){
            thread.setRunning(true);
            thread.start();
        }else if(thread.getState() == Thread.State.TERMINATED){
            thread = new DrawThread(holder, this);
            thread.setRunning(true);
            thread.start();
        }
        thread.drawOk = true;

    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        // Stops drawing first, then ends the loop and waits for the thread to exit. The join is
        // retried after an interrupt, so the surface is not touched after this returns.
        thread.drawOk = false;
        if (thread != null) {
            thread.setRunning(false);
            boolean retry = true;
            while (retry) {
                try {
                    thread.join();
                    retry = false;
                }
                catch (InterruptedException e) {               }
            }
        }
    }

    @Override
    public synchronized boolean onTouchEvent(MotionEvent event) {
        // Returning false leaves the event unconsumed, so the rest of the gesture is not delivered
        // while the menu is blocked.
        if (menu.is_block_for_animation) {
            return false;
        }
        // Multi-finger input is handled only when frame_actual is 3. With any other value, extra
        // pointers go through the switch below.
        if (menu.frame_actual == 3 && event.getPointerCount() > 1) {
            return AnimacionEventService.drawMultiFingers(menu, event, cxt);
        }
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN: {
                if (menu.frame_actual == 3) {
                    // Puts the thread back to its default 20 ms pause before handling the touch.
                    if (thread.sleep_thread != 20) {
                        thread.sleep_thread = 20;
                    }
                    return AnimacionEventService.animationtouckEventDown(menu, event, cxt);
                }
                else if (menu.frame_actual == 0) {
                    return InitEventService.touchEventDown(menu, event);
                }
                break;
            }

            case MotionEvent.ACTION_UP: {
                if (menu.frame_actual == 3) {
                    return AnimacionEventService.animationtouckEventUp(menu, event, cxt);
                }
                else if (menu.frame_actual == 0) {
                    return InitEventService.drawtouchEventUp(menu, event, cxt);
                }

                break;
            }

            // MOVE leaves the switch and reaches the animation move handler below. DOWN and UP
            // also reach it, but only when frame_actual is neither 3 nor 0, so they just return
            // true.
            case MotionEvent.ACTION_MOVE: {

                break;
            }

            default:
                return true;
        }
        if (menu.frame_actual == 3) {
            return AnimacionEventService.animationtouckEventMove(menu, event);
        }
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (menu.frame_actual == 3) {
            // Fills the canvas with light grey first, because the thread reuses the locked canvas
            // and old content would otherwise show through.
            canvas.drawRGB(218, 218, 218);
            OnDrawService.drawFrameAnimation(canvas, menu);
        } else if (menu.frame_actual == 0) {
            InitOnDrawService.drawFrameInit(canvas, menu, cxt);
        }

        // Drawn last so the video item sits on top of either frame.
        if (makeVideo != null && makeVideo.isEnabled) {
            canvas.drawBitmap(makeVideo.bitmap, makeVideo.pos.getX(), makeVideo.pos.getY(), null);
        }

    }

    /**
     * Size changes are ignored; the menu keeps the bitmaps built for the display size in the
     * constructor.
     */
    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) { }
}
