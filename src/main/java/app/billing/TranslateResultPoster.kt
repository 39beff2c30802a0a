package app.billing

import app.core.AudioCaptureController
import app.core.ResultCallback
import com.android.billingclient.api.Purchase

/**
 * Answer of querySubsPurchases: translation stays on only while the answer lists it.
 */
class TranslateResultPoster(callback: ResultCallback) : ResultPoster(callback) {
    override fun onOwned(purchases: List<Purchase>) {
        BillUtils.translateEnabled = false
        AudioCaptureController.prefs.edit().putBoolean("translate", false).apply()
        super.onOwned(purchases)
    }
}
