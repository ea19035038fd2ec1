/*
 * Declares the binding for the item_category_horizontal layout. It holds a category and a
 * CategoriesAdapter as bindable fields, with getters and with abstract setters for a subclass to
 * implement. Its static factories inflate or bind that layout. The overloads that take no
 * component fill in DataBindingUtil's default component and delegate to the deprecated ones, which
 * call into ViewDataBinding with the layout id.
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
import com.tm.giperTm.adapters.CategoriesAdapter;
import com.tm.giperTm.models.CategoryViewModel;

public abstract class ItemCategoryHorizontalBinding extends ViewDataBinding {
  @Bindable
  protected CategoryViewModel mCategory;

  @Bindable
  protected CategoriesAdapter mAdapter;

  /**
   * Keeps no view references, so callers reach the inflated views only through getRoot.
   */
  protected ItemCategoryHorizontalBinding(Object _bindingComponent, View _root,
      int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setCategory(@Nullable CategoryViewModel category);

  @Nullable
  public CategoryViewModel getCategory() {
    return mCategory;
  }

  public abstract void setAdapter(@Nullable CategoriesAdapter adapter);

  @Nullable
  public CategoriesAdapter getAdapter() {
    return mAdapter;
  }

  @NonNull
  public static ItemCategoryHorizontalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemCategoryHorizontalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root only lends its layout params to the inflated view; with true,
    // the view is also added to root.
    return ViewDataBinding.<ItemCategoryHorizontalBinding>inflateInternal(inflater, R.layout.item_category_horizontal, root, attachToRoot, component);
  }

  @NonNull
  public static ItemCategoryHorizontalBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemCategoryHorizontalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemCategoryHorizontalBinding>inflateInternal(inflater, R.layout.item_category_horizontal, null, false, component);
  }

  public static ItemCategoryHorizontalBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemCategoryHorizontalBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id tells ViewDataBinding which binding to build for a view that is already
    // inflated.
    return (ItemCategoryHorizontalBinding)bind(component, view, R.layout.item_category_horizontal);
  }
}
