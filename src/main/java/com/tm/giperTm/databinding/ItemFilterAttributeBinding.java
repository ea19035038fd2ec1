/*
 * Declares the typed binding for the item_filter_attribute layout, which holds two bindable
 * variables: a FilterAttribute and a FilterAttributesAdapter. Subclasses implement the abstract
 * setters, storing into the protected fields that the getters read back and scheduling a rebind of
 * the views. The static inflate and bind overloads mirror each other: the short forms fetch
 * DataBindingUtil's default component and delegate to the deprecated forms, which pass the
 * item_filter_attribute layout id to ViewDataBinding.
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
import com.tm.giperTm.filter.FilterAttribute;
import com.tm.giperTm.filter.FilterAttributesAdapter;

public abstract class ItemFilterAttributeBinding extends ViewDataBinding {
  /**
   * Written only by the subclass setter; null is allowed and is what getAttribute returns until a
   * value is set.
   */
  @Bindable
  protected FilterAttribute mAttribute;

  /**
   * Receives this row's clicks in the implementing class; it may be null.
   */
  @Bindable
  protected FilterAttributesAdapter mAdapter;

  protected ItemFilterAttributeBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  /**
   * Implementations must store the value and mark the binding dirty so the next pass redraws the
   * row.
   */
  public abstract void setAttribute(@Nullable FilterAttribute attribute);

  @Nullable
  public FilterAttribute getAttribute() {
    return mAttribute;
  }

  public abstract void setAdapter(@Nullable FilterAttributesAdapter adapter);

  @Nullable
  public FilterAttributesAdapter getAdapter() {
    return mAdapter;
  }

  @NonNull
  public static ItemFilterAttributeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Receives the DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static ItemFilterAttributeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and without attaching, so the caller adds the returned root to a
    // container.
    return ViewDataBinding.<ItemFilterAttributeBinding>inflateInternal(inflater, R.layout.item_filter_attribute, null, false, component);
  }

  @NonNull
  public static ItemFilterAttributeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Receives the DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static ItemFilterAttributeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemFilterAttributeBinding>inflateInternal(inflater, R.layout.item_filter_attribute, root, attachToRoot, component);
  }

  public static ItemFilterAttributeBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Receives the DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  public static ItemFilterAttributeBinding bind(@NonNull View view, @Nullable Object component) {
    // The item_filter_attribute layout id chooses the binding built for the view before the cast
    // to this type.
    return (ItemFilterAttributeBinding)bind(component, view, R.layout.item_filter_attribute);
  }
}
