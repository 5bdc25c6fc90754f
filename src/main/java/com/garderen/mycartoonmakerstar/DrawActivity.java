/*
 * Runs the app's one drawing screen, the surface on which both the start screen and the editor are
 * drawn. onCreate sets tipo_frame and menuInit before inflating the layout, then loads the banner
 * and starts billing. The surface's touch handling calls the public methods here to show yes/no
 * dialogs, ask for the audio or write permission, or start the video export. When a permission is
 * granted, onRequestPermissionsResult resumes the same action. All of these read and change
 * v.menu, the MenuDraw state that is replaced when back leaves the editor.
 */
package com.garderen.mycartoonmakerstar;

import android.Manifest;
import android.app.ActivityManager;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.android.billingclient.api.SkuDetails;
import com.garderen.myCartoonMaker.AudioService.RecordService;
import com.garderen.myCartoonMaker.EventService.EventManager;
import com.garderen.myCartoonMaker.MenuService.MenuService;
import com.garderen.myCartoonMaker.PlayService.PlayService;
import com.garderen.myCartoonMaker.dao.RealmService;
import com.garderen.myCartoonMaker.model.Constantes;
import com.garderen.myCartoonMaker.model.Coordenada;
import com.garderen.myCartoonMaker.model.EstadoEsqueletoAgregado;
import com.garderen.myCartoonMaker.model.Init;
import com.garderen.myCartoonMaker.model.ItemMenu;
import com.garderen.myCartoonMaker.model.PremiumData;
import com.garderen.myCartoonMaker.service.AnimationPlusService;
import com.garderen.myCartoonMaker.service.AnimationService;
import com.garderen.myCartoonMaker.service.EfectoService;
import com.garderen.mycartoonmakerstar.BillingService.BillingService;
import com.garderen.mycartoonmakerstar.Surface.DrawSurface;
import com.garderen.mycartoonmakerstar.VideoService.CreateVideoService;
import com.google.android.gms.ads.AdView;

/**
 * Launcher activity. It hosts the DrawSurface where the start screen (tipo_frame 0) and the
 * editor (3) are drawn, and opens the dialogs and permission requests the touch handlers ask for.
 */
public class DrawActivity extends AppCompatActivity {

    /**
     * Request codes that onRequestPermissionsResult uses to tell which action to resume after the
     * user answers.
     */
    private static final int PERMISO_AUDIO = 1;
    private static final int PERMISO_WRITE = 2;

    /**
     * The surface; its menu field is the MenuDraw state that the dialogs and permission callbacks
     * below act on.
     */
    public DrawSurface v;
    /**
     * Start-screen Init, built once by the first DrawSurface and reused when the editor is left.
     */
    public Init menuInit;
    public long tipo_frame;
    /**
     * Null until billing connects; CarrucelService then reads it as not premium.
     */
    public PremiumData premiumData;
    public SkuDetails skuDetails;
    public BillingService billingService;
    /**
     * Kept as a field so that onBackPressed can show it again and onDestroy can destroy it.
     */
    private AdView mBottomBanner;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The fullscreen flag is set before setContentView, so the surface is laid out over the
        // whole screen.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // DrawSurface reads both fields in its constructor, so they are set before the layout.
        tipo_frame = 0;
        menuInit = null;
        setContentView(R.layout.activity_draw);
        v = findViewById(R.id.draw_surface);

        // The banner loads for everyone; billing hides it again for a premium user.
        mBottomBanner = findViewById(R.id.av_bottom_banner);
        ListaVideoActivity.loadBanner(this, mBottomBanner);
        billingService = BillingService.instanceService(this);
    }

    public void alertDialogPolitica() {
        new AlertDialog.Builder(this)
                .setTitle(R.string.title_politica)
                .setMessage(R.string.msj_politica)
                .setPositiveButton(android.R.string.ok, null)
                .show();
    }

    public void sendVideoActivity() {
        startActivity(new Intent(this, ListaVideoActivity.class));
        // finish() takes this activity off the back stack, so leaving the list does not come back
        // to it.
        finish();
    }

    /**
     * Records from the back or from the selected cartoon, as menu.is_record_audio_from_back says,
     * once RECORD_AUDIO is granted.
     */
    public void permisoAudio() {
        // When the permission is already granted, recording starts at once; otherwise the request
        // is made and onRequestPermissionsResult makes the same recordAudioManager call if it is
        // granted.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.RECORD_AUDIO)
                == PackageManager.PERMISSION_GRANTED) {
            EventManager.recordAudioManager(v.menu, v.menu.is_record_audio_from_back);
        } else {
            ActivityCompat.requestPermissions(this,
                    new String[]{Manifest.permission.RECORD_AUDIO}, PERMISO_AUDIO);
        }
    }

    /**
     * Start of the video export: the public Movies folder needs the write permission up to API 28.
     */
    public void getPermisoWrite() {
        // Above API 28 the condition is false and createVideo runs without asking; on API 28 or
        // lower the request is made only while the permission is missing, and a grant continues in
        // onRequestPermissionsResult.
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.P
                && ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this,
                    new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, PERMISO_WRITE);
        } else {
            createVideo();
        }
    }

    /**
     * Names the file, starts at the top of VideoService's width ladder, shows the overlay and hands
     * both to CreateVideoService.
     */
    private void createVideo() {
        // The millisecond clock gives each export its own name, of the form cartoon_<millis>.mp4.
        v.menu.nombre_file = "cartoon_" + System.currentTimeMillis() + ".mp4";
        v.menu.video_width_frame = Constantes.VIDEO_HIGHT_QUALITY;

        Paint paint = new Paint();
        paint.setColor(Color.WHITE);
        // The overlay is sized from SIZE_MENU: with SIZE_MENU 200 the text is 50 px, the bitmap is
        // 100 px tall and 100 px wider than the text, and the text starts at x 50 with its
        // baseline at y 66.7.
        paint.setTextSize(v.menu.SIZE_MENU / 4f);
        String texto = getString(R.string.msj_creating_video);
        Bitmap bitmap = Bitmap.createBitmap((int) paint.measureText(texto) + v.menu.SIZE_MENU / 2,
                v.menu.SIZE_MENU / 2, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        // An alpha of 200 out of 255 gives a mostly opaque black backing behind the white text.
        canvas.drawColor(Color.argb(200, 0, 0, 0));
        canvas.drawText(texto, v.menu.SIZE_MENU / 4f, v.menu.SIZE_MENU / 3f, paint);
        // The overlay is centred horizontally with its bottom edge on the screen's bottom: a 400
        // px bitmap on a 1080 px screen sits at x 340.
        v.makeVideo = new ItemMenu(bitmap, new Coordenada(
                (v.menu.screen_size_x - bitmap.getWidth()) / 2f, v.menu.screen_size_y - bitmap.getHeight()));
        v.makeVideo.isEnabled = true;

        // Both static fields are assigned before the service is started, so they are already in
        // place when it runs.
        CreateVideoService.m = v.menu;
        CreateVideoService.makeVideoMsj = v.makeVideo;
        ContextCompat.startForegroundService(this, new Intent(this, CreateVideoService.class));
    }

    @SuppressWarnings("deprecation")
    public boolean isServiceRunning(Class<?> serviceClass) {
        // Compares class names against each running service and returns true at the first match,
        // false when none matches.
        ActivityManager manager = (ActivityManager) getSystemService(ACTIVITY_SERVICE);
        for (ActivityManager.RunningServiceInfo service : manager.getRunningServices(Integer.MAX_VALUE)) {
            if (serviceClass.getName().equals(service.service.getClassName())) {
                return true;
            }
        }
        return false;
    }

    /**
     * 0 deletes the story marked in esqueleto_deleted_id (No unmarks it), 2 the selected drawing.
     */
    public void popDeleteAsk(final int tipo) {
        // Only tipo 0 picks the story message; any other tipo gets the drawing message, and Yes
        // acts only for 0 or TIPO_DELETE_DIBUJO_ANIMACION.
        preguntar(tipo == 0 ? R.string.ask_delete_story : R.string.ask_delete_dibujo,
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (tipo == 0) {
                            EfectoService.removeHistoria(DrawActivity.this, v.menu);
                        } else if (tipo == Constantes.TIPO_DELETE_DIBUJO_ANIMACION) {
                            AnimationService.deleteSelectedDibujo(v.menu);
                        }
                    }
                },
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (tipo == 0) {
                            v.menu.esqueleto_deleted_id = null;
                        }
                    }
                });
    }

    public void popRemoveAudio() {
        preguntar(R.string.ask_remove_audio,
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Yes deletes the selected record; No clears rd_selected so that no record
                        // stays selected.
                        RecordService.deleteRecord(v.menu, v.menu.animation.rd_selected);
                    }
                },
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        v.menu.animation.rd_selected = null;
                    }
                });
    }

    public void popRemoveFrame() {
        preguntar(R.string.ask_remove_frame,
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The No listener is null, so No only closes the dialog and the frame is
                        // kept.
                        AnimationPlusService.removeFrame(v.menu);
                    }
                }, null);
    }

    /**
     * Asked right after a drawing was placed on a frame that is not the last: Yes adds it to every
     * following frame.
     */
    public void popAddDibujo() {
        preguntar(R.string.ask_add_dibujo,
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The entry (current frame number, accessory id, group) is appended first,
                        // so the list already holds it when addDibujosAllNextFrames receives the
                        // menu.
                        v.menu.id_dibujo_next_frames_add.add(new EstadoEsqueletoAgregado(
                                v.menu.animation.nro_frame, v.menu.esqueleto_selected.id_accesorio,
                                v.menu.estadoEsqueletoSelected.grupo));
                        AnimationService.addDibujosAllNextFrames(v.menu);
                    }
                }, null);
    }

    /**
     * Shared yes/no dialog; a null listener makes that button just close it.
     */
    private void preguntar(int mensaje, DialogInterface.OnClickListener si,
                           DialogInterface.OnClickListener no) {
        new AlertDialog.Builder(this)
                .setMessage(mensaje)
                .setPositiveButton(R.string.btn_si, si)
                .setNegativeButton(R.string.btn_no, no)
                .show();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // An empty grantResults, as when the request is cancelled, counts as a denial and shows
        // the same toast for both request codes.
        boolean concedido = grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED;
        if (!concedido) {
            Toast.makeText(this, R.string.msj_permiso_denegado, Toast.LENGTH_LONG).show();
        } else if (requestCode == PERMISO_AUDIO) {
            EventManager.recordAudioManager(v.menu, v.menu.is_record_audio_from_back);
        } else if (requestCode == PERMISO_WRITE) {
            createVideo();
        }
    }

    /**
     * Ends a recording (which also ends its playback) and then any playback.
     */
    private void detenerPlay() {
        // Recording is ended first; playback is stopped afterwards only while
        // is_block_for_video_local is set.
        AnimationPlusService.endRecordAudio(v.menu);
        if (v.menu.is_block_for_video_local) {
            PlayService.stopPlay(v.menu);
        }
    }

    @Override
    public void onBackPressed() {
        // Frame 3 is the editor; from any other frame, back closes the activity.
        if (v.menu.frame_actual == 3) {
            detenerPlay();
            // The editor's unsaved voices and its Realm are left behind with it.
            RecordService.removeAllTempAudios(v.menu);
            // The async task is stopped before its Realm is closed.
            RealmService.stopAsyncTask(v.menu);
            RealmService.close(v.menu);
            // The start-screen menu is rebuilt at frame 0 with the stored menuInit, so the new
            // menu reuses the same Init instance.
            v.menu = MenuService.createBitmaps(this, v.menu.screen_size_x, v.menu.screen_size_y,
                    0, null, menuInit);
            // A null premiumData, as before billing connects, counts as a free user, so the banner
            // is shown.
            if (premiumData == null || !premiumData.is_premium) {
                mBottomBanner.setVisibility(View.VISIBLE);
            }
        } else {
            finish();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Runs each time the activity goes to the background, so no recording or playback goes on
        // while it is paused.
        detenerPlay();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The same Realm shutdown as leaving the editor; afterwards queries on menu.realm throw
        // IllegalStateException.
        RealmService.stopAsyncTask(v.menu);
        RealmService.close(v.menu);
        // Tells the surface's thread to stop running before the banner is destroyed.
        v.thread.setRunning(false);
        mBottomBanner.destroy();
    }
}
