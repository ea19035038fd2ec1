/*
 * Exercises a category's product list and its filters through the UI against the test server: the
 * list's search, paging and no-internet retry; the quick-filter chips in the backdrop, taken from
 * cached option values or from manufacturers; and the full FilterActivity, whose pages are walked
 * row by row. A test opens a list, waits for products, taps filter to see chips or be sent on to
 * the full filter, and for the full filter hands its result back to the list with returnTo. Option
 * values are cached per category as a file plus a date preference, and the tests both read and
 * plant these. Most steps idle the main looper or wait for a condition, since loading is
 * asynchronous.
 */
package com.tm.giperTm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingUtil;
import androidx.preference.PreferenceManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.tm.giperTm.activities.ProductListActivity;
import com.tm.giperTm.databinding.ItemOptvalBinding;
import com.tm.giperTm.filter.FilterActivity;
import com.tm.giperTm.realmModels.Category;
import com.tm.giperTm.utils.Utils;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.Map;

import shopserver.ShopServer;

/** A category's product list, its quick-filter chips and the full filter. */
public class FilterJobsTest extends AppTest {

    /**
     * Labels of the two chips that always end the quick-filter row: clear all and open the full
     * filter.
     */
    private static final String ALL = "Ählisi", ADVANCED = "Giňişleýin gözleg";

    /** The list as the dashboard's "all" and a product's category button open it. */
    private ProductListActivity list(String code, String id, String name) {
        // A null name is passed by tests that expect the title to come from the cached category
        // instead.
        return launch(ProductListActivity.class, new Intent(RuntimeEnvironment.getApplication(), ProductListActivity.class)
                .putExtra("categoryCode", code).putExtra("categoryId", id).putExtra("categoryName", name));
    }

    private ProductListActivity home() {
        ProductListActivity list = list("home", "2", "Öý üçin");
        // Category "home" with id "2" serves 10 products in its default catalogue.
        waitFor("the products", () -> count(products(list)) == 10);
        return list;
    }

    private static RecyclerView products(Activity list) {
        return list.findViewById(R.id.productsRecyclerView);
    }

    private static int count(RecyclerView list) {
        // Returns 0 while the list or its adapter is not yet there, so waits can poll before
        // loading ends.
        return list == null || list.getAdapter() == null ? 0 : list.getAdapter().getItemCount();
    }

    private static String subtitle(ProductListActivity list) {
        return String.valueOf(list.getSupportActionBar().getSubtitle());
    }

    private static SharedPreferences prefs() {
        return PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication());
    }

    private static File optValsCache(String categoryId) {
        // The option-values cache for a category lives in the app's "profile" directory; its age
        // is kept under the preference optValsDate_ plus the same id.
        return new File(RuntimeEnvironment.getApplication().getDir("profile", Context.MODE_PRIVATE), "optVals_" + categoryId);
    }

    /** Taps the filter button; returns the chips, or null when the full filter was opened instead. */
    private List<String> chips(ProductListActivity list) {
        list.findViewById(R.id.filter_btn).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // A hidden backdrop means the tap went straight to the full filter, so there are no chips
        // to read.
        if (list.findViewById(R.id.back_drop).getVisibility() != View.VISIBLE) return null;
        return texts(list.findViewById(R.id.optValRecyclerView));
    }

    private static void tapChip(ProductListActivity list, String name) {
        rowWith(list.findViewById(R.id.optValRecyclerView), name).performClick();
    }

    /** The row of a list that carries the text. */
    private static View rowWith(RecyclerView rows, String text) {
        // Only attached children are scanned, so the row must be laid out; a null list gives null.
        for (int i = 0; rows != null && i < rows.getChildCount(); i++) if (texts(rows.getChildAt(i)).contains(text)) return rows.getChildAt(i);
        return null;
    }

    private static List<String> selectedChips(ProductListActivity list) {
        RecyclerView chips = list.findViewById(R.id.optValRecyclerView);
        List<String> out = new ArrayList<>();
        for (int i = 0; i < chips.getChildCount(); i++) {
            ItemOptvalBinding b = DataBindingUtil.getBinding(chips.getChildAt(i));
            // Selection is read from the bound item, not from the row's look.
            if (b.getItem().isSelected()) out.add(b.getItem().getLocaleName());
        }
        return out;
    }

    private void search(ProductListActivity list, String text) {
        SearchView box = (SearchView) ((Toolbar) list.findViewById(R.id.toolbar)).getMenu().findItem(R.id.search).getActionView();
        box.setQuery(text, false);
        // Sets the query without submitting and lets up to 800 ms of delayed main-looper work run,
        // so a search posted with a delay fires.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(800));
    }

    @Test
    public void aCategoryListIsSearchedWithItsCountAndTheNoResultStub() {
        ProductListActivity list = home();
        assertEquals("Öý üçin", list.getSupportActionBar().getTitle());
        assertEquals("10 haryt", subtitle(list));

        search(list, "tefal");
        waitFor("the found products", () -> count(products(list)) == 4);
        assertEquals("4 haryt", subtitle(list));
        assertTrue(texts(products(list)).containsAll(Arrays.asList("Tefal gazan 24 sm", "Tefal ütük")));

        search(list, "zzz");
        // The no-result stub is looked up by id until it exists, then must be visible with no
        // products.
        waitFor("the no-result stub", () -> list.findViewById(R.id.layout_no_result) != null);
        assertEquals(0, count(products(list)));
        assertEquals(View.VISIBLE, list.findViewById(R.id.layout_no_result).getVisibility());

        search(list, "");
        waitFor("the whole list again", () -> count(products(list)) == 10);
        // Clearing the query restores all 10 products and hides the stub again.
        assertEquals(View.GONE, list.findViewById(R.id.layout_no_result).getVisibility());
    }

    @Test
    public void theListLoadsTheNextPageAtItsEndAndRetriesAfterANetworkFailure() throws Exception {
        // The server's product map is edited in place, so the list fetches the enlarged catalogue.
        Map<String, Object> served = CatalogJobsTest.served(server, "products");
        Object pan = served.get("301");
        for (int i = 0; i < 35; i++) served.put("9" + i, copyOf(pan, "9" + i)); // 45 in the category: more than a page
        ProductListActivity list = list("home", "2", "Öý üçin");
        // A page holds 40, while the subtitle already reports the full 45.
        waitFor("the first page", () -> count(products(list)) == 40);
        assertEquals("45 haryt", subtitle(list));
        // Scrolling to the last loaded position, 39, triggers the request for the remaining 5.
        products(list).scrollToPosition(39);
        waitFor("the second page", () -> count(products(list)) == 45);

        server.stop();
        ProductListActivity offline = list("home", "2", "Öý üçin");
        waitFor("the no-internet view", () -> offline.findViewById(R.id.layout_no_internet) != null);
        (server = new ShopServer()).start(18080);
        offline.findViewById(R.id.layout_no_internet).performClick();
        waitFor("the products after the retry", () -> count(products(offline)) == 10);
        assertEquals(View.GONE, offline.findViewById(R.id.layout_no_internet).getVisibility());
    }

    /** Another product of the stand-in server's catalogue, the same but for its id. */
    private static Object copyOf(Object product, String id) throws Exception {
        // Builds the copy through the no-argument constructor, made accessible, then copies the
        // declared fields of that class only.
        Constructor<?> make = product.getClass().getDeclaredConstructor();
        make.setAccessible(true);
        Object copy = make.newInstance();
        for (Field f : product.getClass().getDeclaredFields()) {
            f.setAccessible(true);
            // Every field but id is copied as the same reference.
            Object value = f.getName().equals("id") ? id : f.get(product);
            if (f.getName().equals("o")) {
                // The JSON under field o is deep-copied before its id is changed, so the original
                // product's JSON keeps id 301.
                value = ((JsonObject) value).deepCopy();
                ((JsonObject) value).addProperty("id", id);
            }
            f.set(copy, value);
        }
        return copy;
    }

    @Test
    public void quickFilterChipsNarrowTheListAndAllClearsIt() {
        ProductListActivity list = home();
        // Loading the list writes the option values to the cache file and stamps its date.
        waitFor("the cached option values", () -> optValsCache("2").exists());
        assertNotNull(prefs().getString("optValsDate_2", null));
        assertEquals(Arrays.asList("Gara", "Ak", "Gök", "Çal", ALL, ADVANCED), chips(list));
        // With no filter set, only the clear-all chip is selected.
        assertEquals(Arrays.asList(ALL), selectedChips(list));

        tapChip(list, "Ak");
        // Picking a chip closes the backdrop and reloads the list at once.
        assertEquals(View.GONE, list.findViewById(R.id.back_drop).getVisibility());
        waitFor("the white products", () -> count(products(list)) == 4);
        assertEquals("4 haryt", subtitle(list));
        assertTrue(texts(products(list)).contains("Keramik tabaklar"));
        chips(list);
        // Reopening the chips shows Ak as the only selection, so clear-all is deselected.
        assertEquals(Arrays.asList("Ak"), selectedChips(list));

        tapChip(list, ALL);
        waitFor("the whole list", () -> count(products(list)) == 10);
        chips(list);
        tapChip(list, ADVANCED);
        // The full filter is opened for the same category id.
        FilterActivity filter = follow(FilterActivity.class);
        assertEquals("2", filter.getIntent().getStringExtra("categoryId"));
    }

    @Test
    public void chipsComeFromAFreshCacheOrManufacturersElseTheFullFilterOpens() throws Exception {
        // A cache with white and red, but no black, so chips taken from it are told apart from a
        // fresh fetch.
        String cached = "[{\"code\":\"color\",\"quickFilter\":true,\"optVals\":[{\"id\":\"102\",\"code\":\"white\","
                + "\"descs\":[{\"lang\":\"tk\",\"name\":\"Ak\"}]},{\"id\":\"103\",\"code\":\"red\",\"descs\":[{\"lang\":\"tk\",\"name\":\"Gyzyl\"}]}]}]";
        optValsCache("2").getParentFile().mkdirs();
        Files.write(optValsCache("2").toPath(), cached.getBytes());
        // The date is stored as Date.toString, 59 minutes old, which the list treats as fresh.
        prefs().edit().putString("optValsDate_2", new Date(System.currentTimeMillis() - 59 * 60000L).toString()).apply();
        ProductListActivity fresh = home();
        // Two seconds give any refetch a chance to run, so the chips below prove the cache was
        // used.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals(Arrays.asList("Ak", ALL, ADVANCED), chips(fresh)); // no red product here: no red chip

        // At 61 minutes the cache counts as stale and the values are fetched again, this time with
        // black.
        prefs().edit().putString("optValsDate_2", new Date(System.currentTimeMillis() - 61 * 60000L).toString()).apply();
        ProductListActivity stale = home();
        waitFor("the refetched option values", () -> Utils.loadCacheText(stale, "optVals_2").contains("black"));
        assertEquals(Arrays.asList("Gara", "Ak", "Gök", "Çal", ALL, ADVANCED), chips(stale));

        // Categories with mfrFilter set get chips from their products' manufacturers instead of
        // option values.
        CatalogJobsTest.cache(Category.class, "[{\"id\":\"11\",\"code\":\"phones\",\"name\":\"Telefonlar\",\"depth\":2,\"mfrFilter\":true,\"children\":[]},"
                + "{\"id\":\"211\",\"code\":\"cookware\",\"name\":\"Gap-gaç\",\"depth\":3,\"mfrFilter\":true,\"children\":[]}]");
        ProductListActivity byMaker = list("phones", "11", null);
        waitFor("the phones", () -> count(products(byMaker)) == 9);
        assertEquals("Telefonlar", byMaker.getSupportActionBar().getTitle());
        assertEquals(Arrays.asList("Samsung", "Apple", "Xiaomi", ALL, ADVANCED), chips(byMaker));
        byMaker.onBackPressed(); // closes the chips, not the list
        assertEquals(View.GONE, byMaker.findViewById(R.id.back_drop).getVisibility());
        assertFalse(byMaker.isFinishing());
        chips(byMaker);
        tapChip(byMaker, "Apple");
        // The maker chip narrows the nine phones to one.
        waitFor("the maker's phones", () -> count(products(byMaker)) == 1);
        assertTrue(texts(products(byMaker)).contains("iPhone 13 128 GB"));

        ProductListActivity oneMaker = list("cookware", "211", null);
        waitFor("the cookware", () -> count(products(oneMaker)) == 3);
        assertEquals(null, chips(oneMaker)); // one maker is no choice
        // The full filter opens directly for the one-maker category.
        assertEquals("211", follow(FilterActivity.class).getIntent().getStringExtra("categoryId"));
    }

    // ---- the full filter ----

    private static RecyclerView page(FilterActivity filter) {
        ViewGroup frame = filter.findViewById(R.id.list_fragment);
        // The last child of the fragment frame is the page shown on top, either a list itself or a
        // view holding one under id list.
        View top = frame.getChildAt(frame.getChildCount() - 1);
        if (top == null) return null;
        return top instanceof RecyclerView ? (RecyclerView) top : top.findViewById(R.id.list);
    }

    /** Taps the row of the shown filter page that carries the text. */
    private void tapRow(FilterActivity filter, String text) {
        // Rows appear asynchronously, so the wait runs before the tap.
        waitFor("row " + text, () -> rowWith(page(filter), text) != null);
        rowWith(page(filter), text).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private void back(FilterActivity filter) {
        filter.onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private void expectCount(FilterActivity filter, String text) {
        TextView count = filter.findViewById(R.id.countBtn);
        // The count button's label is refreshed after every change, so it is awaited rather than
        // read once.
        waitFor("the count " + text, () -> count.getText().toString().equals(text));
    }

    private FilterActivity openFilter(ProductListActivity list, String categoryId) {
        // The chips, and with them the advanced chip, are only offered once the option values are
        // cached.
        waitFor("the cached option values", () -> optValsCache(categoryId).exists());
        chips(list);
        tapChip(list, ADVANCED);
        FilterActivity filter = follow(FilterActivity.class);
        // The colour row, named Reňk, marks the top page as loaded.
        waitFor("the filter rows", () -> page(filter) != null && texts(page(filter)).contains("Reňk"));
        return filter;
    }

    private static void returnTo(ProductListActivity list, FilterActivity filter) {
        // The list's onActivityResult is fed the filter's result code and data, as the framework
        // would on return.
        shadowOf(list).receiveResult(new Intent(list, FilterActivity.class), shadowOf(filter).getResultCode(), shadowOf(filter).getResultIntent());
    }

    @Test
    public void theFullFilterNarrowsTheListByStoreSortingMakerPriceAndAttribute() {
        ProductListActivity list = home();
        FilterActivity filter = openFilter(list, "2");
        // Top page: stores, sorting, makers, price, then the category's attributes.
        assertEquals(Arrays.asList("Dükanlar", "Tertiplemek", "Öndürijiler", "Bahasy", "Reňk", "Material"), texts(page(filter)));
        expectCount(filter, "10 haryt");

        tapRow(filter, "Dükanlar");
        tapRow(filter, "Merkezi dükan");
        // Each choice narrows the count: one store leaves 7, Tefal of those 4, a 400–1000 price 2.
        expectCount(filter, "7 haryt");
        back(filter);
        tapRow(filter, "Tertiplemek");
        tapRow(filter, "Arzandan gymmada");
        back(filter);
        tapRow(filter, "Öndürijiler");
        tapRow(filter, "Tefal");
        expectCount(filter, "4 haryt");
        back(filter);
        tapRow(filter, "Bahasy");
        ((EditText) filter.findViewById(R.id.minValue)).setText("400");
        ((EditText) filter.findViewById(R.id.maxValue)).setText("1000");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(800));
        // The price fields are read after a delay, hence the 800 ms idle before the count changes.
        expectCount(filter, "2 haryt");
        back(filter);
        tapRow(filter, "Reňk");
        tapRow(filter, "Gara");
        expectCount(filter, "1 haryt");
        tapRow(filter, "Gök");
        // Two colours widen the match: either one counts, so 1 becomes 2.
        expectCount(filter, "2 haryt");
        back(filter);
        // Back on the top page, each row is followed by a summary of its choice; the price shows
        // as "min - max" and several values are joined by commas.
        assertEquals(Arrays.asList("Dükanlar", "Merkezi dükan", "Tertiplemek", "Arzandan gymmada", "Öndürijiler", "Tefal",
                "Bahasy", "400 - 1000", "Reňk", "Gara, Gök", "Material"), texts(page(filter)));

        filter.findViewById(R.id.countBtn).performClick();
        assertTrue(filter.isFinishing());
        // Applying a changed filter returns RESULT_OK; the list then reloads with it.
        assertEquals(Activity.RESULT_OK, shadowOf(filter).getResultCode());
        returnTo(list, filter);
        waitFor("the filtered list", () -> count(products(list)) == 2);
        assertEquals("2 haryt", subtitle(list));
        List<String> shown = texts(products(list));
        assertTrue(shown.toString(), shown.indexOf("Tefal gazan 24 sm") < shown.indexOf("Tefal ütük")); // cheapest first
    }

    @Test
    public void aNumberAttributeFiltersByItsRange() {
        ProductListActivity list = list("laptops", "121", "Noutbuklar");
        waitFor("the laptops", () -> count(products(list)) == 3);
        FilterActivity filter = openFilter(list, "121");
        tapRow(filter, "Operatiw ýat");
        EditText from = filter.findViewById(R.id.minValue);
        // The range hints show the lowest and highest memory among the category's products.
        assertEquals(Arrays.asList("2", "32"), Arrays.asList(from.getHint().toString(), ((EditText) filter.findViewById(R.id.maxValue)).getHint().toString()));
        from.setText("10");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(800));
        expectCount(filter, "1 haryt");
        back(filter);
        // With only a minimum set, the summary row shows just that bound.
        assertTrue(texts(page(filter)).contains("iň az: 10"));
        filter.findViewById(R.id.countBtn).performClick();
        returnTo(list, filter);
        waitFor("the laptop with the most memory", () -> count(products(list)) == 1);
        assertTrue(texts(products(list)).contains("Lenovo IdeaPad 3"));
    }

    @Test
    public void clearingOrRemovingAFilterUpdatesTheCountAndAnUnchangedFilterReturnsNothing() {
        ProductListActivity list = home();
        FilterActivity unchanged = openFilter(list, "2");
        back(unchanged);
        assertTrue(unchanged.isFinishing());
        // Leaving with nothing changed returns RESULT_CANCELED, so the list does not reload.
        assertEquals(Activity.RESULT_CANCELED, shadowOf(unchanged).getResultCode());

        FilterActivity filter = openFilter(list, "2");
        tapRow(filter, "Öndürijiler");
        tapRow(filter, "Philips");
        tapRow(filter, "Tefal");
        // Makers combine like colours: Philips or Tefal gives 6, Philips alone 2.
        expectCount(filter, "6 haryt");
        tapRow(filter, "Tefal"); // ticked off again
        expectCount(filter, "2 haryt");
        back(filter);
        tapRow(filter, "Reňk");
        tapRow(filter, "Gara");
        expectCount(filter, "1 haryt");
        back(filter);

        ((ViewGroup) rowWith(page(filter), "Reňk")).getChildAt(1).performClick(); // the row's remove icon
        shadowOf(Looper.getMainLooper()).idle();
        expectCount(filter, "2 haryt");
        assertFalse(texts(page(filter)).contains("Gara"));

        // Clearing resets every choice to the category's full 10.
        shadowOf(filter).clickMenuItem(R.id.action_clear_filter);
        expectCount(filter, "10 haryt");
        assertFalse(texts(page(filter)).contains("Philips"));
        back(filter);
        // Back still returns RESULT_OK, since the filter changed during the visit, and the list
        // reloads all 10.
        assertEquals(Activity.RESULT_OK, shadowOf(filter).getResultCode());
        returnTo(list, filter);
        waitFor("the whole list", () -> count(products(list)) == 10);
    }
}
