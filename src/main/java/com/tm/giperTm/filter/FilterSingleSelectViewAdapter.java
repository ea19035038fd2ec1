/*
 * Binds filter attribute values to data-bound single-choice rows. The list belongs to the caller
 * and is shared by reference. Each row binding receives the adapter so that the layout can reach
 * onItemClick, which selects the clicked value, clears all the others and reports a new selection
 * to the listener, together with the option code and the "radio" kind.
 */
package com.tm.giperTm.filter;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.tm.giperTm.R;
import com.tm.giperTm.databinding.ItemFilterSingleSelectBinding;
import com.tm.giperTm.interfaces.FilterOptionValueListener;

import java.util.ArrayList;

public class FilterSingleSelectViewAdapter extends RecyclerView.Adapter {
    private final FilterOptionValueListener mListener;
    /**
     * Created lazily from the first parent's context and reused for every later row.
     */
    private LayoutInflater layoutInflater;
    private ArrayList<FilterAttributeValue> attributeArrayList;
    private String optionCode;

    public FilterSingleSelectViewAdapter(ArrayList<FilterAttributeValue> attributeValues, FilterOptionValueListener listener, String optionCode) {
        mListener = listener;
        attributeArrayList = attributeValues;
        this.optionCode = optionCode;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (layoutInflater == null) {
            layoutInflater = LayoutInflater.from(parent.getContext());
        }
        ItemFilterSingleSelectBinding binding = DataBindingUtil.inflate(layoutInflater, R.layout.item_filter_single_select, parent, false);
        binding.setAdapter(this);
        return new FilterSingleSelectViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof FilterSingleSelectViewHolder) {
            FilterAttributeValue filterAttributeValue = attributeArrayList.get(position);
            FilterSingleSelectViewHolder pHolder = (FilterSingleSelectViewHolder) holder;
            pHolder.binding.setFilterValue(filterAttributeValue);
        }
    }

    /**
     * Matching uses equals, so FilterAttributeValue's equality decides which entry is kept, and
     * every other entry is deselected. A click on a value that is already selected only clears the
     * others and reports nothing. For example, with B selected, a click on C sets C, clears B and
     * reports C. No notify call follows; only the flags on the objects change.
     */
    public void onItemClick(FilterAttributeValue filterAttributeValue) {
        for (FilterAttributeValue attributeValue : attributeArrayList) {
            if (attributeValue.equals(filterAttributeValue)) {
                if (!filterAttributeValue.isSelected()) {
                    filterAttributeValue.setSelected(true);
                    mListener.onFilterAttributeValueSelected(filterAttributeValue, optionCode, "radio");
                }
            } else {
                attributeValue.setSelected(false);
            }
        }

    }

    @Override
    public int getItemCount() {
        // Unlike the multi-select adapter, this one treats a null list as empty.
        return attributeArrayList == null ? 0 : attributeArrayList.size();
    }

    /**
     * Keeps the row binding so that onBindViewHolder can set the row's value directly.
     */
    public class FilterSingleSelectViewHolder extends RecyclerView.ViewHolder {
        private final ItemFilterSingleSelectBinding binding;

        public FilterSingleSelectViewHolder(ItemFilterSingleSelectBinding itemBinding) {
            super(itemBinding.getRoot());
            binding = itemBinding;
        }
    }
}
