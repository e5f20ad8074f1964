/*
 * When the dialog it listens to is dismissed, shows the MenuActivity's interstitialAd over that
 * activity. The field is read at dismissal time, so the ad must be loaded by then.
 */
package app.music;

import android.content.DialogInterface;

import com.ixrarix.bestmusic.MenuActivity;

public final class MenuDismissListener implements DialogInterface.OnDismissListener {
    public final MenuActivity menu;

    public MenuDismissListener(MenuActivity menu) {
        this.menu = menu;
    }

    @Override
    public final void onDismiss(DialogInterface dialog) {
        menu.interstitialAd.show(menu);
    }
}
