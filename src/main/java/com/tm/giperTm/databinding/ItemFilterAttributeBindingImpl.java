/*
 * Binds a FilterAttribute and a FilterAttributesAdapter to a row of five views: a LinearLayout
 * root, two TextViews and two ImageViews. The setters store a value, set a dirty bit and request a
 * rebind. executeBindings later takes and clears the bits under the lock and, in one pass, writes
 * the label, the values text and three visibilities. Click listeners built once in the constructor
 * carry source ids 1 to 3 and route back to _internalCallbackOnClick, which reads the current
 * adapter and attribute at click time.
 */
package com.tm.giperTm.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

/**
 * Implementing the Listener lets each OnClickListener forward its click here together with the
 * source id it was built with.
 */
public class ItemFilterAttributeBindingImpl extends ItemFilterAttributeBinding implements com.tm.giperTm.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    /**
     * The view fields follow the slots of the mapped array: 0 root, 1 label, 2 values text, 3 the
     * image shown when selected, 4 the image hidden when without_icon.
     */
    @NonNull
    private final android.widget.TextView mboundView1;
    @NonNull
    private final android.widget.TextView mboundView2;
    @NonNull
    private final android.widget.ImageView mboundView3;
    @NonNull
    private final android.widget.ImageView mboundView4;
    // listeners
    @NonNull
    private final android.view.View.OnClickListener mCallback54;
    /**
     * Built with source id 3 and set on the slot 4 image, so its clicks reach onDescriptionsClick.
     */
    @NonNull
    private final android.view.View.OnClickListener mCallback55;
    /**
     * Built with source id 1 and set on the root, so a row click reaches onFilterClick; the id 2
     * listener on the slot 3 image reaches onDeleteClick.
     */
    @NonNull
    private final android.view.View.OnClickListener mCallback53;

    public ItemFilterAttributeBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Five slots, one for each view from the root at index 0 to the second ImageView at index
        // 4.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private ItemFilterAttributeBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 0 means nothing inside FilterAttribute is observed, so changing
        // its properties does not redraw the row until setAttribute is called again.
        super(bindingComponent, root, 0
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.ImageView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (android.widget.ImageView) bindings[4];
        this.mboundView4.setTag(null);
        setRootTag(root);
        // listeners
        mCallback54 = new com.tm.giperTm.generated.callback.OnClickListener(this, 2);
        mCallback55 = new com.tm.giperTm.generated.callback.OnClickListener(this, 3);
        mCallback53 = new com.tm.giperTm.generated.callback.OnClickListener(this, 1);
        // Comes last, so the first pass sees every view field and listener already assigned.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigned, not ORed, replacing the initial all-ones value. Bit 0x4 also falls in
                // the 0x6 mask, so the first pass writes text and visibility too: with no
                // attribute set, the values text and the slot 3 image are GONE and the slot 4
                // image is VISIBLE.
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
        // Dispatches by BR id; an unknown id is left unset and reported with false.
        if (com.tm.giperTm.BR.adapter == variableId) {
            setAdapter((com.tm.giperTm.filter.FilterAttributesAdapter) variable);
        }
        else if (com.tm.giperTm.BR.attribute == variableId) {
            setAttribute((com.tm.giperTm.filter.FilterAttribute) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setAdapter(@Nullable com.tm.giperTm.filter.FilterAttributesAdapter Adapter) {
        // Bit 0x1 is in none of the masks executeBindings tests, so this rebind writes nothing; a
        // new adapter still takes effect because the click handler reads mAdapter when a click
        // arrives.
        this.mAdapter = Adapter;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(com.tm.giperTm.BR.adapter);
        super.requestRebind();
    }
    public void setAttribute(@Nullable com.tm.giperTm.filter.FilterAttribute Attribute) {
        this.mAttribute = Attribute;
        synchronized(this) {
            // Bit 0x2 falls in the 0x6 mask, so the next pass rewrites the label, the values text
            // and all three visibilities.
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
            // Copying and clearing under the lock means a setter running during the pass sets
            // fresh bits for another rebind instead of having them wiped.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.tm.giperTm.filter.FilterAttributesAdapter adapter = mAdapter;
        com.tm.giperTm.filter.FilterAttribute attribute = mAttribute;
        int adapterViewVISIBLEAdapterViewGONE = 0;
        int AttributeItemWithoutIcon = 0;
        int AttributeItemSelectedVISIBLEAttributeItemSelectedGONE = 0;
        java.lang.String attributeItemLabel = null;
        boolean AttributeItemSelected = false;
        java.lang.String attributeItemValues = null;
        boolean attributeItemWithoutIcon = false;
        boolean valuesMEMaybeGONE = false;
        boolean valuesMEMaybeGONEValuesMEMaybeGONE = false;

        if ((dirtyFlags & 0x6L) != 0) {


                // With a null attribute the defaults stay: no label, no values, not selected and
                // not without icon.
                if (attribute != null) {
                    // read attribute.label
                    attributeItemLabel = attribute.getLabel();
                    // read attribute.without_icon
                    attributeItemWithoutIcon = attribute.isWithoutIcon();
                    // read attribute.selected
                    AttributeItemSelected = attribute.isSelected();
                    // read attribute.values
                    attributeItemValues = attribute.getValues();
                }
            // These bits go into the local copy only and record which branch each condition took,
            // as the flag mapping below lists.
            if((dirtyFlags & 0x6L) != 0) {
                if(attributeItemWithoutIcon) {
                        dirtyFlags |= 0x100L;
                }
                else {
                        dirtyFlags |= 0x80L;
                }
            }
            if((dirtyFlags & 0x6L) != 0) {
                if(AttributeItemSelected) {
                        dirtyFlags |= 0x40L;
                }
                else {
                        dirtyFlags |= 0x20L;
                }
            }


                // read attribute.without_icon ? View.GONE : View.VISIBLE
                AttributeItemWithoutIcon = ((attributeItemWithoutIcon) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
            // read attribute.selected ? View.VISIBLE : View.GONE
            AttributeItemSelectedVISIBLEAttributeItemSelectedGONE = ((AttributeItemSelected) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            // read (attribute.values) == (null)
            valuesMEMaybeGONE = attributeItemValues == null;
            if((dirtyFlags & 0x6L) != 0) {
                if(valuesMEMaybeGONE) {
                        dirtyFlags |= 0x400L;
                }
                else {
                        dirtyFlags |= 0x200L;
                }
            }
        }
        // The values text shows only when values is non-null and the attribute is selected: values
        // "Red" with selected true gives VISIBLE, while selected false or null values gives GONE.
        if ((dirtyFlags & 0x6L) != 0) {
            // read ((attribute.values) == (null)) || (!attribute.selected)
            valuesMEMaybeGONEValuesMEMaybeGONE = valuesMEMaybeGONE || !AttributeItemSelected;
            if(valuesMEMaybeGONEValuesMEMaybeGONE) {
                    dirtyFlags |= 0x10L;
            }
            else {
                    dirtyFlags |= 0x8L;
            }

            // read (((attribute.values) == (null)) || (!attribute.selected)) ? View.GONE : View.VISIBLE
            adapterViewVISIBLEAdapterViewGONE = ((valuesMEMaybeGONEValuesMEMaybeGONE) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
        }
        if ((dirtyFlags & 0x6L) != 0) {
            // TextViewBindingAdapter.setText skips the update when the new text matches the
            // current one, so repeated passes leave unchanged text alone.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, attributeItemLabel);
            this.mboundView2.setVisibility(adapterViewVISIBLEAdapterViewGONE);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, attributeItemValues);
            // The slot 3 image tracks selected directly, while the slot 4 image is GONE when
            // without_icon is true.
            this.mboundView3.setVisibility(AttributeItemSelectedVISIBLEAttributeItemSelectedGONE);
            this.mboundView4.setVisibility(AttributeItemWithoutIcon);
        }
        if ((dirtyFlags & 0x4L) != 0) {
            // Set only on passes carrying bit 0x4, which in this class only invalidateAll sets;
            // the listeners never change, so once is enough.
            this.mboundView0.setOnClickListener(mCallback53);
            this.mboundView3.setOnClickListener(mCallback54);
            this.mboundView4.setOnClickListener(mCallback55);
        }
    }
    // callback impls
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // The source id chosen in the constructor picks the adapter method: 1 filter click, 2
        // delete, 3 descriptions; other ids do nothing.
        switch(sourceId) {
            case 1: {
                // adapter != null
                boolean adapterJavaLangObjectNull = false;
                // adapter
                com.tm.giperTm.filter.FilterAttributesAdapter adapter = mAdapter;
                // attribute
                com.tm.giperTm.filter.FilterAttribute attribute = mAttribute;



                // A null adapter drops the click; the attribute is passed even when it is null.
                adapterJavaLangObjectNull = (adapter) != (null);
                if (adapterJavaLangObjectNull) {




                    adapter.onFilterClick(attribute);
                }
                break;
            }
            case 2: {
                // adapter
                com.tm.giperTm.filter.FilterAttributesAdapter adapter = mAdapter;
                // adapter != null
                boolean adapterJavaLangObjectNull = false;
                // attribute
                com.tm.giperTm.filter.FilterAttribute attribute = mAttribute;



                adapterJavaLangObjectNull = (adapter) != (null);
                if (adapterJavaLangObjectNull) {




                    adapter.onDeleteClick(attribute);
                }
                break;
            }
            case 3: {
                // adapter
                com.tm.giperTm.filter.FilterAttributesAdapter adapter = mAdapter;
                // adapter != null
                boolean adapterJavaLangObjectNull = false;
                // attribute
                com.tm.giperTm.filter.FilterAttribute attribute = mAttribute;



                adapterJavaLangObjectNull = (adapter) != (null);
                if (adapterJavaLangObjectNull) {




                    adapter.onDescriptionsClick(attribute);
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): adapter
        flag 1 (0x2L): attribute
        flag 2 (0x4L): null
        flag 3 (0x8L): ((attribute.values) == (null)) || (!attribute.selected) false
        flag 4 (0x10L): ((attribute.values) == (null)) || (!attribute.selected) true
        flag 5 (0x20L): attribute.selected false
        flag 6 (0x40L): attribute.selected true
        flag 7 (0x80L): attribute.without_icon false
        flag 8 (0x100L): attribute.without_icon true
        flag 9 (0x200L): (attribute.values) == (null) false
        flag 10 (0x400L): (attribute.values) == (null) true
    flag mapping end*/
}
