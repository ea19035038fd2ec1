package com.tm.giperTm.models;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/**
 * The lines of a child order bought together: type "STANDARD" for plain lines, another type for
 * a promotion bundle bought promoCount times for promoTotal.
 */
public class OrderProductGroup {
    @SerializedName("type")
    private String type;
    @SerializedName("typeText")
    private String typeText;
    @SerializedName("promoCount")
    private int promoCount;
    @SerializedName("promoTotal")
    private String promoTotal;
    @SerializedName("orderProducts")
    private ArrayList<OrderProduct> orderProducts;

    public String getType() {
        return type;
    }

    public String getTypeText() {
        return typeText;
    }

    public int getPromoCount() {
        return promoCount;
    }

    public String getPromoTotal() {
        return promoTotal;
    }

    public ArrayList<OrderProduct> getOrderProducts() {
        return orderProducts;
    }
}
