package com.tm.giperTm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.tm.giperTm.v2.activities.MainActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

public class HomeJobsTest extends AppTest {

    private MainActivity main() {
        return launch(MainActivity.class, new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));
    }

    private RecyclerView.ViewHolder row(RecyclerView rows, int i) {
        waitFor("row " + i, () -> rows.getAdapter() != null && rows.findViewHolderForAdapterPosition(i) != null);
        return rows.findViewHolderForAdapterPosition(i);
    }

    @Test
    public void explore() {
        MainActivity main = main();
        waitFor("rows", () -> {
            RecyclerView r = main.findViewById(R.id.featuredGroupRecyclerView);
            return r != null && r.getAdapter() != null && r.getAdapter().getItemCount() > 0;
        });
        RecyclerView rows = main.findViewById(R.id.featuredGroupRecyclerView);
        for (int i = 0; i < 3; i++) {
            RecyclerView.ViewHolder h = row(rows, i);
            System.out.println("ROW " + i + ": " + texts(h.itemView));
        }
        waitFor("x", () -> { try { Thread.sleep(2000);} catch (Exception e) {} return true; });
        for (int i = 0; i < rows.getAdapter().getItemCount(); i++) {
            RecyclerView.ViewHolder h = rows.findViewHolderForAdapterPosition(i);
            System.out.println("ROW " + i + ": " + (h == null ? null : texts(h.itemView)));
        }
        System.out.println("PROGRESS " + main.findViewById(R.id.progressBar).getVisibility());
    }
}
