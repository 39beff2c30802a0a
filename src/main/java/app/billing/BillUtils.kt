/*
 * Wraps Google Play Billing for the "translate" subscription and the "ads" in-app product. It
 * queries product details and owned purchases, starts the purchase flow, and turns owned purchases
 * into app state. processPurchases reads each purchase's product ids, sets translateEnabled or
 * turns ads off, and stores both in AudioCaptureController.prefs. When asked to, it also
 * acknowledges each purchase on a background coroutine and shows a success toast. Every billing
 * call asserts that CaptionApp's billing client is non-null, so that client must exist before any
 * method here runs.
 */
package app.billing

import android.app.Activity
import android.app.ProgressDialog
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.util.Log
import android.widget.Toast
import app.core.BillingQueries
import app.core.AudioCaptureController
import app.core.CancelFlagListener
import app.core.ResultCallback
import com.daltalor.android.CaptionApp
import com.daltalor.android.R
import com.daltalor.android.ad.AppOpenManager
import com.android.billingclient.api.AcknowledgePurchaseParams
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.SkuDetails
import com.android.billingclient.api.SkuDetailsParams
import com.android.billingclient.api.acknowledgePurchase
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.greenrobot.eventbus.EventBus

object BillUtils {
    /**
     * Handler on the main looper, used by purchaseTranslate to show toasts from its background
     * coroutine.
     */
    val mainHandler = Handler(Looper.getMainLooper())

    @JvmField
    var translateEnabled = AudioCaptureController.prefs.getBoolean("translate", false)

    suspend fun handlePurchase(purchase: Purchase) {
        // Acknowledges only a purchase that is neither pending nor already acknowledged. The
        // result is only logged and never retried, so a failed acknowledgement leaves no trace
        // beyond the log.
        if (!(purchase.purchaseState == Purchase.PurchaseState.PENDING || purchase.isAcknowledged)) {
            val consume = AcknowledgePurchaseParams.newBuilder()
            consume.setPurchaseToken(purchase.purchaseToken)
            val ackResult = withContext(Dispatchers.IO) {
                CaptionApp.getInstance().getBillingClient()!!.acknowledgePurchase(consume.build())
            }
            Log.d("fbn", "ac${ackResult.responseCode} ${ackResult.debugMessage}")
        }
    }

    suspend fun queryInAppDetails(list: List<String>): List<SkuDetails>? {
        val params = SkuDetailsParams.newBuilder().setType(BillingClient.SkuType.INAPP).setSkusList(list)
        val skuDetails = withContext(Dispatchers.IO) {
            BillingQueries.querySkuDetails(CaptionApp.getInstance().getBillingClient()!!, params.build())
        }
        // The list can be null when Play returns no details, so callers must handle null as well
        // as empty.
        return skuDetails.skuDetailsList
    }

    suspend fun querySubsDetails(list: List<String>): List<SkuDetails>? {
        val params = SkuDetailsParams.newBuilder().setType(BillingClient.SkuType.SUBS).setSkusList(list)
        val skuDetails = withContext(Dispatchers.IO) {
            BillingQueries.querySkuDetails(CaptionApp.getInstance().getBillingClient()!!, params.build())
        }
        return skuDetails.skuDetailsList
    }

    // Passing true means the ad-removal purchase is owned, so ads are switched off.
    fun setAdsEnabled(enabled: Boolean) {
        // The stored value is the inverse of the argument, so setAdsEnabled(true) writes false
        // under adPreferenceKey.
        AppOpenManager.adEnabled = !enabled
        AudioCaptureController.prefs.edit().putBoolean(AppOpenManager.adPreferenceKey, AppOpenManager.adEnabled).apply()
    }

    fun processPurchases(purchases: List<Purchase>?, doConsume: Boolean) {
        // A null or empty list skips only the loop. The toast step below still runs, so a
        // translateEnabled value set earlier can still trigger the translate toast.
        if (!purchases.isNullOrEmpty()) {
            for (purchase in purchases) {
                val productIds = purchase.skus
                for (productId in productIds) {
                    if (TextUtils.equals("translate", productId)) {
                        translateEnabled = true
                        AudioCaptureController.prefs.edit().putBoolean("translate", true).apply()
                    } else if (TextUtils.equals(
                            "ads",
                            productId
                        )
                    ) setAdsEnabled(true)
                }
                if (doConsume) {
                    // Each purchase is acknowledged on its own coroutine and none is awaited, so
                    // the toast below may show before acknowledgement ends.
                    GlobalScope.launch {
                        handlePurchase(purchase)
                    }
                }
            }
        }
        if (doConsume) {
            // Translate wins when both products are owned. In that case only the translate toast
            // and TranslateUnlockedEvent appear.
            if (translateEnabled) {
                Toast.makeText(
                    ContextProvider.currentContext() ?: CaptionApp.getInstance(),
                    CaptionApp.getInstance().getText(R.string.success_subs_trans),
                    Toast.LENGTH_SHORT
                ).show()
                // Notify subscribers that translation has been unlocked.
                EventBus.getDefault().post(TranslateUnlockedEvent())
            } else if (!AppOpenManager.adEnabled) {
                Toast.makeText(
                    ContextProvider.currentContext() ?: CaptionApp.getInstance(),
                    CaptionApp.getInstance().getText(R.string.success_remove_ads),
                    Toast.LENGTH_SHORT
                ).show()
            }
        }
    }

    fun restorePurchases(activity: Activity) {
        // Handed to the dialog's cancel listener, and the dialog is cancelable because the fifth
        // argument is true. Both callbacks return early once the flag is true, so a cancelled
        // dialog gets no later toasts or dismiss calls.
        val cancelFlag = Ref.BooleanRef()

        val waiting = ProgressDialog.show(
            activity,
            activity.getString(R.string.querying),
            activity.getString(R.string.please_wait),
            false,
            true,
            CancelFlagListener(cancelFlag)
        )
        queryInAppPurchases(object : ResultCallback {
            override fun onSuccess() {
                if (cancelFlag.element) {
                    return
                }
                // If ads are still enabled after the query, the ad-removal purchase flow is
                // started. Otherwise the user is told that purchases already exist.
                if (AppOpenManager.adEnabled) {
                    waiting.dismiss()
                    GlobalScope.launch {
                        purchaseRemoveAd(activity)
                    }
                } else {
                    Toast.makeText(
                        activity,
                        activity.getString(R.string.has_buys),
                        Toast.LENGTH_SHORT
                    ).show()
                    waiting.dismiss()
                }
            }

            override fun onError(ex: Exception?) {
                if (cancelFlag.element) {
                    return
                }
                waiting.dismiss()
                Toast.makeText(
                    activity,
                    activity.getString(R.string.network_error),
                    Toast.LENGTH_SHORT
                ).show()
            }
        })
    }

    fun purchaseTranslate(activity: Activity) {
        GlobalScope.launch {
            val detailsList = querySubsDetails(listOf("translate"))
            // A null or empty details list is reported as a network error, because the flow cannot
            // be launched without SkuDetails.
            if (detailsList.isNullOrEmpty()) {
                // Toasts need a Looper thread; this coroutine runs on a background dispatcher.
                mainHandler.post {
                    Toast.makeText(
                        activity,
                        CaptionApp.getInstance().getString(R.string.network_error),
                        Toast.LENGTH_SHORT
                    ).show()
                }
            } else {
                // Only the first SkuDetails is used, since the query asks for the single id
                // "translate".
                val flowParams = BillingFlowParams.newBuilder().setSkuDetails(detailsList[0]).build()
                // Only the launch response code is logged here. The outcome of the purchase itself
                // is not handled in this method.
                val res = CaptionApp.getInstance().getBillingClient()!!.launchBillingFlow(activity, flowParams)
                Log.d("fbn", "res+${res.responseCode}")
            }
        }
    }

    fun queryInAppPurchases(callBack: ResultCallback) {
        val billingClient = CaptionApp.getInstance().getBillingClient()
        val resultPoster = ResultPoster(callBack)
        // In-app results go through ResultPoster, while querySubsPurchases uses
        // TranslateResultPoster for subscriptions.
        billingClient!!.queryPurchasesAsync(BillingClient.SkuType.INAPP, resultPoster)
    }

    fun querySubsPurchases(callback: ResultCallback) {
        val billingClient = CaptionApp.getInstance().getBillingClient()
        val resultPoster = TranslateResultPoster(callback)
        billingClient!!.queryPurchasesAsync(BillingClient.SkuType.SUBS, resultPoster)
    }
}
