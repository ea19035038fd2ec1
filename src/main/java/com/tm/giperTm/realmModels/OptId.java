package com.tm.giperTm.realmModels;

import io.realm.RealmObject;

/**
 * One entry of OptionValue.optIds, queried as "optIds.optId".
 */
public class OptId extends RealmObject {
    private Long optId;
}
