/*
 * Shows online wallpapers mixed with inline banner-ad slots. getItemViewType marks entries whose
 * link1 and name1 are both "admob" as type 1, and these get an ad holder. All other entries are
 * type 2 and get a holder that shows the image and a formatted views count. Binding fills only
 * wallpaper rows; an ad row sets up its banner once, when its holder is created. Tapping a
 * wallpaper opens SpiderViewOnlineWallActivity. Premium entries open at once, while others first
 * pass the static interstitial state in AdsUtils and BooleanCheckAds.
 */
package com.lg.spiderAR.man.wallpaperHD.spideradapters;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.lg.spiderAR.man.wallpaperHD.AdsUtils;
import com.lg.spiderAR.man.wallpaperHD.BooleanCheckAds;
import com.lg.spiderAR.man.wallpaperHD.R;
import com.lg.spiderAR.man.wallpaperHD.spideractivities.SpiderViewOnlineWallActivity;
import com.lg.spiderAR.man.wallpaperHD.spidermodels.SpiderOnlineWallpaperModel;

import java.text.DecimalFormat;
import java.util.ArrayList;

public class SpiderOnlineWallpaperAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {


    private Context context;
    private ArrayList<SpiderOnlineWallpaperModel> wallpaperModels;
    InterstitialAd mInterstitialAd;
    /**
     * isPremium is fixed for the whole adapter and is read only when a wallpaper holder is built.
     */
    private boolean isPremium;

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {

        // Ad rows hold no per-position data, and their banner is set up in AdsViewHolder's
        // constructor, so binding skips them.
        if (holder.getItemViewType() == 1) {

            return;
        }

        if (holder instanceof MyViewHolder) {
            final MyViewHolder myViewHolder = (MyViewHolder) holder;

            // views goes through setDownloadCount, so 1500 is shown as 1.5K.
            myViewHolder.tv_download_counter.setText(setDownloadCount(wallpaperModels.get(position).views));

            // DiskCacheStrategy.ALL caches both the downloaded data and the decoded bitmap.
            Glide.with(context).asBitmap().load(wallpaperModels.get(position).link1).diskCacheStrategy(DiskCacheStrategy.ALL).into(myViewHolder.image1);

        }


    }

    public SpiderOnlineWallpaperAdapter(Context context, ArrayList<SpiderOnlineWallpaperModel> wallpaperModels, boolean isPremium) {
        this.context = context;
        this.wallpaperModels = wallpaperModels;
        this.isPremium = isPremium;
    }

    @Override
    public int getItemCount() {
        if (wallpaperModels != null) {
            return wallpaperModels.size();
        }
        return 0;
    }

    // Entries whose link and name are both "admob" are inline ad slots
    @Override
    public int getItemViewType(int position) {

        // An entry with a null link1 or name1 falls through to type 2 and is shown as a wallpaper.
        if (wallpaperModels.get(position).link1!=null && wallpaperModels.get(position).name1!=null) {

            if (wallpaperModels.get(position).link1.equals("admob") && wallpaperModels.get(position).name1.equals("admob")) {
                return 1;
            }
        }

        // onCreateViewHolder builds a wallpaper holder for any type other than 1, so 2 only needs
        // to differ from 1.
        return 2;
    }


    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        if (viewType == 1) {

            // Ad rows are inflated against the parent without attaching, so the parent supplies
            // their layout params. Wallpaper rows below are inflated with no parent.
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.inline_ads, parent, false);
            return new AdsViewHolder(view);


        }
        View view = LayoutInflater.from(context).inflate(R.layout.spidey_camera_single_item, null);
        return new MyViewHolder(view);
    }
    // Formats a count with a thousands suffix (K, M, B, ...) once it reaches 1000
    public String setDownloadCount(long downloadCount) {

        // Index k of tmp is the suffix for 10^(3k). Index 0 is never reached, because values below
        // 1000 return through the plain branch.
        char[] tmp = {' ' ,'K', 'M', 'B', 'T', 'P' , 'E'};
        double value = Double.valueOf(downloadCount);

        // base is the digit count minus one: 1,234,567 gives log10 ≈ 6.09, so base is 6. For 0,
        // log10 is negative infinity and the int cast gives Integer.MIN_VALUE, so 0 takes the
        // plain branch.
        int base = (int) Math.floor(Math.log10(value));

        // Counts below 1000 print whole with grouping: 999 gives "999" and 0 gives "0". The second
        // test keeps base/3 within the suffix table.
        if(base < 3 || base/3 >= tmp.length) {
            return new DecimalFormat("#,##0").format(downloadCount);
        } else {
            // base/3*3 rounds base down to a multiple of three. For 1,234,567, base 6 gives a
            // divisor of 10^6 and a value of 1.234567, printed as "1.2" plus tmp[2], so "1.2M".
            // For 1500, base 3 gives "1.5K".
            return new DecimalFormat("#0.0").format(value/Math.pow(10, base/3 * 3)) + tmp[base/3];
        }


    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        ImageView image1,video_icon;
        TextView tv_download_counter;
        LottieAnimationView premium, loading_anim;

        public MyViewHolder(@NonNull View itemView) {
            super(itemView);
            tv_download_counter = (TextView) itemView.findViewById(R.id.tv_download_counter);
            image1 = (ImageView) itemView.findViewById(R.id.photo);
            premium = (LottieAnimationView) itemView.findViewById(R.id.premium);
            video_icon = (ImageView) itemView.findViewById(R.id.video_icon);
            loading_anim = (LottieAnimationView) itemView.findViewById(R.id.loading_anim);

            // Every wallpaper row of a premium adapter gets the premium badge and video icon made
            // visible. Nothing here hides them for a non-premium adapter.
            if (isPremium) {
                premium.setVisibility(View.VISIBLE);
                video_icon.setVisibility(View.VISIBLE);
            }

            // The listener is attached once per holder and reads getAbsoluteAdapterPosition at
            // click time, so it follows the entry the holder is bound to at that moment.
            image1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {


                    // Premium and superpremium entries bypass all interstitial logic and open
                    // immediately.
                    if (wallpaperModels.get(getAbsoluteAdapterPosition()).type.equals("premium") || wallpaperModels.get(getAbsoluteAdapterPosition()).type.equals("superpremium")){
                        openSpiderWallpaper(wallpaperModels.get(getAbsoluteAdapterPosition()).link1,
                                wallpaperModels.get(getAbsoluteAdapterPosition()).name1,
                                wallpaperModels.get(getAbsoluteAdapterPosition()).type,
                                wallpaperModels.get(getAbsoluteAdapterPosition()).id,
                                wallpaperModels.get(getAbsoluteAdapterPosition()).views);
                    }else {

                        Log.d("mytestingbool", "mybooladaptwer: "+BooleanCheckAds.isMyBoolean());
                        Log.d("mytestingbool", "mybooladaptwer: "+AdsUtils.interstitialAd);

                        // Other taps show an ad first only when showInters is on, an interstitial
                        // is loaded and the BooleanCheckAds flag is true; otherwise the wallpaper
                        // opens right away.
                        if (AdsUtils.showInters) {
                            if (AdsUtils.interstitialAd != null && BooleanCheckAds.isMyBoolean()) {

                                // The cast requires the adapter's context to be an Activity
                                // whenever an ad is shown.
                                AdsUtils.interstitialAd.show((Activity) context);
                                AdsUtils.interstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                                    @Override
                                    public void onAdDismissedFullScreenContent() {
                                        openSpiderWallpaper(wallpaperModels.get(getAbsoluteAdapterPosition()).link1,
                                                wallpaperModels.get(getAbsoluteAdapterPosition()).name1,
                                                wallpaperModels.get(getAbsoluteAdapterPosition()).type,
                                                wallpaperModels.get(getAbsoluteAdapterPosition()).id,
                                                wallpaperModels.get(getAbsoluteAdapterPosition()).views);
                                        // After a dismissed ad, the reference is cleared and a new
                                        // ad is requested. The flag is also set to false, so later
                                        // taps skip ads until it is true again.
                                        AdsUtils.setInterstitialNull();
                                        AdsUtils.LoadInterstitial(context);
                                        BooleanCheckAds.setBoolean(false);


                                    }

                                    @Override
                                    public void onAdFailedToShowFullScreenContent(AdError adError) {


                                        openSpiderWallpaper(wallpaperModels.get(getAbsoluteAdapterPosition()).link1,
                                                wallpaperModels.get(getAbsoluteAdapterPosition()).name1,
                                                wallpaperModels.get(getAbsoluteAdapterPosition()).type,
                                                wallpaperModels.get(getAbsoluteAdapterPosition()).id,
                                                wallpaperModels.get(getAbsoluteAdapterPosition()).views);
                                        // A failed show clears and reloads the ad but leaves the
                                        // flag unchanged.
                                        AdsUtils.setInterstitialNull();
                                        AdsUtils.LoadInterstitial(context);
                                    }
                                });

                            }
                            else {


                                openSpiderWallpaper(wallpaperModels.get(getAbsoluteAdapterPosition()).link1,
                                        wallpaperModels.get(getAbsoluteAdapterPosition()).name1,
                                        wallpaperModels.get(getAbsoluteAdapterPosition()).type,
                                        wallpaperModels.get(getAbsoluteAdapterPosition()).id,
                                        wallpaperModels.get(getAbsoluteAdapterPosition()).views);

                                // A load is requested only when no ad is held, so an ad skipped
                                // because of a false flag stays for a later tap.
                                if (AdsUtils.getInterstitial() == null){
                                    AdsUtils.LoadInterstitial(context);
                                }

                            }


                        } else {


                            openSpiderWallpaper(wallpaperModels.get(getAbsoluteAdapterPosition()).link1,
                                    wallpaperModels.get(getAbsoluteAdapterPosition()).name1,
                                    wallpaperModels.get(getAbsoluteAdapterPosition()).type,
                                    wallpaperModels.get(getAbsoluteAdapterPosition()).id,
                                    wallpaperModels.get(getAbsoluteAdapterPosition()).views);

                            // A missing ad is requested even with interstitials off, so one is
                            // ready if showInters turns on.
                            if (AdsUtils.getInterstitial() == null){
                                AdsUtils.LoadInterstitial(context);
                            }

                        }


                    }

                }
            });

        }
    }

    /**
     * Every open path ends here, so the extras keys stay the same: keyimage carries link1, and
     * views is passed as a long.
     */
    private void openSpiderWallpaper(String image,String name,String type,String id,long views) {


        Intent intent = new Intent(context, SpiderViewOnlineWallActivity.class);

        intent.putExtra("keyimage", image);
        intent.putExtra("name", name);
        intent.putExtra("type", type);
        intent.putExtra("id", id);
        intent.putExtra("views", views);


        context.startActivity(intent);
    }

    public class AdsViewHolder extends RecyclerView.ViewHolder {
        public AdsViewHolder(@NonNull View itemView) {
            super(itemView);

            // The banner is requested once per created ad holder, and only when showBanner is set.
            // Binding does nothing for type 1, so a recycled ad holder is not refreshed.
            if (AdsUtils.showBanner) {
                FrameLayout adContainerView = (FrameLayout) itemView.findViewById(R.id.Adsbanner_layout);
                AdsUtils.showInlineBanner(context, adContainerView);
            }
        }
    }
}
