/*
 * Holds the public view references and bindable state for the featured-product card layout, and
 * builds instances of it. Each inflate and bind factory resolves the same layout resource and
 * returns the concrete binding behind this abstract type. The concrete setters store a product and
 * an adapter, and the card is redrawn from these on each rebind.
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
import com.tm.giperTm.adapters.FeaturedItemsAdapter;
import com.tm.giperTm.models.Product;

public abstract class ItemFeaturedProductChildBinding extends ViewDataBinding {
  /**
   * This progress bar is found by id. Nothing in the binding changes it, so its state is left to
   * whatever code holds the binding.
   */
  @NonNull
  public final ProgressBar cartPr;

  /**
   * Cart label. Its text and its color are both set from the product's availability on each item
   * rebind.
   */
  @NonNull
  public final TextView cartText;

  /**
   * Product title, filled from the description name.
   */
  @NonNull
  public final TextView title;

  /**
   * The product the card shows. The concrete setter also subscribes to its change notifications.
   */
  @Bindable
  protected Product mItem;

  /**
   * The adapter is read only when a click fires, never while drawing.
   */
  @Bindable
  protected FeaturedItemsAdapter mAdapter;

  protected ItemFeaturedProductChildBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ProgressBar cartPr, TextView cartText, TextView title) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cartPr = cartPr;
    this.cartText = cartText;
    this.title = title;
  }

  /**
   * The concrete binding implements this setter and also registers the product, marks it dirty and
   * schedules a rebind.
   */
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
  public static ItemFeaturedProductChildBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default binding component, so callers don't have to pass one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemFeaturedProductChildBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is false, root only supplies layout params and the new view is not added
    // to it.
    return ViewDataBinding.<ItemFeaturedProductChildBinding>inflateInternal(inflater, R.layout.item_featured_product_child, root, attachToRoot, component);
  }

  @NonNull
  public static ItemFeaturedProductChildBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemFeaturedProductChildBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent, so the root view gets no container layout params.
    return ViewDataBinding.<ItemFeaturedProductChildBinding>inflateInternal(inflater, R.layout.item_featured_product_child, null, false, component);
  }

  public static ItemFeaturedProductChildBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemFeaturedProductChildBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds a view already inflated from this layout instead of inflating a new one.
    return (ItemFeaturedProductChildBinding)bind(component, view, R.layout.item_featured_product_child);
  }
}
