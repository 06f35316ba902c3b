/*
 * Supplies a three-tab pager of SpiderRecentWallFragment pages titled "Recent", "Random" and "Most
 * Popular".
 */
package com.lg.spiderAR.man.wallpaperHD.spideradapters;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.lg.spiderAR.man.wallpaperHD.spiderfragments.SpiderRecentWallFragment;

public class ViewPagerAdapter extends FragmentPagerAdapter {
    public ViewPagerAdapter (FragmentManager fm) {
        super(fm);
    }

    @Override
    public int getCount() {
        // Three matches positions 0 to 2 handled below; any other position yields null from
        // getItem and getPageTitle.
        int number_tabs=3;

        return number_tabs;
    }

    @Override
    public Fragment getItem(int position) {
        if (position == 0) {
            // The two booleans select the page: (true,false) for position 0, (false,false) for 1
            // and (false,true) for 2, matching the titles "Recent", "Random" and "Most Popular" at
            // the same positions.
            return  SpiderRecentWallFragment.GetInstance(true,false);
        } else if (position == 1) {
            return SpiderRecentWallFragment.GetInstance(false,false);
        } else if (position == 2) {
            return SpiderRecentWallFragment.GetInstance(false,true);
        }
        return null;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        if (position == 0) {
            return "Recent";
        } else if (position == 1) {
            return "Random";
        } else if (position == 2) {
            return "Most Popular";
        }
        return null;
    }
}
