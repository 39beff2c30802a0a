// Stand-in for Vosk for Android's recognition listener, because Vosk for Android is not served.
package org.vosk.android;

public interface RecognitionListener {
    /** A partial result, as JSON. */
    void onPartialResult(String hypothesis);

    /** A result, as JSON. */
    void onResult(String hypothesis);

    /** The final result, as JSON. */
    void onFinalResult(String hypothesis);

    /** Recognition failed. */
    void onError(Exception exception);

    /** Recognition timed out. */
    void onTimeout();
}
