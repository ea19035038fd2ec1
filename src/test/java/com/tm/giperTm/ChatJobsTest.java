/*
 * Drives the support chat end to end through the UI against the test server: each test opens the
 * chat from the profile tab of the main screen, waits for the history to load and the socket to
 * listen, then acts through the send field and checks both the rows shown and what the server
 * recorded. The helpers share the chat activity and the main looper, which is idled by hand so
 * that posted UI work runs before a row or view is read. Owners are the device id for a guest or
 * the phone number after login.
 */
package com.tm.giperTm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.tm.giperTm.activities.ChatActivity;
import com.tm.giperTm.utils.Utils;
import com.tm.giperTm.v2.activities.MainActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Chat with support: history over HTTP, live messages over the STOMP socket. */
public class ChatJobsTest extends AppTest {
    /**
     * Chat owner for a guest; the server keys history and socket listening by this id.
     */
    private final String device = Utils.getDeviceId(RuntimeEnvironment.getApplication());

    private ChatActivity openChat() {
        MainActivity main = launch(MainActivity.class, new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));
        main.findViewById(R.id.navigation_profile).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        main.findViewById(R.id.chat_layout).performClick();
        return follow(ChatActivity.class);
    }

    /** The history is in and the socket listens; the toolbar's one progress view stands for both. */
    private void waitConnected(ChatActivity chat, String owner) {
        // Both must hold, because the progress view alone can hide before the server has
        // registered a listener for this owner.
        waitFor("the socket", () -> chat.findViewById(R.id.toolbarprogress).getVisibility() != View.VISIBLE
                && server.chatListening(owner));
    }

    /** The messages shown, each with "> " when it is the user's own. */
    private static List<String> messages(ChatActivity chat) {
        RecyclerView list = chat.findViewById(R.id.recyclerView);
        List<String> out = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            // Rows off screen have no view holder, so each position is scrolled to and laid out
            // before it is read.
            list.scrollToPosition(i);
            shadowOf(Looper.getMainLooper()).idle();
            View row = list.findViewHolderForAdapterPosition(i).itemView;
            // View type 100 is taken as the user's own row; any other type is shown without the
            // marker.
            boolean mine = list.getAdapter().getItemViewType(i) == 100;
            out.add((mine ? "> " : "") + texts(row.findViewById(R.id.text_content)).get(0));
        }
        return out;
    }

    private static int count(ChatActivity chat) {
        return ((RecyclerView) chat.findViewById(R.id.recyclerView)).getAdapter().getItemCount();
    }

    private static void type(ChatActivity chat, String text) {
        // the activity's own text_content is the field beside the send button; the rows reuse the id
        ((EditText) ((View) chat.findViewById(R.id.btn_send).getParent()).findViewById(R.id.text_content)).setText(text);
    }

    private static void send(ChatActivity chat, String text) {
        type(chat, text);
        chat.findViewById(R.id.btn_send).performClick();
    }

    @Test
    public void chatWithSupportFromTheProfile() {
        server.operatorSays(device, "Salam! Size nähili kömek edip bileris?");
        ChatActivity chat = openChat();
        // One row means the operator message queued before opening came in through the history.
        waitFor("the history", () -> count(chat) == 1);
        waitConnected(chat, device);
        // Spaces alone keep the send button disabled, so trimmed-empty text never reaches the
        // server.
        type(chat, "   ");
        assertFalse("blank text is not sent", chat.findViewById(R.id.btn_send).isEnabled());

        send(chat, "Sargydym haçan geler?");
        // The sent text must appear both as a local row and in the server's record (greeting plus
        // it, so two).
        waitFor("the sent message", () -> count(chat) == 2 && server.chatMessages(device).size() == 2);
        server.operatorSays(device, "Ertir getiriler.");
        waitFor("the operator's answer", () -> count(chat) == 3);
        assertEquals(Arrays.asList("Salam! Size nähili kömek edip bileris?", "> Sargydym haçan geler?", "Ertir getiriler."), messages(chat));
        // The server keeps plain text in arrival order; only the screen adds the "> " marker.
        assertEquals(Arrays.asList("Salam! Size nähili kömek edip bileris?", "Sargydym haçan geler?", "Ertir getiriler."), server.chatMessages(device));
    }

    @Test
    public void olderMessagesLoadWhenScrollingUp() {
        // 45 messages, more than the 40 loaded first, so exactly 5 remain for the older page.
        for (int i = 1; i <= 45; i++) server.operatorSays(device, "m" + i);
        ChatActivity chat = openChat();
        RecyclerView list = chat.findViewById(R.id.recyclerView);
        waitFor("the newest page", () -> count(chat) == 40);
        assertEquals("m45", texts(list).get(texts(list).size() - 2));
        // Scrolls up in steps until a load is triggered; the bound of 50 stops the loop from
        // running forever if it never is.
        for (int k = 0; k < 50 && count(chat) == 40; k++) {
            list.scrollBy(0, -400);
            shadowOf(Looper.getMainLooper()).idle();
        }
        waitFor("the older page", () -> count(chat) == 45);
        List<String> shown = messages(chat);
        // The older page goes on top, so the list reads oldest first and the newest, m45, ends at
        // index 44.
        assertEquals(Arrays.asList("m1", "m2", "m3", "m4", "m5", "m6"), shown.subList(0, 6));
        assertEquals("m45", shown.get(44));
        for (int k = 0; k < 20; k++) list.scrollBy(0, -400);
        shadowOf(Looper.getMainLooper()).idle();
        // After all 45 are in, further scrolling requests nothing more.
        assertEquals("no page after the last", 45, count(chat));
    }

    @Test
    public void reconnectsAfterTheSocketCloses() throws Exception {
        ChatActivity chat = openChat();
        waitConnected(chat, device);
        server.stop();
        // The progress view returning is how the screen shows the lost socket.
        waitFor("the closed socket", () -> chat.findViewById(R.id.toolbarprogress).getVisibility() == View.VISIBLE);
        send(chat, "Hat");
        waitFor("the not-sent toast", () -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals(chat.getString(R.string.not_sent_chat_message), ShadowToast.getTextOfLatestToast().toString());
        // The failed message adds no row; its text stays in the field.
        assertEquals(0, count(chat));

        server.start(18080);
        waitConnected(chat, device);
        server.operatorSays(device, "Biz şu ýerde.");
        waitFor("the answer over the new socket", () -> count(chat) == 1);
        // No new text is typed: the kept "Hat" is sent on the reconnected socket.
        chat.findViewById(R.id.btn_send).performClick();
        waitFor("the kept text sent", () -> server.chatMessages(device).contains("Hat"));
    }

    @Test
    public void aLoggedInUserChatsUnderTheirAccount() throws Exception {
        server.operatorSays(device, "Öňki hat");
        String user = "99361234567";
        AccountJobsTest.logIn(server, user);
        ChatActivity chat = openChat();
        // The message written under the device id shows in the account's history, and afterwards
        // the device id has none on the server.
        waitFor("the account's history", () -> count(chat) == 1);
        waitConnected(chat, user);
        send(chat, "Men girdim");
        waitFor("the sent message", () -> server.chatMessages(user).contains("Men girdim"));
        server.operatorSays(user, "Hoş geldiňiz");
        // History, the sent message and the answer make three rows.
        waitFor("the answer", () -> count(chat) == 3);
        assertEquals(Arrays.asList("Öňki hat", "> Men girdim", "Hoş geldiňiz"), messages(chat));
        assertTrue(server.chatMessages(device).isEmpty());
    }

    @Test
    public void withoutTheServerTheChatOffersToRetry() throws Exception {
        server.stop();
        ChatActivity chat = openChat();
        // Holds once the view with id no_internet is gone from the hierarchy; the retry view is
        // then found by its own id under the list's parent.
        waitFor("the no-internet view", () -> chat.findViewById(R.id.no_internet) == null);
        server.start(18080);
        server.operatorSays(device, "Salam");
        View noInternet = ((View) chat.findViewById(R.id.recyclerView).getParent()).findViewById(R.id.layout_no_internet);
        assertEquals(View.VISIBLE, noInternet.getVisibility());
        // Tapping the retry view reloads the history from the restarted server and hides the view
        // again.
        noInternet.performClick();
        waitFor("the history", () -> count(chat) == 1);
        assertEquals(View.GONE, noInternet.getVisibility());
    }
}
