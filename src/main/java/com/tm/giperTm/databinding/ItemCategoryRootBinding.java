package com.tm.giperTm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.tm.giperTm.R;
import com.tm.giperTm.models.CategoryViewModel;
import com.tm.giperTm.v2.adapters.CategoriesAdapter;

/**
 * Base binding for the item_category_root layout. It exposes the image and name views and holds
 * the category and adapter variables that the subclass binds.
 */
public abstract class ItemCategoryRootBinding extends ViewDataBinding {

    @NonNull
    public final ImageView categoryImage;
    @NonNull
    public final TextView categoryName;


    /**
     * Assign this only through setCategory, so that the dirty flags and the rebind stay in step.
     */
    @Bindable
    protected CategoryViewModel mCategory;

    /**
     * This adapter is the v2 CategoriesAdapter, not the one used by the horizontal item.
     */
    @Bindable
    protected CategoriesAdapter mAdapter;

    /**
     * _localFieldCount is the number of observed fields; the subclass passes 0.
     */
    protected ItemCategoryRootBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView categoryImage, TextView categoryName) {
        super(_bindingComponent, _root, _localFieldCount);
        this.categoryImage = categoryImage;
        this.categoryName = categoryName;
    }

    public abstract void setCategory(@Nullable CategoryViewModel category);

    @Nullable
    public CategoryViewModel getCategory() {
        return mCategory;
    }

    public abstract void setAdapter(@Nullable CategoriesAdapter adapter);

    @Nullable
    public CategoriesAdapter getAdapter() {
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
    public static ItemCategoryRootBinding inflate(@NonNull LayoutInflater inflater) {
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
    public static ItemCategoryRootBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
        // Inflates with no parent and unattached, so the caller adds the root view itself.
        return (ItemCategoryRootBinding) ViewDataBinding.inflateInternal(inflater, R.layout.item_category_root, null,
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
    public static ItemCategoryRootBinding inflate(@NonNull LayoutInflater inflater,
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
    public static ItemCategoryRootBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // With a root and attachToRoot false, root supplies only layout parameters and the view is
        // not added.
        return (ItemCategoryRootBinding) ViewDataBinding.inflateInternal(inflater, R.layout.item_category_root, root,
                attachToRoot, bindingComponent);
    }

    @NonNull
    public static ItemCategoryRootBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ItemCategoryRootBinding bind(@NonNull View view,
      @Nullable Object bindingComponent) {
        // The view must have been inflated from item_category_root for this cast to hold.
        return ((ItemCategoryRootBinding)bind(bindingComponent, view, R.layout.item_category_root));
    }
}
