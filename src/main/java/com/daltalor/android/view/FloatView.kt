package com.daltalor.android.view

import android.content.Context
import android.content.res.Configuration
import android.graphics.Color
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.widget.TextView
import app.core.DimenConverter
import com.daltalor.android.my.AdjuestSizeActivity

/**
 * The floating caption: white centred text on a semi-transparent black background. BgService adds
 * it over other apps, and the caption size screen shows it as the preview.
 */
class FloatView : TextView {
    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    init {
        setTextColor(Color.WHITE)
        setBackgroundColor(0x80000000.toInt())
        val padding = DimenConverter.dpToPx(context, 8f)
        setPadding(padding, padding, padding, padding)
        gravity = Gravity.CENTER
        applyTextSize()
    }

    /**
     * Sets the text size to 18sp plus the offset in px saved on the caption size screen for the
     * current orientation (0 when none is saved).
     */
    fun applyTextSize() {
        val portrait = context.resources.configuration.orientation == Configuration.ORIENTATION_PORTRAIT
        val offset = AdjuestSizeActivity.prefs.getInt(
            if (portrait)
                AdjuestSizeActivity.portraitSizeKey
            else
                AdjuestSizeActivity.landscapeSizeKey, 0
        )
        val base = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 18f, resources.displayMetrics)
        setTextSize(TypedValue.COMPLEX_UNIT_PX, base + offset)
    }
}
