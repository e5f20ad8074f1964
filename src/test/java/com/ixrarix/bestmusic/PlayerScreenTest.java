/*
 * Robolectric tests of the main player, MusicAdapter inside MainActivity, over every song. Row p
 * plays song p + 1, and six songs are playable by default. The tests cover opening, pause and
 * interstitial, wrap-around next and previous, repeat and random modes, mute, row taps, and hearts
 * kept across screens. They also cover completion, seeking, a song that fails to load, the exit
 * dialog, teardown and the MyService notification.
 */
package com.ixrarix.bestmusic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.app.Notification;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import app.music.MusicAdapter;
import app.music.MusicDatabase;

/**
 * A tall screen keeps all six rows laid out, so findViewHolderForAdapterPosition finds each one.
 */
@Config(qualifiers = "w360dp-h1200dp")
public class PlayerScreenTest extends AppTestBase {
    private ActivityController<MainActivity> controller;
    private MainActivity activity;
    private MusicAdapter player;

    private void open() {
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        activity = controller.get();
        player = activity.adapter;
        idle(100);
    }

    private MusicAdapter.SongViewHolder row(int position) {
        RecyclerView list = activity.findViewById(R.id.musicRV);
        return (MusicAdapter.SongViewHolder) list.findViewHolderForAdapterPosition(position);
    }

    private void assertPlaysRow(int position) {
        idle(100);
        assertEquals(position, player.currentIndex);
        // Song ids start at 1, so position p must be playing song p + 1.
        assertTrue(plays(player.mediaPlayer, position + 1));
        // Every row's background is checked, not only the current one, so a stale highlight also
        // fails.
        for (int i = 0; i < player.songCount; i++) {
            int background = drawableId(row(i).cardView.getBackground());
            assertEquals(i == position ? R.drawable.bg_list_focused : R.drawable.bg_list, background);
        }
    }

    @Test
    public void opensWithEverySongFirstPlayingAndService() {
        open();
        String[] titles = context.getResources().getStringArray(R.array.songsNames);
        assertEquals(titles.length, player.getItemCount());
        for (int i = 0; i < titles.length; i++) {
            assertEquals(titles[i], row(i).titleText.getText().toString());
        }
        assertPlaysRow(0);
        assertEquals(R.drawable.ic_pause, drawableId(player.playButton.getDrawable()));
        // While playing, effectOnView shows and effectOffView is hidden; pausing swaps them.
        assertEquals(View.VISIBLE, player.effectOnView.getVisibility());
        assertEquals(View.INVISIBLE, player.effectOffView.getVisibility());
        Intent service = shadowOf(activity.getApplication()).getNextStartedService();
        assertEquals(MyService.class.getName(), service.getComponent().getClassName());

        idle(2000);
        // The seek bar's maximum is the shadow song length, 125000 ms. After 2000 ms of idling,
        // progress has reached at least 2000.
        assertEquals(SONG_MILLIS, player.seekBar.getMax());
        assertTrue(player.seekBar.getProgress() >= 2000);
        assertEquals("00:02 / 02:05", player.timerText.getText().toString());
    }

    @Test
    public void pauseStopsProgressAndLaterPausesShowInterstitial() {
        open();
        click(player.playButton);
        assertFalse(player.mediaPlayer.isPlaying());
        assertEquals(R.drawable.ic_play, drawableId(player.playButton.getDrawable()));
        assertEquals(View.VISIBLE, player.effectOffView.getVisibility());
        assertEquals(View.INVISIBLE, player.effectOnView.getVisibility());
        assertNull(ShadowDialog.getLatestDialog());
        // Progress is sampled after the first pause and must not move over the next 1000 ms.
        int progress = player.seekBar.getProgress();
        idle(1000);
        assertEquals(progress, player.seekBar.getProgress());

        click(player.playButton);
        assertTrue(player.mediaPlayer.isPlaying());
        assertEquals(R.drawable.ic_pause, drawableId(player.playButton.getDrawable()));
        idle(1000);
        // After resuming, progress grows past the sampled value.
        assertTrue(player.seekBar.getProgress() > progress);

        // An interstitial is already loaded at this point. This pause shows a loading dialog and
        // holds skipNextAd during it. After 1000 ms the flag is cleared and a new ad object is in
        // place.
        Object shownAd = player.interstitialAd;
        assertNotNull(shownAd);
        click(player.playButton);
        Dialog loading = ShadowDialog.getLatestDialog();
        assertTrue(loading.isShowing());
        assertTrue(player.appOpenManager.skipNextAd);
        idle(1000);
        assertFalse(loading.isShowing());
        assertFalse(player.appOpenManager.skipNextAd);
        assertNotSame(shownAd, player.interstitialAd);
    }

    @Test
    public void nextAndPreviousMoveOneRowAndWrap() {
        open();
        // With six rows, forward goes from 0 to 1 and back returns to 0. Back from 0 wraps to 5,
        // and forward from 5 wraps to 0.
        click(player.forwardButton);
        assertPlaysRow(1);
        click(player.backwardButton);
        assertPlaysRow(0);
        click(player.backwardButton);
        assertPlaysRow(5);
        click(player.forwardButton);
        assertPlaysRow(0);
    }

    @Test
    public void repeatOneRestartsAndRandomMovesOnNextAndPrevious() {
        open();
        // Under repeat_one, forward replays row 0 on a new MediaPlayer object rather than
        // rewinding the old one.
        click(player.repeatButton);
        MediaPlayer first = player.mediaPlayer;
        click(player.forwardButton);
        assertPlaysRow(0);
        assertNotSame(first, player.mediaPlayer);

        // In random mode, next from row 2 must draw a row other than 2 and play it.
        click(player.randomButton);
        click(row(2).cardView);
        click(player.forwardButton);
        assertNotEquals(2, player.currentIndex);
        assertPlaysRow(player.currentIndex);
        // From row 0 every draw differs from the current index, which once never ended.
        click(row(0).cardView);
        click(player.backwardButton);
        assertPlaysRow(player.currentIndex);
    }

    @Test
    public void randomButtonTogglesAndTakesOverFromRepeatOne() {
        open();
        // The first press turns random on with the pressed icon and a toast; the second turns it
        // off again.
        click(player.randomButton);
        assertEquals("repeat_random", player.repeatMode);
        assertEquals(R.drawable.ic_random_pressed, drawableId(player.randomButton.getDrawable()));
        assertNotNull(ShadowToast.getTextOfLatestToast());
        click(player.randomButton);
        assertEquals("off", player.repeatMode);
        assertEquals(R.drawable.ic_random, drawableId(player.randomButton.getDrawable()));

        // Pressing random with repeat_one active switches straight to repeat_random and resets the
        // repeat icon.
        click(player.repeatButton);
        click(player.randomButton);
        assertEquals("repeat_random", player.repeatMode);
        assertEquals(R.drawable.ic_repeat_one, drawableId(player.repeatButton.getDrawable()));
    }

    @Test
    public void repeatButtonTogglesAndTakesOverFromRandom() {
        open();
        click(player.repeatButton);
        assertEquals("repeat_one", player.repeatMode);
        assertEquals(R.drawable.ic_repeat_one_pressed, drawableId(player.repeatButton.getDrawable()));
        assertNotNull(ShadowToast.getTextOfLatestToast());
        click(player.repeatButton);
        assertEquals("off", player.repeatMode);
        assertEquals(R.drawable.ic_repeat_one, drawableId(player.repeatButton.getDrawable()));

        // The reverse case: pressing repeat with repeat_random active switches to repeat_one and
        // resets the random icon.
        click(player.randomButton);
        click(player.repeatButton);
        assertEquals("repeat_one", player.repeatMode);
        assertEquals(R.drawable.ic_random, drawableId(player.randomButton.getDrawable()));
    }

    @Test
    public void muteSilencesThisAndLaterSongs() {
        open();
        // Mute sets the volume to 0, which carries over to the next song. Unmute sets 1 and shows
        // ic_unmute.
        click(player.muteButton);
        assertEquals(0f, shadowOf(player.mediaPlayer).getLeftVolume(), 0f);
        assertEquals(R.drawable.ic_mute, drawableId(player.muteButton.getDrawable()));
        click(player.forwardButton);
        assertEquals(0f, shadowOf(player.mediaPlayer).getLeftVolume(), 0f);
        click(player.muteButton);
        assertEquals(1f, shadowOf(player.mediaPlayer).getLeftVolume(), 0f);
        assertEquals(R.drawable.ic_unmute, drawableId(player.muteButton.getDrawable()));
    }

    @Test
    public void tappingRowPlaysIt() {
        open();
        click(row(3).cardView);
        assertPlaysRow(3);
    }

    @Test
    public void heartTogglesStoredFavourite() {
        open();
        // Row 2 is song 3. The heart stores the flag in MusicDatabase, and after a full teardown
        // the reopened screen still shows it set.
        click(row(2).favButton);
        assertTrue(MusicDatabase.getInstance(context).isFavorite(3));
        assertEquals(R.drawable.ic_fav, drawableId(row(2).favButton.getDrawable()));
        controller.pause().stop().destroy();

        open();
        assertEquals(R.drawable.ic_fav, drawableId(row(2).favButton.getDrawable()));
        click(row(2).favButton);
        assertFalse(MusicDatabase.getInstance(context).isFavorite(3));
        assertEquals(R.drawable.ic_unfav, drawableId(row(2).favButton.getDrawable()));
    }

    @Test
    public void completedSongIsFollowedAsRepeatModeSays() {
        open();
        // Seeking to 50 ms before the 125000 ms end completes the song within the 100 ms idle.
        // With the mode off, that moves playback to row 1.
        player.mediaPlayer.seekTo(SONG_MILLIS - 50);
        idle(100);
        assertPlaysRow(1);

        // Under repeat_one, completion replays row 1 on a new MediaPlayer object.
        click(player.repeatButton);
        MediaPlayer second = player.mediaPlayer;
        second.seekTo(SONG_MILLIS - 50);
        idle(100);
        assertPlaysRow(1);
        assertNotSame(second, player.mediaPlayer);
    }

    @Test
    public void draggingSeekBarSeeksPlayer() {
        open();
        shadowOf(player.seekBar).getOnSeekBarChangeListener().onProgressChanged(player.seekBar, 60_000, true);
        idle(10);
        assertTrue(player.mediaPlayer.getCurrentPosition() >= 60_000);
    }

    @Test
    public void unloadableSongLeavesEmptyPlayer() {
        // Song 2 is left out, so row 1 cannot load.
        playableSongs(1, 3, 4, 5, 6);
        open();
        // Uses performClick without idling, to observe the index already at 1 while the player is
        // not playing.
        player.forwardButton.performClick();
        assertEquals(1, player.currentIndex);
        assertFalse(player.mediaPlayer.isPlaying());
        // The empty player reports its error, and as on a phone that ends the song.
        assertPlaysRow(2);
    }

    @Test
    public void exitDialogGoesHomeMinimisesOrExits() {
        open();
        Dialog dialog = back(activity);
        click(dialog.findViewById(R.id.btn_minimise));
        Intent home = shadowOf(activity).getNextStartedActivity();
        assertTrue(home.hasCategory(Intent.CATEGORY_HOME));
        assertFalse(dialog.isShowing());
        assertTrue(player.mediaPlayer.isPlaying());
        // Minimise leaves the activity running, unlike home and exit.
        assertFalse(activity.isFinishing());

        click(back(activity).findViewById(R.id.btn_home));
        assertTrue(activity.isFinishing());

        // A fresh screen is opened because the previous one is finishing.
        open();
        click(back(activity).findViewById(R.id.btn_exit));
        Intent stopped = shadowOf(activity.getApplication()).getNextStoppedService();
        assertEquals(MyService.class.getName(), stopped.getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void closingReleasesPlayerFocusMuteAndService() {
        open();
        AudioManager audio = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        // The music stream is muted first so the test can show that teardown unmutes it.
        audio.setStreamMute(AudioManager.STREAM_MUSIC, true);
        controller.pause().stop().destroy();
        assertNull(player.mediaPlayer);
        // Teardown abandons audio focus with the adapter itself as the focus listener.
        assertSame(player, shadowOf(audio).getLastAbandonedAudioFocusListener());
        assertFalse(audio.isStreamMute(AudioManager.STREAM_MUSIC));
        Intent stopped = shadowOf(activity.getApplication()).getNextStoppedService();
        assertEquals(MyService.class.getName(), stopped.getComponent().getClassName());
    }

    @Test
    public void serviceNotificationReopensPlayer() {
        // The service is built on its own. Its start command posts foreground notification 1 on
        // the MyService channel.
        MyService service = Robolectric.buildService(MyService.class).create().startCommand(0, 1).get();
        Notification notification = shadowOf(service).getLastForegroundNotification();
        assertEquals(1, shadowOf(service).getLastForegroundNotificationId());
        assertEquals("MyService", notification.getChannelId());
        assertEquals(context.getString(R.string.app_name), notification.extras.getString(Notification.EXTRA_TITLE));
        // The notification text must equal this exact literal.
        assertEquals("إضغط هنا للرجوع", notification.extras.getString(Notification.EXTRA_TEXT));
        assertEquals(R.drawable.ic_notif, notification.getSmallIcon().getResId());
        // Unlike the favourites service's notification, this one must carry a large icon.
        assertNotNull(notification.getLargeIcon());
        Intent tap = shadowOf(notification.contentIntent).getSavedIntent();
        // Tapping the notification reopens MainActivity.
        assertEquals(MainActivity.class.getName(), tap.getComponent().getClassName());
    }
}
