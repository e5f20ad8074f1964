/*
 * Shows a LoadingDialog, and once the dialog is dismissed, shows the adapter's interstitial over
 * its FavActivity. MusicAdapter2 posts this runnable right away and posts the dismissal one second
 * later.
 */
package app.music;

import android.content.DialogInterface;

public final class InterstitialDialogRunnable implements Runnable {
    public final MusicAdapter2 player;
    public final LoadingDialog dialog;

    public InterstitialDialogRunnable(MusicAdapter2 player, LoadingDialog dialog) {
        this.player = player;
        this.dialog = dialog;
    }

    @Override
    public final void run() {
        dialog.show();
        // The listener is attached only after show, so the ad waits for the dismissal.
        // player.interstitialAd is read at that moment, not when the runnable was posted.
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            public final void onDismiss(DialogInterface dialog) {
                player.interstitialAd.show(player.activity);
            }
        });
    }
}
