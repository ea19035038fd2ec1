/*
 * Binds a step-3 category card: the category's web image and name go into the image and text
 * views, and a click on the card is passed with the current category to the
 * Step3CategoriesAdapter. Setters record the new value, set a dirty bit and request a rebind.
 * executeBindings takes and clears the bits under the instance lock and redraws only the parts
 * whose bits are set. The adapter is read only at click time, so replacing it repaints nothing.
 */
package com.tm.giperTm.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class ItemCategoryStep3BindingImpl extends ItemCategoryStep3Binding implements com.tm.giperTm.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    private final androidx.cardview.widget.CardView mboundView0;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback63;

    public ItemCategoryStep3BindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private ItemCategoryStep3BindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
            , (android.widget.TextView) bindings[2]
            );
        // The image and name views arrive through the parent constructor from slots 1 and 2, so
        // their tags are cleared here, after the super call.
        this.categoryImage.setTag(null);
        this.categoryName.setTag(null);
        this.mboundView0 = (androidx.cardview.widget.CardView) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // listeners
        mCallback63 = new com.tm.giperTm.generated.callback.OnClickListener(this, 1);
        // This runs after the listener is created, so the first bind has a non-null listener to
        // attach.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigning 0x4 instead of OR-ing it drops the all-ones start value to the single
                // full-rebind bit, which both masks below include.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (com.tm.giperTm.BR.category == variableId) {
            setCategory((com.tm.giperTm.models.CategoryViewModel) variable);
        }
        else if (com.tm.giperTm.BR.adapter == variableId) {
            setAdapter((com.tm.giperTm.v2.adapters.Step3CategoriesAdapter) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setCategory(@Nullable com.tm.giperTm.models.CategoryViewModel Category) {
        this.mCategory = Category;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(com.tm.giperTm.BR.category);
        super.requestRebind();
    }
    public void setAdapter(@Nullable com.tm.giperTm.v2.adapters.Step3CategoriesAdapter Adapter) {
        this.mAdapter = Adapter;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(com.tm.giperTm.BR.adapter);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Reading and zeroing in one locked step keeps a setter that runs mid-bind from being
            // lost, because its bit stays set for the next pass.
            mDirtyFlags = 0;
        }
        com.tm.giperTm.models.CategoryViewModel category = mCategory;
        com.tm.giperTm.v2.adapters.Step3CategoriesAdapter adapter = mAdapter;
        java.lang.String categoryWebImg = null;
        java.lang.String categoryCategoryName = null;

        if ((dirtyFlags & 0x5L) != 0) {

                // When category is null, both values stay null, so loadWebImage receives a null
                // URL and the name text is set to null.
                if (category != null) {
                    // read category.webImg
                    categoryWebImg = category.getWebImg();
                    // read category.categoryName
                    categoryCategoryName = category.getCategoryName();
                }
        }
        // Example: setCategory after the first bind leaves 0x1, which matches 0x5, so the image
        // and name are loaded again. Because 0x1 & 0x4 is 0, the listener is not set again. A lone
        // setAdapter leaves 0x2, and nothing here runs.
        if ((dirtyFlags & 0x5L) != 0) {

            com.tm.giperTm.models.CategoryViewModel.loadWebImage(this.categoryImage, categoryWebImg);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.categoryName, categoryCategoryName);
        }
        if ((dirtyFlags & 0x4L) != 0) {

            this.mboundView0.setOnClickListener(mCallback63);
        }
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId, android.view.View callbackArg_0) {
        // localize variables for thread safety
        // category
        com.tm.giperTm.models.CategoryViewModel category = mCategory;
        // adapter
        com.tm.giperTm.v2.adapters.Step3CategoriesAdapter adapter = mAdapter;
        // adapter != null
        boolean adapterJavaLangObjectNull = false;



        // With no adapter the click is ignored; the category may be null and is passed on
        // unchanged.
        adapterJavaLangObjectNull = (adapter) != (null);
        if (adapterJavaLangObjectNull) {


            adapter.onCategoryClick(category);
        }
    }

    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): category
        flag 1 (0x2L): adapter
        flag 2 (0x4L): null
    flag mapping end*/
}
