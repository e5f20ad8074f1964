/*
 * Runs the start menu. Five buttons open the song list, favourites, other apps, rating and the
 * privacy policy through listener objects. The activity also keeps one interstitial ad loaded:
 * loadInterstitial stores the ad on success and sets it to null on failure, and showInterstitial
 * shows a loaded ad or, with none ready, only starts a new load. onCreate fetches the
 * AppOpenManager singleton so that showInterstitial can set its skip flag. openActivity maps 0 to
 * MainActivity and 1 to FavActivity.
 */
package com.ixrarix.bestmusic;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import androidx.appcompat.widget.LinearLayoutCompat;

import androidx.appcompat.app.AppCompatActivity;

import adcore.AdRequest;
import adcore.LoadAdError;

import app.music.LoadingDialog;
import app.music.MenuAdListener;
import app.music.MenuClickListener;
import app.music.FavoriteClickListener;
import app.music.MoreAppsClickListener;
import app.music.OpenLinkClickListener;
import app.music.RateAppClickListener;

import app.ads.InterstitialLoadCallback;

public class MenuActivity extends AppCompatActivity {
    /**
     * Null until a load succeeds and again after a failed load; onResume and showInterstitial
     * start a new load while it is null.
     */
    public interstitial.InterstitialAd interstitialAd;
    public AppOpenManager appOpenManager;
    public String currentScreen = "main";


    public LinearLayoutCompat btnStart, btnFavorite, btnMore, btnRate, btnPrivacy;


    /**
     * Static and set in onCreate from the privacyPolicyAddress resource, so it holds a value only
     * after this activity has been created once.
     */
    public static String privacyPolicyUrl;

    public final void loadInterstitial() {
        AdRequest adRequest = new AdRequest(new AdRequest.Builder());
        interstitial.InterstitialAd.load(
                this,
                getString(R.string.interstitial_id),
                adRequest,
                new InterstitialLoadCallback() {
                    @Override
                    public void onAdLoaded(Object ad) {
                        // The loaded object is cast to the interstitial type, and a MenuAdListener
                        // holding this activity becomes its callback.
                        interstitialAd = (interstitial.InterstitialAd) ad;
                        interstitialAd.setCallback(new MenuAdListener(MenuActivity.this));
                        Log.i("RoundedImageView", "onAdLoaded");
                    }
                    @Override
                    public void onAdFailedToLoad(LoadAdError loadAdError) {
                        Log.d("RoundedImageView", loadAdError.toString());
                        interstitialAd = null;
                    }
                });
    }

    public final void showInterstitial() {
        if (interstitialAd != null) {
            // Set before the show, so a later AppOpenManager.onStart does nothing while the flag
            // stays true.
            appOpenManager.skipNextAd = true;
            LoadingDialog dialog = new LoadingDialog(MenuActivity.this);
            // The show is posted to the main looper, and the LoadingDialog built above is
            // dismissed 1000 ms later, on its own timer rather than after the show.
            new Handler(Looper.getMainLooper()).post(() -> interstitialAd.show(MenuActivity.this));
            new Handler(Looper.getMainLooper()).postDelayed(() -> {
                dialog.dismiss();
            }, 1000);
        } else {
            // With no ad ready nothing is shown; the call only starts a load for the next attempt.
            loadInterstitial();
        }
    }


    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_menu);

        // The first call also creates the manager, which registers it for activity and process
        // lifecycle events.
        appOpenManager = AppOpenManager.getInstance(this.getApplication());
        loadInterstitial();

        privacyPolicyUrl = this.getResources().getString(R.string.privacyPolicyAddress);

        btnStart = findViewById(R.id.btn_start);
        btnFavorite = findViewById(R.id.btn_favorite);
        btnMore = findViewById(R.id.btn_more);
        btnRate = findViewById(R.id.btn_rate);
        btnPrivacy = findViewById(R.id.privacy_policy);

        btnStart.setOnClickListener(new MenuClickListener(0, this));
        btnFavorite.setOnClickListener(new FavoriteClickListener(0, this));
        btnMore.setOnClickListener(new MoreAppsClickListener(0, this));
        btnRate.setOnClickListener(new RateAppClickListener(0, this));
        btnPrivacy.setOnClickListener(new OpenLinkClickListener(this));

    }
    protected void onResume() {
        // Retries on each resume while no ad is held, for example after onAdFailedToLoad set it to
        // null.
        if (interstitialAd == null) {
            this.loadInterstitial();
        }
        super.onResume();
    }

    public final void openActivity(int i) {
        Intent intent;
        switch (i) {
            case 0:
                intent = new Intent(this, MainActivity.class);
                break;
            case 1:
                intent = new Intent(this, FavActivity.class);
                break;
            // Any value other than 0 or 1 starts nothing.
            default:
                return;
        }
        startActivity(intent);
        // Uses the fadein and fadeout animations instead of the default transition.
        overridePendingTransition(R.anim.fadein, R.anim.fadeout);
    }
}
