/*
 * Binds one option value card. setItem and setAdapter store an OptVal and an OptValAdapter and
 * mark bits in mDirtyFlags. executeBindings turns the item into the card's background color, its
 * title text and the visibility of two icons. The item's code sets the state: "advanced" shows the
 * second icon, and "advanced" or "all" gives colorPrimaryDark instead of colorPrimary. The
 * Selected flag shows or hides the first icon. A single click listener on the card is attached
 * only on a full invalidate and calls onOptionClick with the item bound at click time.
 */
package com.tm.giperTm.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.tm.giperTm.R;

public class ItemOptvalBindingImpl extends ItemOptvalBinding implements com.tm.giperTm.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    // listeners and views
    @Nullable
    private final android.view.View.OnClickListener mCallback0;
    @NonNull
    private final androidx.cardview.widget.CardView mboundView0;
    @NonNull
    private final android.widget.TextView title;
    @NonNull
    private final android.widget.ImageView mboundView1;
    @NonNull
    private final android.widget.ImageView mboundView2;

    public ItemOptvalBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Four views are mapped. Slot 0 is the card, 1 the title and 2 and 3 the two images. All
        // four are private fields of this class.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ItemOptvalBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            );
        this.mboundView0 = (androidx.cardview.widget.CardView) bindings[0];
        this.mboundView0.setTag(null);
        this.title = (android.widget.TextView) bindings[1];
        this.title.setTag(null);
        this.mboundView1 = (android.widget.ImageView) bindings[2];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.ImageView) bindings[3];
        this.mboundView2.setTag(null);
        setRootTag(root);
        // listeners
        mCallback0 = new com.tm.giperTm.generated.callback.OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 lies inside the 0x5 content mask, so it refreshes color, title and icons. It
                // is also the only bit that attaches the card's listener.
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
            setItem((com.tm.giperTm.models.OptVal) variable);
        }
        else if (com.tm.giperTm.BR.adapter == variableId) {
            setAdapter((com.tm.giperTm.adapters.OptValAdapter) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setItem(@Nullable com.tm.giperTm.models.OptVal Item) {
        this.mItem = Item;
        synchronized(this) {
            // Bit 0x1 reaches the 0x5 mask in executeBindings. The adapter's 0x2 triggers no view
            // update, because the adapter is only used on click.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(com.tm.giperTm.BR.item);
        super.requestRebind();
    }
    public void setAdapter(@Nullable com.tm.giperTm.adapters.OptValAdapter Adapter) {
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
            // The flags are read and cleared in one locked step, so a setter that runs during this
            // pass schedules another pass instead of being dropped.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.tm.giperTm.models.OptVal item = mItem;
        java.lang.String itemLocaleName = null;
        java.lang.String itemCode = null;
        boolean itemSelected = false;
        boolean itemCodeEqualsAdvancedOrAll = false;
        int itemCodeEqualsAdvancedViewVISIBLEViewGONE = 0;
        boolean itemCodeEqualsAll = false;
        boolean itemCodeEqualsAdvanced = false;
        int itemSelectedViewVISIBLEViewGONE = 0;
        int itemCodeEqualsAdvancedOrAllColor = 0;
        com.tm.giperTm.adapters.OptValAdapter adapter = mAdapter;

        if ((dirtyFlags & 0x5L) != 0) {



                // A null item leaves the code null and selected false. The title is cleared, both
                // icons are GONE and the card gets colorPrimary.
                if (item != null) {
                    // read item.localeName
                    itemLocaleName = item.getLocaleName();
                    // read item.Code
                    itemCode = item.getCode();
                    // read item.Selected
                    itemSelected = item.isSelected();
                }
            // The bits from 0x8 upward are set only in the local dirtyFlags copy and record which
            // side of each condition was taken. They never reach mDirtyFlags, which is already
            // zero.
            if((dirtyFlags & 0x5L) != 0) {
                if(itemSelected) {
                        dirtyFlags |= 0x40L;
                }
                else {
                        dirtyFlags |= 0x20L;
                }
            }
                // read item.Selected ? View.VISIBLE : View.GONE
                itemSelectedViewVISIBLEViewGONE = ((itemSelected) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                // equals is called on itemCode itself, so this null check guards it. A null code
                // counts as not "advanced".
                if(itemCode != null) {
                    // read item.Code.equals("advanced")
                    itemCodeEqualsAdvanced = itemCode.equals("advanced");
                }
                if((dirtyFlags & 0x5L) != 0) {
                    if(itemCodeEqualsAdvanced) {
                            dirtyFlags |= 0x10L;
                            dirtyFlags |= 0x100L;
                    }
                    else {
                            // Setting 0x8 here is what enables the "all" comparison in the next
                            // block. For "advanced" it stays unset and itemCodeEqualsAll keeps
                            // false, which the ternary below never reads in that case.
                            dirtyFlags |= 0x8L;
                            dirtyFlags |= 0x80L;
                    }
                }
                // read item.Code.equals("advanced") ? View.VISIBLE : View.GONE
                itemCodeEqualsAdvancedViewVISIBLEViewGONE = ((itemCodeEqualsAdvanced) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        // "all" is only checked when the code is not "advanced"
        if((dirtyFlags & 0x8L) != 0) {


            // Example: code "all" gives advanced false and sets 0x8, so itemCodeEqualsAll becomes
            // true. The card is then colorPrimaryDark while the second icon stays GONE.
            if(itemCode != null) {
                // read item.Code.equals("all")
                itemCodeEqualsAll = itemCode.equals("all");
            }
        }




        if((dirtyFlags & 0x5L) != 0) {
                // read item.Code.equals("advanced") ? true : item.Code.equals("all")
                itemCodeEqualsAdvancedOrAll = ((itemCodeEqualsAdvanced) ? (true) : (itemCodeEqualsAll));
            // getColorFromResource resolves the chosen color resource through the card view into
            // the int given to setCardBackgroundColor.
            if((dirtyFlags & 0x5L) != 0) {
                if(itemCodeEqualsAdvancedOrAll) {
                        dirtyFlags |= 0x400L;
                }
                else {
                        dirtyFlags |= 0x200L;
                }
            }
                // read item.Code.equals("advanced") ? true : item.Code.equals("all") ? colorPrimaryDark : colorPrimary
                itemCodeEqualsAdvancedOrAllColor = getColorFromResource(mboundView0, ((itemCodeEqualsAdvancedOrAll) ? (R.color.colorPrimaryDark) : (R.color.colorPrimary)));
        }
        if ((dirtyFlags & 0x5L) != 0) {
            this.mboundView0.setCardBackgroundColor(itemCodeEqualsAdvancedOrAllColor);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.title, itemLocaleName);
            // mboundView1 follows Selected and mboundView2 follows the "advanced" code. Each is
            // either VISIBLE or GONE, never INVISIBLE.
            this.mboundView1.setVisibility(itemSelectedViewVISIBLEViewGONE);
            this.mboundView2.setVisibility(itemCodeEqualsAdvancedViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x4L) != 0) {

            // This runs only when 0x4 is set, so setItem and setAdapter keep the one listener
            // already in place.
            this.mboundView0.setOnClickListener(mCallback0);
        }
    }


    /**
     * Every source id is handled the same way. The call is skipped when no adapter is set, while
     * the item, possibly null, is passed as read at click time.
     */
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // item
        com.tm.giperTm.models.OptVal item = mItem;
        // adapter != null
        boolean adapterJavaLangObjectNull = false;
        // adapter
        com.tm.giperTm.adapters.OptValAdapter adapter = mAdapter;



        adapterJavaLangObjectNull = (adapter) != (null);
        if (adapterJavaLangObjectNull) {


            adapter.onOptionClick(item);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): item
        flag 1 (0x2L): adapter
        flag 2 (0x4L): null
        flag 3 (0x8L): item.Code.equals("advanced") ? false : true
        flag 4 (0x10L): item.Code.equals("advanced") ? true : false
        flag 5 (0x20L): item.Selected ? false : true
        flag 6 (0x40L): item.Selected ? true : false
        flag 7 (0x80L): item.Code.equals("advanced") ? View.GONE
        flag 8 (0x100L): item.Code.equals("advanced") ? View.VISIBLE
        flag 9 (0x200L): item.Code.equals("advanced") ? true : item.Code.equals("all") ? colorPrimary
        flag 10 (0x400L): item.Code.equals("advanced") ? true : item.Code.equals("all") ? colorPrimaryDark
    flag mapping end*/
}
