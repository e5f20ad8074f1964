/*
 * Robolectric tests of start-up: the activity the manifest declares as launcher is built and
 * resumed. The first test checks that it shows a loading dialog, then starts MenuActivity and
 * finishes. The second checks that a failed splash ad load sends it to the menu at once.
 */
package com.ixrarix.bestmusic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import adcore.LoadAdError;
import app.music.SplashAdLoadCallback;

public class StartTest extends AppTestBase {

    @SuppressWarnings("unchecked")
    private ActivityController<Splash> launch() throws Exception {
        Intent launcher = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        // The cast is unchecked, so a launcher that is not Splash fails only later, with a
        // ClassCastException where get() is assigned to a Splash.
        Class<Splash> launcherClass = (Class<Splash>) Class.forName(launcher.getComponent().getClassName());
        // setup() takes the activity through create, start and resume before either test reads it.
        return Robolectric.buildActivity(launcherClass, launcher).setup();
    }

    @Test
    public void launcherShowsSplashAdThenOpensMenu() throws Exception {
        Splash splash = launch().get();
        idle(100);
        Dialog loading = ShadowDialog.getLatestDialog();
        assertTrue(loading.isShowing());
        assertFalse(splash.isFinishing());

        idle(1000);
        assertFalse(loading.isShowing());
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(MenuActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.isFinishing());
        assertFalse(splash.appOpenManager.skipNextAd);
    }

    @Test
    public void failedSplashAdGoesStraightToMenu() throws Exception {
        Splash splash = launch().get();
        // This calls the failure callback directly, with no idle in between, so the menu must be
        // started synchronously inside onAdFailedToLoad for the next assertion to see it.
        new SplashAdLoadCallback(splash).onAdFailedToLoad(new LoadAdError(3, "no fill"));
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(MenuActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }
}
