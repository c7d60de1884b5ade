/*
 * Runs the donation screen on the Play Billing library. It first connects a BillingClient; when
 * the connection succeeds, it loads details for three fixed in-app products and reads the
 * purchases already owned. The donated flag, stored under "alreadyDonated" through AppPrefs, is
 * set or cleared from each purchase state. Pressing the button first consumes every owned purchase
 * so the same product can be bought again. It then opens DonationDialogFragment, whose choice
 * calls launchPurchaseFlow. The outcome comes back to onPurchasesUpdated, which shows a note,
 * updates the flag and acknowledges new purchases.
 */
package com.zensavex.yasindantahlil;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import com.zensavex.yasindantahlil.util.AppPrefs;
import com.zensavex.yasindantahlil.util.PreferenceUtils;
import com.android.billingclient.api.AcknowledgePurchaseParams;
import com.android.billingclient.api.AcknowledgePurchaseResponseListener;
import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ConsumeParams;
import com.android.billingclient.api.ConsumeResponseListener;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.android.billingclient.api.SkuDetails;
import com.android.billingclient.api.SkuDetailsParams;
import com.android.billingclient.api.SkuDetailsResponseListener;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class PurchaseActivity extends AppCompatActivity implements PurchasesUpdatedListener {

    private BillingClient billingClient;
    private Button buyButton;
    private TextView noteView;

    // List produk SKU
    List<SkuDetails> skuDetails = new ArrayList<>();
    private static final List<String> skuList = new ArrayList<>(Arrays.asList("com.walukustudio.yasintahlil.donasi10",
            "com.walukustudio.yasintahlil.donasi20", "com.walukustudio.yasintahlil.donasi30"));
    /**
     * Filled only by restorePurchases and used by consumePurchases; purchases reported to
     * onPurchasesUpdated are not added here.
     */
    private List<Purchase> purchases = new ArrayList<>();

    // pesan ucapan terima kasih
    private String thankYouMessage = "Terima kasih, Anda sudah berdonasi. \n" +
            "Jika ingin berdonasi kembali, silahkan sentuh tombol dibawah (NB: Iklan akan muncul kembali sampai proses donasi berhasil).";

    private String pendingMessage = "Terima kasih sudah berdonasi. " +
            "Status pembayaran donasi Anda sebelumnya masih dalam proses. " +
            "Cek kembali halaman ini setelah beberapa waktu untuk melihat status terakhir. " +
            "Jika tidak ada pesan disini, berarti donasi Anda belum berhasil.";

    // konfirmasi donasi berhasil (Acknowledge)
    AcknowledgePurchaseResponseListener acknowledgeListener = new AcknowledgePurchaseResponseListener() {
        @Override
        public void onAcknowledgePurchaseResponse(BillingResult billingResult) {
            // Only success is logged; any other response code passes silently.
            if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
                Log.d("PurchaseActivity", "Acknowledge success");
            }
        }
    };

    // konfirmasi transaksi selesai (Consume)
    ConsumeResponseListener consumeListener = new ConsumeResponseListener() {
        @Override
        public void onConsumeResponse(BillingResult billingResult, String outToken) {
            Log.d("PurchaseActivity", "consume response " + outToken + " - " + billingResult.getResponseCode());
        }
    };


    /**
     * Clears the donated flag before starting the consumes; each consume is asynchronous and its
     * result is only logged by consumeListener.
     */
    private void consumePurchases(){
        // reset pembelian dan status terakhir
        saveDonatedStatus(false);

        for (Purchase purchase : purchases){
            consumePurchase(purchase);
        }
    }


    /**
     * Pembelian yang belum/tidak dikonsumsi akan tertahan
     * di status "Processing Purchased",
     * sehingga tidak bisa dibeli ulang
     */
    private void consumePurchase(Purchase purchase){
        // Only completed purchases are consumed; a PENDING purchase is left as it is and only
        // logged.
        if (purchase.getPurchaseState() == Purchase.PurchaseState.PURCHASED) {
            ConsumeParams.Builder builder = ConsumeParams.newBuilder();
            builder.setPurchaseToken(purchase.getPurchaseToken());
            ConsumeParams params = builder.build();
            billingClient.consumeAsync(params, consumeListener);
        } else {
            Log.d("PurchaseActivity", "consume product not finished purchased");
        }
    }


    /**
     * A PURCHASED result sets the flag to true and acknowledges the purchase once; a PENDING
     * result sets the flag to false and shows the pending note; any other state changes nothing.
     */
    private void handlePurchase(Purchase purchase) {
        Log.d("PurchaseActivity", "purchase status code " + purchase.getPurchaseState());
        if (purchase.getPurchaseState() == Purchase.PurchaseState.PURCHASED) {
            Toast.makeText(PurchaseActivity.this, "Donasi Berhasil", Toast.LENGTH_SHORT).show();

            showNote(thankYouMessage);

            // save donated status
            saveDonatedStatus(true);

            // akuisisi (kirim konfirmasi donasi berhasil)
            if (!purchase.isAcknowledged()) {
                AcknowledgePurchaseParams.Builder builder = AcknowledgePurchaseParams.newBuilder();
                builder.setPurchaseToken(purchase.getPurchaseToken());
                AcknowledgePurchaseParams acknowledgePurchaseParams = builder.build();
                billingClient.acknowledgePurchase(acknowledgePurchaseParams, acknowledgeListener);
            }

        } else if (purchase.getPurchaseState() == Purchase.PurchaseState.PENDING) {
            Toast.makeText(PurchaseActivity.this, "Donasi Diproses", Toast.LENGTH_SHORT).show();
            showNote(pendingMessage);
            saveDonatedStatus(false);
        }
    }

    /**
     * Asynchronous: skuDetails is replaced inside the callback, which may arrive after
     * restorePurchases has already enabled the button.
     */
    private void querySkuDetails() {
        SkuDetailsParams.Builder skuPriceRequest = SkuDetailsParams.newBuilder();
        skuPriceRequest.setSkusList(skuList).setType(BillingClient.SkuType.INAPP);
        billingClient.querySkuDetailsAsync(skuPriceRequest.build(), new SkuDetailsResponseListener() {
            @Override
            public void onSkuDetailsResponse(BillingResult billingResult, List<SkuDetails> skuDetailsList) {
                skuDetails = skuDetailsList;
                Log.d("PurchaseActivity", "query SKU detail list " + skuDetails);
            }
        });
    }

    private void disableDonateButton(String message) {
        buyButton.setEnabled(false);
        buyButton.setText(message);
    }

    private void enableDonateButton() {
        buyButton.setEnabled(true);
        buyButton.setText("Donasi Sekarang");
    }

    private void showNote(String text){
        noteView.setVisibility(View.VISIBLE);
        noteView.setText(text);
    }

    private void saveDonatedStatus(boolean status){
        AppPrefs.getInstance(this).putBoolean("alreadyDonated", status);
        Log.d("PurchaseActivity", "set status donasi : " + status);
    }

    // menu back button di bar
    @Override
    public boolean onSupportNavigateUp() {
        onBackPressed();
        return true;
    }


    private void setupBillingClient() {
        Log.d("PurchaseActivity", "billing setup started");
        BillingClient.Builder builder = BillingClient.newBuilder(this);
        // setListener(this) sends every purchase result to onPurchasesUpdated;
        // enablePendingPurchases lets the PENDING state reach handlePurchase.
        billingClient = builder.enablePendingPurchases().setListener(this).build();
        billingClient.startConnection(new BillingClientStateListener() {
            @Override
            public void onBillingSetupFinished(BillingResult billingResult) {
                Log.d("PurchaseActivity", "billing setup finished. Billing Result: " + billingResult.getResponseCode());
                // The product query and the restore run only on OK; on any other code the button
                // stays disabled and shows the error text instead.
                if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
                    Log.d("PurchaseActivity", "billing client response code OK");
                    // mengambil data barang/produk
                    querySkuDetails();
                    // mendapatkan barang yang terlanjur dibeli
                    restorePurchases();
                } else {
                    disableDonateButton("Koneksi Server Error");
                }
            }

            @Override
            public void onBillingServiceDisconnected() {
                // A dropped connection is only logged.
                Log.d("PurchaseActivity", "billing service disconnected");
            }
        });
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_purchase);
        setTitle("Donasi (Hapus Iklan)");
        if (getSupportActionBar() != null){
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }

        buyButton = (Button) findViewById(R.id.btn_pay);
        noteView = (TextView) findViewById(R.id.tv_purchasenote);
        // The button stays disabled until billing setup answers, after which restorePurchases
        // enables it or the failure branch relabels it.
        buyButton.setText("Loading...");
        buyButton.setEnabled(false);

        setupBillingClient();

        buyButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // reset pembelian dan status terakhir sebelum donasi
                consumePurchases();
                showNote("Selesaikan Proses Donasi");

                FragmentManager fragmentManager = getSupportFragmentManager();
                DialogFragment dialog = new DonationDialogFragment(skuDetails);
                dialog.show(fragmentManager, "dialog donasi fragment");

            }
        });

    }

    public void launchPurchaseFlow(SkuDetails skuDetail) {
        Log.d("PurchaseActivity", "Launching purchase flow");
        Log.d("PurchaseActivity", "Purchase SkuDetail " + skuDetail);
        BillingFlowParams.Builder builder = BillingFlowParams.newBuilder();
        builder.setSkuDetails(skuDetail);
        BillingFlowParams billingFlowParams = builder.build();
        // The purchase result comes back asynchronously through onPurchasesUpdated.
        billingClient.launchBillingFlow(this, billingFlowParams);
    }

    public void restorePurchases(){
        // This reads the purchases already owned, of type INAPP, right away rather than through a
        // callback.
        List<Purchase> purchasesList = billingClient.queryPurchases(BillingClient.SkuType.INAPP).getPurchasesList();

        Log.d("PurchaseActivity", "get purchased list " + purchasesList);

        if (purchasesList != null){
            purchases = purchasesList;
            // Each purchase rewrites the flag, the note and the button, so the last one in the
            // list sets the note. Example: with PURCHASED then PENDING, the flag becomes true and
            // then keeps its value, and pendingMessage ends up showing.
            for (Purchase purchase : purchasesList) {
                if (purchase.getPurchaseState() == Purchase.PurchaseState.PURCHASED) {
                    saveDonatedStatus(true);
                    enableDonateButton();
                    showNote(thankYouMessage);
                    Log.d("PurchaseActivity", "Sudah berdonasi sku " + purchase.getSku());
                } else {
                    // Saves the value already stored, so a non-completed purchase leaves the flag
                    // unchanged.
                    saveDonatedStatus(PreferenceUtils.isDonated(this));
                    showNote(pendingMessage);
                    enableDonateButton();
                    Log.d("PurchaseActivity", "status donasi terakhir " + PreferenceUtils.isDonated(this));
                }
            }
            // An empty list skips the loop, so this clears the flag and enables the button.
            if (purchasesList.isEmpty()){
                saveDonatedStatus(false);
                enableDonateButton();
            }
        } else {
            saveDonatedStatus(false);
            enableDonateButton();
        }
    }

    @Override
    public void onPurchasesUpdated(BillingResult billingResult, List<Purchase> purchases) {
        // Here purchases is the parameter and hides the field of the same name.
        if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK && purchases != null) {
            for (Purchase purchase : purchases) {
                handlePurchase(purchase);
            }
        } else if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.USER_CANCELED) {
            // tombol kembali ditekan
            finish();
            // Saves the current value again, so cancelling leaves the donated flag unchanged.
            saveDonatedStatus(PreferenceUtils.isDonated(this));
        } else if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.ITEM_ALREADY_OWNED) {
            // item sudah dibeli (tidak dikonsumsi)
            Log.d("PurchaseActivity", "item already owned");
            // ITEM_ALREADY_OWNED is reported when the chosen product is still owned because it was
            // not consumed.
            Toast.makeText(PurchaseActivity.this, "Donasi dengan nilai ini masih dalam proses pada donasi sebelumnya.", Toast.LENGTH_LONG).show();
        } else {
            Log.d("PurchaseActivity", "purchase result billing response " + billingResult.getResponseCode());
            Toast.makeText(PurchaseActivity.this, "Terjadi Kesalahan", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onBackPressed(){
        super.onBackPressed();
        finish();
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

}
