/*
 * Exposes the views of the fragment_product_detail layout as final fields and holds one observable
 * Product item that drives them. Instances come only from the static inflate and bind factories,
 * which pass the layout id to ViewDataBinding.inflateInternal or ViewDataBinding.bind. That step
 * creates the concrete FragmentProductDetailBindingImpl, which resolves every view before this
 * constructor stores it. The subclass's setItem writes mItem and schedules a rebind, and getItem
 * reads the same field back.
 */
package com.tm.giperTm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.cardview.widget.CardView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.ViewStubProxy;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.tm.giperTm.R;
import com.tm.giperTm.models.Product;

/**
 * Abstract because setItem and the binding logic live in FragmentProductDetailBindingImpl; callers
 * hold this type and never need the subclass.
 */
public abstract class FragmentProductDetailBinding extends ViewDataBinding {
  @NonNull
  public final CardView addToCard;

  @NonNull
  public final RecyclerView attributesRecyclerview;

  @NonNull
  public final LinearLayout buyLayout;

  @NonNull
  public final TextView buyPeriod;

  @NonNull
  public final ProgressBar cartPr;

  @NonNull
  public final TextView cartText;

  @NonNull
  public final TextView categoryBtn;

  @NonNull
  public final FrameLayout customVariants;

  @NonNull
  public final TextView imagePos;

  @NonNull
  public final ImageButton likeProductBtn;

  @NonNull
  public final TextView manufacturerBtn;

  @NonNull
  public final AppCompatButton notifyBtn;

  @NonNull
  public final AppCompatButton notifyCancelBtn;

  @NonNull
  public final TextView notifyCancelText;

  @NonNull
  public final TextView notifyText;

  /**
   * Stub proxy rather than a plain view: the stub's content and its binding exist only after the
   * stub is inflated, and until then getBinding returns null, which the subclass checks before
   * running that binding.
   */
  @NonNull
  public final ViewStubProxy oneBuySecondFree;

  @NonNull
  public final ViewPager pager;

  @NonNull
  public final ImageView playIcon3;

  @NonNull
  public final TextView productDescriptions;

  @NonNull
  public final LinearLayout productDetails;

  @NonNull
  public final ImageView saleIcon;

  @NonNull
  public final ImageButton shareImageProductBtn;

  @NonNull
  public final ImageButton shareProductBtn;

  @NonNull
  public final LinearLayout similarProductLayout;

  @NonNull
  public final RecyclerView similarProductsListview;

  @NonNull
  public final TextView soldCount;

  @NonNull
  public final ViewStubProxy twoBuyThirdFree;

  @NonNull
  public final RecyclerView variantOptRecyclerView;

  @NonNull
  public final RelativeLayout variantsBtn;

  @NonNull
  public final TextView variantsCount;

  @NonNull
  public final TextView variantsText;

  /**
   * Written only by setItem in the subclass and read once per pass by executeBindings; it may be
   * null, in which case the bound texts are cleared and the item-dependent views fall back to
   * their hidden or default state.
   */
  @Bindable
  protected Product mItem;

  /**
   * Receives views that mapBindings has already located; _localFieldCount is the number of
   * observable slots, and the subclass passes 1 because only the item is observed.
   */
  protected FragmentProductDetailBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CardView addToCard, RecyclerView attributesRecyclerview, LinearLayout buyLayout,
      TextView buyPeriod, ProgressBar cartPr, TextView cartText, TextView categoryBtn,
      FrameLayout customVariants, TextView imagePos, ImageButton likeProductBtn,
      TextView manufacturerBtn, AppCompatButton notifyBtn, AppCompatButton notifyCancelBtn,
      TextView notifyCancelText, TextView notifyText, ViewStubProxy oneBuySecondFree, ViewPager pager,
      ImageView playIcon3, TextView productDescriptions, LinearLayout productDetails,
      ImageView saleIcon, ImageButton shareImageProductBtn, ImageButton shareProductBtn,
      LinearLayout similarProductLayout, RecyclerView similarProductsListview, TextView soldCount,
      ViewStubProxy twoBuyThirdFree, RecyclerView variantOptRecyclerView, RelativeLayout variantsBtn,
      TextView variantsCount, TextView variantsText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.addToCard = addToCard;
    this.attributesRecyclerview = attributesRecyclerview;
    this.buyLayout = buyLayout;
    this.buyPeriod = buyPeriod;
    this.cartPr = cartPr;
    this.cartText = cartText;
    this.categoryBtn = categoryBtn;
    this.customVariants = customVariants;
    this.imagePos = imagePos;
    this.likeProductBtn = likeProductBtn;
    this.manufacturerBtn = manufacturerBtn;
    this.notifyBtn = notifyBtn;
    this.notifyCancelBtn = notifyCancelBtn;
    this.notifyCancelText = notifyCancelText;
    this.notifyText = notifyText;
    this.oneBuySecondFree = oneBuySecondFree;
    this.pager = pager;
    this.playIcon3 = playIcon3;
    this.productDescriptions = productDescriptions;
    this.productDetails = productDetails;
    this.saleIcon = saleIcon;
    this.shareImageProductBtn = shareImageProductBtn;
    this.shareProductBtn = shareProductBtn;
    this.similarProductLayout = similarProductLayout;
    this.similarProductsListview = similarProductsListview;
    this.soldCount = soldCount;
    this.twoBuyThirdFree = twoBuyThirdFree;
    this.variantOptRecyclerView = variantOptRecyclerView;
    this.variantsBtn = variantsBtn;
    this.variantsCount = variantsCount;
    this.variantsText = variantsText;
  }

  /**
   * Implementations must register the item for change callbacks, store it in mItem and request a
   * rebind; passing null is allowed.
   */
  public abstract void setItem(@Nullable Product item);

  /**
   * Returns the last item given to setItem, or null if none was set yet.
   */
  @Nullable
  public Product getItem() {
    return mItem;
  }

  /**
   * Uses the default binding component; root and attachToRoot behave as in LayoutInflater.inflate,
   * so a non-null root supplies layout params even when attachToRoot is false.
   */
  @NonNull
  public static FragmentProductDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Every inflate overload ends here or in the overload below, both passing the same layout id, so
   * the view tree and the binding type always match.
   */
  @NonNull
  @Deprecated
  public static FragmentProductDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentProductDetailBinding>inflateInternal(inflater, R.layout.fragment_product_detail, root, attachToRoot, component);
  }

  /**
   * No parent is given, so the layout's root element is inflated detached and without
   * parent-derived layout params.
   */
  @NonNull
  public static FragmentProductDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentProductDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentProductDetailBinding>inflateInternal(inflater, R.layout.fragment_product_detail, null, false, component);
  }

  /**
   * For a view already inflated from fragment_product_detail; delegates with the default
   * component.
   */
  public static FragmentProductDetailBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The general ViewDataBinding.bind lookup returns the base binding type, so the result is cast
   * to this class.
   */
  @Deprecated
  public static FragmentProductDetailBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentProductDetailBinding)bind(component, view, R.layout.fragment_product_detail);
  }
}
