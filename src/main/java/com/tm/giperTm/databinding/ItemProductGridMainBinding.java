/*
 * Declares the view fields and bindable variables for the item_product_grid_main layout, plus
 * static factories that either inflate that layout or attach to a view already inflated from it. A
 * subclass supplies setItem and setAdapter, and the getters return the protected fields those
 * setters fill. Factories without a component argument pass DataBindingUtil's default component to
 * the deprecated overloads that take one.
 */
package com.tm.giperTm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.facebook.drawee.view.SimpleDraweeView;
import com.tm.giperTm.models.Product;
import com.tm.giperTm.v2.adapters.MainProductItemsAdapter;

public abstract class ItemProductGridMainBinding extends ViewDataBinding {
    @NonNull
    public final SimpleDraweeView image;
    @NonNull
    public final View btnDivider;

    @NonNull
    public final CardView itemView;

    @NonNull
    public final ProgressBar cartPr;

    @NonNull
    public final LinearLayout priceLayout;

    @NonNull
    public final TextView cartText;

    @NonNull
    public final TextView promotionLabel;

    @NonNull
    public final TextView title;

    /**
     * Both variables are filled by the subclass setters. The getters return them directly and
     * trigger no change notification.
     */
    @Bindable
    protected Product mItem;

    @Bindable
    protected MainProductItemsAdapter mAdapter;

    /**
     * _localFieldCount is the number of observable slots the subclass registers. The views arrive
     * in this positional order from the subclass constructor and are stored without checks.
     */
    protected ItemProductGridMainBinding(Object _bindingComponent, View _root, int _localFieldCount

                                         ,  View btnDivider

            ,  ProgressBar cartPr

            ,  TextView cartText

            ,  SimpleDraweeView image

            ,  CardView itemView

            ,  LinearLayout priceLayout

            ,  TextView promotionLabel

            ,  TextView title

    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btnDivider = btnDivider;

        this.cartPr = cartPr;
        this.cartText = cartText;
        this.image = image;
        this.itemView = itemView;
        this.priceLayout = priceLayout;
        this.promotionLabel = promotionLabel;
        this.title = title;


    }

    public abstract void setItem(@Nullable Product item);

    @Nullable
    public Product getItem() {
        return mItem;
    }


    public abstract void setAdapter(@Nullable MainProductItemsAdapter adapter);

    @Nullable
    public MainProductItemsAdapter getAdapter() {
        return mAdapter;
    }


    /**
     * With attachToRoot true the inflated view is added to root. root may be null only when
     * attachToRoot is false.
     */
    @NonNull
    public static ItemProductGridMainBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ItemProductGridMainBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // inflateInternal inflates the layout by resource id and returns the binding created for
        // it, typed as this class.
        return ViewDataBinding.<ItemProductGridMainBinding>inflateInternal(inflater, com.tm.giperTm.R.layout.item_product_grid_main, root, attachToRoot, component);
    }

    @NonNull
    public static ItemProductGridMainBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ItemProductGridMainBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflates with no parent, so no parent layout params are applied and the view is left
        // unattached for the caller to add.
        return ViewDataBinding.<ItemProductGridMainBinding>inflateInternal(inflater, com.tm.giperTm.R.layout.item_product_grid_main, null, false, component);
    }

    @NonNull
    public static ItemProductGridMainBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ItemProductGridMainBinding bind(@NonNull View view, @Nullable Object component) {
        // The layout id is passed along so the binding matching item_product_grid_main is created
        // for a view inflated from that layout.
        return (ItemProductGridMainBinding)bind(component, view, com.tm.giperTm.R.layout.item_product_grid_main);
    }
}
