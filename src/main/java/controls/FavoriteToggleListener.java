package controls;

import android.view.View;

import com.ixrarix.bestmusic.R;

import app.music.MusicAdapter2;

/**
 * A favourites row's heart: toggles that song's favourite flag by its id and shows the new state.
 */
public final class FavoriteToggleListener implements View.OnClickListener {
    public final int mode;
    public final Object target;

    public FavoriteToggleListener(int mode, Object target) {
        this.mode = mode;
        this.target = target;
    }

    @Override
    public final void onClick(View v) {
        MusicAdapter2.SongViewHolder holder = (MusicAdapter2.SongViewHolder) target;
        MusicAdapter2 player = holder.adapter;
        // The song is looked up by the holder's position at click time, so a recycled holder
        // toggles the song it now shows.
        int songId = player.songs.get(holder.getAdapterPosition()).id;
        player.songStore.toggleFavorite(songId);
        // The icon is read back from the store rather than flipped locally, so it matches the
        // stored flag.
        holder.favoriteButton.setImageResource(player.songStore.isFavorite(songId) ? R.drawable.ic_fav : R.drawable.ic_unfav);
    }
}
