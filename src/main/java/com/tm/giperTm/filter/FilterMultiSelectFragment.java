/*
 * Lists the possible values of one filter option with their selected state, so that several can be
 * chosen at once. The option code decides the source: manufacturer and store values come from the
 * hosting FilterActivity, and any other code reads OptionValue records from Realm that belong to
 * optId and whose ids are in optionIds. A value is marked selected when its code matches, ignoring
 * case, one of the values passed to newInstance. Taps go to FilterMultiSelectViewAdapter, with the
 * activity as listener. optionIds must be set with setOptionIds before the view is created, and it
 * is kept across state saving as a long array.
 */
package com.tm.giperTm.filter;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.RecyclerView;

import com.tm.giperTm.R;
import com.tm.giperTm.interfaces.FilterOptionValueListener;
import com.tm.giperTm.models.Manufacturer;
import com.tm.giperTm.models.Store;
import com.tm.giperTm.realmModels.OptionValue;

import io.realm.Realm;

import java.util.ArrayList;

/**
 * A fragment representing a list of Items.
 * <p/>
 */
public class FilterMultiSelectFragment extends Fragment {

    private static final String ARG_OPTION_ID = "optionId";
    private static final String ARG_OPTION_CODE = "optionCode";
    private static final String ARG_OPTION_NAME = "optionName";
    private static final String ARG_CATEGORY_NAME = "categoryName";
    private static final String ARG_SELECTED_OPTION_VALUES = "selectedOptionValues";
    private FilterMultiSelectViewAdapter adapter;
    /**
     * Rebuilt in each onCreateView and cleared in onDestroyView, so it lives only as long as the
     * view.
     */
    private ArrayList<FilterAttributeValue> attributeArrayList;
    private long optId;
    private String optionCode;
    private String optionName;
    private String categoryName;
    /**
     * Value ids allowed for this option. When this is null, the Realm branch returns without
     * adding any rows.
     */
    private ArrayList<Long> optionIds;
    private String categoryId;
    private ArrayList<FilterOptionValue> selectedOptionValues;
    private FilterOptionValueListener mListener;
    private Activity mActivity;

    public ArrayList<Long> getOptionIds() {
        return optionIds;
    }

    public void setOptionIds(ArrayList<Long> optionIds) {
        this.optionIds = optionIds;
    }

    public String getCategoryId() {
        return categoryId;
    }

    public void setCategoryId(String categoryId) {
        this.categoryId = categoryId;
    }

    /**
     * Mandatory empty constructor for the fragment manager to instantiate the
     * fragment (e.g. upon screen orientation changes).
     */
    public FilterMultiSelectFragment() {
    }

    /**
     * Stores the option's identity, its names and the values already chosen as arguments.
     */
    @SuppressWarnings("unused")
    public static FilterMultiSelectFragment newInstance(String categoryName, String optionName, long optId, String optionCode, ArrayList<FilterOptionValue> values) {
        FilterMultiSelectFragment fragment = new FilterMultiSelectFragment();
        Bundle args = new Bundle();
        args.putLong(ARG_OPTION_ID, optId);
        args.putString(ARG_OPTION_CODE, optionCode);
        args.putString(ARG_OPTION_NAME, optionName);
        args.putString(ARG_CATEGORY_NAME, categoryName);
        args.putParcelableArrayList(ARG_SELECTED_OPTION_VALUES, values);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            optId = getArguments().getLong(ARG_OPTION_ID);
            optionCode = getArguments().getString(ARG_OPTION_CODE);
            optionName = getArguments().getString(ARG_OPTION_NAME);
            categoryName = getArguments().getString(ARG_CATEGORY_NAME);
            selectedOptionValues = getArguments().getParcelableArrayList(ARG_SELECTED_OPTION_VALUES);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_filter_multi_select_item_list, container, false);
        // A fresh list and adapter are made each time the view is created. The rows are added
        // later, from a posted task or the Realm listener, after the adapter has been attached
        // below.
        attributeArrayList = new ArrayList<>();
        adapter = new FilterMultiSelectViewAdapter(attributeArrayList, mListener, optionCode);
        getAttributeValues();
        // Set the adapter
        if (view instanceof RecyclerView) {
            Context context = view.getContext();
            RecyclerView recyclerView = (RecyclerView) view;
            recyclerView.addItemDecoration(new DividerItemDecoration(context, DividerItemDecoration.VERTICAL));
            recyclerView.setAdapter(adapter);
        }
        return view;
    }

    /**
     * Appends one value for each manufacturer the activity holds, turning any HTML in the name
     * into plain text.
     */
    private void addManufacturers() {
        ArrayList<Manufacturer> manufacturers = ((FilterActivity) mActivity).getManufacturers();
        for (Manufacturer manufacturer : manufacturers) {
            FilterAttributeValue filterAttributeValue = new FilterAttributeValue();
            filterAttributeValue.setLabel(Html.fromHtml(manufacturer.getName()).toString());
            filterAttributeValue.setCode(manufacturer.getCode());
            filterAttributeValue.setSelected(isSelected(manufacturer.getCode()));
            attributeArrayList.add(filterAttributeValue);
            adapter.notifyItemInserted(attributeArrayList.size() - 1);
        }
    }

    private void addStores() {
        ArrayList<Store> stores = ((FilterActivity) mActivity).getStores();
        for (Store store : stores) {
            FilterAttributeValue filterAttributeValue = new FilterAttributeValue();
            filterAttributeValue.setLabel(Html.fromHtml(store.getName()).toString());
            filterAttributeValue.setCode(store.getCode());
            filterAttributeValue.setSelected(isSelected(store.getCode()));
            attributeArrayList.add(filterAttributeValue);
            adapter.notifyItemInserted(attributeArrayList.size() - 1);
        }
    }

    private void getAttributeValues() {
        // Codes are compared ignoring case. Manufacturer and store values are added by a task
        // posted to a Handler on this thread, so they run after onCreateView has returned and the
        // adapter is attached.
        if (optionCode.equalsIgnoreCase("manufacturer")) {
            new Handler().post(this::addManufacturers);
        } else if (optionCode.equalsIgnoreCase("store")) {
            new Handler().post(this::addStores);
        } else {
            try {
                Realm realm = Realm.getDefaultInstance();
                try {
                    // Without optionIds no query is made and the list stays empty; the finally
                    // block still closes the Realm.
                    if (optionIds == null) return;
                    realm.where(OptionValue.class).equalTo("optIds.optId", optId)
                            .in("id", optionIds.toArray(new Long[0]))
                            .findAllAsync()
                            .addChangeListener(result -> {
                                // The listener removes itself on its first delivery, so each value
                                // is added only once even if the data changes later.
                                result.removeAllChangeListeners();
                                for (OptionValue opt : result) {
                                    FilterAttributeValue filterAttributeValue = new FilterAttributeValue();
                                    filterAttributeValue.setLabel(Html.fromHtml(opt.getLocaleName()).toString());
                                    filterAttributeValue.setCode(opt.getCode());
                                    filterAttributeValue.setSelected(isSelected(opt.getCode()));
                                    attributeArrayList.add(filterAttributeValue);
                                    adapter.notifyItemInserted(attributeArrayList.size() - 1);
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
        }
    }

    /**
     * Returns true when any passed value has this code, ignoring case, and false when no values
     * were passed.
     */
    private boolean isSelected(String code) {
        if (selectedOptionValues != null) {
            for (FilterOptionValue item : selectedOptionValues) {
                if (item.getCode().equalsIgnoreCase(code)) return true;
            }
        }
        return false;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        ((FilterActivity) mActivity).setTitles(optionName, categoryName);
        // When the fragment is recreated, the saved ids replace the contents of the existing
        // optionIds list; if the array is missing, the list is left empty.
        if (savedInstanceState != null) {
            long[] ids = savedInstanceState.getLongArray("optionIds");
            optionIds.clear();
            if (ids != null) {
                for (long optionId : ids) {
                    optionIds.add(optionId);
                }
            }
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // Bundle stores a primitive long array, so the boxed ids are copied into one under the key
        // that onActivityCreated reads back.
        long[] ids = new long[optionIds.size()];
        for (int i = 0; i < optionIds.size(); i++) {
            ids[i] = optionIds.get(i);
        }
        outState.putLongArray("optionIds", ids);
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mActivity = (Activity) context;
        // The listener from the host activity is handed to the adapter in onCreateView.
        mListener = (FilterOptionValueListener) context;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        mListener = null;
        mActivity = null;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The list and the adapter are dropped along with the view, and onCreateView builds new
        // ones.
        attributeArrayList.clear();
        attributeArrayList = null;
        adapter = null;
    }
}
