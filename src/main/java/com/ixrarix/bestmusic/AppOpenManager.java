/*
 * Keeps one app-open ad loaded and shows it when the app process comes to the foreground. The
 * constructor registers the object twice. Per-activity callbacks track the activity most recently
 * started or resumed. The process lifecycle delivers ON_START, which the adapter class forwards to
 * onStart. onStart shows the cached ad on the tracked activity when one is available and
 * skipNextAd is false, and otherwise requests a new ad through loadAd. MenuActivity sets
 * skipNextAd before showing an interstitial, and while it stays true onStart does nothing.
 */
package com.ixrarix.bestmusic;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.util.Log;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;
import androidx.lifecycle.ProcessLifecycleOwner;

import adcore.AdRequest;
import adcore.LoadAdError;

import java.util.Date;

import appopen.AppOpenAd;

import app.music.AppOpenAdCallback;

public class AppOpenManager implements LifecycleObserver, Application.ActivityLifecycleCallbacks {
    public final Application application;
    /**
     * Holds the single manager that getInstance creates.
     */
    public static AppOpenManager instance;
    public AppOpenAd appAd = null;
    /**
     * The last activity started or resumed, used as the host for show; any destroyed activity sets
     * it to null.
     */
    public Activity activity;
    /**
     * Epoch milliseconds of the last successful load, from which isAdAvailable measures the ad's
     * age.
     */
    public long loadTime = 0;
    /**
     * Starts true, so onStart neither shows nor loads anything until this is set to false.
     */
    public boolean skipNextAd = true;
    public boolean isShowingAd=false;
    public String adUnitId;
    public AppOpenAd.AppOpenAdLoadCallback loadCallback;


    public AppOpenManager(Application application) {
        this.application = application;
        adUnitId = application.getString(R.string.admob_open_ad);
        // Registering here means every activity start and resume updates the activity field.
        this.application.registerActivityLifecycleCallbacks(this);
        ProcessLifecycleOwner.get().getLifecycle().addObserver(this);
    }



    /**
     * Synchronized so concurrent first calls build only one manager; later calls ignore their
     * argument and return the existing instance.
     */
    public static synchronized AppOpenManager getInstance(Application application) {
        if (instance == null) {
            instance = new AppOpenManager(application);
        }
        return instance;
    }

    public final void loadAd() {
        // Returns early while a fresh ad is cached, so repeated calls don't stack requests; an ad
        // older than four hours passes this check and gets replaced.
        if (isAdAvailable()) return;
        loadCallback = new AppOpenAd.AppOpenAdLoadCallback() {
            @Override
            public void onAdFailedToLoad(LoadAdError loadAdError) {
            }



            @Override
            public void onAdLoaded(Object appOpenAd) {
                appAd = (AppOpenAd) appOpenAd;
                // Stamps the load time so isAdAvailable can expire this ad.
                loadTime = (new Date()).getTime();

            }
        };
        AdRequest request = new AdRequest(new AdRequest.Builder());
        AppOpenAd.load(
                this.application, this.adUnitId,request,
                loadCallback);
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    public void onStart() {

        if (!skipNextAd) {


            // Reached only when skipNextAd is false; an ad already showing, or a missing or
            // expired ad, leads to a new load instead of a show.
            if (isShowingAd || skipNextAd || !isAdAvailable()) {
                Log.d("AppOpenManager", "open Can not show ad.");
                loadAd();
            } else {
                Log.d("AppOpenManager", "Will show ad.");

                AppOpenAdCallback fullScreenContentCallback =
                        new AppOpenAdCallback(this);

                appAd.setCallback(fullScreenContentCallback);
                appAd.show(this.activity);
            }
        }
        Log.d("AppOpenManager", "onStart");
    }


    // a loaded ad counts as available for four hours
    public final boolean isAdAvailable() {
        // Example: an ad loaded at 1,000,000 ms stays available while now is below 15,400,000 and
        // counts as expired from 15,400,000 on.
        return appAd != null && (new Date()).getTime() - this.loadTime < 14400000L;
    }


    @Override
    public void onActivityCreated(Activity activity, Bundle bundle) {
    }


    @Override
    public void onActivityStarted(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onActivityResumed(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle bundle) {

    }

    @Override
    public void onActivityDestroyed(Activity activity) {

        this.activity = null;
    }

}
