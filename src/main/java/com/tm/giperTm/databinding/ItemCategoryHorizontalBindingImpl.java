/*
 * Binds one category to a horizontal list item made of a LinearLayout root, a FloatingActionButton
 * and a label. Setters store the category or adapter, set a bit in mDirtyFlags and request a
 * rebind. executeBindings later copies and clears those bits under the lock and pushes only the
 * affected values into the views: the category's colour code, image and code style the button, and
 * its name fills the label. A click on the root goes through clickCallback to
 * _internalCallbackOnClick, which reads the adapter and category current at that moment and
 * forwards the category to the adapter.
 */
package com.tm.giperTm.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class ItemCategoryHorizontalBindingImpl extends ItemCategoryHorizontalBinding implements com.tm.giperTm.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final android.widget.LinearLayout rootLayout;
    @NonNull
    private final com.google.android.material.floatingactionbutton.FloatingActionButton categoryFab;
    @NonNull
    private final android.widget.TextView categoryLabel;
    // listeners
    private final android.view.View.OnClickListener clickCallback;

    public ItemCategoryHorizontalBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The 3 is the number of views mapBindings collects; as the private constructor casts
        // them, index 0 is the root, 1 the button and 2 the label.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private ItemCategoryHorizontalBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local fields means nothing observable is watched, which is why onFieldChange
        // returns false.
        super(bindingComponent, root, 0
            );
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.categoryFab = (com.google.android.material.floatingactionbutton.FloatingActionButton) bindings[1];
        this.categoryFab.setTag(null);
        this.categoryLabel = (android.widget.TextView) bindings[2];
        this.categoryLabel.setTag(null);
        setRootTag(root);
        // listeners
        clickCallback = new com.tm.giperTm.generated.callback.OnClickListener(this, 1);
        // Replaces the all-ones initial flag value with just the invalidateAll bit, so the first
        // executeBindings reads the category and attaches the click listener.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, because the 0x4 bit alone already passes both masks
                // tested in executeBindings, 0x5 and 0x4.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True even when only the adapter bit 0x2 is set, though such a pass changes no view.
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
            setAdapter((com.tm.giperTm.adapters.CategoriesAdapter) variable);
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
    public void setAdapter(@Nullable com.tm.giperTm.adapters.CategoriesAdapter Adapter) {
        this.mAdapter = Adapter;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(com.tm.giperTm.BR.adapter);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String categoryCode = null;
        int colorCode = 0;
        java.lang.String categoryImgUrl = null;
        java.lang.String categoryCategoryName = null;
        com.tm.giperTm.models.CategoryViewModel category = mCategory;
        com.tm.giperTm.adapters.CategoriesAdapter adapter = mAdapter;

        // Mask 0x5 means category or full invalidation. An adapter-only change (0x2) skips this
        // block and the view updates, since the adapter is read at click time rather than bound to
        // a view. For example, setCategory sets 0x1: 0x1 & 0x5 is 1, so the fields are read, while
        // 0x1 & 0x4 is 0, so the listener is not re-attached.
        if ((dirtyFlags & 0x5L) != 0) {



                // With a null category the locals keep their defaults, and null strings and colour
                // code 0 are still passed to the views below.
                if (category != null) {
                    // read category.code
                    categoryCode = category.getCode();
                    // read category.colorCode
                    colorCode = category.getColorCode();
                    // read category.img
                    categoryImgUrl = category.getImg();
                    // read category.categoryName
                    categoryCategoryName = category.getCategoryName();
                }
        }
        if ((dirtyFlags & 0x4L) != 0) {

            this.rootLayout.setOnClickListener(clickCallback);
        }
        if ((dirtyFlags & 0x5L) != 0) {

            com.tm.giperTm.models.CategoryViewModel.loadBackgroundColour(this.categoryFab, colorCode);
            com.tm.giperTm.models.CategoryViewModel.loadIcon(this.categoryFab, categoryImgUrl, categoryCode);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.categoryLabel, categoryCategoryName);
        }
    }
    // callback impls
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // category
        com.tm.giperTm.models.CategoryViewModel category = mCategory;
        // adapter
        com.tm.giperTm.adapters.CategoriesAdapter adapter = mAdapter;
        // adapter != null
        boolean adapterJavaLangObjectNull = false;



        // Only the adapter is checked; the category can reach onCategoryClick as null.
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
        flag 2 (0x4L): invalidateAll
    flag mapping end*/
}
