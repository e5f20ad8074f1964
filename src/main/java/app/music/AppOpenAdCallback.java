/*
 * Reacts to full-screen events of the app-open ad held by an AppOpenManager, keeping the manager's
 * isShowingAd flag in step and asking it for a fresh ad once the shown one is dismissed.
 */
package app.music;

import com.ixrarix.bestmusic.AppOpenManager;

import fullscreen.FullScreenCallback;

public final class AppOpenAdCallback extends FullScreenCallback {
    public final AppOpenManager manager;

    public AppOpenAdCallback(AppOpenManager manager) {
        this.manager = manager;
    }

    @Override
    public final void onAdDismissed() {
        manager.appAd = null;
        manager.isShowingAd = false;
        manager.loadAd();
    }

    @Override
    public final void onAdFailedToShow() {
        // Ad failed to show.
    }

    @Override
    public final void onAdShowed() {
        // Ad showed fullscreen content.
        manager.isShowingAd = true;
    }

}
