/*
 * Robolectric tests of the older DashboardActivity, with its navigation drawer and the list
 * screens reached from it or from store links, run against the shop server on port 18080.
 * storeLink resolves a browsable link, launches the store screen and answers its permission
 * request. pagedHome and pagedToTheEnd scroll the old home until its last row has view type 4, and
 * rows and titles read each row's texts joined by "|" and pick out the group titles. started
 * checks and consumes the next activity start, so starts are checked in the order they happened.
 */
package com.tm.giperTm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.view.View;

import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.preference.PreferenceManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.navigation.NavigationView;
import com.tm.giperTm.activities.AllProductListActivity;
import com.tm.giperTm.activities.AllSubProductListActivity;
import com.tm.giperTm.activities.BrandListActivity;
import com.tm.giperTm.activities.CategoriesActivity;
import com.tm.giperTm.activities.ChatActivity;
import com.tm.giperTm.activities.DashboardActivity;
import com.tm.giperTm.activities.FeaturedProductListActivity;
import com.tm.giperTm.activities.FeaturedStoreProductListActivity;
import com.tm.giperTm.activities.LoginActivity;
import com.tm.giperTm.activities.OrderListActivity;
import com.tm.giperTm.activities.ProductListActivity;
import com.tm.giperTm.activities.ProfileActivity;
import com.tm.giperTm.activities.SearchActivity;
import com.tm.giperTm.activities.SettingsActivity;
import com.tm.giperTm.activities.ShoppingCartActivity;
import com.tm.giperTm.activities.StoreListActivity;
import com.tm.giperTm.activities.WishlistActivity;
import com.tm.giperTm.fragments.SubcategoriesBottomSheetFragment;
import com.tm.giperTm.realmModels.Category;
import com.tm.giperTm.utils.Utils;

import io.realm.Realm;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.net.URL;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/** The older home with its drawer and the older list screens reached from it. */
public class OldScreensJobsTest extends AppTest {
    /**
     * The Robolectric application, used for intents, preferences and the record of started
     * activities.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    private FeaturedStoreProductListActivity storeLink(String link, boolean allow) {
        // The link must resolve through the package manager to the store screen before the screen
        // is launched with it.
        Intent view = new Intent(Intent.ACTION_VIEW, Uri.parse(link)).addCategory(Intent.CATEGORY_BROWSABLE);
        assertEquals(FeaturedStoreProductListActivity.class.getName(), app.getPackageManager().resolveActivity(view, 0).activityInfo.name);
        FeaturedStoreProductListActivity store = launch(FeaturedStoreProductListActivity.class, view);
        // Launching first requests permissions, which shows up as a started
        // ACTION_REQUEST_PERMISSIONS intent; the answer is then passed back with request code 1,
        // with both entries granted or both denied.
        assertEquals(PackageManager.ACTION_REQUEST_PERMISSIONS, shadowOf(app).getNextStartedActivity().getAction());
        int answer = allow ? PackageManager.PERMISSION_GRANTED : PackageManager.PERMISSION_DENIED;
        store.onRequestPermissionsResult(1, new String[]{"w", "r"}, new int[]{answer, answer});
        return store;
    }

    /** The old home, scrolled down page by page until the brands row ends it. */
    private DashboardActivity pagedHome(int firstPageRows) {
        DashboardActivity dash = launch(DashboardActivity.class, new Intent(app, DashboardActivity.class));
        RecyclerView list = dash.findViewById(R.id.featuredGroupRecyclerView);
        // The first page must hold at least firstPageRows rows before paging: 7 in the test where
        // viewed products exist, 6 in the others.
        waitFor("the first page", () -> list.getAdapter().getItemCount() >= firstPageRows);
        return pagedToTheEnd(dash);
    }

    private DashboardActivity pagedToTheEnd(DashboardActivity dash) {
        RecyclerView list = dash.findViewById(R.id.featuredGroupRecyclerView);
        // Each check scrolls to the current last row, which can load the next page, and passes
        // only once that last row has view type 4.
        waitFor("the next page, then the brands row", () -> {
            list.scrollToPosition(list.getAdapter().getItemCount() - 1);
            return list.getAdapter().getItemViewType(list.getAdapter().getItemCount() - 1) == 4;
        });
        return dash;
    }

    /** Each row of a list, scrolled into view in turn: its texts joined. */
    private List<String> rows(RecyclerView list) {
        // Scrolls each position into view before reading it; a holder still missing gives an empty
        // string, so the result keeps one entry per adapter row.
        List<String> out = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            list.scrollToPosition(i);
            // The condition holds at once; the call only puts a waitFor pass between the scroll
            // and reading the holder.
            waitFor("row " + i, () -> true);
            RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(i);
            out.add(holder == null ? "" : String.join("|", texts(holder.itemView)));
        }
        return out;
    }

    private List<String> titles(DashboardActivity dash) {
        List<String> out = new ArrayList<>();
        // A group row is one whose joined texts contain a |Hemmesi| segment, and its title is the
        // first segment; for example, Täze harytlar|Hemmesi|... gives Täze harytlar.
        for (String row : rows(dash.findViewById(R.id.featuredGroupRecyclerView))) if (row.contains("|Hemmesi|")) out.add(row.split("\\|")[0]);
        return out;
    }

    private static int count(Activity a, int list) {
        RecyclerView r = a.findViewById(list);
        // A list without an adapter counts as 0, so waits on a count can begin before the adapter
        // is set.
        return r.getAdapter() == null ? 0 : r.getAdapter().getItemCount();
    }

    private void search(Activity a, String text) {
        // The toolbar menu may not be inflated at launch, so the search item is waited for before
        // its SearchView gets the query.
        waitFor("the menu", () -> ((Toolbar) a.findViewById(R.id.toolbar)).getMenu().findItem(R.id.search) != null);
        ((SearchView) ((Toolbar) a.findViewById(R.id.toolbar)).getMenu().findItem(R.id.search).getActionView()).setQuery(text, false);
    }

    private Intent started(Class<?> type) {
        Intent next = shadowOf(app).getNextStartedActivity();
        assertEquals(type.getName(), next.getComponent().getClassName());
        return next;
    }

    private void tap(RecyclerView list, int position) {
        // Scrolls first, since a position off screen has no holder to click.
        list.scrollToPosition(position);
        waitFor("item " + position, () -> list.findViewHolderForAdapterPosition(position) != null);
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
    }

    private static void click(View root, String text) {
        ArrayList<View> found = new ArrayList<>();
        // Clicks the first view that findViewsWithText matches; get(0) fails the test when there
        // is none.
        root.findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        found.get(0).performClick();
    }

    /**
     * Runs a drawer menu item's action directly, without opening the drawer.
     */
    private void drawer(DashboardActivity dash, int item) {
        ((NavigationView) dash.findViewById(R.id.nav_view)).getMenu().performIdentifierAction(item, 0);
    }

    @Test
    public void storeLinkListsThatStoreSearchesItAndUpOpensTheOldHome() {
        // The link's title parameter titles the screen Moda; the store lists 11 products, and
        // Adidas narrows them to 2.
        FeaturedStoreProductListActivity store = storeLink("https://shop.localhost/store/store3?title=Moda", true);
        assertEquals("Moda", store.getSupportActionBar().getTitle());
        waitFor("the store's products", () -> count(store, R.id.recycler_view) == 11);
        search(store, "Adidas");
        waitFor("the matches", () -> count(store, R.id.recycler_view) == 2);
        assertTrue(texts(store.findViewById(R.id.recycler_view)).contains("Adidas krossowka"));

        // Up from a screen opened by a link finishes it and starts the old home, which follow then
        // opens.
        shadowOf(store).clickMenuItem(android.R.id.home);
        assertTrue(store.isFinishing());
        waitFor("the old home", () -> true);
        follow(DashboardActivity.class);
    }

    @Test
    public void storeLinkPermissionDenialClosesAndUpFromInsideTheAppOnlyFinishes() {
        FeaturedStoreProductListActivity store = storeLink("https://shop.localhost/store/store1", false);
        // After denial, a dialog shows; its positive button closes the task, and nothing was
        // loaded.
        ShadowDialog.getLatestDialog().findViewById(android.R.id.button1).performClick();
        waitFor("the task to close", store::isFinishing);
        assertEquals(0, count(store, R.id.recycler_view));

        // Both permissions are granted before the second launch, which comes from inside the app
        // with a storeCode extra.
        shadowOf(app).grantPermissions(android.Manifest.permission.WRITE_EXTERNAL_STORAGE, android.Manifest.permission.READ_EXTERNAL_STORAGE);
        Intent inside = new Intent(app, FeaturedStoreProductListActivity.class).putExtra("storeCode", "store1");
        FeaturedStoreProductListActivity second = launch(FeaturedStoreProductListActivity.class, inside);
        // When the screen is not the task root, Up only finishes it and starts nothing.
        shadowOf(second).setIsTaskRoot(false);
        shadowOf(second).clickMenuItem(android.R.id.home);
        assertTrue(second.isFinishing());
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    @Test
    public void oldHomeShowsCategoriesViewedProductsGroupsByPagesAndBrands() throws Exception {
        // Two products are fetched through the API with this device's id, so the home gains its
        // viewed-products row.
        for (String id : new String[]{"104", "105"}) // viewed elsewhere
            new URL("http://localhost:18080/api/product/" + id + "?devId=" + Utils.getDeviceId(app)).openStream().close();
        DashboardActivity dash = pagedHome(7);
        RecyclerView list = dash.findViewById(R.id.featuredGroupRecyclerView);
        List<String> rows = rows(list);
        assertTrue(rows.get(0), rows.get(0).startsWith("Ähli kategoriýalar|Elektronika|Öý üçin|Egin-eşik"));
        assertTrue(rows.get(1), rows.get(1).startsWith("Soňky görlen harytlar|Hemmesi|") && rows.get(1).contains("iPhone 13 128 GB"));
        assertEquals(List.of("Soňky görlen harytlar", "Täze harytlar", "Arzanladyşlar", "Smartfonlar", "Köp satylýanlar"), titles(dash));
        // Eight rows: categories at 0, viewed at 1, Aksiýalar at 2, four more groups, and brands
        // last at 7.
        assertEquals(8, rows.size());
        assertTrue(rows.get(2).startsWith("Aksiýalar"));

        // The brands row holds 8 brands; the first opens Samsung's filtered list, and the Brendler
        // label opens the brand list.
        RecyclerView brands = list.findViewHolderForAdapterPosition(7).itemView.findViewById(R.id.brandsRecyclerView);
        assertEquals(8, brands.getAdapter().getItemCount());
        tap(brands, 0);
        assertEquals("manufacturer=samsung", started(FeaturedProductListActivity.class).getStringExtra("filterParams"));
        click(list.findViewHolderForAdapterPosition(7).itemView, "Brendler");
        started(BrandListActivity.class);
        list.scrollToPosition(1);
        waitFor("the viewed row", () -> list.findViewHolderForAdapterPosition(1) != null);
        // The viewed row's Hemmesi opens the featured list with a customUrl built from the device
        // id; launched, that list shows the two viewed products, Xiaomi before iPhone.
        click(list.findViewHolderForAdapterPosition(1).itemView, "Hemmesi");
        Intent viewed = started(FeaturedProductListActivity.class);
        assertEquals("api/viewed/" + Utils.getDeviceId(app), viewed.getStringExtra("customUrl"));
        RecyclerView shown = launch(FeaturedProductListActivity.class, viewed).findViewById(R.id.recycler_view);
        waitFor("the viewed products", () -> shown.getAdapter().getItemCount() == 2);
        List<String> names = texts(shown);
        assertTrue(names.toString(), names.indexOf("Xiaomi Redmi Note 12") >= 0 && names.indexOf("Xiaomi Redmi Note 12") < names.indexOf("iPhone 13 128 GB"));
        // Row 0 is itself the categories RecyclerView: entry 0 opens CategoriesActivity with
        // add_children false, and entry 2 opens home's product list.
        RecyclerView categories = (RecyclerView) list.findViewHolderForAdapterPosition(0).itemView;
        tap(categories, 0);
        assertFalse(started(CategoriesActivity.class).getBooleanExtra("add_children", true));
        tap(categories, 2);
        assertEquals("home", started(AllProductListActivity.class).getStringExtra("categoryCode"));
    }

    @Test
    public void oldHomeWithoutViewedProductsPagesEachGroupOnce() {
        DashboardActivity dash = pagedHome(6);
        assertEquals(List.of("Täze harytlar", "Arzanladyşlar", "Smartfonlar", "Köp satylýanlar"), titles(dash));
        // Seven rows: categories, Aksiýalar, four groups and brands, so paging added each group
        // only once.
        assertEquals(7, count(dash, R.id.featuredGroupRecyclerView));
    }

    @Test
    public void cachedCategoriesAreFetchedAgainOnlyWhenOlderThanAnHourOrUnreadable() {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(app);
        // A first run stores the categories together with their update stamp.
        pagedHome(6);
        // Three stamps: 30 minutes old, 90 minutes old, and a string that is not a date; only the
        // first must survive, and the others must be replaced once categories are fetched again.
        String[] stamps = {new Date(System.currentTimeMillis() - 30 * 60000).toString(),
                new Date(System.currentTimeMillis() - 90 * 60000).toString(), "yesterday"};
        for (String stamp : stamps) {
            prefs.edit().putString("categoriesUpdateTime", stamp).apply();
            DashboardActivity dash = pagedHome(6);
            assertTrue(rows(dash.findViewById(R.id.featuredGroupRecyclerView)).get(0).startsWith("Ähli kategoriýalar|Elektronika"));
            // Compared by reference, which is true only for the first array entry.
            if (stamp == stamps[0]) assertEquals(stamp, prefs.getString("categoriesUpdateTime", null));
            else waitFor("the categories to be fetched again", () -> !stamp.equals(prefs.getString("categoriesUpdateTime", null)));
        }
    }

    @Test
    public void drawerOpensEachOldScreenAndTheWishListOnlyAfterLogin() {
        DashboardActivity dash = launch(DashboardActivity.class, new Intent(app, DashboardActivity.class));
        shadowOf(dash).clickMenuItem(R.id.action_search);
        started(SearchActivity.class);
        // Each drawer item is paired by index with the screen it must start, checked in order.
        int[] items = {R.id.shopping_cart, R.id.orders, R.id.nav_profile, R.id.nav_stores, R.id.chat, R.id.nav_tools};
        Class<?>[] screens = {ShoppingCartActivity.class, OrderListActivity.class, ProfileActivity.class, StoreListActivity.class,
                ChatActivity.class, SettingsActivity.class};
        for (int i = 0; i < items.length; i++) {
            drawer(dash, items[i]);
            started(screens[i]);
        }
        drawer(dash, R.id.nav_brands);
        assertEquals("Brendler", started(BrandListActivity.class).getStringExtra("title"));
        // Share starts a chooser around an intent whose text ends with the app's store details id.
        drawer(dash, R.id.nav_share);
        Intent share = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, share.getAction());
        String text = ((Intent) share.getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_TEXT);
        assertTrue(text, text.endsWith("details?id=com.tm.giperTm"));

        // With no username stored, the wish list starts LoginActivity first: a cancelled result
        // starts nothing, an OK result starts WishlistActivity, and once a username is stored the
        // item goes straight there.
        drawer(dash, R.id.nav_wish_list);
        Intent login = started(LoginActivity.class);
        shadowOf(dash).receiveResult(login, Activity.RESULT_CANCELED, null);
        assertNull(shadowOf(app).getNextStartedActivity());
        shadowOf(dash).receiveResult(login, Activity.RESULT_OK, null);
        started(WishlistActivity.class);
        PreferenceManager.getDefaultSharedPreferences(app).edit().putString("username", "99361234567").apply();
        drawer(dash, R.id.nav_wish_list);
        started(WishlistActivity.class);
    }

    @Test
    public void brandAndStoreListsFromTheDrawerSearchAndOpenTheirProducts() {
        DashboardActivity dash = launch(DashboardActivity.class, new Intent(app, DashboardActivity.class));
        drawer(dash, R.id.nav_brands);
        BrandListActivity brands = follow(BrandListActivity.class);
        // Eight brands, subtitle 8 sany; the query xiao leaves one, and the subtitle follows.
        waitFor("the brands", () -> count(brands, R.id.recycler_view) == 8);
        assertEquals("Brendler", brands.getSupportActionBar().getTitle());
        assertEquals("8 sany", brands.getSupportActionBar().getSubtitle());
        search(brands, "xiao");
        waitFor("the match", () -> count(brands, R.id.recycler_view) == 1);
        assertEquals("1 sany", brands.getSupportActionBar().getSubtitle());
        // That brand opens the featured list with filterParams and a title built from it.
        tap(brands.findViewById(R.id.recycler_view), 0);
        Intent brand = started(FeaturedProductListActivity.class);
        assertEquals("manufacturer=xiaomi", brand.getStringExtra("filterParams"));
        assertEquals("Xiaomi", brand.getStringExtra("title"));

        drawer(dash, R.id.nav_stores);
        StoreListActivity stores = follow(StoreListActivity.class);
        waitFor("the stores", () -> count(stores, R.id.productsRecyclerView) == 3);
        assertTrue(texts(stores.findViewById(R.id.productsRecyclerView)).contains("Elektron dünýä"));
        tap(stores.findViewById(R.id.productsRecyclerView), 1);
        Intent store = started(FeaturedProductListActivity.class);
        // A store opens the featured list filtered by its code and sorted by discountPercent
        // descending.
        assertEquals("store=store2&sort=discountPercent&order=desc", store.getStringExtra("filterParams"));
        assertEquals("Elektron dünýä", store.getStringExtra("title"));
    }

    @Test
    public void topCategoryFromTheOldHomeListsItsProductsWithSubcategorySheetAndCategoriesButton() {
        DashboardActivity dash = launch(DashboardActivity.class, new Intent(app, DashboardActivity.class));
        RecyclerView home = dash.findViewById(R.id.featuredGroupRecyclerView);
        // Waits for row 0 with view type 0, the categories row, then taps its entry 1.
        waitFor("the categories row", () -> home.findViewHolderForAdapterPosition(0) != null && home.getAdapter().getItemViewType(0) == 0);
        tap((RecyclerView) home.findViewHolderForAdapterPosition(0).itemView, 1);
        AllProductListActivity all = follow(AllProductListActivity.class);
        waitFor("the category's products", () -> count(all, R.id.productsRecyclerView) == 14);
        assertEquals("Elektronika", all.getSupportActionBar().getTitle());
        assertEquals("14 haryt", all.getSupportActionBar().getSubtitle());
        assertEquals(List.of("Telefonlar", "Kompýuterler"), texts(all.findViewById(R.id.categoriesRecyclerView)));

        // Tapping the first child category shows the SUBCATEGORIES sheet with Hemmesi and two
        // subcategories.
        tap(all.findViewById(R.id.categoriesRecyclerView), 0);
        waitFor("the sheet", () -> all.getSupportFragmentManager().findFragmentByTag("SUBCATEGORIES") != null);
        SubcategoriesBottomSheetFragment sheet = (SubcategoriesBottomSheetFragment) all.getSupportFragmentManager().findFragmentByTag("SUBCATEGORIES");
        RecyclerView subs = sheet.getView().findViewById(R.id.subCategoriesRecyclerview);
        waitFor("the subcategories", () -> subs.getChildCount() == 3);
        assertEquals(List.of("Hemmesi", "Smartfonlar", "Aksesuarlar"), texts(subs));
        // Picking Smartfonlar starts ProductListActivity with its code and id, and the sheet
        // removes itself.
        tap(subs, 1);
        Intent list = started(ProductListActivity.class);
        assertEquals("smartphones", list.getStringExtra("categoryCode"));
        assertEquals("111", list.getStringExtra("categoryId"));
        waitFor("the sheet to close", () -> all.getSupportFragmentManager().findFragmentByTag("SUBCATEGORIES") == null);

        // filter_btn opens CategoriesActivity for the top category with its two children.
        all.findViewById(R.id.filter_btn).performClick();
        Intent categories = started(CategoriesActivity.class);
        assertEquals("electronics", categories.getStringExtra("categoryCode"));
        assertEquals(2, categories.getParcelableArrayListExtra("children").size());

        // A query with no match shows the no-result view and empties the list; an empty query
        // brings back all 14 and hides the view.
        search(all, "zzz");
        waitFor("the no-result view", () -> all.findViewById(R.id.layout_no_result) != null);
        assertEquals(0, count(all, R.id.productsRecyclerView));
        search(all, "");
        waitFor("the whole list again", () -> count(all, R.id.productsRecyclerView) == 14);
        assertEquals(View.GONE, all.findViewById(R.id.layout_no_result).getVisibility());
    }

    @Test
    public void subProductListOpensASubcategoryFromItsDialog() {
        launch(DashboardActivity.class, new Intent(app, DashboardActivity.class));
        // The old home is launched first, and the test waits until Realm holds categories, before
        // the sub list for home is opened.
        waitFor("the categories", () -> Realm.getDefaultInstance().where(Category.class).findAll().size() > 0);
        AllSubProductListActivity sub = launch(AllSubProductListActivity.class,
                new Intent(app, AllSubProductListActivity.class).putExtra("categoryCode", "home"));
        waitFor("the category's products", () -> count(sub, R.id.productsRecyclerView) == 10);
        assertEquals("Öý üçin", sub.getSupportActionBar().getTitle());
        assertEquals(List.of("Aşhana", "Dokma önümler"), texts(sub.findViewById(R.id.categoriesRecyclerView)));
        // row takes 0, then 2: Hemmesi opens the parent kitchen itself, the third entry opens
        // small-appliances, and each tap closes the dialog.
        for (int row = 0; row < 3; row += 2) {
            tap(sub.findViewById(R.id.categoriesRecyclerView), 0);
            Dialog dialog = ShadowDialog.getLatestDialog();
            RecyclerView subs = dialog.findViewById(R.id.subCategoriesRecyclerview);
            waitFor("the subcategories", () -> subs.getChildCount() == 3);
            assertEquals(List.of("Hemmesi", "Gap-gaç", "Kiçi tehnika"), texts(subs));
            tap(subs, row);
            assertFalse(dialog.isShowing());
            Intent list = started(ProductListActivity.class);
            assertEquals(row == 0 ? "kitchen" : "small-appliances", list.getStringExtra("categoryCode"));
            assertEquals(row == 0 ? "Aşhana" : "Kiçi tehnika", list.getStringExtra("categoryName"));
        }
    }

    @Test
    public void oldListsWithoutTheServerShowTheNoInternetViewWhoseTapRetries() throws Exception {
        // Each screen launched with the server down must show its no-internet view.
        server.stop();
        List<Activity> screens = List.of(
                launch(DashboardActivity.class, new Intent(app, DashboardActivity.class)),
                launch(BrandListActivity.class, new Intent(app, BrandListActivity.class)),
                launch(StoreListActivity.class, new Intent(app, StoreListActivity.class)),
                launch(AllProductListActivity.class, new Intent(app, AllProductListActivity.class).putExtra("categoryCode", "clothes")),
                storeLink("https://shop.localhost/store/store2", true));
        for (Activity a : screens) waitFor("the no-internet view of " + a, () -> a.findViewById(R.id.layout_no_internet) != null);
        server.start(18080);
        int[] lists = {R.id.featuredGroupRecyclerView, R.id.recycler_view, R.id.productsRecyclerView, R.id.productsRecyclerView, R.id.recycler_view};
        // The minimum counts expected after each retry, matched by index to screens and lists.
        int[] sizes = {5, 8, 3, 7, 13};
        for (int i = 0; i < screens.size(); i++) {
            Activity a = screens.get(i);
            a.findViewById(R.id.layout_no_internet).performClick();
            assertEquals(View.GONE, a.findViewById(R.id.layout_no_internet).getVisibility());
            int list = lists[i], size = sizes[i];
            // At least, not exactly, since paged lists may already hold more.
            waitFor("the list of " + a, () -> count(a, list) >= size);
        }
        // After the retry, the old home pages to the end with each group shown once.
        assertEquals(List.of("Täze harytlar", "Arzanladyşlar", "Smartfonlar", "Köp satylýanlar"), titles(pagedToTheEnd((DashboardActivity) screens.get(0))));
    }

    @Test
    public void aStaleLoginIsDroppedAndTheStoreListStillLoads() {
        // A stale token: the store list still loads its 13 products, and the token is removed.
        PreferenceManager.getDefaultSharedPreferences(app).edit().putString("username", "99361234567")
                .putString("token_type", "Bearer").putString("access_token", "stale").apply();
        FeaturedStoreProductListActivity store = storeLink("https://shop.localhost/store/store1", true);
        waitFor("the store's products", () -> count(store, R.id.recycler_view) == 13);
        assertNull(PreferenceManager.getDefaultSharedPreferences(app).getString("access_token", null));
    }
}
