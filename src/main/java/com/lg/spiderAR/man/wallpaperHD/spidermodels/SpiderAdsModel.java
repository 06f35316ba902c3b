/*
 * Holds ad settings: on/off flags for several ad placements, two counters, and five ad unit id
 * strings. It is filled either field by field after the empty constructor or all at once through
 * the full constructor.
 */
package com.lg.spiderAR.man.wallpaperHD.spidermodels;

public class SpiderAdsModel {
    public boolean showOnlineBanner;

    public boolean showMREC;

    public int adCounter;

    public boolean showRewarded;

    public boolean showSaveBanner;

    public int RVAdCounter;

    public int DownloadAdCounter;

    public boolean showSplashBanner;

    public boolean showExitBanner;

    public String bannerid;

    public String intersid;

    public String splashintersid;

    public String rewardedid;

    public String appopenid;

    public SpiderAdsModel() {
    }

    /**
     * Parameters are assigned to the fields of the same names. Several share a type (seven
     * booleans, two ints, five strings), so positional callers must keep the exact order, or
     * values swap without any error.
     */
    public SpiderAdsModel(boolean showOnlineBanner, boolean showMREC, int adCounter, boolean showRewarded, boolean showSaveBanner, int RVAdCounter, int DownloadAdCounter, boolean showSplashBanner, boolean showExitBanner, String bannerid, String intersid, String splashintersid, String rewardedid, String appopenid) {
        this.showOnlineBanner = showOnlineBanner;
        this.showMREC = showMREC;
        this.adCounter = adCounter;
        this.showRewarded = showRewarded;
        this.showSaveBanner = showSaveBanner;
        this.RVAdCounter = RVAdCounter;
        this.DownloadAdCounter = DownloadAdCounter;
        this.showSplashBanner = showSplashBanner;
        this.showExitBanner = showExitBanner;
        this.bannerid = bannerid;
        this.intersid = intersid;
        this.splashintersid = splashintersid;
        this.rewardedid = rewardedid;
        this.appopenid = appopenid;
    }
}
