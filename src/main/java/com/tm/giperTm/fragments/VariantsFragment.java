/*
 * Shows a list of product variants in a bottom sheet that opens fully expanded. The list comes in
 * through the fragment arguments set by newInstance and is read in onCreate. It is bound to a
 * ProductsAdapter 300 ms after the view is created, and the progress bar is then hidden.
 * getVariants queries the products endpoint over Volley, falls back once to another server on
 * failure, and tags its request with the fragment so onDetach can cancel it. The context field,
 * set by setContext or onAttach, is used for resources, toasts and the request queue.
 */
package com.tm.giperTm.fragments;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.toolbox.StringRequest;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.google.gson.Gson;
import com.tm.giperTm.R;
import com.tm.giperTm.adapters.ProductsAdapter;
import com.tm.giperTm.models.Product;
import com.tm.giperTm.utils.MySingleton;
import com.tm.giperTm.utils.Utils;
import com.yariksoffice.lingver.Lingver;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class VariantsFragment extends BottomSheetDialogFragment {
    private Gson gson;
    /**
     * Returned by getContext in place of the host context; a value given to setContext before
     * attachment wins, because onAttach only fills this field when it is null.
     */
    private Context context;

    /**
     * Returns the context given to setContext, or the host's context from onAttach when
     * setContext was not called first. Every use of context here depends on one of them.
     */
    @Override
    public Context getContext() {
        return context;
    }

    public void setContext(Context context) {
        this.context = context;
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // Keeps a context already given through setContext instead of replacing it with the
        // host's.
        if (this.context == null) {
            this.context = context;
        }
    }

    private ArrayList<Product> variants;
    private Product product;
    private ProductsAdapter variantsAdapter;
    private ProgressBar variantsProgressbar;

    /**
     * Stores the list under the "variants" key, which onCreate reads back, so the two keys must
     * change together; a null list is stored and later read as null.
     */
    public static VariantsFragment newInstance(ArrayList<Product> variants) {
        VariantsFragment fragment = new VariantsFragment();
        Bundle bundle = new Bundle();
        bundle.putParcelableArrayList("variants", variants);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.layout_variants, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Posts showVariants to run 300 ms later through a Handler on the current thread's looper;
        // the lambda captures the created view and passes it in.
        Handler h1 = new Handler();
        h1.postDelayed(() -> showVariants(view), 300);
    }

    /**
     * Binds the variants list to the RecyclerView with a vertical divider drawn from item_divider,
     * hands the adapter this fragment's dialog, and then hides the progress bar if it is showing.
     * The adapter is built over the same list object that fillVariants appends to, so later
     * additions only need notifyDataSetChanged.
     */
    private void showVariants(View view) {
        if (view == null) {
            return;
        }

        variantsProgressbar = view.findViewById(R.id.variantsProgressbar);

        Drawable dividerDrawable = ContextCompat.getDrawable(context, R.drawable.item_divider);

        variantsAdapter = new ProductsAdapter(context, variants, true);
        // getDialog returns the dialog from onCreateDialog, which BottomSheetDialogFragment builds
        // as a BottomSheetDialog, so the cast holds.
        variantsAdapter.setSelectDialog((BottomSheetDialog) getDialog());
        RecyclerView variantsRecyclerview = view.findViewById(R.id.variants_recyclerview);
        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(
                variantsRecyclerview.getContext(), DividerItemDecoration.VERTICAL);
        dividerItemDecoration.setDrawable(dividerDrawable);
        variantsRecyclerview.addItemDecoration(dividerItemDecoration);

        variantsRecyclerview.setAdapter(variantsAdapter);

        if (variantsProgressbar != null && variantsProgressbar.getVisibility() == View.VISIBLE) {
            variantsProgressbar.setVisibility(View.GONE);
        }
    }

    /**
     * Sends a GET to baseUrl plus the productsUrl string, with the current Lingver language and
     * the product id to exclude as query parameters. It also sends the product's parentId, or its
     * childIds when parentId is null. withBackup allows one retry against the server from
     * Utils.getAvailableServerUrl. That retry passes false, so a second failure ends in an error
     * toast and dismissal instead of another retry.
     */
    private void getVariants(String baseUrl, boolean withBackup) {
        String url = baseUrl + getString(R.string.productsUrl);

        HashMap<String, String> params = new HashMap<>();
        params.put("lang", Lingver.getInstance().getLanguage());
        params.put("excludeId", product.getId());

        if (product.getParentId() != null) {
            params.put("parentId", product.getParentId());
        } else {
            params.put("childIds", product.getChildIds());
        }

        try {
            String urlParams = Utils.getParamsDataString(params);
            StringRequest variantsRequest = new StringRequest(Request.Method.GET, url + urlParams,
                    response -> {
                        try {
                            JSONObject jsonResponse = Utils.getJsonFromString(response);
                            jsonResponse.getJSONArray("products");
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    },
                    error -> {
                        error.printStackTrace();
                        boolean isErrorMessageShown = false;
                        // Retries only when a backup is allowed and the device reports a network
                        // connection; in every other case the error is shown to the user.
                        if (withBackup && Utils.isNetworkConnected()) {
                            String backupServer = Utils.getAvailableServerUrl(baseUrl);
                            getVariants(backupServer, false);

                        } else {
                            // A response body is parsed as JSON and its "error" text, which may
                            // contain HTML, is shown. A body that is not JSON or has no "error"
                            // falls back to the common error message. With no response at all, the
                            // no-connection message is shown.
                            if (error.networkResponse != null && error.networkResponse.data != null) {

                                String jsonError = new String(error.networkResponse.data);

                                try {
                                    JSONObject jsonObject = new JSONObject(jsonError);
                                    if (jsonObject.has("error")) {
                                        isErrorMessageShown = true;
                                        Toast.makeText(context, Html.fromHtml(jsonObject.getString("error")), Toast.LENGTH_LONG).show();
                                    }
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                                if (!isErrorMessageShown) {
                                    Toast.makeText(context, context.getString(R.string.common_error), Toast.LENGTH_LONG).show();
                                }
                            } else {
                                Toast.makeText(context, getString(R.string.no_internet_connection_message), Toast.LENGTH_LONG).show();
                            }
                            // Closes the sheet after any error shown on this no-backup branch.
                            dismiss();
                        }
                    });
            // The tag lets onDetach drop this request with cancelAll(this).
            variantsRequest.setTag(this);
            // Uses a 1000 ms initial timeout and up to 3 retries, and Volley's default backoff
            // multiplier grows the timeout between attempts.
            variantsRequest.setRetryPolicy(new DefaultRetryPolicy(
                    1000,
                    3,
                    DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));

            // Access the RequestQueue through your singleton class.
            MySingleton.getInstance(context).addToRequestQueue(variantsRequest);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Appends products to the list the adapter already holds, refreshes the whole list and hides
     * the progress bar. Any exception, including a null list or an adapter not yet created by
     * showVariants, is printed and ignored.
     */
    private void fillVariants(ArrayList<Product> products) {
        try {
            variants.addAll(products);
            variantsAdapter.notifyDataSetChanged();

            if (variantsProgressbar != null && variantsProgressbar.getVisibility() == View.VISIBLE) {
                variantsProgressbar.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {

        Dialog dialog = super.onCreateDialog(savedInstanceState);
        // The sheet's inner views exist only once the dialog is shown, so they are looked up in
        // the show listener.
        dialog.setOnShowListener(dialog1 -> {

            BottomSheetDialog bottomSheetDialog = (BottomSheetDialog) dialog1;

            // design_bottom_sheet and touch_outside are ids from the Material bottom sheet dialog
            // layout.
            FrameLayout bottomSheet = bottomSheetDialog.findViewById(R.id.design_bottom_sheet);

            View outsideTouch = bottomSheetDialog.findViewById(R.id.touch_outside);
            if (outsideTouch != null) {
                // A tap outside the sheet dismisses the dialog explicitly.
                outsideTouch.setOnClickListener(view -> bottomSheetDialog.dismiss());
            }

            // Without the sheet container, the dialog keeps its default state.
            if (bottomSheet == null)
                return;

            // Opens the sheet fully expanded rather than at its peek height.
            BottomSheetBehavior.from(bottomSheet)
                    .setState(BottomSheetBehavior.STATE_EXPANDED);
        });

        return dialog;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            variants = getArguments().getParcelableArrayList("variants");
        }
        // setStyle only takes effect before the dialog is created, and onCreate runs before
        // onCreateDialog.
        setStyle(BottomSheetDialogFragment.STYLE_NORMAL, R.style.FullScreenDialogStyle);
    }

    @Override
    public void onDetach() {
        // After detaching, every request tagged with this fragment is dropped from the shared
        // queue, so Volley delivers none of its callbacks.
        super.onDetach();
        // Uses the context field, set by setContext or onAttach before detach.
        MySingleton.getInstance(context).getRequestQueue().cancelAll(this);
    }
}
