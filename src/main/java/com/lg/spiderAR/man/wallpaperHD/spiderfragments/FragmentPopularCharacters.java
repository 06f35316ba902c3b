/*
 * Shows the wallpaper entries stored under the "Characters" node of the Firebase Realtime Database
 * as a one-column list. onCreateView builds the views and queues two checks to run one second
 * later. One is a one-shot check that shows or hides the no-internet animation. The other is the
 * polling runnable, which keeps retrying while offline. Either one calls loadCategories when the
 * network is up, and each call attaches a value listener that rebuilds the list on every data
 * change. The listeners are collected so that onDestroyView can detach them. mContext comes from
 * onAttach and must be set before onCreateView runs.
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
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.viewmodel.CreationExtras;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;
import com.lg.spiderAR.man.wallpaperHD.R;
import com.lg.spiderAR.man.wallpaperHD.spideradapters.PopularSuperHeroAdapter;
import com.lg.spiderAR.man.wallpaperHD.spidermodels.SpiderOnlineWallpaperModel;
import com.lg.spiderAR.man.wallpaperHD.spidermodels.SpiderSavedWallModel;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class FragmentPopularCharacters extends Fragment {

    @Override
    public CreationExtras getDefaultViewModelCreationExtras() {
        return CreationExtras.Empty.INSTANCE;
    }

    PopularSuperHeroAdapter popularCategoriesAdapter;
    GridLayoutManager mLayoutManager;
    Context mContext;
    LottieAnimationView no_internet;
    ProgressBar progress_bar;
    DatabaseReference myRef;
    private RecyclerView recyclerView;
    /**
     * The rows in display form, rebuilt from spiderSavedWallModels on each change.
     */
    private ArrayList<SpiderOnlineWallpaperModel> spiderOnlineWallpaperModels;
    /**
     * The entries as parsed from the database, with each child's key kept as its id.
     */
    private ArrayList<SpiderSavedWallModel> spiderSavedWallModels;
    /**
     * Each listener returned by addValueEventListener is kept here so it can be removed when the
     * view goes.
     */
    private final List<ValueEventListener> listeners = new ArrayList<>();
    /**
     * Polls once per second until the network is up or the fragment's view is destroyed, then
     * loads once and shows the progress bar.
     * Each retry posts on a new Handler bound to the current thread's looper.
     */
    Runnable runnable = new Runnable() {
        @Override
        public void run() {
            if (isNetworkAvailable()) {
                loadCategories();

                no_internet.setVisibility(View.GONE);
                // The progress bar shows once the listener is attached; onDataChange or
                // onCancelled hides it again.
                progress_bar.setVisibility(View.VISIBLE);

            } else if (getView() != null) {
                Handler handler = new Handler();
                handler.postDelayed(this, 1000);
            }
        }
    };

    public static FragmentPopularCharacters newInstance() {
        return new FragmentPopularCharacters();
    }

    private void loadCategories() {

        // addValueEventListener returns the listener it was given, so the same object can later be
        // passed to removeEventListener.
        listeners.add(myRef.addValueEventListener(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot snapshot) {

                // The listener fires again on every change under the node, so both lists are
                // cleared and fully rebuilt each time.
                spiderSavedWallModels.clear();

                for (DataSnapshot messageSnapshot : snapshot.getChildren()) {
                    SpiderSavedWallModel spiderSavedWallModel = messageSnapshot.getValue(SpiderSavedWallModel.class);
                    // Children that cannot be mapped to SpiderSavedWallModel come back null and
                    // are skipped.
                    if (spiderSavedWallModel != null) {
                        spiderSavedWallModels.add(new SpiderSavedWallModel(spiderSavedWallModel.link, spiderSavedWallModel.name, messageSnapshot.getRef().getKey(), spiderSavedWallModel.views));

                    }

                }

                // The order of the snapshot's children is reversed; for example, children with
                // keys a, b, c are listed as c, b, a.
                Collections.reverse(spiderSavedWallModels);
                spiderOnlineWallpaperModels.clear();
                for (int i = 0; i <= spiderSavedWallModels.size() - 1; i++) {
                    // Every row gets the fixed category "superHero" and keeps the database key as
                    // its id.
                    spiderOnlineWallpaperModels.add(new SpiderOnlineWallpaperModel(spiderSavedWallModels.get(i).link, spiderSavedWallModels.get(i).name, "superHero", spiderSavedWallModels.get(i).id, spiderSavedWallModels.get(i).views));
                }
                // A new adapter is created on each change instead of notifying the old one, so
                // scroll position can reset on updates.
                popularCategoriesAdapter = new PopularSuperHeroAdapter(mContext, spiderOnlineWallpaperModels);

                recyclerView.setAdapter(popularCategoriesAdapter);
                progress_bar.setVisibility(View.GONE);
            }

            @Override
            public void onCancelled(DatabaseError error) {
                progress_bar.setVisibility(View.GONE);
                // On cancellation, the list keeps whatever it showed before, and only the spinner
                // is hidden.
                Toast.makeText(mContext, "Something Went Wrong!", Toast.LENGTH_SHORT).show();
            }
        }));
    }

    public boolean isNetworkAvailable() {
        // This uses mContext, so it works only after onAttach has run.
        ConnectivityManager connectivityManager
                = (ConnectivityManager) mContext.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        return activeNetworkInfo != null && activeNetworkInfo.isConnected();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.mContext = context;

    }

    @Override
    public View onCreateView(
            LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_popular_characters, container, false);

        no_internet = view.findViewById(R.id.no_internet);
        progress_bar = view.findViewById(R.id.progress_bar);

        recyclerView = view.findViewById(R.id.recycler_view);
        myRef = FirebaseDatabase.getInstance().getReference("Characters");
        // A span count of 1 lays the grid out as a single column.
        mLayoutManager = new GridLayoutManager(mContext, 1);
        recyclerView.setLayoutManager(mLayoutManager);
        recyclerView.setHasFixedSize(true);
        recyclerView.setItemViewCacheSize(20);
        recyclerView.setDrawingCacheEnabled(true);
        recyclerView.setDrawingCacheQuality(View.DRAWING_CACHE_QUALITY_HIGH);

        // Both lists are created here, before any listener can fire, so onDataChange never sees
        // them as null.
        spiderSavedWallModels = new ArrayList<>();
        spiderOnlineWallpaperModels = new ArrayList<>();

        // The spinner shows right away only when the device is online as the view is created.
        if (isNetworkAvailable()) {
            progress_bar.setVisibility(View.VISIBLE);
        }

        Handler handler = new Handler();
        handler.postDelayed(runnable, 1000);

        Handler handler2 = new Handler();
        // This one-shot check runs at the same delay as runnable; if both find the network up,
        // each attaches its own listener.
        handler2.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (isNetworkAvailable()) {
                    loadCategories();
                    no_internet.setVisibility(View.GONE);

                } else {
                    // When offline, the animation stays visible while runnable keeps polling.
                    no_internet.setVisibility(View.VISIBLE);
                }
            }
        }, 1000);

        return view;
    }

    /** The listeners stay while the list is shown and go with its view. */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Every listener recorded by loadCategories is detached from the same reference, so no
        // callback can reach a destroyed view.
        for (ValueEventListener listener : listeners) {
            myRef.removeEventListener(listener);
        }
        listeners.clear();
    }
}
