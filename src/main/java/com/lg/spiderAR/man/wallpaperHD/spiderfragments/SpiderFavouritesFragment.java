/*
 * Lists the .jpg and .mp4 files in the app's private files directory as saved wallpapers in a
 * two-column grid, with a placeholder shown when there are none. loadData rescans the directory
 * and replaces the adapter. It runs from onCreateView, onResume and onRefresh. StartActionMode
 * keeps a toolbar action mode open while the adapter reports selected items, and it updates the
 * mode's title with the selection count. setNullToActionMode clears the mode reference and the
 * shared long-click flag.
 */
package com.lg.spiderAR.man.wallpaperHD.spiderfragments;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.view.ActionMode;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.viewmodel.CreationExtras;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lg.spiderAR.man.wallpaperHD.R;
import com.lg.spiderAR.man.wallpaperHD.spideractivities.ToolbarActionModeCallback;
import com.lg.spiderAR.man.wallpaperHD.spideradapters.SpiderSavedWallpaperAdapter;
import com.lg.spiderAR.man.wallpaperHD.spidermodels.SpiderSavedWallModel;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;

public class SpiderFavouritesFragment extends Fragment {
    /**
     * Static, so it is shared by all instances; it is reset to false when the action mode is
     * cleared.
     */
    public static boolean isLongClicked;
    SpiderSavedWallpaperAdapter spiderSavedWallpaperAdapter;

    @Override
    public CreationExtras getDefaultViewModelCreationExtras() {
        return CreationExtras.Empty.INSTANCE;
    }

    private Context mContext;
    private RecyclerView recyclerView;
    RelativeLayout no_wallpaper;

    private ArrayList<SpiderSavedWallModel> spiderSavedWallModels;
    private ActionMode mActionMode;

    public static SpiderFavouritesFragment newInstance() {
        return new SpiderFavouritesFragment();
    }

    /**
     * Opens, updates or closes the action mode to match the current selection; for example, 3
     * selected items give the title "3 selected".
     */
    public void StartActionMode() {
        boolean hasCheckedItems = false;
        if (spiderSavedWallpaperAdapter != null) {
            hasCheckedItems = spiderSavedWallpaperAdapter.getSelectedCount() > 0;
        }
        if (hasCheckedItems && mActionMode == null) {
            // The cast requires the host activity to be an AppCompatActivity.
            mActionMode = ((AppCompatActivity) getActivity()).startSupportActionMode(
                    new ToolbarActionModeCallback(getContext(), spiderSavedWallpaperAdapter, spiderSavedWallModels, this));
        } else if (!hasCheckedItems && mActionMode != null) {
            // Once the last item is deselected, the mode is finished and the reference is dropped,
            // so a later selection opens a new one.
            mActionMode.finish();
            setNullToActionMode();
        }
        if (mActionMode != null)
            mActionMode.setTitle(String.valueOf(spiderSavedWallpaperAdapter.getSelectedCount()) + " selected");

    }

    public void loadData() {
        // The list is cleared first, because every call rescans the whole directory.
        spiderSavedWallModels.clear();

        File f = mContext.getFilesDir();
        if (f != null && f.isDirectory()) {
            File[] files = f.listFiles();
            if (files != null) {
                for (int i = 0; i < files.length; i++) {
                    File file = files[i];
                    // contains() matches anywhere in the name, so "x.jpg.tmp" is also listed.
                    if (file.getName().contains(".jpg")) {
                        spiderSavedWallModels.add(new SpiderSavedWallModel(
                                file.getAbsolutePath(),
                                file.getName(),
                                false, false));
                    } else if (file.getName().contains(".mp4")) {
                        // An .mp4 file named exactly "file.mp4" is skipped. The fourth constructor
                        // argument is true for .mp4 entries and false for .jpg entries.
                        if (!file.getName().equals("file.mp4")) {
                            spiderSavedWallModels.add(new SpiderSavedWallModel(
                                    file.getAbsolutePath(),
                                    file.getName(),
                                    false, true));
                        }
                    }

                }
            }

            // The listing order is reversed; listFiles does not promise any particular order.
            Collections.reverse(spiderSavedWallModels);
            // The adapter receives mActionMode as it stands at this moment, which may be null.
            spiderSavedWallpaperAdapter = new SpiderSavedWallpaperAdapter(mContext, spiderSavedWallModels, mActionMode, this);
            recyclerView.setAdapter(spiderSavedWallpaperAdapter);
            spiderSavedWallpaperAdapter.notifyDataSetChanged();

            // The placeholder shows exactly when the rebuilt list is empty.
            if (spiderSavedWallModels.size() <= 0) {
                no_wallpaper.setVisibility(View.VISIBLE);
            } else {
                no_wallpaper.setVisibility(View.GONE);
            }

        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.mContext = context;
    }

    @Override
    public View onCreateView(
            LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_spider_favourites, container, false);

        recyclerView = view.findViewById(R.id.recycler_view_saved_wallpapers);
        no_wallpaper = view.findViewById(R.id.no_wallpaper);

        spiderSavedWallModels = new ArrayList<>();
        loadData();

        // loadData has already attached an adapter. The two-column layout is set either way, so
        // files saved later show on reload; if files existed at creation, that adapter is replaced
        // by one built with getContext().
        recyclerView.setLayoutManager(new GridLayoutManager(mContext, 2));
        // When files are present, the adapter from loadData is replaced by one built with
        // getContext().
        if (spiderSavedWallModels.size() > 0) {
            spiderSavedWallpaperAdapter = new SpiderSavedWallpaperAdapter(getContext(), spiderSavedWallModels, mActionMode, this);
            recyclerView.setAdapter(spiderSavedWallpaperAdapter);
        } else {
            no_wallpaper.setVisibility(View.VISIBLE);
        }

        return view;
    }

    public void onRefresh() {
        loadData();
    }

    public void setNullToActionMode() {
        isLongClicked = false;
        if (mActionMode != null)
            mActionMode = null;
    }

    @Override
    public void onResume() {
        super.onResume();
        // A rescan on resume picks up files saved elsewhere; on first display this repeats the
        // scan done in onCreateView.
        loadData();
    }
}
