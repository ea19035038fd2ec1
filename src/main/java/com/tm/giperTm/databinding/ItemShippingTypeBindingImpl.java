/*
 * Binds one shipping-type row, made of a LinearLayout root, a radio button and two text views, to
 * a ShippingType item and a ShippingTypeAdapter. The setters record each changed input as a bit in
 * mDirtyFlags and request a rebind. executeBindings then takes those bits, reads only the item
 * fields they cover and writes them into the views. The radio button works both ways: a user check
 * is written back to item.selected by an inverse listener, and a change to the item's selected
 * field comes back through onFieldChange. A tap on the root reaches adapter.selectShippingType
 * through _internalCallbackOnClick.
 */
package com.tm.giperTm.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class ItemShippingTypeBindingImpl extends ItemShippingTypeBinding implements com.tm.giperTm.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final androidx.appcompat.widget.AppCompatRadioButton mboundView1;
    @NonNull
    private final android.widget.TextView mboundView2;
    @NonNull
    private final android.widget.TextView mboundView3;
    // variables
    @Nullable
    private final android.view.View.OnClickListener mCallback42;
    /**
     * Copies the radio button's checked state back into item.selected; while no item is set the
     * user's change is dropped.
     */
    private androidx.databinding.InverseBindingListener mboundView1androidCheckedAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of item.selected
            boolean itemSelected = mboundView1.isChecked();
            // item
            com.tm.giperTm.models.ShippingType item = mItem;
            // item != null
            boolean itemJavaLangObjectNull = false;



            itemJavaLangObjectNull = (item) != (null);
            if (itemJavaLangObjectNull) {




                item.setSelected(((boolean) (itemSelected)));
            }
        }
    };

    public ItemShippingTypeBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The 4 is the number of bound view slots, indices 0 to 3, matching the casts in the
        // private constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ItemShippingTypeBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One observable local field: slot 0 holds the item, which setItem registers so its
        // property changes reach onFieldChange.
        super(bindingComponent, root, 1
        );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clearing the tags that mapBindings used to locate views leaves them free for other code.
        this.mboundView0.setTag(null);
        this.mboundView1 = (androidx.appcompat.widget.AppCompatRadioButton) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        setRootTag(root);
        // listeners
        mCallback42 = new com.tm.giperTm.generated.callback.OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only the setup bit 0x8 is set, yet it reaches every branch of executeBindings:
                // 0x8 & 0xd and 0x8 & 0x9 are both nonzero, so the listeners, the checked state
                // and both texts are all rebound.
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Nonzero flags mean changes are recorded that executeBindings has not yet consumed.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns false for a variable id this layout does not use, so a caller can tell the value
        // was ignored.
        boolean variableSet = true;
        // 9: item
        if (com.tm.giperTm.BR.item == variableId) {
            setItem((com.tm.giperTm.models.ShippingType) variable);
        }
        // 1: adapter
        else if (com.tm.giperTm.BR.adapter == variableId) {
            setAdapter((com.tm.giperTm.adapters.ShippingTypeAdapter) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setItem(@Nullable com.tm.giperTm.models.ShippingType Item) {
        // Moves slot 0's observation from the previous item to this one, or drops it when Item is
        // null, before the field is replaced.
        updateRegistration(0, Item);
        this.mItem = Item;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(com.tm.giperTm.BR.item);
        super.requestRebind();
    }
    @Override
    public void setAdapter(@Nullable com.tm.giperTm.adapters.ShippingTypeAdapter Adapter) {
        // The adapter is read only when a click happens, not in executeBindings, so its bit 0x2
        // drives no view update.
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
                return onChangeItem((com.tm.giperTm.models.ShippingType) object, fieldId);
        }
        return false;
    }
    /**
     * Field id 0 means the whole object changed and marks the full item bit. The selected property
     * only marks 0x4, which refreshes just the radio button. Returning true asks for a rebind.
     */
    private boolean onChangeItem(com.tm.giperTm.models.ShippingType Item, int fieldId) {
        // 0: whole object changed
        if (fieldId == 0) {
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
        // Bits are taken and cleared under the lock, so a change arriving during binding sets
        // fresh bits for the next pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String itemText = null;
        boolean itemSelected = false;
        android.text.Spanned itemDesc = null;
        com.tm.giperTm.models.ShippingType item = mItem;
        com.tm.giperTm.adapters.ShippingTypeAdapter adapter = mAdapter;

        // 0xd covers item, item.selected and setup; 0x9 covers item and setup. For example, a
        // selected-only change gives 0x4: 0x4 & 0xd re-reads isSelected, while 0x4 & 0x9 is zero
        // and the texts are left alone.
        if ((dirtyFlags & 0xdL) != 0) {


            if ((dirtyFlags & 0x9L) != 0) {

                if (item != null) {
                    // read item.text
                    itemText = item.getText();
                    // read item.desc
                    itemDesc = item.getDesc();
                }
            }

                // With no item, itemSelected stays false and the texts stay null, so the row shows
                // unchecked and empty.
                if (item != null) {
                    // read item.selected
                    itemSelected = item.isSelected();
                }
        }
        // batch finished
        if ((dirtyFlags & 0x8L) != 0) {

            this.mboundView0.setOnClickListener(mCallback42);
            // No plain check listener is given; the inverse listener is what the binding adapter
            // calls when the checked state changes.
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setListeners(this.mboundView1, (android.widget.CompoundButton.OnCheckedChangeListener)null, mboundView1androidCheckedAttrChanged);
        }
        if ((dirtyFlags & 0xdL) != 0) {

            // Runs for item, selected and setup changes alike, so every path keeps the radio
            // button matching item.selected.
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.mboundView1, itemSelected);
        }
        if ((dirtyFlags & 0x9L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, itemText);
            // desc is a Spanned, so any styling in it reaches the text view.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView3, itemDesc);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // Item and adapter are read at tap time; a null item is passed on to the adapter
        // unchanged.
        com.tm.giperTm.models.ShippingType item = mItem;
        // adapter != null
        boolean adapterJavaLangObjectNull = false;
        // adapter
        com.tm.giperTm.adapters.ShippingTypeAdapter adapter = mAdapter;



        adapterJavaLangObjectNull = (adapter) != (null);
        if (adapterJavaLangObjectNull) {



            adapter.selectShippingType(item);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): item
        flag 1 (0x2L): adapter
        flag 2 (0x4L): item.selected
        flag 3 (0x8L): null
    flag mapping end*/
}
