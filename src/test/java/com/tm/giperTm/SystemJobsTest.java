/*
 * Robolectric tests of the app's system-level paths, run against the local shop server held in
 * AppTest's server field. They cover the welcome screen's start branches, notification extras, web
 * links resolved through the manifest, the settings check kept in default shared preferences, the
 * rate prompt, the update broadcast and back-press exit. All helpers share one Application and its
 * default preferences. moveServer and oldRegion set up a failing first server and a stale Realm
 * region before a launch. nextStarted consumes Robolectric's record of started activities, so each
 * call sees the start that follows the previous one.
 */
package com.tm.giperTm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Looper;

import androidx.preference.PreferenceManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.tm.giperTm.activities.DashboardActivity;
import com.tm.giperTm.activities.FeaturedProductListActivity;
import com.tm.giperTm.activities.FeaturedStoreProductListActivity;
import com.tm.giperTm.activities.ProductDetailsActivity;
import com.tm.giperTm.activities.WelcomeActivity;
import com.tm.giperTm.fragments.ProductDetailFragment;
import com.tm.giperTm.v2.activities.MainActivity;
import com.tm.giperTm.v2.realmModels.Region;

import org.json.JSONArray;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import io.realm.Realm;
import shopserver.ShopServer;

/** Start branches, notifications, web links, settings check, rate prompt, update, exit. */
public class SystemJobsTest extends AppTest {
    /**
     * The lastChanged text the server's settings carry; the settings-check tests wait until the
     * preferences hold exactly this.
     */
    private static final String LAST_CHANGED = "2026-12-01T09:00";
    /**
     * Region names the server's settings hold, in the order regions() must return them, since
     * assertEquals on lists compares order as well as content.
     */
    private static final List<String> REGIONS = List.of("Aşgabat", "Mary", "Türkmenabat", "Balkanabat");
    /**
     * Action of Play Core's install-status broadcast; hasInstallReceiver looks for a receiver
     * filtering on it, and the update test sends it itself.
     */
    private static final String INSTALL_STATUS = "com.google.android.play.core.install.ACTION_INSTALL_STATUS";
    private final Application app = RuntimeEnvironment.getApplication();

    private SharedPreferences prefs() {
        return PreferenceManager.getDefaultSharedPreferences(app);
    }

    /**
     * Advances the main looper's clock by the given seconds, running every task posted or delayed
     * within that span, so delayed checks are reached without real waiting.
     */
    private void idle(long seconds) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
    }

    private WelcomeActivity welcome(Intent intent) {
        return launch(WelcomeActivity.class, intent.setClass(app, WelcomeActivity.class));
    }

    private Intent link(String path) {
        // For example "/product/105" becomes an https link on the host named by the deep_link_host
        // string.
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://" + app.getString(R.string.deep_link_host) + path));
        // A browser adds this category, so only intent filters that accept browsable links can
        // match.
        intent.addCategory(Intent.CATEGORY_BROWSABLE);
        return intent;
    }

    /** Opens a web link as the system does: the activity whose intent filter takes it, at the root of its task. */
    private Activity open(Intent link, Class<? extends Activity> expected) {
        // Fails the test unless the manifest's filters send this link to the expected activity;
        // the launch then names the class explicitly but keeps the link's data and category.
        assertEquals(expected.getName(), app.getPackageManager().resolveActivity(link, PackageManager.MATCH_DEFAULT_ONLY).activityInfo.name);
        return launch(expected, link.setClass(app, expected));
    }

    private static int itemCount(Activity activity, int recycler) {
        RecyclerView list = activity.findViewById(recycler);
        // Returns 0 while the list or its adapter isn't there yet, so waitFor conditions can poll
        // from before the view exists.
        return list == null || list.getAdapter() == null ? 0 : list.getAdapter().getItemCount();
    }

    private String nextStarted() {
        // getNextStartedActivity removes the intent it returns, so successive calls walk the
        // starts in order, and null means nothing further was started.
        Intent next = shadowOf(app).getNextStartedActivity();
        return next == null ? null : next.getComponent().getClassName();
    }

    /** Moves the app's shop server to another port, so that the one the app names first fails. */
    private void moveServer(int port) throws Exception {
        // Stopping first leaves nothing answering where the app looks first; extraUrlList then
        // names only the new port as the next server to try.
        server.stop();
        server = new ShopServer();
        server.start(port);
        prefs().edit().putString("extraUrlList", "[\"http://localhost:" + port + "/\"]").apply();
    }

    /** A region that the server no longer names. */
    private static void oldRegion() throws Exception {
        // An id absent from the server's regions; the tests then expect regions() to equal REGIONS
        // exactly, which holds only if the settings load removes it.
        JSONArray old = new JSONArray("[{\"id\":\"99\",\"name\":\"Köne\"}]");
        try (Realm realm = Realm.getDefaultInstance()) {
            realm.executeTransaction(r -> r.createOrUpdateAllFromJson(Region.class, old));
        }
    }

    private List<String> regions() {
        List<String> out = new ArrayList<>();
        try (Realm realm = Realm.getDefaultInstance()) {
            // Only names leave the try block, since the Realm is closed on exit.
            for (Region region : realm.where(Region.class).findAll()) out.add(region.getName());
        }
        return out;
    }

    // ---- start ----

    @Test
    public void startClearsAStaleImageCacheAndStoresTheServersSettings() throws Exception {
        // Fifteen days back, in Date.toString form. The L suffix keeps the product in long
        // arithmetic (1,296,000,000 ms here); int would overflow from about 25 days on.
        String stale = new Date(System.currentTimeMillis() - 15L * 24 * 3600 * 1000).toString();
        prefs().edit().putString("cacheClearTime", stale).apply();
        oldRegion();
        WelcomeActivity welcome = welcome(new Intent());
        waitFor("the main screen", welcome::isFinishing);
        assertEquals(MainActivity.class.getName(), nextStarted());
        // A changed cacheClearTime shows the start cleared the cache and restarted its clock.
        assertNotEquals(stale, prefs().getString("cacheClearTime", null));
        // Compared as exact stored text, escaped slashes included, so different escaping fails
        // even with the same address.
        assertEquals("[\"http:\\/\\/localhost:18080\\/\"]", prefs().getString("extraUrlList", null));
        assertEquals(REGIONS, regions());
    }

    @Test
    public void startSkipsTheSettingsWhileUnchangedAndKeepsARecentCache() {
        // With the server down, reaching the main screen shows that changed=false makes the start
        // skip the settings fetch entirely.
        server.stop();
        String recent = new Date(System.currentTimeMillis() - 24L * 3600 * 1000).toString();
        prefs().edit().putBoolean("changed", false).putString("cacheClearTime", recent).apply();
        WelcomeActivity welcome = welcome(new Intent());
        // Checked without waiting: with no fetch, the start finishes during launch.
        assertTrue(welcome.isFinishing());
        assertEquals(MainActivity.class.getName(), nextStarted());
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
        // A day-old clear time is kept as stored.
        assertEquals(recent, prefs().getString("cacheClearTime", null));
        // a time the app can't read clears the cache too
        prefs().edit().putString("cacheClearTime", "gestern").apply();
        welcome(new Intent());
        assertNotEquals("gestern", prefs().getString("cacheClearTime", null));
    }

    @Test
    public void startWithoutTheServerOffersRetryAndCancel() throws Exception {
        server.stop();
        WelcomeActivity welcome = welcome(new Intent());
        waitFor("the no-internet dialog", () -> ShadowAlertDialog.getLatestAlertDialog() != null);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(app.getString(R.string.no_internet_connection_title), shadowOf(dialog).getTitle().toString());
        // Cancel finishes the welcome screen without opening anything.
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(welcome.isFinishing());
        assertNull(nextStarted());

        // Clears the recorded dialog so the wait below sees only the second launch's dialog.
        ShadowAlertDialog.reset();
        welcome(new Intent());
        waitFor("the no-internet dialog", () -> ShadowAlertDialog.getLatestAlertDialog() != null);
        // The server returns on 18080 before Retry is pressed, so the retried fetch can succeed.
        server = new ShopServer();
        server.start(18080);
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // peek leaves the start recorded, so nextStarted below still returns it.
        waitFor("the main screen after retry", () -> shadowOf(app).peekNextStartedActivity() != null);
        assertEquals(MainActivity.class.getName(), nextStarted());
    }

    @Test
    public void startRetriesTheSettingsOnTheNextServerOfExtraUrlList() throws Exception {
        // The first server fails, yet the settings still load from 18082 via extraUrlList: no
        // dialog appears and the stale region is gone.
        moveServer(18082);
        oldRegion();
        WelcomeActivity welcome = welcome(new Intent());
        waitFor("the main screen", welcome::isFinishing);
        assertEquals(MainActivity.class.getName(), nextStarted());
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
        assertEquals(REGIONS, regions());
    }

    // ---- notifications ----

    @Test
    public void notificationOpensTheFeaturedListOrTheProduct() {
        // With filterParams set, the notification opens the featured list titled by title although
        // id is also set; the second launch passes only id and opens that product.
        Intent offer = new Intent().putExtra("filterParams", "store=store1").putExtra("title", "Dükan 1").putExtra("id", "104");
        WelcomeActivity welcome = welcome(offer);
        waitFor("the offer list", welcome::isFinishing);
        FeaturedProductListActivity list = follow(FeaturedProductListActivity.class);
        assertEquals("Dükan 1", list.getSupportActionBar().getTitle());
        waitFor("the offer's products", () -> itemCount(list, R.id.recycler_view) > 0);

        WelcomeActivity again = welcome(new Intent().putExtra("id", "104"));
        waitFor("the product", again::isFinishing);
        ProductDetailsActivity product = follow(ProductDetailsActivity.class);
        waitFor("the product's name", () -> texts(product.getWindow().getDecorView()).contains("iPhone 13 128 GB"));
    }

    // ---- web links ----

    @Test
    public void webLinksOpenTheirScreensAndUpFromTheRootLeadsHome() {
        ProductDetailsActivity product = (ProductDetailsActivity) open(link("/product/105"), ProductDetailsActivity.class);
        waitFor("the linked product", () -> texts(product.getWindow().getDecorView()).contains("Xiaomi Redmi Note 12"));
        // Up on the task's root activity finishes it and starts the main screen.
        shadowOf(product).clickMenuItem(android.R.id.home);
        assertTrue(product.isFinishing());
        assertEquals(MainActivity.class.getName(), nextStarted());

        FeaturedProductListActivity list = (FeaturedProductListActivity) open(link("/featured/3?title=Skidka"), FeaturedProductListActivity.class);
        assertEquals("Skidka", list.getSupportActionBar().getTitle());
        waitFor("the linked list", () -> itemCount(list, R.id.recycler_view) > 0);
        // Back at the task root leads home the same way.
        list.onBackPressed();
        assertTrue(list.isFinishing());
        assertEquals(MainActivity.class.getName(), nextStarted());

        FeaturedStoreProductListActivity store = (FeaturedStoreProductListActivity) open(link("/store/store3"), FeaturedStoreProductListActivity.class);
        // The store screen asks for permissions first; the answer grants two results, and the
        // products are awaited only after it.
        ShadowActivity.PermissionsRequest asked = shadowOf(store).getLastRequestedPermission();
        store.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, new int[]{PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED});
        waitFor("the linked store's products", () -> itemCount(store, R.id.recycler_view) > 0);
        // Samsung Galaxy A54 is a store2 product, as the next test shows, so its absence means
        // this list keeps to store3.
        assertFalse(texts(store.findViewById(R.id.recycler_view)).contains("Samsung Galaxy A54"));
        shadowOf(store).clickMenuItem(android.R.id.home);
        assertTrue(store.isFinishing());
        // Up from a store link opens the old dashboard, not the main screen.
        assertEquals(DashboardActivity.class.getName(), nextStarted());
    }

    @Test
    public void aSecondLinkToAnOpenScreenShowsItsProductOrStore() {
        // setup runs create, start and resume; newIntent later delivers a second link to this same
        // instance instead of building a new activity.
        ActivityController<ProductDetailsActivity> product = Robolectric.buildActivity(ProductDetailsActivity.class, link("/product/105").setClass(app, ProductDetailsActivity.class)).setup();
        waitFor("the linked product", () -> texts(product.get().getWindow().getDecorView()).contains("Xiaomi Redmi Note 12"));
        product.newIntent(link("/product/101").setClass(app, ProductDetailsActivity.class));
        // Passes once a product fragment in the same activity holds product 101.
        waitFor("the second product", () -> product.get().getSupportFragmentManager().getFragments().stream()
                .anyMatch(f -> f instanceof ProductDetailFragment && "101".equals(((ProductDetailFragment) f).getProduct().getId())));

        ActivityController<FeaturedStoreProductListActivity> store = Robolectric.buildActivity(FeaturedStoreProductListActivity.class, link("/store/store3").setClass(app, FeaturedStoreProductListActivity.class)).setup();
        ShadowActivity.PermissionsRequest asked = shadowOf(store.get()).getLastRequestedPermission();
        store.get().onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, new int[]{PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED});
        waitFor("the linked store's products", () -> itemCount(store.get(), R.id.recycler_view) > 0);
        store.newIntent(link("/store/store2?title=Elektron").setClass(app, FeaturedStoreProductListActivity.class));
        // The title from the second link's query shows at once; store2's products arrive later.
        assertEquals("Elektron", store.get().getSupportActionBar().getTitle());
        waitFor("the second store's products", () -> texts(store.get().findViewById(R.id.recycler_view)).contains("Samsung Galaxy A54"));
    }

    @Test
    public void linkWithoutAListIdShowsItsQueryAndUpInsideTheAppOnlyCloses() {
        // The literal "null" as list id makes the screen use the query's store and title.
        FeaturedProductListActivity list = (FeaturedProductListActivity) open(link("/featured/null?store=store3&title=Sale"), FeaturedProductListActivity.class);
        assertEquals("Sale", list.getSupportActionBar().getTitle());
        waitFor("the store's offers", () -> itemCount(list, R.id.recycler_view) > 0);
        assertFalse(texts(list.findViewById(R.id.recycler_view)).contains("Samsung Galaxy A54"));

        ProductDetailsActivity product = (ProductDetailsActivity) open(link("/product/105"), ProductDetailsActivity.class);
        // Not the task root, as when opened from inside the app: Up then only finishes and starts
        // nothing.
        shadowOf(product).setIsTaskRoot(false);
        shadowOf(product).clickMenuItem(android.R.id.home);
        assertTrue(product.isFinishing());
        assertNull(nextStarted());
    }

    // ---- settings check ----

    @Test
    public void settingsCheckStoresChangedAndLastChanged() {
        launch(MainActivity.class, new Intent());
        // The check is reached by moving the clock ten seconds before polling.
        idle(10);
        waitFor("the settings check", () -> prefs().contains("lastChanged"));
        assertEquals(LAST_CHANGED, prefs().getString("lastChanged", null));
        // The first check stores lastChanged and sets changed; the second launch, finding the same
        // lastChanged stored, must clear it.
        assertTrue(prefs().getBoolean("changed", false));
        launch(MainActivity.class, new Intent());
        idle(10);
        waitFor("the second check", () -> !prefs().getBoolean("changed", true));
    }

    @Test
    public void settingsCheckRetriesOnTheNextServerOfExtraUrlList() throws Exception {
        // As at start, the check falls back to the extraUrlList server when the first one fails.
        moveServer(18082);
        launch(MainActivity.class, new Intent());
        idle(10);
        waitFor("the retried check", () -> LAST_CHANGED.equals(prefs().getString("lastChanged", null)));
    }

    // ---- rate prompt ----

    @Test
    public void ratePromptShowsWhenDueAndNoStopsIt() throws Exception {
        freshPlayCore();
        // Eleven days since install and 49 earlier launches make this launch one at which the test
        // expects the rate prompt.
        app.getSharedPreferences("rate_this_app", 0).edit()
                .putLong("install_date", System.currentTimeMillis() - 11L * 24 * 3600 * 1000).putInt("launch_times", 49).apply();
        launch(MainActivity.class, new Intent());
        idle(5);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(app.getString(R.string.my_own_titlez), shadowOf(dialog).getTitle().toString());
        // Eight seconds in all pass with the prompt open and no install receiver registered.
        idle(4);
        assertFalse("no update check under the rate prompt", hasInstallReceiver());
        // No turns the prompt off, so the next launch shows none and the update check registers
        // its receiver by eight seconds.
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        ShadowAlertDialog.reset();
        launch(MainActivity.class, new Intent());
        idle(5);
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
        idle(3);
        assertTrue("the update check follows when no rate prompt shows", hasInstallReceiver());
    }

    // ---- update ----

    /** Play Core keeps its manager, bound to the first Application, for the process; each test here has a new one. */
    private static void freshPlayCore() throws Exception {
        // setAccessible lets the test write the field even when it isn't public; a null target
        // makes set act on a static field.
        Field manager = Class.forName("com.google.android.play.core.appupdate.w").getDeclaredField("a");
        manager.setAccessible(true);
        manager.set(null, null);
    }

    private boolean hasInstallReceiver() {
        // Searches the receivers registered on the Application for one whose filter accepts
        // INSTALL_STATUS.
        return shadowOf(app).getRegisteredReceivers().stream().anyMatch(w -> w.intentFilter.hasAction(INSTALL_STATUS));
    }

    @Test
    public void updateFlowOffersTheDownloadedUpdate() throws Exception {
        freshPlayCore();
        // Kept as a controller so the screen can be paused and stopped at the end.
        ActivityController<MainActivity> screen = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = screen.get();
        idle(5);
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
        // Five seconds without a prompt, then three more, by which the install receiver is
        // registered.
        idle(3);
        assertTrue(hasInstallReceiver());
        // No store runs here: its answer to getAppUpdateInfo fails, so no update flow starts; its broadcast comes from the test.
        assertNull(nextStarted());
        // Carries the app's package name and status 11; after this broadcast the screen must show
        // the downloaded-version text.
        app.sendBroadcast(new Intent(INSTALL_STATUS).putExtra("package.name", app.getPackageName()).putExtra("install.status", 11));
        idle(1);
        assertTrue(texts(main.getWindow().getDecorView()).contains(app.getString(R.string.new_app_version_downloaded)));
        main.findViewById(com.google.android.material.R.id.snackbar_action).performClick();
        // Pausing and stopping must unregister the install receiver.
        screen.pause().stop();
        assertFalse("a stopped screen stops listening", hasInstallReceiver());
    }

    // ---- the settings check and exit on the old dashboard, which Up from a store link opens ----

    @Test
    public void oldDashboardChecksSettingsAfterItsFirstPageAndExitsOnSecondBack() {
        DashboardActivity dashboard = launch(DashboardActivity.class, new Intent());
        waitFor("the settings check", () -> {
            // Each poll moves the clock a second, so the delayed check runs while waitFor keeps
            // polling.
            idle(1);
            return LAST_CHANGED.equals(prefs().getString("lastChanged", null));
        });
        assertTrue(prefs().getBoolean("changed", false));
        // The first back only shows the press-to-exit toast; the second finishes.
        dashboard.onBackPressed();
        assertEquals(app.getString(R.string.press_to_exit), ShadowToast.getTextOfLatestToast());
        assertFalse(dashboard.isFinishing());
        dashboard.onBackPressed();
        assertTrue(dashboard.isFinishing());
    }

    // ---- exit ----

    @Test
    public void backTwiceOnHomeExits() {
        MainActivity main = launch(MainActivity.class, new Intent());
        main.onBackPressed();
        assertEquals(app.getString(R.string.press_to_exit), ShadowToast.getTextOfLatestToast());
        assertFalse(main.isFinishing());
        main.onBackPressed();
        assertTrue(main.isFinishing());
    }

    @Test
    public void backOnOtherTabsAndOnARowsListGoesHomeFirst() {
        MainActivity main = launch(MainActivity.class, new Intent());
        ViewPager pager = main.findViewById(R.id.view_pager);
        // Arms the exit on home first, so the tab switch below can be shown to disarm it.
        main.onBackPressed();
        main.findViewById(R.id.navigation_profile).performClick();
        // The profile tab is page 4, the last of the five.
        assertEquals(4, pager.getCurrentItem());
        // Back on another tab returns to page 0 instead of exiting.
        main.onBackPressed();
        assertEquals(0, pager.getCurrentItem());
        ShadowToast.reset();
        main.onBackPressed();
        assertFalse("leaving home disarms the exit", main.isFinishing());
        assertEquals(app.getString(R.string.press_to_exit), ShadowToast.getTextOfLatestToast());
        main.findViewById(R.id.navigation_profile).performClick();
        main.findViewById(R.id.navigation_home).performClick();
        ShadowToast.reset();
        main.onBackPressed();
        assertFalse("so does leaving it by the bar", main.isFinishing());
        assertEquals(app.getString(R.string.press_to_exit), ShadowToast.getTextOfLatestToast());

        // At least two rows are needed, since row 1's all label is clicked next.
        waitFor("the home rows", () -> itemCount(main, R.id.featuredGroupRecyclerView) > 1);
        RecyclerView rows = main.findViewById(R.id.featuredGroupRecyclerView);
        // The all label pushes a fragment onto the back stack; the next back pops it and leaves
        // the activity open.
        rows.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.all_label).performClick();
        idle(1);
        assertEquals(1, main.getSupportFragmentManager().getBackStackEntryCount());
        main.onBackPressed();
        idle(1);
        assertEquals(0, main.getSupportFragmentManager().getBackStackEntryCount());
        assertFalse(main.isFinishing());
    }
}
