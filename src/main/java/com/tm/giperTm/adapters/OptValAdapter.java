/*
 * Lists option values as data-bound rows and forwards a tapped value to an OptionClickListener set
 * from outside. Each row's layout gets this adapter so it can call onOptionClick. With no listener
 * set, taps do nothing.
 */
package com.tm.giperTm.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.tm.giperTm.R;
import com.tm.giperTm.activities.OptionClickListener;
import com.tm.giperTm.databinding.ItemOptvalBinding;
import com.tm.giperTm.models.OptVal;

import java.util.ArrayList;

public class OptValAdapter extends RecyclerView.Adapter {

    private ArrayList<OptVal> items;
    private Context context;
    private LayoutInflater layoutInflater;

    public void setOptionClickListener(OptionClickListener optionClickListener) {
        this.optionClickListener = optionClickListener;
    }

    /**
     * Null until setOptionClickListener is called. It is read on each click, so a listener set or
     * replaced later takes effect at once.
     */
    private OptionClickListener optionClickListener;

    public OptValAdapter(Context context, ArrayList<OptVal> items) {
        this.items = items;
        this.context = context;

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Created once from the first parent and reused for all rows.
        if (layoutInflater == null) {
            layoutInflater = LayoutInflater.from(parent.getContext());
        }
        ItemOptvalBinding itemOptValBinding = DataBindingUtil.inflate(layoutInflater, R.layout.item_optval, parent, false);
        itemOptValBinding.setAdapter(this);

        return new OptViewHolder(itemOptValBinding);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof OptViewHolder) {
            OptVal item = items.get(position);
            ((OptViewHolder) holder).binding.setItem(item);
        }
    }

    @Override
    public int getItemCount() {
        // A null list shows no rows instead of failing.
        return items == null ? 0 : items.size();
    }

    public void onOptionClick(OptVal optVal) {
        if (optionClickListener != null) {
            optionClickListener.onOptionClick(optVal);
        }
    }

    public class OptViewHolder extends RecyclerView.ViewHolder {


        private final ItemOptvalBinding binding;

        public OptViewHolder(ItemOptvalBinding itemBinding) {
            super(itemBinding.getRoot());

            this.binding = itemBinding;

        }
    }
}
