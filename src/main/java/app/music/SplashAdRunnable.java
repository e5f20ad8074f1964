package app.music;

import com.ixrarix.bestmusic.R;
import com.ixrarix.bestmusic.Splash;

/**
 * Loads the splash interstitial; the load callback shows or skips it.
 */
public final class SplashAdRunnable implements Runnable {

    public final Splash splash;

    public SplashAdRunnable(Splash splash) {
        this.splash = splash;
    }

    @Override
    public final void run() {
        i3.e_2 adRequest = new i3.e_2(new i3.e_2.a_2());
        // Uses the same ad unit id string as the player's interstitial.
        s3.a_2.b(splash, splash.getResources().getString(R.string.interstitial_id), adRequest, new SplashAdLoadCallback(splash));
    }
}
