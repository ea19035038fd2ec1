/*
 * One variant option mapped from JSON by Gson: its name, a color flag and its list of values. It
 * implements Parcelable so it can be passed in a Bundle or Intent. writeToParcel and the Parcel
 * constructor must handle the fields in the same order.
 */
package com.tm.giperTm.v2.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class VariantOpt implements Parcelable {

    @SerializedName("option")
    private String option;
    @SerializedName("hasColor")
    private boolean hasColor;
    @SerializedName("vals")
    private ArrayList<VariantOptVal> variantOptvals;

    public String getOption() {
        return option;
    }

    public void setOption(String option) {
        this.option = option;
    }

    public boolean isHasColor() {
        return hasColor;
    }

    public void setHasColor(boolean hasColor) {
        this.hasColor = hasColor;
    }

    public ArrayList<VariantOptVal> getVariantOptvals() {
        return variantOptvals;
    }

    public void setVariantOptvals(ArrayList<VariantOptVal> variantOptvals) {
        this.variantOptvals = variantOptvals;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.option);
        dest.writeInt(this.hasColor ? 1 : 0);
        // writeList writes each VariantOptVal through its own Parcelable methods.
        dest.writeList(this.variantOptvals);
    }

    public VariantOpt(Parcel in) {
        this.option = in.readString();
        this.hasColor = in.readInt() == 1;
        // The VariantOptVal class loader is needed for readArrayList to rebuild the values. The
        // order string, int, list must match writeToParcel.
        this.variantOptvals = in.readArrayList(VariantOptVal.class.getClassLoader());
    }

    /**
     * The Parcelable mechanism uses CREATOR to rebuild single objects and arrays from a Parcel.
     */
    public static final Creator<VariantOpt> CREATOR = new Creator<VariantOpt>() {
        @Override
        public VariantOpt createFromParcel(Parcel source) {
            return new VariantOpt(source);
        }

        @Override
        public VariantOpt[] newArray(int size) {
            return new VariantOpt[size];
        }
    };

}
