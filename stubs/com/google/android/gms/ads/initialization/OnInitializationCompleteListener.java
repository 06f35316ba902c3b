// Stands in for Google Mobile Ads' OnInitializationCompleteListener (play-services-ads, not served
// here).
package com.google.android.gms.ads.initialization;

public interface OnInitializationCompleteListener {
    void onInitializationComplete(InitializationStatus initializationStatus);
}
