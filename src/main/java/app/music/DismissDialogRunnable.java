/*
 * Dismisses the held LoadingDialog when run, so a dismissal can be posted through a Handler for
 * later or for the main thread.
 */
package app.music;

public final class DismissDialogRunnable implements Runnable {
    public final LoadingDialog dialog;

    public DismissDialogRunnable(LoadingDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void run() {
        dialog.dismiss();
    }
}
