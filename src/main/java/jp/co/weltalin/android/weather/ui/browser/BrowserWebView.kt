/*
 * Sets up a WebView for in-app browsing and routes the callbacks of its chrome client and view
 * client to one listener supplied from outside. The constructor creates a single ListenerForwarder
 * and passes it to both BrowserChromeClient and BrowserViewClient. It then applies the focus,
 * cookie, scroll bar and settings options. Each forwarder method reads the listener only at the
 * moment it is called, so setListener must run before the first client event, or the lateinit
 * field throws. The touch and over-scroll overrides decide when a scrolling parent may take
 * gestures back from the page.
 */
package jp.co.weltalin.android.weather.ui.browser

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Bitmap
import android.net.http.SslError
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.webkit.CookieManager
import android.webkit.GeolocationPermissions
import android.webkit.SslErrorHandler
import android.webkit.WebChromeClient
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebView

class BrowserWebView : WebView {
    /**
     * Assigned only by setListener and read on every forwarded callback, so reading it before that
     * call throws UninitializedPropertyAccessException.
     */
    private lateinit var webViewListener: WebViewListener

    /**
     * コンストラクタ
     *
     * @param context コンテキスト
     * @param attrs   属性
     */
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs, 0) {
        this.isFocusableInTouchMode = true
        this.isNestedScrollingEnabled = true

        // Both clients share one forwarder, so every event reaches whichever listener is current,
        // even one set after construction.
        val listenerForwarder = ListenerForwarder()
        val chromeClient = BrowserChromeClient(listenerForwarder)
        val viewClient = BrowserViewClient(listenerForwarder)

        this.webChromeClient = chromeClient
        this.webViewClient = viewClient

        // サードパーティCookie設定
        CookieManager.getInstance().setAcceptThirdPartyCookies(this, true)

        // スクロールバーの表示設定
        this.isVerticalScrollBarEnabled = true

        // WebViewSettings
        this.settings.apply {
            // Adds a fixed suffix to the default user agent instead of replacing it.
            userAgentString = "$userAgentString $USER_AGENT_SUFFIX"
            javaScriptEnabled = true
            useWideViewPort = true
            setNeedInitialFocus(false)
            setDatabaseEnabled(true)
            domStorageEnabled = true
            loadWithOverviewMode = true

            // 文字サイズが130を超える場合は130にする
            if (textZoom > 130) {
                textZoom = 130
            }
        }
    }

    override fun onOverScrolled(scrollX: Int, scrollY: Int, clampedX: Boolean, clampedY: Boolean) {
        // At a scroll edge the WebView hands interception back to the parent, so an enclosing
        // scroll container can carry on the gesture the page can no longer scroll.
        if (clampedX || clampedY) {
            parent?.requestDisallowInterceptTouchEvent(false)
        }
        super.onOverScrolled(scrollX, scrollY, clampedX, clampedY)
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent): Boolean {
        if (event.action == MotionEvent.ACTION_DOWN) {
            // Claims the gesture as it begins, so the parent cannot take drags meant for the page;
            // onOverScrolled gives up this claim once an edge is reached.
            parent?.requestDisallowInterceptTouchEvent(true)
        }
        return super.onTouchEvent(event)
    }

    fun setListener(listener: WebViewListener) {
        webViewListener = listener
    }

    /**
     * An inner class so it can read the outer view's listener; each method only passes the call
     * through, and the results of onInterceptRequest and shouldOverrideUrlLoading come directly
     * from the listener.
     */
    inner class ListenerForwarder : WebViewListener {

        override fun onReceivedTitle(
            view: WebView,
            title: String,
        ) {
            webViewListener.onReceivedTitle(view, title)
        }

        override fun onPageStarted(
            view: WebView,
            url: String,
            favicon: Bitmap?,
        ) {
            webViewListener.onPageStarted(view, url, favicon)
        }

        override fun onHideCustomView() {
            webViewListener.onHideCustomView()
        }

        override fun onGeolocationPermissionsShowPrompt(
            origin: String,
            callback: GeolocationPermissions.Callback,
        ) {
            webViewListener.onGeolocationPermissionsShowPrompt(origin, callback)
        }

        override fun onShowCustomView(
            view: View,
            callback: WebChromeClient.CustomViewCallback,
        ) {
            webViewListener.onShowCustomView(view, callback)
        }

        override fun onReceivedSslError(
            view: WebView,
            handler: SslErrorHandler,
            error: SslError,
        ) {
            webViewListener.onReceivedSslError(view, handler, error)
        }

        override fun onCloseWindow(window: WebView) {
            webViewListener.onCloseWindow(window)
        }

        override fun onProgressChanged(
            view: WebView,
            newProgress: Int,
        ) {
            webViewListener.onProgressChanged(view, newProgress)
        }

        override fun onDismissLoading() {
            webViewListener.onDismissLoading()
        }

        override fun onPageFinished(
            view: WebView,
            url: String,
        ) {
            webViewListener.onPageFinished(view, url)
        }

        override fun onDoUpdateVisitedHistory(
            view: WebView,
            url: String,
            isReload: Boolean,
        ) {
            webViewListener.onDoUpdateVisitedHistory(view, url, isReload)
        }

        override fun onInterceptRequest(
            view: WebView,
            request: WebResourceRequest,
        ): WebResourceResponse? {
            return webViewListener.onInterceptRequest(view, request)
        }

        override fun shouldOverrideUrlLoading(
            view: WebView,
            request: WebResourceRequest,
        ): Boolean {
            return webViewListener.shouldOverrideUrlLoading(view, request)
        }
    }

    companion object {
        private const val USER_AGENT_SUFFIX = "YJApp-ANDROID jp.co.weltalin.android.weather.type1/10.6.1"
    }
}
