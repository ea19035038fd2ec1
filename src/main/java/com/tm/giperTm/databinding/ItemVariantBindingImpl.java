/*
 * Fills one product row from a Product and sends taps on the row to a ProductsAdapter. Setters
 * store the value, mark it in mDirtyFlags (0x1 for the item, 0x2 for the adapter) and request a
 * rebind. executeBindings then takes and clears those flags under the object lock, reads the
 * product's fields with null checks, and writes them to four text views, an image view and a radio
 * button. The item is also watched as local field 0, so a whole-object change reported by the item
 * marks it dirty without a new setItem call.
 */
package com.tm.giperTm.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.tm.giperTm.R;

public class ItemVariantBindingImpl extends ItemVariantBinding  implements com.tm.giperTm.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // The details view has no binding expression but is still looked up by id. It takes slot 7
        // of the bindings array, after the seven bound views in slots 0 to 6, and the constructor
        // hands it to the base class.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.details, 7);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.TextView mboundView1;
    @NonNull
    private final android.widget.TextView mboundView2;
    @NonNull
    private final android.widget.TextView mboundView3;
    @NonNull
    private final android.widget.TextView mboundView4;
    @NonNull
    private final com.facebook.drawee.view.SimpleDraweeView mboundView5;
    @NonNull
    private final androidx.appcompat.widget.AppCompatRadioButton mboundView6;
    @Nullable
    private final android.view.View.OnClickListener mCallback17;

    public ItemVariantBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the view tree under root and returns an array of 8 views, one for each
        // slot, which the private constructor casts to their known types.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private ItemVariantBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the number of observable local fields; local field 0 is the item, registered in
        // setItem.
        super(bindingComponent, root, 1
            , (android.widget.LinearLayout) bindings[7]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (android.widget.TextView) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (com.facebook.drawee.view.SimpleDraweeView) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView6 = (androidx.appcompat.widget.AppCompatRadioButton) bindings[6];
        this.mboundView6.setTag(null);
        setRootTag(root);
        // listeners
        mCallback17 = new com.tm.giperTm.generated.callback.OnClickListener(this, 1);
        // Called last so that the first rebind already sees every view field and mCallback17.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces the flags rather than ORing into them: 0x4 alone forces a full pass,
                // because both masks in executeBindings (0x5 and 0x4) include it.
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
        // Routes a variable by its id. An unknown id returns false and changes nothing, and a
        // value of the wrong type fails with ClassCastException at the cast.
        if (com.tm.giperTm.BR.item == variableId) {
            setItem((com.tm.giperTm.models.Product) variable);
        }
        else if (com.tm.giperTm.BR.adapter == variableId) {
            setAdapter((com.tm.giperTm.adapters.ProductsAdapter) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setItem(@Nullable com.tm.giperTm.models.Product Item) {
        // Moves observation from the previous item to this one on local field 0, so later
        // notifications from this item reach onFieldChange and the old item's notifications no
        // longer do.
        updateRegistration(0, Item);
        this.mItem = Item;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(com.tm.giperTm.BR.item);
        super.requestRebind();
    }
    @Override
    public void setAdapter(@Nullable com.tm.giperTm.adapters.ProductsAdapter Adapter) {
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
        // Only field id 0 marks the item dirty. A notification carrying any other property id
        // returns false and leaves the views as they are.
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
            // Copying and clearing under the lock means a setter that runs during this pass sets
            // new bits and triggers another pass, so its change is not lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String itemImageExternalUrl = null;
        java.lang.String itemDescriptionName = null;
        java.lang.String itemAvailableStores = null;
        boolean itemSelected = false;
        java.lang.String itemImageImageUrl = null;
        java.lang.String itemAvailableMinPrice = null;
        com.tm.giperTm.models.Product item = mItem;
        com.tm.giperTm.adapters.ProductsAdapter adapter = mAdapter;
        java.lang.String itemDescriptionDescription = null;
        com.tm.giperTm.models.Image itemImage = null;
        com.tm.giperTm.realmModels.Description itemDescription = null;

        // 0x5 covers an item change and a full invalidation. After setItem alone the flags are
        // 0x1: 0x1 & 0x5 is non-zero, so the views refresh, while 0x1 & 0x4 is zero, so the
        // listener is not set again. After setAdapter alone the flags are 0x2 and no view is
        // touched, because the adapter is read only when a click happens.
        if ((dirtyFlags & 0x5L) != 0) {



                // With a null item every string stays null and itemSelected stays false, so the
                // texts are cleared and the radio button is unchecked.
                if (item != null) {
                    // read item.selected
                    itemSelected = item.isSelected();
                    // read item.image
                    itemImage = item.getImage();
                    // read item.availableStores
                    itemAvailableStores = item.getAvailableStores();
                    // read item.description
                    itemDescription = item.getDescription();
                    // read item.availableMinPrice
                    itemAvailableMinPrice = item.getAvailableMinPrice();
                }
                if((dirtyFlags & 0x5L) != 0) {
                    if(itemSelected) {
                            dirtyFlags |= 0x10L;
                    }
                    else {
                            dirtyFlags |= 0x8L;
                    }
                }


                if (itemImage != null) {
                    // read item.image.imageUrl
                    itemImageImageUrl = itemImage.getImageUrl();
                    // read item.image.externalUrl
                    itemImageExternalUrl = itemImage.getExternalUrl();
                }

                if (itemDescription != null) {
                    // read item.description.name
                    itemDescriptionName = itemDescription.getName();
                    // read item.description.description
                    itemDescriptionDescription = itemDescription.getDescription();
                }
        }
        // The listener object never changes, so it is attached only on a full invalidation, either
        // from the constructor or from a later invalidateAll.
        if ((dirtyFlags & 0x4L) != 0) {

            this.mboundView0.setOnClickListener(mCallback17);
        }
        if ((dirtyFlags & 0x5L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, itemDescriptionName);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, itemDescriptionDescription);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView3, itemAvailableMinPrice);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView4, itemAvailableStores);
            // Product.setBackgroundImage receives both URLs; either may be null when the item or
            // its image is null.
            com.tm.giperTm.models.Product.setBackgroundImage(this.mboundView5, itemImageImageUrl, itemImageExternalUrl);
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.mboundView6, itemSelected);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // item
        com.tm.giperTm.models.Product item = mItem;
        // adapter != null
        boolean adapterNotNull = false;
        // adapter
        com.tm.giperTm.adapters.ProductsAdapter adapter = mAdapter;



        // The item and adapter are read when the click happens, so the latest setter values are
        // used. Without an adapter the tap is ignored, and a null item is passed on as is.
        // sourceId is not checked because mCallback17 is this class's one click callback.
        adapterNotNull = (adapter) != (null);
        if (adapterNotNull) {


            adapter.onProductClick(item);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
