/*
 * Declares the binding type for the R.layout.item_store_group_info view. It holds a
 * StoreInfoAttribute and a StoreInfoAdapter as bindable variables and offers static factories to
 * create the binding. Each inflate or bind overload without a component passes
 * DataBindingUtil.getDefaultComponent() to its deprecated twin. That twin either inflates the
 * layout through inflateInternal or wraps a view that is already inflated. The setters are left to
 * a concrete subclass, which also updates the views.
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
import com.tm.giperTm.adapters.StoreInfoAdapter;
import com.tm.giperTm.models.StoreInfoAttribute;

public abstract class ItemStoreGroupInfoBinding extends ViewDataBinding {
  @Bindable
  protected StoreInfoAttribute mAttribute;

  /**
   * The subclass's setAdapter stores this value but neither marks a dirty bit nor requests a
   * rebind.
   */
  @Bindable
  protected StoreInfoAdapter mAdapter;

  protected ItemStoreGroupInfoBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setAttribute(@Nullable StoreInfoAttribute attribute);

  @Nullable
  public StoreInfoAttribute getAttribute() {
    return mAttribute;
  }

  public abstract void setAdapter(@Nullable StoreInfoAdapter adapter);

  @Nullable
  public StoreInfoAdapter getAdapter() {
    return mAdapter;
  }

  @NonNull
  public static ItemStoreGroupInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemStoreGroupInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot decides whether the new view is added to root at once or only takes its layout
    // parameters from it.
    return ViewDataBinding.<ItemStoreGroupInfoBinding>inflateInternal(inflater, R.layout.item_store_group_info, root, attachToRoot, component);
  }

  @NonNull
  public static ItemStoreGroupInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemStoreGroupInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Uses a null parent and does not attach, leaving placement to the caller.
    return ViewDataBinding.<ItemStoreGroupInfoBinding>inflateInternal(inflater, R.layout.item_store_group_info, null, false, component);
  }

  public static ItemStoreGroupInfoBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemStoreGroupInfoBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of an inflated item_store_group_info layout for the result to be
    // this type.
    return (ItemStoreGroupInfoBinding)bind(component, view, R.layout.item_store_group_info);
  }
}
