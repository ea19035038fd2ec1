/*
 * Binds a VariantOptVal to a size button and sends its taps to a VariantOptValSizeAdapter. Setters
 * mark bit 0x1 (item) or 0x2 (adapter) and request a rebind. When the item bit or the
 * full-invalidation bit 0x4 is set, executeBindings clears the flags, writes the size text, picks
 * the text color from the selected state and disables the button for the selected size. The item
 * is not observed, so a change to its selected state shows only after setItem or invalidateAll.
 */
package com.tm.giperTm.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class ItemVariantOptSizeValBindingImpl extends ItemVariantOptSizeValBinding implements com.tm.giperTm.generated.callback.OnClickListener.Listener {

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
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    @Nullable
    private final android.view.View.OnClickListener mCallback35;

    public ItemVariantOptSizeValBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Two slots: 0 for the root layout and 1 for btSize.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private ItemVariantOptSizeValBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // There are zero observable fields, so onFieldChange always returns false.
        super(bindingComponent, root, 0
            , (android.widget.Button) bindings[1]
            );
        this.btSize.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // listeners
        mCallback35 = new com.tm.giperTm.generated.callback.OnClickListener(this, 1);
        // Called last so that the first full pass can attach mCallback35.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces the flags with 0x4, which both masks in executeBindings include, so
                // every view is rewritten.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (com.tm.giperTm.BR.item == variableId) {
            setItem((com.tm.giperTm.v2.models.VariantOptVal) variable);
        }
        else if (com.tm.giperTm.BR.adapter == variableId) {
            setAdapter((com.tm.giperTm.v2.adapters.VariantOptValSizeAdapter) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setItem(@Nullable com.tm.giperTm.v2.models.VariantOptVal Item) {
        this.mItem = Item;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(com.tm.giperTm.BR.item);
        super.requestRebind();
    }
    @Override
    public void setAdapter(@Nullable com.tm.giperTm.v2.adapters.VariantOptValSizeAdapter Adapter) {
        this.mAdapter = Adapter;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(com.tm.giperTm.BR.adapter);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Taking and clearing the flags under the lock lets a setter that runs during the pass
            // schedule another rebind.
            mDirtyFlags = 0;
        }
        boolean itemSelected = false;
        java.lang.String itemText = null;
        com.tm.giperTm.v2.models.VariantOptVal item = mItem;
        com.tm.giperTm.v2.adapters.VariantOptValSizeAdapter adapter = mAdapter;
        // Holds the resolved text color as an int. It is computed and applied only when the item
        // bit or the full-invalidation bit is set.
        int btSizeAndroidColorWhiteBtSizeColorSelect_size_bg_color = 0;

        if ((dirtyFlags & 0x5L) != 0) {



                // A null item leaves the text null and itemSelected false, which gives the
                // unselected color and an enabled button.
                if (item != null) {
                    // read item.selected
                    itemSelected = item.isSelected();
                    // read item.text
                    itemText = item.getText();
                }
                if((dirtyFlags & 0x5L) != 0) {
                    if(itemSelected) {
                            dirtyFlags |= 0x10L;
                    }
                    else {
                            dirtyFlags |= 0x8L;
                    }
                }


                // text color: white when selected, otherwise the size background color
                btSizeAndroidColorWhiteBtSizeColorSelect_size_bg_color = getColorFromResource(btSize, itemSelected ? android.R.color.white : com.tm.giperTm.R.color.selected_size_bg_color);
        }
        // For example, selected true gives white text and setEnabled(false). Selected false gives
        // the selected_size_bg_color resource and an enabled button.
        if ((dirtyFlags & 0x5L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.btSize, itemText);
            this.btSize.setTextColor(btSizeAndroidColorWhiteBtSizeColorSelect_size_bg_color);
            // A disabled button does not deliver clicks, so the selected size cannot be chosen
            // again until a rebind enables it.
            this.btSize.setEnabled(!itemSelected);
        }
        if ((dirtyFlags & 0x4L) != 0) {

            // The listener object never changes, so it is attached only on a full invalidation.
            this.btSize.setOnClickListener(mCallback35);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // item
        com.tm.giperTm.v2.models.VariantOptVal item = mItem;
        // adapter != null
        boolean adapterNotNull = false;
        // adapter
        com.tm.giperTm.v2.adapters.VariantOptValSizeAdapter adapter = mAdapter;



        // The item and adapter are read at click time. Without an adapter nothing happens, and a
        // null item is passed on unchanged.
        adapterNotNull = (adapter) != (null);
        if (adapterNotNull) {


            adapter.onClickItem(item);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
