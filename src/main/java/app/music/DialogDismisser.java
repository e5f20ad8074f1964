/*
 * Closes a LoadingDialog when run, so it can be posted to a Handler with a delay.
 */
package app.music;

public final class DialogDismisser implements Runnable {
    public final LoadingDialog dialog;

    public DialogDismisser(LoadingDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void run() {
        dialog.dismiss();
    }

}
