/*
 * Drives the main screen through its bottom tabs, navigation drawer, back handling and rate
 * dialog, each test starting from a freshly built activity made by start(). start() runs the main
 * looper so work posted during launch has run, then clears activities started during launch, so
 * next() returns only what a test's own action started. shown() reads which fragment currently
 * sits in the container. The last test reads the SPIDER_WALL shared preferences, which the
 * activity updates on each launch, to count openings and check the review flag.
 */
package com.lg.spiderAR.man.wallpaperHD.spideractivities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Looper;
import android.widget.Button;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.navigation.NavigationView;
import com.lg.spiderAR.man.wallpaperHD.R;
import com.lg.spiderAR.man.wallpaperHD.spiderfragments.HomeFragment;
import com.lg.spiderAR.man.wallpaperHD.spiderfragments.SpiderFavouritesFragment;
import com.lg.spiderAR.man.wallpaperHD.spiderfragments.VideoFragment;
import com.lg.spiderAR.man.wallpaperHD.spiderfragments.VideoFragmentSuperHero;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class SpiderMainActivityTest {

    private SpiderMainActivity start() {
        SpiderMainActivity activity = Robolectric.buildActivity(SpiderMainActivity.class).setup().get();
        // Idling runs work posted during setup, such as fragment commits, before the test inspects
        // the screen.
        shadowOf(Looper.getMainLooper()).idle();
        // Anything launch itself started is dropped here so that next() stays tied to the test's
        // own actions.
        shadowOf(activity).clearNextStartedActivities();
        return activity;
    }

    /**
     * Returns and removes the oldest started-activity intent not yet read, or null when there is
     * none.
     */
    private Intent next(SpiderMainActivity activity) {
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void bottomTabsOpenTheirFragmentsAndTitles() {
        SpiderMainActivity activity = start();
        BottomNavigationView tabs = activity.findViewById(R.id.bottom_navigation);
        Toolbar toolbar = activity.findViewById(R.id.toolbar_main);
        // Before any tab is chosen the default tab is showing, with a VideoFragment in the
        // container.
        assertTrue(shown(activity) instanceof VideoFragment);

        // Parallel arrays: entry i pairs a tab id with its toolbar title and fragment class; home
        // comes last, so the loop also checks that going back to the first tab restores its title
        // and fragment.
        int[] ids = {R.id.nav_4k, R.id.nav_super_hero, R.id.nav_saved, R.id.home};
        String[] titles = {"4K Wallpaper", "Super Hero", "Saved", "Live Wallpaper"};
        Class<?>[] fragments = {HomeFragment.class, VideoFragmentSuperHero.class,
                SpiderFavouritesFragment.class, VideoFragment.class};
        for (int i = 0; i < ids.length; i++) {
            tabs.setSelectedItemId(ids[i]);
            // Tab switches commit fragments asynchronously, so the looper must run before the
            // title and container are checked.
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals(titles[i], toolbar.getTitle().toString());
            assertEquals(fragments[i], shown(activity).getClass());
        }
    }

    private Fragment shown(SpiderMainActivity activity) {
        return activity.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
    }

    @Test
    public void backClosesTheDrawerThenReturnsHomeThenExits() {
        SpiderMainActivity activity = start();
        DrawerLayout drawer = activity.findViewById(R.id.drawer_layout);
        BottomNavigationView tabs = activity.findViewById(R.id.bottom_navigation);

        // Opened without animation so the drawer is fully open at once; the tab is moved off home
        // so the later steps can tell a return home from no change.
        drawer.openDrawer(GravityCompat.START, false);
        tabs.setSelectedItemId(R.id.nav_4k);
        // A one-element array lets the anonymous listener hand out the last drawer state it saw.
        int[] drawerState = {DrawerLayout.STATE_IDLE};
        drawer.addDrawerListener(new DrawerLayout.SimpleDrawerListener() {
            @Override
            public void onDrawerStateChanged(int newState) {
                drawerState[0] = newState;
            }
        });
        activity.getOnBackPressedDispatcher().onBackPressed();
        // The drawer starts sliding shut (no frames are drawn here to finish it); the tab stays.
        assertEquals(DrawerLayout.STATE_SETTLING, drawerState[0]);
        // The first back is taken by the drawer, which is why the selected tab has not changed.
        assertEquals(R.id.nav_4k, tabs.getSelectedItemId());
        // Closing without animation ends the settling begun above, so the next back reaches the
        // tab handling.
        drawer.closeDrawer(GravityCompat.START, false);

        activity.getOnBackPressedDispatcher().onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();
        // A back from another tab selects home and starts no activity.
        assertEquals(R.id.home, tabs.getSelectedItemId());
        assertEquals(null, next(activity));

        // A back while already on home starts the exit screen and finishes this one.
        activity.getOnBackPressedDispatcher().onBackPressed();
        assertEquals(SpiderExitActivity.class.getName(), next(activity).getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void drawerItemsOpenContactPrivacyAndShare() {
        SpiderMainActivity activity = start();
        NavigationView drawerMenu = activity.findViewById(R.id.nav_view);

        // performIdentifierAction fires the menu item as a tap would, so the drawer's item
        // handling runs.
        drawerMenu.getMenu().performIdentifierAction(R.id.nav_contact, 0);
        assertEquals(SpiderCharacterActivity.class.getName(), next(activity).getComponent().getClassName());
        drawerMenu.getMenu().performIdentifierAction(R.id.nav_privacy, 0);
        assertEquals(SpiderPrivacyActivity.class.getName(), next(activity).getComponent().getClassName());
        drawerMenu.getMenu().performIdentifierAction(R.id.nav_share, 0);
        // Share wraps its send intent in a chooser, so the text is read from the inner
        // EXTRA_INTENT.
        Intent share = next(activity).getParcelableExtra(Intent.EXTRA_INTENT);
        // The shared text is the store details page for this app's own package name.
        assertEquals("https://play.google.com/store/apps/details?id=" + activity.getPackageName(),
                share.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void rateDialogTextsFollowTheBandsAndTheButtonPicksStoreOrEmail() {
        SpiderMainActivity activity = start();
        NavigationView drawerMenu = activity.findViewById(R.id.nav_view);
        drawerMenu.getMenu().performIdentifierAction(R.id.nav_rate, 0);
        RatingBar bar = ShadowDialog.getLatestDialog().findViewById(R.id.rating_bar);
        TextView status = ShadowDialog.getLatestDialog().findViewById(R.id.rating_status);
        Button post = ShadowDialog.getLatestDialog().findViewById(R.id.btn_rate);

        // One rating per band, highest first: 4 maps to rate_status_4, 3.5 to rate_status_3, 2 to
        // rate_status_2, 1 to rate_status_1 and 0.5 to rate_status_0.
        float[] ratings = {4f, 3.5f, 2f, 1f, 0.5f};
        int[] texts = {R.string.rate_status_4, R.string.rate_status_3, R.string.rate_status_2, R.string.rate_status_1, R.string.rate_status_0};
        for (int i = 0; i < ratings.length; i++) {
            bar.setRating(ratings[i]);
            assertEquals(activity.getString(texts[i]), status.getText().toString());
            // Only the first rating, 4, labels the button for the store; 3.5 and below label it
            // for feedback.
            assertEquals(activity.getString(i == 0 ? R.string.rate_on_store : R.string.rate_send_feedback), post.getText().toString());
        }

        // The loop left the rating at 0.5, so the click sends feedback: the chooser's inner intent
        // has type message/rfc822.
        post.performClick();
        assertEquals("message/rfc822", ((Intent) next(activity).getParcelableExtra(Intent.EXTRA_INTENT)).getType());

        // Registering an activity for a view of the store URL makes that intent resolvable, so the
        // store path can be taken.
        Uri store = Uri.parse("https://play.google.com/store/apps/details?id=" + activity.getPackageName());
        ResolveInfo market = new ResolveInfo();
        market.activityInfo = new ActivityInfo();
        market.activityInfo.packageName = "market";
        market.activityInfo.name = "Store";
        shadowOf(activity.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_VIEW, store), market);
        drawerMenu.getMenu().performIdentifierAction(R.id.nav_rate, 0);
        ((RatingBar) ShadowDialog.getLatestDialog().findViewById(R.id.rating_bar)).setRating(5f);
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_rate).performClick();
        // With a rating of 5 the click opens the store URL directly and closes the dialog.
        assertEquals(store, next(activity).getData());
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void reviewIsAskedFromTheThirdOpeningOnce() {
        // Each start() counts as one opening; the counter and the flag persist in these
        // preferences across the activities of one test.
        SharedPreferences prefs = RuntimeEnvironment.getApplication()
                .getSharedPreferences("SPIDER_WALL", Context.MODE_PRIVATE);
        start();
        start();
        // After two openings the flag still reads true, which here means stored as true or not yet
        // stored, since true is the default passed in.
        assertTrue(prefs.getBoolean("RATE_DIALOG_PREF", true));
        start();
        // The third opening clears the flag, so the review is asked once; the counter shows the
        // three openings.
        assertFalse(prefs.getBoolean("RATE_DIALOG_PREF", true));
        assertEquals(3, prefs.getInt("APP_OPENED_PREF", 0));
    }
}
