/*
 * Holds the two views of the item_featured_brands layout, the outer brands layout and its recycler
 * view, and offers static inflate and bind entry points for it. The overloads without a component
 * pass DataBindingUtil's default component on, and every path ends in
 * ViewDataBinding.inflateInternal or bind with this layout id. No bindable variables are declared,
 * so callers fill the recycler view themselves.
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

public abstract class ItemFeaturedBrandsBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout brandsLayout;

  @NonNull
  public final RecyclerView brandsRecyclerView;

  /**
   * The views come from the subclass after mapping, and the local field count goes to
   * ViewDataBinding unchanged.
   */
  protected ItemFeaturedBrandsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout brandsLayout, RecyclerView brandsRecyclerView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.brandsLayout = brandsLayout;
    this.brandsRecyclerView = brandsRecyclerView;
  }

  @NonNull
  public static ItemFeaturedBrandsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemFeaturedBrandsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemFeaturedBrandsBinding>inflateInternal(inflater, R.layout.item_featured_brands, root, attachToRoot, component);
  }

  @NonNull
  public static ItemFeaturedBrandsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemFeaturedBrandsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Creates the view without a parent and leaves it unattached.
    return ViewDataBinding.<ItemFeaturedBrandsBinding>inflateInternal(inflater, R.layout.item_featured_brands, null, false, component);
  }

  public static ItemFeaturedBrandsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemFeaturedBrandsBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only for a view inflated from item_featured_brands.
    return (ItemFeaturedBrandsBinding)bind(component, view, R.layout.item_featured_brands);
  }
}
