/*
 * Shows a full-width dialog listing the child categories of the category whose code was set with
 * setParentCategoryCode, read from the default Realm. The children are copied into
 * CategoryViewModel objects while the Realm is open. An entry for the whole parent category is put
 * at the top, and the list goes to SubCategoriesAdapter together with this dialog.
 */
package com.tm.giperTm.dialogs;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Rect;
import android.os.Bundle;
import android.view.View;
import android.view.Window;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.tm.giperTm.R;
import com.tm.giperTm.adapters.SubCategoriesAdapter;
import com.tm.giperTm.models.CategoryViewModel;
import com.tm.giperTm.realmModels.Category;
import com.tm.giperTm.utils.Utils;
import com.yariksoffice.lingver.Lingver;

import io.realm.Realm;

import java.util.ArrayList;

public class SubCategoriesDialog extends Dialog {

    private String parentCategoryCode;
    /**
     * Kept for the Activity cast in onCreate and for the adapter; it must be an Activity, or the
     * cast throws ClassCastException.
     */
    private Context context;

    public String getParentCategoryCode() {
        return parentCategoryCode;
    }

    /**
     * Must be called before the dialog is first shown, since onCreate reads the code once to build
     * the list.
     */
    public void setParentCategoryCode(String parentCategoryCode) {
        this.parentCategoryCode = parentCategoryCode;
    }

    public SubCategoriesDialog(@NonNull Context context) {
        super(context);
        this.context = context;
    }

    public SubCategoriesDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
        this.context = context;

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_categories_dialog);

        Rect rect = new Rect();
        Window window = ((Activity) context).getWindow();

        window.getDecorView().getWindowVisibleDisplayFrame(rect);

        View view = findViewById(R.id.categories_view);
        // The factor of 1.0 makes the content at least as wide as the host activity's visible
        // display frame.
        int dialogWindowWidth = (int) (rect.width() * 1.0f);
        view.setMinimumWidth(dialogWindowWidth);

        RecyclerView subCategoriesListView = findViewById(R.id.subCategoriesRecyclerview);

        ArrayList<CategoryViewModel> categories = new ArrayList<>();
        Utils.log("on create: " + parentCategoryCode);
        Realm realm = null;
        try {
            realm = Realm.getDefaultInstance();
            Category primaryCategory = realm.where(Category.class).equalTo("code", parentCategoryCode).findFirst();
            // When no category has this code, the loop is skipped and the list holds only the top
            // entry added below.
            if (primaryCategory != null) {
                for (Category child : primaryCategory.getChildren()) {
                    CategoryViewModel model = new CategoryViewModel();
                    model.setCategoryName(child.getCategoryName());
                    model.setCode(child.getCode());
                    model.setId(child.getId());
                    categories.add(model);
                    Utils.log("category: " + model.getCategoryName());
                }
            }
        } finally {
            if (realm != null) {
                // The view models hold values read before this point, so the list stays usable
                // after the Realm is closed.
                realm.close();
            }
        }

        CategoryViewModel model = new CategoryViewModel();
        if (Lingver.getInstance().getLanguage().equalsIgnoreCase("ru")) {
            model.setCategoryName("Все");
        } else {
            model.setCategoryName("Hemmesi");
        }
        model.setCode(parentCategoryCode);
        model.setId("ALL");
        // Inserted at index 0 so it comes before the children; it reuses the parent's own code
        // with the id "ALL", and its label depends on whether the Lingver language is "ru".
        categories.add(0, model);
        subCategoriesListView.setAdapter(new SubCategoriesAdapter(context, categories, this));


    }
}
