// Stand-in for RateThisApp (com.kobakei.ratethisapp): asks for a store rating once the app is old and used enough.
package com.kobakei.ratethisapp;

import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;

import java.util.concurrent.TimeUnit;

/**
 * onCreate counts launches and keeps the first launch's time in preferences. The dialog shows only
 * when both the days since then and the launch count reach the Config's criteria and the user has
 * not opted out. "Yes" opens the app's store page and opts out, "no" opts out, cancel starts the
 * counting again.
 */
public class RateThisApp {
    private static final String PREFS = "rate_this_app";
    private static final String KEY_INSTALL_DATE = "install_date";
    private static final String KEY_LAUNCH_TIMES = "launch_times";
    private static final String KEY_OPT_OUT = "opt_out";

    /**
     * This stays null until init is called, so showRateDialogIfNeeded throws before then. The
     * library starts from a default configuration instead.
     */
    private static Config config;
    private static Callback callback;

    public static class Config {
        private final int criteriaInstallDays;
        private final int criteriaLaunchTimes;
        private int titleId;
        private int messageId;
        private int yesButtonId;
        private int noButtonId;
        private int cancelButtonId;

        public Config(int criteriaInstallDays, int criteriaLaunchTimes) {
            this.criteriaInstallDays = criteriaInstallDays;
            this.criteriaLaunchTimes = criteriaLaunchTimes;
        }

        public void setTitle(int stringId) {
            titleId = stringId;
        }

        public void setMessage(int stringId) {
            messageId = stringId;
        }

        public void setYesButtonText(int stringId) {
            yesButtonId = stringId;
        }

        public void setNoButtonText(int stringId) {
            noButtonId = stringId;
        }

        public void setCancelButtonText(int stringId) {
            cancelButtonId = stringId;
        }
    }

    public interface Callback {
        void onYesClicked();

        void onNoClicked();

        void onCancelClicked();
    }

    public static void init(Config config) {
        RateThisApp.config = config;
    }

    public static void setCallback(Callback callback) {
        RateThisApp.callback = callback;
    }

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    public static void onCreate(Context context) {
        SharedPreferences prefs = prefs(context);
        SharedPreferences.Editor editor = prefs.edit();
        if (!prefs.contains(KEY_INSTALL_DATE)) editor.putLong(KEY_INSTALL_DATE, System.currentTimeMillis());
        editor.putInt(KEY_LAUNCH_TIMES, prefs.getInt(KEY_LAUNCH_TIMES, 0) + 1).apply();
    }

    public static boolean showRateDialogIfNeeded(Context context) {
        SharedPreferences prefs = prefs(context);
        long days = TimeUnit.MILLISECONDS.toDays(System.currentTimeMillis() - prefs.getLong(KEY_INSTALL_DATE, System.currentTimeMillis()));
        if (prefs.getBoolean(KEY_OPT_OUT, false) || days < config.criteriaInstallDays
                || prefs.getInt(KEY_LAUNCH_TIMES, 0) < config.criteriaLaunchTimes) {
            return false;
        }
        // Texts that were never set stay 0 and are passed on as resource ids. The library falls
        // back to its own default strings for these.
        new AlertDialog.Builder(context)
                .setTitle(config.titleId)
                .setMessage(config.messageId)
                .setPositiveButton(config.yesButtonId, (dialog, which) -> {
                    String page = "details?id=" + context.getPackageName();
                    try {
                        context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://" + page)));
                    } catch (ActivityNotFoundException e) {
                        context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/" + page)));
                    }
                    stopRateDialog(context);
                    if (callback != null) callback.onYesClicked();
                })
                .setNegativeButton(config.noButtonId, (dialog, which) -> {
                    stopRateDialog(context);
                    if (callback != null) callback.onNoClicked();
                })
                .setNeutralButton(config.cancelButtonId, (dialog, which) -> askLater(prefs))
                .setOnCancelListener(dialog -> askLater(prefs))
                .show();
        return true;
    }

    /** Counting starts again from the next launch. */
    private static void askLater(SharedPreferences prefs) {
        prefs.edit().remove(KEY_INSTALL_DATE).remove(KEY_LAUNCH_TIMES).apply();
        if (callback != null) callback.onCancelClicked();
    }

    /** Opts out: the dialog is not shown again. */
    public static void stopRateDialog(Context context) {
        prefs(context).edit().putBoolean(KEY_OPT_OUT, true).apply();
    }
}
