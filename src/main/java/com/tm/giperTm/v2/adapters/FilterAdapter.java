/*
 * Feeds an ExpandableListView with one title row per FilterParentModel and one checkable row per
 * FilterChildModel, using Android's built-in list item layouts. A tap on a child flips the model's
 * selected flag and the visible check together, so the models hold the state when rows are
 * recycled. Ids are plain positions and hasStableIds returns false, so the list tracks rows only
 * by position.
 */
package com.tm.giperTm.v2.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.CheckedTextView;
import android.widget.TextView;

import com.tm.giperTm.v2.models.FilterChildModel;
import com.tm.giperTm.v2.models.FilterParentModel;

import java.util.ArrayList;

/**
 * Facet groups of the filter drawer (categories, stores, manufacturers) with a tick box per value.
 * A tick only marks the value; the list reads the marks when Apply is pressed.
 */
public class FilterAdapter extends BaseExpandableListAdapter {
    private ArrayList<FilterParentModel> items;
    private LayoutInflater layoutInflater;

    public FilterAdapter(ArrayList<FilterParentModel> items, Context context) {
        this.items = items;
        this.layoutInflater = LayoutInflater.from(context);
    }

    @Override
    public int getGroupCount() {
        // items must not be null.
        return items.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // Each group's child list must not be null either.
        return items.get(groupPosition).getChildModels().size();
    }

    @Override
    public FilterParentModel getGroup(int groupPosition) {
        return items.get(groupPosition);
    }

    @Override
    public FilterChildModel getChild(int groupPosition, int childPosition) {
        return items.get(groupPosition).getChildModels().get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        // Reuses convertView when one is given; the cast needs the root of
        // simple_expandable_list_item_1 to be a TextView.
        TextView view = (TextView) (convertView != null ? convertView
                : layoutInflater.inflate(android.R.layout.simple_expandable_list_item_1, parent, false));
        view.setText(getGroup(groupPosition).getName());
        return view;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        CheckedTextView view = (CheckedTextView) (convertView != null ? convertView
                : layoutInflater.inflate(android.R.layout.simple_list_item_multiple_choice, parent, false));
        FilterChildModel child = getChild(groupPosition, childPosition);
        view.setText(child.getName());
        // The check is reset from the model on every bind, so a recycled row never keeps another
        // value's tick.
        view.setChecked(child.isSelected());
        // Each bind sets a new listener that captures this row's child, so a recycled view toggles
        // the right model.
        view.setOnClickListener(v -> {
            child.setSelected(!child.isSelected());
            // Reads the flag back after flipping it, so the view and the model cannot disagree.
            view.setChecked(child.isSelected());
        });
        return view;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // true lets child rows take clicks.
        return true;
    }
}
