/*
 * Declares the typed binding for the number range filter layout. It exposes the minValue and
 * maxValue EditTexts and offers static inflate and bind factories that go through ViewDataBinding
 * for fragment_filter_number_range. With no variables there is nothing to set, so callers read and
 * write the fields directly.
 */
package com.tm.giperTm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.tm.giperTm.R;

/**
 * Binding for the fragment_filter_number_range layout: the two range fields, with no variables.
 */
public abstract class FragmentFilterNumberRangeBinding extends ViewDataBinding {
  @NonNull
  public final EditText maxValue;

  @NonNull
  public final EditText minValue;

  protected FragmentFilterNumberRangeBinding(Object _bindingComponent, View _root,
      int _localFieldCount, EditText maxValue, EditText minValue) {
    // The local field count is passed to the base class unchanged.
    super(_bindingComponent, _root, _localFieldCount);
    this.maxValue = maxValue;
    this.minValue = minValue;
  }

  @NonNull
  public static FragmentFilterNumberRangeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Passes DataBindingUtil's default component to the four-argument overload below.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentFilterNumberRangeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentFilterNumberRangeBinding>inflateInternal(inflater, R.layout.fragment_filter_number_range, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentFilterNumberRangeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentFilterNumberRangeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent, the root is inflated unattached and without parent layout params.
    return ViewDataBinding.<FragmentFilterNumberRangeBinding>inflateInternal(inflater, R.layout.fragment_filter_number_range, null, false, component);
  }

  public static FragmentFilterNumberRangeBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentFilterNumberRangeBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds a view that is already inflated; the cast assumes the view came from
    // fragment_filter_number_range.
    return (FragmentFilterNumberRangeBinding)bind(component, view, R.layout.fragment_filter_number_range);
  }
}
