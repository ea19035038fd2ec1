/*
 * Declares the typed binding for the item_filter_single_select layout, which carries a
 * FilterAttributeValue and a FilterSingleSelectViewAdapter as bindable variables. Setting them is
 * left to subclasses through the abstract setters, which fill the protected fields the getters
 * return. The inflate overloads build the view tree from the layout, and the bind overloads attach
 * a binding to an existing tree. Each form without a component fetches DataBindingUtil's default
 * component and hands off to the deprecated form that takes it as Object.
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
import com.tm.giperTm.filter.FilterAttributeValue;
import com.tm.giperTm.filter.FilterSingleSelectViewAdapter;

public abstract class ItemFilterSingleSelectBinding extends ViewDataBinding {
  /**
   * Value for the row; null until a subclass setter stores one.
   */
  @Bindable
  protected FilterAttributeValue mFilterValue;

  /**
   * Adapter variable; null until a subclass setter stores one.
   */
  @Bindable
  protected FilterSingleSelectViewAdapter mAdapter;

  protected ItemFilterSingleSelectBinding(Object _bindingComponent, View _root,
      int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  /**
   * Left abstract so the implementing class decides how storing a value schedules the view update.
   */
  public abstract void setFilterValue(@Nullable FilterAttributeValue filterValue);

  @Nullable
  public FilterAttributeValue getFilterValue() {
    return mFilterValue;
  }

  public abstract void setAdapter(@Nullable FilterSingleSelectViewAdapter adapter);

  @Nullable
  public FilterSingleSelectViewAdapter getAdapter() {
    return mAdapter;
  }

  @NonNull
  public static ItemFilterSingleSelectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Receives the DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static ItemFilterSingleSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent and no attaching: the caller places the returned root itself.
    return ViewDataBinding.<ItemFilterSingleSelectBinding>inflateInternal(inflater, R.layout.item_filter_single_select, null, false, component);
  }

  @NonNull
  public static ItemFilterSingleSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Receives the DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static ItemFilterSingleSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot true adds the new tree to root; false uses root only for layout parameters.
    return ViewDataBinding.<ItemFilterSingleSelectBinding>inflateInternal(inflater, R.layout.item_filter_single_select, root, attachToRoot, component);
  }

  public static ItemFilterSingleSelectBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Receives the DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  public static ItemFilterSingleSelectBinding bind(@NonNull View view, @Nullable Object component) {
    // Uses the item_filter_single_select layout id to pick the binding for the view, then casts
    // the result to this type.
    return (ItemFilterSingleSelectBinding)bind(component, view, R.layout.item_filter_single_select);
  }
}
