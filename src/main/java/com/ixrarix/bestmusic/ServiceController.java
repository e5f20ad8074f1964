/*
 * Runs once per process before any activity or service is created. It starts the ads SDK and
 * registers the notification channel that both foreground services post to. Starting the SDK
 * registers InitListener under one lock. When this call does the initialization, the setup runs
 * inside a second lock, and then one of two executors or the calling thread is chosen from two
 * pairs of flags. The channel is created only on Android 8 and above, where channels exist.
 */
package com.ixrarix.bestmusic;

import android.app.Application;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.os.Build;
import android.os.RemoteException;

import p3.r2_2;
import p3.r_2;
import p3.s2_2;
import p3.t2_2;
import p3.u2_2;

import app.ads.al;
import app.ads.et;
import app.ads.i20;
import app.ads.rj;
import app.ads.y10;

public class ServiceController extends Application {

    @Override
    public void onCreate() {
        super.onCreate();

        // start the ads SDK; only the first caller runs the initialization
        InitListener listener = new InitListener();
        u2_2 settings = u2_2.c();
        boolean initialize = false;
        // Only the flag checks and the listener queueing run under this lock; the heavier setup
        // below runs outside it.
        synchronized (settings.a) {
            if (settings.c) {
                settings.b.add(listener);
            } else if (!settings.d) {
                settings.c = true;
                settings.b.add(listener);
                initialize = true;
            } else {
                // When d is already set, b() runs instead, and the listener is not added here.
                settings.b();
            }
        }
        if (initialize) {
            synchronized (settings.e) {
                try {
                    settings.a(this);
                    settings.f.j1(new t2_2(settings));
                    settings.f.c1(new et());
                } catch (RemoteException e) {
                    i20.h("MobileAdsSettingManager initialization failed", e);
                }
                rj.a(this);
                // Each branch needs both of its flags true: al.a with rj.g9 picks y10.a, al.b with
                // rj.g9 picks y10.b, and otherwise e runs on this thread.
                if ((Boolean) al.a.d() && (Boolean) r_2.d.c.a(rj.g9)) {
                    i20.b("Initializing on bg thread");
                    y10.a.execute(new r2_2(settings, this));
                } else if ((Boolean) al.b.d() && (Boolean) r_2.d.c.a(rj.g9)) {
                    y10.b.execute(new s2_2(settings, this));
                } else {
                    i20.b("Initializing on calling thread");
                    settings.e(this);
                }
            }
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // The id "MyService" is the channel both services pass to NotificationCompat.Builder;
            // IMPORTANCE_LOW makes their notifications appear without sound.
            NotificationChannel serviceChannel = new NotificationChannel(
                    "MyService",
                    "Example Service Channel",
                    NotificationManager.IMPORTANCE_LOW
            );
            // Vibration is turned off for every notification on this channel.
            serviceChannel.enableVibration(false);
            NotificationManager manager = getSystemService(NotificationManager.class);
            manager.createNotificationChannel(serviceChannel);
        }
    }





}
