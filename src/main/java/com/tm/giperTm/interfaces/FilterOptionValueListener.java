/*
 * Callback for filter screens: it reports a chosen attribute value with its option id and type,
 * and an attribute that was selected or deleted.
 */
package com.tm.giperTm.interfaces;

import com.tm.giperTm.filter.FilterAttribute;
import com.tm.giperTm.filter.FilterAttributeValue;

public interface FilterOptionValueListener {
    void onFilterAttributeValueSelected(FilterAttributeValue filterAttributeValue, String optionId, String type);

    void onFilterAttributeSelected(FilterAttribute filterAttribute);

    void onFilterAttributeDeleted(FilterAttribute filterAttribute);

}
