/*
 * Declares the binding for an order product group row. It exposes the two views callers need
 * directly, the count text and the nested RecyclerView, plus the bindable item and adapter. Static
 * inflate and bind overloads create or attach an instance for layout item_order_product_group. The
 * variants without a component pass the data binding default component, and the concrete setters
 * are in the Impl subclass.
 */
package com.tm.giperTm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.tm.giperTm.adapters.OrderProductGroupAdapter;
import com.tm.giperTm.models.OrderProductGroup;

public abstract class ItemOrderProductGroupBinding extends ViewDataBinding {
    /**
     * Count text, which the Impl fills with the formatted promo count.
     */
    @NonNull
    public final TextView prCount;
    /**
     * List for the group's products; the Impl only sets its start and left padding.
     */
    @NonNull
    public final RecyclerView productGroupRecyclerView;
    @Bindable
    protected OrderProductGroup mItem;
    @Bindable
    protected OrderProductGroupAdapter mAdapter;

    protected ItemOrderProductGroupBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                TextView prCount, RecyclerView productGroupRecyclerView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.prCount = prCount;
        this.productGroupRecyclerView = productGroupRecyclerView;
    }

    /**
     * The Impl stores the group and schedules a rebind of its text, visibility and padding.
     */
    public abstract void setItem(@Nullable OrderProductGroup Item);

    @Nullable
    public OrderProductGroup getItem() {
        return mItem;
    }

    @Nullable
    public OrderProductGroupAdapter getAdapter() {
        return mAdapter;
    }

    /**
     * The Impl only stores the adapter.
     */
    public abstract void setAdapter(@Nullable OrderProductGroupAdapter Adapter);

    @NonNull
    public static ItemOrderProductGroupBinding inflate(@NonNull LayoutInflater inflater,
                                                      @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ItemOrderProductGroupBinding inflate(@NonNull LayoutInflater inflater,
                                                  @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Inflates the layout and returns its binding; attachToRoot controls whether the view is
        // added to root.
        return ViewDataBinding.<ItemOrderProductGroupBinding>inflateInternal(inflater, com.tm.giperTm.R.layout.item_order_product_group, root, attachToRoot, component);
    }

    @NonNull
    public static ItemOrderProductGroupBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ItemOrderProductGroupBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Passes no parent, so the view is inflated detached.
        return ViewDataBinding.<ItemOrderProductGroupBinding>inflateInternal(inflater, com.tm.giperTm.R.layout.item_order_product_group, null, false, component);
    }

    public static ItemOrderProductGroupBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ItemOrderProductGroupBinding bind(@NonNull View view, @Nullable Object component) {
        // Binds to an already inflated view; the cast assumes it came from
        // item_order_product_group.
        return (ItemOrderProductGroupBinding)bind(component, view, com.tm.giperTm.R.layout.item_order_product_group);
    }
}
