package controls;

import android.view.View;
import android.widget.Toast;

import com.ixrarix.bestmusic.R;

import app.music.MusicAdapter2;

/**
 * The favourites screen's repeat button: off turns repeat_one on, repeat_one turns it off, and
 * any other mode, such as repeat_random, switches to repeat_one.
 */
public final class RepeatButtonClickListener implements View.OnClickListener {
    public final int mode;
    public final Object target;

    public RepeatButtonClickListener(int mode, Object target) {
        this.mode = mode;
        this.target = target;
    }

    @Override
    public final void onClick(View v) {
        // target must be a MusicAdapter2; the cast throws on any other object.
        MusicAdapter2 player = (MusicAdapter2) target;
        String message;
        if (player.repeatMode.equals("repeat_one")) {
            player.repeatButton.setImageResource(R.drawable.ic_repeat_one);
            player.repeatMode = "off";
            message = "تم الرجوع إلى وضع الإنتقال العادي بين الأغاني";
        } else {
            // Leaving repeat_random also resets the random button.
            if (!player.repeatMode.equals("off")) {
                player.randomButton.setImageResource(R.drawable.ic_random);
            }
            // The pressed icon and repeatMode change together, so the button matches the mode.
            player.repeatButton.setImageResource(R.drawable.ic_repeat_one_pressed);
            player.repeatMode = "repeat_one";
            message = "تم تفعيل وضع إعادة هذه الأغنية أوتوماتيكيا";
        }
        // Exactly one toast per click, whichever branch ran.
        Toast.makeText(player.context, message, Toast.LENGTH_SHORT).show();
    }
}
