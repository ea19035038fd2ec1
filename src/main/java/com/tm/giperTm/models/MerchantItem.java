/*
 * Pairs a store with its grouped cart line items as Gson reads them, and offers a static helper
 * that loads an image URL into a Fresco SimpleDraweeView.
 */
package com.tm.giperTm.models;

import android.net.Uri;

import com.facebook.drawee.view.SimpleDraweeView;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class MerchantItem {

    @SerializedName("store")
    private Store store;

    @SerializedName("groupedLineItems")
    private ArrayList<GroupedLineItem> groupedLineItems = new ArrayList<>();


    public Store getStore() {
        return store;
    }

    public void setStore(Store store) {
        this.store = store;
    }

    public ArrayList<GroupedLineItem> getGroupedLineItems() {
        return groupedLineItems;
    }

    public void setGroupedLineItems(ArrayList<GroupedLineItem> groupedLineItems) {
        this.groupedLineItems = groupedLineItems;
    }


    /**
     * A null URL leaves the view untouched. Any exception from parsing or loading is printed
     * rather than thrown.
     */
    public static void setStoreImage(final SimpleDraweeView view, String imageUrl) {
        if (imageUrl == null) {
            return;
        }
        try {
            view.setImageURI(Uri.parse(imageUrl));
        }catch (Exception e){
            e.printStackTrace();
        }
    }




}
