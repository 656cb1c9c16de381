/*
 * Stand-in for the voice recognizer SDK (yjvoice2, not served): the real recognizer records the
 * microphone through a native library and streams the voice to a recognition server, neither of
 * which can be had here. This one hears nothing: it starts listening, detects no speech, and after
 * its listening time ends the recognition with no result, the SDK's no-result answer (an empty
 * result list).
 */
package jp.co.weltalin.android.yjvoice2.recognizer

import android.os.Handler
import android.os.Looper
import jp.co.weltalin.android.yjvoice2.recognizer.config.RecognizeDomain

class Recognizer(val domain: RecognizeDomain) {

    /** What a recognition tells, on the main thread. */
    interface Listener {
        fun onStart()
        fun onResult(results: List<String>)
        fun onError(error: RecognizerException)
    }

    private val handler = Handler(Looper.getMainLooper())
    private var listener: Listener? = null

    fun isRunning(): Boolean = listener != null

    fun start(listener: Listener) {
        stop()
        this.listener = listener
        listener.onStart()
        // No voice comes in, so no speech start point is found before the listening time ends.
        handler.postDelayed(::finish, LISTENING_MILLIS)
    }

    fun stop() {
        handler.removeCallbacksAndMessages(null)
        listener = null
    }

    private fun finish() {
        val finished = listener ?: return
        listener = null
        finished.onResult(emptyList())
    }

    companion object {
        const val LISTENING_MILLIS = 3000L
    }
}
