/*
 * Binds a list of CategoryViewModel objects to item_category_root rows in a RecyclerView. The
 * layout calls onCategoryClick back through the adapter variable set at inflation. A click
 * replaces the catalog_fragment container with a SubCategoriesFragment for the category's code and
 * adds the change to the back stack, so Back returns to this list.
 */
package com.tm.giperTm.v2.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.tm.giperTm.R;
import com.tm.giperTm.databinding.ItemCategoryRootBinding;
import com.tm.giperTm.models.CategoryViewModel;
import com.tm.giperTm.v2.fragments.SubCategoriesFragment;

import java.util.ArrayList;

/**
 * Top-level categories of the catalog tab. A tap opens the category's subcategories in
 * catalog_fragment.
 */
public class CategoriesAdapter extends RecyclerView.Adapter {

    private LayoutInflater layoutInflater;
    private ArrayList<CategoryViewModel> categoryArrayList;
    /**
     * Must be an AppCompatActivity, because onCategoryClick casts it to one.
     */
    private Context context;

    public CategoriesAdapter(Context context, ArrayList<CategoryViewModel> categoryArrayList) {
        this.categoryArrayList = categoryArrayList;
        this.context = context;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The inflater is created once from the first parent and reused for later rows.
        if (layoutInflater == null) {
            layoutInflater = LayoutInflater.from(parent.getContext());
        }
        ItemCategoryRootBinding binding = DataBindingUtil.inflate(layoutInflater, R.layout.item_category_root, parent, false);
        binding.setAdapter(this);
        return new CategoriesViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Only holders of this adapter's own type are bound; any other holder is left unchanged.
        if (holder instanceof CategoriesViewHolder) {
            ((CategoriesViewHolder) holder).binding.setCategory(categoryArrayList.get(position));
        }
    }

    @Override
    public int getItemCount() {
        // A null list shows no rows.
        return categoryArrayList == null ? 0 : categoryArrayList.size();
    }

    public class CategoriesViewHolder extends RecyclerView.ViewHolder {

        private final ItemCategoryRootBinding binding;

        public CategoriesViewHolder(@NonNull ItemCategoryRootBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }

    /**
     * Needs R.id.catalog_fragment in the current activity's layout; commit() runs the transaction
     * later, not at once.
     */
    public void onCategoryClick(CategoryViewModel category) {
        ((AppCompatActivity) context).getSupportFragmentManager()
                .beginTransaction()
                .replace(R.id.catalog_fragment, SubCategoriesFragment.newInstance(category.getCode()))
                .addToBackStack(null).commit();
    }
}
