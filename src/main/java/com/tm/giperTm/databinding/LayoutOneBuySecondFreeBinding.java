/*
 * Abstract binding for the layout layout_one_buy_second_free: it holds a ProgressBar `cartPr` and
 * a TextView `cartText`, plus the bindable `promo` (Promo) and `presenter` (ProductDetailFragment)
 * fields, whose setters a subclass must supply. The inflate overloads create the view from that
 * layout, and the bind overloads wrap a view that already exists. The shorter forms use
 * DataBindingUtil's default component.
 */
package com.tm.giperTm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.tm.giperTm.R;
import com.tm.giperTm.fragments.ProductDetailFragment;
import com.tm.giperTm.models.Promo;

public abstract class LayoutOneBuySecondFreeBinding extends ViewDataBinding {
  @NonNull
  public final ProgressBar cartPr;

  @NonNull
  public final TextView cartText;

  /**
   * The getters return these fields directly, so they give whatever the subclass setter last
   * stored, including null.
   */
  @Bindable
  protected Promo mPromo;

  @Bindable
  protected ProductDetailFragment mPresenter;

  protected LayoutOneBuySecondFreeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ProgressBar cartPr, TextView cartText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cartPr = cartPr;
    this.cartText = cartText;
  }

  public abstract void setPromo(@Nullable Promo Promo);

  @Nullable
  public Promo getPromo() {
    return mPromo;
  }

  public abstract void setPresenter(@Nullable ProductDetailFragment Presenter);

  @Nullable
  public ProductDetailFragment getPresenter() {
    return mPresenter;
  }

  @NonNull
  public static LayoutOneBuySecondFreeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // attachToRoot decides whether the inflated root is added to root; with false, root only
    // supplies layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated use {@link #inflate(LayoutInflater, ViewGroup, boolean)}
   */
  @NonNull
  @Deprecated
  public static LayoutOneBuySecondFreeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (LayoutOneBuySecondFreeBinding)inflateInternal(inflater, R.layout.layout_one_buy_second_free, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutOneBuySecondFreeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated use {@link #inflate(LayoutInflater)}
   */
  @NonNull
  @Deprecated
  public static LayoutOneBuySecondFreeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the returned root gets no layout parameters from a container and must
    // be added by the caller.
    return (LayoutOneBuySecondFreeBinding)inflateInternal(inflater, R.layout.layout_one_buy_second_free, null, false, component);
  }

  public static LayoutOneBuySecondFreeBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated use {@link #bind(View)}
   */
  @Deprecated
  public static LayoutOneBuySecondFreeBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id tells the binding lookup which class to build for the view, and the cast
    // assumes the view was inflated from layout_one_buy_second_free.
    return (LayoutOneBuySecondFreeBinding)bind(component, view, R.layout.layout_one_buy_second_free);
  }
}
