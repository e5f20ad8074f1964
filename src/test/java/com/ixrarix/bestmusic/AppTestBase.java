package com.ixrarix.bestmusic;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Looper;
import android.view.View;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.time.Duration;

import app.music.MusicDatabase;

/**
 * The host's state for each test: the app's singletons start afresh, every song plays for 2:05
 * unless a test names the playable ones, and players in a wrong state behave as a phone's do.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = AppTestBase.PhoneMediaPlayer.class)
public abstract class AppTestBase {
    /**
     * 125,000 ms is 2:05, the length the timer text shows.
     */
    public static final int SONG_MILLIS = 125_000;
    public final Context context = RuntimeEnvironment.getApplication();

    @Before
    public void resetApp() {
        // Clearing the singletons keeps one test's ad manager and favourites from leaking into the
        // next.
        AppOpenManager.instance = null;
        MusicDatabase.instance = null;
        // Songs 1 to 6 load by default. A test that calls playableSongs again replaces this set.
        playableSongs(1, 2, 3, 4, 5, 6);
    }

    /** Registers these songs with the host's media player; others cannot be loaded. */
    public void playableSongs(int... ids) {
        // Reset first, so a second call drops the earlier songs instead of adding to them.
        ShadowMediaPlayer.resetStaticState();
        // EMULATE makes calls made in a wrong state behave as on a device instead of throwing.
        ShadowMediaPlayer.setCreateListener((player, shadow) -> shadow.setInvalidStateBehavior(ShadowMediaPlayer.InvalidStateBehavior.EMULATE));
        for (int id : ids) {
            ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(context, songUri(id)),
                    new ShadowMediaPlayer.MediaInfo(SONG_MILLIS, 0));
        }
    }

    public Uri songUri(int id) {
        return Uri.parse("android.resource://com.ixrarix.bestmusic/raw/song" + id);
    }

    public boolean plays(MediaPlayer player, int id) {
        // Playing alone is not enough: the loaded source must be this song's uri.
        return player.isPlaying() && DataSource.toDataSource(context, songUri(id)).equals(shadowOf(player).getDataSource());
    }

    public static int drawableId(Drawable drawable) {
        return shadowOf(drawable).getCreatedFromResId();
    }

    public static void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    public static void click(View view) {
        view.performClick();
        // 100 ms lets work posted by the click run before the assertions.
        idle(100);
    }

    /** Presses back on a player screen and returns the exit dialog that it shows. */
    public static Dialog back(Activity activity) {
        activity.onBackPressed();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        return dialog;
    }

    /** As on a phone, a player with nothing loaded reports no duration instead of failing. */
    @Implements(MediaPlayer.class)
    public static class PhoneMediaPlayer extends ShadowMediaPlayer {
        @Implementation
        @Override
        protected int getDuration() {
            // Without media info, this returns 0 instead of the shadow's failure.
            return getMediaInfo() == null ? 0 : super.getDuration();
        }
    }
}
