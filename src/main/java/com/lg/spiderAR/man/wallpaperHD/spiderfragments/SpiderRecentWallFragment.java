package com.lg.spiderAR.man.wallpaperHD.spiderfragments;

import com.lg.spiderAR.man.wallpaperHD.ArrayListPrefrence;
import com.lg.spiderAR.man.wallpaperHD.spidermodels.SpiderSavedWallModel;

import java.util.ArrayList;

/**
 * The same grid on the cached 4K image list, without the premium badges. Its "recent" type makes
 * the wallpaper screen count views under the "Recent" node.
 */
public class SpiderRecentWallFragment extends SpiderPremiumWallFragment {
    public SpiderRecentWallFragment() {
        type = "recent";
        isPremium = false;
    }

    public static SpiderRecentWallFragment GetInstance(boolean isRecent, boolean isPopular) {
        return withFlags(new SpiderRecentWallFragment(), isRecent, isPopular);
    }

    @Override
    ArrayList<SpiderSavedWallModel> getList() {
        return ArrayListPrefrence.get4KWallpaperList(requireContext(), "4KWallpaper", "4KStaticWallpaper");
    }
}
