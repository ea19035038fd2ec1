package com.tm.giperTm.utils;

import android.content.Context;

import com.yariksoffice.lingver.Lingver;

/**
 * The app language, as kept by Lingver.
 */
public class LocaleHelper {
    public static String getLanguage(Context context) {
        return Lingver.getInstance().getLanguage();
    }
}
