/*
 * Sets up the about screen, where a tab strip is bound to a view pager whose pages come from
 * TabsPagerAdapter. Any options item, including the up arrow enabled here, closes the activity.
 */
package com.ixbelor.SpaceSolitaire.ui.about;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v7.app.ActionBar;
import android.view.MenuItem;

import com.astuetz.PagerSlidingTabStrip;
import com.ixbelor.SpaceSolitaire.R;
import com.ixbelor.SpaceSolitaire.classes.CustomAppCompatActivity;

@SuppressWarnings("unused")
public class AboutActivity extends CustomAppCompatActivity
{
    @SuppressWarnings("ConstantConditions")
    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activty_about);
        ActionBar actionBar = getSupportActionBar();
        
        // getSupportActionBar returns null when the window has no action bar, so the up arrow is
        // enabled only if one exists.
        if(actionBar != null)
        {
            actionBar.setDisplayHomeAsUpEnabled(true);
        }
        PagerSlidingTabStrip tabs = findViewById(R.id.tabs);
        ViewPager pager = findViewById(R.id.pager);
        TabsPagerAdapter adapter = new TabsPagerAdapter(getSupportFragmentManager(), this);
        
        pager.setAdapter(adapter);
        // The tab strip builds its tabs from the pager's adapter, so the adapter has to be set
        // first.
        tabs.setViewPager(pager);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item)
    {
        // Closes the screen for every item, not just the up arrow.
        finish();
        return true;
    }
}
