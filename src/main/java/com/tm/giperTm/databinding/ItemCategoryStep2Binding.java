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
import com.tm.giperTm.models.CategoryViewModel;
import com.tm.giperTm.v2.adapters.SubCategoriesAdapter;

/**
 * Base binding for item_category_step2. It exposes a RecyclerView and holds a category and a
 * SubCategoriesAdapter variable for the subclass to bind.
 */
public abstract class ItemCategoryStep2Binding extends ViewDataBinding {

    /**
     * This is the only view exposed to callers.
     */
    @NonNull
    public final RecyclerView step3Recyclerview;


    /**
     * Assign this only through setCategory, so that rebinding is scheduled.
     */
    @Bindable
    protected CategoryViewModel mCategory;

    /**
     * This is the v2 SubCategoriesAdapter; setAdapter must be given that type.
     */
    @Bindable
    protected SubCategoriesAdapter mAdapter;

    /**
     * _localFieldCount is the number of observed fields the subclass tracks.
     */
    protected ItemCategoryStep2Binding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView step3Recyclerview) {
        super(_bindingComponent, _root, _localFieldCount);
        this.step3Recyclerview = step3Recyclerview;
    }

    public abstract void setCategory(@Nullable CategoryViewModel category);

    @Nullable
    public CategoryViewModel getCategory() {
        return mCategory;
    }

    public abstract void setAdapter(@Nullable SubCategoriesAdapter adapter);

    @Nullable
    public SubCategoriesAdapter getAdapter() {
        return mAdapter;
    }

    /**
   * This method receives a {@link LayoutInflater} that is used to inflate
   * the view this binding is bound to. Inflating the view with this method
   * will ensure that it is properly bound.
   *
   * @param inflater - Inflater to use to inflate the {@link View}.</br>
   * 
   * @return Bound layout object.
   */
    @NonNull
    @SuppressWarnings("Duplicates")
    public static ItemCategoryStep2Binding inflate(@NonNull LayoutInflater inflater) {
        // Uses the default binding component.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
   * This method receives a {@link LayoutInflater} that is used to inflate
   * the view this binding is bound to. Inflating the view with this method
   * will ensure that it is properly bound.
   *
   * @param inflater - Inflater to use to inflate the {@link View}.</br>
   * @param bindingComponent - DataBindingComponent or null.
   * 
   * @return Bound layout object.
   */
    @Deprecated
    @NonNull
    public static ItemCategoryStep2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
        // Inflates with no parent and unattached, so the caller must add the view.
        return (ItemCategoryStep2Binding) ViewDataBinding.inflateInternal(inflater, R.layout.item_category_step2, null,
                false, bindingComponent);
    }

    /**
   * This method receives a {@link LayoutInflater} that is used to inflate
   * the view this binding is bound to. Inflating the view with this method
   * will ensure that it is properly bound.
   *
   * @param inflater - Inflater to use to inflate the {@link View}.</br>
   * @param root - An optional parent {@link ViewGroup} used in the
   *            inflation process. This can be safely passed as null.</br>
   * @param attachToRoot - If the {@link View} being bound should be
   *            immediately added to the provided {@link ViewGroup} passed
   *            as root.</br>
   * 
   * @return Bound layout object.
   */
    @NonNull
    @SuppressWarnings("Duplicates")
    public static ItemCategoryStep2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
   * This method receives a {@link LayoutInflater} that is used to inflate
   * the view this binding is bound to. Inflating the view with this method
   * will ensure that it is properly bound.
   *
   * @param inflater - Inflater to use to inflate the {@link View}.</br>
   * @param root - An optional parent {@link ViewGroup} used in the
   *            inflation process. This can be safely passed as null.</br>
   * @param attachToRoot - If the {@link View} being bound should be
   *            immediately added to the provided {@link ViewGroup} passed
   *            as root.</br>
   * @param bindingComponent - DataBindingComponent or null.
   * 
   * @return Bound layout object.
   */
    @Deprecated
    @NonNull
    public static ItemCategoryStep2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // With a root and attachToRoot false, root supplies only layout parameters and the view is
        // not added.
        return (ItemCategoryStep2Binding) ViewDataBinding.inflateInternal(inflater, R.layout.item_category_step2, root,
                attachToRoot, bindingComponent);
    }

    @NonNull
    public static ItemCategoryStep2Binding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ItemCategoryStep2Binding bind(@NonNull View view,
      @Nullable Object bindingComponent) {
        // The view must have been inflated from item_category_step2 for this cast to hold.
        return ((ItemCategoryStep2Binding)bind(bindingComponent, view, R.layout.item_category_step2));
    }
}
