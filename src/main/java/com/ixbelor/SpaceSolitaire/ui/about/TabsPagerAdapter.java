/*
 * Supplies the about screen's pager with two pages and their titles. Position 0 is information and
 * any other position is license; getCount of 2 keeps positions to 0 and 1. The context is held
 * only to resolve the title strings.
 */
package com.ixbelor.SpaceSolitaire.ui.about;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.ixbelor.SpaceSolitaire.R;

/**
 * The about screen's pages: information, then license.
 */
public class TabsPagerAdapter extends FragmentPagerAdapter {

    private final Context context;

    public TabsPagerAdapter(FragmentManager fm, Context context) {
        super(fm);
        this.context = context;
    }

    @Override
    public Fragment getItem(int position) {
        // A new fragment is created on each call; the FragmentPagerAdapter base class calls this
        // only when its fragment manager has no page for that position.
        return position == 0 ? new InformationFragment() : new LicenseFragment();
    }

    @Override
    public int getCount() {
        return 2;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return context.getString(position == 0 ? R.string.about_tab_information : R.string.about_tab_license);
    }
}
