/*
 * Robolectric tests that drive the newer home screen (MainActivity) against a shop server on port
 * 18080. They check its rows, the featured list that replaces the home page, brand and store
 * lists, paging, search and offline retry. Helpers poll the UI: rows and item wait on the home
 * RecyclerView and its view holders, names reads the titles of laid-out product cards, and started
 * takes the next activity intent the application recorded. The server inherited from AppTest is
 * stopped and restarted on the same port inside tests, so each read must follow the server state
 * the step expects.
 */
package com.tm.giperTm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckedTextView;
import android.widget.ExpandableListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.preference.PreferenceManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.tm.giperTm.activities.FeaturedProductListActivity;
import com.tm.giperTm.activities.ProductDetailsActivity;
import com.tm.giperTm.activities.ProductListActivity;
import com.tm.giperTm.activities.SearchActivity;
import com.tm.giperTm.realmModels.Category;
import com.tm.giperTm.v2.activities.MainActivity;
import com.tm.giperTm.v2.fragments.BrandsFragment;
import com.tm.giperTm.v2.fragments.CatalogFragment;
import com.tm.giperTm.v2.fragments.FeaturedProductListFragment;
import com.tm.giperTm.v2.fragments.StoresFragment;
import com.tm.giperTm.v2.realmModels.LikedProduct;

import org.json.JSONArray;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.IOException;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import io.realm.Realm;

/** The home dashboard, a row's "see all", the featured/promo lists and search. */
public class HomeJobsTest extends AppTest {

    /**
     * Launches MainActivity through AppTest's launch with an explicit intent; every test here that
     * needs the home goes through this helper.
     */
    private MainActivity main() {
        return launch(MainActivity.class, new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));
    }

    /**
     * Returns the home list only once the condition holds that it exists, has an adapter and has
     * at least one row, so callers can index rows without a null adapter. The view is looked up
     * again after the wait because the lambda's local is not visible outside it.
     */
    private RecyclerView rows(MainActivity main) {
        waitFor("the home rows", () -> {
            RecyclerView r = main.findViewById(R.id.featuredGroupRecyclerView);
            return r != null && r.getAdapter() != null && r.getAdapter().getItemCount() > 0;
        });
        return main.findViewById(R.id.featuredGroupRecyclerView);
    }

    /**
     * A position not yet laid out gives null from findViewHolderForAdapterPosition, so the holder
     * is only read after the condition has seen it present.
     */
    private View item(RecyclerView list, int i) {
        waitFor("item " + i, () -> list.findViewHolderForAdapterPosition(i) != null);
        return list.findViewHolderForAdapterPosition(i).itemView;
    }

    /** The names of the product cards laid out, once the list shows at least min products. */
    private List<String> names(RecyclerView list, int min) {
        // The condition checks position min - 1, the last of the first min products, and that its
        // card has a title view; for example, min 2 waits on position 1.
        waitFor(min + " products", () -> {
            RecyclerView.ViewHolder h = list.findViewHolderForAdapterPosition(min - 1);
            return h != null && h.itemView.findViewById(R.id.title) != null;
        });
        List<String> out = new ArrayList<>();
        // Walks every adapter position but collects only cards that have a holder, so rows
        // scrolled out of view are skipped and the result can be shorter than getItemCount.
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            RecyclerView.ViewHolder h = list.findViewHolderForAdapterPosition(i);
            if (h != null) out.add(((TextView) h.itemView.findViewById(R.id.title)).getText().toString());
        }
        return out;
    }

    /**
     * Pops the next intent the application started; each call consumes one, so checking two starts
     * needs two calls.
     */
    private Intent started() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /**
     * Idles the main looper first so the toolbar menu is inflated and the search item has its
     * action view before the cast.
     */
    private static SearchView searchBox(View toolbar) {
        shadowOf(Looper.getMainLooper()).idle();
        return (SearchView) ((Toolbar) toolbar).getMenu().findItem(R.id.search).getActionView();
    }

    /** Ticks a facet of the drawer's group. */
    private static void tick(ExpandableListView facets, int group, String name) {
        // Expanding the group alone adds no child views; measuring and laying the list out at 600
        // by 4000 pixels creates the rows so that getChildAt can reach the facet.
        facets.expandGroup(group);
        facets.measure(View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        facets.layout(0, 0, 600, 4000);
        // Clicks the first CheckedTextView whose text equals name and stops there; a plain group
        // header is not a CheckedTextView, so it is never clicked.
        for (int i = 0; i < facets.getChildCount(); i++) {
            View v = facets.getChildAt(i);
            if (v instanceof CheckedTextView && name.contentEquals(((TextView) v).getText())) {
                v.performClick();
                return;
            }
        }
        // With no match, the test fails and the message lists the texts the list did show.
        throw new AssertionError("no facet " + name + " in " + texts(facets));
    }

    /** Picks an entry of the sort dialog and confirms it. */
    private static void sortBy(View button, int option) {
        // Opens the dialog, clicks list row option with an id equal to its position, then the
        // positive button; in these tests option 3 is cheapest first.
        button.performClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        dialog.getListView().performItemClick(null, option, option);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle(); // the dialog hands the choice on through its handler
    }

    /** The catalog tab's page (0 categories, 1 brands, 2 stores). */
    private <T extends Fragment> T catalogPage(MainActivity main, int page, Class<T> type) {
        ((BottomNavigationView) main.findViewById(R.id.navigation)).setSelectedItemId(R.id.navigation_catalog);
        shadowOf(Looper.getMainLooper()).idle();
        // The catalog fragment is searched for among the top-level fragments once the tab is
        // selected and the looper idled; get() fails the test if it is absent.
        Fragment catalog = main.getSupportFragmentManager().getFragments().stream().filter(f -> f instanceof CatalogFragment).findFirst().get();
        ((ViewPager) catalog.getView().findViewById(R.id.view_pager)).setCurrentItem(page);
        shadowOf(Looper.getMainLooper()).idle();
        // The page's fragment lives in the catalog fragment's child manager, so it is searched for
        // there by type after the pager has idled.
        return type.cast(catalog.getChildFragmentManager().getFragments().stream().filter(type::isInstance).findFirst().get());
    }

    /**
     * Looks in Realm for a category with code smartphones; tests use this as the sign that
     * categories are stored before a category row's see-all is tapped.
     */
    private static boolean categoriesKnown() {
        try (Realm realm = Realm.getDefaultInstance()) {
            return realm.where(Category.class).equalTo("code", "smartphones").findFirst() != null;
        }
    }

    /** The server again, from its seed plus n copies of a Xiaomi phone, dated before all others. */
    private void moreProducts(int n) throws Exception {
        // Restarts the server on a seed built from its seed file plus n copies of the sixth
        // product. Copy i gets id "9"+i, date 2020-01-01 and "99"+i as the first value of its
        // first avail entry; for example, n 45 adds ids 90 through 944.
        server.stop();
        // basedir falls back to the working directory, so the path resolves whether or not that
        // property is set.
        JsonObject seed = JsonParser.parseString(new String(Files.readAllBytes(Paths.get(System.getProperty("basedir", "."),
                "stubs/server/shopserver/seed.json")), StandardCharsets.UTF_8)).getAsJsonObject();
        JsonArray products = seed.getAsJsonArray("products");
        for (int i = 0; i < n; i++) {
            JsonObject p = products.get(5).getAsJsonObject().deepCopy();
            p.addProperty("id", "9" + i);
            p.addProperty("date", "2020-01-01");
            p.getAsJsonArray("avail").get(0).getAsJsonArray().set(0, new com.google.gson.JsonPrimitive("99" + i));
            products.add(p);
        }
        // The seed goes to a temp file removed on exit, and the server is given its path through
        // the shopserver.seed system property.
        File file = File.createTempFile("seed", ".json");
        file.deleteOnExit();
        Files.write(file.toPath(), seed.toString().getBytes(StandardCharsets.UTF_8));
        System.setProperty("shopserver.seed", file.getPath());
        // The property is cleared in finally, so later server starts use the usual seed even when
        // this start throws.
        try {
            server.start(18080);
        } finally {
            System.clearProperty("shopserver.seed");
        }
    }

    @Test
    public void homeShowsTheServersRowsWithBannersAndRowsThatFillThemselves() {
        MainActivity main = main();
        RecyclerView rows = rows(main);
        assertEquals(5, rows.getAdapter().getItemCount());
        // a row with an image is a slider of the products that came with it
        View banner = item(rows, 0);
        assertEquals(List.of("Aksiýalar", "Samsung Galaxy A54"), texts(banner));
        // a row without products fetches its own, newest first as its filter says
        waitFor("the row's own products", () -> texts(item(rows, 1)).contains("Hemmesi"));
        View newest = item(rows, 1);
        RecyclerView cards = newest.findViewById(R.id.horizontal_recycler_view);
        assertEquals("Tomus köýnegi", names(cards, 2).get(0));
        // Five cards in the row, though names only waited for two of them.
        assertEquals(5, cards.getAdapter().getItemCount());
        // no discount, no discount badge; "all" only once loaded
        assertEquals(List.of("Täze harytlar", "Hemmesi", "Täze", "Tomus köýnegi", "420.00 TMT", "Sebede goş", "-12%"), texts(newest).subList(0, 7));
        // Once the rows show, the progress bar is gone and the list is fully opaque.
        assertEquals(View.GONE, main.findViewById(R.id.progressBar).getVisibility());
        assertEquals(1f, rows.getAlpha(), 0f);
        assertEquals("Agşam köýnegi", names(item(rows, 2).findViewById(R.id.horizontal_recycler_view), 1).get(0));

        // The first card of row 1 starts the details screen with product id 601.
        cards.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent product = started();
        assertEquals(ProductDetailsActivity.class.getName(), product.getComponent().getClassName());
        assertEquals("601", product.getStringExtra("productId"));
        ((ViewGroup) banner.findViewById(R.id.imageSliderMain)).getChildAt(0).performClick();
        assertEquals("101", started().getStringExtra("productId"));
    }

    @Test
    public void homeWithoutTheServerShowsTheNoInternetViewWhoseTapRetries() throws Exception {
        // With the server stopped before launch, the home's first request fails and the
        // no-internet view is added.
        server.stop();
        MainActivity main = main();
        waitFor("the no-internet view", () -> main.findViewById(R.id.layout_no_internet) != null);
        View noInternet = main.findViewById(R.id.layout_no_internet);
        assertEquals(View.GONE, main.findViewById(R.id.progressBar).getVisibility());

        // The server is restarted before the tap so the retry reaches it; the view hides and the
        // progress bar shows at once, before any rows arrive.
        server.start(18080);
        noInternet.performClick();
        assertEquals(View.GONE, noInternet.getVisibility());
        assertEquals(View.VISIBLE, main.findViewById(R.id.progressBar).getVisibility());
        assertEquals(5, rows(main).getAdapter().getItemCount());
    }

    @Test
    public void leavingWhileTheTabsStillLoadStaysQuietWhenTheLoadsThenFail() throws Exception {
        // One liked product is stored in Realm first so the favorites tab has something to
        // request.
        JSONArray liked = new JSONArray("[{\"productId\":\"101\"}]");
        try (Realm realm = Realm.getDefaultInstance()) {
            realm.executeTransaction(r -> r.createOrUpdateAllFromJson(LikedProduct.class, liked));
        }
        server.stop();
        List<Socket> held = Collections.synchronizedList(new ArrayList<>()); // filled by the accepting thread
        try (ServerSocket silent = new ServerSocket(18080)) { // takes the requests and answers none
            // The accept loop ends when closing the ServerSocket at the end of the try block makes
            // accept throw IOException.
            new Thread(() -> {
                try {
                    while (true) held.add(silent.accept());
                } catch (IOException closed) {
                    // the test is done with it
                }
            }).start();
            // Built with ActivityController instead of launch so the test can pause, stop and
            // destroy the activity itself.
            ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class, new Intent()).setup();
            BottomNavigationView bar = main.get().findViewById(R.id.navigation);
            // Each tab is selected and the looper run for a second so its fragment sends its
            // request to the silent socket.
            for (int tab : new int[]{R.id.navigation_catalog, R.id.navigation_cart, R.id.navigation_favorites}) {
                bar.setSelectedItemId(tab);
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            }
            catalogPage(main.get(), 1, BrandsFragment.class);
            catalogPage(main.get(), 2, StoresFragment.class);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            // At least four connections must be held before destroy, so the loads are still
            // pending when the activity goes away.
            waitFor("the requests", () -> held.size() >= 4);
            main.pause().stop().destroy();
        }
        // Closing the held sockets after destroy makes the pending requests fail; a copy is
        // iterated because the list is shared with the accepting thread.
        for (Socket s : new ArrayList<>(held)) s.close();
        // The condition turns true only after three seconds, which gives the failures time to
        // arrive at the destroyed screens before checking that no toast appeared.
        long end = System.currentTimeMillis() + 3000;
        waitFor("the loads to fail", () -> System.currentTimeMillis() > end);
        assertNull(ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void seeAllOpensTheRowsListOrItsCategoryOnceTheCategoriesAreKnown() {
        MainActivity main = main();
        RecyclerView rows = rows(main);
        // a row naming no category: its featured list replaces the home page; Up returns
        item(rows, 1).findViewById(R.id.all_label).performClick();
        waitFor("the featured list", () -> main.getSupportFragmentManager().findFragmentById(R.id.dashboard) != null);
        Fragment list = main.getSupportFragmentManager().findFragmentById(R.id.dashboard);
        assertTrue(list instanceof FeaturedProductListFragment);
        assertEquals("Täze harytlar", main.getSupportActionBar().getTitle());
        RecyclerView products = list.getView().findViewById(R.id.productsRecyclerView);
        assertEquals(List.of("Tomus köýnegi", "Pled"), names(products, 2).subList(0, 2));
        // 31 products in total, though only the first two are checked by name.
        assertEquals(31, products.getAdapter().getItemCount());
        searchBox(list.getView().findViewById(R.id.toolbar)).setQuery("tab", false); // typed, then left at once
        // Up removes the list from the dashboard container right after the query was set; the
        // looper then runs for a second to flush whatever the query scheduled.
        shadowOf(main).clickMenuItem(android.R.id.home);
        assertNull(main.getSupportFragmentManager().findFragmentById(R.id.dashboard));
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));

        // a row naming a category: its category's list, with the row's phones and the filter, on a fresh start
        waitFor("the row's phones", () -> texts(item(rows, 3)).contains("Hemmesi"));
        View phones = item(rows, 3);
        List<String> rowPhones = names(phones.findViewById(R.id.horizontal_recycler_view), 1);
        waitFor("the categories", HomeJobsTest::categoriesKnown);
        phones.findViewById(R.id.all_label).performClick();
        ProductListActivity category = follow(ProductListActivity.class);
        assertEquals("Smartfonlar", category.getSupportActionBar().getTitle());
        RecyclerView listed = category.findViewById(R.id.productsRecyclerView);
        // The category screen's list must reach six items; the row's phones must all be among
        // them, and the filter button is visible.
        waitFor("the category's phones", () -> listed.getAdapter() != null && listed.getAdapter().getItemCount() == 6);
        assertTrue(names(listed, 6).containsAll(rowPhones));
        assertEquals(View.VISIBLE, category.findViewById(R.id.filter_btn).getVisibility());
    }

    @Test
    public void featuredListFiltersByFacetsOfTwoGroupsSortsAndSearches() {
        MainActivity main = main();
        item(rows(main), 1).findViewById(R.id.all_label).performClick();
        waitFor("the featured list", () -> main.getSupportFragmentManager().findFragmentById(R.id.dashboard) != null);
        View list = main.getSupportFragmentManager().findFragmentById(R.id.dashboard).getView();
        RecyclerView products = list.findViewById(R.id.productsRecyclerView);
        // Waiting for the first product means the first page, whose facets fill the drawer, has
        // loaded.
        names(products, 1);
        // the drawer holds the facets of the first page: categories, stores and brands
        list.findViewById(R.id.btn_filter).performClick();
        ExpandableListView facets = list.findViewById(R.id.filter_listview);
        assertEquals(3, facets.getExpandableListAdapter().getGroupCount());
        assertEquals(View.VISIBLE, list.findViewById(R.id.discount_switch).getVisibility());
        // In the order the drawer holds them, group 1 is stores and group 2 brands; with one facet
        // ticked in each, the applied list has six products.
        tick(facets, 1, "Elektron dünýä");
        tick(facets, 2, "Samsung");
        list.findViewById(R.id.btn_apply).performClick();
        assertEquals(List.of("Samsung Galaxy A54", "Samsung Galaxy A54 ak", "Samsung Galaxy A54 gök", "Samsung Galaxy Tab A8"), names(products, 4).subList(0, 4));
        assertEquals(6, products.getAdapter().getItemCount());

        sortBy(list.findViewById(R.id.btn_sorting), 3); // cheapest first
        // After the cheapest-first sort, the charger leads and the tablet follows it.
        assertEquals(List.of("Zarýad beriji 25W", "Samsung Galaxy Tab A8"), names(products, 2).subList(0, 2));

        // the search narrows the filtered, sorted list; clearing it brings the list back
        SearchView search = searchBox(list.findViewById(R.id.toolbar));
        search.setQuery("tab", false);
        assertEquals(List.of("Samsung Galaxy Tab A8"), names(products, 1));
        search.setQuery("", false);
        // Clearing the query restores all six filtered products and keeps the cheapest-first
        // order.
        waitFor("the whole filtered list", () -> products.getAdapter().getItemCount() == 6);
        assertEquals("Zarýad beriji 25W", names(products, 1).get(0));
    }

    @Test
    public void brandAndStoreTapsOpenTheirListsWithTheDiscountSwitchAndBackGoesHome() {
        MainActivity main = main();
        // Page 1 of the catalog is brands, and its first entry opens the Samsung list.
        RecyclerView brands = catalogPage(main, 1, BrandsFragment.class).getView().findViewById(R.id.recycler_view);
        item(brands, 0).performClick();
        FeaturedProductListActivity samsung = follow(FeaturedProductListActivity.class);
        assertEquals("Samsung", samsung.getSupportActionBar().getTitle());
        RecyclerView products = samsung.findViewById(R.id.recycler_view);
        assertEquals(List.of("Samsung Galaxy A54", "Samsung Galaxy A54 ak"), names(products, 2).subList(0, 2));
        assertEquals(6, products.getAdapter().getItemCount());
        // categories and stores: the brands group, a single entry, is left out
        assertEquals(2, ((ExpandableListView) samsung.findViewById(R.id.filter_listview)).getExpandableListAdapter().getGroupCount());
        samsung.findViewById(R.id.btn_filter).performClick();
        // Turning the discount switch on and applying reloads the list down to two products.
        samsung.findViewById(R.id.discount_switch).performClick();
        samsung.findViewById(R.id.btn_apply).performClick();
        waitFor("the discounted products", () -> products.getAdapter().getItemCount() == 2);
        assertEquals(List.of("Samsung Galaxy A54", "Samsung Galaxy Tab A8"), names(products, 2));
        // Back from this screen starts MainActivity and also finishes the screen.
        samsung.onBackPressed();
        assertEquals(MainActivity.class.getName(), started().getComponent().getClassName());
        assertTrue(samsung.isFinishing());

        // Page 2 of the catalog is stores, and the first store's lyt_parent opens its list.
        RecyclerView stores = catalogPage(main, 2, StoresFragment.class).getView().findViewById(R.id.recycler_view);
        item(stores, 0).findViewById(R.id.lyt_parent).performClick();
        FeaturedProductListActivity store = follow(FeaturedProductListActivity.class);
        assertEquals("Merkezi dükan", store.getSupportActionBar().getTitle());
        assertEquals("Tefal gazan 24 sm", names(store.findViewById(R.id.recycler_view), 1).get(0)); // biggest discount first
    }

    @Test
    public void listsLoadTheNextPageOnScrollUntilAShortPage() throws Exception {
        // 45 extra products make the featured list span more than one page.
        moreProducts(45);
        MainActivity main = main();
        item(rows(main), 1).findViewById(R.id.all_label).performClick();
        waitFor("the featured list", () -> main.getSupportFragmentManager().findFragmentById(R.id.dashboard) != null);
        RecyclerView products = main.getSupportFragmentManager().findFragmentById(R.id.dashboard).getView().findViewById(R.id.productsRecyclerView);
        names(products, 1);
        // The first page holds 40 items; scrolling to position 39 loads a second page up to 76,
        // which is 36 items and shorter than 40, so scrolling to the end loads nothing more within
        // two seconds.
        assertEquals(40, products.getAdapter().getItemCount());
        products.scrollToPosition(39);
        waitFor("the second page", () -> products.getAdapter().getItemCount() == 76);
        products.scrollToPosition(75);
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(2));
        assertEquals(76, products.getAdapter().getItemCount());
        // A new sort starts over at a first page of 40, and paging works again from there.
        sortBy(main.getSupportFragmentManager().findFragmentById(R.id.dashboard).getView().findViewById(R.id.btn_sorting), 3);
        waitFor("the sorted first page", () -> products.getAdapter().getItemCount() == 40);
        products.scrollToPosition(39);
        waitFor("the sorted second page", () -> products.getAdapter().getItemCount() == 76);

        // A brand list launched directly with filterParams for xiaomi pages the same way: 40
        // items, then 49 after the scroll, the second page holding nine.
        Intent brand = new Intent(main, FeaturedProductListActivity.class).putExtra("filterParams", "manufacturer=xiaomi").putExtra("title", "Xiaomi");
        RecyclerView xiaomi = launch(FeaturedProductListActivity.class, brand).findViewById(R.id.recycler_view);
        names(xiaomi, 1);
        assertEquals(40, xiaomi.getAdapter().getItemCount());
        xiaomi.scrollToPosition(39);
        waitFor("the second page", () -> xiaomi.getAdapter().getItemCount() == 49);
    }

    @Test
    public void searchFromTheHomeFindsProductsByTextAndPickedCategories() {
        MainActivity main = main();
        rows(main);
        // Categories must be in Realm before search opens, and here they get there without the
        // catalog tab ever being shown.
        waitFor("the categories, with the catalog never shown", HomeJobsTest::categoriesKnown);
        main.findViewById(R.id.search_text).performClick();
        assertEquals(SearchActivity.class.getName(), started().getComponent().getClassName());
        // The start from the search text is consumed above, so the start from the search button is
        // the one followed.
        main.findViewById(R.id.search_btn).performClick();
        SearchActivity search = follow(SearchActivity.class);
        assertEquals(List.of("Elektronika", "Öý üçin", "Egin-eşik"), texts(search.findViewById(R.id.categoriesRecyclerView)));
        SearchView box = searchBox(search.findViewById(R.id.toolbar));
        RecyclerView products = search.findViewById(R.id.productsRecyclerView);

        // a picked top category lists its products; text narrows them
        item(search.findViewById(R.id.categoriesRecyclerView), 1).performClick(); // "Öý üçin"
        // The subtitle counts products: 10 for the picked category, then 4 once the text tefal
        // narrows them.
        waitFor("the category's products", () -> "10 haryt".equals(search.getSupportActionBar().getSubtitle()));
        box.setQuery("tefal", false);
        waitFor("the search's products", () -> "4 haryt".equals(search.getSupportActionBar().getSubtitle()));
        assertTrue(texts(item(products, 0)).contains("Tefal gazan 24 sm"));
        // The first result opens the details screen with product id 301.
        item(products, 0).performClick();
        assertEquals("301", started().getStringExtra("productId"));

        // text that matches nothing: the no-result view, gone again with the next search
        box.setQuery("qqqq", false);
        waitFor("the no-result view", () -> search.findViewById(R.id.layout_no_result) != null);
        box.setQuery("tefal", false);
        // The no-result view is hidden as soon as the new query is set, before its four results
        // arrive.
        assertEquals(View.GONE, search.findViewById(R.id.layout_no_result).getVisibility());
        waitFor("the search's products", () -> products.getAdapter().getItemCount() == 4);
    }

    @Test
    public void listsWithoutTheServerOfferARetryAndAStaleLoginIsDropped() throws Exception {
        MainActivity main = main();
        item(rows(main), 1).findViewById(R.id.all_label).performClick();
        // The server stops right after the see-all tap, so the featured list's first load fails
        // and its own no-internet view appears.
        server.stop();
        waitFor("the featured list's no-internet view", () -> main.findViewById(R.id.layout_no_internet) != null);
        View list = main.getSupportFragmentManager().findFragmentById(R.id.dashboard).getView();
        server.start(18080);
        // With the server back, the retry tap loads the list's first products.
        list.findViewById(R.id.layout_no_internet).performClick();
        assertEquals(List.of("Tomus köýnegi", "Pled"), names(list.findViewById(R.id.productsRecyclerView), 2).subList(0, 2));

        server.stop();
        // Search launched while the server is down shows its own no-internet view, and a tap on
        // that view retries the query.
        SearchActivity search = launch(SearchActivity.class, new Intent(main, SearchActivity.class));
        searchBox(search.findViewById(R.id.toolbar)).setQuery("tefal", false);
        waitFor("the search's no-internet view", () -> search.findViewById(R.id.layout_no_internet) != null);
        server.start(18080);
        search.findViewById(R.id.layout_no_internet).performClick();
        waitFor("the search's products", () -> "4 haryt".equals(search.getSupportActionBar().getSubtitle()));

        // a brand's list with a login the server no longer knows: the login is dropped, the list loads
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(main);
        // A username and token the server does not accept: the Apple list still shows its two
        // products, and username and token are gone from preferences afterwards.
        prefs.edit().putString("username", "99361234567").putString("token_type", "Bearer").putString("access_token", "stale").apply();
        Intent brand = new Intent(main, FeaturedProductListActivity.class).putExtra("filterParams", "manufacturer=apple").putExtra("title", "Apple");
        FeaturedProductListActivity apple = launch(FeaturedProductListActivity.class, brand);
        assertEquals(List.of("iPhone 13 128 GB", "MacBook Air M1"), names(apple.findViewById(R.id.recycler_view), 2));
        assertFalse(prefs.contains("username"));
        assertFalse(prefs.contains("access_token"));
    }
}
