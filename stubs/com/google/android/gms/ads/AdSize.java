// Stands in for Google Mobile Ads' AdSize (play-services-ads, not served here). The members with
// no public name (l, d_3, e, f) are kept as AdsUtils writes them.
package com.google.android.gms.ads;

public final class AdSize {
    public static final AdSize MEDIUM_RECTANGLE = new AdSize(300, 250);
    /** The invalid size, used when the screen height cannot be read. */
    public static final AdSize l = new AdSize(0, 0);
    private final int width;
    private final int height;
    /** Anchored adaptive. */
    public boolean d_3;
    /** Inline adaptive, up to f dp high. */
    public boolean e;
    public int f;

    public AdSize(int width, int height) {
        this.width = width;
        this.height = height;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }
}
