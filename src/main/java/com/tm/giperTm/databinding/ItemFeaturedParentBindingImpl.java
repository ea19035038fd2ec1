/*
 * Concrete binding for the featured-category row. It maps the layout's views, and on each rebind
 * it copies the category's description name into one text view and sets the visibility of a second
 * text view. Setters record what changed in a bit mask and schedule a rebind. executeBindings
 * consumes the mask and touches only the views whose inputs changed. A click on the second text
 * view goes through callback id 1 to the adapter's onClickAll, with the current category as
 * argument.
 */
package com.tm.giperTm.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.tm.giperTm.R;
import com.tm.giperTm.generated.callback.OnClickListener;

public class ItemFeaturedParentBindingImpl extends ItemFeaturedParentBinding implements OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Only the nested list is looked up by id. It goes to slot 3 of the bindings array, after
        // the tagged views in slots 0 to 2.
        sViewsWithIds.put(R.id.child_recycler_view, 3);
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.TextView mboundView1;
    @NonNull
    private final android.widget.TextView mboundView2;
    @Nullable
    private final android.view.View.OnClickListener mCallback31;

    public ItemFeaturedParentBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 4 is the size of the bindings array: the root, two text views and the nested list.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ItemFeaturedParentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The local field count is 0 because neither variable is registered for change
        // notifications.
        super(bindingComponent, root, 0
            , (androidx.recyclerview.widget.RecyclerView) bindings[3]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the binding tag that mapBindings used to find this view.
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        // Stores this binding on the root, so bind on the same view finds this instance again.
        setRootTag(root);
        // Id 1 is the sourceId that _internalCallbackOnClick receives when this listener fires.
        mCallback31 = new OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 requests a full rebind. Because 0x4 & 0x5 is non-zero, it refreshes the
                // item-dependent views, and it is the only bit that attaches the click listener.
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
        // 9: item, 1: adapter
        if (com.tm.giperTm.BR.item == variableId) {
            setItem((com.tm.giperTm.models.FeaturedCategory) variable);
        } else if (com.tm.giperTm.BR.adapter == variableId) {
            setAdapter((com.tm.giperTm.adapters.FeaturedCategoryAdapter) variable);
        } else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setItem(@Nullable com.tm.giperTm.models.FeaturedCategory Item) {
        this.mItem = Item;
        synchronized(this) {
            // Bit 0x1 marks the item dirty. executeBindings redraws the text and the visibility
            // whenever 0x1 or 0x4 is set.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(com.tm.giperTm.BR.item);
        super.requestRebind();
    }
    public void setAdapter(@Nullable com.tm.giperTm.adapters.FeaturedCategoryAdapter Adapter) {
        this.mAdapter = Adapter;
        synchronized(this) {
            // Bit 0x2 is outside every mask executeBindings tests (0x2 & 0x5 and 0x2 & 0x4 are
            // both 0), so changing only the adapter redraws nothing. The click handler reads the
            // adapter fresh each time instead.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(com.tm.giperTm.BR.adapter);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so there is never a field change to react to.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The mask is read and cleared under the lock, so a setter running during this rebind
            // sets bits for the next pass instead of losing them.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String itemName = null;
        com.tm.giperTm.models.FeaturedCategory item = mItem;
        int itemWithImageViewGoneViewVisible = 0;
        com.tm.giperTm.realmModels.Description itemDescription = null;
        boolean itemWithImage = false;
        com.tm.giperTm.adapters.FeaturedCategoryAdapter adapter = mAdapter;

        if ((dirtyFlags & 0x5L) != 0) {
                // A null item, or a null description, leaves the name null and withImage false.
                // The title is then cleared and the button shown.
                if (item != null) {
                    itemDescription = item.getDescription();
                    itemWithImage = item.isWithImage();
                }
                if ((dirtyFlags & 0x5L) != 0) {
                    if (itemWithImage) {
                            dirtyFlags |= 0x10L;
                    }
                    else {
                            dirtyFlags |= 0x8L;
                    }
                }

                if (itemDescription != null) {
                    itemName = itemDescription.getName();
                }

                // categories shown with an image hide the "all" button
                itemWithImageViewGoneViewVisible = ((itemWithImage) ? (View.GONE) : (View.VISIBLE));
        }
        // The listener is attached only on a full rebind. Since it reads item and adapter at click
        // time, it never needs reattaching.
        if ((dirtyFlags & 0x4L) != 0) {
            this.mboundView2.setOnClickListener(mCallback31);
        }
        if ((dirtyFlags & 0x5L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, itemName);
            this.mboundView2.setVisibility(itemWithImageViewGoneViewVisible);
        }
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        com.tm.giperTm.models.FeaturedCategory item = mItem;
        boolean adapterJavaLangObjectNull = false;
        com.tm.giperTm.adapters.FeaturedCategoryAdapter adapter = mAdapter;

        // A click before an adapter is set does nothing. With an adapter set, the item is passed
        // on even if it is null.
        adapterJavaLangObjectNull = (adapter) != (null);
        if (adapterJavaLangObjectNull) {
            adapter.onClickAll(item);
        }
    }
    /**
     * Starts with every bit set, but the constructor's invalidateAll replaces that with 0x4 before
     * the first rebind.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): item
        flag 1 (0x2L): adapter
        flag 2 (0x4L): null
    flag mapping end*/
}
