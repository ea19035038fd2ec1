/*
 * Shows a list of order product groups, where each row holds its own nested vertical list of order
 * products. onCreateViewHolder inflates a data-bound row and gives its binding this adapter.
 * onBindViewHolder sets the group on the binding. When the group has products, it also gives the
 * row's inner RecyclerView a new OrderItemsAdapter, a layout manager and a divider chosen by the
 * group's type. onProductClick opens the product details screen for any product whose id is not
 * null.
 */
package com.tm.giperTm.adapters;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.tm.giperTm.R;
import com.tm.giperTm.activities.ProductDetailsActivity;
import com.tm.giperTm.databinding.ItemOrderProductGroupBinding;
import com.tm.giperTm.models.OrderProduct;
import com.tm.giperTm.models.OrderProductGroup;
import com.tm.giperTm.models.Product;

import java.util.ArrayList;

public class OrderProductGroupAdapter extends RecyclerView.Adapter{

    /**
     * Created lazily from the first parent's context and reused for every later row.
     */
    private LayoutInflater layoutInflater;
    private ArrayList<OrderProductGroup> items;
    private Context context;

    /**
     * The list is kept by reference, so changes to it show only after the caller notifies this
     * adapter.
     */
    public OrderProductGroupAdapter(Context context, ArrayList<OrderProductGroup> items) {
        this.items = items;
        this.context = context;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        ItemOrderProductGroupBinding binding;
        if(layoutInflater == null) {
            layoutInflater = LayoutInflater.from(parent.getContext());
        }

        binding = DataBindingUtil.inflate(layoutInflater, R.layout.item_order_product_group, parent, false);
        // Gives the row's binding a reference to this adapter, so the layout can call its public
        // methods such as onProductClick.
        binding.setAdapter(this);
        return new OrderProductGroupViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if(holder instanceof OrderProductGroupViewHolder){
            OrderProductGroup item = items.get(position);

            // A group with a null or empty product list still gets its item binding, but no
            // nested adapter.
            if(item.getOrderProducts() != null && item.getOrderProducts().size()>0){
                OrderProductGroupViewHolder vh = (OrderProductGroupViewHolder) holder;
                vh.binding.setItem(item);

                ArrayList<OrderProduct> orderProducts = item.getOrderProducts();

                // A new inner adapter and layout manager are built on every bind, so a recycled
                // row always shows the products of the group now at this position.
                OrderItemsAdapter productsAdapter = new OrderItemsAdapter(context, orderProducts);
                vh.recycler_view_product_group.setHasFixedSize(true);

// use a linear layout manager
                RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false);
                vh.recycler_view_product_group.setLayoutManager(layoutManager);

                Drawable divider = null;
                // The type comparison ignores case. Both "standard" and "STANDARD" get
                // item_divider, and any other type gets item_divider2.
                if(item.getType().equalsIgnoreCase("STANDARD")) {
                    divider = ContextCompat.getDrawable(context, R.drawable.item_divider);
                }else{
                    divider = ContextCompat.getDrawable(context, R.drawable.item_divider2);
                }
                DividerItemDecoration itemDecoration = new DividerItemDecoration(context, DividerItemDecoration.VERTICAL);
                itemDecoration.setDrawable(divider);
                // Recycled holders keep the decorations from earlier binds. Clearing them first
                // stops dividers from piling up and leaves exactly one.
                while(vh.recycler_view_product_group.getItemDecorationCount() > 0) {
                    vh.recycler_view_product_group.removeItemDecorationAt(0);
                }
                vh.recycler_view_product_group.addItemDecoration(itemDecoration);
                vh.recycler_view_product_group.setAdapter(productsAdapter);
            }else{
                OrderProductGroupViewHolder vh = (OrderProductGroupViewHolder) holder;
                vh.binding.setItem(item);
                // Detaching the inner adapter stops a recycled row from still showing the products
                // of a group it showed before.
                vh.recycler_view_product_group.setAdapter(null);
            }
        }
    }

    @Override
    public int getItemCount() {
        return (items == null) ? 0 : items.size();
    }

    /**
     * Products with a null id are ignored. Otherwise the id and the description name go to
     * ProductDetailsActivity as "productId" and "productName".
     */
    public void onProductClick(Product product){
        if(product.getId() == null){
            return;
        }
        Intent intent = new Intent(context, ProductDetailsActivity.class);
        intent.putExtra("productId", product.getId());
        intent.putExtra("productName", product.getDescription().getName());
        context.startActivity(intent);
    }

    //region view holder's

    public class OrderProductGroupViewHolder extends RecyclerView.ViewHolder{

        private final ItemOrderProductGroupBinding binding;

        /**
         * Cached from the binding so that bind steps can reach the inner list directly.
         */
        private RecyclerView recycler_view_product_group;
        public OrderProductGroupViewHolder(ItemOrderProductGroupBinding v) {
            super(v.getRoot());


            recycler_view_product_group = v.productGroupRecyclerView;

            binding = v;
        }
    }


    //endregion
}
