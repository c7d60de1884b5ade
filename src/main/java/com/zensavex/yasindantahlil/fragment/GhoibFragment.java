/*
 * Shows the GhoibItem list from XmlDataHelper.loadJenazahPrayers in a ListView, with the action
 * bar set for a sub-screen and an optional banner ad. onCreate gets the FirebaseAnalytics instance
 * that onResume needs. onCreateView inflates the layout, requests the ad, sets the bar and fills
 * the list. onDestroyView releases the banner. adView is the state shared between the ad setup and
 * teardown, and it stays null unless an ad was requested.
 */
package com.zensavex.yasindantahlil.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import com.zensavex.yasindantahlil.R;
import com.zensavex.yasindantahlil.adapter.GhoibAdapter;
import com.zensavex.yasindantahlil.data.XmlDataHelper;
import com.zensavex.yasindantahlil.model.GhoibItem;
import com.zensavex.yasindantahlil.util.PreferenceUtils;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.firebase.analytics.FirebaseAnalytics;

import java.util.List;

public class GhoibFragment extends Fragment {

    private ListView listView;
    private List<GhoibItem> items;

    private GhoibAdapter adapter;
    private XmlDataHelper dataSource;
    private AdView adView;

    private FirebaseAnalytics analytics;


    /**
     * The cast throws ClassCastException unless getActivity() yields an AppCompatActivity. If bar is null,
     * the flags and title stay as they were.
     */
    private void setupActionBar() {
        ActionBar bar = ((AppCompatActivity) getActivity()).getSupportActionBar();
        if (bar != null) {
            bar.setDisplayHomeAsUpEnabled(true);
            bar.setDisplayShowHomeEnabled(true);
            bar.setTitle(R.string.nav_ghoib);
        }
    }

    /**
     * An ad is requested only when the ads_app_id string is non-empty and
     * PreferenceUtils.isDonated returns false. If either check fails, adView is never assigned.
     * The banner's visibility changes only in onAdLoaded, so nothing is shown when the load fails.
     */
    private void setupAds(View view) {

        if (!getString(R.string.ads_app_id).isEmpty()
                && !PreferenceUtils.isDonated(getContext())) {
            AdRequest adRequest = new AdRequest.Builder().build();
            adView = view.findViewById(R.id.adView);
            adView.loadAd(adRequest);
            adView.setAdListener(new AdListener() {
                @Override
                public void onAdLoaded() {
                    adView.setVisibility(View.VISIBLE);
                }
            });
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        analytics = FirebaseAnalytics.getInstance(getContext());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.activity_ghoib, container, false);

        setupAds(view);
        setupActionBar();

        listView = (ListView) view.findViewById(R.id.listview_ghoib);
        dataSource = new XmlDataHelper(getContext());
        // The list is loaded again on every onCreateView, and the adapter is built around that
        // same list object.
        items = dataSource.loadJenazahPrayers();
        adapter = new GhoibAdapter(getActivity(), items);

        listView.setAdapter(adapter);

        return view;
    }


    @Override
    public void onResume() {
        // The fragment reported is the one holding the tag "fragmentTag", which
        // HomeFragment.replaceFragment assigns, not necessarily this fragment. If no fragment
        // holds that tag, getClass() on null throws NullPointerException.
        Fragment fragment = getFragmentManager().findFragmentByTag("fragmentTag");
        analytics.setCurrentScreen(getActivity(), fragment.getClass().getSimpleName(), fragment.getClass().getSimpleName());
        super.onResume();

    }

    @Override
    public void onDestroyView() {
        // the banner is released with its view; adView stays null when no ad was requested
        if (adView != null) {
            adView.destroy();
        }
        super.onDestroyView();
    }
}
