/*
 * Binds a list of SpiderOnlineWallpaperModel entries to rows that show the entry's image and its
 * name1 text. Glide loads each image into a PhotoView, and a progress bar stays visible until
 * loading ends. Tapping the image opens SuperHeroesWallpaperActivity with the entry's name1 and
 * id. Before that, the static state in AdsUtils and BooleanCheckAds decides whether an
 * interstitial is shown first. Each path either requests a new interstitial or leaves in place the
 * one still held.
 */
package com.lg.spiderAR.man.wallpaperHD.spideradapters;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.github.chrisbanes.photoview.PhotoView;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.lg.spiderAR.man.wallpaperHD.AdsUtils;
import com.lg.spiderAR.man.wallpaperHD.BooleanCheckAds;
import com.lg.spiderAR.man.wallpaperHD.R;
import com.lg.spiderAR.man.wallpaperHD.spideractivities.SuperHeroesWallpaperActivity;
import com.lg.spiderAR.man.wallpaperHD.spidermodels.SpiderOnlineWallpaperModel;

import java.util.ArrayList;

public class PopularSuperHeroAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    int counter=1;

    private Context context;
    private ArrayList<SpiderOnlineWallpaperModel> wallpaperModels;

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
        // onCreateViewHolder only ever returns MyViewHolder, so this check always passes here.
        if (holder instanceof MyViewHolder) {
            final MyViewHolder myViewHolder = (MyViewHolder) holder;
            // Hide the progress bar once loading finishes, successfully or not
            Glide.with(context).asDrawable().load(wallpaperModels.get(position).link1).diskCacheStrategy(DiskCacheStrategy.ALL).listener(new RequestListener<Drawable>() {
                @Override
                public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                    myViewHolder.progressbar.setVisibility(View.GONE);
                    // Returning false lets Glide still put the drawable, or its error result, into
                    // the PhotoView; the listener only hides the progress bar.
                    return false;
                }

                @Override
                public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                    myViewHolder.progressbar.setVisibility(View.GONE);
                    return false;
                }
            }).into(myViewHolder.photoView);


            myViewHolder.tv_category_name.setText(wallpaperModels.get(position).name1);

            // The click uses the position captured at bind time, so it reads wallpaperModels at
            // that index when tapped.
            myViewHolder.photoView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    Log.d("mytestingbool", "mybooladaptwer: " + BooleanCheckAds.isMyBoolean());
                    Log.d("mytestingbool", "mybooladaptwer: " + AdsUtils.interstitialAd);
                    // An ad is shown first only when showInters is on, an interstitial is loaded
                    // and the BooleanCheckAds flag is true. Every other combination opens the
                    // wallpaper screen at once.
                    if (AdsUtils.showInters) {
                        if (AdsUtils.interstitialAd != null && BooleanCheckAds.isMyBoolean()) {

                            // show needs an Activity, so the adapter's context must be one
                            // whenever this branch runs, or the cast throws.
                            AdsUtils.interstitialAd.show((Activity) context);
                            // Both callbacks open the wallpaper screen, so the tap reaches it
                            // whether the ad is dismissed or fails to show.
                            AdsUtils.interstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                                @Override
                                public void onAdDismissedFullScreenContent() {

                                    Intent intent = new Intent(context, SuperHeroesWallpaperActivity.class);
                                    intent.putExtra("name", wallpaperModels.get(position).name1);
                                    intent.putExtra("id", wallpaperModels.get(position).id);
                                    context.startActivity(intent);
                                    // The used ad is dropped and a new load is requested for a
                                    // later tap. Only a dismissed ad sets the flag to false, so
                                    // later taps skip ads while it stays false.
                                    AdsUtils.setInterstitialNull();
                                    AdsUtils.LoadInterstitial(context);
                                    BooleanCheckAds.setBoolean(false);




                                }

                                @Override
                                public void onAdFailedToShowFullScreenContent(AdError adError) {


                                    Intent intent = new Intent(context, SuperHeroesWallpaperActivity.class);
                                    intent.putExtra("name", wallpaperModels.get(position).name1);
                                    intent.putExtra("id", wallpaperModels.get(position).id);
                                    context.startActivity(intent);
                                    // A failed show also drops and reloads the ad, but leaves the
                                    // BooleanCheckAds flag as it was.
                                    AdsUtils.setInterstitialNull();
                                    AdsUtils.LoadInterstitial(context);
                                }
                            });

                        }
                        else {
                            Intent intent = new Intent(context, SuperHeroesWallpaperActivity.class);
                            intent.putExtra("name", wallpaperModels.get(position).name1);
                            intent.putExtra("id", wallpaperModels.get(position).id);
                            context.startActivity(intent);

                            // A load is requested only when no ad is held. An ad that was loaded
                            // but skipped because of a false flag is kept for a later tap.
                            if (AdsUtils.getInterstitial() == null){
                                AdsUtils.LoadInterstitial(context);
                            }

                        }


                    } else {



                        Intent intent = new Intent(context, SuperHeroesWallpaperActivity.class);
                        intent.putExtra("name", wallpaperModels.get(position).name1);
                        intent.putExtra("id", wallpaperModels.get(position).id);
                        context.startActivity(intent);

                        // A missing ad is requested even with interstitials off, so one is ready
                        // if showInters later becomes true.
                        if (AdsUtils.getInterstitial() == null){
                            AdsUtils.LoadInterstitial(context);
                        }


                    }

                }
            });

        }


    }

    /**
     * The list is kept by reference. The context serves Glide, inflation, starting activities and
     * showing ads.
     */
    public PopularSuperHeroAdapter(Context context, ArrayList<SpiderOnlineWallpaperModel> wallpaperModels) {
        this.context = context;
        this.wallpaperModels = wallpaperModels;
    }

    @Override
    public int getItemCount() {
        // A null list gives zero rows instead of failing.
        if (wallpaperModels != null) {
            return wallpaperModels.size();
        }
        return 0;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(context).inflate(R.layout.super_hero_single_item_file, null);
        return new MyViewHolder(view);
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {

        PhotoView photoView;
        ProgressBar progressbar;
        TextView tv_category_name;

        public MyViewHolder(@NonNull View itemView) {
            super(itemView);
            photoView = (PhotoView) itemView.findViewById(R.id.imageView);
            progressbar = (ProgressBar) itemView.findViewById(R.id.progress_bar);

            tv_category_name = (TextView) itemView.findViewById(R.id.tv_category_name);

        }
    }

}
