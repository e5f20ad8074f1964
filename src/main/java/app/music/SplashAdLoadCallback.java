/*
 * Receives the result of the splash screen's interstitial load. On success it stores the ad on the
 * Splash and attaches a SplashAdCallback. It then posts SplashDialogRunnable with a new
 * LoadingDialog and a DismissDialogRunnable 1000 ms later. On failure it calls
 * Splash.continueAfterAd at once and clears the ad.
 */
package app.music;

import static android.content.ContentValues.TAG;

import android.os.Handler;
import android.util.Log;

import com.ixrarix.bestmusic.Splash;

import app.ads.InterstitialLoadCallback;

public final class SplashAdLoadCallback extends InterstitialLoadCallback {
    public final Splash splash;

    public SplashAdLoadCallback(Splash splash) {
        this.splash = splash;
    }

    @Override
    public final void onAdLoaded(Object ad) {
        splash.interstitialAd = (interstitial.InterstitialAd) ad;
        splash.interstitialAd.setCallback(new SplashAdCallback(splash));
        LoadingDialog dialog = new LoadingDialog(splash);
        new Handler().post(new SplashDialogRunnable(splash, dialog));
        new Handler().postDelayed(new DismissDialogRunnable(dialog), 1000L);

        Log.i(TAG, "onAdLoaded");
    }

    @Override
    public final void onAdFailedToLoad(adcore.LoadAdError loadAdError) {
        Log.d(TAG, loadAdError.toString());
        Splash.continueAfterAd(splash);
        splash.interstitialAd = null;


    }
}
