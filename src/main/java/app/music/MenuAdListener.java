package app.music;

import android.util.Log;

import com.ixrarix.bestmusic.MenuActivity;

import java.util.Objects;

/**
 * Relays fullscreen ad events to the menu activity. Every path that ends an ad clears the showing
 * flag and loads the next interstitial before navigating.
 */
public final class MenuAdListener extends a1.a_2 {
    public final MenuActivity activity;

    public MenuAdListener(MenuActivity activity) {
        this.activity = activity;
    }

    @Override
    public void g() {
        activity.loadInterstitial();
    }

    @Override
    public void h() {
        // Clear the flag before navigating so the next screen is not treated as if an ad were
        // still on top.
        activity.appOpenManager.isShowingAd=false;
        activity.loadInterstitial();
        // Any screen value other than "main", including null, opens screen 1.
        if (Objects.equals(activity.currentScreen, "main")) activity.openActivity(0);
        else activity.openActivity(1);
    }

    @Override
    public void m() {
        Log.e("RoundedImageView", "Ad failed to show fullscreen content.");
        activity.appOpenManager.isShowingAd=false;
        activity.loadInterstitial();
        if (Objects.equals(activity.currentScreen, "main")) activity.openActivity(0);
        else activity.openActivity(1);
    }

    @Override
    public void p() {
        Log.d("RoundedImageView", "Ad showed fullscreen content.");
        // Set only here. It is cleared on both the dismiss path and the failure path.
        activity.appOpenManager.isShowingAd=true;
    }

    @Override
    public void n() {
        Log.d("RoundedImageView", "Ad recorded an impression.");
    }

}
