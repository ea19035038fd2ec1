/*
 * Binds the item_product_grid tile layout to a Product and a ProductItemsAdapter. It holds final
 * references to the divider, progress bar, cart label, image, card, price container, promotion
 * label and title, plus the bindable item and adapter variables that a concrete subclass sets
 * through its abstract setters. Every static inflate and bind overload resolves to
 * ViewDataBinding.inflateInternal or ViewDataBinding.bind with R.layout.item_product_grid. The
 * shorter overloads pass DataBindingUtil.getDefaultComponent(), so callers can ignore the
 * component argument.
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
import com.tm.giperTm.models.Product;
import com.tm.giperTm.v2.adapters.ProductItemsAdapter;

public abstract class ItemProductGridBinding extends ViewDataBinding {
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
   * Product shown in the tile; assigned only through the subclass setItem and returned by getItem,
   * and may be null.
   */
  @Bindable
  protected Product mItem;

  /**
   * Uses ProductItemsAdapter rather than the ProductsAdapter of the list-row binding, so a grid
   * binding cannot be handed the list adapter.
   */
  @Bindable
  protected ProductItemsAdapter mAdapter;

  /**
   * _localFieldCount is the number of observed fields the base class tracks; the eight view
   * arguments come already cast from the mapped binding array in the layout's slot order.
   */
  protected ItemProductGridBinding(Object _bindingComponent, View _root, int _localFieldCount,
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

  public abstract void setAdapter(@Nullable ProductItemsAdapter adapter);

  @Nullable
  public ProductItemsAdapter getAdapter() {
    return mAdapter;
  }

  @NonNull
  public static ItemProductGridBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot false the tile is not added to root, but root still supplies its layout
    // params, as a grid adapter needs when creating items.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.item_product_grid, root, attachToRoot, component)
   */
  @NonNull
  @Deprecated
  public static ItemProductGridBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemProductGridBinding>inflateInternal(inflater, R.layout.item_product_grid, root, attachToRoot, component);
  }

  @NonNull
  public static ItemProductGridBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attachment, so the root view's layout params are not resolved against any
    // container.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.item_product_grid, null, false, component)
   */
  @NonNull
  @Deprecated
  public static ItemProductGridBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemProductGridBinding>inflateInternal(inflater, R.layout.item_product_grid, null, false, component);
  }

  public static ItemProductGridBinding bind(@NonNull View view) {
    // The view must already be the root of an inflated item_product_grid layout; the default
    // binding component is used.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   * @Deprecated Use DataBindingUtil.bind(view, component)
   */
  @Deprecated
  public static ItemProductGridBinding bind(@NonNull View view, @Nullable Object component) {
    return (ItemProductGridBinding)bind(component, view, R.layout.item_product_grid);
  }
}
