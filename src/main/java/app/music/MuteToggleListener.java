package app.music;

import android.view.View;

import com.ixrarix.bestmusic.R;

/**
 * Toggles mute on the player's current mediaPlayer, then sets the icon and the muted flag.
 */
public final class MuteToggleListener implements View.OnClickListener {

    public final MusicAdapter2 player;

    public MuteToggleListener(MusicAdapter2 player) {
        this.player = player;
    }

    @Override
    public final void onClick(View v) {

        // The muted flag decides the branch, so it must be kept in step with the volume.
        if (player.muted) {

            player.mediaPlayer.setVolume(1,1);

            player.muteButton.setImageResource(R.drawable.ic_unmute);
            player.muted = false;

        } else {

            player.mediaPlayer.setVolume(0,0);

            player.muteButton.setImageResource(R.drawable.ic_mute);

            player.muted = true;
        }
    }
}
