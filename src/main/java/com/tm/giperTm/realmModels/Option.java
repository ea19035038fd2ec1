package com.tm.giperTm.realmModels;

import io.realm.RealmList;
import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

/**
 * A product option of some categories (type "Select", "radio" or "number"), imported by Realm
 * from the options JSON, so the field names are the JSON keys.
 */
public class Option extends RealmObject {
    @PrimaryKey
    private long id;
    private String code;
    private String type;
    private boolean displayOnly;
    private boolean additional;
    private double minValue;
    private double maxValue;
    private int precision;
    private RealmList<CategoryId> categoryIds;
    private RealmList<Description> descriptions;

    public long getId() {
        return id;
    }

    public String getCode() {
        return code;
    }

    public String getType() {
        return type;
    }

    public double getMinValue() {
        return minValue;
    }

    public double getMaxValue() {
        return maxValue;
    }

    public int getPrecision() {
        return precision;
    }

    public RealmList<Description> getDescriptions() {
        return descriptions;
    }
}
