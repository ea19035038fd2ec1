/*
 * Models one group of cart line items as Gson reads it: availability, promotion and type data plus
 * the items themselves. MerchantItem keeps a list of these for each store. getPriceQuantity is the
 * only method that derives a value, building display text from the promotion count and total. The
 * other methods read or write fields.
 */
package com.tm.giperTm.models;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class GroupedLineItem {


    @SerializedName("availableType")
    private String availableType;
    @SerializedName("typeText")
    private String typeText;
    @SerializedName("promoTotal")
    private String promoTotal;
    @SerializedName("promoCount")
    private int promoCount;
    @SerializedName("productPromotionId")
    private String productPromotionId;
    @SerializedName("type")
    private String type;
    /**
     * Starts as an empty list, so it is non-null when the JSON has no lineItems key.
     */
    @SerializedName("lineItems")
    private ArrayList<CartItem> cartItems = new ArrayList<>();
    @SerializedName("correction")
    private boolean correction;
    @SerializedName("availableCount")
    private int availableCount;


    public String getAvailableType() {
        return availableType;
    }

    public void setAvailableType(String availableType) {
        this.availableType = availableType;
    }

    public boolean isCorrection() {
        return correction;
    }

    public void setCorrection(boolean correction) {
        this.correction = correction;
    }

    public String getTypeText() {
        return typeText;
    }

    public void setTypeText(String typeText) {
        this.typeText = typeText;
    }

    public String getProductPromotionId() {
        return productPromotionId;
    }

    public void setProductPromotionId(String productPromotionId) {
        this.productPromotionId = productPromotionId;
    }

    public String getPromoTotal() {
        return promoTotal;
    }

    public void setPromoTotal(String promoTotal) {
        this.promoTotal = promoTotal;
    }

    public int getPromoCount() {
        return promoCount;
    }

    public void setPromoCount(int promoCount) {
        this.promoCount = promoCount;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public ArrayList<CartItem> getCartItems() {
        return cartItems;
    }

    public void setCartItems(ArrayList<CartItem> cartItems) {
        this.cartItems = cartItems;
    }

    /**
     * Text is built only for more than one promoted unit. promoCount 3 with promoTotal "2.50"
     * gives "3 x 2.50", while a count of 1, 0 or below gives an empty string.
     */
    public String getPriceQuantity() {
        return (promoCount > 1 ? promoCount + " x " + promoTotal: "");
    }

    public int getAvailableCount() {
        return availableCount;
    }

    public void setAvailableCount(int availableCount) {
        this.availableCount = availableCount;
    }
}
