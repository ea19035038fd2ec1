/*
 * Shows categories as selectable buttons and routes a tap according to the hosting activity. In
 * SearchActivity, a tap toggles the category's selected flag, recolors the button and starts a
 * category search. In AllProductListActivity or AllSubProductListActivity, a tap opens a
 * subcategory dialog for the category's code. onBindViewHolder redraws each button from the stored
 * selected flag, so recycled rows match the data.
 */
package com.tm.giperTm.adapters;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.tm.giperTm.R;
import com.tm.giperTm.activities.AllProductListActivity;
import com.tm.giperTm.activities.AllSubProductListActivity;
import com.tm.giperTm.activities.SearchActivity;
import com.tm.giperTm.databinding.ItemCategorySearchBinding;
import com.tm.giperTm.realmModels.Category;

import java.util.ArrayList;

public class SearchCategoriesAdapter extends RecyclerView.Adapter{
    private ArrayList<Category> categoryArrayList;
    private LayoutInflater layoutInflater;
    private Context context;

    /**
     * The list is held by reference, and selection changes are written straight into its Category
     * objects.
     */
    public SearchCategoriesAdapter(Context context, ArrayList<Category> categoryArrayList) {
        this.categoryArrayList = categoryArrayList;
        this.context = context;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        ItemCategorySearchBinding binding;
        if(layoutInflater == null) {
            layoutInflater = LayoutInflater.from(parent.getContext());
        }

        binding = DataBindingUtil.inflate(layoutInflater, R.layout.item_category_search, parent, false);
        // Lets the row layout call onCategoryClick through the binding.
        binding.setAdapter(this);
        return new SearchCategoriesViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if(holder instanceof SearchCategoriesViewHolder){
            Category item = categoryArrayList.get(position);
            SearchCategoriesViewHolder vh = (SearchCategoriesViewHolder) holder;
            vh.binding.setCategory(item);
            // Selection comes from the model rather than the recycled view, so a reused button
            // does not keep another category's state.
            vh.binding.categoryBtn.setSelected(item.isSelected());
            if(context instanceof SearchActivity){
                // Only in SearchActivity, selected buttons use white text and the others use
                // grey_60.
                vh.binding.categoryBtn.setTextColor(item.isSelected() ? Color.WHITE : context.getResources().getColor(R.color.grey_60));
            }

        }
    }

    @Override
    public int getItemCount() {
        return (categoryArrayList == null) ? 0 : categoryArrayList.size();
    }

    /**
     * v must be the row's Button, because it is cast to one.
     */
    public void onCategoryClick(View v, Category item){
        Button btnItem = (Button) v;
        if(context instanceof SearchActivity){
            // The color is set for the state the button is about to enter. A selected button turns
            // grey as it becomes unselected, and an unselected one turns white.
            if(btnItem.isSelected()){
                btnItem.setTextColor(context.getResources().getColor(R.color.grey_60));
            }else{
                btnItem.setTextColor(Color.WHITE);
            }
            btnItem.setSelected(!btnItem.isSelected());
            // Copying the new state onto the model keeps it after the row is recycled and bound
            // again.
            item.setSelected(btnItem.isSelected());


            ((SearchActivity)context).startCategorySearch(item);
        }else if(context instanceof AllProductListActivity){
            ((AllProductListActivity)context).showSubCategoriesDialog(item.getCode());
        }else if(context instanceof AllSubProductListActivity){
            ((AllSubProductListActivity)context).showSubCategoriesDialog(item.getCode());
        }
    }

    //region view holder's

    public class SearchCategoriesViewHolder extends RecyclerView.ViewHolder{

        private final ItemCategorySearchBinding binding;
        public SearchCategoriesViewHolder(ItemCategorySearchBinding v) {
            super(v.getRoot());
            binding = v;
        }
    }

    //endregion
}
