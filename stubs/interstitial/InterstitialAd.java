// Stand-in for the ads SDK's interstitial ad (the SDK is not rebuilt): every load succeeds with a
// blank ad, and show reports the ad shown, then dismissed; both are answered on the main looper.
package interstitial;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import adcore.AdRequest;
import app.ads.InterstitialLoadCallback;
import fullscreen.FullScreenCallback;

public class InterstitialAd {
    public FullScreenCallback callback;

    public static void load(Context context, String adUnitId, AdRequest request, InterstitialLoadCallback loadCallback) {
        new Handler(Looper.getMainLooper()).post(() -> loadCallback.onAdLoaded(new InterstitialAd()));
    }

    public final void setCallback(FullScreenCallback callback) {
        this.callback = callback;
    }

    /**
     * Nothing is displayed here, while the SDK's ad covers the screen.
     */
    public final void show(Activity activity) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (callback != null) {
                callback.onAdShowed();
                callback.onAdDismissed();
            }
        });
    }
}
