// Stand-in for StompProtocolAndroid (ua.naiksoftware.stomp): a STOMP 1.2 client over an OkHttp WebSocket, with RxJava 2 types.
package ua.naiksoftware.stomp;

import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

import io.reactivex.BackpressureStrategy;
import io.reactivex.Completable;
import io.reactivex.Flowable;
import io.reactivex.FlowableEmitter;
import io.reactivex.processors.FlowableProcessor;
import io.reactivex.processors.PublishProcessor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;
import ua.naiksoftware.stomp.dto.LifecycleEvent;
import ua.naiksoftware.stomp.dto.StompMessage;

/**
 * connect() opens the socket and sends CONNECT; OPENED is told when the server answers CONNECTED.
 * A failed or closed socket is told as ERROR (on failure) and CLOSED. topic() sends SUBSCRIBE when
 * subscribed and UNSUBSCRIBE when disposed; MESSAGE frames go to the subscription they name.
 * Heart-beats are not asked for (heart-beat:0,0).
 */
public class StompClient {
    private final String uri;
    private final Map<String, String> handshakeHeaders;
    private final OkHttpClient okHttpClient = new OkHttpClient();
    private final FlowableProcessor<LifecycleEvent> lifecycle = PublishProcessor.<LifecycleEvent>create().toSerialized();
    private final Map<String, FlowableEmitter<StompMessage>> subscriptions = new ConcurrentHashMap<>();
    private final AtomicInteger nextId = new AtomicInteger();
    private volatile WebSocket webSocket;
    private volatile boolean connected;

    StompClient(String uri, Map<String, String> handshakeHeaders) {
        this.uri = uri;
        this.handshakeHeaders = handshakeHeaders;
    }

    public Flowable<LifecycleEvent> lifecycle() {
        return lifecycle.onBackpressureBuffer();
    }

    public synchronized void connect() {
        if (webSocket != null) return;
        Request.Builder request = new Request.Builder().url(uri);
        if (handshakeHeaders != null) {
            for (Map.Entry<String, String> header : handshakeHeaders.entrySet()) {
                request.addHeader(header.getKey(), header.getValue());
            }
        }
        webSocket = okHttpClient.newWebSocket(request.build(), new WebSocketListener() {
            @Override
            public void onOpen(WebSocket socket, Response response) {
                Map<String, String> headers = new LinkedHashMap<>();
                headers.put("accept-version", "1.2");
                headers.put("host", response.request().url().host());
                headers.put("heart-beat", "0,0");
                socket.send(new StompMessage("CONNECT", headers, null).compile());
            }

            @Override
            public void onMessage(WebSocket socket, String text) {
                if (socket != webSocket || text.trim().isEmpty()) return;
                StompMessage message = StompMessage.from(text);
                switch (message.getStompCommand()) {
                    case "CONNECTED":
                        connected = true;
                        lifecycle.onNext(new LifecycleEvent(LifecycleEvent.Type.OPENED, null));
                        break;
                    case "MESSAGE":
                        FlowableEmitter<StompMessage> emitter = subscriptions.get(String.valueOf(message.findHeader("subscription")));
                        if (emitter != null) emitter.onNext(message);
                        break;
                    case "ERROR":
                        lifecycle.onNext(new LifecycleEvent(LifecycleEvent.Type.ERROR,
                                new Exception(message.findHeader("message") + " " + message.getPayload())));
                        break;
                }
            }

            @Override
            public void onClosing(WebSocket socket, int code, String reason) {
                socket.close(1000, null);
                closed(socket);
            }

            @Override
            public void onClosed(WebSocket socket, int code, String reason) {
                closed(socket);
            }

            @Override
            public void onFailure(WebSocket socket, Throwable t, Response response) {
                if (socket != webSocket) return;
                lifecycle.onNext(new LifecycleEvent(LifecycleEvent.Type.ERROR, t instanceof Exception ? (Exception) t : new Exception(t)));
                closed(socket);
            }
        });
    }

    /** Tells CLOSED once per socket; a later connect() opens a new one. */
    private synchronized void closed(WebSocket socket) {
        if (socket != webSocket) return;
        webSocket = null;
        connected = false;
        lifecycle.onNext(new LifecycleEvent(LifecycleEvent.Type.CLOSED, null));
    }

    public void disconnect() {
        WebSocket socket = webSocket;
        if (socket == null) return;
        if (connected) socket.send(new StompMessage("DISCONNECT", new LinkedHashMap<>(), null).compile());
        socket.close(1000, null);
        closed(socket);
    }

    /** Subscribes on the server while the returned Flowable has a subscriber. */
    public Flowable<StompMessage> topic(String destination) {
        // Each subscriber gets its own SUBSCRIBE with a new id. If it subscribes before the
        // server's CONNECTED, sendFrame throws and the Flowable ends with an
        // IllegalStateException. The library differs: it shares one stream per destination and
        // waits for the connection before subscribing.
        return Flowable.create(emitter -> {
            String id = String.valueOf(nextId.incrementAndGet());
            subscriptions.put(id, emitter);
            emitter.setCancellable(() -> {
                subscriptions.remove(id);
                Map<String, String> unsubscribe = new LinkedHashMap<>();
                unsubscribe.put("id", id);
                WebSocket socket = webSocket;
                if (connected && socket != null) socket.send(new StompMessage("UNSUBSCRIBE", unsubscribe, null).compile());
            });
            Map<String, String> headers = new LinkedHashMap<>();
            headers.put("id", id);
            headers.put("destination", destination);
            headers.put("ack", "auto");
            sendFrame(new StompMessage("SUBSCRIBE", headers, null));
        }, BackpressureStrategy.BUFFER);
    }

    /** Completes once the frame is queued on the open connection; fails when not connected. */
    public Completable send(String destination, String data) {
        return Completable.fromAction(() -> {
            Map<String, String> headers = new LinkedHashMap<>();
            headers.put("destination", destination);
            headers.put("content-type", "text/plain;charset=UTF-8");
            headers.put("content-length", String.valueOf(data == null ? 0 : data.getBytes(StandardCharsets.UTF_8).length));
            sendFrame(new StompMessage("SEND", headers, data));
        });
    }

    private void sendFrame(StompMessage message) {
        WebSocket socket = webSocket;
        // The library's send waits for the connection to open before it sends. This stub throws at
        // once, so the Completable fails when the frame is sent before CONNECTED or when OkHttp
        // does not accept it.
        if (!connected || socket == null || !socket.send(message.compile())) {
            throw new IllegalStateException("STOMP connection is not open");
        }
    }
}
