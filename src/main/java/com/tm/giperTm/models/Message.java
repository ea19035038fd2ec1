package com.tm.giperTm.models;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Locale;

/**
 * One chat message; fromMe marks the client's own messages. date is "dd.MM.yyyy kk:mm".
 */
public class Message {
    private final String content;
    private final boolean fromMe;
    private final String date;

    public Message(String content, boolean fromMe, String date) {
        this.content = content;
        this.fromMe = fromMe;
        this.date = date;
    }

    public String getContent() {
        return content;
    }

    public boolean isFromMe() {
        return fromMe;
    }

    public String getDate() {
        return date;
    }

    /**
     * The date with the month named in Russian, e.g. "12 мая 2021, 14:03"; a date in another form
     * is returned unchanged.
     */
    public String getDateRu() {
        try {
            return new SimpleDateFormat("d MMMM yyyy, HH:mm", new Locale("ru"))
                    .format(new SimpleDateFormat("dd.MM.yyyy kk:mm", Locale.ENGLISH).parse(date));
        } catch (ParseException e) {
            return date;
        }
    }
}
