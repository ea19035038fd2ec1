/*
 * Drives the home screen: a navigation drawer plus one vertical list whose rows are built from
 * several server calls made with Volley and parsed with Gson. Start-up runs as a chain. Top-level
 * categories come from the Realm cache or the server, viewed products are fetched next, and only
 * after that does the first page of featured groups load. Later pages load when the adapter asks
 * for more, and once a short page arrives the next request fetches brands instead. Each row is an
 * entry in the shared featuredItems list, so each change to it is followed by a notify call.
 * Requests are tagged with the activity so they can be cancelled when it is destroyed.
 */
package com.tm.giperTm.activities;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.text.Html;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewStub;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.preference.PreferenceManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.toolbox.StringRequest;
import com.google.android.material.navigation.NavigationView;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.kobakei.ratethisapp.RateThisApp;
import com.tm.giperTm.GiperApplication;
import com.tm.giperTm.R;
import com.tm.giperTm.adapters.FeaturedCategoryAdapter;
import com.tm.giperTm.models.Brand;
import com.tm.giperTm.models.CategoryViewModel;
import com.tm.giperTm.models.FeaturedCategory;
import com.tm.giperTm.models.MerchantStore;
import com.tm.giperTm.models.Product;
import com.tm.giperTm.realmModels.Category;
import com.tm.giperTm.realmModels.Description;
import com.tm.giperTm.utils.MySingleton;
import com.tm.giperTm.utils.PrefetchLinearLayoutManager;
import com.tm.giperTm.utils.Utils;
import com.yariksoffice.lingver.Lingver;

import io.realm.Realm;
import io.realm.RealmResults;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Receives drawer item selections and view clicks; the click handler reacts only to the
 * no-internet view.
 */
public class DashboardActivity extends AppCompatActivity implements
        NavigationView.OnNavigationItemSelectedListener, View.OnClickListener {

    /**
     * Set by the first back press and cleared in onResume, so a second press exits only if the
     * screen has not been left and resumed in between.
     */
    private boolean shouldFinish = false;
    /**
     * Becomes true once a featured page returns fewer than max groups; from then on the load-more
     * callback requests brands instead of another page.
     */
    private boolean isLastPage = false;
    /**
     * Page size sent to the featured and viewed endpoints, and compared with the returned length
     * to detect the last page.
     */
    private int max = 5;

    /**
     * View models for the top-category row; index 0 is the synthetic all-categories entry added in
     * displayCategories, and an empty list in onClick means the screen must be rebuilt.
     */
    private ArrayList<CategoryViewModel> categories;
    /**
     * Backing list of the adapter's rows, shared by reference, so each add or remove here is
     * followed by the matching notify call. A null entry is the loading row, and flag-only entries
     * mark the top-category, brand and store rows.
     */
    private ArrayList<FeaturedCategory> featuredItems;
    private FeaturedCategoryAdapter featuredCategoryAdapter;
    private Gson gson;
    /**
     * Age the cached categories must exceed, by a strict greater-than, before refreshCategories
     * fetches them again: a cache 60 minutes old is kept, one 61 minutes old is refetched.
     */
    private static final int CATEGORY_REFRESH_PERIOD_IN_MINUTES = 60;
    /**
     * Request code for the login screen started from the wish-list item; onActivityResult opens
     * the wish list only when it returns with RESULT_OK.
     */
    private static final int WISH_LIST_REQUEST = 110;
    /**
     * Inflated from its ViewStub by noInternet and reused afterwards; stays null until the first
     * final failure of the viewed-products call.
     */
    private View no_internet;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dashboard);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        // One instance is reused by every generate method to map JSON arrays onto model arrays.
        gson = new GsonBuilder().create();

        DrawerLayout drawer = findViewById(R.id.drawer_layout);
        NavigationView navigationView = findViewById(R.id.nav_view);
        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(
                this, drawer, toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close);
        drawer.addDrawerListener(toggle);
        toggle.syncState();

        navigationView.setNavigationItemSelectedListener(this);
        // Header clicks go to onClick, which acts only when the clicked view has the no-internet
        // view's id.
        navigationView.getHeaderView(0).setOnClickListener(this);
        // Looks up the RecyclerView, so it must run after setContentView; it also starts the whole
        // loading chain.
        initRecyclerView();

        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(this);
        Utils.log("firebase id: "+prefs.getString("firebaseId", null));

    }

    /**
     * Creates fresh lists and a new adapter, then starts both loading paths: categories from cache
     * or server, and viewed products followed by featured groups. Calling it again, as onClick
     * does, replaces the earlier lists and adapter.
     */
    private void initRecyclerView() {

        categories = new ArrayList<>();
        featuredItems = new ArrayList<>();
        RecyclerView recyclerView = findViewById(R.id.featuredGroupRecyclerView);
        recyclerView.setHasFixedSize(true);
        LinearLayoutManager mLayoutManager = new PrefetchLinearLayoutManager(this);
        mLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(mLayoutManager);
        featuredCategoryAdapter = new FeaturedCategoryAdapter(this, featuredItems, recyclerView);

        // The adapter passes the current item count. The work is posted to the RecyclerView so the
        // list is not changed inside the adapter's own callback.
        featuredCategoryAdapter.setOnLoadMoreListener(totalItemCount -> {
            if (!isLastPage) {
                recyclerView.post(()-> loadMoreProducts(totalItemCount));
            } else {
                // no more featured pages: show brands instead
                recyclerView.post(()->getBrands(Utils.getAvailableServerUrl(null), true));
            }
        });
        recyclerView.setAdapter(featuredCategoryAdapter);
        // Category loading runs alongside the viewed and featured chain and may finish before or
        // after it, which is why displayCategories inserts its row at index 0 instead of
        // appending.
        readCategoriesFromCache();
        getMyViewedProducts(Utils.getAvailableServerUrl(null), true);

    }

    /**
     * Fetches up to ten brands in the current app language and appends a brand row. With retry
     * true, a failure while the device is online repeats the call once on the URL
     * Utils.getAvailableServerUrl returns for the failed one. That call passes retry false, so it
     * cannot loop; other failures are dropped silently.
     */
    private void getBrands(String deployedUrl, boolean retry) {
        String url = deployedUrl + getString(R.string.brandsUrl);
        HashMap<String, String> params = new HashMap<>();
        params.put("lang", Lingver.getInstance().getLanguage());
        params.put("max", "10");
        try {
            String data = Utils.getParamsDataString(params);

                StringRequest stringRequest = new StringRequest(Request.Method.GET, url + data,
                        response -> {
                            try {
                                // The brands response is an object holding its array under "data",
                                // unlike the store and featured endpoints, which are read as a
                                // bare array.
                                generateBrandItems(Utils.getJsonFromString(response).getJSONArray("data"));
                            } catch (Exception ignored) {
                                ignored.printStackTrace();
                            }
                        }, error -> {
                    if (retry && Utils.isNetworkConnected()) {
                        getBrands(Utils.getAvailableServerUrl(deployedUrl), false);
                    }
                });
                // Tagging with the activity lets onDestroy cancel every pending request of this
                // screen in one call.
                stringRequest.setTag(this);
                // Volley retries the same URL up to 3 times on timeout with the default backoff
                // before the error listener runs and the server switch is tried.
                stringRequest.setRetryPolicy(new DefaultRetryPolicy(
                        DefaultRetryPolicy.DEFAULT_TIMEOUT_MS,
                        3,
                        DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));

                MySingleton.getInstance(this).addToRequestQueue(stringRequest);
        } catch (Exception ignored) {
            ignored.printStackTrace();
        }


    }

    /**
     * The parsed brands go to the adapter through setBrands, while the appended row carries only
     * the brand flag.
     */
    private void generateBrandItems(JSONArray brands) {

        Brand[] items = gson.fromJson(brands.toString(), Brand[].class);
        // Wrapped in a new ArrayList because Arrays.asList returns a fixed-size list.
        ArrayList<Brand> list = new ArrayList<>(Arrays.asList(items));
        featuredCategoryAdapter.setBrands(list);
        FeaturedCategory brandCategory = new FeaturedCategory();
        brandCategory.setBrands(true);
        featuredItems.add(brandCategory);
        featuredCategoryAdapter.notifyItemInserted(featuredItems.size()-1);

    }

    /**
     * Same pattern as brands: the stores go to the adapter, and a row carrying only the store flag
     * is appended at the end.
     */
    private void generateStoreItems(JSONArray stores) {
        MerchantStore[] items = gson.fromJson(stores.toString(), MerchantStore[].class);
        ArrayList<MerchantStore> list = new ArrayList<>(Arrays.asList(items));
        featuredCategoryAdapter.setStores(list);
        FeaturedCategory storeCategory = new FeaturedCategory();
        storeCategory.setStores(true);
        featuredItems.add(storeCategory);
        featuredCategoryAdapter.notifyItemInserted(featuredItems.size()-1);
    }

    /**
     * Fetches up to ten merchant stores in the current language; retry and failure handling match
     * getBrands, but the body is parsed as a top-level array.
     */
    private void getMerchantStores(String deployedUrl, boolean retry) {
        String url = deployedUrl + getString(R.string.merchantStoresUrl);
        HashMap<String, String> params = new HashMap<>();
        params.put("lang", Lingver.getInstance().getLanguage());
        params.put("max", "10");
        try {
            String data = Utils.getParamsDataString(params);

            StringRequest stringRequest = new StringRequest(Request.Method.GET, url + data,
                    response -> {
                        try {
                            Utils.log("response stores: "+response);
                            generateStoreItems(Utils.getJsonArrayFromString(response));
                        } catch (Exception ignored) {
                            ignored.printStackTrace();
                        }
                    }, error -> {
                if (retry && Utils.isNetworkConnected()) {
                    getMerchantStores(Utils.getAvailableServerUrl(deployedUrl), false);
                }
            });
            stringRequest.setTag(this);
            stringRequest.setRetryPolicy(new DefaultRetryPolicy(
                    DefaultRetryPolicy.DEFAULT_TIMEOUT_MS,
                    3,
                    DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));

            MySingleton.getInstance(this).addToRequestQueue(stringRequest);
        } catch (Exception ignored) {
            ignored.printStackTrace();
        }

    }

    @Override
    public void onResume() {
        super.onResume();
        // Resetting here means leaving the screen and coming back starts the double-press exit
        // over.
        shouldFinish = false;
        // Runs on every resume, so the rate-dialog setup and check are repeated each time the
        // screen returns to the front.
        initRateApp();

    }


    /**
     * Called only when cached top-level categories exist. With no stored timestamp it records the
     * current time and skips the fetch; otherwise it refetches once the stored time is more than
     * CATEGORY_REFRESH_PERIOD_IN_MINUTES old. The refetch passes dialogNeeded false, so new data
     * updates Realm without rebuilding the row already shown.
     */
    private void refreshCategories() {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(this);
        String time = prefs.getString("categoriesUpdateTime", null);
        if (time == null) {
            // Stored with Date.toString, which is why the parse below uses the matching pattern
            // and an English locale.
            prefs.edit().putString("categoriesUpdateTime", (new Date().toString())).apply();
        } else {
            // parses the format produced by Date.toString()
            SimpleDateFormat format = new SimpleDateFormat("EEE MMM d HH:mm:ss zz yyyy", Locale.ENGLISH);
            try {
                Date last = format.parse(time);
                Date today = new Date();
                // Stays -1 when parse returns null; below, -1 forces a refetch just as a stale
                // time does.
                long minutes = -1;
                if (last != null) {
                    minutes = Utils.getDateDiffInMinutes(last, today);
                }
                Utils.log("diff is: " + minutes);

                // Example: a time stored 90 minutes ago gives 90 > 60, so categories are fetched
                // with one server switch allowed.
                if (minutes > CATEGORY_REFRESH_PERIOD_IN_MINUTES || minutes == -1) {
                    getCategories(Utils.getAvailableServerUrl(null), true, false);
                }
            } catch (ParseException e) {
                e.printStackTrace();
                // An unparseable timestamp also triggers a fetch, without a retry; a successful
                // response then overwrites the timestamp in generateCategories.
                getCategories(Utils.getAvailableServerUrl(null), false, false);
            }
        }

    }

    /**
     * Chooses the first category source. A non-empty depth-1 set in Realm is shown at once and
     * then possibly refreshed. An empty one triggers a fetch with dialogNeeded true, so the row is
     * built only after the data is stored.
     */
    private void readCategoriesFromCache() {

        // try-with-resources closes this Realm instance; the query result is only counted here and
        // not kept.
        try (Realm realm = Realm.getDefaultInstance()) {

            if (realm.where(Category.class).equalTo("depth", 1).findAll().size() > 0) {
                displayCategories();
                refreshCategories();
            } else
                getCategories(Utils.getAvailableServerUrl(null), false, true);

        }

    }

    /**
     * Downloads the whole category list; dialogNeeded tells generateCategories whether to also
     * build the top-category row. When no retry is left, an error body with an "error" field is
     * shown to the user as HTML, and any other body shows the generic error. A failure without a
     * response body, or one that is retried, shows nothing.
     */
    private void getCategories(String deployedUrl, boolean retry, boolean dialogNeeded) {
        String url = deployedUrl + getString(R.string.listCategoriesUrl);
        try {
                StringRequest stringRequest = new StringRequest(Request.Method.GET, url,
                        response -> {
                            try {
                                generateCategories(Utils.getJsonArrayFromString(response), dialogNeeded);
                            } catch (Exception ignored) {
                                ignored.printStackTrace();
                            }
                        }, error -> {
                    error.printStackTrace();
                    if (retry && Utils.isNetworkConnected()) {
                        getCategories(Utils.getAvailableServerUrl(deployedUrl), false, dialogNeeded);
                    } else if (error.networkResponse != null && error.networkResponse.data != null) {
                        String errorString = new String(error.networkResponse.data);
                        boolean showError = false;
                        try {
                            JSONObject jsonObject = new JSONObject(errorString);
                            if (jsonObject.has("error")) {
                                Toast.makeText(this, Html.fromHtml(jsonObject.getString("error")), Toast.LENGTH_LONG).show();
                                showError = true;
                            }

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        if (!showError)
                            Toast.makeText(this, getString(R.string.common_error), Toast.LENGTH_LONG).show();
                    }
                });
                // Two timeout retries here, against three for the other calls.
                stringRequest.setRetryPolicy(new DefaultRetryPolicy(
                        DefaultRetryPolicy.DEFAULT_TIMEOUT_MS,
                        2,
                        DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));

                stringRequest.setTag(this);
                MySingleton.getInstance(this).addToRequestQueue(stringRequest);
        } catch (Exception ignored) {
            ignored.printStackTrace();
        }


    }

    /**
     * Replaces the whole stored category set. The timestamp is written first, then all Category
     * rows are deleted and the JSON array is inserted in two separate transactions, and then the
     * colors are assigned.
     */
    private void generateCategories(JSONArray data, boolean dialogNeeded) {
        PreferenceManager.getDefaultSharedPreferences(this).edit().putString("categoriesUpdateTime", (new Date().toString())).apply();
        try (Realm realm = Realm.getDefaultInstance()) {
            RealmResults<Category> realmResults = realm.where(Category.class).findAll();
            realm.executeTransaction(r -> realmResults.deleteAllFromRealm());
            realm.executeTransaction(r -> realm.createOrUpdateAllFromJson(Category.class, data));
            // Runs after the insert so that the new depth-1 rows exist to receive colors; the
            // colors are written onto the stored objects that displayCategories later reads.
            manipulateCategories();
        }
        if (dialogNeeded)
            displayCategories();
    }

    /**
     * Gives each depth-1 category a color from the category_colors resource, cycling through the
     * array in query order. Example: 4 colors and 6 categories use indices 0, 1, 2, 3, 0, 1. Each
     * write is its own transaction.
     */
    private void manipulateCategories() {
        try (Realm realm = Realm.getDefaultInstance()) {

            RealmResults<Category> mainCategories = realm.where(Category.class).equalTo("depth", 1).findAll();
            int[] colorArray = getResources().getIntArray(R.array.category_colors);
            int count = 0;
            int length = colorArray.length;
            // assign colors cyclically to top-level categories
            for (final Category category : mainCategories) {
                if (count >= length) count = 0;
                // Copied into a final local because the lambda captures it while count keeps
                // changing.
                final int colorIndex = count;
                realm.executeTransaction(r -> category.setColorCode(colorArray[colorIndex]));
                count++;
            }
        }

    }

    /**
     * Builds the top-category row: one view model per depth-1 category, then a synthetic
     * all-categories entry at depth 0 with code ALL_CATEGORIES placed first. It appends without
     * clearing, and per initRecyclerView exactly one of its two callers reaches it.
     */
    private void displayCategories() {
        try (Realm realm = Realm.getDefaultInstance()) {
            RealmResults<Category> mainCategories = realm.where(Category.class).equalTo("depth", 1).findAll();
            for (Category category : mainCategories) {
                categories.add(new CategoryViewModel(category, this));
            }
            CategoryViewModel category = new CategoryViewModel();
            category.setCategoryName(getString(R.string.all_categories_name));
            category.setColorCode(ContextCompat.getColor(this, R.color.orange_900));
            category.setCode("ALL_CATEGORIES");
            category.setDepth(0);
            // The children set here are the list built above; the synthetic entry is then inserted
            // into that same list at index 0.
            category.setChildren(categories);
            categories.add(0, category);

            featuredCategoryAdapter.setCategories(categories);
            FeaturedCategory topCatItem = new FeaturedCategory();
            topCatItem.setTopCategory(true);
            // Index 0 keeps categories above the viewed and featured rows, whichever request
            // finished first.
            featuredItems.add(0, topCatItem);
            // The item ids are positions: every row moves down one, so all are bound again.
            featuredCategoryAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Requests one page of featured groups from offset, sending language, device id and app
     * version. When a username is stored, an authorization header made of the token type, a space
     * and the access token is attached. On a final failure it removes the last row if the list has
     * more than two rows, then ends the loading state.
     */
    private void getFeaturedProducts(String deployedUrl, boolean retry, int offset) {
        String url = deployedUrl + getString(R.string.featuredProductsUrl);
        featuredCategoryAdapter.setLoading(true);
        HashMap<String, String> params = new HashMap<>();
        params.put("lang", Lingver.getInstance().getLanguage());
        params.put("devId", Utils.getDeviceId(this));
        params.put("appVersion", GiperApplication.getAppVersion());
        params.put("appType", "android");
        params.put("offset", String.valueOf(offset));
        params.put("max", String.valueOf(max));
        try {
            String data = Utils.getParamsDataString(params);
            // Read inside getHeaders, so the credentials come from preferences at the moment
            // Volley builds the headers, for the retried call as well.
            SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(this);

            Utils.log("url params featured: " + url + data);
            StringRequest stringRequest = new StringRequest(Request.Method.GET, url + data,
                    response -> {
                        try {

                            generateFeaturedItems(Utils.getJsonArrayFromString(response), offset);
                        } catch (Exception ignored) {
                            ignored.printStackTrace();
                        }
                    }, error -> {

                error.printStackTrace();

                if (retry && Utils.isNetworkConnected()) {
                    // The retry keeps the same offset, so a failed page is requested again rather
                    // than skipped.
                    getFeaturedProducts(Utils.getAvailableServerUrl(deployedUrl), false, offset);
                } else {
                    // More than two rows means the list holds more than the category and viewed
                    // rows, and the last one is taken to be the null loading row; after removal,
                    // size() equals its old index.
                    if (featuredItems.size() > 2) {
                        featuredItems.remove(featuredItems.size() - 1);
                        featuredCategoryAdapter.notifyItemRemoved(featuredItems.size());
                    }
                    featuredCategoryAdapter.setLoading(false);
                }
            }) {
                @Override
                public Map<String, String> getHeaders() {
                    Map<String, String> headers = new HashMap<String, String>();
                    String username = sharedPreferences.getString("username", null);
                    if (username != null) {
                        headers.put("authorization", sharedPreferences.getString("token_type", "") + " " + sharedPreferences.getString("access_token", ""));
                    }
                    return headers;
                }
            };

            stringRequest.setTag(this);
            stringRequest.setRetryPolicy(new DefaultRetryPolicy(
                    DefaultRetryPolicy.DEFAULT_TIMEOUT_MS,
                    3,
                    DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));

            MySingleton.getInstance(this).addToRequestQueue(stringRequest);
        } catch (Exception ignored) {
            ignored.printStackTrace();
        }

    }

    /**
     * Loads the products viewed on this device, with the device id in the path, as the first link
     * of the featured chain. On success, generateViewedItems requests featured page zero. A final
     * failure hides the loading state and shows the no-internet view instead, so featured groups
     * wait for the user's tap.
     */
    private void getMyViewedProducts(String deployedUrl, boolean retry) {
        String url = deployedUrl + getString(R.string.myViewedProductsUrl) + "/" + Utils.getDeviceId(this);
        featuredCategoryAdapter.setLoading(true);
        HashMap<String, String> params = new HashMap<>();
        params.put("lang", Lingver.getInstance().getLanguage());
        params.put("appVersion", GiperApplication.getAppVersion());
        params.put("appType", "android");
        params.put("max", String.valueOf(max));
        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(this);
        try {
            String data = Utils.getParamsDataString(params);
            Utils.log("url params viewed products: " + url + data);
                StringRequest stringRequest = new StringRequest(Request.Method.GET, url + data,
                        response -> {
                            try {

                                generateViewedItems(Utils.getJsonArrayFromString(response));
                            } catch (Exception ignored) {
                                ignored.printStackTrace();
                            }
                        }, error -> {
                    error.printStackTrace();
                    if (retry  && Utils.isNetworkConnected()) {
                        getMyViewedProducts(Utils.getAvailableServerUrl(deployedUrl), false);
                    } else {
                        featuredCategoryAdapter.setLoading(false);
                        noInternet();
                    }
                    // Runs on every failure, retried or not, when Volley reports an authentication
                    // failure.
                    if (error instanceof AuthFailureError) Utils.clearCookies(DashboardActivity.this);

                }) {
                    @Override
                    public Map<String, String> getHeaders() {
                        Map<String, String> headers = new HashMap<String, String>();
                        String username = sharedPreferences.getString("username", null);
                        if (username != null) {
                            headers.put("authorization", sharedPreferences.getString("token_type", "") + " " + sharedPreferences.getString("access_token", ""));
                        }
                        return headers;
                    }
                };

                stringRequest.setTag(this);
                stringRequest.setRetryPolicy(new DefaultRetryPolicy(
                        DefaultRetryPolicy.DEFAULT_TIMEOUT_MS,
                        3,
                        DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));

                MySingleton.getInstance(this).addToRequestQueue(stringRequest);
        } catch (Exception ignored) {
            ignored.printStackTrace();
        }

    }

    /**
     * Called by the load-more listener while pages remain. It appends the loading row, then counts
     * featured groups to use as the next offset. Example: rows [top categories, viewed, five
     * groups, null] give offset 5. A count of zero does nothing.
     */
    private void loadMoreProducts(int totalItemCount) {
        if (totalItemCount > 0) {
            featuredCategoryAdapter.setLoading(true);
            // null item acts as the loading row
            this.featuredItems.add(null);
            featuredCategoryAdapter.notifyItemInserted(this.featuredItems.size() - 1);
            // The offset counts the featured groups shown, not the category and viewed rows.
            int offset = 0;
            for (FeaturedCategory item : featuredItems) if (item != null && !item.isTopCategory() && !item.isMyviewedItems()) offset++;
            getFeaturedProducts(Utils.getAvailableServerUrl(null), true, offset);
        }

    }

    /**
     * Hides the progress bar and shows the retry view. The first call inflates the ViewStub and
     * sends its clicks to onClick. Once inflated, the stub is no longer found by id, so later
     * calls make the kept no_internet view visible again.
     */
    private void noInternet() {
        ProgressBar p = findViewById(R.id.progressBar);
        if (p != null) p.setVisibility(View.GONE);
        ViewStub stub = findViewById(R.id.no_internet);
        if (stub != null) {
            no_internet = stub.inflate();
            no_internet.setOnClickListener(this);
        } else no_internet.setVisibility(View.VISIBLE);
    }

    /**
     * Appends one page of featured groups after removing the loading row, then hides the progress
     * bar and ends loading. A page shorter than max marks the last page; for example, 3 groups
     * with max 5. Only page zero schedules a settings check one second later.
     */
    private void generateFeaturedItems(JSONArray featured, int offset) {
        FeaturedCategory[] items = gson.fromJson(featured.toString(), FeaturedCategory[].class);

        if (this.featuredItems.size() > 2) {

            this.featuredItems.remove(this.featuredItems.size() - 1);

            featuredCategoryAdapter.notifyItemRemoved(this.featuredItems.size());
        }
        this.featuredItems.addAll(Arrays.asList(items));
        // The range starts at the new size minus the page length; for example, 8 rows after adding
        // 5 start at 3.
        featuredCategoryAdapter.notifyItemRangeInserted(this.featuredItems.size() - items.length, items.length);
        findViewById(R.id.progressBar).setVisibility(View.GONE);
        featuredCategoryAdapter.setLoading(false);
        if (featured.length() < max) isLastPage = true;
        if (offset == 0) {
            new Handler().postDelayed(()->checkSettingsChanged(Utils.getAvailableServerUrl(null), true), 1000);
        }
    }

    /**
     * Wraps the viewed products in one row titled with the myViewedItems string and appends it.
     * Both branches then request featured page zero, so an empty history only skips that row.
     */
    private void generateViewedItems(JSONArray viewedItems) {
        if (viewedItems.length() != 0) {

            FeaturedCategory viewedProducts = new FeaturedCategory();
            viewedProducts.setMyviewedItems(true);
            Description description = new Description();
            description.setName(getString(R.string.myViewedItems));
            viewedProducts.setDescription(description);
            Product[] products = gson.fromJson(viewedItems.toString(), Product[].class);
            ArrayList<Product> itemArrayList = new ArrayList<>(Arrays.asList(products));
            viewedProducts.setFeaturedItems(itemArrayList);

            // Adding at size() appends, so the row lands after the category row when that is
            // already present.
            this.featuredItems.add(this.featuredItems.size(), viewedProducts);
            featuredCategoryAdapter.notifyItemInserted(this.featuredItems.size() - 1);
            featuredCategoryAdapter.setLoading(false);
            getFeaturedProducts(Utils.getAvailableServerUrl(null), true, 0);
        } else {
            getFeaturedProducts(Utils.getAvailableServerUrl(null), true, 0);
        }
    }

    /**
     * Closes an open drawer first. Otherwise the first press shows a hint and arms shouldFinish,
     * and the next press leaves the screen.
     */
    @Override
    public void onBackPressed() {
        DrawerLayout drawer = findViewById(R.id.drawer_layout);
        if (drawer.isDrawerOpen(GravityCompat.START)) {
            drawer.closeDrawer(GravityCompat.START);
        } else {
            if (shouldFinish) super.onBackPressed();
            else {
                Toast.makeText(this, getString(R.string.press_to_exit), Toast.LENGTH_LONG).show();
                shouldFinish = true;
            }
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.search_menu, menu);
        return true;
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        super.onPrepareOptionsMenu(menu);
        return true;
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle action bar item clicks here.
        int id = item.getItemId();

        if (id == R.id.action_search) {
            Intent intent = new Intent(this, SearchActivity.class);
            startActivity(intent);
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    private void startWishListActivity() {
        Intent intent = new Intent(this, WishlistActivity.class);
        startActivity(intent);
    }

    /**
     * Routes drawer items to their screens and always closes the drawer afterwards. The wish list
     * opens directly only when a non-null username is stored; otherwise login is started for a
     * result.
     */
    @SuppressWarnings("StatementWithEmptyBody")
    @Override
    public boolean onNavigationItemSelected(@NonNull MenuItem item) {
        // Handle navigation view item clicks here.
        int id = item.getItemId();
        if (id == R.id.nav_wish_list) {
            //check if user is logged in
            SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(this);
            if(prefs.contains("username") && prefs.getString("username", null) != null) {
                startWishListActivity();
            } else {
                startActivityForResult(new Intent(this, LoginActivity.class), WISH_LIST_REQUEST);
            }
        } else if (id == R.id.shopping_cart) {

            Intent cart = new Intent(this, ShoppingCartActivity.class);
            startActivity(cart);

        } else if (id == R.id.nav_profile) {

            Intent profile = new Intent(this, ProfileActivity.class);
            startActivity(profile);

        } else if (id == R.id.nav_brands) {
            // Passes null because showAllBrands does not read its View argument.
            showAllBrands(null);
        } else if (id == R.id.nav_stores) {
            Intent stores = new Intent(this, StoreListActivity.class);
            startActivity(stores);
        } else if (id == R.id.orders) {
            Intent orders = new Intent(this, OrderListActivity.class);
            startActivity(orders);
        } else if (id == R.id.nav_tools) {
            Intent settings = new Intent(this, SettingsActivity.class);
            startActivity(settings);
        } else if (id == R.id.nav_share) {
            shareApp();
        } else if (id == R.id.chat) {
            Intent chat = new Intent(this, ChatActivity.class);
            startActivity(chat);
        }

        DrawerLayout drawer = findViewById(R.id.drawer_layout);
        drawer.closeDrawer(GravityCompat.START);
        return true;
    }

    /**
     * Asks the server whether app settings changed, sending the device id and the stored
     * lastChanged value only when one exists. It runs after the first featured page, with one
     * switch to another server URL; other failures are ignored.
     */
    private void checkSettingsChanged(String deployedUrl, boolean retry){
        String devId = Utils.getDeviceId(this);
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(this);

        HashMap<String, String> params = new HashMap<>();
        params.put("devId", devId);
        if(prefs.getString("lastChanged", null) != null)
        params.put("lastChanged", prefs.getString("lastChanged", null));
        String url = deployedUrl + getString(R.string.appSettingsChangedUrl);
        try {
            String data = Utils.getParamsDataString(params);
            StringRequest stringRequest = new StringRequest(Request.Method.GET, url + data,
                    response -> {
                        try {

                            JSONObject responseObject = Utils.getJsonFromString(response);
                            manageResponseCheckSettings(responseObject);
                        } catch (Exception ignored) {
                            ignored.printStackTrace();
                        }
                    }, error -> {
                if (retry && Utils.isNetworkConnected()) {
                    checkSettingsChanged(Utils.getAvailableServerUrl(deployedUrl), false);
                }
            });
            stringRequest.setTag(this);
            MySingleton.getInstance(this).addToRequestQueue(stringRequest);
        } catch (Exception ignored) {
        }
    }

    /**
     * Saves the server's answer. "changed" is stored when present, and lastChanged is stored or
     * removed, so a response without it makes the next check send none. apply runs in finally, so
     * edits made before a JSON error are still saved.
     */
    private void manageResponseCheckSettings(JSONObject responseObject) {
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(this);
        SharedPreferences.Editor editor = preferences.edit();
        try {
            if(responseObject.has("changed")){
                editor.putBoolean("changed", responseObject.getBoolean("changed"));
            }
            if(responseObject.has("lastChanged")){
                editor.putString("lastChanged", responseObject.getString("lastChanged"));
            } else editor.remove("lastChanged");
        } catch (Exception ex){
            ex.printStackTrace();
        } finally {
            editor.apply();
        }
    }

    /**
     * Completes the wish-list flow begun without a login: a successful login opens the wish list.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if(resultCode == RESULT_OK){
            if(requestCode == WISH_LIST_REQUEST){
                startWishListActivity();
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels every request tagged with this activity, so no pending response handler runs
        // against the destroyed screen.
        MySingleton.getInstance(this).getRequestQueue().cancelAll(this);
    }

    /**
     * Only the inflated no-internet view is handled. A tap shows the progress bar again, then
     * rebuilds everything when no categories were ever shown, or requests featured groups from
     * offset 0 otherwise.
     */
    @Override
    public void onClick(View view) {
        if (no_internet != null && view.getId() == no_internet.getId()) {
            findViewById(R.id.progressBar).setVisibility(View.VISIBLE);
            no_internet.setVisibility(View.GONE);
            if (categories.size() == 0) {
                initRecyclerView();

            } else {
                getFeaturedProducts(Utils.getAvailableServerUrl(null), true, 0);
            }
        }
    }

    /**
     * Builds a store-listing link from the package name, formats it into the shareText string
     * resource, and offers it as plain text through the system chooser.
     */
    private void shareApp() {
        final String appPackageName = getPackageName();
        String link = "https://play.google.com/store/apps/details?id=" + appPackageName;

        String body = String.format(getString(R.string.shareText), link);

        Intent sendIntent = new Intent();
        sendIntent.setAction(Intent.ACTION_SEND);
        sendIntent.setType("text/plain");
        sendIntent.putExtra(Intent.EXTRA_TEXT, body);
        startActivity(Intent.createChooser(sendIntent, getString(R.string.shareTitle)));
    }

    private void initRateApp() {
        // The two numbers are the library's criteria for when the rate dialog becomes due.
        RateThisApp.Config config = new RateThisApp.Config(10, 50);
        config.setTitle(R.string.my_own_titlez);
        config.setMessage(R.string.my_own_message);
        config.setYesButtonText(R.string.my_own_rate);
        config.setNoButtonText(R.string.my_own_thanks);
        config.setCancelButtonText(R.string.my_own_cancel);
        RateThisApp.setCallback(new RateThisApp.Callback() {
            @Override public void onYesClicked() {

            }
            // Declining stops the dialog for good; yes and cancel get no handling of their own
            // here.
            @Override public void onNoClicked() {
                RateThisApp.stopRateDialog(DashboardActivity.this);
            }
            @Override public void onCancelClicked() {
            }
        });
        RateThisApp.init(config);

        RateThisApp.onCreate(this);

        RateThisApp.showRateDialogIfNeeded(this);
    }

    private void setUserName() {
        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(this);
        NavigationView navView = findViewById(R.id.nav_view);
        TextView username = navView.getHeaderView(0).findViewById(R.id.username);
    }

    /**
     * Public with a View parameter so it can also act as a click handler; the parameter is not
     * read.
     */
    public void showAllBrands(View view) {
        Intent intent = new Intent(this, BrandListActivity.class);
        intent.putExtra("title", getString(R.string.menu_brands));
        startActivity(intent);
    }
}
