/*
 * Drives the app's account screens under Robolectric against a ShopServer on port 18080 and checks
 * what is shown, what lands in the default shared preferences and in Realm, and what the server
 * then holds. Nearly every step clicks a view and then idles the main looper, or polls with
 * waitFor, so that work posted by the click or by a server answer has run before the next
 * assertion. logIn and post talk HTTP to the server directly, so a test can begin signed in
 * without driving the login screen, and accepted asks the server whether a token still works.
 */
package com.tm.giperTm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.preference.PreferenceManager;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.tm.giperTm.activities.LoginActivity;
import com.tm.giperTm.activities.ProductDetailsActivity;
import com.tm.giperTm.activities.SettingsActivity;
import com.tm.giperTm.activities.WishlistActivity;
import com.tm.giperTm.v2.activities.MainActivity;
import com.tm.giperTm.v2.adapters.MainProductItemsAdapter;
import com.tm.giperTm.v2.fragments.ProfileFragment;
import com.tm.giperTm.v2.realmModels.LikedProduct;

import io.realm.Realm;

import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.List;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import shopserver.ShopServer;

/** Favourites, the wish list, log in and out, the profile, the language and sharing. */
public class AccountJobsTest extends AppTest {
    /**
     * The full number that the login screen makes of the eight digits typed there ("61234567"
     * leads to a code kept under this number); tests key the server's sent codes and the stored
     * username by it.
     */
    private static final String PHONE = "99361234567";

    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * Launched through setup, so the activity is created, started, resumed and visible before the
     * first tap.
     */
    private MainActivity main() {
        return launch(MainActivity.class, new Intent(app, MainActivity.class));
    }

    private static void tap(Activity screen, int id) {
        // The click only posts some of its work (fragment transactions, dialogs); idling the main
        // looper runs it before the caller asserts.
        screen.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Returns the profile's shown texts joined as a list string such as "[a, b]", so checks use
     * contains on it; throws when no ProfileFragment is attached yet, e.g. before the profile tab
     * was tapped.
     */
    private static String profile(MainActivity main) {
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof ProfileFragment) return texts(f.getView()).toString();
        }
        throw new AssertionError("no profile tab");
    }

    private String str(int id, Object... args) {
        return app.getString(id, args);
    }

    /**
     * The same store that logIn writes username, token_type and access_token into and that the app
     * reads them from.
     */
    private SharedPreferences prefs() {
        return PreferenceManager.getDefaultSharedPreferences(app);
    }

    /** Taps a button (android.R.id.button1: yes, button2: no) of the dialog on screen. */
    private static void answer(int button) {
        // Takes the most recently shown dialog, so one must be showing; android.R.id.button1 is
        // the positive button and button2 the negative.
        ShadowDialog.getLatestDialog().findViewById(button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private boolean toastSays(int id) {
        // The null check covers a test in which no toast has appeared yet; the text is compared
        // with the resource string formatted without arguments.
        return ShadowToast.getTextOfLatestToast() != null && ShadowToast.getTextOfLatestToast().toString().equals(str(id));
    }

    /** Gets a token from the server as the app's login would, and keeps it as the app does. */
    static String logIn(ShopServer server, String username) throws Exception {
        // Register makes the server record a code for the username, and confirm trades that code
        // for a token; both run before any screen is opened.
        Application app = RuntimeEnvironment.getApplication();
        post("api/register", new JSONObject().put("username", username));
        // The confirm body carries the code the server kept and, as owner, the id that
        // Utils.getDeviceId gives for this application.
        JSONObject token = new JSONObject(post("api/confirm", new JSONObject().put("phoneNumber", username)
                .put("code", server.lastCode(username)).put("owner", com.tm.giperTm.utils.Utils.getDeviceId(app))));
        // commit writes synchronously, so an activity launched right after already finds the user
        // signed in under the keys the app reads.
        PreferenceManager.getDefaultSharedPreferences(app).edit().putString("username", username)
                .putString("token_type", token.getString("token_type")).putString("access_token", token.getString("access_token")).commit();
        return token.getString("access_token");
    }

    private static String post(String path, JSONObject body) throws Exception {
        // The port is the one AppTest starts the server on; no content type is set, and
        // getInputStream throws on an error status, so a refused register or confirm fails the
        // test.
        HttpURLConnection c = (HttpURLConnection) new URL("http://localhost:18080/" + path).openConnection();
        c.setDoOutput(true);
        c.getOutputStream().write(body.toString().getBytes(StandardCharsets.UTF_8));
        return new String(c.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
    }

    /** Whether the server still takes the token: a revoked one is answered 401. */
    private static boolean accepted(String token) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL("http://localhost:18080/api/profile").openConnection();
        c.setRequestProperty("authorization", "Bearer " + token);
        // getResponseCode does not throw on an error status, so a 401 for a revoked token, or any
        // other non-200 answer, gives false.
        return c.getResponseCode() == 200;
    }

    /**
     * Depth-first search for the first view of the type. SimpleDraweeView is an ImageView too, so
     * it is skipped to keep product photos from passing for the heart icon; with clickable set,
     * only views that have click listeners count. Null when nothing matches.
     */
    private static <T extends View> T find(View v, Class<T> type, boolean clickable) {
        if (type.isInstance(v) && !(v instanceof SimpleDraweeView) && (!clickable || v.hasOnClickListeners())) return type.cast(v);
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
            T found = find(((ViewGroup) v).getChildAt(i), type, clickable);
            if (found != null) return found;
        }
        return null;
    }

    /** The first row of product cards on the home tab. */
    private RecyclerView homeCards(MainActivity main) {
        // A one-slot array lets the polling lambda hand its find back, since a lambda captures
        // only effectively final locals.
        RecyclerView[] cards = new RecyclerView[1];
        waitFor("the home cards", () -> {
            RecyclerView rows = main.findViewById(R.id.featuredGroupRecyclerView);
            // rows is null until the home fragment is inflated, and its children fill in only
            // after the server answers, so the loop simply finds nothing on early polls.
            for (int i = 0; rows != null && i < rows.getChildCount(); i++) {
                RecyclerView r = rows.getChildAt(i).findViewById(R.id.horizontal_recycler_view);
                // A row is taken once it has a MainProductItemsAdapter, at least two cards (the
                // tests like positions 0 and 1) and a clickable image on its first card; only the
                // first such row is kept.
                if (cards[0] == null && r != null && r.getAdapter() instanceof MainProductItemsAdapter && r.getChildCount() > 1
                        && find(r.getChildAt(0), ImageView.class, true) != null) cards[0] = r;
            }
            return cards[0] != null;
        });
        return cards[0];
    }

    /** Taps the heart of a card and gives the card's title and whether its heart is now full. */
    private static String like(RecyclerView list, int position) {
        // The view holder at the position must be bound, otherwise this throws a
        // NullPointerException.
        find(list.findViewHolderForAdapterPosition(position).itemView, ImageView.class, true).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The card is looked up again after idling, because the click may rebind the row.
        View card = list.findViewHolderForAdapterPosition(position).itemView;
        // The shadow drawable reports the resource it was made from; only ic_favorites counts as a
        // full heart, so "Pled" with that icon gives "Pled liked" and any other icon gives "not
        // liked".
        int icon = shadowOf(find(card, ImageView.class, true).getDrawable()).getCreatedFromResId();
        return texts(card.findViewById(R.id.title)).get(0) + (icon == R.drawable.ic_favorites ? " liked" : " not liked");
    }

    private static List<LikedProduct> likes() {
        // Each LikedProduct kept in the default Realm is one liked product, so the size counts the
        // likes kept on the device.
        return Realm.getDefaultInstance().where(LikedProduct.class).findAll();
    }

    /**
     * Two hearts give two kept likes; tapping the first heart again unlikes it and leaves one.
     */
    @Test
    public void likeAndUnlikeFromTheHomeCards() {
        RecyclerView cards = homeCards(main());
        assertEquals("Tomus köýnegi liked", like(cards, 0));
        assertEquals("Pled liked", like(cards, 1));
        assertEquals(2, likes().size());
        assertEquals("Tomus köýnegi not liked", like(cards, 0));
        assertEquals(1, likes().size());
    }

    /**
     * Runs in one order: the empty state with nothing liked, the list after two likes from the
     * home cards, the empty state again after both are unliked in the list, and last the error
     * toast once the server is stopped.
     */
    @Test
    public void favouritesTabListsTheLikedProductsAndOtherwiseItsEmptyState() {
        MainActivity main = main();
        tap(main, R.id.navigation_favorites);
        waitFor("the empty state", () -> main.findViewById(R.id.layout_no_result) != null);
        // The empty layout must show exactly one visible text, the no-result string, in list form.
        assertEquals("[" + str(R.string.plain_no_result) + "]", texts(main.findViewById(R.id.layout_no_result)).toString());

        tap(main, R.id.navigation_home);
        RecyclerView cards = homeCards(main);
        like(cards, 0);
        like(cards, 1);
        tap(main, R.id.navigation_favorites);
        RecyclerView favourites = main.findViewById(R.id.favorites_recycler_view);
        // Two children means both likes were loaded into the list.
        waitFor("the liked products", () -> favourites.getChildCount() == 2);
        String shown = texts(favourites).toString();
        assertTrue(shown, shown.contains("Tomus köýnegi") && shown.contains("Pled"));
        assertEquals(View.GONE, main.findViewById(R.id.layout_no_result).getVisibility());

        // unliked in the list, it is gone when the tab is shown again
        like(favourites, 0);
        like(favourites, 1);
        // Leaving the tab and coming back makes it load its list afresh.
        tap(main, R.id.navigation_home);
        tap(main, R.id.navigation_favorites);
        waitFor("the emptied list", () -> main.findViewById(R.id.layout_no_result).getVisibility() == View.VISIBLE);
        assertEquals(0, likes().size());

        // without the server, the liked list stops loading and says so
        tap(main, R.id.navigation_home);
        // Liked while the server still runs, so the favourites tab has a like to load when it
        // opens.
        like(cards, 0);
        server.stop();
        tap(main, R.id.navigation_favorites);
        waitFor("the message", () -> str(R.string.common_error).equals(ShadowToast.getTextOfLatestToast()));
        // The progress bar is a sibling of the list in the same parent; it must be hidden once
        // loading fails.
        assertEquals(View.GONE, ((View) favourites.getParent()).findViewById(R.id.progressBar).getVisibility());
    }

    /**
     * Signed out, the heart on the details screen first sends the user to LoginActivity; once
     * signed in, the product is added and named in a toast. The wish list then shows it, its row
     * menu removes it, and a freshly opened wish list is still empty.
     */
    @Test
    public void wishListAddsFromTheProductAfterLoginAndRemoves() throws Exception {
        ProductDetailsActivity detail = launch(ProductDetailsActivity.class, new Intent(app, ProductDetailsActivity.class).putExtra("productId", "101"));
        waitFor("the product", () -> detail.findViewById(R.id.like_product_btn) != null);
        tap(detail, R.id.like_product_btn);
        // getNextStartedActivity takes the intent off the queue; its class shows that the heart
        // asked for the login screen.
        Intent login = shadowOf(app).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        // The token is stored before the result arrives, so the details screen handles that result
        // as a signed-in user.
        logIn(server, PHONE);
        // Delivers RESULT_OK under the login intent as the system would when the login screen
        // closes.
        shadowOf(detail).receiveResult(login, Activity.RESULT_OK, new Intent());
        waitFor("the added toast", () -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals(str(R.string.product_added_to_wishlist, "Samsung Galaxy A54"), ShadowToast.getTextOfLatestToast().toString());

        WishlistActivity wishes = launch(WishlistActivity.class, new Intent(app, WishlistActivity.class));
        RecyclerView list = wishes.findViewById(R.id.productsRecyclerView);
        waitFor("the wish list", () -> list.getChildCount() == 1);
        assertTrue(texts(list).contains("Samsung Galaxy A54"));
        list.getChildAt(0).findViewById(R.id.more).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        PopupWindow menu = shadowOf(app).getLatestPopupWindow();
        // clickable is false because the popup's list has no click listener of its own; its rows
        // are clicked through the adapter.
        ListView items = find(menu.getContentView(), ListView.class, false);
        assertEquals(str(R.string.menu_dislike), items.getAdapter().getItem(0).toString());
        // A null view is enough for performItemClick; position 0 is the dislike item checked just
        // above.
        items.performItemClick(null, 0, 0);
        waitFor("the empty wish list", () -> wishes.findViewById(R.id.layout_no_result) != null);

        // A new activity loads the list from the server again instead of showing the first one's
        // adapter state.
        WishlistActivity again = launch(WishlistActivity.class, new Intent(app, WishlistActivity.class));
        waitFor("the server's empty list", () -> again.findViewById(R.id.layout_no_result) != null);
    }

    /**
     * Signs in by phone: terms ticked, eight digits typed, the code form awaited, the activity
     * recreated while it waits, the code the server kept entered, then the success dialog accepted
     * and the result passed back to the main screen.
     */
    @Test
    public void logInByPhoneWithTheSmsCode() {
        MainActivity main = main();
        tap(main, R.id.navigation_profile);
        assertTrue(profile(main).contains(str(R.string.not_signed_in)));
        assertEquals(View.GONE, main.findViewById(R.id.bonus_layout).getVisibility());
        tap(main, R.id.login_btn);
        // peek leaves the intent queued for the next line and keeps it as started, which the final
        // receiveResult needs as the request.
        Intent started = shadowOf(app).peekNextStartedActivity();
        // Built with its own controller so that the test can recreate it.
        ActivityController<LoginActivity> screen = Robolectric.buildActivity(LoginActivity.class, shadowOf(app).getNextStartedActivity()).setup();
        LoginActivity asked = screen.get();
        ((CheckBox) asked.findViewById(R.id.terms_checkbox)).setChecked(true);
        ((EditText) asked.findViewById(R.id.userPhoneNumberEditText)).setText("61234567");
        tap(asked, R.id.loginBtn);
        waitFor("the code form", () -> asked.findViewById(R.id.confirmBtn) != null);
        // All later taps go to the new instance; its title must still name PHONE, so the code form
        // survives the recreation.
        LoginActivity login = screen.recreate().get(); // the phone turned while the code is awaited
        assertTrue(texts(login.findViewById(R.id.title)).get(0).contains(PHONE));

        ((EditText) login.findViewById(R.id.confirmCodeEditText)).setText(server.lastCode(PHONE));
        // The typed code is the one the server kept for PHONE.
        tap(login, R.id.confirmBtn);
        waitFor("the success dialog", () -> ShadowDialog.getLatestDialog() instanceof AlertDialog && ShadowDialog.getLatestDialog().isShowing());
        // The username is stored by the time the success dialog is shown, before it is answered.
        assertEquals(PHONE, prefs().getString("username", null));
        answer(android.R.id.button1);
        assertTrue(login.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(login).getResultCode());

        // Hands the login screen's result intent back to the main screen under the intent that
        // started it.
        shadowOf(main).receiveResult(started, Activity.RESULT_OK, shadowOf(login).getResultIntent());
        waitFor("the signed-in profile", () -> profile(main).contains(PHONE));
        // The server forgets a code once it has been used.
        assertNull("the code is used up", server.lastCode(PHONE));
    }

    /**
     * Local checks come first and send nothing: terms not ticked, a phone that fails validation, a
     * malformed e-mail, an empty code. Then the server's answers: a wrong code gives
     * code_not_true, and no server gives networkError; neither stores a username.
     */
    @Test
    public void loginRejectsWhatItChecksAndTellsServerAnswers() {
        LoginActivity login = launch(LoginActivity.class, new Intent(app, LoginActivity.class));
        EditText phone = login.findViewById(R.id.userPhoneNumberEditText);
        phone.setText("61234567");
        tap(login, R.id.loginBtn);
        // The phone is valid here, so the toast can only come from the unticked terms.
        assertTrue("terms first", toastSays(R.string.accept_terms_error));
        ((CheckBox) login.findViewById(R.id.terms_checkbox)).setChecked(true);
        phone.setText("51234567");
        tap(login, R.id.loginBtn);
        assertEquals(str(R.string.validatePhoneError), String.valueOf(phone.getError()));
        // No code was sent for the number "51234567" would become, so the validation stopped the
        // request.
        assertNull(server.lastCode("99351234567"));

        // e-mail instead of the phone
        tap(login, R.id.signInType);
        EditText mail = login.findViewById(R.id.userEmailEditText);
        assertEquals(View.VISIBLE, mail.getVisibility());
        // Without a dot after the @ the address fails validation.
        mail.setText("ayna@mail");
        tap(login, R.id.loginBtn);
        assertEquals(str(R.string.validateEmailError), String.valueOf(mail.getError()));
        mail.setText(" ayna@mail.tm ");
        tap(login, R.id.loginBtn);
        waitFor("the code form", () -> login.findViewById(R.id.confirmBtn) != null);
        assertTrue(texts(login.findViewById(R.id.title)).get(0).contains(str(R.string.code_to_email)));

        EditText code = login.findViewById(R.id.confirmCodeEditText);
        tap(login, R.id.confirmBtn);
        assertTrue("empty code", toastSays(R.string.validateCodeError));
        // Picks a code sure to differ from the one sent: "1111" when the server sent "0000",
        // otherwise "0000".
        code.setText(server.lastCode("ayna@mail.tm").equals("0000") ? "1111" : "0000");
        tap(login, R.id.confirmBtn);
        waitFor("the wrong-code toast", () -> toastSays(R.string.code_not_true));
        assertFalse(prefs().contains("username"));

        // Once stopped, the confirm request fails and the app shows networkError.
        server.stop();
        code.setText("1234");
        tap(login, R.id.confirmBtn);
        waitFor("the network error", () -> toastSays(R.string.networkError));
        assertFalse(prefs().contains("username"));
    }

    /**
     * Signed in before MainActivity starts, so the profile opens on the user: a bonus balance of
     * 0, the phone, a visible logout button and a hidden login button.
     */
    @Test
    public void profileShowsTheUserAndBonusBalanceWhenLoggedIn() throws Exception {
        logIn(server, PHONE);
        MainActivity main = main();
        tap(main, R.id.navigation_profile);
        // The bonus string holds markup, so it is passed through Html.fromHtml to match the plain
        // text the view shows.
        waitFor("the balance", () -> profile(main).contains(android.text.Html.fromHtml(str(R.string.bonus_text, "0")).toString()));
        assertTrue(profile(main).contains(PHONE));
        assertEquals(View.VISIBLE, main.findViewById(R.id.logout_btn).getVisibility());
        assertEquals(View.GONE, main.findViewById(R.id.login_btn).getVisibility());
    }

    /**
     * Logout is tested twice: from the profile, where No keeps the user and Yes clears the token
     * and revokes it on the server, then from LoginActivity opened while signed in.
     */
    @Test
    public void logOutFromTheProfileAndThroughTheLogoutScreen() throws Exception {
        String token = logIn(server, PHONE);
        MainActivity main = main();
        tap(main, R.id.navigation_profile);
        tap(main, R.id.logout_btn);
        answer(android.R.id.button2);
        assertTrue(prefs().contains("username"));
        tap(main, R.id.logout_btn);
        answer(android.R.id.button1);
        waitFor("the signed-out profile", () -> profile(main).contains(str(R.string.not_signed_in)));
        assertFalse(prefs().contains("access_token"));
        // The old token must now be refused by the server too, not only forgotten by the app.
        assertFalse("revoked", accepted(token));

        token = logIn(server, PHONE);
        LoginActivity logout = launch(LoginActivity.class, new Intent(app, LoginActivity.class));
        // Opened while signed in, LoginActivity shows the signed-in number and its own logout
        // button.
        assertTrue(texts(logout.findViewById(R.id.login_container)).contains(PHONE));
        tap(logout, R.id.logout_btn);
        answer(android.R.id.button1);
        waitFor("the logout screen to close", logout::isFinishing);
        assertFalse(prefs().contains("username"));
        assertFalse("revoked", accepted(token));
    }

    /**
     * "stale" was never issued by the server, so the app's request from the profile is refused,
     * and the app must drop both the token and the username.
     */
    @Test
    public void aStaleTokenIsDroppedWhenTheServerRefusesIt() throws Exception {
        prefs().edit().putString("username", PHONE).putString("token_type", "Bearer").putString("access_token", "stale").commit();
        MainActivity main = main();
        tap(main, R.id.navigation_profile);
        waitFor("the token to be dropped", () -> !prefs().contains("access_token"));
        assertFalse(prefs().contains("username"));
    }

    /**
     * Each pick in settings starts a new MainActivity, which follow takes up; profile texts and
     * the server's product names must both change, and the reopened settings must have the last
     * pick checked.
     */
    @Test
    public void switchTheLanguageToRussianAndBack() {
        MainActivity main = main();
        tap(main, R.id.navigation_profile);
        tap(main, R.id.settings_layout);
        SettingsActivity settings = follow(SettingsActivity.class);
        // The radio buttons are found by their tags, the language codes "ru" and "tk".
        settings.findViewById(R.id.radio_group).findViewWithTag("ru").performClick();
        MainActivity ru = follow(MainActivity.class);
        tap(ru, R.id.navigation_profile);
        assertTrue(profile(ru), profile(ru).contains("Вы не вошли"));
        RecyclerView cards = homeCards(ru);
        waitFor("the server's Russian names", () -> texts(cards).contains("Летнее платье"));

        tap(ru, R.id.settings_layout);
        SettingsActivity again = follow(SettingsActivity.class);
        // The Russian choice is kept across screens: the reopened settings show it checked.
        assertTrue(((CompoundButton) again.findViewById(R.id.radio_group).findViewWithTag("ru")).isChecked());
        again.findViewById(R.id.radio_group).findViewWithTag("tk").performClick();
        MainActivity tk = follow(MainActivity.class);
        tap(tk, R.id.navigation_profile);
        assertTrue(profile(tk).contains("Ulgama girilmedik"));
        waitFor("the server's Turkmen names", () -> texts(homeCards(tk)).contains("Tomus köýnegi"));
    }

    /**
     * The share row opens a chooser that wraps an ACTION_SEND intent whose text is shareText
     * formatted with the app's store page address.
     */
    @Test
    public void shareTheAppFromTheProfile() {
        MainActivity main = main();
        tap(main, R.id.navigation_profile);
        tap(main, R.id.share_layout);
        Intent chooser = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals(str(R.string.shareText, "https://play.google.com/store/apps/details?id=com.tm.giperTm"), send.getStringExtra(Intent.EXTRA_TEXT));
    }
}
