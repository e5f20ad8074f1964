/*
 * Handles a button in an exit dialog for one of two players, chosen by mode. Mode 0 casts the
 * target to MusicAdapter2 and sends the app to the home screen without finishing anything. Any
 * other mode casts it to MusicAdapter, stops that adapter's progress updates and MyService if it
 * had started them, and then finishes the activity. The mode must match the target's real type, or
 * the cast throws.
 */
package app.music;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.ixrarix.bestmusic.MyService;

public final class ExitDialogClickListener implements View.OnClickListener {
    public final RecyclerView.Adapter target;
    public final Dialog dialog;
    public final int mode;

    @Override
    public final void onClick(View view) {
        switch (mode) {
            case 0: {
                MusicAdapter2 ma2 = (MusicAdapter2) target;
                // A MAIN intent in the HOME category brings up the launcher, which moves this app
                // to the background. Playback and the service are left running.
                Intent intent = new Intent("android.intent.action.MAIN");
                intent.addCategory("android.intent.category.HOME");
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                ma2.activity.startActivity(intent);
                dialog.dismiss();
                break;
            }
            default: {
                MusicAdapter ma = (MusicAdapter) target;
                // The started flag is cleared before the service is stopped, so a second click
                // cannot stop it again. Removing all handler callbacks first ends the progress
                // loop before the service goes away.
                if (ma.started) {
                    ma.started = false;
                    ma.handler.removeCallbacksAndMessages(null);
                    Context context = ma.activity;
                    context.stopService(new Intent(context, MyService.class));
                }
                dialog.dismiss();
                ma.activity.finish();
                break;
            }
        }
    }

    public ExitDialogClickListener(RecyclerView.Adapter target, Dialog dialog, int mode) {
        this.mode = mode;
        this.target = target;
        this.dialog = dialog;
    }
}
