/*
 * Concrete binding for the featured-product card. It maps the card's views, and on each rebind it
 * derives image, title, prices, shipping and cart-label state from the product's default
 * availability. Setters record changes in a bit mask and schedule a rebind. The product is also
 * registered as observable, so its own change notifications mark it dirty through onFieldChange.
 * executeBindings reads and clears the mask, recomputes every product-derived value together, and
 * attaches the two click listeners only on a full rebind. The listeners route by callback id to
 * the adapter: a tap on the card root calls onProductClick, and a tap on the inner card calls
 * selectCountDialog.
 */
package com.tm.giperTm.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.tm.giperTm.R;
import com.tm.giperTm.generated.callback.OnClickListener;

public class ItemFeaturedProductChildBindingImpl extends ItemFeaturedProductChildBinding implements OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Only the progress bar is looked up by id, into slot 9. The other views come from layout
        // tags in slots 0 to 8.
        sViewsWithIds.put(R.id.cart_pr, 9);
    }
    @NonNull
    private final androidx.cardview.widget.CardView mboundView0;
    @NonNull
    private final com.facebook.drawee.view.SimpleDraweeView mboundView1;
    @NonNull
    private final android.widget.ProgressBar mboundView2;
    @NonNull
    private final android.widget.TextView mboundView4;
    @NonNull
    private final com.tm.giperTm.utils.ObliqueStrikeTextview mboundView5;
    @NonNull
    private final androidx.cardview.widget.CardView mboundView6;
    @NonNull
    private final androidx.cardview.widget.CardView mboundView7;
    @Nullable
    private final android.view.View.OnClickListener mCallback25;
    @Nullable
    private final android.view.View.OnClickListener mCallback26;

    public ItemFeaturedProductChildBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 10 is the size of the bindings array: the nine tagged views plus the progress bar.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private ItemFeaturedProductChildBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The local field count is 1 because the product occupies observable slot 0.
        super(bindingComponent, root, 1
            , (android.widget.ProgressBar) bindings[9]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[3]
            );
        // Clears the binding tag that mapBindings used to find this view. Each setTag(null) below
        // does the same for its own view.
        this.cartText.setTag(null);
        this.mboundView0 = (androidx.cardview.widget.CardView) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (com.facebook.drawee.view.SimpleDraweeView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.ProgressBar) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView4 = (android.widget.TextView) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (com.tm.giperTm.utils.ObliqueStrikeTextview) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView6 = (androidx.cardview.widget.CardView) bindings[6];
        this.mboundView6.setTag(null);
        this.mboundView7 = (androidx.cardview.widget.CardView) bindings[7];
        this.mboundView7.setTag(null);
        this.title.setTag(null);
        // Stores this binding on the root, so bind on the same view finds this instance again.
        setRootTag(root);
        // Ids 1 and 2 become the sourceId that _internalCallbackOnClick switches on: 1 is the card
        // root and 2 is the inner card shown only for shippable items.
        mCallback25 = new OnClickListener(this, 1);
        mCallback26 = new OnClickListener(this, 2);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 requests a full rebind. It satisfies the 0x5 mask for every product-derived
                // view, and it is the only bit that attaches the click listeners.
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
        // 9: item, 1: adapter
        if (com.tm.giperTm.BR.item == variableId) {
            setItem((com.tm.giperTm.models.Product) variable);
        } else if (com.tm.giperTm.BR.adapter == variableId) {
            setAdapter((com.tm.giperTm.adapters.FeaturedItemsAdapter) variable);
        } else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setItem(@Nullable com.tm.giperTm.models.Product Item) {
        // Moves the change listener from the old product to the new one, so edits to a replaced
        // product no longer mark this card dirty.
        updateRegistration(0, Item);
        this.mItem = Item;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(com.tm.giperTm.BR.item);
        super.requestRebind();
    }
    public void setAdapter(@Nullable com.tm.giperTm.adapters.FeaturedItemsAdapter Adapter) {
        this.mAdapter = Adapter;
        synchronized(this) {
            // 0x2 is outside every mask executeBindings tests, so a new adapter redraws nothing.
            // Clicks read mAdapter at the moment they fire.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(com.tm.giperTm.BR.adapter);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is the product registered in setItem. Any other id is not tracked.
        switch (localFieldId) {
            case 0 :
                return onChangeItem((com.tm.giperTm.models.Product) object, fieldId);
        }
        return false;
    }
    private boolean onChangeItem(com.tm.giperTm.models.Product Item, int fieldId) {
        // 0: any property of the item changed
        if (fieldId == 0) {
            synchronized(this) {
                    // Sets the same bit as setItem, so a change inside the product redraws the
                    // whole card, just as a new product would.
                    mDirtyFlags |= 0x1L;
            }
            // Returning true tells the base class to schedule a rebind.
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The mask is read and cleared under the lock, so bits set by a concurrent setter
            // survive for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int itemAvailabilitiesIsShippableViewVISIBLEViewGONE = 0;
        int itemAvailabilitiesSpecialPriceViewVISIBLEViewGONE = 0;
        int cartTextTextColor = 0;
        int mboundView6CardBackgroundColor = 0;
        int mboundView7CardBackgroundColor = 0;
        com.tm.giperTm.realmModels.Description itemDescription = null;
        boolean itemAvailabilitiesActive = false;
        com.tm.giperTm.models.Availability itemAvailabilities = null;
        com.tm.giperTm.models.Image itemImage = null;
        com.tm.giperTm.adapters.FeaturedItemsAdapter adapter = mAdapter;
        com.tm.giperTm.models.Product item = mItem;
        java.lang.String itemAvailabilitiesSpecialPrice = null;
        java.lang.String itemImageImageUrl = null;
        java.lang.String itemImageExternalUrl = null;
        java.lang.String itemAvailabilitiesPrice = null;
        java.lang.String itemDescriptionName = null;
        java.lang.String cartTextString = null;
        boolean itemAvailabilitiesIsShippable = false;
        boolean itemAvailabilitiesHasSpecialPrice = false;

        if ((dirtyFlags & 0x5L) != 0) {

                // With no product, or no default availability, every flag stays false and every
                // string stays null. The card then shows no price, hides the inner card and the
                // struck-through price, and uses the inactive colors and label.
                if (item != null) {
                    itemAvailabilities = item.getDefaultAvailability();
                    itemDescription = item.getDescription();
                    itemImage = item.getImage();
                }

                if (itemAvailabilities != null) {
                    itemAvailabilitiesIsShippable = itemAvailabilities.isShippable();
                    itemAvailabilitiesPrice = itemAvailabilities.getPrice();
                    itemAvailabilitiesSpecialPrice = itemAvailabilities.getSpecialPrice();
                    itemAvailabilitiesActive = itemAvailabilities.isActive();
                }
                if ((dirtyFlags & 0x5L) != 0) {
                    if (itemAvailabilitiesIsShippable) {
                            dirtyFlags |= 0x4000L;
                    }
                    else {
                            dirtyFlags |= 0x2000L;
                    }
                }
                if ((dirtyFlags & 0x5L) != 0) {
                    if (itemAvailabilitiesActive) {
                            dirtyFlags |= 0x100L;
                            dirtyFlags |= 0x400L;
                            dirtyFlags |= 0x1000L;
                            dirtyFlags |= 0x10000L;
                    }
                    else {
                            dirtyFlags |= 0x80L;
                            dirtyFlags |= 0x200L;
                            dirtyFlags |= 0x800L;
                            dirtyFlags |= 0x8000L;
                    }
                }

                if (itemDescription != null) {
                    itemDescriptionName = itemDescription.getName();
                }
                if (itemImage != null) {
                    itemImageImageUrl = itemImage.getImageUrl();
                    itemImageExternalUrl = itemImage.getExternalUrl();
                }

                itemAvailabilitiesIsShippableViewVISIBLEViewGONE = ((itemAvailabilitiesIsShippable) ? (View.VISIBLE) : (View.GONE));
                // Any non-null special price, whatever its content, counts as a special price.
                itemAvailabilitiesHasSpecialPrice = (itemAvailabilitiesSpecialPrice) != (null);

                // When the availability is active, the cards use colorPrimaryLight and
                // colorPrimary, the label is white with the success_add_to_cart string, and the
                // inner card is colorPrimaryLight. When it is inactive, the inner card is
                // orange_700, the outer card is white, and the label is orange_700 with the
                // add_to_cart_list string.
                mboundView6CardBackgroundColor = ((itemAvailabilitiesActive) ? (getColorFromResource(mboundView6, R.color.colorPrimaryLight)) : (getColorFromResource(mboundView6, R.color.orange_700)));
                mboundView7CardBackgroundColor = ((itemAvailabilitiesActive) ? (getColorFromResource(mboundView7, R.color.colorPrimary)) : (getColorFromResource(mboundView7, android.R.color.white)));
                cartTextTextColor = ((itemAvailabilitiesActive) ? (getColorFromResource(cartText, android.R.color.white)) : (getColorFromResource(cartText, R.color.orange_700)));
                cartTextString = cartText.getResources().getString((itemAvailabilitiesActive) ? (R.string.success_add_to_cart) : (R.string.add_to_cart_list));
                if ((dirtyFlags & 0x5L) != 0) {
                    if (itemAvailabilitiesHasSpecialPrice) {
                            dirtyFlags |= 0x10L;
                            dirtyFlags |= 0x40L;
                    }
                    else {
                            dirtyFlags |= 0x8L;
                            dirtyFlags |= 0x20L;
                    }
                }

                // the struck-through old price is shown only when there is a special price
                itemAvailabilitiesSpecialPriceViewVISIBLEViewGONE = ((itemAvailabilitiesHasSpecialPrice) ? (View.VISIBLE) : (View.GONE));
        }

        java.lang.String itemAvailabilitiesSpecialPriceItemAvailabilitiesPrice = null;
        if ((dirtyFlags & 0x5L) != 0) {
                // Main price example: with price "10" and special price "8", this view shows "8"
                // and the struck-through view shows "10". With special price null, this view shows
                // "10" and the struck-through view is hidden.
                itemAvailabilitiesSpecialPriceItemAvailabilitiesPrice = ((itemAvailabilitiesHasSpecialPrice) ? (itemAvailabilitiesSpecialPrice) : (itemAvailabilitiesPrice));
        }
        if ((dirtyFlags & 0x5L) != 0) {
            this.cartText.setTextColor(cartTextTextColor);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.cartText, cartTextString);
            // Passes both image URLs to the product's static loader. Either may be null when the
            // product or its image is missing.
            com.tm.giperTm.models.Product.loadBackgroundImageFeatured(this.mboundView1, itemImageImageUrl, itemImageExternalUrl);
            // Stores the image URL as the progress bar's tag. The binding itself never reads it
            // back.
            this.mboundView2.setTag(itemImageImageUrl);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView4, itemAvailabilitiesSpecialPriceItemAvailabilitiesPrice);
            this.mboundView5.setVisibility(itemAvailabilitiesSpecialPriceViewVISIBLEViewGONE);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView5, itemAvailabilitiesPrice);
            this.mboundView6.setVisibility(itemAvailabilitiesIsShippableViewVISIBLEViewGONE);
            this.mboundView6.setCardBackgroundColor(mboundView6CardBackgroundColor);
            this.mboundView7.setCardBackgroundColor(mboundView7CardBackgroundColor);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.title, itemDescriptionName);
        }
        // Listeners are attached once per full rebind. They read item and adapter when tapped, so
        // later item changes need no reattachment.
        if ((dirtyFlags & 0x4L) != 0) {
            this.mboundView0.setOnClickListener(mCallback25);
            this.mboundView6.setOnClickListener(mCallback26);
        }
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // Any other id falls through and does nothing.
        switch(sourceId) {
            case 1: {
                // localize variables for thread safety
                com.tm.giperTm.models.Product item = mItem;
                com.tm.giperTm.adapters.FeaturedItemsAdapter adapter = mAdapter;
                boolean adapterJavaLangObjectNull = false;

                adapterJavaLangObjectNull = (adapter) != (null);
                // Skipped while no adapter is set. A null item is still passed on if the adapter
                // exists.
                if (adapterJavaLangObjectNull) {
                    adapter.onProductClick(item);
                }
                break;
            }
            case 2: {
                // localize variables for thread safety
                com.tm.giperTm.models.Product item = mItem;
                com.tm.giperTm.adapters.FeaturedItemsAdapter adapter = mAdapter;
                boolean adapterJavaLangObjectNull = false;

                adapterJavaLangObjectNull = (adapter) != (null);
                if (adapterJavaLangObjectNull) {
                    // Passes the tapped inner card as well as the product.
                    adapter.selectCountDialog(callbackArg_0, item);
                }
                break;
            }
        }
    }
    /**
     * Every bit is set until the constructor's invalidateAll narrows it to 0x4.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): item
        flag 1 (0x2L): adapter
        flag 2 (0x4L): null
    flag mapping end*/
}
