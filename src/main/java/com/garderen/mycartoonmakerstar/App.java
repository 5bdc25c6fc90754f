/*
 * Sets up process-wide state when the app starts: MultiDex is installed as the base context is
 * attached, before onCreate runs, and onCreate then registers the high-importance notification
 * channel.
 */
package com.garderen.mycartoonmakerstar;

import android.app.Application;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Build;

import androidx.multidex.MultiDex;

public class App extends Application {
    /**
     * ID the channel is registered under.
     */
    public static final String CHANNEL_1_ID = "channel12";
    @Override
    public void onCreate() {
        super.onCreate();
        createNotificationChannels();
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        MultiDex.install(this);
    }

    private void createNotificationChannels(){
        // Notification channels exist only from Android 8.0 (API 26); older versions skip this
        // block and need no channel.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel channel1 = new NotificationChannel(
                    CHANNEL_1_ID,"Channel 12",
                    NotificationManager.IMPORTANCE_HIGH);

            channel1.setDescription("This is Channel 12");

            NotificationManager notificationManager = getSystemService(NotificationManager.class);
            notificationManager.createNotificationChannel(channel1);

        }
    }
}
