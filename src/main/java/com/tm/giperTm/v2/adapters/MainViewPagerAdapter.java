package com.tm.giperTm.v2.adapters;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.tm.giperTm.v2.fragments.CartFragment;
import com.tm.giperTm.v2.fragments.CatalogFragment;
import com.tm.giperTm.v2.fragments.DashboardFragment;
import com.tm.giperTm.v2.fragments.FavoritesFragment;
import com.tm.giperTm.v2.fragments.ProfileFragment;

/**
 * The five pages of MainActivity, in the order of its bottom navigation: home, catalog, cart,
 * favorites and profile.
 */
public class MainViewPagerAdapter extends FragmentStatePagerAdapter {

    public MainViewPagerAdapter(FragmentManager fm) {
        // Only the page on screen is resumed, so a tab's onResume runs each time it is selected.
        super(fm, FragmentStatePagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
    }

    @Override
    public Fragment getItem(int position) {
        switch (position) {
            case 0:
                return DashboardFragment.newInstance(null, null);
            case 1:
                return CatalogFragment.newInstance();
            case 2:
                return new CartFragment();
            case 3:
                return FavoritesFragment.newInstance();
            default:
                return ProfileFragment.newInstance(null, null);
        }
    }

    @Override
    public int getCount() {
        return 5;
    }
}
