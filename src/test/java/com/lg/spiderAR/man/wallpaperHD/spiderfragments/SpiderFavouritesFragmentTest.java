/*
 * Exercises the saved-wallpapers tab, which lists files from the app's files directory. The first
 * test creates four files and expects two rows. It selects them with a long press and then the
 * select-all action. It answers the delete dialog once with the negative button and once with the
 * positive one, checking which files stay on disk. The second test opens the tab while it is
 * empty, adds a file while the activity is stopped, and expects the list to show it once the
 * activity resumes. The helpers share the common steps: switching tabs, laying out the list and
 * answering the dialog.
 */
package com.lg.spiderAR.man.wallpaperHD.spiderfragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.os.Looper;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.ActionBarContextView;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.lg.spiderAR.man.wallpaperHD.R;
import com.lg.spiderAR.man.wallpaperHD.spideractivities.SpiderMainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.IOException;

@RunWith(RobolectricTestRunner.class)
public class SpiderFavouritesFragmentTest {

    /**
     * Opens the delete dialog and presses the given DialogInterface button. It then idles the
     * looper so that work posted by the answer finishes before the caller checks the files.
     */
    private static void answerDelete(SpiderMainActivity main, int button) {
        main.findViewById(R.id.action_delete).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static SpiderFavouritesFragment openSavedTab(SpiderMainActivity main) {
        ((BottomNavigationView) main.findViewById(R.id.bottom_navigation)).setSelectedItemId(R.id.nav_saved);
        // A tab switch commits its fragment transaction asynchronously, so the looper must idle
        // before findFragmentById sees the new fragment.
        shadowOf(Looper.getMainLooper()).idle();
        return (SpiderFavouritesFragment) main.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
    }

    private static RecyclerView laidOutList(SpiderFavouritesFragment saved) {
        RecyclerView list = saved.requireView().findViewById(R.id.recycler_view_saved_wallpapers);
        // A fixed 480 by 800 layout makes the RecyclerView bind the rows that fit, so their view
        // holders can be looked up.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 800);
        return list;
    }

    @Test
    public void savedTabListsSelectsAndDeletesTheSavedFiles() throws IOException {
        SpiderMainActivity main = Robolectric.buildActivity(SpiderMainActivity.class).setup().get();
        File[] files = {new File(main.getFilesDir(), "a.jpg"), new File(main.getFilesDir(), "b.mp4"),
                new File(main.getFilesDir(), "file.mp4"), new File(main.getFilesDir(), "notes.txt")};
        for (File file : files) {
            file.createNewFile();
        }
        SpiderFavouritesFragment saved = openSavedTab(main);
        RecyclerView list = laidOutList(saved);
        // Of the four files only two become rows: notes.txt and file.mp4 are not listed.
        assertEquals(2, list.getAdapter().getItemCount());

        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.wallpaper).performLongClick();
        ActionBarContextView bar = main.findViewById(androidx.appcompat.R.id.action_mode_bar);
        // The long press starts an action mode whose bar title counts the selected items.
        assertEquals("1 selected", bar.getTitle().toString());
        main.findViewById(R.id.action_select_all).performClick();
        assertEquals("2 selected", bar.getTitle().toString());

        answerDelete(main, DialogInterface.BUTTON_NEGATIVE);
        // Pressing the negative button must leave both files on disk.
        assertTrue(files[0].exists() && files[1].exists());
        answerDelete(main, DialogInterface.BUTTON_POSITIVE);
        assertFalse(files[0].exists() || files[1].exists());
        // file.mp4 was never listed, so deleting the selection leaves it in place.
        assertTrue(files[2].exists());
        assertEquals(0, saved.spiderSavedWallpaperAdapter.getItemCount());
        assertEquals(View.VISIBLE, saved.no_wallpaper.getVisibility());
    }

    @Test
    public void aWallpaperSavedWhileTheEmptySavedTabIsAwayShowsOnReturn() throws IOException {
        ActivityController<SpiderMainActivity> controller = Robolectric.buildActivity(SpiderMainActivity.class).setup();
        SpiderFavouritesFragment saved = openSavedTab(controller.get());
        assertEquals(View.VISIBLE, saved.no_wallpaper.getVisibility());

        // Pausing and stopping puts the tab away before the file appears. The restart, start and
        // resume cycle must then reload the list.
        controller.pause().stop();
        new File(controller.get().getFilesDir(), "a.jpg").createNewFile();
        controller.restart().start().resume();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.GONE, saved.no_wallpaper.getVisibility());
        assertNotNull(laidOutList(saved).findViewHolderForAdapterPosition(0));
    }
}
