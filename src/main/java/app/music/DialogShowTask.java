/*
 * Shows the loading dialog and, once that dialog is dismissed, shows the owner's interstitial ad
 * on the owner's activity.
 */
package app.music;

import android.content.DialogInterface;

public final class DialogShowTask implements Runnable {
    public final LoadingDialog dialog;
    public final MusicAdapter owner;

    public DialogShowTask(MusicAdapter owner, LoadingDialog dialog) {
        this.owner = owner;
        this.dialog = dialog;
    }

    @Override
    public final void run() {
        dialog.show();
        // The listener is attached after show(), so the ad runs only when this dialog closes.
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public final void onDismiss(DialogInterface dialog) {
                owner.interstitialAd.show(owner.activity);
            }
        });
    }
}
