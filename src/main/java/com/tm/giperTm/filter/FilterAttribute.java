/*
 * Holds one filter-screen row as a mutable bean, with a getter and a setter for each field and no
 * checks. Each field keeps its Java default of null, zero or false until it is set, and any value
 * a setter receives is stored as it is.
 */
package com.tm.giperTm.filter;

/**
 * One row of the filter screen: an option (or price, manufacturer, store, sorting) with its label,
 * type ("select", "radio" or "number"), the values chosen so far and, for numbers, the range.
 */
public class FilterAttribute {
    private String label;
    private String description;
    private String attributeType;
    private String code;
    /**
     * A primitive long, so a row whose option id was never set reads 0, not null.
     */
    private long optionId;
    private boolean withoutIcon;
    /**
     * False until set.
     */
    private boolean selected;
    /**
     * The chosen values are held in a single String, not a list, so a call to setValues replaces
     * the whole choice at once.
     */
    private String values;
    /**
     * The bounds are kept as Strings and are not checked as numbers here; either one stays null
     * until it is set.
     */
    private String minValue;
    private String maxValue;
    /**
     * Reads 0 when never set.
     */
    private int precision;

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getAttributeType() {
        return attributeType;
    }

    public void setAttributeType(String attributeType) {
        this.attributeType = attributeType;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public long getOptionId() {
        return optionId;
    }

    public void setOptionId(long optionId) {
        this.optionId = optionId;
    }

    public boolean isWithoutIcon() {
        return withoutIcon;
    }

    public void setWithoutIcon(boolean withoutIcon) {
        this.withoutIcon = withoutIcon;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public String getValues() {
        return values;
    }

    public void setValues(String values) {
        this.values = values;
    }

    public String getMinValue() {
        return minValue;
    }

    public void setMinValue(String minValue) {
        this.minValue = minValue;
    }

    public String getMaxValue() {
        return maxValue;
    }

    public void setMaxValue(String maxValue) {
        this.maxValue = maxValue;
    }

    public int getPrecision() {
        return precision;
    }

    public void setPrecision(int precision) {
        this.precision = precision;
    }
}
