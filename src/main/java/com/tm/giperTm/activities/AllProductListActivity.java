/*
 * Shows a paged, searchable list of products for one category, fetched over HTTP through a shared
 * Volley queue and parsed with Gson. onCreate looks up the category in Realm by code or id to fill
 * the title and an optional strip of child categories, and initRecyclerView then creates the
 * adapter and fetches the first page. Later pages come from the adapter's load-more callback,
 * which appends a null placeholder row that fillAdapter or the error paths remove; each request
 * asks for max items at an offset. Typing in the search view clears the list and, after a 700 ms
 * pause, fetches again with the text as a mask.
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

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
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
import com.tm.giperTm.fragments.SubcategoriesBottomSheetFragment;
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

import org.json.JSONArray;
import org.json.JSONObject;

public class AllProductListActivity extends AppCompatActivity implements SearchView.OnQueryTextListener, View.OnClickListener {

    private String categoryCode, categoryId, categoryName;
    private ArrayList<Product> products;
    private Gson gson;
    private ProductsAdapter productAdapter;
    /**
     * Set when a page returns fewer than max items, which stops onLoadMore from requesting more;
     * only startSearching sets it back to false.
     */
    private boolean isLastPage = false;
    /**
     * Page size sent as the max parameter, and also the threshold below which a page counts as the
     * last one.
     */
    private int max = 40;
    FloatingActionButton filterBtn;
    /**
     * Search text. It stays null until the user first types, which lets onQueryTextChange ignore
     * the initial empty callback.
     */
    private String mask = null;
    private Handler handler = new Handler();
    /**
     * The pending debounced fetch; it is removed and replaced on every keystroke.
     */
    private Runnable workRunnable;
    /**
     * The inflated no-internet view, null until noInternet first runs.
     */
    private View no_internet;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_all_product_list);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        gson = new GsonBuilder().create();

        // Only categoryCode is sent to the server; categoryId is used only to find the category
        // locally when no code was passed.
        categoryCode = getIntent().getStringExtra("categoryCode");
        categoryId = getIntent().getStringExtra("categoryId");
        categoryName = getIntent().getStringExtra("categoryName");

        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            // The code takes precedence over the id. Either lookup only fills a missing title and
            // decides whether to show the child strip.
            if (categoryCode != null) {
                Realm realm = Realm.getDefaultInstance();
                // The Realm is closed in finally, so the managed category is used only inside this
                // block; initCategoryRecyclerView copies what it needs before that.
                try {
                    Category category = realm.where(Category.class).equalTo("code", categoryCode).findFirst();
                    if (category != null) {
                        if (categoryName == null) categoryName = category.getCategoryName();
                        // The strip appears only for two or more children; one child or none
                        // leaves it hidden.
                        if (category.getChildren().size() > 1) {
                            initCategoryRecyclerView(category);
                        }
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
                        if (categoryName == null) categoryName = category.getCategoryName();
                        if (category.getChildren().size() > 1) {
                            initCategoryRecyclerView(category);
                        }
                    }
                } finally {
                    if (realm != null) {
                        realm.close();
                    }
                }
            }
            actionBar.setTitle(categoryName);
        }
        // filterBtn must be found before initRecyclerView, which hands it to the adapter.
        filterBtn = findViewById(R.id.filter_btn);
        initRecyclerView();
    }

    /**
     * Copies each child's name and code into a new unmanaged Category, all marked unselected, so
     * the adapter holds plain objects that outlive the closed Realm.
     */
    private void initCategoryRecyclerView(Category parent) {
        ArrayList<Category> children = new ArrayList<>();
        RecyclerView recyclerView = findViewById(R.id.categoriesRecyclerView);

        for (Category category : parent.getChildren()) {
            Category child = new Category();
            child.setSelected(false);
            child.setName(category.getCategoryName());
            child.setCode(category.getCode());
            children.add(child);
        }

        recyclerView.setHasFixedSize(true);
        recyclerView.setAdapter(new SearchCategoriesAdapter(this, children));
        recyclerView.setVisibility(View.VISIBLE);
    }

    /**
     * Looks up the tapped category by code. Two or more children open a bottom sheet that lists
     * them, and exactly one child goes straight to ProductListActivity for that child. No
     * children, or an unknown code, does nothing.
     */
    public void showSubCategoriesDialog(String code) {
        Realm realm = Realm.getDefaultInstance();

        try {
            Category category = realm.where(Category.class).equalTo("code", code).findFirst();

            if (category != null) {
                if (category.getChildren().size() > 1) {
                    SubcategoriesBottomSheetFragment subcategoriesBottomSheetFragment = new SubcategoriesBottomSheetFragment();
                    subcategoriesBottomSheetFragment.setContext(this);
                    subcategoriesBottomSheetFragment.setParentCategoryCode(code);
                    subcategoriesBottomSheetFragment.show(getSupportFragmentManager(), "SUBCATEGORIES");
                } else if (category.getChildren().size() == 1) {
                    Utils.log("single child");
                    Category child = category.getChildren().first();

                    if (child != null) {
                        Intent productListIntent = new Intent(this, ProductListActivity.class);
                        productListIntent.putExtra("categoryCode", child.getCode());
                        productListIntent.putExtra("categoryName", child.getCategoryName());
                        productListIntent.putExtra("categoryId", child.getId());
                        startActivity(productListIntent);
                    }
                }
            }
        } finally {
            if (realm != null) {
                realm.close();
            }
        }
    }

    /**
     * Builds a fresh list and adapter on each call, so the retry in onClick also discards earlier
     * items. It then fetches page zero from the first available server.
     */
    private void initRecyclerView() {
        products = new ArrayList<>();
        RecyclerView recyclerView = findViewById(R.id.productsRecyclerView);
        recyclerView.setHasFixedSize(true);
        productAdapter = new ProductsAdapter(this, products, recyclerView);
        productAdapter.setFab(filterBtn);
        recyclerView.setAdapter(productAdapter);

        productAdapter.setOnLoadMoreListener(new ProductsAdapter.OnLoadMoreListener() {
            @Override
            public void onLoadMore(final int offset) {
                if (!isLastPage) {
                    // Deferred to the RecyclerView's message queue rather than run inside the
                    // adapter's callback.
                    recyclerView.post(() -> loadMoreProducts(offset));
                }
            }
        });

        String url = Utils.getAvailableServerUrl(null);
        getProducts(0, url, true);
    }

    /**
     * Offset zero is skipped because page zero comes from initRecyclerView or a search. The insert
     * notification treats offset as the index where the null lands, that is, the list size before
     * the add.
     */
    private void loadMoreProducts(int offset) {
        if (offset > 0) {
            productAdapter.setLoading(true);
            products.add(null);
            productAdapter.notifyItemRangeInserted(offset, 1);
            String url = Utils.getAvailableServerUrl(null);
            getProducts(offset, url, true);
        }
    }

    /**
     * Builds a GET for one page with lang, categoryCode, max and offset, plus the trimmed mask
     * when it is not blank. When retry is true, a network error leads to one more attempt against
     * the server returned by Utils.getAvailableServerUrl(url), and that call passes false so
     * failures stop there. Requests are tagged with this activity so that startSearching and
     * onDestroy can cancel them.
     */
    private void getProducts(int offset, String url, boolean retry) {
        String prodUrl = url + getString(R.string.productsUrl);
        productAdapter.setLoading(true);
        HashMap<String, String> params = new HashMap<>();
        params.put("lang", Lingver.getInstance().getLanguage());
        params.put("categoryCode", categoryCode);
        params.put("max", String.valueOf(max));
        params.put("offset", String.valueOf(offset));

        // A blank or whitespace-only search text is left out, so the server returns the unfiltered
        // category.
        if (mask != null && mask.trim().length() > 0) {
            params.put("mask", mask.trim());
        }

        try {
            String paramsString = Utils.getParamsDataString(params);
            Utils.log("url in product list: " + prodUrl + paramsString);

            StringRequest request = new StringRequest(Request.Method.GET, prodUrl + paramsString, response -> {
                try {
                    JSONObject result = Utils.getJsonFromString(response);
                    JSONArray productsArray = result.getJSONArray("products");
                    // The subtitle shows the server's total count only when the reply includes it.
                    if (result.has("total") && getSupportActionBar() != null)
                        getSupportActionBar().setSubtitle(String.format(getString(R.string.productCount), result.getString("total")));
                    fillAdapter(productsArray);
                } catch (Exception e) {
                    e.printStackTrace();
                    // A reply that can't be parsed for page zero shows the no-internet view. On
                    // later pages it only removes a trailing null placeholder and clears the
                    // loading flag.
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

                // On a network error, one other server is tried while retry is still true and a
                // connection exists; otherwise page zero shows the no-internet view.
                if (retry && Utils.isNetworkConnected()) {
                    String newUrl = Utils.getAvailableServerUrl(url);
                    getProducts(offset, newUrl, false);
                } else if (offset == 0) {
                    noInternet();
                } else {
                    // Drops the last row as the placeholder only when the list has more than two
                    // rows.
                    if (products.size() > 2) {
                        products.remove(products.size() - 1);
                        productAdapter.notifyItemRemoved(products.size());
                    }

                    productAdapter.setLoading(false);
                }
            });
            request.setTag(this);
            // A 1000 ms initial timeout with three Volley retries before the error listener runs.
            request.setRetryPolicy(new DefaultRetryPolicy(1000, 3, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
            MySingleton.getInstance(this).addToRequestQueue(request);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Handles a successfully parsed page; it always hides the full-screen progress bar first.
     */
    private void fillAdapter(JSONArray productsArray) {
        findViewById(R.id.progressBar).setVisibility(View.GONE);
        // An empty reply with an empty list shows the no-result view. The first time it is
        // inflated from its stub; after that the stub is gone from the layout, so the view found
        // as layout_no_result is shown instead.
        if (productsArray.length() == 0 && products.size() == 0) {
            ViewStub no_result = findViewById(R.id.no_result);

            if (no_result != null) {
                no_result.inflate();
            } else {
                View view = findViewById(R.id.layout_no_result);
                view.setVisibility(View.VISIBLE);
            }
        } else {
            // When more than two rows exist, the last one is taken as the loadMoreProducts
            // placeholder and removed. On the first page the list is empty, so nothing is removed.
            if (products.size() > 2) {
                products.remove(products.size() - 1);
                productAdapter.notifyItemRemoved(products.size());
            }
            Utils.log("json array: " + productsArray);
            productAdapter.setLoading(false);
            Product[] productsArr = gson.fromJson(productsArray.toString(), Product[].class);
            products.addAll(Arrays.asList(productsArr));
            // The inserted range starts at the new size minus the page length. For example, 40
            // existing items plus 40 new ones notifies 40 items starting at position 40.
            productAdapter.notifyItemRangeInserted(products.size() - productsArray.length(), productsArray.length());
            // A short page ends paging: 25 items against a max of 40 sets the flag, and so does an
            // empty later page.
            if (productsArray.length() < max) {
                isLastPage = true;
            }
            filterBtn.show();
        }
    }

    /**
     * Opens CategoriesActivity with the current category's children wrapped by CategoryViewModel,
     * building that list while the Realm is still open. Does nothing if the category can't be
     * found by code or id.
     */
    public void showOptAdapter(View view) {
        Realm realm = Realm.getDefaultInstance();

        try {
            Category category = null;

            if (categoryCode != null) {
                category = realm.where(Category.class).equalTo("code", categoryCode).findFirst();
            } else if (categoryId != null) {
                category = realm.where(Category.class).equalTo("id", categoryId).findFirst();
            }

            if (category != null) {
                Intent opt = new Intent(this, CategoriesActivity.class);
                opt.putExtra("categoryName", categoryName);
                opt.putExtra("categoryCode", categoryCode);
                CategoryViewModel root = new CategoryViewModel(category, this);
                opt.putParcelableArrayListExtra("children", root.getChildren());
                startActivity(opt);
            }
        } finally {
            if (realm != null) {
                realm.close();
            }
        }
    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_product_list, menu);
        SearchView sv = (SearchView) (menu.findItem(R.id.search)).getActionView();
        sv.setQueryHint(getString(R.string.search_hint));
        sv.setOnQueryTextListener(this);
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
        return false;
    }

    @Override
    public boolean onQueryTextChange(String newText) {
        // Ignores empty text while no search has happened yet. Once mask is set, every change
        // restarts the search, including clearing it to empty, which reloads the full category.
        if (this.mask == null && newText.length() == 0) {
            return false;
        } else {
            this.mask = newText;
            startSearching();
            return false;
        }
    }

    /**
     * Clears the list, resets paging and hides leftover status views. It then cancels the pending
     * fetch and every in-flight request tagged with this activity and schedules page zero 700 ms
     * later. Each keystroke restarts that delay, so only the last text in a burst is fetched.
     */
    private void startSearching() {
        findViewById(R.id.progressBar).setVisibility(View.VISIBLE);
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

        handler.removeCallbacks(workRunnable);
        MySingleton.getInstance(this).getRequestQueue().cancelAll(this);
        workRunnable = () -> {
            String url = Utils.getAvailableServerUrl(null);
            getProducts(0, url, true);
        };

        handler.postDelayed(workRunnable, 700);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops the pending search and any outstanding requests so that their callbacks don't run
        // against this destroyed activity.
        handler.removeCallbacks(workRunnable);
        MySingleton.getInstance(this).getRequestQueue().cancelAll(this);
    }

    /**
     * The first failure inflates the stub and keeps the inflated view as the retry target; later
     * failures find no stub and show that kept view again.
     */
    private void noInternet() {
        ProgressBar bar = findViewById(R.id.progressBar);
        if (bar != null) bar.setVisibility(View.GONE);
        ViewStub no_internet = findViewById(R.id.no_internet);

        if (no_internet != null) {
            this.no_internet = no_internet.inflate();
            this.no_internet.setOnClickListener(this);
        } else {
            this.no_internet.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onClick(View v) {
        // Tapping the no-internet view rebuilds the adapter and reloads page zero with the current
        // mask.
        if (no_internet != null && v.getId() == no_internet.getId()) {
            findViewById(R.id.progressBar).setVisibility(View.VISIBLE);
            no_internet.setVisibility(View.GONE);
            initRecyclerView();
        }
    }
}
