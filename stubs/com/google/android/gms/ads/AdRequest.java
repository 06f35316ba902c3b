// Stands in for Google Mobile Ads' AdRequest (play-services-ads, not served here), built from its
// Builder as the code calls it.
package com.google.android.gms.ads;

public class AdRequest {
    public AdRequest(Builder builder) {
    }

    public static class Builder {
    }
}
