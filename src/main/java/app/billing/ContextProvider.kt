package app.billing

import android.app.Activity
import android.content.Context
import java.lang.ref.WeakReference

/**
 * The activity in front, kept by ActivityLifecycleTracker; null when there is none.
 */
object ContextProvider {
    var current: WeakReference<Activity>? = null

    fun currentContext(): Context? = current?.get()
}
