/*
 * Shows a paged, searchable list of merchant stores loaded from the server. getMerchantStores asks
 * for `max` items at a given offset; generateStores appends the parsed MerchantStore objects and
 * marks the last page when a page comes back short. While a later page loads, a null entry at the
 * end of `stores` serves as the adapter's loading row and is removed when the page arrives or
 * fails. Submitting a search stores the text in `mask`, empties the list and restarts from offset
 * 0. The list is built on the first onResume with no stores, and onDetach cancels requests still
 * queued under this fragment.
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
import com.tm.giperTm.adapters.MerchantStoresAdapter;
import com.tm.giperTm.models.MerchantStore;
import com.tm.giperTm.utils.MySingleton;
import com.tm.giperTm.utils.Utils;
import com.yariksoffice.lingver.Lingver;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class StoresFragment extends Fragment implements SearchView.OnQueryTextListener {

    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    private String mParam1;
    private String mParam2;

    private Context mActivity;
    /**
     * Search text from onQueryTextSubmit; it is sent only when longer than one character.
     */
    private String mask;

    private ArrayList<MerchantStore> stores = new ArrayList<>();
    private Gson gson;
    private MerchantStoresAdapter adapter;
    /**
     * Page size; also the threshold below which a page counts as the last one.
     */
    private int max = 20;
    /**
     * Set by a short page and cleared by a new search; while true, load-more requests are not
     * started.
     */
    private boolean isLastPage = false;

    public StoresFragment() {
        // Required empty public constructor
    }


    public static StoresFragment newInstance(String param1, String param2) {
        StoresFragment fragment = new StoresFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }

        // Maps each JSON array page straight to MerchantStore[] in generateStores.
        gson = new GsonBuilder().create();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        return inflater.inflate(R.layout.fragment_stores, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Building only when the list is empty keeps loaded stores when the user returns to the
        // fragment; if the first load left nothing, the next resume rebuilds and fetches again.
        if (stores.size() == 0) {
            initRecyclerView(getView());
        }
    }

    /**
     * Query holds lang, max, offset and the optional mask; offset 40 with max 20 asks for the
     * stores after the first 40. The retry flag allows one more call on another base URL, keeping
     * the same offset.
     */
    private void getMerchantStores(final String url, final boolean retry, int offset) {
        String uri = url + getString(R.string.merchantStoresUrl);
        final HashMap<String, String> data_map = new HashMap<>();
        data_map.put("lang", Lingver.getInstance().getLanguage());
        data_map.put("max", String.valueOf(max));
        data_map.put("offset", String.valueOf(offset));
        // A single character such as "a" sends no mask, so the full list is returned; "ab" is
        // sent.
        if (mask != null && mask.length() > 1) {
            data_map.put("mask", mask);
        }

        try {
            String params = Utils.getParamsDataString(data_map);
            Utils.log("stores url: " + uri + params);
            StringRequest mStringRequest = new StringRequest(Request.Method.GET, uri + params, response -> {
                try {

                    // The response must be a top-level JSON array; any parse failure is only
                    // printed and leaves the list unchanged.
                    JSONArray array = Utils.getJsonArrayFromString(response);
                    generateStores(array);

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }, error -> {
                error.printStackTrace();
                boolean error_processed = false;
                // Example: page 20 fails while connected, so the same offset is requested from the
                // next available URL with retry false; a second failure takes the cleanup branch.
                if (retry && Utils.isNetworkConnected()) {
                    String urlRefresh = Utils.getAvailableServerUrl(url);
                    getMerchantStores(urlRefresh, false, offset);
                } else {
                    // A failed page gives up its spinner or its loading row, so scrolling can ask
                    // again.
                    getView().findViewById(R.id.progressBar).setVisibility(View.GONE);
                    if (!stores.isEmpty() && stores.get(stores.size() - 1) == null) {
                        stores.remove(stores.size() - 1);
                        adapter.notifyItemRemoved(stores.size());
                    }
                    adapter.setLoading(false);
                    // A JSON body with "error" is shown as is; any other body shows common_error.
                    // With no body, only a failed first page shows the no-connection toast, while
                    // later pages fail quietly after losing their loading row.
                    if (error.networkResponse != null && error.networkResponse.data != null) {
                        String responseBody = null;

                        responseBody = new String(error.networkResponse.data);


                        try {
                            JSONObject data = new JSONObject(responseBody);
                            if (data.has("error")) {
                                error_processed = true;
                                Toast.makeText(mActivity, Html.fromHtml(data.getString("error")), Toast.LENGTH_LONG).show();
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }


                        if (!error_processed) {
                            Toast.makeText(mActivity, getString(R.string.common_error), Toast.LENGTH_LONG).show();
                        }
                    } else if (offset == 0) {
                        Toast.makeText(mActivity, getString(R.string.no_internet_connection_message), Toast.LENGTH_LONG).show();
                    }
                }

            });
            // Volley's default timeout doubles on each retry (t + t × 1.0), with up to 2 retries.
            mStringRequest.setRetryPolicy(new DefaultRetryPolicy(DefaultRetryPolicy.DEFAULT_TIMEOUT_MS, 2, 1.0f));
            mStringRequest.setTag(this);
            MySingleton.getInstance(mActivity).addToRequestQueue(mStringRequest);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Appends one page. It first removes the last item, which is the null loading row added by
     * loadMoreStores, but only when the list holds more than two items.
     */
    private void generateStores(JSONArray array) {
        if (stores.size() > 2) {
            stores.remove(stores.size() - 1);
            adapter.notifyItemRemoved(stores.size());
        }
        MerchantStore[] local_stores = gson.fromJson(array.toString(), MerchantStore[].class);
        // start_pos is the first new index: with 20 stores and a page of 20, items 20 to 39 are
        // reported as inserted.
        int start_pos = stores.size();
        stores.addAll(Arrays.asList(local_stores));
        adapter.notifyItemRangeInserted(start_pos, array.length());
        getView().findViewById(R.id.progressBar).setVisibility(View.GONE);

        adapter.setLoading(false);

        // A page of 7 marks the end; a full page of exactly 20 does not, so the next load-more
        // receives an empty array before paging stops.
        if (array.length() < max) {

            isLastPage = true;
        }
    }

    private void initRecyclerView(View view) {

        // Called with getView(), which can be null; nothing is built then.
        if (view == null)
            return;

        SearchView searchView = view.findViewById(R.id.searchView);
        searchView.setOnQueryTextListener(this);
        // A fresh list is created for each build, and the adapter gets this instance, so later
        // additions and removals on `stores` are the ones it shows.
        stores = new ArrayList<>();
        RecyclerView recyclerView = view.findViewById(R.id.recycler_view);
        recyclerView.setHasFixedSize(true);
        adapter = new MerchantStoresAdapter(mActivity, stores, recyclerView);
        // The offset comes from the adapter's load-more callback. Posting to the RecyclerView
        // defers the placeholder insertion past the current scroll callback, where RecyclerView
        // rejects adapter change notifications.
        adapter.setOnLoadMoreListener(offset -> {
            if (!isLastPage) {
                recyclerView.post(() -> loadMoreStores(offset));
            }
        });
        recyclerView.setAdapter(adapter);
        // The first page, offset 0, is requested 100 ms after the adapter is attached.
        new Handler().postDelayed(() -> getMerchantStores(Utils.getAvailableServerUrl(null), true, 0), 100);
    }


    private void loadMoreStores(int offset) {
        // Offset 0 is skipped here because the first page comes from initRecyclerView or a search.
        // The null placeholder is reported at position offset, which must equal the current list
        // size.
        if (offset > 0) {
            adapter.setLoading(true);
            stores.add(null);
            adapter.notifyItemRangeInserted(offset, 1);
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    getMerchantStores(Utils.getAvailableServerUrl(null), true, offset);
                }
            }, 100);
        }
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

    /**
     * Resets the search state and clears the list in place, so the adapter keeps the same
     * instance, then loads the first page with the spinner shown. Returning false keeps the
     * SearchView's default submit handling.
     */
    @Override
    public boolean onQueryTextSubmit(String query) {
        mask = query;
        isLastPage = false;
        getView().findViewById(R.id.progressBar).setVisibility(View.VISIBLE);
        stores.clear();
        adapter.notifyDataSetChanged();
        getMerchantStores(Utils.getAvailableServerUrl(null), true, 0);
        return false;
    }

    @Override
    public boolean onQueryTextChange(String newText) {

        // Typing does not filter; a new request starts only on submit.
        return false;
    }
}
