/*
 * Stand-in for the shop server's chat socket: a STOMP 1.2 endpoint over a WebSocket (Java-WebSocket).
 * The handshake names the owner ("x-authorization: <device id>" or "Authorization: <type> <token>");
 * SEND to /app/customer keeps the client's message, and operator answers (ShopServer.operatorSays) go out
 * as MESSAGE frames on the owner's /user/queue/customer subscriptions. Part of the stand-in shop server.
 */
package shopserver;

import org.java_websocket.WebSocket;
import org.java_websocket.framing.CloseFrame;
import org.java_websocket.handshake.ClientHandshake;
import org.java_websocket.server.WebSocketServer;

import java.net.InetSocketAddress;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

class ChatSocket extends WebSocketServer {

    static final String QUEUE = "/user/queue/customer";

    /** Per connection: its owner and its subscriptions (id -> destination). */
    static class Session {
        String owner;
        final Map<String, String> subscriptions = new LinkedHashMap<>();
    }

    private final ShopServer server;
    private final AtomicInteger messageIds = new AtomicInteger();

    ChatSocket(ShopServer server, InetSocketAddress address) {
        super(address);
        this.server = server;
        setReuseAddr(true);
    }

    @Override
    public void onOpen(WebSocket conn, ClientHandshake handshake) {
        String auth = handshake.hasFieldValue("Authorization") ? handshake.getFieldValue("Authorization") : null;
        String owner = server.socketOwner(auth, handshake.getFieldValue("x-authorization"));
        if (owner == null || owner.isEmpty()) {
            conn.close(CloseFrame.POLICY_VALIDATION, "unauthorized");
            return;
        }
        Session s = new Session();
        s.owner = owner;
        conn.setAttachment(s);
    }

    @Override
    public void onMessage(WebSocket conn, String text) {
        Session s = conn.getAttachment();
        if (s == null || text.trim().isEmpty()) return; // heart-beat
        String frame = text.replaceFirst("^[\\r\\n]+", "");
        int end = frame.indexOf("\n\n");
        String head = end < 0 ? frame : frame.substring(0, end);
        String body = end < 0 ? "" : frame.substring(end + 2);
        if (body.indexOf('\0') >= 0) body = body.substring(0, body.indexOf('\0'));
        String[] lines = head.split("\r?\n");
        String command = lines[0].trim();
        Map<String, String> headers = new LinkedHashMap<>();
        for (int i = 1; i < lines.length; i++) {
            int c = lines[i].indexOf(':');
            if (c > 0) headers.putIfAbsent(unescape(lines[i].substring(0, c)), unescape(lines[i].substring(c + 1)));
        }
        switch (command) {
            case "CONNECT":
            case "STOMP":
                // Any CONNECT or STOMP frame gets a CONNECTED frame fixed at version 1.2 and
                // heart-beat 0,0, and the client's accept-version header is ignored; a STOMP 1.2
                // server replies with ERROR when it shares no version with the client.
                conn.send("CONNECTED\nversion:1.2\nheart-beat:0,0\nuser-name:" + s.owner + "\n\n\0");
                return;
            case "SUBSCRIBE":
                synchronized (s) {
                    // A missing id or destination is stored as null here, whereas STOMP 1.2
                    // requires both on SUBSCRIBE and answers a subscription it cannot process with
                    // ERROR and a closed connection.
                    s.subscriptions.put(headers.get("id"), headers.get("destination"));
                }
                break;
            case "UNSUBSCRIBE":
                synchronized (s) {
                    s.subscriptions.remove(headers.get("id"));
                }
                break;
            case "SEND":
                if ("/app/customer".equals(headers.get("destination"))) server.chatFromClient(s.owner, body);
                break;
            case "DISCONNECT":
                receipt(conn, headers);
                conn.close();
                return;
            default:
                // The connection stays open after this ERROR frame, while STOMP 1.2 closes it just
                // after ERROR.
                conn.send("ERROR\nmessage:unknown command " + command + "\n\n\0");
                return;
        }
        receipt(conn, headers);
    }

    /** Undoes the STOMP 1.2 header escapes. */
    private static String unescape(String v) {
        // Undefined escapes pass through unchanged, whereas STOMP 1.2 treats them as a fatal
        // protocol error.
        return v.replace("\\n", "\n").replace("\\r", "\r").replace("\\c", ":").replace("\\\\", "\\");
    }

    private static void receipt(WebSocket conn, Map<String, String> headers) {
        if (headers.containsKey("receipt")) conn.send("RECEIPT\nreceipt-id:" + headers.get("receipt") + "\n\n\0");
    }

    /** Whether an open socket of the owner is subscribed to the customer queue. */
    boolean listening(String owner) {
        for (WebSocket conn : getConnections()) {
            Session s = conn.getAttachment();
            if (s == null || !owner.equals(s.owner) || !conn.isOpen()) continue;
            synchronized (s) {
                if (s.subscriptions.containsValue(QUEUE)) return true;
            }
        }
        return false;
    }

    /** Sends a JSON body to every open subscription of the owner on the customer queue. */
    void deliver(String owner, String json) {
        for (WebSocket conn : getConnections()) {
            Session s = conn.getAttachment();
            if (s == null || !owner.equals(s.owner) || !conn.isOpen()) continue;
            synchronized (s) {
                for (Map.Entry<String, String> sub : s.subscriptions.entrySet()) {
                    if (!QUEUE.equals(sub.getValue())) continue;
                    conn.send("MESSAGE\ndestination:" + QUEUE + "\nsubscription:" + sub.getKey() + "\nmessage-id:" + messageIds.incrementAndGet()
                            + "\ncontent-type:application/json\n\n" + json + "\0");
                }
            }
        }
    }

    @Override
    public void onClose(WebSocket conn, int code, String reason, boolean remote) {
    }

    @Override
    public void onError(WebSocket conn, Exception ex) {
        ex.printStackTrace();
    }

    @Override
    public void onStart() {
    }
}
