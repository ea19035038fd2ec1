package com.tm.giperTm.v2.models;

import com.google.gson.annotations.SerializedName;

/**
 * One facet value of a product search (a category, store or manufacturer), filled from JSON by
 * Gson; selected is set when the user ticks it in the filter drawer.
 */
public class FilterChildModel {
    @SerializedName("code")
    private String code;
    @SerializedName("name")
    private String name;
    private boolean selected;

    public String getCode() {
        return code;
    }

    public String getName() {
        return name;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
