/*
 * Builds the video on a background thread and reports the outcome. doInBackground turns the menu's
 * file type into a message. A null type gives an error; "mp4" creates the video, resets the
 * accessories and reports success or a quality error, and any exception becomes an error message.
 * onPostExecute shows that message as a toast and hands control back to the service to post the
 * completion notification.
 */
package com.garderen.mycartoonmakerstar.VideoService;

import android.content.Context;
import android.os.AsyncTask;
import android.widget.Toast;

import com.garderen.myCartoonMaker.AccesoriosService.AccesorioManager;
import com.garderen.myCartoonMaker.VideoService.VideoService;
import com.garderen.myCartoonMaker.model.Animation;
import com.garderen.myCartoonMaker.model.Constantes;
import com.garderen.myCartoonMaker.model.MenuDraw;
import com.garderen.mycartoonmakerstar.R;

public class CreateVideoTask extends AsyncTask<Void, Void, String> {

    private Context context;
    private MenuDraw menu;

    public CreateVideoTask(Context cxt, MenuDraw menu) {
        this.context = cxt;
        this.menu = menu;
    }

    @Override
    protected String doInBackground(Void... voids)
    {
        Animation animation = menu.animation;
        String mensaje = null;
        if(menu.tipo_archivo == null){
            mensaje =  context.getString(R.string.msj_video_create_error)+" " + context.getString(R.string.msj_video_selected_type);
        }else if(menu.tipo_archivo.equals("mp4")){
            try {
                VideoService.createVideo(menu, menu.animation, menu.video_width_frame);
                // Runs after createVideo, on the same menu, whether or not the quality check below
                // passes.
                AccesorioManager.setCaraOriginalPorFrame(menu);
                // The message depends on video_width_frame alone. If it equals VIDEO_NOT_QUALITY,
                // a quality error is reported even though createVideo returned normally.
                if(menu.video_width_frame != Constantes.VIDEO_NOT_QUALITY){
                    mensaje = context.getString(R.string.msj_video_create) + " " + menu.nombre_file;
                }else {
                    mensaje = context.getString(R.string.msj_video_create_error) + " " + context.getString(R.string.msj_video_create_error_quality);
                }
            }catch (Exception e2){
                mensaje = context.getString(R.string.msj_video_create_error)+" " + e2.getMessage();
            }
        }

        return mensaje;
    }

    @Override
    protected void onPostExecute(String mensaje) {
        super.onPostExecute(mensaje);
        Toast.makeText(context.getApplicationContext(), mensaje, Toast.LENGTH_LONG).show();
        // The context must be the CreateVideoService that started this task, or this cast throws.
        CreateVideoService cvs = (CreateVideoService) context;
        cvs.sendNotification();
    }

}
