/*
 * Shows a paged list of merchant stores fetched from the server with Volley and turned into
 * MerchantStore objects with Gson. initRecyclerView() binds the shared stores list to
 * MerchantStoresAdapter and requests offset 0. Each later page comes through the adapter's
 * load-more callback, which calls loadMoreStores() and then getStores(). A successful response
 * goes to fillAdapter(), which appends rows and sets isLastPage when a page comes back short. A
 * failed first page shows a tappable no-internet view, and tapping it restarts the whole sequence
 * through initRecyclerView().
 */
package com.tm.giperTm.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewStub;
import android.widget.ProgressBar;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.toolbox.StringRequest;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.tm.giperTm.R;
import com.tm.giperTm.adapters.MerchantStoresAdapter;
import com.tm.giperTm.models.MerchantStore;
import com.tm.giperTm.utils.MySingleton;
import com.tm.giperTm.utils.Utils;
import com.yariksoffice.lingver.Lingver;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;

import org.json.JSONArray;

public class StoreListActivity extends AppCompatActivity implements View.OnClickListener {

    /**
     * Same list instance the adapter renders; while a next page loads, its last entry is a null
     * that stands for the loading row.
     */
    private ArrayList<MerchantStore> stores;
    private MerchantStoresAdapter storeAdapter;
    private Gson gson;
    /**
     * Once true, the load-more callback stops issuing requests. Nothing in this class sets it back
     * to false.
     */
    private boolean isLastPage = false;
    /**
     * Page size, sent as the "max" query parameter and compared with each page's length to detect
     * the end of the data.
     */
    private int max = 20;
    /**
     * Holds the view inflated from the no_internet stub, so later calls can show it again after
     * the stub is gone.
     */
    private View no_internet;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_product_list);
        setSupportActionBar(findViewById(R.id.toolbar));
        gson = new GsonBuilder().create();
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setTitle(getString(R.string.menu_stores));
        }
        initRecyclerView();
    }

    /**
     * Starts over with a new list and adapter, so calling it again from onClick drops whatever was
     * already loaded.
     */
    private void initRecyclerView() {
        stores = new ArrayList<>();

        final RecyclerView recyclerView = findViewById(R.id.productsRecyclerView);
        recyclerView.setHasFixedSize(true);

        storeAdapter = new MerchantStoresAdapter(this, stores, recyclerView);
        recyclerView.setAdapter(storeAdapter);
        storeAdapter.setOnLoadMoreListener(offSet -> {
            if (!isLastPage) {
                // Posting runs the load on a later pass of the UI thread instead of inside the
                // adapter's callback.
                recyclerView.post(() -> loadMoreStores(offSet));
            }
        });
        getStores(0, Utils.getAvailableServerUrl(null), true);
    }

    private void loadMoreStores(int offSet) {
        // Offset 0 is already requested by initRecyclerView(), so only later pages go through
        // here.
        if (offSet > 0) {
            storeAdapter.setLoading(true);
            // The null placeholder becomes the loading row; the insert position assumes offSet
            // equals the list size before the add.
            stores.add(null);
            storeAdapter.notifyItemRangeInserted(offSet, 1);
            getStores(offSet, Utils.getAvailableServerUrl(null), true);
        }
    }

    /**
     * Builds currentUrl plus query parameters (lang, max, offset) and issues a GET. With tryNext
     * true, a network error retries once on the next server URL with tryNext false, so there is at
     * most one fallback.
     */
    private void getStores(int offSet, final String url, final boolean tryNext) {
        String currentUrl = url + getString(R.string.merchantStoresUrl);
        storeAdapter.setLoading(true);
        HashMap<String, String> hashMap = new HashMap<>();
        hashMap.put("lang", Lingver.getInstance().getLanguage());
        hashMap.put("max", String.valueOf(max));
        hashMap.put("offset", String.valueOf(offSet));
        try {
            String data = Utils.getParamsDataString(hashMap);
            Utils.log("url in product list: " + currentUrl + data);
            StringRequest stringRequest = new StringRequest(Request.Method.GET,
                    currentUrl + data,
                    response -> {
                        try {
                            Utils.log("response stores: " + response);
                            JSONArray jsonArray = Utils.getJsonArrayFromString(response);
                            fillAdapter(jsonArray);
                        } catch (Exception e) {
                            e.printStackTrace();
                            // An unparsable body on the first page counts as no connection; on a
                            // later page only the trailing null loading row is removed.
                            if (offSet == 0) {
                                noInternet();
                            } else {
                                if (!stores.isEmpty() && stores.get(stores.size() - 1) == null) {
                                    stores.remove(stores.size() - 1);
                                    storeAdapter.notifyItemRemoved(stores.size());
                                }
                                storeAdapter.setLoading(false);
                            }
                        }
                    },
                    error -> {
                        error.printStackTrace();
                        if (tryNext && Utils.isNetworkConnected()) {
                            getStores(offSet, Utils.getAvailableServerUrl(url),false);
                        } else if (offSet == 0) {
                            noInternet();
                        } else {
                            // Unlike the parse-failure branch, this removes the last entry without
                            // checking that it is the null placeholder.
                            if (stores.size() > 2) {
                                stores.remove(stores.size() - 1);
                                storeAdapter.notifyItemRemoved(stores.size());
                            }
                            storeAdapter.setLoading(false);
                        }
                    });
            // The tag lets onDestroy cancel every request this activity queued.
            stringRequest.setTag(this);
            // 1000 ms timeout, up to 3 retries, backoff multiplier 1 so every attempt keeps the
            // same timeout.
            stringRequest.setRetryPolicy(new DefaultRetryPolicy(1000,
                    3, 1f));
            MySingleton.getInstance(this)
                    .addToRequestQueue(stringRequest);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * An empty first page shows the no-result view; otherwise the new stores are appended and the
     * adapter is told exactly which range was inserted.
     */
    private void fillAdapter(JSONArray jsonArray) {
        findViewById(R.id.progressBar).setVisibility(View.GONE);
        if (jsonArray.length() == 0 && stores.size() == 0) {
            ViewStub viewStub = findViewById(R.id.no_result);
            // After its first inflate the ViewStub leaves the hierarchy and findViewById returns
            // null, so later calls show the inflated layout_no_result instead.
            if (viewStub != null) {
                viewStub.inflate();
            } else {
                View no_result = findViewById(R.id.layout_no_result);
                no_result.setVisibility(View.VISIBLE);
            }
        } else {
            // On later pages this drops the null loading row; for the first page the list is
            // empty, so nothing is removed.
            if (stores.size() > 2) {
                stores.remove(stores.size() - 1);
                storeAdapter.notifyItemRemoved(stores.size());
            }
            storeAdapter.setLoading(false);
            Utils.log("json array: " + jsonArray);
            MerchantStore[] merchantStores = gson.fromJson(jsonArray.toString(), MerchantStore[].class);
            stores.addAll(Arrays.asList(merchantStores));
            // Example: 20 stores, the placeholder removed, then 20 more added gives a size of 40,
            // so the insert starts at 40 - 20 = 20 with a count of 20.
            storeAdapter.notifyItemRangeInserted(stores.size() - jsonArray.length(), jsonArray.length());
            // Example: a page of 7 with max 20 marks the end, and no further pages are requested.
            if (jsonArray.length() < max) {
                isLastPage = true;
            }
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_categories_activity, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle item selection
        int id = item.getItemId();
        if (id == android.R.id.home) {
            finish();
            return true;
        }
        if (id == R.id.action_cart) {
            // Opens the shopping cart on top of this list; this activity stays on the back stack.
            Intent intent = new Intent(this, ShoppingCartActivity.class);
            startActivity(intent);
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    private void noInternet() {
        ProgressBar progressBar = findViewById(R.id.progressBar);
        if (progressBar != null){
            progressBar.setVisibility(View.GONE);
        }
        // The stub exists only until its first inflate; after that the saved no_internet view is
        // reused.
        ViewStub viewStub = findViewById(R.id.no_internet);
        if (viewStub != null) {
            no_internet = viewStub.inflate();
            no_internet.setOnClickListener(this);
        } else {
            no_internet.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels pending requests tagged with this activity, so no response callback touches
        // views after destroy.
        MySingleton.getInstance(this).getRequestQueue().cancelAll(this);
    }

    @Override
    public void onClick(View v) {
        // Only a tap on the no-internet view counts; it shows the spinner again and reloads from
        // offset 0.
        if (no_internet != null && v.getId() == no_internet.getId()){
            findViewById(R.id.progressBar).setVisibility(View.VISIBLE);
            no_internet.setVisibility(View.GONE);
            initRecyclerView();
        }
    }
}
