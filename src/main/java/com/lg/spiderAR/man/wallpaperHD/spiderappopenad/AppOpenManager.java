/*
 * Keeps at most one app-open ad loaded and shows it when the whole app comes to the foreground.
 * The constructor registers this object for two kinds of callbacks: activity callbacks, which
 * track the activity most recently started or resumed, and process lifecycle events, whose
 * ON_START calls onStart. fetchAd loads an ad unless a fresh one is already held, and keeps it
 * together with its load time. Both showAdIfAvailable variants show that ad when none is on
 * screen; after it is dismissed or fails to show, they drop it and fetch the next one. The
 * two-argument variant also reports through AdListener once the ad is gone or cannot be shown.
 */
package com.lg.spiderAR.man.wallpaperHD.spiderappopenad;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.util.Log;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;
import androidx.lifecycle.ProcessLifecycleOwner;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.appopen.AppOpenAd;
import com.lg.spiderAR.man.wallpaperHD.AdsUtils;
import com.lg.spiderAR.man.wallpaperHD.MyApplication;
import com.lg.spiderAR.man.wallpaperHD.spideractivities.SpiderSplashActivity;

import java.util.Date;

/** Prefetches App Open Ads. */

public class AppOpenManager implements LifecycleObserver, Application.ActivityLifecycleCallbacks {

  private static final String LOG_TAG = "AppOpenManager";

  /**
   * The single cached ad. It is null until a load succeeds, and it is set back to null after the
   * ad is dismissed or fails to show.
   */
  private AppOpenAd appOpenAd = null;

  private AppOpenAd.AppOpenAdLoadCallback loadCallback;

  private final MyApplication myApplication;

  /**
   * Static, so it is shared by every instance. It is set only when the ad actually appears and
   * cleared only on dismissal, which stops a second ad from opening over the first.
   */
  private static boolean isShowingAd = false;

  /**
   * Epoch milliseconds of the last successful load. It is 0 before any load, so the age check
   * fails until an ad arrives.
   */
  private long loadTime = 0;

  /**
   * The activity that was last started or resumed, and the one that the no-argument
   * showAdIfAvailable shows over.
   */
  private Activity currentActivity;

  /**
   * Constructor.
   */
  public AppOpenManager(MyApplication myApplication) {
    this.myApplication = myApplication;
    // Activity callbacks must be registered so currentActivity is known before the process
    // ON_START triggers a show.
    this.myApplication.registerActivityLifecycleCallbacks(this);
    ProcessLifecycleOwner.get().getLifecycle().addObserver(this);
  }

  /**
   * Request an ad.
   */
  private AdRequest getAdRequest() {
    AdRequest.Builder builder = new AdRequest.Builder();
    return new AdRequest(builder);
  }

  /**
   * Utility method to check if ad was loaded more than n hours ago.
   */
  private boolean wasLoadTimeLessThanNHoursAgo(long numHours) {
    // For example, an ad loaded 3 hours ago gives 10,800,000 ms, which is below 4 × 3,600,000 =
    // 14,400,000, so the result is true. With loadTime still 0, the difference is the whole epoch
    // time, so the result is false.
    long dateDifference = (new Date()).getTime() - this.loadTime;
    long numMilliSecondsPerHour = 3600000;
    return (dateDifference < (numMilliSecondsPerHour * numHours));
  }

  /**
   * Utility method that checks if ad exists and can be shown.
   */
  public boolean isAdAvailable() {
    // An ad is treated as expired 4 hours after it loads, even though the object is still held.
    return appOpenAd != null && wasLoadTimeLessThanNHoursAgo(4);
  }

  @OnLifecycleEvent(Lifecycle.Event.ON_START)
  public void onStart() {
    // While the splash activity is current, the foreground event shows nothing from here.
    if (!(currentActivity instanceof SpiderSplashActivity)) {
      showAdIfAvailable();
    }
    Log.d("aaaaaaa", "onStartads");
  }

  /** ActivityLifecycleCallbacks methods */
  @Override
  public void onActivityCreated(Activity activity, Bundle bundle) {}

  @Override
  public void onActivityDestroyed(Activity activity) {
    // Any destroyed activity clears the reference, even one that is not the current activity.
    currentActivity = null;
  }

  @Override
  public void onActivityPaused(Activity activity) {}

  @Override
  public void onActivityResumed(Activity activity) {
    currentActivity = activity;
  }

  @Override
  public void onActivitySaveInstanceState(Activity activity, Bundle bundle) {}

  @Override
  public void onActivityStarted(Activity activity) {
    currentActivity = activity;
  }

  @Override
  public void onActivityStopped(Activity activity) {}

  /**
   * A failed load leaves appOpenAd null, so the next show attempt falls through to fetchAd and
   * retries.
   */
  public void fetchAd() {
    // Have unused ad, no need to fetch another.
    if (isAdAvailable()) {
      return;
    }
    // A new callback is built for each request; its results are written straight into this
    // manager's fields.
    loadCallback =
        new AppOpenAd.AppOpenAdLoadCallback() {
          /**
           * Called when an app open ad has loaded.
           *
           * @param ad the loaded app open ad.
           */
          @Override
          public void onAdLoaded(final AppOpenAd ad) {
            AppOpenManager.this.appOpenAd = ad;
            // Stamping the time here starts the 4-hour window checked by isAdAvailable.
            AppOpenManager.this.loadTime = (new Date()).getTime();
          }

          /**
           * Called when an app open ad has failed to load.
           *
           * @param loadAdError the error.
           */
          @Override
          public void onAdFailedToLoad(LoadAdError loadAdError) {}
        };
    // The ad is loaded with the application context, so the request does not depend on any
    // activity.
    AppOpenAd.load(myApplication, AdsUtils.appOpenId, getAdRequest(), loadCallback);
  }

  /** Shows the ad if one isn't already showing, otherwise loads one. */
  public void showAdIfAvailable() {
    if (!isShowingAd && isAdAvailable()) {
      Log.d(LOG_TAG, "Will show ad.");

      FullScreenContentCallback fullScreenContentCallback =
          new FullScreenContentCallback() {
            @Override
            public void onAdDismissedFullScreenContent() {
              appOpenAd = null;
              isShowingAd = false;

              // Dismissal immediately prefetches a replacement, so the next foreground event can
              // show it.
              fetchAd();
            }
            /** Called when fullscreen content failed to show. */
            @Override
            public void onAdFailedToShowFullScreenContent(AdError adError) {
              appOpenAd = null;
              fetchAd();
            }

                /** Called when fullscreen content is shown. */
                @Override
                public void onAdShowedFullScreenContent () {
                  isShowingAd = true;
                }
            };
        // The callback must be attached before show(), or dismissal and failure would not reset
        // the state.
        appOpenAd.setFullScreenContentCallback(fullScreenContentCallback);
        appOpenAd.show(currentActivity);

      } else {
        // No usable ad, or one already on screen: the call only starts a load and shows nothing
        // now.
        fetchAd();
      }
    }

  public void showAdIfAvailable(final Activity activity, final AdListener adListener) {
    if (!isShowingAd && isAdAvailable()) {
      Log.d(LOG_TAG, "Will show ad.");

      FullScreenContentCallback fullScreenContentCallback =
              new FullScreenContentCallback() {
                @Override
                public void onAdDismissedFullScreenContent() {
                  appOpenAd = null;
                  isShowingAd = false;

                  fetchAd();
                  // The caller is told only after the ad closes, so it can defer work such as
                  // leaving a splash screen.
                  adListener.onAddClose();
                }
                /** Called when fullscreen content failed to show. */
                @Override
                public void onAdFailedToShowFullScreenContent(AdError adError) {
                  appOpenAd = null;
                  fetchAd();
                  adListener.onAddClose();

                }

                /** Called when fullscreen content is shown. */
                @Override
                public void onAdShowedFullScreenContent() {
                  isShowingAd = true;

                }
              };
      appOpenAd.setFullScreenContentCallback(fullScreenContentCallback);
      appOpenAd.show(activity);

    } else {
      fetchAd();
      // With nothing to show, the listener fires at once so the caller is never left waiting.
      adListener.onAddClose();
    }
  }

  /**
   * A single callback meaning that this manager has finished with the screen; it is fired after
   * dismissal, after a failed show, or immediately when no ad is shown.
   */
  public interface AdListener {
    public void onAddClose();

  }


}
