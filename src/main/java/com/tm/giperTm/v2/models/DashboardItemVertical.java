package com.tm.giperTm.v2.models;

import com.tm.giperTm.models.FeaturedCategory;
import com.tm.giperTm.models.Product;

import java.util.ArrayList;

/**
 * A home-screen row: the same JSON as FeaturedCategory, whose "products" list it exposes as
 * products; loaded marks a row whose products have been fetched.
 */
public class DashboardItemVertical extends FeaturedCategory {
    private boolean loaded;

    public ArrayList<Product> getProducts() {
        return getFeaturedItems();
    }

    public void setProducts(ArrayList<Product> products) {
        setFeaturedItems(products);
    }

    public boolean isLoaded() {
        return loaded;
    }

    public void setLoaded(boolean loaded) {
        this.loaded = loaded;
    }
}
