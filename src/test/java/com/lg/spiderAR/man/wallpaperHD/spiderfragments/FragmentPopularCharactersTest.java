/*
 * Checks the popular-characters page. Two entries written under the "Characters" database node
 * must appear as two rows, with the second entry, Miles Morales, on top. Tapping its image must
 * start SuperHeroesWallpaperActivity with the character's name and database key as extras. The
 * page is reached through the bottom navigation and page 1 of the tab's pager. The test then
 * switches tabs to confirm that every database listener the screen added is removed again.
 */
package com.lg.spiderAR.man.wallpaperHD.spiderfragments;

import static com.lg.spiderAR.man.wallpaperHD.spideractivities.SpiderSplashActivityTest.databaseListeners;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.firebase.database.FirebaseDatabase;
import com.lg.spiderAR.man.wallpaperHD.AdsUtils;
import com.lg.spiderAR.man.wallpaperHD.R;
import com.lg.spiderAR.man.wallpaperHD.spideractivities.SpiderMainActivity;
import com.lg.spiderAR.man.wallpaperHD.spideractivities.SuperHeroesWallpaperActivity;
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
public class FragmentPopularCharactersTest {
    /**
     * JUnit creates a new instance for each test, so this holds the static flag as it was before
     * the test. restoreAds puts it back even when an assertion fails.
     */
    private final boolean showInters = AdsUtils.showInters;

    @After
    public void restoreAds() {
        AdsUtils.showInters = showInters;
    }

    @Test
    public void listsTheCharactersNewestFirstAndATapOpensThatCharactersWallpapers() throws ReflectiveOperationException {
        Map<String, SpiderSavedWallModel> characters = new LinkedHashMap<>();
        characters.put("c1", new SpiderSavedWallModel("file:stubs/data/spider_red.png", "Spider Man", null, 3));
        characters.put("c2", new SpiderSavedWallModel("file:stubs/data/spider_blue.png", "Miles Morales", null, 8));
        FirebaseDatabase.getInstance().getReference("Characters").setValue(characters);
        // With interstitials off, the result of the tap is the started activity that is asserted
        // below.
        AdsUtils.showInters = false;
        // Baseline listener count, taken before the main activity registers any.
        int listeners = databaseListeners();
        SpiderMainActivity main = Robolectric.buildActivity(SpiderMainActivity.class).setup().get();
        ((BottomNavigationView) main.findViewById(R.id.bottom_navigation)).setSelectedItemId(R.id.nav_super_hero);
        shadowOf(Looper.getMainLooper()).idle();
        Fragment tab = main.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
        ViewPager pager = tab.requireView().findViewById(R.id.pager);
        pager.setCurrentItem(1);
        // Advances the main-looper clock by one second, so tasks delayed up to then run too, not
        // only ready ones.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // FragmentPagerAdapter.instantiateItem returns the fragment already attached for position
        // 1 instead of making a new one.
        Fragment page = (Fragment) ((FragmentPagerAdapter) pager.getAdapter()).instantiateItem(pager, 1);

        RecyclerView list = page.requireView().findViewById(R.id.recycler_view);
        // Without a measure and layout the RecyclerView binds no view holders, and
        // findViewHolderForAdapterPosition returns null.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 800);
        assertEquals(2, list.getAdapter().getItemCount());
        View first = list.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("Miles Morales", ((TextView) first.findViewById(R.id.tv_category_name)).getText().toString());
        // Drops the activities started during setup, so the next started activity is the one the
        // click opens.
        shadowOf(main).clearNextStartedActivities();
        first.findViewById(R.id.imageView).performClick();
        Intent opened = shadowOf(main).getNextStartedActivity();
        assertEquals(SuperHeroesWallpaperActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals("Miles Morales", opened.getStringExtra("name"));
        assertEquals("c2", opened.getStringExtra("id"));

        ((BottomNavigationView) main.findViewById(R.id.bottom_navigation)).setSelectedItemId(R.id.nav_saved);
        shadowOf(Looper.getMainLooper()).idle();
        // Equal counts mean that leaving the tab detached each listener it had added.
        assertEquals(listeners, databaseListeners());
    }
}
