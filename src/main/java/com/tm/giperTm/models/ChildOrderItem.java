/*
 * Holds one sub-order as Gson reads it from JSON: its code, status and status text, whether it can
 * be cancelled, money amounts as preformatted strings, the store and its product groups. Static
 * data-binding adapters turn the status into background and text colours, dim cancelled or
 * refunded orders, and load the store image with Fresco.
 */
package com.tm.giperTm.models;

import android.net.Uri;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.databinding.BindingAdapter;

import com.facebook.drawee.view.SimpleDraweeView;
import com.google.gson.annotations.SerializedName;
import com.tm.giperTm.R;

import java.util.ArrayList;

public class ChildOrderItem {
    @SerializedName("id")
    private String id;
    @SerializedName("code")
    private String code;
    @SerializedName("status")
    private String status;
    @SerializedName("statusText")
    private String statusText;
    @SerializedName("isCancelable")
    private boolean cancelable;
    @SerializedName("total")
    private String total;
    @SerializedName("store")
    private Store store;
    @SerializedName("subTotal")
    private String subTotal;
    @SerializedName("discount")
    private String discount;
    /**
     * Starts as an empty list, so an object built in code has no groups rather than null; the same
     * holds when Gson creates it and the JSON lacks this key.
     */
    @SerializedName("orderProductGroups")
    private ArrayList<OrderProductGroup> orderProductGroups = new ArrayList<>();

    public ArrayList<OrderProductGroup> getOrderProductGroups() {
        return orderProductGroups;
    }

    public void setOrderProductGroups(ArrayList<OrderProductGroup> orderProductGroups) {
        this.orderProductGroups = orderProductGroups;
    }

    public String getSubTotal() {
        return subTotal;
    }

    public void setSubTotal(String subTotal) {
        this.subTotal = subTotal;
    }

    public String getDiscount() {
        return discount;
    }

    public void setDiscount(String discount) {
        this.discount = discount;
    }

    public Store getStore() {
        return store;
    }

    public void setStore(Store store) {
        this.store = store;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getStatusText() {
        return statusText;
    }

    public void setStatusText(String statusText) {
        this.statusText = statusText;
    }

    public boolean isCancelable() {
        return cancelable;
    }

    public void setCancelable(boolean cancelable) {
        this.cancelable = cancelable;
    }

    public String getTotal() {
        return total;
    }

    public void setTotal(String total) {
        this.total = total;
    }

    /**
     * Maps the status, ignoring case, to a background colour. ORDERED, PROCESSED and DELIVERED
     * each have their own colour, and REFUNDED and CANCELED share color_canceled. The checks are
     * separate ifs, but the values differ, so at most one background applies. Text is white only
     * for REFUNDED or CANCELED and black for any other status. An unknown status such as PENDING
     * gets black text and keeps its previous background.
     */
    @BindingAdapter({"orderStatusBg"})
    public static void loadStatusBackground(TextView tvStatus, String status) {
        if (status == null || tvStatus == null) {
            return;
        }
        if (status.equalsIgnoreCase("ORDERED")) {
            tvStatus.setBackgroundColor(ContextCompat.getColor(tvStatus.getContext(), R.color.color_ordered));
        }
        if (status.equalsIgnoreCase("PROCESSED")) {
            tvStatus.setBackgroundColor(ContextCompat.getColor(tvStatus.getContext(), R.color.color_processed));
        }
        if (status.equalsIgnoreCase("DELIVERED")) {
            tvStatus.setBackgroundColor(ContextCompat.getColor(tvStatus.getContext(), R.color.color_delivered));
        }
        if (status.equalsIgnoreCase("REFUNDED") || status.equalsIgnoreCase("CANCELED")) {
            tvStatus.setBackgroundColor(ContextCompat.getColor(tvStatus.getContext(), R.color.color_canceled));
            tvStatus.setTextColor(ContextCompat.getColor(tvStatus.getContext(), android.R.color.white));
        } else {
            tvStatus.setTextColor(ContextCompat.getColor(tvStatus.getContext(), android.R.color.black));
        }
    }

    /**
     * Dims the view to alpha 0.6 for REFUNDED or CANCELED and restores full opacity for any other
     * status; a null status or view leaves it unchanged.
     */
    @BindingAdapter({"orderStatusAlpha"})
    public static void loadOrderStatus(View view, String status) {
        if (status == null || view == null) {
            return;
        }
        if (status.equalsIgnoreCase("REFUNDED") || status.equalsIgnoreCase("CANCELED")) {
            view.setAlpha(0.6f);

        } else {
            view.setAlpha(1);

        }

    }

    /**
     * A null URL leaves the view unchanged; otherwise the URL is parsed and handed to Fresco, and
     * any exception is printed.
     */
    @BindingAdapter({"storeImage"})
    public static void setStoreImage(SimpleDraweeView storeImage, String imgUrl) {
        if (imgUrl == null) {
            return;
        }
        try {
            storeImage.setImageURI(Uri.parse(imgUrl));

        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
