/*
 * Holds one featured category as Gson reads it from JSON: its code, id, filter string, image flag,
 * description and product list. The four boolean flags below carry no @SerializedName and start
 * false, and callers set them through their setters. Every accessor only reads or writes its
 * field, with no checks.
 */
package com.tm.giperTm.models;

import com.google.gson.annotations.SerializedName;
import com.tm.giperTm.realmModels.Description;

import java.util.ArrayList;

public class FeaturedCategory {
    @SerializedName("filterParams")
    private String filterParams;
    @SerializedName("categoryCode")
    private String categoryCode;
    @SerializedName("id")
    private String id;
    @SerializedName("withImage")
    private boolean withImage;
    @SerializedName("description")
    private Description description;
    /**
     * The JSON key products fills featuredItems. If the input has no such key, the list stays
     * null, since the field has no initializer.
     */
    @SerializedName("products")
    private ArrayList<Product> featuredItems;
    /**
     * Flags from here down stay false until a setter is called.
     */
    private boolean isTopCategory = false;
    private boolean myviewedItems = false;
    private boolean isBrands = false;
    private boolean isStores = false;

    public boolean isStores() {
        return isStores;
    }

    public void setStores(boolean stores) {
        isStores = stores;
    }

    public boolean isBrands() {
        return isBrands;
    }

    public void setBrands(boolean brands) {
        isBrands = brands;
    }

    public boolean isMyviewedItems() {
        return myviewedItems;
    }

    public void setMyviewedItems(boolean fromLatest) {
        this.myviewedItems = fromLatest;
    }

    public boolean isTopCategory() {
        return isTopCategory;
    }

    public void setTopCategory(boolean topCategory) {
        isTopCategory = topCategory;
    }

    public boolean isWithImage() {
        return withImage;
    }

    public void setWithImage(boolean withImage) {
        this.withImage = withImage;
    }

    public String getCategoryCode() {
        return categoryCode;
    }

    public void setCategoryCode(String categoryCode) {
        this.categoryCode = categoryCode;
    }

    public String getFilterParams() {
        return filterParams;
    }

    public void setFilterParams(String filterParams) {
        this.filterParams = filterParams;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public Description getDescription() {
        return description;
    }

    public void setDescription(Description description) {
        this.description = description;
    }

    /**
     * Returns the stored list itself, not a copy, so edits by the caller change this category's
     * products.
     */
    public ArrayList<Product> getFeaturedItems() {
        return featuredItems;
    }

    public void setFeaturedItems(ArrayList<Product> featuredItems) {
        this.featuredItems = featuredItems;
    }
}
