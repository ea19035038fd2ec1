/*
 * Declares the binding type for layout_rating, holding a bindable Product item and static
 * factories that inflate or bind that layout. A subclass supplies setItem. Each non-deprecated
 * factory forwards to its deprecated twin, using DataBindingUtil's default component.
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
import com.tm.giperTm.models.Product;

public abstract class LayoutRatingBinding extends ViewDataBinding {

    @Bindable
    protected Product mItem;

    protected LayoutRatingBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    public abstract void setItem(@Nullable Product Item);

    /**
     * Returns whatever the subclass's setItem stored, or null before any call.
     */
    public Product getItem() { return mItem; }

    @NonNull
    public static LayoutRatingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static LayoutRatingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // attachToRoot decides whether the inflated view is added to root. root, when given, also
        // supplies layout parameters.
        return ViewDataBinding.<LayoutRatingBinding>inflateInternal(inflater, R.layout.layout_rating, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static LayoutRatingBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static LayoutRatingBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        // Inflates with no parent and no attach, so the caller must place the returned root view
        // itself.
        return ViewDataBinding.<LayoutRatingBinding>inflateInternal(inflater, R.layout.layout_rating, null, false, bindingComponent);
    }
    @NonNull
    public static LayoutRatingBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static LayoutRatingBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        // Wraps a view that was already inflated from layout_rating instead of inflating a new
        // one.
        return (LayoutRatingBinding)bind(bindingComponent, view, R.layout.layout_rating);
    }
}
