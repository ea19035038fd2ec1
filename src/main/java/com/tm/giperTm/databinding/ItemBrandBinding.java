/*
 * Typed binding for the item_brand layout. It holds two bindable variables, adapter and brand,
 * with abstract setters for the concrete binding to implement. Static factories inflate that
 * layout or wrap an existing view. The forms without a component argument pass DataBindingUtil's
 * default component to the deprecated forms, which hand the layout id to ViewDataBinding.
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
import com.tm.giperTm.adapters.BrandsAdapter;
import com.tm.giperTm.models.Brand;

public abstract class ItemBrandBinding extends ViewDataBinding {
  @Bindable
  protected BrandsAdapter mAdapter;

  @Bindable
  protected Brand mBrand;

  protected ItemBrandBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  /**
   * Implementations store the adapter and decide, through their own dirty bits, whether any view
   * is rebound.
   */
  public abstract void setAdapter(@Nullable BrandsAdapter adapter);

  public abstract void setBrand(@Nullable Brand brand);

  @Nullable
  public Brand getBrand() {
    return mBrand;
  }

  @Nullable
  public BrandsAdapter getAdapter() {
    return mAdapter;
  }

  @NonNull
  public static ItemBrandBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemBrandBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // root supplies layout params to the inflated view even when attachToRoot is false. With
    // attachToRoot true, the view is also added to root.
    return ViewDataBinding.<ItemBrandBinding>inflateInternal(inflater, R.layout.item_brand, root, attachToRoot, component);
  }

  @NonNull
  public static ItemBrandBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemBrandBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // The view is inflated with no parent, so its root has no layout params until something adds
    // it to a parent.
    return ViewDataBinding.<ItemBrandBinding>inflateInternal(inflater, R.layout.item_brand, null, false, component);
  }

  public static ItemBrandBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemBrandBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes view is the root of an item_brand layout, since ViewDataBinding.bind picks
    // the binding class by that layout id.
    return (ItemBrandBinding)bind(component, view, R.layout.item_brand);
  }
}
