/*
 * Loads one store's details from the server for the store id passed in the launching intent and
 * lists them by group in a RecyclerView. onCreate starts getStoreDetails. Its response goes to
 * showStoreDetails, which flattens the JSON groups into storeInfoAttributes and then calls
 * initRecyclerView to attach the adapter and hide the progress bar. A failed request is retried
 * once on the server URL that Utils.getAvailableServerUrl picks; a second failure, or no
 * connection, shows the no-internet view, and tapping it starts the load again. The request is
 * tagged with the activity so onDestroy can cancel it.
 */
package com.tm.giperTm.activities;

import android.os.Bundle;
import android.text.Html;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewStub;
import android.widget.ProgressBar;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.toolbox.StringRequest;
import com.tm.giperTm.R;
import com.tm.giperTm.adapters.StoreInfoAdapter;
import com.tm.giperTm.models.StoreInfoAttribute;
import com.tm.giperTm.utils.MySingleton;
import com.tm.giperTm.utils.Utils;
import com.yariksoffice.lingver.Lingver;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MerchantStoreDetailActivity extends AppCompatActivity {

    private String storeId;
    /**
     * Filled by showStoreDetails: a header entry for each group, each followed by that group's
     * item entries, in the order the server sent them.
     */
    private ArrayList<StoreInfoAttribute> storeInfoAttributes = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_merchant_store_detail);
        //noinspection ConstantConditions
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            // The title stays empty until showStoreDetails sets it to the store name from the
            // response.
            setTitle(null);
        }

        storeId = getIntent().getStringExtra("storeId");
        // Passing null asks Utils for a server URL with no failed one to avoid; true allows one
        // switch to another server on error.
        getStoreDetails(Utils.getAvailableServerUrl(null), true);
    }

    private void getStoreDetails(String serverUrl, boolean autoSwitchServer) {
        // Example: storeId 42 gives serverUrl + storeDetailUrl + "/42", and the string Utils
        // builds from params is appended to that.
        String url = serverUrl + getString(R.string.storeDetailUrl) + "/" + storeId;
        HashMap<String, String> params = new HashMap<>();
        params.put("lang", Lingver.getInstance().getLanguage());
        try {
            String url2 = Utils.getParamsDataString(params);
            StringRequest storeDetailsRequest = new StringRequest(Request.Method.GET, url + url2,
                    response -> {
                        try {
                            // Errors here are only printed; initRecyclerView is then never
                            // reached, so the progress bar stays visible.
                            showStoreDetails(Utils.getJsonFromString(response));
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }, error -> {
                error.printStackTrace();
                // Only a first failure with a network present retries, on the server chosen from
                // the failed URL; the retry passes false, so a second failure ends in noInternet
                // instead of repeating.
                if (autoSwitchServer && Utils.isNetworkConnected())
                    getStoreDetails(Utils.getAvailableServerUrl(serverUrl), false);
                else
                    noInternet();
            });

            storeDetailsRequest.setTag(this);
            // The multiplier of 1.0 doubles the timeout on each of the 3 retries.
            storeDetailsRequest.setRetryPolicy(new DefaultRetryPolicy(DefaultRetryPolicy.DEFAULT_TIMEOUT_MS, 3, 1.0f));

            MySingleton.getInstance(this).addToRequestQueue(storeDetailsRequest);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void showStoreDetails(JSONObject jsonDetails) {
        try {
            JSONArray infoGroups = jsonDetails.getJSONArray("infoGroups");
            storeInfoAttributes = new ArrayList<>();
            setTitle(jsonDetails.getString("name"));
            // Example: groups with 2 and 1 items give five entries: header, item, item, header,
            // item. A missing key throws JSONException, which leaves the list partly filled and
            // the RecyclerView without an adapter.
            for (int i = 0; i < infoGroups.length(); i++) {
                JSONObject infoGroup = infoGroups.getJSONObject(i);
                StoreInfoAttribute attribute = new StoreInfoAttribute();
                attribute.setGroup(true);
                attribute.setName(infoGroup.getString("name"));
                storeInfoAttributes.add(attribute);

                JSONArray infoGroupItems = infoGroup.getJSONArray("items");
                for (int j = 0; j < infoGroupItems.length(); j++) {
                    JSONObject infoGroupItem = infoGroupItems.getJSONObject(j);
                    StoreInfoAttribute infoAttribute = new StoreInfoAttribute();
                    infoAttribute.setGroup(false);
                    infoAttribute.setType(infoGroupItem.getString("type"));
                    // displayVal arrives as HTML and is rendered to styled text, while val keeps
                    // the raw value next to it.
                    infoAttribute.setDisplayVal(Html.fromHtml(infoGroupItem.getString("displayVal")));
                    infoAttribute.setVal(infoGroupItem.getString("val"));
                    storeInfoAttributes.add(infoAttribute);
                }
            }
            initRecyclerView();
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    private void initRecyclerView() {
        RecyclerView recyclerView = findViewById(R.id.attributes_recyclerview);
        StoreInfoAdapter adapter = new StoreInfoAdapter(this, storeInfoAttributes);
        recyclerView.setHasFixedSize(true);
        recyclerView.setAdapter(adapter);
        // The progress bar is hidden only here, so it stays up until a response has been parsed in
        // full.
        findViewById(R.id.progressBar).setVisibility(View.GONE);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            // The up arrow closes this screen and returns to the previous one.
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels the queued request tagged with this activity, so its callback cannot run against
        // a destroyed activity.
        MySingleton.getInstance(this).getRequestQueue().cancelAll(this);
    }

    private View no_internet;

    private void noInternet() {
        ProgressBar progressBar = findViewById(R.id.progressBar);
        if (progressBar != null)
            progressBar.setVisibility(View.GONE);
        // A ViewStub can be inflated only once, so the stub is found only before the first
        // inflation; on later failures the else branch shows the view kept in no_internet.
        ViewStub viewStub = findViewById(R.id.no_internet);
        if (viewStub != null) {
            no_internet = viewStub.inflate();
            no_internet.setOnClickListener(view -> {
                if (progressBar != null)
                    progressBar.setVisibility(View.VISIBLE);
                no_internet.setVisibility(View.GONE);
                // A tap hides the message, shows progress again and reloads from the default
                // server with one server switch allowed.
                getStoreDetails(Utils.getAvailableServerUrl(null), true);
            });
        } else
            no_internet.setVisibility(View.VISIBLE);
    }
}
