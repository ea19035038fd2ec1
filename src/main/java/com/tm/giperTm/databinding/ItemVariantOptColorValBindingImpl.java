/*
 * Binds a VariantOptVal to one color button and sends its taps to a VariantOptValColorAdapter.
 * Setters mark bit 0x1 (item) or 0x2 (adapter) and request a rebind. When the item bit or the
 * full-invalidation bit 0x4 is set, executeBindings clears the flags and passes the item's image
 * string and selected state to VariantOptVal.setVariantOptValColor. The item is not observed, so
 * changes inside it show only after setItem is called again or the binding is invalidated.
 */
package com.tm.giperTm.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class ItemVariantOptColorValBindingImpl extends ItemVariantOptColorValBinding implements com.tm.giperTm.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // There are no id-only views, because both mapped views carry bindings.
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    @Nullable
    private final android.view.View.OnClickListener mCallback27;

    public ItemVariantOptColorValBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Two slots: 0 for the root layout and 1 for the color button, which is passed to the base
        // class.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private ItemVariantOptColorValBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // There are zero observable fields, which is why onFieldChange always returns false.
        super(bindingComponent, root, 0
            , (com.google.android.material.floatingactionbutton.FloatingActionButton) bindings[1]
            );
        this.fabColorBlue.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // listeners
        mCallback27 = new com.tm.giperTm.generated.callback.OnClickListener(this, 1);
        // Runs after mCallback27 exists, so the first pass can attach it.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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
            setAdapter((com.tm.giperTm.v2.adapters.VariantOptValColorAdapter) variable);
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
    public void setAdapter(@Nullable com.tm.giperTm.v2.adapters.VariantOptValColorAdapter Adapter) {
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
            // The flags are taken and cleared together under the lock, so a setter that runs
            // during the pass schedules another rebind.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean itemSelected = false;
        com.tm.giperTm.v2.models.VariantOptVal item = mItem;
        java.lang.String itemImg = null;
        com.tm.giperTm.v2.adapters.VariantOptValColorAdapter adapter = mAdapter;

        if ((dirtyFlags & 0x5L) != 0) {



                // A null item leaves itemImg null and itemSelected false for the color setter.
                if (item != null) {
                    // read item.selected
                    itemSelected = item.isSelected();
                    // read item.img
                    itemImg = item.getImg();
                }
        }
        if ((dirtyFlags & 0x4L) != 0) {

            // Runs on full invalidation only: the listener object is fixed, so attaching it once
            // is enough.
            this.fabColorBlue.setOnClickListener(mCallback27);
        }
        if ((dirtyFlags & 0x5L) != 0) {

            // For example, setItem with a selected item gives flags 0x1. Since 0x1 & 0x5 is
            // non-zero, the button is restyled with the item's image string and true.
            com.tm.giperTm.v2.models.VariantOptVal.setVariantOptValColor(this.fabColorBlue, itemImg, itemSelected);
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
        com.tm.giperTm.v2.adapters.VariantOptValColorAdapter adapter = mAdapter;



        // Reads mItem and mAdapter at click time. With no adapter the click does nothing, and a
        // null item is passed on unchanged.
        adapterNotNull = (adapter) != (null);
        if (adapterNotNull) {


            adapter.onClickItem(item);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
