/*
 * Lists the stores where a product is available and lets the user add it to the cart from each
 * store's card. addToCard either opens the cart, for an availability already marked active, or
 * shows a 1–100 quantity picker. Confirming the picker calls sendInfoToServer, which POSTs the
 * quantity through the shared Volley queue and updates the tapped card's views from the response.
 * The hosting Context must be a ProductDetailsActivity, because the cart-opening branch and the
 * success handler both cast to it to reset or update its cart count.
 */
package com.tm.giperTm.adapters;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;
import androidx.preference.PreferenceManager;
import androidx.recyclerview.widget.RecyclerView;

import com.aigestudio.wheelpicker.WheelPicker;
import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.toolbox.JsonObjectRequest;
import com.tm.giperTm.R;
import com.tm.giperTm.activities.MerchantStoreDetailActivity;
import com.tm.giperTm.activities.ProductDetailsActivity;
import com.tm.giperTm.activities.ShoppingCartActivity;
import com.tm.giperTm.databinding.ItemAvailableStoreBinding;
import com.tm.giperTm.models.Availability;
import com.tm.giperTm.utils.MySingleton;
import com.tm.giperTm.utils.Utils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class AvailableStoresAdapter extends RecyclerView.Adapter {

    private ArrayList<Availability> storesArrayList;
    private Context context;
    private LayoutInflater layoutInflater;

    public AvailableStoresAdapter(Context context, ArrayList<Availability> storesArrayList) {
        this.storesArrayList = storesArrayList;
        this.context = context;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (layoutInflater == null) {
            layoutInflater = LayoutInflater.from(parent.getContext());
        }
        // Every row uses the same layout, and its binding gets a reference to this adapter, whose
        // public addToCard and openMerchantStoreDetails each take a row's Availability.
        ItemAvailableStoreBinding binding = DataBindingUtil.inflate(layoutInflater, R.layout.item_available_store, parent, false);
        binding.setAdapter(this);
        return new AvailableStoreViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof AvailableStoreViewHolder) {
            Availability availability = storesArrayList.get(position);
            AvailableStoreViewHolder viewHolder = (AvailableStoreViewHolder) holder;
            viewHolder.binding.setAvailability(availability);
        }
    }


    @Override
    public int getItemCount() {
        return storesArrayList.size();
    }

    public class AvailableStoreViewHolder extends RecyclerView.ViewHolder {

        private final ItemAvailableStoreBinding binding;

        AvailableStoreViewHolder(ItemAvailableStoreBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }

    public void addToCard(View v, Availability availability) {
        // sendInfoToServer marks an availability active after a successful POST, so a later tap on
        // that store opens the cart instead of asking for a quantity again.
        if (availability.isActive()) {
            Intent intent = new Intent(context, ShoppingCartActivity.class);
            context.startActivity(intent);

            ((ProductDetailsActivity) context).clearCount();
        } else
            selectCountDialog(v, availability);
    }

    public void openMerchantStoreDetails(Availability availability) {
        Intent intent = new Intent(context, MerchantStoreDetailActivity.class);
        // Passes the store's id under the key storeId.
        intent.putExtra("storeId", availability.getStore().getId());
        context.startActivity(intent);
    }

    /**
     * cardV is the tapped view and must contain cart_text, cart_pr and success_icon, which are
     * looked up by id and toggled while the request runs.
     */
    private void sendInfoToServer(Availability availability, View cardV, Integer count) {
        String deviceId = Utils.getDeviceId(context);

        JSONObject jsonBody = new JSONObject();
        try {
            // A JSONException here is only logged, so the request still goes out with whatever
            // fields were put before the failure.
            jsonBody.put("productAvailabilityId", availability.getId());
            jsonBody.put("quantity", count);
            jsonBody.put("owner", deviceId);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // The endpoint is the server base URL resource followed by the cart path resource.
        String requestURL = context.getString(R.string.serverUrl) + context.getString(R.string.cartUrl);

        TextView textView = cardV.findViewById(R.id.cart_text);
        ProgressBar progressBar = cardV.findViewById(R.id.cart_pr);
        AppCompatImageView icon = cardV.findViewById(R.id.success_icon);

        // Swaps the card's label for a progress bar until one of the callbacks below restores it.
        textView.setVisibility(View.GONE);
        progressBar.setVisibility(View.VISIBLE);

        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.POST, requestURL, jsonBody,

                response -> {
                    try {
                        textView.setText(context.getString(R.string.success_add_to_cart));
                        textView.setVisibility(View.VISIBLE);
                        icon.setVisibility(View.VISIBLE);
                        progressBar.setVisibility(View.GONE);
                        cardV.setBackgroundColor(ContextCompat.getColor(context, R.color.colorPrimary));

                        // From now on, addToCard on this availability opens the cart.
                        availability.setActive(true);

                        // The number of entries in the returned lineItems array becomes the host
                        // activity's cart count; for example, three line items set it to "3".
                        if (response.has("lineItems")) {
                            int lineItemsCount = response.getJSONArray("lineItems").length();
                            ((ProductDetailsActivity) context).setCount(AvailableStoresAdapter.this.context, String.valueOf(lineItemsCount));
                        }

                        Toast.makeText(AvailableStoresAdapter.this.context, context.getString(R.string.succes_added_to_cart), Toast.LENGTH_LONG).show();
                        // The cartChanged flag is left true in default shared preferences for
                        // other code to read; this adapter never reads or clears it.
                        PreferenceManager.getDefaultSharedPreferences(AvailableStoresAdapter.this.context).edit().putBoolean("cartChanged", true).apply();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                },
                error -> {

                    // An authentication failure clears stored cookies before the message is
                    // chosen; the context is cast to Activity for that call.
                    if (error instanceof AuthFailureError) {
                        Utils.clearCookies((Activity) context);
                    }

                    textView.setVisibility(View.VISIBLE);
                    progressBar.setVisibility(View.GONE);

                    // A server body whose JSON has an error key shows that text as HTML. A body
                    // that is not JSON, or lacks the key, shows the common error. No response or
                    // no body at all is reported as no internet connection.
                    boolean isErrorHandled = false;
                    if (error.networkResponse != null && error.networkResponse.data != null) {
                        String errorString = new String(error.networkResponse.data);
                        try {
                            JSONObject jsonObject = new JSONObject(errorString);
                            if (jsonObject.has("error")) {
                                isErrorHandled = true;
                                Toast.makeText(AvailableStoresAdapter.this.context, Html.fromHtml(jsonObject.getString("error")), Toast.LENGTH_LONG).show();
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                        if (!isErrorHandled) {
                            Toast.makeText(AvailableStoresAdapter.this.context, context.getString(R.string.common_error), Toast.LENGTH_LONG).show();
                        }

                    } else {

                        Toast.makeText(AvailableStoresAdapter.this.context, context.getString(R.string.no_internet_connection_message), Toast.LENGTH_LONG).show();

                    }

                }) {
            @Override
            public Map<String, String> getHeaders() {
                Map<String, String> params = new HashMap<>();

                SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(context);
                // The authorization header is sent only when username, access_token and token_type
                // are all stored, formatted as "<token_type> <access_token>"; otherwise the
                // request goes without it.
                if (preferences.contains("username") && preferences.contains("access_token") && preferences.contains("token_type")) {
                    params.put("authorization", preferences.getString("token_type", "") + " " + preferences.getString("access_token", ""));
                }

                return params;
            }
        };
        // Volley retry policy with a 10000 ms initial timeout, at most one retry and a backoff
        // multiplier of 1.
        jsonObjectRequest.setRetryPolicy(new DefaultRetryPolicy(10000,
                1,
                1));
        MySingleton.getInstance(context).addToRequestQueue(jsonObjectRequest);

    }

    private void selectCountDialog(View view, Availability availability) {

        View dialogV = LayoutInflater.from(context).inflate(R.layout.layout_select_count, null);

        List<Integer> list = new ArrayList<>();
        // Quantities run from 1 to 100, and the picker starts on the first entry, so the default
        // is 1.
        for (int i = 1; i <= 100; i++) {
            list.add(i);
        }

        WheelPicker counterView = dialogV.findViewById(R.id.select_count);
        counterView.setData(list);
        counterView.setSelectedItemPosition(0);

        new AlertDialog.Builder(context)
                .setView(dialogV)
                .setPositiveButton(context.getString(R.string.okT), (dialog, which) -> {
                    // The selected position maps back to a quantity through the same list; for
                    // example, position 4 sends 5.
                    sendInfoToServer(availability, view, list.get(counterView.getCurrentItemPosition()));
                })
                .setNegativeButton(context.getString(R.string.cancel), null)
                .create().show();
    }

}
