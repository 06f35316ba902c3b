/*
 * Hosts a tabbed pager. onCreateView inflates the layout, gives the ViewPager a
 * SuperHeroVideoViewPagerAdapter built on this fragment's child fragment manager, and links the
 * TabLayout to the pager so tabs and pages stay in step.
 */
package com.lg.spiderAR.man.wallpaperHD.spiderfragments;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.viewmodel.CreationExtras;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.lg.spiderAR.man.wallpaperHD.R;
import com.lg.spiderAR.man.wallpaperHD.spideradapters.SuperHeroVideoViewPagerAdapter;

public class VideoFragmentSuperHero extends Fragment {
    Context context;
    TabLayout tabLayout;
    ViewPager viewPager;
    SuperHeroVideoViewPagerAdapter viewPagerAdapter;

    public VideoFragmentSuperHero() {
    }

    public static VideoFragmentSuperHero newInstance() {
        return (new VideoFragmentSuperHero());
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view =  inflater.inflate(R.layout.fragment_main, container, false);
        viewPager = view.findViewById(R.id.pager);
        tabLayout = view.findViewById(R.id.tab_layout);

        // The child fragment manager keeps the page fragments inside this fragment, so they follow
        // this fragment's lifecycle and not the activity's.
        viewPagerAdapter = new SuperHeroVideoViewPagerAdapter(getChildFragmentManager());
        viewPager.setAdapter(viewPagerAdapter);
        // Called after setAdapter so the tab strip is filled from the adapter's pages and then
        // follows page changes.
        tabLayout.setupWithViewPager(viewPager);
        return view;
    }

    @Override
    public CreationExtras getDefaultViewModelCreationExtras() {
        // Empty extras mean default view model factories get no arguments or saved state from this
        // fragment.
        return CreationExtras.Empty.INSTANCE;
    }
}
