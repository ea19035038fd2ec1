/*
 * Binds a dashboard item to a banner row, where the item's description name controls the title's
 * text and visibility. setItem stores the item, sets a dirty bit under the object's lock and
 * requests a rebind. executeBindings later copies and clears the bits, reads the item's
 * description, name and loaded state, then writes the title. The same lock guards the bits between
 * setters and the binding pass.
 */
package com.tm.giperTm.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.tm.giperTm.R;

public class ItemMainBannerFragmentBindingImpl extends ItemMainBannerFragmentBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // The slider's view id maps to slot 2 of the array that mapBindings fills. mapBindings
        // locates the root and title slots without an entry here.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.imageSliderMain, 2);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ItemMainBannerFragmentBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 3 is the array size: slot 0 holds the root LinearLayout, slot 1 the title and slot 2 the
        // slider, matching the casts in the private constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private ItemMainBannerFragmentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.smarteist.autoimageslider.SliderView) bindings[2]
            , (com.elyeproj.loaderviewlibrary.LoaderTextView) bindings[1]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // This clears the tags that mapBindings used to find the bound views. setRootTag then ties
        // the root view back to this binding.
        this.mboundView0.setTag(null);
        this.title.setTag(null);
        setRootTag(root);
        // This leaves only bit 0x4 pending, so the first binding pass writes the title even before
        // any item is set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This assignment replaces all pending bits with 0x4. executeBindings tests the
                // 0x5 mask, so this alone forces the title to be recomputed from whatever mItem
                // holds.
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
        // setVariable returns false for any id other than item and adapter. A non-null value of
        // the wrong type fails at the cast.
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
            // Bit 0x1 is inside the 0x5 mask, so the next pass recomputes the title.
            // notifyPropertyChanged tells observers of this binding that its item property
            // changed.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(com.tm.giperTm.BR.item);
        super.requestRebind();
    }
    public void setAdapter(@Nullable com.tm.giperTm.v2.adapters.MainVerticalAdapter Adapter) {
        // This only stores the adapter. It sets no dirty bit and requests no rebind, so a new
        // adapter by itself updates no view.
        this.mAdapter = Adapter;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The bits are copied and cleared under the lock. A setter that runs during this pass
            // then marks a fresh bit for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean itemLoaded = false;
        java.lang.String TitleItem = null;
        com.tm.giperTm.realmModels.Description DescriptionItem = null;
        com.tm.giperTm.v2.models.DashboardItemVertical Item = mItem;
        java.lang.String itemDescriptionName = null;
        int itemDescriptionNameTitleVisibility = 0;
        boolean itemDescriptionNameNotNull = false;
        boolean itemDescriptionNameNotNullItemLoaded = false;

        // This block runs when the item changed (0x1) or everything was invalidated (0x4). A null
        // item or a null description both leave the name null.
        if ((dirtyFlags & 0x5L) != 0) {



                if (Item != null) {
                    // read item.description
                    DescriptionItem = Item.getDescription();
                }


                if (DescriptionItem != null) {
                    // read item.description.name
                    itemDescriptionName = DescriptionItem.getName();
                }


                // read item.description.name != null
                itemDescriptionNameNotNull = itemDescriptionName != null;
            // These bits exist only in the local copy. Bit 0x10 records that the name is non-null
            // and gates the read of item.loaded below.
            if((dirtyFlags & 0x5L) != 0) {
                if(itemDescriptionNameNotNull) {
                        dirtyFlags |= 0x10L;
                        dirtyFlags |= 0x100L;
                }
                else {
                        dirtyFlags |= 0x8L;
                        dirtyFlags |= 0x80L;
                }
            }


                // read item.description.name != null ? View.VISIBLE : View.GONE
                itemDescriptionNameTitleVisibility = itemDescriptionNameNotNull ? View.VISIBLE : View.GONE;
        }
        // item.loaded is read only when the name exists, so a null name never calls isLoaded and
        // itemLoaded stays false.
        if ((dirtyFlags & 0x10L) != 0) {


                if (Item != null) {
                    // read item.loaded
                    itemLoaded = Item.isLoaded();
                }
        }

        // The title text needs both a name and a loaded item. Example: name "Sale" with loaded
        // true gives "Sale". With loaded false the text is empty but the title stays VISIBLE. A
        // null name gives empty text and GONE.
        if ((dirtyFlags & 0x5L) != 0) {

                // read item.description.name != null ? item.loaded : false
                itemDescriptionNameNotNullItemLoaded = itemDescriptionNameNotNull ? itemLoaded : false;
            if((dirtyFlags & 0x5L) != 0) {
                if(itemDescriptionNameNotNullItemLoaded) {
                        dirtyFlags |= 0x40L;
                }
                else {
                        dirtyFlags |= 0x20L;
                }
            }
        }
        if ((dirtyFlags & 0x5L) != 0) {

                // read (item.description.name != null ? item.loaded : false) ? item.description.name : ""
                TitleItem = itemDescriptionNameNotNullItemLoaded ? itemDescriptionName : "";
        }
        if ((dirtyFlags & 0x5L) != 0) {

            // Text and visibility are written together, and only on passes where the item changed
            // or everything was invalidated.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.title, TitleItem);
            this.title.setVisibility(itemDescriptionNameTitleVisibility);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): item
        flag 1 (0x2L): adapter
        flag 2 (0x4L): null
        flag 3 (0x8L): item.description.name != null ? item.loaded : false
        flag 4 (0x10L): item.description.name != null ? item.loaded : false
        flag 5 (0x20L): (item.description.name != null ? item.loaded : false) ? item.description.name : ""
        flag 6 (0x40L): (item.description.name != null ? item.loaded : false) ? item.description.name : ""
        flag 7 (0x80L): item.description.name != null ? View.VISIBLE : View.GONE
        flag 8 (0x100L): item.description.name != null ? View.VISIBLE : View.GONE
    flag mapping end*/
}
