/*
 * Inflates the same tab layout as the 4K page, but fills the pager from VideoViewPagerAdapter and
 * links the TabLayout to it, so the live wallpaper pages get their tabs.
 */
package com.lg.spiderAR.man.wallpaperHD.spiderfragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.lg.spiderAR.man.wallpaperHD.R;
import com.lg.spiderAR.man.wallpaperHD.spideradapters.VideoViewPagerAdapter;

/**
 * Tabs over the pages of the Live Wallpaper tab: "Recent" and "Most Popular".
 */
public class VideoFragment extends Fragment {
    public static VideoFragment newInstance() {
        return new VideoFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_main, container, false);
        ViewPager viewPager = view.findViewById(R.id.pager);
        TabLayout tabLayout = view.findViewById(R.id.tab_layout);
        // Using the child fragment manager keeps the page fragments under this fragment, so they
        // are not attached to the activity.
        viewPager.setAdapter(new VideoViewPagerAdapter(getChildFragmentManager()));
        // The tabs are built from the page titles of the adapter that was just set.
        tabLayout.setupWithViewPager(viewPager);
        return view;
    }
}
