/*
 * Shows a product grid and handles the actions its rows can call through the bound adapter:
 * opening details, toggling a like stored in Realm, and adding to the cart. Rows use one of two
 * layouts, chosen by each product's image ratio, and a null entry shows a loading row. When the
 * RecyclerView uses a GridLayoutManager, a scroll listener asks the host for more items near the
 * end of the list and slides an optional FAB away on downward scroll. The loading flag is shared
 * with the host: the listener sets it when it asks for more, and only setLoading clears it. Adding
 * to the cart first shows a 1 to 100 quantity picker and then posts the amount, swapping a label
 * for a spinner while the request runs.
 */
package com.tm.giperTm.v2.adapters;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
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
import com.tm.giperTm.activities.ProductDetailsActivity;
import com.tm.giperTm.activities.ShoppingCartActivity;
import com.tm.giperTm.databinding.ItemProductGridBinding;
import com.tm.giperTm.databinding.ItemProductGridSquareBinding;
import com.tm.giperTm.models.Product;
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

public class ProductItemsAdapter extends RecyclerView.Adapter {

    /**
     * View types: ITEM is the grid layout, ITEM2 is the square layout and LOADING is the progress
     * row for null entries.
     */
    private static final int ITEM = 0;
    private static final int LOADING = 1;
    private static final int ITEM2 = 2;
    private ArrayList<Product> items;
    /**
     * How many positions before the end of the list a scroll may reach before the next page is
     * requested.
     */
    private int visibleThreshold = 12;
    private int lastVisibleItem, totalItemCount;
    /**
     * Set true once a load is requested so further scrolling does not request again; the host must
     * call setLoading(false) after appending items.
     */
    private boolean loading;
    private OnLoadMoreListener onLoadMoreListener;
    private Context context;
    private LayoutInflater layoutInflater;
    private FloatingActionButton fab;
    /**
     * Current FAB state, true while it is moved down out of view.
     */
    private boolean isFabHide = false;

    public ProductItemsAdapter(Context context, ArrayList<Product> bannerList, RecyclerView recyclerView) {
        this.items = bannerList;
        this.context = context;
        // The listener is added only for a GridLayoutManager; with any other layout manager there
        // is no paging and the FAB never moves.
        if (recyclerView.getLayoutManager() instanceof GridLayoutManager) {
            final GridLayoutManager linearLayoutManager = (GridLayoutManager) recyclerView.getLayoutManager();
            recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                    super.onScrolled(recyclerView, dx, dy);
                    totalItemCount = linearLayoutManager.getItemCount();
                    lastVisibleItem = linearLayoutManager.findLastVisibleItemPosition();
                    // With 40 items and position 28 the last visible, 40 <= 28 + 12 holds, so
                    // onLoadMore(40) fires and loading becomes true.
                    if (!loading && totalItemCount <= (lastVisibleItem + visibleThreshold)) {
                        // End has been reached
                        if (onLoadMoreListener != null) {
                            onLoadMoreListener.onLoadMore(totalItemCount);
                        }
                        loading = true;
                    }
                    if (fab != null) {
                        //Check for scroll down
                        if (dy > 0) {
                            animateFab(true);
                        } else if (dy < 0) {
                            animateFab(false);
                        }
                    }
                }

                @Override
                public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                    super.onScrollStateChanged(recyclerView, newState);
                }
            });
        }

        // Stable ids stay off, since getItemId returns the position.
        setHasStableIds(false);
    }

    public void animateFab(boolean isFabHide) {
        // Returns when the requested state equals the current one, so repeated scroll events do
        // not restart the animation.
        if (this.isFabHide && isFabHide || !this.isFabHide && !isFabHide) {
            return;
        }
        this.isFabHide = isFabHide;
        // Hiding moves the FAB down by twice its height, e.g. 112 px for a 56 px button; showing
        // moves it back to 0.
        int moveY = isFabHide ? 2 * fab.getHeight() : 0;
        fab.animate().translationY(moveY).setStartDelay(100).setDuration(300).start();
    }

    public FloatingActionButton getFab() {
        return fab;
    }

    public void setFab(FloatingActionButton fab) {
        this.fab = fab;
    }

    public boolean isLoading() {
        return loading;
    }

    public void setLoading(boolean loading) {
        this.loading = loading;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (layoutInflater == null) {
            layoutInflater = LayoutInflater.from(parent.getContext());
        }
        RecyclerView.ViewHolder holder;
        // Picks the layout and holder from getItemViewType; any value other than ITEM or ITEM2
        // gets the plain progress row.
        if (viewType == ITEM) {
            ItemProductGridBinding binding = DataBindingUtil.inflate(layoutInflater, R.layout.item_product_grid, parent, false);
            binding.setAdapter(this);
            holder = new ProductItemViewHolder(binding);
        } else if (viewType == ITEM2) {
            ItemProductGridSquareBinding binding = DataBindingUtil.inflate(layoutInflater, R.layout.item_product_grid_square, parent, false);
            binding.setAdapter(this);
            holder = new ProductItemViewHolderSquare(binding);
        } else {
            View v = layoutInflater.inflate(R.layout.item_progress, parent, false);
            holder = new LoadingVH(v);
        }
        return holder;
    }

    /**
     * Loading rows have nothing to bind, so only the two product holders read from items.
     */
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof ProductItemViewHolder) {
            Product itemList = items.get(position);
            ((ProductItemViewHolder) holder).binding.setItem(itemList);
        }
        if (holder instanceof ProductItemViewHolderSquare) {
            Product itemList = items.get(position);
            ((ProductItemViewHolderSquare) holder).binding.setItem(itemList);
        }
    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }

    @Override
    public int getItemViewType(int position) {
        // A null entry is a loading row; otherwise an image ratio of 0.75 selects ITEM and 1.0 or
        // more selects ITEM2.
        return items.get(position) != null ? ((items.get(position).getImageRatio() < 1) ? ITEM : ITEM2) : LOADING;
    }

    public void onProductClick(Product product) {
        // Only products without a relationship id open the details screen; for the others a click
        // does nothing.
        if (product.getProductRelationshipId() == null) {
            Intent intent = new Intent(context, ProductDetailsActivity.class);
            intent.putExtra("productId", product.getId());
            intent.putExtra("productName", product.getName());
            context.startActivity(intent);
        }
    }

    public void onClickLike(Product product) {
        Utils.log("clicked item: " + product.getName());
        // The Realm instance is closed by try-with-resources whether the toggle succeeds or
        // throws.
        try (Realm realm = Realm.getDefaultInstance()){
            LikedProduct localLike = realm.where(LikedProduct.class).equalTo("productId", product.getId()).findFirst();
            realm.beginTransaction();
            // Toggles the like: a product with no stored row gets a new one with its id, and an
            // existing row is deleted.
            if (localLike == null) {
                realm.createObject(LikedProduct.class).setProductId(product.getId());
            } else localLike.deleteFromRealm();
            realm.commitTransaction();
            // Rebinds only the clicked row so its like state is redrawn from Realm.
            notifyItemChanged(items.indexOf(product));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The progressLayout view must contain cart_text and cart_pr; the label is hidden and the
     * spinner shown until either callback swaps them back.
     */
    public void sendInfoToServer(View progressLayout, Product product, Integer count) {
        String ownerId = Utils.getDeviceId(context);
        JSONObject jsObjRequest = new JSONObject();
        try {
            // The product must have a default availability; selectCountDialog checks it and its id
            // before calling here.
            jsObjRequest.put("productAvailabilityId", product.getDefaultAvailability().getId());
            jsObjRequest.put("quantity", count);
            jsObjRequest.put("owner", ownerId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String url = context.getString(R.string.serverUrl) + context.getString(R.string.addToCartInListUrl);
        TextView toCartText = progressLayout.findViewById(R.id.cart_text);
        ProgressBar progressBar = progressLayout.findViewById(R.id.cart_pr);
        toCartText.setVisibility(View.GONE);
        progressBar.setVisibility(View.VISIBLE);
        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.POST, url, jsObjRequest, response -> {
            try {
                toCartText.setVisibility(View.VISIBLE);
                progressBar.setVisibility(View.GONE);
                Toast.makeText(context, context.getString(R.string.succes_added_to_cart), Toast.LENGTH_LONG).show();
                // The new cart item count from the reply is passed to MainActivity hosts; other
                // hosts only get the toast.
                if (context instanceof MainActivity)
                    ((MainActivity) context).itemAddedToCart(response.getInt("itemsCount"));
                SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
                // Records in default shared preferences that the cart changed.
                prefs.edit().putBoolean("cartChanged", true).apply();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }, error -> {
            error.printStackTrace();
            boolean unauthorized = error instanceof AuthFailureError;

            if (unauthorized)
                Utils.clearCookies((Activity) context);

            boolean error_showed = false;
            toCartText.setVisibility(View.VISIBLE);
            progressBar.setVisibility(View.GONE);
            if (unauthorized)
                Utils.clearCookies((Activity) context);
            // A body with an "error" field is shown as HTML; other bodies give the common error;
            // no response gives the no-connection message.
            if (error.networkResponse != null && error.networkResponse.data != null) {
                String responseStr = new String(error.networkResponse.data);
                try {
                    JSONObject jsonObject = new JSONObject(responseStr);
                    if (jsonObject.has("error")) {
                        error_showed = true;
                        Toast.makeText(context, Html.fromHtml(jsonObject.getString("error")), Toast.LENGTH_LONG).show();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                if (!error_showed)
                    Toast.makeText(context, context.getString(R.string.common_error), Toast.LENGTH_LONG).show();
            } else {
                Toast.makeText(context, context.getString(R.string.no_internet_connection_message), Toast.LENGTH_LONG).show();
            }
        }) {

            /**
             * Passing some request headers
             */
            @Override
            public Map<String, String> getHeaders() {
                HashMap<String, String> headers = new HashMap<>();
                SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
                // Adds "token_type access_token" as the authorization header only when the
                // username, token and type are all stored.
                if (prefs.contains("username") && prefs.contains("access_token") && prefs.contains("token_type"))
                    headers.put("authorization", prefs.getString("token_type", "") + " " + prefs.getString("access_token", ""));

                return headers;
            }
        };

        // 10-second timeout per attempt with Volley's default retry count and backoff multiplier.
        jsonObjectRequest.setRetryPolicy(new DefaultRetryPolicy(10000, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        // Access the RequestQueue through your singleton class.
        MySingleton.getInstance(context).addToRequestQueue(jsonObjectRequest);
    }

    public void selectCountDialog(View view, Product product) {
        // Products without a default availability or without its id ignore the tap.
        if (product.getDefaultAvailability() == null)
            return;
        if (product.getDefaultAvailability().getId() == null)
            return;
        // When the availability reports active, the cart screen opens instead of the quantity
        // picker.
        if (product.getDefaultAvailability().isActive()) {
            Intent intent = new Intent(context, ShoppingCartActivity.class);
            context.startActivity(intent);
        } else {
            View progressLayout = LayoutInflater.from(context).inflate(R.layout.layout_select_count, null);
            List<Integer> data = new ArrayList<>();
            // Quantities 1 to 100; position 0, the initial selection, is quantity 1.
            for (int i = 1; i <= 100; i++)
                data.add(i);
            WheelPicker picker = progressLayout.findViewById(R.id.select_count);
            picker.setData(data);
            picker.setSelectedItemPosition(0);
            AlertDialog builder = new AlertDialog.Builder(context)
                    .setView(progressLayout)
                    .setPositiveButton(context.getString(R.string.okT), (dialogInterface, i) -> {
                        // The picker position maps to quantity position + 1, e.g. position 4 sends
                        // 5.
                        sendInfoToServer(view, product, data.get(picker.getCurrentItemPosition()));
                    })
                    .setNegativeButton(context.getString(R.string.cancel), null)
                    .create();
            builder.show();
        }
    }


    public void setOnLoadMoreListener(OnLoadMoreListener onLoadMoreListener) {
        this.onLoadMoreListener = onLoadMoreListener;
    }

    @Override
    public long getItemId(int position) {
        // The row position is used as its id.
        return position;
    }


    /**
     * Called with the item count at the time of the request, which the host can use as the offset
     * of the next page.
     */
    public interface OnLoadMoreListener {
        void onLoadMore(int totalItemsCount);
    }

    public class ProductItemViewHolder extends RecyclerView.ViewHolder {
        private final ItemProductGridBinding binding;

        public ProductItemViewHolder(ItemProductGridBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }

    public class ProductItemViewHolderSquare extends RecyclerView.ViewHolder {
        private final ItemProductGridSquareBinding binding;

        public ProductItemViewHolderSquare(ItemProductGridSquareBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }

    public class LoadingVH extends RecyclerView.ViewHolder {


        public LoadingVH(View itemView) {
            super(itemView);
        }
    }
}
