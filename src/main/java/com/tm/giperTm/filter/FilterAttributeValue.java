package com.tm.giperTm.filter;

import androidx.databinding.BaseObservable;
import androidx.databinding.Bindable;

import com.tm.giperTm.BR;

/**
 * One choosable value in a select or radio list; selected is bound two-way to its check box.
 */
public class FilterAttributeValue extends BaseObservable {
    private String code;
    private String label;
    private boolean selected;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    @Bindable
    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
        notifyPropertyChanged(BR.selected);
    }
}
