/*
 * Holds one shopping-cart line as Gson reads it from JSON: the product, ordered quantity,
 * available count and type, availability, and a correction flag. Unit and subtotal prices are kept
 * as preformatted strings. getPriceQuantity builds a quantity-times-price label, and a
 * data-binding adapter dims the row view of an unavailable item.
 */
package com.tm.giperTm.models;

import android.view.View;

import androidx.databinding.BindingAdapter;

import com.google.gson.annotations.SerializedName;

public class CartItem {

    @SerializedName("id")
    private String id;
    @SerializedName("quantity")
    private int quantity;
    @SerializedName("product")
    private Product product;
    @SerializedName("availableCount")
    private int availableCount;
    @SerializedName("availability")
    private Availability availability;
    @SerializedName("itemPrice")
    private String itemPrice;
    @SerializedName("subTotal")
    private String subTotal;
    @SerializedName("correction")
    private boolean correction;
    @SerializedName("availableType")
    private String availableType;

    public String getSubTotal() {
        return subTotal;
    }

    public void setSubTotal(String subTotal) {
        this.subTotal = subTotal;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public int getQuantity() {
        return quantity;
    }

    public void setQuantity(int quantity) {
        this.quantity = quantity;
    }

    public Product getProduct() {
        return product;
    }

    public void setProduct(Product product) {
        this.product = product;
    }

    public Availability getAvailability() {
        return availability;
    }

    public void setAvailability(Availability availability) {
        this.availability = availability;
    }

    public String getItemPrice() {
        return itemPrice;
    }

    public void setItemPrice(String itemPrice) {
        this.itemPrice = itemPrice;
    }

    /**
     * Returns "" unless more than one unit is ordered, so a single item shows no multiplier. For
     * example, quantity 3 with itemPrice "12.50" gives "3 x 12.50", while quantity 1 or 0 gives
     * "". The price string is used as it is.
     */
    public String getPriceQuantity() {
        String strPriceQuantity = "";
        if (quantity > 1) {
            strPriceQuantity = quantity + " x " + itemPrice;
        }
        return strPriceQuantity;
    }

    public boolean isCorrection() {
        return correction;
    }

    public void setCorrection(boolean correction) {
        this.correction = correction;
    }

    public String getAvailableType() {
        return availableType;
    }

    public void setAvailableType(String availableType) {
        this.availableType = availableType;
    }

    /**
     * Bound to itemAvailability; sets alpha 0.6 for an unavailable item and 1 otherwise, which
     * also resets a recycled view that was dimmed before. A null view is ignored.
     */
    @BindingAdapter({"itemAvailability"})
    public static void loadAvailabilityStatus(View view, boolean isUnavailable) {
        if (view == null) {
            return;
        }
        if (isUnavailable) {
            view.setAlpha(0.6f);
        } else {
            view.setAlpha(1);
        }
    }

    public int getAvailableCount() {
        return availableCount;
    }

    public void setAvailableCount(int availableCount) {
        this.availableCount = availableCount;
    }
}
