/*
 * Declares the handles and bindable variables for the item_child_order layout: the more button,
 * the nested product recycler view, the child order item and its ChildOrderItemAdapter. The
 * inflate overloads without a component fill in DataBindingUtil's default component and then call
 * ViewDataBinding.inflateInternal with this layout id. bind does the same for a view that is
 * already inflated. The setters are abstract, so the concrete subclass controls how new values
 * reach the views, and the getters return the stored field as it is.
 */
package com.tm.giperTm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.tm.giperTm.R;
import com.tm.giperTm.adapters.ChildOrderItemAdapter;
import com.tm.giperTm.models.ChildOrderItem;

public abstract class ItemChildOrderBinding extends ViewDataBinding {
  @NonNull
  public final ImageButton more;

  @NonNull
  public final RecyclerView productRecyclerView;

  @Bindable
  protected ChildOrderItemAdapter mAdapter;

  @Bindable
  protected ChildOrderItem mItem;

  /**
   * The subclass supplies both views once it has mapped the layout; the local field count goes
   * straight to ViewDataBinding.
   */
  protected ItemChildOrderBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageButton more, RecyclerView productRecyclerView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.more = more;
    this.productRecyclerView = productRecyclerView;
  }

  public abstract void setAdapter(@Nullable ChildOrderItemAdapter adapter);

  @Nullable
  public ChildOrderItemAdapter getAdapter() {
    return mAdapter;
  }

  public abstract void setItem(@Nullable ChildOrderItem item);

  @Nullable
  public ChildOrderItem getItem() {
    return mItem;
  }

  @NonNull
  public static ItemChildOrderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemChildOrderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemChildOrderBinding>inflateInternal(inflater, R.layout.item_child_order, root, attachToRoot, component);
  }

  @NonNull
  public static ItemChildOrderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemChildOrderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and without attaching, which leaves layout params and placement to
    // the caller.
    return ViewDataBinding.<ItemChildOrderBinding>inflateInternal(inflater, R.layout.item_child_order, null, false, component);
  }

  public static ItemChildOrderBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemChildOrderBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only for a view inflated from item_child_order.
    return (ItemChildOrderBinding)bind(component, view, R.layout.item_child_order);
  }
}
