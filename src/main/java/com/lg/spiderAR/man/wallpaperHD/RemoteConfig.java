/*
 * Holds the names of remote configuration keys, one for each tunable AdsUtils field with a
 * matching name. The strings are the keys themselves, not the settings they look up.
 */
package com.lg.spiderAR.man.wallpaperHD;

public class RemoteConfig {
    public static String appOpenId = "AppOpen_ID";
    public static String splashIntersId = "SplashInters_ID";
    public static String intersId = "Inters_ID";
    public static String showSplashInters = "ShowSplashInterstitial";
    public static String showInters = "ShowInterstitial";
    public static String rewardedId = "Rewarded_ID";
    public static String showRewarded = "ShowRewarded";
    public static String bannerId = "Banner_ID";
    public static String showBanner = "ShowBanner";
    public static String showInsideBanner = "ShowInsideBanner";
    public static String AppID = "AppID";
    public static String RVAdCounter = "RVAdCounter";
    public static String AdTimer = "AdTimer";
    public static String showAppOpen = "ShowAppOpen";
}
