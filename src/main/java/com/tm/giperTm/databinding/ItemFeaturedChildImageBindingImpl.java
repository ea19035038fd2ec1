/*
 * Fills an image-style featured product row from a Product and forwards taps on the row to a
 * FeaturedItemsWithImageAdapter. The setters and item change notifications set bits in mDirtyFlags
 * and request a rebind. executeBindings takes and clears those bits, writes the description name
 * to brief and hands the image URLs to Product.loadBackgroundImageFeaturedWithImage. The adapter
 * is read only when a click arrives, so setAdapter changes no view.
 */
package com.tm.giperTm.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.tm.giperTm.adapters.FeaturedItemsWithImageAdapter;
import com.tm.giperTm.models.Image;
import com.tm.giperTm.models.Product;
import com.tm.giperTm.realmModels.Description;

public class ItemFeaturedChildImageBindingImpl extends ItemFeaturedChildImageBinding implements com.tm.giperTm.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // No ids are mapped, so all three views are found through their binding tags.
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final com.facebook.drawee.view.SimpleDraweeView mboundView1;
    @Nullable
    private final View.OnClickListener mCallback37;
    // 0x1: item, 0x2: adapter, 0x4: listeners
    private long mDirtyFlags = -1L;

    public ItemFeaturedChildImageBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Three slots: the root LinearLayout, the image view and the brief text.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private ItemFeaturedChildImageBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
            , (android.widget.TextView) bindings[2]
            );
        this.brief.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (com.facebook.drawee.view.SimpleDraweeView) bindings[1];
        this.mboundView1.setTag(null);
        setRootTag(root);
        // listeners
        mCallback37 = new com.tm.giperTm.generated.callback.OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only the listener bit is set, so the text and image wait for setItem or an item
                // change to add bit 0x1.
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
            setAdapter((com.tm.giperTm.adapters.FeaturedItemsWithImageAdapter) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setItem(@Nullable com.tm.giperTm.models.Product Item) {
        // Watches the new product as local field 0 in place of any previous one.
        updateRegistration(0, Item);
        this.mItem = Item;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(com.tm.giperTm.BR.item);
        super.requestRebind();
    }
    @Override
    public void setAdapter(@Nullable com.tm.giperTm.adapters.FeaturedItemsWithImageAdapter Adapter) {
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
        // Only field id 0 causes a rebind; other field ids return false.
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
        // Copied and cleared under the lock so bits set during this pass trigger another pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        Product item = this.mItem;
        String itemName = null;
        String itemImageUrl = null;
        String itemExternalUrl = null;

        // With a null item, image or description, the matching values stay null and are still
        // written, which leaves brief empty.
        if ((dirtyFlags & 0x5L) != 0) {
            Image itemImage = null;
            Description itemDescription = null;
            if (item != null) {
                // read item.image
                itemImage = item.getImage();
                // read item.description
                itemDescription = item.getDescription();
            }
            if (itemImage != null) {
                itemImageUrl = itemImage.getImageUrl();
                itemExternalUrl = itemImage.getExternalUrl();
            }
            if (itemDescription != null) {
                itemName = itemDescription.getName();
            }
        }
        if ((dirtyFlags & 0x5L) != 0) {
            TextViewBindingAdapter.setText(this.brief, itemName);
            Product.loadBackgroundImageFeaturedWithImage(this.mboundView1, itemImageUrl, itemExternalUrl);
        }
        // Set once, because the callback looks up the adapter and item on each click.
        if ((dirtyFlags & 0x4L) != 0) {
            this.mboundView0.setOnClickListener(mCallback37);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // adapter
        FeaturedItemsWithImageAdapter adapter = mAdapter;
        // item
        Product item = mItem;
        // adapter != null
        boolean adapterJavaLangObjectNull = (adapter) != (null);
        // The source id is ignored because the row has one listener; a null adapter drops the
        // click, while a null item is still passed to onProductClick.
        if (adapterJavaLangObjectNull) {
            adapter.onProductClick(item);
        }
    }
}
