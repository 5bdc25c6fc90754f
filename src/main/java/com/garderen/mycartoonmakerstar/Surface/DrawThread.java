/*
 * A render loop for DrawSurface. While run is true, each pass pauses, locks the holder's canvas,
 * calls drawSurface.onDraw and posts the result. The pause comes from the menu's recordService
 * while recording is below its stop frame, otherwise from frameService while
 * is_block_for_video_local is set, otherwise from sleep_thread. drawOk, set from the UI thread,
 * decides whether a pass draws at all; stopDraw is set once drawing has been switched off.
 */
package com.garderen.mycartoonmakerstar.Surface;

import android.annotation.SuppressLint;
import android.graphics.Canvas;
import android.util.Log;
import android.view.SurfaceHolder;

public class DrawThread extends Thread {

    //indica si el ciclo del hilo debe ser ejecutado.
    private volatile boolean run;
    /**
     * volatile because surfaceCreated and surfaceDestroyed write it from the UI thread while this
     * loop reads it.
     */
    public volatile boolean drawOk;
    public volatile boolean stopDraw;
    private DrawSurface drawSurface;
    private SurfaceHolder surfaceHolder;

    /**
     * Pause between passes in milliseconds. DrawSurface resets it to 20 on touch-down.
     */
    public long sleep_thread;


    public DrawThread(SurfaceHolder surfaceHolder, DrawSurface touch) {
        run = false;
        sleep_thread = 20;
        drawOk = false;
        stopDraw = false;
        this.surfaceHolder = surfaceHolder;
        drawSurface = touch;
    }

    public void setRunning(boolean run) {  this.run = run;  }

    @Override
    @SuppressLint("WrongCall")
    public void run() {
        Canvas canvas;

        while (run) {
            // With drawing off, the loop goes straight back to the top without pausing or locking
            // a canvas.
            if(! drawOk){
                if(! stopDraw){
                    stopDraw = true;
                }
                continue;
            }
            canvas = null;

            try {
                if(drawSurface.menu != null && drawSurface.menu.recordService != null && drawSurface.menu.recordService.is_recording
                        && drawSurface.menu.animation.nro_frame < drawSurface.menu.recordService.nro_stop_frame) {
                    // The service computes sleep_time first, so it must be called before that
                    // value is read.
                    drawSurface.menu.recordService.calculateSleepThread();
                    sleep(drawSurface.menu.recordService.sleep_time);
                }else if(drawSurface.menu != null && drawSurface.menu.frameService != null && drawSurface.menu.is_block_for_video_local) {
                    drawSurface.menu.frameService.calculateSleepThread();
                    sleep(drawSurface.menu.frameService.sleep_time);
                }else {
                    sleep(sleep_thread);
                }
                // The surface can become invalid between passes, so validity is checked before
                // locking.
                if ((surfaceHolder.getSurface() != null) && (surfaceHolder.getSurface().isValid()) )  {
                        canvas = surfaceHolder.lockCanvas(null);
                        synchronized (surfaceHolder) {
                            // drawOk is checked again because surfaceDestroyed may have cleared it
                            // during the sleep.
                            if(canvas != null && drawOk) {
                                // onDraw is called directly rather than through invalidate, which
                                // is why WrongCall is suppressed.
                                drawSurface.onDraw(canvas);
                            }
                        }
                    }
            }
            catch (InterruptedException e) {
                Log.i("DMH", "error-->"+e.getMessage());
            }
            finally {
                // Posting in finally releases the canvas even when the sleep is interrupted, so
                // the next lockCanvas does not block.
                if (canvas != null && surfaceHolder != null) {
                    surfaceHolder.unlockCanvasAndPost(canvas);
                }
                if(! drawOk){
                    if(! stopDraw){
                        stopDraw = true;
                    }
                }
            }
        }
    }
}
