/*
 * Shows top-level categories and keeps the whole category tree in Realm as a cache. On first start
 * it reads the cache. If depth-1 categories exist, they are shown at once and refreshCategories
 * uses a stored timestamp to decide whether to refetch in the background. Otherwise getCategories
 * downloads the tree and builds the list. generateCategories replaces the stored categories with
 * the downloaded JSON and records the time, and initRecyclerView reads the depth-1 rows back out
 * of Realm into view models.
 */
package com.tm.giperTm.v2.fragments;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.preference.PreferenceManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.toolbox.StringRequest;
import com.tm.giperTm.R;
import com.tm.giperTm.models.CategoryViewModel;
import com.tm.giperTm.realmModels.Category;
import com.tm.giperTm.utils.MySingleton;
import com.tm.giperTm.utils.Utils;
import com.tm.giperTm.v2.adapters.CategoriesAdapter;

import io.realm.Realm;
import io.realm.RealmResults;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CategoriesFragment extends Fragment {

    /**
     * Measured in minutes: 10*60 = 600, so cached categories older than 600 minutes are fetched
     * again.
     */
    private static final int CATEGORY_REFRESH_PERIOD_IN_MINUTES = 10*60; // 10 hours
    private Context mActivity;
    private CategoriesAdapter categoriesAdapter;
    private ArrayList<CategoryViewModel> categories = new ArrayList<>();

    public CategoriesFragment() {
        // Required empty public constructor
    }

    public static CategoriesFragment newInstance(String param1, String param2) {
        CategoriesFragment fragment = new CategoriesFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        return inflater.inflate(R.layout.fragment_categories, container, false);
    }

    @Override
    public void onStart() {
        super.onStart();
        // Reads the cache only while the list is empty, so later starts reuse what is already
        // shown.
        if (categories.size()==0)
            new Handler().postDelayed(()->readCategoriesFromCache(),100);
    }

    /**
     * initRecyclerView marks a first load with nothing on screen. In that case the list is built
     * after saving, and a failure without a response body shows the no-connection message. A
     * background refresh passes false and only updates the cache. changeUrl allows one retry
     * against another server while a connection exists.
     */
    private void getCategories(String baseUrl, boolean changeUrl, boolean initRecyclerView) {
        String url = baseUrl + getString(R.string.listCategoriesUrl);
        Utils.log("category url: "+url);
        try {
            StringRequest request = new StringRequest(Request.Method.GET, url,
                    response -> {
                        try {
                            // The body is a bare JSON array of categories. Any parse or storage
                            // error is only printed.
                            JSONArray jsonArray = Utils.getJsonArrayFromString(response);
                            generateCategories(jsonArray,initRecyclerView);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    },
                    error -> {
                        error.printStackTrace();
                        boolean errorShowed = false;
                        if (changeUrl&&Utils.isNetworkConnected()) {
                            getCategories(Utils.getAvailableServerUrl(baseUrl), false, initRecyclerView);
                        } else {
                            // A failed first load has nothing to show, so its spinner goes.
                            getView().findViewById(R.id.progressBar).setVisibility(View.GONE);
                            if (error.networkResponse != null && error.networkResponse.data != null) {
                                String errorString = new String(error.networkResponse.data);
                                try {
                                    JSONObject messageObject = new JSONObject(errorString);
                                    if (messageObject.has("error")) {
                                        String message = messageObject.getString("error");
                                        Toast.makeText(mActivity, Html.fromHtml(message),
                                                Toast.LENGTH_LONG).show();
                                        errorShowed = true;
                                    }
                                } catch (JSONException e) {
                                    e.printStackTrace();

                                }
                                if (!errorShowed)
                                    Toast.makeText(mActivity, getString(R.string.common_error),
                                            Toast.LENGTH_LONG).show();
                            } else if (initRecyclerView) {
                                Toast.makeText(mActivity, getString(R.string.no_internet_connection_message),
                                        Toast.LENGTH_LONG).show();
                            }
                        }
                    });

            // Volley retries a timed-out request up to 2 times before the error callback runs.
            request.setRetryPolicy(new DefaultRetryPolicy(DefaultRetryPolicy.DEFAULT_TIMEOUT_MS,
                    2, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));

            // The tag lets onDetach cancel every pending request of this fragment.
            request.setTag(this);

            MySingleton.getInstance(mActivity).addToRequestQueue(request);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void readCategoriesFromCache() {
        // Open a default realm instance
        Realm realm = Realm.getDefaultInstance();
        // A Realm instance must be closed after use, and the finally block closes this one even
        // when building the list throws.
        try {
            RealmResults<Category> categories =
                    realm.where(Category.class).
                            equalTo("depth", 1).findAll();
            if (categories.size() > 0) {
                Utils.log("database contains categories");
                initRecyclerView(getView());
                // The list is shown first and then perhaps refreshed. The refresh rewrites Realm
                // but does not rebuild the list on screen.
                refreshCategories();
            } else {
                // An empty cache is fetched with changeUrl false, so no other server is tried if
                // this request fails.
                getCategories(Utils.getAvailableServerUrl(null), false, true);
            }
        } finally {
            if (realm != null) {
                realm.close();
            }
        }
    }

    private void refreshCategories() {
        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(mActivity);
        // The stored value is Date.toString output, written here and in generateCategories.
        String lastUpdateTime = sharedPreferences.getString("categoriesUpdateTime",null);
        if (lastUpdateTime == null) {
            // With no stored time, the current time is recorded and nothing is fetched, so the
            // next start measures from now.
            sharedPreferences.edit().putString("categoriesUpdateTime",new Date().toString()).apply();
        } else {
            try {
                // The pattern, with English names, matches the form Date.toString produces, so the
                // stored value parses back.
                SimpleDateFormat formatter = new SimpleDateFormat("EEE MMM d HH:mm:ss zz yyyy", Locale.ENGLISH);
                Date lastUpdateDate = formatter.parse(lastUpdateTime);
                Date nowDate = new Date();
                long minutes = -1;
                if (lastUpdateDate != null) minutes = Utils.getDateDiffInMinutes(lastUpdateDate,nowDate);
                Utils.log("diff is: "+minutes);
                // A refetch happens after more than 600 minutes, or when parse gave null and
                // minutes stayed -1. For example, 601 minutes triggers a fetch and 600 does not.
                if (minutes > CATEGORY_REFRESH_PERIOD_IN_MINUTES || minutes == -1) {
                    getCategories(Utils.getAvailableServerUrl(null), true, false);
                }
            } catch (ParseException e) {
                e.printStackTrace();
                // A stored time that cannot be parsed forces a fetch, this time with no server
                // fallback.
                getCategories(Utils.getAvailableServerUrl(null), false, false);
            }
        }
    }

    private void generateCategories(JSONArray jsonArray, boolean initRecyclerView) {

        // update update time
        PreferenceManager.getDefaultSharedPreferences(mActivity).edit()
                .putString("categoriesUpdateTime",new Date().toString()).apply();

        // Open a default realm instance
        Realm realm = Realm.getDefaultInstance();
        // The timestamp above is written before storage, so it is recorded even if the Realm write
        // throws.
        try {
            // delete old records
            RealmResults<Category> results = realm.where(Category.class).findAll();
            // Two transactions run in turn: every stored Category at any depth is deleted, then
            // the JSON array is inserted.
            realm.executeTransaction(r ->
                    results.deleteAllFromRealm());

            // add new records
            realm.executeTransaction(r ->
                    r.createOrUpdateAllFromJson(Category.class, jsonArray));
        } finally {
            if (realm != null) {
                realm.close();
            }
        }
        // Only a first load builds the list. A background refresh leaves the current screen as it
        // is.
        if (initRecyclerView) initRecyclerView(getView());
    }

    private void initRecyclerView(View view) {
        if (view == null)
            return;
        // A new list on each call, and the adapter below is created for it.
        categories = new ArrayList<>();
        Realm realm = Realm.getDefaultInstance();
        try {
            // Uses the same depth-1 filter as the cache check in readCategoriesFromCache.
            RealmResults<Category> results = realm.where(Category.class)
                    .equalTo("depth", 1).findAll();

            for (Category category : results)
                categories.add(new CategoryViewModel(category,mActivity));

        } finally {
            if (realm != null) {
                realm.close();
            }
        }
        final RecyclerView recyclerView = view.findViewById(R.id.categories_recycler_view);
        recyclerView.setHasFixedSize(true);
        categoriesAdapter = new CategoriesAdapter(mActivity, categories);
        recyclerView.setAdapter(categoriesAdapter);
        // Hides the spinner whether or not any rows were found.
        view.findViewById(R.id.progressBar).setVisibility(View.GONE);
    }

    @Override
    public void onAttach(Context mActivity) {
        super.onAttach(mActivity);
        this.mActivity = mActivity;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Requests still in flight would answer a detached fragment.
        MySingleton.getInstance(mActivity).getRequestQueue().cancelAll(this);
        this.mActivity = null;
    }
}
