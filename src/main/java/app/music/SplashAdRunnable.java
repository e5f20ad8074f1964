/*
 * Starts loading the interstitial for the Splash screen when run, using the interstitial_id string
 * and handing the result to SplashAdLoadCallback, so the request can be posted to a Handler.
 */
package app.music;

import com.ixrarix.bestmusic.R;
import com.ixrarix.bestmusic.Splash;

public final class SplashAdRunnable implements Runnable {

    public final Splash splash;

    public SplashAdRunnable(Splash splash) {
        this.splash = splash;
    }

    @Override
    public final void run() {
        adcore.AdRequest adRequest = new adcore.AdRequest(new adcore.AdRequest.Builder());
        interstitial.InterstitialAd.load(splash, splash.getResources().getString(R.string.interstitial_id), adRequest, new SplashAdLoadCallback(splash));
    }
}
