/*
 * Lists orders as data-bound rows; tapping one opens its details page by id. The delete action
 * asks for confirmation and then sends a GET to the server's delete endpoint. That request carries
 * the language and device id as parameters, and an authorization header built from stored tokens
 * when a user is logged in. A progress dialog stays up until the answer arrives. On success only
 * that order's row is removed; failures are reported by toast, and an auth failure clears stored
 * cookies.
 */
package com.tm.giperTm.adapters;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.databinding.DataBindingUtil;
import androidx.preference.PreferenceManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.NetworkResponse;
import com.android.volley.Request;
import com.android.volley.toolbox.StringRequest;
import com.tm.giperTm.R;
import com.tm.giperTm.activities.OrderDetailsActivity;
import com.tm.giperTm.databinding.ItemOrderBinding;
import com.tm.giperTm.models.Order;
import com.tm.giperTm.utils.MySingleton;
import com.tm.giperTm.utils.Utils;
import com.yariksoffice.lingver.Lingver;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class OrderAdapter extends RecyclerView.Adapter {

    private ArrayList<Order> items;
    private Context context;
    private LayoutInflater layoutInflater;

    public OrderAdapter(Context context, ArrayList<Order> items) {
        this.items = items;
        this.context = context;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (layoutInflater == null) {
            layoutInflater = LayoutInflater.from(parent.getContext());
        }
        ItemOrderBinding itemOrderBinding = DataBindingUtil.inflate(layoutInflater, R.layout.item_order, parent, false);
        itemOrderBinding.setAdapter(this);

        return new OrderViewHolder(itemOrderBinding);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof OrderViewHolder) {
            Order order = items.get(position);
            ((OrderViewHolder) holder).binding.setItem(order);
        }
    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }

    public void onOrderClick(Order order) {

        Intent intent = new Intent(context, OrderDetailsActivity.class);

        intent.putExtra("orderId", order.getId());

        context.startActivity(intent);
    }

    public void onOrderDeleteClick(Order order) {
        // The message is the order code formatted into a string resource and rendered as HTML.
        // Only the positive button starts deleteOrder; cancel just closes the dialog.
        new AlertDialog.Builder(context)
                .setTitle(context.getString(R.string.confirm))
                .setMessage(Html.fromHtml(String.format(context.getString(R.string.delete_order_message), order.getCode())))
                .setPositiveButton(context.getString(R.string.yes), (dialog, which) -> {
                    deleteOrder(order);
                })
                .setNegativeButton(context.getString(R.string.cancel),null)
                .show();

    }

    private void deleteOrder(Order order) {
        // The order id is appended straight to the endpoint path, and the query string built from
        // params follows it.
        String urlString = Utils.getAvailableServerUrl(null) + context.getString(R.string.deleteOrderUrl) + order.getId();

        Map<String, String> params = new HashMap<String, String>();
        params.put("lang", Lingver.getInstance().getLanguage());
        // "owner" identifies this device to the server.
        params.put("owner", Utils.getDeviceId(context));

        // Read here but used inside getHeaders, so the header reflects the values stored when the
        // request is sent.
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(context);

        // Dismissed first in both the response path and the error path, before anything else is
        // shown.
        final ProgressDialog pr = new ProgressDialog(context);
        pr.setTitle(context.getString(R.string.wait_minute));
        pr.setMessage(context.getString(R.string.deleteOrderDialogMessage));
        pr.show();

        try {
            String paramsDataString = Utils.getParamsDataString(params);

            StringRequest deleteRequest = new StringRequest(Request.Method.GET, urlString + paramsDataString,
                    response -> {
                        try {

                            Utils.log("pr response: " + response);

                            // Dismissed before parsing, so a malformed body still closes the
                            // dialog; the parse error is then only printed.
                            if (pr.isShowing()) {
                                pr.dismiss();
                            }

                            JSONObject responseObj = Utils.getJsonFromString(response);

                            // A body without "status" is ignored silently, as is a false status
                            // without "errorMsg".
                            if (responseObj.has("status")) {
                                if (responseObj.getBoolean("status")) {
                                    // The position must be taken before removal. For orders [A, B,
                                    // C], deleting B gives 1, so notifyItemRemoved(1) animates
                                    // just that row.
                                    int pos = items.indexOf(order);
                                    items.remove(order);
                                    notifyItemRemoved(pos);
                                } else if (responseObj.has("errorMsg")) {
                                    Toast.makeText(context, Html.fromHtml(responseObj.getString("errorMsg")), Toast.LENGTH_LONG).show();
                                }

                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }, error -> {
                error.printStackTrace();

                if (error instanceof AuthFailureError) {
                    // Assumes the context is an Activity; cookies are cleared before any message
                    // is shown.
                    Utils.clearCookies((Activity) context);
                }

                if (pr.isShowing()) {
                    pr.dismiss();
                }

                NetworkResponse networkResponse = error.networkResponse;
                // A body means the server answered. Its JSON "error" text is shown, or the generic
                // error if the body is not JSON or lacks that key. With no body, the failure is
                // shown as a lost connection.
                if (networkResponse != null && networkResponse.data != null) {
                    // Decoded with the platform default charset.
                    String errorString = new String(networkResponse.data);
                    boolean handled = false;

                    try {
                        JSONObject obj = new JSONObject(errorString);

                        if (obj.has("error")) {
                            Toast.makeText(context, Html.fromHtml(obj.getString("error")), Toast.LENGTH_LONG).show();
                            handled = true;
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    if (!handled) {
                        Toast.makeText(context, context.getString(R.string.common_error), Toast.LENGTH_LONG).show();
                    }


                } else {
                    Toast.makeText(context, context.getString(R.string.no_internet_connection_message), Toast.LENGTH_LONG).show();
                }
            }) {

                @Override
                public Map<String, String> getHeaders() {
                    Map<String, String> params = new HashMap<String, String>();

                    // Authorization is added only when a username is stored; a missing token type
                    // or access token becomes an empty string in the header value.
                    if (preferences.getString("username", null) != null) {
                        params.put("authorization", preferences.getString("token_type", "") + " " + preferences.getString("access_token", ""));

                    }

                    return params;
                }
            };

            // Tagging with this adapter lets the shared queue find or cancel the request by that
            // tag.
            deleteRequest.setTag(this);
            // A single send with a 15000 ms timeout, the same total wait as 1000, 2000, 4000 and
            // 8000 ms, so the delete GET is never sent twice.
            deleteRequest.setRetryPolicy(new DefaultRetryPolicy(15000, 0, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));

            // Sent through the app-wide request queue held by MySingleton.
            MySingleton.getInstance(context).addToRequestQueue(deleteRequest);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    public class OrderViewHolder extends RecyclerView.ViewHolder {


        private final ItemOrderBinding binding;

        public OrderViewHolder(ItemOrderBinding itemBinding) {
            super(itemBinding.getRoot());

            this.binding = itemBinding;
        }
    }
}
