package com.tm.giperTm.models;

import android.widget.TextView;

import androidx.databinding.BindingAdapter;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/**
 * An order of the device or user, filled from JSON by Gson; the details add its child orders (one
 * per store) and the reasons it may be cancelled for.
 */
public class Order {
    @SerializedName("id")
    private String id;
    @SerializedName("code")
    private String code;
    @SerializedName("status")
    private String status;
    @SerializedName("statusText")
    private String statusText;
    @SerializedName("datePurchased")
    private String datePurchased;
    @SerializedName("total")
    private String total;
    @SerializedName("childOrders")
    private ArrayList<ChildOrderItem> childOrders;
    @SerializedName("cancelTypes")
    private ArrayList<CancelType> cancelTypes;

    public String getId() {
        return id;
    }

    public String getCode() {
        return code;
    }

    public String getStatus() {
        return status;
    }

    public String getStatusText() {
        return statusText;
    }

    public String getDatePurchased() {
        return datePurchased;
    }

    public String getTotal() {
        return total;
    }

    public ArrayList<ChildOrderItem> getChildOrders() {
        return childOrders;
    }

    public ArrayList<CancelType> getCancelTypes() {
        return cancelTypes;
    }

    /**
     * Colours the status the same way as a child order's status.
     */
    @BindingAdapter({"statusBackground"})
    public static void setStatusBackground(TextView tvStatus, String status) {
        ChildOrderItem.loadStatusBackground(tvStatus, status);
    }

    /**
     * A reason an order may be cancelled for: name is sent to the server, text is shown.
     */
    public static class CancelType {
        @SerializedName("name")
        private String name;
        @SerializedName("text")
        private String text;

        public String getName() {
            return name;
        }

        public String getText() {
            return text;
        }
    }
}
