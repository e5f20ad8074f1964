/*
 * Shows the main song list. It sets activity_main, builds a MusicAdapter over this activity, binds
 * it to a vertical RecyclerView and loads a banner ad. Playback state lives in the adapter, and
 * onDestroy uses its started flag, handler, audio manager and player to stop MyService and free
 * the player. Back opens the same exit dialog layout as FavActivity, with listeners built around
 * the adapter and the dialog. onResume only writes a log line when the adapter's player is
 * playing.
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
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.AdView;

import androidx.appcompat.app.AppCompatActivity;

import adcore.AdRequest;

import app.music.MusicAdapter;
import app.music.MusicDatabase;
import app.music.PlayerControlClickListener;
import app.music.ExitDialogClickListener;
import app.music.HomeClickListener;

public class MainActivity extends AppCompatActivity {


    public MusicAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);



        // Runs before the adapter is built; the returned instance is not kept.
        MusicDatabase.getInstance(MainActivity.this);
        //Songs
        adapter = new MusicAdapter(MainActivity.this);



        RecyclerView recyclerView = findViewById(R.id.musicRV);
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

        // Mirrors FavActivity, but uses the adapter's started flag and MyService.
        if (adapter.started) {
            // stop the music service
            adapter.started = false;
            Intent intent = new Intent(adapter.activity, MyService.class);
            adapter.handler.removeCallbacksAndMessages(null);
            adapter.activity.stopService(intent);
        }
        // Runs whether or not the service was started; the adapter is the focus-change listener
        // being removed.
        adapter.audioManager.abandonAudioFocus(adapter);
        // The player is stopped only while playing, then released and set to null so nothing else
        // uses the released object.
        if (adapter.mediaPlayer != null) {
            if (adapter.mediaPlayer.isPlaying())
                adapter.mediaPlayer.stop();
            adapter.mediaPlayer.release();
            adapter.mediaPlayer = null;
        }
        AudioManager amanager = ((AudioManager) adapter.activity.getSystemService(Context.AUDIO_SERVICE));
        // Unmutes the music stream as the screen closes, in case it was muted while the screen was
        // open.
        amanager.setStreamMute(AudioManager.STREAM_MUSIC, false);
    }

    @Override
    public void onBackPressed() {
        Dialog dialog = new Dialog(adapter.context);
        dialog.setContentView(R.layout.exit_dialog);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // A touch outside the dialog leaves it open.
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
            // While the service runs, the minimise button is visible with one message; otherwise
            // it is hidden and the text changes to the other message.
            if (adapter.started) {
                txtExit.setText("\u062e\u0631\u0648\u062c + \u0625\u064a\u0642\u0627\u0641 \u0627\u0644\u0625\u0633\u062a\u0645\u0627\u0639");
                btnMinimise.setVisibility(View.VISIBLE);
            } else {
                btnMinimise.setVisibility(View.GONE);
                txtExit.setText("\u0625\u063a\u0644\u0627\u0642 \u0627\u0644\u062a\u0637\u0628\u064a\u0642");
            }
        }
        dialog.show();
        // Home goes back to the menu and minimise to the phone's home screen, as in FavActivity;
        // the exit listener is passed mode 1.
        btnHome.setOnClickListener(new PlayerControlClickListener(adapter, 1));
        btnMinimise.setOnClickListener(new HomeClickListener(adapter, dialog));
        btnExit.setOnClickListener(new ExitDialogClickListener(adapter, dialog, 1));

    }
    @Override
    protected void onResume() {
        super.onResume();
        // Assumes the adapter already holds a player by the first resume; only a playing player
        // produces the log line.
        if (adapter.mediaPlayer.isPlaying()) {
            Log.d("MusicAdapter", "onresume: " + "true");
        }
    }



    /**
     * Lets code outside this class reach the default back behaviour, which onBackPressed replaces
     * with the exit dialog.
     */
    public final void superOnBackPressed() {

        super.onBackPressed();
    }

}
