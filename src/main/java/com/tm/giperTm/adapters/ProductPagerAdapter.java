/*
 * Supplies the two tabs of a product screen. Position 0 is a product detail fragment and position
 * 1 a list of stores, and both are built from the same Product given to the constructor. Titles
 * for these two positions come from string resources.
 */
package com.tm.giperTm.adapters;

import android.content.Context;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.tm.giperTm.R;
import com.tm.giperTm.fragments.AvailableStoresFragment;
import com.tm.giperTm.fragments.ProductDetailFragment;
import com.tm.giperTm.models.Product;

public class ProductPagerAdapter extends FragmentStatePagerAdapter {
    private final int PAGE_COUNT = 2;
    private String titles[] = new String[] { "Product information", "Stores" };
    private Context context;
    private Product product;

    public ProductPagerAdapter(FragmentManager fm, Context context, Product product) {
        // With this behavior only the visible fragment is resumed, and the others stay started.
        super(fm, FragmentStatePagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        this.product = product;
        this.context = context;
    }

    @Override
    public Fragment getItem(int position) {
        switch (position) {
            case 0:
                return ProductDetailFragment.newInstance(product);
            case 1:
                return AvailableStoresFragment.newInstance(this.product);
            // Any position other than 0 and 1 falls back to the detail page.
            default:
                return ProductDetailFragment.newInstance(this.product);
        }
    }

    @Override
    public CharSequence getPageTitle(int position) {

        if(position == 0){
            return context.getString(R.string.productDetailTitle);
        }else if (position == 1) {
            return context.getString(R.string.productAvailabilityTitle);

        }
        // Reached only for positions other than 0 and 1, which getCount does not produce.
        return titles[position];
    }

    @Override
    public int getCount() {
        return PAGE_COUNT;
    }
}
