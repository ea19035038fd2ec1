/*
 * Drives the order screens end to end under Robolectric against the test shop server on port
 * 18080. Each test first places real orders through placeOrder, which posts cart lines and a
 * checkout over HTTP as this device's owner id, then opens the screens and checks what they show
 * and what the server holds afterwards. Screens are reached as a user would: MainActivity's
 * profile tab leads to OrderListActivity, and a row tap leads to OrderDetailsActivity, with follow
 * used to pick up each started activity. Lists fill asynchronously, so rows are read with shown
 * and texts only after waitFor. Popups and dialogs are reached through Robolectric shadows and
 * WindowManagerGlobal's window list.
 */
package com.tm.giperTm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.preference.PreferenceManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.tm.giperTm.activities.OrderDetailsActivity;
import com.tm.giperTm.activities.OrderListActivity;
import com.tm.giperTm.activities.ProductDetailsActivity;
import com.tm.giperTm.activities.ShoppingCartActivity;
import com.tm.giperTm.utils.Utils;
import com.tm.giperTm.v2.activities.MainActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

public class OrderJobsTest extends AppTest {
    /**
     * The Robolectric application, used to build intents, get the device id and read the queue of
     * started activities.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void ordersListTheDevicesOrdersAndRefresh() throws Exception {
        // Two availabilities in one checkout make a single order; its total of 5200.00 is the sum
        // of the two lines that the details test shows, 3100.00 + 2100.00.
        String first = placeOrder("907", "908");
        OrderListActivity list = openOrders();
        RecyclerView rows = list.findViewById(R.id.ordersRecyclerView);
        waitFor("the orders", () -> shown(rows) == 1);
        // Each row gives four texts in order: title with the order id, status, date and total,
        // which is why the second row's title sits at index 4 below.
        assertEquals(Arrays.asList("Sargyt №A-" + first, "Sargyt edildi"), texts(rows).subList(0, 2));
        // Only the prefix is compared, so anything after today's date in that text is ignored.
        assertTrue(texts(rows).get(2).startsWith(new SimpleDateFormat("dd.MM.yyyy").format(new Date())));
        assertEquals("5200.00 TMT", texts(rows).get(3));
        // Placed after the list has loaded, so it can appear only through the refresh.
        String second = placeOrder("931");
        SwipeRefreshLayout refresh = list.findViewById(R.id.order_refreshlayout);
        // the listener that the layout calls once the user's pull has gone far enough
        ReflectionHelpers.<SwipeRefreshLayout.OnRefreshListener>getField(refresh, "mListener").onRefresh();
        // Waits for both rows and for the spinner to stop; the newer order is expected first,
        // which pushes the first order's title to index 4.
        waitFor("the refreshed orders", () -> shown(rows) == 2 && !refresh.isRefreshing());
        assertEquals("Sargyt №A-" + second, texts(rows).get(0));
        assertEquals("420.00 TMT", texts(rows).get(3));
        assertEquals("Sargyt №A-" + first, texts(rows).get(4));
    }

    @Test
    public void deleteADeliveredOrder() throws Exception {
        String first = placeOrder("907");
        String second = placeOrder("931");
        // Marking the older order delivered makes it deletable; it sits in row 1 because the list
        // shows the newer order first.
        server.setOrderStatus(first, "DELIVERED");
        OrderListActivity list = openOrders();
        RecyclerView rows = list.findViewById(R.id.ordersRecyclerView);
        waitFor("the orders", () -> shown(rows) == 2);
        // The first ImageButton in the row, in depth-first order, is its delete control.
        find(rows.findViewHolderForAdapterPosition(1).itemView, ImageButton.class).performClick();
        AlertDialog confirm = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("A-" + first + " belgili sargydy pozmalymy?", shadowOf(confirm).getMessage().toString());
        confirm.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        waitFor("the row to go", () -> shown(rows) == 1);
        assertEquals("Sargyt №A-" + second, texts(rows).get(0));
        // Afterwards the server must hold only the second order for this device's owner id.
        assertEquals(Arrays.asList(second), server.orderIds(owner()));
    }

    @Test
    public void detailsShowEachStoresChildOrderAndOpenProducts() throws Exception {
        String id = placeOrder("907", "908");
        // openDetails opens row 0, which is this order because it is the only one.
        RecyclerView children = openDetails(id).findViewById(R.id.products_recycler_view);
        // Seven texts per child order: store, status, product name, description, price, quantity
        // and line total; the two availabilities belong to different stores, so the order splits
        // into two child orders.
        assertEquals(Arrays.asList("Elektron dünýä", "Sargyt edildi", "Xiaomi Redmi Note 12", "Uly batareýa", "3100.00 TMT", "1 sany", "3100.00 TMT",
                "Merkezi dükan", "Sargyt edildi", "Xiaomi Redmi 12C", "Arzan smartfon", "2100.00 TMT", "1 sany", "2100.00 TMT"), texts(children));
        // The child order at position 1 holds product 106; its first product row opens the product
        // page with the id and name as extras.
        product(children, 1).performClick();
        Intent opened = shadowOf(app).getNextStartedActivity();
        assertEquals(ProductDetailsActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals("106", opened.getStringExtra("productId"));
        assertEquals("Xiaomi Redmi 12C", opened.getStringExtra("productName"));
        product(children, 0).performClick();
        assertEquals("105", shadowOf(app).getNextStartedActivity().getStringExtra("productId"));
    }

    @Test
    public void reOrderADeliveredOrderIntoTheCart() throws Exception {
        server.stop(); // the details can't arrive yet
        OrderDetailsActivity early = launch(OrderDetailsActivity.class, new Intent(app, OrderDetailsActivity.class).putExtra("orderId", "1"));
        // Clears earlier dialogs so that the null check below sees only what the tap opened.
        ShadowAlertDialog.reset();
        early.findViewById(R.id.reOrder_btn).performClick(); // nothing to copy yet
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
        // Restarted on the port that call uses, before placeOrder needs it.
        server.start(18080);
        String id = placeOrder("907", "908");
        server.setOrderStatus(id, "DELIVERED");
        OrderDetailsActivity details = openDetails(id);
        details.findViewById(R.id.reOrder_btn).performClick();
        AlertDialog confirm = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Bu sargydyň harytlary sebede goşulsynmy?", shadowOf(confirm).getMessage().toString());
        // Confirming copies the order's lines into the device's cart and opens the cart screen;
        // each line comes back with quantity 1, as it was placed.
        confirm.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        waitFor("the cart to open", () -> shadowOf(app).peekNextStartedActivity() != null);
        ShoppingCartActivity cart = follow(ShoppingCartActivity.class);
        assertEquals("{907=1, 908=1}", server.cartLines(owner()).toString());
        waitFor("the cart's lines", () -> texts(cart.getWindow().getDecorView()).contains("Xiaomi Redmi 12C"));
    }

    @Test
    public void cancelAChildOrderWithAReasonAndADescription() throws Exception {
        String id = placeOrder("907", "908");
        OrderDetailsActivity details = openDetails(id);
        RecyclerView children = details.findViewById(R.id.products_recycler_view);
        // The more control of the second child order opens a popup menu, and choose taps its
        // cancel entry.
        children.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.more).performClick();
        choose("Sargydy ýatyr");
        Dialog dialog = ShadowDialog.getLatestDialog();
        RadioGroup reasons = dialog.findViewById(R.id.radio_group);
        assertEquals(Arrays.asList("Nädogry haryt", "Pikirimi üýtgetdim", "Gijä galdy"), texts(reasons));
        View send = dialog.findViewById(R.id.cancel_order);
        // Sending with no reason chosen is refused with a toast.
        send.performClick();
        assertEquals("Ýatyrmagyň sebäbini saýlaň", ShadowToast.getTextOfLatestToast());
        ((RadioButton) reasons.getChildAt(1)).performClick();
        ((EditText) dialog.findViewById(R.id.cancel_description)).setText("   ");
        // A description made only of spaces is refused as well, and the dialog stays open.
        send.performClick();
        assertEquals("Ýatyrmagyň sebäbini ýazyň", ShadowToast.getTextOfLatestToast());
        assertTrue(dialog.isShowing());
        ((EditText) dialog.findViewById(R.id.cancel_description)).setText("Başga ýerden aldym");
        send.performClick();
        assertFalse(dialog.isShowing());
        waitFor("the cancelled child order", () -> texts(children).contains("Ýatyryldy"));
        // Only the second child order is cancelled: the first keeps its status, and the parent
        // order stays ORDERED on the server.
        assertEquals(Arrays.asList("Elektron dünýä", "Sargyt edildi"), texts(children).subList(0, 2));
        assertEquals(9, server.stock("908"));
        assertEquals("ORDERED", server.orderStatus(id));
        // Counting root windows before and after the tap shows whether a popup was opened.
        int shown = windows().size();
        children.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.more).performClick();
        assertEquals("no menu for a child order that can no longer be cancelled", shown, windows().size());
    }

    @Test
    public void unfinishedOrdersAreNeitherDeletedNorReOrdered() throws Exception {
        String id = placeOrder("907");
        OrderListActivity list = launch(OrderListActivity.class, new Intent(app, OrderListActivity.class));
        RecyclerView rows = list.findViewById(R.id.ordersRecyclerView);
        waitFor("the orders", () -> shown(rows) == 1);
        // Confirming the delete on an order that is not delivered ends in a refusal toast, and
        // both the row and the server's order remain.
        find(rows.findViewHolderForAdapterPosition(0).itemView, ImageButton.class).performClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        waitFor("the refusal", () -> "Sargyt entek tamamlanmady".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(1, shown(rows));
        assertEquals(Arrays.asList(id), server.orderIds(owner()));

        rows.findViewHolderForAdapterPosition(0).itemView.performClick();
        OrderDetailsActivity details = follow(OrderDetailsActivity.class);
        waitFor("the child orders", () -> shown(details.findViewById(R.id.products_recycler_view)) == 1);
        // Keeps the latest dialog so the identity check below can prove that the tap opened no new
        // one.
        AlertDialog before = ShadowAlertDialog.getLatestAlertDialog();
        details.findViewById(R.id.reOrder_btn).performClick();
        assertEquals("Diňe eltilen sargydy gaýtalap bolýar", ShadowToast.getTextOfLatestToast());
        assertEquals("no confirmation asked", before, ShadowAlertDialog.getLatestAlertDialog());
        // The refused re-order leaves the server cart empty.
        assertTrue(server.cartLines(owner()).isEmpty());
    }

    @Test
    public void aStaleLoginOnTheOrderListIsDroppedAndARetryShowsTheDevicesOrders() throws Exception {
        String id = placeOrder("931");
        // Stored login values carrying a token that the server rejects.
        PreferenceManager.getDefaultSharedPreferences(app).edit().putString("username", "99361234567")
                .putString("token_type", "Bearer").putString("access_token", "expired").commit();
        OrderListActivity list = launch(OrderListActivity.class, new Intent(app, OrderListActivity.class));
        waitFor("the retry view", () -> list.findViewById(R.id.no_internet) == null);
        assertFalse(PreferenceManager.getDefaultSharedPreferences(app).contains("access_token"));
        RecyclerView rows = list.findViewById(R.id.ordersRecyclerView);
        // The rejected call leaves the list with no rows.
        assertEquals(0, rows.getAdapter().getItemCount());
        View retry = list.findViewById(R.id.layout_no_internet);
        // The retry runs without the dropped token and shows the order placed under the device id;
        // the retry layout then hides.
        retry.performClick();
        waitFor("the orders", () -> shown(rows) == 1);
        assertEquals("Sargyt №A-" + id, texts(rows).get(0));
        assertEquals(View.GONE, retry.getVisibility());
    }

    /** The orders list's first row opened, its child orders shown. */
    private OrderDetailsActivity openDetails(String id) {
        OrderListActivity list = openOrders();
        RecyclerView rows = list.findViewById(R.id.ordersRecyclerView);
        waitFor("the orders", () -> shown(rows) > 0);
        // Always takes row 0, the newest order; the id is used only in the wait below, so if the
        // order isn't in row 0 that wait never passes.
        rows.findViewHolderForAdapterPosition(0).itemView.performClick();
        OrderDetailsActivity details = follow(OrderDetailsActivity.class);
        RecyclerView children = details.findViewById(R.id.products_recycler_view);
        // Waits for the order's title text as well as rows, so the screen has loaded this order
        // and not just any rows.
        waitFor("the child orders", () -> shown(children) > 0 && texts(details.getWindow().getDecorView()).contains("Sargyt №A-" + id));
        return details;
    }

    /** The first product row of the shown child order at the position. */
    private static View product(RecyclerView children, int position) {
        // Three nested lists: the child order row holds a list of groups, and the first group
        // holds the product rows. Each level must already be bound, or
        // findViewHolderForAdapterPosition returns null and this throws.
        RecyclerView groups = children.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.product_recycler_view);
        RecyclerView products = groups.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.product_group_recycler_view);
        return products.findViewHolderForAdapterPosition(0).itemView;
    }

    /** Taps the item with the title in the popup menu that is shown last. */
    private static void choose(String title) throws Exception {
        // Lets the popup's window attach before it is looked up.
        shadowOf(Looper.getMainLooper()).idle();
        List<View> windows = windows();
        // The popup is taken to be the last root window.
        ListView menu = find(windows.get(windows.size() - 1), ListView.class);
        for (int i = 0; i < menu.getCount(); i++) {
            // Every item whose text matches is clicked, with the child at index i passed as the
            // view for position i.
            if (menu.getItemAtPosition(i).toString().equals(title)) menu.performItemClick(menu.getChildAt(i), i, i);
        }
        // Runs the click's handlers, which may open the cancel dialog.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The windows on the screen, the last shown last. */
    private static List<View> windows() throws Exception {
        // Reads, by reflection, the root-view list of the hidden WindowManagerGlobal singleton;
        // the list grows when a popup or dialog window is added.
        return ReflectionHelpers.getField(ReflectionHelpers.callStaticMethod(Class.forName("android.view.WindowManagerGlobal"), "getInstance"), "mViews");
    }

    /**
     * Depth-first search: returns the view itself if it matches, otherwise the first match among
     * its children in child order, or null when nothing matches.
     */
    private static <T extends View> T find(View view, Class<T> type) {
        if (type.isInstance(view)) return type.cast(view);
        if (!(view instanceof ViewGroup)) return null;
        for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
            T found = find(((ViewGroup) view).getChildAt(i), type);
            if (found != null) return found;
        }
        return null;
    }

    /**
     * The device id that placeOrder also uses as cart owner, so server queries here see the same
     * orders.
     */
    private String owner() {
        return Utils.getDeviceId(app);
    }

    /** The profile tab's orders entry, as the user opens it. */
    private OrderListActivity openOrders() {
        MainActivity main = launch(MainActivity.class, new Intent(app, MainActivity.class));
        ((BottomNavigationView) main.findViewById(R.id.navigation)).setSelectedItemId(R.id.navigation_profile);
        // The profile content appears asynchronously after the tab switch, so the orders entry is
        // waited for.
        waitFor("the profile tab", () -> main.findViewById(R.id.orders_layout) != null);
        main.findViewById(R.id.orders_layout).performClick();
        return follow(OrderListActivity.class);
    }

    /**
     * Returns the adapter's item count, 0 when there is no adapter, but -1 while the last item has
     * no bound view holder. For example, 2 items with only position 0 laid out give -1, so a wait
     * on a count passes only once the last row is laid out.
     */
    private static int shown(RecyclerView list) {
        int n = list.getAdapter() == null ? 0 : list.getAdapter().getItemCount();
        return n > 0 && list.findViewHolderForAdapterPosition(n - 1) == null ? -1 : n;
    }

    /** Puts the lines in this device's cart and checks it out through the server's HTTP API; gives the order's id. */
    private String placeOrder(String... availabilityIds) throws Exception {
        String owner = Utils.getDeviceId(app);
        // One add call per id, each with quantity 1; a repeated id is posted again.
        for (String id : availabilityIds) {
            call("POST", "api/cart/add", "{\"productAvailabilityId\":\"" + id + "\",\"quantity\":1,\"owner\":\"" + owner + "\"}");
        }
        String code = call("GET", "api/cart/" + owner + "?lang=tk", null).get("code").getAsString();
        // The delivery fields are sent as flat keys that contain dots.
        JsonObject done = call("POST", "api/checkout", "{\"shoppingCartCode\":\"" + code + "\",\"delivery.firstName\":\"Aman\","
                + "\"delivery.telephone\":\"+99361234567\",\"delivery.address\":\"Magtymguly 12\"}");
        // The whole response is the failure message, so a refused checkout shows why it was
        // refused.
        assertTrue(done.toString(), done.get("status").getAsBoolean());
        return done.get("orderId").getAsString();
    }

    private static JsonObject call(String method, String path, String body) throws Exception {
        // 18080 is the port the tests start the server on.
        HttpURLConnection c = (HttpURLConnection) new URL("http://localhost:18080/" + path).openConnection();
        c.setRequestMethod(method);
        // Only requests with a body turn on output and set the JSON content type; GET calls pass
        // null.
        if (body != null) {
            c.setDoOutput(true);
            c.setRequestProperty("Content-Type", "application/json");
            try (OutputStream out = c.getOutputStream()) {
                out.write(body.getBytes(StandardCharsets.UTF_8));
            }
        }
        // getInputStream throws IOException for an error status, so a refused call fails the test;
        // the reply must parse as a JSON object, or getAsJsonObject throws.
        try (InputStream in = c.getInputStream()) {
            return JsonParser.parseString(new String(in.readAllBytes(), StandardCharsets.UTF_8)).getAsJsonObject();
        }
    }
}
