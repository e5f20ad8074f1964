/*
 * Mode 0 sends a MenuActivity to its main screen through an interstitial. Any other mode cycles a
 * MusicAdapter's repeatMode, updates the repeat and random icons, and toasts the new state. The
 * target's type must match the mode.
 */
package app.music;

import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.Toast;

import com.ixrarix.bestmusic.MenuActivity;
import com.ixrarix.bestmusic.R;

public final class MenuClickListener implements View.OnClickListener {
    public final int mode;
    public final Object target;

    @Override
    public final void onClick(View view) {
        switch (mode) {
            case 0: {
                MenuActivity m = (MenuActivity) target;
                m.currentScreen = "main";
                // The 100 ms delayed post runs showInterstitial on the main looper after the click
                // returns.
                new Handler(Looper.getMainLooper()).postDelayed(m::showInterstitial, 100L);
                break;
            }
            default: {
                MusicAdapter ma = (MusicAdapter) target;

                String message;
                // repeatMode steps from "off" to "repeat_one" and back. Any other value, for
                // example a random mode, also lands on "repeat_one" and resets the random icon to
                // its plain image, so both buttons are not left showing as pressed.
                if(ma.repeatMode.equals("off")) {
                    ma.repeatButton.setImageResource(R.drawable.ic_repeat_one_pressed);
                    ma.repeatMode = "repeat_one";
                    message = "تم تفعيل وضع إعادة هذه الأغنية أوتوماتيكيا";
                } else if(ma.repeatMode.equals("repeat_one")) {
                    ma.repeatButton.setImageResource(R.drawable.ic_repeat_one);
                    ma.repeatMode = "off";
                    message = "تم الرجوع إلى وضع الإنتقال العادي بين الأغاني";
                } else {
                    ma.repeatButton.setImageResource(R.drawable.ic_repeat_one_pressed);
                    ma.randomButton.setImageResource(R.drawable.ic_random);
                    ma.repeatMode = "repeat_one";
                    message = "تم تفعيل وضع إعادة هذه الأغنية أوتوماتيكيا";
                }
                // The toast uses the adapter's context. Both paths into "repeat_one" show the same
                // message.
                Toast.makeText(ma.context, message, Toast.LENGTH_SHORT).show();
                break;
            }
        }
    }

    public MenuClickListener(int mode, Object target) {
        this.mode = mode;
        this.target = target;
    }
}
