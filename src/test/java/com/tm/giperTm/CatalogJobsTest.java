package com.tm.giperTm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.tm.giperTm.v2.activities.MainActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

public class CatalogJobsTest extends AppTest {

    private MainActivity catalog() {
        MainActivity main = launch(MainActivity.class, new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));
        ((BottomNavigationView) main.findViewById(R.id.navigation)).setSelectedItemId(R.id.navigation_catalog);
        return main;
    }

    private static RecyclerView shown(View root, int id) {
        RecyclerView r = root.findViewById(id);
        return r != null && r.getAdapter() != null && r.getAdapter().getItemCount() > 0 ? r : null;
    }

    @Test
    public void topCategories() {
        MainActivity main = catalog();
        waitFor("categories", () -> shown(main.getWindow().getDecorView(), R.id.categories_recycler_view) != null);
        RecyclerView r = main.findViewById(R.id.categories_recycler_view);
        System.out.println("TEXTS " + texts(r));
        r.findViewHolderForAdapterPosition(0).itemView.performClick();
        waitFor("subs", () -> shown(main.getWindow().getDecorView(), R.id.subcategories_recycler_view) != null);
        RecyclerView s = main.findViewById(R.id.subcategories_recycler_view);
        System.out.println("SUBS " + texts(s));
        System.out.println("ALL " + texts(main.getWindow().getDecorView()));
    }
}
