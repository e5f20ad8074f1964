/*
 * Handles taps on playback controls and song rows, picking its behaviour from the mode given at
 * construction. Mode 0 treats the target as a MusicAdapter2 and steps back, jumps to a random song
 * or keeps the index, depending on its repeatMode. Any other mode treats the target as a
 * MusicAdapter.SongViewHolder and plays the tapped row. Each path moves the current index first,
 * then releases the old player and starts the new song.
 */
package app.music;

import android.view.View;

import java.util.Random;

public final class ControlClickListener implements View.OnClickListener {

    public final int mode;
    public final Object target;

    public ControlClickListener(int mode, Object target) {
        this.mode = mode;
        this.target = target;
    }


    @Override
    public final void onClick(View v) {
        switch (mode) {
            case 0:
                MusicAdapter2 mPlayer = (MusicAdapter2) target;
                if (mPlayer.repeatMode.equals("repeat_random")) {
                    int index=1;
                    do {
                        Random random = new Random();
                        // Draws from 1 to songCount + 1 and draws again while the draw equals
                        // currentIndex, as playNext does; setCurrentIndex wraps the top values to
                        // 0, and so does the check. A single song has no other to pick.
                        index = random.nextInt(mPlayer.songCount + 1) + 1;
                    } while ((index >= mPlayer.songCount ? 0 : index) == mPlayer.currentIndex && mPlayer.songCount > 1);
                    mPlayer.setCurrentIndex(index);
                } else if (mPlayer.repeatMode.equals("off")) {
                    // With repeat off this steps back one song; in any other mode, such as
                    // repeat_one, the index is left as it is.
                    mPlayer.setCurrentIndex(mPlayer.currentIndex - 1);
                }
                mPlayer.releasePlayer();
                mPlayer.playCurrentSong();
                mPlayer.refreshItems();
                break;
            default:
                MusicAdapter.SongViewHolder viewHolder = (MusicAdapter.SongViewHolder) target;

                viewHolder.adapter.setCurrentIndex(viewHolder.getAdapterPosition());
                // previousIndex is read after setCurrentIndex, which stores the replaced index in
                // it, so both the old and the new row are redrawn and the highlight moves.
                viewHolder.adapter.notifyItemChanged(viewHolder.adapter.previousIndex);
                viewHolder.adapter.notifyItemChanged(viewHolder.adapter.currentIndex);
                viewHolder.adapter.releasePlayer();
                viewHolder.adapter.playCurrent();
                break;
        }

    }
}
