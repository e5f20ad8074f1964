/*
 * Robolectric tests of the ad wiring. The application creates the MyService notification channel
 * at start. The AppOpenManager singleton fetches an app-open ad only when the app returns from
 * background and skipNextAd is clear, and it replaces that ad on each later return. Both player
 * screens fill their banner AdView.
 */
package com.ixrarix.bestmusic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.NotificationManager;

import androidx.lifecycle.ProcessLifecycleOwnerInitializer;

import com.google.android.gms.ads.AdView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import appopen.AppOpenAd;
import p3.u2_2;

public class AdsTest extends AppTestBase {

    @Test
    public void applicationMakesChannelAndStartsAdsSdk() {
        NotificationManager manager = context.getSystemService(NotificationManager.class);
        assertNotNull(manager.getNotificationChannel("MyService"));
        u2_2 settings = u2_2.c();
        assertTrue(settings.d);
        assertTrue(settings.b.isEmpty());
    }

    @Test
    public void appOpenAdLoadsOnForegroundAndShowsNextTime() {
        // The process lifecycle provider is set up by hand so that app-level foreground and
        // background events reach the manager.
        Robolectric.setupContentProvider(ProcessLifecycleOwnerInitializer.class);
        AppOpenManager manager = AppOpenManager.getInstance(RuntimeEnvironment.getApplication());
        ActivityController<MenuActivity> menu = Robolectric.buildActivity(MenuActivity.class).setup();
        idle(100);
        // Opening the menu for the first time loads no app-open ad; only a return from background
        // does.
        assertNull(manager.appAd);

        // With skipNextAd set, the manager ignores this return and leaves appAd null.
        manager.skipNextAd = true;
        toBackgroundAndBack(menu);
        assertNull(manager.appAd);

        manager.skipNextAd = false;
        toBackgroundAndBack(menu);
        AppOpenAd loaded = manager.appAd;
        assertNotNull(loaded);

        // A second return with the flag clear swaps in a different ad object instead of keeping
        // the first.
        toBackgroundAndBack(menu);
        assertNotNull(manager.appAd);
        assertNotSame(loaded, manager.appAd);
    }

    /**
     * Stopping and restarting the only activity sends the process to background and back. The 1000
     * ms wait outlasts the 700 ms delay that ProcessLifecycleOwner puts on its background event.
     */
    private static void toBackgroundAndBack(ActivityController<MenuActivity> menu) {
        menu.pause().stop();
        idle(1000);
        menu.restart().resume();
        idle(100);
    }

    @Test
    public void eachPlayerScreenAsksItsBannerForAnAd() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        FavActivity favourites = Robolectric.buildActivity(FavActivity.class).setup().get();
        idle(100);
        // One child in each AdView means each screen's banner has received its ad view within the
        // 100 ms idle.
        assertEquals(1, ((AdView) main.findViewById(R.id.adView)).getChildCount());
        assertEquals(1, ((AdView) favourites.findViewById(R.id.adView)).getChildCount());
    }
}
