/*
 * Shows the user's profile screen: toolbar, login or logout button, bonus balance, and rows that
 * open settings, orders, chat and a share sheet. Login state comes from the default
 * SharedPreferences, and only the presence of the "username" key decides which controls appear.
 * When signed in, setProfileData calls getProfileData, which sends an authorized GET through the
 * shared Volley queue and writes the balance into the bonus text. A failed fetch is tried once
 * more against the URL that Utils.getAvailableServerUrl(url) returns, then the server's error or a
 * generic message is shown. Logout posts the token, then redraws 500 ms later; a successful login
 * result also redraws.
 */
package com.tm.giperTm.v2.fragments;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.preference.PreferenceManager;

import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.toolbox.StringRequest;
import com.tm.giperTm.R;
import com.tm.giperTm.activities.ChatActivity;
import com.tm.giperTm.activities.LoginActivity;
import com.tm.giperTm.activities.OrderListActivity;
import com.tm.giperTm.activities.SettingsActivity;
import com.tm.giperTm.activities.WebViewActivity;
import com.tm.giperTm.utils.MySingleton;
import com.tm.giperTm.utils.Utils;
import com.yariksoffice.lingver.Lingver;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class ProfileFragment extends Fragment implements View.OnClickListener
{
    /**
     * Keys under which newInstance stores its two strings in the argument Bundle and onCreate
     * reads them back.
     */
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";
    /**
     * Passed to startActivityForResult and matched in onActivityResult, so only the login screen's
     * result triggers a redraw.
     */
    private static final int LOGIN_REQUEST_CODE = 101;

    private String mParam1;
    private String mParam2;

    /**
     * Set in onAttach and cleared in onDetach; the error callback and the delayed logout step
     * check it for null before touching the UI.
     */
    private Context mActivity;

    public ProfileFragment()
    {
        // Required empty public constructor
    }


    /**
     * Keeps the values in the arguments Bundle rather than in fields, because the system can
     * recreate the fragment through the empty constructor and arguments survive that.
     */
    public static ProfileFragment newInstance(String param1, String param2)
    {
        ProfileFragment fragment = new ProfileFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }
    }

    @Override
    public void onAttach(Context context)
    {
        super.onAttach(context);
        mActivity = context;
    }

    @Override
    public void onDetach()
    {
        super.onDetach();
        mActivity = null;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState)
    {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return inflater.inflate(R.layout.fragment_profile, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState)
    {
        super.onViewCreated(view, savedInstanceState);
        // Views are wired here rather than in onCreateView because setProfileData reads them
        // through getView(), which returns the root only after onCreateView has returned.
        initViews(view);
    }

    private void initViews(View root)
    {
        Toolbar toolbar = root.findViewById(R.id.toolbar);
        // The host must be an AppCompatActivity, since the next line casts the attached context to
        // install this toolbar as its action bar.
        toolbar.setTitle(getString(R.string.my_profile_text));
        ((AppCompatActivity)mActivity).setSupportActionBar(toolbar);

        // All seven views share this fragment as listener; onClick tells them apart by view id.
        root.findViewById(R.id.login_btn).setOnClickListener(this);
        root.findViewById(R.id.logout_btn).setOnClickListener(this);
        root.findViewById(R.id.bonus_helper).setOnClickListener(this);
        root.findViewById(R.id.settings_layout).setOnClickListener(this);
        root.findViewById(R.id.orders_layout).setOnClickListener(this);
        root.findViewById(R.id.chat_layout).setOnClickListener(this);
        root.findViewById(R.id.share_layout).setOnClickListener(this);
        setProfileData();

    }

    /**
     * Switches every affected view between the signed-in and signed-out state, so repeated calls
     * after login or logout fully reset the screen. Only the key's presence counts: a stored
     * username of any value shows the signed-in state and starts a profile fetch with one retry
     * allowed.
     */
    private void setProfileData()
    {
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(mActivity);
        View bonus_layout = getView().findViewById(R.id.bonus_layout);
        Button logout_btn = getView().findViewById(R.id.logout_btn);
        Button login_btn =  getView().findViewById(R.id.login_btn);
        TextView username_tv = getView().findViewById(R.id.username_tv);
        TextView login_text = getView().findViewById(R.id.login_text);

        if (preferences.contains("username"))
        {
            username_tv.setText(preferences.getString("username", null));
            logout_btn.setVisibility(View.VISIBLE);
            login_btn.setVisibility(View.GONE);
            bonus_layout.setVisibility(View.VISIBLE);
            login_text.setText(getString(R.string.logout_help_text));
            // The first lookup passes null, while the retry in the error callback passes the URL
            // that failed.
            String url = Utils.getAvailableServerUrl(null);
            getProfileData(url, true);
        }
        else
        {
            username_tv.setText(getString(R.string.not_signed_in));
            logout_btn.setVisibility(View.GONE);
            login_btn.setVisibility(View.VISIBLE);
            bonus_layout.setVisibility(View.GONE);
            login_text.setText(getString(R.string.login_request_message));
        }
    }


    /**
     * Requests base URL + profileUrl resource + query string of lang and devId. With retry true,
     * one failure leads to a second call on another base URL with retry false, so at most two
     * fragment-level attempts are made. The spinner is shown here and hidden by each callback.
     */
    public void getProfileData(final String url, final boolean retry)
    {
        String uri = url + getString(R.string.profileUrl);

        final HashMap<String, String> data_map = new HashMap<>();
        ProgressBar profile_pr = getView().findViewById(R.id.profile_pr);
        profile_pr.setVisibility(View.VISIBLE);
        data_map.put("lang", Lingver.getInstance().getLanguage());
        data_map.put("devId", Utils.getDeviceId(mActivity));
        // Preferences are read inside getHeaders, so the token stored when Volley prepares the
        // request is the one sent.
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(mActivity);


        try
        {
            // Any exception from building the query or the request is caught below and only
            // printed.
            String params = Utils.getParamsDataString(data_map);

            StringRequest mStringRequest = new StringRequest(Request.Method.GET, uri + params, response ->
            {
                try
                {
                    Utils.log("pr response: " + response);
                    profile_pr.setVisibility(View.GONE);
                    TextView bonus_text = getView().findViewById(R.id.bonus_text);
                    JSONObject obj = Utils.getJsonFromString(response);

                    // The balance is applied only when "status" is present and true; otherwise the
                    // bonus area stays as setProfileData left it.
                    if (obj.has("status") && obj.getBoolean("status"))
                    {
                        if (obj.has("bal"))
                        {
                            getView().findViewById(R.id.bonus_layout).setVisibility(View.VISIBLE);
                            // A JSON null under "bal" reads back from getString as the text
                            // "null", which is shown as 0; a balance of 12.5 is formatted into
                            // bonus_text as "12.5".
                            if (!obj.getString("bal").equals("null"))
                            {
                                String bonus = String.format(getString(R.string.bonus_text), obj.getString("bal"));
                                // Html.fromHtml lets the bonus_text resource carry markup around
                                // the number.
                                bonus_text.setText(Html.fromHtml(bonus));
                            }
                            else
                            {
                                String bonus = String.format(getString(R.string.bonus_text), "0");
                                bonus_text.setText(Html.fromHtml(bonus));
                            }
                        }
                    }
                } catch (Exception e)
                {
                    e.printStackTrace();
                }
            }, error ->
            {

                error.printStackTrace();
                // The reply may arrive after the fragment lost its context or view; returning here
                // avoids using either.
                if (mActivity == null || getView() == null)
                {
                    return;
                }

                // On an authentication failure the cookies are cleared before any retry is
                // attempted.
                if (error instanceof AuthFailureError)
                {
                    Utils.clearCookies(mActivity);
                }

                profile_pr.setVisibility(View.GONE);
                boolean error_processed = false;
                // Example: the first server fails and the device is connected, so the request
                // repeats on the next available URL with retry false; if that also fails, the
                // branch below handles the error.
                if (retry && Utils.isNetworkConnected())
                {
                    String urlRefresh = Utils.getAvailableServerUrl(url);
                    getProfileData(urlRefresh, false);
                }
                else if (error.networkResponse != null && error.networkResponse.data != null)
                {
                    // The error body is parsed as JSON; an "error" field is shown as a toast, and
                    // a non-JSON body or a missing field falls back to common_error. When there is
                    // no body at all, no message is shown.
                    String responseBody = null;

                    responseBody = new String(error.networkResponse.data);


                    try
                    {
                        JSONObject data = new JSONObject(responseBody);
                        if (data.has("error"))
                        {
                            error_processed = true;
                            Toast.makeText(mActivity, Html.fromHtml(data.getString("error")), Toast.LENGTH_LONG).show();
                        }
                    } catch (JSONException e)
                    {
                        e.printStackTrace();
                    }


                    if (!error_processed)
                    {
                        Toast.makeText(mActivity, getString(R.string.common_error), Toast.LENGTH_LONG).show();
                    }
                }

            })
            {

                /**
                 * Passing some request headers
                 * */
                @Override
                public Map<String, String> getHeaders()
                {
                    // The authorization header is added only for a signed-in user; its value is
                    // token_type, a space, then access_token, so type "Bearer" and token "abc"
                    // give "Bearer abc".
                    HashMap<String, String> headers = new HashMap<>();
                    String current_user = preferences.getString("username", null);
                    if(current_user != null)
                    {
                        String auth_header = preferences.getString("token_type", "") + " " + preferences.getString("access_token", "");
                        headers.put("authorization", auth_header);
                    }
                    return headers;
                }
            };

            // The fragment is the tag, so the queue's cancelAll(tag) can drop this fragment's
            // requests as a group.
            mStringRequest.setTag(this);
            // Initial timeout 1000 ms, up to 3 Volley retries, multiplier 1.0: timeouts grow 1000,
            // 2000, 4000, 8000 ms, and only after the fourth attempt does the error listener run.
            mStringRequest.setRetryPolicy(new DefaultRetryPolicy(1000, 3, 1.0f));
            MySingleton.getInstance(mActivity).addToRequestQueue(mStringRequest);
        } catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    /**
     * Asks for confirmation; Yes sends the logout request and 500 ms later clears cookies and
     * redraws. The application context is captured so cookie clearing still runs if the fragment
     * detaches meanwhile, while the redraw is then skipped.
     */
    public void onClickLogout()
    {
        new AlertDialog.Builder(mActivity)
                .setTitle(getString(R.string.confirm))
                .setMessage(getString(R.string.logout_message))
                .setPositiveButton(getString(R.string.yes), (dialog, which) ->
                {
                    // The request is only queued here; the cleanup below waits a fixed 500 ms
                    // rather than for a reply, because both of that request's listeners are empty.
                    logoutFromServer();
                    final Context appContext = mActivity.getApplicationContext();
                    // This Handler uses the looper of the thread the dialog click runs on, the
                    // main thread, so setProfileData touches views there.
                    new Handler().postDelayed(() ->
                    {
                        Utils.clearCookies(appContext);
                        if (mActivity != null && getView() != null)
                        {
                            setProfileData();
                        }

                    }, 500);
                })
                .setNegativeButton(getString(R.string.cancel), null)
                .show();
    }

    /**
     * Posts to serverUrl + logoutUrl, built from fixed resources rather than
     * getAvailableServerUrl, with the access token as the "token" form field and the same
     * authorization header as the profile request. Its reply and errors are ignored.
     */
    private void logoutFromServer()
    {
        String url = getString(R.string.serverUrl) + getString(R.string.logoutUrl);
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(mActivity);

        final StringRequest stringRequest = new StringRequest(Request.Method.POST, url,
                response -> {},
                error ->
                    {
                    }
                )
                {

                    @Override
                    protected Map<String, String> getParams()
                    {
                        Map<String, String> params = new HashMap<>();
                        params.put("token", preferences.getString("access_token", null));
                        return params;
                    }


                    /**
                     * Passing some request headers
                     */
                    @Override
                    public Map<String, String> getHeaders()
                    {
                        HashMap<String, String> headers = new HashMap<>();
                        String current_user = preferences.getString("username", null);
                        if(current_user != null)
                        {
                            String auth_header = preferences.getString("token_type", "") + " " + preferences.getString("access_token", "");
                            headers.put("authorization", auth_header);
                        }
                        return headers;
                    }
                };

        MySingleton.getInstance(mActivity).addToRequestQueue(stringRequest);
    }

    /**
     * The result comes back through onActivityResult with LOGIN_REQUEST_CODE.
     */
    private void startLoginActivity()
    {
        Intent intent = new Intent(mActivity, LoginActivity.class);
        startActivityForResult(intent, LOGIN_REQUEST_CODE);
    }

    /**
     * Opens WebViewActivity with bonus_url plus the current language as a query, so language "ru"
     * gives bonus_url + "?lang=ru", and a title extra.
     */
    public void showBonusHelper()
    {
        Intent intent = new Intent(mActivity, WebViewActivity.class);
        String url = getString(R.string.bonus_url) + "?lang=" + Lingver.getInstance().getLanguage();
        intent.putExtra("url", url);
        intent.putExtra("title", getString(R.string.info_bonus_title));
        startActivity(intent);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK from the login screen redraws; a cancelled login leaves the screen as it
        // was.
        if (requestCode == LOGIN_REQUEST_CODE && resultCode == Activity.RESULT_OK)
        {
            setProfileData();
        }
    }

    @Override
    public void onClick(View v)
    {
        // The ifs are independent, but the ids differ, so one click runs at most one branch.
        if (v.getId() == R.id.login_btn)
        {
            startLoginActivity();
        }
        if (v.getId() == R.id.logout_btn)
        {
            onClickLogout();
        }

        if (v.getId() == R.id.bonus_helper)
        {
            showBonusHelper();
        }

        if (v.getId() == R.id.settings_layout)
        {
            Intent intent = new Intent(mActivity, SettingsActivity.class);
            startActivity(intent);
        }

        if (v.getId() == R.id.orders_layout)
        {
            Intent intent = new Intent(mActivity, OrderListActivity.class);
            startActivity(intent);
        }

        if (v.getId() == R.id.chat_layout)
        {
            Intent intent = new Intent(mActivity, ChatActivity.class);
            startActivity(intent);
        }

        if (v.getId() == R.id.share_layout)
        {
            shareApp();
        }
    }

    /**
     * Builds a store link from the package name, formats it into the shareText resource and offers
     * it as plain text through a chooser titled shareTitle.
     */
    private void shareApp()
    {
        String appLink = "https://play.google.com/store/apps/details?id=" + mActivity.getPackageName();
        String shareText = String.format(getString(R.string.shareText), appLink);
        Intent sendIntent = new Intent();
        sendIntent.setAction(Intent.ACTION_SEND);
        sendIntent.putExtra(Intent.EXTRA_TEXT, shareText);
        sendIntent.setType("text/plain");
        startActivity(Intent.createChooser(sendIntent,  getString(R.string.shareTitle)));
    }
}
