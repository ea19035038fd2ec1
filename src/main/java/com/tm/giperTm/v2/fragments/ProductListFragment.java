package com.tm.giperTm.v2.fragments;

/**
 * A category's products in the catalog tab: the featured product list (search, sort and facet
 * filter) narrowed to the category code.
 */
public class ProductListFragment extends FeaturedProductListFragment {

    public static ProductListFragment newInstance(String categoryCode, String categoryId, String categoryName) {
        ProductListFragment fragment = new ProductListFragment();
        fragment.setArguments(FeaturedProductListFragment.newInstance(categoryName, null, "categoryCode=" + categoryCode).getArguments());
        return fragment;
    }
}
