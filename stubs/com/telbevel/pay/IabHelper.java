// Stand-in for the Google Play in-app billing helper (com.telbevel.pay), written from the app's calls.
// No Play billing here: it answers unpaid. Setup succeeds so that a purchase is attempted, and every
// purchase or consume reports a failure at once, so the callers' failure path (payfail report) runs.
package com.telbevel.pay;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

public class IabHelper {
    private static final int BILLING_UNAVAILABLE = 3;

    /** Request code of the last purchase flow. */
    public int mRequestCode;

    public IabHelper(Context ctx, String base64PublicKey) {
    }

    public void enableDebugLogging(boolean enable) {
    }

    public void startSetup(OnIabSetupFinishedListener listener) {
        listener.onIabSetupFinished(new IabResult(0));
    }

    public void launchPurchaseFlow(Activity act, String sku, int requestCode, OnIabPurchaseFinishedListener listener) {
        mRequestCode = requestCode;
        listener.onIabPurchaseFinished(new IabResult(BILLING_UNAVAILABLE), null);
    }

    public void launchSubscriptionPurchaseFlow(Activity act, String sku, int requestCode, OnIabPurchaseFinishedListener listener) {
        launchPurchaseFlow(act, sku, requestCode, listener);
    }

    /** No purchase flow is ever left pending, so there is never a result to handle. */
    public boolean handleActivityResult(int requestCode, int resultCode, Intent data) {
        return false;
    }

    public void consumeAsync(Purchase purchase, OnConsumeFinishedListener listener) {
        listener.onConsumeFinished(purchase, new IabResult(BILLING_UNAVAILABLE));
    }

    public void dispose() {
    }

    public interface OnIabSetupFinishedListener {
        void onIabSetupFinished(IabResult result);
    }

    public interface OnIabPurchaseFinishedListener {
        void onIabPurchaseFinished(IabResult result, Purchase info);
    }

    public interface OnConsumeFinishedListener {
        void onConsumeFinished(Purchase purchase, IabResult result);
    }
}
