/*
 * Copies a Product into the product detail views: each pass reads the item's fields once, derives
 * texts, visibilities, a card color and a store logo URL, and writes them into the views.
 * mDirtyFlags records why a pass is needed: 0x1 when setItem runs or the item reports a
 * whole-object change, 0x2 when the item reports property 11, and 0x4 from invalidateAll.
 * executeBindings takes and clears those bits under the lock. Masks 0x5 and 0x7 then decide which
 * view groups are rewritten, so a property-11 change alone refreshes only the notify views. The
 * constructor must finish capturing views before its final invalidateAll requests the first pass.
 */
package com.tm.giperTm.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.tm.giperTm.R;
import com.tm.giperTm.models.Availability;
import com.tm.giperTm.models.Group;
import com.tm.giperTm.models.Manufacturer;
import com.tm.giperTm.models.MerchantStore;
import com.tm.giperTm.models.Product;
import com.tm.giperTm.models.Store;
import com.tm.giperTm.realmModels.Category;
import com.tm.giperTm.realmModels.Description;

import java.util.ArrayList;

public class FragmentProductDetailBindingImpl extends FragmentProductDetailBinding  {

    /**
     * No included layouts, so mapBindings receives null for that table.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps view ids to slots 18 to 43 of the bindings array. Slots 0 to 17 are filled by
        // mapBindings from the layout's binding tags, which is why the array has 44 entries.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.product_details, 18);
        sViewsWithIds.put(R.id.pager, 19);
        sViewsWithIds.put(R.id.imagePos, 20);
        sViewsWithIds.put(R.id.share_product_btn, 21);
        sViewsWithIds.put(R.id.share_image_product_btn, 22);
        sViewsWithIds.put(R.id.like_product_btn, 23);
        sViewsWithIds.put(R.id.product_descriptions, 24);
        sViewsWithIds.put(R.id.variant_opt_recycler_view, 25);
        sViewsWithIds.put(R.id.cart_pr, 26);
        sViewsWithIds.put(R.id.notify_text, 27);
        sViewsWithIds.put(R.id.notify_btn, 28);
        sViewsWithIds.put(R.id.notify_cancel_btn, 29);
        sViewsWithIds.put(R.id.custom_variants, 30);
        sViewsWithIds.put(R.id.variants_btn, 31);
        sViewsWithIds.put(R.id.variants_text, 32);
        sViewsWithIds.put(R.id.variants_count, 33);
        sViewsWithIds.put(R.id.play_icon3, 34);
        sViewsWithIds.put(R.id.two_buy_third_free, 35);
        sViewsWithIds.put(R.id.one_buy_second_free, 36);
        sViewsWithIds.put(R.id.buy_layout, 37);
        sViewsWithIds.put(R.id.sale_icon, 38);
        sViewsWithIds.put(R.id.sold_count, 39);
        sViewsWithIds.put(R.id.buy_period, 40);
        sViewsWithIds.put(R.id.similar_product_layout, 41);
        sViewsWithIds.put(R.id.similarProductsListview, 42);
        sViewsWithIds.put(R.id.attributes_recyclerview, 43);
    }
    // views
    @NonNull
    private final androidx.core.widget.NestedScrollView mboundView0;
    /**
     * Shows the availability description's name; hidden when that name is null.
     */
    @NonNull
    private final android.widget.TextView mboundView11;
    /**
     * Shows the availability description text; hidden when it is null.
     */
    @NonNull
    private final android.widget.TextView mboundView12;
    /**
     * Notify prompt container, visible only when there is no availability and no notification was
     * requested.
     */
    @NonNull
    private final android.widget.RelativeLayout mboundView13;
    /**
     * Visible whenever the item says a notification was requested.
     */
    @NonNull
    private final android.widget.RelativeLayout mboundView14;
    /**
     * Visible only when the item's variantsExists is true.
     */
    @NonNull
    private final android.widget.LinearLayout mboundView16;
    /**
     * Visible only when the item has a non-empty group list.
     */
    @NonNull
    private final android.view.View mboundView17;
    /**
     * Shows the name of the item's own description.
     */
    @NonNull
    private final android.widget.TextView mboundView3;
    /**
     * Availability block, hidden when the item has no default availability.
     */
    @NonNull
    private final android.widget.LinearLayout mboundView4;
    /**
     * Shows the store logo loaded from a URL built from the store code.
     */
    @NonNull
    private final com.facebook.drawee.view.SimpleDraweeView mboundView5;
    /**
     * Shows the price the customer pays: the special price when present, otherwise the regular
     * price.
     */
    @NonNull
    private final android.widget.TextView mboundView6;
    /**
     * Shows the regular price, and only while a special price exists.
     */
    @NonNull
    private final com.tm.giperTm.utils.ObliqueStrikeTextview mboundView7;
    /**
     * Shows the name of the availability's store.
     */
    @NonNull
    private final android.widget.TextView mboundView8;

    public FragmentProductDetailBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the root view and fills the 44-slot array from both view ids and
        // binding tags before the private constructor casts each slot.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 44, sIncludes, sViewsWithIds));
    }
    private FragmentProductDetailBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Local field count 1 matches the single observed slot 0 that setItem registers the item
        // in.
        super(bindingComponent, root, 1
            , (androidx.cardview.widget.CardView) bindings[9]
            , (androidx.recyclerview.widget.RecyclerView) bindings[43]
            , (android.widget.LinearLayout) bindings[37]
            , (android.widget.TextView) bindings[40]
            , (android.widget.ProgressBar) bindings[26]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[1]
            , (android.widget.FrameLayout) bindings[30]
            , (android.widget.TextView) bindings[20]
            , (android.widget.ImageButton) bindings[23]
            , (android.widget.TextView) bindings[2]
            , (androidx.appcompat.widget.AppCompatButton) bindings[28]
            , (androidx.appcompat.widget.AppCompatButton) bindings[29]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[27]
            , new androidx.databinding.ViewStubProxy((android.view.ViewStub) bindings[36])
            , (androidx.viewpager.widget.ViewPager) bindings[19]
            , (android.widget.ImageView) bindings[34]
            , (android.widget.TextView) bindings[24]
            , (android.widget.LinearLayout) bindings[18]
            , (android.widget.ImageView) bindings[38]
            , (android.widget.ImageButton) bindings[22]
            , (android.widget.ImageButton) bindings[21]
            , (android.widget.LinearLayout) bindings[41]
            , (androidx.recyclerview.widget.RecyclerView) bindings[42]
            , (android.widget.TextView) bindings[39]
            , new androidx.databinding.ViewStubProxy((android.view.ViewStub) bindings[35])
            , (androidx.recyclerview.widget.RecyclerView) bindings[25]
            , (android.widget.RelativeLayout) bindings[31]
            , (android.widget.TextView) bindings[33]
            , (android.widget.TextView) bindings[32]
            );
        // These views were found through binding tags; clearing the tags once they are captured
        // leaves the tag free for other use.
        this.addToCard.setTag(null);
        this.cartText.setTag(null);
        this.categoryBtn.setTag(null);
        this.manufacturerBtn.setTag(null);
        this.mboundView0 = (androidx.core.widget.NestedScrollView) bindings[0];
        this.mboundView0.setTag("ProductDetailFragment");
        this.mboundView11 = (android.widget.TextView) bindings[11];
        this.mboundView11.setTag(null);
        this.mboundView12 = (android.widget.TextView) bindings[12];
        this.mboundView12.setTag(null);
        this.mboundView13 = (android.widget.RelativeLayout) bindings[13];
        this.mboundView13.setTag(null);
        this.mboundView14 = (android.widget.RelativeLayout) bindings[14];
        this.mboundView14.setTag(null);
        this.mboundView16 = (android.widget.LinearLayout) bindings[16];
        this.mboundView16.setTag(null);
        this.mboundView17 = (android.view.View) bindings[17];
        this.mboundView17.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (android.widget.LinearLayout) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (com.facebook.drawee.view.SimpleDraweeView) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView6 = (android.widget.TextView) bindings[6];
        this.mboundView6.setTag(null);
        this.mboundView7 = (com.tm.giperTm.utils.ObliqueStrikeTextview) bindings[7];
        this.mboundView7.setTag(null);
        this.mboundView8 = (android.widget.TextView) bindings[8];
        this.mboundView8.setTag(null);
        this.notifyCancelText.setTag(null);
        // Links each stub proxy to this binding so the binding created when the stub inflates can
        // be run from executeBindings.
        oneBuySecondFree.setContainingBinding(this);
        twoBuyThirdFree.setContainingBinding(this);
        // Associates this binding with the root view so a later bind on the same view returns it.
        setRootTag(root);
        // Must come last: the first pass reads every field assigned above.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces rather than ORs the bits. It also overwrites the initial all-ones
                // value, and loses nothing because 0x4 falls inside both masks 0x5 and 0x7, so
                // every view group is rewritten.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True from a setItem or change callback until executeBindings takes and clears the
            // flags.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns false for any id other than the item so the caller knows this layout has no such
        // variable.
        boolean variableSet = true;
        // 9: id of the "item" variable
        if (com.tm.giperTm.BR.item == variableId) {
            setItem((com.tm.giperTm.models.Product) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setItem(@Nullable com.tm.giperTm.models.Product Item) {
        // Stops observing the previous item and observes the new one in slot 0, so later change
        // callbacks reach onFieldChange with localFieldId 0.
        updateRegistration(0, Item);
        this.mItem = Item;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Listeners of this binding's own item property are notified before the rebind is
        // scheduled.
        notifyPropertyChanged(com.tm.giperTm.BR.item);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is the only registered field; a true result tells the base class to schedule a
        // rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeItem((com.tm.giperTm.models.Product) object, fieldId);
        }
        return false;
    }
    /**
     * Property ids other than 0 and 11 return false and cause no rebind.
     */
    private boolean onChangeItem(com.tm.giperTm.models.Product Item, int fieldId) {
        // 0: whole object changed
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        // 11: a bindable property of the item changed
        if (fieldId == 11) {
            // Bit 0x2 lies only inside mask 0x7, so this change alone re-reads availability and
            // notifyRequested and updates just the two notify containers.
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Takes and clears the flags in one locked step, so a change arriving mid-pass sets bits
        // for the next pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Read once so the whole pass works from a single item even if setItem runs meanwhile.
        Product item = mItem;
        String storeLogoUrl = null;
        String cartTextValue = null;
        ArrayList<Group> itemGroups = null;
        String specialPrice = null;
        String manufacturerName = null;
        String selectedCategoryCode = null;
        String descriptionName = null;
        ArrayList<Category> categories = null;
        String price = null;
        String storeName = null;
        String availabilityDescription = null;
        String availabilityDescriptionName = null;
        boolean notifyRequested = false;
        int variantsVisibility = 0;
        boolean availabilityNull = false;
        int availabilityDescriptionVisibility = 0;
        int addToCardColor = 0;
        int availabilityDescriptionNameVisibility = 0;
        boolean groupsNotNull = false;
        boolean specialPriceNotNull = false;
        int availabilityVisibility = 0;
        int shippableVisibility = 0;
        int specialPriceVisibility = 0;
        int notifyRequestedVisibility = 0;
        int notifyCancelTextVisibility = 0;

        // 0x7 means any pending change. 0x5 means a full refresh after setItem, a whole-object
        // change or invalidateAll. A 0x2-only pass skips every 0x5 block.
        if ((dirtyFlags & 0x7L) != 0) {

            if ((dirtyFlags & 0x5L) != 0) {
                Manufacturer itemManufacturer = null;
                Description itemDescription = null;
                Boolean itemVariantsExists = null;
                // With a null item every value stays null or false, so the texts are cleared and
                // the variants row and group divider are hidden.
                if (item != null) {
                    itemManufacturer = item.getManufacturer();
                    selectedCategoryCode = item.getSelectedCategoryCode();
                    itemDescription = item.getDescription();
                    itemGroups = item.getGroups();
                    itemVariantsExists = item.getVariantsExists();
                    categories = item.getCategories();
                }
                manufacturerName = itemManufacturer != null ? itemManufacturer.getName() : null;
                descriptionName = itemDescription != null ? itemDescription.getName() : null;
                groupsNotNull = itemGroups != null;
                // A null Boolean unboxes to false, so a missing flag hides the variants row.
                boolean variantsExists = ViewDataBinding.safeUnbox(itemVariantsExists);
                if((dirtyFlags & 0x5L) != 0) {
                    // Bit 0x40 marks a non-null group list and gates the size check further down.
                    if(groupsNotNull) {
                            dirtyFlags |= 0x40L;
                    }
                    else {
                            dirtyFlags |= 0x20L;
                    }
                }
                if((dirtyFlags & 0x5L) != 0) {
                    if(variantsExists) {
                            dirtyFlags |= 0x1000000L;
                    }
                    else {
                            dirtyFlags |= 0x800000L;
                    }
                }
                variantsVisibility = variantsExists ? View.VISIBLE : View.GONE;
            }

            // Read under 0x7 rather than 0x5 because the notify visibilities, updated on every
            // pass, depend on these two values.
            Availability itemDefaultAvailability = null;
            if (item != null) {
                itemDefaultAvailability = item.getDefaultAvailability();
                notifyRequested = item.isNotifyRequested();
            }

            if ((dirtyFlags & 0x5L) != 0) {
                boolean availabilityNotNull = itemDefaultAvailability != null;
                if(availabilityNotNull) {
                        dirtyFlags |= 0x4000000L;
                }
                else {
                        dirtyFlags |= 0x2000000L;
                }

                boolean shippable = false;
                boolean active = false;
                Store store = null;
                Description availabilityDescriptionObject = null;
                // Without availability, shippable and active stay false. The add card is then
                // hidden, tinted orange_700 and labelled add_to_cart_list, and the price, store
                // and description texts are cleared.
                if (itemDefaultAvailability != null) {
                    shippable = itemDefaultAvailability.isShippable();
                    price = itemDefaultAvailability.getPrice();
                    specialPrice = itemDefaultAvailability.getSpecialPrice();
                    active = itemDefaultAvailability.isActive();
                    store = itemDefaultAvailability.getStore();
                    availabilityDescriptionObject = itemDefaultAvailability.getDescription();
                }
                if((dirtyFlags & 0x5L) != 0) {
                    if(shippable) {
                            dirtyFlags |= 0x10000000L;
                    }
                    else {
                            dirtyFlags |= 0x8000000L;
                    }
                }
                if((dirtyFlags & 0x5L) != 0) {
                    if(active) {
                            dirtyFlags |= 0x400L | 0x400000L;
                    }
                    else {
                            dirtyFlags |= 0x200L | 0x200000L;
                    }
                }
                availabilityVisibility = availabilityNotNull ? View.VISIBLE : View.GONE;
                shippableVisibility = shippable ? View.VISIBLE : View.GONE;
                specialPriceNotNull = specialPrice != null;
                // The label and the tint both follow active. For example, an active availability
                // gives success_add_to_cart on colorPrimary.
                cartTextValue = active ? cartText.getResources().getString(R.string.success_add_to_cart)
                        : cartText.getResources().getString(R.string.add_to_cart_list);
                addToCardColor = getColorFromResource(addToCard, active ? R.color.colorPrimary : R.color.orange_700);
                if((dirtyFlags & 0x5L) != 0) {
                    if(specialPriceNotNull) {
                            dirtyFlags |= 0x100L | 0x10000L;
                    }
                    else {
                            dirtyFlags |= 0x80L | 0x8000L;
                    }
                }

                String storeCode = null;
                if (store != null) {
                    storeCode = store.getCode();
                    storeName = store.getName();
                }
                if (availabilityDescriptionObject != null) {
                    availabilityDescription = availabilityDescriptionObject.getDescription();
                    availabilityDescriptionName = availabilityDescriptionObject.getName();
                }
                specialPriceVisibility = specialPriceNotNull ? View.VISIBLE : View.GONE;
                // The logo URL is the store_logo_url resource formatted with the store code;
                // storeCode stays null when the availability has no store.
                storeLogoUrl = String.format(mboundView5.getResources().getString(R.string.store_logo_url), storeCode);
                boolean availabilityDescriptionNull = availabilityDescription == null;
                boolean availabilityDescriptionNameNull = availabilityDescriptionName == null;
                if((dirtyFlags & 0x5L) != 0) {
                    if(availabilityDescriptionNull) {
                            dirtyFlags |= 0x100000L;
                    }
                    else {
                            dirtyFlags |= 0x80000L;
                    }
                }
                if((dirtyFlags & 0x5L) != 0) {
                    if(availabilityDescriptionNameNull) {
                            dirtyFlags |= 0x40000L;
                    }
                    else {
                            dirtyFlags |= 0x20000L;
                    }
                }
                // Only null hides these texts; an empty string keeps the view visible.
                availabilityDescriptionVisibility = availabilityDescriptionNull ? View.GONE : View.VISIBLE;
                availabilityDescriptionNameVisibility = availabilityDescriptionNameNull ? View.GONE : View.VISIBLE;
            }

            // Computed outside the 0x5 block so a 0x2-only pass still sees whether availability
            // exists.
            availabilityNull = itemDefaultAvailability == null;
            if((dirtyFlags & 0x7L) != 0) {
                // Bit 0x1000 marks missing availability and gates the notNotifyRequested
                // computation below.
                if(availabilityNull) {
                        dirtyFlags |= 0x1000L;
                }
                else {
                        dirtyFlags |= 0x800L;
                }
            }
            if((dirtyFlags & 0x5L) != 0) {
                if(availabilityNull) {
                        dirtyFlags |= 0x40000000L;
                }
                else {
                        dirtyFlags |= 0x20000000L;
                }
            }
            if((dirtyFlags & 0x7L) != 0) {
                if(notifyRequested) {
                        dirtyFlags |= 0x100000000L;
                }
                else {
                        dirtyFlags |= 0x80000000L;
                }
            }
            if ((dirtyFlags & 0x5L) != 0) {
                // Updated only on a full refresh, although it depends only on whether availability
                // is missing.
                notifyCancelTextVisibility = availabilityNull ? View.VISIBLE : View.GONE;
            }
            notifyRequestedVisibility = notifyRequested ? View.VISIBLE : View.GONE;
        }

        // read item.groups.size() > 0
        boolean groupsNotEmpty = false;
        if ((dirtyFlags & 0x40L) != 0) {
            // Reached only when bit 0x40 says the list is non-null, so an empty list gives false
            // and hides the divider.
            groupsNotEmpty = (itemGroups != null ? itemGroups.size() : 0) > 0;
        }
        // special price if present, otherwise the regular price
        String displayedPrice = null;
        if ((dirtyFlags & 0x5L) != 0) {
            // For example, with specialPrice 9.99 and price 12.00, mboundView6 shows 9.99 and
            // mboundView7 shows 12.00. With no special price, mboundView6 shows 12.00 and
            // mboundView7 is hidden.
            displayedPrice = specialPriceNotNull ? specialPrice : price;
        }
        boolean notNotifyRequested = false;
        if ((dirtyFlags & 0x1000L) != 0) {
            // Left false when availability exists, which is harmless because showNotify reads it
            // only when availability is missing.
            notNotifyRequested = !notifyRequested;
        }
        int groupsVisibility = 0;
        if ((dirtyFlags & 0x5L) != 0) {
            // Visible only for a non-null, non-empty group list.
            boolean groupsVisible = groupsNotNull ? groupsNotEmpty : false;
            if((dirtyFlags & 0x5L) != 0) {
                if(groupsVisible) {
                        dirtyFlags |= 0x10L;
                }
                else {
                        dirtyFlags |= 0x8L;
                }
            }
            groupsVisibility = groupsVisible ? View.VISIBLE : View.GONE;
        }
        // shown when there is no availability and no notification was requested yet
        int notifyLayoutVisibility = 0;
        if ((dirtyFlags & 0x7L) != 0) {
            // Missing availability without a request shows mboundView13; once a notification is
            // requested it hides and mboundView14 shows instead. With availability present,
            // mboundView13 is hidden regardless of the request.
            boolean showNotify = availabilityNull ? notNotifyRequested : false;
            if((dirtyFlags & 0x7L) != 0) {
                if(showNotify) {
                        dirtyFlags |= 0x4000L;
                }
                else {
                        dirtyFlags |= 0x2000L;
                }
            }
            notifyLayoutVisibility = showNotify ? View.VISIBLE : View.GONE;
        }

        // Everything here derives from the full item, so it is written only on a 0x5 pass.
        if ((dirtyFlags & 0x5L) != 0) {
            this.addToCard.setCardBackgroundColor(addToCardColor);
            this.addToCard.setVisibility(shippableVisibility);
            TextViewBindingAdapter.setText(this.cartText, cartTextValue);
            // The static helper on Product receives both the selected category code and the
            // category list to fill the category text.
            Product.setCategoryName(this.categoryBtn, selectedCategoryCode, categories);
            TextViewBindingAdapter.setText(this.manufacturerBtn, manufacturerName);
            TextViewBindingAdapter.setText(this.mboundView11, availabilityDescriptionName);
            this.mboundView11.setVisibility(availabilityDescriptionNameVisibility);
            TextViewBindingAdapter.setText(this.mboundView12, availabilityDescription);
            this.mboundView12.setVisibility(availabilityDescriptionVisibility);
            this.mboundView16.setVisibility(variantsVisibility);
            this.mboundView17.setVisibility(groupsVisibility);
            TextViewBindingAdapter.setText(this.mboundView3, descriptionName);
            this.mboundView4.setVisibility(availabilityVisibility);
            // The static helper on MerchantStore loads the logo URL into the drawee view.
            MerchantStore.setStoreImage(this.mboundView5, storeLogoUrl);
            TextViewBindingAdapter.setText(this.mboundView6, displayedPrice);
            this.mboundView7.setVisibility(specialPriceVisibility);
            TextViewBindingAdapter.setText(this.mboundView7, price);
            TextViewBindingAdapter.setText(this.mboundView8, storeName);
            this.notifyCancelText.setVisibility(notifyCancelTextVisibility);
        }
        if ((dirtyFlags & 0x7L) != 0) {
            // Written on every pass, including one triggered only by property 11.
            this.mboundView13.setVisibility(notifyLayoutVisibility);
            this.mboundView14.setVisibility(notifyRequestedVisibility);
        }
        // The stubs' bindings exist only after inflation, and their pending bindings run within
        // this same pass.
        if (oneBuySecondFree.getBinding() != null) {
            executeBindingsOn(oneBuySecondFree.getBinding());
        }
        if (twoBuyThirdFree.getBinding() != null) {
            executeBindingsOn(twoBuyThirdFree.getBinding());
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
