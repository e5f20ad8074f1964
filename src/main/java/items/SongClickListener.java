package items;

import android.view.View;

import app.music.MusicAdapter2;

/**
 * A favourites row tap: plays that row's song and moves the highlight to it.
 */
public final class SongClickListener implements View.OnClickListener {
    public final int mode;
    public final Object target;

    public SongClickListener(int mode, Object target) {
        this.mode = mode;
        this.target = target;
    }

    @Override
    public final void onClick(View v) {
        MusicAdapter2.SongViewHolder holder = (MusicAdapter2.SongViewHolder) target;
        MusicAdapter2 player = holder.adapter;
        // The index is set before refreshItems so the redraw highlights the tapped row. The old
        // player is released before the new song starts.
        player.setCurrentIndex(holder.getAdapterPosition());
        player.refreshItems();
        player.releasePlayer();
        player.playCurrentSong();
    }
}
