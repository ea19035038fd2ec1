/*
 * Builds and shows the list of filter attributes for one category and keeps each row's selected
 * state in step with the options the user has chosen. fillValues clears the shared list and starts
 * an asynchronous Realm query for the category's options that are neither display-only nor
 * additional. It then inserts the price, manufacturer, sorting and store rows at the top, and
 * Realm options that pass the value check are appended when the query result arrives. The same
 * list object is handed to FilterAttributesAdapter, so every add or clear here is followed by an
 * adapter notify call. The chosen options come in through the arguments or setSelectedOptions;
 * they set each row's summary text and decide whether the clear-filter menu item shows. The
 * hosting activity must be both a FilterActivity and a FilterOptionValueListener, because both
 * casts are made without checks.
 */
package com.tm.giperTm.filter;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.RecyclerView;

import com.tm.giperTm.R;
import com.tm.giperTm.interfaces.FilterOptionValueListener;
import com.tm.giperTm.models.Manufacturer;
import com.tm.giperTm.models.Store;
import com.tm.giperTm.realmModels.Description;
import com.tm.giperTm.realmModels.Option;
import com.tm.giperTm.realmModels.OptionValue;
import com.tm.giperTm.utils.LocaleHelper;

import io.realm.Realm;
import io.realm.RealmList;

import java.util.ArrayList;

/**
 * A fragment representing a list of Items.
 * <p/>
 */
public class FilterAttributeFragment extends Fragment {

    /**
     * Bundle keys that newInstance uses to store the arguments and onCreate uses to read them
     * back.
     */
    private static final String ARG_CATEGORY_ID = "categoryId";
    private static final String ARG_CATEGORY_NAME = "categoryName";
    private static final String ARG_SELECTED_OPTIONS = "selectedOptions";
    private String categoryId;
    private String categoryName;
    /**
     * Ids of the option values that may be offered, set from outside through setOptionIds.
     * checkOptionValueAndAdd calls toArray on it, so it must be set before any Realm result is
     * delivered.
     */
    private ArrayList<Long> optionIds;
    /**
     * Options the user has chosen, matched to rows by code ignoring case. The menu's clear item is
     * visible only while this list is not empty.
     */
    private ArrayList<FilterOption> selectedOptions;
    /**
     * Row data shared by reference with the adapter. The adapter only reads it and the fragment
     * changes it, so every change here needs a matching notify call.
     */
    private ArrayList<FilterAttribute> attributeArrayList = new ArrayList<>();
    private Activity mActivity;
    /**
     * Makes onActivityCreated fill the list and request the result count only the first time, so a
     * new view for the same fragment instance keeps the existing rows.
     */
    private boolean firstRun = true;
    private FilterAttributesAdapter adapter;
    private FilterOptionValueListener mListener;

    public ArrayList<Long> getOptionIds() {
        return optionIds;
    }

    public void setOptionIds(ArrayList<Long> optionIds) {
        this.optionIds = optionIds;
    }

    public ArrayList<FilterOption> getSelectedOptions() {
        return this.selectedOptions;
    }

    /**
     * Replaces the chosen options, refreshes the menu so the clear item matches, and rebuilds
     * every row so the summaries follow the new selection. mActivity is null after onDetach, so
     * this must only be called while the fragment is attached.
     */
    public void setSelectedOptions(ArrayList<FilterOption> selectedOptions) {
        this.selectedOptions = selectedOptions;
        mActivity.invalidateOptionsMenu();
        fillValues();
    }

    /**
     * Mandatory empty constructor for the fragment manager to instantiate the
     * fragment (e.g. upon screen orientation changes).
     */
    public FilterAttributeFragment() {
    }

    /**
     * Packs the category and the current selection into the arguments so the system can recreate
     * the fragment with the same state.
     */
    @SuppressWarnings("unused")
    public static FilterAttributeFragment newInstance(String categoryName, String categoryId, ArrayList<FilterOption> selectedOptions) {
        FilterAttributeFragment fragment = new FilterAttributeFragment();
        Bundle args = new Bundle();
        args.putString(ARG_CATEGORY_ID, categoryId);
        args.putString(ARG_CATEGORY_NAME, categoryName);
        args.putParcelableArrayList(ARG_SELECTED_OPTIONS, selectedOptions);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            categoryId = getArguments().getString(ARG_CATEGORY_ID);
            categoryName = getArguments().getString(ARG_CATEGORY_NAME);
            selectedOptions = getArguments().getParcelableArrayList(ARG_SELECTED_OPTIONS);
            // The adapter is created only when arguments exist. mActivity and mListener are
            // already set here because onAttach runs before onCreate.
            adapter = new FilterAttributesAdapter(mActivity, attributeArrayList, mListener);
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        setHasOptionsMenu(true);
        // Rows are queued first and then the hosting FilterActivity is asked for the result count,
        // once per fragment instance; the count view is shown on every call.
        if (firstRun) {
            fillValues();
            ((FilterActivity) mActivity).getCountFromServer();
            firstRun = false;
        }
        ((FilterActivity) mActivity).getCount().setVisibility(View.VISIBLE);
    }

    /**
     * Returns the chosen option whose code equals the given code ignoring case. The first match
     * wins if codes repeat, and the result is null when nothing matches or nothing is selected.
     */
    private FilterOption getFilterOption(String code) {
        if (selectedOptions != null) {
            for (FilterOption filterOption : selectedOptions) {
                if (filterOption.getCode().equalsIgnoreCase(code)) {
                    return filterOption;
                }
            }
        }
        return null;
    }

    /**
     * Clears the list first so repeated calls never duplicate rows. Each of the four fixed rows is
     * inserted at position 0, so they end up in reverse call order: store, sorting, manufacturer,
     * price. The Realm query is asynchronous, so its options are appended after these fixed rows
     * when the listener runs.
     */
    private void fillValues() {
        attributeArrayList.clear();
        adapter.notifyDataSetChanged();
        try {
            Realm realm = Realm.getDefaultInstance();
            try {
                // Matches options linked to this category by id. categoryId arrives as a string
                // and is parsed with Long.valueOf; a null or non-numeric value throws here and is
                // caught below.
                realm.where(Option.class).equalTo("categoryIds.categoryId", Long.valueOf(categoryId))
                        .equalTo("displayOnly", false)
                        .equalTo("additional", false)
                        .findAllAsync().addChangeListener(result -> {
                    // The listener removes itself on its first delivery, so later Realm changes do
                    // not append the same options again.
                    result.removeAllChangeListeners();
                    for (Option opt : result) {
                        if (opt != null) {
                            checkOptionValueAndAdd(realm, opt);
                        }
                    }
                });
            } finally {
                if (realm != null) {
                    realm.close();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        addPriceField();
        addManufacturerField();
        addSortingField();
        addStoreField();
    }

    /**
     * Counts the values that belong to this option and whose ids are in optionIds. The option gets
     * a row only when that count is above one: with 2 matching values the row is added, and with 1
     * or 0 it is skipped.
     */
    private void checkOptionValueAndAdd(Realm realm, Option opt) {
        long count = realm.where(OptionValue.class)
                .equalTo("optIds.optId", opt.getId())
                .in("id", optionIds.toArray(new Long[0]))
                .count();
        if (count > 1) {
            addAttribute(opt);
        }
    }

    /**
     * Builds a row from the option's localized description, and an option with no description gets
     * no row. When a chosen option has the same code, the row is marked selected and shows its
     * summary text.
     */
    private void addAttribute(Option opt) {
        FilterAttribute filterAttribute = new FilterAttribute();
        Description description = findDescription(opt);
        if (description != null) {
            if (description.getDescription() == null) {
                //если нет описания не показываем иконку информации
                filterAttribute.setWithoutIcon(true);
            } else {
                filterAttribute.setDescription(description.getDescription());
            }
            filterAttribute.setLabel(description.getName());
            filterAttribute.setAttributeType(opt.getType());
            filterAttribute.setOptionId(opt.getId());
            filterAttribute.setCode(opt.getCode());
            FilterOption selectedOption = getFilterOption(opt.getCode());
            if (selectedOption != null) {
                filterAttribute.setSelected(true);
                filterAttribute.setValues(getSelectedValues(selectedOption));
            }
            // Only options of type number, compared ignoring case, carry range limits and a
            // precision; the limits are stored on the row as strings.
            if (opt.getType().equalsIgnoreCase("number")) {
                try {
                    filterAttribute.setMinValue(String.valueOf(opt.getMinValue()));
                    filterAttribute.setMaxValue(String.valueOf(opt.getMaxValue()));
                    filterAttribute.setPrecision(opt.getPrecision());
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            // Realm rows are appended, so they follow the fixed rows that were inserted at the
            // top.
            attributeArrayList.add(filterAttribute);
            adapter.notifyItemInserted(attributeArrayList.size() - 1);
        }
    }

    /**
     * Adds a manufacturer row at the top only when the activity offers at least two manufacturers.
     */
    private void addManufacturerField() {
        ArrayList<Manufacturer> manufacturers = ((FilterActivity) mActivity).getManufacturers();
        if (manufacturers != null && manufacturers.size() > 1) {
            FilterAttribute filterAttribute = new FilterAttribute();
            filterAttribute.setLabel(getString(R.string.manufacturersLabelFilter));
            filterAttribute.setWithoutIcon(true);
            filterAttribute.setAttributeType("select");
            filterAttribute.setCode("manufacturer");
            FilterOption selectedOption = getFilterOption("manufacturer");
            if (selectedOption != null) {
                filterAttribute.setSelected(true);
                filterAttribute.setValues(getSelectedManufacturers(selectedOption, manufacturers));
            }
            attributeArrayList.add(0, filterAttribute);
            adapter.notifyItemInserted(0);
        }
    }

    /**
     * Adds a store row at the top only when the activity offers at least two stores.
     */
    private void addStoreField() {
        ArrayList<Store> stores = ((FilterActivity) mActivity).getStores();
        if (stores != null && stores.size() > 1) {
            FilterAttribute filterAttribute = new FilterAttribute();
            filterAttribute.setLabel(getString(R.string.storesLabelFilter));
            filterAttribute.setWithoutIcon(true);
            filterAttribute.setAttributeType("select");
            filterAttribute.setCode("store");
            FilterOption selectedOption = getFilterOption("store");
            if (selectedOption != null) {
                filterAttribute.setSelected(true);
                filterAttribute.setValues(getSelectedStores(selectedOption, stores));
            }
            attributeArrayList.add(0, filterAttribute);
            adapter.notifyItemInserted(0);
        }
    }

    /**
     * The price row is added without any condition. Its bounds are the placeholders Min and Max,
     * and its precision is 0.
     */
    private void addPriceField() {
        FilterAttribute filterAttribute = new FilterAttribute();
        filterAttribute.setWithoutIcon(true);
        filterAttribute.setLabel(getString(R.string.priceLabelFilter));
        filterAttribute.setCode("price");
        filterAttribute.setAttributeType("Number");
        filterAttribute.setMinValue("Min");
        filterAttribute.setMaxValue("Max");
        filterAttribute.setPrecision(0);
        FilterOption selectedOption = getFilterOption("price");
        if (selectedOption != null) {
            filterAttribute.setSelected(true);
            filterAttribute.setValues(getSelectedValues(selectedOption));
        }
        attributeArrayList.add(0, filterAttribute);
        adapter.notifyItemInserted(0);
    }

    /**
     * The sorting row is added without any condition, as a radio-type row.
     */
    private void addSortingField() {
        FilterAttribute filterAttribute = new FilterAttribute();
        filterAttribute.setLabel(getString(R.string.sortingLabelFilter));
        filterAttribute.setWithoutIcon(true);
        filterAttribute.setAttributeType("radio");
        filterAttribute.setCode("sorting");
        FilterOption selectedOption = getFilterOption("sorting");
        if (selectedOption != null) {
            filterAttribute.setSelected(true);
            filterAttribute.setValues(getSelectedValues(selectedOption));
        }
        attributeArrayList.add(0, filterAttribute);
        adapter.notifyItemInserted(0);
    }

    /**
     * Joins the labels of the chosen manufacturers with ", ". A value without its own label takes
     * the name of the manufacturer with the same code, compared ignoring case. Values labelled X
     * and Y give "X, Y", and an option with no values gives the empty string.
     */
    private String getSelectedManufacturers(FilterOption selectedOption, ArrayList<Manufacturer> manufacturers) {
        StringBuilder options = null;
        for (FilterOptionValue optionValue : selectedOption.getFilterOptionValues()) {
            String label = optionValue.getLabel();
            if (label == null) {
                for (Manufacturer manufacturer : manufacturers) {
                    if (manufacturer.getCode().equalsIgnoreCase(optionValue.getCode())) {
                        label = manufacturer.getName();
                        break;
                    }
                }
            }
            if (options == null) {
                options = new StringBuilder(label);
            } else {
                options.append(", ").append(label);
            }
        }
        if (options != null)
            return options.toString();
        return "";
    }

    /**
     * Uses the same joining rule as getSelectedManufacturers, but looks up missing labels among
     * the stores.
     */
    private String getSelectedStores(FilterOption selectedOption, ArrayList<Store> stores) {
        StringBuilder options = null;
        for (FilterOptionValue optionValue : selectedOption.getFilterOptionValues()) {
            String label = optionValue.getLabel();
            if (label == null) {
                for (Store store : stores) {
                    if (store.getCode().equalsIgnoreCase(optionValue.getCode())) {
                        label = store.getName();
                        break;
                    }
                }
            }
            if (options == null) {
                options = new StringBuilder(label);
            } else {
                options.append(", ").append(label);
            }
        }
        if (options != null)
            return options.toString();
        return "";
    }


    /**
     * Builds a row's summary text. For an option without a type, the labels of all its values are
     * joined with ", ". For a typed option, only the first value is read as a range: from 10 and
     * to 50 give "10 - 50". If only one bound is set, it fills fromNumberFormat or toNumberFormat
     * instead. An empty value list gives the empty string.
     */
    private String getSelectedValues(FilterOption selectedOption) {
        StringBuilder options = null;
        if (selectedOption.getType() == null) {
            for (FilterOptionValue optionValue : selectedOption.getFilterOptionValues()) {
                if (options == null) {
                    options = new StringBuilder(optionValue.getLabel());
                } else {
                    options.append(", ").append(optionValue.getLabel());
                }
            }
        } else {
            if (selectedOption.getFilterOptionValues().size() > 0) {
                FilterOptionValue optionValue = selectedOption.getFilterOptionValues().get(0);
                if (optionValue.getFrom() != null && optionValue.getTo() != null) {
                    options = new StringBuilder(optionValue.getFrom() + " - " + optionValue.getTo());
                } else {
                    if (optionValue.getFrom() != null) {
                        options = new StringBuilder(String.format(getString(R.string.fromNumberFormat), optionValue.getFrom()));
                    } else {
                        options = new StringBuilder(String.format(getString(R.string.toNumberFormat), optionValue.getTo()));
                    }
                }
            }
        }
        if (options != null)
            return options.toString();
        return "";
    }


    /**
     * Deselects every row whose code matches the given option, drops that option from
     * selectedOptions, and then refreshes each changed row and the menu. The removal relies on the
     * option's equality, so it only takes effect when an equal object is in the list.
     */
    public void changeOption(FilterOption filterOption) {
        for (FilterAttribute attribute : attributeArrayList) {
            if (attribute.getCode().equalsIgnoreCase(filterOption.getCode())) {
                selectedOptions.remove(filterOption);
                attribute.setSelected(false);
                // indexOf scans the list again to find the row's adapter position.
                int index = attributeArrayList.indexOf(attribute);
                adapter.notifyItemChanged(index);
                // The menu is refreshed only while the fragment is attached to an activity.
                if (getActivity() != null && isAdded()) {
                    getActivity().invalidateOptionsMenu();
                }
            }
        }
    }

    /**
     * Returns null when the option is null or has no descriptions, and addAttribute then skips
     * that option.
     */
    private Description findDescription(Option option) {
        Description description = null;
        if (option != null) {
            RealmList<Description> descriptions = option.getDescriptions();
            String lang = LocaleHelper.getLanguage(mActivity);

            // without a match for the language the last description is used
            for (Description d :
                    descriptions) {
                description = d;
                if (d.getLang().equalsIgnoreCase(lang)) {
                    break;
                }
            }
        }
        return description;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        setHasOptionsMenu(true);
        View view = inflater.inflate(R.layout.fragment_filterattribute_list, container, false);
        // Set the adapter
        RecyclerView recyclerView = view.findViewById(R.id.list);
        recyclerView.addItemDecoration(new DividerItemDecoration(recyclerView.getContext(), DividerItemDecoration.VERTICAL));
        // The adapter comes from onCreate, so it is only present here when arguments were
        // supplied.
        recyclerView.setAdapter(adapter);
        ((FilterActivity) mActivity).setTitles(getString(R.string.filterTitle), categoryName);
        return view;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Both casts throw ClassCastException unless the host activity implements
        // FilterOptionValueListener.
        mActivity = (Activity) context;
        mListener = (FilterOptionValueListener) context;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // The references to the activity are dropped here, so code that reads mActivity must not
        // run after detaching.
        mListener = null;
        mActivity = null;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.filter_menu, menu);
    }

    @Override
    public void onPrepareOptionsMenu(Menu menu) {
        MenuItem item = menu.findItem(R.id.action_clear_filter);
        // The clear item is shown only while at least one option is selected.
        if (selectedOptions.size() > 0)
            item.setVisible(true);
        else
            item.setVisible(false);
    }

    /**
     * Deselects every selected row and refreshes each one, then refreshes the menu.
     * selectedOptions is left unchanged, so the clear item's visibility still follows that list.
     */
    void refreshAll() {
        for (FilterAttribute attribute :
                attributeArrayList) {
            if (attribute.isSelected()) {
                attribute.setSelected(false);
                adapter.notifyItemChanged(attributeArrayList.indexOf(attribute));
            }
        }
        if (getActivity() != null && isAdded()) {
            getActivity().invalidateOptionsMenu();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();


        // Clearing is handed to the hosting FilterActivity, and the default handling result is
        // still returned.
        if (id == R.id.action_clear_filter) {
            ((FilterActivity) mActivity).clearAllOptions();
        }
        return super.onOptionsItemSelected(item);
    }
}
