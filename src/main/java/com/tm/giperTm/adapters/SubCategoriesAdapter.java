/*
 * Shows CategoryViewModel rows through data binding inside either a
 * SubcategoriesBottomSheetFragment or a plain Dialog, whichever constructor was used. Each row's
 * binding gets the adapter itself, so a tap in the row layout calls onCategoryClick. That
 * dismisses the container and starts ProductListActivity with the category's code, name and id.
 */
package com.tm.giperTm.adapters;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.tm.giperTm.R;
import com.tm.giperTm.activities.ProductListActivity;
import com.tm.giperTm.databinding.ItemCategoryDialogBinding;
import com.tm.giperTm.fragments.SubcategoriesBottomSheetFragment;
import com.tm.giperTm.models.CategoryViewModel;
import com.tm.giperTm.realmModels.Category;

import io.realm.Realm;

import java.util.ArrayList;

/**
 * Rows of the subcategories bottom sheet or dialog. A tap closes it and opens the category's
 * product list.
 */
public class SubCategoriesAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private LayoutInflater layoutInflater;
    private ArrayList<CategoryViewModel> categoryArrayList;
    private Context context;
    /**
     * Only one of fragment and dialog is set, by the constructor used; onCategoryClick dismisses
     * the fragment when present and otherwise the dialog.
     */
    private SubcategoriesBottomSheetFragment fragment;
    private Dialog dialog;

    public SubCategoriesAdapter(Context context, ArrayList<CategoryViewModel> categoryArrayList, SubcategoriesBottomSheetFragment fragment) {
        this.categoryArrayList = categoryArrayList;
        this.context = context;
        this.fragment = fragment;
    }

    public SubCategoriesAdapter(Context context, ArrayList<CategoryViewModel> categoryArrayList, Dialog dialog) {
        this.categoryArrayList = categoryArrayList;
        this.context = context;
        this.dialog = dialog;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The inflater is created from the first parent and reused for every later row.
        if (layoutInflater == null) {
            layoutInflater = LayoutInflater.from(parent.getContext());
        }
        ItemCategoryDialogBinding binding = DataBindingUtil.inflate(layoutInflater, R.layout.item_category_dialog, parent, false);
        // The adapter is a binding variable so that the row's click expression can call
        // onCategoryClick.
        binding.setAdapter(this);
        return new SubCategoriesViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof SubCategoriesViewHolder) {
            ((SubCategoriesViewHolder) holder).binding.setCategory(categoryArrayList.get(position));
        }
    }

    @Override
    public int getItemCount() {
        // A null list shows as empty rather than failing.
        return categoryArrayList == null ? 0 : categoryArrayList.size();
    }

    public class SubCategoriesViewHolder extends RecyclerView.ViewHolder {

        private final ItemCategoryDialogBinding binding;

        public SubCategoriesViewHolder(@NonNull ItemCategoryDialogBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }

    public void onCategoryClick(CategoryViewModel category) {
        if (fragment != null) fragment.dismiss();
        else dialog.dismiss();
        String name = category.getCategoryName();
        String id = category.getId();
        // The leading "ALL" entry stands for the parent category: its name and id come from Realm.
        if ("ALL".equals(id)) {
            try (Realm realm = Realm.getDefaultInstance()) {
                Category parent = realm.where(Category.class).equalTo("code", category.getCode()).findFirst();
                // If no stored category has that code, name and id go out as null while the code
                // is still sent.
                name = parent == null ? null : parent.getCategoryName();
                id = parent == null ? null : parent.getId();
            }
        }
        Intent intent = new Intent(context, ProductListActivity.class);
        // categoryCode is always the row's code; for the ALL entry that is also the parent's code,
        // since it is the key looked up above.
        intent.putExtra("categoryCode", category.getCode());
        intent.putExtra("categoryName", name);
        intent.putExtra("categoryId", id);
        context.startActivity(intent);
    }
}
