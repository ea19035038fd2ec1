package com.tm.giperTm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.tm.giperTm.R;
import com.tm.giperTm.adapters.SearchCategoriesAdapter;
import com.tm.giperTm.realmModels.Category;

/**
 * Base binding for item_category_search: a single Button. Unlike the other items, category here is
 * the realmModels Category, not CategoryViewModel.
 */
public abstract class ItemCategorySearchBinding extends ViewDataBinding {

    @NonNull
    public final Button categoryBtn;


    /**
     * Assign this only through setCategory, so that the dirty flags stay in step.
     */
    @Bindable
    protected Category mCategory;

    /**
     * The adapter receives the clicks on the button.
     */
    @Bindable
    protected SearchCategoriesAdapter mAdapter;

    /**
     * The button is the only mapped view. _localFieldCount is 0 in the subclass.
     */
    protected ItemCategorySearchBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button categoryBtn) {
        super(_bindingComponent, _root, _localFieldCount);
        this.categoryBtn = categoryBtn;
    }

    public abstract void setCategory(@Nullable Category category);

    @Nullable
    public Category getCategory() {
        return mCategory;
    }

    public abstract void setAdapter(@Nullable SearchCategoriesAdapter adapter);

    @Nullable
    public SearchCategoriesAdapter getAdapter() {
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
    public static ItemCategorySearchBinding inflate(@NonNull LayoutInflater inflater) {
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
    public static ItemCategorySearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
        // Inflates with no parent and unattached, so the caller adds the view itself.
        return (ItemCategorySearchBinding) ViewDataBinding.inflateInternal(inflater, R.layout.item_category_search,
                null, false, bindingComponent);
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
    public static ItemCategorySearchBinding inflate(@NonNull LayoutInflater inflater,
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
    public static ItemCategorySearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // With a root and attachToRoot false, root supplies only layout parameters.
        return (ItemCategorySearchBinding) ViewDataBinding.inflateInternal(inflater, R.layout.item_category_search,
                root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ItemCategorySearchBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ItemCategorySearchBinding bind(@NonNull View view,
      @Nullable Object bindingComponent) {
        // The view must come from item_category_search for this cast to hold.
        return ((ItemCategorySearchBinding)bind(bindingComponent, view, R.layout.item_category_search));
    }
}
