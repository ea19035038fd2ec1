/*
 * Shows a list of filter attribute values as data-bound rows, each of which can be toggled on its
 * own. The adapter keeps the caller's list by reference, so items added to that list appear once
 * the adapter is notified. Each row binding also receives the adapter, which lets the row layout
 * reach onItemClick. That method flips the value's selected flag and reports the value to the
 * listener, together with the option code and the "select" kind.
 */
package com.tm.giperTm.filter;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.tm.giperTm.R;
import com.tm.giperTm.databinding.ItemFilterMultiSelectBinding;
import com.tm.giperTm.interfaces.FilterOptionValueListener;

import java.util.ArrayList;

public class FilterMultiSelectViewAdapter extends RecyclerView.Adapter {
    private final FilterOptionValueListener mListener;
    /**
     * Created lazily from the first parent's context and reused for every later row.
     */
    private LayoutInflater layoutInflater;
    private ArrayList<FilterAttributeValue> attributeArrayList;
    /**
     * Passed unchanged to the listener with every toggle, so the receiver knows which option the
     * value belongs to.
     */
    private String optionCode;

    public FilterMultiSelectViewAdapter(ArrayList<FilterAttributeValue> attributeValues, FilterOptionValueListener listener, String optionCode) {
        mListener = listener;
        attributeArrayList = attributeValues;
        this.optionCode = optionCode;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (layoutInflater == null) {
            layoutInflater = LayoutInflater.from(parent.getContext());
        }
        ItemFilterMultiSelectBinding binding = DataBindingUtil.inflate(layoutInflater, R.layout.item_filter_multi_select, parent, false);
        binding.setAdapter(this);
        return new FilterMultiSelectViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof FilterMultiSelectViewHolder) {
            FilterAttributeValue filterAttributeValue = attributeArrayList.get(position);
            FilterMultiSelectViewHolder pHolder = (FilterMultiSelectViewHolder) holder;
            pHolder.binding.setFilterValue(filterAttributeValue);
        }
    }

    public void onItemClick(FilterAttributeValue filterAttributeValue) {
        // Flips the flag on the bound object itself, and no notify call follows, so the listener
        // receives the value already flipped.
        filterAttributeValue.setSelected(!filterAttributeValue.isSelected());
        mListener.onFilterAttributeValueSelected(filterAttributeValue, optionCode, "select");
    }

    @Override
    public int getItemCount() {
        // There is no null check, so the list passed to the constructor must not be null.
        return attributeArrayList.size();
    }

    /**
     * Keeps the row binding so that onBindViewHolder can set the row's value without looking up
     * views.
     */
    public class FilterMultiSelectViewHolder extends RecyclerView.ViewHolder  {
        private final  ItemFilterMultiSelectBinding binding;

        public FilterMultiSelectViewHolder(ItemFilterMultiSelectBinding itemBinding) {
            super(itemBinding.getRoot());
            binding = itemBinding;
        }
    }
}
