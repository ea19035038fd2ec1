/*
 * Declares the binding type for the item_order layout. It holds the bindable Order item and
 * OrderAdapter and leaves their setters to a subclass. The static inflate and bind factories all
 * end in inflateInternal or bind with R.layout.item_order. Overloads without a component pass
 * DataBindingUtil.getDefaultComponent(), and the deprecated ones take the component as an
 * argument. Each result is cast to ItemOrderBinding.
 */
package com.tm.giperTm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.tm.giperTm.R;
import com.tm.giperTm.adapters.OrderAdapter;
import com.tm.giperTm.models.Order;

public abstract class ItemOrderBinding extends ViewDataBinding {

    /**
     * The getters return these fields directly. The subclass setters assign them and then request
     * a rebind.
     */
    @Bindable
    protected Order mItem;
    @Bindable
    protected OrderAdapter mAdapter;

    protected ItemOrderBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }
    public abstract void setItem(@Nullable Order item);
    @Nullable
    public Order getItem() {
        return mItem;
    }
    public abstract void setAdapter(@Nullable OrderAdapter adapter);
    @Nullable
    public OrderAdapter getAdapter() {
        return mAdapter;
    }

    @NonNull
    public static ItemOrderBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup root, boolean attachToRoot) {
        // root is @NonNull here, while the four-argument overload also accepts a null parent.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ItemOrderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return (ItemOrderBinding)ViewDataBinding.<ItemOrderBinding>inflateInternal(inflater, R.layout.item_order, root, attachToRoot, component);
    }
    @NonNull
    public static ItemOrderBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ItemOrderBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // No parent and attachToRoot false, so the caller gets an unattached view to place itself.
        return (ItemOrderBinding)ViewDataBinding.<ItemOrderBinding>inflateInternal(inflater, R.layout.item_order, null, false, component);
    }
    @NonNull
    public static ItemOrderBinding bind(@NonNull View view) {
        // bind attaches a binding to a view already inflated from item_order instead of inflating
        // a new one.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ItemOrderBinding bind(@NonNull View view, @Nullable Object component) {
        return (ItemOrderBinding)bind(component, view, R.layout.item_order);
    }
}
