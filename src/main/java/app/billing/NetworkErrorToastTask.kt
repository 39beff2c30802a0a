package app.billing

import android.app.Activity
import android.widget.Toast
import com.daltalor.android.R

/**
 * Shows the network_error toast; posted to the UI thread when a purchase cannot start.
 */
class NetworkErrorToastTask(private val activity: Activity) : Runnable {
    override fun run() {
        Toast.makeText(activity, activity.getString(R.string.network_error), Toast.LENGTH_SHORT).show()
    }
}
