/*
 * Declares the binding for the item_region layout and holds the bindable Region and RegionAdapter,
 * which a concrete subclass turns into view state through abstract setters. The static inflate and
 * bind factories resolve the layout through ViewDataBinding, and the overloads without a component
 * pass DataBindingUtil.getDefaultComponent().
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
import com.tm.giperTm.v2.adapters.RegionAdapter;
import com.tm.giperTm.v2.realmModels.Region;

public abstract class ItemRegionBinding extends ViewDataBinding {
  @Bindable
  protected Region mItem;

  @Bindable
  protected RegionAdapter mAdapter;

  /**
   * _localFieldCount tells the base class how many observed slots the subclass will register.
   */
  protected ItemRegionBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setItem(@Nullable Region item);

  @Nullable
  public Region getItem() {
    return mItem;
  }

  public abstract void setAdapter(@Nullable RegionAdapter adapter);

  @Nullable
  public RegionAdapter getAdapter() {
    return mAdapter;
  }

  @NonNull
  public static ItemRegionBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemRegionBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates R.layout.item_region against root, attaching the view only when attachToRoot is
    // true.
    return ViewDataBinding.<ItemRegionBinding>inflateInternal(inflater, R.layout.item_region, root, attachToRoot, component);
  }

  @NonNull
  public static ItemRegionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemRegionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent and false, the view is inflated without parent layout parameters and left
    // detached.
    return ViewDataBinding.<ItemRegionBinding>inflateInternal(inflater, R.layout.item_region, null, false, component);
  }

  public static ItemRegionBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemRegionBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds a view that is already inflated; the cast assumes the view came from item_region.
    return (ItemRegionBinding)bind(component, view, R.layout.item_region);
  }
}
