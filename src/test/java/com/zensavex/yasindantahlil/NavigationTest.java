/*
 * Tests the menu's store links and exit, the back button on the home screen, and the screen names
 * logged for analytics. Ending the process would stop the test JVM. So each test installs a
 * SecurityManager whose checkExit throws Exited, and exits() turns that throw into true. The
 * manager is removed after each test. Store links are read from the intent that the menu click
 * started.
 */
package com.zensavex.yasindantahlil;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Looper;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.security.Permission;
import java.time.Duration;
import java.util.List;

/** The menu, the back button on the home screen, and the screens reported to analytics. */
@RunWith(RobolectricTestRunner.class)
public class NavigationTest {

    /** Thrown where the app would end the process. */
    private static class Exited extends SecurityException {
    }

    private MainActivity home;

    @Before
    public void startApp() {
        home = Screens.start();
        // checkPermission is overridden to allow everything, so only exits are blocked and the
        // rest of the run goes on as usual.
        System.setSecurityManager(new SecurityManager() {
            @Override
            public void checkExit(int status) {
                throw new Exited();
            }

            @Override
            public void checkPermission(Permission perm) {
            }
        });
    }

    @After
    public void allowExit() {
        // Removing the manager lets later tests and the runner end the JVM normally.
        System.setSecurityManager(null);
    }

    /** Runs a user's step and tells whether the app ended the process. */
    private static boolean exits(Runnable step) {
        try {
            step.run();
            return false;
        } catch (Exited exited) {
            return true;
        }
    }

    private String openedBy(int menuItem) {
        shadowOf(home).clickMenuItem(menuItem);
        // The started intent must be a view action; its data string is the link that opened.
        Intent opened = shadowOf(home).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, opened.getAction());
        return opened.getDataString();
    }

    @Test
    public void rateAndOtherAppsOpenTheStore() {
        assertEquals("market://details?id=com.zensavex.yasindantahlil", openedBy(R.id.nav_rate));
        assertEquals("market://search?q=pub:Example Apps", openedBy(R.id.nav_other));
    }

    @Test
    public void withoutAStoreRateAndOtherAppsOpenTheStoresWebPages() {
        // With activity checks on, starting an intent that nothing resolves fails. Only the two
        // web pages registered below can open, so the market links must fall back to them.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        String details = "https://play.google.com/store/apps/details?id=com.zensavex.yasindantahlil";
        String search = "https://play.google.com/store/search?q=pub:Example Apps";
        for (String page : new String[] {details, search}) {
            ResolveInfo browser = new ResolveInfo();
            browser.activityInfo = new ActivityInfo();
            browser.activityInfo.packageName = "browser";
            browser.activityInfo.name = "browser.Main";
            shadowOf(home.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_VIEW, Uri.parse(page)), browser);
        }
        assertEquals(details, openedBy(R.id.nav_rate));
        assertEquals(search, openedBy(R.id.nav_other));
    }

    @Test
    public void exitFromTheMenuClosesTheApp() {
        assertTrue(exits(() -> shadowOf(home).clickMenuItem(R.id.nav_exit)));
        // Exit from the menu must both end the process and finish the activity.
        assertTrue(home.isFinishing());
    }

    @Test
    public void backOnTheHomeScreenExitsOnASecondPressWithinThreeSeconds() {
        assertFalse(exits(home::onBackPressed));
        assertEquals("Tekan sekali lagi untuk keluar", ShadowToast.getTextOfLatestToast());
        // Waiting three seconds lets the first press's window lapse, so the next press counts as a
        // first press again.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));

        // Clearing toasts proves the second message comes from the press that follows.
        ShadowToast.reset();
        assertFalse(exits(home::onBackPressed));
        assertEquals("Tekan sekali lagi untuk keluar", ShadowToast.getTextOfLatestToast());
        assertFalse(home.isFinishing());
        // A third press, with no waiting, lands inside the window and exits.
        assertTrue(exits(home::onBackPressed));
        assertTrue(home.isFinishing());
    }

    private String lastScreenReported() {
        // Screen reports are logged under this tag, and the newest entry names the screen last
        // resumed.
        List<ShadowLog.LogItem> logs = ShadowLog.getLogsForTag("FirebaseAnalytics");
        return logs.get(logs.size() - 1).msg;
    }

    @Test
    public void everyScreenIsReportedOnResume() {
        assertTrue(lastScreenReported().contains("HomeFragment"));
        // The names are listed in the order of Screens.READING, because the loop pairs the two by
        // index. Each screen must be reported on opening, and home again after back.
        String[] names = {"YaasiinFragment", "TahlilFragment", "IstighosahFragment", "JenazahFragment",
                "GhoibFragment", "DoaFragment", "SuratFragment"};
        for (int i = 0; i < Screens.READING.length; i++) {
            Screens.open(home, Screens.READING[i][0], Screens.READING[i][1], Screens.READING[i][2]);
            assertTrue(lastScreenReported(), lastScreenReported().contains(names[i]));
            Screens.back(home);
            assertTrue(lastScreenReported(), lastScreenReported().contains("HomeFragment"));
        }
    }
}
