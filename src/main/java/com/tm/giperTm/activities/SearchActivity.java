/*
 * Builds a product search screen on the category product list layout. Typing in the toolbar
 * SearchView, or picking top-level categories in the strip, calls startSearching. That clears the
 * list, cancels requests tagged with this activity and, after a 700 ms pause, calls getProducts
 * for offset 0. getProducts sends lang, max, offset, the trimmed mask and the selected category
 * codes through the shared Volley queue, and fillAdapter appends each page to the list
 * ProductsAdapter shows. Scrolling down asks loadMoreProducts for further pages until a short page
 * sets isLastPage, and failures fall back once to another server.
 */
package com.tm.giperTm.activities;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewStub;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.toolbox.StringRequest;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.tm.giperTm.R;
import com.tm.giperTm.adapters.ProductsAdapter;
import com.tm.giperTm.adapters.SearchCategoriesAdapter;
import com.tm.giperTm.models.Product;
import com.tm.giperTm.realmModels.Category;
import com.tm.giperTm.utils.MySingleton;
import com.tm.giperTm.utils.Utils;
import com.tm.giperTm.v2.realmModels.LikedProduct;
import com.yariksoffice.lingver.Lingver;

import io.realm.Realm;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Product search: the typed text (mask) and the top categories picked in the strip narrow the
 * product list, a page at a time.
 */
public class SearchActivity extends AppCompatActivity implements SearchView.OnQueryTextListener, View.OnClickListener {

    /**
     * Rows of the product list, shared with ProductsAdapter by reference; besides products it may
     * hold one trailing null that the adapter shows as a loading row.
     */
    private ArrayList<Product> products;
    /**
     * Unmanaged copies of the depth-1 categories; SearchCategoriesAdapter stores each item's
     * selected flag in them, and getProducts reads those flags.
     */
    private ArrayList<Category> categories = new ArrayList<>();
    private Gson gson;
    private ProductsAdapter productAdapter;
    /**
     * Set by fillAdapter when a page comes back short and reset by startSearching; while it is
     * true the load-more callback does nothing.
     */
    private boolean isLastPage = false;
    /**
     * Page size: a page shorter than this marks the last page.
     */
    private int max = 40;
    /**
     * The last text seen by onQueryTextChange; it stays null until the user types, which lets the
     * first empty change be ignored.
     */
    private String mask = null;
    /**
     * Main-thread handler that delays the first-page request; workRunnable is the one pending
     * request, so a newer change can remove it before it runs.
     */
    private Handler handler = new Handler();
    private Runnable workRunnable;
    /**
     * The inflated no-internet view, null until noInternet first inflates its stub; tapping it
     * runs the search again through onClick.
     */
    private View no_internet;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The category product list's screen has the category strip and list a search needs.
        setContentView(R.layout.activity_all_product_list);
        setSupportActionBar(findViewById(R.id.toolbar));
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle(getString(R.string.menu_search));
        gson = new GsonBuilder().create();
        findViewById(R.id.filter_btn).setVisibility(View.GONE);
        // Nothing is loaded until text is typed or a category is picked.
        findViewById(R.id.progressBar).setVisibility(View.GONE);
        initCategoryRecyclerView();
        initRecyclerView();
    }

    private void initCategoryRecyclerView() {
        // Unmanaged copies keep their selected flag after the Realm is closed.
        try (Realm realm = Realm.getDefaultInstance()) {
            // Only rows with depth 1 are taken, so the strip offers top-level categories in the
            // order the query returns them.
            for (Category category : realm.where(Category.class).equalTo("depth", 1).findAll()) {
                Category copy = new Category();
                copy.setName(category.getCategoryName());
                copy.setCode(category.getCode());
                categories.add(copy);
            }
        }
        RecyclerView recyclerView = findViewById(R.id.categoriesRecyclerView);
        recyclerView.setAdapter(new SearchCategoriesAdapter(this, categories));
        recyclerView.setVisibility(View.VISIBLE);
    }

    private void initRecyclerView() {
        products = new ArrayList<>();
        RecyclerView recyclerView = findViewById(R.id.productsRecyclerView);
        recyclerView.setHasFixedSize(true);
        productAdapter = new ProductsAdapter(this, products, recyclerView);
        recyclerView.setAdapter(productAdapter);
        // post runs the load after the current scroll callback returns, since loadMoreProducts
        // changes the adapter's items.
        productAdapter.setOnLoadMoreListener(offset -> {
            if (!isLastPage) {
                recyclerView.post(() -> loadMoreProducts(offset));
            }
        });
    }

    private void loadMoreProducts(int offset) {
        // Offset 0 is not loaded here: the first page always comes from startSearching, which
        // clears the list before asking.
        if (offset > 0) {
            productAdapter.setLoading(true);
            // A null entry is the loading row; fillAdapter or the error handler removes it.
            products.add(null);
            productAdapter.notifyItemRangeInserted(offset, 1);
            getProducts(offset, Utils.getAvailableServerUrl(null), true);
        }
    }

    private void getProducts(int offset, String url, boolean retry) {
        // Marks the adapter as busy; fillAdapter and each error path set it false again.
        productAdapter.setLoading(true);
        HashMap<String, String> params = new HashMap<>();
        params.put("lang", Lingver.getInstance().getLanguage());
        params.put("max", String.valueOf(max));
        params.put("offset", String.valueOf(offset));
        // Text of only spaces sends no mask, so the search then narrows by the picked categories
        // alone.
        if (mask != null && mask.trim().length() > 0) {
            params.put("mask", mask.trim());
        }
        // The picked categories go as one comma-separated list, as the facet filters send them.
        StringBuilder codes = new StringBuilder();
        // For example, two selected categories with codes X and Y give categoryCode=X,Y; with none
        // picked the parameter is left out.
        for (Category category : categories) {
            if (category.isSelected()) {
                codes.append(codes.length() > 0 ? "," : "").append(category.getCode());
            }
        }
        if (codes.length() > 0) {
            params.put("categoryCode", codes.toString());
        }

        try {
            String requestUrl = url + getString(R.string.productsUrl) + Utils.getParamsDataString(params);
            Utils.log("url in search: " + requestUrl);
            StringRequest request = new StringRequest(Request.Method.GET, requestUrl, response -> {
                try {
                    JSONObject result = Utils.getJsonFromString(response);
                    if (result.has("total"))
                        getSupportActionBar().setSubtitle(String.format(getString(R.string.productCount), result.getString("total")));
                    fillAdapter(result.getJSONArray("products"));
                } catch (Exception e) {
                    e.printStackTrace();
                    removeLoadingRow();
                    productAdapter.setLoading(false);
                    if (offset == 0) {
                        noInternet();
                    }
                }
            }, error -> {
                error.printStackTrace();
                // retry is false on the second attempt, so each page tries at most two servers.
                if (retry && Utils.isNetworkConnected()) {
                    getProducts(offset, Utils.getAvailableServerUrl(url), false);
                } else if (offset == 0) {
                    noInternet();
                } else {
                    removeLoadingRow();
                    productAdapter.setLoading(false);
                }
            });
            // The tag lets startSearching and onDestroy cancel this request with cancelAll(this).
            request.setTag(this);
            // Volley itself resends on timeout, starting at 1 s with up to 3 retries and the
            // default backoff, before the error listener may switch servers.
            request.setRetryPolicy(new DefaultRetryPolicy(1000, 3, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
            MySingleton.getInstance(this).addToRequestQueue(request);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Removes the trailing null loading row if there is one; checking the last item first makes a
     * second call harmless.
     */
    private void removeLoadingRow() {
        if (!products.isEmpty() && products.get(products.size() - 1) == null) {
            products.remove(products.size() - 1);
            productAdapter.notifyItemRemoved(products.size());
        }
    }

    private void fillAdapter(JSONArray productsArray) {
        findViewById(R.id.progressBar).setVisibility(View.GONE);
        removeLoadingRow();
        productAdapter.setLoading(false);
        // With max 40, a page of 25 marks the last page; a full page of 40 leaves paging on, even
        // if the next page turns out empty.
        isLastPage = productsArray.length() < max;
        // The no-result view appears only when the first page is empty; an empty later page just
        // ends paging.
        if (productsArray.length() == 0 && products.size() == 0) {
            ViewStub no_result = findViewById(R.id.no_result);
            if (no_result != null) {
                no_result.inflate();
            } else {
                findViewById(R.id.layout_no_result).setVisibility(View.VISIBLE);
            }
            return;
        }
        products.addAll(Arrays.asList(gson.fromJson(productsArray.toString(), Product[].class)));
        // Example: 40 rows plus a page of 25 give size 65, so 25 rows are announced as inserted at
        // position 40.
        productAdapter.notifyItemRangeInserted(products.size() - productsArray.length(), productsArray.length());
    }

    /**
     * Called by the category strip after it has stored the new selection in the item.
     */
    public void startCategorySearch(Category category) {
        // getProducts reads the selection from all categories, so the search restarts the same way
        // whichever category changed.
        startSearching();
    }

    /**
     * Adds the product to the favorites kept on the device.
     */
    public void likeProduct(Product product) {
        try (Realm realm = Realm.getDefaultInstance()) {
            // A product already liked is not stored a second time, but the toast is shown either
            // way.
            if (realm.where(LikedProduct.class).equalTo("productId", product.getId()).findFirst() == null) {
                realm.executeTransaction(r -> r.createObject(LikedProduct.class).setProductId(product.getId()));
            }
        }
        Toast.makeText(this, String.format(getString(R.string.product_added_to_wishlist), product.getDescription().getName()), Toast.LENGTH_LONG).show();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_product_list, menu);
        MenuItem searchItem = menu.findItem(R.id.search);
        SearchView searchView = (SearchView) searchItem.getActionView();
        searchView.setQueryHint(getString(R.string.search_hint));
        searchView.setOnQueryTextListener(this);
        // The screen opens ready for typing.
        searchItem.expandActionView();
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == android.R.id.home) {
            finish();
            return true;
        }
        if (id == R.id.action_cart) {
            startActivity(new Intent(this, ShoppingCartActivity.class));
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public boolean onQueryTextSubmit(String query) {
        // Returning false leaves submit to the SearchView's default handling; the search already
        // runs on each text change.
        return false;
    }

    @Override
    public boolean onQueryTextChange(String newText) {
        // An empty query is ignored until a search has run; after that, clearing the text
        // searches again without a mask.
        if (this.mask == null && newText.length() == 0) {
            return false;
        }
        this.mask = newText;
        startSearching();
        return false;
    }

    private void startSearching() {
        findViewById(R.id.progressBar).setVisibility(View.VISIBLE);
        // Answers to an earlier query must not be added to the new list.
        MySingleton.getInstance(this).getRequestQueue().cancelAll(this);
        // products is the adapter's list, so clearing it and notifying empties the view at once;
        // isLastPage is reset so paging works again for the new query.
        products.clear();
        productAdapter.notifyDataSetChanged();
        isLastPage = false;
        View view = findViewById(R.id.layout_no_result);
        if (view != null) {
            view.setVisibility(View.GONE);
        }
        if (no_internet != null) {
            no_internet.setVisibility(View.GONE);
        }
        // Debounce: the request goes out 700 ms after the last change.
        handler.removeCallbacks(workRunnable);
        workRunnable = () -> getProducts(0, Utils.getAvailableServerUrl(null), true);
        handler.postDelayed(workRunnable, 700);
    }

    private void noInternet() {
        findViewById(R.id.progressBar).setVisibility(View.GONE);
        // The stub inflates only the first time; after that the kept view is shown again.
        ViewStub stub = findViewById(R.id.no_internet);
        if (stub != null) {
            no_internet = stub.inflate();
            no_internet.setOnClickListener(this);
        } else {
            no_internet.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onClick(View v) {
        // Only the no-internet view registers this listener; a tap there restarts the current
        // search.
        if (no_internet != null && v.getId() == no_internet.getId()) {
            startSearching();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops a pending delayed request and cancels those in flight, so no response reaches this
        // destroyed screen.
        handler.removeCallbacks(workRunnable);
        MySingleton.getInstance(this).getRequestQueue().cancelAll(this);
    }
}
