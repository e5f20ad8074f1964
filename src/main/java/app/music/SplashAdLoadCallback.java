package app.music;

import static android.content.ContentValues.TAG;

import android.os.Handler;
import android.util.Log;

import com.ixrarix.bestmusic.Splash;

import app.ads.lc0;

/**
 * Splash ad loading: on success it shows a 1000 ms loading dialog, and on failure it carries on
 * with the splash.
 */
public final class SplashAdLoadCallback extends lc0 {
    public final Splash splash;

    public SplashAdLoadCallback(Splash splash) {
        this.splash = splash;
    }

    @Override
    public final void o(Object ad) {
        splash.interstitialAd = (s3.a_2) ad;
        s3.a_2 mInterstitialAd = (s3.a_2) ad;
        // The callback is attached before the dialog task is posted.
        mInterstitialAd.c(new SplashAdCallback(splash));
        LoadingDialog dialog = new LoadingDialog(splash);
        new Handler().post(new SplashDialogShowTask(splash, dialog));
        // Closes the dialog 1000 ms after the load.
        new Handler().postDelayed(new SplashDialogDismisser(dialog), 1000L);

        Log.i(TAG, "onAdLoaded");
    }

    @Override
    public final void k(i3.i_2 loadAdError) {
        Log.d(TAG, loadAdError.toString());
        // Carries on even when no ad is ready, so the splash does not hang.
        Splash.continueAfterAd(splash);
        splash.interstitialAd = null;


    }
}
