/*
 * Mode 0 opens the favorites screen from a MenuActivity through an interstitial, or shows a toast
 * when no song is a favorite yet. Any other mode toggles mute on a MusicAdapter. The target must
 * have the type its mode expects.
 */
package app.music;

import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.Toast;

import com.ixrarix.bestmusic.MenuActivity;
import com.ixrarix.bestmusic.R;

public final class FavoriteClickListener implements View.OnClickListener {
    public final int mode;
    public final Object target;

    @Override
    public final void onClick(View view) {
        switch (mode) {
            case 0: {
                MenuActivity m = (MenuActivity) target;
                // currentScreen is set before the check, so it reads "favorite" even when only the
                // toast is shown.
                m.currentScreen = "favorite";

                // There are no favorite songs yet.
                if (MusicDatabase.getInstance(m.getApplicationContext()).getFavoriteSongs().size() == 0) {
                    Toast.makeText(m, m.getString(R.string.fav_empty), Toast.LENGTH_SHORT).show();
                } else {

                    // The 100 ms delay makes showInterstitial run on the main thread after this
                    // click handler has returned.
                    new Handler(Looper.getMainLooper()).postDelayed(m::showInterstitial, 100L);
                }
                break;
            }
            default: {

                MusicAdapter ma = (MusicAdapter) target;
                // Muting sets the volume to 0 on both channels without pausing, so position and
                // progress keep advancing. The icon and the muted flag always change together.
                if (ma.muted) {
                    ma.mediaPlayer.setVolume(1, 1);
                    ma.muteButton.setImageResource(R.drawable.ic_unmute);
                    ma.muted = false;
                } else {
                    ma.mediaPlayer.setVolume(0, 0);
                    ma.muteButton.setImageResource(R.drawable.ic_mute);
                    ma.muted = true;
                }
                break;
            }
        }
    }

    public FavoriteClickListener(int mode, Object target) {
        this.mode = mode;
        this.target = target;
    }
}
