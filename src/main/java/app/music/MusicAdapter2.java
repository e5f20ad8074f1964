/*
 * Drives the favorites player. It lists favorite songs from MusicDatabase in a RecyclerView, plays
 * the song at currentIndex from a raw resource with a MediaPlayer, and wires the FavActivity's
 * controls. The constructor reads the favorites, finds the views, starts playback and requests
 * audio focus. playNext chooses the next index by repeatMode, releases the old player, starts the
 * new song and redraws the old and new rows. A Handler loop refreshes the seek bar and timer every
 * 10 ms. A pause shows a loaded interstitial behind a loading dialog, or loads one, and the first
 * playback starts Myservice2.
 */
package app.music;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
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

import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.ixrarix.bestmusic.AppOpenManager;
import com.ixrarix.bestmusic.FavActivity;
import com.ixrarix.bestmusic.Myservice2;
import com.ixrarix.bestmusic.R;

import java.util.ArrayList;

import pl.droidsonroids.gif.GifImageView;

import adcore.AdRequest;
import adcore.LoadAdError;
import app.ads.InterstitialLoadCallback;
import controls.FavoriteToggleListener;
import controls.RepeatButtonClickListener;
import interstitial.InterstitialAd;
import items.SongClickListener;

public final class MusicAdapter2 extends RecyclerView.Adapter implements
        MediaPlayer.OnBufferingUpdateListener,
        MediaPlayer.OnCompletionListener,
        AudioManager.OnAudioFocusChangeListener {
    /**
     * The FavActivity that built this adapter; the constructor casts it.
     */
    public Context context;

    // for favorite
    public MusicDatabase songStore;
    /**
     * songs is replaced in the constructor by the database favorites. songCount is cached from its
     * size, and getItemCount, playNext and setCurrentIndex rely on it, so the two must stay in
     * step.
     */
    public ArrayList<Song> songs = new ArrayList<>();
    public int songCount;

    public FavActivity activity;
    public AppOpenManager appOpenManager;
    public ImageView effectOffView;
    public GifImageView effectOnView;
    public InterstitialAd interstitialAd;

    public MediaPlayer mediaPlayer;
    public SeekBar seekBar;
    public ImageButton backwardButton, forwardButton, muteButton, randomButton, repeatButton;
    public ImageView playButton;
    public AudioManager audioManager;
    /**
     * handler and progressUpdater are rebuilt on every playCurrentSong call. Other listeners post
     * progressUpdater to restart the loop after a pause.
     */
    public Runnable progressUpdater;
    public TextView timerText;
    public Handler handler;
    /**
     * Read each time a new player is created, so muting carries over to the next song.
     */
    public boolean muted = false;
    /**
     * previousIndex is the row redrawn along with currentIndex. Its start value of 1 is used until
     * setCurrentIndex first runs.
     */
    public int currentIndex = 0, previousIndex = 1;
    /**
     * playNext checks for "off", "repeat_one" and "repeat_random". Any other value leaves the
     * index unchanged, so the same song plays again.
     */
    public String repeatMode = "off";

    /**
     * Redrawing both rows moves the focused background from the old song's row to the new one.
     */
    public final void refreshItems(){
        notifyItemChanged(previousIndex);
        notifyItemChanged(currentIndex);
    }

    @Override
    @SuppressLint("UseCompatLoadingForDrawables")
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        SongViewHolder holder = (SongViewHolder) viewHolder;
        Song song = songs.get(i);
        holder.songNameText.setText(song.title);
        // isFavorite queries the store on every bind, so the heart icon follows a toggle once the
        // row is rebound.
        holder.favoriteButton.setImageResource(songStore.isFavorite(song.id) ? R.drawable.ic_fav : R.drawable.ic_unfav);
        // The else branch matters because rows are recycled: a view that was once focused must get
        // the plain background back.
        if(currentIndex == i){
            holder.cardView.setBackground(context.getDrawable(R.drawable.bg_list_focused));
        } else {
            holder.cardView.setBackgroundResource(R.drawable.bg_list);
        }
    }

    // region music interface implementation
    public final void playNext() {
        /*
        repeatMode off -> 1 -> 2 -> 3
        repeat_one -> 1
        repeat_random -> 2 -> 3
         */
        if(repeatMode.equals("repeat_random")){
            // Picks a random index in 1..songCount and retries until it differs from currentIndex;
            // setCurrentIndex wraps songCount back to 0, so the check wraps it too. A single song
            // has no other to pick and replays.
            int min = 1, max = songCount;
            while (true) {
                // With songCount 4, Math.random() * 4 floors to 0..3, and adding 1 gives 1..4. An
                // index of 4 is then wrapped to 0 by setCurrentIndex.
                int randomSongIndex = (int) (Math.random() * ((max - min) + 1)) + min;
                // max < 2 ends the loop when there are one or zero songs. For example, with one
                // song, index 1 wraps to 0, which equals currentIndex 0, so the check alone would
                // loop forever.
                if((randomSongIndex >= max ? 0 : randomSongIndex) != currentIndex || max < 2) {
                    setCurrentIndex(randomSongIndex);
                    break;
                }
            }
        } else if(repeatMode.equals("off")) {
            // The last song wraps to the first through setCurrentIndex.
            setCurrentIndex(currentIndex + 1);
        } else if(repeatMode.equals("repeat_one")) {
        }
        // repeat_one leaves currentIndex as it is, so the same song restarts. The order matters:
        // releasePlayer leaves an idle player, so playCurrentSong's isPlaying check passes and it
        // loads the new index. refreshItems then redraws the rows that setCurrentIndex recorded.
        releasePlayer(); playCurrentSong(); refreshItems();
    }
    // endregion

    // region adapter interface implementation
    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        return new SongViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.music_item, viewGroup, false));
    }

    @Override
    public final int getItemCount() {
        Log.d("MusicAdapter", "getItemCount: " + songCount);
        return songCount;
    }

    @Override
    public final long getItemId(int i) {
        // Every row reports NO_ID, so the list has no stable ids.
        return RecyclerView.NO_ID;
    }

    /**
     * context must be a FavActivity whose layout holds every player view looked up below. The cast
     * and the findViewById calls depend on it.
     */
    public MusicAdapter2(Context context) {
        this.context = context;
        activity = (FavActivity) context;
        appOpenManager = AppOpenManager.getInstance(activity.getApplication());
        songStore = MusicDatabase.getInstance(context);
        songs = songStore.getFavoriteSongs(); songCount = songs.size();
        Log.d("MusicAdapter", "FavAdapter: size " + songCount);
        effectOffView = activity.findViewById(R.id.effect_off);
        effectOnView = activity.findViewById(R.id.effect_on);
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
        // Shows the playing state before playback starts. Mode 1 never touches the ad path.
        updatePlayButton(1);

        // Starts the first favorite at once, and with it the progress loop and, on this first
        // call, the service.
        playCurrentSong();

        backwardButton.setOnClickListener(new ControlClickListener(0, this));
        forwardButton.setOnClickListener(new ForwardClickListener(this));
        randomButton.setOnClickListener(new RandomToggleListener(this));
        repeatButton.setOnClickListener(new RepeatButtonClickListener(1, this));
        muteButton.setOnClickListener(new MuteToggleListener(this));
        playButton.setOnClickListener(new PlayerControlClickListener(this, 0));
        // Focus is requested with this adapter as the listener, and onAudioFocusChange does
        // nothing with any change.
        audioManager = (AudioManager) context.getApplicationContext().getSystemService(Context.AUDIO_SERVICE);
        audioManager.requestAudioFocus(this, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN);

    }
    // endregion

    public final void loadInterstitialAd() {
        // The load runs asynchronously. On success the ad is stored and given a
        // FullScreenAdCallback, which loads the next one after the ad closes. On failure the field
        // is cleared, so the next pause tries again.
        AdRequest.Builder builder = new AdRequest.Builder();
        AdRequest adRequest = new AdRequest(builder);
        InterstitialAd.load(context,
                context.getString(R.string.interstitial_id),
                adRequest, new InterstitialLoadCallback() {
                    @Override
                    public final void onAdLoaded(Object ad) {
                        InterstitialAd loadedAd = (InterstitialAd) ad;
                        MusicAdapter2.this.interstitialAd = loadedAd;
                        loadedAd.setCallback(new FullScreenAdCallback(MusicAdapter2.this));
                        Log.i("MusicAdapter", "onAdLoaded");
                    }

                    @Override
                    public final void onAdFailedToLoad(LoadAdError loadAdError) {
                        Log.d("MusicAdapter", loadAdError.toString());
                        interstitialAd = null;
                    }
                });
    }

    public final void playCurrentSong() {
        // Skipped while the player is already playing, so a call in the middle of a song only
        // rebuilds the handler and the progress loop.
        if (mediaPlayer != null && !mediaPlayer.isPlaying()) {
            // With no favorites the method returns before the handler and loop are set up as well.
            if(songs.size() == 0) return;
            // Song ids name raw resources, e.g. id 7 loads raw/song7 from this package.
            int position = songs.get(currentIndex).id;
            // The idle player left by the constructor or releasePlayer is released before it is
            // replaced.
            mediaPlayer.release();
            mediaPlayer =  MediaPlayer.create(context.getApplicationContext(),
                    Uri.parse(("android.resource://" + context.getPackageName() + "/raw/song" + position)));
            // A fresh idle player replaces a null result from create, so the field is not left
            // null.
            if (mediaPlayer == null) mediaPlayer = new MediaPlayer();
            if (muted) {
                mediaPlayer.setVolume(0, 0);
            } else {
                mediaPlayer.setVolume(1, 1);
            }
            mediaPlayer.start();
        }
        updatePlayButton(1);
        // A new Handler is bound to the calling thread's looper on each call, and a new progress
        // Runnable is made with it.
        handler = new Handler();
        progressUpdater = new Runnable() {
            @Override
            public void run() {
                if (mediaPlayer != null) {
                    // The seek bar's max is set again on every tick, since the player may have
                    // moved to a song of another length.
                    int totalDuration = mediaPlayer.getDuration();
                    seekBar.setMax(totalDuration);
                    int currentPosition = mediaPlayer.getCurrentPosition();

                    seekBar.setProgress(currentPosition);
                    timerText.setText(formatTime(MusicAdapter2.this,currentPosition) + " / " + formatTime(MusicAdapter2.this,totalDuration));

                    // The listeners are attached to the current player on every tick, so a player
                    // swapped in by playNext picks them up within about 10 ms.
                    mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                        public final void onCompletion(MediaPlayer mp) {
                            playNext();
                        }
                    });
                    seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                        public final void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                            // Only user drags seek. The loop's own setProgress calls arrive with
                            // fromUser set to false.
                            if (mediaPlayer != null && fromUser) {
                                mediaPlayer.seekTo(progress);
                            }
                        }

                        public final void onStartTrackingTouch(SeekBar seekBar) {

                        }

                        public final void onStopTrackingTouch(SeekBar seekBar) {

                        }
                    });
                }
                // The runnable posts itself again, so the loop lasts until
                // removeCallbacksAndMessages clears the handler.
                handler.postDelayed(this, 10);
            }
        };
        // One tick runs at once, so the seek bar and timer are filled before the first delay.
        progressUpdater.run();
        // serviceStarted limits the service start to the first playback. StopServiceClickListener
        // clears it when it stops the service.
        if (!serviceStarted) {
            serviceStarted = true;
            handler.postDelayed(progressUpdater, 10); // Update every 10 ms
            Intent intent = new Intent(activity, Myservice2.class);
            // From Android O, a service started while the app may be in the background has to be
            // started as a foreground service.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                ContextCompat.startForegroundService(context, intent);
            } else {
                context.startService(intent);
            }
        }
    }
    public boolean serviceStarted = false;

    public static String formatTime(MusicAdapter2 adapter, long milliseconds) {
        StringBuffer buf = new StringBuffer();
        // Whole hours are dropped. For example, 3,723,000 ms (1 h 2 min 3 s) leaves 123,000 ms,
        // which shows as 02:03.
        long minutes = ((milliseconds % (1000 * 60 * 60)) / (1000 * 60));
        long seconds = (((milliseconds % (1000 * 60 * 60)) % (1000 * 60)) / 1000);

        buf.append(String.format("%02d", minutes))
                .append(":")
                .append(String.format("%02d", seconds));
        return buf.toString();
    }

    // mode 0 shows the paused state, mode 1 the playing state
    public final void updatePlayButton(int mode) {
        if(mode == 0) {
            // skipNextAd is raised first. The dialog is shown at once and dismissed after 1000 ms,
            // and its dismiss listener then shows the ad. With no ad loaded, a load starts so one
            // is ready for the next pause.
            if(interstitialAd != null) {
                appOpenManager.skipNextAd = true;
                LoadingDialog dialog = new LoadingDialog(activity);
                new Handler().post(new InterstitialDialogRunnable(this, dialog));
                new Handler().postDelayed(new DismissAdDialogRunnable(dialog), 1000);
            } else {
                loadInterstitialAd();
            }
            playButton.setImageResource(R.drawable.ic_play);
            effectOffView.setVisibility(View.VISIBLE);
            effectOnView.setVisibility(View.INVISIBLE);
        } else if(mode == 1) {
            playButton.setImageResource(R.drawable.ic_pause);
            effectOffView.setVisibility(View.INVISIBLE);
            effectOnView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Holds one row's views. The listeners get the holder and reach this adapter through its
     * adapter field.
     */
    public final class SongViewHolder extends RecyclerView.ViewHolder {
        public TextView songNameText;
        public ImageButton favoriteButton;
        public CardView cardView;
        /**
         * Reference to the outer adapter for the click listeners.
         */
        public final MusicAdapter2 adapter = MusicAdapter2.this;
        public SongViewHolder(View itemView) {
            super(itemView);
            songNameText = itemView.findViewById(R.id.songName);
            favoriteButton = itemView.findViewById(R.id.fav);
            ImageButton playButton = itemView.findViewById(R.id.play);
            cardView = itemView.findViewById(R.id.cardView);
            favoriteButton.setOnClickListener(new FavoriteToggleListener(1, this));
            cardView.setOnClickListener(new SongClickListener(1, this));
        }
    }

    @Override
    public final void onAudioFocusChange(int i) {
    }

    /**
     * Stops the progress loop and frees the old player, leaving a new idle one. A handler must
     * already exist; playCurrentSong creates it.
     */
    public final void releasePlayer() {
        handler.removeCallbacksAndMessages(null);
        mediaPlayer.stop();
        mediaPlayer.reset();
        mediaPlayer.release();
        mediaPlayer = new MediaPlayer();
    }

    /**
     * Out-of-range values wrap: with 5 songs, 5 becomes 0 and -1 becomes 4. Every branch first
     * copies the old currentIndex into previousIndex.
     */
    public final void setCurrentIndex(int i) {
        int index;
        if (i >= this.songCount) {
            this.previousIndex = this.currentIndex;
            index = 0;
        } else if (i >= 0) {
            this.previousIndex = this.currentIndex;
            this.currentIndex = i;
            return;
        } else {
            this.previousIndex = this.currentIndex;
            index = this.songCount - 1;
        }
        this.currentIndex = index;
    }

    @Override
    public final void onBufferingUpdate(MediaPlayer mediaPlayer, int i) {
    }

    @Override
    public final void onCompletion(MediaPlayer mediaPlayer) {
        // The completed player is adopted before advancing, so releasePlayer acts on it.
        this.mediaPlayer = mediaPlayer;
        playNext();
    }
}
