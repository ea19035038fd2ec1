/*
 * Typed binding for the item_attribute layout. It holds two bindable variables, adapter and
 * attribute, and offers static factories that either inflate that layout or wrap a view that is
 * already inflated. Each factory without a component argument passes DataBindingUtil's default
 * component to the matching deprecated overload, and that overload hands the layout id to
 * ViewDataBinding. The setters are abstract, so the concrete binding decides how a new value marks
 * the views for rebinding.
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
import com.tm.giperTm.adapters.AttributesAdapter;
import com.tm.giperTm.models.Attribute;

public abstract class ItemAttributeBinding extends ViewDataBinding {
  @Bindable
  protected AttributesAdapter mAdapter;

  @Bindable
  protected Attribute mAttribute;

  protected ItemAttributeBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  /**
   * Implementations store the adapter and schedule a rebind. No view shows the adapter; it is read
   * again on each click.
   */
  public abstract void setAdapter(@Nullable AttributesAdapter adapter);

  public abstract void setAttribute(@Nullable Attribute attribute);

  @Nullable
  public Attribute getAttribute() {
    return mAttribute;
  }

  @Nullable
  public AttributesAdapter getAdapter() {
    return mAdapter;
  }

  @NonNull
  public static ItemAttributeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemAttributeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // root supplies layout params to the inflated view even when attachToRoot is false. With
    // attachToRoot true, the view is also added to root.
    return ViewDataBinding.<ItemAttributeBinding>inflateInternal(inflater, R.layout.item_attribute, root, attachToRoot, component);
  }

  @NonNull
  public static ItemAttributeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemAttributeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // The view is inflated with no parent, so its root has no layout params until something adds
    // it to a parent.
    return ViewDataBinding.<ItemAttributeBinding>inflateInternal(inflater, R.layout.item_attribute, null, false, component);
  }

  public static ItemAttributeBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemAttributeBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes view is the root of an item_attribute layout. ViewDataBinding.bind picks
    // the binding class by that layout id.
    return (ItemAttributeBinding)bind(component, view, R.layout.item_attribute);
  }
}
