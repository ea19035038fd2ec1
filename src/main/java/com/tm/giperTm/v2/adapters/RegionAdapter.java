/*
 * Shows regions as data-bound rows inside a dialog fragment. When a row calls onClickItem, the
 * adapter closes the search view, reports the region to the listener and dismisses the dialog. The
 * search view, listener and fragment may each be null, and a null one is skipped.
 */
package com.tm.giperTm.v2.adapters;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.SearchView;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.tm.giperTm.R;
import com.tm.giperTm.databinding.ItemRegionBinding;
import com.tm.giperTm.v2.interfaces.RegionSelectedListener;
import com.tm.giperTm.v2.realmModels.Region;

import java.util.ArrayList;

public class RegionAdapter extends RecyclerView.Adapter {
    private ArrayList<Region> items;
    private DialogFragment fragment;
    private LayoutInflater layoutInflater;
    private RegionSelectedListener regionSelectedListener;
    private SearchView searchView;


    public RegionAdapter(DialogFragment fragment, ArrayList<Region> bannerList, RegionSelectedListener regionSelectedListener, SearchView searchView) {
        this.items = bannerList;
        this.fragment = fragment;
        this.regionSelectedListener = regionSelectedListener;
        this.searchView = searchView;
        // Stable ids are on, with each row's id coming from getItemId below, which is its
        // position.
        setHasStableIds(true);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (layoutInflater == null) {
            layoutInflater = LayoutInflater.from(parent.getContext());
        }
        ItemRegionBinding binding = DataBindingUtil.inflate(layoutInflater, R.layout.item_region, parent, false);
        binding.setAdapter(this);
        return new RegionViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof RegionViewHolder) {
            Region itemList = items.get(position);
            ((RegionViewHolder) holder).binding.setItem(itemList);
        }
    }

    @Override
    public int getItemCount() {
        // A null list is shown as zero rows.
        return items == null ? 0 : items.size();
    }

    /**
     * Order matters: the search view collapses and the listener gets the region before the dialog
     * is dismissed.
     */
    public void onClickItem(Region region) {
        if (searchView != null)
            searchView.onActionViewCollapsed();
        if (regionSelectedListener != null)
            regionSelectedListener.onRegionSelected(region);
        if (fragment != null)
            fragment.dismiss();
    }

    @Override
    public long getItemId(int position) {
        return position;
    }


    public class RegionViewHolder extends RecyclerView.ViewHolder {
        private final ItemRegionBinding binding;

        public RegionViewHolder(ItemRegionBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
