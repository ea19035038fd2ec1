/*
 * Shows a searchable, paginated list of one category's products, loaded from a server with Volley
 * GET requests and parsed with Gson. onCreate reads the category code and name from the intent and
 * uses Realm to fill a missing title and show child categories. initRecyclerView then requests the
 * first page at offset 0. Reaching the end of the list appends a null placeholder row and requests
 * the next page, and fillAdapter replaces that placeholder with the parsed products. Typing a
 * search clears the list and, after a 700 ms pause, reloads from offset 0 with the text as a mask.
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
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.tm.giperTm.R;
import com.tm.giperTm.adapters.ProductsAdapter;
import com.tm.giperTm.adapters.SearchCategoriesAdapter;
import com.tm.giperTm.dialogs.SubCategoriesDialog;
import com.tm.giperTm.models.CategoryViewModel;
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

public class AllSubProductListActivity extends AppCompatActivity implements SearchView.OnQueryTextListener, View.OnClickListener {

    FloatingActionButton filterBtn;
    /**
     * Pending debounced search; kept so the next keystroke or onDestroy can remove it before it
     * runs.
     */
    private Runnable workRunnable;
    private Handler handler;
    private ArrayList<Product> products;
    private ProductsAdapter productAdapter;
    private String categoryId;
    private String categoryName;
    private String categoryCode;
    private View no_internet;
    /**
     * Set once a page returns fewer than max items, which stops further load-more requests; a new
     * search resets it.
     */
    private boolean isLastPage = false;
    /**
     * Page size, sent as the "max" parameter and compared with each page's length to detect the
     * last page.
     */
    private int max = 40;
    /**
     * Current search text; it stays null until the user first types, so empty-text callbacks
     * before any typing start no search.
     */
    private String mask = null;
    private Gson gson;

    public AllSubProductListActivity() {
        handler = new Handler();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_all_product_list);
        setSupportActionBar(findViewById(R.id.toolbar));

        gson = new GsonBuilder().create();

        categoryCode = getIntent().getStringExtra("categoryCode");
        categoryName = getIntent().getStringExtra("categoryName");

        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);

            // The intent's name takes priority; the Realm category supplies a name only when the
            // extra is missing, and the child strip appears only with more than one child.
            if (null != categoryCode) {
                Realm realm = Realm.getDefaultInstance();
                try {
                    Category category = realm.where(Category.class).equalTo("code", categoryCode).findFirst();
                    if (null != category && null == categoryName)
                        categoryName = category.getCategoryName();
                    if (null != category && category.getChildren().size() > 1)
                        initCategoryRecyclerView(category);
                } finally {
                    // The Realm instance is closed here, so anything shown after onCreate must not
                    // keep its managed objects.
                    if (null != realm)
                        realm.close();
                }
            }

            getSupportActionBar().setTitle(categoryName);
        }
        filterBtn = findViewById(R.id.filter_btn);
        initRecyclerView();
    }

    private void initCategoryRecyclerView(Category category) {
        ArrayList<Category> categories = new ArrayList<>();
        RecyclerView categoriesRecyclerView = findViewById(R.id.categoriesRecyclerView);
        // Each child is copied into a new unmanaged Category holding just name and code,
        // unselected, so the adapter never touches objects of the Realm that onCreate closes.
        for (Category c : category.getChildren()) {
            Category parent = new Category();
            parent.setSelected(false);
            parent.setName(c.getCategoryName());
            parent.setCode(c.getCode());
            categories.add(parent);
        }

        categoriesRecyclerView.setHasFixedSize(true);
        SearchCategoriesAdapter mainCategoryAdapter = new SearchCategoriesAdapter(this, categories);
        categoriesRecyclerView.setAdapter(mainCategoryAdapter);
        categoriesRecyclerView.setVisibility(View.VISIBLE);
    }

    /**
     * Opens a SubCategoriesDialog listing the children of the given parent code.
     */
    public void showSubCategoriesDialog(String parentCategoryCode) {
        SubCategoriesDialog subCategoriesDialog = new SubCategoriesDialog(this);
        subCategoriesDialog.setParentCategoryCode(parentCategoryCode);
        subCategoriesDialog.show();
    }

    /**
     * Also called from onClick to retry after a failure; it replaces both the list and the
     * adapter, so earlier rows are discarded.
     */
    private void initRecyclerView() {
        products = new ArrayList<>();
        final RecyclerView recyclerView = findViewById(R.id.productsRecyclerView);
        recyclerView.setHasFixedSize(true);
        productAdapter = new ProductsAdapter(this, products, recyclerView);
        recyclerView.setAdapter(productAdapter);
        productAdapter.setFab(filterBtn);
        productAdapter.setOnLoadMoreListener(new ProductsAdapter.OnLoadMoreListener() {
            @Override
            public void onLoadMore(final int position) {
                if (!isLastPage) {
                    // Posting defers the list change until after the adapter's callback has
                    // returned instead of changing the data inside it.
                    recyclerView.post(() -> loadMoreProducts(position));
                }
            }
        });
        getProducts(0, Utils.getAvailableServerUrl(null), true);
    }

    private void loadMoreProducts(int position) {
        // The position doubles as the server offset: with 40 products loaded, position 40 inserts
        // the placeholder at index 40 and requests items from offset 40.
        if (position > 0) {
            productAdapter.setLoading(true);
            products.add(null);
            productAdapter.notifyItemRangeInserted(position, 1);
            getProducts(position, Utils.getAvailableServerUrl(null), true);
        }
    }

    /**
     * Fetches one page starting at offset from server; retry is true only on the first attempt, so
     * at most one other server is tried.
     */
    private void getProducts(int offset, String server, boolean retry) {
        String url = server + getString(R.string.productsUrl);
        productAdapter.setLoading(true);
        Map<String, String> params = new HashMap<>();
        params.put("lang", Lingver.getInstance().getLanguage());
        params.put("categoryCode", categoryCode);
        params.put("max", String.valueOf(max));
        params.put("offset", String.valueOf(offset));
        // A blank or whitespace-only mask is left out, so clearing the search reloads the full
        // list.
        if (null != mask && mask.trim().length() > 0) {
            params.put("mask", mask.trim());
        }

        try {
            String data = Utils.getParamsDataString(params);
            Utils.log("url in product list: " + url + data);
            StringRequest request = new StringRequest(Request.Method.GET, url + data, response -> {
                try {
                    JSONObject jsonObject = Utils.getJsonFromString(response);
                    JSONArray jsonProductsArray = jsonObject.getJSONArray("products");
                    if (jsonObject.has("total")) {
                        if (getSupportActionBar() != null) {
                            // The server's total count is shown as the toolbar subtitle through
                            // the productCount format string.
                            getSupportActionBar().setSubtitle(String.format(getString(R.string.productCount), jsonObject.getString("total")));
                        }
                    }

                    fillAdapter(jsonProductsArray);
                } catch (Exception e) {
                    e.printStackTrace();
                    // A bad response on the first page is treated like a connection failure; on
                    // later pages only the trailing null placeholder is removed and loading ends.
                    if (offset == 0) {
                        noInternet();
                    } else {
                        if (products.size() > 2 && null == products.get(products.size() - 1)) {
                            products.remove(products.size() - 1);
                            productAdapter.notifyItemRemoved(products.size());
                        }

                        productAdapter.setLoading(false);
                    }
                }
            }, error -> {
                error.printStackTrace();

                // retry once against another available server
                if (retry && Utils.isNetworkConnected()) {
                    // Passing the failed server lets Utils pick a different one, and false stops a
                    // second retry.
                    getProducts(offset, Utils.getAvailableServerUrl(server), false);
                } else {
                    if (offset == 0) {
                        noInternet();
                    } else {
                        if (products.size() > 2) {
                            products.remove(products.size() - 1);
                            productAdapter.notifyItemRemoved(products.size());
                        }

                        productAdapter.setLoading(false);
                    }
                }
            });
            // The tag lets startSearching and onDestroy cancel every request this activity queued
            // with cancelAll(this).
            request.setTag(this);
            // Volley itself first retries up to 3 times, starting with a 1000 ms timeout, before
            // this error listener runs.
            request.setRetryPolicy(new DefaultRetryPolicy(1000, 3, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
            MySingleton.getInstance(this).addToRequestQueue(request);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Appends one parsed page to the list, or shows the no-result view when the first page is
     * empty.
     */
    private void fillAdapter(JSONArray jsonArray) {
        findViewById(R.id.progressBar).setVisibility(View.GONE);
        if (jsonArray.length() == 0 && products.size() == 0) {
            ViewStub viewStub = findViewById(R.id.no_result);
            // A ViewStub is gone from the layout once inflated, so later empty searches show the
            // inflated layout by its own id.
            if (null != viewStub)
                viewStub.inflate();
            else
                findViewById(R.id.layout_no_result).setVisibility(View.VISIBLE);
        } else {
            // Removes the trailing load-more placeholder; e.g. 40 products plus the placeholder
            // make 41 rows, and index 40 is removed before the next page is added.
            if (products.size() > 2) {
                products.remove(products.size() - 1);
                productAdapter.notifyItemRemoved(products.size());
            }

            Utils.log("json array: " + jsonArray);

            productAdapter.setLoading(false);
            Product[] prods = gson.fromJson(jsonArray.toString(), Product[].class);
            this.products.addAll(Arrays.asList(prods));
            // Inserts start after the old rows: with 40 rows and a page of 40, products grows to
            // 80 and rows 40 to 79 are announced.
            productAdapter.notifyItemRangeInserted(products.size() - jsonArray.length(), jsonArray.length());

            if (jsonArray.length() < max) {
                isLastPage = true;
            }

            filterBtn.show();
        }
    }

    /**
     * Opens CategoriesActivity with this category's children, looking the category up by code
     * first and by id only when there is no code.
     */
    public void showOptAdapter(View v) {
        Realm realm = Realm.getDefaultInstance();
        try {
            Category category = null;
            if (null != categoryCode) {
                category = realm.where(Category.class).equalTo("code", categoryCode).findFirst();
            } else if (null != categoryId) {
                category = realm.where(Category.class).equalTo("id", categoryId).findFirst();
            }

            if (null != category) {
                Intent intent = new Intent(this, CategoriesActivity.class);
                intent.putExtra("categoryName", categoryName);
                intent.putExtra("categoryCode", categoryCode);
                // The children are built into a parcelable list before the finally block closes
                // the Realm instance.
                intent.putParcelableArrayListExtra("children", new CategoryViewModel(category, this).getChildren());
                startActivity(intent);
            }
        } finally {
            if (null != realm)
                realm.close();
        }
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
    public boolean onQueryTextSubmit(String query) {
        // Returning false leaves submit to the SearchView, since searching already follows text
        // changes.
        return false;
    }

    @Override
    public boolean onQueryTextChange(String newText) {
        // Once a search has started, clearing the text still runs a search, which reloads the
        // unfiltered list.
        if (null != mask || newText.length() != 0) {
            mask = newText;
            startSearching();
        }

        return false;
    }

    /**
     * Resets the list and paging, hides the result and error views, and schedules a fresh
     * first-page request.
     */
    private void startSearching() {
        findViewById(R.id.progressBar).setVisibility(View.VISIBLE);
        products.clear();
        productAdapter.notifyDataSetChanged();
        isLastPage = false;

        View noResult = findViewById(R.id.layout_no_result);
        if (null != noResult)
            noResult.setVisibility(View.GONE);

        if (null != no_internet)
            no_internet.setVisibility(View.GONE);

        // debounce typing before querying the server
        handler.removeCallbacks(workRunnable);
        // Cancels in-flight requests so a page for older text cannot be added to the cleared list;
        // e.g. typing "abc" quickly leaves only the request posted after "c", sent 700 ms later.
        MySingleton.getInstance(this).getRequestQueue().cancelAll(this);
        workRunnable = () -> getProducts(0, Utils.getAvailableServerUrl(null), true);
        handler.postDelayed(workRunnable, 700);
    }

    private void noInternet() {
        ProgressBar progressBar = findViewById(R.id.progressBar);
        if (null != progressBar)
            progressBar.setVisibility(View.GONE);

        // On the first failure the stub is inflated and this activity becomes its click listener;
        // on later failures the inflated view is shown again.
        ViewStub viewStub = findViewById(R.id.no_internet);
        if (null != viewStub) {
            no_internet = viewStub.inflate();
            no_internet.setOnClickListener(this);
        } else {
            no_internet.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops a pending search and drops queued requests so no response updates a destroyed
        // activity.
        handler.removeCallbacks(workRunnable);
        MySingleton.getInstance(this).getRequestQueue().cancelAll(this);
    }

    @Override
    public void onClick(View v) {
        // A tap on the no-internet view restarts loading from scratch through initRecyclerView.
        if (null != no_internet && v.getId() == no_internet.getId()) {
            findViewById(R.id.progressBar).setVisibility(View.VISIBLE);
            no_internet.setVisibility(View.GONE);
            initRecyclerView();
        }
    }
}
