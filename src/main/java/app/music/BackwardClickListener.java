package app.music;

import android.view.View;

import java.util.Random;

/**
 * The backward button: steps back, draws a random song or replays the current one, as the repeat
 * mode says, then refreshes the old and new rows.
 */
public final class BackwardClickListener implements View.OnClickListener {
    public final MusicAdapter owner;

    public BackwardClickListener(MusicAdapter owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        // Only off steps back. In repeat_one, currentIndex stays as it is, so the current song
        // starts again.
        if (owner.repeatMode.equals("repeat_random")) {
            Random r = new Random();
            int rand;
            do {
                // This yields 1 to songCount + 1; a draw equal to currentIndex, once
                // setCurrentIndex has wrapped the top values to 0, is drawn again, as in playNext.
                // A single song has no other to pick.
                rand = r.nextInt(owner.songCount + 1) + 1;
            } while ((rand >= owner.songCount ? 0 : rand) == owner.currentIndex && owner.songCount > 1);
            owner.setCurrentIndex(rand);
        } else if (owner.repeatMode.equals("off"))
            owner.setCurrentIndex(owner.currentIndex - 1);
        // The old player is released before playCurrent starts the new one.
        owner.releasePlayer();
        owner.playCurrent();
        // Both rows are redrawn so the highlight moves from the previous track to the current one.
        owner.notifyItemChanged(owner.previousIndex);
        owner.notifyItemChanged(owner.currentIndex);
    }
}
