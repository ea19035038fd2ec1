/*
 * Shows the lowest level of categories as a data-bound list and opens that category's product list
 * when a row is clicked. Each row is inflated from item_category_step3, and the adapter itself is
 * put into the row binding next to the bound CategoryViewModel. onCategoryClick swaps the
 * catalog_fragment container for a ProductListFragment built from the category's code, id and
 * name, and puts that change on the back stack. SubCategoriesAdapter creates one instance per
 * parent row. Because of the cast in onCategoryClick, the context passed in must be an
 * AppCompatActivity.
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
import com.tm.giperTm.databinding.ItemCategoryStep3Binding;
import com.tm.giperTm.models.CategoryViewModel;
import com.tm.giperTm.v2.fragments.ProductListFragment;

import java.util.ArrayList;

public class Step3CategoriesAdapter extends RecyclerView.Adapter {

    //inflator for binder with databinding
    private LayoutInflater layoutInflater;
    //array of category items
    private ArrayList<CategoryViewModel> categoryArrayList;
    //context for support fragment launching on click
    private Context context;

    //constructor
    public Step3CategoriesAdapter(Context context, ArrayList<CategoryViewModel> categoryArrayList) {
        // The list is stored by reference, so later changes to it only show up once RecyclerView
        // is notified.
        this.categoryArrayList = categoryArrayList;
        this.context = context;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The inflater is built lazily from the parent's context on the first holder and then
        // reused for every later row.
        if (layoutInflater == null) {
            layoutInflater = LayoutInflater.from(parent.getContext());
        }
        //инфлатим байнер с кастомными настройками
        ItemCategoryStep3Binding itemCategoryBinding = DataBindingUtil.inflate(
                layoutInflater,
                R.layout.item_category_step3,
                parent,
                false
        );
        // Passes this adapter into the binding's adapter variable, which gives the row layout
        // access to onCategoryClick.
        itemCategoryBinding.setAdapter(this);
        return new Step3CategoriesViewHolder(itemCategoryBinding);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // onCreateViewHolder only ever returns Step3CategoriesViewHolder, so this check always
        // passes here.
        if (holder instanceof Step3CategoriesViewHolder) {
            // передаем данные категории в байнер для отображения вью
            CategoryViewModel item = categoryArrayList.get(position);
            ((Step3CategoriesViewHolder) holder).binding.setCategory(item);
        }
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so the list shows no rows instead of throwing on size().
        return categoryArrayList == null ? 0 : categoryArrayList.size();
    }


    //ViewHolder container
    public class Step3CategoriesViewHolder extends RecyclerView.ViewHolder {

        /**
         * Kept so that a recycled holder can be rebound to a different category through
         * setCategory.
         */
        private final ItemCategoryStep3Binding binding;

        public Step3CategoriesViewHolder(@NonNull ItemCategoryStep3Binding binding) {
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
