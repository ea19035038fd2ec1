/*
 * Drives the app's catalog tab under Robolectric against a ShopServer on port 18080, checking the
 * category, brand and store lists, brand search and paging, a store's details with its contact
 * actions, and what each screen does when the server is unreachable. Helpers open MainActivity on
 * the catalog item, turn the catalog's ViewPager to a tab, and wait for a RecyclerView to show
 * rows. Other helpers seed the Realm cache, backdate the categories timestamp in default shared
 * preferences, and add brands to the server's catalogue through reflection. Tests that stop the
 * server start a new one on the same port and assign it to the inherited server field, so the
 * steps after it use the running instance.
 */
package com.tm.giperTm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import androidx.appcompat.widget.SearchView;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.preference.PreferenceManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.gson.JsonObject;
import com.tm.giperTm.activities.FeaturedProductListActivity;
import com.tm.giperTm.activities.MerchantStoreDetailActivity;
import com.tm.giperTm.databinding.ItemBrandBinding;
import com.tm.giperTm.databinding.ItemCategoryStep2Binding;
import com.tm.giperTm.realmModels.Category;
import com.tm.giperTm.v2.activities.MainActivity;

import org.json.JSONArray;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.Map;

import io.realm.Realm;
import shopserver.ShopServer;

/** The catalog tab's categories, brands and stores, and a store's details. */
public class CatalogJobsTest extends AppTest {

    /**
     * Codes of the depth-1 categories the server returns, in the order topCodes reads them back
     * from Realm; a refresh counts as done once the cache matches this list.
     */
    private static final List<String> TOP = Arrays.asList("electronics", "home", "clothes");

    private MainActivity catalog() {
        // MainActivity is launched with an explicit intent, then the bottom navigation's catalog
        // item is selected, so the catalog fragment exists before any of its views is looked up.
        MainActivity main = launch(MainActivity.class, new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));
        ((BottomNavigationView) main.findViewById(R.id.navigation)).setSelectedItemId(R.id.navigation_catalog);
        return main;
    }

    /** The list with the given id on a screen, once it shows rows. */
    RecyclerView rows(View root, int id) {
        // One-element array so the lambda can hand back the view it found, since a local captured
        // by a lambda must be effectively final.
        RecyclerView[] found = new RecyclerView[1];
        // The condition needs the view, its adapter and at least one row, so an empty list keeps
        // the wait going; the assignment inside stores the latest lookup every time the condition
        // is checked.
        waitFor("list " + id, () -> (found[0] = root.findViewById(id)) != null && found[0].getAdapter() != null
                && found[0].getAdapter().getItemCount() > 0);
        return found[0];
    }

    /**
     * Searches the window's decor view, which holds the views of the activity's fragments as well.
     */
    private RecyclerView rows(android.app.Activity screen, int id) {
        return rows(screen.getWindow().getDecorView(), id);
    }

    /** Turns the catalog to a tab (0 categories, 1 brands, 2 stores) and returns its page. */
    private View page(MainActivity main, int position) {
        ViewPager pager = main.findViewById(R.id.catalog_fragment).findViewById(R.id.view_pager);
        // Passing false switches the page without a scroll animation, and idling the main looper
        // runs the work that the page change queued.
        pager.setCurrentItem(position, false);
        shadowOf(Looper.getMainLooper()).idle();
        // instantiateItem returns the fragment for the position and finishUpdate lets the adapter
        // complete its update, after which requireView yields the page's root view.
        Fragment page = (Fragment) pager.getAdapter().instantiateItem(pager, position);
        pager.getAdapter().finishUpdate(pager);
        return page.requireView();
    }

    /** Turns the catalog to a tab (1 brands, 2 stores) and returns its list once loaded. */
    private RecyclerView tab(MainActivity main, int position) {
        // Waits on the page's own recycler_view; the categories tab is read through
        // categories_recycler_view instead.
        return rows(page(main, position), R.id.recycler_view);
    }

    private static List<String> brandNames(RecyclerView list) {
        List<String> out = new ArrayList<>();
        // Walks only the laid-out child views, so the names are those of rows currently bound, and
        // a child without an ItemBrandBinding, such as a row of another layout, is skipped.
        for (int i = 0; i < list.getChildCount(); i++) {
            ItemBrandBinding b = DataBindingUtil.getBinding(list.getChildAt(i));
            if (b != null) out.add(b.getBrand().getLocaleName());
        }
        return out;
    }

    private static void categoriesUpdated(long minutesAgo) {
        // The time is written with Date.toString(); for example, 599 minutes puts it 599 × 60000 =
        // 35,940,000 ms in the past, just under ten hours, while 601 puts it just over.
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
                .putString("categoriesUpdateTime", new Date(System.currentTimeMillis() - minutesAgo * 60000L).toString()).apply();
    }

    private static List<String> topCodes() {
        List<String> out = new ArrayList<>();
        try (Realm realm = Realm.getDefaultInstance()) {
            // Depth 1 picks the top-level categories, returned in Realm's result order.
            for (Category c : realm.where(Category.class).equalTo("depth", 1).findAll()) out.add(c.getCode());
        }
        return out;
    }

    static void cache(Class<Category> type, String json) throws Exception {
        JSONArray rows = new JSONArray(json);
        try (Realm realm = Realm.getDefaultInstance()) {
            // createOrUpdateAllFromJson inserts each row or replaces the one with the same primary
            // key within a single transaction, and try-with-resources closes the Realm instance
            // afterwards.
            realm.executeTransaction(r -> r.createOrUpdateAllFromJson(type, rows));
        }
    }

    /** A table of the stand-in server's catalogue, to serve more rows than its seed holds. */
    @SuppressWarnings("unchecked")
    static <T> Map<String, T> served(ShopServer server, String table) throws Exception {
        // Reads the server's private cat field and then the named field of that object; the map
        // returned is the object the server holds, so entries put into it change what the server
        // serves, and a wrong T shows only when values are read.
        Field cat = ShopServer.class.getDeclaredField("cat");
        cat.setAccessible(true);
        Object catalog = cat.get(server);
        Field field = catalog.getClass().getDeclaredField(table);
        field.setAccessible(true);
        return (Map<String, T>) field.get(catalog);
    }

    private static Intent nextStarted() {
        // Takes the next intent started through the application, or null when none is queued,
        // which the tests use to assert that nothing was opened.
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    @Test
    public void topCategoriesAreFetchedIntoTheCache() {
        // On a first run the list shows the three served top categories by name, Realm holds their
        // codes, and the update time has been saved.
        RecyclerView top = rows(catalog(), R.id.categories_recycler_view);
        assertEquals(Arrays.asList("Elektronika", "Öý üçin", "Egin-eşik"), texts(top));
        assertEquals(TOP, topCodes());
        assertNotNull(PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).getString("categoriesUpdateTime", null));
    }

    @Test
    public void cachedCategoriesAreShownAndRefreshedOnlyWhenOlderThanTenHours() throws Exception {
        // A single cached category with code old and a timestamp 599 minutes old stays under the
        // ten-hour limit, so it is shown and, after two idle seconds, Realm still holds only that
        // category.
        cache(Category.class, "[{\"id\":\"9\",\"code\":\"old\",\"name\":\"Köne\",\"depth\":1,\"children\":[]}]");
        categoriesUpdated(599);
        assertEquals(Arrays.asList("Köne"), texts(rows(catalog(), R.id.categories_recycler_view)));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals(Arrays.asList("old"), topCodes());

        // At 601 minutes the limit is passed: the cached list is still drawn, and the refresh then
        // replaces Realm's top categories with the three served ones.
        categoriesUpdated(601);
        assertEquals(Arrays.asList("Köne"), texts(rows(catalog(), R.id.categories_recycler_view))); // the cache first
        waitFor("the cache to be refreshed", () -> topCodes().equals(TOP));
    }

    @Test
    public void subcategoriesOpenTheirProductsAndBackReturns() {
        MainActivity main = catalog();
        // Tapping the first top category opens its subcategories list.
        rows(main, R.id.categories_recycler_view).findViewHolderForAdapterPosition(0).itemView.performClick();
        RecyclerView subs = rows(main, R.id.subcategories_recycler_view);
        assertEquals(Arrays.asList("Telefonlar", "Smartfonlar", "Aksesuarlar", "Kompýuterler", "Noutbuklar", "Planşetler"), texts(subs));

        ((ViewGroup) subs.findViewHolderForAdapterPosition(0).itemView).getChildAt(0).performClick();
        RecyclerView phones = rows(main, R.id.productsRecyclerView);
        // Tapping the first child view of the first subcategory row opens that subcategory's
        // products under its name in the toolbar.
        assertEquals(9, phones.getAdapter().getItemCount()); // smartphones and accessories
        assertTrue(texts(phones).contains("iPhone 13 128 GB"));
        assertTrue(texts(main.findViewById(R.id.toolbar)).contains("Telefonlar"));

        // Back returns to the subcategories, and the second row's nested step3 list then opens its
        // first child's products.
        main.onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();
        ItemCategoryStep2Binding computers = DataBindingUtil.getBinding(
                rows(main, R.id.subcategories_recycler_view).findViewHolderForAdapterPosition(1).itemView);
        computers.step3Recyclerview.findViewHolderForAdapterPosition(0).itemView.performClick();
        RecyclerView laptops = rows(main, R.id.productsRecyclerView);
        assertEquals(3, laptops.getAdapter().getItemCount());
        assertTrue(texts(laptops).containsAll(Arrays.asList("Lenovo IdeaPad 3", "MacBook Air M1", "Samsung Galaxy Book 2")));
    }

    @Test
    public void brandsAreSearchedAndABrandOpensItsProducts() {
        RecyclerView brands = tab(catalog(), 1);
        assertEquals(Arrays.asList("Samsung", "Apple", "Xiaomi", "Lenovo", "Tefal", "Philips", "Adidas", "LC Waikiki"), brandNames(brands));
        SearchView search = ((View) brands.getParent().getParent()).findViewById(R.id.searchView);
        search.setQuery("xiao", true);
        waitFor("the found brand", () -> brandNames(brands).equals(Arrays.asList("Xiaomi")));
        search.setQuery("a", true); // one letter is no search: the whole list again
        waitFor("the unfiltered brands", () -> brandNames(brands).size() == 8);

        // In the unfiltered order, child 2 is Xiaomi; its products screen receives filterParams
        // built from the brand's code.
        brands.getChildAt(2).performClick();
        FeaturedProductListActivity products = follow(FeaturedProductListActivity.class);
        assertEquals("manufacturer=xiaomi", products.getIntent().getStringExtra("filterParams"));
        List<String> shown = texts(rows(products, R.id.recycler_view));
        assertTrue(shown.toString(), shown.contains("Xiaomi Redmi Note 12") && !shown.contains("iPhone 13 128 GB"));
    }

    /** 52 brands more than the seed's, so that the brands fill two pages. */
    private void serveMoreBrands() throws Exception {
        Map<String, JsonObject> served = served(server, "brands");
        // From 10 to 61 this adds 52 brands keyed brand10 to brand61; with the seed's eight that
        // makes 60, a first page of 50 rows and a second of 10.
        for (int i = 10; i < 62; i++) {
            JsonObject b = new JsonObject();
            b.addProperty("id", String.valueOf(i));
            b.addProperty("code", "brand" + i);
            b.addProperty("name", "Brand " + i);
            served.put("brand" + i, b);
        }
    }

    @Test
    public void brandsLoadTheNextPageAtTheEndOfTheList() throws Exception {
        serveMoreBrands();
        RecyclerView brands = tab(catalog(), 1);
        // Only the first page of 50 rows is loaded before the list is scrolled.
        assertEquals(50, brands.getAdapter().getItemCount());
        // a short search's last page doesn't end the paging of the next search
        SearchView search = ((View) brands.getParent().getParent()).findViewById(R.id.searchView);
        search.setQuery("tef", true);
        waitFor("the found brand", () -> brandNames(brands).equals(Arrays.asList("Tefal")));
        search.setQuery("x", true);
        waitFor("the unfiltered brands", () -> brands.getAdapter().getItemCount() == 50);
        server.stop(); // the next page fails, and paging goes on once the server is back
        brands.scrollToPosition(49);
        // Scrolling to the last row asks for the next page, and with no server the count becomes
        // 51, one row beside the 50 brands.
        waitFor("the failed page", () -> brands.getAdapter().getItemCount() == 51);
        // Waits 600 ms of wall time so that the request has failed before the server comes back.
        long failing = System.currentTimeMillis() + 600;
        waitFor("the page to fail", () -> System.currentTimeMillis() > failing);
        (server = new ShopServer()).start(18080);
        // The new server starts from its seed, so the extra brands must be added to it again.
        serveMoreBrands();
        waitFor("the second page", () -> brands.getAdapter().getItemCount() == 60);
        // One more idle second checks that no further page or duplicate rows arrive: the count
        // stays at 60.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(60, brands.getAdapter().getItemCount());
    }

    @Test
    public void storesOpenTheirProductsAndTheRowMenuTheirDetails() {
        RecyclerView stores = tab(catalog(), 2);
        assertEquals(Arrays.asList("Merkezi dükan", "Ähli harytlar bir ýerde", "Elektron dünýä", "Elektronika", "Moda öýi",
                "Egin-eşik we aýakgap"), texts(stores));

        // texts reads two strings per store row, so adapter positions 0, 1 and 2 are Merkezi
        // dükan, Elektron dünýä and Moda öýi; this also explains why one found store gives two
        // texts below.
        stores.findViewHolderForAdapterPosition(2).itemView.performClick();
        FeaturedProductListActivity products = follow(FeaturedProductListActivity.class);
        assertEquals("Moda öýi", products.getSupportActionBar().getTitle());
        List<String> shown = texts(rows(products, R.id.recycler_view));
        assertTrue(shown.toString(), shown.contains("Adidas krossowka") && !shown.contains("Tefal ütük"));

        stores.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.more).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The row's more button shows a popup whose content is a ListView with one item, which
        // opens the store's details.
        ListView menu = (ListView) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        assertEquals(Arrays.asList("Dükan barada"), texts(menu));
        menu.performItemClick(menu.getChildAt(0), 0, 0);
        MerchantStoreDetailActivity details = follow(MerchantStoreDetailActivity.class);
        // Waiting on the attributes list makes sure the store has loaded before its title is read.
        rows(details, R.id.attributes_recyclerview);
        assertEquals("Elektron dünýä", details.getTitle());

        // the search leaves the stores whose name holds the text
        SearchView search = ((View) stores.getParent().getParent()).findViewById(R.id.searchView);
        search.setQuery("moda", true);
        waitFor("the found store", () -> stores.getAdapter().getItemCount() == 1);
        assertEquals(Arrays.asList("Moda öýi", "Egin-eşik we aýakgap"), texts(stores));
        search.setQuery("qqq", true);
        // A query matching no store name leaves the list empty.
        waitFor("no store", () -> stores.getAdapter().getItemCount() == 0);
    }

    /** Lets another app take an action on a scheme, as a phone's dialer, mail app and browser do. */
    private static void installAppFor(String action, String scheme) {
        // The component is registered in Robolectric's package manager with a DEFAULT-category
        // filter for the action and scheme, so an intent with that action and data finds a
        // handler.
        ComponentName other = new ComponentName("other.app", "other.app." + scheme);
        IntentFilter filter = new IntentFilter(action);
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        filter.addDataScheme(scheme);
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addActivityIfNotPresent(other);
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addIntentFilterForActivity(other, filter);
    }

    private MerchantStoreDetailActivity store(String id) {
        // The store to show is passed as the storeId extra.
        return launch(MerchantStoreDetailActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), MerchantStoreDetailActivity.class).putExtra("storeId", id));
    }

    private static void tap(RecyclerView list, int position) {
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
    }

    @Test
    public void storeContactsAreHandedToOtherApps() {
        installAppFor(Intent.ACTION_DIAL, "tel");
        installAppFor(Intent.ACTION_SENDTO, "mailto");
        installAppFor(Intent.ACTION_VIEW, "http");
        MerchantStoreDetailActivity store1 = store("7");
        RecyclerView info = rows(store1, R.id.attributes_recyclerview);
        assertEquals("Merkezi dükan", store1.getTitle());
        assertEquals(Arrays.asList("Habarlaşmak", "+993 12 34-56-78", "info@store1.example", "Salgy", "Aşgabat, Magtymguly 12",
                "Iş wagty 9:00-21:00"), texts(info));

        tap(info, 1);
        Intent dial = nextStarted();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        // The number is sent with spaces and dashes removed, so +993 12 34-56-78 becomes
        // tel:+99312345678.
        assertEquals(Uri.parse("tel:+99312345678"), dial.getData());
        tap(info, 2);
        Intent mail = nextStarted();
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        // The mail intent carries the address as a one-element EXTRA_EMAIL array rather than in
        // its data.
        assertEquals(Arrays.asList("info@store1.example"), Arrays.asList(mail.getStringArrayExtra(Intent.EXTRA_EMAIL)));
        tap(info, 4); // an address is only shown
        assertNull(nextStarted());

        // For store 8, row 2 is a web link opened with ACTION_VIEW on the server's page for the
        // store.
        tap(rows(store("8"), R.id.attributes_recyclerview), 2);
        Intent web = nextStarted();
        assertEquals(Intent.ACTION_VIEW, web.getAction());
        assertEquals(Uri.parse("http://localhost:18080/pages/store/store2"), web.getData());
    }

    @Test
    public void withoutTheServerTheCatalogsListsStopLoadingAndSaySo() {
        // The server is stopped before launch, so each of the three pages must show the message
        // and hide its progress bar; ShadowToast.reset before each tab keeps the previous page's
        // toast from satisfying the wait.
        server.stop();
        MainActivity main = catalog();
        for (int tab = 0; tab < 3; tab++) {
            ShadowToast.reset();
            View page = page(main, tab);
            waitFor("the message", () -> "Internet birikmesi ýok. Birikmäni barlaň we gaýtadan synanyşyň.".equals(ShadowToast.getTextOfLatestToast()));
            assertEquals(View.GONE, page.findViewById(R.id.progressBar).getVisibility());
        }
    }

    @Test
    public void aPhoneWithNoDialerSaysSoAndAStoreThatFailsToLoadOffersARetry() throws Exception {
        // No dialer is registered in this test, so tapping the phone starts nothing and a toast
        // reports the failure.
        tap(rows(store("7"), R.id.attributes_recyclerview), 1);
        assertNull(nextStarted());
        assertEquals("Jaň edip bolmady", ShadowToast.getTextOfLatestToast());

        server.stop();
        // Store 9 opened while offline shows the no-internet layout; once a new server is started
        // on the same port, clicking that layout loads the store again.
        MerchantStoreDetailActivity offline = store("9");
        waitFor("the no-internet view", () -> offline.findViewById(R.id.layout_no_internet) != null);
        (server = new ShopServer()).start(18080);
        offline.findViewById(R.id.layout_no_internet).performClick();
        rows(offline, R.id.attributes_recyclerview);
        assertEquals("Moda öýi", offline.getTitle());
    }
}
