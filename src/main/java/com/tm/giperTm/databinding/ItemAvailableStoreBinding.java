/*
 * Typed binding for the item_available_store layout. It exposes the cart progress bar, cart text
 * and success icon as public final views, and holds two bindable variables, adapter and
 * availability. Static factories inflate the layout or wrap an existing view. The factories
 * without a component argument pass DataBindingUtil's default component on to the deprecated
 * overloads, which carry the layout id. Setting the variables is left to the concrete binding.
 */
package com.tm.giperTm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.tm.giperTm.R;
import com.tm.giperTm.adapters.AvailableStoresAdapter;
import com.tm.giperTm.models.Availability;

public abstract class ItemAvailableStoreBinding extends ViewDataBinding {
  /**
   * Within the shown code the concrete binding never writes to this view, so any progress state on
   * it comes from outside the binding.
   */
  @NonNull
  public final ProgressBar cartPr;

  /**
   * Its text is rewritten on each availability pass from availability.active, so text set from
   * outside lasts only until the next rebind.
   */
  @NonNull
  public final TextView cartText;

  @NonNull
  public final AppCompatImageView successIcon;

  @Bindable
  protected AvailableStoresAdapter mAdapter;

  @Bindable
  protected Availability mAvailability;

  /**
   * The three views arrive already located from the subclass's mapped array; this constructor only
   * stores them.
   */
  protected ItemAvailableStoreBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ProgressBar cartPr, TextView cartText, AppCompatImageView successIcon) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cartPr = cartPr;
    this.cartText = cartText;
    this.successIcon = successIcon;
  }

  public abstract void setAdapter(@Nullable AvailableStoresAdapter adapter);

  public abstract void setAvailability(@Nullable Availability availability);

  @Nullable
  public Availability getAvailability() {
    return mAvailability;
  }

  @Nullable
  public AvailableStoresAdapter getAdapter() {
    return mAdapter;
  }

  @NonNull
  public static ItemAvailableStoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemAvailableStoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // root supplies layout params to the inflated view even when attachToRoot is false.
    return ViewDataBinding.<ItemAvailableStoreBinding>inflateInternal(inflater, R.layout.item_available_store, root, attachToRoot, component);
  }

  @NonNull
  public static ItemAvailableStoreBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemAvailableStoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // The view is inflated with no parent, so its root has no layout params until something adds
    // it to a parent.
    return ViewDataBinding.<ItemAvailableStoreBinding>inflateInternal(inflater, R.layout.item_available_store, null, false, component);
  }

  public static ItemAvailableStoreBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemAvailableStoreBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes view is the root of an item_available_store layout, since
    // ViewDataBinding.bind picks the binding class by that id.
    return (ItemAvailableStoreBinding)bind(component, view, R.layout.item_available_store);
  }
}
