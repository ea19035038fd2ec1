/*
 * Gives typed access to the views of the item_featured_child layout and holds the two variables it
 * binds, a Product and a FeaturedItemsAdapter. The static inflate and bind methods pass that
 * layout id to ViewDataBinding, which builds the concrete binding. The setters are abstract so the
 * implementation can record which variable changed and schedule a rebind, while the getters only
 * return the stored fields. The view fields are final and set once in the constructor.
 */
package com.tm.giperTm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.tm.giperTm.R;
import com.tm.giperTm.adapters.FeaturedItemsAdapter;
import com.tm.giperTm.models.Product;

public abstract class ItemFeaturedChildBinding extends ViewDataBinding {
  @NonNull
  public final ProgressBar cartPr;

  @NonNull
  public final TextView cartText;

  @NonNull
  public final RelativeLayout imageParent;

  @NonNull
  public final CardView itemView;

  @NonNull
  public final TextView title;

  /**
   * Product shown by the row; null until setItem is called.
   */
  @Bindable
  protected Product mItem;

  @Bindable
  protected FeaturedItemsAdapter mAdapter;

  /**
   * _localFieldCount tells ViewDataBinding how many observable objects this binding may watch; the
   * views arrive already located in the inflated layout.
   */
  protected ItemFeaturedChildBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ProgressBar cartPr, TextView cartText, RelativeLayout imageParent, CardView itemView,
      TextView title) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cartPr = cartPr;
    this.cartText = cartText;
    this.imageParent = imageParent;
    this.itemView = itemView;
    this.title = title;
  }

  public abstract void setItem(@Nullable Product item);

  @Nullable
  public Product getItem() {
    return mItem;
  }

  public abstract void setAdapter(@Nullable FeaturedItemsAdapter adapter);

  @Nullable
  public FeaturedItemsAdapter getAdapter() {
    return mAdapter;
  }

  /**
   * When attachToRoot is true the inflated row is added to root; otherwise root only supplies
   * layout parameters.
   */
  @NonNull
  public static ItemFeaturedChildBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemFeaturedChildBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemFeaturedChildBinding>inflateInternal(inflater, R.layout.item_featured_child, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent and without attaching, so the caller must add the returned root view
   * itself.
   */
  @NonNull
  public static ItemFeaturedChildBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemFeaturedChildBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemFeaturedChildBinding>inflateInternal(inflater, R.layout.item_featured_child, null, false, component);
  }

  /**
   * The cast assumes the view was inflated from item_featured_child.
   */
  public static ItemFeaturedChildBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemFeaturedChildBinding bind(@NonNull View view, @Nullable Object component) {
    return (ItemFeaturedChildBinding)bind(component, view, R.layout.item_featured_child);
  }
}
