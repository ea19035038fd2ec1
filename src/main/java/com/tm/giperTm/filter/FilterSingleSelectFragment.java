/*
 * Shows the values of one filter option as a single-choice list and marks the values already
 * chosen. For the option code "sorting" it builds four fixed entries from string resources. For
 * any other code it asks Realm asynchronously for the OptionValue records linked to the option id,
 * and adds one row per record when the results arrive. The row list is created in onCreateView and
 * shared by reference with FilterSingleSelectViewAdapter, so each append is followed by
 * notifyItemInserted. The host must be a FilterActivity that implements FilterOptionValueListener;
 * it receives selections through the adapter and supplies the titles.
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
import com.tm.giperTm.realmModels.OptionValue;

import io.realm.Realm;
import io.realm.RealmResults;

import java.util.ArrayList;

public class FilterSingleSelectFragment extends Fragment {
    /**
     * Matched against optIds.optId in the Realm query; it plays no part in the sorting list.
     */
    private long optId;
    private ArrayList<FilterAttributeValue> attributeArrayList;
    private String optionCode;
    /**
     * Values already chosen for this option. Only their codes are compared, case-insensitively, in
     * isSelected. May be null.
     */
    private ArrayList<FilterOptionValue> selectedOptionValues;
    private FilterSingleSelectViewAdapter adapter;
    private Activity mActivity;
    private FilterOptionValueListener mListener;
    private String optionName, categoryName;

    public FilterSingleSelectFragment() {
    }

    public static FilterSingleSelectFragment newInstance(String categoryName, String optionName, long optionId, String optionCode, ArrayList<FilterOptionValue> optionValues) {
        FilterSingleSelectFragment fragment = new FilterSingleSelectFragment();
        Bundle args = new Bundle();
        args.putLong("optionId", optionId);
        args.putString("optionCode", optionCode);
        args.putString("optionName", optionName);
        args.putString("categoryName", categoryName);
        args.putParcelableArrayList("selectedOptionValues", optionValues);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            optId = getArguments().getLong("optionId");
            optionCode = getArguments().getString("optionCode");
            selectedOptionValues = getArguments().getParcelableArrayList("selectedOptionValues");
            optionName = getArguments().getString("optionName");
            categoryName = getArguments().getString("categoryName");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_filter_single_select_item_list, container, false);
        // A fresh list is made each time the view is created, so rows from an earlier view are not
        // carried over.
        attributeArrayList = new ArrayList<>();
        // mListener has already been set by onAttach, which runs before onCreateView.
        adapter = new FilterSingleSelectViewAdapter(attributeArrayList, mListener, optionCode);
        // Loading starts before the adapter is attached; in both branches the rows arrive later
        // through notifyItemInserted.
        getAttributeValues();

        // Set the adapter
        if (view instanceof RecyclerView) {
            // The list is shown only when the layout root is itself the RecyclerView; otherwise
            // rows are collected but never displayed.
            Context context = view.getContext();
            RecyclerView recyclerView = (RecyclerView) view;
            recyclerView.addItemDecoration(new DividerItemDecoration(context, DividerItemDecoration.VERTICAL));
            recyclerView.setAdapter(adapter);
        }
        return view;
    }

    /**
     * Builds entries in the order popular, date, cheap, expensive. Each code is checked against
     * the earlier selections, so a prior choice of "cheap" comes back selected.
     */
    private void addSortingFields() {
        FilterAttributeValue filterAttributeValuePopular = new FilterAttributeValue();
        filterAttributeValuePopular.setLabel(getString(R.string.popularLabelSorting));
        filterAttributeValuePopular.setCode("popular");
        filterAttributeValuePopular.setSelected(isSelected(filterAttributeValuePopular.getCode()));

        FilterAttributeValue filterAttributeValueNew = new FilterAttributeValue();
        filterAttributeValueNew.setLabel(getString(R.string.newestLabelSorting));
        filterAttributeValueNew.setCode("date");
        filterAttributeValueNew.setSelected(isSelected(filterAttributeValueNew.getCode()));

        FilterAttributeValue filterAttributeValueCheap = new FilterAttributeValue();
        filterAttributeValueCheap.setLabel(getString(R.string.cheapestLabelSorting));
        filterAttributeValueCheap.setCode("cheap");
        filterAttributeValueCheap.setSelected(isSelected(filterAttributeValueCheap.getCode()));

        FilterAttributeValue filterAttributeValueExpensive = new FilterAttributeValue();
        filterAttributeValueExpensive.setLabel(getString(R.string.expensiveLabelSorting));
        filterAttributeValueExpensive.setCode("expensive");
        filterAttributeValueExpensive.setSelected(isSelected(filterAttributeValueExpensive.getCode()));

        // Each add is notified with its own index; on an empty list the four entries get 0, 1, 2
        // and 3.
        attributeArrayList.add(filterAttributeValuePopular);
        adapter.notifyItemInserted(attributeArrayList.size() - 1);
        attributeArrayList.add(filterAttributeValueNew);
        adapter.notifyItemInserted(attributeArrayList.size() - 1);
        attributeArrayList.add(filterAttributeValueCheap);
        adapter.notifyItemInserted(attributeArrayList.size() - 1);
        attributeArrayList.add(filterAttributeValueExpensive);
        adapter.notifyItemInserted(attributeArrayList.size() - 1);
    }

    private void getAttributeValues() {
        if (optionCode.equalsIgnoreCase("sorting")) {
            // Posted to run after the current main-thread work, so the rows are added after
            // onCreateView has returned.
            new Handler().post(this::addSortingFields);
        } else {
            try (Realm realm = Realm.getDefaultInstance()) {
                // Matches OptionValue records whose optIds list holds an entry with this option
                // id.
                RealmResults<OptionValue> optVals = realm.where(OptionValue.class)
                        .equalTo("optIds.optId", optId)
                        .findAllAsync();
                optVals.addChangeListener(optionValues -> {
                    // The listener removes itself on its first delivery, so rows are added once
                    // and later database changes do not add them again.
                    optionValues.removeAllChangeListeners();
                    for (OptionValue optionValue : optionValues) {
                        FilterAttributeValue filterAttributeValue = new FilterAttributeValue();
                        // Names may contain HTML, which is turned into plain text; for example
                        // "A&amp;B" becomes "A&B".
                        filterAttributeValue.setLabel(Html.fromHtml(optionValue.getLocaleName()).toString());
                        filterAttributeValue.setCode(optionValue.getCode());
                        filterAttributeValue.setSelected(isSelected(optionValue.getCode()));
                        attributeArrayList.add(filterAttributeValue);
                        adapter.notifyItemInserted(attributeArrayList.size() - 1);
                    }
                });

            } catch (Exception ex) {
                // Failures while opening Realm or building the query are only logged, and the list
                // stays empty.
                ex.printStackTrace();
            }
        }
    }

    /**
     * Returns true when any earlier selection's code matches case-insensitively, so "Cheap"
     * matches "cheap". Returns false when there are no earlier selections.
     */
    private boolean isSelected(String code) {
        if (selectedOptionValues != null) {
            for (FilterOptionValue optionValue : selectedOptionValues) {
                if (optionValue.getCode().equalsIgnoreCase(code))
                    return true;
            }
        }
        return false;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        // Titles are set only after the activity exists; mActivity comes from onAttach.
        super.onActivityCreated(savedInstanceState);
        ((FilterActivity) mActivity).setTitles(optionName, categoryName);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Both casts require the host to be an Activity that implements FilterOptionValueListener;
        // otherwise attaching throws ClassCastException.
        mActivity = (Activity) context;
        mListener = (FilterOptionValueListener) context;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Cleared on detach, but the adapter keeps its own reference to the listener it was given
        // at creation.
        mListener = null;
        mActivity = null;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

    }
}
