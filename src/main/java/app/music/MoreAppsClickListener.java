/*
 * Mode 0 opens MoreAppsActivity from a MenuActivity with a fade transition. Any other mode toggles
 * play and pause on a MusicAdapter and updates its play button. The target must have the type its
 * mode expects.
 */
package app.music;

import android.content.Intent;
import android.view.View;

import com.ixrarix.bestmusic.MenuActivity;
import com.ixrarix.bestmusic.MoreAppsActivity;
import com.ixrarix.bestmusic.R;

public final class MoreAppsClickListener implements View.OnClickListener {
    public final int mode;
    public final Object target;

    @Override
    public final void onClick(View v) {
        switch (mode) {
            case 0: {
                MenuActivity m = (MenuActivity) target;
                m.startActivity(new Intent(m, MoreAppsActivity.class));
                // Called right after startActivity so that the fade animations apply to this
                // launch.
                m.overridePendingTransition(R.anim.fadein, R.anim.fadeout);
                break;
            }
            default: {
                MusicAdapter ma = (MusicAdapter) target;
                int playButtonMode = 0;
                // Pausing also removes every pending handler callback, which stops the progress
                // loop. Resuming posts progressRunnable again after 10 ms to restart it.
                if (ma.mediaPlayer != null && ma.mediaPlayer.isPlaying()) { // It's currently playing, so pause now.
                    ma.mediaPlayer.pause();
                    ma.handler.removeCallbacksAndMessages(null);
                } else { // It's currently paused, so start now.
                    ma.mediaPlayer.start();
                    ma.handler.postDelayed(ma.progressRunnable, 10);
                    playButtonMode = 1;
                }
                // setPlaying gets 0 after a pause and 1 after a start.
                ma.setPlaying(playButtonMode);
                break;
            }
        }
    }

    public MoreAppsClickListener(int mode, Object target) {
        this.mode = mode;
        this.target = target;
    }
}
