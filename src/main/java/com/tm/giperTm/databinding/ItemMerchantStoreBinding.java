/*
 * Declares the binding for a merchant store row. It holds public final references to a parent
 * layout, name and description texts and a "more" button, plus protected MerchantStore and
 * MerchantStoresAdapter variables. Static factories inflate item_merchant_store or bind a view
 * already inflated from it. The concrete subclass supplies the setters.
 */
package com.tm.giperTm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.tm.giperTm.R;
import com.tm.giperTm.adapters.MerchantStoresAdapter;
import com.tm.giperTm.models.MerchantStore;

public abstract class ItemMerchantStoreBinding extends ViewDataBinding {
  @NonNull
  public final TextView description;

  @NonNull
  public final LinearLayout lytParent;

  @NonNull
  public final ImageButton more;

  @NonNull
  public final TextView name;

  @Bindable
  protected MerchantStore mItem;

  @Bindable
  protected MerchantStoresAdapter mAdapter;

  /**
   * Each view reference is assigned once here. The fields are final, so they stay fixed for the
   * binding's lifetime.
   */
  protected ItemMerchantStoreBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView description, LinearLayout lytParent, ImageButton more, TextView name) {
    super(_bindingComponent, _root, _localFieldCount);
    this.description = description;
    this.lytParent = lytParent;
    this.more = more;
    this.name = name;
  }

  public abstract void setItem(@Nullable MerchantStore item);

  @Nullable
  public MerchantStore getItem() {
    // Returns the last value given to setItem, which may be null.
    return mItem;
  }

  public abstract void setAdapter(@Nullable MerchantStoresAdapter adapter);

  @Nullable
  public MerchantStoresAdapter getAdapter() {
    // Returns the last value given to setAdapter, which may be null.
    return mAdapter;
  }

  @NonNull
  public static ItemMerchantStoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Passes the default binding component. With attachToRoot false, root only supplies layout
    // parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemMerchantStoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemMerchantStoreBinding>inflateInternal(inflater, R.layout.item_merchant_store, root, attachToRoot, component);
  }

  @NonNull
  public static ItemMerchantStoreBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemMerchantStoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates without a parent, so the root view gets no parent layout parameters.
    return ViewDataBinding.<ItemMerchantStoreBinding>inflateInternal(inflater, R.layout.item_merchant_store, null, false, component);
  }

  public static ItemMerchantStoreBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemMerchantStoreBinding bind(@NonNull View view, @Nullable Object component) {
    // Looks up or creates the binding for the view. The cast assumes the view comes from
    // item_merchant_store.
    return (ItemMerchantStoreBinding)bind(component, view, R.layout.item_merchant_store);
  }
}
