package app.caption.core

/**
 * The name of this process, resolved once by CaptionApp.onCreate; null until then.
 */
object ProcessNameCache {
    var processName: String? = null
}
