/*
 * Hosts the app's five main pages in a ViewPager and keeps it in step with a bottom navigation
 * bar. Tapping a nav item moves the pager, and a page change checks the matching item; both use
 * the same index order, 0 to 4. After creation, one Handler runs two delayed tasks. At 5 s it sets
 * up the rate prompt, which may schedule a flexible in-app update check 3 s later. At 10 s it asks
 * the server whether settings changed and stores the answer in default shared preferences. The
 * install listener is registered only while the activity is started, and back presses act
 * differently on each page.
 */
package com.tm.giperTm.v2.activities;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.Lifecycle;
import androidx.preference.PreferenceManager;
import androidx.viewpager.widget.ViewPager;

import com.android.volley.Request;
import com.android.volley.toolbox.StringRequest;
import com.google.android.material.bottomnavigation.BottomNavigationItemView;
import com.google.android.material.bottomnavigation.BottomNavigationMenuView;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.snackbar.Snackbar;
import com.google.android.play.core.appupdate.AppUpdateInfo;
import com.google.android.play.core.appupdate.AppUpdateManager;
import com.google.android.play.core.appupdate.AppUpdateManagerFactory;
import com.google.android.play.core.install.InstallState;
import com.google.android.play.core.install.InstallStateUpdatedListener;
import com.google.android.play.core.install.model.AppUpdateType;
import com.google.android.play.core.install.model.InstallStatus;
import com.google.android.play.core.install.model.UpdateAvailability;
import com.google.android.play.core.tasks.Task;
import com.kobakei.ratethisapp.RateThisApp;
import com.tm.giperTm.R;
import com.tm.giperTm.utils.MySingleton;
import com.tm.giperTm.utils.Utils;
import com.tm.giperTm.v2.adapters.MainViewPagerAdapter;
import com.tm.giperTm.v2.fragments.SelectRegionFragment;

import java.util.HashMap;

import org.json.JSONObject;

/**
 * The activity is its own bottom navigation listener, so the item-to-index mapping in
 * onNavigationItemSelected must mirror the switch in onPageSelected.
 */
public class MainActivity extends AppCompatActivity implements BottomNavigationView.OnNavigationItemSelectedListener {

    private BottomNavigationView mBottomNavigation;
    private ViewPager viewPager;
    private AppUpdateManager mAppUpdateManager;
    /**
     * Inflated on the first badge request and reused afterwards; later calls only toggle its
     * visibility.
     */
    private View notificationBadge;

    /**
     * Request code handed to startUpdateFlowForResult to tag the update flow's result.
     */
    private static final int RC_APP_UPDATE = 105;

    /**
     * Flexible updates download in the background and do not install themselves. Only the
     * DOWNLOADED status is acted on, by offering the install in a snackbar.
     */
    private InstallStateUpdatedListener installStateUpdatedListener = new InstallStateUpdatedListener() {
        @Override
        public void onStateUpdate(InstallState state) {
            if (state.installStatus() == InstallStatus.DOWNLOADED) {
                showCompleteUpdate();
            }
        }
    };
    /**
     * Armed by the first back press on the home page with an empty back stack; a second press
     * while armed finishes the activity.
     */
    private boolean shouldClose = false;
    /**
     * Built on the thread that constructs the activity, the main thread, so posted tasks run on
     * the UI thread.
     */
    private final Handler mHandler = new Handler();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_main);

        mBottomNavigation = findViewById(R.id.navigation);
        mBottomNavigation.setOnNavigationItemSelectedListener(this);

        viewPager = findViewById(R.id.view_pager);
        MainViewPagerAdapter pagerAdapter = new MainViewPagerAdapter(getSupportFragmentManager());
        viewPager.setAdapter(pagerAdapter);
        // With five pages, a limit of 4 on each side keeps every page alive around whichever one
        // is shown. For example, from page 0 pages 1 to 4 stay created, so switching never
        // rebuilds a fragment.
        viewPager.setOffscreenPageLimit(4);

        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Any page change disarms the double-back exit.
                shouldClose = false;
                switch (position) {

                    case 0:
                        mBottomNavigation.getMenu().findItem(R.id.navigation_home).setChecked(true);
                        break;

                    case 1:
                        mBottomNavigation.getMenu().findItem(R.id.navigation_catalog).setChecked(true);
                        break;

                    case 2:
                        mBottomNavigation.getMenu().findItem(R.id.navigation_cart).setChecked(true);
                        break;

                    case 3:
                        mBottomNavigation.getMenu().findItem(R.id.navigation_favorites).setChecked(true);

                        break;

                    case 4:
                        mBottomNavigation.getMenu().findItem(R.id.navigation_profile).setChecked(true);
                        break;

                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        // The first attempt uses the server chosen by getAvailableServerUrl(null); passing true
        // allows a single retry against another server on error.
        mHandler.postDelayed(() -> checkSettingsChanged(Utils.getAvailableServerUrl(null), true), 10000);

        // Rate prompt setup runs first, and it decides whether the update check follows.
        mHandler.postDelayed(this::initRateApp, 5000);

    }

    /**
     * Reached only from initRateApp, so the manager exists only after that path runs; this is why
     * onStart and onStop null-check it.
     */
    private void checkForUpdate() {
        // Creates instance of the manager.
        mAppUpdateManager = AppUpdateManagerFactory.create(this);

// Requests the current update information.
        Task<AppUpdateInfo> appUpdateInfoTask = mAppUpdateManager.getAppUpdateInfo();

// Checks that the platform will allow the specified type of update.
        appUpdateInfoTask.addOnSuccessListener(appUpdateInfo -> {
            Utils.log("update available: " + appUpdateInfo.updateAvailability());

            // An immediate update is never started here, only a flexible one, and only when the
            // platform both reports an update and allows that type.
            if (appUpdateInfo.updateAvailability() == UpdateAvailability.UPDATE_AVAILABLE
                    && appUpdateInfo.isUpdateTypeAllowed(AppUpdateType.FLEXIBLE)) {

                try {
                    // A failure to launch the flow is logged and the app carries on without
                    // updating.
                    mAppUpdateManager.startUpdateFlowForResult(appUpdateInfo, AppUpdateType.FLEXIBLE, this, RC_APP_UPDATE);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        // Installs are reported only through this listener, which onStop removes and onStart
        // registers again.
        if (getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.STARTED)) {
            mAppUpdateManager.registerListener(installStateUpdatedListener);
        }
    }

    private void showCompleteUpdate() {
        Snackbar snackbar =
                Snackbar.make(findViewById(android.R.id.content), getString(R.string.new_app_version_downloaded), Snackbar.LENGTH_INDEFINITE);
        // The snackbar is indefinite so the prompt stays until acted on; completeUpdate installs
        // the downloaded version and restarts the app.
        snackbar.setAction(getString(R.string.install), view -> mAppUpdateManager.completeUpdate());
        snackbar.show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onStart() {
        super.onStart();
        if (mAppUpdateManager != null) {
            mAppUpdateManager.registerListener(installStateUpdatedListener);
        }
    }

    @Override
    protected void onDestroy() {
        // The null token removes every pending callback, so the delayed settings, rate and update
        // tasks cannot run against a destroyed activity.
        mHandler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    @Override
    protected void onStop() {
        if (mAppUpdateManager != null) {
            mAppUpdateManager.unregisterListener(installStateUpdatedListener);
        }
        super.onStop();
    }

    /**
     * Sends a GET to url plus the settings-changed path, with devId and the stored lastChanged as
     * query parameters. On error, and only when withUrlChecking is true and the network is up, it
     * calls itself once with getAvailableServerUrl(url) and false. For example, a first call with
     * true fails, the retry uses false, and a second failure stops there.
     */
    private void checkSettingsChanged(String url, boolean withUrlChecking) {
        String devId = Utils.getDeviceId(this);
        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(this);

        HashMap<String, String> params = new HashMap<>();
        params.put("devId", devId);
        // lastChanged exists only after an earlier response stored it, so a first run sends devId
        // alone.
        if (sharedPreferences.getString("lastChanged", null) != null) {
            params.put("lastChanged", sharedPreferences.getString("lastChanged", null));
        }

        final String finalUrl = url + getString(R.string.appSettingsChangedUrl);
        try {
            String query = Utils.getParamsDataString(params);
            String requestUrl = finalUrl + query;
            StringRequest request = new StringRequest(Request.Method.GET,
                    requestUrl,
                    response -> {
                        JSONObject jsonObject = null;
                        try {
                            jsonObject = Utils.getJsonFromString(response);
                            // A body that fails to parse is logged and leaves the stored
                            // preferences unchanged.
                            manageResponseCheckSettings(jsonObject);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    },
                    error -> {
                        if (withUrlChecking && Utils.isNetworkConnected()) {
                            checkSettingsChanged(Utils.getAvailableServerUrl(url), false);
                        }
                    });
            request.setTag(this);
            MySingleton.getInstance(this).addToRequestQueue(request);

        } catch (Exception e) {
        }
    }

    /**
     * Copies "changed" only when the response has it, and either overwrites or removes lastChanged
     * so the next request echoes exactly what the server last sent. For example, {"changed":true}
     * with no lastChanged stores changed=true and drops lastChanged. apply runs in finally, so
     * puts made before a JSON type error are still saved.
     */
    private void manageResponseCheckSettings(JSONObject response) {
        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(this);
        SharedPreferences.Editor editor = sharedPreferences.edit();

        try {
            if (response.has("changed")) {
                editor.putBoolean("changed", response.getBoolean("changed"));
            }
            if (response.has("lastChanged")) {
                editor.putString("lastChanged", response.getString("lastChanged"));
            } else {
                editor.remove("lastChanged");
            }

        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            editor.apply();
        }
    }

    @Override
    public boolean onNavigationItemSelected(@NonNull MenuItem item) {

        // Passing false jumps to the page without a smooth scroll. Returning true lets the bar
        // show the item as selected, while an unknown id returns false and leaves the selection
        // unchanged.
        if (item.getItemId() == R.id.navigation_home) {
            viewPager.setCurrentItem(0, false);
            return true;
        } else if (item.getItemId() == R.id.navigation_catalog) {
            viewPager.setCurrentItem(1, false);
            return true;
        } else if (item.getItemId() == R.id.navigation_cart) {
            viewPager.setCurrentItem(2, false);
            return true;
        }
        else if (item.getItemId() == R.id.navigation_favorites) {
            viewPager.setCurrentItem(3, false);
            return true;
        }
        else if (item.getItemId() == R.id.navigation_profile) {
            viewPager.setCurrentItem(4, false);
            return true;
        }

        return false;
    }


    /**
     * Takes the nav view's first child as the menu view and its item at index 2, the third from
     * the left. The badge is inflated with menuView for layout params but is attached to that item
     * view.
     */
    private void addBadgeView(String value) {
        BottomNavigationMenuView menuView = (BottomNavigationMenuView) mBottomNavigation.getChildAt(0);
        BottomNavigationItemView itemView = (BottomNavigationItemView) menuView.getChildAt(2); // number of menu from left

        if (notificationBadge == null) {
            notificationBadge = LayoutInflater.from(this).inflate(R.layout.custom_badge_layout, menuView, false);
            itemView.addView(notificationBadge);
        } else {
            notificationBadge.setVisibility(View.VISIBLE);
        }

        TextView tv = notificationBadge.findViewById(R.id.notifications_badge);
        tv.setText(value);
    }

    /**
     * Hides rather than removes the badge, so addBadgeView can show it again without inflating
     * another one.
     */
    public void hideBadgeView() {
        if (notificationBadge != null)
            notificationBadge.setVisibility(View.GONE);
    }

    /**
     * Shows the given count on the badge, so 3 becomes "3"; every call makes the badge visible
     * again.
     */
    public void itemAddedToCart(int cnt) {
        addBadgeView(String.valueOf(cnt));

    }

    @Override
    public void onBackPressed() {

        // On home, back first pops the fragment back stack. Otherwise the first press shows a
        // toast and arms shouldClose, and a second press finishes the activity. Leaving home, by
        // back or by changing page, disarms it.
        if (viewPager.getCurrentItem() == 0) {
            if (getSupportFragmentManager().getBackStackEntryCount() > 0) {
                super.onBackPressed();
                shouldClose = false;
            } else {
                if (!shouldClose) {
                    shouldClose = true;
                    Toast.makeText(this, getString(R.string.press_to_exit), Toast.LENGTH_SHORT).show();
                } else {
                    finish();
                }

            }
        } else if (viewPager.getCurrentItem() == 1) {
            if (getSupportFragmentManager().getBackStackEntryCount() > 0) {
                super.onBackPressed();

                shouldClose = false;
            } else {
                shouldClose = false;
                viewPager.setCurrentItem(0);
            }
        } else if (viewPager.getCurrentItem() == 2) {
            // On the cart page, an open region picker found by this tag is dismissed first;
            // otherwise back returns home.
            SelectRegionFragment selectRegionFragmentFromPrevPage =
                    (SelectRegionFragment) getSupportFragmentManager().findFragmentByTag("SelectRegionFragment");
            if (selectRegionFragmentFromPrevPage != null) {
                selectRegionFragmentFromPrevPage.dismiss();
            } else {
                shouldClose = false;
                viewPager.setCurrentItem(0);
            }
        } else {
            shouldClose = false;
            viewPager.setCurrentItem(0);
        }
    }

    private void initRateApp() {
        // The library reads these arguments as the install-day and launch-count thresholds before
        // the prompt may show.
        RateThisApp.Config config = new RateThisApp.Config(10, 50);
        config.setTitle(R.string.my_own_titlez);
        config.setMessage(R.string.my_own_message);
        config.setYesButtonText(R.string.my_own_rate);
        config.setNoButtonText(R.string.my_own_thanks);
        config.setCancelButtonText(R.string.my_own_cancel);
        RateThisApp.setCallback(new RateThisApp.Callback() {
            @Override
            public void onYesClicked() {

            }

            @Override
            public void onNoClicked() {
                // Choosing no stops all future prompts, while yes and cancel keep the library's
                // default handling.
                RateThisApp.stopRateDialog(MainActivity.this);
            }

            @Override
            public void onCancelClicked() {

            }
        });
        RateThisApp.init(config);
        // This counts a launch toward the thresholds. Because it runs from the delayed task that
        // onDestroy clears, a session closed within 5 s is not counted.
        RateThisApp.onCreate(this);
        boolean rateDialogIsShowing = RateThisApp.showRateDialogIfNeeded(this);

        // The update check follows only when no rate dialog appeared, so the two prompts never
        // overlap; a session that shows the dialog skips the check.
        if (!rateDialogIsShowing) {
            mHandler.postDelayed(this::checkForUpdate, 3000);
        }
    }

}
