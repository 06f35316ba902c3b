/*
 * Shows a full-screen splash with one of four random backgrounds. While it is shown, it caches
 * three wallpaper lists from Firebase Realtime Database and loads ad settings from Firebase Remote
 * Config. onCreate starts three one-shot database reads and has the application object set up and
 * load an app-open ad. It then fetches Remote Config; the completion callback copies each value
 * into static AdsUtils fields, starts an eight-second timer and initializes Mobile Ads to load
 * interstitials. When the timer ends, either a Go button appears or an app-open ad may be shown
 * before SpiderMainActivity opens. The Go button shows the splash interstitial if one has loaded,
 * then opens SpiderMainActivity.
 */
package com.lg.spiderAR.man.wallpaperHD.spideractivities;

import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.FirebaseApp;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings;
import com.lg.spiderAR.man.wallpaperHD.AdsUtils;
import com.lg.spiderAR.man.wallpaperHD.ArrayListPrefrence;
import com.lg.spiderAR.man.wallpaperHD.MyApplication;
import com.lg.spiderAR.man.wallpaperHD.R;
import com.lg.spiderAR.man.wallpaperHD.RemoteConfig;
import com.lg.spiderAR.man.wallpaperHD.spiderappopenad.AppOpenManager;
import com.lg.spiderAR.man.wallpaperHD.spidermodels.SpiderSavedWallModel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Random;

public class SpiderSplashActivity extends AppCompatActivity {

    /**
     * Whole seconds left on the splash countdown, rounded up by onTick and set to 0 by onFinish.
     */
    public long secondsRemaining;
    ProgressBar progressBar;
    /**
     * Static, so the anonymous Remote Config callback reads it through the class name. It stays
     * null until the first onCreate assigns it, just before the fetch starts.
     */
    public static FirebaseRemoteConfig firebaseRemoteConfig;
    /**
     * Comes from MyApplication; createTimer's onFinish checks it for null and for a loaded ad
     * before showing it.
     */
    AppOpenManager appOpenManager;
    DatabaseReference databaseReference;
    /**
     * fourk_Wallpaper points at the "Recent" node and video_Wallpaper at "Premium", so the field
     * names do not match the node names.
     */
    private DatabaseReference fourk_Wallpaper, video_Wallpaper, super_hero_video_Wallpaper;
    /**
     * Each list is cleared and refilled by its own listener, then handed to ArrayListPrefrence to
     * be saved.
     */
    private ArrayList<SpiderSavedWallModel> spiderSavedWallModels, spiderVideoWallModels, spiderSuperHeroVideoWallModels;
    /**
     * Each flag lets its listener build and save its list at most once per activity instance. Each
     * listener removes itself on its first delivery, so it gets no later onDataChange.
     */
    boolean isOnceRecent = true, isOnceVideo = true, isOnceSuperVideo = true;
    /**
     * Stays null until the Remote Config fetch completes, which is why onDestroy checks it before
     * cancelling.
     */
    CountDownTimer countDownTimer;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View decorView = getWindow().getDecorView();
        // Hides the navigation bar; combined with the fullscreen flag below, the splash covers the
        // whole screen.
        int uiOptions = View.SYSTEM_UI_FLAG_HIDE_NAVIGATION;
        decorView.setSystemUiVisibility(uiOptions);
        // Window features must be requested before setContentView adds content; calling it later
        // throws at runtime.
        supportRequestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        setContentView(R.layout.spider_splash_act);

        Random random = new Random();
        // nextInt(4) returns 0 to 3. Values 0, 1 and 2 pick the first three backgrounds, and 3
        // falls through to the else branch and picks the fourth.
        int n = random.nextInt(4);
        if (n == 0) {
            findViewById(R.id.spiderSplashActivityRootLayout).setBackgroundResource(R.drawable.spider_splash_bg1);
        } else if (n == 1) {
            findViewById(R.id.spiderSplashActivityRootLayout).setBackgroundResource(R.drawable.spider_splash_bg2);
        } else if (n == 2) {
            findViewById(R.id.spiderSplashActivityRootLayout).setBackgroundResource(R.drawable.spider_splash_bg3);
        } else {
            findViewById(R.id.spiderSplashActivityRootLayout).setBackgroundResource(R.drawable.spider_splash_bg4);
        }

        // Firebase must be initialized before the FirebaseDatabase and FirebaseRemoteConfig
        // getInstance calls below.
        FirebaseApp.initializeApp(SpiderSplashActivity.this);

        FirebaseDatabase database = FirebaseDatabase.getInstance();
        databaseReference = database.getReference("AdsHandler");
        fourk_Wallpaper = database.getReference("Recent");
        video_Wallpaper = database.getReference("Premium");
        super_hero_video_Wallpaper = database.getReference("SuperHeroes");

        progressBar = findViewById(R.id.splashIntersLoadingBar);

        spiderSavedWallModels = new ArrayList<>();
        spiderVideoWallModels = new ArrayList<>();
        spiderSuperHeroVideoWallModels = new ArrayList<>();

        // The three reads are started together and finish in no fixed order; none of them blocks
        // the splash or the timer.
        get4KWallpaper();
        getVideoWallpaper();
        getSuperHeroVideoWallpaper();

        appOpenManager = ((MyApplication) getApplicationContext()).initAppOpenManager();
        // The result of loadAppOpenAd replaces the manager returned by initAppOpenManager, so the
        // field ends up holding that second result.
        appOpenManager = ((MyApplication) getApplicationContext()).loadAppOpenAd();

        // The defaults are the values AdsUtils already holds, so any key missing from the fetched
        // config reads back in onComplete as the value it had before.
        HashMap<String, Object> firebaseDefaultMap = new HashMap<>();
        firebaseDefaultMap.put(RemoteConfig.AppID, AdsUtils.AppID);
        firebaseDefaultMap.put(RemoteConfig.appOpenId, AdsUtils.appOpenId);
        firebaseDefaultMap.put(RemoteConfig.bannerId, AdsUtils.bannerId);
        firebaseDefaultMap.put(RemoteConfig.intersId, AdsUtils.intersId);
        firebaseDefaultMap.put(RemoteConfig.splashIntersId, AdsUtils.splashIntersId);
        firebaseDefaultMap.put(RemoteConfig.rewardedId, AdsUtils.rewardedId);
        firebaseDefaultMap.put(RemoteConfig.RVAdCounter, AdsUtils.RVAdCounter);
        firebaseDefaultMap.put(RemoteConfig.AdTimer, AdsUtils.AdTimer);
        firebaseDefaultMap.put(RemoteConfig.showAppOpen, AdsUtils.showAppOpen);
        firebaseDefaultMap.put(RemoteConfig.showBanner, AdsUtils.showBanner);
        firebaseDefaultMap.put(RemoteConfig.showInsideBanner, AdsUtils.showInsideBanner);
        firebaseDefaultMap.put(RemoteConfig.showSplashInters, AdsUtils.showSplashInters);
        firebaseDefaultMap.put(RemoteConfig.showInters, AdsUtils.showInters);
        firebaseDefaultMap.put(RemoteConfig.showRewarded, AdsUtils.showRewarded);
        firebaseRemoteConfig = FirebaseRemoteConfig.getInstance();
        FirebaseRemoteConfigSettings.Builder configSettingsBuilder = new FirebaseRemoteConfigSettings.Builder();
        // A one-second minimum interval means a new launch fetches from the server again instead
        // of reusing cached values.
        configSettingsBuilder.setMinimumFetchIntervalInSeconds(1L);
        FirebaseRemoteConfigSettings firebaseRemoteConfigSettings = configSettingsBuilder.build();
        firebaseRemoteConfig.setConfigSettingsAsync(firebaseRemoteConfigSettings);
        firebaseRemoteConfig.setDefaultsAsync(firebaseDefaultMap);

        // onComplete runs whether the fetch succeeds or fails, and the task result is never
        // checked. On failure the getters return the last activated values or the defaults set
        // above, so the splash still continues.
        firebaseRemoteConfig.fetchAndActivate().addOnCompleteListener(new OnCompleteListener<Boolean>() {
            @Override
            public void onComplete(Task<Boolean> task) {

                AdsUtils.AppID = SpiderSplashActivity.firebaseRemoteConfig.getString(RemoteConfig.AppID);
                AdsUtils.appOpenId = SpiderSplashActivity.firebaseRemoteConfig.getString(RemoteConfig.appOpenId);
                AdsUtils.bannerId = SpiderSplashActivity.firebaseRemoteConfig.getString(RemoteConfig.bannerId);
                AdsUtils.intersId = SpiderSplashActivity.firebaseRemoteConfig.getString(RemoteConfig.intersId);
                AdsUtils.splashIntersId = SpiderSplashActivity.firebaseRemoteConfig.getString(RemoteConfig.splashIntersId);
                AdsUtils.rewardedId = SpiderSplashActivity.firebaseRemoteConfig.getString(RemoteConfig.rewardedId);
                // The counter and the timer are read as longs. The six flags below are read as
                // booleans, and createTimer and the Mobile Ads callback branch on them.
                AdsUtils.RVAdCounter = SpiderSplashActivity.firebaseRemoteConfig.getLong(RemoteConfig.RVAdCounter);
                AdsUtils.AdTimer = SpiderSplashActivity.firebaseRemoteConfig.getLong(RemoteConfig.AdTimer);
                AdsUtils.showAppOpen = SpiderSplashActivity.firebaseRemoteConfig.getBoolean(RemoteConfig.showAppOpen);
                AdsUtils.showBanner = SpiderSplashActivity.firebaseRemoteConfig.getBoolean(RemoteConfig.showBanner);
                AdsUtils.showInsideBanner = SpiderSplashActivity.firebaseRemoteConfig.getBoolean(RemoteConfig.showInsideBanner);
                AdsUtils.showSplashInters = SpiderSplashActivity.firebaseRemoteConfig.getBoolean(RemoteConfig.showSplashInters);
                AdsUtils.showInters = SpiderSplashActivity.firebaseRemoteConfig.getBoolean(RemoteConfig.showInters);
                AdsUtils.showRewarded = SpiderSplashActivity.firebaseRemoteConfig.getBoolean(RemoteConfig.showRewarded);
                try {
                    // Reads the Mobile Ads application ID from the manifest meta-data and logs it
                    // before and after putting the fetched AdsUtils.AppID into that bundle. A
                    // NullPointerException is caught for the case where metaData is null because
                    // the manifest has no meta-data.
                    ApplicationInfo ai = getPackageManager().getApplicationInfo(getPackageName(), PackageManager.GET_META_DATA);
                    String nameFound = ai.metaData.getString("com.google.android.gms.ads.APPLICATION_ID");
                    Log.d("admobads", "Name Found: " + nameFound);

                    ai.metaData.putString("com.google.android.gms.ads.APPLICATION_ID", AdsUtils.AppID);
                    nameFound = ai.metaData.getString("com.google.android.gms.ads.APPLICATION_ID");
                    Log.d("admobads", "ReNamed Found: " + nameFound);
                } catch (PackageManager.NameNotFoundException e) {
                    Log.e("admobads", "Failed to load meta-data, NameNotFound: " + e.getMessage());
                } catch (NullPointerException e) {
                    Log.e("admobads", "Failed to load meta-data, NullPointer: " + e.getMessage());
                }
                Log.d("admobads", "AppID: " + AdsUtils.AppID);
                Log.d("admobads", "bannerId: " + AdsUtils.bannerId);
                Log.d("admobads", "intersId: " + AdsUtils.intersId);
                Log.d("admobads", "splashIntersId: " + AdsUtils.splashIntersId);
                Log.d("admobads", "rewardedId: " + AdsUtils.rewardedId);
                Log.d("admobads", "appOpenId: " + AdsUtils.appOpenId);

                Log.d("admobads", "showAppOpen: " + AdsUtils.showAppOpen);
                Log.d("admobads", "showBanner: " + AdsUtils.showBanner);
                Log.d("admobads", "showInsideBanner: " + AdsUtils.showInsideBanner);
                Log.d("admobads", "showInters: " + AdsUtils.showInters);
                Log.d("admobads", "showSplashInters: " + AdsUtils.showSplashInters);
                Log.d("admobads", "showRewarded: " + AdsUtils.showRewarded);


                // The timer starts only after the AdsUtils fields have been reassigned, because
                // onFinish branches on showSplashInters and showAppOpen. The splash therefore
                // lasts for the fetch time plus 8 seconds. A splash already gone starts none.
                if (!isDestroyed()) createTimer(8);

                // Mobile Ads is initialized inside the Remote Config callback, so the interstitial
                // loaders run only after the ad unit IDs and show flags have been replaced by the
                // fetched values.
                MobileAds.initialize(SpiderSplashActivity.this, new OnInitializationCompleteListener() {
                    @Override
                    public void onInitializationComplete(InitializationStatus initializationStatus) {
                        // Each load runs only when its flag allows it, so with showSplashInters
                        // false no splash interstitial is ever loaded and the Go button falls back
                        // to opening the main screen.
                        if (AdsUtils.showInters) {
                            AdsUtils.LoadInterstitial(SpiderSplashActivity.this);
                        }
                        if (AdsUtils.showSplashInters) {
                            AdsUtils.LoadSplashInterstitial(SpiderSplashActivity.this);
                        }
                    }
                });
            }
        });

        // The button only becomes visible in onFinish when showSplashInters is true, so this
        // handler is reached only on that path.
        findViewById(R.id.spiderSplashActivityGoBtn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Takes the static ad at tap time. It is null if loading has not finished, has
                // failed, or was never started.
                InterstitialAd mSplashInterstitialAd = AdsUtils.mSplashInterstitialAd;
                if (mSplashInterstitialAd != null) {
                    mSplashInterstitialAd.show(SpiderSplashActivity.this);

                    // The dismissal and failure callbacks both open SpiderMainActivity and finish
                    // the splash, so the user leaves the splash whether the ad closes or cannot be
                    // shown.
                    AdsUtils.mSplashInterstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                        @Override
                        public void onAdDismissedFullScreenContent() {
                            // Called when fullscreen content is dismissed.
                            startActivity(new Intent(SpiderSplashActivity.this, SpiderMainActivity.class));
                            finish();
                        }

                        @Override
                        public void onAdFailedToShowFullScreenContent(AdError adError) {
                            startActivity(new Intent(SpiderSplashActivity.this, SpiderMainActivity.class));
                            finish();
                        }
                    });
                } else {
                    // With no splash interstitial loaded, the tap goes straight to the main
                    // screen.
                    startActivity(new Intent(SpiderSplashActivity.this, SpiderMainActivity.class));
                    finish();
                }
            }
        });
    }

    /**
     * The countdown runs for seconds * 1000 ms and ticks every 1000 ms. For example, 8 gives 8000
     * ms and about eight ticks. onDestroy cancels it.
     */
    private void createTimer(long seconds) {
        countDownTimer =
                new CountDownTimer(seconds * 1000, 1000) {

                    @Override
                    public void onTick(long millisUntilFinished) {
                        // Division truncates, so one is added to round up. For example, 7400 ms
                        // gives 7 + 1 = 8, and 900 ms gives 0 + 1 = 1.
                        secondsRemaining = millisUntilFinished / 1000 + 1;
                    }

                    @Override
                    public void onFinish() {

                        secondsRemaining = 0;
                        // With the splash interstitial enabled, the activity does not move on by
                        // itself. It reveals the Go button, hides the progress bar and waits for a
                        // tap.
                        if (AdsUtils.showSplashInters) {
                            findViewById(R.id.spiderSplashActivityGoBtn).setVisibility(View.VISIBLE);
                            progressBar.setVisibility(View.GONE);
                        } else {
                            // The app-open ad is shown only when enabled, when the manager exists
                            // and when it reports a loaded ad. In every other case the else branch
                            // goes straight to the main screen.
                            if (AdsUtils.showAppOpen && appOpenManager != null && appOpenManager.isAdAvailable()) {
                                appOpenManager.showAdIfAvailable(SpiderSplashActivity.this,
                                        new AppOpenManager.AdListener() {
                                            @Override
                                            public void onAddClose() {
                                                // The main screen opens only from onAddClose, so on
                                                // this path the splash stays until the
                                                // AppOpenManager listener reports that the ad has
                                                // closed.
                                                startActivity(new Intent(SpiderSplashActivity.this, SpiderMainActivity.class));
                                                finish();
                                            }
                                        });
                            } else {
                                startActivity(new Intent(SpiderSplashActivity.this, SpiderMainActivity.class));
                                finish();
                            }
                        }

                    }
                };
        // The countdown starts here and keeps running until onFinish, or until onDestroy cancels
        // it.
        countDownTimer.start();
    }

    /**
     * Caches the "Recent" node. addValueEventListener delivers the node's current value once to
     * onDataChange, and the listener then detaches itself. Each child that maps to a
     * SpiderSavedWallModel becomes one list entry, and the list is saved with ArrayListPrefrence.
     */
    private void get4KWallpaper() {
        fourk_Wallpaper.addValueEventListener(new ValueEventListener() {
            @Override
            public void onDataChange(@NonNull DataSnapshot snapshot) {
                // Removing the listener first means later server changes to the node do not
                // rebuild or re-save the list during this visit.
                fourk_Wallpaper.removeEventListener(this);
                // The flag also guards against a second delivery that may already be queued, so
                // the list is built and saved at most once.
                if (isOnceRecent) {
                    spiderSavedWallModels.clear();
                    for (DataSnapshot data : snapshot.getChildren()) {
                        SpiderSavedWallModel models = data.getValue(SpiderSavedWallModel.class);
                        // A child whose value maps to null is skipped, so the saved list can be
                        // shorter than the child count.
                        if (models != null) {
                            // The copy keeps link, name and views and adds the child's database
                            // key, so each saved item carries the key of the node it came from.
                            SpiderSavedWallModel newModel = new SpiderSavedWallModel(models.link, models.name, data.getRef().getKey(), models.views);

                            spiderSavedWallModels.add(newModel);
                        }
                    }
                    // The two key strings are passed to ArrayListPrefrence along with the list. An
                    // empty node saves an empty list, because the list is cleared before the loop.
                    ArrayListPrefrence.save4KWallpaperList(SpiderSplashActivity.this, spiderSavedWallModels, "4KWallpaper", "4KStaticWallpaper");
                    isOnceRecent = false;
                }
            }

            // On a read error nothing is saved and isOnceRecent stays true.
            @Override
            public void onCancelled(@NonNull DatabaseError error) {

            }
        });
    }

    /**
     * Same one-shot pattern as get4KWallpaper, applied to the "SuperHeroes" node and saved through
     * saveSuperHeroVideoWallpaperList.
     */
    private void getSuperHeroVideoWallpaper() {
        super_hero_video_Wallpaper.addValueEventListener(new ValueEventListener() {
            @Override
            public void onDataChange(@NonNull DataSnapshot snapshot) {
                super_hero_video_Wallpaper.removeEventListener(this);
                // isOnceSuperVideo keeps this list from being rebuilt if onDataChange is delivered
                // again.
                if (isOnceSuperVideo) {
                    spiderSuperHeroVideoWallModels.clear();
                    for (DataSnapshot data : snapshot.getChildren()) {
                        SpiderSavedWallModel videoWallModels = data.getValue(SpiderSavedWallModel.class);
                        if (videoWallModels != null) {
                            SpiderSavedWallModel videoWallModel = new SpiderSavedWallModel(videoWallModels.link, videoWallModels.name, data.getRef().getKey(), videoWallModels.views);
                            spiderSuperHeroVideoWallModels.add(videoWallModel);
                        }
                    }
                    // Saved under the "SuperHeroVideoWallpaper" and
                    // "SuperHeroVideoStaticWallpaper" key strings. Children that map to null are
                    // left out.
                    ArrayListPrefrence.saveSuperHeroVideoWallpaperList(SpiderSplashActivity.this, spiderSuperHeroVideoWallModels, "SuperHeroVideoWallpaper", "SuperHeroVideoStaticWallpaper");
                    isOnceSuperVideo = false;
                }
            }

            // A read error leaves the super-hero list unsaved, and no retry is made here.
            @Override
            public void onCancelled(@NonNull DatabaseError error) {

            }
        });
    }

    /**
     * Same one-shot pattern, applied to the "Premium" node and saved through
     * saveVideoWallpaperList.
     */
    private void getVideoWallpaper() {
        video_Wallpaper.addValueEventListener(new ValueEventListener() {
            @Override
            public void onDataChange(@NonNull DataSnapshot snapshot) {
                video_Wallpaper.removeEventListener(this);
                // isOnceVideo limits the build and save to the first delivery this instance
                // handles.
                if (isOnceVideo) {
                    spiderVideoWallModels.clear();
                    for (DataSnapshot data : snapshot.getChildren()) {
                        SpiderSavedWallModel videoWallModels = data.getValue(SpiderSavedWallModel.class);
                        if (videoWallModels != null) {
                            SpiderSavedWallModel videoWallModel = new SpiderSavedWallModel(videoWallModels.link, videoWallModels.name, data.getRef().getKey(), videoWallModels.views);
                            spiderVideoWallModels.add(videoWallModel);
                        }
                    }
                    // Saved under the "VideoWallpaper" and "VideoStaticWallpaper" key strings. A
                    // null child value is skipped, as in the other two readers.
                    ArrayListPrefrence.saveVideoWallpaperList(SpiderSplashActivity.this, spiderVideoWallModels, "VideoWallpaper", "VideoStaticWallpaper");
                    isOnceVideo = false;
                }
            }

            // A read error leaves the video list unsaved.
            @Override
            public void onCancelled(@NonNull DatabaseError error) {

            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancelling stops onFinish from touching views or starting SpiderMainActivity after the
        // splash is gone. The timer can still be null here if the Remote Config fetch never
        // completed.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
    }
}
