/*
 * Shows brands in a RecyclerView, with two optional behaviours on top. With the three-argument
 * constructor and a GridLayoutManager, a scroll listener asks the OnLoadMoreListener for more
 * items as the end comes near, and null list entries are drawn as progress rows. Separately,
 * setRecyclerView and startAutoScroll drive a Handler task that keeps smooth-scrolling to the next
 * brand and lengthens its delay at each step. Clicking a brand that has a code opens a product
 * list filtered by that manufacturer.
 */
package com.tm.giperTm.adapters;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.tm.giperTm.R;
import com.tm.giperTm.activities.FeaturedProductListActivity;
import com.tm.giperTm.databinding.ItemBrandBinding;
import com.tm.giperTm.models.Brand;

import java.util.ArrayList;

public class BrandsAdapter extends RecyclerView.Adapter {

    private ArrayList<Brand> categoryArrayList;
    private Context context;
    private LayoutInflater layoutInflater;
    /**
     * Number of items still ahead of the last visible one at which more items are requested.
     */
    private int visibleThreshold = 12;
    private int lastVisibleItem, totalItemCount;
    private boolean loading;
    private OnLoadMoreListener onLoadMoreListener;
    private static final int ITEM = 0;
    private static final int LOADING = 1;

    public BrandsAdapter(Context context, ArrayList<Brand> categoryArrayList) {
        this.categoryArrayList = categoryArrayList;
        this.context = context;
    }

    public BrandsAdapter(Context context, ArrayList<Brand> categoryArrayList, RecyclerView recyclerView) {
        this.categoryArrayList = categoryArrayList;
        this.context = context;

        // Load-more detection is installed only for a GridLayoutManager; any other layout manager
        // leaves the adapter without it.
        if (recyclerView.getLayoutManager() instanceof GridLayoutManager) {
            final GridLayoutManager linearLayoutManager = (GridLayoutManager) recyclerView.getLayoutManager();
            recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                    super.onScrolled(recyclerView, dx, dy);
                    totalItemCount = linearLayoutManager.getItemCount();
                    lastVisibleItem = linearLayoutManager.findLastVisibleItemPosition();
                    // Triggers when the item count is within visibleThreshold of the last visible
                    // position; for example, 30 items with item 18 visible gives 30 <= 18 + 12.
                    // loading then stays true and blocks further calls until the caller runs
                    // setLoading(false). It is set even when no listener is registered.
                    if (!loading && totalItemCount <= (lastVisibleItem + visibleThreshold)) {
                        if (onLoadMoreListener != null)
                            onLoadMoreListener.onLoadMore(totalItemCount);
                        loading = true;
                    }
                }

                @Override
                public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                    super.onScrollStateChanged(recyclerView, newState);
                }

            });
        }

    }

    public void setScrollInterval(double scrollInterval) {
        this.scrollInterval = scrollInterval;
    }

    public boolean isLoading() {
        return loading;
    }

    public void setLoading(boolean loading) {
        this.loading = loading;
    }

    public void setRecyclerView(RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
        if (recyclerView != null) {
            // AutoScrollPause receives the handler and the task, plus callbacks reporting whether
            // startAutoScroll has been called and the current interval in milliseconds.
            recyclerView.addOnAttachStateChangeListener(new AutoScrollPause(mHandler, mHandlerTask) {
                @Override
                boolean started() {
                    return autoScrolling;
                }

                @Override
                long interval() {
                    return (long) scrollInterval;
                }
            });
        }
    }

    private int current_pos = 0;
    /**
     * Created with the no-argument constructor, so it posts to the looper of the thread that built
     * the adapter.
     */
    private Handler mHandler = new Handler();
    private double scrollInterval = 1000;
    /**
     * Once the delay exceeds this, scrollToNext drops it back to 3000 before growing it again.
     */
    private double maxInterval = 20000;
    private RecyclerView recyclerView;
    private boolean autoScrolling;
    private Runnable mHandlerTask = new Runnable() {
        public void run() {
            try {
                scrollToNext();
                // The task reschedules itself with the interval scrollToNext just updated. If
                // scrollToNext throws, nothing is posted and the cycle stops.
                mHandler.postDelayed(mHandlerTask, (long) scrollInterval);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };

    // Scrolls to the next brand (wrapping around) and lengthens the delay before the next step
    private void scrollToNext() {

        // Advances one position and wraps to 0 after the last item; with 5 brands, position 4 goes
        // to 0.
        if (current_pos < getItemCount() - 1)
            current_pos++;
        else
            current_pos = 0;

        if (recyclerView != null)
            recyclerView.smoothScrollToPosition(current_pos);

        if (scrollInterval > maxInterval)
            scrollInterval = 3000;

        // Growth per step: 1000 becomes 1200, then 1440, then 1728, and so on. After passing 20000
        // it restarts at 3000 and becomes 3600.
        scrollInterval *= 1.2;

    }

    public void startAutoScroll() {
        autoScrolling = true;
        // The first step runs at once on the calling thread; later steps come from the handler.
        mHandlerTask.run();
    }


    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        RecyclerView.ViewHolder viewHolder;

        if (layoutInflater == null) {
            layoutInflater = LayoutInflater.from(parent.getContext());
        }

        if (viewType == ITEM) {
            ItemBrandBinding binding = DataBindingUtil.inflate(layoutInflater, R.layout.item_brand, parent, false);
            binding.setAdapter(this);
            viewHolder = new BrandsViewHolder(binding);
        } else {
            View v = layoutInflater.inflate(R.layout.item_progress, parent, false);
            viewHolder = new LoadingVH(v);
        }

        return viewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof BrandsViewHolder) {
            Brand brand = categoryArrayList.get(position);
            BrandsViewHolder ccViewHolder = (BrandsViewHolder) holder;
            ccViewHolder.binding.setBrand(brand);
        }
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty.
        return categoryArrayList == null ? 0 : categoryArrayList.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Null entries are load-more placeholders and get the progress layout. Binding skips them
        // because LoadingVH is not a BrandsViewHolder.
        return categoryArrayList.get(position) != null ? ITEM : LOADING;
    }

    public void onBrandClick(Brand brand) {

        // Clicking a brand without a code does nothing.
        if (brand.getCode() == null)
            return;

        Intent intent = new Intent(context, FeaturedProductListActivity.class);
        // The filter is a query-style string; for example, code ABC gives manufacturer=ABC.
        intent.putExtra("filterParams", "manufacturer=" + brand.getCode());
        intent.putExtra("title", brand.getLocaleName());
        context.startActivity(intent);
    }

    public class BrandsViewHolder extends RecyclerView.ViewHolder {

        private final ItemBrandBinding binding;

        public BrandsViewHolder(ItemBrandBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }

    public class LoadingVH extends RecyclerView.ViewHolder {
        private ProgressBar mProgressBar;

        public LoadingVH(View itemView) {
            super(itemView);

            mProgressBar = (ProgressBar) itemView.findViewById(R.id.loadmore_progress);
        }
    }

    public void setOnLoadMoreListener(OnLoadMoreListener onLoadMoreListener) {
        this.onLoadMoreListener = onLoadMoreListener;
    }

    public interface OnLoadMoreListener {
        void onLoadMore(int totalItemCount);
    }

}
