/*
 * Toggles random playback on a MusicAdapter2 by rewriting its repeatMode, updating the button
 * icons and showing a short toast. "off" becomes "repeat_random" and "repeat_random" goes back to
 * "off". Any other mode, such as "repeat_one", also becomes "repeat_random".
 */
package app.music;

import android.view.View;
import android.widget.Toast;

import com.ixrarix.bestmusic.R;

public final class RandomToggleListener implements View.OnClickListener {

    public final MusicAdapter2 player;

    public RandomToggleListener(MusicAdapter2 player) {
        this.player = player;
    }

    @Override
    public final void onClick(View v) {
        if (player.repeatMode.equals("off")) {
            player.randomButton.setImageResource(R.drawable.ic_random_pressed);
            player.repeatMode = "repeat_random";
            Toast.makeText(player.context,
                    "\u062a\u0645 \u062a\u0641\u0639\u064a\u0644 \u0648\u0636\u0639 \u0627\u0644\u0625\u0646\u062a\u0642\u0627\u0644 \u0627\u0644\u0639\u0634\u0648\u0627\u0626\u064a \u0628\u064a\u0646 \u0627\u0644\u0623\u063a\u0627\u0646\u064a",
                    Toast.LENGTH_SHORT).show();
        } else if (player.repeatMode.equals("repeat_random")) {
            player.randomButton.setImageResource(R.drawable.ic_random);
            player.repeatMode = "off";
            // A separate message is shown for the return to "off".
            Toast.makeText(player.context,
                    "\u062a\u0645 \u0627\u0644\u0631\u062c\u0648\u0639 \u0625\u0644\u0649 \u0648\u0636\u0639 \u0627\u0644\u0625\u0646\u062a\u0642\u0627\u0644 \u0627\u0644\u0639\u0627\u062f\u064a \u0628\u064a\u0646 \u0627\u0644\u0623\u063a\u0627\u0646\u064a",
                    Toast.LENGTH_SHORT).show();

        } else {
            // From any other mode random takes over, and the repeat button gets its ic_repeat_one
            // icon at the same time.
            player.randomButton.setImageResource(R.drawable.ic_random_pressed);
            player.repeatButton.setImageResource(R.drawable.ic_repeat_one);
            player.repeatMode = "repeat_random";
            // Shows the same message as the switch from "off" at the top.
            Toast.makeText(player.context,
                    "\u062a\u0645 \u062a\u0641\u0639\u064a\u0644 \u0648\u0636\u0639 \u0627\u0644\u0625\u0646\u062a\u0642\u0627\u0644 \u0627\u0644\u0639\u0634\u0648\u0627\u0626\u064a \u0628\u064a\u0646 \u0627\u0644\u0623\u063a\u0627\u0646\u064a",
                    Toast.LENGTH_SHORT).show();
        }
    }
}
