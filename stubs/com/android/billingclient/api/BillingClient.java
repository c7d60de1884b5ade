// Stand-in for the store's billing library (not served here; billing services are not rebuilt).
// The store's state lives here for the process. It answers unpaid: a purchase flow ends USER_CANCELED
// and buys nothing. Only a test's own call to setSetupResponse or setBillingFlowResult sets another outcome.
package com.android.billingclient.api;

import android.app.Activity;
import android.content.Context;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class BillingClient {

    public static final class SkuType {
        public static final String INAPP = "inapp";
    }

    public static final class BillingResponseCode {
        public static final int OK = 0;
        public static final int USER_CANCELED = 1;
        public static final int ERROR = 6;
        public static final int ITEM_ALREADY_OWNED = 7;
    }

    private static final List<Purchase> heldPurchases = new ArrayList<>();
    private static int setupResponse = BillingResponseCode.OK;
    private static int flowResponse = BillingResponseCode.USER_CANCELED;
    private static int flowPurchaseState = Purchase.PurchaseState.PURCHASED;
    private static int tokenCount = 0;

    private final PurchasesUpdatedListener listener;

    private BillingClient(PurchasesUpdatedListener listener) {
        this.listener = listener;
    }

    /** For tests only: the answer that startConnection gives. */
    public static void setSetupResponse(int responseCode) {
        setupResponse = responseCode;
    }

    /** For tests only: how the next purchase flows end; with OK, the flow buys the product in that state. */
    public static void setBillingFlowResult(int responseCode, int purchaseState) {
        flowResponse = responseCode;
        flowPurchaseState = purchaseState;
    }

    /** For tests only: the store as at the start of the process, unpaid and holding no purchase. */
    public static void reset() {
        heldPurchases.clear();
        setupResponse = BillingResponseCode.OK;
        flowResponse = BillingResponseCode.USER_CANCELED;
        flowPurchaseState = Purchase.PurchaseState.PURCHASED;
    }

    public static Builder newBuilder(Context context) {
        return new Builder();
    }

    public void startConnection(BillingClientStateListener stateListener) {
        stateListener.onBillingSetupFinished(new BillingResult(setupResponse));
    }

    public void querySkuDetailsAsync(SkuDetailsParams params, SkuDetailsResponseListener responseListener) {
        List<SkuDetails> details = new ArrayList<>();
        for (String sku : params.skus) {
            details.add(new SkuDetails(sku));
        }
        responseListener.onSkuDetailsResponse(new BillingResult(BillingResponseCode.OK), details);
    }

    public Purchase.PurchasesResult queryPurchases(String skuType) {
        return new Purchase.PurchasesResult(new ArrayList<>(heldPurchases));
    }

    public BillingResult launchBillingFlow(Activity activity, BillingFlowParams params) {
        BillingResult result = new BillingResult(flowResponse);
        List<Purchase> bought = null;
        if (flowResponse == BillingResponseCode.OK) {
            Purchase purchase = new Purchase(params.skuDetails.sku, "token-" + (++tokenCount), flowPurchaseState);
            heldPurchases.add(purchase);
            bought = Collections.singletonList(purchase);
        }
        listener.onPurchasesUpdated(result, bought);
        return result;
    }

    public void consumeAsync(ConsumeParams params, ConsumeResponseListener responseListener) {
        Purchase purchase = find(params.purchaseToken);
        heldPurchases.remove(purchase);
        int code = purchase == null ? BillingResponseCode.ERROR : BillingResponseCode.OK;
        responseListener.onConsumeResponse(new BillingResult(code), params.purchaseToken);
    }

    public void acknowledgePurchase(AcknowledgePurchaseParams params, AcknowledgePurchaseResponseListener responseListener) {
        Purchase purchase = find(params.purchaseToken);
        if (purchase != null) {
            purchase.acknowledged = true;
        }
        int code = purchase == null ? BillingResponseCode.ERROR : BillingResponseCode.OK;
        responseListener.onAcknowledgePurchaseResponse(new BillingResult(code));
    }

    private static Purchase find(String purchaseToken) {
        for (Purchase purchase : heldPurchases) {
            if (purchase.getPurchaseToken().equals(purchaseToken)) {
                return purchase;
            }
        }
        return null;
    }

    public static class Builder {
        private PurchasesUpdatedListener listener;

        public Builder enablePendingPurchases() {
            return this;
        }

        public Builder setListener(PurchasesUpdatedListener listener) {
            this.listener = listener;
            return this;
        }

        public BillingClient build() {
            return new BillingClient(listener);
        }
    }
}
