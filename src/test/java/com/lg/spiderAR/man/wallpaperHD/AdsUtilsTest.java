/*
 * Exercises the static ad helper under Robolectric in three ways: an interstitial shown from a
 * list click, the adaptive banner height for each screen size, and a rewarded load that fails on
 * an empty unit id. AdsUtils keeps its ad state in static fields, so tearDown restores them after
 * each test and the results do not depend on test order. The interstitial test also toggles
 * BooleanCheckAds, the gate that decides whether a click shows the ad first.
 */
package com.lg.spiderAR.man.wallpaperHD;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.lg.spiderAR.man.wallpaperHD.spideractivities.SpiderExitActivity;
import com.lg.spiderAR.man.wallpaperHD.spideractivities.SuperHeroesWallpaperActivity;
import com.lg.spiderAR.man.wallpaperHD.spideradapters.PopularSuperHeroAdapter;
import com.lg.spiderAR.man.wallpaperHD.spidermodels.SpiderOnlineWallpaperModel;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class AdsUtilsTest {
    // The ad state is static: leave it as the app starts.
    @After
    public void tearDown() {
        AdsUtils.intersId = AdsUtils.rewardedId = "";
        AdsUtils.interstitialAd = null;
        AdsUtils.AdTimer = 20000;
    }

    @Test
    public void interstitialShowsWhenLoadedAndAllowedThenWaitsAdTimer() throws Exception {
        // A real activity records startActivity calls and gives the ad a window to show over.
        Activity activity = Robolectric.buildActivity(SpiderExitActivity.class).setup().get();
        PopularSuperHeroAdapter adapter = new PopularSuperHeroAdapter(activity, new ArrayList<>(Arrays.asList(
                new SpiderOnlineWallpaperModel("stubs/none.jpg", "Venom", "image", "1", 0))));
        // The holder is created and bound by hand, without a RecyclerView, just to reach the click
        // listener on imageView.
        RecyclerView.ViewHolder holder = adapter.onCreateViewHolder(new FrameLayout(activity), 0);
        adapter.onBindViewHolder(holder, 0);
        View image = holder.itemView.findViewById(R.id.imageView);
        AdsUtils.intersId = "inters";
        // A 200 ms timer keeps the wait at the end of the test short.
        AdsUtils.AdTimer = 200;
        AdsUtils.LoadInterstitial(activity);
        // Idling the main looper runs the load callbacks that set AdsUtils.interstitialAd.
        shadowOf(Looper.getMainLooper()).idle();
        InterstitialAd first = AdsUtils.interstitialAd;
        assertNotNull(first);

        // Gate closed: the screen opens at once and the ad is kept.
        BooleanCheckAds.myBooleanValue = false;
        image.performClick();
        assertNotNull(shadowOf(activity).getNextStartedActivity());
        assertSame(first, AdsUtils.interstitialAd);

        // Gate open: the screen opens when the ad is dismissed, a new ad is loaded and the gate
        // closes until AdTimer has passed.
        BooleanCheckAds.myBooleanValue = true;
        image.performClick();
        // With the gate open, the click shows the ad instead, so no screen has started yet.
        assertNull(shadowOf(activity).getNextStartedActivity());
        // Idling runs the ad's dismissal, which starts the screen and loads a replacement ad.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(SuperHeroesWallpaperActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertNotNull(AdsUtils.interstitialAd);
        assertNotSame(first, AdsUtils.interstitialAd);
        assertFalse(BooleanCheckAds.isMyBoolean());
        // Waits up to 100 × 50 ms = 5 s of real time for the gate to reopen after the 200 ms
        // AdTimer.
        for (int i = 0; i < 100 && !BooleanCheckAds.isMyBoolean(); i++) {
            Thread.sleep(50);
        }
        assertTrue(BooleanCheckAds.isMyBoolean());
    }

    @Test
    public void adaptiveBannerHeightFollowsWidthBandsWithinCapAndFloor() {
        // {screen width dp, screen height dp, banner height dp}
        int[][] cases = {{360, 1000, 56}, {500, 1000, 68}, {600, 1000, 77}, {640, 1000, 81},
                {700, 1000, 87}, {800, 1000, 90}, {700, 500, 75}, {360, 300, 50}};
        for (int[] c : cases) {
            // The qualifiers set the screen size in dp for the next activity built.
            RuntimeEnvironment.setQualifiers("w" + c[0] + "dp-h" + c[1] + "dp");
            Activity activity = Robolectric.buildActivity(Activity.class).create().get();
            // The message names the case, such as "700x500". Comparing cases, width 700 gives 87
            // at 1000 dp tall but 75 at 500, and width 360 drops from 56 to 50 at 300 tall. Width
            // 800 stops at 90.
            assertEquals(c[0] + "x" + c[1], c[2], AdsUtils.getAdSize(activity).getHeight());
        }
    }

    @Test
    public void emptyUnitIdFailsTheLoadAndClearsTheRewardedAd() {
        AdsUtils.rewardedId = "rewarded";
        // With a non-empty id the load succeeds under this setup, so the rewarded ad is present
        // after idling.
        AdsUtils.LoadAdMobRewardedAd(RuntimeEnvironment.getApplication());
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(AdsUtils.isRewardedLoaded());

        AdsUtils.rewardedId = "";
        // A second load with an empty id must fail and must also drop the ad loaded before it.
        AdsUtils.LoadAdMobRewardedAd(RuntimeEnvironment.getApplication());
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(AdsUtils.isRewardedLoaded());
        assertNull(AdsUtils.getRewardedAd());
    }
}
