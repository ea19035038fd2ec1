/*
 * Holds a store as a Parcelable, read from JSON by Gson. writeToParcel and the Parcel constructor
 * both use the order id, code, name, shippingDescription. A new field must be added to both at the
 * same point, or later strings are read into the wrong fields.
 */
package com.tm.giperTm.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * A store as it appears in product lists, carts and orders, filled from JSON by Gson.
 */
public class Store implements Parcelable {
    @SerializedName("id")
    private String id;
    @SerializedName("code")
    private String code;
    @SerializedName("name")
    private String name;
    /**
     * Null for a store without shipping text; a null is written and read back as null.
     */
    @SerializedName("shippingDescription")
    private String shippingDescription;

    protected Store(Parcel in) {
        id = in.readString();
        code = in.readString();
        name = in.readString();
        shippingDescription = in.readString();
    }

    public static final Creator<Store> CREATOR = new Creator<Store>() {
        @Override
        public Store createFromParcel(Parcel in) {
            return new Store(in);
        }

        @Override
        public Store[] newArray(int size) {
            return new Store[size];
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

    public String getShippingDescription() {
        return shippingDescription;
    }

    @Override
    public int describeContents() {
        // Returns 0 because no file descriptors are written to the parcel.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(code);
        dest.writeString(name);
        dest.writeString(shippingDescription);
    }
}
