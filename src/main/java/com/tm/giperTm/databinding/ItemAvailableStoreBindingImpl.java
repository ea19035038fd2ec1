/*
 * Concrete binding for the available-store card. setAvailability and setAdapter raise dirty bits
 * 0x1 and 0x2 and schedule a rebind. When availability changed or everything was invalidated,
 * executeBindings fills the store logo, name, prices, description lines and cart bar from the
 * Availability and its Store and Description. The adapter matters only on clicks: two listeners
 * route through _internalCallbackOnClick, source 1 to openMerchantStoreDetails and source 2 to
 * addToCard, each receiving the availability current at click time. Listeners are attached only on
 * the invalidate-all pass.
 */
package com.tm.giperTm.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.tm.giperTm.R;

public class ItemAvailableStoreBindingImpl extends ItemAvailableStoreBinding implements com.tm.giperTm.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // cart_pr has no binding expression here and is found by its view id into slot 11. The
        // other views come through binding tags.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.cart_pr, 11);
    }
    // views
    @NonNull
    private final androidx.cardview.widget.CardView mboundView0;
    @NonNull
    private final android.widget.LinearLayout mboundView1;
    @NonNull
    private final com.facebook.drawee.view.SimpleDraweeView mboundView2;
    @NonNull
    private final android.widget.TextView mboundView3;
    @NonNull
    private final android.widget.TextView mboundView4;
    @NonNull
    private final android.widget.TextView mboundView5;
    @NonNull
    private final android.widget.TextView mboundView6;
    @NonNull
    private final android.widget.TextView mboundView7;
    @NonNull
    private final android.widget.RelativeLayout mboundView8;
    // variables
    @Nullable
    private final android.view.View.OnClickListener mCallback9;
    /**
     * Source id 1, set on mboundView1. Its clicks go to openMerchantStoreDetails. The field names
     * do not follow the id order, so match listeners by the id passed to the constructor.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback8;

    public ItemAvailableStoreBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 12 slots: 0 to 8 hold the private views, 9 and 10 hold successIcon and cartText, and 11
        // holds cart_pr.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private ItemAvailableStoreBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero observed fields, so edits inside an Availability, Store or Description do not
        // rebind until setAvailability is called again.
        super(bindingComponent, root, 0
            , (android.widget.ProgressBar) bindings[11]
            , (android.widget.TextView) bindings[10]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[9]
            );
        this.cartText.setTag(null);
        this.mboundView0 = (androidx.cardview.widget.CardView) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (com.facebook.drawee.view.SimpleDraweeView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (android.widget.TextView) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (android.widget.TextView) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView6 = (android.widget.TextView) bindings[6];
        this.mboundView6.setTag(null);
        this.mboundView7 = (android.widget.TextView) bindings[7];
        this.mboundView7.setTag(null);
        this.mboundView8 = (android.widget.RelativeLayout) bindings[8];
        this.mboundView8.setTag(null);
        // cartPr is skipped here because it was located by id, not by a binding tag.
        this.successIcon.setTag(null);
        setRootTag(root);
        // listeners
        mCallback9 = new com.tm.giperTm.generated.callback.OnClickListener(this, 2);
        mCallback8 = new com.tm.giperTm.generated.callback.OnClickListener(this, 1);
        // This replaces the all-ones initial flags with 0x4. The first pass then binds every view
        // and attaches both listeners.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // The bits are assigned rather than ORed, because 0x4 alone passes both the 0x5
                // and 0x4 tests.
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
        // Unknown ids return false, so a caller that sets variables generically can tell this
        // layout has no such variable.
        if (com.tm.giperTm.BR.availability == variableId) {
            setAvailability((com.tm.giperTm.models.Availability) variable);
        }
        else if (com.tm.giperTm.BR.adapter == variableId) {
            setAdapter((com.tm.giperTm.adapters.AvailableStoresAdapter) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setAvailability(@Nullable com.tm.giperTm.models.Availability Availability) {
        this.mAvailability = Availability;
        synchronized(this) {
            // Bit 0x1 lies inside the 0x5 mask, so every availability-driven view is refreshed on
            // the next pass.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(com.tm.giperTm.BR.availability);
        super.requestRebind();
    }
    @Override
    public void setAdapter(@Nullable com.tm.giperTm.adapters.AvailableStoresAdapter Adapter) {
        this.mAdapter = Adapter;
        synchronized(this) {
            // Bit 0x2 matches neither the 0x5 test nor the 0x4 test, so a new adapter changes no
            // view and is only read when a click arrives.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(com.tm.giperTm.BR.adapter);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Snapshot and clear under the lock. A setter that runs mid-pass raises fresh bits and
            // gets its own rebind.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.tm.giperTm.models.Availability availability = mAvailability;
        com.tm.giperTm.adapters.AvailableStoresAdapter adapter = mAdapter;
        boolean availabilityActive = false;
        java.lang.String storeName = null;
        java.lang.String storeCode = null;
        java.lang.String cartTextResourcesGetStringCartAdd = null;
        int availabilityActiveViewVISIBLEViewGONE = 0;
        int availabilityActiveColor = 0;
        java.lang.String mboundView2AndroidContentResourcesStringStore_logo_url = null;
        java.lang.String availabilitySpecialPrice = null;
        java.lang.String availabilityPrice = null;
        boolean availabilityShippable = false;
        int availabilityShippableViewVISIBLEViewGONE = 0;
        com.tm.giperTm.models.Store availabilityStore = null;
        com.tm.giperTm.realmModels.Description availabilityDescription = null;
        java.lang.String availabilityDescriptionName = null;
        java.lang.String availabilityDescriptionDescription = null;
        boolean availabilitySpecialPriceJavaLangObjectNull = false;
        boolean availabilityDescriptionNameJavaLangObjectNull = false;
        boolean availabilityDescriptionDescriptionJavaLangObjectNull = false;
        int availabilitySpecialPriceViewGONEViewVISIBLE = 0;
        int availabilityDescriptionNameViewGONEViewVISIBLE = 0;
        int availabilityDescriptionDescriptionViewGONEViewVISIBLE = 0;

        // The 0x5 mask means availability changed or everything was invalidated.
        if ((dirtyFlags & 0x5L) != 0) {



                // A null availability leaves every read null or false. The cart text shows
                // add_to_cart on an orange_700 bar, but the bar is hidden because shippable is
                // false. The success icon, special price and both description lines are gone, and
                // the logo url is built with a null store code.
                if (availability != null) {
                    // read availability.price
                    availabilityPrice = availability.getPrice();
                    // read availability.store
                    availabilityStore = availability.getStore();
                    // read availability.active
                    availabilityActive = availability.isActive();
                    // read availability.specialPrice
                    availabilitySpecialPrice = availability.getSpecialPrice();
                    // read availability.description
                    availabilityDescription = availability.getDescription();
                    // read availability.shippable
                    availabilityShippable = availability.isShippable();
                }
            if((dirtyFlags & 0x5L) != 0) {
                if(availabilityActive) {
                        dirtyFlags |= 0x100L;
                        dirtyFlags |= 0x400L;
                        dirtyFlags |= 0x4000L;
                }
                else {
                        dirtyFlags |= 0x80L;
                        dirtyFlags |= 0x200L;
                        dirtyFlags |= 0x2000L;
                }
            }
            if((dirtyFlags & 0x5L) != 0) {
                if(availabilityShippable) {
                        dirtyFlags |= 0x40L;
                }
                else {
                        dirtyFlags |= 0x20L;
                }
            }


                // A missing store leaves name and code null. The null code still goes into
                // String.format for the logo url.
                if (availabilityStore != null) {
                    // read availability.store.name
                    storeName = availabilityStore.getName();
                    // read availability.store.code
                    storeCode = availabilityStore.getCode();
                }
                // read availability.active ? @string/success_add_to_cart : @string/add_to_cart
                cartTextResourcesGetStringCartAdd = ((availabilityActive) ? (cartText.getResources().getString(R.string.success_add_to_cart)) : (cartText.getResources().getString(R.string.add_to_cart)));
                // read availability.active ? View.VISIBLE : View.GONE
                availabilityActiveViewVISIBLEViewGONE = ((availabilityActive) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                // read availability.active ? @color/colorPrimary : @color/orange_700
                availabilityActiveColor = ((availabilityActive) ? (getColorFromResource(mboundView8, R.color.colorPrimary)) : (getColorFromResource(mboundView8, R.color.orange_700)));
                // read availability.specialPrice == null
                availabilitySpecialPriceJavaLangObjectNull = (availabilitySpecialPrice) == (null);
                // read availability.shippable ? View.VISIBLE : View.GONE
                availabilityShippableViewVISIBLEViewGONE = ((availabilityShippable) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            if((dirtyFlags & 0x5L) != 0) {
                if(availabilitySpecialPriceJavaLangObjectNull) {
                        dirtyFlags |= 0x10000L;
                }
                else {
                        dirtyFlags |= 0x8000L;
                }
            }


                // A null description hides both description lines, mboundView6 and mboundView7,
                // the same as a description whose name or text is null.
                if (availabilityDescription != null) {
                    // read availability.description.name
                    availabilityDescriptionName = availabilityDescription.getName();
                    // read availability.description.description
                    availabilityDescriptionDescription = availabilityDescription.getDescription();
                }
                // read String.format(mboundView2.getResources().getString(R.string.store_logo_url), availability.store.code)
                mboundView2AndroidContentResourcesStringStore_logo_url = String.format(mboundView2.getResources().getString(R.string.store_logo_url), storeCode);
                // read availability.specialPrice == null ? View.GONE : View.VISIBLE
                availabilitySpecialPriceViewGONEViewVISIBLE = ((availabilitySpecialPriceJavaLangObjectNull) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
                // read availability.description.name == null
                availabilityDescriptionNameJavaLangObjectNull = (availabilityDescriptionName) == (null);
                // read availability.description.description == null
                availabilityDescriptionDescriptionJavaLangObjectNull = (availabilityDescriptionDescription) == (null);
            if((dirtyFlags & 0x5L) != 0) {
                if(availabilityDescriptionNameJavaLangObjectNull) {
                        dirtyFlags |= 0x1000L;
                }
                else {
                        dirtyFlags |= 0x800L;
                }
            }
            if((dirtyFlags & 0x5L) != 0) {
                if(availabilityDescriptionDescriptionJavaLangObjectNull) {
                        dirtyFlags |= 0x10L;
                }
                else {
                        dirtyFlags |= 0x8L;
                }
            }


                // read availability.description.name == null ? View.GONE : View.VISIBLE
                availabilityDescriptionNameViewGONEViewVISIBLE = ((availabilityDescriptionNameJavaLangObjectNull) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
                // read availability.description.description == null ? View.GONE : View.VISIBLE
                availabilityDescriptionDescriptionViewGONEViewVISIBLE = ((availabilityDescriptionDescriptionJavaLangObjectNull) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
        }
        // Example: active true, shippable true and specialPrice set give cartText
        // success_add_to_cart, a visible success icon, mboundView8 visible on a colorPrimary
        // background, and mboundView5 showing the special price. mboundView4 keeps the regular
        // price and setPriceStyle is called with the special price.
        if ((dirtyFlags & 0x5L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.cartText, cartTextResourcesGetStringCartAdd);
            com.tm.giperTm.models.MerchantStore.setStoreImage(this.mboundView2, mboundView2AndroidContentResourcesStringStore_logo_url);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView3, storeName);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView4, availabilityPrice);
            com.tm.giperTm.models.Availability.setPriceStyle(this.mboundView4, availabilitySpecialPrice);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView5, availabilitySpecialPrice);
            this.mboundView5.setVisibility(availabilitySpecialPriceViewGONEViewVISIBLE);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView6, availabilityDescriptionName);
            this.mboundView6.setVisibility(availabilityDescriptionNameViewGONEViewVISIBLE);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView7, availabilityDescriptionDescription);
            this.mboundView7.setVisibility(availabilityDescriptionDescriptionViewGONEViewVISIBLE);
            // Converters turns the color int into a ColorDrawable, which replaces any background
            // the layout gave mboundView8.
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.mboundView8, androidx.databinding.adapters.Converters.convertColorToDrawable(availabilityActiveColor));
            // mboundView8 carries the source-2 listener, so hiding it when shippable is false also
            // keeps that row from reaching addToCard.
            this.mboundView8.setVisibility(availabilityShippableViewVISIBLEViewGONE);
            this.successIcon.setVisibility(availabilityActiveViewVISIBLEViewGONE);
        }
        // Only the invalidate-all pass attaches both listeners; later passes keep them.
        if ((dirtyFlags & 0x4L) != 0) {

            this.mboundView1.setOnClickListener(mCallback8);
            this.mboundView8.setOnClickListener(mCallback9);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // The source id given in the constructor selects the handler. Any other id matches no case
        // and does nothing.
        switch(sourceId) {
            case 1: {
                // adapter
                com.tm.giperTm.adapters.AvailableStoresAdapter adapter = mAdapter;
                // adapter != null
                boolean adapterJavaLangObjectNull = false;
                // availability
                com.tm.giperTm.models.Availability availability = mAvailability;



                // Adapter and availability are read at click time. With no adapter the click is
                // dropped, while a null availability is still passed on.
                adapterJavaLangObjectNull = (adapter) != (null);
                if (adapterJavaLangObjectNull) {


                    adapter.openMerchantStoreDetails(availability);
                }
                break;
            }
            case 2: {
                // adapter
                com.tm.giperTm.adapters.AvailableStoresAdapter adapter = mAdapter;
                // adapter != null
                boolean adapterJavaLangObjectNull = false;
                // availability
                com.tm.giperTm.models.Availability availability = mAvailability;



                adapterJavaLangObjectNull = (adapter) != (null);
                if (adapterJavaLangObjectNull) {


                    // callbackArg_0 is the clicked mboundView8 itself, handed to addToCard along
                    // with the availability.
                    adapter.addToCard(callbackArg_0, availability);
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        0x1L: availability
        0x2L: adapter
        0x4L: invalidate all
    flag mapping end*/
}
