/*
 * Supplies a strip of data-bound featured image cells, one per product, to a RecyclerView. A
 * Handler task steps current_pos forward and smooth-scrolls to it, then posts itself again with a
 * delay that grows and resets inside a fixed band; startAutoScroll and stopAutoScroll control that
 * chain. Taps come back from the bound layout to onProductClick, which opens product details, a
 * category list, a web page or a filtered featured list.
 */
package com.tm.giperTm.adapters;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.webkit.URLUtil;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.tm.giperTm.R;
import com.tm.giperTm.activities.FeaturedProductListActivity;
import com.tm.giperTm.activities.ProductDetailsActivity;
import com.tm.giperTm.activities.ProductListActivity;
import com.tm.giperTm.activities.WebViewActivity;
import com.tm.giperTm.databinding.ItemFeaturedChildImageBinding;
import com.tm.giperTm.filter.FilterValues;
import com.tm.giperTm.models.Product;
import com.tm.giperTm.realmModels.Category;
import com.tm.giperTm.utils.Utils;

import io.realm.Realm;

import java.util.ArrayList;

public class FeaturedItemsWithImageAdapter extends RecyclerView.Adapter {
    private Context context;
    private RecyclerView recyclerView;
    private ArrayList<Product> items;
    private LayoutInflater layoutInflater;

    /**
     * Auto-scroll target; it wraps to 0 after the last item.
     */
    private int current_pos = 0;
    private Handler mHandler = new Handler();
    /**
     * Delay in ms; from the default 5000 the posted delays run 6000, 7200, 8640 and 10368, after
     * which the value exceeds 10000, drops to 5000 and the cycle restarts at 6000.
     */
    private double scrollInterval = 5000;
    private double maxInterval = 10000;

    /**
     * Keeps its binding so onBindViewHolder can set the product directly.
     */
    public static class FeaturedItemsImageViewHolder extends RecyclerView.ViewHolder {

        private final ItemFeaturedChildImageBinding binding;

        public FeaturedItemsImageViewHolder(ItemFeaturedChildImageBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }

    public FeaturedItemsWithImageAdapter(Context context, ArrayList<Product> items) {
        this.items = items;
        this.context = context;
    }

    public void setScrollInterval(double scrollInterval) {
        this.scrollInterval = scrollInterval;
    }

    /**
     * Without a RecyclerView, auto-scroll still advances current_pos but nothing scrolls.
     */
    public void setRecyclerView(RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
    }

    // scrolls to the next position and reschedules itself
    private Runnable mHandlerTask = new Runnable() {
        @Override
        public void run() {
            try {
                scrollToNext();
                mHandler.postDelayed(mHandlerTask, (long) scrollInterval);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };

    private void scrollToNext() {
        if (current_pos < getItemCount() - 1) {
            current_pos++;
        } else {
            current_pos = 0;
        }

        if (recyclerView != null) {
            recyclerView.smoothScrollToPosition(current_pos);
        }

        if (scrollInterval > maxInterval) //simple speed control
            scrollInterval = 5000;
        scrollInterval = scrollInterval * 1.2;//slow down
    }

    /**
     * Clears any pending step first so repeated calls never stack chains, and starts only with two
     * or more items; the first scroll happens at once.
     */
    public void startAutoScroll() {
        stopAutoScroll();
        if(items != null && items.size() >1) {
            mHandlerTask.run();
        }
    }

    public void stopAutoScroll(){
        // Passing null removes every callback and message posted to this handler, which already
        // includes mHandlerTask.
        mHandler.removeCallbacksAndMessages(null);
        mHandler.removeCallbacks(mHandlerTask);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        if (layoutInflater == null) {
            layoutInflater = LayoutInflater.from(parent.getContext());
        }

        // Every position uses the same image layout, so viewType is not consulted.
        ItemFeaturedChildImageBinding binding = DataBindingUtil.inflate(layoutInflater,
                R.layout.item_featured_child_image, parent, false);
        binding.setAdapter(this);

        return new FeaturedItemsImageViewHolder(binding);

    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof FeaturedItemsImageViewHolder) {

            Product item = items.get(position);
            FeaturedItemsImageViewHolder viewHolder = (FeaturedItemsImageViewHolder) holder;
            viewHolder.binding.setItem(item);
        }
    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }

    /**
     * Routes a tap like the grid adapter, except that filter params holding a web address open in
     * a web view.
     */
    public void onProductClick(Product product) {

        if (product.getProductRelationshipId() == null) {

            Intent intent = new Intent(context, ProductDetailsActivity.class);
            intent.putExtra("productId", product.getId());
            // The name comes from getDescription(), so a product reaching this branch needs a
            // description.
            intent.putExtra("productName", product.getDescription().getName());
            context.startActivity(intent);

        } else if (product.getCategoryCode() != null) {
            // The Realm is closed only after the category's fields have been copied into the
            // intent, because a managed object can't be read after close.
            Realm realm = Realm.getDefaultInstance();
            try {
                Category category = realm.where(Category.class).equalTo("code", product.getCategoryCode()).findFirst();
                if (category != null) {
                    startProductListActivity(category, Utils.parseParamsToFilterValues(product.getFilterParams()));
                }
            } finally {
                if (realm != null) {
                    realm.close();
                }
            }
        } else {
            if (product.getFilterParams() != null) {
                // Filter params that are an http or https URL open in WebViewActivity; any other
                // value is passed as filter parameters to FeaturedProductListActivity, titled from
                // the description name.
                boolean isHttpLink = URLUtil.isHttpUrl(product.getFilterParams());
                boolean isHttpsLink = URLUtil.isHttpsUrl(product.getFilterParams());

                if(isHttpLink || isHttpsLink){
                    Intent intent = new Intent(context, WebViewActivity.class);
                    intent.putExtra("url", product.getFilterParams());
                    intent.putExtra("title", product.getDescription().getName());
                    context.startActivity(intent);
                }
                else {
                    Intent intent = new Intent(context, FeaturedProductListActivity.class);
                    intent.putExtra("filterParams", product.getFilterParams());
                    intent.putExtra("title", product.getDescription().getName());
                    context.startActivity(intent);
                }
            }
        }

    }

    /**
     * Passes the category's code, name and id together with the parsed filter values to the
     * product list.
     */
    private void startProductListActivity(Category cat, FilterValues fv) {
        Intent intent = new Intent(context, ProductListActivity.class);
        intent.putExtra("categoryCode", cat.getCode());
        intent.putExtra("categoryName", cat.getCategoryName());
        intent.putExtra("categoryId", cat.getId());
        intent.putExtra("filterValues", fv);
        context.startActivity(intent);
    }
}
