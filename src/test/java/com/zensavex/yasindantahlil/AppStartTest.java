/*
 * Starts the app the way the launcher does and checks the home screen it shows. The launch intent
 * comes from the package manager. Its component class is loaded by name and built with that same
 * intent, so a change to the manifest's launcher shows up here. The test then checks the title,
 * the quote and its source, and that all eight home buttons are shown. It prints what it found on
 * one line.
 */
package com.zensavex.yasindantahlil;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The start: the manifest's launcher is created and set going as Android would, and shows the
 * home screen. The README's start command runs this test and prints what the screen shows.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    @Test
    public void launcherStartsToTheHomeScreen() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        Class<? extends Activity> launcher =
                Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
        // setup() runs create, start and resume, so the views and the action bar are ready to
        // read.
        AppCompatActivity activity = (AppCompatActivity) Robolectric.buildActivity(launcher, launch).setup().get();

        assertEquals(MainActivity.class, activity.getClass());
        String title = activity.getSupportActionBar().getTitle().toString();
        String quote = ((TextView) activity.findViewById(R.id.tv_quote)).getText().toString();
        String source = ((TextView) activity.findViewById(R.id.tv_quote_sumber)).getText().toString();
        assertEquals(activity.getString(R.string.app_name), title);
        // The quote and source are checked only for being non-empty, since the exact quote is not
        // fixed.
        assertFalse(quote.isEmpty());
        assertFalse(source.isEmpty());

        StringBuilder buttons = new StringBuilder();
        // Each button is a LinearLayout whose first child is its label text, which the printed
        // line collects.
        int[] ids = {R.id.bt_yasin, R.id.bt_tahlil, R.id.bt_istighosah, R.id.bt_jenazah,
                R.id.bt_ghoib, R.id.bt_doa, R.id.bt_surat, R.id.bt_setting};
        for (int id : ids) {
            LinearLayout button = activity.findViewById(id);
            assertTrue(button.isShown());
            buttons.append(" [").append(((TextView) button.getChildAt(0)).getText()).append(']');
        }
        System.out.println("Started " + launcher.getSimpleName() + ": " + title + "\n  \"" + quote + "\" - " + source
                + "\n " + buttons);
    }
}
