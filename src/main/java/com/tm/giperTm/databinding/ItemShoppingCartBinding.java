/*
 * Declares the shopping-cart row binding: the views other code reaches by name, plus three
 * bindable inputs (item, adapter and count) whose setters a subclass supplies. All the static
 * inflate and bind entry points lead to ViewDataBinding with R.layout.item_shopping_cart; the
 * overloads without a component fill in DataBindingUtil's default component.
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
import com.tm.giperTm.adapters.CartItemsAdapter;
import com.tm.giperTm.models.CartItem;

/**
 * Callers hold this abstract type; the concrete binding for the layout is the one inflateInternal
 * and bind return.
 */
public abstract class ItemShoppingCartBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout btnLayout;

  @NonNull
  public final LinearLayout details;

  @NonNull
  public final ImageButton minusBtn;

  @NonNull
  public final ImageButton more;

  @NonNull
  public final ImageButton plusBtn;

  @NonNull
  public final TextView prCount;

  /**
   * The item, adapter and count are kept here for the getters, while the subclass setters assign
   * them and schedule a rebind.
   */
  @Bindable
  protected CartItem mItem;

  @Bindable
  protected CartItemsAdapter mAdapter;

  /**
   * A TextView held as a bindable input, so the row can hand a view to adapter callbacks rather
   * than a value.
   */
  @Bindable
  protected TextView mCount;

  /**
   * _localFieldCount tells the base class how many observable slots to reserve; the named views
   * arrive already cast by the subclass.
   */
  protected ItemShoppingCartBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout btnLayout, LinearLayout details, ImageButton minusBtn, ImageButton more,
      ImageButton plusBtn, TextView prCount) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnLayout = btnLayout;
    this.details = details;
    this.minusBtn = minusBtn;
    this.more = more;
    this.plusBtn = plusBtn;
    this.prCount = prCount;
  }

  /**
   * Implementations assign mItem and mark the item as changed, so the views update on the next
   * binding pass.
   */
  public abstract void setItem(@Nullable CartItem Item);

  @Nullable
  public CartItem getItem() {
    return mItem;
  }

  public abstract void setAdapter(@Nullable CartItemsAdapter Adapter);

  @Nullable
  public CartItemsAdapter getAdapter() {
    return mAdapter;
  }

  /**
   * Takes a view reference, not a number; the subclass passes it on to the adapter's count dialog
   * on click.
   */
  public abstract void setCount(@Nullable TextView Count);

  @Nullable
  public TextView getCount() {
    return mCount;
  }

  @NonNull
  public static ItemShoppingCartBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the default binding component from DataBindingUtil.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemShoppingCartBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates R.layout.item_shopping_cart and returns its binding; attachToRoot decides whether
    // the new view is added to root.
    return ViewDataBinding.<ItemShoppingCartBinding>inflateInternal(inflater, R.layout.item_shopping_cart, root, attachToRoot, component);
  }

  @NonNull
  public static ItemShoppingCartBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemShoppingCartBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent and attachToRoot false give a detached view, so the caller must add it to a
    // container itself.
    return ViewDataBinding.<ItemShoppingCartBinding>inflateInternal(inflater, R.layout.item_shopping_cart, null, false, component);
  }

  public static ItemShoppingCartBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemShoppingCartBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds an already inflated view, checking it against R.layout.item_shopping_cart, and casts
    // the result to this type.
    return (ItemShoppingCartBinding)bind(component, view, R.layout.item_shopping_cart);
  }
}
