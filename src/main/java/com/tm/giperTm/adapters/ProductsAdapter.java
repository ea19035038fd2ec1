/*
 * Backs product lists in one of two modes chosen by the constructor. The first is a paged product
 * list whose scroll listener asks for more items near the end. The second is a variant list whose
 * context must be a ProductDetailsActivity. Rows are data-bound and receive this adapter, so their
 * layouts can call onProductClick, selectCountDialog and onMenuClicked. A null entry in the list
 * stands for a loading footer. Adding to the cart runs selectCountDialog and then
 * sendInfoToServer, which posts to the cart endpoint through the shared Volley queue and flags the
 * change in shared preferences. Like and dislike actions are forwarded to the hosting activity
 * according to its type.
 */
package com.tm.giperTm.adapters;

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
import androidx.appcompat.widget.PopupMenu;
import androidx.databinding.DataBindingUtil;
import androidx.preference.PreferenceManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.aigestudio.wheelpicker.WheelPicker;
import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.toolbox.JsonObjectRequest;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.tm.giperTm.R;
import com.tm.giperTm.activities.ProductDetailsActivity;
import com.tm.giperTm.activities.ProductListActivity;
import com.tm.giperTm.activities.SearchActivity;
import com.tm.giperTm.activities.ShoppingCartActivity;
import com.tm.giperTm.activities.WishlistActivity;
import com.tm.giperTm.databinding.ItemProductBinding;
import com.tm.giperTm.databinding.ItemVariantBinding;
import com.tm.giperTm.models.Product;
import com.tm.giperTm.utils.MySingleton;
import com.tm.giperTm.utils.Utils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class ProductsAdapter extends RecyclerView.Adapter{
    private ArrayList<Product> productArrayList;
    private LayoutInflater layoutInflater;
    private Context context;
    private String categoryName;
    private String categoryId;
    private String categoryCode;
    /**
     * When true, every row uses the variant layout, and a click switches the current product
     * details screen instead of opening a new one.
     */
    private boolean isVariant = false;
    private FloatingActionButton fab;
    /**
     * Dialog that hosts a variant list; it is dismissed when a variant is picked.
     */
    private BottomSheetDialog selectDialog;
    /**
     * Tracks whether the fab is currently moved off screen, so that animateFab only starts an
     * animation when the state really changes.
     */
    private boolean isFabHide = false;
    private boolean isWishList = false;
    public void setWishList(boolean wishList) {
        isWishList = wishList;
    }

    public boolean isWishList() {
        return isWishList;
    }

    public String getCategoryName() {
        return categoryName;
    }

    public void setCategoryName(String categoryName) {
        this.categoryName = categoryName;
    }

    public String getCategoryId() {
        return categoryId;
    }

    public void setCategoryId(String categoryId) {
        this.categoryId = categoryId;
    }

    public String getCategoryCode() {
        return categoryCode;
    }

    public void setCategoryCode(String categoryCode) {
        this.categoryCode = categoryCode;
    }

    /**
     * Hides the fab by moving it down twice its height and shows it by moving it back to zero;
     * with a height of 56 px, the hidden offset is 112 px. A call that asks for the state the fab
     * already has returns without animating. The fab must be set before this is called.
     */
    public void animateFab(boolean hide){
        if (isFabHide && hide) return;
        if (!isFabHide && !hide) return;
        isFabHide = hide;
        int moveY = hide ? (2 * fab.getHeight()) : 0;
        fab.animate().translationY(moveY).setStartDelay(100).setDuration(300).start();
    }

    public FloatingActionButton getFab() {
        return fab;
    }

    public void setFab(FloatingActionButton fab) {
        this.fab = fab;
    }

    /**
     * View types: ITEM marks a product row and LOADING marks the progress footer shown for null
     * entries.
     */
    private static final int ITEM = 0;
    private static final int LOADING = 1;

    private OnLoadMoreListener onLoadMoreListener;

    /**
     * Set when a load-more request fires, and it stays set until the caller clears it with
     * setLoading(false) after the new page arrives. While it is set, further scrolling asks for
     * nothing.
     */
    private boolean loading;
    // The minimum amount of items to have below your current scroll position
    // before loading more.
    private int visibleThreshold = 5;
    private int lastVisibleItem, totalItemCount;

    public boolean isLoading() {
        return loading;
    }

    public void setLoading(boolean loading) {
        this.loading = loading;
    }

    public BottomSheetDialog getSelectDialog() {
        return selectDialog;
    }

    public void setSelectDialog(BottomSheetDialog selectDialog) {
        this.selectDialog = selectDialog;
    }

    /**
     * The paging scroll listener is only attached when the RecyclerView already has a
     * LinearLayoutManager at construction time, so the layout manager must be set before this
     * adapter is built.
     */
    public ProductsAdapter(Context context, ArrayList<Product> productArrayList, RecyclerView recyclerView) {
        this.productArrayList = productArrayList;
        this.context = context;
        if (recyclerView.getLayoutManager() instanceof LinearLayoutManager) {

            final LinearLayoutManager linearLayoutManager = (LinearLayoutManager)recyclerView.getLayoutManager();
            recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrolled(RecyclerView recyclerView,
                                       int dx, int dy) {
                    super.onScrolled(recyclerView, dx, dy);

                    totalItemCount = linearLayoutManager.getItemCount();
                    lastVisibleItem = linearLayoutManager
                            .findLastVisibleItemPosition();
                    // Example: with 20 items, the last visible row at position 15 and a threshold
                    // of 5, the check 20 <= 20 triggers a load. With the last visible row at
                    // position 14, 20 <= 19 fails and nothing is loaded.
                    if (!loading
                            && totalItemCount <= (lastVisibleItem + visibleThreshold)) {
                        // End has been reached
                        if (onLoadMoreListener != null) {
                            onLoadMoreListener.onLoadMore(totalItemCount);
                        }
                        // The flag is set even when no listener is registered, so paging stays off
                        // until setLoading(false) is called.
                        loading = true;
                    }
                    if(fab != null){
                        // Scrolling down hides the fab and scrolling up shows it. A dy of zero
                        // leaves it as it is.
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
    }

    /**
     * Variant mode attaches no scroll listener, so it never asks for more items.
     */
    public ProductsAdapter(Context context, ArrayList<Product> productArrayList, boolean isVariant) {
        this.productArrayList = productArrayList;
        this.context = context;
        this.isVariant = isVariant;
    }


    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        ItemProductBinding binding;
        ItemVariantBinding binding2;
        RecyclerView.ViewHolder vh = null;
        if(layoutInflater == null) {
            layoutInflater = LayoutInflater.from(parent.getContext());
        }
        // Variant mode ignores viewType and always inflates the variant row.
        if(isVariant){
            binding2 = DataBindingUtil.inflate(layoutInflater, R.layout.item_variant, parent, false);
            binding2.setAdapter(this);
            vh = new VariantsViewHolder(binding2);
        }else {
            if (viewType == ITEM) {
                binding = DataBindingUtil.inflate(layoutInflater, R.layout.item_product, parent, false);
                binding.setAdapter(this);
                vh = new ProductsViewHolder(binding);
            } else {
                View v = layoutInflater.inflate(R.layout.item_progress, parent,false);
                vh = new LoadingVH(v);
            }
        }
        return vh;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Loading footers have nothing to bind.
        if(holder instanceof ProductsViewHolder){
            Product item = productArrayList.get(position);
            ProductsViewHolder vh = (ProductsViewHolder) holder;
            vh.binding.setItem(item);
        }
        if(holder instanceof VariantsViewHolder){
            Product item = productArrayList.get(position);
            VariantsViewHolder vh = (VariantsViewHolder) holder;
            vh.binding.setItem(item);
        }
    }

    @Override
    public int getItemCount() {
        return (productArrayList == null) ? 0 : productArrayList.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Callers add the loading footer by putting a null entry at the end of the list.
        return productArrayList.get(position) != null ? ITEM : LOADING;
    }

    public void onProductClick(Product product) {
        // In variant mode the context must be a ProductDetailsActivity. Picking a different
        // variant reloads that screen in place with the new id and name, while picking the current
        // one only closes the dialog.
        if(isVariant){
            if(selectDialog != null && selectDialog.isShowing()){
                selectDialog.dismiss();
            }
            if(!product.getId().equalsIgnoreCase(((ProductDetailsActivity)context).getId())){
                ((ProductDetailsActivity)context).setId(product.getId());
                ((ProductDetailsActivity)context).setName(product.getName());
                ((ProductDetailsActivity)context).initActivity();
            }
        }else {
            Intent intent = new Intent(context, ProductDetailsActivity.class);
            intent.putExtra("productId", product.getId());
            intent.putExtra("productName", product.getDescription().getName());
            // Category extras are only added when they have been set on this adapter.
            if(categoryCode != null){
                intent.putExtra("categoryCode", categoryCode);
            }
            if(categoryId != null){
                intent.putExtra("categoryId", categoryId);
            }
            if(categoryName != null){
                intent.putExtra("categoryName", categoryName);
            }
            context.startActivity(intent);
        }
    }

    /**
     * While the request runs, a spinner replaces the cart text inside v, and both are restored on
     * success or on error. The body holds the product's default availability id, the quantity, and
     * the device id as the owner.
     */
    public void sendInfoToServer(View v, Product product, Integer count){
        String deviceId = Utils.getDeviceId(context);

        JSONObject postData = new JSONObject();

        try {
            postData.put("productAvailabilityId", product.getDefaultAvailability().getId());
            postData.put("quantity", count);
            postData.put("owner", deviceId);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        String cartUrl = context.getString(R.string.serverUrl) + context.getString(R.string.cartUrl);


        TextView cartTextView = v.findViewById(R.id.cart_text);
        ProgressBar progressBar = v.findViewById(R.id.cart_pr);

        cartTextView.setVisibility(View.GONE);
        progressBar.setVisibility(View.VISIBLE);

        JsonObjectRequest jsonObjectRequest =
                new JsonObjectRequest(Request.Method.POST, cartUrl, postData,
                        response -> {
                            try {
                                cartTextView.setVisibility(View.VISIBLE);
                                progressBar.setVisibility(View.GONE);

                                Toast.makeText(context, context.getString(R.string.succes_added_to_cart), Toast.LENGTH_LONG).show();
                                SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(context);
                                // Records that the cart changed, as a boolean stored under
                                // "cartChanged".
                                preferences.edit().putBoolean("cartChanged", true).apply();
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        },
                        error -> {
                            // An authentication failure clears the stored cookies before the error
                            // message is shown.
                            if(error instanceof AuthFailureError){
                                Utils.clearCookies((Activity) context);
                            }
                            cartTextView.setVisibility(View.VISIBLE);
                            progressBar.setVisibility(View.GONE);

                            boolean hasError = false;

                            // If the server reply is JSON with an "error" field, that text is
                            // shown as HTML. Any other reply body shows the common error, and no
                            // reply at all shows the no-connection message.
                            if (error.networkResponse != null && error.networkResponse.data != null){
                                String responseBody = new String(error.networkResponse.data);
                                JSONObject data = null;
                                try {
                                    data = new JSONObject(responseBody);

                                    if (data.has("error")){
                                        Toast.makeText(context, Html.fromHtml(data.getString("error")), Toast.LENGTH_LONG).show();
                                        hasError = true;
                                    }
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                                if(!hasError){
                                    Toast.makeText(context, context.getString(R.string.common_error), Toast.LENGTH_LONG).show();
                                }
                            }else {
                                Toast.makeText(context, context.getString(R.string.no_internet_connection_message), Toast.LENGTH_LONG).show();
                            }
                        }
                ){
                    @Override
                    public Map<String, String> getHeaders() {
                        Map<String, String> params = new HashMap<>();
                        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(context);
                        // The authorization header is only sent when the username, the access
                        // token and the token type are all stored. Its value is the token type, a
                        // space and the token.
                        if (preferences.contains("username") && preferences.contains("access_token")
                                && preferences.contains("token_type")) {
                            params.put("authorization", preferences.getString("token_type", "") + " " + preferences.getString("access_token", ""));
                        }

                        return params;
                    }
                };
        // The request goes through the app's shared queue, and Volley runs the callbacks later on
        // the main thread.
        MySingleton.getInstance(context).addToRequestQueue(jsonObjectRequest);
    }

    /**
     * Returns without showing a dialog when the product has no default availability or the
     * availability's id is null. When the availability reports itself active, it opens the
     * shopping cart instead of asking for a count.
     */
    public void selectCountDialog(View view1, Product item) {
        if(item.getDefaultAvailability() == null){
            return;
        }
        if(item.getDefaultAvailability().getId() == null){
            return;
        }

        if(item.getDefaultAvailability().isActive()){
            Intent intent = new Intent(context, ShoppingCartActivity.class);
            context.startActivity(intent);
            return;
        }

        LayoutInflater inflater = LayoutInflater.from(context);
        View view = inflater.inflate(R.layout.layout_select_count, null);

        List<Integer> data = new ArrayList<>();
        // Offers quantities 1 to 100. The picker position maps to a quantity of position plus one,
        // so position 4 sends 5.
        for(int i = 1; i <= 100; i++){
            data.add(i);
        }
        WheelPicker wheelPicker = view.findViewById(R.id.select_count);
        wheelPicker.setData(data);
        wheelPicker.setSelectedItemPosition(0);

        // Pressing OK sends the quantity at the picker's current position for this product; Cancel
        // just closes the dialog.
        AlertDialog dialog = new AlertDialog.Builder(context)
                .setView(view)
                .setPositiveButton(context.getString(R.string.okT), (dialog1, which) -> sendInfoToServer(view1, item, data.get(wheelPicker.getCurrentItemPosition())))
                .setNegativeButton(context.getString(R.string.cancel), null)
                .create();
        dialog.show();
    }

    /**
     * Footer row that shows a progress bar while the next page loads.
     */
    public class LoadingVH extends RecyclerView.ViewHolder {
        private ProgressBar mProgressBar;
        public LoadingVH(View itemView) {
            super(itemView);
            mProgressBar = (ProgressBar)itemView.findViewById(R.id.loadmore_progress);
        }
    }

    //region view holder's
    public class ProductsViewHolder extends RecyclerView.ViewHolder{

        private final ItemProductBinding binding;
        public ProductsViewHolder(ItemProductBinding v) {
            super(v.getRoot());
            binding = v;
        }
    }

    public class VariantsViewHolder extends RecyclerView.ViewHolder{

        private final ItemVariantBinding binding;
        public VariantsViewHolder(ItemVariantBinding v) {
            super(v.getRoot());
            binding = v;
        }
    }
    //endregion

    public interface OnLoadMoreListener {
        /**
         * Receives the layout manager's item count at the moment the end came near, including a
         * loading footer if one is in the list.
         */
        void onLoadMore(int totalItemCount);
    }

    /**
     * Shows a like menu in normal lists and a dislike menu when the adapter is marked as a
     * wishlist. The chosen action is passed to the hosting activity.
     */
    public void onMenuClicked(View v, Product item) {
        PopupMenu popup = new PopupMenu(context, v);
        popup.setOnMenuItemClickListener(item1 -> {
            if(item1.getItemId() == R.id.action_like){
                likeProduct(item);
            }
            if(item1.getItemId() == R.id.action_dislike){
                dislikeProduct(item);
            }

            return true;
        });

        if(!isWishList){
            popup.inflate(R.menu.menu_like_item);
        }else{
            popup.inflate(R.menu.menu_dislike_item);
        }
        popup.show();
    }

    /**
     * Only ProductListActivity and SearchActivity handle likes; in any other context the action
     * does nothing.
     */
    private void likeProduct(Product item){
        if(context instanceof ProductListActivity){
            ((ProductListActivity)context).likeProduct(item);
        }else if(context instanceof SearchActivity){
            ((SearchActivity)context).likeProduct(item);
        }
    }

    /**
     * Dislikes are handed to the context as a WishlistActivity.
     */
    private void dislikeProduct(Product item){
        ((WishlistActivity)context).dislikeProduct(item);
    }

    public void setOnLoadMoreListener(OnLoadMoreListener onLoadMoreListener) {
        this.onLoadMoreListener = onLoadMoreListener;
    }
}
