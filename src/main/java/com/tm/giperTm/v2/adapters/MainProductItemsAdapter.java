/*
 * Fills one horizontal dashboard row with product cards, and shows three loading placeholders
 * while its list is null or empty. When it is built without a product list, it waits a short delay
 * that depends on the row, fetches up to five products for its row, parses them with Gson and
 * swaps them in. It then reports them through the listener, so the parent row adapter can keep
 * them. Every card binding gets this adapter, and the public handlers here take a card's product
 * to open its details, toggle its like in Realm, or ask for a quantity in a wheel dialog and post
 * it to the cart with the stored token.
 */
package com.tm.giperTm.v2.adapters;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Handler;
import android.text.Html;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.databinding.DataBindingUtil;
import androidx.preference.PreferenceManager;
import androidx.recyclerview.widget.RecyclerView;

import com.aigestudio.wheelpicker.WheelPicker;
import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.NetworkError;
import com.android.volley.Request;
import com.android.volley.TimeoutError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.StringRequest;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.tm.giperTm.R;
import com.tm.giperTm.activities.ProductDetailsActivity;
import com.tm.giperTm.activities.ShoppingCartActivity;
import com.tm.giperTm.databinding.ItemProductGridMainBinding;
import com.tm.giperTm.models.Product;
import com.tm.giperTm.utils.MySingleton;
import com.tm.giperTm.utils.Utils;
import com.tm.giperTm.v2.activities.MainActivity;
import com.tm.giperTm.v2.interfaces.AdapterLoadedListener;
import com.tm.giperTm.v2.models.DashboardItemVertical;
import com.tm.giperTm.v2.realmModels.LikedProduct;
import com.yariksoffice.lingver.Lingver;

import io.realm.Realm;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MainProductItemsAdapter extends RecyclerView.Adapter {
    private static final int ITEM = 0;
    private static final int LOADING = 1;
    private Context context;
    private ArrayList<Product> items;
    private LayoutInflater layoutInflater;
    /**
     * Screen width in pixels, from DisplayMetrics.widthPixels; card widths are derived from it.
     */
    private int dpWidth;
    private String hashMap;
    private Gson gson;
    /**
     * Index of this row in the parent list. It is passed back to the listener so the parent
     * updates the right row, and it also picks the fetch delay.
     */
    private int positionVertical;
    private DashboardItemVertical dashboardItemVertical;
    /**
     * Number of placeholder cells shown while the list is null or empty.
     */
    private int loadingSize = 3;
    private AdapterLoadedListener loadedListener;

    /**
     * A null products list makes this adapter fetch its own row. A non-null list, even an empty
     * one, is shown as given and no request is made.
     */
    public MainProductItemsAdapter(Context context, ArrayList<Product> products, String hashMap, AdapterLoadedListener loadedListener, int positionVertical, DashboardItemVertical dashboardItemVertical) {
        this.items = products;
        this.context = context;
        this.hashMap = hashMap;
        this.loadedListener = loadedListener;
        this.positionVertical = positionVertical;
        this.dashboardItemVertical = dashboardItemVertical;
        DisplayMetrics displayMetrics = context.getResources().getDisplayMetrics();
        dpWidth = displayMetrics.widthPixels;
        setHasStableIds(true);

        // Delay example: row 3 waits 1200 ms and row 6 waits 2400 ms, while rows 0, 1 and 7 upward
        // wait 10 ms. The Handler is bound to the constructing thread's looper, so the fetch is
        // started on that thread.
        if (items == null) {
            // gson is created only on this path, so only adapters built here can parse products in
            // showLoadedProducts.
            gson = new GsonBuilder().create();
            // rows 2..6 are staggered so their requests don't all start at once
            new Handler().postDelayed(() -> getProducts(Utils.getAvailableServerUrl(null), true), positionVertical > 1 && positionVertical < 7 ? 400 * positionVertical : 10);
        }
    }

    /**
     * Shows a ready list. It sets no Gson, listener or row, and it never fetches, because only the
     * other constructor schedules getProducts.
     */
    public MainProductItemsAdapter(ArrayList<Product> products, Context context) {
        this.context = context;
        this.items = products;

        DisplayMetrics displayMetrics = context.getResources().getDisplayMetrics();
        dpWidth = displayMetrics.widthPixels;
        setHasStableIds(true);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // create a new view
        if (layoutInflater == null) {
            layoutInflater = LayoutInflater.from(parent.getContext());
        }
        RecyclerView.ViewHolder viewHolder = null;
        if (viewType == ITEM) {
            ItemProductGridMainBinding itemProductType = DataBindingUtil.inflate(layoutInflater, R.layout.item_product_grid_main, parent, false);
            // Hands this adapter to the card binding, so bound expressions can reach the handlers
            // below.
            itemProductType.setAdapter(this);

            ViewGroup.LayoutParams layoutParams = itemProductType.itemView.getLayoutParams();

            // Each card is 45% of the screen width; for example, 1080 px gives 486 px.
            layoutParams.width = (int) ((double) dpWidth * 0.45);
            itemProductType.itemView.setLayoutParams(layoutParams);

            viewHolder = new ProductItemViewHolder(itemProductType);
        } else {
            // Placeholder cells are plain views with no binding and no data.
            View v2 = layoutInflater.inflate(R.layout.item_product_loading, parent, false);
            viewHolder = new LoadingVH(v2);
        }


        return viewHolder;
    }


    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        // Only real cards bind a product; placeholder holders are left as inflated.
        if (holder instanceof ProductItemViewHolder) {

            Product itemProductItem = items.get(position);
            ((ProductItemViewHolder) holder).binding.setItem(itemProductItem);


        }
    }


    @Override
    public int getItemCount() {
        // Null and empty are treated alike. A row whose fetch failed, or returned nothing, keeps
        // showing three placeholders.
        if (items == null || items.size() == 0) {
            return loadingSize;
        } else {
            return items.size();
        }

    }

    @Override
    public int getItemViewType(int position) {
        // The type depends only on whether the list has data, never on position, so the whole row
        // switches from placeholders to cards at once.
        if (items == null || items.size() == 0) {
            return LOADING;
        } else {
            return ITEM;
        }
    }

    @Override
    public long getItemId(int position) {
        // Ids equal positions, so they satisfy setHasStableIds but follow the slot, not the
        // product.
        return position;
    }

    public class ProductItemViewHolder extends RecyclerView.ViewHolder {
        private final ItemProductGridMainBinding binding;

        public ProductItemViewHolder(ItemProductGridMainBinding itemProductType) {
            super(itemProductType.getRoot());
            binding = itemProductType;
        }
    }

    public class LoadingVH extends RecyclerView.ViewHolder {


        public LoadingVH(View itemView) {
            super(itemView);
        }
    }


    public void onProductClick(Product product) {

        // Only products without a relationship id open the details screen; for the others this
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
        try {
            // Try-with-resources closes the Realm instance on every exit, including when an
            // exception is caught below.
            try (Realm realm = Realm.getDefaultInstance()) {

                // Whether a like record exists for this product id decides between adding and
                // removing, so repeated taps toggle.
                LikedProduct likedProductRealm = realm.where(LikedProduct.class).equalTo("productId", product.getId()).findFirst();

                realm.beginTransaction();

                if (likedProductRealm == null) {
                    LikedProduct likedProduct = realm.createObject(LikedProduct.class);
                    likedProduct.setProductId(product.getId());
                } else {
                    likedProductRealm.deleteFromRealm();
                }

                realm.commitTransaction();

                // Asks the row to rebind the card at this product's index in the list.
                notifyItemChanged(items.indexOf(product));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }


    }

    /**
     * Posts the chosen quantity for the product's default availability. The view v must contain
     * cart_text and cart_pr; they are swapped to show progress, and either callback swaps them
     * back.
     */
    public void sendInfoToServer(View v, Product product, Integer count) {

        // The device id is sent as the cart owner.
        String id = Utils.getDeviceId(context);
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("productAvailabilityId", product.getDefaultAvailability().getId());
            jsonObject.put("quantity", count);
            jsonObject.put("owner", id);

        } catch (JSONException e) {
            e.printStackTrace();
        }
        String url = context.getString(R.string.serverUrl) + context.getString(R.string.addToCartInListUrl);
        TextView text = ((TextView) v.findViewById(R.id.cart_text));
        ProgressBar pr = v.findViewById(R.id.cart_pr);
        text.setVisibility(View.GONE);
        pr.setVisibility(View.VISIBLE);
        JsonObjectRequest jsonArrayRequest = new JsonObjectRequest(Request.Method.POST, url, jsonObject, response -> {
            try {
                Utils.log("response add to cart: " + response);
                text.setVisibility(View.VISIBLE);
                pr.setVisibility(View.GONE);

                Toast.makeText(context, context.getString(R.string.succes_added_to_cart), Toast.LENGTH_LONG).show();
                // Only MainActivity receives the new cart count, read from itemsCount; other
                // contexts just get the toast.
                if (context instanceof MainActivity) {
                    ((MainActivity) context).itemAddedToCart(response.getInt("itemsCount"));
                }

                PreferenceManager.getDefaultSharedPreferences(context).edit().putBoolean("cartChanged", true).apply();
            } catch (Exception e) {
                e.printStackTrace();
            }

        }, error -> {
            error.printStackTrace();
            // On an auth failure cookies are cleared, and context is cast to Activity for that.
            if (error instanceof AuthFailureError) {
                Utils.clearCookies((Activity) context);
            }
            boolean sent = false;
            text.setVisibility(View.VISIBLE);
            pr.setVisibility(View.GONE);
            if (error instanceof AuthFailureError) {
                Utils.clearCookies((Activity) context);
            }
            // A response body holding a JSON "error" field is shown, rendered as HTML. Any other
            // body gives the common error. No response at all, such as after a timeout, gives the
            // no-connection message.
            if (error.networkResponse != null && error.networkResponse.data != null) {
                String body = new String(error.networkResponse.data);
                try {
                    JSONObject errorObject = new JSONObject(body);
                    if (errorObject.has("error")) {
                        Toast.makeText(context, Html.fromHtml(errorObject.getString("error")), Toast.LENGTH_LONG).show();
                        sent = true;
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }
                if (!sent) {
                    Toast.makeText(context, context.getString(R.string.common_error), Toast.LENGTH_LONG).show();
                }

            } else {
                Toast.makeText(context, context.getString(R.string.no_internet_connection_message), Toast.LENGTH_LONG).show();
            }

        }) {
            @Override
            public Map<String, String> getHeaders() {
                Map<String, String> params = new HashMap<>();
                SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(context);
                // The header is sent only when username, access_token and token_type are all
                // stored. For example, token_type "Bearer" and access_token "abc" give "Bearer
                // abc".
                if (preferences.contains("username") && preferences.contains("access_token") && preferences.contains("token_type")) {
                    String token = preferences.getString("access_token", "");
                    String tokenType = preferences.getString("token_type", "");
                    String bearer = tokenType + " " + token;
                    params.put("authorization", bearer);
                }
                return params;
            }
        };

        // 10 s timeout, one retry and backoff multiplier 1. Volley adds the timeout times the
        // multiplier, so the retry waits 20 s.
        jsonArrayRequest.setRetryPolicy(new DefaultRetryPolicy(

                10000,
                1,
                1f));
        MySingleton.getInstance(context).addToRequestQueue(jsonArrayRequest);
    }

    public void selectCountDialog(View v, Product product) {
        Utils.log("clicked add to cart");
        // A product without a default availability, or without its id, has nothing to add, so the
        // tap is ignored.
        if (product.getDefaultAvailability() == null) {
            return;
        }
        if (product.getDefaultAvailability().getId() == null) {
            return;
        }


        // When the default availability reports active, the cart screen opens instead of the
        // quantity dialog.
        if (product.getDefaultAvailability().isActive()) {
            Intent intent = new Intent(context, ShoppingCartActivity.class);
            context.startActivity(intent);
            return;
        }


        View dialogView = LayoutInflater.from(context).inflate(R.layout.layout_select_count, null);
        List<Integer> integers = new ArrayList<>();
        // The wheel offers quantities 1 to 100 and starts at position 0, which is quantity 1.
        for (int i = 1; i <= 100; i++) {
            integers.add(i);
        }
        WheelPicker wheelPicker = dialogView.findViewById(R.id.select_count);
        wheelPicker.setData(integers);
        wheelPicker.setSelectedItemPosition(0);
        AlertDialog alertDialog = new AlertDialog.Builder(context)
                .setView(dialogView)
                .setPositiveButton(context.getString(R.string.okT), (dialog, which) -> {
                    // The selected position indexes back into the same list, so position p sends
                    // quantity p + 1.
                    sendInfoToServer(v, product, integers.get(wheelPicker.getCurrentItemPosition()));
                })
                .setNegativeButton(context.getString(R.string.cancel), null)
                .create();
        alertDialog.show();
    }


    /**
     * connected is true on the first attempt and false on the single fallback attempt, so a
     * failure there does not recurse.
     */
    private void getProducts(String url, boolean connected) {
        try {
            HashMap<String, String> map = new HashMap<>();
            // Requests only the first page of five products.
            map.put("max", String.valueOf(5));
            map.put("lang", Lingver.getInstance().getLanguage());
            map.put("offset", String.valueOf(0));

            String params = Utils.getParamsDataString(map);


            // The row's id is appended to the path, so each row fetches its own products.
            String requestUrl = url + context.getString(R.string.mainProductsUrl) + dashboardItemVertical.getId();


            StringRequest stringRequest = new StringRequest(Request.Method.GET, requestUrl + params, response -> {
                try {
                    Utils.log("response products: " + positionVertical + "    " + response);
                    JSONArray result = Utils.getJsonArrayFromString(response);
                    showLoadedProducts(result);


                } catch (Exception e) {
                    e.printStackTrace();
                }

            }, error -> {
                error.printStackTrace();

                // retry once against another available server
                if ((error instanceof NetworkError || error instanceof TimeoutError) && Utils.isNetworkConnected()) {
                    // For example, a timeout against server A while the network is up makes one
                    // request to the server that getAvailableServerUrl(A) returns, and a second
                    // failure stops there. Other error types, or no network, leave the
                    // placeholders.
                    if (connected) {
                        getProducts(Utils.getAvailableServerUrl(url), false);
                    }


                }
            });

            // Tagged with this adapter, so Volley can cancel this row's requests by tag.
            stringRequest.setTag(this);
            stringRequest.setRetryPolicy(new DefaultRetryPolicy(10000, 1, 1f));

            MySingleton.getInstance(context).addToRequestQueue(stringRequest);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Replaces the placeholders with the fetched list. The row can grow or shrink from the three
     * placeholder cells, or keep them for an empty list, so all of it is rebound.
     */
    private void showLoadedProducts(JSONArray result) {
        Product[] products = gson.fromJson(result.toString(), Product[].class);
        // Copied into a new ArrayList so the list can change. That same instance goes to the
        // listener, which stores it in the row model.
        items = new ArrayList(Arrays.asList(products));
        notifyDataSetChanged();
        loadedListener.onLoadedProducts(positionVertical, true, items);

    }


}
