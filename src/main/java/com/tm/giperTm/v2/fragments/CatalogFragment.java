/*
 * Hosts a tabbed ViewPager whose pages come from CatalogViewPagerAdapter, with the tabs bound to
 * the pager so they follow its pages and titles. The context stored in onAttach is handed to the
 * adapter when the view is created.
 */
package com.tm.giperTm.v2.fragments;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.tm.giperTm.R;
import com.tm.giperTm.v2.adapters.CatalogViewPagerAdapter;

public class CatalogFragment extends Fragment {

    private Context mActivity;
    private ViewPager viewPager;

    public CatalogFragment() {
        // Required empty public constructor
    }

    public static CatalogFragment newInstance() {
        return new CatalogFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_catalog, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initCatalog(view);
    }

    private void initCatalog(View view) {
        viewPager = view.findViewById(R.id.view_pager);
        TabLayout mTabLayout = view.findViewById(R.id.tabs);
        // The child fragment manager makes the pages belong to this fragment rather than to the
        // activity.
        CatalogViewPagerAdapter adapter = new CatalogViewPagerAdapter(getChildFragmentManager(),mActivity);
        viewPager.setAdapter(adapter);
        // Keeps two pages on either side of the current one alive, so switching between nearby
        // tabs does not recreate them.
        viewPager.setOffscreenPageLimit(2);
        mTabLayout.setupWithViewPager(viewPager);
    }

    @Override
    public void onAttach(Context mActivity) {
        super.onAttach(mActivity);
        this.mActivity = mActivity;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        this.mActivity = null;
    }
}
