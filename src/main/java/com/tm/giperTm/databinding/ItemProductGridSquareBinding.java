/*
 * Declares the view fields, bound variables and factory methods for the item_product_grid_square
 * layout, and leaves the item and adapter setters to an implementing subclass. The inflate and
 * bind helpers without a component argument pass DataBindingUtil's default component to their
 * deprecated overloads, which inflate or bind R.layout.item_product_grid_square. Callers reach
 * views through the public final fields and read back the bound item and adapter through the
 * getters.
 */
package com.tm.giperTm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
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
import com.tm.giperTm.models.Product;
import com.tm.giperTm.v2.adapters.ProductItemsAdapter;

/**
 * Abstract because setItem and setAdapter are left open; an instance comes only from inflate or
 * bind.
 */
public abstract class ItemProductGridSquareBinding extends ViewDataBinding {
  @NonNull
  public final View btnDivider;

  @NonNull
  public final View btnDivider2;

  @NonNull
  public final CardView cardLyt;

  @NonNull
  public final ProgressBar cartPr;

  @NonNull
  public final TextView cartText;

  @NonNull
  public final SimpleDraweeView image;

  @NonNull
  public final View imageDivider;

  @NonNull
  public final View imageDividerTop;

  @NonNull
  public final ImageView imageView3;

  @NonNull
  public final CardView itemView;

  @NonNull
  public final LinearLayout priceLayout;

  @NonNull
  public final TextView promotionLabel;

  @NonNull
  public final TextView title;

  /**
   * Returned by getItem and null until assigned.
   */
  @Bindable
  protected Product mItem;

  /**
   * Returned by getAdapter and null until assigned.
   */
  @Bindable
  protected ProductItemsAdapter mAdapter;

  /**
   * Only stores the views it is given, so the caller must pass them already located in the
   * inflated layout; _localFieldCount tells the base class how many observed fields to track.
   */
  protected ItemProductGridSquareBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View btnDivider, View btnDivider2, CardView cardLyt, ProgressBar cartPr, TextView cartText,
      SimpleDraweeView image, View imageDivider, View imageDividerTop, ImageView imageView3,
      CardView itemView, LinearLayout priceLayout, TextView promotionLabel, TextView title) {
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

  /**
   * Left to the implementing binding, which decides how a new item is stored and when views
   * rebind.
   */
  public abstract void setItem(@Nullable Product item);

  @Nullable
  public Product getItem() {
    return mItem;
  }

  public abstract void setAdapter(@Nullable ProductItemsAdapter adapter);

  @Nullable
  public ProductItemsAdapter getAdapter() {
    return mAdapter;
  }

  @NonNull
  public static ItemProductGridSquareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The result is attached to root only when attachToRoot is true; root may be null.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemProductGridSquareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemProductGridSquareBinding>inflateInternal(inflater, R.layout.item_product_grid_square, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent, so the view is not attached and gets no layout parameters from a
   * parent.
   */
  @NonNull
  public static ItemProductGridSquareBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemProductGridSquareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemProductGridSquareBinding>inflateInternal(inflater, R.layout.item_product_grid_square, null, false, component);
  }

  @NonNull
  public static ItemProductGridSquareBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemProductGridSquareBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds a view that already exists; the cast assumes that view was inflated from
    // item_product_grid_square.
    return (ItemProductGridSquareBinding)bind(component, view, R.layout.item_product_grid_square);
  }
}
