/*
 * Declares the binding type for the item_optval layout. It holds the bindable OptVal item and
 * OptValAdapter and leaves their setters to a subclass. Its static inflate and bind factories all
 * end in inflateInternal or bind with R.layout.item_optval. Overloads without a component pass
 * DataBindingUtil.getDefaultComponent(), and the deprecated ones take the component as an
 * argument. Each result is cast to ItemOptvalBinding.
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
import com.tm.giperTm.adapters.OptValAdapter;
import com.tm.giperTm.models.OptVal;

public abstract class ItemOptvalBinding extends ViewDataBinding {

    /**
     * The getters return these fields directly. The subclass setters assign them and then schedule
     * a rebind.
     */
    @Bindable
    protected OptVal mItem;
    @Bindable
    protected OptValAdapter mAdapter;

    protected ItemOptvalBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }
    public abstract void setItem(@Nullable OptVal item);
    @Nullable
    public OptVal getItem() {
        return mItem;
    }
    public abstract void setAdapter(@Nullable OptValAdapter adapter);
    @Nullable
    public OptValAdapter getAdapter() {
        return mAdapter;
    }

    @NonNull
    public static ItemOptvalBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup root, boolean attachToRoot) {
        // root is @NonNull here, while the four-argument overload also accepts a null parent.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ItemOptvalBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return (ItemOptvalBinding)ViewDataBinding.<ItemOptvalBinding>inflateInternal(inflater, R.layout.item_optval, root, attachToRoot, component);
    }
    @NonNull
    public static ItemOptvalBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ItemOptvalBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // No parent is given and attachToRoot is false, so the inflated view comes back
        // unattached.
        return (ItemOptvalBinding)ViewDataBinding.<ItemOptvalBinding>inflateInternal(inflater, R.layout.item_optval, null, false, component);
    }
    @NonNull
    public static ItemOptvalBinding bind(@NonNull View view) {
        // bind wraps a view already inflated from item_optval instead of inflating a new one.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ItemOptvalBinding bind(@NonNull View view, @Nullable Object component) {
        return (ItemOptvalBinding)bind(component, view, R.layout.item_optval);
    }
}
