/*
 * Keeps a FilterAttributeValue in two-way sync with a row holding a label TextView and an
 * AppCompatCheckBox, and forwards row clicks to a FilterMultiSelectViewAdapter. The value is
 * observed as local field 0, so its property-change notifications set dirty bits through
 * onChangeFilterValue and schedule a rebind. executeBindings then writes the label and checked
 * state. In the other direction, the inverse listener copies the checkbox state back with
 * setSelected, and the adapter is read only at click time.
 */
package com.tm.giperTm.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class ItemFilterMultiSelectBindingImpl extends ItemFilterMultiSelectBinding implements com.tm.giperTm.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.TextView mboundView1;
    @NonNull
    private final androidx.appcompat.widget.AppCompatCheckBox mboundView2;
    // listeners
    @NonNull
    private final android.view.View.OnClickListener mCallback13;
    // Inverse Binding Event Handlers
    private androidx.databinding.InverseBindingListener mboundView2androidCheckedAttrChanged = new androidx.databinding.InverseBindingListener() {
        // Runs when the checkbox's checked state changes, once setListeners has registered it; it
        // writes isChecked into the current value and does nothing if no value is set.
        @Override
        public void onChange() {
            // Inverse of filterValue.selected
            boolean filterValueSelected = mboundView2.isChecked();
            // filterValue != null
            boolean filterValueJavaLangObjectNull = false;
            // filterValue
            com.tm.giperTm.filter.FilterAttributeValue filterValue = mFilterValue;



            filterValueJavaLangObjectNull = (filterValue) != (null);
            if (filterValueJavaLangObjectNull) {


                filterValue.setSelected(((boolean) (filterValueSelected)));
            }
        }
    };

    public ItemFilterMultiSelectBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Three slots: the root at 0, the label at 1 and the checkbox at 2.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private ItemFilterMultiSelectBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local field slot, used to observe filterValue.
        super(bindingComponent, root, 1
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (androidx.appcompat.widget.AppCompatCheckBox) bindings[2];
        this.mboundView2.setTag(null);
        setRootTag(root);
        // listeners
        mCallback13 = new com.tm.giperTm.generated.callback.OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x8 also lies in the 0xd and 0x9 masks, so the first pass attaches listeners
                // and writes the label and checked state, empty and unchecked while no value is
                // set.
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // An unknown id returns false and changes nothing.
        if (com.tm.giperTm.BR.filterValue == variableId) {
            setFilterValue((com.tm.giperTm.filter.FilterAttributeValue) variable);
        }
        else if (com.tm.giperTm.BR.adapter == variableId) {
            setAdapter((com.tm.giperTm.filter.FilterMultiSelectViewAdapter) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setFilterValue(@Nullable com.tm.giperTm.filter.FilterAttributeValue FilterValue) {
        // Moves the observer to the new value before storing it, so onFieldChange hears its later
        // changes with localFieldId 0; passing null just drops the observer.
        updateRegistration(0, FilterValue);
        this.mFilterValue = FilterValue;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(com.tm.giperTm.BR.filterValue);
        super.requestRebind();
    }
    public void setAdapter(@Nullable com.tm.giperTm.filter.FilterMultiSelectViewAdapter Adapter) {
        // Bit 0x2 is in none of the masks executeBindings tests, so replacing the adapter redraws
        // nothing; the click handler reads mAdapter when a click arrives.
        this.mAdapter = Adapter;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(com.tm.giperTm.BR.adapter);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeFilterValue((com.tm.giperTm.filter.FilterAttributeValue) object, fieldId);
        }
        return false;
    }
    /**
     * fieldId 0, sent when every property changed, sets bit 0x1 to redraw label and checked state;
     * 16, selected alone, sets 0x4 to redraw only the checkbox. Any other id returns false, so no
     * rebind follows.
     */
    private boolean onChangeFilterValue(com.tm.giperTm.filter.FilterAttributeValue FilterValue, int fieldId) {
        // 0: any property changed, 16: filterValue.selected changed
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 16) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.tm.giperTm.filter.FilterAttributeValue filterValue = mFilterValue;
        com.tm.giperTm.filter.FilterMultiSelectViewAdapter adapter = mAdapter;
        boolean filterValueSelected = false;
        java.lang.String filterValueLabel = null;

        // 0xd combines 0x1 for a new value, 0x4 for selected and 0x8 for a full refresh.
        if ((dirtyFlags & 0xdL) != 0) {



                if (filterValue != null) {
                    // read filterValue.selected
                    filterValueSelected = filterValue.isSelected();
                }
                // The label is read only under 0x9, so a selected-only change with bit 0x4 leaves
                // it unread and unwritten.
                if ((dirtyFlags & 0x9L) != 0 && filterValue != null) {
                    // read filterValue.label
                    filterValueLabel = filterValue.getLabel();
                }
        }
        if ((dirtyFlags & 0x8L) != 0) {
            this.mboundView0.setOnClickListener(mCallback13);
            // Registers the inverse listener with no separate checked-change listener, once, on
            // the full-refresh pass.
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setListeners(this.mboundView2, null, mboundView2androidCheckedAttrChanged);
        }
        if ((dirtyFlags & 0x9L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, filterValueLabel);
        }
        if ((dirtyFlags & 0xdL) != 0) {
            // CompoundButtonBindingAdapter.setChecked changes the box only when its state differs,
            // so if setSelected from the inverse listener notifies selected, the rebind that
            // follows finds the same state and changes nothing.
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.mboundView2, filterValueSelected);
        }
    }
    // callback impls
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // filterValue
        com.tm.giperTm.filter.FilterAttributeValue filterValue = mFilterValue;
        // adapter != null
        boolean adapterJavaLangObjectNull = false;
        // adapter
        com.tm.giperTm.filter.FilterMultiSelectViewAdapter adapter = mAdapter;


        // With a single listener there is no source id to check; a null adapter drops the click,
        // and a null filterValue is still passed.
        adapterJavaLangObjectNull = (adapter) != (null);
        if (adapterJavaLangObjectNull) {


            adapter.onItemClick(filterValue);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): filterValue
        flag 1 (0x2L): adapter
        flag 2 (0x4L): filterValue.selected
        flag 3 (0x8L): null
    flag mapping end*/
}
