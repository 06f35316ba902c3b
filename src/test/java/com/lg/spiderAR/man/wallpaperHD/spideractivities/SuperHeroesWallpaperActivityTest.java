/*
 * Opens the super-hero category screen for a named database node and checks its grid: items listed
 * newest first, ad rows placed by AdsUtils.RVAdCounter, and a tap opening the online viewer with
 * the item's details. RVAdCounter and showInters are static and changed by the tests, so they are
 * captured per instance and restored afterwards. Without a network the screen shows its offline
 * view and sets no adapter.
 */
package com.lg.spiderAR.man.wallpaperHD.spideractivities;

import static com.lg.spiderAR.man.wallpaperHD.spideractivities.SpiderSplashActivityTest.databaseListeners;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import org.robolectric.RuntimeEnvironment;

import com.google.firebase.database.FirebaseDatabase;
import com.lg.spiderAR.man.wallpaperHD.AdsUtils;
import com.lg.spiderAR.man.wallpaperHD.R;
import com.lg.spiderAR.man.wallpaperHD.spidermodels.SpiderSavedWallModel;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.LinkedHashMap;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class SuperHeroesWallpaperActivityTest {
    private final long rvAdCounter = AdsUtils.RVAdCounter;
    private final boolean showInters = AdsUtils.showInters;

    @After
    public void restoreAds() {
        AdsUtils.RVAdCounter = rvAdCounter;
        AdsUtils.showInters = showInters;
    }

    private static SuperHeroesWallpaperActivity open(String name) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SuperHeroesWallpaperActivity.class).putExtra("name", name);
        SuperHeroesWallpaperActivity activity = Robolectric.buildActivity(SuperHeroesWallpaperActivity.class, intent).setup().get();
        // One second of looper time lets the database answer and the list fill before the test
        // looks.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        return activity;
    }

    @Test
    public void showsTheCategoryNewestFirstWithAnAdRowBeforeEveryRVAdCounterthItem() throws ReflectiveOperationException {
        Map<String, SpiderSavedWallModel> heroes = new LinkedHashMap<>();
        for (int i = 1; i <= 5; i++) {
            // Five items h1 to h5 in insertion order, each with views equal to its index; hero_5
            // should end up first.
            heroes.put("h" + i, new SpiderSavedWallModel("file:stubs/data/spider_red.png", "hero_" + i, null, i));
        }
        FirebaseDatabase.getInstance().getReference("Test Heroes").setValue(heroes);
        // With a counter of 2, each pair of the five items is followed by an ad row: item, item,
        // ad, item, item, ad, item, seven rows in all.
        AdsUtils.RVAdCounter = 2;
        AdsUtils.showInters = false;
        int listeners = databaseListeners();
        SuperHeroesWallpaperActivity activity = open("Test Heroes");
        assertEquals(listeners, databaseListeners());

        RecyclerView grid = activity.findViewById(R.id.fast_recyclerView);
        // Measuring and laying out by hand gives the list a 480 by 2000 size, so rows are bound
        // and view holders exist for the click below.
        grid.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        grid.layout(0, 0, 480, 2000);
        // The five 2s match the five items and the two 1s the ad rows, in the order traced above.
        int[] types = {2, 2, 1, 2, 2, 1, 2};
        assertEquals(types.length, grid.getAdapter().getItemCount());
        for (int i = 0; i < types.length; i++) {
            assertEquals(types[i], grid.getAdapter().getItemViewType(i));
        }
        assertEquals(View.GONE, activity.findViewById(R.id.progress_bar).getVisibility());

        // Position 0 holds the newest item, h5, and tapping its image starts the viewer.
        grid.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.fast_image).performClick();
        Intent opened = shadowOf(activity).getNextStartedActivity();
        assertEquals(SpiderViewOnlineWallActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals("hero_5", opened.getStringExtra("name"));
        assertEquals("h5", opened.getStringExtra("id"));
        assertEquals(5L, opened.getLongExtra("views", 0));
        // The screen passes superHero as the type and the node name as the category name.
        assertEquals("superHero", opened.getStringExtra("type"));
        assertEquals("Test Heroes", opened.getStringExtra("category_name"));
    }

    @Test
    public void withoutNetworkShowsTheOfflineAnimationAndNoGrid() {
        ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null active network makes the screen behave as offline.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        SuperHeroesWallpaperActivity activity = open("Spider Man");
        assertEquals(View.VISIBLE, activity.findViewById(R.id.no_internet).getVisibility());
        // No adapter is set, so the grid stays empty.
        assertNull(((RecyclerView) activity.findViewById(R.id.fast_recyclerView)).getAdapter());
    }
}
