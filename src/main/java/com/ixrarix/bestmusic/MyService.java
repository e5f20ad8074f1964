/*
 * Runs as a foreground service by posting an ongoing notification whose tap reopens MainActivity;
 * MainActivity stops the service in its onDestroy. The service holds no player and returns no
 * binder. On Android 13 and above it passes the media-playback foreground type. From Android 6
 * through 12 it uses the plain startForeground call, and below Android 6 it posts no notification
 * at all.
 */
package com.ixrarix.bestmusic;

import android.annotation.SuppressLint;
import android.app.Notification;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Intent;
import android.content.pm.ServiceInfo;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.os.IBinder;

import androidx.core.app.NotificationCompat;
import androidx.core.content.res.ResourcesCompat;

public class MyService extends Service {

    @Override
    public void onCreate() {
        super.onCreate();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @SuppressLint("UnspecifiedImmutableFlag")
    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        Intent intent2 = new Intent(this, MainActivity.class);
        // A unique action from the current time makes each Intent differ under filterEquals, so
        // the PendingIntent isn't matched to an earlier one with request code 0.
        intent2.setAction(Long.toString(System.currentTimeMillis()));
        // If MainActivity is already on top, it receives this intent in onNewIntent instead of a
        // new instance being created.
        intent2.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        // Android 12 and above require an explicit mutability flag, so FLAG_IMMUTABLE is used
        // there; older versions use FLAG_UPDATE_CURRENT.
        PendingIntent pendingIntent = PendingIntent.getActivity(this, 0, intent2, Build.VERSION.SDK_INT >= Build.VERSION_CODES.S ? PendingIntent.FLAG_IMMUTABLE : PendingIntent.FLAG_UPDATE_CURRENT);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            // "MyService" must match the channel that ServiceController creates, because on
            // Android 8 and above a notification needs an existing channel.
            NotificationCompat.Builder builder = new NotificationCompat.Builder(this, "MyService");
            builder.setStyle(new NotificationCompat.BigTextStyle());
            builder.setContentTitle(getString(R.string.app_name));
            builder.setContentText("إضغط هنا للرجوع");
            builder.setSmallIcon(R.drawable.ic_notif);
            builder.setColor(ResourcesCompat.getColor(getResources(), R.color.notification, getTheme()));
            builder.setLargeIcon(BitmapFactory.decodeResource(getResources(), R.drawable.logo));
            // An ongoing notification can't be swiped away while the service runs.
            builder.setOngoing(true);
            builder.setOnlyAlertOnce(true);
            builder.setContentIntent(pendingIntent);
            builder.setPriority(NotificationCompat.PRIORITY_DEFAULT);
            builder.setVibrate(new long[]{0L});
            Notification notification = builder.build();
            // Notification id 1 is used on every start command, so repeated starts replace the
            // same notification instead of adding another.
            startForeground(1, notification, ServiceInfo.FOREGROUND_SERVICE_TYPE_MEDIA_PLAYBACK);
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            NotificationCompat.Builder builder = new NotificationCompat.Builder(this, "MyService");
            builder.setStyle(new NotificationCompat.BigTextStyle());
            builder.setContentTitle(getString(R.string.app_name));
            builder.setContentText("إضغط هنا للرجوع");
            builder.setSmallIcon(R.drawable.ic_notif);
            builder.setColor(ResourcesCompat.getColor(getResources(), R.color.notification, getTheme()));
            builder.setLargeIcon(BitmapFactory.decodeResource(getResources(), R.drawable.logo));
            builder.setOngoing(true);
            builder.setOnlyAlertOnce(true);
            builder.setContentIntent(pendingIntent);
            builder.setPriority(NotificationCompat.PRIORITY_DEFAULT);
            builder.setVibrate(new long[]{0L});
            Notification notification = builder.build();
            startForeground(1, notification);
        }

        // If the system kills the process, the service is not recreated until something starts it
        // again.
        return START_NOT_STICKY;
    }
    @Override
    public void onDestroy() {
        super.onDestroy();

    }


}
