/*
 * Robolectric tests of the favourites player, MusicAdapter2 inside FavActivity, over favourites
 * only. Row i plays song FAVOURITE_IDS[i]. The tests cover opening with the first favourite
 * playing and Myservice2 started, and the pause-triggered interstitial. They also cover
 * wrap-around next and previous, repeat and random modes, mute, row taps, heart toggles,
 * completion and seeking. The rest check a song that fails to load, the exit dialog, teardown and
 * the service notification.
 */
package com.ixrarix.bestmusic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.app.Notification;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import app.music.MusicAdapter2;
import app.music.MusicDatabase;

/** The favourites are songs 2 and 6, in rows 0 and 1. */
@Config(qualifiers = "w360dp-h1200dp")
public class FavouritesScreenTest extends AppTestBase {
    /**
     * Row to song map: row 0 is song 2 and row 1 is song 6, so assertPlaysRow(1) expects song 6 to
     * be playing.
     */
    private static final int[] FAVOURITE_IDS = {2, 6};
    private ActivityController<FavActivity> controller;
    private FavActivity activity;
    private MusicAdapter2 player;

    private void open() {
        // Song 6 is already a favourite in a fresh database; the menu test empties the list by
        // toggling it off. Toggling song 2 on therefore yields the two rows {2, 6}.
        MusicDatabase.getInstance(context).toggleFavorite(2);
        // setup runs create, start and resume, so the adapter and its first song exist when this
        // returns. The idle then lets posted work run.
        controller = Robolectric.buildActivity(FavActivity.class).setup();
        activity = controller.get();
        player = activity.adapter;
        idle(100);
    }

    private MusicAdapter2.SongViewHolder row(int position) {
        RecyclerView list = activity.findViewById(R.id.musicRV);
        return (MusicAdapter2.SongViewHolder) list.findViewHolderForAdapterPosition(position);
    }

    /**
     * Passes only if the adapter index, the song actually playing and the highlighted row all
     * agree on one position; every other row must show bg_list.
     */
    private void assertPlaysRow(int position) {
        idle(100);
        assertEquals(position, player.currentIndex);
        assertTrue(plays(player.mediaPlayer, FAVOURITE_IDS[position]));
        for (int i = 0; i < FAVOURITE_IDS.length; i++) {
            int background = drawableId(row(i).cardView.getBackground());
            assertEquals(i == position ? R.drawable.bg_list_focused : R.drawable.bg_list, background);
        }
    }

    @Test
    public void opensWithFavouritesOnlyFirstPlayingAndService() {
        open();
        String[] titles = context.getResources().getStringArray(R.array.songsNames);
        assertEquals(FAVOURITE_IDS.length, player.getItemCount());
        for (int i = 0; i < FAVOURITE_IDS.length; i++) {
            assertEquals(titles[FAVOURITE_IDS[i] - 1], row(i).songNameText.getText().toString());
        }
        assertPlaysRow(0);
        assertEquals(R.drawable.ic_pause, drawableId(player.playButton.getDrawable()));
        // This screen starts Myservice2, unlike the main player, which starts MyService.
        Intent service = shadowOf(activity.getApplication()).getNextStartedService();
        assertEquals(Myservice2.class.getName(), service.getComponent().getClassName());
        // After 2000 ms the timer shows elapsed over total: 2000 ms reads 00:02 and the 125000 ms
        // SONG_MILLIS reads 02:05.
        idle(2000);
        assertEquals("00:02 / 02:05", player.timerText.getText().toString());
    }

    @Test
    public void everyPauseShowsLoadedInterstitial() {
        open();
        // The first pause shows no dialog even though an interstitial is already loaded.
        click(player.playButton);
        assertFalse(player.mediaPlayer.isPlaying());
        assertEquals(R.drawable.ic_play, drawableId(player.playButton.getDrawable()));
        assertEquals(View.VISIBLE, player.effectOffView.getVisibility());
        assertNull(ShadowDialog.getLatestDialog());
        Object loadedAd = player.interstitialAd;
        assertNotNull(loadedAd);

        click(player.playButton);
        assertTrue(player.mediaPlayer.isPlaying());
        assertEquals(View.VISIBLE, player.effectOnView.getVisibility());
        // This second pause shows a loading dialog and sets skipNextAd while it is up. After 1000
        // ms the dialog has closed, the flag is cleared and a different interstitial object has
        // been loaded.
        click(player.playButton);
        Dialog loading = ShadowDialog.getLatestDialog();
        assertTrue(loading.isShowing());
        assertTrue(player.appOpenManager.skipNextAd);
        idle(1000);
        assertFalse(loading.isShowing());
        assertFalse(player.appOpenManager.skipNextAd);
        assertNotSame(loadedAd, player.interstitialAd);
    }

    @Test
    public void nextAndPreviousWrapAndRandomPreviousEnds() {
        open();
        // With two rows, forward from row 1 wraps to row 0 and backward from row 0 wraps to row 1.
        click(player.forwardButton);
        assertPlaysRow(1);
        click(player.forwardButton);
        assertPlaysRow(0);
        click(player.backwardButton);
        assertPlaysRow(1);

        // In random mode, previous from row 0 has to pick a row and play it. The check only
        // requires that whichever index was drawn is the one playing.
        click(player.randomButton);
        click(row(0).cardView);
        click(player.backwardButton);
        assertPlaysRow(player.currentIndex);
    }

    @Test
    public void modeButtonsAndMute() {
        open();
        // Under repeat_one, forward stays on row 0 because next replays the current song.
        click(player.repeatButton);
        assertEquals("repeat_one", player.repeatMode);
        assertEquals(R.drawable.ic_repeat_one_pressed, drawableId(player.repeatButton.getDrawable()));
        click(player.forwardButton);
        assertPlaysRow(0);
        // Random takes over from repeat_one and resets the repeat icon. Pressing repeat afterwards
        // takes over again and resets the random icon.
        click(player.randomButton);
        assertEquals("repeat_random", player.repeatMode);
        assertEquals(R.drawable.ic_repeat_one, drawableId(player.repeatButton.getDrawable()));
        click(player.repeatButton);
        assertEquals("repeat_one", player.repeatMode);
        assertEquals(R.drawable.ic_random, drawableId(player.randomButton.getDrawable()));
        click(player.repeatButton);
        assertEquals("off", player.repeatMode);

        // Mute sets the volume to 0 and still holds after moving to the next song; unmute sets it
        // back to 1.
        click(player.muteButton);
        assertEquals(0f, shadowOf(player.mediaPlayer).getLeftVolume(), 0f);
        assertEquals(R.drawable.ic_mute, drawableId(player.muteButton.getDrawable()));
        click(player.forwardButton);
        assertEquals(0f, shadowOf(player.mediaPlayer).getLeftVolume(), 0f);
        click(player.muteButton);
        assertEquals(1f, shadowOf(player.mediaPlayer).getLeftVolume(), 0f);
    }

    @Test
    public void tappingRowPlaysItsSong() {
        open();
        click(row(1).cardView);
        assertPlaysRow(1);
    }

    @Test
    public void heartTogglesThatRowsSong() {
        open();
        // Row 1's heart toggles song 6 only; song 2 keeps its favourite flag.
        click(row(1).favoriteButton);
        assertFalse(MusicDatabase.getInstance(context).isFavorite(6));
        assertTrue(MusicDatabase.getInstance(context).isFavorite(2));
        assertEquals(R.drawable.ic_unfav, drawableId(row(1).favoriteButton.getDrawable()));
        // Playing the row redraws it, and the heart still shows the stored flag.
        click(player.forwardButton);
        assertEquals(R.drawable.ic_unfav, drawableId(row(1).favoriteButton.getDrawable()));
        // A second press restores song 6 and the filled heart.
        click(row(1).favoriteButton);
        assertTrue(MusicDatabase.getInstance(context).isFavorite(6));
        assertEquals(R.drawable.ic_fav, drawableId(row(1).favoriteButton.getDrawable()));
    }

    @Test
    public void completionPlaysNextAndSeekBarSeeks() {
        open();
        // Calls the listener directly with fromUser true, as a drag would, asking for a seek to
        // 60000 ms.
        shadowOf(player.seekBar).getOnSeekBarChangeListener().onProgressChanged(player.seekBar, 60_000, true);
        idle(10);
        assertTrue(player.mediaPlayer.getCurrentPosition() >= 60_000);
        // Seeking to 50 ms before the end lets the shadow player complete within the 100 ms idle,
        // which moves playback on to row 1.
        player.mediaPlayer.seekTo(SONG_MILLIS - 50);
        idle(100);
        assertPlaysRow(1);
    }

    @Test
    public void unloadableSongLeavesEmptyPlayer() {
        // Only song 2 is registered, so row 1's song 6 cannot load.
        playableSongs(2);
        open();
        // Uses performClick without idling, so the player is checked while it is still empty and
        // not playing.
        row(1).cardView.performClick();
        assertNotNull(player.mediaPlayer);
        assertFalse(player.mediaPlayer.isPlaying());
        // After idling, the failed song ends and playback moves on. With two rows that wraps back
        // to row 0.
        assertPlaysRow(0);
    }

    @Test
    public void exitDialogGoesHomeMinimisesOrExits() {
        open();
        Dialog dialog = back(activity);
        // Minimise starts the home intent, closes the dialog and leaves the song playing.
        click(dialog.findViewById(R.id.btn_minimise));
        assertTrue(shadowOf(activity).getNextStartedActivity().hasCategory(Intent.CATEGORY_HOME));
        assertFalse(dialog.isShowing());
        assertTrue(player.mediaPlayer.isPlaying());

        click(back(activity).findViewById(R.id.btn_home));
        assertTrue(activity.isFinishing());

        // A fresh screen is opened because the previous one is finishing.
        open();
        // Exit stops Myservice2 and also finishes the activity.
        click(back(activity).findViewById(R.id.btn_exit));
        Intent stopped = shadowOf(activity.getApplication()).getNextStoppedService();
        assertEquals(Myservice2.class.getName(), stopped.getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void closingReleasesPlayerAndStopsService() {
        open();
        // The full teardown leaves the mediaPlayer field null and stops the service.
        controller.pause().stop().destroy();
        assertNull(player.mediaPlayer);
        Intent stopped = shadowOf(activity.getApplication()).getNextStoppedService();
        assertEquals(Myservice2.class.getName(), stopped.getComponent().getClassName());
    }

    @Test
    public void serviceNotificationReopensFavourites() {
        // The service is built on its own, without the screen. Its start command puts it in the
        // foreground with notification id 1.
        Myservice2 service = Robolectric.buildService(Myservice2.class).create().startCommand(0, 1).get();
        Notification notification = shadowOf(service).getLastForegroundNotification();
        assertEquals(1, shadowOf(service).getLastForegroundNotificationId());
        assertEquals("MyService", notification.getChannelId());
        assertEquals(context.getString(R.string.app_name), notification.extras.getString(Notification.EXTRA_TITLE));
        assertEquals(R.drawable.ic_notif, notification.getSmallIcon().getResId());
        // Tapping the notification reopens FavActivity.
        Intent tap = shadowOf(notification.contentIntent).getSavedIntent();
        assertEquals(FavActivity.class.getName(), tap.getComponent().getClassName());
    }
}
