/*
 * Shows the home dashboard: a vertical list of product groups whose structure comes from the
 * server, plus a search bar that opens SearchActivity. The request starts in onCreate, before the
 * view exists, so the response handler waits 200 ms if getView is still null.
 * generateDashboardItems parses the array with Gson and hands it to MainVerticalAdapter along with
 * this fragment, and loadedAtLeastOneRow hides the spinner and shows the list. On a final failure
 * a no-internet view appears, and tapping it requests the structure again.
 */
package com.tm.giperTm.v2.fragments;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.ProgressBar;

import androidx.fragment.app.Fragment;
import androidx.preference.PreferenceManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.toolbox.StringRequest;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.tm.giperTm.GiperApplication;
import com.tm.giperTm.R;
import com.tm.giperTm.activities.SearchActivity;
import com.tm.giperTm.utils.MySingleton;
import com.tm.giperTm.utils.PrefetchLinearLayoutManager;
import com.tm.giperTm.utils.Utils;
import com.tm.giperTm.v2.adapters.MainVerticalAdapter;
import com.tm.giperTm.v2.models.DashboardItemVertical;
import com.yariksoffice.lingver.Lingver;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;

public class DashboardFragment extends Fragment implements View.OnClickListener {
    private Context mActivity;
    private Gson gson;
    /**
     * The inflated no-internet view. It stays null until the first failure inflates the stub.
     */
    private View no_internet;

    public DashboardFragment() {
        // Required empty public constructor
    }

    public static DashboardFragment newInstance(String param1, String param2) {
        return new DashboardFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        gson = new GsonBuilder().create();
        // Runs before onCreateView. onAttach has already stored mActivity, which the request needs
        // for the device id and preferences.
        getStructure(Utils.getAvailableServerUrl(null), true); // start from server
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_dashboard, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initViews(view);
    }

    private void initViews(View view) {
        view.findViewById(R.id.search_btn).setOnClickListener(this);
        view.findViewById(R.id.search_text).setOnClickListener(this);
    }

    // get dashboard structure
    private void getStructure(String baseUrl, boolean changeUrl) {
        String url = baseUrl + getString(R.string.productsGroupUrl);
        HashMap<String, String> params = new HashMap<>();
        params.put("lang", Lingver.getInstance().getLanguage());
        params.put("devId", Utils.getDeviceId(mActivity));
        params.put("appVersion", GiperApplication.getAppVersion());
        params.put("appType", "android");
        Utils.log("request structure time is: "+new Date().getSeconds());
        try {
            String urlParams = Utils.getParamsDataString(params);
            // Read inside getHeaders, which Volley calls when it sends the request.
            SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(mActivity);
            Utils.log("url params featured: " + url + urlParams);
            StringRequest request = new StringRequest(Request.Method.GET, url + urlParams,
                    response -> {
                        try {
                            Utils.log("response structure: " + response+" time is: "+new Date().getSeconds());
                            JSONArray jsonArray = Utils.getJsonArrayFromString(response);
                            // generate grids
                            if (getView() == null) {
                                // The view may not exist yet because the request started in
                                // onCreate, so the build is tried once more 200 ms later.
                                new Handler().postDelayed(()-> generateDashboardItems(jsonArray),200);
                            } else {
                                generateDashboardItems(jsonArray);
                            }

                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    },
                    error -> {
                        error.printStackTrace();
                        if (changeUrl&&Utils.isNetworkConnected()) {
                            getStructure(Utils.getAvailableServerUrl(baseUrl), false);
                        } else {
                            noInternet();
                        }
                    }) {
                @Override
                public Map<String, String> getHeaders() {
                    Map<String, String> headers = new HashMap<>();
                    if (sharedPreferences.getString("username", null) != null) {
                        String access_token = sharedPreferences.getString("token_type", "") + " "
                                + sharedPreferences.getString("access_token", "");
                        headers.put("authorization", access_token);
                    }
                    return headers;
                }
            };
            // tag the request
            request.setTag(this);
            // Volley retries a timed-out request up to 3 times before the error callback runs.
            request.setRetryPolicy(new DefaultRetryPolicy(DefaultRetryPolicy.DEFAULT_TIMEOUT_MS,
                    3, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
            MySingleton.getInstance(mActivity).addToRequestQueue(request);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Public, so code holding this fragment can report that a row has loaded. After 200 ms it
     * hides the spinner and makes the list fully opaque, and it does nothing if the view is gone
     * by then.
     */
    public void loadedAtLeastOneRow() {
        Handler handler = new Handler();
        Utils.log("loadedAtLeastOneRow time is: "+new Date().getSeconds());
        final Runnable r = () -> {
            if (getView() != null) {
                getView().findViewById(R.id.progressBar).setVisibility(View.GONE);
                getView().findViewById(R.id.featuredGroupRecyclerView).setAlpha(1f);
            }
        };
        handler.postDelayed(r, 200);
    }

    private void generateDashboardItems(JSONArray responseData) {
        try {
            // Any exception in parsing or building the list is caught and printed.
            DashboardItemVertical[] categories = gson.fromJson(responseData.toString(), DashboardItemVertical[].class);
            final ArrayList<DashboardItemVertical> list = new ArrayList<>(Arrays.asList(categories));

            final RecyclerView recyclerView = getView().findViewById(R.id.featuredGroupRecyclerView);
            // Nested scrolling is turned off, and five off-screen rows stay built, so rows
            // scrolled back into view need no new binding.
            recyclerView.setNestedScrollingEnabled(false);
            PrefetchLinearLayoutManager linearLayoutManager = new PrefetchLinearLayoutManager(mActivity);
            linearLayoutManager.setOrientation(RecyclerView.VERTICAL);
            recyclerView.setLayoutManager(linearLayoutManager);
            recyclerView.setHasFixedSize(true);
            recyclerView.setItemViewCacheSize(5);
            // The adapter receives this fragment, which gives it access to loadedAtLeastOneRow.
            MainVerticalAdapter adapter = new MainVerticalAdapter(mActivity, list,this);
            recyclerView.setAdapter(adapter);
            Utils.log("generated structure time is: "+new Date().getSeconds());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void noInternet() {
        View view = getView();
        if (view == null) return;
        ProgressBar progressBar = view.findViewById(R.id.progressBar);
        if (progressBar != null) progressBar.setVisibility(View.GONE);
        // Inflating replaces the ViewStub with its layout. From the second failure on the stub is
        // no longer found, so the saved no_internet view is shown again.
        ViewStub viewStub = view.findViewById(R.id.no_internet);
        if (viewStub != null) {
            no_internet = viewStub.inflate();
            no_internet.setOnClickListener(this);
        } else no_internet.setVisibility(View.VISIBLE);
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

    @Override
    public void onClick(View view) {
        if (view.getId()==R.id.search_btn||view.getId()==R.id.search_text) {
            Intent intent = new Intent(mActivity, SearchActivity.class);
            startActivity(intent);
        }
        // After inflation the no-internet view has its own id. Tapping it hides the view, shows
        // the spinner and restarts the request with a server fallback allowed.
        if (no_internet!=null&&view.getId()==no_internet.getId()) {
            getView().findViewById(R.id.progressBar).setVisibility(View.VISIBLE);
            no_internet.setVisibility(View.GONE);
            getStructure(Utils.getAvailableServerUrl(null), true);
        }
    }
}
