/*
 * Opens the settings screen from the home button and from the menu, changes its choices and checks
 * that the reading screens follow them. Choices are set on the preference objects of the fragment
 * tagged setting_screen, which store them as preferences. Each reading screen is then opened fresh
 * from home, so its rows are built after the new values were saved.
 */
package com.zensavex.yasindantahlil;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static com.zensavex.yasindantahlil.Screens.back;
import static com.zensavex.yasindantahlil.Screens.fontOf;
import static com.zensavex.yasindantahlil.Screens.row;
import static com.zensavex.yasindantahlil.Screens.text;

import android.content.Intent;
import android.preference.ListPreference;
import android.preference.PreferenceFragment;
import android.preference.SwitchPreference;
import android.util.TypedValue;
import android.view.View;
import android.widget.ListView;

import androidx.appcompat.app.ActionBar;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The settings screen, and what its choices do to the reading screens. */
@RunWith(RobolectricTestRunner.class)
public class SettingsTest {

    private MainActivity home;

    @Before
    public void startApp() {
        home = Screens.start();
    }

    private SettingsActivity openSettings(Intent intent) {
        // Building uses the class given here, not the class the intent names. This check is what
        // proves the home screen asked for settings.
        assertEquals(SettingsActivity.class.getName(), intent.getComponent().getClassName());
        SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class, intent).setup().get();
        Screens.idle();
        return settings;
    }

    private static PreferenceFragment screen(SettingsActivity settings) {
        // The fragment is found by its tag, so a change to that tag breaks every test here.
        return (PreferenceFragment) settings.getFragmentManager().findFragmentByTag("setting_screen");
    }

    @Test
    public void settingsOpenFromHomeAndMenuAndTheUpArrowClosesThem() {
        home.findViewById(R.id.bt_setting).performClick();
        SettingsActivity settings = openSettings(shadowOf(home).getNextStartedActivity());
        assertEquals(home.getString(R.string.nav_setting), settings.getTitle().toString());
        ActionBar bar = settings.getSupportActionBar();
        assertEquals(ActionBar.DISPLAY_HOME_AS_UP, bar.getDisplayOptions() & ActionBar.DISPLAY_HOME_AS_UP);
        // With nothing chosen, the Arabic size summary reads 30.
        assertEquals("30", screen(settings).findPreference("selectUkuranFontArab").getSummary().toString());
        shadowOf(settings).clickMenuItem(android.R.id.home);
        // The up arrow finishes settings rather than starting home again.
        assertTrue(settings.isFinishing());

        shadowOf(home).clickMenuItem(R.id.nav_setting);
        assertEquals(home.getString(R.string.nav_setting),
                openSettings(shadowOf(home).getNextStartedActivity()).getTitle().toString());
    }

    @Test
    public void chosenSizeAndFontApplyToTheArabicOfEveryReadingScreen() {
        home.findViewById(R.id.bt_setting).performClick();
        PreferenceFragment screen = screen(openSettings(shadowOf(home).getNextStartedActivity()));
        ((ListPreference) screen.findPreference("selectUkuranFontArab")).setValue("40");
        ((ListPreference) screen.findPreference("selectJenisFontArab")).setValue(home.getString(R.string.font_amiri));
        // getTextSize reports pixels, so the expected value is 40 sp converted with this device's
        // display metrics. The comparison allows 0.01 for rounding.
        float fortySp = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 40, home.getResources().getDisplayMetrics());

        int[][] screens = {
                {R.id.bt_yasin, R.string.nav_yasin, R.id.listview_yaasiin, R.id.tv_yaasiin_arabic},
                {R.id.bt_tahlil, R.string.nav_tahlil, R.id.listview_tahlil, R.id.tv_tahlil_arabic},
                {R.id.bt_istighosah, R.string.nav_istighosah, R.id.listview_tahlil, R.id.tv_tahlil_arabic},
                {R.id.bt_jenazah, R.string.nav_jenazah, R.id.listview_jenazah, R.id.tv_jenazah_arabic},
                {R.id.bt_ghoib, R.string.nav_ghoib, R.id.listview_ghoib, R.id.tv_ghoib_arabic},
                {R.id.bt_doa, R.string.nav_doa, R.id.listview_doa, R.id.tv_doa_arabic},
                {R.id.bt_surat, R.string.nav_surat, R.id.listview_surat, R.id.tv_surat_arabic}};
        for (int[] s : screens) {
            // Row 0 of each screen is read; it is built after both choices were saved.
            View first = row(Screens.open(home, s[0], s[1], s[2]), 0);
            assertEquals(fortySp, text(first, s[3]).getTextSize(), 0.01f);
            // The chosen font must replace the default qalam asset on every screen.
            assertEquals("font/amiriquran.ttf", fontOf(text(first, s[3])));
            back(home);
        }
    }

    @Test
    public void switchedOffTransliterationAndTranslationStayHidden() {
        home.findViewById(R.id.bt_setting).performClick();
        PreferenceFragment screen = screen(openSettings(shadowOf(home).getNextStartedActivity()));
        ((SwitchPreference) screen.findPreference("switchLatin")).setChecked(false);
        ((SwitchPreference) screen.findPreference("switchArtinya")).setChecked(false);

        // Only these four screens are checked against the two switches. Jenazah, Ghoib and Surat
        // are not listed.
        int[][] screens = {
                {R.id.bt_yasin, R.string.nav_yasin, R.id.listview_yaasiin, R.id.tv_yaasiin_transliterasi, R.id.tv_yaasiin_artinya_id},
                {R.id.bt_tahlil, R.string.nav_tahlil, R.id.listview_tahlil, R.id.tv_latin, R.id.tv_arti},
                {R.id.bt_istighosah, R.string.nav_istighosah, R.id.listview_tahlil, R.id.tv_latin, R.id.tv_arti},
                {R.id.bt_doa, R.string.nav_doa, R.id.listview_doa, R.id.tv_doa_transliterasi, R.id.tv_doa_artinya}};
        for (int[] s : screens) {
            ListView list = Screens.open(home, s[0], s[1], s[2]);
            // Both parts of row 0 must be GONE, although that row's data holds them.
            View first = row(list, 0);
            assertEquals(View.GONE, text(first, s[3]).getVisibility());
            assertEquals(View.GONE, text(first, s[4]).getVisibility());
            back(home);
        }
    }
}
