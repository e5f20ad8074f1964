/*
 * Handles a click on the player screen's random button. It casts the held target to MusicAdapter
 * and flips the adapter's repeatMode string. It then swaps the random and repeat icons to match
 * and shows a short toast on the adapter's context.
 */
package actions;

import android.view.View;
import android.widget.Toast;

import com.ixrarix.bestmusic.R;

import app.music.MusicAdapter;

/**
 * The player screen's random button: off turns random on, random turns it off, and any other
 * mode, such as repeat_one, switches to random.
 */
public final class PlayerActionListener implements View.OnClickListener {
    public final int mode;
    public final Object target;

    public PlayerActionListener(int mode, Object target) {
        this.mode = mode;
        this.target = target;
    }

    @Override
    public final void onClick(View v) {
        // The target must be a MusicAdapter. Anything else throws ClassCastException on the first
        // click, not when the listener is built.
        MusicAdapter player = (MusicAdapter) target;
        String message;
        // The check calls equals on repeatMode, so that field must not be null. Only the exact
        // string repeat_random counts as on; any other value takes the else branch.
        if (player.repeatMode.equals("repeat_random")) {
            player.randomButton.setImageResource(R.drawable.ic_random);
            player.repeatMode = "off";
            message = "\u062a\u0645 \u0627\u0644\u0631\u062c\u0648\u0639 \u0625\u0644\u0649 \u0648\u0636\u0639 \u0627\u0644\u0625\u0646\u062a\u0642\u0627\u0644 \u0627\u0644\u0639\u0627\u062f\u064a \u0628\u064a\u0646 \u0627\u0644\u0623\u063a\u0627\u0646\u064a";
        } else {
            // Leaving repeat_one also resets the repeat button.
            if (!player.repeatMode.equals("off")) {
                player.repeatButton.setImageResource(R.drawable.ic_repeat_one);
            }
            player.randomButton.setImageResource(R.drawable.ic_random_pressed);
            player.repeatMode = "repeat_random";
            message = "\u062a\u0645 \u062a\u0641\u0639\u064a\u0644 \u0648\u0636\u0639 \u0627\u0644\u0625\u0646\u062a\u0642\u0627\u0644 \u0627\u0644\u0639\u0634\u0648\u0627\u0626\u064a \u0628\u064a\u0646 \u0627\u0644\u0623\u063a\u0627\u0646\u064a";
        }
        // Both branches reach this toast, so every click shows the message picked above.
        Toast.makeText(player.context, message, Toast.LENGTH_SHORT).show();
    }
}
