/*
 * Holds the two view references of the featured-stores section layout and builds instances of it.
 * Unlike the row bindings, it declares no bindable variables, so callers work with the exposed
 * views directly. Each inflate and bind factory resolves the same layout resource and returns the
 * concrete binding.
 */
package com.tm.giperTm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.tm.giperTm.R;

public abstract class ItemFeaturedStoresBinding extends ViewDataBinding {
  /**
   * Root container of the layout, taken from slot 0 of the bindings array.
   */
  @NonNull
  public final LinearLayout storesLayout;

  /**
   * The binding never fills this list, so its adapter and contents must come from the caller.
   */
  @NonNull
  public final RecyclerView storesRecyclerView;

  protected ItemFeaturedStoresBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout storesLayout, RecyclerView storesRecyclerView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.storesLayout = storesLayout;
    this.storesRecyclerView = storesRecyclerView;
  }

  @NonNull
  public static ItemFeaturedStoresBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default binding component, so callers don't have to pass one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemFeaturedStoresBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is false, root only supplies layout params and the new view is not added
    // to it.
    return ViewDataBinding.<ItemFeaturedStoresBinding>inflateInternal(inflater, R.layout.item_featured_stores, root, attachToRoot, component);
  }

  @NonNull
  public static ItemFeaturedStoresBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemFeaturedStoresBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent, so the root view gets no container layout params.
    return ViewDataBinding.<ItemFeaturedStoresBinding>inflateInternal(inflater, R.layout.item_featured_stores, null, false, component);
  }

  public static ItemFeaturedStoresBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemFeaturedStoresBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds a view already inflated from this layout instead of inflating a new one.
    return (ItemFeaturedStoresBinding)bind(component, view, R.layout.item_featured_stores);
  }
}
