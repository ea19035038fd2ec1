/*
 * Fills the order details header through data binding. setOrder stores the order, sets flag 0x1
 * and requests a rebind. executeBindings later writes the order's code, status text, date and
 * total into four text views, colours the status view, then runs any inflated no-internet binding.
 * mapBindings fills nine slots: 0 to 4 hold the root and the bound text views, and 5 to 8 hold the
 * views listed in sViewsWithIds, which the constructor hands to the superclass fields.
 */
package com.tm.giperTm.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.tm.giperTm.R;

/**
 * Shows the order header the way an order row does: number (HTML from order_no), status text on a
 * status-coloured background, purchase date and total.
 */
public class ActivityOrderDetailsBindingImpl extends ActivityOrderDetailsBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps each view id to its slot in the bindings array, so those views land at 5 to 8 for the
     * base class fields.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.products_recycler_view, 5);
        sViewsWithIds.put(R.id.reOrder_btn, 6);
        sViewsWithIds.put(R.id.progressBar, 7);
        sViewsWithIds.put(R.id.no_internet, 8);
    }
    // views
    @NonNull
    private final android.widget.FrameLayout mboundView0;
    @NonNull
    private final android.widget.TextView mboundView1;
    @NonNull
    private final android.widget.TextView mboundView2;
    @NonNull
    private final android.widget.TextView mboundView3;
    @NonNull
    private final android.widget.TextView mboundView4;

    public ActivityOrderDetailsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Nine slots, indexes 0 to 8, as the private constructor reads them.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private ActivityOrderDetailsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , new androidx.databinding.ViewStubProxy((android.view.ViewStub) bindings[8])
            , (androidx.recyclerview.widget.RecyclerView) bindings[5]
            , (android.widget.ProgressBar) bindings[7]
            , (androidx.appcompat.widget.AppCompatButton) bindings[6]
            );
        // Lets the ViewStubProxy attach the stub's binding to this one once the stub is inflated.
        this.noInternet.setContainingBinding(this);
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        // Clearing the tag drops the marker the layout used to locate this view.
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (android.widget.TextView) bindings[4];
        this.mboundView4.setTag(null);
        setRootTag(root);
        // Marks the binding dirty and schedules the first pass, so the header is filled even
        // before setOrder is called.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs: flag 1 alone, which the 0x3 mask in executeBindings
                // still treats as dirty.
                mDirtyFlags = 0x2L;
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
        // 12 is BR.order, the only variable of this layout.
        if (com.tm.giperTm.BR.order == variableId) {
            setOrder((com.tm.giperTm.models.Order) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setOrder(@Nullable com.tm.giperTm.models.Order Order) {
        // The field is set before the flag, so a rebind triggered afterwards reads the new order.
        this.mOrder = Order;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Tells property listeners of this binding that order changed, then schedules
        // executeBindings.
        notifyPropertyChanged(com.tm.giperTm.BR.order);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The local field count is 0, so no observed field can trigger a rebind by itself.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Flags are read and cleared under the lock, so changes made during this pass schedule
            // another one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String orderTotal = null;
        java.lang.CharSequence orderNumberText = null;
        java.lang.String orderStatusText = null;
        java.lang.String orderDatePurchased = null;
        java.lang.String orderStatus = null;
        com.tm.giperTm.models.Order order = mOrder;

        // Either flag (0x1 order, 0x2 invalidate) recomputes all five values; with a null order
        // they stay null and the texts are cleared, though the number still goes through the
        // order_no format.
        if ((dirtyFlags & 0x3L) != 0) {
                if (order != null) {
                    // read order.total
                    orderTotal = order.getTotal();
                    // read order.status_text
                    orderStatusText = order.getStatusText();
                    // read order.Code
                    orderNumberText = order.getCode();
                    // read order.date_purchased
                    orderDatePurchased = order.getDatePurchased();
                    // read order.status
                    orderStatus = order.getStatus();
                }
                // read Html.fromHtml(String.format(@string/order_no, order.Code))
                orderNumberText = android.text.Html.fromHtml(java.lang.String.format(mboundView1.getResources().getString(R.string.order_no), orderNumberText));
        }
        // batch finished
        if ((dirtyFlags & 0x3L) != 0) {
            // api target 1

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, orderNumberText);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, orderStatusText);
            // Order.setStatusBackground picks the background from the raw status, while the view's
            // text is status_text.
            com.tm.giperTm.models.Order.setStatusBackground(this.mboundView2, orderStatus);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView3, orderDatePurchased);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView4, orderTotal);
        }
        // Pending bindings of the inflated no-internet layout run in the same pass; before
        // inflation getBinding is null and this is skipped.
        if (noInternet.getBinding() != null) {
            executeBindingsOn(noInternet.getBinding());
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): order
        flag 1 (0x2L): null
    flag mapping end*/
}
