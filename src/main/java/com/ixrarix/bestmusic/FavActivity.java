/*
 * Shows the favourites list. It sets the shared activity_main layout, gives a MusicAdapter2 to the
 * RecyclerView and loads a banner ad. Playback state lives in the adapter, so onDestroy uses the
 * adapter's service flag, handler, audio manager and player to stop Myservice2 and free the
 * player. The back key opens a custom exit dialog whose three buttons get listener objects built
 * around the adapter and the dialog. superOnBackPressed exposes the default back behaviour that
 * onBackPressed replaces.
 */
package com.ixrarix.bestmusic;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.media.AudioManager;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.AdView;

import androidx.appcompat.app.AppCompatActivity;

import adcore.AdRequest;

import app.music.ExitDialogClickListener;
import app.music.MusicAdapter2;
import app.music.MusicDatabase;
import app.music.StopServiceClickListener;

import ui.ExitDialogHomeListener;

public class FavActivity extends AppCompatActivity {

    public MusicAdapter2 adapter;
    public RecyclerView recyclerView;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        // Runs before the adapter is built; the returned instance is not kept.
        MusicDatabase.getInstance(FavActivity.this);
        //Songs
        adapter = new MusicAdapter2(FavActivity.this);

        recyclerView = findViewById(R.id.musicRV);
        // Vertical list in normal order, not reversed.
        recyclerView.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        recyclerView.setAdapter(adapter);

        AdView adView = findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest(new AdRequest.Builder());
        adView.loadAd(adRequest);

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // The flag is cleared first, and pending handler messages are removed before stopService,
        // so no queued callback runs after the service stops.
        if (adapter.serviceStarted) {
            // stop the music service
            adapter.serviceStarted = false;
            Intent intent = new Intent(adapter.activity, Myservice2.class);
            adapter.handler.removeCallbacksAndMessages(null);
            adapter.activity.stopService(intent);
        }
        // Focus is given up whether or not the service was running; the adapter itself is the
        // focus-change listener passed here.
        adapter.audioManager.abandonAudioFocus(adapter);
        // The player is stopped only if it is playing, then released and set to null so later code
        // sees no player rather than a released one.
        if (adapter.mediaPlayer != null) {
            if (adapter.mediaPlayer.isPlaying())
                adapter.mediaPlayer.stop();
            adapter.mediaPlayer.release();
            adapter.mediaPlayer = null;
        }
        AudioManager amanager = ((AudioManager) adapter.activity.getSystemService(Context.AUDIO_SERVICE));
        // Unmutes the music stream on the way out, in case it was muted while this screen was
        // open.
        amanager.setStreamMute(AudioManager.STREAM_MUSIC, false);
    }

    @Override
    public void onBackPressed() {
        Dialog dialog = new Dialog(adapter.context);
        dialog.setContentView(R.layout.exit_dialog);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // A touch outside the dialog does not dismiss it.
        dialog.setCanceledOnTouchOutside(false);
        LinearLayout btnMinimise = dialog.findViewById(R.id.btn_minimise);
        LinearLayout btnExit = dialog.findViewById(R.id.btn_exit);
        LinearLayout btnHome = dialog.findViewById(R.id.btn_home);
        TextView txtExit = dialog.findViewById(R.id.txt_exit);
        Context applicationContext = adapter.context.getApplicationContext();
        // the dialog text is only adjusted when the package lookup succeeds
        boolean found = false;
        try {
            applicationContext.getPackageManager().getApplicationInfo(null, 0);
            found = true;
        } catch (PackageManager.NameNotFoundException e) {
        }
        if (found) {
            // With the service running, the minimise button is shown with one message; otherwise
            // the button is hidden and the other message is used.
            if (adapter.serviceStarted) {
                txtExit.setText("\u062e\u0631\u0648\u062c + \u0625\u064a\u0642\u0627\u0641 \u0627\u0644\u0625\u0633\u062a\u0645\u0627\u0639");
                btnMinimise.setVisibility(View.VISIBLE);
            } else {
                btnMinimise.setVisibility(View.GONE);
                txtExit.setText("\u0625\u063a\u0644\u0627\u0642 \u0627\u0644\u062a\u0637\u0628\u064a\u0642");
            }
        }
        dialog.show();
        // Home gets mode 1 with the adapter, minimise gets mode 0 with the adapter and dialog, and
        // exit gets the service-stopping listener.
        btnHome.setOnClickListener(new ExitDialogHomeListener(1, adapter));
        btnMinimise.setOnClickListener(new ExitDialogClickListener(adapter, dialog, 0));
        btnExit.setOnClickListener(new StopServiceClickListener(adapter, dialog));
    }
    @Override
    protected void onResume() {
        super.onResume();

    }


    /**
     * Gives code outside this class the default back behaviour, which onBackPressed above replaces
     * with the dialog.
     */
    public final void superOnBackPressed() {
        super.onBackPressed();
    }
}
