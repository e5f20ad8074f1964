package app.music;

import android.util.Log;

/**
 * Interstitial callbacks for the player; they reload the next ad and set whether the app-open
 * manager skips its next ad.
 */
public final class MusicAdCallback extends a1.a_2 {
    public final MusicAdapter adapter;

    public MusicAdCallback(MusicAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public final void g() {
        adapter.loadInterstitialAd();
        Log.d("MusicAdapter", "Ad was clicked.");
    }

    @Override
    public final void h() {
        // The shown ad is used up, so a new one is requested at once.
        adapter.loadInterstitialAd();
        // Clearing the flag lets app-open ads show again after the interstitial.
        adapter.appOpenManager.skipNextAd = false;
    }

    @Override
    public final void m() {
        Log.e("MusicAdapter", "Ad failed to show fullscreen content.");
        adapter.loadInterstitialAd();
        adapter.appOpenManager.skipNextAd = false;
    }

    @Override
    public final void n() {
        Log.d("MusicAdapter", "Ad recorded an impression.");
    }

    @Override
    public final void p() {
        // Set while the interstitial is on screen so an app-open ad does not stack on top of it.
        adapter.appOpenManager.skipNextAd = true;
        Log.d("MusicAdapter", "Ad showed fullscreen content.");
    }
}
