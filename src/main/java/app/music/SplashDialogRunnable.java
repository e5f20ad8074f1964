/*
 * Shows a LoadingDialog for the Splash screen. Once the dialog is dismissed, it raises skipNextAd
 * and shows the splash's interstitial over that screen.
 */
package app.music;

import android.content.DialogInterface;

import com.ixrarix.bestmusic.Splash;

public final class SplashDialogRunnable implements Runnable {
    public final Splash splash;
    public final LoadingDialog dialog;

    public SplashDialogRunnable(Splash splash, LoadingDialog dialog) {
        this.splash = splash;
        this.dialog = dialog;
    }

    @Override
    public final void run() {
        dialog.show();
        // The listener is attached after show, so the ad waits for the dismissal.
        // splash.interstitialAd is read at that moment, not when the runnable was posted.
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            public final void onDismiss(DialogInterface dialog) {
                splash.appOpenManager.skipNextAd = true;
                splash.interstitialAd.show(splash);
            }
        });
    }
}
