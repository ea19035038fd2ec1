/*
 * Drives the cart flows of the app against ShopServer: lines are put in the cart over HTTP under
 * this device's owner id before any screen opens, then screens are reached as the launcher would
 * reach them and checked both on screen and through server.cartLines and server.orderIds. Server
 * answers arrive asynchronously, so each step either idles the main looper or polls with waitFor.
 * The cart screen nests three lists, stores holding groups holding lines, which group and line
 * walk by adapter position. Prices are compared with the plain text of the app's Html resource
 * strings, filled with amounts such as "290.00 TMT".
 */
package com.tm.giperTm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.text.Html;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.SearchView;
import androidx.databinding.DataBindingUtil;
import androidx.preference.PreferenceManager;
import androidx.recyclerview.widget.RecyclerView;

import com.aigestudio.wheelpicker.WheelPicker;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.tm.giperTm.activities.MerchantStoreDetailActivity;
import com.tm.giperTm.activities.OrderListActivity;
import com.tm.giperTm.activities.ProductDetailsActivity;
import com.tm.giperTm.activities.ShoppingCartActivity;
import com.tm.giperTm.activities.WebViewActivity;
import com.tm.giperTm.activities.WelcomeActivity;
import com.tm.giperTm.databinding.ItemGroupedLineBinding;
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

/** Add to cart, review and edit the cart, shipping and payment, clear, region, checkout, bonus page. */
public class CartJobsTest extends AppTest {

    /**
     * Adds from home cards, the full list and the details screen, each through the quantity wheel,
     * and checks the badge and the server's lines.
     */
    @Test
    public void addToCartFromCardsAndDetailsWithTheWheelAndBadge() throws Exception {
        // One line is in the cart before start, so the first add from the home cards raises the
        // badge to 2.
        inCart("907", 1);
        MainActivity main = start();
        tapCart(homeCard(main, 1, 0));
        pickQuantity(3);
        waitFor("the badge", () -> main.findViewById(R.id.notifications_badge) != null);
        // The badge counts lines, not units: after 907×1 and 961×3 it reads 2, and the next two
        // adds make it 3 and 4.
        assertEquals("2", text(main, R.id.notifications_badge));
        tapCart(homeCard(main, 1, 1));
        pickQuantity(1);
        waitFor("the badge of three lines", () -> "3".equals(text(main, R.id.notifications_badge)));
        assertEquals(main.getString(R.string.succes_added_to_cart), ShadowToast.getTextOfLatestToast());

        RecyclerView rows = main.findViewById(R.id.featuredGroupRecyclerView);
        // all_label opens the row's full product list inside the dashboard container.
        rows.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.all_label).performClick();
        idle();
        RecyclerView grid = main.findViewById(R.id.dashboard).findViewById(R.id.productsRecyclerView);
        waitFor("the list's cards", () -> grid.getAdapter() != null && grid.findViewHolderForAdapterPosition(3) != null);
        tapCart(grid.findViewHolderForAdapterPosition(3).itemView);
        pickQuantity(4);
        waitFor("the list card's line", () -> "4".equals(text(main, R.id.notifications_badge)));
        // Map equality means exactly these four lines with these quantities; the card at position
        // 3 of the list added 903.
        assertEquals(Map.of("907", 1, "961", 3, "945", 1, "903", 4), server.cartLines(owner()));

        homeCard(main, 1, 2).performClick();
        ProductDetailsActivity details = follow(ProductDetailsActivity.class);
        waitFor("the product", () -> details.findViewById(R.id.addToCard) != null && label(details).length() > 0);
        View add = details.findViewById(R.id.addToCard);
        add.performClick();
        pickQuantity(2);
        // The wait covers both the server's fifth line and the button's cart_pr view being gone,
        // i.e. the app has handled the answer.
        waitFor("the detail's line and the app's answer", () -> server.cartLines(owner()).size() == 5
                && add.findViewById(R.id.cart_pr).getVisibility() == View.GONE);
        assertEquals(Integer.valueOf(2), server.cartLines(owner()).get("901"));
        assertEquals(details.getString(R.string.success_add_to_cart), label(details));
        // The product is now in the cart, so the same button opens ShoppingCartActivity instead of
        // the wheel.
        add.performClick();
        follow(ShoppingCartActivity.class);
        // a similar product's card that is already in the cart opens the cart too
        RecyclerView similar = details.findViewById(R.id.similarProductsListview);
        waitFor("the similar products", () -> similar.findViewHolderForAdapterPosition(0) != null);
        tapCart(similar.findViewHolderForAdapterPosition(0).itemView);
        follow(ShoppingCartActivity.class);
    }

    /**
     * Seeds 961×3, 901×1, 945×2 and bundle 1. Totals follow: 1260 + 4890 + 580 + 420 = 7150; 945
     * to 5 adds 3 × 290, giving 8020; the bundle to 2 adds 420, giving 8440; removing the bundle
     * (840) gives 7600; removing 901 (4890) gives 2710, which is 961×3 plus 945×5.
     */
    @Test
    public void reviewTheCartChangeQuantitiesAndRemoveLinesAndBundles() throws Exception {
        inCart("961", 3);
        inCart("901", 1);
        inCart("945", 2);
        // A bundle goes in through the cart endpoint by productPromotionId instead of an
        // availability id.
        post("cart", "{\"productPromotionId\":\"1\",\"quantity\":1,\"owner\":\"" + owner() + "\"}");
        MainActivity main = cartTab();
        RecyclerView stores = main.findViewById(R.id.productsRecyclerView);
        waitFor("the bundle", () -> group(stores, 1, 1) != null);
        List<String> shown = texts(main.findViewById(R.id.cart_details));
        assertTrue(shown.toString(), shown.containsAll(List.of("Moda öýi", "Tomus köýnegi", "3 x 420.00 TMT", "1260.00 TMT", "Elektron dünýä",
                "Samsung Galaxy A54", "4890.00 TMT", "1 + 1", "Gulaklyk Redmi Buds", "Gap Redmi Note 12", "420.00 TMT")));
        assertEquals(html(R.string.pr_sum_text, "7150.00 TMT"), text(main, R.id.pr_sum_text));

        // Store 0's second group holds 945, as the quantity 5 read back from the server below
        // shows.
        line(stores, 0, 1).findViewById(R.id.plus_btn).performClick();
        pickQuantity(5);
        waitFor("the new totals", () -> text(main, R.id.pr_sum_text).equals(html(R.string.pr_sum_text, "8020.00 TMT")));
        assertEquals(Integer.valueOf(5), server.cartLines(owner()).get("945"));
        assertTrue(texts(stores).contains("5 x 290.00 TMT"));
        // The bundle row is data-bound, so its plus and menu buttons are reached through the
        // generated binding's fields.
        ItemGroupedLineBinding bundle = DataBindingUtil.getBinding(group(stores, 1, 1));
        bundle.plusBtn.performClick();
        pickQuantity(2);
        waitFor("the bundle's total", () -> texts(bundle.getRoot()).contains("840.00 TMT"));
        assertEquals(html(R.string.pr_sum_text, "8440.00 TMT"), text(main, R.id.pr_sum_text));

        remove(bundle.more);
        waitFor("the bundle removed", () -> text(main, R.id.pr_sum_text).equals(html(R.string.pr_sum_text, "7600.00 TMT")));
        remove(line(stores, 1, 0).findViewById(R.id.more));
        // Store 1 held only 901 once the bundle was gone, so removing that line takes the whole
        // store away.
        waitFor("the store gone", () -> stores.getAdapter().getItemCount() == 1);
        assertEquals(Map.of("961", 3, "945", 5), server.cartLines(owner()));
        assertEquals(html(R.string.pr_sum_text, "2710.00 TMT"), text(main, R.id.pr_sum_text));
        // The bonus line stays hidden for this cart, which no user is signed in to.
        assertEquals(View.GONE, main.findViewById(R.id.bonus_text).getVisibility());

        ((ViewGroup) stores.findViewHolderForAdapterPosition(0).itemView).getChildAt(0).performClick();
        // The store row's first child opens that store's page; the store behind these lines has
        // the id "9".
        assertEquals("9", follow(MerchantStoreDetailActivity.class).getIntent().getStringExtra("storeId"));
    }

    /**
     * Stock below the cart: 961 drops to 1 (cart 3) and 945 to 0 (cart 2), while 901 is left
     * alone. The cart opens a dialog that cannot be cancelled, listing only the lines over stock;
     * submitting lowers 961 to 1 and removes 945.
     */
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
        assertFalse(shadowOf(correction).isCancelable());
        RecyclerView stores = correction.findViewById(R.id.correction_rv);
        // Both lines over stock belong to the same store, hence one store row.
        assertEquals(1, stores.getAdapter().getItemCount());
        List<String> shown = texts(stores);
        assertTrue(shown.toString(), shown.containsAll(List.of("Tomus köýnegi", main.getString(R.string.decrease_product_to, 1),
                "Pled", main.getString(R.string.product_not_in_stock))) && !shown.contains("Samsung Galaxy A54"));
        correction.findViewById(R.id.bt_submit).performClick();
        waitFor("the cart corrected", () -> server.cartLines(owner()).equals(Map.of("961", 1, "901", 1)));
        // Waiting for the second store's line means the list has been rebuilt after the
        // correction.
        waitFor("the corrected lines", () -> line(main.findViewById(R.id.productsRecyclerView), 1, 0) != null);
        assertFalse(correction.isShowing());
        shown = texts(main.findViewById(R.id.cart_details));
        assertTrue(shown.toString(), shown.contains("420.00 TMT") && !shown.contains("Pled") && !shown.contains(main.getString(R.string.product_not_in_stock)));
    }

    /**
     * Works on ShoppingCartActivity: courier (position 0) costs 15, so 290 + 15 = 305; pickup
     * (position 1) is free, giving 290. A fresh cart screen must then show the second shipping and
     * payment types still chosen before the order is placed.
     */
    @Test
    public void chooseShippingAndPaymentTypeAndRegionThenOrderFromTheCartScreen() throws Exception {
        inCart("945", 1);
        start();
        ShoppingCartActivity cart = launch(ShoppingCartActivity.class, new Intent(app(), ShoppingCartActivity.class));
        waitFor("the cart", () -> line(cart.findViewById(R.id.productsRecyclerView), 0, 0) != null);
        assertEquals(html(R.string.shipping_text, "0 TMT"), text(cart, R.id.shipping_text));
        tap(cart.findViewById(R.id.shipping_type_recycler_view), 0);
        waitFor("the courier's price", () -> text(cart, R.id.shipping_text).equals(html(R.string.shipping_text, "15.00 TMT")));
        assertEquals(html(R.string.sum_text, "305.00 TMT"), text(cart, R.id.sum_text));
        tap(cart.findViewById(R.id.shipping_type_recycler_view), 1);
        waitFor("the pickup's price", () -> text(cart, R.id.sum_text).equals(html(R.string.sum_text, "290.00 TMT")));
        tap(cart.findViewById(R.id.payment_type_recycler_view), 1);
        // The toolbar progress hides once the payment choice has been answered.
        waitFor("the payment type sent", () -> !cart.findViewById(R.id.toolbarprogress).isShown());

        // A search in another script still has to narrow the regions to exactly one, shown as
        // "Aşgabat".
        pickRegion(cart, "ашх");
        assertEquals("Aşgabat", text(cart, R.id.regionTextView));
        // Reopening the picker and pressing clear empties the region and closes the picker.
        cart.findViewById(R.id.region_lyt).performClick();
        idle();
        cart.findViewById(R.id.bt_clear).performClick();
        idle();
        assertEquals("", text(cart, R.id.regionTextView));
        assertNull(cart.findViewById(R.id.regions_recycler_view));

        ShoppingCartActivity again = launch(ShoppingCartActivity.class, new Intent(app(), ShoppingCartActivity.class));
        waitFor("the cart again", () -> line(again.findViewById(R.id.productsRecyclerView), 0, 0) != null);
        assertEquals(List.of(false, true), checked(again.findViewById(R.id.shipping_type_recycler_view)));
        assertEquals(List.of(false, true), checked(again.findViewById(R.id.payment_type_recycler_view)));
        fill(again);
        again.findViewById(R.id.checkout_btn).performClick();
        // The confirm dialog's submit places the order; the server then holds one order for this
        // owner.
        ShadowDialog.getLatestDialog().findViewById(R.id.bt_submit).performClick();
        waitFor("the order", () -> server.orderIds(owner()).size() == 1);
        waitFor("the thanks dialog", () -> ShadowDialog.getLatestDialog() instanceof AlertDialog);
        press(DialogInterface.BUTTON_POSITIVE);
        follow(OrderListActivity.class);
    }

    /**
     * No keeps both lines; Yes empties the cart on the server and hides the details; a third try
     * on the empty cart only toasts cartEmptyMsg.
     */
    @Test
    public void clearTheCart() throws Exception {
        inCart("961", 2);
        inCart("901", 1);
        MainActivity main = cartTab();
        shadowOf(main).clickMenuItem(R.id.action_clear_cart);
        press(DialogInterface.BUTTON_NEGATIVE);
        assertEquals(2, server.cartLines(owner()).size());
        shadowOf(main).clickMenuItem(R.id.action_clear_cart);
        press(DialogInterface.BUTTON_POSITIVE);
        waitFor("the cart emptied", () -> server.cartLines(owner()).isEmpty() && !main.findViewById(R.id.cart_details).isShown());
        shadowOf(main).clickMenuItem(R.id.action_clear_cart);
        assertEquals(main.getString(R.string.cartEmptyMsg), ShadowToast.getTextOfLatestToast());
    }

    /**
     * Signed in, the first checkout with nothing filled shows a name error and a shipping-type
     * toast but no dialog. The confirm dialog then shows 290 + 15 = 305; the promo code "SALE10"
     * takes 29 off, 10% of 290, giving 276. The next cart reuses the order's region, phone and
     * address and offers 2 bonus: 420 + 0 − 2 = 418.
     */
    @Test
    public void checkOutWithRegionPromoCodeThanksAndTheBonusEarned() throws Exception {
        inCart("945", 1);
        signIn("99361234567");
        MainActivity main = cartTab();
        assertEquals(View.GONE, main.findViewById(R.id.bonus_text).getVisibility());
        main.findViewById(R.id.checkout_btn).performClick();
        assertEquals(main.getString(R.string.validateNameError), main.<EditText>findViewById(R.id.name).getError().toString());
        assertEquals(main.getString(R.string.validateShippingTypeError), ShadowToast.getTextOfLatestToast());
        assertNull(ShadowDialog.getLatestDialog());

        pickRegion(main, "MAR");
        assertEquals("Mary", text(main, R.id.regionTextView));
        fill(main);
        tap(main.findViewById(R.id.shipping_type_recycler_view), 0);
        main.findViewById(R.id.checkout_btn).performClick();
        // Checkout right after choosing courier is refused with this toast, while the shipping
        // price is still to come.
        assertEquals(main.getString(R.string.validateProductCountError), ShadowToast.getTextOfLatestToast());
        waitFor("the shipping price", () -> text(main, R.id.shipping_text).equals(html(R.string.shipping_text, "15.00 TMT")));
        assertNull(ShadowDialog.getLatestDialog());
        main.findViewById(R.id.checkout_btn).performClick();
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertEquals(html(R.string.confirm_order_text, "290.00 TMT", "15.00 TMT", "305.00 TMT"), text(confirm, R.id.dialog_message));
        confirm.findViewById(R.id.cb_promo).performClick();
        EditText code = confirm.findViewById(R.id.et_promo_code);
        // Two letters are refused by the app itself, with no request sent.
        code.setText("AB");
        confirm.findViewById(R.id.check_code_btn).performClick();
        assertEquals(main.getString(R.string.typeCorrectPromoCode), ShadowToast.getTextOfLatestToast());
        code.setText("WRONG1");
        confirm.findViewById(R.id.check_code_btn).performClick();
        // The code field is locked while the check runs; being enabled again marks the server's
        // refusal, whose own message is toasted.
        waitFor("the refusal", code::isEnabled);
        assertEquals("Promokod nädogry", ShadowToast.getTextOfLatestToast());
        confirm.findViewById(R.id.bt_submit).performClick();
        // A typed code that has not been checked blocks the order.
        assertEquals(main.getString(R.string.check_promo_code_warning), ShadowToast.getTextOfLatestToast());
        code.setText("SALE10");
        confirm.findViewById(R.id.check_code_btn).performClick();
        waitFor("the promo code checked", () -> confirm.findViewById(R.id.promo_succcess_icon).isShown());
        assertEquals(html(R.string.confirm_order_text_disc, "290.00 TMT", "15.00 TMT", "29.00 TMT", "276.00 TMT"), text(confirm, R.id.dialog_message));
        // An accepted code stays locked in the field.
        assertFalse(code.isEnabled());
        confirm.findViewById(R.id.bt_submit).performClick();
        waitFor("the thanks dialog", () -> ShadowDialog.getLatestDialog() instanceof AlertDialog);
        assertEquals(1, server.orderIds(owner()).size());
        // The order empties the cart on the server, and the cart details are hidden.
        assertTrue(server.cartLines(owner()).isEmpty());
        assertFalse(main.findViewById(R.id.cart_details).isShown());
        press(DialogInterface.BUTTON_POSITIVE);
        follow(OrderListActivity.class);

        // the next cart: the delivery and region of the last order, and the bonus it earned
        tab(main, R.id.navigation_home);
        tapCart(homeCard(main, 1, 0));
        pickQuantity(1);
        waitFor("the next line", () -> server.cartLines(owner()).equals(Map.of("961", 1)));
        tab(main, R.id.navigation_cart);
        waitFor("the next cart", () -> main.findViewById(R.id.cart_details).isShown() && line(main.findViewById(R.id.productsRecyclerView), 0, 0) != null);
        assertEquals(List.of("Mary", "61234567", "Magtymguly 15"), List.of(text(main, R.id.regionTextView), text(main, R.id.phone), text(main, R.id.address)));
        // The bonus earned by the first order is offered on the next cart.
        assertEquals(html(R.string.giper_bonus_txt, "2", "2.00 TMT"), text(main, R.id.bonus_text));
        main.findViewById(R.id.checkout_btn).performClick();
        assertEquals(html(R.string.confirm_order_text_with_bonus, "420.00 TMT", "0 TMT", "2", "2.00 TMT", "418.00 TMT"),
                text(ShadowDialog.getLatestDialog(), R.id.dialog_message));
    }

    /**
     * The info icon in the confirm dialog opens the bonus page in WebViewActivity, loaded with
     * "?lang=tk" and JavaScript on. The page's client sends http links to ACTION_VIEW and tel:
     * links to ACTION_DIAL, also handles mailto:, lets about:blank load in the view, and replaces
     * a failed load with a page holding error_page_desc.
     */
    @Test
    public void readTheBonusPageFromTheConfirmDialog() throws Exception {
        inCart("961", 1);
        MainActivity main = cartTab();
        fill(main);
        // Position 1 is the free pickup; the wait lets the app's answer for the choice arrive
        // before checkout.
        tap(main.findViewById(R.id.shipping_type_recycler_view), 1);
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
        assertEquals(Intent.ACTION_VIEW, shadowOf(page).getNextStartedActivity().getAction());
        assertTrue(client.shouldOverrideUrlLoading(web, "tel:+99312345678"));
        assertEquals(Intent.ACTION_DIAL, shadowOf(page).getNextStartedActivity().getAction());
        assertTrue(client.shouldOverrideUrlLoading(web, "mailto:shop@example.com?subject="));
        assertFalse(client.shouldOverrideUrlLoading(web, "about:blank"));
        // -2 is WebViewClient.ERROR_HOST_LOOKUP; the failing URL is the bonus page itself.
        client.onReceivedError(web, -2, "offline", main.getString(R.string.bonus_url));
        assertTrue(shadowOf(web).getLastLoadDataWithBaseURL().data.contains(main.getString(R.string.error_page_desc)));
    }

    /**
     * With the server stopped after the card is shown, adding toasts
     * no_internet_connection_message and the cart tab shows its no-internet view. Restarted with a
     * line seeded and a refused token stored, a tap on that view retries: the line is shown and
     * the token dropped.
     */
    @Test
    public void cartFailuresShowNoInternetAndStaleSignInIsDropped() throws Exception {
        MainActivity main = start();
        View card = homeCard(main, 1, 0);
        server.stop();
        tapCart(card);
        pickQuantity(1);
        waitFor("the add refused", () -> main.getString(R.string.no_internet_connection_message).equals(ShadowToast.getTextOfLatestToast()));
        tab(main, R.id.navigation_cart);
        // The cart tab's view is taken from its CartFragment; get throws if the fragment is not
        // attached.
        View page = main.getSupportFragmentManager().getFragments().stream().filter(f -> f instanceof CartFragment).findFirst().get().getView();
        waitFor("the no-internet view", () -> page.findViewById(R.id.layout_no_internet) != null && page.findViewById(R.id.layout_no_internet).isShown());
        // Restarted on the same port that AppTest used, so the app's server address still holds.
        server.start(18080);
        inCart("901", 1);
        PreferenceManager.getDefaultSharedPreferences(main).edit().putString("username", "99361234567")
                .putString("token_type", "Bearer").putString("access_token", "stale").apply();
        // Tapping the no-internet view makes the fragment load again.
        page.findViewById(R.id.layout_no_internet).performClick();
        waitFor("the cart after retry", () -> line(main.findViewById(R.id.productsRecyclerView), 0, 0) != null);
        assertFalse(PreferenceManager.getDefaultSharedPreferences(main).contains("access_token"));
    }

    // ---- steps ----

    private MainActivity start() {
        // WelcomeActivity finishes itself once it has started MainActivity, which follow then
        // launches from the queued intent.
        WelcomeActivity welcome = launch(WelcomeActivity.class, new Intent(app(), WelcomeActivity.class));
        waitFor("the main screen", welcome::isFinishing);
        return follow(MainActivity.class);
    }

    /** The cart tab of the main screen once its lines are shown. */
    private MainActivity cartTab() {
        MainActivity main = start();
        tab(main, R.id.navigation_cart);
        // Both the checkout button and the first line must exist, so the cart has loaded, not just
        // inflated.
        waitFor("the cart", () -> main.findViewById(R.id.checkout_btn) != null && line(main.findViewById(R.id.productsRecyclerView), 0, 0) != null);
        return main;
    }

    private static void tab(MainActivity main, int item) {
        // Selecting the item acts like tapping it in the bottom bar; the caller idles or waits
        // afterwards.
        main.<BottomNavigationView>findViewById(R.id.navigation).setSelectedItemId(item);
    }

    /**
     * The cart owner key: the id that Utils.getDeviceId gives this application, which inCart,
     * signIn and the server queries all use.
     */
    private static String owner() {
        return Utils.getDeviceId(app());
    }

    /** Posts to the shop server as the app does; the answer's body. */
    private static String post(String path, String json) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL("http://localhost:18080/api/" + path).openConnection();
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", "application/json");
        c.getOutputStream().write(json.getBytes(StandardCharsets.UTF_8));
        // Any status other than 200 fails the test at once, before getInputStream would throw.
        assertEquals(200, c.getResponseCode());
        return new String(c.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
    }

    /** Puts a line in this device's cart as the add button does, before the screens are opened. */
    private static void inCart(String availabilityId, int quantity) throws Exception {
        // The JSON is built by concatenation; the ids and the owner go in unescaped.
        post("cart/add", "{\"productAvailabilityId\":\"" + availabilityId + "\",\"quantity\":" + quantity + ",\"owner\":\"" + owner() + "\"}");
    }

    /** Signs a phone number in with the code the server sent, storing the token as the login screen does. */
    private void signIn(String phone) throws Exception {
        // Register makes the server keep a code; confirm trades it, with the owner id, for a token
        // stored under the keys the app reads.
        post("register", "{\"lang\":\"tk\",\"username\":\"" + phone + "\"}");
        JSONObject t = new JSONObject(post("confirm", "{\"lang\":\"tk\",\"code\":\"" + server.lastCode(phone) + "\",\"owner\":\"" + owner()
                + "\",\"phoneNumber\":\"" + phone + "\"}"));
        // apply updates the in-memory preferences at once, so screens launched next see the user
        // signed in.
        PreferenceManager.getDefaultSharedPreferences(app()).edit().putString("username", phone)
                .putString("token_type", t.getString("token_type")).putString("access_token", t.getString("access_token")).apply();
    }

    /** The card at pos of a home row, once the row has its products. */
    private View homeCard(MainActivity main, int row, int pos) {
        RecyclerView rows = main.findViewById(R.id.featuredGroupRecyclerView);
        waitFor("home row " + row, () -> {
            // Scrolling makes the RecyclerView lay out the wanted row; rows off screen have no
            // view holder.
            if (rows.getAdapter() != null) rows.scrollToPosition(row);
            return rows.getAdapter() != null && rows.findViewHolderForAdapterPosition(row) != null;
        });
        RecyclerView cards = rows.findViewHolderForAdapterPosition(row).itemView.findViewById(R.id.horizontal_recycler_view);
        // The card counts only once it has been bound and shows its cart_text.
        waitFor("cards of row " + row, () -> cards.findViewHolderForAdapterPosition(pos) != null
                && cards.findViewHolderForAdapterPosition(pos).itemView.findViewById(R.id.cart_text) != null);
        return cards.findViewHolderForAdapterPosition(pos).itemView;
    }

    /**
     * The click goes to the parent of cart_text, the view that acts as the card's cart button; it
     * opens the quantity wheel or, for a product already in the cart, the cart screen.
     */
    private static void tapCart(View card) {
        ((View) card.findViewById(R.id.cart_text).getParent()).performClick();
    }

    private static void pickQuantity(int quantity) {
        // The wheel must be the latest dialog; the cast fails otherwise. Positions start at 0, so
        // quantity 3 selects position 2, then the positive button confirms.
        AlertDialog wheel = (AlertDialog) ShadowDialog.getLatestDialog();
        ((WheelPicker) wheel.findViewById(R.id.select_count)).setSelectedItemPosition(quantity - 1);
        wheel.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    }

    /**
     * Presses a button of the latest dialog, which must be an AlertDialog, then idles so its
     * handler's work runs.
     */
    private static void press(int button) {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(button).performClick();
        idle();
    }

    /** Removes through the row's menu and its confirmation. */
    private static void remove(View more) {
        more.performClick();
        // The popup's list is found only while shown; its first item is the remove entry, and the
        // positive button confirms it.
        ListView items = find(shadowOf(app()).getLatestPopupWindow().getContentView(), ListView.class);
        items.performItemClick(null, 0, 0);
        press(DialogInterface.BUTTON_POSITIVE);
    }

    private static void tap(RecyclerView list, int position) {
        // The holder at the position must already be bound, otherwise this throws.
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
    }

    /**
     * Name, eight-digit phone and address for checkout; the next cart shows the phone and address
     * again.
     */
    private static void fill(Activity screen) {
        screen.<EditText>findViewById(R.id.name).setText("Aman");
        screen.<EditText>findViewById(R.id.phone).setText("61234567");
        screen.<EditText>findViewById(R.id.address).setText("Magtymguly 15");
    }

    /** Opens the region picker, searches and taps the one region found. */
    private void pickRegion(Activity screen, String search) {
        screen.findViewById(R.id.region_lyt).performClick();
        idle();
        // setQuery with submit false filters the list as typing would.
        screen.<SearchView>findViewById(R.id.search_layout).setQuery(search, false);
        RecyclerView list = screen.findViewById(R.id.regions_recycler_view);
        // Exactly one match is required before tapping it, so the tap lands on the searched
        // region.
        waitFor("the search", () -> list.getAdapter().getItemCount() == 1 && list.findViewHolderForAdapterPosition(0) != null);
        tap(list, 0);
        idle();
        // Picking a region closes the picker, whose list then leaves the screen.
        assertNull(screen.findViewById(R.id.regions_recycler_view));
    }

    private static View group(RecyclerView stores, int store, int group) {
        // Every step tolerates null, so waitFor can poll before the lists are created or bound.
        RecyclerView.ViewHolder s = stores == null ? null : stores.findViewHolderForAdapterPosition(store);
        RecyclerView.ViewHolder g = s == null ? null : s.itemView.<RecyclerView>findViewById(R.id.product_recycler_view).findViewHolderForAdapterPosition(group);
        return g == null ? null : g.itemView;
    }

    /** The first line of a group of a store (each plain line is its own group). */
    private static View line(RecyclerView stores, int store, int group) {
        View g = group(stores, store, group);
        // A plain line is a group of one, so position 0 of the inner list is that line.
        RecyclerView.ViewHolder l = g == null ? null : g.<RecyclerView>findViewById(R.id.grouped_line_item_recycler_view).findViewHolderForAdapterPosition(0);
        return l == null ? null : l.itemView;
    }

    private static List<Boolean> checked(RecyclerView types) {
        List<Boolean> out = new ArrayList<>();
        for (int i = 0; i < types.getAdapter().getItemCount(); i++) {
            // One entry per type in adapter order: [false, true] means the second type is chosen.
            // Each holder must be bound.
            out.add(find(types.findViewHolderForAdapterPosition(i).itemView, CompoundButton.class).isChecked());
        }
        return out;
    }

    private static <T extends View> T find(View root, Class<T> type) {
        // Unlike the account tests' find, only views that are shown match; there is no
        // click-listener filter.
        if (type.isInstance(root) && root.isShown()) return type.cast(root);
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            T found = find(((ViewGroup) root).getChildAt(i), type);
            if (found != null) return found;
        }
        return null;
    }

    private static String text(Activity screen, int id) {
        // Searching from the decor view also reaches views outside the content layout, such as the
        // toolbar.
        return ((TextView) screen.getWindow().getDecorView().findViewById(id)).getText().toString();
    }

    private static String label(Activity details) {
        // The add button's own label, which changes to success_add_to_cart once the product is
        // added.
        return ((TextView) details.findViewById(R.id.addToCard).findViewById(R.id.cart_text)).getText().toString();
    }

    private static String text(Dialog dialog, int id) {
        return ((TextView) dialog.findViewById(id)).getText().toString();
    }

    private static String html(int format, Object... values) {
        // Formats the resource with the values, then drops the markup as a TextView shows it, e.g.
        // pr_sum_text with "7150.00 TMT".
        return Html.fromHtml(app().getString(format, values)).toString();
    }

    private static android.app.Application app() {
        return RuntimeEnvironment.getApplication();
    }

    private static void idle() {
        // Runs only the tasks already due on the main looper; its clock does not advance.
        shadowOf(Looper.getMainLooper()).idle();
    }
}
