/*
 * Binds a GroupedLineItem and a GroupedLineItemsAdapter to the views of a grouped-line row using
 * the androidx data binding dirty-flag cycle. Each setter stores its variable, ORs one bit into
 * mDirtyFlags and requests a rebind: 0x1 is the item, 0x2 the adapter and 0x4 the count TextView.
 * 0x8 is the full invalidation set by the constructor. executeBindings later takes and clears
 * those bits under the lock and recomputes only the view values whose masks match. Clicks on four
 * views go through OnClickListener objects numbered 1 to 4, which all land in
 * _internalCallbackOnClick and forward to the adapter when one is set.
 */
package com.tm.giperTm.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.tm.giperTm.R;

public class ItemGroupedLineBindingImpl extends ItemGroupedLineBinding implements com.tm.giperTm.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // btn_layout has an id but no binding expression, so mapBindings finds it by id and stores
        // it in slot 13, which the constructor passes to the base class first.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.btn_layout, 13);
    }
    /**
     * Starts with every bit set, but the constructor's invalidateAll overwrites it with 0x8;
     * hasPendingBindings reports true while any bit is set.
     */
    private long mDirtyFlags = -1L;
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.LinearLayout mboundView1;
    @NonNull
    private final android.widget.LinearLayout mboundView10;
    @NonNull
    private final android.widget.TextView mboundView11;
    @NonNull
    private final androidx.appcompat.widget.AppCompatButton mboundView12;
    @NonNull
    private final android.widget.TextView mboundView2;
    @NonNull
    private final android.widget.RelativeLayout mboundView5;
    @NonNull
    private final android.widget.TextView mboundView6;
    // variables
    @Nullable
    private final android.view.View.OnClickListener mCallback74;
    /**
     * Together with mCallback74 above, these listeners are created once in the constructor. The
     * number passed to each (4, 1, 2, 3) is the sourceId that _internalCallbackOnClick switches
     * on.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback71;
    @Nullable
    private final android.view.View.OnClickListener mCallback72;
    @Nullable
    private final android.view.View.OnClickListener mCallback73;

    public ItemGroupedLineBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the view tree into 14 slots (indices 0 to 13), and the casts in the
        // private constructor rely on exactly those indices.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }
    private ItemGroupedLineBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local fields means no observable is tracked, so onFieldChange has nothing to react
        // to and always returns false.
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[13]
            , (androidx.recyclerview.widget.RecyclerView) bindings[4]
            , (android.widget.ImageButton) bindings[7]
            , (android.widget.ImageButton) bindings[3]
            , (android.widget.ImageButton) bindings[9]
            , (android.widget.TextView) bindings[8]
            );
        // Clearing the tags removes the markers mapBindings used to locate bound views, leaving
        // the tags free for other use.
        this.groupedLineItemRecyclerView.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView10 = (android.widget.LinearLayout) bindings[10];
        this.mboundView10.setTag(null);
        this.mboundView11 = (android.widget.TextView) bindings[11];
        this.mboundView11.setTag(null);
        this.mboundView12 = (androidx.appcompat.widget.AppCompatButton) bindings[12];
        this.mboundView12.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView5 = (android.widget.RelativeLayout) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView6 = (android.widget.TextView) bindings[6];
        this.mboundView6.setTag(null);
        this.minusBtn.setTag(null);
        this.more.setTag(null);
        this.plusBtn.setTag(null);
        this.prCount.setTag(null);
        // Links the root view to this binding so it can later be looked up from the view.
        setRootTag(root);
        // listeners
        mCallback74 = new com.tm.giperTm.generated.callback.OnClickListener(this, 4);
        mCallback71 = new com.tm.giperTm.generated.callback.OnClickListener(this, 1);
        mCallback72 = new com.tm.giperTm.generated.callback.OnClickListener(this, 2);
        mCallback73 = new com.tm.giperTm.generated.callback.OnClickListener(this, 3);
        // Sets 0x8, so the first executeBindings passes both the 0x9 and 0xa masks and also
        // attaches the click listeners.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This assigns rather than ORs, because 0x8 alone already satisfies every mask
                // that executeBindings checks.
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

    /**
     * Returns false for an id this layout does not declare, so callers can tell the variable was
     * not accepted.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (com.tm.giperTm.BR.item == variableId) {
            setItem((com.tm.giperTm.models.GroupedLineItem) variable);
        }
        else if (com.tm.giperTm.BR.adapter == variableId) {
            setAdapter((com.tm.giperTm.adapters.GroupedLineItemsAdapter) variable);
        }
        else if (com.tm.giperTm.BR.count == variableId) {
            setCount((android.widget.TextView) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * The item is not registered for observation, so changes inside it appear only after another
     * setItem or invalidateAll call.
     */
    @Override
    public void setItem(@Nullable com.tm.giperTm.models.GroupedLineItem Item) {
        this.mItem = Item;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(com.tm.giperTm.BR.item);
        super.requestRebind();
    }
    @Override
    public void setAdapter(@Nullable com.tm.giperTm.adapters.GroupedLineItemsAdapter Adapter) {
        this.mAdapter = Adapter;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(com.tm.giperTm.BR.adapter);
        super.requestRebind();
    }
    /**
     * No mask in executeBindings tests 0x4; mCount is read only when the minus or plus button is
     * clicked.
     */
    @Override
    public void setCount(@Nullable android.widget.TextView Count) {
        this.mCount = Count;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(com.tm.giperTm.BR.count);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // Snapshotting and clearing under the lock means setter calls made during this pass set
        // fresh bits for the next pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String itemAvailableType = null;
        java.lang.String itemType = null;
        int itemPromoCount = 0;
        boolean itemCorrection = false;
        java.lang.String itemTypeText = null;
        java.lang.String itemPromoTotal = null;
        com.tm.giperTm.models.GroupedLineItem item = mItem;
        com.tm.giperTm.adapters.GroupedLineItemsAdapter adapter = mAdapter;
        boolean itemAvailableTypeEqualsIgnoreCaseNOT_IN_STOCK = false;
        boolean itemTypeEqualsIgnoreCaseSTANDARD = false;
        android.graphics.drawable.Drawable itemCorrectionBackground = null;
        java.lang.String mboundView12Text = null;
        float groupedLineItemRecyclerViewPadding = 0;
        int itemTypeVisibility = 0;
        int adapterCorrectionDialogVisibility = 0;
        boolean itemCorrectionNotStandard = false;
        java.lang.String itemDecreaseProductTo = null;
        java.lang.String mboundView11Text = null;
        int itemCorrectionVisibility = 0;

        // 0x9 is the item bit 0x1 or the full-invalidation bit 0x8.
        if ((dirtyFlags & 0x9L) != 0) {

                // With a null item, the strings stay null, promoCount stays 0 and correction stays
                // false, so the row binds as a non-correction, non-standard item.
                if (item != null) {
                    // read item.availableType
                    itemAvailableType = item.getAvailableType();
                    // read item.promoCount
                    itemPromoCount = item.getPromoCount();
                    // read item.typeText
                    itemTypeText = item.getTypeText();
                    // read item.promoTotal
                    itemPromoTotal = item.getPromoTotal();
                    // read item.correction
                    itemCorrection = item.isCorrection();
                    // read item.type
                    itemType = item.getType();
                }
            // Bits from 0x10 upward exist only in this local copy and record which branch each
            // condition took. For example, correction true sets 0x80, which enables the
            // not-standard computation further down.
            if((dirtyFlags & 0x9L) != 0) {
                if(itemCorrection) {
                        dirtyFlags |= 0x80L;
                        dirtyFlags |= 0x200L;
                }
                else {
                        dirtyFlags |= 0x40L;
                        dirtyFlags |= 0x100L;
                }
            }

            // A null availableType counts as in stock.
            if (itemAvailableType != null) {
                // read item.availableType.equalsIgnoreCase("NOT_IN_STOCK")
                itemAvailableTypeEqualsIgnoreCaseNOT_IN_STOCK = itemAvailableType.equalsIgnoreCase("NOT_IN_STOCK");
            }
            // The in-stock branch sets 0x10000, which later triggers formatting the
            // decrease_product_to text; that text is only shown when the item is in stock.
            if((dirtyFlags & 0x9L) != 0) {
                if(itemAvailableTypeEqualsIgnoreCaseNOT_IN_STOCK) {
                        dirtyFlags |= 0x20L;
                        dirtyFlags |= 0x20000L;
                }
                else {
                        dirtyFlags |= 0x10L;
                        dirtyFlags |= 0x10000L;
                }
            }
            // read item.correction ? rect_border_2 : null
            itemCorrectionBackground = (itemCorrection) ? androidx.appcompat.content.res.AppCompatResources.getDrawable(mboundView0.getContext(), R.drawable.rect_border_2) : null;

            // The comparison ignores case, so a type of "standard" also counts as STANDARD.
            if (itemType != null) {
                // read item.type.equalsIgnoreCase("STANDARD")
                itemTypeEqualsIgnoreCaseSTANDARD = itemType.equalsIgnoreCase("STANDARD");
            }
            if((dirtyFlags & 0x9L) != 0) {
                if(itemTypeEqualsIgnoreCaseSTANDARD) {
                        dirtyFlags |= 0x8000L;
                        dirtyFlags |= 0x80000L;
                }
                else {
                        dirtyFlags |= 0x4000L;
                        dirtyFlags |= 0x40000L;
                }
            }
            // read @string/remove_product_btn : @string/decrease_product_btn
            mboundView12Text = this.mboundView12.getResources().getString((itemAvailableTypeEqualsIgnoreCaseNOT_IN_STOCK) ? R.string.remove_product_btn : R.string.decrease_product_btn);
            // Padding is spacing_xsmall for STANDARD items and spacing_mlarge otherwise;
            // getDimension returns the value in pixels.
            if(itemTypeEqualsIgnoreCaseSTANDARD) {
                    groupedLineItemRecyclerViewPadding = this.groupedLineItemRecyclerView.getResources().getDimension(R.dimen.spacing_xsmall);
            }
            else {
                    groupedLineItemRecyclerViewPadding = this.groupedLineItemRecyclerView.getResources().getDimension(R.dimen.spacing_mlarge);
            }
            // read item.type.equalsIgnoreCase("STANDARD") ? View.GONE : View.VISIBLE
            itemTypeVisibility = (itemTypeEqualsIgnoreCaseSTANDARD) ? android.view.View.GONE : android.view.View.VISIBLE;
        }
        // 0xa is the adapter bit 0x2 or the full-invalidation bit 0x8.
        if ((dirtyFlags & 0xaL) != 0) {
            boolean adapterCorrectionDialog = false;
            if (adapter != null) {
                // read adapter.isCorrectionDialog()
                adapterCorrectionDialog = adapter.isCorrectionDialog();
            }
            // read !adapter.isCorrectionDialog()
            boolean adapterCorrectionDialogInv = !adapterCorrectionDialog;
            if((dirtyFlags & 0xaL) != 0) {
                if(adapterCorrectionDialogInv) {
                        dirtyFlags |= 0x2000L;
                }
                else {
                        dirtyFlags |= 0x1000L;
                }
            }
            // read !adapter.isCorrectionDialog() ? View.VISIBLE : View.GONE
            adapterCorrectionDialogVisibility = (adapterCorrectionDialogInv ? android.view.View.VISIBLE : android.view.View.GONE);
        }
        // 0x80 is set only when correction is true, so for other items itemCorrectionNotStandard
        // keeps its default of false.
        if ((dirtyFlags & 0x80L) != 0) {
                itemCorrectionNotStandard = !itemTypeEqualsIgnoreCaseSTANDARD;
        }
        // Runs only for in-stock items. For example, an availableCount of 3 is formatted into the
        // decrease_product_to string; a null item formats 0.
        if ((dirtyFlags & 0x10000L) != 0) {
                int itemAvailableCount = 0;
                if (item != null) {
                    // read item.availableCount
                    itemAvailableCount = item.getAvailableCount();
                }
                // read @string/decrease_product_to
                itemDecreaseProductTo = java.lang.String.format(this.mboundView11.getResources().getString(R.string.decrease_product_to), itemAvailableCount);
        }
        // mboundView10 is visible only for correction items whose type is not STANDARD. For
        // example, correction true with type "PROMO" gives VISIBLE, while correction true with
        // "standard" gives GONE. mboundView11 shows product_not_in_stock when the item is out of
        // stock, and otherwise the formatted decrease text.
        if ((dirtyFlags & 0x9L) != 0) {
                itemCorrectionNotStandard = (itemCorrection) ? itemCorrectionNotStandard : false;
                // read @string/product_not_in_stock : decrease_product_to
                mboundView11Text = (itemAvailableTypeEqualsIgnoreCaseNOT_IN_STOCK ? mboundView11.getResources().getString(R.string.product_not_in_stock) : itemDecreaseProductTo);
            if((dirtyFlags & 0x9L) != 0) {
                if(itemCorrectionNotStandard) {
                        dirtyFlags |= 0x800L;
                }
                else {
                        dirtyFlags |= 0x400L;
                }
            }
                // read item.correction && !standard ? View.VISIBLE : View.GONE
                itemCorrectionVisibility = (itemCorrectionNotStandard) ? android.view.View.VISIBLE : android.view.View.GONE;
        }
        // All item-driven view writes happen together after every value is computed. Padding start
        // and left both receive the same value, and mboundView1 and mboundView5 share one
        // visibility.
        if ((dirtyFlags & 0x9L) != 0) {
            androidx.databinding.adapters.ViewBindingAdapter.setPaddingStart(this.groupedLineItemRecyclerView, groupedLineItemRecyclerViewPadding);
            androidx.databinding.adapters.ViewBindingAdapter.setPaddingLeft(this.groupedLineItemRecyclerView, groupedLineItemRecyclerViewPadding);
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.mboundView0, itemCorrectionBackground);
            this.mboundView1.setVisibility(itemTypeVisibility);
            this.mboundView10.setVisibility(itemCorrectionVisibility);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView11, mboundView11Text);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView12, mboundView12Text);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, itemTypeText);
            this.mboundView5.setVisibility(itemTypeVisibility);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView6, itemPromoTotal);
            // Availability.setQuantity receives the promo count, which is 0 when the item is null.
            com.tm.giperTm.models.Availability.setQuantity(this.prCount, itemPromoCount);
        }
        // The listeners never change after construction, so they are attached only on full
        // invalidation.
        if ((dirtyFlags & 0x8L) != 0) {
            this.mboundView12.setOnClickListener(mCallback74);
            this.minusBtn.setOnClickListener(mCallback72);
            this.more.setOnClickListener(mCallback71);
            this.plusBtn.setOnClickListener(mCallback73);
        }
        // Button 12 is shown only when the adapter reports no correction dialog; a null adapter
        // leaves it VISIBLE.
        if ((dirtyFlags & 0xaL) != 0) {
            this.mboundView12.setVisibility(adapterCorrectionDialogVisibility);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // Fields are read at click time, so the latest item, adapter and count set before the
        // click are used.
        com.tm.giperTm.models.GroupedLineItem item = mItem;
        com.tm.giperTm.adapters.GroupedLineItemsAdapter adapter = mAdapter;
        android.widget.TextView count = mCount;
        // adapter != null
        boolean adapterJavaLangObjectNull = (adapter) != (null);

        // Source 1 is the more button, 2 minus, 3 plus and 4 button 12. Minus and plus make the
        // same selectCountDialog call, and any click is ignored while the adapter is null.
        switch(sourceId) {
            case 1: {
                if (adapterJavaLangObjectNull) {
                    adapter.onMoreButtonClick(callbackArg_0, item);
                }
                break;
            }
            case 2: {
                if (adapterJavaLangObjectNull) {
                    adapter.selectCountDialog(count, item);
                }
                break;
            }
            case 3: {
                if (adapterJavaLangObjectNull) {
                    adapter.selectCountDialog(count, item);
                }
                break;
            }
            case 4: {
                if (adapterJavaLangObjectNull) {
                    adapter.cancelProductSpecial(item);
                }
                break;
            }
        }
    }
}
