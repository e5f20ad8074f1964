/*
 * Opens MenuActivity.privacyPolicyUrl with a view intent when the clicked view is tapped.
 */
package app.music;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.ixrarix.bestmusic.MenuActivity;

public final class OpenLinkClickListener implements View.OnClickListener {
    public final MenuActivity menu;

    public OpenLinkClickListener(MenuActivity menu) {
        this.menu = menu;
    }

    @Override
    public final void onClick(View v) {
        Context context = menu;
        try {
            // ACTION_VIEW lets the system pick an app for the URL. startActivity throws
            // ActivityNotFoundException when no app can handle it.
            context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(MenuActivity.privacyPolicyUrl)));
        } catch (ActivityNotFoundException anf) {
            // The system chooser opens even when no app handles the link, and says so.
            context.startActivity(Intent.createChooser(new Intent(Intent.ACTION_VIEW, Uri.parse(MenuActivity.privacyPolicyUrl)), null));
        }
    }
}
