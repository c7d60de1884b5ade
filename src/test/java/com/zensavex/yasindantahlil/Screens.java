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

    private Screens() {
    }

    /** Runs what is due on the main thread, as Android does between a user's steps. */
    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Starts the app with the donation state and the store's state of a new install. */
    static MainActivity start() {
        AppPrefs.getInstance(RuntimeEnvironment.getApplication()).putBoolean("alreadyDonated", false);
        BillingClient.reset();
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    /** Taps a home button and checks the screen's title and up arrow. */
    static ListView open(MainActivity activity, int button, int title, int list) {
        activity.findViewById(button).performClick();
        idle();
        ActionBar bar = activity.getSupportActionBar();
        assertEquals(activity.getString(title), bar.getTitle().toString());
        assertEquals(ActionBar.DISPLAY_HOME_AS_UP, bar.getDisplayOptions() & ActionBar.DISPLAY_HOME_AS_UP);
        return activity.findViewById(list);
    }

    static void back(MainActivity activity) {
        activity.onBackPressed();
        idle();
    }

    static View row(ListView list, int position) {
        return list.getAdapter().getView(position, null, list);
    }

    static TextView text(View row, int id) {
        return row.findViewById(id);
    }

    /** The asset that a view's font was loaded from. */
    static String fontOf(TextView view) {
        ShadowLegacyTypeface font = Shadow.extract(view.getTypeface());
        return font.getFontDescription().getFamilyName();
    }
}
