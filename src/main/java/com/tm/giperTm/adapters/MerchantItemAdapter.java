/*
 * Shows a cart's merchants as rows. Each row is bound to its MerchantItem and holds a nested
 * vertical list run by a new GroupedLineItemsAdapter. The context, the optional fragment, the
 * correction-dialog flag and this adapter are all handed to each nested adapter, so nested rows
 * can call back into removeItem. When the last merchant is removed, a hosting ShoppingCartActivity
 * or CartFragment is told to show its cart details with null. Tapping a merchant opens its store
 * page.
 */
package com.tm.giperTm.adapters;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.tm.giperTm.R;
import com.tm.giperTm.activities.MerchantStoreDetailActivity;
import com.tm.giperTm.activities.ShoppingCartActivity;
import com.tm.giperTm.databinding.ItemMerchantBinding;
import com.tm.giperTm.models.GroupedLineItem;
import com.tm.giperTm.models.MerchantItem;
import com.tm.giperTm.v2.fragments.CartFragment;

import java.util.ArrayList;

public class MerchantItemAdapter extends RecyclerView.Adapter {

    private ArrayList<MerchantItem> items;
    private Context context;
    /**
     * Null when the Context constructor is used. It is passed as it stands to every nested adapter
     * and checked with instanceof in removeItem.
     */
    private Fragment fragment;
    private LayoutInflater layoutInflater;
    /**
     * Copied into each nested adapter at bind time, so a change only reaches rows bound after the
     * call.
     */
    private boolean correctionDialog = false;

    public MerchantItemAdapter(Context context, ArrayList<MerchantItem> items) {
        this.items = items;
        this.context = context;
    }

    public MerchantItemAdapter(Fragment fragment, ArrayList<MerchantItem> items) {
        this.items = items;
        this.fragment = fragment;
        // The context is read once here, so it is whatever the fragment returns at construction
        // time.
        this.context = fragment.getContext();
    }

    public void setCorrectionDialog(boolean correctionDialog) {
        this.correctionDialog = correctionDialog;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Created lazily from the first parent and reused for every later row.
        if (layoutInflater == null) {
            layoutInflater = LayoutInflater.from(parent.getContext());
        }

        ItemMerchantBinding itemMerchantBinding = DataBindingUtil.inflate(layoutInflater, R.layout.item_merchant, parent, false);
        // Gives the row layout a reference to this adapter for its bindings, such as
        // onClickMerchant.
        itemMerchantBinding.setAdapter(this);

        return new MerchantItemViewHolder(itemMerchantBinding);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof MerchantItemViewHolder) {
            final MerchantItem item = items.get(position);

            // A merchant with a null or empty grouped line item list gets its item but no nested
            // adapter on its row.
            if (item.getGroupedLineItems() != null && item.getGroupedLineItems().size() > 0) {
                final MerchantItemViewHolder merchantItemViewHolder = (MerchantItemViewHolder) holder;
                merchantItemViewHolder.binding.setItem(item);

                ArrayList<GroupedLineItem> groupedLineItems = item.getGroupedLineItems();

                // A new nested adapter is built on every bind, so a recycled row never keeps the
                // previous merchant's products.
                GroupedLineItemsAdapter groupedLineItemsAdapter = new GroupedLineItemsAdapter(context, groupedLineItems, item, this, fragment);


                merchantItemViewHolder.recycler_view_list.setHasFixedSize(true);

                groupedLineItemsAdapter.setCorrectionDialog(correctionDialog);

                LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false);
                merchantItemViewHolder.recycler_view_list.setLayoutManager(linearLayoutManager);

                Drawable dividerDrawable = ContextCompat.getDrawable(context, R.drawable.item_divider);
                DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(context,
                        LinearLayoutManager.VERTICAL);
                dividerItemDecoration.setDrawable(dividerDrawable);
                // The decoration stays on the nested list when its row is recycled, so it is added
                // only once per list. Adding it on every bind would stack dividers.
                if (merchantItemViewHolder.recycler_view_list.getItemDecorationCount() == 0) {
                    merchantItemViewHolder.recycler_view_list.addItemDecoration(dividerItemDecoration);
                }

                merchantItemViewHolder.recycler_view_list.setAdapter(groupedLineItemsAdapter);

            } else {
                ((MerchantItemViewHolder) holder).binding.setItem(item);
                ((MerchantItemViewHolder) holder).recycler_view_list.setAdapter(null);
            }

        }
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty rather than failing.
        return items == null ? 0 : items.size();
    }

    /**
     * Removes by equals and then redraws all rows. At zero items, every host that matches is
     * notified: both hosts if both the context and the fragment match.
     */
    public void removeItem(MerchantItem item) {
        items.remove(item);
        notifyDataSetChanged();
        if (items.size()==0){
            if (context instanceof ShoppingCartActivity){
                ((ShoppingCartActivity) context).showCartDetails(null);
            }

            if (fragment instanceof CartFragment){
                ((CartFragment) fragment).showCartDetails(null);
            }

        }
    }

    public void onClickMerchant(MerchantItem item) {
        Intent intent = new Intent(context, MerchantStoreDetailActivity.class);
        // Assumes the item has a store; the store's id travels as the "storeId" extra.
        intent.putExtra("storeId", item.getStore().getId());
        context.startActivity(intent);
    }

    public class MerchantItemViewHolder extends RecyclerView.ViewHolder {
        /**
         * The nested product list, taken from the binding's productRecyclerView view.
         */
        protected RecyclerView recycler_view_list;
        private final ItemMerchantBinding binding;

        public MerchantItemViewHolder(ItemMerchantBinding itemBinding) {
            super(itemBinding.getRoot());

            recycler_view_list = itemBinding.productRecyclerView;
            this.binding = itemBinding;
        }
    }
}
