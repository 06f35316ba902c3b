package com.lg.spiderAR.man.wallpaperHD;

import com.lg.spiderAR.man.wallpaperHD.spidermodels.SpiderSavedWallModel;

import java.util.Comparator;

/**
 * Sorts by views, highest first. Equal counts compare as 0, so a stable sort keeps their existing
 * order.
 */
public class ArrangeWallpaperWithCounter implements Comparator<SpiderSavedWallModel> {
    @Override
    public int compare(SpiderSavedWallModel obj1, SpiderSavedWallModel obj2) {
        if (obj1.views == obj2.views) {
            return 0;
        }
        // If the first object has fewer views than the second,
        // return a positive value to sort them in descending order
        else if (obj1.views < obj2.views) {
            return 1;
        }
        // If the first object has more views than the second,
        // return a negative value to sort them in descending order
        else {
            return -1;
        }
    }
}
