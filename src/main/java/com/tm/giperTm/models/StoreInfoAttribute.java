/*
 * Holds one contact or info attribute of a store: type and val come from JSON, while name and
 * group are set by callers. The setAttributeIcon binding adapter maps the type string to an icon
 * on an ImageView.
 */
package com.tm.giperTm.models;

import android.text.Spanned;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.databinding.BindingAdapter;

import com.google.gson.annotations.SerializedName;
import com.tm.giperTm.R;

public class StoreInfoAttribute {
    @SerializedName("type")
    private String type;
    @SerializedName("val")
    private String val;
    /**
     * Declared as Spanned rather than String, so it holds styled text such as links or bold runs
     * for display.
     */
    @SerializedName("displayVal")
    private Spanned displayVal;
    private String name;
    private boolean group;

    public boolean isGroup() {
        return group;
    }

    public void setGroup(boolean group) {
        this.group = group;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getVal() {
        return val;
    }

    public void setVal(String val) {
        this.val = val;
    }

    public Spanned getDisplayVal() {
        return displayVal;
    }

    public void setDisplayVal(Spanned displayVal) {
        this.displayVal = displayVal;
    }

    /**
     * Compares iconType case-insensitively, so "phone" and "PHONE" both choose ic_call_grey. A
     * null iconType would throw NullPointerException on the first comparison, so bound values must
     * be non-null.
     */
    @BindingAdapter({"app:iconType"})
    public static void setAttributeIcon(ImageView imageView, @NonNull String iconType) {
        // The drawable is cleared first so an unknown type leaves the view empty rather than
        // showing an icon from a previous binding. Visibility is not reset, so a view hidden
        // earlier by BIG_DESCRIPTION stays hidden for an unknown type.
        imageView.setImageDrawable(null);
        if (iconType.equalsIgnoreCase("PHONE")) {
            imageView.setVisibility(View.VISIBLE);
            imageView.setImageDrawable(ContextCompat.getDrawable(imageView.getContext(), R.drawable.ic_call_grey));
        } else if (iconType.equalsIgnoreCase("SKYPE")) {
            imageView.setVisibility(View.VISIBLE);
            imageView.setImageDrawable(ContextCompat.getDrawable(imageView.getContext(), R.drawable.ic_skype));
        } else if (iconType.equalsIgnoreCase("IMO")) {
            imageView.setVisibility(View.VISIBLE);
            imageView.setImageDrawable(ContextCompat.getDrawable(imageView.getContext(), R.drawable.imo4));
        } else if (iconType.equalsIgnoreCase("EMAIL")) {
            imageView.setVisibility(View.VISIBLE);
            imageView.setImageDrawable(ContextCompat.getDrawable(imageView.getContext(), R.drawable.ic_email));
        } else if (iconType.equalsIgnoreCase("WEB")) {
            imageView.setVisibility(View.VISIBLE);
            imageView.setImageDrawable(ContextCompat.getDrawable(imageView.getContext(), R.drawable.domain));
        } else if (iconType.equalsIgnoreCase("ADDRESS")) {
            imageView.setVisibility(View.VISIBLE);
            imageView.setImageDrawable(ContextCompat.getDrawable(imageView.getContext(), R.drawable.ic_address));
        } else if (iconType.equalsIgnoreCase("BIG_DESCRIPTION")) {
            imageView.setVisibility(View.GONE);
        }
    }
}
