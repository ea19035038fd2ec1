/*
 * Declares the binding for the item_grouped_line layout. Six views of that layout are exposed as
 * final fields: a button row, a nested RecyclerView, the minusBtn, more and plusBtn image buttons,
 * and a count TextView. Three bindable variables hold a GroupedLineItem, a GroupedLineItemsAdapter
 * and a TextView. The inflate and bind factories all resolve to the item_grouped_line resource,
 * using DataBindingUtil's default component when none is passed. Subclasses implement the three
 * setters, and the getters only return the stored fields.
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
import androidx.recyclerview.widget.RecyclerView;

import com.tm.giperTm.adapters.GroupedLineItemsAdapter;
import com.tm.giperTm.models.GroupedLineItem;

public abstract class ItemGroupedLineBinding extends androidx.databinding.ViewDataBinding {
  @NonNull
  public static ItemGroupedLineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemGroupedLineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemGroupedLineBinding>inflateInternal(inflater, com.tm.giperTm.R.layout.item_grouped_line, root, attachToRoot, component);
  }

  @NonNull
  public static ItemGroupedLineBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemGroupedLineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passing a null root with attachToRoot false returns a detached view that the caller must add
    // to a parent.
    return ViewDataBinding.<ItemGroupedLineBinding>inflateInternal(inflater, com.tm.giperTm.R.layout.item_grouped_line, null, false, component);
  }

  public static ItemGroupedLineBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemGroupedLineBinding bind(@NonNull View view, @Nullable Object component) {
    return (ItemGroupedLineBinding)bind(component, view, com.tm.giperTm.R.layout.item_grouped_line);
  }

  @NonNull
  public final LinearLayout btnLayout;

  @NonNull
  public final RecyclerView groupedLineItemRecyclerView;

  @NonNull
  public final ImageButton minusBtn;

  @NonNull
  public final ImageButton more;

  @NonNull
  public final ImageButton plusBtn;

  @NonNull
  public final TextView prCount;

  /**
   * The subclass constructor supplies the views it has already found; they are stored once and
   * never reassigned.
   */
  protected ItemGroupedLineBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout btnLayout, RecyclerView groupedLineItemRecyclerView, ImageButton minusBtn,
      ImageButton more, ImageButton plusBtn, TextView prCount) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnLayout = btnLayout;
    this.groupedLineItemRecyclerView = groupedLineItemRecyclerView;
    this.minusBtn = minusBtn;
    this.more = more;
    this.plusBtn = plusBtn;
    this.prCount = prCount;
  }

  public abstract void setItem(@Nullable GroupedLineItem item);

  @Nullable
  public GroupedLineItem getItem() {
    return mItem;
  }

  public abstract void setAdapter(@Nullable GroupedLineItemsAdapter adapter);

  @Nullable
  public GroupedLineItemsAdapter getAdapter() {
    return mAdapter;
  }

  /**
   * Unlike the other two variables, count holds a view rather than data.
   */
  public abstract void setCount(@Nullable TextView count);

  @Nullable
  public TextView getCount() {
    return mCount;
  }

  @Bindable
  protected GroupedLineItem mItem;

  @Bindable
  protected GroupedLineItemsAdapter mAdapter;

  @Bindable
  protected TextView mCount;
}
