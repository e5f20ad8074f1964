package com.ixrarix.bestmusic;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import androidx.appcompat.app.AppCompatActivity;

import app.music.SplashAdRunnable;
import interstitial.InterstitialAd;

/**
 * Launcher screen: loads the splash interstitial and goes on to the menu once it is over.
 */
public class Splash extends AppCompatActivity {
    public AppOpenManager appOpenManager;
    public InterstitialAd interstitialAd;

    /**
     * Opens the menu and closes the splash, whether the ad was shown or not.
     */
    public static void continueAfterAd(Splash splash) {
        // The menu starts before finish(), so the splash leaves the back stack and back from the
        // menu does not return to it.
        splash.startActivity(new Intent(splash, MenuActivity.class));
        splash.finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);

        appOpenManager = AppOpenManager.getInstance(getApplication());
        // Posted rather than run inline, so the ad runnable starts after onCreate returns.
        new Handler(Looper.getMainLooper()).post(new SplashAdRunnable(this));
    }
}
