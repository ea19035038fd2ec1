/*
 * Shows a paged product list fetched from the server, scoped by a store code, a raw query-string
 * filter, a custom URL or a search mask. onCreate reads these from intent extras, or from a deep
 * link when no extra is given, and the storage-permission check then leads to initRecyclerView,
 * which requests the first page. Each page is a GET of max items at an offset, and
 * generateFeaturedItems appends the results and sets isLastPage when a page comes back short. The
 * adapter's load-more callback adds a null placeholder row and fetches the next offset, while
 * search text restarts the list from offset 0 after a 700 ms pause.
 */
package com.tm.giperTm.activities;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewStub;
import android.widget.ProgressBar;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityCompat;
import androidx.preference.PreferenceManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.toolbox.StringRequest;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.tm.giperTm.R;
import com.tm.giperTm.adapters.FeaturedItemsAdapter;
import com.tm.giperTm.adapters.SearchCategoriesAdapter;
import com.tm.giperTm.models.Product;
import com.tm.giperTm.realmModels.Category;
import com.tm.giperTm.utils.MySingleton;
import com.tm.giperTm.utils.Utils;
import com.yariksoffice.lingver.Lingver;

import io.realm.Realm;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/*
 * Activity for show products inside specific store or by filter
 */
public class FeaturedStoreProductListActivity extends AppCompatActivity implements SearchView.OnQueryTextListener {

    /**
     * Backing list shared with FeaturedItemsAdapter; a null entry at the end marks the loading row
     * added by loadMoreProducts.
     */
    ArrayList<Product> featuredItems = new ArrayList<>();
    private RecyclerView recyclerView;
    private FeaturedItemsAdapter featuredItemsAdapter;
    /**
     * Page size sent as the max parameter; a response with fewer products than this ends paging.
     */
    private int max = 40;
    /**
     * Set once a short page arrives, and reset to false only by startSearching.
     */
    private boolean isLastPage = false;
    private Gson gson;
    private String storeCode; // id of Store
    private String mask; // filter by text
    private String customUrl; //this variable is using when want to call custom url
    private String title;
    private String filterParams; // filter by input parameters
    private View no_internet;
    private ArrayList<Category> categories;
    private SearchCategoriesAdapter searchCategoriesAdapter;
    // Handler for search input
    private Handler handler = new Handler();
    /**
     * Pending debounced search request, kept so a newer keystroke or onDestroy can remove it from
     * handler before it runs.
     */
    private Runnable workRunnable;

    /**
     * Function get permission for read and write in files
     */
    private void getFileAccessPermission() {
        // Below API 23 permissions are granted at install time, so the list is built at once; on
        // newer versions it waits for the runtime grant unless both storage permissions are
        // already held.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            final int PERMISSION_ALL = 1;
            final String[] PERMISSIONS = {Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE};

            if (checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) ==
                    PackageManager.PERMISSION_GRANTED && checkSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE) ==
                    PackageManager.PERMISSION_GRANTED) {
                initRecyclerView();
            } else {
                ActivityCompat.requestPermissions(this, PERMISSIONS, PERMISSION_ALL);
            }
        } else {
            initRecyclerView();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        boolean allowed = true;

        // An empty grantResults array leaves allowed true, so the list is built; any single denial
        // shows the dialog instead, and its OK button closes every activity in the task.
        for (int res : grantResults) {
            if (res != PackageManager.PERMISSION_GRANTED) {
                allowed = false;
                break;
            }
        }

        if (allowed) {
            initRecyclerView();
        } else {
            new AlertDialog.Builder(this)
                    .setIcon(android.R.drawable.ic_dialog_info)
                    .setTitle(getString(R.string.warning))
                    .setMessage(getString(R.string.permission_info))
                    .setPositiveButton(getString(R.string.okT), (dialog, which) -> finishAffinity())
                    .show();
        }
    }

    private void finishActivity() {
        // When this screen is the only one in its task, as after opening a deep link, the
        // dashboard is started first so leaving does not exit the app.
        if (!isTaskRoot()) {
            finish();
        } else {
            startActivity(new Intent(this, DashboardActivity.class));
            finishAffinity();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTheme(R.style.AppTheme_NoActionBar);
        setContentView(R.layout.activity_featured_product_list);
        Toolbar myToolbar = findViewById(R.id.toolbar);
        setSupportActionBar(myToolbar);
        storeCode = getIntent().getStringExtra("storeCode");
        filterParams = getIntent().getStringExtra("filterParams");
        customUrl = getIntent().getStringExtra("customUrl");
        title = getIntent().getStringExtra("title");

        // Deep-link data is read only when the intent carries none of the four extras, so an
        // explicit launch always takes precedence over the intent's URI.
        if (storeCode == null && filterParams == null && title == null && customUrl == null) {
            handleDeepLink();
        }

        setTitle();
        // gson is created before getFileAccessPermission, which may start the first request
        // straight away; the response handler parses products with it.
        gson = new GsonBuilder().create();
        getFileAccessPermission();
    }

    public void setTitle() {
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setTitle(title);
        }
    }

    private void initCategoryRecyclerView() {
        categories = new ArrayList<>();
        RecyclerView categoriesRecyclerView = findViewById(R.id.categoriesRecyclerView);
        categoriesRecyclerView.setHasFixedSize(true);
        searchCategoriesAdapter = new SearchCategoriesAdapter(this, categories);
        categoriesRecyclerView.setAdapter(searchCategoriesAdapter);
    }

    private void initRecyclerView() {
        recyclerView = findViewById(R.id.recycler_view);
        recyclerView.setHasFixedSize(true);
        featuredItemsAdapter = new FeaturedItemsAdapter(this, featuredItems, recyclerView);
        recyclerView.setAdapter(featuredItemsAdapter);

        // Load-more is posted to the RecyclerView so the placeholder insertion runs after the
        // adapter's current callback returns rather than during it; nothing is requested once
        // isLastPage is set.
        featuredItemsAdapter.setOnLoadMoreListener(new FeaturedItemsAdapter.OnLoadMoreListener() {
            @Override
            public void onLoadMore(final int itemsCount) {
                if (!isLastPage) {
                    recyclerView.post(() -> loadMoreProducts(itemsCount));
                }
            }
        });
        initCategoryRecyclerView();
        // First page: offset 0, and changeUrl true allows one retry against another server.
        getFeaturedProducts(0, Utils.getAvailableServerUrl(null), true);
    }

    private void loadMoreProducts(int itemsCount) {
        // itemsCount is the offset of the next page, and 0 means there is nothing loaded to
        // continue from. Example: after a full first page of 40, a null row is inserted at index
        // 40 and products are requested from offset 40.
        if (itemsCount > 0) {
            featuredItemsAdapter.setLoading(true);
            featuredItems.add(null);
            featuredItemsAdapter.notifyItemRangeInserted(itemsCount, 1);
            getFeaturedProducts(itemsCount, Utils.getAvailableServerUrl(null), true);
        }
    }

    private void generateFeaturedItems(JSONArray jsonArray) {
        // Drops the trailing null placeholder before appending. On a first page the list is empty,
        // so nothing is removed.
        if (featuredItems.size() > 2) {
            featuredItems.remove(featuredItems.size() - 1);
            featuredItemsAdapter.notifyItemRemoved(featuredItems.size());
        }

        Product[] productsToAdd = gson.fromJson(jsonArray.toString(), Product[].class);
        int startSize = featuredItems.size();
        featuredItems.addAll(Arrays.asList(productsToAdd));
        // Example: with 40 products shown and a response of 15, the placeholder at index 40 goes,
        // the 15 land at indexes 40 to 54, and since 15 is below 40 paging stops.
        featuredItemsAdapter.notifyItemRangeInserted(startSize, jsonArray.length());
        recyclerView.setVisibility(View.VISIBLE);
        findViewById(R.id.progressBar).setVisibility(View.GONE);
        featuredItemsAdapter.setLoading(false);

        if (jsonArray.length() < max) {
            isLastPage = true;
        }
    }

    private void getFeaturedProducts(int offset, String serverUrl, boolean changeUrl) {
        String url;
        HashMap<String, String> p = new HashMap<>();
        String finalUrl;

        // Without a custom URL the query string is assembled by hand: store code, then the raw
        // filterParams. Example: storeCode S1 and filterParams brand=2 give serverUrl +
        // productsUrl + ?store=S1&brand=2, and the string from Utils.getParamsDataString is
        // appended right after it.
        if (customUrl == null) {
            finalUrl = serverUrl + getString(R.string.productsUrl) + "?";

            if (storeCode != null) {
                finalUrl = finalUrl + "store=" + storeCode + "&";
            }

            if (filterParams != null) {
                finalUrl = finalUrl + filterParams;
            }
        } else {
            finalUrl = serverUrl + customUrl;
        }

        url = finalUrl;
        p.put("lang", Lingver.getInstance().getLanguage());
        p.put("offset", String.valueOf(offset));
        p.put("max", String.valueOf(max));

        // devId is sent only with the built products URL, not with a custom one.
        if (customUrl == null) {
            p.put("devId", Utils.getDeviceId(this));
        }

        // Text made only of whitespace counts as no search.
        if (mask != null && mask.trim().length() > 0) {
            p.put("mask", mask.trim());
        }

        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(this);

        try {
            String url_data = Utils.getParamsDataString(p);
            Utils.log("url in featured: " + url + url_data);
            StringRequest stringRequest = new StringRequest(Request.Method.GET, url + url_data,
                    response -> {
                        try {
                            Utils.log("response featured: " + response);
                            generateFeaturedItems(Utils.getJsonFromString(response).getJSONArray("products"));
                        } catch (Exception e) {
                            e.printStackTrace();
                            // A response that cannot be parsed into a products array is treated
                            // like a failed first load; on later pages only the placeholder is
                            // removed, if it is still last, and the adapter's loading flag is
                            // cleared.
                            if (offset == 0) {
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

                // An authorization failure clears stored cookies through Utils before any retry.
                if (error instanceof AuthFailureError) {
                    Utils.clearCookies(this);
                }

                // Retries the same offset once with the URL Utils.getAvailableServerUrl returns
                // for the failed server; the retry passes changeUrl false, so a second failure
                // falls through to the error display.
                if (changeUrl && Utils.isNetworkConnected()) {
                    getFeaturedProducts(offset, Utils.getAvailableServerUrl(serverUrl), false);
                } else {
                    if (offset == 0) {
                        noInternet();
                    } else {
                        if (featuredItems.size() > 2) {
                            featuredItems.remove(featuredItems.size() - 1);
                            featuredItemsAdapter.notifyItemRemoved(featuredItems.size());
                        }

                        featuredItemsAdapter.setLoading(false);
                    }
                }
            }) {
                @Override
                public Map<String, String> getHeaders() {
                    Map<String, String> map = new HashMap<>();

                    // The header joins token_type and access_token, which LoginActivity saves
                    // after a confirmed login; it is sent only while a username is stored.
                    if (prefs.getString("username", null) != null) {
                        map.put("authorization", prefs.getString("token_type", "")
                                + " " + prefs.getString("access_token", ""));
                    }

                    return map;
                }
            };

            // The activity is the tag so startSearching and onDestroy can cancel its requests with
            // cancelAll(this).
            stringRequest.setTag(this);
            // Arguments: Volley's default initial timeout, up to 3 retries, backoff multiplier 1.
            stringRequest.setRetryPolicy(new DefaultRetryPolicy(DefaultRetryPolicy.DEFAULT_TIMEOUT_MS,
                    3, 1));
            MySingleton.getInstance(this).addToRequestQueue(stringRequest);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /*
     * Keeps only categories from the response that also exist in the local database
     */
    private void fillCategoriesAdapter(JSONArray jsonArray) {
        // Realm objects are copied into new Category instances because managed objects cannot be
        // used after the Realm is closed in the finally block; docCount from the response becomes
        // the product count, and codes missing locally are skipped.
        categories.clear();

        try {
            Realm realm = Realm.getDefaultInstance();

            try {
                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject jObject = jsonArray.getJSONObject(i);
                    Category category = realm.where(Category.class).equalTo("code", jObject.getString("code")).findFirst();

                    if (category != null) {
                        Category copyCategory = new Category();
                        copyCategory.setCode(category.getCode());
                        copyCategory.setProductCount(jObject.getInt("docCount"));
                        copyCategory.setSelected(false);
                        copyCategory.setName(category.getCategoryName());
                        categories.add(copyCategory);
                    }
                }
            } finally {
                if (realm != null) {
                    realm.close();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        searchCategoriesAdapter.notifyDataSetChanged();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        if (id == android.R.id.home) {
            finishActivity();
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
        MenuItem myActionMenuItem = menu.findItem(R.id.search);
        SearchView searchView = (SearchView) myActionMenuItem.getActionView();
        searchView.setQueryHint(getString(R.string.search_hint));
        searchView.setOnQueryTextListener(this);
        return true;
    }

    private void noInternet() {
        ProgressBar progressBar = findViewById(R.id.progressBar);
        if (progressBar != null) {
            progressBar.setVisibility(View.GONE);
        }

        // The stub inflates on first use and is then replaced in the hierarchy, so later failures
        // show the view inflated earlier. Tapping it hides it and reloads from offset 0.
        ViewStub stub = findViewById(R.id.no_internet);
        if (stub != null) {
            no_internet = stub.inflate();
            no_internet.setOnClickListener(v -> {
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
        // Removing the pending search stops a delayed request from starting after the activity is
        // gone.
        handler.removeCallbacks(workRunnable);
        // cancel all the requests of this activity from the queue
        MySingleton.getInstance(this).getRequestQueue().cancelAll(this);
    }

    @Override
    public boolean onQueryTextSubmit(String query) {
        return false;
    }

    @Override
    public boolean onQueryTextChange(String newText) {

        // Ignores empty text before any search has run, such as when the search view opens; once
        // mask is set, clearing the box reloads the unfiltered list.
        if (mask != null || newText.length() != 0) {
            mask = newText;
            startSearching();
        }

        return false;
    }

    /**
     * Resets the list to an empty first page, cancels requests already in flight for this activity
     * and replaces any pending search, so only the last text typed within 700 ms is fetched.
     */
    private void startSearching() {
        findViewById(R.id.progressBar).setVisibility(View.VISIBLE);
        featuredItems.clear();
        featuredItemsAdapter.notifyDataSetChanged();
        isLastPage = false;

        if (no_internet != null) {
            no_internet.setVisibility(View.GONE);
        }

        MySingleton.getInstance(this).getRequestQueue().cancelAll(this);
        handler.removeCallbacks(workRunnable);

        workRunnable = () -> getFeaturedProducts(0, Utils.getAvailableServerUrl(null), true);
        handler.postDelayed(workRunnable, 700 /*delay*/);
    }

    /**
     * Function reads deeplink data from the activity intent
     */
    private void handleDeepLink() {
        Intent appLinkIntent = getIntent();
        String appLinkAction = appLinkIntent.getAction();
        Uri appLinkData = appLinkIntent.getData();
        Utils.log("appLinkAction:  " + appLinkAction);
        Utils.log("appLinkData:  " + appLinkData);
        System.out.println("appLinkData: " + appLinkData);
        // Only VIEW intents with a URI are used. The last path segment becomes the store code
        // unless it is the literal text null, and the whole encoded query, title parameter
        // included, becomes filterParams.
        if (Intent.ACTION_VIEW.equals(appLinkAction) && appLinkData != null) {
            if (appLinkData.getLastPathSegment() != null && !appLinkData.getLastPathSegment().equalsIgnoreCase("null")) {
                storeCode = appLinkData.getLastPathSegment();
            }

            title = appLinkData.getQueryParameter("title");
            filterParams = appLinkData.getEncodedQuery();
            Utils.log("id: " + storeCode);
            Utils.log("title: " + title);
            Utils.log("filterParams: " + filterParams);
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // handleDeepLink reads getIntent, so the new link replaces the old one first. A list
        // already built then reloads for the new store and filter.
        setIntent(intent);
        handleDeepLink();
        setTitle();
        // Before initRecyclerView has run, as while the permission prompt is open, the adapter is
        // null, and the first load then uses the new values anyway.
        if (featuredItemsAdapter != null) startSearching();
    }
}
