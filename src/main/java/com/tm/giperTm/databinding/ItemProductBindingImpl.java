/*
 * Binds a Product and a ProductsAdapter onto the item_product views and routes three click targets
 * back to the adapter. Setters record a dirty bit under the instance lock (0x1 item, 0x2 adapter,
 * 0x4 full rebind) and request a rebind. executeBindings later snapshots and clears those bits,
 * derives price text, visibilities and card colour from the item's default availability and the
 * adapter's wish-list flag, then writes only the views whose inputs changed. Click listeners are
 * attached on a full rebind and read mItem and mAdapter at click time, so they act on the
 * currently bound values.
 */
package com.tm.giperTm.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.tm.giperTm.R;

public class ItemProductBindingImpl extends ItemProductBinding implements com.tm.giperTm.generated.callback.OnClickListener.Listener {

    /**
     * No included sub-layouts, so mapBindings has no include slots to fill.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Views that have an id but no binding expression are found by id and put at fixed slots 12
     * and 13 of the 14-slot array given to mapBindings; the other slots are found by their binding
     * tags.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        sViewsWithIds.put(R.id.details, 12);
        sViewsWithIds.put(R.id.cart_pr, 13);
    }
    // views
    @NonNull
    private final androidx.cardview.widget.CardView mboundView0;
    @NonNull
    private final android.widget.TextView mboundView1;
    @NonNull
    private final android.widget.ProgressBar mboundView10;
    @NonNull
    private final android.widget.TextView mboundView2;
    @NonNull
    private final android.widget.TextView mboundView3;
    /**
     * Shows the regular price and is visible only when a special price replaces it in mboundView3.
     */
    @NonNull
    private final com.tm.giperTm.utils.ObliqueStrikeTextview mboundView4;
    @NonNull
    private final android.widget.TextView mboundView5;
    /**
     * Inner card whose background colour reflects the availability state and whose click calls
     * adapter.selectCountDialog.
     */
    @NonNull
    private final androidx.cardview.widget.CardView mboundView6;
    @NonNull
    private final com.facebook.drawee.view.SimpleDraweeView mboundView9;
    // listeners
    private final android.view.View.OnClickListener mCallback33;
    /**
     * With mCallback33 above, these listeners carry source ids 2 (mCallback33), 3 (mCallback34)
     * and 1 (mCallback32); _internalCallbackOnClick switches on that id to pick the adapter call.
     */
    private final android.view.View.OnClickListener mCallback34;
    private final android.view.View.OnClickListener mCallback32;

    public ItemProductBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Fills the 14 view slots from the inflated root before handing them to the private
        // constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }
    private ItemProductBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Local field count 1 reserves observer slot 0 for the item; indexes 13, 8, 12, 11 and 7
        // are the slots holding the base class's public views.
        super(bindingComponent, root, 1
            , (android.widget.ProgressBar) bindings[13]
            , (android.widget.TextView) bindings[8]
            , (android.widget.LinearLayout) bindings[12]
            , (android.widget.ImageButton) bindings[11]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[7]
            );
        // Clearing each tag drops the marker used to find the view during mapping; mboundView10's
        // tag is set again to an image URL in executeBindings.
        this.cartText.setTag(null);
        this.mboundView0 = (androidx.cardview.widget.CardView) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView10 = (android.widget.ProgressBar) bindings[10];
        this.mboundView10.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (com.tm.giperTm.utils.ObliqueStrikeTextview) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (android.widget.TextView) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView6 = (androidx.cardview.widget.CardView) bindings[6];
        this.mboundView6.setTag(null);
        this.mboundView9 = (com.facebook.drawee.view.SimpleDraweeView) bindings[9];
        this.mboundView9.setTag(null);
        this.more.setTag(null);
        this.successIcon.setTag(null);
        // Links the root view back to this binding so DataBindingUtil can find the binding from
        // the view.
        setRootTag(root);
        // listeners
        mCallback33 = new com.tm.giperTm.generated.callback.OnClickListener(this, 2);
        mCallback34 = new com.tm.giperTm.generated.callback.OnClickListener(this, 3);
        mCallback32 = new com.tm.giperTm.generated.callback.OnClickListener(this, 1);
        // The listeners must exist before this call, because the first full bind attaches them.
        // The field starts with every bit set, and this call replaces that with 0x4.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs. Bit 0x4 alone means rebuild everything, since each
                // section of executeBindings also runs on 0x4 through its 0x5 or 0x6 mask.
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
        // Dispatches by BR id; an unknown id returns false so callers can tell that the variable
        // does not belong to this layout.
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
        // Moves the change listener from the previous item to this one under local field 0, so
        // later notifications from the product reach onFieldChange.
        updateRegistration(0, Item);
        this.mItem = Item;
        synchronized(this) {
            // Bit 0x1 re-runs every item-derived section (mask 0x5) without reattaching listeners,
            // which needs bit 0x4.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(com.tm.giperTm.BR.item);
        super.requestRebind();
    }
    public void setAdapter(@Nullable com.tm.giperTm.adapters.ProductsAdapter Adapter) {
        // The adapter is not observed; only this setter refreshes the menu button, through bit 0x2
        // and the 0x6 mask.
        this.mAdapter = Adapter;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(com.tm.giperTm.BR.adapter);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only slot 0, the item, is registered, so any other slot returns false and schedules
        // nothing.
        switch (localFieldId) {
            case 0 :
                return onChangeItem((com.tm.giperTm.models.Product) object, fieldId);
        }
        return false;
    }
    private boolean onChangeItem(com.tm.giperTm.models.Product Item, int fieldId) {
        // Field id 0 is the whole-object change notice; a change to a single named property
        // returns false and does not trigger a rebind.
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
        // Snapshot and clear under the lock, so a setter racing with this pass leaves its bit for
        // the next rebind instead of losing it.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.tm.giperTm.models.Product item = mItem;
        com.tm.giperTm.adapters.ProductsAdapter adapter = mAdapter;
        java.lang.String itemImageUrl = null;
        com.tm.giperTm.models.Availability itemDefaultAvailability = null;
        com.tm.giperTm.realmModels.Description itemDescription = null;
        com.tm.giperTm.models.Image itemImage = null;
        java.lang.String itemDefaultAvailabilityPrice = null;
        java.lang.String itemDefaultAvailabilitySpecialPrice = null;
        boolean itemDefaultAvailabilityIsActive = false;
        java.lang.String itemDefaultAvailabilityId = null;
        java.lang.String itemDescriptionDescription = null;
        java.lang.String itemDescriptionName = null;
        java.lang.String itemImageImageUrl = null;
        boolean hasSpecialPrice = false;
        boolean specialPriceMissing = false;
        boolean idMissing = false;
        boolean noPrice = false;
        java.lang.String cartTextString = null;
        java.lang.String shownPrice = null;
        int successIconVisibility = 0;
        int oldPriceVisibility = 0;
        int noPriceVisibility = 0;
        int moreVisibility = 0;
        int cardColor = 0;
        boolean adapterIsWishList = false;

        // Item section, run when the item changed or on a full rebind. A null item or null
        // availability leaves every derived value at its default: empty name and price, the
        // add_to_cart_list text, the no-price view shown and a blue_200 card.
        if ((dirtyFlags & 0x5L) != 0) {

                if (item != null) {
                    // read item.imageUrl
                    itemImageUrl = item.getImageUrl();
                    // read item.defaultAvailability
                    itemDefaultAvailability = item.getDefaultAvailability();
                    // read item.description
                    itemDescription = item.getDescription();
                    // read item.image
                    itemImage = item.getImage();
                }


                if (itemDefaultAvailability != null) {
                    // read item.defaultAvailability.price
                    itemDefaultAvailabilityPrice = itemDefaultAvailability.getPrice();
                    // read item.defaultAvailability.specialPrice
                    itemDefaultAvailabilitySpecialPrice = itemDefaultAvailability.getSpecialPrice();
                    // read item.defaultAvailability.isActive
                    itemDefaultAvailabilityIsActive = itemDefaultAvailability.isActive();
                    // read item.defaultAvailability.id
                    itemDefaultAvailabilityId = itemDefaultAvailability.getId();
                }
            if((dirtyFlags & 0x5L) != 0) {
                if(itemDefaultAvailabilityIsActive) {
                        dirtyFlags |= 0x100L;
                        dirtyFlags |= 0x10000L;
                }
                else {
                        dirtyFlags |= 0x80L;
                        dirtyFlags |= 0x8000L;
                }
            }
            if((dirtyFlags & 0x800L) != 0) {
                if(itemDefaultAvailabilityIsActive) {
                        dirtyFlags |= 0x400L;
                }
                else {
                        dirtyFlags |= 0x200L;
                }
            }

                if (itemDescription != null) {
                    // read item.description.description
                    itemDescriptionDescription = itemDescription.getDescription();
                    // read item.description.name
                    itemDescriptionName = itemDescription.getName();
                }
                if (itemImage != null) {
                    // read item.image.imageUrl
                    itemImageImageUrl = itemImage.getImageUrl();
                }

                // read item.defaultAvailability.specialPrice != null
                hasSpecialPrice = (itemDefaultAvailabilitySpecialPrice) != (null);
                // read item.defaultAvailability.specialPrice == null
                specialPriceMissing = (itemDefaultAvailabilitySpecialPrice) == (null);
                // read item.defaultAvailability.isActive ? View.VISIBLE : View.GONE
                successIconVisibility = ((itemDefaultAvailabilityIsActive) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                // read item.defaultAvailability.isActive ? @string/success_add_to_cart : @string/add_to_cart_list
                cartTextString = ((itemDefaultAvailabilityIsActive) ? (cartText.getResources().getString(R.string.success_add_to_cart)) : (cartText.getResources().getString(R.string.add_to_cart_list)));
                // read item.defaultAvailability.id == null
                idMissing = (itemDefaultAvailabilityId) == (null);
            if((dirtyFlags & 0x5L) != 0) {
                if(hasSpecialPrice) {
                        dirtyFlags |= 0x10L;
                        dirtyFlags |= 0x40L;
                }
                else {
                        dirtyFlags |= 0x8L;
                        dirtyFlags |= 0x20L;
                }
            }
            // Bit 0x4000 (no special price) gates the no-price check below, so the no-price view
            // can only show when there is no special price.
            if((dirtyFlags & 0x5L) != 0) {
                if(specialPriceMissing) {
                        dirtyFlags |= 0x4000L;
                }
                else {
                        dirtyFlags |= 0x2000L;
                }
            }
            // Bit 0x800 (availability id present) gates the active/inactive card colour step
            // below; without an id that step is skipped and the card ends up blue_200.
            if((dirtyFlags & 0x5L) != 0) {
                if(idMissing) {
                        dirtyFlags |= 0x1000L;
                }
                else {
                        dirtyFlags |= 0x800L;
                }
            }

                // read item.defaultAvailability.specialPrice != null ? View.VISIBLE : View.GONE
                oldPriceVisibility = ((hasSpecialPrice) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        // Adapter section; a null adapter reads as not a wish list, so the menu button is hidden.
        if ((dirtyFlags & 0x6L) != 0) {

                if (adapter != null) {
                    // read adapter.isWishList
                    adapterIsWishList = adapter.isWishList();
                }
            if((dirtyFlags & 0x6L) != 0) {
                if(adapterIsWishList) {
                        dirtyFlags |= 0x40000L;
                }
                else {
                        dirtyFlags |= 0x20000L;
                }
            }

                // read adapter.isWishList ? View.VISIBLE : View.GONE
                moreVisibility = ((adapterIsWishList) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }

        // The special price wins. For example, special 90 and price 100 put 90 in mboundView3,
        // while mboundView4 becomes visible showing 100.
        if ((dirtyFlags & 0x5L) != 0) {
                // read item.defaultAvailability.specialPrice != null ? item.defaultAvailability.specialPrice : item.defaultAvailability.price
                shownPrice = ((hasSpecialPrice) ? (itemDefaultAvailabilitySpecialPrice) : (itemDefaultAvailabilityPrice));
        }
        // With an id present, active availability gives colorPrimaryLight and inactive gives
        // orange_700.
        if ((dirtyFlags & 0x800L) != 0) {
                // read item.defaultAvailability.isActive ? @color/colorPrimaryLight : @color/orange_700
                cardColor = getColorFromResource(mboundView6, ((itemDefaultAvailabilityIsActive) ? (R.color.colorPrimaryLight) : (R.color.orange_700)));
        }
        // read item.defaultAvailability.price == null
        noPrice = ((dirtyFlags & 0x4000L) != 0) && ((itemDefaultAvailabilityPrice) == (null));

        // The no-price flag computed just above is true only when both prices are null, as for an
        // item with no default availability; this block turns it into the no-price view's
        // visibility.
        if ((dirtyFlags & 0x5L) != 0) {
                // read item.defaultAvailability.id == null ? @color/blue_200 : ...
                if (idMissing) {
                    // A missing availability id overrides any colour picked above.
                    cardColor = getColorFromResource(mboundView6, R.color.blue_200);
                }
                // both prices missing
                if (!specialPriceMissing) {
                    noPrice = false;
                }
            if((dirtyFlags & 0x5L) != 0) {
                if(noPrice) {
                        dirtyFlags |= 0x100000L;
                }
                else {
                        dirtyFlags |= 0x80000L;
                }
            }

                // read no price ? View.VISIBLE : View.GONE
                noPriceVisibility = ((noPrice) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        else {
                noPriceVisibility = 0;
                cardColor = 0;
        }
        // Writes every item-derived view in one block, guarded by the same mask that computed the
        // values, so these views are untouched when only the adapter changed.
        if ((dirtyFlags & 0x5L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.cartText, cartTextString);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, itemDescriptionName);
            // Stores item.image.imageUrl as the progress bar's tag instead of displaying it; the
            // image view below loads from item.imageUrl.
            this.mboundView10.setTag(itemImageImageUrl);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, itemDescriptionDescription);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView3, shownPrice);
            this.mboundView4.setVisibility(oldPriceVisibility);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView4, itemDefaultAvailabilityPrice);
            this.mboundView5.setVisibility(noPriceVisibility);
            this.mboundView6.setCardBackgroundColor(cardColor);
            // Image loading is delegated to Product.setBackgroundImageV2 with the drawee view and
            // the item's top-level image URL.
            com.tm.giperTm.models.Product.setBackgroundImageV2(this.mboundView9, itemImageUrl);
            this.successIcon.setVisibility(successIconVisibility);
        }
        // Attached only on a full rebind, because the listeners read the current fields at click
        // time and need no reattachment when the item or adapter changes.
        if ((dirtyFlags & 0x4L) != 0) {

            this.mboundView0.setOnClickListener(mCallback32);
            this.mboundView6.setOnClickListener(mCallback33);
            this.more.setOnClickListener(mCallback34);
        }
        if ((dirtyFlags & 0x6L) != 0) {

            // Applied when the adapter changed or on a full rebind.
            this.more.setVisibility(moreVisibility);
        }
    }
    // callback impls
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // Each case copies mItem and mAdapter into locals so the null check and the call use the
        // same adapter. With no adapter the click does nothing, while a null item is still passed
        // on.
        switch(sourceId) {
            case 1: {
                // localize variables for thread safety
                // item
                com.tm.giperTm.models.Product item = mItem;
                // adapter != null
                boolean adapterJavaLangObjectNull = false;
                // adapter
                com.tm.giperTm.adapters.ProductsAdapter adapter = mAdapter;

                adapterJavaLangObjectNull = (adapter) != (null);
                if (adapterJavaLangObjectNull) {

                    // Click on the whole row card.
                    adapter.onProductClick(item);
                }
                break;
            }
            case 2: {
                // localize variables for thread safety
                // item
                com.tm.giperTm.models.Product item = mItem;
                // adapter != null
                boolean adapterJavaLangObjectNull = false;
                // adapter
                com.tm.giperTm.adapters.ProductsAdapter adapter = mAdapter;

                adapterJavaLangObjectNull = (adapter) != (null);
                if (adapterJavaLangObjectNull) {

                    // Click on the inner card passes the clicked view along with the item.
                    adapter.selectCountDialog(callbackArg_0, item);
                }
                break;
            }
            case 3: {
                // localize variables for thread safety
                // item
                com.tm.giperTm.models.Product item = mItem;
                // adapter != null
                boolean adapterJavaLangObjectNull = false;
                // adapter
                com.tm.giperTm.adapters.ProductsAdapter adapter = mAdapter;

                adapterJavaLangObjectNull = (adapter) != (null);
                if (adapterJavaLangObjectNull) {

                    // Menu button click, also passing the clicked view.
                    adapter.onMenuClicked(callbackArg_0, item);
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
