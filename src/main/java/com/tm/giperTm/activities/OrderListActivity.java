/*
 * Shows the orders requested for this device's id in a pull-to-refresh list. onCreate and
 * onRefresh both call getOrders, which sends a GET carrying the language and device id as query
 * parameters, plus an authorization header built from stored token preferences. A successful
 * response is parsed with Gson into Order objects, which are appended to the list the OrderAdapter
 * was built with. A failure shows a no-internet view; clicking it retries with isTry2 set, which
 * allows one fallback to another server URL. Requests are tagged with the activity, so onDestroy
 * cancels any still pending.
 */
package com.tm.giperTm.activities;

import android.content.SharedPreferences;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewStub;
import android.widget.ProgressBar;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.preference.PreferenceManager;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.toolbox.StringRequest;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.tm.giperTm.R;
import com.tm.giperTm.adapters.OrderAdapter;
import com.tm.giperTm.models.Order;
import com.tm.giperTm.utils.MySingleton;
import com.tm.giperTm.utils.Utils;
import com.yariksoffice.lingver.Lingver;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;

public class OrderListActivity extends AppCompatActivity implements SwipeRefreshLayout.OnRefreshListener {
    /**
     * The adapter is constructed with this list, and the activity only changes it in place (clear,
     * addAll) before calling notifyDataSetChanged.
     */
    private ArrayList<Order> orders = new ArrayList<>();
    private OrderAdapter adapter;
    /**
     * Stays null until noInternet first inflates the ViewStub.
     */
    private View no_internet;
    private Gson gson;
    private SwipeRefreshLayout refreshLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_list);
        gson = new GsonBuilder().create();
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setTitle(getString(R.string.orders));
        }
        refreshLayout = findViewById(R.id.order_refreshlayout);
        refreshLayout.setOnRefreshListener(this);
        refreshLayout.setColorSchemeColors(ContextCompat.getColor(this, R.color.colorPrimary),
                ContextCompat.getColor(this, R.color.red_700),
                ContextCompat.getColor(this, R.color.green_700),
                ContextCompat.getColor(this, R.color.purple_700));
        initRecyclerView();
        // The first load passes isTry2 false, so an error goes straight to the no-internet view
        // with no server fallback.
        getOrders(Utils.getAvailableServerUrl(null), false);
    }

    @Override
    public void onRefresh() {
        refreshLayout.setRefreshing(true);
        // The list is cleared first because setData appends; without this a refresh would
        // duplicate every order.
        orders.clear();
        adapter.notifyDataSetChanged();
        getOrders(Utils.getAvailableServerUrl(null), false);
    }

    private void initRecyclerView() {
        adapter = new OrderAdapter(this, orders);
        RecyclerView recyclerView = findViewById(R.id.ordersRecyclerView);
        recyclerView.setHasFixedSize(true);
        DividerItemDecoration dividerDecoration = new DividerItemDecoration(
                recyclerView.getContext(),
                DividerItemDecoration.VERTICAL);
        Drawable drawable = ContextCompat.getDrawable(this, R.drawable.item_divider);
        dividerDecoration.setDrawable(drawable);
        recyclerView.addItemDecoration(dividerDecoration);
        recyclerView.setAdapter(adapter);
    }

    private void setData(JSONArray jsonArray) {
        // If the response is not a JSON array of orders, the exception reaches the response
        // listener's catch, which shows the no-internet view.
        Order[] temp = gson.fromJson(jsonArray.toString(), Order[].class);
        orders.addAll(Arrays.asList(temp));
        adapter.notifyDataSetChanged();
        findViewById(R.id.progressBar).setVisibility(View.GONE);
        refreshLayout.setRefreshing(false);
    }

    /**
     * When isTry2 is true and the network is up, an error retries once against
     * Utils.getAvailableServerUrl(serverUrl) with isTry2 false, so there is at most one fallback
     * per attempt.
     */
    private void getOrders(String serverUrl, boolean isTry2) {
        String url = serverUrl + getString(R.string.orderUrl);
        Map<String, String> jsonData = new HashMap<>();
        jsonData.put("lang", Lingver.getInstance().getLanguage());
        jsonData.put("owner", Utils.getDeviceId(this));
        try {
            String jsonStr = Utils.getParamsDataString(jsonData);
            StringRequest jsonRequest = new StringRequest(Request.Method.GET,
                    url+jsonStr,
                    response -> {
                        try {
                            Utils.log("response orders: "+response);
                            setData(Utils.getJsonArrayFromString(response));
                        } catch (Exception e) {
                            e.printStackTrace();
                            noInternet();
                        }
                    }, error -> {
                error.printStackTrace();
                if (isTry2 && Utils.isNetworkConnected()) {
                    getOrders(Utils.getAvailableServerUrl(serverUrl), false);
                } else {
                    noInternet();
                }
                // Cookies are cleared on an auth failure after the retry or no-internet handling
                // has already run.
                if (error instanceof AuthFailureError) {
                    Utils.clearCookies(this);
                }
            }) {
                @Override
                public Map<String, String> getHeaders() {
                    Map<String, String> headers = new HashMap<>();
                    SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(OrderListActivity.this);
                    // The header is sent only when all three keys are stored, and its value is the
                    // token type, a space, then the access token.
                    if (sp.contains("username") && sp.contains("access_token") && sp.contains("token_type")) {
                        headers.put("authorization", sp.getString("token_type", "") + " " + sp.getString("access_token", ""));
                    }
                    return headers;
                }
            };
            // The tag lets onDestroy cancel this request with cancelAll(this).
            jsonRequest.setTag(this);
            // The arguments are Volley's default initial timeout, up to 3 retries and a backoff
            // multiplier of 1, which doubles the timeout on each retry.
            jsonRequest.setRetryPolicy(new DefaultRetryPolicy(DefaultRetryPolicy.DEFAULT_TIMEOUT_MS, 3, 1f));
            MySingleton.getInstance(this).addToRequestQueue(jsonRequest);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void noInternet() {
        ProgressBar progressBar = findViewById(R.id.progressBar);
        if (progressBar != null) {
            progressBar.setVisibility(View.GONE);
        }
        // On the first failure the stub is inflated and given a retry click handler. Later calls
        // find no stub and show the view that was already inflated.
        ViewStub vs = findViewById(R.id.no_internet);
        if (vs != null) {
            no_internet = vs.inflate();
            no_internet.setOnClickListener(view -> {
                findViewById(R.id.progressBar).setVisibility(View.VISIBLE);
                no_internet.setVisibility(View.GONE);
                // The retry passes isTry2 true, so a second failure may switch to a fallback
                // server.
                getOrders(Utils.getAvailableServerUrl(null), true);
            });
        } else {
            no_internet.setVisibility(View.VISIBLE);
        }
        // Stops the spinner for a failed pull-to-refresh as well.
        refreshLayout.setRefreshing(false);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        MySingleton.getInstance(this).getRequestQueue().cancelAll(this);
    }
}
