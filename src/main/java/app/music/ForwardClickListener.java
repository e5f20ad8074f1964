/*
 * Skips to the next song on a MusicAdapter2 through its playNext whenever the attached view is
 * tapped.
 */
package app.music;

import android.view.View;

public final class ForwardClickListener implements View.OnClickListener {

    public final MusicAdapter2 player;

    public ForwardClickListener(MusicAdapter2 player) {
        this.player = player;
    }

    @Override
    public final void onClick(View v) {
        player.playNext();
    }
}
