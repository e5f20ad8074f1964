/*
 * Reacts to events of the interstitial ad owned by a MusicAdapter. While the ad shows, the shared
 * AppOpenManager's skipNextAd is set. Dismissal or a failure to show clears it again and loads the
 * next interstitial, as does a click.
 */
package app.music;

import android.util.Log;

import fullscreen.FullScreenCallback;

public final class MusicAdCallback extends FullScreenCallback {
    public final MusicAdapter adapter;

    public MusicAdCallback(MusicAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public final void onAdClicked() {
        // A click starts the next load at once, so an ad can be ready for a later pause.
        adapter.loadInterstitialAd();
        Log.d("MusicAdapter", "Ad was clicked.");
    }

    @Override
    public final void onAdDismissed() {
        adapter.loadInterstitialAd();
        adapter.appOpenManager.skipNextAd = false;
    }

    @Override
    public final void onAdFailedToShow() {
        Log.e("MusicAdapter", "Ad failed to show fullscreen content.");
        adapter.loadInterstitialAd();
        adapter.appOpenManager.skipNextAd = false;
    }

    @Override
    public final void onAdImpression() {
        Log.d("MusicAdapter", "Ad recorded an impression.");
    }

    @Override
    public final void onAdShowed() {
        adapter.appOpenManager.skipNextAd = true;
        Log.d("MusicAdapter", "Ad showed fullscreen content.");
    }
}
