// Stand-in for the ads SDK's flags (the SDK is not rebuilt): each flag has its default value.
package app.ads;

import android.content.Context;

public final class rj {
    /** Start-up on a background thread; off. */
    public static final rj g9 = new rj(false);
    public final Object value;

    public rj(Object value) {
        this.value = value;
    }

    public static void a(Context context) {
    }
}
