/*
 * Builds the dashboard's vertical list, where each row is either a horizontal product strip or an
 * image banner slider, chosen per row by isWithImage. Strips get a fresh product adapter on every
 * bind. A row with no products makes that adapter fetch them and report back through
 * onLoadedProducts, which stores them in the row model, marks the row loaded and rebinds it, so
 * later binds reuse the stored list without a request. The first report for a row at index 1 or
 * later tells the hosting DashboardFragment, once, that there is content. The all action opens
 * either a category product list or a featured list fragment.
 */
package com.tm.giperTm.v2.adapters;

import android.content.Context;
import android.content.Intent;
import android.graphics.Point;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.elyeproj.loaderviewlibrary.LoaderTextView;
import com.smarteist.autoimageslider.SliderView;
import com.tm.giperTm.R;
import com.tm.giperTm.activities.ProductListActivity;
import com.tm.giperTm.databinding.ItemMainVerticalBinding;
import com.tm.giperTm.filter.FilterValues;
import com.tm.giperTm.models.Product;
import com.tm.giperTm.realmModels.Category;
import com.tm.giperTm.utils.Utils;
import com.tm.giperTm.v2.fragments.DashboardFragment;
import com.tm.giperTm.v2.fragments.FeaturedProductListFragment;
import com.tm.giperTm.v2.interfaces.AdapterLoadedListener;
import com.tm.giperTm.v2.models.DashboardItemVertical;

import io.realm.Realm;

import java.util.ArrayList;

public class MainVerticalAdapter extends RecyclerView.Adapter implements AdapterLoadedListener {

    private static final int TYPE_STANDARD = 0;
    private static final int TYPE_BANNER = 1;
    private Context context;
    private ArrayList<DashboardItemVertical> items;
    private LayoutInflater layoutInflater;
    private static RecyclerView.RecycledViewPool viewPool;
    /**
     * Makes sure loadedAtLeastOneRow is called at most once for this adapter.
     */
    private boolean dashboardShown = false;
    /**
     * Cast to DashboardFragment when a row loads, so it must be one.
     */
    private Fragment fragment;


    /**
     * context is cast to AppCompatActivity for banner rows and for onClickAll, so it must be one.
     */
    public MainVerticalAdapter(Context context, ArrayList<DashboardItemVertical> items, Fragment fragment) {
        this.items = items;
        this.context = context;
        setHasStableIds(true);
        viewPool = new RecyclerView.RecycledViewPool();
        this.fragment = fragment;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // create a new view
        if (layoutInflater == null) {
            layoutInflater = LayoutInflater.from(parent.getContext());
        }
        RecyclerView.ViewHolder viewHolder = null;
        if (viewType == TYPE_STANDARD) {
            ItemMainVerticalBinding itemProductType = DataBindingUtil.inflate(layoutInflater, R.layout.item_main_vertical, parent, false);
            // Gives the row binding this adapter, so bound expressions can reach onClickAll.
            itemProductType.setAdapter(this);
            viewHolder = new MainVerticalViewHolder(itemProductType);

        } else {
            View v2 = layoutInflater.inflate(R.layout.item_main_banner_fragment, parent, false);

            View sliderViewFragment = v2.findViewById(R.id.imageSliderMain);
            ViewGroup.LayoutParams params = sliderViewFragment.getLayoutParams();
            Display display = ((AppCompatActivity) context).getWindowManager().getDefaultDisplay();
            Point size = new Point();
            display.getSize(size);
            // The banner is half the screen width plus 60 px tall; a 1080 px wide screen gives 540
            // + 60 = 600 px.
            params.height = (size.x) / 2 + 60;
            sliderViewFragment.setLayoutParams(params);
            viewHolder = new MainBannerViewHolder(v2);
        }


        return viewHolder;
    }


    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof MainVerticalViewHolder) {

            DashboardItemVertical dashboardItemVertical = items.get(position);
            ((MainVerticalViewHolder) holder).binding.setItem(dashboardItemVertical);
            // Passing the position lets the callback find this row. A null product list makes the
            // new adapter fetch; a stored list is only shown.
            MainProductItemsAdapter mainProductItemsAdapter = new MainProductItemsAdapter(context, dashboardItemVertical.getProducts(), dashboardItemVertical.getFilterParams(), this, position, dashboardItemVertical);
            ((MainVerticalViewHolder) holder).binding.horizontalRecyclerView.setHasFixedSize(true);
            ((MainVerticalViewHolder) holder).binding.horizontalRecyclerView.setAdapter(mainProductItemsAdapter);
        } else if (holder instanceof MainBannerViewHolder) {
            DashboardItemVertical dashboardItemVertical = items.get(position);
            ((MainBannerViewHolder) holder).bannerAdapter = new BannerAdapter(context, dashboardItemVertical.getProducts(), dashboardItemVertical.getFilterParams(), this, position, dashboardItemVertical.getId());
            ((MainBannerViewHolder) holder).sliderView.setSliderAdapter(((MainBannerViewHolder) holder).bannerAdapter);
            ((MainBannerViewHolder) holder).titleView.setText(dashboardItemVertical.getDescription().getName());
        }
    }

    @Override
    public void onViewAttachedToWindow(RecyclerView.ViewHolder holder) {
        // Banners auto-cycle only while attached, and stop on detach below, so off-screen sliders
        // don't keep cycling.
        if (holder instanceof MainBannerViewHolder) {
            ((MainBannerViewHolder) holder).sliderView.startAutoCycle();
        }
    }

    @Override
    public void onViewDetachedFromWindow(RecyclerView.ViewHolder holder) {
        if (holder instanceof MainBannerViewHolder) {
            ((MainBannerViewHolder) holder).sliderView.stopAutoCycle();
        }

    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Each row's type is decided by its own isWithImage flag.
        DashboardItemVertical dashboardItemVertical = items.get(position);
        if (dashboardItemVertical.isWithImage()) {
            return TYPE_BANNER;
        } else {
            return TYPE_STANDARD;
        }
    }

    @Override
    public long getItemId(int position) {
        // Ids equal positions, so a row's id follows its slot in the list.
        return position;
    }

    public static class MainVerticalViewHolder extends RecyclerView.ViewHolder {
        private final ItemMainVerticalBinding binding;

        public MainVerticalViewHolder(ItemMainVerticalBinding itemProductType) {
            super(itemProductType.getRoot());
            binding = itemProductType;


        }
    }


    public static class MainBannerViewHolder extends RecyclerView.ViewHolder {
        private BannerAdapter bannerAdapter;
        private SliderView sliderView;
        private LoaderTextView titleView;

        public MainBannerViewHolder(View bannerFragment) {
            super(bannerFragment);
            sliderView = (SliderView) bannerFragment.findViewById(R.id.imageSliderMain);
            titleView = bannerFragment.findViewById(R.id.title);

        }
    }


    public void onClickAll(DashboardItemVertical dashboardItemVertical) {
        Utils.log(dashboardItemVertical.getDescription().getName());
        // Rows with a category code open that category's product list; a code not found in Realm
        // does nothing. The other rows replace the dashboard container with a featured list
        // fragment added to the back stack, so Back returns to the dashboard.
        if (dashboardItemVertical.getCategoryCode() != null) {
            try (Realm realm = Realm.getDefaultInstance()) {
                Category category = realm.where(Category.class).equalTo("code", dashboardItemVertical.getCategoryCode()).findFirst();
                if (category != null) {
                    // The row's filter params are parsed into the default filter values for the
                    // list screen.
                    FilterValues defValues = Utils.parseParamsToFilterValues(dashboardItemVertical.getFilterParams());
                    startProductListActivity(category, defValues);
                }
            }
        } else {
            ((AppCompatActivity) context).getSupportFragmentManager().beginTransaction()
                    .replace(R.id.dashboard, FeaturedProductListFragment.newInstance(dashboardItemVertical.getDescription().getName(), dashboardItemVertical.getId(), dashboardItemVertical.getFilterParams()))
                    .addToBackStack(null)
                    .commit();
        }
    }

    private void startProductListActivity(Category category, FilterValues defValues) {
        Intent intent = new Intent(context, ProductListActivity.class);
        intent.putExtra("categoryCode", category.getCode());
        intent.putExtra("categoryName", category.getCategoryName());
        intent.putExtra("categoryId", category.getId());
        intent.putExtra("filterValues", defValues);
        context.startActivity(intent);
    }

    @Override
    public void onLoadedProducts(int position, boolean connected, ArrayList<Product> items) {
        // Reports with connected false are ignored.
        if (connected) {
            DashboardItemVertical item = this.items.get(position);
            // Only the first result for a row is stored. The rebind that follows creates an
            // adapter with non-null products, so it does not fetch again and loop.
            if (!item.isLoaded()) {
                item.setLoaded(true);
                item.setProducts(items);
                notifyItemChanged(position);
            }

            // Row 0 alone never triggers the call. For example, if rows 0 and 2 load, the call
            // fires on row 2.
            if (position >= 1) {

                if (!dashboardShown) {
                    ((DashboardFragment) fragment).loadedAtLeastOneRow();
                    dashboardShown = true;
                }

            }
        }

    }


}
