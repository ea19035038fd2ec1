/*
 * Declares the binding type for the R.layout.item_store row. It holds a MerchantStore and a
 * StoresAdapter as bindable variables and offers static ways to create the binding. The inflate
 * and bind overloads without a component pass DataBindingUtil.getDefaultComponent() to the
 * deprecated overloads. Those either inflate the layout through inflateInternal or wrap a view
 * that already exists. A concrete subclass supplies both setters and the view updates.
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
import com.tm.giperTm.adapters.StoresAdapter;
import com.tm.giperTm.models.MerchantStore;

public abstract class ItemStoreBinding extends ViewDataBinding {
  /**
   * Returned by getStore. The subclass's setStore writes it and also schedules a rebind.
   */
  @Bindable
  protected MerchantStore mStore;

  @Bindable
  protected StoresAdapter mAdapter;

  protected ItemStoreBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setStore(@Nullable MerchantStore store);

  @Nullable
  public MerchantStore getStore() {
    return mStore;
  }

  public abstract void setAdapter(@Nullable StoresAdapter adapter);

  @Nullable
  public StoresAdapter getAdapter() {
    return mAdapter;
  }

  @NonNull
  public static ItemStoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // When attachToRoot is false, root only supplies layout parameters and the caller adds the
    // view itself.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemStoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemStoreBinding>inflateInternal(inflater, R.layout.item_store, root, attachToRoot, component);
  }

  @NonNull
  public static ItemStoreBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with a null parent and without attaching, so the row gets no layout parameters
    // until a container adds it.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemStoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemStoreBinding>inflateInternal(inflater, R.layout.item_store, null, false, component);
  }

  public static ItemStoreBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemStoreBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of an inflated item_store layout for the cast to this type to
    // hold.
    return (ItemStoreBinding)bind(component, view, R.layout.item_store);
  }
}
