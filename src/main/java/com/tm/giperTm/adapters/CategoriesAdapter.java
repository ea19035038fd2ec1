/*
 * Shows category entries either as a horizontal strip or as a vertical tree list, chosen once for
 * every row by the constructor's horizontal flag. In vertical mode, onBindViewHolder also decides
 * whether each row shows its separator line, based on the row's depth and the next row's depth.
 * Rows receive this adapter in their binding. onCategoryClick opens a different screen for depth
 * 0, for depth 1 and for deeper categories.
 */
package com.tm.giperTm.adapters;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.tm.giperTm.R;
import com.tm.giperTm.activities.AllProductListActivity;
import com.tm.giperTm.activities.CategoriesActivity;
import com.tm.giperTm.activities.ProductListActivity;
import com.tm.giperTm.databinding.ItemCategoryBinding;
import com.tm.giperTm.databinding.ItemCategoryHorizontalBinding;
import com.tm.giperTm.models.CategoryViewModel;

import java.util.ArrayList;

public class CategoriesAdapter extends RecyclerView.Adapter {

    private ArrayList<CategoryViewModel> categoryArrayList;
    private Context context;
    private LayoutInflater layoutInflater;
    private boolean horizontal;

    public CategoriesAdapter(Context context, ArrayList<CategoryViewModel> categoryArrayList, boolean horizontal) {
        this.categoryArrayList = categoryArrayList;
        this.horizontal = horizontal;
        this.context = context;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder viewHolder;
        if (layoutInflater == null) {
            layoutInflater = LayoutInflater.from(parent.getContext());
        }

        // getItemViewType is not overridden, so all rows share one view type and this flag alone
        // picks the layout.
        if (horizontal) {
            ItemCategoryHorizontalBinding binding = DataBindingUtil.inflate(layoutInflater, R.layout.item_category_horizontal, parent, false);
            binding.setAdapter(this);
            viewHolder = new CategoriesViewHolder(binding);
        } else {
            ItemCategoryBinding binding = DataBindingUtil.inflate(layoutInflater, R.layout.item_category, parent, false);
            binding.setAdapter(this);
            viewHolder = new CategoriesViewHolderVertical(binding);
        }

        return viewHolder;
    }


    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof CategoriesViewHolder) {
            CategoryViewModel category = categoryArrayList.get(position);
            CategoriesViewHolder ccViewHolder = (CategoriesViewHolder) holder;
            // Horizontal rows get only the category; the line flag is set for vertical rows alone.
            ccViewHolder.binding.setCategory(category);
        }

        if (holder instanceof CategoriesViewHolderVertical) {
            CategoryViewModel currentCategory = categoryArrayList.get(position);
            CategoriesViewHolderVertical ccViewHolder = (CategoriesViewHolderVertical) holder;
            ccViewHolder.binding.setCategory(currentCategory);
            // Depth 1 rows always show the line. Other rows show it only when the next row has
            // depth 2, so a last row that is not depth 1 hides it. For depths [1, 2, 2, 1] the
            // lines are shown, shown, hidden, shown.
            if (currentCategory.getDepth() == 1) {
                ccViewHolder.binding.setLineVisibility(true);
            } else {
                // Guards the lookahead at position + 1 so the last row does not read past the end
                // of the list.
                if (position < categoryArrayList.size() - 1) {
                    CategoryViewModel nextCategory = categoryArrayList.get(position + 1);
                    if (nextCategory.getDepth() == 2) {
                        ccViewHolder.binding.setLineVisibility(true);
                    } else {
                        ccViewHolder.binding.setLineVisibility(false);
                    }
                } else {
                    ccViewHolder.binding.setLineVisibility(false);
                }
            }
        }
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty.
        return categoryArrayList == null ? 0 : categoryArrayList.size();
    }

    public void onCategoryClick(CategoryViewModel model) {
        // Depth 0 opens CategoriesActivity with add_children set to false, and depth 1 opens
        // AllProductListActivity. Any other depth opens ProductListActivity, the only target that
        // also receives the category id.
        if (model.getDepth() == 0) {
            Intent intent = new Intent(context, CategoriesActivity.class);
            intent.putExtra("categoryName", model.getCategoryName());
            intent.putExtra("categoryCode", model.getCode());
            intent.putExtra("add_children", false);
            context.startActivity(intent);
        } else {
            if (model.getDepth() == 1) {
                Intent intent = new Intent(context, AllProductListActivity.class);
                intent.putExtra("categoryName", model.getCategoryName());
                intent.putExtra("categoryCode", model.getCode());
                context.startActivity(intent);
            } else {
                Intent intent = new Intent(context, ProductListActivity.class);
                intent.putExtra("categoryCode", model.getCode());
                intent.putExtra("categoryName", model.getCategoryName());
                intent.putExtra("categoryId", model.getId());
                context.startActivity(intent);
            }
        }
    }

    public class CategoriesViewHolder extends RecyclerView.ViewHolder {
        private final ItemCategoryHorizontalBinding binding;

        public CategoriesViewHolder(ItemCategoryHorizontalBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }

    public class CategoriesViewHolderVertical extends RecyclerView.ViewHolder {
        private final ItemCategoryBinding binding;

        public CategoriesViewHolderVertical(ItemCategoryBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }

}
