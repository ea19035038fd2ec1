/*
 * Carries a chosen filter as a Parcelable. writeToParcel writes code, type and then the value
 * list, and the Parcel constructor reads them back in that same order, so any new field must be
 * added to both at the same point.
 */
package com.tm.giperTm.filter;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

/**
 * A chosen filter: the option code, its type ("number" for a range) and the chosen values.
 */
public class FilterOption implements Parcelable {
    private String code;
    private String type;
    /**
     * Starts empty, so a new object never returns a null list; values are added through the list
     * that the getter returns.
     */
    private ArrayList<FilterOptionValue> filterOptionValues = new ArrayList<>();

    public FilterOption() {
    }

    protected FilterOption(Parcel in) {
        code = in.readString();
        type = in.readString();
        // Rebuilds each element with FilterOptionValue.CREATOR, matching the writeTypedList call
        // in writeToParcel.
        filterOptionValues = in.createTypedArrayList(FilterOptionValue.CREATOR);
    }

    public static final Creator<FilterOption> CREATOR = new Creator<FilterOption>() {
        @Override
        public FilterOption createFromParcel(Parcel in) {
            return new FilterOption(in);
        }

        @Override
        public FilterOption[] newArray(int size) {
            return new FilterOption[size];
        }
    };

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    /**
     * Returns the live list itself, so any change made through it changes this option.
     */
    public ArrayList<FilterOptionValue> getFilterOptionValues() {
        return filterOptionValues;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(code);
        dest.writeString(type);
        dest.writeTypedList(filterOptionValues);
    }
}
