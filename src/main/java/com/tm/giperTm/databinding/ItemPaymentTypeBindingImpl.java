/*
 * Binds a selectable payment type row. The PaymentType's text goes to a label, its selected flag
 * goes to a radio button, and a click on the row asks the PaymentTypeAdapter to select that type.
 * The item is observed, so a whole-object change rebinds both views, while a change of its
 * selected property refreshes only the radio button. Toggling the button writes the new state back
 * through item.setSelected via an inverse listener. Dirty bits follow the mapping at the end: 0x1
 * item, 0x2 adapter, 0x4 selected, 0x8 everything.
 */
package com.tm.giperTm.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class ItemPaymentTypeBindingImpl extends ItemPaymentTypeBinding implements com.tm.giperTm.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = null;
    }

    private final android.widget.LinearLayout mboundView0;
    private final androidx.appcompat.widget.AppCompatRadioButton mboundView1;
    private final android.widget.TextView mboundView2;
    @Nullable
    private final android.view.View.OnClickListener onClickCallback52;

    public ItemPaymentTypeBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private ItemPaymentTypeBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local field: slot 0, the item, which is registered in setItem.
        super(bindingComponent, root, 1
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (androidx.appcompat.widget.AppCompatRadioButton) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        setRootTag(root);
        // listeners
        onClickCallback52 = new com.tm.giperTm.generated.callback.OnClickListener(this, 1);
        // The click wrapper with source id 1 exists before invalidateAll, so the first pass can
        // attach it.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 sets up the click and checked-change listeners. It also lies in the 0xd and
                // 0x9 masks, so the first pass binds everything.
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
        if (com.tm.giperTm.BR.item == variableId) {
            setItem((com.tm.giperTm.v2.models.PaymentType) variable);
        }
        else if (com.tm.giperTm.BR.adapter == variableId) {
            setAdapter((com.tm.giperTm.v2.adapters.PaymentTypeAdapter) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setItem(@Nullable com.tm.giperTm.v2.models.PaymentType Item) {
        // Registration comes before the item is stored. It moves the observer off the previous
        // item onto this one, so only the current item's changes reach onFieldChange.
        updateRegistration(0, Item);
        this.mItem = Item;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(com.tm.giperTm.BR.item);
        super.requestRebind();
    }
    public void setAdapter(@Nullable com.tm.giperTm.v2.adapters.PaymentTypeAdapter Adapter) {
        this.mAdapter = Adapter;
        synchronized(this) {
            // The adapter is read only when a click arrives, so this bit drives no view update.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(com.tm.giperTm.BR.adapter);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeItem((com.tm.giperTm.v2.models.PaymentType) object, fieldId);
        }
        return false;
    }
    private boolean onChangeItem(com.tm.giperTm.v2.models.PaymentType Item, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        // Field id 0 means the whole item changed; bit 0x1 refreshes both the
                        // radio button and the label.
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
            case 16: {
                synchronized(this) {
                        // Id 16 is the selected property per the mapping. Bit 0x4 hits 0xd but not
                        // 0x9, so only the checked state is reread. For example,
                        // item.setSelected(false) unchecks the button and leaves the text alone.
                        mDirtyFlags |= 0x4L;
                }
                return true;
            }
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
        com.tm.giperTm.v2.models.PaymentType item = mItem;
        boolean itemSelected = false;
        com.tm.giperTm.v2.adapters.PaymentTypeAdapter adapter = mAdapter;
        java.lang.String itemText = null;

        // 0xd covers the item, selected or everything bits; 0x9 covers the item or everything
        // bits.
        if ((dirtyFlags & 0xdL) != 0) {


            if ((dirtyFlags & 0xdL) != 0) {
                if (item != null) {
                    // read item.selected
                    itemSelected = item.isSelected();
                }
            }
            if ((dirtyFlags & 0x9L) != 0) {

                    if (item != null) {
                        // read item.text
                        itemText = item.getText();
                    }
            }
        }
        if ((dirtyFlags & 0x8L) != 0) {

            this.mboundView0.setOnClickListener(onClickCallback52);
            // Attached only on the 0x8 pass, so the inverse listener is set once rather than on
            // every item change.
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setListeners(this.mboundView1, (android.widget.CompoundButton.OnCheckedChangeListener)null, mboundView1androidCheckedAttrChanged);
        }
        if ((dirtyFlags & 0xdL) != 0) {

            // With a null item the button is unchecked.
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.mboundView1, itemSelected);
        }
        if ((dirtyFlags & 0x9L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, itemText);
        }
    }
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View view) {

        // localize variables for thread safety
        // item
        com.tm.giperTm.v2.models.PaymentType item = mItem;
        // adapter
        com.tm.giperTm.v2.adapters.PaymentTypeAdapter adapter = mAdapter;
        // adapter != null
        boolean adapterJavaLangObjectNull = false;



        adapterJavaLangObjectNull = (adapter) != (null);
        if (adapterJavaLangObjectNull) {


            // Only the adapter is null-checked; a null item is passed to selectPaymentType as it
            // is.
            adapter.selectPaymentType(item);
        }
    }
    private androidx.databinding.InverseBindingListener mboundView1androidCheckedAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of item.selected
            //         is item.setSelected((boolean) checked)
            boolean checked = mboundView1.isChecked();
            // localize variables for thread safety
            // item != null
            boolean itemJavaLangObjectNull = false;
            // item
            com.tm.giperTm.v2.models.PaymentType item = mItem;



            itemJavaLangObjectNull = (item) != (null);
            // With no item there is nothing to write back, and the button's new state is not
            // stored anywhere.
            if (itemJavaLangObjectNull) {


                // If the item notifies selected, onChangeItem sets 0x4 and the next pass sets the
                // button to the value just written.
                item.setSelected(((boolean) (checked)));
            }
        }
    };
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): item
        flag 1 (0x2L): adapter
        flag 2 (0x4L): selected
        flag 3 (0x8L): null
    flag mapping end*/
}
