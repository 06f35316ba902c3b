/*
 * Supplies a two-tab pager of SpiderPremiumWallFragment pages titled "Recent" and "Most Popular",
 * each built by GetInstance with a different one of its three boolean arguments set.
 */
package com.lg.spiderAR.man.wallpaperHD.spideradapters;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.lg.spiderAR.man.wallpaperHD.spiderfragments.SpiderPremiumWallFragment;

public class VideoViewPagerAdapter extends FragmentPagerAdapter {
    public VideoViewPagerAdapter (FragmentManager fm) {
        super(fm);
    }

    @Override
    public int getCount() {
        // Must match the branches in getItem and getPageTitle. Raising it without adding a branch
        // would make getItem return null for the new position.
        int number_tabs=2;

        return number_tabs;
    }

    @Override
    public Fragment getItem(int position) {
        if (position == 0) {
            return SpiderPremiumWallFragment.GetInstance(true,false,false);
        } else if (position == 1) {
            return SpiderPremiumWallFragment.GetInstance(false,true,false);
        }
        return null;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        if (position == 0) {
            return "Recent";
        } else if (position == 1) {
            return "Most Popular";
        }
        return null;
    }
}
