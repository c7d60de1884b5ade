/*
 * Shows a one-choice list of donation products, labelled with the titles of the SkuDetails given
 * to the constructor, and sends a tap to the hosting PurchaseActivity as a purchase request. Each
 * list position matches the same position in skuDetails, so the tapped index picks its product
 * directly. Cancel finishes the whole host activity, not only the dialog.
 */
package com.zensavex.yasindantahlil;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import com.android.billingclient.api.SkuDetails;

import java.util.ArrayList;
import java.util.List;

public class DonationDialogFragment extends DialogFragment {
    private PurchaseActivity purchaseActivity;
    private List<String> productTitles = new ArrayList<>();
    private List<SkuDetails> skuDetails;

    DonationDialogFragment(List<SkuDetails> skuDetailsList){
        this.skuDetails = skuDetailsList;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {

        for (SkuDetails sku : skuDetails){
            productTitles.add(sku.getTitle());
        }
        // An empty sku list gives a dialog with a title, no items and only the Cancel button.
        CharSequence[] productArray = productTitles.toArray(new CharSequence[0]);

        // The dialog must be shown from a PurchaseActivity; any other host makes this cast throw
        // ClassCastException.
        purchaseActivity = (PurchaseActivity) getActivity();

        // pilihan nilai donasi
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setTitle("Pilih Donasi")
                .setItems(productArray, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        purchaseActivity.launchPurchaseFlow(skuDetails.get(which));
                    }
                })
                .setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        purchaseActivity.finish();
                    }
                });
        return builder.create();
    }
}
