/*
 * Shows child orders as rows, each with a nested vertical list of product groups. Each row is
 * bound through data binding, and the row's binding also receives this adapter. onBindViewHolder
 * builds a fresh product-group adapter for every bind and clears it for orders that have no
 * groups. onMoreButtonClick opens a popup menu only for cancelable orders. Choosing cancel from
 * that menu hands the order id to the hosting OrderDetailsActivity, so the context passed in must
 * be that activity.
 */
package com.tm.giperTm.adapters;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.PopupMenu;
import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.tm.giperTm.R;
import com.tm.giperTm.activities.OrderDetailsActivity;
import com.tm.giperTm.databinding.ItemChildOrderBinding;
import com.tm.giperTm.models.ChildOrderItem;
import com.tm.giperTm.models.OrderProductGroup;

import java.util.ArrayList;

public class ChildOrderItemAdapter extends RecyclerView.Adapter {
    private Context context;
    private ArrayList<ChildOrderItem> items;
    private LayoutInflater layoutInflater;

    public ChildOrderItemAdapter(Context context, ArrayList<ChildOrderItem> items) {
        this.items = items;
        this.context = context;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The inflater is created once from the first parent's context and reused for every later
        // row.
        if (layoutInflater == null) {
            layoutInflater = LayoutInflater.from(parent.getContext());
        }

        ItemChildOrderBinding binding = DataBindingUtil.inflate(layoutInflater, R.layout.item_child_order, parent, false);
        // Exposes this adapter to the row layout as a binding variable, alongside the item set
        // during bind.
        binding.setAdapter(this);
        return new ChildOrderItemViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        if (holder instanceof ChildOrderItemViewHolder) {
            final ChildOrderItem item = items.get(position);
            final ChildOrderItemViewHolder viewHolder = (ChildOrderItemViewHolder) holder;
            viewHolder.binding.setItem(item);
            // Items with a null or empty group list get their item bound and an empty nested list.
            if(item.getOrderProductGroups()==null || item.getOrderProductGroups().size()<=0){
                // Holders are recycled, so the nested adapter must be cleared here, or a previous
                // order's groups would stay visible under this one.
                viewHolder.recycler_view_list.setAdapter(null);
                return;
            }

            ArrayList<OrderProductGroup> orderProductGroups = item.getOrderProductGroups();
            // A new nested adapter is built on every bind, wrapping the order's own group list.
            OrderProductGroupAdapter adapter = new OrderProductGroupAdapter(context, orderProductGroups);
            viewHolder.recycler_view_list.setHasFixedSize(true);
            viewHolder.recycler_view_list.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));

            // Add item separator
            Drawable dividerDrawable = ContextCompat.getDrawable(context, R.drawable.item_divider);
            DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(context, DividerItemDecoration.VERTICAL);
            dividerItemDecoration.setDrawable(dividerDrawable);
            // The same nested RecyclerView is rebound many times, so the divider is added only on
            // the first bind; without this check each rebind would stack another divider. On later
            // binds the decoration built above is simply dropped.
            if (viewHolder.recycler_view_list.getItemDecorationCount() == 0) {
                viewHolder.recycler_view_list.addItemDecoration(dividerItemDecoration);
            }
            viewHolder.recycler_view_list.setAdapter(adapter);
        }
    }

    @Override
    public int getItemCount() {
        // A null list is treated as an empty one.
        return items == null ? 0 : items.size();
    }

    public void onMoreButtonClick(View v, final ChildOrderItem item) {
        if (item == null)
            return;

        PopupMenu popup = new PopupMenu(context, v);

        // Non-cancelable orders get no menu at all, so nothing is shown for them.
        if(!item.isCancelable())
            return;

        popup.setOnMenuItemClickListener(menuItem -> {
            switch (menuItem.getItemId()) {
                case R.id.action_cancel:
                    ((OrderDetailsActivity) context).showDialog(item.getId());
                    break;
            }
            // The click is reported as handled for every menu item, including ids with no case.
            return true;
        });
        popup.inflate(R.menu.menu_order_item);
        popup.show();
    }

    /**
     * View holder class
     */
    public class ChildOrderItemViewHolder extends RecyclerView.ViewHolder {
        private final ItemChildOrderBinding binding;
        /**
         * Shortcut to the binding's productRecyclerView, the list that onBindViewHolder fills.
         */
        RecyclerView recycler_view_list;

        ChildOrderItemViewHolder(ItemChildOrderBinding itemBinding) {
            super(itemBinding.getRoot());
            recycler_view_list = itemBinding.productRecyclerView;
            binding = itemBinding;
        }
    }
}
