/*
 * Concrete binding for the item_attribute row. It keeps three dirty bits in mDirtyFlags: adapter,
 * attribute and invalidate-all. The setters raise these bits and schedule a rebind.
 * executeBindings takes the bits, clears them, and pushes the attribute's label, value and three
 * flags into five views. The adapter never reaches a view; it is read only when mboundView4 is
 * clicked, and the click goes to its onDescriptionsClick together with the current attribute. The
 * click listener is attached only on the pass that follows invalidateAll.
 */
package com.tm.giperTm.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.tm.giperTm.R;

/**
 * Implementing the callback Listener lets the OnClickListener created in the constructor route
 * clicks back to _internalCallbackOnClick, carrying its source id.
 */
public class ItemAttributeBindingImpl extends ItemAttributeBinding implements com.tm.giperTm.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // There are no included layouts and no views looked up by id, so all five views are
        // located through their binding tags.
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.TextView mboundView1;
    @NonNull
    private final androidx.appcompat.widget.AppCompatImageView mboundView2;
    @NonNull
    private final android.widget.TextView mboundView3;
    @NonNull
    private final android.widget.ImageView mboundView4;
    // variables
    @Nullable
    private final android.view.View.OnClickListener mCallback16;

    public ItemAttributeBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills an array of 5 slots, one per bound view. The constructor below reads
        // the slots by index.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private ItemAttributeBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero observed local fields, so a change made inside an Attribute object does not trigger
        // a rebind; setAttribute must be called again.
        super(bindingComponent, root, 0
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // The mapping tags are no longer needed once each view is held in a field, so they are
        // cleared.
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (androidx.appcompat.widget.AppCompatImageView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (android.widget.ImageView) bindings[4];
        this.mboundView4.setTag(null);
        // Stores this binding on the root view so that bind on the same view can return it instead
        // of building another.
        setRootTag(root);
        // listeners
        mCallback16 = new com.tm.giperTm.generated.callback.OnClickListener(this, 1);
        // This replaces the all-ones initial flags with only the invalidate-all bit. The first
        // pass therefore binds the attribute and also attaches the click listener.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // The bits are assigned, not ORed: pending adapter or attribute bits are dropped
                // because 0x4 alone already passes both the 0x6 and 0x4 tests.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // The flags are read under the same lock the setters use, so a bit raised on another
            // thread is seen here.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Unknown ids return false, so a caller that sets variables generically can tell this
        // layout has no such variable.
        if (com.tm.giperTm.BR.adapter == variableId) {
            setAdapter((com.tm.giperTm.adapters.AttributesAdapter) variable);
        }
        else if (com.tm.giperTm.BR.attribute == variableId) {
            setAttribute((com.tm.giperTm.models.Attribute) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setAdapter(@Nullable com.tm.giperTm.adapters.AttributesAdapter Adapter) {
        this.mAdapter = Adapter;
        synchronized(this) {
            // Bit 0x1 matches neither the 0x6 test nor the 0x4 test in executeBindings, so a new
            // adapter updates no view. It takes effect on the next click.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(com.tm.giperTm.BR.adapter);
        super.requestRebind();
    }
    @Override
    public void setAttribute(@Nullable com.tm.giperTm.models.Attribute Attribute) {
        this.mAttribute = Attribute;
        synchronized(this) {
            // Bit 0x2 falls inside the 0x6 mask, so the next pass rereads every attribute field
            // and rewrites all five views.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(com.tm.giperTm.BR.attribute);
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
            // Snapshot and clear under the lock. A setter that runs during this pass raises fresh
            // bits and gets its own rebind, so its change is not lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.tm.giperTm.adapters.AttributesAdapter adapter = mAdapter;
        com.tm.giperTm.models.Attribute attribute = mAttribute;
        boolean attributeWithoutIcon = false;
        int attributeWithoutIconViewINVISIBLEViewVISIBLE = 0;
        java.lang.Boolean attributeBoolVal = null;
        java.lang.Boolean attributeBig = null;
        boolean attributeBoolValJavaLangObjectNull = false;
        boolean safeUnboxAttributeBoolVal = false;
        boolean safeUnboxAttributeBig = false;
        int attributeBoolValJavaLangObjectNullViewGONEViewVISIBLE = 0;
        java.lang.String attributeLabel = null;
        android.graphics.drawable.Drawable attributeBoolValIcon = null;
        java.lang.String attributeValue = null;
        int attributeBigViewGONEViewVISIBLE = 0;

        // The 0x6 mask covers both a changed attribute and invalidate-all.
        if ((dirtyFlags & 0x6L) != 0) {



                // With a null attribute, the texts stay null and every flag stays false.
                // mboundView1 and mboundView4 stay visible, while mboundView2 is gone because
                // boolVal counts as null.
                if (attribute != null) {
                    // read attribute.label
                    attributeLabel = attribute.getLabel();
                    // read attribute.withoutIcon
                    attributeWithoutIcon = attribute.isWithoutIcon();
                    // read attribute.boolVal
                    attributeBoolVal = attribute.getBoolVal();
                    // read attribute.big
                    attributeBig = attribute.getBig();
                    // read attribute.value
                    attributeValue = attribute.getValue();
                }
            if((dirtyFlags & 0x6L) != 0) {
                if(attributeWithoutIcon) {
                        dirtyFlags |= 0x10L;
                }
                else {
                        dirtyFlags |= 0x8L;
                }
            }


                // read attribute.withoutIcon ? View.INVISIBLE : View.VISIBLE
                attributeWithoutIconViewINVISIBLEViewVISIBLE = ((attributeWithoutIcon) ? (android.view.View.INVISIBLE) : (android.view.View.VISIBLE));
                // read attribute.boolVal == null
                attributeBoolValJavaLangObjectNull = (attributeBoolVal) == (null);
                // read attribute.boolVal, null as false
                safeUnboxAttributeBoolVal = ViewDataBinding.safeUnbox(attributeBoolVal);
                // read attribute.big, null as false
                safeUnboxAttributeBig = ViewDataBinding.safeUnbox(attributeBig);
            if((dirtyFlags & 0x6L) != 0) {
                if(attributeBoolValJavaLangObjectNull) {
                        dirtyFlags |= 0x400L;
                }
                else {
                        dirtyFlags |= 0x200L;
                }
            }
            if((dirtyFlags & 0x6L) != 0) {
                if(safeUnboxAttributeBoolVal) {
                        dirtyFlags |= 0x40L;
                }
                else {
                        dirtyFlags |= 0x20L;
                }
            }
            if((dirtyFlags & 0x6L) != 0) {
                if(safeUnboxAttributeBig) {
                        dirtyFlags |= 0x100L;
                }
                else {
                        dirtyFlags |= 0x80L;
                }
            }


                // read attribute.boolVal == null ? View.GONE : View.VISIBLE
                attributeBoolValJavaLangObjectNullViewGONEViewVISIBLE = ((attributeBoolValJavaLangObjectNull) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
                // read attribute.boolVal ? @drawable/ic_done_green : @drawable/ic_close_red
                attributeBoolValIcon = ((safeUnboxAttributeBoolVal) ? (androidx.appcompat.content.res.AppCompatResources.getDrawable(mboundView2.getContext(), R.drawable.ic_done_green)) : (androidx.appcompat.content.res.AppCompatResources.getDrawable(mboundView2.getContext(), R.drawable.ic_close_red)));
                // read attribute.big ? View.GONE : View.VISIBLE
                attributeBigViewGONEViewVISIBLE = ((safeUnboxAttributeBig) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
        }
        // Example: boolVal TRUE, big false and withoutIcon true give mboundView1 visible with the
        // label, mboundView2 visible with ic_done_green, and mboundView4 INVISIBLE, so it still
        // takes its space. With boolVal null, mboundView2 is hidden even though ic_close_red is
        // still loaded into it.
        if ((dirtyFlags & 0x6L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, attributeLabel);
            this.mboundView1.setVisibility(attributeBigViewGONEViewVISIBLE);
            androidx.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.mboundView2, attributeBoolValIcon);
            this.mboundView2.setVisibility(attributeBoolValJavaLangObjectNullViewGONEViewVISIBLE);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView3, attributeValue);
            this.mboundView4.setVisibility(attributeWithoutIconViewINVISIBLEViewVISIBLE);
        }
        // Only the invalidate-all pass attaches the listener; later passes keep the one already
        // set.
        if ((dirtyFlags & 0x4L) != 0) {

            this.mboundView4.setOnClickListener(mCallback16);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // adapter
        com.tm.giperTm.adapters.AttributesAdapter adapter = mAdapter;
        // adapter != null
        boolean adapterJavaLangObjectNull = false;
        // attribute
        com.tm.giperTm.models.Attribute attribute = mAttribute;



        // sourceId is not checked because only one listener exists. Adapter and attribute are read
        // at click time. With no adapter the click does nothing, while a null attribute is still
        // passed on.
        adapterJavaLangObjectNull = (adapter) != (null);
        if (adapterJavaLangObjectNull) {


            adapter.onDescriptionsClick(attribute);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        0x1L: adapter
        0x2L: attribute
        0x4L: invalidate all
    flag mapping end*/
}
