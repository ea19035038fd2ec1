/*
 * Declares the binding type for the item_order_product layout. Besides the bindable OrderProduct
 * item and OrderItemsAdapter, it carries a ProgressBar variable and exposes one layout view,
 * details, as a public field. The subclass passes details to the constructor, and the three
 * setters are left abstract. The static inflate and bind factories resolve
 * R.layout.item_order_product through inflateInternal or bind. Overloads without a component fall
 * back to DataBindingUtil.getDefaultComponent().
 */
package com.tm.giperTm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.tm.giperTm.R;
import com.tm.giperTm.adapters.OrderItemsAdapter;
import com.tm.giperTm.models.OrderProduct;

public abstract class ItemOrderProductBinding extends ViewDataBinding {
    /**
     * details is the only view this type exposes. It is fixed at construction and cannot be
     * reassigned.
     */
    @NonNull
    public final LinearLayout details;

    @Bindable
    protected OrderProduct mItem;
    @Bindable
    protected OrderItemsAdapter mAdapter;
    /**
     * The ProgressBar is a bindable variable set through setProgress, like the item and adapter,
     * not a view this class looks up.
     */
    @Bindable
    protected ProgressBar mProgress;

    /**
     * The subclass constructor supplies details from its mapped views. Here it is only stored.
     */
    protected ItemOrderProductBinding(Object _bindingComponent, View _root, int _localFieldCount
        , LinearLayout details) {
        super(_bindingComponent, _root, _localFieldCount);
        this.details = details;
    }
    public abstract void setItem(@Nullable OrderProduct item);
    @Nullable
    public OrderProduct getItem() {
        return mItem;
    }
    public abstract void setAdapter(@Nullable OrderItemsAdapter adapter);
    @Nullable
    public OrderItemsAdapter getAdapter() {
        return mAdapter;
    }
    /**
     * A subclass implements this setter, and getProgress returns whatever it stored in mProgress.
     */
    public abstract void setProgress(@Nullable ProgressBar progress);
    @Nullable
    public ProgressBar getProgress() {
        return mProgress;
    }

    @NonNull
    public static ItemOrderProductBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup root, boolean attachToRoot) {
        // root is @NonNull here, while the four-argument overload also accepts a null parent.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ItemOrderProductBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return (ItemOrderProductBinding)ViewDataBinding.<ItemOrderProductBinding>inflateInternal(inflater, R.layout.item_order_product, root, attachToRoot, component);
    }
    @NonNull
    public static ItemOrderProductBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ItemOrderProductBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // No parent and attachToRoot false, so the view returns unattached for the caller to
        // place.
        return (ItemOrderProductBinding)ViewDataBinding.<ItemOrderProductBinding>inflateInternal(inflater, R.layout.item_order_product, null, false, component);
    }
    @NonNull
    public static ItemOrderProductBinding bind(@NonNull View view) {
        // bind wraps a view already inflated from item_order_product, using the default component.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ItemOrderProductBinding bind(@NonNull View view, @Nullable Object component) {
        return (ItemOrderProductBinding)bind(component, view, R.layout.item_order_product);
    }
}
