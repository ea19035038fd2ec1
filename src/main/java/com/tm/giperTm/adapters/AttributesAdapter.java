/*
 * Shows a flat list of Attribute items, drawing each one as either a group header or an attribute
 * row depending on isGroup(). getItemViewType picks the type, onCreateViewHolder inflates the
 * matching data-binding layout, and onBindViewHolder hands the same list item to that binding.
 * Attribute rows get this adapter in their binding. onDescriptionsClick opens a dialog with an
 * attribute's label and HTML-rendered description, built on the Context given to the constructor.
 */
package com.tm.giperTm.adapters;

import android.content.Context;
import android.text.Html;
import android.text.Spanned;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.tm.giperTm.R;
import com.tm.giperTm.databinding.ItemAttributeBinding;
import com.tm.giperTm.databinding.ItemGroupBinding;
import com.tm.giperTm.models.Attribute;

import java.util.ArrayList;

public class AttributesAdapter extends RecyclerView.Adapter {

    /**
     * The constructor replaces this with the caller's own list, so item count and positions follow
     * that list.
     */
    private ArrayList<Attribute> attributeArrayList = new ArrayList<>();
    private Context context;
    private LayoutInflater layoutInflater;

    /**
     * View-type codes returned by getItemViewType; onCreateViewHolder treats any type other than
     * VIEW_ATTRIBUTE as a group row.
     */
    private final int VIEW_GROUP = 0;
    private final int VIEW_ATTRIBUTE = 1;

    public AttributesAdapter(Context context, ArrayList<Attribute> attributeArrayList) {
        this.attributeArrayList = attributeArrayList;
        this.context = context;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder viewHolder;
        // The inflater is created once from the parent's context and reused for every later view
        // holder.
        if (layoutInflater == null) {
            layoutInflater = LayoutInflater.from(parent.getContext());
        }

        if (viewType == VIEW_ATTRIBUTE) {
            ItemAttributeBinding binding = DataBindingUtil.inflate(layoutInflater, R.layout.item_attribute, parent, false);
            // Only attribute rows get a reference to this adapter; group bindings receive none.
            binding.setAdapter(this);
            viewHolder = new AttributeViewHolder(binding);
        } else {
            ItemGroupBinding binding = DataBindingUtil.inflate(layoutInflater, R.layout.item_group, parent, false);
            viewHolder = new GroupViewHolder(binding);
        }

        return viewHolder;
    }

    @Override
    public int getItemViewType(int position) {
        Attribute currentAttribute = attributeArrayList.get(position);
        if (currentAttribute.isGroup()) {
            return VIEW_GROUP;
        } else {
            return VIEW_ATTRIBUTE;
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {

        if (holder instanceof AttributeViewHolder) {
            Attribute attribute = attributeArrayList.get(position);
            AttributeViewHolder attributeViewHolder = (AttributeViewHolder) holder;
            attributeViewHolder.binding.setAttribute(attribute);
        }

        if (holder instanceof GroupViewHolder) {
            Attribute attribute = attributeArrayList.get(position);
            GroupViewHolder groupViewHolder = (GroupViewHolder) holder;
            groupViewHolder.binding.setGroup(attribute);
        }

    }


    @Override
    public int getItemCount() {
        return attributeArrayList.size();
    }

    public void onDescriptionsClick(Attribute attribute) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle(attribute.getLabel());
        Spanned description;
        // The description is parsed as HTML, so tags in it appear as styled text in the dialog
        // message.
        description = Html.fromHtml(attribute.getDescription());
        builder.setMessage(description);
        // The listener is empty, so the button only closes the dialog, which AlertDialog buttons
        // do by default.
        builder.setPositiveButton(context.getString(R.string.close), (dialog, which) -> {

        });

        builder.show();
    }

    public class AttributeViewHolder extends RecyclerView.ViewHolder {

        private final ItemAttributeBinding binding;

        public AttributeViewHolder(ItemAttributeBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }

    public class GroupViewHolder extends RecyclerView.ViewHolder {

        private final ItemGroupBinding binding;

        public GroupViewHolder(ItemGroupBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
