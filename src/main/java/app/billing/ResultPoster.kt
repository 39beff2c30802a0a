package app.billing

import android.os.Handler
import android.os.Looper
import app.core.ResultCallback
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesResponseListener

/**
 * Answer of queryInAppPurchases: owned purchases are processed without consuming, and the
 * callback is told on the main thread.
 */
open class ResultPoster(private val callback: ResultCallback) : PurchasesResponseListener {
    override fun onQueryPurchasesResponse(result: BillingResult, purchases: MutableList<Purchase>) {
        if (result.responseCode == BillingClient.BillingResponseCode.OK) {
            onOwned(purchases)
            Handler(Looper.getMainLooper()).post { callback.onSuccess() }
        } else {
            Handler(Looper.getMainLooper()).post { callback.onError(Exception(result.debugMessage)) }
        }
    }

    open fun onOwned(purchases: List<Purchase>) {
        BillUtils.processPurchases(purchases, false)
    }
}
