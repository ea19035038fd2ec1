/*
 * Binds one product to a square grid cell. The item and adapter setters record dirty bits, and
 * executeBindings later turns the Product's fields into price texts, visibility, a card color, an
 * image and a title on the cached views. The item is registered as an observed field, so a change
 * it reports also schedules a rebind, while the adapter is read only when a click arrives. Three
 * click listeners share one dispatcher, _internalCallbackOnClick, which uses the id each listener
 * was built with to pick the adapter's product, count-dialog or like handler. The dirty bits are
 * read and cleared under the instance lock, and the view work happens outside it.
 */
package com.tm.giperTm.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.tm.giperTm.R;

/**
 * Bit 0x1 marks a new or changed item, 0x2 a new adapter and 0x4 a full rebind; executeBindings
 * also sets higher bits on its local copy to decide which nested getters it must call.
 */
public class ItemProductGridSquareBindingImpl extends com.tm.giperTm.databinding.ItemProductGridSquareBinding implements com.tm.giperTm.generated.callback.OnClickListener.Listener {

    /**
     * There are no included layouts, so mapBindings receives null for them.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Views that carry no binding expression but still need a field are found by resource id; each
     * value is the view's slot in the bindings array, after slots 0 to 10, which hold the tagged
     * views.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        sViewsWithIds.put(R.id.image_divider_top, 11);
        sViewsWithIds.put(R.id.image_divider, 12);
        sViewsWithIds.put(R.id.price_layout, 13);
        sViewsWithIds.put(R.id.btn_divider2, 14);
        sViewsWithIds.put(R.id.btn_divider, 15);
        sViewsWithIds.put(R.id.cart_text, 16);
        sViewsWithIds.put(R.id.cart_pr, 17);
    }
    // views
    @NonNull
    private final android.widget.TextView mboundView2;
    @NonNull
    private final com.tm.giperTm.utils.ObliqueStrikeTextview mboundView3;
    @NonNull
    private final android.widget.TextView mboundView4;
    @NonNull
    private final android.widget.TextView mboundView7;
    @NonNull
    private final android.widget.TextView mboundView9;
    /**
     * mCallback3 is built with source id 1 and goes on itemView, mCallback1 with id 2 on cardLyt,
     * and mCallback2 with id 3 on imageView3; the ids, not the field names, choose the branch in
     * _internalCallbackOnClick.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback3;
    @Nullable
    private final android.view.View.OnClickListener mCallback1;
    @Nullable
    private final android.view.View.OnClickListener mCallback2;

    public ItemProductGridSquareBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the inflated tree and fills an 18-slot array, indices 0 to 17, which
        // the private constructor unpacks.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 18, sIncludes, sViewsWithIds));
    }
    private ItemProductGridSquareBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the number of observed local fields, and slot 0 holds the Product registered in
        // setItem. The order of the casts must match the base constructor's parameters, and each
        // index must match the slot mapBindings assigned to that view.
        super(bindingComponent, root, 1
            , (android.view.View) bindings[15]
            , (android.view.View) bindings[14]
            , (androidx.cardview.widget.CardView) bindings[6]
            , (android.widget.ProgressBar) bindings[17]
            , (android.widget.TextView) bindings[16]
            , (com.facebook.drawee.view.SimpleDraweeView) bindings[1]
            , (android.view.View) bindings[12]
            , (android.view.View) bindings[11]
            , (android.widget.ImageView) bindings[10]
            , (androidx.cardview.widget.CardView) bindings[0]
            , (android.widget.LinearLayout) bindings[13]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[5]
            );
        // Clears the tag that mapBindings read to locate each bound view.
        this.cardLyt.setTag(null);
        this.image.setTag(null);
        this.imageView3.setTag(null);
        this.itemView.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (com.tm.giperTm.utils.ObliqueStrikeTextview) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (android.widget.TextView) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView7 = (android.widget.TextView) bindings[7];
        this.mboundView7.setTag(null);
        this.mboundView9 = (android.widget.TextView) bindings[9];
        this.mboundView9.setTag(null);
        this.promotionLabel.setTag(null);
        this.title.setTag(null);
        // Attaches this binding to the root view so that a later bind on the same view can find
        // it.
        setRootTag(root);
        // listeners
        mCallback3 = new com.tm.giperTm.generated.callback.OnClickListener(this, 1);
        mCallback1 = new com.tm.giperTm.generated.callback.OnClickListener(this, 2);
        mCallback2 = new com.tm.giperTm.generated.callback.OnClickListener(this, 3);
        // This runs after the field initializer set mDirtyFlags to all ones, so the flags become
        // exactly 0x4. The first pass then installs the listeners and binds every item-driven
        // view, even while mItem is still null.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // The flags are replaced, not ORed; 0x4 alone passes both the 0x4 listener check
                // and the 0x5 item check in executeBindings.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any remaining bit means a setter or invalidateAll ran after the last
            // executeBindings.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Dispatches by BR id. An id other than item or adapter changes nothing and returns false, and
     * a value of the wrong type throws ClassCastException at the cast.
     */
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            if (com.tm.giperTm.BR.item == variableId) {
                setItem((com.tm.giperTm.models.Product) variable);
            }
            else if (com.tm.giperTm.BR.adapter == variableId) {
                setAdapter((com.tm.giperTm.v2.adapters.ProductItemsAdapter) variable);
            }
            else {
                variableSet = false;
            }
        return variableSet;
    }

    public void setItem(@Nullable com.tm.giperTm.models.Product Item) {
        // Moves the observer in slot 0 from the old Product to the new one, so changes the Product
        // reports arrive in onFieldChange with localFieldId 0.
        updateRegistration(0, Item);
        this.mItem = Item;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(com.tm.giperTm.BR.item);
        super.requestRebind();
    }
    /**
     * The adapter is not observed, and no branch of executeBindings tests bit 0x2, so setting it
     * alone updates no view; the click dispatcher reads mAdapter at click time instead.
     */
    public void setAdapter(@Nullable com.tm.giperTm.v2.adapters.ProductItemsAdapter Adapter) {
        this.mAdapter = Adapter;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(com.tm.giperTm.BR.adapter);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only slot 0 is registered; a change from any other slot is reported as not handled.
        switch (localFieldId) {
            case 0 :
                return onChangeItem((com.tm.giperTm.models.Product) object, fieldId);
        }
        return false;
    }
    private boolean onChangeItem(com.tm.giperTm.models.Product Item, int fieldId) {
        // Only a change notified with field id 0 marks the item dirty; any other field id returns
        // false and schedules nothing here.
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
        // Copying and clearing the flags under the lock means a setter that runs during this pass
        // marks a fresh pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String itemDescriptionName = null;
        com.tm.giperTm.models.Product item = mItem;
        java.lang.String itemDefaultAvailabilitySpecialPrice = null;
        boolean itemIsNewProduct = false;
        com.tm.giperTm.v2.adapters.ProductItemsAdapter adapter = mAdapter;
        java.lang.String itemImageUrl = null;
        com.tm.giperTm.models.Availability itemDefaultAvailability = null;
        boolean itemDefaultAvailabilitySpecialPriceJavaLangObjectNull = false;
        boolean itemDefaultAvailabilitySpecialPriceEqualsNull = false;
        java.lang.String itemDefaultAvailabilityDiscountPercentText = null;
        int itemDefaultAvailabilityIdEqualsNullCardLytColor = 0;
        int itemIsNewProductViewVISIBLEViewGONE = 0;
        java.lang.String itemName = null;
        java.lang.String itemId = null;
        java.lang.String itemDefaultAvailabilityPrice = null;
        java.lang.String itemImageImageUrl = null;
        com.tm.giperTm.models.Image itemImage = null;
        com.tm.giperTm.realmModels.Description itemDescription = null;
        java.lang.String itemDefaultAvailabilityDiscountPercent = null;
        java.lang.String itemDefaultAvailabilityId = null;
        boolean itemImageUrlEqualsNull = false;
        boolean itemNameEqualsNull = false;
        boolean itemDefaultAvailabilityDiscountPercentJavaLangObjectNull = false;
        boolean itemDefaultAvailabilityIdEqualsNull = false;
        boolean itemDefaultAvailabilityPriceEqualsNull = false;
        boolean itemDefaultAvailabilityNoPrice = false;
        int itemDefaultAvailabilityDiscountPercentViewVISIBLEViewGONE = 0;
        int itemDefaultAvailabilitySpecialPriceViewVISIBLEViewGONE = 0;
        int itemDefaultAvailabilityNoPriceViewVISIBLEViewGONE = 0;
        int itemIsPromoExistViewVISIBLEViewGONE = 0;
        boolean itemIsPromoExist = false;
        java.lang.String itemDefaultAvailabilitySpecialPriceItemDefaultAvailabilityPrice = null;
        java.lang.String itemImageUrlItemImageImageUrl = null;
        java.lang.String itemNameItemDescriptionName = null;

        // Everything derived from the item runs when bit 0x1 or 0x4 is set; with a null item every
        // read stays null or false.
        if ((dirtyFlags & 0x5L) != 0) {

                if (item != null) {
                    // read item.imageUrl
                    itemImageUrl = item.getImageUrl();
                    // read item.defaultAvailability
                    itemDefaultAvailability = item.getDefaultAvailability();
                    // read item.isNewProduct()
                    itemIsNewProduct = item.isNewProduct();
                    // read item.name
                    itemName = item.getName();
                    // read item.id
                    itemId = item.getId();
                    // read item.promoExist
                    itemIsPromoExist = item.isPromoExist();
                }
            // These outcome bits go only into the local dirtyFlags, never into mDirtyFlags, so the
            // next pass starts from the setters' bits alone.
            if ((dirtyFlags & 0x5L) != 0) {
                if (itemIsNewProduct) {
                        dirtyFlags |= 0x1000L;
                }
                else {
                        dirtyFlags |= 0x800L;
                }
            }
            if ((dirtyFlags & 0x5L) != 0) {
                if (itemIsPromoExist) {
                        dirtyFlags |= 0x10000L;
                }
                else {
                        dirtyFlags |= 0x8000L;
                }
            }

                // read item.imageUrl == null
                itemImageUrlEqualsNull = (itemImageUrl) == (null);
                // read item.isNewProduct() ? View.VISIBLE : View.GONE
                itemIsNewProductViewVISIBLEViewGONE = ((itemIsNewProduct) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                // read item.name == null
                itemNameEqualsNull = (itemName) == (null);
                // read item.promoExist ? View.VISIBLE : View.GONE
                itemIsPromoExistViewVISIBLEViewGONE = ((itemIsPromoExist) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            if ((dirtyFlags & 0x5L) != 0) {
                // Bit 0x100 records a null imageUrl, and that later causes item.image.imageUrl to
                // be read as the fallback URL.
                if (itemImageUrlEqualsNull) {
                        dirtyFlags |= 0x100L;
                }
                else {
                        dirtyFlags |= 0x80L;
                }
            }
            if ((dirtyFlags & 0x5L) != 0) {
                // Bit 0x40000 records a null name, and that later causes item.description.name to
                // be read for the title.
                if (itemNameEqualsNull) {
                        dirtyFlags |= 0x40000L;
                }
                else {
                        dirtyFlags |= 0x20000L;
                }
            }

                // A null availability, including one caused by a null item, leaves the price,
                // special price, discount and id null, so every price view takes its null branch.
                if (itemDefaultAvailability != null) {
                    // read item.defaultAvailability.price
                    itemDefaultAvailabilityPrice = itemDefaultAvailability.getPrice();
                    // read item.defaultAvailability.specialPrice
                    itemDefaultAvailabilitySpecialPrice = itemDefaultAvailability.getSpecialPrice();
                    // read item.defaultAvailability.discountPercent
                    itemDefaultAvailabilityDiscountPercent = itemDefaultAvailability.getDiscountPercent();
                    // read item.defaultAvailability.id
                    itemDefaultAvailabilityId = itemDefaultAvailability.getId();
                }

                // read item.defaultAvailability.specialPrice != null
                itemDefaultAvailabilitySpecialPriceJavaLangObjectNull = (itemDefaultAvailabilitySpecialPrice) != (null);
                // read item.defaultAvailability.specialPrice == null
                itemDefaultAvailabilitySpecialPriceEqualsNull = (itemDefaultAvailabilitySpecialPrice) == (null);
                // read item.defaultAvailability.discountPercent != null
                itemDefaultAvailabilityDiscountPercentJavaLangObjectNull = (itemDefaultAvailabilityDiscountPercent) != (null);
                // read item.defaultAvailability.id == null
                itemDefaultAvailabilityIdEqualsNull = (itemDefaultAvailabilityId) == (null);
            if ((dirtyFlags & 0x5L) != 0) {
                if (itemDefaultAvailabilitySpecialPriceJavaLangObjectNull) {
                        dirtyFlags |= 0x40L;
                        dirtyFlags |= 0x4000L;
                }
                else {
                        dirtyFlags |= 0x20L;
                        dirtyFlags |= 0x2000L;
                }
            }
            if ((dirtyFlags & 0x5L) != 0) {
                // Bit 0x400 records a null specialPrice; only then is price checked for null to
                // decide whether the no-price label shows.
                if (itemDefaultAvailabilitySpecialPriceEqualsNull) {
                        dirtyFlags |= 0x400L;
                }
                else {
                        dirtyFlags |= 0x200L;
                }
            }
            // The discount label is always built as "-" + discountPercent + "%", so "15" shows as
            // "-15%". A null percent would read "-null%", but the same null test hides the view.
            if ((dirtyFlags & 0x5L) != 0) {
                if (itemDefaultAvailabilityDiscountPercentJavaLangObjectNull) {
                        dirtyFlags |= 0x100000L;
                }
                else {
                        dirtyFlags |= 0x80000L;
                }
            }
            // A null availability id, including a null availability or item, colors the card
            // purple_100; any id gives cart_btn_color.
            if ((dirtyFlags & 0x5L) != 0) {
                if (itemDefaultAvailabilityIdEqualsNull) {
                        dirtyFlags |= 0x10L;
                }
                else {
                        dirtyFlags |= 0x8L;
                }
            }

                // read item.defaultAvailability.specialPrice != null ? View.VISIBLE : View.GONE
                itemDefaultAvailabilitySpecialPriceViewVISIBLEViewGONE = ((itemDefaultAvailabilitySpecialPriceJavaLangObjectNull) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                // read "-" + item.defaultAvailability.discountPercent + "%"
                itemDefaultAvailabilityDiscountPercentText = ("-") + (itemDefaultAvailabilityDiscountPercent) + ("%");
                // read item.defaultAvailability.discountPercent != null ? View.VISIBLE : View.GONE
                itemDefaultAvailabilityDiscountPercentViewVISIBLEViewGONE = ((itemDefaultAvailabilityDiscountPercentJavaLangObjectNull) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                // read item.defaultAvailability.id == null ? @color/purple_100 : @color/cart_btn_color
                itemDefaultAvailabilityIdEqualsNullCardLytColor = getColorFromResource(cardLyt, itemDefaultAvailabilityIdEqualsNull ? R.color.purple_100 : R.color.cart_btn_color);
        }
        // Runs only when the name was null. A null item or a null description leaves the title
        // null.
        if ((dirtyFlags & 0x40000L) != 0) {

                if (item != null) {
                    // read item.description
                    itemDescription = item.getDescription();
                }
                if (itemDescription != null) {
                    // read item.description.name
                    itemDescriptionName = itemDescription.getName();
                }
        }
        // Runs only when imageUrl was null. The nested image URL becomes the fallback, and it
        // stays null when the item or its image is null.
        if ((dirtyFlags & 0x100L) != 0) {

                if (item != null) {
                    // read item.image
                    itemImage = item.getImage();
                }
                if (itemImage != null) {
                    // read item.image.imageUrl
                    itemImageImageUrl = itemImage.getImageUrl();
                }
        }
        // Shows the special price when there is one and otherwise the regular price: specialPrice
        // "90" with price "100" gives "90", and a null specialPrice gives "100".
        if ((dirtyFlags & 0x5L) != 0) {

                // read item.defaultAvailability.specialPrice != null ? item.defaultAvailability.specialPrice : item.defaultAvailability.price
                itemDefaultAvailabilitySpecialPriceItemDefaultAvailabilityPrice = ((itemDefaultAvailabilitySpecialPriceJavaLangObjectNull) ? (itemDefaultAvailabilitySpecialPrice) : (itemDefaultAvailabilityPrice));
        }
        // Checked only when specialPrice is null, so whenever a special price exists this stays
        // false.
        if ((dirtyFlags & 0x400L) != 0) {

                // read item.defaultAvailability.price == null
                itemDefaultAvailabilityPriceEqualsNull = (itemDefaultAvailabilityPrice) == (null);
        }
        // No price holds only when both prices are null: a null specialPrice and a null price make
        // mboundView4 VISIBLE, and a special price alone is enough to hide it. The URL and the
        // title each fall back to their nested values only when the direct value is null.
        if ((dirtyFlags & 0x5L) != 0) {

                // read item.imageUrl == null ? item.image.imageUrl : item.imageUrl
                itemImageUrlItemImageImageUrl = ((itemImageUrlEqualsNull) ? (itemImageImageUrl) : (itemImageUrl));
                // read item.defaultAvailability.specialPrice == null ? item.defaultAvailability.price == null : false
                itemDefaultAvailabilityNoPrice = ((itemDefaultAvailabilitySpecialPriceEqualsNull) ? (itemDefaultAvailabilityPriceEqualsNull) : (false));
                // read item.name == null ? item.description.name : item.name
                itemNameItemDescriptionName = ((itemNameEqualsNull) ? (itemDescriptionName) : (itemName));
            if ((dirtyFlags & 0x5L) != 0) {
                if (itemDefaultAvailabilityNoPrice) {
                        dirtyFlags |= 0x400000L;
                }
                else {
                        dirtyFlags |= 0x200000L;
                }
            }

                // read no price ? View.VISIBLE : View.GONE
                itemDefaultAvailabilityNoPriceViewVISIBLEViewGONE = ((itemDefaultAvailabilityNoPrice) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        // batch finished
        if ((dirtyFlags & 0x4L) != 0) {
                // The listeners are installed only on a full rebind (bit 0x4), because the
                // callback fields are final and never change.
                this.cardLyt.setOnClickListener(mCallback1);
                this.imageView3.setOnClickListener(mCallback2);
                this.itemView.setOnClickListener(mCallback3);
        }
        // Applies every item-driven value in one pass. On the first pass, with a null item, the
        // no-price label shows, the card gets purple_100, the strike-through price, discount, new
        // and promo views are GONE, and the texts are null.
        if ((dirtyFlags & 0x5L) != 0) {
            this.cardLyt.setCardBackgroundColor(itemDefaultAvailabilityIdEqualsNullCardLytColor);
            // The image view with the resolved URL, and imageView3 with the item id, are handed to
            // static Product helpers.
            com.tm.giperTm.models.Product.setBackgroundImageV2(this.image, itemImageUrlItemImageImageUrl);
            com.tm.giperTm.models.Product.setLikeStatus(this.imageView3, itemId);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, itemDefaultAvailabilitySpecialPriceItemDefaultAvailabilityPrice);
            // The strike-through view always holds the regular price but is visible only when a
            // special price exists, so it appears only beside a special price in mboundView2.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView3, itemDefaultAvailabilityPrice);
            this.mboundView3.setVisibility(itemDefaultAvailabilitySpecialPriceViewVISIBLEViewGONE);
            this.mboundView4.setVisibility(itemDefaultAvailabilityNoPriceViewVISIBLEViewGONE);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView7, itemDefaultAvailabilityDiscountPercentText);
            this.mboundView7.setVisibility(itemDefaultAvailabilityDiscountPercentViewVISIBLEViewGONE);
            this.mboundView9.setVisibility(itemIsNewProductViewVISIBLEViewGONE);
            this.promotionLabel.setVisibility(itemIsPromoExistViewVISIBLEViewGONE);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.title, itemNameItemDescriptionName);
        }
    }
    // callback impls
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // adapter != null
        boolean adapterJavaLangObjectNull = false;
        // adapter
        com.tm.giperTm.v2.adapters.ProductItemsAdapter adapter = mAdapter;
        // item
        com.tm.giperTm.models.Product item = mItem;



        // Reads the adapter and item at click time, not at bind time, so a click uses the latest
        // values set. A null adapter makes the click do nothing, and a null item is passed on as
        // is.
        switch(sourceId) {
            // Source id 1 is mCallback3 on itemView.
            case 1: {
                // adapter the callback might be null
                adapterJavaLangObjectNull = (adapter) != (null);
                if (adapterJavaLangObjectNull) {




                    adapter.onProductClick(item);
                }
                break;
            }
            // Source id 2 is mCallback1 on cardLyt; the clicked view is passed along with the
            // item.
            case 2: {
                // adapter the callback might be null
                adapterJavaLangObjectNull = (adapter) != (null);
                if (adapterJavaLangObjectNull) {




                    adapter.selectCountDialog(callbackArg_0, item);
                }
                break;
            }
            // Source id 3 is mCallback2 on imageView3.
            case 3: {
                // adapter the callback might be null
                adapterJavaLangObjectNull = (adapter) != (null);
                if (adapterJavaLangObjectNull) {




                    adapter.onClickLike(item);
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
