package com.tm.giperTm.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.tm.giperTm.adapters.AvailableStoresAdapter;
import com.tm.giperTm.models.Product;

import java.util.ArrayList;

/**
 * The product's "stores" tab: one row per availability, each with its store and price.
 */
public class AvailableStoresFragment extends Fragment {

    private Product product;

    public static AvailableStoresFragment newInstance(Product product) {
        AvailableStoresFragment fragment = new AvailableStoresFragment();
        fragment.product = product;
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        RecyclerView recyclerView = new RecyclerView(inflater.getContext());
        recyclerView.setLayoutManager(new LinearLayoutManager(inflater.getContext()));
        // A product that did not come back with its availabilities shows an empty list.
        recyclerView.setAdapter(new AvailableStoresAdapter(getActivity(),
                product == null || product.getAvailabilities() == null ? new ArrayList<>() : product.getAvailabilities()));
        return recyclerView;
    }
}
