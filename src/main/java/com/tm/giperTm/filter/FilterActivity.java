/*
 * Lets the user edit product filters for one category and returns the edited FilterValues to the
 * caller. onCreate reads the category and the filter state from the intent. decideAction then
 * either shows the attribute list at once and refreshes options only when stale, or downloads
 * options and their values first. Fragments report choices through the listener methods, which
 * edit filterValues' option list, refresh the attribute fragment found by tag, set filterChanged
 * and ask the server for a matching product count. The Realm opened in onCreate and the Volley
 * requests tagged with this activity are both released in onDestroy.
 */
package com.tm.giperTm.filter;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.ProgressBar;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.android.volley.Request;
import com.android.volley.toolbox.StringRequest;
import com.tm.giperTm.R;
import com.tm.giperTm.interfaces.FilterOptionValueListener;
import com.tm.giperTm.models.Manufacturer;
import com.tm.giperTm.models.Store;
import com.tm.giperTm.realmModels.Category;
import com.tm.giperTm.realmModels.Option;
import com.tm.giperTm.realmModels.OptionValue;
import com.tm.giperTm.utils.MySingleton;
import com.tm.giperTm.utils.Utils;

import io.realm.Realm;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONObject;

public class FilterActivity extends AppCompatActivity implements FilterOptionValueListener {

    /**
     * Options older than this many minutes (1440, one day) are downloaded again when the activity
     * opens.
     */
    private static final int OPTION_REFRESH_PERIOD_IN_MINUTES = 1440;
    private String categoryCode, categoryName, categoryId;
    private Realm realm;
    /**
     * Shows the product count from getCountFromServer; tapping it closes the activity from any
     * fragment depth.
     */
    AppCompatButton count;
    /**
     * Set by every edit path; backPress attaches filterValues as the result only when it is true.
     */
    private boolean filterChanged = false;
    /**
     * Shared with the fragments: its option list is edited in place here and its option ids are
     * passed to them.
     */
    private FilterValues filterValues;
    private ArrayList<Manufacturer> manufacturers = new ArrayList<>();
    private ArrayList<Store> stores = new ArrayList<>();
    private FragmentManager fm;
    private ProgressBar countProgressBar;

    public AppCompatButton getCount() {
        return count;
    }

    public ArrayList<Manufacturer> getManufacturers() {
        return manufacturers;
    }

    public ArrayList<Store> getStores() {
        return stores;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_filter);

        // Held open for the activity's whole life because decideAction, the option lookups and the
        // server callbacks all query or write it; onDestroy closes it.
        realm = Realm.getDefaultInstance();

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }

        count = findViewById(R.id.countBtn);
        count.setOnClickListener(v -> backPress(true));

        fm = getSupportFragmentManager();

        categoryName = getIntent().getStringExtra("categoryName");
        categoryCode = getIntent().getStringExtra("categoryCode");
        categoryId = getIntent().getStringExtra("categoryId");

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        // filterValues must be present in the intent extras; every listener method and
        // getCountFromServer dereference it.
        filterValues = getIntent().getExtras().getParcelable("filterValues");

        manufacturers = getIntent().getParcelableArrayListExtra("manufacturers");
        stores = getIntent().getParcelableArrayListExtra("stores");

        setTitles(getString(R.string.filterTitle), categoryName);

        countProgressBar = findViewById(R.id.toolbarprogress);

        decideAction();
    }

    private void decideAction() {
        // categoryId must parse as a long here, or NumberFormatException ends onCreate. The query
        // looks for a Select option of this category that is neither display-only nor additional.
        Option option = realm.where(Option.class).equalTo("categoryIds.categoryId", Long.valueOf(categoryId)).equalTo("displayOnly", false).equalTo("type", "Select").equalTo("additional", false).findFirst();
        // If that option has a cached value among the current option ids, the attribute list is
        // shown now and options are refreshed only when stale; otherwise the download is forced
        // and the list waits for it.
        if (option != null && hasOptionValue(option)) {
            Utils.log("option is: " + option.getCode());
            startFragment();
            updateOptions(false);
        } else {
            updateOptions(true);
        }
    }

    private boolean hasOptionValue(Option option) {
        OptionValue optionValue = realm.where(OptionValue.class)
                .equalTo("optIds.optId", Long.valueOf(option.getId()))
                .in("id", filterValues.getOptionIds().toArray(new Long[0]))
                .findFirst();
        return optionValue != null;
    }

    private void updateOptions(boolean forceUpdate) {
        Utils.log("updateOptions: " + forceUpdate);
        try {

            Category category = realm.where(Category.class).equalTo("id", categoryId).findFirst();
            ArrayList<String> categoryIds = new ArrayList<>();
            categoryIds.add(categoryId);
            // Three cases: forced always downloads; a cached category with an update date
            // downloads only when stale; a missing category row or date downloads.
            if (forceUpdate) {
                updateOptionsFromServer(categoryIds, forceUpdate);
            } else if (category != null && category.getOptionUpdateDate() != null) {
                long diffInMin = Utils.getDateDiffInMinutes(new Date(category.getOptionUpdateDate()), new Date());
                // The test is strict: an update 1500 minutes ago triggers a download, one exactly
                // 1440 minutes ago does not.
                if (diffInMin > OPTION_REFRESH_PERIOD_IN_MINUTES) {
                    updateOptionsFromServer(categoryIds, forceUpdate);
                }
            } else {
                updateOptionsFromServer(categoryIds, forceUpdate);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void updateOptionsFromServer(ArrayList<String> categoryIds, boolean forceUpdate) {
        // The callback starts the option-value request, so the two downloads run one after the
        // other.
        Utils.getOptionsByCategory(this, categoryIds, realm, message -> {
            Utils.log("getOptionsByCategory: " + forceUpdate);
            // When not forced, decideAction has already shown the attribute list; startFragment
            // finds it by tag and adds nothing.
            if (!forceUpdate) {
                startFragment();
            }
            getOptionValuesFromServer(Utils.getAvailableServerUrl(null), true, forceUpdate);
        });
    }

    /**
     * Makes at most two attempts: on failure with the network available, it retries once against
     * the URL Utils picks in place of the one that failed, passing doRetry false.
     */
    private void getOptionValuesFromServer(String availableServerUrl, boolean doRetry, final boolean forceUpdate) {
        try {
            String url = availableServerUrl + getString(R.string.optionValuesUrl) + "/" + categoryId;
            HashMap<String, String> params = new HashMap<>();
            String paramsDataString = Utils.getParamsDataString(params);
            url += paramsDataString;
            StringRequest stringRequest = new StringRequest(Request.Method.GET, url,
                    response -> {
                        try {
                            Utils.log("getOptionValuesFromServer: " + forceUpdate);
                            JSONArray jsonArray = Utils.getJsonArrayFromString(response);
                            // Values are inserted or updated by primary key inside one
                            // transaction, so a repeated download updates existing rows.
                            realm.executeTransaction(
                                    realm -> realm.createOrUpdateAllFromJson(OptionValue.class, jsonArray));
                            // In the forced path the attribute list is shown only after both
                            // options and values are stored.
                            if (forceUpdate) {
                                startFragment();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }, error -> {
                error.printStackTrace();
                if (doRetry && Utils.isNetworkConnected()) {
                    getOptionValuesFromServer(Utils.getAvailableServerUrl(availableServerUrl), false, forceUpdate);
                }
            });
            // The tag lets onDestroy cancel this request if the activity closes first.
            stringRequest.setTag(FilterActivity.this);
            MySingleton.getInstance(this).addToRequestQueue(stringRequest);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void setTitles(String title, String subTitle) {
        if (getSupportActionBar() != null) {
            getSupportActionBar().setTitle(title);
            getSupportActionBar().setSubtitle(subTitle);
        }
    }

    /**
     * The tag check keeps a second attribute fragment from being added when this runs more than
     * once. The attribute fragment is pushed on the back stack, which is the entry backPress
     * leaves in place.
     */
    private void startFragment() {
        findViewById(R.id.progressBarFilter).setVisibility(View.GONE);
        Fragment filterItemsListFragment = fm.findFragmentByTag("FilterAttributesFragment");
        if (filterItemsListFragment == null) {
            Utils.log("starting new fragment");
            FragmentTransaction ft = fm.beginTransaction();
            FilterAttributeFragment filterAttributeFragment = FilterAttributeFragment.newInstance(categoryName, categoryId, filterValues.getFilterOptions());
            filterAttributeFragment.setOptionIds(filterValues.getOptionIds());
            ft.add(R.id.list_fragment, filterAttributeFragment, "FilterAttributesFragment");
            ft.addToBackStack(null);
            ft.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);
            ft.commit();
        }
    }

    @Override
    public void onBackPressed() {
        backPress(false);
    }

    private void backPress(boolean force) {
        // With one entry left (the attribute list) or none, the activity finishes instead of
        // popping further; a forced close from the count button finishes at any depth. Without
        // changes no result is set, so the caller receives RESULT_CANCELED.
        int index = fm.getBackStackEntryCount();
        if (index <= 1 || force) {
            if (filterChanged) {

                Intent returnIntent = new Intent();
                setResult(Activity.RESULT_OK, returnIntent);

                returnIntent.putExtra("filterValues", filterValues);
            }
            finish();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            backPress(false);
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        realm.close();
        // Pending option-value and count requests tagged with this activity are cancelled, so
        // their callbacks no longer run against the closed Realm.
        MySingleton.getInstance(this).getRequestQueue().cancelAll(this);
    }

    @Override
    public void onFilterAttributeSelected(FilterAttribute filterAttribute) {
        // Each attribute type opens its own editor fragment, which replaces the list and is pushed
        // on the back stack so Back returns to the list. The editor gets the values stored for
        // that code, or null when none are stored.
        if (filterAttribute.getAttributeType().equalsIgnoreCase("select")) {
            FilterOption filterOption = findFilterOptionByCode(filterAttribute.getCode());

            ArrayList<FilterOptionValue> filterOptionValues = null;
            if (filterOption != null) {
                filterOptionValues = filterOption.getFilterOptionValues();
            }
            FragmentTransaction ft = fm.beginTransaction();
            FilterMultiSelectFragment filterMultiSelectFragment = FilterMultiSelectFragment.newInstance(
                    categoryName, filterAttribute.getLabel(), filterAttribute.getOptionId(),
                    filterAttribute.getCode(), filterOptionValues);
            filterMultiSelectFragment.setCategoryId(categoryId);
            filterMultiSelectFragment.setOptionIds(filterValues.getOptionIds());

            ft.replace(R.id.list_fragment, filterMultiSelectFragment);
            ft.addToBackStack(null);
            ft.commit();
        } else if (filterAttribute.getAttributeType().equalsIgnoreCase("radio")) {
            FilterOption filterOption = findFilterOptionByCode(filterAttribute.getCode());

            ArrayList<FilterOptionValue> filterOptionValues = null;

            if (filterOption != null) {
                filterOptionValues = filterOption.getFilterOptionValues();
            }
            FragmentTransaction ft = fm.beginTransaction();

            Fragment filterAttributeFragment = FilterSingleSelectFragment.newInstance(
                    categoryName, filterAttribute.getLabel(), filterAttribute.getOptionId(),
                    filterAttribute.getCode(), filterOptionValues);
            ft.replace(R.id.list_fragment, filterAttributeFragment);
            ft.addToBackStack(null);
            ft.commit();
        } else if (filterAttribute.getAttributeType().equalsIgnoreCase("number")) {
            FilterOption filterOption = findFilterOptionByCode(filterAttribute.getCode());

            FilterOptionValue fov = null;
            if (filterOption != null) {
                // Options written by setNumberRangeAttribute hold exactly one range value, so
                // index 0 is the current range.
                fov = filterOption.getFilterOptionValues().get(0);
            }
            FragmentTransaction ft = fm.beginTransaction();
            Fragment filterAttributeFragment = FilterNumberRangeFragment.newInstance(
                    categoryName, filterAttribute.getLabel(),
                    filterAttribute.getMinValue()
                    , filterAttribute.getMaxValue(), filterAttribute.getPrecision(), fov, filterAttribute.getCode());
            ft.replace(R.id.list_fragment, filterAttributeFragment);
            ft.addToBackStack(null);
            ft.commit();
        }
    }

    @Override
    public void onFilterAttributeValueSelected(FilterAttributeValue filterAttributeValue, String selected, String open) {
        FilterOption filterOption = findFilterOptionByCode(selected);
        if (open.equalsIgnoreCase("select")) {
            if (filterAttributeValue.isSelected()) {
                if (filterOption != null) {
                    addNewOptionValue(filterOption, filterAttributeValue, false);
                } else {
                    filterOption = new FilterOption();
                    filterOption.setCode(selected);
                    addNewOptionValue(filterOption, filterAttributeValue, true);
                }
            } else {
                if (filterOption != null) {
                    removeOptionValue(filterOption, filterAttributeValue);
                }
            }
        } else if (open.equalsIgnoreCase("radio")) {
            if (filterOption != null) {
                filterOption.getFilterOptionValues().clear();
                addNewOptionValue(filterOption, filterAttributeValue, false);
            } else {
                filterOption = new FilterOption();
                filterOption.setCode(selected);
                addNewOptionValue(filterOption, filterAttributeValue, true);
            }
        }
        filterChanged = true;
        // getCountFromServer leaves sorting out of its parameters, so no request is made for it.
        // None is made either when unchecking a value whose option was never stored, because
        // filterOption stays null.
        if (filterOption != null && !filterOption.getCode().equalsIgnoreCase("sorting"))
            getCountFromServer();
    }

    public void setNumberRangeAttribute(FilterOptionValue filterOptionValue, String selected) {
        FilterOption filterOption = findFilterOptionByCode(selected);
        if (filterOption != null) {
            filterOption.getFilterOptionValues().clear();
            // An empty range (both ends null) deletes the option; otherwise the single value
            // replaces any earlier range. Example: from "10" and to null keeps the option with
            // that one value.
            if (filterOptionValue.getFrom() == null && filterOptionValue.getTo() == null) {
                removeOption(filterOption);
            } else {
                filterOption.getFilterOptionValues().add(filterOptionValue);
            }
        } else {
            // A new number option is stored only when at least one end is set, with type "number"
            // so getCountFromServer sends it as a range.
            if (filterOptionValue.getFrom() != null || filterOptionValue.getTo() != null) {
                filterOption = new FilterOption();
                filterOption.setCode(selected);
                filterOption.setType("number");
                filterOption.getFilterOptionValues().add(filterOptionValue);
                filterValues.getFilterOptions().add(filterOption);
            }
        }
        FilterAttributeFragment fragment = (FilterAttributeFragment) fm.findFragmentByTag("FilterAttributesFragment");
        if (fragment != null) {
            fragment.setSelectedOptions(filterValues.getFilterOptions());
        } else {
            Utils.log("fragment not found");
        }
        filterChanged = true;
        getCountFromServer();
    }

    @Override
    public void onFilterAttributeDeleted(FilterAttribute filterItem) {
        FilterOption filterOption = findFilterOptionByCode(filterItem.getCode());
        removeOption(filterOption);
        filterChanged = true;
        if (!filterItem.getCode().equalsIgnoreCase("sorting"))
            getCountFromServer();
    }

    /**
     * addNewOption is true only for an option the caller has just created, so each new option
     * enters filterValues once.
     */
    private void addNewOptionValue(FilterOption primaryFilterOption, FilterAttributeValue selectedValue, boolean addNewOption) {
        FilterOptionValue newOptionValue = new FilterOptionValue();
        newOptionValue.setCode(selectedValue.getCode());
        newOptionValue.setLabel(selectedValue.getLabel());
        primaryFilterOption.getFilterOptionValues().add(newOptionValue);
        if (addNewOption) {
            filterValues.getFilterOptions().add(primaryFilterOption);
        }

        FilterAttributeFragment fragment = (FilterAttributeFragment) fm.findFragmentByTag("FilterAttributesFragment");
        if (fragment != null) {
            fragment.setSelectedOptions(filterValues.getFilterOptions());
        } else {
            Utils.log("fragment not found");
        }
    }

    private void removeOptionValue(FilterOption filterOption, FilterAttributeValue filterAttributeValue) {
        ArrayList<FilterOptionValue> filterOptionValues = filterOption.getFilterOptionValues();
        for (FilterOptionValue filterOptionValue : filterOptionValues) {
            if (filterOptionValue.getCode().equalsIgnoreCase(filterAttributeValue.getCode())) {
                // Breaks right after removing, since continuing the for-each over the changed list
                // would throw ConcurrentModificationException. Only the first value whose code
                // matches, ignoring case, is removed.
                filterOptionValues.remove(filterOptionValue);
                break;
            }
        }
        // An option left with no values is dropped, so getCountFromServer no longer sees it.
        if (filterOptionValues.size() == 0) {
            filterValues.getFilterOptions().remove(filterOption);
        }
        FilterAttributeFragment fragment = (FilterAttributeFragment) fm.findFragmentByTag("FilterAttributesFragment");
        if (fragment != null) {
            fragment.setSelectedOptions(filterValues.getFilterOptions());
        }
    }

    private void removeOption(FilterOption filterOption) {
        filterValues.getFilterOptions().remove(filterOption);
        FilterAttributeFragment fragment = (FilterAttributeFragment) fm.findFragmentByTag("FilterAttributesFragment");
        if (fragment != null) {
            fragment.changeOption(filterOption);
        }
    }

    /**
     * Compares codes ignoring case and returns the first match, or null when no option has this
     * code.
     */
    private FilterOption findFilterOptionByCode(String code) {
        for (FilterOption filterOption : filterValues.getFilterOptions()) {
            if (filterOption.getCode().equalsIgnoreCase(code)) {
                return filterOption;
            }
        }
        return null;
    }

    /**
     * Clears every filter, refreshes the attribute fragment and fetches the count for the
     * unfiltered category.
     */
    public void clearAllOptions() {
        filterValues.getFilterOptions().clear();
        FilterAttributeFragment fragment = (FilterAttributeFragment) fm.findFragmentByTag("FilterAttributesFragment");
        if (fragment != null) {
            fragment.refreshAll();
        }
        filterChanged = true;
        getCountFromServer();
    }

    public void getCountFromServer() {
        // Uses the fixed server URL from resources, with no retry, unlike the option-value
        // download.
        String url = getString(R.string.serverUrl) + getString(R.string.countUrl);

        // The progress bar is hidden again on success, on an unreadable response and on a network
        // error.
        countProgressBar.setVisibility(View.VISIBLE);

        HashMap<String, String> params = new HashMap<>();
        params.put("categoryCode", categoryCode);
        for (FilterOption filterOption : filterValues.getFilterOptions()) {
            if (filterOption.getCode().equalsIgnoreCase("sorting")) {
                continue;
            }

            // Options without a type are value lists: their codes are joined with commas under one
            // key, prefixed "opts." except for manufacturer and store. Example: color with red and
            // blue gives opts.color=red,blue; manufacturer with the single value a gives
            // manufacturer=a.
            if (filterOption.getType() == null) {
                String paramName = "opts.";
                if (filterOption.getCode().equalsIgnoreCase("manufacturer")
                        || filterOption.getCode().equalsIgnoreCase("store")) {
                    paramName = "";
                }
                for (FilterOptionValue filterOptionValue : filterOption.getFilterOptionValues()) {
                    if (params.get(paramName + filterOption.getCode()) == null) {
                        params.put(paramName + filterOption.getCode(), filterOptionValue.getCode());
                    } else {
                        String existingValue = params.get(paramName + filterOption.getCode());
                        params.put(paramName + filterOption.getCode(), existingValue + "," + filterOptionValue.getCode());
                    }
                }
            } else {
                // Number options send their first value as separate bounds, each only when set.
                // Example: price with from "10" and to null adds only opts.price.from=10. Types
                // other than null and number are not sent.
                if (filterOption.getType().equalsIgnoreCase("number")) {
                    if (filterOption.getFilterOptionValues().size() > 0) {
                        FilterOptionValue filterOptionValue = filterOption.getFilterOptionValues().get(0);
                        String paramNameFrom = "opts.";
                        String paramNameTo = "opts.";
                        if (filterOptionValue.getFrom() != null) {
                            params.put(paramNameFrom + filterOption.getCode() + ".from", filterOptionValue.getFrom());
                        }
                        if (filterOptionValue.getTo() != null) {
                            params.put(paramNameTo + filterOption.getCode() + ".to", filterOptionValue.getTo());
                        }
                    }
                }
            }
        }
        try {
            String paramsDataString = Utils.getParamsDataString(params);
            url += paramsDataString;
            StringRequest stringRequest = new StringRequest(Request.Method.GET, url,
                    response -> {
                        try {
                            JSONObject jsonObject = Utils.getJsonFromString(response);
                            // The response's count field is formatted into the productCount string
                            // and shown on the button.
                            String count = jsonObject.getString("count");
                            this.count.setText(String.format(getString(R.string.productCount), count));
                            this.count.setVisibility(View.VISIBLE);
                            countProgressBar.setVisibility(View.INVISIBLE);
                        } catch (Exception e) {
                            e.printStackTrace();
                            countProgressBar.setVisibility(View.INVISIBLE);
                        }
                    }, error -> {
                error.printStackTrace();
                countProgressBar.setVisibility(View.INVISIBLE);
            });
            stringRequest.setTag(FilterActivity.this);
            MySingleton.getInstance(this).addToRequestQueue(stringRequest);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
