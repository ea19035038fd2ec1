/*
 * Binds one searchable category to a single button that is also the layout root. The button text
 * is the category name, followed by the product count in brackets when that count is above zero.
 * The text colour is white when the category is selected and the grey_60 colour otherwise. Setters
 * record a dirty bit and request a rebind; executeBindings consumes the bits under the lock and
 * works out text and colour only when the category or a full invalidation is pending. A click
 * passes the clicked view and the current category to the adapter, when one is set.
 */
package com.tm.giperTm.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.tm.giperTm.R;

public class ItemCategorySearchBindingImpl extends ItemCategorySearchBinding implements com.tm.giperTm.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    // listeners
    private final android.view.View.OnClickListener clickCallback;

    public ItemCategorySearchBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Only one view is mapped: the button itself at index 0.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }
    private ItemCategorySearchBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.Button) bindings[0]
            );
        this.categoryBtn.setTag(null);
        setRootTag(root);
        // listeners
        clickCallback = new com.tm.giperTm.generated.callback.OnClickListener(this, 1);
        // Overwrites the all-ones initial flags with 0x4 so the first pass sets the text, the
        // colour and the listener.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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
            setCategory((com.tm.giperTm.realmModels.Category) variable);
        }
        else if (com.tm.giperTm.BR.adapter == variableId) {
            setAdapter((com.tm.giperTm.adapters.SearchCategoriesAdapter) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setCategory(@Nullable com.tm.giperTm.realmModels.Category Category) {
        this.mCategory = Category;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(com.tm.giperTm.BR.category);
        super.requestRebind();
    }
    public void setAdapter(@Nullable com.tm.giperTm.adapters.SearchCategoriesAdapter Adapter) {
        this.mAdapter = Adapter;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(com.tm.giperTm.BR.adapter);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The category is a plain field and is not observed, so a changed isSelected or
        // productCount shows only after setCategory or invalidateAll is called again.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean categoryIsSelected = false;
        java.lang.String categoryNameWithCount = null;
        java.lang.String categoryName = null;
        java.lang.String productCountText = null;
        int categoryTextColor = 0;
        boolean categoryHasProducts = false;
        int categoryProductCount = 0;
        com.tm.giperTm.realmModels.Category category = mCategory;
        com.tm.giperTm.adapters.SearchCategoriesAdapter adapter = mAdapter;

        if ((dirtyFlags & 0x5L) != 0) {


                // With no category, isSelected stays false and the count stays 0, which gives grey
                // text and no count suffix.
                if (category != null) {
                    // read category.isSelected()
                    categoryIsSelected = category.isSelected();
                    // read category.productCount
                    categoryProductCount = category.getProductCount();
                    // read category.name
                    categoryName = category.getName();
                }
            // Bits 0x8 and 0x10 record which colour branch was taken; they are set only in the
            // local copy and nothing later reads them.
            if((dirtyFlags & 0x5L) != 0) {
                if(categoryIsSelected) {
                        dirtyFlags |= 0x10L;
                }
                else {
                        dirtyFlags |= 0x8L;
                }
            }
                // read category.isSelected() ? android.R.color.white : R.color.grey_60
                categoryTextColor = getColorFromResource(categoryBtn, categoryIsSelected ? android.R.color.white : R.color.grey_60);
            // read category.productCount > 0
            categoryHasProducts = (categoryProductCount) > (0);
                // 0x40 marks a positive count and drives building the suffix below; 0x20, for a
                // zero or negative count, leaves the suffix null.
                if((dirtyFlags & 0x5L) != 0) {
                    if(categoryHasProducts) {
                            dirtyFlags |= 0x40L;
                    }
                    else {
                            dirtyFlags |= 0x20L;
                    }
                }
        }
            // Example: productCount 3 gives " (3) ", so a category named Milk reads "Milk (3) "
            // with a trailing space. productCount 0 skips this block and the text is just "Milk".
            if((dirtyFlags & 0x40L) != 0) {

                // read (" (" + category.productCount) + (") ")
                productCountText = (" (" + categoryProductCount)
                    + (") ");
            }
        // productCountText is non-null only when categoryHasProducts is true, and the ternary uses
        // it only then, so no null suffix is appended.
        if ((dirtyFlags & 0x5L) != 0) {

                // read category.name + (category.productCount > 0 ? (" (" + category.productCount) + (") ") : "")
                categoryNameWithCount = categoryName + (categoryHasProducts ? productCountText : "");
        }
        if ((dirtyFlags & 0x5L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.categoryBtn, categoryNameWithCount);
            this.categoryBtn.setTextColor(categoryTextColor);
        }
        if ((dirtyFlags & 0x4L) != 0) {

            // Set only on full invalidation; the same listener serves every later category.
            this.categoryBtn.setOnClickListener(clickCallback);
        }
    }
    // callback impls
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // category
        com.tm.giperTm.realmModels.Category category = mCategory;
        // adapter
        com.tm.giperTm.adapters.SearchCategoriesAdapter adapter = mAdapter;
        // adapter != null
        boolean adapterJavaLangObjectNull = false;



        // A null adapter drops the click; otherwise both the clicked button and the category
        // current at click time are passed on.
        adapterJavaLangObjectNull = (adapter) != (null);
        if (adapterJavaLangObjectNull) {




            adapter.onCategoryClick(callbackArg_0, category);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): category
        flag 1 (0x2L): adapter
        flag 2 (0x4L): invalidateAll
        flag 3 (0x8L): category.isSelected() ? android.R.color.white : R.color.grey_60
        flag 4 (0x10L): category.isSelected() ? android.R.color.white : R.color.grey_60
        flag 5 (0x20L): category.productCount > 0 ? (" (" + category.productCount) + (") ") : ""
        flag 6 (0x40L): category.productCount > 0 ? (" (" + category.productCount) + (") ") : ""
    flag mapping end*/
}
