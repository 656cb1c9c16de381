/*
 * WebView for banner ads that applies fixed settings, cookies and clients when constructed,
 * adjusts input so it works inside scrolling parents, and keeps its height from shrinking.
 * onMeasure raises the reported height to stableHeight, which only grows, and posts a delayed
 * re-measure while the heights differ. onTouchEvent asks the parent not to intercept on
 * ACTION_DOWN, and onOverScrolled lifts that request at a scroll edge so the parent can take over.
 * The two setters at the end forward to the shared BannerWebViewClient.
 */
package jp.co.weltalin.android.weather.ui.webview

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.os.Build
import android.util.AttributeSet
import android.view.InputDevice
import android.view.MotionEvent
import android.view.View
import android.webkit.CookieManager
import android.webkit.WebView
import jp.co.weltalin.android.weather.tool.log.analysis.Issue
import jp.co.weltalin.android.weather.type1.R
import logging.IssueLogger

/**
 * バナー広告WebView
 */
class BannerWebView(context: Context, attributes: AttributeSet?) : WebView(context, attributes, 0) {

    /**
     * Holds the JavaScript callback and scheme listener passed in through the setters at the end
     * of the class.
     */
    private val bannerWebViewClient = BannerWebViewClient(context)
    private var initialized = false

    /**
     * Height from the last super.onMeasure, before any stableHeight adjustment.
     */
    private var measuredHeight: Int = 0
    /**
     * Lower bound for the reported height that grows to the largest measured height seen, so the
     * banner never shrinks.
     */
    var stableHeight: Int = 0

    // 一定時間後に高さを測り直す
    private val heightCheckTask = Runnable { requestLayout() }

    init {
        // A missing attribute gives 0, so any measured height is accepted at first; recycle
        // releases the TypedArray.
        context.obtainStyledAttributes(attributes, R.styleable.BannerWebView).apply {
            stableHeight = getDimensionPixelSize(R.styleable.BannerWebView_stableHeight, 0)
            recycle()
        }

        setBackgroundColor(Color.TRANSPARENT)
        webChromeClient = BannerWebChromeClient()
        setWebViewClient(this.bannerWebViewClient)

        CookieManager.getInstance().setAcceptThirdPartyCookies(this, true)

        isVerticalScrollBarEnabled = true
        settings.apply {
            // User-Agent設定
            userAgentString = "$userAgentString YJApp-ANDROID jp.co.weltalin.android.weather.type1/10.6.1"
            javaScriptEnabled = true
            useWideViewPort = true
            setNeedInitialFocus(false)
            databaseEnabled = true
            domStorageEnabled = true
            loadWithOverviewMode = true
            // Caps user text scaling at 130 percent, e.g. a system zoom of 150 becomes 130, while
            // smaller values are kept.
            if (textZoom > 130) {
                textZoom = 130
            }
        }

        // Android 9 未満ではハードウェアレイヤーで描画する
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.P) {
            setLayerType(View.LAYER_TYPE_HARDWARE, null)
        }
    }

    /**
     * タッチスクリーン以外からのイベントは、時刻・アクション・座標・メタ状態のみを持つイベントに作り直してディスパッチする。
     * 作り直しに失敗した場合は元のイベントをそのままディスパッチする。
     *
     * @param ev 発生したタッチイベント
     */
    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        return if (ev.isFromSource(InputDevice.SOURCE_TOUCHSCREEN)) {
            // Touchscreen event
            super.dispatchTouchEvent(ev)
        } else {
            // Other input sources
            try {
                val relativeMotionEvent = MotionEvent.obtain(
                    ev.downTime,
                    ev.eventTime,
                    ev.action,
                    ev.x,
                    ev.y,
                    ev.metaState,
                )
                val result = super.dispatchTouchEvent(relativeMotionEvent)
                // The copy comes from the MotionEvent pool and is returned after dispatch; the
                // original ev stays with the caller.
                relativeMotionEvent.recycle()
                result
            } catch (e: Exception) {
                IssueLogger.report(Issue.BANNER_TOUCH_EVENT, e)
                // If building or dispatching the copy throws, the issue is logged and the original
                // event is dispatched instead.
                super.dispatchTouchEvent(ev)
            }
        }
    }

    override fun onGenericMotionEvent(event: MotionEvent): Boolean {
        // Scroll events such as mouse wheel ones are reported as unhandled, so they go to parent
        // views instead of scrolling the banner.
        return if (event.action == MotionEvent.ACTION_SCROLL) {
            false
        } else {
            super.onGenericMotionEvent(event)
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        measuredHeight = getMeasuredHeight()

        // Example: stableHeight 120 and measured 80 reports 120; measured 150 reports 150 and
        // raises stableHeight to 150.
        if (measuredHeight < stableHeight) {
            setMeasuredDimension(measuredWidth, stableHeight)
        } else {
            stableHeight = measuredHeight
        }

        // Any pending re-measure is cancelled first, so repeated layouts leave at most one posted
        // task.
        removeCallbacks(heightCheckTask)
        // While the content is still shorter than stableHeight, requestLayout is retried 500 ms
        // later so the height is measured again once the content grows.
        if (!initialized && measuredHeight != stableHeight) {
            postDelayed(heightCheckTask, 500L)
        }
    }

    override fun onOverScrolled(scrollX: Int, scrollY: Int, clampedX: Boolean, clampedY: Boolean) {
        // At a scroll edge the disallow request made in onTouchEvent is lifted, so the parent can
        // continue the gesture.
        if (clampedX || clampedY) {
            parent?.requestDisallowInterceptTouchEvent(false)
        }
        super.onOverScrolled(scrollX, scrollY, clampedX, clampedY)
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent): Boolean {
        // account for parent views intercepting touch
        if (event.action == MotionEvent.ACTION_DOWN) {
            // Stops parents from intercepting the gesture so the WebView can scroll its own
            // content.
            parent?.requestDisallowInterceptTouchEvent(true)
        }

        return super.onTouchEvent(event)
    }

    fun setJavascriptCallback(callback: JavascriptCallback) {
        bannerWebViewClient.javascriptCallback = callback
    }

    fun setSchemeListener(listener: SchemeListener) {
        bannerWebViewClient.schemeListener = listener
    }
}
