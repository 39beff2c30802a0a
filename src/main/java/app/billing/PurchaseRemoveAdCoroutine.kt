/*
 * Suspends on BillUtils.queryInAppDetails for product id "ads", builds flow params from the first
 * result and launches the billing flow. Both failure paths post NetworkErrorToastTask to the UI
 * thread.
 */
package app.billing

import android.app.Activity
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingFlowParams
import com.daltalor.android.CaptionApp

suspend fun purchaseRemoveAd(activity: Activity) {
    val skuDetailsListResult = BillUtils.queryInAppDetails(arrayListOf("ads"))
    if (skuDetailsListResult.isNullOrEmpty()) {
        activity.runOnUiThread(NetworkErrorToastTask(activity))
        return
    }

    val billingParams = BillingFlowParams.newBuilder().setSkuDetails(skuDetailsListResult[0]).build()
    // The !! throws if getBillingClient() returns null. A non-OK code here only means the flow did
    // not start.
    if(CaptionApp.getInstance().getBillingClient()!!.launchBillingFlow(activity, billingParams).responseCode != BillingClient.BillingResponseCode.OK) {
        activity.runOnUiThread(NetworkErrorToastTask(activity))
    }
}
