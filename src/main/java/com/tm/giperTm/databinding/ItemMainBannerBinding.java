/*
 * Declares the typed binding for the item_main_banner layout: it exposes the banner image and
 * brief text views, and holds the Product and BannerAdapter variables behind abstract setters that
 * ItemMainBannerBindingImpl implements. The inflate and bind overloads without a component pass
 * DataBindingUtil's default component to the deprecated overloads, which call ViewDataBinding's
 * inflateInternal or bind with the item_main_banner layout id.
 */
package com.tm.giperTm.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;

import com.tm.giperTm.models.Product;
import com.tm.giperTm.v2.adapters.BannerAdapter;

public abstract class ItemMainBannerBinding extends androidx.databinding.ViewDataBinding {

  @NonNull
  public final com.facebook.drawee.view.SimpleDraweeView bannerImage;
  @NonNull
  public final android.widget.TextView brief;

  // variables
  @Bindable
  protected BannerAdapter mAdapter;
  @Bindable
  protected Product mItem;

  /**
   * _localFieldCount is the number of observable slots the subclass tracks;
   * ItemMainBannerBindingImpl passes 1, for the item.
   */
  protected ItemMainBannerBinding(Object _bindingComponent, View _root, int _localFieldCount
      , com.facebook.drawee.view.SimpleDraweeView bannerImage, android.widget.TextView brief) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bannerImage = bannerImage;
    this.brief = brief;
  }
  /**
   * Implementations must store the value and request a rebind so the views pick up the new
   * product.
   */
  public abstract void setItem(@Nullable com.tm.giperTm.models.Product Item);
  @Nullable
  public com.tm.giperTm.models.Product getItem() {
    return mItem;
  }
  public abstract void setAdapter(@Nullable com.tm.giperTm.v2.adapters.BannerAdapter Adapter);
  @Nullable
  public com.tm.giperTm.v2.adapters.BannerAdapter getAdapter() {
    return mAdapter;
  }
  @NonNull
  public static ItemMainBannerBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }
 /**
  * This method receives DataBindingComponent instance as type Object.
  */
  @NonNull
  @Deprecated
  public static ItemMainBannerBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return androidx.databinding.ViewDataBinding.<ItemMainBannerBinding>inflateInternal(inflater, com.tm.giperTm.R.layout.item_main_banner, root, attachToRoot, component);
  }
  @NonNull
  public static ItemMainBannerBinding inflate(@NonNull android.view.LayoutInflater inflater) {
    return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }
 /**
  * This method receives DataBindingComponent instance as type Object.
  */
  @NonNull
  @Deprecated
  public static ItemMainBannerBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable Object component) {
    // Inflates with no parent and attachToRoot false, so the caller must add the returned root
    // view to a container itself.
    return androidx.databinding.ViewDataBinding.<ItemMainBannerBinding>inflateInternal(inflater, com.tm.giperTm.R.layout.item_main_banner, null, false, component);
  }
  @NonNull
  public static ItemMainBannerBinding bind(@NonNull View view) {
    return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }
 /**
  * This method receives DataBindingComponent instance as type Object.
  */
  @NonNull
  @Deprecated
  public static ItemMainBannerBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only if the view was inflated from item_main_banner, since the base bind
    // looks up the binding class by that layout id.
    return (ItemMainBannerBinding)bind(component, view, com.tm.giperTm.R.layout.item_main_banner);
  }
}
