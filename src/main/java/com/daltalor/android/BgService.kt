/*
 * Runs a foreground service that turns captured audio into live captions in a draggable overlay
 * window. onStartCommand posts the notification and obtains a MediaProjection from the request
 * code and intent, or from the saved projectionResult. toggleRecognition then builds a Recognizer
 * on ModelManager.model with an AudioRecord from createAudioRecord and starts its recognition
 * thread. Recognizer callbacks pass JSON through extractText into updateCaption, which either
 * shows the text on the FloatView or hands it to a TranslateTask thread. ConfigurationHolder
 * events rebuild the overlay for the new orientation, EmptyHolder events restart recognition, and
 * onDestroy releases the bus registration, recorder, overlay and projection.
 */
package com.daltalor.android

import android.annotation.SuppressLint
import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.app.Service
import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.graphics.BitmapFactory
import android.graphics.PixelFormat
import android.media.AudioAttributes
import android.media.AudioFormat
import android.media.AudioManager
import android.media.AudioPlaybackCaptureConfiguration
import android.media.AudioRecord
import android.media.projection.MediaProjection
import android.media.projection.MediaProjectionManager
import android.os.Binder
import android.os.Build
import android.os.IBinder
import android.text.TextUtils
import android.util.Log
import android.view.Gravity
import android.view.MotionEvent
import android.view.View
import android.view.WindowManager
import android.widget.Toast

import com.daltalor.android.view.FloatView

import app.billing.AudioRecognizer
import app.core.AudioCaptureController
import app.core.BillingQueries
import app.core.ConfigurationHolder
import app.core.DimenConverter
import app.core.EmptyHolder
import app.core.FlagHolder
import app.core.ModelManager
import app.core.TranslateTask

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.vosk.android.RecognitionListener

import org.greenrobot.eventbus.ThreadMode
import org.json.JSONException
import org.json.JSONObject
import org.vosk.Recognizer

import java.io.IOException
import java.lang.ref.WeakReference

import kotlin.math.roundToInt

class BgService : Service(), RecognitionListener {


    companion object {
        @JvmField
        var instance: WeakReference<BgService>?=null
        @JvmField
        var projectionResult:Pair<Int?, Intent?>?=null

        /**
         * Only ORIENTATION_PORTRAIT counts as vertical, so landscape and undefined orientations
         * both get the horizontal layout and the "caption_y_h" position key.
         */
        fun isVertical(configuration: Configuration): Boolean {
            return configuration.orientation==Configuration.ORIENTATION_PORTRAIT
        }
    }

    /**
     * Starts true and turns false on the first non-empty caption; while true, updateCaption won't
     * overwrite the overlay with empty text.
     */
    private var resultHidden=true
    lateinit var floatView: FloatView
    private var mediaProjection: MediaProjection? = null

    @JvmField
    var recognizerService: AudioRecognizer?=null
    /**
     * Once true, adjustVolume returns at once and no more volume prompts replace the caption.
     */
    private var volumeChecked:Boolean=false
    private val audioManager: AudioManager by lazy {
        getSystemService(Context.AUDIO_SERVICE) as AudioManager
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun ConfigChangeEvent(event:ConfigurationHolder){
        val isV=isVertical(event.config)

        if(this::floatView.isInitialized){
            Log.d("fbn", "isVertical" + isV)
            val m=getSystemService(Context.WINDOW_SERVICE) as WindowManager
            m.removeView(floatView)
            floatView.applyTextSize()
            m.addView(floatView, createLayoutParams(this,isV))
            setTouchListener(this,isV)
        }
    }

    /**
     * Compares the media volume against half its maximum, rounded. With a maximum of 15 the target
     * is 8 (7.5 rounds up), so at level 5 the overlay asks the user to raise the volume and shows
     * 5 and 8. At 8 or above the check is done for good.
     */
    fun adjustVolume() {
        if(volumeChecked){
            return
        }
        val maxLevel=(audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC)/2f).roundToInt()
        val curLevel=audioManager.getStreamVolume(AudioManager.STREAM_MUSIC)
        Log.d("fbn", "max : " + maxLevel + " current : " + curLevel)
        if (curLevel < maxLevel) {
            if(this::floatView.isInitialized){
                floatView.text = getString(R.string.raise_vol) +
                        getString(R.string.cur_vol) + curLevel + "," +
                        getString(R.string.target_vol) + maxLevel
            }
        }else{
            volumeChecked=true
            if(this::floatView.isInitialized){
                floatView.text = getString(R.string.detecing)
            }
        }
    }

    override fun onBind(intent: Intent): IBinder {
        // The binder keeps no reference to the service, because LocalBinder does not store its
        // constructor argument.
        return binder
    }

    private val binder=LocalBinder(this)

    /**
     * Builds overlay window parameters. The second gravity assignment replaces the first, so x and
     * y are offsets from the top-left corner. FLAG_NOT_FOCUSABLE keeps key input going to the app
     * below.
     */
    fun createLayoutParams(context: Context,isV:Boolean): WindowManager.LayoutParams {
        val params = WindowManager.LayoutParams()
        params.type = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY
        } else {
            WindowManager.LayoutParams.TYPE_PHONE
        }
        params.gravity = Gravity.LEFT or Gravity.CENTER_VERTICAL
        params.flags =
                WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE

        params.format = PixelFormat.RGBA_8888
        val w=DimenConverter.getScreenWidth(context)
        if(isV){
            // In portrait the overlay spans the screen minus a 15dp margin on each side. Its y
            // comes from the dragged position saved under "caption_y", or half the screen height
            // by default.
            params.width =w-DimenConverter.dp2px(context,15f)*2
            params.x=DimenConverter.dp2px(context,15f)
            params.y=AudioCaptureController.prefs.getInt("caption_y",(DimenConverter.getScreenHeight(context)/2.toFloat()).toInt())
        }else{
            // In landscape the overlay is half the screen wide, and x is a quarter of the width,
            // which centers it. For a width of 2000px, that is 1000px wide at x=500. The default y
            // is a third of the display height.
            params.width =DimenConverter.getScreenWidth(context)/2
            params.x=DimenConverter.getScreenWidth(context)/4
            params.y=AudioCaptureController.prefs.getInt("caption_y_h",DimenConverter.getDisplayHeight(context)/3)
        }

        params.gravity = Gravity.TOP or Gravity.START
        params.height = WindowManager.LayoutParams.WRAP_CONTENT


        return params
    }

    @SuppressLint("ClickableViewAccessibility")
    fun addFloatView(context: Context) {

        val mWindowManager = context.getSystemService(Context.WINDOW_SERVICE) as WindowManager

        floatView = FloatView(context)
        val p=createLayoutParams(context,context.resources.configuration.orientation==Configuration.ORIENTATION_PORTRAIT)
        mWindowManager.addView(floatView, p)

        setTouchListener(this,context.resources.configuration.orientation==Configuration.ORIENTATION_PORTRAIT)
    }

    /**
     * Drags the overlay vertically only. ACTION_DOWN records the finger and window y, and each
     * ACTION_MOVE sets y to the start plus the finger's offset. For example, a start y of 800 with
     * the finger moving from 1000 to 1100 gives y=900.
     */
    class TouchListener(val floatView: FloatView,val manager: WindowManager,val vertical:Boolean): View.OnTouchListener{

        private var startRawY = 0f
        private var startParamsY = 0f
        private var dragging = false
        override fun onTouch(view: View, event: MotionEvent): Boolean {
            when (event.action) {
                MotionEvent.ACTION_DOWN -> {
                    startRawY = event.rawY
                    val param=floatView.layoutParams
                    startParamsY = (param as WindowManager.LayoutParams).y.toFloat()
                    dragging=false
                }

                MotionEvent.ACTION_UP -> {
                    // A tap with no move returns false and saves nothing.
                    if(!dragging)
                    return false
                    // Uses the same keys that createLayoutParams reads, so the dragged position
                    // survives re-layout per orientation.
                    val key=if(vertical)"caption_y" else "caption_y_h"
                    AudioCaptureController.prefs.edit().putInt(key, (floatView.layoutParams as WindowManager.LayoutParams).y).apply()
                    return true
                }

                MotionEvent.ACTION_MOVE -> {
                    dragging=true
                    val params=floatView.layoutParams as WindowManager.LayoutParams
                    params.y = (startParamsY + event.rawY - startRawY).toInt()
                    manager.updateViewLayout(view, floatView.layoutParams)
                    return true
                }
            }
            return false
        }

    }

    /**
     * A new listener is attached each call, because the orientation it saves under is fixed at
     * construction.
     */
    fun setTouchListener(context: Context,vertical: Boolean) {
        val mWindowManager = context.getSystemService(Context.WINDOW_SERVICE) as WindowManager

        if(this::floatView.isInitialized){
            floatView.setOnTouchListener(BgService.TouchListener(floatView,mWindowManager,vertical))
        }
    }

    /**
     * Returns the "partial" field of the recognizer JSON. A missing field yields "", and a null or
     * malformed string is caught as a JSONException and also yields "".
     */
    fun extractText(str:String?): String {
        return try {
            JSONObject(str ?: "").optString("partial")
        } catch (e: JSONException) {
            e.printStackTrace()
            ""
        }
    }

    @JvmField
    var lastResult="";

    /**
     * Partial and full results both go through the same path, so captions update continuously
     * while speech is being recognized.
     */
    override fun onPartialResult(result: String?) {
        val t=extractText(result)
        updateCaption(t)
    }

    /**
     * Non-empty text proves audio is arriving, so it ends the volume check. Empty text before that
     * keeps re-running adjustVolume, so the volume prompt stays current.
     */
    fun updateCaption(u:String) {

        if(!TextUtils.isEmpty(u)){
            volumeChecked=true
            resultHidden=false
        }else{
            if(!volumeChecked){
                adjustVolume()
            }
        }

        // When a translation language is set, the caption is not written here; the text goes to
        // TranslateTask on a new thread and the method returns.
        if(!TextUtils.isEmpty(u)&&AudioCaptureController.getTranslateLanguage()!="none") {
            if(!TextUtils.isEmpty(lastResult)) {
                Log.d(
                    "fbn",
                    lastResult + "  " + u + "  " + BillingQueries.similarity(lastResult, u)
                )
            }

            // Starts a translation only when the text differs enough from lastResult. A similarity
            // score of 90 or more skips the new thread.
            if(BillingQueries.similarity(lastResult,u)<90F){
                val trans= Thread(TranslateTask(u,this))
                trans.start()
            }

            return
        }

        // Empty text clears the caption only after something has been shown, so the volume prompt
        // or "detecting" message is not wiped before speech starts.
        if(!TextUtils.isEmpty(u)||(volumeChecked&&!resultHidden)){
            lastResult=u
            floatView.text=u
        }

    }

    override fun onResult(result: String?) {
        val t=extractText(result)
        updateCaption(t)
    }

    override fun onFinalResult(result: String?) {

    }

    override fun onTimeout() {

    }

    override fun onError(e: Exception?) {

    }


    /**
     * At 16000 Hz, 200 ms is 3200 samples; with 16-bit mono that makes a buffer of 6400 bytes.
     */
    fun createAudioRecord() :AudioRecord{
        val sampleRate = 16000
        val bufferSize = 200f * sampleRate / 1000
        val intBuff=Math.round(bufferSize)

        if(mediaProjection != null) {
            // With a projection, the recorder captures other apps' playback that is tagged
            // USAGE_MEDIA rather than a microphone source.
            val configBuilder = AudioPlaybackCaptureConfiguration.Builder(mediaProjection!!)
            configBuilder.addMatchingUsage(AudioAttributes.USAGE_MEDIA)
            val audioRecord: AudioRecord = AudioRecord.Builder()
                    .setAudioFormat(
                            AudioFormat.Builder()
                                    .setSampleRate(sampleRate)
                                    .setEncoding(AudioFormat.ENCODING_PCM_16BIT)
                                    .setChannelMask(AudioFormat.CHANNEL_IN_MONO)
                                    .build()
                    ).setBufferSizeInBytes(intBuff * 2)
                    .setAudioPlaybackCaptureConfig(configBuilder.build())
                    .build()
            return audioRecord
        }
        return AudioRecord(6, sampleRate, AudioFormat.CHANNEL_IN_MONO,
            AudioFormat.ENCODING_PCM_16BIT, intBuff * 2)
    }

    /**
     * Runs in this order: unregister from the bus so no events reach a half-destroyed service,
     * stop the recognizer, release its AudioRecord, remove the overlay window, and stop the
     * projection last.
     */
    override fun onDestroy() {
        val bus = EventBus.getDefault()
        // The isRegistered check runs under the bus lock, so registration is only removed when it
        // actually exists.
        val registered = synchronized(bus) { bus.isRegistered(this) }
        if(registered){
            EventBus.getDefault().unregister(this)
        }
        instance?.clear()
        instance=null
        recognizerService?.stop()
        recognizerService?.audioRecord?.release()
        recognizerService = null
        if (::floatView.isInitialized) {
            (getSystemService(Context.WINDOW_SERVICE) as WindowManager).removeView(floatView)
        }
        mediaProjection?.stop()
        mediaProjection = null
        super.onDestroy()
    }

    class LocalBinder(speechService: BgService) : Binder() {
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {

        // On Android O and above the service goes foreground with a low-importance channel before
        // starting capture.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val builder = Notification.Builder(applicationContext)

            val pendingIntent = PendingIntent.getActivity(
                    this, 0, Intent(
                    this,
                    MainActivity::class.java
            ),
                    PendingIntent.FLAG_IMMUTABLE
            )

            builder.setContentIntent(pendingIntent).setLargeIcon(
                    BitmapFactory.decodeResource(
                            this.resources,
                            R.mipmap.ic_launcher
                    )
            )
                    .setSmallIcon(R.mipmap.ic_launcher)
                    .setContentText(this.getString(R.string.serving_you))
                    .setWhen(System.currentTimeMillis())
            // We have to set the channel id on Android O and above
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                builder.setChannelId("notification_id")
            }

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                val notificationManager =
                        getSystemService(Service.NOTIFICATION_SERVICE) as NotificationManager
                val channel = NotificationChannel(
                        "notification_id",
                        this.getString(R.string.notification),
                        NotificationManager.IMPORTANCE_LOW
                )
                notificationManager.createNotificationChannel(channel)
            }

            val notification = builder.build()
            notification.defaults = Notification.DEFAULT_SOUND
            startForeground(110, notification)
        }

        var req:Int?
        var data:Intent?
        if (intent != null) {
            // -2 is the default when the extra is absent, and it is treated as "no projection
            // requested".
            req = intent.getIntExtra("req",-2)
            data = intent.getParcelableExtra("int")
        } else {
            // A null intent falls back to projectionResult; without one no projection is created.
            req = projectionResult?.first
            data = projectionResult?.second
        }

        if (req != null&& req != -2) {
            // This throws if a request code arrives without its intent.
            mediaProjection = getSystemService(MediaProjectionManager::class.java).getMediaProjection(req, data!!)
        }

        // The service is published before recognition starts, so other code can reach it as soon
        // as captions begin.
        instance=WeakReference(this)

        // This toggles: if recognition is already running, a repeated start command stops it and
        // stops the service instead of starting again.
        toggleRecognition(this@BgService)
        val bus = EventBus.getDefault()
        // Registers only if not already registered, so repeated start commands don't add this
        // twice.
        val registered = synchronized(bus) { bus.isRegistered(this) }
        if (!registered) {
            EventBus.getDefault().register(this)
        }

        return super.onStartCommand(intent, flags, startId)
    }

    /**
     * Returns true when recognition ended up stopped, and false when it was started. A model load
     * failure shows a toast, stops the service and returns true.
     */
    fun toggleRecognition(context:Context): Boolean {
        if (recognizerService != null) {
            recognizerService?.stop()
            recognizerService!!.audioRecord.release()
            recognizerService = null
            if (::floatView.isInitialized) {
                // The overlay is hidden rather than removed, so the next start reuses the same
                // view and layout.
                floatView.visibility = View.GONE
            }
            // FlagHolder(false) and FlagHolder(true) tell bus subscribers whether recognition is
            // running.
            EventBus.getDefault().post(FlagHolder(false))

            stopSelf()
        } else{
            try {
                // The 16000 Hz rate must match the AudioRecord rate in createAudioRecord.
                val recognizer = Recognizer(ModelManager.model, 16000f)
                val audioRec=createAudioRecord()
                recognizerService = AudioRecognizer(recognizer, 16000f, audioRec)
                if (recognizerService?.recognitionThread == null) {
                    recognizerService?.recognitionThread=recognizerService!!.RecognitionThread(this)
                    recognizerService?.recognitionThread!!.start()
                }

                if (::floatView.isInitialized) {
                    floatView.visibility = View.VISIBLE
                } else {
                    addFloatView(context)
                }

                // Playback capture skips the volume prompt, and captions start with the
                // "detecting" message.
                if(mediaProjection==null){
                    adjustVolume()
                }else{
                    volumeChecked=true
                    if(this::floatView.isInitialized){
                        floatView.text = getString(R.string.detecing)
                    }
                }

                EventBus.getDefault().post(FlagHolder(true))
            } catch (e: IOException) {
                Toast.makeText(context, R.string.model_load_error, Toast.LENGTH_LONG).show()
                stopSelf()
            }

        }
        return recognizerService == null
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: EmptyHolder?) {
        // Acts only while recognition is running. It replaces the recognizer with a fresh one from
        // ModelManager.model on a new AudioRecord from the same source.
        if (recognizerService != null) {
            recognizerService?.stop()
            recognizerService!!.audioRecord.release()
            val recognizer = Recognizer(ModelManager.model, 16000f)
            recognizerService = AudioRecognizer(recognizer, 16000f, createAudioRecord())

            if (recognizerService?.recognitionThread == null) {
                // The recognition thread gets this service as its listener, so results keep
                // arriving through onPartialResult and onResult.
                recognizerService?.recognitionThread=recognizerService!!.RecognitionThread(this)
                recognizerService?.recognitionThread!!.start()
            }
        }
    }
}
