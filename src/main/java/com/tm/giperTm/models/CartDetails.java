/*
 * Gson fills the cart from JSON by the SerializedName keys. The money fields are Strings that are
 * shown as they come and never parsed. Only total, subTotal, shipping, bal and discount have
 * setters, so only those figures can be replaced in place. The code, the shipping and payment
 * choices, the delivery and the merchant items stay as received.
 */
package com.tm.giperTm.models;

import com.google.gson.annotations.SerializedName;
import com.tm.giperTm.v2.models.PaymentType;

import java.util.ArrayList;

/**
 * The device's cart, filled from JSON by Gson: its code, its lines grouped by store, the prices as
 * display strings, and the shipping and payment choices.
 */
public class CartDetails {
    @SerializedName("code")
    private String code;
    @SerializedName("total")
    private String total;
    @SerializedName("subTotal")
    private String subTotal;
    @SerializedName("shipping")
    private String shipping;
    @SerializedName("bal")
    private String bal;
    @SerializedName("discount")
    private String discount;
    /**
     * The chosen type as a single String, kept separately from the shippingTypes list.
     */
    @SerializedName("shippingType")
    private String shippingType;
    @SerializedName("shippingTypes")
    private ArrayList<ShippingType> shippingTypes;
    /**
     * The chosen payment type as a single String, kept separately from the paymentTypes list.
     */
    @SerializedName("paymentType")
    private String paymentType;
    @SerializedName("paymentTypes")
    private ArrayList<PaymentType> paymentTypes;
    /**
     * Null when the JSON has no delivery object, because Gson leaves missing keys at their
     * default.
     */
    @SerializedName("delivery")
    private Delivery delivery;
    /**
     * Null, not empty, when the key is absent.
     */
    @SerializedName("merchantItems")
    private ArrayList<MerchantItem> merchantItems;

    public String getCode() {
        return code;
    }

    public String getTotal() {
        return total;
    }

    public void setTotal(String total) {
        this.total = total;
    }

    public String getSubTotal() {
        return subTotal;
    }

    public void setSubTotal(String subTotal) {
        this.subTotal = subTotal;
    }

    public String getShipping() {
        return shipping;
    }

    public void setShipping(String shipping) {
        this.shipping = shipping;
    }

    public String getBal() {
        return bal;
    }

    public void setBal(String bal) {
        this.bal = bal;
    }

    public String getDiscount() {
        return discount;
    }

    public void setDiscount(String discount) {
        this.discount = discount;
    }

    public String getShippingType() {
        return shippingType;
    }

    /**
     * This getter and the other list getters return the lists themselves, so a change made through
     * them alters this cart.
     */
    public ArrayList<ShippingType> getShippingTypes() {
        return shippingTypes;
    }

    public String getPaymentType() {
        return paymentType;
    }

    public ArrayList<PaymentType> getPaymentTypes() {
        return paymentTypes;
    }

    public Delivery getDelivery() {
        return delivery;
    }

    public ArrayList<MerchantItem> getMerchantItems() {
        return merchantItems;
    }
}
