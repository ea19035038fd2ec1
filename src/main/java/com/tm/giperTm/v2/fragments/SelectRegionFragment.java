/*
 * Dialog that lists the regions stored in the local Realm database and narrows them as the user
 * types. getCities copies every Region once into regionArrayList; on each query change
 * filterCities rebuilds filteredRegions, the very list the RegionAdapter holds, from that full
 * set. A pick goes to RegionSelectedListener through the adapter, and the clear button reports
 * null. The listener must be set before the view is created, because initRecyclerView hands it to
 * the adapter and the clear button calls it directly.
 */
package com.tm.giperTm.v2.fragments;

import android.app.Dialog;
import android.content.res.TypedArray;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageButton;

import androidx.appcompat.widget.SearchView;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;
import com.tm.giperTm.R;
import com.tm.giperTm.utils.Utils;
import com.tm.giperTm.v2.adapters.RegionAdapter;
import com.tm.giperTm.v2.interfaces.RegionSelectedListener;
import com.tm.giperTm.v2.realmModels.Region;

import io.realm.Realm;
import io.realm.RealmResults;

import java.util.ArrayList;

public class SelectRegionFragment extends DialogFragment implements SearchView.OnQueryTextListener
{
    private View root_view;
    private ArrayList<Region> regionArrayList;
    private ArrayList<Region> filteredRegions;
    private RegionAdapter adapter;
    private SearchView searchLayout;
    private AppBarLayout app_bar_layout;
    /**
     * Opened in onCreateView and closed in onDestroyView.
     */
    private Realm realm;
    /**
     * Supplied through setRegionSelectedListener; passed to RegionAdapter and called by the clear
     * button with no null check.
     */
    RegionSelectedListener regionSelectedListener;

    private Handler handler = new Handler();
    private Runnable workRunnable;

    public void setRegionSelectedListener(RegionSelectedListener regionSelectedListener)
    {
        this.regionSelectedListener = regionSelectedListener;
    }


    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState)
    {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        // The dialog's own title bar is removed; the layout provides its app bar with close and
        // clear buttons.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        return dialog;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        realm = Realm.getDefaultInstance();
        root_view = inflater.inflate(R.layout.fragment_select_region, container, false);

        app_bar_layout = root_view.findViewById(R.id.app_bar_layout);

        searchLayout = root_view.findViewById(R.id.search_layout);
        searchLayout.setOnQueryTextListener(this);

        ImageButton bt_close = root_view.findViewById(R.id.bt_close);
        bt_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The search view is collapsed before dismissing so it does not stay expanded on
                // the closed dialog.
                searchLayout.onActionViewCollapsed();
                dismiss();
            }
        });

        ImageButton bt_clear = root_view.findViewById(R.id.bt_clear);
        bt_clear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // null tells the listener that no region is chosen.
                regionSelectedListener.onRegionSelected(null);
                searchLayout.onActionViewCollapsed();
                dismiss();
            }
        });

        initRecyclerView(root_view);
        return root_view;
    }

    @Override
    public void onDestroyView()
    {
        super.onDestroyView();
        realm.close();
    }

    private void initRecyclerView(View root_view)
    {
        regionArrayList = new ArrayList<>();
        filteredRegions = new ArrayList<>();
        getCities();
        RecyclerView rv_regions = root_view.findViewById(R.id.regions_recycler_view);
        // The adapter gets this same list instance, so filterCities can clear and refill it in
        // place and notifyDataSetChanged; assigning a new list would leave the adapter on the old
        // one.
        adapter = new RegionAdapter(this, filteredRegions, regionSelectedListener, searchLayout);
        rv_regions.setAdapter(adapter);
    }

    private void hideView(View view)
    {
        // Collapses the view by setting its layout height to 0 rather than changing visibility.
        ViewGroup.LayoutParams params = view.getLayoutParams();
        params.height = 0;
        view.setLayoutParams(params);
    }

    private void showView(View view, int height)
    {
        // Counterpart of hideView: restores a given pixel height.
        ViewGroup.LayoutParams params = view.getLayoutParams();
        params.height = height;
        view.setLayoutParams(params);
    }

    private int getActionBarSize()
    {
        // Reads the theme's actionBarSize as pixels; 0 when the theme does not define it.
        TypedArray abSize = getContext().getTheme().obtainStyledAttributes(new int[] { android.R.attr.actionBarSize });
        return (int) abSize.getDimension(0, 0);
    }

    private void getCities()
    {
        Utils.log( "getCities");

        // Both lists are filled once, with copies that stay readable after the Realm closes.
        // regionArrayList stays the full set that every filter starts from.
        RealmResults<Region> regions = realm.where(Region.class).findAll();
        regionArrayList.addAll(realm.copyFromRealm(regions));
        filteredRegions.addAll(regionArrayList);
    }

    private void filterCities(String newText)
    {
        filteredRegions.clear();

        // Case-insensitive substring match on either getName or getNameRu; typing "ar" keeps any
        // region whose name in either field contains "AR", "Ar" or "ar". An empty query restores
        // the full list.
        if (newText.length() > 0)
        {
            for (Region region : regionArrayList)
            {
                if (region.getName().toLowerCase().contains(newText.toLowerCase()) ||
                        region.getNameRu().toLowerCase().contains(newText.toLowerCase()))
                {
                    filteredRegions.add(region);
                }
            }
        }
        else
        {
            filteredRegions.addAll(regionArrayList);
        }
        adapter.notifyDataSetChanged();
    }

    @Override
    public boolean onQueryTextChange(String newText)
    {
        filterCities(newText);
        // Returning false lets the SearchView continue with its default handling.
        return false;
    }

    @Override
    public boolean onQueryTextSubmit(String query)
    {
        // Submit adds nothing, since filtering already happens on every text change.
        return false;
    }
}
