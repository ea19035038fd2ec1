/*
 * Adapter that shows one merchant's grouped cart lines in a RecyclerView. Each row holds a nested
 * RecyclerView backed by its own CartItemsAdapter. Removing a line (through a popup and a
 * confirmation dialog) and changing its count (through a wheel picker) both POST to the cart
 * endpoint with productPromotionId, an absolute quantity and the device id as owner. The server's
 * JSON reply then refreshes the summary TextViews of the host Activity, the prices and progress
 * bar of a ShoppingCartActivity or CartFragment host, and this adapter's rows. Every network path
 * casts the context to Activity, so the adapter must be built with an Activity context.
 */
package com.tm.giperTm.adapters;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.drawable.Drawable;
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
import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.preference.PreferenceManager;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.aigestudio.wheelpicker.WheelPicker;
import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.toolbox.JsonObjectRequest;
import com.tm.giperTm.R;
import com.tm.giperTm.activities.ShoppingCartActivity;
import com.tm.giperTm.databinding.ItemGroupedLineBinding;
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

/**
 * Raw RecyclerView.Adapter; every row is a GroupedLineItemViewHolder, and onBindViewHolder ignores
 * holders of any other type.
 */
public class GroupedLineItemsAdapter extends RecyclerView.Adapter {

    /**
     * Held by reference, not copied: removeItem and the removal callbacks mutate the caller's list
     * directly.
     */
    private ArrayList<GroupedLineItem> cart_items;
    private Context context;
    /**
     * Created lazily on the first onCreateViewHolder call, from the parent view's context, then
     * reused for later rows.
     */
    private LayoutInflater layoutInflater;
    private MerchantItem merchantItem;
    /**
     * Outer adapter. It is told to drop the whole merchant when that merchant's last grouped line
     * is removed, and it is also handed to every nested CartItemsAdapter.
     */
    private MerchantItemAdapter parentAdapter;
    /**
     * May be a CartFragment, whose progress bar and prices are then updated; any other fragment is
     * only passed on to the nested adapters.
     */
    private Fragment fragment;

    public boolean isCorrectionDialog() {
        return correctionDialog;
    }

    public void setCorrectionDialog(boolean correctionDialog) {
        this.correctionDialog = correctionDialog;
    }

    /**
     * When true, onMoreButtonClick does nothing, and STANDARD rows pass the flag to their nested
     * adapter. Only rows bound after the change see a new value, so set it before binding or
     * refresh afterwards.
     */
    private boolean correctionDialog=false;

    /**
     * Stores references only; layoutInflater stays null until the first view holder is created.
     */
    public GroupedLineItemsAdapter(Context context, ArrayList<GroupedLineItem> cart_items, MerchantItem merchantItem, MerchantItemAdapter parentAdapter, Fragment fragment) {
        this.cart_items = cart_items;
        this.context = context;
        this.merchantItem = merchantItem;
        this.parentAdapter = parentAdapter;
        this.fragment = fragment;
    }

    /**
     * Gives the binding this adapter and the row's own prCount view as layout variables, so layout
     * expressions can reach both for each row.
     */
    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        if (layoutInflater == null)
            layoutInflater = LayoutInflater.from(viewGroup.getContext());
        ItemGroupedLineBinding binding = DataBindingUtil.inflate(layoutInflater,
                R.layout.item_grouped_line, viewGroup, false);
        binding.setAdapter(this);
        binding.setCount(binding.prCount);
        return new GroupedLineItemViewHolder(binding);
    }

    /**
     * Rows split on a case-insensitive type check. STANDARD rows get a nested adapter flagged
     * false, the item_divider drawable and the correctionDialog flag. Every other type gets the
     * flag true, item_divider2 and no correction flag. A null type throws here.
     */
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int position) {
        if (viewHolder instanceof GroupedLineItemViewHolder) {
            GroupedLineItem item = cart_items.get(position);
            if (item.getType().equalsIgnoreCase("STANDARD")) {
                GroupedLineItemViewHolder groupedLineItemViewHolder = (GroupedLineItemViewHolder) viewHolder;
                groupedLineItemViewHolder.binding.setItem(item);
                ArrayList<CartItem> cartItems = item.getCartItems();

                // A new nested adapter is built on every bind. It receives the row item and this
                // adapter so it can call back into this level.
                CartItemsAdapter adapter = new CartItemsAdapter(context, cartItems, merchantItem, parentAdapter, false, item,this, fragment);
                adapter.setCorrectionDialog(correctionDialog);
                // The nested list's size does not depend on its content, so the nested list can
                // skip relayout when its items change.
                groupedLineItemViewHolder.recyclerView.setHasFixedSize(true);
                groupedLineItemViewHolder.recyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
                Drawable d = ContextCompat.getDrawable(context, R.drawable.item_divider);
                DividerItemDecoration itemDecoration = new DividerItemDecoration(context, DividerItemDecoration.VERTICAL);
                itemDecoration.setDrawable(d);
                // Recycled holders keep the decorations of their previous bind. Without clearing
                // them, each rebind would add one more divider and rows would draw several
                // dividers.
                while (groupedLineItemViewHolder.recyclerView.getItemDecorationCount() > 0)
                    groupedLineItemViewHolder.recyclerView.removeItemDecorationAt(0);
                groupedLineItemViewHolder.recyclerView.addItemDecoration(itemDecoration);
                groupedLineItemViewHolder.recyclerView.setAdapter(adapter);
            } else {
                // Same setup as the STANDARD branch; only the flag, the divider drawable and the
                // correction setting differ.
                GroupedLineItemViewHolder groupedLineItemViewHolder = (GroupedLineItemViewHolder) viewHolder;
                groupedLineItemViewHolder.binding.setItem(item);
                ArrayList<CartItem> cartItems = item.getCartItems();

                CartItemsAdapter adapter = new CartItemsAdapter(context, cartItems, merchantItem, parentAdapter, true,item,this, fragment);
                groupedLineItemViewHolder.recyclerView.setHasFixedSize(true);
                groupedLineItemViewHolder.recyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
                Drawable d = ContextCompat.getDrawable(context, R.drawable.item_divider2);
                DividerItemDecoration itemDecoration = new DividerItemDecoration(context, DividerItemDecoration.VERTICAL);
                itemDecoration.setDrawable(d);
                while (groupedLineItemViewHolder.recyclerView.getItemDecorationCount() > 0)
                    groupedLineItemViewHolder.recyclerView.removeItemDecorationAt(0);
                groupedLineItemViewHolder.recyclerView.addItemDecoration(itemDecoration);
                groupedLineItemViewHolder.recyclerView.setAdapter(adapter);
            }
        }
    }

    /**
     * Local removal only, matched by equals, followed by a full refresh. The merchant's list and
     * the server are not touched here.
     */
    public void removeItem(GroupedLineItem item) {
        cart_items.remove(item);
        notifyDataSetChanged();
    }

    /**
     * Ignored while in correction mode. Only action_cancel starts the removal flow; any other menu
     * entry is consumed with true and does nothing.
     */
    public void onMoreButtonClick(View view, GroupedLineItem item) {
        if(correctionDialog)
            return;
        PopupMenu popupMenu = new PopupMenu(context, view);
        popupMenu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem menuItem) {
                switch (menuItem.getItemId()) {
                    case R.id.action_cancel:
                        validateRemove(item);
                        return true;
                }
                return true;
            }
        });
        popupMenu.inflate(R.menu.menu_cart_item);
        popupMenu.show();
    }

    /**
     * Only the positive button reaches cancelProduct; the empty negative lambda just lets the
     * dialog close.
     */
    private void validateRemove(GroupedLineItem item) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle(context.getString(R.string.confirm));
        builder.setMessage(context.getString(R.string.remove_from_cart_confirmation));
        builder.setPositiveButton(context.getString(R.string.yes), (dialogInterface, i) -> {
            cancelProduct(item);
        });
        builder.setNegativeButton(context.getString(R.string.no), (dialogInterface, i) -> {});
        builder.show();
    }

    /**
     * Removes a line by setting its quantity to 0 on the server. The host progress bar is shown
     * before the request and hidden again in both the success and the error callback. If building
     * the JSON throws, the error is only printed and the request still goes out with whatever
     * fields were set.
     */
    private void cancelProduct(GroupedLineItem item) {
        String owner = Utils.getDeviceId(context);
        if (context instanceof ShoppingCartActivity)
            ((ShoppingCartActivity) context).getCountProgressBar().setVisibility(View.VISIBLE);
        if (fragment instanceof CartFragment){
            ((CartFragment) fragment).getCountProgressBar().setVisibility(View.VISIBLE);
        }
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("productPromotionId", item.getProductPromotionId());
            jsonObject.put("quantity", 0);
            jsonObject.put("owner", owner);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Views are looked up on the host Activity when the call is made and captured by the
        // callbacks, so the Activity layout must contain these ids.
        TextView sumText = ((Activity) context).findViewById(R.id.sum_text);
        TextView prSumText = ((Activity) context).findViewById(R.id.pr_sum_text);
        TextView shippingText = ((Activity) context).findViewById(R.id.shipping_text);
        TextView bonusText = ((Activity) context).findViewById(R.id.bonus_text);
        String url = context.getString(R.string.serverUrl) + context.getString(R.string.cartUrl);
        Utils.log("remove promo url: " + url);
        Utils.log("remove promo json: " + jsonObject);

        // The success path updates local state first. indexOf runs before remove so
        // notifyItemRemoved gets the old position: an item at index 2 gives i = 2. If the item is
        // no longer in the list, i is -1. The full refresh that follows rebinds every row anyway.
        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.POST, url, jsonObject, response -> {
            try {
                int i = cart_items.indexOf(item);
                cart_items.remove(item);
                notifyItemRemoved(i);
                notifyDataSetChanged();
                // The merchant model keeps its own grouped-line list. When that list becomes
                // empty, the whole merchant entry is removed from the outer adapter.
                merchantItem.getGroupedLineItems().remove(item);
                if (merchantItem.getGroupedLineItems().size() == 0)
                    parentAdapter.removeItem( merchantItem);

                // org.json's getString turns a JSON null into the text "null", hence the string
                // comparisons. The bonus line shows only when bal and discount both exist, bal is
                // not "null" and discount is not "0 TMT". For example, bal "12" and discount "5
                // TMT" fill giper_bonus_txt in that order; any other case hides it.
                if (response.has("discount") && response.has("bal") && !response.getString("bal").equalsIgnoreCase("null") && !response.getString("discount").equalsIgnoreCase("0 TMT")) {

                    bonusText.setText(Html.fromHtml(String.format(context.getString(R.string.giper_bonus_txt), response.getString("bal"), response.getString("discount"))));
                    bonusText.setVisibility(View.VISIBLE);

                } else {
                    bonusText.setVisibility(View.GONE);
                }
                // Each summary field is updated on its own. A missing or "null" value leaves that
                // view's previous text in place.
                if (response.has("total") && !response.getString("total").equalsIgnoreCase("null"))
                    sumText.setText(Html.fromHtml(String.format(context.getResources().getString(R.string.sum_text), response.getString("total"))));
                if (response.has("subTotal") && !response.getString("subTotal").equalsIgnoreCase("null"))
                    prSumText.setText(Html.fromHtml(String.format(context.getResources().getString(R.string.pr_sum_text), response.getString("subTotal"))));
                if (response.has("shipping") && !response.getString("shipping").equalsIgnoreCase("null"))
                    shippingText.setText(Html.fromHtml(String.format(context.getResources().getString(R.string.shipping_text), response.getString("shipping"))));

                // The host receives the full response to recompute its own prices; the progress
                // bar is hidden only after that.
                if (context instanceof ShoppingCartActivity)
                    ((ShoppingCartActivity) context).setAllPrices(response);
                if (fragment instanceof CartFragment)
                    ((CartFragment) fragment).setAllPrices(response);

                if (context instanceof ShoppingCartActivity)
                    ((ShoppingCartActivity) context).getCountProgressBar().setVisibility(View.INVISIBLE);
                if (fragment instanceof  CartFragment)
                    ((CartFragment) fragment).getCountProgressBar().setVisibility(View.GONE);

            } catch (Exception e) {
                e.printStackTrace();
            }
        }, error -> {
            // The local list is left unchanged on failure. An auth failure also clears cookies. A
            // body with an "error" key is shown as HTML in a toast, any other body shows
            // common_error, and no response at all shows networkError.
            if (error instanceof AuthFailureError) {
                Utils.clearCookies((Activity) context);
            }
            if (context instanceof ShoppingCartActivity)
                ((ShoppingCartActivity) context).getCountProgressBar().setVisibility(View.INVISIBLE);
            if (fragment instanceof CartFragment)
                ((CartFragment) fragment).getCountProgressBar().setVisibility(View.GONE);
            if (error.networkResponse != null && error.networkResponse.data != null) {
                // The byte-to-String conversion uses the platform default charset.
                String errorMessage = new String(error.networkResponse.data);
                boolean e = false;
                try {
                    JSONObject jsonObject1 = new JSONObject(errorMessage);
                    if (jsonObject1.has("error")) {
                        Toast.makeText(context, Html.fromHtml(jsonObject1.getString("error")), Toast.LENGTH_LONG).show();
                        e = true;
                    }
                } catch (JSONException e1) {
                    e1.printStackTrace();
                }
                if (!e)
                    Toast.makeText(context, context.getString(R.string.common_error), Toast.LENGTH_LONG).show();
            } else {
                Toast.makeText(context, context.getString(R.string.networkError), Toast.LENGTH_LONG).show();
            }
        }) {
            // The authorization header is added only when all three preference keys exist, as
            // token_type and access_token joined by a space, for example "Bearer abc". The
            // username is checked but never sent.
            @Override
            public Map<String, String> getHeaders() {
                HashMap<String, String> headers = new HashMap<>();
                SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
                if (prefs.contains("username") && prefs.contains("access_token") && prefs.contains("token_type")) {
                    headers.put("authorization", prefs.getString("token_type", "") + " " + prefs.getString("access_token", ""));
                }
                return headers;
            }
        };
        // Ten-second timeout with Volley's default retry count and backoff multiplier, so a slow
        // POST can be sent more than once.
        jsonObjectRequest.setRetryPolicy(new DefaultRetryPolicy(10000,
                DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        // Queued on the app-wide request queue; Volley delivers both callbacks on the main thread,
        // which is what lets them touch views.
        MySingleton.getInstance(context).addToRequestQueue(jsonObjectRequest);
    }

    /**
     * Public entry point used when a line must be corrected. The progress bar is shown first. An
     * item whose availableType is not NOT_IN_STOCK is delegated to increaseCountProduct, which
     * shows and hides the bar itself. Otherwise the line is removed as in cancelProduct, except
     * that both host types hide the bar as INVISIBLE and the request keeps Volley's default retry
     * policy.
     */
    public void cancelProductSpecial(GroupedLineItem item) {
        String owner = Utils.getDeviceId(context);
        if (context instanceof ShoppingCartActivity)
            ((ShoppingCartActivity) context).getCountProgressBar().setVisibility(View.VISIBLE);
        if (fragment instanceof CartFragment){
            ((CartFragment) fragment).getCountProgressBar().setVisibility(View.VISIBLE);
        }

        // Items still partly in stock are reduced to the available count instead of removed
        if(!item.getAvailableType().equalsIgnoreCase("NOT_IN_STOCK")){
            // Sends the available count as the absolute quantity: with availableCount 3, quantity
            // 3 is posted and the line stays in the list.
            increaseCountProduct(item.getAvailableCount(), item);
            return;
        }

        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("productPromotionId", item.getProductPromotionId());
            jsonObject.put("quantity", 0);
            jsonObject.put("owner", owner);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        TextView sumText = ((Activity) context).findViewById(R.id.sum_text);
        TextView prSumText = ((Activity) context).findViewById(R.id.pr_sum_text);
        TextView shippingText = ((Activity) context).findViewById(R.id.shipping_text);
        TextView bonusText = ((Activity) context).findViewById(R.id.bonus_text);
        String url = context.getString(R.string.serverUrl) + context.getString(R.string.cartUrl);
        Utils.log("remove promo url: " + url);
        Utils.log("remove promo json: " + jsonObject);

        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.POST, url, jsonObject, response -> {
            try {
                // Same local removal as cancelProduct: the old position is taken before removal,
                // then the merchant list is updated and an emptied merchant is dropped.
                int i = cart_items.indexOf(item);
                cart_items.remove(item);
                notifyItemRemoved(i);
                notifyDataSetChanged();
                merchantItem.getGroupedLineItems().remove(item);
                if (merchantItem.getGroupedLineItems().size() == 0)
                    parentAdapter.removeItem(merchantItem);

                // Same bonus rule as in cancelProduct: shown only for a real bal and a discount
                // other than "0 TMT".
                if (response.has("discount") && response.has("bal") && !response.getString("bal").equalsIgnoreCase("null") && !response.getString("discount").equalsIgnoreCase("0 TMT")) {

                    bonusText.setText(Html.fromHtml(String.format(context.getString(R.string.giper_bonus_txt), response.getString("bal"), response.getString("discount"))));
                    bonusText.setVisibility(View.VISIBLE);

                } else {
                    bonusText.setVisibility(View.GONE);
                }
                if (response.has("total") && !response.getString("total").equalsIgnoreCase("null"))
                    sumText.setText(Html.fromHtml(String.format(context.getResources().getString(R.string.sum_text), response.getString("total"))));
                if (response.has("subTotal") && !response.getString("subTotal").equalsIgnoreCase("null"))
                    prSumText.setText(Html.fromHtml(String.format(context.getResources().getString(R.string.pr_sum_text), response.getString("subTotal"))));
                if (response.has("shipping") && !response.getString("shipping").equalsIgnoreCase("null"))
                    shippingText.setText(Html.fromHtml(String.format(context.getResources().getString(R.string.shipping_text), response.getString("shipping"))));

                // Prices are recomputed before the bar is hidden, in the same order for both host
                // types.
                if (context instanceof ShoppingCartActivity) {
                    ((ShoppingCartActivity) context).setAllPrices(response);
                    ((ShoppingCartActivity) context).getCountProgressBar().setVisibility(View.INVISIBLE);
                }
                if (fragment instanceof CartFragment) {
                    ((CartFragment) fragment).setAllPrices(response);
                    ((CartFragment) fragment).getCountProgressBar().setVisibility(View.INVISIBLE);
                }

            } catch (Exception e) {
                e.printStackTrace();
            }
        }, error -> {
            // Failure handling matches cancelProduct: cookies are cleared on auth failure, then
            // the server's message, common_error or networkError is shown.
            if (error instanceof AuthFailureError) {
                Utils.clearCookies((Activity) context);
            }
            if (context instanceof ShoppingCartActivity)
                ((ShoppingCartActivity) context).getCountProgressBar().setVisibility(View.INVISIBLE);
            if (fragment instanceof CartFragment)
                ((CartFragment) fragment).getCountProgressBar().setVisibility(View.INVISIBLE);

            if (error.networkResponse != null && error.networkResponse.data != null) {
                String errorMessage = new String(error.networkResponse.data);
                boolean e = false;
                try {
                    JSONObject jsonObject1 = new JSONObject(errorMessage);
                    if (jsonObject1.has("error")) {
                        Toast.makeText(context, Html.fromHtml(jsonObject1.getString("error")), Toast.LENGTH_LONG).show();
                        e = true;
                    }
                } catch (JSONException e1) {
                    e1.printStackTrace();
                }
                if (!e)
                    Toast.makeText(context, context.getString(R.string.common_error), Toast.LENGTH_LONG).show();
            } else {
                Toast.makeText(context, context.getString(R.string.networkError), Toast.LENGTH_LONG).show();
            }
        }) {
            // The header rule is the same as in cancelProduct: all three keys must exist before a
            // token is sent.
            @Override
            public Map<String, String> getHeaders() {
                HashMap<String, String> headers = new HashMap<>();
                SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
                if (prefs.contains("username") && prefs.contains("access_token") && prefs.contains("token_type")) {
                    headers.put("authorization", prefs.getString("token_type", "") + " " + prefs.getString("access_token", ""));
                }
                return headers;
            }
        };
        // Queued without setting a retry policy, so the request keeps Volley's default timeout.
        MySingleton.getInstance(context).addToRequestQueue(jsonObjectRequest);
    }

    @Override
    public int getItemCount() {
        return cart_items.size();
    }

    /**
     * Inner class that keeps the row binding and its nested RecyclerView, so binds can reach both
     * without view lookups.
     */
    public class GroupedLineItemViewHolder extends RecyclerView.ViewHolder {
        private RecyclerView recyclerView;
        private final ItemGroupedLineBinding binding;

        public GroupedLineItemViewHolder(@NonNull ItemGroupedLineBinding binding) {
            super(binding.getRoot());
            recyclerView = binding.groupedLineItemRecyclerView;
            this.binding = binding;
        }
    }

    /**
     * Does nothing for an item in correction. The wheel offers 1 to 100, so list position p shows
     * p + 1. A promoCount of 4 preselects position 3; the method assumes promoCount is between 1
     * and 100.
     */
    public void selectCountDialog(TextView textView, GroupedLineItem item) {
        if(item.isCorrection())
            return;
        View dialog = LayoutInflater.from(context).inflate(R.layout.layout_select_count, null);
        int def = item.getPromoCount();
        List<Integer> data = new ArrayList<>();
        for (int i = 1; i <= 100; i++)
            data.add(i);
        final WheelPicker wheelPicker = dialog.findViewById(R.id.select_count);
        wheelPicker.setData(data);
        wheelPicker.setSelectedItemPosition(def-1);
        // OK first writes the chosen number into the row's TextView; increaseCount then reads it
        // back from there, so the displayed value and the sent value come from one place.
        AlertDialog alertDialog = new AlertDialog.Builder(context)
                .setView(dialog)
                .setPositiveButton(context.getString(R.string.okT), (dialog1, which) -> {
                    Utils.log("selected: " + data.get(wheelPicker.getCurrentItemPosition()));
                    textView.setText((data.get(wheelPicker.getCurrentItemPosition())).toString());
                    increaseCount(textView, item);
                })
                .setNegativeButton(context.getString(R.string.cancel), null)
                .create();
        alertDialog.show();
    }

    /**
     * The text was just set from an Integer, so parseInt succeeds. Counts above 9 are shown as
     * plain digits, and counts 1 to 9 go through the product_count format. The parsed count is
     * then sent as the new absolute quantity.
     */
    private void increaseCount(TextView textView, GroupedLineItem item) {
        int count = Integer.parseInt(textView.getText().toString());
        if (count > 9)
            textView.setText(String.valueOf(count));
        else
            textView.setText(String.format(context.getString(R.string.product_count), count));
        increaseCountProduct(count, item);
    }

    /**
     * Posts the absolute quantity for the line, not a difference. The item's promoCount and line
     * quantities change only after the server replies, using the values it returns.
     */
    private void increaseCountProduct(int count, GroupedLineItem item) {
        String owner = Utils.getDeviceId(context);
        if (context instanceof ShoppingCartActivity)
            ((ShoppingCartActivity) context).getCountProgressBar().setVisibility(View.VISIBLE);
        if (fragment instanceof CartFragment)
            ((CartFragment) fragment).getCountProgressBar().setVisibility(View.VISIBLE);
        JSONObject jsonObject = new JSONObject();
        // Views are captured before the request so the callbacks can update them without further
        // lookups.
        TextView sumText = ((Activity) context).findViewById(R.id.sum_text);
        TextView prSumText = ((Activity) context).findViewById(R.id.pr_sum_text);
        TextView shippingText = ((Activity) context).findViewById(R.id.shipping_text);
        TextView bonusText = ((Activity) context).findViewById(R.id.bonus_text);
        try {
            jsonObject.put("productPromotionId", item.getProductPromotionId());
            jsonObject.put("quantity", count);
            jsonObject.put("owner", owner);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String url = context.getString(R.string.serverUrl) + context.getString(R.string.cartUrl);
        Utils.log("url increase count: " + url);
        Utils.log("json: " + jsonObject);
        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.POST, url, jsonObject, response -> {
            try {
                // Bonus and summary fields follow the same rules as in the removal methods.
                Utils.log("response cart change: " + response);
                if (response.has("discount") && response.has("bal") && !response.getString("bal").equalsIgnoreCase("null") && !response.getString("discount").equalsIgnoreCase("0 TMT")) {
                    bonusText.setText(Html.fromHtml(String.format(context.getString(R.string.giper_bonus_txt), response.getString("bal"), response.getString("discount"))));
                    bonusText.setVisibility(View.VISIBLE);
                } else {
                    bonusText.setVisibility(View.GONE);
                }
                if (response.has("total") && !response.getString("total").equalsIgnoreCase("null"))
                    sumText.setText(Html.fromHtml(String.format(context.getResources().getString(R.string.sum_text), response.getString("total"))));
                if (response.has("subTotal") && !response.getString("subTotal").equalsIgnoreCase("null"))
                    prSumText.setText(Html.fromHtml(String.format(context.getResources().getString(R.string.pr_sum_text), response.getString("subTotal"))));
                if (response.has("shipping") && !response.getString("shipping").equalsIgnoreCase("null"))
                    shippingText.setText(Html.fromHtml(String.format(context.getResources().getString(R.string.shipping_text), response.getString("shipping"))));

                // Update the promo totals and line quantities of this item from the server's cart
                JSONArray merchantItems = response.getJSONArray("merchantItems");
                // The loop searches every merchant's groupedLineItems for the entry whose
                // productPromotionId matches this item, case-insensitively. It copies promoTotal
                // and promoCount, then sets each CartItem's quantity from the lineItem with the
                // same id. break ends only the inner loop, so later merchants are still scanned. A
                // missing key makes getJSONArray or getString throw, which jumps to the catch and
                // skips the host updates below.
                for (int i = 0; i < merchantItems.length(); i++) {
                    JSONObject jsonObject1 = merchantItems.getJSONObject(i);
                    JSONArray groupedLineItems = jsonObject1.getJSONArray("groupedLineItems");
                    for (int j = 0; j < groupedLineItems.length(); j++) {
                         JSONObject jsonObject2 = groupedLineItems.getJSONObject(j);
                         if(jsonObject2.has("productPromotionId") && jsonObject2.getString("productPromotionId").equalsIgnoreCase(item.getProductPromotionId())){
                             item.setPromoTotal(jsonObject2.getString("promoTotal"));
                             item.setPromoCount(jsonObject2.getInt("promoCount"));
                             JSONArray lineItems = jsonObject2.getJSONArray("lineItems");
                             ArrayList<CartItem> cartItems = item.getCartItems();
                             for (int k = 0; k < lineItems.length(); k++) {
                                 JSONObject lineItem = lineItems.getJSONObject(k);
                                 for (CartItem cartItem : cartItems) {
                                     if(cartItem.getId().equalsIgnoreCase(lineItem.getString("id")))
                                        cartItem.setQuantity(lineItem.getInt("quantity"));
                                 }
                             }
                             // A successful server update clears the correction state, which
                             // re-enables the count picker for this item.
                             item.setCorrection(false);
                             break;
                         }
                    }
                }

                if (context instanceof ShoppingCartActivity) {
                    ((ShoppingCartActivity) context).setAllPrices(response);
                    ((ShoppingCartActivity) context).getCountProgressBar().setVisibility(View.INVISIBLE);
                }
                if (fragment instanceof CartFragment) {
                    ((CartFragment) fragment).getCountProgressBar().setVisibility(View.INVISIBLE);
                    ((CartFragment) fragment).setAllPrices(response);
                }
                // Rebinds every row so the new promoCount and quantities appear; this also
                // recreates the nested adapters.
                notifyDataSetChanged();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }, error -> {
            // On failure the model is left unchanged. The final notifyDataSetChanged rebinds all
            // rows from the unchanged model objects, replacing whatever the picker had written
            // into the TextView.
            if (context instanceof ShoppingCartActivity)
                ((ShoppingCartActivity) context).getCountProgressBar().setVisibility(View.INVISIBLE);
            if (fragment instanceof CartFragment)
                ((CartFragment) fragment).getCountProgressBar().setVisibility(View.INVISIBLE);
            error.printStackTrace();
            if (error instanceof AuthFailureError) {
                Utils.clearCookies((Activity) context);
            }
            if (error.networkResponse != null && error.networkResponse.data != null) {
                String errorMessage = new String(error.networkResponse.data);
                boolean e = false;
                try {
                    JSONObject jsonObject1 = new JSONObject(errorMessage);
                    if (jsonObject1.has("error")) {
                        Toast.makeText(context, Html.fromHtml(jsonObject1.getString("error")), Toast.LENGTH_LONG).show();
                        e = true;
                    }
                } catch (JSONException e1) {
                    e1.printStackTrace();
                }
                if (!e)
                    Toast.makeText(context, context.getString(R.string.common_error), Toast.LENGTH_LONG).show();
            } else {
                Toast.makeText(context, context.getString(R.string.networkError), Toast.LENGTH_LONG).show();
            }
            notifyDataSetChanged();
        }) {
            // Same header rule: the token is added only when username, access_token and token_type
            // are all stored.
            @Override
            public Map<String, String> getHeaders() {
                HashMap<String, String> headers = new HashMap<>();
                SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
                if (prefs.contains("username") && prefs.contains("access_token") && prefs.contains("token_type")) {
                    headers.put("authorization", prefs.getString("token_type", "") + " " + prefs.getString("access_token", ""));
                }
                return headers;
            }
        };
        // Same ten-second timeout and default retries as cancelProduct.
        jsonObjectRequest.setRetryPolicy(new DefaultRetryPolicy(10000,
                DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        MySingleton.getInstance(context).addToRequestQueue(jsonObjectRequest);
    }
}
