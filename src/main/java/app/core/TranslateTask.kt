/*
 * Fetches a translation of one caption text from the configured server and posts the original and
 * translated text to the service's floating view through a CaptionUpdater. A stored WebSocket
 * address is rewritten to its HTTP form before the GET request. I/O and JSON failures are only
 * logged, and the caption is then left unchanged.
 */
package app.core

import android.net.Uri
import com.daltalor.android.BgService
import com.daltalor.android.CaptionApp
import okhttp3.Request
import org.json.JSONException
import org.json.JSONObject
import java.io.IOException

class TranslateTask(private val text: String, private val service: BgService) : Runnable {

  override fun run() {

    // The text is URI-encoded before being appended, and the target language comes from
    // AudioCaptureController.
    var url = AudioCaptureController.prefs.getString("server_url", "https://api.example/") + "/trans?text=" + Uri.encode(text) +
        "&&tl=" + AudioCaptureController.getTranslateLanguage()

    if (url.startsWith(prefix = "ws:", ignoreCase = true)) {
      url = "http:" + url.substring(3);
    } else if (url.startsWith(prefix = "wss:", ignoreCase = true)) {
      url = "https:" + url.substring(4);
    }
    val request = Request.Builder().url(url).get().build()
    try {
      // execute() is synchronous, so run must be called off the main thread.
      val response = CaptionApp.getInstance().okHttpClient.newCall(request).execute()
      val resText = response.body!!.string()
      val obj = JSONObject(resText)
      val result = obj.getString("text")
      // Posting to floatView moves the caption update onto the view's thread; floatView must be
      // non-null here.
      service.floatView!!.postDelayed(CaptionUpdater(this.service, text, result), 1)
    } catch (e: IOException) {
      e.printStackTrace()
    } catch (e: JSONException) {
      e.printStackTrace()
    }
  }
}
