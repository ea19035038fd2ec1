/*
 * Binds one category to a card item: the image view is loaded from the category's web image value
 * and the text view shows the category name. Setters store the category or adapter, set a dirty
 * bit and request a rebind. executeBindings takes and clears the bits under the lock and updates
 * only the views those bits affect. Clicking the card forwards the category current at click time
 * to the adapter, if one is set.
 */
package com.tm.giperTm.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class ItemCategoryRootBindingImpl extends ItemCategoryRootBinding implements com.tm.giperTm.generated.callback.OnClickListener.Listener {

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
    private final androidx.cardview.widget.CardView rootCard;
    // listeners
    private final android.view.View.OnClickListener clickCallback;

    public ItemCategoryRootBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Three views are mapped: the card at index 0, the image at 1 and the name at 2.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private ItemCategoryRootBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 0 means nothing observable is watched, so onFieldChange returns
        // false.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
            , (android.widget.TextView) bindings[2]
            );
        this.categoryImage.setTag(null);
        this.categoryName.setTag(null);
        this.rootCard = (androidx.cardview.widget.CardView) bindings[0];
        this.rootCard.setTag(null);
        setRootTag(root);
        // listeners
        clickCallback = new com.tm.giperTm.generated.callback.OnClickListener(this, 1);
        // The field starts with every bit set; this narrows it to 0x4, which makes the first pass
        // load the image, set the name and attach the click listener.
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
            setCategory((com.tm.giperTm.models.CategoryViewModel) variable);
        }
        else if (com.tm.giperTm.BR.adapter == variableId) {
            setAdapter((com.tm.giperTm.v2.adapters.CategoriesAdapter) variable);
        }
        else {
            // Ids this layout does not declare return false, so the caller can tell nothing was
            // stored.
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
        // Each setter ORs in its own bit, so setting both before a rebind leaves 0x3 and a single
        // pass handles both.
        super.requestRebind();
    }
    public void setAdapter(@Nullable com.tm.giperTm.v2.adapters.CategoriesAdapter Adapter) {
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
        java.lang.String categoryWebImg = null;
        java.lang.String categoryCategoryName = null;
        com.tm.giperTm.models.CategoryViewModel category = mCategory;
        com.tm.giperTm.v2.adapters.CategoriesAdapter adapter = mAdapter;

        // 0x5 selects category changes and full invalidation. An adapter-only change (0x2) updates
        // no view, because the adapter is only read when the card is clicked.
        if ((dirtyFlags & 0x5L) != 0) {



                // When the category is null, both strings stay null and are still handed to
                // loadWebImage and setText.
                if (category != null) {
                    // read category.webImg
                    categoryWebImg = category.getWebImg();
                    // read category.categoryName
                    categoryCategoryName = category.getCategoryName();
                }
        }
        if ((dirtyFlags & 0x5L) != 0) {

            com.tm.giperTm.models.CategoryViewModel.loadWebImage(this.categoryImage, categoryWebImg);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.categoryName, categoryCategoryName);
        }
        if ((dirtyFlags & 0x4L) != 0) {

            // Attached only on full invalidation, because the listener object never changes.
            this.rootCard.setOnClickListener(clickCallback);
        }
    }
    // callback impls
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // category
        com.tm.giperTm.models.CategoryViewModel category = mCategory;
        // adapter
        com.tm.giperTm.v2.adapters.CategoriesAdapter adapter = mAdapter;
        // adapter != null
        boolean adapterJavaLangObjectNull = false;



        // A null adapter drops the click, and the category forwarded may itself be null.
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
