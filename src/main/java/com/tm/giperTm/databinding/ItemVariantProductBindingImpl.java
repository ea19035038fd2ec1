/*
 * Binds one product row: texts for the description's name and body, a SimpleDraweeView image, a
 * radio button for the selected state, texts for minimum price and available stores, and a click
 * on the whole row. Setting item or adapter sets bit 0x1 or 0x2 and requests a rebind.
 * executeBindings rewrites the views only when 0x1 or the full-refresh bit 0x4 is set. The item is
 * also registered as an observed object, so its change notifications reach onFieldChange and mark
 * it dirty again. A row click passes through mCallback18 to _internalCallbackOnClick, which hands
 * the current item to the adapter.
 */
package com.tm.giperTm.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.tm.giperTm.R;

public class ItemVariantProductBindingImpl extends ItemVariantProductBinding implements com.tm.giperTm.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // The details layout is found by id at slot 7; slots 0 through 6 hold the root and the six
        // views written in executeBindings, matching the eight slots requested from mapBindings.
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
    private final com.facebook.drawee.view.SimpleDraweeView mboundView3;
    @NonNull
    private final androidx.appcompat.widget.AppCompatRadioButton mboundView4;
    @NonNull
    private final android.widget.TextView mboundView5;
    @NonNull
    private final android.widget.TextView mboundView6;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback18;

    public ItemVariantProductBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private ItemVariantProductBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 1 reserves slot 0 for watching the item; setItem registers it
        // there.
        super(bindingComponent, root, 1
            , (android.widget.LinearLayout) bindings[7]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (com.facebook.drawee.view.SimpleDraweeView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (androidx.appcompat.widget.AppCompatRadioButton) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (android.widget.TextView) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView6 = (android.widget.TextView) bindings[6];
        this.mboundView6.setTag(null);
        setRootTag(root);
        // listeners
        mCallback18 = new com.tm.giperTm.generated.callback.OnClickListener(this, 1);
        // Runs after mCallback18 exists, so the first bind, which carries the full-refresh bit,
        // can attach it. The source id 1 given to the listener is what arrives as sourceId on a
        // click.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // The 0x4 bit set here is the only one that attaches the click listener in
                // executeBindings.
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
            setAdapter((com.tm.giperTm.adapters.ProductsAdapter) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setItem(@Nullable com.tm.giperTm.models.Product Item) {
        // Moves the observer from any previous item to the new one, or drops it for null, so
        // notifications from the old item no longer dirty this row.
        updateRegistration(0, Item);
        this.mItem = Item;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(com.tm.giperTm.BR.item);
        super.requestRebind();
    }
    /**
     * Sets bit 0x2, but executeBindings tests only 0x4 and 0x5, so a new adapter redraws nothing.
     * The click handler reads mAdapter when the click happens, so the new value still takes
     * effect.
     */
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
        // Only field id 0 marks the item dirty. A notification for any other property id returns
        // false and leaves the row unchanged, so the item must report its changes with id 0 to
        // refresh this row.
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
        // Snapshot and clear happen under the lock, so a setter or change notification arriving
        // during the pass sets bits for the next pass rather than being wiped.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String productAvailableMinPrice = null;
        java.lang.String imageImageUrl = null;
        com.tm.giperTm.realmModels.Description productDescription = null;
        java.lang.String descriptionName = null;
        com.tm.giperTm.models.Product item = mItem;
        boolean productSelected = false;
        com.tm.giperTm.models.Image productImage = null;
        com.tm.giperTm.adapters.ProductsAdapter adapter = mAdapter;
        java.lang.String productAvailableStores = null;
        java.lang.String imageExternalUrl = null;
        boolean androidxDatabindingViewDataBindingSafeUnboxProductSelected = false;
        java.lang.String descriptionDescription = null;

        if ((dirtyFlags & 0x5L) != 0) {



                // With a null item every string stays null and selected stays false. The texts are
                // then cleared, the radio button is unchecked and setBackgroundImage receives two
                // null URLs.
                if (item != null) {
                    // read product.availableMinPrice
                    productAvailableMinPrice = item.getAvailableMinPrice();
                    // read product.selected
                    productSelected = item.isSelected();
                    // read product.image
                    productImage = item.getImage();
                    // read product.availableStores
                    productAvailableStores = item.getAvailableStores();
                    // read product.description
                    productDescription = item.getDescription();
                }
                // read androidx.databinding.ViewDataBinding.safeUnbox(product.selected)
                androidxDatabindingViewDataBindingSafeUnboxProductSelected = androidx.databinding.ViewDataBinding.safeUnbox(productSelected);
            if((dirtyFlags & 0x5L) != 0) {
                if(androidxDatabindingViewDataBindingSafeUnboxProductSelected) {
                        dirtyFlags |= 0x10L;
                }
                else {
                        dirtyFlags |= 0x8L;
                }
            }
                // Image and description are null-checked separately, so a product with a
                // description but no image still gets its texts while both URLs stay null.
                if (productImage != null) {
                    // read product.image.imageUrl
                    imageImageUrl = productImage.getImageUrl();
                    // read product.image.externalUrl
                    imageExternalUrl = productImage.getExternalUrl();
                }
                if (productDescription != null) {
                    // read product.description.name
                    descriptionName = productDescription.getName();
                    // read product.description.description
                    descriptionDescription = productDescription.getDescription();
                }
        }
        // Only a full refresh (the constructor or invalidateAll) attaches the listener; a later
        // setItem alone does not reattach it.
        if ((dirtyFlags & 0x4L) != 0) {

            this.mboundView0.setOnClickListener(mCallback18);
        }
        if ((dirtyFlags & 0x5L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, descriptionName);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, descriptionDescription);
            // The image URL and the external URL are passed together with the image view to
            // Product.setBackgroundImage.
            com.tm.giperTm.models.Product.setBackgroundImage(this.mboundView3, imageImageUrl, imageExternalUrl);
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.mboundView4, androidxDatabindingViewDataBindingSafeUnboxProductSelected);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView5, productAvailableMinPrice);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView6, productAvailableStores);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /**
     * Reads mItem and mAdapter at click time, not at bind time, so it uses whatever was set last.
     * A null adapter makes the click do nothing, while a null item is passed on to onProductClick
     * as is.
     */
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // item
        com.tm.giperTm.models.Product item = mItem;
        // adapter
        com.tm.giperTm.adapters.ProductsAdapter adapter = mAdapter;
        // adapter != null
        boolean adapterJavaLangObjectNull = false;



        adapterJavaLangObjectNull = (adapter) != (null);
        if (adapterJavaLangObjectNull) {




            adapter.onProductClick(item);
        }
    }
}
