/*
 * Holds a category code, its filter options and option ids, and moves them between Android
 * components as a Parcelable. writeToParcel and the Parcel constructor must keep the same field
 * order (code, typed option list, plain id list), because a Parcel is read back in sequence.
 * CREATOR is what Android uses to rebuild an instance.
 */
package com.tm.giperTm.filter;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public class FilterValues implements Parcelable {
    private String categoryCode;
    /**
     * Both lists start empty, so a new instance has no null lists; the setters may replace them
     * with any list.
     */
    private ArrayList<FilterOption> filterOptions = new ArrayList<>();
    private ArrayList<Long> optionIds = new ArrayList<>();

    public FilterValues() {
    }

    public FilterValues(Parcel in) {
        categoryCode = in.readString();
        filterOptions = in.createTypedArrayList(FilterOption.CREATOR);
        // Reads back the list that writeList wrote, using the Long class loader to resolve its
        // elements.
        optionIds = in.readArrayList(Long.class.getClassLoader());
    }

    /**
     * Returns the held list itself, so changes the caller makes to it change this object.
     */
    public ArrayList<Long> getOptionIds() {
        return optionIds;
    }

    public void setOptionIds(ArrayList<Long> optionIds) {
        this.optionIds = optionIds;
    }

    public ArrayList<FilterOption> getFilterOptions() {
        return filterOptions;
    }

    public void setFilterOptions(ArrayList<FilterOption> filterOptions) {
        this.filterOptions = filterOptions;
    }

    public String getCategoryCode() {
        return categoryCode;
    }

    public void setCategoryCode(String categoryCode) {
        this.categoryCode = categoryCode;
    }

    @Override
    public int describeContents() {
        // Zero, because no file descriptors are carried.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(categoryCode);
        dest.writeTypedList(filterOptions);
        dest.writeList(optionIds);
    }

    public static final Creator<FilterValues> CREATOR = new Creator<FilterValues>() {
        @Override
        public FilterValues createFromParcel(Parcel in) {
            return new FilterValues(in);
        }

        @Override
        public FilterValues[] newArray(int size) {
            return new FilterValues[size];
        }
    };
}
