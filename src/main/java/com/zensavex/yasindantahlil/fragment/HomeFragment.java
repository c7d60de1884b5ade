/*
 * Builds the app's start screen: a grid of buttons that open the other screens, a randomly chosen
 * background and quote, and an optional banner ad. onCreateView wires every button to onClick.
 * onClick either starts SettingsActivity or swaps in a new fragment through replaceFragment, which
 * tags it "fragmentTag" and puts it on the back stack. onResume reports the tagged fragment to
 * analytics and turns off the up navigation that the sub-screens enable. adView is shared by
 * initViews, its load listener and onDestroyView.
 */
package com.zensavex.yasindantahlil.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.zensavex.yasindantahlil.R;
import com.zensavex.yasindantahlil.SettingsActivity;
import com.zensavex.yasindantahlil.data.XmlDataHelper;
import com.zensavex.yasindantahlil.model.Quote;
import com.zensavex.yasindantahlil.util.PreferenceUtils;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.firebase.analytics.FirebaseAnalytics;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Random;

public class HomeFragment extends Fragment implements View.OnClickListener {

    /**
     * initViews sets this on every view creation, whether or not an ad is requested. For that
     * reason onDestroyView destroys it without a null check.
     */
    private AdView adView;
    /**
     * Its ALIGN_PARENT_BOTTOM rule is removed once a banner finishes loading.
     */
    private GridLayout iconSet;

    FirebaseAnalytics analytics;

    /**
     * Picks one of six background drawables with equal chance. nextInt(6) returns a value from 0
     * to 5; for example, 2 selects bgpic3. A new Random is created on each call.
     */
    private Integer randomBackground() {
        List<Integer> arrayList=new ArrayList<>();
        arrayList.add(R.drawable.bgpic1);
        arrayList.add(R.drawable.bgpic2);
        arrayList.add(R.drawable.bgpic3);
        arrayList.add(R.drawable.bgpic4);
        arrayList.add(R.drawable.bgpic5);
        arrayList.add(R.drawable.bgpic6);

        return arrayList.get(new Random().nextInt(arrayList.size()));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {

        analytics = FirebaseAnalytics.getInstance(getContext());
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.activity_home1, container, false);

        LinearLayout btYaasin = (LinearLayout) view.findViewById(R.id.bt_yasin);
        LinearLayout btTahlil = (LinearLayout) view.findViewById(R.id.bt_tahlil);
        LinearLayout btIstighosah = (LinearLayout) view.findViewById(R.id.bt_istighosah);
        LinearLayout btJenazah = (LinearLayout) view.findViewById(R.id.bt_jenazah);
        LinearLayout btGhoib = (LinearLayout) view.findViewById(R.id.bt_ghoib);
        LinearLayout btDoa = (LinearLayout) view.findViewById(R.id.bt_doa);
        LinearLayout btSurat = (LinearLayout) view.findViewById(R.id.bt_surat);
        LinearLayout btSetting = (LinearLayout) view.findViewById(R.id.bt_setting);

        btYaasin.setOnClickListener(this);
        btTahlil.setOnClickListener(this);
        btIstighosah.setOnClickListener(this);
        btJenazah.setOnClickListener(this);
        btGhoib.setOnClickListener(this);
        btDoa.setOnClickListener(this);
        btSurat.setOnClickListener(this);
        btSetting.setOnClickListener(this);

        RelativeLayout mainScreen = (RelativeLayout) view.findViewById(R.id.mainScreen);
        mainScreen.setBackgroundResource(randomBackground());

        initViews(view);

        // Because replace is used with the back stack, this fragment's view is destroyed when
        // another screen opens and rebuilt when the user returns. So the background and the quote
        // are picked again on each return.
        XmlDataHelper db = new XmlDataHelper(getContext());
        List<Quote> quotes = db.loadQuotes();

        // pick a random quote to show
        Collections.shuffle(quotes);
        TextView tvQuote = view.findViewById(R.id.tv_quote);
        TextView tvQuoteSource = view.findViewById(R.id.tv_quote_sumber);
        // The shuffle above reorders the list from loadQuotes in place. Text and source both read
        // element 0, so they always come from the same quote. An empty list makes get(0) throw
        // IndexOutOfBoundsException.
        tvQuote.setText(quotes.get(0).getText());
        tvQuoteSource.setText(quotes.get(0).getSource());

        return view;
    }
    /**
     * Every screen opened from here is tagged "fragmentTag", the tag each fragment's onResume looks up
     * for analytics.
     */
    private void replaceFragment(Fragment fragment) {
        // addToBackStack(null) makes Back undo the replace, which restores this fragment and
        // rebuilds its view.
        FragmentTransaction fragmentTransaction = getFragmentManager().beginTransaction();
        fragmentTransaction.replace(R.id.containerView, fragment, "fragmentTag");
        fragmentTransaction.addToBackStack(null);
        fragmentTransaction.commit();
    }

    /**
     * Ads are requested under the same rule as in the sub-screens: the ads_app_id string must be
     * non-empty and PreferenceUtils must record no donation.
     */
    private void initViews(View view) {

        adView = (AdView) view.findViewById(R.id.adView);
        iconSet = (GridLayout) view.findViewById(R.id.iconset);
        if (!getString(R.string.ads_app_id).isEmpty()
                && !PreferenceUtils.isDonated(getContext())) {
            AdRequest adRequest = new AdRequest.Builder().build();
            adView.loadAd(adRequest);
            adView.setAdListener(new AdListener() {
                @Override
                public void onAdLoaded() {
                    adView.setVisibility(View.VISIBLE);
                    // the icon grid no longer sticks to the bottom once the ad is shown
                    RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) iconSet.getLayoutParams();
                    params.removeRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                }
            });
        }
    }
    @Override
    public void onClick(View view) {
        Fragment fragment;
        // Each of the seven content buttons creates a new fragment instance. The settings button
        // starts SettingsActivity and returns before replaceFragment runs. Any other id does
        // nothing.
        switch (view.getId()) {

            case R.id.bt_yasin:
                fragment = new YaasiinFragment();
                break;

            case R.id.bt_tahlil:
                fragment = new TahlilFragment();
                break;

            case R.id.bt_istighosah:
                fragment = new IstighosahFragment();
                break;

            case R.id.bt_jenazah:
                fragment = new JenazahFragment();
                break;

            case R.id.bt_ghoib:
                fragment = new GhoibFragment();
                break;

            case R.id.bt_doa:
                fragment = new DoaFragment();
                break;

            case R.id.bt_surat:
                fragment = new SuratFragment();
                break;

            case R.id.bt_setting:
                Intent intent = new Intent(getActivity(), SettingsActivity.class);
                startActivity(intent);
                return;

            default:
                return;
        }

        replaceFragment(fragment);
    }


    @Override
    public void onResume() {

        // The name reported is the class of whichever fragment holds the tag "fragmentTag". If no
        // fragment holds that tag, this throws NullPointerException.
        Fragment fragment = getFragmentManager().findFragmentByTag("fragmentTag");
        analytics.setCurrentScreen(getActivity(), fragment.getClass().getSimpleName(), fragment.getClass().getSimpleName());
        // Reverses the up arrow and screen title that each sub-screen's setupActionBar sets, so
        // coming back through the back stack shows the app_name title again.
        ActionBar bar = ((AppCompatActivity) getActivity()).getSupportActionBar();

        if (bar != null) {
            bar.setDisplayHomeAsUpEnabled(false);
            bar.setDisplayShowHomeEnabled(false);
            bar.setTitle(R.string.app_name);
        }
        super.onResume();

    }

    @Override
    public void onDestroyView() {
        // each view creation loads a new banner, so the old one is released with its view
        adView.destroy();
        super.onDestroyView();
    }
}
