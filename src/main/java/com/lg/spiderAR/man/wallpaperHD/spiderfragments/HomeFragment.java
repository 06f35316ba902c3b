/*
 * Inflates the shared tab layout, fills its pager from ViewPagerAdapter and links the TabLayout to
 * that pager, so the tabs follow the adapter's pages.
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
import com.lg.spiderAR.man.wallpaperHD.spideradapters.ViewPagerAdapter;

/**
 * Tabs over the pages of the 4K Wallpaper tab: "Recent", "Random" and "Most Popular".
 */
public class HomeFragment extends Fragment {
    public static HomeFragment newInstance() {
        return new HomeFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_main, container, false);
        ViewPager viewPager = view.findViewById(R.id.pager);
        TabLayout tabLayout = view.findViewById(R.id.tab_layout);
        // The child fragment manager ties the page fragments to this fragment's lifecycle rather
        // than to the activity's.
        viewPager.setAdapter(new ViewPagerAdapter(getChildFragmentManager()));
        // setupWithViewPager builds the tabs from the adapter that was set just above, one tab per
        // page title.
        tabLayout.setupWithViewPager(viewPager);
        return view;
    }
}
