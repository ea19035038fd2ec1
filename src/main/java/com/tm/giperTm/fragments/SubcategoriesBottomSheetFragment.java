/*
 * Bottom sheet that lists the child categories of one parent category read from Realm, headed by
 * an entry that stands for the parent itself. The parent code is supplied through
 * setParentCategoryCode and saved in instance state; onCreateView restores it only when the field
 * is null. Realm records are copied into view models, and the Realm instance is closed before the
 * adapter is built. When the dialog is shown, the sheet is expanded and a tap outside it dismisses
 * it. An optional context from setContext replaces the host context returned by getContext.
 */
package com.tm.giperTm.fragments;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.tm.giperTm.R;
import com.tm.giperTm.adapters.SubCategoriesAdapter;
import com.tm.giperTm.models.CategoryViewModel;
import com.tm.giperTm.realmModels.Category;
import com.tm.giperTm.utils.Utils;
import com.yariksoffice.lingver.Lingver;

import io.realm.Realm;

import java.util.ArrayList;
import java.util.Collection;

public class SubcategoriesBottomSheetFragment extends BottomSheetDialogFragment {

    /**
     * Set by the caller before display; after recreation it comes back from saved state in
     * onCreateView.
     */
    private String parentCategoryCode;
    /**
     * Optional context that getContext returns instead of the host's.
     */
    private Context context;

    public String getParentCategoryCode() {
        return parentCategoryCode;
    }

    public void setParentCategoryCode(String parentCategoryCode) {
        this.parentCategoryCode = parentCategoryCode;
    }

    /**
     * Returns the context given to setContext, not the host. Until setContext is called it falls
     * back to the host context while the fragment is attached.
     */
    @Override
    public Context getContext() {
        return context != null ? context : super.getContext();
    }

    public void setContext(Context context) {
        this.context = context;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("parentCategoryCode", parentCategoryCode);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.layout_categories_dialog, container, false);
        // A value from the setter takes precedence; the saved value is used only when the field is
        // null.
        if (parentCategoryCode == null && savedInstanceState != null) {
            parentCategoryCode = savedInstanceState.getString("parentCategoryCode");
        }

        RecyclerView recyclerView = view.findViewById(R.id.subCategoriesRecyclerview);
        // Plain view models are used because Realm objects become invalid once the Realm instance
        // is closed in the finally block.
        ArrayList<CategoryViewModel> list = new ArrayList<>();
        Realm realm = null;

        Utils.log("on create: " + parentCategoryCode);
        try {
            // The finally block closes the instance even if the query throws, so each open is
            // matched by a close.
            realm = Realm.getDefaultInstance();

            Category mainCategory = realm.where(Category.class).equalTo("code", parentCategoryCode).findFirst();

            // If no parent matches the code, the list holds only the leading entry added below.
            if (mainCategory != null) {

                Collection<Category> subCategories = mainCategory.getChildren();

                // Only the name, code and id are copied, in the children's stored order.
                for (Category c : subCategories) {

                        CategoryViewModel categoryViewModel = new CategoryViewModel();
                        categoryViewModel.setCategoryName(c.getCategoryName());
                        categoryViewModel.setCode(c.getCode());
                        categoryViewModel.setId(c.getId());

                        list.add(categoryViewModel);
                        Utils.log("category: " + categoryViewModel.getCategoryName());

                }
            }
        } finally {
            if (realm != null) {
                realm.close();
            }
        }

        // Leading "All" entry that selects the parent category itself
        CategoryViewModel categoryViewModel = new CategoryViewModel();
        // A case-insensitive match on "ru" picks the Russian label; any other language gets the
        // other label.
        if (Lingver.getInstance().getLanguage().equalsIgnoreCase("ru")) {
            categoryViewModel.setCategoryName("Все");
        } else {
            categoryViewModel.setCategoryName("Hemmesi");
        }
            // The entry carries the parent's own code and the literal id "ALL" instead of a Realm
            // id.
            categoryViewModel.setCode(parentCategoryCode);
            categoryViewModel.setId("ALL");
            // Inserted at index 0 so it heads the list.
            list.add(0, categoryViewModel);
        // getContext here returns the context from setContext when one was given.
        SubCategoriesAdapter subCategoriesAdapter = new SubCategoriesAdapter(getContext(), list,SubcategoriesBottomSheetFragment.this);
        recyclerView.setAdapter(subCategoriesAdapter);

        return view;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        // The sheet's internal views exist only once the dialog is shown, so the setup runs in the
        // show listener.
        dialog.setOnShowListener(dialog1 -> {
            BottomSheetDialog d = (BottomSheetDialog) dialog1;
            FrameLayout bottomSheet = d.findViewById(R.id.design_bottom_sheet);
            View touchOutside = d.findViewById(R.id.touch_outside);
            if (touchOutside != null)
                touchOutside.setOnClickListener(view -> d.dismiss());
            if (bottomSheet != null) {
                // Opens fully expanded, so the whole list shows without dragging the sheet up
                // first.
                BottomSheetBehavior.from(bottomSheet).setState(BottomSheetBehavior.STATE_EXPANDED);
            }


        });
        return dialog;

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }
}
