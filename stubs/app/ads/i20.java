// Stand-in for the ads SDK's logger (the SDK is not rebuilt).
package app.ads;

import android.util.Log;

public final class i20 {

    public static void b(String message) {
        Log.i("Ads", message);
    }

    public static void h(String message, Throwable error) {
        Log.e("Ads", message, error);
    }
}
