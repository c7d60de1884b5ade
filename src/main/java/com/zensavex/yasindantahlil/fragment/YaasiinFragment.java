/*
 * Shows the Yaasiin screen: a ListView filled by YaasiinAdapter with verses loaded through
 * XmlDataHelper, plus an optional banner ad and a screen report to FirebaseAnalytics. onCreate
 * gets the analytics instance first, so onResume can report the current screen. onCreateView
 * requests the ad, sets the action bar title and up button, and loads the verses. onResume names
 * the screen after the fragment found under the tag "fragmentTag". The banner is released in
 * onDestroyView.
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
import com.zensavex.yasindantahlil.adapter.YaasiinAdapter;
import com.zensavex.yasindantahlil.data.XmlDataHelper;
import com.zensavex.yasindantahlil.model.YaasiinItem;
import com.zensavex.yasindantahlil.util.PreferenceUtils;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.firebase.analytics.FirebaseAnalytics;

import java.util.List;

public class YaasiinFragment extends Fragment {

    private ListView yaasiinListView;
    private List<YaasiinItem> yaasiinItems;
    private YaasiinAdapter yaasiinAdapter;
    private XmlDataHelper repository;
    private AdView adView;
    private FirebaseAnalytics analytics;

    private void setupActionBar() {
        // Assumes the host activity is an AppCompatActivity; the title and up button are set only
        // when an action bar exists.
        ActionBar actionBar = ((AppCompatActivity) getActivity()).getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setDisplayShowHomeEnabled(true);
            actionBar.setTitle(R.string.nav_yasin);
        }
    }

    private void loadAds(View root) {
        String appId = getString(R.string.ads_app_id);
        // An ad is requested only when the app id resource is non-empty and the user has not
        // donated. Otherwise adView stays null and no banner is requested.
        if (!appId.isEmpty() && !PreferenceUtils.isDonated(getContext())) {
            AdRequest adRequest = new AdRequest.Builder().build();
            adView = (AdView) root.findViewById(R.id.adView);
            adView.loadAd(adRequest);
            // The banner is made visible only once an ad has actually loaded.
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

        // The instance is obtained here so that it exists before onResume uses it.
        analytics = FirebaseAnalytics.getInstance(getContext());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container.
        View root = inflater.inflate(R.layout.activity_yaasiin, container, false);

        loadAds(root);

        setupActionBar();

        yaasiinListView = (ListView) root.findViewById(R.id.listview_yaasiin);
        repository = new XmlDataHelper(getContext());
        // The verses are read again each time the view is created, for example after returning
        // from the back stack.
        yaasiinItems = repository.loadYasin();
        // The activity is passed as the adapter's context for inflating rows and reading
        // preferences.
        yaasiinAdapter = new YaasiinAdapter(getActivity(), yaasiinItems);

        yaasiinListView.setAdapter(yaasiinAdapter);


        return root;
    }

    @Override
    public void onResume() {
        Fragment fragment;
        // Relies on a fragment having been added with the tag "fragmentTag". Its class name is
        // reported as both the screen name and the screen class.
        fragment = getFragmentManager().findFragmentByTag("fragmentTag");
        analytics.setCurrentScreen(getActivity(), fragment.getClass().getSimpleName(), fragment.getClass().getSimpleName());
        super.onResume();
    }

    @Override
    public void onDestroyView() {
        // the banner is released with its view; adView stays null when no ad was requested
        if (adView != null) {
            adView.destroy();
        }
        // The superclass call comes after the banner is destroyed, while the view still exists.
        super.onDestroyView();
    }
}
