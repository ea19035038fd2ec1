/*
 * Holds a pair of image URLs as a Parcelable, read by Gson and passed between components. The
 * Parcel constructor reads imageUrl and then externalUrl, in the order writeToParcel writes them.
 */
package com.tm.giperTm.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * A product's main image; externalUrl is the fallback when imageUrl fails to load.
 */
public class Image implements Parcelable {
    @SerializedName("imageUrl")
    private String imageUrl;
    /**
     * Either URL is null when the JSON omits it; a null passes through the parcel unchanged.
     */
    @SerializedName("externalUrl")
    private String externalUrl;

    /**
     * The read order must match writeToParcel, or the two URLs swap.
     */
    protected Image(Parcel in) {
        imageUrl = in.readString();
        externalUrl = in.readString();
    }

    public static final Creator<Image> CREATOR = new Creator<Image>() {
        @Override
        public Image createFromParcel(Parcel in) {
            return new Image(in);
        }

        @Override
        public Image[] newArray(int size) {
            return new Image[size];
        }
    };

    public String getImageUrl() {
        return imageUrl;
    }

    public String getExternalUrl() {
        return externalUrl;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(imageUrl);
        dest.writeString(externalUrl);
    }
}
