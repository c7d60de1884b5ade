/*
 * Hosts the app's screens as fragments in one container, keeps an interstitial ad loaded, and
 * decides on each back press whether to pop a screen, show the ad or exit. On the very first run,
 * onStart stores a start time in seconds in the default SharedPreferences. onBackPressed reads
 * that time so ads are spaced more than 60 seconds apart, and it rewrites the time whenever an ad
 * is shown. A back-press counter, shared with the ad listener, gives a second trigger after three
 * presses. Users reported as donated by PreferenceUtils never get the ad. The options menu leads
 * to rating, other apps, donation, settings and exit.
 */
package com.zensavex.yasindantahlil;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.zensavex.yasindantahlil.fragment.HomeFragment;
import com.zensavex.yasindantahlil.util.PreferenceUtils;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.google.firebase.analytics.FirebaseAnalytics;

public class MainActivity extends AppCompatActivity {
    private InterstitialAd interstitialAd;
    /**
     * Counts every back press, including presses on the first screen, and goes back to zero when
     * an ad is shown or closed.
     */
    private int backPressCount = 0;
    private String logTag = "MainActivity";
    private SharedPreferences prefs;
    /**
     * True for three seconds after the first back press on an empty back stack; a second press
     * inside that window exits the app.
     */
    private boolean exitPending = false;

    @Override
    public boolean onSupportNavigateUp() {
        // The action bar's Up button behaves exactly like a back press, so it also adds to the ad
        // counter.
        MainActivity.this.onBackPressed();
        return super.onSupportNavigateUp();
    }

    public void showToast(String message){
        Toast.makeText(MainActivity.this, message, Toast.LENGTH_SHORT).show();
    }

    public void exitApp(){
        // Finishes this activity and the activities below it in the same task; System.exit then
        // ends the process.
        MainActivity.this.finishAffinity();
        System.exit(0);
    }

    public void loadInterstitialAd() {
        // A fresh InterstitialAd is built on every call because onAdClosed calls this method again
        // to fetch the next ad.
        interstitialAd = new InterstitialAd(this);
        interstitialAd.setAdUnitId(getString(R.string.ads_app_interstitial));
        AdRequest adRequest = new AdRequest.Builder().build();
        interstitialAd.loadAd(adRequest);
        interstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                backPressCount = 0; // reset hitungan back klik
                // Reloading as soon as the shown ad is dismissed gives isLoaded a chance to become
                // true again before a later back press checks it.
                loadInterstitialAd(); // load ulang ads
            }
        });
    }

    @Override
    public void onBackPressed() {
        backPressCount++;
        // Zero entries means the first screen is showing, so back starts the exit flow instead of
        // popping a screen.
        boolean backStackEmpty = this.getSupportFragmentManager().getBackStackEntryCount() == 0;
        if (backStackEmpty) {
            if(exitPending){
                exitApp();
            } else {
                exitPending = true;
                showToast("Tekan sekali lagi untuk keluar");
                // The reset runs on the looper of the thread that pressed back, three seconds
                // later, even if no second press came.
                new Handler().postDelayed(new Runnable() {
                    public void run() {
                        exitPending = false;
                    }
                }, 3000);
            }
        } else {
            this.getSupportFragmentManager().popBackStack();

            prefs = PreferenceManager.getDefaultSharedPreferences(this);
            long now = System.currentTimeMillis() / 1000L;
            // Falls back to 0 when onStart never stored a time, which makes diff huge, so only the
            // ad's loaded state and the donation check still matter.
            long then = prefs.getLong("TimeStartKey", 0);
            long diff = (now - then); // dalam sekon
            // Example: now=1000 and then=930 give diff 70, which is over 60, so the ad may show;
            // with diff 30 it still may show once backPressCount reaches 3.
            boolean intersAdAvailable = (diff > 60L && interstitialAd.isLoaded() && !PreferenceUtils.isDonated(this));
            boolean backClickAvailable = (backPressCount >= 3 && interstitialAd.isLoaded() && !PreferenceUtils.isDonated(this));

            if (intersAdAvailable || backClickAvailable) {
                // The time is rewritten before the ad shows, so the next 60-second gap is counted
                // from this ad.
                prefs.edit().putLong("TimeStartKey", now).apply();
                interstitialAd.show();
                backPressCount = 0; // reset hitungan back klik
            } else {
                Log.i(logTag, "Ads belum terloading");
            }
            Log.i(logTag, "now " + now + " then " + then + " diff " + diff);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setTheme(R.style.AppTheme);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        // inisialisasi AdMob dan Firebase
        FirebaseAnalytics.getInstance(this);
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
            }
        });

        // memulai fragment pertama
        FragmentManager fragmentManager = getSupportFragmentManager();
        // After the activity is recreated, the fragment manager already holds the fragment under
        // this tag, so it is reused instead of building a new HomeFragment.
        Fragment fragment = fragmentManager.findFragmentByTag("fragmentTag");

        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        if (fragment == null) {
            fragment = new HomeFragment();
        }
        fragmentTransaction.replace(R.id.containerView, fragment, "fragmentTag");
        fragmentTransaction.commit();

        // load interstitial ads
        loadInterstitialAd();

    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.nav_action, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        Intent intent;
        String myPackageName = this.getPackageName();

        switch (item.getItemId()) {
            case R.id.nav_rate:

                // rate
                try {
                    // Tries the store app first; the catch below opens the same page over https
                    // when no app handles the market scheme.
                    intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + myPackageName));
                    startActivity(intent);
                } catch (ActivityNotFoundException anfe) {
                    intent = new Intent(Intent.ACTION_VIEW,
                            Uri.parse("https://play.google.com/store/apps/details?id=" + myPackageName));
                    startActivity(intent);
                }
                break;


            case R.id.nav_other:

                // app lain
                try {
                    intent = new Intent(Intent.ACTION_VIEW,
                            Uri.parse("market://search?q=pub:" + "Example Apps"));
                    startActivity(intent);
                } catch (ActivityNotFoundException anfe) {
                    intent = new Intent(Intent.ACTION_VIEW,
                            Uri.parse("https://play.google.com/store/search?q=pub:" + "Example Apps"));
                    startActivity(intent);
                }
                break;


            case R.id.nav_donate:

                // donasi
                intent = new Intent(MainActivity.this, PurchaseActivity.class);
                startActivity(intent);
                break;

            case R.id.nav_exit:

                exitApp();
                break;


            case R.id.nav_setting:

                // settings
                intent = new Intent(MainActivity.this, SettingsActivity.class);
                startActivity(intent);
                break;


            default:
                // Items not handled here go to the superclass, and its answer is returned; every
                // handled item returns true below.
                return super.onOptionsItemSelected(item);
        }
        return true;
    }

    @Override
    protected void onStart() {
        super.onStart();

        // menyimpan waktu pertama kali aplikasi dijalankan
        long now = System.currentTimeMillis() / 1000L; // dalam sekon
        prefs = PreferenceManager.getDefaultSharedPreferences(this);
        // The default of true makes the block run only while the key has never been written.
        boolean firstRun = prefs.getBoolean("FirstRunKey", true);

        if (firstRun) {
            // sets the first run to false so not to enter this block again
            // and set current time to key TimeStart
            prefs.edit().putLong("TimeStartKey", now).apply();
            prefs.edit().putBoolean("FirstRunKey", false).apply();
        }
    }
}
