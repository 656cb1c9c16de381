package jp.co.weltalin.android.weather.ui.browser

import android.graphics.Bitmap
import android.net.http.SslError
import android.webkit.SslErrorHandler
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebView
import android.webkit.WebViewClient

/** Hands the page's loading events to [listener]. */
class BrowserViewClient(private val listener: WebViewListener) : WebViewClient() {
    override fun onPageStarted(view: WebView, url: String, favicon: Bitmap?) = listener.onPageStarted(view, url, favicon)
    override fun onPageFinished(view: WebView, url: String) = listener.onPageFinished(view, url)
    override fun onReceivedSslError(view: WebView, handler: SslErrorHandler, error: SslError) = listener.onReceivedSslError(view, handler, error)
    override fun doUpdateVisitedHistory(view: WebView, url: String, isReload: Boolean) = listener.onDoUpdateVisitedHistory(view, url, isReload)
    override fun shouldInterceptRequest(view: WebView, request: WebResourceRequest): WebResourceResponse? = listener.onInterceptRequest(view, request)
    override fun shouldOverrideUrlLoading(view: WebView, request: WebResourceRequest): Boolean = listener.shouldOverrideUrlLoading(view, request)
}
