/*
 * On each start command, creates the notification channel, builds a low-importance notification
 * that opens MainActivity when tapped, and moves the service to the foreground with it.
 * START_STICKY asks the system to recreate the service after it is killed.
 */
package com.rallavik.biz.service;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import com.rallavik.biz.R;
import com.rallavik.biz.activity.MainActivity;

/**
 * Started by MainActivity: keeps the app in the foreground with an ongoing notification, so pushed
 * orders keep arriving while the home screen is in the background.
 */
public class ForegroundServices extends Service {
    private static final String CHANNEL_ID = "order";

    @Override
    public IBinder onBind(Intent intent) {
        // null means no client can bind, so the service runs only when started.
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        NotificationManager nm = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
        // Repeated starts pass the same id, which the system treats as the existing channel.
        nm.createNotificationChannel(new NotificationChannel(CHANNEL_ID, getString(R.string.home_order_channel), NotificationManager.IMPORTANCE_LOW));
        PendingIntent pi = PendingIntent.getActivity(this, 0, new Intent(this, MainActivity.class), PendingIntent.FLAG_IMMUTABLE);
        Notification notification = new Notification.Builder(this, CHANNEL_ID)
                .setSmallIcon(R.mipmap.ic_home_product_manager)
                .setContentTitle(getString(R.string.home_order_channel))
                .setContentText(getString(R.string.home_receiving))
                .setContentIntent(pi)
                .build();
        // The id must be nonzero; reusing 1 on every start replaces the same notification rather
        // than adding another.
        startForeground(1, notification);
        return START_STICKY;
    }
}
