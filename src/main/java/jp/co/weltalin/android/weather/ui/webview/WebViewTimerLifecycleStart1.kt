/*
 * Pauses WebView timers in n and resumes them in u, but skips the first u call.
 */
package jp.co.weltalin.android.weather.ui.webview

import android.content.Context
import android.webkit.WebView
import androidx.lifecycle.f_2
import androidx.lifecycle.q_2

class WebViewTimerLifecycleStart1(val context: Context) : f_2 {
    // 最初の呼び出しでは resumeTimers を呼ばない
    private var skipNextResume = true
    override fun n(owner: q_2) {
        // WebView pauseTimers and resumeTimers act on all WebViews in the process, so a new
        // throwaway instance is enough to reach them.
        WebView(context).pauseTimers()
    }

    override fun u(owner: q_2) {
        // The first call only clears the flag, and later calls resume the timers.
        if (skipNextResume) {
            skipNextResume = false
            return
        }
        WebView(context).resumeTimers()
    }
}
