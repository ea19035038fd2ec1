/*
 * Implements ItemMainBannerBinding: it fills the banner image and brief text from a Product and
 * routes clicks on the root ConstraintLayout to the BannerAdapter. setItem registers the product
 * in observable slot 0, so a whole-object change notification sets the item bit again and
 * schedules a rebind. executeBindings reads mDirtyFlags under the lock and clears it. It reloads
 * the image URL and description name when bit 0x1 or the full-invalidation bit 0x4 is set, and
 * attaches the click listener only on full invalidation.
 */
package com.tm.giperTm.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class ItemMainBannerBindingImpl extends ItemMainBannerBinding implements com.tm.giperTm.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // No view needs lookup by id; all three slots are found through their layout tags.
        sViewsWithIds = null;
    }
    private long mDirtyFlags = -1L;
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    // variables
    @Nullable
    private final android.view.View.OnClickListener mCallback59;

    public ItemMainBannerBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Three slots: 0 is the root, 1 the banner image and 2 the brief text.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private ItemMainBannerBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local field: the Product observed in slot 0.
        super(bindingComponent, root, 1
            , (com.facebook.drawee.view.SimpleDraweeView) bindings[1]
            , (android.widget.TextView) bindings[2]
            );
        this.bannerImage.setTag(null);
        this.brief.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // listeners
        mCallback59 = new com.tm.giperTm.generated.callback.OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 satisfies both the 0x5 and 0x4 masks in executeBindings, so the next pass
                // rebinds the content and the listener.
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
            setItem((com.tm.giperTm.models.Product) variable);
        }
        else if (com.tm.giperTm.BR.adapter == variableId) {
            setAdapter((com.tm.giperTm.v2.adapters.BannerAdapter) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setItem(@Nullable com.tm.giperTm.models.Product Item) {
        // Registering the new item in slot 0 replaces any earlier registration, so only the
        // current product's change notifications reach onFieldChange.
        updateRegistration(0, Item);
        this.mItem = Item;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(com.tm.giperTm.BR.item);
        super.requestRebind();
    }
    @Override
    public void setAdapter(@Nullable com.tm.giperTm.v2.adapters.BannerAdapter Adapter) {
        // Bit 0x2 is tested by no mask in executeBindings; the adapter is only read when the
        // banner is clicked.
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
                return onChangeItem((com.tm.giperTm.models.Product) object, fieldId);
        }
        return false;
    }
    private boolean onChangeItem(com.tm.giperTm.models.Product Item, int fieldId) {
        // A fieldId of 0 is the whole-object change id. A change to a single named property
        // returns false and does not mark the item dirty.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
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
        java.lang.String itemDescriptionName = null;
        com.tm.giperTm.models.Product item = mItem;
        java.lang.String itemImageImageUrl = null;
        com.tm.giperTm.realmModels.Description itemDescription = null;
        com.tm.giperTm.models.Image itemImage = null;
        com.tm.giperTm.v2.adapters.BannerAdapter adapter = mAdapter;

        // 0x5 is the item bit 0x1 or the full-invalidation bit 0x4.
        if ((dirtyFlags & 0x5L) != 0) {

                if (item != null) {
                    // read item.image
                    itemImage = item.getImage();
                    // read item.description
                    itemDescription = item.getDescription();
                }

                // A missing image or description leaves the URL or name null, and that null is
                // passed on to the views.
                if (itemImage != null) {
                    // read item.image.imageUrl
                    itemImageImageUrl = itemImage.getImageUrl();
                }
                if (itemDescription != null) {
                    // read item.description.name
                    itemDescriptionName = itemDescription.getName();
                }
        }
        if ((dirtyFlags & 0x5L) != 0) {
            // loadBackgroundImageFeaturedV2 receives a null URL when the product or its image is
            // absent.
            com.tm.giperTm.models.Product.loadBackgroundImageFeaturedV2(this.bannerImage, itemImageImageUrl);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.brief, itemDescriptionName);
        }
        // The root listener is attached once, since mCallback59 never changes.
        if ((dirtyFlags & 0x4L) != 0) {
            this.mboundView0.setOnClickListener(mCallback59);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // adapter != null
        boolean adapterJavaLangObjectNull = false;
        com.tm.giperTm.models.Product item = mItem;
        com.tm.giperTm.v2.adapters.BannerAdapter adapter = mAdapter;

        // A click with no adapter set is ignored; with an adapter, the current item is passed even
        // if it is null.
        adapterJavaLangObjectNull = (adapter) != (null);
        if (adapterJavaLangObjectNull) {
            adapter.onProductClick(item);
        }
    }
}
