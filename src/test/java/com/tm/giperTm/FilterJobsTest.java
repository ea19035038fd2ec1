package com.tm.giperTm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.RecyclerView;

import com.tm.giperTm.activities.ProductListActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

public class FilterJobsTest extends AppTest {

    private ProductListActivity list(String code, String id, String name) {
        Intent i = new Intent(RuntimeEnvironment.getApplication(), ProductListActivity.class)
                .putExtra("categoryCode", code).putExtra("categoryId", id).putExtra("categoryName", name);
        return launch(ProductListActivity.class, i);
    }

    private static int count(RecyclerView r) {
        return r.getAdapter() == null ? 0 : r.getAdapter().getItemCount();
    }

    private static RecyclerView page(android.app.Activity f) {
        android.view.ViewGroup c = f.findViewById(R.id.list_fragment);
        View v = c.getChildAt(c.getChildCount() - 1);
        return v instanceof RecyclerView ? (RecyclerView) v : v.findViewById(R.id.list);
    }

    private void tapRow(android.app.Activity f, int i) {
        page(f).findViewHolderForAdapterPosition(i).itemView.performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    @Test
    public void explore() {
        ProductListActivity a = list("home", "2", "Home");
        RecyclerView r = a.findViewById(R.id.productsRecyclerView);
        waitFor("products", () -> count(r) > 0);
        System.out.println("TITLE " + a.getSupportActionBar().getTitle() + " / " + a.getSupportActionBar().getSubtitle() + " n=" + count(r));
        System.out.println("TEXTS " + texts(r));
        SearchView sv = (SearchView) ((androidx.appcompat.widget.Toolbar) a.findViewById(R.id.toolbar)).getMenu().findItem(R.id.search).getActionView();
        sv.setQuery("Tefal", false);
        waitFor("search", () -> count(r) > 0 && count(r) < 10);
        System.out.println("SEARCH " + a.getSupportActionBar().getSubtitle() + " " + texts(r));
        sv.setQuery("zzzz", false);
        waitFor("none", () -> a.findViewById(R.id.layout_no_result) != null && a.findViewById(R.id.layout_no_result).getVisibility() == View.VISIBLE);
        System.out.println("NONE " + texts(a.findViewById(R.id.layout_no_result)));
        sv.setQuery("", false);
        waitFor("all", () -> count(r) > 5);
        a.findViewById(R.id.filter_btn).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        System.out.println("CHIPS " + a.findViewById(R.id.back_drop).getVisibility() + " " + texts(a.findViewById(R.id.optValRecyclerView)));
        RecyclerView chips = a.findViewById(R.id.optValRecyclerView);
        chips.findViewHolderForAdapterPosition(0).itemView.performClick();
        waitFor("black", () -> count(r) > 0 && count(r) < 5);
        System.out.println("BLACK " + a.getSupportActionBar().getSubtitle() + " " + texts(r));
        a.findViewById(R.id.filter_btn).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        System.out.println("CHIPS2 " + texts(chips));
        chips.findViewHolderForAdapterPosition(count(chips) - 1).itemView.performClick();
        com.tm.giperTm.filter.FilterActivity f = follow(com.tm.giperTm.filter.FilterActivity.class);
        RecyclerView[] rows = new RecyclerView[1];
        waitFor("attrs", () -> (rows[0] = f.findViewById(R.id.list)) != null && count(rows[0]) > 3);
        System.out.println("FILTER " + f.getSupportActionBar().getTitle() + "/" + f.getSupportActionBar().getSubtitle() + " " + texts(rows[0]) + " count=" + ((android.widget.TextView) f.findViewById(R.id.countBtn)).getText());
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(2));
        waitFor("attrs2", () -> count(rows[0]) > 5);
        System.out.println("FILTER2 " + texts(rows[0]) + " count=" + ((android.widget.TextView) f.findViewById(R.id.countBtn)).getText());
        android.widget.TextView cnt = f.findViewById(R.id.countBtn);
        tapRow(f, 0);
        waitFor("stores", () -> count(page(f)) > 0);
        System.out.println("STORES " + texts(page(f)) + " " + f.getSupportActionBar().getTitle());
        CharSequence before = cnt.getText().toString();
        page(f).findViewHolderForAdapterPosition(1).itemView.performClick();
        waitFor("count", () -> !cnt.getText().toString().equals(before));
        System.out.println("COUNT " + cnt.getText());
        f.onBackPressed(); shadowOf(android.os.Looper.getMainLooper()).idle();
        System.out.println("BACK " + texts(page(f)));
        tapRow(f, 1);
        waitFor("sorts", () -> count(page(f)) > 0);
        System.out.println("SORTS " + texts(page(f)));
        page(f).findViewHolderForAdapterPosition(2).itemView.performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        f.onBackPressed(); shadowOf(android.os.Looper.getMainLooper()).idle();
        tapRow(f, 3);
        shadowOf(android.os.Looper.getMainLooper()).idle();
        ((android.widget.EditText) f.findViewById(R.id.minValue)).setText("400");
        ((android.widget.EditText) f.findViewById(R.id.maxValue)).setText("1000");
        CharSequence b2 = cnt.getText().toString();
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
        waitFor("count2", () -> f.findViewById(R.id.toolbarprogress).getVisibility() != View.VISIBLE);
        System.out.println("COUNT2 " + cnt.getText());
        f.onBackPressed(); shadowOf(android.os.Looper.getMainLooper()).idle();
        System.out.println("BACK2 " + texts(page(f)));
        cnt.performClick();
        System.out.println("RESULT " + shadowOf(f).getResultCode() + " " + f.isFinishing());
        shadowOf(a).receiveResult(new Intent(a, com.tm.giperTm.filter.FilterActivity.class), shadowOf(f).getResultCode(), shadowOf(f).getResultIntent());
        waitFor("list", () -> count(r) > 0);
        System.out.println("LIST " + a.getSupportActionBar().getSubtitle() + " " + texts(r));
    }
}
