package app.music;

import static android.content.ContentValues.TAG;

import android.util.Log;

import com.ixrarix.bestmusic.Splash;

import fullscreen.FullScreenCallback;

/**
 * Splash interstitial callbacks; both dismissal and a failure to show lead into continueAfterAd so
 * the splash cannot stall.
 */
public final class SplashAdCallback extends FullScreenCallback {

    public final Splash splash;

    public SplashAdCallback(Splash splash) {
        this.splash = splash;
    }

    @Override
    public final void onAdClicked() {
        // Called when a click is recorded for an ad.
        Log.d(TAG, "Ad was clicked.");
    }

    @Override
    public final void onAdDismissed() {
        // Called when ad is dismissed.
        Splash.continueAfterAd(splash);
        // Allows app-open ads again after the splash ad ends.
        splash.appOpenManager.skipNextAd = false;
    }

    @Override
    public final void onAdFailedToShow() {
        // Called when ad fails to show.
        Log.e(TAG, "Ad failed to show fullscreen content.");
        Splash.continueAfterAd(splash);
        // A failure to show also clears the flag, or app-open ads would stay blocked.
        splash.appOpenManager.skipNextAd = false;
    }

    @Override
    public final void onAdImpression() {
        // Called when an impression is recorded for an ad.
        Log.d(TAG, "Ad recorded an impression.");
    }

    @Override
    public final void onAdShowed() {
        // Called when ad is shown.
        splash.appOpenManager.skipNextAd = true;
        Log.d(TAG, "Ad showed fullscreen content.");
    }
}
