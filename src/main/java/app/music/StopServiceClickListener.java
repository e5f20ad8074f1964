/*
 * Handles the exit dialog of the favorites player. If the player had started Myservice2, it stops
 * the progress loop and that service. It then dismisses the dialog and finishes the FavActivity.
 */
package app.music;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import com.ixrarix.bestmusic.Myservice2;

public final class StopServiceClickListener implements View.OnClickListener {
    public final MusicAdapter2 player;
    public final Dialog dialog;

    @Override
    public final void onClick(View view) {
        // serviceStarted is cleared first so that a later playCurrentSong can start the service
        // again.
        if (player.serviceStarted) {
            player.serviceStarted = false;
            Intent intent = new Intent(player.activity, Myservice2.class);
            player.handler.removeCallbacksAndMessages(null);
            player.activity.stopService(intent);
        }
        dialog.dismiss();
        player.activity.finish();
    }

    public StopServiceClickListener(MusicAdapter2 player, Dialog dialog) {
        this.dialog = dialog;
        this.player = player;
    }
}
