/*
 * Holds a group of attributes as a Parcelable. The Parcel constructor reads name and then attrs,
 * in the same order writeToParcel writes them, and rebuilds each attribute with Attribute.CREATOR.
 * There is no public constructor, so instances come from Gson or from a Parcel.
 */
package com.tm.giperTm.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/**
 * A named group of a product's attributes, filled from JSON by Gson.
 */
public class Group implements Parcelable {
    @SerializedName("name")
    private String name;
    @SerializedName("attrs")
    private ArrayList<Attribute> attrs;

    protected Group(Parcel in) {
        name = in.readString();
        attrs = in.createTypedArrayList(Attribute.CREATOR);
    }

    public static final Creator<Group> CREATOR = new Creator<Group>() {
        @Override
        public Group createFromParcel(Parcel in) {
            return new Group(in);
        }

        @Override
        public Group[] newArray(int size) {
            return new Group[size];
        }
    };

    public String getName() {
        return name;
    }

    public ArrayList<Attribute> getAttrs() {
        // Returns the list itself, which is null when the JSON had no attrs.
        return attrs;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(name);
        dest.writeTypedList(attrs);
    }
}
