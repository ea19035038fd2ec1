/*
 * Shows one order, picked by the orderId intent extra, and lets the user clone a delivered order
 * into the cart or cancel it with a reason. onCreate wires up the reorder button and starts
 * getOrderDetails. Gson maps the response into the order field, which is bound to the layout and
 * listed by child order; later actions read that field. reOrder and getOrderDetails retry once on
 * another server before giving up, while cancelOrder posts once and reloads the details on
 * success. Each request is tagged so onDestroy can cancel it.
 */
package com.tm.giperTm.activities;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.Gravity;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.view.Window;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatButton;
import androidx.databinding.DataBindingUtil;
import androidx.preference.PreferenceManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.StringRequest;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.tm.giperTm.R;
import com.tm.giperTm.adapters.ChildOrderItemAdapter;
import com.tm.giperTm.databinding.ActivityOrderDetailsBinding;
import com.tm.giperTm.models.Order;
import com.tm.giperTm.utils.MySingleton;
import com.tm.giperTm.utils.Utils;
import com.yariksoffice.lingver.Lingver;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class OrderDetailsActivity extends AppCompatActivity {

    /**
     * Data binding for the layout; showOrderDetails passes it the parsed order.
     */
    private ActivityOrderDetailsBinding binding;

    private String orderId;
    /**
     * Null until the first details response is parsed; the reorder button and showDialog both read
     * it.
     */
    private Order order;

    private Gson gson;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_details);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_order_details);

        //noinspection ConstantConditions
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setTitle(getString(R.string.order));
        }

        // Default Gson, used to map the details JSON onto Order.
        gson = new GsonBuilder().create();

        orderId = getIntent().getStringExtra("orderId");
        View reOrderBtn = findViewById(R.id.reOrder_btn);
        reOrderBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Taps before the details have loaded do nothing.
                if (order == null)
                    return;
                // Only a delivered order can be cloned (the status check ignores case); any other
                // status just shows a toast.
                if (!order.getStatus().equalsIgnoreCase("DELIVERED")) {
                    Toast.makeText(OrderDetailsActivity.this, getString(R.string.reOrderDisableText), Toast.LENGTH_LONG).show();
                } else {
                    // Confirming starts reOrder on the default server with one server switch
                    // allowed.
                    new AlertDialog.Builder(OrderDetailsActivity.this)
                            .setTitle(getString(R.string.confirm))
                            .setMessage(getString(R.string.clone_order_message))
                            .setPositiveButton(getString(R.string.yes), (dialog, which) -> reOrder(Utils.getAvailableServerUrl(null), true))
                            .setNegativeButton(getString(R.string.cancel), null).show();
                }
            }
        });
        getOrderDetails(Utils.getAvailableServerUrl(null), true);
    }

    private void reOrder(String serverUrl, boolean autoSwitch) {
        String myGuid = Utils.getDeviceId(this);
        HashMap<String, String> params = new HashMap<>();
        params.put("owner", myGuid);
        params.put("lang", Lingver.getInstance().getLanguage());

        // A new dialog is created on each call, so a retry from the error handler shows its own
        // dialog after this one is dismissed.
        final ProgressDialog progressDialog = new ProgressDialog(OrderDetailsActivity.this);
        progressDialog.setTitle(getString(R.string.wait_minute));
        progressDialog.setMessage(getString(R.string.reOrderDialogMessage));
        progressDialog.show();

        try {
            // Example: orderId 7 gives serverUrl + orderUrl2 + "/cloneToCart/7", followed by the
            // string Utils builds from the owner and lang parameters.
            String url = serverUrl + getString(R.string.orderUrl2) + "/cloneToCart/" + orderId;
            String url2 = Utils.getParamsDataString(params);
            Utils.log("reOrder details url: " + url + url2);
            StringRequest reOrderRequest = new StringRequest(Request.Method.GET, url + url2,
                    response -> {
                        try {
                            Utils.log("reorder response: " + response);
                            if (progressDialog.isShowing())
                                progressDialog.dismiss();
                            JSONObject jsonResponse = Utils.getJsonFromString(response);
                            // Only a response whose status is true opens the cart; a missing or
                            // false status just closes the dialog and leaves this screen.
                            if (jsonResponse.has("status") && jsonResponse.getBoolean("status")) {
                                Intent intent = new Intent(OrderDetailsActivity.this, ShoppingCartActivity.class);
                                startActivity(intent);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }, error -> {
                error.printStackTrace();
                if (progressDialog.isShowing())
                    progressDialog.dismiss();
                // An auth failure clears the stored cookies before the retry or the error toast.
                if (error instanceof AuthFailureError)
                    Utils.clearCookies(OrderDetailsActivity.this);

                // One retry on the server chosen from the failed URL; the false flag stops any
                // further switching.
                if (autoSwitch && Utils.isNetworkConnected())
                    reOrder(Utils.getAvailableServerUrl(serverUrl), false);
                else {
                    Toast.makeText(OrderDetailsActivity.this, getString(R.string.common_error), Toast.LENGTH_LONG).show();
                }
            }) {
                // The header is added only when username, access_token and token_type are all
                // saved; token_type Bearer and access_token abc give "Bearer abc". Without them
                // the request goes out with no authorization header.
                @Override
                public Map<String, String> getHeaders() {
                    Map<String, String> headers = new HashMap<>();
                    SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(OrderDetailsActivity.this);
                    if (pref.contains("username") && pref.contains("access_token") && pref.contains("token_type")) {
                        headers.put("authorization", pref.getString("token_type", "") + " " + pref.getString("access_token", ""));
                    }
                    return headers;
                }
            };

            reOrderRequest.setTag(OrderDetailsActivity.this);
            // The multiplier of 1.0 doubles the timeout on each of the 3 retries.
            reOrderRequest.setRetryPolicy(new DefaultRetryPolicy(DefaultRetryPolicy.DEFAULT_TIMEOUT_MS, 3, 1.0f));

            MySingleton.getInstance(this).addToRequestQueue(reOrderRequest);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Fetches the order for orderId; it also runs after a successful cancel and from the
     * no-internet retry.
     */
    private void getOrderDetails(String serverUrl, boolean autoSwitch) {
        String myGuid = Utils.getDeviceId(this);

        HashMap<String, String> params = new HashMap<>();
        params.put("owner", myGuid);
        params.put("lang", Lingver.getInstance().getLanguage());

        try {
            String url = serverUrl + getString(R.string.orderUrl2) + "/" + orderId;
            String url2 = Utils.getParamsDataString(params);
            Utils.log("order details url: " + url + url2);
            StringRequest orderDetailRequest = new StringRequest(Request.Method.GET, url + url2,
                    response -> {
                        try {
                            // A response that cannot be parsed or shown gets the same no-internet
                            // view as a network failure.
                            showOrderDetails(Utils.getJsonFromString(response));
                        } catch (Exception e) {
                            e.printStackTrace();
                            noInternet();
                        }
                    }, error -> {
                error.printStackTrace();
                if (error instanceof AuthFailureError)
                    Utils.clearCookies(OrderDetailsActivity.this);

                // As in reOrder: one server switch, then the no-internet view.
                if (autoSwitch && Utils.isNetworkConnected())
                    getOrderDetails(Utils.getAvailableServerUrl(serverUrl), false);
                else
                    noInternet();

            }) {
                @Override
                public Map<String, String> getHeaders() {
                    Map<String, String> headers = new HashMap<>();
                    SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(OrderDetailsActivity.this);
                    if (pref.contains("username") && pref.contains("access_token") && pref.contains("token_type")) {
                        headers.put("authorization", pref.getString("token_type", "") + " " + pref.getString("access_token", ""));
                    }
                    return headers;
                }
            };

            orderDetailRequest.setTag(OrderDetailsActivity.this);
            // Same retry policy as the reorder request.
            orderDetailRequest.setRetryPolicy(new DefaultRetryPolicy(DefaultRetryPolicy.DEFAULT_TIMEOUT_MS, 3, 1.0f));

            MySingleton.getInstance(this).addToRequestQueue(orderDetailRequest);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The inflated no-internet view, kept because a ViewStub can be inflated only once.
     */
    private View no_internet;

    private void noInternet() {
        ProgressBar progressBar = findViewById(R.id.progressBar);
        if (progressBar != null)
            progressBar.setVisibility(View.GONE);
        // The stub is found only before the first inflation; on later failures the else branch
        // shows the view kept in no_internet.
        ViewStub viewStub = findViewById(R.id.no_internet);
        if (viewStub != null) {
            no_internet = viewStub.inflate();
            no_internet.setOnClickListener(view -> {
                if (progressBar != null)
                    progressBar.setVisibility(View.VISIBLE);
                no_internet.setVisibility(View.GONE);
                // A tap hides the message, shows progress and reloads from the default server with
                // switching allowed again.
                getOrderDetails(Utils.getAvailableServerUrl(null), true);
            });
        } else
            no_internet.setVisibility(View.VISIBLE);
    }

    private void showOrderDetails(JSONObject jsonResponse) {
        Utils.log("order details: " + jsonResponse);
        RecyclerView recyclerView = findViewById(R.id.products_recycler_view);
        // The whole JSON is mapped onto a new Order that replaces the earlier one, so later
        // reorder and cancel actions see the latest status.
        order = gson.fromJson(jsonResponse.toString(), Order.class);
        binding.setOrder(order);

        // The adapter lists the order's child orders in the RecyclerView.
        ChildOrderItemAdapter adapter = new ChildOrderItemAdapter(this, order.getChildOrders());
        recyclerView.setHasFixedSize(true);
        recyclerView.setAdapter(adapter);

        ProgressBar progressBar = findViewById(R.id.progressBar);
        if (progressBar != null)
            progressBar.setVisibility(View.GONE);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Requires order to be loaded, because the cancel reasons come from order.getCancelTypes();
     * the orderId parameter, not the field, is what cancelOrder receives.
     */
    public void showDialog(String orderId) {
        final Dialog dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.layout_cancel_order);

        List<String> cancelTypes = new ArrayList<>();
        List<String> cancelTypesName = new ArrayList<>();
        // cancelTypes holds the text shown to the user and cancelTypesName the names sent to the
        // server, at matching indexes.
        for (int i = 0; i < order.getCancelTypes().size(); i++) {
            cancelTypes.add(order.getCancelTypes().get(i).getText());
            cancelTypesName.add(order.getCancelTypes().get(i).getName());
        }

        final RadioGroup radioGroup = dialog.findViewById(R.id.radio_group);
        for (int i = 0; i < cancelTypes.size(); i++) {
            // Margins and padding are in pixels, while setTextSize(16) is in scaled pixels.
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            params.setMargins(20, 0, 20, 0); //substitute parameters for left, top, right, bottom
            RadioButton button = new RadioButton(this);
            button.setText(cancelTypes.get(i));
            button.setTextSize(16);
            button.setPadding(20, 20, 20, 20);
            button.setGravity(Gravity.CENTER_VERTICAL);
            button.setLayoutParams(params);
            // The tag stores the index, so a checked button maps back to its name; for example,
            // the second button has tag 1 and sends cancelTypesName.get(1).
            button.setTag(i);
            radioGroup.addView(button);
        }

        AppCompatButton cancelOrderBtn = dialog.findViewById(R.id.cancel_order);
        cancelOrderBtn.setOnClickListener(view -> {
            // With nothing checked, getCheckedRadioButtonId() is -1, so findViewById returns null
            // and the user is asked to pick a reason.
            RadioButton selected = radioGroup.findViewById(radioGroup.getCheckedRadioButtonId());
            if (selected != null) {
                int cancelTypeIndex = (int) selected.getTag();
                String canceledType = cancelTypesName.get(cancelTypeIndex);
                EditText cancelDescHintEditText = dialog.findViewById(R.id.cancel_description);
                String cancelDescription = cancelDescHintEditText.getText().toString().trim();
                // A blank or whitespace-only description is rejected and the dialog stays open.
                if (cancelDescription.length() == 0)
                    Toast.makeText(getApplicationContext(), getString(R.string.describeCancelOrderReason), Toast.LENGTH_LONG).show();
                else {
                    dialog.dismiss();
                    cancelOrder(cancelDescHintEditText.getText().toString().trim(), canceledType, orderId);
                }
            } else
                Toast.makeText(getApplicationContext(), getString(R.string.selectCancelOrderReason), Toast.LENGTH_LONG).show();
        });

        dialog.show();
    }

    /**
     * Posts the chosen reason name and the description as a JSON body, then reloads the details on
     * success.
     */
    private void cancelOrder(String desc, String type, String orderId) {
        String guid = Utils.getDeviceId(this);

        HashMap<String, String> params = new HashMap<>();
        params.put("lang", Lingver.getInstance().getLanguage());
        params.put("owner", guid);
        try {

            String url2 = Utils.getParamsDataString(params);

            JSONObject obj = new JSONObject();
            // If a put fails, the exception is only printed and the request still goes out with
            // whatever fields were set.
            try {
                obj.put("canceledDesc", desc);
                obj.put("canceledType", type);
            } catch (JSONException e) {
                e.printStackTrace();
            }

            final ProgressDialog progressDialog = new ProgressDialog(this);
            progressDialog.setTitle(getString(R.string.checkoutDialogTitle));
            progressDialog.setMessage(getString(R.string.order_cancelling_message));
            progressDialog.show();

            // The base is the serverUrl string resource; errors get no server switch and no
            // message, only cookie clearing on an auth failure.
            String url = getString(R.string.serverUrl) + getString(R.string.orderCancelUrl) + "/" + orderId;
            JsonObjectRequest request = new JsonObjectRequest(Request.Method.POST, url + url2, obj,
                    response -> {
                        if (progressDialog.isShowing())
                            progressDialog.dismiss();
                        // Reloading shows the order's new status after the cancel.
                        getOrderDetails(Utils.getAvailableServerUrl(null), true);

                    }, error -> {
                error.printStackTrace();
                if (progressDialog.isShowing())
                    progressDialog.dismiss();
                if (error instanceof AuthFailureError)
                    Utils.clearCookies(OrderDetailsActivity.this);
            }) {
                @Override
                public Map<String, String> getHeaders() {
                    Map<String, String> headers = new HashMap<>();
                    SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(OrderDetailsActivity.this);
                    if (pref.contains("username") && pref.contains("access_token") && pref.contains("token_type")) {
                        headers.put("authorization", pref.getString("token_type", "") + " " + pref.getString("access_token", ""));
                    }
                    return headers;
                }
            };
            // No retry policy is set here, so Volley's default applies.
            request.setTag(OrderDetailsActivity.this);
            MySingleton.getInstance(this).addToRequestQueue(request);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels the reorder, details and cancel requests, each tagged with this activity, so no
        // callback touches the views after destruction.
        MySingleton.getInstance(this).getRequestQueue().cancelAll(this);
    }
}
