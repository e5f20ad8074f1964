/*
 * Sends the user to the device home screen by starting a home-category launcher intent from the
 * adapter's activity, then closes the given dialog.
 */
package app.music;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;

public final class HomeClickListener implements View.OnClickListener {
    public final Dialog dialog;
    public final MusicAdapter adapter;

    public HomeClickListener(MusicAdapter adapter, Dialog dialog) {
        this.adapter = adapter;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        Intent startMain = new Intent(Intent.ACTION_MAIN);
        startMain.addCategory(Intent.CATEGORY_HOME);
        startMain.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        adapter.activity.startActivity(startMain);
        // The dialog is dismissed only after the home intent has been started.
        dialog.dismiss();
    }
}
