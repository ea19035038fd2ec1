/*
 * Shows a paged product list whose source is chosen by the launching intent's extras or by a deep
 * link, and refines it through search text, a sort dialog, a discount switch and a filter drawer.
 * Each change clears featuredItems, cancels every request tagged with this activity and calls
 * getFeaturedProducts from offset 0. Responses flow through generateFeaturedItems into the shared
 * list and adapter. The first unfiltered page also returns facet lists that fillFilterParams turns
 * into drawer groups, and filterClicked later turns the selected entries back into query
 * parameters.
 */
package com.tm.giperTm.activities;

import android.Manifest;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewStub;
import android.widget.ExpandableListView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.SwitchCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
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
import com.tm.giperTm.models.Product;
import com.tm.giperTm.utils.MySingleton;
import com.tm.giperTm.utils.Utils;
import com.tm.giperTm.v2.activities.MainActivity;
import com.tm.giperTm.v2.adapters.FilterAdapter;
import com.tm.giperTm.v2.models.FilterChildModel;
import com.tm.giperTm.v2.models.FilterParentModel;
import com.yariksoffice.lingver.Lingver;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class FeaturedProductListActivity extends AppCompatActivity implements SearchView.OnQueryTextListener {
    /**
     * Backing list shared with FeaturedItemsAdapter; a trailing null entry is the progress row
     * added while the next page loads.
     */
    ArrayList<Product> featuredItems = new ArrayList<>();
    private FeaturedItemsAdapter featuredItemsAdapter;
    private RecyclerView recyclerView;
    private Gson gson;
    private String id, title, customUrl, filterParams;
    /**
     * Page size sent as the max parameter; a page shorter than this ends paging.
     */
    private final int max = 40;
    private String sortParams;
    private boolean isLastPage = false;
    /**
     * Filter groups built from the first-page facet lists; FilterAdapter shows them, and
     * filterClicked reads their selection flags.
     */
    private final ArrayList<FilterParentModel> filterElements = new ArrayList<>();
    /**
     * customFilterParams holds the drawer selection as a query string; mask is the current search
     * text.
     */
    private String customFilterParams, mask;
    /**
     * handler and workRunnable debounce search input, and onDestroy removes any pending runnable.
     */
    private Handler handler = new Handler();
    private DrawerLayout drawer;
    private View no_internet;
    private String selectedSorting;
    private Runnable workRunnable;

    /**
     * On API 23 and above, the list is built at once if both storage permissions are held;
     * otherwise they are requested with code 1, and onRequestPermissionsResult continues the flow.
     */
    private void getFileAccessPermission() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED
                    && checkSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                initRecyclerView();
            } else {
                ActivityCompat.requestPermissions(this, new String[]{
                        Manifest.permission.WRITE_EXTERNAL_STORAGE,
                        Manifest.permission.READ_EXTERNAL_STORAGE
                }, 1);
            }
        } else
            initRecyclerView();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Every entry must be granted; the request code is not checked, and an empty result array
        // counts as granted.
        boolean allGranted = true;
        for (int grantResult : grantResults) {
            if (grantResult != PackageManager.PERMISSION_GRANTED) {
                allGranted = false;
                break;
            }
        }
        if (allGranted) {
            initRecyclerView();
        } else {
            // Without the permissions the only way out of the dialog closes all activities in this
            // task.
            new AlertDialog.Builder(FeaturedProductListActivity.this).setIcon(android.R.drawable.ic_dialog_info).setTitle(getString(R.string.warning))
                    .setMessage(getString(R.string.permission_info))
                    .setPositiveButton(getString(R.string.okT), (dialog, which) -> finishAffinity())
                    .show();
        }
    }

    /**
     * Opens MainActivity and then closes every activity in this task, so back and up both return
     * to a fresh main screen.
     */
    private void finishActivity() {
        startActivity(new Intent(FeaturedProductListActivity.this, MainActivity.class));
        finishAffinity();
    }

    @Override
    public void onBackPressed() {
        finishActivity();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTheme(R.style.AppTheme_NoActionBar);
        setContentView(R.layout.activity_featured_product_list);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        id = getIntent().getStringExtra("id");
        filterParams = getIntent().getStringExtra("filterParams");
        customUrl = getIntent().getStringExtra("customUrl");
        title = getIntent().getStringExtra("title");
        // check if we get any deep link data from web page
        if (id == null && filterParams == null && title == null && customUrl == null)
            handleDeepLink();
        // setTitle runs after deep-link parsing, so a title taken from the link is shown.
        setTitle();
        // gson must exist before initRecyclerView, because responses are parsed with it.
        gson = new GsonBuilder().create();
        initRecyclerView();
    }

    public void setTitle() {
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setTitle(title);
        }
    }

    /**
     * Wires the drawer, sort and apply buttons, attaches the adapter to the shared list and
     * requests the first page.
     */
    private void initRecyclerView() {
        // filter params
        drawer = findViewById(R.id.drawer_layout);
        findViewById(R.id.btn_close_filter).setOnClickListener(v -> drawer.closeDrawer(Gravity.END));
        findViewById(R.id.btn_filter).setOnClickListener(v -> drawer.openDrawer(Gravity.END));
        findViewById(R.id.btn_sorting).setOnClickListener(v -> showSortOptions());
        recyclerView = findViewById(R.id.recycler_view);
        recyclerView.setHasFixedSize(true);
        featuredItemsAdapter = new FeaturedItemsAdapter(FeaturedProductListActivity.this, featuredItems, recyclerView);
        recyclerView.setAdapter(featuredItemsAdapter);
        featuredItemsAdapter.setOnLoadMoreListener(from -> {
            if (!isLastPage) {
                // The load is posted to the view's queue rather than run inside the adapter
                // callback, which is where the placeholder row gets inserted.
                recyclerView.post(() -> loadMoreProducts(from));
            }
        });
        getFeaturedProducts(0, Utils.getAvailableServerUrl(null), true);
        findViewById(R.id.btn_apply).setOnClickListener(view -> {
            drawer.closeDrawer(Gravity.END);
            // After 200 ms the list is reset and in-flight requests are cancelled, so a late page
            // from the old query cannot be appended to the new one.
            new Handler().postDelayed(() -> {
                featuredItems.clear();
                isLastPage = false;
                MySingleton.getInstance(this).getRequestQueue().cancelAll(this);
                featuredItemsAdapter.notifyDataSetChanged();
                filterClicked();
            }, 200);
        });
    }

    /**
     * Builds a query string from the selected drawer entries, one key per group, with codes joined
     * by commas. For example, store codes 3 and 7 plus category 12 give
     * "store=3,7&categoryCode=12".
     */
    private void filterClicked() {
        // Set to an empty string, never null, so from now on the first-page facet request is no
        // longer made.
        customFilterParams = "";
        for (FilterParentModel filterElement : filterElements) {
            ArrayList<FilterChildModel> childModels = filterElement.getChildModels();
            StringBuilder sb = new StringBuilder();
            for (FilterChildModel childModel : childModels) {
                if (childModel.isSelected()) {
                    Utils.log("selected: " + childModel.getName());
                    // Each code gets a trailing comma; substring drops the last one below.
                    sb.append(childModel.getCode()).append(",");
                }
            }
            if (sb.length() > 0) {
                if (customFilterParams.length() > 0) customFilterParams += "&";
                // Group types are stored as STORE, MANUFACTURER and CATEGORY, so matching ignores
                // case.
                if (filterElement.getType().equalsIgnoreCase("Store"))
                    customFilterParams += "store=" + sb.substring(0, sb.length() - 1);
                else if (filterElement.getType().equalsIgnoreCase("Manufacturer"))
                    customFilterParams += "manufacturer=" + sb.substring(0, sb.length() - 1);
                else if (filterElement.getType().equalsIgnoreCase("Category"))
                    customFilterParams += "categoryCode=" + sb.substring(0, sb.length() - 1);
            }
        }
        Utils.log("custom filter params: " + customFilterParams);
        getFeaturedProducts(0, Utils.getAvailableServerUrl(null), true);
        findViewById(R.id.progressBar).setVisibility(View.VISIBLE);
    }

    /**
     * Offset 0 is skipped here because first pages are requested directly by the reset paths.
     */
    private void loadMoreProducts(int from) {
        if (from > 0) {
            featuredItemsAdapter.setLoading(true);
            // The null entry is the progress row; the next successful page removes it again.
            featuredItems.add(null); // add progressBar view
            featuredItemsAdapter.notifyItemRangeInserted(from, 1);
            // load products
            getFeaturedProducts(from, Utils.getAvailableServerUrl(null), true);
        }
    }

    /**
     * Appends one parsed page to the list and marks paging finished when the page is short.
     */
    private void generateFeaturedItems(JSONArray array) {
        // With more than two items the last entry is taken to be the progress placeholder. For
        // example, 40 items plus null is 41; after removal it is 40, and notifyItemRemoved(40)
        // points at the removed index.
        if (featuredItems.size() > 2) {
            featuredItems.remove(featuredItems.size() - 1); // remove progress view
            featuredItemsAdapter.notifyItemRemoved(featuredItems.size());
        }
        Product[] products = gson.fromJson(array.toString(), Product[].class);
        // New rows start at the current size, so 40 existing items and a 40-item page insert
        // positions 40 to 79.
        int from = featuredItems.size();
        featuredItems.addAll(Arrays.asList(products));
        featuredItemsAdapter.notifyItemRangeInserted(from, array.length());
        recyclerView.setVisibility(View.VISIBLE);
        findViewById(R.id.progressBar).setVisibility(View.GONE);
        featuredItemsAdapter.setLoading(false);
        // A page shorter than max marks the end, so a 25-item reply at offset 40 stops further
        // loads. A new search, sort or filter clears this flag.
        if (array.length() < max) isLastPage = true;
    }

    /**
     * Builds the GET query for one page and sends it through the shared Volley queue.
     * increasedTryCount allows one retry on the server that Utils.getAvailableServerUrl returns
     * for the failed one.
     */
    private void getFeaturedProducts(int from, String serverUrl, boolean increasedTryCount) {
        HashMap<String, String> params = new HashMap<>();
        if (filterParams != null) {
            // filterParams go in first, so lang, offset, max, mask, filter and sort values put
            // later replace any keys of the same name.
            params.putAll(Utils.stringToMap(filterParams));
        }
        String url;
        // id takes precedence over filterParams; a custom URL is asked as given. With none set,
        // no request is sent and the progress bar stays as it is.
        if (id != null)
            url = serverUrl + getString(R.string.featuredProductsUrl) + "/" + id;
        else if (filterParams != null)
            url = serverUrl + getString(R.string.productsPresentsUrl);
        else if (customUrl != null)
            url = serverUrl + customUrl;
        else
            return;
        params.put("lang", Lingver.getInstance().getLanguage());
        params.put("offset", String.valueOf(from));
        params.put("max", String.valueOf(max));
        SwitchCompat switchDiscount = findViewById(R.id.discount_switch);
        if (switchDiscount.isChecked())
            params.put("withDiscount", "true");
        if (mask != null && mask.trim().length() > 0)
            params.put("mask", mask.trim());
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(FeaturedProductListActivity.this);
        try {
            // The length check skips an empty selection, which adds no keys.
            if (customFilterParams != null && customFilterParams.length() > 1)
                params.putAll(Utils.stringToMap(customFilterParams));
            if (sortParams != null && sortParams.length() > 1)
                params.putAll(Utils.stringToMap(sortParams));
            // Facet lists are asked only for the first page of an unfiltered, unsorted,
            // non-discount query; the response handler rebuilds the drawer only when this key was
            // sent.
            if (from == 0 && customFilterParams == null && sortParams == null && !switchDiscount.isChecked())
                params.put("searchFacelets", true + "");
            String paramsData = Utils.getParamsDataString(params);

            Utils.log("url in featured: " + url + paramsData);
            StringRequest request = new StringRequest(Request.Method.GET, url + paramsData, response -> {
                try {
                    Utils.log("response featured: " + response);
                    // A parse failure anywhere in this block is handled by the catch below,
                    // including responses without a products array.
                    JSONObject responseJsonObject = Utils.getJsonFromString(response);
                    JSONArray jsonArray = responseJsonObject.getJSONArray("products");
                    generateFeaturedItems(jsonArray);
                    // filterParams
                    if (from == 0 && params.containsKey("searchFacelets")) {
                        // Facet groups are rebuilt from scratch so a new query does not keep
                        // groups from the previous one.
                        if (filterElements.size() > 0)
                            filterElements.clear();
                        if (responseJsonObject.has("categories")) {
                            jsonArray = responseJsonObject.getJSONArray("categories");
                            // A group is added only when it has two or more entries, since a
                            // single choice cannot narrow the list.
                            if (jsonArray.length() > 1) {
                                FilterChildModel[] models = gson.fromJson(jsonArray.toString(), FilterChildModel[].class);
                                FilterParentModel model = new FilterParentModel();
                                model.setType("CATEGORY");
                                ArrayList<FilterChildModel> modelList = new ArrayList<>(Arrays.asList(models));
                                model.setChildModels(modelList);
                                filterElements.add(model);
                            }
                        }
                        if (responseJsonObject.has("stores")) {
                            jsonArray = responseJsonObject.getJSONArray("stores");
                            if (jsonArray.length() > 1) {
                                FilterChildModel[] models = gson.fromJson(jsonArray.toString(), FilterChildModel[].class);
                                FilterParentModel model = new FilterParentModel();
                                model.setType("STORE");
                                ArrayList<FilterChildModel> modelList = new ArrayList<>(Arrays.asList(models));
                                model.setChildModels(modelList);
                                filterElements.add(model);
                            }
                        }
                        if (responseJsonObject.has("manufacturers")) {
                            jsonArray = responseJsonObject.getJSONArray("manufacturers");
                            if (jsonArray.length() > 1) {
                                FilterChildModel[] models = gson.fromJson(jsonArray.toString(), FilterChildModel[].class);
                                FilterParentModel model = new FilterParentModel();
                                model.setType("MANUFACTURER");
                                ArrayList<FilterChildModel> modelList = new ArrayList<>(Arrays.asList(models));
                                model.setChildModels(modelList);
                                filterElements.add(model);
                            }
                        }
                        // The discount switch is shown only when the response says the server
                        // supports it; a missing flag counts as false.
                        boolean discountSupport = false;
                        if (responseJsonObject.has("discountFilterSupport"))
                            discountSupport = responseJsonObject.getBoolean("discountFilterSupport");
                        fillFilterParams(discountSupport);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    // A failed first page with nothing shown switches to the retry screen; a
                    // failed later page drops the trailing placeholder if there is one and unlocks
                    // loading.
                    if (from == 0 && featuredItems.isEmpty()) {
                        noInternet();
                    } else {
                        if (!featuredItems.isEmpty() && featuredItems.get(featuredItems.size() - 1) == null) {
                            featuredItems.remove(featuredItems.size() - 1);
                            featuredItemsAdapter.notifyItemRemoved(featuredItems.size());
                        }
                        featuredItemsAdapter.setLoading(false);
                    }
                }
            }, volleyError -> {
                volleyError.printStackTrace();
                // An auth failure clears stored cookies before the single retry is tried.
                if (volleyError instanceof AuthFailureError) {
                    Utils.clearCookies(FeaturedProductListActivity.this);
                }
                // The retry passes false, so a second failure ends in the branch below instead of
                // looping.
                if (increasedTryCount && Utils.isNetworkConnected())
                    getFeaturedProducts(from, Utils.getAvailableServerUrl(serverUrl), false);
                else {
                    if (from == 0) {
                        noInternet();
                    } else {
                        if (featuredItems.size() > 2) {
                            featuredItems.remove(featuredItems.size() - 1); // remove progress view
                            featuredItemsAdapter.notifyItemRemoved(featuredItems.size());
                        }
                        featuredItemsAdapter.setLoading(false);
                    }
                }
            }) {
                @Override
                public Map<String, String> getHeaders() {
                    Map<String, String> headers = new HashMap<>();
                    // The authorization header, made of the token type, a space and the access
                    // token, is sent only while a username is stored.
                    if (preferences.getString("username", null) != null)
                        headers.put("authorization", preferences.getString("token_type", "") + " " + preferences.getString("access_token", ""));
                    return headers;
                }
            };
            // Tagging with the activity lets cancelAll(this) in the reset paths and in onDestroy
            // drop every pending page.
            request.setTag(this);
            // Volley retries up to 3 times on timeout, with backoff multiplier 1, so each try
            // keeps the default timeout.
            request.setRetryPolicy(new DefaultRetryPolicy(DefaultRetryPolicy.DEFAULT_TIMEOUT_MS, 3, 1f));
            MySingleton.getInstance(FeaturedProductListActivity.this).addToRequestQueue(request);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Called after each first-page facet response; it shows the filter controls and attaches a new
     * adapter over filterElements.
     */
    private void fillFilterParams(boolean discountFilterSupport) {
        if (filterElements.size() > 0)
            findViewById(R.id.btn_filter).setVisibility(View.VISIBLE);
        findViewById(R.id.filter_lyt).setVisibility(View.VISIBLE);
        SwitchCompat switchDiscountFilter = findViewById(R.id.discount_switch);
        if (discountFilterSupport)
            switchDiscountFilter.setVisibility(View.VISIBLE);
        else
            switchDiscountFilter.setVisibility(View.GONE);
        FilterAdapter filterAdapter = new FilterAdapter(filterElements, this);
        ExpandableListView listView = findViewById(R.id.filter_listview);
        // A list not yet laid out measures 0 here, which puts the indicator bounds at negative
        // offsets.
        int width = listView.getWidth();
        // setIndicatorBoundsRelative exists only from API 18. The indicator is placed between 50
        // and 10 units from the list's right edge, as converted by Utils.getPixelsFromDips. The
        // width is whatever the list measures at this moment.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR2) {
            listView.setIndicatorBounds(width - Utils.getPixelsFromDips(this, 50), width - Utils.getPixelsFromDips(this, 10));
        } else {
            listView.setIndicatorBoundsRelative(width - Utils.getPixelsFromDips(this, 50), width - Utils.getPixelsFromDips(this, 10));
        }
        listView.setAdapter(filterAdapter);
    }

    /**
     * Opens a single-choice sort dialog whose resource labels must follow the order of sortTypes,
     * because the chosen index is looked up in that array.
     */
    private void showSortOptions() {
        androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(FeaturedProductListActivity.this);
        builder.setTitle(getString(R.string.sortingLabelFilter));
        String[] items = getResources().getStringArray(R.array.sort_options);
        String[] sortTypes = {"DEFAULT", "POPULAR", "NEWEST", "CHEAPEST", "EXPENSIVE"};
        // With no earlier choice, or none that matches, DEFAULT is preselected; equalsIgnoreCase
        // returns false for null.
        int selectedIndex = 0;
        for (int i = 0; i < sortTypes.length; i++) {
            if (sortTypes[i].equalsIgnoreCase(selectedSorting)) {
                selectedIndex = i;
                break;
            }
        }
        builder.setSingleChoiceItems(items, selectedIndex < sortTypes.length ? selectedIndex : 0, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // The choice is stored as soon as it is tapped, and OK applies whatever is stored.
                selectedSorting = sortTypes[which];
            }
        });
        builder.setPositiveButton(getString(R.string.okT), (dialog, which) -> {
            if (selectedSorting != null) {
                sortClicked(selectedSorting);
            }
        });
        builder.setNegativeButton(getString(R.string.cancel), null);
        builder.create().show();
    }

    /**
     * Maps a sort name to query parameters, then resets paging and requests the first page again.
     */
    private void sortClicked(String sort) {
        // DEFAULT clears the sort keys, and any name not matched below falls back to price
        // descending.
        if (sort.equalsIgnoreCase("DEFAULT"))
            sortParams = null;
        else if (sort.equalsIgnoreCase("POPULAR"))
            sortParams = "sort=popular&order=desc";
        else if (sort.equalsIgnoreCase("NEWEST"))
            sortParams = "sort=date&order=desc";
        else if (sort.equalsIgnoreCase("CHEAPEST"))
            sortParams = "sort=price&order=asc";
        else
            sortParams = "sort=price&order=desc";
        featuredItems.clear();
        isLastPage = false;
        MySingleton.getInstance(this).getRequestQueue().cancelAll(this);
        featuredItemsAdapter.notifyDataSetChanged();
        getFeaturedProducts(0, Utils.getAvailableServerUrl(null), true);
        findViewById(R.id.progressBar).setVisibility(View.VISIBLE);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // This local id hides the field holding the product id.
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
        MenuItem searchItem = menu.findItem(R.id.search);
        // Search text changes are sent to onQueryTextChange in this activity.
        SearchView searchView = (SearchView) searchItem.getActionView();
        searchView.setQueryHint(getString(R.string.search_hint));
        searchView.setOnQueryTextListener(this);
        return true;
    }

    /**
     * Hides the spinner and shows the retry view, whose click requests the first page again.
     */
    private void noInternet() {
        ProgressBar progressBar = findViewById(R.id.progressBar);
        if (progressBar != null) progressBar.setVisibility(View.GONE);
        ViewStub stub = findViewById(R.id.no_internet);
        // ViewStub.inflate replaces the stub in the layout, so later calls find no stub and reuse
        // the inflated view.
        if (stub != null) {
            no_internet = stub.inflate();
            no_internet.setOnClickListener(view -> {
                findViewById(R.id.progressBar).setVisibility(View.VISIBLE);
                no_internet.setVisibility(View.GONE);
                getFeaturedProducts(0, Utils.getAvailableServerUrl(null), true);
            });
        } else no_internet.setVisibility(View.VISIBLE);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops a pending debounced search and drops queued requests so no callback runs against a
        // destroyed activity.
        handler.removeCallbacks(workRunnable);
        MySingleton.getInstance(this).getRequestQueue().cancelAll(this);
    }

    @Override
    public boolean onQueryTextSubmit(String query) {
        return false;
    }

    @Override
    public boolean onQueryTextChange(String newText) {
        // Skips the empty text that arrives before any search has been typed; after that, clearing
        // the text also reloads.
        if (mask == null && newText.length() == 0)
            return false;
        mask = newText;
        startSearching();
        return false;
    }

    /**
     * Clears the list at once and sends the request only after 700 ms without further typing.
     * Typing "tea" quickly leaves only the runnable posted after "a" to fire.
     */
    private void startSearching() {
        findViewById(R.id.progressBar).setVisibility(View.VISIBLE);
        featuredItems.clear();
        featuredItemsAdapter.notifyDataSetChanged();
        isLastPage = false;
        if (no_internet != null)
            no_internet.setVisibility(View.GONE);
        // In-flight pages for the old text are cancelled so they cannot be appended under the new
        // search.
        MySingleton.getInstance(this).getRequestQueue().cancelAll(this);
        handler.removeCallbacks(workRunnable);
        workRunnable = () -> getFeaturedProducts(0, Utils.getAvailableServerUrl(null), true);
        handler.postDelayed(workRunnable, 700 /*delay*/);
    }

    /**
     * Takes id from the link's last path segment unless it is the literal text "null", title from
     * the title query parameter, and filterParams from the whole encoded query. For example, a
     * link ending in segment 15 with query title=Drinks gives id 15, title Drinks and filterParams
     * "title=Drinks".
     */
    private void handleDeepLink() {
        Intent intent = getIntent();
        String action = intent.getAction();
        Uri appLinkData = intent.getData();
        Utils.log("appLinkAction:  " + action);
        Utils.log("appLinkData:  " + appLinkData);
        System.out.println("appLinkData: " + appLinkData);
        if (Intent.ACTION_VIEW.equals(action) && appLinkData != null) {
            if (appLinkData.getLastPathSegment() != null && !appLinkData.getLastPathSegment().equalsIgnoreCase("null"))
                id = appLinkData.getLastPathSegment();
            title = appLinkData.getQueryParameter("title");
            filterParams = appLinkData.getEncodedQuery();
            Utils.log("id: " + id);
            Utils.log("title: " + title);
            Utils.log("filterParams: " + filterParams);
        }
    }

    /**
     * Runs the deep-link parsing again against getIntent(), the intent the activity already holds.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // get deep link data here
        handleDeepLink();
    }
}
