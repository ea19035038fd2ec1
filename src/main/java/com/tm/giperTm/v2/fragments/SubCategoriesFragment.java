/*
 * Shows the subcategories of one category in a list, with a toolbar and a back arrow. newInstance
 * puts the category code in the arguments bundle, and onCreate reads it back. onViewCreated then
 * looks up the depth-1 Category with that code in Realm, wraps each child that has children of its
 * own in a CategoryViewModel, gives the list to the adapter and sets the category name as the
 * toolbar title. The Context saved in onAttach is used for the view models, the adapter and the
 * toolbar, and it is cleared in onDetach, so the list can only be built while the fragment is
 * attached.
 */
package com.tm.giperTm.v2.fragments;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.tm.giperTm.R;
import com.tm.giperTm.models.CategoryViewModel;
import com.tm.giperTm.realmModels.Category;
import com.tm.giperTm.utils.Utils;
import com.tm.giperTm.v2.adapters.SubCategoriesAdapter;

import io.realm.Realm;
import io.realm.RealmList;

import java.util.ArrayList;

public class SubCategoriesFragment extends Fragment {

    /**
     * Set in onAttach and cleared in onDetach; it is cast to AppCompatActivity below, so the host
     * must be an AppCompatActivity.
     */
    private Context mActivity;
    private String categoryCode;
    private ArrayList<CategoryViewModel> categories = new ArrayList<>();
    private static final String ARG_CATEGORY_CODE = "category_code";
    private SubCategoriesAdapter categoriesAdapter;


    public SubCategoriesFragment() {
        // Required empty public constructor
    }

    /**
     * The code goes through the arguments bundle rather than a field so that it survives when the
     * framework re-creates the fragment with the empty constructor.
     */
    public static SubCategoriesFragment newInstance(String categoryCode) {
        SubCategoriesFragment fragment = new SubCategoriesFragment();
        Bundle args = new Bundle();
        args.putString(ARG_CATEGORY_CODE, categoryCode);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments, categoryCode stays null and that null is what the Realm query matches
        // on.
        if (getArguments() != null)
            categoryCode = getArguments().getString(ARG_CATEGORY_CODE);
        // Needed so that onCreateOptionsMenu and onOptionsItemSelected are called, including for
        // the up arrow.
        setHasOptionsMenu(true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        Utils.log("subcategories create view");
        return inflater.inflate(R.layout.fragment_subcategories, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initRecyclerView(view);
    }

    private void initRecyclerView(View view) {
        if (view == null) return;
        // A fresh list is made each time the view is created, so returning to this fragment does
        // not add the same entries twice.
        categories = new ArrayList<>();
        // The Realm instance is closed when this block ends, so all reading of the managed
        // Category objects happens inside it.
        try (Realm realm = Realm.getDefaultInstance()) {
            Category selectedCategory = realm.where(Category.class).equalTo("depth", 1).equalTo("code", categoryCode).findFirst();
            // If no category matches, nothing is set up: the title, the up arrow and the adapter
            // are all left unset.
            if (selectedCategory != null) {
                RealmList<Category> subCategories = selectedCategory.getChildren();
                String categoryName = selectedCategory.getCategoryName();

                for (Category category : subCategories) {
                    // Leaf children are skipped. For example, children A with 3 children and B
                    // with none give a list holding only A.
                    if (category.getChildren() != null && category.getChildren().size() > 0)
                        categories.add(new CategoryViewModel(category, mActivity));
                }

                Toolbar toolbar = view.findViewById(R.id.toolbar);
                toolbar.setTitle(categoryName);
                ((AppCompatActivity) mActivity).setSupportActionBar(toolbar);
                ((AppCompatActivity) mActivity).getSupportActionBar().setDisplayHomeAsUpEnabled(true);

                RecyclerView recyclerView = view.findViewById(R.id.subcategories_recycler_view);
                recyclerView.setHasFixedSize(true);
                // The adapter is kept in a field as well as attached to the RecyclerView.
                recyclerView.setAdapter(categoriesAdapter = new SubCategoriesAdapter(mActivity, categories));
            }
        }
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        mActivity = context;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        mActivity = null;
    }

    @Override
    public void onCreateOptionsMenu(@NonNull Menu menu, @NonNull MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        inflater.inflate(R.menu.menu_empty, menu);
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        // The home id is the up arrow turned on in initRecyclerView. The back stack is popped at
        // once and true consumes the event.
        if (item.getItemId() == android.R.id.home) {
            getParentFragmentManager().popBackStackImmediate();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
