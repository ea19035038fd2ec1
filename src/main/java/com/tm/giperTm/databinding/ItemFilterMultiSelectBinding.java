/*
 * Declares the typed binding for the item_filter_multi_select layout, with two bindable variables:
 * a FilterAttributeValue and a FilterMultiSelectViewAdapter. Subclasses implement the abstract
 * setters, which store into the protected fields read by the getters and schedule a rebind. The
 * inflate overloads build the layout and the bind overloads wrap an already inflated view. Each
 * short form supplies DataBindingUtil's default component and delegates to the deprecated form
 * that takes it as Object.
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
import com.tm.giperTm.filter.FilterMultiSelectViewAdapter;

public abstract class ItemFilterMultiSelectBinding extends ViewDataBinding {
  /**
   * The value shown in the row; may be null, and getFilterValue returns it as stored.
   */
  @Bindable
  protected FilterAttributeValue mFilterValue;

  /**
   * Receives row clicks in the implementing class; may be null.
   */
  @Bindable
  protected FilterMultiSelectViewAdapter mAdapter;

  protected ItemFilterMultiSelectBinding(Object _bindingComponent, View _root,
      int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  /**
   * Implementations store the value and mark the row for rebinding; the implementing class also
   * observes the value for property changes.
   */
  public abstract void setFilterValue(@Nullable FilterAttributeValue filterValue);

  @Nullable
  public FilterAttributeValue getFilterValue() {
    return mFilterValue;
  }

  public abstract void setAdapter(@Nullable FilterMultiSelectViewAdapter adapter);

  @Nullable
  public FilterMultiSelectViewAdapter getAdapter() {
    return mAdapter;
  }

  @NonNull
  public static ItemFilterMultiSelectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Receives the DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static ItemFilterMultiSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent and no attaching, so the caller places the returned root itself.
    return ViewDataBinding.<ItemFilterMultiSelectBinding>inflateInternal(inflater, R.layout.item_filter_multi_select, null, false, component);
  }

  @NonNull
  public static ItemFilterMultiSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Receives the DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static ItemFilterMultiSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot true adds the new tree to root; false uses root only for layout parameters.
    return ViewDataBinding.<ItemFilterMultiSelectBinding>inflateInternal(inflater, R.layout.item_filter_multi_select, root, attachToRoot, component);
  }

  public static ItemFilterMultiSelectBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Receives the DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  public static ItemFilterMultiSelectBinding bind(@NonNull View view, @Nullable Object component) {
    // The item_filter_multi_select layout id selects the binding built for the view before the
    // cast to this type.
    return (ItemFilterMultiSelectBinding)bind(component, view, R.layout.item_filter_multi_select);
  }
}
