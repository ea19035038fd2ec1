/*
 * Lists the products of one order as data-bound rows and opens a product's details page when one
 * is tapped. The product's id and name are passed as extras. Products without an id are logged and
 * not opened.
 */
package com.tm.giperTm.adapters;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.tm.giperTm.R;
import com.tm.giperTm.activities.ProductDetailsActivity;
import com.tm.giperTm.databinding.ItemOrderProductBinding;
import com.tm.giperTm.models.OrderProduct;
import com.tm.giperTm.models.Product;
import com.tm.giperTm.utils.Utils;

import java.util.ArrayList;

public class OrderItemsAdapter extends RecyclerView.Adapter {

    private ArrayList<OrderProduct> items;
    private Context context;
    private LayoutInflater layoutInflater;

    public OrderItemsAdapter(Context context, ArrayList<OrderProduct> items) {
        this.items = items;
        this.context = context;

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Created lazily from the first parent and reused for all rows.
        if (layoutInflater == null) {
            layoutInflater = LayoutInflater.from(parent.getContext());
        }
        ItemOrderProductBinding itemOrderBinding = DataBindingUtil.inflate(layoutInflater, R.layout.item_order_product, parent, false);
        itemOrderBinding.setAdapter(this);

        return new OrderProductViewHolder(itemOrderBinding);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof OrderProductViewHolder) {
            OrderProduct orderProduct = items.get(position);

            ((OrderProductViewHolder) holder).binding.setItem(orderProduct);
        }
    }

    @Override
    public int getItemCount() {
        // A null list shows no rows.
        return items == null ? 0 : items.size();
    }

    public void onProductClick(Product product) {
        Utils.log("id: " + product.getId());

        // A product with no id cannot be opened, so the tap is ignored after the id is logged.
        if (product.getId() == null) {
            return;
        }

        Intent intent = new Intent(context, ProductDetailsActivity.class);
        intent.putExtra("productId", product.getId());
        // Assumes the product has a description; its name is passed under "productName".
        intent.putExtra("productName", product.getDescription().getName());
        context.startActivity(intent);
    }

    public class OrderProductViewHolder extends RecyclerView.ViewHolder {

        private final ItemOrderProductBinding binding;

        public OrderProductViewHolder(ItemOrderProductBinding itemBinding) {
            super(itemBinding.getRoot());

            this.binding = itemBinding;
        }
    }
}
