package controls;

import android.view.View;

import app.music.MusicAdapter;

/**
 * The player screen's forward button: the next song, as the repeat mode says.
 */
public final class PlayerClickListener implements View.OnClickListener {
    public final int mode;
    public final Object target;

    public PlayerClickListener(int mode, Object target) {
        this.mode = mode;
        this.target = target;
    }

    @Override
    public final void onClick(View v) {
        MusicAdapter player = (MusicAdapter) target;
        // target must be a MusicAdapter; repeat and random handling are left to playNext.
        player.playNext();
    }
}
