// Stand-in for billing-ktx (com.android.billingclient:billing-ktx), because it is not served:
// suspending forms of the served billing client's acknowledgePurchase and querySkuDetailsAsync.
package com.android.billingclient.api

import kotlinx.coroutines.CompletableDeferred

data class SkuDetailsResult(
    val billingResult: BillingResult,
    val skuDetailsList: List<SkuDetails>?
)

suspend fun BillingClient.acknowledgePurchase(params: AcknowledgePurchaseParams): BillingResult {
    val answer = CompletableDeferred<BillingResult>()
    acknowledgePurchase(params) { billingResult -> answer.complete(billingResult) }
    return answer.await()
}

suspend fun BillingClient.querySkuDetails(params: SkuDetailsParams): SkuDetailsResult {
    val answer = CompletableDeferred<SkuDetailsResult>()
    querySkuDetailsAsync(params) { billingResult, skuDetailsList ->
        answer.complete(SkuDetailsResult(billingResult, skuDetailsList))
    }
    return answer.await()
}
