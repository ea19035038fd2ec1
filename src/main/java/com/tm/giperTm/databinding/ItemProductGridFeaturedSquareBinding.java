/*
 * Declares typed references to the views of the item_product_grid_featured_square layout and the
 * two bindable variables, product and adapter, and leaves setItem and setAdapter to a concrete
 * subclass. The static inflate and bind overloads either inflate the layout or attach to an
 * existing view through ViewDataBinding and cast the result to this type. The overloads without a
 * component argument pass the default binding component.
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

public abstract class ItemProductGridFeaturedSquareBinding extends ViewDataBinding {
    @NonNull
    public final View btnDivider;
    @NonNull
    public final View btnDivider2;
    @NonNull
    public final androidx.cardview.widget.CardView cardLyt;
    @NonNull
    public final ProgressBar cartPr;
    @NonNull
    public final TextView cartText;
    @NonNull
    public final com.facebook.drawee.view.SimpleDraweeView image;

    @NonNull
    public final androidx.cardview.widget.CardView itemView;
    @NonNull
    public final android.widget.LinearLayout priceLayout;
    @NonNull
    public final android.widget.TextView promotionLabel;
    @NonNull
    public final android.widget.TextView title;

    /**
     * These three views may be null, so any code that uses them must check before dereferencing.
     */
    @Nullable
    public final View imageDivider;
    @Nullable
    public final View imageDividerTop;
    @Nullable
    public final android.widget.ImageView imageView3;

    /**
     * Protected so that the subclass setters store the value here; the getters return whatever was
     * last set, which can be null.
     */
    @Bindable
    protected com.tm.giperTm.models.Product mItem;

    @Bindable
    protected com.tm.giperTm.adapters.FeaturedItemsAdapter mAdapter;

    /**
     * Every view is assigned by position, so the argument order must match the order in which the
     * subclass casts its binding slots.
     */
    protected ItemProductGridFeaturedSquareBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.view.View btnDivider
        , android.view.View btnDivider2
        , androidx.cardview.widget.CardView cardLyt
        , ProgressBar cartPr
        , TextView cartText
        , com.facebook.drawee.view.SimpleDraweeView image
            , android.view.View imageDivider
            , android.view.View imageDividerTop
            , android.widget.ImageView imageView3
        , androidx.cardview.widget.CardView itemView
        , android.widget.LinearLayout priceLayout
        , android.widget.TextView promotionLabel
        , android.widget.TextView title
    ) {
        // _localFieldCount sizes the base class's slots for observed variables.
        super(_bindingComponent, _root, _localFieldCount);
        this.btnDivider = btnDivider;
        this.btnDivider2 = btnDivider2;
        this.cardLyt = cardLyt;
        this.cartPr = cartPr;
        this.cartText = cartText;
        this.image = image;
            this.imageDivider = imageDivider;
            this.imageDividerTop = imageDividerTop;
            this.imageView3 = imageView3;
        this.itemView = itemView;
        this.priceLayout = priceLayout;
        this.promotionLabel = promotionLabel;
        this.title = title;
    }

    public abstract void setItem(@Nullable com.tm.giperTm.models.Product item);
    @Nullable
    public com.tm.giperTm.models.Product getItem() {
        return mItem;
    }
    public abstract void setAdapter(@Nullable com.tm.giperTm.adapters.FeaturedItemsAdapter adapter);
    @Nullable
    public com.tm.giperTm.adapters.FeaturedItemsAdapter getAdapter() {
        return mAdapter;
    }

    @NonNull
    public static ItemProductGridFeaturedSquareBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Delegates with the default binding component, so it behaves like the deprecated overload
        // given that component.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ItemProductGridFeaturedSquareBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // The cast depends on the layout id resolving to a subclass of this type.
        return (ItemProductGridFeaturedSquareBinding)ViewDataBinding.inflateInternal(inflater, R.layout.item_product_grid_featured_square, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ItemProductGridFeaturedSquareBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ItemProductGridFeaturedSquareBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        // Inflates with no parent and never attaches, so the caller must add the root view itself.
        return (ItemProductGridFeaturedSquareBinding)ViewDataBinding.inflateInternal(inflater, R.layout.item_product_grid_featured_square, null, false, bindingComponent);
    }
    public static ItemProductGridFeaturedSquareBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ItemProductGridFeaturedSquareBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        // The view passed in must come from item_product_grid_featured_square, because binding is
        // looked up by that layout id.
        return (ItemProductGridFeaturedSquareBinding)bind(bindingComponent, view, R.layout.item_product_grid_featured_square);
    }
}
