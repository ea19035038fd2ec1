/*
 * Holds one chosen filter value as a Parcelable. writeToParcel and the Parcel constructor both use
 * the order code, label, from, to. Reading the strings in any other order would swap them without
 * raising an error.
 */
package com.tm.giperTm.filter;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A chosen value of a filter: its code and label, or for a range the from and to bounds.
 */
public class FilterOptionValue implements Parcelable {
    private String code;
    private String label;
    /**
     * Fields a value does not use stay null; writeString and readString carry null through the
     * parcel unchanged.
     */
    private String from;
    private String to;

    public FilterOptionValue() {
    }

    /**
     * The read order must match the write order in writeToParcel, field for field.
     */
    protected FilterOptionValue(Parcel in) {
        code = in.readString();
        label = in.readString();
        from = in.readString();
        to = in.readString();
    }

    public static final Creator<FilterOptionValue> CREATOR = new Creator<FilterOptionValue>() {
        @Override
        public FilterOptionValue createFromParcel(Parcel in) {
            return new FilterOptionValue(in);
        }

        @Override
        public FilterOptionValue[] newArray(int size) {
            return new FilterOptionValue[size];
        }
    };

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public String getFrom() {
        return from;
    }

    public void setFrom(String from) {
        this.from = from;
    }

    public String getTo() {
        return to;
    }

    public void setTo(String to) {
        this.to = to;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(code);
        dest.writeString(label);
        dest.writeString(from);
        dest.writeString(to);
    }
}
