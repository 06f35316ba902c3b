/*
 * Supplies a two-tab pager. Position 0 gives the fragment from
 * SpiderSuperHeroWallFragment.GetInstance, titled "Super Heroes", and position 1 a new
 * FragmentPopularCharacters, titled "Characters". getCount fixes the tab count at two, so getItem
 * and getPageTitle see only positions 0 and 1; their null returns cover any other value.
 */
package com.lg.spiderAR.man.wallpaperHD.spideradapters;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.lg.spiderAR.man.wallpaperHD.spiderfragments.FragmentPopularCharacters;
import com.lg.spiderAR.man.wallpaperHD.spiderfragments.SpiderSuperHeroWallFragment;

public class SuperHeroVideoViewPagerAdapter extends FragmentPagerAdapter {
    public SuperHeroVideoViewPagerAdapter(FragmentManager fm) {
        super(fm);
    }

    @Override
    public int getCount() {
        int number_tabs=2;

        return number_tabs;
    }

    @Override
    public Fragment getItem(int position) {
        if (position == 0) {
            return SpiderSuperHeroWallFragment.GetInstance();
        } else if (position == 1) {
            return FragmentPopularCharacters.newInstance();
        }
        return null;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        if (position == 0) {
            return "Super Heroes";
        } else if (position == 1) {
            return "Characters";
        }
        return null;
    }
}
