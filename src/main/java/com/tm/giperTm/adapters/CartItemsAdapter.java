/*
 * Shows the cart line items of one grouped line item of one merchant in a RecyclerView, and sends
 * every cart change for them to the server. Each change posts a product availability id, a
 * quantity and the device id to one cart URL. A quantity of 0 removes the item; any other value
 * sets its count. On success, the totals in the response are written into summary TextViews found
 * on the hosting Activity and handed to ShoppingCartActivity or CartFragment, and a removal also
 * cascades up through the grouped-line and merchant adapters. Correction state blocks the popup
 * menu and product navigation through correctionDialog, and blocks the count picker through the
 * item's own correction flag.
 */
package com.tm.giperTm.adapters;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.PopupMenu;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.preference.PreferenceManager;
import androidx.recyclerview.widget.RecyclerView;

import com.aigestudio.wheelpicker.WheelPicker;
import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.toolbox.JsonObjectRequest;
import com.tm.giperTm.R;
import com.tm.giperTm.activities.ProductDetailsActivity;
import com.tm.giperTm.activities.ShoppingCartActivity;
import com.tm.giperTm.databinding.ItemShoppingCartBinding;
import com.tm.giperTm.models.CartItem;
import com.tm.giperTm.models.GroupedLineItem;
import com.tm.giperTm.models.MerchantItem;
import com.tm.giperTm.utils.MySingleton;
import com.tm.giperTm.utils.Utils;
import com.tm.giperTm.v2.fragments.CartFragment;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CartItemsAdapter extends RecyclerView.Adapter {

    /**
     * The list object passed in by the caller, not a copy, so removals made here change the
     * caller's list as well.
     */
    private ArrayList<CartItem> cart_items;
    private Context context;
    /**
     * The merchant, the group, their adapters and this adapter form the chain that a removal walks
     * upward, from the emptied group to the emptied merchant.
     */
    private MerchantItem merchantItem;
    private MerchantItemAdapter parentAdapter;
    private GroupedLineItem groupedLineItem;
    /**
     * Only stored and exposed through the accessors below; no logic in this adapter reads it.
     */
    private boolean hideButtons = false;
    private GroupedLineItemsAdapter groupedLineItemsAdapter;
    /**
     * Created lazily from the first parent's context and reused for every later row.
     */
    private LayoutInflater layoutInflater;
    /**
     * May be any Fragment or null; every use is guarded by an instanceof CartFragment check, so
     * other values just skip the fragment updates.
     */
    private Fragment fragment;
    /**
     * When true, the popup menu and the product details navigation are disabled for every row.
     */
    private boolean correctionDialog = false;

    /**
     * All arguments are stored as references. The context must be an Activity, because the request
     * methods cast it to Activity to find the summary views and to clear cookies.
     */
    public CartItemsAdapter(Context context, ArrayList<CartItem> cart_items, MerchantItem merchantItem, MerchantItemAdapter parentAdapter, boolean hideButtons, GroupedLineItem groupedLineItem, GroupedLineItemsAdapter groupedLineItemsAdapter, Fragment fragment){
        this.cart_items = cart_items;
        this.context = context;
        this.merchantItem = merchantItem;
        this.parentAdapter = parentAdapter;
        this.hideButtons = hideButtons;
        this.groupedLineItem = groupedLineItem;
        this.groupedLineItemsAdapter = groupedLineItemsAdapter;
        this.fragment = fragment;
    }

    /**
     * Read by callers that need to know whether the adapter is in correction mode.
     */
    public boolean isCorrectionDialog() {
        return correctionDialog;
    }

    /**
     * Takes effect on the next click; rows already shown are not rebound.
     */
    public void setCorrectionDialog(boolean correctionDialog) {
        this.correctionDialog = correctionDialog;
    }

    /**
     * Returns the flag as given to the constructor or the setter.
     */
    public boolean isHideButtons() {
        return hideButtons;
    }

    /**
     * Stored only; nothing here rebinds the rows after it changes.
     */
    public void setHideButtons(boolean hideButtons) {
        this.hideButtons = hideButtons;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The parent is always a ViewGroup, so its context is enough to build the inflater once.
        if (layoutInflater == null) {
            layoutInflater = LayoutInflater.from(parent.getContext());
        }
        ItemShoppingCartBinding cart = DataBindingUtil.inflate(
                layoutInflater, R.layout.item_shopping_cart, parent, false);
        // Handing the adapter to the binding lets the row layout reach this adapter's public click
        // handlers.
        cart.setAdapter(this);
        // Passes the binding's own prCount view back in as the count variable, so the layout can
        // give that TextView to selectCountDialog.
        cart.setCount(cart.prCount);
        return new CartsViewHolder(cart);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof CartsViewHolder) {
            // The group's correction state, availability type and available count are copied onto
            // the item on every bind. cancelProductSpecial later reads the type and count from the
            // item, so an item must be bound before that call.
            CartItem cartItem = cart_items.get(position);
            cartItem.setCorrection(groupedLineItem.isCorrection());
            cartItem.setAvailableType(groupedLineItem.getAvailableType());
            cartItem.setAvailableCount(groupedLineItem.getAvailableCount());
            ((CartsViewHolder)holder).binding.setItem(cartItem);
        }
    }

    @Override
    public int getItemCount() {
        return cart_items.size();
    }

    /**
     * Menu clicks on any id other than action_cancel are consumed without doing anything.
     */
    public void onMoreButtonClick(View view, CartItem item){
        if (correctionDialog)
            return;
        PopupMenu popupMenu = new PopupMenu(context, view);

        popupMenu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem menuItem) {
                switch (menuItem.getItemId()) {
                    case R.id.action_cancel:
                        validateRemove(item);
                        return true;
                    default:
                        return true;
                }

            }
        });
        popupMenu.inflate(R.menu.menu_cart_item);
        popupMenu.show();
    }

    /**
     * Only the positive button starts the removal request; the negative button just closes the
     * dialog.
     */
    private void validateRemove(CartItem cartItem){
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle(context.getString(R.string.confirm));
        builder.setMessage(context.getString(R.string.remove_from_cart_confirmation));
        builder.setPositiveButton(context.getString(R.string.yes), (dialog, which) -> cancelProduct(cartItem));
        builder.setNegativeButton(context.getString(R.string.no), (dialog, which) -> {
        });
        builder.show();
    }


    /**
     * Sends the product id and its description name as extras; nothing happens in correction mode.
     */
    public void onProductClick(CartItem cartItem){
        if (!correctionDialog) {
            Intent intent = new Intent(context, ProductDetailsActivity.class);
            intent.putExtra("productId", cartItem.getProduct().getId());
            intent.putExtra("productName", cartItem.getProduct().getDescription().getName());
            context.startActivity(intent);
        }
    }

    /**
     * Removes an item by posting quantity 0. The progress bar is shown first and hidden again in
     * both the success and the error paths.
     */
    private void cancelProduct(CartItem cartItem) {
        final String udid = Utils.getDeviceId(context);
        if (context instanceof ShoppingCartActivity){
            ((ShoppingCartActivity)context).getCountProgressBar().setVisibility(View.VISIBLE);
        }
        if (fragment instanceof CartFragment){
            ((CartFragment) fragment).getCountProgressBar().setVisibility(View.VISIBLE);
        }
        JSONObject jsonObject = new JSONObject();
        // A JSONException here is only printed, and the request is still sent with whatever fields
        // were set.
        try {
            jsonObject.put("productAvailabilityId", cartItem.getAvailability().getId());
            jsonObject.put("quantity", 0);
            jsonObject.put("owner", udid);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // These views are looked up on the Activity now and captured by the response lambda; a
        // context that is not an Activity throws ClassCastException here.
        TextView summaryText = ((Activity) context).findViewById(R.id.sum_text);
        TextView prSumText = ((Activity) context).findViewById(R.id.pr_sum_text);
        TextView shippingMoneyText = ((Activity) context).findViewById(R.id.shipping_text);
        TextView giperBonusText = ((Activity) context).findViewById(R.id.bonus_text);
        String url = context.getString(R.string.serverUrl) + context.getString(R.string.cartUrl);
        JsonObjectRequest request = new JsonObjectRequest(
                Request.Method.POST,
                url, jsonObject, response -> {
            try {
                // The position is read before the removal so that notifyItemRemoved gets the row's
                // old index.
                final int position = cart_items.indexOf(cartItem);
                cart_items.remove(cartItem);
                notifyItemRemoved(position);
                notifyDataSetChanged();
                // The item is also removed from the group's own list. When that list becomes empty
                // the group is removed from its adapter, and the merchant's list of groups is then
                // checked so that an emptied merchant is removed from the parent adapter.
                groupedLineItem.getCartItems().remove(cartItem);
                if (groupedLineItem.getCartItems().size() == 0) {
                    groupedLineItemsAdapter.removeItem(groupedLineItem);
                }
                if (merchantItem.getGroupedLineItems().size() == 0) {
                    parentAdapter.removeItem(merchantItem);
                }
                // The bonus line is shown only when "bal" is present and not null, and "discount"
                // is not "0 TMT", ignoring case. Otherwise it is hidden.
                if (response.has("discount") && response.has("bal") && !response.getString("bal").equalsIgnoreCase("null") && !response.getString("discount").equalsIgnoreCase("0 TMT")){
                    giperBonusText.setText(Html.fromHtml(String.format(context.getString(R.string.giper_bonus_txt), response.getString("bal"), response.getString("discount"))));
                    giperBonusText.setVisibility(View.VISIBLE);
                } else {
                    giperBonusText.setVisibility(View.GONE);
                }
                // Each total is set only when its key is present and its value is not the string
                // null; otherwise the TextView keeps its previous text.
                if (response.has("total") && !response.getString("total").equalsIgnoreCase("null")) {
                    summaryText.setText(Html.fromHtml(String.format(context.getResources().getString(R.string.sum_text), response.getString("total"))));
                }
                if (response.has("subTotal") && !response.getString("subTotal").equalsIgnoreCase("null")){
                    prSumText.setText(Html.fromHtml(String.format(context.getResources().getString(R.string.pr_sum_text), response.getString("subTotal"))));
                }
                if (response.has("shipping") && !response.getString("shipping").equalsIgnoreCase("null")){
                    shippingMoneyText.setText(Html.fromHtml(String.format(context.getResources().getString(R.string.shipping_text), response.getString("shipping"))));
                }
                // The Activity hides its progress bar as INVISIBLE and the fragment hides its bar
                // as GONE, after each has taken the full response through setAllPrices.
                if (context instanceof ShoppingCartActivity){
                    ((ShoppingCartActivity)context).setAllPrices(response);
                    ((ShoppingCartActivity)context).getCountProgressBar().setVisibility(View.INVISIBLE);
                }
                if (fragment instanceof CartFragment){
                    ((CartFragment) fragment).setAllPrices(response);
                    ((CartFragment) fragment).getCountProgressBar().setVisibility(View.GONE);
                }
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }, error -> {
            // An authentication failure clears cookies, and the user still gets one of the toasts
            // below.
            if (error instanceof AuthFailureError){
                Utils.clearCookies((Activity) context);
            }
            if (context instanceof ShoppingCartActivity) {
                ((ShoppingCartActivity) context).getCountProgressBar().setVisibility(View.INVISIBLE);
            }
            if (fragment instanceof CartFragment){
                ((CartFragment)fragment).getCountProgressBar().setVisibility(View.GONE);
            }
            // There are three outcomes. A body holding an error field shows that text rendered as
            // HTML. A body that does not parse or has no error field shows common_error. No
            // response body at all shows networkError.
            if (error.networkResponse != null && error.networkResponse.data != null) {
                String jsonError = new String(error.networkResponse.data);
                boolean toastShown = false;
                try {
                    JSONObject errorObj = new JSONObject(jsonError);
                    if (errorObj.has("error")) {
                        Toast.makeText(context, Html.fromHtml(errorObj.getString("error")), Toast.LENGTH_LONG).show();
                        toastShown = true;
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                if (!toastShown) {
                    Toast.makeText(context, context.getString(R.string.common_error), Toast.LENGTH_LONG).show();
                }
            } else {
                Toast.makeText(context, context.getString(R.string.networkError), Toast.LENGTH_LONG).show();
            }
        }) {
            @Override
            public Map<String, String> getHeaders() {
                // The authorization header is added only when username, access_token and
                // token_type are all stored, and its value is the token type, a space, then the
                // access token; otherwise the request goes out without it.
                Map<String, String> headers = new HashMap<>();
                SharedPreferences sharedPref = PreferenceManager.getDefaultSharedPreferences(context);
                if (sharedPref.contains("username") && sharedPref.contains("access_token") && sharedPref.contains("token_type")) {
                    headers.put("authorization", sharedPref.getString("token_type", "") + " " + sharedPref.getString("access_token", ""));
                }
                return headers;
            }
        };
        // Volley's policy: a 10000 ms first timeout and one retry, with backoff multiplier 1
        // adding 10000 × 1 ms, so the retry waits 20000 ms.
        request.setRetryPolicy(new DefaultRetryPolicy(10000, 1, 1f));
        // The shared queue from MySingleton sends the request asynchronously, and the callbacks
        // run later on the main thread.
        MySingleton.getInstance(context).addToRequestQueue(request);
    }

    /**
     * Resolves a corrected item, which is either removed or set to the available count. The
     * progress bar is shown here in both branches, and increaseCountProduct shows it again.
     */
    public void cancelProductSpecial(CartItem cartItem) {
        final String udid = Utils.getDeviceId(context);
        if (context instanceof ShoppingCartActivity){
            ((ShoppingCartActivity)context).getCountProgressBar().setVisibility(View.VISIBLE);
        }
        if (fragment instanceof CartFragment){
            ((CartFragment) fragment).getCountProgressBar().setVisibility(View.VISIBLE);
        }
        JSONObject jsonObject = new JSONObject();
        // Items out of stock are removed; others are reduced to the available count
        if (cartItem.getAvailableType().equalsIgnoreCase("NOT_IN_STOCK")) {
            Utils.log("trying to remove");
            try {
                jsonObject.put("productAvailabilityId", cartItem.getAvailability().getId());
                jsonObject.put("quantity", 0);
                jsonObject.put("owner", udid);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            // This branch repeats cancelProduct's request and its success and error handling,
            // reading from the same views and the same response fields.
            TextView summaryText = ((Activity) context).findViewById(R.id.sum_text);
            TextView prSumText = ((Activity) context).findViewById(R.id.pr_sum_text);
            TextView shippingMoneyText = ((Activity) context).findViewById(R.id.shipping_text);
            TextView giperBonusText = ((Activity) context).findViewById(R.id.bonus_text);
            String url = context.getString(R.string.serverUrl) + context.getString(R.string.cartUrl);
            JsonObjectRequest request = new JsonObjectRequest(
                    Request.Method.POST,
                    url, jsonObject, response -> {
                try {
                    // Same removal cascade as in cancelProduct: first the adapter list, then the
                    // group's list, then an emptied group, then an emptied merchant.
                    final int position = cart_items.indexOf(cartItem);
                    cart_items.remove(cartItem);
                    notifyItemRemoved(position);
                    notifyDataSetChanged();
                    groupedLineItem.getCartItems().remove(cartItem);
                    if (groupedLineItem.getCartItems().size() == 0) {
                        groupedLineItemsAdapter.removeItem(groupedLineItem);
                    }
                    if (merchantItem.getGroupedLineItems().size() == 0) {
                        parentAdapter.removeItem(merchantItem);
                    }
                    if (response.has("discount") && response.has("bal") && !response.getString("bal").equalsIgnoreCase("null") && !response.getString("discount").equalsIgnoreCase("0 TMT")){
                        giperBonusText.setText(Html.fromHtml(String.format(context.getString(R.string.giper_bonus_txt), response.getString("bal"), response.getString("discount"))));
                        giperBonusText.setVisibility(View.VISIBLE);
                    } else {
                        giperBonusText.setVisibility(View.GONE);
                    }
                    if (response.has("total") && !response.getString("total").equalsIgnoreCase("null")) {
                        summaryText.setText(Html.fromHtml(String.format(context.getResources().getString(R.string.sum_text), response.getString("total"))));
                    }
                    if (response.has("subTotal") && !response.getString("subTotal").equalsIgnoreCase("null")){
                        prSumText.setText(Html.fromHtml(String.format(context.getResources().getString(R.string.pr_sum_text), response.getString("subTotal"))));
                    }
                    if (response.has("shipping") && !response.getString("shipping").equalsIgnoreCase("null")){
                        shippingMoneyText.setText(Html.fromHtml(String.format(context.getResources().getString(R.string.shipping_text), response.getString("shipping"))));
                    }
                    if (context instanceof ShoppingCartActivity){
                        ((ShoppingCartActivity)context).setAllPrices(response);
                        ((ShoppingCartActivity)context).getCountProgressBar().setVisibility(View.INVISIBLE);
                    }
                    if (fragment instanceof CartFragment){
                        ((CartFragment) fragment).setAllPrices(response);
                        ((CartFragment) fragment).getCountProgressBar().setVisibility(View.GONE);
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }, error -> {
                // Same error handling as cancelProduct: cookies are cleared on an auth failure,
                // the progress bar is hidden, and one toast is shown.
                if (error instanceof AuthFailureError){
                    Utils.clearCookies((Activity) context);
                }
                if (context instanceof ShoppingCartActivity) {
                    ((ShoppingCartActivity) context).getCountProgressBar().setVisibility(View.INVISIBLE);
                }
                if (fragment instanceof CartFragment){
                    ((CartFragment)fragment).getCountProgressBar().setVisibility(View.GONE);
                }
                if (error.networkResponse != null && error.networkResponse.data != null) {
                    String jsonError = new String(error.networkResponse.data);
                    boolean toastShown = false;
                    try {
                        JSONObject errorObj = new JSONObject(jsonError);
                        if (errorObj.has("error")) {
                            Toast.makeText(context, Html.fromHtml(errorObj.getString("error")), Toast.LENGTH_LONG).show();
                            toastShown = true;
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    if (!toastShown) {
                        Toast.makeText(context, context.getString(R.string.common_error), Toast.LENGTH_LONG).show();
                    }
                } else {
                    Toast.makeText(context, context.getString(R.string.networkError), Toast.LENGTH_LONG).show();
                }
            }) {
                @Override
                public Map<String, String> getHeaders() {
                    Map<String, String> headers = new HashMap<>();
                    SharedPreferences sharedPref = PreferenceManager.getDefaultSharedPreferences(context);
                    if (sharedPref.contains("username") && sharedPref.contains("access_token") && sharedPref.contains("token_type")) {
                        headers.put("authorization", sharedPref.getString("token_type", "") + " " + sharedPref.getString("access_token", ""));
                    }
                    return headers;
                }
            };
            // Uses the same retry policy as the other requests, so there is one retry after a 10 s
            // timeout, with 20 s allowed for that retry.
            request.setRetryPolicy(new DefaultRetryPolicy(10000, 1, 1f));
            MySingleton.getInstance(context).addToRequestQueue(request);
        } else {
            // The quantity becomes the available count copied during binding; for example, an
            // available count of 3 posts quantity 3.
            increaseCountProduct(cartItem.getAvailableCount(), cartItem);
        }
    }

    /**
     * The text must hold only digits, or Integer.parseInt throws. selectCountDialog writes a wheel
     * value into it just before this call, so the value is between 1 and 100.
     */
    private void increaseCount(TextView textView, CartItem cartItem){
        int count = Integer.parseInt(textView.getText().toString());
        // Values above 9 are shown as plain digits, and smaller values go through the
        // product_count format. For example, 12 shows as "12" and 5 is formatted by that string
        // resource. Either way the parsed number is what gets posted.
        if (count > 9) {
            textView.setText(String.valueOf(count));
        } else {
            textView.setText(String.format(context.getString(R.string.product_count), count));
        }
        increaseCountProduct(count, cartItem);
    }

    /**
     * Does nothing for items in correction. The wheel lists 1 to 100, so the value at index i is i
     * + 1.
     */
    public void selectCountDialog(TextView countText, CartItem cartItem){
        if (cartItem.isCorrection())
            return;
        View dialogView = LayoutInflater.from(context).inflate(R.layout.layout_select_count, null);
        int count = cartItem.getQuantity();
        final List<Integer> data = new ArrayList<>();
        for (int i = 1; i<101; i++)
            data.add(i);
        WheelPicker wheelPicker = dialogView.findViewById(R.id.select_count);
        wheelPicker.setData(data);
        // The current quantity maps to index quantity - 1; for example, quantity 4 selects index
        // 3, which shows 4.
        wheelPicker.setSelectedItemPosition(count-1);
        // OK writes the chosen number into the count view and then posts it through increaseCount.
        // Cancel leaves the view and the cart unchanged.
        AlertDialog dialog = new AlertDialog.Builder(context).setView(dialogView).setPositiveButton(context.getString(R.string.okT), (dialog1, which) -> {
            Utils.log("selected: " + data.get(wheelPicker.getCurrentItemPosition()));
            countText.setText(data.get(wheelPicker.getCurrentItemPosition()).toString());
            increaseCount(countText, cartItem);
        }).setNegativeButton(context.getString(R.string.cancel), null).create();
        dialog.show();
    }

    /**
     * Sets an item's quantity on the server to count. Unlike the removal path, it changes no lists
     * and updates the item in place from the response.
     */
    private void increaseCountProduct(int count, CartItem cartItem){
        final String udid = Utils.getDeviceId(context);
        if (context instanceof ShoppingCartActivity){
            ((ShoppingCartActivity)context).getCountProgressBar().setVisibility(View.VISIBLE);
        }
        if (fragment instanceof CartFragment){
            ((CartFragment) fragment).getCountProgressBar().setVisibility(View.VISIBLE);
        }
        JSONObject jsonObject = new JSONObject();
        // The summary views are found before the request is sent and captured by the response
        // lambda, so the context must be an Activity here.
        TextView summaryText = ((Activity) context).findViewById(R.id.sum_text);
        TextView prSumText = ((Activity) context).findViewById(R.id.pr_sum_text);
        TextView shippingMoneyText = ((Activity) context).findViewById(R.id.shipping_text);
        TextView giperBonusText = ((Activity) context).findViewById(R.id.bonus_text);
        try {
            jsonObject.put("productAvailabilityId", cartItem.getAvailability().getId());
            jsonObject.put("quantity", count);
            jsonObject.put("owner", udid);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String url = context.getString(R.string.serverUrl) + context.getString(R.string.cartUrl);
        Utils.log("url increase count: " + url);
        Utils.log("json: " + jsonObject);
        JsonObjectRequest request = new JsonObjectRequest(
                Request.Method.POST,
                url, jsonObject, response -> {
            try {
                Utils.log("response cart change: " + String.valueOf(response));

                if (response.has("discount") && response.has("bal") && !response.getString("bal").equalsIgnoreCase("null") && !response.getString("discount").equalsIgnoreCase("0 TMT")){
                    giperBonusText.setText(Html.fromHtml(String.format(context.getString(R.string.giper_bonus_txt), response.getString("bal"), response.getString("discount"))));
                    giperBonusText.setVisibility(View.VISIBLE);
                } else {
                    giperBonusText.setVisibility(View.GONE);
                }
                if (response.has("total") && !response.getString("total").equalsIgnoreCase("null")) {
                    summaryText.setText(Html.fromHtml(String.format(context.getResources().getString(R.string.sum_text), response.getString("total"))));
                }
                if (response.has("subTotal") && !response.getString("subTotal").equalsIgnoreCase("null")){
                    prSumText.setText(Html.fromHtml(String.format(context.getResources().getString(R.string.pr_sum_text), response.getString("subTotal"))));
                }
                if (response.has("shipping") && !response.getString("shipping").equalsIgnoreCase("null")){
                    shippingMoneyText.setText(Html.fromHtml(String.format(context.getResources().getString(R.string.shipping_text), response.getString("shipping"))));
                }
                // Walks merchantItems, then groupedLineItems, then lineItems, looking for the line
                // whose id matches this item's id, ignoring case. The first match copies its
                // quantity, item price and subtotal and clears the correction flag on both the
                // item and its group; shouldBreak then ends all three loops. With no match the
                // item stays unchanged. A missing array key throws, which the catch below handles,
                // and the progress bar then stays visible.
                boolean shouldBreak = false;
                JSONArray merchantItems = response.getJSONArray("merchantItems");
                for (int i = 0; i<merchantItems.length(); i++) {
                    JSONObject jsonObject1 = merchantItems.getJSONObject(i);
                    JSONArray groupedLineItems = jsonObject1.getJSONArray("groupedLineItems");
                    for (int j = 0; j<groupedLineItems.length(); j++){
                        JSONObject groupedLineItemJson = groupedLineItems.getJSONObject(j);
                        JSONArray lineItems = groupedLineItemJson.getJSONArray("lineItems");
                        for (int k = 0; k<lineItems.length(); k++){
                            JSONObject lineItem = lineItems.getJSONObject(k);
                            String id = lineItem.getString("id");
                            if (!id.equalsIgnoreCase(cartItem.getId())){
                                continue;
                            }
                            cartItem.setQuantity(lineItem.getInt("quantity"));
                            cartItem.setItemPrice(lineItem.getString("itemPrice"));
                            cartItem.setSubTotal(lineItem.getString("subTotal"));
                            cartItem.setCorrection(false);
                            groupedLineItem.setCorrection(false);
                            shouldBreak = true;
                            break;
                        }
                        if (shouldBreak){
                            break;
                        }
                    }
                    if (shouldBreak){
                        break;
                    }
                }
                if (context instanceof ShoppingCartActivity){
                    ((ShoppingCartActivity)context).setAllPrices(response);
                    ((ShoppingCartActivity)context).getCountProgressBar().setVisibility(View.INVISIBLE);
                }
                if (fragment instanceof CartFragment){
                    ((CartFragment) fragment).setAllPrices(response);
                    ((CartFragment) fragment).getCountProgressBar().setVisibility(View.GONE);
                }
                // Refreshes the grouped list so that the new quantity and the cleared correction
                // are shown.
                groupedLineItemsAdapter.notifyDataSetChanged();
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }, error -> {
            if (context instanceof ShoppingCartActivity) {
                ((ShoppingCartActivity) context).getCountProgressBar().setVisibility(View.INVISIBLE);
            }
            if (fragment instanceof CartFragment){
                ((CartFragment) fragment).getCountProgressBar().setVisibility(View.GONE);
            }
            // On failure no local state was changed, so only the progress bar, the cookies and the
            // toast need handling.
            error.printStackTrace();
            if (error instanceof AuthFailureError){
                Utils.clearCookies((Activity) context);
            }
            if (error.networkResponse != null && error.networkResponse.data != null) {
                String jsonError = new String(error.networkResponse.data);
                boolean toastShown = false;
                try {
                    JSONObject errorObj = new JSONObject(jsonError);
                    if (errorObj.has("error")) {
                        Toast.makeText(context, Html.fromHtml(errorObj.getString("error")), Toast.LENGTH_LONG).show();
                        toastShown = true;
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                if (!toastShown) {
                    Toast.makeText(context, context.getString(R.string.common_error), Toast.LENGTH_LONG).show();
                }
            } else {
                Toast.makeText(context, context.getString(R.string.networkError), Toast.LENGTH_LONG).show();
            }
            // Rebinds this adapter's rows from the unchanged items, so a count typed into the view
            // before the failed request is replaced by the item's stored values.
            notifyDataSetChanged();
        }) {
            @Override
            public Map<String, String> getHeaders() {
                Map<String, String> headers = new HashMap<>();
                SharedPreferences sharedPref = PreferenceManager.getDefaultSharedPreferences(context);
                if (sharedPref.contains("username") && sharedPref.contains("access_token") && sharedPref.contains("token_type")) {
                    headers.put("authorization", sharedPref.getString("token_type", "") + " " + sharedPref.getString("access_token", ""));
                }
                return headers;
            }
        };
        // Same timeout and retry settings as the removal requests.
        request.setRetryPolicy(new DefaultRetryPolicy(10000, 1, 1f));
        MySingleton.getInstance(context).addToRequestQueue(request);
    }

    /**
     * Keeps the row's binding so that onBindViewHolder can set the item on it without looking up
     * views again.
     */
    public class CartsViewHolder extends RecyclerView.ViewHolder {

        private final ItemShoppingCartBinding binding;

        public CartsViewHolder(@NonNull ItemShoppingCartBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
