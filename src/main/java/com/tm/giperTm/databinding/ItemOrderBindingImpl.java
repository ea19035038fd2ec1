/*
 * Binds one order row. setItem and setAdapter store an Order and an OrderAdapter and mark bits in
 * mDirtyFlags. executeBindings then fills the views: the order code is formatted into
 * R.string.order_no and parsed as HTML. It also sets the status text, a background chosen by
 * Order.setStatusBackground from the status, the purchase date and the total. Two listeners are
 * made once and attached on a full invalidate. A row click calls onOrderClick and a delete button
 * click calls onOrderDeleteClick, each with the item bound at click time.
 */
package com.tm.giperTm.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.tm.giperTm.R;

public class ItemOrderBindingImpl extends ItemOrderBinding implements com.tm.giperTm.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.TextView orderNumberView;
    @NonNull
    private final android.widget.TextView statusView;
    @NonNull
    private final android.widget.ImageButton deleteButton;
    @NonNull
    private final android.widget.TextView dateView;
    @NonNull
    private final android.widget.TextView totalView;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback2;
    @Nullable
    private final android.view.View.OnClickListener mCallback3;

    public ItemOrderBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Six slots are mapped: 0 is the row, 1 the order number, 2 the status, 3 the delete
        // button, 4 the date and 5 the total. The constructor's casts rely on this order.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private ItemOrderBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.orderNumberView = (android.widget.TextView) bindings[1];
        this.orderNumberView.setTag(null);
        this.statusView = (android.widget.TextView) bindings[2];
        this.statusView.setTag(null);
        this.deleteButton = (android.widget.ImageButton) bindings[3];
        this.deleteButton.setTag(null);
        this.dateView = (android.widget.TextView) bindings[4];
        this.dateView.setTag(null);
        this.totalView = (android.widget.TextView) bindings[5];
        this.totalView.setTag(null);
        setRootTag(root);
        // listeners
        mCallback2 = new com.tm.giperTm.generated.callback.OnClickListener(this, 1);
        mCallback3 = new com.tm.giperTm.generated.callback.OnClickListener(this, 2);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 falls inside the 0x5 content mask and is the only bit that attaches the two
                // listeners.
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
        if (com.tm.giperTm.BR.item == variableId) {
            setItem((com.tm.giperTm.models.Order) variable);
        }
        else if (com.tm.giperTm.BR.adapter == variableId) {
            setAdapter((com.tm.giperTm.adapters.OrderAdapter) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setItem(@Nullable com.tm.giperTm.models.Order Item) {
        this.mItem = Item;
        synchronized(this) {
            // Bit 0x1 refreshes all five text and style bindings. The adapter's 0x2 matches no
            // mask, because the adapter is only read on click.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(com.tm.giperTm.BR.item);
        super.requestRebind();
    }
    public void setAdapter(@Nullable com.tm.giperTm.adapters.OrderAdapter Adapter) {
        this.mAdapter = Adapter;
        synchronized(this) {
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
            // The flags are read and cleared under the lock, so a setter that runs during this
            // pass schedules a new pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String itemTotal = null;
        // This variable first holds the raw code and is then replaced by the Html.fromHtml result.
        // It is a CharSequence so it can hold both.
        java.lang.CharSequence orderNumberText = null;
        com.tm.giperTm.adapters.OrderAdapter adapter = mAdapter;
        com.tm.giperTm.models.Order item = mItem;
        java.lang.String itemStatusText = null;
        java.lang.String itemDatePurchased = null;
        java.lang.String itemStatus = null;

        if ((dirtyFlags & 0x5L) != 0) {



                // With a null item all fields stay null. The order number text is built from the
                // format string with a null argument, and the other views get null text.
                if (item != null) {
                    // read item.total
                    itemTotal = item.getTotal();
                    // read item.status_text
                    itemStatusText = item.getStatusText();
                    // read item.Code
                    orderNumberText = item.getCode();
                    // read item.date_purchased
                    itemDatePurchased = item.getDatePurchased();
                    // read item.status
                    itemStatus = item.getStatus();
                }
                // read Html.fromHtml(String.format(@string/order_no, item.Code))
                orderNumberText = android.text.Html.fromHtml(java.lang.String.format(orderNumberView.getResources().getString(R.string.order_no), orderNumberText));
        }

        if ((dirtyFlags & 0x5L) != 0) {
                // Passing the parsed result keeps any styling from the format string's markup in
                // the order number view.
                androidx.databinding.adapters.TextViewBindingAdapter.setText(this.orderNumberView, orderNumberText);
                androidx.databinding.adapters.TextViewBindingAdapter.setText(this.statusView, itemStatusText);
                // Two Order fields feed the status view: status_text is what is shown, and status
                // goes to Order.setStatusBackground to style the view.
                com.tm.giperTm.models.Order.setStatusBackground(this.statusView, itemStatus);
                androidx.databinding.adapters.TextViewBindingAdapter.setText(this.dateView, itemDatePurchased);
                androidx.databinding.adapters.TextViewBindingAdapter.setText(this.totalView, itemTotal);
        }
        if ((dirtyFlags & 0x4L) != 0) {

            // This runs only on 0x4. The delete button gets its own listener, so its clicks do not
            // also trigger the row's listener.
            this.deleteButton.setOnClickListener(mCallback3);
            this.mboundView0.setOnClickListener(mCallback2);
        }
    }


    /**
     * Each case reads mItem and mAdapter at click time and skips the call when the adapter is
     * null. A null item is still passed on.
     */
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        switch(sourceId) {
            case 1: {
                // localize variables for thread safety
                // item
                com.tm.giperTm.models.Order item = mItem;
                // adapter != null
                boolean adapterJavaLangObjectNull = false;
                // adapter
                com.tm.giperTm.adapters.OrderAdapter adapter = mAdapter;



                adapterJavaLangObjectNull = (adapter) != (null);
                if (adapterJavaLangObjectNull) {


                    adapter.onOrderClick(item);
                }
                break;
            }
            case 2: {
                // localize variables for thread safety
                // item
                com.tm.giperTm.models.Order item = mItem;
                // adapter != null
                boolean adapterJavaLangObjectNull = false;
                // adapter
                com.tm.giperTm.adapters.OrderAdapter adapter = mAdapter;



                adapterJavaLangObjectNull = (adapter) != (null);
                if (adapterJavaLangObjectNull) {


                    // The delete callback gets only the item, not the clicked view.
                    adapter.onOrderDeleteClick(item);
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
        flag 2 (0x4L): null
    flag mapping end*/
}
