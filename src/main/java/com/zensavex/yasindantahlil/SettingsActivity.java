/*
 * Shows a settings screen built from the setting_screen XML in a framework PreferenceFragment,
 * inside an activity whose Up button acts as back. The fragment is added only on a first creation;
 * after a recreation, the framework fragment manager restores the fragment it already holds.
 */
package com.zensavex.yasindantahlil;

import android.app.FragmentTransaction;
import android.os.Bundle;
import android.preference.ListPreference;
import android.preference.PreferenceFragment;

import androidx.appcompat.app.AppCompatActivity;

public class SettingsActivity extends AppCompatActivity {

    public static class SettingsFragment extends PreferenceFragment {
        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            addPreferencesFromResource(R.xml.setting_screen);

            ListPreference selectUkuranFontArab = (ListPreference) findPreference("selectUkuranFontArab");
            // Before any choice is stored the value is null, so the summary shows 30 instead of
            // being blank.
            if (selectUkuranFontArab.getValue() == null){
                selectUkuranFontArab.setSummary("30");
            }
        }
    }

    @Override
    public boolean onSupportNavigateUp() {
        // Up acts as back and returns true, marking the navigation as handled.
        onBackPressed();
        return true;
    }

    @Override
    public void onBackPressed(){
        super.onBackPressed();
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_setting);
        setTitle(getString(R.string.nav_setting));
        if (getSupportActionBar() != null){
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }

        SettingsFragment settingsFragment = new SettingsFragment();

        FragmentTransaction fragmentTransaction = getFragmentManager().beginTransaction();
        // A null bundle means a first creation; adding the fragment again after recreation would
        // place a second copy over the restored one.
        if (savedInstanceState == null) {
            fragmentTransaction.add(R.id.fragmentFrame, settingsFragment, "setting_screen");
            fragmentTransaction.commit();
        } else {
            getFragmentManager().findFragmentByTag("setting_screen");
        }

    }
}
