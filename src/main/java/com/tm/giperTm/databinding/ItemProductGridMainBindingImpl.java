/*
 * Binds a Product and a MainProductItemsAdapter to a grid card. It fills in the image, title,
 * prices, discount, badges and cart button color, and sends three click targets back to the
 * adapter. Setters and observed item changes set bits in mDirtyFlags and request a rebind.
 * executeBindings later takes and clears those bits under the object's lock and pushes values only
 * for the groups that changed. Changing only the adapter updates no view, because the click
 * handlers read mAdapter and mItem at the moment of the click.
 */
package com.tm.giperTm.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.facebook.drawee.view.SimpleDraweeView;
import com.tm.giperTm.R;
import com.tm.giperTm.generated.callback.OnClickListener;
import com.tm.giperTm.models.Availability;
import com.tm.giperTm.models.Image;
import com.tm.giperTm.models.Product;
import com.tm.giperTm.realmModels.Description;
import com.tm.giperTm.utils.ObliqueStrikeTextview;
import com.tm.giperTm.v2.adapters.MainProductItemsAdapter;

public class ItemProductGridMainBindingImpl extends ItemProductGridMainBinding implements OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Views that have an id but no bound expression get fixed slots 11 to 14 in the 15-entry
        // array that mapBindings fills; the other slots come from the views the layout marks for
        // binding.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.price_layout, 11);
        sViewsWithIds.put(R.id.btn_divider, 12);
        sViewsWithIds.put(R.id.cart_text, 13);
        sViewsWithIds.put(R.id.cart_pr, 14);
    }
    // views
    @NonNull
    private final ImageView likeButton;
    @NonNull
    private final TextView priceText;
    @NonNull
    private final ObliqueStrikeTextview oldPriceText;
    @NonNull
    private final TextView oldPriceLabel;
    @NonNull
    private final CardView cartCard;
    @NonNull
    private final TextView discountText;
    @NonNull
    private final TextView newBadge;
    // listeners
    private final View.OnClickListener mCallback3;
    /**
     * All three listeners target this object, and each carries an integer that arrives as sourceId
     * in _internalCallbackOnClick, which is how a click reaches the right adapter method.
     */
    private final View.OnClickListener mCallback1;
    private final View.OnClickListener mCallback4;

    public ItemProductGridMainBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the inflated root once and returns 15 views indexed by slot; the
        // private constructor then casts each slot to its view type.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }
    private ItemProductGridMainBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The count 1 reserves one observed field, local id 0, which setItem uses for the Product.
        super(bindingComponent, root, 1
            , (View) bindings[12]
            , (ProgressBar) bindings[14]
            , (TextView) bindings[13]
            , (SimpleDraweeView) bindings[1]
            , (CardView) bindings[0]
            , (LinearLayout) bindings[11]
            , (TextView) bindings[8]
            , (TextView) bindings[5]
            );
        // Resets the tags the layout used to mark bound views once mapBindings has found them.
        this.image.setTag(null);
        this.itemView.setTag(null);
        this.likeButton = (ImageView) bindings[10];
        this.likeButton.setTag(null);
        this.priceText = (TextView) bindings[2];
        this.priceText.setTag(null);
        this.oldPriceText = (ObliqueStrikeTextview) bindings[3];
        this.oldPriceText.setTag(null);
        this.oldPriceLabel = (TextView) bindings[4];
        this.oldPriceLabel.setTag(null);
        this.cartCard = (CardView) bindings[6];
        this.cartCard.setTag(null);
        this.discountText = (TextView) bindings[7];
        this.discountText.setTag(null);
        this.newBadge = (TextView) bindings[9];
        this.newBadge.setTag(null);
        this.promotionLabel.setTag(null);
        this.title.setTag(null);
        setRootTag(root);
        // listeners
        mCallback3 = new OnClickListener(this, 2);
        // Ids are 1 for the whole card, 2 for the cart card and 3 for the like button, matching
        // the switch cases; the field names do not follow these ids.
        mCallback1 = new OnClickListener(this, 1);
        mCallback4 = new OnClickListener(this, 3);
        // Marks everything dirty so the first pass fills every view and attaches the listeners.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs: bit 0x4 alone passes both 0x5 value checks and the
                // listener check, so earlier item or adapter bits would add nothing.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit, including the full-invalidate bit, means a bind is still owed.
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
            setItem((Product) variable);
        }
        else if (com.tm.giperTm.BR.adapter == variableId) {
            setAdapter((MainProductItemsAdapter) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setItem(@Nullable Product Item) {
        // Registers the Product under local field 0 so its change notifications come back through
        // onFieldChange.
        updateRegistration(0, Item);
        this.mItem = Item;
        synchronized(this) {
            // Bit 0x1 is one of the bits tested by the 0x5 checks, so a new item refreshes every
            // value-bound view on the next pass.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(com.tm.giperTm.BR.item);
        super.requestRebind();
    }
    public void setAdapter(@Nullable MainProductItemsAdapter Adapter) {
        // The adapter is not observed, and no branch of executeBindings tests bit 0x2, so only
        // later clicks see the new adapter.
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
                return onChangeItem((Product) object, fieldId);
        }
        return false;
    }
    private boolean onChangeItem(Product Item, int fieldId) {
        // Only fieldId 0 marks the item dirty; notifications for any other property id return
        // false and cause no rebind.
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
            // fresh bits and schedules another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        Product item = mItem;
        String itemImageUrl = null;
        String itemImageImageUrl = null;
        String itemName = null;
        String itemDescriptionName = null;
        String itemId = null;
        String itemAvailabilityPrice = null;
        String availabilitySpecialPrice = null;
        String itemAvailabilityDiscountPercentToString = null;
        boolean itemImageUrlIsNull = false;
        boolean itemNameIsNull = false;
        boolean itemAvailabilitySpecialPriceNotNull = false;
        boolean availabilitySpecialPriceIsNull = false;
        int itemNewProductVISIBLEGONE = 0;
        int itemPromoExistVISIBLEGONE = 0;
        int itemAvailabilitySpecialPriceNotNullVISIBLEGONE = 0;
        int itemAvailabilityDiscountPercentVISIBLEGONE = 0;
        int itemAvailabilityIdIsNullViewPurple100ViewCartBtnColor = 0;

        // 0x5 means item (0x1) or full invalidate (0x4). With a null item every read is skipped:
        // both badges become GONE, the prices stay null, and the cart color becomes purple_100
        // because the availability id stays null.
        if ((dirtyFlags & 0x5L) != 0) {
            Availability availability = null;
            boolean itemNewProduct = false;
            boolean itemPromoExist = false;
            String itemAvailabilityDiscountPercent = null;
            String itemAvailabilityId = null;

                if (item != null) {
                    // read item.imageUrl
                    itemImageUrl = item.getImageUrl();
                    // read item.defaultAvailability
                    availability = item.getDefaultAvailability();
                    // read item.newProduct
                    itemNewProduct = item.isNewProduct();
                    // read item.name
                    itemName = item.getName();
                    // read item.id
                    itemId = item.getId();
                    // read item.promoExist
                    itemPromoExist = item.isPromoExist();
                }

                // read item.newProduct ? VISIBLE : GONE
                itemNewProductVISIBLEGONE = ((itemNewProduct) ? (View.VISIBLE) : (View.GONE));
                // read item.promoExist ? VISIBLE : GONE
                itemPromoExistVISIBLEGONE = ((itemPromoExist) ? (View.VISIBLE) : (View.GONE));

                // read item.imageUrl == null
                itemImageUrlIsNull = (itemImageUrl) == (null);
                // Bits 0x80/0x100, 0x20000/0x40000 and 0x200/0x400 live only in the local copy;
                // they record which side of a null check won, so the later batches read a fallback
                // source only when needed.
                if(itemImageUrlIsNull) {
                        dirtyFlags |= 0x100L;
                }
                else {
                        dirtyFlags |= 0x80L;
                }

                // read item.name == null
                itemNameIsNull = (itemName) == (null);
                if(itemNameIsNull) {
                        dirtyFlags |= 0x40000L;
                }
                else {
                        dirtyFlags |= 0x20000L;
                }

                if (availability != null) {
                    // read item.defaultAvailability.price
                    itemAvailabilityPrice = availability.getPrice();
                    // read item.defaultAvailability.specialPrice
                    availabilitySpecialPrice = availability.getSpecialPrice();
                    // read item.defaultAvailability.discountPercent
                    itemAvailabilityDiscountPercent = availability.getDiscountPercent();
                    // read item.defaultAvailability.id
                    itemAvailabilityId = availability.getId();
                }

                // read item.defaultAvailability.specialPrice != null
                itemAvailabilitySpecialPriceNotNull = (availabilitySpecialPrice) != (null);
                // read item.defaultAvailability.specialPrice == null
                availabilitySpecialPriceIsNull = (availabilitySpecialPrice) == (null);
                if(availabilitySpecialPriceIsNull) {
                        dirtyFlags |= 0x400L;
                }
                else {
                        dirtyFlags |= 0x200L;
                }

                // read ("-") + (item.defaultAvailability.discountPercent) + ("%")
                itemAvailabilityDiscountPercentToString = ("-") + (itemAvailabilityDiscountPercent) + ("%");
                // read item.defaultAvailability.discountPercent != null ? VISIBLE : GONE
                itemAvailabilityDiscountPercentVISIBLEGONE = ((itemAvailabilityDiscountPercent) != (null)) ? (View.VISIBLE) : (View.GONE);
                // read item.defaultAvailability.specialPrice != null ? VISIBLE : GONE
                itemAvailabilitySpecialPriceNotNullVISIBLEGONE = ((itemAvailabilitySpecialPriceNotNull) ? (View.VISIBLE) : (View.GONE));
                // read (item.defaultAvailability.id == null) ? purple_100 : cart_btn_color
                itemAvailabilityIdIsNullViewPurple100ViewCartBtnColor = getColorFromResource(cartCard,
                        ((itemAvailabilityId) == (null)) ? (R.color.purple_100) : (R.color.cart_btn_color));
        }
        // batch finished

        if ((dirtyFlags & 0x40000L) != 0) {
            // Reached only when item.name was null, so the title falls back to description.name; a
            // null item or description leaves the title null.
            Description itemDescription = null;
            if (item != null) {
                // read item.description
                itemDescription = item.getDescription();
            }
            if (itemDescription != null) {
                // read item.description.name
                itemDescriptionName = itemDescription.getName();
            }
        }
        // batch finished
        if ((dirtyFlags & 0x100L) != 0) {
            // Reached only when item.imageUrl was null; falls back to item.image.imageUrl, which
            // stays null if the item or its image is missing.
            Image itemImage = null;
            if (item != null) {
                // read item.image
                itemImage = item.getImage();
            }
            if (itemImage != null) {
                // read item.image.imageUrl
                itemImageImageUrl = itemImage.getImageUrl();
            }
        }
        // batch finished

        String itemAvailabilitySpecialPriceNotNullItemAvailabilitySpecialPriceItemAvailabilityPrice = null;
        String itemImageUrlIsNullItemImageImageUrlItemImageUrl = null;
        String itemNameIsNullItemDescriptionNameItemName = null;
        int oldPriceLabelVisibleVISIBLEGONE = 0;
        if ((dirtyFlags & 0x5L) != 0) {

                // read specialPrice != null ? specialPrice : price
                itemAvailabilitySpecialPriceNotNullItemAvailabilitySpecialPriceItemAvailabilityPrice = ((itemAvailabilitySpecialPriceNotNull) ? (availabilitySpecialPrice) : (itemAvailabilityPrice));
                // read item.imageUrl == null ? item.image.imageUrl : item.imageUrl
                itemImageUrlIsNullItemImageImageUrlItemImageUrl = ((itemImageUrlIsNull) ? (itemImageImageUrl) : (itemImageUrl));
                // read item.name == null ? item.description.name : item.name
                itemNameIsNullItemDescriptionNameItemName = ((itemNameIsNull) ? (itemDescriptionName) : (itemName));
                // shown only when neither a special price nor a price is set
                oldPriceLabelVisibleVISIBLEGONE = ((availabilitySpecialPriceIsNull) && ((itemAvailabilityPrice) == (null))) ? (View.VISIBLE) : (View.GONE);
        }
        // batch finished
        if ((dirtyFlags & 0x5L) != 0) {
            // Image loading and like state go through static helpers on Product, and the like
            // state is keyed on the product id.
            Product.setBackgroundImageV2(this.image, itemImageUrlIsNullItemImageImageUrlItemImageUrl);
            Product.setLikeStatus(this.likeButton, itemId);
            TextViewBindingAdapter.setText(this.priceText, itemAvailabilitySpecialPriceNotNullItemAvailabilitySpecialPriceItemAvailabilityPrice);
            this.oldPriceText.setVisibility(itemAvailabilitySpecialPriceNotNullVISIBLEGONE);
            TextViewBindingAdapter.setText(this.oldPriceText, itemAvailabilityPrice);
            this.oldPriceLabel.setVisibility(oldPriceLabelVisibleVISIBLEGONE);
            this.cartCard.setCardBackgroundColor(itemAvailabilityIdIsNullViewPurple100ViewCartBtnColor);
            this.discountText.setVisibility(itemAvailabilityDiscountPercentVISIBLEGONE);
            TextViewBindingAdapter.setText(this.discountText, itemAvailabilityDiscountPercentToString);
            this.newBadge.setVisibility(itemNewProductVISIBLEGONE);
            this.promotionLabel.setVisibility(itemPromoExistVISIBLEGONE);
            TextViewBindingAdapter.setText(this.title, itemNameIsNullItemDescriptionNameItemName);
        }
        // Listeners are attached only on a full invalidate; because they read mItem and mAdapter
        // at click time, later item or adapter changes need no reattachment.
        if ((dirtyFlags & 0x4L) != 0) {
            this.itemView.setOnClickListener(mCallback1);
            this.likeButton.setOnClickListener(mCallback4);
            this.cartCard.setOnClickListener(mCallback3);
        }
    }
    // callback impls
    public final void _internalCallbackOnClick(int sourceId , View callbackArg_0) {
        // localize variables for thread safety
        // item
        Product item = mItem;
        // adapter != null
                boolean adapterJavaLangObjectNull = false;
        // adapter
        MainProductItemsAdapter adapter = mAdapter;

                // read adapter != null
                adapterJavaLangObjectNull = (adapter) != (null);


        // Each case calls the adapter only when it is non-null; the item is passed as is, even
        // when null, and only the cart case also passes the clicked view.
        switch(sourceId) {
            case 2: {
                if (adapterJavaLangObjectNull) {
                    // listener callback
                    adapter.selectCountDialog(callbackArg_0, item);
                }
                break;
            }
            case 1: {
                // product click listener
                if (adapterJavaLangObjectNull) {
                    // listener callback
                    adapter.onProductClick(item);
                }
                break;
            }
            case 3: {
                if (adapterJavaLangObjectNull) {
                    // listener callback
                    adapter.onClickLike(item);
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
