/*
 * Walks the donation screen through the answers the billing client is set to give. Each test
 * starts the app through Screens.start, which also resets those answers, then opens the screen
 * from the menu. A test that needs a different answer sets it before opening. The helpers tap the
 * pay button, take the dialog it shows and pick an item by position. After each step they idle the
 * main looper, so callbacks and toasts have arrived before the asserts run.
 */
package com.zensavex.yasindantahlil;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.DialogInterface;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.Purchase;
import com.zensavex.yasindantahlil.util.PreferenceUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The donation screen, opened from the menu, against the billing stand-in. */
@RunWith(RobolectricTestRunner.class)
public class DonationTest {

    private MainActivity home;

    @Before
    public void startApp() {
        home = Screens.start();
    }

    private PurchaseActivity openDonation() {
        // The menu only starts the screen. It is built here from the intent the home screen sent,
        // so it starts exactly as that intent asks.
        shadowOf(home).clickMenuItem(R.id.nav_donate);
        PurchaseActivity donation = Robolectric
                .buildActivity(PurchaseActivity.class, shadowOf(home).getNextStartedActivity()).setup().get();
        Screens.idle();
        return donation;
    }

    private static Button button(PurchaseActivity donation) {
        return donation.findViewById(R.id.btn_pay);
    }

    private static TextView note(PurchaseActivity donation) {
        return donation.findViewById(R.id.tv_purchasenote);
    }

    /** Taps the button and returns the choice of donations it shows. */
    private static AlertDialog choose(PurchaseActivity donation) {
        button(donation).performClick();
        Screens.idle();
        // The latest dialog is the one the tap opened. Asserting that it is showing guards against
        // reading an older one.
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        return (AlertDialog) dialog;
    }

    private static void pick(AlertDialog dialog, int which) {
        ListView items = dialog.getListView();
        // Clicks by position, passing the index as the id as well.
        items.performItemClick(items.getChildAt(which), which, which);
        Screens.idle();
    }

    private static void donate(PurchaseActivity donation) {
        pick(choose(donation), 0);
    }

    private boolean donated() {
        return PreferenceUtils.isDonated(home);
    }

    @Test
    public void theDonationScreenOffersThreeDonationsAndTheStoreAnswersUnpaid() {
        PurchaseActivity donation = openDonation();
        assertEquals("Donasi (Hapus Iklan)", donation.getTitle().toString());
        assertEquals("Donasi Sekarang", button(donation).getText().toString());
        assertTrue(button(donation).isEnabled());

        AlertDialog dialog = choose(donation);
        ListView items = dialog.getListView();
        assertEquals(3, items.getCount());
        // Position 1 holds the second product id. With the default answers, picking it ends
        // unpaid: the screen finishes and the donation flag stays false.
        assertEquals("com.walukustudio.yasintahlil.donasi20", items.getItemAtPosition(1).toString());

        pick(dialog, 1);
        assertTrue(donation.isFinishing());
        assertFalse(donated());
    }

    @Test
    public void cancelClosesTheScreen() {
        PurchaseActivity donation = openDonation();
        AlertDialog dialog = choose(donation);
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        Screens.idle();
        assertTrue(donation.isFinishing());
    }

    @Test
    public void aPaidDonationIsThankedAcknowledgedAndRestored() {
        // A purchased answer must bring the thanks toast and note and set the flag. The store's
        // purchase list must then hold the first product, acknowledged.
        BillingClient.setBillingFlowResult(BillingClient.BillingResponseCode.OK, Purchase.PurchaseState.PURCHASED);
        PurchaseActivity donation = openDonation();
        donate(donation);
        assertEquals("Donasi Berhasil", ShadowToast.getTextOfLatestToast());
        assertEquals(View.VISIBLE, note(donation).getVisibility());
        assertTrue(note(donation).getText().toString().startsWith("Terima kasih, Anda sudah berdonasi."));
        assertTrue(donated());
        Purchase held = BillingClient.newBuilder(home).build().queryPurchases(BillingClient.SkuType.INAPP)
                .getPurchasesList().get(0);
        assertEquals("com.walukustudio.yasintahlil.donasi10", held.getSku());
        assertTrue(held.isAcknowledged());

        // Reopening must restore the thanks from what the store holds, while the button stays
        // usable.
        PurchaseActivity reopened = openDonation();
        assertTrue(note(reopened).getText().toString().startsWith("Terima kasih, Anda sudah berdonasi."));
        assertTrue(button(reopened).isEnabled());
        assertTrue(donated());
    }

    @Test
    public void aPendingDonationIsNotYetADonation() {
        // A pending purchase gets its own toast and note but does not set the donation flag.
        BillingClient.setBillingFlowResult(BillingClient.BillingResponseCode.OK, Purchase.PurchaseState.PENDING);
        PurchaseActivity donation = openDonation();
        donate(donation);
        assertEquals("Donasi Diproses", ShadowToast.getTextOfLatestToast());
        assertTrue(note(donation).getText().toString().startsWith("Terima kasih sudah berdonasi. Status pembayaran"));
        assertFalse(donated());
    }

    @Test
    public void failedAnswersFromTheStore() {
        // A failed setup leaves the button disabled with an error label, so no choice can be
        // opened.
        BillingClient.setSetupResponse(BillingClient.BillingResponseCode.ERROR);
        PurchaseActivity donation = openDonation();
        assertEquals("Koneksi Server Error", button(donation).getText().toString());
        assertFalse(button(donation).isEnabled());

        // reset clears the failed setup, so the next screen connects. The flow answers set
        // afterwards stay in force for both donations below.
        BillingClient.reset();
        BillingClient.setBillingFlowResult(BillingClient.BillingResponseCode.ITEM_ALREADY_OWNED, 0);
        donation = openDonation();
        donate(donation);
        assertEquals("Donasi dengan nilai ini masih dalam proses pada donasi sebelumnya.", ShadowToast.getTextOfLatestToast());
        // An already owned item keeps the screen open. The next donate therefore runs on the same
        // screen, now with the ERROR answer.
        assertFalse(donation.isFinishing());

        BillingClient.setBillingFlowResult(BillingClient.BillingResponseCode.ERROR, 0);
        donate(donation);
        assertEquals("Terjadi Kesalahan", ShadowToast.getTextOfLatestToast());
        assertFalse(donated());
    }
}
