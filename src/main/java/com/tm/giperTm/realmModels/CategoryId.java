package com.tm.giperTm.realmModels;

import io.realm.RealmObject;

/**
 * One entry of Option.categoryIds, queried as "categoryIds.categoryId".
 */
public class CategoryId extends RealmObject {
    private Long categoryId;
}
