/*
 * Shows the middle level of the category tree, where each row holds its own nested list of child
 * categories. onBindViewHolder binds the CategoryViewModel to an item_category_step2 row. It then
 * gives that row's step3Recyclerview a new Step3CategoriesAdapter built from the same context and
 * the item's children. Clicks on this level go through this adapter's own onCategoryClick, and
 * clicks on the nested rows go through the child adapter's. Both open ProductListFragment in
 * catalog_fragment the same way. The shared context must therefore be an AppCompatActivity.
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
import com.tm.giperTm.databinding.ItemCategoryStep2Binding;
import com.tm.giperTm.models.CategoryViewModel;
import com.tm.giperTm.v2.fragments.ProductListFragment;

import java.util.ArrayList;

//Адаптер и ViewHolder для подкатегорий
public class SubCategoriesAdapter extends RecyclerView.Adapter {

    //inflator for binder with databinding
    private LayoutInflater layoutInflater;
    //array of category items
    private ArrayList<CategoryViewModel> categoryArrayList;
    //context for support fragment launching on click
    private Context context;

    //constructor
    public SubCategoriesAdapter(Context context, ArrayList<CategoryViewModel> categoryArrayList) {
        // The caller's list is kept by reference and is not copied.
        this.categoryArrayList = categoryArrayList;
        this.context = context;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The inflater is created on the first call from the parent's context and reused after
        // that.
        if (layoutInflater == null) {
            layoutInflater = LayoutInflater.from(parent.getContext());
        }
        //инфлатим байнер с кастомными настройками
        ItemCategoryStep2Binding itemCategoryBinding = DataBindingUtil.inflate(
                layoutInflater,
                R.layout.item_category_step2,
                parent,
                false
        );
        // Hands this adapter to the row binding so the row layout can reach onCategoryClick.
        itemCategoryBinding.setAdapter(this);
        return new SubCategoriesViewHolder(itemCategoryBinding);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Only SubCategoriesViewHolder is ever created, so this branch always runs.
        if (holder instanceof SubCategoriesViewHolder) {
            // передаем данные категории в байнер для отображения вью
            CategoryViewModel item = categoryArrayList.get(position);
            ((SubCategoriesViewHolder) holder).binding.setCategory(item);

            // A new child adapter is built on every bind, including when a recycled holder moves
            // to another position, so the nested list always shows the current item's children. A
            // null children list gives an empty nested list, because the child's getItemCount
            // returns 0.
            Step3CategoriesAdapter step3Adapter = new Step3CategoriesAdapter(context, item.getChildren());
            ((SubCategoriesViewHolder) holder).binding.step3Recyclerview.setHasFixedSize(true); //не слежу за перестановкой за время жизни списка
            ((SubCategoriesViewHolder) holder).binding.step3Recyclerview.setAdapter(step3Adapter);

        }
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows.
        return categoryArrayList == null ? 0 : categoryArrayList.size();
    }


    //ViewHolder container
    public class SubCategoriesViewHolder extends RecyclerView.ViewHolder {

        /**
         * Held so that the nested step3Recyclerview and the category variable can be reached on
         * each rebind.
         */
        private final ItemCategoryStep2Binding binding;

        public SubCategoriesViewHolder(@NonNull ItemCategoryStep2Binding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }

    //обработчик клика на айтем категории
    public void onCategoryClick(CategoryViewModel category) {
        //запускаем фрагмент со списком продуктов
        ((AppCompatActivity) context).getSupportFragmentManager()
                .beginTransaction()
                .replace(R.id.catalog_fragment,
                        ProductListFragment.newInstance(
                                category.getCode(),
                                category.getId(),
                                category.getCategoryName()
                        ))
                .addToBackStack(null).commit();
    }
}
