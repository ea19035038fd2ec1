/*
 * Holds a filter type with its child entries and turns the type into a display label in the
 * language set through Lingver.
 */
package com.tm.giperTm.v2.models;

import com.yariksoffice.lingver.Lingver;

import java.util.ArrayList;

public class FilterParentModel {
    private String type;
    private ArrayList<FilterChildModel> childModels;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public ArrayList<FilterChildModel> getChildModels() {
        return childModels;
    }

    public void setChildModels(ArrayList<FilterChildModel> childModels) {
        this.childModels = childModels;
    }

    /**
     * Any language other than "ru" gets the second set of labels. Any type other than Manufacturer
     * or Category, including an unknown one, gets the third label. A null type throws a
     * NullPointerException.
     */
    public String getName() {
        String name;
        if (Lingver.getInstance().getLanguage().equalsIgnoreCase("ru"))
            name = type.equalsIgnoreCase("Manufacturer") ? "Производитель" : type.equalsIgnoreCase("Category") ? "Категории" : "Магазины";
        else
            name = type.equalsIgnoreCase("Manufacturer") ? "Brendler" : type.equalsIgnoreCase("Category") ? "Kategoriýalar" : "Dükanlar";
        return name;
    }
}
