/*
 * Fills a featured product row from a Product and routes its two clicks to a FeaturedItemsAdapter.
 * setItem, setAdapter and change notifications from the watched Product set bits in mDirtyFlags
 * and request a rebind. executeBindings then takes and clears those bits under the lock, derives
 * the prices, badge, colours and visibilities from the item, and writes them to the views. Only
 * the item and listener bits drive view updates: the adapter is never read while binding but is
 * looked up in _internalCallbackOnClick, so replacing it takes effect on the next click.
 */
package com.tm.giperTm.databinding;

import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.adapters.ViewBindingAdapter;

import com.tm.giperTm.R;
import com.tm.giperTm.models.Availability;
import com.tm.giperTm.models.Image;
import com.tm.giperTm.models.Product;
import com.tm.giperTm.realmModels.Description;

public class ItemFeaturedChildBindingImpl extends ItemFeaturedChildBinding implements com.tm.giperTm.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Views without binding expressions are found by id: image_parent goes to slot 12 and
        // cart_pr to slot 13 of the bindings array.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.image_parent, 12);
        sViewsWithIds.put(R.id.cart_pr, 13);
    }
    // views
    @NonNull
    private final com.facebook.drawee.view.SimpleDraweeView mboundView1;
    @NonNull
    private final android.widget.ImageView mboundView10;
    @NonNull
    private final android.widget.TextView mboundView11;
    @NonNull
    private final android.widget.ProgressBar mboundView2;
    @NonNull
    private final android.widget.TextView mboundView4;
    /**
     * Visible, together with mboundView6, only when the availability has a special price.
     */
    @NonNull
    private final android.view.View mboundView5;
    /**
     * Shows the regular price, and only while mboundView4 is showing a special price instead.
     */
    @NonNull
    private final com.tm.giperTm.utils.ObliqueStrikeTextview mboundView6;
    /**
     * Visible only when the availability has neither a special nor a regular price.
     */
    @NonNull
    private final android.widget.TextView mboundView7;
    /**
     * Inner card whose background follows the availability id; clicking it opens the count dialog
     * through callback 2.
     */
    @NonNull
    private final androidx.cardview.widget.CardView mboundView8;
    /**
     * Callback id 2, attached to mboundView8; mCallback61 carries id 1 and is attached to the root
     * card.
     */
    @Nullable
    private final View.OnClickListener mCallback62;
    @Nullable
    private final View.OnClickListener mCallback61;
    // 0x1: item, 0x2: adapter, 0x4: listeners
    private long mDirtyFlags = -1L;

    public ItemFeaturedChildBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // An array of size 14 holds slots 0 to 13; tagged views fill the lower slots and the two
        // id-only views fill slots 12 and 13.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }
    private ItemFeaturedChildBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
            , (android.widget.ProgressBar) bindings[13]
            , (android.widget.TextView) bindings[9]
            , (android.widget.RelativeLayout) bindings[12]
            , (androidx.cardview.widget.CardView) bindings[0]
            , (android.widget.TextView) bindings[3]
            );
        // Clearing the tags used to locate the views leaves each tag free; mboundView2's tag is
        // later set to the image URL.
        this.cartText.setTag(null);
        this.itemView.setTag(null);
        this.mboundView1 = (com.facebook.drawee.view.SimpleDraweeView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView10 = (android.widget.ImageView) bindings[10];
        this.mboundView10.setTag(null);
        this.mboundView11 = (android.widget.TextView) bindings[11];
        this.mboundView11.setTag(null);
        this.mboundView2 = (android.widget.ProgressBar) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView4 = (android.widget.TextView) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (android.view.View) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView6 = (com.tm.giperTm.utils.ObliqueStrikeTextview) bindings[6];
        this.mboundView6.setTag(null);
        this.mboundView7 = (android.widget.TextView) bindings[7];
        this.mboundView7.setTag(null);
        this.mboundView8 = (androidx.cardview.widget.CardView) bindings[8];
        this.mboundView8.setTag(null);
        this.title.setTag(null);
        setRootTag(root);
        // listeners
        mCallback62 = new com.tm.giperTm.generated.callback.OnClickListener(this, 2);
        mCallback61 = new com.tm.giperTm.generated.callback.OnClickListener(this, 1);
        // Schedules the first binding pass, which attaches the click listeners.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only the listener bit is set, so item-dependent views are written once setItem
                // or a change on the watched item adds bit 0x1.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts as pending, including the adapter bit that executeBindings never
            // acts on.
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
            setAdapter((com.tm.giperTm.adapters.FeaturedItemsAdapter) variable);
        }
        else {
            // Unknown ids return false so the caller can tell the variable is not part of this
            // layout; a value of the wrong type fails the cast above.
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setItem(@Nullable com.tm.giperTm.models.Product Item) {
        // Watches the new product as local field 0 in place of any previous one, so its change
        // notifications reach onFieldChange.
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
        // No registration is needed, since the adapter is only read when a click arrives.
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
        // Only field id 0 marks the item dirty; a change reported for any other field id returns
        // false and causes no rebind.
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
        // Copy and clear under the lock so a setter running during this pass sets fresh bits and
        // schedules another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        Product item = this.mItem;
        Availability itemDefaultAvailability = null;
        boolean itemIsPromoExist = false;
        String itemDefaultAvailabilityPrice = null;
        String itemDefaultAvailabilitySpecialPrice = null;
        Drawable promoTriangleDrawable = null;
        boolean hasSpecialPrice = false;
        boolean noSpecialPrice = false;
        int specialPriceVisibility = 0;
        int cardBackgroundColor = 0;
        int cartTextColor = 0;
        String itemImageUrl = null;
        String itemExternalUrl = null;
        String itemName = null;

        // Mask 0x5 is the item bit or the listener bit, so the first listener pass also reads the
        // item; with a null item every derived value stays null or false.
        if ((dirtyFlags & 0x5L) != 0) {
            Description itemDescription = null;
            Image itemImage = null;
            String itemDefaultAvailabilityId = null;

            if (item != null) {
                // read item.defaultAvailability
                itemDefaultAvailability = item.getDefaultAvailability();
                // read item.description
                itemDescription = item.getDescription();
                // read item.image
                itemImage = item.getImage();
                // read item.isPromoExist()
                itemIsPromoExist = item.isPromoExist();
            }
            // The local dirtyFlags also records which branch each condition took, and later blocks
            // test these bits to choose what to evaluate; for example 0x8 and 0x80000 are set only
            // when there is no promo.
            if (itemIsPromoExist) {
                    dirtyFlags |= 0x10L;
                    dirtyFlags |= 0x1000L;
                    dirtyFlags |= 0x100000L;
            }
            else {
                    dirtyFlags |= 0x8L;
                    dirtyFlags |= 0x800L;
                    dirtyFlags |= 0x80000L;
            }
            if (itemDefaultAvailability != null) {
                itemDefaultAvailabilityPrice = itemDefaultAvailability.getPrice();
                itemDefaultAvailabilitySpecialPrice = itemDefaultAvailability.getSpecialPrice();
                itemDefaultAvailabilityId = itemDefaultAvailability.getId();
            }
            itemName = itemDescription != null ? itemDescription.getName() : null;
            if (itemImage != null) {
                itemExternalUrl = itemImage.getExternalUrl();
                itemImageUrl = itemImage.getImageUrl();
            }
            // read item.isPromoExist() ? @drawable/triangle_drawable2 : @drawable/triangle_drawable
            promoTriangleDrawable = AppCompatResources.getDrawable(mboundView10.getContext(),
                    itemIsPromoExist ? R.drawable.triangle_drawable2 : R.drawable.triangle_drawable);
            hasSpecialPrice = itemDefaultAvailabilitySpecialPrice != null;
            noSpecialPrice = itemDefaultAvailabilitySpecialPrice == null;
            boolean noAvailabilityId = itemDefaultAvailabilityId == null;
            if (hasSpecialPrice) {
                    dirtyFlags |= 0x40L;
                    dirtyFlags |= 0x4000L;
            }
            else {
                    dirtyFlags |= 0x20L;
                    dirtyFlags |= 0x2000L;
            }
            if (noSpecialPrice) {
                    dirtyFlags |= 0x100L;
            }
            else {
                    dirtyFlags |= 0x80L;
            }
            if (noAvailabilityId) {
                    dirtyFlags |= 0x400L;
                    dirtyFlags |= 0x40000L;
            }
            else {
                    dirtyFlags |= 0x200L;
                    dirtyFlags |= 0x20000L;
            }
            specialPriceVisibility = hasSpecialPrice ? View.VISIBLE : View.GONE;
            // item.defaultAvailability.getId() == null ? @color/purple_100 : @color/orange_700
            cardBackgroundColor = noAvailabilityId ? getColorFromResource(this.mboundView8, R.color.purple_100)
                    : getColorFromResource(this.mboundView8, R.color.orange_700);
            // The card and the cart label share one rule: purple_100 when the availability id is
            // null (including a null item or availability), orange_700 otherwise.
            cartTextColor = noAvailabilityId ? getColorFromResource(this.cartText, R.color.purple_100)
                    : getColorFromResource(this.cartText, R.color.orange_700);
        }

        // special price if present, regular price otherwise
        String shownPrice = null;
        if ((dirtyFlags & 0x5L) != 0) {
            // Example: special price "90" with regular "100" shows "90"; a null special price
            // shows "100".
            shownPrice = hasSpecialPrice ? itemDefaultAvailabilitySpecialPrice : itemDefaultAvailabilityPrice;
        }
        // Bit 0x100 is set only when there is no special price, so this is true only when both
        // prices are null.
        boolean priceMissing = (dirtyFlags & 0x100L) != 0 && itemDefaultAvailabilityPrice == null;

        String discountText = null;
        boolean hasDiscount = false;
        // 0x80008 combines the two bits set only in the no-promo branch, so the discount percent
        // is read only then.
        if ((dirtyFlags & 0x80008L) != 0) {
            String itemDefaultAvailabilityDiscountPercent = itemDefaultAvailability != null ? itemDefaultAvailability.getDiscountPercent() : null;
            if ((dirtyFlags & 0x80000L) != 0) {
                // read ("-" + item.defaultAvailability.getDiscountPercent() + "%")
                discountText = "-" + itemDefaultAvailabilityDiscountPercent + "%";
            }
            // A null percent would give discountText "-null%", but hasDiscount is then false, so
            // the badge stays hidden unless a promo replaces the text.
            hasDiscount = (dirtyFlags & 0x8L) != 0 && itemDefaultAvailabilityDiscountPercent != null;
        }

        String badgeText = null;
        int badgeVisibility = 0;
        int noPriceVisibility = 0;
        if ((dirtyFlags & 0x5L) != 0) {
            // Example: no promo and a discount of "15" shows the badge with "-15%"; a promo always
            // shows the badge with the promotion string, whatever the discount.
            boolean showBadge = itemIsPromoExist ? true : hasDiscount;
            boolean showNoPrice = noSpecialPrice && priceMissing;
            // read item.isPromoExist() ? @string/promotion : discount text
            badgeText = itemIsPromoExist ? mboundView11.getResources().getString(R.string.promotion) : discountText;
            if (showBadge) {
                    dirtyFlags |= 0x10000L;
            }
            else {
                    dirtyFlags |= 0x8000L;
            }
            if (showNoPrice) {
                    dirtyFlags |= 0x400000L;
            }
            else {
                    dirtyFlags |= 0x200000L;
            }
            badgeVisibility = showBadge ? View.VISIBLE : View.GONE;
            noPriceVisibility = showNoPrice ? View.VISIBLE : View.GONE;
        }

        if ((dirtyFlags & 0x5L) != 0) {
            // Every item-derived value is written in this one block; mboundView4 gets the chosen
            // price while mboundView6 always gets the regular price.
            this.cartText.setTextColor(cartTextColor);
            Product.loadBackgroundImageFeatured(this.mboundView1, itemImageUrl, itemExternalUrl);
            ViewBindingAdapter.setBackground(this.mboundView10, promoTriangleDrawable);
            this.mboundView10.setVisibility(badgeVisibility);
            TextViewBindingAdapter.setText(this.mboundView11, badgeText);
            this.mboundView11.setVisibility(badgeVisibility);
            // The constructor cleared this tag, so it now holds only the current image URL or
            // null.
            this.mboundView2.setTag(itemImageUrl);
            TextViewBindingAdapter.setText(this.mboundView4, shownPrice);
            this.mboundView5.setVisibility(specialPriceVisibility);
            this.mboundView6.setVisibility(specialPriceVisibility);
            TextViewBindingAdapter.setText(this.mboundView6, itemDefaultAvailabilityPrice);
            this.mboundView7.setVisibility(noPriceVisibility);
            this.mboundView8.setCardBackgroundColor(cardBackgroundColor);
            TextViewBindingAdapter.setText(this.title, itemName);
        }
        // The listeners are set only on the listener bit; they need no rebinding when the item or
        // adapter changes because the callbacks read both fields on each click.
        if ((dirtyFlags & 0x4L) != 0) {
            this.itemView.setOnClickListener(mCallback61);
            this.mboundView8.setOnClickListener(mCallback62);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // Source 1 is the root card and opens the product; source 2 is mboundView8 and opens the
        // count dialog with the clicked view. A null adapter drops the click, while a null item is
        // still passed on.
        switch(sourceId) {
            case 1: {
                // localize variables for thread safety
                // item
                com.tm.giperTm.models.Product item = mItem;
                // adapter
                com.tm.giperTm.adapters.FeaturedItemsAdapter adapter = mAdapter;
                // adapter != null
                boolean adapterJavaLangObjectNull = (adapter) != (null);
                if (adapterJavaLangObjectNull) {
                    adapter.onProductClick(item);
                }
                break;
            }
            case 2: {
                // localize variables for thread safety
                // item
                com.tm.giperTm.models.Product item = mItem;
                // adapter
                com.tm.giperTm.adapters.FeaturedItemsAdapter adapter = mAdapter;
                // adapter != null
                boolean adapterJavaLangObjectNull = (adapter) != (null);
                if (adapterJavaLangObjectNull) {
                    adapter.selectCountDialog(callbackArg_0, item);
                }
                break;
            }
        }
    }
}
