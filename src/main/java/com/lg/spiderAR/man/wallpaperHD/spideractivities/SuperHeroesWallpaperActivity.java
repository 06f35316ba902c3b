/*
 * Shows a two-column grid of wallpapers for one category, read from the Firebase Realtime Database
 * node whose path is the "name" extra. onCreate sets up the toolbar and grid, then after a
 * one-second delay checks connectivity and attaches a value listener. The first snapshot is
 * reversed, split with banner-ad placeholder rows every RVAdCounter items, and handed to the inner
 * adapter. The adapter loads thumbnails with Glide and formats view counts. On tap it may first
 * show the shared interstitial held in AdsUtils, then opens the detail screen with the item's
 * fields as extras.
 */
package com.lg.spiderAR.man.wallpaperHD.spideractivities;

import static com.lg.spiderAR.man.wallpaperHD.AdsUtils.LoadInterstitial;
import static com.lg.spiderAR.man.wallpaperHD.AdsUtils.RVAdCounter;
import static com.lg.spiderAR.man.wallpaperHD.AdsUtils.getInterstitial;
import static com.lg.spiderAR.man.wallpaperHD.AdsUtils.interstitialAd;
import static com.lg.spiderAR.man.wallpaperHD.AdsUtils.setInterstitialNull;
import static com.lg.spiderAR.man.wallpaperHD.AdsUtils.showBanner;
import static com.lg.spiderAR.man.wallpaperHD.AdsUtils.showInlineBanner;
import static com.lg.spiderAR.man.wallpaperHD.AdsUtils.showInsideBanner;
import static com.lg.spiderAR.man.wallpaperHD.AdsUtils.showInters;
import static com.lg.spiderAR.man.wallpaperHD.BooleanCheckAds.isMyBoolean;
import static com.lg.spiderAR.man.wallpaperHD.BooleanCheckAds.setBoolean;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;
import com.lg.spiderAR.man.wallpaperHD.AdsUtils;
import com.lg.spiderAR.man.wallpaperHD.R;
import com.lg.spiderAR.man.wallpaperHD.spidermodels.SpiderOnlineWallpaperModel;
import com.lg.spiderAR.man.wallpaperHD.spidermodels.SpiderSavedWallModel;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Collections;

public class SuperHeroesWallpaperActivity extends AppCompatActivity {

    Toolbar toolbar;
    String name, category_id;
    LottieAnimationView no_internet;
    ProgressBar progress_bar;

    private RecyclerView recyclerView;
    private ArrayList<SpiderSavedWallModel> spiderSavedWallModels;
    private ArrayList<SpiderOnlineWallpaperModel> spiderOnlineWallpaperModels;
    DatabaseReference myRef;
    /**
     * True until the first snapshot has built and attached the adapter; it is set false only after
     * setAdapter, so a snapshot delivered to a second listener skips the rebuild.
     */
    private boolean isOnce = true;

    Runnable runnable;
    AdView adView;
    SuperHeroWallpaperAdapter superHeroWallpaperAdapter;
    GridLayoutManager mLayoutManager;

    {
        // Checks the network every second until it is up or the screen is gone, then loads once.
        // onCreate also posts a separate one-shot check with the same delay, so loadWallpaper can
        // run twice; the isOnce guard means only the first snapshot builds the list.
        runnable = new Runnable() {
            @Override
            public void run() {
                if (isNetworkAvailable()) {
                    loadWallpaper();
                    no_internet.setVisibility(View.GONE);
                } else if (!isDestroyed())
                    new Handler().postDelayed(this, 1000);
            }
        };
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_hero_tag_wall);

        // Without extras, name and category_id stay null, and name is used both as the toolbar
        // title and as the database path.
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            name = getIntent().getExtras().getString("name");
            category_id = getIntent().getExtras().getString("id");
        }


        toolbar = findViewById(R.id.toolbar);
        toolbar.setNavigationIcon(R.drawable.ic_action_back);
        toolbar.setTitle(name);

        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });


        no_internet = findViewById(R.id.no_internet);

        progress_bar = findViewById(R.id.progress_bar);

        recyclerView = findViewById(R.id.fast_recyclerView);


        mLayoutManager = new GridLayoutManager(this, 2);
        // Ad placeholder rows (view type 1) span both columns, so a banner fills a whole row while
        // each wallpaper takes one of the two columns.
        mLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int i) {
                switch (superHeroWallpaperAdapter.getItemViewType(i)) {
                    case 1:
                        return 2;
                }
                return 1;
            }
        });

        spiderSavedWallModels = new ArrayList<>();
        spiderOnlineWallpaperModels = new ArrayList<>();

        recyclerView.setLayoutManager(mLayoutManager);
        recyclerView.setHasFixedSize(true);
        recyclerView.setItemViewCacheSize(20);
        recyclerView.setDrawingCacheEnabled(true);
        recyclerView.setDrawingCacheQuality(View.DRAWING_CACHE_QUALITY_HIGH);


        // The same category string that titles the toolbar picks the database child that is read.
        myRef = FirebaseDatabase.getInstance().getReference(name);


        // Starts the self-reposting retry loop, which keeps checking every second until the
        // network comes up.
        new Handler().postDelayed(runnable, 1000);

        // One-shot check at the same delay. It is the only path that shows the no-internet
        // animation; the retry loop above only hides it once a connection appears.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (isNetworkAvailable()) {
                    loadWallpaper();
                    no_internet.setVisibility(View.GONE);
                } else
                    no_internet.setVisibility(View.VISIBLE);
            }
        }, 1000);


        // The banner exists only when showInsideBanner is set. Otherwise adView stays null, which
        // is why onPause, onResume and onDestroy check it before use.
        if (showInsideBanner) {
            adView = AdsUtils.ShowBanner(SuperHeroesWallpaperActivity.this, findViewById(R.id.banerID));
        }


    }

    private void loadWallpaper() {
        myRef.addValueEventListener(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot dataSnapshot) {
                // Only the first delivered snapshot is used, and each listener removes itself on
                // its first delivery, so the grid does not refresh while the screen is open.
                myRef.removeEventListener(this);
                if (isOnce) {
                    spiderSavedWallModels.clear();
                    // Children are added in snapshot order and later reversed, so the last child
                    // under the node is shown first. Each child's own database key becomes the
                    // model id, not a stored field.
                    for (DataSnapshot singleData : dataSnapshot.getChildren()) {
                        SpiderSavedWallModel pictureModel = singleData.getValue(SpiderSavedWallModel.class);


                        // Children that fail to map to SpiderSavedWallModel come back null and are
                        // skipped, so the grid can have fewer items than the node has children.
                        if (pictureModel != null) {
                            spiderSavedWallModels.add(new SpiderSavedWallModel(pictureModel.link, pictureModel.name, singleData.getRef().getKey(), pictureModel.views));
                        }

                    }
                    Collections.reverse(spiderSavedWallModels);

                    /* ===================== initialize online wallpaper with savepicturemodel details ======================== */

                    spiderOnlineWallpaperModels.clear();
                    // RVAdCounter must be nonzero, since i % 0 throws ArithmeticException. Worked
                    // example with RVAdCounter 4, ten wallpapers and showBanner on: placeholders
                    // go before indexes 4 and 8, giving w0–w3, ad, w4–w7, ad, w8, w9, twelve
                    // entries. Index 0 is excluded, so the list never starts with an ad. With
                    // showBanner off the list matches the saved list one to one.
                    for (int i = 0; i <= spiderSavedWallModels.size() - 1; i++) {


                        if (i != 0 && i % RVAdCounter == 0) {
                            if (showBanner)
                                spiderOnlineWallpaperModels.add(new SpiderOnlineWallpaperModel("admob", "admob", "", "", 0));

                            // Every wallpaper entry gets the type "superHero", which openWallpaper
                            // passes to the detail screen.
                            spiderOnlineWallpaperModels.add(new SpiderOnlineWallpaperModel(spiderSavedWallModels.get(i).link, spiderSavedWallModels.get(i).name, "superHero", spiderSavedWallModels.get(i).id, spiderSavedWallModels.get(i).views));


                        } else
                            spiderOnlineWallpaperModels.add(new SpiderOnlineWallpaperModel(spiderSavedWallModels.get(i).link, spiderSavedWallModels.get(i).name, "superHero", spiderSavedWallModels.get(i).id, spiderSavedWallModels.get(i).views));
                    }

                    // The adapter gets the activity's own list object, so the adapter's
                    // spideronlinemodel and the activity's spiderOnlineWallpaperModels are the
                    // same list.
                    superHeroWallpaperAdapter = new SuperHeroWallpaperAdapter(SuperHeroesWallpaperActivity.this, spiderOnlineWallpaperModels, name);
                    recyclerView.setAdapter(superHeroWallpaperAdapter);
                    progress_bar.setVisibility(View.GONE);
                    isOnce = false;
                }

            }

            @Override
            public void onCancelled(DatabaseError databaseError) {
                // On a cancelled read the spinner is hidden and a toast is shown, with no retry,
                // so the grid stays empty.
                progress_bar.setVisibility(View.GONE);
                Toast.makeText(SuperHeroesWallpaperActivity.this, "Something Went Wrong!", Toast.LENGTH_SHORT).show();
            }
        });
    }

    public boolean isNetworkAvailable() {
        ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE);

        // getActiveNetworkInfo returns null when there is no default network, which counts as
        // offline here.
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        return activeNetworkInfo != null && activeNetworkInfo.isConnected();
    }

    public class SuperHeroWallpaperAdapter extends RecyclerView.Adapter {
        private Context context;
        private ArrayList<SpiderOnlineWallpaperModel> spideronlinemodel;
        String category_name;

        public SuperHeroWallpaperAdapter(Context context, ArrayList<SpiderOnlineWallpaperModel> spideronlinemodel, String category_name) {
            this.context = context;
            this.spideronlinemodel = spideronlinemodel;
            this.category_name = category_name;
        }


        @Override
        public int getItemCount() {
            return spideronlinemodel.size();
        }

        @Override
        public int getItemViewType(int position) {
            if (spideronlinemodel.get(position).link1.equals("admob") && spideronlinemodel.get(position).name1.equals("admob")) {
                return 1;
            } else {
                return 2;
            }
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            if (viewType == 1) {
                View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.spider_home_banner_ads, parent, false);
                return new AdsViewHolder(view);
            } else {
                View view = LayoutInflater.from(context).inflate(R.layout.grid_flicker_list_item, null);
                return new MyViewHolder(view);
            }
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {

            // Ad rows need no binding work because their banner is loaded once, in the
            // AdsViewHolder constructor.
            int type = holder.getItemViewType();
            if (type == 1) {
                return;

            } else if (holder instanceof MyViewHolder) {
                final MyViewHolder myViewHolder = (MyViewHolder) holder;


                // Both listener methods hide the per-item loading animation and return false, so
                // Glide still applies the loaded drawable, or its failure handling, to image1.
                Glide.with(context)
                        .load(spideronlinemodel.get(position).link1)
                        .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
                        .listener(new RequestListener<Drawable>() {
                            @Override
                            public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                                myViewHolder.progress_bar.setVisibility(View.GONE);
                                return false;
                            }

                            @Override
                            public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                                myViewHolder.progress_bar.setVisibility(View.GONE);
                                return false;
                            }
                        })
                        .into(myViewHolder.image1);


                // The raw long view count is shown in compact form, for example 1530 as "1.5K".
                myViewHolder.tv_download_counter.setText(prettyCount(spideronlinemodel.get(position).views));


                myViewHolder.image1.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Log.d("mytestingbool", "mybooladaptwer: " + isMyBoolean());
                        Log.d("mytestingbool", "mybooladaptwer: " + interstitialAd);
                        // The interstitial is shown only when showInters is on, an ad is loaded
                        // and isMyBoolean() is true. Opening the wallpaper is then deferred to the
                        // dismiss or fail callback, so the detail screen appears after the ad. The
                        // shared ad is nulled and reloaded in both callbacks.
                        if (showInters) {
                            if (AdsUtils.interstitialAd != null && isMyBoolean()) {
                                AdsUtils.interstitialAd.show((Activity) context);
                                AdsUtils.interstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                                    @Override
                                    public void onAdDismissedFullScreenContent() {
                                        openWallpaper(position);
                                        setInterstitialNull();
                                        AdsUtils.LoadInterstitial(context);
                                        // Only a dismissed ad clears the flag, so later taps skip
                                        // the interstitial until the flag is set true again; a
                                        // failed show leaves it as it was.
                                        setBoolean(false);
                                    }

                                    @Override
                                    public void onAdFailedToShowFullScreenContent(AdError adError) {
                                        openWallpaper(position);
                                        setInterstitialNull();
                                        AdsUtils.LoadInterstitial(context);
                                    }
                                });
                            } else {
                                openWallpaper(position);
                                // With no ad shown, the wallpaper opens at once, and a new load
                                // starts only if no interstitial is cached, so repeated taps do
                                // not stack loads.
                                if (AdsUtils.getInterstitial() == null) {
                                    AdsUtils.LoadInterstitial(context);
                                }
                            }


                        } else {
                            openWallpaper(position);
                            if (getInterstitial() == null) {
                                LoadInterstitial(context);
                            }
                        }
                    }

                });
            }

        }

        /**
         * Reads the activity's list rather than the adapter's field. Both refer to the same list,
         * so the position maps to the same entry, with the ad placeholders counted.
         */
        private void openWallpaper(int position) {
            Intent in2 = new Intent(context, SpiderViewOnlineWallActivity.class);
            in2.putExtra("keyimage", spiderOnlineWallpaperModels.get(position).link1);
            in2.putExtra("name", spiderOnlineWallpaperModels.get(position).name1);
            in2.putExtra("id", spiderOnlineWallpaperModels.get(position).id);
            in2.putExtra("views", spiderOnlineWallpaperModels.get(position).views);
            in2.putExtra("type", spiderOnlineWallpaperModels.get(position).type);
            in2.putExtra("category_name", category_name);
            context.startActivity(in2);
        }

        public class MyViewHolder extends RecyclerView.ViewHolder {
            ImageView image1;
            LottieAnimationView progress_bar;
            TextView tv_download_counter;

            public MyViewHolder(@NonNull View itemView) {
                super(itemView);

                image1 = itemView.findViewById(R.id.fast_image);
                tv_download_counter = itemView.findViewById(R.id.tv_download_counter);
                progress_bar = itemView.findViewById(R.id.grid_loading);


            }
        }

        public class AdsViewHolder extends RecyclerView.ViewHolder {
            public AdsViewHolder(@NonNull View itemView) {
                super(itemView);
                // Each ad holder loads its own inline banner when it is created. A recycled ad
                // holder keeps that banner, since onBindViewHolder does nothing for type 1.
                if (showBanner) {

                    FrameLayout frameLayout = itemView.findViewById(R.id.fl_adplaceholder);
                    showInlineBanner(context, frameLayout);

                }
            }
        }


        /**
         * Uses the decimal exponent to pick a suffix. For 1530, log10 is about 3.18, so value is 3
         * and base is 1, giving 1.53 formatted as "1.5K". For 1234567, value is 6 and base is 2,
         * giving "1.2M". Counts under 1000, such as 999, take the else branch as "999". Zero gives
         * log10 of negative infinity, which casts to Integer.MIN_VALUE, so it prints "0". A long
         * tops out near 9.2e18, so base reaches at most 6 ('E').
         */
        public String prettyCount(long originalCount) {
            char[] c = new char[]{' ', 'K', 'M', 'B', 'T', 'P', 'E'};
            double sample = originalCount;
            int value = (int) Math.floor(Math.log10(sample));
            int base = value / 3;
            if (value >= 3 && base < c.length) {
                return new DecimalFormat("#0.0").format(originalCount / Math.pow(10, base * 3)) + c[base];
            } else {
                return new DecimalFormat("#,##0").format(originalCount);
            }
        }
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases the optional banner with the activity. The adapter's inline banners are not
        // released here.
        if (adView != null) adView.destroy();
    }

    @Override
    public void onPause() {
        super.onPause();
        if (adView != null) adView.pause();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (adView != null) adView.resume();
    }
}
