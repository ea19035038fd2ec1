/*
 * Declares the binding for the item_group layout with one bindable Attribute named group. Every
 * inflate and bind overload resolves to the same layout resource, either creating the view tree or
 * attaching to an existing view. Overloads without a component argument use DataBindingUtil's
 * default component. The concrete subclass implements setGroup and shows the attribute's label.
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

import com.tm.giperTm.models.Attribute;

public abstract class ItemGroupBinding extends androidx.databinding.ViewDataBinding {
  @NonNull
  public static ItemGroupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemGroupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot decides whether the inflated view is added to root; otherwise root only
    // supplies layout parameters.
    return ViewDataBinding.<ItemGroupBinding>inflateInternal(inflater, com.tm.giperTm.R.layout.item_group, root, attachToRoot, component);
  }

  @NonNull
  public static ItemGroupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemGroupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemGroupBinding>inflateInternal(inflater, com.tm.giperTm.R.layout.item_group, null, false, component);
  }

  public static ItemGroupBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemGroupBinding bind(@NonNull View view, @Nullable Object component) {
    return (ItemGroupBinding)bind(component, view, com.tm.giperTm.R.layout.item_group);
  }

  protected ItemGroupBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setGroup(@Nullable Attribute group);

  @Nullable
  public Attribute getGroup() {
    return mGroup;
  }

  @Bindable
  protected Attribute mGroup;
}
