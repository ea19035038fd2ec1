/*
 * Binds a shopping-cart row to a CartItem, a CartItemsAdapter and a count TextView. The setters
 * set bits 0x2, 0x4 and 0x8, and invalidateAll sets the setup bit 0x10. The item's Product sits in
 * observable slot 0, so its whole-object changes set 0x1. executeBindings takes the bits, works
 * out texts and visibilities only for sections whose inputs changed, then applies them to the
 * views. In its local copy it also sets higher bits that record which branch of each condition was
 * taken. Five click listeners, ids 1 to 5, pass through _internalCallbackOnClick to adapter
 * methods, each with the current item.
 */
package com.tm.giperTm.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.tm.giperTm.R;

public class ItemShoppingCartBindingImpl extends ItemShoppingCartBinding implements com.tm.giperTm.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // The details view has no binding expression, so it is found by id and stored at index 16,
        // after tagged views 0 to 15; this is why mapBindings is asked for 17 slots.
        sViewsWithIds.put(R.id.details, 16);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.LinearLayout mboundView13;
    @NonNull
    private final androidx.appcompat.widget.AppCompatButton mboundView15;
    @NonNull
    private final android.widget.RelativeLayout mboundView5;
    @NonNull
    private final android.widget.TextView mboundView1;
    @NonNull
    private final android.widget.TextView mboundView12;
    @NonNull
    private final android.widget.TextView mboundView14;
    @NonNull
    private final android.widget.TextView mboundView2;
    @NonNull
    private final com.facebook.drawee.view.SimpleDraweeView mboundView3;
    @NonNull
    private final android.widget.TextView mboundView6;
    @NonNull
    private final android.widget.TextView mboundView7;
    // variables
    @Nullable
    private final android.view.View.OnClickListener mCallback67;
    @Nullable
    private final android.view.View.OnClickListener mCallback68;
    @Nullable
    private final android.view.View.OnClickListener mCallback65;
    @Nullable
    private final android.view.View.OnClickListener mCallback64;
    @Nullable
    private final android.view.View.OnClickListener mCallback66;

    public ItemShoppingCartBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
    }
    private ItemShoppingCartBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Binding slots 8, 16, 9, 4, 11 and 10 become btnLayout, details, minusBtn, more, plusBtn
        // and prCount in the base class.
        super(bindingComponent, root, 1
            , (android.widget.LinearLayout) bindings[8]
            , (android.widget.LinearLayout) bindings[16]
            , (android.widget.ImageButton) bindings[9]
            , (android.widget.ImageButton) bindings[4]
            , (android.widget.ImageButton) bindings[11]
            , (android.widget.TextView) bindings[10]
            );
        // details is left out of the tag clearing because it was located by id, not by a binding
        // tag.
        this.btnLayout.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView12 = (android.widget.TextView) bindings[12];
        this.mboundView12.setTag(null);
        this.mboundView13 = (android.widget.LinearLayout) bindings[13];
        this.mboundView13.setTag(null);
        this.mboundView14 = (android.widget.TextView) bindings[14];
        this.mboundView14.setTag(null);
        this.mboundView15 = (androidx.appcompat.widget.AppCompatButton) bindings[15];
        this.mboundView15.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (com.facebook.drawee.view.SimpleDraweeView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView5 = (android.widget.RelativeLayout) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView6 = (android.widget.TextView) bindings[6];
        this.mboundView6.setTag(null);
        this.mboundView7 = (android.widget.TextView) bindings[7];
        this.mboundView7.setTag(null);
        this.minusBtn.setTag(null);
        this.more.setTag(null);
        this.plusBtn.setTag(null);
        this.prCount.setTag(null);
        setRootTag(root);
        // listeners
        mCallback67 = new com.tm.giperTm.generated.callback.OnClickListener(this, 4);
        mCallback68 = new com.tm.giperTm.generated.callback.OnClickListener(this, 5);
        mCallback65 = new com.tm.giperTm.generated.callback.OnClickListener(this, 2);
        mCallback64 = new com.tm.giperTm.generated.callback.OnClickListener(this, 1);
        mCallback66 = new com.tm.giperTm.generated.callback.OnClickListener(this, 3);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only the setup bit is set, but 0x10 overlaps every mask used in executeBindings
                // (0x12, 0x13, 0x14, 0x16), so all values are recomputed and the click listeners
                // are attached.
                mDirtyFlags = 0x10L;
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
        // 9: item
        if (com.tm.giperTm.BR.item == variableId) {
            setItem((com.tm.giperTm.models.CartItem) variable);
        }
        // 1: adapter
        else if (com.tm.giperTm.BR.adapter == variableId) {
            setAdapter((com.tm.giperTm.adapters.CartItemsAdapter) variable);
        }
        // 6: count
        else if (com.tm.giperTm.BR.count == variableId) {
            setCount((android.widget.TextView) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setItem(@Nullable com.tm.giperTm.models.CartItem Item) {
        // The item itself is not registered for changes; only item.product is observed, so other
        // CartItem fields show new values only after setItem or invalidateAll.
        this.mItem = Item;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(com.tm.giperTm.BR.item);
        super.requestRebind();
    }
    @Override
    public void setAdapter(@Nullable com.tm.giperTm.adapters.CartItemsAdapter Adapter) {
        this.mAdapter = Adapter;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(com.tm.giperTm.BR.adapter);
        super.requestRebind();
    }
    @Override
    public void setCount(@Nullable android.widget.TextView Count) {
        // count only reaches the click handlers for ids 3 and 4; executeBindings writes it into no
        // view.
        this.mCount = Count;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(com.tm.giperTm.BR.count);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 holds item.product, registered inside executeBindings.
        switch (localFieldId) {
            case 0 :
                return onChangeItemProduct((com.tm.giperTm.models.Product) object, fieldId);
        }
        return false;
    }
    /**
     * Only a whole-object change of the product marks bit 0x1; single-property notifications
     * return false and cause no rebind.
     */
    private boolean onChangeItemProduct(com.tm.giperTm.models.Product ItemProduct, int fieldId) {
        // 0: whole object changed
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
        java.lang.String itemProductImageImageUrl = null;
        java.lang.String itemSubTotal = null;
        boolean itemCorrection = false;
        com.tm.giperTm.models.CartItem item = mItem;
        java.lang.String javaLangStringFormatOrderProductCountMboundView12AndroidStringOrderProductCountItemQuantity = null;
        java.lang.String itemProductDescriptionName = null;
        com.tm.giperTm.adapters.CartItemsAdapter adapter = mAdapter;
        int adapterHideButtonsViewVISIBLEViewGONE = 0;
        android.widget.TextView count = mCount;
        java.lang.String itemProductImageExternalUrl = null;
        java.lang.String itemPriceQuantity = null;
        boolean notAdapterCorrectionDialog = false;
        int adapterHideButtonsViewGONEViewVISIBLE = 0;
        java.lang.String itemAvailableTypeTemp = null;
        boolean itemAvailableType = false;
        int adapterCorrectionDialogViewGONEViewVISIBLE = 0;
        java.lang.String javaLangStringFormatDecreaseToMboundView14AndroidStringDecreaseProductToItemAvailableCount = null;
        int itemAvailableCount = 0;
        int itemCorrectionViewVISIBLEViewGONE = 0;
        boolean itemCorrectionNotAdapterHideButtons = false;
        int itemQuantity = 0;
        com.tm.giperTm.models.Availability itemAvailability = null;
        com.tm.giperTm.realmModels.Description itemAvailabilityDescription = null;
        java.lang.String itemAvailabilityDescriptionDescription = null;
        boolean adapterHideButtons = false;
        boolean notAdapterHideButtons = false;
        boolean adapterCorrectionDialog = false;
        java.lang.String mboundView15AndroidStringRemoveProductBtnMboundView15AndroidStringDecreaseProductBtn = null;
        com.tm.giperTm.models.Product itemProduct = null;
        com.tm.giperTm.models.Image itemProductImage = null;
        com.tm.giperTm.realmModels.Description itemProductDescription = null;

        // 0x12 is item or setup: re-read the item's stock, quantity, availability and price
        // fields.
        if ((dirtyFlags & 0x12L) != 0) {

                if (item != null) {
                    // read item.availableType
                    itemAvailableTypeTemp = item.getAvailableType();
                    // read item.quantity
                    itemQuantity = item.getQuantity();
                    // read item.availability
                    itemAvailability = item.getAvailability();
                    // read item.priceQuantity
                    itemPriceQuantity = item.getPriceQuantity();
                    // read item.subTotal
                    itemSubTotal = item.getSubTotal();
                }


                // A null availableType leaves itemAvailableType false, so the row is treated as in
                // stock.
                if (itemAvailableTypeTemp != null) {
                    // read item.availableType.equalsIgnoreCase("NOT_IN_STOCK")
                    itemAvailableType = itemAvailableTypeTemp.equalsIgnoreCase("NOT_IN_STOCK");
                }
            // Records the stock branch in high local bits: 0x40 and 0x4000 for NOT_IN_STOCK,
            // otherwise 0x20 and 0x2000. The 0x20 bit later decides whether the decrease-to text
            // is built. The count text that follows formats order_product_count with the quantity,
            // for example 3 filled into that pattern.
            if((dirtyFlags & 0x12L) != 0) {
                if(itemAvailableType) {
                        dirtyFlags |= 0x40L;
                        dirtyFlags |= 0x4000L;
                }
                else {
                        dirtyFlags |= 0x20L;
                        dirtyFlags |= 0x2000L;
                }
            }


            // read String.format(@string/order_product_count, item.quantity)
            javaLangStringFormatOrderProductCountMboundView12AndroidStringOrderProductCountItemQuantity = java.lang.String.format(mboundView12.getResources().getString(R.string.order_product_count), itemQuantity);
            if (itemAvailability != null) {
                // read item.availability.description
                itemAvailabilityDescription = itemAvailability.getDescription();
            }
            // read item.availableType.equalsIgnoreCase("NOT_IN_STOCK") ? @string/remove_product_btn : @string/decrease_product_btn
            mboundView15AndroidStringRemoveProductBtnMboundView15AndroidStringDecreaseProductBtn = ((itemAvailableType) ? mboundView15.getResources().getString(R.string.remove_product_btn) : mboundView15.getResources().getString(R.string.decrease_product_btn));
            // A missing availability or description leaves the description text null.
            if (itemAvailabilityDescription != null) {
                // read item.availability.description.description
                itemAvailabilityDescriptionDescription = itemAvailabilityDescription.getDescription();
            }
        }
        // 0x13 is product, item or setup: re-read the product and its image and name.
        if ((dirtyFlags & 0x13L) != 0) {

                if (item != null) {
                    // read item.product
                    itemProduct = item.getProduct();
                }
                // Moves slot 0's observation onto the product now held by the item, so
                // whole-product changes set 0x1.
                updateRegistration(0, itemProduct);


                if (itemProduct != null) {
                    // read item.product.image
                    itemProductImage = itemProduct.getImage();
                    // read item.product.description
                    itemProductDescription = itemProduct.getDescription();
                }


                // With no image both URLs stay null, and both are still passed to
                // setBackgroundImage.
                if (itemProductImage != null) {
                    // read item.product.image.imageUrl
                    itemProductImageImageUrl = itemProductImage.getImageUrl();
                    // read item.product.image.externalUrl
                    itemProductImageExternalUrl = itemProductImage.getExternalUrl();
                }


                if (itemProductDescription != null) {
                    // read item.product.description.name
                    itemProductDescriptionName = itemProductDescription.getName();
                }
        }
        // 0x16 is adapter, item or setup: the correction flag feeds the correction section's
        // visibility.
        if ((dirtyFlags & 0x16L) != 0) {



                if (item != null) {
                    // read item.correction
                    itemCorrection = item.isCorrection();
                }
            // 0x40000 marks correction true, which makes the hideButtons re-read below run.
            if((dirtyFlags & 0x16L) != 0) {
                if(itemCorrection) {
                        dirtyFlags |= 0x40000L;
                }
                else {
                        dirtyFlags |= 0x20000L;
                }
            }
        }
        // 0x14 is adapter or setup: read both adapter flags and derive row visibilities.
        if ((dirtyFlags & 0x14L) != 0) {

                if (adapter != null) {
                    // read adapter.correctionDialog
                    adapterCorrectionDialog = adapter.isCorrectionDialog();
                    // read adapter.hideButtons
                    adapterHideButtons = adapter.isHideButtons();
                }
            if((dirtyFlags & 0x14L) != 0) {
                // Branch bits 0x100 and 0x10000 mean buttons hidden; 0x80 and 0x8000 mean shown.
                if(adapterHideButtons) {
                        dirtyFlags |= 0x100L;
                        dirtyFlags |= 0x10000L;
                }
                else {
                        dirtyFlags |= 0x80L;
                        dirtyFlags |= 0x8000L;
                }
            }


            // read !adapter.correctionDialog
            notAdapterCorrectionDialog = !adapterCorrectionDialog;


            // read adapter.hideButtons ? View.GONE : View.VISIBLE
            adapterHideButtonsViewGONEViewVISIBLE = ((adapterHideButtons) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
            // read adapter.hideButtons ? View.VISIBLE : View.GONE
            adapterHideButtonsViewVISIBLEViewGONE = ((adapterHideButtons) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            // 0x1000 marks correctionDialog false and 0x800 marks it true; the value after this
            // makes mboundView15 visible only when correctionDialog is false.
            if((dirtyFlags & 0x14L) != 0) {
                if(notAdapterCorrectionDialog) {
                        dirtyFlags |= 0x1000L;
                }
                else {
                        dirtyFlags |= 0x800L;
                }
            }


            // read adapter.correctionDialog ? View.GONE : View.VISIBLE
            adapterCorrectionDialogViewGONEViewVISIBLE = ((notAdapterCorrectionDialog) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        // Needed when only the item changed: with dirty 0x2 plus 0x40000, the adapter block above
        // is skipped (0x2 & 0x14 is zero) and adapterHideButtons would still be false, so it is
        // read here.
        if ((dirtyFlags & 0x40000L) != 0) {

                if (adapter != null) {
                    // read adapter.hideButtons
                    adapterHideButtons = adapter.isHideButtons();
                }
            // Branch bits are re-marked only when the adapter or setup bit is set.
            if((dirtyFlags & 0x14L) != 0) {
                if(adapterHideButtons) {
                        dirtyFlags |= 0x100L;
                        dirtyFlags |= 0x10000L;
                }
                else {
                        dirtyFlags |= 0x80L;
                        dirtyFlags |= 0x8000L;
                }
            }


            // read !adapter.hideButtons
            notAdapterHideButtons = !adapterHideButtons;
        }
        // 0x20 is set only for in-stock items on item or setup changes; for example,
        // availableCount 2 fills decrease_product_to with 2.
        if ((dirtyFlags & 0x20L) != 0) {

                if (item != null) {
                    // read item.availableCount
                    itemAvailableCount = item.getAvailableCount();
                }


                // read String.format(@string/decrease_product_to, item.availableCount)
                javaLangStringFormatDecreaseToMboundView14AndroidStringDecreaseProductToItemAvailableCount = java.lang.String.format(mboundView14.getResources().getString(R.string.decrease_product_to), itemAvailableCount);
        }
        // For a NOT_IN_STOCK item, the product_not_in_stock text replaces the decrease-to text.
        if ((dirtyFlags & 0x12L) != 0) {

                // read item.availableType.equalsIgnoreCase("NOT_IN_STOCK") ? @string/product_not_in_stock : String.format(@string/decrease_product_to, item.availableCount)
                if (itemAvailableType) {
                    javaLangStringFormatDecreaseToMboundView14AndroidStringDecreaseProductToItemAvailableCount = mboundView14.getResources().getString(R.string.product_not_in_stock);
                }
        }
        else {
            // Reached only when neither item nor setup is dirty, and then mboundView14 is not
            // written, so the null is never shown.
            javaLangStringFormatDecreaseToMboundView14AndroidStringDecreaseProductToItemAvailableCount = null;
        }
        // The correction section shows only when item.correction is true and hideButtons is false.
        // With correction false it is GONE whatever the adapter says, and with correction true and
        // hideButtons true it is also GONE.
        if ((dirtyFlags & 0x16L) != 0) {

                // read item.correction ? !adapter.hideButtons : false
                itemCorrectionNotAdapterHideButtons = ((itemCorrection) ? (notAdapterHideButtons) : (false));
            if((dirtyFlags & 0x16L) != 0) {
                if(itemCorrectionNotAdapterHideButtons) {
                        dirtyFlags |= 0x400L;
                }
                else {
                        dirtyFlags |= 0x200L;
                }
            }


            // read item.correction && !adapter.hideButtons ? View.VISIBLE : View.GONE
            itemCorrectionViewVISIBLEViewGONE = ((itemCorrectionNotAdapterHideButtons) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        // batch finished
        if ((dirtyFlags & 0x14L) != 0) {

            // When hideButtons is true, the buttons, prCount, mboundView5 and mboundView7 are GONE
            // and mboundView12 shows the count text instead; when false, the reverse.
            this.btnLayout.setVisibility(adapterHideButtonsViewGONEViewVISIBLE);
            this.mboundView12.setVisibility(adapterHideButtonsViewVISIBLEViewGONE);
            this.mboundView15.setVisibility(adapterCorrectionDialogViewGONEViewVISIBLE);
            this.mboundView5.setVisibility(adapterHideButtonsViewGONEViewVISIBLE);
            this.mboundView7.setVisibility(adapterHideButtonsViewGONEViewVISIBLE);
            this.minusBtn.setVisibility(adapterHideButtonsViewGONEViewVISIBLE);
            this.more.setVisibility(adapterHideButtonsViewGONEViewVISIBLE);
            this.plusBtn.setVisibility(adapterHideButtonsViewGONEViewVISIBLE);
            this.prCount.setVisibility(adapterHideButtonsViewGONEViewVISIBLE);
        }
        // Listeners are attached only on a setup pass, not on every data change.
        if ((dirtyFlags & 0x10L) != 0) {

            // The root, the cancel button and the three image buttons each get the listener whose
            // id matches their handler.
            this.mboundView0.setOnClickListener(mCallback64);
            this.mboundView15.setOnClickListener(mCallback68);
            this.minusBtn.setOnClickListener(mCallback66);
            this.more.setOnClickListener(mCallback65);
            this.plusBtn.setOnClickListener(mCallback67);
        }
        if ((dirtyFlags & 0x13L) != 0) {

            // The name and image follow product changes as well as item changes.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, itemProductDescriptionName);
            // Passes both imageUrl and externalUrl to Product's static helper for the drawee view.
            com.tm.giperTm.models.Product.setBackgroundImage(this.mboundView3, itemProductImageImageUrl, itemProductImageExternalUrl);
        }
        // Item-driven texts, including the stock-dependent button label and message, are applied
        // together.
        if ((dirtyFlags & 0x12L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView12, javaLangStringFormatOrderProductCountMboundView12AndroidStringOrderProductCountItemQuantity);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView14, javaLangStringFormatDecreaseToMboundView14AndroidStringDecreaseProductToItemAvailableCount);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView15, mboundView15AndroidStringRemoveProductBtnMboundView15AndroidStringDecreaseProductBtn);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, itemAvailabilityDescriptionDescription);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView6, itemSubTotal);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView7, itemPriceQuantity);
            // prCount is filled by Availability's static helper from the integer quantity, not by
            // setText.
            com.tm.giperTm.models.Availability.setQuantity(this.prCount, itemQuantity);
        }
        if ((dirtyFlags & 0x16L) != 0) {

            // Applies the correction-section visibility worked out from item.correction and the
            // adapter's hideButtons.
            this.mboundView13.setVisibility(itemCorrectionViewVISIBLEViewGONE);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // sourceId is the id given to each listener in the constructor. Each case reads mItem and
        // mAdapter at tap time and does nothing when no adapter is set.
        switch(sourceId) {
            case 1: {
                com.tm.giperTm.models.CartItem item = mItem;
                // adapter != null
                boolean adapterJavaLangObjectNull = false;
                // adapter
                com.tm.giperTm.adapters.CartItemsAdapter adapter = mAdapter;



                adapterJavaLangObjectNull = (adapter) != (null);
                if (adapterJavaLangObjectNull) {



                    adapter.onProductClick(item);
                }
                break;
            }
            case 2: {
                com.tm.giperTm.models.CartItem item = mItem;
                // adapter != null
                boolean adapterJavaLangObjectNull = false;
                // adapter
                com.tm.giperTm.adapters.CartItemsAdapter adapter = mAdapter;



                adapterJavaLangObjectNull = (adapter) != (null);
                if (adapterJavaLangObjectNull) {



                    // The tapped view is passed along with the item.
                    adapter.onMoreButtonClick(callbackArg_0, item);
                }
                break;
            }
            case 3: {
                com.tm.giperTm.models.CartItem item = mItem;
                // count
                android.widget.TextView count = mCount;
                // adapter != null
                boolean adapterJavaLangObjectNull = false;
                // adapter
                com.tm.giperTm.adapters.CartItemsAdapter adapter = mAdapter;



                adapterJavaLangObjectNull = (adapter) != (null);
                if (adapterJavaLangObjectNull) {



                    // Minus (id 3) and plus (id 4) make the same call, both with the count view
                    // from setCount, which may be null.
                    adapter.selectCountDialog(count, item);
                }
                break;
            }
            case 4: {
                com.tm.giperTm.models.CartItem item = mItem;
                // count
                android.widget.TextView count = mCount;
                // adapter != null
                boolean adapterJavaLangObjectNull = false;
                // adapter
                com.tm.giperTm.adapters.CartItemsAdapter adapter = mAdapter;



                adapterJavaLangObjectNull = (adapter) != (null);
                if (adapterJavaLangObjectNull) {



                    adapter.selectCountDialog(count, item);
                }
                break;
            }
            case 5: {
                com.tm.giperTm.models.CartItem item = mItem;
                // adapter != null
                boolean adapterJavaLangObjectNull = false;
                // adapter
                com.tm.giperTm.adapters.CartItemsAdapter adapter = mAdapter;



                adapterJavaLangObjectNull = (adapter) != (null);
                if (adapterJavaLangObjectNull) {



                    // Id 5 belongs to mboundView15, the remove or decrease button shown when
                    // correctionDialog is false.
                    adapter.cancelProductSpecial(item);
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): item.product
        flag 1 (0x2L): item
        flag 2 (0x4L): adapter
        flag 3 (0x8L): count
        flag 4 (0x10L): null
    */
}
