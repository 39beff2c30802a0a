package app.core

import android.content.Context
import android.graphics.Point
import android.view.WindowManager
import kotlin.math.roundToInt

/**
 * Screen sizes and dp conversions in whole pixels. resolution and dpi are filled once by
 * CommonParamsInterceptor and kept here.
 */
object DimenConverter {
    /**
     * The real display size as "width*height"; empty until it has been read.
     */
    var resolution: String = ""

    /**
     * The display density in dpi; -1 until it has been read.
     */
    var dpi: Int = -1

    // For example, 15dp at density 2.75 is 41.25, which rounds to 41 px.
    fun dpToPx(context: Context, dp: Float): Int {
        return (dp * context.resources.displayMetrics.density).roundToInt()
    }

    fun dp2px(context: Context, dp: Float): Int {
        return dpToPx(context, dp)
    }

    fun getScreenWidth(context: Context): Int {
        return context.resources.displayMetrics.widthPixels
    }

    fun getScreenHeight(context: Context): Int {
        return context.resources.displayMetrics.heightPixels
    }

    /**
     * The default display's real height, including system bars.
     */
    fun getDisplayHeight(context: Context): Int {
        val size = Point()
        (context.getSystemService(Context.WINDOW_SERVICE) as WindowManager).defaultDisplay.getRealSize(size)
        return size.y
    }

    /**
     * 0 when the system defines no navigation_bar_height dimen.
     */
    fun getNavigationBarHeight(context: Context): Int {
        val resources = context.resources
        val id = resources.getIdentifier("navigation_bar_height", "dimen", "android")
        return if (id > 0) resources.getDimensionPixelSize(id) else 0
    }
}
