package com.tm.giperTm.v2.models;

import androidx.databinding.BaseObservable;
import androidx.databinding.Bindable;

import com.google.gson.annotations.SerializedName;
import com.tm.giperTm.BR;

/**
 * A way of paying for the cart, filled from JSON by Gson; name is the key sent to the server and
 * text the label. selected is bound two-way to the choice button.
 */
public class PaymentType extends BaseObservable {
    @SerializedName("name")
    private String name;
    @SerializedName("text")
    private String text;
    @SerializedName("selected")
    private boolean selected;

    public String getName() {
        return name;
    }

    public String getText() {
        return text;
    }

    @Bindable
    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
        notifyPropertyChanged(BR.selected);
    }
}
