/*
 * Holds a manufacturer's three Strings as a Parcelable, read from JSON by Gson and passed between
 * components. writeToParcel and the Parcel constructor both use the order id, code, name, so the
 * two must change together.
 */
package com.tm.giperTm.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * A product's manufacturer, filled from JSON by Gson.
 */
public class Manufacturer implements Parcelable {
    @SerializedName("id")
    private String id;
    @SerializedName("code")
    private String code;
    @SerializedName("name")
    private String name;

    /**
     * Protected, so code outside the package and subclasses gets instances through CREATOR
     * instead.
     */
    protected Manufacturer(Parcel in) {
        id = in.readString();
        code = in.readString();
        name = in.readString();
    }

    public static final Creator<Manufacturer> CREATOR = new Creator<Manufacturer>() {
        @Override
        public Manufacturer createFromParcel(Parcel in) {
            return new Manufacturer(in);
        }

        @Override
        public Manufacturer[] newArray(int size) {
            return new Manufacturer[size];
        }
    };

    public String getId() {
        return id;
    }

    public String getCode() {
        return code;
    }

    public String getName() {
        return name;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(code);
        dest.writeString(name);
    }
}
