/*
 * Reacts to full-screen ad events for a MusicAdapter2 interstitial. The app-open manager's
 * skipNextAd is raised when the ad shows. It is lowered again when the ad is dismissed or fails to
 * show. Each of those two events, and a click, starts loading a fresh interstitial, so one can be
 * ready for the next pause.
 */
package app.music;

import android.util.Log;

import fullscreen.FullScreenCallback;

public final class FullScreenAdCallback extends FullScreenCallback {
    public final MusicAdapter2 player;

    public FullScreenAdCallback(MusicAdapter2 player) {
        super();
        this.player = player;
    }

    @Override
    public final void onAdClicked() {
        // A click starts the next load at once, while the current ad may still be on screen.
        player.loadInterstitialAd();
        Log.d("MusicAdapter", "Ad was clicked.");
    }

    @Override
    public final void onAdDismissed() {
        player.appOpenManager.skipNextAd = false;
        player.loadInterstitialAd();
    }

    @Override
    public final void onAdFailedToShow() {
        Log.e("MusicAdapter", "Ad failed to show fullscreen content.");
        player.appOpenManager.skipNextAd = false;
        player.loadInterstitialAd();
    }

    @Override
    public final void onAdImpression() {
        Log.d("MusicAdapter", "Ad recorded an impression.");
    }

    @Override
    public final void onAdShowed() {
        player.appOpenManager.skipNextAd = true;
        Log.d("MusicAdapter", "Ad showed fullscreen content.");
    }
}
