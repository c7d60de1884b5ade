/*
 * Shows the Istighosah PrayerText list as a tap counter, with the action bar set for a sub-screen
 * and an optional banner ad. It uses the same layout, list id and TahlilAdapter as TahlilFragment;
 * only the data call differs (loadIstighosah). onCreate gets the analytics instance that onResume
 * needs. onCreateView builds the view, the ad, the list and its click handler. onDestroyView
 * releases the banner, and adView is set only when an ad is requested.
 */
package com.zensavex.yasindantahlil.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import com.zensavex.yasindantahlil.R;
import com.zensavex.yasindantahlil.adapter.TahlilAdapter;
import com.zensavex.yasindantahlil.data.XmlDataHelper;
import com.zensavex.yasindantahlil.model.PrayerText;
import com.zensavex.yasindantahlil.util.PreferenceUtils;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.firebase.analytics.FirebaseAnalytics;

import java.util.List;

public class IstighosahFragment extends Fragment {

    private ListView listView;
    private List<PrayerText> items;

    private TahlilAdapter adapter;
    private XmlDataHelper dataSource;
    private AdView adView;

    private FirebaseAnalytics analytics;


    /**
     * The cast requires getActivity() to be an AppCompatActivity. A null bar leaves the flags and title
     * unchanged.
     */
    private void setupActionBar() {
        ActionBar bar = ((AppCompatActivity) getActivity()).getSupportActionBar();
        if (bar != null) {
            bar.setDisplayHomeAsUpEnabled(true);
            bar.setDisplayShowHomeEnabled(true);
            bar.setTitle(R.string.nav_istighosah);
        }
    }

    /**
     * An ad is requested only when the ads_app_id string is non-empty and
     * PreferenceUtils.isDonated returns false. Otherwise adView stays null. The banner becomes
     * visible only once onAdLoaded fires.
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

        View view = inflater.inflate(R.layout.activity_tahlil, container, false);

        setupAds(view);
        setupActionBar();

        listView = (ListView) view.findViewById(R.id.listview_tahlil);
        dataSource = new XmlDataHelper(getContext());
        // The counts live on the PrayerText objects in items, and the adapter reads those same
        // objects. Nothing here saves the counts, and the list is reloaded whenever the view is
        // rebuilt.
        items = dataSource.loadIstighosah();
        adapter = new TahlilAdapter(getActivity(), items);

        listView.setAdapter(adapter);
        // each tap on an item raises its counter by one
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Example: an item with count 3 is tapped. The pre-increment sets it to 4, and
                // notifyDataSetChanged redraws the list with the new value. A post-increment would
                // store 3 again.
                int numbering = items.get(position).getCount();
                items.get(position).setCount(++numbering);

                adapter.notifyDataSetChanged();
            }
        });

        return view;
    }

    @Override
    public void onResume() {
        // The reported name is the class of the fragment holding the tag "fragmentTag". If no
        // fragment holds that tag, getClass() on null throws NullPointerException.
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
