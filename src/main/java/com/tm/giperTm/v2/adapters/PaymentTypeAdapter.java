/*
 * Lists payment types as data-bound rows and sends the user's choice to the cart endpoint. The row
 * layout gets the adapter through its binding, which gives it a way to call selectPaymentType.
 * That method marks the chosen type at once and posts the owner id and type name. When the reply
 * arrives it fills in the bonus, total, subtotal and shipping texts in the host activity and hands
 * the response to the ShoppingCartActivity or CartFragment that hosts it. If the request fails, it
 * restores the earlier choice and shows a toast. Both selectedTypeName and the items' selected
 * flags are shared between these steps.
 */
package com.tm.giperTm.v2.adapters;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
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
import com.tm.giperTm.databinding.ItemPaymentTypeBinding;
import com.tm.giperTm.utils.MySingleton;
import com.tm.giperTm.utils.Utils;
import com.tm.giperTm.v2.fragments.CartFragment;
import com.tm.giperTm.v2.models.PaymentType;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class PaymentTypeAdapter extends RecyclerView.Adapter {
    private ArrayList<PaymentType> items;
    private Context context;
    private LayoutInflater layoutInflater;
    /**
     * Set only by the Fragment constructor and null when the Context constructor is used, so every
     * CartFragment branch is skipped in that case.
     */
    private Fragment fragment;
    /**
     * Name of the current choice, compared ignoring case; selectPaymentType replaces it and its
     * error handler puts the earlier value back.
     */
    private String selectedTypeName;

    /**
     * The context is read from the fragment here, so the fragment must already be attached; a
     * detached fragment returns a null context, which later getString and findViewById calls need.
     */
    public PaymentTypeAdapter(Fragment context, ArrayList<PaymentType> bannerList, String selectedTypeName) {
        this.items = bannerList;
        fragment = context;
        this.context = fragment.getContext();
        this.selectedTypeName = selectedTypeName;
    }

    public PaymentTypeAdapter(Context context, ArrayList<PaymentType> bannerList, String selectedTypeName) {
        this.items = bannerList;
        this.context = context;
        this.selectedTypeName = selectedTypeName;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Built once from the first parent and reused for every later row.
        if (layoutInflater == null) {
            layoutInflater = LayoutInflater.from(parent.getContext());
        }
        ItemPaymentTypeBinding binding = DataBindingUtil.inflate(layoutInflater, R.layout.item_payment_type, parent, false);
        // Giving the binding this adapter lets the row layout call adapter methods such as
        // selectPaymentType.
        binding.setAdapter(this);
        return new PaymentTypeViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof PaymentTypeViewHolder) {
            PaymentType itemList = items.get(position);
            // Binding only ever turns selected on, for the row whose name matches the stored
            // choice, e.g. "card" matches "Card"; clearing the other rows is left to
            // selectPaymentType.
            if (itemList.getName().equalsIgnoreCase(selectedTypeName))
                itemList.setSelected(true);
            ((PaymentTypeViewHolder) holder).binding.setItem(itemList);
        }
    }

    @Override
    public int getItemCount() {
        // A null list is shown as zero rows instead of failing.
        return items == null ? 0 : items.size();
    }

    /**
     * Updates the local selection first, then posts it; the server reply then drives all price
     * texts, and the progress bar shown here is hidden in both the success and error callbacks.
     */
    public void selectPaymentType(PaymentType type) {
        String owner_id = Utils.getDeviceId(context);
        if (context instanceof ShoppingCartActivity)
            ((ShoppingCartActivity) context).getCountProgressBar().setVisibility(View.VISIBLE);
        if (fragment instanceof CartFragment)
            ((CartFragment) fragment).getCountProgressBar().setVisibility(View.VISIBLE);
        // Captured before the loop changes selectedTypeName, so the error callback can restore the
        // choice that was in place before the tap.
        final String previousTypeName = selectedTypeName;
        // Every item gets a flag: tapping "Cash" while "Card" is chosen sets Cash true and Card
        // false, and selectedTypeName becomes "Cash".
        for (PaymentType paymentType : items) {
            if (paymentType.getName().equalsIgnoreCase(type.getName())) {
                paymentType.setSelected(true);
                selectedTypeName = paymentType.getName();
            } else paymentType.setSelected(false);
        }
        JSONObject jsObjRequest = new JSONObject();
        // The context is cast to Activity, so it must be one whose layout holds these four ids;
        // the views are looked up now and used later by the response callback.
        TextView priceText = ((Activity) context).findViewById(R.id.sum_text);
        TextView prPriceText = ((Activity) context).findViewById(R.id.pr_sum_text);
        TextView shippingText = ((Activity) context).findViewById(R.id.shipping_text);
        TextView bonusText = ((Activity) context).findViewById(R.id.bonus_text);
        try {
            jsObjRequest.put("owner", owner_id);
            jsObjRequest.put("paymentType", type.getName());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The endpoint is the server URL resource followed by the cart path resource.
        String url = context.getString(R.string.serverUrl) + context.getString(R.string.cartUrl);

        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.POST, url, jsObjRequest, response -> {
            try {
                Utils.log("change payment response: " + response);
                // The bonus line shows only when both fields are present, bal is not JSON null
                // (getString returns the text "null" for it) and the discount is not the zero
                // amount; in every other case it is hidden.
                if (response.has("discount") && response.has("bal") && !response.getString("bal").equalsIgnoreCase("null") && !response.getString("discount").equalsIgnoreCase("0 TMT")) {
                    bonusText.setText(Html.fromHtml(String.format(context.getString(R.string.giper_bonus_txt), response.getString("bal"), response.getString("discount"))));
                    bonusText.setVisibility(View.VISIBLE);
                } else {
                    bonusText.setVisibility(View.GONE);
                }
                // Total, subtotal and shipping are each updated on their own; a missing or null
                // field leaves the text it had.
                if (response.has("total") && !response.getString("total").equalsIgnoreCase("null")) {
                    priceText.setText(Html.fromHtml(String.format(context.getString(R.string.sum_text),
                            response.getString("total"))));
                }
                if (response.has("subTotal") && !response.getString("subTotal").equalsIgnoreCase("null")) {
                    prPriceText.setText(Html.fromHtml(String.format(context.getString(R.string.pr_sum_text),
                            response.getString("subTotal"))));
                }
                if (response.has("shipping") && !response.getString("shipping").equalsIgnoreCase("null")) {
                    shippingText.setText(Html.fromHtml(String.format(context.getString(R.string.shipping_text),
                            response.getString("shipping"))));
                }
                // The full response also goes to the host, which gets the final say over the price
                // display after the fields above are set.
                if (context instanceof ShoppingCartActivity) {
                    ((ShoppingCartActivity) context).getCountProgressBar().setVisibility(View.INVISIBLE);
                    ((ShoppingCartActivity) context).setAllPrices(response);
                }
                if (fragment != null && fragment instanceof CartFragment) {
                    ((CartFragment) fragment).setAllPrices(response);
                    ((CartFragment) fragment).getCountProgressBar().setVisibility(View.GONE);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }, error -> {
            if (context instanceof ShoppingCartActivity)
                ((ShoppingCartActivity) context).getCountProgressBar().setVisibility(View.INVISIBLE);
            if (fragment instanceof CartFragment)
                ((CartFragment) fragment).getCountProgressBar().setVisibility(View.GONE);
            boolean unauthorized = error instanceof AuthFailureError;

            // An auth failure clears cookies through the Activity cast, so this path also needs an
            // Activity context.
            if (unauthorized)
                Utils.clearCookies((Activity) context);

            boolean error_showed = false;
            // A body containing an "error" field is shown as HTML; a body without it, or one that
            // is not JSON, gives the common error; no response at all gives the network error.
            if (error.networkResponse != null && error.networkResponse.data != null) {
                String responseStr = new String(error.networkResponse.data);
                try {
                    JSONObject jsonObject = new JSONObject(responseStr);
                    if (jsonObject.has("error")) {
                        error_showed = true;
                        Toast.makeText(context, Html.fromHtml(jsonObject.getString("error")), Toast.LENGTH_LONG).show();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                if (!error_showed)
                    Toast.makeText(context, context.getString(R.string.common_error), Toast.LENGTH_LONG).show();
            } else {
                Toast.makeText(context, context.getString(R.string.networkError), Toast.LENGTH_LONG).show();
            }
            // On failure the selection from before the tap is restored.
            for (PaymentType paymentType : items)
                paymentType.setSelected(paymentType.getName().equalsIgnoreCase(previousTypeName));
            selectedTypeName = previousTypeName;
        }) {

            /**
             * Passing some request headers
             */
            @Override
            public Map<String, String> getHeaders() {
                HashMap<String, String> headers = new HashMap<>();
                SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
                // The authorization header is sent only when all three keys are stored; for
                // example, token_type "Bearer" and access_token "abc" give "Bearer abc".
                if (prefs.contains("username") && prefs.contains("access_token") && prefs.contains("token_type"))
                    headers.put("authorization", prefs.getString("token_type", "") + " " + prefs.getString("access_token", ""));

                return headers;
            }
        };

        // Tagging with the adapter lets the queue cancel this adapter's requests through Volley's
        // cancelAll(tag).
        jsonObjectRequest.setTag(this);
        // Each attempt times out after 10 seconds and uses Volley's default retry count and
        // backoff multiplier.
        jsonObjectRequest.setRetryPolicy(new DefaultRetryPolicy(10000, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        // Access the RequestQueue through your singleton class.
        MySingleton.getInstance(context).addToRequestQueue(jsonObjectRequest);
    }


    public class PaymentTypeViewHolder extends RecyclerView.ViewHolder {
        private final ItemPaymentTypeBinding binding;

        public PaymentTypeViewHolder(ItemPaymentTypeBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
