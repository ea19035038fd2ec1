/*
 * Shows this device's shopping cart. It fetches the cart over HTTP with Volley, maps the JSON onto
 * CartDetails with Gson, and fills lazily inflated view stubs with merchant items, shipping and
 * payment choices, totals and saved delivery data. Clearing the cart, checking a promo code and
 * checkout are further Volley requests tagged with the fragment, so onDetach can cancel them all
 * at once. Checkout runs through validateFields, then an optional correction warning, then a
 * confirm dialog, and only then posts the delivery form. The cart, the chosen region, the
 * shipping-type flag and a one-shot correction flag are fields shared between network callbacks,
 * adapters and the region picker.
 */
package com.tm.giperTm.v2.fragments;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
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

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.preference.PreferenceManager;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.StringRequest;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.tm.giperTm.R;
import com.tm.giperTm.activities.OrderListActivity;
import com.tm.giperTm.activities.WebViewActivity;
import com.tm.giperTm.adapters.MerchantItemAdapter;
import com.tm.giperTm.adapters.ShippingTypeAdapter;
import com.tm.giperTm.models.CartDetails;
import com.tm.giperTm.models.Delivery;
import com.tm.giperTm.models.GroupedLineItem;
import com.tm.giperTm.models.MerchantItem;
import com.tm.giperTm.utils.MySingleton;
import com.tm.giperTm.utils.Utils;
import com.tm.giperTm.v2.activities.MainActivity;
import com.tm.giperTm.v2.adapters.PaymentTypeAdapter;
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
 * The fragment is the click listener for the checkout button, the region row and the no-internet
 * view, all dispatched in onClick. It is also the RegionSelectedListener that SelectRegionFragment
 * reports back to.
 */
public class CartFragment extends Fragment implements View.OnClickListener, RegionSelectedListener {

    /**
     * Rebuilt on every non-empty render in showCartDetails. The correction dialog's submit button
     * also notifies this field after emptying the shared merchant list.
     */
    MerchantItemAdapter adapter;
    /**
     * Reset to null on each render and left null when the cart carries no payment types.
     */
    PaymentTypeAdapter paymentTypeAdapter;
    /**
     * These three views start null and are inflated from ViewStubs the first time they are needed.
     * A stub can inflate only once, so after that the code only toggles their visibility.
     */
    private View no_internet;
    private View cart_details;
    private View no_item;
    /**
     * Set in onAttach and cleared in onDetach. It is used for dialogs, toasts, preferences, the
     * request queue and the device id, so it must be non-null whenever those run.
     */
    private Context mActivity;
    /**
     * Null until the first successful response, after showCartDetails(null), and after a failed
     * parse. onResume refetches while it is null.
     */
    private CartDetails cartDetails;
    private Gson gson;

    /**
     * Starts false for each fragment instance and is only changed through the public setter.
     * validateFields refuses checkout while it is false.
     */
    private boolean shippingTypeSelected = false;
    /**
     * Filled from the saved delivery region looked up in Realm, or from the region picker. Its id
     * is sent as deliveryRegion at checkout when it is non-null.
     */
    private Region selectedRegion;
    /**
     * Opened in onCreate and closed in onDestroy. Region lookups in showCartDetails depend on it
     * being open.
     */
    private Realm realm;

    /**
     * The toolbar progress indicator. It is handed out through the getter, and validateFields
     * blocks checkout while it is visible.
     */
    private ProgressBar countProgressBar;
    /**
     * One-shot flag. The correction dialog's submit sets it, and the next getCartDetails call
     * consumes it by adding correct=true and resetting it to false.
     */
    private boolean correction;

    /**
     * Lets code outside this class record that a shipping type has been chosen, which is the
     * condition validateFields checks.
     */
    public void setShippingTypeSelected(boolean shippingTypeSelected) {
        this.shippingTypeSelected = shippingTypeSelected;
    }

    /**
     * Lets code outside this class show or hide the toolbar progress bar. Its visibility doubles
     * as a "count update pending" signal for validateFields.
     */
    public ProgressBar getCountProgressBar() {
        return countProgressBar;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // A single Gson instance is reused for every cart response parsed in showCartDetails.
        gson = new GsonBuilder().create();
        // Paired with the close in onDestroy, so the Realm instance lives exactly as long as the
        // fragment.
        realm = Realm.getDefaultInstance();
    }

    @Override
    public void onDestroy() {
        realm.close();
        super.onDestroy();
    }

    @Override
    public View onCreateView(
            LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState
    ) {
        // The layout holds the toolbar, the loading progress bar and the stubs for the cart, empty
        // and no-internet views that are inflated later.
        return inflater.inflate(R.layout.fragment_cart, container, false);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        setHasOptionsMenu(true);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setHasOptionsMenu(true);

        // The toolbar must be installed here, before onCreateOptionsMenu looks it up on the view.
        initViews(view);
    }

    @Override
    public void onResume() {
        super.onResume();
        SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(mActivity);
        // Refetches when nothing is loaded yet or when some other code has stored a "cartChanged"
        // preference; only the key's presence matters, not its value. The key is removed right
        // after the fetch is scheduled, so the next resume skips the fetch unless the key is set
        // again.
        if (cartDetails == null || pref.contains("cartChanged")) {
            getView().findViewById(R.id.progressBar).setVisibility(View.VISIBLE);
            // The 100 ms delay posts the fetch to the main thread's queue after onResume returns.
            // The fetch starts from the default server URL with one fallback retry allowed.
            new Handler().postDelayed(
                    () -> getCartDetails(Utils.getAvailableServerUrl(null), true),
                    100
            );
            pref.edit().remove("cartChanged").apply();
        }
    }

    /**
     * The cast to AppCompatActivity requires the host context to be an AppCompatActivity, so the
     * toolbar can become the support action bar.
     */
    private void initViews(View rootView) {
        Toolbar toolbar = rootView.findViewById(R.id.toolbar);
        toolbar.setTitle(getString(R.string.shopping_cart));
        ((AppCompatActivity) mActivity).setSupportActionBar(toolbar);
        countProgressBar = rootView.findViewById(R.id.toolbarprogress);
    }

    /**
     * Scans the grouped line items of every merchant and stops at the first one flagged as a
     * correction. The inner break leaves only the item loop, so the outer check is needed to stop
     * the merchant loop too. For example, with merchant A holding x and y and merchant B holding a
     * flagged z, the result becomes true at z. An empty merchant list gives false. The cart must
     * be loaded before this is called.
     */
    private boolean hasCorrection() {
        ArrayList<MerchantItem> merchantItems = cartDetails.getMerchantItems();
        boolean hasCorrection = false;
        for (MerchantItem merchantItem : merchantItems) {
            for (GroupedLineItem groupedLineItem : merchantItem.getGroupedLineItems()) {
                if (groupedLineItem.isCorrection()) {
                    hasCorrection = true;
                    break;
                }
            }
            if (hasCorrection) {
                break;
            }
        }

        return hasCorrection;
    }

    private void showCorrection() {
        // The dialog is not cancelable, so the user can leave it only through the submit button.
        final Dialog dialog = new Dialog(mActivity);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_cart_correction);
        dialog.setCancelable(false);

        // The layout params are copied from the window and then widened to full width. They are
        // applied only after show(), at the end of the method.
        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        lp.copyFrom(dialog.getWindow().getAttributes());
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        try {
            // Builds a filtered copy of the cart. For example, merchant A with a flagged x and an
            // unflagged y, plus merchant B with an unflagged z, gives one new MerchantItem for A's
            // store holding only x, and B is dropped.
            ArrayList<MerchantItem> merchantItems = cartDetails.getMerchantItems();
            ArrayList<MerchantItem> correctionMerchantItems = new ArrayList<>();
            for (MerchantItem merchantItem : merchantItems) {
                ArrayList<GroupedLineItem> groupedLineItems = merchantItem.getGroupedLineItems();
                ArrayList<GroupedLineItem> correctionLineItems = new ArrayList<>();
                for (GroupedLineItem groupedLineItem : groupedLineItems) {
                    if (groupedLineItem.isCorrection()) {
                        correctionLineItems.add(groupedLineItem);
                    }
                }
                // Merchants that have no flagged items are skipped, so the dialog lists only
                // stores with something to correct.
                if (correctionLineItems.size() > 0) {
                    MerchantItem correctionMerchantItem = new MerchantItem();
                    correctionMerchantItem.setStore(merchantItem.getStore());
                    correctionMerchantItem.getGroupedLineItems().addAll(correctionLineItems);
                    correctionMerchantItems.add(correctionMerchantItem);
                }
            }

            MerchantItemAdapter adapter = new MerchantItemAdapter(this, correctionMerchantItems);
            adapter.setCorrectionDialog(true);
            RecyclerView correctionRecyclerView = dialog.findViewById(R.id.correction_rv);
            correctionRecyclerView.setHasFixedSize(true);
            correctionRecyclerView.setAdapter(adapter);
        } catch (Exception e) {
            e.printStackTrace();
        }

        View submitButton = dialog.findViewById(R.id.bt_submit);
        // Inside this listener, adapter refers to the fragment field built in showCartDetails,
        // because the local adapter is scoped to the try block above.
        submitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Hides the cart, empties the live merchant list and refreshes the main list. It
                // then raises the correction flag so the refetch that follows carries
                // correct=true.
                dialog.dismiss();
                ProgressBar progressBar = getView().findViewById(R.id.progressBar);
                if (progressBar != null) {
                    progressBar.setVisibility(View.VISIBLE);
                }
                if (getView().findViewById(R.id.cart_details) != null) {
                    getView().findViewById(R.id.cart_details).setVisibility(View.GONE);
                }
                cartDetails.getMerchantItems().clear();
                adapter.notifyDataSetChanged();
                correction = true;
                getCartDetails(Utils.getAvailableServerUrl(null), true);
            }
        });
        dialog.show();
        dialog.getWindow().setAttributes(lp);
    }

    /**
     * Requests cartUrl plus "/" and the device id from the given server, with the query string
     * appended. If the first attempt fails while the network is up, it calls itself once with the
     * next server from getAvailableServerUrl(serverUrl) and retry=false, so at most two servers
     * are tried. Only when no retry is left does it show the server's error or the no-internet
     * view.
     */
    private void getCartDetails(String serverUrl, boolean retry) {
        String url = serverUrl + getString(R.string.cartUrl) + "/" + Utils.getDeviceId(mActivity);
        HashMap<String, String> params = new HashMap<>();
        params.put("lang", Lingver.getInstance().getLanguage());
        // Reading and clearing the flag here means only one request ever carries correct=true,
        // even if a fallback retry follows.
        if (correction) {
            params.put("correct", "true");
            correction = false;
        }
        try {
            // The encoded parameters are appended directly to the URL, because this is a GET
            // request with no body.
            String dataString = Utils.getParamsDataString(params);
            Utils.log("url: " + url + dataString);

            StringRequest stringRequest = new StringRequest(
                    Request.Method.GET,
                    url + dataString,
                    response -> {
                        try {
                            JSONObject jsonObject = Utils.getJsonFromString(response);
                            showCartDetails(jsonObject);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    },
                    error -> {
                        error.printStackTrace();

                        // On an authentication failure the stored cookies are cleared before any
                        // other handling.
                        if (error instanceof AuthFailureError) {
                            Utils.clearCookies(mActivity);
                        }

                        boolean errorShown = false;
                        // The retry branch comes first, so on a first failure with the network up
                        // even a server error body is not shown; the alternate server is tried
                        // silently instead.
                        if (retry && Utils.isNetworkConnected()) {
                            getCartDetails(Utils.getAvailableServerUrl(serverUrl), false);
                        } else if (error.networkResponse != null && error.networkResponse.data != null) {
                            String encodedString = new String(error.networkResponse.data);
                            try {
                                JSONObject jsonObject = new JSONObject(encodedString);
                                if (jsonObject.has("error")) {
                                    Toast.makeText(
                                            mActivity,
                                            Html.fromHtml(jsonObject.getString("error")),
                                            Toast.LENGTH_LONG
                                    ).show();
                                    errorShown = true;
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }

                            if (!errorShown) {
                                Toast.makeText(
                                        mActivity,
                                        getString(R.string.common_error),
                                        Toast.LENGTH_LONG
                                ).show();
                            }
                        } else {
                            // No response body and no retry left means the server was not reached,
                            // so the retry screen is shown.
                            noInternet();
                        }
                    }) {
                @Override
                public Map<String, String> getHeaders() {
                    Map<String, String> headers = new HashMap<>();
                    SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(mActivity);
                    if (sp.contains("username") && sp.contains("access_token")
                            && sp.contains("token_type")) {
                        headers.put(
                                "authorization",
                                sp.getString("token_type", "")
                                        + " "
                                        + sp.getString("access_token", "")
                        );
                    }
                    return headers;
                }
            };

            // The tag lets onDetach cancel this request through cancelAll(this).
            stringRequest.
                    setTag(this);

            // A 1000 ms timeout with 3 Volley retries and the default backoff. Volley uses these
            // retries up before the error listener runs, so the switch to another server happens
            // only after they fail.
            stringRequest.setRetryPolicy(new DefaultRetryPolicy(
                    1000,
                    3,
                    DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));

            MySingleton.getInstance(mActivity).

                    addToRequestQueue(stringRequest);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Copies the five price strings from a response into the loaded cart without redrawing any
     * text. A "bal" value of "null", in any case, becomes null, and a discount equal to the
     * literal zero string becomes null. The fields are set in order, so a missing key throws, is
     * caught, and leaves the earlier fields already updated. This does nothing when no cart is
     * loaded.
     */
    public void setAllPrices(JSONObject object) {
        try {
            if (cartDetails != null) {
                cartDetails.setShipping(object.getString("shipping"));
                cartDetails.setSubTotal(object.getString("subTotal"));
                cartDetails.setTotal(object.getString("total"));
                cartDetails.setBal(object.getString("bal").equalsIgnoreCase("null") ? null : object.getString("bal"));
                cartDetails.setDiscount(object.getString("discount").equalsIgnoreCase("0 ТМТ") ? null : object.getString("discount"));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    private void noInternet() {
        View rootView = getView();
        // Network callbacks can arrive after the view has been destroyed, so there is nothing to
        // update then.
        if (rootView == null) {
            return;
        }

        ProgressBar progressBar = rootView.findViewById(R.id.progressBar);
        if (progressBar != null) {
            progressBar.setVisibility(View.GONE);
        }
        // On the first call the stub is found and inflated, and it is replaced in the hierarchy.
        // Later calls no longer find it and instead show the view that was already inflated.
        ViewStub viewStub = rootView.findViewById(R.id.no_internet);
        if (viewStub != null) {
            no_internet = viewStub.inflate();
            // The click listener is attached once, at inflation. Tapping the view goes to onClick,
            // which hides it and fetches the cart again.
            no_internet.setOnClickListener(this);
        } else {
            no_internet.setVisibility(View.VISIBLE);
        }

        if (cart_details != null) {
            cart_details.setVisibility(View.GONE);
        }

        if (no_item != null) {
            no_item.setVisibility(View.GONE);
        }
    }

    /**
     * Asks for confirmation before clearing. Yes starts clearCart from the default server with one
     * retry allowed, and No only closes the dialog.
     */
    private void validateCartClear() {
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(mActivity);

        alertDialogBuilder.setTitle(getString(R.string.clear_cart_question));
        alertDialogBuilder.setMessage(getString(R.string.clear_cart_text));
        alertDialogBuilder.setPositiveButton(getString(R.string.yes),
                (arg0, arg1) -> clearCart(Utils.getAvailableServerUrl(null), true));

        alertDialogBuilder.setNegativeButton(getString(R.string.no),
                (dialog, which) -> {});
        alertDialogBuilder.show();
    }

    /**
     * Sends a GET to cartUrl + "/clear" with the device id as owner. A blocking progress dialog
     * stays up until either callback dismisses it. A recursive retry builds and shows its own
     * progress dialog, because the first one is already dismissed at the start of the error
     * listener.
     */
    private void clearCart(String serverUrl, boolean retry) {
        String url = serverUrl + getString(R.string.cartUrl) + "/clear";
        HashMap<String, String> params = new HashMap<>();
        params.put("owner", Utils.getDeviceId(mActivity));
        // The preferences are read once here and captured by getHeaders below.
        SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(mActivity);

        ProgressDialog progressDialog = new ProgressDialog(mActivity);
        progressDialog.setTitle(getString(R.string.checkoutDialogTitle));
        progressDialog.setMessage(getString(R.string.clearCartDialogMessage));
        progressDialog.show();

        try {
            String dataString = Utils.getParamsDataString(params);
            Utils.log("clear cart url: " + url + dataString);

            StringRequest stringRequest = new StringRequest(
                    Request.Method.GET,
                    url + dataString,
                    response -> {
                        Utils.log("checking response: " + response);
                        if (progressDialog.isShowing()) {
                            progressDialog.dismiss();
                        }

                        JSONObject jsonObject;
                        try {
                            jsonObject = Utils.getJsonFromString(response);
                            // Any JSON reply that has a "status" key counts as success, whatever
                            // its value. It is rendered as an empty cart locally, without fetching
                            // again.
                            if (jsonObject.has("status")) {
                                showCartDetails(null);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    },
                    error -> {
                        if (progressDialog.isShowing()) {
                            progressDialog.dismiss();
                        }

                        if (error instanceof AuthFailureError) {
                            Utils.clearCookies(mActivity);
                        }

                        boolean errorShown = false;
                        // Unlike getCartDetails, a server reply with a body is shown to the user
                        // and not retried. The alternate server is tried only when there was no
                        // body and retry is still true.
                        if (error.networkResponse != null && error.networkResponse.data != null) {
                            String encodedString = new String(error.networkResponse.data);
                            JSONObject jsonObject;
                            try {
                                jsonObject = new JSONObject(encodedString);
                                if (jsonObject.has("error")) {
                                    Toast.makeText(
                                            mActivity,
                                            Html.fromHtml(jsonObject.getString("error")),
                                            Toast.LENGTH_LONG
                                    ).show();
                                    errorShown = true;
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }

                            if (!errorShown) {
                                Toast.makeText(
                                        mActivity,
                                        getString(R.string.common_error),
                                        Toast.LENGTH_LONG
                                ).show();
                            }
                        } else if (retry) {
                            clearCart(Utils.getAvailableServerUrl(serverUrl), false);
                        }
                        error.printStackTrace();
                    }) {
                @Override
                public Map<String, String> getHeaders() {
                    Map<String, String> headers = new HashMap<>();
                    // The header is added when a username is stored, without checking the token
                    // keys. A missing token part becomes an empty string, so a token of "abc" with
                    // no type gives " abc".
                    if (sp.getString("username", null) != null) {
                        headers.put(
                                "authorization",
                                sp.getString("token_type", "")
                                        + " "
                                        + sp.getString("access_token", "")
                        );
                    }
                    return headers;
                }
            };

            stringRequest.setTag(this);
            // A 10 s timeout with the default number of Volley retries, longer than the cart fetch
            // uses.
            stringRequest.setRetryPolicy(new DefaultRetryPolicy(10000,
                    DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
                    DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));

            MySingleton.getInstance(mActivity).addToRequestQueue(stringRequest);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Renders a cart response, or the empty-cart view when given null. It is public so other
     * classes can push a fresh response in. The whole body is inside one try block, so an
     * exception partway leaves the screen partly updated and is only logged.
     */
    public void showCartDetails(JSONObject jsonObjectResponse) {
        try {
            View rootView = getView();
            if (rootView == null) {
                return;
            }

            // Every outcome ends the loading state, so the spinner is hidden before anything else.
            rootView.findViewById(R.id.progressBar).setVisibility(View.GONE);

            // The old cart is dropped first, so a null argument or a parse that yields null also
            // clears the previous cart.
            cartDetails = null;
            Utils.log("showCartDetails: " + jsonObjectResponse);
            if (jsonObjectResponse != null) {
                // Gson maps the response onto CartDetails through its serialized field names.
                cartDetails = gson.fromJson(jsonObjectResponse.toString(), CartDetails.class);
            }

            // The host's badge is hidden on every render, whether the cart is empty or not.
            if (mActivity instanceof MainActivity) {
                ((MainActivity) mActivity).hideBadgeView();
            }
            // A cart counts as non-empty only if it parsed and has at least one merchant item.
            if (cartDetails != null && cartDetails.getMerchantItems().size() > 0) {
                if (cart_details != null) {
                    cart_details.setVisibility(View.VISIBLE);
                } else {
                    ViewStub stubCartDetails = rootView.findViewById(R.id.cart_details_stub);
                    cart_details = stubCartDetails.inflate();
                }

                if (no_item != null) {
                    no_item.setVisibility(View.GONE);
                }
                if (no_internet != null) {
                    no_internet.setVisibility(View.GONE);
                }

                // These views live inside the inflated cart_details layout, so their listeners are
                // attached after it exists. They are attached again on every render.
                rootView.findViewById(R.id.checkout_btn).setOnClickListener(this);
                rootView.findViewById(R.id.region_lyt).setOnClickListener(this);

                //======================================================
                // MERCHANTS/BASKET ITEMS
                //======================================================

                adapter = new MerchantItemAdapter(this, cartDetails.getMerchantItems());

                //======================================================
                //SHIPPING TYPE SELECT
                //======================================================

                ShippingTypeAdapter shippingTypeAdapter = new ShippingTypeAdapter
                        (this, cartDetails.getShippingTypes(), cartDetails.getShippingType());

                // Each render replaces the adapters but reuses the same RecyclerViews.
                RecyclerView productsRecyclerView = rootView.findViewById(R.id.productsRecyclerView);
                productsRecyclerView.setHasFixedSize(true);
                productsRecyclerView.setAdapter(adapter);

                RecyclerView shippingTypeRecyclerView =
                        rootView.findViewById(R.id.shipping_type_recycler_view);
                shippingTypeRecyclerView.setHasFixedSize(true);
                DividerItemDecoration dividerItemDecoration = new DividerItemDecoration
                        (productsRecyclerView.getContext(), DividerItemDecoration.VERTICAL);
                // The decoration is added only once, because the RecyclerView persists across
                // renders and every add would stack another divider.
                if (shippingTypeRecyclerView.getItemDecorationCount() == 0)
                    shippingTypeRecyclerView.addItemDecoration(dividerItemDecoration);
                shippingTypeRecyclerView.setAdapter(shippingTypeAdapter);

                paymentTypeAdapter = null;
                // The payment label and list are shown only when the cart lists at least one
                // payment type, and hidden otherwise.
                if (cartDetails.getPaymentTypes() != null && cartDetails.getPaymentTypes().size() > 0) {
                    paymentTypeAdapter = new PaymentTypeAdapter
                            (this, cartDetails.getPaymentTypes(), cartDetails.getPaymentType());
                    RecyclerView paymentTypeRecyclerView =
                            rootView.findViewById(R.id.payment_type_recycler_view);
                    paymentTypeRecyclerView.setHasFixedSize(true);
                    paymentTypeRecyclerView.setAdapter(paymentTypeAdapter);

                    rootView.findViewById(R.id.payment_type_label).setVisibility(View.VISIBLE);
                    paymentTypeRecyclerView.setVisibility(View.VISIBLE);
                } else {
                    rootView.findViewById(R.id.payment_type_label).setVisibility(View.GONE);
                    rootView.findViewById(R.id.payment_type_recycler_view).setVisibility(View.GONE);
                }

                //===================================================
                // SUM, PR-SUM, SHIPPING
                //===================================================
                TextView sumTV = rootView.findViewById(R.id.sum_text);
                TextView prSumTV = rootView.findViewById(R.id.pr_sum_text);
                TextView shippingTV = rootView.findViewById(R.id.shipping_text);
                TextView balText = rootView.findViewById(R.id.bonus_text);

                // The bonus line needs both values present and non-zero; setAllPrices has already
                // turned their "null" and zero-discount forms into null. For example, a bal of
                // "15" with a non-zero discount fills giper_bonus_txt with both values, while a
                // bal of "0" hides the line.
                if (cartDetails.getDiscount() != null
                        && cartDetails.getBal() != null
                        && !cartDetails.getDiscount().equalsIgnoreCase("0 TMT")
                        && !cartDetails.getBal().equalsIgnoreCase("0")) {
                    balText.setText(Html.fromHtml(String.format(
                            getString(R.string.giper_bonus_txt),
                            cartDetails.getBal(),
                            cartDetails.getDiscount())
                    ));
                    balText.setVisibility(View.VISIBLE);
                } else {
                    balText.setVisibility(View.GONE);
                }

                // Each total is formatted into a string resource and rendered as HTML, so the
                // resources may hold markup.
                sumTV.setText(Html.fromHtml(String.format(
                        getString(R.string.sum_text),
                        cartDetails.getTotal())
                ));
                prSumTV.setText(Html.fromHtml(String.format(
                        getString(R.string.pr_sum_text),
                        cartDetails.getSubTotal())
                ));
                shippingTV.setText(Html.fromHtml(String.format(
                        getString(R.string.shipping_text),
                        cartDetails.getShipping())
                ));

                //===================================================
                // Predefined delivery info
                //===================================================
                Delivery info = cartDetails.getDelivery();
                ((EditText) rootView.findViewById(R.id.name)).setText(info.getName());

                if (info.getTelephone() != null) {
                    // The four-character "+993" prefix is stripped because checkout adds it back.
                    // For example, "+993123" is shown as "123", and a number without the prefix is
                    // shown unchanged.
                    if (info.getTelephone().startsWith("+993")) {
                        ((EditText) rootView.findViewById(R.id.phone))
                                .setText(info.getTelephone().substring(4));
                    } else {
                        ((EditText) rootView.findViewById(R.id.phone))
                                .setText(info.getTelephone());
                    }
                }

                ((EditText) rootView.findViewById(R.id.address)).setText(info.getAddress());

                if (info.getRegion() != null) {
                    TextView regionTextView = rootView.findViewById(R.id.regionTextView);
                    // The region id is looked up in Realm by its "id" field. selectedRegion is
                    // overwritten even when nothing is found, which clears an earlier choice, but
                    // the text view is then left as it was.
                    selectedRegion = realm.where(Region.class)
                            .equalTo("id", info.getRegion()).findFirst();

                    if (selectedRegion != null) {
                        regionTextView.setText(selectedRegion.getLocaleName());
                    }
                }

                // The correction dialog opens only after the cart is fully rendered, because its
                // submit clears and refetches that cart.
                if (hasCorrection()) {
                    showCorrection();
                }

            } else {
                // The empty branch mirrors the branch above: it shows or inflates the no-item stub
                // and hides the other two views.
                if (no_item != null) {
                    no_item.setVisibility(View.VISIBLE);
                } else {
                    ViewStub stubNoItem = rootView.findViewById(R.id.no_shopping_item_stub);
                    no_item = stubNoItem.inflate();
                }

                if (cart_details != null) {
                    cart_details.setVisibility(View.GONE);
                }

                if (no_internet != null) {
                    no_internet.setVisibility(View.GONE);
                }

                // With nothing in the cart, no count update can be pending, so the toolbar spinner
                // is hidden.
                if (countProgressBar != null) {
                    countProgressBar.setVisibility(View.GONE);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        // The menu is inflated onto the fragment's own toolbar. It is cleared first, so repeated
        // calls do not duplicate the items.
        Toolbar toolbar = getView().findViewById(R.id.toolbar);
        toolbar.getMenu().clear();
        toolbar.inflateMenu(R.menu.menu_shopping_cart);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // Clear-cart is handled here and always consumed by returning true. An unloaded or empty
        // cart only gets a short toast instead of the confirmation dialog.
        if (id == R.id.action_clear_cart) {
            if (cartDetails == null || cartDetails.getMerchantItems().size() == 0) {
                Toast.makeText(
                        mActivity,
                        getString(R.string.cartEmptyMsg),
                        Toast.LENGTH_SHORT
                ).show();
            } else {
                validateCartClear();
            }
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        mActivity = context;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Requests still in flight would answer a detached fragment.
        MySingleton.getInstance(mActivity).getRequestQueue().cancelAll(this);
        // Cleared only after cancelAll, because reaching the request queue still needs the
        // context.
        mActivity = null;
    }

    /**
     * Builds the confirmation dialog with the order totals. The promo-code section stays hidden
     * until its checkbox is ticked. Submitting with the box ticked needs a verified code, which is
     * recorded by the success icon that setSuccessPromo shows; submitting without it checks out
     * with no code.
     */
    private void showCustomDialog() {
        final Dialog dialog = new Dialog(mActivity);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_validate_order);
        dialog.setCancelable(true);

        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        lp.copyFrom(dialog.getWindow().getAttributes());
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;

        TextView dialog_message = dialog.findViewById(R.id.dialog_message);
        // Uses the same bonus test as the cart screen. The bonus variant's arguments are in the
        // order subTotal, shipping, bal, discount, total.
        if (cartDetails.getBal() != null
                && cartDetails.getDiscount() != null
                && !cartDetails.getDiscount().equalsIgnoreCase("0 TMT")
                && !cartDetails.getBal().equalsIgnoreCase("0")) {

            dialog_message.setText(Html.fromHtml(String.format(getString(
                    R.string.confirm_order_text_with_bonus),
                    cartDetails.getSubTotal(),
                    cartDetails.getShipping(),
                    cartDetails.getBal(),
                    cartDetails.getDiscount(),
                    cartDetails.getTotal())
            ));
        } else {
            dialog_message.setText(Html.fromHtml(String.format(getString(R.string.confirm_order_text),
                    cartDetails.getSubTotal(), cartDetails.getShipping(), cartDetails.getTotal())));
        }

        AppCompatCheckBox cb_promo = dialog.findViewById(R.id.cb_promo);
        LinearLayout et_promo = dialog.findViewById(R.id.layout_promo);
        EditText et_promo_code = dialog.findViewById(R.id.et_promo_code);
        AppCompatButton check_code_btn = dialog.findViewById(R.id.check_code_btn);
        ProgressBar check_progress = dialog.findViewById(R.id.check_progress);
        ImageView pr_success = dialog.findViewById(R.id.promo_succcess_icon);
        ImageView infoImage = dialog.findViewById(R.id.info_img);
        // The dialog's root view is passed to checkPromoCode so setSuccessPromo can later find the
        // views inside this dialog.
        View dialog_layout = dialog.findViewById(R.id.dialog_layout);

        infoImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Opens the bonus info page in WebViewActivity, with the app language added as a
                // lang query parameter and a title extra.
                Intent intent = new Intent(mActivity, WebViewActivity.class);
                intent.putExtra(
                        "url",
                        getString(R.string.bonus_url)
                                + "?lang="
                                + Lingver.getInstance().getLanguage()
                );
                intent.putExtra("title", getString(R.string.info_bonus_title));
                startActivity(intent);
            }
        });

        check_code_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The code needs at least four characters; "ABCD" is sent and "ABC" only shows a
                // toast.
                if (et_promo_code.getText().toString().length() > 3) {
                    // The input and button stay disabled until setSuccessPromo re-enables them on
                    // failure. After a successful check they stay disabled, so the verified code
                    // cannot be edited.
                    check_code_btn.setEnabled(false);
                    et_promo_code.setEnabled(false);
                    check_progress.setVisibility(View.VISIBLE);
                    //check promo code
                    checkPromoCode(
                            et_promo_code.getText().toString(),
                            Utils.getAvailableServerUrl(null),
                            true,
                            dialog_layout);
                } else {
                    Toast.makeText(
                            mActivity,
                            getString(R.string.typeCorrectPromoCode),
                            Toast.LENGTH_LONG
                    ).show();
                }
            }
        });

        // The checkbox only toggles the section's visibility. Unticking it does not undo a
        // verified code, but submit then checks out with no code.
        cb_promo.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if (b) {
                    et_promo.setVisibility(View.VISIBLE);
                } else {
                    et_promo.setVisibility(View.GONE);
                }
            }
        });

        AppCompatButton cancelButton = dialog.findViewById(R.id.bt_cancel);
        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });

        AppCompatButton submitButton = dialog.findViewById(R.id.bt_submit);
        submitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                if (cb_promo.isChecked()) {
                    // The visibility of the success icon is the only record that the code passed
                    // the server check.
                    if (et_promo_code.getText().toString().length() > 3
                            && pr_success.getVisibility() == View.VISIBLE) {

                        dialog.dismiss();
                        //checkout
                        checkout(et_promo_code.getText().toString());
                    } else {
                        Toast.makeText(
                                mActivity,
                                getString(R.string.check_promo_code_warning),
                                Toast.LENGTH_SHORT
                        ).show();
                    }
                } else {
                    dialog.dismiss();
                    //checkout
                    checkout(null);
                }
            }
        });
        // The window attributes are applied after show(), as in the correction dialog.
        dialog.show();
        dialog.getWindow()
                .setAttributes(lp);
    }

    /**
     * Sends a GET to checkDiscountCode with the code appended to the path, plus the cart code,
     * language and owner. Every outcome ends in setSuccessPromo. A reply with a "status" key is
     * passed through as it is, and errors are turned into a {"status": false} object, with
     * "errorMsg" added when the server sent one, so a single handler resets the dialog.
     */
    private void checkPromoCode(String promocode, String serverUrl,
                                boolean retry, View dialog_layout) {

        String url = serverUrl + getString(R.string.checkDiscountCode) + promocode;
        HashMap<String, String> params = new HashMap<>();
        params.put("shoppingCartCode", cartDetails.getCode());
        params.put("lang", Lingver.getInstance().getLanguage());
        params.put("owner", Utils.getDeviceId(mActivity));

        SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(mActivity);
        try {
            String dataString = Utils.getParamsDataString(params);
            Utils.log("check promo url: " + url + dataString);
            StringRequest stringRequest = new StringRequest(
                    Request.Method.GET,
                    url + dataString,
                    response -> {
                        Utils.log("checking response: " + response);
                        JSONObject jsonObject;
                        try {
                            jsonObject = Utils.getJsonFromString(response);
                            if (jsonObject.has("status")) {
                                setSuccessPromo(dialog_layout, jsonObject);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    },
                    error -> {
                        if (error instanceof AuthFailureError) {
                            Utils.clearCookies(mActivity);
                        }

                        // A reply with a body is reported as a failure and not retried. Without a
                        // body the next server is tried once, and after that a bare failure object
                        // produces the generic error toast.
                        if (error.networkResponse != null && error.networkResponse.data != null) {
                            String encodedString = new String(error.networkResponse.data);
                            JSONObject jsonObject;
                            try {
                                jsonObject = new JSONObject(encodedString);
                                JSONObject error_object = new JSONObject();
                                error_object.put("status", false);
                                if (jsonObject.has("error")) {
                                    error_object.put("errorMsg", jsonObject.getString("error"));
                                }
                                setSuccessPromo(dialog_layout, error_object);
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        } else if (retry) {
                            checkPromoCode(promocode, Utils.getAvailableServerUrl(serverUrl), false, dialog_layout);
                        } else {
                            JSONObject error_object = new JSONObject();
                            try {
                                error_object.put("status", false);
                                setSuccessPromo(dialog_layout, error_object);
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                        error.printStackTrace();

                    }) {
                @Override
                public Map<String, String> getHeaders() {
                    Map<String, String> headers = new HashMap<>();
                    // As in clearCart, the header depends only on a stored username.
                    if (sp.getString("username", null) != null) {
                        headers.put(
                                "authorization",
                                sp.getString("token_type", "")
                                        + " "
                                        + sp.getString("access_token", "")
                        );
                    }
                    return headers;
                }
            };

            stringRequest.setTag(this);
            stringRequest.setRetryPolicy(new DefaultRetryPolicy(
                    10000,
                    DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
                    DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));

            MySingleton.getInstance(mActivity).addToRequestQueue(stringRequest);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //check fields
    private boolean validateFields() {
        // Checks every rule instead of stopping at the first failure, so all field errors appear
        // at once. The name needs at least 2 characters, and the phone and address at least 5
        // each. A shipping type must be chosen, and no count update may be pending on the toolbar
        // spinner. For example, a name "A" with a phone "12345" and a valid address marks only the
        // name and returns false.
        boolean isValid = true;

        EditText nameET = getView().findViewById(R.id.name);
        EditText phoneET = getView().findViewById(R.id.phone);
        EditText addressET = getView().findViewById(R.id.address);

        if (nameET.length() < 2) {
            nameET.setError(getString(R.string.validateNameError));
            isValid = false;
        }

        if (phoneET.length() < 5) {
            phoneET.setError(getString(R.string.validatePhoneError));
            isValid = false;
        }

        if (addressET.length() < 5) {
            addressET.setError(getString(R.string.validateAddressError));
            isValid = false;
        }

        if (!shippingTypeSelected) {
            Toast.makeText(
                    mActivity,
                    getString(R.string.validateShippingTypeError),
                    Toast.LENGTH_SHORT
            ).show();
            isValid = false;
        }

        if (countProgressBar != null && countProgressBar.getVisibility() == View.VISIBLE) {
            Toast.makeText(
                    mActivity,
                    getString(R.string.validateProductCountError),
                    Toast.LENGTH_SHORT
            ).show();
            isValid = false;
        }

        return isValid;
    }

    /**
     * Warns that the cart still holds correction items. Continue goes on to the confirm dialog,
     * and the other button only closes, leaving the user on the cart.
     */
    private void validateCorrection() {
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(mActivity);
        alertDialogBuilder.setTitle(getString(R.string.attention));
        alertDialogBuilder.setMessage(getString(R.string.order_correction_text));
        alertDialogBuilder.setPositiveButton(getString(R.string.continue_order), (arg0, arg1) -> {
            showCustomDialog();
        });

        alertDialogBuilder.setNegativeButton(getString(R.string.correct_order),
                (dialog, which) -> {});
        alertDialogBuilder.show();
    }

    /**
     * After a successful order, the button leads to the order list. showCartDetails(null) switches
     * the screen to the empty-cart view straight away, without fetching again.
     */
    private void showDialogCheckoutSuccess() {
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(mActivity);

        alertDialogBuilder.setTitle(getString(R.string.thanks));
        alertDialogBuilder.setMessage(getString(R.string.checkoutConfirmation));
        alertDialogBuilder.setPositiveButton(getString(R.string.goToOrders),
                (arg0, arg1) -> {
                    startActivity(new Intent(mActivity, OrderListActivity.class));
                });

        alertDialogBuilder.show();

        showCartDetails(null);
    }

    /**
     * Posts the order as JSON. Keys such as "delivery.address" are single flat keys, not nested
     * objects. The phone is sent with "+993" in front, matching the prefix stripped when the form
     * was filled. The region and promo code are added only when they are present, and a
     * JSONException while building the body is logged while the request is still sent.
     */
    private void checkout(String promoCode) {
        EditText nameET = getView().findViewById(R.id.name);
        EditText phoneET = getView().findViewById(R.id.phone);
        EditText addressET = getView().findViewById(R.id.address);
        EditText descriptionET = getView().findViewById(R.id.description);

        ProgressDialog progressDialog = new ProgressDialog(mActivity);
        progressDialog.setTitle(getString(R.string.checkoutDialogTitle));
        progressDialog.setMessage(getString(R.string.checkoutDialogMessage));
        progressDialog.show();

        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("lang", Lingver.getInstance().getLanguage());
            jsonObject.put("delivery.address", addressET.getText());
            jsonObject.put("delivery.description", descriptionET.getText());
            jsonObject.put("delivery.firstName", nameET.getText());
            jsonObject.put("delivery.telephone", "+993" + phoneET.getText());
            jsonObject.put("shoppingCartCode", cartDetails.getCode());

            if (selectedRegion != null) {
                jsonObject.put("deliveryRegion", selectedRegion.getId());
            }

            if (promoCode != null) {
                jsonObject.put("discountCode", promoCode);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // Unlike the other requests, the URL comes straight from the serverUrl resource, and the
        // error handler does not try another server.
        String url = getString(R.string.serverUrl) + getString(R.string.checkoutUrl);

        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(
                Request.Method.POST,
                url,
                jsonObject,
                response -> {
                    try {
                        Utils.log("response checkout : " + response);
                        if (progressDialog.isShowing()) {
                            progressDialog.dismiss();
                        }

                        // Only a true "status" counts as success. A false or missing status
                        // dismisses the progress dialog and shows nothing else.
                        if (response.has("status") && response.getBoolean("status")) {
                            showDialogCheckoutSuccess();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                },
                error -> {
                    error.printStackTrace();
                    if (progressDialog.isShowing()) {
                        progressDialog.dismiss();
                    }

                    if (error instanceof AuthFailureError) {
                        Utils.clearCookies(mActivity);
                    }

                    // A body with an "error" key is shown as an HTML toast, and any other body
                    // gives common_error. No body at all gives the network error toast.
                    if (error.networkResponse != null && error.networkResponse.data != null) {
                        boolean errorShown = false;
                        String encodedString = new String(error.networkResponse.data);
                        JSONObject jsonObject1;
                        try {
                            jsonObject1 = new JSONObject(encodedString);
                            if (jsonObject1.has("error")) {
                                Toast.makeText(
                                        mActivity,
                                        Html.fromHtml(jsonObject1.getString("error")),
                                        Toast.LENGTH_LONG
                                ).show();
                                errorShown = true;
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                        if (!errorShown) {
                            Toast.makeText(
                                    mActivity,
                                    getString(R.string.common_error),
                                    Toast.LENGTH_LONG
                            ).show();
                        }
                    } else {
                        Toast.makeText(
                                mActivity,
                                getString(R.string.networkError),
                                Toast.LENGTH_LONG
                        ).show();
                    }

                }) {
            @Override
            public Map<String, String> getHeaders() {
                Map<String, String> headers = new HashMap<>();
                SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(mActivity);
                // Like the cart fetch, this request needs all three stored keys before it sends
                // the header.
                if (sp.contains("username")
                        && sp.contains("access_token")
                        && sp.contains("token_type")) {

                    headers.put(
                            "authorization",
                            sp.getString("token_type", "")
                                    + " "
                                    + sp.getString("access_token", "")
                    );
                }
                return headers;
            }
        };

        jsonObjectRequest.setTag(this);
        // A 10 s timeout with the default number of Volley retries.
        jsonObjectRequest.setRetryPolicy(new DefaultRetryPolicy(
                10000,
                DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));

        MySingleton.getInstance(mActivity).addToRequestQueue(jsonObjectRequest);
    }

    /**
     * Updates the confirm dialog after a promo check. On success it needs subTotal, total,
     * shipping and discount in the object, redraws the message in that order as subTotal,
     * shipping, discount, total, and shows the success icon that submit checks. On failure it
     * re-enables the input and button and shows the server message or the generic error. A missing
     * or non-boolean status throws, and the exception is only logged.
     */
    private void setSuccessPromo(View dialog_layout, JSONObject promoObject) {
        try {
            ProgressBar checkProgress = dialog_layout.findViewById(R.id.check_progress);
            // The spinner is hidden first so that every outcome ends the checking state.
            checkProgress.setVisibility(View.GONE);
            if (promoObject.getBoolean("status")) {
                TextView dialog_message = dialog_layout.findViewById(R.id.dialog_message);
                String subTotal = promoObject.getString("subTotal");
                String total = promoObject.getString("total");
                String shipping = promoObject.getString("shipping");
                String discount = promoObject.getString("discount");

                dialog_message.setText(Html.fromHtml(String.format(getString(R.string.confirm_order_text_disc),
                        subTotal, shipping, discount, total)));

                ImageView pr_success = dialog_layout.findViewById(R.id.promo_succcess_icon);
                pr_success.setVisibility(View.VISIBLE);
                Toast.makeText(
                        mActivity,
                        getString(R.string.promo_success_msg),
                        Toast.LENGTH_LONG
                ).show();
            } else {
                EditText et_promo = dialog_layout.findViewById(R.id.et_promo_code);
                AppCompatButton check_code_btn = dialog_layout.findViewById(R.id.check_code_btn);
                et_promo.setEnabled(true);
                check_code_btn.setEnabled(true);
                if (promoObject.has("errorMsg")) {
                    Toast.makeText(
                            mActivity,
                            promoObject.getString("errorMsg"),
                            Toast.LENGTH_LONG
                    ).show();
                } else {
                    Toast.makeText(
                            mActivity,
                            getString(R.string.common_error),
                            Toast.LENGTH_LONG
                    ).show();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onClick(View view) {

        // The checkout button validates the form first. It then runs the same flagged-item scan as
        // hasCorrection and goes either to the confirm dialog or to the correction warning.
        if (view.getId() == R.id.checkout_btn) {
            if (validateFields()) {
                boolean hasCorrection = false;
                ArrayList<MerchantItem> merchantItems = cartDetails.getMerchantItems();
                for (MerchantItem merchantItem : merchantItems) {
                    for (GroupedLineItem groupedLineItem : merchantItem.getGroupedLineItems()) {
                        if (groupedLineItem.isCorrection()) {
                            hasCorrection = true;
                            break;
                        }
                    }
                    if (hasCorrection) {
                        break;
                    }
                }
                if (!hasCorrection) {
                    showCustomDialog();
                } else {
                    validateCorrection();
                }
            }
        } else if (view.getId() == R.id.region_lyt) {
            Utils.log("select region");
            // The region picker is added over android.R.id.content without a back-stack entry and
            // reports its choice to onRegionSelected.
            SelectRegionFragment fragment = new SelectRegionFragment();
            fragment.setRegionSelectedListener(this);
            getParentFragmentManager().beginTransaction()
                    .add(android.R.id.content, fragment, "SelectRegionFragment")
                    .commit();
        } else if (no_internet != null && view.getId() == no_internet.getId()) {
            getView().findViewById(R.id.progressBar)
                    .setVisibility(View.VISIBLE);
            no_internet.setVisibility(View.GONE);
            getCartDetails(Utils.getAvailableServerUrl(null), true);
        }
    }

    @Override
    public void onRegionSelected(Region region) {
        // The region is stored before the view check, so checkout still sends it even if the view
        // is gone. A null region clears the shown name.
        this.selectedRegion = region;
        View rootView = getView();
        if (rootView == null) {
            return;
        }
        TextView regionTextView = rootView.findViewById(R.id.regionTextView);
        if (selectedRegion != null) {
            regionTextView.setText(selectedRegion.getLocaleName());
        } else {
            regionTextView.setText("");
        }
    }
}
