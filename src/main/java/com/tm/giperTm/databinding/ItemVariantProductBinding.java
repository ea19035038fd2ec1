/*
 * Abstract binding for the layout item_variant_product: it holds the `details` LinearLayout and
 * the bindable `item` (Product) and `adapter` (ProductsAdapter) fields, and leaves their setters
 * to a subclass. The static inflate overloads build the view from that layout and return its
 * binding, while the bind overloads attach a binding to a view that already exists. The shorter
 * forms pass DataBindingUtil's default component.
 */
package com.tm.giperTm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.tm.giperTm.R;
import com.tm.giperTm.adapters.ProductsAdapter;
import com.tm.giperTm.models.Product;

public abstract class ItemVariantProductBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout details;

  /**
   * Returned as is by getItem; ItemVariantProductBindingImpl's setter assigns it and schedules a
   * rebind.
   */
  @Bindable
  protected Product mItem;

  @Bindable
  protected ProductsAdapter mAdapter;

  protected ItemVariantProductBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout details) {
    super(_bindingComponent, _root, _localFieldCount);
    this.details = details;
  }

  public abstract void setItem(@Nullable Product Item);

  @Nullable
  public Product getItem() {
    return mItem;
  }

  public abstract void setAdapter(@Nullable ProductsAdapter Adapter);

  @Nullable
  public ProductsAdapter getAdapter() {
    return mAdapter;
  }

  @NonNull
  public static ItemVariantProductBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot false, root supplies only layout parameters and the returned binding's
    // root is not yet added to it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated use {@link #inflate(LayoutInflater, ViewGroup, boolean)}
   */
  @NonNull
  @Deprecated
  public static ItemVariantProductBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (ItemVariantProductBinding)inflateInternal(inflater, R.layout.item_variant_product, root, attachToRoot, component);
  }

  @NonNull
  public static ItemVariantProductBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated use {@link #inflate(LayoutInflater)}
   */
  @NonNull
  @Deprecated
  public static ItemVariantProductBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and without attaching, so the caller must add the returned root view
    // to a container itself.
    return (ItemVariantProductBinding)inflateInternal(inflater, R.layout.item_variant_product, null, false, component);
  }

  public static ItemVariantProductBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated use {@link #bind(View)}
   */
  @Deprecated
  public static ItemVariantProductBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id selects which binding class is built for the view, and the cast assumes the
    // view came from item_variant_product.
    return (ItemVariantProductBinding)bind(component, view, R.layout.item_variant_product);
  }
}
