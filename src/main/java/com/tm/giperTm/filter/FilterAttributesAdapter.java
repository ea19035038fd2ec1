/*
 * Shows filter attribute rows through data binding, over a list that FilterAttributeFragment owns
 * and changes, and turns row taps into listener calls or an information dialog. Each row's binding
 * receives both this adapter and its attribute, so the item layout can reach the three click
 * methods.
 */
package com.tm.giperTm.filter;

import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.appcompat.app.AlertDialog;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.tm.giperTm.R;
import com.tm.giperTm.databinding.ItemFilterAttributeBinding;
import com.tm.giperTm.interfaces.FilterOptionValueListener;

import java.util.ArrayList;

/**
 * {@link RecyclerView.Adapter} that can display a {@link FilterAttribute} and makes a call to the
 * specified {@link FilterOptionValueListener}.
 */
public class FilterAttributesAdapter extends RecyclerView.Adapter {

    private final FilterOptionValueListener mListener;
    private Context context;
    /**
     * This is the same list object the fragment holds, so its changes appear here once the
     * fragment sends notify calls.
     */
    private ArrayList<FilterAttribute> attributeArrayList;
    private LayoutInflater layoutInflater;

    public FilterAttributesAdapter(Context context, ArrayList<FilterAttribute> attributeArrayList,
                                   FilterOptionValueListener mListener) {
        this.attributeArrayList = attributeArrayList;
        this.context = context;
        this.mListener = mListener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Create a new View
        if (layoutInflater == null) {
            // The inflater is created once from the first parent's context and reused for every
            // later row.
            layoutInflater = LayoutInflater.from(parent.getContext());
        }

        ItemFilterAttributeBinding binding = DataBindingUtil.inflate(layoutInflater,
                R.layout.item_filter_attribute, parent, false);
        // Gives the row layout a reference to this adapter for its click handlers.
        binding.setAdapter(this);

        return new FilterAttributeViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof FilterAttributeViewHolder) {
            FilterAttribute attribute = attributeArrayList.get(position);
            ((FilterAttributeViewHolder) holder).binding.setAttribute(attribute);
        }
    }

    @Override
    public int getItemCount() {
        return attributeArrayList.size();
    }

    /**
     * Shows the attribute's description, rendered from HTML, in a dialog titled with its label;
     * the close button only dismisses the dialog.
     */
    public void onDescriptionsClick(FilterAttribute attribute) {
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(context);

        // set title
        alertDialogBuilder.setTitle(attribute.getLabel());

        // set dialog message
        alertDialogBuilder
                .setMessage(Html.fromHtml(attribute.getDescription()))
                .setPositiveButton(context.getString(R.string.close), (dialog, id) -> {
                    // if this button is clicked, just close
                    // the dialog box and do nothing
                });

        // show it
        alertDialogBuilder.show();
    }

    public void onFilterClick(FilterAttribute attribute) {
        // Forwards the tap to the listener taken from the hosting activity, which handles opening
        // the attribute.
        mListener.onFilterAttributeSelected(attribute);
    }

    public void onDeleteClick(FilterAttribute attribute) {
        // Forwards the delete tap for this attribute to the same listener.
        mListener.onFilterAttributeDeleted(attribute);
    }


    /**
     * Ссылка, на вью из xml файла-разметки
     */
    public class FilterAttributeViewHolder extends RecyclerView.ViewHolder {

        private final ItemFilterAttributeBinding binding;

        public FilterAttributeViewHolder(ItemFilterAttributeBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
