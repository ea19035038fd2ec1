package com.tm.giperTm.models;

import android.text.Html;
import android.text.Spanned;

import androidx.databinding.BaseObservable;
import androidx.databinding.Bindable;

import com.google.gson.annotations.SerializedName;
import com.tm.giperTm.BR;

/**
 * A way of delivering the cart, filled from JSON by Gson; name is the key sent to the server,
 * text the label and desc an HTML description. selected is bound two-way to the choice button.
 */
public class ShippingType extends BaseObservable {
    @SerializedName("name")
    private String name;
    @SerializedName("text")
    private String text;
    @SerializedName("desc")
    private String desc;
    @SerializedName("selected")
    private boolean selected;

    public String getName() {
        return name;
    }

    public String getText() {
        return text;
    }

    public Spanned getDesc() {
        return desc == null ? null : Html.fromHtml(desc);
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
