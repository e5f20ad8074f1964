/*
 * A full-width dialog showing the ad_initialize_dialog layout that the user cannot cancel, so it
 * stays up until code dismisses it, as DialogDismisser does.
 */
package app.music;

import android.app.Dialog;
import android.content.Context;
import android.view.ViewGroup;

import com.ixrarix.bestmusic.R;

public final class LoadingDialog extends Dialog {

    public LoadingDialog(Context context) {
        super(context);
        setContentView(R.layout.ad_initialize_dialog);
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        setCancelable(false);
        getWindow().getAttributes().windowAnimations = R.style.animation;
    }

}
