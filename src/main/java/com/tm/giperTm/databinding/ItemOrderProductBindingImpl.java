/*
 * Binds one ordered product row. An OrderProduct's product name, description and image, its price
 * and a formatted quantity go into five views, and a click on the row sends the product to the
 * OrderItemsAdapter. Setters and change notifications from the observed Product set bits in
 * mDirtyFlags and request a rebind. executeBindings later copies and clears those bits under the
 * lock and refreshes only the views whose mask is hit. The click handler reads mItem and mAdapter
 * when the click arrives, not the values from the last binding pass.
 */
package com.tm.giperTm.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.tm.giperTm.R;

public class ItemOrderProductBindingImpl extends ItemOrderProductBinding implements com.tm.giperTm.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // The details view has no binding expression, so it is looked up by id into slot 6 of the
        // bindings array and handed to the superclass.
        sViewsWithIds.put(R.id.details, 6);
    }

    private final android.widget.LinearLayout mboundView0;
    private final android.widget.TextView mboundView1;
    private final android.widget.TextView mboundView2;
    private final android.widget.TextView mboundView3;
    private final android.widget.TextView mboundView4;
    private final com.facebook.drawee.view.SimpleDraweeView mboundView5;
    @Nullable
    private final android.view.View.OnClickListener onClickCallback56;

    public ItemOrderProductBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Seven slots: indices 0 to 5 hold the bound views and 6 holds the details view registered
        // above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    private ItemOrderProductBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local field is observed: slot 0, the item's Product, which is registered in
        // executeBindings.
        super(bindingComponent, root, 1
            , (android.widget.LinearLayout) bindings[6]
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
        setRootTag(root);
        // listeners
        onClickCallback56 = new com.tm.giperTm.generated.callback.OnClickListener(this, 1);
        // The click wrapper is built with this binding as its listener and source id 1 before
        // invalidateAll, so the first executeBindings can attach it to the root layout.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x10 alone stands for everything: it hits the 0x13 and 0x12 masks as well as the
                // 0x10 check, so the first pass also attaches the click listener. It overwrites
                // rather than ORs, which is harmless because it covers every narrower bit.
                mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True for any set bit, including 0x8 from setAdapter, which only the click handler
            // depends on.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns false for variable ids this layout does not declare, so the caller can tell the
        // value was not taken.
        boolean variableSet = true;
        if (com.tm.giperTm.BR.item == variableId) {
            setItem((com.tm.giperTm.models.OrderProduct) variable);
        }
        else if (com.tm.giperTm.BR.progress == variableId) {
            setProgress((android.widget.ProgressBar) variable);
        }
        else if (com.tm.giperTm.BR.adapter == variableId) {
            setAdapter((com.tm.giperTm.adapters.OrderItemsAdapter) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setItem(@Nullable com.tm.giperTm.models.OrderProduct Item) {
        this.mItem = Item;
        synchronized(this) {
            // 0x2 hits both 0x13 and 0x12, so a new item refreshes name, description, image, price
            // and quantity, but not the click listener.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(com.tm.giperTm.BR.item);
        super.requestRebind();
    }
    public void setProgress(@Nullable android.widget.ProgressBar Progress) {
        // Only stored: no dirty bit is set, no rebind is requested, and executeBindings never
        // reads it.
        this.mProgress = Progress;
    }
    public void setAdapter(@Nullable com.tm.giperTm.adapters.OrderItemsAdapter Adapter) {
        this.mAdapter = Adapter;
        synchronized(this) {
            // The adapter is read only when a click arrives, so this bit triggers no view update.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(com.tm.giperTm.BR.adapter);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeItemProduct((com.tm.giperTm.models.Product) object, fieldId);
        }
        return false;
    }
    private boolean onChangeItemProduct(com.tm.giperTm.models.Product ItemProduct, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        // A whole-object change of the registered Product (field id 0) sets 0x1,
                        // which hits only the 0x13 mask. Name, description and image refresh while
                        // price and quantity stay as they were. Other field ids return false and
                        // cause no rebind.
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Bits are copied and cleared under the lock, so a setter called during the pass sets
            // fresh bits and requests another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.tm.giperTm.models.OrderProduct item = mItem;
        com.tm.giperTm.models.Product itemProduct = null;
        int itemQuantity = 0;
        java.lang.String itemPrice = null;
        java.lang.String itemProductImageUrl = null;
        java.lang.String itemProductImageExternalUrl = null;
        java.lang.String itemProductDescriptionName = null;
        com.tm.giperTm.adapters.OrderItemsAdapter adapter = mAdapter;
        com.tm.giperTm.realmModels.Description itemProductDescription = null;
        java.lang.String itemProductDescriptionDescription = null;
        java.lang.String javaLangStringItemQuantityToString = null;
        com.tm.giperTm.models.Image itemProductImage = null;

        if ((dirtyFlags & 0x13L) != 0) {

            if (item != null) {
                // read item.product
                itemProduct = item.getProduct();
            }

            // Moves the observer in slot 0 onto the current product, which is null when the item
            // or its product is null, so later changes to that product arrive in onFieldChange.
            updateRegistration(0, itemProduct);
            if ((dirtyFlags & 0x12L) != 0) {
                if (item != null) {
                    // read Item.quantity
                    itemQuantity = item.getQuantity();
                    // read item.itemPrice
                    itemPrice = item.getItemPrice();
                }
                // read String.format(mboundView4.getResources().getString(R.string.order_product_count), Item.quantity)
                javaLangStringItemQuantityToString = java.lang.String.format(mboundView4.getResources().getString(R.string.order_product_count), itemQuantity);
            }

            if (itemProduct != null) {
                // read item.product.description
                itemProductDescription = itemProduct.getDescription();
                // read item.product.image
                itemProductImage = itemProduct.getImage();
            }

            // A null at any level (item, product, description or image) leaves the dependent
            // strings null, so the text views receive null text.
            if (itemProductDescription != null) {
                // read item.product.description.name
                itemProductDescriptionName = itemProductDescription.getName();
                // read item.product.description.description
                itemProductDescriptionDescription = itemProductDescription.getDescription();
            }
            if (itemProductImage != null) {
                // read item.product.image.imageUrl
                itemProductImageUrl = itemProductImage.getImageUrl();
                // read item.product.image.externalUrl
                itemProductImageExternalUrl = itemProductImage.getExternalUrl();
            }
        }
        if ((dirtyFlags & 0x10L) != 0) {

            this.mboundView0.setOnClickListener(onClickCallback56);
        }
        if ((dirtyFlags & 0x13L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, itemProductDescriptionName);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, itemProductDescriptionDescription);
            // Both URLs go to Product's static setter together, even when either is null.
            com.tm.giperTm.models.Product.setBackgroundImage(this.mboundView5, itemProductImageUrl, itemProductImageExternalUrl);
        }
        if ((dirtyFlags & 0x12L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView3, itemPrice);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView4, javaLangStringItemQuantityToString);
        }
    }
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View view) {

        // localize variables for thread safety
        // item.product
        com.tm.giperTm.models.Product itemProduct = null;
        // item
        com.tm.giperTm.models.OrderProduct item = mItem;
        // adapter
        com.tm.giperTm.adapters.OrderItemsAdapter adapter = mAdapter;
        // adapter != null
        boolean adapterJavaLangObjectNull = false;
        // item != null
        boolean itemJavaLangObjectNull = false;



        // Nothing happens without an adapter or an item. A null product from the item is still
        // passed on to onProductClick.
        adapterJavaLangObjectNull = (adapter) != (null);
        if (adapterJavaLangObjectNull) {




            itemJavaLangObjectNull = (item) != (null);
            if (itemJavaLangObjectNull) {


                // read item.product
                itemProduct = item.getProduct();


                adapter.onProductClick(itemProduct);
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
