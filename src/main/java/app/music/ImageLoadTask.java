/*
 * Fills one suggested-app row on the main thread: Glide loads the bundled image for the row's
 * position into its image view, and the title comes from the owner's name array.
 */
package app.music;

import android.annotation.SuppressLint;

import com.bumptech.glide.Glide;
import com.ixrarix.bestmusic.MoreAppsActivity;

public final class ImageLoadTask implements Runnable {
    public final SuggestedAppsAdapter.SuggestedAppHolder holder;
    public final int position;
    public final SuggestedAppsAdapter owner;

    public ImageLoadTask(SuggestedAppsAdapter owner, int position, SuggestedAppsAdapter.SuggestedAppHolder holder) {
        this.owner = owner;
        this.position = position;
        this.holder = holder;
    }

    @Override
    @SuppressLint("UseCompatLoadingForDrawables")
    public final void run() {
        MoreAppsActivity activity = owner.activity;
        // Fails fast with a NullPointerException instead of handing Glide a null activity.
        if (activity == null) {
            throw new NullPointerException("You cannot start a load on a not yet attached View or a Fragment where getActivity() returns null (which usually occurs when getActivity() is called before the Fragment is attached or after the Fragment is destroyed).");
        }
        // Positions are zero-based but asset names start at 1, so position 0 loads images/l1.png
        // and position 4 loads images/l5.png.
        String url = "file:///android_asset/images/l" + (position + 1) + ".png";
        Glide.with(activity).load(url).into(holder.image);
        // appNames is only filled by the owner's getItemCount, so the count must have been read
        // before this task runs.
        holder.title.setText(owner.appNames[position]);
    }
}
