/*
 * Opens each of the seven reading screens from home and checks the rows their adapters build. It
 * covers row counts, the text of each part, the default Arabic font, parts hidden when a row lacks
 * them, the tap counters of the Tahlil and Istighosah lists, and the way back home. Every test
 * starts fresh through Screens.start, so preferences hold their defaults. Rows come straight from
 * the adapter, so each read shows its current state. The expected strings and counts are those of
 * the app's data, and change with it.
 */
package com.zensavex.yasindantahlil;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;
import static com.zensavex.yasindantahlil.Screens.back;
import static com.zensavex.yasindantahlil.Screens.fontOf;
import static com.zensavex.yasindantahlil.Screens.idle;
import static com.zensavex.yasindantahlil.Screens.row;
import static com.zensavex.yasindantahlil.Screens.text;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The seven reading screens, opened from the home screen as a user taps. */
@RunWith(RobolectricTestRunner.class)
public class ReadingScreensTest {

    private MainActivity activity;

    @Before
    public void startApp() {
        activity = Screens.start();
    }

    private ListView open(int button, int title, int list) {
        // Screen.open also asserts the screen's title and up arrow before returning the list.
        return Screens.open(activity, button, title, list);
    }

    /** An Arabic text, set in the font chosen when nothing is chosen. */
    private static void assertArabic(String expected, View row, int id) {
        // fontOf gives the asset path the typeface was loaded from. With no choice saved, that
        // must be the qalam font.
        TextView arabic = text(row, id);
        assertEquals(expected, arabic.getText().toString());
        assertEquals("font/qalam.ttf", fontOf(arabic));
    }

    private static void assertShown(String expected, View row, int id) {
        // Visibility is checked too, since a hidden view could still hold the expected text.
        assertEquals(expected, text(row, id).getText().toString());
        assertEquals(View.VISIBLE, text(row, id).getVisibility());
    }

    @Test
    public void yaasiinShowsItsVerses() {
        ListView list = open(R.id.bt_yasin, R.string.nav_yasin, R.id.listview_yaasiin);
        // Rows are indexed from 0, so row 1 is the second verse.
        assertEquals(4, list.getCount());
        View verse = row(list, 1);
        assertArabic("وَالْقُرْآنِ الْحَكِيمِ", verse, R.id.tv_yaasiin_arabic);
        assertShown("Wal-qur'ānil-ḥakīm.", verse, R.id.tv_yaasiin_transliterasi);
        assertShown("Demi Al-Qur'an yang penuh hikmah,", verse, R.id.tv_yaasiin_artinya_id);
    }

    @Test
    public void tahlilShowsItsReadings() {
        ListView list = open(R.id.bt_tahlil, R.string.nav_tahlil, R.id.listview_tahlil);
        assertEquals(3, list.getCount());
        View reading = row(list, 1);
        assertShown("Tahlil", reading, R.id.tv_tahlil_name);
        assertArabic("لَا إِلَٰهَ إِلَّا اللَّهُ", reading, R.id.tv_tahlil_arabic);
        assertShown("Lā ilāha illallāh.", reading, R.id.tv_latin);
        assertShown("Tiada Tuhan selain Allah.", reading, R.id.tv_arti);
        // A counter not yet tapped starts at 0 and is shown as text.
        assertShown("0", reading, R.id.tv_count);
    }

    @Test
    public void istighosahShowsItsReadings() {
        // Istighosah reuses the Tahlil list's id and row layout, so the same view ids are read.
        ListView list = open(R.id.bt_istighosah, R.string.nav_istighosah, R.id.listview_tahlil);
        assertEquals(3, list.getCount());
        View reading = row(list, 0);
        assertShown("Istighfar", reading, R.id.tv_tahlil_name);
        assertArabic("أَسْتَغْفِرُ اللَّهَ الْعَظِيمَ", reading, R.id.tv_tahlil_arabic);
        assertShown("Astaghfirullāhal-'aẓīm.", reading, R.id.tv_latin);
        assertShown("Aku memohon ampun kepada Allah Yang Maha Agung.", reading, R.id.tv_arti);
    }

    @Test
    public void jenazahShowsTheGuide() {
        ListView list = open(R.id.bt_jenazah, R.string.nav_jenazah, R.id.listview_jenazah);
        assertEquals(3, list.getCount());
        View intention = row(list, 0);
        assertShown("Niat Sholat Jenazah", intention, R.id.tv_jenazah_judul);
        assertShown("Niat untuk mayit laki-laki, di dalam hati ketika takbiratul ihram.", intention, R.id.tv_jenazah_konten);
        assertArabic("أُصَلِّي عَلَى هَذَا الْمَيِّتِ أَرْبَعَ تَكْبِيرَاتٍ فَرْضَ كِفَايَةٍ لِلَّهِ تَعَالَى", intention, R.id.tv_jenazah_arabic);
        assertShown("Uṣallī 'alā hāżal-mayyiti arba'a takbīrātin farḍa kifāyatin lillāhi ta'ālā.", intention, R.id.tv_jenazah_transliterasi);
        assertShown("Aku niat sholat atas mayit ini empat takbir fardhu kifayah karena Allah Ta'ala.", intention, R.id.tv_jenazah_artinya);
    }

    @Test
    public void ghoibShowsTheGuide() {
        ListView list = open(R.id.bt_ghoib, R.string.nav_ghoib, R.id.listview_ghoib);
        assertEquals(3, list.getCount());
        View prayer = row(list, 2);
        assertShown("Takbir Ketiga", prayer, R.id.tv_ghoib_judul);
        assertShown("Setelah takbir ketiga mendoakan jenazah.", prayer, R.id.tv_ghoib_konten);
        assertArabic("اللَّهُمَّ اغْفِرْ لَهُ وَارْحَمْهُ وَعَافِهِ وَاعْفُ عَنْهُ", prayer, R.id.tv_ghoib_arabic);
        assertShown("Allāhummagfir lahū warḥamhu wa 'āfihī wa'fu 'anhu.", prayer, R.id.tv_ghoib_transliterasi);
        assertShown("Ya Allah, ampunilah dia, rahmatilah dia, sejahterakanlah dia dan maafkanlah dia.", prayer, R.id.tv_ghoib_artinya);
    }

    @Test
    public void doaShowsTheChosenPrayers() {
        ListView list = open(R.id.bt_doa, R.string.nav_doa, R.id.listview_doa);
        assertEquals(2, list.getCount());
        View prayer = row(list, 1);
        assertShown("Doa Sebelum Makan", prayer, R.id.tv_doa_nama);
        assertArabic("اللَّهُمَّ بَارِكْ لَنَا فِيمَا رَزَقْتَنَا وَقِنَا عَذَابَ النَّارِ", prayer, R.id.tv_doa_arabic);
        assertShown("Allāhumma bārik lanā fīmā razaqtanā wa qinā 'ażāban-nār.", prayer, R.id.tv_doa_transliterasi);
        assertShown("Ya Allah, berkahilah kami dalam rezeki yang Engkau berikan kepada kami, dan lindungilah kami dari azab neraka.", prayer, R.id.tv_doa_artinya);
    }

    @Test
    public void suratShowsTheShortSurahs() {
        ListView list = open(R.id.bt_surat, R.string.nav_surat, R.id.listview_surat);
        assertEquals(2, list.getCount());
        View surah = row(list, 1);
        assertShown("Al-Kautsar", surah, R.id.tv_surat_name);
        assertArabic("إِنَّا أَعْطَيْنَاكَ الْكَوْثَرَ فَصَلِّ لِرَبِّكَ وَانْحَرْ إِنَّ شَانِئَكَ هُوَ الْأَبْتَرُ", surah, R.id.tv_surat_arabic);
    }

    @Test
    public void partsARowLacksStayHidden() {
        int[][] screens = {
                {R.id.bt_jenazah, R.string.nav_jenazah, R.id.listview_jenazah,
                        R.id.tv_jenazah_arabic, R.id.tv_jenazah_transliterasi, R.id.tv_jenazah_artinya, R.id.tv_jenazah_konten},
                {R.id.bt_ghoib, R.string.nav_ghoib, R.id.listview_ghoib,
                        R.id.tv_ghoib_arabic, R.id.tv_ghoib_transliterasi, R.id.tv_ghoib_artinya, R.id.tv_ghoib_konten}};
        for (int[] screen : screens) {
            // Row 1 is the first takbir in both guides.
            View firstTakbir = row(open(screen[0], screen[1], screen[2]), 1);
            // Indexes 3 to 5 of each entry are the Arabic, transliteration and translation, which
            // this row lacks and must keep GONE. Index 6 is the explanation, which must still
            // show.
            for (int part = 3; part <= 5; part++) {
                assertEquals(View.GONE, text(firstTakbir, screen[part]).getVisibility());
            }
            assertShown("Setelah takbir pertama membaca surat Al-Fatihah.", firstTakbir, screen[6]);
            // back returns home so the second guide's button can be tapped.
            back(activity);
        }
    }

    @Test
    public void eachTapRaisesItsOwnReadingsCounter() {
        int[][] screens = {{R.id.bt_tahlil, R.string.nav_tahlil}, {R.id.bt_istighosah, R.string.nav_istighosah}};
        for (int[] screen : screens) {
            ListView list = open(screen[0], screen[1], R.id.listview_tahlil);
            // Two taps on row 1 and one on row 2 give counts 0, 2 and 1. The third tap passes id 1
            // with position 2, yet raises row 2, so the counter follows the position.
            list.performItemClick(row(list, 1), 1, 1);
            list.performItemClick(row(list, 1), 1, 1);
            list.performItemClick(row(list, 2), 2, 1);
            // row builds each view afresh, so these counts come from the adapter, not from a
            // leftover view.
            assertEquals("0", text(row(list, 0), R.id.tv_count).getText().toString());
            assertEquals("2", text(row(list, 1), R.id.tv_count).getText().toString());
            assertEquals("1", text(row(list, 2), R.id.tv_count).getText().toString());
            // Istighosah then expects 2, not 4, on row 1, so its counters start at 0 and are not
            // shared with Tahlil.
            back(activity);
        }
    }

    @Test
    public void backAndUpReturnToTheHomeScreen() {
        open(R.id.bt_doa, R.string.nav_doa, R.id.listview_doa);
        back(activity);
        // Back from a reading screen restores the app's title and the home grid.
        assertEquals(activity.getString(R.string.app_name), activity.getSupportActionBar().getTitle().toString());
        assertNotNull(activity.findViewById(R.id.iconset));

        open(R.id.bt_surat, R.string.nav_surat, R.id.listview_surat);
        // The up arrow is the action bar's android.R.id.home item. After it, the title must be the
        // app's and the up flag cleared.
        shadowOf(activity).clickMenuItem(android.R.id.home);
        idle();
        ActionBar bar = activity.getSupportActionBar();
        assertEquals(activity.getString(R.string.app_name), bar.getTitle().toString());
        assertEquals(0, bar.getDisplayOptions() & ActionBar.DISPLAY_HOME_AS_UP);
        assertNotNull(activity.findViewById(R.id.iconset));
    }
}
