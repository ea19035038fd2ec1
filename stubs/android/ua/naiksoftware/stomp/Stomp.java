// Stand-in for StompProtocolAndroid (ua.naiksoftware.stomp): makes a STOMP 1.2 client over an OkHttp WebSocket.
package ua.naiksoftware.stomp;

import java.util.Map;

public class Stomp {
    public enum ConnectionProvider {
        OKHTTP
    }

    /** The headers go with the WebSocket handshake request. */
    public static StompClient over(ConnectionProvider provider, String uri, Map<String, String> handshakeHeaders) {
        return new StompClient(uri, handshakeHeaders);
    }
}
