package com.tm.giperTm.models;

import com.google.gson.annotations.SerializedName;

/**
 * A product promotion filled from JSON by Gson: "1 + 1" with product1 and product2, or "2 + 1"
 * when product3 is present, at the bundle's price and special price.
 */
public class Promo {
    @SerializedName("id")
    private String id;
    @SerializedName("typeText")
    private String typeText;
    @SerializedName("price")
    private String price;
    @SerializedName("specialPrice")
    private String specialPrice;
    @SerializedName("discountPercent")
    private String discountPercent;
    @SerializedName("product1")
    private Product product1;
    @SerializedName("product2")
    private Product product2;
    @SerializedName("product3")
    private Product product3;

    public String getId() {
        return id;
    }

    public String getTypeText() {
        return typeText;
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

    public Product getProduct1() {
        return product1;
    }

    public Product getProduct2() {
        return product2;
    }

    public Product getProduct3() {
        return product3;
    }
}
