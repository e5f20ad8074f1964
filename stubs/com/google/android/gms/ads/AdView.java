// Stand-in for the ads SDK's banner view (the SDK is not rebuilt): a load succeeds on the main
// looper with a blank ad, so the banner shows nothing.
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import adcore.AdRequest;

public final class AdView extends FrameLayout {

    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void loadAd(AdRequest request) {
        // Unlike the real AdView, which requests an ad, this only adds a zero-size blank view.
        new Handler(Looper.getMainLooper()).post(() -> addView(new View(getContext()), 0, 0));
    }
}
