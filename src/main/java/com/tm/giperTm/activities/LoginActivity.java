/*
 * Runs a two-step sign-in: the user's login is posted to the register endpoint, and a true status
 * swaps in a code-entry fragment whose code is posted to the confirm endpoint. A confirmed code
 * stores username, token_type and access_token in default shared preferences, then the activity
 * returns RESULT_OK. When a username is already stored, a logout screen is shown instead, and
 * confirming logout posts the token and clears local state half a second later. loginType and
 * username carry over between the two steps and are saved across recreation.
 */
package com.tm.giperTm.activities;

import android.app.ProgressDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.text.Html;
import android.view.MenuItem;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.preference.PreferenceManager;

import com.android.volley.Request;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.StringRequest;
import com.tm.giperTm.R;
import com.tm.giperTm.fragments.ConfirmCodeFragment;
import com.tm.giperTm.fragments.LoginFragment;
import com.tm.giperTm.fragments.LogoutFragment;
import com.tm.giperTm.utils.MySingleton;
import com.tm.giperTm.utils.Utils;
import com.yariksoffice.lingver.Lingver;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/*
 * Activity responsible for user login
 */
public class LoginActivity extends AppCompatActivity implements LoginFragment.OnLoginListener,
        ConfirmCodeFragment.OnConfirmCodeListener, LogoutFragment.OnLogoutListener {

    /**
     * Reassigned by each fragment starter, always to the support fragment manager.
     */
    private FragmentManager fm;
    /**
     * Set by onLoginClicked; onConfirmCode uses it as the JSON key under which username is sent,
     * and startConfirmFragment compares it with phoneNumber to pick the fragment's mode.
     */
    private String loginType;
    private String username;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);

        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }

        fm = getSupportFragmentManager();
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(this);

        // A recreated screen keeps its restored fragment and reads back loginType and username.
        // Otherwise a stored username shows the profile/logout screen, else the login form.
        if (savedInstanceState != null) {
            loginType = savedInstanceState.getString("loginType");
            username = savedInstanceState.getString("username");
        } else if (preferences.contains("username") &&
                preferences.getString("username", null) != null) {
            startLogoutFragment(preferences.getString("username", null));
        } else {
            startLoginFragment();
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Without these, a recreated confirm step would lose the login it must send along with the
        // code.
        outState.putString("loginType", loginType);
        outState.putString("username", username);
    }

    @Override
    public void onLoginClicked(String login, String loginType) {
        ProgressDialog progressDialog = new ProgressDialog(this);
        progressDialog.setTitle(getString(R.string.checkoutDialogTitle));
        progressDialog.setMessage(getString(R.string.loginDialogMessage));
        progressDialog.show();
        JSONObject jsonData = new JSONObject();

        try {
            jsonData.put("lang", Lingver.getInstance().getLanguage());
            jsonData.put("username", login);
        } catch (Exception e) {
            e.printStackTrace();
        }

        String url = getString(R.string.serverUrl) + getString(R.string.registerUrl);
        // Stored before the request so startConfirmFragment and onConfirmCode can read them once
        // the response arrives.
        this.loginType = loginType;
        this.username = login;
        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.POST,
                url, jsonData, response -> {

            try {
                if (progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }

                // A false or missing status only closes the dialog, leaving the user on the login
                // form with no message.
                if (response.has("status")) {
                    if (response.getBoolean("status")) {
                        startConfirmFragment();
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }, error -> {
            error.printStackTrace();

            if (progressDialog.isShowing()) {
                progressDialog.dismiss();
            }

            // A server body with an error field is shown as HTML text, any other body gives the
            // generic error, and no body at all is reported as a network error.
            if (error.networkResponse != null && error.networkResponse.data != null) {
                boolean hasError = false;
                String errorResponse = new String(error.networkResponse.data);

                try {
                    JSONObject jsonObject = new JSONObject(errorResponse);

                    if (jsonObject.has("error")) {
                        Toast.makeText(this, Html.fromHtml(jsonObject.getString("error")),
                                Toast.LENGTH_LONG).show();
                        hasError = true;
                    }
                } catch (JSONException js) {
                    js.printStackTrace();
                }

                if (!hasError) {
                    Toast.makeText(this, getString(R.string.common_error),
                            Toast.LENGTH_LONG).show();
                }
            } else {
                Toast.makeText(this, getString(R.string.networkError),
                        Toast.LENGTH_LONG).show();
            }
        });
        // Tagged so onDestroy cancels it if the screen closes first.
        jsonObjectRequest.setTag(this);
        MySingleton.getInstance(this).addToRequestQueue(jsonObjectRequest);
    }

    @Override
    public void onBackPressed() {
        backPress();
    }

    private void backPress() {
        // Every fragment, the first included, is added to the back stack, so with one entry
        // popping would leave an empty container; the activity finishes instead.
        if (fm.getBackStackEntryCount() > 1) {
            super.onBackPressed();
        } else {
            finish();
        }
    }

    private void startLoginFragment() {
        fm = getSupportFragmentManager();
        setTitle(getString(R.string.title_activity_login));
        LoginFragment loginFragment = LoginFragment.newInstance();
        FragmentTransaction fragmentTransaction = fm.beginTransaction();
        fragmentTransaction.add(R.id.login_container, loginFragment, "LoginFragment");
        fragmentTransaction.addToBackStack(null);
        fragmentTransaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE);
        fragmentTransaction.commit();
    }

    private void startLogoutFragment(String username) {
        // A null username clears cookies and finishes the activity.
        if (username == null) {
            clearCookies();
        }

        setTitle(getString(R.string.my_profile));
        fm = getSupportFragmentManager();
        LogoutFragment logoutFragment = LogoutFragment.newInstance(username);
        FragmentTransaction fragmentTransaction = fm.beginTransaction();
        fragmentTransaction.add(R.id.login_container, logoutFragment, "LoginFragment");
        fragmentTransaction.addToBackStack(null);
        fragmentTransaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE);
        fragmentTransaction.commit();
    }

    /**
     * Sends logout request to server, then clears local cookies and closes the activity.
     */
    private void logoutFromServer() {
        String url = getString(R.string.serverUrl) + getString(R.string.logoutUrl);
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(this);

        // Both the response and the error are ignored; the local logout does not depend on the
        // server's answer.
        StringRequest stringRequest = new StringRequest(Request.Method.POST, url,
                response -> {
                }, error -> {
                }) {
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<>();
                params.put("token", preferences.getString("access_token", null));
                return params;
            }

            @Override
            public Map<String, String> getHeaders() {
                Map<String, String> map = new HashMap<>();

                if (preferences.getString("username", null) != null) {
                    map.put("authorization", preferences.getString("token_type", "")
                            + " " + preferences.getString("access_token", ""));
                }

                return map;
            }
        };

        MySingleton.getInstance(this).addToRequestQueue(stringRequest);
        // Local cookies are cleared and the activity finished 500 ms after queueing, whether or
        // not the server has answered; the request carries no tag, so onDestroy's cancelAll(this)
        // leaves it in the queue.
        new Handler().postDelayed(this::clearCookies, 500);
    }

    private void clearCookies() {
        // Finishes right after Utils.clearCookies, so each path through here ends the activity.
        Utils.clearCookies(this);
        finish();
    }

    private void startConfirmFragment() {

        fm = getSupportFragmentManager();
        // loginType must be set here, which onLoginClicked or restored state provides; replace
        // swaps out the login form, and the back stack entry lets back return to it.
        ConfirmCodeFragment confirmCodeFragment = ConfirmCodeFragment.
                newInstance(loginType.equalsIgnoreCase("phoneNumber"), username);
        FragmentTransaction fragmentTransaction = fm.beginTransaction();
        fragmentTransaction.replace(R.id.login_container, confirmCodeFragment, "ConfirmCodeFragment");
        fragmentTransaction.addToBackStack(null);
        fragmentTransaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE);
        fragmentTransaction.commit();
    }


    public void setTitle(String title) {
        if (getSupportActionBar() != null) {
            getSupportActionBar().setTitle(title);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        if (id == android.R.id.home) {
            backPress();
            return true;
        }

        return super.onOptionsItemSelected(item);
    }


    @Override
    public void onConfirmCode(String code) {

        // An empty code is rejected locally without sending a request.
        if (code.length() == 0) {
            Toast.makeText(this, getString(R.string.validateCodeError), Toast.LENGTH_LONG).show();
            return;
        }

        ProgressDialog progressDialog = new ProgressDialog(this);
        progressDialog.setTitle(getString(R.string.checkoutDialogTitle));
        progressDialog.setMessage(getString(R.string.loginDialogMessage));
        progressDialog.show();
        JSONObject jsonData = new JSONObject();

        try {
            jsonData.put("lang", Lingver.getInstance().getLanguage());
            jsonData.put("code", code);
            jsonData.put("owner", Utils.getDeviceId(this));
            // The login type is the key: for loginType phoneNumber the body carries phoneNumber
            // mapped to the entered login, beside lang, code and the device id as owner.
            jsonData.put(loginType, username);
        } catch (Exception e) {
            e.printStackTrace();
        }

        String url = getString(R.string.serverUrl) + getString(R.string.confirmUrl);
        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.POST,
                url, jsonData, response -> {

            try {
                if (progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }

                if (response.has("status")) {
                    // A false status means a wrong code; a missing status shows nothing.
                    if (response.getBoolean("status")) {
                        showLoginSuccess(response);
                    } else {
                        Toast.makeText(this, getString(R.string.code_not_true),
                                Toast.LENGTH_LONG).show();
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }, error -> {
            error.printStackTrace();

            if (progressDialog.isShowing()) {
                progressDialog.dismiss();
            }

            if (error.networkResponse != null && error.networkResponse.data != null) {
                boolean hasError = false;
                String errorResponse = new String(error.networkResponse.data);

                try {
                    JSONObject jsonObject = new JSONObject(errorResponse);

                    if (jsonObject.has("error")) {
                        Toast.makeText(this, Html.fromHtml(jsonObject.getString("error")),
                                Toast.LENGTH_LONG).show();
                        hasError = true;
                    }
                } catch (JSONException js) {
                    js.printStackTrace();
                }

                if (!hasError) {
                    Toast.makeText(this, getString(R.string.common_error),
                            Toast.LENGTH_LONG).show();
                }
            } else {
                Toast.makeText(this, getString(R.string.networkError),
                        Toast.LENGTH_LONG).show();
            }
        });

        jsonObjectRequest.setTag(this);
        MySingleton.getInstance(this).addToRequestQueue(jsonObjectRequest);
    }

    private void showLoginSuccess(JSONObject response) throws JSONException {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(this);
        SharedPreferences.Editor editor = prefs.edit();
        // getString throws if any field is missing, and the response handler catches it before
        // apply runs, so nothing is saved in that case. These keys are what the product list reads
        // to build its authorization header.
        editor.putString("username", response.getString("username"));
        editor.putString("token_type", response.getString("token_type"));
        editor.putString("access_token", response.getString("access_token"));
        editor.apply();
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(getString(R.string.confirm));
        builder.setMessage(getString(R.string.success_login));
        // Not cancelable, so the result is set only through the OK button.
        builder.setCancelable(false);
        builder.setPositiveButton(getString(R.string.okT), (dialog, which) -> {
            setResult(RESULT_OK, new Intent());
            finish();
        });
        builder.show();
    }

    @Override
    public void onLogout() {
        // Logout runs only after the user confirms in this dialog.
        new android.app.AlertDialog.Builder(LoginActivity.this)
                .setTitle(getString(R.string.confirm))
                .setMessage(getString(R.string.logout_message))
                .setPositiveButton(getString(R.string.yes), (dialog, which) -> logoutFromServer())
                .setNegativeButton(getString(R.string.cancel), null)
                .show();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // cancel all the requests of this activity from the queue
        MySingleton.getInstance(this).getRequestQueue().cancelAll(this);
    }
}
