/*
 * Shows products as pages of a slider, binding each page's layout to a Product and to this adapter
 * for clicks. When the constructor gets a null list, it fetches up to five products for the row
 * id. It then replaces items, refreshes the slider and passes the list, with positionVertical, to
 * loadedListener. A request that fails with a network or timeout error while the device is
 * connected is tried once more against the URL that Utils.getAvailableServerUrl returns for the
 * failed one.
 */
package com.tm.giperTm.v2.adapters;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.NetworkError;
import com.android.volley.Request;
import com.android.volley.TimeoutError;
import com.android.volley.toolbox.StringRequest;
import com.google.gson.GsonBuilder;
import com.smarteist.autoimageslider.SliderViewAdapter;
import com.tm.giperTm.R;
import com.tm.giperTm.activities.ProductDetailsActivity;
import com.tm.giperTm.databinding.ItemMainBannerBinding;
import com.tm.giperTm.models.Product;
import com.tm.giperTm.utils.MySingleton;
import com.tm.giperTm.utils.Utils;
import com.tm.giperTm.v2.interfaces.AdapterLoadedListener;
import com.yariksoffice.lingver.Lingver;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;

/**
 * Pages of a banner row's image slider, one product each. Built with a null list, it fetches the
 * row's products itself and reports them through loadedListener, like MainProductItemsAdapter.
 */
public class BannerAdapter extends SliderViewAdapter<BannerAdapter.BannerViewHolder> {
    private Context context;
    private ArrayList<Product> items;
    private AdapterLoadedListener loadedListener;
    private int positionVertical;
    private String id;

    public BannerAdapter(Context context, ArrayList<Product> products, String filterParams, AdapterLoadedListener loadedListener, int positionVertical, String id) {
        this.context = context;
        this.items = products;
        this.loadedListener = loadedListener;
        this.positionVertical = positionVertical;
        this.id = id;
        // A given list, even an empty one, is shown as it is and nothing is fetched.
        if (items == null) {
            // null asks Utils for a starting server URL, and true allows one retry on another
            // server.
            getProducts(Utils.getAvailableServerUrl(null), true);
        }
    }

    @Override
    public BannerViewHolder onCreateViewHolder(ViewGroup parent) {
        ItemMainBannerBinding binding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.item_main_banner, parent, false);
        // The layout's click binding calls onProductClick on this adapter.
        binding.setAdapter(this);
        return new BannerViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(BannerViewHolder viewHolder, int position) {
        // items is non-null here, because getCount returns 0 until the fetch sets it.
        viewHolder.binding.setItem(items.get(position));
    }

    @Override
    public int getCount() {
        // 0 while the fetch is pending, so the slider shows no pages.
        return items == null ? 0 : items.size();
    }

    public void onProductClick(Product product) {
        // Products with a relationship id do not open details, as in the product rows.
        if (product.getProductRelationshipId() == null) {
            Intent intent = new Intent(context, ProductDetailsActivity.class);
            intent.putExtra("productId", product.getId());
            intent.putExtra("productName", product.getName());
            context.startActivity(intent);
        }
    }

    /**
     * Loads the row's products; connected is true only on the first call, so at most one other
     * server is tried.
     */
    private void getProducts(String url, boolean connected) {
        // The query asks for max=5 from offset 0 in the app language, so the banner shows at most
        // the row's first five products.
        HashMap<String, String> map = new HashMap<>();
        map.put("max", String.valueOf(5));
        map.put("lang", Lingver.getInstance().getLanguage());
        map.put("offset", String.valueOf(0));
        try {
            // The row id is appended to the path before the query string that
            // Utils.getParamsDataString builds.
            String requestUrl = url + context.getString(R.string.mainProductsUrl) + id + Utils.getParamsDataString(map);
            StringRequest stringRequest = new StringRequest(Request.Method.GET, requestUrl, response -> {
                try {
                    // Utils turns the response into a JSON array, which Gson parses into Product
                    // objects; on a parse error the catch below only logs it and the slider stays
                    // empty.
                    Product[] products = new GsonBuilder().create().fromJson(Utils.getJsonArrayFromString(response).toString(), Product[].class);
                    items = new ArrayList<>(Arrays.asList(products));
                    notifyDataSetChanged();
                    if (loadedListener != null) {
                        // The row position lets the caller match the result to its row.
                        loadedListener.onLoadedProducts(positionVertical, true, items);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }, error -> {
                error.printStackTrace();
                // connected is false on the retry, which stops a chain. Other errors, or no
                // connectivity, end the attempt after logging.
                if (connected && (error instanceof NetworkError || error instanceof TimeoutError) && Utils.isNetworkConnected()) {
                    getProducts(Utils.getAvailableServerUrl(url), false);
                }
            });
            // Tagging with this adapter lets its pending requests be cancelled through the queue.
            stringRequest.setTag(this);
            // 10 s timeout and one Volley retry; backoff multiplier 1 doubles the timeout to 20 s
            // for that retry, all before the error callback runs.
            stringRequest.setRetryPolicy(new DefaultRetryPolicy(10000, 1, 1f));
            MySingleton.getInstance(context).addToRequestQueue(stringRequest);
        } catch (Exception e) {
            // A failure while building the request is only logged; no retry or listener call
            // follows.
            e.printStackTrace();
        }
    }

    public class BannerViewHolder extends SliderViewAdapter.ViewHolder {
        private final ItemMainBannerBinding binding;

        public BannerViewHolder(ItemMainBannerBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
