/*
 * Shows merchant stores as a paginated list, where null entries stand for a progress row. A scroll
 * listener attached by the constructor asks the OnLoadMoreListener for more as the user nears the
 * end. It then raises the loading flag so it does not ask again; the flag stays raised until
 * setLoading(false) is called. Tapping a store opens its product list sorted by discount, and its
 * overflow menu offers the store details page.
 */
package com.tm.giperTm.adapters;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.PopupMenu;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.tm.giperTm.R;
import com.tm.giperTm.activities.FeaturedProductListActivity;
import com.tm.giperTm.activities.MerchantStoreDetailActivity;
import com.tm.giperTm.databinding.ItemMerchantStoreBinding;
import com.tm.giperTm.models.MerchantStore;
import com.tm.giperTm.utils.Utils;

import java.util.ArrayList;

public class MerchantStoresAdapter extends RecyclerView.Adapter {

    /**
     * View types: ITEM for a non-null store, LOADING for a null placeholder.
     */
    private static final int ITEM = 0;
    private static final int LOADING = 1;
    private ArrayList<MerchantStore> productArrayList;
    private Context context;
    private OnLoadMoreListener onLoadMoreListener;
    private boolean loading;
    /**
     * How many rows from the end the next page is requested.
     */
    private int visibleThreshold = 5;
    private int lastVisibleItem, totalItemCount;
    private LayoutInflater layoutInflater;

    public MerchantStoresAdapter(Context context, ArrayList<MerchantStore> productArrayList, RecyclerView recyclerView) {
        this.productArrayList = productArrayList;
        this.context = context;

        // Pagination only works with a LinearLayoutManager or a subclass such as
        // GridLayoutManager. Any other layout manager gets no scroll listener and never loads
        // more.
        if (recyclerView.getLayoutManager() instanceof LinearLayoutManager ) {
            final LinearLayoutManager linearLayoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
            recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                    super.onScrolled(recyclerView, dx, dy);

                    totalItemCount = linearLayoutManager.getItemCount();
                    lastVisibleItem = linearLayoutManager.findLastVisibleItemPosition();

                    // Fires once the last visible position plus the threshold reaches the total.
                    // With 20 rows, position 15 gives 20 <= 20 and triggers; position 14 does not.
                    // The flag is raised even without a listener, so later scrolls stay silent
                    // until setLoading(false).
                    if (!loading && totalItemCount <= (lastVisibleItem + visibleThreshold)) {

                        if (onLoadMoreListener != null) {
                            // The count passed includes any null placeholder rows already in the
                            // list.
                            onLoadMoreListener.onLoadMore(totalItemCount);
                        }
                        loading = true;
                    }

                }

                @Override
                public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                    super.onScrollStateChanged(recyclerView, newState);
                }
            });
        }

    }

    public boolean isLoading() {
        return loading;
    }

    public void setLoading(boolean loading) {
        this.loading = loading;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (layoutInflater == null) {
            layoutInflater = LayoutInflater.from(parent.getContext());
        }

        RecyclerView.ViewHolder vh;
        if (viewType == ITEM) {
            ItemMerchantStoreBinding storeItemBinding = DataBindingUtil.inflate(layoutInflater, R.layout.item_merchant_store, parent, false);
            storeItemBinding.setAdapter(this);
            vh = new StoreViewHolder(storeItemBinding);

        } else {

            // Placeholder rows inflate a plain progress layout with no data binding.
            View mLoading = layoutInflater.inflate(R.layout.item_progress, parent, false);
            vh = new LoadingVH(mLoading);

        }
        return vh;

    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Loading rows need no binding, so only store rows are bound.
        if (holder instanceof StoreViewHolder) {
            final MerchantStore merchantStore = productArrayList.get(position);
            final StoreViewHolder storeViewHolder = (StoreViewHolder) holder;
            storeViewHolder.binding.setItem(merchantStore);

        }
    }

    @Override
    public int getItemCount() {
        return productArrayList == null ? 0 : productArrayList.size();
    }

    @Override
    public int getItemViewType(int position) {
        // A null element marks a loading row, so a null appended to the list shows the spinner.
        return productArrayList.get(position) != null ? ITEM : LOADING;
    }

    public void onProductClick(MerchantStore store) {
        Utils.log("store: " + store.getCode());
        Utils.log("store: " + store.getLocaleName());
        Intent intent = new Intent(context, FeaturedProductListActivity.class);
        // For store code "abc" this reads "store=abc&sort=discountPercent&order=desc"; the store's
        // localized name becomes the title.
        intent.putExtra("filterParams", "store=" + store.getCode() + "&sort=discountPercent&order=desc");
        intent.putExtra("title", store.getLocaleName());
        context.startActivity(intent);
    }

    public void onMenuClicked(View v, final MerchantStore store) {
        PopupMenu optionMenu = new PopupMenu(context, v);

        // Only the store-details item does anything. True is returned for every item, so all menu
        // clicks count as handled.
        optionMenu.setOnMenuItemClickListener(item -> {
            switch (item.getItemId()) {
                case R.id.action_store_details:
                    Intent intent = new Intent(context, MerchantStoreDetailActivity.class);
                    intent.putExtra("storeId", store.getId());
                    context.startActivity(intent);
                    break;
            }

            return true;

        });
        // The listener is set first; then the menu resource is inflated and shown anchored to the
        // tapped view.
        optionMenu.inflate(R.menu.menu_store_details);
        optionMenu.show();
    }

    public void setOnLoadMoreListener(OnLoadMoreListener onLoadMoreListener) {
        this.onLoadMoreListener = onLoadMoreListener;
    }

    public interface OnLoadMoreListener {
        void onLoadMore(int totalItemCount);
    }

    public class StoreViewHolder extends RecyclerView.ViewHolder {
        private final ItemMerchantStoreBinding binding;

        public StoreViewHolder(ItemMerchantStoreBinding itemBinding) {
            super(itemBinding.getRoot());
            this.binding = itemBinding;
        }
    }

    public class LoadingVH extends RecyclerView.ViewHolder {

        private ProgressBar mProgressBar;

        public LoadingVH(View itemView) {
            super(itemView);

            mProgressBar = itemView.findViewById(R.id.loadmore_progress);
        }
    }
}
