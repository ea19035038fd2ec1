/*
 * Declares the typed binding for the item_main_banner_fragment layout: it exposes a SliderView and
 * a LoaderTextView title, and holds a DashboardItemVertical item and a MainVerticalAdapter behind
 * abstract setters. The static inflate and bind overloads without a component pass
 * DataBindingUtil's default component to the deprecated overloads. Those overloads call
 * ViewDataBinding's inflateInternal or bind with the item_main_banner_fragment layout id, so every
 * entry point yields an instance tied to that layout.
 */
package com.tm.giperTm.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;

import com.tm.giperTm.v2.adapters.MainVerticalAdapter;
import com.tm.giperTm.v2.models.DashboardItemVertical;

public abstract class ItemMainBannerFragmentBinding extends androidx.databinding.ViewDataBinding {

  /**
   * Supplied by the subclass constructor from the mapped bindings and never reassigned.
   */
  @NonNull
  public final com.smarteist.autoimageslider.SliderView imageSliderMain;
  @NonNull
  public final com.elyeproj.loaderviewlibrary.LoaderTextView title;

  // variables
  @Bindable
  protected MainVerticalAdapter mAdapter;
  /**
   * Like mAdapter, this is protected so the implementing subclass can read it during binding;
   * callers use getItem.
   */
  @Bindable
  protected DashboardItemVertical mItem;

  /**
   * _localFieldCount is the number of observable slots the implementing subclass tracks and is
   * handed straight to ViewDataBinding.
   */
  protected ItemMainBannerFragmentBinding(Object _bindingComponent, View _root,
      int _localFieldCount, com.smarteist.autoimageslider.SliderView imageSliderMain,
      com.elyeproj.loaderviewlibrary.LoaderTextView title) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imageSliderMain = imageSliderMain;
    this.title = title;
  }
  /**
   * Implementations are expected to store the value and request a rebind so the title and slider
   * reflect the new item.
   */
  public abstract void setItem(@Nullable com.tm.giperTm.v2.models.DashboardItemVertical Item);
  @Nullable
  public com.tm.giperTm.v2.models.DashboardItemVertical getItem() {
    return mItem;
  }
  public abstract void setAdapter(@Nullable com.tm.giperTm.v2.adapters.MainVerticalAdapter Adapter);
  @Nullable
  public com.tm.giperTm.v2.adapters.MainVerticalAdapter getAdapter() {
    return mAdapter;
  }
  @NonNull
  public static ItemMainBannerFragmentBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }
 /**
  * This method receives DataBindingComponent instance as type Object.
  */
  @NonNull
  @Deprecated
  public static ItemMainBannerFragmentBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is true and root is non-null, the inflated view is added to root.
    return androidx.databinding.ViewDataBinding.<ItemMainBannerFragmentBinding>inflateInternal(inflater, com.tm.giperTm.R.layout.item_main_banner_fragment, root, attachToRoot, component);
  }
  @NonNull
  public static ItemMainBannerFragmentBinding inflate(@NonNull android.view.LayoutInflater inflater) {
    return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }
 /**
  * This method receives DataBindingComponent instance as type Object.
  */
  @NonNull
  @Deprecated
  public static ItemMainBannerFragmentBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable Object component) {
    // Inflates with no parent and attachToRoot false, so the caller adds the returned root view to
    // a container itself.
    return androidx.databinding.ViewDataBinding.<ItemMainBannerFragmentBinding>inflateInternal(inflater, com.tm.giperTm.R.layout.item_main_banner_fragment, null, false, component);
  }
  @NonNull
  public static ItemMainBannerFragmentBinding bind(@NonNull View view) {
    return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }
 /**
  * This method receives DataBindingComponent instance as type Object.
  */
  @NonNull
  @Deprecated
  public static ItemMainBannerFragmentBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only if the view was inflated from item_main_banner_fragment, because the
    // base bind picks the binding class by that layout id.
    return (ItemMainBannerFragmentBinding)bind(component, view, com.tm.giperTm.R.layout.item_main_banner_fragment);
  }
}
