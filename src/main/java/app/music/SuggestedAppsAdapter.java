/*
 * Lists suggested apps in a RecyclerView: each row shows a bundled image and a name, and tapping
 * the image opens that app's store page. getItemCount reloads both string arrays from resources on
 * every call. Those arrays feed ImageLoadTask and the click handler, so they stay null until the
 * RecyclerView first asks for the count. onCreateViewHolder resets the activity and context from
 * the parent view. Each bind is posted to the main looper rather than done inline.
 */
package app.music;

import android.annotation.SuppressLint;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.makeramen.roundedimageview.RoundedImageView;
import com.ixrarix.bestmusic.MoreAppsActivity;
import com.ixrarix.bestmusic.R;

public final class SuggestedAppsAdapter extends RecyclerView.Adapter {

    /**
     * Parallel arrays indexed by adapter position; appLinks holds package names that are placed
     * into store URLs.
     */
    public String[] appNames, appLinks;
    public MoreAppsActivity activity;
    public Context context;

    public SuggestedAppsAdapter(MoreAppsActivity activity) {
        this.activity = activity;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The parent's context must be a MoreAppsActivity, or this cast throws ClassCastException.
        activity = (MoreAppsActivity) parent.getContext();
        context = parent.getContext();
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.suggested_app_item, parent, false);
        return new SuggestedAppHolder(v);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, @SuppressLint("RecyclerView") int position) {
        SuggestedAppHolder appHolder = (SuggestedAppHolder) holder;
        // context is only set in onCreateViewHolder; while it is null the row is left unbound.
        if (context != null) {
            // The task captures this position now and runs after the current bind call returns.
            new Handler(Looper.getMainLooper()).post(new ImageLoadTask(this, position, appHolder));
        }
    }

    @Override
    public int getItemCount() {
        // The count comes from the names array, and appLinks is indexed with the same positions.
        appLinks = activity.getResources().getStringArray(R.array.suggested_apps_links);
        appNames = activity.getResources().getStringArray(R.array.suggested_apps_names);
        return appNames.length;
    }

    public final class SuggestedAppHolder extends RecyclerView.ViewHolder {
        public RoundedImageView image;
        public TextView title;

        public SuggestedAppHolder(View itemView) {
            super(itemView);
            image = itemView.findViewById(R.id.suggested_app_img);
            title = itemView.findViewById(R.id.suggested_app_title);
            image.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View v) {
                    String packageName = appLinks[getAdapterPosition()];
                    try {
                        String url = "market://details?id=" + packageName;
                        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        intent.addFlags(Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
                        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        Log.d("SliderAdapeter", "goToApp: " + url);
                        activity.startActivity(intent);
                    } catch (ActivityNotFoundException e) {
                        // If nothing handles this web URL either, the exception thrown here is not
                        // caught.
                        String url = "https://play.google.com/store/apps/details?id=" + packageName;
                        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        Log.d("SliderAdapeter", "goToApp catch: " + url);
                        activity.startActivity(intent);
                    }
                }
            });
        }
    }
}
