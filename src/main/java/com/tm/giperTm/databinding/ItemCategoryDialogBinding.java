/*
 * Declares the binding for the item_category_dialog layout. It exposes the root LinearLayout as
 * itemView and holds a category and a SubCategoriesAdapter, whose setters a subclass must supply.
 * The inflate and bind overloads that take no component fill in DataBindingUtil's default
 * component. They then delegate to the deprecated overloads, which inflate or bind through
 * ViewDataBinding using the layout id.
 */
package com.tm.giperTm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.tm.giperTm.R;
import com.tm.giperTm.adapters.SubCategoriesAdapter;
import com.tm.giperTm.models.CategoryViewModel;

public abstract class ItemCategoryDialogBinding extends ViewDataBinding {
  /**
   * Set once in the constructor from the layout's root; the subclass attaches its click listener
   * to this row.
   */
  @NonNull
  public final LinearLayout itemView;

  @Bindable
  protected CategoryViewModel mCategory;

  @Bindable
  protected SubCategoriesAdapter mAdapter;

  /**
   * _localFieldCount goes straight to ViewDataBinding; the subclass passes 0 and watches no
   * observable fields.
   */
  protected ItemCategoryDialogBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout itemView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.itemView = itemView;
  }

  public abstract void setCategory(@Nullable CategoryViewModel category);

  @Nullable
  public CategoryViewModel getCategory() {
    return mCategory;
  }

  public abstract void setAdapter(@Nullable SubCategoriesAdapter adapter);

  @Nullable
  public SubCategoriesAdapter getAdapter() {
    return mAdapter;
  }

  @NonNull
  public static ItemCategoryDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemCategoryDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the inflated view is added to root; with false, root only supplies
    // layout params.
    return ViewDataBinding.<ItemCategoryDialogBinding>inflateInternal(inflater, R.layout.item_category_dialog, root, attachToRoot, component);
  }

  @NonNull
  public static ItemCategoryDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemCategoryDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemCategoryDialogBinding>inflateInternal(inflater, R.layout.item_category_dialog, null, false, component);
  }

  public static ItemCategoryDialogBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemCategoryDialogBinding bind(@NonNull View view, @Nullable Object component) {
    return (ItemCategoryDialogBinding)bind(component, view, R.layout.item_category_dialog);
  }
}
