/*
 * Declares the binding for the item_category layout. It holds a category, a CategoriesAdapter and
 * a nullable line-visibility flag as bindable fields, and a subclass must supply their setters.
 * Its static factories inflate or bind that layout. The overloads that take no component fill in
 * DataBindingUtil's default component and delegate to the deprecated overloads, which do the work
 * through ViewDataBinding.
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

public abstract class ItemCategoryBinding extends ViewDataBinding {
  @Bindable
  protected CategoryViewModel mCategory;

  @Bindable
  protected CategoriesAdapter mAdapter;

  /**
   * Boxed, so it can hold null; how null is shown is decided by the subclass's binding pass.
   */
  @Bindable
  protected Boolean mLineVisibility;

  protected ItemCategoryBinding(Object _bindingComponent, View _root, int _localFieldCount) {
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

  public abstract void setLineVisibility(@Nullable Boolean lineVisibility);

  @Nullable
  public Boolean getLineVisibility() {
    return mLineVisibility;
  }

  @NonNull
  public static ItemCategoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemCategoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemCategoryBinding>inflateInternal(inflater, R.layout.item_category, root, attachToRoot, component);
  }

  @NonNull
  public static ItemCategoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemCategoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent and no attaching, parent layout params are not applied, and the caller must
    // add the returned root view itself.
    return ViewDataBinding.<ItemCategoryBinding>inflateInternal(inflater, R.layout.item_category, null, false, component);
  }

  public static ItemCategoryBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemCategoryBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id tells the binding lookup which binding to build for a view that is already
    // inflated.
    return (ItemCategoryBinding)bind(component, view, R.layout.item_category);
  }
}
