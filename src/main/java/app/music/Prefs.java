/*
 * Made once by MusicDatabase's constructor; its own constructor only fetches the private VALUES
 * preferences and keeps nothing.
 */
package app.music;

import android.content.Context;

public final class Prefs {

    public static Prefs instance;

    public Prefs(Context context) {
        context.getSharedPreferences("VALUES", Context.MODE_PRIVATE);

    }

}
