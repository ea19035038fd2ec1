/*
 * Binds one variant-option row: a root ConstraintLayout, the TextView `name` and a RecyclerView,
 * with the variables `item` (VariantOpt) and `adapter`. A setter stores its variable, sets a bit
 * in mDirtyFlags and requests a rebind. executeBindings later takes a snapshot of those bits and
 * refreshes only the views whose inputs changed. Bit 0x1 marks item and 0x4 marks a full refresh.
 * The only view written is `name`, whose text is a color or size label chosen from the item's
 * option.
 */
package com.tm.giperTm.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.tm.giperTm.R;

public class ItemVariantOptVerticalBindingImpl extends ItemVariantOptVerticalBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        // Only the RecyclerView is looked up by id, at slot 2 of the three-slot bindings array;
        // the mapping fills slots 0 and 1 (root and name) from the layout itself.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.horizontal_recycler_view, 2);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public ItemVariantOptVerticalBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private ItemVariantOptVerticalBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passes 0 as the local field count, so no observable object is watched and onFieldChange
        // never has a field to report on.
        super(bindingComponent, root, 0
            , (androidx.recyclerview.widget.RecyclerView) bindings[2]
            , (android.widget.TextView) bindings[1]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.name.setTag(null);
        setRootTag(root);
        // Forces the first bind: it replaces the all-ones initial value with the full-refresh bit
        // 0x4 and schedules a rebind.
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
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns false for any id other than item or adapter; a value of the wrong type for a
        // matched id fails at the cast.
        boolean variableSet = true;
        if (com.tm.giperTm.BR.item == variableId) {
            setItem((com.tm.giperTm.v2.models.VariantOpt) variable);
        }
        else if (com.tm.giperTm.BR.adapter == variableId) {
            setAdapter((com.tm.giperTm.v2.adapters.VariantOptVerticalAdapter) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setItem(@Nullable com.tm.giperTm.v2.models.VariantOpt Item) {
        this.mItem = Item;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(com.tm.giperTm.BR.item);
        super.requestRebind();
    }
    /**
     * Only stores the reference: no dirty bit is set and no rebind is requested, and
     * executeBindings never reads mAdapter, so this call by itself changes no view.
     */
    public void setAdapter(@Nullable com.tm.giperTm.v2.adapters.VariantOptVerticalAdapter Adapter) {
        this.mAdapter = Adapter;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copies and clears the flags under the lock, so a setter running during this pass sets
        // fresh bits for the next pass instead of having them wiped.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.tm.giperTm.v2.models.VariantOpt item = mItem;
        java.lang.String javaLangStringItemOptionNullItemOptionEqualsIgnoreCaseColorNameResourcesGetStringItemOptionEqualsIgnoreCaseColorRNStringColor_optRNStringSize_opt = null;
        java.lang.String itemOption = null;
        boolean itemOptionEqualsIgnoreCaseColor = false;

        // The mask 0x5 covers the item bit and the full-refresh bit. For example, after setItem on
        // an already-bound row the flags are 0x1, and 0x1 & 0x5 is nonzero, so the label is
        // recomputed.
        if ((dirtyFlags & 0x5L) != 0) {



                // A null item or null option leaves the test false. The match ignores case, so
                // "Color" and "COLOR" both pick R.string.color_opt, while anything else, including
                // null, picks R.string.size_opt.
                if (item != null) {
                    // read item.option
                    itemOption = item.getOption();
                }


                    // read item.option.equalsIgnoreCase("color")
                    itemOptionEqualsIgnoreCaseColor = itemOption!=null&&itemOption.equalsIgnoreCase("color");
                if((dirtyFlags & 0x5L) != 0) {
                    if(itemOptionEqualsIgnoreCaseColor) {
                            dirtyFlags |= 0x10L;
                    }
                    else {
                            dirtyFlags |= 0x8L;
                    }
                }


                    // read name.getResources().getString(item.option.equalsIgnoreCase("color")?R.string.color_opt:R.string.size_opt)
                    javaLangStringItemOptionNullItemOptionEqualsIgnoreCaseColorNameResourcesGetStringItemOptionEqualsIgnoreCaseColorRNStringColor_optRNStringSize_opt = this.name.getResources().getString(itemOptionEqualsIgnoreCaseColor ? R.string.color_opt : R.string.size_opt);
        }
        if ((dirtyFlags & 0x5L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.name, javaLangStringItemOptionNullItemOptionEqualsIgnoreCaseColorNameResourcesGetStringItemOptionEqualsIgnoreCaseColorRNStringColor_optRNStringSize_opt);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
