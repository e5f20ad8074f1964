/*
 * Dismisses the held LoadingDialog when run. MusicAdapter2 posts it through a Handler one second
 * after it shows that dialog before an interstitial.
 */
package app.music;

public final class DismissAdDialogRunnable implements Runnable {
    public final LoadingDialog dialog;

    public DismissAdDialogRunnable(LoadingDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void run() {
        dialog.dismiss();
    }
}
