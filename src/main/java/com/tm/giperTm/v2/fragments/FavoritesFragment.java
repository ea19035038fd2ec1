/*
 * Shows the user's liked products. On every resume it rebuilds the list and toolbar, reads the
 * liked product ids from the local Realm store and asks the server for those products in one GET
 * request. The "products" array in the response is parsed with Gson and appended to the list the
 * adapter shares; an empty local store or an empty array shows a no-result view instead. A failed
 * request is repeated once with the URL from Utils.getAvailableServerUrl when the network is up;
 * otherwise the spinner is hidden and an error toast shown. Requests are tagged with the fragment
 * so that onDetach can cancel them.
 */
package com.tm.giperTm.v2.fragments;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.toolbox.StringRequest;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.tm.giperTm.R;
import com.tm.giperTm.models.Product;
import com.tm.giperTm.utils.MySingleton;
import com.tm.giperTm.utils.Utils;
import com.tm.giperTm.v2.adapters.ProductItemsAdapter;
import com.tm.giperTm.v2.realmModels.LikedProduct;
import com.yariksoffice.lingver.Lingver;

import io.realm.Realm;
import io.realm.RealmResults;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;

import org.json.JSONArray;

public class FavoritesFragment extends Fragment {


    /**
     * Set in onAttach and cleared in onDetach; initRecyclerView casts it to AppCompatActivity, so
     * the host must be one.
     */
    private Context mActivity;
    private ProductItemsAdapter productAdapter;
    /**
     * The same list instance is handed to the adapter, so fillAdapter adds here and then only
     * notifies the adapter of the new range.
     */
    private ArrayList<Product> products = new ArrayList<>();
    private Gson gson;

    /**
     * Sent as the "max" request parameter; this code only ever requests offset 0, so at most this
     * many liked products are loaded.
     */
    private static final int max = 20;

    public FavoritesFragment() {
        // Required empty public constructor
    }

    public static FavoritesFragment newInstance() {
        FavoritesFragment fragment = new FavoritesFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        gson = new GsonBuilder().create();
        setHasOptionsMenu(true);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mActivity = context;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Requests still in flight would answer a detached fragment.
        MySingleton.getInstance(mActivity).getRequestQueue().cancelAll(this);
        mActivity = null;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_favorites, container, false);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        setHasOptionsMenu(true);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, so coming back to the screen refetches the liked products, which
        // may have changed elsewhere.
        getView().findViewById(R.id.progressBar).setVisibility(View.VISIBLE);
        initRecyclerView(getView());
    }

    private void initRecyclerView(View rootView) {
        if (rootView == null) {
            return;
        }
        // A fresh list and adapter per load keep a repeated resume from appending a second copy of
        // the same products.
        products = new ArrayList<>();
        RecyclerView recyclerView = rootView.findViewById( R.id.favorites_recycler_view );
        recyclerView.setHasFixedSize( true );
        productAdapter = new ProductItemsAdapter(mActivity, products, recyclerView);
        recyclerView.setAdapter( productAdapter );

        //setup toolbar
        Toolbar toolBar = rootView.findViewById(R.id.toolbar);
        toolBar.setTitle(R.string.menu_wish_list);
        ((AppCompatActivity) mActivity).setSupportActionBar(toolBar);
        ((AppCompatActivity) mActivity).getSupportActionBar().setDisplayHomeAsUpEnabled(false);


        //set data and list adapter
        getProducts(0, Utils.getAvailableServerUrl(null), true);
    }

    /**
     * canRetry is true on the first call and false on the repeat, so one load tries at most two
     * server URLs.
     */
    private void getProducts(final int offset, final String url, final boolean canRetry) {

        final String appUrl = url + getString(R.string.productsUrl);
        productAdapter.setLoading( true );

        HashMap<String, String> postParams = new HashMap<>();
        Realm realm = null;
        try {
            realm = Realm.getDefaultInstance();
            RealmResults<LikedProduct> currentInfo = realm.where(LikedProduct.class).findAll();
            // With no liked products no request is sent. The ViewStub can be inflated only once;
            // after that it is gone from the view tree and the inflated layout is shown by its own
            // id.
            if (currentInfo.size() == 0) {
                getView().findViewById(R.id.progressBar).setVisibility(View.GONE);
                ViewStub stub = getView().findViewById(R.id.no_result);
                if (stub != null) {
                    stub.inflate();
                } else {
                    getView().findViewById(R.id.layout_no_result).setVisibility(View.VISIBLE);
                }
                return;
            }
            StringBuilder childIds = new StringBuilder();
            for (LikedProduct likedProduct : currentInfo) {
                childIds.append(likedProduct.getProductId());
                childIds.append(",");
            }
            // The loop leaves a trailing comma, e.g. ids 5 and 9 build "5,9," and are sent as
            // "5,9". The list is non-empty here, so the cut is in range.
            postParams.put("childIds", childIds.substring(0, childIds.length() - 1));
        } finally {
            // The Realm instance is closed before the network call, so only the id string outlives
            // it.
            if (realm != null) {
                realm.close();
            }
        }

        postParams.put("lang", Lingver.getInstance().getLanguage());
        postParams.put("max", String.valueOf(max));
        postParams.put("offset", String.valueOf(offset));

        try {
            String url1 = Utils.getParamsDataString(postParams);
            Utils.log("url in liked list: " + appUrl + url1);
            // The query string from Utils.getParamsDataString is appended directly to the products
            // URL.
            StringRequest req = new StringRequest(Request.Method.GET, appUrl + url1,
                    response -> {
                        try {
                            Utils.log("resp in liked list: " + response);
                            JSONArray productArray = Utils.getJsonFromString(response).getJSONArray("products");
                            fillAdapter(productArray);

                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }, error -> {
                error.printStackTrace();
                //if connection error and there is another ip - repeat request, else - show error
                if (canRetry && Utils.isNetworkConnected()) {
                    getProducts(offset, Utils.getAvailableServerUrl(url), false);
                } else {
                    if (products.size() > 2) {
                        products.remove(products.size() - 1);
                        productAdapter.notifyItemRemoved(products.size());
                    }

                    productAdapter.setLoading( false );
                    getView().findViewById(R.id.progressBar).setVisibility(View.GONE);
                    Toast.makeText(mActivity, getString(R.string.common_error), Toast.LENGTH_LONG).show();
                }


            });

            // The tag lets onDetach cancel this request via cancelAll(this).
            req.setTag(this);
            // 1000 ms timeout, 3 retries, backoff multiplier 1, so each retry also waits 1000 ms:
            // up to four attempts per URL before the error listener runs.
            req.setRetryPolicy(new DefaultRetryPolicy(1000, 3, 1));
            MySingleton.getInstance(mActivity).addToRequestQueue(req);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Called from the Volley response listener, which runs on the main thread, so views and the
     * adapter are touched directly.
     */
    private void fillAdapter(JSONArray productArray) {

        getView().findViewById(R.id.progressBar).setVisibility(View.GONE);
        productAdapter.setLoading( false );
        RecyclerView list = getView().findViewById(R.id.favorites_recycler_view);
        if (productArray.length() == 0) {
            list.setVisibility(View.GONE);
            ViewStub stub = getView().findViewById(R.id.no_result);
            if (stub != null) {
                stub.inflate();
            } else {
                getView().findViewById(R.id.layout_no_result).setVisibility(View.VISIBLE);
            }
        } else {
            // layout_no_result exists only once the stub has been inflated, hence the null check.
            if (getView().findViewById(R.id.layout_no_result) != null)
                getView().findViewById(R.id.layout_no_result).setVisibility(View.GONE);

            list.setVisibility(View.VISIBLE);
            Utils.log("json array: " + productArray);
            final Product[] listData = gson.fromJson(productArray.toString(), Product[].class);
            products.addAll(Arrays.asList(listData));
            // Example: the list is empty and the array has 5 items, so after addAll the size is 5
            // and the inserted range is start 0, count 5. This holds as long as Gson yields one
            // Product per array element.
            productAdapter.notifyItemRangeInserted(products.size() - productArray.length(), productArray.length());
        }
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);

        // The menu goes onto the toolbar itself: whatever items it held are cleared and menu_empty
        // is inflated in their place.
        Toolbar toolbar = (Toolbar) getView().findViewById(R.id.toolbar);
        toolbar.getMenu().clear();
        toolbar.inflateMenu(R.menu.menu_empty);

    }
}
