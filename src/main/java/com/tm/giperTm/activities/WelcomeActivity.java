/*
 * Startup screen that decides where the app opens. startActivity() clears the Fresco image cache
 * when the last clear is missing, unreadable or old. Then, if the "changed" preference is true
 * (its default), it fetches app settings from the server; otherwise it goes straight to
 * startMainActivity(). A settings response stores extraUrlList and replaces all stored Region rows
 * before navigating. startMainActivity() reads the extras of the launching intent to open a
 * featured product list, a product page or the dashboard, then finishes this screen.
 */
package com.tm.giperTm.activities;

import android.app.AlertDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.preference.PreferenceManager;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.toolbox.StringRequest;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.tm.giperTm.R;
import com.tm.giperTm.utils.GlideApp;
import com.tm.giperTm.utils.MySingleton;
import com.tm.giperTm.utils.Utils;
import com.tm.giperTm.v2.activities.MainActivity;
import com.tm.giperTm.v2.realmModels.Region;
import com.yariksoffice.lingver.Lingver;

import io.realm.Realm;
import io.realm.RealmResults;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONObject;

public class WelcomeActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_welcome);
        // getFileAccessPermission() requests nothing and goes straight to the startup sequence.
        getFileAccessPermission();
    }

    /**
     * This no-argument startActivity() is this class's own method, separate from the framework's
     * startActivity(Intent) used for navigation.
     */
    private void getFileAccessPermission() {
        startActivity();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Proceed only if every requested permission has been granted
        boolean isGranted = true;
        // An empty grantResults array leaves isGranted true, so that case also continues startup.
        for (int grantResult : grantResults) {
            if (grantResult != PackageManager.PERMISSION_GRANTED) {
                isGranted = false;
                break;
            }
        }
        if (isGranted) {
            startActivity();
        } else {
            new AlertDialog.Builder(this)
                    .setIcon(android.R.drawable.ic_dialog_info)
                    .setTitle(getString(R.string.warning))
                    .setMessage(getString(R.string.permission_info))
                    .setPositiveButton(getString(R.string.okT), (dialog, which) -> finishAffinity())
                    .show();
        }
    }

    private void clearCache() {
        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(this);
        Fresco.getImagePipeline().clearCaches();
        // Stores the timestamp as Date.toString() text, which startActivity later parses back with
        // a pattern matching that format.
        sharedPreferences.edit().putString("cacheClearTime", new Date().toString()).apply();
        Utils.log("clearing fresco cache");
    }

    /**
     * Runs the cache-expiry check, then either loads settings from the server or opens the next
     * screen right away.
     */
    private void startActivity() {
        Utils.log("starting activity");
        final SharedPreferences mSharedPrefs = PreferenceManager.getDefaultSharedPreferences(this);
        String firebaseId = mSharedPrefs.getString("firebaseId", null);
        Utils.log("firebaseId: " + firebaseId);
        String cacheClearTime = mSharedPrefs.getString("cacheClearTime", null);
        if (cacheClearTime == null) {
            clearCache();
        } else {
            try {
                // Locale.ENGLISH is needed because Date.toString always writes English day and
                // month names, whatever the device language.
                Date date = new SimpleDateFormat("EEE MMM d HH:mm:ss zz yyyy", Locale.ENGLISH).parse(cacheClearTime);
                Date currentDate = new Date();
                long diff = -1;
                if (date != null) {
                    diff = Utils.getDateDiffInMinutes(date, currentDate);
                }
                Utils.log("diff is: " + diff);
                // 20000 minutes is about 13.9 days; -1 means the parse gave no date, which also
                // forces a clear.
                if (diff > 20000 || diff == -1) {
                    clearCache();
                }
            } catch (ParseException e) {
                e.printStackTrace();
                clearCache();
            }
        }
        // Defaults to true, so with no stored value the settings request runs.
        boolean isChanged = mSharedPrefs.getBoolean("changed", true);
        if (isChanged) {
            ImageView loader = findViewById(R.id.loading_view);
            // Shows the loading animation while the settings request is in flight.
            GlideApp.with(this).load(R.drawable.loading_last).into(loader);
            String url = Utils.getAvailableServerUrl(null);
            getSettingFromServer(url, true);
        } else {
            startMainActivity();
        }
    }

    private void startFeaturedCustom() {
        String filterPath = "categoryCode=parfume,facial_cosmetics,face_makeup,eye_makeup,lip_makeup,nailcare,cosmetic_mirror,cosmetics_access&sort=discountPercent&sort2=category&sort3=manufacturer&faceletsType=MFR";
        Intent intent = new Intent(this, FeaturedProductListActivity.class);
        intent.putExtra("filterParams", filterPath);
        intent.putExtra("title", "Kosmetika önümlerinde -25% çenli arzanladyş");
        startActivity(intent);
    }

    private void startMainActivity() {
        // Extras on the launching intent decide the target: filterParams opens a featured list,
        // otherwise "id" opens that product, otherwise the dashboard. Any exception while building
        // or starting the target falls back to the dashboard.
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            String filterPath = extras.getString("filterParams");
            String id = extras.getString("id");
            String title = extras.getString("title");
            Utils.log("filterParams: " + filterPath);
            if (filterPath != null) {
                try {
                    Intent intent = new Intent(this, FeaturedProductListActivity.class);
                    intent.putExtra("filterParams", filterPath);
                    intent.putExtra("title", title);
                    FirebaseAnalytics mFirebaseAnalytics = FirebaseAnalytics.getInstance(getApplicationContext());
                    Bundle bundle = new Bundle();
                    bundle.putString("title", title);
                    // Records that a launch carried target extras, with the title as the event
                    // parameter.
                    mFirebaseAnalytics.logEvent("notification_shown_background", bundle);
                    startActivity(intent);
                } catch (Exception e) {
                    e.printStackTrace();
                    startDashboard();
                }
            } else if (id != null) {
                try {
                    Intent intent = new Intent(this, ProductDetailsActivity.class);
                    intent.putExtra("productId", id);
                    FirebaseAnalytics mFirebaseAnalytics = FirebaseAnalytics.getInstance(getApplicationContext());
                    Bundle bundle = new Bundle();
                    bundle.putString("productId", id);
                    mFirebaseAnalytics.logEvent("notification_shown_background", bundle);
                    startActivity(intent);
                } catch (Exception e) {
                    e.printStackTrace();
                    startDashboard();
                }
            } else {
                startDashboard();
            }
        } else {
            startDashboard();
        }
        // Runs after the next screen is started, so Back does not return to this startup screen.
        finishAffinity();
    }

    private void startDashboard() {
        Intent loginIntent = new Intent(this, MainActivity.class);
        startActivity(loginIntent);
    }

    /**
     * Sends device, app version, OS version, language and, when stored, firebaseId as query
     * parameters. On a network error it retries once on the next server URL with tryNext false;
     * after that it shows the retry dialog.
     */
    private void getSettingFromServer(final String url, final boolean tryNext) {
        HashMap<String, String> params = new HashMap<>();
        final SharedPreferences mSharedPrefs = PreferenceManager.getDefaultSharedPreferences(this);
        final String deviceId = Utils.getDeviceId(this);
        final String firebaseId = mSharedPrefs.getString("firebaseId", null);
        final String currentUrl = url + getString(R.string.appSettings);
        String versionName = Utils.getVersionName(this);
        String device = Utils.getDeviceName();
        String osVersion = Utils.getAndroidVersion();
        String lang = Lingver.getInstance().getLanguage();
        params.put("devId", deviceId);
        params.put("appVersion", versionName);
        params.put("appType", "android");
        params.put("device", device);
        params.put("osVersion", osVersion);
        params.put("lang", lang);
        Utils.log("firebaseId: " + firebaseId);
        if (firebaseId != null) {
            params.put("firebaseId", firebaseId);
        }
        try {
            String data = Utils.getParamsDataString(params);
            Utils.log("app settings url: " + currentUrl + data);
            StringRequest settingsRequest = new StringRequest(Request.Method.GET, currentUrl + data,
                    response -> {
                        try {
                            JSONObject jsonObject = Utils.getJsonFromString(response);
                            // If the body cannot be parsed, the exception is only printed and no
                            // navigation happens.
                            manageResponse(jsonObject);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    },
                    error -> {
                        if (Utils.isNetworkConnected() && tryNext) {
                            getSettingFromServer(Utils.getAvailableServerUrl(url), false);
                        } else {
                            showNoInternetConnection();
                        }
                    }
            );
            // 1000 ms timeout, 3 retries, backoff multiplier 1, the same policy as the other
            // requests in these activities.
            settingsRequest.setRetryPolicy(new DefaultRetryPolicy(1000,
                    3, 1f));
            settingsRequest.setTag(this);
            MySingleton.getInstance(this).addToRequestQueue(settingsRequest);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels the settings request tagged with this activity so its callbacks do not run after
        // destroy.
        MySingleton.getInstance(this).getRequestQueue().cancelAll(this);
    }

    private void showNoInternetConnection() {
        // Skipped while finishing, so no dialog is attached to a window that is going away.
        if (!isFinishing()) {
            new AlertDialog.Builder(this)
                    .setTitle(getString(R.string.no_internet_connection_title))
                    .setMessage(getString(R.string.no_internet_connection_message))
                    .setNegativeButton(getString(R.string.cancel), (dialog, whichButton) -> finish())
                    .setPositiveButton(getString(R.string.retry), (dialog, whichButton) -> recreate())
                    .setCancelable(false)
                    .show();
        }
    }

    /**
     * Errors at any step are caught, and startMainActivity() still runs afterward, so startup
     * continues with whatever was saved.
     */
    private void manageResponse(final JSONObject responseJson) {
        Utils.log("response appSettings: " + responseJson);
        try {
            SharedPreferences mSharedPrefs = PreferenceManager.getDefaultSharedPreferences(this);
            // org.json's getString returns the text "null" for a JSON null, so that value removes
            // the preference instead of being stored.
            if (responseJson.has("extraUrlList") && !responseJson.getString("extraUrlList").equalsIgnoreCase("null")) {
                Utils.log("extra url: " + responseJson.getString("extraUrlList"));
                mSharedPrefs.edit().putString("extraUrlList", responseJson.getString("extraUrlList")).apply();
            } else {
                mSharedPrefs.edit().remove("extraUrlList").apply();
            }
            if (responseJson.has("cities")) {
                JSONArray citiesArray = responseJson.getJSONArray("cities");
                // try-with-resources closes the Realm instance even if a transaction throws.
                try (Realm realm = Realm.getDefaultInstance()) {
                    RealmResults<Region> oldCities = realm.where(Region.class).findAll();
                    // Deletion and insert run as two separate transactions; if the insert fails,
                    // the old regions are already gone.
                    realm.executeTransaction(realm1 -> oldCities.deleteAllFromRealm());
                    realm.executeTransaction(realm12 -> realm12.createOrUpdateAllFromJson(Region.class, citiesArray));
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        startMainActivity();
    }
}
