/*
 * Supplies the catalog screen's pager with a new fragment for each position and a localized tab
 * title from string resources. Positions 0 and 1 are categories and brands, and any other position
 * falls to stores. getCount fixes the pager at three tabs, so the default branches are reached
 * only at position 2.
 */
package com.tm.giperTm.v2.adapters;

import android.content.Context;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.tm.giperTm.R;
import com.tm.giperTm.v2.fragments.BrandsFragment;
import com.tm.giperTm.v2.fragments.CategoriesFragment;
import com.tm.giperTm.v2.fragments.StoresFragment;

/**
 * The three catalog tabs: categories, brands and stores.
 */
public class CatalogViewPagerAdapter extends FragmentStatePagerAdapter {
    private Context context;

    public CatalogViewPagerAdapter(FragmentManager fm, Context context) {
        // Brands and stores load in onResume, so they ask the server only once their tab is shown.
        super(fm, FragmentStatePagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        // The context is only used to read the tab titles.
        this.context = context;
    }

    @Override
    public Fragment getItem(int position) {
        switch (position) {
            case 0:
                return CategoriesFragment.newInstance(null, null);
            case 1:
                return BrandsFragment.newInstance();
            default:
                return StoresFragment.newInstance(null, null);
        }
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // Uses the same position mapping as getItem; both must change together when tabs are
        // reordered.
        return context.getString(position == 0 ? R.string.screens_categories
                : position == 1 ? R.string.menu_brands : R.string.menu_stores);
    }

    @Override
    public int getCount() {
        return 3;
    }
}
