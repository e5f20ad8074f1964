/*
 * Reacts to fullscreen ad events for the menu activity. The app-open manager's isShowingAd flag is
 * set when an ad shows and cleared when it is dismissed or fails to show. A click, dismissal or
 * failure loads the next interstitial. After dismissal or failure, screen 0 opens when the current
 * screen is "main", and screen 1 opens otherwise.
 */
package app.music;

import android.util.Log;

import com.ixrarix.bestmusic.MenuActivity;

import java.util.Objects;

import fullscreen.FullScreenCallback;

public final class MenuAdListener extends FullScreenCallback {
    public final MenuActivity activity;

    public MenuAdListener(MenuActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAdClicked() {
        activity.loadInterstitial();
    }

    @Override
    public void onAdDismissed() {
        activity.appOpenManager.isShowingAd=false;
        activity.loadInterstitial();
        // Objects.equals tolerates a null currentScreen, which takes the else branch and opens
        // screen 1.
        if (Objects.equals(activity.currentScreen, "main")) activity.openActivity(0);
        else activity.openActivity(1);
    }

    @Override
    public void onAdFailedToShow() {
        Log.e("RoundedImageView", "Ad failed to show fullscreen content.");
        activity.appOpenManager.isShowingAd=false;
        activity.loadInterstitial();
        if (Objects.equals(activity.currentScreen, "main")) activity.openActivity(0);
        else activity.openActivity(1);
    }

    @Override
    public void onAdShowed() {
        Log.d("RoundedImageView", "Ad showed fullscreen content.");
        activity.appOpenManager.isShowingAd=true;
    }

    @Override
    public void onAdImpression() {
        Log.d("RoundedImageView", "Ad recorded an impression.");
    }

}
