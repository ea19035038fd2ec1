// Stand-in for StompProtocolAndroid (ua.naiksoftware.stomp): one STOMP frame, with its text form.
package ua.naiksoftware.stomp.dto;

import java.util.LinkedHashMap;
import java.util.Map;

public class StompMessage {
    private final String command;
    private final Map<String, String> headers;
    private final String payload;

    public StompMessage(String command, Map<String, String> headers, String payload) {
        this.command = command;
        this.headers = headers;
        this.payload = payload;
    }

    public String getStompCommand() {
        return command;
    }

    public String findHeader(String name) {
        return headers.get(name);
    }

    public String getPayload() {
        return payload;
    }

    /** The frame as sent: command, escaped headers, blank line, body, NUL. */
    public String compile() {
        StringBuilder frame = new StringBuilder(command).append('\n');
        for (Map.Entry<String, String> header : headers.entrySet()) {
            frame.append(escape(header.getKey())).append(':').append(escape(header.getValue())).append('\n');
        }
        frame.append('\n');
        if (payload != null) frame.append(payload);
        return frame.append('\u0000').toString();
    }

    /** Reads a received frame; heart-beat newlines before the command are skipped. */
    public static StompMessage from(String data) {
        String text = data.replaceFirst("^[\\r\\n]+", "");
        int end = text.indexOf("\n\n");
        int bodyStart = end + 2;
        int crlf = text.indexOf("\r\n\r\n");
        if (crlf >= 0 && (end < 0 || crlf < end)) {
            end = crlf;
            bodyStart = crlf + 4;
        } else if (end < 0) {
            end = text.length();
            bodyStart = end;
        }
        String[] lines = text.substring(0, end).split("\r?\n");
        Map<String, String> headers = new LinkedHashMap<>();
        for (int i = 1; i < lines.length; i++) {
            int colon = lines[i].indexOf(':');
            // STOMP 1.2: the first occurrence of a repeated header wins
            if (colon > 0) headers.putIfAbsent(unescape(lines[i].substring(0, colon)), unescape(lines[i].substring(colon + 1)));
        }
        String body = text.substring(bodyStart);
        int nul = body.indexOf('\u0000');
        if (nul >= 0) body = body.substring(0, nul);
        return new StompMessage(lines[0].trim(), headers, body);
    }

    private static String escape(String s) {
        return s.replace("\\", "\\\\").replace("\r", "\\r").replace("\n", "\\n").replace(":", "\\c");
    }

    private static String unescape(String s) {
        StringBuilder out = new StringBuilder();
        for (int i = 0; i < s.length(); i++) {
            char c = s.charAt(i);
            if (c == '\\' && i + 1 < s.length()) {
                char n = s.charAt(++i);
                out.append(n == 'n' ? '\n' : n == 'r' ? '\r' : n == 'c' ? ':' : n);
            } else {
                out.append(c);
            }
        }
        return out.toString();
    }
}
