/*
 * Drives the app-open ad manager through process background and foreground events, then reads its
 * private fields to see when it keeps, replaces or refreshes its loaded ad. A return to the
 * foreground over the splash screen must leave the loaded ad in place. A return over another
 * activity shows the ad, which replaces it with a fresh load. An ad loaded four hours earlier is
 * fetched again before anything else runs. Ad loads and shows finish as tasks posted to the main
 * looper, so each step idles that looper before asserting.
 */
package com.lg.spiderAR.man.wallpaperHD.spiderappopenad;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleRegistry;
import androidx.lifecycle.ProcessLifecycleOwner;

import com.google.android.gms.ads.appopen.AppOpenAd;
import com.lg.spiderAR.man.wallpaperHD.AdsUtils;
import com.lg.spiderAR.man.wallpaperHD.MyApplication;
import com.lg.spiderAR.man.wallpaperHD.spideractivities.SpiderExitActivity;
import com.lg.spiderAR.man.wallpaperHD.spideractivities.SpiderSplashActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;

@RunWith(RobolectricTestRunner.class)
public class AppOpenManagerTest {
    // The process lifecycle: ON_STOP when the app goes to the background, ON_START when it comes back.
    private final LifecycleRegistry process = (LifecycleRegistry) ProcessLifecycleOwner.get().getLifecycle();

    @Test
    public void showsOnForegroundAfterLoadNotOverSplashNorOlderThanFourHours() throws Exception {
        // A non-empty unit id makes AppOpenAd.load report a loaded ad. The value is static and is
        // reset at the end of the test.
        AdsUtils.appOpenId = "appopen";
        process.handleLifecycleEvent(Lifecycle.Event.ON_STOP);
        Robolectric.buildActivity(SpiderSplashActivity.class).setup();
        // Runs the main-looper tasks queued so far, including any posted ad-load callbacks.
        shadowOf(Looper.getMainLooper()).idle();
        AppOpenManager manager = ((MyApplication) RuntimeEnvironment.getApplication()).initAppOpenManager();
        AppOpenAd ad = (AppOpenAd) field("appOpenAd").get(manager);
        process.handleLifecycleEvent(Lifecycle.Event.ON_START);
        // Lets a show, if the manager posted one, run its showed and dismissed callbacks before
        // the field is checked.
        shadowOf(Looper.getMainLooper()).idle();
        // Not shown: a shown ad is dropped on dismissal and another fetched.
        assertNotNull(ad);
        assertSame(ad, field("appOpenAd").get(manager));

        process.handleLifecycleEvent(Lifecycle.Event.ON_STOP);
        Robolectric.buildActivity(SpiderExitActivity.class).setup();
        process.handleLifecycleEvent(Lifecycle.Event.ON_START);
        shadowOf(Looper.getMainLooper()).idle();
        // Dismissed, and the next one fetched.
        assertNotSame(ad, field("appOpenAd").get(manager));
        assertTrue(manager.isAdAvailable());

        process.handleLifecycleEvent(Lifecycle.Event.ON_STOP);
        // 4 × 3,600,000 ms = 14,400,000 ms, so the ad looks exactly four hours old, the age the
        // test name says must not be shown.
        field("loadTime").setLong(manager, System.currentTimeMillis() - 4 * 3600000L);
        process.handleLifecycleEvent(Lifecycle.Event.ON_START);
        // The first task is the fetch: a show would leave no ad until its own fetch ran.
        shadowOf(Looper.getMainLooper()).runOneTask();
        assertTrue(manager.isAdAvailable());
        AdsUtils.appOpenId = "";
    }

    /**
     * Reads private AppOpenManager fields by name; getDeclaredField throws if a field is renamed,
     * which fails the test.
     */
    private static Field field(String name) throws Exception {
        Field field = AppOpenManager.class.getDeclaredField(name);
        field.setAccessible(true);
        return field;
    }
}
