/*
 * Gives typed access to the item_featured_child_image layout: it exposes the brief text view and
 * holds a Product and a FeaturedItemsWithImageAdapter as bound variables. The static inflate and
 * bind methods pass that layout id to ViewDataBinding, which builds the concrete binding. The
 * setters are abstract so the implementation can mark the change and rebind, and the getters
 * return the stored fields.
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

import com.tm.giperTm.R;
import com.tm.giperTm.adapters.FeaturedItemsWithImageAdapter;
import com.tm.giperTm.models.Product;

public abstract class ItemFeaturedChildImageBinding extends ViewDataBinding {
  @NonNull
  public final TextView brief;

  @Bindable
  protected Product mItem;

  /**
   * Adapter that receives row clicks; null until setAdapter is called.
   */
  @Bindable
  protected FeaturedItemsWithImageAdapter mAdapter;

  protected ItemFeaturedChildImageBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView brief) {
    super(_bindingComponent, _root, _localFieldCount);
    this.brief = brief;
  }

  public abstract void setItem(@Nullable Product item);

  @Nullable
  public Product getItem() {
    return mItem;
  }

  public abstract void setAdapter(@Nullable FeaturedItemsWithImageAdapter adapter);

  @Nullable
  public FeaturedItemsWithImageAdapter getAdapter() {
    return mAdapter;
  }

  /**
   * When attachToRoot is true the row is added to root; otherwise root only supplies layout
   * parameters.
   */
  @NonNull
  public static ItemFeaturedChildImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemFeaturedChildImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemFeaturedChildImageBinding>inflateInternal(inflater, R.layout.item_featured_child_image, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent and without attaching, leaving the caller to add the root view.
   */
  @NonNull
  public static ItemFeaturedChildImageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemFeaturedChildImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemFeaturedChildImageBinding>inflateInternal(inflater, R.layout.item_featured_child_image, null, false, component);
  }

  /**
   * The cast assumes the view was inflated from item_featured_child_image.
   */
  public static ItemFeaturedChildImageBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemFeaturedChildImageBinding bind(@NonNull View view, @Nullable Object component) {
    return (ItemFeaturedChildImageBinding)bind(component, view, R.layout.item_featured_child_image);
  }
}
