/*
 * Runs the app's start chain under Robolectric. It launches the welcome screen, waits until that
 * screen finishes, and follows it to the main screen. It then checks that the main screen's pager
 * has five pages and that the home rows list fills.
 */
package com.tm.giperTm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.tm.giperTm.activities.WelcomeActivity;
import com.tm.giperTm.v2.activities.MainActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

public class StartTest extends AppTest {

    @Test
    public void startChainOpensTheMainScreenWithTheHomeRows() {
        WelcomeActivity welcome = launch(WelcomeActivity.class, new Intent(RuntimeEnvironment.getApplication(), WelcomeActivity.class));
        waitFor("the main screen to be started", () -> welcome.isFinishing());
        MainActivity main = follow(MainActivity.class);
        ViewPager pager = main.findViewById(R.id.view_pager);
        assertEquals(5, pager.getAdapter().getCount());
        // Polled until the list, its adapter and at least one row exist; the null checks keep each
        // poll from throwing before they do.
        waitFor("the home rows", () -> {
            RecyclerView rows = main.findViewById(R.id.featuredGroupRecyclerView);
            return rows != null && rows.getAdapter() != null && rows.getAdapter().getItemCount() > 0;
        });
    }
}
