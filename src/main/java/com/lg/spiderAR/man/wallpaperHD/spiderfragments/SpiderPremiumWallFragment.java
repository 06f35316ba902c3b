/*
 * Builds one grid page of stored wallpapers. onViewCreated runs the retry runnable. Once a network
 * is reported, the runnable loads the list through getList, orders it by the flags withFlags
 * stored, interleaves ad entries and installs a new adapter. Subclasses change only type,
 * isPremium and getList, so both lists share this one loading path. Without a network the page
 * shows the no-internet animation and reposts the check a second later, for as long as the
 * fragment has a view.
 */
package com.lg.spiderAR.man.wallpaperHD.spiderfragments;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.lg.spiderAR.man.wallpaperHD.AdsUtils;
import com.lg.spiderAR.man.wallpaperHD.ArrangeWallpaperWithCounter;
import com.lg.spiderAR.man.wallpaperHD.ArrayListPrefrence;
import com.lg.spiderAR.man.wallpaperHD.R;
import com.lg.spiderAR.man.wallpaperHD.spideradapters.SpiderOnlineWallpaperAdapter;
import com.lg.spiderAR.man.wallpaperHD.spidermodels.SpiderOnlineWallpaperModel;
import com.lg.spiderAR.man.wallpaperHD.spidermodels.SpiderSavedWallModel;

import java.util.ArrayList;
import java.util.Collections;

/**
 * The cached live wallpaper list in a two-column grid with ad rows: newest first for "Recent", by
 * views for "Most Popular", shuffled when neither flag is set. Offline, it retries every second.
 */
public class SpiderPremiumWallFragment extends Fragment {
    /**
     * Copied into every wallpaper model; subclasses overwrite it in their constructor.
     */
    String type = "premium";
    boolean isPremium = true;
    ProgressBar progressBar;
    LottieAnimationView anim_no_internet;
    SpiderOnlineWallpaperAdapter spiderOnlineWallpaperAdapter;
    RecyclerView recyclerView;
    ArrayList<SpiderOnlineWallpaperModel> spiderOnlineWallpaperModels;
    /**
     * The network is checked first and the view second, so rescheduling stops once getView()
     * returns null.
     */
    Runnable runnable = new Runnable() {
        @Override
        public void run() {
            if (isNetAvailable()) {
                anim_no_internet.setVisibility(View.GONE);
                getData();
            } else if (getView() != null) {
                anim_no_internet.setVisibility(View.VISIBLE);
                new Handler().postDelayed(this, 1000);
            }
        }
    };

    /**
     * isRandom is not read; a page gets the shuffled order when isRecent and isPopular are both
     * false.
     */
    public static SpiderPremiumWallFragment GetInstance(boolean isRecent, boolean isPopular, boolean isRandom) {
        return withFlags(new SpiderPremiumWallFragment(), isRecent, isPopular);
    }

    /**
     * The method is generic, so subclasses reuse it and get their own type back; the flags go into
     * the arguments that getData reads through requireArguments.
     */
    static <T extends Fragment> T withFlags(T fragment, boolean isRecent, boolean isPopular) {
        Bundle args = new Bundle();
        args.putBoolean("isRecent", isRecent);
        args.putBoolean("isPopular", isPopular);
        fragment.setArguments(args);
        return fragment;
    }

    ArrayList<SpiderSavedWallModel> getList() {
        return ArrayListPrefrence.getVideoWallpaperList(requireContext(), "VideoWallpaper", "VideoStaticWallpaper");
    }

    private void getData() {
        ArrayList<SpiderSavedWallModel> list = getList();
        // isRecent takes precedence when both flags are set; reversing puts the last stored entry
        // first.
        if (requireArguments().getBoolean("isRecent")) {
            Collections.reverse(list);
        } else if (requireArguments().getBoolean("isPopular")) {
            Collections.sort(list, new ArrangeWallpaperWithCounter());
        } else {
            Collections.shuffle(list);
        }
        // A new list on each load, so a later run of getData never appends to an earlier result.
        spiderOnlineWallpaperModels = new ArrayList<>();
        for (int i = 0; i < list.size(); i++) {
            // An ad row before every RVAdCounter-th item except the first, as in the other grids.
            if (i != 0 && i % AdsUtils.RVAdCounter == 0 && AdsUtils.showBanner)
                spiderOnlineWallpaperModels.add(new SpiderOnlineWallpaperModel("admob", "admob", ""));
            // Example with RVAdCounter at 6 and showBanner true: 13 wallpapers get ads before
            // indexes 6 and 12, giving 15 rows in all.
            spiderOnlineWallpaperModels.add(new SpiderOnlineWallpaperModel(list.get(i).link, list.get(i).name, type, list.get(i).id, list.get(i).views));
        }
        spiderOnlineWallpaperAdapter = new SpiderOnlineWallpaperAdapter(requireContext(), spiderOnlineWallpaperModels, isPremium);
        // The adapter is replaced, not updated, each time getData runs.
        recyclerView.setAdapter(spiderOnlineWallpaperAdapter);
        progressBar.setVisibility(View.GONE);
    }

    public boolean isNetAvailable() {
        ConnectivityManager connectivityManager = (ConnectivityManager) requireContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = connectivityManager.getActiveNetworkInfo();
        // getActiveNetworkInfo returns null when no network is active, and that counts as offline.
        return info != null && info.isConnected();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_spiderhero, container, false);
        anim_no_internet = view.findViewById(R.id.anim_no_internet);
        progressBar = view.findViewById(R.id.progressbar);
        recyclerView = view.findViewById(R.id.recycler);
        GridLayoutManager layoutManager = new GridLayoutManager(requireContext(), 2);
        layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            // Positions index the adapter's own list, ad rows included, and the adapter is read
            // from the field that getData sets.
            @Override
            public int getSpanSize(int position) {
                // wallpapers (view type 2) take one column, ad rows the full width
                return (spiderOnlineWallpaperAdapter.getItemViewType(position) == 2) ? 1 : 2;
            }
        });
        recyclerView.setLayoutManager(layoutManager);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // Runs the first check at once on the main thread; later checks come from the Handler
        // posts inside the runnable.
        runnable.run();
    }
}
