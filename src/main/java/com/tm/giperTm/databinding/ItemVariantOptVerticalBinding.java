/*
 * Declares what a variant option row exposes: a name TextView and a horizontalRecyclerView, the
 * bound VariantOpt and VariantOptVerticalAdapter, and static factories for the
 * item_variant_opt_vertical layout. The setters are abstract; an implementing class stores the
 * values and updates the views.
 */
package com.tm.giperTm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.tm.giperTm.R;
import com.tm.giperTm.v2.adapters.VariantOptVerticalAdapter;
import com.tm.giperTm.v2.models.VariantOpt;

public abstract class ItemVariantOptVerticalBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView horizontalRecyclerView;

  @NonNull
  public final TextView name;

  @Bindable
  protected VariantOpt mItem;

  @Bindable
  protected VariantOptVerticalAdapter mAdapter;

  protected ItemVariantOptVerticalBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView horizontalRecyclerView, TextView name) {
    // _localFieldCount is the number of observable fields the implementing class registers.
    super(_bindingComponent, _root, _localFieldCount);
    // Both view references are final, so they point to the same views for the whole life of the
    // binding.
    this.horizontalRecyclerView = horizontalRecyclerView;
    this.name = name;
  }

  public abstract void setItem(@Nullable VariantOpt item);

  @Nullable
  public VariantOpt getItem() {
    return mItem;
  }

  public abstract void setAdapter(@Nullable VariantOptVerticalAdapter adapter);

  @Nullable
  public VariantOptVerticalAdapter getAdapter() {
    return mAdapter;
  }

  @NonNull
  public static ItemVariantOptVerticalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the app-wide default DataBindingComponent.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemVariantOptVerticalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates item_variant_opt_vertical into root, attaching it only when attachToRoot is true,
    // and returns its binding.
    return ViewDataBinding.<ItemVariantOptVerticalBinding>inflateInternal(inflater, R.layout.item_variant_opt_vertical, root, attachToRoot, component);
  }

  @NonNull
  public static ItemVariantOptVerticalBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemVariantOptVerticalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent and false, the caller must add the returned root view to a container.
    return ViewDataBinding.<ItemVariantOptVerticalBinding>inflateInternal(inflater, R.layout.item_variant_opt_vertical, null, false, component);
  }

  public static ItemVariantOptVerticalBinding bind(@NonNull View view) {
    // For a view that is already inflated, using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemVariantOptVerticalBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view was inflated from item_variant_opt_vertical.
    return (ItemVariantOptVerticalBinding)bind(component, view, R.layout.item_variant_opt_vertical);
  }
}
