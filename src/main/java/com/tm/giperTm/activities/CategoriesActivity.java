package com.tm.giperTm.activities;

import android.os.Bundle;
import android.view.MenuItem;
import android.widget.FrameLayout;

import androidx.appcompat.app.AppCompatActivity;

import com.tm.giperTm.R;
import com.tm.giperTm.v2.fragments.CategoriesFragment;
import com.tm.giperTm.v2.fragments.SubCategoriesFragment;

/**
 * Hosts the catalog's category screens outside the catalog tab: the subcategories of
 * categoryCode, or with add_children false (the "all categories" entry) the top-level list.
 */
public class CategoriesActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The category adapters open the next level in catalog_fragment, so the container has
        // that id.
        FrameLayout container = new FrameLayout(this);
        container.setId(R.id.catalog_fragment);
        setContentView(container);
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction().add(R.id.catalog_fragment,
                    getIntent().getBooleanExtra("add_children", true)
                            ? SubCategoriesFragment.newInstance(getIntent().getStringExtra("categoryCode"))
                            : CategoriesFragment.newInstance(null, null)).commit();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Up on the first screen closes the activity; the screens opened from it pop themselves.
        if (item.getItemId() == android.R.id.home && getSupportFragmentManager().getBackStackEntryCount() == 0) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
