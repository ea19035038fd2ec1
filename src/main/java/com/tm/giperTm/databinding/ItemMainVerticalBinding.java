/*
 * Declares the binding for a vertical dashboard row. It holds final references to the row's label,
 * list, title and top layout, plus the item and adapter variables. Static factories inflate the
 * item_main_vertical layout or bind a view already inflated from it. Subclasses implement the
 * setters and decide how the values reach the views.
 */
package com.tm.giperTm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.elyeproj.loaderviewlibrary.LoaderTextView;
import com.tm.giperTm.R;
import com.tm.giperTm.v2.adapters.MainVerticalAdapter;
import com.tm.giperTm.v2.models.DashboardItemVertical;

public abstract class ItemMainVerticalBinding extends ViewDataBinding {
  @NonNull
  public final TextView allLabel;

  @NonNull
  public final RecyclerView horizontalRecyclerView;

  @NonNull
  public final LoaderTextView title;

  @NonNull
  public final LinearLayout topView;

  @Bindable
  protected DashboardItemVertical mItem;

  @Bindable
  protected MainVerticalAdapter mAdapter;

  protected ItemMainVerticalBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView allLabel, RecyclerView horizontalRecyclerView, LoaderTextView title,
      LinearLayout topView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.allLabel = allLabel;
    this.horizontalRecyclerView = horizontalRecyclerView;
    this.title = title;
    this.topView = topView;
  }

  public abstract void setItem(@Nullable DashboardItemVertical item);

  @Nullable
  public DashboardItemVertical getItem() {
    // Returns the last value given to setItem, which may be null.
    return mItem;
  }

  public abstract void setAdapter(@Nullable MainVerticalAdapter adapter);

  @Nullable
  public MainVerticalAdapter getAdapter() {
    return mAdapter;
  }

  @NonNull
  public static ItemMainVerticalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default binding component. With attachToRoot false, root only supplies layout
    // parameters and the inflated view is not added to it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemMainVerticalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemMainVerticalBinding>inflateInternal(inflater, R.layout.item_main_vertical, root, attachToRoot, component);
  }

  @NonNull
  public static ItemMainVerticalBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemMainVerticalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and without attaching, so the root view gets no layout parameters
    // from a parent.
    return ViewDataBinding.<ItemMainVerticalBinding>inflateInternal(inflater, R.layout.item_main_vertical, null, false, component);
  }

  public static ItemMainVerticalBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemMainVerticalBinding bind(@NonNull View view, @Nullable Object component) {
    // Looks up or creates the binding for a view inflated from item_main_vertical. The cast
    // assumes the view really comes from that layout.
    return (ItemMainVerticalBinding)bind(component, view, R.layout.item_main_vertical);
  }
}
