/*
 * Shows a grid of merchant stores with two extra behaviours. The three-argument constructor adds a
 * scroll listener that asks OnLoadMoreListener for more once the last visible position comes
 * within visibleThreshold of the end. It then sets loading, so it fires once until the caller
 * calls setLoading(false). startAutoScroll starts a Handler loop that smooth-scrolls the view
 * given to setRecyclerView to the next position, wrapping to 0, with a growing delay. Null list
 * entries appear as a progress row.
 */
package com.tm.giperTm.adapters;

import android.content.Context;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.tm.giperTm.R;
import com.tm.giperTm.databinding.ItemStoreBinding;
import com.tm.giperTm.models.MerchantStore;

import java.util.ArrayList;

public class StoresAdapter extends RecyclerView.Adapter {
    private static final int ITEM = 0;
    private static final int LOADING = 1;
    private ArrayList<MerchantStore> categoryArrayList;
    private Context context;
    private boolean loading;
    private OnLoadMoreListener onLoadMoreListener;
    private LayoutInflater layoutInflater;
    /**
     * How many positions before the end more items are requested.
     */
    private int visibleThreshold = 12;
    private int lastVisibleItem, totalItemCount;
    /**
     * Position auto-scroll last moved to; only scrollToNext changes it.
     */
    private int current_pos = 0;
    private Handler mHandler = new Handler();
    /**
     * Delay in ms before the next auto-scroll step, read as a long by the runnable and by the
     * pause listener.
     */
    private double scrollInterval = 1000;
    private double maxInterval = 20000;

    private RecyclerView recyclerView;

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
    }

    /**
     * At the last index, or on an empty list, the position wraps to 0. The delay grows by 1.2 each
     * step: 1000 becomes 1200, then 1440, and passes 20000 (about 22186) after 17 steps. The
     * following call resets it to 3000 and multiplies, giving 3600.
     */
    private void scrollToNext() {
        if (current_pos < getItemCount() - 1) {
            current_pos++;
        } else {
            current_pos = 0;
        }
        // Without setRecyclerView the position still advances but nothing scrolls.
        if (recyclerView != null) {
            recyclerView.smoothScrollToPosition(current_pos);
        }
        if (scrollInterval > maxInterval)
            scrollInterval = 3 * 1000;

        scrollInterval = scrollInterval * 1.2;
    }

    /**
     * Each run posts the next one; the cycle pauses while the RecyclerView is detached from the
     * window and picks up again when it is attached.
     */
    private Runnable mHandlerTask = new Runnable() {
        @Override
        public void run() {
            try {
                scrollToNext();
                // If scrollToNext throws, the exception is printed and no next run is posted, so
                // the loop stops.
                mHandler.postDelayed(mHandlerTask, (long) scrollInterval);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };

    private boolean autoScrolling;

    /**
     * started() and interval() hand AutoScrollPause the current flag and delay.
     */
    private final View.OnAttachStateChangeListener mAttachListener = new AutoScrollPause(mHandler, mHandlerTask) {
        @Override
        boolean started() {
            return autoScrolling;
        }

        @Override
        long interval() {
            return (long) scrollInterval;
        }
    };

    @Override
    public void onAttachedToRecyclerView(RecyclerView rv) {
        super.onAttachedToRecyclerView(rv);
        // The listener is added to each RecyclerView this adapter attaches to and removed on
        // detach.
        rv.addOnAttachStateChangeListener(mAttachListener);
    }

    @Override
    public void onDetachedFromRecyclerView(RecyclerView rv) {
        super.onDetachedFromRecyclerView(rv);
        rv.removeOnAttachStateChangeListener(mAttachListener);
    }

    public void startAutoScroll() {
        autoScrolling = true;
        // The first step runs at once on the calling thread rather than after a delay.
        mHandlerTask.run();
    }

    public StoresAdapter(Context context, ArrayList<MerchantStore> items) {
        this.categoryArrayList = items;
        this.context = context;
    }

    public StoresAdapter(Context context, ArrayList<MerchantStore> items, RecyclerView recyclerView) {
        this.categoryArrayList = items;
        this.context = context;

        // Load-more is wired only for a GridLayoutManager; other managers, and the two-argument
        // constructor, get no listener.
        if (recyclerView.getLayoutManager() instanceof GridLayoutManager) {
            final GridLayoutManager linearLayoutManager = (GridLayoutManager) recyclerView.getLayoutManager();

            recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                    super.onScrollStateChanged(recyclerView, newState);
                }

                @Override
                public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                    super.onScrolled(recyclerView, dx, dy);

                    totalItemCount = linearLayoutManager.getItemCount();
                    lastVisibleItem = linearLayoutManager.findLastVisibleItemPosition();
                    // For example, with 40 items, last visible 28 and threshold 12, 40 <= 40
                    // triggers onLoadMore(40). loading becomes true even when no listener is set.
                    if (!loading && totalItemCount <= (lastVisibleItem + visibleThreshold)) {
                        if (onLoadMoreListener != null) {
                            onLoadMoreListener.onLoadMore(totalItemCount);
                        }
                        loading = true;
                    }
                }
            });
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder viewHolder;
        if (layoutInflater == null) {
            layoutInflater = LayoutInflater.from(parent.getContext());
        }
        if (viewType == ITEM) {
            ItemStoreBinding itemBinding = DataBindingUtil.inflate(layoutInflater, R.layout.item_store, parent, false);
            itemBinding.setAdapter(this);
            viewHolder = new StoresViewHolder(itemBinding);
        } else {
            // The spinner row is inflated without data binding.
            View v = layoutInflater.inflate(R.layout.item_progress, parent, false);
            viewHolder = new LoadingVH(v);
        }
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof StoresAdapter.StoresViewHolder) {
            MerchantStore category = categoryArrayList.get(position);
            ((StoresAdapter.StoresViewHolder) holder).binding.setStore(category);


        }
    }

    public void onBrandClick(MerchantStore store) {
    }

    @Override
    public int getItemCount() {
        return categoryArrayList == null ? 0 : categoryArrayList.size();
    }

    public class StoresViewHolder extends RecyclerView.ViewHolder {
        private final ItemStoreBinding binding;

        public StoresViewHolder(ItemStoreBinding itemBinding) {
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

    @Override
    public int getItemViewType(int position) {
        // A null entry gives LOADING, while the list itself must be non-null here.
        return (categoryArrayList.get(position) != null) ? ITEM : LOADING;
    }


    public void setOnLoadMoreListener(OnLoadMoreListener onLoadMoreListener) {
        this.onLoadMoreListener = onLoadMoreListener;
    }

    /**
     * Receives the item count at the moment the threshold was reached.
     */
    public interface OnLoadMoreListener {
        void onLoadMore(int totalItemCount);
    }
}
