/*
 * Fills a square featured-product card from one Product and a FeaturedItemsAdapter. It shows the
 * effective price (special price first), a struck-through regular price, a view shown only when no
 * price is set, a discount label, new and promo badges, a title and an image with fallbacks, and a
 * card color chosen by whether the default availability has an id. Setters and observed Product
 * changes set bits in mDirtyFlags and request a rebind. executeBindings later takes and clears
 * those bits, derives every value from the item in one pass, and writes the views. The three click
 * listeners are attached only on the full-invalidate pass and call back into
 * _internalCallbackOnClick, which forwards to the adapter when one is set.
 */
package com.tm.giperTm.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.tm.giperTm.R;
import com.tm.giperTm.models.Availability;
import com.tm.giperTm.models.Image;
import com.tm.giperTm.models.Product;
import com.tm.giperTm.realmModels.Description;

public class ItemProductGridFeaturedSquareBindingImpl extends ItemProductGridFeaturedSquareBinding implements com.tm.giperTm.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps ids of views that have no binding expressions to their slots in the bindings array.
     * Slots 11 to 17 follow the bound views in slots 0 to 10, so the array size of 18 passed to
     * mapBindings must cover all of them.
     */
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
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
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback39;
    @Nullable
    private final android.view.View.OnClickListener mCallback40;
    @Nullable
    private final android.view.View.OnClickListener mCallback38;

    public ItemProductGridFeaturedSquareBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the root and fills an 18-slot array, placing views by their layout
        // tags and by sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 18, sIncludes, sViewsWithIds));
    }
    private ItemProductGridFeaturedSquareBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 1 means only one observable slot exists, slot 0, which setItem
        // registers the Product into. The view arguments are positional and must follow the parent
        // constructor's parameter order.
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
        // The tags that located these views during mapping are cleared once the views are
        // captured.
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
        // Stores this binding on the root view so that a later bind on the same view can find it.
        setRootTag(root);
        // listeners
        mCallback39 = new com.tm.giperTm.generated.callback.OnClickListener(this, 2);
        mCallback40 = new com.tm.giperTm.generated.callback.OnClickListener(this, 3);
        mCallback38 = new com.tm.giperTm.generated.callback.OnClickListener(this, 1);
        // Marks everything dirty so that the first executeBindings writes every value and attaches
        // the listeners.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigning rather than OR-ing is enough here. executeBindings tests only the item
                // bit 0x1, the invalidate-all bit 0x4 and bits it derives itself, and 0x4 alone
                // passes every 0x5 check.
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
        // Dispatches by BR id. It returns false for ids this layout does not declare, so callers
        // can tell the variable was not accepted.
        boolean variableSet = true;
        if (com.tm.giperTm.BR.item == variableId) {
            setItem((com.tm.giperTm.models.Product) variable);
        }
        else if (com.tm.giperTm.BR.adapter == variableId) {
            setAdapter((com.tm.giperTm.adapters.FeaturedItemsAdapter) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setItem(@Nullable com.tm.giperTm.models.Product Item) {
        // Registers the new item in observable slot 0, replacing any earlier one, so that its
        // change notifications reach onFieldChange with localFieldId 0. This happens before mItem
        // is replaced.
        updateRegistration(0, Item);
        this.mItem = Item;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(com.tm.giperTm.BR.item);
        super.requestRebind();
    }
    public void setAdapter(@Nullable com.tm.giperTm.adapters.FeaturedItemsAdapter Adapter) {
        // The adapter is not observed. Its bit 0x2 is never tested in executeBindings, so a new
        // adapter changes no view; it takes effect only because each click reads mAdapter afresh.
        this.mAdapter = Adapter;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(com.tm.giperTm.BR.adapter);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is the only registered slot, so any other id reports no change.
        switch (localFieldId) {
            case 0 :
                return onChangeItem((com.tm.giperTm.models.Product) object, fieldId);
        }
        return false;
    }
    private boolean onChangeItem(com.tm.giperTm.models.Product Item, int fieldId) {
        // Only fieldId 0, the whole-object notification, dirties the item. Notifications for a
        // single property return false and cause no rebind.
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
        // Taking and clearing the flags under the lock means a setter that runs during binding
        // sets fresh bits and schedules another pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String itemImageUrl = null;
        java.lang.String itemName = null;
        java.lang.String itemId = null;
        com.tm.giperTm.models.Product item = mItem;
        boolean itemIsPromoExist = false;
        boolean itemIsNewProduct = false;
        boolean itemNameNull = false;
        boolean itemImageUrlNull = false;
        int itemIsNewProductVISIBLEGONE = 0;
        int itemIsPromoExistVISIBLEGONE = 0;
        Description itemDescription = null;
        java.lang.String itemDescriptionName = null;
        Image itemImage = null;
        java.lang.String itemImageImageUrl = null;
        Availability itemDefaultAvailability = null;
        java.lang.String itemDefaultAvailabilityPrice = null;
        java.lang.String itemDefaultAvailabilitySpecialPrice = null;
        java.lang.String itemDefaultAvailabilityDiscountPercent = null;
        java.lang.String itemDefaultAvailabilityId = null;
        boolean specialPriceNotNull = false;
        boolean specialPriceNull = false;
        boolean discountPercentNotNull = false;
        boolean itemDefaultAvailabilityIdNull = false;
        boolean itemDefaultAvailabilityPriceNull = false;
        boolean specialPriceNullPriceNull = false;
        int specialPriceNotNullVISIBLEGONE = 0;
        int discountPercentNotNullVISIBLEGONE = 0;
        int specialPriceNullPriceNullVISIBLEGONE = 0;
        int cartBtnColor = 0;
        java.lang.String stringValueOfItemDefaultAvailabilityDiscountPercent = null;
        java.lang.String stringValueOfItemDefaultAvailabilityDiscountPercentAndStringPercent = null;
        java.lang.String specialPriceNotNullSpecialPricePrice = null;
        java.lang.String itemImageUrlNullItemImageImageUrlItemImageUrl = null;
        java.lang.String itemNameNullItemDescriptionNameItemName = null;

        // 0x5 covers the item bit (0x1) and invalidate-all (0x4), so either one recomputes every
        // value derived from the item.
        if ((dirtyFlags & 0x5L) != 0) {

                // A null item leaves every read at its default: null strings and false booleans.
                // Both badges are then GONE and the card takes the no-id color.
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
            if((dirtyFlags & 0x5L) != 0) {
                if(itemIsNewProduct) {
                        dirtyFlags |= 0x1000L;
                }
                else {
                        dirtyFlags |= 0x800L;
                }
            }
            if((dirtyFlags & 0x5L) != 0) {
                if(itemIsPromoExist) {
                        dirtyFlags |= 0x10000L;
                }
                else {
                        dirtyFlags |= 0x8000L;
                }
            }

                // read item.imageUrl == null
                itemImageUrlNull = (itemImageUrl) == (null);
                // read item.isNewProduct ? View.VISIBLE : View.GONE
                itemIsNewProductVISIBLEGONE = ((itemIsNewProduct) ? (View.VISIBLE) : (View.GONE));
                // read item.name == null
                itemNameNull = (itemName) == (null);
                // read item.isPromoExist ? View.VISIBLE : View.GONE
                itemIsPromoExistVISIBLEGONE = ((itemIsPromoExist) ? (View.VISIBLE) : (View.GONE));

                // These branch bits drive lazy fallback reads further down. 0x100 (imageUrl is
                // null) triggers a read of item.image.imageUrl, and 0x40000 (name is null)
                // triggers a read of item.description.name.
                if((dirtyFlags & 0x5L) != 0) {
                    if(itemImageUrlNull) {
                            dirtyFlags |= 0x100L;
                    }
                    else {
                            dirtyFlags |= 0x80L;
                    }
                }
                if((dirtyFlags & 0x5L) != 0) {
                    if(itemNameNull) {
                            dirtyFlags |= 0x40000L;
                    }
                    else {
                            dirtyFlags |= 0x20000L;
                    }
                }

                // With a null availability all four strings stay null, which hides the regular
                // price and the discount and shows the no-price view. For example, discountPercent
                // "15" becomes "-15%"; a null one yields "-null%", written only while that view is
                // GONE.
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
                specialPriceNotNull = (itemDefaultAvailabilitySpecialPrice) != (null);
                // read item.defaultAvailability.specialPrice == null
                specialPriceNull = ((itemDefaultAvailabilitySpecialPrice) == (null));
                // read "-" + item.defaultAvailability.discountPercent
                stringValueOfItemDefaultAvailabilityDiscountPercent = ("-") + (itemDefaultAvailabilityDiscountPercent);
                // read item.defaultAvailability.discountPercent != null
                discountPercentNotNull = (itemDefaultAvailabilityDiscountPercent) != (null);
                // read item.defaultAvailability.id == null
                itemDefaultAvailabilityIdNull = ((itemDefaultAvailabilityId) == (null));
            if((dirtyFlags & 0x5L) != 0) {
                if(specialPriceNotNull) {
                        dirtyFlags |= 0x40L | 0x4000L;
                }
                else {
                        dirtyFlags |= 0x20L | 0x2000L;
                }
            }
            // Bit 0x400 (no special price) makes a later step check whether the regular price is
            // also null.
            if((dirtyFlags & 0x5L) != 0) {
                if(specialPriceNull) {
                        dirtyFlags |= 0x400L;
                }
                else {
                        dirtyFlags |= 0x200L;
                }
            }
            if ((dirtyFlags & 0x5L) != 0) {
                    dirtyFlags |= (discountPercentNotNull) ? (long) (0x100000L) : (long) (0x80000L);
            }
            // A null availability id selects R.color.purple_100, and any id selects
            // R.color.cart_btn_color, resolved against cardLyt and used as the card background.
            if ((dirtyFlags & 0x5L) != 0) {
                    dirtyFlags |= (itemDefaultAvailabilityIdNull) ? (long) (0x10L) : (long) (0x8L);
            }

                // read item.defaultAvailability.specialPrice != null ? View.VISIBLE : View.GONE
                specialPriceNotNullVISIBLEGONE = ((specialPriceNotNull) ? (View.VISIBLE) : (View.GONE));
                // read ("-" + item.defaultAvailability.discountPercent) + "%"
                stringValueOfItemDefaultAvailabilityDiscountPercentAndStringPercent = (stringValueOfItemDefaultAvailabilityDiscountPercent) + ("%");
                // read item.defaultAvailability.discountPercent != null ? View.VISIBLE : View.GONE
                discountPercentNotNullVISIBLEGONE = ((discountPercentNotNull) ? (View.VISIBLE) : (View.GONE));
                // read item.defaultAvailability.id == null ? context.getColor(R.color.purple_100) : context.getColor(R.color.cart_btn_color)
                cartBtnColor = ((itemDefaultAvailabilityIdNull) ? (getColorFromResource(cardLyt, R.color.purple_100)) : (getColorFromResource(cardLyt, R.color.cart_btn_color)));
        }
        // Runs only when item.name is null. The title falls back to the description's name, and
        // stays null when the description is null too.
        if ((dirtyFlags & 0x40000L) != 0) {
                if (item != null) {
                    // read item.description
                    itemDescription = item.getDescription();
                }
            if ((itemDescription) != (null)) {
                // read item.description.name
                itemDescriptionName = itemDescription.getName();
            }
        }
        // Runs only when item.imageUrl is null, reading the nested image's url instead. The url
        // stays null when there is no image.
        if ((dirtyFlags & 0x100L) != 0) {
            if ((item) != (null)) {
                // read item.image
                itemImage = item.getImage();
            }
            if ((itemImage) != (null)) {
                // read item.image.imageUrl
                itemImageImageUrl = itemImage.getImageUrl();
            }
        }
        // For example, price "120" with special "99" gives mboundView2 the text "99", and
        // mboundView3 shows "120" because a special price exists. With no special price,
        // mboundView2 gets "120" and mboundView3 is GONE.
        if ((dirtyFlags & 0x5L) != 0) {
            // read item.defaultAvailability.specialPrice != null ? item.defaultAvailability.specialPrice : item.defaultAvailability.price
            specialPriceNotNullSpecialPricePrice = specialPriceNotNull ? itemDefaultAvailabilitySpecialPrice : itemDefaultAvailabilityPrice;
        }
        // Checked only when there is no special price. Otherwise the flag stays false, which the
        // AND below ignores anyway.
        if ((dirtyFlags & 0x400L) != 0) {
                // read item.defaultAvailability.price == null
                itemDefaultAvailabilityPriceNull = itemDefaultAvailabilityPrice == null;
        }

        // For example, when both prices are null, as with a null availability,
        // specialPriceNullPriceNull is true and mboundView4 becomes VISIBLE. A special price alone
        // keeps it GONE.
        if ((dirtyFlags & 0x5L) != 0) {
            // read item.imageUrl ?: item.image.imageUrl
            itemImageUrlNullItemImageImageUrlItemImageUrl = itemImageUrlNull ? itemImageImageUrl : itemImageUrl;
            // read item.defaultAvailability.specialPrice == null && item.defaultAvailability.price == null
            specialPriceNullPriceNull = specialPriceNull ? itemDefaultAvailabilityPriceNull : false;
            // read item.name ?: item.description.name
            itemNameNullItemDescriptionNameItemName = itemNameNull ? itemDescriptionName : itemName;
            if((dirtyFlags & 0x5L) != 0) {
                if(specialPriceNullPriceNull) {
                        dirtyFlags |= 0x400000L;
                }
                else {
                        dirtyFlags |= 0x200000L;
                }
            }

                // shown only when neither price is present
                specialPriceNullPriceNullVISIBLEGONE = ((specialPriceNullPriceNull) ? (View.VISIBLE) : (View.GONE));
        }
        // Listeners are attached only on the invalidate-all pass, which the constructor triggers.
        // The listener fields are final, so later passes have nothing new to set.
        if ((dirtyFlags & 0x4L) != 0) {
            this.cardLyt.setOnClickListener(mCallback39);
            this.imageView3.setOnClickListener(mCallback40);
            this.itemView.setOnClickListener(mCallback38);
        }
        // All view writes happen together on any item or full change. The two static Product
        // helpers receive the chosen image url and the item id, and the id is null when the item
        // is null.
        if ((dirtyFlags & 0x5L) != 0) {
            this.cardLyt.setCardBackgroundColor(cartBtnColor);
                    Product.setBackgroundImageV2(this.image, itemImageUrlNullItemImageImageUrlItemImageUrl);
                    Product.setLikeStatus(this.imageView3, itemId);
                    androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, specialPriceNotNullSpecialPricePrice);
                    androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView3, itemDefaultAvailabilityPrice);
                    this.mboundView3.setVisibility(specialPriceNotNullVISIBLEGONE);
                    this.mboundView4.setVisibility(specialPriceNullPriceNullVISIBLEGONE);
                    androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView7, stringValueOfItemDefaultAvailabilityDiscountPercentAndStringPercent);
                    this.mboundView7.setVisibility(discountPercentNotNullVISIBLEGONE);
                    this.mboundView9.setVisibility(itemIsNewProductVISIBLEGONE);
                    this.promotionLabel.setVisibility(itemIsPromoExistVISIBLEGONE);
                    androidx.databinding.adapters.TextViewBindingAdapter.setText(this.title, itemNameNullItemDescriptionNameItemName);
        }
    }
    /**
     * Reads item and adapter once per click, so the adapter method receives the values current at
     * click time. The item may be null and is passed on as is.
     */
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // item
        com.tm.giperTm.models.Product item = mItem;
        // adapter
        com.tm.giperTm.adapters.FeaturedItemsAdapter adapter = mAdapter;
        // adapter != null
        boolean adapterJavaLangObjectNull = false;



        // Source 2 comes from cardLyt and passes the clicked view along, 3 from imageView3, and 1
        // from the whole itemView. Without an adapter a click does nothing.
        switch(sourceId) {
            case 2: {
                // adapter != null
                adapterJavaLangObjectNull = (adapter) != (null);
                if (adapterJavaLangObjectNull) {



                    adapter.selectCountDialog(callbackArg_0, item);
                }
                break;
            }
            case 3: {
                // adapter != null
                adapterJavaLangObjectNull = (adapter) != (null);
                if (adapterJavaLangObjectNull) {



                    adapter.onClickLike(item);
                }
                break;
            }
            case 1: {
                // adapter != null
                adapterJavaLangObjectNull = (adapter) != (null);
                if (adapterJavaLangObjectNull) {



                    adapter.onProductClick(item);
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
        flag 2 (0x4L): invalidate all
    flag mapping end*/
}
