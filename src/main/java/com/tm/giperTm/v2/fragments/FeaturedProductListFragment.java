/*
 * Shows a product list that the server sends in pages, with search, sorting and filters, for one
 * featured id or for preset filter parameters. onCreate reads the arguments, and initRecyclerView
 * wires the views and fetches the first page. getProducts builds a GET query from the arguments,
 * the search mask, the discount switch, the chosen filters and the sort, then sends it through
 * Volley. Each response is appended by fillAdapter, and an unfiltered first page also rebuilds the
 * filter drawer from the returned facets. Searching, sorting and applying filters each clear the
 * list, reset isLastPage and increment requestGeneration, so responses from older queries are
 * ignored.
 */
package com.tm.giperTm.v2.fragments;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.ExpandableListView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.SwitchCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.toolbox.StringRequest;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.tm.giperTm.R;
import com.tm.giperTm.activities.ShoppingCartActivity;
import com.tm.giperTm.models.Product;
import com.tm.giperTm.utils.MySingleton;
import com.tm.giperTm.utils.Utils;
import com.tm.giperTm.v2.adapters.FilterAdapter;
import com.tm.giperTm.v2.adapters.ProductItemsAdapter;
import com.tm.giperTm.v2.models.FilterChildModel;
import com.tm.giperTm.v2.models.FilterParentModel;
import com.yariksoffice.lingver.Lingver;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONObject;

public class FeaturedProductListFragment extends Fragment implements SearchView.OnQueryTextListener, View.OnClickListener {
    private static final String ARG_TITLE = "title";
    private static final String ARG_FILTER_PARAMS = "filterParams";
    private static final String ARG_ID = "id";
    private String title;
    private String filterParams;
    private String id;
    private String sortParams;
    private String customFilterParams;
    private DrawerLayout drawer;
    private boolean isLastPage = false;
    /**
     * Counter stamped on every request when it is sent; callbacks whose stamp no longer matches
     * belong to a replaced query and return without touching the list.
     */
    private int requestGeneration = 0;
    /**
     * Page size sent as the "max" parameter; a page with fewer items than this marks the end of
     * paging.
     */
    private final int max = 40;
    /**
     * Context from onAttach, used for dialogs, adapters and the request queue; it is null after
     * onDetach.
     */
    private Context mActivity;
    private ArrayList<Product> products;
    private Gson gson;
    private ProductItemsAdapter productAdapter;
    private Handler handler;
    private Runnable workRunnable;
    /**
     * Current search text, sent trimmed as "mask" only when it is not blank; it stays null until
     * the user first types.
     */
    private String mask = null;
    /**
     * Filter groups built from the facet lists of the last first-page response that asked for
     * facets; FilterAdapter shows them and records the selections that filterClicked reads.
     */
    private final ArrayList<FilterParentModel> filterElements;
    /**
     * Sort key from the dialog; it stays null until the user taps an option, so the dialog then
     * opens with the first option checked.
     */
    private String selectedSorting;
    private View no_internet;

    /**
     * The Handler is bound to the Looper of the thread that creates the fragment, and
     * startSearching uses it to delay search requests.
     */
    public FeaturedProductListFragment() {
        filterElements = new ArrayList<>();
        handler = new Handler();
    }

    /**
     * Values go into the argument bundle, which the framework restores when it recreates the
     * fragment, and onCreate reads them back.
     */
    public static FeaturedProductListFragment newInstance(String title, String id, String filterParams) {
        FeaturedProductListFragment instance = new FeaturedProductListFragment();
        Bundle args = new Bundle();
        args.putString(ARG_TITLE, title);
        args.putString(ARG_FILTER_PARAMS, filterParams);
        args.putString(ARG_ID, id);
        instance.setArguments(args);
        return instance;
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            title = getArguments().getString(ARG_TITLE);
            filterParams = getArguments().getString(ARG_FILTER_PARAMS);
            id = getArguments().getString(ARG_ID);
        }

        gson = new GsonBuilder().create();
        setHasOptionsMenu(true);
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        return inflater.inflate(R.layout.fragment_featured_product_list, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initRecyclerView(view);
    }

    /**
     * Also called again from the retry view in onClick, which replaces the product list and
     * adapter and fetches page 0 again.
     */
    private void initRecyclerView(View rootView) {

        if (rootView == null) {
            return;
        }

        products = new ArrayList<>();
        drawer = rootView.findViewById(R.id.drawer_layout);

        rootView.findViewById(R.id.btn_close_filter).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                drawer.closeDrawer(Gravity.END);
            }
        });
        rootView.findViewById(R.id.btn_filter).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                drawer.openDrawer(Gravity.END);
            }
        });
        rootView.findViewById(R.id.btn_sorting).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showSortOptions();
            }
        });


        RecyclerView recyclerView = rootView.findViewById(R.id.productsRecyclerView);
        recyclerView.setHasFixedSize(true);
        productAdapter = new ProductItemsAdapter(mActivity, products, recyclerView);
        recyclerView.setAdapter(productAdapter);
        // Posting defers the placeholder insert and the request until after the adapter's current
        // callback; after a short page, further offsets are ignored.
        productAdapter.setOnLoadMoreListener(offset -> {
            if (!isLastPage) {
                recyclerView.post(() -> loadMoreProducts(offset));
            }
        });

        Toolbar toolbar = rootView.findViewById(R.id.toolbar);
        toolbar.setTitle(title);
        ((AppCompatActivity) mActivity).setSupportActionBar(toolbar);

        ((AppCompatActivity) mActivity).getSupportActionBar().setDisplayHomeAsUpEnabled(true);


        // Clearing the list and incrementing the generation before filterClicked ensures that
        // pages of the previous query still arriving are dropped.
        rootView.findViewById(R.id.btn_apply).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                drawer.closeDrawer(Gravity.END);
                products.clear();
                isLastPage = false;
                requestGeneration++;
                productAdapter.notifyDataSetChanged();
                filterClicked();
            }
        });

        getProducts(0, Utils.getAvailableServerUrl(null), true);
    }

    /**
     * Builds one query segment for each filter group that has selected items. For example, STORE
     * codes 3 and 7 plus MANUFACTURER code 5 give "store=3,7&manufacturer=5". Group types are
     * matched ignoring case, so the upper-case types set in getProducts match here. The method
     * resets customFilterParams to a non-null string, so later first pages no longer ask for
     * facets.
     */
    private void filterClicked() {
        customFilterParams = "";
        for (FilterParentModel parentModel : filterElements) {
            ArrayList<FilterChildModel> childModels = parentModel.getChildModels();

            StringBuilder builder = new StringBuilder();
            for (FilterChildModel childModel : childModels) {
                if (childModel.isSelected()) {
                    Utils.log("selected: " + childModel.getName());
                    builder.append(childModel.getCode()).append(",");
                }
            }
            if (builder.length() > 0) {
                if (customFilterParams.length() > 0) customFilterParams += "&";
                if (parentModel.getType().equalsIgnoreCase("Store")) {
                    // The substring drops the trailing comma that the loop adds after every code.
                    customFilterParams += "store=" + builder.substring(0, builder.length() - 1);
                } else if (parentModel.getType().equalsIgnoreCase("Manufacturer")) {
                    customFilterParams += "manufacturer=" + builder.substring(0, builder.length() - 1);
                } else if (parentModel.getType().equalsIgnoreCase("Category")) {
                    customFilterParams += "categoryCode=" + builder.substring(0, builder.length() - 1);
                }
            }
        }

        Utils.log("custom filter params: " + customFilterParams);
        getProducts(0, Utils.getAvailableServerUrl(null), true);
        getView().findViewById(R.id.progressBar).setVisibility(View.VISIBLE);
    }

    /**
     * Maps the sort key to query parameters; DEFAULT clears them, and any key not listed, such as
     * EXPENSIVE, falls through to price descending.
     */
    private void sortClicked(String sortType) {
        if (sortType.equalsIgnoreCase("DEFAULT")) {
            sortParams = null;
        } else if (sortType.equalsIgnoreCase("POPULAR")) {
            sortParams = "sort=popular&order=desc";
        } else if (sortType.equalsIgnoreCase("NEWEST")) {
            sortParams = "sort=date&order=desc";
        } else if (sortType.equalsIgnoreCase("CHEAPEST")) {
            sortParams = "sort=price&order=asc";
        } else {
            sortParams = "sort=price&order=desc";
        }

        products.clear();
        isLastPage = false;
        requestGeneration++;
        productAdapter.notifyDataSetChanged();

        getProducts(0, Utils.getAvailableServerUrl(null), true);
        getView().findViewById(R.id.progressBar).setVisibility(View.VISIBLE);
    }

    /**
     * The option labels in the string array are expected to follow the order of sortTypes, because
     * the tapped index selects the key.
     */
    private void showSortOptions() {
        AlertDialog.Builder builder = new AlertDialog.Builder(mActivity);
        builder.setTitle(getString(R.string.sortingLabelFilter));

        String[] text = getResources().getStringArray(R.array.sort_options);
        String[] sortTypes = {"DEFAULT", "POPULAR", "NEWEST", "CHEAPEST", "EXPENSIVE"};

        int pos = 0;

        for (int i = 0; i < 5; i++) {
            if (sortTypes[i].equalsIgnoreCase(selectedSorting)) {
                pos = i;
                break;
            }
        }
        builder.setSingleChoiceItems(text, pos, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                // A tap stores the key at once, so Cancel leaves it changed and the next dialog
                // opens at that option; only OK applies the sort.
                selectedSorting = sortTypes[i];
            }
        });

        builder.setPositiveButton(getString(R.string.okT), (dialog, which) -> {
            if (selectedSorting != null) {
                sortClicked(selectedSorting);
            }
        });
        builder.setNegativeButton(getString(R.string.cancel), null);

        builder.create().show();

    }

    /**
     * Appends a null row as the loading placeholder at the end. For example, with 40 products the
     * offset is 40, the null becomes item 40, and fillAdapter removes it before adding the next
     * page.
     */
    private void loadMoreProducts(int offset) {
        if (offset > 0) {
            productAdapter.setLoading(true);
            products.add(null);
            productAdapter.notifyItemRangeInserted(offset, 1);
            getProducts(offset, Utils.getAvailableServerUrl(null), true);
        }
    }


    /**
     * On failure, retry allows one more attempt against the URL that Utils.getAvailableServerUrl
     * returns for the failed one, and that attempt passes false. With no id and no filterParams,
     * it returns before any request is sent.
     */
    private void getProducts(int offset, String serverUrl, boolean retry) {
        if (getView() == null) {
            return;
        }
        final int generation = requestGeneration;
        productAdapter.setLoading(true);
        HashMap<String, String> params = new HashMap<>();
        String url;
        Utils.log("filterParams: " + filterParams);
        Utils.log("id: " + id);
        if (filterParams != null) {
            params.putAll(Utils.stringToMap(filterParams));
        }

        // A featured id takes precedence over preset filter parameters when both are given.
        if (id != null) {
            url = serverUrl + getString(R.string.featuredProductsUrl) + "/" + id;
        } else if (filterParams != null) {
            url = serverUrl + getString(R.string.productsPresentsUrl);
        } else {
            return;
        }
        // Keys are added in a fixed order, so a later key replaces an earlier one with the same
        // name. Custom filters and sort parameters, added below, therefore override values from
        // filterParams.
        params.put("lang", Lingver.getInstance().getLanguage());
        params.put("max", String.valueOf(max));
        params.put("offset", String.valueOf(offset));
        SwitchCompat sw = getView().findViewById(R.id.discount_switch);
        if (sw.isChecked()) {
            params.put("withDiscount", "true");
        }

        if (mask != null && mask.trim().length() > 0) {
            params.put("mask", mask.trim());
        }


        try {
            if (customFilterParams != null && customFilterParams.length() > 1) {

                params.putAll(Utils.stringToMap(customFilterParams));
            }
            if (sortParams != null && sortParams.length() > 1) {
                params.putAll(Utils.stringToMap(sortParams));
            }
            // facets are only requested for an unfiltered first page
            if (offset == 0 && customFilterParams == null && sortParams == null && !sw.isChecked()) {
                params.put("searchFacelets", "true");
            }

            url += Utils.getParamsDataString(params);
            Utils.log("url in featured list: " + url);

            StringRequest request = new StringRequest(Request.Method.GET, url,
                    response -> {
                        // Drops responses for a query that a search, sort or filter has already
                        // replaced.
                        if (generation != requestGeneration) return;
                        try {
                            Utils.log("response filter products: " + response);

                            JSONObject jsonObject = Utils.getJsonFromString(response);

                            fillAdapter(jsonObject.getJSONArray("products"));
                            if (offset == 0) {
                                // The filter groups are rebuilt only when this request asked for
                                // facets; other first pages keep the current groups and their
                                // selections.
                                if (params.containsKey("searchFacelets")) {
                                    if (filterElements.size() > 0) {
                                        filterElements.clear();
                                    }

                                    if (jsonObject.has("categories")) {
                                        JSONArray jsonArray = jsonObject.getJSONArray("categories");

                                        // Only facet lists with at least two entries become a
                                        // filter group; the same check applies to stores and
                                        // manufacturers.
                                        if (jsonArray.length() > 1) {
                                            FilterChildModel[] categories = gson.fromJson(jsonArray.toString(), FilterChildModel[].class);

                                            FilterParentModel parentModel = new FilterParentModel();
                                            parentModel.setType("CATEGORY");
                                            parentModel.setChildModels(new ArrayList<>(Arrays.asList(categories)));
                                            filterElements.add(parentModel);
                                        }
                                    }
                                    if (jsonObject.has("stores")) {
                                        JSONArray jsonArray = jsonObject.getJSONArray("stores");

                                        if (jsonArray.length() > 1) {
                                            FilterChildModel[] categories = gson.fromJson(jsonArray.toString(), FilterChildModel[].class);

                                            FilterParentModel parentModel = new FilterParentModel();
                                            parentModel.setType("STORE");
                                            parentModel.setChildModels(new ArrayList<>(Arrays.asList(categories)));
                                            filterElements.add(parentModel);
                                        }
                                    }
                                    if (jsonObject.has("manufacturers")) {
                                        JSONArray jsonArray = jsonObject.getJSONArray("manufacturers");

                                        if (jsonArray.length() > 1) {
                                            FilterChildModel[] categories = gson.fromJson(jsonArray.toString(), FilterChildModel[].class);

                                            FilterParentModel parentModel = new FilterParentModel();
                                            parentModel.setType("MANUFACTURER");
                                            parentModel.setChildModels(new ArrayList<>(Arrays.asList(categories)));
                                            filterElements.add(parentModel);
                                        }
                                    }
                                    fillFilterParams(jsonObject.has("discountFilterSupport") && jsonObject.getBoolean("discountFilterSupport"));
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }, error -> {
                error.printStackTrace();
                // The generation check comes after logging, so errors from replaced queries are
                // printed but otherwise ignored.
                if (generation != requestGeneration) return;
                if (retry && Utils.isNetworkConnected()) {
                    getProducts(offset, Utils.getAvailableServerUrl(serverUrl), false);
                } else {

                    // A failed first page shows the no-internet view, while a failed later page
                    // only removes the loading placeholder so the user can scroll again.
                    if (offset == 0) {
                        noInternet();
                    } else {
                        if (products.size() > 2) {
                            products.remove(products.size() - 1);
                            productAdapter.notifyItemRemoved(products.size());
                        }
                        productAdapter.setLoading(false);
                    }

                }
            });
            // Tags the request with this fragment, so the queue can group and cancel its requests
            // by that tag.
            request.setTag(this);
            // Volley's policy here uses a 1000 ms timeout, three retries and a backoff multiplier
            // of 1.0, before the error callback above runs.
            request.setRetryPolicy(new DefaultRetryPolicy(1000, 3, 1.0f));


            MySingleton.getInstance(mActivity).addToRequestQueue(request);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The filter button appears only when at least one facet group exists, and the discount switch
     * follows the server's discountFilterSupport flag.
     */
    private void fillFilterParams(boolean hasDiscountFilter) {


        if (filterElements.size() > 0) {
            getView().findViewById(R.id.btn_filter).setVisibility(View.VISIBLE);
        }

        getView().findViewById(R.id.filter_lyt).setVisibility(View.VISIBLE);

        SwitchCompat sw = (SwitchCompat) getView().findViewById(R.id.discount_switch);
        if (hasDiscountFilter) {
            sw.setVisibility(View.VISIBLE);
        } else {
            sw.setVisibility(View.GONE);
        }

        FilterAdapter adapter = new FilterAdapter(filterElements, mActivity);
        ExpandableListView expListView = getView().findViewById(R.id.filter_listview);
        // The group indicator sits between 50 dp and 10 dp in from the list's right edge. The
        // width is read now, so the list must already have been laid out for the bounds to be
        // right.
        int width = expListView.getWidth();
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR2)
            expListView.setIndicatorBounds(width - Utils.getPixelsFromDips(mActivity, 50)
                    , width - Utils.getPixelsFromDips(mActivity, 10));
        else
            expListView.setIndicatorBoundsRelative(width - Utils.getPixelsFromDips(mActivity, 50)
                    , width - Utils.getPixelsFromDips(mActivity, 10));
        expListView.setAdapter(adapter);
    }

    private void fillAdapter(JSONArray jsonArray) {
        // Removes the last row, which is assumed to be the placeholder from loadMoreProducts. For
        // example, 40 products plus a null make 41 rows, and removing the null leaves 40. A list
        // of one or two rows is left unchanged.
        getView().findViewById(R.id.progressBar).setVisibility(View.GONE);
        if (products.size() > 2) {
            products.remove(products.size() - 1);
            productAdapter.notifyItemRemoved(products.size());
        }
        productAdapter.setLoading(false);

        Utils.log("json array: " + jsonArray);
        Product[] productArray = gson.fromJson(jsonArray.toString(), Product[].class);

        products.addAll(Arrays.asList(productArray));
        // The inserted range is computed after appending. For example, 40 existing plus 40 new
        // give positions 40 to 79.
        productAdapter.notifyItemRangeInserted(products.size() - jsonArray.length(), jsonArray.length());

        // A short page ends paging. For example, 25 items is less than 40, so onLoadMore stops
        // fetching. A new search, sort or filter sets this back to false.
        if (jsonArray.length() < max) {
            this.isLastPage = true;
        }
    }

    private void noInternet() {
        View v = getView();
        if (v == null)
            return;

        ProgressBar progressBar = v.findViewById(R.id.progressBar);
        if (progressBar != null) {
            progressBar.setVisibility(View.GONE);
        }
        // findViewById finds the stub only before its first inflate, because the stub then
        // replaces itself with the inflated layout; later calls reuse the saved no_internet view.
        ViewStub stub = v.findViewById(R.id.no_internet);
        if (stub != null) {
            no_internet = stub.inflate();
            no_internet.setOnClickListener(this);
        } else
            no_internet.setVisibility(View.VISIBLE);
    }


    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mActivity = context;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        this.mActivity = null;
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        // The search menu is inflated into the toolbar's own menu, which is cleared first so
        // repeated calls do not add the items twice.
        Toolbar toolbar = getView().findViewById(R.id.toolbar);

        toolbar.getMenu().clear();
        toolbar.inflateMenu(R.menu.menu_only_search);

        MenuItem searchItem = toolbar.getMenu().findItem(R.id.search);
        SearchView searchView = (SearchView) searchItem.getActionView();
        searchView.setQueryHint(getString(R.string.search_hint));
        searchView.setOnQueryTextListener(this);
    }

    @Override
    public boolean onQueryTextSubmit(String query) {
        return false;
    }

    @Override
    public boolean onQueryTextChange(String newText) {
        // Ignores empty text while no search has ever been typed, so an empty callback does not
        // trigger a reload.
        if (mask == null && newText.length() == 0)
            return false;

        mask = newText;
        startSearching();

        return false;
    }

    /**
     * The list is cleared and the generation incremented at once, but the request waits 700 ms.
     * For example, typing "milk" quickly sends one query about 700 ms after the last key, because
     * each key cancels the pending runnable.
     */
    private void startSearching() {
        getView().findViewById(R.id.progressBar).setVisibility(View.VISIBLE);
        products.clear();
        productAdapter.notifyDataSetChanged();
        isLastPage = false;
        requestGeneration++;
        if(no_internet!=null){
            no_internet.setVisibility(View.GONE);
        }
        // debounce typing before querying the server
        handler.removeCallbacks(workRunnable);
        workRunnable = () -> getProducts(0, Utils.getAvailableServerUrl(null), true);
        handler.postDelayed(workRunnable, 700);

    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        int itemId = item.getItemId();
        if (itemId == android.R.id.home) {
            // Pops this fragment off the back stack at once rather than calling the activity's up
            // navigation.
            getParentFragmentManager().popBackStackImmediate();
            return true;
        } else if (itemId == R.id.action_cart) {
            startActivity(new Intent(mActivity, ShoppingCartActivity.class));
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Only taps on the inflated no-internet view are handled; they hide it and rebuild the list
     * from scratch.
     */
    @Override
    public void onClick(View view) {
        if (no_internet != null && view.getId() == no_internet.getId()) {
            getView().findViewById(R.id.progressBar).setVisibility(View.VISIBLE);
            no_internet.setVisibility(View.GONE);
            initRecyclerView(getView());
        }
    }
}
