/*
 * Serves as the abstract base for the item_product_grid_featured layout binding: it keeps final
 * references to eight named views and the bindable item and FeaturedItemsAdapter fields, which an
 * implementing subclass fills through its setters. The static inflate and bind methods forward to
 * ViewDataBinding with this layout id, and the result is cast to this type. The overloads without
 * a component argument pass DataBindingUtil's default component.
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
import com.tm.giperTm.R;
import com.tm.giperTm.adapters.FeaturedItemsAdapter;
import com.tm.giperTm.models.Product;

public abstract class ItemProductGridFeaturedBinding extends ViewDataBinding {
  @NonNull
  public final View btnDivider;

  @NonNull
  public final ProgressBar cartPr;

  @NonNull
  public final TextView cartText;

  @NonNull
  public final SimpleDraweeView image;

  @NonNull
  public final CardView itemView;

  @NonNull
  public final LinearLayout priceLayout;

  @NonNull
  public final TextView promotionLabel;

  @NonNull
  public final TextView title;

  /**
   * Protected so that the subclass's setItem and setAdapter can write these fields; the getters
   * here only read them back.
   */
  @Bindable
  protected Product mItem;

  @Bindable
  protected FeaturedItemsAdapter mAdapter;

  /**
   * _localFieldCount tells ViewDataBinding how many observed fields to track. The view arguments
   * are stored as given, so the caller must pass them in this order.
   */
  protected ItemProductGridFeaturedBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View btnDivider, ProgressBar cartPr, TextView cartText, SimpleDraweeView image,
      CardView itemView, LinearLayout priceLayout, TextView promotionLabel, TextView title) {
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

  public abstract void setAdapter(@Nullable FeaturedItemsAdapter adapter);

  @Nullable
  public FeaturedItemsAdapter getAdapter() {
    return mAdapter;
  }

  @NonNull
  public static ItemProductGridFeaturedBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the returned root is not attached to any view group.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemProductGridFeaturedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return (ItemProductGridFeaturedBinding)ViewDataBinding.inflateInternal(inflater, R.layout.item_product_grid_featured, null, false, component);
  }

  @NonNull
  public static ItemProductGridFeaturedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemProductGridFeaturedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The layout id is fixed, so every overload builds a binding for item_product_grid_featured.
    return (ItemProductGridFeaturedBinding)ViewDataBinding.inflateInternal(inflater, R.layout.item_product_grid_featured, root, attachToRoot, component);
  }

  @NonNull
  public static ItemProductGridFeaturedBinding bind(@NonNull View view) {
    // Binds an already-inflated view instead of inflating a new one, again with the default
    // component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemProductGridFeaturedBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The layout id passed here tells the binding machinery which binding class to build for the
    // view.
    return (ItemProductGridFeaturedBinding)bind(component, view, R.layout.item_product_grid_featured);
  }
}
