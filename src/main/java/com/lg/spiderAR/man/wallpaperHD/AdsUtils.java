/*
 * Keeps the ad unit IDs and show flags in static fields, loads AdMob rewarded and interstitial ads
 * into static slots, and builds banner views inside caller-supplied layouts. Every load is
 * asynchronous: its callback fills mRewardedAd, mSplashInterstitialAd or interstitialAd on success
 * and nulls it on failure, so the getters only see a result once the callback has run.
 * LoadInterstitial skips the request while an interstitial is cached, and setInterstitialNull
 * clears that cache so the next call fetches again. The ID fields are read when each request is
 * made, so changing them only affects later requests.
 */
package com.lg.spiderAR.man.wallpaperHD;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.BaseAdView;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback;

public class AdsUtils {
    public static String splashIntersId = "";
    public static String intersId = "";
    public static String rewardedId = "";
    public static String bannerId = "";
    public static String appOpenId = "";
    public static String AppID = "";
    public static long RVAdCounter = 14;
    /**
     * Delay in milliseconds that BooleanCheckAds.startTask sleeps before forcing its flag back to
     * true; 20000 is 20 seconds.
     */
    public static long AdTimer = 20000;
    public static boolean showRewarded = true;
    public static boolean showInsideBanner = true;
    public static boolean showBanner = true;
    public static boolean showInters = true;
    public static boolean showSplashInters = false;
    public static boolean showAppOpen = true;
    static RewardedAd mRewardedAd;
    public static InterstitialAd mSplashInterstitialAd;
    public static InterstitialAd interstitialAd;
    /**
     * Set true by a successful rewarded load and false by a failed one; nothing else in this class
     * changes it.
     */
    public static boolean isAdmobRewardedLoaded = false;

    /**
     * Always starts a new request, even if a rewarded ad is already held; the result lands in
     * mRewardedAd later.
     */
    public static void LoadAdMobRewardedAd(Context context) {
        AdRequest.Builder builder = new AdRequest.Builder();
        AdRequest adRequest = new AdRequest(builder);
        RewardedAd.load(context, rewardedId, adRequest,
                new RewardedAdLoadCallback() {
                    @Override
                    public void onAdLoaded(RewardedAd rewardedAd) {
                        mRewardedAd = rewardedAd;
                        isAdmobRewardedLoaded = true;
                    }

                    @Override
                    public void onAdFailedToLoad(LoadAdError loadAdError) {
                        mRewardedAd = null;
                        isAdmobRewardedLoaded = false;
                    }
                });
    }

    /**
     * Unlike LoadInterstitial, this has no guard, so each call issues a fresh request that
     * overwrites mSplashInterstitialAd when it completes.
     */
    public static void LoadSplashInterstitial(Context context) {
        AdRequest.Builder builder = new AdRequest.Builder();
        AdRequest adRequest = new AdRequest(builder);

        InterstitialAd.load(context, splashIntersId, adRequest,
                new InterstitialAdLoadCallback() {
                    @Override
                    public void onAdLoaded(InterstitialAd interstitialAd) {
                        mSplashInterstitialAd = interstitialAd;
                    }

                    @Override
                    public void onAdFailedToLoad(LoadAdError loadAdError) {
                        Log.d("loadAds", "splash inters failed to load: " + loadAdError);
                        mSplashInterstitialAd = null;
                    }
                });
    }

    public static void LoadInterstitial(Context context) {
        // Only requests when nothing is cached; setInterstitialNull must run first to get a new ad
        // after one is used.
        if (getInterstitial() == null) {
            AdRequest.Builder builder = new AdRequest.Builder();
            AdRequest request = new AdRequest(builder);
            InterstitialAd.load(context, intersId, request, new InterstitialAdLoadCallback() {
                @Override
                public void onAdFailedToLoad(LoadAdError loadAdError) {
                    Log.d("mytestingbool", loadAdError.getMessage());
                    AdsUtils.interstitialAd = null;
                }

                @Override
                public void onAdLoaded(com.google.android.gms.ads.interstitial.InterstitialAd interstitialAd) {
                    AdsUtils.interstitialAd = interstitialAd;
                    Log.d("mytestingbool", "Inters Ad was loaded.");
                    Log.d("mytestingbool", "Inters Ad ." + AdsUtils.interstitialAd);
                }
            });
        }
    }

    /**
     * The context must be an Activity, because getAdSize casts it to one. Clearing the container
     * first keeps one banner in it, and the returned AdView lets the caller manage it.
     */
    public static AdView ShowBanner(Context context, RelativeLayout containerId) {
        AdView mAdView = new AdView(context);
        mAdView.setAdSize(getAdSize(context));
        mAdView.setAdUnitId(bannerId);
        AdRequest.Builder builder = new AdRequest.Builder();
        AdRequest adRequest = new AdRequest(builder);
        mAdView.loadAd(adRequest);
        containerId.removeAllViews();
        containerId.addView(mAdView);
        return mAdView;
    }

    /**
     * Uses the fixed 300x250 dp medium rectangle rather than the width-based size.
     */
    public static AdView ShowMediumBanner(Context context, RelativeLayout containerId) {
        AdView mAdView = new AdView(context);
        mAdView.setAdSize(AdSize.MEDIUM_RECTANGLE);
        mAdView.setAdUnitId(bannerId);
        AdRequest.Builder builder = new AdRequest.Builder();
        AdRequest adRequest = new AdRequest(builder);
        mAdView.loadAd(adRequest);
        containerId.removeAllViews();
        containerId.addView(mAdView);
        return mAdView;
    }

    /**
     * Works out an anchored adaptive size from the screen. Example, a 360x640 dp screen: maxHeight
     * = min(90, round(96)) = 90; width 360 falls in the last tier, so adHeight = round(360/320*50)
     * = 56; the result is 360x56.
     */
    public static AdSize getAdSize(Context context) {
        // Determine the screen width (less decorations) to use for the ad width.
        Display display = ((Activity) context).getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);
        float density = outMetrics.density;
        float adWidthPixels = outMetrics.widthPixels;
        // Converts pixels to dp and truncates, for example 1080 px at density 3.0 gives 360.
        int adWidth = (int) (adWidthPixels / density);
        // Screen height in dp, or -1 when the resources are unavailable.
        Resources resources;
        DisplayMetrics displayMetrics;
        int screenHeight;
        // The condition assigns resources and displayMetrics while it tests them, and it prefers
        // the application context's resources; if any link is null, the height stays -1.
        if (context != null && (resources = (context.getApplicationContext() != null ? context.getApplicationContext()
                : context).getResources()) != null && (displayMetrics = resources.getDisplayMetrics()) != null
                && resources.getConfiguration() != null) {
            screenHeight = Math.round(displayMetrics.heightPixels / displayMetrics.density);
        } else {
            screenHeight = -1;
        }
        // Anchored adaptive banner size for the current orientation.
        AdSize adSize;
        if (screenHeight == -1) {
            adSize = AdSize.INVALID;
        } else {
            // Caps the height at 15% of the screen height and never above 90 dp.
            int maxHeight = Math.min(90, Math.round(screenHeight * 0.15F));
            int adHeight;
            // Width tiers follow the standard banner sizes; for example, width 700 gives
            // round(700/728*90) = 87.
            if (adWidth > 655) {
                adHeight = Math.round((adWidth / 728.0F) * 90.0F);
            } else if (adWidth > 632) {
                adHeight = 81;
            } else if (adWidth > 526) {
                adHeight = Math.round((adWidth / 468.0F) * 60.0F);
            } else if (adWidth > 432) {
                adHeight = 68;
            } else {
                adHeight = Math.round((adWidth / 320.0F) * 50.0F);
            }
            // The floor of 50 wins over the cap: a 300 dp tall landscape screen gives maxHeight
            // 45, yet the height becomes 50.
            adSize = new AdSize(adWidth, Math.max(Math.min(adHeight, maxHeight), 50));
        }
        adSize.anchoredAdaptive = true;
        return adSize;
    }

    /**
     * Builds a full-width inline adaptive banner; width 0 height with inlineMaxHeight lets the ad
     * height vary up to 320 dp.
     */
    public static void showInlineBanner(Context context, FrameLayout bannerLayout) {
        Display display = ((Activity) context).getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        float widthPixels = outMetrics.widthPixels;
        float density = outMetrics.density;

        int adWidth = (int) (widthPixels / density);

        int maxHeight = 320; // Maximum height in DPs

        AdSize adSize = new AdSize(adWidth, 0);
        adSize.inlineMaxHeight = maxHeight;
        adSize.inlineAdaptive = true;

        BaseAdView bannerAdView = new AdView(context);
        bannerAdView.setAdUnitId(bannerId);
        bannerAdView.setAdSize(adSize);

        AdRequest.Builder builder = new AdRequest.Builder();
        AdRequest adRequest = new AdRequest(builder);
        bannerAdView.loadAd(adRequest);

        bannerLayout.removeAllViews();
        bannerLayout.addView(bannerAdView);

    }

    public static InterstitialAd getInterstitial() {
        return interstitialAd;
    }

    /**
     * Returns null when no rewarded ad has loaded or the last load failed.
     */
    public static RewardedAd getRewardedAd() {
        if (mRewardedAd != null) {
            return mRewardedAd;
        }
        return null;
    }

    public static boolean isRewardedLoaded() {
        return isAdmobRewardedLoaded;
    }

    /**
     * Drops the cached interstitial so that the next LoadInterstitial call passes its null check.
     */
    public static void setInterstitialNull() {
        Log.d("mytestingbool", "Inters Ad Value." + interstitialAd);
        interstitialAd = null;
        Log.d("mytestingbool", "Inters Ad After Null." + interstitialAd);

    }

}
