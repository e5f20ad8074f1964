/*
 * Mode 0 opens this app's store listing from a MenuActivity. Any other mode toggles a song's
 * favorite flag from a MusicAdapter row and redraws that row. The target must have the type its
 * mode expects.
 */
package app.music;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.ixrarix.bestmusic.MenuActivity;

public final class RateAppClickListener implements View.OnClickListener {
    public final int mode;
    public final Object target;

    @Override
    public final void onClick(View view) {
        switch (mode) {
            case 0: {
                MenuActivity m = (MenuActivity) target;
                final Context context = m;
                final String appPackageName = context.getPackageName(); // getPackageName() from Context or Activity object
                try {
                    // The market scheme targets an installed store app. If no app handles it,
                    // ActivityNotFoundException sends the same listing to the store's web page
                    // instead.
                    String url = "market://details?id=" + appPackageName;
                    final Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    intent.addFlags(Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    context.startActivity(intent);
                } catch (ActivityNotFoundException anfe) {
                    // The web listing is opened with a plain view intent that any browser can
                    // handle.
                    String url = "https://play.google.com/store/apps/details?id=" + appPackageName;
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(intent);
                }
                break;
            }
            default: {
                MusicAdapter.SongViewHolder songViewHolder = (MusicAdapter.SongViewHolder) target;
                // The song id is taken as the row position plus one, e.g. row 0 toggles id 1. This
                // only matches while rows follow id order.
                int clickedSongId = songViewHolder.getAdapterPosition() + 1;
                songViewHolder.adapter.dbHelper.toggleFavorite(clickedSongId);
                // Rebinding the row lets its favorite icon show the new state.
                songViewHolder.adapter.notifyItemChanged(songViewHolder.getAdapterPosition());
                break;
            }
        }
    }

    public RateAppClickListener(int mode, Object target) {
        this.mode = mode;
        this.target = target;
    }
}
