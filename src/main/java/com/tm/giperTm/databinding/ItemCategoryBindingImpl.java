/*
 * Shows a category row whose look depends on the category's depth, plus a divider whose visibility
 * comes from a boxed flag. The setters for category, lineVisibility and adapter each set their own
 * dirty bit and request a rebind. executeBindings snapshots and clears the bits and derives every
 * visual value. It then applies those values to the six views in two groups, one driven by the
 * category and one by the line flag. Rows of depth 2 are shown as plain, untappable headers. Rows
 * of other depths pass the category to the adapter when tapped, and the adapter is read only at
 * that moment.
 */
package com.tm.giperTm.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.tm.giperTm.R;
import com.tm.giperTm.generated.callback.OnClickListener;

public class ItemCategoryBindingImpl extends ItemCategoryBinding implements com.tm.giperTm.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.LinearLayout mboundView1;
    @NonNull
    private final android.widget.ImageView mboundView2;
    @NonNull
    private final android.widget.TextView mboundView3;
    @NonNull
    private final android.widget.ImageView mboundView4;
    @NonNull
    private final android.view.View mboundView5;
    @NonNull
    private final android.view.View.OnClickListener mCallback60;

    public ItemCategoryBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The six bound views are collected by index: 0 is the root row, 1 the inner padded row, 2
        // and 4 the images, 3 the name text and 5 the divider line.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private ItemCategoryBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.ImageView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (android.widget.ImageView) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (android.view.View) bindings[5];
        this.mboundView5.setTag(null);
        setRootTag(root);
        // listeners
        mCallback60 = new OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x8 lies in both masks, 0x9 and 0xa, so a full pass redoes every view even
                // though the category, line and adapter bits are clear.
                mDirtyFlags = 0x8L;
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
        else if (com.tm.giperTm.BR.lineVisibility == variableId) {
            setLineVisibility((java.lang.Boolean) variable);
        }
        else if (com.tm.giperTm.BR.adapter == variableId) {
            setAdapter((com.tm.giperTm.adapters.CategoriesAdapter) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setCategory(@Nullable com.tm.giperTm.models.CategoryViewModel Category) {
        this.mCategory = Category;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(com.tm.giperTm.BR.category);
        super.requestRebind();
    }
    @Override
    public void setLineVisibility(@Nullable java.lang.Boolean LineVisibility) {
        this.mLineVisibility = LineVisibility;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(com.tm.giperTm.BR.lineVisibility);
        super.requestRebind();
    }
    @Override
    public void setAdapter(@Nullable com.tm.giperTm.adapters.CategoriesAdapter Adapter) {
        this.mAdapter = Adapter;
        synchronized(this) {
            // Bit 0x4 is in neither mask, 0x9 nor 0xa, so replacing the adapter updates no view;
            // the next tap uses the new one.
            mDirtyFlags |= 0x4L;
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
            // Snapshotting and clearing under the lock means that bits set by a concurrent setter
            // survive into a later pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String categoryImg = null;
        int categoryDepth = 0;
        com.tm.giperTm.models.CategoryViewModel category = mCategory;
        int categoryColorCode = 0;
        java.lang.String categoryCategoryName = null;
        boolean depth1 = false;
        boolean depth2 = false;
        java.lang.Boolean lineVisibility = mLineVisibility;
        boolean lineVisibilityBoolean = false;
        int newCategoryLineViewVISIBLEVISIBLEGONE = 0;
        com.tm.giperTm.adapters.CategoriesAdapter adapter = mAdapter;
        int newCategoryImageViewInt8NewCategoryImageViewInt0 = 0;
        float newCategoryLayoutParentDepth2DimensionXsmallDepth1DimensionXmed = 0;
        boolean depth2Boolean0 = false;
        int newCategoryTextViewAndroidColorGrey80TextViewAndroidColorDee = 0;
        float textViewAndroidTextSizeDepth2DimensionC = 0;
        float newCategoryLayoutParentDepth2DimensionMediumDepth1DimensionXsma = 0;

        // Runs when the category bit 0x1 or the full-pass bit 0x8 is set. With a null category the
        // depth stays 0, the name and image stay null and the colour code stays 0, so both depth
        // tests are false and the row is styled like any depth other than 2.
        if ((dirtyFlags & 0x9L) != 0) {



                if (category != null) {
                    // read category.colorCode
                    categoryColorCode = category.getColorCode();
                    // read category.img
                    categoryImg = category.getImg();
                    // read category.depth
                    categoryDepth = category.getDepth();
                    // read category.categoryName
                    categoryCategoryName = category.getCategoryName();
                }


                // read category.depth == 1
                depth1 = (categoryDepth) == (1);
                // read category.depth == 2
                depth2 = (categoryDepth) == (2);
            // The bits added here and just below only record, in this local copy, which side of
            // each depth test was taken; mDirtyFlags is already cleared, so they do not carry over
            // to later passes.
            if((dirtyFlags & 0x9L) != 0) {
                if(depth1) {
                        dirtyFlags |= 0x20000L;
                }
                else {
                        dirtyFlags |= 0x10000L;
                }
            }
            if((dirtyFlags & 0x9L) != 0) {
                if(depth2) {
                        dirtyFlags |= 0x20L;
                        dirtyFlags |= 0x80L;
                        dirtyFlags |= 0x200L;
                        dirtyFlags |= 0x2000L;
                        dirtyFlags |= 0x8000L;
                }
                else {
                        dirtyFlags |= 0x10L;
                        dirtyFlags |= 0x40L;
                        dirtyFlags |= 0x100L;
                        dirtyFlags |= 0x1000L;
                        dirtyFlags |= 0x4000L;
                }
            }
                // read category.depth == 1 ? View.VISIBLE : View.GONE
                newCategoryImageViewInt8NewCategoryImageViewInt0 = depth1 ? (android.view.View.VISIBLE) : (android.view.View.GONE);
                // read category.depth == 2 ? @dimen/spacing_xmedium : @dimen/spacing_xsmall
                newCategoryLayoutParentDepth2DimensionXsmallDepth1DimensionXmed = depth2 ? (mboundView1.getResources().getDimension(R.dimen.spacing_xmedium)) : (mboundView1.getResources().getDimension(R.dimen.spacing_xsmall));
                // read category.depth == 2 ? @color/deep_purple_A700 : @color/grey_80
            newCategoryTextViewAndroidColorGrey80TextViewAndroidColorDee = depth2 ? (getColorFromResource(mboundView3, R.color.deep_purple_A700)) : (getColorFromResource(mboundView3, R.color.grey_80));
                // read category.depth == 2 ? @dimen/categoryTextSizestep2 : @dimen/categoryTextSizestep3
                textViewAndroidTextSizeDepth2DimensionC = mboundView3.getResources().getDimension(depth2 ? R.dimen.categoryTextSizestep2 : R.dimen.categoryTextSizestep3);
                // read !category.depth == 2
                depth2Boolean0 = !depth2;
                // read category.depth == 2 ? @dimen/spacing_medium : @dimen/spacing_xsmall
                newCategoryLayoutParentDepth2DimensionMediumDepth1DimensionXsma = depth2 ? (mboundView1.getResources().getDimension(R.dimen.spacing_medium)) : (mboundView1.getResources().getDimension(R.dimen.spacing_xsmall));
        }

        // Runs for the line bit 0x2 or the full-pass bit 0x8; safeUnbox turns a null Boolean into
        // false, so an unset flag hides the divider with GONE.
        if ((dirtyFlags & 0xaL) != 0) {


                // read lineVisibility
                lineVisibilityBoolean = androidx.databinding.ViewDataBinding.safeUnbox(lineVisibility);
            if((dirtyFlags & 0xaL) != 0) {
                if(lineVisibilityBoolean) {
                        dirtyFlags |= 0x800L;
                }
                else {
                        dirtyFlags |= 0x400L;
                }
            }
                // read lineVisibility ? View.VISIBLE : View.GONE
                newCategoryLineViewVISIBLEVISIBLEGONE = lineVisibilityBoolean ? (android.view.View.VISIBLE) : (android.view.View.GONE);
        }

        // Depth 2: focusable and clickable become false, top padding uses spacing_xmedium and
        // bottom padding spacing_medium, text gets deep_purple_A700 at categoryTextSizestep2, and
        // both images are GONE because depth1 is false. Depth 1: images VISIBLE, both paddings
        // spacing_xsmall, text grey_80 at categoryTextSizestep3, and the row is clickable. Any
        // other depth, such as 3, matches depth 1 except that the images are GONE.
        if ((dirtyFlags & 0x9L) != 0) {

            this.mboundView0.setFocusable(depth2Boolean0);
            // Sets the listener and then sets clickable to the same flag, so depth 2 rows keep the
            // listener object but do not react to taps.
            androidx.databinding.adapters.ViewBindingAdapter.setOnClick(this.mboundView0, mCallback60, depth2Boolean0);
            androidx.databinding.adapters.ViewBindingAdapter.setPaddingTop(this.mboundView1, newCategoryLayoutParentDepth2DimensionXsmallDepth1DimensionXmed);
            androidx.databinding.adapters.ViewBindingAdapter.setPaddingBottom(this.mboundView1, newCategoryLayoutParentDepth2DimensionMediumDepth1DimensionXsma);
            this.mboundView2.setVisibility(newCategoryImageViewInt8NewCategoryImageViewInt0);
            // Receives the image string and colour code even when they are still null and 0
            // because no category is set.
            com.tm.giperTm.models.CategoryViewModel.loadImage(this.mboundView2, categoryImg, categoryColorCode);
            this.mboundView3.setTextColor(newCategoryTextViewAndroidColorGrey80TextViewAndroidColorDee);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextSize(this.mboundView3, textViewAndroidTextSizeDepth2DimensionC);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView3, categoryCategoryName);
            this.mboundView4.setVisibility(newCategoryImageViewInt8NewCategoryImageViewInt0);
        }
        if ((dirtyFlags & 0xaL) != 0) {

            this.mboundView5.setVisibility(newCategoryLineViewVISIBLEVISIBLEGONE);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // category
        com.tm.giperTm.models.CategoryViewModel category = mCategory;
        // adapter != null
        boolean adapterJavaLangObjectNull = false;
        // adapter
        com.tm.giperTm.adapters.CategoriesAdapter adapter = mAdapter;



        adapterJavaLangObjectNull = (adapter) != (null);
        if (adapterJavaLangObjectNull) {


            // The category may be null, and a null adapter makes the tap do nothing; taps on depth
            // 2 rows do not reach this point because their root is set unclickable.
            adapter.onCategoryClick(category);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): category
        flag 1 (0x2L): lineVisibility
        flag 2 (0x4L): adapter
        flag 3 (0x8L): null
    flag mapping end*/
}
