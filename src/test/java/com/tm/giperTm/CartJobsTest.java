package com.tm.giperTm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.text.Html;
import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.SearchView;
import androidx.fragment.app.Fragment;
import androidx.preference.PreferenceManager;
import androidx.recyclerview.widget.RecyclerView;

import com.aigestudio.wheelpicker.WheelPicker;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.tm.giperTm.activities.OrderListActivity;
import com.tm.giperTm.activities.ProductDetailsActivity;
import com.tm.giperTm.activities.ShoppingCartActivity;
import com.tm.giperTm.activities.WebViewActivity;
import com.tm.giperTm.activities.WelcomeActivity;
import com.tm.giperTm.utils.Utils;
import com.tm.giperTm.v2.activities.MainActivity;
import com.tm.giperTm.v2.fragments.CartFragment;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class CartJobsTest extends AppTest {

    private MainActivity start() {
        WelcomeActivity welcome = launch(WelcomeActivity.class, new Intent(RuntimeEnvironment.getApplication(), WelcomeActivity.class));
        waitFor("the main screen", welcome::isFinishing);
        return follow(MainActivity.class);
    }

    private static String owner() {
        return Utils.getDeviceId(RuntimeEnvironment.getApplication());
    }

    /** The card at pos of a home row, once the row has its products. */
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

    private static void tapCart(View card) {
        ((View) card.findViewById(R.id.cart_text).getParent()).performClick();
    }

    private static void pickQuantity(int quantity) {
        AlertDialog wheel = (AlertDialog) ShadowDialog.getLatestDialog();
        ((WheelPicker) wheel.findViewById(R.id.select_count)).setSelectedItemPosition(quantity - 1);
        wheel.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** Posts to the shop server as the app does; the answer's body. */
    private static String post(String path, String json) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL("http://localhost:18080/api/" + path).openConnection();
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", "application/json");
        c.getOutputStream().write(json.getBytes(StandardCharsets.UTF_8));
        assertEquals(200, c.getResponseCode());
        return new String(c.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
    }

    /** Puts a line in this device's cart as the app's add button does, before the screen is opened. */
    private static void inCart(String availabilityId, int quantity) throws Exception {
        post("cart/add", "{\"productAvailabilityId\":\"" + availabilityId + "\",\"quantity\":" + quantity + ",\"owner\":\"" + owner() + "\"}");
    }

    /** Signs a phone number in with the code the server sent, storing the token as the login screen does. */
    private void signIn(String phone) throws Exception {
        post("register", "{\"lang\":\"tk\",\"username\":\"" + phone + "\"}");
        JSONObject t = new JSONObject(post("confirm", "{\"lang\":\"tk\",\"code\":\"" + server.lastCode(phone) + "\",\"owner\":\"" + owner()
                + "\",\"phoneNumber\":\"" + phone + "\"}"));
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit().putString("username", phone)
                .putString("token_type", t.getString("token_type")).putString("access_token", t.getString("access_token")).apply();
    }

    /** The cart tab of the main screen once its lines are shown. */
    private MainActivity cartTab() {
        MainActivity main = start();
        main.<BottomNavigationView>findViewById(R.id.navigation).setSelectedItemId(R.id.navigation_cart);
        waitFor("the cart", () -> main.findViewById(R.id.checkout_btn) != null && line(main, 0, 0) != null);
        return main;
    }

    /** The row of the line in the store's first group (each plain line is its own group). */
    private static View line(android.app.Activity screen, int store, int group) {
        RecyclerView stores = screen.findViewById(R.id.productsRecyclerView);
        return line(stores, store, group);
    }

    private static View line(RecyclerView stores, int store, int group) {
        RecyclerView.ViewHolder s = stores == null ? null : stores.findViewHolderForAdapterPosition(store);
        if (s == null) return null;
        RecyclerView.ViewHolder g = s.itemView.<RecyclerView>findViewById(R.id.product_recycler_view).findViewHolderForAdapterPosition(group);
        if (g == null) return null;
        RecyclerView.ViewHolder l = g.itemView.<RecyclerView>findViewById(R.id.grouped_line_item_recycler_view).findViewHolderForAdapterPosition(0);
        return l == null ? null : l.itemView;
    }

    private static <T extends View> T find(View root, Class<T> type) {
        if (type.isInstance(root) && root.isShown()) return type.cast(root);
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                T found = find(((ViewGroup) root).getChildAt(i), type);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** Taps the item at the position of the pop-up menu that is shown. */
    private static void chooseFromMenu(int position) {
        ListView items = find(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView(), ListView.class);
        items.performItemClick(null, position, position);
    }

    private static String html(android.app.Activity screen, int format, String value) {
        return Html.fromHtml(String.format(screen.getString(format), value)).toString();
    }

    @Test
    public void reviewTheCartChangeAQuantityAndRemoveALine() throws Exception {
        inCart("961", 3);
        inCart("901", 1);
        inCart("945", 2);
        MainActivity main = cartTab();
        View cart = main.findViewById(R.id.cart_details);
        System.out.println("CART " + texts(cart));
        assertEquals(html(main, R.string.pr_sum_text, "6730.00 TMT"), text(cart, R.id.pr_sum_text));
        line(main, 0, 1).findViewById(R.id.plus_btn).performClick();
        pickQuantity(5);
        waitFor("the new quantity", () -> server.cartLines(owner()).get("945") == 5);
        waitFor("the new totals", () -> text(cart, R.id.pr_sum_text).equals(html(main, R.string.pr_sum_text, "7600.00 TMT")));
        line(main, 1, 0).findViewById(R.id.more).performClick();
        chooseFromMenu(0);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor("the line removed", () -> !server.cartLines(owner()).containsKey("901"));
        waitFor("the store gone", () -> main.<RecyclerView>findViewById(R.id.productsRecyclerView).getAdapter().getItemCount() == 1);
        assertEquals(View.GONE, cart.findViewById(R.id.bonus_text).getVisibility());
        assertTrue(texts(cart).contains("5 x 290.00 TMT"));
    }

    @Test
    public void theCorrectionDialogLowersAndRemovesLinesOverStock() throws Exception {
        inCart("961", 3);
        inCart("945", 2);
        inCart("901", 1);
        server.setStock("961", 1);
        server.setStock("945", 0);
        MainActivity main = cartTab();
        Dialog correction = ShadowDialog.getLatestDialog();
        assertTrue(correction.isShowing());
        assertTrue(!shadowOf(correction).isCancelable());
        RecyclerView stores = correction.findViewById(R.id.correction_rv);
        assertEquals(1, stores.getAdapter().getItemCount());
        List<String> shown = texts(stores);
        assertTrue(shown.toString(), shown.containsAll(List.of("Tomus köýnegi", String.format(main.getString(R.string.decrease_product_to), 1),
                "Pled", main.getString(R.string.product_not_in_stock))) && !shown.contains("Samsung Galaxy A54"));
        correction.findViewById(R.id.bt_submit).performClick();
        waitFor("the cart corrected", () -> server.cartLines(owner()).equals(Map.of("961", 1, "901", 1)));
        waitFor("the corrected lines", () -> line(main, 1, 0) != null);
        assertTrue(!correction.isShowing());
        List<String> cart = texts(main.findViewById(R.id.cart_details));
        assertTrue(cart.toString(), cart.contains("420.00 TMT") && !cart.contains("Pled") && !cart.contains(main.getString(R.string.product_not_in_stock)));
    }

    @Test
    public void checkOutWithRegionPromoCodeAndThanks() throws Exception {
        inCart("945", 1);
        signIn("99361234567");
        MainActivity main = cartTab();
        View cart = main.findViewById(R.id.cart_details);
        assertEquals(View.GONE, cart.findViewById(R.id.bonus_text).getVisibility());
        main.findViewById(R.id.checkout_btn).performClick();
        assertEquals(main.getString(R.string.validateNameError), main.<EditText>findViewById(R.id.name).getError().toString());
        assertEquals(main.getString(R.string.validateShippingTypeError), ShadowToast.getTextOfLatestToast());
        assertTrue(!(ShadowDialog.getLatestDialog() instanceof Dialog) || !ShadowDialog.getLatestDialog().isShowing());

        main.findViewById(R.id.region_lyt).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Fragment regions = main.getSupportFragmentManager().findFragmentByTag("SelectRegionFragment");
        main.<SearchView>findViewById(R.id.search_layout).setQuery("MAR", false);
        RecyclerView list = regions.getView().findViewById(R.id.regions_recycler_view);
        waitFor("the search", () -> list.getAdapter().getItemCount() == 1 && list.findViewHolderForAdapterPosition(0) != null);
        assertEquals(List.of("Mary"), texts(list));
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Mary", text(cart, R.id.regionTextView));
        assertTrue(regions.isRemoving() || !regions.isAdded());

        main.<EditText>findViewById(R.id.name).setText("Aman");
        main.<EditText>findViewById(R.id.phone).setText("61234567");
        main.<EditText>findViewById(R.id.address).setText("Magtymguly 15");
        main.<RecyclerView>findViewById(R.id.shipping_type_recycler_view).findViewHolderForAdapterPosition(0).itemView.performClick();
        waitFor("the shipping price", () -> text(cart, R.id.shipping_text).equals(html(main, R.string.shipping_text, "15.00 TMT")));
        main.findViewById(R.id.checkout_btn).performClick();
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertEquals(Html.fromHtml(String.format(main.getString(R.string.confirm_order_text), "290.00 TMT", "15.00 TMT", "305.00 TMT")).toString(),
                text(confirm.findViewById(R.id.dialog_layout), R.id.dialog_message));
        confirm.findViewById(R.id.cb_promo).performClick();
        EditText code = confirm.findViewById(R.id.et_promo_code);
        code.setText("AB");
        confirm.findViewById(R.id.check_code_btn).performClick();
        assertEquals(main.getString(R.string.typeCorrectPromoCode), ShadowToast.getTextOfLatestToast());
        code.setText("WRONG1");
        confirm.findViewById(R.id.check_code_btn).performClick();
        waitFor("the refusal", () -> code.isEnabled());
        assertEquals("Promokod nädogry", ShadowToast.getTextOfLatestToast());
        confirm.findViewById(R.id.bt_submit).performClick();
        assertEquals(main.getString(R.string.check_promo_code_warning), ShadowToast.getTextOfLatestToast());
        code.setText("SALE10");
        confirm.findViewById(R.id.check_code_btn).performClick();
        waitFor("the promo code checked", () -> confirm.findViewById(R.id.promo_succcess_icon).isShown());
        assertEquals(Html.fromHtml(String.format(main.getString(R.string.confirm_order_text_disc), "290.00 TMT", "15.00 TMT", "29.00 TMT", "276.00 TMT")).toString(),
                text(confirm.findViewById(R.id.dialog_layout), R.id.dialog_message));
        assertTrue(!code.isEnabled());
        confirm.findViewById(R.id.bt_submit).performClick();
        waitFor("the order", () -> server.orderIds(owner()).size() == 1);
        waitFor("the thanks dialog", () -> ShadowDialog.getLatestDialog() != confirm && ShadowDialog.getLatestDialog() instanceof AlertDialog);
        assertTrue(server.cartLines(owner()).isEmpty());
        assertTrue(!cart.isShown());
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        follow(OrderListActivity.class);

        inCart("961", 1);
        PreferenceManager.getDefaultSharedPreferences(main).edit().putBoolean("cartChanged", true).apply();
        main.<BottomNavigationView>findViewById(R.id.navigation).setSelectedItemId(R.id.navigation_home);
        main.<BottomNavigationView>findViewById(R.id.navigation).setSelectedItemId(R.id.navigation_cart);
        waitFor("the next cart", () -> main.findViewById(R.id.cart_details).isShown() && line(main, 0, 0) != null);
        assertEquals("Mary", text(cart, R.id.regionTextView));
        assertEquals("61234567", text(cart, R.id.phone));
        assertEquals("Magtymguly 15", text(cart, R.id.address));
        assertEquals(Html.fromHtml(String.format(main.getString(R.string.giper_bonus_txt), "2", "2.00 TMT")).toString(), text(cart, R.id.bonus_text));
        main.findViewById(R.id.checkout_btn).performClick();
        assertEquals(Html.fromHtml(String.format(main.getString(R.string.confirm_order_text_with_bonus), "420.00 TMT", "15.00 TMT", "2", "2.00 TMT", "433.00 TMT")).toString(),
                text(ShadowDialog.getLatestDialog().findViewById(R.id.dialog_layout), R.id.dialog_message));
    }

    @Test
    public void chooseShippingAndPaymentTypeAndTheRegionInTheCartScreen() throws Exception {
        inCart("945", 1);
        start();
        ShoppingCartActivity cart = launch(ShoppingCartActivity.class, new Intent(RuntimeEnvironment.getApplication(), ShoppingCartActivity.class));
        waitFor("the cart", () -> line(cart, 0, 0) != null);
        assertEquals(html(cart, R.string.shipping_text, "0 TMT"), text(cart.getWindow().getDecorView(), R.id.shipping_text));
        RecyclerView shipping = cart.findViewById(R.id.shipping_type_recycler_view);
        shipping.findViewHolderForAdapterPosition(0).itemView.performClick();
        waitFor("the courier's price", () -> text(cart.getWindow().getDecorView(), R.id.sum_text).equals(html(cart, R.string.sum_text, "305.00 TMT")));
        assertEquals(html(cart, R.string.shipping_text, "15.00 TMT"), text(cart.getWindow().getDecorView(), R.id.shipping_text));
        shipping.findViewHolderForAdapterPosition(1).itemView.performClick();
        waitFor("the pickup's price", () -> text(cart.getWindow().getDecorView(), R.id.sum_text).equals(html(cart, R.string.sum_text, "290.00 TMT")));
        cart.<RecyclerView>findViewById(R.id.payment_type_recycler_view).findViewHolderForAdapterPosition(1).itemView.performClick();
        waitFor("the payment type sent", () -> !cart.findViewById(R.id.toolbarprogress).isShown());

        cart.findViewById(R.id.region_lyt).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        cart.<SearchView>findViewById(R.id.search_layout).setQuery("ашх", false);
        RecyclerView list = cart.findViewById(R.id.regions_recycler_view);
        waitFor("the search", () -> list.getAdapter().getItemCount() == 1 && list.findViewHolderForAdapterPosition(0) != null);
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Aşgabat", text(cart.getWindow().getDecorView(), R.id.regionTextView));
        cart.findViewById(R.id.region_lyt).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        cart.findViewById(R.id.bt_clear).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("", text(cart.getWindow().getDecorView(), R.id.regionTextView));
        assertTrue(cart.findViewById(R.id.regions_recycler_view) == null);

        ShoppingCartActivity again = launch(ShoppingCartActivity.class, new Intent(RuntimeEnvironment.getApplication(), ShoppingCartActivity.class));
        waitFor("the cart again", () -> line(again, 0, 0) != null);
        assertEquals(List.of(false, true), checked(again.findViewById(R.id.shipping_type_recycler_view)));
        assertEquals(List.of(false, true), checked(again.findViewById(R.id.payment_type_recycler_view)));
    }

    private static List<Boolean> checked(RecyclerView types) {
        List<Boolean> out = new ArrayList<>();
        for (int i = 0; i < types.getAdapter().getItemCount(); i++) {
            out.add(find(types.findViewHolderForAdapterPosition(i).itemView, CompoundButton.class).isChecked());
        }
        return out;
    }

    @Test
    public void clearTheCart() throws Exception {
        inCart("961", 2);
        inCart("901", 1);
        MainActivity main = cartTab();
        shadowOf(main).clickMenuItem(R.id.action_clear_cart);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, server.cartLines(owner()).size());
        shadowOf(main).clickMenuItem(R.id.action_clear_cart);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor("the cart emptied", () -> server.cartLines(owner()).isEmpty() && !main.findViewById(R.id.cart_details).isShown());
        shadowOf(main).clickMenuItem(R.id.action_clear_cart);
        assertEquals(main.getString(R.string.cartEmptyMsg), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void readTheBonusPageFromTheConfirmDialog() throws Exception {
        inCart("961", 1);
        MainActivity main = cartTab();
        main.<EditText>findViewById(R.id.name).setText("Aman");
        main.<EditText>findViewById(R.id.phone).setText("61234567");
        main.<EditText>findViewById(R.id.address).setText("Magtymguly 15");
        main.<RecyclerView>findViewById(R.id.shipping_type_recycler_view).findViewHolderForAdapterPosition(1).itemView.performClick();
        waitFor("the shipping type", () -> !main.findViewById(R.id.toolbarprogress).isShown());
        main.findViewById(R.id.checkout_btn).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.info_img).performClick();
        WebViewActivity page = follow(WebViewActivity.class);
        assertEquals(main.getString(R.string.info_bonus_title), page.getSupportActionBar().getTitle().toString());
        WebView web = page.findViewById(R.id.web_ad);
        assertEquals(main.getString(R.string.bonus_url) + "?lang=tk", shadowOf(web).getLastLoadedUrl());
        assertTrue(web.getSettings().getJavaScriptEnabled());

        WebViewClient client = shadowOf(web).getWebViewClient();
        assertTrue(client.shouldOverrideUrlLoading(web, "http://localhost:18080/pages/terms"));
        Intent next = shadowOf(page).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, next.getAction());
        assertTrue(client.shouldOverrideUrlLoading(web, "tel:+99312345678"));
        assertEquals(Intent.ACTION_DIAL, shadowOf(page).getNextStartedActivity().getAction());
        assertTrue(!client.shouldOverrideUrlLoading(web, "about:blank"));
        client.onReceivedError(web, -2, "offline", "http://localhost:18080/pages/bonus");
        assertTrue(shadowOf(web).getLastLoadDataWithBaseURL().data.contains(main.getString(R.string.error_page_desc)));
    }

    @Test
    public void cartFailuresShowNoInternetAndStaleSignInIsDropped() throws Exception {
        MainActivity main = start();
        View card = homeCard(main, 1, 0);
        server.stop();
        tapCart(card);
        pickQuantity(1);
        waitFor("the add refused", () -> main.getString(R.string.no_internet_connection_message).equals(ShadowToast.getTextOfLatestToast()));
        main.<BottomNavigationView>findViewById(R.id.navigation).setSelectedItemId(R.id.navigation_cart);
        View cartPage = main.getSupportFragmentManager().getFragments().stream().filter(f -> f instanceof CartFragment).findFirst().get().getView();
        waitFor("the no-internet view", () -> cartPage.findViewById(R.id.layout_no_internet) != null && cartPage.findViewById(R.id.layout_no_internet).isShown());
        server.start(18080);
        inCart("901", 1);
        PreferenceManager.getDefaultSharedPreferences(main).edit().putString("username", "99361234567")
                .putString("token_type", "Bearer").putString("access_token", "stale").apply();
        cartPage.findViewById(R.id.layout_no_internet).performClick();
        waitFor("the cart after retry", () -> line(main, 0, 0) != null);
        assertTrue(!PreferenceManager.getDefaultSharedPreferences(main).contains("access_token"));
    }

    @Test
    public void addToCartFromCardsAndDetailsWithTheWheelAndBadge() {
        MainActivity main = start();
        tapCart(homeCard(main, 1, 0));
        pickQuantity(3);
        waitFor("the first line", () -> server.cartLines(owner()).size() == 1);
        waitFor("the badge", () -> main.findViewById(R.id.notifications_badge) != null);
        assertEquals("1", text(main.getWindow().getDecorView(), R.id.notifications_badge));
        tapCart(homeCard(main, 1, 1));
        pickQuantity(1);
        waitFor("the badge of two lines", () -> "2".equals(text(main.getWindow().getDecorView(), R.id.notifications_badge)));
        assertEquals(Map.of("961", 3, "945", 1), server.cartLines(owner()));
        assertEquals(main.getString(R.string.succes_added_to_cart), ShadowToast.getTextOfLatestToast());

        homeCard(main, 1, 2).performClick();
        ProductDetailsActivity details = follow(ProductDetailsActivity.class);
        waitFor("the product", () -> details.findViewById(R.id.addToCard) != null && text(details.findViewById(R.id.addToCard), R.id.cart_text).length() > 0);
        View add = details.findViewById(R.id.addToCard);
        add.performClick();
        pickQuantity(2);
        waitFor("the detail's line", () -> server.cartLines(owner()).size() == 3);
        assertEquals(Integer.valueOf(2), server.cartLines(owner()).get("901"));
        assertEquals(details.getString(R.string.success_add_to_cart), text(add, R.id.cart_text));
        add.performClick();
        follow(ShoppingCartActivity.class);
    }
}
