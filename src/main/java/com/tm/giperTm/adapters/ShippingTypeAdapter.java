/*
 * Shows the cart's shipping types and, when one is picked, saves the choice on the server and
 * refreshes the cart totals. onBindViewHolder marks the row whose name matches selectedTypeName,
 * ignoring case, and tells the host screen that a type is chosen. Each row's binding holds this
 * adapter, so a tap reaches selectShippingType. That method selects the type locally before it
 * POSTs. On success it writes the returned totals into the hosting Activity's views and the host;
 * on failure it shows a toast and clears the choice. The host is a ShoppingCartActivity passed as
 * context or a CartFragment, and every call to it checks the type before casting.
 */
package com.tm.giperTm.adapters;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.preference.PreferenceManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.toolbox.JsonObjectRequest;
import com.tm.giperTm.R;
import com.tm.giperTm.activities.ShoppingCartActivity;
import com.tm.giperTm.databinding.ItemShippingTypeBinding;
import com.tm.giperTm.models.ShippingType;
import com.tm.giperTm.utils.MySingleton;
import com.tm.giperTm.utils.Utils;
import com.tm.giperTm.v2.fragments.CartFragment;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class ShippingTypeAdapter extends RecyclerView.Adapter {
    private ArrayList<ShippingType> items;
    private Context context;
    private Fragment fragment;
    /**
     * Name of the chosen type, compared ignoring case. A tap sets it and a rejected request sets
     * it back to null, so later binds stop marking any row.
     */
    private String selectedTypeName;
    private LayoutInflater layoutInflater;

    public ShippingTypeAdapter(Context context, ArrayList<ShippingType> items, String selectedTypeName) {
        this.items = items;
        this.context = context;
        this.selectedTypeName = selectedTypeName;
    }

    public ShippingTypeAdapter(Fragment fragment, ArrayList<ShippingType> items, String selectedTypeName) {
        this.items = items;
        this.fragment = fragment;
        // The fragment should already be attached here, because getContext() returns null
        // otherwise and every later step relies on context.
        this.context = fragment.getContext();
        this.selectedTypeName = selectedTypeName;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder viewHolder = null;
        // The inflater is built from the first parent and reused for all later rows.
        if (layoutInflater == null) {
            layoutInflater = LayoutInflater.from(parent.getContext());
        }
        ItemShippingTypeBinding itemBinding = DataBindingUtil.inflate(layoutInflater, R.layout.item_shipping_type, parent, false);
        // Gives the row layout a reference to this adapter, which is how a tap on a row can call
        // selectShippingType.
        itemBinding.setAdapter(this);
        viewHolder = new ShippingTypeViewHolder(itemBinding);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof ShippingTypeViewHolder) {
            ShippingType shippingType = items.get(position);
            // This only ever sets selected to true; clearing the other rows is left to
            // selectShippingType. The host is told again on each bind of the matching row, so its
            // flag stays true while scrolling.
            if (shippingType.getName().equalsIgnoreCase(selectedTypeName)) {
                shippingType.setSelected(true);
                if (context instanceof ShoppingCartActivity)
                    ((ShoppingCartActivity) context).setShippingTypeSelected(true);
                if (fragment != null && fragment instanceof CartFragment)
                    ((CartFragment) fragment).setShippingTypeSelected(true);
            }

            ((ShippingTypeViewHolder) holder).binding.setItem(shippingType);
        }
    }

    @Override
    public int getItemCount() {
        // A null list is shown as empty.
        return items == null ? 0 : items.size();
    }

    public class ShippingTypeViewHolder extends RecyclerView.ViewHolder {
        private final ItemShippingTypeBinding binding;

        public ShippingTypeViewHolder(ItemShippingTypeBinding itemBinding) {
            super(itemBinding.getRoot());
            this.binding = itemBinding;
        }
    }

    /**
     * The context must be an Activity, because it is cast to one for view lookups and for clearing
     * cookies. The progress bar shows from here until the success or error callback hides it.
     */
    public void selectShippingType(ShippingType item) {
        String owner = Utils.getDeviceId(context);
        if (context instanceof ShoppingCartActivity) {
            ((ShoppingCartActivity) context).getCountProgressBar().setVisibility(View.VISIBLE);
        }
        if (fragment instanceof CartFragment) {
            ((CartFragment) fragment).getCountProgressBar().setVisibility(View.VISIBLE);
        }
        selectedTypeName = item.getName();
        // Every type whose name equals the tapped one, ignoring case, becomes selected and all
        // others are cleared before the server answers. The error handler undoes this.
        for (ShippingType sh : items) {
            if (sh.getName().equalsIgnoreCase(item.getName())) {
                sh.setSelected(true);
            } else {
                sh.setSelected(false);
            }
        }

        JSONObject jsonObjectRequestParams = new JSONObject();
        // These views come from the hosting Activity's layout, not from the row, and findViewById
        // gives null for an id that layout lacks.
        final TextView textView = ((Activity) context).findViewById(R.id.sum_text);
        final TextView prTextView = ((Activity) context).findViewById(R.id.pr_sum_text);
        final TextView shippingTextView = ((Activity) context).findViewById(R.id.shipping_text);
        final TextView bonusTextView = ((Activity) context).findViewById(R.id.bonus_text);

        // A JSONException here is only printed, and the request is still sent.
        try {
            jsonObjectRequestParams.put("owner", owner);
            jsonObjectRequestParams.put("shippingType", item.getName());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String apiURL = context.getString(R.string.serverUrl) + context.getString(R.string.cartUrl);


        JsonObjectRequest jsonRequest = new JsonObjectRequest(Request.Method.POST, apiURL, jsonObjectRequestParams, response -> {
            try {
                Utils.log("change shipping response: " + response);
                // org.json's getString returns the text "null" for a JSON null, which is why the
                // values are compared with that string. The bonus line shows only when both keys
                // exist, bal is not null and discount is not "0 TMT"; otherwise it is hidden.
                if (response.has("discount")&&response.has("bal") && !response.getString("bal").equalsIgnoreCase("null") && !response.getString("discount").equalsIgnoreCase("0 TMT")) {
                    bonusTextView.setText(Html.fromHtml(String.format(context.getString(R.string.giper_bonus_txt), response.getString("bal"), response.getString("discount"))));

                    bonusTextView.setVisibility(View.VISIBLE);
                } else {
                    bonusTextView.setVisibility(View.GONE);
                }
                // Total, subtotal and shipping are each replaced only when present and not null,
                // so a missing value leaves the old text shown.
                if (response.has("total") && !response.getString("total").equalsIgnoreCase("null")) {
                    textView.setText(Html.fromHtml(String.format(context.getString(R.string.sum_text), response.getString("total"))));
                }
                if (response.has("subTotal") && !response.getString("subTotal").equalsIgnoreCase("null")) {
                    prTextView.setText(Html.fromHtml(String.format(context.getString(R.string.pr_sum_text), response.getString("subTotal"))));
                }
                if (response.has("shipping") && !response.getString("shipping").equalsIgnoreCase("null")) {
                    shippingTextView.setText(Html.fromHtml(String.format(context.getString(R.string.shipping_text), response.getString("shipping"))));
                }
                // The Activity hides its bar as INVISIBLE and the fragment as GONE; both hosts
                // also receive the whole response through setAllPrices.
                if (context instanceof ShoppingCartActivity) {
                    ((ShoppingCartActivity) context).getCountProgressBar().setVisibility(View.INVISIBLE);
                    ((ShoppingCartActivity) context).setShippingTypeSelected(true);
                    ((ShoppingCartActivity) context).setAllPrices(response);
                }
                if (fragment != null && fragment instanceof CartFragment) {
                    ((CartFragment) fragment).setShippingTypeSelected(true);
                    ((CartFragment) fragment).setAllPrices(response);
                    ((CartFragment) fragment).getCountProgressBar().setVisibility(View.GONE);
                }


            } catch (Exception e) {
                e.printStackTrace();
            }

        }, error -> {
            if (context instanceof ShoppingCartActivity) {
                ((ShoppingCartActivity) context).getCountProgressBar().setVisibility(View.INVISIBLE);
            }
            if (fragment instanceof CartFragment) {
                ((CartFragment) fragment).getCountProgressBar().setVisibility(View.GONE);
            }

            // An AuthFailureError also clears the stored cookies before the message is shown.
            if (error instanceof AuthFailureError) {
                Utils.clearCookies((Activity) context);
            }
            String resStr = "";
            boolean errorShown = false;
            // When the server sent a body, a JSON "error" field is shown as the toast, and
            // anything else gets the generic message. Without a response, such as a timeout or no
            // connection, the network error message is shown instead.
            if (error.networkResponse != null && error.networkResponse.data != null) {
                resStr = new String(error.networkResponse.data);
                try {
                    JSONObject jsonObject = new JSONObject(resStr);
                    if (jsonObject.has("error")) {
                        Toast.makeText(context, Html.fromHtml(jsonObject.getString("error")), Toast.LENGTH_LONG).show();
                        errorShown = true;
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                if (!errorShown)
                    Toast.makeText(context, context.getString(R.string.common_error), Toast.LENGTH_LONG).show();
            } else {
                Toast.makeText(context, context.getString(R.string.networkError), Toast.LENGTH_LONG).show();
            }
            // Only the tapped item needs unselecting, since the loop above already cleared the
            // others, so after a failure no row is selected.
            item.setSelected(false);
            selectedTypeName = null;
            if (context instanceof ShoppingCartActivity)
                ((ShoppingCartActivity) context).setShippingTypeSelected(false);
            if (fragment instanceof CartFragment)
                ((CartFragment) fragment).setShippingTypeSelected(false);
        }) {

            /**
             * Passing some request headers
             */
            @Override

            public Map<String, String> getHeaders() {
                Map<String, String> headers = new HashMap<>();
                SharedPreferences sharedPref = PreferenceManager.getDefaultSharedPreferences(context);
                // The header is added only when all three keys are stored. Its value is the token
                // type, a space, then the token, for example "Bearer abc".
                if (sharedPref.contains("username") && sharedPref.contains("access_token") && sharedPref.contains("token_type")) {
                    String token_type = sharedPref.getString("token_type", "");
                    String access_token = sharedPref.getString("access_token", "");
                    String auth = token_type + " " + access_token;
                    headers.put("authorization", auth);
                }

                return headers;
            }
        };
        // The adapter tag lets the queue cancel this adapter's requests together with
        // cancelAll(tag).
        jsonRequest.setTag(this);
        // The timeout is 10000 ms with one retry, and a backoff multiplier of 1 keeps the retry's
        // timeout at 10000 ms too.
        jsonRequest.setRetryPolicy(new DefaultRetryPolicy(10000, 1, 1f));
        MySingleton.getInstance(context).addToRequestQueue(jsonRequest);
    }
}
