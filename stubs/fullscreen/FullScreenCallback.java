// Stand-in for the ads SDK's full-screen ad callback (the SDK is not rebuilt): each event does
// nothing unless a subclass overrides it.
package fullscreen;

public abstract class FullScreenCallback {

    public void onAdClicked() {
    }

    public void onAdDismissed() {
    }

    public void onAdFailedToShow() {
    }

    public void onAdImpression() {
    }

    public void onAdShowed() {
    }
}
