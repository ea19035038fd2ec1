/*
 * Fills one child order row: the store logo, store name, status text with a status background, an
 * optional discount line and the total. It also sets a click handler on the more button that
 * passes the button and the item to ChildOrderItemAdapter. Setting the item or the adapter stores
 * it, marks a dirty bit and requests a rebind. executeBindings then copies and clears the bits
 * under the lock and applies again only what they cover. Every shown value comes from the item or
 * its store, so only an item change or a full rebind repaints the row; the adapter matters only on
 * a click.
 */
package com.tm.giperTm.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.tm.giperTm.R;

public class ItemChildOrderBindingImpl extends ItemChildOrderBinding implements com.tm.giperTm.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // The product recycler view is found by id into slot 7 of the eight-slot array. Slots 0 to
        // 6 come from binding tags, and slot 4 is the more button.
        sViewsWithIds.put(R.id.product_recycler_view, 7);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final com.facebook.drawee.view.SimpleDraweeView mboundView1;
    @NonNull
    private final android.widget.TextView mboundView2;
    @NonNull
    private final android.widget.TextView mboundView3;
    @NonNull
    private final android.widget.TextView mboundView5;
    @NonNull
    private final android.widget.TextView mboundView6;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback58;

    public ItemChildOrderBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private ItemChildOrderBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageButton) bindings[4]
            , (androidx.recyclerview.widget.RecyclerView) bindings[7]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (com.facebook.drawee.view.SimpleDraweeView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView5 = (android.widget.TextView) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView6 = (android.widget.TextView) bindings[6];
        this.mboundView6.setTag(null);
        // The parent constructor takes the more button from slot 4, so its tag is cleared after
        // the super call, like the other views.
        this.more.setTag(null);
        setRootTag(root);
        // listeners
        mCallback58 = new com.tm.giperTm.generated.callback.OnClickListener(this, 1);
        // This must follow the listener creation so the first bind attaches a non-null listener to
        // the more button.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigning replaces the all-ones start value with only the full-rebind bit 0x4,
                // which both masks in executeBindings include.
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
        // Returns false for any id other than item and adapter; a non-null value of the wrong type
        // fails its cast.
        if (com.tm.giperTm.BR.item == variableId) {
            setItem((com.tm.giperTm.models.ChildOrderItem) variable);
        }
        else if (com.tm.giperTm.BR.adapter == variableId) {
            setAdapter((com.tm.giperTm.adapters.ChildOrderItemAdapter) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setItem(@Nullable com.tm.giperTm.models.ChildOrderItem Item) {
        this.mItem = Item;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(com.tm.giperTm.BR.item);
        super.requestRebind();
    }
    public void setAdapter(@Nullable com.tm.giperTm.adapters.ChildOrderItemAdapter Adapter) {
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
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Copy and clear happen in one locked step, so a setter that runs during this pass
            // leaves its bit for the next pass.
            mDirtyFlags = 0;
        }
        com.tm.giperTm.models.ChildOrderItem item = mItem;
        com.tm.giperTm.adapters.ChildOrderItemAdapter adapter = mAdapter;
        java.lang.String itemTotal = null;
        java.lang.String stringFormatStoreLogoUrlItemStoreCode = null;
        java.lang.String storeName = null;
        com.tm.giperTm.models.Store itemStore = null;
        java.lang.String itemStoreCode = null;
        java.lang.String itemStatusText = null;
        java.lang.String stringFormatPrDiscChildOrderItemDiscount = null;
        android.text.Spanned htmlFromHtmlItemDiscount = null;
        java.lang.String itemDiscount = null;
        boolean itemDiscountNull = false;
        java.lang.String itemStatus = null;
        int mboundView5Visibility = 0;

        if ((dirtyFlags & 0x5L) != 0) {

                // With a null item every read value stays null, including the store, so the store
                // reads below are skipped as well.
                if (item != null) {
                    // read item.total
                    itemTotal = item.getTotal();
                    // read item.store
                    itemStore = item.getStore();
                    // read item.statusText
                    itemStatusText = item.getStatusText();
                    // read item.discount
                    itemDiscount = item.getDiscount();
                    // read item.status
                    itemStatus = item.getStatus();
                }
                // A missing store leaves the name and code null, and the logo URL is still
                // formatted from the string resource with that null code.
                if (itemStore != null) {
                    // read item.store.name
                    storeName = itemStore.getName();
                    // read item.store.code
                    itemStoreCode = itemStore.getCode();
                }


                // read String.format(mboundView5.getResources().getString(R.string.pr_disc_childOrder), item.discount)
                stringFormatPrDiscChildOrderItemDiscount = java.lang.String.format(mboundView5.getResources().getString(com.tm.giperTm.R.string.pr_disc_childOrder), itemDiscount);


                // read item.discount == null
                itemDiscountNull = (itemDiscount) == (null);
            if((dirtyFlags & 0x5L) != 0) {
                if(itemDiscountNull) {
                        dirtyFlags |= 0x10L;
                }
                else {
                        dirtyFlags |= 0x8L;
                }
            }


                // read String.format(mboundView1.getResources().getString(R.string.store_logo_url), item.store.code)
                stringFormatStoreLogoUrlItemStoreCode = java.lang.String.format(mboundView1.getResources().getString(com.tm.giperTm.R.string.store_logo_url), itemStoreCode);


                // read Html.fromHtml(String.format(mboundView5.getResources().getString(R.string.pr_disc_childOrder), item.discount))
                htmlFromHtmlItemDiscount = android.text.Html.fromHtml(stringFormatPrDiscChildOrderItemDiscount);

                // the discount line is hidden when there is no discount
                if (itemDiscountNull) {
                        // Visibility starts at 0, which is View.VISIBLE, so any non-null discount
                        // shows the line, even an empty string. Example: a null discount gives
                        // GONE, while a discount of "5" gives VISIBLE with the formatted text.
                        mboundView5Visibility = android.view.View.GONE;
                }
        }
        if ((dirtyFlags & 0x5L) != 0) {

            // The status string goes to helpers on ChildOrderItem for the row root and for the
            // status view; the status view gets its text right after its background.
            com.tm.giperTm.models.ChildOrderItem.loadOrderStatus(this.mboundView0, itemStatus);
            com.tm.giperTm.models.MerchantStore.setStoreImage(this.mboundView1, stringFormatStoreLogoUrlItemStoreCode);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, storeName);
            com.tm.giperTm.models.ChildOrderItem.loadStatusBackground(this.mboundView3, itemStatus);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView3, itemStatusText);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView5, htmlFromHtmlItemDiscount);
            this.mboundView5.setVisibility(mboundView5Visibility);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView6, itemTotal);
        }
        // Only a full rebind sets 0x4, so the listener is attached on the first pass, and later
        // setItem calls (0x1) skip this step.
        if ((dirtyFlags & 0x4L) != 0) {

            this.more.setOnClickListener(mCallback58);
        }
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId, android.view.View callbackArg_0) {
        // localize variables for thread safety
        // item
        com.tm.giperTm.models.ChildOrderItem item = mItem;
        // adapter
        com.tm.giperTm.adapters.ChildOrderItemAdapter adapter = mAdapter;
        // adapter != null
        boolean adapterJavaLangObjectNull = false;



        // The item is read at click time and may be null; with no adapter the click is dropped.
        // The view passed on is the clicked more button.
        adapterJavaLangObjectNull = (adapter) != (null);
        if (adapterJavaLangObjectNull) {


            adapter.onMoreButtonClick(callbackArg_0, item);
        }
    }

    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): item
        flag 1 (0x2L): adapter
        flag 2 (0x4L): null
        flag 3 (0x8L): item.discount != null
        flag 4 (0x10L): item.discount == null
    flag mapping end*/
}
