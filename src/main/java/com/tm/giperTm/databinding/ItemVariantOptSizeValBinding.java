/*
 * Declares what the size option row exposes: the btSize button, the bound VariantOptVal and
 * VariantOptValSizeAdapter, and static factories for the item_variant_opt_size_val layout. The
 * setters are abstract and left to the implementing class.
 */
package com.tm.giperTm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.tm.giperTm.R;
import com.tm.giperTm.v2.adapters.VariantOptValSizeAdapter;
import com.tm.giperTm.v2.models.VariantOptVal;

public abstract class ItemVariantOptSizeValBinding extends ViewDataBinding {
  @NonNull
  public final Button btSize;

  @Bindable
  protected VariantOptVal mItem;

  @Bindable
  protected VariantOptValSizeAdapter mAdapter;

  protected ItemVariantOptSizeValBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button btSize) {
    // _localFieldCount is the number of observable fields the subclass registers; the size row
    // passes 0.
    super(_bindingComponent, _root, _localFieldCount);
    this.btSize = btSize;
  }

  public abstract void setItem(@Nullable VariantOptVal item);

  @Nullable
  public VariantOptVal getItem() {
    return mItem;
  }

  public abstract void setAdapter(@Nullable VariantOptValSizeAdapter adapter);

  @Nullable
  public VariantOptValSizeAdapter getAdapter() {
    return mAdapter;
  }

  @NonNull
  public static ItemVariantOptSizeValBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Falls back to the app-wide default DataBindingComponent.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemVariantOptSizeValBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates item_variant_opt_size_val into root, attaching it only when attachToRoot is true,
    // and returns its binding.
    return ViewDataBinding.<ItemVariantOptSizeValBinding>inflateInternal(inflater, R.layout.item_variant_opt_size_val, root, attachToRoot, component);
  }

  @NonNull
  public static ItemVariantOptSizeValBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemVariantOptSizeValBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent and false, so the caller adds the returned root view to a container
    // itself.
    return ViewDataBinding.<ItemVariantOptSizeValBinding>inflateInternal(inflater, R.layout.item_variant_opt_size_val, null, false, component);
  }

  public static ItemVariantOptSizeValBinding bind(@NonNull View view) {
    // Binds a view inflated elsewhere, using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemVariantOptSizeValBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view was inflated from item_variant_opt_size_val.
    return (ItemVariantOptSizeValBinding)bind(component, view, R.layout.item_variant_opt_size_val);
  }
}
