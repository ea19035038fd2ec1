/*
 * Declares the binding type for layout_two_buy_third_free. It exposes the layout's cart
 * ProgressBar and TextView, holds a Promo and a ProductDetailFragment presenter as bindable
 * variables, and offers static factories that inflate or bind that layout. Subclasses implement
 * both setters. The getters return the stored fields, which stay null until set.
 */
package com.tm.giperTm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.tm.giperTm.R;
import com.tm.giperTm.fragments.ProductDetailFragment;
import com.tm.giperTm.models.Promo;

public abstract class LayoutTwoBuyThirdFreeBinding extends ViewDataBinding {

    @NonNull
    public final ProgressBar cartPr;
    @NonNull
    public final TextView cartText;

    @Bindable
    protected Promo mPromo;

    @Bindable
    protected ProductDetailFragment mPresenter;

    /**
     * cartPr and cartText are passed in by the subclass and stay fixed as final fields.
     * _localFieldCount is the number of observable slots the subclass registers.
     */
    protected LayoutTwoBuyThirdFreeBinding(Object _bindingComponent, View _root, int _localFieldCount, ProgressBar cartPr, TextView cartText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.cartPr = cartPr;
        this.cartText = cartText;
    }

    public abstract void setPromo(@Nullable Promo Promo);

    public Promo getPromo() { return mPromo; }

    public abstract void setPresenter(@Nullable ProductDetailFragment Presenter);

    public ProductDetailFragment getPresenter() { return mPresenter; }

    @NonNull
    public static LayoutTwoBuyThirdFreeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Supplies DataBindingUtil's default component, and the deprecated overload performs the
        // inflation.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static LayoutTwoBuyThirdFreeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        return ViewDataBinding.<LayoutTwoBuyThirdFreeBinding>inflateInternal(inflater, R.layout.layout_two_buy_third_free, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static LayoutTwoBuyThirdFreeBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static LayoutTwoBuyThirdFreeBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        // Uses no parent and no attach, so the caller must add the returned root view itself.
        return ViewDataBinding.<LayoutTwoBuyThirdFreeBinding>inflateInternal(inflater, R.layout.layout_two_buy_third_free, null, false, bindingComponent);
    }
    @NonNull
    public static LayoutTwoBuyThirdFreeBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static LayoutTwoBuyThirdFreeBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        // Wraps an existing view of layout_two_buy_third_free rather than inflating a new one, and
        // casts the result to this type.
        return (LayoutTwoBuyThirdFreeBinding)bind(bindingComponent, view, R.layout.layout_two_buy_third_free);
    }
}
