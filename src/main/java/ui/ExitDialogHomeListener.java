/*
 * On each click, casts the held target to MusicAdapter2 and calls superOnBackPressed on its
 * activity; the favourites tests show that this finishes the screen.
 */
package ui;

import android.view.View;

import app.music.MusicAdapter2;

/**
 * The favourites exit dialog's home button: back to the menu.
 */
public final class ExitDialogHomeListener implements View.OnClickListener {
    public final int mode;
    public final Object target;

    public ExitDialogHomeListener(int mode, Object target) {
        this.mode = mode;
        this.target = target;
    }

    @Override
    public final void onClick(View v) {
        MusicAdapter2 player = (MusicAdapter2) target;
        player.activity.superOnBackPressed();
    }
}
