/*
 * Realm record that stores the id of one liked product. The id is indexed to speed up equality
 * lookups.
 */
package com.tm.giperTm.v2.realmModels;

import io.realm.RealmObject;
import io.realm.annotations.Index;

public class LikedProduct extends RealmObject {
    @Index
    private String productId;

    public String getProductId() {
        return productId;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }
}
