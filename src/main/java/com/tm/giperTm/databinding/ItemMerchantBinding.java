/*
 * Declares the binding for a merchant row. It holds a public reference to the product list and
 * protected item and adapter variables. Static factories inflate the item_merchant layout or bind
 * a view already inflated from it. The subclass supplies the setters and moves the values into the
 * views.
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
import androidx.recyclerview.widget.RecyclerView;

import com.tm.giperTm.R;
import com.tm.giperTm.adapters.MerchantItemAdapter;
import com.tm.giperTm.models.MerchantItem;

public abstract class ItemMerchantBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView productRecyclerView;

  @Bindable
  protected MerchantItem mItem;

  @Bindable
  protected MerchantItemAdapter mAdapter;

  protected ItemMerchantBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView productRecyclerView) {
    super(_bindingComponent, _root, _localFieldCount);
    // The product list is the only view exposed. The row's other views stay private to the
    // subclass.
    this.productRecyclerView = productRecyclerView;
  }

  public abstract void setItem(@Nullable MerchantItem item);

  @Nullable
  public MerchantItem getItem() {
    // Returns the last value given to setItem, which may be null.
    return mItem;
  }

  public abstract void setAdapter(@Nullable MerchantItemAdapter adapter);

  @Nullable
  public MerchantItemAdapter getAdapter() {
    return mAdapter;
  }

  @NonNull
  public static ItemMerchantBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Passes the default binding component. With attachToRoot false, root only supplies layout
    // parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemMerchantBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemMerchantBinding>inflateInternal(inflater, R.layout.item_merchant, root, attachToRoot, component);
  }

  @NonNull
  public static ItemMerchantBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemMerchantBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates without a parent, so the root view gets no parent layout parameters.
    return ViewDataBinding.<ItemMerchantBinding>inflateInternal(inflater, R.layout.item_merchant, null, false, component);
  }

  public static ItemMerchantBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemMerchantBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view was inflated from item_merchant.
    return (ItemMerchantBinding)bind(component, view, R.layout.item_merchant);
  }
}
