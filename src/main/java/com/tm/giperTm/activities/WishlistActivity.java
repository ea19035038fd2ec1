/*
 * Shows the signed-in user's wish list as a paged RecyclerView and lets the user remove products
 * from it. initRecyclerView builds the list and adapter and fetches page 0. The adapter's
 * load-more callback calls loadMoreProducts, which appends a loading row and asks getProducts for
 * the next offset; the response goes to fillAdapter, which swaps that row for the parsed Product
 * objects. Removal starts in dislikeProduct, which keeps the product in favoriteProduct and, when
 * no username is stored, opens LoginActivity first and resumes in onActivityResult. Every Volley
 * request is tagged with the activity so onDestroy can cancel it, and a failed first page shows a
 * tap-to-retry offline view.
 */
package com.tm.giperTm.activities;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.Html;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewStub;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.preference.PreferenceManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.toolbox.StringRequest;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.tm.giperTm.R;
import com.tm.giperTm.adapters.ProductsAdapter;
import com.tm.giperTm.models.Product;
import com.tm.giperTm.utils.MySingleton;
import com.tm.giperTm.utils.Utils;
import com.yariksoffice.lingver.Lingver;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class WishlistActivity extends AppCompatActivity implements View.OnClickListener {

    /**
     * Backing list shared with ProductsAdapter by reference; while a further page is loading, its
     * last element is a null loading-row placeholder.
     */
    private ArrayList<Product> products;
    private ProductsAdapter productAdapter;

    private View no_internet;
    /**
     * Set once a page returns fewer than max items; from then on the load-more listener requests
     * nothing.
     */
    private boolean isLastPage = false;
    /**
     * Page size, sent as the max query parameter and compared against each response's length.
     */
    private int max = 20;

    private Gson gson;
    /**
     * Product chosen for removal, kept across the LoginActivity round trip so onActivityResult can
     * finish the removal.
     */
    private Product favoriteProduct;

    /**
     * Request code that marks the login started by dislikeProduct.
     */
    private static final int DISLIKE_REQUEST = 201;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wishlist);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        gson = new GsonBuilder().create();

        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setTitle(getString(R.string.menu_wish_list));
        }

        initRecyclerView();
    }

    private void initRecyclerView() {
        products = new ArrayList<>();

        RecyclerView productsRecyclerView = findViewById(R.id.productsRecyclerView);

        productsRecyclerView.setHasFixedSize(true);

        productAdapter = new ProductsAdapter(this, products, productsRecyclerView);
        productAdapter.setWishList(true);
        productsRecyclerView.setAdapter(productAdapter);

        // Posting to the RecyclerView queue makes the adapter change in loadMoreProducts run after
        // this listener call has returned, not inside it.
        productAdapter.setOnLoadMoreListener(offset -> {
            if (!isLastPage)
                productsRecyclerView.post(() -> loadMoreProducts(offset));
        });

        // First page: offset 0 with retry allowed; if it fails for good, the result is noInternet
        // rather than a toast.
        getProducts(0, Utils.getAvailableServerUrl(null), true);
    }

    /**
     * Page 0 is skipped because initRecyclerView already requests it. The null added here is a
     * loading-row placeholder, and fillAdapter drops the last item before appending the new page.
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
     * Removes a product from the wish list, at once when a username is stored and otherwise after
     * the user logs in.
     */
    public void dislikeProduct(Product product) {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(this);

        favoriteProduct = product;

        // Both checks treat a key stored with a null value the same as a missing key.
        if (!prefs.contains("username") || prefs.getString("username", null) == null) {
            Intent intent = new Intent(this, LoginActivity.class);
            startActivityForResult(intent, DISLIKE_REQUEST);
        } else {
            removeFromLiked();
        }
    }

    /**
     * Posts a removal request for favoriteProduct and deletes the matching row when the reply's
     * status is true; a missing or false status leaves the list unchanged, and a null
     * favoriteProduct makes this a no-op.
     */
    private void removeFromLiked() {
        if (favoriteProduct == null) {
            return;
        }

        // Kept in a final local so the reply removes this product even if favoriteProduct is
        // reassigned before the reply arrives.
        final Product product = favoriteProduct;

        // Built from the fixed serverUrl resource, unlike getProducts, which uses
        // Utils.getAvailableServerUrl; the product id is appended to the path.
        String removeFromWishListUrl = getString(R.string.serverUrl) + getString(R.string.removeFromWishListUrl) + favoriteProduct.getId();

        final SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(this);

        try {
            StringRequest request = new StringRequest(Request.Method.POST, removeFromWishListUrl,
                    response -> {
                        try {
                            JSONObject responseJson = new JSONObject(response);

                            if (responseJson.has("status")) {
                                if (responseJson.getBoolean("status")) {
                                    //delete item from view
                                    int pos = products.indexOf(product);
                                    // indexOf matches by equals and returns the first occurrence;
                                    // -1 means no row matches, so nothing is removed.
                                    if (pos >= 0) {
                                        products.remove(pos);
                                        productAdapter.notifyItemRemoved(pos);
                                    }

                                    // The null check covers a stub that is no longer in the
                                    // layout, as after an earlier inflate.
                                    if (products.size() == 0) {
                                        ViewStub no_result = findViewById(R.id.no_result);
                                        if (no_result != null) {
                                            no_result.inflate();
                                        }
                                    }
                                }
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }, error -> {
                // Without a networkResponse, as on a timeout, no toast is shown; with a body, its
                // error field is shown as HTML, and any other body, JSON or not, gives the generic
                // message.
                if (error.networkResponse != null) {
                    if (error.networkResponse.data != null) {
                        boolean errorFound = false;
                        String responseJsonStr = new String(error.networkResponse.data);
                        try {
                            JSONObject responseJson = new JSONObject(responseJsonStr);

                            if (responseJson.has("error")) {
                                errorFound = true;
                                Toast.makeText(this, Html.fromHtml(responseJson.getString("error")), Toast.LENGTH_LONG).show();
                            }

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                        if (!errorFound) {
                            Toast.makeText(this, getString(R.string.common_error), Toast.LENGTH_LONG).show();
                        }
                    }
                }

                error.printStackTrace();

                if (error instanceof AuthFailureError) {
                    Utils.clearCookies(this);
                }
            }) {
                // Headers are read from preferences when Volley builds the request; with a
                // username stored, authorization is token_type, a space, then access_token, so
                // type T and token x give "T x"; otherwise no header is sent.
                @Override
                public Map<String, String> getHeaders() {
                    Map<String, String> headers = new HashMap<>();

                    if (prefs.getString("username", null) != null) {
                        headers.put("authorization", (prefs.getString("token_type", "")) + " " + prefs.getString("access_token", ""));
                    }

                    return headers;
                }
            };

            // Tagging with the activity lets onDestroy cancel this request through
            // cancelAll(this).
            request.setTag(this);
            MySingleton.getInstance(this).addToRequestQueue(request);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Fetches one page of wish-list products from domain and hands the parsed array to
     * fillAdapter. The retry flag allows one more call, against
     * Utils.getAvailableServerUrl(domain), after Volley's own retries are used up.
     */
    private void getProducts(int offset, String domain, boolean retry) {
        String url = domain + getString(R.string.wishListUrl);

        productAdapter.setLoading(true);
        final SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(this);

        HashMap<String, String> params = new HashMap<>();

        // Query values are the current app language, the page size and the offset;
        // Utils.getParamsDataString turns them into a string that is appended to the URL.
        params.put("lang", Lingver.getInstance().getLanguage());
        params.put("max", String.valueOf(max));
        params.put("offset", String.valueOf(offset));

        try {
            String paramsString = Utils.getParamsDataString(params);
            StringRequest wishlistRequest = new StringRequest(Request.Method.GET, url + paramsString,
                    response -> {
                        try {
                            JSONArray products = Utils.getJsonArrayFromString(response);

                            fillAdapter(products);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }, error -> {
                error.printStackTrace();

                if (error instanceof AuthFailureError) {
                    Utils.clearCookies(this);
                }

                // The second call passes retry=false, so each page gets at most two attempts at
                // this level; when Utils.isNetworkConnected is false, control goes straight to the
                // failure branch.
                if (retry && Utils.isNetworkConnected()) {
                    getProducts(offset, Utils.getAvailableServerUrl(domain), false);
                } else {
                    if (offset == 0) {
                        noInternet();
                    } else {
                        // On a later page the trailing null placeholder is removed: 20 products
                        // plus the loading row at index 20 shrink to 20, and index 20 is reported
                        // as removed.
                        if (!products.isEmpty() && products.get(products.size() - 1) == null) {
                            products.remove(products.size() - 1);
                            productAdapter.notifyItemRemoved(products.size());
                        }
                        productAdapter.setLoading(false);
                        Toast.makeText(this, getString(R.string.common_error), Toast.LENGTH_LONG).show();
                    }
                }
            }) {
                @Override
                public Map<String, String> getHeaders() {
                    Map<String, String> headers = new HashMap<>();

                    if (prefs.getString("username", null) != null) {
                        headers.put("authorization", (prefs.getString("token_type", "")) + " " + prefs.getString("access_token", ""));
                    }

                    return headers;
                }
            };
            wishlistRequest.setTag(this);

            // Volley policy of a 1000 ms initial timeout, up to 3 retries and the default backoff
            // multiplier, all applied before the error callback above runs.
            wishlistRequest.setRetryPolicy(new DefaultRetryPolicy(
                    1000,
                    3,
                    DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));

            MySingleton.getInstance(this).addToRequestQueue(wishlistRequest);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Converts a page's JSON array into Product objects with Gson and appends them; an empty first
     * page shows the no-result layout instead.
     */
    private void fillAdapter(JSONArray productsJsonArray) {
        findViewById(R.id.progressBar).setVisibility(View.GONE);

        // Only an empty response with nothing listed counts as no results; an empty later page
        // falls through, appends nothing and marks the last page.
        if (productsJsonArray.length() == 0 && products.size() == 0) {
            ViewStub no_result = findViewById(R.id.no_result);
            if (no_result != null) {
                no_result.inflate();
            } else {
                // Used when the stub is no longer found, so the layout it inflated is shown again.
                findViewById(R.id.layout_no_result).setVisibility(View.VISIBLE);
            }
            return;
        }

        // Runs only when the list holds more than two rows; the first page starts from an empty
        // list, so nothing is dropped then.
        if (products.size() > 2) {
            products.remove(products.size() - 1);
            productAdapter.notifyItemRemoved(products.size());
        }

        productAdapter.setLoading(false);

        Product[] productsArray = gson.fromJson(productsJsonArray.toString(), Product[].class);
        products.addAll(Arrays.asList(productsArray));


        // The inserted range starts at the old size: with 20 rows kept and 20 new products, size
        // becomes 40 and rows 20 to 39 are reported.
        productAdapter.notifyItemRangeInserted(products.size() - productsJsonArray.length(), productsJsonArray.length());

        // A short page, such as 7 items against max 20, stops further page requests.
        if (productsJsonArray.length() < max) {
            isLastPage = true;
        }
    }


    /**
     * Hides the spinner and shows the offline view. The first call inflates its stub and registers
     * this activity as its click listener; later calls reuse the saved no_internet view.
     */
    private void noInternet() {
        ProgressBar progressBar = findViewById(R.id.progressBar);
        if (progressBar != null) {
            progressBar.setVisibility(View.GONE);
        }

        ViewStub no_internet_viewstub = findViewById(R.id.no_internet);
        if (no_internet_viewstub != null) {
            no_internet = no_internet_viewstub.inflate();
            no_internet.setOnClickListener(this);
        } else {
            no_internet.setVisibility(View.VISIBLE);
        }

    }

    /**
     * Tapping the offline view hides it, restores the spinner, and rebuilds the list and adapter
     * from page 0.
     */
    @Override
    public void onClick(View view) {
        if (view.getId() == no_internet.getId()) {
            findViewById(R.id.progressBar).setVisibility(View.VISIBLE);
            no_internet.setVisibility(View.GONE);

            initRecyclerView();
        }
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        int id = item.getItemId();

        if (id == android.R.id.home) {
            finish();
            return true;
        } else if (id == R.id.action_cart) {
            Intent intent = new Intent(this, ShoppingCartActivity.class);
            startActivity(intent);

            return true;
        }

        return super.onOptionsItemSelected(item);
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // The resultCode is not checked; the pending removal runs only if a username is stored
        // once the user returns from LoginActivity.
        if (requestCode == DISLIKE_REQUEST
                && PreferenceManager.getDefaultSharedPreferences(this).getString("username", null) != null) {
            removeFromLiked();
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_categories_activity, menu);
        return true;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Cancels every queued request tagged with this activity, so no response callback reaches
        // the destroyed views.
        MySingleton.getInstance(this).getRequestQueue().cancelAll(this);
    }
}
