/*
 * A JavaScript-enabled, non-focusable WebView for ad banners, with a long-click listener attached.
 * If the shared WebViewTimerState flag asks for it, construction first resumes WebView timers,
 * reading the flag under a lock on that class. It then sets full-width layout params whose height
 * is chosen by screen density.
 */
package jp.co.weltalin.android.ads.banner

import android.annotation.SuppressLint
import android.content.Context
import android.util.DisplayMetrics
import android.view.ViewGroup
import android.webkit.WebView
import listener.AdSdkWebViewTouchListener
import kotlin.math.roundToInt

@SuppressLint("ViewConstructor")
open class AdSdkWebView(context: Context) : WebView(context) {
    init {
        // 停止中のWebViewタイマーを再開する
        synchronized(WebViewTimerState::class.java) {
            if (WebViewTimerState.shouldResumeTimers) {
                resumeTimers()
            }
        }
        settings.javaScriptEnabled = true
        isFocusable = false
        setOnLongClickListener(AdSdkWebViewTouchListener())
        @Suppress("DEPRECATION")
        val scale = context.resources.displayMetrics.density
        // roundToInt rounds ties upward, so the ZERO term always gives 1, not 0. At density 3: 1 +
        // 60.5 = 61.5 → 62px. At density 2: (1 + 1) + 32.5 = 34.5 → 35px. At density 1.5: 1 + 21.5
        // = 22.5 → 23px.
        when {
            scale > 2 -> {
                @Suppress("MagicNumber")
                val contentHeight = (ZERO * scale + 0.5f).roundToInt()
                layoutParams = ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    @Suppress("MagicNumber")
                    (contentHeight + (20 * scale + 0.5f)).roundToInt()
                )
            }
            scale == 2f -> {
                @Suppress("MagicNumber")
                val contentHeight =
                    (ZERO * scale + 0.5f).roundToInt() + 1
                layoutParams = ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    (contentHeight + (16 * scale + 0.5f)).roundToInt()
                )
            }
            else -> {
                @Suppress("MagicNumber")
                val contentHeight = (ZERO * scale + 0.5f).roundToInt()
                layoutParams = ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    (contentHeight + (14 * scale + 0.5f)).roundToInt()
                )
            }
        }
    }
    companion object {
        const val ZERO = 0
    }
}
