package com.garderen.mycartoonmakerstar.VideoService;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.IBinder;

import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;
import androidx.core.content.FileProvider;

import com.garderen.myCartoonMaker.model.ItemMenu;
import com.garderen.myCartoonMaker.model.MenuDraw;
import com.garderen.mycartoonmakerstar.DrawActivity;
import com.garderen.mycartoonmakerstar.R;

import java.io.File;

import javax.annotation.Nullable;

public class CreateVideoService extends Service
{
    /**
     * Used both for the channel registered on API 26 and later and for the progress notification.
     */
    public static final String CHANNEL_ID = "MyCartoonMakerChannel";
    /**
     * Must be set before the service starts. onStartCommand passes it to the task, and
     * sendNotification reads the file name, type and context from it.
     */
    public  static MenuDraw m;
    public static ItemMenu makeVideoMsj;
    private NotificationManagerCompat notificationManager;
    /**
     * Completion notification id; it starts at 2 to stay apart from foreground id 1 and grows by
     * one per completion.
     */
    int id = 2;
    @Override
    public void onCreate()
    {
        super.onCreate();



    }
    /**
     * Posts a loading notification, promotes the service to the foreground and starts the video
     * task. The task later calls sendNotification, which stops the service.
     */
    @Override
    public int onStartCommand(Intent intent, int flags, int startId)
    {

        createNotificationChannel();
        Intent notificationIntent = new Intent(this, DrawActivity.class);
        PendingIntent pendingIntent = PendingIntent.getActivity(this,
                0, notificationIntent, 0);

        Notification notification = new NotificationCompat.Builder(this, CHANNEL_ID)
                .setContentTitle(getString(R.string.title_notification))
                .setContentText(getString(R.string.notification_msj_loading)+". ")
                .setSmallIcon(R.drawable.ic_image_black_24dp)
                .setContentIntent(pendingIntent)
                .build();


        startForeground(1, notification);

        CreateVideoTask task = new CreateVideoTask(this, m);
        task.execute();

        // If the process is killed, the service is not recreated.
        return Service.START_NOT_STICKY;
    }
    @Override
    public void onDestroy(){
        super.onDestroy();
    }
    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    private void createNotificationChannel() {
        // Notification channels exist only from API 26, so older versions skip this.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel serviceChannel = new NotificationChannel(
                    CHANNEL_ID,
                    "My Cartoon Maker",
                    NotificationManager.IMPORTANCE_DEFAULT
            );

            NotificationManager manager = getSystemService(NotificationManager.class);
            manager.createNotificationChannel(serviceChannel);
        }
    }
    /**
     * Hides the message item, adds the output file from the public Movies folder to the media
     * scanner, and posts a notification whose intent opens an app chooser for the file. Then it
     * stops the service.
     */
    public void sendNotification(){
        if(makeVideoMsj != null){
            makeVideoMsj.isEnabled = false;
        }
        File path2 = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_MOVIES);
        String RUTA_ARCHIVO = path2.getPath();
        File img2 = new File(RUTA_ARCHIVO, m.nombre_file);

        // The authority is the package name plus ".provider" and must match a FileProvider
        // declared by the app; the returned content URI is what the viewer gets read access to.
        Uri myData = FileProvider.getUriForFile(
                m.context,
                m.context.getApplicationContext().getPackageName()+".provider",
                img2
        );

        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        Intent i = Intent.createChooser(intent, getString(R.string.mensaje_choose_app));
        // A "gif" file type gets the GIF MIME type; a null or any other type is offered as video.
        if(m.tipo_archivo != null && m.tipo_archivo.equals("gif"))
            intent.setDataAndType(myData,"image/gif");
        else
            intent.setDataAndType(myData,"video/*");

        // Broadcasts a media scan so gallery apps list the new file.
        galleryAddPic(img2);
        PendingIntent pendingIntent = PendingIntent.getActivity(this, 0, i, Intent.FLAG_ACTIVITY_NEW_TASK);
        // This local shadows the class constant, so the completion notification uses a different
        // id from the channel registered in createNotificationChannel.
        String CHANNEL_ID = "channel12";
        Notification notification = new NotificationCompat.Builder(this, CHANNEL_ID)
                .setSmallIcon(R.drawable.ic_image_black_24dp)
                .setContentTitle(getString(R.string.title_notification))
                .setContentText(   getString(R.string.notification_msj) + " "
                        + Environment.DIRECTORY_MOVIES + " "
                        + getString(R.string.notification_msj_end)+". ")
                .setPriority(NotificationCompat.PRIORITY_HIGH)
                .setCategory(NotificationCompat.CATEGORY_MESSAGE)
                .setContentIntent(pendingIntent)
                .build();

        notificationManager = NotificationManagerCompat.from(this);
        notificationManager.notify(id, notification);
        id++;

        this.stopSelf();
        this.onDestroy();
    }
    private void galleryAddPic(File file) {
        Intent mediaScanIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
        Uri contentUri = Uri.fromFile(file);
        mediaScanIntent.setData(contentUri);
        sendBroadcast(mediaScanIntent);
    }

}
