/*
 * Declares the binding for a payment type row, with a bindable PaymentType and its
 * PaymentTypeAdapter but no view fields; the row's views are kept privately by the Impl subclass.
 * Static inflate and bind overloads create or attach an instance for layout item_payment_type. The
 * shorter overloads pass the data binding default component.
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

import com.tm.giperTm.v2.adapters.PaymentTypeAdapter;
import com.tm.giperTm.v2.models.PaymentType;

public abstract class ItemPaymentTypeBinding extends ViewDataBinding {
    @Bindable
    protected PaymentType mItem;
    @Bindable
    protected PaymentTypeAdapter mAdapter;

    /**
     * Only forwards the local field count; the Impl passes 1, for the observed item.
     */
    protected ItemPaymentTypeBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    /**
     * The Impl also registers the item as observable, so its selected flag can update the radio
     * button.
     */
    public abstract void setItem(@Nullable PaymentType Item);

    @Nullable
    public PaymentType getItem() {
        return mItem;
    }

    @Nullable
    public PaymentTypeAdapter getAdapter() {
        return mAdapter;
    }

    /**
     * The Impl marks a dirty bit and rebinds, though only the click handler reads the adapter.
     */
    public abstract void setAdapter(@Nullable PaymentTypeAdapter Adapter);

    @NonNull
    public static ItemPaymentTypeBinding inflate(@NonNull LayoutInflater inflater,
                                                 @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ItemPaymentTypeBinding inflate(@NonNull LayoutInflater inflater,
                                                 @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // attachToRoot decides whether the inflated row is added to root.
        return ViewDataBinding.<ItemPaymentTypeBinding>inflateInternal(inflater, com.tm.giperTm.R.layout.item_payment_type, root, attachToRoot, component);
    }

    @NonNull
    public static ItemPaymentTypeBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ItemPaymentTypeBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<ItemPaymentTypeBinding>inflateInternal(inflater, com.tm.giperTm.R.layout.item_payment_type, null, false, component);
    }

    public static ItemPaymentTypeBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ItemPaymentTypeBinding bind(@NonNull View view, @Nullable Object component) {
        // The view must come from item_payment_type for the cast to hold.
        return (ItemPaymentTypeBinding)bind(component, view, com.tm.giperTm.R.layout.item_payment_type);
    }
}
