/*
 * Shows one product's detail screen and expects a ProductDetailsActivity host, which several
 * handlers cast the context to. It binds the product to the layout and builds a looping image
 * pager and a collapsible description. It then schedules staggered Volley requests for variants,
 * promotions, notify status, purchase counts and similar products, and reads attribute rows from
 * Realm. The product field is the shared state: it comes from newInstance or the saved bundle, and
 * the notify, variant and cart callbacks update it or flags tied to it. Taps go through onClick to
 * cart, notify, wishlist, share and navigation actions, and most of these post requests that carry
 * the stored token and show server errors as toasts.
 */
package com.tm.giperTm.fragments;

import android.Manifest;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.Html;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.view.ViewTreeObserver;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.preference.PreferenceManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.aigestudio.wheelpicker.WheelPicker;
import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.StringRequest;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.tm.giperTm.R;
import com.tm.giperTm.activities.LoginActivity;
import com.tm.giperTm.activities.ProductDetailsActivity;
import com.tm.giperTm.activities.ProductListActivity;
import com.tm.giperTm.activities.ShoppingCartActivity;
import com.tm.giperTm.adapters.AdapterImageSlider;
import com.tm.giperTm.adapters.AttributesAdapter;
import com.tm.giperTm.adapters.FeaturedItemsAdapter;
import com.tm.giperTm.databinding.FragmentProductDetailBinding;
import com.tm.giperTm.databinding.LayoutOneBuySecondFreeBinding;
import com.tm.giperTm.databinding.LayoutTwoBuyThirdFreeBinding;
import com.tm.giperTm.models.Attribute;
import com.tm.giperTm.models.Availability;
import com.tm.giperTm.models.Group;
import com.tm.giperTm.models.Manufacturer;
import com.tm.giperTm.models.Product;
import com.tm.giperTm.models.Promo;
import com.tm.giperTm.realmModels.Category;
import com.tm.giperTm.realmModels.Description;
import com.tm.giperTm.realmModels.Option;
import com.tm.giperTm.utils.LocaleHelper;
import com.tm.giperTm.utils.MySingleton;
import com.tm.giperTm.utils.MySpannable;
import com.tm.giperTm.utils.Utils;
import com.tm.giperTm.v2.adapters.VariantOptVerticalAdapter;
import com.tm.giperTm.v2.interfaces.OptValSelectedListener;
import com.tm.giperTm.v2.models.VariantOpt;
import com.tm.giperTm.v2.models.VariantOptVal;
import com.yariksoffice.lingver.Lingver;

import io.realm.Realm;
import io.realm.RealmList;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Acts as its own click listener for every button wired in initProduct, and as the option listener
 * that VariantOptVerticalAdapter calls when a variant option value is picked.
 */
public class ProductDetailFragment extends Fragment implements View.OnClickListener, OptValSelectedListener {
    /**
     * Created in onCreateView and read in onActivityCreated and by the promo ViewStub listeners,
     * so none of those may run before the view is inflated.
     */
    private FragmentProductDetailBinding binding;
    private ViewPager mViewPager;
    private AdapterImageSlider adapterImageSlider;

    private Gson gson;

    /**
     * Set by newInstance or restored from the saved bundle; nearly every method dereferences it
     * without a null check, so it must be non-null once initProduct has run.
     */
    private Product product;
    /**
     * Holds the attached context between onAttach and onDetach and is null otherwise; handlers
     * cast it to Activity, AppCompatActivity or ProductDetailsActivity, so the host must be all
     * three.
     */
    private Context mActivity;
    /**
     * Request code used to start LoginActivity from likeProduct; onActivityResult matches it to
     * finish the wishlist add after a successful login.
     */
    private static final int LIKE_REQUEST = 220;
    /**
     * Becomes true after a promo cart add succeeds; from then on onClickAddToCart opens the cart
     * instead of posting again.
     */
    private boolean addToCartActive = false;

    /**
     * Filled by fillVariants with the fetched variants plus the current product at index 0, then
     * handed to the variants dialog.
     */
    private ArrayList<Product> variants = new ArrayList<>();
    /**
     * Option groups parsed from the variants response and shown by initVariantOpts.
     */
    private ArrayList<VariantOpt> variantOpts = new ArrayList<>();

    public Product getProduct() {
        return product;
    }

    public void setProduct(Product product) {
        this.product = product;
    }

    /**
     * Stores the product in a field and not in the arguments bundle, so after the system recreates
     * the fragment the only copy is the one written in onSaveInstanceState.
     */
    public static ProductDetailFragment newInstance(Product product) {
        ProductDetailFragment f = new ProductDetailFragment();
        f.setProduct(product);

        return f;
    }

    public ProductDetailFragment() {}

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_product_detail, container, false);
        // A plain Gson instance reused to parse promos, variants, variant options and similar
        // products.
        gson = new GsonBuilder().create();
        return binding.getRoot();
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        // Without this entry, a recreated fragment would have a null product, because the
        // no-argument constructor leaves the field empty.
        outState.putParcelable("product", product);
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // On recreation the saved parcel replaces whatever product is in the field; on first
        // creation the bundle is null and the field from newInstance is used.
        if (savedInstanceState != null) {
            product = savedInstanceState.getParcelable("product");
        }

        // With no product nothing is bound or requested, so the screen stays as it was inflated.
        if (product != null) {
            binding.setItem(product);
            initProduct(binding.getRoot());
        }
    }

    /**
     * Builds the attribute list as a flat sequence: one header row per group, followed by a row
     * for each child attribute whose option code exists in Realm.
     */
    private void initAttributes() {
        if (!isAdded())
            return;

        View view = getView();
        if (view == null)
            return;

        ArrayList<Attribute> attrs = new ArrayList<>();

        // Group headers are added before the Realm lookup, so a group whose children all fail to
        // resolve still shows its header.
        for (Group entry : product.getGroups()) {
            Attribute groupAttr = new Attribute();
            groupAttr.setLabel(entry.getName());
            groupAttr.setGroup(true);

            attrs.add(groupAttr);

            // A Realm instance is opened and closed per group by try-with-resources; an exception
            // ends that group's children only, and the loop moves on to the next group.
            try(Realm realm = Realm.getDefaultInstance()) {

                for (Attribute childAttr : entry.getAttrs()) {
                    // findFirst takes the first stored option with this code, or null when none
                    // exists.
                    Option option = realm.where(Option.class).equalTo("code", childAttr.getOption()).findFirst();

                    // Attributes whose option is missing locally are dropped without a row.
                    if (option == null)
                        continue;

                    Attribute attr = new Attribute();
                    attr.setGroup(false);
                    attr.setBoolVal(childAttr.getBoolVal());

                    Description desc = findDescription(option);

                    // The localized description supplies the label and the info text; a null info
                    // text marks the row to be drawn without an icon.
                    if (desc != null) {
                        attr.setLabel(desc.getName());
                        attr.setDescription(desc.getDescription());

                        if (desc.getDescription() == null)
                            attr.setWithoutIcon(true);

                        // The title is appended after a space, so a value of "500" with a title of
                        // "g" becomes "500 g"; with no title the raw value is used.
                        if (desc.getTitle() != null)
                            attr.setValue(childAttr.getValue() + " " + desc.getTitle());
                        else
                            attr.setValue(childAttr.getValue());
                    } else
                        attr.setWithoutIcon(true);

                    attr.setBig(childAttr.getBig());
                    attrs.add(attr);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        // A new adapter replaces any previous one, so calling this again rebuilds the list from
        // scratch.
        RecyclerView recyclerView = view.findViewById(R.id.attributes_recyclerview);
        recyclerView.setAdapter(new AttributesAdapter(mActivity, attrs));
    }

    /**
     * Wires the view, description and image pager at once, then schedules the network loads at
     * different delays so they do not all start on the same frame.
     */
    private void initProduct(View v) {

        if (v == null)
            return;

        // The host activity is closed when there is no product, since every later step needs one.
        if (this.product == null) {
            ((Activity) mActivity).finish();
            return;
        }

        // A no-argument Handler posts to the looper of the calling thread, here the main thread,
        // so the delayed calls run on the UI thread and may fire after the fragment has left; most
        // of them check isAdded first.
        Handler handler = new Handler();
        handler.postDelayed(() -> checkNotifyStatus(), 500); //getting notify status

        // Every one of these buttons routes to the same onClick dispatcher by view id.
        v.findViewById(R.id.variants_btn).setOnClickListener(this);
        v.findViewById(R.id.like_product_btn).setOnClickListener(this);
        v.findViewById(R.id.share_product_btn).setOnClickListener(this);
        v.findViewById(R.id.share_image_product_btn).setOnClickListener(this);
        v.findViewById(R.id.category_btn).setOnClickListener(this);
        v.findViewById(R.id.notify_btn).setOnClickListener(this);
        v.findViewById(R.id.notify_cancel_btn).setOnClickListener(this);
        v.findViewById(R.id.manufacturer_btn).setOnClickListener(this);
        v.findViewById(R.id.addToCard).setOnClickListener(this);

        TextView descriptionTextview = v.findViewById(R.id.product_descriptions);

        // The description text view is filled only for a non-empty text; long texts longer than
        // 150 characters are folded to three lines with a show-more link.
        if (product.getDescription().getDescription() != null && product.getDescription().getDescription().length() != 0) {
            descriptionTextview.setText(product.getDescription().getDescription());

            if (product.getDescription().getDescription().length() > 150)
                makeTextViewResizable(descriptionTextview, 3,
                        getString(R.string.show_more), true);
        }

        mViewPager = v.findViewById(R.id.pager);
        // The slider gets the normal image list here and the full-size and extra lists through
        // setters before it is attached to the pager.
        adapterImageSlider = new AdapterImageSlider(mActivity, product.getImages(), false);

        Utils.log("images: " + product.getImages());

        adapterImageSlider.setItemsFull(product.getFullImages());
        adapterImageSlider.setExtraImgs(product.getExtraImages());
        adapterImageSlider.setExtraImgsFull(product.getExtraFullImages());
        mViewPager.setAdapter(adapterImageSlider);

        final TextView textView = v.findViewById (R.id.imagePos);
        // Number of real images, excluding the two loop copies the adapter places at the ends.
        final int count = adapterImageSlider.getRealCount ();

        // The counter starts at 1 of count, or 0 of 0 when there are no images.
        textView.setText (String.format (getString (R.string.image_position), count == 0 ? 0 : 1, count));
        mViewPager.addOnPageChangeListener (new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled (int position, float positionOffset, int positionOffsetPixels){}

            @Override
            public void onPageSelected (int position) {

                // the first and last pages are loop copies, jump to the real page once scrolling stops
                if (position == 0) {
                    // With three images the pager uses positions 0 to 4; selecting 0 shows "3 of
                    // 3" and queues a jump to page 3, while selecting 4 shows "1 of 3" and queues
                    // a jump to page 1.
                    jumpPosition = adapterImageSlider.getRealCount ();
                    textView.setText (String.format (getString (R.string.image_position), count, count));
                } else if (position == count + 1) {
                    jumpPosition = 1;
                    textView.setText (String.format (getString (R.string.image_position), 1, count));
                } else {
                    // Real pages show the adapter's mapped index plus one, giving a one-based
                    // counter.
                    textView.setText (String.format (getString (R.string.image_position),
                            adapterImageSlider.mapPagerPositionToModelPosition (position) + 1, count));
                }
            }

            // Pending jump target set by onPageSelected, with -1 meaning none; it is applied only
            // when the scroll settles, so the swipe animation finishes before the page is swapped.
            private int jumpPosition = -1;

            @Override
            public void onPageScrollStateChanged (int state) {

                if (jumpPosition >= 0 && state == ViewPager.SCROLL_STATE_IDLE) {
                    // Jumping without animation swaps the loop copy for the real page it mirrors,
                    // so the user sees no movement.
                    mViewPager.setCurrentItem (jumpPosition, false);
                    jumpPosition = -1;
                }
            }
        });
        // Position 1 is the first real image, since position 0 is the loop copy of the last one.
        mViewPager.setCurrentItem(1);

        // Variants are requested right away, while the other loads below are delayed by 200 to
        // 3000 ms.
        if (product != null && product.getVariantsExists())
            getVariants(Utils.getAvailableServerUrl(null), true);

        if (product != null && isAdded() && getView() != null && product.isPromoExist())
            handler.postDelayed(() -> getPromoList(Utils.getAvailableServerUrl(null), true), 300);

        // Buy count after one second and similar products after three seconds, behind the quicker
        // attribute, promo and notify loads.
        handler.postDelayed(() -> getBuyCount(Utils.getAvailableServerUrl(null), true), 1000);
        handler.postDelayed(() -> getSimilarProducts(Utils.getAvailableServerUrl(null), true), 3000);
        handler.postDelayed(this::initAttributes, 200);
    }

    /**
     * Loads the product's promotions with the device id and current language and shows the first
     * one, if any.
     */
    private void getPromoList(String url, boolean retry) {
        if (!isAdded())
            return;

        // The promo endpoint takes the product id as the last path segment.
        String promoUrl = url + getString(R.string.promolistUrl) + "/" + product.getId();

        HashMap<String, String> param = new HashMap<>();
        param.put("devId", Utils.getDeviceId(mActivity));
        param.put("lang", Lingver.getInstance().getLanguage());

        try {
            String p = Utils.getParamsDataString(param);
            Utils.log("url params: " + promoUrl + p);
            StringRequest productsRequest = new StringRequest(Request.Method.GET,
                    promoUrl + p, response -> {
                try {
                    Utils.log("promolist response: " + response);
                    JSONArray res = Utils.getJsonArrayFromString(response);
                    // Only the first promotion in the array is shown; an empty array shows
                    // nothing.
                    if (res.length() > 0) {
                        showPromotionList(res.getJSONObject(0));
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }

            }, error -> {

                error.printStackTrace();

                // The retry flag limits the fallback to one extra request. The first failure, while
                // a network is present, repeats the call against the server URL returned by
                // Utils.getAvailableServerUrl(url), with retry false. A second failure ends there.
                if (retry && Utils.isNetworkConnected())
                    getPromoList(Utils.getAvailableServerUrl(url), false);

            } );

            // Tagging with the context lets the queue cancel this request by that tag.
            productsRequest.setTag(mActivity);
            // Volley repeats a timed-out request up to three more times; with multiplier 1 the
            // timeout doubles each time, 1000, 2000, 4000 then 8000 ms.
            productsRequest.setRetryPolicy(new DefaultRetryPolicy(1000, 3, 1f));

            MySingleton.getInstance(mActivity).addToRequestQueue(productsRequest);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Picks the promo layout by the response shape: a "type" field is required, and a "product3"
     * field selects the three-product layout over the two-product one.
     */
    private void showPromotionList(JSONObject response) {
        if (response == null)
            return;

        try {
            if (response.has("type")) {
                // 2 köçürmä bilen 3-merine mugt
                if (response.has("product3")) {
                    show2Buy3rdFree(gson.fromJson(response.toString(), Promo.class));
                } else {
                    // 1 köçürmä bilen 2-myne mugt
                    show1Buy2ndFree(gson.fromJson(response.toString(), Promo.class));
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Inflates the three-product promo stub and binds the promo with this fragment as presenter,
     * so the layout can reach onClickProduct and onClickAddToCart.
     */
    private void show2Buy3rdFree(Promo promo) {
        if (getView() == null || !isAdded())
            return;

        ViewStub stub = getView().findViewById(R.id.two_buy_third_free);

        // The inflate listener has to be set before inflate() runs, because the binding is created
        // inside that callback.
        binding.twoBuyThirdFree.setOnInflateListener(new ViewStub.OnInflateListener() {
            @Override
            public void onInflate(ViewStub viewStub, View inflated) {
                LayoutTwoBuyThirdFreeBinding bind = DataBindingUtil.bind(inflated);

                if (bind != null) {
                    bind.setPromo(promo);
                    bind.setPresenter(ProductDetailFragment.this);
                }
            }
        });

        // The stub is inflated only if it is still found by id in the current view.
        if (stub != null)
            stub.inflate();
    }

    /**
     * Same flow as show2Buy3rdFree, for the two-product promo stub and its binding class.
     */
    private void show1Buy2ndFree(Promo promo) {
        if (getView() == null || !isAdded())
            return;

        ViewStub stub = getView().findViewById(R.id.one_buy_second_free);

        binding.oneBuySecondFree.setOnInflateListener(new ViewStub.OnInflateListener() {
            @Override
            public void onInflate(ViewStub viewStub, View inflated) {
                LayoutOneBuySecondFreeBinding bind = DataBindingUtil.bind(inflated);

                if (bind != null) {
                    bind.setPromo(promo);
                    bind.setPresenter(ProductDetailFragment.this);
                }
            }
        });

        if (stub != null)
            stub.inflate();
    }

    /**
     * Opens a new detail screen for a product shown in a promo, passing its id and name.
     */
    public void onClickProduct(Product product) {
        try {
            // Tapping the product that is already on screen does nothing, so the same product is
            // not stacked again.
            if (mActivity != null && !(this.product.getId().equalsIgnoreCase(product.getId()))) {
                Utils.log("prodcut clicked promo: " + product.getId());
                Intent intent = new Intent(mActivity, ProductDetailsActivity.class);
                intent.putExtra("productId", product.getId());
                intent.putExtra("productName", product.getDescription().getName());
                mActivity.startActivity(intent);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Handles the cart button of the promo layout: the first tap posts the promotion to the cart,
     * and once that succeeds later taps open the cart screen.
     */
    public void onClickAddToCart(View v, Promo promo) {
        if (mActivity == null)
            return;

        if (!addToCartActive) {
            String userId = Utils.getDeviceId(mActivity);

            // A JSONException here leaves the body partly filled, and the request is still sent.
            JSONObject params = new JSONObject();
            try {
                params.put("productPromotionId", promo.getId());
                params.put("quantity", 1);
                params.put("owner", userId);

            } catch (JSONException e) {
                e.printStackTrace();
            }

            // Cart calls go straight to the configured server URL, with no fallback.
            String url = getString(R.string.serverUrl) + getString(R.string.cartUrl);

            TextView tv = v.findViewById(R.id.cart_text);
            ProgressBar progressBar = v.findViewById(R.id.cart_pr);

            // The label and spinner are optional in the tapped view; each is toggled only if it is
            // found.
            if (tv != null)
                tv.setVisibility(View.GONE);

            if (progressBar != null)
                progressBar.setVisibility(View.VISIBLE);

            JsonObjectRequest jsObjRequest = new JsonObjectRequest(Request.Method.POST, url, params,
                    response -> {
                        try {

                            if (tv != null) {
                                tv.setText(getString(R.string.success_add_to_cart));
                                tv.setVisibility(View.VISIBLE);
                                tv.setTextColor(ContextCompat.getColor(mActivity, android.R.color.white));
                            }

                            if (progressBar != null)
                                progressBar.setVisibility(View.GONE);

                            ((CardView) v).setCardBackgroundColor(ContextCompat.getColor(mActivity, R.color.colorPrimary));
                            // The flag changes only after a successful response, so a failed post
                            // leaves the button in add mode.
                            addToCartActive = true;

                            // The host's cart badge is set to the number of line items in the
                            // returned cart; a response without that field leaves the badge as it
                            // was.
                            if (response.has("lineItems")) {
                                JSONArray itemsBody = response.getJSONArray("lineItems");
                                int count = itemsBody.length();

                                ((ProductDetailsActivity) mActivity).setCount(mActivity, String.valueOf(count));
                            }

                            // Sets a shared "cartChanged" preference that other screens can read
                            // to know the cart must be refreshed.
                            PreferenceManager.getDefaultSharedPreferences(mActivity)
                                    .edit().putBoolean("cartChanged", true)
                                    .apply();

                            Toast.makeText(mActivity, getString(R.string.succes_added_to_cart), Toast.LENGTH_LONG).show();

                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }, error -> {
                error.printStackTrace();

                // An auth failure clears the stored cookies before the error message is shown.
                if (error instanceof AuthFailureError)
                    Utils.clearCookies((Activity)mActivity);

                if (tv != null) {
                    tv.setVisibility(View.VISIBLE);
                }

                if (progressBar != null)
                    progressBar.setVisibility(View.GONE);

                // A server body with an "error" field is shown as HTML in a toast; any other body
                // shows the common error, and no response at all shows the no-connection message.
                if (error.networkResponse != null && error.networkResponse.data != null) {
                    String jsonError = new String(error.networkResponse.data);
                    boolean flag = false;
                    try {
                        JSONObject object = new JSONObject(jsonError);
                        if (object.has("error")) {
                            Toast.makeText(mActivity, Html.fromHtml(object.getString("error")), Toast.LENGTH_LONG).show();
                            flag = true;
                        }

                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                    if (!flag)
                        Toast.makeText(mActivity, getString(R.string.common_error), Toast.LENGTH_LONG).show();
                } else {
                    Toast.makeText(mActivity, getString(R.string.no_internet_connection_message), Toast.LENGTH_LONG).show();
                }
            }) {
                // The authorization header is "token_type access_token", added only when username,
                // access token and token type are all stored.
                @Override
                public Map<String, String> getHeaders() {
                    final Map<String, String> mHeaders = new HashMap<>();

                    SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(mActivity);
                    if (sharedPreferences.contains("username") && sharedPreferences.contains("access_token") && sharedPreferences.contains("token_type")) {

                        mHeaders.put("authorization", sharedPreferences.getString("token_type", "") + " " + sharedPreferences.getString("access_token", ""));
                    }

                    return mHeaders;
                }
            };

            // Ten-second timeout with one retry at a doubled timeout of 20 s.
            jsObjRequest.setRetryPolicy(new DefaultRetryPolicy(10000, 1, 1f));
            MySingleton.getInstance(mActivity).addToRequestQueue(jsObjRequest);
        } else {
            // In the opened state, the host's cart badge is cleared as the cart screen is started.
            Intent intent = new Intent(mActivity, ShoppingCartActivity.class);
            mActivity.startActivity(intent);
            ((ProductDetailsActivity)mActivity).clearCount();
        }
    }

    /**
     * An active default availability means the item is already in the cart, so the cart opens;
     * otherwise the user first picks a quantity.
     */
    private void addToCard(View v) {
        Availability availability = product.getDefaultAvailability();

        if (availability.isActive()) {
            Intent intent = new Intent(mActivity, ShoppingCartActivity.class);
            mActivity.startActivity(intent);
            ((ProductDetailsActivity) mActivity).clearCount();
            return;
        }

        selectCountDialog(v, availability);
    }

    /**
     * Shows a wheel of quantities 1 to 100 and sends the chosen one when OK is pressed; Cancel
     * just closes the dialog.
     */
    private void selectCountDialog(View v, Availability availability) {
        View dialogView = LayoutInflater.from(mActivity).inflate(R.layout.layout_select_count, null);

        List<Integer> counts = new ArrayList<>();
        // Index i of the list holds i + 1, so wheel position 4 yields quantity 5.
        for (int i = 1; i <= 100; i++)
            counts.add(i);

        WheelPicker picker = dialogView.findViewById(R.id.select_count);
        picker.setData(counts);
        // Starts the wheel at quantity 1.
        picker.setSelectedItemPosition(0);

        new AlertDialog.Builder(mActivity)
                .setView(dialogView)
                .setPositiveButton(getString(R.string.okT),
                        (dialog, which) -> sendInfoToServer(availability, v, counts.get(picker.getCurrentItemPosition())))
                .setNegativeButton(getString(R.string.cancel), null)
                .create().show();
    }

    /**
     * Posts the availability id, quantity and device owner to the cart endpoint and updates the
     * button and badge on success.
     */
    private void sendInfoToServer(Availability availability, View v, Integer quantity) {
        String userId = Utils.getDeviceId(mActivity);

        JSONObject params = new JSONObject();
        try {
            params.put("productAvailabilityId", availability.getId());
            params.put("quantity", quantity);
            params.put("owner", userId);

        } catch (JSONException e) {
            e.printStackTrace();
        }

        String url = getString(R.string.serverUrl) + getString(R.string.addToCartInListUrl);

        // These views are not null-checked, so the tapped view must contain both the label and the
        // spinner.
        TextView tv = v.findViewById(R.id.cart_text);
        ProgressBar progressBar = v.findViewById(R.id.cart_pr);

        tv.setVisibility(View.GONE);
        progressBar.setVisibility(View.VISIBLE);

        JsonObjectRequest jsObjRequest = new JsonObjectRequest(Request.Method.POST, url, params,
                response -> {
                    try {
                        Utils.log("response add to card: " + String.valueOf(response));

                        tv.setText(getString(R.string.success_add_to_cart));
                        tv.setVisibility(View.VISIBLE);
                        progressBar.setVisibility(View.GONE);

                        ((CardView) v).setCardBackgroundColor(ContextCompat.getColor(mActivity, R.color.colorPrimary));
                        tv.setTextColor(ContextCompat.getColor(mActivity, android.R.color.white));
                        // Marking the availability active makes the next addToCard tap open the
                        // cart instead of the dialog.
                        availability.setActive(true);

                        // The badge is set from the "itemsCount" number in the response when that
                        // field is present.
                        if (response.has("itemsCount")) {
                            Utils.log("response has line items");
                            ((ProductDetailsActivity) mActivity).setCount(mActivity, String.valueOf(response.getInt("itemsCount")));
                        }

                        PreferenceManager.getDefaultSharedPreferences(mActivity)
                                .edit().putBoolean("cartChanged", true)
                                .apply();

                        Toast.makeText(mActivity, getString(R.string.succes_added_to_cart), Toast.LENGTH_LONG).show();

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }, error -> {
            error.printStackTrace();

            // Error handling matches onClickAddToCart: clear cookies on auth failure, restore the
            // label, then show the server, generic or no-connection message.
            if (error instanceof AuthFailureError)
                Utils.clearCookies((Activity) mActivity);

            tv.setVisibility(View.VISIBLE);
            progressBar.setVisibility(View.GONE);

            if (error.networkResponse != null && error.networkResponse.data != null) {
                String jsonError = new String(error.networkResponse.data);
                boolean flag = false;
                try {
                    JSONObject object = new JSONObject(jsonError);
                    if (object.has("error")) {
                        Toast.makeText(mActivity, Html.fromHtml(object.getString("error")), Toast.LENGTH_LONG).show();
                        flag = true;
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }

                if (!flag)
                    Toast.makeText(mActivity, getString(R.string.common_error), Toast.LENGTH_LONG).show();
            } else {
                Toast.makeText(mActivity, getString(R.string.no_internet_connection_message), Toast.LENGTH_LONG).show();
            }
        }) {
            @Override
            public Map<String, String> getHeaders() {
                final Map<String, String> mHeaders = new HashMap<>();

                SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(mActivity);
                if (sharedPreferences.contains("username") && sharedPreferences.contains("access_token") && sharedPreferences.contains("token_type")) {

                    mHeaders.put("authorization", sharedPreferences.getString("token_type", "") + " " + sharedPreferences.getString("access_token", ""));
                }

                return mHeaders;
            }
        };

        jsObjRequest.setRetryPolicy(new DefaultRetryPolicy(10000, 1, 1f));
        MySingleton.getInstance(mActivity).addToRequestQueue(jsObjRequest);
    }

    /**
     * Opens the variants sheet only when there are at least two entries; since fillVariants puts
     * the current product first, a list holding only that product opens nothing.
     */
    private void showVariantsDialog() {
        if (variants.size() > 1) {
            VariantsFragment fragment = VariantsFragment.newInstance(variants);
            fragment.setContext(mActivity);
            fragment.show(getChildFragmentManager(), "VARIANTS");
        }
    }

    /**
     * Requests sibling variants and their option groups, excluding the current product, and passes
     * the response to fillVariants.
     */
    private void getVariants(String url, boolean retry) {
        String variantsUrl = url + getString(R.string.variantsUrl);

        HashMap<String, String> param = new HashMap<>();
        param.put("lang", Lingver.getInstance().getLanguage());
        param.put("excludeId", product.getId());
        param.put("variantOpts", "true");

        // A product with a parent id asks for that parent's variants; otherwise its own child ids
        // are sent.
        if (product.getParentId() != null)
            param.put("parentId", product.getParentId());
        else param.put("childIds", product.getChildIds());

        try {
            String p = Utils.getParamsDataString(param);
            Utils.log("variants url: " + variantsUrl + p);
            StringRequest productsRequest = new StringRequest(Request.Method.GET,
                    variantsUrl + p, response -> {
                try {
                    Utils.log("response variants: " + response);
                    fillVariants(Utils.getJsonFromString(response));
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }, error -> {

                error.printStackTrace();

                boolean flag = false;

                // Unlike getPromoList, a failure with nothing left to retry is reported to the
                // user: a server message, the common error, or the no-connection message.
                if (retry && Utils.isNetworkConnected()) {
                    getVariants(Utils.getAvailableServerUrl(url), false);
                } else if (error.networkResponse != null && error.networkResponse.data != null) {
                    String jsonError = new String(error.networkResponse.data);

                    try {
                        JSONObject object = new JSONObject(jsonError);
                        if (object.has("error")) {
                            Toast.makeText(mActivity, Html.fromHtml(object.getString("error")), Toast.LENGTH_LONG).show();
                            flag = true;
                        }

                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                    if (!flag) {
                        Toast.makeText(mActivity, getString(R.string.common_error), Toast.LENGTH_LONG).show();
                    }
                } else {
                    Toast.makeText(mActivity, getString(R.string.no_internet_connection_message), Toast.LENGTH_LONG).show();
                }

            });

            productsRequest.setTag(mActivity);
            productsRequest.setRetryPolicy(new DefaultRetryPolicy(1000, 3, 1f));
            MySingleton.getInstance(mActivity).addToRequestQueue(productsRequest);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Adds the fetched variants behind the current product and builds the option pickers; the two
     * sections are independent, so either may appear without the other.
     */
    private void fillVariants(JSONObject response) {
        try {
            if (response.has("products")) {
                JSONArray products = response.getJSONArray("products");

                // Gson maps the products array straight onto Product objects.
                Product[] data = gson.fromJson(products.toString(), Product[].class);
                variants.addAll(Arrays.asList(data));

                // The current product is flagged as selected and put first, so the list shown in
                // the dialog starts with it.
                product.setSelected(true);
                variants.add(0, product);

                // The count shown is the number of fetched variants only, without the current
                // product; for example, four siblings show 4 while the list holds five items.
                if (getView() != null)
                    ((TextView)getView().findViewById(R.id.variants_count)).setText(String.format(getString(R.string.variantCountFormat), products.length()));
            }

            if (response.has("variantOpts")) {
                JSONArray arr = response.getJSONArray("variantOpts");
                VariantOpt[] opts = gson.fromJson(arr.toString(), VariantOpt[].class);

                variantOpts.addAll(Arrays.asList(opts));

                // The pickers are built only when the response carries option groups.
                initVariantOpts();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Attaches the option groups to the vertical picker list with this fragment as listener;
     * getView is not null-checked, so a view must exist.
     */
    private void initVariantOpts() {
        if (!isAdded())
            return;

        Utils.log("initVariantOpts: " + variantOpts.size());

        RecyclerView rv = getView().findViewById(R.id.variant_opt_recycler_view);
        VariantOptVerticalAdapter adapter = new VariantOptVerticalAdapter(mActivity, variantOpts);
        adapter.setListener(this);
        rv.setAdapter(adapter);

    }

    /**
     * Fetches only the number of variants, with the same parent or child filter as getVariants,
     * and the same one-step fallback on error.
     */
    private void getVariantsCount(String url, boolean retry) {

        try {

            String variantsUrl = url + getString(R.string.countUrl);

            HashMap<String, String> param = new HashMap<>();
            param.put("lang", Lingver.getInstance().getLanguage());
            param.put("excludeId", product.getId());

            if (product.getParentId() != null)
                param.put("parentId", product.getParentId());
            else param.put("childIds", product.getChildIds());

            String p = Utils.getParamsDataString(param);

            StringRequest productsRequest = new StringRequest(Request.Method.GET,
                    variantsUrl + p, response -> {
                try {
                    Utils.log("variants count response: " + response);
                    JSONObject res = Utils.getJsonFromString(response);
                    if (res.has("count") && getView() != null) {
                        // A zero count leaves both the label and the host's count untouched.
                        if (res.getInt("count") > 0) {
                            ((TextView)getView().findViewById(R.id.variants_count)).setText(String.format(getString(R.string.variantCountFormat), res.getInt("count")));
                            ((ProductDetailsActivity)mActivity).setVariantsCount(res.getInt("count"));
                        }
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }

            }, error -> {

                error.printStackTrace();

                if (retry && Utils.isNetworkConnected())
                    getVariantsCount(Utils.getAvailableServerUrl(url), false);

            } );

            productsRequest.setTag(mActivity);
            productsRequest.setRetryPolicy(new DefaultRetryPolicy(1000, 3, 1f));
            MySingleton.getInstance(mActivity).addToRequestQueue(productsRequest);

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Asks for similar products using the product's first category, that category's parents and
     * the manufacturer as filters.
     */
    private void getSimilarProducts(String url, boolean retry) {

        try {

            if (!isAdded())
                return;

            String productsUrl = url + getString(R.string.similarProductsUrl) + "/" + product.getId();

            HashMap<String, String> param = new HashMap<>();
            param.put("devId", Utils.getDeviceId(mActivity));
            param.put("lang", Lingver.getInstance().getLanguage());

            ArrayList<Category> cat = product.getCategories();

            // Only the first category is used; with no categories the category filters are left
            // out.
            if (cat != null && cat.size() > 0) {
                Category c = cat.get(0);

                param.put("cId", c.getId());
                param.put("cCode", c.getCode());

                RealmList<String> parents = c.getParents();

                if (parents.size() > 0) {
                    // Parent ids are joined with commas, so parents "a", "b", "c" become "a,b,c";
                    // with no parents the "pCode" filter is left out.
                    StringBuilder par = null;
                    for (String parentId : parents) {
                        if (par == null) par = new StringBuilder(parentId);
                        else par.append(",").append(parentId);
                    }

                    param.put("pCode", par.toString());
                }
            }

            // Manufacturer filters are sent only when the product has one.
            Manufacturer manufacturer = product.getManufacturer ();

            if (manufacturer != null) {
                param.put("bId", manufacturer.getId());
                param.put("bCode", manufacturer.getCode());
            }

            String p = Utils.getParamsDataString(param);

            Utils.log("url similar product: " + productsUrl + p);

            StringRequest productsRequest = new StringRequest(
                    Request.Method.GET, productsUrl + p, response -> {

                try {
                    JSONObject res = Utils.getJsonFromString(response);
                    // A response without "products" throws inside the try block, and no section is
                    // shown.
                    JSONArray products = res.getJSONArray("products");
                    initSimilarProducts(products);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }, error -> {

                error.printStackTrace();

                if (retry && Utils.isNetworkConnected())
                    getSimilarProducts(Utils.getAvailableServerUrl(url), false);

            } );

            productsRequest.setTag(mActivity);
            productsRequest.setRetryPolicy(new DefaultRetryPolicy(1000, 3, 1f));
            MySingleton.getInstance(mActivity).addToRequestQueue(productsRequest);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Shows the similar-products row only when the response holds at least one product and the
     * fragment still has its view.
     */
    private void initSimilarProducts(JSONArray products) {
        Product[] data = gson.fromJson(products.toString(), Product[].class);
        ArrayList<Product> items = new ArrayList<>(Arrays.asList(data));

        if (getView() != null && isAdded() && products.length() > 0) {
            RecyclerView listView = getView().findViewById(R.id.similarProductsListview);
            FeaturedItemsAdapter adapter = new FeaturedItemsAdapter (mActivity, items);
            listView.setHasFixedSize(true);
            listView.setAdapter(adapter);

            getView().findViewById(R.id.similar_product_layout).setVisibility(View.VISIBLE);
        }
    }

    /**
     * Fetches how many times the product was bought, or failing that viewed, over a period in
     * months, and reveals the counter block.
     */
    private void getBuyCount(String url, boolean retry) {

        try {

            String productsUrl = url + getString(R.string.buyUrl2) + "/" + product.getId();

            StringRequest productsRequest = new StringRequest(
                    Request.Method.GET, productsUrl, response -> {

                try {
                    Utils.log("buy count response: " + response);
                    JSONObject res = Utils.getJsonFromString(response);

                    // Nothing is shown unless status is true, and a missing "months" field throws
                    // before any view is touched.
                    if (res.has("status") && res.getBoolean("status")) {

                        String months = res.getString("months");

                        if (getView() != null && isAdded()) {
                            // A buy count takes priority over a view count; both use the same
                            // months label and reveal the same layout.
                            if (res.has("buyCount")) {
                                String buyCount = res.getString("buyCount");
                                TextView buyCountTextview = getView().findViewById(R.id.sold_count);
                                TextView buyPriodTextview = getView().findViewById(R.id.buy_period);

                                buyCountTextview.setText(String.format(getString(R.string.buy_count), buyCount));
                                buyPriodTextview.setText(String.format(getString(R.string.buy_priod), months));
                                ((LinearLayout)getView().findViewById(R.id.buy_layout)).setVisibility(View.VISIBLE);
                            } else if (res.has("viewCount")) {
                                String viewCount = res.getString("viewCount");
                                TextView buyCountTextview = getView().findViewById(R.id.sold_count);
                                TextView buyPriodTextview = getView().findViewById(R.id.buy_period);

                                buyCountTextview.setText(String.format(getString(R.string.view_count), viewCount));
                                buyPriodTextview.setText(String.format(getString(R.string.buy_priod), months));
                                ((LinearLayout)getView().findViewById(R.id.buy_layout)).setVisibility(View.VISIBLE);
                            }
                        }
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }, error -> {

                error.printStackTrace();

                if (retry && Utils.isNetworkConnected())
                    getBuyCount(Utils.getAvailableServerUrl(url), false);

            } );

            productsRequest.setTag(mActivity);
            productsRequest.setRetryPolicy(new DefaultRetryPolicy(1000, 3, 1f));
            MySingleton.getInstance(mActivity).addToRequestQueue(productsRequest);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // falls back to the last description when none matches the current language
    private Description findDescription(Option option) {
        // An option with no descriptions yields null, and initAttributes then draws the row
        // without an icon. With languages ru, en, tk and app language en, the loop stops at en;
        // with de it ends on tk.
        Description desc = null;
        if (option != null) {
            RealmList<Description> descriptions = option.getDescriptions();

            String lang = LocaleHelper.getLanguage(mActivity);
            for (Description description : descriptions) {
                desc = description;
                // Each description must have a non-null language, since equalsIgnoreCase is called
                // on it.
                if (description.getLang().equalsIgnoreCase(lang)) {
                    break;
                }
            }
        }

        return desc;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // This context is what every request, toast and dialog in the class uses.
        mActivity = context;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Callbacks that arrive after this see a null context; the ones guarded by isAdded return
        // before touching it.
        mActivity = null;
    }

    @Override public void onDestroy() {
        super.onDestroy();
    }

    /**
     * Asks the server to notify this device when the product is available, showing a progress
     * dialog until the reply.
     */
    private void sendNotifyRequest() {
        HashMap<String, String> params = new HashMap<>();
        String owner = Utils.getDeviceId(mActivity);

        try {
            // The dialog is dismissed in both the success and the error callback, so it only stays
            // up if the request never completes.
            final ProgressDialog progressDialog = new ProgressDialog(mActivity);
            progressDialog.setMessage(getString(R.string.checkoutDialogTitle));
            progressDialog.show();

            String url = getString(R.string.serverUrl) + String.format(getString(R.string.notifyRequestCreateUrl), product.getId());

            // The device id goes in the query string as the owner, and the request body stays
            // empty.
            params.put("owner", owner);

            String p = Utils.getParamsDataString(params);
            Utils.log("notify url: " + url + p);

            StringRequest request = new StringRequest(Request.Method.POST, url + p,
                    response -> {

                        if (progressDialog.isShowing()) {
                            progressDialog.dismiss();
                        }

                        Utils.log("notify response: " + response);

                        try {
                            JSONObject res = Utils.getJsonFromString(response);
                            // The product's notify flag turns on only when the server confirms
                            // with status true.
                            if (res.has("status") && res.getBoolean("status")) {
                                product.setNotifyRequested(true);
                            }

                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                    }, error -> {

                error.printStackTrace();

                if (progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }

                // An auth failure clears cookies; no other error is reported to the user.
                if (error instanceof AuthFailureError) {
                    Utils.clearCookies (mActivity);
                }

            }) {
                @Override
                public Map<String, String> getHeaders() {
                    Map<String, String> mHeaders = new HashMap<> ();

                    SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(mActivity);
                    if (sharedPreferences.contains("username") &&
                            sharedPreferences.contains("access_token") &&
                            sharedPreferences.contains("token_type")) {
                        mHeaders.put("authorization", sharedPreferences.getString("token_type", "") + " " +
                                sharedPreferences.getString("access_token", ""));
                    }

                    return mHeaders;
                }
            };

            // Tagged with the fragment itself, unlike the product loads that are tagged with the
            // context.
            request.setTag(this);

            MySingleton.getInstance(mActivity).addToRequestQueue(request);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Mirror of sendNotifyRequest for the cancel endpoint; a confirmed status turns the product's
     * notify flag off.
     */
    private void cancelNotifyRequest() {
        HashMap<String, String> params = new HashMap<>();
        String owner = Utils.getDeviceId(mActivity);

        try {
            final ProgressDialog progressDialog = new ProgressDialog(mActivity);
            progressDialog.setMessage(getString(R.string.checkoutDialogTitle));
            progressDialog.show();

            String url = getString(R.string.serverUrl) + String.format(getString(R.string.notifyRequestCancelUrl), product.getId());

            params.put("owner", owner);

            String p = Utils.getParamsDataString(params);
            Utils.log("notify url: " + url + p);

            StringRequest request = new StringRequest(Request.Method.POST, url + p,
                    response -> {

                        if (progressDialog.isShowing()) {
                            progressDialog.dismiss();
                        }

                        Utils.log("notify cancel resp: " + response);

                        try {
                            JSONObject res = Utils.getJsonFromString(response);
                            if (res.has("status") && res.getBoolean("status")) {
                                product.setNotifyRequested(false);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                    }, error -> {

                error.printStackTrace();

                if (progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }

                if (error instanceof AuthFailureError) {
                    Utils.clearCookies (mActivity);
                }

            }) {
                @Override
                public Map<String, String> getHeaders() {
                    Map<String, String> mHeaders = new HashMap<> ();

                    SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(mActivity);
                    if (sharedPreferences.contains("username") &&
                            sharedPreferences.contains("access_token") &&
                            sharedPreferences.contains("token_type")) {
                        mHeaders.put("authorization", sharedPreferences.getString("token_type", "") + " " +
                                sharedPreferences.getString("access_token", ""));
                    }

                    return mHeaders;
                }
            };

            request.setTag(this);

            MySingleton.getInstance(mActivity).addToRequestQueue(request);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Reads whether this device already asked to be notified and copies the server's boolean into
     * the product.
     */
    private void checkNotifyStatus() {
        if (!isAdded())
            return;

        HashMap<String, String> params = new HashMap<> ();
        params.put ("owner", Utils.getDeviceId (mActivity));

        try {
            String url = getString (R.string.serverUrl) + String.format (getString (R.string.notifyRequestCheckUrl), product.getId());

            String p = Utils.getParamsDataString(params);
            Utils.log("check notify url: " + url + p);

            StringRequest productsRequest = new StringRequest (
                    Request.Method.GET, url + p, response -> {

                try {
                    Utils.log("check notify resp: " + response);
                    JSONObject res = Utils.getJsonFromString(response);

                    // Any "status" value is taken as is, so false clears a flag set earlier.
                    if (res.has("status")) {
                        product.setNotifyRequested(res.getBoolean("status"));
                    }

                } catch (Exception e) {
                    e.printStackTrace ();
                }

            }, error -> {

                error.printStackTrace();

                if (error instanceof AuthFailureError) {
                    Utils.clearCookies (mActivity);
                }

            } ) {
                @Override
                public Map<String, String> getHeaders() {
                    HashMap<String, String> headers = new HashMap<> ();

                    SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(mActivity);
                    // Here the header is added when a username is stored, without checking for the
                    // token keys; a missing token type or token becomes an empty string.
                    if (sharedPreferences.getString("username", null) != null) {
                        headers.put("authorization", sharedPreferences.getString("token_type", "") + " " +
                                sharedPreferences.getString("access_token", ""));
                    }
                    return headers;
                }
            };

            productsRequest.setTag(this);
            // Same short-timeout retry policy as the product loads, but with no fallback URL on
            // failure.
            productsRequest.setRetryPolicy(new DefaultRetryPolicy(1000, 3, 1f));
            MySingleton.getInstance (mActivity).addToRequestQueue(productsRequest);

        } catch (Exception e) {
            e.printStackTrace ();
        }

    }

    /**
     * Dispatches every button wired in initProduct by view id; ids not listed fall through with no
     * action.
     */
    @Override
    public void onClick (View v) {
        if (v.getId() == R.id.variants_btn) {
            showVariantsDialog();
        } else if (v.getId() == R.id.addToCard) {
            addToCard(v);
        } else if (v.getId() == R.id.notify_btn) {
            sendNotifyRequest();
        } else if (v.getId() == R.id.notify_cancel_btn) {
            cancelNotifyRequest();
        } else if (v.getId() == R.id.category_btn) {
            Intent intent = new Intent(mActivity, ProductListActivity.class);
            // The selected category wins when the product has one; otherwise the first category is
            // used, which must then exist.
            intent.putExtra("categoryCode", (product.getSelectedCategoryCode() != null) ? product.getSelectedCategoryCode() : product.getCategories().get(0).getCode());
            intent.putExtra("categoryName", ((ProductDetailsActivity)mActivity).getCategoryName());
            intent.putExtra("categoryId", (product.getSelectedCategoryId() != null) ? product.getSelectedCategoryId() : product.getCategories().get(0).getId());
            mActivity.startActivity(intent);

        } else if (v.getId() == R.id.manufacturer_btn) {
            Intent intent = new Intent(mActivity, ProductListActivity.class);
            intent.putExtra("categoryCode", (product.getSelectedCategoryCode() != null) ? product.getSelectedCategoryCode() : product.getCategories().get(0).getCode());
            intent.putExtra("categoryName", ((ProductDetailsActivity)mActivity).getCategoryName());
            intent.putExtra("categoryId", (product.getSelectedCategoryId() != null) ? product.getSelectedCategoryId() : product.getCategories().get(0).getId());
            // Same extras as the category button, plus the manufacturer's code and name, so the
            // product must have a manufacturer.
            intent.putExtra("manufacturerCode", product.getManufacturer().getCode());
            intent.putExtra("manufacturerLabel", product.getManufacturer().getName());
            mActivity.startActivity(intent);
        } else if (v.getId() == R.id.like_product_btn) {
            likeProduct();
        } else if (v.getId() == R.id.share_product_btn) {
            // Sharing sends the product's site link as plain text through a chooser, and only when
            // that link exists.
            if (product.getShareSiteUrl() != null) {
                Intent intent = new Intent();
                intent.setAction(Intent.ACTION_SEND);
                intent.putExtra(Intent.EXTRA_TEXT, product.getShareSiteUrl());
                intent.setType("text/plain");
                startActivity(Intent.createChooser(intent, getString(R.string.share_with)));
            }
        } else if (v.getId() == R.id.share_image_product_btn) {
            Utils.log("share image clicked");
            getFileAccessPermission();
        }
    }

    /**
     * On API 23 and above, storage read and write must both be granted at runtime before the
     * share-image screen opens; older versions grant them at install.
     */
    private void getFileAccessPermission() {
        Utils.log("sdk int: " + Build.VERSION.SDK_INT);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {

            if (mActivity.checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED &&
                    mActivity.checkSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                showShareImageDialog();
            } else {
                // Request code 1 is not checked by onRequestPermissionsResult, which treats any
                // result the same way.
                requestPermissions(new String[]{
                        Manifest.permission.WRITE_EXTERNAL_STORAGE,
                        Manifest.permission.READ_EXTERNAL_STORAGE
                }, 1);
            }
        } else {
            showShareImageDialog();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Starts false for an empty result array, which the system returns when the request is
        // interrupted, so only a non-empty, fully granted result opens the share screen.
        boolean flag = grantResults.length > 0;
        for (int result : grantResults) {
            if (result != PackageManager.PERMISSION_GRANTED) {
                flag = false;
                break;
            }
        }

        if (flag) {
            showShareImageDialog();
        } else {
            // Any refusal shows an info dialog whose OK button only closes it.
            new android.app.AlertDialog.Builder(mActivity)
                    .setIcon(android.R.drawable.ic_dialog_info)
                    .setTitle(getString(R.string.warning))
                    .setMessage(getString(R.string.permission_info))
                    .setPositiveButton(getString(R.string.okT), (dialog, which) -> {
                    })
                    .show();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        // Only a successful login started by likeProduct continues to the wishlist add; other
        // results are ignored.
        if (requestCode == LIKE_REQUEST && resultCode == Activity.RESULT_OK) {
            addToLiked();
        }
    }

    /**
     * Adds the share-image fragment over the host's content view through the activity's fragment
     * manager, on the back stack so Back removes it.
     */
    private void showShareImageDialog() {
        FragmentManager manager = ((AppCompatActivity) mActivity).getSupportFragmentManager();
        ShareImageFragment fragment = new ShareImageFragment();
        fragment.setId(product.getId());

        FragmentTransaction fragmentTransaction = manager.beginTransaction();
        fragmentTransaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);

        fragmentTransaction.add(android.R.id.content, fragment).addToBackStack(null).commit();

    }

    /**
     * A missing or null username sends the user to login first; addToLiked then runs from
     * onActivityResult.
     */
    private void likeProduct() {
        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(mActivity);

        if (!sharedPreferences.contains("username") || sharedPreferences.getString("username", null) == null) {
            Intent intent = new Intent(mActivity, LoginActivity.class);
            startActivityForResult(intent, LIKE_REQUEST);
        } else {
            addToLiked();
        }
    }

    private void addToLiked() {
        // The product id is appended directly after the wishlist path.
        String url = getString(R.string.serverUrl) + getString(R.string.addToWishListUrl) + product.getId();

        final SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(mActivity);

        try {
            StringRequest request = new StringRequest(Request.Method.POST, url, response -> {

                try {
                    JSONObject res = new JSONObject(response);

                    // The success toast names the product and appears only if the fragment is
                    // still attached.
                    if (isAdded() && res.has("status") && res.getBoolean("status")) {
                        Toast.makeText(mActivity, String.format(getString(R.string.product_added_to_wishlist), product.getDescription().getName()), Toast.LENGTH_LONG).show();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }, error -> {
                // Errors that arrive after detach are dropped before the context is used.
                if (!isAdded())
                    return;

                if (error instanceof AuthFailureError) {
                    Utils.clearCookies ((Activity) mActivity);
                }

                // Without a network response no message is shown, unlike the cart handlers, which
                // report a lost connection.
                if (error.networkResponse != null && error.networkResponse.data != null) {
                    String jsonError = new String(error.networkResponse.data);
                    boolean flag = false;
                    try {
                        JSONObject object = new JSONObject(jsonError);
                        if (object.has("error")) {
                            Toast.makeText(mActivity, Html.fromHtml(object.getString("error")), Toast.LENGTH_LONG).show();
                            flag = true;
                        }

                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                    if (!flag) {
                        Toast.makeText(mActivity, getString(R.string.common_error), Toast.LENGTH_LONG).show();
                    }
                }

                error.printStackTrace();
            }) {
                @Override
                public Map<String, String> getHeaders() {
                    HashMap<String, String> headers = new HashMap<> ();

                    // The header is added when a username is stored, using preferences read once
                    // when the request was built.
                    if (preferences.getString("username", null) != null) {
                        headers.put("authorization", preferences.getString("token_type", "") + " " +
                                preferences.getString("access_token", ""));
                    }

                    return headers;
                }
            };

            request.setTag(this);
            // Ten-second timeout with one retry at 20 s, as for the cart posts.
            request.setRetryPolicy(new DefaultRetryPolicy(10000, 1, 1f));
            MySingleton.getInstance(mActivity).addToRequestQueue(request);

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Folds a TextView to maxLine lines ending in a clickable label, or with maxLine -1 shows the
     * full text followed by the label; the label toggles between these two states.
     */
    public static void makeTextViewResizable(final TextView tv, final int maxLine, final String expandText,
                                             final boolean viewMore) {

        // The tag keeps the full original text, saved on the first call only, so each toggle can
        // restore it after truncation.
        if (tv.getTag() == null) {
            tv.setTag(tv.getText());
        }
        ViewTreeObserver vto = tv.getViewTreeObserver();
        // Line layout is not known until the view is measured, so the cut is made in a one-shot
        // global-layout listener.
        vto.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {

            @SuppressWarnings("deprecation")
            @Override
            public void onGlobalLayout() {

                ViewTreeObserver obs = tv.getViewTreeObserver();
                // The listener removes itself first, because the setText calls below cause new
                // layout passes.
                obs.removeGlobalOnLayoutListener(this);
                // maxLine 0 keeps one line: the text up to the end of the first line, with the
                // label appended.
                if (maxLine == 0) {
                    int lineEndIndex = tv.getLayout().getLineEnd(0);
                    String text = tv.getText().subSequence(0, lineEndIndex - expandText.length() + 1) + " " +
                            expandText;
                    tv.setText(text);
                    tv.setMovementMethod(LinkMovementMethod.getInstance());
                    tv.setText(
                            addClickablePartTextViewResizable(Html.fromHtml(tv.getText().toString()), tv, maxLine,
                                    expandText, viewMore), TextView.BufferType.SPANNABLE);
                } else if (maxLine > 0 && tv.getLineCount() >= maxLine) {

                    int lineEndIndex = tv.getLayout().getLineEnd(maxLine - 1);
                    String text = tv.getText().subSequence(0, lineEndIndex - expandText.length() + 1) + " " +
                            expandText;
                    tv.setText(text);
                    tv.setMovementMethod(LinkMovementMethod.getInstance());
                    tv.setText(
                            addClickablePartTextViewResizable(Html.fromHtml(tv.getText().toString()), tv, maxLine,
                                    expandText, viewMore), TextView.BufferType.SPANNABLE);
                } else {
                    // Reached for maxLine -1 or when the text has fewer lines than maxLine: all
                    // text is kept and the label is added after a space.
                    int lineEndIndex = tv.getLayout().getLineEnd(tv.getLayout().getLineCount() - 1);
                    String text = tv.getText().subSequence(0, lineEndIndex) + " " + expandText;
                    tv.setText(text);
                    tv.setMovementMethod(LinkMovementMethod.getInstance());
                    tv.setText(
                            addClickablePartTextViewResizable(Html.fromHtml(tv.getText().toString()), tv,
                                    lineEndIndex, expandText, viewMore), TextView.BufferType.SPANNABLE);
                }
            }
        });

    }

    /**
     * Makes the first occurrence of the label clickable; text without the label is returned with
     * no span.
     */
    private static SpannableStringBuilder addClickablePartTextViewResizable(final Spanned strSpanned, final TextView
            tv, final int maxLine, final String spanableText, final boolean viewMore) {
        String str = strSpanned.toString();
        SpannableStringBuilder ssb = new SpannableStringBuilder(strSpanned);

        if (str.contains(spanableText)) {
            ssb.setSpan(new MySpannable(false) {
                @Override
                public void onClick(View widget) {

                    // Tapping in folded mode restores the full text and shows it with the see-less
                    // label; tapping in expanded mode folds it back to three lines with show-more.
                    if (viewMore) {
                        tv.setLayoutParams(tv.getLayoutParams());
                        tv.setText(tv.getTag().toString(), TextView.BufferType.SPANNABLE);
                        tv.invalidate();
                        makeTextViewResizable(tv, -1, tv.getContext().getString(R.string.see_less), false);
                    } else {
                        tv.setLayoutParams(tv.getLayoutParams());
                        tv.setText(tv.getTag().toString(), TextView.BufferType.SPANNABLE);
                        tv.invalidate();
                        makeTextViewResizable(tv, 3, tv.getContext().getString(R.string.show_more), true);
                    }

                }
            }, str.indexOf(spanableText), str.indexOf(spanableText) + spanableText.length(), 0);

        }
        return ssb;

    }

    /**
     * Called by the variant option adapter when a value is tapped.
     */
    @Override
    public void onSelectOptVal(VariantOptVal optVal) {
        Utils.log("selected optval: " + optVal.getText());
        // Picking a value that belongs to another product makes the host load that product id and
        // rebuild; picking the current product's own value does nothing.
        if (!product.getId().equalsIgnoreCase(optVal.getProductId())) {
            ((ProductDetailsActivity) mActivity).setId(optVal.getProductId());
            ((ProductDetailsActivity) mActivity).initActivity();
        }
    }
}
