/*
 * Gives typed access to the views of the item_featured_top_categories layout, of which only a
 * RecyclerView is exposed. The static inflate overloads build the view tree from that layout
 * resource and return its binding. The bind overloads attach a binding to a tree that is already
 * inflated. Each overload without a component argument fetches DataBindingUtil's default component
 * and delegates to the deprecated overload that accepts it as Object, which calls into
 * ViewDataBinding.
 */
package com.tm.giperTm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.tm.giperTm.R;

public abstract class ItemFeaturedTopCategoriesBinding extends ViewDataBinding {
  /**
   * Assigned once from the constructor argument, so a subclass must hand over the RecyclerView
   * found in the layout.
   */
  @NonNull
  public final RecyclerView categoriesRecyclerView;

  protected ItemFeaturedTopCategoriesBinding(Object _bindingComponent, View _root,
      int _localFieldCount, RecyclerView categoriesRecyclerView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.categoriesRecyclerView = categoriesRecyclerView;
  }

  @NonNull
  public static ItemFeaturedTopCategoriesBinding inflate(
      @NonNull LayoutInflater inflater) {
    // No parent is given, so the new root comes back detached and without layout parameters a
    // parent would supply.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Receives the DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static ItemFeaturedTopCategoriesBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<ItemFeaturedTopCategoriesBinding>inflateInternal(inflater, R.layout.item_featured_top_categories, null, false, component);
  }

  @NonNull
  public static ItemFeaturedTopCategoriesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // When attachToRoot is true the inflated tree is added to root; when false, root only supplies
    // layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Receives the DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static ItemFeaturedTopCategoriesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemFeaturedTopCategoriesBinding>inflateInternal(inflater, R.layout.item_featured_top_categories, root, attachToRoot, component);
  }

  public static ItemFeaturedTopCategoriesBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Receives the DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  public static ItemFeaturedTopCategoriesBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The layout id selects which binding class is built for the view; the result is then cast to
    // this type.
    return (ItemFeaturedTopCategoriesBinding)bind(component, view, R.layout.item_featured_top_categories);
  }
}
