/*
 * Lists the options of a product variant, each with its own horizontal row of values. For every
 * VariantOpt, onBindViewHolder binds the option to an item_variant_opt_vertical row. It then fills
 * that row's horizontalRecyclerView with a new adapter: VariantOptValColorAdapter when
 * isHasColor() is true, otherwise VariantOptValSizeAdapter. Both get the option's values, the
 * context and the current listener. A value selected in any nested row therefore reaches the one
 * OptValSelectedListener set through setListener.
 */
package com.tm.giperTm.v2.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.tm.giperTm.R;
import com.tm.giperTm.databinding.ItemVariantOptVerticalBinding;
import com.tm.giperTm.v2.interfaces.OptValSelectedListener;
import com.tm.giperTm.v2.models.VariantOpt;

import java.util.ArrayList;

/**
 * Класс адаптера для объектов VariantOpt
 */
public class VariantOptVerticalAdapter extends RecyclerView.Adapter {

    private static final int TYPE_STANDARD = 0;
    private static final int TYPE_BANNER = 1;

    private ArrayList<VariantOpt> items;
    private LayoutInflater layoutInflater;
    /**
     * Read at bind time and copied into each nested adapter, so it should be set before rows are
     * bound.
     */
    private OptValSelectedListener listener;

    /**
     * Rows bound before this call keep the old listener in their nested adapters until they are
     * rebound.
     */
    public void setListener(OptValSelectedListener listener) {
        this.listener = listener;
    }

    private Context context;

    public VariantOptVerticalAdapter(Context context, ArrayList<VariantOpt> items) {
        this.items = items;
        this.context = context;
        // Stable ids are on, with the position used as the id in getItemId.
        this.setHasStableIds(true);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Created once from the parent's context and reused.
        if (layoutInflater == null) {
            layoutInflater = LayoutInflater.from(parent.getContext());
        }
        //инфлатим байнер с кастомными настройками
        ItemVariantOptVerticalBinding binding = DataBindingUtil.inflate(
                layoutInflater,
                R.layout.item_variant_opt_vertical,
                parent,
                false
        );

        // Unlike the value adapters, this binding gets no adapter reference; clicks are handled
        // inside the nested adapters.
        return new MainVerticalViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof MainVerticalViewHolder) {
            VariantOpt item = items.get(position);
            // The branch decides which nested adapter and cell layout are used. For example, an
            // option with isHasColor() true gets color cells, and any other option gets size
            // cells.
            if (item.isHasColor()) {
                ((MainVerticalViewHolder) holder).binding.setItem(item);

                // A new nested adapter is made on every bind, so a recycled row always shows the
                // values of its current option.
                VariantOptValColorAdapter colorAdapter = new VariantOptValColorAdapter(item.getVariantOptvals(), context , listener);
                ((MainVerticalViewHolder) holder).binding.horizontalRecyclerView.setHasFixedSize(true); //не слежу за перестановкой за время жизни списка
                ((MainVerticalViewHolder) holder).binding.horizontalRecyclerView.setAdapter(colorAdapter);
            } else {
                ((MainVerticalViewHolder) holder).binding.setItem(item);

                VariantOptValSizeAdapter sizeAdapter = new VariantOptValSizeAdapter(item.getVariantOptvals(), context , listener);
                ((MainVerticalViewHolder) holder).binding.horizontalRecyclerView.setHasFixedSize(true); //не слежу за перестановкой за время жизни списка
                ((MainVerticalViewHolder) holder).binding.horizontalRecyclerView.setAdapter(sizeAdapter);
            }

        }
    }

    @Override
    public int getItemCount() {
        // A null options list gives zero rows.
        return items == null ? 0 : items.size();
    }

    /**
     * Static, because the holder needs nothing from the enclosing adapter.
     */
    public static class MainVerticalViewHolder extends RecyclerView.ViewHolder {

        private final ItemVariantOptVerticalBinding binding;

        public MainVerticalViewHolder(@NonNull ItemVariantOptVerticalBinding binding) {
            super(binding.getRoot());
            this.binding = binding;

        }

    }


    @Override
    public long getItemId(int position) {
        // The position is returned as the id, so ids stay unique within this list but move with
        // the rows if the list is reordered.
        return position;
    }
}
