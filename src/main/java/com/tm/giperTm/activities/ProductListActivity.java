/*
 * Shows a paged, searchable product list for one category, fetched as JSON from the server with
 * Volley and deserialised with Gson. Every reload shares one sequence: clear the list, bump
 * requestGeneration so late responses are ignored, then call getProducts. getProducts turns the
 * current filterValues, search mask and paging offset into query parameters. The first successful
 * response also brings the manufacturers, stores and option ids that feed the quick-filter strip.
 * That strip is built by showOptAdapter either from a cached option-value file or from the
 * manufacturer list, and the full filter screen runs as FilterActivity and returns via
 * onActivityResult. Liking a product may first route through LoginActivity before the wishlist
 * POST.
 */
package com.tm.giperTm.activities;

import android.app.Activity;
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
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.preference.PreferenceManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.toolbox.StringRequest;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.tm.giperTm.R;
import com.tm.giperTm.adapters.FeaturedItemsAdapter;
import com.tm.giperTm.adapters.OptValAdapter;
import com.tm.giperTm.filter.FilterActivity;
import com.tm.giperTm.filter.FilterOption;
import com.tm.giperTm.filter.FilterOptionValue;
import com.tm.giperTm.filter.FilterValues;
import com.tm.giperTm.models.Manufacturer;
import com.tm.giperTm.models.OptVal;
import com.tm.giperTm.models.OptValDescription;
import com.tm.giperTm.models.Product;
import com.tm.giperTm.models.Store;
import com.tm.giperTm.realmModels.Category;
import com.tm.giperTm.utils.MySingleton;
import com.tm.giperTm.utils.Utils;
import com.yariksoffice.lingver.Lingver;

import io.realm.Realm;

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

public class ProductListActivity extends AppCompatActivity
        implements SearchView.OnQueryTextListener, View.OnClickListener, OptionClickListener {

    /**
     * Created once in onCreate and reused to turn the products, manufacturers, stores and cached
     * option values into model arrays.
     */
    private Gson gson;
    /**
     * Current filter selection. It is sent with every product request, handed to FilterActivity
     * and replaced by its result. Its option id list also collects the ids reported by product
     * responses.
     */
    private FilterValues filterValues;
    private String categoryId;
    private String categoryCode;
    private String categoryName;
    /**
     * Code of the option the quick-filter strip is editing. showOptAdapter sets it and
     * onOptionClick reads it to replace or remove that option in filterValues, so the strip must
     * be shown before a click arrives.
     */
    private String optionCode;
    private static final int FILTER_REQUEST = 101;
    private static final int LIKE_REQUEST = 100;
    private FeaturedItemsAdapter productAdapter;
    /**
     * Set by fillAdapter once a page comes back shorter than max. The load-more listener then
     * stops asking for pages until a reload resets it.
     */
    private boolean isLastPage = false;
    /**
     * Incremented on every reload. Each getProducts call captures the value, and its callbacks
     * return early when the value has changed, so a slow response for an old filter or search
     * cannot add products to the new list.
     */
    private int requestGeneration = 0;
    private ArrayList<Product> products;
    /**
     * Page size sent as max. A page shorter than this marks the end of the list.
     */
    private int max = 40;
    private View no_internet;
    /**
     * Current search text. It stays null until the user first types, which is how
     * onQueryTextChange tells the initial empty callback apart from clearing a search.
     */
    private String mask = null;
    /**
     * Pending debounced search request. It is kept so the next keystroke or onDestroy can cancel
     * it.
     */
    private Runnable workRunnable;
    private Handler handler;
    /**
     * Product waiting to be liked. It is kept across the login round trip so onActivityResult can
     * finish the like.
     */
    private Product favoriteProduct;
    /**
     * Overlay shown while the quick-filter strip is open. Tapping it, pressing back or choosing an
     * option hides it again.
     */
    private View back_drop;
    FloatingActionButton filterBtn;
    private ArrayList<Manufacturer> manufacturers;
    private ArrayList<Store> stores;
    /**
     * True until the first product response succeeds. While true, requests ask the server for
     * facet data (manufacturers, stores, option values).
     */
    private boolean searchFacelets;
    /**
     * Copied from the category's flag in onCreate. When true, the quick-filter strip lists
     * manufacturers instead of the cached option values.
     */
    boolean quickFilterManufacturer = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_product_list);

        Toolbar toolbar = findViewById(R.id.toolbar);

        handler = new Handler();
        setSupportActionBar(toolbar);
        gson = new GsonBuilder().create();
        categoryCode = getIntent().getStringExtra("categoryCode");
        categoryId = getIntent().getStringExtra("categoryId");
        categoryName = getIntent().getStringExtra("categoryName");
        // FilterValues arrives ready-made when the caller already had a selection. Otherwise a
        // fresh one is built below.
        filterValues = getIntent().getParcelableExtra("filterValues");
        Utils.log("filtervalues is: " + filterValues);
        if (filterValues == null) {
            Utils.log("no filter values, creating new");
            // A caller may open the list pre-filtered on one manufacturer. That choice is stored
            // as a "manufacturer" option so getProducts sends it and the strip shows it as
            // selected.
            String manufacturerCode = getIntent().getStringExtra("manufacturerCode");
            String manufacturerLabel = getIntent().getStringExtra("manufacturerLabel");
            filterValues = new FilterValues();
            filterValues.setCategoryCode(categoryCode);
            if (manufacturerCode != null) {
                FilterOption filterOption = new FilterOption();
                filterOption.setCode("manufacturer");
                FilterOptionValue filterOptionValue = new FilterOptionValue();
                filterOptionValue.setCode(manufacturerCode);
                filterOptionValue.setLabel(manufacturerLabel);
                filterOption.getFilterOptionValues().add(filterOptionValue);
                filterValues.getFilterOptions().add(filterOption);
            }
        }

        searchFacelets = true;
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            if (categoryCode != null) {
                // The category is looked up in the local Realm store by code, or by id when no
                // code was passed. This fills in a missing title and the manufacturer-strip flag.
                // The Realm is closed in finally so it is released even if the query throws.
                Realm realm = Realm.getDefaultInstance();
                try {
                    Category category = realm.where(Category.class).equalTo("code", categoryCode).findFirst();
                    if (category != null) {
                        if (categoryName == null) {
                            categoryName = category.getCategoryName();
                        }
                        quickFilterManufacturer = category.isMfrFilter();
                    }
                } finally {
                    if (realm != null) {
                        realm.close();
                    }
                }
            } else if (categoryId != null) {
                Realm realm = Realm.getDefaultInstance();
                try {
                    Category category = realm.where(Category.class).equalTo("id", categoryId).findFirst();
                    if (category != null) {
                        if (categoryName == null) {
                            categoryName = category.getCategoryName();
                        }
                        quickFilterManufacturer = category.isMfrFilter();
                    }
                } finally {
                    if (realm != null) {
                        realm.close();
                    }
                }
            }
            // categoryName may still be null here when neither the intent nor Realm supplied it.
            getSupportActionBar().setTitle(categoryName);
        }
        back_drop = findViewById(R.id.back_drop);
        back_drop.setOnClickListener(this);
        filterBtn = findViewById(R.id.filter_btn);
        // filterBtn must be found before setFilterIcon and initRecyclerView, because both use it.
        setFilterIcon();
        initRecyclerView();
        // The option-value cache is refreshed 300 ms after creation and only for option-based
        // strips. The manufacturer strip instead draws on the manufacturers list from the product
        // response.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (!quickFilterManufacturer) {
                    readOptsFromCache();
                }
            }
        }, 300);
    }

    /**
     * Refetches the quick-filter option values for this category when the cached copy is missing
     * or stale. The timestamp key and the cache file name are both suffixed with categoryId.
     */
    private void readOptsFromCache() {
        SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(this);
        String timestamp = sp.getString("optValsDate_" + categoryId, null);
        if (timestamp != null) {
            try {
                // The pattern matches the format of Date.toString(), which is how
                // updateOptValsDate stores the timestamp.
                SimpleDateFormat simpleDateFormat = new SimpleDateFormat("EEE MMM d HH:mm:ss zz yyyy", Locale.ENGLISH);
                Date now = new Date();
                Date timestampdate = simpleDateFormat.parse(timestamp);
                long diff = -1;
                if (timestampdate != null) {
                    diff = Utils.getDateDiffInMinutes(timestampdate, now);
                }
                // A diff of -1 means the date could not be parsed, so it forces a refresh. A cache
                // written 90 minutes ago gives diff 90 and is refetched; one written 30 minutes
                // ago is kept.
                if (diff > 60 || diff == -1) {
                    getTypeDescriptions(Utils.getAvailableServerUrl(null), true);
                }
            } catch (Exception e) {
                e.printStackTrace();
                getTypeDescriptions(Utils.getAvailableServerUrl(null), true);
            }
        } else {
            getTypeDescriptions(Utils.getAvailableServerUrl(null), true);
        }
    }

    /**
     * Downloads the option values for this category and stores them in the file "optVals_" +
     * categoryId, which showOptAdapter reads. triesLeft allows one extra attempt on another server
     * URL after Volley's own retries fail.
     */
    private void getTypeDescriptions(final String url, final boolean triesLeft) {

        String optValsUrl = url + getString(R.string.type_option_valsUrl) + "/" + categoryId;
        Map<String, String> params = new HashMap<>();
        // Query parameters are max=1, quickFilter=true and lang=all. lang=all asks for every
        // language, since the cached file is reused whatever language the app is in.
        params.put("max",String.valueOf(1));
        params.put("quickFilter", "true");
        params.put("lang","all");
        try {
            String data = Utils.getParamsDataString(params);

            Utils.log("url in type descriptions: " + optValsUrl + data);
            StringRequest stringRequest = new StringRequest(Request.Method.GET, optValsUrl + data,
                    response -> {
                        try {
                            Utils.log("response opt vals: " + response);
                            JSONArray jsonArray = Utils.getJsonArrayFromString(response);
                            // An empty answer deletes any old cache file, so showOptAdapter falls
                            // back to FilterActivity instead of showing outdated values.
                            if (jsonArray.length() > 0) {
                                Utils.saveJSONArrayToFile(ProductListActivity.this, "optVals_" + categoryId, jsonArray);
                            } else {
                                Utils.deleteJSONArrayFromFile(ProductListActivity.this, "optVals_" + categoryId, jsonArray);
                            }
                            // The timestamp is written even for an empty answer, so
                            // readOptsFromCache does not fetch again for the next hour.
                            updateOptValsDate();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }, error -> {
                error.printStackTrace();
                // The fallback runs only while online and only once, because the retry passes
                // false for triesLeft.
                if (triesLeft && Utils.isNetworkConnected()) {
                    getTypeDescriptions(Utils.getAvailableServerUrl(url), false);
                }
            });

            // Tagging with the activity lets onDestroy cancel this request together with the
            // product and wishlist requests.
            stringRequest.setTag(this);
            // Volley starts with a 1000 ms timeout and retries up to 3 times. With multiplier 1
            // each timeout doubles: 1000, 2000, 4000, 8000 ms.
            stringRequest.setRetryPolicy(new DefaultRetryPolicy(1000, 3, 1f));
            MySingleton.getInstance(this).addToRequestQueue(stringRequest);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void updateOptValsDate() {
        SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(this);
        SharedPreferences.Editor editor = sp.edit();
        editor.putString("optValsDate_"+categoryId, new Date().toString()).apply();
    }

    /**
     * Opens the quick-filter strip above the list, or opens FilterActivity when there is nothing
     * to offer. The View argument is not read.
     */
    public void showOptAdapter(View view) {
        if (!quickFilterManufacturer) {
            try {
                // A missing cache file means readOptsFromCache has not yet fetched anything, so
                // the full filter screen is used.
                String optValsCache = Utils.loadCacheText(this, "optVals_" + categoryId);
                if (optValsCache == null) {
                    Utils.log("no cache text");
                    startFilterActivity();
                } else {
                    JSONArray jsonArray = Utils.getJsonArrayFromString(optValsCache);
                    if (jsonArray.length() == 0) {
                        startFilterActivity();
                    } else {
                        // Only the first option in the cached array is offered. It qualifies only
                        // if it has values, a code and quickFilter set to true.
                        JSONObject jsonObject = jsonArray.getJSONObject(0);
                        JSONArray filterVals = jsonObject.getJSONArray("optVals");
                        optionCode = null;
                        if (jsonObject.has("code")) {
                            optionCode = jsonObject.getString("code");
                        }
                        Boolean isQuickFilter = null;
                        if (jsonObject.has("quickFilter")) {
                            isQuickFilter = jsonObject.getBoolean("quickFilter");
                        }
                        if (filterVals.length() > 0 && isQuickFilter != null && isQuickFilter && optionCode != null) {
                            OptVal[] optVals = gson.fromJson(filterVals.toString(), OptVal[].class);
                            ArrayList<OptVal> optValArrayList = new ArrayList<>();
                            FilterOption filterOption = findFilterOptionByCode(optionCode);
                            for (OptVal optVal : optVals) {
                                if (filterOption != null) {
                                    // A value is marked selected when filterValues already holds
                                    // it under the same option code, compared without regard to
                                    // case.
                                    optVal.setSelected(findFilterOptionValueByCode(filterOption, optVal.getCode()));
                                }
                                optValArrayList.add(optVal);
                            }
                            // remove if not corresponding to search criteria
                            ArrayList<Long> resultIds = filterValues.getOptionIds();
                            // Values whose id is missing from filterValues' option ids are
                            // dropped. Those ids come from product responses. If no response has
                            // reported any yet, every value is removed and FilterActivity opens
                            // instead.
                            for (OptVal optVal : optVals) {
                                if (!resultIds.contains(Long.valueOf(optVal.getId()))) {
                                    optValArrayList.remove(optVal);
                                }
                            }
                            // Strip order is the remaining values, then "all", then "advanced".
                            // The two extra entries carry only tk and ru labels, and onOptionClick
                            // recognises them by their codes.
                            if (optValArrayList.size() > 0) {
                                filterBtn.hide();
                                // all opt
                                OptVal all = new OptVal();
                                OptValDescription optValDescription = new OptValDescription();
                                optValDescription.setLang("tk");
                                optValDescription.setName("Ählisi");
                                OptValDescription optValDescriptionRu = new OptValDescription();
                                optValDescriptionRu.setLang("ru");
                                optValDescriptionRu.setName("Все");
                                all.setDescriptions(new ArrayList<>());
                                all.getDescriptions().add(optValDescription);
                                all.getDescriptions().add(optValDescriptionRu);
                                all.setCode("all");
                                all.setColorCode(ContextCompat.getColor(this, R.color.colorPrimaryDark));
                                // "all" starts selected only when no filter on this option is
                                // active.
                                if (filterOption == null) {
                                    all.setSelected(true);
                                }
                                optValArrayList.add(all);
                                // advanced filter
                                OptVal advanced = new OptVal();
                                OptValDescription optValDescriptionAdvanced = new OptValDescription();
                                optValDescriptionAdvanced.setLang("tk");
                                optValDescriptionAdvanced.setName("Giňişleýin gözleg");
                                OptValDescription optValDescriptionAdvancedRu = new OptValDescription();
                                optValDescriptionAdvancedRu.setLang("ru");
                                optValDescriptionAdvancedRu.setName("Расширенный поиск");
                                advanced.setDescriptions(new ArrayList<>());
                                advanced.getDescriptions().add(optValDescriptionAdvanced);
                                advanced.getDescriptions().add(optValDescriptionAdvancedRu);
                                advanced.setCode("advanced");
                                advanced.setColorCode(ContextCompat.getColor(this, R.color.colorPrimaryLight));
                                optValArrayList.add(advanced);
                                OptValAdapter optValAdapter = new OptValAdapter(ProductListActivity.this, optValArrayList);
                                RecyclerView optValRecyclerView = findViewById(R.id.optValRecyclerView);
                                optValRecyclerView.setHasFixedSize(true);
                                optValAdapter.setOptionClickListener(this);
                                optValRecyclerView.setAdapter(optValAdapter);
                                // filterBtn is hidden while the overlay is up, and every path that
                                // closes the overlay shows the button again.
                                back_drop.setVisibility(View.VISIBLE);
                                // Scrolling to the last position brings the tail of the strip,
                                // with the "all" and "advanced" entries, into view.
                                optValRecyclerView.scrollToPosition(optValAdapter.getItemCount() - 1);
                            } else {
                                startFilterActivity();
                            }
                        } else {
                            startFilterActivity();
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            // In manufacturer mode the strip edits the "manufacturer" option. getProducts sends
            // that option without the "opts." prefix.
            optionCode = "manufacturer";
            // The strip is built only when at least two manufacturers came back. With zero or one,
            // FilterActivity opens instead.
            if (manufacturers != null && manufacturers.size() > 1) {
                filterBtn.hide();
                FilterOption filterOption = findFilterOptionByCode(optionCode);
                ArrayList<OptVal> optValArrayList = new ArrayList<>();
                for (Manufacturer manufacturer : manufacturers) {
                    OptVal optVal = new OptVal();
                    // Each manufacturer becomes an OptVal with its code and a single tk
                    // description holding the manufacturer name.
                    optVal.setCode(manufacturer.getCode());
                    OptValDescription optValDescription = new OptValDescription();
                    optValDescription.setLang("tk");
                    optValDescription.setName(manufacturer.getName());
                    optVal.setDescriptions(new ArrayList<>());
                    optVal.getDescriptions().add(optValDescription);
                    if (filterOption != null) {
                        optVal.setSelected(findFilterOptionValueByCode(filterOption, optVal.getCode()));
                    }
                    optValArrayList.add(optVal);
                }
                // all opt
                OptVal all = new OptVal();
                OptValDescription optValDescription = new OptValDescription();
                optValDescription.setLang("tk");
                optValDescription.setName("Ählisi");
                OptValDescription optValDescriptionRu = new OptValDescription();
                optValDescriptionRu.setLang("ru");
                optValDescriptionRu.setName("Все");
                all.setDescriptions(new ArrayList<>());
                all.getDescriptions().add(optValDescription);
                all.getDescriptions().add(optValDescriptionRu);
                all.setCode("all");
                all.setColorCode(ContextCompat.getColor(this, R.color.colorPrimaryDark));
                if (filterOption == null) {
                    all.setSelected(true);
                }
                optValArrayList.add(all);
                // advanced filter
                OptVal advanced = new OptVal();
                OptValDescription optValDescriptionAdvanced = new OptValDescription();
                optValDescriptionAdvanced.setLang("tk");
                optValDescriptionAdvanced.setName("Giňişleýin gözleg");
                OptValDescription optValDescriptionAdvancedRu = new OptValDescription();
                optValDescriptionAdvancedRu.setLang("ru");
                optValDescriptionAdvancedRu.setName("Расширенный поиск");
                advanced.setDescriptions(new ArrayList<>());
                advanced.getDescriptions().add(optValDescriptionAdvanced);
                advanced.getDescriptions().add(optValDescriptionAdvancedRu);
                advanced.setCode("advanced");
                advanced.setColorCode(ContextCompat.getColor(this, R.color.colorPrimaryLight));
                optValArrayList.add(advanced);
                OptValAdapter optValAdapter = new OptValAdapter(ProductListActivity.this, optValArrayList);
                RecyclerView optValRecyclerView = findViewById(R.id.optValRecyclerView);
                optValRecyclerView.setHasFixedSize(true);
                optValAdapter.setOptionClickListener(this);
                optValRecyclerView.setAdapter(optValAdapter);
                back_drop.setVisibility(View.VISIBLE);
                optValRecyclerView.scrollToPosition(optValAdapter.getItemCount() - 1);
            } else {
                startFilterActivity();
            }
        }
    }

    /**
     * Passes the category, the current selection and the manufacturers and stores from the last
     * product response. onActivityResult handles the reply under FILTER_REQUEST.
     */
    public void startFilterActivity() {
        Intent intent = new Intent(this, FilterActivity.class);
        intent.putExtra("categoryId", categoryId);
        intent.putExtra("categoryName", categoryName);
        intent.putExtra("categoryCode", categoryCode);
        intent.putExtra("filterValues", filterValues);
        intent.putParcelableArrayListExtra("manufacturers", manufacturers);
        intent.putParcelableArrayListExtra("stores", stores);
        startActivityForResult(intent, FILTER_REQUEST);
    }

    @Override
    public void onBackPressed() {
        // While the quick-filter overlay is visible, back only closes it. A second press leaves
        // the activity.
        if (back_drop.getVisibility() == View.VISIBLE) {
            back_drop.setVisibility(View.GONE);
            filterBtn.show();
        } else {
            super.onBackPressed();
        }

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A confirmed filter starts a full reload: the list is cleared, the selection is replaced
        // and the icon updated. The generation is bumped so responses still in flight are dropped,
        // then page 0 is requested.
        if (requestCode == FILTER_REQUEST && resultCode == Activity.RESULT_OK) {
            findViewById(R.id.progressBar).setVisibility(View.VISIBLE);
            products.clear();
            productAdapter.notifyDataSetChanged();
            filterValues = data.getExtras().getParcelable("filterValues");
            setFilterIcon();
            isLastPage = false;
            requestGeneration++;
            View v = findViewById(R.id.layout_no_result);
            if (v != null) {
                v.setVisibility(View.GONE);
            }
            getProducts(0, Utils.getAvailableServerUrl(null), true);
        }
        // Returning from LoginActivity with RESULT_OK resumes the like that likeProduct deferred.
        if (requestCode == LIKE_REQUEST && resultCode == Activity.RESULT_OK) {
            addToLiked();
        }
    }

    /**
     * The icon shows the remove-filter variant whenever any option is set. A sorting choice counts
     * as an option too.
     */
    private void setFilterIcon() {
        if (filterValues.getFilterOptions().size() > 0) {
            filterBtn.setImageDrawable(ContextCompat.getDrawable(ProductListActivity.this, R.drawable.filter_variant_remove));
        } else {
            filterBtn.setImageDrawable(ContextCompat.getDrawable(ProductListActivity.this, R.drawable.filter_variant));
        }
    }

    /**
     * Creates a new product list and adapter, then requests the first page. The no-internet retry
     * in onClick calls this again, which replaces both list and adapter.
     */
    private void initRecyclerView() {
        products = new ArrayList<>();
        RecyclerView rv = findViewById(R.id.productsRecyclerView);
        rv.setHasFixedSize(true);
        productAdapter = new FeaturedItemsAdapter(this, products, rv);
        productAdapter.setFab(filterBtn);
        rv.setAdapter(productAdapter);
        // The post defers loading to a later pass of the UI thread, because RecyclerView rejects
        // adapter changes made inside a scroll callback.
        productAdapter.setOnLoadMoreListener(offset -> {
            if (!isLastPage) {
                rv.post(() -> loadMoreProducts(offset));
            }
        });

        getProducts(0, Utils.getAvailableServerUrl(null), true);
    }

    /**
     * Offset 0 is ignored because the first page is always requested directly. For later pages a
     * null entry is appended as a placeholder row at the end until the page arrives or fails.
     */
    private void loadMoreProducts(int offset) {
        if (offset > 0) {
            productAdapter.setLoading(true);
            products.add(null);
            productAdapter.notifyItemRangeInserted(offset, 1);
            getProducts(offset, Utils.getAvailableServerUrl(null), true);
        }
    }

    /**
     * Builds the product query from filterValues, the search mask and the paging values, and sends
     * it. Responses go to fillAdapter. On failure the request is retried once on another server
     * URL, then either the no-internet view is shown (first page) or the placeholder row is
     * dropped.
     */
    private void getProducts(final int offset, final String url, final boolean triesLeft) {
        String productsUrl = url + getString(R.string.productsUrl);
        Map<String, String> params = new HashMap<>();
        // The generation is captured now, so callbacks can tell whether a reload happened while
        // this request was pending.
        final int generation = requestGeneration;
        productAdapter.setLoading(true);
        // go through facets
        try {
            for (FilterOption filterOption : filterValues.getFilterOptions()) {
                // options without a type are value lists or sorting, typed ones may be number ranges
                if (filterOption.getType() == null) {
                    // A sorting choice maps to a sort field and an order. For example, "cheap"
                    // gives sort=price&order=asc, and "expensive" gives sort=price&order=desc.
                    // Unknown codes add nothing.
                    if (filterOption.getCode().equalsIgnoreCase("sorting")) {
                        if (filterOption.getFilterOptionValues().size() > 0) {
                            String sort = filterOption.getFilterOptionValues().get(0).getCode();
                            if (sort.equalsIgnoreCase("popular")) {
                                params.put("sort", "popular");
                                params.put("order", "desc");
                            }
                            if (sort.equalsIgnoreCase("date")) {
                                params.put("sort", "date");
                                params.put("order", "desc");
                            }
                            if (sort.equalsIgnoreCase("cheap")) {
                                params.put("sort", "price");
                                params.put("order", "asc");
                            }
                            if (sort.equalsIgnoreCase("expensive")) {
                                params.put("sort", "price");
                                params.put("order", "desc");
                            }
                        }
                    } else {
                        // Value-list options are sent as "opts.<code>". Manufacturer and store are
                        // the exceptions and use their bare code.
                        String prefix = "opts.";
                        if (filterOption.getCode().equalsIgnoreCase("manufacturer") || filterOption.getCode().equalsIgnoreCase("store")) {
                            prefix = "";
                        }
                        for (FilterOptionValue filterOptionValue : filterOption.getFilterOptionValues()) {
                            // Several values of one option are joined with commas. For example,
                            // manufacturer values a and b become manufacturer=a,b.
                            if (params.get(prefix + filterOption.getCode()) == null) {
                                params.put(prefix + filterOption.getCode(), filterOptionValue.getCode());
                            } else {
                                params.put(prefix + filterOption.getCode(), params.get(prefix + filterOption.getCode()) + "," + filterOptionValue.getCode());
                            }
                        }
                    }
                } else if (filterOption.getType().equalsIgnoreCase("number")) {
                    if (filterOption.getFilterOptionValues().size() > 0) {
                        FilterOptionValue filterOptionValue = filterOption.getFilterOptionValues().get(0);
                        if (filterOptionValue.getFrom() != null) {
                            params.put("opts." + filterOption.getCode() + ".from", filterOptionValue.getFrom());
                        }
                        if (filterOptionValue.getTo() != null) {
                            params.put("opts." + filterOption.getCode() + ".to", filterOptionValue.getTo());
                        }
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Fixed parameters are added to a copy after the facet loop. This means a failure inside
        // the loop still leaves lang, categoryCode, max and offset in place.
        Map<String, String> finalParams = new HashMap<>(params);
        finalParams.put("lang", Lingver.getInstance().getLanguage());
        finalParams.put("categoryCode", categoryCode);
        finalParams.put("max", String.valueOf(max));
        finalParams.put("offset", String.valueOf(offset));
        // Surrounding spaces are trimmed, and a blank mask is not sent, so clearing the search
        // lists the whole category again.
        if (mask != null && mask.trim().length() > 0) {
            finalParams.put("mask", mask.trim());
        }
        if (searchFacelets) {
            finalParams.put("searchFacelets", "true");
        }
        try {
            String data = Utils.getParamsDataString(finalParams);
            Utils.log("url in product list: " + productsUrl + data);
            StringRequest stringRequest = new StringRequest(Request.Method.GET, productsUrl + data,
                    response -> {
                        // A response from before the latest reload is ignored.
                        if (generation != requestGeneration) return;
                        try {
                            JSONObject jsonObject = Utils.getJsonFromString(response);
                            JSONArray productsJsonArray = jsonObject.getJSONArray("products");
                            // Manufacturers and stores are replaced only when the response
                            // includes them. Because searchFacelets asks for facets only until the
                            // first success, they keep coming from the earliest successful page.
                            if (jsonObject.has("manufacturers")) {
                                manufacturers = new ArrayList<>();
                                Manufacturer[] mfrs = gson.fromJson(jsonObject.getJSONArray("manufacturers").toString(), Manufacturer[].class);
                                manufacturers.addAll(Arrays.asList(mfrs));
                            }
                            if (jsonObject.has("stores")) {
                                stores = new ArrayList<>();
                                Store[] strs = gson.fromJson(jsonObject.getJSONArray("stores").toString(), Store[].class);
                                stores.addAll(Arrays.asList(strs));
                            }
                            if (jsonObject.has("optionVals")) {
                                ArrayList<Long> optIds = new ArrayList<>();
                                JSONArray optValsJsonArray = jsonObject.getJSONArray("optionVals");
                                for (int i = 0; i < optValsJsonArray.length(); i++) {
                                    optIds.add(optValsJsonArray.getJSONObject(i).getLong("id"));
                                }
                                // Option ids are appended to filterValues, so they travel with it
                                // to FilterActivity and drive the strip's value check in
                                // showOptAdapter.
                                filterValues.getOptionIds().addAll(optIds);
                            }
                            if (jsonObject.has("total")) {
                                if (getSupportActionBar() != null) {
                                    getSupportActionBar().setSubtitle(String.format(getString(R.string.productCount), jsonObject.getString("total")));
                                }
                            }
                            // Cleared only after a successful parse, so a failed first page asks
                            // for facets again on the next request.
                            searchFacelets = false;
                            fillAdapter(productsJsonArray);
                        } catch (Exception e) {
                            e.printStackTrace();
                            // A parse failure on the first page shows the no-internet view. On
                            // later pages the trailing null placeholder is removed and loading
                            // stops, which lets the next scroll try again.
                            if (offset == 0) {
                                noInternet();
                            } else {
                                if (!products.isEmpty() && products.get(products.size() - 1) == null) {
                                    products.remove(products.size() - 1);
                                    productAdapter.notifyItemRemoved(products.size());
                                }
                                productAdapter.setLoading(false);
                            }
                        }
                    }, error -> {
                error.printStackTrace();
                // Errors for outdated requests are ignored, so they can neither retry nor change
                // the current list.
                if (generation != requestGeneration) return;
                if (triesLeft && Utils.isNetworkConnected()) {
                    getProducts(offset, Utils.getAvailableServerUrl(url), false);
                } else {
                    if (offset == 0) {
                        noInternet();
                    } else {
                        //remove loading view
                        if (products.size() > 2) {
                            products.remove(products.size() - 1);
                            productAdapter.notifyItemRemoved(products.size());
                        }
                        productAdapter.setLoading(false);
                    }
                }
            });

            stringRequest.setTag(this);
            stringRequest.setRetryPolicy(new DefaultRetryPolicy(1000, 3, 1f));
            MySingleton.getInstance(this).addToRequestQueue(stringRequest);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Appends one page of products, or shows the no-result view when the very first page is empty.
     */
    private void fillAdapter(JSONArray productsJsonArray) {
        findViewById(R.id.progressBar).setVisibility(View.GONE);
        // The ViewStub is inflated the first time. After that its id no longer resolves, so the
        // inflated layout is shown instead.
        if (productsJsonArray.length() == 0 && products.size() == 0) {
            ViewStub stub = findViewById(R.id.no_result);
            if (stub != null) {
                stub.inflate();
            } else {
                findViewById(R.id.layout_no_result).setVisibility(View.VISIBLE);
            }
        } else {
            // Removes the trailing entry, which on later pages is the null placeholder added by
            // loadMoreProducts.
            if (products.size() > 2) {
                products.remove(products.size() - 1);
                productAdapter.notifyItemRemoved(products.size());
            }
            productAdapter.setLoading(false);
            Utils.log("json array: " + productsJsonArray);
            Product[] products = gson.fromJson(productsJsonArray.toString(), Product[].class);
            this.products.addAll(Arrays.asList(products));
            // The insert range starts at the old size. For example, 40 items plus a placeholder
            // become 40 after removal, then 80 after adding 40, so the range is 40 to 79.
            productAdapter.notifyItemRangeInserted(this.products.size() - productsJsonArray.length(), productsJsonArray.length());
            // With max 40, a page of 25 ends paging. A full page of 40 lets another load happen
            // even if no more products exist.
            if (productsJsonArray.length() < max) {
                isLastPage = true;
            }
            // The filter button stays hidden while the quick-filter overlay is open.
            if (back_drop.getVisibility() != View.VISIBLE) {
                filterBtn.show();
            }
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_product_list, menu);
        // Retrieve the SearchView and listen for query changes
        SearchView searchView = (SearchView) menu.findItem(R.id.search).getActionView();
        // The activity is the query listener, so every change in the search text arrives at
        // onQueryTextChange.
        searchView.setQueryHint(getString(R.string.search_hint));
        searchView.setOnQueryTextListener(this);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // Up navigation simply finishes this activity.
        if (id == android.R.id.home) {
            finish();
            return true;
        }
        if (id == R.id.action_cart) {
            Intent cartIntent = new Intent(ProductListActivity.this, ShoppingCartActivity.class);
            startActivity(cartIntent);
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public boolean onQueryTextChange(String newText) {
        // The first empty callback from the SearchView is ignored while mask is still null. Once a
        // search has started, any change, including clearing the text, triggers a reload.
        if (mask != null || newText.length() != 0) {
            mask = newText;
            startSearching();
        }
        return false;
    }

    /**
     * Clears the list immediately but waits 700 ms before requesting. Each keystroke cancels the
     * pending request, so typing four letters quickly sends only one request, 700 ms after the
     * last letter.
     */
    private void startSearching() {
        findViewById(R.id.progressBar).setVisibility(View.VISIBLE);
        products.clear();
        productAdapter.notifyDataSetChanged();
        isLastPage = false;
        // Bumping the generation right away also discards responses from requests already in
        // flight, not just from the one about to be sent.
        requestGeneration++;
        View v = findViewById(R.id.layout_no_result);
        if (v != null) {
            v.setVisibility(View.GONE);
        }
        if (no_internet != null) {
            no_internet.setVisibility(View.GONE);
        }
        handler.removeCallbacks(workRunnable);
        workRunnable = () -> getProducts(0, Utils.getAvailableServerUrl(null), true);
        handler.postDelayed(workRunnable, 700);
    }

    @Override
    public boolean onQueryTextSubmit(String query) {
        // Returning false leaves submission to the SearchView's default handling. Searching is
        // already driven by text changes.
        return false;
    }

    /**
     * Hides the spinner and shows the retry view. The stub is inflated and given its click
     * listener only once, and later calls just make the view visible again.
     */
    private void noInternet() {
        ProgressBar progressBar = findViewById(R.id.progressBar);
        if (progressBar != null) {
            progressBar.setVisibility(View.GONE);
        }
        ViewStub stub = findViewById(R.id.no_internet);
        if (stub != null) {
            no_internet = stub.inflate();
            no_internet.setOnClickListener(this);
        } else {
            no_internet.setVisibility(View.VISIBLE);
        }
    }

    /**
     * A stored, non-null username counts as logged in. Otherwise the product waits in
     * favoriteProduct until LoginActivity returns under LIKE_REQUEST.
     */
    public void likeProduct(Product product) {
        SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(this);
        favoriteProduct = product;
        if (sp.contains("username") && sp.getString("username", null) != null) {
            addToLiked();
        } else {
            Intent intent = new Intent(this, LoginActivity.class);
            startActivityForResult(intent, LIKE_REQUEST);
        }
    }

    private void addToLiked() {
        if (favoriteProduct == null) {
            return;
        }
        // The product is copied to a final local so the response lambda still names the right
        // product if favoriteProduct changes before the reply.
        final Product product = favoriteProduct;
        // The wishlist call always targets the serverUrl resource, with the product id appended,
        // and has no second-URL fallback.
        String wishListUrl = getString(R.string.serverUrl) + getString(R.string.addToWishListUrl) + favoriteProduct.getId();
        SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(this);
        try {
            StringRequest stringRequest = new StringRequest(Request.Method.POST, wishListUrl,
                    response -> {
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            // Success is reported only when the body has "status" set to true. Any
                            // other body is ignored without a message.
                            if (jsonObject.has("status") && jsonObject.getBoolean("status")) {
                                Toast.makeText(ProductListActivity.this, String.format(getString(R.string.product_added_to_wishlist), product.getDescription().getName()), Toast.LENGTH_LONG).show();
                            }
                        } catch (JSONException jsonException) {
                            jsonException.printStackTrace();
                        }
                    }, error -> {
                // An auth failure clears the stored cookies. The user is not sent to log in again
                // here.
                if (error instanceof AuthFailureError) {
                    Utils.clearCookies(ProductListActivity.this);
                }
                // A server "error" text is shown as HTML. If the body lacks one or is not JSON, a
                // generic message is shown. Errors without a response body show nothing.
                if (error.networkResponse != null && error.networkResponse.data != null) {
                    String errStr = new String(error.networkResponse.data);
                    boolean errorShown = false;
                    try {
                        JSONObject errJsonObj = new JSONObject(errStr);
                        if (errJsonObj.has("error")) {
                            Toast.makeText(ProductListActivity.this, Html.fromHtml(errJsonObj.getString("error")), Toast.LENGTH_LONG).show();
                            errorShown = true;
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    if (!errorShown) {
                        Toast.makeText(ProductListActivity.this, getString(R.string.common_error), Toast.LENGTH_LONG).show();
                    }
                }
                error.printStackTrace();
            }
            ) {
                // The authorization header is built as token_type, a space, then access_token from
                // preferences, and only while a username is stored.
                @Override
                public Map<String, String> getHeaders() {
                    final Map<String, String> headers = new HashMap<>();
                    if (sp.getString("username", null) != null) {
                        headers.put("authorization", sp.getString("token_type", "") + " " + sp.getString("access_token", ""));
                    }
                    return headers;
                }
            };
            stringRequest.setTag(this);
            stringRequest.setRetryPolicy(new DefaultRetryPolicy(1000, 3, 1f));
            MySingleton.getInstance(this).addToRequestQueue(stringRequest);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onClick(View v) {
        // The strip's close button hides the overlay the same way the back button does.
        if (v.getId() == R.id.close_btn) {
            back_drop.setVisibility(View.GONE);
            filterBtn.show();
        }
        // Tapping the no-internet view rebuilds the list and starts again from the first page.
        if (no_internet != null && v.getId() == no_internet.getId()) {
            findViewById(R.id.progressBar).setVisibility(View.VISIBLE);
            no_internet.setVisibility(View.GONE);
            initRecyclerView();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pending debounced searches and every request tagged with this activity are cancelled, so
        // no callback touches views after destruction.
        handler.removeCallbacks(workRunnable);
        MySingleton.getInstance(this).getRequestQueue().cancelAll(this);
    }

    @Override
    public void onOptionClick(OptVal optVal) {
        Utils.log("clicked: " + optVal.getLocaleName());
        back_drop.setVisibility(View.GONE);
        filterBtn.show();
        // "advanced" opens the full filter screen and leaves filterValues unchanged. "all" drops
        // the strip's option. Any other value replaces that option with a single chosen value.
        // Both of the last two reload from page 0.
        if (optVal.getCode().equalsIgnoreCase("advanced")) {
            startFilterActivity();
        } else if (optVal.getCode().equalsIgnoreCase("all")) {
            removeFilterOptionByCode(optionCode);
            View v = findViewById(R.id.layout_no_result);
            if (v != null) {
                v.setVisibility(View.GONE);
            }
            findViewById(R.id.progressBar).setVisibility(View.VISIBLE);
            products.clear();
            productAdapter.notifyDataSetChanged();
            isLastPage = false;
            requestGeneration++;
            getProducts(0, Utils.getAvailableServerUrl(null), true);
            setFilterIcon();
        } else {
            removeFilterOptionByCode(optionCode);
            // A new FilterOption has no type, so getProducts treats it as a value list with the
            // option code as the parameter name.
            FilterOption filterOption = new FilterOption();
            filterOption.setCode(optionCode);
            filterOption.getFilterOptionValues().clear();
            FilterOptionValue filterOptionValue = new FilterOptionValue();
            filterOptionValue.setCode(optVal.getCode());
            filterOptionValue.setLabel(optVal.getLocaleName());
            filterOption.getFilterOptionValues().add(filterOptionValue);
            filterValues.getFilterOptions().add(filterOption);
            View v = findViewById(R.id.layout_no_result);
            if (v != null) {
                v.setVisibility(View.GONE);
            }
            findViewById(R.id.progressBar).setVisibility(View.VISIBLE);
            products.clear();
            productAdapter.notifyDataSetChanged();
            isLastPage = false;
            requestGeneration++;
            getProducts(0, Utils.getAvailableServerUrl(null), true);
            setFilterIcon();
        }
    }

    /**
     * Removes only the first option whose code matches, ignoring case. The loop breaks right after
     * the removal, which avoids the ConcurrentModificationException that continuing to iterate
     * would raise.
     */
    private void removeFilterOptionByCode(String optionCode) {
        for (FilterOption filterOption : filterValues.getFilterOptions()) {
            if (filterOption.getCode().equalsIgnoreCase(optionCode)) {
                filterValues.getFilterOptions().remove(filterOption);
                break;
            }
        }
    }

    /**
     * Case-insensitive lookup. It returns null when the option is not set, and callers read null
     * as "all".
     */
    private FilterOption findFilterOptionByCode(String optionCode) {
        for (FilterOption filterOption : filterValues.getFilterOptions()) {
            if (filterOption.getCode().equalsIgnoreCase(optionCode)) {
                return filterOption;
            }
        }
        return null;
    }

    /**
     * Reports whether the option already holds a value with this code, ignoring case.
     * showOptAdapter uses it to pre-select entries in the strip.
     */
    private boolean findFilterOptionValueByCode(FilterOption filterOption, String code) {
        for (FilterOptionValue filterOptionValue : filterOption.getFilterOptionValues()) {
            if (filterOptionValue.getCode().equalsIgnoreCase(code)) {
                return true;
            }
        }
        return false;
    }
}
