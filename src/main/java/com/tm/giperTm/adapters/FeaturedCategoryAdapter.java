/*
 * Builds the featured home list, whose rows differ by view type and mostly host nested lists.
 * Category, brand and store lists come in through setters. The category and brand strips read them
 * only when their row is first created, so the setters must run before those rows appear. Paging
 * is driven by a scroll listener that the constructor attaches. When the end comes into view and
 * loading is false, the listener calls onLoadMore with the current item count and sets loading.
 * The caller must then call setLoading(false) before another page can be requested. onClickAll,
 * given this adapter through the parent row's binding, opens either a Realm-backed category
 * product list or a featured product list.
 */
package com.tm.giperTm.adapters;

import android.content.Context;
import android.content.Intent;
import android.graphics.Point;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.elyeproj.loaderviewlibrary.LoaderTextView;
import com.smarteist.autoimageslider.SliderView;
import com.tm.giperTm.R;
import com.tm.giperTm.activities.FeaturedProductListActivity;
import com.tm.giperTm.activities.ProductListActivity;
import com.tm.giperTm.databinding.ItemFeaturedBrandsBinding;
import com.tm.giperTm.databinding.ItemFeaturedParentBinding;
import com.tm.giperTm.databinding.ItemFeaturedTopCategoriesBinding;
import com.tm.giperTm.filter.FilterValues;
import com.tm.giperTm.models.Brand;
import com.tm.giperTm.models.CategoryViewModel;
import com.tm.giperTm.models.FeaturedCategory;
import com.tm.giperTm.models.MerchantStore;
import com.tm.giperTm.realmModels.Category;
import com.tm.giperTm.utils.Utils;
import com.tm.giperTm.v2.adapters.BannerAdapter;
import com.tm.giperTm.v2.adapters.MainProductItemsAdapter;

import io.realm.Realm;

import java.util.ArrayList;

/**
 * Featured sections on one list. Each null entry is a progress row, each entry marked withImage is
 * a banner slider, the top-category and brands entries are strips of categories and brands, and
 * any other entry is a titled row with a nested product list.
 */
public class FeaturedCategoryAdapter extends RecyclerView.Adapter {
    /**
     * View-type ids returned by getItemViewType. FEATURED_CATEGORY_LOADING has no branch of its
     * own in onCreateViewHolder, so it falls to the progress row.
     */
    private static final int FEATURED_CATEGORY_WITH_IMAGE = 2;
    private static final int FEATURED_CATEGORY = 1;
    private static final int FEATURED_BRANDS = 4;
    private static final int FEATURED_STORES = 5;
    private static final int FEATURED_CATEGORY_LOADING = 3;
    private static final int TOP_CATEGORY = 0;
    private Context context;
    private LayoutInflater layoutInflater;
    private ArrayList<FeaturedCategory> items;
    private ArrayList<CategoryViewModel> categories = new ArrayList<>();
    private ArrayList<Brand> brands = new ArrayList<>();
    private ArrayList<MerchantStore> stores = new ArrayList<>();

    /**
     * Blocks repeated page requests. The scroll listener sets it, and only setLoading clears it.
     */
    private boolean loading;
    /**
     * How close to the end a request fires. For example, with 10 items and threshold 1, 10 <= 9 +
     * 1 fires only once index 9 (the last row) is visible.
     */
    private int visibleThreshold = 1;
    private int lastVisibleItem, totalItemCount;
    private OnLoadMoreListener onLoadMoreListener;

    // The RecycledViewPool.
    private static RecyclerView.RecycledViewPool viewPool;

    /**
     * The offset is the adapter's full item count at trigger time, which includes any null
     * progress rows in the list.
     */
    public interface OnLoadMoreListener {
        void onLoadMore(int offset);
    }

    public FeaturedCategoryAdapter(Context context,
                                   ArrayList<FeaturedCategory> items, RecyclerView recyclerView) {
        this.items = items;
        this.context = context;
        // Stable ids stay off, since getItemId returns the position and positions shift as
        // items are inserted or replaced.
        setHasStableIds(false);
        // The pool is static, so each new adapter replaces it for every instance. The nested
        // product lists share it, so item views can move between featured rows.
        viewPool = new RecyclerView.RecycledViewPool();

        // Paging is wired only for a LinearLayoutManager; with any other manager onLoadMore is
        // never called.
        if (recyclerView.getLayoutManager() instanceof LinearLayoutManager) {
            final LinearLayoutManager linearLayoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();

            recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                    super.onScrolled(recyclerView, dx, dy);

                    // Both values are re-read on every scroll callback, including small movements,
                    // so the check runs often.
                    totalItemCount = linearLayoutManager.getItemCount();
                    lastVisibleItem = linearLayoutManager.findLastVisibleItemPosition();
                    if (!loading
                            && totalItemCount <= (lastVisibleItem + visibleThreshold)) {
                        // End has been reached
                        if (onLoadMoreListener != null) {
                            onLoadMoreListener.onLoadMore(totalItemCount);
                        }
                        // Set even when no listener is registered, which stops further triggers
                        // until setLoading(false).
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

    public void setBrands(ArrayList<Brand> brands) {
        this.brands = brands;
    }

    public void setStores(ArrayList<MerchantStore> stores) {
        this.stores = stores;
    }

    public boolean isLoading() {
        return loading;
    }

    public void setLoading(boolean loading) {
        this.loading = loading;
    }

    public ArrayList<CategoryViewModel> getCategories() {
        return categories;
    }

    public void setCategories(ArrayList<CategoryViewModel> categories) {
        this.categories = categories;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (layoutInflater == null) {
            layoutInflater = LayoutInflater.from(parent.getContext());
        }

        RecyclerView.ViewHolder viewHolder;
        if (viewType == FEATURED_CATEGORY) {
            ItemFeaturedParentBinding binding = DataBindingUtil.inflate(layoutInflater, R.layout.item_featured_parent, parent, false);
            // Gives the parent row layout this adapter, as its binding variable, next to the item.
            binding.setAdapter(this);
            viewHolder = new FeaturedCategoryViewHolder(binding);
        } else if (viewType == FEATURED_CATEGORY_WITH_IMAGE) {
            View v = layoutInflater.inflate(R.layout.item_main_banner_fragment, parent, false);
            View p = v.findViewById(R.id.imageSliderMain);
            ViewGroup.LayoutParams params = p.getLayoutParams();

            // Slider height follows half the screen width
            Display display = ((AppCompatActivity)context).getWindowManager().getDefaultDisplay();
            Point size = new Point();
            display.getSize(size);
            int widthX = size.x;
            // For example, a 1080-pixel-wide display gives 1080 / 2 + 60 = 600 pixels. The cast
            // above requires the adapter's context to be an AppCompatActivity.
            params.height = (widthX / 2) + 60;

            p.setLayoutParams(params);

            viewHolder = new FeaturedCategoryViewHolderWithImage(v);
        } else if (viewType == TOP_CATEGORY) {
            ItemFeaturedTopCategoriesBinding binding = DataBindingUtil.inflate(layoutInflater, R.layout.item_featured_top_categories, parent, false);
            // The strip's adapter receives the categories list held at creation time. These rows
            // are never rebound, so a later setCategories does not reach a strip that already
            // exists.
            binding.categoriesRecyclerView.setAdapter(new CategoriesAdapter(context, categories, true));
            viewHolder = new LoadingVH(binding.getRoot());
        } else if (viewType == FEATURED_BRANDS) {
            ItemFeaturedBrandsBinding binding = DataBindingUtil.inflate(layoutInflater, R.layout.item_featured_brands, parent, false);
            BrandsAdapter brandsAdapter = new BrandsAdapter(context, brands);
            brandsAdapter.setRecyclerView(binding.brandsRecyclerView);
            binding.brandsRecyclerView.setAdapter(brandsAdapter);
            // The brand strip scrolls automatically from creation, using the brands list held at
            // that moment.
            brandsAdapter.startAutoScroll();
            viewHolder = new LoadingVH(binding.getRoot());
        } else {
            // Reached for null entries, which show a progress row.
            View view = layoutInflater.inflate(R.layout.item_progress, parent, false);
            viewHolder = new LoadingVH(view);
        }
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        if (holder instanceof FeaturedCategoryViewHolder) {
            final FeaturedCategory item = items.get(position);
            final FeaturedCategoryViewHolder viewHolder = (FeaturedCategoryViewHolder) holder;
            viewHolder.binding.setItem(item);

            // A new product adapter is built on every bind from the item's featured items.
            MainProductItemsAdapter adapter = new MainProductItemsAdapter(item.getFeaturedItems(), context);
            viewHolder.binding.childRecyclerView.setHasFixedSize(true);

            viewHolder.binding.childRecyclerView.setRecycledViewPool(viewPool);
            viewHolder.binding.childRecyclerView.setAdapter(adapter);

        }
        if (holder instanceof FeaturedCategoryViewHolderWithImage) {
            final FeaturedCategory item = items.get(position);
            final FeaturedCategoryViewHolderWithImage viewHolder = (FeaturedCategoryViewHolderWithImage) holder;
            // A new banner adapter replaces the holder's previous one on every bind. It is given
            // the row position and the item id.
            viewHolder.bannerAdapter = new BannerAdapter(context, item.getFeaturedItems(),
                    item.getFilterParams(), null, position, item.getId());
            viewHolder.sliderView.setSliderAdapter(viewHolder.bannerAdapter);
            // Requires getDescription to be non-null for banner entries.
            viewHolder.titleView.setText(item.getDescription().getName());
        }
    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }

    @Override
    public long getItemId(int position) {
        // The id is simply the position, which is consistent only because stable ids are off.
        return position;
    }

    @Override
    public int getItemViewType(int position) {
        // Checks run in order: null first, so no method is called on a missing entry. Next comes
        // top category, then brands, then the image flag. An entry flagged both top category and
        // brands therefore becomes a category strip.
        if (items.get(position) == null) {
            return FEATURED_CATEGORY_LOADING;
        } else if (items.get(position).isTopCategory()) {
            return TOP_CATEGORY;
        } else if (items.get(position).isBrands()) {
            return FEATURED_BRANDS;
        } else {
            if (!items.get(position).isWithImage())
                return FEATURED_CATEGORY;
            else
                return FEATURED_CATEGORY_WITH_IMAGE;
        }
    }

    @Override
    public void onViewAttachedToWindow(RecyclerView.ViewHolder holder) {
        //to start auto cycle when view is attached to window
        if(holder instanceof FeaturedCategoryViewHolderWithImage)
            ((FeaturedCategoryViewHolderWithImage) holder).sliderView.startAutoCycle();

    }

    @Override
    public void onViewDetachedFromWindow(RecyclerView.ViewHolder holder) {
        //to stop auto cycle when view is detached from window
        if(holder instanceof FeaturedCategoryViewHolderWithImage)
            ((FeaturedCategoryViewHolderWithImage) holder).sliderView.stopAutoCycle();
    }

    /**
     * With a category code, the category is looked up in the default Realm. If nothing matches,
     * nothing is opened. Without a code, the featured product list opens instead.
     */
    public void onClickAll(FeaturedCategory item){
        Utils.log(item.getDescription().getName());
        if(item.getCategoryCode() != null){
            Realm realm = Realm.getDefaultInstance();
            try {
                final Category category = realm.where(Category.class)
                        .equalTo("code", item.getCategoryCode())
                        .findFirst();
                if (category != null) {
                    // get filterValues
                    FilterValues filterValues = Utils.parseParamsToFilterValues(item.getFilterParams());
                    // Called before the finally block closes Realm, because the managed Category's
                    // fields can only be read while its Realm is open.
                    startProductListActivity(category, filterValues);
                }
            } finally {
                if(realm != null) {
                    realm.close();
                }
            }
        }
        else {
            Intent intent = new Intent(context, FeaturedProductListActivity.class);
            intent.putExtra("title", item.getDescription().getName());
            if (item.isMyviewedItems()) {
                // Viewed-items rows pass a URL built from a string resource, "/" and the device id
                // instead of an id.
                intent.putExtra("customUrl", context.getString(R.string.myViewedProductsUrl) + "/" + Utils.getDeviceId(context));
            } else
                intent.putExtra("id", item.getId());
            context.startActivity(intent);
        }
    }

    private void startProductListActivity(Category category, FilterValues filterValues) {
        // ProductListActivity receives the code, name and id read from the managed category,
        // together with the parsed filter values.
        Intent intent = new Intent(context, ProductListActivity.class);
        intent.putExtra("categoryCode", category.getCode());
        intent.putExtra("categoryName", category.getCategoryName());
        intent.putExtra("categoryId", category.getId());
        intent.putExtra("filterValues", filterValues);
        context.startActivity(intent);
    }

    public void setOnLoadMoreListener(
            OnLoadMoreListener onLoadMoreListener) {
        this.onLoadMoreListener = onLoadMoreListener;
    }

    /**
     * Plain holder for the progress, category-strip and brand-strip rows. onBindViewHolder does
     * nothing for it.
     */
    public static class LoadingVH extends RecyclerView.ViewHolder {

        public LoadingVH(View itemView) {
            super(itemView);
        }
    }

    /**
     * View holder class
     */
    public static class FeaturedCategoryViewHolder extends RecyclerView.ViewHolder {
        private final ItemFeaturedParentBinding binding;

        FeaturedCategoryViewHolder(ItemFeaturedParentBinding itemBinding) {
            super(itemBinding.getRoot());
            binding = itemBinding;
        }
    }

    /**
     * View holder class with images
     */
    public static class FeaturedCategoryViewHolderWithImage extends RecyclerView.ViewHolder {
        /**
         * Started and stopped by onViewAttachedToWindow and onViewDetachedFromWindow, so a slider
         * only cycles while its row is on screen.
         */
        private SliderView sliderView;
        private BannerAdapter bannerAdapter;
        private LoaderTextView titleView;

        public FeaturedCategoryViewHolderWithImage(View itemView) {
            super(itemView);
            sliderView = itemView.findViewById(R.id.imageSliderMain);
            titleView = itemView.findViewById(R.id.title);
        }
    }
}
