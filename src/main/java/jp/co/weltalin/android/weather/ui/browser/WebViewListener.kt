package jp.co.weltalin.android.weather.ui.browser

import android.graphics.Bitmap
import android.net.http.SslError
import android.view.View
import android.webkit.GeolocationPermissions
import android.webkit.SslErrorHandler
import android.webkit.WebChromeClient
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebView

/** What [BrowserWebView]'s chrome and view clients report. */
interface WebViewListener {
    fun onReceivedTitle(view: WebView, title: String)
    fun onPageStarted(view: WebView, url: String, favicon: Bitmap?)
    fun onHideCustomView()
    fun onGeolocationPermissionsShowPrompt(origin: String, callback: GeolocationPermissions.Callback)
    fun onShowCustomView(view: View, callback: WebChromeClient.CustomViewCallback)
    fun onReceivedSslError(view: WebView, handler: SslErrorHandler, error: SslError)
    fun onCloseWindow(window: WebView)
    fun onProgressChanged(view: WebView, newProgress: Int)
    fun onDismissLoading()
    fun onPageFinished(view: WebView, url: String)
    fun onDoUpdateVisitedHistory(view: WebView, url: String, isReload: Boolean)
    fun onInterceptRequest(view: WebView, request: WebResourceRequest): WebResourceResponse?
    fun shouldOverrideUrlLoading(view: WebView, request: WebResourceRequest): Boolean
}
