/*
 * Runs the song list and the player screen together: a RecyclerView adapter whose rows come from
 * the music table, and the owner of one MediaPlayer at a time playing raw resources named song1,
 * song2 and so on. Song changes run setCurrentIndex, releasePlayer and playCurrent in that order
 * and redraw the old and new rows. playCurrent drives a Handler loop that refreshes the seek bar
 * and timer every 10 ms, and setPlaying flips the play icon and may start the interstitial flow on
 * a pause.
 */
package app.music;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.ixrarix.bestmusic.AppOpenManager;
import com.ixrarix.bestmusic.MainActivity;
import com.ixrarix.bestmusic.MyService;
import com.ixrarix.bestmusic.R;

import pl.droidsonroids.gif.GifImageView;

import app.ads.InterstitialLoadCallback;

public final class MusicAdapter extends RecyclerView.Adapter implements MediaPlayer.OnBufferingUpdateListener, MediaPlayer.OnCompletionListener, AudioManager.OnAudioFocusChangeListener {

    public MainActivity activity;
    public MusicDatabase dbHelper;
    public Handler handler;
    public Runnable progressRunnable;
    public boolean muted = false;
    /**
     * Holds "off", "repeat_random" or "repeat_one", compared with equals in playNext; "off"
     * advances, "repeat_random" picks at random, and any other value replays the current song.
     */
    public String repeatMode = "off";
    public Context context;
    public int songCount;
    /**
     * Limits the service start and the extra loop post in playCurrent to the first call.
     */
    public boolean started = false;
    /**
     * Set by setCurrentIndex to the index it replaces, so the old row can be redrawn.
     */
    public int previousIndex = 1;
    /**
     * Zero-based row of the current song; its table id and resource number are this plus one.
     */
    public int currentIndex = 0;
    public MediaPlayer mediaPlayer;
    public SeekBar seekBar;
    public ImageButton backwardButton, forwardButton, muteButton, randomButton, repeatButton;
    public ImageView playButton, effectOffView;
    public TextView timerText;
    public GifImageView effectOnView;
    public AppOpenManager appOpenManager;
    public int pauseCount = 0;
    public AudioManager audioManager;
    /**
     * Set asynchronously by loadInterstitialAd: the loaded ad, or null after a failed load.
     */
    public interstitial.InterstitialAd interstitialAd;


    public MusicAdapter(Context c) {
        this.context = c;
        // The context must be a MainActivity: the cast throws for any other context, and every
        // control is looked up in that activity.
        activity = (MainActivity) context;
        appOpenManager = AppOpenManager.getInstance(activity.getApplication());
        dbHelper = MusicDatabase.getInstance(context);
        songCount = dbHelper.songCount;
        if (mediaPlayer == null) {
            Log.d("MusicAdapter", "mediaplayer is null");
        }
        // The ad load starts early so an interstitial may be ready by the second pause.
        loadInterstitialAd();
        mediaPlayer = new MediaPlayer();
        seekBar = activity.findViewById(R.id.seekbar);
        ImageButton stopButton = activity.findViewById(R.id.btn_stop);
        backwardButton = activity.findViewById(R.id.btn_backward);
        forwardButton = activity.findViewById(R.id.btn_forward);
        muteButton = activity.findViewById(R.id.btn_mute);
        randomButton = activity.findViewById(R.id.btn_random);
        repeatButton = activity.findViewById(R.id.btn_repeat);
        playButton = activity.findViewById(R.id.btn_play);
        timerText = activity.findViewById(R.id.textTimer);
        effectOffView = activity.findViewById(R.id.effect_off);
        effectOnView = activity.findViewById(R.id.effect_on);

        setPlaying(1);
        playCurrent();

        backwardButton.setOnClickListener(new BackwardClickListener(this));
        forwardButton.setOnClickListener(new controls.PlayerClickListener(2, this));
        randomButton.setOnClickListener(new actions.PlayerActionListener(2,this));
        repeatButton.setOnClickListener(new MenuClickListener(1,this));
        muteButton.setOnClickListener(new FavoriteClickListener(1,this));
        playButton.setOnClickListener(new MoreAppsClickListener(1,this));

        audioManager = (AudioManager) context.getApplicationContext().getSystemService(Context.AUDIO_SERVICE);
        // Focus is requested for music; onAudioFocusChange is empty, so focus changes leave
        // playback as it is.
        audioManager.requestAudioFocus(this, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN);

    }

    @NonNull
    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.music_item, parent, false);
        return new SongViewHolder(view); // pass the view to View Holder
    }

    /**
     * Formats milliseconds as two-digit minutes and seconds, e.g. 125000 gives "02:05"; whole
     * hours are dropped, so 3725000 (1 h 2 min 5 s) also gives "02:05".
     */
    public static String formatTime(MusicAdapter adapter, long millis) {
        StringBuffer sb = new StringBuffer();
        long minutes = (millis % (1000 * 60 * 60)) / (1000 * 60);
        long seconds = (millis % (1000 * 60)) / 1000;

        sb.append(String.format("%02d", minutes))
                .append(":")
                .append(String.format("%02d", seconds));
        return sb.toString();

    }

    @Override
    @SuppressLint("UseCompatLoadingForDrawables")
    public final void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        SongViewHolder songViewHolder = (SongViewHolder) holder;
        // Table ids start at 1 and follow array order, so position 0 maps to id 1.
        int id = position + 1;

        Cursor cursor = dbHelper.getReadableDatabase().rawQuery("SELECT title FROM music WHERE id=" + id, null);
        String title = "title";
        if (cursor.moveToFirst()) {
            do {
                title = cursor.getString(cursor.getColumnIndex("title"));
            } while (cursor.moveToNext());
        }
        cursor.close();
        songViewHolder.titleText.setText(title);

        if (dbHelper.isFavorite(id)) {
            songViewHolder.favButton.setImageResource(R.drawable.ic_fav);
        } else {
            songViewHolder.favButton.setImageResource(R.drawable.ic_unfav);
        }

        // The background is set on every bind because recycled views keep the background of their
        // last song.
        if (position == currentIndex) {
            songViewHolder.cardView.setBackground(context.getDrawable(R.drawable.bg_list_focused));
        } else {
            songViewHolder.cardView.setBackgroundResource(R.drawable.bg_list);
        }

    }

    @Override
    public final int getItemCount() {
        return songCount;
    }


    @Override
    public final void onBufferingUpdate(MediaPlayer mp, int percent) {

    }

    @Override
    public final void onCompletion(MediaPlayer mp) {
        // Keeps the finished player in the field so playNext stops and releases that one before
        // building the next.
        mediaPlayer = mp;
        playNext();

    }

    @Override
    public final void onAudioFocusChange(int focusChange) {

    }

    @Override
    public final long getItemId(int position) {
        return RecyclerView.NO_ID;
    }

    public final class SongViewHolder extends RecyclerView.ViewHolder {

        public static final int TYPE_SONG = 0;
        public TextView titleText;
        public ImageButton favButton;

        public CardView cardView;

        final MusicAdapter adapter = MusicAdapter.this;


        public SongViewHolder(@NonNull View itemView) {
            super(itemView);
            titleText = itemView.findViewById(R.id.songName);
            favButton = itemView.findViewById(R.id.fav);
            ImageButton playButton = itemView.findViewById(R.id.play);
            cardView = itemView.findViewById(R.id.cardView);


            favButton.setOnClickListener(new RateAppClickListener(1, this));
            // Mode 1 sends this tap to ControlClickListener's row branch, which selects this row
            // by its adapter position and plays it.
            cardView.setOnClickListener(new ControlClickListener(1, this));
        }

    }

    public final void playCurrent() {

        if (mediaPlayer != null) {
            // A player that is already running is left alone; only an idle one is replaced.
            if (!mediaPlayer.isPlaying()) {
                // The idle player left by the constructor or releasePlayer is released before it
                // is replaced.
                mediaPlayer.release();
                // Resource names are raw/song plus index plus one, e.g. currentIndex 0 plays
                // raw/song1 and 4 plays raw/song5.
                mediaPlayer = MediaPlayer.create(context.getApplicationContext(), Uri.parse("android.resource://" + context.getPackageName() + "/raw/" + "song" + (currentIndex + 1)));
                // MediaPlayer.create returns null when the resource cannot be prepared; an empty
                // player keeps the field non-null.
                if (mediaPlayer == null) {
                    mediaPlayer = new MediaPlayer();
                }
                if (muted) {
                    mediaPlayer.setVolume(0f, 0f);
                } else {
                    mediaPlayer.setVolume(1f, 1f);
                }


                mediaPlayer.start();
            }
        }
        setPlaying(1);

        // releasePlayer removes callbacks from the handler stored here, so the loop must be posted
        // on this same Handler.
        handler = new Handler();
        progressRunnable = new Runnable() {
            @Override
            public void run() {
                if (mediaPlayer != null) {
                    // Each tick copies duration and position into the seek bar and timer, e.g.
                    // 65000 of 200000 ms shows "01:05 / 03:20".
                    int duration = mediaPlayer.getDuration();
                    seekBar.setMax(duration);
                    int currentPosition = mediaPlayer.getCurrentPosition();
                    seekBar.setProgress(currentPosition);
                    timerText.setText(formatTime(MusicAdapter.this, currentPosition) + " / " + formatTime(MusicAdapter.this, duration));
                    mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                        @Override
                        public void onCompletion(MediaPlayer mp) {
                            playNext();
                        }
                    });
                    seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                        @Override
                        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                            // Only drags by the user seek; the loop's own setProgress calls arrive
                            // with fromUser false.
                            if (mediaPlayer != null && fromUser) {
                                mediaPlayer.seekTo(progress);
                            }
                        }

                        @Override
                        public void onStartTrackingTouch(SeekBar seekBar) {

                        }

                        @Override
                        public void onStopTrackingTouch(SeekBar seekBar) {

                        }
                    });

                }
                // Reposts itself every 10 ms until releasePlayer clears the handler.
                handler.postDelayed(this, 10);
            }
        };
        progressRunnable.run();

        // On the first call only, the loop is posted once more and MyService is started.
        if (!started) {
            started = true;
            handler.postDelayed(progressRunnable, 10);

            Intent serviceIntent = new Intent(activity, MyService.class);
            // foreground service start on API 26+, plain start below
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                ContextCompat.startForegroundService(context, serviceIntent);
            } else {
                context.startService(serviceIntent);
            }
        }


    }

    /**
     * Mode 1 shows the pause icon and the animated view, mode 0 the play icon and the still view
     * plus the ad check; other values do nothing.
     */
    public final void setPlaying(int mode) {
        switch (mode) {
            case 0:
                pauseCount++;
                // The first pause is skipped: pauseCount 1 shows nothing, while 2 and later show
                // the dialog when an ad is loaded or request one otherwise.
                if (pauseCount != 1) {
                    if (interstitialAd != null) {
                        // skipNextAd is set before the dialog appears; MusicAdCallback clears it
                        // when the ad is dismissed or fails to show.
                        appOpenManager.skipNextAd = true;
                        LoadingDialog dialog = new LoadingDialog(activity);
                        // DialogShowTask is posted with this adapter and the dialog, and
                        // DialogDismisser closes the dialog 1000 ms later.
                        new Handler().post(new DialogShowTask(this, dialog));
                        new Handler().postDelayed(new DialogDismisser(dialog), 1000);

                    } else {
                        loadInterstitialAd();
                    }
                }
                playButton.setImageResource(R.drawable.ic_play);
                effectOffView.setVisibility(View.VISIBLE);
                effectOnView.setVisibility(View.INVISIBLE);

                break;
            case 1:
                playButton.setImageResource(R.drawable.ic_pause);
                effectOffView.setVisibility(View.INVISIBLE);
                effectOnView.setVisibility(View.VISIBLE);
                break;
        }
    }

    public final void playNext() {
        if (repeatMode.equals("repeat_random")) {
            int index=1;
            do {
                // Gives a value from 1 to songCount; setCurrentIndex wraps songCount to 0, so
                // every row can be reached, and the check wraps it too. A single song has no
                // other to pick and replays.
                index = (int) (Math.random() * songCount) + 1;
            } while ((index >= songCount ? 0 : index) == currentIndex && songCount > 1);
            setCurrentIndex(index);
        } else if (repeatMode.equals("off")) {
            // Advances one song; setCurrentIndex wraps past the end, e.g. with 10 songs index 9
            // moves to 0.
            setCurrentIndex(currentIndex + 1);
        } else if (repeatMode.equals("repeat_one")) {

        }
        // The old player must go first: playCurrent only builds a new player when the current one
        // is not playing.
        releasePlayer();
        playCurrent();
        notifyItemChanged(previousIndex);
        notifyItemChanged(currentIndex);
    }

    public final void releasePlayer() {
        // The progress loop stops first so no tick reads a released player.
        handler.removeCallbacksAndMessages(null);
        mediaPlayer.stop();
        mediaPlayer.reset();
        mediaPlayer.release();
        mediaPlayer = new MediaPlayer();
    }

    /**
     * Wraps out-of-range indexes without a modulo: anything at or past songCount becomes 0 and any
     * negative becomes songCount - 1, so with 10 songs both 10 and 15 give 0 and -1 gives 9. Every
     * branch saves the old index in previousIndex.
     */
    public final void setCurrentIndex(int index) {
        if (index >= songCount) {
            previousIndex = currentIndex;
            currentIndex = 0;
        } else if (index < 0) {
            previousIndex = currentIndex;
            currentIndex = songCount - 1;
        } else {
            previousIndex = currentIndex;
            currentIndex = index;
        }
    }
    /**
     * Requests an interstitial asynchronously; on load it is stored in interstitialAd with a
     * MusicAdCallback attached, and on failure interstitialAd becomes null.
     */
    public final void loadInterstitialAd(){
        adcore.AdRequest adRequest = new adcore.AdRequest(new adcore.AdRequest.Builder());
        interstitial.InterstitialAd.load(context, context.getString(R.string.interstitial_id), adRequest, new InterstitialLoadCallback() {

            @Override
            public void onAdFailedToLoad(@NonNull adcore.LoadAdError adError) {
                Log.d("MusicAdapter", adError.toString());
                interstitialAd = null;
            }

            @Override
            public void onAdLoaded(Object ad) {
                interstitialAd = (interstitial.InterstitialAd) ad;
                interstitialAd.setCallback(new MusicAdCallback(MusicAdapter.this));
                Log.i("MusicAdapter", "onAdLoaded");
            }
        });
    }
}
