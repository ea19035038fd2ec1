/*
 * Binds a DashboardItemVertical and a MainVerticalAdapter to a row with a title, an "all" label
 * and a horizontal list. Setters store a value, set a dirty bit under the lock and request a
 * rebind. executeBindings copies and clears the bits, derives the title text, the title's
 * visibility and the label's visibility from the item, and installs one click listener on the
 * label. Label clicks come back through _internalCallbackOnClick, which passes the current item to
 * the current adapter.
 */
package com.tm.giperTm.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.tm.giperTm.R;

public class ItemMainVerticalBindingImpl extends ItemMainVerticalBinding implements com.tm.giperTm.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // The top layout and the list have ids and fill slots 3 and 4. The title, label and root
        // fill slots 1, 2 and 0.
        sViewsWithIds.put(R.id.topView, 3);
        sViewsWithIds.put(R.id.horizontal_recycler_view, 4);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback4;

    public ItemMainVerticalBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 5 is the array size, matching the five slots cast in the private constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private ItemMainVerticalBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[2]
            , (androidx.recyclerview.widget.RecyclerView) bindings[4]
            , (com.elyeproj.loaderviewlibrary.LoaderTextView) bindings[1]
            , (android.widget.LinearLayout) bindings[3]
            );
        this.allLabel.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.title.setTag(null);
        setRootTag(root);
        // listeners
        mCallback4 = new com.tm.giperTm.generated.callback.OnClickListener(this, 1);
        // This leaves only 0x4 pending, so the first pass writes all three view properties and
        // also installs the label listener, which only 0x4 gates.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This replaces the pending bits with 0x4, which satisfies both the 0x5 mask and
                // the listener's 0x4 test.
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
        // Any other id returns false. A non-null value of the wrong type fails at the cast.
        if (com.tm.giperTm.BR.item == variableId) {
            setItem((com.tm.giperTm.v2.models.DashboardItemVertical) variable);
        }
        else if (com.tm.giperTm.BR.adapter == variableId) {
            setAdapter((com.tm.giperTm.v2.adapters.MainVerticalAdapter) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setItem(@Nullable com.tm.giperTm.v2.models.DashboardItemVertical Item) {
        this.mItem = Item;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(com.tm.giperTm.BR.item);
        super.requestRebind();
    }
    public void setAdapter(@Nullable com.tm.giperTm.v2.adapters.MainVerticalAdapter Adapter) {
        this.mAdapter = Adapter;
        synchronized(this) {
            // Bit 0x2 is in no mask that executeBindings tests, so a new adapter changes no view.
            // The click handler reads mAdapter at click time, so it still uses the new adapter.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(com.tm.giperTm.BR.adapter);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and clearing under the lock keeps a setter that runs mid-pass from losing
            // its bit.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean itemIsWithImage = false;
        com.tm.giperTm.v2.models.DashboardItemVertical Item = mItem;
        com.tm.giperTm.v2.adapters.MainVerticalAdapter adapter = mAdapter;
        boolean itemIsWithImageNot = false;
        boolean itemDescriptionNameNotNull = false;
        java.lang.String TitleItem = null;
        boolean itemIsLoaded = false;
        java.lang.String itemDescriptionName = null;
        int itemDescriptionNameTitleVisibility = 0;
        com.tm.giperTm.realmModels.Description DescriptionItem = null;

        // A null item makes isWithImage false and leaves the name null. A null description also
        // leaves the name null.
        if ((dirtyFlags & 0x5L) != 0) {



                if (Item != null) {
                    // read item.description
                    DescriptionItem = Item.getDescription();
                    // read item.isWithImage()
                    itemIsWithImage = Item.isWithImage();
                }


                if (DescriptionItem != null) {
                    // read item.description.name
                    itemDescriptionName = DescriptionItem.getName();
                }
                // read !item.isWithImage()
                itemIsWithImageNot = !itemIsWithImage;
            // Bit 0x100 marks a row without an image, and it is the only gate for reading
            // item.loaded below.
            if((dirtyFlags & 0x5L) != 0) {
                if(itemIsWithImageNot) {
                        dirtyFlags |= 0x100L;
                }
                else {
                        dirtyFlags |= 0x80L;
                }
            }


                // read item.description.name != null
                itemDescriptionNameNotNull = itemDescriptionName != null;
            if((dirtyFlags & 0x5L) != 0) {
                if(itemDescriptionNameNotNull) {
                        dirtyFlags |= 0x40L;
                        dirtyFlags |= 0x400L;
                }
                else {
                        dirtyFlags |= 0x20L;
                        dirtyFlags |= 0x200L;
                }
            }


                // read item.description.name != null ? View.VISIBLE : View.GONE
                itemDescriptionNameTitleVisibility = itemDescriptionNameNotNull ? View.VISIBLE : View.GONE;
        }
        // Unlike the banner row, the text here does not depend on loaded. A present name is shown
        // as is, and a missing name becomes empty text.
        if ((dirtyFlags & 0x5L) != 0) {

                // read item.description.name != null ? item.description.name : ""
                TitleItem = itemDescriptionNameNotNull ? itemDescriptionName : "";
        }
        // loaded is read only for rows without an image. Otherwise itemIsLoaded stays false.
        if ((dirtyFlags & 0x100L) != 0) {


                if (Item != null) {
                    // read item.loaded
                    itemIsLoaded = Item.isLoaded();
                }
        }

        int allLabelVisibility = 0;
        // itemIsLoaded is reused to hold the combined condition. Example: isWithImage false with
        // loaded true gives a VISIBLE label. isWithImage true gives GONE whatever loaded is.
        if ((dirtyFlags & 0x5L) != 0) {

                // read !item.isWithImage() ? item.loaded : false
                itemIsLoaded = itemIsWithImageNot ? itemIsLoaded : false;
            if((dirtyFlags & 0x5L) != 0) {
                if(itemIsLoaded) {
                        dirtyFlags |= 0x10L;
                }
                else {
                        dirtyFlags |= 0x8L;
                }
            }


                // read !item.isWithImage() ? item.loaded : false ? View.VISIBLE : View.GONE
                allLabelVisibility = itemIsLoaded ? View.VISIBLE : View.GONE;
        }
        if ((dirtyFlags & 0x5L) != 0) {

            // All three writes share the 0x5 gate, so they are redone together whenever the item
            // changes.
            this.allLabel.setVisibility(allLabelVisibility);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.title, TitleItem);
            this.title.setVisibility(itemDescriptionNameTitleVisibility);
        }
        // This runs only when invalidateAll set 0x4. The listener is therefore installed on the
        // first pass and after each full invalidate, not on plain item changes.
        if ((dirtyFlags & 0x4L) != 0) {

            this.allLabel.setOnClickListener(mCallback4);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // item
        com.tm.giperTm.v2.models.DashboardItemVertical item = mItem;
        // adapter != null
        boolean adapterJavaLangObjectNull = false;
        // adapter
        com.tm.giperTm.v2.adapters.MainVerticalAdapter adapter = mAdapter;



        // Both values are read when the click happens, not at bind time. sourceId is not checked
        // because only one callback exists. Without an adapter the click does nothing, and a null
        // item is passed through unchanged.
        adapterJavaLangObjectNull = (adapter) != (null);
        if (adapterJavaLangObjectNull) {




            adapter.onClickAll(item);
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered (count 0), so no field change needs a rebind.
        return false;
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): item
        flag 1 (0x2L): adapter
        flag 2 (0x4L): null
        flag 3 (0x8L): (!item.isWithImage() ? item.loaded : false) ? View.VISIBLE : View.GONE
        flag 4 (0x10L): (!item.isWithImage() ? item.loaded : false) ? View.VISIBLE : View.GONE
        flag 5 (0x20L): item.description.name != null ? item.description.name : ""
        flag 6 (0x40L): item.description.name != null ? item.description.name : ""
        flag 7 (0x80L): !item.isWithImage() ? item.loaded : false
        flag 8 (0x100L): !item.isWithImage() ? item.loaded : false
        flag 9 (0x200L): item.description.name != null ? View.VISIBLE : View.GONE
        flag 10 (0x400L): item.description.name != null ? View.VISIBLE : View.GONE
    flag mapping end*/
}
