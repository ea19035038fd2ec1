/*
 * Holds one language's texts and can travel in an Intent or Bundle as a Parcelable. The Parcel
 * constructor reads the five strings in the same order that writeToParcel writes them: lang, name,
 * description, title, address. Changing the order on one side without the other shifts every later
 * field into the wrong place.
 */
package com.tm.giperTm.realmModels;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import io.realm.RealmObject;

/**
 * A text in one language. Filled from JSON by Gson inside products, brands and stores, and by
 * Realm inside categories and options, so the field names are the JSON keys.
 */
public class Description extends RealmObject implements Parcelable {
    @SerializedName("lang")
    private String lang;
    @SerializedName("name")
    private String name;
    @SerializedName("description")
    private String description;
    @SerializedName("title")
    private String title;
    @SerializedName("address")
    private String address;

    /**
     * Realm needs a public no-argument constructor to build managed objects.
     */
    public Description() {
    }

    protected Description(Parcel in) {
        lang = in.readString();
        name = in.readString();
        description = in.readString();
        title = in.readString();
        address = in.readString();
    }

    /**
     * Android looks up this static CREATOR field to rebuild Description objects and arrays from a
     * Parcel.
     */
    public static final Creator<Description> CREATOR = new Creator<Description>() {
        @Override
        public Description createFromParcel(Parcel in) {
            return new Description(in);
        }

        @Override
        public Description[] newArray(int size) {
            return new Description[size];
        }
    };

    public String getLang() {
        return lang;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getDescription() {
        return description;
    }

    public String getTitle() {
        return title;
    }

    public String getAddress() {
        return address;
    }

    @Override
    public int describeContents() {
        // 0 means the parcelled content holds no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(lang);
        dest.writeString(name);
        dest.writeString(description);
        dest.writeString(title);
        dest.writeString(address);
    }
}
