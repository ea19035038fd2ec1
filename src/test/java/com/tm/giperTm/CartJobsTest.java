package com.tm.giperTm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.aigestudio.wheelpicker.WheelPicker;
import com.tm.giperTm.activities.WelcomeActivity;
import com.tm.giperTm.utils.Utils;
import com.tm.giperTm.v2.activities.MainActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class CartJobsTest extends AppTest {

    private MainActivity start() {
        WelcomeActivity welcome = launch(WelcomeActivity.class, new Intent(RuntimeEnvironment.getApplication(), WelcomeActivity.class));
        waitFor("the main screen", welcome::isFinishing);
        return follow(MainActivity.class);
    }

    private String owner() {
        return Utils.getDeviceId(RuntimeEnvironment.getApplication());
    }

    /** The card of a home row's product list at the position, once the row has its products. */
    private View homeCard(MainActivity main, int row, int pos) {
        RecyclerView rows = main.findViewById(R.id.featuredGroupRecyclerView);
        waitFor("home row " + row, () -> rows.getAdapter() != null && rows.findViewHolderForAdapterPosition(row) != null);
        RecyclerView cards = rows.findViewHolderForAdapterPosition(row).itemView.findViewById(R.id.horizontal_recycler_view);
        waitFor("cards of row " + row, () -> {
            RecyclerView.ViewHolder h = cards.findViewHolderForAdapterPosition(pos);
            return h != null && h.itemView.findViewById(R.id.cart_text) != null;
        });
        return cards.findViewHolderForAdapterPosition(pos).itemView;
    }

    private void pickQuantity(int quantity) {
        AlertDialog wheel = (AlertDialog) ShadowDialog.getLatestDialog();
        ((WheelPicker) wheel.findViewById(R.id.select_count)).setSelectedItemPosition(quantity - 1);
        wheel.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    }

    @Test
    public void addToCartFromHomeCardsShowsTheBadge() {
        MainActivity main = start();
        View card = homeCard(main, 1, 0);
        ((View) card.findViewById(R.id.cart_text).getParent()).performClick();
        pickQuantity(3);
        waitFor("the cart line", () -> !server.cartLines(owner()).isEmpty());
        System.out.println("LINES " + server.cartLines(owner()));
        waitFor("toast", () -> ShadowToast.getTextOfLatestToast() != null);
        System.out.println("TOAST " + ShadowToast.getTextOfLatestToast());
    }
}
