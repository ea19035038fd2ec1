/*
 * Fills a promotion card with one Promo, three of its products and a ProductDetailFragment that
 * handles clicks, using the Android data binding library's ViewDataBinding. The setters and the
 * product change callbacks only set bits in mDirtyFlags and request a rebind. executeBindings
 * later takes those bits, recomputes only the values that depend on them, and writes text,
 * visibility and images into the views. The constructor creates four click listeners that all call
 * back into _internalCallbackOnClick with ids 1 to 4. That method reads the current presenter and
 * promo at click time and forwards the click to the presenter.
 */
package com.tm.giperTm.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.tm.giperTm.R;

public class LayoutTwoBuyThirdFreeBindingImpl extends LayoutTwoBuyThirdFreeBinding implements com.tm.giperTm.generated.callback.OnClickListener.Listener {

    /**
     * No included layouts are part of this card, so mapBindings gets null for them.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Binding slots 23 and 24 hold the two views with ids; the private constructor casts slot 24
     * to ProgressBar and slot 23 to TextView and hands them to the superclass. Slots 0 to 22 are
     * the views that receive values or listeners here, and each one's tag is cleared in the
     * constructor.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        sViewsWithIds.put(R.id.cart_text, 23);
        sViewsWithIds.put(R.id.cart_pr, 24);
    }
    // views
    @NonNull
    private final androidx.cardview.widget.CardView mboundView0;
    /**
     * Receives promo.typeText in executeBindings.
     */
    @NonNull
    private final android.widget.TextView mboundView1;
    @NonNull
    private final android.widget.TextView mboundView10;
    /**
     * Shows product2's regular price and is visible only when product2 has a special price, so the
     * struck-through price appears next to a discount.
     */
    @NonNull
    private final com.tm.giperTm.utils.ObliqueStrikeTextview mboundView11;
    /**
     * Block for product3; a click on it reaches _internalCallbackOnClick with id 3 and opens
     * product3.
     */
    @NonNull
    private final android.widget.LinearLayout mboundView12;
    @NonNull
    private final com.facebook.drawee.view.SimpleDraweeView mboundView13;
    @NonNull
    private final android.widget.TextView mboundView14;
    /**
     * Holds product3's price views; executeBindings hides it when product3 has neither a special
     * nor a regular price.
     */
    @NonNull
    private final android.widget.LinearLayout mboundView15;
    @NonNull
    private final android.widget.TextView mboundView16;
    @NonNull
    private final com.tm.giperTm.utils.ObliqueStrikeTextview mboundView17;
    /**
     * Shown only when product3 has no price at all, which is exactly when mboundView15 is hidden.
     */
    @NonNull
    private final android.widget.TextView mboundView18;
    /**
     * Discount badge, for example "-15%", hidden when the promo has no discount percent.
     */
    @NonNull
    private final android.widget.TextView mboundView19;
    /**
     * Block for product1; a click on it reaches _internalCallbackOnClick with id 1.
     */
    @NonNull
    private final android.widget.LinearLayout mboundView2;
    @NonNull
    private final android.widget.TextView mboundView20;
    /**
     * Promo's regular price, visible only when the promo also has a special price.
     */
    @NonNull
    private final com.tm.giperTm.utils.ObliqueStrikeTextview mboundView21;
    /**
     * Inner card whose click (id 4) goes to onClickAddToCart with the clicked view and the promo.
     */
    @NonNull
    private final androidx.cardview.widget.CardView mboundView22;
    @NonNull
    private final com.facebook.drawee.view.SimpleDraweeView mboundView3;
    @NonNull
    private final android.widget.TextView mboundView4;
    @NonNull
    private final android.widget.TextView mboundView5;
    @NonNull
    private final com.tm.giperTm.utils.ObliqueStrikeTextview mboundView6;
    /**
     * Block for product2; a click on it reaches _internalCallbackOnClick with id 2.
     */
    @NonNull
    private final android.widget.LinearLayout mboundView7;
    @NonNull
    private final com.facebook.drawee.view.SimpleDraweeView mboundView8;
    @NonNull
    private final android.widget.TextView mboundView9;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback47;
    /**
     * Each listener carries a source id that selects a case in _internalCallbackOnClick:
     * mCallback46 is 1 (product1), mCallback47 is 2 (product2), mCallback48 is 3 (product3) and
     * mCallback49 is 4 (add to cart).
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback48;
    @Nullable
    private final android.view.View.OnClickListener mCallback49;
    @Nullable
    private final android.view.View.OnClickListener mCallback46;

    /**
     * mapBindings walks the inflated view tree and returns an array of 25 slots, indexes 0 to 24,
     * matching the casts in the private constructor.
     */
    public LayoutTwoBuyThirdFreeBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 25, sIncludes, sViewsWithIds));
    }
    /**
     * The 3 passed to the superclass is the number of observable objects this binding can watch;
     * ids 0, 1 and 2 are used for product1, product2 and product3 in updateRegistration and
     * onFieldChange.
     */
    private LayoutTwoBuyThirdFreeBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 3
            , (android.widget.ProgressBar) bindings[24]
            , (android.widget.TextView) bindings[23]
            );
        // Each cast must match the view type at that slot in the layout, or construction fails
        // with a ClassCastException.
        this.mboundView0 = (androidx.cardview.widget.CardView) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView10 = (android.widget.TextView) bindings[10];
        this.mboundView10.setTag(null);
        this.mboundView11 = (com.tm.giperTm.utils.ObliqueStrikeTextview) bindings[11];
        this.mboundView11.setTag(null);
        this.mboundView12 = (android.widget.LinearLayout) bindings[12];
        this.mboundView12.setTag(null);
        this.mboundView13 = (com.facebook.drawee.view.SimpleDraweeView) bindings[13];
        this.mboundView13.setTag(null);
        this.mboundView14 = (android.widget.TextView) bindings[14];
        this.mboundView14.setTag(null);
        this.mboundView15 = (android.widget.LinearLayout) bindings[15];
        this.mboundView15.setTag(null);
        this.mboundView16 = (android.widget.TextView) bindings[16];
        this.mboundView16.setTag(null);
        this.mboundView17 = (com.tm.giperTm.utils.ObliqueStrikeTextview) bindings[17];
        this.mboundView17.setTag(null);
        this.mboundView18 = (android.widget.TextView) bindings[18];
        this.mboundView18.setTag(null);
        this.mboundView19 = (android.widget.TextView) bindings[19];
        this.mboundView19.setTag(null);
        this.mboundView2 = (android.widget.LinearLayout) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView20 = (android.widget.TextView) bindings[20];
        this.mboundView20.setTag(null);
        this.mboundView21 = (com.tm.giperTm.utils.ObliqueStrikeTextview) bindings[21];
        this.mboundView21.setTag(null);
        this.mboundView22 = (androidx.cardview.widget.CardView) bindings[22];
        this.mboundView22.setTag(null);
        this.mboundView3 = (com.facebook.drawee.view.SimpleDraweeView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (android.widget.TextView) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (android.widget.TextView) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView6 = (com.tm.giperTm.utils.ObliqueStrikeTextview) bindings[6];
        this.mboundView6.setTag(null);
        this.mboundView7 = (android.widget.LinearLayout) bindings[7];
        this.mboundView7.setTag(null);
        this.mboundView8 = (com.facebook.drawee.view.SimpleDraweeView) bindings[8];
        this.mboundView8.setTag(null);
        this.mboundView9 = (android.widget.TextView) bindings[9];
        this.mboundView9.setTag(null);
        // Links the root view to this binding so the binding can be found again from its root.
        setRootTag(root);
        // listeners
        mCallback47 = new com.tm.giperTm.generated.callback.OnClickListener(this, 2);
        // The ids given here are the case labels in _internalCallbackOnClick; changing one means
        // changing the matching case.
        mCallback48 = new com.tm.giperTm.generated.callback.OnClickListener(this, 3);
        mCallback49 = new com.tm.giperTm.generated.callback.OnClickListener(this, 4);
        mCallback46 = new com.tm.giperTm.generated.callback.OnClickListener(this, 1);
        // Marks everything dirty so the first executeBindings pass fills every view and attaches
        // the click listeners.
        invalidateAll();
    }

    /**
     * Assigning 0x20 rather than OR-ing it is enough because every mask tested in executeBindings
     * (0x37, 0x31, 0x30, 0x32, 0x34 and 0x20) contains 0x20. So this single bit recomputes every
     * value and also reattaches the listeners.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x20L;
        }
        requestRebind();
    }

    /**
     * There are no child bindings to check, so any set bit means a pass is pending; for example,
     * right after setPresenter mDirtyFlags holds 0x8 and this returns true.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Returns true only for the presenter and promo variable ids and false for any other id, so
     * callers can tell the variable is not used by this layout. An object of the wrong type for a
     * known id throws ClassCastException from the cast.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 13: presenter
        if (com.tm.giperTm.BR.presenter == variableId) {
            setPresenter((com.tm.giperTm.fragments.ProductDetailFragment) variable);
        }
        // 15: promo
        else if (com.tm.giperTm.BR.promo == variableId) {
            setPromo((com.tm.giperTm.models.Promo) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Sets bit 0x8, which no mask in executeBindings contains, so a new presenter changes no view.
     * The click handlers pick it up because they read mPresenter when a click happens.
     */
    @Override
    public void setPresenter(@Nullable com.tm.giperTm.fragments.ProductDetailFragment Presenter) {
        this.mPresenter = Presenter;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(com.tm.giperTm.BR.presenter);
        super.requestRebind();
    }
    /**
     * Bit 0x10 is in the masks 0x30, 0x31, 0x32 and 0x34, so a new promo recomputes the promo's
     * own texts and all three products. Listeners are not reattached, because that needs 0x20, and
     * they read mPromo at click time anyway.
     */
    @Override
    public void setPromo(@Nullable com.tm.giperTm.models.Promo Promo) {
        this.mPromo = Promo;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(com.tm.giperTm.BR.promo);
        super.requestRebind();
    }

    /**
     * localFieldId is the index given to updateRegistration in executeBindings: 0 is product1, 1
     * is product2, 2 is product3. A true result makes the library schedule a rebind, and an
     * unknown id returns false.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangePromoProduct1((com.tm.giperTm.models.Product) object, fieldId);
            case 1 :
                return onChangePromoProduct2((com.tm.giperTm.models.Product) object, fieldId);
            case 2 :
                return onChangePromoProduct3((com.tm.giperTm.models.Product) object, fieldId);
        }
        return false;
    }
    /**
     * Only field id 0 counts here; the data binding library uses that id for a whole-object
     * change. The bit 0x1 matches only mask 0x31, so only product1's image, name and prices are
     * redrawn.
     */
    private boolean onChangePromoProduct1(com.tm.giperTm.models.Product Product1, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Same rule as for product1; bit 0x2 matches only mask 0x32, so only product2's views are
     * redrawn.
     */
    private boolean onChangePromoProduct2(com.tm.giperTm.models.Product Product2, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    /**
     * Same rule again; bit 0x4 matches only mask 0x34, so only product3's views, including its
     * no-price text, are redrawn.
     */
    private boolean onChangePromoProduct3(com.tm.giperTm.models.Product Product3, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    /**
     * The order of blocks matters: values are computed first, then written to views. Some later
     * computations depend on branch bits added to the local dirtyFlags during the first part.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The bits are copied and cleared in one locked step. A change that arrives while this
        // pass runs sets fresh bits and schedules another pass instead of being wiped out.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The fields are read once into locals so that a setter running on another thread cannot
        // swap the promo halfway through the pass.
        com.tm.giperTm.fragments.ProductDetailFragment presenter = mPresenter;
        com.tm.giperTm.models.Promo promo = mPromo;

        // These defaults reach a view only through a block whose mask also guarded their
        // computation. So the 0 defaults, which equal View.VISIBLE, are never written out
        // unchanged.
        java.lang.String promoTypeText = null;
        java.lang.String promoDiscountText = null;
        java.lang.String promoPrice = null;
        java.lang.String promoSpecialPrice = null;
        java.lang.String promoPriceText = null;
        boolean promoHasSpecialPrice = false;
        int promoDiscountVisibility = 0;
        int promoOldPriceVisibility = 0;

        com.tm.giperTm.models.Product promoProduct1 = null;
        com.tm.giperTm.models.Availability product1DefaultAvailability = null;
        com.tm.giperTm.realmModels.Description product1Description = null;
        com.tm.giperTm.models.Image product1Image = null;
        java.lang.String product1SpecialPrice = null;
        java.lang.String product1Price = null;
        java.lang.String product1Name = null;
        java.lang.String product1ExternalUrl = null;
        java.lang.String product1ImageUrl = null;
        java.lang.String product1PriceText = null;
        boolean product1HasSpecialPrice = false;
        int product1OldPriceVisibility = 0;

        com.tm.giperTm.models.Product promoProduct2 = null;
        com.tm.giperTm.models.Availability product2DefaultAvailability = null;
        com.tm.giperTm.realmModels.Description product2Description = null;
        com.tm.giperTm.models.Image product2Image = null;
        java.lang.String product2SpecialPrice = null;
        java.lang.String product2Price = null;
        java.lang.String product2Name = null;
        java.lang.String product2ExternalUrl = null;
        java.lang.String product2ImageUrl = null;
        java.lang.String product2PriceText = null;
        boolean product2HasSpecialPrice = false;
        int product2OldPriceVisibility = 0;

        com.tm.giperTm.models.Product promoProduct3 = null;
        com.tm.giperTm.models.Availability product3DefaultAvailability = null;
        com.tm.giperTm.realmModels.Description product3Description = null;
        com.tm.giperTm.models.Image product3Image = null;
        java.lang.String product3SpecialPrice = null;
        java.lang.String product3Price = null;
        java.lang.String product3Name = null;
        java.lang.String product3ExternalUrl = null;
        java.lang.String product3ImageUrl = null;
        java.lang.String product3PriceText = null;
        // For product3, both "special price is null" and "special price is not null" are kept
        // because they decide which of the lazy price checks below run.
        boolean product3SpecialPriceNull = false;
        boolean product3HasSpecialPrice = false;
        boolean product3PriceNull = false;
        boolean product3PriceNotNull = false;
        boolean product3NoPrice = false;
        boolean product3HasAnyPrice = false;
        int product3OldPriceVisibility = 0;
        int product3PricesVisibility = 0;
        int product3NoPriceVisibility = 0;


        // 0x37 is the union of the four data masks. When only the presenter bit is set, for
        // example dirtyFlags of 0x8, 0x8 & 0x37 is 0 and no model getter is called.
        if ((dirtyFlags & 0x37L) != 0) {


                // Mask 0x31 is product1's own bit, the promo bit and the invalidate-all bit; any
                // of them forces product1 to be re-read.
                if ((dirtyFlags & 0x31L) != 0) {
                        if (promo != null) {
                            // read promo.product1
                            promoProduct1 = promo.getProduct1();
                        }
                        // Registers slot 0 on whichever product1 is current, so later changes it
                        // reports arrive in onFieldChange with id 0. It is called even when the
                        // product is null, so a previous product stops being watched.
                        updateRegistration(0, promoProduct1);
                        // Each step of the getter chain is null-checked, so a missing product,
                        // availability, description or image leaves the dependent strings null
                        // instead of throwing.
                        if (promoProduct1 != null) {
                            // read promo.product1.defaultAvailability
                            product1DefaultAvailability = promoProduct1.getDefaultAvailability();
                            // read promo.product1.description
                            product1Description = promoProduct1.getDescription();
                            // read promo.product1.image
                            product1Image = promoProduct1.getImage();
                        }


                        if (product1DefaultAvailability != null) {
                            // read promo.product1.defaultAvailability.specialPrice
                            product1SpecialPrice = product1DefaultAvailability.getSpecialPrice();
                            // read promo.product1.defaultAvailability.price
                            product1Price = product1DefaultAvailability.getPrice();
                        }
                        if (product1Description != null) {
                            // read promo.product1.description.name
                            product1Name = product1Description.getName();
                        }
                        if (product1Image != null) {
                            // read promo.product1.image.externalUrl
                            product1ExternalUrl = product1Image.getExternalUrl();
                            // read promo.product1.image.imageUrl
                            product1ImageUrl = product1Image.getImageUrl();
                        }


                        // read promo.product1.defaultAvailability.specialPrice != null
                        product1HasSpecialPrice = (product1SpecialPrice) != (null);
                        // Only the visibility computed just below matters for the views: without a
                        // special price the old-price view is GONE.
                        if ((dirtyFlags & 0x31L) != 0) {
                            if (product1HasSpecialPrice) {
                                    dirtyFlags |= 0x2000L;
                                    dirtyFlags |= 0x8000L;
                            }
                            else {
                                    dirtyFlags |= 0x1000L;
                                    dirtyFlags |= 0x4000L;
                            }
                        }


                        // read promo.product1.defaultAvailability.specialPrice != null ? View.VISIBLE : View.GONE
                        product1OldPriceVisibility = ((product1HasSpecialPrice) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                }


                // Mask 0x30 covers values that come from the promo itself and not from its
                // products.
                if ((dirtyFlags & 0x30L) != 0) {
                        java.lang.String promoDiscountPercent = null;
                        if (promo != null) {
                            // read promo.discountPercent
                            promoDiscountPercent = promo.getDiscountPercent();
                            // read promo.specialPrice
                            promoSpecialPrice = promo.getSpecialPrice();
                            // read promo.typeText
                            promoTypeText = promo.getTypeText();
                            // read promo.price
                            promoPrice = promo.getPrice();
                        }


                        // read promo.discountPercent != null
                        boolean promoHasDiscountPercent = (promoDiscountPercent) != (null);
                        // read "-" + promo.discountPercent
                        java.lang.String promoDiscountPercentWithDash = "-" + promoDiscountPercent;
                        // read promo.specialPrice != null
                        promoHasSpecialPrice = (promoSpecialPrice) != (null);
                        if ((dirtyFlags & 0x30L) != 0) {
                            if (promoHasDiscountPercent) {
                                    dirtyFlags |= 0x20000L;
                            }
                            else {
                                    dirtyFlags |= 0x10000L;
                            }
                        }
                        if ((dirtyFlags & 0x30L) != 0) {
                            if (promoHasSpecialPrice) {
                                    dirtyFlags |= 0x800L;
                                    dirtyFlags |= 0x8000000L;
                            }
                            else {
                                    dirtyFlags |= 0x400L;
                                    dirtyFlags |= 0x4000000L;
                            }
                        }


                        // read promo.discountPercent != null ? View.VISIBLE : View.GONE
                        promoDiscountVisibility = ((promoHasDiscountPercent) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                        // read ("-" + promo.discountPercent) + "%"
                        promoDiscountText = promoDiscountPercentWithDash + "%";
                        // read promo.specialPrice != null ? View.VISIBLE : View.GONE
                        promoOldPriceVisibility = ((promoHasSpecialPrice) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                }


                // Mask 0x32: product2's own bit, the promo bit or invalidate-all.
                if ((dirtyFlags & 0x32L) != 0) {
                        if (promo != null) {
                            // read promo.product2
                            promoProduct2 = promo.getProduct2();
                        }
                        // Slot 1 watches product2 in the same way slot 0 watches product1.
                        updateRegistration(1, promoProduct2);
                        if (promoProduct2 != null) {
                            // read promo.product2.defaultAvailability
                            product2DefaultAvailability = promoProduct2.getDefaultAvailability();
                            // read promo.product2.description
                            product2Description = promoProduct2.getDescription();
                            // read promo.product2.image
                            product2Image = promoProduct2.getImage();
                        }


                        if (product2DefaultAvailability != null) {
                            // read promo.product2.defaultAvailability.specialPrice
                            product2SpecialPrice = product2DefaultAvailability.getSpecialPrice();
                            // read promo.product2.defaultAvailability.price
                            product2Price = product2DefaultAvailability.getPrice();
                        }
                        if (product2Description != null) {
                            // read promo.product2.description.name
                            product2Name = product2Description.getName();
                        }
                        if (product2Image != null) {
                            // read promo.product2.image.imageUrl
                            product2ImageUrl = product2Image.getImageUrl();
                            // read promo.product2.image.externalUrl
                            product2ExternalUrl = product2Image.getExternalUrl();
                        }


                        // read promo.product2.defaultAvailability.specialPrice != null
                        product2HasSpecialPrice = (product2SpecialPrice) != (null);
                        if ((dirtyFlags & 0x32L) != 0) {
                            if (product2HasSpecialPrice) {
                                    dirtyFlags |= 0x200000L;
                                    dirtyFlags |= 0x2000000L;
                            }
                            else {
                                    dirtyFlags |= 0x100000L;
                                    dirtyFlags |= 0x1000000L;
                            }
                        }


                        // read promo.product2.defaultAvailability.specialPrice != null ? View.VISIBLE : View.GONE
                        product2OldPriceVisibility = ((product2HasSpecialPrice) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                }


                // Mask 0x34: product3's own bit, the promo bit or invalidate-all.
                if ((dirtyFlags & 0x34L) != 0) {
                        if (promo != null) {
                            // read promo.product3
                            promoProduct3 = promo.getProduct3();
                        }
                        // Slot 2 watches product3; its changes arrive in onFieldChange with id 2.
                        updateRegistration(2, promoProduct3);
                        if (promoProduct3 != null) {
                            // read promo.product3.description
                            product3Description = promoProduct3.getDescription();
                            // read promo.product3.defaultAvailability
                            product3DefaultAvailability = promoProduct3.getDefaultAvailability();
                            // read promo.product3.image
                            product3Image = promoProduct3.getImage();
                        }


                        if (product3Description != null) {
                            // read promo.product3.description.name
                            product3Name = product3Description.getName();
                        }
                        if (product3DefaultAvailability != null) {
                            // read promo.product3.defaultAvailability.specialPrice
                            product3SpecialPrice = product3DefaultAvailability.getSpecialPrice();
                            // read promo.product3.defaultAvailability.price
                            product3Price = product3DefaultAvailability.getPrice();
                        }
                        if (product3Image != null) {
                            // read promo.product3.image.externalUrl
                            product3ExternalUrl = product3Image.getExternalUrl();
                            // read promo.product3.image.imageUrl
                            product3ImageUrl = product3Image.getImageUrl();
                        }


                        // read promo.product3.defaultAvailability.specialPrice == null
                        product3SpecialPriceNull = (product3SpecialPrice) == (null);
                        // read promo.product3.defaultAvailability.specialPrice != null
                        product3HasSpecialPrice = (product3SpecialPrice) != (null);

                        // Bit 0x200 means the special price is null; it later lets the check
                        // whether the regular price is null run only when that check can affect
                        // the result.
                        if ((dirtyFlags & 0x34L) != 0) {
                            if (product3SpecialPriceNull) {
                                    dirtyFlags |= 0x200L;
                            }
                            else {
                                    dirtyFlags |= 0x100L;
                            }
                        }
                        // Bit 0x40 means there is no special price; it later lets the check
                        // whether the regular price is non-null run only in that case.
                        if ((dirtyFlags & 0x34L) != 0) {
                            if (product3HasSpecialPrice) {
                                    dirtyFlags |= 0x80L;
                                    dirtyFlags |= 0x80000L;
                                    dirtyFlags |= 0x80000000L;
                            }
                            else {
                                    dirtyFlags |= 0x40L;
                                    dirtyFlags |= 0x40000L;
                                    dirtyFlags |= 0x40000000L;
                            }
                        }


                        // read promo.product3.defaultAvailability.specialPrice != null ? View.VISIBLE : View.GONE
                        product3OldPriceVisibility = ((product3HasSpecialPrice) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                }
        }

        // product3NoPrice reads this value only when the special price is null, and that is
        // exactly when bit 0x200 is set.
        if ((dirtyFlags & 0x200L) != 0) {
                // read promo.product3.defaultAvailability.price == null
                product3PriceNull = (product3Price) == (null);
        }
        // product3HasAnyPrice reads this value only when there is no special price, and that is
        // exactly when bit 0x40 is set.
        if ((dirtyFlags & 0x40L) != 0) {
                // read promo.product3.defaultAvailability.price != null
                product3PriceNotNull = (product3Price) != (null);
        }
        // The shown price prefers the special price. Example: special "9.99" and price "12.50"
        // give "9.99", while special null and price "12.50" give "12.50".
        if ((dirtyFlags & 0x31L) != 0) {
                // read specialPrice != null ? specialPrice : price of promo.product1
                product1PriceText = ((product1HasSpecialPrice) ? (product1SpecialPrice) : (product1Price));
        }
        if ((dirtyFlags & 0x32L) != 0) {
                // read specialPrice != null ? specialPrice : price of promo.product2
                product2PriceText = ((product2HasSpecialPrice) ? (product2SpecialPrice) : (product2Price));
        }
        // The promo uses the same rule: its special price if present, otherwise its regular price,
        // which may itself be null.
        if ((dirtyFlags & 0x30L) != 0) {
                // read promo.specialPrice != null ? promo.specialPrice : promo.price
                promoPriceText = ((promoHasSpecialPrice) ? (promoSpecialPrice) : (promoPrice));
        }
        // With a special price present, neither lazy check ran, HasAnyPrice is true and NoPrice is
        // false. Without one, both checks ran. Example: price "5.00" gives HasAnyPrice true and
        // NoPrice false, and a null price gives the reverse.
        if ((dirtyFlags & 0x34L) != 0) {
                // read specialPrice != null ? specialPrice : price of promo.product3
                product3PriceText = ((product3HasSpecialPrice) ? (product3SpecialPrice) : (product3Price));
                // product3 has a special price or a regular price
                product3HasAnyPrice = ((product3HasSpecialPrice) ? (true) : (product3PriceNotNull));
                // product3 has neither a special price nor a regular price
                product3NoPrice = ((product3SpecialPriceNull) ? (product3PriceNull) : (false));
                if ((dirtyFlags & 0x34L) != 0) {
                    if (product3HasAnyPrice) {
                            dirtyFlags |= 0x800000L;
                    }
                    else {
                            dirtyFlags |= 0x400000L;
                    }
                }
                if ((dirtyFlags & 0x34L) != 0) {
                    if (product3NoPrice) {
                            dirtyFlags |= 0x20000000L;
                    }
                    else {
                            dirtyFlags |= 0x10000000L;
                    }
                }


                // Because HasAnyPrice is always the opposite of NoPrice, exactly one of
                // mboundView15 (the prices) and mboundView18 (the no-price text) is visible.
                product3PricesVisibility = ((product3NoPrice) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
                product3NoPriceVisibility = ((product3HasAnyPrice) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
        }


        // Writes the promo's own texts and visibilities; mboundView21 gets the regular price,
        // which is shown struck through only when a special price replaces it in mboundView20.
        if ((dirtyFlags & 0x30L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, promoTypeText);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView19, promoDiscountText);
            this.mboundView19.setVisibility(promoDiscountVisibility);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView20, promoPriceText);
            this.mboundView21.setVisibility(promoOldPriceVisibility);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView21, promoPrice);
        }
        // Product2's block: the price text, the struck regular price with its visibility, the
        // image and the name.
        if ((dirtyFlags & 0x32L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView10, product2PriceText);
            this.mboundView11.setVisibility(product2OldPriceVisibility);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView11, product2Price);
            // Both image URLs are handed to Product.setBackgroundImage for this image view; either
            // may be null when the image or product is missing.
            com.tm.giperTm.models.Product.setBackgroundImage(this.mboundView8, product2ImageUrl, product2ExternalUrl);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView9, product2Name);
        }
        // Listeners are attached only on an invalidate-all pass. They never need replacing because
        // each handler reads mPresenter and mPromo when the click happens.
        if ((dirtyFlags & 0x20L) != 0) {
            this.mboundView12.setOnClickListener(mCallback48);
            this.mboundView2.setOnClickListener(mCallback46);
            this.mboundView22.setOnClickListener(mCallback49);
            this.mboundView7.setOnClickListener(mCallback47);
        }
        // Product3's block also switches mboundView15 and mboundView18 between the price views and
        // the no-price text.
        if ((dirtyFlags & 0x34L) != 0) {
            com.tm.giperTm.models.Product.setBackgroundImage(this.mboundView13, product3ImageUrl, product3ExternalUrl);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView14, product3Name);
            this.mboundView15.setVisibility(product3PricesVisibility);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView16, product3PriceText);
            this.mboundView17.setVisibility(product3OldPriceVisibility);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView17, product3Price);
            this.mboundView18.setVisibility(product3NoPriceVisibility);
        }
        // Product1's block mirrors product2's, writing into mboundView3 to mboundView6.
        if ((dirtyFlags & 0x31L) != 0) {
            com.tm.giperTm.models.Product.setBackgroundImage(this.mboundView3, product1ImageUrl, product1ExternalUrl);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView4, product1Name);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView5, product1PriceText);
            this.mboundView6.setVisibility(product1OldPriceVisibility);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView6, product1Price);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId, android.view.View callbackArg_0) {
        // sourceId is the id given to each listener in the constructor: 1, 2 and 3 open a product,
        // and 4 adds to the cart.
        switch(sourceId) {
            case 2: {
                // localize variables for thread safety
                // presenter
                com.tm.giperTm.fragments.ProductDetailFragment presenter = mPresenter;
                // promo
                com.tm.giperTm.models.Promo promo = mPromo;

                // Nothing happens until both a presenter and a promo are set; the product itself
                // is passed on without a null check.
                if ((presenter) != (null) && (promo) != (null)) {
                    presenter.onClickProduct(promo.getProduct2());
                }
                break;
            }
            // Same as the product2 case, but opens product3.
            case 3: {
                // localize variables for thread safety
                // presenter
                com.tm.giperTm.fragments.ProductDetailFragment presenter = mPresenter;
                // promo
                com.tm.giperTm.models.Promo promo = mPromo;

                if ((presenter) != (null) && (promo) != (null)) {
                    presenter.onClickProduct(promo.getProduct3());
                }
                break;
            }
            // Only the presenter is required here, so the promo handed to onClickAddToCart
            // together with the clicked view can still be null.
            case 4: {
                // localize variables for thread safety
                // presenter
                com.tm.giperTm.fragments.ProductDetailFragment presenter = mPresenter;
                // promo
                com.tm.giperTm.models.Promo promo = mPromo;

                // presenter != null
                if ((presenter) != (null)) {
                    presenter.onClickAddToCart(callbackArg_0, promo);
                }
                break;
            }
            // Same as the product2 case, but opens product1.
            case 1: {
                // localize variables for thread safety
                // presenter
                com.tm.giperTm.fragments.ProductDetailFragment presenter = mPresenter;
                // promo
                com.tm.giperTm.models.Promo promo = mPromo;

                if ((presenter) != (null) && (promo) != (null)) {
                    presenter.onClickProduct(promo.getProduct1());
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): promo.product1
        flag 1 (0x2L): promo.product2
        flag 2 (0x4L): promo.product3
        flag 3 (0x8L): presenter
        flag 4 (0x10L): promo
        flag 5 (0x20L): null
    */
}
