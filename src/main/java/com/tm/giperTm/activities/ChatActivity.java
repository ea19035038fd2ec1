/*
 * Shows a support chat screen that loads message history page by page over HTTP (Volley) and sends
 * and receives live messages over a STOMP websocket. onCreate builds the list and input through
 * iniComponent, requests the newest page at offset 0, then builds the STOMP client and connects.
 * The client gets a device-id header or a token header, depending on whether a username is stored.
 * History pages are inserted at the top as the user scrolls up, while topic messages and sent
 * messages are appended at the bottom. The loading and hasMoreMessages flags gate page requests,
 * and compositeDisposable holds the Rx subscriptions, replaced on every reconnect.
 */
package com.tm.giperTm.activities;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.Html;
import android.text.TextWatcher;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewStub;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.preference.PreferenceManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.toolbox.StringRequest;
import com.tm.giperTm.R;
import com.tm.giperTm.adapters.AdapterChat;
import com.tm.giperTm.models.Message;
import com.tm.giperTm.utils.MySingleton;
import com.tm.giperTm.utils.Utils;

import io.reactivex.CompletableTransformer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import ua.naiksoftware.stomp.Stomp;
import ua.naiksoftware.stomp.StompClient;

public class ChatActivity extends AppCompatActivity implements View.OnClickListener {
    /**
     * The scroll listener fetches an older page once the first visible position falls below this,
     * i.e. while any of positions 0 to 4 is on screen.
     */
    private int visibilityThreshold = 5;

    /**
     * Set when a page request starts and cleared in the success and error callbacks, so repeated
     * scroll events don't start overlapping requests.
     */
    private boolean loading = false;
    /**
     * Cleared once a page returns fewer than max items, and never set back to true here, so paging
     * stops for the life of the activity.
     */
    private boolean hasMoreMessages = true;
    private AdapterChat adapter;
    private RecyclerView recycler_view;
    private View btn_send;
    private EditText et_content;
    private SharedPreferences preferences;
    String devId;
    private View no_internet;
    /**
     * Page size sent as the "max" parameter, and also the count a page is compared against to
     * detect the last page.
     */
    private int max = 40;
    /**
     * Created by resetSubscriptions and disposed on each reconnect and in onDestroy.
     */
    private CompositeDisposable compositeDisposable;
    private StompClient mStompClient;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_chat);

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setTitle(getString(R.string.admin_help));
        }

        preferences = PreferenceManager.getDefaultSharedPreferences(this);

        Map<String, String> header = new HashMap<>();

        devId = Utils.getDeviceId(this);
        // Must run before getChatMessages, because the response callback uses adapter and
        // recycler_view.
        iniComponent(devId);

        getChatMessages(0, devId);

        // With no stored username the socket authenticates by device id; otherwise it sends
        // token_type and access_token joined by a space, e.g. "Bearer abc".
        if (preferences.getString("username", null) == null) {
            header.put("x-authorization", devId);
        } else {
            header.put("Authorization", preferences.getString("token_type", "") + " " + preferences.getString("access_token", ""));
        }

        mStompClient = Stomp.over(Stomp.ConnectionProvider.OKHTTP, getString(R.string.socketAddress), header);

        // connectStomp relies on mStompClient having been assigned just above.
        connectStomp();
    }

    public void iniComponent(String devId) {
        recycler_view = findViewById(R.id.recyclerView);
        final LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        recycler_view.setLayoutManager(layoutManager);
        recycler_view.setHasFixedSize(true);
        adapter = new AdapterChat(this);
        recycler_view.setAdapter(adapter);

        recycler_view.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                // A negative dy means scrolling toward the top. The offset is the current item
                // count, so with 40 items loaded the next request asks for offset 40 and max 40.
                if(dy < 0 && layoutManager.findFirstVisibleItemPosition() < visibilityThreshold && !loading && hasMoreMessages) {
                    getChatMessages(adapter.getItemCount(), devId);
                }
            }
        });

        btn_send = findViewById(R.id.btn_send);
        // Stays disabled until contentWatcher sees non-blank text.
        btn_send.setEnabled(false);

        et_content = findViewById(R.id.text_content);
        // Text is read at click time, and the field is cleared only after the send completes.
        btn_send.setOnClickListener(view -> sendMessageViaStomp(et_content.getText().toString()));
        et_content.addTextChangedListener(contentWatcher);
    }

    private TextWatcher contentWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {}

        @Override
        public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) { }

        @Override
        public void afterTextChanged(Editable editable) {
            // Input is trimmed, so whitespace-only text such as "   " keeps the button disabled.
            if (editable.toString().trim().length() == 0) {
                btn_send.setEnabled(false);
            } else {
                btn_send.setEnabled(true);
            }
        }
    };

    /**
     * Hides the full-screen spinner and shows the offline view. The ViewStub leaves the hierarchy
     * once inflated, so later calls find null and just show the view inflated the first time.
     */
    private void noInternet() {
        ProgressBar progressBar = findViewById(R.id.progressBar);
        if (progressBar != null) {
            progressBar.setVisibility(View.GONE);
        }

        ViewStub stub = findViewById(R.id.no_internet);
        if (stub != null) {
            no_internet = stub.inflate();
            no_internet.setOnClickListener(this);
        } else {
            no_internet.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Fetches one page of history starting at itemCount and prepends it. It uses the anonymous
     * chat endpoint when no username is stored, otherwise the user endpoint.
     */
    private void getChatMessages(final int itemCount, String deviceId) {
        Map<String, String> params = new HashMap<>();
        params.put("offset", String.valueOf(itemCount));
        params.put("max", String.valueOf(max));

        loading = true;
        findViewById(R.id.toolbarprogress).setVisibility(View.VISIBLE);
        Utils.log("getChatMessages: " + itemCount);

        String url = getString(R.string.serverUrl);
        if (preferences.getString("username", null) == null) {
            url += getString(R.string.getChatMessagesUrl);
        } else {
            url += getString(R.string.getUserMessagesUrl);
        }

        params.put("devId", deviceId);

        try {
            // The query string is built from offset, max and devId by Utils.getParamsDataString
            // and appended to the endpoint URL.
            final String data = url + Utils.getParamsDataString(params);
            final StringRequest request = new StringRequest(Request.Method.GET, data, response -> {
                try {
                    JSONArray array = Utils.getJsonFromString(response).getJSONArray("messages");

                    final View progressBar = findViewById(R.id.progressBar);
                    progressBar.setVisibility(View.GONE);

                    int length = array.length();
                    // Each item is inserted at position 0, which reverses the array's order on
                    // screen: the array's last element ends up at the top of the list.
                    for (int i = 0; i < length; i++) {
                        JSONObject object = array.getJSONObject(i);
                        adapter.insertItemToPosition(0, new Message(object.getString("message"), object.getBoolean("isClient"), object.getString("date")));
                    }

                    // Only the first page jumps to the bottom item; later pages leave the scroll
                    // position alone.
                    if (itemCount == 0) {
                        recycler_view.scrollToPosition(adapter.getItemCount() - 1);
                    }

                    loading = false;

                    // For example, a page of 25 with max 40 ends paging.
                    if (array.length() < max) {
                        hasMoreMessages = false;
                    }

                    findViewById(R.id.toolbarprogress).setVisibility(View.INVISIBLE);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }, error -> {
                error.printStackTrace();
                findViewById(R.id.progressBar).setVisibility(View.GONE);
                findViewById(R.id.toolbarprogress).setVisibility(View.INVISIBLE);

                // When the server returned a body, its "error" field is shown as an HTML toast; if
                // it is absent or the body isn't JSON, a generic message is shown instead.
                if (error.networkResponse != null && error.networkResponse.data != null) {
                    String response = new String(error.networkResponse.data);
                    String errorText = null;

                    try {
                        JSONObject jObjError = new JSONObject(response);
                        if (jObjError.has("error")) {
                            errorText = jObjError.getString("error");
                            Toast.makeText(this, Html.fromHtml(errorText), Toast.LENGTH_LONG).show();
                        }
                    }
                    catch (JSONException e) {
                        e.printStackTrace();
                    }

                    if (errorText == null) {
                        Toast.makeText(this, getString(R.string.common_error), Toast.LENGTH_LONG).show();
                    }
                } else if (itemCount == 0) {
                    noInternet();
                }

                // An authentication failure clears stored cookies through Utils.
                if (error instanceof AuthFailureError) {
                    Utils.clearCookies(this);
                }

                // Cleared here as well, so scrolling can trigger another attempt.
                loading = false;
            }) {
                @Override
                public Map<String, String> getHeaders() {
                    Map<String, String> headers = new HashMap<>();
                    // The header is added only when all three preferences exist, joining
                    // token_type and access_token like the socket header.
                    if (preferences.contains("username") && preferences.contains("access_token") && preferences.contains("token_type")) {
                        headers.put("authorization", preferences.getString("token_type", "") + " " + preferences.getString("access_token", ""));
                    }
                    return headers;
                }
            };
            // The tag lets onDestroy cancel every request this activity queued.
            request.setTag(this);
            MySingleton.getInstance(ChatActivity.this).addToRequestQueue(request);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Disposes earlier subscriptions first, so a reconnect never leaves duplicate lifecycle or
     * topic listeners.
     */
    public void connectStomp() {
        findViewById(R.id.toolbarprogress).setVisibility(View.VISIBLE);

        resetSubscriptions();
        Disposable dispLifecycle = mStompClient.lifecycle()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(lifecycleEvent -> {
                    switch (lifecycleEvent.getType()) {
                        case OPENED:
                            Utils.log("Stomp connection opened");
                            findViewById(R.id.toolbarprogress).setVisibility(View.INVISIBLE);
                            // The topic is subscribed only after the connection opens, which
                            // happens again on each successful reconnect.
                            subscribeToTopic();
                            break;
                        case ERROR:
                            Utils.log("Stomp connection error: " + lifecycleEvent.getException());
                            break;
                        case CLOSED:
                            Utils.log("Stomp connection closed");
                            // On close, subscriptions are dropped and a reconnect is scheduled two
                            // seconds later.
                            resetSubscriptions();
                            retryConnectionSocket();
                            break;
                        case FAILED_SERVER_HEARTBEAT:
                            Utils.log("Stomp failed server heartbeat");
                            break;
                    }
                });

        compositeDisposable.add(dispLifecycle);
        mStompClient.connect();
    }

    private void retryConnectionSocket() {
        findViewById(R.id.toolbarprogress).setVisibility(View.VISIBLE);
        final Handler handler = new Handler();
        handler.postDelayed(() -> {
            // onDestroy sets mStompClient to null, so a retry still pending after the screen
            // closes does not reconnect.
            if (mStompClient != null) {
                connectStomp();
            }
        }, 2000);
    }

    /**
     * Incoming topic messages are appended at the bottom and marked as not from the client.
     */
    private void subscribeToTopic() {
        Disposable dispTopic = mStompClient.topic("/user/queue/customer")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(topicMessage -> {
                    LinearLayoutManager layoutManager = (LinearLayoutManager) recycler_view.getLayoutManager();
                    JSONObject object = Utils.getJsonFromString(topicMessage.getPayload());
                    adapter.insertItem(new Message(object.getString("message"), false, object.getString("date")));

                    // Auto-scrolls only when the user is near the bottom. With 50 items, a last
                    // visible position of 45 (above 43) scrolls, while 40 stays put.
                    if (layoutManager.findLastVisibleItemPosition() > adapter.getItemCount() - 7) {
                        recycler_view.smoothScrollToPosition(adapter.getItemCount() - 1);
                    }
                }, error -> Utils.log("Error on subscribe topic " + error));

        compositeDisposable.add(dispTopic);
    }

    public void sendMessageViaStomp(@NonNull String data) {
        // The message appears locally only after the send completes, stamped with the current time
        // and marked as from the client; on failure a toast is shown and the text stays in the
        // field.
        compositeDisposable.add(mStompClient.send("/app/customer", data)
                .compose(applySchedulers())
                .subscribe(() -> {
                    adapter.insertItem(new Message(data, true, Utils.getFormattedTimeEvent(System.currentTimeMillis())));
                    recycler_view.smoothScrollToPosition(adapter.getItemCount() - 1);
                    et_content.setText("");
                }, throwable -> {
                    Utils.log("Error send STOMP echo " + throwable);
                    Toast.makeText(ChatActivity.this, getString(R.string.not_sent_chat_message), Toast.LENGTH_LONG).show();
                }));
    }

    /**
     * Runs the send on the io scheduler and delivers its callbacks on the main thread, where views
     * can be touched.
     */
    protected CompletableTransformer applySchedulers() {
        return upstream -> upstream
                .unsubscribeOn(Schedulers.newThread())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    // reset subscriptions
    private void resetSubscriptions() {
        if (compositeDisposable != null) {
            // A disposed CompositeDisposable immediately disposes anything added later, so it is
            // replaced with a fresh one rather than reused.
            compositeDisposable.dispose();
        }
        compositeDisposable = new CompositeDisposable();
    }

    @Override
    protected void onDestroy() {
        // The client is disconnected and then nulled, which a pending retry checks before
        // reconnecting.
        mStompClient.disconnect();
        mStompClient = null;

        if (compositeDisposable != null) {
            compositeDisposable.dispose();
        }

        // Cancels queued page requests tagged with this activity, so their callbacks don't run
        // against a destroyed screen.
        MySingleton.getInstance(this).getRequestQueue().cancelAll(this);
        super.onDestroy();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onClick(View view) {
        // Tapping the offline view shows the spinner again and retries the first page.
        if (view.getId() == no_internet.getId()) {
            findViewById(R.id.progressBar).setVisibility(View.VISIBLE);
            no_internet.setVisibility(View.GONE);
            getChatMessages(0, devId);
        }
    }
}
