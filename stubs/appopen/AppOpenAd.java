// Stand-in for the ads SDK's app-open ad (the SDK is not rebuilt): it loads and shows as the
// interstitial stand-in does.
package appopen;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import adcore.AdRequest;
import adcore.LoadAdError;
import interstitial.InterstitialAd;

public final class AppOpenAd extends InterstitialAd {

    public static void load(Context context, String adUnitId, AdRequest request, AppOpenAdLoadCallback loadCallback) {
        new Handler(Looper.getMainLooper()).post(() -> loadCallback.onAdLoaded(new AppOpenAd()));
    }

    /**
     * Load callback: onAdLoaded gets the loaded ad, onAdFailedToLoad the error.
     */
    public abstract static class AppOpenAdLoadCallback {

        public abstract void onAdLoaded(Object appOpenAd);

        public abstract void onAdFailedToLoad(LoadAdError loadAdError);
    }
}
