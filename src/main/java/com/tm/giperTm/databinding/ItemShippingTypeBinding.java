/*
 * Declares the binding for the item_shipping_type layout and holds the bindable ShippingType and
 * ShippingTypeAdapter, which a concrete subclass turns into view state through abstract setters.
 * The static factories either inflate the layout or bind an existing view through ViewDataBinding,
 * and each overload without a component passes DataBindingUtil.getDefaultComponent().
 */
package com.tm.giperTm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.tm.giperTm.R;
import com.tm.giperTm.adapters.ShippingTypeAdapter;
import com.tm.giperTm.models.ShippingType;

public abstract class ItemShippingTypeBinding extends ViewDataBinding {
  @Bindable
  protected ShippingType mItem;

  @Bindable
  protected ShippingTypeAdapter mAdapter;

  /**
   * _localFieldCount tells the base class how many observed slots the subclass will register.
   */
  protected ItemShippingTypeBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setItem(@Nullable ShippingType item);

  @Nullable
  public ShippingType getItem() {
    return mItem;
  }

  public abstract void setAdapter(@Nullable ShippingTypeAdapter adapter);

  @Nullable
  public ShippingTypeAdapter getAdapter() {
    return mAdapter;
  }

  @NonNull
  public static ItemShippingTypeBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemShippingTypeBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates R.layout.item_shipping_type against root, attaching the view only when attachToRoot
    // is true.
    return ViewDataBinding.<ItemShippingTypeBinding>inflateInternal(inflater, R.layout.item_shipping_type, root, attachToRoot, component);
  }

  @NonNull
  public static ItemShippingTypeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemShippingTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent and false, the view is inflated without parent layout parameters and is
    // not attached anywhere.
    return ViewDataBinding.<ItemShippingTypeBinding>inflateInternal(inflater, R.layout.item_shipping_type, null, false, component);
  }

  public static ItemShippingTypeBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemShippingTypeBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds a view that is already inflated; the cast assumes the view was inflated from
    // item_shipping_type.
    return (ItemShippingTypeBinding)bind(component, view, R.layout.item_shipping_type);
  }
}
