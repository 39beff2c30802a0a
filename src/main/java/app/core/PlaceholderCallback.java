package app.core;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesUpdatedListener;

import java.util.List;

import app.billing.BillUtils;

/**
 * Holds no state, so the single INSTANCE can be shared. It is the billing client's purchase
 * listener: on an OK result the new purchases are processed and consumed.
 */
public final class PlaceholderCallback implements PurchasesUpdatedListener {
    public static final PlaceholderCallback INSTANCE = new PlaceholderCallback();

    @Override
    public void onPurchasesUpdated(BillingResult billingResult, List<Purchase> purchases) {
        if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
            BillUtils.INSTANCE.processPurchases(purchases, true);
        }
    }
}
