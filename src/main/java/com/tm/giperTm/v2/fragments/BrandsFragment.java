/*
 * Shows a searchable, paged list of brands fetched from the server. getBrands requests pages of
 * max items with lang, max, offset and an optional mask, and generateBrands parses each page with
 * Gson into the brands list that BrandsAdapter displays. The adapter's load-more callback drives
 * loadMoreBrands, which appends a null loading row and asks for the next offset until a short page
 * sets isLastPage. Submitting a search clears the list and restarts from offset 0. Every request
 * is tagged with this fragment so onDetach can cancel it.
 */
package com.tm.giperTm.v2.fragments;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.appcompat.widget.SearchView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.toolbox.StringRequest;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.tm.giperTm.R;
import com.tm.giperTm.adapters.BrandsAdapter;
import com.tm.giperTm.models.Brand;
import com.tm.giperTm.utils.MySingleton;
import com.tm.giperTm.utils.Utils;
import com.yariksoffice.lingver.Lingver;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class BrandsFragment extends Fragment implements SearchView.OnQueryTextListener {

    private Gson gson;
    /**
     * Shared with BrandsAdapter, where a null entry stands for the loading row. initRecyclerView
     * replaces this list, so the list and the adapter must be rebuilt together.
     */
    private ArrayList<Brand> brands = new ArrayList<>();
    private BrandsAdapter brandsAdapter;
    private Context mActivity;
    /**
     * Search text sent to the server. It is null until the first submit, and it is sent only when
     * longer than one character.
     */
    private String mask;
    /**
     * Page size. A page with fewer items than this marks the end: 30 items returned for a
     * requested 50 set isLastPage.
     */
    private int max = 50;
    /**
     * Once set, it stops further load-more requests. Only a new search resets it.
     */
    private boolean isLastPage = false;

    public BrandsFragment() {
        // Required empty public constructor
    }

    public static BrandsFragment newInstance() {
        return new BrandsFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        gson = new GsonBuilder().create();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_brands, container, false);
    }


    @Override
    public void onResume() {
        super.onResume();
        // The list is built only while it is empty, so coming back to the fragment keeps the pages
        // already loaded instead of fetching them again.
        if (brands.size()==0)
            initRecyclerView(getView());
    }

    /**
     * changeUrl allows one fallback. On an error while a connection exists, the same page is
     * requested from the server Utils.getAvailableServerUrl picks for the failed base, with
     * changeUrl false, so a second failure goes to the error display.
     */
    private void getBrands(String baseUrl, boolean changeUrl, int offset) {
        String url = baseUrl + getString(R.string.brandsUrl);
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("lang", Lingver.getInstance().getLanguage());
        params.put("max", String.valueOf(max));
        params.put("offset", String.valueOf(offset));
        // A one-character query is not sent, so the server answers it as an unfiltered request.
        if (mask!=null&&mask.length()>1)
            params.put("mask", mask);
        try {
            String urlParams = Utils.getParamsDataString(params);
            Utils.log("brands url: " + url + urlParams);
            StringRequest request = new StringRequest(Request.Method.GET, url + urlParams,
                    response -> {
                        try {
                            // The body must be an object holding a data array. Any parse error is
                            // only printed.
                            JSONObject jsonObject = Utils.getJsonFromString(response);
                            JSONArray responseData = jsonObject.getJSONArray("data");
                            generateBrands(responseData);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    },
                    error -> {
                        error.printStackTrace();
                        boolean errorShowed = false;
                        if (changeUrl&&Utils.isNetworkConnected()) {
                            getBrands(Utils.getAvailableServerUrl(baseUrl), false, offset);
                        } else {
                            // A failed page gives up its spinner or its loading row, so scrolling
                            // can ask again.
                            getView().findViewById(R.id.progressBar).setVisibility(View.GONE);
                            if (!brands.isEmpty() && brands.get(brands.size() - 1) == null) {
                                brands.remove(brands.size() - 1);
                                brandsAdapter.notifyItemRemoved(brands.size());
                            }
                            brandsAdapter.setLoading(false);
                            // The server's message is shown when it sent a body. Else a failed
                            // first page tells of the missing connection.
                            if (error.networkResponse != null && error.networkResponse.data != null) {
                                String errorString = new String(error.networkResponse.data);
                                try {
                                    JSONObject messageObject = new JSONObject(errorString);
                                    if (messageObject.has("error")) {
                                        String message = messageObject.getString("error");
                                        Toast.makeText(mActivity, Html.fromHtml(message),
                                                Toast.LENGTH_LONG).show();
                                        errorShowed = true;
                                    }
                                } catch (JSONException e) {
                                    e.printStackTrace();

                                }
                                if (!errorShowed)
                                    Toast.makeText(mActivity, getString(R.string.common_error),
                                            Toast.LENGTH_LONG).show();
                            } else if (offset == 0) {
                                Toast.makeText(mActivity, getString(R.string.no_internet_connection_message),
                                        Toast.LENGTH_LONG).show();
                            }
                        }
                    });

            // Volley retries a timed-out request up to 2 times before the error callback runs, and
            // that callback may then try another server.
            request.setRetryPolicy(new DefaultRetryPolicy(DefaultRetryPolicy.DEFAULT_TIMEOUT_MS,
                    2, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));

            // The tag lets onDetach cancel all of this fragment's pending requests in one call.
            request.setTag(this);

            MySingleton.getInstance(mActivity).addToRequestQueue(request);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Appends one fetched page. The last element is taken to be the null loading row from
     * loadMoreBrands. It is dropped only when more than two items are present. Example: 51 items
     * (50 plus null) lose index 50, and position 50 is reported as removed.
     */
    private void generateBrands(JSONArray responseData) {
        if (brands.size() > 2) {
            brands.remove(brands.size() - 1);
            brandsAdapter.notifyItemRemoved(brands.size());
        }
        // Gson maps the data array onto Brand objects, so the inserted range reported below has
        // the same length as the JSON array.
        Brand[] brandsArray = gson.fromJson(responseData.toString(), Brand[].class);
        int prevSize = brands.size();
        brands.addAll(Arrays.asList(brandsArray));
        brandsAdapter.notifyItemRangeInserted(prevSize, responseData.length());
        getView().findViewById(R.id.progressBar).setVisibility(View.GONE);
        brandsAdapter.setLoading(false);
        if (responseData.length()<max) isLastPage = true;
    }

    private void initRecyclerView(View view) {
        // Without a view there is nothing to bind to, so nothing is built.
        if (view == null)
            return;
        SearchView searchView = view.findViewById(R.id.searchView);
        searchView.setOnQueryTextListener(this);
        // A fresh list, so the new adapter below starts empty.
        brands = new ArrayList<>();
        RecyclerView recyclerView = view.findViewById(R.id.recycler_view);
        recyclerView.setHasFixedSize(true);

        brandsAdapter = new BrandsAdapter(mActivity, brands, recyclerView);
        brandsAdapter.setOnLoadMoreListener(offset -> {

            // After a short page has arrived, reaching the end of the list asks for nothing more.
            if (!isLastPage) {
                // Posting runs loadMoreBrands on a later pass of the main message queue instead of
                // inside the adapter's callback.
                recyclerView.post(() -> loadMoreBrands(offset));
            }
        });
        recyclerView.setAdapter(brandsAdapter);

        // The first page is fetched 100 ms later through a Handler on the current thread, starting
        // at offset 0 with one server fallback allowed.
        new Handler().postDelayed(() -> getBrands(Utils.getAvailableServerUrl(null), true, 0), 100);
    }

    private void loadMoreBrands(int offset) {
        // Offset 0 is the first page, which initRecyclerView and onQueryTextSubmit fetch
        // themselves, so it is ignored here.
        if (offset > 0) {
            brandsAdapter.setLoading(true);
            // The null entry is the loading row. Either generateBrands or the error branch of
            // getBrands takes it out again.
            brands.add(null);
            brandsAdapter.notifyItemRangeInserted(offset, 1);

            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    getBrands(Utils.getAvailableServerUrl(null), true, offset);
                }
            }, 100);
        }
    }

    @Override
    public void onAttach(Context mActivity) {
        super.onAttach(mActivity);
        this.mActivity = mActivity;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Requests still in flight would answer a detached fragment.
        MySingleton.getInstance(mActivity).getRequestQueue().cancelAll(this);
        this.mActivity = null;
    }

    /**
     * Clears the list in place so the adapter stays bound to it, then pages again from the first
     * page with the new mask. Returning false lets the SearchView run its default handling.
     */
    @Override
    public boolean onQueryTextSubmit(String query) {
        mask = query;
        isLastPage = false;
        getView().findViewById(R.id.progressBar).setVisibility(View.VISIBLE);
        brands.clear();
        brandsAdapter.notifyDataSetChanged();
        getBrands(Utils.getAvailableServerUrl(null), true, 0);
        return false;
    }

    @Override
    public boolean onQueryTextChange(String newText) {
        return false;
    }


}
