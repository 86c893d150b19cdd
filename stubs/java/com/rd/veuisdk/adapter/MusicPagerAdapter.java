// Stand-in for the video SDK (com.rd): pages of the music screen.
package com.rd.veuisdk.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.ArrayList;

public class MusicPagerAdapter extends FragmentPagerAdapter {
    private final ArrayList<Fragment> pages = new ArrayList<>();
    private String[] titles = new String[0];

    public MusicPagerAdapter(FragmentManager fm) { super(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT); }

    public void setDataSet(ArrayList<Fragment> list, String[] titles) {
        pages.clear();
        pages.addAll(list);
        this.titles = titles;
        notifyDataSetChanged();
    }

    @Override
    public Fragment getItem(int position) { return pages.get(position); }

    @Override
    public int getCount() { return pages.size(); }

    @Override
    public CharSequence getPageTitle(int position) { return position < titles.length ? titles[position] : null; }
}
