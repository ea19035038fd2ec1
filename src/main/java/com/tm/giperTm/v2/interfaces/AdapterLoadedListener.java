/*
 * Callback that receives loaded products together with a total count and a show-all flag.
 */
package com.tm.giperTm.v2.interfaces;

import com.tm.giperTm.models.Product;

import java.util.ArrayList;

public interface AdapterLoadedListener {
    void onLoadedProducts(int totalCount, boolean showAll, final ArrayList<Product> products);
}
