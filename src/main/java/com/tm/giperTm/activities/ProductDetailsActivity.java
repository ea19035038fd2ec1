/*
 * Loads one product, identified by an intent extra or by the last path segment of a VIEW deep
 * link, and shows it in tabs. initActivity first makes sure top-level categories are stored in
 * Realm, fetching and storing them if none are. It then requests the product details, after a 2 s
 * delay if no categories were found and with no delay otherwise. The response becomes a Product.
 * checkIfAllOptionsExist compares the option codes listed in the response with the Options stored
 * per category, fetches any that are missing, and only then calls initTabs to build the
 * ProductPagerAdapter. The options menu is inflated only after the tabs exist, and setCount
 * updates the cart badge on it. One Realm instance is opened in onCreate and closed in onDestroy,
 * which also cancels the requests tagged with this activity.
 */
package com.tm.giperTm.activities;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.net.Uri;
import android.os.Build;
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
import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityCompat;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.preference.PreferenceManager;
import androidx.viewpager.widget.ViewPager;

import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.toolbox.StringRequest;
import com.google.android.material.badge.BadgeDrawable;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.tm.giperTm.R;
import com.tm.giperTm.adapters.ProductPagerAdapter;
import com.tm.giperTm.models.Product;
import com.tm.giperTm.realmModels.Category;
import com.tm.giperTm.realmModels.Option;
import com.tm.giperTm.utils.CountDrawable;
import com.tm.giperTm.utils.MySingleton;
import com.tm.giperTm.utils.Utils;
import com.tm.giperTm.v2.activities.MainActivity;
import com.yariksoffice.lingver.Lingver;

import io.realm.Realm;
import io.realm.RealmResults;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ProductDetailsActivity extends AppCompatActivity implements View.OnClickListener {
    private String id;
    private String name;
    private Realm realm;
    private Gson gson;
    /**
     * Gates onCreateOptionsMenu. It is set by initTabs, which then calls invalidateOptionsMenu so
     * the menu is built.
     */
    private boolean inited = false;
    /**
     * Number of categories with depth 1 in Realm. While it is 0, checkCategories queries again and
     * initActivity adds its 2000 ms delay.
     */
    private int categorySize = 0;
    private View no_internet;
    private String categoryCode;
    private String categoryId;
    private String categoryName;
    /**
     * Null until the menu is inflated after init; setCount returns early while it is null.
     */
    private Menu defaultMenu;
    private int variantsCount = 0;
    private ViewPager viewPager;
    private TabLayout tabLayout;

    public int getVariantsCount() {
        return variantsCount;
    }

    public void setVariantsCount(int variantsCount) {
        this.variantsCount = variantsCount;
    }

    public String getCategoryName() {
        return categoryName;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getId() {
        return id;
    }

    FragmentStatePagerAdapter fragmentPager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Applied before setContentView so the layout inflates with this theme, and the layout's
        // toolbar is then installed as the action bar.
        setTheme(R.style.AppTheme_NoActionBar);
        setContentView(R.layout.activity_product_details);
        realm = Realm.getDefaultInstance();
        id = getIntent().getStringExtra("productId");
        name = getIntent().getStringExtra("productName");
        categoryCode = getIntent().getStringExtra("categoryCode");
        categoryId = getIntent().getStringExtra("categoryId");
        categoryName = getIntent().getStringExtra("categoryName");
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        // With no productId extra, the id is taken from the deep link data instead.
        if (id == null) {
            handleDeepLink();
        }
        gson = new GsonBuilder().create();
        initActivity();
    }

    /**
     * From API 23 on, this requests both storage permissions with request code 1 unless both are
     * already granted, in which case it calls initActivity. On older versions these permissions
     * are granted at install, so it calls initActivity directly.
     */
    private void getFileAccessPermission() {
        Utils.log("sdk int: "+Build.VERSION.SDK_INT);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED &&
                    checkSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                initActivity();
            } else {
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE}, 1);
            }
        } else {
            initActivity();
        }
    }

    private void noInternet() {
        ProgressBar progressBar = findViewById(R.id.progressBar);
        if (progressBar != null) {
            progressBar.setVisibility(View.GONE);
        }
        ViewStub vs = findViewById(R.id.no_internet);
        if (vs != null) {
            no_internet = vs.inflate();
            // Clicks go to onClick, which compares the view's id with no_internet.
            no_internet.setOnClickListener(this);
        } else {
            no_internet.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Called from onCreate, onClick and onNewIntent, and each call posts a new product request.
     */
    public void initActivity() {
        checkCategories();
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setTitle(name);
        }
        viewPager = findViewById(R.id.view_pager);
        tabLayout = findViewById(R.id.tabs);
        viewPager.setVisibility(View.GONE);
        findViewById(R.id.progressBar).setVisibility(View.VISIBLE);
        int delay = 0;
        // Example: on a fresh install checkCategories finds 0 categories and starts fetching them,
        // and the product request is posted 2000 ms later. It does not wait for that fetch to
        // finish.
        if (categorySize == 0) { // wait until the categories are created
            delay = 2000;
        }
        // A Handler created here posts to the current thread's looper, which is the main thread
        // when called from the activity callbacks.
        new Handler().postDelayed(new Runnable() {
            public void run() {
                ProductDetailsActivity.this.getProductDetails(Utils.getAvailableServerUrl(null), false);
            }
        }, delay);
    }

    private void checkCategories() {
        if (categorySize == 0) { //if category list is empty
            Utils.log("checking categories");
            // Uses its own Realm instance in try-with-resources, so it is closed on exit and the
            // field instance is left open.
            try (Realm realm = Realm.getDefaultInstance()) {
                categorySize = (int) realm.where(Category.class).equalTo("depth", 1).count();
                Utils.log("categorySize: " + categorySize);
                if (categorySize == 0) {
                    getCategories(Utils.getAvailableServerUrl(null), true);
                }
            }
        }
    }

    public void getProductDetails(String serverUrl, boolean isTry2) {
        // The product id is appended as a path segment, and the query string is added after it.
        String url = serverUrl + getString(R.string.productDetailsUrl) + "/" + id;
        Map<String, String> jsonData = new HashMap<>();
        jsonData.put("lang", Lingver.getInstance().getLanguage());
        jsonData.put("devId", Utils.getDeviceId(this));
        SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(this);
        try {
            String jsonStr = Utils.getParamsDataString(jsonData);
            StringRequest jsonRequest = new StringRequest(Request.Method.GET,
                    url + jsonStr,
                    response -> {
                        try {
                            Utils.log("pr detail response: " + response);
                            // The groups array is read from the raw JSON, separately from the Gson
                            // mapping. If it is missing, the catch below only logs, and the
                            // progress bar stays visible.
                            JSONArray attributeKeys = Utils.getJsonFromString(response).getJSONArray("groups");
                            Product product = gson.fromJson(response, Product.class);
                            if (getSupportActionBar() != null) {
                                getSupportActionBar().setTitle(product.getDescription().getName());
                            }
                            if (categoryCode != null)
                                product.setSelectedCategoryCode(categoryCode);
                            if (categoryId != null)
                                product.setSelectedCategoryId(categoryId);
                            // The tabs are built only after this check, and possibly only after
                            // missing options have been fetched.
                            checkIfAllOptionsExist(product, attributeKeys);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }, error -> {
                error.printStackTrace();
                if (error instanceof AuthFailureError) {
                    Utils.clearCookies(this);
                }
                if (isTry2 && Utils.isNetworkConnected()) {
                    getProductDetails(Utils.getAvailableServerUrl(serverUrl), false);
                } else {
                    // Without a fallback, a server error body containing an "error" key is shown
                    // as an HTML-formatted toast. Any other body shows a generic error toast. No
                    // response at all shows the no-internet view.
                    boolean isErrorHandled = false;
                    if (error.networkResponse != null && error.networkResponse.data != null) {
                        String errorBody = new String(error.networkResponse.data);
                        try {
                            JSONObject errorObject = new JSONObject(errorBody);
                            if (errorObject.has("error")) {
                                Toast.makeText(this, Html.fromHtml(errorObject.getString("error")), Toast.LENGTH_LONG).show();
                                isErrorHandled = true;
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        if (!isErrorHandled)
                            Toast.makeText(this, getString(R.string.common_error), Toast.LENGTH_LONG).show();
                    } else {
                        noInternet();
                    }
                }
            }) {
                @Override
                public Map<String, String> getHeaders() {
                    Map<String, String> headers = new HashMap<>();
                    // Unlike the orders request, only the username key is checked; a missing token
                    // type or token becomes an empty string around the space.
                    if (sp.getString("username", null) != null)
                        headers.put("authorization", sp.getString("token_type", "") + " " + sp.getString("access_token", ""));
                    return headers;
                }
            };
            jsonRequest.setTag(this);
            // A 1000 ms initial timeout with up to 3 retries and multiplier 1 gives attempts of
            // 1000, 2000, 4000 and 8000 ms.
            jsonRequest.setRetryPolicy(new DefaultRetryPolicy(1000, 3, 1f));
            MySingleton.getInstance(this).addToRequestQueue(jsonRequest);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Collects the option code of every attr in every group, skipping a group that fails to parse.
     * For each product category, it counts stored Options linked to that category whose code is in
     * the list. Example: codes [a, b, c] with only a and b stored for category 5 gives count 2 <
     * 3, so category 5 is fetched.
     */
    private void checkIfAllOptionsExist(Product product, JSONArray attributeKeys) {
        try {
            ArrayList<String> optionCodes = new ArrayList<>();
            JSONArray attributesJson;
            for (int i = 0, len = attributeKeys.length(); i < len; i++) {
                try {
                    attributesJson = attributeKeys.getJSONObject(i).getJSONArray("attrs");
                    for (int j = 0, cnt = attributesJson.length(); j < cnt; j++) {
                        optionCodes.add(attributesJson.getJSONObject(j).getString("option"));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            ArrayList<Category> categories = product.getCategories();
            ArrayList<String> categoryIds = new ArrayList<>();
            for (Category category : categories) {
                System.out.println("caregory id: "+category.getId());
                // Long.valueOf throws for a non-numeric category id; the outer catch then shows
                // the tabs anyway.
                long count = realm.where(Option.class)
                        .equalTo("categoryIds.categoryId", Long.valueOf(category.getId()))
                        .in("code", optionCodes.toArray(new String[0]))
                        .count();
                if (count < optionCodes.size()) {
                    Utils.log("option does not exist: " + category.getId());
                    categoryIds.add(category.getId());
                }
            }
            if (categoryIds.size() > 0) {
                Utils.getOptionsByCategory(this, categoryIds, realm, response -> {
                    Utils.log("response is: " + response);
                    try {
                        // Tabs appear only for a "completed" status; any other status leaves the
                        // progress bar showing.
                        if (response.getString("status").equalsIgnoreCase("completed")) {
                            initTabs(product);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                });
            } else {
                initTabs(product);
            }
        } catch (Exception e) {
            // Any failure while checking still shows the product, using whatever options are
            // stored.
            e.printStackTrace();
            initTabs(product);
        }
    }

    private void initTabs(Product product) {
        fragmentPager = new ProductPagerAdapter(getSupportFragmentManager(),
                ProductDetailsActivity.this, product);
        viewPager.setAdapter(fragmentPager);
        tabLayout.setupWithViewPager(viewPager);
        tabLayout.setVisibility(View.VISIBLE);
        viewPager.setVisibility(View.VISIBLE);
        findViewById(R.id.progressBar).setVisibility(View.GONE);
        inited = true;
        // With more than one availability, the count is shown as a badge on the tab at index 1.
        if (product != null && product.getAvailabilities() != null && product.getAvailabilities().size() > 1) {
            Utils.log("availability: " + product.getAvailabilities().size());
            BadgeDrawable badge = tabLayout.getTabAt(1).getOrCreateBadge();
            badge.setVisible(true);
            badge.setNumber(product.getAvailabilities().size());
        }
        // Rebuilds the menu now that inited is true, so the product menu appears.
        invalidateOptionsMenu();
    }

    public void setTab(int position) {
        viewPager.setCurrentItem(position);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        if (inited) {
            defaultMenu = menu;
            getMenuInflater().inflate(R.menu.menu_product_details, menu);
        }
        // Returns true so the menu is displayed; before init the menu is empty.
        return true;
    }

    private void finishActivity() {
        // When this activity is the task root, as when opened straight from a link, back-up starts
        // MainActivity and clears the task instead of leaving the app.
        if (!isTaskRoot()) {
            finish();
        } else {
            startActivity(new Intent(this, MainActivity.class));
            finishAffinity();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == android.R.id.home) {
            finishActivity();
            return true;
        }
        if (id == R.id.action_cart) {
            startActivity(new Intent(this, ShoppingCartActivity.class));
            clearCount();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    public void clearCount() {
        // After 800 ms the cart badge is reset to "0".
        new Handler().postDelayed(() ->
                setCount(ProductDetailsActivity.this, "0"), 800);
    }

    public void setCount(Context context, String count) {
        if (defaultMenu == null)
            return;
        MenuItem menuItem = defaultMenu.findItem(R.id.action_cart);
        // The cart icon must be a LayerDrawable with an ic_group_count layer. An existing
        // CountDrawable is reused, otherwise a new one is created.
        LayerDrawable icon = (LayerDrawable) menuItem.getIcon();
        Drawable badge = icon.findDrawableByLayerId(R.id.ic_group_count);
        CountDrawable badgeDrawable;
        if (badge instanceof CountDrawable) {
            badgeDrawable = (CountDrawable) badge;
        } else {
            badgeDrawable = new CountDrawable(context);
        }
        badgeDrawable.setCount(count);
        // mutate gives this icon its own state, so changing the layer does not affect other users
        // of the same drawable resource.
        icon.mutate();
        icon.setDrawableByLayerId(R.id.ic_group_count, badgeDrawable);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Closes the instance opened in onCreate; the other methods close their own instances.
        realm.close();
        MySingleton.getInstance(this).getRequestQueue().cancelAll(this);
    }

    @Override
    public void onClick(View v) {
        if (no_internet == null)
            return;
        if (v.getId() == no_internet.getId()) {
            findViewById(R.id.progressBar).setVisibility(View.VISIBLE);
            no_internet.setVisibility(View.GONE);
            // Retries only when a product id is known.
            if (id != null)
                initActivity();
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // handleDeepLink reads getIntent, so the new link replaces the old one, and its product
        // is loaded.
        setIntent(intent);
        handleDeepLink();
        initActivity();
    }

    private void handleDeepLink() {
        Intent intent = getIntent();
        String action = intent.getAction();
        Uri data = intent.getData();
        Utils.log("appLinkAction:  " + action);
        Utils.log("appLinkData:  " + data);
        System.out.println("appLinkData: " + data);
        if (Intent.ACTION_VIEW.equals(action) && data != null) {
            // Example: a link whose path ends in /123 yields the id "123".
            id = data.getLastPathSegment();
        }
    }

    /**
     * Sent without query parameters or auth header. With isTry2 and a network, one failure retries
     * on a fallback server; any other failure is only logged.
     */
    private void getCategories(String serverUrl, boolean isTry2) {
        String url = serverUrl + getString(R.string.listCategoriesUrl);
        try {
            StringRequest jsonRequest = new StringRequest(Request.Method.GET,
                    url,
                    response -> {
                        try {
                            generateCategories(Utils.getJsonArrayFromString(response));
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }, error -> {
                error.printStackTrace();
                if (isTry2 && Utils.isNetworkConnected()) {
                    getCategories(Utils.getAvailableServerUrl(serverUrl), false);
                }
            });
            // Volley's default initial timeout, up to 2 retries and multiplier 1.
            jsonRequest.setRetryPolicy(new DefaultRetryPolicy(DefaultRetryPolicy.DEFAULT_TIMEOUT_MS, 2, 1f));
            jsonRequest.setTag(this);
            MySingleton.getInstance(this).addToRequestQueue(jsonRequest);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void generateCategories(JSONArray categoryList) {
        SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(ProductDetailsActivity.this);
        // Records when the categories were last refreshed, as Date.toString text.
        sp.edit().putString("categoriesUpdateTime", new Date().toString()).apply();
        try (Realm realm = Realm.getDefaultInstance()) {
            realm.executeTransaction(realm1 ->
                    realm1.createOrUpdateAllFromJson(Category.class, categoryList));
            manipulateCategories();
        }
    }

    /**
     * Assigns colors to depth-1 categories in a cycle, each in its own transaction. Example: 3
     * colors and 5 categories give color indices 0, 1, 2, 0, 1.
     */
    private void manipulateCategories() {
        try (Realm realm = Realm.getDefaultInstance()) {
            RealmResults<Category> categories = realm.where(Category.class)
                    .equalTo("depth", 1)
                    .findAll();
            int[] colors = getResources().getIntArray(R.array.category_colors);
            int i = 0;
            for (Category category : categories) {
                // cycle through the colors when there are more categories than colors
                if (i >= colors.length) {
                    i = 0;
                }
                // A copy is needed because the lambda can only capture an effectively final
                // variable, and i changes.
                int count = i;
                realm.executeTransaction(realm1 ->
                        category.setColorCode(colors[count]));
                i++;
            }
        }
    }
}
