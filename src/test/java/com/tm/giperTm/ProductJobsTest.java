/*
 * Opens ProductDetailsActivity for fixed product ids served by the test shop server and checks,
 * through the rendered views, what the page shows and what the server's cart and notify records
 * hold after user taps. open launches a page, and shown waits until its view_pager becomes
 * visible. withText and tap find a visible text and click its nearest clickable ancestor; quantity
 * turns the count wheel of the latest dialog; badge reads the text drawn by the cart icon's count
 * layer; answer feeds a permission result back through the activity. next pops started activities
 * from the shadow application's queue, so each check sees the launch caused by the tap just before
 * it.
 */
package com.tm.giperTm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.LayerDrawable;
import android.net.Uri;
import android.os.Environment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.preference.PreferenceManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.aigestudio.wheelpicker.WheelPicker;
import com.google.android.material.tabs.TabLayout;
import com.tm.giperTm.activities.MerchantStoreDetailActivity;
import com.tm.giperTm.activities.ProductDetailsActivity;
import com.tm.giperTm.activities.ProductListActivity;
import com.tm.giperTm.activities.ShoppingCartActivity;
import com.tm.giperTm.fragments.AvailableStoresFragment;
import com.tm.giperTm.fragments.FullScreenImageFragment;
import com.tm.giperTm.fragments.ProductDetailFragment;
import com.tm.giperTm.fragments.ShareImageFragment;
import com.tm.giperTm.utils.Utils;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.List;
import java.util.Map;

import shopserver.ShopServer;

/** A product's details, its stores tab, variants, bundles, stock notice, sharing and list jumps. */
public class ProductJobsTest extends AppTest {

    /**
     * The device id that the app uses as cart and notify owner, used here to query the server.
     */
    private static String owner() {
        return Utils.getDeviceId(RuntimeEnvironment.getApplication());
    }

    /**
     * Passes the id as the productId extra and waits for the page to load.
     */
    private ProductDetailsActivity open(String id) {
        return shown(launch(ProductDetailsActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), ProductDetailsActivity.class).putExtra("productId", id)));
    }

    private ProductDetailsActivity shown(ProductDetailsActivity a) {
        // view_pager turns visible only once the product has loaded; for an unknown product it
        // stays GONE, so shown would wait in vain.
        waitFor("the product's tabs", () -> a.findViewById(R.id.view_pager).getVisibility() == View.VISIBLE);
        return a;
    }

    private void waitForText(Activity a, String text) {
        waitFor(text, () -> texts(a.getWindow().getDecorView()).contains(text));
    }

    /**
     * Depth-first search that skips any view that isn't VISIBLE, together with its whole subtree,
     * so hidden copies of a text don't match; contentEquals compares the characters of styled text
     * as well.
     */
    private static View withText(View root, String text) {
        if (root.getVisibility() != View.VISIBLE) return null;
        if (root instanceof TextView && text.contentEquals(((TextView) root).getText())) return root;
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            View v = withText(((ViewGroup) root).getChildAt(i), text);
            if (v != null) return v;
        }
        return null;
    }

    /** Taps a view, or the clickable part of the screen around it. */
    private static void tap(View v) {
        while (!v.isClickable()) v = (View) v.getParent();
        // The loop climbs through parents to the first clickable one, so tapping a label inside a
        // row clicks the row; a null view, which withText returns on no match, fails here.
        v.performClick();
    }

    private static void tap(Activity a, String text) {
        tap(withText(a.getWindow().getDecorView(), text));
    }

    /** Turns the quantity wheel of the dialog on screen and confirms or cancels it. */
    private static void quantity(int n, int button) {
        // The latest dialog is the quantity dialog opened by the preceding tap; the wheel is
        // zero-based, so n = 2 selects position 1.
        AlertDialog d = (AlertDialog) ShadowDialog.getLatestDialog();
        ((WheelPicker) d.findViewById(R.id.select_count)).setSelectedItemPosition(n - 1);
        // BUTTON_POSITIVE confirms and BUTTON_NEGATIVE cancels.
        d.getButton(button).performClick();
    }

    /** The count that the toolbar's cart icon draws. */
    private static String badge(Activity a) {
        // The cart menu icon is a layer list whose count layer draws the number as text.
        LayerDrawable icon = (LayerDrawable) ((Toolbar) a.findViewById(R.id.toolbar)).getMenu().findItem(R.id.action_cart).getIcon();
        // A throwaway 48×48 canvas records the drawText calls: the first recorded text is the
        // badge, and no text at all gives an empty string.
        Canvas canvas = new Canvas(Bitmap.createBitmap(48, 48, Bitmap.Config.ARGB_8888));
        icon.findDrawableByLayerId(R.id.ic_group_count).setBounds(0, 0, 48, 48);
        icon.findDrawableByLayerId(R.id.ic_group_count).draw(canvas);
        return shadowOf(canvas).getTextHistoryCount() == 0 ? "" : shadowOf(canvas).getDrawnTextEvent(0).text;
    }

    /** Answers the last permission request as the system does, through the activity's result. */
    private static void answer(ProductDetailsActivity a, int[] grants) {
        // Robolectric carries requestPermissions as an activity started for result, whose intent
        // holds the requested permission names.
        ShadowActivity.IntentForResult asked = shadowOf(a).getNextStartedActivityForResult();
        // The same request also sits in the started-activity queue; popping it keeps later next
        // calls on launches made after it.
        next();
        // Sends the names and grant codes back as the system's result intent, which reaches the
        // activity's permission-result handling.
        shadowOf(a).receiveResult(asked.intent, android.app.Activity.RESULT_OK, new Intent()
                .putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES, asked.intent.getStringArrayExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES))
                .putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_RESULTS, grants));
    }

    private static Intent next() {
        // Pops the next started activity's intent, or returns null when none is queued.
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    private static <T extends Fragment> T fragment(ProductDetailsActivity a, Class<T> type) {
        for (Fragment f : a.getSupportFragmentManager().getFragments()) if (type.isInstance(f)) return type.cast(f);
        return null;
    }

    /** The details page of the product that the screen is on, once it is there. */
    private static View detail(ProductDetailsActivity a, String id) {
        // Several detail pages can be attached at once; only one with a created view and the given
        // product id counts, so null means the switch hasn't finished.
        for (Fragment f : a.getSupportFragmentManager().getFragments()) {
            if (f instanceof ProductDetailFragment && f.getView() != null && id.equals(((ProductDetailFragment) f).getProduct().getId())) return f.getView();
        }
        return null;
    }

    private static String title(ProductDetailsActivity a) {
        // String.valueOf turns a missing title into the text "null" instead of throwing.
        return String.valueOf(a.getSupportActionBar().getTitle());
    }

    @Test
    public void viewProductShowsImagesPricesStoreAttributesCountsSimilarAndCartBadge() {
        ProductDetailsActivity a = open("101");
        // These texts arrive after the first load, so the snapshot below is taken only after both
        // are there.
        waitForText(a, "31 gezek satyn alyndy");
        waitForText(a, "Meňzeş harytlar");
        List<String> shown = texts(a.getWindow().getDecorView());
        assertEquals("Samsung Galaxy A54", title(a));
        for (String s : new String[]{"1 / 3", "4890.00 TMT", "5200.00 TMT", "Elektron dünýä", "Smartfonlar", "Samsung",
                "6.4 dýuým ekranly, 8 GB ýatly smartfon", "Operatiw ýat", "8 GB", "soňky 3 aýda", "Xiaomi Redmi Note 12"}) {
            assertTrue(s, shown.contains(s));
        }
        ViewPager images = a.findViewById(R.id.pager);
        // Tapping the first image page opens the full-screen pager.
        tap(images.getChildAt(0).findViewById(R.id.image));
        waitFor("the full-screen images", () -> fragment(a, FullScreenImageFragment.class) != null);
        ViewPager full = fragment(a, FullScreenImageFragment.class).getView().findViewById(R.id.pager_fullScreen);
        assertEquals(5, full.getAdapter().getCount());
        assertEquals(1, full.getCurrentItem());
        // Back closes the full-screen images before the cart checks.
        a.onBackPressed();

        tap(a.findViewById(R.id.addToCard));
        // Quantity 2 gives one cart line, 901 with 2 units; the badge counts lines, not units, so
        // it shows 1.
        quantity(2, AlertDialog.BUTTON_POSITIVE);
        waitFor("the cart line", () -> Map.of("901", 2).equals(server.cartLines(owner())));
        waitFor("the badge", () -> "1".equals(badge(a)));
        assertEquals("Sebetde", ((TextView) a.findViewById(R.id.addToCard).findViewById(R.id.cart_text)).getText().toString());
        assertEquals("Haryt sebede goşuldy", ShadowToast.getTextOfLatestToast());

        // Product 203 offers no add-to-cart control; its button is GONE.
        ProductDetailsActivity never = open("203");
        waitForText(never, "61 gezek görüldi");
        assertEquals(View.GONE, never.findViewById(R.id.addToCard).getVisibility());
    }

    @Test
    public void addToCartFromDetailsCancelsOpensTheCartWhenInItAndReportsNoConnection() {
        ProductDetailsActivity a = open("104");
        tap(a.findViewById(R.id.addToCard));
        // Cancelling the wheel must add nothing; idling first runs any posted work before the
        // server is checked.
        quantity(3, AlertDialog.BUTTON_NEGATIVE);
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertTrue(server.cartLines(owner()).isEmpty());

        tap(a.findViewById(R.id.addToCard));
        quantity(1, AlertDialog.BUTTON_POSITIVE);
        waitFor("the cart line", () -> Map.of("906", 1).equals(server.cartLines(owner())));
        // A new page for a product already in the cart opens ShoppingCartActivity instead of the
        // quantity dialog.
        ProductDetailsActivity again = open("104");
        tap(again.findViewById(R.id.addToCard));
        assertEquals(ShoppingCartActivity.class.getName(), next().getComponent().getClassName());

        ProductDetailsActivity other = open("105");
        // With the server stopped, the add fails with the no-connection toast, and the button's
        // label stays visible.
        server.stop();
        tap(other.findViewById(R.id.addToCard));
        quantity(1, AlertDialog.BUTTON_POSITIVE);
        waitFor("the error", () -> "Internet birikmesi ýok. Birikmäni barlaň we gaýtadan synanyşyň.".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(View.VISIBLE, other.findViewById(R.id.addToCard).findViewById(R.id.cart_text).getVisibility());
    }

    @Test
    public void productLoadReportsErrorsStaleLoginAndNoConnectionThenRetries() throws Exception {
        // Product 999 is unknown to the server: a not-found toast appears and the product views
        // stay hidden.
        ProductDetailsActivity missing = launch(ProductDetailsActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), ProductDetailsActivity.class).putExtra("productId", "999"));
        waitFor("the error", () -> "Haryt tapylmady".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(View.GONE, missing.findViewById(R.id.view_pager).getVisibility());

        // A stored login with a token the server rejects: the page shows Unauthorized and clears
        // the stored username, after which the product opens normally.
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
                .putString("username", "+99361000000").putString("token_type", "Bearer").putString("access_token", "old").commit();
        launch(ProductDetailsActivity.class, new Intent(RuntimeEnvironment.getApplication(), ProductDetailsActivity.class).putExtra("productId", "101"));
        waitFor("the refusal", () -> "Unauthorized".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).getString("username", null));
        assertEquals("Samsung Galaxy A54", title(open("101")));

        server.stop();
        ProductDetailsActivity offline = launch(ProductDetailsActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), ProductDetailsActivity.class).putExtra("productId", "102"));
        // With the server stopped, the page adds a no-internet layout.
        waitFor("the no-internet view", () -> offline.findViewById(R.id.layout_no_internet) != null);
        // A new server starts on the same port and is assigned to the shared field, so later
        // server checks query it.
        server = new ShopServer();
        server.start(18080);
        // Tapping the layout retries and loads product 102.
        tap(offline.findViewById(R.id.layout_no_internet));
        assertEquals("Samsung Galaxy A54 ak", title(shown(offline)));
    }

    @Test
    public void buyFromAnotherStoreInTheStoresTab() {
        ProductDetailsActivity a = open("101");
        TabLayout tabs = a.findViewById(R.id.tabs);
        // The stores tab's badge reads 2, matching the two rows the stores list holds.
        assertEquals(2, tabs.getTabAt(1).getBadge().getNumber());
        tabs.getTabAt(1).select();
        // The fragment's root view is the list itself.
        RecyclerView stores = (RecyclerView) fragment(a, AvailableStoresFragment.class).getView();
        waitFor("the stores", () -> stores.findViewHolderForAdapterPosition(1) != null);
        View row = stores.findViewHolderForAdapterPosition(1).itemView;
        assertTrue(texts(row).containsAll(List.of("Merkezi dükan", "5300.00 TMT", "300 TMT-den ýokary mugt")));
        tap(row.findViewById(R.id.cart_text));
        quantity(4, AlertDialog.BUTTON_POSITIVE);
        waitFor("the cart line", () -> Map.of("902", 4).equals(server.cartLines(owner())));
        waitFor("the badge", () -> "1".equals(badge(a)));
        assertTrue(texts(row).contains("Sebetde"));
        // Once the item is in the cart, the row's button opens the cart screen.
        tap(row.findViewById(R.id.cart_text));
        assertEquals(ShoppingCartActivity.class.getName(), next().getComponent().getClassName());
        // The store name opens that store's page, with its id as the storeId extra.
        tap(withText(row, "Merkezi dükan"));
        Intent store = next();
        assertEquals(MerchantStoreDetailActivity.class.getName(), store.getComponent().getClassName());
        assertEquals("7", store.getStringExtra("storeId"));

        // Product 105 has no badge on that tab.
        assertNull(((TabLayout) open("105").findViewById(R.id.tabs)).getTabAt(1).getBadge());

        ActivityController<ProductDetailsActivity> screen = Robolectric.buildActivity(ProductDetailsActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), ProductDetailsActivity.class).putExtra("productId", "101")).setup();
        ((TabLayout) shown(screen.get()).findViewById(R.id.tabs)).getTabAt(1).select();
        ProductDetailsActivity turned = shown(screen.recreate().get()); // the phone turned on the stores tab
        // After recreation, the stores list loads again with both rows.
        waitFor("the stores again", () -> ((RecyclerView) fragment(turned, AvailableStoresFragment.class).getView()).getAdapter().getItemCount() == 2);
    }

    @Test
    public void chooseVariantByColourAndSizeChipsAndFromTheSheet() {
        ProductDetailsActivity a = open("101");
        waitForText(a, "31 gezek satyn alyndy"); // the page has done its 500 ms stock check
        RecyclerView options = a.findViewById(R.id.variant_opt_recycler_view);
        waitFor("the colour chips", () -> options.findViewHolderForAdapterPosition(0) != null);
        View colours = options.findViewHolderForAdapterPosition(0).itemView;
        assertTrue(texts(colours).contains("Reňk"));
        // The chip list is the second child of the row that holds the Reňk label.
        RecyclerView chips = (RecyclerView) ((ViewGroup) withText(colours, "Reňk").getParent()).getChildAt(1);
        assertEquals(3, chips.getAdapter().getItemCount());
        // Tapping the first colour leaves the page shown; tapping the second switches the page to
        // product 102.
        tap(chips.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.fab_color_blue));
        assertEquals(View.VISIBLE, a.findViewById(R.id.view_pager).getVisibility());
        tap(chips.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.fab_color_blue));
        assertEquals("102", a.getId());
        // Waits until the detail page for 102 exists and shows its variant count.
        waitFor("the white one's variants", () -> detail(a, "102") != null && "2 görnüş".contentEquals(((TextView) detail(a, "102").findViewById(R.id.variants_count)).getText()));
        assertEquals("Samsung Galaxy A54 ak", title(a));
        waitForText(a, "40 gezek satyn alyndy");

        // The variants button opens a sheet listing the variants; choosing one closes the sheet
        // and switches the page to 103.
        tap(detail(a, "102").findViewById(R.id.variants_btn));
        waitFor("the variants", () -> ShadowDialog.getLatestDialog() != null
                && withText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "Samsung Galaxy A54 gök") != null);
        Dialog sheet = ShadowDialog.getLatestDialog();
        tap(withText(sheet.getWindow().getDecorView(), "Samsung Galaxy A54 gök"));
        assertFalse(sheet.isShowing());
        waitFor("the blue one", () -> "Samsung Galaxy A54 gök".equals(title(shown(a))));
        assertEquals("103", a.getId());

        ProductDetailsActivity shirt = open("501");
        waitForText(shirt, "52 gezek satyn alyndy");
        // On the shirt, tapping size L switches the page to another variant.
        tap(shirt, "L");
        waitFor("the other size", () -> "Erkek köýnegi gök".equals(title(shown(shirt))));

        ProductDetailsActivity single = open("104");
        // A product without variants hides the row that holds the variants button.
        assertFalse(((View) single.findViewById(R.id.variants_btn).getParent()).isShown());
    }

    @Test
    public void promotionBundlesAreShownOpenedAndAddedToTheCart() {
        ProductDetailsActivity a = open("112");
        // The bundle label appears once the promotions have loaded.
        waitForText(a, "1 + 1");
        assertTrue(texts(a.getWindow().getDecorView()).containsAll(List.of("Gap Redmi Note 12", "90.00 TMT", "510.00 TMT")));
        // The bundle's container sits two levels above its label, and the searches below stay
        // inside it.
        View bundle = (View) withText(a.getWindow().getDecorView(), "1 + 1").getParent().getParent();
        // One product in the bundle starts nothing, while the other opens product 113.
        tap(withText(bundle, "Gulaklyk Redmi Buds"));
        assertNull(next());
        tap(withText(bundle, "Gap Redmi Note 12"));
        assertEquals("113", next().getStringExtra("productId"));

        TextView add = bundle.findViewById(R.id.cart_text);
        // The bundle's add button puts the bundle in the cart and relabels itself; the next tap
        // opens the cart.
        tap(add);
        waitFor("the bundle in the cart", () -> "Sebetde".contentEquals(add.getText()) && add.getVisibility() == View.VISIBLE);
        assertEquals("Haryt sebede goşuldy", ShadowToast.getTextOfLatestToast());
        tap(add);
        ShoppingCartActivity cart = follow(ShoppingCartActivity.class);

        // a promoted product's page left before its promotions are asked for
        ActivityController<ProductDetailsActivity> left = Robolectric.buildActivity(ProductDetailsActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), ProductDetailsActivity.class).putExtra("productId", "112")).setup();
        shown(left.get());
        // Destroyed right after showing, then time is run forward, so any late promotion reply
        // reaches a dead page; the cart screen must still show the bundle afterwards.
        left.pause().stop().destroy();
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
        waitForText(cart, "1 + 1");
        assertTrue(texts(cart.getWindow().getDecorView()).containsAll(List.of("Gulaklyk Redmi Buds", "Gap Redmi Note 12")));

        ProductDetailsActivity shirt = open("501");
        // The shirt carries a 2 + 1 bundle with its own total.
        waitForText(shirt, "2 + 1");
        assertTrue(texts(shirt.getWindow().getDecorView()).containsAll(List.of("Erkek köýnegi gök", "Adidas futbolka", "539.00 TMT")));
    }

    @Test
    public void askToBeToldWhenBackInStockAndCancel() {
        ProductDetailsActivity a = open("203");
        // Product 203 is out of stock, which brings up the notify button.
        waitForText(a, "Bu haryt häzir ýok");
        tap(a.findViewById(R.id.notify_btn));
        // The server records a request for this owner and product, and the page swaps the button
        // for a confirmation text.
        waitFor("the request", () -> server.notifyRequested(owner(), "203"));
        waitForText(a, "Haryt peýda bolanda size habar bereris");
        assertFalse(a.findViewById(R.id.notify_btn).isShown());

        ProductDetailsActivity again = open("203");
        // A fresh page reads the request's state from the server and offers cancel instead.
        waitFor("the request's state", () -> again.findViewById(R.id.notify_cancel_btn).isShown());
        tap(again.findViewById(R.id.notify_cancel_btn));
        waitFor("the cancel", () -> !server.notifyRequested(owner(), "203"));
        waitFor("the ask button", () -> again.findViewById(R.id.notify_btn).isShown());

        assertFalse(open("105").findViewById(R.id.notify_btn).isShown());
        // Setting availability 907 to zero stock puts product 105 out of stock too, so it can now
        // be requested.
        server.setStock("907", 0);
        ProductDetailsActivity gone = open("105");
        waitForText(gone, "Bu haryt häzir ýok");
        tap(gone.findViewById(R.id.notify_btn));
        waitFor("the request", () -> server.notifyRequested(owner(), "105"));
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE) // windows count as shown only so, and Fresco loads images only into shown ones
    public void shareAsTextAndAsAnImage() {
        ProductDetailsActivity a = open("104");
        tap(a.findViewById(R.id.share_product_btn));
        // The share goes through a chooser; the real send intent is its EXTRA_INTENT, carrying the
        // product link as text.
        Intent text = next().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, text.getAction());
        assertEquals("http://localhost:18080/product/104", text.getStringExtra(Intent.EXTRA_TEXT));

        // Image sharing asks for both storage permissions, in this order.
        String[] storage = {Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE};
        int[] denied = {PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_DENIED};
        tap(a.findViewById(R.id.share_image_product_btn));
        ShadowActivity.PermissionsRequest asked = shadowOf(a).getLastRequestedPermission();
        assertEquals(List.of(storage), List.of(asked.requestedPermissions));
        // With both refused, an info dialog shows permission_info and no share fragment is added.
        answer(a, denied);
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertEquals(a.getString(R.string.permission_info), shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        assertNull(fragment(a, ShareImageFragment.class));

        tap(a.findViewById(R.id.share_image_product_btn));
        // Granted in the shadow application as well, so later permission checks pass, and then
        // answered as granted.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(storage);
        answer(a, new int[]{PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED});
        waitFor("the share image", () -> fragment(a, ShareImageFragment.class) != null);
        View share = fragment(a, ShareImageFragment.class).getView().findViewById(R.id.share_product_btn);
        // The share button shows only once the image has loaded into the shown window.
        waitFor("the image to load", share::isShown);
        tap(share);
        waitFor("the share", () -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        Intent image = next().getParcelableExtra(Intent.EXTRA_INTENT);
        // The stream is a content URI from the app's file provider for the saved image, and the
        // file on external storage must be non-empty.
        assertEquals(Uri.parse("content://com.tm.giperTm.provider/giper_images/104.jpg"), image.getParcelableExtra(Intent.EXTRA_STREAM));
        File saved = new File(Environment.getExternalStorageDirectory(), "Giper/104.jpg");
        waitFor("the saved image", () -> saved.length() > 0);
    }

    @Test
    public void jumpToTheProductsCategoryAndManufacturerLists() {
        ProductDetailsActivity a = open("104");
        // The category and manufacturer labels open ProductListActivity filtered to them; the item
        // counts are the lists' header texts.
        tap(a, "Smartfonlar");
        ProductListActivity category = follow(ProductListActivity.class);
        waitForText(category, "6 haryt");
        assertTrue(texts(category.getWindow().getDecorView()).containsAll(List.of("Samsung Galaxy A54", "iPhone 13 128 GB", "Xiaomi Redmi 12C")));

        // The product page is still alive, so its manufacturer label can be tapped after the
        // category list has opened.
        tap(a, "Apple");
        ProductListActivity maker = follow(ProductListActivity.class);
        waitForText(maker, "1 haryt");
        assertTrue(texts(maker.getWindow().getDecorView()).contains("iPhone 13 128 GB"));
        assertFalse(texts(maker.getWindow().getDecorView()).contains("Samsung Galaxy A54"));
    }
}
