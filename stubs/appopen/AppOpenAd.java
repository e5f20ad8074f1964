// Stand-in for the ads SDK's app-open ad (the SDK is not rebuilt): it loads and shows as the
// interstitial stand-in does.
package k3;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import adcore.AdRequest;
import adcore.LoadAdError;
import fullscreen.FullScreenCallback;
import interstitial.InterstitialAd;

public final class a_2 extends InterstitialAd {

    public static void b(Context context, String adUnitId, AdRequest request, a_3 loadCallback) {
        new Handler(Looper.getMainLooper()).post(() -> loadCallback.o(new a_2()));
    }

    public void c(FullScreenCallback callback) {
        setCallback(callback);
    }

    public void d(Activity activity) {
        show(activity);
    }

    /**
     * Load callback: o gets the loaded ad, k the error.
     */
    public abstract static class a_3 {

        public abstract void o(Object appOpenAd);

        public abstract void k(LoadAdError loadAdError);
    }
}
