package app.music;

import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import com.makeramen.roundedimageview.RoundedImageView;
import com.ixrarix.bestmusic.MoreAppsActivity;

/**
 * Binds one suggested-app row: its bundled icon, loaded through Glide, and its title.
 */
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
        // The adapter takes its activity from the parent view, so a load is only valid while that
        // context exists.
        if (activity == null) {
            throw new NullPointerException("You cannot start a load on a not yet attached View or a Fragment where getActivity() returns null (which usually occurs when getActivity() is called before the Fragment is attached or after the Fragment is destroyed).");
        }
        com.bumptech.glide.o requestManager = com.bumptech.glide.b_2.b(activity).l.c(activity);
        // Asset icons are numbered from 1, so position 0 loads images/l1.png and position 4 loads
        // l5.png.
        String url = "file:///android_asset/images/l" + (position + 1) + ".png";
        requestManager.getClass();
        com.bumptech.glide.n_2 requestBuilder = new com.bumptech.glide.n_2<>(requestManager.h, requestManager, Drawable.class, requestManager.i).u(url);
        RoundedImageView imageView = holder.image;
        requestBuilder.getClass();
        f3.l_2.a();
        a.a_2.q(imageView);
        b3.a_2 options = requestBuilder;
        // A scale-type transform is applied only when the request has no transform of its own and
        // one is allowed. The clone leaves the shared builder unchanged.
        if (!b3.a_2.e(requestBuilder.h, 2048) && requestBuilder.u && imageView.getScaleType() != null) {
            switch (imageView.getScaleType()) {
                case CENTER_CROP:
                    options = requestBuilder.clone().f(t2.l_2.c, new t2.i_2());
                    break;
                case FIT_START:
                case FIT_END:
                case FIT_CENTER:
                    options = requestBuilder.clone().f(t2.l_2.a, new t2.q_2());
                    options.F = true;
                    break;
                case CENTER_INSIDE:
                case FIT_XY:
                    options = requestBuilder.clone().f(t2.l_2.b, new t2.j_2());
                    options.F = true;
                    break;
            }
        }
        c3.e_2 target;
        com.bumptech.glide.h_2 glideContext = requestBuilder.K;
        Class resourceClass = requestBuilder.J;
        glideContext.c.getClass();
        // The target type follows the resource class. Only Bitmap or a Drawable subtype can be
        // drawn into the ImageView.
        if (Bitmap.class.equals(resourceClass)) {
            target = new c3.b_2(imageView);
        } else {
            if (!Drawable.class.isAssignableFrom(resourceClass)) {
                throw new IllegalArgumentException("Unhandled class: " + resourceClass + ", try .as*(Class).transcode(ResourceTranscoder)");
            }
            target = new c3.d_2(imageView);
        }
        requestBuilder.t(target, options);
        // Assumes appNames has an entry for every position the adapter reports.
        holder.title.setText(owner.appNames[position]);
    }
}
