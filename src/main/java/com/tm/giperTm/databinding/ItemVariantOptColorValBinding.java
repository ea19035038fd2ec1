/*
 * Declares what the color option row exposes: the fabColorBlue button, the bound VariantOptVal and
 * VariantOptValColorAdapter, and static factories that inflate or bind the
 * item_variant_opt_color_val layout. The setters are abstract; the implementing class stores each
 * value and schedules a rebind.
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

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.tm.giperTm.R;
import com.tm.giperTm.v2.adapters.VariantOptValColorAdapter;
import com.tm.giperTm.v2.models.VariantOptVal;

public abstract class ItemVariantOptColorValBinding extends ViewDataBinding {
  @NonNull
  public final FloatingActionButton fabColorBlue;

  @Bindable
  protected VariantOptVal mItem;

  @Bindable
  protected VariantOptValColorAdapter mAdapter;

  protected ItemVariantOptColorValBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FloatingActionButton fabColorBlue) {
    // _localFieldCount tells the base class how many observable fields the subclass registers.
    super(_bindingComponent, _root, _localFieldCount);
    this.fabColorBlue = fabColorBlue;
  }

  public abstract void setItem(@Nullable VariantOptVal item);

  @Nullable
  public VariantOptVal getItem() {
    return mItem;
  }

  public abstract void setAdapter(@Nullable VariantOptValColorAdapter adapter);

  @Nullable
  public VariantOptValColorAdapter getAdapter() {
    return mAdapter;
  }

  @NonNull
  public static ItemVariantOptColorValBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The overloads without a component use the app-wide default DataBindingComponent.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemVariantOptColorValBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout into root, attaching it only when attachToRoot is true,
    // and returns the binding created for it.
    return ViewDataBinding.<ItemVariantOptColorValBinding>inflateInternal(inflater, R.layout.item_variant_opt_color_val, root, attachToRoot, component);
  }

  @NonNull
  public static ItemVariantOptColorValBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemVariantOptColorValBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // There is no parent and attachToRoot is false, so the caller must add the returned root view
    // to a container itself.
    return ViewDataBinding.<ItemVariantOptColorValBinding>inflateInternal(inflater, R.layout.item_variant_opt_color_val, null, false, component);
  }

  public static ItemVariantOptColorValBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemVariantOptColorValBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds a view that is already inflated; the cast assumes the view came from
    // item_variant_opt_color_val.
    return (ItemVariantOptColorValBinding)bind(component, view, R.layout.item_variant_opt_color_val);
  }
}
