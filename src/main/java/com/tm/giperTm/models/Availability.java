/*
 * Holds one store's offer for a product, as Gson reads it from the keys named in SerializedName.
 * Only active has a setter, so the cart state can change locally while every other field stays as
 * received. The two static BindingAdapters let layouts set the priceStyle and quantity attributes
 * on a TextView.
 */
package com.tm.giperTm.models;

import android.graphics.Paint;
import android.widget.TextView;

import androidx.databinding.BindingAdapter;

import com.google.gson.annotations.SerializedName;
import com.tm.giperTm.realmModels.Description;

/**
 * A product offered by one store at its price, filled from JSON by Gson; active means it is
 * already in the cart.
 */
public class Availability {
    @SerializedName("id")
    private String id;
    @SerializedName("active")
    private boolean active;
    @SerializedName("shippable")
    private boolean shippable;
    @SerializedName("price")
    private String price;
    @SerializedName("specialPrice")
    private String specialPrice;
    @SerializedName("discountPercent")
    private String discountPercent;
    @SerializedName("store")
    private Store store;
    @SerializedName("description")
    private Description description;

    public String getId() {
        return id;
    }

    public boolean isActive() {
        return active;
    }

    public void setActive(boolean active) {
        this.active = active;
    }

    public boolean isShippable() {
        return shippable;
    }

    public String getPrice() {
        return price;
    }

    public String getSpecialPrice() {
        return specialPrice;
    }

    public String getDiscountPercent() {
        return discountPercent;
    }

    public Store getStore() {
        return store;
    }

    public Description getDescription() {
        return description;
    }

    /**
     * Strikes the regular price through when there is a special price, and clears the strike
     * otherwise.
     */
    @BindingAdapter({"priceStyle"})
    public static void setPriceStyle(TextView priceView, String specialPrice) {
        // Any non-null special price counts. The flag is ORed in or masked out, so the view's
        // other paint flags are kept.
        if (specialPrice != null) {
            priceView.setPaintFlags(priceView.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        } else {
            // The strike is also cleared, so a view bound again without a special price does not
            // keep the strike from an earlier binding.
            priceView.setPaintFlags(priceView.getPaintFlags() & ~Paint.STRIKE_THRU_TEXT_FLAG);
        }
    }

    @BindingAdapter({"quantity"})
    public static void setQuantity(TextView countView, int quantity) {
        // Converted to text first, because setText with an int would treat the number as a string
        // resource id.
        countView.setText(String.valueOf(quantity));
    }
}
