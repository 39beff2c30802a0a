/*
 * Screen for choosing the caption text size, in portrait or landscape according to the "or" intent
 * extra. While the screen is visible, the service's floating caption is hidden, and a preview
 * FloatView in this layout changes size as the SeekBar moves. The bar starts at the value stored
 * in prefs under the key for the current orientation. Cancel and confirm are handled by
 * CloseClickListener and SaveSizeClickListener.
 */
package com.daltalor.android.my

import android.app.Activity
import android.content.Context
import android.content.SharedPreferences
import android.content.pm.ActivityInfo
import android.graphics.Point
import android.os.Bundle
import android.util.Log
import android.util.TypedValue
import android.view.View
import android.view.WindowManager
import android.widget.SeekBar
import android.widget.TextView
import app.ui.adjust.CloseClickListener
import app.ui.adjust.SaveSizeClickListener
import com.daltalor.android.BgService
import com.daltalor.android.CaptionApp
import com.daltalor.android.R
import com.daltalor.android.view.FloatView

class AdjuestSizeActivity : Activity() {

    /**
     * Set only when onResume hides a visible float view, so onStop never shows a view that was
     * already hidden before this screen opened.
     */
    var hiddenFloatView = false;

    override fun onResume() {
        super.onResume()

        // Hide the service's floating caption while adjusting; it is shown again in onStop.
        BgService.instance?.get()?.let {
            val floatView = it.floatView
            if (floatView != null && floatView.visibility == View.VISIBLE) {
                floatView.setVisibility(View.GONE)
                hiddenFloatView = true
            }
        }

        // An "or" value of 0, or a missing extra, means portrait; any other value means landscape.
        if (intent.getIntExtra("or", 0) == 0) {
            requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
        } else {
            requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE;
        }
        // In landscape the preview's width is set to half the real display width, e.g. 2400 px
        // gives 1200 px.
        if (!isPortrait()) {
            val windowManager = getSystemService(Context.WINDOW_SERVICE) as WindowManager
            val height: Int = windowManager.defaultDisplay.height
            Log.d("fbn", "${(height / 2f).toInt()}")
            findViewById<FloatView>(R.id.caption_view).let {
                val layoutParams = it.layoutParams
                run {
                    val manager = getSystemService(Context.WINDOW_SERVICE) as WindowManager
                    val real = Point()
                    manager.defaultDisplay.getRealSize(real)
                    layoutParams.width = (real.x / 2f).toInt()
                }
                it.requestLayout()
            }
        }
    }

    override fun onStop() {
        super.onStop()
        if (hiddenFloatView) {
            hiddenFloatView = false
            BgService.instance?.get()?.let {
                val floatView = it.floatView
                floatView?.setVisibility(View.VISIBLE)
            }
        }
    }

    fun isPortrait(): Boolean {
        return intent.getIntExtra("or", 0) == 0
    }

    // Back navigation is disabled on this screen.
    override fun onBackPressed() {

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_adjust_size)
        findViewById<FloatView>(R.id.caption_view).setText(getString(R.string.drag_hint))

        // b is the preview's default text size in pixels, and c is the stored bar value for this
        // orientation, or 0 if none is stored.
        val b = findViewById<FloatView>(R.id.caption_view).textSize
        val c: Int = prefs.getInt(
            if (isPortrait())
                portraitSizeKey
            else
                landscapeSizeKey, 0
        )

        // The progress is set before the listener is attached, so no size change fires at startup
        // and the preview keeps size b.
        findViewById<SeekBar>(R.id.seekBar).progress = c
        findViewById<SeekBar>(R.id.seekBar).setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {

            override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
                Log.d("fbn", "$progress")
                findViewById<FloatView>(R.id.caption_view).apply {
                    // The size is relative to the starting bar position: e.g. b = 40 px, c = 10
                    // and progress 15 give 45 px, and progress back at c gives b again.
                    setTextSize(TypedValue.COMPLEX_UNIT_PX, b + progress - c.toFloat())
                }
            }

            override fun onStartTrackingTouch(seekBar: SeekBar?) {
            }

            override fun onStopTrackingTouch(seekBar: SeekBar?) {
            }
        })

        findViewById<TextView>(R.id.cancel).setOnClickListener(CloseClickListener(this))

        findViewById<TextView>(R.id.confirm).setOnClickListener(SaveSizeClickListener(this))
    }

    /**
     * prefs is opened from the application context the first time the companion is used, and is
     * shared by everything that reads these keys.
     */
    companion object {
        @JvmField
        val prefs: SharedPreferences = CaptionApp.getInstance().applicationContext.getSharedPreferences("caption", Context.MODE_PRIVATE)
        @JvmField
        val portraitSizeKey = "textSize_1"
        @JvmField
        val landscapeSizeKey = "textSize_2"
    }
}
