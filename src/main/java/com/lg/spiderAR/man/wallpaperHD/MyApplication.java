package com.lg.spiderAR.man.wallpaperHD;

import android.app.Application;

import com.lg.spiderAR.man.wallpaperHD.spiderappopenad.AppOpenManager;

/**
 * The manifest's application. It holds the one AppOpenManager that the splash asks for.
 */
public class MyApplication extends Application {
    private AppOpenManager appOpenManager;

    public AppOpenManager initAppOpenManager() {
        if (appOpenManager == null) {
            appOpenManager = new AppOpenManager(this);
        }
        return appOpenManager;
    }

    public AppOpenManager loadAppOpenAd() {
        initAppOpenManager().fetchAd();
        return appOpenManager;
    }
}
