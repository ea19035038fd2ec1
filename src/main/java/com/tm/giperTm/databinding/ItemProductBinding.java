/*
 * Binds the item_product row layout to a Product and a ProductsAdapter. It holds final references
 * to the progress bar, cart label, details container, menu button and success icon, plus the
 * bindable item and adapter variables that a concrete subclass fills through its abstract setters.
 * Every static inflate and bind overload ends in ViewDataBinding.inflateInternal or
 * ViewDataBinding.bind with R.layout.item_product, so callers get a binding whose view fields are
 * already resolved. The shorter overloads pass DataBindingUtil.getDefaultComponent() as the
 * component.
 */
package com.tm.giperTm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.tm.giperTm.R;
import com.tm.giperTm.adapters.ProductsAdapter;
import com.tm.giperTm.models.Product;

public abstract class ItemProductBinding extends ViewDataBinding {
  @NonNull
  public final ProgressBar cartPr;

  @NonNull
  public final TextView cartText;

  @NonNull
  public final LinearLayout details;

  @NonNull
  public final ImageButton more;

  @NonNull
  public final AppCompatImageView successIcon;

  /**
   * Product shown by the row; written only by the subclass setItem, which also registers it for
   * change notifications, and read back by getItem.
   */
  @Bindable
  protected Product mItem;

  /**
   * Receives the row's click events, and its wish-list flag decides whether the menu button is
   * shown; may be null, in which case clicks do nothing.
   */
  @Bindable
  protected ProductsAdapter mAdapter;

  /**
   * _localFieldCount tells the base class how many observed fields the binding tracks; the view
   * arguments arrive already cast from the mapped binding array.
   */
  protected ItemProductBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ProgressBar cartPr, TextView cartText, LinearLayout details, ImageButton more,
      AppCompatImageView successIcon) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cartPr = cartPr;
    this.cartText = cartText;
    this.details = details;
    this.more = more;
    this.successIcon = successIcon;
  }

  public abstract void setItem(@Nullable Product item);

  @Nullable
  public Product getItem() {
    return mItem;
  }

  public abstract void setAdapter(@Nullable ProductsAdapter adapter);

  @Nullable
  public ProductsAdapter getAdapter() {
    return mAdapter;
  }

  @NonNull
  public static ItemProductBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot false the row is not added to root, but root still supplies its layout
    // params, as a list adapter needs when creating rows.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.item_product, root, attachToRoot, component)
   */
  @NonNull
  @Deprecated
  public static ItemProductBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemProductBinding>inflateInternal(inflater, R.layout.item_product, root, attachToRoot, component);
  }

  @NonNull
  public static ItemProductBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attachment, so the root view's layout params are not resolved against any
    // container.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.item_product, null, false, component)
   */
  @NonNull
  @Deprecated
  public static ItemProductBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemProductBinding>inflateInternal(inflater, R.layout.item_product, null, false, component);
  }

  public static ItemProductBinding bind(@NonNull View view) {
    // The view must already be the root of an inflated item_product layout; the default binding
    // component is used.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   * @Deprecated Use DataBindingUtil.bind(view, component)
   */
  @Deprecated
  public static ItemProductBinding bind(@NonNull View view, @Nullable Object component) {
    return (ItemProductBinding)bind(component, view, R.layout.item_product);
  }
}
