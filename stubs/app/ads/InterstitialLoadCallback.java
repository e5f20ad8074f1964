// Stand-in for the ads SDK's interstitial load callback (the SDK is not rebuilt).
package app.ads;

import adcore.LoadAdError;

public abstract class InterstitialLoadCallback {

    public abstract void onAdLoaded(Object ad);

    public abstract void onAdFailedToLoad(LoadAdError loadAdError);
}
