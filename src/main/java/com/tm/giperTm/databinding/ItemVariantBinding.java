/*
 * Declares the binding type for the R.layout.item_variant view. It holds a Product and a
 * ProductsAdapter as bindable variables and exposes the layout's details LinearLayout as a field.
 * The factory methods come in pairs. The overloads without a component pass
 * DataBindingUtil.getDefaultComponent() to the deprecated ones, which inflate through
 * inflateInternal or wrap an existing view with bind. Subclasses implement setItem and setAdapter.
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

public abstract class ItemVariantBinding extends ViewDataBinding {
  /**
   * Final and assigned once in the constructor, so callers can reach this part of the layout
   * directly for the binding's whole life.
   */
  @NonNull
  public final LinearLayout details;

  /**
   * Returned by getItem. It changes only through a subclass, via setItem.
   */
  @Bindable
  protected Product mItem;

  @Bindable
  protected ProductsAdapter mAdapter;

  protected ItemVariantBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout details) {
    super(_bindingComponent, _root, _localFieldCount);
    this.details = details;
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
  public static ItemVariantBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemVariantBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root only provides layout parameters, and the caller adds the
    // returned root view.
    return ViewDataBinding.<ItemVariantBinding>inflateInternal(inflater, R.layout.item_variant, root, attachToRoot, component);
  }

  @NonNull
  public static ItemVariantBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemVariantBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with a null parent and without attaching, so the view has no layout parameters
    // until a container adds it.
    return ViewDataBinding.<ItemVariantBinding>inflateInternal(inflater, R.layout.item_variant, null, false, component);
  }

  public static ItemVariantBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemVariantBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of an inflated item_variant layout for the result to be this type.
    return (ItemVariantBinding)bind(component, view, R.layout.item_variant);
  }
}
