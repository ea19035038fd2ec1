/*
 * Binds one Product and one ProductItemsAdapter to the views of a product grid cell: the
 * constructor takes the views found by mapBindings, creates three click callbacks and marks
 * everything dirty. setItem and setAdapter record bits in mDirtyFlags, which is shared state
 * guarded by synchronized(this), and ask for a rebind. executeBindings then takes and clears those
 * bits, derives the price, image, title, color and visibility values from the item, and writes
 * them to the views. Clicks on the card, the cart button and the like icon come back through
 * _internalCallbackOnClick, which forwards them to the adapter that is current at click time.
 */
package com.tm.giperTm.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.tm.giperTm.R;

public class ItemProductGridBindingImpl extends ItemProductGridBinding implements com.tm.giperTm.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Views that have ids but no binding expressions get fixed slots 11 to 14 in the bindings
        // array, after the 11 slots (0 to 10) used by bound views; the constructor reads these
        // slots by index.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.price_layout, 11);
        sViewsWithIds.put(R.id.btn_divider, 12);
        sViewsWithIds.put(R.id.cart_text, 13);
        sViewsWithIds.put(R.id.cart_pr, 14);
    }
    // views
    @NonNull
    private final android.widget.TextView mTextView10;
    @NonNull
    private final android.widget.TextView mTextView2;
    @NonNull
    private final com.tm.giperTm.utils.ObliqueStrikeTextview mObliqueStrikeTextView3;
    @NonNull
    private final android.widget.TextView mTextView4;
    @NonNull
    private final androidx.cardview.widget.CardView mCardView6;
    @NonNull
    private final android.widget.TextView mTextView8;
    @NonNull
    private final android.widget.ImageView mImageView9;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCartClickCallback;
    @Nullable
    private final android.view.View.OnClickListener mLikeClickCallback;
    @Nullable
    private final android.view.View.OnClickListener mProductClickCallback;

    public ItemProductGridBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the view tree under root and fills a 15-slot array, so every index
        // read in the private constructor must be below 15.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }
    private ItemProductGridBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the number of observed local fields; only item is watched, as local field 0.
        // The view arguments must follow the superclass constructor's parameter order.
        super(bindingComponent, root, 1
            , (android.view.View) bindings[12]
            , (android.widget.ProgressBar) bindings[14]
            , (android.widget.TextView) bindings[13]
            , (com.facebook.drawee.view.SimpleDraweeView) bindings[1]
            , (androidx.cardview.widget.CardView) bindings[0]
            , (android.widget.LinearLayout) bindings[11]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[5]
            );
        // Each bound view's tag is cleared after lookup, so the tag used to locate the view during
        // mapping does not stay on the view.
        this.image.setTag(null);
        this.itemView.setTag(null);
        this.mTextView10 = (android.widget.TextView) bindings[10];
        this.mTextView10.setTag(null);
        this.mTextView2 = (android.widget.TextView) bindings[2];
        this.mTextView2.setTag(null);
        this.mObliqueStrikeTextView3 = (com.tm.giperTm.utils.ObliqueStrikeTextview) bindings[3];
        this.mObliqueStrikeTextView3.setTag(null);
        this.mTextView4 = (android.widget.TextView) bindings[4];
        this.mTextView4.setTag(null);
        this.mCardView6 = (androidx.cardview.widget.CardView) bindings[6];
        this.mCardView6.setTag(null);
        this.mTextView8 = (android.widget.TextView) bindings[8];
        this.mTextView8.setTag(null);
        this.mImageView9 = (android.widget.ImageView) bindings[9];
        this.mImageView9.setTag(null);
        this.promotionLabel.setTag(null);
        this.title.setTag(null);
        // Attaches this binding to the root view so that a later bind call on the same root can
        // find it.
        setRootTag(root);
        // listeners
        mCartClickCallback = new com.tm.giperTm.generated.callback.OnClickListener(this, 2);
        mLikeClickCallback = new com.tm.giperTm.generated.callback.OnClickListener(this, 3);
        mProductClickCallback = new com.tm.giperTm.generated.callback.OnClickListener(this, 1);
        // Sets bit 0x4, so the first executeBindings pass both fills every view and attaches the
        // click listeners, even before any item is set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This assigns rather than ORs the bits. 0x4 matches both the 0x5 mask and the 0x4
                // check in executeBindings, so one pass redoes all the work.
                mDirtyFlags = 0x4L;
        }
        // Schedules executeBindings instead of running it at once; several setter calls made
        // before that pass are merged into it.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts as pending, including 0x2 from setAdapter, even though that bit
            // alone changes no view.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Unknown variable ids return false so the caller can tell that this layout does not
        // declare that variable.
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
        // Registers a change listener on the new item as local field 0, replacing any listener on
        // the previous item, so that onFieldChange can later mark the item dirty.
        updateRegistration(0, Item);
        this.mItem = Item;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(com.tm.giperTm.BR.item);
        super.requestRebind();
    }
    public void setAdapter(@Nullable com.tm.giperTm.v2.adapters.ProductItemsAdapter Adapter) {
        // The adapter is neither observed nor shown in any view; bit 0x2 falls outside both masks
        // tested in executeBindings. For example, setAdapter alone leaves flags at 0x2, and 0x2 &
        // 0x5 is 0, so nothing is redrawn. The new adapter is used from the next click on.
        this.mAdapter = Adapter;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(com.tm.giperTm.BR.adapter);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0 is the item registered in setItem; changes from any other local field are
        // ignored.
        switch (localFieldId) {
            case 0 :
                return onChangeItem((com.tm.giperTm.models.Product) object, fieldId);
        }
        return false;
    }
    private boolean onChangeItem(com.tm.giperTm.models.Product Item, int fieldId) {
        // Only field id 0, a whole-object change, marks the item dirty. Notifications for a single
        // property return false and cause no rebind.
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
        // The bits are copied and cleared under the lock, so a setter running during this pass
        // sets fresh bits and schedules another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String itemImageUrl = null;
        com.tm.giperTm.models.Product item = mItem;
        com.tm.giperTm.models.Availability itemDefaultAvailability = null;
        java.lang.String itemName = null;
        java.lang.String itemId = null;
        boolean itemIsNewProduct = false;
        boolean itemIsPromoExist = false;
        boolean itemImageUrlNull = false;
        boolean itemNameNull = false;
        int itemIsNewProductViewVISIBLEViewGONE = 0;
        int itemIsPromoExistViewVISIBLEViewGONE = 0;
        java.lang.String itemDefaultAvailabilityPrice = null;
        java.lang.String itemDefaultAvailabilitySpecialPrice = null;
        java.lang.String itemDefaultAvailabilityDiscountPercent = null;
        java.lang.String itemDefaultAvailabilityId = null;
        boolean itemDefaultAvailabilitySpecialPriceNotNull = false;
        boolean itemDefaultAvailabilitySpecialPriceNull = false;
        boolean itemDefaultAvailabilityDiscountPercentNotNull = false;
        boolean itemDefaultAvailabilityIdNull = false;
        boolean itemDefaultAvailabilityPriceNull = false;
        java.lang.String discountPercentText = null;
        int specialPriceViewVISIBLEViewGONE = 0;
        int discountPercentViewVISIBLEViewGONE = 0;
        int cartButtonColor = 0;
        java.lang.String itemDescriptionName = null;
        java.lang.String itemImageImageUrl = null;
        java.lang.String displayedPrice = null;
        boolean priceMissing = false;
        int priceMissingViewVISIBLEViewGONE = 0;
        java.lang.String imageUrlToShow = null;
        java.lang.String titleText = null;

        // 0x5 covers a new item (0x1) or a full invalidation (0x4). With a null item every read is
        // skipped, so the strings stay null and the flags stay false, which hides the new, promo,
        // special-price and discount views.
        if ((dirtyFlags & 0x5L) != 0) {

            if (item != null) {
                // read item.imageUrl
                itemImageUrl = item.getImageUrl();
                // read item.defaultAvailability
                itemDefaultAvailability = item.getDefaultAvailability();
                // read item.isNewProduct
                itemIsNewProduct = item.isNewProduct();
                // read item.name
                itemName = item.getName();
                // read item.id
                itemId = item.getId();
                // read item.isPromoExist
                itemIsPromoExist = item.isPromoExist();
            }
            // Bits from 0x8 upward record which side of each condition was chosen. Only 0x100,
            // 0x400 and 0x40000 are tested later, and each gates a read that is needed on one side
            // only.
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
            itemImageUrlNull = (itemImageUrl) == (null);
            // read item.isNewProduct ? View.VISIBLE : View.GONE
            itemIsNewProductViewVISIBLEViewGONE = ((itemIsNewProduct) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            // read item.name == null
            itemNameNull = (itemName) == (null);
            // read item.isPromoExist ? View.VISIBLE : View.GONE
            itemIsPromoExistViewVISIBLEViewGONE = ((itemIsPromoExist) ? (android.view.View.VISIBLE) : (android.view.View.GONE));

            if ((dirtyFlags & 0x5L) != 0) {
                // 0x100 marks a null item.imageUrl; only then is item.image read further down.
                if (itemImageUrlNull) {
                        dirtyFlags |= 0x100L;
                }
                else {
                        dirtyFlags |= 0x80L;
                }
            }
            if ((dirtyFlags & 0x5L) != 0) {
                // 0x40000 marks a null item.name; only then is item.description read further down.
                if (itemNameNull) {
                        dirtyFlags |= 0x40000L;
                }
                else {
                        dirtyFlags |= 0x20000L;
                }
            }

            // With no default availability, all four values stay null; the discount text then
            // becomes "-null%", but its view is hidden because discountPercent is null. With
            // discountPercent "15" the text is "-15%".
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
            itemDefaultAvailabilitySpecialPriceNotNull = (itemDefaultAvailabilitySpecialPrice) != (null);
            // read item.defaultAvailability.specialPrice == null
            itemDefaultAvailabilitySpecialPriceNull = (itemDefaultAvailabilitySpecialPrice) == (null);
            // read "-" + item.defaultAvailability.discountPercent + "%"
            discountPercentText = ("-" + itemDefaultAvailabilityDiscountPercent) + "%";
            // read item.defaultAvailability.discountPercent != null
            itemDefaultAvailabilityDiscountPercentNotNull = (itemDefaultAvailabilityDiscountPercent) != (null);
            // read item.defaultAvailability.id == null
            itemDefaultAvailabilityIdNull = (itemDefaultAvailabilityId) == (null);

            if ((dirtyFlags & 0x5L) != 0) {
                if (itemDefaultAvailabilitySpecialPriceNotNull) {
                        dirtyFlags |= 0x10L;
                        dirtyFlags |= 0x4000L;
                }
                else {
                        dirtyFlags |= 0x8L;
                        dirtyFlags |= 0x2000L;
                }
            }
            if ((dirtyFlags & 0x5L) != 0) {
                // 0x400 marks a null special price, the only case in which a missing plain price
                // can matter.
                if (itemDefaultAvailabilitySpecialPriceNull) {
                        dirtyFlags |= 0x400L;
                }
                else {
                        dirtyFlags |= 0x200L;
                }
            }
            if ((dirtyFlags & 0x5L) != 0) {
                if (itemDefaultAvailabilityDiscountPercentNotNull) {
                        dirtyFlags |= 0x100000L;
                }
                else {
                        dirtyFlags |= 0x80000L;
                }
            }
            // A null availability id, which includes a missing availability, tints the cart card
            // purple_100; otherwise it uses cart_btn_color. getColorFromResource resolves the
            // color through mCardView6's context.
            if ((dirtyFlags & 0x5L) != 0) {
                if (itemDefaultAvailabilityIdNull) {
                        dirtyFlags |= 0x40L;
                }
                else {
                        dirtyFlags |= 0x20L;
                }
            }

            // read item.defaultAvailability.specialPrice != null ? View.VISIBLE : View.GONE
            specialPriceViewVISIBLEViewGONE = ((itemDefaultAvailabilitySpecialPriceNotNull) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            // read item.defaultAvailability.discountPercent != null ? View.VISIBLE : View.GONE
            discountPercentViewVISIBLEViewGONE = ((itemDefaultAvailabilityDiscountPercentNotNull) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            // read item.defaultAvailability.id == null ? R.color.purple_100 : R.color.cart_btn_color
            cartButtonColor = getColorFromResource(mCardView6, ((itemDefaultAvailabilityIdNull) ? (R.color.purple_100) : (R.color.cart_btn_color)));
        }

        // Title fallback: item.description.name is read only when item.name is null. If the
        // description or its name is also null, the title becomes null.
        if ((dirtyFlags & 0x40000L) != 0) {
                com.tm.giperTm.realmModels.Description itemDescription = null;

                if (item != null) {
                    // read item.description
                    itemDescription = item.getDescription();
                }
                if (itemDescription != null) {
                    // read item.description.name
                    itemDescriptionName = itemDescription.getName();
                }
        }
        // Image fallback: item.image.imageUrl is read only when item.imageUrl is null; otherwise
        // the top-level URL wins.
        if ((dirtyFlags & 0x100L) != 0) {
                com.tm.giperTm.models.Image itemImage = null;

                if (item != null) {
                    // read item.image
                    itemImage = item.getImage();
                }
                if (itemImage != null) {
                    // read item.image.imageUrl
                    itemImageImageUrl = itemImage.getImageUrl();
                }
        }
        // For example, if specialPrice is null and price is null, priceMissing is true and
        // mTextView4 becomes visible. If specialPrice is "80", priceMissing is false whatever
        // price holds.
        if ((dirtyFlags & 0x400L) != 0) {

                // read item.defaultAvailability.price == null
                itemDefaultAvailabilityPriceNull = (itemDefaultAvailabilityPrice) == (null);
        }

        // The shown price prefers the special price. With specialPrice "80" and price "100",
        // mTextView2 shows "80" and the visible struck-through view shows "100". With specialPrice
        // null, mTextView2 shows the price and the struck-through view is hidden.
        if ((dirtyFlags & 0x5L) != 0) {

                // read item.defaultAvailability.specialPrice != null ? item.defaultAvailability.specialPrice : item.defaultAvailability.price
                displayedPrice = ((itemDefaultAvailabilitySpecialPriceNotNull) ? (itemDefaultAvailabilitySpecialPrice) : (itemDefaultAvailabilityPrice));
                // read item.imageUrl == null ? item.image.imageUrl : item.imageUrl
                imageUrlToShow = ((itemImageUrlNull) ? (itemImageImageUrl) : (itemImageUrl));
                // read item.defaultAvailability.specialPrice == null ? item.defaultAvailability.price == null : false
                priceMissing = ((itemDefaultAvailabilitySpecialPriceNull) ? (itemDefaultAvailabilityPriceNull) : (false));
                // read item.name == null ? item.description.name : item.name
                titleText = ((itemNameNull) ? (itemDescriptionName) : (itemName));
                if ((dirtyFlags & 0x5L) != 0) {
                    if (priceMissing) {
                            dirtyFlags |= 0x400000L;
                    }
                    else {
                            dirtyFlags |= 0x200000L;
                    }
                }

                // read priceMissing ? View.VISIBLE : View.GONE
                priceMissingViewVISIBLEViewGONE = ((priceMissing) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }

        // All display values are written together, on the same bits that computed them.
        // setBackgroundImageV2 and setLikeStatus are static methods on Product that receive the
        // target view and a value.
        if ((dirtyFlags & 0x5L) != 0) {

            com.tm.giperTm.models.Product.setBackgroundImageV2(this.image, imageUrlToShow);
            this.mTextView10.setVisibility(discountPercentViewVISIBLEViewGONE);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mTextView10, discountPercentText);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mTextView2, displayedPrice);
            this.mObliqueStrikeTextView3.setVisibility(specialPriceViewVISIBLEViewGONE);
            // The plain price is always written into the struck-through view, even in the case
            // where that view is hidden.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mObliqueStrikeTextView3, itemDefaultAvailabilityPrice);
            this.mTextView4.setVisibility(priceMissingViewVISIBLEViewGONE);
            this.mCardView6.setCardBackgroundColor(cartButtonColor);
            this.mTextView8.setVisibility(itemIsNewProductViewVISIBLEViewGONE);
            com.tm.giperTm.models.Product.setLikeStatus(this.mImageView9, itemId);
            this.promotionLabel.setVisibility(itemIsPromoExistViewVISIBLEViewGONE);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.title, titleText);
        }
        // The listeners are bound only on a full invalidation, because the callback objects never
        // change; data updates alone leave them untouched.
        if ((dirtyFlags & 0x4L) != 0) {

            this.itemView.setOnClickListener(mProductClickCallback);
            this.mCardView6.setOnClickListener(mCartClickCallback);
            this.mImageView9.setOnClickListener(mLikeClickCallback);
        }
    }
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // mItem and mAdapter are read at click time, so a click always uses the latest values set.
        // A null adapter makes the click do nothing, while a null item is passed on as null.
        switch(sourceId) {
            // Source 2 is the cart card; it also passes the clicked view to selectCountDialog.
            case 2: {
                // property data
                com.tm.giperTm.models.Product item = mItem;
                com.tm.giperTm.v2.adapters.ProductItemsAdapter adapter = mAdapter;
                // property data notnull
                boolean adapterNotNull = (adapter) != (null);
                // event ProductItemsAdapter selectCountDialog
                if (adapterNotNull) {
                    // method invoke
                    adapter.selectCountDialog(callbackArg_0, item);
                }
                break;
            }
            // Source 1 is the whole item card; it opens the product through onProductClick.
            case 1: {
                // property data
                com.tm.giperTm.models.Product item = mItem;
                com.tm.giperTm.v2.adapters.ProductItemsAdapter adapter = mAdapter;
                // property data notnull
                boolean adapterNotNull = (adapter) != (null);
                // event ProductItemsAdapter onProductClick
                if (adapterNotNull) {
                    // method invoke
                    adapter.onProductClick(item);
                }
                break;
            }
            // Source 3 is the like icon, the same view whose state setLikeStatus draws from the
            // item id.
            case 3: {
                // property data
                com.tm.giperTm.models.Product item2 = mItem;
                com.tm.giperTm.v2.adapters.ProductItemsAdapter adapter = mAdapter;
                // property data notnull
                boolean adapterNotNull4 = (adapter) != (null);
                // event ProductItemsAdapter onClickLike
                if (adapterNotNull4) {
                    // method invoke
                    adapter.onClickLike(item2);
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): item
        flag 1 (0x2L): adapter
        flag 2 (0x4L): null
    flag mapping end*/
}
