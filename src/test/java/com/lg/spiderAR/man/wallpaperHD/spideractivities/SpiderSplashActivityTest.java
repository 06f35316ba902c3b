/*
 * Launches the splash screen from the manifest's launch intent, as the system would, and checks
 * what happens before the main screen takes over: the wallpaper lists are cached, fetched remote
 * values land in AdsUtils, and the main screen opens after a countdown, or a go button appears
 * instead when the splash interstitial is switched on. The remote values come from the JSON file
 * named by a system property, which tests may repoint or clear and restore() sets back.
 * databaseListeners() lets a test check that a launch leaves the number of registered database
 * listeners unchanged.
 */
package com.lg.spiderAR.man.wallpaperHD.spideractivities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.lifecycle.ProcessLifecycleOwner;

import com.google.firebase.database.FirebaseDatabase;
import com.lg.spiderAR.man.wallpaperHD.AdsUtils;
import com.lg.spiderAR.man.wallpaperHD.ArrayListPrefrence;
import com.lg.spiderAR.man.wallpaperHD.MyApplication;
import com.lg.spiderAR.man.wallpaperHD.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.time.Duration;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class SpiderSplashActivityTest {
    private static final String REMOTE = "firebase.remoteconfig.file";
    /**
     * Captured per test instance so restore() can put back the value the run began with.
     */
    private final String sample = System.getProperty(REMOTE);

    /**
     * Also drops this test's AppOpenManager from the process lifecycle, which outlives the test's
     * application here, so that no later test's ON_START reaches it.
     */
    @After
    public void restore() {
        System.setProperty(REMOTE, sample);
        ProcessLifecycleOwner.get().getLifecycle().removeObserver(((MyApplication) RuntimeEnvironment.getApplication()).initAppOpenManager());
    }

    /** The listeners registered in the database stand-in, of every screen so far. */
    public static int databaseListeners() throws ReflectiveOperationException {
        // The field is private, so reflection opens it; the count covers every listener still
        // registered, not only this test's.
        Field listeners = FirebaseDatabase.class.getDeclaredField("listeners");
        listeners.setAccessible(true);
        return ((List<?>) listeners.get(FirebaseDatabase.getInstance())).size();
    }

    private static ActivityController<SpiderSplashActivity> create() {
        Application app = RuntimeEnvironment.getApplication();
        // The tests rely on the manifest's application class; this check fails early if another
        // one is in use.
        assertTrue(app instanceof MyApplication);
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        // Confirms that the splash screen is the launcher activity.
        assertEquals(SpiderSplashActivity.class.getName(), intent.getComponent().getClassName());
        // setup() carries the activity through create, start and resume; the returned controller
        // lets a test drive the later lifecycle steps itself.
        return Robolectric.buildActivity(SpiderSplashActivity.class, intent).setup();
    }

    /** Launches the manifest's launcher activity and lets the database and the fetch answer. */
    private static SpiderSplashActivity launch() {
        SpiderSplashActivity splash = create().get();
        // Idling lets the database and the fetch deliver their answers before the caller asserts
        // anything.
        shadowOf(Looper.getMainLooper()).idle();
        return splash;
    }

    private static void mainOpensAfterTheCountdown(SpiderSplashActivity splash) {
        // Eight seconds of looper time cover the countdown; by then the main screen must have been
        // started and the splash be finishing.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(8));
        assertEquals(SpiderMainActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }

    @Test
    public void cachesTheListsReadsTheRemoteValuesAndOpensTheMainScreen() throws ReflectiveOperationException {
        int listeners = databaseListeners();
        SpiderSplashActivity splash = launch();
        // Equal counts before and after show the launch leaves no listener behind.
        assertEquals(listeners, databaseListeners());
        // The cached lists mirror the database contents: three 4K items, a second video item with
        // id p2 and a first super-hero item named hero_jump.
        assertEquals(3, ArrayListPrefrence.get4KWallpaperList(splash, "4KWallpaper", "4KStaticWallpaper").size());
        assertEquals("p2", ArrayListPrefrence.getVideoWallpaperList(splash, "VideoWallpaper", "VideoStaticWallpaper").get(1).id);
        assertEquals("hero_jump", ArrayListPrefrence.getSuperHeroVideoWallpaperList(splash, "SuperHeroVideoWallpaper", "SuperHeroVideoStaticWallpaper").get(0).name);
        // These two values come from the remote file, which shows the fetch was applied to
        // AdsUtils.
        assertEquals("sample-banner", AdsUtils.bannerId);
        assertEquals(3, AdsUtils.RVAdCounter);
        // After 7 seconds nothing has started yet, while the helper's further 8 seconds open the
        // main screen; so the countdown ends after more than 7 and at most 15 seconds.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(7));
        assertNull(shadowOf(splash).getNextStartedActivity());
        mainOpensAfterTheCountdown(splash);
    }

    @Test
    public void withSplashIntersTheGoButtonLeads() throws IOException {
        File published = File.createTempFile("remote", ".json");
        // A one-key file switches the splash interstitial on for this launch only, since restore()
        // resets the property afterwards.
        Files.writeString(published.toPath(), "{\"ShowSplashInterstitial\": true}");
        System.setProperty(REMOTE, published.getPath());
        SpiderSplashActivity splash = launch();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(8));
        // With the interstitial on, the elapsed countdown starts nothing; the go button shows and
        // the progress bar is hidden instead.
        assertNull(shadowOf(splash).getNextStartedActivity());
        assertEquals(View.VISIBLE, splash.findViewById(R.id.spiderSplashActivityGoBtn).getVisibility());
        assertEquals(View.GONE, splash.progressBar.getVisibility());
        // After the click the main screen has opened by the end of a further 8 seconds.
        splash.findViewById(R.id.spiderSplashActivityGoBtn).performClick();
        mainOpensAfterTheCountdown(splash);
    }

    @Test
    public void aSplashClosedDuringTheFetchOrTheCountdownOpensNothing() {
        // This splash is torn down before the looper runs, so its fetch has not answered; even
        // after 9 seconds nothing opens.
        ActivityController<SpiderSplashActivity> duringFetch = create().pause().stop().destroy();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(9));
        assertNull(shadowOf(duringFetch.get()).getNextStartedActivity());
        // This one receives its fetch answer first and is destroyed during the countdown; the
        // start that was pending must not happen.
        ActivityController<SpiderSplashActivity> duringCountdown = create();
        shadowOf(Looper.getMainLooper()).idle();
        duringCountdown.pause().stop().destroy();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(9));
        assertNull(shadowOf(duringCountdown.get()).getNextStartedActivity());
    }

    /** AdTimer is not in the sample file, so no earlier fetch in this process has activated it. */
    @Test
    public void noRemoteFileLeavesTheDefaults() {
        // With the property cleared, the fetch has no file to read values from.
        System.clearProperty(REMOTE);
        // A marker value that must survive the launch, showing no fetched value was written over
        // it.
        AdsUtils.AdTimer = 1234;
        SpiderSplashActivity splash = launch();
        assertEquals(1234, AdsUtils.AdTimer);
        mainOpensAfterTheCountdown(splash);
    }
}
