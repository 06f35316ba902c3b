/*
 * Shows stored wallpapers in a two-column grid, with "admob" placeholder entries placed among
 * them. One second after the view is created, two posted tasks check connectivity. When online,
 * getData loads the stored list, reverses it, builds display models and installs a new adapter.
 * When offline, the first task keeps checking every second while the view exists, and the second
 * shows the no-internet animation. Every check uses mContext, which onAttach sets.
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
import androidx.lifecycle.viewmodel.CreationExtras;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.lg.spiderAR.man.wallpaperHD.AdsUtils;
import com.lg.spiderAR.man.wallpaperHD.ArrayListPrefrence;
import com.lg.spiderAR.man.wallpaperHD.R;
import com.lg.spiderAR.man.wallpaperHD.spideradapters.SpiderOnlineWallpaperAdapter;
import com.lg.spiderAR.man.wallpaperHD.spidermodels.SpiderOnlineWallpaperModel;
import com.lg.spiderAR.man.wallpaperHD.spidermodels.SpiderSavedWallModel;

import java.util.ArrayList;
import java.util.Collections;

public class SpiderSuperHeroWallFragment extends Fragment {
    /**
     * Set in onAttach. isNetAvailable and getData both use it, so they can only run after attach.
     */
    Context mContext;
    /**
     * Checks the network once a second and reposts itself until a connection appears or the
     * fragment's view is destroyed. It then loads the list once and stops.
     */
    Runnable runnable = new Runnable() {
        @Override
        public void run() {
            if (isNetAvailable()) {
                progressBar.setVisibility(View.VISIBLE);
                getData();
                anim_no_internet.setVisibility(View.GONE);
            } else if (getView() != null) {
                // Handler() with no arguments binds to the current thread's looper, so each retry
                // is posted back to the thread that ran this check.
                Handler handler = new Handler();
                handler.postDelayed(this, 1000);
            }
        }
    };
    ProgressBar progressBar;
    LottieAnimationView anim_no_internet;
    SpiderOnlineWallpaperAdapter spiderOnlineWallpaperAdapter;
    private RecyclerView recyclerView;
    private ArrayList<SpiderSavedWallModel> spiderSavedWallModels;
    private ArrayList<SpiderOnlineWallpaperModel> spiderOnlineWallpaperModels;

    public static SpiderSuperHeroWallFragment GetInstance() {
        return new SpiderSuperHeroWallFragment();
    }

    /**
     * Rebuilds both lists from storage and replaces the adapter, so each call shows the stored
     * list as it is now.
     */
    private void getData() {

        spiderSavedWallModels.clear();
        // The stored list is read with two string keys, and it replaces the earlier list object.
        spiderSavedWallModels = ArrayListPrefrence.getSuperHeroVideoWallpaperList(mContext, "SuperHeroVideoWallpaper", "SuperHeroVideoStaticWallpaper");
        Collections.reverse(spiderSavedWallModels);
        spiderOnlineWallpaperModels.clear();
        // Before each entry whose index is a nonzero multiple of AdsUtils.RVAdCounter, a
        // placeholder goes in when showBanner is on. With a counter of 4 and 10 entries this gives
        // 12 rows, with placeholders before entries 4 and 8. The index 0 check keeps a placeholder
        // off the top. The counter must not be 0, because i % 0 throws ArithmeticException.
        for (int i = 0; i<=spiderSavedWallModels.size()-1; i++){
            if (i != 0 && i % AdsUtils.RVAdCounter == 0) {
                if (AdsUtils.showBanner)
                    spiderOnlineWallpaperModels.add(new SpiderOnlineWallpaperModel("admob", "admob", ""));
                // The wallpaper entry is added whether or not a placeholder was, so every stored
                // entry appears exactly once, tagged "superpremium".
                spiderOnlineWallpaperModels.add(new SpiderOnlineWallpaperModel(spiderSavedWallModels.get(i).link, spiderSavedWallModels.get(i).name,"superpremium", spiderSavedWallModels.get(i).id, spiderSavedWallModels.get(i).views));

            }else {
                spiderOnlineWallpaperModels.add(new SpiderOnlineWallpaperModel(spiderSavedWallModels.get(i).link, spiderSavedWallModels.get(i).name,"superpremium", spiderSavedWallModels.get(i).id, spiderSavedWallModels.get(i).views));
            }
        }
        // A new adapter is made on each call, and the span lookup reads this field, so it always
        // asks the adapter now in use.
        spiderOnlineWallpaperAdapter = new SpiderOnlineWallpaperAdapter(mContext, spiderOnlineWallpaperModels,true);
        recyclerView.setAdapter(spiderOnlineWallpaperAdapter);
        progressBar.setVisibility(View.GONE);
    }

    /**
     * Returns true only when there is an active network and it reports being connected.
     */
    public boolean isNetAvailable(){
        ConnectivityManager connectivityManager = (ConnectivityManager) mContext.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = connectivityManager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mContext = context;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_spiderhero, container, false);
        anim_no_internet = view.findViewById(R.id.anim_no_internet);
        progressBar = view.findViewById(R.id.progressbar);
        recyclerView = view.findViewById(R.id.recycler);
        GridLayoutManager layoutManager = new GridLayoutManager(mContext, 2);
        // Rows with view type 2 take one column; every other row takes both columns.
        layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // items of view type 2 take one column, all other rows span the full width
                return (spiderOnlineWallpaperAdapter.getItemViewType(position) == 2) ? 1 : 2;
            }
        });
        recyclerView.setLayoutManager(layoutManager);
        // Both lists are created before the tasks are posted, because getData clears them.
        spiderSavedWallModels = new ArrayList<>();
        spiderOnlineWallpaperModels = new ArrayList<>();
        // Starts the retrying check, which keeps polling until it finds a connection or the view
        // is gone.
        Handler handler = new Handler();
        handler.postDelayed(runnable, 1000);
        Handler handler2 = new Handler();
        // A second check runs once at the same one-second delay. It loads the list when online and
        // otherwise shows the no-internet animation.
        handler2.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (isNetAvailable()){
                    getData();
                    anim_no_internet.setVisibility(View.GONE);
                }
                else{
                    anim_no_internet.setVisibility(View.VISIBLE);
                }
            }
        }, 1000);
        return view;
    }

    /**
     * Returns empty extras, so default view model factories get no extras from this fragment.
     */
    @Override
    public CreationExtras getDefaultViewModelCreationExtras() {
        return CreationExtras.Empty.INSTANCE;
    }
}
