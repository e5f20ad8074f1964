/*
 * Robolectric tests of the menu buttons and the more-apps grid. Each press is judged by the next
 * activity the screen starts, or by its absence. Store links first try a market: intent; once only
 * a browser can take ACTION_VIEW, they fall back to the https store page.
 */
package com.ixrarix.bestmusic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.widget.ImageView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import app.music.MusicDatabase;
import app.music.SuggestedAppsAdapter;

public class MenuTest extends AppTestBase {

    private MenuActivity openMenu() {
        MenuActivity menu = Robolectric.buildActivity(MenuActivity.class).setup().get();
        idle(100);
        return menu;
    }

    /**
     * Clicks the button and idles 1000 ms so that any interstitial step before navigation can
     * finish. It then returns the next started intent, or null when the press started nothing.
     */
    private static Intent pressed(MenuActivity menu, int button) {
        menu.findViewById(button).performClick();
        idle(1000);
        return shadowOf(menu).getNextStartedActivity();
    }

    private static void assertOpens(Class<?> screen, Intent intent) {
        assertEquals(screen.getName(), intent.getComponent().getClassName());
    }

    /** Only a browser takes ACTION_VIEW: no store app is installed. */
    private void browserOnly() {
        // checkActivities makes startActivity throw when no activity matches. As a result the
        // market: intent fails and the code's fallback runs.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        ComponentName browser = new ComponentName("com.example.browser", "com.example.browser.Browser");
        // A made-up browser component is registered for https ACTION_VIEW in the default category,
        // so only the web page can resolve.
        shadowOf(context.getPackageManager()).addActivityIfNotPresent(browser);
        IntentFilter filter = new IntentFilter(Intent.ACTION_VIEW);
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        filter.addDataScheme("https");
        shadowOf(context.getPackageManager()).addIntentFilterForActivity(browser, filter);
    }

    @Test
    public void startOpensPlayerAfterInterstitial() {
        assertOpens(MainActivity.class, pressed(openMenu(), R.id.btn_start));
    }

    @Test
    public void favouritesOpenOnlyWhenThereAreSome() {
        // In a fresh database song 6 is a favourite, so the favourites screen opens.
        assertOpens(FavActivity.class, pressed(openMenu(), R.id.btn_favorite));

        // Toggling song 6 off leaves no favourites. The button then starts nothing and shows the
        // fav_empty toast instead.
        MusicDatabase.getInstance(context).toggleFavorite(6);
        assertNull(pressed(openMenu(), R.id.btn_favorite));
        assertEquals(context.getString(R.string.fav_empty), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void moreAppsOpensItsScreen() {
        assertOpens(MoreAppsActivity.class, pressed(openMenu(), R.id.btn_more));
    }

    @Test
    public void rateOpensStorePageOrItsWebPage() {
        // Activity checks are off by default, so the market: intent counts as started without any
        // handler installed.
        Intent store = pressed(openMenu(), R.id.btn_rate);
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals("market://details?id=com.ixrarix.bestmusic", store.getDataString());

        browserOnly();
        Intent web = pressed(openMenu(), R.id.btn_rate);
        assertEquals("https://play.google.com/store/apps/details?id=com.ixrarix.bestmusic", web.getDataString());
    }

    @Test
    public void privacyPolicyOpensItsAddress() {
        Intent page = pressed(openMenu(), R.id.privacy_policy);
        assertEquals(Intent.ACTION_VIEW, page.getAction());
        // The intent's data is exactly the privacyPolicyAddress string resource.
        assertEquals(context.getString(R.string.privacyPolicyAddress), page.getDataString());
    }

    @Test
    public void moreAppsShowsGridOfIconsThatOpenTheirStorePages() throws Exception {
        MoreAppsActivity screen = Robolectric.buildActivity(MoreAppsActivity.class).setup().get();
        RecyclerView grid = screen.findViewById(R.id.mAppsRecView);
        String[] names = context.getResources().getStringArray(R.array.suggested_apps_names);
        String[] links = context.getResources().getStringArray(R.array.suggested_apps_links);
        // The grid has one item per name in suggested_apps_names, laid out in three columns.
        assertEquals(names.length, grid.getAdapter().getItemCount());
        assertEquals(3, ((GridLayoutManager) grid.getLayoutManager()).getSpanCount());
        for (int i = 0; i < names.length; i++) {
            SuggestedAppsAdapter.SuggestedAppHolder row = (SuggestedAppsAdapter.SuggestedAppHolder) grid.findViewHolderForAdapterPosition(i);
            ImageView icon = row.image;
            // Icons load off the main thread. The loop therefore alternates idling the looper and
            // sleeping, up to 500 tries of 10 ms each, about 5 s in all, until a drawable appears.
            for (int wait = 0; wait < 500 && icon.getDrawable() == null; wait++) {
                idle(10);
                Thread.sleep(10);
            }
            assertNotNull(icon.getDrawable());
            assertEquals(names[i], row.title.getText().toString());
            icon.performClick();
            // Each icon opens a market: details intent for the package at the same index in
            // suggested_apps_links.
            assertEquals("market://details?id=" + links[i], shadowOf(screen).getNextStartedActivity().getDataString());
        }

        // Without a store app, the first icon falls back to the https store page for the same
        // package.
        browserOnly();
        SuggestedAppsAdapter.SuggestedAppHolder first = (SuggestedAppsAdapter.SuggestedAppHolder) grid.findViewHolderForAdapterPosition(0);
        first.image.performClick();
        assertEquals("https://play.google.com/store/apps/details?id=" + links[0], shadowOf(screen).getNextStartedActivity().getDataString());
    }
}
