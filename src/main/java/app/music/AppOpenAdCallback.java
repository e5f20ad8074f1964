package app.music;

import com.ixrarix.bestmusic.AppOpenManager;

/**
 * App-open ad callbacks that track whether an ad is on screen and preload the next one.
 */
public final class AppOpenAdCallback extends a1.a_2 {
    public final AppOpenManager manager;

    public AppOpenAdCallback(AppOpenManager manager) {
        this.manager = manager;
    }

    @Override
    public final void h() {
        // A shown ad cannot be shown twice, so it is dropped before the reload.
        manager.appAd = null;
        manager.isShowingAd = false;
        manager.loadAd();
    }

    @Override
    public final void m() {
        // Ad failed to show.
    }

    @Override
    public final void p() {
        // Ad showed fullscreen content.
        manager.isShowingAd = true;
    }

}
