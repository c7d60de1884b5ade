/*
 * Shared driver for the Robolectric tests. It starts MainActivity with a chosen donation state and
 * fresh billing answers, taps home buttons, goes back and builds list rows. Every step that can
 * post work ends with idle(), so queued main-thread tasks have run before a test reads the screen.
 */
package com.zensavex.yasindantahlil;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;

import com.android.billingclient.api.BillingClient;
import com.zensavex.yasindantahlil.util.AppPrefs;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowLegacyTypeface;

/** Drives the app as a user does: starts it, taps home buttons, reads list rows. */
final class Screens {

    /** The home button, title and list of each reading screen. */
    static final int[][] READING = {
            {R.id.bt_yasin, R.string.nav_yasin, R.id.listview_yaasiin},
            {R.id.bt_tahlil, R.string.nav_tahlil, R.id.listview_tahlil},
            {R.id.bt_istighosah, R.string.nav_istighosah, R.id.listview_tahlil},
            {R.id.bt_jenazah, R.string.nav_jenazah, R.id.listview_jenazah},
            {R.id.bt_ghoib, R.string.nav_ghoib, R.id.listview_ghoib},
            {R.id.bt_doa, R.string.nav_doa, R.id.listview_doa},
            {R.id.bt_surat, R.string.nav_surat, R.id.listview_surat}};

    private Screens() {
    }

    /** Runs what is due on the main thread, as Android does between a user's steps. */
    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Starts the app with the store's state of a new install. */
    static MainActivity start() {
        return start(false);
    }

    /** Starts the app as one whose user has donated or not. */
    static MainActivity start(boolean donated) {
        // The flag is written before the activity is built, so MainActivity reads the intended
        // state when it is created. reset clears any answers an earlier test set on the billing
        // client.
        AppPrefs.getInstance(RuntimeEnvironment.getApplication()).putBoolean("alreadyDonated", donated);
        BillingClient.reset();
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    /** Taps a home button and checks the screen's title and up arrow. */
    static ListView open(MainActivity activity, int button, int title, int list) {
        activity.findViewById(button).performClick();
        idle();
        ActionBar bar = activity.getSupportActionBar();
        assertEquals(activity.getString(title), bar.getTitle().toString());
        // Only the DISPLAY_HOME_AS_UP bit is compared, so other display options may differ.
        assertEquals(ActionBar.DISPLAY_HOME_AS_UP, bar.getDisplayOptions() & ActionBar.DISPLAY_HOME_AS_UP);
        return activity.findViewById(list);
    }

    static void back(MainActivity activity) {
        activity.onBackPressed();
        idle();
    }

    static View row(ListView list, int position) {
        // A null convertView makes the adapter build a new row on every call, bound to its current
        // data.
        return list.getAdapter().getView(position, null, list);
    }

    static TextView text(View row, int id) {
        return row.findViewById(id);
    }

    /** The asset that a view's font was loaded from. */
    static String fontOf(TextView view) {
        // The Robolectric shadow keeps the family name the typeface was created with. For an asset
        // font this is its path, such as font/qalam.ttf.
        ShadowLegacyTypeface font = Shadow.extract(view.getTypeface());
        return font.getFontDescription().getFamilyName();
    }
}
