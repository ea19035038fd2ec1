package com.tm.giperTm.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.tm.giperTm.adapters.AvailableStoresAdapter;
import com.tm.giperTm.models.Availability;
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

    /**
     * newInstance hands the product over in a field, so a fragment that the system recreates gets
     * its availabilities back from its saved state. They are kept as JSON, as the server sent them.
     */
    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        if (product != null) outState.putString("availabilities", new Gson().toJson(product.getAvailabilities()));
        super.onSaveInstanceState(outState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (product == null && savedInstanceState != null && savedInstanceState.containsKey("availabilities")) {
            product = new Product();
            product.setAvailabilities(new Gson().fromJson(savedInstanceState.getString("availabilities"),
                    new TypeToken<ArrayList<Availability>>() {}.getType()));
        }
        RecyclerView recyclerView = new RecyclerView(inflater.getContext());
        recyclerView.setLayoutManager(new LinearLayoutManager(inflater.getContext()));
        // A product that did not come back with its availabilities shows an empty list.
        recyclerView.setAdapter(new AvailableStoresAdapter(getActivity(),
                product == null || product.getAvailabilities() == null ? new ArrayList<>() : product.getAvailabilities()));
        return recyclerView;
    }
}
