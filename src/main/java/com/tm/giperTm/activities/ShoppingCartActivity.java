/*
 * Runs the shopping cart screen. It loads the cart from the server with Volley, shows merchants,
 * shipping and payment choices, totals and saved delivery data, and then submits the order.
 * getCartDetails hands its response to showCartDetails, which fills cartDetails and
 * selectedRegion. When the checkout button is pressed, validateFields, showCustomDialog,
 * checkPromoCode and checkout read that shared state in that order. Cart loads and clears can
 * retry once against another server URL from Utils. Every request is tagged with the activity so
 * onDestroy can cancel them all. The correction flag, set from the correction dialog, makes only
 * the next cart load ask the server to correct the cart.
 */
package com.tm.giperTm.activities;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.Html;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewStub;
import android.view.Window;
import android.view.WindowManager;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.FragmentTransaction;
import androidx.preference.PreferenceManager;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.StringRequest;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.tm.giperTm.R;
import com.tm.giperTm.adapters.MerchantItemAdapter;
import com.tm.giperTm.adapters.ShippingTypeAdapter;
import com.tm.giperTm.models.CartDetails;
import com.tm.giperTm.models.Delivery;
import com.tm.giperTm.models.GroupedLineItem;
import com.tm.giperTm.models.MerchantItem;
import com.tm.giperTm.utils.MySingleton;
import com.tm.giperTm.utils.Utils;
import com.tm.giperTm.v2.adapters.PaymentTypeAdapter;
import com.tm.giperTm.v2.fragments.SelectRegionFragment;
import com.tm.giperTm.v2.interfaces.RegionSelectedListener;
import com.tm.giperTm.v2.realmModels.Region;
import com.yariksoffice.lingver.Lingver;

import io.realm.Realm;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Acts as the click listener for the checkout button, the region row and the no-internet view. It
 * is also the RegionSelectedListener for the region picker fragment it adds over the cart layout.
 */
public class ShoppingCartActivity extends AppCompatActivity implements View.OnClickListener, RegionSelectedListener {
    /**
     * Adapter for the main product list. It is rebuilt on every non-empty showCartDetails call,
     * and the correction dialog's submit handler notifies it after clearing the merchant list.
     */
    MerchantItemAdapter adapter;
    /**
     * Reset to null on each render and set only when the cart response has at least one payment
     * type.
     */
    PaymentTypeAdapter paymentTypeAdapter;
    /**
     * Parses the cart response into CartDetails. It is created once in onCreate, so
     * showCartDetails must not run before onCreate.
     */
    private Gson gson;
    /**
     * Last parsed cart. It is null before the first load, when the response is null, and after
     * checkout success or a cart clear, because both of those call showCartDetails(null).
     * Checkout, promo checking and the confirmation dialog all read its code and prices.
     */
    private CartDetails cartDetails;
    /**
     * Toolbar progress bar, exposed through the getter. While it is visible, validateFields
     * refuses checkout. The empty-cart branch of showCartDetails hides it.
     */
    private ProgressBar countProgressBar;
    /**
     * View inflated from the no-internet ViewStub on the first network failure. After that it is
     * only shown and hidden, and onClick compares ids against it to trigger a reload.
     */
    private View no_internet;
    /**
     * shippingTypeSelected is changed only through the public setter and gates checkout in
     * validateFields. correction is set by the correction dialog and cleared by getCartDetails as
     * soon as it has been added to a request.
     */
    private boolean shippingTypeSelected = false, correction;
    /**
     * Region sent as deliveryRegion on checkout. It is restored from Realm when the cart loads and
     * replaced or cleared by onRegionSelected.
     */
    private Region selectedRegion;

    public boolean isShippingTypeSelected() {
        return shippingTypeSelected;
    }

    public void setShippingTypeSelected(boolean shippingTypeSelected) {
        this.shippingTypeSelected = shippingTypeSelected;
    }

    public ProgressBar getCountProgressBar() {
        return countProgressBar;
    }

    /**
     * Overwrites the price fields of the current cart from a JSON object holding shipping,
     * subTotal, total, bal and discount. The string "null" for bal and the exact string "0 ТМТ"
     * for discount are stored as null. For example, bal "null" with discount "0 ТМТ" leaves both
     * fields null. It does nothing before a cart is loaded. A missing key throws JSONException,
     * which is only printed, so fields set before the missing key keep their new values.
     */
    public void setAllPrices(JSONObject allPrices) {
        try {
            if (cartDetails != null) {
                cartDetails.setShipping(allPrices.getString("shipping"));
                cartDetails.setSubTotal(allPrices.getString("subTotal"));
                cartDetails.setTotal(allPrices.getString("total"));
                cartDetails.setBal(allPrices.getString("bal").equalsIgnoreCase("null") ? null : allPrices.getString("bal"));
                cartDetails.setDiscount(allPrices.getString("discount").equalsIgnoreCase("0 ТМТ") ? null : allPrices.getString("discount"));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shopping_cart);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        countProgressBar = (ProgressBar) findViewById(R.id.toolbarprogress);
        gson = new GsonBuilder().create();
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setTitle(getString(R.string.shopping_cart));
        }
        getCartDetails(Utils.getAvailableServerUrl(null), true);
    }

    /**
     * Shows the retry view after a cart load fails with no server response. The ViewStub can be
     * found only until it is inflated, so the first call inflates it and registers the click
     * listener, and later calls just make the inflated view visible again.
     */
    private void noInternet() {
        ProgressBar progressBar = findViewById(R.id.progressBar);
        if (progressBar != null)
            progressBar.setVisibility(View.GONE);
        ViewStub stub = findViewById(R.id.no_internet);
        if (stub != null) {
            no_internet = stub.inflate();
            no_internet.setOnClickListener(this);
        } else {
            no_internet.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Renders a cart response, or the empty-cart state when the response is null, has no merchant
     * items or cannot be parsed. Any exception is printed, and the views already set before it
     * keep their state. Passing null also resets cartDetails, and checkout success and cart clear
     * rely on that.
     */
    public void showCartDetails(JSONObject response) {
        try {
            // Hides the loading spinner first so it disappears on every path, including the
            // empty-cart path.
            findViewById(R.id.progressBar).setVisibility(View.GONE);
            cartDetails = null;
            Utils.log("showCartDetails: " + response);
            if (response != null)
                cartDetails = gson.fromJson(response.toString(), CartDetails.class);
            if (cartDetails != null && cartDetails.getMerchantItems().size() > 0) {
                // On the first render the stub is still in the layout and making it visible
                // inflates it. On later renders, such as a reload after a correction, the stub is
                // gone and the inflated cart_details view is shown instead.
                if (findViewById(R.id.cart_details_stub) != null)
                    findViewById(R.id.cart_details_stub).setVisibility(View.VISIBLE);
                else
                    findViewById(R.id.cart_details).setVisibility(View.VISIBLE);
                //add listeners
                findViewById(R.id.checkout_btn).setOnClickListener(this);
                findViewById(R.id.region_lyt).setOnClickListener(this);
                adapter = new MerchantItemAdapter(this, cartDetails.getMerchantItems());
                // The adapter receives both the list of shipping types and the type already chosen
                // on the server.
                ShippingTypeAdapter shippingTypeAdapter = new ShippingTypeAdapter(this, cartDetails.getShippingTypes(), cartDetails.getShippingType());
                RecyclerView productsList = findViewById(R.id.productsRecyclerView);
                productsList.setHasFixedSize(true);
                RecyclerView shipList = findViewById(R.id.shipping_type_recycler_view);
                shipList.setHasFixedSize(true);
                // showCartDetails can run several times on the same views, so the divider is added
                // only once to avoid stacking duplicates.
                if (shipList.getItemDecorationCount() == 0)
                    shipList.addItemDecoration(new DividerItemDecoration(productsList.getContext(), DividerItemDecoration.VERTICAL));
                productsList.setAdapter(adapter);
                shipList.setAdapter(shippingTypeAdapter);
                // Clears the payment adapter so a reload with no payment types does not keep the
                // old adapter.
                paymentTypeAdapter = null;
                if (cartDetails.getPaymentTypes() != null && cartDetails.getPaymentTypes().size() > 0) {
                    RecyclerView paymentTypeListRecyclerView = findViewById(R.id.payment_type_recycler_view);
                    paymentTypeListRecyclerView.setHasFixedSize(true);
                    paymentTypeAdapter = new PaymentTypeAdapter(this, cartDetails.getPaymentTypes(), cartDetails.getPaymentType());
                    paymentTypeListRecyclerView.setAdapter(paymentTypeAdapter);
                    findViewById(R.id.payment_type_label).setVisibility(View.VISIBLE);
                    paymentTypeListRecyclerView.setVisibility(View.VISIBLE);
                } else {
                    findViewById(R.id.payment_type_label).setVisibility(View.GONE);
                    findViewById(R.id.payment_type_recycler_view).setVisibility(View.GONE);

                }
                TextView sumText = findViewById(R.id.sum_text);
                TextView prSumText = findViewById(R.id.pr_sum_text);
                TextView shippingText = findViewById(R.id.shipping_text);
                TextView bonusText = findViewById(R.id.bonus_text);
                // The bonus line appears only when both bal and discount are present and neither
                // is the zero value ("0 TMT" for discount, "0" for bal). For example, bal "0"
                // hides it even when a discount is set.
                if (cartDetails.getDiscount() != null && cartDetails.getBal() != null && !cartDetails.getDiscount().equalsIgnoreCase("0 TMT") && !cartDetails.getBal().equalsIgnoreCase("0")) {
                    bonusText.setText(Html.fromHtml(String.format(getString(R.string.giper_bonus_txt), cartDetails.getBal(), cartDetails.getDiscount())));
                    bonusText.setVisibility(View.VISIBLE);
                } else {
                    bonusText.setVisibility(View.GONE);
                }
                // Each string resource is a format pattern with HTML markup, filled with the
                // server's already formatted price strings and then parsed with Html.fromHtml.
                sumText.setText(Html.fromHtml(String.format(getString(R.string.sum_text), cartDetails.getTotal())));
                prSumText.setText(Html.fromHtml(String.format(getString(R.string.pr_sum_text), cartDetails.getSubTotal())));
                shippingText.setText(Html.fromHtml(String.format(getString(R.string.shipping_text), cartDetails.getShipping())));
                Delivery delivery = cartDetails.getDelivery();
                ((EditText) findViewById(R.id.name)).setText(delivery.getName());
                // The phone field holds the number without the +993 prefix, because checkout adds
                // it back. A stored "+99312345" is shown as "12345", and a number without that
                // prefix is shown unchanged.
                if (delivery.getTelephone() != null) {
                    if (delivery.getTelephone().startsWith("+993"))
                        ((EditText) findViewById(R.id.phone)).setText(delivery.getTelephone().substring(4));
                    else
                        ((EditText) findViewById(R.id.phone)).setText(delivery.getTelephone());
                }
                ((EditText) findViewById(R.id.address)).setText(delivery.getAddress());
                // The delivery holds only a region id, so the full Region is looked up in the
                // local Realm database.
                if (delivery.getRegion() != null) {
                    TextView regionText = findViewById(R.id.regionTextView);
                    Realm realm = Realm.getDefaultInstance();
                    try {
                        Region storedRegion = realm.where(Region.class).equalTo("id", delivery.getRegion()).findFirst();
                        // copyFromRealm detaches the object so selectedRegion can still be read
                        // after the Realm instance is closed below. If no stored region matches
                        // the id, selectedRegion becomes null and the region text is left
                        // unchanged.
                        selectedRegion = storedRegion != null ? realm.copyFromRealm(storedRegion) : null;
                        if (selectedRegion != null) {
                            regionText.setText(selectedRegion.getLocaleName());
                        }
                    } finally {
                        // The finally block closes the Realm instance opened above even when the
                        // lookup throws.
                        if (realm != null) {
                            realm.close();
                        }
                    }
                }
                // If any line was flagged as a correction, the modal correction dialog opens right
                // after rendering.
                if (hasCorrection()) {
                    showCorrection();
                }
            } else {
                // Empty cart: shows the empty-state stub and hides the toolbar progress, which
                // would otherwise keep blocking validateFields.
                if (findViewById(R.id.cart_details) != null)
                    findViewById(R.id.cart_details).setVisibility(View.GONE);
                findViewById(R.id.no_shopping_item_stub).setVisibility(View.VISIBLE);
                if (countProgressBar != null)
                    countProgressBar.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }


    }

    /**
     * Returns true if any grouped line item of any merchant is flagged as a correction. The break
     * leaves only the inner loop, so later merchants are still scanned, but the result cannot
     * change back to false.
     */
    private boolean hasCorrection() {
        boolean isCorrection = false;
        for (MerchantItem item : cartDetails.getMerchantItems()) {
            ArrayList<GroupedLineItem> headOffices = item.getGroupedLineItems();
            for (GroupedLineItem lineItem : headOffices) {
                if (lineItem.isCorrection()) {
                    isCorrection = true;
                    break;
                }
            }
        }
        return isCorrection;
    }

    /**
     * Shows a non-cancelable dialog listing only the corrected lines. Its single button asks the
     * server to apply the correction and then reloads the cart.
     */
    private void showCorrection() {
        final Dialog dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_cart_correction);
        dialog.setCancelable(false);

        WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
        // The window attributes are copied now but applied only after dialog.show() at the end, so
        // the full width set here takes effect on the shown window.
        layoutParams.copyFrom(dialog.getWindow().getAttributes());
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        try {
            // Builds a filtered copy of the cart. Each merchant with at least one corrected line
            // becomes a new MerchantItem with the same store and only those lines. Merchants with
            // no corrected lines are left out, so two merchants with one flagged line in the first
            // give a one-entry list.
            ArrayList<MerchantItem> merchants = cartDetails.getMerchantItems();
            ArrayList<MerchantItem> corItems = new ArrayList<MerchantItem>();
            for (MerchantItem item : merchants) {
                ArrayList<GroupedLineItem> headOffices = item.getGroupedLineItems();
                ArrayList<GroupedLineItem> headOfficeItems = new ArrayList<GroupedLineItem>();
                for (GroupedLineItem lineItem : headOffices) {
                    if (lineItem.isCorrection())
                        headOfficeItems.add(lineItem);
                }

                if (headOfficeItems.size() > 0) {
                    MerchantItem merchantItem = new MerchantItem();
                    merchantItem.setStore(item.getStore());
                    merchantItem.getGroupedLineItems().addAll(headOfficeItems);
                    corItems.add(merchantItem);
                }

            }
            MerchantItemAdapter merchantItemAdapter = new MerchantItemAdapter(this, corItems);
            // Puts the shared merchant adapter into its correction-dialog mode for this list.
            merchantItemAdapter.setCorrectionDialog(true);
            RecyclerView productsList = dialog.findViewById(R.id.correction_rv);
            productsList.setHasFixedSize(true);
            productsList.setAdapter(merchantItemAdapter);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Submitting is the only way to close the dialog, because it is not cancelable.
        dialog.findViewById(R.id.bt_submit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // correct cart
                dialog.dismiss();
                ProgressBar progressBar = findViewById(R.id.progressBar);
                if (progressBar != null)
                    progressBar.setVisibility(View.VISIBLE);
                if (findViewById(R.id.cart_details) != null)
                    findViewById(R.id.cart_details).setVisibility(View.GONE);
                // Clears the displayed cart and notifies the adapter so old rows are not shown
                // while the corrected cart loads.
                cartDetails.getMerchantItems().clear();
                adapter.notifyDataSetChanged();
                // Must be set before getCartDetails, which reads the flag, adds correct=true to
                // the request and clears it.
                correction = true;
                getCartDetails(Utils.getAvailableServerUrl(null), true);
            }
        });

        dialog.show();
        dialog.getWindow().setAttributes(layoutParams);
    }

    /**
     * Requests the cart for this device with a GET to the server URL plus the cart path, "/" and
     * the device id, followed by the query string Utils builds from lang and, once after a
     * correction, correct=true. Success goes to showCartDetails. checkFallback lets a failed call
     * retry once: the retry passes false, so at most two URLs are tried per load.
     */
    private void getCartDetails(final String availableServerUrl, final boolean checkFallback) {
        String url = availableServerUrl + getString(R.string.cartUrl) + "/" + Utils.getDeviceId(this);
        Map<String, String> requestParams = new HashMap<>();
        requestParams.put("lang", Lingver.getInstance().getLanguage());
        // The flag is consumed here, so only this request carries correct=true. The fallback retry
        // builds its own parameters after the flag is cleared and does not carry it.
        if (correction) {
            requestParams.put("correct", "true");
            correction = false;
        }
        try {
            String params = Utils.getParamsDataString(requestParams);
            Utils.log("url: " + url + params);
            StringRequest cartRequest = new StringRequest(Request.Method.GET, url + params,
                    new Response.Listener<String>() {
                        @Override
                        public void onResponse(String response) {
                            try {
                                // Utils turns the body into a JSONObject before rendering. Any
                                // parse exception is only printed, and the spinner stays as it
                                // was.
                                showCartDetails(Utils.getJsonFromString(response));
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    error.printStackTrace();
                    boolean showToast = false;
                    // An authentication failure clears the stored cookies before the error is
                    // handled further.
                    if (error instanceof AuthFailureError) {
                        Utils.clearCookies(ShoppingCartActivity.this);
                    }
                    // With the fallback still allowed and a network connected, the load is retried
                    // once on the URL Utils returns when given the failed URL, and the error is
                    // not shown. Otherwise a server body leads to a toast, and no body leads to
                    // the retry view.
                    if (checkFallback && Utils.isNetworkConnected())
                        getCartDetails(Utils.getAvailableServerUrl(availableServerUrl), false);
                    else if (error.networkResponse != null && error.networkResponse.data != null) {
                        final String jsonError = new String(error.networkResponse.data);
                        try {
                            // The server's error body is read as JSON. Its "error" text is shown
                            // as HTML when present, and the common error string is shown when the
                            // key is missing or the body is not JSON.
                            JSONObject message = new JSONObject(jsonError);
                            if (message.has("error")) {
                                Toast.makeText(ShoppingCartActivity.this, Html.fromHtml(message.getString("error")), Toast.LENGTH_LONG).show();
                                showToast = true;
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        if (!showToast)
                            Toast.makeText(ShoppingCartActivity.this, getString(R.string.common_error), Toast.LENGTH_LONG).show();
                    } else {
                        noInternet();
                    }

                }
            }) {
                @Override
                public Map<String, String> getHeaders() throws AuthFailureError {
                    Map<String, String> authHeader = new HashMap<>();
                    SharedPreferences sharedPref = PreferenceManager.getDefaultSharedPreferences(ShoppingCartActivity.this);
                    if (sharedPref.contains("username") && sharedPref.contains("access_token") && sharedPref.contains("token_type")) {
                        authHeader.put("authorization", sharedPref.getString("token_type", "") + " " + sharedPref.getString("access_token", ""));
                    }
                    return authHeader;
                }
            };
            // The tag lets onDestroy cancel this request together with every other request from
            // the activity.
            cartRequest.setTag(this);
            // Starts with a 1000 ms timeout and up to 3 retries. With Volley's default multiplier
            // of 1 the timeout doubles on each retry, so the attempts wait 1000, 2000, 4000 and
            // 8000 ms before the error listener runs.
            cartRequest.setRetryPolicy(new DefaultRetryPolicy(1000,
                    3,
                    DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
            MySingleton.getInstance(this).addToRequestQueue(cartRequest);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Runs every check without stopping at the first failure, so all field errors and toasts
     * appear together. Names need at least 2 characters, and phone and address need at least 5. A
     * name "A" with phone "1234" marks both fields.
     */
    private boolean validateFields() {
        EditText name = findViewById(R.id.name);
        EditText phone = findViewById(R.id.phone);
        EditText address = findViewById(R.id.address);
        boolean valid = true;
        if (name.length() < 2) {
            valid = false;
            name.setError(getString(R.string.validateNameError));
        }
        if (phone.length() < 5) {
            valid = false;
            phone.setError(getString(R.string.validatePhoneError));
        }
        if (address.length() < 5) {
            valid = false;
            address.setError(getString(R.string.validateAddressError));
        }
        // shippingTypeSelected is changed only through the public setter, so checkout stays
        // blocked until that setter is called with true.
        if (!shippingTypeSelected) {
            valid = false;
            Toast.makeText(this, getString(R.string.validateShippingTypeError), Toast.LENGTH_SHORT).show();
        }
        // A visible toolbar progress bar means a product count change has not finished, so the
        // shown prices may be out of date.
        if (countProgressBar != null && countProgressBar.getVisibility() == View.VISIBLE) {
            valid = false;
            Toast.makeText(this, getString(R.string.validateProductCountError), Toast.LENGTH_SHORT).show();
        }

        return valid;
    }

    /**
     * Opens the order confirmation dialog with the cart's prices and an optional promo code
     * section. Its submit button starts checkout, with the promo code only after a successful
     * check.
     */
    private void showCustomDialog() {
        final Dialog dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_validate_order);
        dialog.setCancelable(true);
        WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
        layoutParams.copyFrom(dialog.getWindow().getAttributes());
        layoutParams.width = WindowManager.LayoutParams.WRAP_CONTENT;
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        TextView message = dialog.findViewById(R.id.dialog_message);
        // Uses the same bonus condition as showCartDetails. The bonus pattern takes five values
        // (subtotal, shipping, bal, discount, total), and the plain one takes three.
        if (cartDetails.getBal() != null && cartDetails.getDiscount() != null && !cartDetails.getDiscount().equalsIgnoreCase("0 TMT") && !cartDetails.getBal().equalsIgnoreCase("0")) {
            message.setText(Html.fromHtml(String.format(getString(R.string.confirm_order_text_with_bonus), cartDetails.getSubTotal(), cartDetails.getShipping(), cartDetails.getBal(), cartDetails.getDiscount(), cartDetails.getTotal())));
        } else {
            message.setText(Html.fromHtml(String.format(getString(R.string.confirm_order_text), cartDetails.getSubTotal(), cartDetails.getShipping(), cartDetails.getTotal())));
        }
        AppCompatCheckBox cb_promo = dialog.findViewById(R.id.cb_promo);
        final LinearLayout promoLayout = dialog.findViewById(R.id.layout_promo);
        final EditText et_promo_code = dialog.findViewById(R.id.et_promo_code);
        final AppCompatButton check_code_btn = dialog.findViewById(R.id.check_code_btn);
        final ProgressBar check_progress = dialog.findViewById(R.id.check_progress);
        final ImageView iv_success = dialog.findViewById(R.id.promo_succcess_icon);
        final ImageView iv_info = dialog.findViewById(R.id.info_img);
        final View dialog_layout = dialog.findViewById(R.id.dialog_layout);
        iv_info.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Opens the bonus info page in WebViewActivity, with the current app language
                // added as the lang query parameter.
                Intent intent = new Intent(ShoppingCartActivity.this, WebViewActivity.class);
                intent.putExtra("url", getString(R.string.bonus_url) + "?lang=" + Lingver.getInstance().getLanguage());
                intent.putExtra("title", getString(R.string.info_bonus_title));
                startActivity(intent);
            }
        });
        check_code_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A code needs at least 4 characters. The input and button stay disabled until
                // setSuccessPromo reports a failure, and they stay locked after a success, so the
                // checked code cannot be changed before submit.
                if (et_promo_code.getText().toString().length() > 3) {
                    check_code_btn.setEnabled(false);
                    et_promo_code.setEnabled(false);
                    check_progress.setVisibility(View.VISIBLE);
                    // Passes the dialog's root view so the response handler can find the dialog's
                    // own message, progress and icon views.
                    checkPromoCode(et_promo_code.getText().toString(), Utils.getAvailableServerUrl(null), true, dialog_layout);
                } else {
                    Toast.makeText(ShoppingCartActivity.this, getString(R.string.typeCorrectPromoCode), Toast.LENGTH_LONG).show();
                }
            }
        });
        cb_promo.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if (b) {
                    promoLayout.setVisibility(View.VISIBLE);
                } else {
                    promoLayout.setVisibility(View.GONE);
                }
            }
        });
        AppCompatButton bt_cancel = dialog.findViewById(R.id.bt_cancel);
        bt_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        ((AppCompatButton) dialog.findViewById(R.id.bt_submit)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // With the promo box ticked, submit is allowed only after a successful check,
                // which is the only place the success icon is shown. Unticked, checkout runs
                // without a code even if one was checked.
                if (cb_promo.isChecked()) {
                    if (et_promo_code.getText().toString().length() > 3 && iv_success.getVisibility() == View.VISIBLE) {
                        dialog.dismiss();
                        checkout(et_promo_code.getText().toString());
                    } else {
                        Toast.makeText(getApplicationContext(), getString(R.string.check_promo_code_warning), Toast.LENGTH_SHORT).show();
                    }
                } else {
                    dialog.dismiss();
                    checkout(null);
                }

            }
        });
        dialog.show();
        dialog.getWindow().setAttributes(layoutParams);
    }

    /**
     * Checks a promo code against the current cart with a GET to the discount-check path followed
     * by the raw code and a query of cart code, language and device id. Every outcome reaches
     * setSuccessPromo: a response with a status, a server error body turned into a status-false
     * object, or a final failure with no body.
     */
    private void checkPromoCode(final String code, final String availableServerUrl, final boolean checkFallback, final View dialog_layout) {

        String url = availableServerUrl + getString(R.string.checkDiscountCode) + code;
        Map<String, String> requestParams = new HashMap<>();
        requestParams.put("shoppingCartCode", cartDetails.getCode());
        requestParams.put("lang", Lingver.getInstance().getLanguage());
        requestParams.put("owner", Utils.getDeviceId(this));
        final SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(this);
        try {
            String params = Utils.getParamsDataString(requestParams);
            Utils.log("check promo url: " + url + params);
            StringRequest promoRequest = new StringRequest(Request.Method.GET, url + params,
                    new Response.Listener<String>() {
                        @Override
                        public void onResponse(String response) {
                            Utils.log("checking response: " + response);
                            try {
                                JSONObject jsonObject = Utils.getJsonFromString(response);
                                // A response without a status key is ignored.
                                if (jsonObject.has("status")) {
                                    setSuccessPromo(dialog_layout, jsonObject);
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    if (error instanceof AuthFailureError) {
                        Utils.clearCookies(ShoppingCartActivity.this);
                    }
                    // Unlike the cart load, a server error body is reported at once without the
                    // fallback. Only failures with no body try the other URL, and only once.
                    if (error.networkResponse != null && error.networkResponse.data != null) {
                        final String jsonError = new String(error.networkResponse.data);
                        try {
                            JSONObject errorJson = new JSONObject(jsonError);
                            // Wraps the server error in the same shape as a failed check, so
                            // setSuccessPromo handles both the same way.
                            JSONObject checkcodeJson = new JSONObject();
                            checkcodeJson.put("status", false);
                            if (errorJson.has("error")) {
                                checkcodeJson.put("errorMsg", errorJson.getString("error"));
                            }
                            setSuccessPromo(dialog_layout, checkcodeJson);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    } else if (checkFallback) {
                        checkPromoCode(code, Utils.getAvailableServerUrl(availableServerUrl), false, dialog_layout);
                    } else {
                        JSONObject checkcodeJson = new JSONObject();
                        try {
                            checkcodeJson.put("status", false);
                            setSuccessPromo(dialog_layout, checkcodeJson);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                    error.printStackTrace();
                }
            }) {
                @Override
                public Map<String, String> getHeaders() throws AuthFailureError {
                    Map<String, String> authHeader = new HashMap<>();

                    // Here the header depends only on a stored username. The token values default
                    // to empty strings, giving " " when the username exists without tokens.
                    if (preferences.getString("username", null) != null) {
                        authHeader.put("authorization", preferences.getString("token_type", "") + " " + preferences.getString("access_token", ""));
                    }

                    return authHeader;
                }
            };
            promoRequest.setTag(this);
            // One retry, and with the default multiplier the second attempt waits 20000 ms.
            promoRequest.setRetryPolicy(new DefaultRetryPolicy(10000,  // 10 seconds
                    1,
                    DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
            MySingleton.getInstance(this).addToRequestQueue(promoRequest);
        } catch (Exception e) {

            e.printStackTrace();
        }
    }

    /**
     * Applies a promo check result inside the confirmation dialog. The spinner is always hidden
     * first. On success the dialog message is replaced with the discounted subtotal, shipping,
     * discount and total, and the success icon that unlocks submit is shown. On failure the code
     * field and button are enabled again and the server's message or the common error is shown.
     */
    private void setSuccessPromo(View dialog_layout, JSONObject jsonObject) {
        try {
            ProgressBar check_progress = dialog_layout.findViewById(R.id.check_progress);
            check_progress.setVisibility(View.GONE);
            // getBoolean throws when status is missing or not a boolean. The exception is caught
            // below, and only the spinner has been hidden by then.
            if (jsonObject.getBoolean("status")) {
                String subTotal = jsonObject.getString("subTotal");
                String total = jsonObject.getString("total");
                String shipping = jsonObject.getString("shipping");
                String discount = jsonObject.getString("discount");
                TextView message = dialog_layout.findViewById(R.id.dialog_message);
                message.setText(Html.fromHtml(String.format(getString(R.string.confirm_order_text_disc), subTotal, shipping, discount, total)));
                ImageView iv_success = dialog_layout.findViewById(R.id.promo_succcess_icon);
                iv_success.setVisibility(View.VISIBLE);
                Toast.makeText(this, getString(R.string.promo_success_msg), Toast.LENGTH_LONG).show();
            } else {
                EditText et_promo_code = dialog_layout.findViewById(R.id.et_promo_code);
                AppCompatButton check_code_btn = dialog_layout.findViewById(R.id.check_code_btn);
                et_promo_code.setEnabled(true);
                check_code_btn.setEnabled(true);
                if (jsonObject.has("errorMsg"))
                    Toast.makeText(this, jsonObject.getString("errorMsg"), Toast.LENGTH_LONG).show();
                else
                    Toast.makeText(this, getString(R.string.common_error), Toast.LENGTH_LONG).show();

            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Warns that the cart still has corrected lines. Continuing opens the normal confirmation
     * dialog, and the negative button closes the warning and leaves the cart as it is.
     */
    private void validateCorrection() {
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);
        alertDialogBuilder.setTitle(getString(R.string.attention));

        // set dialog message
        alertDialogBuilder
                .setMessage(getString(R.string.order_correction_text))
                .setPositiveButton(getString(R.string.continue_order), (dialog, which) -> showCustomDialog())
                .setNegativeButton(getString(R.string.correct_order), (dialog, which) -> {
                });
        alertDialogBuilder.show();

    }

    /**
     * Confirms a placed order with a button to the order list, then calls showCartDetails(null).
     * That switches the screen to the empty cart and drops cartDetails.
     */
    private void showDialogCheckoutSuccess() {
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);
        alertDialogBuilder.setTitle(getString(R.string.thanks));

        // set dialog message
        alertDialogBuilder
                .setMessage(getString(R.string.checkoutConfirmation))
                .setPositiveButton(getString(R.string.goToOrders), (dialog, which) -> {
                    Intent intent = new Intent(ShoppingCartActivity.this, OrderListActivity.class);
                    startActivity(intent);
                });
        alertDialogBuilder.show();
        showCartDetails(null);
    }

    /**
     * Places the order with a JSON POST of the delivery fields, cart code, optional region id and
     * optional promo code. A progress dialog is shown until either listener runs.
     */
    private void checkout(String promoCode) {
        EditText name = findViewById(R.id.name);
        EditText phone = findViewById(R.id.phone);
        EditText address = findViewById(R.id.address);
        EditText description = findViewById(R.id.description);
        final ProgressDialog loadingDialog = new ProgressDialog(ShoppingCartActivity.this);
        loadingDialog.setTitle(getString(R.string.checkoutDialogTitle));
        loadingDialog.setMessage(getString(R.string.checkoutDialogMessage));
        loadingDialog.show();
        JSONObject requestJsonObject = new JSONObject();
        try {
            requestJsonObject.put("lang", Lingver.getInstance().getLanguage());
            requestJsonObject.put("delivery.address", address.getText());
            requestJsonObject.put("delivery.description", description.getText());
            requestJsonObject.put("delivery.firstName", name.getText());
            // The field holds the number without its prefix, so "+993" is added back. For example,
            // "12345" is sent as "+99312345", the reverse of the stripping in showCartDetails.
            requestJsonObject.put("delivery.telephone", "+993" + phone.getText());
            requestJsonObject.put("shoppingCartCode", cartDetails.getCode());
            // The region is optional, and deliveryRegion is left out when none is selected or
            // restored.
            if(selectedRegion != null)
                requestJsonObject.put("deliveryRegion", selectedRegion.getId());
            if (promoCode != null) {
                requestJsonObject.put("discountCode", promoCode);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Checkout always uses the fixed server URL resource and never the fallback URL from
        // Utils.
        String url = getString(R.string.serverUrl) + getString(R.string.checkoutUrl);
        JsonObjectRequest objectRequest = new JsonObjectRequest(Request.Method.POST, url, requestJsonObject,
                response -> {
                    try {
                        Utils.log("response checkout : " + response);
                        if (loadingDialog.isShowing()) {
                            loadingDialog.dismiss();
                        }
                        // Only a true status opens the success dialog. Any other response just
                        // closes the progress dialog.
                        if (response.has("status") && response.getBoolean("status")) {
                            showDialogCheckoutSuccess();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }, error -> {
            error.printStackTrace();
            if (loadingDialog.isShowing()) {
                loadingDialog.dismiss();
            }
            if (error instanceof AuthFailureError) {
                Utils.clearCookies(ShoppingCartActivity.this);
            }

            boolean showToast = false;
            // A server error body shows its "error" text or the common error. A failure with no
            // body is reported as a network error, with no retry.
            if (error.networkResponse != null && error.networkResponse.data != null) {
                final String jsonError = new String(error.networkResponse.data);
                try {
                    JSONObject message = new JSONObject(jsonError);
                    if (message.has("error")) {
                        Toast.makeText(ShoppingCartActivity.this, Html.fromHtml(message.getString("error")), Toast.LENGTH_LONG).show();
                        showToast = true;
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                if (!showToast)
                    Toast.makeText(ShoppingCartActivity.this, getString(R.string.common_error), Toast.LENGTH_LONG).show();
            } else {
                Toast.makeText(ShoppingCartActivity.this, getString(R.string.networkError), Toast.LENGTH_LONG).show();
            }

        }) {
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                Map<String, String> authHeader = new HashMap<>();
                SharedPreferences sharedPref = PreferenceManager.getDefaultSharedPreferences(ShoppingCartActivity.this);
                if (sharedPref.contains("username") && sharedPref.contains("access_token") && sharedPref.contains("token_type")) {
                    authHeader.put("authorization", sharedPref.getString("token_type", "") + " " + sharedPref.getString("access_token", ""));
                }
                return authHeader;
            }
        };
        objectRequest.setTag(this);
        objectRequest.setRetryPolicy(new DefaultRetryPolicy(10000,  // 10 seconds
                1,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        MySingleton.getInstance(this).addToRequestQueue(objectRequest);
    }

    /**
     * If the region picker fragment is on the back stack, Back closes it and leaves the cart
     * screen open.
     */
    @Override
    public void onBackPressed() {
        if (getSupportFragmentManager().getBackStackEntryCount() == 0)
            super.onBackPressed();
        else
            getSupportFragmentManager().popBackStackImmediate();
    }

    /**
     * Handles the checkout button, the region row and the no-internet view, telling them apart by
     * view id.
     */
    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.checkout_btn) {
            if (validateFields()) {
                // Repeats the correction scan from hasCorrection, so checkout with corrected lines
                // goes through the warning dialog before confirmation.
                boolean hasCorrection = false;
                for (MerchantItem item : cartDetails.getMerchantItems()) {
                    ArrayList<GroupedLineItem> headOffices = item.getGroupedLineItems();
                    for (GroupedLineItem lineItem : headOffices) {
                        if (lineItem.isCorrection()) {
                            hasCorrection = true;
                            break;
                        }
                    }

                }
                if (!hasCorrection)
                    showCustomDialog();
                else
                    validateCorrection();


            }
        } else if (v.getId() == R.id.region_lyt) {
            Utils.log("select region");
            SelectRegionFragment selectRegionFragment = new SelectRegionFragment();
            // The fragment reports its choice back through onRegionSelected on this activity.
            selectRegionFragment.setRegionSelectedListener(this);
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            transaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);
            // Adds the picker over the shopping_cart container and puts it on the back stack, so
            // Back, Up and the clear action can pop it.
            transaction.add(R.id.shopping_cart, selectRegionFragment).addToBackStack(null).commit();
        } else if (no_internet != null && v.getId() == no_internet.getId()) {
            // Retry from the no-internet view shows the spinner again and restarts a load with the
            // fallback allowed.
            findViewById(R.id.progressBar).setVisibility(View.VISIBLE);
            no_internet.setVisibility(View.GONE);
            getCartDetails(Utils.getAvailableServerUrl(null), true);
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_shopping_cart, menu);
        return true;
    }

    /**
     * Up pops the region picker if it is open and otherwise finishes the activity.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            if (getSupportFragmentManager().getBackStackEntryCount() == 0)
                finish();
            else
                getSupportFragmentManager().popBackStackImmediate();
            return true;
        } else if (item.getItemId() == R.id.action_clear_cart) {
            // The clear action depends on what is on screen. On the cart it asks before clearing a
            // non-empty cart. While the region picker is open it clears the chosen region and
            // closes the picker.
            if (getSupportFragmentManager().getBackStackEntryCount() == 0) {
                if (cartDetails == null || cartDetails.getMerchantItems().size() == 0) {
                    Toast.makeText(this, getString(R.string.cartEmptyMsg), Toast.LENGTH_SHORT).show();
                } else {
                    validateCartClear();
                }
            } else {
                onRegionSelected(null);
                getSupportFragmentManager().popBackStackImmediate();
            }

            return true;
        } else {
            return super.onOptionsItemSelected(item);
        }
    }

    /**
     * Asks for confirmation. Yes starts a cart clear with the fallback allowed, and No does
     * nothing.
     */
    private void validateCartClear() {
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);
        alertDialogBuilder.setTitle(getString(R.string.clear_cart_question));

        // set dialog message
        alertDialogBuilder
                .setMessage(getString(R.string.clear_cart_text))
                .setPositiveButton(getString(R.string.yes), (dialog, which) -> clearCart(Utils.getAvailableServerUrl(null), true))
                .setNegativeButton(getString(R.string.no), (dialog, which) -> {
                });

        alertDialogBuilder.show();

    }

    /**
     * Clears this device's cart on the server with a GET to the cart path plus "/clear" and an
     * owner parameter. A response with a status switches to the empty-cart state. Each call shows
     * its own progress dialog, including the fallback call.
     */
    private void clearCart(final String availableServerUrl, final boolean checkFallback) {
        String url = availableServerUrl + getString(R.string.cartUrl) + "/clear";
        Map<String, String> requestParams = new HashMap<>();
        requestParams.put("owner", Utils.getDeviceId(this));
        final SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(this);
        final ProgressDialog loadingDialog = new ProgressDialog(ShoppingCartActivity.this);
        loadingDialog.setTitle(getString(R.string.checkoutDialogTitle));
        loadingDialog.setMessage(getString(R.string.clearCartDialogMessage));
        loadingDialog.show();
        try {
            String params = Utils.getParamsDataString(requestParams);
            Utils.log("clear cart url: " + url + params);
            StringRequest cartRequest = new StringRequest(Request.Method.GET, url + params,
                    new Response.Listener<String>() {
                        @Override
                        public void onResponse(String response) {
                            Utils.log("checking response: " + response);
                            if (loadingDialog.isShowing())
                                loadingDialog.dismiss();
                            try {
                                if (Utils.getJsonFromString(response).has("status")) {
                                    showCartDetails(null);
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    if (loadingDialog.isShowing())
                        loadingDialog.dismiss();
                    if (error instanceof AuthFailureError) {
                        Utils.clearCookies(ShoppingCartActivity.this);
                    }
                    boolean showToast = false;
                    // A server error body is shown as a toast. Only a failure with no body retries
                    // once on the other URL, and the retry does not check the network first. The
                    // second such failure ends silently.
                    if (error.networkResponse != null && error.networkResponse.data != null) {
                        final String jsonError = new String(error.networkResponse.data);
                        try {
                            JSONObject message = new JSONObject(jsonError);
                            if (message.has("error")) {
                                Toast.makeText(ShoppingCartActivity.this, Html.fromHtml(message.getString("error")), Toast.LENGTH_LONG).show();
                                showToast = true;
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        if (!showToast)
                            Toast.makeText(ShoppingCartActivity.this, getString(R.string.common_error), Toast.LENGTH_LONG).show();
                    } else {
                        if (checkFallback)
                            clearCart(Utils.getAvailableServerUrl(availableServerUrl), false);
                    }
                    error.printStackTrace();
                }
            }) {
                @Override
                public Map<String, String> getHeaders() throws AuthFailureError {
                    Map<String, String> authHeader = new HashMap<>();

                    if (preferences.getString("username", null) != null) {
                        authHeader.put("authorization", preferences.getString("token_type", "") + " " + preferences.getString("access_token", ""));
                    }

                    return authHeader;
                }
            };
            cartRequest.setTag(this);
            cartRequest.setRetryPolicy(new DefaultRetryPolicy(10000,  // 10 seconds
                    1,
                    DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
            MySingleton.getInstance(this).addToRequestQueue(cartRequest);
        } catch (Exception e) {

            e.printStackTrace();
        }
    }

    /**
     * Cancels every request tagged with this activity, so Volley delivers no responses to
     * callbacks that touch its views after it is destroyed.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        MySingleton.getInstance(this).getRequestQueue().cancelAll(this);
    }

    @Override
    public void onRegionSelected(Region region) {
        selectedRegion = region;
        TextView regionTextView = findViewById(R.id.regionTextView);
        if(selectedRegion != null) {
            regionTextView.setText(region.getLocaleName());
        } else {
            regionTextView.setText("");
        }
    }
}
