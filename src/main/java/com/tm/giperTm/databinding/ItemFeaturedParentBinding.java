/*
 * Holds the view references and bindable state for the featured-category row layout, and builds
 * instances of it. Each inflate and bind factory resolves the same layout resource and returns the
 * concrete binding behind this abstract type. The concrete setters store a category and an
 * adapter, and the layout reads both when it rebinds.
 */
package com.tm.giperTm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.tm.giperTm.R;
import com.tm.giperTm.adapters.FeaturedCategoryAdapter;
import com.tm.giperTm.models.FeaturedCategory;

public abstract class ItemFeaturedParentBinding extends ViewDataBinding {
  /**
   * This nested list is the only view this class exposes. Nothing in the binding sets its adapter,
   * so whoever owns the row must set it.
   */
  @NonNull
  public final RecyclerView childRecyclerView;

  /**
   * This is the category the row displays. The concrete binding reads it on each rebind to fill
   * the title and to choose the button's visibility.
   */
  @Bindable
  protected FeaturedCategory mItem;

  /**
   * Nothing in the layout draws from the adapter. It is read only when the button is clicked.
   */
  @Bindable
  protected FeaturedCategoryAdapter mAdapter;

  protected ItemFeaturedParentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView childRecyclerView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.childRecyclerView = childRecyclerView;
  }

  /**
   * The concrete binding implements this setter and also marks the item dirty and schedules a
   * rebind. The getter below only returns the stored field.
   */
  public abstract void setItem(@Nullable FeaturedCategory item);

  @Nullable
  public FeaturedCategory getItem() {
    return mItem;
  }

  public abstract void setAdapter(@Nullable FeaturedCategoryAdapter adapter);

  @Nullable
  public FeaturedCategoryAdapter getAdapter() {
    return mAdapter;
  }

  @NonNull
  public static ItemFeaturedParentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default binding component, so callers don't have to pass one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemFeaturedParentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is false, root only supplies layout params and the new view is not added
    // to it.
    return ViewDataBinding.<ItemFeaturedParentBinding>inflateInternal(inflater, R.layout.item_featured_parent, root, attachToRoot, component);
  }

  @NonNull
  public static ItemFeaturedParentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemFeaturedParentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent, so the root view gets no container layout params until it is added
    // somewhere.
    return ViewDataBinding.<ItemFeaturedParentBinding>inflateInternal(inflater, R.layout.item_featured_parent, null, false, component);
  }

  public static ItemFeaturedParentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemFeaturedParentBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds a view already inflated from this layout instead of inflating a new one.
    return (ItemFeaturedParentBinding)bind(component, view, R.layout.item_featured_parent);
  }
}
