/*
 * Shows a searchable, paginated list of brands, loaded from a server with Volley GET requests and
 * parsed with Gson into Brand objects. initRecyclerView requests the first page at offset 0 with a
 * page size of 50. Reaching the end of the list appends a null placeholder row and, after a 2
 * second delay, requests the next page. generateFeaturedItems replaces that placeholder with the
 * parsed brands. Search text changes clear the list and reload from offset 0 after a 700 ms pause.
 * All delayed work runs on one Handler, and requests are tagged with this activity so both can be
 * cleared on a new search or on destroy.
 */
package com.tm.giperTm.activities;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewStub;
import android.widget.ProgressBar;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.toolbox.StringRequest;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.tm.giperTm.R;
import com.tm.giperTm.adapters.BrandsAdapter;
import com.tm.giperTm.models.Brand;
import com.tm.giperTm.utils.MySingleton;
import com.tm.giperTm.utils.Utils;
import com.yariksoffice.lingver.Lingver;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class BrandListActivity extends AppCompatActivity implements SearchView.OnQueryTextListener {

    /**
     * Brands shown by the adapter; a trailing null entry marks the loading row while the next page
     * is fetched.
     */
    ArrayList<Brand> featuredItems = new ArrayList<>();
    private BrandsAdapter featuredItemsAdapter;
    private RecyclerView recyclerView;
    private Handler handler;
    private Runnable workRunnable;
    /**
     * Page size, sent as "max" and compared with each page's length to detect the last page.
     */
    private int max = 50;
    private boolean isLastPage = false;
    private Gson gson;
    /**
     * Search text; it stays null until the user types, so empty-text callbacks before any typing
     * start no search.
     */
    private String mask;
    private View no_internet;

    public BrandListActivity() {
        handler = new Handler();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_brand_list);
        setSupportActionBar(findViewById(R.id.toolbar));
        String title = getIntent().getStringExtra("title");
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setTitle(title);
        }

        gson = new GsonBuilder().create();
        initRecyclerView();
    }

    private void initRecyclerView() {
        recyclerView = findViewById(R.id.recycler_view);
        recyclerView.setHasFixedSize(true);
        featuredItemsAdapter = new BrandsAdapter(BrandListActivity.this, featuredItems, recyclerView);
        recyclerView.setAdapter(featuredItemsAdapter);
        featuredItemsAdapter.setOnLoadMoreListener(new BrandsAdapter.OnLoadMoreListener() {
            @Override
            public void onLoadMore(final int position) {
                if (!isLastPage) {
                    // Posting defers the list change until after the adapter's callback has
                    // returned.
                    recyclerView.post(() -> loadMoreProducts(position));
                }
            }
        });
        getFeaturedProducts(0, Utils.getAvailableServerUrl(null), true);
    }

    private void loadMoreProducts(int position) {
        // The position doubles as the server offset: with 50 brands loaded, position 50 inserts
        // the placeholder at index 50 and requests brands from offset 50, two seconds later.
        if (position > 0) {
            featuredItemsAdapter.setLoading(true);
            featuredItems.add(null);
            featuredItemsAdapter.notifyItemRangeInserted(position, 1);
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    getFeaturedProducts(position, Utils.getAvailableServerUrl(null), true);
                }
            }, 2000);
        }
    }

    private void generateFeaturedItems(JSONArray array) {
        // Removes the trailing placeholder row; on the first page the list is empty, so nothing is
        // removed.
        if (this.featuredItems.size() > 2) {
            featuredItems.remove(featuredItems.size() - 1);
            featuredItemsAdapter.notifyItemRemoved(featuredItems.size());
        }

        Brand[] brands = gson.fromJson(array.toString(), Brand[].class);
        // The start index is taken after the placeholder is removed: 50 brands grow to 100 and
        // rows 50 to 99 are announced.
        int size = this.featuredItems.size();
        this.featuredItems.addAll(Arrays.asList(brands));
        featuredItemsAdapter.notifyItemRangeInserted(size, array.length());

        recyclerView.setVisibility(View.VISIBLE);
        findViewById(R.id.progressBar).setVisibility(View.GONE);
        featuredItemsAdapter.setLoading(false);

        // A page shorter than 50 ends paging until a new search resets the flag.
        if (array.length() < max) {
            isLastPage = true;
        }
    }

    /**
     * Fetches brands starting at position from server; retry is true only on the first attempt, so
     * at most one other server is tried.
     */
    private void getFeaturedProducts(int position, String server, boolean retry) {
        String url = server + getString(R.string.brandsUrl);

        Map<String, String> params = new HashMap<>();
        params.put("lang", Lingver.getInstance().getLanguage());
        params.put("offset", String.valueOf(position));
        params.put("max", String.valueOf(max));
        if (null != mask && mask.trim().length() > 0) {
            params.put("mask", mask.trim());
        }

        try {
            String data = Utils.getParamsDataString(params);
            Utils.log("url in brands: " + url + data);
            StringRequest request = new StringRequest(Request.Method.GET, url + data, response -> {
                try {
                    JSONObject jsonObject = Utils.getJsonFromString(response);
                    // Brands arrive under "data"; they are added to the list before the subtitle
                    // is set from "totalCount".
                    JSONArray jsonArray = jsonObject.getJSONArray("data");
                    generateFeaturedItems(jsonArray);

                    if (jsonObject.has("totalCount")) {
                        if (getSupportActionBar() != null) {
                            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
                            getSupportActionBar().setSubtitle(String.format(getString(R.string.order_product_count), jsonObject.getString("totalCount")));
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    // A bad response on the first page shows the no-internet view; on later pages
                    // only a trailing null placeholder is removed and loading ends.
                    if (position == 0) {
                        noInternet();
                    } else {
                        if (!featuredItems.isEmpty() && featuredItems.get(featuredItems.size() - 1) == null) {
                            featuredItems.remove(featuredItems.size() - 1);
                            featuredItemsAdapter.notifyItemRemoved(featuredItems.size());
                        }
                        featuredItemsAdapter.setLoading(false);
                    }
                }
            }, error -> {
                error.printStackTrace();

                // retry once against another available server
                if (retry && Utils.isNetworkConnected()) {
                    // Passing the failed server lets Utils pick a different one, and false stops a
                    // further retry.
                    getFeaturedProducts(position, Utils.getAvailableServerUrl(server), false);
                } else {
                    if (position == 0) {
                        noInternet();
                    } else {
                        // A failed later page leaves the loaded brands in place and removes the
                        // placeholder added by loadMoreProducts.
                        featuredItemsAdapter.setLoading(false);
                        featuredItems.remove(featuredItems.size() - 1);
                        featuredItemsAdapter.notifyItemRemoved(featuredItems.size());
                    }
                }
            });
            // The tag lets startSearching and onDestroy cancel this activity's requests with
            // cancelAll(this).
            request.setTag(this);
            // Volley retries up to 3 times with its default timeout and backoff before the error
            // listener runs.
            request.setRetryPolicy(new DefaultRetryPolicy(DefaultRetryPolicy.DEFAULT_TIMEOUT_MS, 3, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
            MySingleton.getInstance(this).addToRequestQueue(request);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == android.R.id.home) {
            finish();
            return true;
        } else if (id == R.id.action_cart) {
            startActivity(new Intent(this, ShoppingCartActivity.class));
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_product_list, menu);

        MenuItem searchItem = menu.findItem(R.id.search);
        SearchView searchView = (SearchView) searchItem.getActionView();
        searchView.setQueryHint(getString(R.string.search_hint));
        searchView.setOnQueryTextListener(this);

        return true;
    }

    @Override
    public boolean onQueryTextSubmit(String query) {
        return false;
    }

    @Override
    public boolean onQueryTextChange(String newText) {
        // Once a search has started, clearing the text still runs a search, which reloads the full
        // list because a blank mask is not sent.
        if (null != mask || newText.length() != 0) {
            mask = newText;
            startSearching();
        }

        return false;
    }

    private void startSearching() {
        findViewById(R.id.progressBar).setVisibility(View.VISIBLE);
        featuredItems.clear();
        featuredItemsAdapter.notifyDataSetChanged();
        isLastPage = false;

        if (null != no_internet)
            no_internet.setVisibility(View.GONE);

        // debounce typing before querying the server
        MySingleton.getInstance(this).getRequestQueue().cancelAll(this);
        // Removing every pending message also drops a delayed load-more fetch, so no page for the
        // old text is added to the cleared list.
        handler.removeCallbacksAndMessages(null);
        workRunnable = () -> getFeaturedProducts(0, Utils.getAvailableServerUrl(null), true);
        handler.postDelayed(workRunnable, 700);
    }

    private void noInternet() {
        ProgressBar progressBar = findViewById(R.id.progressBar);
        if (null != progressBar)
            progressBar.setVisibility(View.GONE);

        ViewStub viewStub = findViewById(R.id.no_internet);
        // On the first failure the stub is inflated and given a retry listener that refetches page
        // 0 into the existing adapter; later failures only show the view again.
        if (null != viewStub) {
            no_internet = viewStub.inflate();
            no_internet.setOnClickListener(view -> {
                findViewById(R.id.progressBar).setVisibility(View.VISIBLE);
                no_internet.setVisibility(View.GONE);
                getFeaturedProducts(0, Utils.getAvailableServerUrl(null), true);
            });
        } else {
            no_internet.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops queued requests and all delayed handler work, including any debounced search or
        // pending page fetch, so none reaches a destroyed activity.
        MySingleton.getInstance(this).getRequestQueue().cancelAll(this);
        handler.removeCallbacksAndMessages(null);
    }
}
