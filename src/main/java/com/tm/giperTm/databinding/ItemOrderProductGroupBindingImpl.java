/*
 * Binds an order product group header. When the group's type is not STANDARD, it shows the type
 * text and a promo total row and indents the nested product list by a larger spacing. In every
 * case it formats the promo count into prCount. setItem marks bit 0x1 and requests a rebind,
 * invalidateAll sets 0x4, and executeBindings copies and clears the bits and applies every view
 * update whenever either bit is present. No observable fields are registered, so changes inside an
 * already set group show only after setItem or invalidateAll is called again.
 */
package com.tm.giperTm.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.tm.giperTm.R;

public class ItemOrderProductGroupBindingImpl extends ItemOrderProductGroupBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = null;
    }

    // views
    private final LinearLayout mboundView0;
    private final TextView mboundView1;
    private final RelativeLayout mboundView3;
    private final TextView mboundView4;

    public ItemOrderProductGroupBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Six slots: 0, 1, 3 and 4 are kept here, 5 is prCount and 2 is the RecyclerView passed to
        // the superclass.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private ItemOrderProductGroupBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local fields, matching the empty switch in onFieldChange.
        super(bindingComponent, root, 0
            , (TextView) bindings[5]
            , (RecyclerView) bindings[2]
            );
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView3 = (RelativeLayout) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (TextView) bindings[4];
        this.mboundView4.setTag(null);
        this.prCount.setTag(null);
        this.productGroupRecyclerView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 is the catch-all bit. It lies inside the 0x5 mask, so the first pass after
                // construction applies every view.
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
        boolean variableSet = true;
        if (com.tm.giperTm.BR.item == variableId) {
            setItem((com.tm.giperTm.models.OrderProductGroup) variable);
        }
        else if (com.tm.giperTm.BR.adapter == variableId) {
            setAdapter((com.tm.giperTm.adapters.OrderProductGroupAdapter) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setItem(@Nullable com.tm.giperTm.models.OrderProductGroup Item) {
        this.mItem = Item;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(com.tm.giperTm.BR.item);
        super.requestRebind();
    }
    public void setAdapter(@Nullable com.tm.giperTm.adapters.OrderProductGroupAdapter Adapter) {
        // Only stored: no dirty bit is set, no rebind is requested, and executeBindings never
        // reads it.
        this.mAdapter = Adapter;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No fields are observed, so this always returns false.
        switch (localFieldId) {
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
        int itemPromoCount = 0;
        java.lang.String itemType = null;
        boolean itemTypeEqualsStandard = false;
        int typeItemPromo = 0;
        com.tm.giperTm.models.OrderProductGroup item = mItem;
        java.lang.String stringFormatPrCountResourc = null;
        java.lang.String itemTypeText = null;
        java.lang.String itemPromoTotal = null;
        float productGroupRecyclerViewItemRecyMlargeSpacingXsmall = 0f;

        // Both the item bit (0x1) and the invalidate bit (0x4) lead here. With a null item every
        // value stays at its default; the type is null, so the group counts as not STANDARD.
        if ((dirtyFlags & 0x5L) != 0) {

            if (item != null) {
                // read item.type
                itemType = item.getType();
                // read item.promoCount
                itemPromoCount = item.getPromoCount();
                // read item.typeText
                itemTypeText = item.getTypeText();
                // read item.promoTotal
                itemPromoTotal = item.getPromoTotal();
            }


            // read item.type.equalsIgnoreCase("STANDARD")
            itemTypeEqualsStandard = false;
            if (itemType != null) {
                // The match ignores case, so "standard" and "Standard" both match; a null type
                // does not.
                itemTypeEqualsStandard = itemType.equalsIgnoreCase("STANDARD");
            }
            if ((dirtyFlags & 0x5L) != 0) {
                if (itemTypeEqualsStandard) {
                        dirtyFlags |= 0x10L;
                        dirtyFlags |= 0x40L;
                }
                else {
                        dirtyFlags |= 0x8L;
                        dirtyFlags |= 0x20L;
                }
            }


            // read String.format(prCount.getResources().getString(R.string.order_product_count), item.promoCount)
            stringFormatPrCountResourc = String.format(prCount.getResources().getString(R.string.order_product_count), itemPromoCount);
            // read item.type.equalsIgnoreCase("STANDARD") ? View.GONE : View.VISIBLE
            typeItemPromo = ((itemTypeEqualsStandard) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
            // read item.type.equalsIgnoreCase("STANDARD") ? @dimen/spacing_xsmall : @dimen/spacing_mlarge
            productGroupRecyclerViewItemRecyMlargeSpacingXsmall = ((itemTypeEqualsStandard) ? (productGroupRecyclerView.getResources().getDimension(R.dimen.spacing_xsmall)) : (productGroupRecyclerView.getResources().getDimension(R.dimen.spacing_mlarge)));
        }
        if ((dirtyFlags & 0x5L) != 0) {

            // Views 1 and 3 share one visibility value, so the header text and the promo row
            // appear or vanish together.
            this.mboundView1.setVisibility(typeItemPromo);
            this.mboundView3.setVisibility(typeItemPromo);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, itemTypeText);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView4, itemPromoTotal);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.prCount, stringFormatPrCountResourc);
            androidx.databinding.adapters.ViewBindingAdapter.setPaddingStart(this.productGroupRecyclerView, productGroupRecyclerViewItemRecyMlargeSpacingXsmall);
            androidx.databinding.adapters.ViewBindingAdapter.setPaddingLeft(this.productGroupRecyclerView, productGroupRecyclerViewItemRecyMlargeSpacingXsmall);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): item
        flag 1 (0x2L): adapter
        flag 2 (0x4L): null
    flag mapping end*/
}
