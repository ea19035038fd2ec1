/*
 * Binds one featured Product to a grid cell. It picks the title, image URL, price texts, badge
 * visibilities and cart card color from the product and its default availability, and it routes
 * three click targets to the adapter. The setters record change bits in mDirtyFlags and request a
 * rebind. executeBindings later takes and clears those bits under the instance lock and pushes
 * into the views only the values those bits cover. The product is observed in local field slot 0,
 * while the adapter is read only when a click arrives, and click listeners are attached only on a
 * full invalidation such as the one that ends construction.
 */
package com.tm.giperTm.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.tm.giperTm.R;
import com.tm.giperTm.generated.callback.OnClickListener;

public class ItemProductGridFeaturedBindingImpl extends ItemProductGridFeaturedBinding implements OnClickListener.Listener {

    /**
     * No included sub-layouts, so mapBindings receives null for them.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Views that have ids but no bound expressions go in binding-array slots 11 to 14, after the
     * bound views in slots 0 to 10, which gives the array size of 15 passed to mapBindings.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.price_layout, 11);
        sViewsWithIds.put(R.id.btn_divider, 12);
        sViewsWithIds.put(R.id.cart_text, 13);
        sViewsWithIds.put(R.id.cart_pr, 14);
    }
    // views
    @NonNull
    private final android.widget.ImageView mboundView10;
    @NonNull
    private final android.widget.TextView mboundView2;
    @NonNull
    private final com.tm.giperTm.utils.ObliqueStrikeTextview mboundView3;
    @NonNull
    private final android.widget.TextView mboundView4;
    @NonNull
    private final androidx.cardview.widget.CardView mboundView6;
    @NonNull
    private final android.widget.TextView mboundView7;
    @NonNull
    private final android.widget.TextView mboundView9;
    // listeners
    private final android.view.View.OnClickListener mCallback19;
    private final android.view.View.OnClickListener mCallback21;
    private final android.view.View.OnClickListener mCallback20;
    // dirty flag
    private long mDirtyFlags = -1L;

    public ItemProductGridFeaturedBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the root view tree once and fills a 15-slot array, and the private
        // constructor then casts each slot to its view type.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }
    private ItemProductGridFeaturedBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 1 matches the single observed variable, the product that setItem
        // registers in slot 0.
        super(bindingComponent, root, 1
            , (android.view.View) bindings[12]
            , (android.widget.ProgressBar) bindings[14]
            , (android.widget.TextView) bindings[13]
            , (com.facebook.drawee.view.SimpleDraweeView) bindings[1]
            , (androidx.cardview.widget.CardView) bindings[0]
            , (android.widget.LinearLayout) bindings[11]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[5]
            );
        // Clears the tags that were used to locate each bound view, so later lookups do not treat
        // them as binding tags again.
        this.image.setTag(null);
        this.itemView.setTag(null);
        this.mboundView10 = (android.widget.ImageView) bindings[10];
        this.mboundView10.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (com.tm.giperTm.utils.ObliqueStrikeTextview) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (android.widget.TextView) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView6 = (androidx.cardview.widget.CardView) bindings[6];
        this.mboundView6.setTag(null);
        this.mboundView7 = (android.widget.TextView) bindings[7];
        this.mboundView7.setTag(null);
        this.mboundView9 = (android.widget.TextView) bindings[9];
        this.mboundView9.setTag(null);
        this.promotionLabel.setTag(null);
        this.title.setTag(null);
        // Stores this binding on the root view so it can be found from that view later.
        setRootTag(root);
        // listeners
        mCallback19 = new com.tm.giperTm.generated.callback.OnClickListener(this, 1);
        mCallback21 = new com.tm.giperTm.generated.callback.OnClickListener(this, 3);
        mCallback20 = new com.tm.giperTm.generated.callback.OnClickListener(this, 2);
        // Sets bit 0x4 so that the first executeBindings fills every view and attaches the
        // listeners.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, because bit 0x4 alone makes both the 0x5 content block
                // and the 0x4 listener block run, so the item and adapter bits would add nothing.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any bit still set counts as pending, including the initial -1 before invalidateAll
            // runs.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // An unknown id returns false so the caller knows the variable was not taken; an object of
        // the wrong type for item or adapter fails the cast.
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

    @Override
    public void setItem(@Nullable com.tm.giperTm.models.Product Item) {
        // Registers the new product in slot 0 before storing it, replacing the old one, so that
        // later change notifications from it reach onFieldChange.
        updateRegistration(0, Item);
        this.mItem = Item;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(com.tm.giperTm.BR.item);
        super.requestRebind();
    }
    @Override
    public void setAdapter(@Nullable com.tm.giperTm.adapters.FeaturedItemsAdapter Adapter) {
        this.mAdapter = Adapter;
        synchronized(this) {
            // Bit 0x2 is never tested in executeBindings, so changing only the adapter repaints
            // nothing; the click callbacks read mAdapter when they fire.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(com.tm.giperTm.BR.adapter);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only slot 0 exists, so any other id returns false and schedules no rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeItem((com.tm.giperTm.models.Product) object, fieldId);
        }
        return false;
    }
    private boolean onChangeItem(com.tm.giperTm.models.Product Item, int fieldId) {
        // Only field id 0, the whole-object change, marks the item dirty and returns true to
        // request a rebind; notifications about a single property return false.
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
            // Reading and zeroing the bits in one locked step means a setter that runs while the
            // views are being updated leaves fresh bits for the next pass instead of losing them.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.tm.giperTm.models.Product item = mItem;
        com.tm.giperTm.adapters.FeaturedItemsAdapter adapter = mAdapter;
        java.lang.String itemImageUrl = null;
        java.lang.String itemName = null;
        java.lang.String itemId = null;
        com.tm.giperTm.models.Availability itemDefaultAvailability = null;
        boolean itemIsNewProduct = false;
        boolean itemIsPromoExist = false;
        boolean itemImageUrlNull = false;
        boolean itemNameNull = false;
        int booleanItemIsNewProductVISIBLEViewGONE = 0;
        int booleanItemIsPromoExistVISIBLEViewGONE = 0;
        java.lang.String itemDefaultAvailabilityPrice = null;
        java.lang.String itemDefaultAvailabilitySpecialPrice = null;
        java.lang.String itemDefaultAvailabilityDiscountPercent = null;
        java.lang.String itemDefaultAvailabilityId = null;
        boolean itemDefaultAvailabilitySpecialPriceNotNull = false;
        boolean itemDefaultAvailabilitySpecialPriceNull = false;
        boolean itemDefaultAvailabilityDiscountPercentNotNull = false;
        boolean itemDefaultAvailabilityIdNull = false;
        int booleanItemDefaultAvailabilitySpecialPriceVISIBLEViewGONE = 0;
        int booleanItemDefaultAvailabilityDiscountPercentVISIBLEViewGONE = 0;
        java.lang.String discountPercentText = null;
        int cardBackgroundColor = 0;
        com.tm.giperTm.realmModels.Description itemDescription = null;
        java.lang.String itemDescriptionName = null;
        com.tm.giperTm.models.Image itemImage = null;
        java.lang.String itemImageImageUrl = null;
        java.lang.String displayedPrice = null;
        java.lang.String imageUrlToShow = null;
        java.lang.String titleText = null;
        boolean noPriceAvailable = false;
        int noPriceVisibility = 0;

        // 0x5 is the item bit 0x1 or the full-invalidate bit 0x4. With a null item every read
        // stays null or false, so the badges are hidden and the texts are cleared.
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
                    // read item.isPromoExist()
                    itemIsPromoExist = item.isPromoExist();
                }
            // The branch bits set from here on exist only in this local copy and gate the lazy
            // reads below; for example, 0x40000 means the name was null and 0x100 means the image
            // URL was null.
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
                // read item.isNewProduct() ? View.VISIBLE : View.GONE
                booleanItemIsNewProductVISIBLEViewGONE = ((itemIsNewProduct) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                // read item.name == null
                itemNameNull = (itemName) == (null);
                // read item.isPromoExist() ? View.VISIBLE : View.GONE
                booleanItemIsPromoExistVISIBLEViewGONE = ((itemIsPromoExist) ? (android.view.View.VISIBLE) : (android.view.View.GONE));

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

                // A null default availability leaves price, special price, discount and id all
                // null, so the price texts are empty, the discount badge is hidden and the
                // no-price view is shown.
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
                // read item.defaultAvailability.discountPercent != null
                itemDefaultAvailabilityDiscountPercentNotNull = (itemDefaultAvailabilityDiscountPercent) != (null);
                // read item.defaultAvailability.id == null
                itemDefaultAvailabilityIdNull = (itemDefaultAvailabilityId) == (null);

            if((dirtyFlags & 0x5L) != 0) {
                if(itemDefaultAvailabilitySpecialPriceNotNull) {
                        dirtyFlags |= 0x10L;
                        dirtyFlags |= 0x4000L;
                }
                else {
                        dirtyFlags |= 0x8L;
                        dirtyFlags |= 0x2000L;
                }
            }
            if((dirtyFlags & 0x5L) != 0) {
                // 0x400 marks a null special price, the only case in which the regular price has
                // to be checked for the no-price view.
                if(itemDefaultAvailabilitySpecialPriceNull) {
                        dirtyFlags |= 0x400L;
                }
                else {
                        dirtyFlags |= 0x200L;
                }
            }
            if((dirtyFlags & 0x5L) != 0) {
                if(itemDefaultAvailabilityDiscountPercentNotNull) {
                        dirtyFlags |= 0x100000L;
                }
                else {
                        dirtyFlags |= 0x80000L;
                }
            }
            if((dirtyFlags & 0x5L) != 0) {
                if(itemDefaultAvailabilityIdNull) {
                        dirtyFlags |= 0x40L;
                }
                else {
                        dirtyFlags |= 0x20L;
                }
            }

                // read item.defaultAvailability.specialPrice != null ? View.VISIBLE : View.GONE
                booleanItemDefaultAvailabilitySpecialPriceVISIBLEViewGONE = ((itemDefaultAvailabilitySpecialPriceNotNull) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                // read "-" + item.defaultAvailability.discountPercent + "%"
                discountPercentText = ("-" + itemDefaultAvailabilityDiscountPercent) + "%";
                // read item.defaultAvailability.discountPercent != null ? View.VISIBLE : View.GONE
                booleanItemDefaultAvailabilityDiscountPercentVISIBLEViewGONE = ((itemDefaultAvailabilityDiscountPercentNotNull) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                // the cart button turns purple when the product has no default availability
                cardBackgroundColor = getColorFromResource(this.mboundView6, ((itemDefaultAvailabilityIdNull) ? (R.color.purple_100) : (R.color.cart_btn_color)));
        }
        // the description name is only needed when the item has no name
        if ((dirtyFlags & 0x40000L) != 0) {

                // Read only when the name was null: a product whose name is null and whose
                // description name is "Milk" gets the title "Milk", and if the description is also
                // null the title is cleared.
                if (item != null) {
                    // read item.description
                    itemDescription = item.getDescription();
                }

                    if(itemDescription != null) {
                        // read item.description.name
                        itemDescriptionName = itemDescription.getName();
                    }
        }
        // the image object's url is only needed when the item has no image url
        if ((dirtyFlags & 0x100L) != 0) {

                // Read only when the product's own image URL was null, so the nested image object
                // is the fallback source for the picture.
                if (item != null) {
                    // read item.image
                    itemImage = item.getImage();
                }

                    if(itemImage != null) {
                        // read item.image.imageUrl
                        itemImageImageUrl = itemImage.getImageUrl();
                    }
        }
        // Example: special price "80" and price "100" put "80" in the main price text and show
        // "100" in the second price view; with no special price, "100" is shown and the second
        // view is hidden.
        if ((dirtyFlags & 0x5L) != 0) {
                // read item.defaultAvailability.specialPrice != null ? specialPrice : price
                displayedPrice = ((itemDefaultAvailabilitySpecialPriceNotNull) ? (itemDefaultAvailabilitySpecialPrice) : (itemDefaultAvailabilityPrice));
        }
        // Computed only when the special price is null; otherwise the block below forces the value
        // to false whatever the price is.
        if ((dirtyFlags & 0x400L) != 0) {
                // read item.defaultAvailability.price == null
                noPriceAvailable = (itemDefaultAvailabilityPrice) == (null);
        }
        if ((dirtyFlags & 0x5L) != 0) {

                // read item.imageUrl == null ? item.image.imageUrl : item.imageUrl
                imageUrlToShow = ((itemImageUrlNull) ? (itemImageImageUrl) : (itemImageUrl));
                // read item.defaultAvailability.specialPrice == null ? item.defaultAvailability.price == null : false
                noPriceAvailable = ((itemDefaultAvailabilitySpecialPriceNull) ? (noPriceAvailable) : (false));
                // read item.name == null ? item.description.name : item.name
                titleText = ((itemNameNull) ? (itemDescriptionName) : (itemName));
            if((dirtyFlags & 0x5L) != 0) {
                if(noPriceAvailable) {
                        dirtyFlags |= 0x400000L;
                }
                else {
                        dirtyFlags |= 0x200000L;
                }
            }

                // shown only when neither a special nor a regular price exists
                noPriceVisibility = ((noPriceAvailable) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        if ((dirtyFlags & 0x5L) != 0) {

            // The image and the like state are set through static binding adapters on Product,
            // which receive the chosen URL and the product id.
            com.tm.giperTm.models.Product.setBackgroundImageV2(this.image, imageUrlToShow);
            com.tm.giperTm.models.Product.setLikeStatus(this.mboundView10, itemId);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, displayedPrice);
            this.mboundView3.setVisibility(booleanItemDefaultAvailabilitySpecialPriceVISIBLEViewGONE);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView3, itemDefaultAvailabilityPrice);
            // Example: a null special price and a null price make noPriceAvailable true and show
            // this view, while a price of "100" hides it.
            this.mboundView4.setVisibility(noPriceVisibility);
            this.mboundView6.setCardBackgroundColor(cardBackgroundColor);
            this.mboundView7.setVisibility(booleanItemDefaultAvailabilityDiscountPercentVISIBLEViewGONE);
            // A discount percent of "15" yields "-15%"; a null percent hides this view, so the
            // text built from it is not seen.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView7, discountPercentText);
            this.mboundView9.setVisibility(booleanItemIsNewProductVISIBLEViewGONE);
            this.promotionLabel.setVisibility(booleanItemIsPromoExistVISIBLEViewGONE);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.title, titleText);
        }
        // Attached only on a full invalidation, because the listeners are fixed objects that read
        // the current item and adapter at click time.
        if ((dirtyFlags & 0x4L) != 0) {

            this.itemView.setOnClickListener(mCallback19);
            this.mboundView10.setOnClickListener(mCallback21);
            this.mboundView6.setOnClickListener(mCallback20);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // Each case copies mItem and mAdapter into locals so a concurrent setter cannot swap them
        // between the null check and the call; a null adapter drops the click, while a null item
        // is passed on unchanged.
        switch(sourceId) {
            case 1: {
                // localize variables for thread safety
                // item
                com.tm.giperTm.models.Product item = mItem;
                // adapter
                com.tm.giperTm.adapters.FeaturedItemsAdapter adapter = mAdapter;
                // adapter != null
                boolean adapterJavaLangObjectNull = false;

                adapterJavaLangObjectNull = (adapter) != (null);
                if (adapterJavaLangObjectNull) {

                    adapter.onProductClick(item);
                }
                break;
            }
            // The cart card also passes the clicked view to the adapter, together with the
            // product.
            case 2: {
                // localize variables for thread safety
                // item
                com.tm.giperTm.models.Product item = mItem;
                // adapter
                com.tm.giperTm.adapters.FeaturedItemsAdapter adapter = mAdapter;
                // adapter != null
                boolean adapterJavaLangObjectNull = false;

                adapterJavaLangObjectNull = (adapter) != (null);
                if (adapterJavaLangObjectNull) {

                    adapter.selectCountDialog(callbackArg_0, item);
                }
                break;
            }
            // The like icon forwards only the product.
            case 3: {
                // localize variables for thread safety
                // item
                com.tm.giperTm.models.Product item = mItem;
                // adapter
                com.tm.giperTm.adapters.FeaturedItemsAdapter adapter = mAdapter;
                // adapter != null
                boolean adapterJavaLangObjectNull = false;

                adapterJavaLangObjectNull = (adapter) != (null);
                if (adapterJavaLangObjectNull) {
                    adapter.onClickLike(item);
                }
                break;
            }
        }
    }

}
