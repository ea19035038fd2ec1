/*
 * Feeds featured products to a RecyclerView grid, choosing a tall or square cell from each
 * product's image ratio and a progress row for each null entry. Only the three-argument
 * constructor adds a scroll listener, which asks an OnLoadMoreListener for more rows near the end
 * and slides an optional floating button out of the way. A Handler task can also step the list
 * forward by itself, with a delay that slowly grows. Data-bound cells call back into
 * onProductClick, selectCountDialog and onClickLike, which open screens, post a cart addition
 * through Volley, or toggle a liked record in Realm.
 */
package com.tm.giperTm.adapters;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Handler;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.databinding.DataBindingUtil;
import androidx.preference.PreferenceManager;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.aigestudio.wheelpicker.WheelPicker;
import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.toolbox.JsonObjectRequest;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.tm.giperTm.R;
import com.tm.giperTm.activities.FeaturedProductListActivity;
import com.tm.giperTm.activities.ProductDetailsActivity;
import com.tm.giperTm.activities.ProductListActivity;
import com.tm.giperTm.activities.ShoppingCartActivity;
import com.tm.giperTm.databinding.ItemFeaturedChildBinding;
import com.tm.giperTm.databinding.ItemProductGridFeaturedBinding;
import com.tm.giperTm.databinding.ItemProductGridFeaturedSquareBinding;
import com.tm.giperTm.filter.FilterValues;
import com.tm.giperTm.models.Product;
import com.tm.giperTm.realmModels.Category;
import com.tm.giperTm.utils.MySingleton;
import com.tm.giperTm.utils.Utils;
import com.tm.giperTm.v2.activities.MainActivity;
import com.tm.giperTm.v2.realmModels.LikedProduct;

import io.realm.Realm;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class FeaturedItemsAdapter extends RecyclerView.Adapter {
    /**
     * View types: ITEM is the tall cell, ITEM2 the square cell, and LOADING the progress row used
     * for a null list entry.
     */
    private static final int ITEM = 0;
    private static final int LOADING = 1;
    private static final int ITEM2 = 2;
    /**
     * How many positions before the end a load is requested: with 40 rows and position 28 last
     * visible, 40 <= 28 + 12 holds and onLoadMore(40) fires.
     */
    private int visibleThreshold = 12;
    private int lastVisibleItem;
    private int totalItemCount;
    /**
     * Target position of the auto-scroll, kept apart from the user's own scrolling; it wraps back
     * to 0 after the last row.
     */
    private int current_pos = 0;
    /**
     * Built on the constructing thread's Looper, so every auto-scroll step runs on that thread.
     */
    private Handler mHandler = new Handler();
    /**
     * Delay in ms before the next auto-scroll step; scrollToNext multiplies it by 1.2 each step
     * and drops it to 3000 once it exceeds maxInterval.
     */
    private double scrollInterval = 1000;
    private double maxInterval = 20000;
    /**
     * Raised when a load is requested and kept raised until the owner calls setLoading(false), so
     * one approach to the end gives a single onLoadMore call.
     */
    private boolean loading;
    private OnLoadMoreListener onLoadMoreListener;
    private Context context;
    private RecyclerView recyclerView;
    private FloatingActionButton fab;
    /**
     * Held by reference from the caller; a null entry stands for the loading row.
     */
    private ArrayList<Product> items;
    private LayoutInflater layoutInflater;
    /**
     * Whether the fab is currently moved off screen, so animateFab starts an animation only when
     * the direction changes.
     */
    private boolean isFabHide = false;
    /**
     * Turned on by startAutoScroll and read by the attach-state listener that setRecyclerView
     * installs.
     */
    private boolean autoScrolling = false;

    /**
     * This form adds no scroll listener, so there are no load-more callbacks and no fab hiding;
     * ids are declared stable and equal positions.
     */
    public FeaturedItemsAdapter(Context context, ArrayList<Product> items) {
        this.items = items;
        this.context = context;
        setHasStableIds(true);
    }

    /**
     * Use this constructor to get load-more callbacks and fab hiding on scroll.
     */
    public FeaturedItemsAdapter(Context context, ArrayList<Product> items, RecyclerView view) {
        this.items = items;
        this.context = context;
        // With any layout manager other than GridLayoutManager, no listener is added, and
        // load-more and fab hiding stay inactive.
        if (view.getLayoutManager() instanceof GridLayoutManager) {
            final GridLayoutManager linearLayoutManager = (GridLayoutManager) view.getLayoutManager();
            view.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                    super.onScrolled(recyclerView, dx, dy);

                    // Both values are read fresh on every scroll event, because rows may have been
                    // appended since the last one.
                    totalItemCount = linearLayoutManager.getItemCount();
                    lastVisibleItem = linearLayoutManager.findLastVisibleItemPosition();
                    if (!loading && (totalItemCount <= (lastVisibleItem + visibleThreshold))) {
                        // End has been reached
                        if (onLoadMoreListener != null) {
                            onLoadMoreListener.onLoadMore(totalItemCount);
                        }
                        // The flag is raised even when no listener is set, so later scrolls stay
                        // quiet until setLoading(false) is called.
                        loading = true;
                    }

                    // A positive dy means scrolling toward later rows, which hides the fab; a
                    // negative dy shows it again; dy == 0 leaves it unchanged.
                    if (fab != null) {
                        if (dy > 0)
                            animateFab(true);
                        else if (dy < 0)
                            animateFab(false);
                    }
                }

                @Override
                public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                    super.onScrollStateChanged(recyclerView, newState);
                }
            });
        }
        // Stable ids stay off, since getItemId returns the position and positions shift as the
        // loading row is replaced.
        setHasStableIds(false);
    }

    public void setFab(FloatingActionButton fab) {
        this.fab = fab;
    }

    /**
     * setFab must have been called first, because this reads the fab's height; hiding moves the
     * button down by twice its height, and showing returns it to 0.
     */
    public void animateFab(boolean hide) {
        // Returns when the fab is already in the requested state, so repeated scroll events in one
        // direction don't restart the animation.
        if (isFabHide && hide || !isFabHide && !hide) return;
        isFabHide = hide;
        int moveY = hide ? (2 * fab.getHeight()) : 0;
        fab.animate().translationY(moveY)
                .setStartDelay(100).setDuration(300).start();
    }

    public void setScrollInterval(double scrollInterval) {
        this.scrollInterval = scrollInterval;
    }

    public void setRecyclerView(RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
        // The field is stored even when it is null, and in that case scrollToNext only advances
        // current_pos without scrolling.
        if (recyclerView == null) return;
        // Auto-scroll pauses while the list is off the window and goes on when it is back.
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

    /**
     * Moves one row on and wraps, so with 5 rows position 4 goes to 0. From 1000 ms the delay runs
     * 1200, 1440, 1728 and onward until it passes 20000 (about 22186 ms after 17 steps); the next
     * step sets 3000 and multiplies it to 3600, so the pace cycles instead of slowing forever.
     */
    private void scrollToNext() {
        try {
            if (current_pos < getItemCount() - 1) {
                current_pos++;
            } else {
                current_pos = 0;
            }

            if (recyclerView != null) {
                recyclerView.smoothScrollToPosition(current_pos);
            }

            if (scrollInterval > maxInterval) //simple speed control
                scrollInterval = 3000;

            scrollInterval = scrollInterval * 1.2;//slow down
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public boolean isLoading() {
        return loading;
    }

    public void setLoading(boolean loading) {
        this.loading = loading;
    }

    /**
     * Cancels any pending step before running one at once, so calling this twice leaves only one
     * chain of posts; the first scroll happens immediately on the caller's thread.
     */
    public void startAutoScroll() {
        autoScrolling = true;
        mHandler.removeCallbacks(mHandlerTask);
        mHandlerTask.run();
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder = null;
        // The inflater is created once from the first parent and reused for every later view type.
        if (layoutInflater == null) {
            layoutInflater = LayoutInflater.from(parent.getContext());
        }
        if (viewType == ITEM) {
            ItemProductGridFeaturedBinding binding = DataBindingUtil.inflate(layoutInflater,
                    R.layout.item_product_grid_featured, parent, false);
            binding.setAdapter(this);
            holder = new ProductItemViewHolder(binding);
        } else if (viewType == ITEM2) {
            ItemProductGridFeaturedSquareBinding binding = DataBindingUtil.inflate(layoutInflater,
                    R.layout.item_product_grid_featured_square, parent, false);
            binding.setAdapter(this);
            holder = new ProductItemViewHolderSquare(binding);
        } else {
            //Inflate the layout, initialize the View Holder
            View view = layoutInflater.inflate(R.layout.item_progress, parent, false);
            // Any type other than ITEM and ITEM2 gets the plain progress layout, which has no
            // binding.
            holder = new LoadingVH(view);
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // A loading holder matches none of the branches and gets nothing bound.
        if (holder instanceof FeaturedItemsViewHolder) {
            Product item = items.get(position);
            FeaturedItemsViewHolder viewHolder = (FeaturedItemsViewHolder) holder;
            viewHolder.binding.setItem(item);
        } else if (holder instanceof ProductItemViewHolder) {
            Product item = items.get(position);
            ProductItemViewHolder viewHolder = (ProductItemViewHolder) holder;
            viewHolder.binding.setItem(item);
        } else if (holder instanceof ProductItemViewHolderSquare) {
            Product item = items.get(position);
            ProductItemViewHolderSquare viewHolder = (ProductItemViewHolderSquare) holder;
            viewHolder.binding.setItem(item);
        }
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty.
        return items == null ? 0 : items.size();
    }

    @Override
    public int getItemViewType(int position) {
        // For example, a ratio of 0.75 gives ITEM, a ratio of 1 or above gives ITEM2, and a null
        // entry gives LOADING; the list itself must not be null here.
        return items.get(position) != null ? (items.get(position).getImageRatio() < 1 ? ITEM : ITEM2) : LOADING;
    }

    /**
     * Routes a tap by the product's fields: with no relationship id it opens the product details;
     * otherwise a category code opens that category's list; otherwise filter params open a
     * featured list.
     */
    public void onProductClick(Product product) {

        if (product.getProductRelationshipId() == null) {

            Intent intent = new Intent(context, ProductDetailsActivity.class);
            intent.putExtra("productId", product.getId());
            intent.putExtra("productName", product.getName());
            context.startActivity(intent);

        } else if (product.getCategoryCode() != null) {
            // The Realm is closed in finally, after startProductListActivity has copied the
            // category's fields into the intent; a managed Category can't be read once its Realm
            // is closed.
            Realm realm = Realm.getDefaultInstance();
            try {
                Category category = realm.where(Category.class).equalTo("code", product.getCategoryCode()).findFirst();
                // If no category has that code, the tap does nothing.
                if (category != null) {
                    startProductListActivity(category, Utils.parseParamsToFilterValues(product.getFilterParams()));
                }
            } finally {
                if (realm != null) {
                    realm.close();
                }
            }
        } else {
            // A product with a relationship id but with neither a category code nor filter params
            // opens nothing.
            if (product.getFilterParams() != null) {
                Intent intent = new Intent(context, FeaturedProductListActivity.class);
                intent.putExtra("filterParams", product.getFilterParams());
                intent.putExtra("title", product.getDescription().getName());
                context.startActivity(intent);
            }
        }


    }

    /**
     * v must contain the cart_text and cart_pr views; the text is swapped for the spinner during
     * the request and restored on both success and error.
     */
    public void sendInfoToServer(View v, Product product, Integer quantity) {

        String id = Utils.getDeviceId(context);
        // The body carries the default availability id, the chosen quantity and this device's id
        // as owner; a JSON failure is only printed, and the request is still sent with the fields
        // put so far.
        JSONObject obj = new JSONObject();
        try {
            obj.put("productAvailabilityId", product.getDefaultAvailability().getId());
            obj.put("quantity", quantity);
            obj.put("owner", id);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        String url = context.getString(R.string.serverUrl) + context.getString(R.string.addToCartInListUrl);

        TextView text = v.findViewById(R.id.cart_text);
        ProgressBar pr = v.findViewById(R.id.cart_pr);
        text.setVisibility(View.GONE);
        pr.setVisibility(View.VISIBLE);

        JsonObjectRequest request = new JsonObjectRequest(Request.Method.POST, url,
                obj,
                response -> {
                    try {
                        text.setVisibility(View.VISIBLE);
                        pr.setVisibility(View.GONE);
                        Toast.makeText(context, context.getString(R.string.succes_added_to_cart), Toast.LENGTH_LONG).show();

                        // Only a MainActivity host receives the new cart count, read from
                        // itemsCount in the response.
                        if (context instanceof MainActivity) {
                            ((MainActivity) context).itemAddedToCart(response.getInt("itemsCount"));
                        }

                        // Sets the cartChanged flag in the default preferences after a successful
                        // add.
                        PreferenceManager.getDefaultSharedPreferences(context).edit().putBoolean("cartChanged", true).apply();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }, error -> {
            error.printStackTrace();

            boolean isCalloutNeeded = false;
            // An auth failure clears the cookies; the cast means the adapter must be given an
            // Activity as its context for this path.
            if (error instanceof AuthFailureError) {
                isCalloutNeeded = true;
                Utils.clearCookies((Activity) context);
            }

            text.setVisibility(View.VISIBLE);
            pr.setVisibility(View.GONE);

            if (isCalloutNeeded) {
                Utils.clearCookies((Activity) context);
            }

            // When the server sent a body, its JSON error text is shown as HTML, or a generic
            // message if there is none; when there is no response at all, a no-connection message
            // is shown.
            if (error.networkResponse != null && error.networkResponse.data != null) {
                String response = new String(error.networkResponse.data);
                boolean isShow = false;

                try {
                    JSONObject data = new JSONObject(response);
                    if (data.has("error")) {
                        String eText = data.getString("error");
                        Toast.makeText(context, Html.fromHtml(eText), Toast.LENGTH_LONG).show();
                        isShow = true;
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }


                if (!isShow)
                    Toast.makeText(context, context.getString(R.string.common_error), Toast.LENGTH_LONG).show();

            } else {
                Toast.makeText(context, context.getString(R.string.no_internet_connection_message), Toast.LENGTH_LONG).show();
            }

        }) {
            @Override
            public Map<String, String> getHeaders() {
                Map<String, String> params = new HashMap<>();
                SharedPreferences mSettings = PreferenceManager.getDefaultSharedPreferences(context);
                // The header is sent only when all three preferences exist, as token_type, a
                // space, then access_token.
                if (mSettings.contains("username") && mSettings.contains("access_token") && mSettings.contains("token_type")) {
                    params.put("authorization", mSettings.getString("token_type", "") + " " + mSettings.getString("access_token", ""));
                }
                return params;
            }
        };

        // Sets a 10 s timeout, one retry and a backoff multiplier of 1.
        request.setRetryPolicy(new DefaultRetryPolicy(
                10000,
                1,
                1));

        MySingleton.getInstance(context).addToRequestQueue(request);
    }

    /**
     * Returns silently when the product has no default availability or the availability's id is
     * null. When isActive() is true, it opens the cart screen instead of asking for a quantity.
     */
    public void selectCountDialog(View v, Product product) {
        if (product.getDefaultAvailability() == null) {
            return;
        }
        if (product.getDefaultAvailability().getId() == null) {
            return;
        }

        if (product.getDefaultAvailability().isActive()) {
            Intent intent = new Intent(context, ShoppingCartActivity.class);
            context.startActivity(intent);
            return;
        }

        View dView = LayoutInflater.from(context).inflate(R.layout.layout_select_count, null);

        List<Integer> countData = new ArrayList<>();
        // Offers quantities 1 to 100; wheel position 0 is quantity 1, so choosing position 4 sends
        // 5.
        for (int i = 1; i <= 100; i++) {
            countData.add(i);
        }


        final WheelPicker selectCount = dView.findViewById(R.id.select_count);
        selectCount.setData(countData);
        selectCount.setSelectedItemPosition(0);

        new AlertDialog.Builder(context)
                .setView(dView)
                .setPositiveButton(context.getString(R.string.okT), (dialog, which) -> sendInfoToServer(v, product, countData.get(selectCount.getCurrentItemPosition()))).setNegativeButton(context.getString(R.string.cancel), null).create().show();
    }

    /**
     * Toggles the liked state of the product, keyed by product id, in the default Realm.
     */
    public void onClickLike(Product product) {

        Utils.log("clicked item: " + product.getName());
        try {
            Realm realm = Realm.getDefaultInstance();
            try {
                // The lookup runs before beginTransaction; a match is deleted and no match creates
                // one, so each tap flips the liked state.
                LikedProduct existingLp = realm.where(LikedProduct.class).equalTo("productId", product.getId()).findFirst();
                realm.beginTransaction();
                if (existingLp == null) {
                    LikedProduct lp = realm.createObject(LikedProduct.class);
                    lp.setProductId(product.getId());
                } else {
                    existingLp.deleteFromRealm();
                }

                realm.commitTransaction();

                // Rebinds the row so it shows the new state; indexOf finds the product through
                // Product's equals.
                notifyItemChanged(items.indexOf(product));

            } finally {
                if (realm != null) {
                    realm.close();
                }
            }

        } catch (Exception e) {
            // Any Realm failure here is only printed.
            e.printStackTrace();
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

    public void setOnLoadMoreListener(OnLoadMoreListener onLoadMoreListener) {
        this.onLoadMoreListener = onLoadMoreListener;
    }

    /**
     * total is the item count when the end was approached, and it includes any null loading
     * entries.
     */
    public interface OnLoadMoreListener {
        void onLoadMore(int total);
    }

    public class FeaturedItemsViewHolder extends RecyclerView.ViewHolder {

        private final ItemFeaturedChildBinding binding;

        public FeaturedItemsViewHolder(ItemFeaturedChildBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }

    /**
     * Holder for the progress row; it keeps no binding because nothing is bound to it.
     */
    public class LoadingVH extends RecyclerView.ViewHolder {

        public LoadingVH(View view) {
            super(view);
        }
    }

    /**
     * Keeps its binding so onBindViewHolder can set the product without looking up views.
     */
    public class ProductItemViewHolder extends RecyclerView.ViewHolder {

        private final ItemProductGridFeaturedBinding binding;

        public ProductItemViewHolder(ItemProductGridFeaturedBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }

    public class ProductItemViewHolderSquare extends RecyclerView.ViewHolder {

        private final ItemProductGridFeaturedSquareBinding binding;

        public ProductItemViewHolderSquare(ItemProductGridFeaturedSquareBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }

}
