package app.billing

import android.media.AudioFormat
import android.media.AudioRecord
import android.media.MediaRecorder
import android.os.Handler
import android.os.Looper
import org.vosk.Recognizer
import org.vosk.android.RecognitionListener
import java.io.IOException
import kotlin.math.roundToInt

/**
 * Feeds 16-bit mono audio from an AudioRecord into a Vosk recognizer on its own thread, and hands
 * each result to the listener on the main thread.
 */
class AudioRecognizer(private val recognizer: Recognizer, sampleRate: Float, audioRecord: AudioRecord?) {

    /**
     * Samples per read: 0.2 s of audio, e.g. 3200 at 16 kHz.
     */
    private val bufferSize: Int = (sampleRate * 0.2f).roundToInt()

    /**
     * The given AudioRecord, or without one the microphone, with a buffer of bufferSize 16-bit
     * samples (2 bytes each).
     */
    val audioRecord: AudioRecord = audioRecord ?: AudioRecord(
        MediaRecorder.AudioSource.VOICE_RECOGNITION, sampleRate.toInt(),
        AudioFormat.CHANNEL_IN_MONO, AudioFormat.ENCODING_PCM_16BIT, bufferSize * 2
    )

    var recognitionThread: RecognitionThread? = null

    private val mainHandler = Handler(Looper.getMainLooper())

    /**
     * Ends the running thread and waits for it. Returns false when no thread was running.
     */
    fun stop(): Boolean {
        val thread = recognitionThread ?: return false
        try {
            thread.interrupt()
            thread.join()
        } catch (e: InterruptedException) {
            Thread.currentThread().interrupt()
        }
        recognitionThread = null
        return true
    }

    inner class RecognitionThread(private val listener: RecognitionListener) : Thread() {

        override fun run() {
            audioRecord.startRecording()
            if (audioRecord.recordingState != AudioRecord.RECORDSTATE_RECORDING) {
                val error = IOException("Failed to start recording")
                mainHandler.post { listener.onError(error) }
                return
            }
            val buffer = ShortArray(bufferSize)
            while (!isInterrupted) {
                val read = audioRecord.read(buffer, 0, buffer.size)
                if (read < 0) {
                    val error = IOException("Failed to read audio: $read")
                    mainHandler.post { listener.onError(error) }
                    break
                }
                if (recognizer.acceptWaveForm(buffer, read)) {
                    val result = recognizer.result
                    mainHandler.post { listener.onResult(result) }
                } else {
                    val partial = recognizer.partialResult
                    mainHandler.post { listener.onPartialResult(partial) }
                }
            }
            audioRecord.stop()
            val finalResult = recognizer.finalResult
            mainHandler.post { listener.onFinalResult(finalResult) }
        }
    }
}
