/*
 * Binds one single-choice filter row: a LinearLayout whose TextView shows a FilterAttributeValue's
 * label and whose radio button mirrors that value's selected flag and writes it back, while row
 * clicks go to a FilterSingleSelectViewAdapter. Setters and observable-field callbacks only OR
 * bits into mDirtyFlags and request a rebind. executeBindings later takes and clears those bits
 * under the lock and updates just the views whose inputs changed. The click callback reads the
 * current value and adapter at the moment of the click.
 */
package com.tm.giperTm.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.InverseBindingListener;

import com.tm.giperTm.filter.FilterAttributeValue;
import com.tm.giperTm.filter.FilterSingleSelectViewAdapter;

public class ItemFilterSingleSelectBindingImpl extends ItemFilterSingleSelectBinding implements com.tm.giperTm.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.TextView mboundView1;
    @NonNull
    private final androidx.appcompat.widget.AppCompatRadioButton mboundView2;
    // variables
    @Nullable
    private final android.view.View.OnClickListener mCallback1;
    // listeners
    private InverseBindingListener checkBoxandroidCheckedAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of filterValue.selected
            //         is filterValue.setSelected((boolean) callbackArg_0)
            boolean callbackArg_0 = mboundView2.isChecked();
            // localize variables for thread safety
            // filterValue
            FilterAttributeValue filterValue = mFilterValue;
            // mFilterValue != null
            boolean mFilterValueJavaLangObjectNull = false;
            // filterValue != null
            boolean filterValueJavaLangObjectNull = false;



            // Both the field and its local copy are null-checked; if no value is bound, the radio
            // button's new state is dropped rather than stored.
            mFilterValueJavaLangObjectNull = (mFilterValue) != (null);
            if (mFilterValueJavaLangObjectNull) {


                filterValueJavaLangObjectNull = (filterValue) != (null);
                if (filterValueJavaLangObjectNull) {




                    filterValue.setSelected(((boolean) (callbackArg_0)));
                }
            }
        }
    };

    public ItemFilterSingleSelectBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings collects the three bound views of the layout (indices 0 to 2: row, label,
        // radio button), with no included layouts and no id-only views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private ItemFilterSingleSelectBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local field slot is reserved so the filter value, registered as slot 0 in
        // setFilterValue, can report its own property changes through onFieldChange.
        super(bindingComponent, root, 1
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (androidx.appcompat.widget.AppCompatRadioButton) bindings[2];
        this.mboundView2.setTag(null);
        setRootTag(root);
        // listeners
        mCallback1 = new com.tm.giperTm.generated.callback.OnClickListener(this, 1);
        // Marks the initial pass as dirty so the first executeBindings installs the listeners and
        // fills the views.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 is the initial-pass bit; the masks 0xd and 0x9 in executeBindings both
                // contain it, so this also refreshes the label and the checked state.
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
        // Returns false for ids this layout does not declare, telling the caller the variable was
        // ignored.
        boolean variableSet = true;
        // 7: filterValue
        if (com.tm.giperTm.BR.filterValue == variableId) {
            setFilterValue((FilterAttributeValue) variable);
        }
        // 1: adapter
        else if (com.tm.giperTm.BR.adapter == variableId) {
            setAdapter((FilterSingleSelectViewAdapter) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setFilterValue(@Nullable FilterAttributeValue FilterValue) {
        // Registering slot 0 moves observation from any previous value to the new one, so later
        // property changes on it reach onFieldChange.
        updateRegistration(0, FilterValue);
        this.mFilterValue = FilterValue;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(com.tm.giperTm.BR.filterValue);
        super.requestRebind();
    }
    public void setAdapter(@Nullable FilterSingleSelectViewAdapter Adapter) {
        this.mAdapter = Adapter;
        synchronized(this) {
            // Bit 0x2 is in none of the masks tested by executeBindings, so a new adapter
            // re-renders nothing; clicks just read mAdapter when they happen.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(com.tm.giperTm.BR.adapter);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeFilterValue((FilterAttributeValue) object, fieldId);
        }
        return false;
    }
    private boolean onChangeFilterValue(FilterAttributeValue FilterValue, int fieldId) {
        // 0: any property
        if (fieldId == 0) {
            // A notification naming no specific property (field id 0) is treated like a new value,
            // so both label and selected state are read again.
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        // 16: selected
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
        // Copying and clearing the flags in one locked step means a setter running during binding
        // queues a fresh pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean filterValueSelected = false;
        java.lang.String filterValueLabel = null;
        com.tm.giperTm.filter.FilterAttributeValue filterValue = mFilterValue;
        com.tm.giperTm.filter.FilterSingleSelectViewAdapter adapter = mAdapter;

        // 0xd = value 0x1 | selected 0x4 | initial 0x8; for example, flags 0x4 reads only
        // isSelected, while 0x1 or 0x8 also passes the inner 0x9 test and reads the label.
        if ((dirtyFlags & 0xdL) != 0) {



                if (filterValue != null) {
                    // read filterValue.selected
                    filterValueSelected = filterValue.isSelected();
                }
                if ((dirtyFlags & 0x9L) != 0) {
                    if (filterValue != null) {
                        // read filterValue.label
                        filterValueLabel = filterValue.getLabel();
                    }
                }
        }
        // batch finished
        if ((dirtyFlags & 0x8L) != 0) {

            // Done only on the initial pass because the callback and the inverse listener objects
            // are created once and never replaced.
            this.mboundView0.setOnClickListener(mCallback1);
            // No plain checked-change listener is attached; only the inverse listener, which
            // copies the checked state back into the value.
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setListeners(this.mboundView2, (android.widget.CompoundButton.OnCheckedChangeListener)null, checkBoxandroidCheckedAttrChanged);
        }
        if ((dirtyFlags & 0x9L) != 0) {

            // With no value bound, the label is set to null and the radio button below is set
            // unchecked.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, filterValueLabel);
        }
        if ((dirtyFlags & 0xdL) != 0) {

            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.mboundView2, filterValueSelected);
        }
    }
    // callback impls
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // filterValue
        FilterAttributeValue filterValue = mFilterValue;
        // adapter
        FilterSingleSelectViewAdapter adapter = mAdapter;
        // adapter != null
        boolean adapterJavaLangObjectNull = false;



        // Only the adapter must be present; onItemClick can receive a null filter value if none is
        // bound.
        adapterJavaLangObjectNull = (mAdapter) != (null);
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
