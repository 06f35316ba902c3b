/*
 * Runs the contextual action bar for the favourites list. It inflates the menu, keeps delete and
 * select-all visible in the bar, and forwards their taps to the saved-wallpaper adapter. When the
 * mode ends, it clears the adapter's selection and tells the fragment to drop its reference to the
 * mode.
 */
package com.lg.spiderAR.man.wallpaperHD.spideractivities;

import android.content.Context;
import android.view.Menu;
import android.view.MenuItem;

import androidx.appcompat.view.ActionMode;

import com.lg.spiderAR.man.wallpaperHD.R;
import com.lg.spiderAR.man.wallpaperHD.spideradapters.SpiderSavedWallpaperAdapter;
import com.lg.spiderAR.man.wallpaperHD.spiderfragments.SpiderFavouritesFragment;
import com.lg.spiderAR.man.wallpaperHD.spidermodels.SpiderSavedWallModel;

import java.util.List;

public class ToolbarActionModeCallback implements ActionMode.Callback {

    private Context context;

    private SpiderSavedWallpaperAdapter spiderSavedWallpaperAdapter;
    private List<SpiderSavedWallModel> spiderSavedWallModels;
    SpiderFavouritesFragment spiderFavouritesFragment;
    public ToolbarActionModeCallback(Context context, SpiderSavedWallpaperAdapter spiderSavedWallpaperAdapter, List<SpiderSavedWallModel> spiderSavedWallModels, SpiderFavouritesFragment spiderFavouritesFragment) {
        this.context = context;
        this.spiderSavedWallpaperAdapter = spiderSavedWallpaperAdapter;
        this.spiderSavedWallModels = spiderSavedWallModels;
        this.spiderFavouritesFragment = spiderFavouritesFragment;

    }

    @Override
    public boolean onCreateActionMode(ActionMode mode, Menu menu) {
        mode.getMenuInflater().inflate(R.menu.menu_main, menu);
        return true;
    }

    @Override
    public boolean onPrepareActionMode(ActionMode mode, Menu menu) {
        // Both items are forced into the bar, not the overflow menu.
        menu.findItem(R.id.action_delete).setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
        menu.findItem(R.id.action_select_all).setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
        return true;
    }

    @Override
    public boolean onActionItemClicked(ActionMode mode, MenuItem item) {
        switch (item.getItemId()){
            case R.id.action_select_all:
                spiderSavedWallpaperAdapter.SelectAll();
                break;
            case R.id.action_delete:
                spiderSavedWallpaperAdapter.DeleteFile();
                break;
        }
        // Returning false reports the click as not handled by this callback, and the action mode
        // stays open after either action.
        return false;
    }

    @Override
    public void onDestroyActionMode(ActionMode mode) {
        // The adapter's selection is cleared before the fragment forgets the mode, so leaving the
        // mode by any route also deselects the items.
        spiderSavedWallpaperAdapter.removeSelection();
        spiderFavouritesFragment.setNullToActionMode();
    }
}
