// Stand-in for Lingver (com.yariksoffice.lingver): keeps the app's chosen language and applies it to resources.
package com.yariksoffice.lingver;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;

import java.util.Locale;

/**
 * The language is kept in SharedPreferences (the one given to init until another is chosen) and
 * set as the locale of the application's resources and of each activity when it is created.
 */
public class Lingver {
    private static final String PREFS = "lingver";
    private static final String KEY_LANGUAGE = "language";
    private static Lingver instance;

    private final Application application;
    private final SharedPreferences preferences;
    private final String defaultLanguage;

    private Lingver(Application application, String defaultLanguage) {
        this.application = application;
        this.preferences = application.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        this.defaultLanguage = defaultLanguage;
    }

    public static Lingver init(Application application, String defaultLanguage) {
        instance = new Lingver(application, defaultLanguage);
        application.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                instance.apply(activity);
            }

            @Override
            public void onActivityStarted(Activity activity) {
            }

            @Override
            public void onActivityResumed(Activity activity) {
            }

            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public void onActivityStopped(Activity activity) {
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
            }
        });
        instance.apply(application);
        return instance;
    }

    public static Lingver getInstance() {
        return instance;
    }

    public String getLanguage() {
        return preferences.getString(KEY_LANGUAGE, defaultLanguage);
    }

    public Locale getLocale() {
        return new Locale(getLanguage());
    }

    /** Keeps the language and applies it to the application and to the given context. */
    public void setLocale(Context context, String language) {
        preferences.edit().putString(KEY_LANGUAGE, language).apply();
        apply(application);
        apply(context);
    }

    @SuppressWarnings("deprecation")
    private void apply(Context context) {
        Locale locale = getLocale();
        Locale.setDefault(locale);
        Resources resources = context.getResources();
        Configuration configuration = new Configuration(resources.getConfiguration());
        configuration.setLocale(locale);
        resources.updateConfiguration(configuration, resources.getDisplayMetrics());
    }
}
