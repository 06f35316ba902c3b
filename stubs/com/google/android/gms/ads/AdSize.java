// Stands in for Google Mobile Ads' AdSize (play-services-ads, not served here): the sizes and the
// adaptive-banner flags that AdsUtils sets.
package com.google.android.gms.ads;

public final class AdSize {
    public static final AdSize MEDIUM_RECTANGLE = new AdSize(300, 250);
    /** The invalid size, used when the screen height cannot be read. */
    public static final AdSize INVALID = new AdSize(0, 0);
    private final int width;
    private final int height;
    /** Anchored adaptive. */
    public boolean anchoredAdaptive;
    /** Inline adaptive, up to inlineMaxHeight dp high. */
    public boolean inlineAdaptive;
    public int inlineMaxHeight;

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
