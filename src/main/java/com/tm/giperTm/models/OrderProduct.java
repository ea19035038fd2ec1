/*
 * A read-only Gson bean for one ordered line: the product, its count and its per-item price as a
 * display String. quantity reads 0 when the JSON omits it.
 */
package com.tm.giperTm.models;

import com.google.gson.annotations.SerializedName;

/**
 * One product line of an ordered group.
 */
public class OrderProduct {
    @SerializedName("product")
    private Product product;
    @SerializedName("quantity")
    private int quantity;
    @SerializedName("itemPrice")
    private String itemPrice;

    public Product getProduct() {
        return product;
    }

    public int getQuantity() {
        return quantity;
    }

    public String getItemPrice() {
        return itemPrice;
    }
}
