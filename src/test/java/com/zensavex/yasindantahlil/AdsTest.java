/*
 * Checks that banners on the home and reading screens show until the user donates, and that the
 * interstitial follows a timing rule. Each test starts through Screens.start, which writes the
 * donation flag before the activity is built. The interstitial's last showing is kept under the
 * preference key TimeStartKey, in seconds. The tests set that time in the past, then check whether
 * a back press from a reading screen moved it to now.
 */
package com.zensavex.yasindantahlil;

import static org.junit.Assert.assertEquals;
import static com.zensavex.yasindantahlil.Screens.back;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.RelativeLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Banners and the interstitial, shown until a donation removes them. */
@RunWith(RobolectricTestRunner.class)
public class AdsTest {

    private static int bannerOnHome(MainActivity home) {
        return home.findViewById(R.id.adView).getVisibility();
    }

    /**
     * Reads the home grid's ALIGN_PARENT_BOTTOM rule. It is 0 when the rule is unset and
     * RelativeLayout.TRUE when the grid is pinned to the bottom, which is what the tests expect
     * once the banner is gone.
     */
    private static int gridAlignedToBottom(MainActivity home) {
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) home.findViewById(R.id.iconset).getLayoutParams();
        return params.getRules()[RelativeLayout.ALIGN_PARENT_BOTTOM];
    }

    /** The banner of each reading screen, opened from home and closed again. */
    private static void assertReadingBanners(MainActivity home, int visibility) {
        // Each screen's banner is found through the list's parent, because only the list is looked
        // up by id. back returns home so the next button can be tapped.
        for (int[] screen : Screens.READING) {
            View list = Screens.open(home, screen[0], screen[1], screen[2]);
            assertEquals(visibility, ((View) list.getParent()).findViewById(R.id.adView).getVisibility());
            back(home);
        }
    }

    private static SharedPreferences prefs(MainActivity home) {
        return PreferenceManager.getDefaultSharedPreferences(home);
    }

    /** Sets when the interstitial last showed, seconds ago, and returns that time. */
    private static long lastInterstitial(MainActivity home, long secondsAgo) {
        // Works in seconds, not milliseconds. For example, secondsAgo 30 stores the current time
        // divided by 1000, minus 30.
        long then = System.currentTimeMillis() / 1000L - secondsAgo;
        prefs(home).edit().putLong("TimeStartKey", then).apply();
        return then;
    }

    private static long interstitialShownAt(MainActivity home) {
        return prefs(home).getLong("TimeStartKey", 0);
    }

    @Test
    public void bannersShowWhenTheyLoadUntilADonation() {
        MainActivity home = Screens.start();
        // Lets queued main-thread work run, so the banner's visibility is read after the load has
        // been handled.
        Screens.idle();
        assertEquals(View.VISIBLE, bannerOnHome(home));
        assertEquals(0, gridAlignedToBottom(home));
        assertReadingBanners(home, View.VISIBLE);

        home = Screens.start(true);
        Screens.idle();
        assertEquals(View.GONE, bannerOnHome(home));
        assertEquals(RelativeLayout.TRUE, gridAlignedToBottom(home));
        assertReadingBanners(home, View.GONE);
    }

    @Test
    public void theInterstitialShowsOnTheThirdBackPress() {
        MainActivity home = Screens.start();
        long then = lastInterstitial(home, 30);
        // The first two back presses must leave the time set 30 seconds ago in place.
        for (int press = 1; press <= 2; press++) {
            Screens.open(home, R.id.bt_doa, R.string.nav_doa, R.id.listview_doa);
            back(home);
            assertEquals(then, interstitialShownAt(home));
        }
        // Only the third press shows the interstitial. It stamps the current second, which is
        // checked with one second of slack.
        Screens.open(home, R.id.bt_doa, R.string.nav_doa, R.id.listview_doa);
        back(home);
        assertEquals(System.currentTimeMillis() / 1000L, interstitialShownAt(home), 1);
    }

    @Test
    public void theInterstitialShowsAMinuteAfterTheLastOneAndNeverAfterADonation() {
        MainActivity home = Screens.start();
        // 61 seconds ago is past the one-minute gap, so the first back press already shows it and
        // stamps now.
        lastInterstitial(home, 61);
        Screens.open(home, R.id.bt_surat, R.string.nav_surat, R.id.listview_surat);
        back(home);
        assertEquals(System.currentTimeMillis() / 1000L, interstitialShownAt(home), 1);

        home = Screens.start(true);
        long then = lastInterstitial(home, 61);
        // After a donation, three presses would satisfy either rule, yet the stored time must stay
        // untouched.
        for (int press = 1; press <= 3; press++) {
            Screens.open(home, R.id.bt_surat, R.string.nav_surat, R.id.listview_surat);
            back(home);
        }
        assertEquals(then, interstitialShownAt(home));
    }
}
