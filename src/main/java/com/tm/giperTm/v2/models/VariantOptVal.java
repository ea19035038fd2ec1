/*
 * One value of a variant option as mapped from JSON: its value, text, image, product id, color
 * flag and selection state. It implements Parcelable with a fixed field order, so writeToParcel
 * and the Parcel constructor must be changed together. A static helper tints a
 * FloatingActionButton with a color string and can draw a check icon on it.
 */
package com.tm.giperTm.v2.models;

import android.content.res.ColorStateList;
import android.graphics.Color;
import android.os.Parcel;
import android.os.Parcelable;

import androidx.core.content.ContextCompat;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.gson.annotations.SerializedName;
import com.tm.giperTm.R;
import com.tm.giperTm.utils.Utils;

public class VariantOptVal implements Parcelable {

    @SerializedName("hasColor")
    private boolean hasColor;
    @SerializedName("value")
    private String value;
    @SerializedName("text")
    private String text;
    @SerializedName("img")
    private String img;
    @SerializedName("selected")
    private boolean selected;
    @SerializedName("productId")
    private String productId;

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public String getProductId() {
        return productId;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public boolean isHasColor() {
        return hasColor;
    }

    public void setHasColor(boolean hasColor) {
        this.hasColor = hasColor;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order is value, text, productId, img, hasColor, selected. This differs from
        // the order the fields are declared in, so the constructor below must keep the same order.
        dest.writeString(this.value);
        dest.writeString(this.text);
        dest.writeString(this.productId);
        dest.writeString(this.img);
        dest.writeInt(this.hasColor ? 1 : 0);
        dest.writeInt(this.selected ? 1 : 0);
    }

    public VariantOptVal(Parcel in) {
        this.value = in.readString();
        this.text = in.readString();
        this.productId = in.readString();
        this.img = in.readString();
        // Booleans are stored as 1 or 0, and any value other than 1 reads back as false.
        this.hasColor = in.readInt() == 1;
        this.selected = in.readInt() == 1;
    }

    public static final Creator<VariantOptVal> CREATOR = new Creator<VariantOptVal>() {
        @Override
        public VariantOptVal createFromParcel(Parcel source) {
            return new VariantOptVal(source);
        }

        @Override
        public VariantOptVal[] newArray(int size) {
            return new VariantOptVal[size];
        }
    };

    /**
     * For example, "#f0a" becomes "#ff00aa" before it is parsed. If parsing fails, for instance
     * because the color is null or badly formed, the exception is caught and printed, and the
     * button keeps its old tint and icon.
     */
    public static void setVariantOptValColor(FloatingActionButton fab, String color, boolean hasImage) {
        Utils.log("color is: " + color);
        try {
            String newColor;
            // Expand short "#RGB" form to "#RRGGBB"
            if (color.length() == 4 && color.startsWith("#")) {
                newColor = "#" + color.substring(1, 2) + color.substring(1, 2);
                newColor += color.substring(2, 3) + color.substring(2, 3);
                newColor += color.substring(3, 4) + color.substring(3, 4);
                Utils.log("newColor is: " + newColor);
                fab.setBackgroundTintList(ColorStateList.valueOf(Color.parseColor(newColor)));
            } else
                fab.setBackgroundTintList(ColorStateList.valueOf(Color.parseColor(color)));

            // The icon is only reached after the tint has been applied, because a parse failure
            // jumps to the catch block first.
            if (hasImage) {
                fab.setImageDrawable(ContextCompat.getDrawable(fab.getContext(), R.drawable.ic_done));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
