/*
 * Mode 0 toggles play and pause on a MusicAdapter2 and updates its play button. Any other mode
 * calls superOnBackPressed on a MusicAdapter's activity. The target must have the type its mode
 * expects.
 */
package app.music;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public final class PlayerControlClickListener implements View.OnClickListener {
    public final RecyclerView.Adapter target;
    public final int mode;

    @Override
    public final void onClick(View v) {
        switch (mode) {
            case 0: {
                MusicAdapter2 ma2 = (MusicAdapter2) target;
                
                int playButtonMode = 0;

                // Pausing removes all handler callbacks, which stops the progress loop. Starting
                // posts progressUpdater again after 10 ms.
                if (ma2.mediaPlayer != null && ma2.mediaPlayer.isPlaying()) { // It's currently playing, so pause now.
                    ma2.mediaPlayer.pause();
                    ma2.handler.removeCallbacksAndMessages(null);
                } else { // It's currently paused, so start now.
                    ma2.mediaPlayer.start();
                    ma2.handler.postDelayed(ma2.progressUpdater, 10);
                    playButtonMode = 1;
                }
                // A pause (mode 0) also shows a loaded interstitial or starts loading one.
                ma2.updatePlayButton(playButtonMode);
                break;
            }
            default: {
                MusicAdapter ma = (MusicAdapter) target;
                ma.activity.superOnBackPressed();
                break;
            }
        }
    }

    public PlayerControlClickListener(RecyclerView.Adapter target, int mode) {
        this.mode = mode;
        this.target = target;
    }
}
