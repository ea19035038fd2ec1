/*
 * Declares the view handles and bindable variables of the step-3 category item, along with static
 * ways to get a binding for the item_category_step3 layout. The inflate overloads without a
 * component pass DataBindingUtil's default component to the ones that take it, and those hand the
 * layout id to ViewDataBinding.inflateInternal. bind works the same way on a view that is already
 * inflated. The adapter and category setters are abstract, so a subclass decides how a change
 * reaches the views; the getters return the stored fields.
 */
package com.tm.giperTm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.tm.giperTm.R;
import com.tm.giperTm.models.CategoryViewModel;
import com.tm.giperTm.v2.adapters.Step3CategoriesAdapter;

public abstract class ItemCategoryStep3Binding extends ViewDataBinding {
  @NonNull
  public final ImageView categoryImage;

  @NonNull
  public final TextView categoryName;

  @Bindable
  protected Step3CategoriesAdapter mAdapter;

  @Bindable
  protected CategoryViewModel mCategory;

  /**
   * The subclass passes in both views after it maps the layout, and the local field count goes to
   * ViewDataBinding unchanged.
   */
  protected ItemCategoryStep3Binding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView categoryImage, TextView categoryName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.categoryImage = categoryImage;
    this.categoryName = categoryName;
  }

  public abstract void setAdapter(@Nullable Step3CategoriesAdapter adapter);

  @Nullable
  public Step3CategoriesAdapter getAdapter() {
    return mAdapter;
  }

  public abstract void setCategory(@Nullable CategoryViewModel category);

  @Nullable
  public CategoryViewModel getCategory() {
    return mCategory;
  }

  @NonNull
  public static ItemCategoryStep3Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemCategoryStep3Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemCategoryStep3Binding>inflateInternal(inflater, R.layout.item_category_step3, root, attachToRoot, component);
  }

  @NonNull
  public static ItemCategoryStep3Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemCategoryStep3Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent the view is inflated detached, so the caller must add it to a parent.
    return ViewDataBinding.<ItemCategoryStep3Binding>inflateInternal(inflater, R.layout.item_category_step3, null, false, component);
  }

  public static ItemCategoryStep3Binding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemCategoryStep3Binding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only for a view inflated from item_category_step3.
    return (ItemCategoryStep3Binding)bind(component, view, R.layout.item_category_step3);
  }
}
