/*
 * Checks the wallpaper grid pages of the live, 4K and super-hero tabs. A shared helper caches the
 * same five wallpapers under three preference lists and sets the ad interval to two before opening
 * the main screen. Every page then holds seven rows: five wallpapers, with an ad row after every
 * second one. The first test reads each page's rows as "name:type" strings to check the order, the
 * ad rows and whether the first card shows the premium badge. The second test removes and restores
 * the active network to check the no-internet view and the load once the network returns. It also
 * checks that a page left while offline neither loads nor keeps database listeners.
 */
package com.lg.spiderAR.man.wallpaperHD.spiderfragments;

import static com.lg.spiderAR.man.wallpaperHD.spideractivities.SpiderSplashActivityTest.databaseListeners;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.lg.spiderAR.man.wallpaperHD.AdsUtils;
import com.lg.spiderAR.man.wallpaperHD.ArrayListPrefrence;
import com.lg.spiderAR.man.wallpaperHD.R;
import com.lg.spiderAR.man.wallpaperHD.spideractivities.SpiderMainActivity;
import com.lg.spiderAR.man.wallpaperHD.spidermodels.SpiderOnlineWallpaperModel;
import com.lg.spiderAR.man.wallpaperHD.spidermodels.SpiderSavedWallModel;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class WallTabsTest {
    /**
     * JUnit creates a new instance for each test, so this holds the static ad interval from before
     * the test; restoreAdCounter puts it back.
     */
    private final long rvAdCounter = AdsUtils.RVAdCounter;

    @After
    public void restoreAdCounter() {
        AdsUtils.RVAdCounter = rvAdCounter;
    }

    /** Caches five wallpapers w0..w4 (views 3, 6, 2, 5, 1) and opens the main screen. */
    private static SpiderMainActivity mainWithCachedLists() {
        Context context = RuntimeEnvironment.getApplication();
        ArrayList<SpiderSavedWallModel> list = new ArrayList<>();
        // Views per wallpaper in list order are w0=3, w1=6, w2=2, w3=5, w4=1, so list order,
        // reverse order and views order all differ.
        long[] views = {3, 6, 2, 5, 1};
        for (int i = 0; i < views.length; i++) {
            list.add(new SpiderSavedWallModel("file:w" + i, "w" + i, "id" + i, views[i]));
        }
        ArrayListPrefrence.saveVideoWallpaperList(context, list, "VideoWallpaper", "VideoStaticWallpaper");
        ArrayListPrefrence.save4KWallpaperList(context, list, "4KWallpaper", "4KStaticWallpaper");
        ArrayListPrefrence.saveSuperHeroVideoWallpaperList(context, list, "SuperHeroVideoWallpaper", "SuperHeroVideoStaticWallpaper");
        // With an interval of two, an ad row follows every second wallpaper: w, w, ad, w, w, ad,
        // w. That makes seven rows from five wallpapers.
        AdsUtils.RVAdCounter = 2;
        SpiderMainActivity main = Robolectric.buildActivity(SpiderMainActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return main;
    }

    /**
     * Moves the current tab's pager to the position, idles so the page is attached, and returns
     * the fragment the adapter already holds for that position.
     */
    private static Fragment pageFragment(SpiderMainActivity main, int position) {
        Fragment tab = main.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
        ViewPager pager = tab.requireView().findViewById(R.id.pager);
        pager.setCurrentItem(position);
        shadowOf(Looper.getMainLooper()).idle();
        return (Fragment) ((FragmentPagerAdapter) pager.getAdapter()).instantiateItem(pager, position);
    }

    /** Shows the tab's page and returns its rows as "name:type" and its first card's badge. */
    private static String page(SpiderMainActivity main, int position) {
        SpiderPremiumWallFragment page = (SpiderPremiumWallFragment) pageFragment(main, position);
        StringBuilder rows = new StringBuilder();
        // Ad rows have the name admob and an empty type, so they read as "admob:".
        for (SpiderOnlineWallpaperModel model : page.spiderOnlineWallpaperModels) {
            rows.append(model.name1).append(':').append(model.type).append(' ');
        }
        RecyclerView grid = page.requireView().findViewById(R.id.recycler);
        grid.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        grid.layout(0, 0, 480, 800);
        View badge = grid.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.premium);
        // The row string ends with a space, so the badge word is its last token.
        return rows + (badge.getVisibility() == View.VISIBLE ? "badge" : "plain");
    }

    @Test
    public void liveAnd4KTabsShowTheirListsInTheThreeOrdersWithAdRows() {
        SpiderMainActivity main = mainWithCachedLists();
        // Page 0 shows the list in reverse (w4 first). Page 1 sorts by views, high to low: w1 6,
        // w3 5, w0 3, w2 2, w4 1.
        assertEquals("w4:premium w3:premium admob: w2:premium w1:premium admob: w0:premium badge", page(main, 0));
        assertEquals("w1:premium w3:premium admob: w0:premium w2:premium admob: w4:premium badge", page(main, 1));

        ((BottomNavigationView) main.findViewById(R.id.bottom_navigation)).setSelectedItemId(R.id.nav_4k);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("w4:recent w3:recent admob: w2:recent w1:recent admob: w0:recent plain", page(main, 0));
        assertEquals("w1:recent w3:recent admob: w0:recent w2:recent admob: w4:recent plain", page(main, 2));
        // The random page's order varies, but splitting still gives seven rows plus the badge
        // word, with the ad rows at indices 2 and 5. The other five tokens are sorted so they can
        // be compared as a set.
        String[] random = page(main, 1).split(" ");
        assertEquals("admob:", random[2]);
        assertEquals("admob:", random[5]);
        String[] names = {random[0], random[1], random[3], random[4], random[6]};
        Arrays.sort(names);
        assertEquals("[w0:recent, w1:recent, w2:recent, w3:recent, w4:recent]", Arrays.toString(names));
    }

    @Test
    public void offlineGridsShowTheNoInternetViewAndLoadWhenTheNetworkReturns() throws ReflectiveOperationException {
        ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        // The current network is kept so it can be restored; setting the active network info to
        // null is how the test goes offline.
        NetworkInfo network = connectivity.getActiveNetworkInfo();
        shadowOf(connectivity).setActiveNetworkInfo(null);
        SpiderMainActivity main = mainWithCachedLists();
        SpiderPremiumWallFragment recent = (SpiderPremiumWallFragment) pageFragment(main, 0);
        assertEquals(View.VISIBLE, recent.anim_no_internet.getVisibility());
        // While offline, the page builds no row list at all.
        assertNull(recent.spiderOnlineWallpaperModels);

        shadowOf(connectivity).setActiveNetworkInfo(network);
        // Once the network is back, the page loads within one second of looper time.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(View.GONE, recent.anim_no_internet.getVisibility());
        // Seven rows: the five cached wallpapers plus two ad rows.
        assertEquals(7, recent.spiderOnlineWallpaperModels.size());

        shadowOf(connectivity).setActiveNetworkInfo(null);
        ((BottomNavigationView) main.findViewById(R.id.bottom_navigation)).setSelectedItemId(R.id.nav_super_hero);
        shadowOf(Looper.getMainLooper()).idle();
        SpiderSuperHeroWallFragment heroes = (SpiderSuperHeroWallFragment) pageFragment(main, 0);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        RecyclerView grid = heroes.requireView().findViewById(R.id.recycler);
        assertEquals(View.VISIBLE, heroes.anim_no_internet.getVisibility());
        // While offline, the super-hero grid gets no adapter.
        assertNull(grid.getAdapter());

        shadowOf(connectivity).setActiveNetworkInfo(network);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(View.GONE, heroes.anim_no_internet.getVisibility());
        assertEquals(7, grid.getAdapter().getItemCount());
        // After the load, the progress bar is hidden as well as the no-internet view.
        assertEquals(View.GONE, heroes.progressBar.getVisibility());

        // Left while offline: the pages' polls stop with their views.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        ((BottomNavigationView) main.findViewById(R.id.bottom_navigation)).setSelectedItemId(R.id.nav_4k);
        shadowOf(Looper.getMainLooper()).idle();
        // Baseline listener count, taken while the super-hero tab is away.
        int listeners = databaseListeners();
        ((BottomNavigationView) main.findViewById(R.id.bottom_navigation)).setSelectedItemId(R.id.nav_super_hero);
        shadowOf(Looper.getMainLooper()).idle();
        // Keeps the new super-hero page's grid so it can be inspected after the tab has been left.
        grid = pageFragment(main, 0).requireView().findViewById(R.id.recycler);
        ((BottomNavigationView) main.findViewById(R.id.bottom_navigation)).setSelectedItemId(R.id.nav_saved);
        // Two seconds pass offline with the super-hero page gone, so any poll still scheduled has
        // time to run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        shadowOf(connectivity).setActiveNetworkInfo(network);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // After the network returns, the grid that was left behind still has no adapter.
        assertNull(grid.getAdapter());
        assertEquals(listeners, databaseListeners());
    }
}
