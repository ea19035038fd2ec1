/*
 * Shows the size values of one variant option as data-bound cells and forwards a tapped value to a
 * selection listener. It works like VariantOptValColorAdapter but inflates
 * item_variant_opt_size_val. Each cell's binding holds the VariantOptVal and this adapter. A click
 * goes to onClickItem, which logs the text and calls OptValSelectedListener if one was given.
 * VariantOptVerticalAdapter creates it for each option without color.
 */
package com.tm.giperTm.v2.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.tm.giperTm.R;
import com.tm.giperTm.databinding.ItemVariantOptSizeValBinding;
import com.tm.giperTm.utils.Utils;
import com.tm.giperTm.v2.interfaces.OptValSelectedListener;
import com.tm.giperTm.v2.models.VariantOptVal;

import java.util.ArrayList;

public class VariantOptValSizeAdapter extends RecyclerView.Adapter {

    private LayoutInflater layoutInflater;
    private ArrayList<VariantOptVal> items;
    private Context context;
    /**
     * Optional; when it is null, clicks are only logged.
     */
    private OptValSelectedListener listener;

    public VariantOptValSizeAdapter(ArrayList<VariantOptVal> items, Context context, OptValSelectedListener listener) {
        this.context = context;
        this.listener = listener;
        this.items = items;
        // Stable ids here are simply positions; see getItemId.
        this.setHasStableIds(true);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // One inflater is made from the parent's context and reused for every cell.
        if (layoutInflater == null) {
            layoutInflater = LayoutInflater.from(parent.getContext());
        }
        //инфлатим байнер с кастомными настройками
        ItemVariantOptSizeValBinding binding = DataBindingUtil.inflate(
                layoutInflater,
                R.layout.item_variant_opt_size_val,
                parent,
                false
        );
        // Gives the cell layout a route to onClickItem through the binding's adapter variable.
        binding.setAdapter(this);
        return new OptValSizeViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Only OptValSizeViewHolder is ever created, so this branch always runs.
        if (holder instanceof OptValSizeViewHolder) {
            VariantOptVal optVal = items.get(position);
            ((OptValSizeViewHolder) holder).binding.setItem(optVal);
        }
    }

    @Override
    public int getItemCount() {
        // Null values count as an empty list.
        return items == null ? 0 : items.size();
    }

    /**
     * This holder holds the size-value binding.
     */
    public class OptValSizeViewHolder extends RecyclerView.ViewHolder {

        private final ItemVariantOptSizeValBinding binding;

        public OptValSizeViewHolder(@NonNull ItemVariantOptSizeValBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }

    /**
     * The value is forwarded as it was bound; the adapter keeps no record of which value is
     * selected.
     */
    public void onClickItem(VariantOptVal item) {
        Utils.log("clicked: " + item.getText());
        if (listener != null) {
            listener.onSelectOptVal(item);
        }
    }

    @Override
    public long getItemId(int position) {
        // Position doubles as the id, so ids are 0 to size minus 1 within this list.
        return position;
    }
}
