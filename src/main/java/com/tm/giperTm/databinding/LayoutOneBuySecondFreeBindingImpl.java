/*
 * Binds a promo card showing two products plus a promo-wide price block, driven by a Promo and a
 * ProductDetailFragment presenter. Setters and observed Product changes set bits in mDirtyFlags
 * and request a rebind. executeBindings then takes and clears those bits under the lock,
 * recomputes only the values whose bits are set, and writes them to the views. Three click
 * listeners pass through _internalCallbackOnClick by id to the presenter, and they read mPresenter
 * and mPromo when the click happens, not at bind time. The constructor must end with invalidateAll
 * so that the first pass fills every view and attaches the listeners.
 */
package com.tm.giperTm.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.tm.giperTm.R;

public class LayoutOneBuySecondFreeBindingImpl extends LayoutOneBuySecondFreeBinding implements com.tm.giperTm.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Only two views are listed, at binding indexes 18 and 19. mapBindings places them in the
        // bindings array, and the constructor hands them to the superclass as cartText and cartPr.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.cart_text, 18);
        sViewsWithIds.put(R.id.cart_pr, 19);
    }
    // views
    @NonNull
    private final androidx.cardview.widget.CardView mboundView0;
    @NonNull
    private final android.widget.TextView mboundView1;
    @NonNull
    private final android.widget.LinearLayout mboundView10;
    @NonNull
    private final android.widget.TextView mboundView11;
    /**
     * Shows product2's regular price and is visible only while product2 also has a special price,
     * so the regular price appears beside the special one.
     */
    @NonNull
    private final com.tm.giperTm.utils.ObliqueStrikeTextview mboundView12;
    @NonNull
    private final android.widget.TextView mboundView13;
    @NonNull
    private final android.widget.TextView mboundView14;
    @NonNull
    private final android.widget.TextView mboundView15;
    /**
     * Holds the promo's regular price and is visible only while the promo has a special price.
     */
    @NonNull
    private final com.tm.giperTm.utils.ObliqueStrikeTextview mboundView16;
    @NonNull
    private final androidx.cardview.widget.CardView mboundView17;
    @NonNull
    private final android.widget.LinearLayout mboundView2;
    /**
     * Both image views, mboundView3 for product1 and mboundView8 for product2, are filled through
     * Product.setBackgroundImage with an image URL and an external URL.
     */
    @NonNull
    private final com.facebook.drawee.view.SimpleDraweeView mboundView3;
    @NonNull
    private final android.widget.TextView mboundView4;
    @NonNull
    private final android.widget.TextView mboundView5;
    /**
     * Shows product1's regular price and is visible only while product1 has a special price.
     */
    @NonNull
    private final com.tm.giperTm.utils.ObliqueStrikeTextview mboundView6;
    @NonNull
    private final android.widget.LinearLayout mboundView7;
    @NonNull
    private final com.facebook.drawee.view.SimpleDraweeView mboundView8;
    @NonNull
    private final android.widget.TextView mboundView9;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback6;
    /**
     * The listener with id 1 goes on mboundView2 and opens product1. mCallback6 (id 2) goes on
     * mboundView7 and opens product2. mCallback7 (id 3) goes on mboundView17 and adds the promo to
     * the cart.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback5;
    @Nullable
    private final android.view.View.OnClickListener mCallback7;

    public LayoutOneBuySecondFreeBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 20 is the number of views to collect: indexes 0 to 17 fill the mboundView fields, and 18
        // and 19 are the two views listed in sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 20, sIncludes, sViewsWithIds));
    }
    private LayoutOneBuySecondFreeBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 3 is the count of observable slots, matching updateRegistration slots 0, 1 and 2 for
        // product1, product2 and product3.
        super(bindingComponent, root, 3
            , (android.widget.ProgressBar) bindings[19]
            , (android.widget.TextView) bindings[18]
            );
        this.mboundView0 = (androidx.cardview.widget.CardView) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView10 = (android.widget.LinearLayout) bindings[10];
        this.mboundView10.setTag(null);
        this.mboundView11 = (android.widget.TextView) bindings[11];
        this.mboundView11.setTag(null);
        this.mboundView12 = (com.tm.giperTm.utils.ObliqueStrikeTextview) bindings[12];
        this.mboundView12.setTag(null);
        this.mboundView13 = (android.widget.TextView) bindings[13];
        this.mboundView13.setTag(null);
        this.mboundView14 = (android.widget.TextView) bindings[14];
        this.mboundView14.setTag(null);
        this.mboundView15 = (android.widget.TextView) bindings[15];
        this.mboundView15.setTag(null);
        this.mboundView16 = (com.tm.giperTm.utils.ObliqueStrikeTextview) bindings[16];
        this.mboundView16.setTag(null);
        this.mboundView17 = (androidx.cardview.widget.CardView) bindings[17];
        this.mboundView17.setTag(null);
        this.mboundView2 = (android.widget.LinearLayout) bindings[2];
        this.mboundView2.setTag(null);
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
        setRootTag(root);
        // listeners
        mCallback6 = new com.tm.giperTm.generated.callback.OnClickListener(this, 2);
        mCallback5 = new com.tm.giperTm.generated.callback.OnClickListener(this, 1);
        mCallback7 = new com.tm.giperTm.generated.callback.OnClickListener(this, 3);
        // Without this call the views keep their layout defaults and no click listener is attached
        // until something sets the 0x20 bit.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigning 0x20 rather than OR-ing is enough, because every mask tested in
                // executeBindings (0x37, 0x31, 0x30, 0x36, 0x32, 0x20) includes that bit, so one
                // pass refreshes everything.
                mDirtyFlags = 0x20L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Reports true while any bit is still waiting for executeBindings, which resets the
            // flags to 0.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns false for an id this layout does not declare and leaves both fields untouched. A
        // value of the wrong type for a matched id fails the cast with ClassCastException.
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

    public void setPresenter(@Nullable com.tm.giperTm.fragments.ProductDetailFragment Presenter) {
        this.mPresenter = Presenter;
        synchronized(this) {
            // Bit 0x8 is in none of the masks tested in executeBindings, so a new presenter
            // changes no view and is only read when a click arrives.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(com.tm.giperTm.BR.presenter);
        super.requestRebind();
    }
    public void setPromo(@Nullable com.tm.giperTm.models.Promo Promo) {
        this.mPromo = Promo;
        synchronized(this) {
            // Bit 0x10 is in every promo-related mask, so a new promo recomputes all texts,
            // prices, images and visibilities, and re-registers its three products during binding.
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(com.tm.giperTm.BR.promo);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateRegistration: 0 for product1, 1 for product2, 2
        // for product3. Returning true makes the base class schedule a rebind.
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
    private boolean onChangePromoProduct1(com.tm.giperTm.models.Product PromoProduct1, int fieldId) {
        // 0: any property of the observed object
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangePromoProduct2(com.tm.giperTm.models.Product PromoProduct2, int fieldId) {
        // Follows the same rule as product1 but sets bit 0x2.
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangePromoProduct3(com.tm.giperTm.models.Product PromoProduct3, int fieldId) {
        // Sets bit 0x4. Product3 appears in the 0x37 and 0x36 masks but not in 0x32, so its change
        // redoes only the product registrations and the mboundView8 image.
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Taking the snapshot and clearing it under the lock means a change that arrives during
        // binding sets fresh bits and schedules another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.tm.giperTm.fragments.ProductDetailFragment presenter = mPresenter;
        com.tm.giperTm.models.Promo promo = mPromo;
        // Every local starts as null, false or 0. When promo is null but its bits are set, the
        // texts are written as null and the "has" checks fall to false.
        java.lang.String typeTextPromo = null;
        com.tm.giperTm.models.Product promoProduct1 = null;
        com.tm.giperTm.models.Availability promoProduct1Availability = null;
        com.tm.giperTm.realmModels.Description promoProduct1Description = null;
        com.tm.giperTm.models.Image promoProduct1Image = null;
        java.lang.String promoProduct1AvailabilitySpecialPrice = null;
        java.lang.String promoProduct1AvailabilityPrice = null;
        java.lang.String promoProduct1DescriptionName = null;
        java.lang.String promoProduct1ImageExternalUrl = null;
        java.lang.String promoProduct1ImageImageUrl = null;
        boolean promoProduct1HasSpecialPrice = false;
        int promoProduct1HasSpecialPriceViewVISIBLEViewGONE = 0;
        java.lang.String promoDiscountPercent = null;
        java.lang.String promoSpecialPrice = null;
        java.lang.String promoPrice = null;
        boolean promoHasDiscount = false;
        boolean promoHasSpecialPrice = false;
        java.lang.String promoDiscountPercentText = null;
        int promoHasDiscountViewVISIBLEViewGONE = 0;
        int promoHasSpecialPriceViewVISIBLEViewGONE = 0;
        com.tm.giperTm.models.Product promoProduct2 = null;
        com.tm.giperTm.models.Product promoProduct3 = null;
        com.tm.giperTm.models.Availability promoProduct2Availability = null;
        com.tm.giperTm.realmModels.Description promoProduct2Description = null;
        java.lang.String promoProduct2AvailabilitySpecialPrice = null;
        java.lang.String promoProduct2AvailabilityPrice = null;
        java.lang.String promoProduct2DescriptionName = null;
        boolean promoProduct2HasSpecialPrice = false;
        boolean promoProduct2NoSpecialPrice = false;
        int promoProduct2HasSpecialPriceViewVISIBLEViewGONE = 0;
        com.tm.giperTm.models.Image promoProduct2Image = null;
        com.tm.giperTm.models.Image promoProduct3Image = null;
        java.lang.String promoProduct2ImageImageUrl = null;
        java.lang.String promoProduct2ImageExternalUrl = null;
        java.lang.String promoProduct3ImageExternalUrl = null;
        boolean promoProduct2NoPrice = false;
        boolean promoProduct2HasPrice = false;
        java.lang.String promoProduct1ShownPrice = null;
        java.lang.String promoProduct2ShownPrice = null;
        java.lang.String promoShownPrice = null;
        int promoProduct2HasPriceViewGONEViewVISIBLE = 0;
        int promoProduct2NoPriceViewGONEViewVISIBLE = 0;

        // 0x37 covers every mapped bit except the presenter's 0x8.
        if ((dirtyFlags & 0x37L) != 0) {


            // 0x31 is product1, promo or the invalidate-all bit.
            if ((dirtyFlags & 0x31L) != 0) {

                    if (promo != null) {
                        // read promo.product1
                        promoProduct1 = promo.getProduct1();
                    }
                    // Moves the slot-0 change listener to the current product1, or clears it when
                    // product1 is null, so later changes to this object reach
                    // onChangePromoProduct1.
                    updateRegistration(0, promoProduct1);


                    if (promoProduct1 != null) {
                        // read promo.product1.availability
                        promoProduct1Availability = promoProduct1.getDefaultAvailability();
                        // read promo.product1.description
                        promoProduct1Description = promoProduct1.getDescription();
                        // read promo.product1.image
                        promoProduct1Image = promoProduct1.getImage();
                    }

                    if (promoProduct1Availability != null) {
                        // read promo.product1.availability.specialPrice
                        promoProduct1AvailabilitySpecialPrice = promoProduct1Availability.getSpecialPrice();
                        // read promo.product1.availability.price
                        promoProduct1AvailabilityPrice = promoProduct1Availability.getPrice();
                    }
                    if (promoProduct1Description != null) {
                        // read promo.product1.description.name
                        promoProduct1DescriptionName = promoProduct1Description.getName();
                    }
                    if (promoProduct1Image != null) {
                        // read promo.product1.image.externalUrl
                        promoProduct1ImageExternalUrl = promoProduct1Image.getExternalUrl();
                        // read promo.product1.image.imageUrl
                        promoProduct1ImageImageUrl = promoProduct1Image.getImageUrl();
                    }

                    // read promo.product1.availability.specialPrice != null
                    promoProduct1HasSpecialPrice = promoProduct1AvailabilitySpecialPrice != null;
                if((dirtyFlags & 0x31L) != 0) {
                    if(promoProduct1HasSpecialPrice) {
                            dirtyFlags |= 0x800L;
                            dirtyFlags |= 0x2000L;
                    }
                    else {
                            dirtyFlags |= 0x400L;
                            dirtyFlags |= 0x1000L;
                    }
                }


                    // read promo.product1.availability.specialPrice != null ? View.VISIBLE : View.GONE
                    promoProduct1HasSpecialPriceViewVISIBLEViewGONE = promoProduct1HasSpecialPrice ? android.view.View.VISIBLE : android.view.View.GONE;
            }


            // 0x30 is promo or invalidate-all, because these values depend only on the Promo
            // itself. With discountPercent "20" the badge text is "-20%". With null it becomes
            // "-null%", but the same pass sets mboundView14 GONE.
            if ((dirtyFlags & 0x30L) != 0) {

                    if (promo != null) {
                        // read promo.discountPercent
                        promoDiscountPercent = promo.getDiscountPercent();
                        // read promo.specialPrice
                        promoSpecialPrice = promo.getSpecialPrice();
                        // read promo.typeText
                        typeTextPromo = promo.getTypeText();
                        // read promo.price
                        promoPrice = promo.getPrice();
                    }

                    // read promo.discountPercent != null
                    promoHasDiscount = promoDiscountPercent != null;
                    // read promo.specialPrice != null
                    promoHasSpecialPrice = promoSpecialPrice != null;
                if((dirtyFlags & 0x30L) != 0) {
                    if(promoHasDiscount) {
                            dirtyFlags |= 0x8000L;
                    }
                    else {
                            dirtyFlags |= 0x4000L;
                    }
                }
                if((dirtyFlags & 0x30L) != 0) {
                    if(promoHasSpecialPrice) {
                            dirtyFlags |= 0x200L;
                            dirtyFlags |= 0x800000L;
                    }
                    else {
                            dirtyFlags |= 0x100L;
                            dirtyFlags |= 0x400000L;
                    }
                }


                    // read promo.discountPercent != null ? View.VISIBLE : View.GONE
                    promoHasDiscountViewVISIBLEViewGONE = promoHasDiscount ? android.view.View.VISIBLE : android.view.View.GONE;
                    // read ("-" + promo.discountPercent) + ("%")
                    promoDiscountPercentText = ("-" + promoDiscountPercent) + ("%");
                    // read promo.specialPrice != null ? View.VISIBLE : View.GONE
                    promoHasSpecialPriceViewVISIBLEViewGONE = promoHasSpecialPrice ? android.view.View.VISIBLE : android.view.View.GONE;
            }


            // 0x36 is product2, product3, promo or invalidate-all. Both products are re-registered
            // here so changes to either one reach onFieldChange.
            if ((dirtyFlags & 0x36L) != 0) {

                    if (promo != null) {
                        // read promo.product2
                        promoProduct2 = promo.getProduct2();
                        // read promo.product3
                        promoProduct3 = promo.getProduct3();
                    }
                    updateRegistration(1, promoProduct2);
                    updateRegistration(2, promoProduct3);

                // 0x32 narrows to product2, promo or invalidate-all, so a product3 change skips
                // product2's price and name work.
                if ((dirtyFlags & 0x32L) != 0) {

                        if (promoProduct2 != null) {
                            // read promo.product2.availability
                            promoProduct2Availability = promoProduct2.getDefaultAvailability();
                            // read promo.product2.description
                            promoProduct2Description = promoProduct2.getDescription();
                        }

                        if (promoProduct2Availability != null) {
                            // read promo.product2.availability.specialPrice
                            promoProduct2AvailabilitySpecialPrice = promoProduct2Availability.getSpecialPrice();
                            // read promo.product2.availability.price
                            promoProduct2AvailabilityPrice = promoProduct2Availability.getPrice();
                        }
                        if (promoProduct2Description != null) {
                            // read promo.product2.description.name
                            promoProduct2DescriptionName = promoProduct2Description.getName();
                        }

                        // read promo.product2.availability.specialPrice != null
                        promoProduct2HasSpecialPrice = promoProduct2AvailabilitySpecialPrice != null;
                        // read promo.product2.availability.specialPrice == null
                        promoProduct2NoSpecialPrice = promoProduct2AvailabilitySpecialPrice == null;
                    // Of these bits only 0x4000000 is tested later. It is set when product2 has no
                    // special price, and it asks for the regular price to be checked for
                    // promoProduct2HasPrice.
                    if((dirtyFlags & 0x32L) != 0) {
                        if(promoProduct2HasSpecialPrice) {
                                dirtyFlags |= 0x20000L;
                                dirtyFlags |= 0x80000L;
                                dirtyFlags |= 0x8000000L;
                        }
                        else {
                                dirtyFlags |= 0x10000L;
                                dirtyFlags |= 0x40000L;
                                dirtyFlags |= 0x4000000L;
                        }
                    }
                    // 0x2000000 is set when product2 has no special price, and it asks below
                    // whether the regular price is also null.
                    if((dirtyFlags & 0x32L) != 0) {
                        if(promoProduct2NoSpecialPrice) {
                                dirtyFlags |= 0x2000000L;
                        }
                        else {
                                dirtyFlags |= 0x1000000L;
                        }
                    }


                        // read promo.product2.availability.specialPrice != null ? View.VISIBLE : View.GONE
                        promoProduct2HasSpecialPriceViewVISIBLEViewGONE = promoProduct2HasSpecialPrice ? android.view.View.VISIBLE : android.view.View.GONE;
                }

                    if (promoProduct2 != null) {
                        // read promo.product2.image
                        promoProduct2Image = promoProduct2.getImage();
                    }
                    if (promoProduct3 != null) {
                        // read promo.product3.image
                        promoProduct3Image = promoProduct3.getImage();
                    }
                    if (promoProduct2Image != null) {
                        // read promo.product2.image.imageUrl
                        promoProduct2ImageImageUrl = promoProduct2Image.getImageUrl();
                        // read promo.product2.image.externalUrl
                        promoProduct2ImageExternalUrl = promoProduct2Image.getExternalUrl();
                    }
                    if (promoProduct3Image != null) {
                        // read promo.product3.image.externalUrl
                        promoProduct3ImageExternalUrl = promoProduct3Image.getExternalUrl();
                    }
            }
        }
        // Reached only when product2's special price is null. For example, special price null and
        // price null gives promoProduct2NoPrice true, while price "7" gives false.
        if ((dirtyFlags & 0x2000000L) != 0) {

                // read promo.product2.availability.price == null
                promoProduct2NoPrice = promoProduct2AvailabilityPrice == null;
        }


        // product1 shows its special price when one exists, else its regular price. For example,
        // special price "5" and price "7" shows "5" in mboundView5, while mboundView6 shows "7".
        if ((dirtyFlags & 0x31L) != 0) {

                // read promo.product1.availability.specialPrice != null ? promo.product1.availability.specialPrice : promo.product1.availability.price
                promoProduct1ShownPrice = promoProduct1HasSpecialPrice ? promoProduct1AvailabilitySpecialPrice : promoProduct1AvailabilityPrice;
        }
        if ((dirtyFlags & 0x32L) != 0) {

                // read promo.product2.availability.specialPrice != null ? promo.product2.availability.specialPrice : promo.product2.availability.price
                promoProduct2ShownPrice = promoProduct2HasSpecialPrice ? promoProduct2AvailabilitySpecialPrice : promoProduct2AvailabilityPrice;
        }
        // The promo-wide price follows the same rule: a special price wins over the regular one,
        // and mboundView16 shows the regular price only beside a special one.
        if ((dirtyFlags & 0x30L) != 0) {

                // read promo.specialPrice != null ? promo.specialPrice : promo.price
                promoShownPrice = promoHasSpecialPrice ? promoSpecialPrice : promoPrice;
        }
        // Reached only when product2 has no special price, so here HasPrice simply reflects
        // whether the regular price exists.
        if ((dirtyFlags & 0x4000000L) != 0) {

                // read promo.product2.availability.price != null
                promoProduct2HasPrice = promoProduct2AvailabilityPrice != null;
        }


        // These two checks cover the case with a special price, where the 0x2000000 and 0x4000000
        // branches were skipped and both locals still held false. Cases: special price "5" gives
        // HasPrice true and NoPrice false; special price null with price "7" gives the same; both
        // null gives HasPrice false and NoPrice true. The two flags are therefore always opposite.
        if ((dirtyFlags & 0x32L) != 0) {

                // product2 has no price at all: neither special price nor regular price
                if (!promoProduct2NoSpecialPrice) {
                    promoProduct2NoPrice = false;
                }
                // product2 has some price: special price or regular price
                if (promoProduct2HasSpecialPrice) {
                    promoProduct2HasPrice = true;
                }
            if((dirtyFlags & 0x32L) != 0) {
                if(promoProduct2NoPrice) {
                        dirtyFlags |= 0x80L;
                }
                else {
                        dirtyFlags |= 0x40L;
                }
            }
            if((dirtyFlags & 0x32L) != 0) {
                if(promoProduct2HasPrice) {
                        dirtyFlags |= 0x200000L;
                }
                else {
                        dirtyFlags |= 0x100000L;
                }
            }


                // read promo.product2 has a price ? View.GONE : View.VISIBLE
                promoProduct2HasPriceViewGONEViewVISIBLE = promoProduct2HasPrice ? android.view.View.GONE : android.view.View.VISIBLE;
                // read promo.product2 has no price ? View.GONE : View.VISIBLE
                promoProduct2NoPriceViewGONEViewVISIBLE = promoProduct2NoPrice ? android.view.View.GONE : android.view.View.VISIBLE;
        }
        // Writes product1's image, name and shown price, plus the regular price in mboundView6,
        // which is visible only beside a special price.
        if ((dirtyFlags & 0x31L) != 0) {

                com.tm.giperTm.models.Product.setBackgroundImage(this.mboundView3, promoProduct1ImageImageUrl, promoProduct1ImageExternalUrl);
                androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView4, promoProduct1DescriptionName);
                androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView5, promoProduct1ShownPrice);
                this.mboundView6.setVisibility(promoProduct1HasSpecialPriceViewVISIBLEViewGONE);
                androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView6, promoProduct1AvailabilityPrice);
        }
        // Writes the promo's type text, the discount badge and its visibility, the shown price,
        // and the regular price, which is visible only beside a special price.
        if ((dirtyFlags & 0x30L) != 0) {

                androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, typeTextPromo);
                androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView14, promoDiscountPercentText);
                this.mboundView14.setVisibility(promoHasDiscountViewVISIBLEViewGONE);
                androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView15, promoShownPrice);
                this.mboundView16.setVisibility(promoHasSpecialPriceViewVISIBLEViewGONE);
                androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView16, promoPrice);
        }
        if ((dirtyFlags & 0x32L) != 0) {

                // Because NoPrice and HasPrice are opposite, exactly one of mboundView10 and
                // mboundView13 is visible: mboundView10 while product2 has any price, mboundView13
                // while it has none.
                this.mboundView10.setVisibility(promoProduct2NoPriceViewGONEViewVISIBLE);
                androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView11, promoProduct2ShownPrice);
                this.mboundView12.setVisibility(promoProduct2HasSpecialPriceViewVISIBLEViewGONE);
                androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView12, promoProduct2AvailabilityPrice);
                this.mboundView13.setVisibility(promoProduct2HasPriceViewGONEViewVISIBLE);
                androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView9, promoProduct2DescriptionName);
        }
        // Only the invalidate-all bit attaches the listeners, so they are set after construction
        // or invalidateAll and are not touched again when the variables change.
        if ((dirtyFlags & 0x20L) != 0) {

            this.mboundView17.setOnClickListener(mCallback7);
            this.mboundView2.setOnClickListener(mCallback5);
            this.mboundView7.setOnClickListener(mCallback6);
        }
        // Uses the 0x36 mask, so a change to product3 also reapplies product2's image to
        // mboundView8.
        if ((dirtyFlags & 0x36L) != 0) {

            com.tm.giperTm.models.Product.setBackgroundImage(this.mboundView8, promoProduct2ImageImageUrl, promoProduct2ImageExternalUrl);
        }
    }
    // callback impls
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // sourceId is the id given to each OnClickListener in the constructor. Any other id does
        // nothing.
        switch(sourceId) {
            case 1: {
                _internalCallbackOnClick1(sourceId, callbackArg_0);
                break;
            }
            case 2: {
                _internalCallbackOnClick2(sourceId, callbackArg_0);
                break;
            }
            case 3: {
                _internalCallbackOnClick3(sourceId, callbackArg_0);
                break;
            }
        }
    }
    private void _internalCallbackOnClick1(int sourceId , android.view.View callbackArg_0) {


        // localize variables for thread safety
        // presenter
        com.tm.giperTm.fragments.ProductDetailFragment presenter = mPresenter;
        // presenter != null
        boolean presenterJavaLangObjectNull = false;
        // promo
        com.tm.giperTm.models.Promo promo = mPromo;
        // promo != null
        boolean promoJavaLangObjectNull = false;



        // Both fields are read at click time, so a click before setPresenter and setPromo is
        // ignored. product1 itself may still be null when it is passed on.
        presenterJavaLangObjectNull = (presenter) != (null);
        if (presenterJavaLangObjectNull) {


            promoJavaLangObjectNull = (promo) != (null);
            if (promoJavaLangObjectNull) {

                presenter.onClickProduct(promo.getProduct1());
            }
        }
    }
    private void _internalCallbackOnClick2(int sourceId , android.view.View callbackArg_0) {


        // localize variables for thread safety
        // promo != null
        boolean promoJavaLangObjectNull = false;
        // promo
        com.tm.giperTm.models.Promo promo = mPromo;
        // presenter != null
        boolean presenterJavaLangObjectNull = false;
        // presenter
        com.tm.giperTm.fragments.ProductDetailFragment presenter = mPresenter;



        // Works like the product1 handler, but opens product2.
        presenterJavaLangObjectNull = (presenter) != (null);
        if (presenterJavaLangObjectNull) {


            promoJavaLangObjectNull = (promo) != (null);
            if (promoJavaLangObjectNull) {

                presenter.onClickProduct(promo.getProduct2());
            }
        }
    }
    private void _internalCallbackOnClick3(int sourceId , android.view.View callbackArg_0) {


        // localize variables for thread safety
        // presenter
        com.tm.giperTm.fragments.ProductDetailFragment presenter = mPresenter;
        // promo
        com.tm.giperTm.models.Promo promo = mPromo;
        // presenter != null
        boolean presenterJavaLangObjectNull = false;



        // Only the presenter is checked. promo is passed along with the clicked view even when it
        // is null.
        presenterJavaLangObjectNull = (presenter) != (null);
        if (presenterJavaLangObjectNull) {

            presenter.onClickAddToCart(callbackArg_0, promo);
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
    flag mapping end*/
}
